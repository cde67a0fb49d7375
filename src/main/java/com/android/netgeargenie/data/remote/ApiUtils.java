/*
 * Static helpers for the remote layer. They turn a request failure into a user-facing message,
 * classify server error codes and messages, and store the fields of a login response through
 * DataManager. getFailureMessage moves from a generic message to timeout or no-connection text
 * only when the throwable type and its detail strings match. saveIcLoginData chooses the account
 * ID from the first user role, then stores the token and login fields. The constructor throws, so
 * no instance can be created.
 */
package com.android.netgeargenie.data.remote;

import android.app.Application;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.IcLoginApiResponse;
import com.android.netgeargenie.utils.NetgearUtils;
import com.androidnetworking.error.ANError;

import java.util.concurrent.TimeoutException;

/**
 * Java class for maintaining utility methods related to network options.
 */
@SuppressWarnings({"All", "UnusedReturnValue"})
public final class ApiUtils {

    // Tag passed to NetgearUtils.showErrorLog for every failure.
    private static final String logTag = "ApiUtils";

    private ApiUtils() {
        throw new IllegalStateException("Utility Class");
    }

    // Starts from the generic some_error_occurred text and replaces it only in matched cases. A
    // TimeoutException gives the timeout text. For an ANError, the detail must be non-empty, must
    // not be "responseFromServerError", and must equal "connectionError"; the exception message
    // then decides. A message containing "java.net.UnknownHostException" gives
    // no_internet_connection, one containing "SocketTimeoutException" gives timeout, and anything
    // else keeps the generic text.
    public static String getFailureMessage(final Throwable throwable,
                                           final Application application) {

        /*
         * Generic Error message
         */
        String mStrErrorMsg = application.getString(R.string.some_error_occurred);
        // Logged before any classification, so every failure reaches the log, including those that
        // end with the generic message.
        NetgearUtils.showErrorLog(logTag, "Error :" + throwable);

        /*
         * Check for time-out condition
         */
        if (throwable instanceof TimeoutException) {
            mStrErrorMsg = application.getResources().getString(R.string.timeout);
        } else if (throwable instanceof ANError) {
            String strErrorDetail = ((ANError) throwable).getErrorDetail();
            if (!TextUtils.isEmpty(strErrorDetail) && !strErrorDetail.equalsIgnoreCase(
                    "responseFromServerError")) {
                if (strErrorDetail.equalsIgnoreCase("connectionError")) {
                    // A null or empty message keeps the generic text, even for a connection error.
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        String mStrErrorMSg = throwable.getMessage();
                        // Host and connect failures are matched case-insensitively by lower-casing
                        // both sides, so any message containing either name matches.
                        if (mStrErrorMSg.toLowerCase().contains(
                                "UnknownHostException".toLowerCase()) || mStrErrorMSg.toLowerCase().contains("ConnectException".toLowerCase())) {
                            mStrErrorMsg =
                                    application.getResources().getString(R.string.no_internet_connection);
                        } else if (mStrErrorMSg.contains("SocketTimeoutException")) {
                            // Reached only when the message contains the exact-case text
                            // SocketTimeoutException. Unlike the checks above, this one does not
                            // lower-case.
                            mStrErrorMsg = application.getResources().getString(R.string.timeout);
                        }
                    }
                }
            }
        }
        return mStrErrorMsg;
    }

    // Returns true when the message says the user was not found or not registered (ignoring case),
    // or when the code is 8054. message must be non-null; mErrorCode is read only when neither
    // message text matches. Code 8054 also counts as an invalid session below.
    public static boolean isAccountValid(String mErrorCode, String message) {
        return message.equalsIgnoreCase("User not found") || message
                .equalsIgnoreCase("User not Registered")
                || mErrorCode.equalsIgnoreCase("8054");
    }

    // Codes 8056, 9022, 9025 and 8054 count on their own. Because && binds tighter than ||, an
    // "Invalid session" message counts only together with code 9000: ("9000", "Invalid session
    // token") is true, but ("9001", the same message) is false. The message test is a
    // case-sensitive contains. errorCode must be non-null.
    public static boolean isSessionInvalid(String errorCode, String message) {
        return errorCode.equalsIgnoreCase("8056") || errorCode
                .equalsIgnoreCase("9022") || errorCode
                .equalsIgnoreCase("9025") || errorCode
                .equalsIgnoreCase("8054")
                || message.contains("Invalid session") && errorCode
                .equalsIgnoreCase("9000");
    }

    // The role comes from the first user-role entry only. Role "2" or "3" stores the data ID as
    // the account ID, and role "7" stores that entry's parent ID. Any other role, or a null or
    // empty list (where the role stays ""), stores the top-level account ID. The other fields are
    // then stored whatever the role; getData() must be non-null.
    public static void saveIcLoginData(DataManager dataManager,
                                       IcLoginApiResponse response) {
        String mUserRole = "";
        if (response.getData().getUserRole() != null
                && !response.getData().getUserRole().isEmpty()) {
            mUserRole = response.getData().getUserRole().get(0).getRole();
            // Role and parent ID are written only when a role list exists; otherwise the values
            // stored earlier remain.
            dataManager.setUserRole(mUserRole);
            dataManager.setParentID(response.getData().getUserRole().get(0).getParentId());
        }
        // The null check covers an entry whose getRole returns null; such a role falls through to
        // the top-level account ID.
        if (mUserRole != null && (mUserRole.equals("2") || mUserRole
                .equals("3"))) {
            dataManager.setAccountID(response.getData().getId());
        } else if ("7".equals(mUserRole)) {
            dataManager.setAccountID(response.getData().getUserRole().get(0).getParentId());
        } else {
            dataManager.setAccountID(response.getAccountId());
        }
        dataManager.setAccessToken(response.getData().getAccessToken());
        dataManager.setLoggedIn(true);
        dataManager.setUserOneCloudID(response.getData().getId());
        dataManager.setUserAccessType(response.getData().getAccessType());
        dataManager.setCustomerUserID(response.getData().getUserId());
        // Stores true only for the exact string "1"; null or any other value stores false.
        dataManager.setSupportAccessStatus("1"
                .equals(response.getData().getSupportAccessSt()));
    }

    // Matches 44030 only; errorCode must be non-null.
    public static boolean isSupportSessionDeactivated(String errorCode) {
        return errorCode.equalsIgnoreCase("44030");
    }

    // Updates only the access token and leaves the account ID, role and login flag as they were.
    public static void saveAccessTokenForBusinessDetails(DataManager dataManager,
                                       IcLoginApiResponse response) {
        dataManager.setAccessToken(response.getData().getAccessToken());
    }
}
