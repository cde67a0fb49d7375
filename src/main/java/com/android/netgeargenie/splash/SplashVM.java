/*
 * Requests the cloud app-version response for the splash screen and reports the outcome to the
 * attached SplashNavigator. The request runs on a new thread and delivers on the UI thread, so the
 * navigator callbacks run on the main thread. A navigator must be set before a result arrives.
 */
package com.android.netgeargenie.splash;

import android.app.Application;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CloudAppVersionApiResponse;
import com.android.netgeargenie.data.remote.ApiUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

public class SplashVM extends BaseViewModelNew<SplashNavigator> {

    public SplashVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    public void callVersionsAPI() {
        // The subscription is kept in the composite disposable, so disposing that container drops
        // a pending result.
        getCompositeDisposable().add(getDataManager()
                .getCloudAppVersionApi()
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::handleVersionResponse, this::handleVersionError));
    }

    /**
     * Reports the version API result to the navigator; a missing response code is passed as empty.
     */
    private void handleVersionResponse(CloudAppVersionApiResponse cloudAppVersionApiResponse) {
        if (cloudAppVersionApiResponse != null) {
            if (cloudAppVersionApiResponse.getStatus()) {
                getNavigator().onSuccessVersionApi(cloudAppVersionApiResponse);
            } else {
                String responseCode = "";
                if (cloudAppVersionApiResponse.getResponseCode() != null) {
                    responseCode = cloudAppVersionApiResponse.getResponseCode();
                }
                // On this path the message argument is always empty; only the response code is
                // passed on.
                getNavigator().onFailVersionApi(responseCode, "");
            }
        } else {
            getNavigator().onFailVersionApi("", "");
        }
    }

    private void handleVersionError(Throwable throwable) throws Exception {
        // On a request error, the throwable's message (which may be null) goes in as the code, and
        // ApiUtils supplies the message text.
        getNavigator().onFailVersionApi(throwable.getMessage(), ApiUtils.getFailureMessage(throwable, getApplication()));
    }
}
