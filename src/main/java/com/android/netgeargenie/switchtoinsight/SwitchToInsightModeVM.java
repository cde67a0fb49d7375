/*
 * View model that sends the switch-to-Insight-mode request and reports the outcome to its
 * navigator. callSwitchToInsightModeApi runs the data manager call on a new thread, observes on
 * the UI thread, and routes both the result and any error into handleApiResponse together with a
 * listener built for that call. The listener maps true, false and failure statuses onto the two
 * navigator callbacks, and resends the same request when the false-status arguments ask for a
 * retry. A navigator must be attached before a response arrives.
 */
package com.android.netgeargenie.switchtoinsight;

import android.app.Application;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

public class SwitchToInsightModeVM extends BaseViewModelNew<SwitchtoinsightModeNavigator> {
    SwitchToInsightModeVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    public void callSwitchToInsightModeApi(String sessionId, String sessionToken) {
        // The subscription is added to the base class's composite disposable so it is released
        // with it; sessionId and sessionToken are captured so a retry can resend them unchanged.
        getCompositeDisposable().add(
                getDataManager().callSwitchToInsightModeApi(getDataManager(), sessionId, sessionToken,
                        APIRequestUtils.getSwitchToInsideModeRequest())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((result, throwable) -> handleApiResult(sessionId,sessionToken,result, throwable))
        );
    }

    /**
     * A null response object is allowed, as when the call fails; handleApiResponse then receives
     * null for the inner response as well as the throwable.
     */
    private void handleApiResult(String sessionId,String sessionToken,CommonPostApiResponse module, Throwable throwable) throws Exception {
        handleApiResponse(module, (module != null) ? module.getResponse() : null, throwable,
                createStatusListener(sessionId,sessionToken));
    }

    private WebAPIStatusListener createStatusListener(String sessionId,String sessionToken)
    {
        return new WebAPIStatusListener(){

            @Override
            public void falseStatus(Object... objects) {
                // Requires at least four arguments with a Boolean at index 3; a true value resends
                // the request with the captured session values, and nothing here limits how many
                // times.
                boolean retry = (boolean) objects[3];
                if(retry){
                    callSwitchToInsightModeApi(sessionId, sessionToken);
                }
                else {
                    // Empty strings are passed to the navigator when fewer than two arguments
                    // arrive; otherwise index 0 supplies the code and index 1 the message.
                    String reponseCode = "";
                    String errorMessage = "";
                    if(objects.length > 1)
                    {
                        reponseCode = (String) objects[0];
                        errorMessage = (String) objects[1];
                    }
                    getNavigator().manageSwitchToInsightModeFalseResponse(reponseCode, errorMessage);
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                // Failure passes null for both code and message, unlike the false-status path,
                // which falls back to empty strings.
                getNavigator().manageSwitchToInsightModeFalseResponse(null, null);
            }

            @Override
            public void trueStatus(Object... objects) {
                // Any arguments sent with a true status are ignored.
                getNavigator().manageSwitchToInsightModeTrueResponse();
            }
        };
    }
}
