/*
 * Helps the third network-configuration step. It validates SSID form input into an integer code,
 * builds an SsidDetailModel from an SsidRequestModel, flattens wireless config beans into one
 * tagged SsidDetailModel list, and picks a Kbps or Mbps label for a bandwidth. None of these
 * methods touches fields of this class. Validation reads its length limits from integer resources
 * via getApplication.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration;

import android.app.Application;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.AdvancedSettingsModel;
import com.android.netgeargenie.models.SecurityModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.models.VlanConfigOrbiModel;
import com.android.netgeargenie.ssid.SsidRequestModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

public class NetworkConfStep3VM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Maps request fields onto a new model, storing ssidType in vlanId and always enabling it with
     * the string "true". Security and password are also copied into a nested SecurityModel, and
     * captive portal status into a nested AdvancedSettingsModel.
     */
    SsidDetailModel buildSsidDetailModel(SsidRequestModel ssidRequestModel, String ssidType, String ssidId) {
        SsidDetailModel ssidDetailModel = new SsidDetailModel();
        ssidDetailModel.setVlanId(ssidType);
        ssidDetailModel.setPassword(ssidRequestModel.getDevicePassword());
        ssidDetailModel.setIsCaptivePortalOn(ssidRequestModel.getDeviceCaptivePortalStatus());
        ssidDetailModel.setId(ssidId);
        ssidDetailModel.setSsid(ssidRequestModel.getDeviceName());
        ssidDetailModel.setBand(ssidRequestModel.getDeviceBand());
        ssidDetailModel.setEnable("true");
        ssidDetailModel.setAuthentication(ssidRequestModel.getDeviceSecurity());
        AdvancedSettingsModel advancedSettingsModel = new AdvancedSettingsModel();
        advancedSettingsModel.setEnableCaptivePortal(ssidRequestModel.getDeviceCaptivePortalStatus());
        advancedSettingsModel.setClientIsolation(ssidRequestModel.getClientIsolation());
        advancedSettingsModel.setEnableRateLimit(ssidRequestModel.getDeviceRateLimitStatus());
        ssidDetailModel.setAdvanceSettings(advancedSettingsModel);
        ssidDetailModel.setArs(ssidRequestModel.getAdvanceRateSelectionModel());
        ssidDetailModel.setEncryption(ssidRequestModel.getEncryption());

        SecurityModel securityModel = new SecurityModel();
        securityModel.setAuthentication(ssidRequestModel.getDeviceSecurity());
        securityModel.setPassword(ssidRequestModel.getDevicePassword());
        ssidDetailModel.setOweMode(ssidRequestModel.getOweMode());
        ssidDetailModel.setSecurity(securityModel);
        return ssidDetailModel;
    }

    /**
     * Validates the SSID name, security, band and password.
     *
     * @return 0 on success, 1 for an empty name, 3 for an invalid name, 4 for empty security,
     * 5 for an empty band, 6 for an invalid password
     */
    int validateSsidInput(String devicename, String security, String band, String password, boolean isCaptivePortalEnable, boolean isOpenSsidAllow) {
        // devicename must be non-null and is not actually trimmed, so a name made only of spaces
        // passes the empty check.
        String trimedDeviceName = devicename;
        if (trimedDeviceName.isEmpty()) {
            return 1;
        } else if (!(trimedDeviceName.length() >= getApplication().getApplicationContext().getResources().getInteger(R.integer.min_length_ssid_name) && trimedDeviceName.length() <= getApplication().getApplicationContext().getResources().getInteger(R.integer.max_length_ssid_name))) {
            return 3;
        } else if (!NetgearUtils.isValidAPSsidName(trimedDeviceName)) {
            return 3;
        } else if ("".equals(security) || " ".equalsIgnoreCase(security)) {
            // Only "" and " " count as empty security. A null security skips this check and the
            // password check, so it returns 0 once the name and band pass.
            return 4;
        } else if ("".equalsIgnoreCase(band)) {
            return 5;
        } else if (isOpenSsidAllow && (security != null && (!security.equalsIgnoreCase("OPEN") && (!security.equalsIgnoreCase("WPA2-Enterprise") && !security.equalsIgnoreCase("WPA3-Enterprise")) || isCaptivePortalEnable))) {
            if (TextUtils.isEmpty(password) || (password.length() < (getApplication().getApplicationContext().getResources().getInteger(R.integer.min_length_ssid_pswd))) || (password.length() > (getApplication().getApplicationContext().getResources().getInteger(R.integer.max_length_ssid_pswd)))) {
                return 6;
            }
        }
        return 0;
    }

    /**
     * Sets ssidType on each non-null model and appends it in getter order: DeviceWlanInfo "1",
     * DeviceGuestWlanInfo "2", DeviceIOTWlanInfo "4", DeviceGuestPortalWlanInfo "3". The list
     * order is therefore not numeric. Null models are skipped, leaving zero to four entries.
     */
    List<SsidDetailModel> collectSsidDetails(VlanConfigOrbiModel.WirelessConfigBean wirelessConfigBean) {

        List<SsidDetailModel> collectedSsidDetails = new ArrayList<>();
        if (wirelessConfigBean.getDeviceWlanInfo() != null) {
            wirelessConfigBean.getDeviceWlanInfo().setSsidType("1");
            collectedSsidDetails.add(wirelessConfigBean.getDeviceWlanInfo());
        }

        if (wirelessConfigBean.getDeviceGuestWlanInfo() != null) {
            wirelessConfigBean.getDeviceGuestWlanInfo().setSsidType("2");
            collectedSsidDetails.add(wirelessConfigBean.getDeviceGuestWlanInfo());
        }

        if (wirelessConfigBean.getDeviceIOTWlanInfo() != null) {
            wirelessConfigBean.getDeviceIOTWlanInfo().setSsidType("4");
            collectedSsidDetails.add(wirelessConfigBean.getDeviceIOTWlanInfo());
        }

        if (wirelessConfigBean.getDeviceGuestPortalWlanInfo() != null) {
            wirelessConfigBean.getDeviceGuestPortalWlanInfo().setSsidType("3");
            collectedSsidDetails.add(wirelessConfigBean.getDeviceGuestPortalWlanInfo());
        }


        return collectedSsidDetails;
    }

    /**
     * Concatenates each bean's collected list in input order. An empty input gives an empty list,
     * and a null element throws.
     */
    public List<SsidDetailModel> getDataIntoNwList(List<VlanConfigOrbiModel.WirelessConfigBean> wifiAdmin) {
        List<SsidDetailModel> devicelist = new ArrayList<>();
        for (int i = 0; i < wifiAdmin.size(); i++) {
            List<SsidDetailModel> collectedSsidDetailsList = collectSsidDetails(wifiAdmin.get(i));
            devicelist.addAll(collectedSsidDetailsList);


        }

        return devicelist;
    }


    /**
     * Arguments pass straight to BaseViewModelNew, which provides the getApplication used in
     * validation.
     */
    NetworkConfStep3VM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);

    }

    /**
     * Gives "Mbps" only for 1024 to 1.024E06 inclusive and "Kbps" otherwise, including zero,
     * negatives and NaN. For example, 2048 gives Mbps, while 512 and 2,000,000 give Kbps. The
     * value itself is not scaled.
     */
    String getBandwidthUnit(float roundedBandwidth) {
        String unit = "Kbps";
        if ((roundedBandwidth > 0.0F) && (roundedBandwidth <= 1.024E06F)) {
            if (roundedBandwidth >= 1024.0F) {
                try {
                    unit = "Mbps";
                } catch (Exception e) {
                    NetgearUtils.showLog("unit", "print exception : " + e.getMessage());
                }
            }
        }
        return unit;
    }


}
