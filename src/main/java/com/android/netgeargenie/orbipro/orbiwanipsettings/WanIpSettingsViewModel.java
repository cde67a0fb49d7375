/*
 * Loads and saves the WAN IP settings of one device, identified by its MAC address. Both calls run
 * the DataManager request on a new thread and deliver the result on the UI scheduler. The response
 * or error then goes to the base class's handleApiResponse together with a listener built for that
 * call. The listener reports errors through the navigator and resends the same request when the
 * response flags it. On success it either posts the settings bean or shows a confirmation message.
 */
package com.android.netgeargenie.orbipro.orbiwanipsettings;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.data.model.api.WanIpApiRequest;
import com.android.netgeargenie.data.model.api.WanIpSettingGetResponse;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONException;

public class WanIpSettingsViewModel extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    private final String TAG = WanIpSettingsViewModel.class.getSimpleName();
    /**
     * Holds the most recently fetched settings bean, which the screen observes through
     * getDeviceWanIpSettings.
     */
    private final MutableLiveData<WanIpSettingGetResponse.DeviceWANIPSettingsBean> deviceWanIpSettings = new MutableLiveData<>();

    WanIpSettingsViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    private void onWanIpSettingFetched(String deviceMacAddress, WanIpSettingGetResponse wanIpSettingGetResponse, Throwable throwable) throws Exception {
        // When the response is null, null is passed for both the response and its inner response,
        // so only the throwable is left for handleApiResponse to act on.
        handleApiResponse(wanIpSettingGetResponse, wanIpSettingGetResponse != null ? wanIpSettingGetResponse.getResponse() : null, throwable, createFetchListener(deviceMacAddress));
    }

    private void onWanIpSettingSaved(String deviceMacAddress, String externalIp, String gateway, String dnsServer, String subnetMask, String connectionMode, ResponseAPI responseAPI, Throwable throwable) throws Exception {
        handleApiResponse(responseAPI, responseAPI != null ? responseAPI.getResponse() : null, throwable, createSaveListener(deviceMacAddress, externalIp, gateway, dnsServer, subnetMask, connectionMode));
    }

    void fetchWanIpSettings(String deviceMacAddress) {
        // The subscription is added to the base class's composite disposable so it can be disposed
        // together with the others. The result and any error both arrive on the UI scheduler.
        getCompositeDisposable().add(getDataManager().getOrbiWanIpSetting(getDataManager(), deviceMacAddress)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((wanIpSettingGetResponse, throwable) -> onWanIpSettingFetched(deviceMacAddress, wanIpSettingGetResponse, throwable)));
    }

    void saveWanIpSettings(String deviceMacAddress, String externalIp, String gateway, String dnsServer, String subnetMask, String connectionMode) {
        // The fixed arguments 2, false and an empty string are passed as they stand. Only the five
        // values from the caller change between calls.
        WanIpApiRequest wanIpSettingRequest = APIRequestUtils.getWanIpSettingRequest(externalIp, gateway, dnsServer, subnetMask, connectionMode, 2, false, "");
        try {
            getCompositeDisposable().add(getDataManager().setOrbiWanIpSetting(getDataManager(), deviceMacAddress, wanIpSettingRequest)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((responseAPI, throwable) -> onWanIpSettingSaved(deviceMacAddress, externalIp, gateway, dnsServer, subnetMask, connectionMode, responseAPI, throwable)));
        } catch (JSONException e) {
            // A JSONException raised while setting up the request is only logged. No listener
            // runs, so the navigator shows no message.
            NetgearUtils.showErrorLog(TAG, e.getMessage());
        }
    }

    private WebAPIStatusListener createFetchListener(String deviceMacAddress) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object[] serverResponse) {
                String response = (String) serverResponse[0];
                getNavigator().handleErrorMessage(response);
            }

            @Override
            public void falseStatus(Object[] serverResponse) {
                // Going by the casts in these listeners, serverResponse holds the message at index
                // 0, the response code at 1, the parsed response at 2 and a retry flag at 3.
                boolean shouldGetNewToken = (boolean) serverResponse[3];
                if (shouldGetNewToken) {
                    // When the flag is true, the same fetch is sent again with a new listener
                    // instead of an error being shown.
                    fetchWanIpSettings(deviceMacAddress);
                } else {
                    String response = (String) serverResponse[0];
                    getNavigator().handleErrorMessage(response);
                }
            }

            @Override
            public void trueStatus(Object[] serverResponse) {
                WanIpSettingGetResponse wanIpSettingGetResponse = (WanIpSettingGetResponse) serverResponse[2];
                // postValue delivers the bean to observers on the main thread later, rather than
                // setting it synchronously.
                deviceWanIpSettings.postValue(wanIpSettingGetResponse.getDeviceWANIPSettings());
            }
        };
    }

    private WebAPIStatusListener createSaveListener(String deviceMacAddress, String externalIp, String gateway, String dnsServer, String subnetMask, String connectionMode) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object[] serverResponse) {
                String response = (String) serverResponse[0];
                getNavigator().handleErrorMessage(response);
            }

            @Override
            public void falseStatus(Object[] serverResponse) {
                boolean shouldGetNewToken = (boolean) serverResponse[3];
                if (shouldGetNewToken) {
                    // Resends the save with the captured values, which builds a new request
                    // object.
                    saveWanIpSettings(deviceMacAddress, externalIp, gateway, dnsServer, subnetMask, connectionMode);
                } else {
                    String response = (String) serverResponse[0];
                    getNavigator().handleErrorMessage(response);
                }
            }

            @Override
            public void trueStatus(Object[] serverResponse) {
                String response = (String) serverResponse[0];
                String responseCode = (String) serverResponse[1];
                // Known codes replace the server's text. For example, code 9001 shows the
                // device-offline string and 9000 shows the in-progress string, while any other
                // code keeps the message from index 0.
                if (responseCode.equalsIgnoreCase("9000")) {
                    response = getApplication().getResources().getString(R.string.your_configuration_changes_are_in_progress);
                } else if (responseCode.equalsIgnoreCase("9001")) {
                    response = getApplication().getResources().getString(R.string.device_is_offline_configuration_will_be_applied_once_device_comes_online);
                }
                // Success goes through the same handleErrorMessage as the error paths, but with a
                // second argument of TRUE, which those paths leave out.
                getNavigator().handleErrorMessage(response, Boolean.TRUE);
            }
        };
    }

    MutableLiveData<WanIpSettingGetResponse.DeviceWANIPSettingsBean> getDeviceWanIpSettings() {
        return deviceWanIpSettings;
    }

}//End of class
