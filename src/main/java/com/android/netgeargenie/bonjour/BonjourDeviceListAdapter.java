/*
 * Feeds a list view with discovered Bonjour services, one row per service showing its name and,
 * when it has an IPv4 host, a formatted address and port. Callers hand over a new list through
 * updateScanData, and getView reads that list by position, reusing the ViewHolder stored in each
 * row's tag.
 */
package com.android.netgeargenie.bonjour;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.NetgearUtils;

import java.net.Inet4Address;
import java.util.ArrayList;

import taldavo.model.BonjourService;

/**
 * This class contains necessary methods to manage the list of online Bonjour
 * Device.
 */
public class BonjourDeviceListAdapter extends BaseAdapter {

    private String TAG = BonjourDeviceListAdapter.class.getSimpleName();
    public Activity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty, so getCount returns 0 before the first scan result is handed over.
     */
    private ArrayList<BonjourService> mBonjourDeviceList = new ArrayList<>();

    public BonjourDeviceListAdapter(Activity activity) {
        try {
            this.mActivity = activity;
            mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /***
     * update the scan device earlier existing list with new list
     */
    public void updateScanData(ArrayList<BonjourService> arrDevices) {
        // Keeps the caller's list object itself rather than a copy, so later changes to it show
        // through; it must not be null, since getCount calls size on it.
        this.mBonjourDeviceList = arrDevices;
    }

    @Override
    public int getCount() {
        return mBonjourDeviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBonjourDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot rather than to a particular
        // service once the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();

        // Only a freshly inflated row looks up its TextViews; a recycled row reuses the holder
        // saved in its tag.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.bonjour_list_item, parent, false);
            initViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.device_name.setText(mBonjourDeviceList.get(position).getName());

        final Inet4Address inet4Address = mBonjourDeviceList.get(position).getV4Host();

        String v4 = "";

        if (inet4Address != null) {
            v4 = mActivity.getString(R.string.format_host_address_v4, inet4Address.getHostAddress(), mBonjourDeviceList.get(position).getPort());
        }

        holder.ipAddress.setText(v4);

        return view;
    }

    private class ViewHolder {
        TextView device_name, ipAddress;
    }

    private void initViews(ViewHolder holder, View row) {
        holder.device_name = (TextView) row.findViewById(R.id.device_name);
        holder.ipAddress = (TextView) row.findViewById(R.id.ipAddress);
    }
}
