/*
 * Fills a sticky-header list of devices: one header for each run of consecutive rows with the same
 * group id, and one row for each device model. updateDeviceList or clear replaces the list and
 * rebuilds the group start positions and section letters that the SectionIndexer methods read;
 * getHeaderView and getView then bind each position. getView stores the row's model in the shared
 * selectedModel field, which the binding helpers read, and picks the other-registered-product
 * binding or the device binding by item view type. Device rows are bound in a fixed order: status
 * text by code, then a status style that can override visibilities, then MAC, group and model
 * text. Click handlers open the removal warning, troubleshooting dialogs, a support page or the
 * other-device dashboard.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.OtherDeviceDashboardScreen;
import com.android.netgeargenie.view.RemoveDeviceWarning;
import com.android.netgeargenie.view.SupportActivity;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Adapter for the grouped device list. Each group gets one sticky header, keyed by the model's
 * group id. Rows come in two kinds: rows under the other-registered-product label, and ordinary
 * device rows. The section arrays are rebuilt by the constructor, clear() and updateDeviceList.
 */
public class NewDeviceListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

    /**
     * Tag passed to every log call from this adapter.
     */
    private final String logTag = NewDeviceListAdapter.class.getSimpleName();
    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * List view that owns the headers. updateHeaderArrow reads its collapsed state and can force a
     * group open.
     */
    private final ExpandableStickyListHeadersListView stickyListView;
    /**
     * Supplies the current network and the account-lock flag. When a device is chosen for removal,
     * its network is written back here.
     */
    private DataManager dataManager;
    /**
     * Rows in display order. Headers come from runs of equal group ids, so callers must pass
     * devices already placed next to others of their group.
     */
    private List<GetDeviceListModel> deviceList;
    private boolean expandHeaders;
    /**
     * Index of the first row of each run of equal group ids, in ascending order. It is always
     * rebuilt together with sectionLetters, so both arrays have the same length.
     */
    private int[] groupStartPositions;
    /**
     * One entry per group, holding that group's id cast to a char. getSections returns this array.
     */
    private Character[] sectionLetters;
    /**
     * Passed to the dialogs that troubleshooting opens.
     */
    private DevicesFragment devicesFragment;
    /**
     * When true, device rows show the delete control in place of model and local text (see
     * setDeleteControlsVisibility).
     */
    private boolean deleteMode;
    /**
     * Model of the row most recently bound or clicked. getView sets it before binding, and
     * bindDeviceDetails, bindDeviceInfo and setStatusByCode read it rather than their parameters.
     * Those helpers therefore only give correct results while that row is being bound.
     */
    private GetDeviceListModel selectedModel;
    /**
     * Models whose switches can receive the capable flag. The list is read once, here, and
     * updateDeviceList does not reload it.
     */
    private List<String> smartProSwitchList;

    /**
     * Starts with an empty list, so both section arrays start empty. The arrays are built in this
     * order because createSectionLetters reads groupStartPositions.
     */
    public NewDeviceListAdapter(Activity activity, DataManager dataManager, DevicesFragment devicesFragment,
                                ExpandableStickyListHeadersListView listView, boolean expandHeaderList,
                                boolean deleteMode) {
        this.activity = activity;
        this.dataManager = dataManager;
        this.inflater = LayoutInflater.from(activity);
        this.deviceList = new ArrayList<>();
        this.expandHeaders = expandHeaderList;
        this.stickyListView = listView;
        this.devicesFragment = devicesFragment;
        this.groupStartPositions = createGroupStartPositions();
        this.sectionLetters = createSectionLetters();
        this.deleteMode = deleteMode;
        smartProSwitchList = NetgearUtils.getSmartProSwitchList(dataManager);
    }

    /**
     * With expandHeaders set, every header that is bound forces its group open. Otherwise the
     * arrow and the left-side layout follow the list's own collapsed state for that group id.
     */
    private void updateHeaderArrow(HeaderViewHolder holder, int position) {
        if (expandHeaders) {
            stickyListView.expand(getHeaderId(position));
            holder.leftSideLayout.setVisibility(View.VISIBLE);
            holder.arrowImage.setImageResource(R.drawable.list_arrow_up);
        } else {
            if (stickyListView.isHeaderCollapsed(getHeaderId(position))) {
                holder.leftSideLayout.setVisibility(View.INVISIBLE);
                holder.arrowImage.setImageResource(R.drawable.list_arrow_down);
            } else {
                holder.leftSideLayout.setVisibility(View.VISIBLE);
                holder.arrowImage.setImageResource(R.drawable.list_arrow_up);
            }
        }
    }

    /**
     * Reads the row at position, so the list must not have changed since the click listener
     * captured that position. The Mesh argument is true only for the exact value "1".
     */
    private void openRemoveDeviceWarning(int position) {
        GetDeviceListModel model = deviceList.get(position);
        boolean isMesh = "1".equals(model.getMeshMode());
        selectedModel = model;

        Bundle args = new Bundle();
        args.putString("deviceType", selectedModel.getDeviceType());
        args.putString("serialNo", selectedModel.getDeviceSerial());
        args.putString("deviceName", selectedModel.getDeviceName());
        args.putBoolean("Mesh", isMesh);

        // The data manager's network changes only when the device carries both an id and a name.
        // Removing a device that has no network data keeps the current selection.
        if (!TextUtils.isEmpty(selectedModel.getNetworkId()) && !TextUtils.isEmpty(selectedModel.getNetworkName())) {
            dataManager.setNetworkID(selectedModel.getNetworkId());
            dataManager.setCurrentSelectedNetwork(selectedModel.getNetworkName());
        }

        Fragment warningFragment = new RemoveDeviceWarning();
        warningFragment.setArguments(args);
        // The warning is pushed onto the device tab's fragment stack instead of starting an
        // activity.
        MainDashBoard.getInstance().pushFragments("tab_device_bar", warningFragment, true);
    }

    /**
     * Runs after setStatusByCode has written the normal status into text6 and, if there are IP
     * settings, the address into text3. A live device writes its live status into text3 when there
     * is no IP line, and into text6 otherwise. For a device that is not live and has no IP
     * settings, the status text and colour move up from text6 into the empty text3 slot.
     */
    private void updateLiveStatus(ViewHolder holder, GetDeviceListModel model) {
        if (model != null && (model.isUpdateLiveState() || model.getState() == 2001)) {
            // devices without IP settings show the live status in text3
            if (TextUtils.isEmpty(model.getIpSettings())) {
                holder.text6.setVisibility(View.GONE);
                CommonCodeUtils.updateSatelliteLiveStatus(activity, model, holder.text3, holder.dotImage);
            } else {
                CommonCodeUtils.updateSatelliteLiveStatus(activity, model, holder.text6, holder.dotImage);
            }
        } else if (model != null && TextUtils.isEmpty(model.getIpSettings())) {
            holder.text3.setVisibility(View.VISIBLE);
            holder.text3.setText(holder.text6.getText());
            holder.text3.setTextColor(holder.text6.getTextColors());
            holder.text6.setVisibility(View.GONE);
        } else {
            NetgearUtils.showLog(logTag, "have nothing to do in else statement.");
        }
    }

    /**
     * Delete mode is active when the account is locked or deleteMode is set. Limited-support rows
     * in delete mode hide the delete control and both arrows. Other rows in delete mode show the
     * delete control in place of model, local text, status and troubleshooting; if the model's
     * credit-used flag is "1", the control is hidden again and text6 shows the non-transferable
     * notice. Rows outside delete mode get model and local text back. A null model skips the
     * credit check.
     */
    private void setDeleteControlsVisibility(ViewHolder holder, boolean isAccountLocked, boolean isLimitedSupport, boolean isDeleteMode, GetDeviceListModel model) {
        boolean isDeleteModeActive = false;
        if ((isAccountLocked) || isDeleteMode) {
            isDeleteModeActive = true;
        }
        if (isLimitedSupport && isDeleteModeActive) {
            holder.mLlDeleteDevice.setVisibility(View.GONE);
            holder.connectedLocallyArrow.setVisibility(View.GONE);
            holder.modeArrowImage.setVisibility(View.GONE);
        } else if (isDeleteModeActive) {
            holder.mLlDeleteDevice.setVisibility(View.VISIBLE);
            holder.mRlDeviceModel.setVisibility(View.GONE);
            holder.localDeviceTextLay.setVisibility(View.GONE);
            holder.text6.setVisibility(View.GONE);
            holder.llTroubleShoot.setVisibility(View.GONE);
            if (model != null && "1".equalsIgnoreCase(model.getIsHbCreditUsed())) {
                holder.mLlDeleteDevice.setVisibility(View.GONE);
                holder.text6.setVisibility(View.VISIBLE);
                holder.text6.setText(activity.getResources().getString(R.string.nontransferable_device_credit));
                holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
            }
        } else {
            holder.mLlDeleteDevice.setVisibility(View.GONE);
            holder.mRlDeviceModel.setVisibility(View.VISIBLE);
            holder.localDeviceTextLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing for live devices. setStatusByCode has already hidden the layout before any case
     * calls this.
     */
    private void showTroubleShootIfNotLive(GetDeviceListModel model, LinearLayout troubleShootLay) {
        if (!model.isUpdateLiveState()) {
            troubleShootLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the row style from the same code as the status text: 16 gives the unclaimed style, 2
     * and 15 the limited-support style, and any other code the default style. It runs after
     * setStatusByCode, so it can override visibilities set there.
     */
    private void applyStatusStyle(ViewHolder holder, int statCode, GetDeviceListModel model) {
        switch (statCode) {
            case 16:
                setUnclaimedStatus(holder);
                break;
            case 2:
            case 15:
                setLimitedSupportStatus(holder);
                break;
            default:
                bindDefaultState(holder, model);
                break;
        }
    }

    /**
     * Does nothing unless the permission check returns 1 or 3. The primary status picks the
     * dialog: 9 or 7 open the mode dialog with type, firmware and id; 34 and 17 each show a fixed
     * message; any other value opens the generic dialog named after the device.
     */
    private void showTroubleShootDialog(GetDeviceListModel model) {
        int permission = NetgearUtils.getUserPermissionType(activity, true, false);
        if (permission == 1 || permission == 3) {
            if (model.getPriStatus() == 9 || model.getPriStatus() == 7) {
                CustomDialogUtils.openTroubleShootInsightModeDialog(model
                                .getDeviceType(), model.getFirmwareVersion(), activity, devicesFragment,
                        model.getDeviceId());
            } else if (model.getPriStatus() == 34) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.
                        getResources().getString(R.string.troubleshoot_label), activity.getResources()
                        .getString(R.string.device_status_connected_802_3_at_only_poe_msg), activity.getResources()
                        .getString(R.string.ok_caps), null, true);
            } else if (model.getPriStatus() == 17) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.
                        getResources().getString(R.string.troubleshoot_label), activity.getResources()
                        .getString(R.string.device_status_power_source_at), activity.getResources()
                        .getString(R.string.ok_caps), null, true);
            } else {
                CustomDialogUtils.openTroubleShootDialog(model.getDeviceName(), activity, devicesFragment);
            }
        }
    }

    /**
     * The error text replaces the device grid only when the row's cts status equals "0", ignoring
     * case. An empty or different value shows the grid instead. Both branches set both views, so a
     * recycled row never keeps the previous row's state.
     */
    private void updateCtsError(ViewHolder holder, int position) {
        if (holder.ctsErrorMessageTv != null) {
            if (!deviceList.isEmpty() && !TextUtils.isEmpty(deviceList.get(position).getCtsStatus()) &&
                    deviceList.get(position).getCtsStatus().equalsIgnoreCase("0")) {
                holder.ctsErrorMessageTv.setVisibility(View.VISIBLE);
                if (holder.deviceGridLL != null) {
                    holder.deviceGridLL.setVisibility(View.GONE);
                }
            } else {
                holder.ctsErrorMessageTv.setVisibility(View.GONE);
                if (holder.deviceGridLL != null) {
                    holder.deviceGridLL.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A null model or serial is bound as an empty string, so the splitting helpers below never
     * receive null. The listeners capture the position, not the model, and look the row up again
     * when clicked.
     */
    private void bindOtherNetgearDevice(ViewHolder holder, int position) {
        holder.mLlDeviceView.setVisibility(View.GONE);
        holder.rlOtherNetgearDevices.setVisibility(View.VISIBLE);
        String model = deviceList.get(position).getDeviceModel() != null
                ? deviceList.get(position).getDeviceModel() : "";
        bindOtherModel(holder, model);
        String serial = deviceList.get(position).getDeviceSerial() != null
                ? deviceList.get(position).getDeviceSerial() : "";
        bindOtherSerial(holder, serial);
        // The two halves of the row open the same dashboard, with key "1" or "2" so the screen
        // knows which paired entry was tapped.
        holder.otherModel1Ll.setOnClickListener(v -> onOtherModel1Click(position, v));
        holder.otherModel2Ll.setOnClickListener(v -> onOtherModel2Click(position, v));
        updateCtsError(holder, position);
    }

    private void onOtherModel1Click(int position, View v) {
        openOtherDeviceDashboard(position, "1");
    }

    private void onOtherModel2Click(int position, View v) {
        openOtherDeviceDashboard(position, "2");
    }

    /**
     * Single-value case: shows the whole text and hides the second model view, its header and the
     * centre divider.
     */
    private void setOtherModelSingle(ViewHolder holder, String text) {
        if (holder.otherModel != null) {
            holder.otherModel.setText(text);
        }
        if (holder.otherModel2 != null) {
            holder.otherModel2.setVisibility(View.GONE);
        }
        if (holder.otherSerialHeader2 != null) {
            holder.otherSerialHeader2.setVisibility(View.GONE);
        }
        if (holder.viewCentre != null) {
            holder.viewCentre.setVisibility(View.GONE);
        }
    }

    /**
     * A value containing ":::" is treated as two entries: the text before the first separator and
     * the text after the last one. For example "A:::B" shows "A" and "B", while "A:::B:::C" shows
     * "A" and "C". bindOtherSerial runs afterwards and sets the same header and divider, so the
     * serial decides their final visibility.
     */
    private void bindOtherModel(ViewHolder holder, String otherDeviceModel) {
        if (otherDeviceModel.contains(":::")) {
            if (holder.otherModel != null) {
                holder.otherModel.setText(otherDeviceModel.substring(0,
                        otherDeviceModel.indexOf(":::")));
            }
            if (holder.otherModel2 != null) {
                holder.otherModel2.setText(otherDeviceModel.substring(otherDeviceModel.
                        lastIndexOf(":::") + 3));
                holder.otherModel2.setVisibility(View.VISIBLE);
            }
            if (holder.otherSerialHeader2 != null) {
                holder.otherSerialHeader2.setVisibility(View.VISIBLE);
            }
            if (holder.viewCentre != null) {
                holder.viewCentre.setVisibility(View.VISIBLE);
            }
        } else {
            setOtherModelSingle(holder, otherDeviceModel);
        }
    }

    /**
     * Same split as bindOtherModel, applied to the serial. For "S1:::S2", the first view shows
     * "S1" and the second shows "S2".
     */
    private void bindOtherSerial(ViewHolder holder, String otherDeviceSerial) {
        if (otherDeviceSerial.contains(":::")) {
            if (holder.otherSerial != null) {
                holder.otherSerial.setText(otherDeviceSerial.substring(0,
                        otherDeviceSerial.indexOf(":::")));
            }
            if (holder.otherSerial2 != null) {
                holder.otherSerial2.setText(otherDeviceSerial.substring(otherDeviceSerial.
                        lastIndexOf(":::") + 3));
                holder.otherSerial2.setVisibility(View.VISIBLE);
            }
            if (holder.otherSerialHeader2 != null) {
                holder.otherSerialHeader2.setVisibility(View.VISIBLE);
            }
            if (holder.viewCentre != null) {
                holder.viewCentre.setVisibility(View.VISIBLE);
            }
        } else {
            setOtherSerialSingle(holder, otherDeviceSerial);
        }
    }

    /**
     * Single-serial case: hides the second serial, its header and the divider.
     */
    private void setOtherSerialSingle(ViewHolder holder, String otherDeviceSerial) {
        if (holder.otherSerial != null) {
            holder.otherSerial.setText(otherDeviceSerial);
        }
        if (holder.otherSerial2 != null) {
            holder.otherSerial2.setVisibility(View.GONE);
        }
        if (holder.otherSerialHeader2 != null) {
            holder.otherSerialHeader2.setVisibility(View.GONE);
        }
        if (holder.viewCentre != null) {
            holder.viewCentre.setVisibility(View.GONE);
        }
    }

    /**
     * The delete control is hidden first. It only reappears if the status binding below selects
     * delete mode.
     */
    private void bindNetgearDevice(ViewHolder holder, int position) {
        holder.mLlDeviceView.setVisibility(View.VISIBLE);
        holder.rlOtherNetgearDevices.setVisibility(View.GONE);
        holder.mLlDeleteDevice.setVisibility(View.GONE);
        bindDeviceDetails(holder, position);
        if (holder.llTroubleShoot != null) {
            holder.llTroubleShoot.setOnClickListener(v -> onTroubleShootClick(position, v));
        }
        if (holder.mLlDeleteDevice != null) {
            holder.mLlDeleteDevice.setTag(position);
            holder.mLlDeleteDevice.setOnClickListener(v -> onDeleteClick(position, v));
        }

    }

    /**
     * Stores the clicked row as selectedModel, replacing the row bound last.
     */
    private void onTroubleShootClick(int position, View v) {
        selectedModel = deviceList.get(position);
        showTroubleShootDialog(selectedModel);
    }

    private void onDeleteClick(int position, View v) {
        // Opens the warning only when the write-permission check passes. The true argument is
        // passed through to that check.
        if (NetgearUtils.isWritable(activity, true)) {
            openRemoveDeviceWarning(position);
        }
    }

    /**
     * Works on selectedModel, which getView has set to the row at position. A row whose network
     * name exactly equals the other-registered label gets no device binding. A device id of "0"
     * marks a row with no device: the message shown depends on isNoUnclaimedDevice, and the device
     * view is hidden.
     */
    private void bindDeviceDetails(ViewHolder holder, int position) {
        //Bind device details for device
        if (selectedModel.getNetworkName() == null || !selectedModel.getNetworkName()
                .equals(activity.getResources().getString(R.string.other_registered_netgear_product))) {
            if (!TextUtils.isEmpty(selectedModel.getDeviceId()) &&
                    selectedModel.getDeviceId().equalsIgnoreCase("0")) {

                if (!selectedModel.isNoUnclaimedDevice()) {
                    holder.mTvNoDevice.setText(R.string.no_devices_are_connected_to_this_network);
                } else {
                    holder.mTvNoDevice.setText(R.string.no_insight_discoverable_devices_found_on_this_network);
                }
                holder.mLlDeviceView.setVisibility(View.GONE);
                holder.mTvNoDevice.setVisibility(View.VISIBLE);

            } else {//device details
                // The row layout is bound first because bindDeviceRowLayout restores the views a
                // no-device row hid. The device data is bound after it.
                bindDeviceRowLayout(holder, position);
                bindDeviceInfo(holder, selectedModel);
            }
        }
    }

    /**
     * The network name "no_network_exists" titles the header with the manageable-devices string
     * and hides the network text and icon. The currently selected network gets the selected label
     * and wifi icon. Any other network gets the other-network label. In the first two cases, a
     * device id of "0" makes the left side invisible while keeping its space.
     */
    private void setHeaderNetworkLabel(HeaderViewHolder headerViewHolder, int position) {
        // getNetworkName must not be null here, because it is dereferenced directly.
        if (deviceList.get(position).getNetworkName().equalsIgnoreCase("no_network_exists")) {
            headerViewHolder.titleText.setText(R.string.insight_manageable_devices);
            headerViewHolder.wifiImage.setVisibility(View.GONE);
            headerViewHolder.networkText.setVisibility(View.GONE);
            if (deviceList.get(position).getDeviceId().equalsIgnoreCase("0")) {
                headerViewHolder.leftSideLayout.setVisibility(View.INVISIBLE);
            }
        } else if (deviceList.get(position).getNetworkName().equals(dataManager.getCurrentSelectedNetwork())) {
            headerViewHolder.networkText.setVisibility(View.VISIBLE);
            headerViewHolder.networkText.setText(activity.getResources().getString(R.string.Selected_network));
            headerViewHolder.wifiImage.setVisibility(View.VISIBLE);
            if (deviceList.get(position).getDeviceId().equalsIgnoreCase("0")) {
                headerViewHolder.leftSideLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            headerViewHolder.wifiImage.setVisibility(View.GONE);
            headerViewHolder.networkText.setVisibility(View.VISIBLE);
            headerViewHolder.networkText.setText(activity.getResources().getString(R.string.Other_network));
        }
    }

    /**
     * The left side is made visible first because a recycled header may have hidden it in
     * bindOtherNetworkHeader or for a no-device row. updateHeaderArrow and setHeaderNetworkLabel
     * may then hide it again.
     */
    private void bindNetworkHeader(HeaderViewHolder headerViewHolder, int position) {
        headerViewHolder.leftSideLayout.setVisibility(View.VISIBLE);
        updateHeaderArrow(headerViewHolder, position);
        CharSequence headerText = deviceList.get(position).getNetworkName();
        headerViewHolder.titleText.setText(headerText.toString());
        // Text size and padding are reset here because bindOtherNetworkHeader changes both on the
        // same reusable header views.
        headerViewHolder.networkText.setTextSize(13);
        headerViewHolder.titleText.setVisibility(View.VISIBLE);
        NetgearUtils.showLog(logTag, " Device under Network : " + deviceList.get(position).getNetworkName());
        setHeaderNetworkLabel(headerViewHolder, position);
        headerViewHolder.headerNameLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * Header for the other-registered group: no title, arrow side or wifi icon, a larger label,
     * and the name indented by 22 dp converted to pixels for the screen density.
     */
    private void bindOtherNetworkHeader(HeaderViewHolder headerViewHolder) {
        headerViewHolder.titleText.setVisibility(View.GONE);
        headerViewHolder.wifiImage.setVisibility(View.GONE);
        headerViewHolder.networkText.setVisibility(View.VISIBLE);
        headerViewHolder.networkText.setText(activity.getResources().getString(R.string.my_other_network_devices));
        headerViewHolder.networkText.setTextSize(15);
        headerViewHolder.leftSideLayout.setVisibility(View.GONE);
        int px = NetgearUtils.dpTopx(activity, 22);
        headerViewHolder.headerNameLayout.setPadding(px, 0, 0, 0);
    }

    /**
     * Applies only to the airBridge type, ignoring case, when the group name is not empty: text4
     * shows that name. As in updateLiveStatus, without IP settings the status text moves from
     * text6 up to text3.
     */
    private void updateAirBridgeGroup(ViewHolder holder, GetDeviceListModel model) {
        if (holder.text4 != null && model != null && "airBridge"
                .equalsIgnoreCase(model.getDeviceType())) {
            if (!TextUtils.isEmpty(model.getGrpName())) {
                holder.text4.setVisibility(View.VISIBLE);
                holder.text4.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
                holder.text4.setText(model.getGrpName());
                if (TextUtils.isEmpty(model.getIpSettings())) {
                    holder.text3.setVisibility(View.VISIBLE);
                    holder.text3.setText(holder.text6.getText());
                    holder.text3.setTextColor(holder.text6.getTextColors());
                    holder.text6.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Used for status 16. Without IP settings, text3 says the device was discovered wirelessly;
     * with IP settings, setStatusByCode writes the address there afterwards.
     */
    private void showDiscoveredWirelessly(GetDeviceListModel model, TextView text3) {
        if (model != null) {
            if (TextUtils.isEmpty(model.getIpSettings())) {
                text3.setVisibility(View.VISIBLE);
                text3.setText(activity.getString(R.string.discovered_wirelessly));
                text3.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
            }
        }
    }

    /**
     * Only switch types "SW" or "SWITCH" are considered. A switch gets the capable flag "1" when
     * its primary status is 15 or 2, or its device status is 2, and its model is in
     * smartProSwitchList. The flag is set on shared model objects and never cleared here, so a
     * model keeps it across later updates.
     */
    private void markInsightCapableModels() {
        for (GetDeviceListModel model : deviceList) {
            // getDeviceType must be non-null for every model, because it is dereferenced here.
            if (!model.getDeviceType().equalsIgnoreCase("SW")
                    && !model.getDeviceType().equalsIgnoreCase("SWITCH")) {
                NetgearUtils.showLog(logTag, "device type is not switch");
            } else if ((model.getPriStatus() == 15 || model.getPriStatus() == 2
                    || model.getDeviceStatus() == 2)
                    && smartProSwitchList.contains(model.getDeviceModel())) {
                model.setShowIMCapableLabel("1");
            }
        }
    }

    /**
     * Remote management values "0" and "2" show only the unmonitored label. Any other value,
     * including null, shows the capable label if the flag is "1", and neither label otherwise.
     */
    private void updateInsightLabels(ViewHolder holder, GetDeviceListModel model) {
        if (!"0".equalsIgnoreCase(model.getRemoteMgmtSt()) && !"2".equalsIgnoreCase(model.getRemoteMgmtSt())) {
            if ("1".equalsIgnoreCase(model.getShowIMCapableLabel())) {
                holder.mTvInsightCapable.setVisibility(View.VISIBLE);
                holder.mTvUnmonitored.setVisibility(View.GONE);
            } else {
                holder.mTvInsightCapable.setVisibility(View.GONE);
                holder.mTvUnmonitored.setVisibility(View.GONE);
            }
        } else {
            holder.mTvUnmonitored.setVisibility(View.VISIBLE);
            holder.mTvInsightCapable.setVisibility(View.GONE);
        }
    }

    /**
     * True only when mesh mode is "2", the device status is not 16, and the device is live or its
     * state is 2001. A null model gives false.
     */
    private boolean shouldShowLiveStatus(String meshMode, GetDeviceListModel model) {
        if (model != null && !TextUtils.isEmpty(meshMode) && meshMode.equals("2") &&
                model.getDeviceStatus() != 16 &&
                (model.isUpdateLiveState() || model.getState() == 2001)) {
            return true;
        }
        return false;
    }

    /**
     * Default style: mode arrow shown; text4, local text and connected arrow hidden. The airBridge
     * group text may then show text4 again. setDeleteControlsVisibility runs last and sets the
     * final state of the local text layout and the delete control.
     */
    private void bindDefaultState(ViewHolder holder, GetDeviceListModel model) {
        if (holder.modeArrowImage != null) {
            holder.modeArrowImage.setVisibility(View.VISIBLE);
        }
        if (holder.text4 != null) {
            holder.text4.setVisibility(View.GONE);
        }
        if (holder.localDeviceTextLay != null) {
            holder.localDeviceTextLay.setVisibility(View.GONE);
        }
        if (holder.connectedLocallyArrow != null) {
            holder.connectedLocallyArrow.setVisibility(View.GONE);
        }
        updateAirBridgeGroup(holder, model);
        setDeleteControlsVisibility(holder, dataManager.getBoolForAccountOrganizationLocked(),
                false, deleteMode, model);
    }

    /**
     * Used for code 13. Unlike code 0, it also shows the help icon.
     */
    private void setDisconnectedStatus(ViewHolder holder) {
        holder.dotImage.setImageResource(R.drawable.red_dot_new);
        holder.text6.setText(R.string.device_is_disconnected);
        holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
        holder.mLlNeedHelpIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Limited-support style for codes 2 and 15: text4 shows the limited-support label in the plain
     * typeface. A null model is passed, so the credit-used check in setDeleteControlsVisibility
     * never applies to these rows.
     */
    private void setLimitedSupportStatus(ViewHolder holder) {
        if (holder.modeArrowImage != null) {
            holder.modeArrowImage.setVisibility(View.VISIBLE);
        }

        if (holder.connectedLocallyArrow != null) {
            holder.connectedLocallyArrow.setVisibility(View.GONE);
        }

        if (holder.text4 != null) {
            holder.text4.setVisibility(View.VISIBLE);
            holder.text4.setText(activity.getResources().getString(R.string.limited_support));
            holder.text4.setTextColor(ContextCompat.getColor(activity, R.color.light_yellow));
            holder.text4.setTypeface(Typeface.DEFAULT);
        }

        if (holder.localDeviceTextLay != null) {
            holder.localDeviceTextLay.setVisibility(View.VISIBLE);
        }
        setDeleteControlsVisibility(holder, dataManager.getBoolForAccountOrganizationLocked(),
                true, deleteMode, null);

        // Hidden after setDeleteControlsVisibility, so the firmware line never shows on these
        // rows.
        if (holder.llLatestFirmwareStatus != null) {
            holder.llLatestFirmwareStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Code 1. The firmware layout is shown only when a model is given and the firmware text view
     * exists. The firmware text itself appears only when the latest-firmware flag is set.
     */
    private void setConnectedStatus(ViewHolder holder, GetDeviceListModel model) {
        holder.dotImage.setImageResource(R.drawable.greendot_new);
        holder.text6.setText(R.string.device_connected);
        holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
        if (model != null) {
            setLayoutVisibility(holder.llLatestFirmwareStatus, View.VISIBLE);
            if (holder.mTvLatestFirmware != null) {
                if (model.getLatestFirmwareFlag()) {
                    holder.mTvLatestFirmware.setVisibility(View.VISIBLE);
                    holder.mTvLatestFirmware.setText(activity.getResources().getString(R.string.new_firmware_available));
                } else {
                    holder.mTvLatestFirmware.setVisibility(View.GONE);
                }
            } else {
                setLayoutVisibility(holder.llLatestFirmwareStatus, View.GONE);
            }
        } else {
            setLayoutVisibility(holder.llLatestFirmwareStatus, View.GONE);
        }
    }

    /**
     * Unclaimed style for code 16: connected arrow shown, mode arrow hidden, and text4 shows the
     * unclaimed label.
     */
    private void setUnclaimedStatus(ViewHolder holder) {
        if (holder.modeArrowImage != null) {
            holder.modeArrowImage.setVisibility(View.GONE);
        }

        if (holder.text4 != null) {
            holder.text4.setVisibility(View.VISIBLE);
            holder.text4.setText(activity.getResources().getString(R.string.unclaimed_txt));
            holder.text4.setTextColor(ContextCompat.getColor(activity, R.color.bright_blue_two));
        }

        if (holder.localDeviceTextLay != null) {
            holder.localDeviceTextLay.setVisibility(View.VISIBLE);
        }

        if (holder.connectedLocallyArrow != null) {
            holder.connectedLocallyArrow.setVisibility(View.VISIBLE);
        }

        // A name longer than 13 characters after trimming is shortened in the middle; a
        // 14-character name, for example, gets the ellipsis. Shorter names get a wrap-content
        // width instead.
        if (holder.text1 != null && holder.text1.getText().toString().trim().length() > 13) {
            holder.text1.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else {
            if (holder.text1 != null) {
                ViewGroup.LayoutParams params = holder.text1.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.text1.setLayoutParams(params);
                holder.text1.invalidate();
            } else {
                NetgearUtils.showLog(logTag, "We have nothing in else statement.");
            }

        }
        // All flags are false, so the branch for rows outside delete mode always runs. Unclaimed
        // rows never show the delete control, even in delete mode.
        setDeleteControlsVisibility(holder, false,
                false, false, null);
        if (holder.llLatestFirmwareStatus != null) {
            holder.llLatestFirmwareStatus.setVisibility(View.GONE);
        }
    }

    /**
     * The image is fetched for selectedModel's model name. The status code is the device status
     * when that is 16, and the primary status otherwise. For example, device status 1 with primary
     * status 2 shows the not-accessible text and the limited-support style. Device status 16 shows
     * the unclaimed text and style whatever the primary status is.
     */
    private void bindDeviceInfo(ViewHolder holder, GetDeviceListModel model) {
        /**Bind device model image */
        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, selectedModel.getDeviceModel(),
                holder.mIvDeviceImage);

        setDeviceNameText(holder.text1, model);
        if (model.getDeviceStatus() == 16) {
            setStatusByCode(holder, model,
                    model.getDeviceStatus(), model.getMeshMode());
            applyStatusStyle(holder, model.getDeviceStatus(), model);
        } else {
            setStatusByCode(holder, model,
                    model.getPriStatus(), model.getMeshMode());
            applyStatusStyle(holder, model.getPriStatus(), model);
        }

        // Shows the MAC formatted by NetgearUtils, or the not-available string when the MAC is
        // empty.
        if (!TextUtils.isEmpty(model.getMacAddress()) && holder.text2 != null) {
            holder.text2.setText(NetgearUtils.getFormattedMacAddress(model.getMacAddress()));
        } else {
            if (holder.text2 != null) {
                holder.text2.setText(activity.getResources().getString(R.string.na));
            } else {
                NetgearUtils.showLog(logTag, "nothing to do in else statement.");
            }

        }
        // The custom group label depends on selectedModel's custom group id and shows its group
        // name.
        if (TextUtils.isEmpty(selectedModel.getCustomGroupId())) {
            holder.mTvCustomGrp.setVisibility(View.GONE);
        } else {
            holder.mTvCustomGrp.setVisibility(View.VISIBLE);
            holder.mTvCustomGrp.setText(String.format(activity.getResources()
                    .getString(R.string.device_group), selectedModel.getGroupName()));
        }

        if (model.getDeviceModel() != null) {
            if (holder.text5 != null) {
                holder.text5.setText(model.getDeviceModel());
            }
        }

        // Runs last, so it overrides the arrow visibility the status style set. INVISIBLE keeps
        // the arrow's space in the layout.
        if ("MHS".equals(model.getDeviceType())) {
            holder.modeArrowImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rows under the other-registered-product label leave nameView unchanged.
     */
    private void setDeviceNameText(TextView nameView, GetDeviceListModel model) {
        // A device with a name gets it formatted by setDisplayName. Without a name, switch types
        // build one from model and MAC and store it on the model, so later binds take the first
        // branch; other types show the not-available string.
        if (!TextUtils.isEmpty(model.getDeviceName()) && !model.getNetworkName()
                .equals(activity.getResources().getString(R.string.other_registered_netgear_product)) && nameView != null) {
            setDisplayName(nameView, model);
        } else if (!model.getNetworkName().equals(activity.getResources().getString(R.string.other_registered_netgear_product))) {
            if (model.getDeviceType().equalsIgnoreCase("SWITCH") ||
                    model.getDeviceType().equalsIgnoreCase("SW")) {
                if (model.getMacAddress() != null && nameView != null) {
                    NetgearUtils.showLog(logTag, "MAC_Address.length() > 4 " +
                            NetgearUtils.getSwitchNameConcatinatedWithMAC(model.getDeviceModel(), model.getMacAddress()));
                    // Writes into the shared model object, which the list also holds.
                    model.setDeviceName(NetgearUtils.
                            getSwitchNameConcatinatedWithMAC(model.getDeviceModel(), model.getMacAddress()));
                    nameView.setText(model.getDeviceName());
                }
            } else {
                if (nameView != null) {
                    nameView.setText(activity.getResources().getString(R.string.na));
                }
            }
        }

    }

    /**
     * Each call first resets the status views a previous row may have changed, then shows the
     * status for the code. Remote management "0" or "2" overrides every code with a red dot and no
     * text. Codes missing from the switch leave the reset state. Afterwards an IP address replaces
     * whatever a case put in text3, and mesh devices that pass shouldShowLiveStatus lose
     * troubleshooting and get the live status.
     */
    private void setStatusByCode(ViewHolder holder, GetDeviceListModel model, int status, String meshMode) {
        holder.text6.setVisibility(View.VISIBLE);
        holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        holder.llDeviceStatus.setVisibility(View.VISIBLE);
        holder.text3.setVisibility(View.GONE);
        holder.llTroubleShoot.setVisibility(View.GONE);
        holder.mLlNeedHelpIcon.setVisibility(View.GONE);

        if (holder.llLatestFirmwareStatus != null) {
            holder.llLatestFirmwareStatus.setVisibility(View.GONE);
        }

        // Reads selectedModel, not model; during getView both refer to the same row.
        if ("0".equalsIgnoreCase(selectedModel.getRemoteMgmtSt()) ||
                "2".equalsIgnoreCase(selectedModel.getRemoteMgmtSt())) {
            holder.dotImage.setImageResource(R.drawable.red_dot_new);
            holder.text6.setVisibility(View.GONE);
        } else {
            switch (status) {
                case 0:
                    holder.dotImage.setImageResource(R.drawable.red_dot_new);
                    holder.text6.setText(R.string.device_disconnected);
                    holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    break;
                case 1:
                    setConnectedStatus(holder, model);
                    break;
                // Code 2 hides the whole status line and puts the not-accessible text in text3,
                // which the IP line below may replace.
                case 2:
                    holder.dotImage.setImageResource(R.drawable.orange_dot);
                    holder.llDeviceStatus.setVisibility(View.GONE);
                    holder.text3.setVisibility(View.VISIBLE);
                    holder.text3.setText(R.string.device_not_accessible);
                    break;
                case 3:
                    holder.dotImage.setImageResource(R.drawable.bluesh_gray);
                    holder.text6.setText(R.string.waiting_for_first_connect);
                    holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.bright_blue_two));
                    holder.mLlNeedHelpIcon.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.dotImage.setImageResource(R.drawable.yellow_dot);
                    holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.light_yellow));
                    holder.text6.setText(R.string.device_is_rebooting);
                    break;
                case 5:
                    holder.dotImage.setImageResource(R.drawable.graydot_new);
                    holder.text6.setText(R.string.taking_long_time_to_connect);
                    break;
                case 6:
                    holder.dotImage.setImageResource(R.drawable.red_dot_new);
                    holder.text6.setText(R.string.connection_time_out);
                    showTroubleShootIfNotLive(model, holder.llTroubleShoot);
                    holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    break;
                case 31:
                    holder.dotImage.setImageResource(R.drawable.orange_dot);
                    holder.text6.setText(R.string.pending_verification);
                    break;
                case 42:
                    holder.dotImage.setImageResource(R.drawable.red_dot_new);
                    holder.text6.setText(R.string.partially_connected);
                    holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    holder.mLlNeedHelpIcon.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    holder.dotImage.setImageResource(R.drawable.red_dot_new);
                    holder.text6.setText(R.string.switching_to_standalone_mode);
                    holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    showTroubleShootIfNotLive(model, holder.llTroubleShoot);
                    break;
                case 8:
                    holder.dotImage.setImageResource(R.drawable.red_dot_new);
                    holder.text6.setText(R.string.switching_to_cloud_mode);
                    holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    showTroubleShootIfNotLive(model, holder.llTroubleShoot);
                    break;
                case 9:
                    holder.dotImage.setImageResource(R.drawable.red_dot_new);
                    holder.text6.setText(R.string.standalone_mode);
                    holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    showTroubleShootIfNotLive(model, holder.llTroubleShoot);
                    break;
                case 10:
                    holder.dotImage.setImageResource(R.drawable.graydot_new);
                    holder.text6.setText(R.string.first_config_getting_applied);
                    break;
                case 11:
                    holder.dotImage.setImageResource(R.drawable.graydot_new);
                    holder.text6.setText(R.string.device_is_upgrading);
                    break;
                case 12:
                    holder.dotImage.setImageResource(R.drawable.graydot_new);
                    holder.text6.setText(R.string.device_is_downloading);
                    break;
                case 13:
                    setDisconnectedStatus(holder);
                    break;
                case 14:
                    holder.dotImage.setImageResource(R.drawable.graydot_new);
                    holder.text6.setText(R.string.waiting_to_connect);
                    break;
                case 15:
                    holder.dotImage.setImageResource(R.drawable.orange_dot);
                    holder.text6.setText(R.string.device_accessible);
                    break;
                // Code 16 empties text6 and may show the discovered-wirelessly text in text3.
                case 16:
                    holder.dotImage.setImageResource(R.drawable.greendot_new);
                    holder.text6.setText("");
                    showDiscoveredWirelessly(model, holder.text3);
                    break;
                // Shows the connected label followed by the power label in parentheses. Devices
                // that are not live also get troubleshooting.
                case 17:
                    holder.dotImage.setImageResource(R.drawable.graydot_new);
                    String connecteText = activity.getResources()
                            .getString(R.string.connected) + " (" + activity.getResources().
                            getString(R.string.power_poe_af) + ")";
                    holder.text6.setText(connecteText);
                    showTroubleShootIfNotLive(model, holder.llTroubleShoot);
                    break;
                case 43:
                    holder.dotImage.setImageResource(R.drawable.red_dot_new);
                    holder.text6.setText(R.string.engage_mode_status);
                    holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    holder.mLlNeedHelpIcon.setVisibility(View.VISIBLE);
                    break;
                case 32:
                    holder.dotImage.setImageResource(R.drawable.red_dot_new);
                    holder.text6.setText(R.string.verification_failed);
                    break;
                case 33:
                case 41:
                    holder.dotImage.setImageResource(R.drawable.red_dot_new);
                    holder.text6.setText(R.string.validation_failed);
                    holder.text6.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    holder.mLlNeedHelpIcon.setVisibility(View.VISIBLE);
                    break;
                case 34:
                    holder.dotImage.setImageResource(R.drawable.graydot_new);
                    String poeText = activity.getResources().getString(R.string.connected) + "(" +
                            activity.getResources().getString(R.string.power_poe_at) + ")";
                    holder.text6.setText(poeText);
                    showTroubleShootIfNotLive(model, holder.llTroubleShoot);
                    break;
                case 20:
                    holder.dotImage.setImageResource(R.drawable.red_dot_new);
                    holder.text6.setText("");
                    break;
                default:
                    break;
            }
        }

        // The IP line is written last so it takes over text3 from any case above. NetgearUtils
        // corrects the slashes in the address.
        if (model != null && !TextUtils.isEmpty(model.getIpSettings())) {
            holder.text3.setVisibility(View.VISIBLE);
            holder.text3.setText(NetgearUtils.getSlashCorrectedIp(model.getIpSettings()));
            holder.text3.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        }
        if (shouldShowLiveStatus(meshMode, model)) {
            holder.llTroubleShoot.setVisibility(View.GONE);
            updateLiveStatus(holder, model);
        }
    }

    /**
     * Shows the trimmed name, so "  Hall " becomes "Hall". For one device type, when device status
     * is 16, a prefix string and " - " go before the name. The prefix depends on whether the model
     * name contains a fixed pro marker; a null model name takes the second prefix. An empty result
     * shows the not-available string.
     */
    private void setDisplayName(TextView nameView, GetDeviceListModel model) {
        String displayName = null;

        if (!TextUtils.isEmpty(model.getDeviceName())) {

            if (model.getDeviceType().equalsIgnoreCase("ORBI") &&
                    model.getDeviceStatus() == 16) {
                if (model.getModelName() != null && !model.getModelName().contains("Orbi Pro")) {
                    displayName = activity.getResources().getString(R.string.orbi) + " - "
                            + model.getDeviceName().trim();
                } else {
                    displayName = activity.getResources().getString(R.string.orbipro)
                            + " - " + model.getDeviceName().trim();
                }
            } else {
                displayName = model.getDeviceName().trim();
            }
        }

        if (!TextUtils.isEmpty(displayName)) {
            nameView.setText(displayName);
        } else {
            nameView.setText(activity.getResources().getString(R.string.na));
        }

    }

    /**
     * One pass records an index each time the group id differs from the previous row's. For ids
     * [4, 4, 9, 9, 9, 4] the result is [0, 2, 5]; the last 4 starts a new group because only
     * neighbours are compared. A null or empty list gives an empty array.
     */
    private int[] createGroupStartPositions() {
        ArrayList<Integer> groupStarts = new ArrayList<Integer>();
        if (deviceList != null && !deviceList.isEmpty()) {
            int currentGroupId = deviceList.get(0).getGroupId();
            groupStarts.add(0);

            for (int i = 1; i < deviceList.size(); ++i) {
                if (deviceList.get(i).getGroupId() != currentGroupId) {
                    currentGroupId = deviceList.get(i).getGroupId();
                    groupStarts.add(i);
                }
            }
        } else {
            NetgearUtils.showLog(logTag, "mDeviceList is null or empty");
        }

        int[] groupStartPositions = new int[groupStarts.size()];
        for (int i = 0; i < groupStarts.size(); ++i) {
            groupStartPositions[i] = groupStarts.get(i);
        }

        return groupStartPositions;
    }

    /**
     * Must run after groupStartPositions is rebuilt. Each group id is cast to char, so id 65 gives
     * 'A'; ids beyond the char range keep only their low 16 bits.
     */
    private Character[] createSectionLetters() {
        Character[] letters = new Character[groupStartPositions.length];
        for (int i = 0; i < groupStartPositions.length; ++i) {
            letters[i] = (char) deviceList.get(groupStartPositions[i]).getGroupId();
        }

        return letters;
    }

    /**
     * Replaces the list and both arrays together, so the section methods never index past the
     * list.
     */
    public void clear() {
        deviceList = new ArrayList<GetDeviceListModel>();
        groupStartPositions = new int[0];
        sectionLetters = new Character[0];
        notifyDataSetChanged();
    }

    /**
     * Reuses a header view through its tag. A new header is inflated without attaching it to the
     * parent, because the list adds it itself.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();

            convertView = inflater.inflate(R.layout.device_list_header, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.text1);
            holder.networkText = (TextView) convertView.findViewById(R.id.networkText);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.arrow);
            holder.wifiImage = (ImageView) convertView.findViewById(R.id.wifi);
            holder.leftSideLayout = (LinearLayout) convertView.findViewById(R.id.mLlLeftSideView);
            holder.headerNameLayout = (LinearLayout) convertView.findViewById(R.id.mLLHeaderName);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // getNetworkName must be non-null for the row at position.
        if (deviceList.get(position).getNetworkName().equals(activity.getResources().
                getString(R.string.other_registered_netgear_product))) {
            bindOtherNetworkHeader(holder);
        } else {
            bindNetworkHeader(holder, position);
        }
        return convertView;
    }

    /**
     * The group id is the header id. The sticky list starts a new header whenever this value
     * changes between neighbouring rows.
     */
    @Override
    public long getHeaderId(int position) {
        return deviceList.get(position).getGroupId();
    }

    /**
     * Returns 0 for the other-registered label, ignoring case, and 1 otherwise. Values must stay
     * below getViewTypeCount, so the list only hands back a recycled view of the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return deviceList.get(position).getNetworkName()
                .equalsIgnoreCase(activity.getResources().getString(R.string.other_registered_netgear_product)) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    /**
     * The position is the id, so ids change when rows move after an update.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Always reports non-empty, so callers checking isEmpty get false even with zero rows.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Clamps out-of-range sections. With starts [0, 3, 7], section 1 gives 3, section 5 is clamped
     * to 2 and gives 7, and section -1 gives 0. With no groups it returns 0.
     */
    @Override
    public int getPositionForSection(int section) {
        if (groupStartPositions.length == 0) {
            return 0;
        }

        if (section >= groupStartPositions.length) {
            section = groupStartPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }

        return groupStartPositions[section];
    }

    /**
     * Returns the group whose start is the last one not after position. With starts [0, 3, 7],
     * position 5 stops at index 2 and returns 1, while position 8 passes every start and returns
     * 2. A negative position returns -1, and so does an empty array.
     */
    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < groupStartPositions.length; ++i) {
            if (position < groupStartPositions[i]) {
                return i - 1;
            }
        }

        return groupStartPositions.length - 1;
    }

    /**
     * Returns the current array. clear and updateDeviceList replace it rather than changing it in
     * place.
     */
    @Override
    public Object[] getSections() {
        return sectionLetters;
    }

    /**
     * Both view types inflate the same layout, so the type only decides which binding runs.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (deviceList != null) {
            // Sets the shared selectedModel before any helper reads it.
            selectedModel = new GetDeviceListModel();
            selectedModel = deviceList.get(position);
            ViewHolder viewHolder;
            int type = getItemViewType(position);

            if (convertView == null) {
                // Inflated without a parent, so the root's layout attributes in the XML are not
                // applied as layout params.
                convertView = inflater.inflate(R.layout.new_devices_fragment_list_item, null);
                viewHolder = new ViewHolder(convertView);
                NetgearUtils.showLog(logTag, "model.getNetworkName() is not other");
                // The tag holds the position the view was created for; a recycled view keeps that
                // first value.
                viewHolder.mTvInsightCapable.setTag(position);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Runs for both row types.
            updateInsightLabels(viewHolder, selectedModel);

            // The listener is set on every bind, replacing the one from the view's previous row.
            viewHolder.mLlNeedHelpIcon.setOnClickListener(v -> openSupportPage(v));//Open webview with support page

            switch (type) {
                case 0: //other registered products
                    bindOtherNetgearDevice(viewHolder, position);
                    break;
                case 1:
                    bindNetgearDevice(viewHolder, position);
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * Opens the support screen with a fixed help-page address in the extra that screen reads.
     */
    private void openSupportPage(View view) {
        Intent supportDashboardIntent = new Intent(activity, SupportActivity.class);
        supportDashboardIntent.putExtra("device_dashboard_help_icon_url_key", "https://kb.example/000065137/");
        activity.startActivity(supportDashboardIntent);
    }

    /**
     * Before the row is bound again, restores the views that a no-device row or an earlier status
     * hid.
     */
    private void resetDeviceViews(ViewHolder holder) {
        if (holder.mLlDeviceView != null) {
            holder.mLlDeviceView.setVisibility(View.VISIBLE);
        }
        if (holder.mTvNoDevice != null) {
            holder.mTvNoDevice.setVisibility(View.GONE);
        }
        if (holder.dotImage != null) {
            holder.dotImage.setVisibility(View.VISIBLE);
        }
        if (holder.mViewTop != null) {
            holder.mViewTop.setVisibility(View.VISIBLE);
        }
        if (holder.mIvDeviceImage != null) {
            holder.mIvDeviceImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If a next row exists and has the same group id, the row gets the inner divider views.
     * Otherwise it is the last row of its group or of the list, and gets the outer view. In a list
     * of 5 rows, position 4 always takes the second branch.
     */
    private void bindDeviceRowLayout(ViewHolder holder, int position) {
        resetDeviceViews(holder);
        //Bind view for device and last view for the Network
        if (deviceList.size() > position + 1 &&
                selectedModel.getGroupId() == deviceList.get(position + 1).getGroupId()) {
            setViewVisibility(holder.mViewBottom, View.VISIBLE);
            setViewVisibility(holder.lastView, View.VISIBLE);
            setViewVisibility(holder.outerView, View.GONE);
        } else {
            setViewVisibility(holder.mViewBottom, View.INVISIBLE);
            setViewVisibility(holder.lastView, View.GONE);
            setViewVisibility(holder.outerView, View.VISIBLE);
        }
    }

    /**
     * Copies the caller's list, so later changes to that list do not affect the adapter; the model
     * objects themselves are shared. The section arrays are rebuilt here.
     */
    public void updateDeviceList(List<GetDeviceListModel> newDeviceList, boolean expandHeaderList, boolean deleteMode) {
        deviceList = new ArrayList<GetDeviceListModel>();
        deviceList.addAll(newDeviceList);
        groupStartPositions = createGroupStartPositions();
        sectionLetters = createSectionLetters();
        // Runs once the new list is in place. The flags land on the caller's model objects, which
        // are shared.
        markInsightCapableModels();
        expandHeaders = expandHeaderList;
        this.deleteMode = deleteMode;
        NetgearUtils.showLog(logTag, "Update called");
        notifyDataSetChanged();
    }

    /**
     * Changes only the delete mode and rebinds; the list and the section arrays stay as they are.
     */
    public void updateDeviceList(boolean deleteMode) {
        this.deleteMode = deleteMode;
        NetgearUtils.showLog(logTag, "Update called for delete mode");
        notifyDataSetChanged();
    }

    /**
     * Skips views that are null.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void setLayoutVisibility(LinearLayout layout, int visibility) {
        if (layout != null) {
            layout.setVisibility(visibility);
        }
    }

    /**
     * Ignores positions past the end of the list and two excluded model values, one plain and one
     * paired. Otherwise it starts the dashboard with the row's registration details; deviceKey
     * tells the screen which half of a paired row was tapped.
     */
    private void openOtherDeviceDashboard(int position, String deviceKey) {
        if (position < deviceList.size() &&
                !"MR1100".equals(deviceList.get(position).getDeviceModel()) &&
                !"MR1100:::MR1100".equals(deviceList.get(position).getDeviceModel())) {
            Intent intent = new Intent(activity, OtherDeviceDashboardScreen.class);
            intent.putExtra("category",
                    deviceList.get(position).getCategory());
            intent.putExtra("registrationId",
                    deviceList.get(position).getRegistrationId());
            intent.putExtra("countryOfPurchase",
                    deviceList.get(position).getCountryOfPurchase());
            intent.putExtra("serialNo",
                    deviceList.get(position).getDeviceSerial());
            intent.putExtra("ipAddress", deviceList.get(position).getIpSettings());
            intent.putExtra("model",
                    deviceList.get(position).getDeviceModel());
            intent.putExtra("_id", deviceKey);
            activity.startActivity(intent);
        }
    }

    /**
     * Header views, looked up by id in getHeaderView and kept in the header view's tag.
     */
    class HeaderViewHolder {
        TextView titleText;
        TextView networkText;
        LinearLayout headerNameLayout;
        LinearLayout leftSideLayout;
        ImageView arrowImage;
        ImageView wifiImage;
    }

    /**
     * Row views bound by ButterKnife. Every binding is required, so every field's id must exist in
     * the row layout.
     */
    class ViewHolder {
        @BindView(R.id.otherModel1Ll)
        LinearLayout otherModel1Ll;
        @BindView(R.id.otherModel2Ll)
        LinearLayout otherModel2Ll;
        @BindView(R.id.otherModel)
        TextView otherModel;
        @BindView(R.id.otherModel2)
        TextView otherModel2;
        @BindView(R.id.otherSerial)
        TextView otherSerial;
        @BindView(R.id.otherSerial2)
        TextView otherSerial2;
        @BindView(R.id.otherSerialHeader2)
        TextView otherSerialHeader2;
        @BindView(R.id.ctsErrorMessageTv)
        TextView ctsErrorMessageTv;
        @BindView(R.id.viewCentre)
        View viewCentre;
        @BindView(R.id.deviceGridLL)
        LinearLayout deviceGridLL;
        @BindView(R.id.rlOtherNetgearDevices)
        RelativeLayout rlOtherNetgearDevices;
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.text3)
        TextView text3;
        @BindView(R.id.text4)
        TextView text4;
        @BindView(R.id.text5)
        TextView text5;
        @BindView(R.id.text6)
        TextView text6;
        @BindView(R.id.tvLatestFirmware)
        TextView mTvLatestFirmware;
        @BindView(R.id.mTvNoDevice)
        TextView mTvNoDevice;
        @BindView(R.id.mIvDeviceImage)
        ImageView mIvDeviceImage;
        @BindView(R.id.dotImage)
        ImageView dotImage;
        @BindView(R.id.connectedLocallyArrow)
        ImageView connectedLocallyArrow;
        @BindView(R.id.modeArrowImage)
        ImageView modeArrowImage;
        @BindView(R.id.mViewBottom)
        View mViewBottom;
        @BindView(R.id.mViewTop)
        View mViewTop;
        @BindView(R.id.outerView)
        View outerView;
        @BindView(R.id.lastView)
        View lastView;
        @BindView(R.id.localDeviceTextLay)
        RelativeLayout localDeviceTextLay;

        @BindView(R.id.mRlDeviceModel)
        RelativeLayout mRlDeviceModel;
        @BindView(R.id.llTroubleShoot)
        LinearLayout llTroubleShoot;
        @BindView(R.id.mLlDeviceView)
        LinearLayout mLlDeviceView;
        @BindView(R.id.llDeviceStatus)
        LinearLayout llDeviceStatus;
        @BindView(R.id.mLlNeedHelpIcon)
        LinearLayout mLlNeedHelpIcon;
        @BindView(R.id.mLlDeleteDevice)
        LinearLayout mLlDeleteDevice;
        @BindView(R.id.llLatestFirmwareStatus)
        LinearLayout llLatestFirmwareStatus;

        @BindView(R.id.mTvInsightCapable)
        CustomTextView mTvInsightCapable;
        @BindView(R.id.mTvUnmonitored)
        CustomTextView mTvUnmonitored;
        @BindView(R.id.mTvCustomGrp)
        CustomTextView mTvCustomGrp;

        /**
         * Fills every annotated field from the inflated row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
