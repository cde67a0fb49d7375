/*
 * Runs the create, delete and update LAG requests through DataManager and turns their outcomes
 * into UI effects. Each call method subscribes to the request on a new thread, delivers the result
 * on the UI scheduler and adds the subscription to the composite disposable. The result or error
 * goes to a matching handler. That handler takes the ResponseModel out of the response and passes
 * it, with an operation-specific WebAPIStatusListener, to handleApiResponse. The listener then
 * posts the network info list on success, shows an error through the navigator on failure, or
 * re-issues the same request when a false status carries a set flag at args[3].
 */
package com.android.netgeargenie.lag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LagVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {
    /**
     * Shared output of all three operations. Each success posts the response's network info list
     * here, and a later post replaces an earlier one. postValue allows setting it from a non-UI
     * thread.
     */
    MutableLiveData<List<LagResponseModel.NetworkInfoBean>> networkInfoList = new MutableLiveData<>();

    /**
     * Passes the three dependencies straight to the base class. LagVM adds no construction state
     * beyond networkInfoList.
     */
    LagVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Receives the value-or-error pair from the subscribe callback. A null response model yields a
     * null ResponseModel, so handleApiResponse works from the throwable. The activity and payload
     * are kept only to build the listener, which needs them for a retry and for resource-based
     * error text.
     */
    private void handleCreateLagResponse(Activity activity, JSONObject lagProfileJson, LagResponseModel lagResponseModel, Throwable throwable) throws Exception {
        ResponseModel responseBean = null;
        if (lagResponseModel != null)
            responseBean = lagResponseModel.getResponse();
        handleApiResponse(lagResponseModel, responseBean, throwable, createLagStatusListener(activity, lagProfileJson));
    }

    /**
     * lagID is the string passed as the second argument of callDeleteLagAPI. It is kept so a retry
     * sends exactly the same value.
     */
    private void handleDeleteLagResponse(JSONObject lagProfiles, String lagID, LagResponseModel lagResponseModel, Throwable throwable) throws Exception {
        ResponseModel responseBean = null;
        if (lagResponseModel != null)
            responseBean = lagResponseModel.getResponse();
        handleApiResponse(lagResponseModel, responseBean, throwable, deleteLagStatusListener(lagProfiles, lagID));
    }

    /**
     * Same shape as the create handler, but the update listener needs only the payload to retry.
     */
    private void handleUpdateLagResponse(JSONObject lagProfile, LagResponseModel lagResponseModel, Throwable throwable) throws Exception {
        ResponseModel responseBean = null;
        if (lagResponseModel != null)
            responseBean = lagResponseModel.getResponse();
        handleApiResponse(lagResponseModel, responseBean, throwable, updateLagStatusListener(lagProfile));
    }

    /**
     * The returned Disposable goes into the composite disposable, so disposing the composite drops
     * a pending callback. Results are observed on the UI scheduler because the listeners hide the
     * progress dialog and call the navigator.
     */
    @SuppressLint("CheckResult")
    public void callCreateLagAPI(final Activity activity, final JSONObject lagProfileJson) {
        getCompositeDisposable().add(getDataManager()
                .createLagApi(getDataManager(), lagProfileJson)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((LagResponseModel strResponse, Throwable throwable) -> handleCreateLagResponse(activity, lagProfileJson, strResponse, throwable)));
    }

    @SuppressLint("CheckResult")
    public void callDeleteLagAPI(final JSONObject lagProfileJson, String response) {
        getCompositeDisposable().add(getDataManager()
                .deleteLagApi(getDataManager(), lagProfileJson, response)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((LagResponseModel strResponse, Throwable throwable) -> handleDeleteLagResponse(lagProfileJson, response, strResponse, throwable)));
    }

    @SuppressLint("CheckResult")
    public void callUpdateLagAPI(final JSONObject lagProfileJson) {
        getCompositeDisposable().add(getDataManager()
                .updateLagApi(getDataManager(), lagProfileJson)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((LagResponseModel strResponse, Throwable throwable) -> handleUpdateLagResponse(lagProfileJson, strResponse, throwable)));
    }

    private WebAPIStatusListener createLagStatusListener(final Activity activity, final JSONObject jsonObject) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {
                // args[0] is cast to String as the message. The progress dialog is hidden before
                // the message is shown, so the error is not displayed behind it.
                if (args != null) {
                    NetgearUtils.hideProgressDialog();
                    String failureMsg = (String) args[0];
                    getNavigator().handleErrorMessage(failureMsg);
                }
            }

            @Override
            public void falseStatus(Object... args) {
                if (args != null) {
                    // args[3] must be a Boolean, otherwise the cast throws. When it is true, the
                    // same create request runs again and the progress dialog is left showing. Each
                    // retry builds a new listener, so requests repeat for as long as this flag
                    // comes back true.
                    boolean isSaUrlType = (boolean) args[3];
                    if (isSaUrlType) {
                        callCreateLagAPI(activity, jsonObject);
                    } else {
                        // Only the create path sends false statuses through handleErrorResponse,
                        // which can rewrite the message for error code 8096.
                        handleErrorResponse(activity, args);
                    }
                }
            }

            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                // args[2] is cast to LagResponseModel here, while in the error path args[2] is an
                // Object[]. The same index carries different types depending on the status.
                LagResponseModel response = (LagResponseModel) args[2];
                networkInfoList.postValue(response.getNetworkInfo());
            }
        };
    }

    private WebAPIStatusListener deleteLagStatusListener(final JSONObject jsonObject, final String lagID) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {
                if (args != null) {
                    NetgearUtils.hideProgressDialog();
                    String failureMsg = (String) args[0];
                    getNavigator().handleErrorMessage(failureMsg);
                }
            }

            @Override
            public void falseStatus(Object... args) {
                // Same retry rule as create, keyed on args[3] and resending the original payload
                // and lagID.
                if (args != null) {
                    boolean isSaUrlType = (boolean) args[3];
                    if (isSaUrlType) {
                        callDeleteLagAPI(jsonObject, lagID);
                    } else {
                        // The delete path shows args[0] as is, without the 8096 rewrite.
                        NetgearUtils.hideProgressDialog();
                        String failureMsg = (String) args[0];
                        getNavigator().handleErrorMessage(failureMsg);
                    }
                }
            }

            @Override
            public void trueStatus(Object... args) {
                // Success for delete also refreshes networkInfoList, so observers see the list
                // returned after the removal.
                NetgearUtils.hideProgressDialog();
                LagResponseModel response = (LagResponseModel) args[2];
                networkInfoList.postValue(response.getNetworkInfo());
            }
        };
    }

    private WebAPIStatusListener updateLagStatusListener(final JSONObject jsonObject) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {
                if (args != null) {
                    NetgearUtils.hideProgressDialog();
                    String failureMsg = (String) args[0];
                    getNavigator().handleErrorMessage(failureMsg);
                }
            }

            @Override
            public void falseStatus(Object... args) {
                // Same retry-or-report logic as delete. On retry the progress dialog stays visible
                // until a later status hides it.
                if (args != null) {
                    boolean isSaUrlType = (boolean) args[3];
                    if (isSaUrlType) {
                        callUpdateLagAPI(jsonObject);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String failureMsg = (String) args[0];
                        getNavigator().handleErrorMessage(failureMsg);
                    }
                }
            }

            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                // The success path is identical for all three operations, so observers of
                // networkInfoList cannot tell which request produced an update.
                LagResponseModel response = (LagResponseModel) args[2];
                networkInfoList.postValue(response.getNetworkInfo());
            }
        };
    }

    /**
     * Hides the dialog and shows args[0], unless args[1] equals "8096" ignoring case. In that case
     * the first element of the Object[] at args[2] is parsed as JSON. For
     * {"connectedClients":{"serialNo":"X1"}}, serialNo becomes "X1", and the message becomes
     * R.string.maximum_lag_limit_err_msg_on_device formatted with "X1".
     */
    private void handleErrorResponse(Activity activity, Object... args) {
        NetgearUtils.hideProgressDialog();
        String failureMsg = (String) args[0];
        String responseErrorCode = (String) args[1];
        try {
            if ("8096".equalsIgnoreCase(responseErrorCode)) {
                Object[] errorJsonObj = (Object[]) args[2];
                JSONObject object = new JSONObject(errorJsonObj[0].toString());
                JSONObject jsonObject = null;
                // Starts empty, so when connectedClients or serialNo is missing or blank, the
                // isEmpty check keeps the original args[0] message.
                String serialNo = "";
                if (object.has("connectedClients")) {
                    jsonObject = object.optJSONObject("connectedClients");
                    if (jsonObject != null && jsonObject.has("serialNo")) {
                        serialNo = jsonObject.optString("serialNo");
                    }
                }
                if (!TextUtils.isEmpty(serialNo)) {
                    failureMsg = String.format(activity.getResources().getString(R.string.maximum_lag_limit_err_msg_on_device), serialNo);
                }
            }
        } catch (JSONException e) {
            // A JSON parse failure is only logged. Execution falls through and the unmodified
            // message is still shown.
            NetgearUtils.showLog("", "print exception response: " + e.getMessage());
        }
        // Reached on every path through this method, including after a JSONException, so the user
        // always gets a message.
        getNavigator().handleErrorMessage(failureMsg);
    }
}
