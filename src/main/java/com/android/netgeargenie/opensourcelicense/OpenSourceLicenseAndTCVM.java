/*
 * Fetches the terms-and-conditions content for OpenSourceLicenseAndTC and reports the result
 * through the IcLoginCallback navigator. The request is subscribed on a new thread, and its result
 * is observed on the UI thread. The subscription is added to the base class's composite
 * disposable. Each outcome ends in one navigator call: success with parsed HTML, or failure with
 * the meta code or an empty string.
 */
package com.android.netgeargenie.opensourcelicense;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.FetchLicenseAgreementApiResponse;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

public class OpenSourceLicenseAndTCVM extends BaseViewModelNew<IcLoginCallback> {

    public OpenSourceLicenseAndTCVM(@NonNull Application application
            , DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    public void callOpenSourceLicenseAndTCApi() {
        // The navigator must already be set when a result arrives, because both handlers call
        // getNavigator().
        getCompositeDisposable().add(getDataManager()
                .getOpenSourceLicenseAndTCApiRequest()
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    handleLicenseResponse(response);
                }, throwable -> {
                    handleLicenseError(throwable);
                }));

    }

    /**
     * Success requires non-null data and meta, isStatus() true, a code of 200, and non-empty
     * parsed HTML. Example: status true, code 200 and empty parsed text give
     * onFailureIcLoginApi("200"). Status false with code 401 gives onFailureIcLoginApi("401").
     */
    private void handleLicenseResponse(FetchLicenseAgreementApiResponse response) {
        if (response != null && response.getData() != null && response.getMeta() != null) {
            final int responseCode = response.getMeta().getCode();
            final String code = response.getMeta().getCode().toString();
            if (response.isStatus() && responseCode == 200) {
                String htmlDataToDisplay = ParsingUtils.parseFetchLicenseAPIResponse(response.getData());
                if (!TextUtils.isEmpty(htmlDataToDisplay)) {
                    getNavigator().onSuccessIcLoginApi(htmlDataToDisplay);
                } else {
                    // Report a failure if the response data could not be parsed.
                    getNavigator().onFailureIcLoginApi(code);
                }
            } else {
                // Report a failure if the response status or code indicates an error.
                getNavigator().onFailureIcLoginApi(code);
            }
        } else {
            // A missing body, data or meta is reported with an empty string, which the activity
            // turns into its generic error message.
            getNavigator().onFailureIcLoginApi("");
        }
    }

    /**
     * Any error from the request is reported the same way as a missing body, and the throwable
     * itself is not passed on.
     */
    private void handleLicenseError(Throwable throwable) throws Exception {
        getNavigator().onFailureIcLoginApi("");
    }
}
