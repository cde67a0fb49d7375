/*
 * Static helpers shared by the account SDK's screens: network and server error text,
 * device-language codes, input checks and masking, dialogs, WebView and cookie setup, and grouping
 * of verification factors into display lists. A server response goes through a
 * handleResponseCodeParsing overload, which calls handleResponseError. That method maps the error
 * code through the error_codes.json asset to a string resource, or, for the two expired-token
 * codes, opens the session-expired dialog whose OK button logs the user out. Three static fields
 * carry UI state between calls: the session dialog, the progress dialog with its auto-hide
 * Handler, and the error-banner fade flag. showProgressDialog and hideProgressDialog work as a
 * pair: while the progress field is non-null, new show calls do nothing, and hiding resets it.
 */
package com.torvilor.commonaccount.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.torvilor.commonaccount.Activity.MaintenanceActivity;
import com.torvilor.commonaccount.AlertDialogClickListener;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.ActivityStackManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.ProfilePicture.ProfilePictureResponse;
import com.torvilor.commonaccount.OldCommonAccountManager;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.logging.NtgrLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * this utility class contain all static helper method information
 */
public class Util {

    private static final String TAG = "Util";

    /**
     * The one session-expired dialog this class tracks; showSessionExpiredialog dismisses whatever
     * it holds before building a new one, and the OK handler dismisses it through this field.
     */
    private static Dialog dialog;
    /**
     * Non-null while a progress dialog is in use: showProgressDialog does nothing until
     * hideProgressDialog sets this back to null, so a second show call keeps the first dialog and
     * its message.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * True while no banner fade is running; hideErrorBanner sets it false when the fade starts and
     * true when it ends, and ignores calls while it is false.
     */
    public static boolean isErrorBannerVisible = true;


