/*
 * Sends the chosen mode for one device to the server and reports the outcome to the fragment.
 * callSetOrbiModeApi builds the request body and runs setOrbiMode for the user's cloud id on a new
 * thread. The result is delivered on the UI thread to onSetOrbiModeResult, which passes it with a
 * status listener to handleApiResponse. The listener posts success to deviceModeData, forwards
 * failure text to the navigator, and repeats the same call when the response marks the session as
 * expired. Each subscription is added to the base view model's composite disposable.
 */
package com.android.netgeargenie.orbipro.devicemode;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONException;

public class DeviceModeVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Holds the raw response text of a successful call, and the fragment treats any value as a
     * signal to navigate.
     */
    private final MutableLiveData<String> deviceModeData = new MutableLiveData<>();

    DeviceModeVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * call set orbi device mode api.
     */
    public void callSetOrbiModeApi(String deviceId, String deviceMode) throws JSONException {
        DeviceModeRequest orbiDeviceModeRequest = APIRequestUtils.getOrbiDeviceModeRequest(deviceMode);
        // The listener calls getNavigator, so setNavigator must run before any result arrives. The
        // fragment does this in setupViews.
        getCompositeDisposable().add(getDataManager().setOrbiMode(getDataManager().getUserOneCloudID(), deviceId, orbiDeviceModeRequest)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui()).subscribe((responseAPI, throwable) ->
                        onSetOrbiModeResult(deviceId, deviceMode, responseAPI, throwable)));
    }

    /**
     * handle set orbi mode api.
     *
     * @param deviceId       device id
     * @param deviceMode     device mode
     * @param responseAPI    server response
     * @param throwable      api exception/success
     */
    private void onSetOrbiModeResult(String deviceId, String deviceMode, ResponseAPI responseAPI, Throwable throwable) throws Exception {
        ResponseModel apiRes = null;
        // Each result carries either a response or a throwable, so on failure responseAPI is null
        // and apiRes stays null.
        if (responseAPI != null) {
            apiRes = responseAPI.getResponse();
        }
        handleApiResponse(responseAPI, apiRes, throwable, createStatusListener(deviceId, deviceMode));
    }


    /**
     * restful api response listener
     *
     * @param deviceId   device id
     * @param deviceMode api request body data
     */
    private WebAPIStatusListener createStatusListener(String deviceId, String deviceMode) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {
                String failureReason = (String) args[0];
                getNavigator().handleErrorMessage(failureReason);
            }

            @Override
            public void falseStatus(Object... args) {
                // The fourth false-status argument is read as the session-expired flag.
                boolean isSessionExpired = (boolean) args[3];
                if (isSessionExpired) {
                    try {
                        // The retry reuses the captured id and mode and reads the cloud id from
                        // DataManager again. It also builds a new listener, so an expired session
                        // can lead to further retries.
                        callSetOrbiModeApi(deviceId, deviceMode);
                    } catch (JSONException e) {
                        // The checked exception is wrapped because this listener method cannot
                        // declare it.
                        throw new RuntimeException(e);
                    }
                } else {
                    String errorMsg = (String) args[0];
                    getNavigator().handleErrorMessage(errorMsg);
                }
            }

            @Override
            public void trueStatus(Object... args) {
                ResponseAPI res = (ResponseAPI) args[2];
                String response = (String) args[0];
                // Nothing is posted when res or its body is null. postValue lets this run on any
                // thread.
                if (res != null && res.getResponse() != null) {
                    deviceModeData.postValue(response);
                }

            }
        };
    }

    public MutableLiveData<String> getDeviceModeMutableData() {
        return deviceModeData;
    }
}
