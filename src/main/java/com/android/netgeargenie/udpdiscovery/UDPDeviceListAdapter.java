/*
 * Backs a list view of discovered devices. The list handed to updateScanData is what getCount,
 * getItem and getView read. getView inflates a row only when no recycled row is offered, and
 * caches its text views in a ViewHolder stored as the view's tag.
 */
package com.android.netgeargenie.UDPDiscovery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;

/**
 * Shows the name and IP of each DiscoveredDeviceModel in a bonjour_list_item row.
 */
public class UDPDeviceListAdapter extends BaseAdapter {

    private String TAG = UDPDeviceListAdapter.class.getSimpleName();

    private Activity mActivity;
    /**
     * Starts empty so the adapter can be shown before any scan result arrives.
     */
    private ArrayList<DiscoveredDeviceModel> mUDPDeviceList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public UDPDeviceListAdapter(Activity activity) {
        try {
            mActivity = activity;
            mLayoutInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, e.getMessage());
        }
    }

    public void updateScanData(ArrayList<DiscoveredDeviceModel> sections_data) {
        // Keeps the caller's list itself, not a copy, and passing null makes getCount throw.
        this.mUDPDeviceList = sections_data;
    }

    @Override
    public int getCount() {
        return mUDPDeviceList.size();
    }

    @Override
    public DiscoveredDeviceModel getItem(int position) {
        return mUDPDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id does not follow its item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = mLayoutInflater.inflate(R.layout.bonjour_list_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // A recycled row carries the holder that was set when it was first inflated.
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.mTvDeviceName.setText(mUDPDeviceList.get(position).getName());
        viewHolder.mTvIpAddress.setText(mUDPDeviceList.get(position).getIp());
        return view;
    }

    private class ViewHolder {

        private TextView mTvDeviceName;
        private TextView mTvIpAddress;
        private TextView mTvMacAddress;

        /**
         * Looks up the views once per inflated row, so rebinding a recycled row skips
         * findViewById.
         */
        public ViewHolder(View view) {
            mTvDeviceName = (TextView) view.findViewById(R.id.device_name);
            mTvIpAddress = (TextView) view.findViewById(R.id.ipAddress);
        }
    }
}
