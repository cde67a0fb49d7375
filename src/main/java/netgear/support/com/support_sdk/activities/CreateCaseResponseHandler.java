/*
 * Turns the parsed create-case outcome into UI changes on whichever form the callback belongs to.
 * Error and token expiry re-enable the form and image removal and stop the submit spinner; token
 * expiry also hides progress and may notify the SDK's callback listener. Success locks the form
 * and, when a case ID is returned, dismisses the callback's dialog and posts a thank-you runnable
 * to the UI thread.
 */
package netgear.support.com.support_sdk.activities;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Response;

/**
 * Handles the parsed create-case result for Sp_LandingActivity. It is built only after onResponse
 * found a non-null body and meta, so body() is not null in these methods. For Sp_SupportPageActivity
 * (callback.activity) the same flow runs on that activity's form.
 */
class CreateCaseResponseHandler implements Sp_OcApi_responseHandler {
    /**
     * Callback that built this handler; its activity field picks the support-page branch, and the
     * runnables read its landing activity and message through it.
     */
    final CreateCaseCallback callback;
    /**
     * Kept to read meta for the failure event on error and the case ID on success.
     */
    private final Response<Sp_CreateCaseResponse> response;

    CreateCaseResponseHandler(CreateCaseCallback caseCallback, Response<Sp_CreateCaseResponse> response) {
        this.callback = caseCallback;
        this.response = response;
    }

    @Override
    public void onError(String errorMessage) {
        if (callback.activity != null) {
            this.callback.activity.enableViews();
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure",
                    Sp_Utility.parseApiResultForAppsee(this.callback.activity.activityContext,
                            this.response.body().getMeta()));
            this.callback.activity.removeImage.setEnabled(true);
            this.callback.activity.submitButton.showProgress(false);
            // The toast is skipped while the activity is finishing or when the message is null or
            // empty; the form is re-enabled either way.
            if (!this.callback.activity.isFinishing() && errorMessage != null && !errorMessage.isEmpty()) {
                Sp_Utility.createToast(this.callback.activity.activityContext, errorMessage);
            }
            return;
        }
        callback.landingActivity.enableViews();
        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure",  Sp_Utility.parseApiResultForAppsee(callback.landingActivity.context, response.body().getMeta()));
        callback.landingActivity.removeImageView.setEnabled(true);
        callback.landingActivity.submitButton.showProgress(false);
        if (!callback.landingActivity.isFinishing() && errorMessage != null && !errorMessage.isEmpty())
            Sp_Utility.createToast(callback.landingActivity.context, errorMessage);
    }

    @Override
    public void onSuccess(String metaSuccessMessage) {
        if (callback.activity != null) {
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Success", null);
            this.callback.activity.submitButton.showProgress(false);
            this.callback.activity.removeImage.setEnabled(false);
            this.callback.activity.disableViews();
            // When the case ID is null the method ends with the spinner stopped and the form still
            // disabled, and no dialog or thank-you step runs.
            if(this.response.body().getData().getCaseID() != null) {
                if (!this.callback.activity.isFinishing() && this.callback.dialog != null && this.callback.dialog.isShowing()) {
                    this.callback.dialog.dismiss();
                }
                // runOnUiThread runs the runnable at once when already on the main thread and
                // posts it otherwise.
                this.callback.activity.runOnUiThread(new ThankYouRunnable(this));
            }
            return;
        }
        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Success", null);

        callback.landingActivity.submitButton.showProgress(false);
        callback.landingActivity.removeImageView.setEnabled(false);
        callback.landingActivity.disableViews();
        // Landing path mirrors the support page: the dialog is dismissed only when the activity is
        // not finishing and the dialog is showing, then CaseSuccessRunnable shows the thank-you
        // dialog with the callback's message.
        if (response.body().getData().getCaseID() != null) {
            if (!callback.landingActivity.isFinishing())
                if (callback.dialog != null && callback.dialog.isShowing())
                    callback.dialog.dismiss();

            callback.landingActivity.runOnUiThread(new CaseSuccessRunnable(CreateCaseResponseHandler.this));

            }

    }

    @Override
    public void onTokenExpire(String errorMessage) {
        if (callback.activity != null) {
            // Token expiry also hides the activity's progress, which onError leaves alone.
            this.callback.activity.hideProgress();
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure",
                    Sp_Utility.getLocalizedResources("sp_error_9025", this.callback.activity.activityContext));
            this.callback.activity.submitButton.showProgress(false);
            this.callback.activity.removeImage.setEnabled(true);
            this.callback.activity.enableViews();
            // The SDK callback listener is told only when the activity is not finishing, the
            // message is non-empty and a listener is registered.
            if (!this.callback.activity.isFinishing() && errorMessage != null && !errorMessage.isEmpty()
                    && Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(errorMessage);
            }
            return;
        }
        callback.landingActivity.hideProgress();
        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", Sp_Utility.getLocalizedResources("sp_error_9025", callback.landingActivity.context));

        callback.landingActivity.submitButton.showProgress(false);
        callback.landingActivity.removeImageView.setEnabled(true);
        callback.landingActivity.enableViews();

        if (!callback.landingActivity.isFinishing() && errorMessage != null && !errorMessage.isEmpty())
            if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(errorMessage);
            }
    }
}
