/*
 * Keeps the state behind a networks screen and runs its cloud calls: listing networks, system
 * health, renaming, changing the password, deleting, LED and syslog settings, and location
 * configuration. Every call* method subscribes to a DataManager request on a new thread, observes
 * on the UI scheduler, and adds the subscription to the base class's composite disposable. The
 * result then goes to handleApiResponse together with a WebAPIStatusListener built for that call.
 * Each listener either posts the outcome to one of the LiveData fields or reports a message
 * through the navigator. When the retry flag is set, each listener re-issues its own request with
 * the same arguments.
 */
package com.android.netgeargenie.networksfragment;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.locationconfiguration.LocationConfigResponseModel;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.LedSettingsAndSysLogConfigResponseModel;
import com.android.netgeargenie.models.SysLogConfigResponseModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The listeners below read their varargs by position. trueStatus reads the typed response body at
 * index 2. falseStatus reads a message at 0, an error code at 1 where one is used, and a retry
 * flag at 3. failureStatus reads an error string at 0.
 */
public class NetworksVM extends BaseViewModelNew<NetworkNavigator> {
    private static final String TAG = "NetworksVM";
    /**
     * These are set by processNetworkList only when a name or ID matches the stored selection.
     * They are reset to 0 before each non-null list is scanned, so only a match in that list counts.
     */
    int selectedNetworkIndex = 0;
    /**
     * Index of the entry whose network ID matches, case-insensitively, the ID held by DataManager;
     * processNetworkList compares it with selectedNetworkIndex to decide whether to clear the
     * stored selection.
     */
    int networkIdIndex = 0;
    /**
     * Rebuilt as a new map on every processNetworkList run and keyed by network name. The same map
     * object is passed to SaveGlobalInformation and posted to networkListLiveData; this class does
     * not copy it.
     */
    private LinkedHashMap<String, GetNetworkModel> networkMap;
    private MutableLiveData<LinkedHashMap<String, GetNetworkModel>> networkListLiveData;
    private MutableLiveData<SystemHealthApiResponse.DetailsBean> systemHealthInfo;
    /**
     * Carries only the fact of a failure: every path that posts here posts an empty string, so
     * observers should react to the emission rather than read its text.
     */
    private MutableLiveData<String> systemHealthInfoFailResponse;
    private MutableLiveData<LocationConfigResponseModel.NetworkInfo> locationConfigurationDetailsApiLiveData;
    private MutableLiveData<String> networkNameUpdatedValue;
    private MutableLiveData<String> networkPasswordUpdatedValue;
    private MutableLiveData<Boolean> networkDeleteStatus;
    private MutableLiveData<LedSettingsAndSysLogConfigResponseModel> ledSettingsResponseModelLiveData;
    private MutableLiveData<Boolean> networkLocationApiStatus;
    private MutableLiveData<SysLogConfigResponseModel> sysLogConfigLiveData;
    private MutableLiveData<LedSettingsAndSysLogConfigResponseModel> successOfSetSyslogConfigLiveData;

