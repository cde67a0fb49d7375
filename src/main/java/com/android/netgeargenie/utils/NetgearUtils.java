package com.android.netgeargenie.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.LedLegendsAdapter;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.br.BRInfo;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.LedLegendsModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.models.Time;
import com.android.netgeargenie.pr.PRInfo;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.subscription.SubscriptionDetailsView;
import com.android.netgeargenie.view.APInfo;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.OrbiProInfo;
import com.android.netgeargenie.view.SupportActivity;
import com.android.netgeargenie.view.SwitchInfo;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.wifi.KvrPortalSupport;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.urbanairship.analytics.CustomEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

public class NetgearUtils {
    /**
     * Whole-string email check used by checkEmail: the local part is one or more dot-separated
     * runs that exclude whitespace, quotes, backslash and the listed punctuation, so it cannot
     * start or end with a dot or hold two dots in a row; the domain is either a bracketed group of
     * four 1-3 digit numbers or letter/digit/hyphen labels ending in a top-level label of at least
     * two letters.
     */
    public final static Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("^(([^\\<\\>\\(\\)\\[\\]\\\\.\\,\\;\\!\\@\\`\\~\\#\\$\\%\\^\\&\\/\\*\\:\\?\\'\\|\\{\\}\\s@\\\"]+(\\.[^\\<\\>\\(\\)\\[\\]\\\\.\\,\\;\\!\\@\\`\\~\\#\\$\\%\\^\\&\\/\\*\\:\\?\\'\\|\\{\\}\\s@\\\"]+)*)|(\\\"\\.\\+\\\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
    /**
     * Whole-string Wi-Fi name check: at least one character, no backslash or forward slash
     * anywhere, and neither the first nor the last character may be a space, so "Home Net" passes
     * while " Home", "Home " and "a/b" fail; isValidSsidName and isValidWifiNetworkName both use
     * it.
     */
    public final static Pattern SSID_NAME_PATTERN = Pattern.compile("^(?! )[^\\\\\\/]*[^ \\\\\\/]$");
    /**
     * Access-point variant of the same rule: here the forbidden characters are the double quote
     * and the backslash, so a forward slash is allowed; the first and last character still may not
     * be a space.
     */
    public final static Pattern AP_SSID_NAME_PATTERN = Pattern.compile("^(?! )[^\\\"\\\\]*[^ \\\\\\\"]$");
    /**
     * Highest value one dotted IPv4 part may hold; isIPAddressColumnValid and isValidSubnet
     * compare against it.
     */
    public static final int MAX_IP_COLUMN_VALUE = 255;
    /**
     * With this compile-time false, showLog, showErrorLog, showInfoLog, showLargeLengthLog and
     * showVerboseLongLog all return without writing, though callers still build their message
     * strings.
     */
    public static final boolean ISDEBUGGING = false;
    public static boolean isBoolFromStorage = false;
    public static boolean boolNoNeedToRefreshList = true;
    public static String strFromScreen = "";
    /**
     * Devices added during the current flow; addAddedDeviceModelForCurrentSession appends and
     * clearAddedDeviceModelForCurrentSession empties it, so its contents outlive any one screen
     * until that clear.
     */
    public static ArrayList<DiscoveredDeviceModel> sessionList = new ArrayList<>();
    public static boolean isFromGroupConfDeviceAddition = false;
    private static String TAG = NetgearUtils.class.getSimpleName();
    private static String ERROR_PREFIX = " Exception error : ";
    /**
     * Date text as yyyy-MM-dd; convertStringToDate and convertStringToFormattedDateString parse
     * with it and getFormattedDateString produces it.
     */
    private static String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * "##.##" keeps at most two fraction digits and drops trailing zeros, so 1.5 prints as "1.5"
     * and 2.0 as "2".
     */
    private static String TWO_DECIMAL_PATTERN = "##.##";
    /**
     * Five fraction digits at most, trailing zeros dropped; the traffic converters format with it
     * and then parse the text back into a float.
     */
    private static String FIVE_DECIMAL_PATTERN = "#.#####";
    /**
     * Framework progress dialogs kept across calls; extraProgressDialog is created by
     * createExtraProgressDialog and cleared by hideExtraProgressDialog, while hideProgressDialog
     * dismisses and clears progressDialog.
     */
    private static ProgressDialog progressDialog, extraProgressDialog;
    /**
     * The single custom progress dialog on screen; showProgressDialog and
     * showProgressDialogWithTitleNBody dismiss whatever is here before building a new one, and
     * hideProgressDialog dismisses and nulls it.
     */
    public static Dialog mCustomProgressDialog;

    /**
     * Splits a dotted address into up to four input fields; it runs on the UI thread through
     * setIpAddressBySepratingDot. Empty or dotless input clears all four fields. Parts past the
     * fourth are ignored, and a field whose part is missing keeps its old text: "10.0.5" fills
     * three fields and leaves the fourth as it was. Null fields are skipped.
     */
    private static void populateIpOctets(String ipAddress, CustomTextInputEditText firstOctetField, CustomTextInputEditText secondOctetField, CustomTextInputEditText thirdOctetField, CustomTextInputEditText fourthOctetField) {
        if (TextUtils.isEmpty(ipAddress) || !ipAddress.contains(".")) {
            if (firstOctetField != null) {
                firstOctetField.setText("");
            }
            if (secondOctetField != null) {
                secondOctetField.setText("");
            }
            if (thirdOctetField != null) {
                thirdOctetField.setText("");
            }
            if (fourthOctetField != null) {
                fourthOctetField.setText("");
            }
        } else {
            // split takes a regex, so the dot is escaped; an unescaped dot would match every
            // character and leave an empty array.
            for (int i = 0; i < ipAddress.split("\\.").length; i++) {
                if (i == 0 && firstOctetField != null) {
                    firstOctetField.setText(ipAddress.split("\\.")[i]);
                }
                if (i == 1 && secondOctetField != null) {
                    secondOctetField.setText(ipAddress.split("\\.")[i]);
                }
                if (i == 2 && thirdOctetField != null) {
                    thirdOctetField.setText(ipAddress.split("\\.")[i]);
                }
                if (i == 3 && fourthOctetField != null) {
                    fourthOctetField.setText(ipAddress.split("\\.")[i]);
                }
            }
        }
    }

    /**
     * commitAllowingStateLoss avoids the IllegalStateException thrown after onSaveInstanceState,
     * but the transaction may be lost if the activity is later restored. addToBackStack puts it on the back
     * stack so Back removes it.
     */
    public static void addFragment(BaseActivity baseActivity, Fragment fragment, int containerViewId, boolean addToBackStack) {
        FragmentTransaction beginTransaction = baseActivity.getSupportFragmentManager().beginTransaction();
        // add keeps any fragment already in the container, so the new one is drawn over it rather
        // than replacing it.
        beginTransaction.add(containerViewId, fragment);
        if (addToBackStack) {
            beginTransaction.addToBackStack(null);
        }
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Sends an analytics custom event named "DeviceDashboard" carrying status, type and model as
     * properties; build() then track() hands it to the analytics library at once.
     */
    public static void airshipEventTrack(String deviceStatus, String deviceType, String deviceModel) {
        CustomEvent.newBuilder("DeviceDashboard")
                .addProperty("DeviceStatus", deviceStatus)
                .addProperty("DeviceType", deviceType)
                .addProperty("DeviceModel", deviceModel)
                .build()
                .track();
    }

    /**
     * isNonPro true sends the non-pro device list event, false the organisation dashboard event.
     */
    public static void airshipEventTracker(boolean isNonPro) {
        showLog("", "<<<<<<<<airship for non pro" + isNonPro + ">>>>>>>>>>>>>>");
        CustomEvent.newBuilder(isNonPro ? "deviceListDashboardNonPro" : "organisationDashboard").build().track();
    }

    /**
     * Replaces only the last comma with " and", keeping the text after it: "A, B, C" becomes "A, B
     * and C" because the text before that comma ("A, B") is joined to " and" and to " C". Text
     * without a comma, and null or empty text, come back unchanged.
     */
    public static String attachAndAtLastIndexOfComma(String str) {
        int lastCommaIndex;
        if (!TextUtils.isEmpty(str) && str.contains(",") && (lastCommaIndex = str.lastIndexOf(",")) != -1) {
            str = str.substring(0, lastCommaIndex) + " and" + str.substring(lastCommaIndex + 1);
        }
        return str;
    }

    /**
     * Encodes the UTF-8 bytes of the text; Base64.DEFAULT wraps long output into lines and ends it
     * with a newline, so callers comparing or sending the result must allow for that. A null
     * argument throws.
     */
    public static String base64Encoding(String str) {
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /**
     * Estimates the screen diagonal in inches; the context must be an Activity or the cast throws.
     * Width and height start from CommonCodeUtils, then the reflected getRealSize call replaces
     * them with the full panel size including system bars; if that call fails the first values
     * stay. Each side is divided by its dpi and combined by Pythagoras: 1080 by 1920 pixels at 420
     * dpi gives 2.571 and 4.571 inches, about 5.24 inches diagonal.
     */
    public static double checkDimension(Context context) {
        Activity activity = (Activity) context;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        int screenWidth = CommonCodeUtils.getScreenWidth(activity);
        int screenHeight = CommonCodeUtils.getScreenHeight(activity);
        try {
            Point point = new Point();
            // Through reflection a missing or failing getRealSize turns into a caught exception
            // instead of a crash, and the earlier width and height are kept.
            Display.class.getMethod("getRealSize", Point.class).invoke(defaultDisplay, point);
            screenWidth = point.x;
            screenHeight = point.y;
        } catch (Exception e) {
            showErrorLog("exc", "print exc : " + e.getMessage());
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The int pixel count divided by the float dpi is float division, so fractions of an inch
        // survive before squaring.
        double screenInches = Math.sqrt(Math.pow((double) (screenWidth / displayMetrics.xdpi), 2.0d) + Math.pow((double) (screenHeight / displayMetrics.ydpi), 2.0d));
        showErrorLog("debug", "Screen inches : " + screenInches);
        return screenInches;
    }

    /**
     * Collects the names of ports flagged both as uplink and as selected across every member
     * entry; a null list gives an empty result, but each member's port list must be non-null.
     */
    public static List<String> checkIfUplinkPortIsConfiguredAsAccess(List<SwitchPortMembersModel> switchPortMembers) {
        ArrayList<String> uplinkPortNames = new ArrayList<>();
        if (switchPortMembers != null) {
            for (int i = 0; i < switchPortMembers.size(); i++) {
                List<PortSingleMembersModel> ports = switchPortMembers.get(i).getmListOfPort();
                for (int j = 0; j < ports.size(); j++) {
                    if (ports.get(j).isUplinkPort() && ports.get(j).isSelected()) {
                        uplinkPortNames.add(ports.get(j).getPortName());
                    }
                }
            }
        }
        return uplinkPortNames;
    }

    /**
     * True for 8 to 128 characters with no whitespace at all; a null key throws.
     */
    public static boolean checkSecretKeyValidation(String secretKey) {
        return Pattern.compile("^[^\\s]{8,128}$").matcher(secretKey).matches();
    }

    /**
     * Resets the per-session device list and the group-configuration flag together, so a new flow
     * starts empty.
     */
    public static void clearAddedDeviceModelForCurrentSession() {
        sessionList.clear();
        isFromGroupConfDeviceAddition = false;
    }

    public static long compareIPAndSubnetForSameDomain(String ipAddress, String subnetMask) {
        long andValue;
        if (TextUtils.isEmpty(ipAddress) || TextUtils.isEmpty(subnetMask)) {
            andValue = 0;
        } else {
            long ipLong = new BigInteger(ipToBinaryString(ipAddress), 2).longValue();
            long subnetLong = new BigInteger(ipToBinaryString(subnetMask), 2).longValue();
            andValue = ipLong & subnetLong;
            showLog(TAG, "ipLong : " + ipLong + "\nsubnetLong : " + subnetLong + "\nandValue : " + andValue);
        }
        return andValue;
    }

    /**
     * Formats the date in the named zone using English month and day names; an unrecognised zone
     * ID falls back to GMT, which is how TimeZone.getTimeZone behaves.
     */
    public static String convertDateAccToTimeZone(String pattern, Date date, String timeZoneId) {
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, NetgearUtils.returnEnglishLocale());
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(date);
    }

    /**
     * Formats with month abbreviation, day, year and full weekday in the device's default locale,
     * the same layout getFormattedDateString parses back; any exception yields "".
     */
    public static String convertDateToString(Date date) {
        String formattedDate = "";
        try {
            formattedDate = new SimpleDateFormat("MMM dd, yyyy, EEEE").format(date);
            showLog(TAG, "Formatted date" + formattedDate);
        } catch (Exception e) {
            showErrorLog(TAG, ERROR_PREFIX + e);
        }
        return formattedDate;
    }

    /**
     * Scales dp by densityDpi over the 160 dpi baseline and truncates: 16 dp at 480 dpi gives 48
     * pixels. A null context falls back to MainDashBoard.mActivity. Unlike dpTopx, this truncates
     * instead of rounding.
     */
    public static int convertDpToPixel(float dp, Context context) {
        if (context == null) {
            context = MainDashBoard.mActivity;
        }
        return (int) (dp * (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f));
    }

    /**
     * Parses yyyy-MM-dd with English symbols; unparseable or null input returns null, so callers
     * must check for it.
     */
    public static Date convertStringToDate(String str) {
        Date date = null;
        try {
            date = new SimpleDateFormat(DATE_PATTERN, NetgearUtils.returnEnglishLocale()).parse(str);
        } catch (Exception e) {
            showErrorLog(TAG, ERROR_PREFIX + e);
        }
        return date;
    }

    /**
     * Empty, null or non-numeric text gives 0.0; the boxed result is not null on any path.
     */
    public static Double convertStringToDouble(String str) {
        Double value = 0.0d;
        if (!TextUtils.isEmpty(str)) {
            try {
                value = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                showErrorLog(TAG, " Number  format exception 2: " + e);
            }
        }
        return value;
    }

    /**
     * Same fallback as the other converters: empty, null or unparseable text gives 0.0f.
     */
    public static float convertStringToFloat(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return Float.parseFloat(str);
            } catch (NumberFormatException e) {
                showErrorLog(TAG, " Number  format exception 3: " + e);
            }
        }
        return 0.0f;
    }

    /**
     * Reformats yyyy-MM-dd as "MMM d, yy" in the default locale; unlike convertDateToString, a
     * failure here returns null rather than "".
     */
    public static String convertStringToFormattedDateString(String str) {
        String formattedDate = null;
        try {
            Date date = new SimpleDateFormat(DATE_PATTERN).parse(str);
            formattedDate = new SimpleDateFormat("MMM d, yy").format(date);
            showLog(TAG, "Formatted date2" + formattedDate);
        } catch (Exception e) {
            showErrorLog(TAG, ERROR_PREFIX + e);
        }
        return formattedDate;
    }

    /**
     * Empty, null or non-integer text, including decimals such as "3.5" and values past int range
     * such as "3000000000", gives 0, so a result of 0 cannot be told apart from a failed parse.
     */
    public static int convertStringToInt(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                showErrorLog(TAG, " Number  format exception : " + e);
            }
        }
        return 0;
    }

    /**
     * Same rule for long: empty, null or unparseable text gives 0.
     */
    public static long convertStringToLong(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return Long.parseLong(str);
            } catch (NumberFormatException e) {
                showErrorLog(TAG, " Number  format exception1 : " + e);
            }
        }
        return 0;
    }

    /**
     * Builds "H:mm" text from the two ints, parses it and reprints it as a 12-hour time: hour 14
     * and minute 5 become "14:5", then "02:05 PM", then "02:05 p.m." after formatAmPmTime. If
     * parsing fails the raw hour:minute text is returned unchanged.
     */
    public static String convertTimeInto12H(int hour, int minute) {
        String time24h = hour + ":" + minute;
        try {
            return formatAmPmTime(new SimpleDateFormat("hh:mm a", NetgearUtils.returnEnglishLocale()).format(new SimpleDateFormat("H:mm", NetgearUtils.returnEnglishLocale()).parse(time24h)));
        } catch (ParseException e) {
            showErrorLog(TAG, e.getMessage());
            return time24h;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String convertTimeStampToDDMMMHHMMFormat(long timestampSeconds) {
        try {
            return new SimpleDateFormat("dd MMM, HH:mm").format(new Date(timestampSeconds * 1000));
        } catch (Exception e) {
            showLog(TAG, e.getMessage());
            return "";
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String convertTimeStampToDate(long timestampMillis, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "MMM dd, yyyy";
        }
        try {
            return formatAmPmTime(new SimpleDateFormat(pattern).format(new Date(timestampMillis)));
        } catch (Exception e) {
            showLog(TAG, "print socket exception : " + e.getMessage());
            return "";
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String convertTimeStampToDateTime(long timestampSeconds) {
        try {
            return formatAmPmTime(new SimpleDateFormat("MMM dd yyyy, hh:mm a").format(new Date(timestampSeconds * 1000)));
        } catch (Exception e) {
            showLog(TAG, "print socket exception : " + e.getMessage());
            return "";
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String convertTimeStampToDateTimeFt(long timestampSeconds) {
        try {
            SimpleDateFormat dayFormat = new SimpleDateFormat("MMM dd, ");
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            Date date = new Date(timestampSeconds * 1000);
            return dayFormat.format(date) + formatAmPmTime(timeFormat.format(date));
        } catch (Exception e) {
            showErrorLog(TAG, "exception : " + e.getMessage());
            return "";
        }
    }

    /**
     * Writes two lowercase hex digits per byte, high half first: byte 0x3F gives "3f" and byte -1
     * gives "ff". An empty array gives "".
     */
    public static String convertToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            int i = 0;
            // The byte widens to an int with sign bits, so after the unsigned shift the mask keeps
            // only the high four bits.
            int nibble = ((b >>> 4) & 0xf);
            do {
                // 48 is the code of '0' and 87 is the code of 'a' minus ten, so values 10 to 15
                // map to 'a' to 'f'.
                if (nibble >= 0 && nibble <= 9) {
                    stringBuilder.append((char) (nibble + 48));
                } else {
                    stringBuilder.append((char) (nibble + 87));
                }
                //Take the second four bits
                nibble = b & 0xf;
                i++;
            } while (i < 2);
        }
        return stringBuilder.toString();
    }

    /**
     * Kilobytes to gigabytes by dividing twice by 1024, rounded to five decimals through text:
     * 1536 KB gives 0.00146. Zero or negative input gives 0. The formatter uses English symbols,
     * so its text has the dot separator that Float.parseFloat accepts.
     */
    public static float convertTrafficDataInGBFromKb(float kb) {
        DecimalFormat decimalFormat = getDecimalFormat();
        decimalFormat.applyPattern(FIVE_DECIMAL_PATTERN);
        return kb <= 0.0f ? 0.0f : Float.parseFloat(decimalFormat.format((double) kb / 1024.0d / 1024.0d));
    }

    /**
     * Kilobytes to megabytes at five decimals: 1536 KB gives 1.5; zero or negative gives 0.
     */
    public static float convertTrafficDataInMBFromKb(float kb) {
        DecimalFormat decimalFormat = getDecimalFormat();
        decimalFormat.applyPattern(FIVE_DECIMAL_PATTERN);
        return kb <= 0.0f ? 0.0f : Float.parseFloat(decimalFormat.format((double) kb / 1024.0d));
    }

    /**
     * Kilobytes to terabytes by three divisions by 1024; at five decimals anything below about
     * 5369 KB rounds to 0.
     */
    public static float convertTrafficDataInTBFromKb(float kb) {
        DecimalFormat decimalFormat = getDecimalFormat();
        decimalFormat.applyPattern(FIVE_DECIMAL_PATTERN);
        return kb <= 0.0f ? 0.0f : Float.parseFloat(decimalFormat.format((double) kb / 1024.0d / 1024.0d / 1024.0d));
    }

    /**
     * Uppercase hex without padding, built from remainders of 16 taken from the right: 255 gives
     * "FF" and 26 gives "1A". Zero is handled first because the loop would produce nothing; a
     * negative value also skips the loop and returns "".
     */
    public static String decimal2hex(int value) {
        if (value == 0) {
            return "0";
        }
        String hex = "";
        while (value > 0) {
            hex = "0123456789ABCDEF".charAt(value % 16) + hex;
            value /= 16;
        }
        return hex;
    }

    /**
     * Greys the label and makes the radio image non-clickable; the image is set to unchecked
     * whatever its state was.
     */
    public static void disableRadioField(ImageView imageView, CustomTextView customTextView, Activity activity) {
        imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
        customTextView.setTextColor(ContextCompat.getColor(activity, R.color.disable_text_add_ssid));
        imageView.setEnabled(false);
        imageView.setClickable(false);
    }

    /**
     * Shows the failure dialog for the mode-switch request unless the activity is null or
     * finishing. A blank message falls back to a stock text. Error code "29004" turns the button
     * into a plain OK that does nothing more; any other code shows Try Again, which repeats the
     * request through callSwitchInsideModeForFragment with the same fragment, serial number and
     * model.
     */
    public static void displayFailureOfSwitchToIM(final Activity activity, final BaseFragment baseFragment, String errorMessage, String errorCode, final String serialNumber, final String deviceModel) {
        String message;
        if (activity != null && !activity.isFinishing()) {
            boolean canRetry = true;
            if (TextUtils.isEmpty(errorMessage)) {
                message = activity.getString(R.string.insight_mode_failure);
            } else {
                message = errorMessage;
            }
            String buttonText = activity.getResources().getString(R.string.try_again);
            if (!TextUtils.isEmpty(errorCode) && "29004".equalsIgnoreCase(errorCode)) {
                canRetry = false;
                buttonText = activity.getResources().getString(R.string.ok);
            }
            // The anonymous listener can only capture effectively final locals, and canRetry is
            // reassigned above, so its value is copied into a final one.
            final boolean finalCanRetry = canRetry;
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, buttonText, new ChoiceDialogClickListener() {
                public void onClickOfNegative() {
                }

                public void onClickOfPositive() {
                    if (finalCanRetry) {
                        NetgearUtils.callSwitchInsideModeForFragment(baseFragment, serialNumber, deviceModel);
                    }
                }
            }, true);
        }
    }

    /**
     * Fills the placeholder of the trial-started text with the given value and shows it under its
     * header with an OK button.
     */
    public static void displayStartTrialPopUp(Activity activity, String str, ChoiceDialogClickListener choiceDialogClickListener) {
        String format = String.format(activity.getResources().getString(R.string.insight_trial_started_msg), new Object[]{str});
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight_trial_started_header), format, activity.getResources().getString(R.string.ok), choiceDialogClickListener, true);
    }

    /**
     * Picks the expired-services text by code: "1" and "7" get the first variant filled with the
     * second argument, "4" gets the generic variant with a Buy Now button, and any other code gets
     * the third variant, also filled with the second argument. A null code throws at hashCode.
     */
    public static void displayVpnServicesLearnMoreWaring(Activity activity, String str, String str2, ChoiceDialogClickListener choiceDialogClickListener) {
        String str3;
        String string = activity.getResources().getString(R.string.ok);
        // 65535, the largest char value, matches no case in the second switch and so leads to its
        // default branch.
        char c = 65535;
        // Switching on hashCode and confirming with equals works like a string switch; the labels
        // are the hash codes of "1", "4" and "7", which equal their character codes. This switch
        // only sets c; the next one picks the text.
        switch (str.hashCode()) {
            case 49:
                if (str.equals("1")) {
                    c = 0;
                    break;
                }
                break;
            case 52:
                if (str.equals("4")) {
                    c = 2;
                    break;
                }
                break;
            case 55:
                if (str.equals("7")) {
                    c = 1;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
            case 1:
                str3 = String.format(activity.getResources().getString(R.string.vpn_services_expired_learn_more_text_admin), new Object[]{str2});
                break;
            case 2:
                str3 = activity.getResources().getString(R.string.vpn_services_expired_learn_more_text_generic);
                string = activity.getResources().getString(R.string.buy_now);
                break;
            default:
                str3 = String.format(activity.getResources().getString(R.string.vpn_services_expired_learn_more_text_non_admin), new Object[]{str2});
                break;
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.services_expired), str3, string, choiceDialogClickListener, true);
    }

    /**
     * A null button is ignored; both branches apply the same background resource, so only the
     * enabled flag differs between them.
     */
    public static void enableDisableButton(Button button, boolean enable) {
        showLog(TAG, " button need to enable : " + enable);
        if (button != null) {
            if (enable) {
                button.setEnabled(true);
                button.setBackgroundResource(R.drawable.blue_button_filled_background);
                return;
            }
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    /**
     * Restores the normal label colour and clickability; like disableRadioField it sets the
     * unchecked image.
     */
    public static void enableRadioField(ImageView imageView, CustomTextView customTextView, Activity activity) {
        imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
        customTextView.setTextColor(ContextCompat.getColor(activity, R.color.support_mode_banner_grey));
        imageView.setEnabled(true);
        imageView.setClickable(true);
    }

    /**
     * Rewrites the marker to "a.m." or "p.m." The checks run in the order am, AM, pm, PM and only
     * the first form found is replaced, at every occurrence: "02:05 PM" becomes "02:05 p.m.".
     * Empty text is returned as is; null throws.
     */
    public static String formatAmPmTime(String str) {
        if (!str.isEmpty()) {
            if (str.contains("am")) {
                return str.replace("am", "a.m.");
            }
            if (str.contains("AM")) {
                return str.replace("AM", "a.m.");
            }
            if (str.contains("pm")) {
                return str.replace("pm", "p.m.");
            }
            if (str.contains("PM")) {
                return str.replace("PM", "p.m.");
            }
        }
        return str;
    }

    /**
     * Takes kilobytes and picks the largest unit whose value is strictly above 1, printing at most
     * two decimals: 1536 gives "1.5 MB", while exactly 1024 gives "1024 KB" because 1.0 MB is not
     * above 1.
     */
    public static String formatFileSize(long sizeInKb) {
        String formattedSize;
        double kb = (double) sizeInKb;
        double mb = kb / 1024.0d;
        double gb = mb / 1024.0d;
        double tb = gb / 1024.0d;
        DecimalFormat decimalFormat = getDecimalFormat();
        decimalFormat.applyPattern(TWO_DECIMAL_PATTERN);
        if (tb > 1.0d) {
            formattedSize = decimalFormat.format(tb).concat(" TB");
        } else if (gb > 1.0d) {
            formattedSize = decimalFormat.format(gb).concat(" GB");
        } else if (mb > 1.0d) {
            formattedSize = decimalFormat.format(mb).concat(" MB");
        } else {
            formattedSize = decimalFormat.format(kb).concat(" KB");
        }
        return formattedSize;
    }

    /**
     * Joins the model with the last four characters of the serial: model "M1" and serial
     * "ABCDEFG123" give "M1-G123". A serial of four characters or fewer, or an empty model, gives
     * ""; null arguments throw.
     */
    public static String generateAPDefaultName(String serialNumber, String modelNumber) {
        int serialLength = serialNumber.length();
        int modelLength = modelNumber.length();
        if (serialLength <= 4 || modelLength <= 0) {
            return "";
        }
        return modelNumber + "-" + serialNumber.substring(serialLength - 4);
    }

    /**
     * A new list is built on every call, so a caller may change it freely; "Local ACL" is at 0 and
     * "Radius ACL" at 1.
     */
    public static List<String> getACLTypeList() {
        ArrayList<String> aclTypes = new ArrayList<>();
        aclTypes.add("Local ACL");
        aclTypes.add("Radius ACL");
        return aclTypes;
    }

    /**
     * With useParentAccount set, roles "2" and "3" act on their parent account's ID; everyone else, or useParentAccount false,
     * gets their own account ID.
     */
    public static String getAccountId(boolean useParentAccount) {
        Context applicationContext = AppController.getInstance().getApplicationContext();
        String accountID = SessionManager.getInstance(applicationContext).getAccountID();
        String userRole = SessionManager.getInstance(applicationContext).getUserRole();
        // userRole is read only when useParentAccount is true, so a null role throws only on that
        // path.
        if (useParentAccount && (userRole.equals("2") || userRole.equals("3"))) {
            return SessionManager.getInstance(applicationContext).getParentID();
        }
        return accountID;
    }

    /**
     * Joins each ID with the localized word for port, separated by ", ": with that word reading
     * "Port", IDs "1" and "3" give "Port 1, Port 3". An empty list gives ""; a null list throws.
     */
    public static String getAllPortIds(Activity activity, List<String> portIds) {
        StringBuilder sb = new StringBuilder();
        if (!portIds.isEmpty()) {
            for (int i = 0; i < portIds.size(); i++) {
                if (i == 0) {
                    sb.append(activity.getResources().getString(R.string.port));
                    sb.append(" ");
                    sb.append(portIds.get(i));
                } else {
                    sb.append(",");
                    sb.append(" ");
                    sb.append(activity.getResources().getString(R.string.port));
                    sb.append(" ");
                    sb.append(portIds.get(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Fixed two-entry list, new on each call: "None" then "Password Authentication".
     */
    public static List<String> getAuthOptTypeList() {
        ArrayList<String> authTypes = new ArrayList<>();
        authTypes.add("None");
        authTypes.add("Password Authentication");
        return authTypes;
    }

    /**
     * Each top entry holds a colour name, a summary and a drawable, and carries a one-item list of
     * detail rows with no name and icon 0, the same two-level shape openInfoDialog hands to
     * LedLegendsAdapter. This set has only the solid-blue entry.
     */
    public static List<LedLegendsModel> getBRCloudLedLegendsList(Activity activity) {
        ArrayList<LedLegendsModel> ledLegends = new ArrayList<>();
        ArrayList<LedLegendsModel> solidBlueDetails = new ArrayList<>();
        solidBlueDetails.add(getLedLegendModels("", activity.getString(R.string.device_has_insight_cloud), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.solid_blue), activity.getString(R.string.device_is_connected_to_insight_cloud), R.drawable.solid_blue, solidBlueDetails));
        return ledLegends;
    }

    /**
     * Three entries in display order: solid green, solid amber and blinking amber, each with one
     * detail row.
     */
    public static List<LedLegendsModel> getBRInternetLedLegendsList(Activity activity) {
        ArrayList<LedLegendsModel> ledLegends = new ArrayList<>();
        ArrayList<LedLegendsModel> solidGreenDetails = new ArrayList<>();
        solidGreenDetails.add(getLedLegendModels("", activity.getString(R.string.device_detects_normal_wan), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.solid_green), activity.getString(R.string.device_has_wan_connectivity), R.drawable.solid_green, solidGreenDetails));
        ArrayList<LedLegendsModel> solidAmberDetails = new ArrayList<>();
        solidAmberDetails.add(getLedLegendModels("", activity.getString(R.string.device_fails_to_establish), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.solid_amber), activity.getString(R.string.device_wan_connectivity_error), R.drawable.solid_amber, solidAmberDetails));
        ArrayList<LedLegendsModel> blinkingAmberDetails = new ArrayList<>();
        blinkingAmberDetails.add(getLedLegendModels("", activity.getString(R.string.device_is_in_progress_establishing_wan), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.blinking_amber), activity.getString(R.string.wan_is_connecting), R.drawable.slow_blink_amber, blinkingAmberDetails));
        return ledLegends;
    }

    /**
     * Four entries: solid green, blinking green, solid amber and blinking amber, each with one
     * detail row.
     */
    public static List<LedLegendsModel> getBRPowerLedLegendsList(Activity activity) {
        ArrayList<LedLegendsModel> ledLegends = new ArrayList<>();
        ArrayList<LedLegendsModel> solidGreenDetails = new ArrayList<>();
        solidGreenDetails.add(getLedLegendModels("", activity.getString(R.string.device_firmware_completes_boot_up), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.solid_green), activity.getString(R.string.device_boots_up), R.drawable.solid_green, solidGreenDetails));
        ArrayList<LedLegendsModel> blinkingGreenDetails = new ArrayList<>();
        blinkingGreenDetails.add(getLedLegendModels("", activity.getString(R.string.device_firmaware_is_in_boot_up), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.blinking_green), activity.getString(R.string.device_is_booting_up), R.drawable.slow_solid_green, blinkingGreenDetails));
        ArrayList<LedLegendsModel> solidAmberDetails = new ArrayList<>();
        solidAmberDetails.add(getLedLegendModels("", activity.getString(R.string.under_normal_operation_firmware_detecting), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.solid_amber), activity.getString(R.string.firmware_error_and_user_attention), R.drawable.solid_amber, solidAmberDetails));
        ArrayList<LedLegendsModel> blinkingAmberDetails = new ArrayList<>();
        blinkingAmberDetails.add(getLedLegendModels("", activity.getString(R.string.under_normal_operation_firmware_upgrade), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.blinking_amber), activity.getString(R.string.formware_upgrading_do_not_turn_off), R.drawable.slow_blink_amber, blinkingAmberDetails));
        return ledLegends;
    }

    /**
     * The older SSID screens' band choices, sent to the server as written: "Both" at 0, 2.4 GHz at
     * 1, 5 GHz at 2.
     */
    public static List<String> getBandList() {
        return new ArrayList<>(java.util.Arrays.asList("Both", com.android.netgeargenie.constant.ApConstant.TWO_FOUR_GHZ, com.android.netgeargenie.constant.ApConstant.FIVE_GHZ));
    }

    /**
     * splitFiveGhz splits 5 GHz into low and high entries. The models listed below also get 6 GHz, appended
     * last.
     */
    public static List<String> getBandList(Activity activity, boolean splitFiveGhz, String deviceModel) {
        // The 2.4 GHz label is at index 0, then either one 5 GHz label or low and high labels, so
        // 6 GHz, when added, lands at index 2 or 3.
        ArrayList<String> bands = new ArrayList<>();
        bands.add(activity.getResources().getString(R.string._2_4_ghz));
        if (!splitFiveGhz) {
            bands.add(activity.getResources().getString(R.string._5_ghz));
        } else {
            bands.add(activity.getResources().getString(R.string._5_ghz_low));
            bands.add(activity.getResources().getString(R.string._5_ghz_high));
        }
        if ("WAX630E".equalsIgnoreCase(deviceModel) || "WBE750".equalsIgnoreCase(deviceModel) || "WBE710".equalsIgnoreCase(deviceModel) || "WBE718".equalsIgnoreCase(deviceModel) || "WBE758".equalsIgnoreCase(deviceModel) || "WAX638E".equalsIgnoreCase(deviceModel)) {
            bands.add(activity.getResources().getString(R.string._6_ghz));
        }
        return bands;
    }

    /**
     * Decodes from uri.toString(), so the Uri's text must be a plain file path. The file is first
     * decoded at full size only to measure it in KB, then decoded again with a sample size chosen
     * by band. The decoder uses a power of two at or below the requested size, so 15 acts as 8 and
     * 17 to 30 act as 16. Sizes exactly at a band edge, such as 3000 KB, keep the default 15. On
     * any exception the last decoded bitmap, possibly null, is returned.
     */
    public static Bitmap getBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeFile(uri.toString(), sizeOptions);
            int byteCount = bitmap.getByteCount() / 1024;
            showLog(TAG, "imageSizeInKb in getBitmap() : " + byteCount);
            int sampleSize = 15;
            if (byteCount > 2000 && byteCount < 3000) {
                sampleSize = 17;
            } else if (byteCount > 3000 && byteCount < 4000) {
                sampleSize = 22;
            } else if (byteCount > 4000 && byteCount < 6000) {
                sampleSize = 25;
            } else if (byteCount > 6000 && byteCount < 10000) {
                sampleSize = 30;
            } else if (byteCount > 10000) {
                sampleSize = 35;
            }
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(uri.toString(), sampleOptions);
        } catch (Exception e) {
            showErrorLog(TAG, e.toString());
        }
        return bitmap;
    }

    /**
     * Four policies, new list per call, with "Allow (Default)" first.
     */
    public static List<String> getConnectedDevicePolicy() {
        ArrayList<String> policies = new ArrayList<>();
        policies.add("Allow (Default)");
        policies.add("Allow and Notify");
        policies.add("Block");
        policies.add("Block and Notify");
        return policies;
    }

    /**
     * "DHCP", "Static" and "PPPoE" in that order, new list per call.
     */
    public static List<String> getConnectionTypeList() {
        ArrayList<String> connectionTypes = new ArrayList<>();
        connectionTypes.add("DHCP");
        connectionTypes.add("Static");
        connectionTypes.add("PPPoE");
        return connectionTypes;
    }

    /**
     * Current device time in the caller's pattern with English names; an invalid pattern gives "".
     */
    public static String getCurrentDate(String pattern) {
        String currentDate = "";
        try {
            currentDate = new SimpleDateFormat(pattern, NetgearUtils.returnEnglishLocale()).format(new Date());
        } catch (Exception e) {
            showErrorLog(TAG, ERROR_PREFIX + e);
        }
        return currentDate;
    }

    /**
     * Returns a Date whose wall-clock reading in the device zone equals the current wall clock in
     * the named zone, to the minute. The time is printed in the target zone, then that text is
     * parsed in the device zone with a shorter pattern; parsing stops after the minutes and
     * ignores the seconds and offset left over. With the device on UTC and a +05:30 zone at
     * 10:00:30 UTC, the result reads 15:30 on the device. An empty zone or a parse failure leaves
     * the current time as it is.
     */
    public static Date getCurrentDateOnBaseOfTimeZone(String timeZoneId) {
        Date time = Calendar.getInstance().getTime();
        if (!TextUtils.isEmpty(timeZoneId)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss Z", returnEnglishLocale());
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            String zoneTime = simpleDateFormat.format(time);
            try {
                time = new SimpleDateFormat("dd/MM/yyyy HH:mm", returnEnglishLocale()).parse(zoneTime);
            } catch (ParseException e) {
                showLog(TAG, e.getMessage());
            }
        }
        return time;
    }

    /**
     * Current time as "h:mm a" in the device zone, for example "9:05 a.m." after formatAmPmTime.
     */
    public static String getCurrentTimeForDeviceDashboard() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a");
        Date date = new Date();
        showLog(TAG, "date: " + simpleDateFormat.format(date));
        return formatAmPmTime(simpleDateFormat.format(date));
    }

    /**
     * Hour of day (0-23) and minute now in the named zone, or in the device zone when the ID is
     * empty or null.
     */
    public static Time getCurrentTimeOnBaseOfTimeZone(String timeZoneId) {
        Calendar calendar;
        if (!TextUtils.isEmpty(timeZoneId)) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        } else {
            calendar = Calendar.getInstance();
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        Time time = new Time();
        time.setHour(hour);
        time.setMinute(minute);
        return time;
    }

    /**
     * Full month name, day and 12-hour time in the device zone, with the marker rewritten to a.m.
     * or p.m.
     */
    public static String getCurrentTimeStamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd, h:mm a");
        Date date = new Date();
        showLog(TAG, "date: " + simpleDateFormat.format(date));
        return formatAmPmTime(simpleDateFormat.format(date));
    }

    /**
     * requestWindowFeature(FEATURE_NO_TITLE) must come before setContentView, or the
     * framework throws. setLayout(MATCH_PARENT, MATCH_PARENT) sets it on the activity's window, not on the
     * dialog's.
     */
    public static Dialog getCustomProgressDialog(Activity activity, String message, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The custom_progress_dialog layout must hold a TextView with id message, or setText
        // throws.
        TextView textView = (TextView) dialog.findViewById(R.id.message);
        textView.setText(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Bytes to megabytes at five decimals: 1572864 gives 1.5. The float is truncated to whole
     * bytes first, so any input below 1 returns 0.
     */
    public static float getDataUsageInMbFromBytes(float bytes) {
        long wholeBytes = (long) bytes;
        try {
            DecimalFormat decimalFormat = getDecimalFormat();
            decimalFormat.applyPattern(FIVE_DECIMAL_PATTERN);
            return wholeBytes <= 0 ? 0.0f : Float.parseFloat(decimalFormat.format(((double) wholeBytes) / 1048576.0d));
        } catch (Exception e) {
            showErrorLog(TAG, ERROR_PREFIX + e);
            return 0.0f;
        }
    }

    /**
     * Epoch seconds shown in the named zone as weekday, month, day, year and 12-hour time, with
     * the two spaces after the year's comma that the pattern holds. The Calendar only carries the
     * instant; clearing it after formatting does not change the returned text.
     */
    public static String getDateForNotifications(long timestampSeconds, String timeZoneId) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E, MMM dd yyyy,  hh:mm a");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        calendar.setTimeInMillis(timestampSeconds * 1000);
        String formattedDate = simpleDateFormat.format(calendar.getTime());
        calendar.clear();
        return formatAmPmTime(formattedDate);
    }

    /**
     * Builds day/month/year hour:minute:second text from the calendar fields in the named zone,
     * then parses it back in that same zone, so an unambiguous local time returns the same instant
     * as timestampSeconds times 1000. An empty ID uses the device zone for both steps. On a parse
     * failure the calendar's own time is returned.
     */
    public static Date getDateFromTimestamp(long timestampSeconds, String timeZoneId) {
        Calendar gregorianCalendar;
        long timestampMillis = timestampSeconds * 1000;
        if (!TextUtils.isEmpty(timeZoneId)) {
            gregorianCalendar = new GregorianCalendar(TimeZone.getTimeZone(timeZoneId));
        } else {
            gregorianCalendar = new GregorianCalendar();
        }
        gregorianCalendar.setTimeInMillis(timestampMillis);
        int hour = gregorianCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = gregorianCalendar.get(Calendar.MINUTE);
        int second = gregorianCalendar.get(Calendar.SECOND);
        int year = gregorianCalendar.get(Calendar.YEAR);
        String dateText = gregorianCalendar.get(Calendar.DATE) + "/" + (gregorianCalendar.get(Calendar.MONTH) + 1) + "/" + year + " " + hour + ":" + minute + ":" + second;
        Date time = gregorianCalendar.getTime();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", returnEnglishLocale());
            if (!TextUtils.isEmpty(timeZoneId)) {
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            }
            return simpleDateFormat.parse(dateText);
        } catch (ParseException e) {
            showLog(TAG, e.getMessage());
            return time;
        }
    }

    /**
     * Full weekday name in the default locale; any exception, including one from a null argument,
     * gives "".
     */
    public static String getDayFromDate(CalendarDay calendarDay) {
        String dayName = "";
        try {
            dayName = new SimpleDateFormat("EEEE").format(calendarDay.getDate());
            showLog(TAG, "Formatted date3" + dayName);
        } catch (Exception e) {
            showErrorLog(TAG, ERROR_PREFIX + e);
        }
        return dayName;
    }

    /**
     * Five detection-failure labels in fixed order, new list on each call.
     */
    public static List<String> getDetectionFailureList() {
        ArrayList<String> detectionFailures = new ArrayList<>();
        detectionFailures.add("Lookup WAN DNS");
        detectionFailures.add("Lookup WAN Custom");
        detectionFailures.add("PING WAN DNS");
        detectionFailures.add("Ping WAN Gateway");
        detectionFailures.add("Ping WAN Custom");
        return detectionFailures;
    }

    /**
     * Role code "4" gets the credit-required text, codes "1" and "7" a second variant, and every
     * other code, null included, the last variant.
     */
    public static String getDeviceCreditMessage(String userRole, Activity activity) {
        return "4".equalsIgnoreCase(userRole) ? activity.getResources().getString(R.string.device_credit_required_msg) : ("1".equalsIgnoreCase(userRole) || "7".equalsIgnoreCase(userRole)) ? activity.getResources().getString(R.string.device_credit_msg_for_admin) : activity.getResources().getString(R.string.device_credit_msg_for_pro);
    }

    /**
     * Totals and online counts are summed over five device kinds. The all-online text is used only
     * when the two sums are equal and non-zero; otherwise 0 online gives the none-online text, 1
     * gives the single text, and more fill the count text: 5 total with 3 online gives the count
     * text with "3". With no devices both sums are 0 and the none-online text is shown.
     */
    public static String getDeviceStatus(GetNetworkModel getNetworkModel, Context context) {
        String allOnlineText = context.getResources().getString(R.string.all_devices_online);
        int totalDevices = getNetworkModel.getTotalAccessPoints() + getNetworkModel.getTotalRouters() + getNetworkModel.getTotalSwitches() + getNetworkModel.getTotalOrbi() + getNetworkModel.getTotalMHS();
        int onlineDevices = getNetworkModel.getOnlineAccessPoints() + getNetworkModel.getOnlineRouters() + getNetworkModel.getOnlineSwitches() + getNetworkModel.getOnlineOrbi() + getNetworkModel.getOnlineMHS();
        return (totalDevices != onlineDevices || totalDevices == 0) ? onlineDevices == 0 ? context.getResources().getString(R.string.no_device_online) : onlineDevices == 1 ? context.getResources().getString(R.string.one_devices_online) : String.format(context.getResources().getString(R.string.total_devices_online), new Object[]{String.valueOf(onlineDevices)}) : allOnlineText;
    }

    /**
     * isPersonal false offers only GCMP256. Otherwise the current code "4" puts AES first; any other code,
     * or none, puts TKIP + AES first.
     */
    public static List<String> getEncryptionTypeList(boolean isPersonal, String currentEncryption) {
        ArrayList<String> encryptionTypes = new ArrayList<>();
        if (isPersonal) {
            if (TextUtils.isEmpty(currentEncryption)) {
                encryptionTypes.add("TKIP + AES");
                encryptionTypes.add("AES");
            } else if ("4".equals(currentEncryption)) {
                encryptionTypes.add("AES");
                encryptionTypes.add("TKIP + AES");
            } else if ("6".equals(currentEncryption)) {
                encryptionTypes.add("TKIP + AES");
                encryptionTypes.add("AES");
            } else {
                encryptionTypes.add("TKIP + AES");
                encryptionTypes.add("AES");
            }
        } else {
            encryptionTypes.add("GCMP256");
        }
        return encryptionTypes;
    }

    /**
     * Maps a label back to its code: "AES" to "4", "TKIP + AES" to "6", any other non-null label
     * (GCMP256 included) to "12", and null to "0"; case is ignored.
     */
    public static String getEncryptionValue(String encryptionLabel) {
        return encryptionLabel != null ? encryptionLabel.equalsIgnoreCase("AES") ? "4" : encryptionLabel.equalsIgnoreCase("TKIP + AES") ? "6" : "12" : "0";
    }

    /**
     * Keeps only digits and dots: "V2.1.5-beta" becomes "2.1.5". If nothing is left, as with
     * "abc", the original text is returned; null comes back as null.
     */
    public static String getFirmwareInString(String firmware) {
        String numericFirmware = TextUtils.isEmpty(firmware) ? "" : firmware.replaceAll("[^0-9.]", "");
        if (!TextUtils.isEmpty(numericFirmware)) {
            numericFirmware = numericFirmware.replaceAll("[-+^]*", "");
        }
        if (!TextUtils.isEmpty(numericFirmware)) {
            firmware = numericFirmware;
        }
        showLog(TAG, "firmString : " + firmware);
        return firmware;
    }

    public static String getFirstThreeDigitIp(String ipAddress) {
        if (!TextUtils.isEmpty(ipAddress) && ipAddress.contains(".")) {
            if (countDots(ipAddress) >= 3) {
                ipAddress = ipAddress.substring(0, ipAddress.lastIndexOf('.'));
            }
            showErrorLog("ip address before dot", ": " + ipAddress);
        }
        return ipAddress;
    }

    /**
     * Strips JSON-array quoting, brackets and colons, then puts a hyphen after every two
     * characters and removes the last one. Text that already holds a hyphen is returned after the
     * stripping only. Two joined addresses become one 24-digit run, and the hyphen at index 17 is
     * swapped for a comma, so ["aa:bb:cc:dd:ee:ff","11:22:33:44:55:66"] gives
     * "aa-bb-cc-dd-ee-ff,11-22-33-44-55-66".
     */
    public static String getFormatedMacAddressWithHyphen(String macAddress) {
        if (!TextUtils.isEmpty(macAddress) && macAddress.contains("\",\"")) {
            macAddress = macAddress.replace("\",\"", "");
        }
        if (macAddress.contains(":")) {
            macAddress = macAddress.replace(":", "");
        }
        if (macAddress.contains("[\"")) {
            macAddress = macAddress.replace("[\"", "");
        }
        if (macAddress.contains("\"]")) {
            macAddress = macAddress.replace("\"]", "");
        }
        if (macAddress.contains("[")) {
            macAddress = macAddress.replace("[", "");
        }
        if (macAddress.contains("]")) {
            macAddress = macAddress.replace("]", "");
        }
        if (TextUtils.isEmpty(macAddress) || macAddress.contains("-")) {
            return macAddress;
        }
        char[] charArray = macAddress.toCharArray();
        StringBuilder sb = new StringBuilder();
        int pairLength = 0;
        for (char ch : charArray) {
            sb.append(ch);
            pairLength++;
            if (pairLength == 2) {
                sb.append("-");
                pairLength = 0;
            }
        }
        // For an even count the last hyphen is the one appended after the final pair.
        sb.deleteCharAt(sb.lastIndexOf("-"));
        String formatted = sb.toString();
        if (TextUtils.isEmpty(formatted) || formatted.length() <= 18) {
            return formatted;
        }
        return formatted.substring(0, 17) + "," + formatted.substring(18);
    }

    /**
     * Inverse of convertDateToString: parses the default-locale text with weekday and reprints it
     * as yyyy-MM-dd with English symbols; failure gives "".
     */
    public static String getFormattedDateString(String dateText) {
        String formattedDate = "";
        try {
            formattedDate = new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).format(new SimpleDateFormat("MMM dd, yyyy, EEEE").parse(dateText));
            showLog(TAG, "Formatted date1" + formattedDate);
        } catch (Exception e) {
            showErrorLog(TAG, ERROR_PREFIX + e);
        }
        return formattedDate;
    }

    /**
     * Normalises a MAC to lowercase colon form: null becomes "", stripMacSeparators removes
     * brackets, quotes and colons, hyphens are turned into colons, and otherwise a colon goes
     * after every two characters. "AA-BB-CC-DD-EE-FF" and "AABBCCDDEEFF" both give
     * "aa:bb:cc:dd:ee:ff". Two joined addresses get a comma in place of the separator at index 17.
     */
    public static String getFormattedMacAddress(String str) {
        String macAddress = stripMacSeparators(TextUtils.isEmpty(str) ? "" : str);
        if (macAddress.contains("::")) {
            macAddress = macAddress.replace("::", ":");
        }
        if (macAddress.contains("-")) {
            macAddress = macAddress.replace("-", ":");
        } else if (macAddress.contains(":")) {
            macAddress = macAddress.toLowerCase();
        } else {
            char[] charArray = macAddress.toCharArray();
            StringBuilder sb = new StringBuilder();
            int pairLength = 0;
            for (char ch : charArray) {
                sb.append(ch);
                pairLength++;
                if (pairLength == 2) {
                    sb.append(":");
                    pairLength = 0;
                }
            }
            // Guards empty input, where deleteCharAt(-1) would throw.
            if (sb.lastIndexOf(":") != -1) {
                sb.deleteCharAt(sb.lastIndexOf(":"));
            }
            macAddress = sb.toString();
        }
        if (!TextUtils.isEmpty(macAddress) && macAddress.length() > 18) {
            macAddress = macAddress.substring(0, 17) + "," + macAddress.substring(18);
        }
        return macAddress.toLowerCase();
    }

    /**
     * Dotted form of the current Wi-Fi connection's address; Formatter.formatIpAddress reads the
     * int in the byte order WifiManager reports it.
     */
    public static String getIPAddress(Activity activity) {
        return Formatter.formatIpAddress(((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress());
    }

    /**
     * Reads a static int field by name through reflection, such as an ID from a generated R class;
     * the argument to getInt is ignored for static fields. A missing field, or one that cannot be
     * read as int, becomes a RuntimeException that names the field and class and keeps the cause.
     */
    public static int getId(String fieldName, Class<?> cls) {
        try {
            Field field = cls.getDeclaredField(fieldName);
            return field.getInt(field);
        } catch (Exception e) {
            throw new RuntimeException("No resource ID found for: " + fieldName + " / " + cls, e);
        }
    }

    /**
     * Walks every entry to reach the last in iteration order, so it costs one pass over the map;
     * an empty map gives null.
     */
    public static <K, V> Map.Entry<K, V> getLast(LinkedHashMap<K, V> map) {
        Map.Entry<K, V> entry = null;
        for (Map.Entry<K, V> next : map.entrySet()) {
            entry = next;
        }
        return entry;
    }

    public static String getLastDigitOfIP(String ipAddress) {
        String lastOctet = "";
        if (!TextUtils.isEmpty(ipAddress) && ipAddress.contains(".")) {
            if (countDots(ipAddress) >= 3) {
                lastOctet = ipAddress.substring(ipAddress.lastIndexOf('.') + 1);
            }
            showErrorLog("ip address after dot", ": " + lastOctet);
        }
        return lastOctet;
    }

    /**
     * "1 Hour", "1 Day" and "1 Week", new list each call.
     */
    public static List<String> getLastSeenFilterList() {
        ArrayList<String> filters = new ArrayList<>();
        filters.add("1 Hour");
        filters.add("1 Day");
        filters.add("1 Week");
        return filters;
    }

    /**
     * Builds one legend row; a null sub-list leaves the model's own default sub-list in place,
     * which is how the detail rows are made.
     */
    public static LedLegendsModel getLedLegendModels(String colorName, String colorDesc, int iconId, List<LedLegendsModel> subLegendList) {
        LedLegendsModel ledLegendsModel = new LedLegendsModel();
        ledLegendsModel.setColorName(colorName);
        ledLegendsModel.setColorDesc(colorDesc);
        ledLegendsModel.setIconId(iconId);
        if (subLegendList != null) {
            ledLegendsModel.setSubLegendList(subLegendList);
        }
        return ledLegendsModel;
    }

    /**
     * Two-item mode list, "Auto" then "Manual".
     */
    public static List<String> getList() {
        ArrayList<String> modes = new ArrayList<>();
        modes.add("Auto");
        modes.add("Manual");
        return modes;
    }

    /**
     * Today as day, short month and year joined by hyphens, in the default locale and zone.
     */
    public static String getLogsFormattedDate() {
        return new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
    }

    /**
     * Removes hyphens if any are present; only otherwise are colons removed, so text mixing both
     * keeps its colons: "aa-bb:cc" gives "aabb:cc". Null throws.
     */
    public static String getMACString(String str) {
        if (str.contains("-")) {
            return str.replace("-", "");
        }
        return str.contains(":") ? str.replace(":", "") : str;
    }

    /**
     * MAC of the Wi-Fi interface without colons; when the platform reports none, the fallback
     * sentence is returned in its place.
     */
    public static String getMacAddress(Context context) {
        String macAddress = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        if (macAddress == null) {
            macAddress = "Device don't have mac address or wi-fi is disabled";
        }
        return macAddress.replace(":", "");
    }

    /**
     * Rounds up to the next multiple of 5 with a floor of 5: 3 gives 5, 12 gives 15 and 15 stays
     * 15; negative values also give 5.
     */
    public static long getMaxValueForBarGraph(long value) {
        long maxValue;
        if (value < 5) {
            maxValue = 5;
        } else {
            try {
                if (value % 5 != 0) {
                    value = ((value / 5) + 1) * 5;
                }
                maxValue = value;
            } catch (Exception e) {
                showErrorLog(TAG, ERROR_PREFIX + e);
                maxValue = 0;
            }
        }
        return maxValue;
    }

    /**
     * Base list of four entries; the three WPA3 entries are appended for every model except the
     * one string compared below, matched without case.
     */
    public static List<String> getOrbiSecurityTypeList(String deviceModel) {
        ArrayList<String> securityTypes = new ArrayList<>();
        securityTypes.add("Open");
        securityTypes.add("WPA2-PSK");
        securityTypes.add("WPA-PSK/WPA2-PSK");
        securityTypes.add("WPA2-Enterprise");
        if (!"OrbiPro".equalsIgnoreCase(deviceModel)) {
            securityTypes.add("WPA3-Personal");
            securityTypes.add("WPA3 Personal Mixed (WPA2 + WPA3)");
            securityTypes.add("WPA3-Enterprise");
        }
        return securityTypes;
    }

    /**
     * Each label ends with a space, so callers comparing against these values must include it.
     */
    public static List<String> getPolicyList() {
        ArrayList<String> policies = new ArrayList<>();
        policies.add("Allow ");
        policies.add("Deny ");
        return policies;
    }

    /**
     * "All" then LAN1 to LAN4; LAN5 is added only when the mode text does not contain "Dual-WAN".
     * A null mode throws.
     */
    public static List<String> getPrPortsList(String wanMode) {
        ArrayList<String> ports = new ArrayList<>();
        ports.add("All");
        ports.add("LAN1");
        ports.add("LAN2");
        ports.add("LAN3");
        ports.add("LAN4");
        if (!wanMode.contains("Dual-WAN")) {
            ports.add("LAN5");
        }
        return ports;
    }

    /**
     * "WAN 1" then "WAN 2", new list per call.
     */
    public static List<String> getPrimaryWanList() {
        ArrayList<String> wans = new ArrayList<>();
        wans.add("WAN 1");
        wans.add("WAN 2");
        return wans;
    }

    /**
     * Whole units only: the rate is divided by 1024 with integer division, so 2500 gives "2 " plus
     * the upper unit and 1000 gives "0 " plus it. Zero or negative rates give "0 " plus the lower
     * unit. Both units are uppercased in the default locale.
     */
    public static String getRXTxStringInMB(int rateInKbps, String lowerUnit, String upperUnit) {
        if (rateInKbps > 0) {
            return "" + (rateInKbps / 1024) + " " + upperUnit.toUpperCase(Locale.getDefault());
        }
        return "0 " + lowerUnit.toUpperCase(Locale.getDefault());
    }

    /**
     * Images of 500 KB or less are returned untouched. Larger ones are scaled to exactly width by
     * height with filtering, without keeping the aspect ratio, and the source is recycled, so the
     * caller must use only the returned bitmap from then on. On an exception the last bitmap
     * reference held is returned.
     */
    public static Bitmap getReducedbitmap(Bitmap bitmap, int width, int height) {
        try {
            int sizeInKb = bitmap.getByteCount() / 1024;
            showLog(TAG, "before imageSizeInKb : " + sizeInKb);
            if (sizeInKb <= 500) {
                showLog(TAG, "Bitmap is less than 500kb");
                return bitmap;
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            bitmap.recycle();
            try {
                if (scaledBitmap == null) {
                    showLog(TAG, "Bitmap is null");
                    return scaledBitmap;
                }
                int scaledSizeInKb = scaledBitmap.getByteCount() / 1024;
                showLog(TAG, "after imageSizeInKb : " + scaledSizeInKb);
                return scaledBitmap;
            } catch (Exception unused) {
                bitmap = scaledBitmap;
                showLog(TAG, "Bitmap is null");
                return bitmap;
            }
        } catch (Exception unused) {
            showLog(TAG, "Bitmap is null");
            return bitmap;
        }
    }

    /**
     * Packs a code and a message into a new ResponseModel.
     */
    public static ResponseModel getResponseModel(String responseCode, String message) {
        ResponseModel responseModel = new ResponseModel();
        responseModel.setResponseCode(responseCode);
        responseModel.setMessage(message);
        return responseModel;
    }

    /**
     * Label to security code, case ignored: "WPA2 Personal" 32, "WPA2 Personal Mixed" 48,
     * "WPA2-Enterprise" 8, "WPA3 Personal" 80, the mixed WPA3 label 96 and "WPA3-Enterprise" 112;
     * null, "Open" and any other label give "0". The labels are those of
     * getSecurityTypeList(boolean).
     */
    public static String getSecurityType(String securityLabel) {
        if (securityLabel == null || securityLabel.equalsIgnoreCase("Open")) {
            return "0";
        }
        if (securityLabel.equalsIgnoreCase("WPA2 Personal")) {
            return "32";
        }
        if (securityLabel.equalsIgnoreCase("WPA2 Personal Mixed")) {
            return "48";
        }
        if (securityLabel.equalsIgnoreCase("WPA2-Enterprise")) {
            return "8";
        }
        if (securityLabel.equalsIgnoreCase("WPA3 Personal")) {
            return "80";
        }
        if (securityLabel.equalsIgnoreCase("WPA3 Personal Mixed (WPA2 + WPA3)")) {
            return "96";
        }
        return securityLabel.equalsIgnoreCase("WPA3-Enterprise") ? "112" : "0";
    }

    /**
     * The older SSID screens' security choices, in the order of their codes 0, 32, 48 and 8.
     */
    public static List<String> getSecurityTypeList() {
        return new ArrayList<>(java.util.Arrays.asList("Open", "WPA2-PSK", "WPA/WPA2-PSK", "WPA2 ENTERPRISE"));
    }

    /**
     * wpa3Only hides the three WPA2 entries; Open and the WPA3 entries are always offered, in this order.
     */
    public static List<String> getSecurityTypeList(boolean wpa3Only) {
        ArrayList<String> securityTypes = new ArrayList<>();
        securityTypes.add("Open");
        if (!wpa3Only) {
            securityTypes.add("WPA2 Personal");
            securityTypes.add("WPA2 Personal Mixed");
            securityTypes.add("WPA2-Enterprise");
        }
        securityTypes.add("WPA3 Personal");
        securityTypes.add("WPA3 Personal Mixed (WPA2 + WPA3)");
        securityTypes.add("WPA3-Enterprise");
        return securityTypes;
    }

    public static String getSlashCorrectedIp(String str) {
        return str.contains("/") ? str.replace("/", "") : str;
    }

    /**
     * Reads the "SW" list under "SMART_PRO" from the supported-model map. When either key is
     * missing the empty list is returned; when "SW" maps to null, null is returned, which is why
     * isSmartProDevice checks for it. The map itself must not be null.
     */
    public static List<String> getSmartProSwitchList(DataManager dataManager) {
        List<String> switchModels = new ArrayList<>();
        Map<String, Map<String, ArrayList<String>>> supportedModelData = dataManager.getSupportedModelData();
        if (supportedModelData.containsKey("SMART_PRO")) {
            Map<String, ArrayList<String>> smartProModels = supportedModelData.get("SMART_PRO");
            if (smartProModels != null && smartProModels.containsKey("SW")) {
                switchModels = smartProModels.get("SW");
            }
        }
        return switchModels;
    }

    /**
     * Returns pixels from a dimension resource chosen by density band: 4 and up uses
     * text_size_3sp, 3.5-4 the 3_5sp size, 3-3.5 4sp, 2.5-3 4_5sp, 2-2.5 5sp, 1.5-2 6sp and 1-1.5
     * 8sp; below 1 it returns 0. A density of 2.75 falls in the 2.5-3 band.
     */
    public static float getSpinnerTextSize(Activity activity) {
        if (((double) activity.getResources().getDisplayMetrics().density) >= 4.0d) {
            return activity.getResources().getDimension(R.dimen.text_size_3sp);
        }
        if (((double) activity.getResources().getDisplayMetrics().density) >= 3.5d && ((double) activity.getResources().getDisplayMetrics().density) < 4.0d) {
            return activity.getResources().getDimension(R.dimen.text_size_3_5sp);
        }
        if (((double) activity.getResources().getDisplayMetrics().density) >= 3.0d && ((double) activity.getResources().getDisplayMetrics().density) < 3.5d) {
            return activity.getResources().getDimension(R.dimen.text_size_4sp);
        }
        if (((double) activity.getResources().getDisplayMetrics().density) >= 2.5d && ((double) activity.getResources().getDisplayMetrics().density) < 3.0d) {
            return activity.getResources().getDimension(R.dimen.text_size_4_5sp);
        }
        if (((double) activity.getResources().getDisplayMetrics().density) >= 2.0d && ((double) activity.getResources().getDisplayMetrics().density) < 2.5d) {
            return activity.getResources().getDimension(R.dimen.text_size_5sp);
        }
        // By here density is below 2, so this condition holds only below 1.5, where 1 to 1.5 maps
        // to 8sp and anything lower to 0.
        if (((double) activity.getResources().getDisplayMetrics().density) < 1.5d || ((double) activity.getResources().getDisplayMetrics().density) >= 2.0d) {
            return (((double) activity.getResources().getDisplayMetrics().density) < 1.0d || ((double) activity.getResources().getDisplayMetrics().density) >= 1.5d) ? 0.0f : activity.getResources().getDimension(R.dimen.text_size_8sp);
        }
        return activity.getResources().getDimension(R.dimen.text_size_6sp);
    }

    /**
     * Two-letter initials in upper case. Without spaces the first two characters are used
     * ("router" gives "RO"; a single character stays single). With spaces the first letter of each
     * non-empty word is taken and cut to two, so "main office lab" gives "MO". Empty text gives
     * ""; null throws.
     */
    public static String getStartName(String name) {
        String initials;
        StringBuilder sb = new StringBuilder("");
        if (name.isEmpty()) {
            return sb.toString();
        }
        boolean hasSpace = name.contains(" ");
        if (!hasSpace) {
            if (name.length() == 1) {
                initials = sb.append(name.toUpperCase()).toString();
            } else {
                initials = sb.append(name.substring(0, 2).toUpperCase()).toString();
            }
            return initials;
        }
        for (String word : name.split(" ")) {
            name = word.toUpperCase();
            if (!name.isEmpty()) {
                sb.append(name.charAt(0));
            }
        }
        if (sb.length() > 2) {
            sb = new StringBuilder(sb.substring(0, 2));
        }
        return sb.toString();
    }

    /**
     * Dotted form of the DHCP netmask of the current Wi-Fi network.
     */
    public static String getSubnet(Activity activity) {
        String subnetMask = Formatter.formatIpAddress(((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo().netmask);
        showLog(TAG, "getCurrentSubnet : " + subnetMask);
        return subnetMask;
    }

    /**
     * Appends a hyphen and the last four characters of the MAC, uppercased, when it has more than
     * four. A "::" is removed first: "Switch" with "a1b2c3::d4e5" gives "Switch-D4E5". Single
     * colons are kept, so "aa:bb:cc:dd:ee:ff" adds "E:FF". Four characters or fewer, or a null
     * MAC, leave the name unchanged.
     */
    public static String getSwitchNameConcatinatedWithMAC(String switchName, String macAddress) {
        if (macAddress != null && macAddress.contains("::")) {
            if (macAddress.replace("::", "").length() == 4) {
                showLog(TAG, "MAC_Address.length() == 4");
            } else if (macAddress.replace("::", "").length() > 4) {
                showLog(TAG, "MAC_Address.length() > 4 " + macAddress.replace("::", "").substring(macAddress.replace("::", "").length() - 4));
                switchName = switchName + "-" + macAddress.replace("::", "").substring(macAddress.replace("::", "").length() - 4).toUpperCase();
            } else {
                showLog(TAG, "word has less than 4 characters!");
            }
        } else {
            showLog(TAG, "mac does not contain :: ");
            if (macAddress != null) {
                if (macAddress.length() == 4) {
                    showLog(TAG, "MAC_Address.length() == 4");
                } else if (macAddress.length() > 4) {
                    showLog(TAG, "MAC_Address.length() > 4 " + macAddress.substring(macAddress.length() - 4));
                    switchName = switchName + "-" + macAddress.substring(macAddress.length() - 4).toUpperCase();
                } else {
                    showLog(TAG, "word has less than 4 characters!");
                }
            }
        }
        return switchName;
    }

    /**
     * Role code "4" gets only the first three ranges; other roles also get "Last 7 days". A null
     * role throws.
     */
    public static List<String> getTimeFilterList(Activity activity) {
        ArrayList<String> filters = new ArrayList<>();
        filters.add("Last 2 hrs");
        filters.add("Last 8 hrs");
        filters.add("Last 24 hrs");
        if (!SessionManager.getInstance(activity).getUserRole().equals("4")) {
            filters.add("Last 7 days");
        }
        return filters;
    }

    /**
     * Same three ranges; role "4" then gets "Last 2 days" and every other role "Last 7 days".
     */
    public static List<String> getTimeFilterListForConnectivityStatus(Activity activity) {
        ArrayList<String> filters = new ArrayList<>();
        filters.add("Last 2 hrs");
        filters.add("Last 8 hrs");
        filters.add("Last 24 hrs");
        if (!SessionManager.getInstance(activity).getUserRole().equals("4")) {
            filters.add("Last 7 days");
        } else {
            filters.add("Last 2 days");
        }
        return filters;
    }

    /**
     * Epoch seconds to hour (0-23) and minute in the named zone. The ID must be non-null; an empty
     * one uses the device zone.
     */
    public static Time getTimeFromTimestamp(long timestampSeconds, String timeZoneId) {
        Calendar calendar;
        if (!timeZoneId.isEmpty()) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        } else {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(timestampSeconds * 1000);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        Time time = new Time();
        time.setHour(hour);
        time.setMinute(minute);
        return time;
    }

    /**
     * "18:30" becomes "06:30 p.m."; the output uses the default locale's AM/PM markers before
     * formatAmPmTime rewrites them. Empty, null or unparseable input gives "".
     */
    public static String getTimeInTwelveHrFormat(String time24h) {
        String time12h = "";
        try {
            if (!TextUtils.isEmpty(time24h)) {
                time12h = new SimpleDateFormat("hh:mm a").format(new SimpleDateFormat("HH:mm").parse(time24h));
            }
        } catch (ParseException e) {
            showErrorLog(TAG, " Exception : " + e.getMessage());
        }
        return formatAmPmTime(time12h);
    }

    /**
     * Six interval labels starting with "Never", new list per call.
     */
    public static List<String> getTimeStampList() {
        ArrayList<String> intervals = new ArrayList<>();
        intervals.add("Never");
        intervals.add("1 Hour");
        intervals.add("2 Hours");
        intervals.add("6 Hours");
        intervals.add("12 Hours");
        intervals.add("24 Hours");
        return intervals;
    }

    /**
     * Sets the zone on the caller's DateFormat, a change that stays on that object after return.
     * Returns epoch seconds. When parsing fails the result is the current time, since date keeps
     * its initial new Date().
     */
    public static long getTimestampFromDateOnSpecificTimeZone(DateFormat dateFormat, String dateText, String timeZoneId) {
        if (!TextUtils.isEmpty(timeZoneId)) {
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
        Date date = new Date();
        try {
            date = dateFormat.parse(dateText);
        } catch (ParseException e) {
            showLog(TAG, e.getMessage());
        }
        showLog(TAG, " Converted Date: " + date);
        showLog(TAG, " Converted Time stamp : " + (date.getTime()));
        return date.getTime() / 1000;
    }

    /**
     * Four ranges up to 7 days for every role; role "4" does not get "Last 30 days".
     */
    public static List<String> getTrafficTimeList(Activity activity) {
        ArrayList<String> timeRanges = new ArrayList<>();
        timeRanges.add("Last 2 hrs");
        timeRanges.add("Last 8 hrs");
        timeRanges.add("Last 24 hrs");
        timeRanges.add("Last 7 days");
        if (!SessionManager.getInstance(activity).getUserRole().equals("4")) {
            timeRanges.add("Last 30 days");
        }
        return timeRanges;
    }

    /**
     * Localized hourly, daily and weekly labels; the monthly label is left out for role "4".
     */
    public static List<String> getTransmissionTimeList(Activity activity) {
        ArrayList<String> intervals = new ArrayList<>();
        intervals.add(activity.getString(R.string.hourly));
        intervals.add(activity.getString(R.string.daily_24_hours));
        intervals.add(activity.getString(R.string.weekly_7_days));
        if (!SessionManager.getInstance(activity).getUserRole().equals("4")) {
            intervals.add(activity.getString(R.string.monthly_4_weeks));
        }
        return intervals;
    }

    /**
     * Splits seconds into days, hours left over and minutes left over: 93784 seconds gives 1 day,
     * 26 - 24 = 2 hours and 1563 - 26 * 60 = 3 minutes, so "1 Days 2 Hrs 3 Mins " with a trailing
     * space. Leftover seconds are dropped.
     */
    public static String getUpTime(long uptimeSeconds) {
        int days = (int) TimeUnit.SECONDS.toDays(uptimeSeconds);
        return days + " Days " + (TimeUnit.SECONDS.toHours(uptimeSeconds) - (days * 24)) + " Hrs " + (TimeUnit.SECONDS.toMinutes(uptimeSeconds) - (TimeUnit.SECONDS.toHours(uptimeSeconds) * 60)) + " Mins ";
    }

    /**
     * An active support session always gives level 2 with the no-permission text, whatever the
     * stored role. showAlert shows an alert only for level 2; useAddDeviceMessage swaps in owner-specific title and
     * message.
     */
    public static int getUserPermissionType(Activity activity, boolean showAlert, boolean useAddDeviceMessage) {
        String message = activity.getString(R.string.user_has_view_only_access_message);
        String title = "";
        int userPermissionLevel;
        if (SaveGlobalInformation.isIsSupportUser() && SaveGlobalInformation.isIsSupportSessionStarted()) {
            message = activity.getResources().getString(R.string.you_dont_have_permission);
            userPermissionLevel = 2;
        } else {
            userPermissionLevel = getUserPermissionLevel(activity);
            if (useAddDeviceMessage) {
                title = activity.getResources().getString(R.string.owner_insufficient_access);
                message = activity.getString(R.string.contact_the_insight_administrator_of_the_organization_add_devices);
            }
        }
        // The title stays empty unless useAddDeviceMessage applied outside a support session.
        if (showAlert && userPermissionLevel == 2) {
            showOkAlertDialog(activity, title, message);
        }
        return userPermissionLevel;
    }

    /**
     * Takes bytes, divides once by 1024 to get KB, then moves to MB, GB or TB at 1024, 1024^2 and
     * 1024^3 KB. The value is rounded to two decimals and parsed to a Double, so whole values
     * print with ".0": 3221225472 bytes gives "3.0 GB" and 1572864 gives "1.5 MB". Zero or
     * negative input gives "0" with no unit; if the rounded text cannot be parsed only the unit
     * name is returned.
     */
    public static String getValueInKbMbOrGb(double bytes) {
        String sizeText;
        if (bytes > 0.0d) {
            double size = bytes / 1024.0d;
            if (size >= 1.073741824E9d) {
                size /= 1.073741824E9d;
                sizeText = "TB";
            } else if (size >= 1048576.0d) {
                size /= 1048576.0d;
                sizeText = "GB";
            } else if (size >= 1024.0d) {
                size /= 1024.0d;
                sizeText = "MB";
            } else {
                sizeText = "KB";
            }
            DecimalFormat decimalFormat = getDecimalFormat();
            decimalFormat.applyPattern("#.##");
            try {
                size = Double.valueOf(decimalFormat.format(size));
                sizeText = size + " " + sizeText;
            } catch (Exception e) {
                showLog(TAG, "double value is not parsed : " + e.getMessage());
            }
            showLog(TAG, size + " : getValuInKbMbOrGb : " + sizeText + " : transRate : " + bytes);
        } else {
            sizeText = "0";
        }
        return sizeText;
    }

    /**
     * Same scale without the first division, so the input is read as KB: 1536 gives "1.5 MB" and
     * 500 gives "500.0 KB". Zero or negative gives "0"; a parse failure returns the unit name
     * alone.
     */
    public static String getValueInMbGbTb(double size) {
        String unit = "0";
        if (size <= 0.0d) {
            return unit;
        }
        if (size >= 1.073741824E9d) {
            size /= 1.073741824E9d;
            unit = "TB";
        } else if (size >= 1048576.0d) {
            size /= 1048576.0d;
            unit = "GB";
        } else if (size >= 1024.0d) {
            size /= 1024.0d;
            unit = "MB";
        } else {
            unit = "KB";
        }
        DecimalFormat decimalFormat = getDecimalFormat();
        decimalFormat.applyPattern("#.##");
        try {
            return Double.valueOf(decimalFormat.format(size)).doubleValue() + " " + unit;
        } catch (Exception e) {
            showLog(TAG, "double value is not parsed : " + e.getMessage());
            return unit;
        }
    }

    /**
     * Scans the failed list first and the success list second, so a device present in both ends
     * with the success text, and a later match in either list overwrites an earlier one. A failed
     * entry with a message appends it to the failure text. Result code "9001" gives the
     * will-be-applied text, any other the renamed text. No match gives "".
     */
    public static String handleSuccessRes(Context context, List<GetDeviceListModel> successList, List<GetDeviceListModel> failedList, String deviceId) {
        String message = "";
        if (failedList != null && !failedList.isEmpty()) {
            for (int i = 0; i < failedList.size(); i++) {
                if (failedList.get(i).getDeviceId().equals(deviceId)) {
                    message = TextUtils.isEmpty(failedList.get(i).getMessage()) ? context.getResources().getString(R.string.device_rename_failed) : context.getResources().getString(R.string.device_rename_failed_with_error) + " " + failedList.get(i).getMessage();
                }
            }
        }
        if (successList != null) {
            for (int i = 0; i < successList.size(); i++) {
                if (successList.get(i).getDeviceId().equals(deviceId)) {
                    message = successList.get(i).getResultCode().equalsIgnoreCase("9001") ? context.getResources().getString(R.string.new_name_will_be_applied) : context.getResources().getString(R.string.device_renamed_successfully);
                }
            }
        }
        return message;
    }

    /**
     * Folds each digit into the total times 16, case ignored: "1F" gives 1 * 16 + 15 = 31. A
     * character outside 0-9 and A-F contributes -1, and eight or more digits can overflow int.
     */
    public static int hex2decimal(String str) {
        String upperCase = str.toUpperCase();
        int i = 0;
        int decimal = 0;
        while (i < upperCase.length()) {
            decimal = (decimal * 16) + "0123456789ABCDEF".indexOf(upperCase.charAt(i));
            i++;
        }
        return decimal;
    }

    /**
     * Spaces are removed first, then each pair of hex digits becomes one byte: "0A FF" gives {10,
     * -1}. The stripped text must have even length, or the last charAt reads past the end.
     */
    public static byte[] hexStringToByteArray(String str) {
        str = str.replace(" ", "");
        int length = str.length();
        byte[] bytes = new byte[(length / 2)];
        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * Same pairing as hexStringToByteArray but into chars, so values stay 0 to 255 without sign:
     * "41 42" gives 'A' and 'B'. Even length is required here too.
     */
    public static char[] hexStringToCharArray(String str) {
        str = str.replace(" ", "");
        int length = str.length();
        char[] chars = new char[(length / 2)];
        for (int i = 0; i < length; i += 2) {
            chars[i / 2] = (char) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
        }
        return chars;
    }

    /**
     * Does nothing when no extra dialog is showing; after a successful dismiss the reference is
     * cleared so the next show builds a new one.
     */
    public static void hideExtraProgressDialog() {
        if (extraProgressDialog == null || !extraProgressDialog.isShowing()) {
            showErrorLog(TAG, "ProgressDialog is null");
            return;
        }
        try {
            extraProgressDialog.dismiss();
            extraProgressDialog = null;
        } catch (Exception e) {
            showErrorLog(TAG, ERROR_PREFIX + e);
        }
    }

    /**
     * Uses the given view's window token; a null view is ignored.
     */
    public static void hideKeyboard(Activity activity, View view) {
        if (view != null) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            } catch (Exception e) {
                showErrorLog(TAG, ERROR_PREFIX + e);
            }
        }
    }

    /**
     * Dismisses whichever of the two dialogs is showing and clears its reference; one that exists
     * but is not showing keeps its reference.
     */
    public static void hideProgressDialog() {
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            try {
                mCustomProgressDialog.dismiss();
                mCustomProgressDialog = null;
            } catch (Exception e) {
                showErrorLog(TAG, ERROR_PREFIX + e);
            }
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                showErrorLog(TAG, ERROR_PREFIX + e);
            }
        }
    }

    public static long ipToLong(InetAddress inetAddress) {
        long ipValue = 0;
        for (byte b : inetAddress.getAddress()) {
            ipValue = (ipValue << 8) | ((long) (b & 255));
        }
        return ipValue;
    }

    public static boolean isAPIPValidate(String str) {
        return Pattern.compile("^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$", Pattern.CASE_INSENSITIVE).matcher(str).matches();
    }

    /**
     * True unless the whole text is letters and digits; empty text gives false, and a space
     * anywhere counts as special.
     */
    public static boolean isAnySpecialCharPresent(String str) {
        return !Pattern.compile("^(?! )[0-9a-zA-Z]*$", Pattern.CASE_INSENSITIVE).matcher(str).matches();
    }

    /**
     * 8 to 16 characters from letters, digits and @ _ / . -, with at least one letter, one digit
     * and one of those symbols: "public_1" passes, "public12" fails for lack of a symbol.
     */
    public static boolean isCommunityStrValid(String str) {
        return Pattern.compile("^(?=.*[a-zA-Z])(?=.*\\d)(?=.*[@_/.\\-])[A-Za-z\\d@_/.\\-]{8,16}$").matcher(str).matches();
    }

    /**
     * True when any character is outside letters, digits, dot, question mark and space; empty text
     * gives false.
     */
    public static boolean isContainsSpecialCharactersWithInBwSpaces(String str) {
        return !Pattern.compile("[a-zA-Z0-9.? ]*").matcher(str).matches();
    }

    /**
     * Like the check above, but a space also counts as special.
     */
    public static boolean isContainsSpecialCharactersWithoutSpaces(String str) {
        return !Pattern.compile("[a-zA-Z0-9.?]*").matcher(str).matches();
    }

    public static boolean isDNSValid(String str) {
        return Pattern.compile("^([a-z0-9A-Z]+(-[a-z0-9A-Z]+)*\\.)+[a-zA-Z]{2,}$").matcher(str).matches();
    }

    public static boolean isFirmwareValid(String currentFirmware, String minFirmware) {
        if (!TextUtils.isEmpty(currentFirmware)) {
            showLog(TAG, "********** AP CURRENT FIRMWARE VERSION ********** " + currentFirmware);
            String firmwareInString = getFirmwareInString(currentFirmware);
            String[] minParts = minFirmware.split("\\.");
            if (!TextUtils.isEmpty(firmwareInString)) {
                String[] currentParts = firmwareInString.split("\\.");
                int minFwSize = minParts.length;
                showLog(TAG, " minFwSize : " + minFwSize + " Current Firmware array size  : " + currentParts.length);
                boolean isValid = false;
                // Only as many parts as the minimum has are compared. The current version needs at
                // least that many parts, or currentParts[i] goes out of bounds.
                for (int i = 0; i < minFwSize; i++) {
                    String strRequiredValue = minParts[i];
                    String strCurrentValue = currentParts[i];
                    showLog(TAG, " strReqiuredValue : " + strRequiredValue + " strValue : " + strCurrentValue);
                    int intMinValue = 0;
                    int intCurrentValue;
                    try {
                        intMinValue = convertStringToInt(strRequiredValue);
                        intCurrentValue = convertStringToInt(strCurrentValue);
                    } catch (NumberFormatException e) {
                        showErrorLog(TAG, " Number Format Exception : " + e);
                        intCurrentValue = 0;
                    }
                    if (intCurrentValue < intMinValue) {
                        showLog(TAG, " intCurrentValue  <  intMinValue ");
                        return false;
                    }
                    if (intCurrentValue > intMinValue) {
                        showLog(TAG, " intCurrentValue  >  intMinValue ");
                        return true;
                    }
                    if (intCurrentValue == intMinValue && i == minFwSize - 1) {
                        showLog(TAG, " intCurrentValue  =  intMinValue  and last");
                        isValid = true;
                    }
                }
                return isValid;
            }
        }
        return false;
    }

    /**
     * Accepts "0" to "255"; empty or null text is rejected, and so is "256".
     */
    public static boolean isIPAddressColumnValid(String str) {
        int columnValue = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                columnValue = Integer.valueOf(str).intValue();
            } catch (NumberFormatException e) {
                showErrorLog(TAG, " Number Format Exceptiuon : " + e);
            }
            if (columnValue >= 0 && columnValue <= MAX_IP_COLUMN_VALUE) {
                return true;
            }
        }
        return false;
    }

    public static boolean isIPAddressValidate(String str) {
        return Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$").matcher(str).matches();
    }

    /**
     * Optional sign and up to seven decimals; 90 only with zero decimals: "-90.0" and "89.1234567"
     * pass, "90.1" and "09" fail.
     */
    public static boolean isLatitudeValidate(String str) {
        return Pattern.compile("^(\\+|-)?(?:90(?:(?:\\.0{1,7})?)|(?:[0-9]|[1-8][0-9])(?:(?:\\.[0-9]{1,7})?))$").matcher(str).matches();
    }

    /**
     * Same form with 180 as the limit: "179.9" passes, "180.5" fails.
     */
    public static boolean isLongitudeValidate(String str) {
        return Pattern.compile("^(\\+|-)?(?:180(?:(?:\\.0{1,7})?)|(?:[0-9]|[1-9][0-9]|1[0-7][0-9])(?:(?:\\.[0-9]{1,7})?))$").matcher(str).matches();
    }

    /**
     * Exactly six pairs of hex digits joined by colons, in either case.
     */
    public static boolean isMACAddValidWithColon(String str) {
        return Pattern.compile("^([0-9A-Fa-f]{2}[:]){5}([0-9A-Fa-f]{2})$").matcher(str).matches();
    }

    /**
     * One or more hex digits of any length; empty text fails.
     */
    public static boolean isMACAddressColumnValid(String str) {
        return Pattern.compile("^[0-9A-Fa-f]+$").matcher(str).matches();
    }

    /**
     * Exactly six hex pairs joined by hyphens.
     */
    public static boolean isMACAddressValid(String str) {
        return Pattern.compile("^([0-9A-Fa-f]{2}[-]){5}([0-9A-Fa-f]{2})$").matcher(str).matches();
    }

    /**
     * Reads the mobile-data switch through a reflected method on ConnectivityManager; if the
     * method is missing or throws, the answer is false.
     */
    public static boolean isMobileDataOn(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isMobileDataEnabled = false;
        try {
            Method declaredMethod = Class.forName(connectivityManager.getClass().getName()).getDeclaredMethod("getMobileDataEnabled");
            declaredMethod.setAccessible(true);
            Object enabled = declaredMethod.invoke(connectivityManager);
            if (enabled != null) {
                isMobileDataEnabled = ((Boolean) enabled).booleanValue();
            }
        } catch (Exception e) {
            showLog(TAG, e.getMessage());
        }
        return isMobileDataEnabled;
    }

    /**
     * Digits only, excluding exactly "0", "00", "000" and "255"; empty text passes and so does
     * "0255", since only those whole texts are excluded.
     */
    public static boolean isNonZeroNon255Validate(String str) {
        return Pattern.compile("^(?!(?:255|0|00|000)$)[0-9]*$").matcher(str).matches();
    }

    /**
     * 8 to 20 characters from letters, digits and !@#$%^&*(), with at least one lowercase letter,
     * one uppercase letter and one digit: "Passw0rd" passes, "password1" fails, and any space
     * fails.
     */
    public static boolean isNwPswrdValid(String str) {
        return Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[A-Za-z\\d!@#$%^&*()]{8,20}$").matcher(str).matches();
    }

    /**
     * True when any network of type WIFI or MOBILE reports connected; other types are not counted.
     * A null context gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = null;
        if (context != null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        boolean isWifiAvailable = false;
        boolean isMobileAvailable = false;
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null && allNetworkInfo.length > 0) {
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    if ("WIFI".equalsIgnoreCase(networkInfo.getTypeName())) {
                        if (networkInfo.isConnected()) {
                            showInfoLog(TAG, "WIFI CONNECTION : AVAILABLE");
                            isWifiAvailable = true;
                        } else {
                            showInfoLog(TAG, "WIFI CONNECTION : NOT AVAILABLE");
                        }
                    }
                    if ("MOBILE".equalsIgnoreCase(networkInfo.getTypeName())) {
                        if (networkInfo.isConnected()) {
                            showInfoLog(TAG, "MOBILE INTERNET CONNECTION : AVAILABLE");
                            isMobileAvailable = true;
                        } else {
                            showInfoLog(TAG, "MOBILE INTERNET CONNECTION : NOT AVAILABLE");
                        }
                    }
                }
            }
        }
        return isWifiAvailable || isMobileAvailable;
    }

    /**
     * True only when the model is listed under the smart-pro switch entry; a null list gives
     * false.
     */
    public static boolean isSmartProDevice(DataManager dataManager, String deviceModel) {
        List<String> smartProSwitchList = getSmartProSwitchList(dataManager);
        return smartProSwitchList != null && smartProSwitchList.contains(deviceModel);
    }

    /**
     * Hyphens are allowed only singly between runs, never first or last: "a-b" passes, while
     * "-ab", "ab-" and "a--b" fail.
     */
    public static boolean isStartNEndsWithAlphaNumeric(String str) {
        return Pattern.compile("^[a-zA-Z0-9\"  \"]+(-[a-zA-Z0-9\"  \"]+)*$", Pattern.CASE_INSENSITIVE).matcher(str).matches();
    }

    /**
     * Letters, digits, hyphens and spaces, not starting with a space; empty text passes.
     */
    public static boolean isVLANNameValidate(String str) {
        return Pattern.compile("^(?! )[0-9a-zA-Z- ]*$", Pattern.CASE_INSENSITIVE).matcher(str).matches();
    }

    /**
     * Runs of letters and digits joined by one or more hyphens, with at least one letter
     * somewhere: "ab--12" passes, "1234" and "-ab" fail.
     */
    public static boolean isValidAirBridgeDeviceName(String str) {
        return Pattern.compile("(?=.*[a-zA-Z].*)[a-zA-Z0-9]+(-+[a-zA-Z0-9]+)*$", Pattern.CASE_INSENSITIVE).matcher(str).matches();
    }

    /**
     * Two to eight letters and nothing else.
     */
    public static boolean isValidAirBridgeGrpNameNdMaster(String str) {
        return Pattern.compile("^[a-zA-Z]{2,8}$", Pattern.CASE_INSENSITIVE).matcher(str).matches();
    }

    /**
     * Like isValidAirBridgeDeviceName without the letter requirement, so "1234" passes; hyphens
     * still sit only between runs.
     */
    public static boolean isValidApOrbiBrName(String str) {
        return Pattern.compile("^[a-zA-Z0-9]+(-+[a-zA-Z0-9]+)*$", Pattern.CASE_INSENSITIVE).matcher(str).matches();
    }

    public static boolean isValidDNSForORBI(String str) {
        try {
            String[] octets = str.split("\\.");
            if (octets.length != 4 || convertStringToInt(octets[0]) <= 0 || convertStringToInt(octets[0]) > 223) {
                return false;
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Starts with a letter and has at least two characters, all letters or digits: "A1" passes,
     * "A" and "1A" fail.
     */
    public static boolean isValidDefaultDeviceName(String str) {
        return Pattern.compile("^[A-Za-z]+[A-Za-z0-9]+$", Pattern.CASE_INSENSITIVE).matcher(str).matches();
    }

    /**
     * First character a letter or digit; the rest may also use hyphens, spaces and underscores.
     */
    public static boolean isValidSatelliteName(String str) {
        return Pattern.compile("^[A-Za-z0-9]+[A-Za-z0-9- _]*$", Pattern.CASE_INSENSITIVE).matcher(str).matches();
    }

    public static boolean isValidSubnet(String str) {
        try {
            String[] octets = str.split("\\.");
            if (octets.length != 4) {
                return false;
            }
            String binaryMask = "";
            for (int i = 0; i < octets.length; i++) {
                int octet = convertStringToInt(octets[i]);
                if (i == 0 && octet != 255) {
                    return false;
                }
                if (octet <= MAX_IP_COLUMN_VALUE) {
                    // toBinaryString gives the bits as text; parsing that text as a decimal int
                    // and printing it with %08d left-pads it to eight digits: 3 becomes "11", then
                    // 11, then "00000011".
                    binaryMask = binaryMask + String.format("%08d", new Object[]{Integer.valueOf(convertStringToInt(Integer.toBinaryString(convertStringToInt(octets[i]))))});
                } else {
                    return false;
                }
            }
            // Contiguous ones followed by zeros contain no "01"; any hole in the mask creates one.
            if (!binaryMask.contains("01")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Letters, digits, hyphens and underscores, starting and ending with a letter or digit:
     * "sw_1-a" passes, "_sw" and "sw-" fail.
     */
    public static boolean isValidUpnpSwitchName(String str) {
        return Pattern.compile("^[a-zA-Z0-9]+((|-|_)+[a-zA-Z0-9]+)*$", Pattern.CASE_INSENSITIVE).matcher(str).matches();
    }

    /**
     * True when any network of type WIFI reports connected.
     */
    public static boolean isWifiConnected(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfoArr = new NetworkInfo[0];
        if (connectivityManager != null) {
            networkInfoArr = connectivityManager.getAllNetworkInfo();
        }
        boolean isConnected = false;
        for (NetworkInfo networkInfo : networkInfoArr) {
            if ("WIFI".equalsIgnoreCase(networkInfo.getTypeName())) {
                if (networkInfo.isConnected()) {
                    showInfoLog(TAG, "WIFI CONNECTION : AVAILABLE");
                    isConnected = true;
                } else {
                    showInfoLog(TAG, "WIFI CONNECTION : NOT AVAILABLE");
                }
            }
        }
        return isConnected;
    }

    /**
     * With no focused view getCurrentFocus() is null and the exception
     * is caught and logged.
     */
    public static void keyboardDown(Activity activity) {
        try {
            if (activity != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                showErrorLog(TAG, "mActivity is null.........");
            }
        } catch (Exception e) {
            showErrorLog(TAG, ERROR_PREFIX + e);
        }
    }

    /**
     * Calls the refresh method matching the fragment's runtime class; fragments of other classes
     * are left alone.
     */
    static void refreshFragment(BaseFragment baseFragment) {
        if (baseFragment instanceof SwitchInfo) {
            ((SwitchInfo) baseFragment).onRefreshDashboard();
        } else if (baseFragment instanceof APInfo) {
            ((APInfo) baseFragment).onRefreshDashBoard();
        } else if (baseFragment instanceof OrbiProInfo) {
            ((OrbiProInfo) baseFragment).onRefreshDashBoard();
        } else if (baseFragment instanceof DevicesFragment) {
            ((DevicesFragment) baseFragment).onRefreshList();
        } else if (baseFragment instanceof SingleDeviceList) {
            ((SingleDeviceList) baseFragment).onRefreshList();
        } else if (baseFragment instanceof BRInfo) {
            ((BRInfo) baseFragment).onRefreshDashboard();
        } else if (baseFragment instanceof PRInfo) {
            ((PRInfo) baseFragment).onRefreshDashboard();
        }
    }

    /**
     * Dark status-bar icons on the grey header colour. setSystemUiVisibility replaces the whole
     * flag set, so other system UI flags are cleared; the draws-system-bar-backgrounds flag lets
     * setStatusBarColor take effect.
     */
    public static void makeStatusbarIconColorGray(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null) {

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(activity.getColor(R.color.header_grey_dark));

        }
    }

    /**
     * Compiles the regex on every call and requires the whole input to match.
     */
    public static boolean matchesRegex(String input, String regex) {
        return Pattern.compile(regex).matcher(input).matches();
    }

    /**
     * Forwards the mode-switch request to the fragment class that makes it; other fragment classes
     * ignore it.
     */
    static void callSwitchInsideModeForFragment(BaseFragment baseFragment, String str, String str2) {
        if (baseFragment instanceof SwitchInfo) {
            ((SwitchInfo) baseFragment).callSwitchInsideModeAPI(str, str2);
        } else if (baseFragment instanceof APInfo) {
            ((APInfo) baseFragment).callSwitchInsideModeAPI(str, str2);
        } else if (baseFragment instanceof DevicesFragment) {
            ((DevicesFragment) baseFragment).callSwitchInsideModeAPI(str, str2);
        } else if (baseFragment instanceof SingleDeviceList) {
            ((SingleDeviceList) baseFragment).callSwitchInsideModeAPI(str, str2);
        }
    }

    private static String ipToBinaryString(String ipAddress) {
        String binaryIp = "";
        if (!TextUtils.isEmpty(ipAddress)) {
            for (String octet : ipAddress.split("\\.")) {
                try {
                    binaryIp = binaryIp + padBinaryTo8Bits(Integer.toBinaryString(convertStringToInt(octet)));
                } catch (NumberFormatException e) {
                    showErrorLog(TAG, ERROR_PREFIX + e);
                }
            }
        } else {
            showLog(TAG, "Empty ip address");
        }
        return binaryIp;
    }

    /**
     * Pads on the left with zeros up to eight characters: "101" becomes "00000101". insert(0, 0)
     * inserts the int 0 as the character '0'. Longer or null strings are returned as they are.
     */
    private static String padBinaryTo8Bits(String str) {
        if (str != null && str.length() < 8) {
            StringBuilder sb = new StringBuilder(str);
            for (int i = 0; i < 8; i++) {
                if (sb.length() < 8) {
                    sb.insert(0, 0);
                }
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * The dialog cannot be cancelled by Back or an outside tap, so the cross, or the OK button
     * when showOkButton is true, is the only way out. htmlContent is rendered as HTML.
     */
    public static void openDialogWithTextContent(Activity activity, String htmlContent, boolean showOkButton) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.learn_more_dialog);
            dialog.setTitle(null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.imageViewCross);
            TextView textView = (TextView) dialog.findViewById(R.id.answerTextView);
            CustomButton customButton = (CustomButton) dialog.findViewById(R.id.mBtnOk);
            if (showOkButton) {
                customButton.setVisibility(View.VISIBLE);
            } else {
                customButton.setVisibility(View.GONE);
            }
            textView.setText(HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY));
            imageView.setOnClickListener(view -> dismissOnCrossClick(dialog, view));
            customButton.setOnClickListener(view -> dismissOnOkClick(dialog, view));
            dialog.show();
        } catch (Exception e) {
            showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Chooses heading and legend set by model, ignoring case: the long list below gets
     * getWaxLedLegends, one model gets getWax605LedLegends, two models get the power/cloud/radio
     * set, and every other model the getWacLedLegends set with a fixed heading. Back and outside
     * taps are disabled, so the close image is the only way out. Errors while building are logged
     * and no dialog appears.
     */
    public static void openInfoDialog(String modelName, Activity activity) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.led_legends_card);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.imgClose);
            ExpandableListView expandableListView = (ExpandableListView) dialog.findViewById(R.id.mElvLedLegends);
            CustomTextView customTextView = (CustomTextView) dialog.findViewById(R.id.mTvLegendHeading);
            List<LedLegendsModel> ledLegends;
            if ("WAX610Y".equalsIgnoreCase(modelName)
                    || "WAX608Y".equalsIgnoreCase(modelName)
                    || "WAX610E".equalsIgnoreCase(modelName)
                    || "WAX620".equalsIgnoreCase(modelName)
                    || "WAX610".equalsIgnoreCase(modelName)
                    || "WAX610W".equalsIgnoreCase(modelName)
                    || "WAX615".equalsIgnoreCase(modelName)
                    || "WAX618".equalsIgnoreCase(modelName)
                    || modelName.equalsIgnoreCase("WAX638E")
                    || modelName.equalsIgnoreCase("WAC540")
                    || modelName.equalsIgnoreCase("WAX630")
                    || modelName.equalsIgnoreCase("WAX630E")
                    || modelName.equalsIgnoreCase("WBE750")
                    || modelName.equalsIgnoreCase("WBE710")
                    || modelName.equalsIgnoreCase("WBE718")
                    || modelName.equalsIgnoreCase("WBE758")
                    || modelName.equalsIgnoreCase("WAX625")
                    || modelName.equalsIgnoreCase("WAX628")) {
                customTextView.setText(String.format(activity.getString(R.string.led_legend_wax_model), new Object[]{modelName}));
                ledLegends = getWaxLedLegends(activity);
            } else if ("WAX605".equalsIgnoreCase(modelName)) {
                customTextView.setText(String.format(activity.getString(R.string.led_legend_wax_model), new Object[]{modelName}));
                ledLegends = getWax605LedLegends(activity);
            } else if ("WAC505".equalsIgnoreCase(modelName) || "WAC510".equalsIgnoreCase(modelName)) {
                customTextView.setText(String.format(activity.getString(R.string.power_cloud_radio_led_legend), new Object[]{modelName}));
                ledLegends = getPowerCloudRadioLedLegends(activity);
            } else {
                customTextView.setText(activity.getString(R.string.led_legend_wac_564));
                ledLegends = getWacLedLegends(activity);
            }
            expandableListView.setAdapter(new LedLegendsAdapter(activity, ledLegends));
            imageView.setOnClickListener(view -> dismissOnInfoCloseClick(dialog, view));
            dialog.show();
        } catch (Exception e) {
            showLog("exception", e.getMessage());
        }
    }

    /**
     * Opens the portal address in whatever app handles a view intent; when none exists, the
     * exception is caught and a snackbar says so.
     */
    public static void openInsightCloudPortal(Activity activity) {
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/")));
        } catch (Exception unused) {
            showSnackBar(activity, activity.getResources().getString(R.string.web_browser_not_found_on_device));
        }
    }

    /**
     * Opens SupportActivity with the source screen under "from", "is_to_show_header" set to false,
     * and the article address under the dashboard help key.
     */
    public static void openKBArticle(Activity activity, String url, String fromScreen) {
        Intent intent = new Intent(activity, SupportActivity.class);
        intent.putExtra("from", fromScreen);
        intent.putExtra("is_to_show_header", false);
        intent.putExtra("device_dashboard_help_icon_url_key", url);
        activity.startActivity(intent);
    }

    /**
     * Removes the JSON-array text (the "," between quotes, [" and "], bare brackets) and every
     * colon. The input must be non-null; getFormattedMacAddress passes "" for null.
     */
    private static String stripMacSeparators(String str) {
        if (!TextUtils.isEmpty(str) && str.contains("\",\"")) {
            str = str.replace("\",\"", "");
        }
        if (str.contains(":")) {
            str = str.replace(":", "");
        }
        if (str.contains("[\"")) {
            str = str.replace("[\"", "");
        }
        if (str.contains("\"]")) {
            str = str.replace("\"]", "");
        }
        if (str.contains("[")) {
            str = str.replace("[", "");
        }
        return str.contains("]") ? str.replace("]", "") : str;
    }

    /**
     * Handles a touch on the right-hand compound drawable (index 2 of left, top, right, bottom) to
     * show or hide the password. Returns true only when the touch was
     * consumed.
     */
    public static boolean passIconTouchListener(Activity activity, TextInputEditText textInputEditText, MotionEvent motionEvent, boolean isLightField) {
        if (textInputEditText != null && textInputEditText.getText() != null && !textInputEditText.getText().toString().isEmpty() && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (textInputEditText.getCompoundDrawables()[2] != null) {
                // Screen-size bands from checkDimension decide how many pixels are added to the
                // hit boundary: 20 from 8 inches up, 150 from 7, 40 from 6.9, and none below.
                if (checkDimension(activity) > 13.0d) {
                    if (motionEvent.getRawX() >= ((float)(textInputEditText.getRight() - textInputEditText.getCompoundDrawables()[2].getBounds().width()+20))) {
                        togglePasswordVisibility(textInputEditText, isLightField);
                        return true;
                    }
                } else if (checkDimension(activity) >= 8.0d) {
                    if (motionEvent.getRawX() >= ((float)(textInputEditText.getRight() - textInputEditText.getCompoundDrawables()[2].getBounds().width()+20))) {
                        togglePasswordVisibility(textInputEditText, isLightField);
                        return true;
                    }
                } else if (checkDimension(activity) >= 7.0d) {
                    if (motionEvent.getRawX() >= ((float)(textInputEditText.getRight() - textInputEditText.getCompoundDrawables()[2].getBounds().width()+150))) {
                        togglePasswordVisibility(textInputEditText, isLightField);
                        return true;
                    }
                } else if (checkDimension(activity) >= 6.9d) {
                    if (motionEvent.getRawX() >= (float) (textInputEditText.getRight() - textInputEditText.getCompoundDrawables()[2].getBounds().width()+40)) {
                        togglePasswordVisibility(textInputEditText, isLightField);
                        return true;
                    }
                } else if (motionEvent.getRawX() >= (float) (textInputEditText.getRight() - textInputEditText.getCompoundDrawables()[2].getBounds().width())) {
                    togglePasswordVisibility(textInputEditText, isLightField);
                    return true;
                }
            } else {
                showErrorLog(TAG, "mDrawableRight is null");
            }
        }
        return false;
    }

    /**
     * Builds the no-credit message for i devices, with singular words when i is 1 and lowercase
     * plural words otherwise. Level 1 with role "1" or "7" gets the admin text, level 1 with role
     * "2" the manager text, level 2 the read-only text; anything else gives "". The argument order
     * must match the placeholders of each string resource.
     */
    public static String returnMessageForExpiryState(Activity activity, int i) {
        String userRole = SessionManager.getInstance(activity).getUserRole();
        String format = "";
        int userPermissionType = getUserPermissionType(activity, false, false);
        String string = activity.getResources().getString(i == 1 ? R.string.credit : R.string.credits);
        Resources resources = activity.getResources();
        String str;
        if (i == 1) {
            str = resources.getString(R.string.device);
        } else {
            str = resources.getString(R.string.devices).toLowerCase();
        }
        if (userPermissionType == 1) {
            if ("1".equals(userRole) || "7".equals(userRole)) {
                format = String.format(activity.getResources().getString(R.string.new_error_no_device_credits_for_expired_admin), new Object[]{"" + i, string, "" + i, str, string, string, str});
            } else if (userRole.equals("2")) {
                format = String.format(activity.getResources().getString(R.string.new_error_no_device_for_expired_manager_owner), new Object[]{"" + i, string, "" + i, str, string, string, str, string});
            }
        } else if (userPermissionType == 2) {
            format = String.format(activity.getResources().getString(R.string.new_error_no_device_for_expired_manager_read_only_owner), new Object[]{"" + i, string, "" + i, str, string, string, str, string});
        }
        return format;
    }

    /**
     * j is in milliseconds, as convertTimeStampToDate expects. When j's date prints the same as
     * today's, the "today" wording is chosen; otherwise the dated wording with the formatted date
     * first. Role and level pick the variant as in returnMessageForExpiryState.
     */
    public static String returnMessageForGracePeriod(Activity activity, int i, long j) {
        String userRole = SessionManager.getInstance(activity).getUserRole();
        String format = "";
        int userPermissionType = getUserPermissionType(activity, false, false);
        String string = activity.getResources().getString(i == 1 ? R.string.credit : R.string.credits);
        Resources resources = activity.getResources();
        String str;
        if (i == 1) {
            str = resources.getString(R.string.device);
        } else {
            str = resources.getString(R.string.devices).toLowerCase();
        }
        String convertTimeStampToDate = convertTimeStampToDate(j, "dd MMM, yyyy");
        String convertTimeStampToDate2 = convertTimeStampToDate(j, "dd MMM, yyyy");
        String convertTimeStampToDate3 = convertTimeStampToDate(System.currentTimeMillis(), "dd MMM, yyyy");
        if (userPermissionType == 1) {
            if ("1".equals(userRole) || "7".equals(userRole)) {
                if (convertTimeStampToDate3.equals(convertTimeStampToDate2)) {
                    format = String.format(activity.getResources().getString(R.string.new_admin_for_today_the_license_key_has_expired), new Object[]{"" + i, string, "" + i, str, string, string, str, "" + i, str});
                } else {
                    format = String.format(activity.getResources().getString(R.string.new_admin_on_date_the_license_key_has_expired), new Object[]{convertTimeStampToDate, "" + i, string, "" + i, str, string, string, str});
                }
            } else if (userRole.equals("2")) {
                if (convertTimeStampToDate3.equals(convertTimeStampToDate2)) {
                    format = String.format(activity.getResources().getString(R.string.new_manager_for_today_owner_the_license_key_has_expired), new Object[]{"" + i, string, string, string, str, string, "" + i, str});
                } else {
                    format = String.format(activity.getResources().getString(R.string.new_manager_on_date_owner_the_license_key_has_expired), new Object[]{convertTimeStampToDate, "" + i, string, string, string, str, string, "" + i, str});
                }
            }
        } else if (userPermissionType == 2) {
            if (convertTimeStampToDate3.equals(convertTimeStampToDate2)) {
                format = String.format(activity.getResources().getString(R.string.new_read_only_user_for_today_the_license_key_has_expired), new Object[]{"" + i, string, string, string, str, string, "" + i, str});
            } else {
                format = String.format(activity.getResources().getString(R.string.new_read_only_user_on_date_the_license_key_has_expired), new Object[]{convertTimeStampToDate, "" + i, string, string, string, str, string, "" + i, str});
            }
        }
        return format;
    }

    /**
     * Maps the codes "1" to "6" to six power-source texts and anything else to the not-available
     * text. A case whose equals fails falls through the following cases without a match and lands
     * in default. A null code throws.
     */
    public static String returnPowerSourceText(String powerSource, Activity activity) {
        char powerSourceIndex;
        switch (powerSource.hashCode()) {
            case 49:
                if (powerSource.equals("1")) {
                    powerSourceIndex = 0;
                    break;
                }
            case 50:
                if (powerSource.equals("2")) {
                    powerSourceIndex = 1;
                    break;
                }
            case 51:
                if (powerSource.equals("3")) {
                    powerSourceIndex = 2;
                    break;
                }
            case 52:
                if (powerSource.equals("4")) {
                    powerSourceIndex = 3;
                    break;
                }
            case 53:
                if (powerSource.equals("5")) {
                    powerSourceIndex = 4;
                    break;
                }
            case 54:
                if (powerSource.equals("6")) {
                    powerSourceIndex = 5;
                    break;
                }
            default:
                // 65535, the largest char, matches no case in the second switch.
                powerSourceIndex = 65535;
                break;
        }
        switch (powerSourceIndex) {
            case 0:
                return activity.getResources().getString(R.string.power_adapter);
            case 1:
                return activity.getResources().getString(R.string.power_adapter_poe_at);
            case 2:
                return activity.getResources().getString(R.string.power_adapter_poe_af);
            case 3:
                return activity.getResources().getString(R.string.power_poe_at);
            case 4:
                return activity.getResources().getString(R.string.power_poe_af);
            case 5:
                return activity.getResources().getString(R.string.power_adaptor_and_poe_bt);
            default:
                return activity.getResources().getString(R.string.na);
        }
    }

    /**
     * Five entries: amber, blinking amber with slow and fast detail rows, solid blue, solid green
     * and blinking blue.
     */
    private static List<LedLegendsModel> getPowerCloudRadioLedLegends(Activity activity) {
        ArrayList<LedLegendsModel> ledLegends = new ArrayList<>();
        ArrayList<LedLegendsModel> amberSubLegends = new ArrayList<>();
        amberSubLegends.add(getLedLegendModels("", activity.getString(R.string.ap_powered_booting_up), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.amber), activity.getString(R.string.ap_is_booting), R.drawable.solid_amber, amberSubLegends));
        ArrayList<LedLegendsModel> blinkingAmberSubLegends = new ArrayList<>();
        blinkingAmberSubLegends.add(getLedLegendModels(activity.getString(R.string.slow_blinking_amber), activity.getString(R.string.ap_trying_to_get_ip), R.drawable.slow_blink_amber, null));
        blinkingAmberSubLegends.add(getLedLegendModels(activity.getString(R.string.fast_blinking_amber), activity.getString(R.string.fw_upgrade_reset_progress), R.drawable.fast_blink_amber, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.blinking_amber), activity.getString(R.string.config_fw_update), R.drawable.slow_blink_amber, blinkingAmberSubLegends));
        ArrayList<LedLegendsModel> solidBlueSubLegends = new ArrayList<>();
        solidBlueSubLegends.add(getLedLegendModels("", activity.getString(R.string.ap_online_connected_to_insight), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.solid_blue), activity.getString(R.string.ap_is_up_and_good_client_connected), R.drawable.solid_blue, solidBlueSubLegends));
        ArrayList<LedLegendsModel> solidGreenSubLegends = new ArrayList<>();
        solidGreenSubLegends.add(getLedLegendModels("", activity.getString(R.string.ap_is_offline_disconnected_from_cloud), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.solid_green), activity.getString(R.string.ap_is_offline_operating_in_standalone_mode), R.drawable.solid_green, solidGreenSubLegends));
        ArrayList<LedLegendsModel> blinkingBlueSubLegends = new ArrayList<>();
        blinkingBlueSubLegends.add(getLedLegendModels("", activity.getString(R.string.at_least_one_wireless_client_connected_and_serving), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.blinking_blue), activity.getString(R.string.client_is_connected), R.drawable.blinking_blue, blinkingBlueSubLegends));
        return ledLegends;
    }

    /**
     * The text is trimmed and re-set as spannable; LinkMovementMethod is needed for ClickableSpan
     * to receive clicks. When clickableText is not found the span starts at index 0.
     */
    public static void setClickOnText(TextView textView, String clickableText, ClickableSpan clickableSpan) {
        String text = textView.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(clickableText)) {
            // In "Read more here" with "here", 'h' last occurs at 10, before the final index 13,
            // so the span runs from 10 to 14. When the text lacks the phrase, or the phrase's
            // first character last occurs at the very end, the span starts at 0.
            int spanStart = (!text.contains(clickableText) || text.lastIndexOf(clickableText.charAt(0)) >= text.length() - 1) ? 0 : text.indexOf(clickableText);
            int spanEnd = clickableText.length() + spanStart;
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(text, TextView.BufferType.SPANNABLE);
            ((Spannable) textView.getText()).setSpan(clickableSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Above 30 gives green, above 15 up to 30 gives few_station_color, and 15 or less gives red,
     * so 20 gives few_station_color. A null Float throws. setStrengthBackgroundColor and
     * strengthStatus use the same two thresholds.
     */
    public static int setColor(Float strength, Context context) {
        return (strength.floatValue() <= 15.0f || strength.floatValue() > 30.0f) ? strength.floatValue() > 30.0f ? ContextCompat.getColor(context, R.color.green_color) : ContextCompat.getColor(context, R.color.red_offline) : ContextCompat.getColor(context, R.color.few_station_color);
    }

    /**
     * Measures every row with unspecified width and height (a spec of 0) and sums their heights,
     * then adds one divider between each pair: three 100-pixel rows with 2-pixel dividers give
     * 304. The list's layout height is set to that sum. A null adapter leaves it unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.getView(i, null, listView);
                view.measure(0, 0);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
            listView.setLayoutParams(layoutParams);
            listView.requestLayout();
        }
    }

    /**
     * Saturation 0 turns the image grey and alpha 128 of 255 makes it about half transparent.
     */
    public static void setLocked(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        imageView.setImageAlpha(128);
    }

    /**
     * Values are pixels; views whose layout params carry no margins are left untouched.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * 15 or less gives the red drawable, above 30 the plain rounded one, and in between the yellow
     * one.
     */
    public static Drawable setStrengthBackgroundColor(float strength, Context context) {
        return (strength <= 15.0f || strength > 30.0f) ? strength <= 15.0f ? ContextCompat.getDrawable(context, R.drawable.layout_rounded_drawable_red) : ContextCompat.getDrawable(context, R.drawable.layout_rounded_background) : ContextCompat.getDrawable(context, R.drawable.layout_drawable_rounded_yellow);
    }

    /**
     * Days with hours and minutes from 86400 seconds up, hours with minutes and seconds from 3600,
     * minutes and seconds from 60. 90061 seconds gives 1 day, 1 hour and 1 minute: 90061 - 86400 =
     * 3661, 3661 / 3600 = 1, 61 / 60 = 1. Zero gives the not-available text, and 1 to 59 seconds
     * print with no space before the unit.
     */
    public static String setUpDurationTime(Activity activity, long seconds) {
        String duration;
        if (seconds >= 86400L) {
            int days = Integer.parseInt(String.valueOf(seconds / 86400L));
            long remainingSeconds = seconds % 86400L;
            int hours = Integer.parseInt(String.valueOf(remainingSeconds / 3600));
            duration = days + " " + activity.getResources().getString(R.string.day) + " " + hours + " " + activity.getResources().getString(R.string.hr) + " " + Integer.parseInt(String.valueOf((remainingSeconds % 3600) / 60)) + " " + activity.getResources().getString(R.string.minute);
        } else if (seconds >= 3600) {
            int hours = Integer.parseInt(String.valueOf(seconds / 3600));
            long remainingSeconds = seconds % 3600;
            int minutes = Integer.parseInt(String.valueOf(remainingSeconds / 60));
            duration = hours + " " + activity.getResources().getString(R.string.hr) + " " + minutes + " " + activity.getResources().getString(R.string.minute) + " " + Integer.parseInt(String.valueOf(remainingSeconds % 60)) + " " + activity.getResources().getString(R.string.sec);
        } else if (seconds >= 60) {
            int minutes = Integer.parseInt(String.valueOf(seconds / 60));
            duration = minutes + " " + activity.getResources().getString(R.string.minute) + " " + Integer.parseInt(String.valueOf(seconds % 60)) + " " + activity.getResources().getString(R.string.sec);
        } else if (seconds == 0) {
            duration = activity.getResources().getString(R.string.na);
        } else {
            duration = seconds + activity.getResources().getString(R.string.sec);
        }
        return duration;
    }

    /**
     * Shows a non-cancelable warning whose text depends on the two flags. Yes calls the listener's
     * positive callback and No its negative one; the info icon calls the negative callback, opens
     * KvrPortalSupport and closes. Each path dismisses the dialog, and a null listener is skipped.
     */
    public static void showDynamicVLANWarning(final Activity activity, boolean isClientIsolationEnabled, boolean isCaptivePortalEnabled, final ChoiceDialogClickListener choiceDialogClickListener) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dynamic_vlan_custom_dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            ((CustomTextView) dialog.findViewById(R.id.tvMessage)).setText(getDynamicVlanMessage(activity, isClientIsolationEnabled, isCaptivePortalEnabled));
            ((ImageView) dialog.findViewById(R.id.imgMoreInfo)).setOnClickListener(view -> onPortalSupportClick(choiceDialogClickListener, activity, dialog, view));
            ((CustomButton) dialog.findViewById(R.id.btnYes)).setOnClickListener(view -> onPositiveDialogClick(choiceDialogClickListener, dialog, view));
            ((CustomButton) dialog.findViewById(R.id.btnNo)).setOnClickListener(view -> onNegativeDialogClick(choiceDialogClickListener, dialog, view));
            dialog.show();
        } catch (Exception e) {
            showLog("exception", e.getMessage());
        }
    }


    /**
     * escapeJava turns newlines and other special characters into escape sequences, so a message
     * stays on one log line; both ISDEBUGGING and the logger's isLoggable check must allow it.
     */
    public static void showErrorLog(String tag, String message) {
        if (message != null && ISDEBUGGING) {
            if (NetgearLogger.isLoggable(message)) {
                Log.e("insight " + tag, StringEscapeUtils.escapeJava(message));
            }
        }
    }

    /**
     * Dismisses any extra dialog on screen and builds a new one through runOnUiThread. Called on
     * the UI thread, that runs at once, so the dialog exists for the show check below; from
     * another thread the creation is queued, the check may find null, and this call then shows
     * nothing.
     */
    public static void showExtraProgressDialog(final Activity activity, final String message, final boolean isCancelable) {
        try {
            if (activity != null && extraProgressDialog != null && extraProgressDialog.isShowing()) {
                extraProgressDialog.dismiss();
                extraProgressDialog = null;
            }
            extraProgressDialog = null;
            if (activity != null) {
                activity.runOnUiThread(() -> createExtraProgressDialog(activity, message, isCancelable));
            }
            if (activity != null && extraProgressDialog != null && !extraProgressDialog.isShowing() && !activity.isFinishing()) {
                extraProgressDialog.show();
            }
        } catch (Exception e) {
            showErrorLog(TAG, ERROR_PREFIX + e);
        }
    }

    /**
     * requestReviewFlow completes asynchronously; launchReviewFlowOnSuccess launches the review
     * only when that task succeeds. The catch blocks cover only errors raised while starting the
     * request.
     */
    public static void showInAPPReviewDialogToUser(final Activity activity) {
        try {
            showLog(TAG, "<<<<<<<<<< try block showInAPPReviewDialogToUser >>>>>>>>>>>>>");
            final ReviewManager reviewManager = ReviewManagerFactory.create(activity);
            reviewManager.requestReviewFlow().addOnCompleteListener(task -> launchReviewFlowOnSuccess(reviewManager, activity, task));
        } catch (ActivityNotFoundException unused) {
            showLog("InAPPReview", "ActivityNotFoundException");
        } catch (Exception e) {
            showLog(TAG, e.getMessage());
            showLog(TAG, "<<<<<<<<<< catch block showInAPPReviewDialogToUser >>>>>>>>>");
        }
    }

    /**
     * Unlike showLog and showErrorLog, no tag prefix, escaping or isLoggable check.
     */
    public static void showInfoLog(String tag, String message) {
        if (message != null && ISDEBUGGING) {
            Log.i(tag, message);
        }
    }

    /**
     * Logs in 2048-character slices: 5000 characters print as 0-2048, 2048-4096 and 4096-5000. A
     * length that is an exact multiple of 2048 adds one empty slice at the end.
     */
    public static void showLargeLengthLog(String tag, String message) {
        if (ISDEBUGGING) {
            for (int i = 0; i <= message.length() / 2048; i++) {
                int start = i * 2048;
                int end = (i + 1) * 2048;
                if (end > message.length()) {
                    end = message.length();
                }
                Log.v(tag, message.substring(start, end));
            }
        }
    }

    /**
     * Roles "1" and "7" get the admin text naming the allocate-credits action; other roles get the
     * manager text. Both callbacks are empty.
     */
    public static void showLockAlertForProUser(Activity activity) {
        String userRole = SessionManager.getInstance(activity).getUserRole();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", "1".equals(userRole) || "7".equals(userRole) ? String.format(activity.getResources().getString(R.string.add_device_admin_in_expired), new Object[]{activity.getResources().getString(R.string.allocate_credits)}) : activity.getResources().getString(R.string.add_device_manager_in_expired), activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            public void onClickOfNegative() {
            }

            public void onClickOfPositive() {
            }
        }, true);
    }

    /**
     * Debug-level twin of showErrorLog, with the same tag prefix, escaping and gates.
     */
    public static void showLog(String tag, String message) {
        if (message != null && ISDEBUGGING) {
            if (NetgearLogger.isLoggable(message)) {
                Log.d("insight " + tag, StringEscapeUtils.escapeJava(message));
            }
        }
    }

    /**
     * Same replace-then-create pattern as showExtraProgressDialog, but showCustomProgressDialogNow
     * also shows the dialog itself; the check below shows it only if it was built and not yet
     * displayed.
     */
    public static void showProgressDialog(final Activity activity, final String message, final boolean isCancelable) {
        try {
            if (activity != null && mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
                mCustomProgressDialog.dismiss();
                mCustomProgressDialog = null;
            }
            mCustomProgressDialog = null;
            if (activity != null) {
                activity.runOnUiThread(() -> showCustomProgressDialogNow(activity, message, isCancelable));
            } else {
                showLog(TAG, " Progress Dialog Already registered");
            }
            if (activity != null && mCustomProgressDialog != null && !mCustomProgressDialog.isShowing() && !activity.isFinishing()) {
                mCustomProgressDialog.show();
            }
        } catch (Exception e) {
            showErrorLog(TAG, ERROR_PREFIX + e);
        }
    }

    /**
     * Title-and-body version; showTitleBodyProgressDialogNow builds and shows it on the UI thread.
     */
    public static void showProgressDialogWithTitleNBody(final Activity activity, final String title, final String message, final boolean isCancelable) {
        try {
            if (activity != null && mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
                mCustomProgressDialog.dismiss();
                mCustomProgressDialog = null;
            }
            mCustomProgressDialog = null;
            if (activity != null) {
                activity.runOnUiThread(() -> showTitleBodyProgressDialogNow(activity, title, message, isCancelable));
            } else {
                showLog(TAG, " Progress Dialog Already registered");
            }
            if (activity == null) {
                showErrorLog(TAG, " mActivity is null");
            }
            if (activity != null && mCustomProgressDialog != null && !mCustomProgressDialog.isShowing() && !activity.isFinishing()) {
                mCustomProgressDialog.show();
            }
        } catch (Exception e) {
            showErrorLog(TAG, ERROR_PREFIX + e);
        }
    }

    /**
     * Roles "1" and "7" get the no-credits text, other roles the ask-admin text; no listener is
     * passed.
     */
    public static void showRequiredDeviceCreditPopup(String userRole, Activity activity) {
        String message = ("1".equals(userRole) || "7".equals(userRole)) ? activity.getResources().getString(R.string.no_device_credit_in_organization) : activity.getResources().getString(R.string.ask_admin_to_allocate_device_credits);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insufficient_device_credits_title), message, activity.getResources().getString(R.string.ok), null, false);
    }

    /**
     * Attaches to the activity's content view for the long duration, with multi-line centred 15 sp
     * text; -1 is the ARGB int for opaque white.
     */
    public static void showSnackBar(Activity activity, String message) {
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundResource(R.drawable.gs_bg_snackbar);
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setSingleLine(false);
        textView.setTextColor(-1);
        textView.setTextSize(15.0f);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    /**
     * Same slicing as showLargeLengthLog, in 1000-character pieces.
     */
    public static void showVerboseLongLog(String tag, String message) {
        if (ISDEBUGGING) {
            for (int i = 0; i <= message.length() / 1000; i++) {
                int start = i * 1000;
                int end = (i + 1) * 1000;
                if (end > message.length()) {
                    end = message.length();
                }
                Log.v(tag, message.substring(start, end));
            }
        }
    }

    /**
     * isDark gives a dark bar; otherwise a grey bar with dark icons. The tint manager colours the bar
     * area on platforms where setStatusBarColor has no effect.
     */
    public static void statusBarColor(Activity activity, boolean isDark) {
        if (isDark) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.dark));
            SystemBarTintManager systemBarTintManager = new SystemBarTintManager(activity);
            systemBarTintManager.setStatusBarTintEnabled(true);
            systemBarTintManager.setTintColor(ContextCompat.getColor(activity, R.color.dark));
            return;
        }
        // The light variant reuses makeStatusbarIconColorGray for dark icons, then tints the bar
        // area with status_bar_color.
        makeStatusbarIconColorGray(activity);
        SystemBarTintManager systemBarTintManager = new SystemBarTintManager(activity);
        systemBarTintManager.setStatusBarTintEnabled(true);
        systemBarTintManager.setTintColor(ContextCompat.getColor(activity, R.color.status_bar_color));
    }

    /**
     * 15 or less is poor, above 30 excellent, and in between good.
     */
    public static String strengthStatus(float strength, Context context) {
        return (strength <= 15.0f || strength > 30.0f) ? strength <= 15.0f ? context.getResources().getString(R.string.poor) : context.getResources().getString(R.string.excellent) : context.getResources().getString(R.string.good);
    }

    /**
     * Six entries: amber, blinking amber with slow and fast rows, blinking multi-colour, solid
     * blue, solid green and green slow blink.
     */
    private static List<LedLegendsModel> getWaxLedLegends(Activity activity) {
        ArrayList<LedLegendsModel> ledLegends = new ArrayList<>();
        ArrayList<LedLegendsModel> amberSubLegends = new ArrayList<>();
        amberSubLegends.add(getLedLegendModels("", activity.getString(R.string.ap_powered_booting_up), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.amber), activity.getString(R.string.ap_is_booting), R.drawable.solid_amber, amberSubLegends));
        ArrayList<LedLegendsModel> blinkingAmberSubLegends = new ArrayList<>();
        blinkingAmberSubLegends.add(getLedLegendModels(activity.getString(R.string.slow_blinking_amber), activity.getString(R.string.ap_trying_to_get_ip), R.drawable.slow_blink_amber, null));
        blinkingAmberSubLegends.add(getLedLegendModels(activity.getString(R.string.fast_blinking_amber), activity.getString(R.string.fw_upgrade_reset_progress), R.drawable.fast_blink_amber, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.blinking_amber), activity.getString(R.string.config_fw_update), R.drawable.slow_blink_amber, blinkingAmberSubLegends));
        ArrayList<LedLegendsModel> blinkingMultiColorSubLegends = new ArrayList<>();
        blinkingMultiColorSubLegends.add(getLedLegendModels("", activity.getString(R.string.satellite_searching_meshing_best_root), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.blinking_multi_color), activity.getString(R.string.mesh_setup_progress), R.drawable.blinking_multi_color, blinkingMultiColorSubLegends));
        ArrayList<LedLegendsModel> solidBlueSubLegends = new ArrayList<>();
        solidBlueSubLegends.add(getLedLegendModels("", activity.getString(R.string.ap_online_connected_to_insight), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.solid_blue), activity.getString(R.string.ap_up_n_good), R.drawable.solid_blue, solidBlueSubLegends));
        ArrayList<LedLegendsModel> solidGreenSubLegends = new ArrayList<>();
        solidGreenSubLegends.add(getLedLegendModels("", activity.getString(R.string.root_ap_is_offline_satellite_connected_to_root_desc), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.solid_green), activity.getString(R.string.root_ap_is_offline_satellite_connected_to_root), R.drawable.solid_green, solidGreenSubLegends));
        ArrayList<LedLegendsModel> greenSlowBlinkSubLegends = new ArrayList<>();
        greenSlowBlinkSubLegends.add(getLedLegendModels("", activity.getString(R.string.device_waiting_to_be_connected_to_insight), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.green_slow_blink), activity.getString(R.string.waiting_to_connect), R.drawable.slow_solid_green, greenSlowBlinkSubLegends));
        return ledLegends;
    }

    /**
     * Seven entries: pulsing magenta, pulsing multi-colour, amber with three detail rows (solid,
     * fast and slow pulsing), pulsing blue, pulsing green, cyan slow transition and solid cyan.
     */
    private static List<LedLegendsModel> getWacLedLegends(Activity activity) {
        ArrayList<LedLegendsModel> ledLegends = new ArrayList<>();
        ArrayList<LedLegendsModel> pulsingMagentaSubLegends = new ArrayList<>();
        pulsingMagentaSubLegends.add(getLedLegendModels("", activity.getString(R.string.configuration_push_is_in_process), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.pulsing_magenta), activity.getString(R.string.mesh_configuration), R.drawable.slow_blink_magenta, pulsingMagentaSubLegends));
        ArrayList<LedLegendsModel> pulsingMultiColorSubLegends = new ArrayList<>();
        pulsingMultiColorSubLegends.add(getLedLegendModels("", activity.getString(R.string.satellite_searching_seeking_best_root), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.pulsing_multi_color), activity.getString(R.string.mesh_setup_progress), R.drawable.blinking_multi_color, pulsingMultiColorSubLegends));
        ArrayList<LedLegendsModel> amberSubLegends = new ArrayList<>();
        amberSubLegends.add(getLedLegendModels(activity.getString(R.string.solid_amber), activity.getString(R.string.ap_powered_booting_up), R.drawable.solid_amber, null));
        amberSubLegends.add(getLedLegendModels(activity.getString(R.string.fast_pulsing_amber), activity.getString(R.string.configuration_resetting_to_factory), R.drawable.fast_blink_amber, null));
        amberSubLegends.add(getLedLegendModels(activity.getString(R.string.slow_pulsing_amber), activity.getString(R.string.ap_trying_to_get_ip), R.drawable.slow_blink_amber, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.amber), activity.getString(R.string.config_firmware_updating), R.drawable.solid_amber, amberSubLegends));
        ArrayList<LedLegendsModel> pulsingBlueSubLegends = new ArrayList<>();
        pulsingBlueSubLegends.add(getLedLegendModels("", activity.getString(R.string.ap_online_connected_to_insight), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.pulsing_blue), activity.getString(R.string.ap_up_n_good), R.drawable.solid_blue, pulsingBlueSubLegends));
        ArrayList<LedLegendsModel> pulsingGreenSubLegends = new ArrayList<>();
        pulsingGreenSubLegends.add(getLedLegendModels("", activity.getString(R.string.ap_offline_disconnected_from_insight), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.pulsing_green), activity.getString(R.string.ap_offline), R.drawable.solid_green, pulsingGreenSubLegends));
        ArrayList<LedLegendsModel> cyanSlowTransitionSubLegends = new ArrayList<>();
        cyanSlowTransitionSubLegends.add(getLedLegendModels("", activity.getString(R.string.ap_is_attempting_to_detact_and_mesh_with_root_ap), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.cyan_slow_transition), activity.getString(R.string.seeking_root_ap), R.drawable.cyan_slow, cyanSlowTransitionSubLegends));
        ArrayList<LedLegendsModel> solidCyanSubLegends = new ArrayList<>();
        solidCyanSubLegends.add(getLedLegendModels("", activity.getString(R.string.device_connected_to_root), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.solid_cyan), activity.getString(R.string.connected_to_root_ap), R.drawable.solid_cyan, solidCyanSubLegends));
        return ledLegends;
    }

    /**
     * Each two hex digits become one char: "414243" gives "ABC". Odd length makes the last
     * substring run past the end and throw; a non-hex pair throws NumberFormatException.
     */
    public static String unHex(String str) {
        StringBuilder sb = new StringBuilder("");
        int i = 0;
        while (i < str.length()) {
            int end = i + 2;
            sb.append((char) Integer.parseInt(str.substring(i, end), 16));
            i = end;
        }
        return sb.toString();
    }

    /**
     * Seven entries: the six kinds of getWaxLedLegends, with different solid-green texts, plus
     * blinking blue.
     */
    private static List<LedLegendsModel> getWax605LedLegends(Activity activity) {
        ArrayList<LedLegendsModel> ledLegends = new ArrayList<>();
        ArrayList<LedLegendsModel> amberSubLegends = new ArrayList<>();
        amberSubLegends.add(getLedLegendModels("", activity.getString(R.string.ap_powered_booting_up), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.amber), activity.getString(R.string.ap_is_booting), R.drawable.solid_amber, amberSubLegends));
        ArrayList<LedLegendsModel> blinkingAmberSubLegends = new ArrayList<>();
        blinkingAmberSubLegends.add(getLedLegendModels(activity.getString(R.string.slow_blinking_amber), activity.getString(R.string.ap_trying_to_get_ip), R.drawable.slow_blink_amber, null));
        blinkingAmberSubLegends.add(getLedLegendModels(activity.getString(R.string.fast_blinking_amber), activity.getString(R.string.fw_upgrade_reset_progress), R.drawable.fast_blink_amber, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.blinking_amber), activity.getString(R.string.config_fw_update), R.drawable.slow_blink_amber, blinkingAmberSubLegends));
        ArrayList<LedLegendsModel> blinkingMultiColorSubLegends = new ArrayList<>();
        blinkingMultiColorSubLegends.add(getLedLegendModels("", activity.getString(R.string.satellite_searching_meshing_best_root), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.blinking_multi_color), activity.getString(R.string.mesh_setup_progress), R.drawable.blinking_multi_color, blinkingMultiColorSubLegends));
        ArrayList<LedLegendsModel> solidBlueSubLegends = new ArrayList<>();
        solidBlueSubLegends.add(getLedLegendModels("", activity.getString(R.string.ap_online_connected_to_insight), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.solid_blue), activity.getString(R.string.ap_up_n_good), R.drawable.solid_blue, solidBlueSubLegends));
        ArrayList<LedLegendsModel> solidGreenSubLegends = new ArrayList<>();
        solidGreenSubLegends.add(getLedLegendModels("", activity.getString(R.string.ap_is_offline_disconnected_from_cloud), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.solid_green), activity.getString(R.string.ap_is_offline_operating_in_standalone_mode), R.drawable.solid_green, solidGreenSubLegends));
        ArrayList<LedLegendsModel> greenSlowBlinkSubLegends = new ArrayList<>();
        greenSlowBlinkSubLegends.add(getLedLegendModels("", activity.getString(R.string.device_waiting_to_be_connected_to_insight), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.green_slow_blink), activity.getString(R.string.waiting_to_connect), R.drawable.slow_solid_green, greenSlowBlinkSubLegends));
        ArrayList<LedLegendsModel> blinkingBlueSubLegends = new ArrayList<>();
        blinkingBlueSubLegends.add(getLedLegendModels("", activity.getString(R.string.at_least_one_wireless_client_connected), 0, null));
        ledLegends.add(getLedLegendModels(activity.getString(R.string.blinking_blue), activity.getString(R.string.client_is_connected), R.drawable.blinking_blue, blinkingBlueSubLegends));
        return ledLegends;
    }

    /**
     * True when the text holds anything other than letters, digits, dot, comma, hyphen and space,
     * so true means not allowed; empty text gives false.
     */
    public static boolean validateBackupNameDescription(String str) {
        return !Pattern.compile("^[a-zA-Z0-9.,\\- ]*$", Pattern.CASE_INSENSITIVE).matcher(str).matches();
    }

    /**
     * Checks the trimmed name in order and stops at the first failure, setting that error on the
     * layout: empty; characters outside letters, digits, hyphen, underscore and dot; equal to the
     * localized "None" ignoring case; longer than 31; starting with underscore, hyphen or a digit.
     * "Night_1" passes and clears the error, "1Night" fails the start rule.
     */
    public static boolean validateScheduleName(Activity activity, String scheduleName, TextInputLayout textInputLayout) {
        String trimmedName = scheduleName.trim();
        if (trimmedName.isEmpty()) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.empty_schedule_name_err_msg));
            return false;
        } else if (!trimmedName.matches("^(?! )[0-9a-zA-Z-_.]*$")) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.mustContainOnlyalphaNumericHyphenUnderscoreDot));
            return false;
        } else if (trimmedName.equalsIgnoreCase(activity.getResources().getString(R.string.None))) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.schedulename_cannot_none));
            return false;
        } else if (trimmedName.length() >= 1 && trimmedName.length() <= 31) {
            // startsWith(" ") cannot hold after trim, so only the underscore, hyphen and digit
            // tests can reject here.
            if (trimmedName.startsWith(" ") || trimmedName.startsWith("_") || trimmedName.startsWith("-") || Character.isDigit(trimmedName.charAt(0))) {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(activity.getResources().getString(R.string.scheduleNameStartEndAlphanumeric));
                return false;
            }
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError((CharSequence) null);
            return true;
        } else {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.schedule_name_length_error));
            return false;
        }
    }

    /**
     * Exactly 13 characters from digits and uppercase letters other than I, O, Q and Z, not
     * starting with "0"; lowercase letters fail.
     */
    public static boolean validateSerialNumber(String serialNumber) {
        if (!TextUtils.isEmpty(serialNumber) && serialNumber.length() == 13) {
            String prefix = serialNumber.substring(0, 3);
            Pattern serialPattern = Pattern.compile("^[0-9ABCDEFGHJKLMNPRSTUVWXY]*$");
            if (!prefix.startsWith("0") && serialPattern.matcher(serialNumber).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Over 255 characters fails, then a leading whitespace character fails. Empty text passes.
     * Otherwise only the first character must be a letter or digit, since the rest of the pattern
     * accepts anything: "a!" passes, "!a" fails.
     */
    public static boolean validateVlanDescription(Activity activity, TextInputLayout textInputLayout, String description) {
        if (description.length() > 255) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.description_between_1_255_error_message));
            return false;
        } else if (description.length() > 0 && Character.isWhitespace(description.charAt(0))) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.error_description_leading_space));
            return false;
        } else if (description.length() <= 0 || description.matches("^[a-zA-Z0-9](.*[a-zA-Z0-9]*)?")) {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError((CharSequence) null);
            return true;
        } else {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.description_must_start_with_alphanumeric_char));
            return false;
        }
    }

    /**
     * Checked in order: empty; "4089" for any type other than "Video"; "3098" or "3099"; then
     * outside 1 to 4093. Non-numeric text reads as 0 and fails the range, so "4094" and "abc" both
     * get the range error.
     */
    public static boolean validateVlanID(Activity activity, String vlanId, TextInputLayout textInputLayout, String vlanType) {
        if (vlanId.isEmpty()) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.empty_vlan_id_err_msg));
            return false;
        } else if (!vlanType.equals("Video") && vlanId.equalsIgnoreCase("4089")) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.empty_vlan_id_4089_err_msg));
            return false;
        } else if (vlanId.equals("3098") || vlanId.equals("3099")) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.employee_invalid_vlan_id));
            return false;
        } else if (convertStringToInt(vlanId) < 1 || convertStringToInt(vlanId) > 4093) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.vlan_id_length_error));
            return false;
        } else {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError((CharSequence) null);
            return true;
        }
    }

    /**
     * Trimmed name checked in order: empty; characters outside letters, digits, hyphen, underscore
     * and space; longer than 32; starting or ending with underscore or hyphen. The space tests
     * cannot hold after trim.
     */
    public static boolean validateVlanName(Activity activity, String vlanName, TextInputLayout textInputLayout) {
        String trimmedName = vlanName.trim();
        if (trimmedName.isEmpty()) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.empty_vlan_name_err_msg));
            return false;
        } else if (!trimmedName.matches("^(?! )[0-9a-zA-Z-_ ]*$")) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.mustContainOnlyalphaNumericHyphenUnderscoreSpaces));
            return false;
        } else if (trimmedName.length() > 32) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.vlan_name_length_error));
            return false;
        } else if (trimmedName.startsWith(" ") || trimmedName.startsWith("_") || trimmedName.startsWith("-") || trimmedName.endsWith(" ") || trimmedName.endsWith("_") || trimmedName.endsWith("-")) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getResources().getString(R.string.vlanNameStartEndAlphanumeric));
            return false;
        } else {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError((CharSequence) null);
            return true;
        }
    }

    /**
     * Counts '.' characters; null throws.
     */
    private static int countDots(String str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '.') {
                count++;
            }
        }
        return count;
    }


    /**
     * Both flags give the combined text, isolation alone its own text, captive portal alone its
     * own, and neither the generic text.
     */
    private static String getDynamicVlanMessage(Activity activity, boolean isClientIsolationEnabled, boolean isCaptivePortalEnabled) {
        String genericMessage = activity.getString(R.string.for_your_dynamic_function_properly);
        if (isClientIsolationEnabled && isCaptivePortalEnabled) {
            return activity.getString(R.string.enabling_dynamic_vlan_will_disable_captive_portal_client_isolation);
        }
        if (isClientIsolationEnabled) {
            return activity.getString(R.string.enabling_dynamic_vlan_warning);
        }
        return isCaptivePortalEnabled ? activity.getString(R.string.enabling_dynamic_vlan_captive_portal_warning) : genericMessage;
    }

    /**
     * Creates and configures the dialog but does not show it; showExtraProgressDialog does that.
     */
    private static void createExtraProgressDialog(Activity activity, String message, boolean isCancelable) {
        extraProgressDialog = new ProgressDialog(activity);
        extraProgressDialog.setMessage(message);
        extraProgressDialog.setCancelable(isCancelable);
    }

    /**
     * Role "4" gives 3, "1" and "7" give 1, "2" gives 1 unless its access type is "1", and every
     * other role, like "2" with access type "1", gives 2. getUserPermissionType and isWritable
     * build on these levels.
     */
    private static int getUserPermissionLevel(Activity activity) {
        String userRole = SessionManager.getInstance(activity).getUserRole();
        if ("4".equals(userRole)) {
            return 3;
        }
        if ("1".equals(userRole) || "7".equals(userRole)) {
            return 1;
        }
        return (!userRole.equals("2") || SessionManager.getInstance(activity).getUserAccessType().equals("1")) ? 2 : 1;
    }

    /**
     * During a support session with useSupportUserId set, the support user's own ID is used instead of either
     * account ID.
     */
    public static String getAccountId(boolean useParentId, boolean useSupportUserId) {
        Context applicationContext = AppController.getInstance().getApplicationContext();
        if (useSupportUserId && SaveGlobalInformation.isIsSupportUser() && SaveGlobalInformation.isIsSupportSessionStarted()) {
            return SessionManager.getInstance(applicationContext).getUserOneCloudID();
        }
        return getAccountId(useParentId);
    }

    /**
     * "9:05" becomes "09:05 a.m."; empty, null or unparseable text is returned as given.
     */
    public static String convertTimeInto12H(String time) {
        try {
            if (!TextUtils.isEmpty(time)) {
                return formatAmPmTime(new SimpleDateFormat("hh:mm a", NetgearUtils.returnEnglishLocale()).format(new SimpleDateFormat("H:mm", NetgearUtils.returnEnglishLocale()).parse(time)));
            }
        } catch (ParseException e) {
            showErrorLog(TAG, e.getMessage());
        }
        return time;
    }

    /**
     * Click handlers for the dialogs above; each only dismisses its dialog.
     */
    private static void dismissOnCrossClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissOnOkClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissOnInfoCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Runs when the launched review flow ends; it only logs.
     */
    private static void onReviewFlowCompleted(Task task) {
        showLog(TAG, "<<<<<<<<<< review flow completed >>>>>>>>>>");
    }

    /**
     * The negative callback runs before the portal support screen opens and the dialog closes; a
     * null listener is skipped.
     */
    private static void onPortalSupportClick(ChoiceDialogClickListener choiceDialogClickListener, Activity activity, Dialog dialog, View view) {
        if (choiceDialogClickListener != null) {
            choiceDialogClickListener.onClickOfNegative();
        }
        activity.startActivity(new Intent(activity, KvrPortalSupport.class));
        dialog.dismiss();
    }

    /**
     * Positive callback first, then dismissal; a null listener is skipped.
     */
    private static void onPositiveDialogClick(ChoiceDialogClickListener choiceDialogClickListener, Dialog dialog, View view) {
        if (choiceDialogClickListener != null) {
            choiceDialogClickListener.onClickOfPositive();
        }
        dialog.dismiss();
    }

    private static void onNegativeDialogClick(ChoiceDialogClickListener choiceDialogClickListener, Dialog dialog, View view) {
        if (choiceDialogClickListener != null) {
            choiceDialogClickListener.onClickOfNegative();
        }
        dialog.dismiss();
    }

    /**
     * Replaces the shared dialog reference, fills title and body, and shows it unless the activity
     * is finishing. Like getCustomProgressDialog it sets the activity's window, not the dialog's,
     * to match parent.
     */
    private static void showTitleBodyProgressDialogNow(Activity activity, String title, String message, boolean isCancelable) {
        showLog(TAG, " Initialize Progress mCustomProgressDialog");
        mCustomProgressDialog = new Dialog(activity);
        mCustomProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCustomProgressDialog.setContentView(R.layout.custom_progress_dialog_title_body);
        activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView titleView = (TextView) mCustomProgressDialog.findViewById(R.id.title);
        TextView messageView = (TextView) mCustomProgressDialog.findViewById(R.id.message);
        // "" + title turns a null argument into the text "null" rather than throwing.
        titleView.setText("" + title);
        messageView.setText("" + message);
        mCustomProgressDialog.setCancelable(isCancelable);
        if (!activity.isFinishing() && !mCustomProgressDialog.isShowing()) {
            showLog(TAG, " Displaying  mCustomProgressDialog");
            mCustomProgressDialog.show();
        }
    }

    /**
     * A non-null transformation method means the text is masked now, so this reveals it; null
     * means visible, so it masks with asterisks. isLightField picks the icon set for a light or dark field.
     */
    private static void togglePasswordVisibility(TextInputEditText textInputEditText, boolean isLightField) {
        if (!textInputEditText.getText().toString().isEmpty()) {
            if (textInputEditText.getTransformationMethod() != null) {
                if (isLightField) {
                    textInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pass_edit, 0);
                } else {
                    textInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.show_password_white, 0);
                }
                textInputEditText.setTransformationMethod(null);
            } else {
                if (isLightField) {
                    textInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pass, 0);
                } else {
                    textInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pass_white, 0);
                }
                textInputEditText.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            }
            // Moves the cursor to the end of the text after the change.
            textInputEditText.setSelection(textInputEditText.length());
        }
    }

    /**
     * The successful task's result is the ReviewInfo that launchReviewFlow needs; a failed request
     * is only logged.
     */
    private static void launchReviewFlowOnSuccess(ReviewManager reviewManager, Activity activity, Task task) {
        if (task.isSuccessful()) {
            showLog(TAG, "<<<<<<<<<< isSuccessful showInAPPReviewDialogToUser>>>>");
            reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult()).addOnCompleteListener(launchTask -> onReviewFlowCompleted(launchTask));
            return;
        }
        showLog(TAG, "<<<<<<<<There was some problem in flow>>>>>>>>>");
    }

    /**
     * Builds through getCustomProgressDialog and shows it unless the activity is finishing.
     */
    private static void showCustomProgressDialogNow(Activity activity, String message, boolean isCancelable) {
        showLog(TAG, " Initialize Progress mCustomProgressDialog");
        mCustomProgressDialog = getCustomProgressDialog(activity, message, isCancelable);
        if (!activity.isFinishing() && !mCustomProgressDialog.isShowing()) {
            showLog(TAG, " Displaying  mCustomProgressDialog");
            mCustomProgressDialog.show();
        }
    }

    /**
     * A multicast lock lets the Wi-Fi radio pass multicast packets to the app. The lock is created
     * under the given tag; failures are only logged. The caller releases the returned lock, which
     * is null when none was acquired.
     */
    public static WifiManager.MulticastLock acquireWiFiLock(Activity activity, String lockTag) {
        if (activity != null) {
            try {
                // "wifi" is the value of Context.WIFI_SERVICE.
                WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService("wifi");
                if (wifiManager != null) {
                    WifiManager.MulticastLock lock = wifiManager.createMulticastLock(lockTag);
                    if (!lock.isHeld()) {
                        lock.acquire();
                    }
                    return lock;
                }
            } catch (Exception e) {
                showErrorLog(TAG, "Exception : " + e);
            }
        }
        return null;
    }

    /**
     * Releasing a reference-counted lock that is not held throws, so release happens only while
     * held; null is ignored.
     */
    public static void releaseWiFiLock(WifiManager.MulticastLock lock) {
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }

    /**
     * Appends to sessionList; duplicates are not checked.
     */
    public static void addAddedDeviceModelForCurrentSession(DiscoveredDeviceModel discoveredDeviceModel) {
        sessionList.add(discoveredDeviceModel);
    }

    /**
     * Whole-text match against EMAIL_ADDRESS_PATTERN; null throws.
     */
    public static boolean checkEmail(String email) {
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    /**
     * checkSelfPermission returns 0, PERMISSION_GRANTED, when granted, so this returns true when
     * the permission is not yet granted.
     */
    public static Boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) != 0;
    }

    /**
     * The positive button opens SubscriptionDetailsView; the negative does nothing.
     */
    public static void displayInsufficientWarningPopUp(final Activity activity, String message, String title) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, message, activity.getResources().getString(R.string.text_header_manage_subscription), new ChoiceDialogClickListener() {
            public void onClickOfNegative() {
            }

            public void onClickOfPositive() {
                activity.startActivity(new Intent(activity, SubscriptionDetailsView.class));
            }
        }, true);
    }

    /**
     * Density times dp, rounded to nearest by adding 0.5 before truncating: 10 dp at 2.625 gives
     * 26.25 + 0.5, truncated to 26.
     */
    public static int dpTopx(Activity activity, int dp) {
        return (int) ((activity.getResources().getDisplayMetrics().density * ((float) dp)) + 0.5f);
    }

    /**
     * English symbols make the decimal separator a dot under any device locale, so formatted text
     * can be parsed back with Float.parseFloat or Double.valueOf. Callers apply their own pattern
     * to the object returned.
     */
    public static DecimalFormat getDecimalFormat() {
        return (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
    }

    public static int getDrawableForRadio() {
        return R.drawable.radio_checked;
    }

    /**
     * Milliseconds since the epoch.
     */
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Letters, digits, hyphens and underscores; empty text passes.
     */
    public static boolean isAlphaNumeric(String str) {
        return str.matches("^[a-zA-Z-_0-9]*$");
    }

    public static boolean isAlphaNumericWithOnlyHypenSupported(String str) {
        return str.matches("^[a-zA-Z0-9\\\\-]+$");
    }

    /**
     * Inclusive check that accepts the bounds in either order: (1, 5, 3) and (5, 1, 3) are both
     * true, and equal bounds accept only that value.
     */
    public static boolean isInRange(int firstBound, int secondBound, int value) {
        if (secondBound > firstBound) {
            if (value < firstBound || value > secondBound) {
                return false;
            }
            return true;
        } else if (value < secondBound || value > firstBound) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isValidAPSsidName(String str) {
        return AP_SSID_NAME_PATTERN.matcher(str).matches();
    }

    public static boolean isValidSsidName(String str) {
        return SSID_NAME_PATTERN.matcher(str).matches();
    }

    public static boolean isValidWifiNetworkName(String str) {
        return SSID_NAME_PATTERN.matcher(str).matches();
    }

    /**
     * Writable for levels 1 and 3 only. showAlert shows the view-only alert when the answer is no.
     */
    public static boolean isWritable(Activity activity, boolean showAlert) {
        int userPermissionType = getUserPermissionType(activity, showAlert, false);
        return userPermissionType == 3 || userPermissionType == 1;
    }

    /**
     * OK-only alert with no listener.
     */
    private static void showOkAlertDialog(Activity activity, String title, String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, message, activity.getResources().getString(R.string.ok), null, true);
    }


    /**
     * Results arrive through the activity's onRequestPermissionsResult with this request code.
     */
    public static void requestMultiplePermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Fixed English locale, so formatting and parsing do not follow the device language.
     */
    public static Locale returnEnglishLocale() {
        return Locale.ENGLISH;
    }

    /**
     * Posts the split onto the UI thread because it writes to views; a null activity does nothing.
     */
    public static void setIpAddressBySepratingDot(final Activity activity, final String ipAddress, final CustomTextInputEditText firstOctetInput, final CustomTextInputEditText secondOctetInput, final CustomTextInputEditText thirdOctetInput, final CustomTextInputEditText fourthOctetInput) {
        if (activity != null) {
            activity.runOnUiThread(() -> populateIpOctets(ipAddress, firstOctetInput, secondOctetInput, thirdOctetInput, fourthOctetInput));
        }
    }

    /**
     * Lowercase hex of the char's code with no padding: 'A' gives "41" and '\n' gives "a".
     */
    public static String toHex(char c) {
        return String.format("%x", Integer.valueOf(c));
    }

    // Whether the storage rows were already resized once; shared by every storage row.
    public static int intInitialPosition = 0;

    // The screen that opened the NAS IP settings, so they return to it.
    public static String isFromWhichScreen = "";

    /**
     * Takes epoch SECONDS; gives e.g. "05 Jan 2024" in the default time zone, or "" on failure.
     */
    @SuppressLint({"SimpleDateFormat"})
    public static String getDateInInternationalDateFormate(long seconds) {
        try {
            return new SimpleDateFormat("dd MMM yyyy").format(new Date(seconds * 1000));
        } catch (Exception e) {
            showLog(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Input in BYTES; the largest unit up to TB that the value exceeds, "##.##": 1536 gives
     * "1.5 KB".
     */
    public static String formatFileSizeToTB(long bytes) {
        return formatSize(bytes, " B");
    }

    /**
     * Input in MB; "##.##" in MB, GB or TB: 2048 gives "2 GB".
     */
    public static String formatFileSizeIfMB(long megabytes) {
        return formatSize(megabytes, " MB");
    }

    /**
     * Starts at the unit named by firstUnit and divides by 1024 while the value is above 1024,
     * stopping at TB: 1536 with " B" gives "1.5 KB", but 1048576 with " B" gives "1024 KB" because
     * 1024 is not above 1024. firstUnit must be one of the listed units.
     */
    private static String formatSize(double value, String firstUnit) {
        String[] units = {" B", " KB", " MB", " GB", " TB"};
        int unit = java.util.Arrays.asList(units).indexOf(firstUnit);
        while (value > 1024.0d && unit < units.length - 1) {
            value /= 1024.0d;
            unit++;
        }
        DecimalFormat decimalFormat = getDecimalFormat();
        decimalFormat.applyPattern(TWO_DECIMAL_PATTERN);
        return decimalFormat.format(value).concat(units[unit]);
    }

    /**
     * Bytes to MB (1048576 bytes each).
     */
    public static double getFloatMbFromBytes(long bytes) {
        return bytes / 1048576.0d;
    }

    /**
     * The text with its first letter in upper case; null or empty stays as it is.
     */
    public static String capWordFirstLetter(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
