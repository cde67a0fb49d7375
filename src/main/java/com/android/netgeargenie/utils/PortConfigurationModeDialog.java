/*
 * Lets the user pick a port mode (auto, unauthorized, authorized) for ports selected across
 * several switches and hands the choice to the ConfigureVLAN activity. The constructor shows the
 * picker only if checkFirmwareUpgrade passes; otherwise a firmware warning appears instead. The
 * picker is a separate Dialog whose layout ButterKnife binds to this object's radio fields. Radio
 * clicks set selectedMode, and Save goes through confirmAndApply, which may ask for confirmation
 * before calling updateSelectedPortMode.
 */
package com.android.netgeargenie.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.view.ConfigureVLAN;
import com.android.netgeargenie.view.components.CustomButton;

import java.util.List;

public class PortConfigurationModeDialog extends Dialog {
    @BindView(R.id.mRadioAuto)
    AppCompatRadioButton mRadioAuto;
    @BindView(R.id.mRadioUnAuthorized)
    AppCompatRadioButton mRadioUnAuthorized;
    @BindView(R.id.mRadioAuthorized)
    AppCompatRadioButton mRadioAuthorized;
    /**
     * Mode code passed to updateSelectedPortMode: "1" unauthorized, "2" auto (the starting value),
     * "3" authorized, as set by the select methods below.
     */
    private String selectedMode = "2";
    private List<SwitchPortMembersModel> switchPorts = null;
    /**
     * Compared with 2 in confirmAndApply to decide whether the public_port_confirmation_message
     * prompt is needed, and passed back unchanged to the activity.
     */
    private int portType = 0;
    private Unbinder unbinder;
    private Activity activity;

    public PortConfigurationModeDialog(@NonNull Activity context, int portType, List<SwitchPortMembersModel> switchPorts) {
        super(context);
        this.portType = portType;
        this.switchPorts = switchPorts;
        this.activity = context;
        // With null or empty switchPorts, checkFirmwareUpgrade returns false, so the picker is not
        // shown at all.
        if (checkFirmwareUpgrade()) {
            showModeDialog(context);
        }
    }

    /**
     * True when any switch has a port flagged both uplink and selected. The break only leaves the
     * inner loop, so later switches are still scanned, but the result never turns back to false.
     */
    private boolean hasUplinkPortSelected() {
        boolean hasUplinkPortSelected = false;
        if (switchPorts != null && !switchPorts.isEmpty()) {
            for (SwitchPortMembersModel switchData : switchPorts) {
                List<PortSingleMembersModel> listOfPort = switchData.getmListOfPort();
                if (listOfPort == null || listOfPort.isEmpty()) continue;
                for (int i = 0; i < listOfPort.size(); i++) {
                    if (!listOfPort.get(i).isUplinkPort() || !listOfPort.get(i).isSelected()) continue;
                    hasUplinkPortSelected = true;
                    break;
                }
            }
        }
        return hasUplinkPortSelected;
    }

    private boolean anyPortSelected(List<PortSingleMembersModel> listOfPort) {
        boolean isPortSelected = false;
        for (int i = 0; i < listOfPort.size(); i++) {
            if (!listOfPort.get(i).isSelected()) continue;
            isPortSelected = true;
            break;
        }
        return isPortSelected;
    }

    /**
     * This function is used to verify if any port is selected or not
     */
    private boolean hasSelectedPort() {
        boolean isSelectedPort = false;
        if (switchPorts != null && !switchPorts.isEmpty()) {
            for (SwitchPortMembersModel switchData : switchPorts) {
                List<PortSingleMembersModel> listOfPort = switchData.getmListOfPort();
                if (listOfPort == null || listOfPort.isEmpty()) continue;
                for (int i = 0; i < listOfPort.size(); i++) {
                    if (!listOfPort.get(i).isSelected()) continue;
                    isSelectedPort = true;
                    break;
                }
            }
        }
        return isSelectedPort;
    }

    /**
     * This function is used to verify if port is select but firmware is lower
     */
    private boolean checkFirmwareUpgrade() {
        // Null or empty switchPorts also yields false here, which blocks the picker just as an
        // outdated firmware would, but without showing a warning.
        boolean isFirmwareCorrect = false;
        if (switchPorts != null && !switchPorts.isEmpty()) {
            String lowerFwModelNames = "";
            boolean isPortSelected = false;
            for (SwitchPortMembersModel switchData : switchPorts) {
                List<PortSingleMembersModel> listOfPort = switchData.getmListOfPort();
                if (listOfPort == null || listOfPort.isEmpty()) continue;
                // A switch with a selected port and the upgrade flag adds its name to a
                // comma-joined list; e.g. switches A and C yield "A, C". Such switches skip the
                // isPortSelected check below.
                if (anyPortSelected(listOfPort) && switchData.isFwUpgradeRequired()) {
                    if (TextUtils.isEmpty(lowerFwModelNames)) {
                        lowerFwModelNames = switchData.getDeviceName();
                    } else {
                        lowerFwModelNames = lowerFwModelNames + ", " + switchData.getDeviceName();
                    }
                    continue;
                }
                // isPortSelected records whether some switch that needs no upgrade also has a
                // selected port; it picks which warning text is shown.
                if (!anyPortSelected(listOfPort) || isPortSelected) continue;
                isPortSelected = true;
            }
            // Any collected name means the warning is shown and the picker is suppressed.
            if (TextUtils.isEmpty(lowerFwModelNames)) {
                isFirmwareCorrect = true;
            } else {
                isFirmwareCorrect = false;
                showFirmwareWarning(isPortSelected, lowerFwModelNames);
            }
        }
        return isFirmwareCorrect;
    }

