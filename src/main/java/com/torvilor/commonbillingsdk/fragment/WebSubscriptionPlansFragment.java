/*
 * Hosts the billing plans web page in a WebView and turns the string messages that page sends back
 * into purchases, analytics events, dialogs, back-stack pops or host-activity closes. onCreateView
 * wires the views, sets cookies and WebView settings, registers the JavaScript bridge named "ok",
 * then loadPlans builds the query URL and loads it. Load health is tracked two ways that share
 * isPageLoadedSuccessfully: a 30-second Timer that reloads a page that has not finished, and
 * MyWebClient's error callback with its own retry counter. Bridge calls and timer ticks run off
 * the main thread, so every UI step they take is posted with runOnUiThread.
 */
package com.torvilor.commonbillingsdk.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingSDKGlassboxManager;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.billingcommonutils.ProgressHudManager;
import com.torvilor.commonbillingsdk.billinginterface.Billing_Error_Codes;
import com.torvilor.commonbillingsdk.billinginterface.Billing_Errors;
import com.torvilor.commonbillingsdk.model.BillingConditionalActionReqPlan;
import com.torvilor.commonbillingsdk.model.BillingPlanDataModel;
import com.torvilor.commonbillingsdk.optimizely.BillingOptimizelyManager;
import com.torvilor.commonbillingsdk.storage.BillingPreferenceManager;
import com.torvilor.commonbillingsdk.util.BillingUtilsKt;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSubscriptionPlansFragment extends Fragment implements Billing_Error_Codes, Billing_Errors {
    private static final String TAG = WebSubscriptionPlansFragment.class.getSimpleName();
    /**
     * Repeating reload watchdog created by monitorWebPageLoading; set back to null on cancel so a
     * second cancel is a no-op.
     */
    private Timer mTimer;
    /**
     * Posted by reloadPlansAndStartProgress for error-driven retries; it reads the webView field
     * when it runs, not when it is created.
     */
    Runnable mWebViewLoading = () -> this.webView.reload();
    private ProgressHudManager mProgressHudManager = null;
    /**
     * Set in onAttach only when the host activity implements CardScanningHandler; it stays null
     * otherwise, and the "card_scan" message then does nothing.
     */
    private CardScanningHandler mCardScanningHandler;
    /**
     * Gate for goBackFromWebPage: only a true value lets it pop the back stack, and it resets to
     * false after one pop pass.
     */
    private boolean isFromWebPageRequest;
    private View mView = null;
    private WebView webView = null;
    /**
     * One shared slot for both the no-internet and the error dialog, so showing either first
     * dismisses whichever one is still open.
     */
    private Dialog builder;
    /**
     * Starts as the manager's web URL and is used as the base of the query in loadPlans;
     * onPageFinished and shouldOverrideUrlLoading later overwrite it with the last loaded address.
     */
    private String URL = "";
    /**
     * Timer-driven reload attempts; values 0 to 2 still allow a reload, 3 means the budget is
     * spent and the timeout dialog is due.
     */
    private int count = 0;
    private String selectedType = "";
    /**
     * Selects how removeAndBackStack pops: true pops down to the bottom entry, false pops a single
     * entry.
     */
    private boolean fromBuyNowOption = true;
    /**
     * Full first-load URL built by loadPlans; onPageFinished compares each finished URL against it
     * to decide whether loading is over.
     */
    private String POST_URL = "";
    private NetgearBillingManager commonBillingProcessor;
    /**
     * Cleared whenever a navigation starts or an error arrives and set only in onPageFinished;
     * both the timer thread and the error retry logic read it.
     */
    private boolean isPageLoadedSuccessfully = false;
    /**
     * Error-driven retry counter: 0 to 2 allow a reload, 3 triggers the error dialog, and 4 or
     * more ignores further errors (onPageFinished jumps it to 4).
     */
    private int errorRetryCount = 0;
    /**
     * Set only for the aborted or disconnected connection errors, and used to choose which
     * analytics text the final failure logs.
     */
    private boolean userAbortedConnection = false;
    /**
     * Key passed to the transition tracker's end call in onPageFinished; loadPlans swaps in a
     * type-specific name for most plan types.
     */
    private String screenName = "Screen_BillingSubscriptionDetails";


    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);

        // The host activity doubles as the scan handler; no cast is tried when it does not
        // implement the interface.
        if (context instanceof CardScanningHandler) {
            mCardScanningHandler = (CardScanningHandler) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initViews must assign webView and the manager before the settings and the
        // load run, and loadPlans needs selectedType read from the arguments.
        mView = inflater.inflate(R.layout.bil_web_page_layout, container, false);
        BillingUtils.printLog(TAG, "onCreateView");
        // Dismisses any HUD still showing from the previous screen; loadPlans then shows a fresh
        // one that onPageFinished dismisses.
        ProgressHudManager.getInstance().dismissProgressHud();
        initViews();
        initWebviewSettings();
        loadPlans();
        return mView;
    }

    @Override
    public void onDetach() {

        // Passes false when the fragment detaches, pairing with the true passed in onStart.
        BillingUtilsKt.setUpSecureScreen(false, getActivity());

        super.onDetach();
    }

    @Override
    public void onStart() {

        // Passes true before the base onStart, so the helper is switched on each time the fragment
        // becomes visible.
        BillingUtilsKt.setUpSecureScreen(true, getActivity());

        super.onStart();
    }

    private void initViews() {
        BillingUtils.printLog(TAG, "initViews");
        webView = (WebView) mView.findViewById(R.id.mBillingWebView);
        commonBillingProcessor = NetgearBillingManager.getInstance();
        mProgressHudManager = ProgressHudManager.getInstance();
        URL = commonBillingProcessor.getmBillingWebURL();
        // Keys must match those written by newInstance; note "fromByNowOption" is spelled the same
        // way in both places.
        if (getArguments() != null) {
            selectedType = getArguments().getString("selectedType");
            fromBuyNowOption = getArguments().getBoolean("fromByNowOption");
        }
        // Runs here because setAcceptThirdPartyCookies needs the WebView just found, and the
        // cookies must be in place before loadPlans issues the first request.
        setWebViewCookies();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebviewSettings() {
        BillingUtils.printLog(TAG, "initWebviewSettings");
        // JavaScript must be on for the bridge registered below, and DOM storage lets the page
        // keep its own state across reloads.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Hands the configured WebView to the event handler before any page is loaded.
        startCapturingWebViewOnGlassbox();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The bridge is exposed to page scripts as window.ok.performClick(message); since injected
        // objects appear only after the next load, this has to be registered before loadPlans
        // calls loadUrl.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String plan) {
                BillingUtils.printLog(TAG, "initWebViewSettings: -------Plan----------- " + plan);
                // Null or empty messages are dropped without any event or navigation.
                if (plan != null && !plan.equalsIgnoreCase("")) {
                    String decodedPlan = "";
                    // Purchase-complete path: category ids are recorded as paid only outside the
                    // offers flow, and the screen closes only when an event handler is registered.
                    if (BillingUtilsKt.isArmorPlusPurchased(plan)) {
                        if (commonBillingProcessor.isShowSubscriptionOffers()) {
                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                                    "Success",
                                    "");
                        } else {
                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow",
                                    "Success",
                                    "");
                            NetgearBillingManager.getInstance().setSuccessfulPaymentCategoryIdList(commonBillingProcessor.getmCategoryId());
                        }
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-WebView Payment Successful",
                                "Success",
                                null);
                        //If we are doing device subscription offers flow so just close the SDK, no pop ups of success happen
                        if (commonBillingProcessor.isShowSubscriptionOffers() || commonBillingProcessor.isBillingSDKOpenViaSupportSDK()) {
                            BillingUtils.showLog(TAG, "commonBillingProcessor.isShowSubscriptionOffers() : " + commonBillingProcessor.isShowSubscriptionOffers() + "  OR commonBillingProcessor.isBillingSDKOpenViaSupportSDK(): " + commonBillingProcessor.isBillingSDKOpenViaSupportSDK());
                        } else {
                            // Account details flow: go back to the previous page
                            isFromWebPageRequest = true;
                            // Arms goBackFromWebPage for a full pop to the bottom back-stack
                            // entry; nothing here pops by itself, so the pop only happens if
                            // something later calls goBackFromWebPage.
                            fromBuyNowOption = true;
                        }
                        // Event code "1017" carries the list of paid category ids to the host; the
                        // activity is finished only after the host has been told.
                        if (commonBillingProcessor.getBillingEventHandler() != null) {
                            commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1017", "Contract purchased successfully.",
                                    NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList(), "armor-plus");
                            //close the screen after calling this event....
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().finish();
                            }
                        }
                    } // 'maintenance_back' is sent when the service is down for maintenance
                    else if (plan.equalsIgnoreCase("maintenance_back")) {
                        // Maintenance notice: the offers flow reports code "1024" and closes the
                        // activity, while the account flow pops the back stack through goBack.
                        BillingSDKGlassboxManager.getInstance()
                                .addAppEvent("BLSDK-Billing SDK Down for maintenance.", "Started",
                                        null);
                        if (commonBillingProcessor.isShowSubscriptionOffers()) {
                            if (commonBillingProcessor.getBillingEventHandler() != null) {
                                commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1024", "Sorry we are down for schedule maintenance right now.",
                                        NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList(), null);
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    getActivity().finish();
                                }
                            }
                        } else {
                            isFromWebPageRequest = true;
                            goBack();
                        }
                    } // When back button is clicked on the web page
                    else if (plan.equalsIgnoreCase("back")) {
                        // Page-level back: the offers flow reports code "1016" and closes, and the
                        // account flow logs the user as not interested and pops.
                        BillingSDKGlassboxManager.getInstance()
                                .addAppEvent("BLSDK-User not interested in offers", "Started",
                                        null);
                        if (commonBillingProcessor.isShowSubscriptionOffers()) { // this is see-offers flow
                            if (commonBillingProcessor.getBillingEventHandler() != null) {
                                if (plan.equalsIgnoreCase("remindMeLater")) {
                                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                                            "Failure",
                                            "User remind me later in see-offers");
                                    commonBillingProcessor.getBillingEventHandler().onRemindMeLater("1025", "Remind Me Later.");
                                } else {// user not interested
                                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                                            "Failure",
                                            "User not interested in see offers");
                                    commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1016", "Closing billing SDK."
                                            , NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList(), null);
                                }
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    getActivity().finish();
                                }
                            }
                        } else { // this is Account details flow
                            if (plan.equalsIgnoreCase("remindMeLater")) {
                                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow",
                                        "Failure",
                                        "User remind me later in Add-Ons");
                            } else {
                                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow",
                                        "Failure",
                                        "User was not interested in Add-Ons");
                            }
                            // Both flags must be set before goBack, since goBackFromWebPage reads
                            // isFromWebPageRequest on the UI thread later.
                            isFromWebPageRequest = true;
                            goBack();
                        }
                    } else if (plan.equalsIgnoreCase("COSTCO_CC_back_press")) {
                        // Card back-press: pops or finishes depending on the flow, then, if a
                        // handler exists, also reports code "1027" and finishes the activity.
                        BillingSDKGlassboxManager.getInstance()
                                .addAppEvent("EVENT_CostcoCreditCard_Home_NotInterested", "Started",
                                        null);
                        if (commonBillingProcessor.isShowSubscriptionOffers()) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().finish();
                            }
                        } else {
                            isFromWebPageRequest = true;
                            goBack();
                        }
                        if (commonBillingProcessor.getBillingEventHandler() != null) {
                            commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1027", "COSTCO_CC_back_press"
                                    , NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList(), null);
                            //close the screen after calling this event....
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().finish();
                            }
                        }
                    } else if (plan.equalsIgnoreCase("finish_setup")) {
                        // Same handling as the purchase-complete branch above, except the host
                        // receives null instead of a plan tag as the last argument.
                        if (commonBillingProcessor.isShowSubscriptionOffers()) {
                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                                    "Success",
                                    "");
                        } else {
                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow",
                                    "Success",
                                    "");
                            NetgearBillingManager.getInstance().setSuccessfulPaymentCategoryIdList(commonBillingProcessor.getmCategoryId());
                        }
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-WebView Payment Successful",
                                "Success",
                                null);
                        //If we are doing device subscription offers flow so just close the SDK, no pop ups of success happen
                        if (commonBillingProcessor.isShowSubscriptionOffers() || commonBillingProcessor.isBillingSDKOpenViaSupportSDK()) {
                            BillingUtils.showLog(TAG, "commonBillingProcessor.isShowSubscriptionOffers() : " + commonBillingProcessor.isShowSubscriptionOffers() + "  OR commonBillingProcessor.isBillingSDKOpenViaSupportSDK(): " + commonBillingProcessor.isBillingSDKOpenViaSupportSDK());
                        } else {
                            // Account details flow: go back to the previous page
                            isFromWebPageRequest = true;
                            fromBuyNowOption = true;
                        }
                        if (commonBillingProcessor.getBillingEventHandler() != null) {
                            commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1017", "Contract purchased successfully.",
                                    NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList(), null);
                            //close the screen after calling this event....
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().finish();
                            }
                        }
                    } else if (plan.equalsIgnoreCase("COSTCO_CC_Setup_OK")) {
                        // Card setup success: in the offers or support flow it reports code "1026"
                        // and closes; otherwise it marks a full pop and goes back at once.
                        BillingSDKGlassboxManager.getInstance()
                                .addAppEvent("COSTCO_CC_Setup_OK", "Success",
                                        "");
                        if (commonBillingProcessor.isShowSubscriptionOffers()) {
                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                                    "Success",
                                    "");
                        } else {
                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow",
                                    "Success",
                                    "");
                            NetgearBillingManager.getInstance().setSuccessfulPaymentCategoryIdList(commonBillingProcessor.getmCategoryId());
                        }
                        BillingSDKGlassboxManager.getInstance().addAppEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Success",
                                "Success",
                                null);
                        //If we are doing device subscription offers flow so just close the SDK, no pop ups of success happen
                        if (commonBillingProcessor.isShowSubscriptionOffers() || commonBillingProcessor.isBillingSDKOpenViaSupportSDK()) {
                            if (commonBillingProcessor.getBillingEventHandler() != null) {
                                commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1026", "EVENT_CostcoCreditCard_BSDK_CreditCard_Success"
                                        , NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList(), null);
                                //close the screen after calling this event....
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    getActivity().finish();
                                }
                            }
                        } else {
                            isFromWebPageRequest = true;
                            fromBuyNowOption = true;
                            goBack();
                        }
                    } else if (plan.equalsIgnoreCase("card_scan")) {
                        // Starts scanning through the host activity and resets the watchdog's
                        // reload budget, so the scan's time away does not count toward a timeout.
                        if (mCardScanningHandler != null) {
                            count = 0;
                            mCardScanningHandler.onCardScanCallback();
                        }
                    } else if (plan.contains("customGlassboxEvent")) {
                        // Substring match, so any JSON message naming this key is forwarded whole
                        // to the analytics manager.
                        BillingSDKGlassboxManager.getInstance().addAppGlassboxEventsForWeb(plan);
                    } else if (plan.contains("buyplanStart")) {
                        // The page signals it is ready for purchase data; the data is pushed in
                        // and the loading HUD removed.
                        setBuyPlanData();
                        stopWebPageLoading();
                    } else if (plan.contains("costcoData")) {
                        // Pushes the card data into the page and logs that the card screen was
                        // viewed.
                        setCostcoData();
                        BillingSDKGlassboxManager.getInstance()
                                .addAppEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Viewed", "Success",
                                        "");
                    } else if (plan.contains("customGOptimizelyEvent")) {
                        // Example: the message {"customGOptimizelyEvent":{"eventName":"A"}} tracks
                        // event "A"; a message that is not valid JSON or lacks eventName is only
                        // printed.
                        JSONObject customGOptimizelyEvent = null;
                        try {
                            customGOptimizelyEvent = new JSONObject(plan).getJSONObject("customGOptimizelyEvent");
                            String eventName = customGOptimizelyEvent.getString("eventName");
                            trackOptimizelyEvent(eventName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (plan.contains("EVENT_CostcoCreditCard_BSDK_CreditCard_Viewed")) {
                        // These substring checks run after the keyword branches above, so a
                        // message naming both a keyword and one of these events is handled by the
                        // earlier branch.
                        trackOptimizelyEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Viewed");
                    } else if (plan.contains("EVENT_CostcoCreditCard_BSDK_CreditCard_Activate")) {
                        trackOptimizelyEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Activate");
                    } else if (plan.contains("EVENT_CostcoCreditCard_BSDK_CreditCard_Failed")) {
                        trackOptimizelyEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Failed");
                    } else if (plan.contains("EVENT_CostcoCreditCard_BSDK_CreditCard_Success")) {
                        trackOptimizelyEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Success");
                    } else if (plan.contains("EVENT_CostcoCreditCard_BSDK_CreditCard_Back")) {
                        trackOptimizelyEvent("EVENT_CostcoCreditCard_BSDK_CreditCard_Back");
                    } else {
                        // Fallback for plan and redirect messages; the same decoded text is parsed
                        // into both models and the first with a usable shape wins.
                        BillingPlanDataModel planModelJson = null;
                        BillingConditionalActionReqPlan planActionReqModelJson = null;
                        Gson gson = new Gson();
                        try {
                            // Pages send the JSON percent-encoded; if decoding throws, decodedPlan
                            // stays empty, and Gson returns null for empty input, so neither model
                            // is built.
                            decodedPlan = URLDecoder.decode(plan, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        BillingUtils.showLog("------decodedPlan-------" + decodedPlan);
                        planModelJson = gson.fromJson(decodedPlan, BillingPlanDataModel.class);
                        planActionReqModelJson = gson.fromJson(decodedPlan, BillingConditionalActionReqPlan.class);
                        // A message with a typed payload takes priority over a redirect, even if
                        // it also carries a redirectUrl.
                        if (planModelJson != null && planModelJson.getMessage() != null && planModelJson.getMessage().getType() != null) {
                            if (planModelJson.getMessage().getType().equalsIgnoreCase("plan_info")) {
                                // A plan_info message with no data is ignored rather than passed
                                // on to purchaseSubscription.
                                if (planModelJson.getMessage().getData() == null) {
                                    return;
                                }
                                // The purchase itself is delegated to the manager with the current
                                // activity as context.
                                commonBillingProcessor.purchaseSubscription(getActivity(), planModelJson);
                            } else if (planModelJson.getMessage().getType().equalsIgnoreCase("error_webview")) {
                                // Payment failure: the page's error_msg is forwarded with code
                                // "1018" when present, otherwise a fixed message is sent.
                                if (commonBillingProcessor.isShowSubscriptionOffers()) {
                                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                                            "Failure",
                                            "Unable to process your payment.");
                                } else {
                                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow",
                                            "Failure",
                                            "Unable to process your payment.");
                                }
                                //If we are doing device subscription offers flow so just close the SDK, no pop ups of error happen
                                if (commonBillingProcessor.isShowSubscriptionOffers() || commonBillingProcessor.isBillingSDKOpenViaSupportSDK()) {
                                    if (commonBillingProcessor.getBillingEventHandler() != null) {
                                        if (planModelJson.getMessage().getData() != null && planModelJson.getMessage().getData().getError_msg() != null) {
                                            commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1018", planModelJson.getMessage().getData().getError_msg(),
                                                    NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList(), null);
                                        } else {
                                            commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1018", "Unable to process your payment.",
                                                    NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList(), null);
                                        }
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            getActivity().finish();
                                        }
                                    }
                                } else {
                                    // Outside the offers and support flows no event is sent; the
                                    // fragment just pops back.
                                    isFromWebPageRequest = true;
                                    fromBuyNowOption = true;
                                    goBack();
                                }
                            }
                        } else {
                            // Redirects open in an external browsable activity only when a network
                            // is available; otherwise the no-internet dialog is shown instead.
                            if (BillingUtils.isNetworkAvailable(getActivity())) {
                                // A missing or empty redirectUrl means the message is silently
                                // ignored.
                                if (planActionReqModelJson != null && planActionReqModelJson.getRedirectUrl() != null && !planActionReqModelJson.getRedirectUrl().isEmpty()) {
                                    Intent browserIntent = new Intent();
                                    browserIntent.setAction(Intent.ACTION_VIEW);
                                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    browserIntent.setData(Uri.parse(planActionReqModelJson.getRedirectUrl()));
                                    startActivity(browserIntent);
                                }
                            } else {
                                noInternetDialog();
                            }
                        }
                    }
                }
            }
        }, "ok");
    }

    /**
     * Watchdog that first fires 30 s after start and then every 30 s. Trace for a page that never
     * finishes: reloads at 30, 60 and 90 s (count 1, 2, 3), then at 120 s count is 3, so the timer
     * is cancelled and the timeout dialog is shown.
     */
    private void monitorWebPageLoading() {
        BillingUtils.printLog(TAG, "monitorWebPageLoading");
        // Restarts the budget; loadPlans replaces mTimer without cancelling an older one, so this
        // is meant to run once per screen.
        count = 0;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                BillingUtils.printLog(TAG, "monitorWebPageLoading: WebView: Reloading due to 30 seconds timeout--" + " " + isPageLoadedSuccessfully + " and count----" + " " + count);
                // A finished page ends the watchdog on its next tick without a dialog, since count
                // is then still at most 2.
                if (!isPageLoadedSuccessfully && count <= 2) {
                    BillingUtils.printLog(TAG, "monitorWebPageLoading: WebView: Reloading due to 30 seconds timeout--");
                    count++;
                    logGlassBoxEvent("Success", "Page was not able to in first try, so reloading", 0, "mErrorDescription");
                    reloadWebPageAgain();
                } else {
                    // Cancelling from inside its own task is allowed; the current run completes
                    // and no further run happens.
                    cancelTimerToReloadWebView();
                    if (count > 2) {
                        logGlassBoxEvent("Success", "BLSDK did not loaded even after 3 retries", 0, "mErrorDescription");
                        BillingUtils.printLog(TAG, "monitorWebPageLoading: WebView: All retries crossed, so showing error pop up--");
                        showTimeOutErrorMessage();
                    }
                }
            }
        }, 30 * 1000, 30 * 1000);
    }

    /**
     * purge drops cancelled tasks from the queue, and the null tells later calls there is nothing
     * to cancel.
     */
    private void cancelTimerToReloadWebView() {
        BillingUtils.printLog(TAG, "cancelTimerToReloadWebView");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * The pop must run on the UI thread because callers include the JavaScript bridge thread; a
     * finishing activity skips it.
     */
    private void goBack() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            BillingUtils.printLog(TAG, "goBack");
            getActivity().runOnUiThread(this::goBackFromWebPage);
        }
    }

    /**
     * Builds the detail as message_code_description; for example ("Started", "BLSDK Page starts
     * loading", 0, "mErrorDescription") yields "BLSDK Page starts loading_0_mErrorDescription",
     * filed under the offers or add-ons event name by flow.
     */
    private void logGlassBoxEvent(String mSuccessFailureEvent, String mGlassBoxMessage, int mErrorCode, String mErrorDescription) {
        BillingUtils.printLog(TAG, "logGlassBoxEvent: mSuccessFailureEvent = " + mSuccessFailureEvent + " mGlassBoxMessage = " + mGlassBoxMessage + " mErrorCode = " + mErrorCode + " mErrorDescription = " + mErrorDescription);
        if (commonBillingProcessor.isShowSubscriptionOffers()) {
            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow", mSuccessFailureEvent, mGlassBoxMessage + "_" + mErrorCode + "_" + mErrorDescription);
        } else {
            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow", mSuccessFailureEvent, mGlassBoxMessage + "_" + mErrorCode + "_" + mErrorDescription);
        }
    }

    /**
     * Factory that stores the plan type and buy-now flag in arguments, so they survive fragment
     * recreation and are read back in initViews.
     */
    public static WebSubscriptionPlansFragment newInstance(String mSelectedType, boolean mFromBuyOption) {
        BillingUtils.printLog(TAG, "newInstance: selectedType = " + mSelectedType + " fromBuyNowOption = " + mFromBuyOption);
        WebSubscriptionPlansFragment fragment = new WebSubscriptionPlansFragment();
        Bundle args = new Bundle();
        args.putString("selectedType", mSelectedType);
        args.putBoolean("fromByNowOption", mFromBuyOption);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Non-cancelable dialog whose OK only dismisses it; the user stays on the page and can retry
     * the action.
     */
    private void noInternetDialog() {
        BillingUtils.printLog(TAG, "noInternetDialog");
        try {
            // Any dialog still showing from the shared slot is closed first, so two never stack.
            if (builder != null && builder.isShowing()) {
                builder.dismiss();
            }

            if (getActivity() != null && !getActivity().isFinishing()) {
                builder = new Dialog(getActivity());
                AlertDialog.Builder mDlg = new AlertDialog.Builder(getActivity());
                mDlg.setMessage(getActivity().getString(R.string.bil_unable_to_load))
                        .setCancelable(false)
                        .setPositiveButton(R.string.billing_ok, (dialog, id) -> {
                            if (builder != null && builder.isShowing()) {
                                builder.dismiss();
                            }
                        });
                builder = mDlg.create();
            }

            // The activity check here skips isFinishing, and any exception from showing is logged
            // and swallowed.
            if (getActivity() != null) {
                builder.show();
            }
        } catch (Exception e) {
            BillingUtils.printErrorLog(TAG, "noInternetDialog: Exception " + e.getMessage());
        }
    }

    /**
     * Runs on the Timer thread: the analytics event is logged there and only the dialog is posted
     * to the UI thread.
     */
    private void showTimeOutErrorMessage() {
        BillingUtils.printLog(TAG, "showTimeOutErrorMessage");
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (commonBillingProcessor.isShowSubscriptionOffers()) {
                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                        "Failure",
                        BillingUtils.getEnglishLocalizedStringByStringId(getActivity(), "bil_unable_to_load"));

            } else {
                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow",
                        "Failure",
                        BillingUtils.getEnglishLocalizedStringByStringId(getActivity(), "bil_unable_to_load"));

            }
        }
        // The message is fetched through the English-string helper with the resource name
        // "bil_unable_to_load".
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(() -> {
                showErrorDialog(BillingUtils.getEnglishLocalizedStringByStringId(getActivity(), "bil_unable_to_load"));
            });
        }
    }

    /**
     * Error-driven retry. Trace: errors arriving with counts 0, 1 and 2 each post a reload,
     * leaving the count at 3; the next error shows the dialog and raises the count to 4; any error
     * after that is only logged.
     */
    private void reloadPlansAndStartProgress(int mErrorCode, String mErrorDescription) {
        BillingUtils.printLog(TAG, "reloadPlansAndStartProgress: mErrorCode = " + mErrorCode + " mErrorDescription = " + mErrorDescription);
        // Built on the calling thread's looper; onReceivedError calls this on the UI thread, so
        // the reload runs there.
        Handler mHandler = new Handler();
        BillingUtils.printLog(TAG, "reloadPlansAndStartProgress: errorRetryCount = " + errorRetryCount + " isPageLoadedSuccessfully = " + isPageLoadedSuccessfully);
        // A page already flagged as loaded is never reloaded; with a count at or below 2 it falls
        // through to the redundant-event log.
        if (errorRetryCount <= 2 && !isPageLoadedSuccessfully) {
            BillingUtils.printLog(TAG, "WebView---Retrying on error----" + errorRetryCount);
            logGlassBoxEvent("Failure", "Page loading impacting error code, Re-loading web page_Retry_Count_" + errorRetryCount, mErrorCode, mErrorDescription);
            errorRetryCount++;
            mHandler.post(mWebViewLoading);
        } else if (errorRetryCount == 3) {
            errorRetryCount++;
            BillingUtils.printLog(TAG, "WebView---There is something a real problem");
            if (userAbortedConnection) {
                BillingUtils.printLog(TAG, "WebView---User aborted the Internet connection----");
                logGlassBoxEvent("Failure", "User aborted the internet connection", 0, "mErrorDescription");
            } else {
                BillingUtils.printErrorLog(TAG, "WebView---Page not able to load after retries----");
                logGlassBoxEvent("Failure", "Page could not be load, tries 3 times while faced error", 0, "mErrorDescription");
            }
            // Removes only reloads queued on this new Handler instance.
            mHandler.removeCallbacks(mWebViewLoading);
            showErrorDialog(BillingUtils.getEnglishLocalizedStringByStringId(getActivity(), "bil_unable_to_load"));
        } else {
            BillingUtils.printLog(TAG, "WebView---Redundant Events are coming....");
        }
    }

    /**
     * Called from the Timer thread, so the reload is posted to the UI thread; nothing happens once
     * the activity is finishing.
     */
    private void reloadWebPageAgain() {
        BillingUtils.printLog(TAG, "reloadWebPageAgain");
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(() -> {
                BillingUtils.printLog(TAG, "reloadWebPageAgain reloading");
                webView.reload();
            });
        }
    }

    /**
     * Interface for fragment triggered when click on "Scan" button.
     */

    public interface CardScanningHandler {

        /**
         * Called when the page sends "card_scan"; the host activity implements this and starts its
         * own scanning UI.
         */
        void onCardScanCallback();
    }

    /**
     * Keeps every navigation inside this WebView and feeds load state into the shared flag, the
     * retry counter and the watchdog.
     */
    private class MyWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            BillingUtils.printLog(TAG, "onPageStarted: url = " + url);
            // A new navigation is treated as not loaded until onPageFinished says otherwise.
            isPageLoadedSuccessfully = false;
            logGlassBoxEvent("Started", "BLSDK Page starts loading", 0, "mErrorDescription");
        }

        /**
         * Needs API 23 because this overload takes WebResourceError, whose code and description
         * accessors are used below.
         */
        @RequiresApi(api = 23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            BillingUtils.printLog(TAG, "onReceivedError");
            isPageLoadedSuccessfully = false;
            // Defaults cover a null error: code 0 and text "error" match none of the branches
            // below, which leads to the final else and its error dialog.
            int mErrorCode = 0;
            String mErrorDescription = "error";
            if (error != null && error.getDescription() != null) {
                mErrorCode = error.getErrorCode();
                mErrorDescription = error.getDescription().toString();
            }
            BillingUtils.printErrorLog(TAG, "onReceivedError: WebView:--onReceivedError-->>> " + mErrorDescription + "--->>>" + mErrorCode);

            if (getActivity() != null && !getActivity().isFinishing()) {
                // Lost or aborted connections skip straight to the final failure: forcing
                // errorRetryCount to 3 sends the call into the dialog branch, with the
                // user-aborted analytics text.
                if ((mErrorCode == -6 && mErrorDescription.equals("net::ERR_CONNECTION_ABORTED")) || mErrorDescription.equals("net::ERR_INTERNET_DISCONNECTED")) {
                    BillingUtils.printErrorLog(TAG, "onReceivedError: WebView: " + mErrorDescription);
                    errorRetryCount = 3;// skip the remaining retries and show the error
                    userAbortedConnection = true;
                    reloadPlansAndStartProgress(mErrorCode, mErrorDescription);
                } else if (error != null && error.getErrorCode() == -6) {
                    // Any other error with code -6 is only logged; no reload and no dialog follow.
                    BillingUtils.printErrorLog(TAG, "onReceivedError: WebView: Not impacting error code so skipping, No need to reload the web page " + "Error Code" + mErrorCode + "  " + mErrorDescription);
                    logGlassBoxEvent("Success", "Not impacting error code so skipping, No need to reload the web page", mErrorCode, mErrorDescription);
                } else if (error != null && (error.getErrorCode() == -4 || error.getErrorCode() == -12 || error.getErrorCode() == -11 || error.getErrorCode() == -13 || error.getErrorCode() == -14 || error.getErrorCode() == -7 || error.getErrorCode() == -5 || error.getErrorCode() == -9 || error.getErrorCode() == -8 || error.getErrorCode() == -15 || error.getErrorCode() == -1 || error.getErrorCode() == -16 || error.getErrorCode() == -3 || error.getErrorCode() == -10 || error.getErrorCode() == 4 || error.getErrorCode() == 1 || error.getErrorCode() == 2 || error.getErrorCode() == 0 || error.getErrorCode() == 3 || error.getErrorCode() == -2)) {
                    // Each listed code goes through the bounded retry in
                    // reloadPlansAndStartProgress.
                    BillingUtils.printErrorLog(TAG, "onReceivedError: WebView: Page loading impacting error code, Re-loading web page Error code " + mErrorCode + " Error Description " + mErrorDescription);
                    reloadPlansAndStartProgress(mErrorCode, mErrorDescription);
                } else {
                    // Unlisted codes fail at once: the HUD is dismissed and the error dialog is
                    // shown without retries.
                    BillingUtils.printErrorLog(TAG, "onReceivedError: WebView: Error else case: Error could not catch");
                    if (mProgressHudManager != null) {
                        mProgressHudManager.dismissProgressHud();
                    }
                    logGlassBoxEvent("Failure", "Unable to load webview", mErrorCode, mErrorDescription);
                    showErrorDialog(BillingUtils.getEnglishLocalizedStringByStringId(getActivity(), "bil_unable_to_load"));
                }
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only a finished URL different from POST_URL ends loading: retries are closed off by
            // setting the count to 4 and the watchdog is cancelled. A finish on POST_URL itself
            // still flags the page as loaded below, so the watchdog's next tick stops without a
            // dialog.
            if (!POST_URL.equalsIgnoreCase(url)) {
                BillingUtils.printLog(TAG, "onPageFinished: Webview ---onPageFinished->loaded completely");
                errorRetryCount = 4;
                cancelTimerToReloadWebView();
            } else {
                BillingUtils.printErrorLog(TAG, "onPageFinished: Webview ---onPageFinished-> not loaded completely--> " + url);
            }
            URL = url;
            // Both error retries and watchdog reloads check this flag before reloading.
            isPageLoadedSuccessfully = true;
            logGlassBoxEvent("Started", "BLSDK Page loaded successfully", 0, "mErrorDescription");
            BillingUtils.showErrorLog("WebView-------onPageFinished--------- " + url);
            // After the HUD is dismissed, the transition tracker is ended with the screenName that
            // loadPlans chose for this plan type.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (mProgressHudManager != null) mProgressHudManager.dismissProgressHud();
            }

            // track the page view under the current `screenName`
            commonBillingProcessor.getTransitionTracker().end(screenName);
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
            BillingUtils.printLog(TAG, "shouldOverrideUrlLoading: url = " + url);
            // Each navigation resets the loaded flag and records the new address before it is
            // loaded.
            isPageLoadedSuccessfully = false;
            URL = url;
            logGlassBoxEvent("Started", "BLSDK Page starts loading_" + url, 0, "mErrorDescription");
            BillingUtils.printLog(TAG, "shouldOverrideUrlLoading: loading page again. url = " + url);
            // Loads the URL in this WebView and returns true, so no link is handed to another app;
            // redirects to external browsers go through the bridge's redirectUrl path instead.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * popBackStack calls are queued, not run at once; for example, with 3 back-stack entries and
     * fromBuyNowOption true it queues 2 pops and leaves the bottom entry.
     */
    private void removeAndBackStack() {
        BillingUtils.printLog(TAG, "removeAndBackStack");
        if (fromBuyNowOption) {
            // With one entry or none the loop does nothing, so the fragment is left in place.
            int mStackCount = getFragmentManager().getBackStackEntryCount();
            if (mStackCount > 0) {
                for (int i = 0; i < mStackCount - 1; i++) {
                    getFragmentManager().popBackStack();
                }
            }
        } else {
            // The account-flow case removes just the top entry, normally this fragment.
            if (getActivity() != null && getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
    }


    /**
     * Sent only when the manager holds non-empty purchase data; it is passed to the page function
     * as a single-quoted string argument.
     */
    private void setBuyPlanData() {
        BillingUtils.printLog(TAG, "setBuyPlanData");
        if (!TextUtils.isEmpty(commonBillingProcessor.getBuyCookiesData())) {
            final String url = "javascript:buyPlanData('" + commonBillingProcessor.getBuyCookiesData() + "')";
            // requireActivity throws IllegalStateException if the fragment is no longer attached,
            // and loadUrl must run on the UI thread.
            requireActivity().runOnUiThread(() -> {
                BillingUtils.showLog("Sending data--->>" + url);
                if (webView != null) {
                    webView.loadUrl(url);
                }
            });
        }
    }

    private void setWebViewCookies() {
        BillingUtils.printLog(TAG, "setWebViewCookies");
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // Clears every stored cookie before setting the two session cookies, so no values from
            // an earlier session reach the page.
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
            // The sync manager is created before use, because getInstance fails if createInstance
            // has not been called.
            CookieSyncManager.createInstance(getContext());
            CookieSyncManager.getInstance().startSync();
            // Lets pages in this WebView set and read cookies for other domains as well.
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            // Sets the access token and cloud id cookies for the billing domain; any exception
            // here is only logged and loading still continues.
            CookieManager.getInstance().setCookie(".billing.example", "access_token=" + commonBillingProcessor.getmAccessToken());
            CookieManager.getInstance().setCookie(".billing.example", "uxd=" + commonBillingProcessor.getxCloudId());
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            BillingUtils.printErrorLog(TAG, "setWebViewCookies: Exception " + e.getMessage());
        }
    }

    /**
     * Non-cancelable load-failure dialog; its OK either reports code "1019" and closes the
     * activity (offers flow) or pops back (account flow).
     */
    private void showErrorDialog(String mMsg) {
        BillingUtils.printLog(TAG, "showErrorDialog: mMsg = " + mMsg);
        try {

            // Shares the slot with noInternetDialog, so an open no-internet dialog is replaced by
            // this one.
            if (builder != null && builder.isShowing()) {
                builder.dismiss();
            }

            if (getActivity() != null && !getActivity().isFinishing()) {
                builder = new Dialog(getActivity());
                AlertDialog.Builder mDlg = new AlertDialog.Builder(
                        getActivity());
                mDlg.setMessage(mMsg).setCancelable(false)
                        .setPositiveButton(getString(R.string.billing_ok),
                                (dialog, id) -> {
                                    BillingUtils.printLog(TAG, "showErrorDialog: Clicked OK");
                                    if (commonBillingProcessor.isShowSubscriptionOffers()) { // this is see-offers flow
                                        if (commonBillingProcessor.getBillingEventHandler() != null) {
                                            commonBillingProcessor.getBillingEventHandler().onFinishBillingScreen("1019",
                                                    "Unable to load webview.",
                                                    NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList(),
                                                    null);
                                            //close the screen after calling this event....
                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                getActivity().finish();
                                            }
                                        }
                                    } else { // this is Account details flow
                                        // goBack returns early when the activity is finishing, so
                                        // the flags may stay set with no pop.
                                        isFromWebPageRequest = true;
                                        fromBuyNowOption = true;
                                        goBack();
                                    }
                                });
                builder = mDlg.create();
            }


            // Checks isDestroyed rather than isFinishing, so a finishing but not yet destroyed
            // activity still shows the dialog.
            if (getActivity() != null && !getActivity().isDestroyed()) {
                builder.show();
            }
        } catch (Exception e) {
            BillingUtils.printLog(TAG, "showErrorDialog: Exception = " + e.getMessage());
        }
    }

    /**
     * Loads whatever string the caller passes, URL or javascript: call, into the current page;
     * nothing happens before the WebView exists.
     */
    public void cardScanningData(String automationValue) {
        BillingUtils.showLog(automationValue);
        if (webView != null) {
            webView.loadUrl(automationValue);
        }
    }

    /**
     * Runs the pop only once per request: the flag is cleared afterwards, so a second call logs
     * and returns.
     */
    public void goBackFromWebPage() {
        BillingUtils.printLog(TAG, "goBackFromWebPage");
        if (isFromWebPageRequest) {
            removeAndBackStack();
            isFromWebPageRequest = false;
        } else {
            BillingUtils.printLog(TAG, "goBackFromWebPage: isFromWebPageRequest is false");
        }
    }

    /**
     * Only dismisses the HUD; the page itself keeps loading.
     */
    private void stopWebPageLoading() {
        BillingUtils.printLog(TAG, "stopWebPageLoading");
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mProgressHudManager != null) mProgressHudManager.dismissProgressHud();
        }
    }

    /**
     * Runs from initWebviewSettings; without a registered event handler the WebView is not passed
     * on.
     */
    private void startCapturingWebViewOnGlassbox() {
        if (NetgearBillingManager.getInstance().getBillingEventHandler() != null && webView != null) {
            NetgearBillingManager.getInstance().getBillingEventHandler().onBillingGlassBoxWebViewStarted(webView);
        }
    }

    /**
     * Unlike setBuyPlanData there is no empty check, so a null value reaches the page as the text
     * "null".
     */
    public void setCostcoData() {
        BillingUtils.printLog(TAG, "setCostcoData");
        final String url = "javascript:costcoData('" + commonBillingProcessor.getCostcoData() + "')";
        requireActivity().runOnUiThread(() -> {
            BillingUtils.showLog("Sending data--->>" + url);
            if (webView != null) {
                webView.loadUrl(url);
            }
        });
    }

    /**
     * Forwards the caller's string straight to loadUrl and expects onCreateView to have run first.
     */
    public void paymentStatusData(String automationValue) {
        webView.loadUrl(automationValue);
    }

    /**
     * Tracks only with a valid experiment client; the user key is the cloud id, or the Android ID
     * when the manager or cloud id is missing.
     */
    private void trackOptimizelyEvent(String eventName) {
        BillingUtils.printLog(TAG, "trackOptimizelyEvent: eventName = " + eventName);
        if (BillingOptimizelyManager.getmOptimizelyClient() != null && BillingOptimizelyManager.getmOptimizelyClient().isValid()) {
            if (commonBillingProcessor != null && commonBillingProcessor.getxCloudId() != null) {
                BillingOptimizelyManager.getmOptimizelyClient().track(eventName, commonBillingProcessor.getxCloudId());
            } else {
                BillingOptimizelyManager.getmOptimizelyClient().track(eventName, BillingUtils.getAndroidID(getActivity()));
            }
            BillingUtils.printLog(TAG, "Event logged at optimizely. EventName : " + eventName);
        } else {
            BillingUtils.printLog(TAG, "mOptimizelyClient is null or not valid...");
        }
    }

    /**
     * Expects a non-null selectedType and a created webView; it starts the watchdog and HUD before
     * the load so a stalled first request is already covered.
     */
    public void loadPlans() {
        BillingUtils.printLog(TAG, "loadPlans");
        // Starts a new Timer each time it is called.
        monitorWebPageLoading();
        mProgressHudManager.showProgressHud(getActivity(), "");
        BillingUtils.printLog(TAG, "loadPlans: WebView---Starting the timeout loader for max 90 seconds---");
        String overviewParams = "";
        // Each known plan type saves its category id from the cached config to preferences and
        // sets the screen name that onPageFinished reports.
        if (selectedType.equalsIgnoreCase("Armor")) {
            String mCatIdArmor = String.valueOf(commonBillingProcessor.getBillingRedisCacheData().getBilling_armor_contracts());
            BillingPreferenceManager.getInstance(getActivity()).saveBillingCategoryId(mCatIdArmor);
            screenName = "Screen_BillingSubscriptionSecurity";
        } else if (selectedType.equalsIgnoreCase("ProSupport")) {
            String mCatIdProSupport = String.valueOf(commonBillingProcessor.getBillingRedisCacheData().getBilling_pro_contracts());
            BillingPreferenceManager.getInstance(getActivity()).saveBillingCategoryId(mCatIdProSupport);
            screenName = "Screen_BillingSubscriptionDetailsProSupport";
        } else if (selectedType.equalsIgnoreCase("SPC")) {
            String mCatIdIdSpc = String.valueOf(commonBillingProcessor.getBillingRedisCacheData().getBilling_parental_controls_contracts());
            BillingPreferenceManager.getInstance(getActivity()).saveBillingCategoryId(mCatIdIdSpc);
            screenName = "Screen_BillingSubscriptionParentalControls";
        } else if (selectedType.equalsIgnoreCase("VPN")) {
            String mCatIdVpn = String.valueOf(commonBillingProcessor.getBillingRedisCacheData().getBilling_categoryIdVpn());
            BillingPreferenceManager.getInstance(getActivity()).saveBillingCategoryId(mCatIdVpn);
            screenName = "Screen_BillingSubscriptionVPN";
        } else if (selectedType.equalsIgnoreCase("NetgearPlus")) {
            // This type saves its id but keeps the default screen name.
            String mCatIdNetgearPlus = String.valueOf(commonBillingProcessor.getBillingRedisCacheData().getBilling_netgear_plus_contracts());
            BillingPreferenceManager.getInstance(getActivity()).saveBillingCategoryId(mCatIdNetgearPlus);
        } else if (selectedType.equalsIgnoreCase("DumaOS")) {
            String mCatIdGamingControls = String.valueOf(commonBillingProcessor.getBillingRedisCacheData().getBillingCategoryIdGamingControls());
            BillingPreferenceManager.getInstance(getActivity()).saveBillingCategoryId(mCatIdGamingControls);
            // The trial flag is the inverse of buy-now; for example fromBuyNowOption false appends
            // "&isTrialActive=true".
            overviewParams = "&isTrialActive=" + !fromBuyNowOption;
            screenName = "Screen_BillingSubscriptionGameBooster";
        }

        String promoCodeStr = "";
        String promoCodeExtStr = "";
        // Evaluated as (non-empty and "Armor") or (the cached armor id equals the manager's
        // category id); a match sends the promo codes JSON as promoCodeExt, otherwise the single
        // promo_code is sent.
        if (!TextUtils.isEmpty(selectedType) && selectedType.equalsIgnoreCase("Armor") || String.valueOf(commonBillingProcessor.getBillingRedisCacheData().getBilling_armor_contracts()).equalsIgnoreCase(commonBillingProcessor.getmCategoryId())) {
            promoCodeExtStr = "&promoCodeExt=" + commonBillingProcessor.getPromoCodesJson();
        } else {
            promoCodeStr = "&promo_code=" + commonBillingProcessor.getmPromoCode();
        }

        BillingUtils.printLog(TAG, "loadPlans: mCategoryId = " + commonBillingProcessor.getmCategoryId() + ", selectedType = " + selectedType + ", promoCode = " + promoCodeStr + ", promoCodeExt = " + promoCodeExtStr);
        // Stored in a field so onPageFinished can tell the first load from later pages; empty
        // optional parts add nothing to the query.
        POST_URL = URL + "?" + "app_id" + "=" + commonBillingProcessor.getAppNameContext() + "&" + "category_id" + "=" + commonBillingProcessor.getmCategoryId() + "&" + "platform" + "=Android" + "&continue=https://app.billing.example&" + "serialNumber" + "=" + commonBillingProcessor.getDeviceSerialNo() + "&" + "defaultFlow" + "=" + commonBillingProcessor.getDefaultFlow() + "&" + "page_no" + "=" + BillingUtils.getLoadingPageNo() + "&" + "lang" + "=" + commonBillingProcessor.getmLocale() + promoCodeStr + "&" + "monthly_promo" + "=" + commonBillingProcessor.getMonthly_promo() + "&" + "expiry_banner" + "=" + commonBillingProcessor.getExpiry_banner() + (!TextUtils.isEmpty(overviewParams) ? overviewParams : "") + "&" + "isBuyPlanInitialized" + "=" + commonBillingProcessor.isBuyPlanInitialized() + "&" + "camVersion" + "=" + commonBillingProcessor.getCamVersion() + "&" + "appVersion" + "=" + commonBillingProcessor.getAppVersion() + promoCodeExtStr;
        // The client is attached just before the load, so onPageStarted and onPageFinished fire
        // for the first request.
        webView.setWebViewClient(new MyWebClient());
        BillingUtils.printLog(TAG, "loadPlans: WebView----POST_URL---- " + POST_URL);
        // Requests the plans page; progress then comes back through MyWebClient and the "ok"
        // bridge.
        webView.loadUrl(POST_URL);
    }
}
