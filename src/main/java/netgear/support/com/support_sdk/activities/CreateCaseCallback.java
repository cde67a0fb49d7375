package netgear.support.com.support_sdk.activities;

import android.app.Dialog;

import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a case submitted from Sp_LandingActivity. The dialog and thank-you message
 * are kept for the response handler.
 */
class CreateCaseCallback implements Callback<Sp_CreateCaseResponse> {
    final Sp_LandingActivity landingActivity;
    final Dialog dialog;
    final String message;

    CreateCaseCallback(Sp_LandingActivity landingActivity, Dialog dialog, String message) {
        this.landingActivity = landingActivity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onFailure(Call<Sp_CreateCaseResponse> call, Throwable t) {
        Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure",  t.getMessage());
        landingActivity.enableViews();
        landingActivity.removeImageView.setEnabled(true);
        landingActivity.submitButton.showProgress(false);
        landingActivity.hideProgress();
        // On a transport failure, inputs are restored and the network error is shown as a toast.
        Sp_Utility.createToast(landingActivity.context, Sp_Utility.networkErrorHandler(landingActivity.context, t));
    }

    @Override
    public void onResponse(Call<Sp_CreateCaseResponse> call, final Response<Sp_CreateCaseResponse> response) {
        Sp_Utility.showErrorLog("Sp_LandingActivity", "onResponse: getresponse");
        // parseApiResult reads meta, so body and meta must both be present. Otherwise inputs are
        // restored without a toast.
        if (response != null && response.body() != null && response.body().getMeta() != null) {
            Sp_Utility.parseApiResult(landingActivity.context, response.body().getMeta(), new CreateCaseResponseHandler(CreateCaseCallback.this, response));
        } else {
            landingActivity.enableViews();
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Something went wrong please try again later");
            landingActivity.removeImageView.setEnabled(true);
            landingActivity.submitButton.showProgress(false);
        }
    }
}
