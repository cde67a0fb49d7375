/*
 * Drives a checkable list of PoE port configurations that serves EnablePoeFragment and
 * PoePowerCycleFragment. getView binds each PoePortConfigModel to a recycled row and wires its
 * checkbox. Toggling the checkbox writes the checked state and admin mode back into the same model
 * list, then updateSelectAllState tells the owning fragment whether every enabled port is now
 * selected. The constructor keeps a reference to the caller's list, so edits made here are visible
 * to the caller until updateList swaps in a copy. One view type, fixed at construction, decides
 * whether rows show a checkbox or a left heading.
 */
package com.android.netgeargenie.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.EnablePoeFragment;
import com.android.netgeargenie.fragment.PoePowerCycleFragment;
import com.android.netgeargenie.models.PoePortConfigModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

public class PoePortListAdapter extends BaseAdapter {
    private final Context context;
    private List<PoePortConfigModel> portConfigs;
    private final Fragment fragment;
    /**
     * getItemViewType returns this value for every position; the value 401 puts all rows in
     * heading mode, with no checkbox.
     */
    private final int itemViewType;

    public PoePortListAdapter(Context context, List<PoePortConfigModel> portConfigs, Fragment fragment, int itemViewType) {
        this.context = context;
        this.portConfigs = portConfigs;
        this.fragment = fragment;
        this.itemViewType = itemViewType;
    }

    /**
     * Reads the row index from the checkbox tag rather than from a captured position, because
     * getView re-tags the box on every bind. Checked maps to admin mode "1" and unchecked maps to
     * "0".
     */
    private void onPortCheckedChanged(PortViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        int position = (int) holder.filterCheckBox.getTag();
        if (isChecked) {
            portConfigs.get(position).setChecked(true);
            portConfigs.get(position).setAdminMode("1");
        } else {
            portConfigs.get(position).setChecked(false);
            portConfigs.get(position).setAdminMode("0");
        }

        updateSelectAllState();
    }

    /**
     * A port counts against "all selected" only when it is both unchecked and enabled, so disabled
     * ports are ignored and an empty list reports true. The result goes to whichever of the two
     * known fragment types owns the adapter; any other fragment only gets a log line.
     */
    private void updateSelectAllState() {
        boolean isAllSelected = true;
        for (int i = 0; i < portConfigs.size(); i++) {
            if (!portConfigs.get(i).isChecked() && !portConfigs.get(i).isDisable()) {
                isAllSelected = false;
                break;
            }
        }
        if (fragment != null) {
            if (fragment instanceof EnablePoeFragment) {
                ((EnablePoeFragment) fragment).updateSelectAllLayout(isAllSelected);
            } else if (fragment instanceof PoePowerCycleFragment) {
                ((PoePowerCycleFragment) fragment).updateSelectAllLayout(isAllSelected);
            } else {
                NetgearUtils.showLog(PoePortListAdapter.class.getSimpleName(), "We have nothing to do in else statement.");
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PortViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_enable_poe_port_list, parent, false);
            holder = new PortViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PortViewHolder) convertView.getTag();
        }

        // Heading mode hides the checkbox and shows the left heading, which carries the
        // classification text.
        if (getItemViewType(position) == 401) {
            holder.filterCheckBox.setVisibility(View.GONE);
            holder.headingLeft.setVisibility(View.VISIBLE);
        }
        holder.headingRight.setText(portConfigs.get(position).getPortId());
        holder.headingLeft.setText(portConfigs.get(position).getClassification());

        // The description is parsed as legacy HTML, so any markup in it is rendered rather than
        // shown as literal text.
        String PortNameDescriotion = " - " + portConfigs.get(position).getPortDesc();

        holder.portName.setText(HtmlCompat.fromHtml(PortNameDescriotion, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // The tag must be set before the listener and setChecked below, because the listener reads
        // the position from it.
        holder.filterCheckBox.setTag(position);
        // The listener is attached before setChecked. If a recycled box holds a different state,
        // the callback fires with this model's own value, which rewrites its admin mode and
        // refreshes the select-all layout.
        holder.filterCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onPortCheckedChanged(holder, buttonView, isChecked));
        holder.filterCheckBox.setChecked(portConfigs.get(position).isChecked());
        // A disabled port gets a non-clickable box with a greyed background. An enabled port gets
        // back the background captured when its holder was created.
        if (portConfigs.get(position).isDisable()) {
            holder.filterCheckBox.setEnabled(false);
            holder.filterCheckBox.setBackground(ContextCompat.getDrawable(context, R.drawable.check_box_deselected_disabled));
        } else {
            holder.filterCheckBox.setEnabled(true);
            holder.filterCheckBox.setBackground(holder.defaultBackground);
        }
        return convertView;
    }

    public void updateList(List<PoePortConfigModel> submitedList) {
        portConfigs = new ArrayList<>();
        portConfigs.addAll(submitedList);
        notifyDataSetChanged();
    }

    static class PortViewHolder {
        private final TextView headingRight;
        private final TextView headingLeft;
        private final TextView portName;
        private final AppCompatCheckBox filterCheckBox;
        private final Drawable defaultBackground;

        PortViewHolder(View itemView) {
            headingRight = itemView.findViewById(R.id.mTvHeadingRight);
            headingLeft = itemView.findViewById(R.id.mTvHeadingLeft);
            portName = itemView.findViewById(R.id.mTvPortName);
            filterCheckBox = itemView.findViewById(R.id.mCbFilter);
            // Keeps the layout's original checkbox background so that an enabled row can restore
            // it after a disabled row used the same view.
            defaultBackground = filterCheckBox.getBackground();
        }
    }

    @Override
    public int getCount() {
        return portConfigs.size();
    }

    @Override
    public Object getItem(int position) {
        return portConfigs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }
}
