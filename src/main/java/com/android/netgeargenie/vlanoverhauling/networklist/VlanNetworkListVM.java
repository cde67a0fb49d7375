/*
 * Loads VLAN network lists from two sources, a list for the whole account and a list for one
 * device chosen by serial ID, and deletes networks, handing results to the screen through
 * LiveData. Each request runs on a new thread, delivers on the UI scheduler and is added to the
 * shared composite disposable. Its result goes to handleApiResponse along with an anonymous
 * WebAPIStatusListener. On success the listener posts into the LiveData fields. On a false status
 * whose flag at index 3 is set, it sends the same request again; otherwise it passes an error
 * message to the navigator. The plain getters read the last stored model or LiveData value, so
 * they give empty or zero results until the matching request has succeeded.
 */
package com.android.netgeargenie.vlanoverhauling.networklist;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.models.VlanNetworkListOrbiModeldata;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharingResponseModel;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

public class VlanNetworkListVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Device info from the last successful device-level request. It is public, so the view can
     * observe it directly, unlike the private lists below.
     */
    public MutableLiveData<VlanNetworkListOrbiModeldata.DeviceInfo> mMutableOrbiNetworkData = new MutableLiveData<>();
    /**
     * Set only when the account-level list request succeeds, and stays null before that.
     * getSSIDLimit reads it, not infoBean.
     */
    private VlanNetworkListModel networkListModel;
    private MutableLiveData<List<VlanNetworkListModel.DetailsBean>> mutableNetworkList = new MutableLiveData<>();
    private MutableLiveData<List<VlanNetworkListOrbiModeldata.VlanDetail>> mutableOrbiNetworkList = new MutableLiveData<>();
    /**
     * Despite its name, this carries the list position given to deleteNetwork once that delete
     * succeeds, not a response code.
     */
    private MutableLiveData<Integer> mutableStatusCode = new MutableLiveData<>();

    /**
     * Starts as an empty list, and infoBean as a blank InfoBean, so the getters have something to
     * return before the first response arrives.
     */
    private List<NetworkSharingResponseModel> networkSharedList = new ArrayList<>();
    private VlanNetworkListModel.InfoBean infoBean = new VlanNetworkListModel.InfoBean();

    VlanNetworkListVM(Application mApplication, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(mApplication, dataManager, schedulerProvider);
    }

    /**
     * Replaces the shared list and info only when the response has them, so a response without
     * them keeps the earlier values. The details are posted every time, even when null.
     */
    private void applyNetworkListModel(VlanNetworkListModel model) {
        if (model.getNwshared() != null) {
            this.networkSharedList = model.getNwshared();
        }
        if (model.getInfo() != null) {
            this.infoBean = model.getInfo();
        }
        mutableNetworkList.postValue(model.getDetails());
    }

    /**
     * Asks for the list of the device with this serial ID, together with the user's cloud ID taken
     * from the data manager.
     */
    public void callGetVlanListOrbiDevice(String mSerialID) {
        getCompositeDisposable().add(getDataManager().getVlanListOrbiDeviceLevel(mSerialID, getDataManager().getUserOneCloudID())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((model, throwable) ->
                        handleOrbiResponse(mSerialID, model, throwable)));
    }

    private void handleOrbiResponse(String mSerialID, VlanNetworkListOrbiModeldata model, Throwable throwable) throws Exception{
        // Passes a null response when no model arrived, so the status listener is still chosen and
        // handed over.
        handleApiResponse(model, model != null ? model.getResponse() : null, throwable, createOrbiDeviceStatusListener(mSerialID));
    }

    public void callGetVlanNetworkListApi() {
        getCompositeDisposable().add(getDataManager().getVlanNetworkList(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((model, throwable) ->
                        handleNetworkListResponse(model, throwable)));
    }

    private void handleNetworkListResponse(VlanNetworkListModel model, Throwable throwable) throws Exception{
        handleApiResponse(model, model != null ? model.getResponse() : null, throwable, createNetworkListStatusListener());
    }

    /**
     * Returns true at the first entry whose route status is non-null and differs from its old
     * route status. Entries with a null route status are skipped, and a null or empty list gives
     * false. For example, [("on","on"), ("off","on")] returns true at the second entry.
     */
    public boolean checkIfAnyRouteStatusChanged(List<? extends NetworkSharingResponseModel.NwSharedInfoBean> mNwSharedInfo) {
        boolean isRouteStatusChanged = false;
        if (mNwSharedInfo != null && !mNwSharedInfo.isEmpty()) {
            for (int i = 0; i < mNwSharedInfo.size(); i++) {
                NetworkSharingResponseModel.NwSharedInfoBean nwSharedInfoBean = mNwSharedInfo.get(i);
                if (nwSharedInfoBean.getRouteStatus() != null) {
                    if (!nwSharedInfoBean.getRouteStatus().equals(nwSharedInfoBean.getOldRouteStatus())) {
                        isRouteStatusChanged = true;
                        break;
                    }
                }
            }
        }
        return isRouteStatusChanged;
    }

    /**
     * Returns the stored info, or a new blank InfoBean in its place.
     */
    public VlanNetworkListModel.InfoBean getNetworkInfoModel() {
        if (this.infoBean != null) {
            return this.infoBean;
        } else {
            return new VlanNetworkListModel.InfoBean();
        }
    }

    /**
     * Gives one QoS value per network, in list order, and keeps null values as they are. A null or
     * empty input gives an empty list.
     */
    List<String> getQosProfilelist(List<VlanNetworkListModel.DetailsBean> mVlanNetworkList) {
        List<String> qosProfileList = new ArrayList<>();
        if (mVlanNetworkList != null && !mVlanNetworkList.isEmpty()) {
            for (int i = 0; i < mVlanNetworkList.size(); i++) {
                qosProfileList.add(mVlanNetworkList.get(i).getQosProfile());
            }
        }
        return qosProfileList;
    }

    /**
     * Gives 0 until an account-level response that has info has arrived.
     */
    public int getSSIDLimit() {
        int ssidLimit = 0;
        if (networkListModel != null && networkListModel.getInfo() != null) {
            ssidLimit = networkListModel.getInfo().getAvlSSIDLimit();
        }
        return ssidLimit;
    }

    /**
     * Reads the current value of the device-level LiveData, so the list is empty until that
     * request has succeeded.
     */
    public List<String> getVlanIdsList() {
        List<String> mVlanIdList = new ArrayList<>();
        if (mutableOrbiNetworkList.getValue() != null) {
            for (int i = 0; i < mutableOrbiNetworkList.getValue().size(); i++) {
                mVlanIdList.add(mutableOrbiNetworkList.getValue().get(i).getVlanId());
            }
        }
        return mVlanIdList;
    }


    /**
     * Gives the network names in the same order as the input, and an empty list for null input.
     */
    public List<String> getVlanNetworkListData(List<VlanNetworkListModel.DetailsBean> mVlanNetworkList) {
        List<String> vlanNwList = new ArrayList<>();
        if (mVlanNetworkList != null) {
            for (int i = 0; i < mVlanNetworkList.size(); i++) {
                vlanNwList.add(mVlanNetworkList.get(i).getVlanNwName());
            }
        }
        return vlanNwList;
    }

    /**
     * networkSharingListPos is never sent to the server. It is carried through to the listener so
     * that success can report which row was deleted.
     */
    void deleteNetwork(String networkIndex, int networkSharingListPos) {
        getCompositeDisposable().add(getDataManager().deleteNetwork(getDataManager(), networkIndex)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((model, throwable) ->
                        handleDeleteResponse(networkSharingListPos, networkIndex, model, throwable)));
    }

    private void handleDeleteResponse(int networkSharingListPos, String networkIndex, ResponseAPI model, Throwable throwable) throws Exception {
        handleApiResponse(model, model != null ? model.getResponse() : null, throwable, createDeleteStatusListener(networkSharingListPos, networkIndex));
    }

    private WebAPIStatusListener createDeleteStatusListener(int networkSharingListPos, String networkIndex) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                // Expects objects[0] to be the message string.
                String responseData = (String) objects[0];
                getNavigator().handleErrorMessage(responseData, true);
            }

            @Override
            public void trueStatus(Object... objects) {
                if (objects != null) {
                    // Posts the row position rather than anything taken from the response.
                    mutableStatusCode.postValue(networkSharingListPos);
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                // When the flag at index 3 is set, the same delete is sent again with the same
                // index and position. Otherwise the message is looked up from the response code at
                // index 1, with "" as the fallback.
                if ((boolean) objects[3]) {
                    deleteNetwork(networkIndex, networkSharingListPos);
                } else {
                    String responseCode = (String) objects[1];
                    String errorMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), responseCode, "");
                    getNavigator().handleErrorMessage(errorMessage, true);
                }
            }
        };
    }

    private WebAPIStatusListener createOrbiDeviceStatusListener(String mSerialID) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                // Unlike the other two listeners, this failure handler skips a null argument
                // array.
                if (objects != null) {
                    String errorMessage = (String) objects[0];
                    getNavigator().handleErrorMessage(errorMessage, true);
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                if (objects != null) {
                    if ((boolean) objects[3]) {
                        callGetVlanListOrbiDevice(mSerialID);
                    } else {
                        String errorMessage = (String) objects[0];
                        getNavigator().handleErrorMessage(errorMessage, true);
                    }
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                // The model is read from index 2. Its VLAN list and device info go to two separate
                // LiveData, so observers of each are told on their own.
                if (objects != null && objects.length > 1) {
                    VlanNetworkListOrbiModeldata mVlanNetworkListOrbiModeldata = (VlanNetworkListOrbiModeldata) objects[2];
                    mutableOrbiNetworkList.postValue(mVlanNetworkListOrbiModeldata.getDetails().getVlanDetails());
                    mMutableOrbiNetworkData.postValue(mVlanNetworkListOrbiModeldata.getDetails().getDeviceInfo());
                }
            }
        };
    }

    private WebAPIStatusListener createNetworkListStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... objects) {
                if ((boolean) objects[3]) {
                    callGetVlanNetworkListApi();
                } else {
                    String errorMessage = (String) objects[0];
                    getNavigator().handleErrorMessage(errorMessage, true);
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                if (objects != null) {
                    // Stores the model before applying it, so getSSIDLimit can see it as soon as
                    // the list is posted.
                    networkListModel = (VlanNetworkListModel) objects[2];
                    applyNetworkListModel(networkListModel);
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                // Shows objects[0] as the error text.
                String responseData = (String) objects[0];
                getNavigator().handleErrorMessage(responseData, true);
            }
        };
    }

    /**
     * Observed by the screen; a new value arrives on each successful account-level fetch.
     */
    public MutableLiveData<List<VlanNetworkListModel.DetailsBean>> getMutableNetworkList() {
        return mutableNetworkList;
    }

    public MutableLiveData<List<VlanNetworkListOrbiModeldata.VlanDetail>> getMutableOrbiNetworkList() {
        return mutableOrbiNetworkList;
    }

    /**
     * Returns the live list object, not a copy, so changes made by the caller are seen here.
     */
    public List<NetworkSharingResponseModel> getNetworkSharedList() {
        return networkSharedList;
    }

    /**
     * Package-visible; emits the deleted row position after each successful delete.
     */
    MutableLiveData<Integer> getMutableStatusCode() {
        return mutableStatusCode;
    }
}
