/*
 * Declares the callbacks an implementer receives for the outcomes of SSID operations: loading
 * details, adding, updating and deleting an SSID, enabling or disabling a policy, and adding
 * devices manually. Most operations have separate success and failure callbacks.
 */
package com.android.netgeargenie.ssid;

import com.android.netgeargenie.models.AclFailureInfoModel;
import com.android.netgeargenie.models.SsidDetailModel;

import java.util.List;

public interface SsidVmNavigator {
    void onSuccessOfGetSSIDDetailAPI(SsidDetailModel responseModel);

    void onFailureOfGetSSIDDetailAPI(String errorMsg);

    void onAddSsidTrueStatus(String errorMsg, String code, boolean firsrTime);

    void onAddSsidFalseStatus(String errorMsg,String code);

    void onAddSsidFailure(String errorMsg);

    void onUpdateSsidTrueStatus(String errorMsg,boolean firsrTime);

    void onUpdateSsidFailure(String errorMsg);

    void onDeleteSsidSuccess(String ssidName);

    void onDeleteSsidFailure(String ssidEtText);

    /**
     * isCalFromAddSsid is carried on all three policy callbacks, so the implementer can react
     * differently depending on that flag.
     */
    void onEnableDisablePolicyTrueStatus(String message,boolean isCalFromAddSsid);

    void onEnableDisablePolicyFalseStatus(String strMessage, String displayString,boolean isCalFromAddSsid);


    void onEnableDisablePolicyFailed(String message,boolean isCalFromAddSsid);

    /**
     * Success still carries a list of AclFailureInfoModel entries, so a call can succeed overall
     * while reporting failures for individual entries.
     */
    void onAddManualDeviceSuccess(List<AclFailureInfoModel> aclFailureInfo, String message, boolean isEnableSsIds);

    void onAddManualDeviceFailed(String string,boolean isEnableSsIds);

}
