package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom adapter to populate list of discovered devices
 */
public class DiscoveredDeviceListAdapter extends BaseAdapter {

    private final String logTag = DiscoveredDeviceListAdapter.class.getSimpleName();

    private Activity activity;

    private LayoutInflater inflater;

    /**
     * Only the value 1 shows MAC addresses. Any other value hides them.
     */
    private int displayMode;
    private List<DiscoveredDeviceModel> devices = new ArrayList<>();

    /**
     * view holder caching the views of a list row
     */
    class DeviceViewHolder {
        private final TextView deviceName;
        private final TextView deviceModel;
        private final TextView serialNumber;
        private final TextView ipAddress;
        private final TextView macAddress;
        private final ImageView deviceImage;
        private final ImageView tickIcon;
        private final TextView limitedSupportLabel;

        /**
         * initialize and set visibility of view which are visible to user
         *
         * @param v the View
         */
        DeviceViewHolder(View v) {
            deviceName = v.findViewById(R.id.mTvDeviceName);
            deviceModel = v.findViewById(R.id.mTvDeviceModel);
            serialNumber = v.findViewById(R.id.mTvDeviceSerialNumber);
            deviceImage = v.findViewById(R.id.mIvDeviceImage);
            ipAddress = v.findViewById(R.id.mDeviceIp);
            limitedSupportLabel = v.findViewById(R.id.locally_managed);
            tickIcon = v.findViewById(R.id.mIvDeviceTick);
            macAddress = v.findViewById(R.id.mTvDeviceMacAddress);
            deviceName.setVisibility(View.VISIBLE);
            deviceModel.setVisibility(View.VISIBLE);
            serialNumber.setVisibility(View.VISIBLE);
            ipAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Constructor Initializing Application context
     *
     * @param activity    Activity instance
     * @param displayMode set to 1 to Display MAC Address
     */
    public DiscoveredDeviceListAdapter(Activity activity, int displayMode) {
        // If this fails, it is only logged, and inflater stays null for getView.
        try {
            this.activity = activity;
            this.displayMode = displayMode;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
    }

    /**
     * binds data at position from dataset to view and returns view
     *
     * @param position    position from dataset
     * @param convertView reuse View from the item in dataset
     * @param parent      Creating a view for the item in dataset
     * @return view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DeviceViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.device_list_row, parent, false);
            holder = new DeviceViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }

        String modelNumber = devices.get(position).getModelNumber();
        //Display info in list
        setIpDisplayText(activity.getResources().getString(R.string.ip_withColon) + " " + stripSlashes(devices.get(position).getIp()), holder, modelNumber);
        // A null or empty serial shows the "not available" string after the label.
        String serialNo = "";
        if (devices.get(position).getSerialNumber() != null && !devices.get(position).getSerialNumber().isEmpty()) {
            serialNo = activity.getResources().getString(R.string.add_serial) + " " + devices.get(position).getSerialNumber();
        } else {
            serialNo = activity.getResources().getString(R.string.add_serial) + " " + activity.getResources().getString(R.string.na);
        }
        holder.serialNumber.setText(serialNo);
        CommonCodeUtils.displayDeviceImage(activity, devices.get(position).getDeviceType(), holder.deviceImage);
        CommonCodeUtils.displayDeviceModel(activity, devices.get(position).getModelNumber(), holder.deviceModel);
        CommonCodeUtils.displayDeviceName(activity, holder.deviceName, devices.get(position));
        String macAddress = "";
        // The MAC is shown only with displayMode 1 and a non-null address. Otherwise the view is
        // hidden.
        if (devices.get(position).getMacAddress() != null && 1 == displayMode) {
            holder.macAddress.setVisibility(View.VISIBLE);
            String formattedMac = NetgearUtils.getFormattedMacAddress(devices.get(position).getMacAddress());
            // Writes the formatted MAC back into the shared model. Later binds reformat that
            // value, and callers of getDiscoveredDeviceList see it too.
            devices.get(position).setMacAddress(formattedMac);

            macAddress = activity.getResources().getString(R.string.mac_address) + ": " + devices.get(position).getMacAddress();
        } else {
            holder.macAddress.setVisibility(View.GONE);
        }
        // Always set, empty when hidden, so a recycled row never keeps the previous device's MAC.
        holder.macAddress.setText(macAddress);
        String rightIcon = devices.get(position).getRightIcon();
        NetgearUtils.showLog(logTag, "rightIcon: " + rightIcon + "Position: " + position);
        // rightIcon must not be null. Only "device_selected", in any case, shows the checked
        // image.
        if (rightIcon.equalsIgnoreCase("device_selected")) {
            holder.tickIcon.setImageResource(R.drawable.checked);
        } else {
            holder.tickIcon.setImageResource(R.drawable.unchecked);
        }
        // Both branches set visibility and text, so recycled rows do not carry the label over.
        if (devices.get(position).isLMDevice()) {
            holder.limitedSupportLabel.setVisibility(View.VISIBLE);
            holder.limitedSupportLabel.setText(R.string.limited_support);
        } else {
            holder.limitedSupportLabel.setVisibility(View.GONE);
            holder.limitedSupportLabel.setText("");
        }
        return convertView;
    }

    /**
     * empty the devices array list with new object and notify adapter
     */
    public void reinitializeDeviceList() {
        // A new list instance is used, so a list already returned by getDiscoveredDeviceList keeps
        // its old contents.
        devices = new ArrayList<>();
        devices.clear();
        notifyDataSetChanged();
    }

    /**
     * add new object into devices and notify
     *
     * @param discoverDeviceListResponse array list of type DiscoveredDeviceModel
     */
    public void updateScanData(List<DiscoveredDeviceModel> discoverDeviceListResponse) {
        // Copies into a fresh list, so later changes to the caller's list do not affect the
        // adapter. The model objects themselves are shared.
        devices = new ArrayList<>();
        devices.addAll(discoverDeviceListResponse);
        notifyDataSetChanged();
    }

    /**
     * returns the total size of the dataset(list) available for the adapter
     *
     * @return total size of the dataset(list)
     */
    @Override
    public int getCount() {
        return devices.size();
    }

    /**
     * returns the item at the given position in the dataset(list) available for the adapter
     *
     * @return item at position
     */
    @Override
    public DiscoveredDeviceModel getItem(int position) {
        return devices.get(position);
    }

    /**
     * returns the position as the item id
     *
     * @return item position
     */
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list is replaced.
        return position;
    }

    /**
     * returns object of type List<DiscoveredDeviceModel>
     *
     * @return object of type List<DiscoveredDeviceModel>
     */
    public List<DiscoveredDeviceModel> getDiscoveredDeviceList() {
        // Returns the live list, including MAC values reformatted during binding.
        return devices;
    }

    /**
     * set text for the ip display
     *
     * @param ipText      ip text to display
     * @param holder      row view holder
     * @param modelNumber product model number
     */
    private void setIpDisplayText(String ipText, DeviceViewHolder holder, String modelNumber) {
        // Equal only when no IP was present. stripSlashes returned "", and trim drops the joining
        // space, leaving the label alone. For WAC540 and WAC564 that case shows the "discovered
        // wirelessly" text instead.
        if (activity.getResources().getString(R.string.ip_withColon).equalsIgnoreCase(ipText.trim())) {
            if ("WAC540".equalsIgnoreCase(modelNumber) || "WAC564".equalsIgnoreCase(modelNumber)) {
                holder.ipAddress.setText(activity.getString(R.string.discovered_wirelessly));
            } else {
                holder.ipAddress.setText(ipText);
            }
        } else {
            holder.ipAddress.setText(ipText);
        }
    }

    private String stripSlashes(String ipAddess) {

        if (ipAddess != null && !ipAddess.isEmpty()) {
            if (ipAddess.contains("/")) {
                ipAddess = ipAddess.replace("/", "");

            }
            return ipAddess;
        }
        return "";
    }
}
