/*
 * Binds a list of VlanConfigBean entries to list rows, one inflated vlan_list_item layout per row,
 * and reuses rows through a ViewHolder stored as the view's tag. For each row, getView fills in
 * the name, the QoS profile text and its icon, a private badge, the count of member wireless
 * networks and the first route's IP address. Binding a row whose route list is non-empty raises a
 * static flag shared by every adapter instance. The constructor clears that flag, so it reports
 * whether any row bound since the latest adapter was built had a route.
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
import com.android.netgeargenie.staticroute.StaticRouteResponseModel;

import java.util.List;

public class VLANListAdapter extends BaseAdapter {

    private Activity activity;
    private List<VlanConfigBean> vlanConfigList;
    private LayoutInflater inflater;
    /**
     * Static, so one value is shared by all adapter instances and can be read through
     * isVLANRouteEnable without holding an adapter.
     */
    private static boolean vlanRouteEnabled;

    public VLANListAdapter(Activity activity, List<VlanConfigBean> vlanConfigList) {
        this.activity = activity;
        this.vlanConfigList = vlanConfigList;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Resets the shared route flag, so building a new adapter discards whatever earlier
        // adapters recorded.
        setVLANRouteEnable(false);
    }

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups; position
     * records the row it was last bound to.
     */
    class ViewHolder {
        TextView nameView;
        TextView qosProfileView;
        TextView wirelessNetworkView;
        TextView ipAddressView;
        ImageView typeImageView;

        ImageView privateBadgeView;
        int position;
    }

    /**
     * Matching is exact and case-sensitive, so "voice" falls to the default gradient circle. Every
     * branch sets the view visible, so a recycled row always shows an icon whatever its earlier
     * state.
     */
    private void setVlanTypeIcon(ImageView imageView, String vlanType) {
        switch (vlanType) {
            case "Voice":
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.voice_vlan);
                break;

            case "Video":
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.video_vlan);
                break;

            case "Data":
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.data_vlan);
                break;

            case "Guest":
            case "Employee":
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.guest_vlan);
                break;

            case "Custom":
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.custom_vlan);
                break;

            default:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.gradient_circle);
                break;
        }
    }

    /**
     * Shows only the first route's address: with two routes, the row shows the IP label, a space
     * and the address at index 0. A null or empty list hides the view, which also clears an
     * address left by a recycled row. The shared flag is only raised here and is never lowered.
     */
    private void bindRouteInfo(ViewHolder holder, List<StaticRouteResponseModel.VlanListInfoBean.VlanRouteBean> routes) {
        if (routes == null || routes.isEmpty()) {
            holder.ipAddressView.setVisibility(View.GONE);
        } else {
            setVLANRouteEnable(true);
            StaticRouteResponseModel.VlanListInfoBean.VlanRouteBean route = routes.get(0);
            holder.ipAddressView.setVisibility(View.VISIBLE);
            holder.ipAddressView.setText(String.format("%s%s%s",
                    activity.getResources().getString(R.string.ip_withColon), " ", route.getIpAddress()));
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View getView(int position, View views, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // No row to recycle, so inflate a new one with attachToRoot false, because the list
        // attaches the row itself, and cache its children in the tag.
        if (views == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.vlan_list_item, parent, false);
            holder.nameView = (TextView) view.findViewById(R.id.vlan_name);
            holder.qosProfileView = (TextView) view.findViewById(R.id.vlan_qos_profile);
            holder.wirelessNetworkView = (TextView) view
                    .findViewById(R.id.vlan_wireless_network);
            holder.ipAddressView = (TextView) view
                    .findViewById(R.id.vlan_ip_address);
            holder.typeImageView = (ImageView) view
                    .findViewById(R.id.vlan_type_img);
            holder.privateBadgeView = view
                    .findViewById(R.id.badgePrivateImg);
            view.setTag(holder);
        } else {
            view = views;
            holder = (ViewHolder) view.getTag();
        }
        holder.position = position;

        // With a null list the row is returned as inflated or as last bound, with no data applied.
        if (vlanConfigList != null) {
            VlanConfigBean vlanConfigBean = vlanConfigList.get(position);
            holder.nameView.setText(vlanConfigBean.getName());
            // Hidden first so a recycled row that showed the badge does not keep it; only the
            // Employee branch below turns it on again.
            holder.privateBadgeView.setVisibility(View.GONE);

            if (TextUtils.isEmpty(vlanConfigBean.getQosProfile())) {
                // Writes the default into the bean itself, so binding changes the list data and
                // later readers of the bean see "Data".
                vlanConfigBean.setQosProfile("Data");
            } else if (vlanConfigBean.getQosProfile().equalsIgnoreCase("Employee")) {
                // Employee VLANs other than 3098/3099 are shown with the private badge
                if (!(vlanConfigBean.getName().contains("3098")
                        || vlanConfigBean.getName().contains("3099"))) {
                    holder.privateBadgeView.setVisibility(View.VISIBLE);
                }
            }
            // The icon is picked after an empty profile is replaced with "Data".
            setVlanTypeIcon(holder.typeImageView, vlanConfigBean.getQosProfile());
            // The profile was set non-empty just above, so contains cannot hit an empty value
            // here. Like the badge check above, this check ignores case.
            if (vlanConfigBean.getQosProfile().toLowerCase().contains("employee")) {
                holder.qosProfileView.setText(String.format(activity.getResources().getString(R.string.qos_profile),
                        activity.getResources().getString(R.string.private_vlan)));
            } else {
                holder.qosProfileView.setText(String.format(activity.getResources().getString(R.string.qos_profile),
                        vlanConfigBean.getQosProfile()));
            }

            if (vlanConfigBean.getMemberWirelessNetwork() == null
                    || vlanConfigBean.getMemberWirelessNetwork().isEmpty()) {
                // A null or empty list shows the label followed by " 0"; otherwise the size is
                // printed, so three networks give the label followed by " 3".
                holder.wirelessNetworkView.setText(String.format("%s%s%s",
                        activity.getResources().getString(R.string.wireless_network_ssid), " ", "0"));
            } else {
                holder.wirelessNetworkView.setText(String.format("%s%s%d",
                        activity.getResources().getString(R.string.wireless_network_ssid), " ", vlanConfigBean.getMemberWirelessNetwork().size()));
            }

            bindRouteInfo(holder, vlanConfigBean.getVlanRoute());
        }
        return view;
    }

    @Override
    public int getCount() {
        // Counts the caller's list as it is at call time; the adapter keeps a reference to that
        // list, so changes to it appear after notifyDataSetChanged.
        return vlanConfigList.size();
    }

    @Override
    public VlanConfigBean getItem(int position) {
        return vlanConfigList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are inserted or removed.
        return position;
    }

    /**
     * True only if a row with a route was bound, or the flag was set explicitly, after the most
     * recent adapter was constructed.
     */
    public static boolean isVLANRouteEnable() {
        return vlanRouteEnabled;
    }

    public static void setVLANRouteEnable(boolean vlanRouteEnable) {
        VLANListAdapter.vlanRouteEnabled = vlanRouteEnable;
    }
}
