/*
 * Holds the VPN group list for a screen and runs the list, delete and troubleshoot requests
 * against the data manager. Each request subscribes on a new-thread scheduler, is observed on the
 * UI scheduler and is added to the composite disposable. Its result goes through handleApiResponse
 * together with a listener built for that request. Success listeners update mutableVpnGroupList,
 * either by posting the fetched list or by removing a group or device in place and reposting the
 * same list; a group delete also posts true to vpnGroupDeleted. When a false status flags an
 * invalid token, the list, group-delete and troubleshoot listeners send the same request again;
 * otherwise errors go to the navigator.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class VPNGroupListVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {
    /**
     * Receives true after each successful group delete; nothing here posts false.
     */
    private final MutableLiveData<Boolean> vpnGroupDeleted = new MutableLiveData<>();
    /**
     * Current groups as last fetched or edited; the delete paths change the stored list object
     * itself, so anyone holding that list sees a removal before the repost arrives.
     */
    private MutableLiveData<List<VPNGroupResponseModel.VpnGroupsBean>> mutableVpnGroupList = new MutableLiveData<>();

    VPNGroupListVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    public void callGetVPNListApi(boolean vpnUser) {
        // A VPN user's request uses the organisation chosen for VPN users; any other request uses
        // the data manager's general organisation id.
        String organizationId = vpnUser ? getDataManager().getSelectedOrganizationForVPNUser() : getDataManager().getOrganizationID();
        getCompositeDisposable().add(getDataManager().getVPNGroupList(getDataManager(), organizationId)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((vpnGroupList, apiError) -> onGetVpnListResponse(vpnUser, vpnGroupList, apiError)));
    }

    private void onGetVpnListResponse(boolean vpnUser, VPNGroupResponseModel vpnGroupList, Throwable apiError) throws Exception {
        // Passes the raw model, its inner response (null when the model is null) and any error;
        // the listener then receives whatever handleApiResponse reports.
        handleApiResponse(vpnGroupList, vpnGroupList != null ? vpnGroupList.getResponse() : null, apiError, createVpnListListener(vpnUser));
    }

    /**
     * Lowercases each group name with the default locale, keeping list order: groups named Office
     * and HQ give office and hq. With no list or an empty one, an immutable empty list is
     * returned.
     */
    public List<String> getVPNGroupNameListinLowerCases() {
        if (mutableVpnGroupList != null) {
            List<VPNGroupResponseModel.VpnGroupsBean> vpnGroupList = mutableVpnGroupList.getValue();
            if (vpnGroupList != null && !vpnGroupList.isEmpty()) {
                List<String> nameList = new ArrayList<>();
                for (VPNGroupResponseModel.VpnGroupsBean vpnGroupsBean : vpnGroupList) {
                    nameList.add(vpnGroupsBean.getName().toLowerCase(Locale.getDefault()));
                }
                return nameList;
            }
        }
        return Collections.emptyList();
    }

    void deleteDeviceInVpnGroup2(final VPNGroupResponseModel.VpnGroupsBean bean, final VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean) {
        // The removal is addressed by the group's team id and the member's serial number.
        getCompositeDisposable().add(getDataManager().deleteDeviceInVpnGroup(bean.getTeamId(), membersBean.getSerialNo(), getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, apiError) -> onDeleteDeviceResponse(bean, membersBean, response, apiError)));
    }

    void deleteVpnGroup2(VPNGroupResponseModel.VpnGroupsBean bean) {
        // Only the team id goes to the server; the bean is kept for the local removal on success.
        getCompositeDisposable().add(getDataManager().deleteVpnGroup(bean.getTeamId(), getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, apiError) -> onDeleteGroupResponse(bean, response, apiError)));
    }

    private void onDeleteDeviceResponse(VPNGroupResponseModel.VpnGroupsBean bean, VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean,
                                        CommonPostApiResponse response, Throwable apiError) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, apiError, createDeviceDeleteListener(bean, membersBean));
    }

    private void onDeleteGroupResponse(VPNGroupResponseModel.VpnGroupsBean bean, CommonPostApiResponse response,
                                       Throwable apiError) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, apiError, createGroupDeleteListener(bean));
    }

    /**
     * Builds the body {"deviceInfo":{"command":{"type":16}}} and posts it for the given serial
     * number and team.
     */
    void sendTroubleshoot(String serialNo, String teamId) {
        JSONObject postObject = new JSONObject();
        JSONObject deviceInfo = new JSONObject();
        JSONObject command = new JSONObject();
        try {
            command.put("type", 16);
            deviceInfo.put("command", command);
            postObject.put("deviceInfo", deviceInfo);
        } catch (JSONException e) {
            NetgearUtils.showErrorLog("JSOn Exception ", e.getMessage());
        }
        getCompositeDisposable().add(getDataManager().postTroubleShoot(serialNo, postObject, teamId, getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseModel, apiError) -> onTroubleshootResponse(serialNo, teamId, responseModel, apiError)));
    }

    private void onTroubleshootResponse(String serialNo, String teamId, ResponseAPI responseModel, Throwable apiError) throws Exception {
        handleApiResponse(responseModel, responseModel != null ? responseModel.getResponse() : null, apiError, createTroubleshootListener(serialNo, teamId));
    }

    private WebAPIStatusListener createVpnListListener(final boolean vpnUser) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... response) {
                // Index 2 of the status arguments is expected to carry the whole
                // VPNGroupResponseModel.
                VPNGroupResponseModel vpnGroupList = (VPNGroupResponseModel) response[2];
                // An empty group list is posted as well, so observers see that no groups remain.
                setMutableVpnGroupList(vpnGroupList.getVpnGroups());
            }

            @Override
            public void falseStatus(Object... response) {
                // Index 3 carries the invalid-token flag; when it is true, the list is requested
                // again with the same vpnUser choice instead of showing an error.
                Boolean isInvalidToken = (Boolean) response[3];
                if (isInvalidToken) {
                    callGetVPNListApi(vpnUser);
                } else {
                    // Index 0 is the message and index 1 the detail; a null detail becomes empty,
                    // so the navigator gets two strings on this path.
                    String message = (String) response[0];
                    String responseDetail = (String) response[1];
                    if (responseDetail == null) {
                        responseDetail = "";
                    }
                    getNavigator().handleErrorMessage(message, responseDetail);
                }
            }

            @Override
            public void failureStatus(Object... response) {
                // A failure shows its message with an empty detail.
                final String message = (String) response[0];
                getNavigator().handleErrorMessage(message, "");
            }
        };
    }

    /**
     * Returns the LiveData itself, so callers observe and can also write the same object.
     */
    public MutableLiveData<List<VPNGroupResponseModel.VpnGroupsBean>> getMutableVpnGroupList() {
        return mutableVpnGroupList;
    }

    /**
     * postValue hands the list to the main thread, so observers see it on a later loop pass even
     * when it is called from the UI thread, and two quick posts may deliver only the last.
     */
    public void setMutableVpnGroupList(List<VPNGroupResponseModel.VpnGroupsBean> mutableVpnGroupList) {
        this.mutableVpnGroupList.postValue(mutableVpnGroupList);
    }

    private WebAPIStatusListener createDeviceDeleteListener(final VPNGroupResponseModel.VpnGroupsBean bean,
                                                            final VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... response) {
                removeDeviceFromGroupList(bean, membersBean);
            }

            // This listener has no invalid-token check: any false status shows its message.
            @Override
            public void falseStatus(Object... response) {
                String message = (String) response[0];
                getNavigator().handleErrorMessage(message);
            }

            @Override
            public void failureStatus(Object... response) {
                final String message = (String) response[0];
                getNavigator().handleErrorMessage(message);
            }
        };
    }

    private WebAPIStatusListener createGroupDeleteListener(final VPNGroupResponseModel.VpnGroupsBean bean) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... response) {
                // The list is posted before the deleted flag, so list observers are notified
                // first.
                removeGroupFromList(bean);
                vpnGroupDeleted.postValue(true);
            }

            @Override
            public void falseStatus(Object... response) {
                // On an invalid token, the delete for the same group is sent again instead of
                // being reported.
                Boolean invalid = (Boolean) response[3];
                if (invalid) {
                    deleteVpnGroup2(bean);
                }else{
                    String message = (String) response[0];
                    getNavigator().handleErrorMessage(message);
                }

            }

            @Override
            public void failureStatus(Object... response) {
                final String message = (String) response[0];
                getNavigator().handleErrorMessage(message);
            }
        };
    }

    private void removeDeviceFromGroupList(VPNGroupResponseModel.VpnGroupsBean bean,
                                           VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean) {
        if (mutableVpnGroupList != null && mutableVpnGroupList.getValue() != null) {
            final List<VPNGroupResponseModel.VpnGroupsBean> vpnGroupsList = mutableVpnGroupList.getValue();
            // contains and indexOf match by equals, so the group edited is the stored one that
            // equals bean, which may be a different object.
            if (vpnGroupsList.contains(bean)) {
                VPNGroupResponseModel.VpnGroupsBean group = vpnGroupsList.get(vpnGroupsList.indexOf(bean));
                if (group.getMembers().contains(membersBean)) {
                    group.getMembers().remove(membersBean);
                }
            }
            // The same list object is reposted so that observers learn of the in-place change.
            mutableVpnGroupList.postValue(mutableVpnGroupList.getValue());
        } else {
            // With no loaded list, an empty list is posted to the existing LiveData.
            mutableVpnGroupList.postValue(Collections.emptyList());
        }
    }

    private void removeGroupFromList(VPNGroupResponseModel.VpnGroupsBean bean) {
        if (mutableVpnGroupList != null && mutableVpnGroupList.getValue() != null) {
            final List<VPNGroupResponseModel.VpnGroupsBean> vpnGroupsList = mutableVpnGroupList.getValue();
            if (vpnGroupsList.contains(bean)) {
                // remove also matches by equals and drops only the first equal group.
                vpnGroupsList.remove(bean);
            }
            mutableVpnGroupList.postValue(mutableVpnGroupList.getValue());
        } else {
            mutableVpnGroupList.postValue(Collections.emptyList());
        }
    }

    /**
     * Successes and failures are ignored; only an invalid-token false status acts, by sending the
     * troubleshoot request again.
     */
    private WebAPIStatusListener createTroubleshootListener(final String serialNo, final String teamId) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... response) {
            }

            @Override
            public void falseStatus(Object... response) {
                Boolean invalid = (Boolean) response[3];
                if (invalid) {
                    sendTroubleshoot(serialNo, teamId);
                }
            }

            @Override
            public void failureStatus(Object... response) {
            }
        };
    }

    /**
     * Returns the mutable instance itself, so callers could also post to it.
     */
    public MutableLiveData<Boolean> onVpnGroupDeleted() {
        return vpnGroupDeleted;
    }
}
