/*
 * Loads and saves a device's WAN IP settings for the screen that observes it. fetchWanIpSetting
 * and saveWanIpSetting each start an Rx request on a new thread and deliver its result on the UI
 * thread. Both register the subscription in the shared composite disposable. Each result goes to
 * handleApiResponse with a listener built for that call: a successful fetch posts the settings
 * bean to wanIpSettingLiveData, and a successful save shows a message. A failure or false status
 * shows an error through the navigator, except that a false status flagged as token-expired sends
 * the same request again with the same arguments.
 */
package com.android.netgeargenie.br.wanipsettings;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.data.model.api.WanIpApiRequest;
import com.android.netgeargenie.data.model.api.WanIpSettingGetResponse;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONException;

public class WanIpSettingVM  extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Holds the latest fetched settings bean; only a successful fetch writes it, and the view
     * reads it through getWanIpSettingLiveData.
     */
    private final MutableLiveData<WanIpSettingGetResponse.DeviceWANIPSettingsBean> wanIpSettingLiveData = new MutableLiveData<>();

    public WanIpSettingVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Builds a fresh listener for each response, so the retry path in falseStatus can run the
     * fetch again with this call's token.
     */
    private void handleGetWanIpSettingResponse(String token, WanIpSettingGetResponse wanIpSettingGetResponse, Throwable throwable) throws Exception {
        WebAPIStatusListener webAPIStatusListener = createGetWanIpSettingListener(token);
        // A null response, as when only a throwable arrives, passes a null inner response instead
        // of dereferencing it.
        handleApiResponse(wanIpSettingGetResponse, wanIpSettingGetResponse != null ? wanIpSettingGetResponse.getResponse() : null, throwable, webAPIStatusListener);
    }

    /**
     * Carries every save argument through to the listener, so a token-expired result can resend an
     * identical request.
     */
    private void handleSaveWanIpSettingResponse(String oldToken, String externalIp, String gateway, String subnetMask, String dnsServer, boolean defaultSwitchStatus, String priDnsServer, String secDnsServer, CommonPostApiResponse wanIpSettingResponse, Throwable throwable) throws Exception {
        WebAPIStatusListener webAPIStatusListener = createSaveWanIpSettingListener(oldToken, externalIp, gateway, subnetMask, dnsServer, defaultSwitchStatus, priDnsServer, secDnsServer);
        handleApiResponse(wanIpSettingResponse, wanIpSettingResponse != null ? wanIpSettingResponse.getResponse() : null, throwable, webAPIStatusListener);
    }

    /**
     * May be called repeatedly; each call adds its own subscription to the composite disposable.
     */
    void fetchWanIpSetting(String token) {
        getCompositeDisposable().add(
                getDataManager().getWanIpSetting(getDataManager(), token)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((wanIpSettingGetResponse, throwable) -> {
                    // Both the response and the throwable are passed on, so one handler covers
                    // both the success and the error outcome.
                    handleGetWanIpSettingResponse(token, wanIpSettingGetResponse, throwable);
                })
        );
    }

    /**
     * A JSONException raised while building the request, before any subscription is added,
     * propagates to the caller.
     */
    void saveWanIpSetting(String oldToken, String externalIp, String gateway, String subnetMask, String dnsServer, boolean defaultSwitchStatus, String priDnsServer, String secDnsServer) throws JSONException {
        // disconnectMode is fixed at 5 for every save and handed unchanged to the request builder.
        short disconnectMode = 5;
        // The builder takes its arguments in a different order from this method: secDnsServer
        // comes before disconnectMode, and priDnsServer comes last.
        WanIpApiRequest wanIpApiRequest = APIRequestUtils.getWanIpSettingRequest(externalIp, gateway, subnetMask, dnsServer, secDnsServer, disconnectMode, defaultSwitchStatus, priDnsServer);

        getCompositeDisposable().add(
                getDataManager().postWanIpSetting(getDataManager(), oldToken, wanIpApiRequest)
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((wanIpSettingResponse, throwable) -> {
                            handleSaveWanIpSettingResponse(oldToken, externalIp, gateway, subnetMask, dnsServer, defaultSwitchStatus, priDnsServer, secDnsServer, wanIpSettingResponse, throwable);
                        })
        );
    }

    /**
     * In this listener, responseArray[0] is read as the message, [2] as the parsed response and
     * [3] as the token-expired flag.
     */
    private WebAPIStatusListener createGetWanIpSettingListener(String token) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... responseArray) {
                String failureMsg = (String) responseArray[0];
                getNavigator().handleErrorMessage(failureMsg);
            }

            @Override
            public void falseStatus(Object... responseArray) {
                // responseArray[3] carries the expired-token flag. Each expired result repeats the fetch
                // with the same token argument.
                boolean isTokenExpired = (boolean) responseArray[3];
                if(isTokenExpired)
                {
                    fetchWanIpSetting(token);
                }
                else
                {
                    String failureMsg = (String) responseArray[0];
                    getNavigator().handleErrorMessage(failureMsg);
                }
            }

            @Override
            public void trueStatus(Object... responseArray) {
                // postValue rather than setValue is used, so observers receive the bean on the
                // main thread even if this callback runs on another one.
                WanIpSettingGetResponse wanIpSettingGetResponse = (WanIpSettingGetResponse)responseArray[2];
                wanIpSettingLiveData.postValue(wanIpSettingGetResponse.getDeviceWANIPSettings());
            }
        };
    }

    /**
     * Captures all save arguments, so the token-expired branch can call saveWanIpSetting again
     * with the same values.
     */
    private WebAPIStatusListener createSaveWanIpSettingListener(String oldToken, String externalIp, String gateway, String subnetMask, String dnsServer, boolean defaultSwitchStatus, String priDnsServer, String secDnsServer) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... responseArray) {
                String failureMsg = (String) responseArray[0];
                getNavigator().handleErrorMessage(failureMsg);
            }

            @Override
            public void falseStatus(Object... responseArray) {
                boolean isTokenExpired = (boolean) responseArray[3];
                if (isTokenExpired) {
                    // The retry rebuilds the request; saveWanIpSetting's checked JSONException is
                    // rethrown unchecked because this listener method cannot declare it.
                    try {
                        saveWanIpSetting(oldToken, externalIp, gateway, subnetMask, dnsServer, defaultSwitchStatus, priDnsServer, secDnsServer);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    String failureMsg = (String) responseArray[0];
                    getNavigator().handleErrorMessage(failureMsg);
                }
            }

            @Override
            public void trueStatus(Object... responseArray) {
                CommonPostApiResponse wanIpSettingsSaveResponse = (CommonPostApiResponse) responseArray[2];
                String successMsg = (String) responseArray[0];
                // Code 9000 swaps in the in-progress text and 9001 the device-offline text. Any
                // other code keeps the message from responseArray[0].
                if (wanIpSettingsSaveResponse.getResponse().getResponseCode().equalsIgnoreCase("9000")) {
                    successMsg = getApplication().getResources().getString(R.string.your_configuration_changes_are_in_progress);
                } else if (wanIpSettingsSaveResponse.getResponse().getResponseCode().equalsIgnoreCase("9001")) {
                    successMsg = getApplication().getResources().getString(R.string.device_is_offline_configuration_will_be_applied_once_device_comes_online);
                }

                // Unlike the error paths, this call passes true along with the message.
                getNavigator().handleErrorMessage(successMsg, true);
            }
        };
    }

    /**
     * Returns the mutable instance itself, so callers can post to it as well as observe it.
     */
    MutableLiveData<WanIpSettingGetResponse.DeviceWANIPSettingsBean> getWanIpSettingLiveData() {
        return wanIpSettingLiveData;
    }
}
