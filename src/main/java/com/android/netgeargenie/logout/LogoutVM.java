/*
 * Sends the cloud logout request for one account on a new thread and handles the result on the UI
 * scheduler. Success and error both end in the same logoutApiStatus callback, so the screen gets
 * no signal that tells them apart.
 */
package com.android.netgeargenie.logout;

import android.app.Application;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.LogoutApiRequest;
import com.android.netgeargenie.data.model.api.LogoutApiResponse;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

public class LogoutVM extends BaseViewModelNew<LogoutNavigator>
{
    public LogoutVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application,dataManager, schedulerProvider);
    }

    public void callInsightCloudLogoutApi(String accountId) throws Exception
    {
        // The banner flag is set before the request is built, so it stays set even when the
        // request later fails.
        getDataManager().setShowBanner(true);
        LogoutApiRequest request = APIRequestUtils.getLogoutRequest(getDataManager(), accountId);
        getCompositeDisposable().add(getDataManager().logoutApi(request).subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        response -> handleLogoutResponse(response),
                        error -> handleLogoutError(error)
                ));
    }

    /**
     * The response body is not inspected; reaching this handler is enough to notify the navigator.
     */
    private void handleLogoutResponse(LogoutApiResponse body) throws Exception {
        getNavigator().logoutApiStatus();
    }

    private void handleLogoutError(Throwable throwable) throws Exception {
        getNavigator().logoutApiStatus();
    }
}
