package netgear.support.com.support_sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_Meta;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import okhttp3.OkHttpClient;

/**
 * Shared helpers of the support screens: analytics events, toasts, progress and confirm dialogs,
 * network checks, the cloud API's meta block, dates and entitlements of products, and the product
 * ids kept in the SDK's preferences.
 */
public class Sp_Utility {

    private static final String TAG = "Sp_Utility";
    private static final String KEY_PRODUCT_IDS = "sp_registered_product_ids";
    private static final String KEY_ENTITLEMENT_EXPIRING = "isEntitlementOrContractExpiring";
    private static final String KEY_OT_ENTITLEMENT_EXPIRING = "isOtEntitlementOrContractExpiring";
    private static ProgressDialog progressDialog;

    /** Keeps emoji and other symbol characters out of the text fields it is set on. */
    public static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL)
                return "";
        }
        return null;
    };

    // ---------------------------------------------------------------- analytics and logs

    /** Hands a support event (its result and detail) to the host app's analytics. */
    public static void addGlassBoxEvents(String eventName, String result, @Nullable String detail) {
        printLog("SupportEvent", eventName + " | " + result + (detail != null ? " | " + detail : ""));
        if (Sp_SupportSDKInit.getInstance().getCallbackListener() == null)
            return;
        Map<String, Object> event = new HashMap<>();
        event.put(Sp_Constants.KEY_RESULT_APPSEE_EVENT, result);
        if (detail != null)
            event.put(Sp_Constants.KEY_RESPONSE_APPSEE_EVENT, detail);
        Sp_SupportSDKInit.getInstance().getCallbackListener().onSupportGlassBoxEventCallback(eventName, event);
    }

    public static void showErrorLog(String tag, String message) {
        if (Boolean.TRUE.equals(Sp_SupportSDKInit.getInstance().getLogsEnable()))
            Log.e(tag, String.valueOf(message));
    }

    public static void printLog(String tag, String message) {
        if (Boolean.TRUE.equals(Sp_SupportSDKInit.getInstance().getLogsEnable()))
            Log.d(tag, String.valueOf(message));
    }

    // ---------------------------------------------------------------- messages and dialogs

    public static void createToast(@Nullable Context context, String message) {
        if (context != null && message != null && !message.isEmpty())
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastMsg(@Nullable Context context, String message) {
        if (context != null && message != null && !message.isEmpty())
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void createSnackBar(@Nullable Context context, @Nullable View view, String message) {
        if (context != null && view != null)
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /** Shows the one progress dialog of the SDK, replacing any that is still open. */
    public static void showProgressDialog(@Nullable Context context, String message, boolean cancelable) {
        hideProgressDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (IllegalArgumentException | IllegalStateException e) {
            // the window (or the thread) of a finished activity is already gone
            showErrorLog(TAG, e.getMessage());
        }
        progressDialog = null;
    }

    /**
     * A dialog with a title, a message, an OK button and, when showCancel is set, a Cancel button.
     * Empty button texts take the platform's OK and Cancel.
     */
    public static void showOkCancelDialog(@Nullable Context context, String title, String message, boolean showCancel,
                                          String okText, String cancelText, @NonNull Sp_OkCancelCallbackInterface callback) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);
        final AlertDialog[] dialog = new AlertDialog[1];
        builder.setPositiveButton(okText == null || okText.isEmpty() ? context.getString(android.R.string.ok) : okText, null);
        if (showCancel)
            builder.setNegativeButton(cancelText == null || cancelText.isEmpty() ? context.getString(android.R.string.cancel) : cancelText, null);
        dialog[0] = builder.create();
        dialog[0].setOnShowListener(d -> {
            dialog[0].getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> callback.onOkClick(dialog[0]));
            if (showCancel)
                dialog[0].getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> callback.onCancelClick(dialog[0]));
        });
        dialog[0].show();
    }

    /** Closes the product chooser shortly after a tap, so the tap is still seen. */
    public static void delayClickProductListDialogForCreatingCase(@NonNull Activity activity, @Nullable Dialog dialog) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog != null && dialog.isShowing() && !activity.isFinishing())
                dialog.dismiss();
        }, 200);
    }

    public static void hideKeyboard(@Nullable Context context) {
        if (!(context instanceof Activity))
            return;
        View view = ((Activity) context).getCurrentFocus();
        if (view == null)
            view = ((Activity) context).getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Greys a button out while it can't be used. */
    public static void setButtonAlpha(@Nullable View view) {
        if (view != null)
            view.setAlpha(0.5f);
    }

    public static void removeButtonAlpha(@Nullable View view) {
        if (view != null)
            view.setAlpha(1f);
    }

    @SuppressWarnings("deprecation")
    public static Spanned getSpannedText(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The text of the string resource with the given name, or the name when there is none. */
    public static String getLocalizedResources(String name, @Nullable Context context) {
        if (context == null)
            return name;
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : name;
    }

    public static boolean isTablet(@NonNull Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isAppOnForeground(@NonNull Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null || activityManager.getRunningAppProcesses() == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName()))
                return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- network

    public static boolean isNetworkAvailable(@Nullable Context context) {
        if (context == null)
            return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isConnectingToInternet(@Nullable Context context) {
        return isNetworkAvailable(context);
    }

    /** The message to show for a failed call. */
    public static String networkErrorHandler(@Nullable Context context, Throwable t) {
        if (context == null)
            return "";
        if (!isNetworkAvailable(context))
            return context.getString(R.string.sp_no_internet_error_msg);
        if (t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof UnknownHostException)
            return context.getString(R.string.sp_connection_failed_desc);
        return context.getString(R.string.sp_something_went_wrong);
    }

    /** Kept for the API levels 16 to 21, whose TLS 1.2 is off by default; no change above them. */
    public static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        return client;
    }

    // ---------------------------------------------------------------- the cloud API's meta block

    private static boolean isTokenError(@Nullable String error) {
        return Sp_Constants.KEY_ACCESS_TOKEN_EXPIRE.equals(error) || Sp_Constants.KEY_ACCESS_TOKEN_INVALID.equals(error);
    }

    private static boolean isSuccess(@NonNull Sp_Meta meta) {
        String error = meta.getError();
        String code = meta.getCode();
        boolean noError = error == null || error.isEmpty() || error.equals("0");
        boolean okCode = code == null || code.isEmpty() || code.startsWith("2");
        return noError && okCode;
    }

    /**
     * Calls onSuccess when the meta block reports no error, onTokenExpire on an expired or invalid
     * access token (9025, 9022), otherwise onError, each with the message to show.
     */
    public static void parseApiResult(@Nullable Context context, @Nullable Sp_Meta meta, @NonNull Sp_OcApi_responseHandler handler) {
        if (meta == null) {
            handler.onError(context != null ? context.getString(R.string.sp_something_went_wrong) : "");
        } else if (isSuccess(meta)) {
            handler.onSuccess(meta.getMessage());
        } else if (isTokenError(meta.getError())) {
            handler.onTokenExpire(parseApiResultForAppsee(context, meta));
        } else {
            handler.onError(parseApiResultForAppsee(context, meta));
        }
    }

    /**
     * The message of an answer: the app's own text for its error number when it has one,
     * otherwise the first validation error, otherwise the server's message.
     */
    public static String parseApiResultForAppsee(@Nullable Context context, @Nullable Sp_Meta meta) {
        if (meta == null)
            return "";
        String error = meta.getError();
        if (context != null && error != null && !error.isEmpty() && !error.equals("0")) {
            String text = getLocalizedResources("sp_error_" + error, context);
            if (!text.equals("sp_error_" + error))
                return text;
        }
        if (meta.getValidationErrorsSpsdk() != null && meta.getValidationErrorsSpsdk().getItems() != null
                && !meta.getValidationErrorsSpsdk().getItems().isEmpty()
                && meta.getValidationErrorsSpsdk().getItems().get(0).getMessage() != null)
            return meta.getValidationErrorsSpsdk().getItems().get(0).getMessage();
        return meta.getMessage() != null ? meta.getMessage() : "";
    }

    // ---------------------------------------------------------------- files

    public static float convertByteIntoMb(float bytes) {
        return bytes / (1024f * 1024f);
    }

    public static float calculateImageSizeInMB(@Nullable File file) {
        return file == null ? 0f : convertByteIntoMb(file.length());
    }

    public static float calculateImageSizeInMB(@Nullable String path) {
        return path == null ? 0f : calculateImageSizeInMB(new File(path));
    }

    // ---------------------------------------------------------------- dates

    /** Reads a date of the cloud API: "yyyy-MM-dd" (with or without a time after it) or "MM/dd/yyyy"; a time stamp with a zone gives its day in the phone's zone. */
    @Nullable
    private static Date parseServerDate(@Nullable String value) {
        if (value == null)
            return null;
        value = value.trim();
        if (value.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}(\\.\\d+)?(Z|[+-]\\d{2}:?\\d{2})")) {
            try {
                Date moment = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                        .parse(value.replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000").replaceFirst(":(\\d{2})$", "$1"));
                value = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(moment);
            } catch (ParseException e) {
                return null;
            }
        }
        String[][] patterns = {{"yyyy-MM-dd", "\\d{4}-\\d{2}-\\d{2}.*"}, {Sp_Constants.DATE_FORMAT_MM_DD_YYYY, "\\d{1,2}/\\d{1,2}/\\d{4}"}};
        for (String[] pattern : patterns) {
            if (value.matches(pattern[1])) {
                SimpleDateFormat format = new SimpleDateFormat(pattern[0], Locale.US);
                format.setLenient(false);
                try {
                    return format.parse(pattern[0].startsWith("yyyy") ? value.substring(0, 10) : value);
                } catch (ParseException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static long daysFromToday(@NonNull Date date) {
        long diff = date.getTime() - startOfToday().getTime();
        return TimeUnit.MILLISECONDS.toDays(diff);
    }

    private static Date startOfToday() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** Whether the value is a date (rather than a flag such as "0" or "1"). */
    public static boolean isSecurityDateValid(@Nullable String value) {
        return parseServerDate(value) != null;
    }

    /** The date in the given pattern, or "" when the value is no date. */
    @NonNull
    public static String getSecurityDate(@Nullable String value, String pattern) {
        Date date = parseServerDate(value);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The chat/online-case expiry to show: the formatted date, or the value itself when it is no date. */
    @NonNull
    public static String getSWChatExpiryDate(@Nullable String value, String pattern) {
        if (value == null)
            return "";
        String date = getSecurityDate(value, pattern);
        return date.isEmpty() ? value : date;
    }

    /** A UTC time stamp of the cloud API ("yyyy-MM-ddTHH:mm:ss...") in local time. */
    public static String getSecurityDateParseWithTimezone(String value) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = in.parse(value.length() > 19 ? value.substring(0, 19) : value);
            return new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(date);
        } catch (ParseException | NullPointerException e) {
            return getSWChatExpiryDate(value, Sp_Constants.SUPPORT_DATE_FORMAT);
        }
    }

    /** Whether the date is today or later. */
    public static boolean validateDateWithCurrentDate(@Nullable String value) {
        Date date = parseServerDate(value);
        return date != null && daysFromToday(date) >= 0;
    }

    /** Days from today to the date (negative once passed); 0 when the value is no date. */
    public static int validateDateWithCurrentDateAndGetDiff(@Nullable String value) {
        Date date = parseServerDate(value);
        return date == null ? 0 : (int) daysFromToday(date);
    }

    public static Date getDate(long timeInMillis) {
        return new Date(timeInMillis);
    }

    /** Days passed since the given moment. */
    public static int validateDateWithCurrentDateAndGetDiffUsingTimeStamp(@NonNull Date date) {
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.getTime());
    }

    /** A date of an article or post, in the cloud's form or in the given pattern. */
    @Nullable
    public static Date getOCDate(@Nullable String value, String pattern) {
        Date date = parseServerDate(value);
        if (date != null || value == null)
            return date;
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Days passed since the date; 0 for no date. */
    public static long getDifference(@Nullable Date date) {
        return date == null ? 0 : -daysFromToday(date);
    }

    /** Days from the second date to the first; 0 when either is no date. */
    public static long getDifference(@Nullable String to, @Nullable String from) {
        Date end = parseServerDate(to);
        Date start = parseServerDate(from);
        return end == null || start == null ? 0 : TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
    }

    /** "Today", "1 day ago", "N days ago". */
    public static String formatDays(@NonNull Context context, long days) {
        if (days <= 0)
            return context.getString(R.string.sp_today);
        return context.getResources().getQuantityString(R.plurals.sp_days_ago, (int) days, (int) days);
    }

    /** A duration such as "1H4M13S" (ISO 8601 without "PT") as "1:04:13" or "4:13". */
    public static String convertIntoTimeFormat(String duration) {
        long hours = 0, minutes = 0, seconds = 0;
        StringBuilder number = new StringBuilder();
        for (char c : duration.toCharArray()) {
            if (Character.isDigit(c)) {
                number.append(c);
            } else {
                long value = number.length() == 0 ? 0 : Long.parseLong(number.toString());
                if (c == 'H') hours = value;
                else if (c == 'M') minutes = value;
                else if (c == 'S') seconds = value;
                number.setLength(0);
            }
        }
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    // ---------------------------------------------------------------- entitlements and products

    /**
     * Reads an entitlement availability value of a product: 0 none given, 1 not entitled ("0"),
     * 2 a date already passed, 3 entitled ("1", the expiry and lifetime fields tell more),
     * 4 a date still to come.
     */
    public static int validateEntitlementsValues(@Nullable String value) {
        if (value == null || value.trim().isEmpty())
            return 0;
        if (value.trim().equals("0"))
            return 1;
        if (value.trim().equals("1"))
            return 3;
        if (isSecurityDateValid(value))
            return validateDateWithCurrentDate(value) ? 4 : 2;
        return 0;
    }

    /** The products of one app's family ("NightHawk", "Orbi", "Meural"). */
    public static List<Sp_CustomerGetProductModel> filterProductList(String family, @Nullable List<Sp_CustomerGetProductModel> products) {
        List<Sp_CustomerGetProductModel> filtered = new ArrayList<>();
        if (products == null)
            return filtered;
        String key = family.toLowerCase(Locale.US);
        for (Sp_CustomerGetProductModel product : products) {
            String group = product.getFamilyGroup();
            String name = product.getProduct();
            if ((group != null && group.toLowerCase(Locale.US).contains(key))
                    || (name != null && name.toLowerCase(Locale.US).contains(key)))
                filtered.add(product);
        }
        return filtered;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(Sp_Constants.sp_key_shared_preferences, Context.MODE_PRIVATE);
    }

    /** Keeps the registration ids of the user's products, the default filter of the case lists. */
    public static void updateProductIdsInSP(@Nullable Context context, @Nullable List<Sp_CustomerGetProductModel> products) {
        if (context == null || products == null)
            return;
        List<String> ids = new ArrayList<>();
        for (Sp_CustomerGetProductModel product : products) {
            if (product.getRegistration_ID() != null && !product.getRegistration_ID().isEmpty())
                ids.add(product.getRegistration_ID());
        }
        preferences(context).edit().putString(KEY_PRODUCT_IDS, new Gson().toJson(ids)).apply();
    }

    @NonNull
    public static List<String> fetchProductIdsFromSP(@Nullable Context context) {
        if (context == null)
            return new ArrayList<>();
        String json = preferences(context).getString(KEY_PRODUCT_IDS, null);
        List<String> ids = json == null ? null : new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return ids != null ? ids : new ArrayList<>();
    }

    /**
     * Stores the expiring flags of one product in its preferences map (keyed by registration id),
     * beside the reminder time stamps kept there.
     */
    public static void UpdateExipryValuesForPerticularProductInSP(@Nullable Context context, @Nullable String registrationId,
                                                                  boolean entitlementExpiring, boolean otEntitlementExpiring) {
        if (context == null || registrationId == null || registrationId.isEmpty())
            return;
        SharedPreferences prefs = preferences(context);
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        HashMap<String, String> map = null;
        String json = prefs.getString(registrationId, null);
        try {
            map = json == null ? null : new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            showErrorLog(TAG, "stored product entry unreadable: " + e.getMessage());
        }
        if (map == null)
            map = new HashMap<>();
        map.put(KEY_ENTITLEMENT_EXPIRING, String.valueOf(entitlementExpiring));
        map.put(KEY_OT_ENTITLEMENT_EXPIRING, String.valueOf(otEntitlementExpiring));
        prefs.edit().putString(registrationId, new Gson().toJson(map)).apply();
    }
}
