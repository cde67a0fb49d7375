/*
 * Runs two RMA network calls: one fetches the network's devices with their backup counts, the
 * other sends a restore-backup or replace-device request. Each call runs on a new thread, is
 * observed on the UI thread and is added to the composite disposable. Its result goes through
 * handleApiResponse to a WebAPIStatusListener built for that call. List results are posted to a
 * LiveData the screen observes, while errors and restore success go to the navigator the screen
 * sets. A false status flagged as a session error repeats the same call with the same arguments.
 */
package com.android.netgeargenie.rmadevices;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.RMAConfigBackupNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RMAViewModel extends BaseViewModelNew<RMAConfigBackupNavigator> {

    private final String className = RMAViewModel.class.getSimpleName();
    /**
     * Holds the last device list posted by trueStatus. The screen both observes it and reads
     * getValue when Next is pressed.
     */
    private MutableLiveData<RMADeviceModel> rmaDeviceModel = new MutableLiveData<>();

    public RMAViewModel(Application app, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(app, dataManager, schedulerProvider);
    }

    public void callGetDeviceListWithBackupAPI(String serialNo) {
        // The network id is read from the session at call time, so a retry after a session error
        // uses whatever id is stored then.
        String networkID = SessionManager.getInstance(getApplication()).getNetworkID();
        getCompositeDisposable().add(getDataManager().getDeviceListWithBackupCount(networkID, serialNo, getDataManager())
                .subscribeOn(getSchedulerProvider().newThread()).observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onDeviceListResponse(serialNo, response, throwable)));
    }

    /**
     * Calls the API to replace a device or restore a backup
     */
    public void callRMARestoreReplaceDeviceBackup(String backupId, String oldSerialNo, String serialNo, boolean isReplaceDevice) {
        // Replace requests use the two serial numbers. Restore requests use backupId, with
        // oldSerialNo sent as serialNo.
        JSONObject jsonObject = isReplaceDevice ? buildReplaceDeviceRequest(oldSerialNo, serialNo)
                : buildRestoreBackupRequest(backupId, oldSerialNo);
        getCompositeDisposable().add(getDataManager().rmaRestoreDeviceBackup(jsonObject, getDataManager())
                .subscribeOn(getSchedulerProvider().newThread()).observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) ->
                        onRestoreResponse(backupId, oldSerialNo, serialNo, isReplaceDevice, response, throwable)));
    }


    /**
     * Method is to get the newly added device name from discovered list
     *
     * @param discoveredDeviceList model list
     * @return device name
     */
    public String getNewAddedDeviceNameFromList(List<DiscoveredDeviceModel> discoveredDeviceList) {
        // Only the first discovered entry is used; a null or empty list returns an empty string.
        String deviceName = "";
        if (discoveredDeviceList != null && !discoveredDeviceList.isEmpty())
            deviceName = discoveredDeviceList.get(0).getName();
        return deviceName;
    }

    /**
     * Method is to get the newly added device serial no from discovered list
     *
     * @param discoveredDeviceList model list
     * @return serial number
     */
    public String getNewAddedDeviceSerialFromList(List<DiscoveredDeviceModel> discoveredDeviceList) {
        // Same rule as the name lookup: the first entry's serial number, or an empty string for a
        // null or empty list.
        String serialNo = "";
        if (discoveredDeviceList != null && !discoveredDeviceList.isEmpty())
            serialNo = discoveredDeviceList.get(0).getSerialNumber();
        return serialNo;
    }

    /**
     * Method is to get the selected device from model list
     *
     * @param rmaDeviceModel model list
     * @return model
     */
    public RMADeviceModel.InfoBean getSelectedDeviceFromList(RMADeviceModel rmaDeviceModel) {
        RMADeviceModel.InfoBean selectedInfo = null;
        if (rmaDeviceModel == null)
            return null;
        List<RMADeviceModel.InfoBean> rmaInfo = rmaDeviceModel.getInfo();
        if (rmaInfo != null && !rmaInfo.isEmpty()) {
            // Returns the first entry whose isSelected flag is set. It returns null when the model
            // or its list is null or empty, or when no entry is selected.
            for (int i = 0; i < rmaInfo.size(); i++) {
                if (rmaInfo.get(i).isSelected()) {
                    selectedInfo = rmaInfo.get(i);
                    break;
                }
            }
        }
        return selectedInfo;
    }

    private JSONObject buildReplaceDeviceRequest(String oldSerialNo, String serialNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oldDeviceSerialNo", oldSerialNo);
            // Replace requests carry requestType "2", while buildRestoreBackupRequest sends "1".
            jsonObject.put("requestType", "2");
            jsonObject.put("serialNo", serialNo);
        } catch (JSONException e) {
            NetgearUtils.showLog(className, e.getMessage());
        }
        return jsonObject;
    }

    private JSONObject buildRestoreBackupRequest(String backupId, String serialNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("backupId", backupId);
            jsonObject.put("requestType", "1");
            jsonObject.put("serialNo", serialNo);
        } catch (JSONException e) {
            NetgearUtils.showLog(className, e.getMessage());
        }
        return jsonObject;
    }

    private void onDeviceListResponse(String serialNo, RMADeviceModel model, Throwable throwable) throws Exception {
        // A null model is tolerated here: null is passed in place of its response.
        handleApiResponse(model, model != null ? model.getResponse() : null, throwable, createDeviceListListener(serialNo));
    }

    private void onRestoreResponse(String backupId, String oldSerialNo, String serialNo, boolean isReplaceDevice, ResponseAPI response, Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, createRestoreListener(backupId, oldSerialNo, serialNo, isReplaceDevice));
    }

    private WebAPIStatusListener createDeviceListListener(String serialNo) {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... args) {
                // args[3] carries the session-error flag. When it is true the list request is sent
                // again with the same serialNo; otherwise the arguments go to the screen's
                // onError.
                boolean forSessionError = (Boolean) args[3];
                if (forSessionError) {
                    callGetDeviceListWithBackupAPI(serialNo);
                } else {
                    getNavigator().onError(args);
                }
            }

            @Override
            public void trueStatus(Object... args) {
                if (args != null && args.length >= 2) {
                    RMADeviceModel model = (RMADeviceModel) args[2];
                    // The model is read from args[2]. postValue delivers it to observers on the
                    // main thread, where the screen filters and shows it.
                    rmaDeviceModel.postValue(model);
                }
            }

            @Override
            public void failureStatus(Object... args) {
                // Failures also end in onError, which hides the screen's progress dialog.
                getNavigator().onError(args);
            }
        };
    }

    private WebAPIStatusListener createRestoreListener(String backupId, String oldSerialNo, String serialNo, boolean isReplaceDevice) {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... args) {
                boolean forSessionError = (Boolean) args[3];
                if (forSessionError) {
                    // Same session-error retry as the list listener, using the captured request
                    // arguments.
                    callRMARestoreReplaceDeviceBackup(backupId, oldSerialNo, serialNo, isReplaceDevice);
                } else {
                    getNavigator().onError(args);
                }
            }

            @Override
            public void trueStatus(Object... args) {
                // Called without arguments; the screen hides its progress dialog and returns to
                // the dashboard.
                getNavigator().onSuccess();
            }

            @Override
            public void failureStatus(Object... args) {
                getNavigator().onError(args);
            }
        };
    }

    /*LiveData*/
    public MutableLiveData<RMADeviceModel> getRmaDeviceModelMLD() {
        // Returns the mutable holder itself, not a read-only view, so callers can also set values
        // on it.
        return rmaDeviceModel;
    }
}
