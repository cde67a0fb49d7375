/*
 * Decides whether a web-service reply ends the user's session and, if it does, shows the matching
 * logout dialog. isSessionExpired takes status, message and code either from a "response" object
 * through ParsingUtils or from a "meta" object plus a top-level status. It then tests a failed
 * reply, in this order, for an invalid session, a revoked support session, user not found during
 * forgot password, the ApiUtils.isAccountValid check and code 11062. An invalid session starts a
 * token refresh, and the static isTokenExpired flag keeps the outcome for the caller to read
 * afterwards.
 */
package com.android.netgeargenie.webservicesjsonrequest.control;

import android.app.Activity;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.remote.ApiUtils;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.torvilor.commonaccount.CommonAccountManager;

import org.json.JSONObject;

public class ResponseHandling {
    private static ResponseHandling instance;
    private final String logTag = ResponseHandling.class.getSimpleName();
    /**
     * Shared by every caller and written only in the invalid-session branch: true when the refresh
     * token has not expired, false when it has. SetWirelessRegionAPIHandler reads it right after
     * isSessionExpired returns.
     */
    public static boolean isTokenExpired = false;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static ResponseHandling getInstance() {
        if (instance == null) {
            instance = new ResponseHandling();
        }
        return instance;
    }


    /**
     * For the handlers that hold no DataManager: the application's one refreshes the token.
     */
    public boolean isSessionExpired(JSONObject response, Activity activity) {
        return isSessionExpired(response, activity, AppController.getInstance().getDataManager());
    }

    public boolean isSessionExpired(JSONObject response, Activity activity, DataManager dataManager) {
        NetgearUtils.showVerboseLongLog(logTag, "Response : " + response);
        // A null reply counts as not expired, so the caller goes on to parse it.
        if (response == null) {
            return false;
        }

        // When the reply has neither a "response" key nor a "meta" key, responseModel stays null
        // and the method returns false.
        ResponseModel responseModel = null;
        if (response.has("response")) {
            responseModel = ParsingUtils.parseResponseModel(response);
        } else if (response.has("meta")) {
            responseModel = new ResponseModel();

            if (response.has("status")) {
                responseModel.setStatus(response.optBoolean("status"));
            }

            JSONObject jsonObject = response.optJSONObject("meta");
            if (jsonObject != null) {
                if (jsonObject.has("message")) {
                    responseModel.setMessage(jsonObject.optString("message"));
                }
                if (jsonObject.has("error")) {
                    responseModel.setResponseCode(jsonObject.optString("error"));
                }
            }
        }


        String responseCode;
        String message;
        if (responseModel != null) {
            responseCode = responseModel.getResponseCode();
            message = responseModel.getMessage();


            // Only a failed reply with both message and code non-empty is examined, so a reply
            // with status true always returns false.
            if (!responseModel.getStatus() && !TextUtils.isEmpty(message) && !TextUtils.isEmpty(responseCode)) {

                if (ApiUtils.isSessionInvalid(responseCode, message)) {

                    // If the refresh token has expired, the invalid-session dialog is shown and
                    // true is returned; otherwise isTokenExpired becomes true and false is
                    // returned, so the caller keeps parsing.
                    CommonCodeUtils.callUpdateAccessTokenMethod(dataManager);
                    if (CommonCodeUtils.isRefreshTokenExpired) {
                        showSessionDialog(activity, "", activity.getResources().getString(R.string.invalid_session), false);
                        isTokenExpired = false;
                    } else {
                            isTokenExpired = true;
                    }
                    return (!isTokenExpired);
                } else if (ApiUtils.isSupportSessionDeactivated(responseCode)) {
                    showSessionDialog(activity, "", activity.getResources().getString(R.string.support_session_revoked), false);
                    return true;
                } else if ((message.equalsIgnoreCase("User not found") || message.equalsIgnoreCase("User not Registered") || responseCode.equalsIgnoreCase("8054"))
                        && AppController.getInstance() != null && AppController.getInstance().isForgotPasswordClicked()) {
                    AppController.getInstance().setForgotPasswordClicked(false);
                    return false;
                } else if (ApiUtils.isAccountValid(responseCode, message)) {
                    showSessionDialog(activity, activity.getResources().getString(R.string.txt_acc_not_found),
                            activity.getResources().getString(R.string.txt_acc_not_found_error_message), false);
                    return true;
                } else if (responseCode.equals("11062")) {
                    CommonCodeUtils.organizationnotFoundPopUp(activity, "", activity.getResources().getString(R.string.organization_not_present), true);
                }

            }
        }
        return false;
    }


    private void logoutAndFinish(Activity activity) {
       CommonAccountManager.getInstance().logout();

        // The activity is not finished if it is null or already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finishAffinity();
        }
    }

    private void showSessionDialog(Activity activity, String title, String message, boolean isTokenExpired) {
        // Any progress dialog is hidden before the alert appears; both of the alert's buttons log
        // out.
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, message,
                activity.getResources().getString(R.string.ok_caps), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        logoutAndFinish(activity);
                    }

                    @Override
                    public void onClickOfPositive() {
                        logoutAndFinish(activity);
                    }
                }, isTokenExpired);
    }

}
