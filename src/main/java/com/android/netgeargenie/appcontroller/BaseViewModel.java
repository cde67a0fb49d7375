/*
 * Runs JSON API requests for view models: it checks connectivity, can show a loader through
 * LiveData, and sorts each reply into the true, false or failure callback of the caller's
 * WebAPIStatusListener. Replies keyed "response" or "meta" are parsed into models, and their code
 * is turned into the user message passed on. Some failed codes also post a numeric popup code that
 * observers read from getErrorPopUpCode; callAPI is the only writer of that code.
 */
package com.android.netgeargenie.appcontroller;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.android.netgeargenie.R;
import com.android.netgeargenie.data.remote.ApiUtils;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.MetaResponseModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.webservicesjsonrequest.GenericApiHandlerNew;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONObject;

public class BaseViewModel extends AndroidViewModel {

    /**
     * Set to View.VISIBLE when a request asks for a dialog; it is public and mutable, so any value
     * written here also reaches observers of getLoaderVisibility.
     */
    public MutableLiveData<Integer> ldIntLoaderVisibility = new MutableLiveData<>();
    /**
     * Popup codes posted by callAPI: 0 when offline, 1 for an invalid session, 2 when
     * ApiUtils.isAccountValid matches, 3 for response code 11062; it holds no value until the
     * first such case.
     */
    private MutableLiveData<Integer> ldIntCodeErrPopup = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * For each reply the listener gets at most one of trueStatus, falseStatus or failureStatus.
     */
    public void callAPI(ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder, WebAPIStatusListener webAPIStatusListener) {
        if (NetgearUtils.isOnline(getApplication())) {
            if (apiJsonObjectRequestBuilder.isShowDialog) {
                // postValue works from any thread and delivers on the main thread; if several
                // posts come before delivery, observers see only the last.
                ldIntLoaderVisibility.postValue(View.VISIBLE);
            }

            WebAPIResponseListener webAPIResponseListener = new WebAPIResponseListener() {
                @Override
                public void onSuccessOfResponse(Object... dataObject) {
                    // The reply is taken from the first argument; when it is null, no listener
                    // method is called.
                    JSONObject jsonObject = (JSONObject) dataObject[0];
                    //Condition for Error Codes...
                    if (jsonObject != null) {
                        // "response" is checked before "meta", so a body holding both keys takes
                        // this branch.
                        if (jsonObject.has("response")){
                            ResponseModel responseModel = ParsingUtils.parseResponseModel(jsonObject);
                            if (responseModel != null) {
                                String msg = responseModel.getMessage();
                                String respCode = responseModel.getResponseCode();
                                // A popup code is raised only for a false status with both a
                                // message and a code, e.g. status false, code "11062", a non-empty
                                // message and both ApiUtils checks false posts 3.
                                if (!responseModel.getStatus() && !TextUtils.isEmpty(msg) && !TextUtils.isEmpty(respCode)) {
                                    if (ApiUtils.isSessionInvalid(respCode, msg)) {
                                        ldIntCodeErrPopup.postValue(1);
                                    } else if (ApiUtils.isAccountValid(respCode, msg)) {
                                        ldIntCodeErrPopup.postValue(2);
                                    } else if (respCode.equals("11062")) {
                                        ldIntCodeErrPopup.postValue(3);
                                    }
                                }

                                // The listener gets text looked up from the code, not the server's
                                // msg; a null code falls back to the generic error string.
                                String message = "";
                                if (respCode != null) {
                                    message = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), respCode);
                                } else {
                                    message = getApplication().getString(R.string.some_error_occurred);
                                }
                                // A missing status reads as false and goes to falseStatus.
                                if (responseModel.getStatus()) {  // TRUE CASE
                                    webAPIStatusListener.trueStatus(message, respCode, dataObject);
                                } else { // FALSE CASE
                                    webAPIStatusListener.falseStatus(message, respCode, dataObject);
                                }
                            } else {
                                // The parser returned null, so the reply is reported as a failure.
                                webAPIStatusListener.failureStatus(dataObject);
                            }
                        }else if (jsonObject.has("meta")){
                            MetaResponseModel metaResponseModel = ParsingUtils.parseMetaResponseModel(jsonObject);
                            if (metaResponseModel != null) {
                                // errorCode is the meta error as text, or empty when there is
                                // none; error starts as the generic error string and serves as the
                                // message for the popup checks below.
                                String errorCode = metaResponseModel.getError() != null ? "" + metaResponseModel.getError() : "", error = getApplication().getString(R.string.some_error_occurred);
                                // Without a meta error, errorCode is empty, so no popup code is
                                // raised even on a false status.
                                if(!metaResponseModel.getStatus() && !TextUtils.isEmpty(error) && !TextUtils.isEmpty(errorCode)) {
                                    if (ApiUtils.isSessionInvalid(errorCode, error)) { //common session expire check
                                        ldIntCodeErrPopup.postValue(1);
                                    } else if (ApiUtils.isAccountValid(errorCode, error)) {
                                        // common account valid check
                                        ldIntCodeErrPopup.postValue(2);
                                    }
                                }
                                // When meta carries an error, the message is looked up from its
                                // code; otherwise the generic error text and an empty code are
                                // passed on.
                                if (metaResponseModel.getError() != null) {
                                    error = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), errorCode);
                                }
                                if (metaResponseModel.getStatus()) {  // TRUE CASE
                                    webAPIStatusListener.trueStatus(error, errorCode, dataObject);
                                } else { // FALSE CASE
                                    webAPIStatusListener.falseStatus(error, errorCode, dataObject);
                                }
                            } else {
                                webAPIStatusListener.failureStatus(dataObject);
                            }
                        }else{
                            //Failure
                            webAPIStatusListener.failureStatus(dataObject);
                        }
                    }
                }

                @Override
                public void onFailOfResponse(Object... dataObject) {
                    // A failed request passes its arguments to failureStatus unchanged.
                    webAPIStatusListener.failureStatus(dataObject);
                }
            };

            // The handler gets the listener built above; the new instance is not kept.
            new GenericApiHandlerNew(getApplication(), apiJsonObjectRequestBuilder, webAPIResponseListener);
        } else {
            // When offline, no request is made and no listener method is called; only popup code 0
            // is posted.
            ldIntCodeErrPopup.postValue(0);
        }
    }

    /**
     * Exposed as LiveData so observers can read the popup code but not set it.
     */
    public LiveData<Integer> getErrorPopUpCode() {
        return ldIntCodeErrPopup;
    }

    public LiveData<Integer> getLoaderVisibility() {
        return ldIntLoaderVisibility;
    }

}
