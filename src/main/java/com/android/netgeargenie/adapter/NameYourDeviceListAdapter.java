/*
 * Lets the user rename a list of discovered devices, and enables an action button only while every
 * name is valid. The constructor copies the incoming models into deviceList and then builds
 * originalDevices as a second list over those same model objects, so a change made through either
 * list shows in both. getView binds one recycled row per device and attaches a fresh TextWatcher
 * to its name field. Each edit validates the typed name, stores the name and its validity on the
 * model, then re-checks all models to toggle the button. getAllData hands back the edited models.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows discovered devices in a list so that the user can rename them.
 */

@SuppressWarnings({"unused"})
public class NameYourDeviceListAdapter extends BaseAdapter {

    // Holds the same model objects as deviceList, because the ArrayList copy constructor copies
    // references only; the watchers write names and validity here, and getAllData returns it.
    private  ArrayList<DiscoveredDeviceModel> originalDevices;
    String logTag = NameYourDeviceListAdapter.class.getSimpleName();
    private Activity activity;
    private LayoutInflater inflater;
    private Button actionButton;
    // Forwarded unchanged to the name validation on every edit.
    private boolean maxLimitUpdated;
    private ArrayList<DiscoveredDeviceModel> deviceList = new ArrayList<>();

    /**
     * This method is used for NameYourDeviceList adapter to inflate all the device in list view
     *
     * @param a        Active instance.
     * @param itemList List of devices need to show in list view
     * @param btn      This button will be used to disable/enable acc to device name.
     * @param maxLimitUpdated passed on to the device name validation
     */
    public NameYourDeviceListAdapter(Activity a, List<DiscoveredDeviceModel> itemList, Button btn, Boolean maxLimitUpdated) {
        activity = a;
        actionButton = btn;
        // activity must already be set here, because setDevices posts notifyDataSetChanged through
        // it.
        setDevices(itemList);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Built after setDevices so that it wraps the fresh copies and not the caller's models.
        originalDevices = new ArrayList<>(this.deviceList);
        this.maxLimitUpdated = maxLimitUpdated;
    }

    /**
     * This method will validate the entered names for all views
     *
     * @return true if every device has a valid name
     */
    private boolean allNamesValid(ArrayList<DiscoveredDeviceModel> originalDevices) {
        // An empty list passes, so the button is enabled when there are no devices.
        for (int i = 0; i < originalDevices.size(); i++) {
            if (!originalDevices.get(i).isValidName()) return false;
        }
        return true;
    }

