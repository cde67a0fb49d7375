/*
 * View model that makes three server calls: renaming devices, testing a VPN server and rebooting a
 * device. Every call runs on a new thread, delivers on the UI thread and is added to the base
 * class's composite disposable. Rename and VPN results go through the base handleApiResponse with
 * a WebAPIStatusListener: a false status whose object[3] flag is true repeats the same call, and
 * other outcomes go to the navigator. Rename success is instead posted to mutableEditNameResponse.
 * Reboot results skip that path and are checked by handleRebootResponse directly.
 */
package com.android.netgeargenie.pr;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.br.BrInfoNavigator;
import com.android.netgeargenie.br.testvpnconnection.TestVpnConnectionModel;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.BrEditNameRequest;
import com.android.netgeargenie.data.model.api.BrEditNameResponse;
import com.android.netgeargenie.data.model.api.BrRebootRequest;
import com.android.netgeargenie.data.model.api.BrRebootResponse;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PrInfoAndBrInfoVM extends BaseViewModelNew<BrInfoNavigator> {
    private final String className = PrInfoAndBrInfoVM.class.getSimpleName();
    /**
     * Holds either a two-element array {successList, failedList} from splitDeviceInfo or null when
     * the response had no device info.
     */
    private final MutableLiveData<Object[]> mutableEditNameResponse = new MutableLiveData<>();

    /**
     * Package-private; instances come from PrInfoAndBrInfoModule_ProvidePrInfoAndBrInfoVMFactory.
     */
    PrInfoAndBrInfoVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    private void handleRebootResponse(BrRebootResponse response, String deviceId, String serialNumber) {
        String responseCode;
        String responseMsg;
        if (response != null && response.getResponse() != null) {
            // When the check passes, the message is still passed to showFailureResponse together
            // with Boolean.FALSE; when it fails, the reboot request is sent again with the same
            // ids.
            if (isApiResponseValid(response.getResponse())) {
                responseCode = response.getResponse().getResponseCode();
                responseMsg = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), response.getResponse());
                // Only the response code 1020 swaps the mapped message for the
                // device_reboot_message string; the check is case-insensitive and skips empty
                // codes.
                if (!TextUtils.isEmpty(responseCode) && responseCode.equalsIgnoreCase("1020")) {
                    responseMsg = getApplication().getApplicationContext().getResources().getString(R.string.device_reboot_message);
                }
                getNavigator().showFailureResponse(responseMsg, Boolean.FALSE);
            } else {
                try {
                    callRebootApi(deviceId, serialNumber);
                } catch (Exception exception) {
                    NetgearUtils.showLog("", exception.getMessage());
                }
            }
        } else {
            // A null response or null inner response produces the argument-less failure callback.
            getNavigator().showFailureResponse();
        }
    }

    private void handleEditNameResponse(List deviceList, BrEditNameResponse editNameResponse, Throwable throwable) throws Exception {
        // A null response passes null for the inner response as well, so handleApiResponse
        // receives only the throwable.
        handleApiResponse(editNameResponse, editNameResponse != null ? editNameResponse.getResponse() : null, throwable, createEditNameListener(deviceList));
    }

    private void handleTestVpnResponse(String groupName, String groupNumber, TestVpnConnectionModel testVpnConnectionModel, Throwable throwable) throws Exception {
        handleApiResponse(testVpnConnectionModel, testVpnConnectionModel != null ? testVpnConnectionModel.getResponse() : null, throwable, createTestVpnListener(groupName, groupNumber));
    }

    private void handleRebootSuccess(String deviceId, String serialNumber, BrRebootResponse response) throws Exception {
        handleRebootResponse(response, deviceId, serialNumber);
        NetgearUtils.showLog(className, "success of Reboot API");
    }

    public void callEditDeviceNameApi(List<DiscoveredDeviceModel> addedDeviceList) throws JSONException {
        BrEditNameRequest brEditNameRequest = APIRequestUtils.getBrEditNameRequest(addedDeviceList);
        // The two-argument subscriber receives either a response or an error and sends both to the
        // same handler, which passes them on to handleApiResponse.
        getCompositeDisposable().add(getDataManager().getBrEditName(brEditNameRequest, getDataManager()).subscribeOn(getSchedulerProvider().newThread()).observeOn(getSchedulerProvider().ui()).subscribe((editNameResponse, error) -> handleEditNameResponse(addedDeviceList, editNameResponse, error)));
    }

    public void callGetTestVpnServerApi(String serverIpAddress, String serverGroupNumber) {
        getCompositeDisposable().add(getDataManager().getTestVpnServer(getDataManager(), serverIpAddress, serverGroupNumber).subscribeOn(getSchedulerProvider().newThread()).observeOn(getSchedulerProvider().ui()).subscribe((testVpnConnectionModel, error) -> handleTestVpnResponse(serverIpAddress, serverGroupNumber, testVpnConnectionModel, error)));
    }

    public void callRebootApi(String deviceId, String serialNumber) throws JSONException {
        BrRebootRequest brRebootRequest = APIRequestUtils.getBrRebootRequest();
        // Unlike the other two calls, success and error use separate consumers; errors end in
        // handleRebootError.
        getCompositeDisposable().add(getDataManager().setDeviceReboot(getDataManager(), deviceId, brRebootRequest, serialNumber).subscribeOn(getSchedulerProvider().newThread()).observeOn(getSchedulerProvider().ui()).subscribe(response -> handleRebootSuccess(deviceId, serialNumber, response), error -> handleRebootError(error)));
    }

    /**
     * Example: entries (status true, code 0), (status false, code 9001) and (status false, code
     * 500) give a success list of 2 and a failed list of 1; a null input returns null instead of
     * empty lists.
     */
    Object[] splitDeviceInfo(List<BrEditNameResponse.DeviceInfoBean> deviceInfo) {
        if (deviceInfo != null) {
            List<GetDeviceListModel> successList = new ArrayList<>();
            List<GetDeviceListModel> failedList = new ArrayList<>();
            for (int i = 0; i < deviceInfo.size(); i++) {
                GetDeviceListModel deviceListModel = new GetDeviceListModel();

                String responseCode = deviceInfo.get(i).getResultCode();

                deviceListModel.setResultCode(responseCode);
                deviceListModel.setMessage(deviceInfo.get(i).getMessage());
                deviceListModel.setStatus(deviceInfo.get(i).isStatus());
                deviceListModel.setDeviceId(deviceInfo.get(i).getDeviceId());
                deviceListModel.setDeviceSerial(deviceInfo.get(i).getSerialNo());
                if (deviceInfo.get(i).isStatus()) {
                    successList.add(deviceListModel);
                } else if (!deviceInfo.get(i).isStatus() && "9001".equalsIgnoreCase(responseCode)) {
                    successList.add(deviceListModel);
                } else {
                    failedList.add(deviceListModel);
                }
            }
            return new Object[]{successList, failedList};
        } else {
            return null;
        }
    }

    private WebAPIStatusListener createEditNameListener(List<DiscoveredDeviceModel> deviceList) {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... object) {
                if (object != null) {
                    // object[3] is a Boolean retry flag; when it is true the same device list is
                    // sent again, and a JSONException while building the request is rethrown
                    // unchecked.
                    if ((Boolean) object[3]) {
                        try {
                            callEditDeviceNameApi(deviceList);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        String responseCode = (String) object[1];
                        // Response code 25013 shows the firmware_not_supported_update_required
                        // string; every other code uses the argument-less failure.
                        if ("25013".equals(responseCode)) {
                            String failureMsg = getApplication().getResources().getString(R.string.firmware_not_supported_update_required);
                            getNavigator().showFailureResponse(failureMsg);
                        } else {
                            getNavigator().showFailureResponse();
                        }
                    }
                }
            }

            @Override
            public void trueStatus(Object... object) {
                BrEditNameResponse editNameResponse;
                // object[2] carries the parsed response; postValue hands the split lists to
                // observers on the main thread.
                editNameResponse = (BrEditNameResponse) object[2];
                Object[] multipleList = splitDeviceInfo(editNameResponse.getDeviceInfo());
                mutableEditNameResponse.postValue(multipleList);
            }

            @Override
            public void failureStatus(Object... object) {
                getNavigator().showFailureResponse();
            }
        };
    }

    private WebAPIStatusListener createTestVpnListener(String groupName, String groupNumber) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... object) {
                // Only object[0] is used, cast to the message string.
                String failureMsg = (String) object[0];
                getNavigator().showFailureResponse(failureMsg);
            }

            @Override
            public void falseStatus(Object... object) {
                // A true retry flag repeats the VPN test with the same two arguments.
                if ((Boolean) object[3]) {
                    callGetTestVpnServerApi(groupName, groupNumber);
                } else {
                    String msg = (String) object[0];
                    getNavigator().showFailureResponse(msg);
                }
            }

            @Override
            public void trueStatus(Object... object) {
                if (object != null) {
                    TestVpnConnectionModel connectionModel = (TestVpnConnectionModel) object[2];
                    if (connectionModel != null && connectionModel.getVpnGroupInfo() != null) {
                        // Only the response code from the VPN group info reaches the navigator; a
                        // missing model or group info produces no callback.
                        getNavigator().onSuccessResponse(connectionModel.getVpnGroupInfo().getResponseCode());
                    }
                }
            }
        };
    }

    private void handleRebootError(Throwable error) throws Exception {
        // Any reboot error yields the argument-less failure, and the throwable is dropped.
        getNavigator().showFailureResponse();
    }

    public MutableLiveData<Object[]> getMutableEditNameResponse() {
        return mutableEditNameResponse;
    }
}
