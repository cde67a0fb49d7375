/*
 * Collects the settings for a new SSID on the current network and submits them, then runs the
 * follow-up steps in a fixed chain. onCreate fetches the VLAN list into a wheel picker. The save
 * button validates the fields and sends them through AddNewSSIDJSONAPIHandler. On success,
 * getAddSSIDResponseListener stores the new wireless network id and may upload captive-portal
 * settings. It then posts the chosen MAC ACL lists and auth settings, and
 * finishWirelessMacAclAPICall ends the chain. Rate limit, captive portal and MAC ACL values are
 * gathered by child activities and copied into fields in onActivityResult. device_message collects
 * result text along the way for the final dialog.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.AclFailureInfoModel;
import com.android.netgeargenie.models.AdvancedSettingsModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.models.RateLimitModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.models.VLANInfoModel;
import com.android.netgeargenie.models.WirelessMacAclModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.AddNewSSIDJSONAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.FileMultipartRequest;
import com.android.netgeargenie.webservicesjsonrequest.GetVLANListAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewSsidActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    String TAG = AddNewSsidActivity.class.getSimpleName();
    /**
     * Spinner contents, filled from NetgearUtils when the spinners are set up; the selected
     * strings are read back in onItemSelected and the validators.
     */
    List<String> list_band, list_security;
    /**
     * CAPTIVE_PORTAL_RES_CODE is the result code the captive portal screen must return.
     * onActivityResult accepts its data only for this code, not for RESULT_OK.
     */
    private static int CAPTIVE_PORTAL_REQ_CODE = 3;
    private static int CAPTIVE_PORTAL_RES_CODE = 3;
    private LinearLayout mLlBandSelect, mLl801k, mLlSecuritySelect, mLlCaptivePortal, mLlRateLimit;
    private Button mLlSaveBtn;
    private Spinner mSpinnerBand, mSpinnerSecurity;
    private TextInputLayout mTxtInLaySsid, mTxtInLayDevPassword;
    private TextInputEditText mEtSsidName, mEtDevPassword;
    private RelativeLayout rl_password_layout;

    private SwitchCompat mSwitchBroadcastSsid, mSwitchClientIsolation, mSwitch801k, mSwitchBandSteering;
    private TextView mTvCaptivePortalStatus, mTvRateLimitStatus;
    /**
     * Rate-limit state starts as status "0" with 64 Kbps up and down. It is sent to
     * RateLimitActivity and replaced by that screen's result. Status, upload and download go into
     * the add request; the units only travel to and from RateLimitActivity.
     */
    private String rate_status = "0", rate_upload = "64", rate_download = "64", rate_download_unit = "Kbps", rate_upload_unit = "Kbps";
    private int RATE_LIMIT_CODE = 111;
    private Activity mActivity;
    @BindView(R.id.mLlBandSteering)
    LinearLayout mLlBandSteering;
    @BindView(R.id.mViewBandSteering)
    View mViewBandSteering;
    private static final int INDEX_OF_BOTH = 0;
    @BindView(R.id.mTvCancel)
    CustomTextView mTvCancel;
    @BindView(R.id.mTvDone)
    CustomTextView mTvDone;
    @BindView(R.id.mTvMemberVlanId)
    CustomTextView mTvMemberVlanId;
    @BindView(R.id.main_wheel_center)
    WheelPicker mainWheelCenter;
    @BindView(R.id.mTvMACAclStatus)
    CustomTextView mTvMACAclStatus;
    /**
     * Each starts as a single space. mDeviceBand and mDeviceSecurity hold the spinner texts set in
     * onItemSelected, and mDeviceBroadcast holds "0" or "1" from the broadcast switch.
     */
    private String mDeviceBand = " ", mDeviceSecurity = " ", mDeviceBroadcast = " ", mDeviceRateStatus = " ", mDeviceCaptivePortalStatus = " ";
    /**
     * Filled from intent extras in getIntentData. fromScreen decides whether this screen runs
     * inside the SetupWiFi flow.
     */
    private String SSidName = "", ssidPassword = "", fromScreen = "";
    /**
     * Captive portal settings. The texts get defaults from resources in initializeViews and are
     * overwritten by the CaptivePortalActivity result. They feed both openCaptivePortal and the
     * multipart upload in updateCaptivePortal.
     */
    private String mStrTitle = "", mStrMsg = "", mStrEulaContent = "", mStrSwitchEulaStatus = "",
            mStrSwitchCPStatus = "0", mStrCPRedirectUrl = "", mStrSwitchRedirectUrlStatus = "0",
            mStrSessionTime = "60";
    /**
     * Returned by the captive portal screen. When it is neither "0" nor empty, the captive portal
     * upload is skipped after a successful add.
     */
    private String mFfbCpStatus = "0";
    /**
     * isToHitCaptivePortalApi turns true once the captive portal row is opened and stays true.
     * isToSetModelData makes a round trip through CaptivePortalActivity.
     */
    private boolean isToHitCaptivePortalApi = false, isToSetModelData = true;
    /**
     * Device list received from the intent and handed on unchanged to
     * SetupCompleteWithRegisteredDeviceList in nextFlow.
     */
    private ArrayList<DiscoveredDeviceModel> mUpdatedNameDeviceList = new ArrayList<>();
    /**
     * Holds the advanced settings passed to CaptivePortalActivity. It starts from getDefaultModel
     * and is rebuilt on each captive portal result.
     */
    private SsidDetailModel mModelSsidDetail = null;
    /**
     * Logo bytes for the captive portal upload. updateCaptivePortal fills them with the bundled
     * default logo when they are null or empty.
     */
    private byte[] mCPImageByetArray;
    @BindView(R.id.mLLMACAccessControl)
    LinearLayout mLLMACAccessControl;
    private List<WirelessMacAclModel> mResultList;
    /**
     * mSelectedVlanId must be non-empty before save is allowed. mWirelessNetworkId comes from the
     * add response and forms part of every MAC ACL URL.
     */
    private String mSelectedVlanId = "", mWirelessNetworkId = "";
    /**
     * MAC ACL choices from WirelessMACAccessControl. Policy values are compared with a trailing
     * space ("Allow ", "Deny ") and type with "Local ACL".
     */
    private String mStrCurrentSelectedPolicy = "", mStrCurrentSelectedType = "", mStrCurrentMacAuth = "";
    /**
     * Result text shown at the end of the save chain. The add response sets it, and the upload and
     * ACL steps may append to or replace it.
     */
    private String device_message = "";
    private static int WIRELESS_MAC_ACCESS_CONTROL_REQ_CODE = 199;
    /**
     * Allow and deny lists for the MAC ACL. Each WirelessMACAccessControl result first resets them
     * to empty lists and then replaces them with whatever the result extras contain.
     */
    private List<MacAclModel> mResultWhiteList;
    private List<MacAclModel> mResultBlackList;
    /**
     * Set only when the captive portal upload fails in the SetupWiFi flow, so that
     * finishWirelessMacAclAPICall shows a dialog before moving on. It is cleared once used.
     */
    private boolean isNeedToShowDialogInSetupWifiFlow = false;
    /**
     * VLANs shown in the wheel picker. After updateWheelPicker its last entry is a synthetic
     * "create new VLAN" item with id "0".
     */
    private ArrayList<VLANInfoModel> vlanlist;
    @BindView(R.id.mLlVlan)
    LinearLayout mLlVlan;
    @BindView(R.id.rl_transparent_view)
    RelativeLayout rlTransparentView;
    @BindView(R.id.mLlVlanDropDownView)
    LinearLayout mLlVlanDropDownView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before initializeViews hides the VLAN panel.
        // Intent data must be read before initializeViews pre-fills the fields. The VLAN fetch
        // runs last because it shows a progress dialog over the finished screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_ssid);
        ButterKnife.bind(this);
        getIntentData();
        initializeViews();
        setBandSpinner();
        setSecuritySpinner();
        NetgearUtils.statusBarColor(mActivity, true);
        assignClicks();
        manageHeaderView();
        manageSwitches();
        callGetVLANListAPI();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Preselects the first band. The listener is shared with the security spinner, and
     * onItemSelected re-reads both.
     */
    private void setBandSpinner() {
        list_band = NetgearUtils.getBandList();
        ArrayAdapter<String> band_adapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_item, list_band);
        band_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBand.setAdapter(band_adapter);
        mSpinnerBand.setSelection(0);
        mSpinnerBand.setOnItemSelectedListener(this);
    }

    private void setSecuritySpinner() {
        list_security = NetgearUtils.getSecurityTypeList();
        ArrayAdapter<String> security_adapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_item, list_security);
        security_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSecurity.setAdapter(security_adapter);
        // Preselects the second entry of the security list; which type that is depends on
        // NetgearUtils.getSecurityTypeList.
        mSpinnerSecurity.setSelection(1);
        mSpinnerSecurity.setOnItemSelectedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * mActivity is assigned first because almost every later step passes it as the context.
     * Captive portal defaults are loaded before getDefaultModel so the default model carries them.
     * Finally the VLAN dropdown is hidden.
     */
    private void initializeViews() {
        mActivity = this;
        mEtDevPassword = (TextInputEditText) findViewById(R.id.mEtDevPassword);
        // Plain password input, with asterisks drawn by AsteriskPasswordTransformationMethod.
        mEtDevPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtDevPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        mEtSsidName = (TextInputEditText) findViewById(R.id.mEtSsidName);
        mLlBandSelect = (LinearLayout) findViewById(R.id.mLlBandSelect);
        mLl801k = (LinearLayout) findViewById(R.id.mLl801k);
        mLlSecuritySelect = (LinearLayout) findViewById(R.id.mLlSecuritySelect);
        mLlCaptivePortal = (LinearLayout) findViewById(R.id.mLlCaptivePortal);
        mLlRateLimit = (LinearLayout) findViewById(R.id.mLlRateLimit);
        mLlSaveBtn = (Button) findViewById(R.id.mLlSaveBtn);

        mSpinnerBand = (Spinner) findViewById(R.id.mSpinnerBand);
        mSpinnerSecurity = (Spinner) findViewById(R.id.mSpinnerSecurity);

        mTxtInLaySsid = (TextInputLayout) findViewById(R.id.mTxtInLaySsid);
        mTxtInLayDevPassword = (TextInputLayout) findViewById(R.id.mTxtInLayDevPassword);

        mSwitchBroadcastSsid = (SwitchCompat) findViewById(R.id.mSwitchBroadcastSsid);
        mSwitchClientIsolation = (SwitchCompat) findViewById(R.id.mSwitchClientIsolation);
        mSwitchBandSteering = (SwitchCompat) findViewById(R.id.mSwitchBandSteering);
        mSwitch801k = (SwitchCompat) findViewById(R.id.mSwitch801k);

        mTvCaptivePortalStatus = (TextView) findViewById(R.id.mTvCaptivePortalStatus);
        mTvRateLimitStatus = (TextView) findViewById(R.id.mTvRateLimitStatus);

        rl_password_layout = (RelativeLayout) findViewById(R.id.rl_password_layout);
        NetgearUtils.showLog(TAG, " From Screen : " + fromScreen);
        // Only the SetupWiFi flow pre-fills the name and password, using the values passed in its
        // intent; empty values leave the fields blank.
        if (fromScreen.equalsIgnoreCase(SetupWiFi.class.getSimpleName())) {
            NetgearUtils.showLog(TAG, " From Setup Wifi");
            NetgearUtils.showLog(TAG, " SSide : " + SSidName);
            if (!TextUtils.isEmpty(ssidPassword)) {
                mEtDevPassword.setText(ssidPassword);
            }
            if (!TextUtils.isEmpty(SSidName)) {
                mEtSsidName.setText(SSidName);
            }
        }
        mStrTitle = mActivity.getResources().getString(R.string.default_cp_title);
        mStrMsg = mActivity.getResources().getString(R.string.txt_hint_msg);
        mStrEulaContent = mActivity.getResources().getString(R.string.txt_hint_eula_content);
        mStrCPRedirectUrl = mActivity.getResources().getString(R.string.http_www_example_com);

        mModelSsidDetail = getDefaultModel();
        manageVlanDropDownVisible(false);
    }

    /**
     * Every extra is optional. A missing extra leaves the field at its default, an empty string or
     * an empty device list. A null intent leaves all of them at their defaults.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) return;
        if (intent.hasExtra("fromScreen")) {
            fromScreen = intent.getStringExtra("fromScreen");
        }
        if (intent.hasExtra("ssidName")) {
            SSidName = intent.getStringExtra("ssidName");
        }
        if (intent.hasExtra("password")) {
            ssidPassword = intent.getStringExtra("password");
        }
        if (intent.hasExtra("device_list")) {
            mUpdatedNameDeviceList = (ArrayList<DiscoveredDeviceModel>) intent.getSerializableExtra("device_list");
        }
    }

    /**
     * The left header icon is a cross that routes to onBackPressed; the right-side view is hidden.
     */
    public void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(mActivity, null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.txt_heading_screen_add_new_ssid));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(mActivity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.cross_white, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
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

    /**
     * The rows forward clicks to onClick. Each text field gets its own MyTextWatcher, keyed by the
     * view, so typing revalidates the field and the save button state.
     */
    public void assignClicks() {
        mLlCaptivePortal.setOnClickListener(this);
        mLlRateLimit.setOnClickListener(this);
        mLlSaveBtn.setOnClickListener(this);
        mLlBandSelect.setOnClickListener(this);
        mLlSecuritySelect.setOnClickListener(this);

        //add text change listener
        mEtSsidName.addTextChangedListener(new MyTextWatcher(mEtSsidName));
        mEtDevPassword.addTextChangedListener(new MyTextWatcher(mEtDevPassword));
        mEtDevPassword.setOnTouchListener((view, event) -> {
            NetgearUtils.passIconTouchListener(mActivity, mEtDevPassword, event, true);
            // Returning false leaves the touch event unconsumed, so the field still handles focus
            // and cursor placement after the password icon check.
            return false;
        });

    }

    /**
     * Back first closes an open VLAN dropdown. Otherwise, in the SetupWiFi flow it returns the
     * current name (trimmed) and password (untrimmed) with RESULT_OK so the caller can keep the
     * edits.
     */
    @Override
    public void onBackPressed() {
        if (mLlVlanDropDownView.getVisibility() == View.VISIBLE) {
            manageVlanDropDownVisible(false);
        } else {
            if (fromScreen.equalsIgnoreCase(SetupWiFi.class.getSimpleName())) {
                Intent intent = new Intent();
                String ssidName = mEtSsidName.getText().toString().trim();
                String password = mEtDevPassword.getText().toString();
                intent.putExtra("ssidName", ssidName);
                intent.putExtra("password", password);
                setResult(RESULT_OK, intent);
            }
            super.onBackPressed();
        }
    }

    /**
     * This Class is used to allow textchange listener for Edittext fields
     * present in current
     * screen
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        public MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.mEtSsidName:
                    manageSaveButtonClick();
                    refreshEditField(mTxtInLaySsid, mEtSsidName);
                    validateSsid(s.toString());
                    break;
                case R.id.mEtDevPassword:
                    manageSaveButtonClick();
                    refreshEditField(mTxtInLayDevPassword, mEtDevPassword);
                    validatePswd(s.toString());
                    break;
            }
        }

        private void refreshEditField(TextInputLayout TxtView, TextInputEditText EtView) {
            Drawable background = EtView.getBackground();
            background = background.mutate(); // to avoid affecting other components using same background
            EtView.setBackground(background);
            TxtView.setErrorEnabled(false);
            TxtView.setError(null);
        }

        /**
         * A password is valid when it is non-empty and its length lies within the
         * min_length_ssid_pswd and max_length_ssid_pswd resources, both ends included. Failures
         * show the error on the password layout.
         */
        private boolean validatePswd(String pswd) {
            if (TextUtils.isEmpty(pswd)) {
                String message = getString(R.string.err_invalid_ssid_password);
                showError(mTxtInLayDevPassword, message);
                return false;
            } else if (pswd.length() < getResources().getInteger(R.integer.min_length_ssid_pswd) || pswd.length() > getResources().getInteger(R.integer.max_length_ssid_pswd)) {
                String message = getString(R.string.err_invalid_ssid_password);
                showError(mTxtInLayDevPassword, message);
                return false;
            }
            return true;
        }

        /**
         * Applies three checks in order: non-empty, length within the name resources (both ends
         * included), then NetgearUtils.isValidSsidName. Each failure shows the same message on the
         * name layout.
         */
        private boolean validateSsid(String strSsid) {
            NetgearUtils.showLog(TAG, "strSsid : " + strSsid);
            if (TextUtils.isEmpty(strSsid)) {
                String message = getString(R.string.err_invalid_ssid_name);
                showError(mTxtInLaySsid, message);
                return false;
            } else if (strSsid.length() < getResources().getInteger(R.integer.min_length_ssid_name) || strSsid.length() > getResources().getInteger(R.integer.max_length_ssid_name)) {
                String message = getString(R.string.err_invalid_ssid_name);
                showError(mTxtInLaySsid, message);
                return false;
            } else if (!NetgearUtils.isValidSsidName(strSsid)) {
                String message = getString(R.string.err_invalid_ssid_name);
                showError(mTxtInLaySsid, message);
                return false;
            }
            return true;
        }

        private void showError(TextInputLayout txtView, String Message) {
            txtView.setErrorEnabled(true);
            txtView.setError(Message);
        }

    }

    @Override
    public void onClick(View v) {
        // Each row first asks SubscriptionPlanControl whether its feature id is allowed, and does
        // nothing more if not. The band and security rows open their hidden spinners with
        // performClick.
        switch (v.getId()) {
            case R.id.mLlSecuritySelect:
                if (SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity, "18")) {
                    mSpinnerSecurity.performClick();
                }
                break;
            case R.id.mLlBandSelect:
                if (SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity, "16")) {
                    mSpinnerBand.performClick();
                }
                break;
            case R.id.mLlCaptivePortal:
                if (SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity, "20")) {
                    // The flag is set before the captive portal screen opens, whatever that screen
                    // later returns. So after a successful add the upload still runs unless
                    // mFfbCpStatus is set.
                    isToHitCaptivePortalApi = true;
                    openCaptivePortal();
                }
                break;
            case R.id.mLlRateLimit:
                if (SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity, "93")) {
                    Intent rate_limit = new Intent(mActivity, RateLimitActivity.class);
                    Bundle bundle = new Bundle();
                    // The key spelling "RATE_LIMIT_SATUS" is part of the contract with
                    // RateLimitActivity and is kept as it stands.
                    bundle.putString("RATE_LIMIT_SATUS", rate_status);
                    bundle.putString("RATE_LIMIT_UPLOAD", rate_upload);
                    bundle.putString("RATE_LIMIT_DOWNLOAD", rate_download);
                    bundle.putString("RATE_LIMIT_UPLOAD_UNIT", rate_upload_unit);
                    bundle.putString("RATE_LIMIT_DOWNLOAD_UNIT", rate_download_unit);
                    rate_limit.putExtra("rateLimit", bundle);
                    startActivityForResult(rate_limit, RATE_LIMIT_CODE);
                }
                break;
            case R.id.mLlSaveBtn:
                String mStrAccId = SessionManager.getInstance(mActivity).getAccountID();
                String mStrToken = SessionManager.getInstance(mActivity).getToken();
                String mStrNetworkId = SessionManager.getInstance(mActivity).getNetworkID();
                // The captive portal status is taken from the label text: "0" when it equals the
                // off string, otherwise "1". This value is only logged; the request carries
                // mStrSwitchCPStatus.
                mDeviceCaptivePortalStatus = mTvCaptivePortalStatus.getText().toString().trim();
                if (mDeviceCaptivePortalStatus.equalsIgnoreCase(getResources().getString(R.string.off))) {
                    mDeviceCaptivePortalStatus = "0";
                } else {
                    mDeviceCaptivePortalStatus = "1";
                }
                mDeviceRateStatus = mTvRateLimitStatus.getText().toString().trim();
                // The mapping is inverted: a checked broadcast switch sends "0" and an unchecked
                // one sends "1".
                if (mSwitchBroadcastSsid.isChecked()) {
                    mDeviceBroadcast = "0";
                } else {
                    mDeviceBroadcast = "1";
                }
                String str801kStatus = "0";
                String strBandSteeringStatus = "0";
                String strClientIsolation;
                // Band steering is sent as "1" only when its row is visible (band "Both") and the
                // switch is on. Any other band sends "0" even if the hidden switch stays checked.
                if (mLlBandSteering.getVisibility() == View.VISIBLE) {
                    if (mSwitchBandSteering.isChecked()) {
                        strBandSteeringStatus = "1";
                    } else {
                        strBandSteeringStatus = "0";
                    }
                }
                if (mSwitch801k.isChecked()) {
                    str801kStatus = "1";
                } else {
                    str801kStatus = "0";
                }
                if (mSwitchClientIsolation.isChecked()) {
                    strClientIsolation = "1";
                } else {
                    strClientIsolation = "0";
                }

                NetgearUtils.showLog(TAG, "acc_id : " + mStrAccId + "\n network_id : " + mStrNetworkId + "\n mDeviceCaptivePortalStatus : " + mDeviceCaptivePortalStatus + "\n mDeviceRateStatus : " + mDeviceRateStatus + "\n mDeviceBroadcast : " +
                        mDeviceBroadcast + "\n mEtSsidName.getText().toString().trim() : " + mEtSsidName.getText().toString().trim() + "\n str801kStatus : " + str801kStatus);

                // isValidAllFields shows its own dialog for the first failing rule, so nothing
                // more is needed here on failure.
                if (isValidAllFields()) {
                    String Strsecurity_type = getSecurityType(mDeviceSecurity);
                    NetgearUtils.showLog(TAG, "security_type : " + Strsecurity_type);
                    String password = mEtDevPassword.getText().toString();
                    // Open security always sends an empty password, even if the hidden field still
                    // holds text.
                    if (mDeviceSecurity.equalsIgnoreCase("Open")) {
                        password = "";
                    }
                    // A VLAN must be chosen first. An empty id shows the select_vlan_id warning,
                    // and no network call is made.
                    if (!TextUtils.isEmpty(mSelectedVlanId)) {
                        if (NetgearUtils.isOnline(mActivity)) {
                            NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.adding_new_ssid), false);
                            // The handler object is not kept; the outcome arrives through
                            // getAddSSIDResponseListener, which also closes the progress dialog
                            // shown just above.
                            new AddNewSSIDJSONAPIHandler(mActivity, mStrAccId, mStrNetworkId, mStrToken, mEtSsidName.getText().toString().trim(), password, mDeviceBand, str801kStatus, Strsecurity_type, mDeviceBroadcast, rate_status, mStrSwitchCPStatus, rate_upload, rate_download, mStrSwitchRedirectUrlStatus, mStrSessionTime, getAddSSIDResponseListener(), mSelectedVlanId, strBandSteeringStatus, strClientIsolation, mFfbCpStatus);
                        } else {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, null, true);
                        }
                    } else {
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.select_vlan_id), true, mActivity.getResources().getString(R.string.ok), true, null, true);

                    }
                }
                break;

        }
    }

    /**
     * Maps the security text, ignoring case, to the code the request sends. "Open" maps to "0",
     * "WPA2-PSK" to "32", "WPA/WPA2-PSK" to "48" and "WPA2 ENTERPRISE" to "8". Null or any other
     * text falls back to "0", so "wpa/wpa2-psk" also gives "48".
     */
    private String getSecurityType(String securityType) {
        String security_value = "0";

        if (securityType != null) {
            if (securityType.equalsIgnoreCase("Open")) {
                security_value = "0";
            } else if (securityType.equalsIgnoreCase("WPA2-PSK")) {
                security_value = "32";
            } else if (securityType.equalsIgnoreCase("WPA/WPA2-PSK")) {
                security_value = "48";
            } else if (securityType.equalsIgnoreCase("WPA2 ENTERPRISE")) {
                security_value = "8";
            }
        }
        NetgearUtils.showLog(TAG, "security_value: " + security_value + " mDeviceSecurity: " + securityType);

        return security_value;
    }

    /**
     * The add response is read in two layers. The nested "response" object supplies status and
     * message, and the top level supplies wirelessNetworkInfo and networkInfo. Success moves on to
     * the captive portal or MAC ACL steps. Failure closes the progress dialog and reports the
     * server message.
     */
    private WebAPIResponseListener getAddSSIDResponseListener() {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... args) {
                if (args != null) {
                    try {
                        // args[0] must be a JSONObject; a wrong type throws a ClassCastException,
                        // which the catch below logs before closing the dialog.
                        JSONObject response = (JSONObject) args[0];
                        if (response != null) {
                            NetgearUtils.showLog(TAG, " ADD Device response : " + response);
                            String message = "";
                            boolean status = false;
                            int failed, success, resultCode;
                            if (response.has("response")) {
                                JSONObject mResponse = response.getJSONObject("response");
                                if (mResponse != null) {
                                    if (mResponse.has("status")) {
                                        status = mResponse.getBoolean("status");
                                    }
                                    if (mResponse.has("resultCode")) {
                                        resultCode = mResponse.getInt("resultCode");
                                    }
                                    if (mResponse.has("Failed")) {
                                        failed = mResponse.getInt("Failed");
                                    }
                                    if (mResponse.has("Success")) {
                                        success = mResponse.getInt("Success");
                                    }
                                    if (mResponse.has("message")) {
                                        message = mResponse.getString("message");
                                    }
                                }
                            }

                            // status stays false unless the response says true, so a missing
                            // "response" object or "status" key is treated as a failure with an
                            // empty message.
                            if (status) {
                                if (response.has("wirelessNetworkInfo")) {
                                    JSONObject wNetInfoObj = response.optJSONObject("wirelessNetworkInfo");
                                    if (wNetInfoObj != null) {
                                        // optString returns an empty string when the key is
                                        // absent, and the MAC ACL URLs are then built with that
                                        // empty id.
                                        mWirelessNetworkId = wNetInfoObj.optString("wirelessNetworkId");
                                    } else {
                                        NetgearUtils.showLog(TAG, "wNetInfoObj null");
                                    }
                                } else {
                                    NetgearUtils.showLog(TAG, "wireless network info not found");
                                }

                                if (response.has("networkInfo")) {
                                    JSONArray networkInfo_array = response.optJSONArray("networkInfo");
                                    ArrayList<String> deviceSerialNoList = new ArrayList<String>();
                                    String deviceSerialNo = "";
                                    if (networkInfo_array != null && networkInfo_array.length() > 0) {
                                        for (int i = 0; i < networkInfo_array.length(); i++) {
                                            JSONObject jsonObject = networkInfo_array.optJSONObject(i);
                                            if (jsonObject == null) continue;
                                            String deviceStatus = jsonObject.optString("status");
                                            NetgearUtils.showLog(TAG, "jsonObject.get(message) : " + jsonObject.opt("message") + " \n jsonObject.get(\"deviceName\") : " + jsonObject.opt("deviceName") + "\n jsonObject.get(JSON_APIkeyHelper.STATUS) : " + jsonObject.opt("status") + "\n jsonObject.get(JSON_APIkeyHelper.SERIALNO) : " + jsonObject.opt("serialNo"));
                                            if (deviceStatus.equalsIgnoreCase("false")) {
                                                deviceSerialNoList.add(jsonObject.optString("serialNo"));
                                            }
                                        }
                                        if (deviceSerialNoList != null && deviceSerialNoList.size() > 0) {
                                            for (int j = 0; j < deviceSerialNoList.size(); j++) {
                                                deviceSerialNo = deviceSerialNo + deviceSerialNoList.get(j);
                                                if (deviceSerialNoList.size() > 1) {
                                                    deviceSerialNo = deviceSerialNo + ",";
                                                }
                                            }
                                        }
                                    }
                                    NetgearUtils.showLog(TAG, "networkInfo_array.length() : " + (networkInfo_array != null ? networkInfo_array.length() : 0));
                                    // The success text depends on the networkInfo array. A
                                    // non-empty array gives add_update_ssid_success, and a null or
                                    // empty one gives ssid_add_success_text. When the key is
                                    // missing, device_message keeps its earlier value.
                                    if (networkInfo_array != null && networkInfo_array.length() != 0) {
                                        device_message = mActivity.getResources().getString(R.string.add_update_ssid_success);
                                    } else {
                                        device_message = mActivity.getResources().getString(R.string.ssid_add_success_text);
                                    }
                                } else {
                                    NetgearUtils.showLog(TAG, "NETWORKINFO not found");
                                }

                                // The captive portal upload runs only when the row was opened and
                                // mFfbCpStatus is "0" or empty. In every other case the save goes
                                // straight to the MAC ACL chain. The upload itself continues into
                                // that chain when it finishes.
                                if (isToHitCaptivePortalApi) {
                                    if (mFfbCpStatus.equals("0") || mFfbCpStatus.isEmpty()) {
                                        updateCaptivePortal(device_message);
                                    } else {
                                        manageWirelessMacAclFirstAPICall();
                                    }
                                } else {
                                    manageWirelessMacAclFirstAPICall();
                                }

                            } else {
                                NetgearUtils.hideProgressDialog();
                                // In the SetupWiFi flow the failure dialog offers Skip, which
                                // continues the setup. Elsewhere a plain OK dialog shows the
                                // server message.
                                if (fromScreen.equalsIgnoreCase(SetupWiFi.class.getSimpleName())) {
                                    onSSidResponse(false, mActivity.getResources().getString(R.string.ssid_add_failed_text), message);
                                } else {
                                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, message, true, mActivity.getResources().getString(R.string.ok), true, null, true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors are logged here and the progress dialog is closed.
                        NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                        NetgearUtils.hideProgressDialog();
                    }
                }
            }

            @Override
            public void onFailOfResponse(Object... error) {
                NetgearUtils.hideProgressDialog();
                if (error != null) {
                    String message = (String) error[0];
                    if (fromScreen.equalsIgnoreCase(SetupWiFi.class.getSimpleName())) {
                        onSSidResponse(false, mActivity.getResources().getString(R.string.ssid_add_failed_text), message);
                    } else {
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, message, true, mActivity.getResources().getString(R.string.ok), true, null, true);
                    }
                }
            }
        };
    }

    /**
     * Runs the same rules as manageSaveButtonClick in the same order. Here the first failing rule
     * shows a warning dialog and returns false. For example, security "WPA2-PSK" with an empty
     * password passes the name checks and stops at the empty-password rule.
     */
    private boolean isValidAllFields() {
        boolean isFlag = false;
        NetgearUtils.showLog(TAG, "mSpinnerSecurity.getSelectedItem().toString() " + mSpinnerSecurity.getSelectedItem().toString());
        if (mEtSsidName.getText().toString().isEmpty()) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.fields_cannot_be_empty), true, mActivity.getResources().getString(R.string.ok), true, null, false);
            isFlag = false;
        } else if (mEtSsidName.getText().toString().length() < getResources().getInteger(R.integer.min_length_ssid_name) || mEtSsidName.getText().toString().length() > getResources().getInteger(R.integer.max_length_ssid_name)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.err_invalid_ssid_name), true, mActivity.getResources().getString(R.string.ok), true, null, false);
            isFlag = false;
        } else if (!NetgearUtils.isValidSsidName(mEtSsidName.getText().toString())) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.err_invalid_ssid_name), true, mActivity.getResources().getString(R.string.ok), true, null, false);
            isFlag = false;
        } else if (mSpinnerSecurity.getSelectedItem().toString() == null || mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase(" ")) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.select_security), true, mActivity.getResources().getString(R.string.ok), true, null, false);
            isFlag = false;
        } else if (mSpinnerBand.getSelectedItem().toString() == null || mSpinnerBand.getSelectedItem().toString().equalsIgnoreCase("")) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.select_band), true, mActivity.getResources().getString(R.string.ok), true, null, false);
            isFlag = false;
        } else if (!mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("OPEN") && !mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("WPA2 ENTERPRISE") && TextUtils.isEmpty(mEtDevPassword.getText().toString())) {
            NetgearUtils.showLog(TAG, "First Part");
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.err_invalid_ssid_password), true, mActivity.getResources().getString(R.string.ok), true, null, false);
            isFlag = false;
        } else if (!mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("OPEN") && !mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("WPA2 ENTERPRISE") && (mEtDevPassword.getText().toString().length() < getResources().getInteger(R.integer.min_length_ssid_pswd) || mEtDevPassword.getText().toString().length() > getResources().getInteger(R.integer.max_length_ssid_pswd))) {
            NetgearUtils.showLog(TAG, "Second Part");
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.err_invalid_ssid_password), true, mActivity.getResources().getString(R.string.ok), true, null, false);
            isFlag = false;
        } else {
            isFlag = true;
        }
        return isFlag;
    }

    /**
     * Both spinners share this listener, and it ignores which one fired. Both selections are
     * re-read every time, so the security layout, save button and band steering row always match
     * the current pair.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mDeviceSecurity = mSpinnerSecurity.getSelectedItem().toString();
        manageSecurity(mDeviceSecurity);
        NetgearUtils.showLog(TAG, "mDeviceSecurity : " + mDeviceSecurity);
        manageSaveButtonClick();

        mDeviceBand = mSpinnerBand.getSelectedItem().toString();
        manageBandSteeringVisibility();
        NetgearUtils.showLog(TAG, "mDeviceBand : " + mDeviceBand);
    }

    /**
     * The band steering row is shown only for the exact, case-sensitive band text "Both".
     */
    private void manageBandSteeringVisibility() {
        if (mDeviceBand.equals("Both")) {
            mLlBandSteering.setVisibility(View.VISIBLE);
            mViewBandSteering.setVisibility(View.VISIBLE);
        } else {
            mLlBandSteering.setVisibility(View.GONE);
            mViewBandSteering.setVisibility(View.GONE);
        }

    }

    /**
     * Open and WPA2 ENTERPRISE hide the password block. Any other type shows it and clears an old
     * error so a stale message does not reappear.
     */
    private void manageSecurity(String mDeviceSecurity) {
        if (!(mDeviceSecurity.isEmpty()) && (mDeviceSecurity.equalsIgnoreCase("Open") || mDeviceSecurity.equalsIgnoreCase("WPA2 ENTERPRISE"))) {
            rl_password_layout.setVisibility(View.GONE);
        } else {
            rl_password_layout.setVisibility(View.VISIBLE);
            if (mTxtInLayDevPassword != null) {
                mTxtInLayDevPassword.setErrorEnabled(false);
                mTxtInLayDevPassword.setError(null);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Keeps mDeviceBroadcast in step with the switch using the same inverted mapping as the save
     * handler, which recomputes it from the switch in any case.
     */
    private void manageSwitches() {
        mSwitchBroadcastSsid.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mDeviceBroadcast = "0";
            } else {
                mDeviceBroadcast = "1";
            }
        });
    }

    /**
     * Sends the current captive portal state to CaptivePortalActivity. The status is read from the
     * label: "1" when it shows the on string, otherwise "0". Text extras are added only when
     * non-empty, so a null returned by an earlier result leaves that extra out. fbCpStatus and
     * isToSetModelData are always sent.
     */
    private void openCaptivePortal() {
        String strSsidName = "";
        if (mEtSsidName != null) {
            strSsidName = mEtSsidName.getText().toString().trim();
        }

        if (mTvCaptivePortalStatus.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.on))) {
            mStrSwitchCPStatus = "1";
        } else {
            mStrSwitchCPStatus = "0";
        }

        Intent intent = new Intent(mActivity, CaptivePortalActivity.class);
        Bundle bundle = new Bundle();

        if (mModelSsidDetail != null) {
            bundle.putSerializable("advancedSettings", mModelSsidDetail.getAdvanceSettings());
        }
        intent.putExtra("bundle", bundle);
        intent.putExtra("is_to_add_new_ssid", true);
        if (strSsidName != null && !strSsidName.isEmpty()) {
            intent.putExtra("ssid_name", strSsidName);
        }
        if (mStrTitle != null && !mStrTitle.isEmpty()) {
            intent.putExtra("cp_title", mStrTitle);
        }
        if (mStrMsg != null && !mStrMsg.isEmpty()) {
            intent.putExtra("cp_message", mStrMsg);
        }
        if (mStrEulaContent != null && !mStrEulaContent.isEmpty()) {
            intent.putExtra("eula_content", mStrEulaContent);
        }
        if (mStrSwitchEulaStatus != null && !mStrSwitchEulaStatus.isEmpty()) {
            // The key "eula_sttus" must match the one read back in onActivityResult, so both
            // spellings are kept as they stand.
            intent.putExtra("eula_sttus", mStrSwitchEulaStatus);
        }
        if (mStrSwitchCPStatus != null && !mStrSwitchCPStatus.isEmpty()) {
            intent.putExtra("cp_status", mStrSwitchCPStatus);
        }
        if (mStrSwitchRedirectUrlStatus != null && !mStrSwitchRedirectUrlStatus.isEmpty()) {
            intent.putExtra("cp_redi_url_status", mStrSwitchRedirectUrlStatus);
        }
        if (mStrSessionTime != null && !mStrSessionTime.isEmpty()) {
            intent.putExtra("session_timeout", mStrSessionTime);
        }
        if (mStrCPRedirectUrl != null && !mStrCPRedirectUrl.isEmpty()) {
            intent.putExtra("cp_redi_url", mStrCPRedirectUrl);
        }
        if (mCPImageByetArray != null && mCPImageByetArray.length > 0) {
            intent.putExtra("cp_image_byte_array", mCPImageByetArray);
        }

        intent.putExtra("fbCpStatus", mFfbCpStatus);

        intent.putExtra("isToSetModelData", isToSetModelData);
        NetgearUtils.showLog(TAG, "Sending data - " + mStrTitle + "," + mStrMsg + "," + mStrEulaContent + "," + mStrSwitchEulaStatus);
        startActivityForResult(intent, CAPTIVE_PORTAL_REQ_CODE);
    }

    /**
     * Builds the starting advanced settings: captive portal and EULA off ("0"), the resource texts
     * loaded in initializeViews, the current redirect status and session time, and an empty logo.
     */
    private SsidDetailModel getDefaultModel() {
        SsidDetailModel modelSsidDetail = new SsidDetailModel();
        AdvancedSettingsModel advancedSettings = new AdvancedSettingsModel();
        advancedSettings.setEnableCaptivePortal("0");
        advancedSettings.setTitle(mStrTitle);
        advancedSettings.setDisplayMessage(mStrMsg);
        advancedSettings.setEulaContent(mStrEulaContent);
        advancedSettings.setEnableEula("0");
        advancedSettings.setRedirectUrl(mStrCPRedirectUrl);
        advancedSettings.setRedirectUrlStatus(mStrSwitchRedirectUrlStatus);
        advancedSettings.setSessionTimeout(mStrSessionTime);
        advancedSettings.setCaptivePortalLogo("");
        modelSsidDetail.setAdvanceSettings(advancedSettings);
        return modelSsidDetail;
    }

    /**
     * Uploads the captive portal settings and logo as a multipart request to the click-through
     * endpoint for the current network. Both success and error continue into the MAC ACL chain, so
     * an upload failure only changes device_message. When offline, a warning is shown and the
     * chain does not start.
     */
    private void updateCaptivePortal(String doneMsg) {
        if (mCPImageByetArray == null || mCPImageByetArray.length <= 0) {
            setDefaultLogo();
        }
        // "NewSSID" is used only when the name field is null; otherwise the trimmed field text is
        // sent.
        String strSsid = "NewSSID";
        if (mEtSsidName != null) {
            strSsid = mEtSsidName.getText().toString().trim();
        }
        if (NetgearUtils.isOnline(mActivity)) {
            String requesting_url = (AppConstants.WEBSERVICE_API_URL + "cp/v1/cpNetworkConfig/" + SessionManager.getInstance(mActivity).getNetworkID() + "/clickThrough").trim();
            NetgearUtils.showLog(TAG, "requestingUrl : " + requesting_url);
            FileMultipartRequest multipartRequest = new FileMultipartRequest(requesting_url, mCPImageByetArray, SessionManager.getInstance(mActivity).getAccountID(),
                    SessionManager.getInstance(mActivity).getNetworkID(),
                    SessionManager.getInstance(mActivity).getToken(), strSsid, mStrTitle, mStrSwitchCPStatus, mStrMsg, mStrCPRedirectUrl, mStrSwitchRedirectUrlStatus,
                    mStrSessionTime, mStrSwitchEulaStatus, mStrEulaContent,
                    response -> {
                        NetgearUtils.showInfoLog(TAG, "Upload Success response :" + response);
                        String resultResponse = new String(response.data);
                        NetgearUtils.showLog(TAG, "resultResponse : " + resultResponse);
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            NetgearUtils.showLog(TAG, "result : " + result);
                        } catch (Exception e) {
                            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                        }
                        manageWirelessMacAclFirstAPICall();

                    },
                    error -> {
                        if (fromScreen.equalsIgnoreCase(SetupWiFi.class.getSimpleName())) {
                            // In the SetupWiFi flow the upload failure text is appended to the
                            // success message, and the flag makes the final dialog appear.
                            // Elsewhere the message is replaced outright.
                            device_message = device_message + mActivity.getResources().getString(R.string.failed_to_upload_captive_portal_image);
                            isNeedToShowDialogInSetupWifiFlow = true;
                        }else{
                            device_message = mActivity.getResources().getString(R.string.failed_to_upload_image);
                        }
                        manageWirelessMacAclFirstAPICall();

                        NetgearUtils.showErrorLog(TAG, "Upload Error response :" + error);
                    },
                    mActivity, false, "", null, false);

            // A 40000 ms timeout, one retry and a backoff multiplier of 1.0, so each attempt gets
            // the same 40 second timeout.
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(40000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(multipartRequest, "FileMultipartRequest");
        } else {
            showNoInternetAvailablePopup();
        }
    }

    private void showNoInternetAvailablePopup() {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning)
                , false, mActivity.getResources().getString(R.string.internet_failure_some_settings_not_saved), true, mActivity.getResources().getString(R.string.ok), true, null, true);
    }

    /**
     * Decodes the bundled captive portal logo and encodes it as PNG into mCPImageByetArray, so the
     * upload always carries an image.
     */
    private void setDefaultLogo() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.captive_portal_logo);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        mCPImageByetArray = stream.toByteArray();
    }

    /**
     * Closes the progress dialog, then asks the user how to go on. On success both buttons
     * continue to nextFlow. On failure the button reads Skip and continues, while the negative
     * choice leaves the user on this screen to retry.
     */
    private void onSSidResponse(boolean statusResponse, String title, String message) {
        NetgearUtils.hideProgressDialog();
        if (statusResponse) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, title, true, message, true, mActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    nextFlow();
                }

                @Override
                public void onClickOfNegative() {
                    nextFlow();
                }
            }, true);
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, title, true, message, true, mActivity.getResources().getString(R.string.skip), true, new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    nextFlow();
                }

                @Override
                public void onClickOfNegative() {

                }
            }, true);
        }
    }

    /**
     * Passes the device list on and finishes this activity, so back from the next screen does not
     * return here.
     */
    private void nextFlow() {
        Intent intent = new Intent(mActivity, SetupCompleteWithRegisteredDeviceList.class);
        intent.putExtra("device_list", mUpdatedNameDeviceList);
        startActivity(intent);
        mActivity.finish();
    }

    /**
     * This method is used to manage save button
     */
    private void manageSaveButtonClick() {
        if (!mEtSsidName.getText().toString().isEmpty() && mEtSsidName.getText().toString().length() >= getResources().getInteger(R.integer.min_length_ssid_name) && mEtSsidName.getText().toString().length() <= getResources().getInteger(R.integer.max_length_ssid_name) && NetgearUtils.isValidSsidName(mEtSsidName.getText().toString())) {
            if (mSpinnerSecurity.getSelectedItem().toString() == null || mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase(" ")) {
                enableDisableButton(false);
            } else if (mSpinnerBand.getSelectedItem().toString() == null || mSpinnerBand.getSelectedItem().toString().equalsIgnoreCase("")) {
                enableDisableButton(false);
            } else if (!mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("OPEN") && !mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("WPA2 ENTERPRISE") && TextUtils.isEmpty(mEtDevPassword.getText().toString())) {
                enableDisableButton(false);
            } else if (!mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("OPEN") && !mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("WPA2 ENTERPRISE") && (mEtDevPassword.getText().toString().length() < getResources().getInteger(R.integer.min_length_ssid_pswd) || mEtDevPassword.getText().toString().length() > getResources().getInteger(R.integer.max_length_ssid_pswd))) {
                enableDisableButton(false);
            } else {
                enableDisableButton(true);
            }
        } else {
            enableDisableButton(false);
        }
    }

    public void enableDisableButton(boolean isFlag) {
        if (isFlag) {
            mLlSaveBtn.setEnabled(true);
            mLlSaveBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            mLlSaveBtn.setEnabled(false);
            mLlSaveBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    @OnClick({R.id.mTvCancel, R.id.mTvDone, R.id.mLLMACAccessControl, R.id.mLlVlan})
    public void onViewClicked(View view) {
        // These handlers are wired through ButterKnife's @OnClick, not through onClick above.
        // Cancel and Done both close the VLAN panel before anything else.
        switch (view.getId()) {
            case R.id.mTvCancel:
                manageVlanDropDownVisible(false);
                break;
            case R.id.mTvDone:
                manageVlanDropDownVisible(false);

                if (mainWheelCenter != null) {
                    // The id is read from the wheel's current position when Done is pressed. The
                    // wheel's own selection listener does not store anything.
                    String vlanId = findIdOfSelectedVLAN(mainWheelCenter.getCurrentItemPosition());
                    if (!TextUtils.isEmpty(vlanId)) {
                        // Id "0" is the synthetic create entry, so a VLAN creation dialog opens
                        // instead of a selection being made. An empty id clears the label but
                        // leaves mSelectedVlanId as it was.
                        if (vlanId.equalsIgnoreCase("0")) {
                            CustomDialogUtils.createVlanDialog(mActivity, null, null, null);
                        } else {
                            mSelectedVlanId = vlanId;
                            mTvMemberVlanId.setText(vlanId);
                        }
                    } else {
                        mTvMemberVlanId.setText("");
                    }

                }

                break;
            case R.id.mLlVlan:
                // Opening the VLAN picker and the MAC ACL screen are each gated by their own
                // subscription feature id.
                if (SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity, "17")) {
                    manageVlanDropDownVisible(true);
                }

                break;
            case R.id.mLLMACAccessControl:
                if (SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity, "23")) {
                    openWirelessMACAcl();
                }
                break;
        }
    }

    /**
     * Reopens the MAC ACL screen with the previous choices so the user can edit them. The lists
     * are added only when non-empty, and the strings only when set.
     */
    private void openWirelessMACAcl() {
        Intent intent = new Intent(this, WirelessMACAccessControl.class);
        intent.putExtra("fromScreen", "createSSID");
        if (mResultWhiteList != null && mResultWhiteList.size() > 0) {
            intent.putExtra("AllowList", (Serializable) mResultWhiteList);
        }
        if (mResultBlackList != null && mResultBlackList.size() > 0) {
            intent.putExtra("BlockList", (Serializable) mResultBlackList);
        }
        if (!TextUtils.isEmpty(mStrCurrentSelectedType)) {
            intent.putExtra("acl_type_selected", mStrCurrentSelectedType);
        }
        if (!TextUtils.isEmpty(mStrCurrentSelectedPolicy)) {
            intent.putExtra("POLICY_TYPE_SELECTED", mStrCurrentSelectedPolicy);
        }
        if (!TextUtils.isEmpty(mStrCurrentMacAuth))
            intent.putExtra("macAuthStatus", mStrCurrentMacAuth);

        startActivityForResult(intent, WIRELESS_MAC_ACCESS_CONTROL_REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The rate limit label follows the returned status: "1" shows on, and anything else shows
        // off. Without a "rate_flag" extra the previous values stay.
        if (requestCode == RATE_LIMIT_CODE && resultCode == Activity.RESULT_OK && data != null) {
            RateLimitModel rateLimitModel = null;
            if (data.hasExtra("rate_flag")) {
                rateLimitModel = (RateLimitModel) data.getSerializableExtra("rate_flag");
            }
            if (rateLimitModel != null) {
                NetgearUtils.showLog(TAG, "rateLimitModel not null : ");
                if (rateLimitModel != null) {
                    rate_status = rateLimitModel.getRateLimitStatus();
                    rate_upload = rateLimitModel.getUploadRateLimit();
                    rate_download = rateLimitModel.getDownloadRateLimit();
                    rate_upload_unit = rateLimitModel.getUploadUnit();
                    rate_download_unit = rateLimitModel.getDownloadUnit();

                    NetgearUtils.showLog(TAG, "mstrRateStatus : " + rate_status + "\n mStrRateUpload : " + rate_upload + "\n mStrRateDownload : " + rate_download + "\n mStrRateUploadUnit : " + rate_upload_unit + "\n mStrRateDownloadUnit : " + rate_download_unit);
                    if (rate_status.equalsIgnoreCase("1")) {
                        mTvRateLimitStatus.setText(mActivity.getResources().getString(R.string.on));
                    } else {
                        mTvRateLimitStatus.setText(mActivity.getResources().getString(R.string.off));
                    }
                }
            }
        } else if (requestCode == CAPTIVE_PORTAL_REQ_CODE) {
            // Only result code 3 carries captive portal data. getStringExtra returns null for any
            // key the result leaves out, and those nulls replace the previous values.
            if (data != null && resultCode == CAPTIVE_PORTAL_RES_CODE) {
                mStrSwitchCPStatus = data.getStringExtra("cp_status");
                if (mStrSwitchCPStatus != null && mStrSwitchCPStatus.equalsIgnoreCase("1")) {
                    mTvCaptivePortalStatus.setText(mActivity.getResources().getString(R.string.on));
                } else {
                    mTvCaptivePortalStatus.setText(mActivity.getResources().getString(R.string.off));
                }
                if (data.hasExtra("fbCpStatus")) {
                    mFfbCpStatus = data.getStringExtra("fbCpStatus");
                } else {
                    // A missing fbCpStatus is reset to "0", so the upload is enabled again after
                    // the next successful add.
                    mFfbCpStatus = "0";
                }
                mStrTitle = data.getStringExtra("cp_title");
                mStrMsg = data.getStringExtra("cp_message");
                mStrEulaContent = data.getStringExtra("eula_content");
                mStrSwitchEulaStatus = data.getStringExtra("eula_sttus");
                mStrSwitchRedirectUrlStatus = data.getStringExtra("cp_redi_url_status");
                mStrSessionTime = data.getStringExtra("session_timeout");
                mStrCPRedirectUrl = data.getStringExtra("cp_redi_url");
                mCPImageByetArray = data.getByteArrayExtra("cp_image_byte_array");
                isToSetModelData = data.getBooleanExtra("isToSetModelData", false);

                // Replaces the advanced settings with a new object that keeps the old rate limit
                // and logo and takes all the captive portal fields from this result. The next
                // openCaptivePortal call then shows the edited values.
                if (mModelSsidDetail != null && mModelSsidDetail.getAdvanceSettings() != null) {
                    AdvancedSettingsModel advancedSettings = mModelSsidDetail.getAdvanceSettings();
                    AdvancedSettingsModel advancedSettingsNew = new AdvancedSettingsModel();
                    advancedSettingsNew.setEnableRateLimit(advancedSettings.getEnableRateLimit());
                    advancedSettingsNew.setRateLimit(advancedSettings.getRateLimit());
                    advancedSettingsNew.setCaptivePortalLogo(advancedSettings.getCaptivePortalLogo());
                    advancedSettingsNew.setTitle(mStrTitle);
                    advancedSettingsNew.setDisplayMessage(mStrMsg);
                    advancedSettingsNew.setEnableCaptivePortal(mStrSwitchCPStatus);
                    advancedSettingsNew.setEnableEula(mStrSwitchEulaStatus);
                    advancedSettingsNew.setEulaContent(mStrEulaContent);
                    advancedSettingsNew.setSessionTimeout(mStrSessionTime);
                    advancedSettingsNew.setRedirectUrl(mStrCPRedirectUrl);
                    advancedSettingsNew.setRedirectUrlStatus(mStrSwitchRedirectUrlStatus);
                    mModelSsidDetail.setAdvanceSettings(advancedSettingsNew);
                    NetgearUtils.showLog(TAG, "Getting data - " + mStrSessionTime + " , " + mStrTitle + "," + mStrMsg + "," + mStrEulaContent + "," + mStrSwitchEulaStatus);
                }
            }
        } else if (requestCode == WIRELESS_MAC_ACCESS_CONTROL_REQ_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Fresh empty lists are set before the extras are read, so a result without one of
                // the lists clears the earlier selection.
                mResultWhiteList = new ArrayList<>();
                mResultBlackList = new ArrayList<>();
                mResultList = new ArrayList<>();
                if (data.hasExtra("macList")) {
                    mResultList = (List<WirelessMacAclModel>) data.getSerializableExtra("macList");
                }

                if (data.hasExtra("Allowed Devices")) {
                    mResultWhiteList = (List<MacAclModel>) data.getSerializableExtra("Allowed Devices");
                }
                if (data.hasExtra("Denied Devices")) {
                    mResultBlackList = (List<MacAclModel>) data.getSerializableExtra("Denied Devices");
                }
                if (data.hasExtra("POLICY_TYPE_SELECTED"))
                    mStrCurrentSelectedPolicy = data.getStringExtra("POLICY_TYPE_SELECTED");
                if (data.hasExtra("acl_type_selected"))
                    mStrCurrentSelectedType = data.getStringExtra("acl_type_selected");
                if (data.hasExtra("macAuthStatus")) {
                    mStrCurrentMacAuth = data.getStringExtra("macAuthStatus");
                    // macAuthStatus "0" shows off; any other value shows on.
                    if (mStrCurrentMacAuth.equalsIgnoreCase("0")) {
                        mTvMACAclStatus.setText(mActivity.getResources().getString(R.string.off));
                    } else {
                        mTvMACAclStatus.setText(mActivity.getResources().getString(R.string.on));
                    }
                }


            } else {
                NetgearUtils.showLog(TAG, " result not ok or data null");
            }
        }
        // The superclass call comes after the handling, so the fields are already updated when it
        // runs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Plans at most two ACL requests for a local ACL. The list for the policy not chosen is posted
     * first with macAuth "0", then the chosen policy's list with the real auth status. For
     * example, with policy "Allow ", two deny entries and three allow entries, the deny list is
     * sent first. Its result leads wMACAclApiCallHandling to send the allow list, and that result
     * ends the chain. A non-local type sends a single macAuth request.
     */
    private void manageWirelessMacAclFirstAPICall() {
        if (!TextUtils.isEmpty(mStrCurrentSelectedType)) {
            //0-local, 1 -- Mac
            if (mStrCurrentSelectedType.equalsIgnoreCase("Local ACL")) {
                if (!TextUtils.isEmpty(mStrCurrentSelectedPolicy)) {
                    // Policy "Allow " with both lists empty ends at once, even when macAuth is
                    // "1". The "Deny " branch below instead sends the macAuth request in that
                    // case.
                    if (mStrCurrentSelectedPolicy.equalsIgnoreCase("Allow ")) {
                        if (checkIfListSizeGreater("Deny ")) {
                            callForAddAPI("Deny ", true, "0", mStrCurrentSelectedType);
                        } else if (checkIfListSizeGreater("Allow ")) {
                            callForAddAPI("Allow ", false, mStrCurrentMacAuth, mStrCurrentSelectedType);
                        } else {
                            finishWirelessMacAclAPICall();

                        }
                    } else if (mStrCurrentSelectedPolicy.equalsIgnoreCase("Deny ")) {
                        if (checkIfListSizeGreater("Allow ")) {
                            callForAddAPI("Allow ", true, "0", mStrCurrentSelectedType);
                        } else if (checkIfListSizeGreater("Deny ")) {
                            callForAddAPI("Deny ", false, mStrCurrentMacAuth, mStrCurrentSelectedType);

                        } else {
                            if (mStrCurrentMacAuth.equalsIgnoreCase("1")) {
                                callEnableDisablePolicyChangeTypeChangeAPI(mStrCurrentMacAuth, getSelectedPolicyStatus(), getAclTypeStatus(), "Deny ", false);
                            } else {
                                finishWirelessMacAclAPICall();
                            }

                        }
                    }
                } else {
                    finishWirelessMacAclAPICall();
                }
            } else {
                // A non-local type sends only the auth, policy and type codes. newPol "" and
                // isFirstApiCall false make the result handler finish the chain.
                callEnableDisablePolicyChangeTypeChangeAPI(mStrCurrentMacAuth, getSelectedPolicyStatus(), getAclTypeStatus(), "", false);
            }
        } else {
            finishWirelessMacAclAPICall();
        }
    }

    /**
     * "Allow " maps to "0" and anything else to "1", the same policy codes
     * createManualDeviceAdditionRequestBody writes into the list request.
     */
    private String getSelectedPolicyStatus() {
        if (mStrCurrentSelectedPolicy.equalsIgnoreCase("Allow ")) {
            return "0";
        } else {
            return "1";
        }
    }

    /**
     * "Local ACL" maps to "0" and any other type to "1".
     */
    private String getAclTypeStatus() {
        if (mStrCurrentSelectedType.equalsIgnoreCase("Local ACL")) {
            return "0";
        } else {
            return "1";
        }
    }

    /**
     * Decides the step after an ACL request. policy names the list just sent. After the first
     * request, the other list is posted if non-empty. Otherwise a macAuth request goes out when
     * auth is "1", and the chain finishes when it is not. After any second request the chain
     * finishes.
     */
    private void wMACAclApiCallHandling(String policy, boolean isFirstApiCall) {
        if (isFirstApiCall) {
            if (policy.equalsIgnoreCase("Allow ")) {
                if (checkIfListSizeGreater("Deny ")) {
                    callForAddAPI("Deny ", false, mStrCurrentMacAuth, mStrCurrentSelectedType);
                } else {
                    if (mStrCurrentMacAuth.equalsIgnoreCase("1")) {
                        callEnableDisablePolicyChangeTypeChangeAPI(mStrCurrentMacAuth, getSelectedPolicyStatus(), getAclTypeStatus(), "Deny ", false);
                    } else {
                        finishWirelessMacAclAPICall();
                    }

                }
            } else if (policy.equalsIgnoreCase("Deny ")) {
                if (checkIfListSizeGreater("Allow ")) {
                    callForAddAPI("Allow ", false, mStrCurrentMacAuth, mStrCurrentSelectedType);
                } else {
                    if (mStrCurrentMacAuth.equalsIgnoreCase("1")) {
                        callEnableDisablePolicyChangeTypeChangeAPI(mStrCurrentMacAuth, getSelectedPolicyStatus(), getAclTypeStatus(), "Allow ", false);
                    } else {
                        finishWirelessMacAclAPICall();
                    }
                }
            }
        } else {
            finishWirelessMacAclAPICall();
        }
    }

    /**
     * End of the save chain; both progress dialogs close first. In the SetupWiFi flow a dialog
     * appears only after an upload failure, and the flow otherwise moves straight to nextFlow.
     * Elsewhere device_message is always shown, and OK returns RESULT_OK to the caller.
     */
    private void finishWirelessMacAclAPICall() {
        NetgearUtils.hideProgressDialog();
        NetgearUtils.hideExtraProgressDialog();
        if (fromScreen.equalsIgnoreCase(SetupWiFi.class.getSimpleName())) {
            if (isNeedToShowDialogInSetupWifiFlow) {
                isNeedToShowDialogInSetupWifiFlow = false;
                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.success), true, device_message
                        , true, mActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfPositive() {
                                nextFlow();

                            }

                            @Override
                            public void onClickOfNegative() {
                                nextFlow();

                            }
                        }, true);
            } else {
                nextFlow();
            }

        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, device_message, true, mActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    setResult(Activity.RESULT_OK);
                    onBackPressed();
                }

                @Override
                public void onClickOfNegative() {

                }
            }, true);
        }
    }


    /**
     * Reports whether the list for "Allow " or "Deny " has entries. Any other text gives false.
     * Both lists must be non-null when this runs.
     */
    private boolean checkIfListSizeGreater(String param) {
        if (param.equalsIgnoreCase("Allow ")) {
            return mResultWhiteList.size() > 0;
        } else if (param.equalsIgnoreCase("Deny ")) {
            return mResultBlackList.size() > 0;
        }
        return false;
    }

    /**
     * POSTs the auth, policy and type codes to the macAuth endpoint of the new wireless network.
     * Every outcome moves the chain on through wMACAclApiCallHandling, so a failed ACL step never
     * leaves the save unfinished.
     */
    private void callEnableDisablePolicyChangeTypeChangeAPI(String macAuthStatus, String selectedPolicy, String strCurrentSelectedType, String newPol, boolean isFirstApiCall) {

        String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(mActivity).getNetworkID() + "/" + mWirelessNetworkId + "/macAuth").trim();
        NetgearUtils.showLog(TAG, "url : " + url);
        JSONObject jsonObject = createMACAclAuthReqBody(macAuthStatus, selectedPolicy, strCurrentSelectedType);
        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.POST).url(url).jObjRequest(jsonObject).isShowDialog(true)
                .headerType(AppConstants.ACCOUNT_HEADER).build(), new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                wMACAclApiCallHandling(newPol, isFirstApiCall);
            }

            @Override
            public void falseStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                // params[1] is expected to be the error code as a String.
                String errorCode = (String) params[1];
                // Error message , if SSID Successfully added but, settings not updated.
                if (errorCode.equals("8042")) {
                    device_message = mActivity.getResources().getString(R.string.ssid_created_settings_failed);
                }

                wMACAclApiCallHandling(newPol, isFirstApiCall);
            }

            @Override
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                wMACAclApiCallHandling(newPol, isFirstApiCall);
            }
        });
    }

    /**
     * Builds {"macAuthInfo":{"macAuth":..,"type":..,"policy":..}} from the given codes. A
     * JSONException is only printed, so the returned object may be incomplete.
     */
    private JSONObject createMACAclAuthReqBody(String macAuthStatus, String selectedPolicy, String strCurrentSelectedType) {

        JSONObject mainReqObj = new JSONObject();
        try {
            JSONObject macAuthInfoObj = new JSONObject();
            macAuthInfoObj.put("macAuth", macAuthStatus);
            macAuthInfoObj.put("type", strCurrentSelectedType);
            macAuthInfoObj.put("policy", selectedPolicy);
            mainReqObj.put("macAuthInfo", macAuthInfoObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainReqObj;
    }

    /**
     * POSTs one ACL list to the config endpoint of the new wireless network;
     * handleManualDeviceAdditionAPI takes the result.
     */
    private void callForAddAPI(String newPolicy, boolean isFirstApiCall, String macAuthStatus, String strCurrentSelectedType) {

        String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(mActivity).getNetworkID() + "/" + mWirelessNetworkId).trim();

        JSONObject jsonObject = createManualDeviceAdditionRequestBody(newPolicy, isFirstApiCall, macAuthStatus, strCurrentSelectedType);

        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.POST).url(url).jObjRequest(jsonObject).isShowDialog(true)
                .headerType(AppConstants.ACCOUNT_HEADER).build(), handleManualDeviceAdditionAPI(newPolicy, isFirstApiCall));
    }

    /**
     * "Allow " sends the allow list with policy "0", and any other value sends the deny list with
     * policy "1". For example, "Deny " with two entries, type "Local ACL" and auth "0" gives
     * {"macAclConfigInfo":{"policy":"1","type":"0","macAuth":"0","macList":[{"deviceName":..,"mac":..},{...}]}}.
     * An empty type or auth is left out, and a JSONException makes the result null.
     */
    private JSONObject createManualDeviceAdditionRequestBody(String newPolicy, boolean isFirstApiCall, String macAuthStatus, String strCurrentSelectedType) {
        JSONObject mainObj = new JSONObject();
        try {
            JSONObject aclConfigInfo = new JSONObject();
            JSONArray macList = new JSONArray();

            List<MacAclModel> mList = null;
            if (newPolicy.equalsIgnoreCase("Allow ")) {
                mList = mResultWhiteList;
                aclConfigInfo.put("policy", "0");
            } else {
                mList = mResultBlackList;
                aclConfigInfo.put("policy", "1");
            }

            for (int i = 0; i < mList.size(); i++) {
                MacAclModel model = mList.get(i);
                JSONObject macEntry = new JSONObject();
                macEntry.put("deviceName", model.getStrDeviceName());
                macEntry.put("mac", model.getStrMacAddress());
                macList.put(macEntry);
            }
            if (!TextUtils.isEmpty(strCurrentSelectedType)) {
                if (strCurrentSelectedType.equalsIgnoreCase("Local ACL")) {
                    aclConfigInfo.put("type", "0");
                } else {
                    aclConfigInfo.put("type", "1");
                }
            } else {
                NetgearUtils.showLog(TAG, "acl type empty");
            }
            if (!TextUtils.isEmpty(macAuthStatus)) {
                aclConfigInfo.put("macAuth", macAuthStatus);
            } else {
                NetgearUtils.showLog(TAG, "auth status empty");
            }
            aclConfigInfo.put("macList", macList);
            mainObj.put("macAclConfigInfo", aclConfigInfo);

            return mainObj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private WebAPIStatusListener handleManualDeviceAdditionAPI(String newPolicy, boolean isFirstApiCall) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... params) {
                JSONObject response = null;
                try {
                    // params[2] is expected to be an Object array whose first element is the
                    // response JSON. Any cast or parse error is printed and the chain still goes
                    // on.
                    Object[] obj = (Object[]) params[2];
                    response = (JSONObject) obj[0];
                    if (response != null && response.has("failureInfo")) {
                        List<AclFailureInfoModel> failureList = ParsingUtils.parseFailureInfoOfAclResponse(response);
                        if (failureList != null && failureList.size() > 0) {
                            String strMsgFormat = "";
                            List<MacAclModel> policyList = newPolicy.equalsIgnoreCase("Allow ") ? mResultWhiteList : mResultBlackList;
                            // The message says all entries failed when the failure count equals
                            // the sent list's size, and some otherwise. It is formatted with the
                            // policy text, including its trailing space, and appended to
                            // device_message.
                            if (failureList.size() == policyList.size()) {
                                strMsgFormat = mActivity.getResources().getString(R.string.unable_add_all_wmac_ACL_list);
                            } else {
                                strMsgFormat = mActivity.getResources().getString(R.string.unable_add_some_wmac_ACL_list);
                            }
                            String strMsg = String.format(strMsgFormat, newPolicy);
                            device_message = device_message + strMsg;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                wMACAclApiCallHandling(newPolicy, isFirstApiCall);

            }

            @Override
            public void falseStatus(Object... params) {
                wMACAclApiCallHandling(newPolicy, isFirstApiCall);
            }

            @Override
            public void failureStatus(Object... params) {
                // The progress dialog is hidden here only after the second request.
                if (!isFirstApiCall) {
                    NetgearUtils.hideProgressDialog();
                }
                wMACAclApiCallHandling(newPolicy, isFirstApiCall);
            }
        };
    }

    /**
     * Showing the panel also moves the wheel to the current VLAN id. The last matching index wins,
     * and when no entry matches, -1 is passed to the picker. Nothing is preselected when the list
     * or the id is empty.
     */
    private void manageVlanDropDownVisible(boolean isVisible) {
        if (isVisible) {
            rlTransparentView.setVisibility(View.VISIBLE);
            mLlVlanDropDownView.setVisibility(View.VISIBLE);
            int selectedIndex = -1;
            if (vlanlist != null && !TextUtils.isEmpty(mSelectedVlanId)) {
                for (int i = 0; i < vlanlist.size(); i++) {
                    if (vlanlist.get(i).getVlanId().equalsIgnoreCase(mSelectedVlanId)) {
                        selectedIndex = i;
                    }
                }
                if (mainWheelCenter != null) {
                    mainWheelCenter.setSelectedItemPosition(selectedIndex);
                }
            }
        } else {
            mLlVlanDropDownView.setVisibility(View.GONE);
            rlTransparentView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the VLAN list behind a progress dialog. args[0] is the success flag, args[1] the
     * message and args[2] the list. When offline, the picker is still filled, holding only the
     * create entry, and a warning is shown.
     */
    private void callGetVLANListAPI() {
        if (NetgearUtils.isOnline(mActivity)) {
            NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.please_wait), false);
            new GetVLANListAPIHandler(true, mActivity, new WebAPIResponseListener() {
                @Override
                public void onSuccessOfResponse(Object... args) {
                    if (args != null) {
                        vlanlist = new ArrayList<VLANInfoModel>();
                        boolean isSuccess = (Boolean) args[0];
                        String message = (String) args[1];
                        // The empty list created just above is replaced at once by the list from
                        // the response, which may be null; updateWheelPicker copes with null.
                        vlanlist = (ArrayList<VLANInfoModel>) args[2];
                        if (isSuccess) {
                            updateWheelPicker();
                        } else {
                            displayVlanFailureMessage(mActivity.getResources().getString(R.string.Unable_to_fetch_Vlan_list));
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "arguments null");
                        displayVlanFailureMessage(mActivity.getResources().getString(R.string.Unable_to_fetch_Vlan_list));
                    }
                }

                @Override
                public void onFailOfResponse(Object... error) {
                    HeaderViewManager.getInstance().setProgressLoader(false, true);
                    NetgearUtils.hideProgressDialog();
                    displayVlanFailureMessage(mActivity.getResources().getString(R.string.Unable_to_fetch_Vlan_list));
                }
            });
        } else {
            NetgearUtils.hideProgressDialog();
            updateWheelPicker();

            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, null, true);
        }
    }

    /**
     * OK closes this screen, since no SSID can be added without a VLAN. The negative choice stays
     * here and fills the picker with whatever list is present.
     */
    private void displayVlanFailureMessage(String msg) {
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, msg, true, mActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfNegative() {
                updateWheelPicker();
            }
        }, true);


    }

    /**
     * Each call appends a create entry with id "0". When no VLAN is chosen yet, the first entry
     * whose management flag is "1" becomes the default. For example, [A(id 1, flag "1"), B(id 20)]
     * becomes [A, B, Create], with id 1 selected and shown in the label.
     */
    private void updateWheelPicker() {
        if (vlanlist == null) vlanlist = new ArrayList<VLANInfoModel>();
        VLANInfoModel model = new VLANInfoModel();
        model.setName(mActivity.getResources().getString(R.string.create_new_vlan));
        model.setVlanId("0");
        vlanlist.add(model);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < vlanlist.size(); i++) {
            names.add(vlanlist.get(i).getName());

            //add default vlan value obtained from api
            if (TextUtils.isEmpty(mSelectedVlanId) && vlanlist.get(i).getIsManagementVlan().equalsIgnoreCase("1")) {
                mSelectedVlanId = vlanlist.get(i).getVlanId();
            }
        }
        mTvMemberVlanId.setText(mSelectedVlanId);
        mainWheelCenter.setData(names);

        mainWheelCenter.setOnItemSelectedListener((picker, data, position) -> findIdOfSelectedVLAN(position));
    }

    /**
     * Returns the id at the wheel position, or "" when the list is null or the position is out of
     * range. For example, size 3 with position 3 gives "".
     */
    private String findIdOfSelectedVLAN(int position) {
        NetgearUtils.showLog(TAG, " Position : " + position);
        String vlanId = "";
        if (vlanlist != null) {
            NetgearUtils.showLog(TAG, " Vlan List Size : " + vlanlist.size());
        }
        if (vlanlist != null && position >= 0 && vlanlist.size() - 1 >= position) {
            vlanId = vlanlist.get(position).getVlanId();
            NetgearUtils.showLog(TAG, " Selected VLAN ID  : " + vlanId);
        } else {
            NetgearUtils.showErrorLog(TAG, "vlan list is null");
        }
        return vlanId;
    }

    /**
     * Replaces the trailing create entry with the new VLAN and selects it. updateWheelPicker then
     * appends a new create entry so it stays last: [A, Create] becomes [A, New, Create]. With a
     * null or empty list the model becomes the only entry, and the picker is not refreshed.
     */
    public void addNewVLanInList(VLANInfoModel model) {
        if (vlanlist != null && vlanlist.size() > 0) {
            vlanlist.remove(vlanlist.size() - 1);
            vlanlist.add(model);
            mSelectedVlanId = model.getVlanId();
            mTvMemberVlanId.setText(mSelectedVlanId);
            updateWheelPicker();
        } else {
            vlanlist = new ArrayList<VLANInfoModel>();
            vlanlist.add(model);
        }
    }
}
