package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom adapter to populate list of discovered devices
 */
public class IntroScanDevicesAdapter extends BaseAdapter {

    private String logTag = IntroScanDevicesAdapter.class.getSimpleName();

    private Activity activity;

    private LayoutInflater inflater;

    /**
     * Merged across scans by updateScanData rather than replaced.
     */
    private ArrayList<DiscoveredDeviceModel> devices = new ArrayList<>();

    /**
     * view holder caching the views of a list row
     */
    class ScanDeviceViewHolder {

        private TextView nameView;

        TextView modelView;

        TextView serialView;

        private ImageView imageView;

        TextView ipView;

        ScanDeviceViewHolder(View v) {
            nameView = v.findViewById(R.id.mTvDeviceName);

            modelView = v.findViewById(R.id.mTvDeviceModel);

            serialView = v.findViewById(R.id.mTvDeviceSerialNumber);

            imageView = v.findViewById(R.id.mIvDeviceImage);

            ipView = v.findViewById(R.id.mDeviceIp);

            // Not kept in the holder, because this list never shows a selection tick.
            ImageView tickView = v.findViewById(R.id.mIvDeviceTick);

            nameView.setVisibility(View.VISIBLE);
            modelView.setVisibility(View.VISIBLE);
            serialView.setVisibility(View.VISIBLE);
            ipView.setVisibility(View.VISIBLE);

            tickView.setVisibility(View.GONE);
        }
    }

