/*
 * Lets the user switch a captive-portal Facebook Wi-Fi feature on or off, pair a page through a
 * configuration web view, verify the pairing and save it with an HTTPS option. onCreate injects
 * dependencies, binds views, subscribes to the view model's LiveData and reads intent extras. The
 * extras choose between a registration flow, an isFromOrbiDash flow keyed by deviceId, and a
 * default flow. Clicks and switch changes go through helpers that check the network, show a
 * progress dialog and call the view model. Results return through LiveData observers or the
 * CaptiveFacebookCallback methods, which hide the progress dialog and then either change which
 * sections are visible or show a dialog that can finish with result code 110. The cached URLs,
 * fbPageName and allowHttpsFlag are shared by these paths.
 */
package com.android.netgeargenie.wifi.captivefacebook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.OrbiFBStatusResponseAPI;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.FBStatusModel;
import com.android.netgeargenie.models.FacebookNetworkInfo;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.AppUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.ConfigureWebViewActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import org.json.JSONException;

public class CaptiveFacebookConfigureActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, CaptiveFacebookCallback {

    private static final String LOG_TAG = CaptiveFacebookConfigureActivity.class.getSimpleName();

    /**
     * Injected by AndroidInjection.inject before super.onCreate. Every network request goes
     * through it, and its LiveData drives the screen.
     */
    @Inject
    CaptiveFacebookViewModel viewModel;

    /**
     * Supplies the currently selected network name shown as the toolbar subheading.
     */
    @Inject
    DataManager dataManager;

    @BindView(R.id.mPairPageName)
    CustomTextView mTvPairPageName;

    @BindView(R.id.mLlPairSuccessfull)
    LinearLayout mLlPairSuccessful;

    @BindView(R.id.mLlRegister)
    CustomButton mBtRegister;

    @BindView(R.id.mSwitchHttps)
    SwitchCompat mSwitchHttps;

    @BindView(R.id.mSwitchFacebookWifi)
    SwitchCompat mSwitchFacebook;

    @BindView(R.id.mPageName)
    CustomTextView mTvPageName;

    @BindView(R.id.mLlEnableSSlAndPage)
    LinearLayout mLlEnableSSlAndPage;

    @BindView(R.id.mLlConfigure)
    CustomButton mBtConfigure;

    @BindView(R.id.mLlVerify)
    CustomButton mBtVerify;

    @BindView(R.id.llVerifyAndConfig)
    LinearLayout mLlVerifyAndConfig;

    @BindView(R.id.mLlallowHttps)
    LinearLayout mLlallowHttps;

    @BindView(R.id.mLlSave)
    CustomButton mBtSave;
    /**
     * Page name from the fbPageName extra or from the fetched status. Empty means no page is
     * paired yet, which applyPageName and updateFacebookSwitch both test.
     */
    private String fbPageName = "";
    /**
     * Baseline "1"/"0" HTTPS setting from the allowHttps extra. It stays null when that extra is
     * absent, and then updateSaveButtonState never changes the Save button.
     */
    private String allowHttpsFlag;
    /**
     * Result code sent with isFbPageSaved="1" whenever a save, success or warning dialog is
     * confirmed.
     */
    private int pageSavedResultCode = 110;
    /**
     * Request code for ConfigureWebViewActivity; onActivityResult reacts only to this code.
     */
    private int configureRequestCode = 101;
    private boolean isFromRegistration = false;
    /**
     * configUrl and verifyUrl cache the first fetched URLs, so later Configure and Verify clicks
     * skip the URL request.
     */
    private String configUrl = "";
    private String verifyUrl = "";
    private String deviceId = "";
    /**
     * Set only from the isfromOrbiDash extra. When true, requests use the Orbi view-model variants
     * keyed by deviceId.
     */
    private boolean isFromOrbiDash;


