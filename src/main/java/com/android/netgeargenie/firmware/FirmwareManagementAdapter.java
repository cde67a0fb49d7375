/*
 * Supplies an ExpandableListView with firmware groups, where each group holds device rows. The
 * group title strings "offline", "Status Unavailable", "upgrade" and "up_to_date" decide how the
 * header and its rows are drawn. updateDeviceList replaces the backing list and triggers a redraw.
 * getGroupView and getChildView reuse recycled views through holders kept in view tags, then
 * rebind every field from the current model. A tap on a row's update text or on the header's
 * Update All button first passes a write-access check, and may need a yes/no confirmation, before
 * FirmwareContinueModal is launched for a result with request code 200.
 */
package com.android.netgeargenie.firmware;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.FirmwareListModel;
import com.android.netgeargenie.models.FirmwareMgtDeviceModel;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.FirmwareContinueModal;

import java.util.ArrayList;
import java.util.List;

public class FirmwareManagementAdapter extends BaseExpandableListAdapter {
    /**
     * Positions passed by the list index straight into this list, and each group's getmDeviceList
     * supplies the rows. updateDeviceList replaces it as a whole and never sets it to null.
     */
    private List<FirmwareListModel> groupList;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Builds "label: value" strings; for example, a current_version label and "1.0.2" give
     * "<label>: 1.0.2".
     */
    private String versionFormat;
    /**
     * Only stops bindUpgradeGroup from showing the Update All button. Row update text is still
     * shown and stays clickable.
     */
    private boolean readOnly;

    /**
     * FirmwareManagementAdapter constructor
     *
     * @param context the Activity context
     */
    FirmwareManagementAdapter(Activity context,boolean readOnly) {
        this.versionFormat = "%s: %s";
        inflater = LayoutInflater.from(context);
        activity = context;
        this.readOnly = readOnly;
        // Starts empty so getGroupCount returns 0 before the first updateDeviceList call.
        groupList = new ArrayList<>();
    }

