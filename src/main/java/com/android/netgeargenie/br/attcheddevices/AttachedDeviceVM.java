/*
 * ViewModel that fetches the attached-device list for a command string and publishes it through
 * LiveData. It keeps the same list for local text filtering. A fetch runs on a new thread,
 * delivers on the UI scheduler, and hands the result to the base class's handleApiResponse with a
 * listener built for that command. The listener sorts the outcome three ways: success stores the
 * devices; a false status either fetches the same command again or reports a message mapped from
 * the response code; failure reports the navigator's default error.
 */
package com.android.netgeargenie.br.attcheddevices;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.BRAttachedDevicesResponse;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

public class AttachedDeviceVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Observed by the UI; updated only through postValue in updateDevices.
     */
    private MutableLiveData<List<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean>> attachedDevicesLiveData;
    /**
     * Last fetched list, starting empty so filterDevices works before any response arrives.
     */
    private List<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean> deviceList = new ArrayList<>();


    AttachedDeviceVM(Application app, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(app, dataManager, schedulerProvider);
        attachedDevicesLiveData = new MutableLiveData<>();
    }

    private void handleResponse(String cmd, BRAttachedDevicesResponse response, Throwable throwable) throws Exception {
        // A null response passes a null code along with the throwable, leaving the base class to
        // choose the branch.
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, createStatusListener(cmd));
    }

    /**
     * A null bean or null list is ignored, keeping the previous data. Otherwise LiveData and
     * deviceList receive the same list object.
     */
    private void updateDevices(BRAttachedDevicesResponse.DeviceInfoBean response) {
        if (response != null && response.getAttachedDevices() != null) {
            attachedDevicesLiveData.postValue(response.getAttachedDevices());
            deviceList = response.getAttachedDevices();
        }
    }

    /**
     * An empty filter returns the stored list object itself, not a copy. A null filter throws
     * NullPointerException. The filter must already be lowercase, because only the device fields
     * are lowercased: "aa:bb" matches MAC "AA:BB:01:02:03:04", but "AA" matches no field
     * containing letters.
     */
    List<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean> filterDevices(String filter) {
        if (!filter.isEmpty()) {
            List<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean> filteredDevices = new ArrayList<>();
            for (BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean device : deviceList) {
                // A device is kept if any of MAC, IP or name contains the filter; null fields are
                // skipped rather than failing.
                if ((device.getMacAddress() != null && device.getMacAddress().toLowerCase().contains(filter)) ||
                        (device.getIpAddress() != null && device.getIpAddress().toLowerCase().contains(filter)) ||
                        (device.getName() != null && device.getName().toLowerCase().contains(filter))) {
                    filteredDevices.add(device);
                }
            }
            return filteredDevices;
        } else {
            return deviceList;
        }

    }

    /**
     * The subscription is added to the composite disposable. The command is captured so that a
     * retry in falseStatus repeats the same request.
     */
    void fetchAttachedDevices(String cmd) {
        getCompositeDisposable().add(getDataManager().getBrAttachedDevices(getDataManager(), cmd)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> handleResponse(cmd, response, throwable)));
    }

    private WebAPIStatusListener createStatusListener(String cmd) {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... values) {
                // When the fourth value is true, the same command is fetched again. Otherwise the
                // third value is cast to the response and its code is mapped to a localized
                // message for the navigator.
                if ((boolean) values[3]) fetchAttachedDevices(cmd);
                else {
                    BRAttachedDevicesResponse response = (BRAttachedDevicesResponse) values[2];
                    String msg = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), response.getResponse());
                    getNavigator().handleErrorMessage(msg);
                }
            }


            @Override
            public void trueStatus(Object... values) {
                // The third value is cast to the response; its device info then goes through
                // updateDevices, which ignores a null bean or list.
                BRAttachedDevicesResponse response = (BRAttachedDevicesResponse) values[2];
                updateDevices(response.getDeviceInfo());
            }

            @Override
            public void failureStatus(Object... values) {
                // Called with no arguments, so the navigator supplies its own default message.
                getNavigator().handleErrorMessage();
            }
        };
    }

    /**
     * Exposes the mutable holder itself, so package code can observe it.
     */
    MutableLiveData<List<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean>> getDevicesLiveData() {
        return attachedDevicesLiveData;
    }
}