    /**
     * Rejects a whole insertion when any inserted char is a surrogate (each half of a code point
     * above U+FFFF, which covers most emoji), a non-spacing mark or an other-symbol char.
     * Returning an empty string drops all of the new text, not just the bad char, so pasting two
     * letters followed by an emoji inserts nothing. Returning null tells the framework to keep the
     * source as typed.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only source from start to end is the new text; dest holds the existing content and
            // is not examined, so text already in the field is never rechecked.
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.NON_SPACING_MARK || type == Character.OTHER_SYMBOL) {

                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Same character test as EMOJI_FILTER; setFiltersEditProfile installs it ahead of a
     * 63-character length filter.
     */
    public static InputFilter EMOJI_FILTER_EDIT_PROFILE = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.NON_SPACING_MARK || type == Character.OTHER_SYMBOL) {

                    return "";
                }
            }
            return null;
        }
    };

    /**
     * error handling logic which handle all cases
     *
     * @param context helps to access the application resource
     * @param t       Error which come from server
     * @return returns error message
     */
    public static String NetworkErrorHandler(Context context, Throwable t) {
        // A null context yields an empty string instead of a message. The instanceof tests run in
        // order and the first match wins, which matters because several of these exception types
        // extend IOException.
        if (context != null) {
            String errString = context.getResources().getString(R.string.cam_common_error);
            // UnknownHostException is itself an IOException but is matched here first; it gets the
            // server-not-responding text either way.
            if (t instanceof UnknownHostException) {
                errString = context.getResources().getString(R.string.cam_error_server_not_responding);
            } else if (t instanceof SocketTimeoutException) {
                // SocketTimeoutException extends IOException, so this test has to stay above the
                // IOException branch; moved below it, timeouts would show the
                // server-not-responding text.
                errString = context.getResources().getString(R.string.cam_timeout_error_msg);
            } else if (t instanceof IOException) {
                errString = context.getResources().getString(R.string.cam_error_server_not_responding);
            } else if (t instanceof ConnectException) {
                errString = context.getResources().getString(R.string.cam_error_server_not_responding);
            } else if (t instanceof OldCommonAccountManager.UnknownJsonParseException) {
                // The SDK's own JSON parse failure keeps the generic error text.
                errString = context.getResources().getString(R.string.cam_common_error);
            } else {
                // Any other throwable, such as a RuntimeException, ends here and shows the timeout
                // text rather than the generic text errString started with.
                errString = context.getResources().getString(R.string.cam_timeout_error_msg);
            }
            return errString;
        } else {
            return "";
        }
    }

    /**
     * this function is used for getting device language which is matching with json
     *
     * @return return the string language
     */
    public static String getDeviceLanguage() {
        // Candidate codes; a device language outside this list always yields en, whatever the
        // server list holds.
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList("en", "de", "es", "fr",
                "it", "ja", "ko", "zh-cn", "zh-tw", "zh"));
        // getLanguage gives just the ISO language part, for example de for a German locale with
        // any region.
        String langString = Locale.getDefault().getLanguage(); //only language

        String country = Locale.getDefault().getCountry();
        // Rebuilding the locale from language and country drops script and variant, so the equals
        // tests compare just those two fields against zh_TW and zh_CN.
        Locale locale = new Locale(langString, country);
        // Every Chinese locale collapses to zh here; the last test also catches other regions, so
        // zh_HK becomes zh too.
        if (locale.equals(Locale.TRADITIONAL_CHINESE) || locale.equals(Locale.SIMPLIFIED_CHINESE) ||
                langString.equalsIgnoreCase("zh")) {
            langString = "zh"; //chinese
        }

        // If the API returned a non-empty list of supported languages, the language must also be in that list
        if (arrayList.contains(langString)) {
            // Three outcomes: the server list is non-empty and holds the code, so the code is
            // returned; the list is non-empty but lacks it, so en is returned; or the list is null
            // or empty, so the device code is returned unchecked. Example: a device set to fr with
            // a server list of en and de gives en, and with no list gives fr.
            if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null &&
                    CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0 &&
                    CommonAccountManager.getInstance().getLisOfSupportedLanguage().contains(langString)) {
                return langString;
            } else if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null &&
                    CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0) {
                return "en";
            }
            return langString;
        } else {
            // A language outside the candidates, for example pt, returns en.
            return "en";
        }
    }

    /**
     * this function is used for getting device language which is matching with json
     *
     * @return return the string language
     */
    public static String getDeviceLanguageForBillingSDK() {
        // Same selection as getDeviceLanguage, but Chinese is reported with script subtags,
        // zh-Hant or zh-Hans, instead of a single zh.
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList("en", "de", "es", "fr",
                "it", "ja", "ko", "zh-Hans", "zh-Hant", "zh"));
        String langString = Locale.getDefault().getLanguage(); //only language

        String country = Locale.getDefault().getCountry();
        Locale locale = new Locale(langString, country);

        // Logs the rebuilt locale through showError, which writes at error priority.
        Util.showError("Language 2>", String.valueOf(locale));
        // zh_TW maps to zh-Hant; zh_CN and every other Chinese locale map to zh-Hans, so zh_HK
        // gives zh-Hans.
        if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
            langString = "zh-Hant";
        } else if (locale.equals(Locale.SIMPLIFIED_CHINESE) || langString.equalsIgnoreCase("zh")) {
            langString = "zh-Hans";
        }

        // If the API returned a non-empty list of supported languages, the language must also be in that list
        if (arrayList.contains(langString)) {
            // With a non-empty server list, Chinese is returned only if the list holds that same
            // zh-Hant or zh-Hans string; otherwise the result is en.
            if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null &&
                    CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0 &&
                    CommonAccountManager.getInstance().getLisOfSupportedLanguage().contains(langString)) {
                return langString;
            } else if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null &&
                    CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0) {
                return "en";
            }
            return langString;
        } else {
            return "en";
        }
    }

    /**
     * this function is used for getting device language which is matching with json
     *
     * @return return the string language
     */
    public static String getDeviceLanguageForWebView() {
        // Same selection again, but Chinese uses the lower-case region forms zh-tw and zh-cn.
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList("en", "de", "es", "fr",
                "it", "ja", "ko", "zh-cn", "zh-tw", "zh"));
        String langString = Locale.getDefault().getLanguage(); //only language

        String country = Locale.getDefault().getCountry();
        Locale locale = new Locale(langString, country);
        // zh_TW gives zh-tw; zh_CN and any other Chinese locale, such as zh_HK, give zh-cn.
        if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
            langString = "zh-tw";
        } else if (locale.equals(Locale.SIMPLIFIED_CHINESE) || langString.equalsIgnoreCase("zh")) {
            langString = "zh-cn";
        }

        // If the API returned a non-empty list of supported languages, the language must also be in that list
        if (arrayList.contains(langString)) {
            // A non-empty server list has to hold the zh-tw or zh-cn string itself for Chinese to
            // be returned; otherwise en.
            if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null &&
                    CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0 &&
                    CommonAccountManager.getInstance().getLisOfSupportedLanguage().contains(langString)) {
                return langString;
            } else if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null &&
                    CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0) {
                return "en";
            }
            return langString;
        } else {
            return "en";
        }
    }


    /**
     * @param mActivity activity used to access the connectivity service
     * @return true if a wifi or mobile network is connected, else false
     */
    public static boolean isNetworkAvailable(Activity mActivity) {
        // Scans every network the connectivity service reports and counts only WIFI or MOBILE
        // entries that are connected.
        boolean isWifi = false, isMobile = false;

        // A null or finishing activity skips the lookup and reports false.
        if (mActivity != null && !mActivity.isFinishing()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

                // Type names are matched without regard to case; any other type, such as ETHERNET
                // or VPN, is ignored, so a device online only through one of those reports false.
                for (NetworkInfo info : networkInfo) {
                    if (info.getTypeName().equalsIgnoreCase("WIFI"))
                        if (info.isConnected())
                            isWifi = true;

                    if (info.getTypeName().equalsIgnoreCase("MOBILE"))
                        if (info.isConnected())
                            isMobile = true;
                }
            }
        }

        return (isWifi || isMobile);
    }

    public static boolean isTokenExpired(Integer errorCode) {
        NtgrLog.log(TAG, "isTokenExpired() errorCode: " + errorCode);
        // A null code becomes an empty string, which matches neither value, so null counts as not
        // expired. 9025 and 9022 are the same pair that handleResponseError treats as an expired
        // access token.
        String errorCodeString = errorCode != null ? String.valueOf(errorCode) : "";
        return errorCodeString.equals("9025") || errorCodeString.equals("9022");
    }


    /**
     * this function is used for close the keyboard on edittext
     *
     * @param context
     * @param windowToken token of the window the keyboard is attached to
     */
    public static void hideSoftKeyboard(Context context, IBinder windowToken, int flags) {
        // Any exception, for example from a null context, is caught and printed, so the call never
        // throws; flags is passed straight to hideSoftInputFromWindow.
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(windowToken, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * validate your email id format. Pattern for email
     * matching
     *
     * @param emailid
     * @return
     */
    public static boolean isEmailValid(String emailid) {
        // A null address throws NullPointerException here, before any matching; the pattern is
        // applied to the lower-cased copy.
        String emailid1 = emailid.toLowerCase();
        // The leading (?!.{191}) lookahead rejects any input of 191 or more chars, capping length
        // at 190. The local part is runs of letters, digits and the punctuation listed in the
        // class, joined by single dots, so a local part a.b passes while a..b and .a fail. The
        // usual domain form is one or more letter, digit or hyphen labels each followed by a dot,
        // then at least two letters, with an optional trailing dot; matches() needs the whole
        // string to fit.
        Pattern pattern =
                Pattern.compile("(?!.{191})(?:[a-zA-Z0-9_’^&/+-])+(?:\\.(?:[a-zA-Z0-9_’^&/+-])+)*@(?:(?:\\[?\\.){3}(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\]?)|(?:[a-zA-Z0-9-]+\\.)+(?:[a-zA-Z]){2,}\\.?)$");
        Matcher mat = pattern.matcher(emailid1);
        if (mat.matches()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * validate your password format. Pattern for password
     * matching
     * Constraints:
     * 1)length should be at least 8
     * 2)should have 1 upper case
     * 3)should have 1 lower case
     * 4)should have 1 digit
     * 5)Allowed characters [alphanumeric,!@#$%^&*()] only
     *
     * @param pwd
     * @return
     */
    public static boolean isNtguPdValid(String pwd) {
        // Examples: Abcdefg1 passes; abcdefg1 fails with no capital, Abcdef1 fails at seven chars,
        // and Abcdefg1? fails because ? is outside the allowed set. The lookaheads only check that
        // each kind appears somewhere, while the bracketed class limits every char.
        Pattern pattern =
                Pattern.compile("(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[a-zA-Z0-9!@#$%^&*()]{8,}");
        Matcher mat = pattern.matcher(pwd);
        if (mat.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This is used for verify contact number validation. We are verifying contact
     * number using google library libphonenumber.
     *
     * @param phoneNumberIn
     * @param countryCodeIn
     * @return
     */
    public static boolean validatePhoneNumber(String phoneNumberIn, String countryCodeIn) {
        // countryCodeIn is the default region for parse, which matters only when the number lacks
        // a leading + and calling code. An unparsable number is swallowed and reported as invalid;
        // a parsed one is valid only if libphonenumber's isValidNumber agrees.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        Phonenumber.PhoneNumber number = null;
        try {
            number = phoneUtil.parse(phoneNumberIn, countryCodeIn);
            boolean isValid = phoneUtil.isValidNumber(number);
            return isValid;
        } catch (NumberParseException e) {
        }
        return false;

    }

    /**
     * This function is used to hide the customer email.
     *
     * @param emailIn
     * @return
     */
    public static String getEmailHide(String emailIn) {
        // An address without @ is returned unchanged.
        if (emailIn.contains("@")) {
            String[] split = emailIn.split("@");
            String partOne = split[0];
            String partTwo = "@" + split[1];
            // An empty local part, as in @host, leaves the address as it was.
            if (partOne != null && partOne.length() != 0) {
                try {
                    int length = partOne.length();
                    String[] hiddenstar = new String[length];
                    // Local parts of one or two chars fall through this empty branch and the
                    // original address is returned unmasked.
                    if (length == 1 || length == 2) {
                    } else {
                        // Keeps the first and last char and stars the rest: abcde@host gives
                        // a***e@host, three stars for the three middle chars.
                        for (int index = 0; index < length; index++) {
                            if (index == 0) {
                                hiddenstar[index] = String.valueOf(partOne.charAt(index));
                            } else if (index == length - 1) {
                                hiddenstar[index] = String.valueOf(partOne.charAt(index));
                            } else {
                                hiddenstar[index] = "*";
                            }
                        }
                        StringBuilder builder = new StringBuilder();
                        for (String string : hiddenstar) {
                            builder.append(string);
                        }
                        String strMerge = builder + partTwo;
                        return strMerge;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
        return emailIn;
    }

    /**
     * This function is used to hide Mobile number
     *
     * @param mobNumber
     * @return
     */
    public static String getMobileNumberHide(String mobNumber) {

        try {
            // Null or empty input comes back as is.
            if (mobNumber != null && mobNumber.length() != 0) {
                int length = mobNumber.length();
                // Numbers of four chars or fewer are not masked.
                if (length > 4) {
                    // Every char but the last four becomes a star: 0123456789 gives ******6789.
                    // Spaces, + or other formatting chars before the last four are starred too.
                    String lastFour = mobNumber.substring(length - 4);
                    int hidden = length - 4;
                    String[] hiddenstar = new String[hidden];
                    for (int index = 0; index < hidden; index++) {
                        hiddenstar[index] = "*";
                    }
                    StringBuilder builder = new StringBuilder();

                    for (String string : hiddenstar) {
                        builder.append(string);
                    }

                    String hiddenNum = builder + lastFour;
                    return hiddenNum;

                } else {
                    return mobNumber;
                }
            } else {

                return mobNumber;

            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return mobNumber;
    }

    /**
     * this function logs an error message
     *
     * @param TAG class name information
     * @param msg message to be logged
     */
    public static void showError(String TAG, String msg) {
        // Null or empty messages are dropped; the rest go to NtgrLog at Log.ERROR priority, while
        // showLog applies the same gate at the default level.
        if (!TextUtils.isEmpty(msg)) {
            NtgrLog.log(TAG, msg, Log.ERROR);
        }
    }

    /**
     * this method to show the message
     *
     * @param context helps to access the application resource
     * @param msg     states the message to be showed
     */
    public static void showToast(Context context, String msg) {
        // Toast.makeText needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * this initializes the web view settings
     *
     * @param webView the web view to configure
     * @param isDebug enables web contents debugging when true
     */
    public static void initWebViewSettings(WebView webView, boolean isDebug) {
        NtgrLog.log(TAG, "initWebViewSettings: isWebViewDebug = " + isDebug);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The whole user-agent string is replaced by the app context id from CommonAccountManager,
        // so the server sees that id instead of the default WebView agent.
        webView.getSettings().setUserAgentString(CommonAccountManager.getInstance().getAppContextId());
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Overview mode plus a wide viewport make pages lay out at their declared viewport width
        // and zoom out to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // DOM storage lets page scripts keep localStorage data; LOAD_DEFAULT uses the HTTP cache
        // according to the usual cache headers.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (isDebug) {
            // setWebContentsDebuggingEnabled is static and applies to every WebView in the
            // process; this method never switches it off, so once a debug call runs it stays on
            // until the process ends.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * @param TAG class name information
     * @param msg message to be shown
     */
    public static void showLog(String TAG, String msg) {
        // Same empty-message gate as showError, logged at NtgrLog's default level.
        if (!TextUtils.isEmpty(msg)) {
            NtgrLog.log(TAG, msg);
        }
    }

    /**
     * Sets the app source and app name cookies, plus the merge flow flag in the login flow
     */
    public static void setLoginCookies(boolean isLoginFlow, WebView webView, boolean createMFAFlow, Context context) {

        // createInstance has to run before getInstance, which throws IllegalStateException when no
        // instance exists; startSync here and sync at the end push the cookie changes to storage
        // on platforms where CookieSyncManager still does that work.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
        // Third-party cookies are accepted in this WebView only; other WebViews keep their own
        // setting.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // Cookies go to the account domain with a leading dot, so its subdomains receive them too:
        // appSource always, then appName from the app context id.
        CookieManager.getInstance().setCookie(".myaccount.example", "appSource=Android");
        CookieManager.getInstance().setCookie(".myaccount.example", "appName=" +
                CommonAccountManager.getInstance().getAppContextId());
        if (isLoginFlow) {
            // The merge-flow flag is written only in the login flow, and string concatenation
            // turns the boolean into true or false. Outside the login flow an earlier value of
            // this cookie is left as it was.
            CookieManager.getInstance().setCookie(".myaccount.example", "cam_hybrid_login_vs_create_merge_flow="
                    + createMFAFlow);
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Returns the localized message for an error code.
     *
     * @param context the application context
     * @param errCode the error code
     * @return the string
     */
    public static String getLocalizedErrorString(Context context, String errCode) {

        // Three kinds of result: the mapped message; an empty string when the context is null, the
        // asset is empty or malformed, the code is not in it, or the named resource is missing;
        // and null when the asset cannot be read. handleResponseError treats null and empty alike.
        String strError = "";

        if (context != null) {

            String json;

            try {
                // error_codes.json maps an error code to the name of a string resource, which
                // getStringbyIdName resolves in the current locale; the asset is reopened and
                // parsed on every call.
                final InputStream inputStream = context.getAssets().open("error_codes.json");

                try {
                    final int size = inputStream.available();
                    final byte[] buffer = new byte[size];
                    inputStream.read(buffer);
                    json = new String(buffer, "UTF-8");
                } finally {
                    inputStream.close();
                }

                if (!json.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has(errCode)) {
                        strError = getStringbyIdName(context, jsonObject.getString(errCode));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                // An unreadable asset returns null, not an empty string, so callers have to test
                // for both.
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                showLog("", "");
            }

        }

        return strError;
    }

    /**
     * Returns the string resource with the given name.
     *
     * @param context the application context
     * @param strId   the string id
     * @return the string
     */
    public static String getStringbyIdName(Context context, String strId) {
        // An unknown name makes getIdentifier return 0, getString(0) then throws
        // Resources.NotFoundException, and the catch turns that into an empty string; a null
        // context also gives an empty string.
        if (context != null) {
            try {
                Resources resources = context.getResources();
                return resources.getString(resources.getIdentifier(
                        strId, "string", context.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return "";
    }

    /**
     * Returns whether more time than the configured limit (default 30 days) has passed since the time stamp.
     *
     * @param timeStamp time stamp in seconds
     * @return
     */
    public static boolean getMonthUpdatedTimeStamp(String timeStamp) {
        // 2592000 seconds is 30 × 86400, the 30 days used when CommonAccountManager's configured
        // limit is 0.
        Long mDaysInSeconds = 2592000L;
        // timeStamp must be whole epoch seconds as a decimal string; null or non-numeric text
        // throws NumberFormatException out of this method.
        long stampSeconds = Long.parseLong(timeStamp);
        long nowSeconds = Long.parseLong(getCurrentTimeStamp());
        long elapsedSeconds = nowSeconds - stampSeconds;
        // Strictly greater: with the default, an elapsed 2,592,000 seconds gives false and
        // 2,592,001 gives true. A stamp ahead of the clock makes the elapsed time negative and so
        // gives false.
        if (elapsedSeconds > (CommonAccountManager.getInstance().getTimeStampInSeconds() != 0 ?
                CommonAccountManager.getInstance().getTimeStampInSeconds() : mDaysInSeconds)) {
            return true;
        }
        return false;
    }

    /**
     * Returns current time stamp.
     *
     * @return
     */
    public static String getCurrentTimeStamp() {
        // Epoch milliseconds are converted to whole seconds by truncation, so 5,999 ms gives 5;
        // getMonthUpdatedTimeStamp parses this string back with Long.parseLong.
        long timeMS = System.currentTimeMillis();
        long TimeSeconds = TimeUnit.MILLISECONDS.toSeconds(timeMS);
        String strWaitTime = "" + TimeSeconds;
        return strWaitTime;
    }

    /**
     * @param context context information
     */
    public static void openAppInfo(Context context) {
        // Opens the system's app-details settings page for this package. No FLAG_ACTIVITY_NEW_TASK
        // is set, so pass an Activity context; an application context needs that flag to start an
        // activity.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Show permission alert dialog.
     *
     * @param mContext the context the dialog is shown in
     */
    public static void showPermissionAlertDialog(final Context mContext) {
        // Settings opens the app-details page through openAppInfo; Cancel has a null listener, so
        // it only closes the dialog. Unlike showAlert there is no finishing check, so mContext
        // must be a live Activity for show() to succeed.
        AlertDialog.Builder builder = new AlertDialog
                .Builder(mContext);
        String title = mContext.getResources().getString(R.string.cam_open_settings);
        String message = mContext.getResources().getString(R.string.cam_please_allow_permissions);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(mContext.getResources().getString(R.string.cam_settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openAppInfo(mContext);
                    }
                }).setNegativeButton(mContext.getResources().getString(R.string.cam_cancel), null).show();
    }

    /**
     * Shows msg in a plain dialog closed with OK; nothing is shown for a finishing activity.
     */
    public static void showAlert(final Activity mActivity, final String msg) {
        // Skipping null or finishing activities avoids showing a dialog on a window that is going
        // away, which the framework rejects with BadTokenException.
        if (mActivity != null && !mActivity.isFinishing()) {
            new AlertDialog.Builder(mActivity)
                    .setMessage(msg)
                    .setPositiveButton(mActivity.getResources().getString(R.string.cam_ok), null)
                    .show();
        }
    }

    /**
     * The social sign-in response fields (user id, signature, timestamp...) as one JSON string, to
     * be passed on to the account-link call.
     */
    public static String getSocialSecurityParam(com.gigya.socialize.GSObject data) {
        // Copies every key of the social sign-in data into a JSON object; a key whose value
        // JSONObject.put rejects is skipped with a printed trace and the rest still go in. Null
        // data gives the empty object {}.
        JSONObject param = new JSONObject();
        if (data != null) {
            for (String key : data.getKeys()) {
                try {
                    param.put(key, data.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return param.toString();
    }

    /**
     * @param mActivity     activity the dialog is shown in
     * @param msg           message string to be shown
     * @param clickListener Click listener helps to access click event
     */
    public static void showSessionExpiredialog(final Activity mActivity, final String msg, final AlertDialogClickListener
            clickListener) {
        // The whole body is wrapped, so no failure here reaches the caller.
        try {
            // Any earlier dialog still held is dismissed first, so back-to-back expired-token
            // responses, which each reach this method through handleResponseError, leave just the
            // latest dialog on screen rather than a stack.
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                dialog = new Dialog(mActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.cam_text_button_dialog, null, false);
                // Neither outside touches nor Back close it, so the OK button is the way to leave
                // it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setContentView(layout);
                if (dialog.getWindow() != null) {
                    // A transparent window background lets the inflated layout's own shape and
                    // margins show instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                }
                // msgText and okButtontextDialog must exist in cam_text_button_dialog; a failed
                // lookup returns null, the next call throws, and the outer catch ends the method
                // with no dialog shown.
                TextView msgText = dialog.findViewById(R.id.msgText);
                msgText.setText(msg);
                Button okButton = dialog.findViewById(R.id.okButtontextDialog);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order on OK: close this dialog and any progress dialog, store false for
                        // the explicit-logout preference, finish the activity through the support
                        // SDK while it is still alive, then call logout last.
                        dialog.dismiss();
                        hideProgressDialog();
                        PreferenceManager.getInstance(mActivity).setIsExplicitLogout(false);
                        if (mActivity != null && !mActivity.isFinishing()) {
                            Sp_SupportSDKInit.getInstance().finishActivity(mActivity);

                        }
                        CommonAccountManager.getInstance().logout();
                    }
                });

                try {
                    // show() can still throw BadTokenException if the activity window went away
                    // after the finishing check above; the exception is printed and no dialog
                    // appears.
                    dialog.show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param mActivity    activity the progress dialog is shown in
     * @param msg          message of the progress dialog
     * @param isCancelable whether the dialog can be cancelled
     */
    public static void showProgressDialog(final Activity mActivity, final String msg, final boolean isCancelable) {
        // Nothing happens while a progress dialog is already tracked, even if msg or isCancelable
        // differ from the first call.
        if (mProgressDialog == null) {
            try {
                if (mActivity != null && !mActivity.isFinishing()) {
                    // runOnUiThread runs the block at once when already on the UI thread, so
                    // mProgressDialog exists by the show check below. From another thread the
                    // block is queued, the check below still sees null and nothing is shown, so
                    // call this on the UI thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialog = new ProgressDialog(mActivity);
                            if (mProgressDialog.getWindow() != null) {
                                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            }
                            mProgressDialog.setMessage(msg);
                            mProgressDialog.setCancelable(isCancelable);

                        }
                    });
                }

                // Cancels the auto-hide timer of an earlier dialog so it cannot close the dialog
                // being shown now.
                if (progressDialogHandler != null) {
                    progressDialogHandler.removeCallbacksAndMessages(null);
                }
                if (mActivity != null && !mActivity.isFinishing()) {
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        // The layout is replaced after show(), since ProgressDialog builds its own
                        // content when first shown and would override a view set earlier.
                        mProgressDialog.show();

                        // Platform levels up to 23 (M) get a separate progress layout.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            mProgressDialog.setContentView(R.layout.cam_progress_for_lower_version);
                        } else {
                            mProgressDialog.setContentView(R.layout.cam_progress);
                        }

                        // Both layouts must contain progressBar1; a null bar throws in the tint
                        // call and lands in the catch below, leaving the dialog on screen without
                        // the auto-hide timer.
                        final ProgressBar mProgressBar = mProgressDialog.findViewById(R.id.progressBar1);
                        setProgressBarTint(mProgressBar, mActivity); //added to set color
                        final int mShortAnimationDuration = mActivity.getResources().getInteger(
                                android.R.integer.config_shortAnimTime);
                        // Fades the bar to full alpha over the platform's short animation time,
                        // then forces it visible when the fade ends.
                        mProgressBar.animate().setDuration(mShortAnimationDuration).alpha(1).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mProgressBar.setVisibility(View.VISIBLE);
                            }
                        });


                        // hide the dialog automatically after 30 seconds
                        progressDialogHandler = new Handler();
                        // new Handler() binds to the calling thread's Looper. The handler is kept
                        // in progressDialogHandler so the next showProgressDialog cancels this
                        // timer before showing; a timer still pending after hideProgressDialog
                        // finds nothing to dismiss.
                        progressDialogHandler.postDelayed(new Runnable() {
                            public void run() {
                                Util.hideProgressDialog();
                            }
                        }, 30000L);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves the cam_progress_bar_color theme attribute, following references, and tints the
     * spinner with SRC_IN so its shape stays and only the color changes. If the theme lacks the
     * attribute, data stays 0, a fully transparent color.
     */
    private static void setProgressBarTint(ProgressBar progressBar, Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.cam_progress_bar_color, typedValue, true);
        @ColorInt int color = typedValue.data;
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Auto-hide Handler of the current progress dialog; null until the first dialog is shown.
     */
    private static Handler progressDialogHandler;

    public static void hideProgressDialog() {
        // Dismiss is wrapped because it throws IllegalArgumentException when the dialog's window
        // is no longer attached, for example after its activity was destroyed.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared even when the dialog was not showing, which lets the next showProgressDialog
        // create a fresh one.
        mProgressDialog = null;
    }

    public static void setGBUserID(String userID) {

        // Sends userID under the key xid as a Session event to the SDK event callback on
        // CommonAccountManager; with no callback registered nothing is sent, though the id is
        // still logged.
        Map<String, Object> userGlassBoxInfoMap = new HashMap<>();
        String uniqueID = userID;
        userGlassBoxInfoMap.put("xid", uniqueID);
        showLog("setGBUserID->", uniqueID);
        if (CommonAccountManager.getInstance().getCamSdkEvents() != null) {
            CommonAccountManager.getInstance().getCamSdkEvents().onCAMGlassBoxEventCallback("Session", userGlassBoxInfoMap);
        }
    }


    /**
     * Error text differs from NetworkErrorHandler: unknown-host and connect failures show
     * server-not-responding, timeouts show the timeout text, and everything else, including other
     * IOExceptions, keeps the generic error.
     */
    public static void showRetryDialog(final Context context, Throwable t) {
        if (context != null) {
            String errString = context.getResources().getString(R.string.cam_common_error);
            if (t instanceof UnknownHostException || t instanceof ConnectException) {
                errString = context.getResources().getString(R.string.cam_error_server_not_responding);
            } else if (t instanceof SocketTimeoutException) {
                errString = context.getResources().getString(R.string.cam_timeout_error_msg);
            }

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage(errString)
                    .setNegativeButton(context.getResources().getString(R.string.billing_try_again), (dialog, id) -> {
                        dialog.cancel();
                    })
                    .setPositiveButton(context.getResources().getString(R.string.cam_skip), (dialog, id) -> {
                        dialog.cancel();
                        if (CommonAccountManager.getInstance().getCamSdkEvents() != null) {
                            CommonAccountManager.getInstance().getCamSdkEvents().onNetworkErrorSkipHandle();
                        }
                    });

            AlertDialog errorDialog = alertDialog.create();
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException here after the dialog has been built.
            if (!errorDialog.isShowing() && !((Activity) context).isFinishing()) {
                errorDialog.show();
            }
        }
    }

    /**
     * Returns photo uri after saved image to file
     *
     * @param TAG     tag used for logging errors
     * @param inImage
     * @return uri
     */
    public Uri getImageUri(String TAG, Bitmap inImage) {
        // Writes the bitmap as PNG to a new temp file named from the current milliseconds and
        // returns a file Uri for it, or null when creating or writing the file fails. The quality
        // value 100 is ignored for PNG, which is lossless.
        Uri uri = null;
        try {
            File myDir = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".png");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            byte[] byteArray = bytes.toByteArray();
            FileOutputStream fos = new FileOutputStream(myDir);
            try {
                fos.write(byteArray);
                fos.flush();
            } finally {
                fos.close();
            }
            uri = Uri.fromFile(myDir);
        } catch (IOException e) {
            showError(TAG, e.getLocalizedMessage());
        }
        return uri;
    }

    /**
     * Three events are reported under MAXIMUM_LIMIT_REACHED_POPUP: the shown text when the dialog
     * is built, then the label of whichever button is tapped. The msg argument does not affect the
     * text, which comes from resources.
     */
    public static void showMaximumDeviceLimitReachedPopUp(final FragmentActivity mActivity, String msg) {
        if (mActivity != null && !mActivity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage(mActivity.getResources().getString(R.string.cam_max_limit_reach_popup_up_msg))
                    .setTitle(mActivity.getResources().getString(R.string.cam_unable_to_add))

                    .setCancelable(false)
                    .setNegativeButton(mActivity.getResources().getString(R.string.cam_skip),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Skip also resets Constants.showFactorsListDirectly to false
                                    // before closing.
                                    Constants.showFactorsListDirectly = false;
                                    Util.addGlassboxEvent
                                            (Constants.MAXIMUM_LIMIT_REACHED_POPUP, "Result", mActivity.getResources().getString(
                                                    R.string.cam_skip
                                            ));
                                    dialog.cancel();
                                }
                            }
                    )
                    .setPositiveButton(mActivity.getResources().getString(R.string.cam_manage_trusted_devices_ab), new DialogInterface.OnClickListener() {
                        // The manage-devices button only records the event and closes the dialog;
                        // this method starts no screen for it.
                        public void onClick(DialogInterface dialog, int id) {
                            Util.addGlassboxEvent
                                    (Constants.MAXIMUM_LIMIT_REACHED_POPUP, "Result", mActivity.getResources().getString(
                                            R.string.cam_manage_trusted_devices_ab
                                    ));
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            // The shown event is recorded before show(), once per call.
            Util.addGlassboxEvent
                    (Constants.MAXIMUM_LIMIT_REACHED_POPUP, "Result", mActivity.getResources().getString(R.string.cam_shown
                    ));

            alert.show();
        }
    }


    @NonNull
    public static String getStringSafe(@Nullable String data) {
        // Null becomes the empty string; any other value comes back as is.
        return data == null ? "" : data;
    }

    /**
     * this method will delete all activity stack including main activity
     */
    public static void removeAllActivity() {
        ActivityStackManager.getInstance().removeAllActivities();
    }

    public static void addActivityIntoStack(AppCompatActivity mActivity) {
        // Adds the activity to the ActivityStackManager singleton, the same stack that
        // removeThisActivity, removeAllActivity and removeKeepLogin act on.
        ActivityStackManager.getInstance().addIntoStack(mActivity);
    }

    /**
     * this method will delete current activity
     */
    public static void removeThisActivity(AppCompatActivity activity) {
        ActivityStackManager.getInstance().removeActivity(activity);
    }

    /**
     * this method will delete all activity stack excluding main activity
     */
    public static void removeKeepLogin() {
        ActivityStackManager.getInstance().removeAllAndKeepLogin();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context mContext) {
        // The literal text android_id is the result when mContext is null; otherwise the value
        // comes from Settings.Secure.ANDROID_ID.
        String android_id = "android_id";
        if (mContext != null) {
            android_id = android.provider.Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        }
        return android_id;
    }


    public static void handleResponseCodeParsing(Activity activity, OneCloudResponse data,
                                                 handleResponseParsingListener
                                                         responseParsingListener) {
        // Outcomes: a missing response, meta or code gives onFailure with the generic error;
        // SUCCESS_CODE gives onSuccess; any other code gives onFailure with the
        // handleResponseError text for the five listed codes, or an empty string for a code not
        // listed. handleResponseError also returns an empty string after it opens the
        // session-expired dialog.
        String errormsg = "";
        // A null or finishing activity produces no callback at all; the listener is called without
        // a null check, so it must be non-null.
        if (activity != null && !activity.isFinishing()) {
            if (data == null || data.getMeta() == null || data.getMeta().getCode() == null) {
                responseParsingListener.onFailure(activity.getResources().getString(R.string.cam_common_error));
                return;
            }
            if (data.getMeta().getCode().equals(Constants.SUCCESS_CODE)) {
                responseParsingListener.onSuccess();
            } else {
                if (data.getMeta().getCode().equals(Constants.ERROR_CODE_500)) {
                    errormsg = handleResponseError(data, activity);
                } else if (data.getMeta().getCode().equals(Constants.ERROR_CODE_400)) {
                    errormsg = handleResponseError(data, activity);
                } else if (data.getMeta().getCode().equals(Constants.ERROR_CODE_401)) {
                    errormsg = handleResponseError(data, activity);
                } else if (data.getMeta().getCode().equals(Constants.ERROR_CODE_403)) {
                    errormsg = handleResponseError(data, activity);
                } else if (data.getMeta().getCode().equals(Constants.ERROR_CODE_404)) {
                    errormsg = handleResponseError(data, activity);
                }
                responseParsingListener.onFailure(errormsg);
            }
        }
    }

    /**
     * Reads the error code from whichever of the three response types data is, then resolves it
     * the same way for each. Any other type, or null, gets the generic error, and a null or
     * finishing activity gets an empty string.
     */
    public static String handleResponseError(Object data, Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (data instanceof OneCloudResponse) {
                OneCloudResponse oneCloudResponse = (OneCloudResponse) data;
                if (oneCloudResponse == null || oneCloudResponse.getMeta() == null || oneCloudResponse.getMeta().getError() == null) {
                    return activity.getResources().getString(R.string.cam_common_error);
                }
                // The error's text form is what gets compared, whatever type getError returns.
                String errorCode = oneCloudResponse.getMeta().getError().toString();

                // The two expired-token codes open the session-expired dialog, whose OK button
                // logs out, and return an empty string instead of a message.
                if (errorCode.equalsIgnoreCase("9025") || errorCode.equalsIgnoreCase("9022")) {
                    Util.showSessionExpiredialog(activity, activity.getResources().getString(R.string.cam_Access_token_is_expired), null);
                    return "";
                } else {
                    // getLocalizedErrorString returns null when the asset cannot be read and an
                    // empty string for an unmapped code; both fall back to the generic error. Each
                    // call rereads and parses the asset, up to three times on this path.
                    if (Util.getLocalizedErrorString(activity, errorCode) != null && !Util.getLocalizedErrorString(activity, errorCode).isEmpty()) {
                        return Util.getLocalizedErrorString(activity, errorCode);
                    } else {
                        return activity.getResources().getString(R.string.cam_common_error);
                    }
                }
            } else if (data instanceof ProfilePictureResponse) {
                ProfilePictureResponse profilePictureResponse = (ProfilePictureResponse) data;
                if (profilePictureResponse == null || profilePictureResponse.getMeta() == null || profilePictureResponse.getMeta().getError() == null) {
                    return activity.getResources().getString(R.string.cam_common_error);
                }
                String errorCode = profilePictureResponse.getMeta().getError().toString();

                if (errorCode.equalsIgnoreCase("9025") || errorCode.equalsIgnoreCase("9022")) {
                    Util.showSessionExpiredialog(activity, activity.getResources().getString(R.string.cam_Access_token_is_expired), null);
                    return "";
                } else {
                    if (Util.getLocalizedErrorString(activity, errorCode) != null && !Util.getLocalizedErrorString(activity, errorCode).isEmpty()) {
                        return Util.getLocalizedErrorString(activity, errorCode);
                    } else {
                        return activity.getResources().getString(R.string.cam_common_error);
                    }
                }
            } else if (data instanceof MfaResponse) {
                MfaResponse mfaResponse = (MfaResponse) data;
                if (mfaResponse == null || mfaResponse.getMeta() == null || mfaResponse.getMeta().getError() == null) {
                    return activity.getResources().getString(R.string.cam_common_error);
                }
                String errorCode = mfaResponse.getMeta().getError().toString();

                if (errorCode.equalsIgnoreCase("9025") || errorCode.equalsIgnoreCase("9022")) {
                    Util.showSessionExpiredialog(activity, activity.getResources().getString(R.string.cam_Access_token_is_expired), null);
                    return "";
                } else {
                    if (Util.getLocalizedErrorString(activity, errorCode) != null && !Util.getLocalizedErrorString(activity, errorCode).isEmpty()) {
                        return Util.getLocalizedErrorString(activity, errorCode);
                    } else {
                        return activity.getResources().getString(R.string.cam_common_error);
                    }
                }
            }
            // Reached for a data type other than the three above, including null data.
            return activity.getResources().getString(R.string.cam_common_error);
        }
        return "";
    }

    public static void removeButtonAlpha(ButtonWithCircularProgress mNextButton) {
        if (mNextButton != null) {
            // Re-enables the button at full alpha; setButtonAlpha is the inverse, disabling it at
            // half alpha.
            mNextButton.setEnabled(true);
            mNextButton.setAlphaOnButton(1);
        }
    }

    public static void setButtonAlpha(ButtonWithCircularProgress mNextButton) {
        if (mNextButton != null) {
            mNextButton.setEnabled(false);
            mNextButton.setAlphaOnButton((float) 0.5);
        }
    }

    public static void hideEmojiFromKeyboard(TextView editText) {
    }

    public static void setFilterOnPasswordTypeView(final EditText passwordEditText, final TextInputLayout textInputLayout) {
        if (passwordEditText != null) {
            // setFilters replaces the field's whole filter array, so any filter set earlier, such
            // as an XML maxLength, is dropped and only the emoji filter remains.
            passwordEditText.setFilters(new InputFilter[]{EMOJI_FILTER});
        }
        TextWatcher textWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (passwordEditText != null) {
                    // A leading space clears the whole field. setText fires this watcher again,
                    // but the empty text does not start with a space, so the second round changes
                    // nothing.
                    if (passwordEditText.getText().toString().startsWith(" ")) {
                        passwordEditText.setText("");
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        if (passwordEditText != null) {
            passwordEditText.addTextChangedListener(textWatcher);
        }
    }

    public static void setFilters(final EditText mEditText, final TextInputLayout mEditTextLayout) {

        if (mEditText != null) {
            // As in setFilterOnPasswordTypeView, any earlier filters are replaced by the emoji
            // filter alone.
            mEditText.setFilters(new InputFilter[]{EMOJI_FILTER});
        }

        TextWatcher textWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (mEditTextLayout != null) {
                    // Every edit clears the layout's error text and turns error display off, so a
                    // validation message disappears as soon as the user types.
                    mEditTextLayout.setError(null);
                    mEditTextLayout.setErrorEnabled(false);

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        if (mEditText != null) {
            mEditText.addTextChangedListener(textWatcher);
        }

    }


    public static boolean isLanguageMatching(String langString) {
        // Returns true when langString is one of these candidates and equals the device language,
        // ignoring case, after every Chinese locale has been reduced to zh. Example: on zh_TW, zh
        // gives true but zh-rTW gives false; on en_US, en gives true.
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList("en", "de", "es", "fr", "it", "ja", "ko", "zh-rCN", "zh-rTW", "zh"));
        String langMain = Locale.getDefault().getLanguage(); //only language
        String country = Locale.getDefault().getCountry();
        Locale locale = new Locale(langMain, country);
        if (locale.equals(Locale.TRADITIONAL_CHINESE) || locale.equals(Locale.SIMPLIFIED_CHINESE) || langMain.equalsIgnoreCase("zh")) {
            langMain = "zh"; //chinese
        }
        if (arrayList.contains(langString)) {
            if (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null &&
                    CommonAccountManager.getInstance().getLisOfSupportedLanguage().size() > 0 &&
                    CommonAccountManager.getInstance().getLisOfSupportedLanguage().contains(langString)) {
                return langString.equalsIgnoreCase(langMain);
            }
            return langString.equalsIgnoreCase(langMain);
        }

        return false;

    }


    public static String getNickName(String userNickName) {
        // Appends the $Android marker that getFactorNickName strips again; a null or empty name
        // uses Build.MODEL instead. Example: My Phone becomes My Phone$Android.
        if (userNickName == null || userNickName.isEmpty()) {
            return Build.MODEL + "$Android";
        } else {
            return userNickName + "$Android";
        }
    }

    /**
     * This funtion is having business logic by displaying which section has to be displayed
     *
     * @param context
     * @param requiredItems
     * @return
     */
    public static ArrayList<ArrayList<Item>> addSectioWhileLogin(Context context,
                                                                 ArrayList<Item> requiredItems) {
        // Flattens the factors into one list: an SMS header then the SMS items, then an email
        // header then the email items. Factor types other than SMS and EMAIL are left out, a group
        // with no items gets no header, and the result is an outer list holding exactly that one
        // list.
        ArrayList<ArrayList<Item>> sectionedInputData = new ArrayList<>();
        ArrayList<Item> onlyDataToDisplay = new ArrayList<>();
        ArrayList<Item> emailAddressDataToDisplay = new ArrayList<>();
        ArrayList<Item> smsTextMessageData = new ArrayList<>();
        ArrayList<String> apps = new ArrayList<>();

        for (Item item : requiredItems) {
            item.setDisplayName(item.getDisplayName());
            item.setFactorNickName(item.getFactorNickName());
            // Matching is case-sensitive and a null factor type throws NullPointerException.
            // Example: EMAIL a, SMS b, PUSH c gives SMS header, b, email header, a.
            switch (item.getFactorType()) {
                case "SMS":
                    smsTextMessageData.add(item);
                    break;
                case "EMAIL":
                    emailAddressDataToDisplay.add(item);
                    break;
            }
        }
        // Both header items are built on every call but added only for groups that have items.
        Item smsTextMessage = new Item(context.getResources().getString(R.string.cam_sms_message_title), true);
        Item emailAddressFactor = new Item(context.getResources().getString(R.string.cam_email_address_title), true);


        if (smsTextMessageData.size() > 0) {
            onlyDataToDisplay.add(smsTextMessage);
            for (int i = 0; i < apps.size(); i++) {
                Item apUsedFactor = new Item(apps.get(i), true);
                for (Item item : smsTextMessageData) {
                    if (!item.getAppType().isEmpty() && item.getAppType().equals(apps.get(i))) {
                        if (!onlyDataToDisplay.contains(apUsedFactor)) {
                            onlyDataToDisplay.add(apUsedFactor);
                        }
                        onlyDataToDisplay.add(item);
                    }
                }
            }
            for (Item item : smsTextMessageData) {
                // An item already in the output, by Item.equals, is not added a second time.
                if (!onlyDataToDisplay.contains(item)) {
                    onlyDataToDisplay.add(item);
                }
            }
        }


        if (emailAddressDataToDisplay.size() > 0) {
            onlyDataToDisplay.add(emailAddressFactor);
            for (Item item : emailAddressDataToDisplay) {
                if (!onlyDataToDisplay.contains(item)) {
                    onlyDataToDisplay.add(item);
                }
            }
        }
        sectionedInputData.add(onlyDataToDisplay);
        return sectionedInputData;
    }

    /**
     * @param context       Activity context
     * @param requiredItems app specific data that has to be displayed on the screen
     * @return it returns section based data(Ex: sections will be made for EMAIL, PUSH and SMS)
     */
    public static ArrayList<ArrayList<Item>> addSection(Context context,
                                                        ArrayList<Item> requiredItems) {
        // Same flattening as addSectioWhileLogin, but push factors form a group of their own and
        // the order is email, push, SMS; any other factor type is left out.
        ArrayList<ArrayList<Item>> sectionedInputData = new ArrayList<>();
        ArrayList<Item> promotedData = new ArrayList<>();
        ArrayList<Item> emailData = new ArrayList<>();
        ArrayList<Item> smsData = new ArrayList<>();
        ArrayList<Item> pushData = new ArrayList<>();
        ArrayList<Item> voiceData = new ArrayList<>();
        for (Item item : requiredItems) {
            item.setDisplayName(item.getDisplayName());
            item.setFactorNickName(item.getFactorNickName());
            // Push items get their application name as app type and every other item an empty one.
            // This test ignores case but the switch below does not, so a lower-case push item gets
            // the app type yet joins no group.
            if (item.getFactorType().equalsIgnoreCase("PUSH"))
                item.setAppType(item.getApplicationName());
            else
                item.setAppType("");
            switch (item.getFactorType()) {
                case "EMAIL":
                    emailData.add(item);
                    break;
                case "SMS":
                    smsData.add(item);
                    break;
                case "PUSH":
                    pushData.add(item);
                    break;
            }
        }
        Item emailDataToDisplay =
                new Item(context.getResources().getString(R.string.cam_email_verification_title), true);
        Item pushDataToDisplay =
                new Item(context.getResources().getString(R.string.cam_trusted_device_title), true);
        Item smsDataToDisplay = new Item(context.getResources().getString(R.string.cam_sms_text_message_string), true);

        // Example: SMS x, EMAIL y, PUSH z gives email header, y, trusted-device header, z, SMS
        // header, x.
        if (emailData.size() > 0) {
            promotedData.add(emailDataToDisplay);
            for (Item item : emailData) {
                if (!promotedData.contains(item)) {
                    promotedData.add(item);
                }
            }
        }
        if (pushData.size() > 0) {
            promotedData.add(pushDataToDisplay);
            for (Item item : pushData) {
                if (!promotedData.contains(item)) {
                    promotedData.add(item);
                }
            }
        }
        if (smsData.size() > 0) {
            promotedData.add(smsDataToDisplay);
            for (Item item : smsData) {
                if (!promotedData.contains(item)) {
                    promotedData.add(item);
                }
            }
        }

        sectionedInputData.add(promotedData);
        return sectionedInputData;
    }

    /**
     * this will display the error msg with animation and fade out animation after 2-3 sec
     *
     * @param customMsgTV
     */
    public static void hideErrorBanner(final TextView customMsgTV) {

        // A call made while a fade is already running is ignored.
        if (isErrorBannerVisible) {
            if (customMsgTV != null) {
                // Fades from full to zero alpha over 2000 ms after a 1000 ms delay, so the banner
                // disappears about three seconds after the call.
                Animation animationFadeOut = new AlphaAnimation(1, 0);
                animationFadeOut.setDuration(2000);
                animationFadeOut.setStartOffset(1000);
                animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isErrorBannerVisible = false;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The flag is reset first, then the view is hidden with GONE and its text
                        // cleared, so the next error has to set both the text and the visibility
                        // again.
                        isErrorBannerVisible = true;
                        if (customMsgTV != null) {
                            customMsgTV.setVisibility(View.GONE);
                        }
                        customMsgTV.setText("");
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                customMsgTV.startAnimation(animationFadeOut);
            }
        }
    }


    public static String getCountryNamefromCode(Context context, String code) {
        // Looks up a country name by code in the countries.json asset: an unknown code, malformed
        // JSON or an empty asset gives an empty string, an unreadable asset gives null, and a null
        // context gives an empty string.
        String strVal = "";
        if (context != null) {
            String json;
            try {
                final InputStream inputStream = context.getAssets().open("countries.json");

                try {
                    final int size = inputStream.available();
                    final byte[] buffer = new byte[size];
                    inputStream.read(buffer);
                    json = new String(buffer, "UTF-8");
                } finally {
                    inputStream.close();
                }

                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has(code)) {
                    strVal = jsonObject.getString(code);
                }

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return strVal;
    }

    public static void setFiltersEditProfile(final EditText mEditText, final TextInputLayout mEditTextLayout) {
        if (mEditText != null) {
            // Any earlier filters are replaced. The emoji filter runs first, then the 63-char
            // LengthFilter, which keeps as much of an insertion as fits, so pasting 70 chars into
            // an empty field keeps the first 63.
            mEditText.setFilters(new InputFilter[]{EMOJI_FILTER_EDIT_PROFILE, new InputFilter.LengthFilter(63)});
        }
        TextWatcher textWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (mEditTextLayout != null) {
                    mEditTextLayout.setError(null);
                    mEditTextLayout.setErrorEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        if (mEditText != null) {
            mEditText.addTextChangedListener(textWatcher);
        }
    }


    public static String getFactorNickName(String factorNickName) {
        // Strips everything from the last $ onward when either platform marker appears anywhere:
        // My Phone$Android gives My Phone and a$b$iOS gives a$b. A null name throws
        // NullPointerException.
        if (factorNickName.contains("$Android") || factorNickName.contains("$iOS")) {
            return StringUtils.substringBeforeLast(factorNickName, "$");
        } else {
            return factorNickName;
        }
    }

    public static void createCommonAriaCall(OldCommonAccountManager commonAccountManager, PreferenceManager pSaveManager, String tag) {
        // The create request is sent only when all of these hold: a manager with user info, a
        // non-empty access token from the CommonAccountManager singleton, one of two app context
        // ids compared without case, a preference manager whose created flag is false, and service
        // API data with account creation set to 1. Otherwise only the not-called message is
        // logged.
        if (commonAccountManager != null &&
                commonAccountManager.getUserInfo() != null &&
                !TextUtils.isEmpty(CommonAccountManager.getInstance().getAccessToken()) &&
                (commonAccountManager.getAppContextId().equalsIgnoreCase("Orbi") ||
                        commonAccountManager.getAppContextId().equalsIgnoreCase("Nighthawk")) &&
                pSaveManager != null && !pSaveManager.isAriaAccountCreated()
                && pSaveManager.getServiceApiData().getAccountCreation() == 1) {
            commonAccountManager.createCommonAriaAccount(commonAccountManager.getUserInfo().getCountry(),
                    CommonAccountManager.getInstance().getAccessToken(),
                    new RestController.MethodsCallback<Response<ResponseBody>>() {
                        @Override
                        public void success(Response<ResponseBody> genericObj) {
                            if (genericObj.body() != null) {
                                try {
                                    // body().string() reads and closes the response body, so it
                                    // can be consumed once; the result is only logged.
                                    String responseObj = genericObj.body().string();
                                    showLog(tag, "Aria Account response " + responseObj);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void error(String error) {
                            Util.showError(tag, error);

                        }

                        @Override
                        public void failure(Throwable failure) {
                            // A null failure logs a fixed English message instead.
                            Util.showError(tag, failure != null ? failure.getMessage() : "Something went wrong. Try again.");

                        }
                    });
        } else {
            Util.showError(tag, "Common aria account not called");
        }
    }

    public static String getEnglishStringByErrorCode(Context context, String errCode) {
        // English counterpart of getLocalizedErrorString: the fixed English default is kept for an
        // unknown code or malformed JSON, and null comes back only when the asset cannot be read.
        // The context is used without a null check.
        String strError = "Something went wrong. Try again.";
        String json = null;
        try {
            final InputStream inputStream = context.getAssets().open("error_codes.json");
            try {
                final int size = inputStream.available();
                final byte[] buffer = new byte[size];
                inputStream.read(buffer);
                json = new String(buffer, "UTF-8");
            } finally {
                inputStream.close();
            }
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has(errCode)) {
                // The mapped resource name is resolved in English, whatever the device locale.
                strError = getEnglishLocalizedStringByStringId(context, jsonObject.getString(errCode));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strError;

    }

    @NonNull
    public static String getEnglishLocalizedStringByStringId(Context context, String stringId) {
        try {
            Configuration configuration = context.getResources().getConfiguration();
            // The configuration is copied so setting the locale leaves the app's own Resources
            // alone; createConfigurationContext gives a separate context whose Resources resolve
            // in English.
            Configuration dupConfiguration = new Configuration(configuration);
            dupConfiguration.setLocale(Locale.ENGLISH);
            Context dupContext = context.createConfigurationContext(dupConfiguration);
            Resources resources = dupContext.getResources();
            return resources.getString(resources.getIdentifier(stringId, "string", context.getPackageName()));
        } catch (Exception exp) {
            // Any failure, including an unknown name that makes getIdentifier return 0, gives the
            // fixed English message, so the result is never null.
            return "Something went wrong. Try again.";
        }
    }

    public static String getEnglishLocalisedStringByResponse(Object data, Activity activity) {
        // English mirror of handleResponseError: the expired-token codes return the English
        // expired text without opening any dialog.
        if (activity != null && !activity.isFinishing()) {
            if (data instanceof OneCloudResponse) {
                OneCloudResponse oneCloudResponse = (OneCloudResponse) data;
                if (oneCloudResponse == null || oneCloudResponse.getMeta() == null || oneCloudResponse.getMeta().getError() == null) {
                    return Util.getEnglishLocalizedStringByStringId(activity, "cam_common_error");
                }
                String errorCode = oneCloudResponse.getMeta().getError().toString();

                if (errorCode.equalsIgnoreCase("9025") || errorCode.equalsIgnoreCase("9022")) {
                    return Util.getEnglishLocalizedStringByStringId(activity, "cam_Access_token_is_expired");
                } else {
                    // getEnglishStringByErrorCode returns null only when the asset cannot be read;
                    // an unmapped code yields its fixed English default, not null.
                    if (Util.getEnglishStringByErrorCode(activity, errorCode) != null) {
                        return Util.getEnglishStringByErrorCode(activity, errorCode);
                    } else {
                        return Util.getEnglishLocalizedStringByStringId(activity, "cam_common_error");
                    }
                }
            } else if (data instanceof ProfilePictureResponse) {
                ProfilePictureResponse profilePictureResponse = (ProfilePictureResponse) data;
                if (profilePictureResponse == null || profilePictureResponse.getMeta() == null || profilePictureResponse.getMeta().getError() == null) {
                    return Util.getEnglishLocalizedStringByStringId(activity, "cam_common_error");
                }
                String errorCode = profilePictureResponse.getMeta().getError().toString();

                if (errorCode.equalsIgnoreCase("9025") || errorCode.equalsIgnoreCase("9022")) {
                    return Util.getEnglishLocalizedStringByStringId(activity, "cam_Access_token_is_expired");
                } else {
                    if (Util.getEnglishStringByErrorCode(activity, errorCode) != null) {
                        return Util.getEnglishStringByErrorCode(activity, errorCode);
                    } else {
                        return Util.getEnglishLocalizedStringByStringId(activity, "cam_common_error");
                    }
                }
            } else if (data instanceof MfaResponse) {
                MfaResponse mfaResponse = (MfaResponse) data;
                if (mfaResponse == null || mfaResponse.getMeta() == null || mfaResponse.getMeta().getError() == null) {
                    return Util.getEnglishLocalizedStringByStringId(activity, "cam_common_error");
                }
                String errorCode = mfaResponse.getMeta().getError().toString();

                if (errorCode.equalsIgnoreCase("9025") || errorCode.equalsIgnoreCase("9022")) {
                    return Util.getEnglishLocalizedStringByStringId(activity, "cam_Access_token_is_expired");
                } else {
                    if (Util.getEnglishStringByErrorCode(activity, errorCode) != null) {
                        return Util.getEnglishStringByErrorCode(activity, errorCode);
                    } else {
                        return Util.getEnglishLocalizedStringByStringId(activity, "cam_common_error");
                    }
                }
            }
            return Util.getEnglishLocalizedStringByStringId(activity, "cam_common_error");
        }
        // A null or finishing activity gets the fixed English text, not the empty string that
        // handleResponseError returns.
        return "Something went wrong. Try again.";
    }

    public static void handleResponseCodeParsing(Activity activity, MfaResponse data, handleResponseParsingListener responseParsingListener) {
        if (activity != null && !activity.isFinishing()) {
            // Unlike the OneCloudResponse and ProfilePictureResponse overloads, errormsg starts as
            // the generic error, so a non-success code outside the five listed reports that text
            // rather than an empty string. The activity check comes first, so a finishing activity
            // gets no callback.
            String errormsg = activity.getResources().getString(R.string.cam_common_error);
            if (data == null || data.getMeta() == null || data.getMeta().getCode() == null) {
                responseParsingListener.onFailure(activity.getResources().getString(R.string.cam_common_error));
                return;
            }
            if (data.getMeta().getCode().equals(Constants.SUCCESS_CODE)) {
                responseParsingListener.onSuccess();
            } else {
                if (data.getMeta().getCode().equals(Constants.ERROR_CODE_500)) {
                    errormsg = handleResponseError(data, activity);
                } else if (data.getMeta().getCode().equals(Constants.ERROR_CODE_400)) {
                    errormsg = handleResponseError(data, activity);
                } else if (data.getMeta().getCode().equals(Constants.ERROR_CODE_401)) {
                    errormsg = handleResponseError(data, activity);
                } else if (data.getMeta().getCode().equals(Constants.ERROR_CODE_403)) {
                    errormsg = handleResponseError(data, activity);
                } else if (data.getMeta().getCode().equals(Constants.ERROR_CODE_404)) {
                    errormsg = handleResponseError(data, activity);
                }
                responseParsingListener.onFailure(errormsg);
            }
        }
    }

    public static void handleResponseCodeParsing(Activity activity, ProfilePictureResponse data, handleResponseParsingListener responseParsingListener) {
        // Same flow as the OneCloudResponse overload, including the empty-string failure for codes
        // outside the five listed.
        String errormsg = "";
        if (activity != null && !activity.isFinishing()) {
            if (data == null || data.getMeta() == null || data.getMeta().getCode() == null) {
                responseParsingListener.onFailure(activity.getResources().getString(R.string.cam_common_error));
                return;
            }
            if (data.getMeta().getCode().equals(Constants.SUCCESS_CODE)) {
                responseParsingListener.onSuccess();
            } else {
                if (data.getMeta().getCode().equals(Constants.ERROR_CODE_500)) {
                    errormsg = handleResponseError(data, activity);
                } else if (data.getMeta().getCode().equals(Constants.ERROR_CODE_400)) {
                    errormsg = handleResponseError(data, activity);
                } else if (data.getMeta().getCode().equals(Constants.ERROR_CODE_401)) {
                    errormsg = handleResponseError(data, activity);
                } else if (data.getMeta().getCode().equals(Constants.ERROR_CODE_403)) {
                    errormsg = handleResponseError(data, activity);
                } else if (data.getMeta().getCode().equals(Constants.ERROR_CODE_404)) {
                    errormsg = handleResponseError(data, activity);
                }
                responseParsingListener.onFailure(errormsg);
            }
        }
    }

    public static void camShowMaintenanceActivity(Context context, String systemUrl) {
        Intent intent = new Intent(context, MaintenanceActivity.class);
        intent.putExtra("system_url", systemUrl);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen; REORDER_TO_FRONT
        // brings an existing MaintenanceActivity in the task forward instead of stacking a new
        // one. The URL travels in the system_url extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void addGlassboxEvent(String event, String key, String value) {
        Map<String, Object> localytics = new HashMap<String, Object>();
        // The key argument is stored as the value of Result and value under Response, so
        // (MAXIMUM_LIMIT_REACHED_POPUP, Result, X) sends Result=Result and Response=X. A null or
        // empty value leaves Response out, and nothing is sent when no SDK event callback is
        // registered.
        localytics.put("Result", key);

        if (value != null && !value.isEmpty()) {
            localytics.put("Response", value);
        }
        if (CommonAccountManager.getInstance().getCamSdkEvents() != null) {
            CommonAccountManager.getInstance().getCamSdkEvents().onCAMGlassBoxEventCallback(event, localytics);

        }
    }
}
