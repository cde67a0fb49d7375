/*
 * Shows Wi-Fi clients in an animated expandable list, where each client is one group and its
 * single child row lists the client's details. Group rows show a device icon picked from the OS
 * text, either the host name or an unknown label with the MAC address, and an up or down arrow for
 * the expanded state. The child row replaces each empty field with a not-available string and
 * hides the SSID line when the adapter was built with mIsShowSsid false. Both views reuse recycled
 * rows through holders kept in the view tag, and every lookup indexes the client list by group
 * position.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.models.WlanClientModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * WifiClientsAdapter class for wifi client list
 * <p/>
 */
public class WifiClientsAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Static, yet assigned in every constructor from the runtime class name, so the last adapter
     * created sets it for all instances.
     */
    private static String TAG;
    private final Activity mActivity;
    private final LayoutInflater inflater;
    /**
     * The constructor stores the caller's list as given, while updateList swaps in a new copy.
     * After an update, later changes to the caller's list no longer appear here.
     */
    private List<WlanClientModel> mListWifiClients = new ArrayList<>();
    /**
     * Final, so every row from one adapter agrees on whether the SSID line shows.
     */
    private final boolean mIsShowSsid;

    public WifiClientsAdapter(Activity mActivity, List<WlanClientModel> mListWifiClients, boolean mIsShowSsid) {
        this.mActivity = mActivity;
        TAG = getClass().getName();
        this.mListWifiClients = mListWifiClients;
        inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mIsShowSsid = mIsShowSsid;
    }

    /**
     * Builds a fresh ArrayList and copies the given items into it. notifyDataSetChanged then makes
     * the list redraw its groups from that copy.
     */
    public void updateList(List<WlanClientModel> mListWifiClients) {
        this.mListWifiClients = new ArrayList<>();
        this.mListWifiClients.clear();
        this.mListWifiClients.addAll(mListWifiClients);
        notifyDataSetChanged();
        NetgearUtils.showErrorLog(TAG, this.mListWifiClients.size() + " size");
    }

    /**
     * The animated list calls this in place of getChildView. childPosition is ignored because each
     * group has exactly one child, and every field comes from the client at groupPosition.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View view, ViewGroup viewGroup) {
        ViewHolderChild holder;
        if (view == null) {
            // Inflating with a null parent means the layout's root parameters are not resolved
            // against the list.
            view = inflater.inflate(R.layout.adapter_child_wifi_clients, null, false);
            holder = new ViewHolderChild();
            holder.mLlSsidl = (LinearLayout) view.findViewById(R.id.mLlSsid);
            holder.mTvSsidName = (TextView) view.findViewById(R.id.mTvSsidName);
            holder.mTvMacAdr = (TextView) view.findViewById(R.id.mTvMacAdr);
            holder.mTvIpAdr = (TextView) view.findViewById(R.id.mTvIpAdr);
            holder.mTvTxBytes = (TextView) view.findViewById(R.id.mTvTxBytes);
            holder.mTvRxBytes = (TextView) view.findViewById(R.id.mTvRxBytes);
            holder.mTvOs = (TextView) view.findViewById(R.id.mTvOs);
            holder.mTvAp = (TextView) view.findViewById(R.id.mTvAp);
            holder.mTvBand = (TextView) view.findViewById(R.id.mTvBand);
            view.setTag(holder);
        } else {
            holder = (ViewHolderChild) view.getTag();
        }

        // Each field shows na_without_sl when the model value is the empty string; any other value
        // is shown as is.
        if (mListWifiClients.get(groupPosition).getAssociatedSsid().equals(""))
            holder.mTvSsidName.setText(mActivity.getString(R.string.na_without_sl));
        else
            holder.mTvSsidName.setText(mListWifiClients.get(groupPosition).getAssociatedSsid());

        if (mListWifiClients.get(groupPosition).getBand().equals(""))
            holder.mTvBand.setText(mActivity.getString(R.string.na_without_sl));
        else
            holder.mTvBand.setText(mListWifiClients.get(groupPosition).getBand());

        if (mListWifiClients.get(groupPosition).getMacAddress().equals(""))
            holder.mTvMacAdr.setText(mActivity.getString(R.string.na_without_sl));
        else
            holder.mTvMacAdr.setText(mListWifiClients.get(groupPosition).getMacAddress());

        if (mListWifiClients.get(groupPosition).getClientIpAddress().equals(""))
            holder.mTvIpAdr.setText(mActivity.getString(R.string.na_without_sl));
        else
            holder.mTvIpAdr.setText(mListWifiClients.get(groupPosition).getClientIpAddress());

        if (mListWifiClients.get(groupPosition).getTxBytes().equals(""))
            holder.mTvTxBytes.setText(mActivity.getString(R.string.na_without_sl));
        else
            holder.mTvTxBytes.setText(mListWifiClients.get(groupPosition).getTxBytes());

        if (mListWifiClients.get(groupPosition).getRxBytes().equals(""))
            holder.mTvRxBytes.setText(mActivity.getString(R.string.na_without_sl));
        else
            holder.mTvRxBytes.setText(mListWifiClients.get(groupPosition).getRxBytes());

        if (mListWifiClients.get(groupPosition).getApName().equals(""))
            holder.mTvAp.setText(mActivity.getString(R.string.na_without_sl));
        else
            holder.mTvAp.setText(mListWifiClients.get(groupPosition).getApName());

        if (mListWifiClients.get(groupPosition).getDeviceOs().equals(""))
            holder.mTvOs.setText(mActivity.getString(R.string.na_without_sl));
        else
            holder.mTvOs.setText(mListWifiClients.get(groupPosition).getDeviceOs());

        // This only hides the SSID line and never makes it visible again. That is consistent
        // because the flag cannot change for a given adapter.
        if (!mIsShowSsid)
            holder.mLlSsidl.setVisibility(View.GONE);
        return view;
    }

    @Override
    public int getRealChildrenCount(int i) {
        // One detail child per client.
        return 1;
    }

    @Override
    public int getGroupCount() {
        return mListWifiClients.size();
    }

    @Override
    public Object getGroup(int i) {
        // The group object is the host name, while getChild returns the full client model.
        return mListWifiClients.get(i).getHostName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListWifiClients.get(groupPosition);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ViewHolderParent holder;
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_parent_wifi_clients, null, false);
            holder = new ViewHolderParent();
            holder.list1 = (TextView) view.findViewById(R.id.text1);
            holder.image1 = (ImageView) view.findViewById(R.id.image1);
            holder.mIvDeviceIcon = (ImageView) view.findViewById(R.id.mIvDeviceIcon);
            view.setTag(holder);
        } else {
            holder = (ViewHolderParent) view.getTag();
        }
        // The OS text is lower-cased and searched for substrings in order, so the first match
        // wins. "Android phone" gives the phone icon, "iOS" the iPhone icon, "Linux" the laptop,
        // and any text matching none of the checks, including empty text, gets the unknown icon.
        if (mListWifiClients.get(groupPosition).getDeviceOs().toLowerCase().contains("android")) {
            holder.mIvDeviceIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.android_phone));
        } else if (mListWifiClients.get(groupPosition).getDeviceOs().toLowerCase().contains("ios")) {
            holder.mIvDeviceIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.iphone));
        } else if (mListWifiClients.get(groupPosition).getDeviceOs().toLowerCase().contains("mac")) {
            holder.mIvDeviceIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.mac));
        } else if (mListWifiClients.get(groupPosition).getDeviceOs().toLowerCase().contains("windows") ||
                mListWifiClients.get(groupPosition).getDeviceOs().toLowerCase().contains("linux")) {
            holder.mIvDeviceIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.laptop));
        } else
            holder.mIvDeviceIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable
                    .wifi_client_unknown));

        // A host name of "-" or an empty one is replaced by the unknown label, a hyphen and the
        // client's MAC address.
        if (mListWifiClients.get(groupPosition).getHostName().equals("-") ||
                mListWifiClients.get(groupPosition).getHostName().isEmpty())
            holder.list1.setText(mActivity.getString(R.string.unknown) + "-" + mListWifiClients
                    .get(groupPosition).getMacAddress());
        else
            holder.list1.setText(mListWifiClients.get(groupPosition).getHostName());

        // The arrow points up while the group is expanded and down while it is collapsed.
        if (isExpanded)
            holder.image1.setImageResource(R.drawable.list_arrow_up);
        else
            holder.image1.setImageResource(R.drawable.list_arrow_down);

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPos) {
        // Child rows only display details and cannot be selected.
        return false;
    }

    /**
     * Holder to hold adapter child values
     */
    class ViewHolderChild {
        /**
         * Cached child views. mLlSsidl wraps the SSID line so the whole line can be hidden at
         * once.
         */
        TextView mTvSsidName, mTvMacAdr, mTvIpAdr, mTvTxBytes, mTvRxBytes, mTvOs, mTvAp, mTvBand;
        LinearLayout mLlSsidl;
    }

    /**
     * Holder to hold adapter parent values
     */
    class ViewHolderParent {
        /**
         * list1 shows the client label, image1 the expand arrow and mIvDeviceIcon the OS-based
         * icon.
         */
        TextView list1;
        ImageView image1, mIvDeviceIcon;
    }

}
