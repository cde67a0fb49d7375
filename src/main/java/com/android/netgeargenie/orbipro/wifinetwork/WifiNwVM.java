/*
 * Loads network-level SSID lists and per-device SSID details through the data manager, flattens
 * device records into SsidDetailModel rows, sends SSID updates, and maps display labels to request
 * values. Each request runs on a new thread and is observed on the UI scheduler. Its result goes
 * through the base class's handleApiResponse together with a WebAPIStatusListener built here.
 * Successful results are published through LiveData fields the screen observes, while errors go to
 * the navigator. When a listener's falseStatus gets true as its fourth argument, the same request
 * is sent again with the same inputs, which is why the update path carries every form field
 * through to its listener.
 */
package com.android.netgeargenie.orbipro.wifinetwork;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiNwVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {
    /**
     * Receives the network-level detail list from the fetchNwLevel path, and only when that list
     * is non-empty.
     */
    private final MutableLiveData<List<WifiNwGetResponse.DetailsBean>> ssidListData = new MutableLiveData<>();
    /**
     * Receives the details from the fetchSsidList path, not from the level fetch, despite the
     * field names.
     */
    private final MutableLiveData<WifiNwGetResponse.DetailsBean> detailsData = new MutableLiveData<>();
    /**
     * Receives the non-empty string the update listener gets as its first argument on success.
     */
    private final MutableLiveData<String> updateSsidData = new MutableLiveData<>();
    /**
     * Public so views can observe it directly; the update path posts only non-empty failure
     * messages here, in addition to notifying the navigator.
     */
    public MutableLiveData<String> mUpdateSsidFailure = new MutableLiveData<>();
    private String logTag = WifiNwVM.class.getSimpleName();

    WifiNwVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {

        super(application, dataManager, schedulerProvider);
    }

    /**
     * Loads SSID details for the current cloud user. loginType goes into the request and is also
     * captured by the listener, so a retry uses the same value. The subscription is held in the
     * base class's composite disposable.
     */
    void fetchSsidList(String loginType) {
        getCompositeDisposable().add(
                getDataManager().getOrbiSsidList(loginType, getDataManager().getUserOneCloudID())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui()).subscribe(
                        (wifiNwGetResponse, throwable) -> handleSsidListResponse(loginType, wifiNwGetResponse, throwable)));
    }

    /**
     * A null response becomes a null inner response, so handleApiResponse still runs with the
     * throwable instead of this line failing.
     */
    private void handleSsidListResponse(String loginType, WifiNwGetResponse wifiNwGetResponse, Throwable throwable) throws Exception {
        handleApiResponse(wifiNwGetResponse, wifiNwGetResponse != null ? wifiNwGetResponse.getResponse() : null,
                throwable, createFetchListener(false, loginType));
    }

    /**
     * Loads the SSID list for the stored network ID. A level listener is used, so results land in
     * the SSID list LiveData.
     */
    void fetchNwLevel() {
        getCompositeDisposable().add(getDataManager()
                .getOrbiSsidNwLevel(getDataManager().getNetworkID(), getDataManager().getUserOneCloudID())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui()).subscribe(
                        (wifiNwLevelGetResponse, throwable) -> handleNwLevelResponse(wifiNwLevelGetResponse, throwable)));
    }

    private void handleNwLevelResponse(WifiNwLevelGetResponse wifiNwLevelGetResponse, Throwable throwable) throws
            Exception {

        // The empty loginType is never read by the level listener, which retries through
        // fetchNwLevel instead.
        handleApiResponse(wifiNwLevelGetResponse, wifiNwLevelGetResponse != null ? wifiNwLevelGetResponse.getResponse()
                : null,
                throwable, createFetchListener(true, ""));
    }

    /**
     * Flattens each device entry into its SSID rows, mutating the beans' own WLAN objects in place
     * rather than copies. Example: two beans, the first with main and guest WLANs and the second
     * with only an IoT WLAN, give three rows typed "1", "2", "4". An empty input list gives an
     * empty result.
     */
    List<SsidDetailModel> toSsidDetailModels(List<WifiNwGetResponse.DetailsBean> currentList) {
        List<SsidDetailModel> ssidDetailModels = new ArrayList<>();
        for (int i = 0; i < currentList.size(); i++) {
            if (currentList.get(i).getDeviceWlanInfo() != null) {
                copyDeviceInfo(currentList.get(i).getDeviceWlanInfo(), currentList.get(i).getDeviceInfo());
            }
            if (currentList.get(i).getDeviceGuestWlanInfo() != null) {
                copyDeviceInfo(currentList.get(i).getDeviceGuestWlanInfo(), currentList.get(i).getDeviceInfo());
            }
            if (currentList.get(i).getDeviceIOTWlanInfo() != null) {
                copyDeviceInfo(currentList.get(i).getDeviceIOTWlanInfo(), currentList.get(i).getDeviceInfo());
            }
            if (currentList.get(i).getDeviceGuestPortalWlanInfo() != null) {
                copyDeviceInfo(currentList.get(i).getDeviceGuestPortalWlanInfo(), currentList.get(i).getDeviceInfo());
            }
            // Runs after the copies, so the device ID, model family and firmware flag set here
            // overwrite those from copyDeviceInfo. The name, serial and VPN group status from the
            // copy remain.
            ssidDetailModels.addAll(collectWlanInfos(currentList.get(i)));
        }
        return ssidDetailModels;
    }

    /**
     * Does nothing when either side is null or the device name is empty, leaving every field of
     * the SSID entry as it was.
     */
    private void copyDeviceInfo(SsidDetailModel ssidDetailModel, GetDeviceListModel getDeviceList) {
        if ((ssidDetailModel == null) || (getDeviceList == null) || (TextUtils.isEmpty(getDeviceList.getDeviceName())))
            return;
        ssidDetailModel.setDeviceName(getDeviceList.getDeviceName());
        ssidDetailModel.setDeviceModelFamily(getDeviceList.getDeviceModelFamily());
        ssidDetailModel.setFirmwareSupport(getDeviceList.isFirmwareSupport());
        ssidDetailModel.setDeviceId(getDeviceList.getDeviceId());
        // An empty device serial keeps whatever serial the SSID entry already holds.
        if (!TextUtils.isEmpty(getDeviceList.getDeviceSerial()))
            ssidDetailModel.setSerialNo(getDeviceList.getDeviceSerial());
        ssidDetailModel.setRouterVpnGroupAssocStatus(getDeviceList.getRouterVpnGroupAssocStatus());
    }

    /**
     * Returns device records in input order, dropping entries with no device record or an empty
     * device name; an empty input gives an empty list.
     */
    List<GetDeviceListModel> collectDeviceInfos(List<WifiNwGetResponse.DetailsBean> currentList) {
        List<GetDeviceListModel> devicesList = new ArrayList<>();
        for (int i = 0; i < currentList.size(); i++) {
            if (currentList.get(i).getDeviceInfo() != null &&
                    !TextUtils.isEmpty(currentList.get(i).getDeviceInfo().getDeviceName())) {

                devicesList.add(currentList.get(i).getDeviceInfo());
            }
        }
        return devicesList;
    }

    /**
     * The order of the checks fixes row order: main, guest, IoT, guest portal. Their type codes
     * are "1", "2", "4", "3" respectively, so the guest portal row is last but typed "3". Each row
     * takes its device ID, model family and firmware flag from the bean's device record.
     */
    List<SsidDetailModel> collectWlanInfos(WifiNwGetResponse.DetailsBean detailsBean) {
        List<SsidDetailModel> ssidDetailModels = new ArrayList<>();
        if (detailsBean.getDeviceWlanInfo() != null) {
            detailsBean.getDeviceWlanInfo().setSsidType("1");
            detailsBean.getDeviceWlanInfo().setDeviceId(detailsBean.getDeviceInfo().getDeviceId());
            detailsBean.getDeviceWlanInfo().setDeviceModelFamily(detailsBean.getDeviceInfo().getDeviceModelFamily());
            detailsBean.getDeviceWlanInfo().setFirmwareSupport(detailsBean.getDeviceInfo().isFirmwareSupport());
            ssidDetailModels.add(detailsBean.getDeviceWlanInfo());
        }
        if (detailsBean.getDeviceGuestWlanInfo() != null) {
            detailsBean.getDeviceGuestWlanInfo().setSsidType("2");
            detailsBean.getDeviceGuestWlanInfo().setDeviceId(detailsBean.getDeviceInfo().getDeviceId());
            detailsBean.getDeviceGuestWlanInfo().setDeviceModelFamily(detailsBean.getDeviceInfo().getDeviceModelFamily());
            detailsBean.getDeviceGuestWlanInfo().setFirmwareSupport(detailsBean.getDeviceInfo().isFirmwareSupport());
            ssidDetailModels.add(detailsBean.getDeviceGuestWlanInfo());
        }
        if (detailsBean.getDeviceIOTWlanInfo() != null) {
            detailsBean.getDeviceIOTWlanInfo().setSsidType("4");
            detailsBean.getDeviceIOTWlanInfo().setDeviceId(detailsBean.getDeviceInfo().getDeviceId());
            detailsBean.getDeviceIOTWlanInfo().setDeviceModelFamily(detailsBean.getDeviceInfo().getDeviceModelFamily());
            detailsBean.getDeviceIOTWlanInfo().setFirmwareSupport(detailsBean.getDeviceInfo().isFirmwareSupport());
            ssidDetailModels.add(detailsBean.getDeviceIOTWlanInfo());
        }
        if (detailsBean.getDeviceGuestPortalWlanInfo() != null) {
            detailsBean.getDeviceGuestPortalWlanInfo().setSsidType("3");
            detailsBean.getDeviceGuestPortalWlanInfo().setDeviceModelFamily(detailsBean.getDeviceInfo().getDeviceModelFamily());
            detailsBean.getDeviceGuestPortalWlanInfo().setDeviceId(detailsBean.getDeviceInfo().getDeviceId());
            detailsBean.getDeviceGuestPortalWlanInfo().setFirmwareSupport(detailsBean.getDeviceInfo().isFirmwareSupport());
            ssidDetailModels.add(detailsBean.getDeviceGuestPortalWlanInfo());
        }
        return ssidDetailModels;
    }

    /**
     * Builds the update body from the form values and sends it for the current cloud user. Every
     * argument is also handed to the response handler so the listener can resend an identical
     * request.
     */
    public void callUpdateSsid(String loginUserPref, String password, String infoType, String
            ssidStatus, String ssidName, String maxClients,
                               String selNwType, String selApType, String selWhite, String selGuestAcc,
                               String macAuthentication, String expirationType, String expirationValue,
                               String passAuthVal, String radius, String preSharedKey, String securityType) {
        try {
            JSONObject ssidRequest = APIRequestUtils.updateSsidReq(password, infoType, ssidStatus, ssidName, maxClients,
                    selNwType, selApType, selWhite,
                    selGuestAcc, macAuthentication, expirationType, expirationValue, passAuthVal, radius, preSharedKey, securityType);
            // The network call runs on a new thread and the response handler runs on the UI
            // scheduler.
            getCompositeDisposable().add(
                    getDataManager().updateOrbiSsid(loginUserPref, getDataManager().getUserOneCloudID(), ssidRequest)
                            .subscribeOn(getSchedulerProvider().newThread())
                            .observeOn(getSchedulerProvider().ui()).subscribe(
                            (responseAPI, throwable) -> handleUpdateSsidResponse(loginUserPref, password, infoType,
                                    ssidStatus, ssidName, maxClients,
                                    selNwType, selApType, selWhite, selGuestAcc, macAuthentication, expirationType,
                                    expirationValue,
                                    passAuthVal, radius, preSharedKey, securityType, responseAPI, throwable)));
        } catch (JSONException e) {
            // When building the JSON throws, the error is only logged: no request is sent and no
            // LiveData or navigator callback fires.
            NetgearUtils.showErrorLog(logTag, e.getMessage());
        }
    }

    /**
     * Only forwards to handleApiResponse; the long parameter list exists to build an update
     * listener that can rerun callUpdateSsid.
     */
    private void handleUpdateSsidResponse(String loginUserPref, String password, String infoType, String ssidStatus,
                                          String ssidName, String maxClients,
                                          String selNwType, String selApType, String selWhite,
                                          String selGuestAcc, String macAuthentication, String expirationType,
                                          String expirationValue,
                                          String passAuthVal, String radius, String preSharedKey, String securityType, ResponseAPI responseAPI, Throwable throwable) throws Exception {
        handleApiResponse(responseAPI, responseAPI != null ? responseAPI.getResponse() : null,
                throwable, createUpdateListener(loginUserPref, password, infoType, ssidStatus, ssidName, maxClients,
                        selNwType, selApType, selWhite, selGuestAcc, macAuthentication,
                        expirationType, expirationValue, passAuthVal, radius, preSharedKey, securityType));
    }

    /**
     * level picks the branch. True reads a WifiNwLevelGetResponse and retries fetchNwLevel; false
     * reads a WifiNwGetResponse and retries fetchSsidList with the captured loginType.
     */
    private WebAPIStatusListener createFetchListener(boolean level, String loginType) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                // The first argument is cast to the message string; any other type there makes the
                // cast throw.
                String msg = (String) objects[0];
                getNavigator().handleErrorMessage(msg);
            }

            @Override
            public void falseStatus(Object... objects) {
                // A true fourth argument sends the same fetch again; otherwise the first argument
                // is shown as the error.
                if ((boolean) objects[3]) {
                    if (level)
                        fetchNwLevel();
                    else
                        fetchSsidList(loginType);
                } else {
                    String msg = (String) objects[0];
                    getNavigator().handleErrorMessage(msg);
                }

            }

            @Override
            public void trueStatus(Object... objects) {
                if (!level) {
                    // The third argument carries the parsed response. A missing response or
                    // missing details shows an empty error message instead of posting.
                    WifiNwGetResponse wifiNwGetResponse = (WifiNwGetResponse) objects[2];
                    if ((wifiNwGetResponse != null) && (wifiNwGetResponse.getDetails() != null)) {
                        detailsData.postValue(wifiNwGetResponse.getDetails());
                    } else
                        getNavigator().handleErrorMessage("");
                } else {
                    WifiNwLevelGetResponse wifiNwLevelGetResponse = (WifiNwLevelGetResponse) objects[2];
                    // An empty list counts as failure here, while the details path accepts any
                    // non-null value.
                    if ((wifiNwLevelGetResponse != null) && (wifiNwLevelGetResponse.getDetailsList() != null) &&
                            (!wifiNwLevelGetResponse.getDetailsList().isEmpty())) {
                        // postValue hands the value to the main thread later; if two posts happen
                        // before it runs, observers see only the last one.
                        ssidListData.postValue(wifiNwLevelGetResponse.getDetailsList());
                    } else
                        getNavigator().handleErrorMessage("");
                }


            }
        };
    }

    /**
     * Captures all form values so falseStatus can call callUpdateSsid again with exactly the same
     * inputs.
     */
    private WebAPIStatusListener createUpdateListener(String loginUserPref, String password, String infoType,
                                                      String ssidStatus, String ssidName,
                                                      String maxClients, String selNwType, String selApType,
                                                      String selWhite, String selGuestAcc, String macAuthentication,
                                                      String expirationType,
                                                      String expirationValue, String passAuthVal, String radius, String
                                                              preSharedKey, String securityType) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                // The message is posted to the failure LiveData only when non-empty, but the
                // navigator, when attached, is told in either case.
                String msg = (String) objects[0];
                if (!TextUtils.isEmpty(msg)) {
                    mUpdateSsidFailure.postValue(msg);
                }
                if (getNavigator() != null)
                    getNavigator().handleErrorMessage(msg);
            }

            @Override
            public void falseStatus(Object... objects) {
                // A true fourth argument resends the whole update; otherwise the message is
                // published the same way as in failureStatus.
                if ((boolean) objects[3]) {
                    callUpdateSsid(loginUserPref, password, infoType, ssidStatus, ssidName
                            , maxClients, selNwType, selApType, selWhite, selGuestAcc, macAuthentication,
                            expirationType,
                            expirationValue, passAuthVal, radius, preSharedKey, securityType);
                } else {
                    String msg = (String) objects[0];
                    if (!TextUtils.isEmpty(msg)) {
                        mUpdateSsidFailure.postValue(msg);
                    }
                    getNavigator().handleErrorMessage(msg);
                }

            }

            @Override
            public void trueStatus(Object... objects) {
                // On success the first argument is read as a string; an empty one is treated as an
                // error with an empty message.
                String editSsid = (String) objects[0];
                if (!TextUtils.isEmpty(editSsid))
                    updateSsidData.postValue(editSsid);
                else
                    getNavigator().handleErrorMessage("");

            }
        };
    }

    /**
     * Returns the mutable holder itself, so callers can post to it as well as observe it.
     */
    MutableLiveData<List<WifiNwGetResponse.DetailsBean>> getSsidListLiveData() {
        return ssidListData;
    }

    MutableLiveData<WifiNwGetResponse.DetailsBean> getDetailsLiveData() {
        return detailsData;
    }

    public MutableLiveData<String> getUpdateSsidMutableData() {
        return updateSsidData;
    }

    /**
     * Turns an expiration label into its hour count, ignoring case, so "6 hours" gives "6". Any
     * other label, such as "Never", is returned unchanged; a null argument throws
     * NullPointerException.
     */
    public String getExpirationValue(String expirationValue) {
        String checkValue = expirationValue;
        if (expirationValue.equalsIgnoreCase("1 Hour")) {
            checkValue = "1";
        } else if (expirationValue.equalsIgnoreCase("2 Hours")) {
            checkValue = "2";
        } else if (expirationValue.equalsIgnoreCase("6 Hours")) {
            checkValue = "6";
        } else if (expirationValue.equalsIgnoreCase("12 Hours")) {
            checkValue = "12";
        } else if (expirationValue.equalsIgnoreCase("24 Hours")) {
            checkValue = "24";
        }
        return checkValue;
    }

    /**
     * Maps a security label to the value sent in requests, ignoring case; for example
     * "wpa3-personal" gives "WPA3-SAE". Labels not listed, such as "WPA2-Personal", pass through
     * unchanged.
     */
    public String getSecurityValue(String securityType) {
        String checkValue = securityType;
        if (securityType.equalsIgnoreCase("Open")) {
            checkValue = "None";
        } else if (securityType.equalsIgnoreCase("WPA3-Personal")) {
            checkValue = "WPA3-SAE";
        } else if (securityType.equalsIgnoreCase("WPA2-Enterprise")) {
            checkValue = "WPA/WPA2-Enterprise";
        } else if (securityType.equalsIgnoreCase("WPA3 Personal Mixed (WPA2 + WPA3)")) {
            checkValue = "WPA2-PSK/WPA3-SAE";
        } else if (securityType.equalsIgnoreCase("WPA3-Enterprise")) {
            checkValue = "WPA/WPA3-Enterprise";
        }
        return checkValue;

    }

    /**
     * True only for "1"; "0", an empty string or any other value gives false, and null throws
     * NullPointerException.
     */
    public boolean getSwitchValue(String macAuth) {
        return macAuth.equalsIgnoreCase("1");
    }

    /**
     * Only "Password Authentication", in any letter case, becomes "PasswordAuth"; every other
     * value is returned unchanged.
     */
    public String getPassAuthValue(String passAuth) {
        String checkValue = passAuth;
        if (passAuth.equalsIgnoreCase("Password Authentication")) {
            checkValue = "PasswordAuth";
        }
        return checkValue;
    }
}