    /**
     * Removes every WebView cookie; it is called when Facebook Wi-Fi is switched off. API 22 and
     * later use the asynchronous removeAllCookies with no callback, then flush to persist the
     * change. Older versions clear the cookies between CookieSyncManager start and stop, then
     * sync.
     */
    @SuppressWarnings("deprecation")
    private static void clearCookies(Context context) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must happen before super.onCreate so the injected fields exist for the rest of
        // setup. ButterKnife.bind must come before setupViews, which touches mBtRegister.
        // readIntentExtras runs before setupSwitchListeners, so setChecked calls made from the
        // extras do not reach onCheckedChanged and send status updates. It also runs before
        // fetchFbStatus, whose branching depends on the flags it sets.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captive_fbconfigure);
        ButterKnife.bind(this);
        setupViews();
        observeViewModel();
        setupToolbar();
        readIntentExtras();
        setupSwitchListeners();
        fetchFbStatus();
    }

    /**
     * Routes each LiveData to one handler. Each handler first hides the progress dialog that was
     * shown when the matching request started.
     */
    private void observeViewModel() {
        viewModel.getPageNameLiveData().observe(this, this::onPageNameReceived);
        viewModel.getFbPageDetailsLiveData().observe(this, this::showFbPageDetails);
        viewModel.fbStatusDetailsLiveData.observe(this, this::updateRegisterButton);
        viewModel.saveResponseLiveData.observe(this, this::showApiResponseAndFinish);
        viewModel.successMessageLiveData.observe(this, this::showSuccessAndFinish);
        viewModel.getFacebookNetworkInfoLiveData().observe(this, this::showNetworkWarning);
        viewModel.fbWifiInfoLiveData.observe(this, this::onRegistrationStatusLoaded);
        viewModel.statusResponseLiveData.observe(this, this::showResponseAndFinish);
    }

    /**
     * Runs after switch listeners are attached, so updateFacebookSwitch("1") can fire
     * onCheckedChanged if the switch was off, which sends status "1" again. The new empty Intent
     * carries no allowHttps extra, so allowHttpsFlag keeps its earlier value.
     */
    private void showFbPageDetails(OrbiFBStatusResponseAPI.DetailsBean detailsBean) {
        showHideProgressDialog("", View.GONE);
        fbPageName = detailsBean.getFbWifiInfo().getFbPageName();
        updateFacebookSwitch("1");
        Intent intent = new Intent();
        applyPageName(intent, fbPageName);
        mBtRegister.setVisibility(View.GONE);
    }

    /**
     * Only the isFromOrbiDash flow outside registration fetches status here. Every other
     * combination relies on the intent extras alone.
     */
    public void fetchFbStatus() {
        if (!isFromRegistration) {
            if (isFromOrbiDash) {
                if (AppUtils.isNetworkAvailable(this)) {
                    showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
                    viewModel.fetchOrbiFbStatus(deviceId);
                } else {
                    showNoInternetPopup();
                    showHideProgressDialog("", View.GONE);
                }
            }
        }
    }

    /**
     * OK sends status "1" through setFacebookWifiEnabled and then finishes at once, without
     * waiting for that request's reply.
     */
    private void showResponseAndFinish(ResponseModel responseModel) {
        showHideProgressDialog("", View.GONE);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", false, responseModel.getMessage(), true, getString(R.string.ok), true, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                setFacebookWifiEnabled(true);
                finish();
            }

            @Override
            public void onClickOfNegative() {
            }
        }, false);
    }

    /**
     * Confirming sets result 110 with isFbPageSaved="1", so the caller can tell a page was saved.
     */
    private void showSuccessAndFinish(String message) {
        showHideProgressDialog("", View.GONE);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(CaptiveFacebookConfigureActivity.this, "", false, message, true, getString(R.string.ok), true, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                Intent intent = new Intent();
                intent.putExtra("isFbPageSaved", "1");
                setResult(pageSavedResultCode, intent);
                finish();
            }

            @Override
            public void onClickOfNegative() {
            }
        }, false);
    }

    /**
     * Same result and finish as showSuccessAndFinish, but the message is read from the nested
     * response object.
     */
    private void showApiResponseAndFinish(ResponseAPI responseAPI) {
        showHideProgressDialog("", View.GONE);
        showHideProgressDialog("", View.GONE);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(CaptiveFacebookConfigureActivity.this, "", false, responseAPI.getResponse().getMessage(), true, getString(R.string.ok), true, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                Intent intent = new Intent();
                intent.putExtra("isFbPageSaved", "1");
                setResult(pageSavedResultCode, intent);
                finish();
            }

            @Override
            public void onClickOfNegative() {
            }
        }, false);
    }

    /**
     * Acts only when isFbRegistered is exactly "1". Register is then shown in the registration
     * flow and hidden otherwise. A null or unregistered status leaves the button unchanged.
     */
    private void updateRegisterButton(OrbiFBStatusResponseAPI.DetailsBean detailsBean) {
        showHideProgressDialog("", View.GONE);
        if (detailsBean != null) {
            if (detailsBean.getFbWifiInfo() != null && !TextUtils.isEmpty(detailsBean.getFbWifiInfo().isFbRegistered()) && detailsBean.getFbWifiInfo().isFbRegistered().equals("1")) {
                mBtRegister.setVisibility(isFromRegistration ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * Registers this activity as the view model's callback before any request is made.
     * isFromOrbiDash is still false here because the extras are read later, so readIntentExtras
     * sets the HTTPS row's visibility again.
     */
    private void setupViews() {
        viewModel.setCallback(this);
        mBtRegister.setVisibility(View.GONE);
        if(isFromOrbiDash) {
            mLlallowHttps.setVisibility(View.GONE);
        }
    }

    private void setupSwitchListeners() {
        mSwitchFacebook.setOnCheckedChangeListener(this);
        mSwitchHttps.setOnCheckedChangeListener(this);
    }

    /**
     * The left icon goes back and the right question-mark icon opens the help dialog.
     */
    public void setupToolbar() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createToolbarListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.facebook_wifi));
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.question_mark, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    private HeaderViewClickListener createToolbarListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                showHelpDialog();
            }
        };
    }

    /**
     * Any exception while building the dialog is logged rather than thrown. Because
     * setCancelable(false) is called last, neither back nor an outside touch closes the dialog;
     * only the cross view does.
     */
    private void showHelpDialog() {
        try {
            Dialog dialog;
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.auto_rrm_help_dialog);
            dialog.setTitle(null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(false);

            View imageViewCross = dialog.findViewById(com.torvilor.insight.R.id.imageViewCross);
            imageViewCross.setOnClickListener(v -> dismissDialog(dialog, v));

            TextView tv_help_header = dialog.findViewById(R.id.tv_help_header);
            tv_help_header.setText(getString(R.string.facebook_wifi));

            TextView tv_help_text = dialog.findViewById(R.id.tv_help_text);
            tv_help_text.setGravity(Gravity.START);
            tv_help_text.setText(toHtmlMessage(getString(R.string.facebook_wifi_help_message)));

            dialog.show();
        } catch (Exception ex) {
            AppUtils.logDebug(LOG_TAG, "print exception : " + ex.getMessage());
        }
    }

    /**
     * The clicked view is ignored; only the dialog is needed.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }


    /**
     * Converts HTML help text to styled text in legacy mode.
     */
    private Spanned toHtmlMessage(String message) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            result = HtmlCompat.fromHtml(getString(R.string.facebook_wifi_help_message), HtmlCompat.FROM_HTML_MODE_LEGACY);
        }
        return result;
    }

    /**
     * Every extra is optional, and a missing one keeps its field default. isFbRegistered is
     * applied last, so updateFacebookSwitch already sees the final fbPageName and
     * isFromRegistration.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("from")) {
                isFromRegistration = intent.getBooleanExtra("from", false);
            }
            if (intent.hasExtra("fbPageName")) {
                fbPageName = intent.getStringExtra("fbPageName");
            }
            if (intent.hasExtra("isfromOrbiDash")) {
                isFromOrbiDash = intent.getBooleanExtra("isfromOrbiDash", false);
                mLlallowHttps.setVisibility(isFromOrbiDash ? View.GONE : View.VISIBLE);
            }
            if (intent.hasExtra("deviceId")) {
                deviceId = intent.getStringExtra("deviceId");
            }

            // Called even with an empty page name, in which case it only reads allowHttps.
            applyPageName(intent, fbPageName);

            if (intent.hasExtra("isFbRegistered")) {
                updateFacebookSwitch(intent.getStringExtra("isFbRegistered"));
            }
        }
    }

    /**
     * With a non-empty page name, shows the paired layout and disables Verify. Save is shown but
     * disabled until updateSaveButtonState sees the HTTPS switch differ from allowHttpsFlag. For
     * example, allowHttps "1" checks the switch; turning it off gives "0", which differs, so Save
     * becomes enabled if the user has edit permission.
     */
    private void applyPageName(Intent intent, String fbPageName) {
        if (intent.hasExtra("allowHttps")) {
            allowHttpsFlag = intent.getStringExtra("allowHttps");
        }

        if (!TextUtils.isEmpty(fbPageName)) {
            mBtVerify.setEnabled(false);
            mLlEnableSSlAndPage.setVisibility(View.VISIBLE);
            mBtRegister.setVisibility(View.GONE);
            mTvPairPageName.setText(fbPageName);
            mTvPageName.setText(fbPageName);
            if (!TextUtils.isEmpty(allowHttpsFlag)) {
                mSwitchHttps.setChecked(allowHttpsFlag.equals("1"));
            }
            mBtSave.setVisibility(View.VISIBLE);
            mBtSave.setEnabled(false);
            mBtSave.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    /**
     * Only the exact string "1" counts as registered; null or any other value unchecks the switch.
     * Outside registration, "1" reveals the verify/configure row. In registration it shows
     * Register, and if no page is known yet it also sends status "1".
     */
    private void updateFacebookSwitch(String isFbRegistered) {
        if ("1".equals(isFbRegistered)) {
            mSwitchFacebook.setChecked(true);
            if(!isFromRegistration) {
                mLlVerifyAndConfig.setVisibility(View.VISIBLE);
            } else {
                mBtRegister.setVisibility(View.VISIBLE);
            }
            if (isFromRegistration && TextUtils.isEmpty(fbPageName)) {
                setFacebookWifiEnabled(true);
            }
        } else {
            mSwitchFacebook.setChecked(false);
        }
    }

    /**
     * Each button has a separate handler except Register, which requests the configuration URL
     * directly.
     */
    @OnClick({R.id.mLlRegister, R.id.mLlConfigure, R.id.mLlVerify, R.id.mLlSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLlRegister:
                requestRegistrationUrl("network/v1/fbPageConfigurtion/url/fbRegUrl", getString(R.string.please_wait));
                break;
            case R.id.mLlConfigure:
                configurePage();
                break;
            case R.id.mLlVerify:
                verifyPairing();
                break;
            case R.id.mLlSave:
                saveConfiguration();
                break;
        }
    }

    /**
     * Always sends registered and active as "1". The page name is read from the paired text view,
     * which holds the latest verified name rather than the field.
     */
    private void saveConfiguration() {
        String fbRegistered = "1";
        String fbIsActive = "1";
        String allowHTTPS = mSwitchHttps.isChecked() ? "1" : "0";
        String fbPageName = mTvPairPageName.getText().toString();
        saveFbPageConfig(fbRegistered, fbPageName, fbIsActive, allowHTTPS);
    }

    /**
     * The isFromOrbiDash flow always asks for the "fbPageNameUrl" key. Other flows reuse a cached
     * verifyUrl or fetch it first.
     */
    private void verifyPairing() {
        if (isFromOrbiDash) {
            viewModel.fetchOrbiUrl(deviceId, "fbPageNameUrl");
        } else {
            if (!TextUtils.isEmpty(verifyUrl)) {
                verifyPairingWithUrl(verifyUrl);
            } else {
                requestRegistrationUrl("network/v1/fbPageConfigurtion/url/fbPageNameUrl", getString(R.string.verifying_pairing));
            }
        }
    }

    /**
     * Enables Verify before opening the web view, so the pairing can be checked after returning. A
     * cached configUrl goes straight to the web view through onConfigUrlReceived with flag 0.
     */
    private void configurePage() {
        mBtVerify.setEnabled(true);
        if (!TextUtils.isEmpty(configUrl)) {
            onConfigUrlReceived(configUrl, 0);
        } else if (viewModel != null) {
            requestRegistrationUrl("network/v1/fbPageConfigurtion/url/fbRegUrl", getString(R.string.please_wait));
        }
    }

    /**
     * Shows Register only when isFbRegistered is exactly "1"; otherwise the button stays as it
     * was.
     */
    private void onRegistrationStatusLoaded(FBStatusModel fbwifiInfoBean) {
        showHideProgressDialog("", View.GONE);
        if (fbwifiInfoBean != null &&
                !TextUtils.isEmpty(fbwifiInfoBean.getIsFbRegistered()) &&
                fbwifiInfoBean.getIsFbRegistered().equals("1")) {
            mBtRegister.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first entry's message is shown. A null or empty list just hides the progress
     * dialog.
     */
    private void showNetworkWarning(List<FacebookNetworkInfo> facebookNetworkInfos) {
        showHideProgressDialog("", View.GONE);
        if (facebookNetworkInfos != null && !facebookNetworkInfos.isEmpty()) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(CaptiveFacebookConfigureActivity.this, getResources().getString(R.string.txt_heading_alert_warning), false, facebookNetworkInfos.get(0).getMessage(), true, getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    Intent intent = new Intent();
                    intent.putExtra("isFbPageSaved", "1");
                    setResult(pageSavedResultCode, intent);
                    finish();
                }

                @Override
                public void onClickOfNegative() {

                }
            }, false);
        }
    }

    /**
     * Any result code from the configuration web view resets the screen to the verify/configure
     * state and hides the paired section, so the new pairing must be verified before Save returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == configureRequestCode) {
            mBtRegister.setVisibility(View.GONE);
            mBtSave.setVisibility(View.GONE);
            mLlPairSuccessful.setVisibility(View.GONE);
            mLlEnableSSlAndPage.setVisibility(View.GONE);
            mLlVerifyAndConfig.setVisibility(View.VISIBLE);
            if(isFromOrbiDash) {
                mLlallowHttps.setVisibility(View.GONE);
            }

        }
    }

    // =========================================================
    // ============= CallBack Methods from ViewModel ===========!
    // =========================================================

    @Override
    public void onApiError(String message) {
        // A null or empty message is replaced by a generic error. OK closes the screen whatever
        // request failed.
        showHideProgressDialog("", View.GONE);
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.some_error_occurred);
        }
        AppUtils.logDebug(LOG_TAG, " Response- " + message);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(CaptiveFacebookConfigureActivity.this, "", false, message, true, getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                finish();
            }

            @Override
            public void onClickOfNegative() {
            }
        }, false);
    }

    /**
     * Flag 0 carries the configuration URL and opens the web view. Flag 1 carries the verify URL
     * and fetches the page name. A null response or any other flag only hides the progress dialog.
     */
    @Override
    public void onConfigUrlReceived(String response, int flag) {
        showHideProgressDialog("", View.GONE);
        switch (flag) {
            case 0:
                if (response != null) {
                    configUrl = response;
                    openConfigWebView();
                }
                break;
            case 1:
                if (response != null) {
                    verifyUrl = response;
                    verifyPairingWithUrl(response);
                }
                break;
        }
    }

    private void openConfigWebView() {
        Intent intent = new Intent(this, ConfigureWebViewActivity.class);
        intent.putExtra("fb_config_url", configUrl);
        startActivityForResult(intent, configureRequestCode);
    }

    /**
     * Confirming restarts configuration, reusing configUrl when it is cached.
     */
    @Override
    public void onNoPageDataFound() {
        showHideProgressDialog("", View.GONE);
        CustomDialogBuilder ad = new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(getResources().getString(R.string.no_facebook_data_found))
                .boolIsNeedToMessage(true)
                .btnMsg(getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        if (!TextUtils.isEmpty(configUrl)) {
                            onConfigUrlReceived(configUrl, 0);
                        } else {
                            requestRegistrationUrl("network/v1/fbPageConfigurtion/url/fbRegUrl", getString(R.string.please_wait));
                        }
                    }

                    @Override
                    public void onClickOfNegative() {
                    }
                })
                .boolIsNeedToShowCrossButton(true)
                .build();
        showCustomDialog(ad);
    }

    /**
     * Reached both through the callback and through the page-name LiveData. A non-null name
     * switches to the paired state; Save is enabled only with edit permission. Null falls back to
     * onNoPageDataFound.
     */
    @Override
    public void onPageNameReceived(String pageName) {
        showHideProgressDialog("", View.GONE);
        if (pageName != null) {
            mLlPairSuccessful.setVisibility(View.VISIBLE);
            if (AppUtils.hasEditPermission(this, false)) {
                mBtSave.setEnabled(true);
            }
            mBtSave.setVisibility(View.VISIBLE);
            mLlEnableSSlAndPage.setVisibility(View.VISIBLE);
            mBtRegister.setVisibility(View.GONE);
            mTvPairPageName.setText(pageName);
            mTvPageName.setText(pageName);
            mBtVerify.setEnabled(false);
        } else {
            onNoPageDataFound();
        }
    }


    // =========================================================
    // ======================== Api Methods ===================!
    // =========================================================

    private void updateFbWifiStatus(String isFbRegistered) {
        // With no network only the no-internet popup appears, and the switch keeps its new
        // position. A JSONException from building the request hides the progress dialog and is
        // logged.
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
                if (isFromOrbiDash) {
                    viewModel.updateOrbiFbWifiStatus(isFbRegistered, deviceId);
                } else {
                    viewModel.updateFbWifiStatus(isFbRegistered);
                }
            } catch (JSONException e) {
                showHideProgressDialog("", View.GONE);
                AppUtils.logError(LOG_TAG, e.getMessage());
            }
        } else {
            showNoInternetPopup();
        }
    }

    /**
     * In the isFromOrbiDash flow the url argument is ignored and the fixed key "fbRegUrl" is sent
     * with deviceId.
     */
    private void requestRegistrationUrl(String url, String msg) {
        if (AppUtils.isNetworkAvailable(this)) {
            showHideProgressDialog(msg, View.VISIBLE);
            if (isFromOrbiDash) {
                viewModel.fetchOrbiUrl(deviceId, "fbRegUrl");
            } else {
                viewModel.fetchUrl(url);
            }
        } else {
            showNoInternetPopup();
        }
    }

    /**
     * Asks the view model for the page name paired at the given URL; the result arrives through
     * onPageNameReceived.
     */
    private void verifyPairingWithUrl(String url) {
        if (AppUtils.isNetworkAvailable(this)) {
            showHideProgressDialog(getString(R.string.verifying_pairing), View.VISIBLE);
            viewModel.fetchPageName(url);
        } else {
            showNoInternetPopup();
        }
    }

    /**
     * The Orbi variant sends only the page name, the active flag and deviceId, so fbRegistered and
     * allowHTTPS are dropped there.
     */
    private void saveFbPageConfig(String fbRegistered,
                                  String fbPageName,
                                  String fbIsActive,
                                  String allowHTTPS) {
        if (AppUtils.isNetworkAvailable(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            try {
                if (isFromOrbiDash) {
                    viewModel.saveOrbiFbPageConfig(fbPageName, fbIsActive, deviceId);
                } else {
                    viewModel.saveFbPageConfig(fbRegistered, fbPageName, fbIsActive, allowHTTPS);
                }
            } catch (JSONException e) {
                showHideProgressDialog("", View.GONE);
                AppUtils.logError(LOG_TAG, e.getMessage());
            }
        } else {
            showNoInternetPopup();
        }
    }

    // =========================================================
    // =================== Button/Switch Click ================!
    // =========================================================

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Fires for user toggles and for programmatic setChecked calls made after
        // setupSwitchListeners.
        switch (buttonView.getId()) {
            case R.id.mSwitchFacebookWifi:
                setFacebookWifiEnabled(isChecked);
                break;
            case R.id.mSwitchHttps:
                updateSaveButtonState(isChecked);
                break;
        }
    }

    /**
     * Does nothing until allowHttpsFlag is known. Save is enabled only when the switch's "1"/"0"
     * value differs from that baseline and the user may edit; switching back to the original value
     * disables it again.
     */
    private void updateSaveButtonState(boolean isChecked) {
        if (viewModel != null) {
            if (!TextUtils.isEmpty(allowHttpsFlag)) {
                String httpsFlagValue = isChecked ? "1" : "0";
                if (AppUtils.hasEditPermission(this, false) && !httpsFlagValue.equals(allowHttpsFlag)) {
                    mBtSave.setEnabled(true);
                    mBtSave.setBackgroundResource(R.drawable.blue_button_filled_background);
                } else {
                    mBtSave.setEnabled(false);
                    mBtSave.setBackgroundResource(R.drawable.blue_button_filled_background);
                }
            }
        }
    }

    /**
     * Turning off sends status "0" and clears cookies immediately, without waiting for the request
     * to succeed.
     */
    private void setFacebookWifiEnabled(boolean isChecked) {
        if (viewModel != null) {
            if (isChecked) {
                updateFbWifiStatus("1");
            } else {
                updateFbWifiStatus("0");
                clearCookies(this);
            }
        }
    }
}
