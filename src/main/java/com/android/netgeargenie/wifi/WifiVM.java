/*
 * View model for the Wi-Fi screen. It runs three remote requests (6 GHz support, fast-roaming
 * status and the SSID list) and exposes their results as LiveData. Each request is subscribed on a
 * new thread, observed on the UI scheduler and added to the inherited composite disposable. The
 * single result or error goes to a handle*Response method, which passes the payload, its response
 * block, the error and a request-specific WebAPIStatusListener to the inherited handleApiResponse.
 * The listeners post successful data, report fast-roaming and SSID failures through WifiNavigator,
 * and restart their own request when the fourth callback argument is true.
 */
package com.android.netgeargenie.wifi;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.configvlan.WirelessNetworksModel;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.wifi.fastroaming.FastRoamingEnableApiResponse;

import java.util.List;

public class WifiVM extends BaseViewModelNew<WifiNavigator> {

    private final MutableLiveData<List<WirelessNetworksModel>> wirelessNetworksLiveData = new MutableLiveData<>();
    private final MutableLiveData<FastRoamingEnableApiResponse.FastRoamingBean> fastRoamingLiveData = new MutableLiveData<>();
    private final MutableLiveData<SixGHzSupportedModel.DetailsBean> sixGHzLiveData = new MutableLiveData<>();
    /**
     * Public, unlike the other holders. It receives the rate-limit block of each successful SSID
     * list reply.
     */
    public MutableLiveData<WirelessNetworkApiResponse.RateEnabledSSID> isRateLimitReached = new MutableLiveData<>();


    WifiVM(Application application, DataManager dataManager,
           SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    // Handle the response from the 6GHz API call
    private void handleSixGHzResponse(SixGHzSupportedModel sixGHzSupportedModel,
                                     Throwable throwable) throws Exception {
        // In RxJava's two-argument Single callback, the model is null when throwable is set. The
        // ternary avoids dereferencing it, so handleApiResponse then gets null for both the model
        // and its response block.
        handleApiResponse(sixGHzSupportedModel,
                sixGHzSupportedModel != null ? sixGHzSupportedModel.getResponse() : null,
                throwable, createSixGHzListener());
    }

    // Handle the response from Fast Roaming API call
    private void handleFastRoamingResponse(FastRoamingEnableApiResponse fastRoamingEnableApiResponse,
                                           Throwable throwable) throws Exception {
        handleApiResponse(fastRoamingEnableApiResponse,
                fastRoamingEnableApiResponse != null ? fastRoamingEnableApiResponse.getResponse() : null,
                throwable, createFastRoamingListener());
    }

    // Handle the response from SSID List API call
    private void handleSsidListResponse(String wifiType, WirelessNetworkApiResponse wirelessNetworkApiResponse, Throwable e)
            throws Exception {
        handleApiResponse(wirelessNetworkApiResponse,
                wirelessNetworkApiResponse != null ? wirelessNetworkApiResponse.getResponse() : null,
                e, createSsidListListener(wifiType));
    }

    // Call the API to check if 6GHz is supported
    public void callGet6GhzSupportedApi() {
        // subscribeOn(newThread) keeps the network call off the main thread, and observeOn(ui)
        // delivers the result and the listener callbacks on the UI scheduler.
        getCompositeDisposable().add(getDataManager().getIsSixGHzSupported(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((sixGHzSupportedModel, throwable) ->
                        handleSixGHzResponse(sixGHzSupportedModel, throwable)));
    }

    // Call the API to get the Fast Roaming status
    public void callGetFastRoamingEnableApi() {
        getCompositeDisposable().add(getDataManager().getFastRoamingEnableApi(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((fastRoamingEnableApiResponse, throwable) ->
                        handleFastRoamingResponse(fastRoamingEnableApiResponse, throwable)));
    }

    // Fetch the SSID list
    void fetchSsidList(String wifiType) {
        // wifiType is captured by the lambda and the listener, so a retried fetch asks for the
        // same type.
        getCompositeDisposable().add(getDataManager().getSsidList(getDataManager(), wifiType)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((wirelessNetworkApiResponse, throwable) ->
                        handleSsidListResponse(wifiType, wirelessNetworkApiResponse, throwable)));
    }

    // Create the listener for handling 6GHz API response
    private WebAPIStatusListener createSixGHzListener() {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... objects) {
                // When the fourth argument is true, the whole request is started again as a new
                // subscription; when it is false, nothing is done.
                if ((Boolean) objects[3]) {
                    callGet6GhzSupportedApi();
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                SixGHzSupportedModel response = (SixGHzSupportedModel) objects[2];
                // Posts only when details are present, so observers keep their previous value when
                // a success carries no details.
                if (response != null && response.getDetails() != null) {
                    sixGHzLiveData.postValue(response.getDetails());
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                // No action on failure
            }
        };
    }

    // Create the listener for handling Fast Roaming API response
    private WebAPIStatusListener createFastRoamingListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                String errorMessage = (String) objects[0];
                // With no navigator set, the failure message is dropped.
                if (getNavigator() != null) {
                    getNavigator().manageFastRoamingFailureResponse(errorMessage);
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                if ((boolean) objects[3]) {
                    callGetFastRoamingEnableApi();
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                // Posts only when a third argument exists. The posted bean is null when the
                // response or its fastRoaming part is missing, so observers must accept null.
                if (objects.length > 2) {
                    FastRoamingEnableApiResponse response = (FastRoamingEnableApiResponse) objects[2];
                    FastRoamingEnableApiResponse.FastRoamingBean fastRoamingBean =
                            response != null ? response.getFastRoaming() : null;
                    fastRoamingLiveData.postValue(fastRoamingBean);
                }
            }
        };
    }

    // Create the listener for handling SSID list API response
    private WebAPIStatusListener createSsidListListener(String wifiType) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                String errorMessage = (String) objects[0];
                getNavigator().manageSsidApiFailureResponse(errorMessage);
            }

            @Override
            public void falseStatus(Object... objects) {
                // Unlike the 6 GHz and fast-roaming listeners, a false status without a retry is
                // reported to the navigator here.
                if ((boolean) objects[3]) {
                    fetchSsidList(wifiType);
                } else {
                    getNavigator().manageSsidApiFalseResponse();
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                WirelessNetworkApiResponse response = (WirelessNetworkApiResponse) objects[2];
                isRateLimitReached.postValue(response.getRateEnabledSSID());
                // Both holders are updated from the same response object on each successful fetch.
                wirelessNetworksLiveData.postValue(response.getWirelessNetworks());
            }
        };
    }

    //Get fast roaming live data
    public MutableLiveData<FastRoamingEnableApiResponse.FastRoamingBean> getFastRoamingMutableData() {
        return fastRoamingLiveData;
    }

    //Get 6GHz live data
    public MutableLiveData<SixGHzSupportedModel.DetailsBean> getSixGHzSupportedMLD() {
        return sixGHzLiveData;
    }

    //Get WirelessNetworks
    MutableLiveData<List<WirelessNetworksModel>> getWirelessNetworksLiveData() {
        // Package-private, so only code in this package can observe the SSID list.
        return wirelessNetworksLiveData;
    }

}
