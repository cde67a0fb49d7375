/*
 * Loads the device list for the current account and publishes the raw JSON response through
 * deviceListData. callGetDevicesApi builds the request from the role, account, cloud and
 * organization IDs held by DataManager, runs it on a new thread and handles the result on the UI
 * thread. handleDevicesResponse parses the JSON into a response model and passes both to
 * handleApiResponse with a listener. The true callback posts the JSON object; the false and
 * failure callbacks call the navigator's no-argument handleErrorMessage, so no cause is passed on.
 */
package com.android.netgeargenie.br.health;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONObject;

public class BrHealthVM extends BaseViewModelNew<HandleDeviceListFalseFailureCase> {

    /**
     * Final, so getMutableDeviceList always returns the same instance observers subscribed to.
     */
    private final MutableLiveData<JSONObject> deviceListData = new MutableLiveData<>();

    BrHealthVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    public MutableLiveData<JSONObject> getMutableDeviceList(){
        return deviceListData;
    }

    public void callGetDevicesApi(){
        getCompositeDisposable()
                .add(getDataManager().getGetDevicesInfo(getDataManager().getUserRole(),
                        getDataManager().getAccountID(),
                        getDataManager().getUserOneCloudID(),
                        getDataManager().getOrganizationID())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((responseJSONObject, throwable) ->
                                handleDevicesResponse(responseJSONObject, throwable)));
    }

    private WebAPIStatusListener createDevicesListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
               // The third callback argument is taken as the device JSON and posted unchanged.
               JSONObject jsonObject = (JSONObject) objects[2];
               deviceListData.postValue(jsonObject);
            }

            @Override
            public void falseStatus(Object... objects) {
                getNavigator().handleErrorMessage();
            }

            @Override
            public void failureStatus(Object... objects) {
                getNavigator().handleErrorMessage();
            }
        };
    }

    private void handleDevicesResponse(JSONObject responseJSONObject, Throwable throwable) throws Exception {
        // Parsing is skipped when the JSON is null, so an error result passes a null response
        // model alongside the throwable.
        handleApiResponse(responseJSONObject, responseJSONObject != null ? ParsingUtils.parseResponseModel(responseJSONObject) : null, throwable, createDevicesListener());
    }
}
