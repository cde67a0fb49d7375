/*
 * Feeds a ListView with NSDPInformationModel entries, one row per switch, showing product type and
 * name in one TextView and the IP address in the other. getView inflates bonjour_list_item only
 * when no recycled row is offered, and it stores the row's two TextViews in a ViewHolder set as
 * the row's tag, so recycled rows skip the lookups.
 */
package com.android.netgeargenie.NSDPDiscovery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;

public class NSDPDeviceListAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private ArrayList<NSDPInformationModel> mNSDPDeviceList = new ArrayList<NSDPInformationModel>();
	public Activity mActivity;
	private String TAG = NSDPDeviceListAdapter.class.getSimpleName();

	public NSDPDeviceListAdapter(Activity context) {

		try {
			this.mActivity = context;
			mLayoutInflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception e) {
			NetgearUtils.showLog(TAG,"print exception : " + e.getMessage());
		}

	}

	/**
	 * Keeps the caller's list by reference without copying it, so later changes to that list show
	 * up in later getView calls. models must not be null, because getCount calls size on it.
	 */
	public void updateScanData(ArrayList<NSDPInformationModel> models) {
		mNSDPDeviceList = models;
	}

	@Override
	public int getCount() {
		return mNSDPDeviceList.size();
	}

	@Override
	public NSDPInformationModel getItem(int position) {
		return mNSDPDeviceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// General ListView optimization code.
		ViewHolder viewHolder = new ViewHolder();
		// A recycled row already carries the ViewHolder set below, so only a new row pays for
		// inflation and the findViewById calls.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.bonjour_list_item,parent, false);
			initViews(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Type and name are joined with a space, so an unset field prints as null: type Managed L2
		// with no name shows "Managed L2 null".
		viewHolder.device_name.setText(mNSDPDeviceList.get(position).getPRODUCT_TYPE() + " " +mNSDPDeviceList.get(position).getPRODUCT_NAME() );
		viewHolder.ipAddress.setText(mNSDPDeviceList.get(position).getIP_ADDRESS());
		return convertView;
	}

	private void initViews(ViewHolder holder, View convertView) {

		holder.device_name = (TextView) convertView.findViewById(R.id.device_name);
		holder.ipAddress = (TextView) convertView.findViewById(R.id.ipAddress);
	}

	private class ViewHolder {
		TextView device_name;
		TextView ipAddress;

	}
}
