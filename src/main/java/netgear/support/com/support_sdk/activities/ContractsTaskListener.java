/*
 * Receives the product-contract task's result and routes it: a non-null result is treated as
 * Sp_BaseModel and handed, with a ContractsResponseHandler, to Sp_Utility.parseApiResult, while a
 * null result only hides progress and saves the notification values. The handler reads this
 * listener's activity, callback and notification value.
 */
package netgear.support.com.support_sdk.activities;

import androidx.annotation.Nullable;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncProductContract;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.interfaces.Sp_ProcessExecutionCallback;
import netgear.support.com.support_sdk.utils.Sp_Utility;

class ContractsTaskListener implements Sp_ICallBackResult.AsyncTaskListener {
    final Sp_LandingActivity landingActivity;
    private final boolean displayProgress;
    final Sp_ProcessExecutionCallback callback;
    final Boolean notificationValue;
    private final Sp_AsyncProductContract contract;

    ContractsTaskListener(Sp_LandingActivity landingActivity, boolean displayProgress, Sp_ProcessExecutionCallback callback, Boolean notificationValue, Sp_AsyncProductContract contract) {
        this.landingActivity = landingActivity;
        this.displayProgress = displayProgress;
        this.callback = callback;
        this.notificationValue = notificationValue;
        this.contract = contract;
    }

    @Override
    public void onPostExecuteConcluded(@Nullable Object result) {
        // With displayProgress set, the fetch-info dialog is shown before parsing, and the
        // response handler hides it again.
        if (displayProgress)
            landingActivity.showProgress(landingActivity.context.getResources().getString(R.string.sp_dialog_fetch_info));

        if (result != null) {
            // The task's result must be an Sp_BaseModel; any other type throws ClassCastException
            // here.
            Sp_BaseModel baseModel = (Sp_BaseModel) result;
            Sp_Utility.parseApiResult(landingActivity.context, baseModel.getMetaSpsdk(), new ContractsResponseHandler(ContractsTaskListener.this, baseModel));
        } else {
            // With no result no response handler runs, so the progress shown by getContracts is
            // hidden here.
            landingActivity.hideProgress();
            landingActivity.saveNotificationValuesInPref(callback, notificationValue);
        }
        // Clears the task's listener after its one result, so the task no longer holds this
        // listener, or the activity through it.
        contract.setListener(null);
    }
}
