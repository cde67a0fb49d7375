/*
 * Expandable-list adapter for attached devices. Each device is one group row showing its name, or
 * the "unknown" string plus its MAC when the name is blank, with an arrow that reflects the
 * expanded state. Each group has exactly one child row showing the device's MAC and IP, with the
 * "na_without_sl" string when either is blank. Row views are reused through holder objects kept in
 * the view tags. updateList swaps in a copy of a new list and refreshes the list.
 */
package com.android.netgeargenie.br.attcheddevices;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.data.model.api.BRAttachedDevicesResponse;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

public class BrAttachedDeviceAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private final Activity activity;
    private final LayoutInflater inflater;
    private final String logTag = BrAttachedDeviceAdapter.class.getSimpleName();
    /**
     * The constructor keeps the caller's list reference; after updateList this holds the adapter's
     * own copy.
     */
    private List<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean> devices;


    BrAttachedDeviceAdapter(Activity act, List<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean> list) {
        activity = act;
        devices = list;
        // Taken from the activity's system service once and reused for every row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder is then stored in the tag so recycled views
            // skip the findViewById calls.
            convertView = inflater.inflate(R.layout.adapter_parent_wifi_clients, null, false);
            holder = new GroupViewHolder();
            holder.nameView = convertView.findViewById(R.id.text1);
            holder.arrowView = convertView.findViewById(R.id.image1);
            holder.deviceIconView = convertView.findViewById(R.id.mIvDeviceIcon);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The device icon is hidden on every bind, including for recycled rows.
        holder.deviceIconView.setVisibility(View.GONE);

        // A blank name becomes the "unknown" string, a hyphen and the MAC. For MAC
        // 01:02:03:04:05:06 that is "<unknown>-01:02:03:04:05:06"; a null MAC is concatenated as
        // the text "null".
        if (TextUtils.isEmpty(devices.get(groupPosition).getName())) {
            String name = activity.getString(R.string.unknown) + "-" + devices.get(groupPosition).getMacAddress();
            holder.nameView.setText(name);
        } else {
            holder.nameView.setText(devices.get(groupPosition).getName());
        }
        // Set on every bind, because a recycled row may carry the other arrow.
        if (isExpanded) {
            holder.arrowView.setImageResource(R.drawable.list_arrow_up);
        } else {
            holder.arrowView.setImageResource(R.drawable.list_arrow_down);
        }
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_child_attached_devices, null, false);
            holder = new ChildViewHolder();
            holder.macAddressView = convertView.findViewById(R.id.mTvMacAddress);
            holder.ipAddressView = convertView.findViewById(R.id.mTvIpAddress);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        if (TextUtils.isEmpty(devices.get(groupPosition).getMacAddress())) {
            holder.macAddressView.setText(activity.getString(R.string.na_without_sl));
        } else {
            holder.macAddressView.setText(devices.get(groupPosition).getMacAddress());
        }

        if (TextUtils.isEmpty(devices.get(groupPosition).getIpAddress())) {
            holder.ipAddressView.setText(activity.getString(R.string.na_without_sl));
        } else {
            holder.ipAddressView.setText(devices.get(groupPosition).getIpAddress());
        }

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Fixed at one child per group, the details row built in getRealChildView.
        return 1;
    }

    /**
     * Copies the given list, so later changes to the caller's list (such as the VM's stored list)
     * are not seen until the next call. A null argument throws NullPointerException at addAll.
     */
    public void updateList(List<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean> deviceList) {
        devices = new ArrayList<>();
        devices.addAll(deviceList);
        notifyDataSetChanged();
        NetgearUtils.showErrorLog(logTag, devices.size() + " size");
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole device bean, while getGroup returns only its name, which may be null.
        return this.devices.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positional, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.devices.get(groupPosition).getName();
    }

    @Override
    public int getGroupCount() {
        return this.devices.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows only display details and never accept selection.
        return false;
    }

    /**
     * Views of one group row, looked up once per inflated view.
     */
    class GroupViewHolder {
        TextView nameView;
        ImageView arrowView;
        ImageView deviceIconView;
    }

    /**
     * Views of the single child row, looked up once per inflated view.
     */
    class ChildViewHolder {
        TextView macAddressView;
        TextView ipAddressView;
    }

}
