package com.torvilor.commonaccount.util;

import android.os.Build;
import android.webkit.WebViewClient;

import java.util.Arrays;
import java.util.List;

/** Codes, event names and country groups shared by the account SDK's screens. */
public final class Constants {

    public static final Integer SUCCESS_CODE = 200;
    public static final Integer ERROR_CODE_400 = 400;
    public static final Integer ERROR_CODE_401 = 401;
    public static final Integer ERROR_CODE_403 = 403;
    public static final Integer ERROR_CODE_404 = 404;
    public static final Integer ERROR_CODE_500 = 500;
    /** Server error: no contract matches the request. */
    public static final Integer ERROR_CODE_9471 = 9471;

    /** WebView error codes of a lost connection (no host lookup) and of an aborted connection. */
    public static final int ERROR_CODE_INTERNET_DISCONNECTED = WebViewClient.ERROR_HOST_LOOKUP;
    public static final int ERROR_CODE_CONNECTION_ABORTED = WebViewClient.ERROR_CONNECT;

    /** The page-loaded answer of the sign-in page. */
    public static final String TRUE = "true";

    /** The name a newly paired device gets. */
    public static final String DEVICE_NICK_NAME = Build.MODEL;

    /** Analytics event names. */
    public static final String MAXIMUM_LIMIT_REACHED_POPUP = "CAM_MAXIMUM_LIMIT_REACHED_POPUP";
    public static final String CAM_NATIVE_LOGIN_SCREEN_PRESENTED = "CAM_NATIVE_LOGIN_SCREEN_PRESENTED";
    public static final String CAM_LOGIN_SCREEN_REPEATEDLY_INTERNET_CHECK = "CAM_LOGIN_SCREEN_REPEATEDLY_INTERNET_CHECK";

    /** Set when the two-step settings should open on the factor list. */
    public static boolean showFactorsListDirectly = false;

    /** Countries where the mail program is offered checked. */
    public static final List<String> listUsIndia = Arrays.asList("US", "IN");

    /** Countries (EU and EEA) where every marketing choice starts unchecked. */
    public static final List<String> listEuropean = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI",
            "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB", "CH");

    private Constants() {
    }
}
