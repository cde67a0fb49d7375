/*
 * Shows a checkable list of filters, one name and checkbox per row, and writes each checkbox
 * toggle back into that FilterPojo's checked flag. Rows are recycled through a ViewHolder kept in
 * the view's tag, and the row's current position is stored in the checkbox tag so the change
 * listener updates the item the row shows now. The constructor keeps the caller's list itself,
 * while updateList swaps in a fresh copy and redraws.
 */
package com.android.netgeargenie.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.FilterPojo;

import java.util.ArrayList;
import java.util.List;

public class WifiClientsFilterAdapter extends BaseAdapter {

    private List<FilterPojo> filters;
    private Context context;

    public WifiClientsFilterAdapter(Context context, List<FilterPojo> filters) {
        this.context = context;
        this.filters = filters;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Reads the position from the checkbox tag rather than a captured value, so a recycled row
     * updates the item it was last bound to; the cast unboxes the Integer set in getView.
     */
    private void setFilterChecked(WifiClientsFilterAdapter.ViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        int i = (int) holder.checkBox.getTag();
        filters.get(i).setChecked(isChecked);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_filter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameText.setText(filters.get(position).getName());
        // The tag is set before the listener and setChecked, so a callback fired by setChecked
        // already sees the new position and writes that item's own value back to it.
        holder.checkBox.setTag(position);

        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setFilterChecked(holder, buttonView, isChecked));

        holder.checkBox.setChecked(filters.get(position).isChecked());

        return convertView;
    }

    public void updateList(List<FilterPojo> list) {
        // Copies into a new list, so later changes to the caller's list are not seen; the
        // FilterPojo objects themselves are still shared.
        filters = new ArrayList<>();
        filters.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        private TextView nameText;
        private AppCompatCheckBox checkBox;

        public ViewHolder(View convertView) {
            nameText = convertView.findViewById(R.id.mTvFilter);
            checkBox = convertView.findViewById(R.id.mCbFilter);
        }
    }
}
