/*
 * Opens a billing web page in a WebView, choosing the page and its query parameters from the
 * purchase type passed in the intent. onCreate reads the intent extras first; initialiseViews then
 * builds the URL from the session's payment base URL, plan ids, device credit counts and session
 * token. It appends the user's email and loads the page only when online. MyBrowser watches
 * navigation: reaching the session's continue URL closes the screen, a URL with error_code=1001
 * logs the account out and finishes the activities, and finished loads hide the loader.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.IntentExtra;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.loader.LoadingView;
import com.torvilor.commonaccount.CommonAccountManager;

/***
 * Webview Activity for subscription and billing pages
 */

public class BuyDeviceCredits extends BaseActivity{

    String TAG = BuyDeviceCredits.class.getSimpleName();
    private WebView webview;
    private Activity mActivity;
    private View footer;
    private LoadingView mLoadingView;
    private String mStrWEBURL;
    /**
     * Replaced in initialiseViews by the session's web portal URL. It is sent as the continue
     * parameter and later compared with each navigated URL to detect completion.
     */
    private String strContinueUrl = "https://insight.example/";
    /**
     * Current plan id and, for upgrades, the target plan id; both stay empty unless the intent
     * supplies them.
     */
    private String strPlanId = "";
    private String strUpgradePlanId = "";
    /**
     * Number of new device credits to buy; a missing or zero extra becomes 1 in initialiseViews.
     */
    private int intNewDeviceCount;
    /**
     * Existing device credit count, sent only with buy-more and upgrade requests.
     */
    private int intDeviceCreditsCount;
    //0-New Subscription, 1-Buy more devices, 2-upgrade Subscription, 3-edit billing info
    private int intBuySubsType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_webview);
        // Intent data must be read before initialiseViews, which builds the URL from it.
        getIntentData();
        initialiseViews();
        // Header setup comes after initialiseViews because it needs mActivity.
        manageHeaderView();

    }

    /**
     * Initialising all the Views and their corresponding events.
     **/
    private void initialiseViews() {
        mActivity = BuyDeviceCredits.this;
        NetgearUtils.statusBarColor(mActivity, true);
        // Example: an intent without newDeviceCredits leaves 0 here, so the request asks for 1 new
        // credit.
        if (intNewDeviceCount == 0) {
            intNewDeviceCount = 1;
        }
        mStrWEBURL = SessionManager.getInstance(mActivity).getPayment_pages_url();
        strContinueUrl = SessionManager.getInstance(mActivity).getInsightWebPortalUrl();

        switch (intBuySubsType) {
            case 0:
                // A first purchase sends the plan id, continue URL, new credit count and session
                // token.
                mStrWEBURL = mStrWEBURL + AppConstants.BILLING_URL_BUY_SUBSCRIPTION_FIRST_TIME + AppConstants.PLAN_ID + strPlanId + AppConstants.CONTINUE + strContinueUrl + AppConstants.NEW_DEVICE_CREDITS + intNewDeviceCount + JSON_APIkeyHelper.MP_TOKEN + SessionManager.getInstance(mActivity).getToken() + "&tokenType=v2";
                NetgearUtils.showLog(TAG, " ADD First Payment");
                break;

            case 1:
                // Buying more devices also sends the existing credit count.
                mStrWEBURL = mStrWEBURL + AppConstants.BILLING_URL_ADD_NEW_DEVICE_CREDITS + AppConstants.PLAN_ID + strPlanId + AppConstants.CONTINUE + strContinueUrl + AppConstants.DEVICE_CREDITS + intDeviceCreditsCount + AppConstants.NEW_DEVICE_CREDITS + intNewDeviceCount + JSON_APIkeyHelper.MP_TOKEN + SessionManager.getInstance(mActivity).getToken() + "&tokenType=v2";
                NetgearUtils.showLog(TAG, " ADD Device Credits");
                break;

            case 2:
                // An upgrade sends the target plan as the plan id and the current plan as the old
                // plan id.
                mStrWEBURL = mStrWEBURL + AppConstants.BILLING_URL_UPGRADE_SUBSCRIPTION + AppConstants.PLAN_ID + strUpgradePlanId + AppConstants.OLD_PLAN_ID + strPlanId + AppConstants.CONTINUE + strContinueUrl + AppConstants.DEVICE_CREDITS + intDeviceCreditsCount + AppConstants.NEW_DEVICE_CREDITS + intNewDeviceCount + JSON_APIkeyHelper.MP_TOKEN + SessionManager.getInstance(mActivity).getToken() + "&tokenType=v2";
                NetgearUtils.showLog(TAG, " Upgrade");
                break;

            case 3:
                // Editing billing info takes the plan id from the session's primary plan instead
                // of the intent, and sends no credit counts.
                mStrWEBURL = mStrWEBURL + AppConstants.BILLING_URL_EDIT_BILLING_INFO + JSON_APIkeyHelper.MP_TOKEN + SessionManager.getInstance(mActivity).getToken() + AppConstants.PLAN_ID + SessionManager.getInstance(mActivity).getPrimaryPlanId() + AppConstants.CONTINUE + strContinueUrl + "&tokenType=v2";
                NetgearUtils.showLog(TAG, " edit info");
                break;
        }

        webview = (WebView) findViewById(R.id.webview);
        mLoadingView = (LoadingView) findViewById(R.id.mLoadingView);
        footer = findViewById(R.id.footer);
        footer.setVisibility(View.GONE);

        // The email is appended only when online, just before loading. Offline, the page is never
        // loaded and a one-button alert is shown instead.
        if (NetgearUtils.isOnline(mActivity)) {
            mStrWEBURL += "&customerEmailId="+SessionManager.getInstance(mActivity).getUserEmailId();
            webview.loadUrl(mStrWEBURL);
            // JavaScript is enabled for the billing pages and form data is not saved; MyBrowser
            // handles the navigation that follows.
            webview.setWebViewClient(new MyBrowser());
            webview.getSettings().setLoadsImagesAutomatically(true);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setSaveFormData(false);
            webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        } else {
            showSingleBtnAlertDialog(mActivity, "", mActivity.getResources().getString(R.string.no_internet_connection), mActivity.getResources().getString(R.string.ok));
        }
    }

    /**
     * grabbing intent data
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("newDeviceCredits"))
                intNewDeviceCount = intent.getIntExtra("newDeviceCredits", 0);

            if (intent.hasExtra("deviceCredits"))
                intDeviceCreditsCount = intent.getIntExtra("deviceCredits", 0);

            if (intent.hasExtra("isBuyDeviceCredits"))
                intBuySubsType = intent.getIntExtra("isBuyDeviceCredits", 0);

            if (intent.hasExtra(IntentExtra.CURRENT_PLAN_ID))
                strPlanId = intent.getStringExtra(IntentExtra.CURRENT_PLAN_ID);

            if (intent.hasExtra(IntentExtra.TO_UPGRADE_PLAN_ID))
                strUpgradePlanId = intent.getStringExtra(IntentExtra.TO_UPGRADE_PLAN_ID);
        }
    }

    /**
     * alert dialog
     * @param activity
     * @param strTitle
     * @param strMessage
     * @param strClickHeading
     */
    private void showSingleBtnAlertDialog(Activity activity, String strTitle, String strMessage, String strClickHeading) {

        // The title is shown only when non-empty; the one caller here passes an empty title, so it
        // is hidden.
        if (!TextUtils.isEmpty(strTitle)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    activity, strTitle, true, strMessage, true,
                    strClickHeading,
                    true, null, true);
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    activity, strTitle, false, strMessage, true,
                    strClickHeading,
                    true, null, true);
        }
    }

    private void manageHeaderView() {
        //initialize header view
        HeaderViewManager.getInstance().initializeHeaderView(mActivity, null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, mActivity.getResources().getString(R.string.netgear_insight));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

    // Webview
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The loader is shown for every navigation this method sees; onPageFinished hides it
            // again.
            mLoadingView.setVisibility(View.VISIBLE);
            NetgearUtils.showLog(TAG, "On URL Loading :  " + url);
            // Reaching the continue URL (an exact, case-insensitive match) ends the billing flow,
            // so the screen closes and the WebView does not load that URL.
            if(url.equalsIgnoreCase(strContinueUrl)){
                mActivity.onBackPressed();
                return true;
            }
            else if(url.contains("error_code=1001")){
                CommonAccountManager.getInstance().logout();
                if (!isFinishing()) {
                    finishAffinity();
                }
                return true;
            }
            // Any other URL gets the default WebView handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

}