    /**
     * Each select method sets the code and clears the other two radios by hand, so exactly one of
     * the three buttons stays checked and selected.
     */
    private void selectAuthorized() {
        selectedMode = "3";
        mRadioAuto.setChecked(false);
        mRadioAuto.setSelected(false);
        mRadioUnAuthorized.setChecked(false);
        mRadioUnAuthorized.setSelected(false);
        mRadioAuthorized.setChecked(true);
        mRadioAuthorized.setSelected(true);
    }

    private void selectAuto() {
        selectedMode = "2";
        mRadioAuthorized.setChecked(false);
        mRadioAuthorized.setSelected(false);
        mRadioUnAuthorized.setChecked(false);
        mRadioUnAuthorized.setSelected(false);
        mRadioAuto.setChecked(true);
        mRadioAuto.setSelected(true);
    }

    /**
     * Does nothing when no port is selected. A mode other than authorized ("3") needs confirmation
     * when portType is 2 or when an uplink port is selected, with the portType check taking
     * precedence; otherwise the mode is applied directly.
     */
    private void confirmAndApply() {
        if (hasSelectedPort()) {
            if (portType == 2 && !selectedMode.equals("3")) {
                showConfirmation(activity, selectedMode, activity.getResources().getString(R.string.public_port_confirmation_message));
            } else if (hasUplinkPortSelected() && !selectedMode.equals("3")) {
                showConfirmation(activity, selectedMode, activity.getResources().getString(R.string.uplink_port_selection_confirmation_message));
            } else
                ((ConfigureVLAN) activity).updateSelectedPortMode(selectedMode, portType);
        }
    }

    private void selectUnAuthorized() {
        selectedMode = "1";
        mRadioAuthorized.setChecked(false);
        mRadioAuthorized.setSelected(false);
        mRadioAuto.setChecked(false);
        mRadioAuto.setSelected(false);
        mRadioUnAuthorized.setChecked(true);
        mRadioUnAuthorized.setSelected(true);
    }

    /**
     * selectedMode starts as "2" and is only ever set to a non-empty code, so this check passes.
     * The picker closes right away while any confirmation dialog stays open on its own.
     */
    private void onSaveClicked(Dialog dialog1, View v) {
        if (!TextUtils.isEmpty(selectedMode)) {
            confirmAndApply();
            dialog1.dismiss();
        }
    }

    private void showFirmwareWarning(boolean isPortSelected, String lowerFwModelNames) {
        lowerFwModelNames = NetgearUtils.attachAndAtLastIndexOfComma(lowerFwModelNames);
        // The lower_fw_version_of_selected_port text is used when other switches also have
        // selected ports, and firmware_upgrade_message otherwise.
        String message = isPortSelected ? String.format(activity.getResources().getString(R.string.lower_fw_version_of_selected_port), lowerFwModelNames) : String.format(activity.getResources().getString(R.string.firmware_upgrade_message), lowerFwModelNames);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, true);

    }

    private static void dismissDialog(Dialog dialog1, View v) {
        dialog1.dismiss();
    }

    private void showModeDialog(Activity context) {
        Dialog modeDialog = new Dialog(context);
        modeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View container = LayoutInflater.from(context).inflate(R.layout.port_configuration_mode_dialog, null, false);
        modeDialog.setContentView(container);
        // Binds the radio fields and their click handler on this object, not on modeDialog, to
        // views in the inflated container; the returned Unbinder is what dismiss() releases.
        unbinder = ButterKnife.bind(this, container);
        ImageView img_close_btn = (ImageView) modeDialog.findViewById(R.id.close_btn);
        CustomButton btnSave = (CustomButton) modeDialog.findViewById(R.id.mBtnSave);
        img_close_btn.setOnClickListener(v -> dismissDialog(modeDialog, v));
        btnSave.setOnClickListener(v -> onSaveClicked(modeDialog, v));
        modeDialog.show();
    }

    private void showConfirmation(Activity activity, String selectedMode, String message) {
        // The message is formatted with the display name of the chosen mode: the auto string for
        // "2", the unauthorized string otherwise, which can only be "1" because authorized never
        // reaches this method.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", selectedMode.equals("2") ? String.format(message, activity.getResources().getString(R.string.auto)) : String.format(message, activity.getResources().getString(R.string.unauthorized)), activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {

            }

            // Reads the field rather than the shadowing parameter. The mode is applied only on the
            // positive button, and the negative button leaves the ports unchanged.
            @Override
            public void onClickOfPositive() {
                ((ConfigureVLAN) activity).updateSelectedPortMode(PortConfigurationModeDialog.this.selectedMode, portType);
            }
        }, true);
    }

    /**
     * Requires showModeDialog to have run, since unbinder is only assigned there; a second unbind
     * throws from the binding class.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
    }

    @OnClick({R.id.mRadioAuto, R.id.mRadioUnAuthorized, R.id.mRadioAuthorized})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRadioAuto:
                selectAuto();
                break;
            case R.id.mRadioUnAuthorized:
                selectUnAuthorized();
                break;
            case R.id.mRadioAuthorized:
                selectAuthorized();
                break;
        }
    }
}
