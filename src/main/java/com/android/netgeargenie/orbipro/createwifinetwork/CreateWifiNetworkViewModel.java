/*
 * Builds a request body with APIRequestUtils from the screen's values and sends it for the user's
 * cloud id and the given device on a new thread. The result is handled on the UI thread by the
 * shared handleApiResponse, which calls one of the three listener methods. The screen observes
 * getSuccessMessage for the text of a good reply and gets every other outcome through its
 * navigator. Each call, retries included, adds its subscription to the base class's composite
 * disposable.
 */
package com.android.netgeargenie.orbipro.createwifinetwork;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONException;

/**
 * Sends the mesh router's first Wi-Fi network (name, key and the device's VLAN and RADIUS values)
 * through setOrbiWifiDetails. A successful response is posted to successMessage; errors go
 * through the navigator, and an expired session sends the same request again.
 */
public class CreateWifiNetworkViewModel extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Holds the message from the last successful send; postValue lets it be set from any thread.
     */
    private final MutableLiveData<String> successMessage = new MutableLiveData<>();

    /**
     * The constructor is package-private, so only code in this package can create the view model.
     */
    CreateWifiNetworkViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    public void sendWifiDetails(String deviceId, String ssid, String password, int vlanProfile, int vlanEnable,
                                int radiusPort, String radiusSecret, String radiusIpAddress) throws JSONException {
        CreateWifiNetworkRequest request = APIRequestUtils.getOrbiWifiDetailsRequest(ssid, password, vlanProfile,
                vlanEnable, radiusPort, radiusSecret, radiusIpAddress);
        // The cloud id is read again on each call, retries included.
        getCompositeDisposable().add(getDataManager().setOrbiWifiDetails(getDataManager().getUserOneCloudID(), deviceId, request)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseAPI, throwable) -> handleApiResponse(responseAPI,
                        responseAPI != null ? responseAPI.getResponse() : null, throwable,
                        new WebAPIStatusListener() {
                            @Override
                            public void trueStatus(Object... args) {
                                // The third argument is cast to ResponseAPI, and success is posted
                                // only when it and its response body are both non-null. A reply
                                // without a body therefore leaves successMessage unchanged.
                                ResponseAPI res = (ResponseAPI) args[2];
                                if (res != null && res.getResponse() != null) {
                                    successMessage.postValue((String) args[0]);
                                }
                            }

                            @Override
                            public void falseStatus(Object... args) {
                                // When the fourth argument is true, the same request is sent again
                                // with the original values; otherwise the first argument is shown
                                // as an error.
                                if ((boolean) args[3]) {
                                    try {
                                        sendWifiDetails(deviceId, ssid, password, vlanProfile, vlanEnable,
                                                radiusPort, radiusSecret, radiusIpAddress);
                                    } catch (JSONException e) {
                                        // A listener method cannot throw a checked exception, so a
                                        // JSONException from rebuilding the request is rethrown
                                        // unchecked.
                                        throw new RuntimeException(e);
                                    }
                                } else {
                                    getNavigator().handleErrorMessage(args[0]);
                                }
                            }

                            @Override
                            public void failureStatus(Object... args) {
                                getNavigator().handleErrorMessage(args[0]);
                            }
                        })));
    }

    public MutableLiveData<String> getSuccessMessage() {
        return successMessage;
    }
}
