package netgear.support.com.support_sdk.activities;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Response;

/**
 * Receives the outcome of parseApiResult for a create-case response. CreateCaseCallback builds it
 * only after checking that the body and meta are present, so the body casts below rely on that
 * check.
 */
class CreateCaseResponseHandler implements Sp_OcApi_responseHandler {
    final Response response;
    final CreateCaseCallback callback;

    @Override
    public void onError(String errorMsg) {

        // Restores the form so the user can edit and submit again.
        this.callback.activity.enableViews();
        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure",
                Sp_Utility.parseApiResultForAppsee(this.callback.activity.activityContext,
                        ((Sp_CreateCaseResponse) this.response.body()).getMeta()));
        this.callback.activity.removeImage.setEnabled(true);
        this.callback.activity.submitButton.showProgress(false);
        if (!this.callback.activity.isFinishing() && errorMsg != null && !errorMsg.isEmpty()) {
            Sp_Utility.createToast(this.callback.activity.activityContext, errorMsg);
        }
    }

    @Override
    public void onSuccess(String str) {

        // The form stays disabled after success. The dialog is dismissed and the thank-you dialog
        // shown only when a case ID came back; with a null ID the form stays disabled and the
        // spinner stops.
        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Success", null);
        this.callback.activity.submitButton.showProgress(false);
        this.callback.activity.removeImage.setEnabled(false);
        this.callback.activity.disableViews();
        if(((Sp_CreateCaseResponse) this.response.body()).getData().getCaseID() != null) {
            if (!this.callback.activity.isFinishing() && this.callback.dialog != null && this.callback.dialog.isShowing()) {
                this.callback.dialog.dismiss();
            }
            this.callback.activity.runOnUiThread(new ThankYouRunnable(this));
        }
    }

    @Override
    public void onTokenExpire(String errorResponseBodyString) {

        // Restores the form and passes the raw error body to the integrating app's listener. This
        // happens only if a listener is registered and the activity is not finishing.
        this.callback.activity.hideProgress();
        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure",
                Sp_Utility.getLocalizedResources("sp_error_9025", this.callback.activity.activityContext));
        this.callback.activity.submitButton.showProgress(false);
        this.callback.activity.removeImage.setEnabled(true);
        this.callback.activity.enableViews();
        if (!this.callback.activity.isFinishing() && errorResponseBodyString != null && !errorResponseBodyString.isEmpty()
                && Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
            Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(errorResponseBodyString);
        }
    }

    CreateCaseResponseHandler(CreateCaseCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }
}
