/*
 * Drives a firmware-management screen. It fetches device firmware state through DataManager, sorts
 * devices into up to four named groups ("upgrade", "up_to_date", "offline", "Status Unavailable")
 * and publishes them through LiveData. A request to upgrade one device or all devices marks the
 * upgrade group as in progress and starts a five-second polling loop. Each poll's status results
 * are merged into the current upgrade group until no device is still in progress. Every API result
 * goes through handleApiResponse to a WebAPIStatusListener callback, and a session-retry flag on a
 * false status re-issues the same call. The posted group list is shared working state: later
 * handlers read it back, change it in place and post it again.
 */
package com.android.netgeargenie.firmware;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.FwAllDeviceStatusAPIResponse;
import com.android.netgeargenie.data.model.api.FwAllDeviceUpgradeAPIResponse;
import com.android.netgeargenie.data.model.api.FwDeviceListAPIResponse;
import com.android.netgeargenie.data.model.api.FwSingleDeviceAPIResponse;
import com.android.netgeargenie.data.model.api.FwSingleDeviceUpgradeAPiResponse;
import com.android.netgeargenie.models.FirmwareListModel;
import com.android.netgeargenie.models.FirmwareMgtDeviceModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * View model whose navigator receives failure notifications; API work runs on background
 * schedulers and results are handled on the UI scheduler.
 */
public class FirmwareManagementViewModel extends BaseViewModelNew<FirmwareNavigator> {

    /**
     * Group list the screen observes. Upgrade, polling and move handlers also read it back through
     * getValue, change it in place and re-post it, so those handlers do nothing useful until a
     * list has been posted.
     */
    private final MutableLiveData<List<FirmwareListModel>> firmwareDeviceList;
    private final String logTag = FirmwareManagementViewModel.class.getSimpleName();
    /**
     * Handle of the interval subscription; null means no polling is running, which
     * startFwStatusPolling checks so at most one loop exists at a time.
     */
    private Disposable mPollingDisposable;
    /**
     * Device passed to the latest callFwUpgradeAPI call. addUpgradingDevice and
     * handleSingleUpgradeFailure read it when the response arrives, so a second upgrade call
     * before the first response returns changes the device those handlers act on.
     */
    private FirmwareMgtDeviceModel upgradingDevice;
    /**
     * Latest auto-upgrade flag from a list or single-device response; it stays "0" until such a
     * response sets it, and is read through getIsAutoUpgrade.
     */
    private String isAutoUpgrade="0";

