/*
 * Requests a device's registration key and reports the result to the screen.
 * callRegistrationKeyApi builds a JSON body, runs DataManager.getRegisterKey on a new thread and
 * handles the result on the UI thread. handleRegistrationResponse passes the model, its inner
 * response and any error, along with a WebAPIStatusListener, to the base class's
 * handleApiResponse. On success the model is posted to deviceListLiveData; on failure the
 * navigator's handleErrorMessage is called; a retry flag sends the same request again. Each
 * subscription is added to the base class's composite disposable.
 */
package com.android.netgeargenie.registrationkey;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationKeyVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    private final String tag = RegistrationKeyVM.class.getSimpleName();
    /**
     * The screen observes this through getMutableDeviceList; it holds only the most recent key
     * model.
     */
    private final MutableLiveData<RegistrationKeyModel> deviceListLiveData = new MutableLiveData<>();

    RegistrationKeyVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Fewer than two elements, or a null array, becomes two empty strings, so the navigator always
     * receives a message and a code.
     */
    private void notifyError(Object... response) {
        if (response != null && response.length >= 2) {
            String errorMessage = (String) response[0];
            String responseCode = (String) response[1];
            getNavigator().handleErrorMessage(errorMessage, responseCode);
        } else {
            getNavigator().handleErrorMessage("", "");
        }
    }

    private void handleRegistrationResponse(String serialNo, String reqType, String deviceType,
                                            RegistrationKeyModel registrationKeyModel, Throwable throwable) throws Exception {
        // When the call fails without a model, both the model and responseModel reach
        // handleApiResponse as null, along with the error.
        final ResponseModel responseModel = (registrationKeyModel != null) ? registrationKeyModel.getResponse() : null;
        // The listener captures the request arguments so a retry can repeat exactly the same call.
        WebAPIStatusListener statusListener = createStatusListener(serialNo, reqType, deviceType);
        handleApiResponse(registrationKeyModel, responseModel, throwable, statusListener);
    }

    public void callRegistrationKeyApi(String serialNo, String reqType, String deviceType) {

        // The body carries reqType, a fixed insightPlatform of ANDROID and deviceType; serialNo
        // goes separately to getRegisterKey. If a put throws, the error is only logged and the
        // request still goes out with whatever fields were already added.
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("reqType", reqType);
            requestJsonObject.put("insightPlatform", "ANDROID");
            requestJsonObject.put("deviceType", deviceType);
        } catch (JSONException e) {
            NetgearUtils.showLog(tag, e.getMessage());
        }

        try {
            // The network call runs off the UI thread and the result is handled on the UI thread,
            // so the listener can reach the navigator directly.
            getCompositeDisposable().add(getDataManager().getRegisterKey(getDataManager(), serialNo,requestJsonObject)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((registrationKeyModel, throwable) -> handleRegistrationResponse(
                            serialNo, reqType, deviceType, registrationKeyModel, throwable)));

        } catch (JSONException e) {
            NetgearUtils.showErrorLog(tag, e.getMessage());
        }

    }

    private WebAPIStatusListener createStatusListener(String serialNo, String reqType, String deviceType) {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... response) {
                // Element 3 must be a Boolean. When it is true, the same request is started again
                // as a new subscription, so how many times it retries depends entirely on that
                // flag.
                boolean isRetry = (Boolean) response[3];
                if (isRetry) {
                    callRegistrationKeyApi(serialNo, reqType, deviceType);
                } else {
                    notifyError(response);
                }
            }

            @Override
            public void trueStatus(Object... response) {
                // Element 2 carries the parsed model. postValue hands it to the main thread, and
                // if several values are posted before delivery, only the last one arrives.
                RegistrationKeyModel registrationKeyModel = (RegistrationKeyModel) response[2];
                deviceListLiveData.postValue(registrationKeyModel);
            }

            @Override
            public void failureStatus(Object... response) {
                // A failure goes down the same error path as a false status with no retry.
                notifyError(response);
            }

        };
    }


    public MutableLiveData<RegistrationKeyModel> getMutableDeviceList() {
        return deviceListLiveData;
    }


}
