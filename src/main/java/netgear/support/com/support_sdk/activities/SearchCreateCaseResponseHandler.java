/*
 * Applies the parsed create-case outcome to Sp_OpenSearchlistActivity. Error and token expiry
 * re-enable the form and image removal and stop the spinner; success locks the form and, when a
 * case ID comes back, dismisses the callback's dialog and runs SearchSuccessRunnable on the UI
 * thread. Token expiry is forwarded to the SDK callback listener when one is registered.
 */
package netgear.support.com.support_sdk.activities;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Response;

class SearchCreateCaseResponseHandler implements Sp_OcApi_responseHandler {
    final SearchCreateCaseCallback callback;
    /**
     * Response whose body SearchCreateCaseCallback checked before building this handler; it
     * supplies the meta and the case ID.
     */
    private final Response<Sp_CreateCaseResponse> response;

    SearchCreateCaseResponseHandler(SearchCreateCaseCallback caseCallback, Response<Sp_CreateCaseResponse> response) {
        this.callback = caseCallback;
        this.response = response;
    }

    @Override
    public void onError(String errorMessage) {
        callback.searchActivity.enableViews();
        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure",  Sp_Utility.parseApiResultForAppsee(callback.searchActivity.context, response.body().getMeta()));
        callback.searchActivity.removeImageButton.setEnabled(true);
        callback.searchActivity.submitButton.showProgress(false);
        // The toast is skipped while the activity is finishing or for a null or empty message.
        if (!callback.searchActivity.isFinishing() && errorMessage != null && !errorMessage.isEmpty())
            Sp_Utility.createToast(callback.searchActivity.context, errorMessage);
    }

    @Override
    public void onSuccess(String metaSuccessMessage) {
        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Success", null);

        callback.searchActivity.submitButton.showProgress(false);
        // The form stays disabled after success even when the case ID is null, in which case no
        // dialog change or thank-you follows.
        callback.searchActivity.removeImageButton.setEnabled(false);
        callback.searchActivity.disableViews();
        if (response.body().getData().getCaseID() != null) {
            if (!callback.searchActivity.isFinishing())
                if (callback.dialog != null && callback.dialog.isShowing())
                    callback.dialog.dismiss();

            callback.searchActivity.runOnUiThread(new SearchSuccessRunnable(SearchCreateCaseResponseHandler.this));

        }
    }

    @Override
    public void onTokenExpire(String errorMessage) {
        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", Sp_Utility.getLocalizedResources("sp_error_9025", callback.searchActivity.context));

        callback.searchActivity.submitButton.showProgress(false);
        callback.searchActivity.removeImageButton.setEnabled(true);
        callback.searchActivity.enableViews();

        // Forwarded only when the activity is not finishing, the message is non-empty and a
        // listener exists.
        if (!callback.searchActivity.isFinishing() && errorMessage != null && !errorMessage.isEmpty())
            if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(errorMessage);
            }
    }
}
