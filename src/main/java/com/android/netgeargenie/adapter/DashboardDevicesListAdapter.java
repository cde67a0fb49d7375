/*
 * Feeds a scrolling list of devices: each row shows a device's name, picture, MAC address, model,
 * IP addresses, and a status dot and message chosen from the device's numeric primary status.
 * getView reuses rows through a ViewHolder kept in the row's tag and passes each row to
 * bindItemView. bindItemView calls bindDeviceViews, which sets the picture, the status (through
 * applyPriStatus), the MAC address, the model and the IP display (through updateIpDisplay). It
 * then wires the troubleshoot tap and sets the insight-capable label. applyPriStatus resets the
 * status views before applying a device's state, because rows are recycled between devices.
 * updateDeviceList swaps the backing list and triggers a redraw, while the switch model list is
 * read only once, in the constructor.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.SupportActivity;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DashboardDevicesListAdapter extends BaseAdapter {

    private final Activity activity;
    private final LayoutInflater inflater;
    private final String logTag = DashboardDevicesListAdapter.class.getSimpleName();
    /**
     * The list reference is stored as given and replaced as a whole by updateDeviceList, so later
     * changes the caller makes to the same list object show up on the next redraw.
     */
    private List<GetDeviceListModel> deviceList;
    /**
     * Holds the model names that count as smart pro switches, read once from the DataManager at
     * construction. updateInsightCapableVisibility matches a device's model string against it.
     */
    private List<String> smartProSwitchList;
    /**
     * Troubleshoot dialogs open only when this fragment is a SingleDeviceList; with any other
     * fragment or null, the troubleshoot tap opens nothing.
     */
    private BaseFragment fragment = null;

    public DashboardDevicesListAdapter(Activity activity, DataManager dataManager, List<GetDeviceListModel> getDeviceListModel, BaseFragment fragment) {
        this.activity = activity;
        deviceList = getDeviceListModel;
        this.fragment = fragment;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        smartProSwitchList = NetgearUtils.getSmartProSwitchList(dataManager);

    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it follows the row's place in the list rather than a
        // particular device.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();

            // The row is inflated with no parent, so the inflater does not apply layout params
            // from the root element of the row's XML.
            convertView = inflater.inflate(R.layout.devices_fragment_list_item, null);
            holder.deviceNameText = (TextView) convertView.findViewById(R.id.text1);
            holder.macAddressText = (TextView) convertView.findViewById(R.id.text2);
            holder.ipAddressText = (TextView) convertView.findViewById(R.id.text3);
            holder.limitedSupportText = (TextView) convertView.findViewById(R.id.text4);
            holder.deviceModelText = (TextView) convertView.findViewById(R.id.text5);
            holder.liveStatusText = (TextView) convertView.findViewById(R.id.text6);
            holder.outerView = convertView.findViewById(R.id.outerView);
            holder.lastView = convertView.findViewById(com.torvilor.insight.R.id.lastView);
            holder.dotImage = (ImageView) convertView.findViewById(com.torvilor.insight.R.id.dotImage);
            holder.connectedLocallyArrow = (ImageView) convertView.findViewById(R.id.connectedLocallyArrow);
            holder.modeArrowImage = (ImageView) convertView.findViewById(R.id.modeArrowImage);
            holder.deviceImage = (ImageView) convertView.findViewById(com.torvilor.insight.R.id.mIvDeviceImage);
            holder.localDeviceTextLayout = (RelativeLayout) convertView.findViewById(R.id.localDeviceTextLay);
            holder.troubleShootLayout = (LinearLayout) convertView.findViewById(R.id.llTroubleShoot);
            holder.deviceStatusLayout = (LinearLayout) convertView.findViewById(R.id.llDeviceStatus);
            holder.needHelpLayout = convertView.findViewById(R.id.mLlNeedHelpIcon);
            holder.insightCapableText = convertView.findViewById(R.id.mTvInsightCapable);
            holder.insightCapableText.setTag(position);
            // Cache the viewHolder object inside the fresh view.
            convertView.setTag(holder);
        } else {
            // View is being recycled, retrieve the viewHolder object from tag.
            holder = (ViewHolder) convertView.getTag();
        }

        // The help listener is set on every bind, recycled or not. It ignores which row was tapped
        // and opens the same support page, so it carries no per-device state.
        holder.needHelpLayout.setOnClickListener(this::openHelpPage);

        // Binding happens for both fresh and recycled rows, so every view bindItemView touches is
        // overwritten for the current position.
        bindItemView(holder, position);
        return convertView;
    }

    public void updateDeviceList(List<GetDeviceListModel> getDeviceListModel) {
        this.deviceList = getDeviceListModel;
        NetgearUtils.showLog(logTag, "Update called");
        // notifyDataSetChanged makes the list call getCount and getView again, so visible rows
        // rebind from the new list.
        notifyDataSetChanged();
    }

    private void bindItemView(ViewHolder holder, int position) {
        if (this.deviceList != null) {
            // Only the final row shows outerView and hides lastView. For example, in a list of 3,
            // position 2 is the last row because 3 == 2 + 1, and positions 0 and 1 show lastView
            // instead.
            if (deviceList.size() == (position + 1)) {
                holder.lastView.setVisibility(View.GONE);
                holder.outerView.setVisibility(View.VISIBLE);
            } else {
                holder.lastView.setVisibility(View.VISIBLE);
                holder.outerView.setVisibility(View.GONE);
            }
            GetDeviceListModel item = deviceList.get(position);
            if (item.getDeviceName() != null) {
                holder.deviceNameText.setText(item.getDeviceName());
            } else {
                // The name is cleared explicitly so that a recycled row does not keep the previous
                // device's name when the new one has none.
                holder.deviceNameText.setText("");
            }
            bindDeviceViews(holder, item);
            setTroubleShootClickListener(holder.troubleShootLayout, item);
            // The insight label is decided last and is set visible or gone on every path, so a
            // recycled row never carries it over.
            updateInsightCapableVisibility(holder, item);
        }
    }

    private void updateInsightCapableVisibility(ViewHolder holder, GetDeviceListModel item) {
        // Only switches qualify, with the type matched case-insensitively against SW or SWITCH.
        // Every other type, and every failed test below, hides the label.
        if (item.getDeviceType().equalsIgnoreCase("SW") || item.getDeviceType().equalsIgnoreCase("SWITCH")) {
            // A qualifying switch needs a primary status of 15 or 2, or a device status of 2, and
            // its model must also be in smartProSwitchList. For example, a switch with priStatus
            // 15 whose model is in the list shows the label; the same switch with priStatus 1
            // hides it.
            if (item.getPriStatus() == 15 || item.getPriStatus() == 2 ||
                    item.getDeviceStatus() == 2) {
                if (smartProSwitchList.contains(item.getDeviceModel()))
                    holder.insightCapableText.setVisibility(View.VISIBLE);
                else
                    holder.insightCapableText.setVisibility(View.GONE);

            } else {
                holder.insightCapableText.setVisibility(View.GONE);
            }

        } else {
            holder.insightCapableText.setVisibility(View.GONE);
        }

    }

    private void bindDeviceViews(ViewHolder holder, GetDeviceListModel item) {

        // The picture request targets this holder's ImageView, so a recycled row is pointed at the
        // new device's model picture.
        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, item.getDeviceModel(), holder.deviceImage);

        // Width and height are stored as dp integers in resources and converted to pixels here.
        // Fresh layout params are then set on the image on every bind.
        int deviceWidth = NetgearUtils.convertDpToPixel(activity.getResources().getInteger(R.integer.device_width_on_device_list), activity);
        int deviceHeight = NetgearUtils.convertDpToPixel(activity.getResources().getInteger(R.integer.device_height_on_device_list), activity);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(deviceWidth, deviceHeight);
        holder.deviceImage.setLayoutParams(layoutParams);

        // Status goes first because applyPriStatus may show or fill the IP text, and
        // updateIpDisplay at the end of this method can change it again.
        applyPriStatus(holder.ipAddressText, holder.liveStatusText, item, holder);
        // The NA string is shown both when the model has no MAC address and when formatting yields
        // an empty string. A null MAC view is skipped and only logged.
        if (!TextUtils.isEmpty(item.getMacAddress()) && holder.macAddressText != null) {
            String macAddress = NetgearUtils.getFormattedMacAddress(item.getMacAddress());
            if (!TextUtils.isEmpty(macAddress)) {
                holder.macAddressText.setText(macAddress);
            } else {
                holder.macAddressText.setText(activity.getResources().getString(R.string.na));
            }

        } else if (holder.macAddressText != null) {
            holder.macAddressText.setText(activity.getResources().getString(R.string.na));
        } else {
            NetgearUtils.showLog(logTag, "We have nothing to do in else statement.");
        }
        if (item.getDeviceModel() != null && holder.deviceModelText != null) {
            holder.deviceModelText.setText(item.getDeviceModel());
        }
        int pristatus = item.getPriStatus();
        // The IP display runs after the status, so its choices about the IP text and the
        // limited-support label win over those made in applyPriStatus.
        updateIpDisplay(holder, pristatus, item);
    }

    private void applyPriStatus(TextView ipText, TextView statusTxt, GetDeviceListModel item, ViewHolder holder) {
        // Every view this method may change is reset here (grey status text, status block shown,
        // IP text, troubleshoot and help icon hidden), so each status below starts from the same
        // state on a recycled row.
        statusTxt.setVisibility(View.VISIBLE);
        statusTxt.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        holder.deviceStatusLayout.setVisibility(View.VISIBLE);
        ipText.setVisibility(View.GONE);
        holder.troubleShootLayout.setVisibility(View.GONE);
        holder.needHelpLayout.setVisibility(View.GONE);

        int pristatus = item.getPriStatus();
        // The primary status picks the dot drawable, message and color. Statuses 6, 7, 8, 9 and 17
        // may also offer troubleshooting, and 3, 13, 41 and 42 show the help icon. Any unlisted
        // number leaves the dot and text as they were, except that NAS devices get a connecting
        // message.
        switch (pristatus) {
            case 16:
                holder.dotImage.setImageResource(R.drawable.greendot_new);
                statusTxt.setText("");
                break;
            case 0:
                holder.dotImage.setImageResource(R.drawable.red_dot_new);
                statusTxt.setText(R.string.device_disconnected);
                statusTxt.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                break;

            case 13:
                setDisconnectedStatus(statusTxt, item, holder);
                break;

            case 1:
                setConnectedStatus(holder.dotImage, statusTxt, item);
                break;
            case 3:
                holder.dotImage.setImageResource(R.drawable.bluesh_gray);
                statusTxt.setText(R.string.waiting_for_first_connect);
                statusTxt.setTextColor(ContextCompat.getColor(activity, R.color.bright_blue_two));
                holder.needHelpLayout.setVisibility(View.VISIBLE);

                break;

            // Status 2 swaps the status block for the IP text, which shows a not-accessible
            // message. If the device has IP settings, the block after the switch overwrites that
            // message with the address.
            case 2:
                holder.dotImage.setImageResource(R.drawable.orange_dot);
                holder.deviceStatusLayout.setVisibility(View.GONE);
                ipText.setVisibility(View.VISIBLE);
                ipText.setText(R.string.device_not_accessible);
                break;

            case 10:
                holder.dotImage.setImageResource(R.drawable.graydot_new);
                statusTxt.setText(R.string.first_config_getting_applied);
                break;

            case 4:
                holder.dotImage.setImageResource(R.drawable.graydot_new);
                statusTxt.setText(R.string.device_is_rebooting);
                break;

            case 17:
                holder.dotImage.setImageResource(R.drawable.graydot_new);
                // The message is the connected string followed by the power string in parentheses.
                // The grey dot marks this as a restricted connection that can be troubleshot.
                statusTxt.setText(activity.getResources().getString(R.string.connected) + " (" + activity.getResources().getString(R.string.power_poe_af) + ")");
                showTroubleShootLayout(item, holder.troubleShootLayout);
                break;

            case 15:
                holder.dotImage.setImageResource(R.drawable.orange_dot);
                statusTxt.setText(R.string.device_accessible);
                break;

            case 5:
                holder.dotImage.setImageResource(R.drawable.graydot_new);
                statusTxt.setText(R.string.taking_long_time_to_connect);
                break;
            case 7:
                holder.dotImage.setImageResource(R.drawable.red_dot_new);
                statusTxt.setText(R.string.switching_to_standalone_mode);
                statusTxt.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                showTroubleShootLayout(item, holder.troubleShootLayout);
                break;
            case 8:
                holder.dotImage.setImageResource(R.drawable.red_dot_new);
                statusTxt.setText(R.string.switching_to_cloud_mode);
                statusTxt.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                showTroubleShootLayout(item, holder.troubleShootLayout);
                break;
            case 9:
                holder.dotImage.setImageResource(R.drawable.red_dot_new);
                statusTxt.setText(R.string.standalone_mode);
                statusTxt.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                showTroubleShootLayout(item, holder.troubleShootLayout);
                break;
            case 6:
                holder.dotImage.setImageResource(R.drawable.red_dot_new);
                statusTxt.setText(R.string.connection_time_out);
                showTroubleShootLayout(item, holder.troubleShootLayout);
                statusTxt.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                break;
            case 14:
                holder.dotImage.setImageResource(R.drawable.graydot_new);
                statusTxt.setText(R.string.waiting_to_connect);
                break;

            case 12:
                holder.dotImage.setImageResource(R.drawable.graydot_new);
                statusTxt.setText(R.string.device_is_downloading);
                break;

            case 11:
                holder.dotImage.setImageResource(R.drawable.graydot_new);
                statusTxt.setText(R.string.device_is_upgrading);
                break;
            case 42:
                holder.dotImage.setImageResource(R.drawable.red_dot_new);
                statusTxt.setText(R.string.partially_connected);
                statusTxt.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                holder.needHelpLayout.setVisibility(View.VISIBLE);
                break;
            case 41:
                holder.dotImage.setImageResource(R.drawable.red_dot_new);
                statusTxt.setText(R.string.validation_failed);
                statusTxt.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                holder.needHelpLayout.setVisibility(View.VISIBLE);
                break;
            case 20:
                holder.dotImage.setImageResource(R.drawable.red_dot_new);
                statusTxt.setText("");
                break;
            default:

                if (!TextUtils.isEmpty(item.getDeviceType()) && item.getDeviceType().equalsIgnoreCase("NAS")) {
                    statusTxt.setText(R.string.connecting_to_cloud);
                }
                break;

        }
        // Any non-empty IP settings show the IP text, whatever the status. The value passes
        // through getSlashCorrectedIp and cleanIpText, and the NA string is shown if cleaning
        // leaves nothing.
        if (!TextUtils.isEmpty(item.getIpSettings())) {
            ipText.setVisibility(View.VISIBLE);
            String updateIP = NetgearUtils.getSlashCorrectedIp(item.getIpSettings());
            updateIP = cleanIpText(updateIP);
            if (!TextUtils.isEmpty(updateIP))
                ipText.setText(updateIP);
            else {
                ipText.setText(activity.getResources().getString(R.string.na));
            }
            ipText.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        }

        // A live mesh device overrides the result of the switch: troubleshooting is hidden, and
        // the live status text and dot replace the ones chosen above.
        if (isMeshLive(item)) {
            holder.troubleShootLayout.setVisibility(View.GONE);
            updateLiveStatusView(item, statusTxt, ipText, holder.dotImage);
        }

    }

    private boolean isMeshLive(GetDeviceListModel item) {
        // Mesh mode must be exactly the string "2", and the model must either be flagged for live
        // updates or be in state 2001.
        return null != item && !TextUtils.isEmpty(item.getMeshMode()) && "2".equals(item.getMeshMode()) &&
                (item.isUpdateLiveState() || item.getState() == 2001);
    }

    private void setDisconnectedStatus(TextView statusTxt, GetDeviceListModel item, ViewHolder holder) {
        holder.dotImage.setImageResource(R.drawable.red_dot_new);
        statusTxt.setText(R.string.device_is_disconnected);
        statusTxt.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
        // A DEGRADED health status, matched case-insensitively, swaps in a combined
        // disconnected-and-degraded message while keeping the red styling.
        if (!TextUtils.isEmpty(item.getHealthStatus())
                && item.getHealthStatus().equalsIgnoreCase("DEGRADED")) {
            statusTxt.setText(R.string.disconnected_and_degraded);
            statusTxt.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));

        }
        // The help icon is shown for status 13 whether or not the device is degraded.
        holder.needHelpLayout.setVisibility(View.VISIBLE);
    }

    private void setConnectedStatus(ImageView dotImage, TextView statusTxt, GetDeviceListModel item) {
        dotImage.setImageResource(R.drawable.greendot_new);
        statusTxt.setText(R.string.device_connected);
        statusTxt.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
        // A degraded device still counts as connected, so the dot and color stay green and only
        // the message changes.
        if (!TextUtils.isEmpty(item.getHealthStatus())
                && item.getHealthStatus().equalsIgnoreCase("DEGRADED")) {
            statusTxt.setText(R.string.connected_and_degraded);
            statusTxt.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
        }
    }

    private void openHelpPage(View view) {

        Intent intent = new Intent(activity, SupportActivity.class);
        // The page address travels as a string extra under this key, and it is the same for every
        // device.
        intent.putExtra("device_dashboard_help_icon_url_key", "https://support.example/000065137/");

        activity.startActivity(intent);
    }

    private void setTroubleShootClickListener(LinearLayout tvTroubleShoot, GetDeviceListModel item) {
        // The lambda captures this row's item, so rebinding a recycled row replaces the listener
        // with one for the new device.
        tvTroubleShoot.setOnClickListener(v -> onTroubleShootClick(item, v));
    }

    private void onTroubleShootClick(GetDeviceListModel item, View v) {
        // Only permission types 1 and 3 go on to troubleshooting; any other type makes the tap do
        // nothing further here.
        int type = NetgearUtils.getUserPermissionType(activity, true, false);
        if ((type == 1 || type == 3)) {
            openTroubleShoot(item);
        }
    }

    private void updateLiveStatusView(GetDeviceListModel model, TextView statusTxt, TextView ipTxt, ImageView dotimage) {
        // When called from applyPriStatus, this first branch is the one taken, since isMeshLive
        // already required the live flag or state 2001. The live status goes into the status text,
        // with the IP text hidden, when there are no IP settings; otherwise it goes into the IP
        // text.
        if ((null != model && (model.isUpdateLiveState() || model.getState() == 2001))) {
            if (TextUtils.isEmpty(model.getIpSettings())) {
                ipTxt.setVisibility(View.GONE);
                updateLiveStatus(model, statusTxt, dotimage);
            } else {
                updateLiveStatus(model, ipTxt, dotimage);
            }
        } else if (null != model && TextUtils.isEmpty(model.getIpSettings())) {
            statusTxt.setVisibility(View.VISIBLE);
            statusTxt.setText(ipTxt.getText());
            statusTxt.setTextColor(ipTxt.getTextColors());
            ipTxt.setVisibility(View.GONE);
        } else {
            NetgearUtils.showLog(logTag, "nothing to do in else statement.");
        }
    }

    private void showTroubleShootLayout(GetDeviceListModel item, LinearLayout troubleShootLayout) {
        // Devices flagged for live updates do not get the troubleshoot entry from here, in line
        // with the mesh override in applyPriStatus.
        if (!item.isUpdateLiveState())
            troubleShootLayout.setVisibility(View.VISIBLE);

    }

    private void updateIpDisplay(ViewHolder holder, int pristatus, GetDeviceListModel item) {
        // With null IP settings this method changes nothing, and the arrows, label and IP text
        // keep their current state.
        if (null != item.getIpSettings()) {
            // Status 15 or 2 shows the limited-support label in yellow; these are the same primary
            // statuses that let a switch show the insight label.
            if (pristatus == 15 || pristatus == 2) {
                holder.modeArrowImage.setVisibility(View.VISIBLE);
                holder.connectedLocallyArrow.setVisibility(View.GONE);
                holder.limitedSupportText.setVisibility(View.VISIBLE);
                holder.localDeviceTextLayout.setVisibility(View.VISIBLE);
                holder.limitedSupportText.setText(activity.getResources().getString(R.string.limited_support));
                holder.limitedSupportText.setTextColor(ContextCompat.getColor(activity, R.color.light_yellow));
                holder.limitedSupportText.setTypeface(Typeface.DEFAULT);
            } else {
                holder.modeArrowImage.setVisibility(View.VISIBLE);
                // The label layout is hidden for every other status, with any mesh mode, so a
                // recycled row does not keep the label of the device it showed before.
                holder.limitedSupportText.setVisibility(View.GONE);
                holder.localDeviceTextLayout.setVisibility(View.GONE);
                holder.connectedLocallyArrow.setVisibility(View.GONE);
                NetgearUtils.showLog(logTag, "model.getIpSettings() : " + item.getIpSettings() + "\n " +
                        "NetgearUtils.getSlashCorrectedIp(model.getIpSettings()) " +
                        NetgearUtils.getSlashCorrectedIp(item.getIpSettings()) + "updateIP(NetgearUtils" +
                        ".getSlashCorrectedIp(model.getIpSettings())) : " + cleanIpText(NetgearUtils
                        .getSlashCorrectedIp(item.getIpSettings())));

                // The zero address is stripped from the model itself, so later binds and any other
                // reader of this item see the filtered value. The IP text below is built from that
                // updated value.
                if (item.getIpSettings().contains("0.0.0.0")) {
                    updateIpSettings(item, cleanIpText(item.getIpSettings()));
                }
                // The IP text is set only when the cleaned value is non-empty; otherwise it keeps
                // what applyPriStatus gave it.
                if (!cleanIpText(NetgearUtils.getSlashCorrectedIp(item.getIpSettings())).isEmpty()) {
                    holder.ipAddressText.setVisibility(View.VISIBLE);
                    holder.ipAddressText.setText(cleanIpText(NetgearUtils.getSlashCorrectedIp(item.getIpSettings())));
                    holder.ipAddressText.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
                }

            }
        }
    }

    // Rebuilds the model's IP settings without the "0.0.0.0" entries.
    private void updateIpSettings(GetDeviceListModel item, String ipSettings) {
        NetgearUtils.showLog(logTag, "ipSettings : " + ipSettings);
        String[] ipAddresses = removeZeroIp(ipSettings.split(","));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ipAddresses.length; i++) {
            NetgearUtils.showLog(logTag, "mStrIpAddressArray : " + ipAddresses[i]);
            if (!ipAddresses[i].contains("0.0.0.0")) {
                if (ipAddresses.length == 1) {
                    builder = new StringBuilder(ipAddresses[i]);
                } else if (i != ipAddresses.length - 1) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(ipAddresses[i]);
                } else {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(ipAddresses[i]);
                }
            }
        }
        // The null check guards only the write back; with a null item the filtered result is
        // discarded.
        if (item != null) {
            item.setIpSettings(builder.toString());
        }
    }

    private void openTroubleShoot(GetDeviceListModel item) {
        // Troubleshoot dialogs exist only under a SingleDeviceList fragment; in any other fragment
        // this method does nothing.
        if (fragment instanceof SingleDeviceList) {
            // Statuses 9 and 7 open the mode dialog, which is given the type, firmware and id.
            // Status 17 opens an alert explaining the power source. Every other status, including
            // 6 and 8, opens the generic dialog with the device name.
            if (item.getPriStatus() == 9 || item.getPriStatus() == 7)
                CustomDialogUtils.openTroubleShootInsightModeDialog(item.getDeviceType(), item.getFirmwareVersion(), activity, fragment, item.getDeviceId());
            else if (item.getPriStatus() == 17) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.troubleshoot_label), true, activity.getResources().getString(R.string.device_status_power_source_at), true, activity.getResources().getString(R.string.ok_caps), true, null, true);

            } else {
                CustomDialogUtils.openTroubleShootDialog(item.getDeviceName(), activity, fragment);
            }
        }
    }

    private static String[] removeZeroIp(String[] array) {

        if (array != null) {
            List<String> aList = new ArrayList<>(Arrays.asList(array));
            aList.remove("0.0.0.0");

            array = aList.toArray(new String[0]);
            return array;
        }
        // A null array yields an empty one, which leaves updateIpSettings writing an empty string.
        return new String[0];
    }

    private String cleanIpText(String updateIP) {

        if (updateIP.contains("[")) {
            updateIP = updateIP.replace("[", "");
        }
        if (updateIP.contains("]")) {
            updateIP = updateIP.replace("]", "");
        }
        if (updateIP.contains("\"")) {
            updateIP = updateIP.replace("\"", "");
        }
        return updateIP;
    }

    private void updateLiveStatus(GetDeviceListModel model, TextView txtView, ImageView dotimage) {

        // The view starts from a grey dot and slate text, and only the matches below change them.
        txtView.setVisibility(View.VISIBLE);
        txtView.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));

        txtView.setText(model.getLiveStatus());
        dotimage.setImageResource(R.drawable.graydot_new);


        // The live status is compared case-insensitively with localized strings, so matching
        // follows the app's current language. In-progress states get orange, connected states
        // green and a disconnected state red.
        if (model.getLiveStatus().equalsIgnoreCase(activity.getString(R.string.mesh_setup_in_progress)) ||
                model.getLiveStatus().equalsIgnoreCase(activity.getString(R.string.first_config_getting_applied)) ||
                model.getLiveStatus().equalsIgnoreCase(activity.getString(R.string.device_is_rebooting))) {
            dotimage.setImageResource(R.drawable.orange_dot);
            txtView.setTextColor(ContextCompat.getColor(activity, R.color.light_yellow));
        } else if (model.getLiveStatus().equalsIgnoreCase(activity.getString(R.string.connected)) ||

                model.getLiveStatus().equalsIgnoreCase(activity.getString(R.string.connected_to_root))) {
            txtView.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
            dotimage.setImageResource(R.drawable.greendot_new);
        } else if (model.getLiveStatus().equalsIgnoreCase(activity.getString(R.string.device_is_disconnected))) {
            txtView.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
            dotimage.setImageResource(R.drawable.red_dot_new);
        } else if (model.getState() == 2001) {
            txtView.setText(R.string.txt_fetching_device_status);
        } else {
            NetgearUtils.showLog(logTag, "We have nothing in else statement.");
        }
    }

    /**
     * Holds the views found once per inflated row and is kept in that row's tag, so getView skips
     * findViewById when a row is recycled.
     */
    static class ViewHolder {
        TextView deviceNameText;
        TextView macAddressText;
        TextView ipAddressText;
        TextView limitedSupportText;
        TextView deviceModelText;
        TextView liveStatusText;
        ImageView deviceImage;
        ImageView dotImage;
        ImageView connectedLocallyArrow;
        ImageView modeArrowImage;
        View outerView;
        View lastView;
        RelativeLayout localDeviceTextLayout;
        LinearLayout troubleShootLayout;
        LinearLayout deviceStatusLayout;
        LinearLayout needHelpLayout;
        CustomTextView insightCapableText;
    }

}