    /**
     * Creates every LiveData up front, so each getter returns a non-null holder before any request
     * has run, and observers can attach right after construction.
     */
    NetworksVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
        networkListLiveData = new MutableLiveData<>();
        systemHealthInfo = new MutableLiveData<>();
        systemHealthInfoFailResponse = new MutableLiveData<>();
        locationConfigurationDetailsApiLiveData = new MutableLiveData<>();
        networkNameUpdatedValue = new MutableLiveData<>();
        networkPasswordUpdatedValue = new MutableLiveData<>();
        networkDeleteStatus = new MutableLiveData<>();
        ledSettingsResponseModelLiveData = new MutableLiveData<>();
        networkLocationApiStatus = new MutableLiveData<>();
        sysLogConfigLiveData = new MutableLiveData<>();
        successOfSetSyslogConfigLiveData = new MutableLiveData<>();
    }

    /**
     * Loads health details for the current context. A retry flag at index 3 of a false status
     * calls this method again, which adds a new subscription to the composite disposable.
     */
    public void callGetSystemHealthDetailAPI() {
        getCompositeDisposable().add(getDataManager().getSystemHealthDetailApi(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onSystemHealthResponse)
        );
    }

    /**
     * Passes the response's inner status object, or null when the whole response is null, so that
     * handleApiResponse still gets the throwable in the error case.
     */
    private void onSystemHealthResponse(SystemHealthApiResponse response, Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, createSystemHealthListener());
    }

    private WebAPIStatusListener createSystemHealthListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseObj) {
                // The body is taken from index 2 of the varargs. A body without details counts as
                // a failure for observers, just like a false or failed status.
                SystemHealthApiResponse body = (SystemHealthApiResponse) responseObj[2];
                if (body != null && body.getDetails() != null) {
                    systemHealthInfo.postValue(body.getDetails());
                } else {
                    systemHealthInfoFailResponse.postValue("");
                }
            }

            @Override
            public void falseStatus(Object... arrayListObj) {
                boolean isRetried = (boolean) arrayListObj[3];
                if (isRetried) {
                    callGetSystemHealthDetailAPI();
                } else {
                    systemHealthInfoFailResponse.postValue("");
                }
            }

            @Override
            public void failureStatus(Object... throwableObj) {
                systemHealthInfoFailResponse.postValue("");
            }
        };
    }

    /**
     * Sends roleValue as the request body. networkName is only carried through so the success path
     * can post it, and so a retry can resend the same arguments.
     */
    public void callUpdateNameApi(Activity activity, JSONObject roleValue, String networkName) {
        getCompositeDisposable().add(getDataManager().updateNetworkNameApi(getDataManager(),roleValue)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onUpdateNameResponse(activity, roleValue, networkName, response, throwable))
        );
    }

    private void onUpdateNameResponse(Activity activity, JSONObject roleValue, String networkName, CommonPostApiResponse response, Throwable throwable) throws Exception {
        handleApiResponse(response, response!=null?response.getResponse():null, throwable, createUpdateNameListener(activity, roleValue, networkName));
    }

    /**
     * The activity is captured to read the success string, so the listener holds a reference to it
     * until the request completes or is retried.
     */
    private WebAPIStatusListener createUpdateNameListener(Activity activity, JSONObject roleValue, String networkName) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseObj) {
                NetgearUtils.hideProgressDialog();
                // Success text is also shown through manageNetworkFailResponse, the same navigator
                // method used for error messages, so the navigator cannot tell success from
                // failure by the method alone.
                getNavigator().manageNetworkFailResponse(activity.getResources().getString(R.string.network_name_updated_successfully));
                networkNameUpdatedValue.postValue(networkName);
            }

            @Override
            public void falseStatus(Object... arrayListObj) {
                // A null varargs array leaves the progress dialog showing, because the hide call
                // sits inside this check.
                if (arrayListObj != null) {
                    boolean isRetried = (boolean) arrayListObj[3];
                    if (isRetried) {
                        // Retries leave the progress dialog up; it is hidden only on the final
                        // success or error.
                        callUpdateNameApi(activity, roleValue, networkName);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String cloudErrorMessage = (String) arrayListObj[0];
                        getNavigator().manageNetworkFailResponse(cloudErrorMessage);
                    }
                }
            }

            @Override
            public void failureStatus(Object... throwableObj) {
                if (throwableObj != null) {
                    NetgearUtils.hideProgressDialog();
                    String errorResponse = (String) throwableObj[0];
                    getNavigator().manageNetworkFailResponse(errorResponse);
                }
            }
        };
    }

    /**
     * Works like callUpdateNameApi; newPassword is not sent from here, only posted on success, so
     * the password change itself must already be in roleValue.
     */
    public void callUpdatePasswordApi(Activity activity, JSONObject roleValue, String newPassword) {
        getCompositeDisposable().add(getDataManager().updateNetworkPasswordApi(getDataManager(), roleValue)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onUpdatePasswordResponse(activity, roleValue, newPassword, response, throwable))
        );
    }

    private void onUpdatePasswordResponse(Activity activity, JSONObject roleValue, String newPassword, CommonPostApiResponse response, Throwable throwable) throws Exception {
        handleApiResponse(response, response!=null?response.getResponse():null, throwable, createUpdatePasswordListener(activity, roleValue, newPassword));
    }

    private WebAPIStatusListener createUpdatePasswordListener(Activity activity, JSONObject roleValue, String newPassword) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseObj) {
                NetgearUtils.hideProgressDialog();
                getNavigator().manageNetworkFailResponse(activity.getResources().getString(R.string.network_settings_updated_successfully));
                // Posts the value the caller supplied rather than anything read back from the
                // server response.
                networkPasswordUpdatedValue.postValue(newPassword);
            }

            @Override
            public void falseStatus(Object... arrayListObj) {
                if (arrayListObj != null) {
                    boolean isRetried = (boolean) arrayListObj[3];
                    if (isRetried) {
                        callUpdatePasswordApi(activity, roleValue, newPassword);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String cloudErrorMessage = (String) arrayListObj[0];
                        getNavigator().manageNetworkFailResponse(cloudErrorMessage);
                    }
                }
            }

            @Override
            public void failureStatus(Object... throwableObj) {
                if (throwableObj != null) {
                    NetgearUtils.hideProgressDialog();
                    String errorResponse = (String) throwableObj[0];
                    getNavigator().manageNetworkFailResponse(errorResponse);
                }
            }
        };
    }

    /**
     * Fetches all networks. processNetworkList turns the result into networkMap and may rewrite
     * the stored selection in DataManager.
     */
    public void callGetNetworkListAPI() {
        getCompositeDisposable().add(getDataManager().getNetworkList(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onNetworkListResponse(response, throwable))
        );
    }

    private void onNetworkListResponse(NetworkListResponse response, Throwable throwable) throws Exception {
        handleApiResponse(response, response!=null?response.getResponse():null, throwable, createNetworkListListener());
    }

    private WebAPIStatusListener createNetworkListListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseObj) {
                // A null body still reaches processNetworkList, which then posts and saves an
                // empty map.
                NetworkListResponse body = (NetworkListResponse) responseObj[2];
                processNetworkList(body);
            }

            @Override
            public void falseStatus(Object... arrayListObj) {
                // Unlike most listeners here, arrayListObj is not null-checked before index 3 is
                // read.
                boolean isRetried = (boolean) arrayListObj[3];
                if (isRetried) {
                    callGetNetworkListAPI();
                } else {
                    getNavigator().showNetworkListApiFalse();
                }
            }

            @Override
            public void failureStatus(Object... throwableObj) {
                // Reports the failure message but posts nothing to networkListLiveData, so
                // observers keep the last list they received.
                String errorResponse = (String) throwableObj[0];
                getNavigator().manageNetworkFailResponse(errorResponse);
            }
        };
    }

    /**
     * Builds one GetNetworkModel per entry, in server order, and tracks which positions match the
     * stored name and ID. It then clears or seeds the selection in DataManager. The steps must run
     * in this order: the indices are compared only after the loop, storeNetworkSelection reads the
     * stored ID after any clearing, and the map is posted last.
     */
    private void processNetworkList(NetworkListResponse body) {
        String currentSelectedNetwork ="";
        String networkID = "";
        String wireLessRegion = "";
        // A fresh map each time, so a null body yields an empty map rather than the previous list.
        networkMap = new LinkedHashMap<>();
        if (body != null) {
            selectedNetworkIndex = 0;
            networkIdIndex = 0;
            List<NetworkListResponse.NetworkInfoBean> networkInfo = body.getNetworkInfo();
            // networkInfo is dereferenced without a null check, so the body must carry a list; an
            // empty list skips the loop and leaves both indices at 0.
            for (int index = 0; index < networkInfo.size(); index++) {
                GetNetworkModel networksModel = new GetNetworkModel();
                NetworkListResponse.NetworkInfoBean networkInfoBean = networkInfo.get(index);
                NetworkListResponse.NetworkInfoBean.DevicesBean mDevicesBean = networkInfoBean.getDevices();
                if (mDevicesBean != null) {
                    // Router totals combine the BR and PR counts. For example, BR total 2 online 1
                    // plus PR total 3 online 3 gives 5 routers with 4 online. A missing bean adds
                    // nothing, and setters for missing device types are not called, so those model
                    // fields keep their defaults.
                    int mRouterCount = 0;
                    int mRouterOnline = 0;
                    NetworkListResponse.NetworkInfoBean.DevicesBean.NASBean mNasBean = mDevicesBean.getNas();
                    if (mNasBean != null) {
                        networksModel.setTotalNas(mNasBean.getTotal());
                        networksModel.setOnlineNas(mNasBean.getOnline());
                    } else {
                        NetgearUtils.showLog(TAG, "mNasBean null");
                    }
                    NetworkListResponse.NetworkInfoBean.DevicesBean.APBean mApBean = mDevicesBean.getAp();
                    if (mApBean != null) {
                        networksModel.setTotalAccessPoints(mApBean.getTotal());
                        networksModel.setOnlineAccessPoints(mApBean.getOnline());
                    } else {
                        NetgearUtils.showLog(TAG, "mApBean null");
                    }
                    NetworkListResponse.NetworkInfoBean.DevicesBean.BRBean mBrBean = mDevicesBean.getBr();
                    if (mBrBean != null) {
                        mRouterCount = mRouterCount + mBrBean.getTotal();
                        mRouterOnline = mRouterOnline + mBrBean.getOnline();
                    } else {
                        NetgearUtils.showLog(TAG, "mBrBean null");
                    }
                    NetworkListResponse.NetworkInfoBean.DevicesBean.PRBean mPrBean = mDevicesBean.getPr();
                    if (mPrBean != null) {
                        mRouterCount = mRouterCount + mPrBean.getTotal();
                        mRouterOnline = mRouterOnline + mPrBean.getOnline();
                    } else {
                        NetgearUtils.showLog(TAG, "mBrBean null");
                    }
                    networksModel.setTotalRouters(mRouterCount);
                    networksModel.setOnlineRouters(mRouterOnline);

                    NetworkListResponse.NetworkInfoBean.DevicesBean.SWBean mSwBean = mDevicesBean.getSw();
                    if (mSwBean != null) {
                        networksModel.setTotalSwitches(mSwBean.getTotal());
                        networksModel.setOnlineSwitches(mSwBean.getOnline());
                    } else {
                        NetgearUtils.showLog(TAG, "mSwBean null");
                    }
                    NetworkListResponse.NetworkInfoBean.DevicesBean.ORBIBean mOrbiBean = mDevicesBean.getOrbi();
                    if (mOrbiBean != null) {
                        networksModel.setTotalOrbi(mOrbiBean.getTotal());
                        networksModel.setOnlineOrbi(mOrbiBean.getOnline());
                    } else {
                        NetgearUtils.showLog(TAG, "mOrbiBean null");
                    }
                    NetworkListResponse.NetworkInfoBean.DevicesBean.AirBridgeBean mAirBridgeBean = mDevicesBean.getAirBridge();
                    if (mAirBridgeBean != null) {
                        networksModel.setTotalAirBridge(mAirBridgeBean.getTotal());
                        networksModel.setOnlineAirBridge(mAirBridgeBean.getOnline());
                    } else {
                        NetgearUtils.showLog(TAG, "mAirBridgeBean null");
                    }
                    NetworkListResponse.NetworkInfoBean.DevicesBean.MHSBean mMHSBean = mDevicesBean.getMhs();
                    if (mMHSBean != null) {
                        networksModel.setTotalMHS(mMHSBean.getTotal());
                        networksModel.setOnlineMHS(mMHSBean.getOnline());
                    } else {
                        NetgearUtils.showLog(TAG, "mMHSBean null");
                    }
                } else {
                    NetgearUtils.showLog(TAG, "mDevicesBean null");
                }
                String networkName = networkInfoBean.getNetworkName();
                // The comparison is case-insensitive, and when several names match, the last
                // matching index wins. networkName must be non-null here.
                if (networkName.equalsIgnoreCase(getDataManager().getCurrentSelectedNetwork())) {
                    selectedNetworkIndex = index;
                }
                networksModel.setmNetworkName(networkName);
                // The first entry's name, ID and region are remembered as the fallback selection
                // that storeNetworkSelection may store.
                if (index == 0) {
                    currentSelectedNetwork = networkName;
                }

                networksModel.setmNetworkId(networkInfoBean.getNetworkId());
                // Like the name check, this is case-insensitive and needs a non-null network ID on
                // each entry.
                if(networkInfoBean.getNetworkId().equalsIgnoreCase(getDataManager().getNetworkID())){
                    networkIdIndex = index;
                }
                if (index == 0) {
                    networkID = networkInfoBean.getNetworkId();
                }

                networksModel.setWirelessRegion(networkInfoBean.getWirelessRegion());
                if (index == 0) {
                    wireLessRegion = networkInfoBean.getWirelessRegion();
                }

                // Duplicate names overwrite the earlier model. A LinkedHashMap keeps the key's
                // original insertion position, so the later entry's data sits where the first one
                // was.
                networkMap.put(networkName, networksModel);
            }
            // Both indices stay 0 when nothing matched or when the match was the first entry. In
            // either case the stored name, ID and region are blanked. Because the ID is then
            // empty, storeNetworkSelection stores the first entry again, provided its name, ID and
            // region are all non-empty.
            if(networkIdIndex==0 && selectedNetworkIndex==0){
                getDataManager().setCurrentSelectedNetwork("");
                getDataManager().setNetworkID("");
                getDataManager().setWireLessRegion("");
            }
        }
        // Runs even when the body is null. The three strings are then empty, so nothing is stored,
        // and only the empty map is saved.
        storeNetworkSelection(currentSelectedNetwork,networkID,wireLessRegion);
        // postValue delivers on the main thread; if two lists arrive before delivery, observers
        // see only the later one.
        networkListLiveData.postValue(networkMap);
    }

    /**
     * Writes the first entry as the selection only when no network ID is stored yet and all three
     * values are non-empty. Otherwise the existing selection is kept. Either way, networkMap is
     * saved to SaveGlobalInformation.
     */
    private void storeNetworkSelection(String currentSelectedNetwork, String networkID, String wireLessRegion) {
        NetgearUtils.showLog(TAG, " *&&&&&&&& CUrrent network ID : " + getDataManager().getNetworkID() );
        // getNetworkID() must not return null, since trim() is called on it directly.
        if (TextUtils.isEmpty(getDataManager().getNetworkID().trim()) && !TextUtils.isEmpty(currentSelectedNetwork) && !TextUtils.isEmpty(networkID) && !TextUtils.isEmpty(wireLessRegion)) {
            getDataManager().setNetworkID(networkID);
            getDataManager().setCurrentSelectedNetwork(currentSelectedNetwork);
            getDataManager().setWireLessRegion(wireLessRegion);
        } else {
            NetgearUtils.showLog(TAG, " *&&&&&&&& CUrrent network ID is already there ");
        }
        NetgearUtils.showLog(TAG, " *&&&&&&&& CUrrent network ID After : " + getDataManager().getNetworkID() );
        SaveGlobalInformation.saveUpdatedNetworkListData(networkMap);
    }

    /**
     * Picks the client-count text. A null count or a conversion result of 0 gives the "no client"
     * string, and 1 gives the singular string. Any other value, negatives included, is formatted
     * into the total string; for example, "5" becomes the total template filled with "5".
     * detailsBean must be non-null.
     */
    public String getConnectedClient(SystemHealthApiResponse.DetailsBean detailsBean) {
        String connectedClient = getApplication().getApplicationContext().getResources().getString(R.string.no_client_connected);
        int connectedClients = 0;
        if (detailsBean.getTotalConnectedClients() != null) {
            connectedClients = NetgearUtils.convertStringToInt(detailsBean.getTotalConnectedClients());
        }
        if (connectedClients != 0) {
            if (connectedClients == 1) {
                connectedClient = getApplication().getApplicationContext().getResources().getString(R.string.one_client_connected);
            } else {
                connectedClient = String.format(getApplication().getApplicationContext().getResources().getString(R.string.total_clients_connected), String.valueOf(connectedClients));
            }
        }
        return connectedClient;
    }

    /**
     * Same three-way choice as getConnectedClient, but the count is read directly as an int: 0
     * gives "no alerts", 1 gives "one alert", and for example 4 gives the total template filled
     * with "4".
     */
    public String getCriticalAlerts(SystemHealthApiResponse.DetailsBean detailsBean) {
        String criticalAlert = getApplication().getApplicationContext().getResources().getString(R.string.no_critical_alerts);
        int criticalAlerts = detailsBean.getCriticalCount();

        if (criticalAlerts != 0) {
            if (criticalAlerts == 1) {
                criticalAlert = getApplication().getApplicationContext().getResources().getString(R.string.one_critical_alert);
            } else {
                criticalAlert = String.format(getApplication().getApplicationContext().getResources().getString(R.string.total_critical_alerts), String.valueOf(criticalAlerts));
            }
        }
        return criticalAlert;
    }

    /**
     * Deletes the network DataManager currently treats as selected; no network is passed in. The
     * activity is only used for resource strings in the listener.
     */
    public void callDeleteNetworkApi(Activity activity) {
        getCompositeDisposable().add(getDataManager().deleteNetwork(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onDeleteNetworkResponse(activity, response, throwable))
        );
    }

    private void onDeleteNetworkResponse(Activity activity, CommonPostApiResponse response, Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, createDeleteNetworkListener(activity));
    }

    private WebAPIStatusListener createDeleteNetworkListener(Activity activity) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseObj) {
                // Any exception while updating the saved list or the selection is caught here. In
                // that case the dialog is hidden, the message is logged, and networkDeleteStatus
                // is not posted.
                try {
                    NetgearUtils.hideProgressDialog();
                    if (responseObj != null) {
                        // The removal uses the selection as it stands before it is replaced below,
                        // so these calls must come before the new selection is written.
                        SaveGlobalInformation.deleteNetwork(getDataManager().getCurrentSelectedNetwork());
                       // For any user role other than "4", the organization-level record for this
                       // network is also updated, with an empty string and false. getUserRole()
                       // must be non-null.
                       if(!(getDataManager().getUserRole().equals("4"))){
                        SaveGlobalInformation.updateNetworkInfoForOrganization(getDataManager().getCurrentSelectedNetwork(),"",false);}

                        // Copies the saved list into a local map before choosing the next
                        // selection, so the choice is made from the list as it stands after the
                        // deletion.
                        LinkedHashMap<String, GetNetworkModel> localNetworkMap = new LinkedHashMap<>();
                        localNetworkMap.putAll(SaveGlobalInformation.getSavedNetworkList());
                        if (!localNetworkMap.isEmpty()){
                            // The new selection comes from the entry NetgearUtils.getLast returns
                            // for the copied map; its name, ID and region are stored together so
                            // the three values stay consistent.
                            Map.Entry<String,GetNetworkModel> lastEntry = NetgearUtils.getLast(localNetworkMap);
                            getDataManager().setCurrentSelectedNetwork(lastEntry.getValue().getmNetworkName());
                            getDataManager().setNetworkID(lastEntry.getValue().getmNetworkId());
                            getDataManager().setWireLessRegion(lastEntry.getValue().getWirelessRegion());
                        }else {
                            getDataManager().setCurrentSelectedNetwork("");
                            getDataManager().setNetworkID("");
                            getDataManager().setWireLessRegion("");
                        }
                        // Posted only after the new selection is stored, so observers reading
                        // DataManager on this signal see the replacement network.
                        networkDeleteStatus.postValue(true);
                    } else {
                        NetgearUtils.showLog("", "arguments null");
                    }
                } catch (Exception e) {
                    NetgearUtils.hideProgressDialog();
                    NetgearUtils.showLog("", "print exception delete network: " + e.getMessage());
                }
                // Runs after the try block, so the saved device list is cleared whether the update
                // succeeded, threw, or had null arguments.
                SaveGlobalInformation.clearDeviceList();
            }

            @Override
            public void falseStatus(Object... arrayListObj) {
                if (arrayListObj != null) {
                    boolean isRetried = (boolean) arrayListObj[3];
                    if (isRetried) {
                        callDeleteNetworkApi(activity);
                    } else {
                        // The length checks guard the message at index 0 and the code at index 1,
                        // although index 3 has already been read above.
                        NetgearUtils.hideProgressDialog();
                        // error code 15083: Insight was unable to delete the network because removing it failed
                        if (arrayListObj.length > 0) {
                            String errorMessage = (String) arrayListObj[0];
                            if (arrayListObj.length > 1) {
                                String errorCode = (String) arrayListObj[1];
                                if (!TextUtils.isEmpty(errorCode) && "15083".equalsIgnoreCase(errorCode)) {
                                    errorMessage = activity.getResources().getString(R.string.insight_is_unable_to_delete_network_because_failed_to_remove);
                                }
                            }
                            getNavigator().manageNetworkFailResponse(errorMessage);
                        }
                    }
                }
            }

            @Override
            public void failureStatus(Object... throwableObj) {
                if (throwableObj != null) {
                    NetgearUtils.hideProgressDialog();
                    String errorResponse = (String) throwableObj[0];
                    getNavigator().manageNetworkFailResponse(errorResponse);
                }
            }
        };
    }

    /**
     * Maps a location status code to display text: "0" gives everything_ok, "1" gives
     * need_attention, and "3" gives need_immediate_attention. Empty, null or any other code, such
     * as "2", falls back to location_offline. Keep this in step with getLocationStatusIcon.
     */
    public String getLocationStatusMessage(String statusCode){
        if(TextUtils.isEmpty(statusCode)){
            return getApplication().getApplicationContext().getResources().getString(R.string.location_offline);
        }else{
            switch (statusCode){
                case "0":
                    return getApplication().getApplicationContext().getResources().getString(R.string.everything_ok);
                case "1":
                    return getApplication().getApplicationContext().getResources().getString(R.string.need_attention);
                case "3":
                    return getApplication().getApplicationContext().getResources().getString(R.string.need_immediate_attention);
                default:
                    return getApplication().getApplicationContext().getResources().getString(R.string.location_offline);
            }
        }
    }

    /**
     * Icon counterpart of getLocationStatusMessage: "0" gives the OK icon, "1" and "3" share the
     * needs-attention icon, and empty, null or any other code gives the offline icon.
     */
    public int getLocationStatusIcon(String statusCode){
        if(TextUtils.isEmpty(statusCode)){
            return  R.drawable.icon_loc_offline;
        }else{
            switch (statusCode){
                case "0":
                    return  R.drawable.icon_status_ok;
                case "1":
                case "3":
                    return  R.drawable.icon_needs_attention;
                default:
                    return  R.drawable.icon_loc_offline;
            }
        }
    }

    /**
     * Emits the map built by processNetworkList; the value is the same object kept in networkMap,
     * so changes to it are visible in both places.
     */
    public MutableLiveData<LinkedHashMap<String, GetNetworkModel>> getNetworkListMutableData() {
        return networkListLiveData;
    }

    public MutableLiveData<SystemHealthApiResponse.DetailsBean> getSystemHealthInfo() {
        return systemHealthInfo;
    }

    public MutableLiveData<String> getSystemHealthInfoFailResponse() {
        return systemHealthInfoFailResponse;
    }

    public MutableLiveData<LocationConfigResponseModel.NetworkInfo> getLocationConfigurationDetailsApiMutableData() {
        return locationConfigurationDetailsApiLiveData;
    }

    public MutableLiveData<String> getNetworkNameUpdatedValue() {
        return networkNameUpdatedValue;
    }

    public MutableLiveData<String> getNetworkPasswordUpdatedValue() {
        return networkPasswordUpdatedValue;
    }

    public MutableLiveData<Boolean> getNetworkDeleteStatus(){
        return networkDeleteStatus;
    }

    public MutableLiveData<LedSettingsAndSysLogConfigResponseModel> getLedSettingsResponseModelMutableLiveData() {
        return ledSettingsResponseModelLiveData;
    }

    /**
     * Sends jsonBody as the new LED settings; the same object is resent on retry, so callers
     * should not change it while the request is pending.
     */
    public void callSetLedSettingsApi(JSONObject jsonBody) {
        getCompositeDisposable().add(getDataManager().setLedSettingsDetails(getDataManager(), jsonBody)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onSetLedSettingsResponse(jsonBody, response, throwable))
        );
    }

    private void onSetLedSettingsResponse(JSONObject jsonBody, LedSettingsAndSysLogConfigResponseModel response, Throwable throwable) throws Exception {
        handleApiResponse(response, response!=null?response.getResponse():null, throwable, createSetLedSettingsListener(jsonBody));
    }

    private WebAPIStatusListener createSetLedSettingsListener(JSONObject jsonBody) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseObj) {
                NetgearUtils.hideProgressDialog();
                // A null varargs array hides the dialog but posts nothing, so observers get no
                // signal in that case.
                if (responseObj != null) {
                    LedSettingsAndSysLogConfigResponseModel body = (LedSettingsAndSysLogConfigResponseModel) responseObj[2];
                    ledSettingsResponseModelLiveData.postValue(body);
                }
            }

            @Override
            public void falseStatus(Object... arrayListObj) {
                if (arrayListObj != null) {
                    boolean isRetried = (boolean) arrayListObj[3];
                    if (isRetried) {
                        callSetLedSettingsApi(jsonBody);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String cloudErrorMessage = (String) arrayListObj[0];
                        getNavigator().manageNetworkFailResponse(cloudErrorMessage);
                    }
                }
            }

            @Override
            public void failureStatus(Object... throwableObj) {
                if (throwableObj != null) {
                    NetgearUtils.hideProgressDialog();
                    String errorResponse = (String) throwableObj[0];
                    getNavigator().manageNetworkFailResponse(errorResponse);
                }
            }
        };
    }

    /**
     * Fetches the location configuration for the current context and posts only the nested network
     * info.
     */
    public void callGetLocationConfigurationDetails() {
        getCompositeDisposable().add(getDataManager().getLocationConfigurationDetailsApi(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onLocationConfigResponse(response, throwable))
        );
    }

    private void onLocationConfigResponse(LocationConfigResponseModel response, Throwable throwable) throws Exception {
        handleApiResponse(response, response!=null?response.getResponse():null, throwable, createLocationConfigListener());
    }

    private WebAPIStatusListener createLocationConfigListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseObj) {
                NetgearUtils.hideProgressDialog();
                // The body must be non-null, because getNetworkInfo() is called on it without a
                // check.
                LocationConfigResponseModel body = (LocationConfigResponseModel) responseObj[2];
                locationConfigurationDetailsApiLiveData.postValue(body.getNetworkInfo());
            }

            @Override
            public void falseStatus(Object... arrayListObj) {
                // This listener hides the progress dialog before checking the retry flag, so a
                // retried request runs with the dialog already hidden.
                NetgearUtils.hideProgressDialog();
                boolean isRetried = (boolean) arrayListObj[3];
                if (isRetried) {
                    callGetLocationConfigurationDetails();
                } else {
                    String cloudErrorMessage = (String) arrayListObj[0];
                    getNavigator().manageNetworkFailResponse(cloudErrorMessage);
                }
            }

            @Override
            public void failureStatus(Object... throwableObj) {
                NetgearUtils.hideProgressDialog();
                String errorResponse = (String) throwableObj[0];
                getNavigator().manageNetworkFailResponse(errorResponse);
            }
        };
    }

    public MutableLiveData<Boolean> getNetworkLocationApiStatus() {
        return networkLocationApiStatus;
    }

    /**
     * Sends postJson to set the network's location. Success is reported as true on
     * networkLocationApiStatus; errors go to the navigator.
     */
    public void callSetNetworkLocationApi(JSONObject postJson) {
        getCompositeDisposable().add(getDataManager().setNetworkLocationApi(getDataManager(), postJson)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onSetNetworkLocationResponse(postJson, response, throwable))
        );
    }

    private void onSetNetworkLocationResponse(JSONObject postJson, CommonPostApiResponse response, Throwable throwable) throws Exception {
        handleApiResponse(response, response!=null?response.getResponse():null, throwable, createSetNetworkLocationListener(postJson));
    }

    /**
     * The listener captures postJson so that a retry resends exactly the same body.
     */
    private WebAPIStatusListener createSetNetworkLocationListener(JSONObject postJson) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseObj) {
                NetgearUtils.hideProgressDialog();
                networkLocationApiStatus.postValue(true);
            }

            @Override
            public void falseStatus(Object... arrayListObj) {
                if (arrayListObj != null) {
                    boolean isRetried = (boolean) arrayListObj[3];
                    if (isRetried) {
                        callSetNetworkLocationApi(postJson);
                    } else {
                        String errorResponse = (String) arrayListObj[0];
                        NetgearUtils.hideProgressDialog();
                        getNavigator().manageNetworkFailResponse(errorResponse);
                    }
                }
            }

            @Override
            public void failureStatus(Object... throwableObj) {
                if (throwableObj != null) {
                    String errorResponse = (String) throwableObj[0];
                    NetgearUtils.hideProgressDialog();
                    getNavigator().manageNetworkFailResponse(errorResponse);
                }
            }
        };
    }

    /**
     * Holds the syslog settings read by callGetSysLogConfigDetails; the setter's reply goes to a
     * separate LiveData.
     */
    public MutableLiveData<SysLogConfigResponseModel> getGetSysLogConfigMutableData() {
        return sysLogConfigLiveData;
    }

    /**
     * Reads the current syslog configuration. Its listener follows the same hide-dialog, post,
     * retry and report pattern as the LED settings call.
     */
    public void callGetSysLogConfigDetails(){
        getCompositeDisposable().add(getDataManager().getSysLogConfigDetails(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onSysLogConfigResponse(response, throwable))
        );
    }

    private void onSysLogConfigResponse(SysLogConfigResponseModel response, Throwable throwable) throws Exception {
        handleApiResponse(response, response!=null?response.getResponse():null, throwable, createSysLogConfigListener());
    }

    /**
     * Casts index 2 to SysLogConfigResponseModel; this must match the type that
     * getSysLogConfigDetails emits.
     */
    private WebAPIStatusListener createSysLogConfigListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseObj) {
                NetgearUtils.hideProgressDialog();
                if (responseObj != null) {
                    SysLogConfigResponseModel body = (SysLogConfigResponseModel) responseObj[2];
                    sysLogConfigLiveData.postValue(body);
                }
            }

            @Override
            public void falseStatus(Object... arrayListObj) {
                if (arrayListObj != null) {
                    boolean isRetried = (boolean) arrayListObj[3];
                    if (isRetried) {
                        callGetSysLogConfigDetails();
                    } else {
                        String cloudErrorMessage = (String) arrayListObj[0];
                        NetgearUtils.hideProgressDialog();
                        getNavigator().manageNetworkFailResponse(cloudErrorMessage);
                    }
                }
            }

            @Override
            public void failureStatus(Object... throwableObj) {
                if (throwableObj != null) {
                    String errorResponse = (String) throwableObj[0];
                    NetgearUtils.hideProgressDialog();
                    getNavigator().manageNetworkFailResponse(errorResponse);
                }
            }
        };
    }

    /**
     * Writes syslog settings. The reply uses the same response model as the LED settings call but
     * is posted to its own LiveData, so observers of one never see the other's result.
     */
    public void callSetSyslogConfigApi(JSONObject jsonBody) {
        getCompositeDisposable().add(getDataManager().setSysLogConfigDetails(getDataManager(), jsonBody)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onSetSyslogConfigResponse(jsonBody, response, throwable))
        );
    }

    private void onSetSyslogConfigResponse(JSONObject jsonBody, LedSettingsAndSysLogConfigResponseModel response, Throwable throwable) throws Exception {
        handleApiResponse(response, response!=null?response.getResponse():null, throwable, createSetSyslogConfigListener(jsonBody));
    }
    /**
     * Apart from the LiveData it posts to and the method it retries, this listener matches
     * createSetLedSettingsListener.
     */
    private WebAPIStatusListener createSetSyslogConfigListener(JSONObject jsonBody) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseObj) {
                NetgearUtils.hideProgressDialog();
                if (responseObj != null) {
                    LedSettingsAndSysLogConfigResponseModel body = (LedSettingsAndSysLogConfigResponseModel) responseObj[2];
                    successOfSetSyslogConfigLiveData.postValue(body);
                }
            }

            @Override
            public void falseStatus(Object... arrayListObj) {
                if (arrayListObj != null) {
                    boolean isRetried = (boolean) arrayListObj[3];
                    if (isRetried) {
                        callSetSyslogConfigApi(jsonBody);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String errorResponse = (String) arrayListObj[0];
                        getNavigator().manageNetworkFailResponse(errorResponse);
                    }
                }
            }

            @Override
            public void failureStatus(Object... throwableObj) {
                if (throwableObj != null) {
                    NetgearUtils.hideProgressDialog();
                    String errorResponse = (String) throwableObj[0];
                    getNavigator().manageNetworkFailResponse(errorResponse);
                }
            }
        };
    }

    /**
     * Emits the body returned by a successful callSetSyslogConfigApi; failures are reported only
     * through the navigator.
     */
    public MutableLiveData<LedSettingsAndSysLogConfigResponseModel> getSuccessOfSetSyslogConfigApiMutableLiveData() {
        return successOfSetSyslogConfigLiveData;
    }



}
