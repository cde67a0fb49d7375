/*
 * Backs a list widget with network link models, showing each model's resource id in one text view
 * per row. The constructor copies the given items into the adapter's own list, so later changes to
 * the caller's list do not reach the adapter. getView inflates a row only when no recycled view is
 * offered, and keeps its text view in a ViewHolder stored as the row's tag.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.NetworkAggregateLinkCollectionModel;

import java.util.ArrayList;
import java.util.List;

public class NetworkListAdapter extends BaseAdapter {

    /**
     * Adapter-owned list, filled once in the constructor; getCount, getItem and getView all read
     * from it.
     */
    private List<NetworkAggregateLinkCollectionModel> items = new ArrayList<>();

    private LayoutInflater inflater;

    public NetworkListAdapter(Activity activity, List<NetworkAggregateLinkCollectionModel> items){
        this.items.addAll(items);
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means no row can be recycled, so a new row is inflated and its holder
        // attached; otherwise the holder saved in the tag is reused and findViewById is skipped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dummy_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NetworkAggregateLinkCollectionModel dataModel = items.get(position);

        holder.portText.setText(dataModel.getResourceId());
        return convertView;
    }


    class ViewHolder {
        private TextView portText;

        ViewHolder(View view) {
            portText = (TextView) view.findViewById(R.id.tv_ethernet_port);
        }
    }
}
