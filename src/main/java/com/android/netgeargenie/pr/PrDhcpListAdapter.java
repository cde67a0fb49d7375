/*
 * Feeds an animated expandable list with one group per merged DHCP server and one child per leased
 * device under that server. Group rows show the server's LAN address, subnet, name with VLAN id,
 * and start and end IP, plus an arrow that follows the expanded state. Child rows show a device's
 * name, IP, MAC, lease time and type. Both kinds of row reuse recycled views through a holder kept
 * in the view's tag. The list is kept by reference, so this adapter and the caller read the same
 * entries.
 */
package com.android.netgeargenie.pr;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.dhcpserver.DhcpLeaseInfoModel;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class PrDhcpListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private final Activity activity;
    /**
     * The list instance the caller passes in; each entry's device list sets the child count of its
     * group.
     */
    private List<PrDhcpCombinedModel> models;
    private final LayoutInflater inflater;
    PrDhcpListAdapter(Activity activity, List<PrDhcpCombinedModel> dhcpServerListModel) {
        this.activity = activity;
        this.models = dhcpServerListModel;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return models.size();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // The child count of a group is the size of its device list, so an entry with no devices
        // yields a group with no children.
        return models.get(groupPosition).getDevices().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group, the child and both ids are all just the group position; hasStableIds returns
        // false, so the list does not count on these ids staying tied to the same data.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated and its views looked up once; a recycled row gets its holder back
        // from the tag and skips the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pr_dhcp_server_list_item, parent, false);

            holder = new GroupViewHolder();
            holder.ipAddress = convertView.findViewById(R.id.mTvIPAddress);
            holder.subnet = convertView.findViewById(R.id.mTvSubnet);
            holder.vlanName = convertView.findViewById(R.id.mTvVlanName);
            holder.startEndView = convertView.findViewById(R.id.mRlStartEndIpView);
            holder.startIp = convertView.findViewById(R.id.mTvStartIp);
            holder.endIp = convertView.findViewById(R.id.mTvEndIp);
            holder.arrow = convertView.findViewById(R.id.mIvArrow);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if(models != null) {
            holder.ipAddress.setText(models.get(groupPosition).getLanIP());
            holder.subnet.setText(models.get(groupPosition).getLanSubnet());
            // For example, name "LAN" with VLAN id 10 shows as "LAN(10)".
            String vlanName = models.get(groupPosition).getName()+"("+models.get(groupPosition).getVlanId()+")";
            holder.vlanName.setText(vlanName);

            // A null or empty start IP shows the localized not-available text after the label, and
            // the end IP below follows the same rule.
            if(TextUtils.isEmpty(models.get(groupPosition).getStartIP())) {
                holder.startIp.setText(activity.getString(R.string.start_ip) + ": " + activity.getString(R.string.na));
            }else{
                holder.startIp.setText(activity.getString(R.string.start_ip) + ": " + models.get(groupPosition).getStartIP());
            }
            if(TextUtils.isEmpty(models.get(groupPosition).getEndIP())) {
                holder.endIp.setText(activity.getString(R.string.end_ip) + ": " + activity.getString(R.string.na));
            }else{
                holder.endIp.setText(activity.getString(R.string.end_ip) + ": " + models.get(groupPosition).getEndIP());
            }
        }
        // The arrow is set on every call because a recycled row may still show the arrow for
        // another group's state.
        if(isExpanded){
            holder.arrow.setImageResource(R.drawable.arrow_black_up);
        }else{
            holder.arrow.setImageResource(R.drawable.arrow_black_down);
        }

        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pr_dhcp_child_element, parent, false);

            holder = new ChildViewHolder();
            holder.deviceName = convertView.findViewById(R.id.mTvConnectedDeviceName);
            holder.ipAddress = convertView.findViewById(R.id.mTvIpAddressValue);
            holder.macAddress = convertView.findViewById(R.id.mTvMacAddressValue);
            holder.leaseTime = convertView.findViewById(R.id.mTvLeaseTimeValue);
            holder.networkType = convertView.findViewById(R.id.mTvNetworkTypeValue);
            holder.leaseTable = convertView.findViewById(R.id.mTlPrLease);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // If the list or this group's device list is empty, the lease table is hidden; otherwise
        // the row is filled from the device at childPosition.
        if(models != null && !models.isEmpty() && !models.get(groupPosition).getDevices().isEmpty()) {
            DhcpLeaseInfoModel.Details.DhcpLease.Device info = models.get(groupPosition).getDevices().get(childPosition);
            holder.deviceName.setText(info.getDevice_name());
            holder.ipAddress.setText(info.getIp());
            holder.macAddress.setText(info.getMac_addr());
            // The value "Never" is shown as it is. Any other value is parsed as seconds and
            // truncated toward zero to an int, so "3725.9" becomes 3725 before formatting. A value
            // that is not numeric, including null, throws NumberFormatException here.
            String leaseTime = "Never".equals(info.getLeaseExpireTime()) ? String.valueOf(info.getLeaseExpireTime())
                    : formatDuration(((int) (Double.parseDouble(String.valueOf(info.getLeaseExpireTime())))));
            holder.leaseTime.setText(leaseTime);
            holder.networkType.setText(info.getType());
        }else{
            holder.leaseTable.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Splits seconds into hours, minutes and seconds without zero padding. For 3725: 3725 / 3600 =
     * 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds, which gives "1:2:5".
     */
    private String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        return  hours + ":" + minutes + ":" + secs;
    }

    /**
     * View references for one group row, looked up once and stored in the row's tag.
     */
    static class GroupViewHolder {
        CustomTextView ipAddress;
        CustomTextView subnet;
        CustomTextView vlanName;
        LinearLayout startEndView;
        CustomTextView startIp;
        CustomTextView endIp;
        ImageView arrow;
    }
    /**
     * View references for one child row, kept in the row's tag, including the table that is hidden
     * when a group has no devices.
     */
    static class ChildViewHolder {
        CustomTextView deviceName;
        CustomTextView ipAddress;
        CustomTextView macAddress;
        CustomTextView leaseTime;
        CustomTextView networkType;
        TableLayout leaseTable;
    }
}
