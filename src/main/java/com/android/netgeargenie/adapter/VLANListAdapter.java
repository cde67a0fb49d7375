/*
 * Binds a list of VLAN models to one row each, showing the name, the QoS profile with a matching
 * icon, the number of wireless SSIDs and, when the VLAN has routes, the first route's IP address.
 * getView reuses recycled rows through a ViewHolder kept in the view tag, so every bound field is
 * set again on each call. A static flag records whether any rendered VLAN carried a route. It is
 * cleared when an adapter is built and raised only inside getView, so it is shared by every
 * instance and reflects only the rows drawn so far.
 */
package com.android.netgeargenie.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.VLANInfoModel;
import com.android.netgeargenie.models.VlanRoute;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;

public class VLANListAdapter extends BaseAdapter {
    String TAG = VLANListAdapter.class.getSimpleName();

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up once the
     * list view redraws.
     */
    private ArrayList<VLANInfoModel> mVLANList;
    private LayoutInflater layoutInflater;
    /**
     * Static, so one value covers every adapter of this class. It becomes true the first time
     * getView binds a VLAN with a non-empty route array, and stays true until
     * setVLANRouteEnable(false) is called or a new adapter is constructed.
     */
    private static boolean isVLANRouteEnable;
    private Activity mActivity;

    public VLANListAdapter(Activity activity, ArrayList<VLANInfoModel> list) {
        mActivity = activity;
        mVLANList = list;
        NetgearUtils.showLog(TAG, " VLAN list Size : " + list.size());
        layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reset here so a new list starts with no route seen; only binding rows raises it again.
        setVLANRouteEnable(false);
    }

    public static boolean isVLANRouteEnable() {
        return isVLANRouteEnable;
    }

    public static void setVLANRouteEnable(boolean VLANRouteEnable) {
        isVLANRouteEnable = VLANRouteEnable;
    }

    @Override
    public int getCount() {
        return mVLANList.size();
    }

    @Override
    public Object getItem(int i) {
        return mVLANList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View getView(int mIntPosition, View convertView, ViewGroup parent) {
        final View mView;
        final ViewHolder mViewHolder;

        // Only a fresh inflation looks up the child views; a recycled row brings its holder back
        // through getTag.
        if (null == convertView) {
            mViewHolder = new ViewHolder();
            mView = layoutInflater.inflate(R.layout.vlan_list_item, parent, false);

            mViewHolder.vlan_name = (TextView) mView.findViewById(R.id.vlan_name);
            mViewHolder.vlan_qos_profile = (TextView) mView.findViewById(R.id.vlan_qos_profile);
            mViewHolder.vlan_wireless_network = (TextView) mView.findViewById(R.id.vlan_wireless_network);
            mViewHolder.vlanIpAddress = (TextView) mView.findViewById(R.id.vlan_ip_address);
            mViewHolder.vlan_type_img = (ImageView) mView.findViewById(R.id.vlan_type_img);

            mView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
            mView = convertView;
        }

        // ref is the position this holder is bound to now, and every lookup below uses it.
        mViewHolder.ref = mIntPosition;

        if (null != mVLANList) {
            NetgearUtils.showLog(TAG, "mVLANList.get(mIntPosition).getQosProfile(): " + mVLANList.get(mIntPosition)
                    .getQosProfile() + " mIntPosition: " + mIntPosition);

            // Profile names are matched exactly and case-sensitively. "Employee" and "Guest" share
            // one icon, and any other value, such as "data", gets the gradient circle. Visibility
            // is set in every branch, so a recycled row never keeps an earlier state.
            if (mVLANList.get(mViewHolder.ref).getQosProfile().equals("Data")) {
                mViewHolder.vlan_type_img.setVisibility(View.VISIBLE);
                mViewHolder.vlan_type_img.setImageResource(R.drawable.data_vlan);
            } else if (mVLANList.get(mViewHolder.ref).getQosProfile().equals("Employee")) {
                mViewHolder.vlan_type_img.setVisibility(View.VISIBLE);
                mViewHolder.vlan_type_img.setImageResource(R.drawable.guest_vlan);
            } else if (mVLANList.get(mViewHolder.ref).getQosProfile().equals("Guest")) {
                mViewHolder.vlan_type_img.setVisibility(View.VISIBLE);
                mViewHolder.vlan_type_img.setImageResource(R.drawable.guest_vlan);
            } else if (mVLANList.get(mViewHolder.ref).getQosProfile().equals("Voice")) {
                mViewHolder.vlan_type_img.setVisibility(View.VISIBLE);
                mViewHolder.vlan_type_img.setImageResource(R.drawable.voice_vlan);
            } else if (mVLANList.get(mViewHolder.ref).getQosProfile().equals("Video")) {
                mViewHolder.vlan_type_img.setVisibility(View.VISIBLE);
                mViewHolder.vlan_type_img.setImageResource(R.drawable.video_vlan);
            } else if (mVLANList.get(mViewHolder.ref).getQosProfile().equals("Custom")) {
                mViewHolder.vlan_type_img.setVisibility(View.VISIBLE);
                mViewHolder.vlan_type_img.setImageResource(R.drawable.custom_vlan);
            } else {
                mViewHolder.vlan_type_img.setVisibility(View.VISIBLE);
                mViewHolder.vlan_type_img.setImageResource(R.drawable.gradient_circle);
            }

            mViewHolder.vlan_name.setText(mVLANList.get(mViewHolder.ref).getName());
            // Produces the qos_profile label, a space, then the raw profile, e.g. the label
            // followed by "Voice".
            mViewHolder.vlan_qos_profile.setText(String.format("%s %s", mActivity.getResources().getString(R
                    .string.qos_profile), mVLANList.get(mViewHolder.ref).getQosProfile()));

            NetgearUtils.showLog(TAG, " Wireless Network Size : " + mVLANList.get(mViewHolder.ref)
                    .getWirelessSSIDSize());

            // A zero count prints a literal "0"; otherwise %d formats the count. Three SSIDs, for
            // example, read as the wireless_network_ssid label, a space, then 3.
            if (0 == mVLANList.get(mViewHolder.ref).getWirelessSSIDSize()) {
                mViewHolder.vlan_wireless_network.setText(String.format("%s%s%s", mActivity.getResources().getString
                        (R.string.wireless_network_ssid), " ", "0"));
            } else {
                mViewHolder.vlan_wireless_network.setText(String.format("%s%s%d", mActivity.getResources().getString
                                (R.string.wireless_network_ssid), " ",
                        mVLANList.get(mViewHolder.ref).getWirelessSSIDSize()));
            }

            VlanRoute[] mVlanRoute = mVLANList.get(mViewHolder.ref).getVlanRoute();

            // A null or empty route array hides the IP line; GONE removes it from layout so the
            // row collapses.
            if (null == mVlanRoute || mVlanRoute.length <= 0) {
                mViewHolder.vlanIpAddress.setVisibility(View.GONE);
            } else {
                setVLANRouteEnable(true);

                // Only the first route is shown, even when several exist.
                VlanRoute vlanRoute = mVlanRoute[0];
                mViewHolder.vlanIpAddress.setVisibility(View.VISIBLE);

                mViewHolder.vlanIpAddress.setText(String.format("%s%s%s", mActivity.getResources().getString
                        (R.string.ip_withColon), " ", vlanRoute.getIpAddress()));
            }
        } else {
            NetgearUtils.showLog(TAG, "mVLANList null");
        }
        return mView;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView vlan_name;
        TextView vlan_qos_profile;
        TextView vlan_wireless_network;
        TextView vlanIpAddress;
        ImageView vlan_type_img;
        int ref;
    }
}
