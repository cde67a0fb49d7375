/*
 * View model behind the create-group form. It checks typed names against the existing group names
 * and builds the JSON request body. It sends the add request off the main thread and handles the
 * result on the UI thread. A success is posted to LiveData that the fragment observes. A failure
 * goes to the navigator's handleErrorMessage with a message and code, while an invalid session key
 * makes it send the same request again.
 */
package com.android.netgeargenie.br.vpn.createvpngroup;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateVpnGroupVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {
    private final String TAG = CreateVpnGroupVM.class.getSimpleName();
    /**
     * Holds the last successful add result; the fragment observes it to close the screen.
     */
    private MutableLiveData<AddVPNGroupResponse> successResponse = new MutableLiveData<>();
    /**
     * Starts empty, so no name counts as a duplicate until updateVPNGroupList supplies the
     * existing names.
     */
    private List<String> vpnGroupNames = new ArrayList<>();

    public CreateVpnGroupVM(Application application, DataManager dataManager,
                            SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Handles API error messages
     *
     * @param args error messages
     */
    private void handleFailure(Object[] args) {
        // Both default to empty when no arguments are given, so the fragment falls back to its
        // generic message.
        String errorCode = "";
        String errorMessage = "";
        if (args != null) {
            errorMessage = (String) args[0];
            // The code is read only when a second element is present.
            if (args.length >= 2) {
                errorCode = (String) args[1];
            }
        }
        getNavigator().handleErrorMessage(errorMessage, errorCode);
    }

    private void handleAddVpnGroupResult(String groupName, AddVPNGroupResponse addVPNGroupResponse, Throwable throwable) throws Exception {
        // The inner response is read only when a response exists, since on error the response is
        // null and the throwable is set; the listener carries the group name so a retry can resend
        // it.
        handleApiResponse(
                addVPNGroupResponse,
                addVPNGroupResponse != null ? addVPNGroupResponse.getResponse() : null,
                throwable,
                createApiStatusListener(groupName)
        );
    }


    /**
     * Create a new vpn group
     *
     * @param groupName name of vpn group
     */
    void addVpnGroup(final String groupName) {
        try {

            // Building the body first means a JSONException skips the request; the navigator is
            // then called with no arguments, which gives the generic error.
            final JSONObject jsonObject = returnAddVpnGroupRequestBody(groupName);

            // The work runs on a new thread and the callback on the UI thread, so listener and
            // navigator calls can touch views; the disposable is tracked in the base class's
            // composite.
            getCompositeDisposable().add(getDataManager().addVpnGroup(jsonObject, getDataManager())
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((response, throwable) -> handleAddVpnGroupResult(groupName, response, throwable))
            );
        } catch (JSONException e) {
            NetgearUtils.showErrorLog(TAG, " Json Exception : " + e.getMessage());
            getNavigator().handleErrorMessage();
        }
    }


    /**
     * Returns add vpn group request body
     *
     * @param groupName name of vpn group
     * @return request body
     * @throws JSONException exception while creating request body
     */
    public JSONObject returnAddVpnGroupRequestBody(String groupName) throws JSONException {
        // For example, "Office" yields {"vpnGroupInfo":{"vpnGroupName":"Office"}}; the name is
        // added after nesting, and it still appears because the outer object holds the inner
        // object itself.
        final JSONObject jsonObject = new JSONObject();
        final JSONObject vpnGroupInfo = new JSONObject();
        jsonObject.put("vpnGroupInfo", vpnGroupInfo);
        vpnGroupInfo.put("vpnGroupName", groupName);
        return jsonObject;
    }

    public void updateVPNGroupList(List<String> vpnGroupList) {
        // A null or empty list keeps the previous names; otherwise a copy is stored, so later
        // changes to the caller's list do not affect it.
        if (vpnGroupList != null && !vpnGroupList.isEmpty()) {
            vpnGroupNames = new ArrayList<>(vpnGroupList);
        }
    }

    /**
     * Returns the code of the first failing check, in order. For example, "" gives 1, a name with
     * special characters gives 2, and "Office" gives 3 when the list holds "office", since the
     * lowercased input is compared.
     */
    public int validateVPNName(String groupName) {

        if (TextUtils.isEmpty(groupName)) {
            return 1;
        }

        if (isInvalidVpnGroupName(groupName)) {
            return 2;
        }

        if (vpnGroupNames.contains(groupName.toLowerCase())) {
            return 3;
        }
        return 0;
    }

    private WebAPIStatusListener createApiStatusListener(String groupName) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... response) {
                // Index 2 of the callback arguments holds the parsed response.
                AddVPNGroupResponse addVPNGroupResponse = (AddVPNGroupResponse) response[2];
                successResponse.postValue(addVPNGroupResponse);
            }

            @Override
            public void falseStatus(Object... response) {
                // Index 3 signals an invalid session key; when it is true the same name is sent
                // again instead of reporting an error.
                boolean isSessionKeyInvalid = (boolean) response[3];
                if (isSessionKeyInvalid) {
                    addVpnGroup(groupName);
                } else {
                    handleFailure(response);
                }
            }

            @Override
            public void failureStatus(Object... response) {
                handleFailure(response);
            }
        };
    }


    private boolean isInvalidVpnGroupName(final String vpnName) {
        // A name is invalid if it contains special characters other than spaces or is longer than
        // 50 characters; for example, 51 letters gives true.
        return (NetgearUtils.isContainsSpecialCharactersWithoutSpaces(vpnName) || vpnName.length() > 50);
    }

    /**
     * The fragment only observes this LiveData; values are posted from the success callback.
     */
    public MutableLiveData<AddVPNGroupResponse> getSuccessResponseOfAddVpnGroup() {
        return successResponse;
    }
}
