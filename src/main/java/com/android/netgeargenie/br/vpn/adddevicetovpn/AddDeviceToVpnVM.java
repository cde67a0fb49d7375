/*
 * Backs the screen that adds devices to a VPN group. It loads the router list, keeps only devices
 * that may join, checks the user's picks against group limits, posts the add request, and turns
 * the per-device reply into either a success signal or one combined error text. State set by
 * setGroup (group, member count, free-device limit, free-group flag) is read later by
 * processRouterList and validateSelection. validateSelection must run before postAddDevices,
 * because counting the picks is what fills selectedNetworks, the list the request sends. Results
 * reach the view through devicesLiveData and successLiveData, and errors go through the navigator.
 */
package com.android.netgeargenie.br.vpn.adddevicetovpn;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupResponseModel;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AddDeviceToVpnVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {
    /**
     * Flattened list of joinable devices from the last router-list load; countSelectedDevices
     * reads its current value to see which entries the user checked.
     */
    private final MutableLiveData<List<RouterListModel.NetworkDevicesModel.DevicesModel>> devicesLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();
    /**
     * Rebuilt on every countSelectedDevices call, it holds device and network id pairs for the
     * checked devices and is the payload postAddDevices sends, including on a retry.
     */
    private List<AddDeviceToVpnRequest.VpnConfigInfoBean.NetworkInfoBean> selectedNetworks = new ArrayList<>();
    /**
     * Only freeDeviceCount starts at 1; memberCount starts at 0 and stays there until setGroup
     * sees a non-null group.
     */
    private int memberCount, freeDeviceCount = 1;
    private VPNGroupResponseModel.VpnGroupsBean vpnGroup;
    /**
     * Set by setGroup only when the group's status is "4"; it switches on the free-device limit in
     * validateSelection, and nothing here sets it back to false.
     */
    private boolean freeGroup = false;

    AddDeviceToVpnVM(Application applicationNew, DataManager dataManagerNew, SchedulerProvider schedulerProviderNew) {
        super(applicationNew, dataManagerNew, schedulerProviderNew);
    }

    /**
     * Splits the reply into successes and failures, gives each failure a readable message from its
     * response code, and buckets failures by that code. A null or empty list skips everything, so
     * neither the navigator nor successLiveData hears anything.
     */
    private void processVpnInfo(List<AddDeviceToVpnPostApiResponse.VpnInfoBean> vpnInfo) {
        HashMap<String, ArrayList<AddDeviceToVpnPostApiResponse.VpnInfoBean>> map = new HashMap<>();
        boolean hasFailures = false;
        boolean hasSuccess = false;

        if (vpnInfo != null && !vpnInfo.isEmpty()) {
            for (AddDeviceToVpnPostApiResponse.VpnInfoBean info : vpnInfo) {
                if (info.getStatus()) {
                    hasSuccess = true;
                } else {
                    hasFailures = true;
                    info.setMessage(MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication().getApplicationContext(), NetgearUtils.getResponseModel(String.valueOf(info.getResponseCode()), "")));
                    // groupByResponseCode returns the same map unless the code is empty, in which
                    // case it returns a new one, so the result must be reassigned here.
                    map = groupByResponseCode(info, map);
                }
            }

            notifyResult(hasFailures, map, hasSuccess);
        }
    }

    /**
     * Any failure wins. The combined message goes to the navigator with hasSuccess as the second
     * argument, which the activity uses to decide whether closing the dialog leaves the screen.
     * Only a reply with no failures posts true, which finishes the activity.
     */
    private void notifyResult(boolean hasFailures, HashMap<String, ArrayList<AddDeviceToVpnPostApiResponse.VpnInfoBean>> map, boolean hasSuccess) {
        if (hasFailures) {
            String msg = buildErrorMessage(map);
            getNavigator().handleErrorMessage(msg, hasSuccess);
        } else {
            successLiveData.postValue(true);
        }
    }

    /**
     * Builds one paragraph per response-code bucket, naming every device in the bucket and using
     * the first device's message, since all entries in a bucket share a code. HashMap iteration
     * order is not fixed, so paragraph order can vary between runs.
     */
    private String buildErrorMessage(HashMap<String, ArrayList<AddDeviceToVpnPostApiResponse.VpnInfoBean>> map) {
        String msg = "";
        if (map != null) {
            for (Map.Entry<String, ArrayList<AddDeviceToVpnPostApiResponse.VpnInfoBean>> entry : map.entrySet()) {
                ArrayList<AddDeviceToVpnPostApiResponse.VpnInfoBean> accordingErrorList = entry.getValue();
                String errorMsg = "";
                String deviceName = "";

                if (accordingErrorList != null && !accordingErrorList.isEmpty()) {
                    deviceName = joinDeviceNames(accordingErrorList);
                    errorMsg = accordingErrorList.get(0).getMessage();
                }
                // msg accumulates; formatErrorMessage appends each new paragraph after a blank
                // line once msg is non-empty.
                msg = formatErrorMessage(deviceName, errorMsg, msg);
            }
        }
        return msg;
    }

    /**
     * Joins names with ", ": devices A, B and C give "A, B, C" before the result goes through the
     * helper that works on the last comma.
     */
    private String joinDeviceNames(ArrayList<AddDeviceToVpnPostApiResponse.VpnInfoBean> accordingErrorList) {
        StringBuilder deviceName = new StringBuilder();
        deviceName.append("");
        for (int index = 0; index < accordingErrorList.size(); index++) {
            AddDeviceToVpnPostApiResponse.VpnInfoBean vpnInfoBean = accordingErrorList.get(index);
            if (index == 0) {
                deviceName.append(vpnInfoBean.getDeviceName());
            } else {
                deviceName.append(", ");
                deviceName.append(vpnInfoBean.getDeviceName());
            }
        }
        return NetgearUtils.attachAndAtLastIndexOfComma(deviceName.toString());
    }

    private String formatErrorMessage(String deviceName, String errorMsg, String msg) {
        // A failure whose mapped message is empty still gets the generic try-again text, so every
        // paragraph carries a reason.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getApplication().getApplicationContext().getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again);
        }

        String formattedMsg = String.format(getApplication().getApplicationContext().getResources().getString(R.string.unable_to_add_devices), deviceName, errorMsg);
        if (!TextUtils.isEmpty(msg)) {
            msg += "\n\n" + formattedMsg;
        } else {
            msg = formattedMsg;
        }
        return msg;
    }

    /**
     * Counts the checked devices and, as a side effect, replaces selectedNetworks with their id
     * pairs. With no loaded list it returns 0 and leaves selectedNetworks empty.
     */
    private int countSelectedDevices() {
        selectedNetworks = new ArrayList<>();
        List<RouterListModel.NetworkDevicesModel.DevicesModel> deviceList = devicesLiveData.getValue();
        int count = 0;

        if (deviceList != null && !deviceList.isEmpty()) {
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).isChildSelected()) {
                    AddDeviceToVpnRequest.VpnConfigInfoBean.NetworkInfoBean networkInfo = new AddDeviceToVpnRequest.VpnConfigInfoBean.NetworkInfoBean();
                    networkInfo.setDeviceId(deviceList.get(i).getDeviceId());
                    networkInfo.setNetworkId(deviceList.get(i).getNetworkId());
                    selectedNetworks.add(networkInfo);
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Probes the member list with a new member holding only the network id, so whether contains
     * finds it depends on how MembersBean defines equals. With no group set, nothing counts as a
     * member.
     */
    private boolean isAlreadyMember(String networkId) {
        if (vpnGroup != null) {
            VPNGroupResponseModel.VpnGroupsBean.MembersBean member = new VPNGroupResponseModel.VpnGroupsBean.MembersBean();
            member.setNetworkId(networkId);
            return vpnGroup.getMembers().contains(member);
        } else {
            return false;
        }
    }

    /**
     * Stamps each device with its network's id and name, which countSelectedDevices later copies
     * into the request, and keeps only devices whose participation status is "0". Devices are
     * changed in place, so the stamp also appears on the entries in the network's original list.
     */
    private List<RouterListModel.NetworkDevicesModel.DevicesModel> filterAvailableDevices(RouterListModel.NetworkDevicesModel network) {
        if (network == null) {
            return Collections.emptyList();
        }

        List<RouterListModel.NetworkDevicesModel.DevicesModel> devicesList = new ArrayList<>();

        for (int i = 0; i < network.getDevices().size(); i++) {
            RouterListModel.NetworkDevicesModel.DevicesModel devices = network.getDevices().get(i);
            devices.setNetworkId(network.getNetworkId());
            devices.setNetworkName(network.getNetworkName());

            if (devices.getVpnGroupParticipationStatus().equalsIgnoreCase("0")) {
                devicesList.add(devices);
            }
        }

        return devicesList;
    }

    /**
     * Must be called before validateSelection and processRouterList, which read the group,
     * memberCount and freeGroup set here. A null group leaves memberCount at 0 and freeGroup
     * false.
     */
    void setGroup(VPNGroupResponseModel.VpnGroupsBean vpnGroup, int freeDeviceCount) {
        this.vpnGroup = vpnGroup;
        this.freeDeviceCount = freeDeviceCount;
        if (this.vpnGroup != null) {
            memberCount = vpnGroup.getMembers().size();
            if (this.vpnGroup.getVpnSt().equals("4")) {
                freeGroup = true;
            }
        }
    }

    /**
     * Returns 0 when nothing is checked, 4 when a free group would pass its device limit, 1 when
     * members plus picks exceed 3, and 2 otherwise. The free-group check runs first. With 2
     * members, 2 picks, freeGroup set and a limit of 1, the total of 4 gives 4, not 1. Without
     * freeGroup the same total gives 1, while 1 member plus 2 picks gives 3 and so returns 2.
     */
    int validateSelection() {
        int deviceCount = countSelectedDevices();
        if (deviceCount > 0) {
            deviceCount += memberCount;
            if (deviceCount > freeDeviceCount && freeGroup) {
                return 4;
            }
            if (deviceCount > 3) {
                return 1;
            }
            return 2;
        }
        return 0;
    }

    /**
     * Appends info to the list for its response code, creating that list the first time a code
     * appears, and stores it back under the code. The empty-code branch drops earlier buckets and
     * returns a fresh map holding only this entry.
     */
    HashMap<String, ArrayList<AddDeviceToVpnPostApiResponse.VpnInfoBean>> groupByResponseCode(AddDeviceToVpnPostApiResponse.VpnInfoBean info, HashMap<String, ArrayList<AddDeviceToVpnPostApiResponse.VpnInfoBean>> map) {

        ArrayList<AddDeviceToVpnPostApiResponse.VpnInfoBean> responseCodeList;
        String code = String.valueOf(info.getResponseCode());

        if (TextUtils.isEmpty(code)) {
            map = new HashMap<>();
            responseCodeList = new ArrayList<>();
        } else {
            if (map.containsKey(code)) {
                responseCodeList = map.get(code);
            } else {
                responseCodeList = new ArrayList<>();
            }
        }
        if (responseCodeList != null) {
            responseCodeList.add(info);
        }

        map.put(code, responseCodeList);
        return map;
    }

    /**
     * Sends selectedNetworks as filled by the last validateSelection call, and vpnGroup must be
     * non-null because its team id goes into the request. The call runs on a new thread and its
     * reply is handled on the UI thread.
     */
    void postAddDevices() throws JSONException {
        AddDeviceToVpnRequest addDeviceToVpnRequest = APIRequestUtils.getAddDeviceToVpnRequest(selectedNetworks, vpnGroup.getTeamId());
        getCompositeDisposable().add(getDataManager().postAddDeviceToVpnGroup(addDeviceToVpnRequest, getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onAddDeviceResponse));
    }

    /**
     * Uses the same threading as postAddDevices, and the subscription is added to the base class's
     * composite disposable.
     */
    void loadRouterList() {
        getCompositeDisposable().add(getDataManager().getRouterList(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onDevicesLoaded));
    }

    /**
     * Skips networks that already belong to the group and networks left with no joinable devices,
     * trims each kept network's device list to the joinable ones, and flattens them into one list.
     * postValue allows posting from any thread, and the list is posted even when empty so the view
     * can show its empty state.
     */
    List<RouterListModel.NetworkDevicesModel.DevicesModel> processRouterList(List<RouterListModel.NetworkDevicesModel> allDeviceList) {
        List<RouterListModel.NetworkDevicesModel.DevicesModel> networkDeviceList = new ArrayList<>();
        if (allDeviceList != null) {
            for (int i = 0; i < allDeviceList.size(); i++) {
                RouterListModel.NetworkDevicesModel model = allDeviceList.get(i);
                if (isAlreadyMember(model.getNetworkId())) continue;

                List<RouterListModel.NetworkDevicesModel.DevicesModel> devicesList = filterAvailableDevices(model);
                if (devicesList.isEmpty()) continue;

                model.setDevices(devicesList);
                networkDeviceList.addAll(devicesList);
            }
        }
        devicesLiveData.postValue(networkDeviceList);
        return networkDeviceList;
    }

    /**
     * Passes the model, its inner response (null when the model is null) and the error to the
     * shared handler, with the listener below receiving the outcome.
     */
    private void onDevicesLoaded(RouterListModel routerListModel, Throwable throwable) throws Exception {
        handleApiResponse(routerListModel, routerListModel != null ? routerListModel.getResponse() : null, throwable, createRouterListListener());
    }

    private void onAddDeviceResponse(AddDeviceToVpnPostApiResponse responseModel, Throwable throwable) throws Exception {
        handleApiResponse(responseModel, responseModel != null ? responseModel.getResponse() : null, throwable, createAddResponseListener());
    }

    /**
     * The listener methods read an error text from the first argument, a retry flag from the
     * fourth, and the response from the third.
     */
    private WebAPIStatusListener createAddResponseListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                String error = (String) objects[0];
                getNavigator().handleErrorMessage(error);
            }

            @Override
            public void falseStatus(Object... objects) {
                // When the flag is true, the same request is posted again with the current
                // selectedNetworks. A JSONException from that call is wrapped unchecked because
                // this override declares no checked exception.
                boolean shouldHandle = (boolean) objects[3];
                if (shouldHandle) {
                    try {
                        postAddDevices();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    String message = (String) objects[0];
                    getNavigator().handleErrorMessage(message);
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                AddDeviceToVpnPostApiResponse response = (AddDeviceToVpnPostApiResponse) objects[2];
                // The per-device outcomes decide between the success signal and the combined error
                // dialog.
                processVpnInfo(response.getVpnInfo());
            }
        };
    }

    private WebAPIStatusListener createRouterListListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                String error = (String) objects[0];
                // Passing true makes both dialog buttons go back, so a failed load closes the
                // screen once the user dismisses the error.
                getNavigator().handleErrorMessage(error, true);
            }

            @Override
            public void falseStatus(Object... objects) {
                boolean shouldHandle = (boolean) objects[3];
                if (shouldHandle) {
                    // A retry reloads the whole router list.
                    loadRouterList();
                } else {
                    String message = (String) objects[0];
                    getNavigator().handleErrorMessage(message, true);
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                RouterListModel response = (RouterListModel) objects[2];
                if (response != null) {
                    processRouterList(response.getNetworkDevices());
                }
            }
        };
    }

    MutableLiveData<Boolean> getSuccessLiveData() {
        return successLiveData;
    }

    int getMemberCount() {
        return memberCount;
    }

    int getFreeDeviceCount() {
        return freeDeviceCount;
    }

    MutableLiveData<List<RouterListModel.NetworkDevicesModel.DevicesModel>> getDevicesLiveData() {
        return devicesLiveData;
    }
}
