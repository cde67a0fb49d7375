package netgear.support.com.support_sdk.activities;

import android.app.Dialog;

import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for case creation, which Retrofit delivers on the Android main thread. Every
 * failure path re-enables the form and stops the button spinner.
 */
class CreateCaseCallback implements Callback<Sp_CreateCaseResponse> {
    final Sp_SupportPageActivity activity;
    final Dialog dialog;
    final String problem;

    @Override
    public void onFailure(Call<Sp_CreateCaseResponse> call, Throwable t) {

        Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure",t.getMessage());
        this.activity.submitButton.showProgress(false);
        this.activity.removeImage.setEnabled(true);
        this.activity.enableViews();
        this.activity.hideProgress();
        // The toast text comes from networkErrorHandler for the given throwable.
        Sp_Utility.createToast(this.activity.activityContext, Sp_Utility.networkErrorHandler(this.activity.activityContext, t));
    }

    @Override
    public void onResponse(Call<Sp_CreateCaseResponse> call, Response<Sp_CreateCaseResponse> response) {

        // A missing response, body or meta restores the form without a toast. Only an analytics
        // event is recorded.
        if (response == null || response.body() == null || response.body().getMeta() == null) {
            this.activity.enableViews();
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Something went wrong please try again later");
            this.activity.removeImage.setEnabled(true);
            this.activity.submitButton.showProgress(false);
            return;
        }
        // Everything else is routed through parseApiResult, which picks onSuccess, onError or
        // onTokenExpire on the handler.
        Sp_Utility.parseApiResult(this.activity.activityContext, response.body().getMeta(),
                new CreateCaseResponseHandler(this, response));
    }

    CreateCaseCallback(Sp_SupportPageActivity activity, Dialog dialog, String problem) {

        this.activity = activity;
        this.dialog = dialog;
        this.problem = problem;
    }
}