    public FirmwareManagementViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
        firmwareDeviceList = new MutableLiveData<>();
    }

    /**
     * Call Device List API for Getting Firmware list
     */
    public void callGetFirmwareList() {

        // The request runs on a new thread and the result is observed on the UI scheduler, so
        // listener callbacks and navigator calls happen on the main thread. Adding the
        // subscription to the composite disposable ties it to the base view model's disposal.
        getCompositeDisposable().add(getDataManager().getFwDeviceList(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onDeviceListResult));
    }


    private void onDeviceListResult(FwDeviceListAPIResponse fwDeviceListAPIResponse, Throwable throwable) throws Exception {
        // Passes a null response model when the whole response is null, so handleApiResponse can
        // still pick the failure path together with the throwable.
        handleApiResponse(fwDeviceListAPIResponse, fwDeviceListAPIResponse != null ? fwDeviceListAPIResponse.getResponse() : null, throwable, deviceListListener());

    }

    /**
     * Handled the success and failure response for device list API
     *
     * @return API listener.
     */

    private WebAPIStatusListener deviceListListener() {

        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                getNavigator().failureFirmwareApi();
            }

            @Override
            public void falseStatus(Object... objects) {
                // Listener arguments follow one layout in every callback here: index 2 holds the
                // typed response and index 3 holds the session-retry flag.
                boolean isSessionRetryCount = (boolean) objects[3];

                if (isSessionRetryCount) {
                    // Re-issues the same list request; no groups are posted for this response.
                    callGetFirmwareList();
                } else {
                    FwDeviceListAPIResponse fwDeviceListAPIResponse = (FwDeviceListAPIResponse) objects[2];
                    // The auto-upgrade flag is recorded even on a false status, so
                    // getIsAutoUpgrade reflects the last response received.
                    isAutoUpgrade = fwDeviceListAPIResponse.getIsAutoUpgrade();
                    showFirmwareApiFailure(fwDeviceListAPIResponse.getResponse());
                }
            }

            @Override
            public void trueStatus(Object... objects) {

                FwDeviceListAPIResponse fwDeviceListAPIResponse = (FwDeviceListAPIResponse) objects[2];
                isAutoUpgrade = fwDeviceListAPIResponse.getIsAutoUpgrade();
                handleDeviceListResponse(fwDeviceListAPIResponse);

            }
        };
    }

    /**
     * Maps the response model to a user message; without a model the navigator gets its
     * no-argument failure instead.
     */
    private void showFirmwareApiFailure(ResponseModel responseModel) {
        if (responseModel != null) {
            getNavigator().failureFirmwareApi(MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), responseModel));
        } else {
            getNavigator().failureFirmwareApi();
        }
    }

    /**
     * Builds one group per category; a null category list yields no group, while an empty list
     * still yields an empty group. Building the upgrade group also rewrites each device's status
     * fields and starts polling if any device is mid-upgrade.
     */
    private void handleDeviceListResponse(FwDeviceListAPIResponse response) {

        FirmwareListModel upgradeList = createUpgradeGroupFromDevices(response.getNeedFirmwareUpgrade());
        FirmwareListModel upToDateGroup = createDeviceGroup(response.getUptoDateDevices(), "up_to_date");
        FirmwareListModel offlineGroup = createDeviceGroup(response.getOfflineDevices(), "offline");
        FirmwareListModel statusUnavailableGroup = createDeviceGroup(response.getStatusUnavailable(), "Status Unavailable");

        List<FirmwareListModel> groupList = new ArrayList<>();

        if (upgradeList != null) {
            // Only the upgrade group carries the auto-upgrade flag, since the other groups have no
            // upgrade action.
            upgradeList.setIsAutoUpgrade(response.getIsAutoUpgrade());
            groupList.add(upgradeList);
        }

        if (upToDateGroup != null) {
            groupList.add(upToDateGroup);
        }

        if (offlineGroup != null) {
            groupList.add(offlineGroup);
        }

        if (statusUnavailableGroup != null) {
            groupList.add(statusUnavailableGroup);
        }

        // Insertion order here does not matter; postFirmwareList reorders groups into its fixed
        // order.
        postFirmwareList(groupList);
    }


    /**
     * Return the Firmware Management Device List
     *
     * @return LiveData-List of devices with status.
     */
    public MutableLiveData<List<FirmwareListModel>> observeFirmwareDeviceList() {
        // Returns the mutable holder itself, so observers see every value posted by
        // postFirmwareList.
        return firmwareDeviceList;
    }

    /**
     * Call the API to upgrade either a single device or all the devices with available Firmware Version
     */
    public void callFwUpgradeAPI(boolean isSingleDevice, FirmwareMgtDeviceModel deviceModel) {
        // Stored before the request so the response handlers know which device to move or mark; it
        // is also stored on the all-devices path, where the handlers here never read it.
        upgradingDevice = deviceModel;
        try {
            if (isSingleDevice) {
                // The single-device path needs a non-null deviceModel to read its serial number.
                upgradeSingleDevice(deviceModel.getSerialNo());
            } else {
                upgradeAllDevices();

            }

        } catch (JSONException e) {
            // A JSONException while the request is being built is logged and reported as a generic
            // failure.
            NetgearUtils.showErrorLog(logTag, " JSON_FirmwareConstants Exception : " + e.getMessage());
            getNavigator().failureFirmwareApi();
        }
    }

    /**
     * Wraps one device in a one-item upgrade group. isDeviceUpgrading also applies the device's
     * status text and progress, and may start polling through createUpgradeGroupModel.
     */
    private FirmwareListModel createSingleDeviceUpgradeGroup(FirmwareMgtDeviceModel deviceModel) {
        if (deviceModel != null) {

            List<FirmwareMgtDeviceModel> deviceList = new ArrayList<>();
            deviceList.add(deviceModel);

            return createUpgradeGroupModel(isDeviceUpgrading(deviceModel), deviceList);
        }
        return null;
    }

    private FirmwareListModel createUpgradeGroup(List<FirmwareMgtDeviceModel> deviceList) {
        return createUpgradeGroupFromDevices(deviceList);
    }

    /**
     * Returns null only for a null list. Every non-null device is passed to isDeviceUpgrading
     * because the null check comes first in the condition and the loop never breaks, so each
     * device gets its status text and percent even after one upgrading device has been found.
     */
    private FirmwareListModel createUpgradeGroupFromDevices(List<FirmwareMgtDeviceModel> deviceList) {

        if (deviceList != null) {

            boolean isUpgrade = false;

            for (int i = 0; i < deviceList.size(); i++) {
                FirmwareMgtDeviceModel deviceModel = deviceList.get(i);

                if (deviceModel != null && this.isDeviceUpgrading(deviceModel)) {
                    isUpgrade = true;
                }
            }

            // An empty list still produces an upgrade group, with upgrade-in-progress false.
            return createUpgradeGroupModel(isUpgrade, deviceList);
        }
        return null;
    }

    /**
     * call API to get the status of all devices.
     */
    private void fetchAllDeviceStatus() {
        // Status request used by each polling tick; its result is observed on the UI scheduler
        // even though the tick arrives on an io thread.
        getCompositeDisposable().add(getDataManager().getFwUpgradeStatusOfAllDevices(getDataManager())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onFwStatusResult));
    }


    /**
     * Result of status of devices result.
     *
     * @param fwAllDeviceStatusAPIResponse - response
     * @param throwable                    - call back error
     */

    private void onFwStatusResult(FwAllDeviceStatusAPIResponse fwAllDeviceStatusAPIResponse, Throwable throwable) throws
            Exception {
        // Same null-safe pattern as the other result handlers, routed to the polling status
        // listener.
        handleApiResponse(fwAllDeviceStatusAPIResponse, fwAllDeviceStatusAPIResponse != null ? fwAllDeviceStatusAPIResponse.getResponse() : null, throwable, fwStatusListener());

    }


    /**
     * Handled the success and failure response for fw status API
     *
     * @return API listener.
     */

    private WebAPIStatusListener fwStatusListener() {

        // A failed status call posts nothing and shows nothing; the interval keeps running, so the
        // next tick sends the request again.
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {

            }

            @Override
            public void falseStatus(Object... objects) {
                boolean isSessionRetryCount = (boolean) objects[3];

                // Only a session-retry false status triggers an immediate re-request; any other
                // false status is left for the next tick.
                if (isSessionRetryCount) {
                    fetchAllDeviceStatus();
                }
            }

            @Override
            public void trueStatus(Object... objects) {

                FwAllDeviceStatusAPIResponse fwAllDeviceStatusAPIResponse = (FwAllDeviceStatusAPIResponse) objects[2];

                // The device status list is merged into the upgrade group already on screen; it
                // does not build a new list from scratch.
                onDeviceStatusUpdate(fwAllDeviceStatusAPIResponse.getDeviceStatusInfo());

            }
        };
    }


    /**
     * Updates are applied only when a group list exists and contains an upgrade group. Otherwise
     * the poll result is dropped and polling keeps running.
     */
    private void onDeviceStatusUpdate(List<FirmwareMgtDeviceModel> serialStatusList) {

        if (serialStatusList != null && firmwareDeviceList.getValue() != null) {

            List<FirmwareListModel> firmwareList = firmwareDeviceList.getValue();

            FirmwareListModel upgradeList = new FirmwareListModel("upgrade");
            if (firmwareList.contains(upgradeList)) {
                // Uses the group object held in the current list, so the merge below changes the
                // same device objects the screen shows.
                upgradeList = firmwareList.get(firmwareList.indexOf(upgradeList));

                List<FirmwareMgtDeviceModel> deviceStatusList = mergeDeviceStatus(upgradeList.getmDeviceList(), serialStatusList);
                // Rebuilding the group recomputes each device's status text, percent and
                // in-progress flag from the merged raw values. startFwStatusPolling does nothing
                // here while a loop is already running.
                FirmwareListModel newUpgradeList = createUpgradeGroupFromDevices(deviceStatusList);
                checkPollingProgress(newUpgradeList);
            }
        }
    }

    /**
     * Finds devices through contains/indexOf equality and copies only retry count, health and
     * status. Devices missing from the status response keep their old values, and status entries
     * with no match are ignored. The same list is returned after being changed in place.
     */
    private List<FirmwareMgtDeviceModel> mergeDeviceStatus(List<FirmwareMgtDeviceModel> deviceList, List<FirmwareMgtDeviceModel> serialStatusList) {

        if (deviceList != null) {

            for (int i = 0; i < serialStatusList.size(); i++) {

                if (deviceList.contains(serialStatusList.get(i))) {
                    FirmwareMgtDeviceModel deviceModel = deviceList.get(deviceList.indexOf(serialStatusList.get(i)));
                    deviceModel.setRetryCount(serialStatusList.get(i).getRetryCount());
                    deviceModel.setHealth(serialStatusList.get(i).getHealth());
                    deviceModel.setStatus(serialStatusList.get(i).getStatus());
                }
            }
        }
        return deviceList;
    }


    /**
     * Counts devices still upgrading and stops polling once none remain. Example: three devices,
     * one "rebooting", one "Upgrade failed." and one downloading gives 3 - 2 = 1, so polling
     * continues. If the last one later reports "rebooting", the count reaches 0 and polling stops.
     */
    private void checkPollingProgress(FirmwareListModel upgradeList) {

        List<FirmwareMgtDeviceModel> rebootList = new ArrayList<>();

        if (upgradeList == null || upgradeList.getmDeviceList() == null) {
            return;
        }

        List<FirmwareMgtDeviceModel> deviceList = upgradeList.getmDeviceList();

        int devicesInProgress = deviceList.size();

        for (int i = 0; i < deviceList.size(); i++) {

            // One combined condition, so a device matching several checks is still subtracted only
            // once.
            if (deviceList.get(i).getStrUpgradeStatus().equalsIgnoreCase("rebooting")
                    || deviceList.get(i).getStrUpgradeStatus().equalsIgnoreCase(
                    "Upgrade failed.")
                    || !deviceList.get(i).isInProgress()) {
                devicesInProgress--;
            }

            // Rebooting devices are taken out of progress and collected so they can be moved to
            // the offline group.
            if (deviceList.get(i).getStrUpgradeStatus().equalsIgnoreCase(
                    "rebooting")) {
                deviceList.get(i).setInProgress(false);
                rebootList.add(deviceList.get(i));
            }
        }

        // Runs before the stop check so the final tick's moves are still posted.
        moveRebootingToOffline(upgradeList, rebootList);

        NetgearUtils.showLog(logTag, " Devices is in progress : " + devicesInProgress);

        // A count at or below zero also covers an upgrade group with no devices, where the count
        // starts at zero.
        if (devicesInProgress <= 0) {
            NetgearUtils.showErrorLog(logTag, " ************ Stop Polling **************");
            stopFwStatusPolling();
        }

    }

    /**
     * isUpgradeGrpRemoved becomes true only when removing rebooting devices empties the upgrade
     * group; an upgrade group that was already empty stays in the list.
     */
    private void moveRebootingToOffline(FirmwareListModel upgradeList, List<FirmwareMgtDeviceModel> rebootList) {
        boolean isUpgradeGrpRemoved = false;
        if (!rebootList.isEmpty()) {
            List<FirmwareMgtDeviceModel> deviceModelList = upgradeList.getmDeviceList();
            deviceModelList.removeAll(rebootList);
            isUpgradeGrpRemoved = deviceModelList.isEmpty();
        }

        // Without a posted list there is nothing to merge into, so the moved devices are not
        // published.
        if (firmwareDeviceList.getValue() == null) {
            return;
        }

        // Applies the rebuilt upgrade group to the current list, removing it when emptied.
        List<FirmwareListModel> deviceList = updateUpgradeGroup(upgradeList, firmwareDeviceList.getValue(), isUpgradeGrpRemoved);

        if (!rebootList.isEmpty()) {
            FirmwareListModel offlineGroup = new FirmwareListModel("offline");
            // Rebooting devices are appended to an existing offline group's list, or become the
            // list of a new offline group.
            if (deviceList.contains(offlineGroup)) {
                deviceList.get(deviceList.indexOf(offlineGroup)).getmDeviceList().addAll(rebootList);
            } else {
                offlineGroup.setmDeviceList(rebootList);
                deviceList.add(offlineGroup);
            }
        }

        // Posting reorders the groups, so adding the offline group at the end does not affect
        // display order.
        postFirmwareList(deviceList);
    }

    /**
     * Copies the upgrade flag and device list onto the existing upgrade entry instead of replacing
     * the entry. A group missing from the list is added unless it would be empty. Returns the same
     * list it was given.
     */
    private List<FirmwareListModel> updateUpgradeGroup(FirmwareListModel upgradeListModel, List<FirmwareListModel> deviceList, boolean isUpgradeGrpRemoved) {

        if (deviceList.contains(upgradeListModel)) {
            if (isUpgradeGrpRemoved) {
                deviceList.remove(upgradeListModel);
            } else {
                int index = deviceList.indexOf(upgradeListModel);
                deviceList.get(index).setFwUpgradeInProgress(upgradeListModel.isFwUpgradeInProgress());
                deviceList.get(index).setmDeviceList(upgradeListModel.getmDeviceList());
            }
        } else if (!isUpgradeGrpRemoved) {
            deviceList.add(upgradeListModel);
        }
        return deviceList;
    }

    /**
     * @return interval observable that drives the polling
     */
    private Observable<Long> getPollingObservable() {

        // First tick after 5 seconds, then one every 5 seconds until disposed.
        return Observable.interval(5, 5, TimeUnit.SECONDS);
    }


    /**
     * Fetches one device's firmware info; the serial number is captured so a session retry can
     * repeat the same request.
     */
    public void callFetFirmwareInfoForSingleDevice(String serialNumber) {
        getCompositeDisposable().add(getDataManager().getFwInfoForParticularDevice(getDataManager(), serialNumber)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onSingleDeviceInfoResult(serialNumber, response, throwable)));

    }

    private void onSingleDeviceInfoResult(String serialNumber, FwSingleDeviceAPIResponse fwDeviceListAPIResponse, Throwable throwable) throws Exception {
        // Passes the serial number on so the listener can re-issue this request.
        handleApiResponse(fwDeviceListAPIResponse, fwDeviceListAPIResponse != null ? fwDeviceListAPIResponse.getResponse() : null, throwable, singleDeviceInfoListener(serialNumber));
    }

    /**
     * Handled the success and failure response for  single device info
     *
     * @return API listener.
     */

    private WebAPIStatusListener singleDeviceInfoListener(String serialNumber) {

        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                getNavigator().failureFirmwareApi();
            }

            @Override
            public void falseStatus(Object... objects) {
                boolean isSessionRetryCount = (boolean) objects[3];

                if (isSessionRetryCount) {
                    // Re-requests the same device. A non-retry false status shows the mapped error
                    // instead.
                    callFetFirmwareInfoForSingleDevice(serialNumber);
                } else {
                    FwSingleDeviceAPIResponse fwDeviceListAPIResponse = (FwSingleDeviceAPIResponse) objects[2];
                    showFirmwareApiFailure(fwDeviceListAPIResponse.getResponse());
                }
            }


            @Override
            public void trueStatus(Object... objects) {

                FwSingleDeviceAPIResponse fwDeviceListAPIResponse = (FwSingleDeviceAPIResponse) objects[2];

                handleSingleDeviceInfoResponse(fwDeviceListAPIResponse);

            }
        };
    }

    /**
     * The response holds at most one device per category, and each becomes a one-device group. The
     * posted list replaces the whole current list, so groups for other devices are no longer
     * shown.
     */
    private void handleSingleDeviceInfoResponse(FwSingleDeviceAPIResponse response) {

        FirmwareMgtDeviceModel upgradeDevices = response.getNeedFirmwareUpgrade();
        FirmwareMgtDeviceModel uptodateDevices = response.getUptoDateDevices();
        FirmwareMgtDeviceModel offlineDevices = response.getOfflineDevices();
        FirmwareMgtDeviceModel statusUnavailableDevices = response.getStatusUnavailable();

        FirmwareListModel upgradeList = createSingleDeviceUpgradeGroup(upgradeDevices);
        FirmwareListModel upToDateGroup = createSingleDeviceGroup(uptodateDevices, "up_to_date");
        FirmwareListModel offlineGroup = createSingleDeviceGroup(offlineDevices, "offline");
        FirmwareListModel statusUnavailableDevice = createSingleDeviceGroup(statusUnavailableDevices, "Status Unavailable");

        List<FirmwareListModel> groupList = new ArrayList<>();

        if (upgradeList != null) {
            // Here the auto-upgrade flag is updated only when the device needs an upgrade, unlike
            // the list response, which always updates it.
            isAutoUpgrade = response.getIsAutoUpgrade();
            upgradeList.setIsAutoUpgrade(response.getIsAutoUpgrade());
            groupList.add(upgradeList);
        }

        if (upToDateGroup != null) {
            groupList.add(upToDateGroup);
        }

        if (offlineGroup != null) {
            groupList.add(offlineGroup);
        }

        if (statusUnavailableDevice != null) {
            groupList.add(statusUnavailableDevice);
        }

        postFirmwareList(groupList);

    }


    /**
     * Returns null for a null device, so callers skip that category.
     */
    private FirmwareListModel createSingleDeviceGroup(FirmwareMgtDeviceModel deviceModel, String status) {

        FirmwareListModel deviceGroup = null;

        if (deviceModel != null) {

            deviceGroup = new FirmwareListModel(status);
            List<FirmwareMgtDeviceModel> deviceList = new ArrayList<>();
            deviceList.add(deviceModel);
            deviceGroup.setmDeviceList(deviceList);

        }

        return deviceGroup;

    }


    /**
     * The given list becomes the group's list without being copied, so later in-place changes to
     * the group also change the response's list.
     */
    private FirmwareListModel createDeviceGroup(List<FirmwareMgtDeviceModel> deviceList, String status) {

        FirmwareListModel deviceGroup = null;

        if (deviceList != null) {

            deviceGroup = new FirmwareListModel(status);
            deviceGroup.setmDeviceList(deviceList);

        }

        return deviceGroup;

    }

    /**
     * Declared to throw JSONException, so listener callbacks that call it wrap the exception in a
     * RuntimeException.
     */
    private void upgradeSingleDevice(String serialNumber) throws JSONException {
        getCompositeDisposable().add(getDataManager().upgradeFwOnSingleDevice(getDataManager(), serialNumber)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onSingleDeviceUpgradeResult(serialNumber, response, throwable)));
    }

    private void onSingleDeviceUpgradeResult(String serialNumber, FwSingleDeviceUpgradeAPiResponse fwDeviceListAPIResponse, Throwable throwable) throws Exception {
        // The serial number is passed on so a session retry can repeat this upgrade.
        handleApiResponse(fwDeviceListAPIResponse, fwDeviceListAPIResponse != null ? fwDeviceListAPIResponse.getResponse() : null, throwable, singleDeviceUpgradeListener(serialNumber));
    }

    /**
     * Handled the success and failure response for  single device upgrade
     *
     * @return API listener.
     */

    private WebAPIStatusListener singleDeviceUpgradeListener(String serialNumber) {

        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                // The progress dialog is hidden on every path that ends the request. It stays
                // visible during a session retry.
                NetgearUtils.hideProgressDialog();
                getNavigator().failureFirmwareApi();
            }

            @Override
            public void falseStatus(Object... objects) {
                boolean isSessionRetryCount = (boolean) objects[3];

                if (isSessionRetryCount) {
                    try {
                        upgradeSingleDevice(serialNumber);
                    } catch (JSONException e) {
                        // Listener callbacks cannot throw checked exceptions, so the JSONException
                        // is wrapped in an unchecked one.
                        throw new RuntimeException(e);
                    }
                } else {
                    NetgearUtils.hideProgressDialog();
                    FwSingleDeviceUpgradeAPiResponse upgradeResponse = (FwSingleDeviceUpgradeAPiResponse) objects[2];
                    // A false status is not always an error: handleSingleUpgradeFailure sorts it
                    // by response code.
                    handleSingleUpgradeFailure(upgradeResponse.getResponse());
                }
            }


            @Override
            public void trueStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                // On success the stored upgrading device joins the upgrade group and polling
                // starts.
                markUpgradeInProgress();
            }
        };
    }

    /**
     * Upgrades every eligible device in one request; upgradingDevice is not used on this path.
     */
    private void upgradeAllDevices() throws JSONException {
        getCompositeDisposable().add(getDataManager().upgradeFwOnAllDevices(getDataManager())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onAllDeviceUpgradeResult));
    }

    private void onAllDeviceUpgradeResult(FwAllDeviceUpgradeAPIResponse fwDeviceListAPIResponse, Throwable throwable) throws Exception {
        handleApiResponse(fwDeviceListAPIResponse, fwDeviceListAPIResponse != null ? fwDeviceListAPIResponse.getResponse() : null, throwable, allDeviceUpgradeListener());
    }

    /**
     * Handled the success and failure response for all devices upgrade
     *
     * @return API listener.
     */

    private WebAPIStatusListener allDeviceUpgradeListener() {

        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                getNavigator().failureFirmwareApi();
            }

            @Override
            public void falseStatus(Object... objects) {
                boolean isSessionRetryCount = (boolean) objects[3];

                if (isSessionRetryCount) {
                    try {
                        upgradeAllDevices();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    NetgearUtils.hideProgressDialog();
                    FwAllDeviceUpgradeAPIResponse upgradeResponse = (FwAllDeviceUpgradeAPIResponse) objects[2];
                    // A non-retry false status is always shown as an error message; response codes
                    // are not sorted here.
                    String strErrorMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), upgradeResponse.getResponse());
                    getNavigator().failureFirmwareApi(strErrorMessage);
                }
            }


            @Override
            public void trueStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();

                FwAllDeviceUpgradeAPIResponse fwDeviceListAPIResponse = (FwAllDeviceUpgradeAPIResponse) objects[2];
                handleAllDeviceUpgradeResponse(fwDeviceListAPIResponse);
            }
        };
    }


    /**
     * Builds a new list: applied upgrades plus devices whose upgrade failed to start go in the
     * upgrade group, up-to-date devices only if there are any, and offline devices if present.
     * This response has no status-unavailable category, so that group disappears from the screen.
     */
    private void handleAllDeviceUpgradeResponse(FwAllDeviceUpgradeAPIResponse response) {

        List<FirmwareListModel> firmwareList = new ArrayList<>();

        List<FirmwareMgtDeviceModel> upgradeApplied = response.getUpgradeApplied();
        List<FirmwareMgtDeviceModel> uptoDateDevices = response.getUptoDateDevices();
        List<FirmwareMgtDeviceModel> offlineDevices = response.getOfflineDevices();
        List<FirmwareMgtDeviceModel> failedFirmwareList = response.getFwInitFailed();

        FirmwareListModel upgradeList = createUpgradeGroup(upgradeApplied);
        if (upgradeList != null) {
            if (failedFirmwareList != null) {
                // Init-failed devices are appended after the applied devices went through
                // isDeviceUpgrading, so their status text is not recomputed in this step. The
                // append also changes the list held by the response.
                upgradeList.getmDeviceList().addAll(failedFirmwareList);
            }
            firmwareList.add(upgradeList);
        } else if (failedFirmwareList != null) {
            // With only init-failed devices, the group is built without createUpgradeGroupModel,
            // so its upgrade flag is not set here and polling is not started.
            upgradeList = new FirmwareListModel("upgrade");
            upgradeList.setmDeviceList(failedFirmwareList);
            firmwareList.add(upgradeList);
        }

        if (uptoDateDevices != null && !uptoDateDevices.isEmpty()) {
            FirmwareListModel upToDateGroup = new FirmwareListModel("up_to_date");
            upToDateGroup.setmDeviceList(uptoDateDevices);
            firmwareList.add(upToDateGroup);
        }

        if (offlineDevices != null) {
            FirmwareListModel offlineGroup = new FirmwareListModel("offline");
            offlineGroup.setmDeviceList(offlineDevices);
            firmwareList.add(offlineGroup);
        }

        postFirmwareList(firmwareList);
    }

    /**
     * Sorts a false upgrade status by response-code string, compared case-insensitively. "1010" is
     * handled like a success; "8072" or "1009" move the device to up_to_date; "9001" moves it to
     * offline; any other code shows its mapped message. A missing model or empty code shows a
     * generic error string.
     */
    private void handleSingleUpgradeFailure(ResponseModel responseModel) {
        if (responseModel != null && !TextUtils.isEmpty(responseModel.getResponseCode())) {

            String responseCode = responseModel.getResponseCode();

            if ("1010".equalsIgnoreCase(responseCode)) {
                markUpgradeInProgress();
            } else if ("8072".equalsIgnoreCase(responseCode) || "1009".equalsIgnoreCase(responseCode)) {
                moveDeviceToGroup(upgradingDevice, "up_to_date");
            } else if ("9001".equalsIgnoreCase(responseCode)) {
                moveDeviceToGroup(upgradingDevice, "offline");
            } else {
                String strErrorMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), responseModel);
                getNavigator().failureFirmwareApi(strErrorMessage);
            }

        } else {
            getNavigator().failureFirmwareApi(getApplication().getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again));
        }
    }

    /**
     * The upgrade flag, the added device and the start of polling all happen only when the current
     * list has an upgrade group. The list is posted either way; postFirmwareList ignores null.
     */
    private void markUpgradeInProgress() {

        List<FirmwareListModel> deviceList = firmwareDeviceList.getValue();
        FirmwareListModel upgradeList = new FirmwareListModel("upgrade");
        if (deviceList != null && deviceList.contains(upgradeList)) {
            FirmwareListModel deviceListModel = deviceList.get(deviceList.indexOf(upgradeList));
            deviceListModel.setFwUpgradeInProgress(true);
            deviceListModel.setmDeviceList(addUpgradingDevice(deviceListModel.getmDeviceList()));
            startFwStatusPolling();
        }
        postFirmwareList(deviceList);
    }

    /**
     * Removes the device from the upgrade group by equality and drops that group once empty, then
     * adds the device to the target group. Nothing changes when no list has been posted.
     */
    private void moveDeviceToGroup(FirmwareMgtDeviceModel deviceModel, String newGroup) {
        List<FirmwareListModel> deviceList = firmwareDeviceList.getValue();

        if (deviceList != null) {
            FirmwareListModel upgradeList = new FirmwareListModel("upgrade");
            FirmwareListModel upgradeGroup = deviceList.contains(upgradeList) ? deviceList.get(deviceList.indexOf(upgradeList)) : null;

            if (upgradeGroup != null) {
                List<FirmwareMgtDeviceModel> deviceUpgradeList = upgradeGroup.getmDeviceList();
                if (deviceUpgradeList != null && deviceUpgradeList.contains(deviceModel)) {
                    deviceUpgradeList.remove(deviceModel);
                    if (deviceUpgradeList.isEmpty()) {
                        deviceList.remove(upgradeGroup);
                    }
                }
            }

            deviceList = addDeviceToGroup(deviceModel, newGroup, deviceList);
        }

        postFirmwareList(deviceList);
    }

    /**
     * Requires upgradingDevice to be non-null whenever the list is non-null. The device is marked
     * in progress with the initial status text, then replaces an equal entry or is appended, so it
     * is never listed twice.
     */
    private List<FirmwareMgtDeviceModel> addUpgradingDevice(List<FirmwareMgtDeviceModel> deviceList) {
        if (deviceList != null) {
            upgradingDevice.setInProgress(true);
            upgradingDevice.setStrUpgradeStatus("Initiating firmware upgrade...");
            if (deviceList.contains(upgradingDevice)) {
                deviceList.set(deviceList.indexOf(upgradingDevice), upgradingDevice);
            } else {
                deviceList.add(upgradingDevice);
            }
        }
        return deviceList;
    }

    /**
     * Adds the device to the named group, creating the group's list or the group itself when
     * missing, and returns the same outer list.
     */
    private List<FirmwareListModel> addDeviceToGroup(FirmwareMgtDeviceModel deviceModel, String newGroup, List<FirmwareListModel> deviceList) {

        FirmwareListModel newGroupDevice = new FirmwareListModel(newGroup);

        if (deviceList.contains(newGroupDevice)) {
            int index = deviceList.indexOf(newGroupDevice);

            if (deviceList.get(index).getmDeviceList() != null) {
                deviceList.get(index).getmDeviceList().add(deviceModel);
            } else {
                List<FirmwareMgtDeviceModel> newDeviceList = new ArrayList<>();
                newDeviceList.add(deviceModel);
                deviceList.get(index).setmDeviceList(newDeviceList);
            }
        } else {
            List<FirmwareMgtDeviceModel> newDeviceList = new ArrayList<>();
            newDeviceList.add(deviceModel);
            newGroupDevice.setmDeviceList(newDeviceList);
            deviceList.add(newGroupDevice);
        }

        return deviceList;
    }


    /**
     * Builds a new list in a fixed order (upgrade, up_to_date, offline, Status Unavailable),
     * dropping groups with any other name. The group objects themselves are shared, not copied.
     * postValue may be called from any thread, and when several posts land before the main thread
     * runs, observers receive only the last one.
     */
    private void postFirmwareList(List<FirmwareListModel> deviceList) {
        if (deviceList != null) {

            List<FirmwareListModel> postList = new ArrayList<>();


            FirmwareListModel upgradeDevices = new FirmwareListModel("upgrade");
            FirmwareListModel upToDate = new FirmwareListModel("up_to_date");
            FirmwareListModel offlineDevices = new FirmwareListModel("offline");
            FirmwareListModel statusUnavailable = new FirmwareListModel("Status Unavailable");

            if (deviceList.contains(upgradeDevices)) {
                postList.add(deviceList.get(deviceList.indexOf(upgradeDevices)));
            }

            if (deviceList.contains(upToDate)) {
                postList.add(deviceList.get(deviceList.indexOf(upToDate)));
            }

            if (deviceList.contains(offlineDevices)) {
                postList.add(deviceList.get(deviceList.indexOf(offlineDevices)));
            }

            if (deviceList.contains(statusUnavailable)) {
                postList.add(deviceList.get(deviceList.indexOf(statusUnavailable)));
            }

            firmwareDeviceList.postValue(postList);
        }
    }

    /**
     * A device counts as upgrading when its retry count or parsed status is non-zero, and it is
     * still in progress after applyUpgradeStatus. Example: if status parses to 250 with non-zero
     * health, the status is non-zero, the default branch sets "Downloading" at 50% in progress,
     * and the result is true.
     */
    private boolean isDeviceUpgrading(FirmwareMgtDeviceModel deviceModel) {

        boolean isUpgrading;

        int upgradeStatus = NetgearUtils.convertStringToInt(deviceModel.getStatus());
        isUpgrading = deviceModel.getRetryCount() != 0 || upgradeStatus != 0;

        // applyUpgradeStatus changes the given object and returns it, so this reassignment still
        // refers to the same device.
        deviceModel = applyUpgradeStatus(deviceModel);

        isUpgrading = isUpgrading && deviceModel.isInProgress();

        return isUpgrading;
    }

    private FirmwareMgtDeviceModel applyUpgradeStatus(FirmwareMgtDeviceModel deviceModel) {
        FirmwareMgtDeviceModel firmwareManagementModel = deviceModel;

        int healthStatus = NetgearUtils.convertStringToInt(firmwareManagementModel.getHealth());
        int upgradeStatus = NetgearUtils.convertStringToInt(firmwareManagementModel.getStatus());

        // Status 0 with non-zero health means not in progress at 0%. Status 0 with health 0 goes
        // to the default branch and becomes "rebooting".
        if (upgradeStatus == 0 && healthStatus != 0) {
            firmwareManagementModel.setRetrying(false);
            firmwareManagementModel.setInProgress(false);
            firmwareManagementModel.setPercent(0);
            firmwareManagementModel.setStrUpgradeStatus("initial_status_but_not_reboot");
        } else {
            switch (upgradeStatus) {
                case -2 -> {
                    firmwareManagementModel.setRetrying(false);
                    firmwareManagementModel.setInProgress(true);
                    firmwareManagementModel.setPercent(0);
                    firmwareManagementModel.setStrUpgradeStatus("Firmware upgrade is in queue");
                }
                case -1 -> {
                    firmwareManagementModel.setRetrying(false);
                    firmwareManagementModel.setInProgress(true);
                    firmwareManagementModel.setPercent(0);
                    firmwareManagementModel.setStrUpgradeStatus("Initiating firmware upgrade...");
                }
                case 7 -> {
                    firmwareManagementModel.setRetrying(false);
                    firmwareManagementModel.setInProgress(false);
                    firmwareManagementModel.setPercent(0);
                    firmwareManagementModel.setStrUpgradeStatus("Upgrade failed.");
                }
                case 1 -> {
                    firmwareManagementModel.setRetrying(false);
                    firmwareManagementModel.setPercent(100);
                    firmwareManagementModel.setInProgress(true);
                    firmwareManagementModel.setStrUpgradeStatus("upgraded_successfully");
                }
                // statuses that lead to a retry (or failure once retries are exhausted)
                case 2, 3, 4, 5, 6, 110 -> {
                    firmwareManagementModel.setPercent(0);
                    firmwareManagementModel = applyRetryState(firmwareManagementModel);
                }
                // Covers status 0 with health 0 and the 200–400 progress ranges;
                // applyProgressForStatus leaves other values unchanged.
                default -> firmwareManagementModel = applyProgressForStatus(firmwareManagementModel, healthStatus);
            }
        }

        return firmwareManagementModel;
    }

    private FirmwareMgtDeviceModel applyRetryState(FirmwareMgtDeviceModel firmwareManagementModel) {
        // Retry counts up to and including 3 keep the device in progress as "Retrying". At 4 or
        // more it becomes "Upgrade failed.", which checkPollingProgress counts as finished.
        if (firmwareManagementModel.getRetryCount() <= 3) {
            firmwareManagementModel.setRetrying(true);
            firmwareManagementModel.setInProgress(true);
            firmwareManagementModel.setStrUpgradeStatus("Retrying");
        } else {
            firmwareManagementModel.setRetrying(false);
            firmwareManagementModel.setInProgress(false);
            firmwareManagementModel.setStrUpgradeStatus("Upgrade failed.");
        }

        return firmwareManagementModel;
    }

    /**
     * Status is parsed again here. A value of exactly 300 matches the first range and shows
     * "Downloading" at 100%. Statuses outside 200–400, other than 0 with health 0, leave retrying,
     * progress, percent and text as they were.
     */
    private FirmwareMgtDeviceModel applyProgressForStatus(FirmwareMgtDeviceModel firmwareManagementModel, int healthStatus) {
        int upgradeStatus = NetgearUtils.convertStringToInt(firmwareManagementModel.getStatus());

        if ((upgradeStatus >= 200) && (upgradeStatus <= 300)) {
            firmwareManagementModel.setRetrying(false);
            firmwareManagementModel.setInProgress(true);
            firmwareManagementModel.setPercent(calculatePercent(200, upgradeStatus));
            firmwareManagementModel.setStrUpgradeStatus("Downloading");

        } else if ((upgradeStatus >= 300) && (upgradeStatus <= 400)) {
            firmwareManagementModel.setRetrying(false);
            firmwareManagementModel.setInProgress(true);
            firmwareManagementModel.setPercent(calculatePercent(300, upgradeStatus));
            firmwareManagementModel.setStrUpgradeStatus("upgrading");

        } else if ((upgradeStatus == 0) && (healthStatus == 0)) {
            firmwareManagementModel.setRetrying(false);
            firmwareManagementModel.setInProgress(true);
            firmwareManagementModel.setPercent(100);
            firmwareManagementModel.setStrUpgradeStatus("rebooting");
        }

        return firmwareManagementModel;
    }

    private int calculatePercent(int status, int upgradeStatus) {
        // The percent is the offset above the range base; for example, status 350 in the 300 range
        // gives 50. At or below the base it gives 0.
        return (upgradeStatus > status) ? upgradeStatus - status : 0;
    }

    /**
     * Whenever any device is upgrading, building this group also starts polling, so a plain list
     * or info response can begin the polling loop.
     */
    private FirmwareListModel createUpgradeGroupModel(boolean isUpgrading, List<FirmwareMgtDeviceModel> deviceList) {
        NetgearUtils.showLog(logTag, " Is All Devices stop updated in model:" + isUpgrading);
        FirmwareListModel firmwareManagementModel = new FirmwareListModel("upgrade");

        if (isUpgrading) {
            firmwareManagementModel.setFwUpgradeInProgress(true);
            startFwStatusPolling();
        } else {
            firmwareManagementModel.setFwUpgradeInProgress(false);
        }
        firmwareManagementModel.setmDeviceList(deviceList);

        return firmwareManagementModel;

    }

    /**
     * to start the polling using interval
     */
    private void startFwStatusPolling() {
        // The null check keeps a single loop. Ticks are observed on io, so onPollTick runs off the
        // main thread, and the status request it starts moves its result to the UI scheduler. This
        // subscription is not in the composite disposable and is released only through
        // stopFwStatusPolling.
        if (mPollingDisposable == null) {
            mPollingDisposable = getPollingObservable()
                    .observeOn(getSchedulerProvider().io())
                    .subscribeOn(getSchedulerProvider().io()).subscribe(this::onPollTick);

        }
    }

    @Override
    protected void onCleared() {
        // Polling is stopped before the base class clears its own subscriptions, because the
        // interval handle is held separately.
        stopFwStatusPolling();
        super.onCleared();
    }

    /**
     * stop polling of all device status.
     */
    public void stopFwStatusPolling() {
        // The reference is cleared after disposal so a later startFwStatusPolling creates a new
        // loop.
        if (mPollingDisposable != null && !mPollingDisposable.isDisposed()) {
            mPollingDisposable.dispose();
            mPollingDisposable = null;
        }
    }

    /**
     * Call the polling API to get the status update after particular time.
     *
     * @param aLong- signal to recall the API
     */
    private void onPollTick(Long aLong) throws Exception {
        // The tick value is unused; each tick just issues a new status request.
        fetchAllDeviceStatus();
    }

    public String getIsAutoUpgrade() {
        // Returns the flag from the most recent response that set it, or "0" before any did.
        return isAutoUpgrade;
    }
}
