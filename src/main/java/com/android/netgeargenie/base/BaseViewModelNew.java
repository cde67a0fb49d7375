/*
 * Serves as the base for view models that call the web API and turn each ResponseModel or numeric
 * status into a call on a WebAPIStatusListener. checkResponseSession is reached through
 * isApiResponseValid or isMetaApiResponseValid. It inspects failed responses, starts an
 * access-token refresh on session-invalid answers and posts popup codes 1 to 4 to errorPopupCode
 * for the UI to observe. The sessionInvalid flag it leaves behind is then forwarded to
 * falseStatus, so the check must run before the listener is called. Rx subscriptions are gathered
 * in one CompositeDisposable that is disposed in onCleared.
 */
package com.android.netgeargenie.base;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.APIResponseCodes;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.remote.ApiUtils;
import com.android.netgeargenie.models.MetaResponseModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.androidnetworking.error.ANError;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseViewModelNew<N> extends ViewModel {

    private final DataManager dataManager;
    private final SchedulerProvider schedulerProvider;
    private CompositeDisposable compositeDisposable;
    private N navigator;
    private Application application;
    /**
     * Set with postValue so it can be updated off the main thread; the shown code posts 1 when the
     * refresh token has expired and 2, 3 or 4 for the other matched failures.
     */
    private MutableLiveData<Integer> errorPopupCode = new MutableLiveData<>();
    /**
     * True only right after a first session-invalid failure that did not meet an expired refresh
     * token; both handleApiResponse overloads read it.
     */
    private boolean sessionInvalid = false;


    public BaseViewModelNew(Application application, DataManager dataManager,
                            SchedulerProvider schedulerProvider) {
        this.application = application;
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * Expects respOf as status, code and message in that order; returns false only when a failed
     * response is turned into a popup instead of normal handling.
     */
    private boolean checkResponseSession(Object... respOf) {
        Boolean isAPIResSuccess = (Boolean) respOf[0];
        String code = (String) respOf[1];
        String message = (String) respOf[2];
        // A session-invalid answer to the request repeated after a refresh is not repeated again.
        boolean repeated = sessionInvalid;
        // Cleared up front so any response that is not a session-invalid failure leaves the flag
        // false.
        sessionInvalid = false;
        if (isAPIResSuccess != null && !isAPIResSuccess && !TextUtils.isEmpty(message) && !TextUtils.isEmpty(code)) {

            if (ApiUtils.isSessionInvalid(code, message)) {
                CommonCodeUtils.callUpdateAccessTokenMethod(getDataManager());
                // The expired-refresh-token flag is read right after the refresh call; when it is
                // set, popup 1 is posted and the response is reported as invalid.
                if (CommonCodeUtils.isRefreshTokenExpired) {
                    errorPopupCode.postValue(1);
                    return sessionInvalid = false;
                }
                // Example: a first session-invalid reply has repeated=false, so the flag becomes
                // true; if the next checked reply is session-invalid too, repeated=true and the
                // flag drops back to false.
                sessionInvalid = !repeated;
                return true;
            } else if (ApiUtils.isAccountValid(code, message)) {
                sessionInvalid = false;
                errorPopupCode.postValue(2);
                return false;
            } else if (code.equals("11062")) {
                sessionInvalid = false;
                errorPopupCode.postValue(3);
                return false;
            } else if (ApiUtils.isSupportSessionDeactivated(code)) {
                sessionInvalid = false;
                errorPopupCode.postValue(4);
                return false;
            }
        }
        return true;
    }

    /**
     * A null model means the call failed outright, so th supplies the failure text. Otherwise
     * isApiResponseValid runs first, both to screen out popup cases and to set sessionInvalid
     * before falseStatus reads it.
     */
    public void handleApiResponse(Object payload, ResponseModel model, Throwable th, WebAPIStatusListener listener) {
        if (model != null) {
            if (isApiResponseValid(model)) {
                String message;
                String respCode = model.getResponseCode();
                if (respCode != null) {
                    // A response code selects a localized message; without one the generic error
                    // string is used.
                    message = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), model);
                } else {
                    message = getApplication().getString(R.string.some_error_occurred);
                }
                if (model.getStatus()) {
                    listener.trueStatus(message, respCode, payload);
                } else {
                    // sessionInvalid is what checkResponseSession found for this response.
                    listener.falseStatus(message, respCode, payload, sessionInvalid);
                }
            } else {
                String message = getApplication().getString(R.string.some_error_occurred);
                String respCode = model.getResponseCode();
                if (respCode != null) {
                    message = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), model);
                }
                listener.falseStatus(message, respCode, payload, sessionInvalid);
            }
        } else {
            listener.failureStatus(ApiUtils.getFailureMessage(th, this.application));
        }

    }
    /**
     * All three of code, message and respCode must be non-null to count as a reply, and only the
     * two listed codes lead to a listener call. This overload never runs checkResponseSession, so
     * it forwards whatever sessionInvalid the last check left.
     */
    public void handleApiResponse(Object payload, Integer code, String message, String respCode, Throwable th, WebAPIStatusListener listener) {
        if (code != null && message != null && respCode != null) {
            if (code.equals(APIResponseCodes.RESPONSE_AB_200_CODE)) {
                listener.trueStatus(message,code, payload);
            } else if (code.equals(APIResponseCodes.RESPONSE_AB_202_CODE)) {
                listener.falseStatus(code, sessionInvalid);
            }
        } else {
            // Otherwise th is treated as an ANError: error code 0 goes to failureStatus with a
            // failure message, and any other code goes to falseStatus.
            int errorCode = ((ANError) th).getErrorCode();
            if (errorCode == 0) {
                listener.failureStatus(ApiUtils.getFailureMessage(th, this.application));
            } else {
                listener.falseStatus(errorCode, sessionInvalid);
            }
        }
    }

    public Application getApplication() {
        return this.application;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public LiveData<Integer> getErrorPopupCode() {
        return errorPopupCode;
    }

    public N getNavigator() {
        return navigator;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    @Override
    protected void onCleared() {
        // Disposing here stops the subscriptions subclasses added once the view model is cleared.
        compositeDisposable.dispose();
        super.onCleared();
    }

    public boolean isApiResponseValid(ResponseModel model) {
        return checkResponseSession(model.getStatus(), model.getResponseCode(), model.getMessage());
    }

    public boolean isMetaApiResponseValid(MetaResponseModel model, boolean status) {
        // Whatever getError returns is concatenated into its string form so it can pass through
        // the same code checks.
        return checkResponseSession(status, "" + model.getError(), model.getMessage());
    }

    public void setNavigator(N navigator) {
        this.navigator = navigator;
    }

}
