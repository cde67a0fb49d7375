/*
 * Reacts to the parsed result of the product-contracts request made through ContractsTaskListener.
 * Each outcome records a Sp_Contracts event and, unless the activity is gone, hides its progress;
 * success copies the returned contracts into the activity's contractDataList. Success and error
 * both end by saving the notification values, while token expiry forwards the message to the SDK's
 * callback listener instead.
 */
package netgear.support.com.support_sdk.activities;

import com.torvilor.logging.NtgrLog;

import java.util.Collection;
import java.util.List;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.utils.Sp_Utility;

class ContractsResponseHandler implements Sp_OcApi_responseHandler {
    /**
     * Model built from the task result; ContractsTaskListener creates this handler only when that
     * result is non-null.
     */
    private final Sp_BaseModel baseModel;
    private final ContractsTaskListener taskListener;

    ContractsResponseHandler(ContractsTaskListener taskListener, Sp_BaseModel baseModel) {
        this.taskListener = taskListener;
        this.baseModel = baseModel;
    }

    @Override
    public void onError(String errorMessage) {
        Sp_Utility.addGlassBoxEvents("Sp_Contracts","Failure", Sp_Utility.parseApiResultForAppsee(taskListener.landingActivity.context, baseModel.getMetaSpsdk()));
        NtgrLog.log("Sp_LandingActivity", "onError: "+Sp_Utility.parseApiResultForAppsee(taskListener.landingActivity.context, baseModel.getMetaSpsdk()));
        taskListener.landingActivity.saveNotificationValuesInPref(taskListener.callback, taskListener.notificationValue);
        taskListener.landingActivity.hideProgress();
    }

    @Override
    public void onSuccess(String metaSuccessMessage) {
        Sp_Utility.addGlassBoxEvents("Sp_Contracts","Success", null);
        taskListener.landingActivity.hideProgress();

        if (baseModel != null) {
            // The list is replaced only when data is a non-empty list, so a missing or empty
            // response keeps the contracts already held; for example a previous list of 3 stays as
            // is when the new data is empty.
            if (baseModel.getData() != null && !((List) baseModel.getData()).isEmpty()) {
                taskListener.landingActivity.contractDataList.clear();
                taskListener.landingActivity.contractDataList.addAll((Collection) baseModel.getData());
            }else Sp_Utility.showErrorLog("Sp_LandingActivity", "onSuccess: data response of get contracts is  null");
        }else Sp_Utility.showErrorLog("Sp_LandingActivity", "onSuccess: data response of get contracts is  null");
        // Runs after both branches, so notification values are saved whether or not contracts were
        // found.
        taskListener.landingActivity.saveNotificationValuesInPref(taskListener.callback, taskListener.notificationValue);
    }

    @Override
    public void onTokenExpire(String errorMessage) {
        Sp_Utility.addGlassBoxEvents("Sp_Contracts","Failure", Sp_Utility.getLocalizedResources("sp_error_9025", taskListener.landingActivity.context));
        // Skips the UI steps once the activity has no context or is finishing; the event above is
        // still recorded.
        if (taskListener.landingActivity.context == null || taskListener.landingActivity.isFinishing())
            return;

        taskListener.landingActivity.hideProgress();

        if (errorMessage != null && !errorMessage.isEmpty() && Sp_SupportSDKInit.getInstance().getCallbackListener() != null)
            Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(errorMessage);
    }
}
