/*
 * Collects the billing SDK's static helpers around its REST calls. Logging goes to NtgrLog and
 * skips empty messages, and NetworkHandler, NetworkErrorHandler and handleResponseCodeParsing turn
 * a thrown error or a response's meta block into text for the UI. getSubscriptionDetail chains
 * these steps: the manager's call, then meta parsing, then a filter by contract type. The only
 * shared state is isErrorBannerVisible, which hideErrorBanner clears while a fade runs so that
 * another call during that time does nothing.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.billinginterface.HandleResponseParsingListener;
import com.torvilor.commonbillingsdk.controller.BillingActivityStackManager;
import com.torvilor.commonbillingsdk.fragment.BillingPlanDetailFragment;
import com.torvilor.commonbillingsdk.model.BillingCommonErrorModel;
import com.torvilor.commonbillingsdk.model.BillingPurchaseStatusModel;
import com.torvilor.commonbillingsdk.model.BillingUpdateAutoRenewContractModel;
import com.torvilor.commonbillingsdk.model.ContractsDetailModel;
import com.torvilor.commonbillingsdk.model.MetaModel;
import com.torvilor.commonbillingsdk.model.PurchaseStatus;
import com.torvilor.commonbillingsdk.model.VerifyProductContract;
import com.torvilor.commonbillingsdk.restcontroller.RestController;
import com.torvilor.logging.NtgrLog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers of the billing SDK: logs, toasts and the error banner, network and server error
 * texts, response-code parsing, the activity stack and the auto-renew popup.
 */
public final class BillingUtils {

    private static final String TAG = "BillingUtils";
    /**
     * The meta code that handleResponseCodeParsing treats as success.
     */
    private static final int SUCCESS_CODE = 200;

    /** False while the error banner fades out; shared by every banner. */
    public static boolean isErrorBannerVisible = true;

    private BillingUtils() {
    }

