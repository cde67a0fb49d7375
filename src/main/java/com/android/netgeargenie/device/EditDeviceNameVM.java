/*
 * Sends a rename request for discovered devices and reports the outcome through
 * EditDeviceNameNavigator. callEditDeviceNameApi builds the JSON body, runs the call on a new
 * thread and hands the result to handleEditNameResponse on the UI thread. There the base class's
 * handleApiResponse picks one of three listener callbacks. The success path splits the per-device
 * results with splitDeviceInfo and decides which name to report.
 */
package com.android.netgeargenie.device;

import android.app.Application;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.BrEditNameResponse;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditDeviceNameVM extends BaseViewModelNew<EditDeviceNameNavigator> {

    public EditDeviceNameVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }
    /**
     * deviceList is the same list that was sent in the request. It is kept so that a retry can
     * resend it and so that its first device can be matched against the result entries.
     */
    private void handleEditNameResponse(List<DiscoveredDeviceModel> deviceList, BrEditNameResponse response, Throwable throwable) throws Exception {
        // The response body is passed only when the response object exists, so an error arrives
        // with a null body alongside the throwable.
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... object) {
                if (response != null && response.getDeviceInfo() != null) {
                    Object[] objArray = splitDeviceInfo(response.getDeviceInfo());
                    ArrayList<GetDeviceListModel> mSuccessDeviceslist = (ArrayList<GetDeviceListModel>) objArray[0];
                    ArrayList<GetDeviceListModel> mInCompleteDeviceslist = (ArrayList<GetDeviceListModel>) objArray[1];
                    // The message text is built from both lists and is keyed on the id of the
                    // first requested device.
                    String message = NetgearUtils.handleSuccessRes(getApplication(), mSuccessDeviceslist, mInCompleteDeviceslist, deviceList.get(0).getDeviceId());
                    // The name stays empty unless the first requested device appears in the
                    // success list with a result code other than 9001. For example, a result {A:
                    // status true, code 0}, with A as the first device, reports A's requested
                    // name. A result {A: status false, code 9001} also lands in the success list
                    // but leaves the name empty.
                    String name = "";
                    if(mSuccessDeviceslist != null && !mSuccessDeviceslist.isEmpty()){
                        for (int i = 0; i < mSuccessDeviceslist.size(); i++) {
                            if (mSuccessDeviceslist.get(i).getDeviceId().equalsIgnoreCase(deviceList.get(0).getDeviceId()) &&
                                    !"9001".equalsIgnoreCase(mSuccessDeviceslist.get(i).getResultCode())) {
                                if (!deviceList.isEmpty()) {
                                    name = deviceList.get(0).getName();
                                }
                            }
                        }
                    }
                    getNavigator().onSuccessEditName(name, message);
                } else{
                    // A true status that carries no device info is treated as a failure, and the
                    // first callback argument is used as the message.
                    getNavigator().onFailEditName((String) object[0]);
                }
            }

            @Override
            public void falseStatus(Object... object) {
                // When the fourth callback argument is true, the same device list is sent again as
                // a new request. A JSONException from rebuilding the body is rethrown unchecked.
                if ((Boolean) object[3]) {
                    try {
                        callEditDeviceNameApi(deviceList);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    getNavigator().onFailEditName((String) object[0]);
                }
            }

            @Override
            public void failureStatus(Object... object) {
                getNavigator().onFailEditName((String) object[0]);
            }
        });
    }

    /**
     * Each result entry becomes a GetDeviceListModel. It goes into the first list if its status is
     * true or its result code is 9001 (case-insensitive), and into the second list otherwise. For
     * example, entries A(true,0), B(false,9001) and C(false,500) give [A, B] and [C]. Null input
     * returns null, which trueStatus avoids by checking the device info first.
     */
    Object[] splitDeviceInfo(List<BrEditNameResponse.DeviceInfoBean> mDeviceInfo) {
        if (mDeviceInfo != null) {
            ArrayList<GetDeviceListModel> mSuccessDeviceslist = new ArrayList<>();
            ArrayList<GetDeviceListModel> mInCompleteDeviceslist = new ArrayList<>();
            for (int i = 0; i < mDeviceInfo.size(); i++) {
                GetDeviceListModel getDeviceListModel = new GetDeviceListModel();
                String errCode = mDeviceInfo.get(i).getResultCode();
                getDeviceListModel.setResultCode(errCode);
                getDeviceListModel.setMessage(mDeviceInfo.get(i).getMessage());
                getDeviceListModel.setStatus(mDeviceInfo.get(i).isStatus());
                getDeviceListModel.setDeviceId(mDeviceInfo.get(i).getDeviceId());
                getDeviceListModel.setDeviceSerial(mDeviceInfo.get(i).getSerialNo());

                if (mDeviceInfo.get(i).isStatus()) {
                    mSuccessDeviceslist.add(getDeviceListModel);
                } else if (!mDeviceInfo.get(i).isStatus() && errCode != null && errCode.equalsIgnoreCase("9001")) {
                    mSuccessDeviceslist.add(getDeviceListModel);
                } else{
                    mInCompleteDeviceslist.add(getDeviceListModel);
                }
            }

            return new Object[]{mSuccessDeviceslist, mInCompleteDeviceslist};
        }

        return null;
    }

    public void callEditDeviceNameApi(List<DiscoveredDeviceModel> deviceList) throws JSONException {
        // The request body comes from the full device list. A JSONException while building it
        // reaches the caller before any call starts.
        JSONObject jsonObject = APIRequestUtils.getEditSatNameRequest(deviceList);
        // The subscription is added to the base class's composite disposable. Both the response
        // and the error go to handleEditNameResponse, which may call this method again to retry.
        getCompositeDisposable().add(getDataManager().editDeviceName(jsonObject,getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> handleEditNameResponse(deviceList, response, throwable)));
    }
}