    /**
     * This method is used for setting all the device in adapter list
     *
     * @param itemList List of devices need to show in list view
     */
    private void setDevices(List<DiscoveredDeviceModel> itemList) {
        // Replaced with a new list even for null input, so a null itemList yields an empty adapter
        // instead of a null field.
        deviceList = new ArrayList<>();
        if (itemList == null) {
            return;
        }

        for (int i = 0; i < itemList.size(); i++) {
            // Each field is copied into a new model, so edits never reach the caller's objects.
            DiscoveredDeviceModel deviceModel = new DiscoveredDeviceModel();
            deviceModel.setSerialNumber(itemList.get(i).getSerialNumber());
            deviceModel.setFirmwareVersion(itemList.get(i).getFirmwareVersion());
            deviceModel.setModelNumber(itemList.get(i).getModelNumber());
            deviceModel.setDeviceType(itemList.get(i).getDeviceType());
            deviceModel.setName(itemList.get(i).getName());
            deviceModel.setIp(itemList.get(i).getIp());
            deviceModel.setDeviceMacAddress(itemList.get(i).getDeviceMacAddress());
            deviceModel.setDeviceId(itemList.get(i).getDeviceId());

            this.deviceList.add(deviceModel);
        }
        // Posted to the UI thread because BaseAdapter change notifications must run there.
        activity.runOnUiThread(this::notifyDataSetChanged);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        DeviceRowHolder holder;
        View componentListView = convertView;
        // A null convertView means a new row: inflate it once and cache its child views in a
        // holder kept as the view tag.
        if (componentListView == null) {
            holder = new DeviceRowHolder();
            componentListView = inflater.inflate(R.layout.name_your_device_list_item, null);
            holder.nameInput = componentListView.findViewById(R.id.device_name_et);
            holder.modelText = componentListView.findViewById(R.id.mTvDeviceModel);
            holder.serialText = componentListView.findViewById(R.id.device_serial);
            holder.ipText = componentListView.findViewById(R.id.mDeviceIp);
            holder.macAddressText = componentListView.findViewById(R.id.macAddressText);
            holder.deviceImage = componentListView.findViewById(R.id.mIvDeviceImage);
            holder.nameLayout=componentListView.findViewById(R.id.added_device_name_tv);
            componentListView.setTag(holder);
        } else {
            holder = (DeviceRowHolder) componentListView.getTag();
        }

        // The watcher reads holder.position when the user types, so a recycled row always writes
        // into the device it currently shows.
        holder.position = position;

        String deviceType = deviceList.get(position).getDeviceType();
        // Both "SWITCH" and "SW" map to the switch image, case-insensitively; any type not listed,
        // such as "AP", falls through to the ap_white image.
        if (deviceType.equalsIgnoreCase("SWITCH") || deviceType.equalsIgnoreCase("SW")) {
            holder.deviceImage.setImageResource(R.drawable.switch_white);
        } else if (deviceType.equalsIgnoreCase("ORBI")) {
            holder.deviceImage.setImageResource(R.drawable.orbipro_white);
        } else if (deviceType.equalsIgnoreCase("BR")) {
            holder.deviceImage.setImageResource(R.drawable.br_white);
        } else if (deviceType.equalsIgnoreCase("PR")) {
            holder.deviceImage.setImageResource(R.drawable.pr_device);
        } else {
            holder.deviceImage.setImageResource(R.drawable.ap_white);
        }

        // All spaces are removed, so "Office Switch" becomes "OfficeSwitch", and the cleaned name
        // is written back to the model.
        String mDeviceName = deviceList.get(holder.position).getName();
        if (mDeviceName.contains(" ")) {
            mDeviceName = mDeviceName.replace(" ", "");
        }
        // The previous watcher is removed before setText; otherwise setting the text in code would
        // run validation and overwrite the model's name and validity.
        if (holder.nameWatcher != null) {
            holder.nameInput.removeTextChangedListener(holder.nameWatcher);
        }
        holder.nameInput.setText(mDeviceName.trim());
        deviceList.get(holder.position).setName(mDeviceName.trim());
        DeviceRowHolder finalHolder = holder;


        holder.nameWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Passes the name saved on the model as it was before this edit, and the device
                // type; the validator receives the name layout, field and button along with them.
                boolean isValidDeviceName = CustomDialogUtils.isValidDeviceNameWithUpdatedMaxLimit(
                        activity,
                        CommonCodeUtils.getText(finalHolder.nameInput).trim(),
                        finalHolder.nameLayout,
                        finalHolder.nameInput,
                        originalDevices.get(finalHolder.position).getDeviceType(),
                        actionButton,
                        originalDevices.get(finalHolder.position).getName(),
                        false,
                        maxLimitUpdated);
                // Validity is stored per device so that allNamesValid can decide the button from
                // every row, not just the edited one.
                originalDevices.get(finalHolder.position).setValidName(isValidDeviceName);
                // Saves the raw editable text, untrimmed, even though the trimmed text was
                // validated.
                originalDevices.get(finalHolder.position).setName(editable.toString());
                CustomDialogUtils.enableDisableButton(allNamesValid(originalDevices), actionButton);
            }
        };
        holder.nameInput.addTextChangedListener(holder.nameWatcher);

        String serialNo = activity.getResources().getString(R.string.add_serial) + " " + deviceList.get(position).getSerialNumber();
        holder.serialText.setText(serialNo);

        if (!TextUtils.isEmpty(deviceList.get(position).getIp())) {
            String deviceIp = activity.getResources().getString(R.string.discover_ipAddress) + " " + deviceList.get(position).getIp();
            holder.ipText.setText(deviceIp);
        } else {
            // With no IP the label is followed by two spaces and the not-yet-connected text.
            String notIpAddr = activity.getResources().getString(R.string.discover_ipAddress) + "  " + activity.getResources().getString(R.string.notYetConnected);
            holder.ipText.setText(notIpAddr);
        }
        String title = activity.getResources().getString(R.string.model) + ": " + deviceList.get(position).getModelNumber();
        holder.modelText.setText(title);
        String macAddressText = "";
        // With no MAC the view is hidden and its text reset to "", so a recycled row shows no
        // stale address.
        if (!TextUtils.isEmpty(deviceList.get(position).getMacAddress())) {
            holder.macAddressText.setVisibility(View.VISIBLE);
            macAddressText = activity.getResources().getString(R.string.mac_address) + ": " + deviceList.get(position).getMacAddress();
        } else {
            holder.macAddressText.setVisibility(View.GONE);
        }

        holder.macAddressText.setText(macAddressText);

        return componentListView;
    }

    public DiscoveredDeviceModel getItem(int position) {
        return deviceList.get(position);
    }

    // Returns the shared list holding the edited names and validity flags.
    public List<DiscoveredDeviceModel> getAllData() {
        if (originalDevices != null) {
            return originalDevices;
        }
        return null;
    }

    public int getCount() {
        return deviceList.size();
    }

    public long getItemId(int position) {
        return position;
    }


    // Per-row cache of child views, plus the row's current watcher so it can be detached on reuse.
    class DeviceRowHolder {
        TextInputLayout nameLayout;
        TextInputEditText nameInput;
        TextView modelText;
        TextView serialText;
        TextView ipText;
        TextView macAddressText;
        ImageView deviceImage;
        TextWatcher nameWatcher;
        int position;
    }
}
