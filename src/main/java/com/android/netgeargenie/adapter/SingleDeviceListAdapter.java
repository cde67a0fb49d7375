package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.SupportActivity;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no row state of its own beyond the device list reference and the switch-model list. Each
 * bind recomputes a row's look from its model, so every view a bind may change has to be set again
 * for rows recycled from another position.
 */
public class SingleDeviceListAdapter extends
        RecyclerView.Adapter<SingleDeviceListAdapter.DeviceViewHolder> {
    private final String logTag = SingleDeviceListAdapter.class.getSimpleName();
    /**
     * The caller's list, read by position; it may be null, in which case getItemCount reports zero
     * and no row is bound.
     */
    private List<GetDeviceListModel> devices;
    /**
     * Only tested with instanceof before a troubleshoot dialog opens, then passed to the dialog as
     * its host.
     */
    private BaseFragment fragment;
    private final Activity activity;
    /**
     * Device models that may show the capable tag; loaded once in the constructor and not reloaded
     * by updateDeviceList.
     */
    private List<String> smartProSwitchList;
    /**
     * Called on every row tap with no null check, so the constructor must receive a non-null
     * listener.
     */
    private OnItemClick itemClickListener;

    /**
     * Keeps the arguments as given; the data manager is used only here, to read the switch-model
     * list.
     */
    public SingleDeviceListAdapter(final Activity activity, final List<GetDeviceListModel> devices, final BaseFragment fragment, final OnItemClick itemClickListener, final DataManager dataManager) {
        this.activity = activity;
        this.devices = devices;
        this.fragment = fragment;
        this.itemClickListener = itemClickListener;
        smartProSwitchList = NetgearUtils.getSmartProSwitchList(dataManager);
    }

    /**
     * Replaces the list reference without copying it and redraws every row, so later changes the
     * caller makes to that list show up on the next bind.
     */
    public void updateDeviceList(final List<GetDeviceListModel> devices) {
        this.devices = devices;
        NetgearUtils.showLog(logTag, "Update called");
        notifyDataSetChanged();
    }


    @Override
    @NonNull
    public DeviceViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int i) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // view-type argument is ignored, so every row uses the same layout.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.devices_fragment_list_item, parent, false);
        return new DeviceViewHolder(itemView);
    }

    /**
     * The view argument is unused; only the bound model reaches the listener.
     */
    private void notifyItemClick(final GetDeviceListModel device, final View view) {
        itemClickListener.onItemClick(device);
    }

    /**
     * set troubleshoot click listener
     *
     * @param llTroubleShoot
     */
    private void setTroubleShootClickListener(final LinearLayout llTroubleShoot, final GetDeviceListModel device) {
        // The lambda captures the model from this bind, and each bind installs a new listener, so
        // a recycled row reports the device it now shows.
        llTroubleShoot.setOnClickListener((View view) -> {
            onNeedHelpClick(device, view);
        });
    }

    /**
     * troubleshoot layout click listener
     *
     * @param device
     * @param view
     */
    private void onNeedHelpClick(final GetDeviceListModel device, final View view) {
        final int permissionType = NetgearUtils.getUserPermissionType(activity, true, false);
        if (permissionType == 1 || permissionType == 3) { //show the troubleshoot only for permission types 1 and 3
            showTroubleShootDialog(device);
        }
    }

    /**
     * Open trouble shoot dialog on the basis of the status of the device
     *
     * @param device selected device
     */
    private void showTroubleShootDialog(final GetDeviceListModel device) {
        // Nothing opens unless the host fragment is a SingleDeviceList; from any other fragment
        // the tap has no effect.
        if (fragment instanceof SingleDeviceList) {
            // Status 9 or 7 opens the mode dialog, which needs type, firmware and device id; 17
            // and 34 show a fixed alert with the matching power message; every other status falls
            // to the generic dialog keyed by device name.
            if (device.getPriStatus() == 9 || device.getPriStatus() == 7) {
                CustomDialogUtils.openTroubleShootInsightModeDialog(device.getDeviceType(), device.getFirmwareVersion(), activity, fragment, device.getDeviceId());
            } else if (device.getPriStatus() == 17) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.troubleshoot_label), activity.getResources().getString(R.string.device_status_power_source_at), activity.getResources().getString(R.string.ok_caps), null, true);
            } else if (device.getPriStatus() == 34) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.troubleshoot_label), activity.getResources().getString(R.string.device_status_connected_802_3_at_only_poe_msg),
                        activity.getResources().getString(R.string.ok_caps), null, true);
            } else {
                CustomDialogUtils.openTroubleShootDialog(device.getDeviceName(), activity, fragment);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final DeviceViewHolder holder, final int position) {
        // Matches getItemCount, which reports zero rows for a null list, so binds are not
        // requested in that case.
        if (devices != null) {
            // Compares the position with the size of the current list, so swapping lists through
            // updateDeviceList moves the divider to the new last row.
            bindLastItemView(holder, position);
            final GetDeviceListModel deviceDetails = devices.get(position);
            if (deviceDetails.getDeviceName() != null) {
                holder.deviceNameText.setText(deviceDetails.getDeviceName());
            }
            bindCustomGroup(holder, deviceDetails);
            // Stores the row position on the tag view as an Integer.
            holder.insightCapableText.setTag(Integer.valueOf(position));
            // Sets image, MAC, model, status and IP; through bindIpAddress it can rewrite the
            // model's stored IP settings in place.
            bindDeviceDetails(holder, deviceDetails);
            setTroubleShootClickListener(holder.troubleShootLayout, deviceDetails);
            // Runs after the status binding; the remote-management check below can still hide the
            // tag shown here, so that check must stay after this call.
            updateSwitchIconVisibility(holder, deviceDetails);


            // Enable/Disable insight icon and unmonitored tag
            if ("0".equalsIgnoreCase(deviceDetails.getRemoteMgmtSt()) || "2".equalsIgnoreCase(deviceDetails.getRemoteMgmtSt())) {
                // Remote-management status "0" or "2" overrides the switch tag: the tag is hidden
                // and the unmonitored label shown, so a listed switch with status "2" ends with no
                // tag.
                if (holder.insightCapableText.getVisibility() == View.VISIBLE) holder.insightCapableText.setVisibility(View.GONE);
                holder.unmonitoredText.setVisibility(View.VISIBLE);
            } else {
                holder.unmonitoredText.setVisibility(View.GONE);
            }
            // Sets the label again from the same test, so its final visibility depends only on the
            // remote-management status.
            holder.unmonitoredText.setVisibility("0".equalsIgnoreCase(deviceDetails.getRemoteMgmtSt()) || "2".equalsIgnoreCase(deviceDetails.getRemoteMgmtSt()) ? View.VISIBLE : View.GONE);

            /* Handle device item click */
            holder.listItemLayout.setOnClickListener((View view) -> notifyItemClick(deviceDetails, view));
            // Help taps ignore the device; every row opens the same support page.
            holder.needHelpLayout.setOnClickListener((View view) -> {
                openHelpPage(view);
            });
        }
    }

    /**
     * Shows the tag only when three tests pass: the type is SW or SWITCH in any case, priStatus is
     * 15 or 2 or deviceStatus is 2, and the model is in the switch-model list. For example, an SW
     * with priStatus 1, deviceStatus 2 and a listed model shows it. Any failed test sets GONE,
     * which resets recycled rows; getDeviceType must be non-null.
     */
    private void updateSwitchIconVisibility(@NonNull DeviceViewHolder holder, GetDeviceListModel deviceDetails) {
        if (deviceDetails.getDeviceType().equalsIgnoreCase("SW") || deviceDetails.getDeviceType().equalsIgnoreCase("SWITCH")) {
            if (deviceDetails.getPriStatus() == 15 || deviceDetails.getPriStatus() == 2 || deviceDetails.getDeviceStatus() == 2) {
                if (smartProSwitchList.contains(deviceDetails.getDeviceModel())) holder.insightCapableText.setVisibility(View.VISIBLE);
                else holder.insightCapableText.setVisibility(View.GONE);
            } else holder.insightCapableText.setVisibility(View.GONE);
        } else {
            holder.insightCapableText.setVisibility(View.GONE);
        }
    }

    private void bindCustomGroup(@NonNull DeviceViewHolder holder, GetDeviceListModel deviceDetails) {
        // A null or empty group id hides the label; otherwise the device_group format string
        // receives the group name.
        if (TextUtils.isEmpty(deviceDetails.getCustomGroupId())) {
            holder.customGroupText.setVisibility(View.GONE);
        } else {
            holder.customGroupText.setVisibility(View.VISIBLE);
            holder.customGroupText.setText(String.format(activity.getResources().getString(R.string.device_group), deviceDetails.getGroupName()));
        }
    }

    private void openHelpPage(View v) {
        // The page address travels as an extra under the key the support screen reads; the view
        // argument is unused.
        final Intent intent = new Intent(activity, SupportActivity.class);
        intent.putExtra("device_dashboard_help_icon_url_key", "https://support.example/000065137/");
        //Start the new page
        activity.startActivity(intent);
    }

    private void bindDeviceDetails(final DeviceViewHolder holder, final GetDeviceListModel deviceDetails) {
        // The image is loaded by model name through the shared image-control singleton.
        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, deviceDetails.getDeviceModel(), holder.deviceImage);
        // Width and height are stored as integer dp values and converted to pixels for the screen
        // density before use.
        int width = activity.getResources().getInteger(R.integer.device_width_on_device_list);
        int height = activity.getResources().getInteger(R.integer.device_height_on_device_list);
        width = NetgearUtils.convertDpToPixel(width, activity);
        height = NetgearUtils.convertDpToPixel(height, activity);
        // The fresh params carry only width and height and replace whatever params the layout gave
        // the image, including any RelativeLayout positioning rules.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        holder.deviceImage.setLayoutParams(layoutParams);
        bindStatusViews(holder.ipAddressText, holder.statusText, deviceDetails, holder);
        //Device Mac Address
        if (!TextUtils.isEmpty(deviceDetails.getMacAddress()) && holder.macAddressText != null) {
            // N/A is shown both when the raw MAC is empty and when formatting yields empty text;
            // the null checks on the view cover layouts without that field.
            final String macAddress = NetgearUtils.getFormattedMacAddress(deviceDetails.getMacAddress());
            if (!TextUtils.isEmpty(macAddress))
                holder.macAddressText.setText(macAddress);
            else
                holder.macAddressText.setText(activity.getResources().getString(R.string.na));
        } else {
            if (holder.macAddressText != null) holder.macAddressText.setText(activity.getResources().getString(R.string.na));
        }

        // A null model string leaves the model text as it was.
        if (deviceDetails.getDeviceModel() != null) {
            if (holder.deviceModelText != null) {
                holder.deviceModelText.setText(deviceDetails.getDeviceModel());
            }
        }

        if ("MHS".equals(deviceDetails.getDeviceType())) {
            //In MHS no arrow to display
            holder.modeArrowImage.setVisibility(View.INVISIBLE);
        }
        // Mesh mode "1" or "2" counts as enabled, which only decides whether bindIpAddress hides
        // the limited-support views.
        bindIpAddress(holder, deviceDetails.getPriStatus(), deviceDetails, isMeshModeEnabled(deviceDetails.getMeshMode()));
    }

    /**
     * Receives holder.ipAddressText and holder.statusText as its two TextViews, so writes through
     * holder.statusText below change the same view as deviceStatusTextView.
     */
    private void bindStatusViews(final TextView deviceIpAddressTextView, final TextView deviceStatusTextView, final GetDeviceListModel deviceDetails, final DeviceViewHolder holder) {
        // Resets colour and visibilities first because rows are recycled; each case below changes
        // only what differs from these defaults.
        deviceStatusTextView.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        deviceStatusTextView.setVisibility(View.VISIBLE);
        holder.deviceStatusLayout.setVisibility(View.VISIBLE);
        deviceIpAddressTextView.setVisibility(View.GONE);
        holder.troubleShootLayout.setVisibility(View.GONE); //Hiding the trouble shoot layout by default, we need to show it on needed basis
        holder.needHelpLayout.setVisibility(View.GONE); //Hiding the Need help layout by default, we need to show it on needed basis
        // Remote-management status "0" or "2" wins over every priStatus: a red dot and no status
        // text.
        if ("0".equalsIgnoreCase(deviceDetails.getRemoteMgmtSt()) || "2".equalsIgnoreCase(deviceDetails.getRemoteMgmtSt())) {
            holder.statusDotImage.setImageResource(R.drawable.red_dot_new);
            deviceStatusTextView.setVisibility(View.GONE);
        } else {
            // Each priStatus picks dot, text and colour; codes not listed keep only the resets
            // made above.
            switch (deviceDetails.getPriStatus()) {
                // Status 1 goes through showConnectedStatus so a degraded health status can swap
                // the text.
                case 1:
                    showConnectedStatus(holder.statusDotImage, deviceStatusTextView, deviceDetails);
                    break;
                // 16 shows a green dot with empty text.
                case 16:
                    holder.statusDotImage.setImageResource(R.drawable.greendot_new);
                    deviceStatusTextView.setText("");
                    break;

                // 3, 42 and 41 also show the need-help area.
                case 3:
                    holder.statusDotImage.setImageResource(R.drawable.bluesh_gray);
                    deviceStatusTextView.setText(R.string.waiting_for_first_connect);
                    deviceStatusTextView.setTextColor(ContextCompat.getColor(activity, R.color.bright_blue_two));
                    holder.needHelpLayout.setVisibility(View.VISIBLE);
                    break;
                // 12, 11, 10, 14 and 5 share the grey dot and differ only in text.
                case 12:
                    holder.statusDotImage.setImageResource(R.drawable.graydot_new);
                    deviceStatusTextView.setText(R.string.device_is_downloading);
                    break;
                case 11:
                    holder.statusDotImage.setImageResource(R.drawable.graydot_new);
                    deviceStatusTextView.setText(R.string.device_is_upgrading);
                    break;
                case 10:
                    holder.statusDotImage.setImageResource(R.drawable.graydot_new);
                    deviceStatusTextView.setText(R.string.first_config_getting_applied);
                    break;
                case 14:
                    holder.statusDotImage.setImageResource(R.drawable.graydot_new);
                    deviceStatusTextView.setText(R.string.waiting_to_connect);
                    break;
                case 5:
                    holder.statusDotImage.setImageResource(R.drawable.graydot_new);
                    deviceStatusTextView.setText(R.string.taking_long_time_to_connect);
                    break;
                // 13 also shows the need-help area, through showDisconnectedStatus.
                case 13:
                    showDisconnectedStatus(holder.statusDotImage, deviceStatusTextView, deviceDetails, holder);
                    break;
                case 42:
                    holder.statusDotImage.setImageResource(R.drawable.red_dot_new);
                    deviceStatusTextView.setText(R.string.partially_connected);
                    deviceStatusTextView.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    holder.needHelpLayout.setVisibility(View.VISIBLE);
                    break;
                case 41:
                    holder.statusDotImage.setImageResource(R.drawable.red_dot_new);
                    deviceStatusTextView.setText(R.string.validation_failed);
                    deviceStatusTextView.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    holder.needHelpLayout.setVisibility(View.VISIBLE);
                    break;
                // holder.statusText is deviceStatusTextView, so this yellow colour applies to the
                // rebooting text set next.
                case 4:
                    holder.statusDotImage.setImageResource(R.drawable.yellow_dot);
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.light_yellow));
                    deviceStatusTextView.setText(R.string.device_is_rebooting);
                    break;
                case 0:
                    holder.statusDotImage.setImageResource(R.drawable.red_dot_new);
                    deviceStatusTextView.setText(R.string.device_disconnected);
                    deviceStatusTextView.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    break;
                case 15:
                    holder.statusDotImage.setImageResource(R.drawable.orange_dot);
                    deviceStatusTextView.setText(R.string.device_accessible);
                    break;
                // 2 hides the whole status line and puts its message in the IP slot; if IP
                // settings exist, the block after the switch overwrites that message with the
                // address.
                case 2:
                    holder.statusDotImage.setImageResource(R.drawable.orange_dot);
                    holder.deviceStatusLayout.setVisibility(View.GONE);
                    deviceIpAddressTextView.setVisibility(View.VISIBLE);
                    deviceIpAddressTextView.setText(R.string.device_not_accessible);
                    break;
                // 20 shows a red dot with empty text.
                case 20:
                    holder.statusDotImage.setImageResource(R.drawable.red_dot_new);
                    deviceStatusTextView.setText("");
                    break;
                // 6, 8, 7 and 9 show red text and call showTroubleShootLayout, which shows the
                // area only when the model is not in live-state mode.
                case 6:
                    holder.statusDotImage.setImageResource(R.drawable.red_dot_new);
                    deviceStatusTextView.setText(R.string.connection_time_out);
                    showTroubleShootLayout(deviceDetails, holder.troubleShootLayout);
                    deviceStatusTextView.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    break;
                case 8: // need to show device state as Switching to Cloud mode
                    holder.statusDotImage.setImageResource(R.drawable.red_dot_new);
                    deviceStatusTextView.setText(R.string.switching_to_cloud_mode);
                    deviceStatusTextView.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    showTroubleShootLayout(deviceDetails, holder.troubleShootLayout);
                    break;
                case 7:
                    holder.statusDotImage.setImageResource(R.drawable.red_dot_new);
                    deviceStatusTextView.setText(R.string.switching_to_standalone_mode);
                    deviceStatusTextView.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    showTroubleShootLayout(deviceDetails, holder.troubleShootLayout);
                    break;
                case 9:
                    holder.statusDotImage.setImageResource(R.drawable.red_dot_new);
                    deviceStatusTextView.setText(R.string.standalone_mode);
                    deviceStatusTextView.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    showTroubleShootLayout(deviceDetails, holder.troubleShootLayout);
                    break;

                // 43 writes through holder.statusText, which is the same view as
                // deviceStatusTextView.
                case 43:
                    holder.statusDotImage.setImageResource(R.drawable.red_dot_new);
                    holder.statusText.setText(R.string.engage_mode_status);
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    holder.needHelpLayout.setVisibility(View.VISIBLE);
                    break;

                // 17 and 34 both show the connected text plus a PoE label and the troubleshoot
                // area; 17 puts a space before the bracket and 34 does not.
                case 17:
                    holder.statusDotImage.setImageResource(R.drawable.graydot_new);
                    final String connectedwithPOE = activity.getResources().getString(R.string.connected) + " (" + activity.getResources().getString(R.string.power_poe_af) + ")";
                    deviceStatusTextView.setText(connectedwithPOE);
                    showTroubleShootLayout(deviceDetails, holder.troubleShootLayout);
                    break;
                case 34:
                    holder.statusDotImage.setImageResource(R.drawable.graydot_new);
                    final String connectedwithAt = activity.getResources().getString(R.string.connected) + "(" + activity.getResources().getString(R.string.power_poe_at) + ")";
                    holder.statusText.setText(connectedwithAt);
                    showTroubleShootLayout(deviceDetails, holder.troubleShootLayout);
                    break;

                default:
                    break;
            }
        }
        // Any non-empty IP settings make the IP line visible and replace its text, even after case
        // 2 used it for a message. After slash correction, sanitizeIp turns ["A"] into A, and a
        // value that sanitizes to empty shows N/A.
        if (!TextUtils.isEmpty(deviceDetails.getIpSettings())) {
            deviceIpAddressTextView.setVisibility(View.VISIBLE);
            String updateIP = NetgearUtils.getSlashCorrectedIp(deviceDetails.getIpSettings());
            updateIP = sanitizeIp(updateIP);
            if (TextUtils.isEmpty(updateIP))
                deviceIpAddressTextView.setText(activity.getResources().getString(R.string.na));
            else
                deviceIpAddressTextView.setText(updateIP);
            deviceIpAddressTextView.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        }

        //Update live status for satellite
        final String meshMode = deviceDetails.getMeshMode();
        // Live status is updated only for mesh mode "2"; mode "1" counts as mesh in bindIpAddress
        // but skips this step.
        if (!TextUtils.isEmpty(meshMode)) {
            if ("2".equals(meshMode)) {
                updateLiveStatus(deviceDetails, deviceStatusTextView, deviceIpAddressTextView, holder.statusDotImage);
            }
        }
    }

    /**
     * Used for status 13; a DEGRADED health status in any case swaps only the text, since the
     * colour stays the same.
     */
    private void showDisconnectedStatus(ImageView statusDot, TextView statusTextView, GetDeviceListModel deviceDetails, DeviceViewHolder holder) {
        statusDot.setImageResource(R.drawable.red_dot_new);
        statusTextView.setText(R.string.device_is_disconnected);
        statusTextView.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
        if (!TextUtils.isEmpty(deviceDetails.getHealthStatus()) && deviceDetails.getHealthStatus().equalsIgnoreCase("DEGRADED")) {
            statusTextView.setText(R.string.disconnected_and_degraded);
            statusTextView.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
        }
        holder.needHelpLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Used for status 1; as in the disconnected case, a DEGRADED health status swaps only the text
     * and keeps the green colour.
     */
    private void showConnectedStatus(ImageView statusDot, TextView statusTextView, GetDeviceListModel deviceDetails) {
        statusDot.setImageResource(R.drawable.greendot_new);
        statusTextView.setText(R.string.device_connected);
        statusTextView.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
        if (!TextUtils.isEmpty(deviceDetails.getHealthStatus()) && deviceDetails.getHealthStatus().equalsIgnoreCase("DEGRADED")) {
            statusTextView.setText(R.string.connected_and_degraded);
            statusTextView.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
        }
    }

    /**
     * Null or empty input returns false, and only the exact strings "1" and "2" return true, so "
     * 1" or "01" do not.
     */
    private boolean isMeshModeEnabled(String meshMode) {
        if (!TextUtils.isEmpty(meshMode)) {
            switch (meshMode) {
                case "1":
                case "2":
                    return true;

                default:
                    break;
            }
        }
        return false;
    }

    /**
     * There are three outcomes. With the live-state flag or state 2001, the shared helper writes
     * the live status into the IP view when there are no IP settings, or into the status view
     * otherwise. Without either and with no IP settings, the current status text and colours move
     * to the IP slot. Otherwise it only writes a log line.
     */
    private void updateLiveStatus(GetDeviceListModel deviceListModel, TextView statusTextView, TextView deviceIpAddressTextView, ImageView dotImageView) {
        if (deviceListModel != null && (deviceListModel.isUpdateLiveState() || deviceListModel.getState() == 2001)) {
            if (TextUtils.isEmpty(deviceListModel.getIpSettings())) {
                statusTextView.setVisibility(View.GONE);
                CommonCodeUtils.updateSatelliteLiveStatus(activity, deviceListModel, deviceIpAddressTextView, dotImageView);
            } else {
                CommonCodeUtils.updateSatelliteLiveStatus(activity, deviceListModel, statusTextView, dotImageView);
            }
        } else if (deviceListModel != null && TextUtils.isEmpty(deviceListModel.getIpSettings())) {
            // bindStatusViews leaves the IP view hidden when IP settings are empty, so this reuses
            // that slot to show the status and hides the original.
            deviceIpAddressTextView.setVisibility(View.VISIBLE);
            deviceIpAddressTextView.setText(statusTextView.getText());
            deviceIpAddressTextView.setTextColor(statusTextView.getTextColors());
            statusTextView.setVisibility(View.GONE);
        } else {
            NetgearUtils.showLog(logTag, "We have nothing to do in else statement.");
        }
    }

    /**
     * Rows in live-state mode never show the troubleshoot area and keep the GONE default from
     * bindStatusViews.
     */
    private void showTroubleShootLayout(final GetDeviceListModel deviceDetails, LinearLayout llTroubleShoot) {
        if (!deviceDetails.isUpdateLiveState()) {
            llTroubleShoot.setVisibility(View.VISIBLE);
        }
    }

    private void bindIpAddress(final DeviceViewHolder holder, int priStatus, final GetDeviceListModel deviceDetails, boolean isMeshModeEnabled) {
        if (deviceDetails.getIpSettings() != null) {
            // 15 and 2 mark limited support: the mode arrow and the yellow limited-support text
            // show, and no address is written by this method.
            if (priStatus == 15 || priStatus == 2) {
                holder.modeArrowImage.setVisibility(View.VISIBLE);
                holder.connectedLocallyArrow.setVisibility(View.GONE);
                holder.limitedSupportText.setVisibility(View.VISIBLE);
                holder.localDeviceTextLayout.setVisibility(View.VISIBLE);
                holder.limitedSupportText.setText(activity.getResources().getString(R.string.limited_support));
                holder.limitedSupportText.setTextColor(ContextCompat.getColor(activity, R.color.light_yellow));
                holder.limitedSupportText.setTypeface(Typeface.DEFAULT);

            } else {
                holder.modeArrowImage.setVisibility(View.VISIBLE);

                // With mesh mode enabled, the limited-support views are left as they are.
                if (!isMeshModeEnabled) {
                    holder.limitedSupportText.setVisibility(View.GONE);
                    holder.localDeviceTextLayout.setVisibility(View.GONE);
                }
                holder.connectedLocallyArrow.setVisibility(View.GONE);

                NetgearUtils.showLog(logTag, "model.getIpSettings() : " + deviceDetails.getIpSettings() + "\n"
                        + " NetgearUtils.getSlashCorrectedIp(model.getIpSettings()) " + NetgearUtils.getSlashCorrectedIp(deviceDetails.getIpSettings())
                        + "updateIP(NetgearUtils.getSlashCorrectedIp(model.getIpSettings())) : " + sanitizeIp(NetgearUtils.getSlashCorrectedIp(deviceDetails.getIpSettings())));
                if (deviceDetails.getIpSettings().contains("0.0.0.0")) {
                    updateIpSettings(deviceDetails, sanitizeIp(deviceDetails.getIpSettings()));
                }

                // The address is shown only when slash correction plus sanitizing leaves text;
                // otherwise the IP view keeps what bindStatusViews set.
                if (!sanitizeIp(NetgearUtils.getSlashCorrectedIp(deviceDetails.getIpSettings())).isEmpty()) {
                    holder.ipAddressText.setVisibility(View.VISIBLE);
                    final String updateIP = sanitizeIp(NetgearUtils.getSlashCorrectedIp(deviceDetails.getIpSettings()));
                    holder.ipAddressText.setText(updateIP);
                    holder.ipAddressText.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
                }
            }
        }
    }

    private void bindLastItemView(final DeviceViewHolder holder, int position) {
        // The last position hides lastView and shows outerView, and every other row does the
        // reverse; with three devices only position 2 matches, since 2 + 1 equals 3.
        if (devices.size() == position + 1) {
            holder.lastView.setVisibility(View.GONE);
            holder.outerView.setVisibility(View.VISIBLE);
        } else {
            holder.lastView.setVisibility(View.VISIBLE);
            holder.outerView.setVisibility(View.GONE);
        }
    }

    private void updateIpSettings(GetDeviceListModel deviceDetails, String ipSettings) {
        NetgearUtils.showLog(logTag, "ipSettings : " + ipSettings);
        final String[] mStrIpAddressArray = removeZeroIps(ipSettings.split(","));
        StringBuilder deviceListStr = new StringBuilder();
        for (int i = 0; i < mStrIpAddressArray.length; i++) {
            NetgearUtils.showLog(logTag, "mStrIpAddressArray : " + mStrIpAddressArray[i]);
            if (mStrIpAddressArray[i].contains("0.0.0.0")) continue;
            // A single survivor replaces the builder outright; with one element the result matches
            // the comma-joining branch.
            if (mStrIpAddressArray.length == 1) {
                deviceListStr = new StringBuilder(mStrIpAddressArray[i]);
            } else {
                // Separate every address after the first one with a comma
                if (deviceListStr.length() > 0) deviceListStr.append(",");
                deviceListStr.append(mStrIpAddressArray[i]);
            }
        }
        if (deviceDetails != null) deviceDetails.setIpSettings(deviceListStr.toString());
    }

    private static String[] removeZeroIps(String[] ipArrays) {
        if (ipArrays != null) {
            final List<String> ips = new ArrayList<>(Arrays.asList(ipArrays));
            ips.remove("0.0.0.0");
            return ips.toArray(new String[0]);
        }
        return new String[0];

    }

    /**
     * Strips every [, ] and double quote, so a JSON-style ["A","B"] becomes A,B while commas and
     * spaces stay. The argument must be non-null.
     */
    private String sanitizeIp(String dirtyIp) {
        if (dirtyIp.contains("[")) dirtyIp = dirtyIp.replace("[", "");
        if (dirtyIp.contains("]")) dirtyIp = dirtyIp.replace("]", "");
        if (dirtyIp.contains("\"")) dirtyIp = dirtyIp.replace("\"", "");
        return dirtyIp;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter asks for no binds.
        return devices != null ? devices.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up each row view once when the row is created, and every later bind reuses these
     * references. A lookup yields null when the inflated layout lacks that id; the MAC and model
     * views are null-checked before use.
     */
    final class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView deviceNameText;
        TextView macAddressText;
        TextView ipAddressText;
        TextView limitedSupportText;
        TextView deviceModelText;
        TextView statusText;
        View outerView;
        View lastView;
        ImageView statusDotImage;
        ImageView connectedLocallyArrow;
        ImageView modeArrowImage;
        ImageView deviceImage;
        RelativeLayout localDeviceTextLayout;
        LinearLayout troubleShootLayout;
        LinearLayout deviceStatusLayout;
        LinearLayout needHelpLayout;
        LinearLayout listItemLayout;
        CustomTextView insightCapableText, unmonitoredText, customGroupText;

        private DeviceViewHolder(View view) {
            super(view);
            deviceNameText = view.findViewById(R.id.text1);
            macAddressText = view.findViewById(R.id.text2);
            ipAddressText = view.findViewById(R.id.text3);
            limitedSupportText = view.findViewById(R.id.text4);
            deviceModelText = view.findViewById(R.id.text5);
            statusText = view.findViewById(R.id.text6);
            outerView = view.findViewById(R.id.outerView);
            lastView = view.findViewById(R.id.lastView);
            statusDotImage = view.findViewById(R.id.dotImage);
            connectedLocallyArrow = view.findViewById(R.id.connectedLocallyArrow);
            modeArrowImage = view.findViewById(R.id.modeArrowImage);
            deviceImage = view.findViewById(R.id.mIvDeviceImage);
            localDeviceTextLayout = view.findViewById(R.id.localDeviceTextLay);
            troubleShootLayout = view.findViewById(R.id.llTroubleShoot);
            deviceStatusLayout = view.findViewById(R.id.llDeviceStatus);
            needHelpLayout = view.findViewById(R.id.mLlNeedHelpIcon);
            listItemLayout = view.findViewById(R.id.llListItem);
            insightCapableText = view.findViewById(R.id.mTvInsightCapable);
            unmonitoredText = view.findViewById(R.id.mTvUnmonitored);
            customGroupText = view.findViewById(R.id.mTvCustomGrp);
        }
    }

    /**
     * Row-tap callback that receives the model bound to the tapped row.
     */
    public interface OnItemClick {
        void onItemClick(GetDeviceListModel device);
    }
}
