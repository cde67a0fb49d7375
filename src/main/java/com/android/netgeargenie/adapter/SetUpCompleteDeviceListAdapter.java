/*
 * Shows the devices found by a scan as rows with name, model, serial, image and MAC, plus group
 * and location for devices of type airBridge. The hosting activity must implement
 * InfoIconClickListener: the constructor casts it, so any other activity fails there with a
 * ClassCastException. updateScanData replaces the rows with a copy of the new list, and getView
 * fills a recycled or fresh row from the device at that position. Tapping the info icon, which is
 * shown only for meshable devices, passes the device's model number to the activity.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.CommonCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class SetUpCompleteDeviceListAdapter extends BaseAdapter {
    private List<DiscoveredDeviceModel> devices = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;
    private SetUpCompleteDeviceListAdapter.InfoIconClickListener infoIconListener;

    public SetUpCompleteDeviceListAdapter(Activity activity) {
        this.activity = activity;
        this.infoIconListener = (InfoIconClickListener) activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Used for airBridge devices. It shows group and location lines built from format string
     * resources and hides the IP line.
     */
    private void showGroupAndLocation(DeviceViewHolder deviceViewHolder, DiscoveredDeviceModel model) {
        deviceViewHolder.groupNameText.setVisibility(View.VISIBLE);
        deviceViewHolder.locationText.setVisibility(View.VISIBLE);
        deviceViewHolder.ipText.setVisibility(View.GONE);
        deviceViewHolder.groupNameText.setText(String.format(activity.getString(R.string.add_group_name), model.getAbGroupName()));
        deviceViewHolder.locationText.setText(String.format(activity.getString(R.string.add_location), model.getLocation()));
    }

    /**
     * Fills the holder's view fields once for a newly inflated row. Name, model, serial and IP
     * start out visible.
     */
    private void bindViews(DeviceViewHolder mHolder, View convertView) {
        mHolder.rowLayout = convertView.findViewById(R.id.mRlDeviceLisRow);
        mHolder.nameText = convertView.findViewById(R.id.mTvDeviceName);
        mHolder.modelText = convertView.findViewById(R.id.mTvDeviceModel);
        mHolder.serialNumberText = convertView.findViewById(R.id.mTvDeviceSerialNumber);
        mHolder.deviceImage = convertView.findViewById(R.id.mIvDeviceImage);
        mHolder.macAddressText = convertView.findViewById(R.id.mTvDeviceMacAddress);
        mHolder.ipText = convertView.findViewById(R.id.mDeviceIp);
        mHolder.tickImage = convertView.findViewById(R.id.mIvDeviceTick);
        mHolder.infoIcon = convertView.findViewById(R.id.ivInfoIcon);
        mHolder.locationText = convertView.findViewById(R.id.mTvDeviceLocation);
        mHolder.groupNameText = convertView.findViewById(R.id.mTvDeviceGroupName);
        mHolder.nameText.setVisibility(View.VISIBLE);
        mHolder.modelText.setVisibility(View.VISIBLE);
        mHolder.serialNumberText.setVisibility(View.VISIBLE);
        mHolder.ipText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns "" for null or empty input. Otherwise it removes every slash, so a value with a
     * leading slash comes back without it.
     */
    private String sanitizeIp(final String _ip) {
        if (_ip != null && !_ip.isEmpty()) {
            if (_ip.contains("/"))
                return _ip.replace("/", "");
        } else {
            return "";
        }
        return _ip;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        // A holder is created on every call but kept only when a new row is inflated. A recycled
        // row uses the holder stored in its tag.
        DeviceViewHolder mHolder = new DeviceViewHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.device_list_row, parent, false);
            bindViews(mHolder, convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (DeviceViewHolder) convertView.getTag();
        }
        DiscoveredDeviceModel model = devices.get(pos);

        String ip = activity.getResources().getString(R.string.ip_withColon) + " " + sanitizeIp(devices.get(pos).getIp());
        mHolder.ipText.setText(ip);


        String serialNumber;
        // A missing or empty serial shows the NA string after the serial label.
        if (model.getSerialNumber() == null || model.getSerialNumber().isEmpty()) {
            serialNumber = activity.getResources().getString(R.string.add_serial) + " " + activity.getResources().getString(R.string.na);
        } else {
            serialNumber = activity.getResources().getString(R.string.add_serial)
                    + " " + devices.get(pos).getSerialNumber();
        }
        mHolder.serialNumberText.setText(serialNumber);

        CommonCodeUtils.displayDeviceImage(activity, devices.get(pos).getDeviceType(), mHolder.deviceImage);
        CommonCodeUtils.displayDeviceModel(activity, devices.get(pos).getModelNumber(), mHolder.modelText);

        CommonCodeUtils.displayDeviceName(activity, mHolder.nameText, devices.get(pos));

        // Tick and IP views are hidden on every bind, which overrides the visibility set in
        // bindViews.
        mHolder.tickImage.setVisibility(View.GONE);
        mHolder.ipText.setVisibility(View.GONE);


        // The info icon needs both meshable flags. Otherwise its listener is cleared as well, so a
        // recycled row cannot fire the click for an earlier device.
        if (model.isMeshable() && model.isAddedDeviceMeshable()) {
            mHolder.infoIcon.setVisibility(View.VISIBLE);
            mHolder.infoIcon.setOnClickListener(v -> onInfoIconClicked(model, v));
        } else {
            mHolder.infoIcon.setVisibility(View.GONE);
            mHolder.infoIcon.setOnClickListener(null);
        }

        // Matches the exact type string. Any other type hides group and location, which matters
        // when a row previously showed an airBridge device.
        if ("airBridge".equals(model.getDeviceType())) {
            showGroupAndLocation(mHolder, model);
        } else {
            mHolder.groupNameText.setVisibility(View.GONE);
            mHolder.locationText.setVisibility(View.GONE);
        }


        String macAddressTextStr;
        // Without a MAC, the line is hidden and its text cleared.
        if ((model.getMacAddress() == null) || (model.getMacAddress().isEmpty())) {
            mHolder.macAddressText.setVisibility(View.GONE);
            macAddressTextStr = "";
        } else {
            mHolder.macAddressText.setVisibility(View.VISIBLE);
            macAddressTextStr = activity.getResources().getString(R.string.mac_address) + ": "
                    + devices.get(pos).getMacAddress();
        }
        mHolder.macAddressText.setText(macAddressTextStr);
        return convertView;
    }

    /**
     * method to update the device list on scan
     *
     * @param newlist list of devices
     */
    public void updateScanData(List<DiscoveredDeviceModel> newlist) {
        // A null list is ignored and the current rows stay. Otherwise the list is copied, so later
        // changes by the caller do not affect the adapter.
        if (newlist != null) {
            devices = new ArrayList<>();
            devices.addAll(newlist);
            notifyDataSetChanged();
        }
    }

    @Override
    public DiscoveredDeviceModel getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getCount() {
        return devices.size();
    }

    /**
     * Forwards only the device's model number to the activity.
     */
    private void onInfoIconClicked(DiscoveredDeviceModel model, View v) {
        infoIconListener.onInfoIconClickListener(model.getModelNumber());
    }

    class DeviceViewHolder {
        RelativeLayout rowLayout;
        TextView nameText;
        TextView serialNumberText;
        TextView modelText;
        ImageView tickImage;
        ImageView deviceImage;
        TextView macAddressText;
        TextView ipText;
        ImageView infoIcon;
        TextView locationText, groupNameText;
    }

    /**
     * Implemented by the hosting activity to receive the model number of the device whose info
     * icon was tapped.
     */
    public interface InfoIconClickListener {
        void onInfoIconClickListener(String modelNumber);
    }
}