    /**
     * Null or empty messages are dropped before they reach NtgrLog.
     */
    public static void printLog(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            NtgrLog.log(tag, msg);
        }
    }

    public static void printErrorLog(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Applies the same filter as printLog but logs at error level.
            NtgrLog.log(tag, msg, Log.ERROR);
        }
    }

    /**
     * Only forwards to printLog; the one-argument form uses this class's tag.
     */
    public static void showLog(String tag, String msg) {
        printLog(tag, msg);
    }

    public static void showLog(String msg) {
        printLog(TAG, msg);
    }

    public static void showErrorLog(String msg) {
        printErrorLog(TAG, msg);
    }

    public static void showToast(Context context, String msg) {
        // A null context or an empty message shows nothing.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // A finishing activity is reported as having no network, the same as a null context.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Counts only a network that reports itself connected; one that is still connecting does
        // not count.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The text to show for a failed call. */
    public static String NetworkHandler(Context context, Throwable t) {
        // Without a context there are no resources, so no text is built.
        if (context == null) {
            return "";
        }
        Resources res = context.getResources();
        // Timeouts, failed host lookups and refused connections all read as no connection. These
        // three are IOExceptions too, so they must be tested before the general IOException
        // branch.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            return res.getString(R.string.bil_no_internet_connection);
        } else if (t instanceof IOException) {
            return res.getString(R.string.bil_unable_to_load);
        }
        // Anything else, including a null t, gets the common error.
        return res.getString(R.string.bil_common_error);
    }

    /** A failed call as the SDK's error: "1014" with the text NetworkHandler gives. */
    public static BillingCommonErrorModel NetworkErrorHandler(Context context, Throwable t) {
        // Every network failure gets the same code, 1014; only the text varies.
        return new BillingCommonErrorModel("1014", NetworkHandler(context, t));
    }

    /**
     * Code 200 in the response's meta is success. Otherwise the failure text is the string named
     * "bill_" + the server's error number when there is one, else the server's message, else the
     * common error.
     */
    public static void handleResponseCodeParsing(Context context, Object data, HandleResponseParsingListener listener) {
        // Without a context or a listener nothing is reported, neither success nor failure.
        if (context == null || listener == null) {
            return;
        }
        Integer code = null;
        Integer error = null;
        String message = null;
        // ContractsDetailModel has its own meta type, so it is read separately from the four types
        // that share MetaModel.
        if (data instanceof ContractsDetailModel && ((ContractsDetailModel) data).getMeta() != null) {
            ContractsDetailModel.MetaBean meta = ((ContractsDetailModel) data).getMeta();
            code = meta.getCode();
            error = meta.getError();
            message = meta.getMessage();
        } else {
            MetaModel meta = null;
            if (data instanceof PurchaseStatus) {
                meta = ((PurchaseStatus) data).getMeta();
            } else if (data instanceof BillingPurchaseStatusModel) {
                meta = ((BillingPurchaseStatusModel) data).getMeta();
            } else if (data instanceof VerifyProductContract) {
                meta = ((VerifyProductContract) data).getMeta();
            } else if (data instanceof BillingUpdateAutoRenewContractModel) {
                meta = ((BillingUpdateAutoRenewContractModel) data).getMeta();
            }
            // Any other type, or a null meta, leaves code null, and the call ends in failure.
            if (meta != null) {
                code = meta.getCode();
                error = meta.getError();
                message = meta.getMessage();
            }
        }
        // The null check comes first because comparing with == unboxes code.
        if (code != null && code == SUCCESS_CODE) {
            listener.onSuccess();
            return;
        }
        // For example, error 9471 looks up a string resource named bill_9471; if the app has none,
        // the text is empty and the fallback below applies.
        String text = error != null ? getStringByIdName(context, "bill_" + error) : "";
        if (TextUtils.isEmpty(text)) {
            // Uses the server's message first and the SDK's common error last.
            text = !TextUtils.isEmpty(message) ? message : context.getString(R.string.bil_common_error);
        }
        listener.onFailure(text);
    }

    private static String getStringByIdName(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the app's package has no string by that name.
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? resources.getString(id) : "";
    }

    public static String getEnglishLocalizedStringByStringId(Context context, String stringId) {
        // Delegates to the account SDK's Util, as do the two helpers below.
        return Util.getEnglishLocalizedStringByStringId(context, stringId);
    }

    public static String getDeviceLanguageForBillingSDK() {
        return Util.getDeviceLanguageForBillingSDK();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        return Util.getAndroidID(context);
    }

    /** The store's purchase data, base64-encoded for the payments server. */
    public static String getBase64FromReceipt(String receipt) {
        // Encodes the receipt's UTF-8 bytes with no line breaks in the output; receipt must not be
        // null.
        return Base64.encodeToString(receipt.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** "yyyy/MM/dd" as the device's medium date; other text comes back as it is. */
    public static String getStringFormatted(String date) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // Parses with Locale.US so the digits read the same on any device, then formats in the
            // device's locale. Text that does not start with a matching date throws ParseException
            // and is returned unchanged.
            Date parsed = new SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(date);
            return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /** The plan page opens on its first page, the plan list. */
    public static String getLoadingPageNo() {
        return "1";
    }

    public static void hideErrorBanner(final TextView banner) {
        // Does nothing while a fade is already running (flag false) or when there is no view.
        if (!isErrorBannerVisible || banner == null) {
            return;
        }
        // Fades from opaque to transparent over 2000 ms after a 1000 ms delay, so the banner stays
        // readable for one second and is gone after three.
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(2000);
        fadeOut.setStartOffset(1000);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Cleared here and set back in onAnimationEnd, so the flag blocks other banners
                // only while this fade runs.
                isErrorBannerVisible = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isErrorBannerVisible = true;
                // After the fade the banner is removed from the layout and emptied, ready to be
                // shown again with new text.
                banner.setVisibility(View.GONE);
                banner.setText("");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        banner.startAnimation(fadeOut);
    }

    /**
     * This and the two methods below forward to the shared BillingActivityStackManager instance.
     */
    public static void addActivityIntoStack(AppCompatActivity activity) {
        BillingActivityStackManager.getInstance().addIntoStack(activity);
    }

    public static void removeBillingSDKActivity(AppCompatActivity activity) {
        BillingActivityStackManager.getInstance().removeActivity(activity);
    }

    public static void removeBillingSDKAllActivity() {
        BillingActivityStackManager.getInstance().removeAllActivities();
    }

    /**
     * Fetches the user's contracts and hands back those of the given type; a server error goes to
     * onError with its text, a failed call to failure.
     */
    public static void getSubscriptionDetail(final Activity activity, final String type,
                                             final RestController.MethodsCallback<List<ContractsDetailModel.DataBean.ContractsBean>> callback) {
        // Loads all contracts and keeps those of one type; the type match ignores case, and a
        // contract without a type is left out.
        NetgearBillingManager.getInstance().getAllSubscriptionDetail(new RestController.MethodsCallback<ContractsDetailModel>() {
            @Override
            public void success(final ContractsDetailModel response) {
                // The reply's meta decides the outcome; a non-200 code is passed on as onError
                // with code 1014 and the parsed text.
                handleResponseCodeParsing(activity, response, new HandleResponseParsingListener() {
                    @Override
                    public void onSuccess() {
                        List<ContractsDetailModel.DataBean.ContractsBean> list = new ArrayList<>();
                        if (response.getData() != null && response.getData().getContracts() != null) {
                            for (ContractsDetailModel.DataBean.ContractsBean bean : response.getData().getContracts()) {
                                if (bean.getType() != null && bean.getType().equalsIgnoreCase(type)) {
                                    list.add(bean);
                                }
                            }
                        }
                        // A success with no data or no contracts still answers with an empty list
                        // rather than an error.
                        callback.success(list);
                    }

                    @Override
                    public void onFailure(String errorString) {
                        callback.onError("1014", errorString);
                    }
                });
            }

            @Override
            public void failure(Throwable t) {
                // A failed call is passed on as the Throwable, which NetworkHandler can turn into
                // text.
                callback.failure(t);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * Asks before turning auto-renew off: the text says until when the plan stays active; OK hands
     * the change to the listener.
     */
    public static void showAutoRenewPopup(Activity activity, String autoRenewFlag, final int position, final String previousAutoRenewState,
                                          final ContractsDetailModel.DataBean.ContractsBean data, String eventSource,
                                          BillingPlanDetailFragment.ArmorAutoToggleExp experiment, final AutoRenewAlertClick listener) {
        // A missing or finishing activity gets no dialog, and no event is recorded.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // dtExpires has its dashes replaced with slashes to match getStringFormatted's yyyy/MM/dd
        // pattern; a null date puts an empty string into the message.
        String message = activity.getString(R.string.bil_auto_renew_off_message, getStringFormatted(data.getDtExpires() != null ? data.getDtExpires().replace("-", "/") : null));
        // OK always sends the flag "False" with the row's position, the contract and its earlier
        // state; Cancel only closes the dialog, so the listener hears nothing.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.bil_auto_renew_off_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onOkClick(position, "False", data, previousAutoRenewState))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
        // The event is recorded as soon as the dialog is shown, before either button is pressed.
        BillingSDKGlassboxManager.getInstance().addAppEvent("AutoRenewPopupShown", eventSource, autoRenewFlag);
    }
}
