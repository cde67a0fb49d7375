/*
 * Receives the create-case HTTP result for Sp_OpenSearchlistActivity, following the same steps as
 * the landing path of CreateCaseCallback. A body with meta goes to Sp_Utility.parseApiResult with
 * a SearchCreateCaseResponseHandler; anything else restores the search form and records a
 * Sp_CreateCase failure event.
 */
package netgear.support.com.support_sdk.activities;

import android.app.Dialog;

import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchCreateCaseCallback implements Callback<Sp_CreateCaseResponse> {
    final Sp_OpenSearchlistActivity searchActivity;
    final Dialog dialog;
    /**
     * Thank-you text that SearchSuccessRunnable shows after a case is created.
     */
    final String message;

    SearchCreateCaseCallback(Sp_OpenSearchlistActivity searchActivity, Dialog dialog, String message) {
        this.searchActivity = searchActivity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onFailure(Call<Sp_CreateCaseResponse> call, Throwable t) {
        // t.getMessage() may be null and is passed to the event as is.
        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure",  t.getMessage());
        searchActivity.enableViews();
        searchActivity.submitButton.showProgress(false);
        searchActivity.removeImageButton.setEnabled(true);
        searchActivity.hideProgress();
        Sp_Utility.createToast(searchActivity.context, Sp_Utility.networkErrorHandler(searchActivity.context, t));
    }

    @Override
    public void onResponse(Call<Sp_CreateCaseResponse> call, final Response<Sp_CreateCaseResponse> response) {
        // Retrofit calls onResponse for non-2xx statuses too; their body() is null, so they reach
        // the else branch rather than onFailure.
        if (response != null && response.body() != null && response.body().getMeta() != null) {
            Sp_Utility.parseApiResult(searchActivity.context, response.body().getMeta(), new SearchCreateCaseResponseHandler(SearchCreateCaseCallback.this, response));
        } else {
            searchActivity.enableViews();
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Something went wrong please try again later");
            searchActivity.removeImageButton.setEnabled(true);
            searchActivity.submitButton.showProgress(false);
        }

    }
}
