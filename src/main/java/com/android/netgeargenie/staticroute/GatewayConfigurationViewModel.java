/*
 * Sends a default-gateway route to the device through the data manager and reports the outcome.
 * Success is posted to the status LiveData, and failure text goes to the navigator's
 * handleErrorMessage. The request is subscribed on a new thread and observed on the UI thread. The
 * subscription is added to the base class's composite disposable. handleApiResponse then picks one
 * of the listener's three callbacks.
 */
package com.android.netgeargenie.staticroute;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GatewayConfigurationViewModel extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    private MutableLiveData<Boolean> status = new MutableLiveData<>();

    GatewayConfigurationViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    public void setGatewayConfigApiCall(String nextHopIp) throws JSONException {
        JSONObject data = new JSONObject();
        JSONObject gatewayRouteInfo = new JSONObject();
        gatewayRouteInfo.put("addrFamily", "1");
        gatewayRouteInfo.put("nextHopIp", nextHopIp);
        gatewayRouteInfo.put("netAddr", "0.0.0.0");
        gatewayRouteInfo.put("ipMask", "0.0.0.0");
        gatewayRouteInfo.put("routePref", "1");
        data.put("gatewayRouteInfo", gatewayRouteInfo);
        getCompositeDisposable().add(getDataManager().setGatewayConfiguration(getDataManager(), data)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onGatewayConfigResponse(nextHopIp, response, throwable)));
    }

    private void onGatewayConfigResponse(String gatewayIp, CommonPostApiResponse response, Throwable throwable) throws Exception {
        // response may be null when throwable is set, so the inner response is read only when the
        // response is present.
        handleApiResponse(response, response == null ? null : response.getResponse(), throwable, createGatewayConfigListener(gatewayIp));
    }

    private WebAPIStatusListener createGatewayConfigListener(String gatewayIp) {

        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... object) {
                // Takes the first argument as the message text.
                String defaultMessage = (String) object[0];
                getNavigator().handleErrorMessage(defaultMessage);
            }

            @Override
            public void falseStatus(Object... object) {
                // The fourth argument decides the path. When it is true, the same request is sent
                // again with the same gateway IP; when it is false, the first argument is shown as
                // the error.
                Boolean loginSession = (Boolean) object[3];
                if (loginSession) {
                    try {
                        setGatewayConfigApiCall(gatewayIp);
                    } catch (JSONException e) {
                        // The JSONException is rethrown unchecked because this callback cannot
                        // declare it.
                        throw new RuntimeException(e);
                    }
                } else {
                    String defaultMessage = (String) object[0];
                    getNavigator().handleErrorMessage(defaultMessage);
                }

            }

            @Override
            public void  trueStatus(Object... text) {
                // postValue works from any thread. Observers see true once per success, and this
                // class never posts false.
                status.postValue(true);
            }
        };


    }

    public MutableLiveData<Boolean> getStatus() {
        return status;
    }
}
