/*
 * On create, the intent extras are read, the view model's navigator and three observers are
 * registered, and the settings load starts behind a progress dialog. The loaded settings become a
 * GetDeviceInfoModel for the base form. Saving goes through the listener returned by
 * handleNeedToCallAPIListener; the success observer closes the screen, and failures come back
 * through handleErrorMessage.
 */
package com.android.netgeargenie.view;

import android.os.Bundle;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.ipsettings.IpSettingsApiDataVM;
import com.android.netgeargenie.ipsettings.SwIpSettingsModel;
import com.android.netgeargenie.models.GetDeviceInfoModel;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A switch's IP settings, opened from SwitchInfo with the extras deviceName, serialNo and deviceId.
 * The form and the save-or-discard check on leaving are IpSettingsBaseActivity's; this screen loads
 * the settings through IpSettingsApiDataVM and, when the user saves, sends the edited ones.
 */
public class DeviceIPAddress extends IpSettingsBaseActivity implements ShowCommonErrorMessageNavigator {

    @Inject
    IpSettingsApiDataVM ipSettingsApiDataVm;

    private String deviceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing intent leaves the name, serial number and device id empty, and the load then
        // runs with an empty id.
        if (getIntent() != null) {
            // Read before the base class builds the header, which shows mDeviceName.
            mDeviceName = valueOrEmpty(getIntent().getStringExtra("deviceName"));
            mSerilNo = valueOrEmpty(getIntent().getStringExtra("serialNo"));
            deviceId = valueOrEmpty(getIntent().getStringExtra("deviceId"));
        }
        super.onCreate(savedInstanceState);
        // The navigator and observers are set before the load call below, so its result and its
        // errors reach this screen.
        ipSettingsApiDataVm.setNavigator(this);
        ipSettingsApiDataVm.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        ipSettingsApiDataVm.getSwIpSettingsData().observe(this, this::showSettings);
        ipSettingsApiDataVm.getSetSwIpSettingSuccess().observe(this, message -> finish());
        // Stays up until showSettings or handleErrorMessage hides it.
        NetgearUtils.showProgressDialog(this, getResources().getString(R.string.please_wait), false);
        ipSettingsApiDataVm.getSwIpSettingApi(deviceId);
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    private void showSettings(SwIpSettingsModel.DeviceIpSettings settings) {
        NetgearUtils.hideProgressDialog();
        // A null result only hides the dialog and leaves the form as the base class built it.
        if (settings == null) {
            return;
        }
        mDeviceInfo = new GetDeviceInfoModel();
        mDeviceInfo.setIpAddress(settings.getIpAddress());
        mDeviceInfo.setSubnetMask(settings.getSubnetMask());
        mDeviceInfo.setDefaultGateway(settings.getDefaultGateway());
        mDeviceInfo.setMgmtVlanId(settings.getMgmtVlanId());
        mDeviceInfo.setProtocolMode(settings.getProtocolMode());
        // The DNS list is copied into a new list, so the form does not hold the settings object's
        // own list.
        mDeviceInfo.setDnsServer(new ArrayList<>(settings.getDnsServer()));
        updateUI(mDeviceInfo);
    }

    /** Save sends the values read when the dialog opened; the screen closes once the switch took them. */
    @Override
    public ChoiceDialogClickListener handleNeedToCallAPIListener(boolean ipAddressNeedToUpdate, boolean subnetMaskNeedToUpdate, boolean dnsServerNeedToUpdate, boolean gatewayAddressNeedToUpdate, boolean mgmtVlanNeedToUpdate, String newIPAddress, String newSubnetMask, String newDnsServer, String newGatewayAddress, int newMgmtVlan) {
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                // A new VLAN above zero is sent as given; otherwise the loaded one is parsed. With
                // newMgmtVlan 0 and a loaded "10", the request carries 10.
                int vlanId = newMgmtVlan > 0 ? newMgmtVlan : Integer.parseInt(mDeviceInfo.getMgmtVlanId());
                NetgearUtils.showProgressDialog(DeviceIPAddress.this, getResources().getString(R.string.please_wait), false);
                ipSettingsApiDataVm.setSwIpSettingApi(deviceId, newIPAddress, newSubnetMask, newGatewayAddress, newDnsServer, "", vlanId, protocolmode);
            }

            @Override
            public void onClickOfNegative() {
                // Discard closes the screen without sending anything.
                finish();
            }
        };
    }

    @Override
    public void handleErrorMessage(Object... errorCode) {
        NetgearUtils.hideProgressDialog();
        // Only a String first argument is shown as an alert; anything else just hides the progress
        // dialog.
        if (errorCode != null && errorCode.length > 0 && errorCode[0] instanceof String) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", (String) errorCode[0],
                    getResources().getString(R.string.ok), null, true);
        }
    }
}
