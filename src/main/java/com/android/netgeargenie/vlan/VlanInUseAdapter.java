/*
 * Renders device-level VLAN entries as list rows. Each row shows the name with its id, a profile
 * icon, a network-type label, an optional badge and a port-membership summary. getView reuses rows
 * through a ViewHolder kept as the view tag, then fills every child view from the entry at that
 * position. setVlanTypeIcon turns the profile text into a drawable. Before that call, getView may
 * write a default profile of "Data" back onto the entry, so rendering changes the shared list
 * entries. The adapter keeps the caller's list reference rather than its own copy.
 */
package com.android.netgeargenie.vlan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.pr.VlanInUseDeviceLevelData;

import java.util.List;

public class VlanInUseAdapter extends BaseAdapter {

    /**
     * Used both to get the layout inflater and to read every string resource that goes into a row.
     */
    private final Activity activity;
    /**
     * Must be non-null whenever the list view asks for the count or an item, because getCount and
     * getItem call it directly, while getView checks it.
     */
    private List<VlanInUseDeviceLevelData.Details.Vlan> vlanList;
    private LayoutInflater inflater;

    public VlanInUseAdapter(Activity activity, List<VlanInUseDeviceLevelData.Details.Vlan> deviceList) {
        this.activity = activity;
        this.vlanList = deviceList;
        // Looked up once here so that getView does not fetch the inflater service for every row.
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public VlanInUseDeviceLevelData.Details.Vlan getItem(int position) {
        return vlanList.get(position);
    }

    @Override
    public int getCount() {
        return vlanList.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change when entries are inserted or removed.
        return position;
    }

    /**
     * Matching is exact except for "Data"/"data", so "voice" or "DATA" fall to the default circle.
     * Null becomes "" and also gets the default. "Guest" and "Employee" share one icon. Every
     * branch sets the image visible again, which matters for a recycled row.
     */
    private void setVlanTypeIcon(ImageView vlan_type_img, String qOSProfile) {
        // A switch on a null String throws, so null is turned into "" first.
        switch (qOSProfile == null ? "" : qOSProfile)
        {
            case "Data":
            case "data":
                vlan_type_img.setVisibility(View.VISIBLE);
                vlan_type_img.setImageResource(R.drawable.data_vlan);
                break;
            case "Guest":
            case "Employee":
                vlan_type_img.setVisibility(View.VISIBLE);
                vlan_type_img.setImageResource(R.drawable.guest_vlan);
                break;
            case "Video":
                vlan_type_img.setVisibility(View.VISIBLE);
                vlan_type_img.setImageResource(R.drawable.video_vlan);
                break;
            case "Voice":
                vlan_type_img.setVisibility(View.VISIBLE);
                vlan_type_img.setImageResource(R.drawable.voice_vlan);
                break;
            case "Custom":
                vlan_type_img.setVisibility(View.VISIBLE);
                vlan_type_img.setImageResource(R.drawable.custom_vlan);
                break;
            default:
                vlan_type_img.setVisibility(View.VISIBLE);
                vlan_type_img.setImageResource(R.drawable.gradient_circle);
                break;
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated with attachToRoot false, because the list view attaches rows
        // itself. Its child views are found once and cached in the holder, which is stored as the
        // tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.vlan_list_item, parent, false);
            holder.vlanNameText = convertView.findViewById(R.id.vlan_name);
            holder.qosProfileText = convertView.findViewById(R.id.vlan_qos_profile);
            holder.wirelessNetworkText = convertView.findViewById(R.id.vlan_wireless_network);
            holder.ipAddressText = convertView.findViewById(R.id.vlan_ip_address);
            holder.vlanTypeImage = convertView.findViewById(R.id.vlan_type_img);
            holder.privateBadgeImage = convertView.findViewById(R.id.badgePrivateImg);
            convertView.setTag(holder);

        } else {
            // A recycled row may still show another VLAN, so every view set below has to be set
            // again on each call.
            holder = (ViewHolder) convertView.getTag();
        }
        View view = convertView;
        // Records the position last bound to this row. Nothing in this adapter reads it back.
        holder.position = position;
        // With a null list the row is returned as it is: empty if it was just inflated, or still
        // holding old data if it was recycled.
        if (vlanList != null) {
            VlanInUseDeviceLevelData.Details.Vlan vlan = vlanList.get(position);

            // For example, name "Office" with id 10 gives "Office (10)".
            String vlanFormat = vlan.getName() + " (" + vlan.getVlanId() + ")";
            holder.vlanNameText.setText(vlanFormat);
            // The badge is hidden first, so that a recycled row only shows it when the check below
            // turns it on again.
            holder.privateBadgeImage.setVisibility(View.GONE);
            // TextUtils.isEmpty treats null and "" alike. Writing "Data" into the entry means
            // later reads, including the icon and label below, see "Data".
            if(TextUtils.isEmpty(vlan.getQosProfile())){
                vlan.setQosProfile("Data");
            }else if(vlan.getQosProfile().equalsIgnoreCase("Employee")){
                // The badge shows for an "Employee" profile, compared ignoring case, unless the
                // name contains "3098" or "3099".
                if(!vlan.getName().contains("3098") && !vlan.getName().contains("3099")){
                    holder.privateBadgeImage.setVisibility(View.VISIBLE);
                }
            }
            // The icon is picked after an empty profile is defaulted above.
            setVlanTypeIcon(holder.vlanTypeImage, vlan.getQosProfile());
            // Like the badge check above, this test ignores case; it matches substrings, and every
            // other profile is shown as its raw text.
            if (vlan.getQosProfile().toLowerCase().contains("employee")){
                // The network-type label is filled with the private VLAN text in place of the
                // profile string.
                holder.qosProfileText.setText(String.format(activity.getResources().getString(R.string.network_type_colon), activity.getResources().getString(R.string.private_vlan)));
            }else{
                holder.qosProfileText.setText(String.format(activity.getResources().getString(R.string.network_type_colon), vlan.getQosProfile()));
            }
            // The summary is built only when both the LAN and WAN member groups exist. The tagged
            // and untagged lists inside each group are used without null checks.
            if ((vlan.getLanPortMembers() != null) && (vlan.getWanPortMembers() != null)) {
                // Each tagged LAN port becomes the LAN label, then the port text with every "t"
                // removed, then " (" plus the tag label plus ")". Entries are joined by ", ".
                // Example: ["1t","2t"] gives "<lan>1 (<tag>), <lan>2 (<tag>)".
                StringBuilder laninaaddressBuilder = new StringBuilder();    //LAN tagged
                for (int index = 0; index < vlan.getLanPortMembers().getTagged().size(); index++) {
                    if (index == 0) {
                        laninaaddressBuilder.append(activity.getString(R.string.lan));
                        laninaaddressBuilder.append(vlan.getLanPortMembers().getTagged().get(index).replace("t", ""));
                        laninaaddressBuilder.append(" ");
                        laninaaddressBuilder.append("(");
                        laninaaddressBuilder.append(activity.getResources().getString(R.string.tag));
                        laninaaddressBuilder.append(")");
                    } else {
                        laninaaddressBuilder.append(",");
                        laninaaddressBuilder.append(" ");
                        laninaaddressBuilder.append(activity.getString(R.string.lan));
                        laninaaddressBuilder.append(vlan.getLanPortMembers().getTagged().get(index).replace("t", ""));
                        laninaaddressBuilder.append(" ");
                        laninaaddressBuilder.append("(");
                        laninaaddressBuilder.append(activity.getResources().getString(R.string.tag));
                        laninaaddressBuilder.append(")");
                    }
                }

                // Untagged ports are used exactly as received, with no "t" removed, and are marked
                // with the untag label.
                StringBuilder lanTagaddressBuilder = new StringBuilder();   //LAN untagged
                for (int index = 0; index < vlan.getLanPortMembers().getUntagged().size(); index++) {
                    if (index == 0) {
                        lanTagaddressBuilder.append(activity.getString(R.string.lan));
                        lanTagaddressBuilder.append(vlan.getLanPortMembers().getUntagged().get(index));
                        lanTagaddressBuilder.append(" ");
                        lanTagaddressBuilder.append("(");
                        lanTagaddressBuilder.append(activity.getResources().getString(R.string.untag));
                        lanTagaddressBuilder.append(")");
                    } else {
                        lanTagaddressBuilder.append(",");
                        lanTagaddressBuilder.append(" ");
                        lanTagaddressBuilder.append(activity.getString(R.string.lan));
                        lanTagaddressBuilder.append(vlan.getLanPortMembers().getUntagged().get(index));
                        lanTagaddressBuilder.append(" ");
                        lanTagaddressBuilder.append("(");
                        lanTagaddressBuilder.append(activity.getResources().getString(R.string.untag));
                        lanTagaddressBuilder.append(")");
                    }
                }
                // Tagged and untagged parts are always joined by one space. With no tagged LAN
                // ports, the string starts with a space.
                String lanMember = laninaaddressBuilder.toString() + " " + lanTagaddressBuilder.toString();

                // Built the same way as the tagged LAN text, using the WAN label.
                StringBuilder waninaaddressBuilder = new StringBuilder();   //WAN tagged
                for (int index = 0; index < vlan.getWanPortMembers().getTagged().size(); index++) {
                    if (index == 0) {
                        waninaaddressBuilder.append(activity.getString(R.string.wan));
                        waninaaddressBuilder.append(vlan.getWanPortMembers().getTagged().get(index).replace("t", ""));
                        waninaaddressBuilder.append(" ");
                        waninaaddressBuilder.append("(");
                        waninaaddressBuilder.append(activity.getResources().getString(R.string.tag));
                        waninaaddressBuilder.append(")");
                    } else {
                        waninaaddressBuilder.append(",");
                        waninaaddressBuilder.append(" ");
                        waninaaddressBuilder.append(activity.getString(R.string.wan));
                        waninaaddressBuilder.append(vlan.getWanPortMembers().getTagged().get(index).replace("t", ""));
                        waninaaddressBuilder.append(" ");
                        waninaaddressBuilder.append("(");
                        waninaaddressBuilder.append(activity.getResources().getString(R.string.tag));
                        waninaaddressBuilder.append(")");
                    }
                }
                String wanMember = waninaaddressBuilder.toString();

                StringBuilder wanTagaddressBuilder = new StringBuilder();   //WAN untagged
                for (int index = 0; index < vlan.getWanPortMembers().getUntagged().size(); index++) {
                    if (index == 0) {
                        wanTagaddressBuilder.append(activity.getString(R.string.wan));
                        wanTagaddressBuilder.append(vlan.getWanPortMembers().getUntagged().get(index));
                        wanTagaddressBuilder.append(" ");
                        wanTagaddressBuilder.append("(");
                        wanTagaddressBuilder.append(activity.getResources().getString(R.string.untag));
                        wanTagaddressBuilder.append(")");
                    } else {
                        wanTagaddressBuilder.append(",");
                        wanTagaddressBuilder.append(" ");
                        wanTagaddressBuilder.append(activity.getString(R.string.wan));
                        wanTagaddressBuilder.append(vlan.getWanPortMembers().getUntagged().get(index));
                        wanTagaddressBuilder.append(" ");
                        wanTagaddressBuilder.append("(");
                        wanTagaddressBuilder.append(activity.getResources().getString(R.string.untag));
                        wanTagaddressBuilder.append(")");
                    }
                }
                // The untagged WAN text follows the tagged WAN text after a space. Empty parts
                // still leave their separating spaces.
                wanMember += " " + wanTagaddressBuilder.toString();

                // The last text is LAN, a space, then WAN. Example: LAN tagged ["3t"] with every
                // other list empty gives "<lan>3 (<tag>)" followed by three spaces inside the
                // port_membership format.
                holder.wirelessNetworkText.setText(String.format(activity.getResources().getString(R.string.port_membership),
                        (lanMember + " " + wanMember)));
            } else {
                // "0" is shown when either the LAN or the WAN member group is missing.
                holder.wirelessNetworkText.setText(String.format(activity.getResources().getString(R.string.port_membership), "0"));
            }
        }

        return view;
    }

    /**
     * Per-row cache of child views, saved as the row's tag so that recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        TextView vlanNameText;
        TextView qosProfileText;
        TextView wirelessNetworkText;
        TextView ipAddressText;
        ImageView vlanTypeImage;
        ImageView privateBadgeImage;
        int position;
    }
}
