/*
 * Validates and saves a tunnel's name and description for the edit screen. saveTunnel wraps both
 * texts in a JSON body, sends it on a new thread through the data manager and handles the reply on
 * the UI thread, where the shared response handler routes it to one of three status callbacks.
 * Success posts true to saveResult, which the fragment observes; failures reach the navigator as
 * messages, and a false status flagged as an error repeats the whole save with the same arguments.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import com.android.netgeargenie.models.ResponseModel;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONException;
import org.json.JSONObject;

public class VPNEditTunnelDetailVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Only set to true, and only from trueStatus; postValue lets it be set from any thread.
     */
    private final MutableLiveData<Boolean> saveResult = new MutableLiveData<>();

    VPNEditTunnelDetailVM(Application application, DataManager dataManager,
                          SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * response is null when the call failed, in which case a null payload and the throwable go to
     * handleApiResponse.
     */
    private void handleSaveResponse(String groupName, String groupDesc, String teamId,
                                    String tunnelId, CommonPostApiResponse response,
                                    Throwable throwable) throws Exception {
        ResponseModel jsonData = null;
        if (response != null) jsonData = response.getResponse();
        handleApiResponse(response, jsonData, throwable, createStatusListener(groupName, groupDesc,
                teamId, tunnelId));
    }

    /**
     * Called by the fragment and by the retry path in falseStatus. The subscription joins the
     * composite disposable, so clearing that disposable cancels a pending save.
     */
    void saveTunnel(String groupName, String groupDesc, String teamId, String tunnelId) {
        try {
            JSONObject dto = buildTunnelJson(groupName, groupDesc);
            getCompositeDisposable().add(getDataManager().editTunnelInfo(dto, teamId, tunnelId,
                    getDataManager())
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((response, throwable) -> {
                        handleSaveResponse(groupName, groupDesc, teamId, tunnelId,
                                response, throwable);
                    }));
        } catch (JSONException e) {
            getNavigator().handleErrorMessage();
        }
    }

    /**
     * For example name "HQ" and description "Main link" give
     * {"tunnelInfo":{"tunnelName":"HQ","tunnelDesc":"Main link"}}; a null value leaves its key
     * out, since JSONObject.put removes a key set to null.
     */
    JSONObject buildTunnelJson(String groupName, String groupDesc) throws JSONException {
        JSONObject dto = new JSONObject();
        JSONObject dataJson = new JSONObject();
        dataJson.put("tunnelName", groupName);
        dataJson.put("tunnelDesc", groupDesc);
        dto.put("tunnelInfo", dataJson);
        return dto;
    }

    /**
     * Returns 0 when valid, 1 for a blank name, 2 for an invalid name,
     * 5 for a blank description and 4 for a description that is too long.
     */
    int validateTunnel(String tunnelName, String tunnelDesc) {
        if (TextUtils.isEmpty(tunnelName)) {
            return 1;
        }

        // Blank names are rejected first, so hasInvalidName only sees non-empty text.
        if (hasInvalidName(tunnelName)) {
            return 2;
        }
        if (TextUtils.isEmpty(tunnelDesc)) {
            return 5;
        }
        // Counts chars, so a 255-character description passes and one of 256 returns 4.
        if (tunnelDesc.length() > 255) {
            return 4;
        }
        return 0;
    }

    private WebAPIStatusListener createStatusListener(String groupName, String groupDesc, String teamId,
                                                      String tunnelId) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... object) {
                // The first argument is taken as the message and forwarded alone, so the fragment
                // shows it in an error dialog.
                String message = (String) object[0];
                getNavigator().handleErrorMessage(message);
            }

            @Override
            public void trueStatus(Object... object) {
                saveResult.postValue(true);
            }

            @Override
            public void falseStatus(Object... object) {
                // Reads an error flag at index 3 and the message at index 0 of the handler's
                // arguments; a true flag resends with the same name, description and ids.
                boolean isError = (Boolean) object[3];
                if (isError) {
                    saveTunnel(groupName, groupDesc, teamId, tunnelId);
                } else {
                    String message = (String) object[0];
                    getNavigator().handleErrorMessage(message);
                }
            }
        };
    }

    /**
     * Fails on the shared utility's special-character check or on a length over 64, so a plain
     * 65-character name returns true.
     */
    private boolean hasInvalidName(String groupName) {
        return NetgearUtils.isContainsSpecialCharactersWithInBwSpaces(groupName) ||
                groupName.length() > 64;
    }

    MutableLiveData<Boolean> getSaveResult() {
        return saveResult;
    }
}
