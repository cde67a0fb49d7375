/*
 * Receives the create-case HTTP result and, depending on which constructor built it, updates
 * either the landing activity or the support page. A body with meta is passed to
 * Sp_Utility.parseApiResult with a CreateCaseResponseHandler that reads this callback's fields; a
 * missing body or a network failure is handled here by restoring the form and recording a
 * Sp_CreateCase failure event.
 */
package netgear.support.com.support_sdk.activities;

import android.app.Dialog;

import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a case submitted from Sp_LandingActivity. The dialog and thank-you message
 * are kept for the response handler. Sp_SupportPageActivity uses it too (activity/problem); Retrofit
 * delivers it on the Android main thread, and every failure path re-enables the form and stops the
 * button spinner.
 */
class CreateCaseCallback implements Callback<Sp_CreateCaseResponse> {
    final Sp_LandingActivity landingActivity;
    final Dialog dialog;
    final String message;
    /**
     * The support-page constructor sets this and leaves landingActivity null, and the landing
     * constructor does the reverse; each method tests it to pick its branch.
     */
    final Sp_SupportPageActivity activity;
    final String problem;

    CreateCaseCallback(Sp_LandingActivity landingActivity, Dialog dialog, String message) {
        this.landingActivity = landingActivity;
        this.dialog = dialog;
        this.message = message;
        this.activity = null;
        this.problem = null;
    }

    CreateCaseCallback(Sp_SupportPageActivity activity, Dialog dialog, String problem) {

        this.activity = activity;
        this.dialog = dialog;
        this.problem = problem;
        this.landingActivity = null;
        this.message = null;
    }

    @Override
    public void onFailure(Call<Sp_CreateCaseResponse> call, Throwable t) {
        if (this.activity != null) {
            // t.getMessage() may be null; it is passed on as is.
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure",t.getMessage());
            this.activity.submitButton.showProgress(false);
            this.activity.removeImage.setEnabled(true);
            this.activity.enableViews();
            this.activity.hideProgress();
            Sp_Utility.createToast(this.activity.activityContext, Sp_Utility.networkErrorHandler(this.activity.activityContext, t));
            return;
        }
        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure",  t.getMessage());
        landingActivity.enableViews();
        landingActivity.removeImageView.setEnabled(true);
        landingActivity.submitButton.showProgress(false);
        landingActivity.hideProgress();
        Sp_Utility.createToast(landingActivity.context, Sp_Utility.networkErrorHandler(landingActivity.context, t));
    }

    @Override
    public void onResponse(Call<Sp_CreateCaseResponse> call, final Response<Sp_CreateCaseResponse> response) {
        if (this.activity != null) {
            // Retrofit also calls onResponse for non-2xx statuses, where body() is null, so HTTP
            // errors land in this branch rather than in onFailure.
            if (response == null || response.body() == null || response.body().getMeta() == null) {
                this.activity.enableViews();
                Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Something went wrong please try again later");
                this.activity.removeImage.setEnabled(true);
                this.activity.submitButton.showProgress(false);
                return;
            }
            // The handler keeps this callback and the response, so it can reach the form, the
            // dialog and the returned case ID.
            Sp_Utility.parseApiResult(this.activity.activityContext, response.body().getMeta(),
                    new CreateCaseResponseHandler(this, response));
            return;
        }
        Sp_Utility.showErrorLog("Sp_LandingActivity", "onResponse: getresponse");
        // Same checks as the support-page branch; for example an HTTP 500 with no body takes the
        // else branch.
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
