/*
 * Drives the configuration backup screen: it sends list, create, update, delete and restore
 * requests for a device through the DataManager and turns each reply into navigator callbacks or
 * an update of the backup list LiveData. Every request runs on a new thread, delivers on the UI
 * scheduler and is handed with a status listener to the base class's handleApiResponse. That
 * listener re-sends the same request when the reply marks the token as expired. While a backup or
 * restore runs, a timer polls the progress endpoint, and each progress reply is merged into the
 * held list model by matching progress keys before it is posted again. The list must already be in
 * the LiveData before any progress reply can be merged.
 */
package com.android.netgeargenie.configbackup;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.configbackup.ConfigBackupModel.InfoBean;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.RMAConfigBackupNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigBackupVM extends BaseViewModelNew<RMAConfigBackupNavigator> {
    /**
     * Tag for every log line this view model writes.
     */
    private String logTag = ConfigBackupVM.class.getSimpleName();
    /**
     * Handle of the repeating progress timer; null means no timer is held, which is the only state
     * in which startProgressPolling creates one.
     */
    private Disposable progressPollingDisposable = null;
    /**
     * Holds the backup list shown on screen; the list request fills it, and progress replies
     * change the held model in place and post it again.
     */
    private MutableLiveData<ConfigBackupModel> configBackupLiveData = new MutableLiveData<>();

    ConfigBackupVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Builds the body for create and update. With Android's org.json a null name or description
     * removes that key instead of storing null, and if put fails the error is only logged and the
     * partly filled object is still returned and sent.
     */
    private JSONObject buildBackupJson(String backupName, String backupDescription) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", backupName);
            jsonObject.put("description", backupDescription);
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, e.toString());
        }
        return jsonObject;
    }

    /**
     * Builds the restore body, where the device to restore onto is sent under serialNo; a put
     * failure is only logged.
     */
    private JSONObject buildSerialJson(String targetSerial) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serialNo", targetSerial);
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, e.toString());
        }
        return jsonObject;
    }

    /**
     * Reply handler for the list request. When the call fails the model is null, so its response
     * is read only when a model exists; both go to handleApiResponse with a listener that can
     * repeat the same list call.
     */
    private void onGetConfigBackupListResponse(String serialNo, String targetMKey, ConfigBackupModel configBackupModel, Throwable throwable) throws Exception {
        WebAPIStatusListener statusListener = buildListRefreshListener(serialNo, targetMKey);
            handleApiResponse(configBackupModel, (configBackupModel != null) ? configBackupModel.getResponse() : null, throwable, statusListener);
    }

    /**
     * Action "0" makes a token-expired retry run createConfigBackup again with the same name and
     * description.
     */
    private void onCreateConfigBackupResponse(String serialNo, String backupId, String backupName, String backupDescription, ResponseAPI responseAPI, Throwable throwable) throws Exception {
        WebAPIStatusListener statusListener = buildActionListener(serialNo, backupId, backupName, backupDescription, "0");
            handleApiResponse(responseAPI, (responseAPI != null) ? responseAPI.getResponse() : null, throwable, statusListener);
    }

    /**
     * Delete needs no name or description, so empty strings fill those slots; action "2" makes a
     * retry call deleteDeviceConfigBackup.
     */
    private void onDeleteConfigBackupResponse(String serialNo, String backupId, ResponseAPI responseAPI, Throwable throwable) throws Exception {
        WebAPIStatusListener statusListener = buildActionListener(serialNo, backupId,"", "", "2");
            handleApiResponse(responseAPI, (responseAPI != null) ? responseAPI.getResponse() : null, throwable, statusListener);
    }

    /**
     * Progress replies use their own listener, which can stop polling as well as merge the reply
     * into the list.
     */
    private void onBackupProgressResponse(String serialNo, BackupProgressModel backupProgressModel, Throwable throwable) throws Exception {
        WebAPIStatusListener statusListener = buildProgressListener(serialNo);
            handleApiResponse(backupProgressModel, (backupProgressModel != null) ? backupProgressModel.getResponse() : null, throwable, statusListener);
    }

    /**
     * The target serial travels in the listener's name slot, so a retry under action "3" hands it
     * back to restoreDeviceConfigBackup as targetSerial; for example targetName "ABC" is resent as
     * restore target "ABC".
     */
    private void onRestoreConfigBackupResponse(String serialNo, String backupId, String targetName, ResponseAPI responseAPI, Throwable throwable) throws Exception {
        WebAPIStatusListener statusListener = buildActionListener(serialNo, backupId, targetName, "", "3");
            handleApiResponse(responseAPI, (responseAPI != null) ? responseAPI.getResponse() : null, throwable, statusListener);
    }

    /**
     * Action "1" makes a retry call updateConfigBackup with the same new name and description.
     */
    private void onUpdateConfigBackupResponse(String serialNo, String backupId, String newName, String newDescription, ResponseAPI responseAPI, Throwable throwable) throws  Exception {
        WebAPIStatusListener statusListener = buildActionListener(serialNo, backupId, newName, newDescription, "1");
            handleApiResponse(responseAPI, (responseAPI != null) ? responseAPI.getResponse() : null, throwable, statusListener);
    }

    /**
     * Loads the backup list; the request runs on a new thread, its reply is handled on the UI
     * scheduler and the subscription is kept in the base class's composite disposable. A
     * successful reply replaces the LiveData value.
     */
    public void callGetConfigBackupListAPI(String serialNo, String targetMKey) {
        getCompositeDisposable().add(getDataManager().getConfigBackupList(serialNo, targetMKey, getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((configBackupModel, throwable) ->
                        onGetConfigBackupListResponse(serialNo, targetMKey, configBackupModel, throwable)));
    }

    /**
     * Returns the progress key to poll: an item with status "1" yields its backup progress key and
     * one with status "4" its restore progress key, and a later match overwrites an earlier one.
     * For example items with status "1" and key b1, then status "4" and restore key r2, return r2;
     * with no such item, or a null info list, the result is null.
     */
    public String checkBackupProgress(ConfigBackupModel configBackupModel) {
        String responseKey = null;
        if (configBackupModel.getInfo() != null) {
            for (int i = 0; i < configBackupModel.getInfo().size(); i++) {
                InfoBean item = configBackupModel.getInfo().get(i);
                // Items without a status are skipped, so a null status never reaches equals.
                if (item.getStatus() != null) {
                    if(item.getStatus().equals("1")) {
                        responseKey = item.getBackupProgressKey();
                    } else if(item.getStatus().equals("4")){
                        responseKey = item.getRestoreProgressKey();
                    }
                }
            }
        }
        NetgearUtils.showLog(logTag, "key: "+responseKey);
        return responseKey;
    }

    /**
     * Creates a backup of the device under backupId with the given name and description; the reply
     * reaches the navigator through onSuccess or onError.
     */
    public void createConfigBackup(String serialNo, String backupId, String backupName, String backupDescription) {
        JSONObject jsonObject = buildBackupJson(backupName, backupDescription);
        getCompositeDisposable().add(getDataManager().createConfigBackup(serialNo, jsonObject, backupId, getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseAPI, throwable) ->
                        onCreateConfigBackupResponse(serialNo, backupId, backupName, backupDescription, responseAPI, throwable)));
    }

    /**
     * Deletes backup backupId of the device; success passes the reply's status message to the
     * navigator.
     */
    public void deleteDeviceConfigBackup(String serialNo, String backupId) {
        getCompositeDisposable().add(getDataManager().deleteConfigBackup(serialNo, backupId, getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseAPI, throwable) ->
                        onDeleteConfigBackupResponse(serialNo, backupId, responseAPI, throwable)));
    }

    /**
     * One progress request for the device; each poll tick calls this, so every tick adds another
     * subscription to the composite disposable.
     */
    public void getBackupProgress(String serialNo) {
        getCompositeDisposable().add(getDataManager().getConfigBackupProgress(serialNo)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((backupProgressModel, throwable) ->
                        onBackupProgressResponse(serialNo, backupProgressModel, throwable)));
    }

    /**
     * Returns the first item flagged as selected, or null when the model or its info list is null,
     * the list is empty, or nothing is selected.
     */
    public InfoBean getSelectedBackup(ConfigBackupModel configBackupModel) {
        if (configBackupModel != null && configBackupModel.getInfo() != null && !configBackupModel.getInfo().isEmpty()) {
            List<InfoBean> configBackupInfoBeanList = configBackupModel.getInfo();
            for (int i = 0; i < configBackupInfoBeanList.size(); i++) {
                if (configBackupInfoBeanList.get(i).isSelected()) {
                    return configBackupInfoBeanList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Restores backupId of device serialNo onto the device named by targetSerial, which is sent in
     * the body as serialNo.
     */
    public void restoreDeviceConfigBackup(String serialNo, String backupId, String targetSerial) {
        JSONObject jsonObject = buildSerialJson(targetSerial);
        getCompositeDisposable().add(getDataManager().restoreDeviceConfigBackup(serialNo, jsonObject, backupId, getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseAPI, throwable) ->
                        onRestoreConfigBackupResponse(serialNo, backupId, targetSerial, responseAPI, throwable)));
    }

    /**
     * Starts polling only when no timer handle is held, so repeated calls while polling do not
     * stack timers.
     */
    public void startProgressPolling(String serialNo) {
        NetgearUtils.showLog(logTag, "startProgressPolling: "+progressPollingDisposable);
        if(progressPollingDisposable == null) {
            // interval(1, 5, SECONDS) fires the first tick after one second and then one every
            // five seconds, and ticks are delivered on the UI scheduler. The subscription is
            // stored in the field rather than the composite disposable, so stopProgressPolling is
            // what ends it.
            progressPollingDisposable = Observable.interval(1, 5, TimeUnit.SECONDS)
                    .observeOn(getSchedulerProvider().ui())
                    .subscribeOn(getSchedulerProvider().newThread())
                    .subscribe(sequence -> onProgressPollTick(serialNo, sequence));
        }
    }

    /**
     * The tick count is ignored; every tick issues the same progress request.
     */
    private void onProgressPollTick(String serialNo, Long sequence) throws Exception {
        getBackupProgress(serialNo);
    }

    /**
     * Disposes the timer and clears the handle so startProgressPolling can start a fresh one;
     * progress requests already sent are not cancelled here, and a handle that is already disposed
     * stays in the field.
     */
    public void stopProgressPolling() {
        if(progressPollingDisposable != null && !progressPollingDisposable.isDisposed()) {
            progressPollingDisposable.dispose();
            progressPollingDisposable = null;
        }
    }

    /**
     * Renames a backup and changes its description; the body has the same shape as for create.
     */
    public void updateConfigBackup(String serialNo, String backupId, String newName, String newDescription) {
        JSONObject jsonObject = buildBackupJson(newName, newDescription);
        getCompositeDisposable().add(getDataManager().updateConfigBackup(serialNo, jsonObject, backupId, getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseAPI, throwable) ->
                        onUpdateConfigBackupResponse(serialNo, backupId, newName, newDescription, responseAPI, throwable)));
    }

    /**
     * Merges a progress reply into the list model in place: an item with status "1" whose backup
     * progress key equals the reply's key takes the reply's status as backup progress, and an item
     * with status "4" whose restore key matches takes it as restore progress. For example an item
     * with status "1" and backup key k7, and a reply with key k7 and status s, ends with backup
     * progress s. The model is posted again whenever its info list is non-empty, even if no item
     * matched.
     */
    public void updateProgressData(BackupProgressModel bPModel, ConfigBackupModel configBackupModel) {
        if (configBackupModel.getInfo() != null && !configBackupModel.getInfo().isEmpty()) {
            for (int i = 0; i < configBackupModel.getInfo().size(); i++) {
                // A reply without details or without a progress key changes no item.
                if (configBackupModel.getInfo().get(i).getStatus() != null && (bPModel.getDetails() != null && bPModel.getDetails().getProgressKey() != null)) {
                    if (configBackupModel.getInfo().get(i).getStatus().equalsIgnoreCase("1") && configBackupModel.getInfo().get(i).getBackupProgressKey() != null && configBackupModel.getInfo().get(i).getBackupProgressKey().equals(bPModel.getDetails().getProgressKey())) {
                        configBackupModel.getInfo().get(i).setBackupProgress(bPModel.getDetails().getStatus());
                    } else if (configBackupModel.getInfo().get(i).getStatus().equalsIgnoreCase("4") && configBackupModel.getInfo().get(i).getRestoreProgressKey() != null && configBackupModel.getInfo().get(i).getRestoreProgressKey().equals(bPModel.getDetails().getProgressKey())) {
                        configBackupModel.getInfo().get(i).setRestoreProgress(bPModel.getDetails().getStatus());
                    }
                }
            }
            // postValue hands the same, now changed, object to observers on the main thread.
            configBackupLiveData.postValue(configBackupModel);
        }
    }

    // action: "0" create, "1" update, "2" delete, anything else restore
    private WebAPIStatusListener buildActionListener(final String serialNo, final String backupId, final String backupName, final String backupDescription, final String action) {
        // The listener keeps the arguments of the call so a token-expired reply can repeat it
        // unchanged.
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... params) {
                getNavigator().onError(params);
            }

            @Override
            public void falseStatus(Object... params) {
                // The fourth parameter is read as the token-expired flag; only when it is true is
                // the call repeated instead of reporting an error.
                boolean isTokenExpired = (boolean) params[3];
                if (isTokenExpired) {
                    if ("0".equals(action)) {
                        createConfigBackup(serialNo, backupId, backupName, backupDescription);
                    } else if ("1".equals(action)) {
                        updateConfigBackup(serialNo, backupId, backupName, backupDescription);
                    } else if ("2".equals(action)) {
                        deleteDeviceConfigBackup(serialNo, backupId);
                    } else {
                        restoreDeviceConfigBackup(serialNo, backupId, backupName);
                    }
                } else {
                    getNavigator().onError(params);
                }
            }

            @Override
            public void trueStatus(Object... params) {
                // The second parameter is read as the status message passed to onSuccess; with
                // fewer than two parameters nothing is reported.
                if (params != null && params.length > 1) {
                    String statusMsg = (String) params[1];
                    getNavigator().onSuccess(statusMsg);
                }
            }
        };
    }

    /**
     * Repeats the list call on an expired token, and on success posts the model, read from the
     * third parameter, to the LiveData.
     */
    private WebAPIStatusListener buildListRefreshListener(String serialNo, String targetMKey) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... params) {
                getNavigator().onError(params);
            }

            @Override
            public void falseStatus(Object... params) {
                boolean isTokenExpired = (boolean) params[3];
                if (isTokenExpired) {
                    callGetConfigBackupListAPI(serialNo, targetMKey);
                } else {
                    getNavigator().onError(params);
                }
            }

            @Override
            public void trueStatus(Object... params) {
                if (params != null && params.length > 0) {
                    ConfigBackupModel configBackupModel = (ConfigBackupModel) params[2];
                    configBackupLiveData.postValue(configBackupModel);
                }
            }
        };
    }

    /**
     * Unlike the other listeners, a failure or a false reply without an expired token stops
     * polling and reports through the no-argument onSuccess rather than onError.
     */
    private WebAPIStatusListener buildProgressListener(String serialNo) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... params) {
                stopProgressPolling();
                getNavigator().onSuccess();
            }

            @Override
            public void falseStatus(Object... params) {
                boolean isTokenExpired = (boolean) params[3];
                if (isTokenExpired) {
                    // A token-expired reply repeats only this single request; the timer keeps
                    // running on its own.
                    getBackupProgress(serialNo);
                } else {
                    stopProgressPolling();
                    getNavigator().onSuccess();
                }
            }

            @Override
            public void trueStatus(Object... params) {
                // Either of the two status messages below ends polling and notifies the navigator,
                // and the progress carried in the same reply is still merged into the list
                // afterwards.
                if (params != null && params.length > 2) {
                    String statusMsg = (String) params[1];
                    if(statusMsg.equalsIgnoreCase("16163") || statusMsg.equalsIgnoreCase("16162")) {
                        stopProgressPolling();
                        getNavigator().onSuccess();
                    }
                    BackupProgressModel progressModel = (BackupProgressModel) params[2];
                    // Merging needs a list already held in the LiveData; if the list has not
                    // loaded yet, the progress reply is dropped.
                    if (configBackupLiveData != null && configBackupLiveData.getValue() != null && progressModel != null)
                        updateProgressData(progressModel, configBackupLiveData.getValue());
                }
            }
        };
    }

    /**
     * Returns the LiveData itself, so callers can observe it or set values on it.
     */
    public MutableLiveData<ConfigBackupModel> getConfigBackupMLD() {
        return configBackupLiveData;
    }

    public Disposable getProgressPollingDisposable() {
        return progressPollingDisposable;
    }

    /**
     * Replaces the handle without disposing the previous subscription; startProgressPolling
     * creates a timer only while this is null.
     */
    public void setProgressPollingDisposable(Disposable progressPollingDisposable) {
        this.progressPollingDisposable = progressPollingDisposable;
    }
}
