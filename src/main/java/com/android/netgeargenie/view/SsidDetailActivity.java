/*
 * Shows and edits one wireless network (SSID) of the current network. onCreate binds the views,
 * wires the listeners and sends a GET for the SSID. parseAPIResponse turns the JSON into two
 * separate SsidDetailModel instances, and populateFields pushes the first one into the switches,
 * spinners and text fields before the VLAN list is fetched for the wheel picker. Each listener
 * refreshes the user-side string fields and calls isValueChanged, which compares them with the
 * loaded model to enable saving. Save validates the inputs, builds a nested JSON body and PUTs it
 * to the URL the GET used; delete sends a DELETE there. Rate limit, captive portal and MAC access
 * control are edited in child activities, and onActivityResult writes their answers back into
 * fields, labels and models.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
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
import com.android.netgeargenie.constant.ApConstant;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.AdvancedSettingsModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.RateLimitModel;
import com.android.netgeargenie.models.SecurityModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.models.VLANInfoModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.GetVLANListAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SSID Detail Screen
 * Handle Get and Update SSID Detail API at current screen
 * use {@link com.android.netgeargenie.control.HeaderViewManager} class to maintain Header
 */
public class SsidDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Bound by ButterKnife; its checked state maps to the rrmSt value, "1" when checked and "0"
     * otherwise, both when populateFields loads it and when callUpdateSsidAPI sends it.
     */
    @BindView(R.id.mSwitch801k)
    SwitchCompat mSwitch801k;
    /**
     * Container of the rrmSt switch; isValueChanged only compares the rrmSt value while this
     * reference is non-null and the model holds a non-empty rrmSt.
     */
    @BindView(R.id.mLl801k)
    LinearLayout mLl801k;
    private final String TAG = SsidDetailActivity.class.getSimpleName();
    /**
     * Set to this activity in initializeViews. Every helper that needs a Context or Resources goes
     * through it, so no such helper may run before initializeViews.
     */
    private Activity mActivity;
    private LinearLayout mLlCaptivePortal;
    private LinearLayout mLlBandSelect, mLlSecuritySelect;
    private RelativeLayout rl_password_layout;
    /**
     * The manageSwitches listeners mirror each switch into a string field below. The broadcast
     * switch is inverted: checked gives "0", unchecked "1".
     */
    private SwitchCompat mSwitchBroadcastSsid, mSwitchSsid, mSwitchBandSteering, mSwitchClientIsolation;
    private Spinner mSpinnerBand, mSpinnerSecurity;
    private TextInputLayout mTxtInLaySsid, mTxtInLayDevPassword;
    private TextInputEditText mEtDevPassword, mEtSsidName;
    private Button mLlSaveBtn;
    private TextView mTvCaptivePortalStatus, mTvRateLimitStatus, mTvDltSsid, mTvBand, mTvSecurity;
    private LinearLayout mLlRateLimit;
    /**
     * mModelSsidDetail holds the server state. isValueChanged uses it as the baseline, and the PUT
     * takes its captive portal and fbCpStatus values from it. mCaptiveSsidModel is a second,
     * separately parsed instance that is handed to the captive portal screen.
     */
    private SsidDetailModel mModelSsidDetail, mCaptiveSsidModel;
    /**
     * User-side values, kept as strings ready for the request body. They start blank and are
     * overwritten by parseAPIResponse, the switch listeners, onItemSelected, isValueChanged and
     * callUpdateSsidAPI.
     */
    private String mDeviceBand = " ", mDeviceSecurity = " ", mDeviceBandSteering = "", mEnable801Status = "", mDeviceClientIsolation = "";
    private String mDeviceBroadcast = " ", mDeviceRateStatus = " ", mDeviceCaptivePortalStatus = " ", mDeviceEnableStatus = "";
    /**
     * Rate limit state: mstrRateStatus is "1" for on and "0" for off. Upload and download limits
     * are numbers held as strings. The units stay Kbps until checkValue derives them or the rate
     * limit screen returns its own.
     */
    private String mstrRateStatus = "1", mStrRateUpload = "", mStrRateDownload = "";
    private String mStrRateUploadUnit = "Kbps", mStrRateDownloadUnit = "Kbps";
    /**
     * Captive portal values kept between visits to CaptivePortalActivity. Only that screen's
     * result fills them, and they are sent back to it as extras when non-empty.
     */
    private String mStrTitle = "", mStrMsg = "", mStrEulaContent = "", mStrSwitchEulaStatus = "";
    private String mStrSwitchCPStatus = "", mStrSwitchRedirectUrlStatus = "0", mStrCPRedirectUrl = "";
    /**
     * mAlreadyMappedVlanID is the VLAN id from the server and stays fixed. mSelectedVlanId is the
     * user's pick. Both start null and are set at the top of populateFields. isValueChanged reads
     * mAlreadyMappedVlanID directly, with no null check.
     */
    private String mStrSessionTime = "60", mAlreadyMappedVlanID, mSelectedVlanId;
    /**
     * Logo bytes returned by the captive portal screen, sent back to it on the next visit when
     * non-empty.
     */
    private byte[] mCPImageByteArray;
    /**
     * Static, so it outlives this instance. getIntentData only overwrites it when the launching
     * intent carries networkNetworkId. It forms the last path segment of the GET, PUT and DELETE
     * URLs.
     */
    private static String WIRELESS_NETWORK_ID = "";
    /**
     * Security spinner positions used by populateFields: authentication "8" selects
     * WPA2_ENTERPRISE (3), "0" selects NONE (0), "32" selects WPA2 (1) and any other code selects
     * WPA (2).
     */
    private static final int WPA2 = 1, WPA = 2, WPA2_ENTERPRISE = 3;
    private static final int NONE = 0;
    /**
     * Request code for CaptivePortalActivity. Its answer is only read when the result code equals
     * CAPTIVE_PORTAL_RES_CODE, not RESULT_OK.
     */
    private static final int CAPTIVE_PORTAL_REQ_CODE = 3;
    private static final int CAPTIVE_PORTAL_RES_CODE = 3;
    /**
     * Passed to the captive portal screen on each visit. onActivityResult overwrites it with the
     * returned extra, which defaults to false when absent.
     */
    private boolean isToSetModelData = true;
    @BindView(R.id.mLLMACAccessControl)
    LinearLayout mLLMACAccessControl;
    @BindView(R.id.mTvMACAclStatus)
    CustomTextView mTvMACAclStatus;
    /**
     * Band spinner positions: "Both" selects 0, "5GHz" selects 2 and any other non-null band
     * string selects 1.
     */
    private static final int INDEX_OF_FIVE = 2, INDEX_OF_TWO_FIVE = 1, INDEX_OF_BOTH = 0;
    /**
     * Request code for the MAC access control screen, matched in onActivityResult.
     */
    private static final int WIRELESS_MAC_ACL_EDIT = 200;
    @BindView(R.id.mTvMemberVlanId)
    CustomTextView mTvMemberVlanId;
    @BindView(R.id.mLlVlan)
    LinearLayout mLlVlan;
    @BindView(R.id.mLlVlanDropDownView)
    LinearLayout mLlVlanDropDownView;
    @BindView(R.id.main_wheel_center)
    WheelPicker mainWheelCenter;
    @BindView(R.id.mTvCancel)
    CustomTextView mTvCancel;
    @BindView(R.id.mTvDone)
    CustomTextView mTvDone;
    /**
     * VLAN entries in the same order as the wheel items, so a wheel position indexes this list
     * directly. updateWheelPicker appends an entry with id "0"; picking that entry opens the
     * create-VLAN dialog instead of selecting a VLAN.
     */
    private ArrayList<VLANInfoModel> vlanlist;
    @BindView(R.id.rl_transparent_view)
    RelativeLayout rlTransparentView;
    /**
     * Band steering row, shown only while the band is "Both". Its visibility decides whether band
     * steering is compared in isValueChanged and whether the switch value is sent.
     */
    @BindView(R.id.mLlBandSteering)
    LinearLayout mLlBandSteering;
    @BindView(R.id.mViewBandSteering)
    View mViewBandSteering;

    /**
     * Sets up views, listeners and header, then loads the SSID details.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssid_detail);
        // Binding must come before initializeViews, which already uses the ButterKnife-bound VLAN
        // drop-down and overlay views.
        ButterKnife.bind(this);
        // The wireless network id is read before callGetSsidDetailAPI builds its URL from it.
        getIntentData();
        // Sets mActivity, which the spinner setup, status bar, header and switch steps after it
        // all depend on.
        initializeViews();
        setBandSpinner();
        setSecuritySpinner();
        NetgearUtils.statusBarColor(mActivity, true);
        assignClicks();
        manageHeaderView();
        // Listeners are attached before any data loads, so the setChecked calls in populateFields
        // run through them and refresh the save button.
        manageSwitches();
        // Runs last. On success its handler fills the screen and then chains the VLAN list
        // request.
        callGetSsidDetailAPI();
    }

    /**
     * When user interacts with the screen and go back from current screen
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When user goes onto next screen.
     */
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

    //Track switch changes and refresh the save button
    private void manageSwitches() {
        // The broadcast switch stores the inverse of its checked state, matching populateFields,
        // which checks it whenever broadcastStatus is not "1".
        mSwitchBroadcastSsid.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mDeviceBroadcast = "0";
            } else {
                mDeviceBroadcast = "1";
            }
            // Each switch change reruns the full comparison, so the save button reflects every
            // tracked field, not only this switch.
            enableDisableButton(isValueChanged());
        });
        mSwitchSsid.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mDeviceEnableStatus = "1";

            } else {
                mDeviceEnableStatus = "0";
            }
            enableDisableButton(isValueChanged());
        });
        // The band steering value is tracked even while its row is hidden, but isValueChanged only
        // compares it while the row is visible.
        mSwitchBandSteering.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mDeviceBandSteering = "1";

            } else {
                mDeviceBandSteering = "0";
            }
            enableDisableButton(isValueChanged());
        });

        mSwitch801k.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEnable801Status = "1";
            } else {
                mEnable801Status = "0";
            }
            enableDisableButton(isValueChanged());
        });
        mSwitchClientIsolation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mDeviceClientIsolation = "1";

            } else {
                mDeviceClientIsolation = "0";
            }
            enableDisableButton(isValueChanged());
        });
    }

    //To set up Band
    private void setBandSpinner() {
        // Items come from NetgearUtils.getBandList. populateFields selects them by the fixed
        // positions in INDEX_OF_BOTH, INDEX_OF_TWO_FIVE and INDEX_OF_FIVE.
        List bandList = NetgearUtils.getBandList();
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, bandList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBand.setAdapter(arrayAdapter);
        // The activity itself handles selection for both spinners in onItemSelected, which reads
        // both choices every time.
        mSpinnerBand.setOnItemSelectedListener(this);
    }

    //To set up Security
    private void setSecuritySpinner() {
        // These item strings are what getSecurityType, manageSecurity and isValidAllFields compare
        // against, for example "Open" and "WPA2 ENTERPRISE".
        List securityList = NetgearUtils.getSecurityTypeList();
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, securityList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSecurity.setAdapter(arrayAdapter);
        mSpinnerSecurity.setOnItemSelectedListener(this);
    }

    //Call Get SSID Detail API
    private void callGetSsidDetailAPI() {

        // Offline, no request is made. An alert is shown, and the VLAN picker still gets its
        // create-new entry while every field keeps its blank default.
        if (NetgearUtils.isOnline(mActivity)) {
            String networkID = SessionManager.getInstance(mActivity).getNetworkID();
            // The GET and the PUT share this URL: base address, then the session's network id,
            // then the wireless network id. trim only strips surrounding whitespace.
            String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + networkID + "/wirelessNetwork/" + WIRELESS_NETWORK_ID).trim();
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder().
                    methodType(Request.Method.GET).
                    url(url).
                    jObjRequest(null).
                    isShowDialog(true).
                    loaderMsg(mActivity.getResources().getString(R.string.loader_getting_ssid_details)).
                    contentType("application/json").
                    headerType(AppConstants.ACCOUNT_HEADER).build();
            // callAPI sends the request and reports through the listener built below. The GET uses
            // the account header type.
            callAPI(apiJsonObjectRequestBuilder, handleGetSsidDetailResponse());

        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                    mActivity.getResources().getString(R.string.txt_heading_alert_warning), false,
                    mActivity.getResources().getString(R.string.no_internet_connection), true,
                    mActivity.getResources().getString(R.string.ok), true, null, true);
            updateWheelPicker();
        }

    }

    /**
     * Handle success and failure of get SSID Detail response.
     *
     * @return {@link WebAPIStatusListener}
     */
    private WebAPIStatusListener handleGetSsidDetailResponse() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... paramArgs) {
                NetgearUtils.hideProgressDialog();

                if (paramArgs != null) {
                    // trueStatus expects paramArgs[2] to hold an Object[] whose first item is the
                    // response JSONObject.
                    Object[] responseData = (Object[]) paramArgs[2];
                    mModelSsidDetail = parseAPIResponse((JSONObject) responseData[0]);
                    // A second parse of the same JSON gives an independent model. Changes the
                    // captive portal flow makes to mCaptiveSsidModel therefore don't touch the
                    // baseline used for change detection.
                    mCaptiveSsidModel = parseAPIResponse((JSONObject) responseData[0]);
                    if (mModelSsidDetail != null) {
                        populateFields(mModelSsidDetail);
                        // The VLAN list is requested only after populateFields has set
                        // mAlreadyMappedVlanID, so updateWheelPicker can match the mapped VLAN.
                        callGetVLANListAPI();
                    } else {
                        onFailureOfGetSSIDDetailAPI(mActivity.getResources().getString(R.string.some_error_occurred));
                    }

                } else {
                    NetgearUtils.showErrorLog(TAG, " Argumentes are null");
                    onFailureOfGetSSIDDetailAPI(mActivity.getResources().getString(R.string.some_error_occurred));
                }

            }

            @Override
            public void falseStatus(Object... paramArgs) {
                NetgearUtils.hideProgressDialog();
                // Each non-success outcome ends in onFailureOfGetSSIDDetailAPI, whose dialog
                // closes the screen.
                onFailureOfGetSSIDDetailAPI(mActivity.getResources().getString(R.string.some_error_occurred));

            }

            @Override
            public void failureStatus(Object... paramArgs) {
                NetgearUtils.hideProgressDialog();
                if (paramArgs != null) {
                    // failureStatus carries error text in paramArgs[0], which is logged and shown
                    // as is.
                    String responseData = (String) paramArgs[0];
                    NetgearUtils.showLog(TAG, " Response : " + responseData);
                    onFailureOfGetSSIDDetailAPI(responseData);

                } else {
                    onFailureOfGetSSIDDetailAPI(mActivity.getResources().getString(R.string.some_error_occurred));
                }
            }

        };
    }

    //Initialization of all components at once
    private void initializeViews() {
        mActivity = SsidDetailActivity.this;
        mTvBand = (TextView) findViewById(R.id.mTvBand);
        mTvSecurity = (TextView) findViewById(R.id.mTvSecurity);
        mTvCaptivePortalStatus = (TextView) findViewById(R.id.mTvCaptivePortalStatus);
        mTvRateLimitStatus = (TextView) findViewById(R.id.mTvRateLimitStatus);
        mEtDevPassword = (TextInputEditText) findViewById(R.id.mEtDevPassword);
        // The combined flags make a single-line password field, and the asterisk transformation
        // masks every typed character.
        mEtDevPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtDevPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        mEtSsidName = (TextInputEditText) findViewById(R.id.mEtSsidName);
        mSpinnerBand = (Spinner) findViewById(R.id.mSpinnerBand);
        mSpinnerSecurity = (Spinner) findViewById(R.id.mSpinnerSecurity);
        mLlCaptivePortal = (LinearLayout) findViewById(R.id.mLlCaptivePortal);
        mLlRateLimit = (LinearLayout) findViewById(R.id.mLlRateLimit);
        mLlBandSelect = (LinearLayout) findViewById(R.id.mLlBandSelect);
        mLlSecuritySelect = (LinearLayout) findViewById(R.id.mLlSecuritySelect);
        mTvDltSsid = (TextView) findViewById(R.id.mTvDltSsid);
        mTxtInLaySsid = (TextInputLayout) findViewById(R.id.mTxtInLaySsid);
        mTxtInLayDevPassword = (TextInputLayout) findViewById(R.id.mTxtInLayDevPassword);
        mSwitchSsid = findViewById(R.id.mSwitchSsid);
        mSwitchBroadcastSsid = findViewById(R.id.mSwitchBroadcastSsid);
        mSwitchClientIsolation = findViewById(R.id.mSwitchClientIsolation);
        mSwitchBandSteering = findViewById(R.id.mSwitchBandSteering);
        rl_password_layout = (RelativeLayout) findViewById(R.id.rl_password_layout);
        mLlSaveBtn = findViewById(R.id.mLlSaveBtn);

        // The VLAN picker and its transparent overlay start hidden.
        manageVlanDropDownVisible(false);

    }

    /**
     * Get wireless network ID from previous screen
     */
    private void getIntentData() {
        // Without this extra, the static id keeps whatever value an earlier instance set.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("networkNetworkId")) {
            WIRELESS_NETWORK_ID = getIntent().getExtras().getString("networkNetworkId");
        }
    }

    // Header View initialization
    private void manageHeaderView() {
        // The header is built with this screen's click listener. The heading starts empty and
        // updateHeader fills it with the SSID name once loaded. The sub-heading shows the selected
        // network from the session.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(mActivity, null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, "");
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(mActivity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        // The right-side view is hidden, which matches the empty right-click handler below.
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

    //Listeners
    private void assignClicks() {
        // Returning false lets the EditText still handle the touch, so the password icon helper
        // runs alongside normal editing.
        mEtDevPassword.setOnTouchListener((v, event) -> {
            NetgearUtils.passIconTouchListener(mActivity, mEtDevPassword, event, true);
            return false;
        });
        mLlCaptivePortal.setOnClickListener(this);
        mLlRateLimit.setOnClickListener(this);
        mTvDltSsid.setOnClickListener(this);
        mLlBandSelect.setOnClickListener(this);
        mLlSecuritySelect.setOnClickListener(this);
        mLlSaveBtn.setOnClickListener(this);

        // Each watcher keeps its own view, so one watcher class serves both text boxes and
        // branches on the view id.
        mEtSsidName.addTextChangedListener(new MyTextWatcher(mEtSsidName));
        mEtDevPassword.addTextChangedListener(new MyTextWatcher(mEtDevPassword));
    }

    /**
     * Close the VLAN picker first, otherwise go back
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open VLAN picker, and only a later back leaves the screen. The VLAN
        // failure dialog also relies on this behaviour.
        if(mLlVlanDropDownView.getVisibility()==View.VISIBLE){
            manageVlanDropDownVisible(false);
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Showing an alert dialog
     */
    private void askIfChangesNeedToSave() {
        CustomDialogUtils.customChoiceDialog(mActivity, mActivity.getResources().getString(R.string.changes_will_not_be_able_to_save), mActivity.getResources().getString(R.string.changes_will_not_be_able_to_save_msg), mActivity.getResources().getString(R.string.save), mActivity.getResources().getString(R.string.DISCARD), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                callUpdateSsidAPI();
            }

            @Override
            public void onClickOfNegative() {
                mActivity.finish();
            }
        });
    }

    /**
     * Call Update SSID API by user response
     */
    private void callUpdateSsidAPI() {
        // Saving needs a non-empty wireless network id and valid fields. Otherwise nothing is
        // sent, and isValidAllFields has already shown the reason.
        if (WIRELESS_NETWORK_ID != null && !WIRELESS_NETWORK_ID.isEmpty()) {
            if (isValidAllFields()) {
                // Spinner text becomes the numeric authentication code. For example, "WPA2-PSK"
                // becomes "32".
                String security_value = getSecurityType(mDeviceSecurity);
                String password = mEtDevPassword.getText().toString();

                String rate_status = "";
                // Rate limiting off ("0") forces both limits to "0" before sending. When it is on,
                // the stored limits pass through unchanged.
                if (mstrRateStatus.equalsIgnoreCase("0")) {
                    rate_status = "true";
                } else {
                    rate_status = "false";
                }
                if (rate_status.equalsIgnoreCase("true")) {
                    mStrRateUpload = "0";
                    mStrRateDownload = "0";
                }
                // Switch states are read again here instead of trusting the fields, since
                // isValueChanged and parseAPIResponse also write those fields.
                mDeviceBroadcast = mSwitchBroadcastSsid.isChecked() ? "0" : "1";
                mDeviceEnableStatus = mSwitchSsid.isChecked() ? "1" : "0";
                mDeviceClientIsolation = mSwitchClientIsolation.isChecked() ? "1" : "0";

                // Band steering is sent as "0" whenever its row is hidden, that is whenever the
                // band is not "Both", whatever the switch shows.
                if (mLlBandSteering.getVisibility() == View.VISIBLE) {
                    mDeviceBandSteering = mSwitchBandSteering.isChecked() ? "1" : "0";
                } else {
                    mDeviceBandSteering = "0";
                }
                if(mSwitch801k != null)
                mEnable801Status = mSwitch801k.isChecked() ? "1" : "0";

                // The captive portal status comes from the model, not the screen. onActivityResult
                // writes the captive portal screen's result into mModelSsidDetail, so this is the
                // latest value.
                updateSSIDJSONAPIHandler(mEtSsidName.getText().toString().trim(), password,
                        mDeviceBand, mEnable801Status,
                        security_value, mDeviceBroadcast, mstrRateStatus
                        , mModelSsidDetail.getAdvanceSettings().getEnableCaptivePortal(),
                        mStrRateUpload, mStrRateDownload, mDeviceEnableStatus,
                        WIRELESS_NETWORK_ID, mSelectedVlanId, mDeviceBandSteering, mDeviceClientIsolation);
            }
        }
    }

    /**
     * Update SSID JSON API
     */
    private void updateSSIDJSONAPIHandler(String ssid, String password, String band, String rr_status, String security, String broadcast, String rate_limit_stats, String enable_captive_portal, String rate_limit_upload, String rate_limit_download, String enable_status, String wirelessNetworkId, String vlanId, String deviceBandSteering, String deviceClientIsolation) {

        // Any exception is only logged and no request goes out. That includes a
        // NumberFormatException from Integer.parseInt inside makeJsonRequest, which that method's
        // own catch does not handle.
        try {
            String networkID = SessionManager.getInstance(mActivity).getNetworkID();
            // Same URL as the GET. The PUT uses the network header type, while the GET and DELETE
            // use the account header type.
            String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + networkID + "/wirelessNetwork/" + wirelessNetworkId).trim();

            JSONObject jsonParams = makeJsonRequest(ssid, password, band, rr_status, security, broadcast, rate_limit_stats, enable_captive_portal, rate_limit_upload, rate_limit_download, enable_status, wirelessNetworkId, vlanId, deviceBandSteering, deviceClientIsolation);
            NetgearUtils.showLog(TAG, " API Url : " + url);
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder().
                    methodType(Request.Method.PUT).
                    url(url).
                    jObjRequest(jsonParams).
                    isShowDialog(true).
                    loaderMsg(mActivity.getResources().getString(R.string.update_ssid)).
                    contentType("application/json").
                    headerType(AppConstants.NETWORK_HEADER).build();
            callAPI(apiJsonObjectRequestBuilder, getUpdateSSIDResponseListener());

        } catch (Exception e) {
            NetgearUtils.showErrorLog(TAG, "print exception : " + e.getMessage());
        }
    }

    //Make JSON request by update SSID detail
    private JSONObject makeJsonRequest(String ssid, String password, String band, String rr_status, String security, String broadcast, String rate_limit_stats, String enable_captive_portal, String rate_limit_upload, String rate_limit_download, String enable_status, String wirelessNetworkId, String vlanId, String deviceBandSteering, String deviceClientIsolation) {
        // Builds an object with one key, wirelessNetwork. It holds ssid, vlanId, enable, band,
        // rrmSt, broadcastStatus, bandSteeringSt and clientIsoSt, plus nested security,
        // captivePortal and rateLimit objects and the model's fbCpStatus.
        JSONObject data = new JSONObject();
        try {
            String userPassword = "";

            // For authentication codes "0" and "8" the password box is ignored and the fixed
            // literal below is sent. For every other code the typed password is sent.
            if (security.equalsIgnoreCase("0") || security.equalsIgnoreCase("8")) {
                userPassword = "password1";
            } else {
                userPassword = password;
            }

            JSONObject wirelessNetwork = new JSONObject();
            wirelessNetwork.put("ssid", ssid);
            wirelessNetwork.put("vlanId", vlanId);
            // enable, broadcastStatus and enableRateLimit are sent as integers, so those strings
            // must be numeric. The other flags go out as strings.
            wirelessNetwork.put("enable", Integer.parseInt(enable_status));
            wirelessNetwork.put("band", band);
            wirelessNetwork.put("rrmSt", rr_status);
            wirelessNetwork.put("broadcastStatus", Integer.parseInt(broadcast));
            wirelessNetwork.put("bandSteeringSt", deviceBandSteering);
            wirelessNetwork.put("clientIsoSt", deviceClientIsolation);

            JSONObject security_obj = new JSONObject();
            security_obj.put("authentication", security);
            security_obj.put("password", userPassword);
            wirelessNetwork.put("security", security_obj);

            JSONObject rateLimit = new JSONObject();
            rateLimit.put("enableRateLimit", Integer.parseInt(rate_limit_stats));
            rateLimit.put("uploadRateLimit", rate_limit_upload);
            rateLimit.put("downloadRateLimit", rate_limit_download);

            JSONObject captivePortalObj = new JSONObject();
            captivePortalObj.put("enableCaptivePortal", enable_captive_portal);

            wirelessNetwork.put("captivePortal", captivePortalObj);
            wirelessNetwork.put("rateLimit", rateLimit);
            // fbCpStatus is read from the baseline model, which onActivityResult updates after the
            // captive portal screen returns.
            wirelessNetwork.put("fbCpStatus", mModelSsidDetail.getFbCpStatus());
            data.put("wirelessNetwork", wirelessNetwork);

        } catch (JSONException e) {
            // The wirelessNetwork object is only put into data at the very end, so a JSONException
            // while building it returns an empty object.
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }

        return data;
    }

    //On modification of data check status of SSID detail
    private boolean isValueChanged() {
        // Besides comparing, this method overwrites mstrRateStatus, mDeviceBroadcast,
        // mDeviceEnableStatus and mDeviceClientIsolation from the widgets, so those fields are
        // current after each call.
        String security_value = getSecurityType(mDeviceSecurity);
        String password = mEtDevPassword.getText().toString();
        String ssid = mEtSsidName.getText().toString().trim();
        NetgearUtils.showLog(TAG, "mTvRateLimitStatus.getText() : " + mTvRateLimitStatus.getText());
        // Rate limiting counts as on only when the status label text equals the localized "on"
        // string, ignoring case and whitespace.
        mstrRateStatus = mTvRateLimitStatus.getText().toString().trim().equalsIgnoreCase(mActivity.getResources().getString(R.string.on)) ? "1" : "0";
        mDeviceBroadcast = mSwitchBroadcastSsid.isChecked() ? "0" : "1";
        mDeviceEnableStatus = mSwitchSsid.isChecked() ? "1" : "0";
        mDeviceClientIsolation = mSwitchClientIsolation.isChecked() ? "1" : "0";

        boolean is_captive_portal_enable_status = (mTvCaptivePortalStatus.getText().toString().trim().equalsIgnoreCase(mActivity.getResources().getString(R.string.on)) ? true : false);
        // Returns true when any tracked value differs from the model and false while the model is
        // null, as before the GET returns. A model field that is null is skipped. SSID and
        // password compare case-sensitively, the rest ignore case, and limits count only while
        // rate limiting is "1". Example: model band "Both" with user choice "5GHz" returns true.
        if (mModelSsidDetail != null &&
                ((mModelSsidDetail.getEnable() != null && !mModelSsidDetail.getEnable().equalsIgnoreCase(mDeviceEnableStatus))
                        || (mModelSsidDetail.getSsid() != null && !mModelSsidDetail.getSsid().equals(ssid))
                        || (mModelSsidDetail.getBand() != null && !mModelSsidDetail.getBand().equalsIgnoreCase(mDeviceBand))
                        //Band Steering
                        || (mLlBandSteering.getVisibility() == View.VISIBLE && mModelSsidDetail.getBandSteering() != null && !mModelSsidDetail.getBandSteering().equalsIgnoreCase(mDeviceBandSteering))
                        || (mLl801k != null && !TextUtils.isEmpty(mModelSsidDetail.getEnable801K()) && !mModelSsidDetail.getEnable801K().equalsIgnoreCase(mEnable801Status))
                        || (mModelSsidDetail.getAdvanceSettings() != null && mModelSsidDetail.getAdvanceSettings().getClientIsolation() != null && !mModelSsidDetail.getAdvanceSettings().getClientIsolation().equalsIgnoreCase(mDeviceClientIsolation))//Client Isolation
                        || (mModelSsidDetail.getBroadcastStatus() != null && !mModelSsidDetail.getBroadcastStatus().equalsIgnoreCase(mDeviceBroadcast))
                        || (mModelSsidDetail.getAdvanceSettings() != null && mModelSsidDetail.getAdvanceSettings().getEnableRateLimit() != null && !mModelSsidDetail.getAdvanceSettings().getEnableRateLimit().equalsIgnoreCase(mstrRateStatus))
                        || (mModelSsidDetail.getSecurity().getAuthentication() != null && !mModelSsidDetail.getSecurity().getAuthentication().equalsIgnoreCase(security_value))
                        || (mModelSsidDetail.getSecurity().getPassword() != null && !mModelSsidDetail.getSecurity().getPassword().equals(password))
                        || (mModelSsidDetail.getAdvanceSettings() != null && mModelSsidDetail.getAdvanceSettings().getRateLimit().getUploadRateLimit() != null && mstrRateStatus.equalsIgnoreCase("1") && !mModelSsidDetail.getAdvanceSettings().getRateLimit().getUploadRateLimit().equalsIgnoreCase(mStrRateUpload))
                        || (mModelSsidDetail.getAdvanceSettings() != null && mModelSsidDetail.getAdvanceSettings().getRateLimit().getDownloadRateLimit() != null && mstrRateStatus.equalsIgnoreCase("1") && !mModelSsidDetail.getAdvanceSettings().getRateLimit().getDownloadRateLimit().equalsIgnoreCase(mStrRateDownload))
                        || (!mAlreadyMappedVlanID.equalsIgnoreCase(mSelectedVlanId)))) {
            return true;
        }
        return false;
    }


    private WebAPIStatusListener getUpdateSSIDResponseListener() {
        // Success closes the screen without setting a result. falseStatus and failureStatus keep
        // the screen open and show the server text; failureStatus shows nothing when its arguments
        // are null.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... paramArgs) {
                NetgearUtils.hideProgressDialog();
                NetgearUtils.showLog(TAG, "UPDATE SSID RESPONSE : " + paramArgs[0]);
                mActivity.finish();
            }

            @Override
            public void falseStatus(Object... paramArgs) {
                NetgearUtils.hideProgressDialog();
                String data = (String) paramArgs[0];
                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, data, true, mActivity.getResources().getString(R.string.ok), true, null, true);
            }

            @Override
            public void failureStatus(Object... paramArgs) {
                NetgearUtils.hideProgressDialog();
                if (paramArgs != null) {
                    String data = (String) paramArgs[0];
                    NetgearUtils.showLog(TAG, " Response : " + data);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, data, true, mActivity.getResources().getString(R.string.ok), true, null, true);
                }


            }
        };
    }

    //Conversion of security types
    private String getSecurityType(String security) {
        // Names compare ignoring case: "wpa2-psk" gives "32", "WPA/WPA2-PSK" gives "48" and "WPA2
        // ENTERPRISE" gives "8". "Open", unknown names and null all give "0".
        String security_value = "0";
        if (security != null) {
            if (security.equalsIgnoreCase("Open")) {
                security_value = "0";
            } else if (security.equalsIgnoreCase("WPA2-PSK")) {
                security_value = "32";
            } else if (security.equalsIgnoreCase("WPA/WPA2-PSK")) {
                security_value = "48";
            } else if (security.equalsIgnoreCase("WPA2 ENTERPRISE")) {
                security_value = "8";
            }
        }
        NetgearUtils.showLog(TAG, "security_value: " + security_value + " mDeviceSecurity: " + security);
        return security_value;
    }

    //Validation of entered values
    private boolean isValidAllFields() {
        // Checks run in order and only the first failure shows its dialog. The method returns true
        // only when every check passes. SSID length must lie within the min_length_ssid_name and
        // max_length_ssid_name integer resources.
        if (mEtSsidName.getText().toString().isEmpty()) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.fields_cannot_be_empty), true, mActivity.getResources().getString(R.string.ok), true, null, false);
        } else if (mEtSsidName.getText().toString().length() < getResources().getInteger(R.integer.min_length_ssid_name) || mEtSsidName.getText().toString().length() > getResources().getInteger(R.integer.max_length_ssid_name)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.err_invalid_ssid_name), true, mActivity.getResources().getString(R.string.ok), true, null, false);
        } else if (!NetgearUtils.isValidSsidName(mEtSsidName.getText().toString())) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.err_invalid_ssid_name), true, mActivity.getResources().getString(R.string.ok), true, null, false);
        } else if (mSpinnerSecurity.getSelectedItem().toString() != null && mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase(" ")) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.select_security), true, mActivity.getResources().getString(R.string.ok), true, null, false);
        } else if (mSpinnerBand.getSelectedItem().toString() != null && mSpinnerBand.getSelectedItem().toString().equalsIgnoreCase("")) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.select_band), true, mActivity.getResources().getString(R.string.ok), true, null, false);
        } else if (!mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("OPEN") && !mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("WPA2 ENTERPRISE") && (TextUtils.isEmpty(mEtDevPassword.getText().toString()))) {
            NetgearUtils.showLog(TAG, "First Part");
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.err_invalid_ssid_password), true, mActivity.getResources().getString(R.string.ok), true, null, false);
        } else if (!mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("OPEN") && !mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("WPA2 ENTERPRISE") && (mEtDevPassword.getText().toString().length() < getResources().getInteger(R.integer.min_length_ssid_pswd) || mEtDevPassword.getText().toString().length() > getResources().getInteger(R.integer.max_length_ssid_pswd))) {
            NetgearUtils.showLog(TAG, "Second Part");
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.err_invalid_ssid_password), true, mActivity.getResources().getString(R.string.ok), true, null, false);
        } else {
            return true;
        }

        return false;
    }


    @Override
    public void onClick(View v) {
        // Band, security, captive portal and rate limit each need SubscriptionPlanControl to allow
        // its own feature id first. Save and delete have no such check.
        switch (v.getId()) {
            case R.id.mLlBandSelect:
                if (SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity, "16")) {
                    // The row forwards the tap to its spinner with performClick, which opens the
                    // spinner's drop-down.
                    mSpinnerBand.performClick();
                }
                break;

            case R.id.mLlSecuritySelect:
                if (SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity, "18")) {
                    mSpinnerSecurity.performClick();
                }
                break;
            case R.id.mLlSaveBtn:
                callUpdateSsidAPI();
                break;

            case R.id.mLlCaptivePortal: {
                if (SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity,
                        "20")) {
                    openCaptivePortal();

                }

                break;
            }

            case R.id.mLlRateLimit:
                if (SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity, "93")) {
                    openRateLimit();
                }
                break;

            case R.id.mTvDltSsid:
                deleteSsid();

                break;
        }
    }

    /**
     * On click on delete button user will be asked for delete confirmation
     */
    private void deleteSsid() {
        // The confirmation text uses the SSID name when it is known, and the word "this"
        // otherwise.
        String delete_msg = (mModelSsidDetail != null && mModelSsidDetail.getSsid() != null) ? String.format(mActivity.getResources().getString(R.string.alert_delete_ssid), mModelSsidDetail.getSsid()) : String.format(mActivity.getResources().getString(R.string.alert_delete_ssid), "this");
        CustomDialogUtils.customAlertDialogWithoutTitle(mActivity, delete_msg, mActivity.getResources().getString(R.string.delete_port), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                // Connectivity is checked only after the user confirms the deletion.
                if (NetgearUtils.isOnline(mActivity)) {
                    DeleteSsidDetailAPIHandler(WIRELESS_NETWORK_ID, SessionManager.getInstance(mActivity).getNetworkID());

                } else {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, null, true);

                }
            }

            @Override
            public void onClickOfNegative() {

            }
        });
    }

    //Call delete API
    private void DeleteSsidDetailAPIHandler(String wirelessNetworkId, String networkId) {
        try {
            // The DELETE carries an empty JSON body; the ids in the URL alone select what is
            // deleted.
            JSONObject jsonObject = new JSONObject();
            NetgearUtils.showLog(TAG, "" + jsonObject);
            String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + networkId + "/wirelessNetwork/" + wirelessNetworkId).trim();
            NetgearUtils.showLog(TAG, "Delete SSID API Url : " + url + "\n Request : \n" + jsonObject);
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder().
                    methodType(Request.Method.DELETE).
                    url(url).
                    jObjRequest(jsonObject).
                    isShowDialog(true).
                    loaderMsg(mActivity.getResources().getString(R.string.loader_deleting_ssid)).
                    contentType("application/json").
                    headerType(AppConstants.ACCOUNT_HEADER).build();
            callAPI(apiJsonObjectRequestBuilder, handleDeleteSsidDetailResponse());

        } catch (Exception e) {
            NetgearUtils.showErrorLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Response of delete API; after the user confirms the dialog the screen is closed
     *
     * @return {@link WebAPIStatusListener}
     */
    private WebAPIStatusListener handleDeleteSsidDetailResponse() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... paramArgs) {
                NetgearUtils.hideProgressDialog();
                // trueStatus and falseStatus both set RESULT_OK once their dialog is acknowledged,
                // so the caller gets the same result either way. failureStatus only shows the text
                // and leaves the screen open.
                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.alert_successfully_deleted), true, mActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, false);
            }

            @Override
            public void falseStatus(Object... paramArgs) {
                NetgearUtils.hideProgressDialog();
                String data = (String) paramArgs[0];
                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, data, true, mActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, false);
            }

            @Override
            public void failureStatus(Object... paramArgs) {
                NetgearUtils.hideProgressDialog();
                if (paramArgs != null) {
                    String data = (String) paramArgs[0];
                    NetgearUtils.showLog(TAG, " Response : " + data);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, data, true, mActivity.getResources().getString(R.string.ok), true, null, true);
                }


            }
        };
    }


    //Open Rate Limiting Screen
    private void openRateLimit() {
        // The rate limit screen gets status, limits and units in a nested bundle under
        // "rateLimit". Its answer returns with request code 203, which onActivityResult handles.
        Intent intent_rateLimit = new Intent(mActivity, RateLimitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("RATE_LIMIT_SATUS", mstrRateStatus);
        bundle.putString("RATE_LIMIT_UPLOAD", mStrRateUpload);
        bundle.putString("RATE_LIMIT_DOWNLOAD", mStrRateDownload);
        bundle.putString("RATE_LIMIT_UPLOAD_UNIT", mStrRateUploadUnit);
        bundle.putString("RATE_LIMIT_DOWNLOAD_UNIT", mStrRateDownloadUnit);
        NetgearUtils.showLog(TAG,"mStrRateUpload : "+ mStrRateUpload + "  mStrRateDownload :" +mStrRateDownload);
        intent_rateLimit.putExtra("rateLimit", bundle);
        startActivityForResult(intent_rateLimit, 203);


    }

    /**
     * Copies the limits from the model. Where a unit is empty it is derived from the number, unless
     * the limit is empty too.
     */
    private void checkValue(String enableRateLimit, RateLimitModel rateLimitModel) {
        // Example: upload "2048" with no unit gives Mbps, and download "512" with no unit gives
        // Kbps. A null model changes nothing.
        if (rateLimitModel != null) {
            NetgearUtils.showLog(TAG, "RATE LIMIT VALID : \n" + rateLimitModel.getDownloadRateLimit() + "\n "
                    + rateLimitModel.getUploadRateLimit() + "\n " + enableRateLimit);
            mStrRateDownload = rateLimitModel.getDownloadRateLimit();
            mStrRateUpload = rateLimitModel.getUploadRateLimit();

            // The save button is refreshed before units are derived. Units take no part in
            // isValueChanged, so the order doesn't affect the result.
            enableDisableButton(isValueChanged());
            if (TextUtils.isEmpty(rateLimitModel.getUploadUnit()) && !TextUtils.isEmpty(mStrRateUpload)) {
                mStrRateUploadUnit = getUploadDownloadUnit(Float.parseFloat(mStrRateUpload));
            }
            if (TextUtils.isEmpty(rateLimitModel.getDownloadUnit()) && !TextUtils.isEmpty(mStrRateDownload)) {
                mStrRateDownloadUnit = getUploadDownloadUnit(Float.parseFloat(mStrRateDownload));
            }
            NetgearUtils.showLog(TAG, "mstrRateStatus : " + mstrRateStatus + "\n mStrRateUpload : " + mStrRateUpload + "\n mStrRateDownload : " + mStrRateDownload);
        }
    }

    private String getUploadDownloadUnit(float uploadRateLimit) {
        // Values above 0 and up to 1024000 become Mbps once they reach 1024. Everything else,
        // including 0, negatives and values above 1024000, stays Kbps. Examples: 1024 gives Mbps,
        // 1023 gives Kbps and 2000000 gives Kbps.
        if ((uploadRateLimit > 0) && uploadRateLimit <= 1024000f) {
            return (uploadRateLimit >= 1024) ? "Mbps" : "Kbps";
        }
        return "Kbps";
    }

    private void openCaptivePortal() {

        // The status sent to the captive portal screen comes from the label text, so it includes
        // any result already returned from that screen.
        if (mTvCaptivePortalStatus != null && mTvCaptivePortalStatus.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.on))) {
            mStrSwitchCPStatus = "1";
        } else {
            mStrSwitchCPStatus = "0";
        }

        Intent intent_cp = new Intent(mActivity, CaptivePortalActivity.class);
        Bundle bundle = new Bundle();
        if (mModelSsidDetail != null) {
            // The advanced settings object travels as a Serializable. The optional extras below
            // are added only when non-empty, so on a first visit the captive portal screen finds
            // those keys absent rather than empty.
            bundle.putSerializable("advancedSettings", mModelSsidDetail.getAdvanceSettings());
        }
        intent_cp.putExtra("bundle", bundle);
        if (mStrTitle != null && !mStrTitle.isEmpty()) {
            intent_cp.putExtra("cp_title", mStrTitle);
        }

        if (mStrMsg != null && !mStrMsg.isEmpty()) {
            intent_cp.putExtra("cp_message", mStrMsg);
        }

        if (mStrEulaContent != null && !mStrEulaContent.isEmpty()) {
            intent_cp.putExtra("eula_content", mStrEulaContent);
        }

        if (mStrSwitchEulaStatus != null && !mStrSwitchEulaStatus.isEmpty()) {
            intent_cp.putExtra("eula_sttus", mStrSwitchEulaStatus);
        }

        if (mStrSwitchCPStatus != null && !mStrSwitchCPStatus.isEmpty()) {
            intent_cp.putExtra("cp_status", mStrSwitchCPStatus);
        }

        if (mStrSwitchRedirectUrlStatus != null && !mStrSwitchRedirectUrlStatus.isEmpty()) {
            intent_cp.putExtra("cp_redi_url_status", mStrSwitchRedirectUrlStatus);
        }

        if (mStrSessionTime != null && !mStrSessionTime.isEmpty()) {
            intent_cp.putExtra("session_timeout", mStrSessionTime);
        }

        if (mModelSsidDetail != null && mModelSsidDetail.getSsid() != null && !mModelSsidDetail.getSsid().isEmpty()) {
            intent_cp.putExtra("ssid_name", mModelSsidDetail.getSsid());
        }

        if (mStrCPRedirectUrl != null && !mStrCPRedirectUrl.isEmpty()) {
            intent_cp.putExtra("cp_redi_url", mStrCPRedirectUrl);

        }

        if (mCPImageByteArray != null && mCPImageByteArray.length > 0) {
            intent_cp.putExtra("cp_image_byte_array", mCPImageByteArray);

        }

        if (mModelSsidDetail != null && mModelSsidDetail.getFbCpStatus() != null && !mModelSsidDetail.getFbCpStatus().isEmpty()) {
            intent_cp.putExtra("fbCpStatus", mModelSsidDetail.getFbCpStatus());
        }
        if (mModelSsidDetail != null && mModelSsidDetail.getIsFbPageSaved() != null && !mModelSsidDetail.getIsFbPageSaved().isEmpty()) {
            intent_cp.putExtra("isFbPageSaved", mModelSsidDetail.getIsFbPageSaved());
        }
        // isToSetModelData, the separately parsed model and the wireless network id are always
        // sent, whatever else is present.
        intent_cp.putExtra("isToSetModelData", isToSetModelData);
        intent_cp.putExtra("ssiddetails", mCaptiveSsidModel);
        intent_cp.putExtra("networkNetworkId", WIRELESS_NETWORK_ID);

        NetgearUtils.showLog(TAG, "Sending data - " + mStrTitle + "," + mStrMsg + "," + mStrEulaContent + "," + mStrSwitchEulaStatus);
        startActivityForResult(intent_cp, CAPTIVE_PORTAL_REQ_CODE);

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Fires for either spinner, and both choices are read every time, so mDeviceSecurity and
        // mDeviceBand always hold the two current selections. setSelection in populateFields also
        // lands here; before the model exists, isValueChanged returns false.
        mDeviceSecurity = mSpinnerSecurity.getSelectedItem().toString();
        // Security decides whether the password row is shown, and band decides whether band
        // steering is shown.
        manageSecurity(mDeviceSecurity);
        NetgearUtils.showLog(TAG, "mDeviceSecurity : " + mDeviceSecurity);
        mDeviceBand = mSpinnerBand.getSelectedItem().toString();
        manageBandSteeringVisibility();
        NetgearUtils.showLog(TAG, "mDeviceBand : " + mDeviceBand);
        enableDisableButton(isValueChanged());
    }

    private void manageBandSteeringVisibility() {
        // Compared case-sensitively with "Both", the same string populateFields maps to
        // INDEX_OF_BOTH.
        if (mDeviceBand.equals("Both")) {
            mLlBandSteering.setVisibility(View.VISIBLE);
            mViewBandSteering.setVisibility(View.VISIBLE);

        } else {
            mLlBandSteering.setVisibility(View.GONE);
            mViewBandSteering.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void manageSecurity(String security) {
        // Open and WPA2 ENTERPRISE hide the password row. Other types show it and clear any error
        // left on it.
        if ((!security.isEmpty() && security.equalsIgnoreCase("Open")) || security.equalsIgnoreCase("WPA2 ENTERPRISE")) {
            rl_password_layout.setVisibility(View.GONE);
        } else {
            rl_password_layout.setVisibility(View.VISIBLE);
            if (mTxtInLayDevPassword != null) {
                mTxtInLayDevPassword.setErrorEnabled(false);
                mTxtInLayDevPassword.setError(null);
            }
        }
    }


    /**
     * Fill the screen with the parsed SSID details
     *
     * @param model parsed SSID details
     */
    private void populateFields(SsidDetailModel model) {


        // The VLAN ids are set before any widget is touched. setChecked, setText and setSelection
        // can fire listeners that reach isValueChanged, which reads mAlreadyMappedVlanID.
        mAlreadyMappedVlanID = model.getVlanId();
        mSelectedVlanId = model.getVlanId();
        if (model.getSsid() != null) {
            updateHeader(model.getSsid());
        }
        // Only "1" turns the SSID switch on; empty or other values turn it off.
        if (model.getEnable() != null && model.getEnable().equals("1")) {
            mSwitchSsid.setChecked(true);
        } else {
            mSwitchSsid.setChecked(false);
        }
        // broadcastStatus "1" leaves the broadcast switch unchecked, and any other value,
        // including empty, checks it.
        if (model.getBroadcastStatus() != null && model.getBroadcastStatus().equals("1")) {
            mSwitchBroadcastSsid.setChecked(false);
        } else {
            mSwitchBroadcastSsid.setChecked(true);
        }
        if (model.getBandSteering() != null && model.getBandSteering().equals("1")) {
            mSwitchBandSteering.setChecked(true);

        } else {
            mSwitchBandSteering.setChecked(false);

        }

        //801K

        if (mSwitch801k != null) {
            if (model.getEnable801K() != null && model.getEnable801K().equals("1")) {
                mSwitch801k.setChecked(true);
            } else {
                mSwitch801k.setChecked(false);
            }
        }

        if (model != null && model.getSsid() != null) {
            // Setting the text fires MyTextWatcher, which validates the name and refreshes the
            // save button. The name is also stored in AppUtilsBean, or an empty name when there is
            // none.
            mEtSsidName.setText(model.getSsid());
            AppUtilsBean.getInstance().setCurrentSsidName(model.getSsid());
        } else {
            AppUtilsBean.getInstance().setCurrentSsidName("");
        }
        if (model.getBand() != null) { // spinner_band
            // Example: "5GHz" selects position 2, "Both" selects position 0, and any other string
            // selects position 1.
            switch (model.getBand()) {
                case "Both":
                    mSpinnerBand.setSelection(INDEX_OF_BOTH);
                    break;

                case "5GHz":
                    mSpinnerBand.setSelection(INDEX_OF_FIVE);
                    break;

                default:
                    mSpinnerBand.setSelection(INDEX_OF_TWO_FIVE);
                    break;
            }
        } else {
            NetgearUtils.showLog(TAG, "null band");
        }

        if (model.getSecurity() != null && model.getSecurity().getAuthentication() != null) {// spinner_security

            // The password box is cleared for codes "8" and "0", matching parseAPIResponse, which
            // blanks those passwords. Code "32" and every other code fill it with the stored
            // password, and only "32" selects WPA2.
            if (model.getSecurity().getAuthentication().equals("8")) {
                mEtDevPassword.setText("");
                mSpinnerSecurity.setSelection(WPA2_ENTERPRISE);
            } else if (model.getSecurity().getAuthentication().equals("0")) {
                mEtDevPassword.setText("");
                mSpinnerSecurity.setSelection(NONE);
            } else if (model.getSecurity().getAuthentication().equals("32")) {
                mEtDevPassword.setText(model.getSecurity().getPassword());
                mSpinnerSecurity.setSelection(WPA2);
            } else {
                mEtDevPassword.setText(model.getSecurity().getPassword());
                mSpinnerSecurity.setSelection(WPA);
            }
        } else {
            NetgearUtils.showLog(TAG, "null security/auth");
        }

        if (model.getAdvanceSettings() != null) {
            if (model.getAdvanceSettings().getEnableCaptivePortal() != null && model.getAdvanceSettings().getEnableCaptivePortal().equals("1")) {
                mTvCaptivePortalStatus.setText(mActivity.getResources().getString(R.string.on));
            } else {
                mTvCaptivePortalStatus.setText(mActivity.getResources().getString(R.string.off));
            }

            if (model.getAdvanceSettings().getClientIsolation() != null && model.getAdvanceSettings().getClientIsolation().equals("1")) {
                mSwitchClientIsolation.setChecked(true);
            } else {
                mSwitchClientIsolation.setChecked(false);
            }


            if (model.getAdvanceSettings().getEnableRateLimit() != null && model.getAdvanceSettings().getEnableRateLimit().equals("1")) {
                mTvRateLimitStatus.setText(mActivity.getResources().getString(R.string.on));
                mstrRateStatus = "1"; // set for on
            } else {
                mTvRateLimitStatus.setText(mActivity.getResources().getString(R.string.off));
                mstrRateStatus = "0"; // set for off
            }
            // aclStatus "2" shows off; any other value, or an empty one, shows on.
            if (!TextUtils.isEmpty(model.getAclStatus())) {
                if (model.getAclStatus().equalsIgnoreCase("2")) {
                    mTvMACAclStatus.setText(mActivity.getResources().getString(R.string.off));
                } else {
                    mTvMACAclStatus.setText(mActivity.getResources().getString(R.string.on));
                }
            } else {
                mTvMACAclStatus.setText(mActivity.getResources().getString(R.string.on));
            }
            // Rate limits are copied last, after the status label is set, because checkValue
            // refreshes the save button through isValueChanged, which reads that label.
            checkValue(model.getAdvanceSettings().getEnableRateLimit(), model.getAdvanceSettings().getRateLimit());
        } else {
            NetgearUtils.showLog(TAG, "null adv settings");
        }


    }

    /**
     * Update header text
     *
     * @param title edited text by user
     */
    private void updateHeader(String title) {
        HeaderViewManager.getInstance().setHeading(true, title);
    }

    /**
     * Manage all response of activity result
     *
     * @param requestCode
     * @param resultCode
     * @param data        response data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        NetgearUtils.showLog(TAG, "requestCode : " + requestCode + "\n resultCode : " + resultCode + "\n data : " + data);

        // For a rate limit result, status, limits and units all replace the current values, and
        // the label follows the new status.
        if ((requestCode == 203) && resultCode == RESULT_OK && data != null) {
            RateLimitModel rateLimitModel = null;
            // Without the rate_flag extra the model stays null and nothing changes.
            if (data.hasExtra("rate_flag")) {
                rateLimitModel = (RateLimitModel) data.getSerializableExtra("rate_flag");
            }
            if (rateLimitModel != null) {
                NetgearUtils.showLog(TAG, "rateLimitModel not null : ");
                mstrRateStatus = rateLimitModel.getRateLimitStatus();
                mStrRateUpload = rateLimitModel.getUploadRateLimit();
                mStrRateDownload = rateLimitModel.getDownloadRateLimit();
                mStrRateUploadUnit = rateLimitModel.getUploadUnit();
                mStrRateDownloadUnit = rateLimitModel.getDownloadUnit();

                NetgearUtils.showLog(TAG, "Getting - mstrRateStatus : " + mstrRateStatus + "\n mStrRateUpload : " + mStrRateUpload + "\n mStrRateDownload : " + mStrRateDownload + "\n mStrRateUploadUnit : " + mStrRateUploadUnit + "\n mStrRateDownloadUnit : " + mStrRateDownloadUnit);
                if (mstrRateStatus.equalsIgnoreCase("1")) {
                    mTvRateLimitStatus.setText(mActivity.getResources().getString(R.string.on));
                } else {
                    mTvRateLimitStatus.setText(mActivity.getResources().getString(R.string.off));
                }
            }
        } else if (requestCode == CAPTIVE_PORTAL_REQ_CODE) {
            // The captive portal screen answers with its own result code 3, not RESULT_OK.
            if (data != null && resultCode == CAPTIVE_PORTAL_RES_CODE) {
                String fbPageSaved = data.getStringExtra("isFbPageSaved");
                String fbCpStatus = data.getStringExtra("fbCpStatus");
                mStrSwitchCPStatus = data.getStringExtra("cp_status");
                mStrTitle = data.getStringExtra("cp_title");
                mStrMsg = data.getStringExtra("cp_message");
                mStrEulaContent = data.getStringExtra("eula_content");
                mStrSwitchEulaStatus = data.getStringExtra("eula_sttus");
                mStrSwitchRedirectUrlStatus = data.getStringExtra("cp_redi_url_status");
                mStrSessionTime = data.getStringExtra("session_timeout");
                mStrCPRedirectUrl = data.getStringExtra("cp_redi_url");
                mCPImageByteArray = data.getByteArrayExtra("cp_image_byte_array");
                isToSetModelData = data.getBooleanExtra("isToSetModelData", false);
                // The label shows on only for cp_status "1". A missing extra gives null and shows
                // off.
                if (mStrSwitchCPStatus != null && mStrSwitchCPStatus.equalsIgnoreCase("1")) {
                    mTvCaptivePortalStatus.setText(mActivity.getResources().getString(R.string.on));
                } else {
                    mTvCaptivePortalStatus.setText(mActivity.getResources().getString(R.string.off));
                }
                if (mCaptiveSsidModel != null) {
                    // The second model is updated in place, so the next visit to the captive
                    // portal screen starts from the values just returned.
                    mCaptiveSsidModel.setIsFbPageSaved(fbPageSaved);
                    mCaptiveSsidModel.setFbCpStatus(fbCpStatus);
                    mCaptiveSsidModel.getAdvanceSettings().setEnableCaptivePortal(mStrSwitchCPStatus);
                }
                if (mModelSsidDetail != null && mModelSsidDetail.getAdvanceSettings() != null) {
                    mModelSsidDetail.setIsFbPageSaved(fbPageSaved);
                    mModelSsidDetail.setFbCpStatus(fbCpStatus);
                    // The baseline model gets a fresh AdvancedSettingsModel. Rate limit, logo and
                    // client isolation are copied from the old one, and every captive portal field
                    // comes from the returned extras. makeJsonRequest reads enableCaptivePortal
                    // and fbCpStatus from this model, so the next save sends these results.
                    AdvancedSettingsModel ad = mModelSsidDetail.getAdvanceSettings();
                    AdvancedSettingsModel newAdvanceModel = new AdvancedSettingsModel();
                    newAdvanceModel.setEnableRateLimit(ad.getEnableRateLimit());
                    newAdvanceModel.setRateLimit(ad.getRateLimit());
                    newAdvanceModel.setCaptivePortalLogo(ad.getCaptivePortalLogo());
                    newAdvanceModel.setTitle(mStrTitle);
                    newAdvanceModel.setDisplayMessage(mStrMsg);
                    newAdvanceModel.setEnableCaptivePortal(mStrSwitchCPStatus);
                    newAdvanceModel.setEnableEula(mStrSwitchEulaStatus);
                    newAdvanceModel.setEulaContent(mStrEulaContent);
                    newAdvanceModel.setSessionTimeout(mStrSessionTime);
                    newAdvanceModel.setRedirectUrl(mStrCPRedirectUrl);
                    newAdvanceModel.setRedirectUrlStatus(mStrSwitchRedirectUrlStatus);
                    newAdvanceModel.setClientIsolation(ad.getClientIsolation());
                    mModelSsidDetail.setAdvanceSettings(newAdvanceModel);
                }

                NetgearUtils.showLog(TAG, "Getting data - " + mStrTitle + "," + mStrMsg + "," + mStrEulaContent + "," + mStrSwitchEulaStatus + ", isToSetModelData :" + isToSetModelData);
            }
        } else if (requestCode == WIRELESS_MAC_ACL_EDIT) {
            if (data != null && resultCode == RESULT_OK) {
                if (data.hasExtra("macAuthStatus")) {
                    // macAuthStatus "0" shows off and anything else shows on. Without the extra
                    // the label stays as it was.
                    if (data.getStringExtra("macAuthStatus").equalsIgnoreCase("0")) {
                        mTvMACAclStatus.setText(mActivity.getResources().getString(R.string.off));
                    } else {
                        mTvMACAclStatus.setText(mActivity.getResources().getString(R.string.on));
                    }
                }
            } else {
                NetgearUtils.showLog(TAG, "data null or result not ok");
            }

        }
        // Runs for every request code and result, including cancelled ones, so the save button
        // always matches the current state.
        enableDisableButton(isValueChanged());
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ButterKnife routes these four views here. The MAC access control row and the VLAN row each
     * need a SubscriptionPlanControl feature id first.
     */
    @OnClick({R.id.mLLMACAccessControl,R.id.mTvDone,R.id.mLlVlan,R.id.mTvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLLMACAccessControl:
                if (SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity, "23")) {
                    openWirelessMACAcl();
                }
                break;
            case R.id.mLlVlan:
                if (SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity, "17")) {
                    manageVlanDropDownVisible(true);
                }
                break;
            case R.id.mTvDone:
                manageVlanDropDownVisible(false);
                if(mainWheelCenter!=null) {
                    // Done maps the wheel position back to a list entry. Id "0" is the create-new
                    // entry and opens the VLAN dialog instead of selecting. An empty id means the
                    // position lay outside the list, and the label is cleared.
                    String selectedVlanId = findIdOfSelectedVLAN(mainWheelCenter.getCurrentItemPosition());
                    if(!TextUtils.isEmpty(selectedVlanId)) {
                        if (selectedVlanId.equalsIgnoreCase("0")) {
                            CustomDialogUtils.createVlanDialog(mActivity, null, null, null);
                        } else {
                            // Only a real VLAN changes mSelectedVlanId, which isValueChanged
                            // compares with mAlreadyMappedVlanID.
                            mSelectedVlanId = selectedVlanId;
                            mTvMemberVlanId.setText(selectedVlanId);
                            enableDisableButton(isValueChanged());
                        }
                    }else{
                        mTvMemberVlanId.setText("");
                    }

                }

                break;
            case R.id.mTvCancel:
                manageVlanDropDownVisible(false);
                break;
        }
    }

    private void openWirelessMACAcl() {
        // The MAC screen gets the wireless network id and an editSSID origin marker. Its result
        // returns with WIRELESS_MAC_ACL_EDIT.
        Intent intentWirelessMACAcl = new Intent(this, WirelessMACAccessControl.class);
        intentWirelessMACAcl.putExtra("fromScreen", "editSSID");
        NetgearUtils.showLog(TAG, "WIRELESS_NETWORK_ID " + WIRELESS_NETWORK_ID);
        intentWirelessMACAcl.putExtra("wireless_network_id", WIRELESS_NETWORK_ID);
        startActivityForResult(intentWirelessMACAcl, WIRELESS_MAC_ACL_EDIT);
    }

    /**
     * The single place that gates saving; every listener passes its isValueChanged result here.
     */
    private void enableDisableButton(boolean status) {

        if (status) {
            mLlSaveBtn.setEnabled(true);
            mLlSaveBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            mLlSaveBtn.setEnabled(false);
            mLlSaveBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    private void onFailureOfGetSSIDDetailAPI(String message) {
        // Both dialog buttons close the screen, since nothing can be edited without the SSID
        // details.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, message, true, mActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                mActivity.finish();
            }

            @Override
            public void onClickOfNegative() {
                mActivity.finish();
            }
        }, false);
    }

    /**
     * Watches one text field. After each edit it enables save only when the field rules pass and
     * isValueChanged finds a difference, then clears and re-evaluates that field's inline error.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        public MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // enable stays false for a view id not handled below.
            boolean enable = false;
            switch (view.getId()) {

                case R.id.mEtSsidName:
                    // isValueChanged runs only when the inputs are valid, so an invalid entry
                    // always disables save, even when it differs from the server value.
                    enable = manageSaveButtonClick();
                    if (enable) {
                        enable = isValueChanged();
                    }
                    enableDisableButton(enable);

                    // The old error is cleared first and validation may set it again, so a
                    // corrected entry loses its stale error.
                    refreshEditField(mTxtInLaySsid, mEtSsidName);
                    validateSsid(editable.toString());
                    break;

                case R.id.mEtDevPassword:
                    enable = manageSaveButtonClick();
                    if (enable) {
                        enable = isValueChanged();
                    }
                    enableDisableButton(enable);
                    refreshEditField(mTxtInLayDevPassword, mEtDevPassword);
                    // Password errors are set whatever the security type. The row is hidden for
                    // Open and WPA2 ENTERPRISE.
                    validatePswd(editable.toString());
                    break;

            }
        }

        /**
         * Checks whether the entered SSID, band, security and password allow saving.
         */
        private boolean manageSaveButtonClick() {

            // Same rules as isValidAllFields, but silent: no dialogs, just a boolean for the save
            // button.
            if (mEtSsidName.getText().toString().isEmpty() || mEtSsidName.getText().toString().length() < getResources().getInteger(R.integer.min_length_ssid_name) || mEtSsidName.getText().toString().length() > getResources().getInteger(R.integer.max_length_ssid_name) || !NetgearUtils.isValidSsidName(mEtSsidName.getText().toString())) {
                return false;

            } else if ((mSpinnerSecurity.getSelectedItem().toString() != null && mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase(" "))
                    || (mSpinnerBand.getSelectedItem().toString() != null && mSpinnerBand.getSelectedItem().toString().equalsIgnoreCase(""))
                    || (!mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("OPEN") && !mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("WPA2 ENTERPRISE") && (TextUtils.isEmpty(mEtDevPassword.getText().toString())))) {
                return false;

            } else if (!mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("OPEN") && !mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase("WPA2 ENTERPRISE") && (mEtDevPassword.getText().toString().length() < getResources().getInteger(R.integer.min_length_ssid_pswd) || mEtDevPassword.getText().toString().length() > getResources().getInteger(R.integer.max_length_ssid_pswd))) {
                return false;

            } else {
                return true;
            }

        }

        private void refreshEditField(TextInputLayout textInputLayout, TextInputEditText textInputEditText) {
            // mutate gives this field's background its own drawable state, so error styling
            // doesn't spread to other views sharing that drawable.
            textInputEditText.setBackground(textInputEditText.getBackground().mutate());
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }

        private void validatePswd(String password) {
            // Empty, too short or too long passwords all show the same message, with bounds from
            // min_length_ssid_pswd and max_length_ssid_pswd.
            if (TextUtils.isEmpty(password)) {
                showError(mTxtInLayDevPassword, getString(R.string.err_invalid_ssid_password));
            } else if (password.length() < getResources().getInteger(R.integer.min_length_ssid_pswd) || password.length() > getResources().getInteger(R.integer.max_length_ssid_pswd)) {
                showError(mTxtInLayDevPassword, getString(R.string.err_invalid_ssid_password));
            }
        }

        // show error in TextInputLayout
        private void showError(TextInputLayout textInputLayout, String msg) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(msg);
        }

        private void validateSsid(String ssid) {
            // Empty text, a wrong length or rejection by NetgearUtils.isValidSsidName all show the
            // same SSID error. A valid name keeps the error that refreshEditField cleared.
            if (TextUtils.isEmpty(ssid)) {
                showError(mTxtInLaySsid, getString(R.string.err_invalid_ssid_name));
            } else if (ssid.length() < getResources().getInteger(R.integer.min_length_ssid_name) || ssid.length() > getResources().getInteger(R.integer.max_length_ssid_name)) {
                showError(mTxtInLaySsid, getString(R.string.err_invalid_ssid_name));
            } else if (!NetgearUtils.isValidSsidName(ssid)) {
                showError(mTxtInLaySsid, getString(R.string.err_invalid_ssid_name));
            }
        }
    }

    private void callGetVLANListAPI() {
        if (NetgearUtils.isOnline(mActivity)) {
            // On success the handler passes a success flag, a message and the parsed VLAN list, in
            // that order.
            GetVLANListAPIHandler mObjVLANListAPIHandler = new GetVLANListAPIHandler(true, mActivity, new WebAPIResponseListener() {
                @Override
                public void onSuccessOfResponse(Object... arguments) {
                    if (arguments != null) {


                        vlanlist = new ArrayList<>();
                        boolean isSuccess = (Boolean) arguments[0];
                        String msg = (String) arguments[1];


                        // The parser's list replaces the fresh list made above. If it is null,
                        // updateWheelPicker creates an empty one.
                        vlanlist = (ArrayList<VLANInfoModel>) arguments[2];// list returned by the parser
                        if (isSuccess) {
                            updateWheelPicker();
                        } else {
                            // A failed fetch shows a dialog whose positive button goes back and
                            // whose negative button still fills the picker.
                            displayVlanFailureMessage(mActivity.getResources().getString(R.string.Unable_to_fetch_Vlan_list));
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "arguments null");
                        displayVlanFailureMessage(mActivity.getResources().getString(R.string.Unable_to_fetch_Vlan_list));

                    }
                }

                @Override
                public void onFailOfResponse(Object... arguments) {
                    // Stops the header progress loader as well as the dialog before reporting.
                    HeaderViewManager.getInstance().setProgressLoader(false, true);
                    NetgearUtils.hideProgressDialog();
                    displayVlanFailureMessage(mActivity.getResources().getString(R.string.Unable_to_fetch_Vlan_list));
                }
            });
        } else {
            // Offline, the picker is filled from whatever list is held, plus the create-new entry.
            NetgearUtils.hideProgressDialog();
            updateWheelPicker();
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, null, true);

        }

    }

    private void displayVlanFailureMessage(String message) {
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, message, true, mActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                // onBackPressed closes the VLAN picker if it is open and otherwise leaves the
                // screen.
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfNegative() {
                updateWheelPicker();


            }
        }, true);
    }

    /**
     * Appends the create-new entry (id "0") on each call, then copies the names into the wheel. If
     * mSelectedVlanId is empty, the first entry matching mAlreadyMappedVlanID becomes selected;
     * otherwise position 0 is used. Example: ids 10 and 20, mapped "20", none selected: the list
     * becomes 10, 20, new, and 20 is selected at position 1.
     */
    private void updateWheelPicker() {
        if (vlanlist == null) {
            vlanlist = new ArrayList<>();
        }
        VLANInfoModel vlanInfoModel = new VLANInfoModel();
        vlanInfoModel.setName(mActivity.getResources().getString(R.string.create_new_vlan));
        vlanInfoModel.setVlanId("0");

        vlanlist.add(vlanInfoModel);
        List<String> itemNames = new ArrayList<>();
        int selectedPosition = 0;
        for (int i = 0; i < vlanlist.size(); i++) {
            itemNames.add(vlanlist.get(i).getName());
            if (TextUtils.isEmpty(mSelectedVlanId) && vlanlist.get(i).getVlanId().equalsIgnoreCase(mAlreadyMappedVlanID)) {
                mSelectedVlanId = vlanlist.get(i).getVlanId();
                selectedPosition = i;
            }

        }
        mTvMemberVlanId.setText(mSelectedVlanId);
        mainWheelCenter.setData(itemNames);
        mainWheelCenter.setSelectedItemPosition(selectedPosition);
    }

    /**
     * Returns the id at the wheel position, or an empty string when the list is null or the
     * position lies outside 0 to size minus 1. Example: with size 3, position 3 returns an empty
     * string.
     */
    private String findIdOfSelectedVLAN(int currentSelectedPosition) {
        NetgearUtils.showLog(TAG, " Position : " + currentSelectedPosition);
        String selectedVlan = "";
        if (vlanlist != null) {
            NetgearUtils.showLog(TAG, " Vlan List Size : " + vlanlist.size());
        }
        if (vlanlist != null && currentSelectedPosition >= 0 && (vlanlist.size() - 1) >= currentSelectedPosition) {
            selectedVlan = vlanlist.get(currentSelectedPosition).getVlanId();
            NetgearUtils.showLog(TAG, " Selected VLAN ID  : " + selectedVlan);

        } else {
            NetgearUtils.showErrorLog(TAG, "vlan list is null");
        }
        return selectedVlan;
    }

    /**
     * Opening moves the wheel to the last entry whose id equals mSelectedVlanId; with no match the
     * index stays -1 and goes to the wheel as is. Closing hides the picker and overlay without
     * changing the selection.
     */
    private void manageVlanDropDownVisible(boolean status) {
        if (status) {
            rlTransparentView.setVisibility(View.VISIBLE);
            mLlVlanDropDownView.setVisibility(View.VISIBLE);

            if (vlanlist != null && !TextUtils.isEmpty(mSelectedVlanId)) {
                int index = -1;
                for (int i = 0; i < vlanlist.size(); i++) {
                    if (vlanlist.get(i).getVlanId().equalsIgnoreCase(mSelectedVlanId)) {
                        index = i;

                    }
                }
                NetgearUtils.showLog(TAG, " Current Selected Vlan : " + mSelectedVlanId + " Position : " + index);
                if (mainWheelCenter != null) {
                    mainWheelCenter.setSelectedItemPosition(index);
                }
            }
        } else {

            mLlVlanDropDownView.setVisibility(View.GONE);
            rlTransparentView.setVisibility(View.GONE);

        }

    }

    /**
     * Replaces the last entry, the create-new one from updateWheelPicker, with the new VLAN,
     * selects it and rebuilds the wheel, which appends create-new again. Example: 10, new becomes
     * 10, 30, then 10, 30, new, with 30 selected. With no list yet, it only stores the VLAN.
     */
    public void addNewVLanInList(VLANInfoModel vlanInfoModel) {
        if (vlanlist != null && vlanlist.size() > 0) {
            vlanlist.remove(vlanlist.size() - 1);
            vlanlist.add(vlanInfoModel);
            mSelectedVlanId = vlanInfoModel.getVlanId();
            mTvMemberVlanId.setText(mSelectedVlanId);
            updateWheelPicker();
        } else {
            vlanlist = new ArrayList<>();
            vlanlist.add(vlanInfoModel);

        }
        enableDisableButton(isValueChanged());
    }

    /**
     * Always returns a model, never null. Keys absent from the JSON read as empty strings through
     * optString. Any exception, such as a missing nested security, advanceSettings or rateLimit
     * object, is logged, and the model stays filled only up to that point.
     */
    private SsidDetailModel parseAPIResponse(JSONObject object) {
        SsidDetailModel model = new SsidDetailModel();
        try {
            if (object != null) {
                NetgearUtils.showLog(TAG, "get ssid details received");
                JSONObject jsonObject = object.optJSONObject("wirelessNetworkInfo");
                if (jsonObject != null) {
                    model.setVlanId(jsonObject.optString("vlanId"));
                    model.setBroadcastStatus(jsonObject.optString("broadcastStatus"));
                    model.setVapProfileStatus(jsonObject.optString("vapProfileStatus"));
                    model.setSsid(jsonObject.optString("ssid"));
                    model.setAccountId(jsonObject.optString("accountId"));
                    model.setIsFbPageSaved(jsonObject.optString("isFbPageSaved"));
                    model.setFbCpStatus(jsonObject.optString("fbCpStatus"));


                    SecurityModel smodel = new SecurityModel();
                    JSONObject jsonObject1 = jsonObject.optJSONObject("security");
                    smodel.setAuthentication(jsonObject1.optString("authentication"));
                    // Passwords are dropped for codes "0" and "8", and for those types
                    // isValueChanged compares this empty baseline with the cleared password box.
                    if (smodel.getAuthentication() != null && (smodel.getAuthentication().equalsIgnoreCase("0") || smodel.getAuthentication().equalsIgnoreCase("8"))) {
                        smodel.setPassword("");
                    } else {
                        smodel.setPassword(jsonObject1.optString("password"));
                    }
                    model.setSecurity(smodel);

                    model.setEncryption(jsonObject.optString("encryption"));
                    model.setEnable(jsonObject.optString("enable"));
                    model.setVapProfileName(jsonObject.optString("vapProfileName"));
                    model.setNetworkId(jsonObject.optString("networkId"));
                    model.setId(jsonObject.optString("id"));
                    // band, rrmSt, bandSteeringSt and clientIsoSt are read only when present. They
                    // also seed the matching user-side fields, so an untouched screen compares
                    // equal to the model.
                    if (jsonObject.has("band")) {
                        model.setBand(jsonObject.optString("band"));
                        mDeviceBand = model.getBand();
                    }

                    if (jsonObject.has("rrmSt")) {
                        model.setEnable801K(jsonObject.optString("rrmSt"));
                        mEnable801Status = model.getEnable801K();
                    }

                    if (jsonObject.has("bandSteeringSt")) {
                        model.setBandSteering(jsonObject.optString("bandSteeringSt"));
                        mDeviceBandSteering = model.getBandSteering();
                    }

                    AdvancedSettingsModel ams = new AdvancedSettingsModel();
                    JSONObject jsonObject3 = jsonObject.optJSONObject("advanceSettings");
                    ams.setEnableCaptivePortal(jsonObject3.optString("enableCaptivePortal"));
                    ams.setTitle(jsonObject3.optString("title"));
                    ams.setDisplayMessage(jsonObject3.optString("displayMessage"));
                    ams.setRedirectUrl(jsonObject3.optString("redirectUrl"));
                    ams.setRedirectUrlStatus(jsonObject3.optString("redirectStatus"));
                    ams.setSessionTimeout(jsonObject3.optString("sessionTimeout"));
                    ams.setCaptivePortalLogo(jsonObject3.optString("captivePortalLogo"));
                    ams.setEnableEula(jsonObject3.optString("enableEula"));
                    ams.setEulaContent(jsonObject3.optString("eulaContent"));
                    ams.setEnableRateLimit(jsonObject3.optString("enableRateLimit"));
                    if (jsonObject3.has("clientIsoSt")) {
                        ams.setClientIsolation(jsonObject3.optString("clientIsoSt"));
                        mDeviceClientIsolation = ams.getClientIsolation();
                    }

                    RateLimitModel rl = new RateLimitModel();
                    JSONObject jsonObject4 = jsonObject3.optJSONObject("rateLimit");
                    // The rate limit status is taken from advanceSettings.enableRateLimit, not
                    // from the rateLimit object itself.
                    rl.setRateLimitStatus(jsonObject3.optString("enableRateLimit"));
                    rl.setDownloadRateLimit(jsonObject4.optString("downloadRateLimit"));
                    rl.setUploadRateLimit(jsonObject4.optString("uploadRateLimit"));
                    ams.setRateLimit(rl);
                    model.setAdvanceSettings(ams);
                }
                // aclInfo sits beside wirelessNetworkInfo at the top level. Without it aclStatus
                // stays unset, and populateFields shows on for an empty or unset status.
                if (object.has("aclInfo")) {
                    JSONObject aclInfo = object.optJSONObject("aclInfo");
                    if (aclInfo != null) {
                        model.setAclStatus(aclInfo.optString("aclStatus"));
                    }
                }
            } else {
                NetgearUtils.showErrorLog(TAG, "response is null");
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
        return model;
    }

}