    /**
     * Displays the device level updates for processing.
     *
     * @param childViewHolder    Holder which holds the references to Views.
     * @param firmwareDeviceModel Content which is need to be displayed in row.
     */
    private void bindDeviceRow(ChildViewHolder childViewHolder, FirmwareMgtDeviceModel firmwareDeviceModel, String groupTitle) {
        if (firmwareDeviceModel != null) {
            childViewHolder.rowItem.setVisibility(View.VISIBLE);
            // An empty or null version shows the N/A text and clears the right-hand icon, which a
            // recycled row may still carry.
            if (TextUtils.isEmpty(firmwareDeviceModel.getCurrentVersion())) {
                childViewHolder.currentVersion.setText(String.format(versionFormat, activity.getResources().getString(R.string.current_version), activity.getResources().getString(R.string.na)));
                childViewHolder.currentVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                childViewHolder.currentVersion.setText(String.format(versionFormat, activity.getResources().getString(R.string.current_version), firmwareDeviceModel.getCurrentVersion()));
                // Only a value of exactly 1 adds the double_star icon at the right of the current
                // version. Any other value clears it.
                if (firmwareDeviceModel.getIsTestFirmware() == 1) {
                    childViewHolder.currentVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.double_star, 0);
                } else {
                    childViewHolder.currentVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
            childViewHolder.deviceName.setText(firmwareDeviceModel.getDeviceName());
            childViewHolder.title.setText(firmwareDeviceModel.getDeviceName());
            loadDeviceImage(childViewHolder.deviceImage, firmwareDeviceModel.getModel());

            // Matching is exact and case-sensitive. A title matching no case leaves the row's
            // status views as the recycled view had them. A null title throws
            // NullPointerException.
            switch (groupTitle) {
                case "offline":
                    resetRowState(childViewHolder);
                    childViewHolder.updatedVersion.setVisibility(View.GONE);
                    break;
                case "Status Unavailable":
                    resetRowState(childViewHolder);
                    childViewHolder.updatedVersion.setVisibility(View.GONE);
                    break;
                case "upgrade":
                    // Also sets the targeted version text, so this case needs no separate
                    // updatedVersion handling.
                    bindInProgressRow(childViewHolder, firmwareDeviceModel);
                    break;
                case "up_to_date":
                    resetRowState(childViewHolder);
                    // Up-to-date rows show the last-updated time in the updatedVersion view
                    // instead of a target version.
                    setLastUpdatedText(childViewHolder.updatedVersion, firmwareDeviceModel.getLastUpdated());
                    break;
            }
        }
    }

    private void setAutoUpgradeStyle(String isAutoUpgrade, TextView updateAllButton) {
        // A value of "1" disables the control and dims its color. Any other value, null included,
        // enables it. Both the header Update All button and each row's update text use this.
        if ("1".equals(isAutoUpgrade)) {
            updateAllButton.setEnabled(false);
            updateAllButton.setTextColor(ContextCompat.getColor(activity, R.color.barney_opacity_50));
        } else {
            updateAllButton.setEnabled(true);
            updateAllButton.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        }
    }

    /**
     * Set's Update all text and visibility based on group after processing
     * actions like download or update
     *
     * @param groupViewHolder The header views
     */
    private void bindGroupHeader(GroupViewHolder groupViewHolder, FirmwareListModel textResource) {
        if (textResource != null) {
            // getStrGroupTitle must not be null, since switching on a null String throws
            // NullPointerException.
            switch (textResource.getStrGroupTitle()) {
                case "offline":
                    groupViewHolder.headerTitle.setText(activity.getResources().getString(R.string.offline));
                    break;
                case "Status Unavailable":
                    groupViewHolder.headerTitle.setText(activity.getResources().getString(R.string.status_unAvialable));
                    break;
                case "up_to_date":
                    groupViewHolder.headerTitle.setText(activity.getResources().getString(R.string.no_updates_available));
                    break;
                case "upgrade":
                    // Only this case can reveal Update All; getGroupView hides the button just
                    // before calling here.
                    bindUpgradeGroup(groupViewHolder, textResource);
                    break;
            }
        }
    }

    private void bindUpgradeGroup(GroupViewHolder groupViewHolder, FirmwareListModel textResource) {
        // While a group-wide upgrade runs, only the title changes and the button keeps the GONE
        // state getGroupView gave it.
        if (textResource.isFwUpgradeInProgress()) {
            groupViewHolder.headerTitle.setText(activity.getResources().getString(R.string.updates_in_process));
        } else {
            groupViewHolder.headerTitle.setText(activity.getResources().getString(R.string.updates_available));
            if (!readOnly) {
                groupViewHolder.updateAllButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Display appropriate error message based on the Error type.
     */
    private String getUpgradeErrorMessage(String currentSt) {
        // Falls back to the generic upgrade_failed text. For example, currentSt "5" selects
        // firmware_crc_failed_error, while "3", "" or null keep the generic text.
        String strMsg = activity.getResources().getString(R.string.upgrade_failed);
        if (currentSt != null && !currentSt.isEmpty() && NetgearUtils.convertStringToInt(currentSt) == 5) {
            strMsg = activity.getResources().getString(R.string.firmware_crc_failed_error);
        }
        return strMsg;
    }

    /**
     * Resets the child row ui components reference.
     *
     * @param childViewHolder Holder which holds the references to Views
     */
    private void resetRowState(ChildViewHolder childViewHolder) {
        // Used by non-upgrade rows: the update container is shown but its update text, error and
        // satellite note are hidden, and the download/progress area is removed.
        childViewHolder.errorText.setVisibility(View.GONE);
        childViewHolder.downloadLayout.setVisibility(View.GONE);
        childViewHolder.updateLayout.setVisibility(View.VISIBLE);
        childViewHolder.updateText.setVisibility(View.GONE);
        childViewHolder.satelliteFwText.setVisibility(View.GONE);
    }

    /**
     * Checks whether the satellite of orbi needs firmware update
     */
    private boolean hasOutdatedSatellite(FirmwareMgtDeviceModel firmwareDeviceModel) {
        // Returns true at the first satellite whose status is "1". A null or empty satellite list
        // gives false.
        boolean updateSatellite = false;
        List<FirmwareMgtDeviceModel.SatelliteStModel> satList = firmwareDeviceModel.getSatelliteDetails();
        if (satList != null) {
            for (int i = 0; i < firmwareDeviceModel.getSatelliteDetails().size(); i++) {
                if ("1".equals(firmwareDeviceModel.getSatelliteDetails().get(i).getStatus())) {
                    updateSatellite = true;
                    break;
                }
            }
        }
        return updateSatellite;
    }

    /**
     * Applies item click event listener for ApplyUpdate.
     *
     * @param strDeviceMac The device to update.
     * @param view         The UI view on which click action has performed.
     */
    private void onUpdateClicked(FirmwareMgtDeviceModel strDeviceMac, View view) {
        // Stops silently when NetgearUtils.isWritable returns false or no model was bound to the
        // row.
        if (!NetgearUtils.isWritable(activity, true) || strDeviceMac == null) {
            return;
        }

        // Mesh-capable devices in mesh mode "1" need a yes/no confirmation before the firmware
        // dialog opens.
        if (strDeviceMac.isMeshable() != null && strDeviceMac.getMeshMode() != null && "1".equals(strDeviceMac.isMeshable()) && "1".equals(strDeviceMac.getMeshMode())) {
            String strTitle = activity.getResources().getString(R.string.this_is_mesh_capable_device);
            showConfirmDialog(strDeviceMac, strTitle);
        } else if ("airBridge".equals(strDeviceMac.getDeviceType()) && "1".equals(strDeviceMac.getAbMode())) {
            String strTitle = activity.getResources().getString(R.string.this_is_an_air_bridge_master);
            showConfirmDialog(strDeviceMac, strTitle);
        } else {
            openFirmwareDialog(true, strDeviceMac);
        }
    }

    /**
     * Applies item click event listener for ApplyAllUpdates
     *
     * @param view The UI view on which click action has performed.
     */
    private void onUpdateAllClicked(View view) {
        // Same write-access gate as a single update. The null model makes openFirmwareDialog set
        // Mesh to true and both ORBI flags to false.
        if (!NetgearUtils.isWritable(activity, true)) {
            return;
        }
        openFirmwareDialog(false, null);
    }

    /**
     * Loads the device image from network.
     *
     * @param ivDeviceImage Placeholder on which image has to be shown.
     * @param modelNumber   Currently integrated router model.
     */
    private void loadDeviceImage(ImageView ivDeviceImage, String modelNumber) {
        DeviceImageSaveControl controlImage = DeviceImageSaveControl.getInstance();
        // Image loading goes through the shared DeviceImageSaveControl instance using Glide.
        controlImage.downloadImagesUsingGlide(activity, modelNumber, ivDeviceImage);
        int width = NetgearUtils.convertDpToPixel(activity.getResources().getInteger(R.integer.device_width_on_device_list), activity);
        int height = NetgearUtils.convertDpToPixel(activity.getResources().getInteger(R.integer.device_height_on_device_list), activity);
        // Replaces the view's layout params with a fixed dp-based size converted to pixels,
        // dropping any alignment rules or margins the view had.
        ivDeviceImage.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    /**
     * Set the upgrade status by comparing
     *
     * @param tvFwUpgradeSt TextView which display upgrade status
     * @param strStatus     upgrade status string
     */
    private void setUpgradeStatusText(TextView tvFwUpgradeSt, String strStatus, String currentSt) {
        // All comparisons ignore case. "Downloading" and "upgrading" share the in-progress text,
        // and "Upgrade failed." only matches with its trailing period. strStatus must not be null
        // because methods are called on it.
        if (strStatus.equalsIgnoreCase("Downloading") || strStatus.equalsIgnoreCase("upgrading")) {
            tvFwUpgradeSt.setText(activity.getResources().getString(R.string.firmware_upgrade_in_progress));
        } else if (strStatus.equalsIgnoreCase("upgraded_successfully")) {
            tvFwUpgradeSt.setText(activity.getResources().getString(R.string.firmware_installed_successfully));
        } else if (strStatus.equalsIgnoreCase("Firmware upgrade is in queue")) {
            tvFwUpgradeSt.setText(activity.getResources().getString(R.string.firmware_upgrade_in_queue));
        } else if (strStatus.equalsIgnoreCase("Upgrade failed.")) {
            String errStr = getUpgradeErrorMessage(currentSt);
            tvFwUpgradeSt.setText(errStr);
        } else {
            // An unknown status string is shown to the user exactly as received.
            tvFwUpgradeSt.setText(strStatus);
        }
    }

    /**
     * Set the updated last updated timestamp
     *
     * @param updatedVersion The last updated  text to be set
     */
    private void setLastUpdatedText(TextView updatedVersion, long lastUpdatedVersion) {
        // A timestamp of 0 means none is known and shows "<updated> <N/A>". Any other value is
        // formatted by convertTimeStampToDate with an empty second argument.
        if (0 != lastUpdatedVersion) {
            String strLastUpdated = NetgearUtils.convertTimeStampToDate(lastUpdatedVersion, "");
            updatedVersion.setText(String.format("%s %s", activity.getResources().getString(R.string.updated), strLastUpdated));
        } else {
            updatedVersion.setText(String.format("%s %s", activity.getResources().getString(R.string.updated), activity.getResources().getString(R.string.na)));
        }
        // Made visible each time because offline and unavailable rows set this view to GONE, and a
        // recycled row may come from one of them.
        updatedVersion.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the target version in the updatedVersion text view
     *
     * @param updatedVersion        The updated version textview
     * @param strUpdatedFwTargetVer The target version to be set
     */
    private void setTargetedVersionText(TextView updatedVersion, String strUpdatedFwTargetVer) {
        // A null or empty target version shows the N/A text after the targeted_version label.
        updatedVersion.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(strUpdatedFwTargetVer)) {
            updatedVersion.setText(String.format(versionFormat, activity.getResources().getString(R.string.targeted_version), strUpdatedFwTargetVer));
        } else {
            updatedVersion.setText(String.format(versionFormat, activity.getResources().getString(R.string.targeted_version), activity.getResources().getString(R.string.na)));
        }
    }

    /**
     * Opens upgrade firmware pop-up activity
     */
    private void openFirmwareDialog(boolean single, FirmwareMgtDeviceModel firmwareMgtDeviceModel) {
        // Mesh is true for Update All (null model), for mesh mode "2", and for airBridge devices.
        boolean isMesh = (firmwareMgtDeviceModel == null || "2".equals(firmwareMgtDeviceModel.getMeshMode()) || "airBridge".equals(firmwareMgtDeviceModel.getDeviceType()));

        // ORBI devices whose own firmware is latest set orbi_and_satellite. The next flag needs
        // isLatestFirmware false, so the two flags are never both true. For example, ORBI with
        // isLatestFirmware false and isAllSatLatestFw true gives only_satellite true and
        // orbi_and_satellite false.
        boolean isOrbiAndSatellite = (firmwareMgtDeviceModel != null) && "ORBI".equals(firmwareMgtDeviceModel.getDeviceType())
                && firmwareMgtDeviceModel.isLatestFirmware();

        boolean isOnlySatellite = (firmwareMgtDeviceModel != null) && "ORBI".equals(firmwareMgtDeviceModel.getDeviceType())
                && !firmwareMgtDeviceModel.isLatestFirmware() && firmwareMgtDeviceModel.isAllSatLatestFw();

        Intent intentPopUp = new Intent(activity, FirmwareContinueModal.class);
        intentPopUp.putExtra("IS_SINGLE", single);
        intentPopUp.putExtra("CurrentFwDevice", firmwareMgtDeviceModel);
        intentPopUp.putExtra("Mesh", isMesh);
        intentPopUp.putExtra("orbi_and_satellite", isOrbiAndSatellite);
        intentPopUp.putExtra("only_satellite", isOnlySatellite);
        // The hosting activity's onActivityResult must check request code 200 to receive the
        // modal's outcome.
        activity.startActivityForResult(intentPopUp, 200);
    }

    /**
     * Bind Upgrade in process row
     */
    private void bindInProgressRow(ChildViewHolder childViewHolder, FirmwareMgtDeviceModel firmwareDeviceModel) {
        if (firmwareDeviceModel.isInProgress()) { // In-progress bar visible.
            // The progress bar is hidden for ORBI and PR devices (any letter case) and shown for
            // all others. The download area with its status message is shown in both cases.
            if (!"ORBI".equalsIgnoreCase(firmwareDeviceModel.getDeviceType()) && !"PR".equalsIgnoreCase(firmwareDeviceModel.getDeviceType())) {
                childViewHolder.progressBarLayout.setVisibility(View.VISIBLE);
            } else
                childViewHolder.progressBarLayout.setVisibility(View.GONE);

            childViewHolder.downloadLayout.setVisibility(View.VISIBLE);
            childViewHolder.updateLayout.setVisibility(View.GONE);

            // Retrying overrides whatever upgrade status the model reports.
            if (firmwareDeviceModel.isRetrying()) {
                childViewHolder.fwUpgradeMsg.setText(activity.getResources().getString(R.string.retry));
            } else {
                setUpgradeStatusText(childViewHolder.fwUpgradeMsg, firmwareDeviceModel.getStrUpgradeStatus(), firmwareDeviceModel.getCurrentSt());
            }
            // Set even when the bar is hidden. The holder fixes the bar's max at 100, so percent
            // is read on a 0 to 100 scale.
            childViewHolder.progressBar.setProgress(firmwareDeviceModel.getPercent());
        } else { // In-progress bar gone.
            bindIdleRow(childViewHolder, firmwareDeviceModel);
        }
        // Runs for both in-progress and idle rows, so every upgrade-group row shows a target
        // version.
        setTargetedVersionText(childViewHolder.updatedVersion, firmwareDeviceModel.getUpdatedVersion());
    }

    /**
     * bind Idle row
     */
    private void bindIdleRow(ChildViewHolder childViewHolder, FirmwareMgtDeviceModel firmwareDeviceModel) {
        childViewHolder.downloadLayout.setVisibility(View.GONE);
        childViewHolder.updateLayout.setVisibility(View.VISIBLE);
        // The update text is shown so the device can start an upgrade. getChildView hides it again
        // while a group-wide upgrade runs.
        childViewHolder.updateText.setVisibility(View.VISIBLE);
        childViewHolder.errorText.setVisibility(View.GONE);
        // getStrUpgradeStatus must not be null here. A failed upgrade shows red error text and
        // suppresses the satellite note.
        if (firmwareDeviceModel.getStrUpgradeStatus().equalsIgnoreCase("Upgrade failed.")) {
            childViewHolder.satelliteFwText.setVisibility(View.GONE);
            String strMsg = getUpgradeErrorMessage(firmwareDeviceModel.getCurrentSt());
            childViewHolder.errorText.setText(strMsg);
            childViewHolder.errorText.setVisibility(View.VISIBLE);
            childViewHolder.errorText.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
        } else {
            // Satellite update present
            childViewHolder.satelliteFwText.setVisibility((!firmwareDeviceModel.isLatestFirmware() && firmwareDeviceModel.isAllSatLatestFw() && hasOutdatedSatellite(firmwareDeviceModel)) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View getChildView(final int parentPos, final int childPos, final boolean isLastChild, View convertView, ViewGroup parent) {
        // Models are read before any view work. Positions outside groupList or the group's device
        // list throw IndexOutOfBoundsException.
        final FirmwareMgtDeviceModel firmwareDeviceModel = getChild(parentPos, childPos);
        String groupTitle = getGroup(parentPos).getStrGroupTitle();
        final ChildViewHolder childViewHolder;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder stored
        // in its tag is reused, so every field must be rebound below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.firmware_update_list_item, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Uses the group's auto-upgrade flag, so all rows of a group share one enabled state for
        // their update text.
        setAutoUpgradeStyle(groupList.get(parentPos).getIsAutoUpgrade(), childViewHolder.updateText);
        // The divider is hidden under the last row of each group.
        if (isLastChild) {
            childViewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            childViewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
        childViewHolder.rowItemBlank.setVisibility(View.GONE);
        bindDeviceRow(childViewHolder, firmwareDeviceModel, groupTitle);
        // Rebinds the click listener on every call so a recycled row acts on the model it now
        // shows.
        setRowClickListener(childViewHolder, firmwareDeviceModel);

        // Must run after bindDeviceRow, which may have made the update text visible. During a
        // group-wide upgrade no row offers an individual update.
        if (groupTitle.equalsIgnoreCase("upgrade") && getGroup(parentPos).isFwUpgradeInProgress()) {
            childViewHolder.updateText.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getGroupView(int parentPos, boolean isExpanded, View convertView, ViewGroup parent) {
        ((ExpandableListView) parent).expandGroup(parentPos);

        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.firmware_list_item_header, parent, false);
            groupViewHolder.headerTitle = convertView.findViewById(R.id.mTvHeaderTitle);
            groupViewHolder.updateAllButton = convertView.findViewById(R.id.mTvUpdateAll);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        setAutoUpgradeStyle(groupList.get(parentPos).getIsAutoUpgrade(), groupViewHolder.updateAllButton);
        // Hidden before binding so a header recycled from an upgrade group does not keep a visible
        // button. Only bindUpgradeGroup shows it again.
        groupViewHolder.updateAllButton.setVisibility(View.GONE);
        bindGroupHeader(groupViewHolder, groupList.get(parentPos));
        // Set on every header, but the button can only be tapped where bindUpgradeGroup made it
        // visible.
        groupViewHolder.updateAllButton.setOnClickListener(this::onUpdateAllClicked);
        return convertView;
    }

    /**
     * Caches each row's view lookups once at inflation. Instances live in the row view's tag.
     */
    class ChildViewHolder {
        RelativeLayout rowItem;
        TextView currentVersion;
        TextView updatedVersion;
        TextView deviceName;
        TextView title;
        TextView fwUpgradeMsg;
        ProgressBar progressBar;
        RelativeLayout rowItemBlank;
        ImageView deviceImage;
        TextView updateText;
        RelativeLayout updateLayout;
        LinearLayout downloadLayout;
        TextView errorText;
        TextView satelliteFwText;
        View bottomLine;
        RelativeLayout progressBarLayout;

        ChildViewHolder(View v) {
            rowItem = v.findViewById(R.id.mRlRowItem);
            currentVersion = v.findViewById(R.id.mTvCurrentVersion);
            updatedVersion = v.findViewById(R.id.mTvUpdatedVersion);
            deviceName = v.findViewById(R.id.mTvDeviceName);
            title = v.findViewById(R.id.mTvTitle);
            fwUpgradeMsg = v.findViewById(R.id.mTvFwUpgradeMsg);
            progressBar = v.findViewById(R.id.mPbFwUpgradeStatus);
            // A fresh bar starts at 0 of 100 before any model percent is applied.
            progressBar.setMax(100);
            progressBar.setProgress(0);
            rowItemBlank = v.findViewById(R.id.mRlRowItemBlank);
            deviceImage = v.findViewById(R.id.mIvDeviceImage);
            updateText = v.findViewById(R.id.mTvUpdate);
            updateLayout = v.findViewById(R.id.mRlUpdate);
            downloadLayout = v.findViewById(R.id.mLlDownload);
            errorText = v.findViewById(R.id.mTvMsg);
            satelliteFwText = v.findViewById(R.id.mTvSatelliteFw);
            bottomLine = v.findViewById(R.id.mViewBottomLine);
            progressBarLayout = v.findViewById(R.id.mRlProgressBar);
        }
    }

    /**
     * Fields are filled by getGroupView right after the header layout is inflated.
     */
    class GroupViewHolder {
        TextView headerTitle;
        TextView updateAllButton;
    }

    /**
     * Updates the device list based on firmware update response.
     *
     * @param lstFirmwareRecord Containing firmware updates response of each device.
     */
    public void updateDeviceList(List<FirmwareListModel> lstFirmwareRecord) {
        // Copies the caller's list into a new ArrayList, so later adds or removals on that list do
        // not change what the adapter shows. A null input clears all groups.
        if (null != lstFirmwareRecord) {
            groupList = new ArrayList<>(lstFirmwareRecord);
        } else {
            groupList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public FirmwareMgtDeviceModel getChild(int groupPos, int childPos) {
        // Each group's getmDeviceList must not be null; getChildrenCount relies on the same rule.
        return groupList.get(groupPos).getmDeviceList().get(childPos);
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPos;
    }

    /**
     * @param listPos The group position.
     * @return The child row ui count.
     */
    @Override
    public int getChildrenCount(int listPos) {
        return groupList.get(listPos).getmDeviceList().size();
    }

    @Override
    public FirmwareListModel getGroup(int groupPos) {
        return groupList.get(groupPos);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPos) {
        return groupPos;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private void setRowClickListener(final ChildViewHolder childViewHolder, FirmwareMgtDeviceModel firmwareDeviceModel) {
        // Only the update text reacts to taps; the rest of the row has no click handler here.
        childViewHolder.updateText.setOnClickListener(view -> onUpdateClicked(firmwareDeviceModel, view));
    }

    private void showConfirmDialog(FirmwareMgtDeviceModel strDeviceMac, String title) {
        // A positive answer opens the single-device firmware dialog for this model. A negative
        // answer only closes the popup.
        CustomDialogUtils.showRemoveDeviceConfirmPopup(activity, "", title, activity.getResources().getString(R.string.yes_string), activity.getResources().getString(R.string.no_string), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                openFirmwareDialog(true, strDeviceMac);
            }

            @Override
            public void onClickOfNegative() {
                // Don't do anything
            }
        });
    }
}
