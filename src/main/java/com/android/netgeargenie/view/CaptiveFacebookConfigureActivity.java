/*
 * Runs the Facebook Wi-Fi setup for the current network. Within it, the user turns the feature on
 * or off, opens a web view to register or configure a page, checks the page pairing through a
 * graph lookup, and saves the page name with an HTTPS flag. onCreate wires each view-model
 * LiveData to a handler method. Button clicks start view-model calls, and the results come back
 * through those observers, which show or hide the verify, pair and save sections. The starting
 * state comes from the intent extras. URL models fetched once are cached in fields and reused on
 * later clicks. A non-empty network-info result ends the screen with result code 110.
 */
package com.android.netgeargenie.view;

import android.app.Dialog;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.FBStatusModel;
import com.android.netgeargenie.models.FacebookGraphModel;
import com.android.netgeargenie.models.FacebookNetworkInfo;
import com.android.netgeargenie.models.GetFacebookUrlModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.viewmodels.CaptiveFBConfigViewModel;

import java.util.ArrayList;

public class CaptiveFacebookConfigureActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = CaptiveFacebookConfigureActivity.class.getSimpleName();
    /**
     * Tags every web-view launch so onActivityResult can tell its return apart from other results.
     */
    private final int REQ_CODE_CONFIGURE_FACEBOOK_WEB_VIEW = 101;
    private SwitchCompat mSwitchFacebook;
    private SwitchCompat mSwitchHttps;
    private Button mBtRegister;
    private Button mBtConfigure;
    private Button mBtVerify;
    private LinearLayout mLlVerifyAndConfig;
    private LinearLayout mLlPairSuccessful;
    private Button mBtSave;
    private TextView mTvPairPageName;
    private TextView mTvPageName;
    private LinearLayout mLlEnableSSlAndPage;
    /**
     * Created in onCreate before any observer or listener is attached, so the null checks below
     * only matter if that order changes.
     */
    private CaptiveFBConfigViewModel captiveFBConfigViewModel = null;
    /**
     * Caches the registration URL result, so later Configure taps open the web view without
     * fetching it again.
     */
    private GetFacebookUrlModel mFacebookUrlModel = null;
    /**
     * Holds the page-name URL, not a graph result; verify reuses it to skip the URL fetch.
     */
    private GetFacebookUrlModel mFacebookGraphModel = null;
    /**
     * Baseline HTTPS value ("1" or "0") taken from the intent. When it is null or empty, the HTTPS
     * switch never changes the Save button's enabled state.
     */
    private String mAllowHttps;
    /**
     * One-shot flag: the next loader event shows the "verifying pairing" text instead of "please
     * wait". It is cleared by the first loader event that reads it, whether that event shows or
     * hides the loader.
     */
    private boolean isLoaderMsgChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captive_fbconfigure);
        captiveFBConfigViewModel = new ViewModelProvider(this).get(CaptiveFBConfigViewModel.class);

        // fieldsValueChangedWatcher runs after getIntentData on purpose: the setChecked calls made
        // while reading the extras happen before any listener exists. If the order were swapped,
        // opening the screen would fire callSetFbStatusApi and could clear cookies.
        initializeViews();
        setObserve();
        manageHeaderView();
        assignClicks();
        getIntentData();
        fieldsValueChangedWatcher();
    }

    // Observes the view model's API results
    private void setObserve() {
        // code for showing loader
        captiveFBConfigViewModel.getLoaderVisibility().observe(this, (progressVisibility) -> {
            if (isLoaderMsgChange) {
                isLoaderMsgChange = false;
                showHideProgressDialog(getString(R.string.verifying_pairing), progressVisibility);
            } else {
                showHideProgressDialog(getString(R.string.please_wait), progressVisibility);
            }
        });
        captiveFBConfigViewModel.getErrorPopUpCode().observe(this, (codesArray) -> {
            showPopupForSessionInvalidAndNoInternetAccess(codesArray);
        });

        captiveFBConfigViewModel.getFBPageStatus().observe(this, (FBPageStatusModel) -> {
            getFBPageStatus(FBPageStatusModel);
        });

        captiveFBConfigViewModel.getFBPageUrl().observe(this, (mFacebookUrlModel) -> {
            getFBPageUrl(mFacebookUrlModel);
        });

        captiveFBConfigViewModel.getFBGraphResponse().observe(this, (FBGraphModel) -> {
            getFBGraphResponse(FBGraphModel);
        });

        captiveFBConfigViewModel.getFBGraphUrl().observe(this, (mFacebookGraphModel) -> {
            getFBGraphUrl(mFacebookGraphModel);
        });

        captiveFBConfigViewModel.getFBNetworkInfoStatus().observe(this, (fBNetworkInfoStatusModel) -> {
            getFBNetworkInfoStatus(fBNetworkInfoStatusModel);
        });

        captiveFBConfigViewModel.getResponseCodeWithMessage().observe(this, (objects) -> {
            getResponseCodeWithMessage(objects);
        });
    }

    private void getResponseCodeWithMessage(Object[] objects) {
        // Only element 1 of the array is used, cast to String and turned into a user-facing
        // message for the response code.
        String strResCodeWithMsg = MessagesAccToResponseCodes.getMessageAccToRespCode(this, (String) objects[1]);
        callCustomDialogBuilder(strResCodeWithMsg);
    }

    // call single button callback dialog
    private void callCustomDialogBuilder(String message) {
        // Create alert dialog with single(Ok) button call back
        showCustomDialog(new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(message)
                .boolIsNeedToMessage(true)
                .btnMsg(getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        // Acknowledging a response-code message closes the whole screen.
                        finish();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                })
                .boolIsNeedToShowCrossButton(false)
                .build());
    }

    /**
     * initializing the views
     */
    private void initializeViews() {

        mSwitchFacebook = findViewById(R.id.mSwitchFacebookWifi);
        mSwitchHttps = findViewById(R.id.mSwitchHttps);
        mBtRegister = findViewById(R.id.mLlRegister);
        mBtConfigure = findViewById(R.id.mLlConfigure);
        mBtVerify = findViewById(R.id.mLlVerify);
        // The register button starts hidden; getFBPageStatus shows it only when the status reports
        // "1".
        mBtRegister.setVisibility(View.GONE);
        mLlVerifyAndConfig = findViewById(R.id.llVerifyAndConfig);
        mLlPairSuccessful = findViewById(R.id.mLlPairSuccessfull);
        mBtSave = findViewById(R.id.mLlSave);
        mTvPairPageName = findViewById(R.id.mPairPageName);
        mTvPageName = findViewById(R.id.mPageName);
        mLlEnableSSlAndPage = findViewById(R.id.mLlEnableSSlAndPage);
    }

    private void fieldsValueChangedWatcher() {
        // Turning the switch on sends "1". Turning it off sends "0" and also removes every WebView
        // cookie, including any left by the configuration web view.
        mSwitchFacebook.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (captiveFBConfigViewModel != null) {
                if (isChecked) {
                    captiveFBConfigViewModel.callSetFbStatusApi("1");
                } else {
                    captiveFBConfigViewModel.callSetFbStatusApi("0");
                    clearCookies(this);
                }
            }
        });

        mSwitchHttps.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (captiveFBConfigViewModel != null) {
                String httpsValue = isChecked ? "1" : "0";

                // Save is enabled only while the switch differs from the intent baseline. For
                // example, with mAllowHttps "1", switching off gives "0" and enables Save;
                // switching back on gives "1" and disables it again. Both branches set the same
                // background.
                if (!TextUtils.isEmpty(mAllowHttps)) {
                    if (httpsValue.equals(mAllowHttps)) {
                        mBtSave.setEnabled(false);
                        mBtSave.setBackgroundResource(R.drawable.blue_button_filled_background);
                    } else {
                        mBtSave.setEnabled(true);
                        mBtSave.setBackgroundResource(R.drawable.blue_button_filled_background);
                    }
                }
            }
        });
    }


    private void clearCookies(Context context) {
        // On API 22 and up, cookies are removed asynchronously with no callback, then flushed to
        // storage. Older releases go through the CookieSyncManager start/remove/stop/sync sequence
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    public void assignClicks() {
        mBtRegister.setOnClickListener(this);
        mBtVerify.setOnClickListener(this);
        mBtConfigure.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
    }

    public void manageHeaderView() {
        // The header's left view goes back and its right question-mark view opens the help dialog,
        // both through manageHeaderClick.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.facebook_wifi));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(this).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.question_mark, "");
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
                openHelpDialog();
            }
        };
    }

    /**
     * Any exception while building the help dialog, such as a missing view in the layout, is
     * logged and swallowed, so the screen keeps running without the dialog.
     */
    private void openHelpDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.auto_rrm_help_dialog);
            dialog.setTitle(null);
            // Touching outside the dialog dismisses it, while the back key does not; the cross
            // icon also dismisses it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(false);

            View alertCross = dialog.findViewById(R.id.imageViewCross);
            alertCross.setOnClickListener(v -> dialog.dismiss());

            TextView tv_header = dialog.findViewById(R.id.tv_help_header);
            tv_header.setText(getString(R.string.facebook_wifi));
            TextView tv_wel = dialog.findViewById(R.id.tv_help_text);
            tv_wel.setGravity(Gravity.LEFT);
            tv_wel.setText(Html.fromHtml(getString(R.string.facebook_wifi_help_message)));

            dialog.show();
        } catch (Exception ex) {
            NetgearUtils.showLog(TAG, "print exception : " + ex.getMessage());
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();

        if (intent != null) {

            if (intent.hasExtra("isFbRegistered")) {

                // "1" checks the Facebook switch and reveals the verify/configure section. Any
                // other value leaves both unchecked and hidden. No API call fires here because the
                // listener is not yet attached.
                if (intent.getStringExtra("isFbRegistered").equals("1")) {
                    mSwitchFacebook.setChecked(true);
                    mLlVerifyAndConfig.setVisibility(View.VISIBLE);
                } else {
                    mSwitchFacebook.setChecked(false);
                }
            }

            if (intent.hasExtra("fbPageName")) {

                String fbPageName = intent.getStringExtra("fbPageName");

                // allowHttps is read only when the fbPageName extra is present, so without a page
                // name the HTTPS baseline stays null.
                mAllowHttps = intent.getStringExtra("allowHttps");

                // A non-empty page name means a page is already paired. Verify is disabled, the
                // name is shown in both labels, and Save is shown but disabled until the HTTPS
                // switch moves away from its baseline.
                if (!TextUtils.isEmpty(fbPageName)) {
                    mBtVerify.setEnabled(false);
                    mLlEnableSSlAndPage.setVisibility(View.VISIBLE);
                    mTvPairPageName.setText(fbPageName);
                    mTvPageName.setText(fbPageName);
                    if (!TextUtils.isEmpty(mAllowHttps)) {
                        if (mAllowHttps.equals("1")) {
                            mSwitchHttps.setChecked(true);
                        } else {
                            mSwitchHttps.setChecked(false);
                        }
                    }

                    mBtSave.setVisibility(View.VISIBLE);
                    mBtSave.setEnabled(false);
                    mBtSave.setBackgroundResource(R.drawable.blue_button_filled_background);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id to the four buttons registered in assignClicks; any other id is
        // ignored.
        switch (v.getId()) {

            case R.id.mLlConfigure:
                configurClickListener();
                break;

            case R.id.mLlRegister:
                registerClickListener();
                break;

            case R.id.mLlVerify:
                verifyClickListener();
                break;

            case R.id.mLlSave:
                saveClickListener();
                break;
        }
    }

    private void saveClickListener() {

        // The page name sent is the one currently shown in the pair label, which comes from either
        // the intent or the last graph response.
        boolean allowHttps = mSwitchHttps.isChecked();
        String httpsVal = allowHttps ? "1" : "0";

        captiveFBConfigViewModel.callSetFacebookSaveApi("1", mTvPairPageName.getText().toString(), "1", httpsVal);
    }

    private void verifyClickListener() {
        // With a cached page-name URL, verify goes straight to the graph call. Otherwise it
        // fetches the URL, and getFBGraphUrl then chains the graph call. Both paths set the flag
        // so the loader shows the verifying text.
        if (mFacebookGraphModel != null && !mFacebookGraphModel.getFbPageNameUrl().equals("")) {
            isLoaderMsgChange = true;
            captiveFBConfigViewModel.callFacebookGraphAPI(mFacebookGraphModel.getFbPageNameUrl());
        } else {
            // Fetch the page name URL first
            isLoaderMsgChange = true;
            captiveFBConfigViewModel.callFacebookPageUrlOrGraphUrl("network/v1/fbPageConfigurtion/url/fbPageNameUrl");
        }
    }

    private void configurClickListener() {
        // Verify is re-enabled on every Configure tap, before the web view has even opened or
        // returned.
        mBtVerify.setEnabled(true);
        // Reuses the cached registration URL if it is non-empty. Otherwise it requests the URL,
        // and getFBPageUrl opens the web view once the result arrives.
        if (mFacebookUrlModel != null && !mFacebookUrlModel.getFbRegUrl().equals("")) {
            Intent intent = new Intent(CaptiveFacebookConfigureActivity.this, ConfigureWebViewActivity.class);
            intent.putExtra("fb_config_url", mFacebookUrlModel.getFbRegUrl());
            startActivityForResult(intent, REQ_CODE_CONFIGURE_FACEBOOK_WEB_VIEW);
        } else {
            if (captiveFBConfigViewModel != null) {
                captiveFBConfigViewModel.callFacebookPageUrlOrGraphUrl("network/v1/fbPageConfigurtion/url/fbRegUrl");
            }
        }
    }

    private void registerClickListener() {
        if (captiveFBConfigViewModel != null) {
            captiveFBConfigViewModel.callFacebookPageUrlOrGraphUrl("network/v1/fbPageConfigurtion/url/fbRegUrl");
        }
    }

    /**
     * A non-null graph model counts as a successful pairing: the pair and page sections are shown,
     * Save is enabled, and Verify is disabled. A null result falls through to the "no Facebook
     * data" popup.
     */
    private void getFBGraphResponse(FacebookGraphModel facebookGraphModel) {
        if (facebookGraphModel != null) {
            mLlPairSuccessful.setVisibility(View.VISIBLE);
            mBtSave.setEnabled(true);
            mBtSave.setVisibility(View.VISIBLE);
            mLlEnableSSlAndPage.setVisibility(View.VISIBLE);
            mTvPairPageName.setText(facebookGraphModel.getName());
            mTvPageName.setText(facebookGraphModel.getName());
            mBtVerify.setEnabled(false);
        } else {
            configPopup();
        }
    }

    private void configPopup() {

        showCustomDialog(new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(getResources().getString(R.string.no_facebook_data_found))
                .boolIsNeedToMessage(true)
                .btnMsg(getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        // Confirming the popup follows the same path as Configure, but leaves the
                        // Verify button's enabled state unchanged.
                        if (mFacebookUrlModel != null && !mFacebookUrlModel.getFbRegUrl().equals("")) {
                            Intent intent = new Intent(CaptiveFacebookConfigureActivity.this, ConfigureWebViewActivity.class);
                            intent.putExtra("fb_config_url", mFacebookUrlModel.getFbRegUrl());
                            startActivityForResult(intent, REQ_CODE_CONFIGURE_FACEBOOK_WEB_VIEW);
                        } else {
                            if (captiveFBConfigViewModel != null) {
                                captiveFBConfigViewModel.callFacebookPageUrlOrGraphUrl("network/v1/fbPageConfigurtion/url/fbRegUrl");
                            }
                        }
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                })
                .boolIsNeedToShowCrossButton(true)
                .build());
    }

    private void getFBPageStatus(FBStatusModel FBStatusModel) {

        // Only a non-empty "1" shows the register button; any other value leaves its visibility as
        // it was.
        if (FBStatusModel != null && !TextUtils.isEmpty(FBStatusModel.getIsFbRegistered())) {
            if (FBStatusModel.getIsFbRegistered().equals("1")) {
                mBtRegister.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getFBPageUrl(GetFacebookUrlModel facebookUrlModel) {
        if (facebookUrlModel != null) {
            // Caches the URL model, then opens the web view at once with its registration URL.
            mFacebookUrlModel = facebookUrlModel;
            Intent intent = new Intent(CaptiveFacebookConfigureActivity.this, ConfigureWebViewActivity.class);
            intent.putExtra("fb_config_url", facebookUrlModel.getFbRegUrl());
            startActivityForResult(intent, REQ_CODE_CONFIGURE_FACEBOOK_WEB_VIEW);

        }
    }

    private void getFBGraphUrl(GetFacebookUrlModel facebookGraphUrl) {
        if (facebookGraphUrl != null) {
            // Caches the page-name URL and immediately chains the graph call, with the verifying
            // loader text.
            mFacebookGraphModel = facebookGraphUrl;
            isLoaderMsgChange = true;
            captiveFBConfigViewModel.callFacebookGraphAPI(mFacebookGraphModel.getFbPageNameUrl());
        }
    }

    private void getFBNetworkInfoStatus(ArrayList<FacebookNetworkInfo> networkInfoArrayList) {
        // Only the first entry's message is shown, and only when the list is non-empty; a null or
        // empty list does nothing.
        if (networkInfoArrayList != null && networkInfoArrayList.size() > 0) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this, getResources().getString(R.string.txt_heading_alert_warning), false,
                    networkInfoArrayList.get(0).getMessage(), true, getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("isFbPageSaved", "1");
                            // Returns result code 110 with isFbPageSaved set to "1" to the caller
                            // before finishing.
                            setResult(110, returnIntent);
                            finish();
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The check uses only the request code, so any return from the web view, including a
        // cancel, resets the screen to the verify/configure stage. It hides Register, Save, the
        // pair-success view and the page section.
        if (requestCode == REQ_CODE_CONFIGURE_FACEBOOK_WEB_VIEW) {

            mBtRegister.setVisibility(View.GONE);
            mBtSave.setVisibility(View.GONE);
            mLlPairSuccessful.setVisibility(View.GONE);
            mLlEnableSSlAndPage.setVisibility(View.GONE);
            mLlVerifyAndConfig.setVisibility(View.VISIBLE);
        }
    }
}