    /**
     * Constructor Initializing Application context
     *
     * @param activity Activity instance
     */
    public IntroScanDevicesAdapter(Activity activity) {
        try {
            this.activity = activity;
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

        ScanDeviceViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.device_list_row, parent, false);
            holder = new ScanDeviceViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ScanDeviceViewHolder) convertView.getTag();
        }

        //Display info in list
        String string = activity.getResources().getString(R.string.ip_withColon) + " " + stripSlashes(devices.get(position).getIp());
        // With no IP, the row shows just the label followed by a space.
        holder.ipView.setText(string);
        String serialText = "";
        if (devices.get(position).getSerialNumber() != null && !devices.get(position).getSerialNumber().isEmpty()) {
            serialText = this.activity.getResources().getString(R.string.add_serial) + " " + devices.get(position).getSerialNumber();
        } else {
            serialText = this.activity.getResources().getString(R.string.add_serial) + " " + this.activity.getResources().getString(R.string.na);
        }
        holder.serialView.setText(serialText);
        // An empty or null type returns early with the image cleared.
        setDeviceTypeIcon(devices.get(position).getDeviceType(), holder.imageView);

        CommonCodeUtils.displayDeviceModel(activity, devices.get(position).getModelNumber(), holder.modelView);
        CommonCodeUtils.displayDeviceName(activity, holder.nameView, devices.get(position));
        return convertView;
    }

    /**
     * Adds or replaces the discovered devices after scanning
     *
     * @param discoverDeviceListResponse Discovered Device List
     */
    public void updateScanData(List<DiscoveredDeviceModel> discoverDeviceListResponse) {
        // Merges instead of replacing. A device matching an existing one by serial or MAC replaces
        // it in place and keeps its position and selection. Others are appended. Null entries are
        // skipped, and the list itself must not be null.
        NetgearUtils.showLog(logTag, " Update Scan Data ");
        for (int index = 0; index < discoverDeviceListResponse.size(); index++) {
            DiscoveredDeviceModel device = discoverDeviceListResponse.get(index);
            if (device != null) {
                int oldDeviceIndex = findDuplicateIndex(device);
                boolean isDupDiscover = (oldDeviceIndex >= 0);

                NetgearUtils.showLog(logTag, " Is Device Already Present : " + isDupDiscover);
                addOrReplaceDevice(isDupDiscover, device, oldDeviceIndex);
            }
        }
        // Rebuilt as a new ArrayList instance with the same order before notifying.
        ArrayList<DiscoveredDeviceModel> tmp = new ArrayList<>(devices);
        devices = new ArrayList<>();
        devices.addAll(tmp);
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
        return position;
    }

    /**
     * set device type image is the list
     *
     * @param deviceType type of the device
     * @param imageView  circular image view
     */
    private void setDeviceTypeIcon(String deviceType, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(deviceType)) {
            imageView.setImageDrawable(null);
            return;
        }

        // Cleared first. AP and Bonjour share one icon, and any unrecognized type gets the switch
        // icon.
        imageView.setImageDrawable(null);
        if (deviceType.equalsIgnoreCase("AP") || deviceType.equalsIgnoreCase("Bonjour")) {
            imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ap_wifi));

        } else if (deviceType.equalsIgnoreCase("ORBI")) {
            imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.orbi_gradient));
        } else if (deviceType.equalsIgnoreCase("BR")) {
            imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.br_gradient));
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.switch_gradient));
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

    /**
     * Returns index of the duplicate device based on mac address or serial no
     *
     * @param device Device brodcast
     * @return duplicate Device index
     */
    private int findDuplicateIndex(DiscoveredDeviceModel device) {
        // -1 means no match. The first matching index wins.
        int existingDeviceIndex = -1;
        if (devices != null && !devices.isEmpty()) {
            for (int element = 0; element < devices.size(); element++) {
                if (isSameDevice(device, devices.get(element))) {
                    existingDeviceIndex = element;
                    NetgearUtils.showLog(logTag, "Already added by serial no");
                    break;
                }
            }
        }
        return existingDeviceIndex;
    }

    /**
     * Adds or replaces a device
     *
     * @param isDuplicateDevice True is duplicate
     * @param deviceModel       DiscoveredDeviceModel
     * @param index             Duplicate index if not present, it will be -1
     */

    private void addOrReplaceDevice(boolean isDuplicateDevice, DiscoveredDeviceModel deviceModel, int index) {
        if (!isDuplicateDevice) {
            NetgearUtils.showLog(logTag, "Device added in list: " + deviceModel.getDeviceMacAddress());
            // Newly found devices always start unselected.
            deviceModel.setRightIcon("device_unselected");
            devices.add(deviceModel);
        } else {
            // The replacement keeps the selection state of the entry it overwrites.
            deviceModel.setRightIcon(devices.get(index).getRightIcon());
            devices.set(index, deviceModel);
        }
    }

    /**
     * Compares the serial No (unless the device is a switch v10) or the Mac address
     * to prevent duplicate addition in List
     *
     * @param deviceModel1 DiscoveredDeviceModel1
     * @param deviceModel2 DiscoveredDeviceModel2
     * @return True if it is same/duplicate device
     */
    private boolean isSameDevice(DiscoveredDeviceModel deviceModel1, DiscoveredDeviceModel deviceModel2) {

        // Serials are compared, ignoring case, only when the new device's isSWitchV10() is null.
        // Otherwise only the MAC comparison can match.
        return (deviceModel1.isSWitchV10() == null && deviceModel2.getSerialNumber() != null
                && deviceModel2.getSerialNumber().equalsIgnoreCase(deviceModel1.getSerialNumber()))
                || (hasSameMacAddress(deviceModel1, deviceModel2));
    }

    /**
     * Both addresses go through getMACString before the case-insensitive compare. An empty MAC
     * never matches, so two devices without a MAC do not count as the same device.
     */
    private boolean hasSameMacAddress(DiscoveredDeviceModel deviceModel1, DiscoveredDeviceModel deviceModel2) {
        String oldDeviceMacAddress = "";
        if (deviceModel2.getDeviceMacAddress() != null) {
            oldDeviceMacAddress = NetgearUtils.getMACString(deviceModel2.getDeviceMacAddress());
        }
        String deviceMacAddress = "";
        if (deviceModel1.getDeviceMacAddress() != null) {
            deviceMacAddress = NetgearUtils.getMACString(deviceModel1.getDeviceMacAddress());
        }
        return !TextUtils.isEmpty(deviceMacAddress) && oldDeviceMacAddress.equalsIgnoreCase(deviceMacAddress);
    }
}
