package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.OrbiFBStatusResponseAPI;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.models.AclFailureInfoModel;
import com.android.netgeargenie.models.AdvancedSettingsModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CaptiveFBConfigModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.ssid.SsidRequestModel;
import com.android.netgeargenie.ssid.SsidVM;
import com.android.netgeargenie.ssid.SsidVmNavigator;
import com.android.netgeargenie.utils.AppUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.webservicesjsonrequest.FileMultipartRequest;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.view.components.CustomRadioButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelectionModel;
import com.android.netgeargenie.wifi.captivefacebook.CaptiveFacebookConfigureActivity;
import com.android.netgeargenie.wifi.captivefacebook.CaptiveFacebookViewModel;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import org.json.JSONObject;

/**
 * This activity providing options for Captive Portal
 */
public class CaptivePortalActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SsidVmNavigator {

    /**
     * Log tag; the static helpers at the bottom of the class use it as well.
     */
    private static final String TAG = CaptivePortalActivity.class.getSimpleName();

    private LinearLayout displayMsgLayout, successLayout;
    private Button saveButton, facebookSaveButton, facebookCancelButton;
    private LinearLayout captivePortalLayout, captiveTypeLayout, instantCaptiveLayout, facebookButtonsLayout, redirectUrlLayout;
    private TextView replaceLogoButton, defaultLogoText, previewText, sessionTimeoutText;
    private CustomTextView typeText;
    private RadioGroup captiveTypeGroup;
    private ImageView logoImage, infoIcon;
    private CustomRadioButton captivePortalRadio, facebookWifiRadio, instantCaptiveRadio;
    /**
     * Last decoded logo bitmap, written by the picker result branches, the Glide target and
     * decodeLogoBytes; checkLogoSize is fed its byte count.
     */
    private Bitmap bitmap;
    /**
     * File behind a picked or captured logo; when it exists at upload time, its raw bytes replace
     * logoBytes in the multipart request.
     */
    private File logoFile;

    /**
     * Injected DataManager that supplies the account and network IDs built into the request URLs.
     */
    @Inject
    DataManager sessionManager;
    /**
     * Static, so every instance of this activity shares one value; only the request-code 103
     * result branch reads it, as the path to decode.
     */
    private static Uri cameraImageUri = null;
    /**
     * In the add flow, decides whether values come from the advancedSettings model (true) or from
     * individual intent extras (false).
     */
    private boolean isModelDataSet = false;
    /**
     * Set whenever the user picks, captures or resets the logo; both save-state checks treat it as
     * a change even when every text value matches the baseline.
     */
    private boolean logoChanged = false;
    /**
     * Static network ID taken from the networkNetworkId extra in the edit flow and passed to the
     * SSID update API as the target network.
     */
    private static String networkId = "";
    private WheelPicker sessionTimeoutPicker;
    /**
     * Labels for the timeout wheel, loaded from one of two string arrays depending on
     * isFromOrbiDash.
     */
    private List<String> sessionTimeoutOptions;
    /**
     * Outside the isFromOrbiDash flow this holds minutes, either "30" or hours times 60; inside
     * it, it holds the digits of the chosen label or "Never".
     */
    private String sessionTimeout = "60";
    /**
     * "1" when the portal is on and "0" when it is off; the apply methods normalise any other
     * incoming value to "0".
     */
    private String captivePortalStatus = "0";
    /**
     * Text for the portal page and its EULA; DisplayMessageActivity edits them, and the preview,
     * the results and the upload receive them.
     */
    private String title = "", message = "", eulaContent = "", eulaStatus = "0";
    /**
     * isEditSsidFlow is set when the intent is not an add-SSID request; both flags are forwarded
     * unchanged into SsidRequestModel.
     */
    private boolean isEditSsidFlow, triBandDevice;
    private String redirectUrlStatus = "0";
    private String redirectUrl = "";
    /**
     * facebookStatus stays "" until it is read; saveCaptivePortal writes "1" for the facebook
     * radio, "2" for the instant radio and "0" otherwise. fbPageSaved decides whether choosing the
     * facebook radio first asks the user to register a page ("0").
     */
    private String ssidName = "", facebookStatus = "", fbPageSaved = "0";
    /**
     * Present only when the edit flow received the ssiddetails extra; updateSsidFromModel does
     * nothing while it is null.
     */
    private SsidDetailModel ssidDetail;
    /**
     * Baseline settings that updateSaveButtonState compares against; the default empty model is
     * replaced when the intent bundle carries advancedSettings.
     */
    private AdvancedSettingsModel advancedSettings = new AdvancedSettingsModel();
    /**
     * Encoded logo sent with the results, the preview and the upload; storeLogoBytes keeps it as
     * PNG bytes.
     */
    private byte[] logoBytes;
    private TextInputEditText redirectUrlInput;
    private TextView redirectUrlErrorText;
    private LinearLayout captivePortalSwitchLayout;
    private View belowRadioView;
    /**
     * Set in onCreate from the isfromOrbiDash extra; it switches the timeout array, the save
     * checks, the save route and the upload URL.
     */
    private boolean isFromOrbiDash = false;
    private boolean isFromNetworkSetup = false;
    /**
     * Set only when an add-SSID intent arrives with a non-null bundle; saveCaptivePortal and
     * returnResultAndFinish route by it first.
     */
    private boolean isAddSsidFlow = false;
    private View captivePortalView;
    /**
     * When true, back navigation shows the save-or-discard dialog instead of leaving.
     */
    private boolean hasUnsavedChanges = false;
    /**
     * Both buttons of the discard dialog cancel it when it is non-null.
     */
    private Dialog discardDialog = null;
    /**
     * Built on the UI thread by createProgressDialog; hideProgressDialog dismisses it and resets
     * it to null.
     */
    private Dialog progressDialog;
    /**
     * Filled only in the isFromOrbiDash flow from the session_timeout extra, and stays ""
     * otherwise.
     */
    private String initialSessionTimeout = "";  // Track initial timeout for comparison
    private SwitchCompat captivePortalSwitch;
    private SwitchCompat redirectUrlSwitch;
    /**
     * Device ID used to fetch the FB status, to build the isFromOrbiDash upload URL and to launch
     * the FB configure screen.
     */
    private String deviceId = "";
    /**
     * Rate-selection data from the ars extra, passed unchanged into SsidRequestModel.
     */
    private AdvanceRateSelectionModel rateSelectionModel;
    /**
     * Compared case-insensitively with "orbiPro" to decide whether the facebook option, the status
     * fetch and the logo reset apply.
     */
    private String orbiModel = "";
    /**
     * When "1", switching the portal on first asks for confirmation; only the non-isFromOrbiDash
     * flows read it, from the dynamicVlanSt extra.
     */
    private String dynamicVlanStatus = "0";
    /**
     * Incoming portal mode; "2" makes applyFbModeState preselect the facebook radio.
     */
    private String cpMode = "";
    /**
     * "1" or "2"; it is sent with the upload, it picks the inline success view in
     * handleUploadSuccess, and onCaptivePortalSelected reloads the default logo when leaving "2".
     */
    private String portalMode = "";

    @Inject
    SsidVM ssidVM;

    @Inject
    CaptiveFacebookViewModel facebookViewModel;


    /**
     * This method is a overridden method used to perform the tasks when activity created
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that ssidVM, facebookViewModel and
        // sessionManager are set before bindViews calls ssidVM.setNavigator.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captive_portal);
        bindViews();


        // Must be computed before setupSessionTimeoutPicker, which picks its string array from
        // this flag.
        isFromOrbiDash = getIntent().getExtras() != null
                && getIntent().hasExtra("isfromOrbiDash")
                && getIntent().getBooleanExtra("isfromOrbiDash", false);

        // The picker is built before the extras are read, because the apply methods reached from
        // readIntentExtras move its selection and write sessionTimeoutText, which is bound here.
        setupSessionTimeoutPicker();
        AppUtils.initScreen(this, true);

        // Applies the initial switch and radio state before setClickListeners registers the
        // radio-group listener, so the checks made during setup do not run onCheckedChanged.
        readIntentExtras();
        setupToolbar();
        setClickListeners();

        // Acts only for the isFromOrbiDash flow with model "orbiPro"; handleFbStatusResponse hides
        // the progress dialog it shows.
        fetchOrbiConfig();

        // Two LiveData streams: the FB status updates fbPageSaved, and the generic response is
        // shown as a dialog.
        facebookViewModel.fbStatusLiveData.observe(this, this::handleFbStatusResponse);
        facebookViewModel.responseLiveData.observe(this, this::showResponseDialog);
    }

    /**
     * Hides the progress dialog from fetchOrbiConfig and shows the server message with a single OK
     * button.
     */
    private void showResponseDialog(ResponseModel response) {

        showHideProgressDialog("", View.GONE);

        CustomDialogUtils.customAlertDialogWithGradiantBtn(this,
                "",
                false,
                response.getMessage(),
                true,
                getString(R.string.ok),
                true,
                new ChoiceDialogClickListener() {


                    @Override
                    public void onClickOfPositive() {
                        // Only a response code equal to "7187" (ignoring case) closes the screen
                        // on OK; any other code just closes the dialog.
                        if (response.getResponseCode().equalsIgnoreCase("7187")) {
                            finish();
                        }
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                },
                false);
    }

    /**
     * Overwrites fbPageSaved with the registration flag only when both details and fbWifiInfo are
     * present; otherwise the earlier value, from the intent or "", is kept.
     */
    private void handleFbStatusResponse(OrbiFBStatusResponseAPI api) {

        showHideProgressDialog("", View.GONE);

        if (api.getDetails() != null && api.getDetails().getFbWifiInfo() != null) {
            fbPageSaved = api.getDetails().getFbWifiInfo().isFbRegistered();
        }
    }

    /**
     * With no network it shows the no-internet popup and fetches nothing, so fbPageSaved keeps its
     * initial value.
     */
    private void fetchOrbiConfig() {
        if (isFromOrbiDash && "orbiPro".equalsIgnoreCase(orbiModel)) {
            if (AppUtils.isNetworkAvailable(this)) {
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
                facebookViewModel.fetchFbStatus(deviceId);
            } else {
                showNoInternetPopup();
            }
        }
    }

    /**
     * This method is used for receiving the intent data from the previous Activity
     */
    private void readIntentExtras() {
        // Without extras nothing is read and setListeners never runs, so neither switch nor the
        // redirect input gets a listener.
        if (getIntent().getExtras() != null) {
            // Nested bundle under the "bundle" key; it may be null, and the add and edit readers
            // check for that.
            Bundle bundle = getIntent().getExtras().getBundle("bundle");
            // The isFromOrbiDash branch copies raw extras straight into fields; advancedSettings
            // keeps its default empty model here.
            if (getIntent().hasExtra("isfromOrbiDash") && getIntent().getBooleanExtra("isfromOrbiDash", false)) {
                if (getIntent().hasExtra("cp_status"))
                    captivePortalStatus = getIntent().getStringExtra("cp_status");
                if (getIntent().hasExtra("deviceId"))
                    deviceId = getIntent().getStringExtra("deviceId");
                if (getIntent().hasExtra("isFromNetworkSetup"))
                    isFromNetworkSetup = getIntent().getBooleanExtra("isFromNetworkSetup", false);
                if (getIntent().hasExtra("cp_redi_url_status"))
                    redirectUrlStatus = getIntent().getStringExtra("cp_redi_url_status");
                if (getIntent().hasExtra("ssid_name"))
                    ssidName = getIntent().getStringExtra("ssid_name");
                if (getIntent().hasExtra("cpMode"))
                    cpMode = getIntent().getStringExtra("cpMode");
                // An empty logo extra shows the bundled default; otherwise Glide loads the URL
                // asynchronously.
                if (getIntent().hasExtra("captivePortalLogo")) {
                    if (TextUtils.isEmpty(getIntent().getStringExtra("captivePortalLogo")))
                        loadDefaultLogo();
                    else
                        loadLogoFromUrl(getIntent().getStringExtra("captivePortalLogo"));
                }
                if (getIntent().hasExtra("cp_redi_url"))
                    redirectUrl = getIntent().getStringExtra("cp_redi_url");
                if (getIntent().hasExtra("orbi_model"))
                    orbiModel = getIntent().getStringExtra("orbi_model");
                if (getIntent().hasExtra("session_timeout"))
                    initialSessionTimeout = getIntent().getStringExtra("session_timeout");
                // Always true in this branch, since onCreate derived the flag from the same extra;
                // it runs after orbiModel, the redirect values and initialSessionTimeout are read
                // because applyModelVisibility uses all of them.
                if (isFromOrbiDash) {
                    applyModelVisibility(orbiModel);
                }
            } else {
                // Add flow only when is_to_add_new_ssid is true; any other intent is handled as an
                // edit.
                if (getIntent().hasExtra("is_to_add_new_ssid") && getIntent().getBooleanExtra("is_to_add_new_ssid", false)) {
                    readAddSsidExtras(bundle);
                } else {
                    isEditSsidFlow = true;
                    readEditSsidExtras(bundle);
                }

                if (getIntent().hasExtra("dynamicVlanSt"))
                    dynamicVlanStatus = getIntent().getStringExtra("dynamicVlanSt");

            }
            // Listeners are attached last so that the setChecked and setText calls made while
            // loading do not fire the switch handlers or the URL watcher.
            setListeners();
        }
    }

    /**
     * This method reads the extras received from the previous screen when a new SSID is added
     */
    private void readAddSsidExtras(Bundle bundle) {
        if (bundle != null) {
            // saveCaptivePortal and returnResultAndFinish read this flag to return values to the
            // caller instead of saving them to the server.
            isAddSsidFlow = true;
            if (bundle.containsKey("advancedSettings"))
                advancedSettings = (AdvancedSettingsModel) bundle.get("advancedSettings");
            if (getIntent().hasExtra("isToSetModelData"))
                isModelDataSet = getIntent().getBooleanExtra("isToSetModelData", false);
            if (getIntent().hasExtra("ssid_name"))
                ssidName = getIntent().getStringExtra("ssid_name");
            if (getIntent().hasExtra("fbCpStatus"))
                facebookStatus = getIntent().getStringExtra("fbCpStatus");
            if (getIntent().hasExtra("isFbPageSaved"))
                fbPageSaved = getIntent().getStringExtra("isFbPageSaved");
            if (getIntent().hasExtra("isTriBandDevice"))
                triBandDevice = getIntent().getBooleanExtra("isTriBandDevice", false);
            if (getIntent().hasExtra("ars"))
                rateSelectionModel = (AdvanceRateSelectionModel) getIntent().getSerializableExtra("ars");
            AppUtils.logDebug(TAG, isModelDataSet + " : fbCpStatus while adding SSID : " + facebookStatus);
            // Both branches load values the same way. A facebookStatus of exactly "0" selects the
            // captive radio and asks the server whether a page is saved; any other value,
            // including "" when the extra is absent, turns the switch on, marks the page as saved
            // and selects the facebook radio.
            if (facebookStatus.equals("0")) {
                if (isModelDataSet)
                    applyAdvancedSettings(advancedSettings);
                else
                    readIntentOverrides();
                facebookStatus = "0";
                captivePortalRadio.setChecked(true);
                // Asynchronous GET; fbPageSaved changes only when the response arrives.
                fetchFbPageStatus();
            } else {
                if (isModelDataSet)
                    applyAdvancedSettings(advancedSettings);
                else
                    readIntentOverrides();
                captivePortalSwitch.setChecked(true);
                fbPageSaved = "1";
                facebookWifiRadio.setChecked(true);
            }
        }
    }

    /**
     * This method reads the extras received from the previous screen when an SSID is edited
     */
    private void readEditSsidExtras(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("advancedSettings"))
                advancedSettings = (AdvancedSettingsModel) bundle.get("advancedSettings");
            if (getIntent().hasExtra("isToSetModelData"))
                isModelDataSet = getIntent().getBooleanExtra("isToSetModelData", false);
            if (getIntent().hasExtra("ssid_name"))
                ssidName = getIntent().getStringExtra("ssid_name");
            if (getIntent().hasExtra("fbCpStatus"))
                facebookStatus = getIntent().getStringExtra("fbCpStatus");
            if (getIntent().hasExtra("isFbPageSaved"))
                fbPageSaved = getIntent().getStringExtra("isFbPageSaved");
            if (getIntent().hasExtra("isTriBandDevice"))
                triBandDevice = getIntent().getBooleanExtra("isTriBandDevice", false);
            if (getIntent().hasExtra("ars"))
                rateSelectionModel = (AdvanceRateSelectionModel) getIntent().getSerializableExtra("ars");
            AppUtils.logError(TAG, "Bundle isToSetModelData : " + isModelDataSet);
            // ssidDetail and networkId are read only together; without ssiddetails the later SSID
            // update is skipped.
            if (getIntent().hasExtra("ssiddetails")) {
                ssidDetail = (SsidDetailModel) getIntent().getSerializableExtra("ssiddetails");
                networkId = getIntent().getStringExtra("networkNetworkId");
            }
            // This dialog is closed by hideProgressDialog, which storeLogoBytes and
            // displayLogoBytes call once applyAdvancedSettings has loaded a logo.
            showProgressDialog(this, getResources().getString(R.string.please_wait));
            // The edit flow always applies the model, whatever isToSetModelData says.
            applyAdvancedSettings(advancedSettings);
        } else {
            // With no bundle, no widget is initialised from data and the fields keep their
            // defaults.
            AppUtils.logError(TAG, "Bundle is null");
        }
    }

    private void applyModelVisibility(String model) {
        // Case-insensitive check; any model other than "orbiPro" hides the facebook radio and the
        // type label and locks the type to captive portal.
        boolean isPro = model.equalsIgnoreCase("orbiPro");

        // The isFromOrbiDash flow has no master switch row, logo reset, message editor or preview;
        // the portal status comes only from the cp_status extra.
        defaultLogoText.setVisibility(View.GONE);
        captivePortalSwitchLayout.setVisibility(View.GONE);
        captivePortalView.setVisibility(View.GONE);


        typeText.setVisibility(isPro ? View.VISIBLE : View.GONE);
        instantCaptiveRadio.setVisibility(View.GONE);
        facebookWifiRadio.setVisibility(isPro ? View.VISIBLE : View.GONE);

        previewText.setVisibility(View.GONE);

        applyCaptiveModeState(isPro);

        // Non-Pro devices also lose the click listener on the already disabled captive radio.
        if (!isPro) {
            captivePortalRadio.setOnClickListener(null);
        }

        displayMsgLayout.setVisibility(View.GONE);

        belowRadioView.setVisibility(View.GONE);

        // Set before setListeners runs, so no handler fires; the layout is hidden only when the
        // status is exactly "0", ignoring case.
        redirectUrlSwitch.setChecked("1".equalsIgnoreCase(redirectUrlStatus));
        redirectUrlInput.setText(redirectUrl);
        if (redirectUrlStatus.equalsIgnoreCase("0")) {
            redirectUrlLayout.setVisibility(View.GONE);
        }
        // Initialize session timeout picker with existing value
        int timeoutMinutes = AppUtils.toInt(initialSessionTimeout);
        // The field defaults to "" rather than null, so this block always runs and sessionTimeout
        // takes the incoming text as-is, including "Never".
        if (initialSessionTimeout != null) {
            sessionTimeout = initialSessionTimeout;
            if (sessionTimeoutOptions != null && !sessionTimeoutOptions.isEmpty() && sessionTimeoutPicker != null) {

                // Set picker position based on value
                if (initialSessionTimeout.equalsIgnoreCase("Never")) {
                    sessionTimeoutPicker.setSelectedItemPosition(0);
                    sessionTimeoutText.setText(sessionTimeoutOptions.get(0));
                } else if (initialSessionTimeout.equalsIgnoreCase("6")) {
                    sessionTimeoutPicker.setSelectedItemPosition(3);
                    sessionTimeoutText.setText(sessionTimeoutOptions.get(3));
                } else if (initialSessionTimeout.equalsIgnoreCase("12")) {
                    sessionTimeoutPicker.setSelectedItemPosition(4);
                    sessionTimeoutText.setText(sessionTimeoutOptions.get(4));
                } else if (initialSessionTimeout.equalsIgnoreCase("24")) {
                    sessionTimeoutPicker.setSelectedItemPosition(5);
                    sessionTimeoutText.setText(sessionTimeoutOptions.get(5));
                } else {
                    sessionTimeoutPicker.setSelectedItemPosition(timeoutMinutes);
                    sessionTimeoutText.setText(sessionTimeoutOptions.get(timeoutMinutes));
                }
            } else if (sessionTimeoutPicker != null && sessionTimeoutOptions != null) {
                // Empty option list → select the first entry
                sessionTimeoutPicker.setSelectedItemPosition(0);
                sessionTimeoutText.setText(sessionTimeoutOptions.get(0));
            }
        }


    }

    /**
     * Configures captive portal hierarchy based on portal mode.
     *
     * <p>
     * Portal mode "2" → Facebook WiFi selected
     * Portal mode "1" → Captive Portal selected
     * </p>
     *
     * @param isPro true if device is Orbi Pro (supports Facebook WiFi)
     */
    private void applyCaptiveModeState(boolean isPro) {
        // Pro devices derive the mode from cpMode; all others are fixed to mode "1" with the
        // captive radio checked and disabled, so the type cannot change.
        if (isPro) {
            applyFbModeState();
        } else {
            // Non-Pro devices always use Captive mode
            portalMode = "1";
            captivePortalRadio.setChecked(true);
            captivePortalRadio.setEnabled(false);
        }
    }

    /**
     * Applies UI changes when mode is Facebook WiFi.
     *
     * <p>
     * Controls visibility of:
     * - Captive Portal configuration section
     * - Save button
     * - Facebook-specific Save/Cancel button
     * </p>
     */
    private void applyFbModeState() {
        // cpMode "2" preselects the facebook option, and facebookStatus "1" makes later radio
        // handlers treat it as the current saved mode; any other cpMode falls back to captive
        // portal with facebookStatus "0".
        if (cpMode.equalsIgnoreCase("2")) {

            portalMode = "2";

            facebookStatus = "1";
            facebookWifiRadio.setChecked(true);

            // Hide captive portal configuration
            captivePortalLayout.setVisibility(View.GONE);

            // Disable Facebook Save
            facebookSaveButton.setEnabled(false);

            // Show Facebook action buttons
            facebookButtonsLayout.setVisibility(View.VISIBLE);

            // Hide primary Save button
            saveButton.setVisibility(View.GONE);

        } else {
            // Fallback to Captive mode
            portalMode = "1";
            facebookStatus = "0";
            captivePortalRadio.setChecked(true);
        }
    }

    /**
     * Bind views
     */
    private void bindViews() {
        // Registers this activity for SsidVM callbacks such as onUpdateSsidTrueStatus; it needs
        // the injection done at the top of onCreate.
        ssidVM.setNavigator(this);
        displayMsgLayout = findViewById(R.id.mLlDisplayMsg);
        successLayout = findViewById(R.id.mLlEnableSuccessfull);
        saveButton = findViewById(R.id.mLlSave);

        facebookSaveButton = findViewById(R.id.mLlFacebookSave);
        facebookSaveButton.setBackgroundResource(R.drawable.blue_button_filled_background);


        facebookCancelButton = findViewById(R.id.mLlFacebookCancel);
        captivePortalLayout = findViewById(R.id.mLlCaptivePortal);
        captiveTypeLayout = findViewById(R.id.mLlCaptiveType);
        instantCaptiveLayout = findViewById(R.id.mLlInstantCaptivePortal);
        facebookButtonsLayout = findViewById(R.id.mLlFacebookSaveAndCancel);
        redirectUrlLayout = findViewById(R.id.mLlRedirectUrl);
        replaceLogoButton = findViewById(R.id.mTvReplace);
        captiveTypeGroup = findViewById(R.id.rgCaptivePortalType);
        defaultLogoText = findViewById(R.id.mTvDefault);
        previewText = findViewById(R.id.mLlPreview);
        logoImage = findViewById(R.id.mIvLogoCapPortal);
        captivePortalSwitch = findViewById(R.id.mSwitchCaptivePortal);
        redirectUrlSwitch = findViewById(R.id.mSwitchRedirectUrl);
        redirectUrlInput = findViewById(R.id.mEtRedirectUrl);
        redirectUrlErrorText = findViewById(R.id.mTvRedirectUrlError);
        // Save starts disabled; only the two save-state checks and the radio handlers enable it.
        saveButton.setEnabled(false);
        saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        //Check button types
        captivePortalRadio = findViewById(R.id.rbCaptivePortal);
        facebookWifiRadio = findViewById(R.id.rbFacebookWifi);
        instantCaptiveRadio = findViewById(R.id.rbInstantCaptivePortal);

        belowRadioView = findViewById(R.id.mViewBelowRadio);
        captivePortalSwitchLayout = findViewById(R.id.mLlCaptivePortalSwitch);
        captivePortalView = findViewById(R.id.mViewCaptivePortal);
        typeText = findViewById(R.id.tvType);
        // The info icon opens the maximum file size dialog.
        infoIcon = findViewById(com.torvilor.insight.R.id.mIvInfo);

    }

    /**
     * This method is responsible for listening to the captive portal fields and enabling the save button
     */
    private void setListeners() {

        // Lambdas forward to named handlers; both handlers end by re-running the save-state check
        // for the current flow.
        captivePortalSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onCaptivePortalSwitchChanged(buttonView, isChecked));

        redirectUrlSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onRedirectSwitchChanged(buttonView, isChecked));

        // Only afterTextChanged acts, so every edit, including setText calls made after this
        // point, runs the URL validation and the save check.
        redirectUrlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onRedirectUrlChanged();
            }
        });
    }

    /**
     * Handles toggle of main Captive Portal switch (master switch).
     * Also handles Dynamic VLAN warning when enabling.
     */
    private void onCaptivePortalSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Show Dynamic VLAN warning if needed
            if (advancedSettings != null && "1".equalsIgnoreCase(dynamicVlanStatus)) {
                CustomDialogUtils.customChoiceDialogWithMediumText(this,
                        getResources().getString(R.string.enable_captive_portal),
                        getResources().getString(R.string.enabling_captive_portal),
                        getResources().getString(R.string.are_you_sure_you_want_to_continue),
                        getResources().getString(R.string.no),
                        getResources().getString(R.string.yes),
                        new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfPositive() {
                                captivePortalSwitch.setChecked(false);
                            }

                            @Override
                            public void onClickOfNegative() {
                                showCaptiveOptions();
                            }
                        }, false, true);
            } else {
                showCaptiveOptions();
            }
        } else {
            hideCaptiveOptions();
        }

        // Runs immediately, before any confirmation is answered, so Save reflects the checked
        // state even while the dialog is open.
        if (isFromOrbiDash) {
            updateSaveButtonForOrbi();
        } else {
            updateSaveButtonState();
        }
    }

    /**
     * Handles toggle of redirect URL switch.
     */
    private void onRedirectSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on only shows the URL row; the URL itself is read at save time.
        if (isChecked) {
            redirectUrlLayout.setVisibility(View.VISIBLE);
        } else {
            // Restore the saved redirect URL
            if (!TextUtils.isEmpty(redirectUrl) && redirectUrlInput != null) {
                redirectUrlErrorText.setVisibility(View.GONE);
                redirectUrlInput.setText(redirectUrl);
                redirectUrlInput.requestFocus();
                redirectUrlInput.setFocusable(true);
            }
            redirectUrlLayout.setVisibility(View.GONE);
        }

        if (isFromOrbiDash) {
            updateSaveButtonForOrbi();
        } else {
            updateSaveButtonState();
        }
    }

    /**
     * Shows captive portal options (type layout and appropriate sub-sections).
     */
    private void showCaptiveOptions() {
        // Chooses which section to show from the radio that is currently checked in the type
        // group.
        captiveTypeLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);

        // Show sub-sections based on selected radio
        if (captiveTypeGroup.getCheckedRadioButtonId() == R.id.rbFacebookWifi) {
            captivePortalLayout.setVisibility(View.GONE);
            previewText.setVisibility(View.GONE);
            // If the facebook mode is already saved, its Save button stays disabled; otherwise it
            // is enabled and the main Save is hidden.
            if (facebookStatus.equals("1")) {
                facebookSaveButton.setEnabled(false);
                facebookButtonsLayout.setVisibility(View.VISIBLE);
            } else {
                saveButton.setVisibility(View.GONE);
                facebookSaveButton.setEnabled(true);
                facebookButtonsLayout.setVisibility(View.VISIBLE);
            }
        } else if (captiveTypeGroup.getCheckedRadioButtonId() == R.id.rbInstantCaptivePortal) {
            captivePortalLayout.setVisibility(View.GONE);
            previewText.setVisibility(View.GONE);
            instantCaptiveLayout.setVisibility(View.VISIBLE);
        } else {
            captivePortalLayout.setVisibility(View.VISIBLE);
            // The preview is not offered in the isFromOrbiDash flow.
            previewText.setVisibility(isFromOrbiDash ? View.GONE : View.VISIBLE);
        }

        // Focus redirect URL input if empty
        if (redirectUrlInput != null && Objects.requireNonNull(redirectUrlInput.getText()).toString().trim().isEmpty()) {
            redirectUrlInput.requestFocus();
            redirectUrlInput.setFocusable(true);
        }
    }

    /**
     * Hides all captive portal options when master switch is OFF.
     */
    private void hideCaptiveOptions() {
        // When the baseline has the portal off, the type resets to captive portal, so turning the
        // switch on again starts from that option.
        if (advancedSettings != null && "0".equalsIgnoreCase(advancedSettings.getEnableCaptivePortal())) {
            captivePortalRadio.setChecked(true);
        }
        captivePortalLayout.setVisibility(View.GONE);
        captiveTypeLayout.setVisibility(View.GONE);
        previewText.setVisibility(View.GONE);
        instantCaptiveLayout.setVisibility(View.GONE);
        facebookButtonsLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        if (redirectUrlInput != null && Objects.requireNonNull(redirectUrlInput.getText()).toString().trim().isEmpty()) {
            redirectUrlInput.requestFocus();
            redirectUrlInput.setFocusable(true);
        }
    }

    /**
     * Handles real-time validation and save button updates on redirect URL change.
     */
    private void onRedirectUrlChanged() {
        // An empty URL shows the inline error; updateSaveButtonState also refuses to enable Save
        // while the input is empty.
        if (TextUtils.isEmpty(Objects.requireNonNull(redirectUrlInput.getText()).toString())) {
            redirectUrlErrorText.setVisibility(View.VISIBLE);
            redirectUrlInput.setFocusable(true);
        } else {
            redirectUrlErrorText.setVisibility(View.GONE);
        }

        if (isFromOrbiDash) {
            updateSaveButtonForOrbi();
        } else {
            updateSaveButtonState();
        }
    }

    /**
     * This method fetches the fb page status
     */
    private void fetchFbPageStatus() {
        // GET with an empty JSON object as the body; the account ID is the last path segment, and
        // each listener callback dismisses the progress dialog.
        try {
            JSONObject requestObj = new JSONObject();

            // Build final URL
            String requestUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/fbPageConfigStatus" + "/" + sessionManager.getAccountID();
            // Trims any whitespace around the built URL.
            requestUrl = requestUrl.trim();

            AppUtils.logDebug(TAG, "Get Fb Page Config Status Url : " + requestUrl + "\n Request : \n" + requestObj);

            // Build API request model
            ApiJsonObjectRequestBuilder requestModel = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET)
                    .url(requestUrl)
                    .jObjRequest(requestObj)
                    .isShowDialog(true)
                    .isUseSupportUserId(true)
                    .contentType("application/json")
                    .headerType(AppConstants.NETWORK_HEADER)
                    .build();

            callAPI(requestModel, createFbStatusListener());

        } catch (Exception e) {
            AppUtils.logDebug(TAG, "print exception fb: " + e.getMessage());
        }

    }

    /**
     * Creates API response listener for Fb page status
     */
    private WebAPIStatusListener createFbStatusListener() {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... params) {
                AppUtils.dismissProgressDialog();
                if (params != null) {
                    // The response payload is expected as an Object[] at index 2 of params,
                    // holding the JSON object at index 0.
                    Object[] responseArgs = (Object[]) params[2];

                    JSONObject responseObject = (JSONObject) responseArgs[0];

                    parseFbStatusResponse(responseObject);

                } else
                    AppUtils.logDebug(TAG, "arguments null");
            }

            @Override
            public void falseStatus(Object... params) {
                AppUtils.dismissProgressDialog();
                AppUtils.logDebug(TAG, "false Status");
            }

            @Override
            public void failureStatus(Object... params) {
                AppUtils.dismissProgressDialog();
                AppUtils.logDebug(TAG, "failure Status");
            }
        };
    }

    /**
     * this method handles the response of fb page status and stores the page saved flag
     */
    private void parseFbStatusResponse(JSONObject responseObject) {

        // Only a non-empty page-saved value from the fbwifiInfo object overwrites fbPageSaved; a
        // missing key, a null object or a parse error leaves it as it was.
        try {
            CaptiveFBConfigModel captiveFBConfigModel;

            if (responseObject != null) {
                if (responseObject.has("fbwifiInfo")) {
                    JSONObject fbwifiInfoObject = responseObject.optJSONObject("fbwifiInfo");
                    if (fbwifiInfoObject != null) {
                        // Gson maps the nested JSON into CaptiveFBConfigModel.
                        captiveFBConfigModel = new Gson()
                                .fromJson(fbwifiInfoObject.toString(), CaptiveFBConfigModel.class);

                        if (captiveFBConfigModel != null) {
                            if (!TextUtils.isEmpty(captiveFBConfigModel.getIsFbPageSaved())) {
                                fbPageSaved = captiveFBConfigModel.getIsFbPageSaved();
                            }
                        }
                    }
                }
            } else {
                AppUtils.logDebug(TAG, "responseObject null");
            }
        } catch (Exception e) {
            AppUtils.logDebug(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * This method reads the captive portal extras received from the previous screen
     */
    private void readIntentOverrides() {

        // Each extra overrides its field only when present and non-empty; otherwise the field
        // keeps its default, such as eulaStatus "0" or sessionTimeout "60".
        if (getIntent().hasExtra("cp_title") && getIntent().getStringExtra("cp_title") != null && !Objects.requireNonNull(getIntent().getStringExtra("cp_title")).isEmpty())
            title = getIntent().getStringExtra("cp_title");

        if (getIntent().hasExtra("cp_message") && getIntent().getStringExtra("cp_message") != null && !Objects.requireNonNull(getIntent().getStringExtra("cp_message")).isEmpty())
            message = getIntent().getStringExtra("cp_message");

        if (getIntent().hasExtra("eula_content") && getIntent().getStringExtra("eula_content") != null && !Objects.requireNonNull(getIntent().getStringExtra("eula_content")).isEmpty())
            eulaContent = getIntent().getStringExtra("eula_content");

        if (getIntent().hasExtra("eula_sttus") && getIntent().getStringExtra("eula_sttus") != null && !Objects.requireNonNull(getIntent().getStringExtra("eula_sttus")).isEmpty())
            eulaStatus = getIntent().getStringExtra("eula_sttus");

        if (getIntent().hasExtra("cp_status") && getIntent().getStringExtra("cp_status") != null && !Objects.requireNonNull(getIntent().getStringExtra("cp_status")).isEmpty())
            captivePortalStatus = getIntent().getStringExtra("cp_status");

        if (getIntent().hasExtra("cp_redi_url_status") && getIntent().getStringExtra("cp_redi_url_status") != null && !Objects.requireNonNull(getIntent().getStringExtra("cp_redi_url_status")).isEmpty())
            redirectUrlStatus = getIntent().getStringExtra("cp_redi_url_status");

        // With no usable redirect URL the string resource http_www_example_com is used, so the
        // later URL checks usually see a non-empty value.
        if (getIntent().hasExtra("cp_redi_url") && getIntent().getStringExtra("cp_redi_url") != null && !Objects.requireNonNull(getIntent().getStringExtra("cp_redi_url")).isEmpty())
            redirectUrl = getIntent().getStringExtra("cp_redi_url");
        else redirectUrl = getString(R.string.http_www_example_com);

        if (getIntent().hasExtra("session_timeout") && getIntent().getStringExtra("session_timeout") != null && !Objects.requireNonNull(getIntent().getStringExtra("session_timeout")).isEmpty())
            sessionTimeout = getIntent().getStringExtra("session_timeout");

        // Uses the logo bytes passed back from an earlier visit to this screen, if any; otherwise
        // it stores and shows the bundled default.
        if (getIntent().hasExtra("cp_image_byte_array") && getIntent().getByteArrayExtra("cp_image_byte_array") != null)
            logoBytes = getIntent().getByteArrayExtra("cp_image_byte_array");
        else
            loadDefaultLogo();

        AppUtils.logDebug(TAG, "Getting data - " + title + "," + message + "," + eulaContent + "," + eulaStatus);

        // Pushes the fields into the widgets first, then picks the radio from facebookStatus.
        applyInitialState();

        updateFbState();


    }

    private void updateFbState() {
        AppUtils.logDebug(TAG, "fbCpStatus : " + facebookStatus);
        // Three cases: "1" selects the facebook radio, "2" selects instant portal, and any other
        // value, including "", selects captive portal.
        if (!facebookStatus.isEmpty() && facebookStatus.equals("1")) {
            // Facebook WiFi is enabled — check the FB radio button
            facebookWifiRadio.setChecked(true);

            // Hide all captive portal option sections
            instantCaptiveLayout.setVisibility(View.GONE);
            // In facebook mode the captive configuration and the main Save are hidden; its own
            // buttons appear only when the baseline has the portal enabled ("1").
            captivePortalLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);

            // Disable the FB Save button
            facebookSaveButton.setEnabled(false);

            // Only show FB buttons (Save/Cancel) if captive portal is enabled in advancedSettings
            if (advancedSettings != null && advancedSettings.getEnableCaptivePortal() != null && advancedSettings.getEnableCaptivePortal().equals("1")) {
                facebookButtonsLayout.setVisibility(View.VISIBLE);
            } else {
                facebookButtonsLayout.setVisibility(View.GONE);
            }

        } else if (!facebookStatus.isEmpty() && facebookStatus.equals("2")) {

            // Instant mode also disables the other two radios, so the type cannot be changed here.
            instantCaptiveRadio.setChecked(true);

            if (advancedSettings != null && advancedSettings.getEnableCaptivePortal() != null && advancedSettings.getEnableCaptivePortal().equals("1")) {
                instantCaptiveLayout.setVisibility(View.VISIBLE);
            } else {
                instantCaptiveLayout.setVisibility(View.GONE);
            }

            captivePortalLayout.setVisibility(View.GONE);
            facebookButtonsLayout.setVisibility(View.GONE);

            captivePortalRadio.setEnabled(false);
            facebookWifiRadio.setEnabled(false);

        } else {

            // Facebook WiFi is not enabled — check the default Captive Portal radio button
            captivePortalRadio.setChecked(true);

        }

    }

    /**
     * This method applies the settings from the AdvancedSettingsModel to the UI components.
     * It is used to set the values of the captive portal configuration based on the given model.
     *
     * @param advancedSettings The AdvancedSettingsModel object containing the configuration settings.
     */
    private void applyAdvancedSettings(AdvancedSettingsModel advancedSettings) {
        // Set the captive portal state based on the enableCaptivePortal value in the model
        if (advancedSettings != null && advancedSettings.getEnableCaptivePortal() != null && advancedSettings.getEnableCaptivePortal().equals("1")) {
            captivePortalSwitch.setChecked(true);
            captivePortalStatus = "1";

            captivePortalLayout.setVisibility(View.VISIBLE);
            captiveTypeLayout.setVisibility(View.VISIBLE);
            previewText.setVisibility(View.VISIBLE);
        } else {
            captivePortalSwitch.setChecked(false);
            captivePortalStatus = "0";
            captivePortalLayout.setVisibility(View.GONE);
            captiveTypeLayout.setVisibility(View.GONE);
            previewText.setVisibility(View.GONE);
        }

        // Runs after the switch state is set, so the chosen radio and its sections match the
        // enabled state.
        updateFbState();

        //Check for redirect url status
        if (advancedSettings != null && advancedSettings.getRedirectUrlStatus() != null && advancedSettings.getRedirectUrlStatus().equals("1")) {
            redirectUrlSwitch.setChecked(true);
            redirectUrlStatus = "1";
            redirectUrlLayout.setVisibility(View.VISIBLE);
        } else {
            redirectUrlSwitch.setChecked(false);
            redirectUrlStatus = "0";
            redirectUrlLayout.setVisibility(View.GONE);
        }

        // Set the session timeout value based on the sessionTimeout from the model
        if (advancedSettings != null && advancedSettings.getSessionTimeout() != null) {
            // An empty timeout becomes "60" in both the field and the baseline model, so
            // updateSaveButtonState compares "60" with "60" instead of reporting a change.
            sessionTimeout = advancedSettings.getSessionTimeout().trim();
            if (sessionTimeout.isEmpty()) {
                sessionTimeout = "60";
                advancedSettings.setSessionTimeout("60");
            } else {
                // Maps minutes to a wheel index: 30 goes to 0, and any other value is divided by
                // 60 with integer division, for example "60" to 1, "120" to 2 and "90" to 1.
                int duration = AppUtils.toInt(sessionTimeout);
                if (duration == 30 && sessionTimeoutPicker != null) {
                    sessionTimeoutPicker.setSelectedItemPosition(0);
                    if (sessionTimeoutOptions != null && !sessionTimeoutOptions.isEmpty())
                        sessionTimeoutText.setText(sessionTimeoutOptions.get(0));
                } else if (sessionTimeoutPicker != null) {
                    duration = duration / 60;
                    sessionTimeoutPicker.setSelectedItemPosition(duration);
                    if (sessionTimeoutOptions != null && !sessionTimeoutOptions.isEmpty())
                        sessionTimeoutText.setText(sessionTimeoutOptions.get(duration));
                }
            }
        }

        // Apply captive portal settings for logo, redirect URL, and display message if the model is not null
        if (advancedSettings != null) {
            // Set the captive portal logo if available
            if (TextUtils.isEmpty(advancedSettings.getCaptivePortalLogo()))
                loadDefaultLogo();
            else {
                loadLogoFromUrl(advancedSettings.getCaptivePortalLogo());
            }

            // Set the title for the captive portal page
            if (!TextUtils.isEmpty(advancedSettings.getTitle()))
                title = advancedSettings.getTitle();

            // Set the redirect URL for the captive portal
            if (!TextUtils.isEmpty(advancedSettings.getRedirectUrl())) {

                // The input and the field are set together so the redirect comparison starts
                // equal.
                redirectUrlInput.setText(advancedSettings.getRedirectUrl());
                redirectUrl = advancedSettings.getRedirectUrl();
            }

            // Set the display message for the captive portal
            if (!TextUtils.isEmpty(advancedSettings.getDisplayMessage()))
                message = advancedSettings.getDisplayMessage();

            // Enable or disable the EULA based on the enableEula value
            if (TextUtils.isEmpty(advancedSettings.getEnableEula()))
                eulaStatus = "0";  // Disabled if no value is found
            else
                eulaStatus = advancedSettings.getEnableEula();   // Use the stored value if found

            // Set the EULA content for the captive portal
            if (!TextUtils.isEmpty(advancedSettings.getEulaContent()))
                eulaContent = advancedSettings.getEulaContent();
        }
    }

    /**
     * Applies fields loaded from intent extras, mirroring applyAdvancedSettings; status values
     * become exactly "1" or "0", so a "true" status, for example, ends up as "0".
     */
    private void applyInitialState() {

        // Set the captive portal state based on the value of captivePortalStatus
        if (TextUtils.isEmpty(captivePortalStatus)) {
            captivePortalSwitch.setChecked(false);
            captivePortalStatus = "0";
            captivePortalLayout.setVisibility(View.GONE);
            captiveTypeLayout.setVisibility(View.GONE);
            previewText.setVisibility(View.GONE);
        } else if ("1".equalsIgnoreCase(captivePortalStatus)) {
            captivePortalSwitch.setChecked(true);
            captivePortalStatus = "1";
            captivePortalLayout.setVisibility(View.VISIBLE);
            captiveTypeLayout.setVisibility(View.VISIBLE);
            previewText.setVisibility(View.VISIBLE);
        } else {
            captivePortalSwitch.setChecked(false);
            captivePortalStatus = "0";
            captivePortalLayout.setVisibility(View.GONE);
            captiveTypeLayout.setVisibility(View.GONE);
            previewText.setVisibility(View.GONE);
        }

        // Redirect URL switch
        if (TextUtils.isEmpty(redirectUrlStatus)) {
            redirectUrlSwitch.setChecked(false);
            redirectUrlStatus = "0";
            redirectUrlLayout.setVisibility(View.GONE);
        } else if ("1".equalsIgnoreCase(redirectUrlStatus)) {
            redirectUrlSwitch.setChecked(true);
            redirectUrlStatus = "1";
            redirectUrlLayout.setVisibility(View.VISIBLE);
        } else {
            redirectUrlSwitch.setChecked(false);
            redirectUrlStatus = "0";
            redirectUrlLayout.setVisibility(View.GONE);
        }

        // Session timeout
        if (!TextUtils.isEmpty(sessionTimeout)) {
            // Same mapping as applyAdvancedSettings: 30 minutes gives index 0, otherwise hours;
            // for example "720" gives 12.
            int timeout = AppUtils.toInt(sessionTimeout);
            if (timeout == 30 && sessionTimeoutPicker != null) {
                sessionTimeoutPicker.setSelectedItemPosition(0);
                if (sessionTimeoutOptions != null && !sessionTimeoutOptions.isEmpty())
                    sessionTimeoutText.setText(sessionTimeoutOptions.get(0));
            } else if (sessionTimeoutPicker != null) {
                int hours = timeout / 60;
                sessionTimeoutPicker.setSelectedItemPosition(hours);
                if (sessionTimeoutOptions != null && !sessionTimeoutOptions.isEmpty())
                    sessionTimeoutText.setText(sessionTimeoutOptions.get(hours));
            }
        }

        // Logo
        if (logoBytes != null && logoBytes.length > 0)
            displayLogoBytes(logoBytes);
        else
            loadDefaultLogo();

        // Redirect URL
        if (TextUtils.isEmpty(redirectUrl)) {
            AppUtils.logDebug(TAG, "Set default CP redirect url");
        } else {
            redirectUrlInput.setText(redirectUrl);
        }
    }

    /**
     * This method is used to load the logo from the providing URL
     *
     * @param imagePath URL of image
     */
    private void loadLogoFromUrl(String imagePath) {
        // Loads the image as a Bitmap into a custom target, so the bytes can be stored as well as
        // displayed.
        Glide.with(this).asBitmap()
                .load(imagePath)
                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // On success the bitmap is kept, shown and stored as PNG bytes, which also
                        // hides the progress dialog; logoChanged is not set, so a loaded server
                        // logo does not enable Save.
                        if (resource != null) {
                            bitmap = resource;
                            logoImage.setImageBitmap(resource);
                            storeLogoBytes(resource);
                        } else
                            loadDefaultLogo();
                        AppUtils.logDebug(TAG, "image bimap " + resource + " ** Image path :" + imagePath);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed load falls back to the bundled default logo.
                        super.onLoadFailed(errorDrawable);
                        loadDefaultLogo();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * This method is responsible for configuring and setting up the toolbar
     */
    private void setupToolbar() {
        // configure mainframe toolbar
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, createBackListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.txt_heading_screen_captive_portal));
        // The subheading shows the currently selected network from SessionManager; the right-side
        // header icon is hidden.
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(this).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    /**
     * This method handles click events on the toolbar back button,
     * returning a HeaderViewClickListener instance.
     */
    private HeaderViewClickListener createBackListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // Back button is clicked, perform action
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }


    /**
     * set click listeners to views
     */
    private void setClickListeners() {
        // The radio-group listener is registered here, after readIntentExtras, so only user-driven
        // or later radio changes reach onCheckedChanged.
        displayMsgLayout.setOnClickListener(this);
        previewText.setOnClickListener(this);
        replaceLogoButton.setOnClickListener(this);
        defaultLogoText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        facebookCancelButton.setOnClickListener(this);
        facebookSaveButton.setOnClickListener(this);
        infoIcon.setOnClickListener(this);
        captiveTypeGroup.setOnCheckedChangeListener(this);
    }

    /**
     * This method triggered when the back press
     */
    @Override
    public void onBackPressed() {
        AppUtils.logDebug(TAG, "OnBackpressed called ");
        // Paths that must leave without this check call super.onBackPressed directly.
        if (hasUnsavedChanges)
            showDiscardDialog();
        else
            super.onBackPressed();
    }

    /**
     * handle click events
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.mLlDisplayMsg:

                openDisplayMessage();
                break;

            case R.id.mTvReplace:

                // Request code 105 is handled by the first branch of onActivityResult.
                startActivityForResult(new Intent(CaptivePortalActivity.this, CameraAndGalleryActivity.class), 105);
                break;

            // Resetting to the default marks the logo as changed even if the default was already
            // shown, so Save can enable.
            case R.id.mTvDefault:
                loadDefaultLogo();
                logoChanged = true;
                if (isFromOrbiDash)
                    updateSaveButtonForOrbi();
                else
                    updateSaveButtonState();
                break;

            case R.id.mLlPreview:

                openPreview();
                break;

            case R.id.mLlSave:

                saveCaptivePortal();
                break;

            case R.id.mLlFacebookCancel:
                onBackPressed();
                break;

            // In the isFromOrbiDash flow this runs the full save with portalMode; otherwise it
            // returns the values and updates the SSID from the switch state.
            case R.id.mLlFacebookSave:
                if (isFromOrbiDash)
                    saveCaptivePortal();
                else
                    returnResultAndFinish();
                break;

            case com.torvilor.insight.R.id.mIvInfo:
                showMaxSizeDialog();
                break;
        }
    }

    /**
     * Shows file size limit dialog.
     */
    private void showMaxSizeDialog() {
        // The MB text matches the 10 MB limit checked for the isFromOrbiDash flow, and the KB text
        // matches the 500 KB limit used elsewhere.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this,
                "",
                false,
                getString(isFromOrbiDash ? R.string.maximum_file_size_mb : R.string.maximum_file_size_kb),
                true,
                getString(R.string.ok),
                true,
                null,
                true);
    }

    /**
     * This method is used to open preview screen
     */
    private void openPreview() {
        // The preview receives the current in-memory values and logo bytes, not the saved ones.
        Intent previewIntent = new Intent(CaptivePortalActivity.this, CaptivePortalPreview.class);
        previewIntent.putExtra("ssid_name", ssidName);
        previewIntent.putExtra("title", title);
        previewIntent.putExtra("message", message);
        previewIntent.putExtra("eulastatus", eulaStatus);
        previewIntent.putExtra("euladesc", eulaContent);
        previewIntent.putExtra("cp_image", logoBytes);
        startActivity(previewIntent);
    }

    /**
     * This method is used to open display message screen
     */
    private void openDisplayMessage() {
        // Request code 2; the matching result branch also requires result code 2.
        Intent displayMessages = new Intent(CaptivePortalActivity.this, DisplayMessageActivity.class);
        displayMessages.putExtra("cp_title", title);
        displayMessages.putExtra("cp_message", message);
        displayMessages.putExtra("eula_content", eulaContent);
        displayMessages.putExtra("eula_sttus", eulaStatus);
        AppUtils.logDebug(TAG, "Sending data - " + title + "," + message + "," + eulaContent + "," + eulaStatus);
        startActivityForResult(displayMessages, 2);
    }

    /**
     * This method shows the save or discard dialog when leaving the screen with unsaved changes
     */
    private void showDiscardDialog() {
        // The positive (save) button runs the full save; the negative (discard) button clears
        // hasUnsavedChanges before calling onBackPressed again, so that second call leaves the
        // screen.
        CustomDialogUtils.customChoiceDialog(this,
                getResources().getString(R.string.changes_will_not_be_able_to_save),
                getResources().getString(R.string.changes_will_not_be_able_to_save_msg),
                getResources().getString(R.string.save),
                getResources().getString(R.string.DISCARD),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        if (discardDialog != null)
                            discardDialog.cancel();
                        saveCaptivePortal();
                    }

                    @Override
                    public void onClickOfNegative() {
                        if (discardDialog != null)
                            discardDialog.cancel();
                        hasUnsavedChanges = false;
                        onBackPressed();
                    }
                });
    }

    /**
     * This method returns the captive portal data to the previous screen, or updates the SSID when editing
     */
    private void returnResultAndFinish() {
        // Resolve final statuses from master switch
        if (captivePortalSwitch.isChecked()) {
            captivePortalStatus = "1";
            facebookStatus = "1";
        } else {
            captivePortalStatus = "0";
            facebookStatus = "0";
        }
        // The add flow hands everything back with result code 3 and closes through
        // super.onBackPressed, skipping the unsaved-changes check.
        if (isAddSsidFlow) {
            // return the data to Addssid activity
            Intent intent = new Intent();
            intent.putExtra("cp_title", title);
            intent.putExtra("cp_message", message);
            intent.putExtra("isToSetModelData", false);
            intent.putExtra("eula_content", eulaContent);
            intent.putExtra("eula_sttus", eulaStatus);
            intent.putExtra("cp_status", captivePortalStatus);
            intent.putExtra("cp_redi_url_status", redirectUrlStatus);
            intent.putExtra("cp_redi_url", redirectUrl);
            intent.putExtra("session_timeout", sessionTimeout);
            intent.putExtra("session_timeout", sessionTimeout);
            intent.putExtra("cp_image_byte_array", logoBytes);
            intent.putExtra("fbCpStatus", facebookStatus);
            intent.putExtra("isFbPageSaved", fbPageSaved);

            setResult(3, intent);
            super.onBackPressed();

        } else {
            // return the updated values to SsidSettings activity
            Intent intent = new Intent();
            intent.putExtra("cp_title", title);
            intent.putExtra("cp_message", message);
            intent.putExtra("isToSetModelData", false);
            intent.putExtra("eula_content", eulaContent);
            intent.putExtra("eula_sttus", eulaStatus);
            intent.putExtra("cp_status", captivePortalStatus);
            intent.putExtra("cp_redi_url_status", redirectUrlStatus);
            intent.putExtra("cp_redi_url", redirectUrl);
            intent.putExtra("session_timeout", sessionTimeout);
            intent.putExtra("session_timeout", sessionTimeout);
            intent.putExtra("cp_image_byte_array", logoBytes);
            intent.putExtra("fbCpStatus", facebookStatus);
            intent.putExtra("isFbPageSaved", fbPageSaved);
            // The edit flow sets the same result but stays open while the SSID update runs;
            // onUpdateSsidTrueStatus then shows the success layout.
            setResult(3, intent);
            updateSsidFromModel(facebookStatus);
        }

    }

    /**
     * This method triggers the method to save the changes to the logo , title , message , Display message , session timeout , eula content , eula status
     */
    private void saveCaptivePortal() {

        // Resolve the selected portal type
        if (facebookWifiRadio != null && facebookWifiRadio.isChecked()) {
            facebookStatus = "1";
        } else if (instantCaptiveRadio != null && instantCaptiveRadio.isChecked()) {
            facebookStatus = "2";
        } else {
            facebookStatus = "0";
        }

        if (captivePortalSwitch.isChecked()) {
            captivePortalStatus = "1";
        } else {
            captivePortalStatus = "0";
        }

        // The URL is taken from the input only when the switch is on; with it off, the last loaded
        // URL is sent along with status "0".
        if (redirectUrlSwitch.isChecked()) {
            redirectUrlStatus = "1";
            redirectUrl = CommonCodeUtils.getText(redirectUrlInput);
        } else {
            redirectUrlStatus = "0";
        }

        // Run this block only if redirectUrl is empty
        if (TextUtils.isEmpty(redirectUrl))
            redirectUrl = getString(R.string.http_www_example_com);
        // TextUtils.isEmpty also covers null, so these lines turn a null title, message or EULA
        // text into "" before it is sent.
        if (TextUtils.isEmpty(title)) title = "";
        if (TextUtils.isEmpty(message)) message = "";
        if (TextUtils.isEmpty(eulaContent)) eulaContent = "";

        // Routing order: the add flow first, then the isFromOrbiDash flow (a result for network
        // setup, an upload otherwise), then the edit flow.
        if (isAddSsidFlow) {
            // add activity - save updated Values
            Intent intent = new Intent();
            intent.putExtra("cp_title", title);
            intent.putExtra("cp_message", message);
            intent.putExtra("isToSetModelData", false);
            intent.putExtra("eula_content", eulaContent);
            intent.putExtra("eula_sttus", eulaStatus);
            intent.putExtra("cp_status", captivePortalStatus);
            intent.putExtra("cp_redi_url_status", redirectUrlStatus);
            intent.putExtra("cp_redi_url", redirectUrl);
            intent.putExtra("session_timeout", sessionTimeout);
            intent.putExtra("cp_image_byte_array", logoBytes);
            intent.putExtra("fbCpStatus", facebookStatus);
            intent.putExtra("isFbPageSaved", fbPageSaved);
            setResult(3, intent);
            super.onBackPressed();
        } else if (isFromOrbiDash) {

            if (isFromNetworkSetup) {

                Intent intent = new Intent();
                intent.putExtra("cp_title", title);
                intent.putExtra("cp_message", message);
                intent.putExtra("isToSetModelData", false);
                intent.putExtra("eula_content", eulaContent);
                intent.putExtra("eula_sttus", eulaStatus);
                intent.putExtra("cp_status", captivePortalStatus);
                intent.putExtra("cp_redi_url_status", redirectUrlStatus);
                intent.putExtra("cp_redi_url", redirectUrl);
                intent.putExtra("session_timeout", sessionTimeout);
                intent.putExtra("cp_image_byte_array", logoBytes);
                intent.putExtra("fbCpStatus", facebookStatus);
                intent.putExtra("isFbPageSaved", fbPageSaved);
                // Network setup receives result code 4 instead of 3, so the caller can tell the
                // two callers apart.
                setResult(4, intent);
                finish();
            } else {
                // We need to trigger the API here
                if (AppUtils.isNetworkAvailable(this))
                    uploadCaptivePortalConfig();
                else
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(this, getResources().getString(R.string.txt_heading_alert_warning),
                            false, getResources().getString(R.string.no_internet_connection),
                            true, getResources().getString(R.string.ok),
                            true, null, true);
            }
        } else {
            if (AppUtils.isNetworkAvailable(this)) {
                // edit activity - save updated values
                Intent intent = new Intent();
                intent.putExtra("cp_title", title);
                intent.putExtra("cp_message", message);
                intent.putExtra("isToSetModelData", false);
                intent.putExtra("eula_content", eulaContent);
                intent.putExtra("eula_sttus", eulaStatus);
                intent.putExtra("cp_status", captivePortalStatus);
                intent.putExtra("cp_redi_url_status", redirectUrlStatus);
                intent.putExtra("cp_redi_url", redirectUrl);
                intent.putExtra("session_timeout", sessionTimeout);
                intent.putExtra("cp_image_byte_array", logoBytes);
                intent.putExtra("fbCpStatus", facebookStatus);
                intent.putExtra("isFbPageSaved", fbPageSaved);
                setResult(3, intent);
                // The edit flow sends both the SSID update (only when ssidDetail exists) and the
                // multipart portal upload.
                updateSsidFromModel(facebookStatus);
                uploadCaptivePortalConfig();
            } else
                CustomDialogUtils.customAlertDialogWithGradiantBtn(this, getResources().getString(R.string.txt_heading_alert_warning),
                        false, getResources().getString(R.string.no_internet_connection),
                        true, getResources().getString(R.string.ok),
                        true, null, true);
        }
        // Reads the input directly, so it logs the typed URL even when the switch is off.
        AppUtils.logDebug(TAG, "Sending data back - "
                + sessionTimeout + " , "
                + title + ","
                + Objects.requireNonNull(redirectUrlInput.getText()).toString() + ","
                + message + ","
                + eulaContent + ","
                + eulaStatus + ","
                + captivePortalStatus + ","
                + redirectUrlStatus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri uri = null;

        // Code 105 comes from CameraAndGalleryActivity, which returns either a flag pointing to a
        // bitmap held by AppController or an image file path.
        if (requestCode == 105) {
            if (resultCode == RESULT_OK) {
                if (intent != null && intent.hasExtra("imageBitmap")) {
                    if (intent.getBooleanExtra("imageBitmap", false)) {

                        Bitmap isBitmapCapture = AppController.getInstance().getCapturedBitmap();
                        // The captured bitmap is resized to 250x250; if resizing returns null, the
                        // original is shown and stored.
                        Bitmap resizedBitmap =
                                AppUtils.resizeBitmap(isBitmapCapture, 250, 250);
                        logoChanged = true;
                        bitmap = resizedBitmap != null ? resizedBitmap : isBitmapCapture;
                        if (resizedBitmap != null) {
                            logoImage.setImageBitmap(resizedBitmap);
                            storeLogoBytes(resizedBitmap);
                        } else {
                            logoImage.setImageBitmap(isBitmapCapture);
                            storeLogoBytes(isBitmapCapture);
                        }
                    } else AppUtils.logDebug(TAG, "isBitmapCrtd : false");
                } else {
                    String filePath = null;
                    if (intent != null) {
                        filePath = intent.getStringExtra("imagePath");
                    }
                    if (filePath != null && !TextUtils.isEmpty(filePath)) {
                        logoFile = new File(filePath);
                        uri = Uri.parse(logoFile.toString());
                    }
                    try {
                        if (filePath != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decode a down-sampled bitmap
                            options.inSampleSize = 10;
                            bitmap = BitmapFactory.decodeFile(filePath, options);

                        } else bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                        // Size of the decoded pixels in KB; a 1000x1000 ARGB_8888 bitmap is
                        // 4,000,000 bytes, or 3906 KB, which exceeds 500 and triggers scaled
                        // decoding from the uri.
                        int imageSizeInKb = (bitmap.getByteCount() / 1024);
                        if (imageSizeInKb > 500) {
                            logoChanged = true;
                            // 500kb block need to reduce
                            if (uri != null)
                                bitmap = AppUtils.decodeScaledBitmap(uri);
                            if (bitmap != null)
                                logoImage.setImageBitmap(bitmap);
                        } else {
                            logoChanged = true;
                            logoImage.setImageBitmap(bitmap);
                        }
                        if (bitmap != null) {
                            storeLogoBytes(bitmap);
                        }
                    } catch (Exception exc) {
                        AppUtils.logDebug(TAG, "Error exc: " + exc);
                    }
                }
                // Every branch that decoded a bitmap ends with the limit check, which shows an
                // error or re-runs the save check.
                if (bitmap != null)
                    checkLogoSize(bitmap.getByteCount());
            }

        } else if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decode a down-sampled bitmap
                options.inSampleSize = 10;
                // Code 103 decodes the file at cameraImageUri's path with the same subsampling and
                // 500 KB threshold as above.
                bitmap = BitmapFactory.decodeFile(cameraImageUri.getPath(), options);

                int imageSizeInKb = (bitmap.getByteCount() / 1024);
                AppUtils.logDebug(TAG, "imageSizeInKb camera : " + imageSizeInKb);
                if (imageSizeInKb > 500) {
                    logoChanged = true;
                    // 500kb block need to reduce
                    if (cameraImageUri != null) {
                        bitmap = AppUtils.decodeScaledBitmap(cameraImageUri);
                        logoFile = new File(cameraImageUri.getPath());
                    }
                    if (bitmap != null)
                        logoImage.setImageBitmap(bitmap);
                } else {
                    logoChanged = true;
                    logoImage.setImageBitmap(bitmap);
                    logoFile = new File(Objects.requireNonNull(cameraImageUri.getPath()));

                }
            } else {
                AppUtils.logDebug(TAG, "Error capturing image");
            }
            if (bitmap != null)
                checkLogoSize(bitmap.getByteCount());

        } else if (requestCode == 104) {
            // Code 104 resolves the returned content uri to a file path, using the cache copy
            // fallback in getPathFromUri.
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    uri = null;
                } else {
                    uri = intent.getData();
                }
                String fileName = "";
                if (uri != null) {
                    fileName = getPathFromUri(uri);
                }

                if (!TextUtils.isEmpty(fileName)) {
                    // logoFile is kept so the upload can later send the original file bytes.
                    logoFile = new File(fileName);
                }
                try {
                    if (fileName != null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decode a down-sampled bitmap
                        options.inSampleSize = 10;
                        bitmap = BitmapFactory.decodeFile(fileName, options);
                    } else {
                        bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                    }
                    int imageSizeInKb = (bitmap.getByteCount() / 1024);

                    AppUtils.logDebug(TAG, "imageSizeInKb : " + imageSizeInKb);

                    if (imageSizeInKb > 500) {
                        logoChanged = true;
                        if (uri != null)
                            bitmap = AppUtils.decodeScaledBitmap(uri);
                        logoImage.setImageBitmap(bitmap);
                    } else
                        logoImage.setImageBitmap(bitmap);
                } catch (Exception exc) {
                    AppUtils.logDebug(TAG, "Error excption: " + exc);
                }
                if (bitmap != null)
                    checkLogoSize(bitmap.getByteCount());
            } else {
                AppUtils.logError(TAG, "resultCode" + resultCode);
            }

        } else if (requestCode == 2) {
            // Only result code 2 is accepted; null strings become "", while an empty EULA status
            // keeps the current one.
            if (intent != null && resultCode == 2) {

                String title = intent.getStringExtra("cp_title");
                if (title != null) this.title = title;
                else this.title = "";
                String message = intent.getStringExtra("cp_message");
                if (message != null) this.message = message;
                else this.message = "";
                String eulaContent = intent.getStringExtra("eula_content");
                if (eulaContent != null) {
                    this.eulaContent = eulaContent;
                } else this.eulaContent = "";
                String eulaStatus = intent.getStringExtra("eula_sttus");
                if (!TextUtils.isEmpty(eulaStatus))
                    this.eulaStatus = eulaStatus;
                // Calls the non-isFromOrbiDash check in every flow after text edits.
                updateSaveButtonState();
                AppUtils.logDebug(TAG, "Getting data - " + this.title + "," + this.message + "," + this.eulaContent + "," + this.eulaStatus);
            }

        } else if (requestCode == 106) {
            // Code 106 comes from the FB configure screen; a missing flag or "0" reverts to
            // captive portal, which runs onCheckedChanged again because the listener is attached.
            if (intent != null && intent.hasExtra("isFbPageSaved")) {
                fbPageSaved = intent.getStringExtra("isFbPageSaved");
                if ("0".equals(fbPageSaved)) {
                    captivePortalRadio.setChecked(true);
                }
            } else
                captivePortalRadio.setChecked(true);

        }
    }

    /**
     * This method check logo size validation
     */
    private void checkLogoSize(int byteCount) {
        // Integer KB, compared in the isFromOrbiDash flow as whole MB: for example 11263 KB / 1024
        // = 10 passes, while 11264 KB / 1024 = 11 fails.
        int imageSizeInKb = (byteCount / 1024);
        AppUtils.logDebug(TAG, "500kb block imageSizeInKb after reducing : " + imageSizeInKb);
        if (isFromOrbiDash) {
            if (imageSizeInKb / 1024 <= 10) {
                updateSaveButtonForOrbi();
            } else {
                showLogoSizeError(getString(R.string.the_logo_file_size_must_be_mb));
            }
        } else {
            // Other flows allow at most 500 KB of decoded pixels before showing the error dialog.
            if (imageSizeInKb <= 500) {
                updateSaveButtonState();
            } else {
                showLogoSizeError(getString(R.string.the_logo_file_size_must_be_kb));
            }
        }
    }

    /**
     * Shows logo size validation error dialog.
     * @param imageSizes error message to show
     */
    private void showLogoSizeError(String imageSizes) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this,
                getString(R.string.captive_portal_logo),
                true,
                imageSizes,
                true,
                getString(R.string.ok),
                true,
                null,
                true);
    }

    /**
     * Get the file path from URI
     *
     * @param uri image uri
     */
    private String getPathFromUri(Uri uri) {
        // Returns "" for a null uri, the uri path when the resolver gives no cursor, or the first
        // row's "_id" column value.
        String s1 = "";
        if (uri != null) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor == null)
                s1 = uri.getPath();
            else {
                cursor.moveToFirst();
                String absolutePath = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                // A null column value falls back to copying the content into a cache file and
                // using that file's path.
                if (absolutePath == null) {
                    absolutePath =
                            copyUriToCacheFile(this, getContentResolver(), uri);
                }
                s1 = absolutePath;
                AppUtils.logDebug(TAG, "Image path : " + s1);

                cursor.close();
            }
        }
        return s1;
    }

    /**
     * Copies the content behind the uri into a temporary cache file and returns its path
     */
    private static String copyUriToCacheFile(Context c, ContentResolver cr, Uri uri) {
        // Copies the stream in 4096-byte chunks and returns the new file path, or null on any
        // IOException. An empty temp path makes FileOutputStream throw, which ends in null as
        // well; the streams and the descriptor are closed in finally.
        if (uri == null) return null;
        FileOutputStream fos = null;
        ParcelFileDescriptor pfd = null;
        FileInputStream fis = null;
        try {
            pfd = cr.openFileDescriptor(uri, "r");
            FileDescriptor fd = pfd.getFileDescriptor();
            if (fd != null) fis = new FileInputStream(fd);

            String cachePath = createTempImagePath(c);

            fos = new FileOutputStream(cachePath);
            byte[] buf = new byte[4096];
            int bytesRead;
            if (fis != null) {
                while ((bytesRead = fis.read(buf)) != -1) fos.write(buf, 0, bytesRead);
            }
            return cachePath;
        } catch (IOException e) {
            AppUtils.logError("io exception : ", e.getMessage());
            return null;
        } finally {
            if (fis != null) try {
                fis.close();
            } catch (IOException e) {
                AppUtils.logError("i/o exp : ", e.getMessage());
            }
            if (fos != null) try {
                fos.close();
            } catch (IOException e) {
                AppUtils.logError("IO exception : ", e.getMessage());
            }
            if (pfd != null) try {
                pfd.close();
            } catch (IOException e) {
                AppUtils.logError("io exp : ", e.getMessage());
            }
        }
    }

    private static String createTempImagePath(Context c) {

        File photoFile = null;
        try {

            // createTempFile appends a random number and uses the suffix as given, so the name
            // looks like image123tmp with no dot; any failure returns "".
            photoFile = File.createTempFile(

                    "image",
                    "tmp",
                    c.getCacheDir()
            );

        } catch (Exception e) {
            AppUtils.logDebug(TAG, "Error file name: " + e);
        }
        if (photoFile != null)
            return photoFile.getAbsolutePath();

        return "";
    }

    /**
     * This method is used to store Logo
     *
     * @param bitmapValue bitmap of the image
     */
    private void storeLogoBytes(Bitmap bitmapValue) {

        // PNG is lossless, so the quality value 100 does not change the output; storing the bytes
        // also hides the progress dialog shown while loading.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmapValue.compress(Bitmap.CompressFormat.PNG, 100, stream);
        logoBytes = stream.toByteArray();
        hideProgressDialog();
    }

    /**
     * This method is used to load the default logo and store it
     */
    private void loadDefaultLogo() {
        // Decodes the bundled drawable so its bytes can be sent; the null check covers calls made
        // before logoImage is bound.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.captive_portal_logo);
        storeLogoBytes(bitmap);
        if (logoImage != null)
            logoImage.setImageResource(R.drawable.captive_portal_logo);
    }

    /**
     * This methods decodes the logo bytes into a bitmap
     *
     * @param byteArray logo data in bytes
     */
    private Bitmap decodeLogoBytes(byte[] byteArray) {
        // Also replaces the shared bitmap field with the decoded image.
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        return bitmap;
    }

    /**
     * This methods used to show logo using its bytes
     *
     * @param byteArray logo data in bytes
     */
    private void displayLogoBytes(byte[] byteArray) {
        // Does nothing, including leaving the progress dialog open, for null or empty input.
        if (byteArray != null && byteArray.length > 0) {
            if (logoImage != null)
                logoImage.setImageBitmap(decodeLogoBytes(byteArray));
            hideProgressDialog();
        }
    }

    /**
     * This method is used to Save Captive Portal Config
     */
    private void uploadCaptivePortalConfig() {
        String imageUploadUrl;
        // When a picked or captured file exists, its raw bytes replace the PNG bytes; otherwise
        // the bytes from storeLogoBytes are uploaded.
        if (logoFile == null || !logoFile.exists()) {
            AppUtils.logDebug(TAG, "Upload file not found.");
        } else {
            // The buffer is sized to the file length; each read call writes into it from offset 0.
            logoBytes = new byte[(int) logoFile.length()];
            FileInputStream fileInputStream = null;
            try {

                fileInputStream = new FileInputStream(logoFile);
                int isRead = 0;
                while ((isRead = fileInputStream.read(logoBytes)) != -1) {
                    AppUtils.logDebug(TAG, " Read buffer size : " + isRead);
                }
            } catch (Exception exc) {
                AppUtils.logDebug(TAG, "Error captive: " + exc);
            } finally {
                if (fileInputStream != null)
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        AppUtils.logError(TAG, " Excption error : " + e);
                    }
            }
        }

        // The isFromOrbiDash URL is built from the account ID, deviceId and "clickThrough"; the
        // other URL uses the network ID, "clickThrough" and then the account ID.
        if (isFromOrbiDash)
            imageUploadUrl = (AppConstants.WEBSERVICE_API_URL + "cp/v1/orbicpconfig" + "/" + sessionManager.getAccountID() + "/" + deviceId + "/" + "clickThrough").trim();

        else
            imageUploadUrl = (AppConstants.WEBSERVICE_API_URL + "cp/v2/cpNetworkConfig" + "/" + sessionManager.getNetworkID()
                    + "/" + "clickThrough" + "/" + sessionManager.getAccountID()).trim();

        AppUtils.logDebug(TAG, "requestingUrl : " + imageUploadUrl);
        // Shown here and hidden by handleUploadSuccess or handleUploadError.
        showProgressDialog(this, getResources().getString(R.string.update_ssid));
        // The multipart request carries the logo bytes, session credentials and every portal
        // field; responses go to the two handlers below.
        FileMultipartRequest uploadRequest = new FileMultipartRequest(imageUploadUrl, logoBytes,
                SessionManager.getInstance(this).getAccountID(),
                SessionManager.getInstance(this).getNetworkID(),
                SessionManager.getInstance(this).getToken(), ssidName, title, captivePortalStatus,
                message, redirectUrl, redirectUrlStatus, sessionTimeout, eulaStatus, eulaContent,
                response -> handleUploadSuccess(response), error -> handleUploadError(error),
                this, isFromOrbiDash, portalMode, null, false);

        // 60 s timeout with one retry; with backoff multiplier 1.0, Volley raises the retry
        // timeout to 60 + 60 x 1.0 = 120 s.
        uploadRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                1, 1.0f));
        // Tagging the request lets the queue cancel it by the same tag.
        AppController.getInstance().addToRequestQueue(uploadRequest, "FileMultipartRequest");

    }

    /**
     * This method is used to show response when file update success
     *
     * @param response response
     */
    private void handleUploadSuccess(NetworkResponse response) {
        String resultResponse;
        AppUtils.logInfo(TAG, "Upload Success response :" + response);
        // The body is decoded with the platform default charset and parsed as JSON; a missing
        // "response" object leaves status false and result "".
        resultResponse = new String(response.data);
        AppUtils.logDebug(TAG, "resultResponse : " + resultResponse);
        try {
            JSONObject responseObject = new JSONObject(resultResponse);


            String result = "";
            boolean status = false;
            String responseCode = "";
            if (responseObject.has("response")) {
                JSONObject responseObj1 = responseObject
                        .getJSONObject("response");
                if (responseObj1.has("message"))
                    result = responseObj1.getString("message");
                if (responseObj1.has("responseCode"))
                    responseCode = responseObj1.getString("responseCode");
                if (responseObj1.has("status"))
                    status = responseObj1.getBoolean("status");
            }

            if (status) {
                // Facebook mode in the isFromOrbiDash flow shows the inline success view and
                // disables its buttons instead of a dialog; the screen stays open.
                if (isFromOrbiDash && "2".equalsIgnoreCase(portalMode)) {
                    successLayout.setVisibility(View.VISIBLE);
                    facebookButtonsLayout.setEnabled(false);
                    facebookSaveButton.setEnabled(false);
                    facebookCancelButton.setEnabled(false);
                } else {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(this,
                            "",
                            false,
                            result, true,
                            getResources().getString(R.string.ok),
                            true, new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {
                                    // OK clears the unsaved flag first, so onBackPressed leaves
                                    // instead of asking to discard.
                                    hasUnsavedChanges = false;
                                    if (isFromOrbiDash)
                                        finishAfterOrbiSave();
                                    else
                                        onBackPressed();
                                }

                                @Override
                                public void onClickOfNegative() {

                                }

                            }, true);
                }
            } else {
                //Show model friendly error message for orbi devices
                if (!TextUtils.isEmpty(responseCode) && responseCode.equalsIgnoreCase("7085"))
                {
                    if (isFromOrbiDash)
                        result = getResources().getString(R.string.captive_portal_orbi_error);
                    else
                        result = getResources().getString(R.string.captive_portal_ap_error);
                }

                CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
                        false,
                        result, true, getResources().getString(R.string.ok),
                        true, null, true);
            }
            AppUtils.logDebug(TAG, "result : " + result);
        } catch (Exception e) {
            AppUtils.logDebug(TAG, "Error response: " + e);
        }
        // Runs after the dialog is shown and also after a parse exception.
        hideProgressDialog();
    }

    /**
     * This method is used to show response when file update fail
     *
     * @param error response error
     */
    private void handleUploadError(VolleyError error) {
        // Clears both the AppUtils loading dialog and this screen's own progress dialog before
        // showing the error.
        AppUtils.dismissLoadingDialog();
        hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, getResources().getString(R.string.error), false, getVolleyErrorMessage(error), true,
                getResources().getString(R.string.ok), true, null, false);
        AppUtils.logError(TAG, "Upload Error response :" + error);
    }

    /**
     * This method sends the success flag back to the Orbi dashboard and closes the screen
     */
    private void finishAfterOrbiSave() {
        // Result code 4 with cpAPISuccess tells the caller the upload succeeded;
        // super.onBackPressed skips the unsaved-changes check.
        Intent intent = new Intent();
        intent.putExtra("cpAPISuccess", true);
        setResult(4, intent);
        super.onBackPressed();
    }

    /**
     * This method returns the message to show for a failed file update
     *
     * @param error response error
     */
    private String getVolleyErrorMessage(VolleyError error) {
        String errorMessage;
        // Falls back to the timeout string when the shared handler produces no message.
        errorMessage = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, this).getStrMessage();
        if (!TextUtils.isEmpty(errorMessage)) {
            return errorMessage;
        } else {
            errorMessage = getResources().getString(R.string.timeout);
        }
        return errorMessage;
    }

    private void showProgressDialog(Activity activity, String message) {
        try {
            // Any earlier dialog reference is dropped before a new one is made; on the UI thread,
            // runOnUiThread runs the creation at once, so the show below finds it already showing.
            progressDialog = null;
            if (activity != null) {
                activity.runOnUiThread(() -> createProgressDialog(activity, message));
            } else AppUtils.logDebug(TAG, " Progress Dialog Already registered");

            if (activity == null) AppUtils.logError(TAG, " mActivity is null");

            if (activity != null && progressDialog != null && !progressDialog.isShowing() && !activity.isFinishing())
                progressDialog.show();
        } catch (Exception e) {
            AppUtils.logDebug(TAG, "Error dialog: " + e);
        }
    }

    private void createProgressDialog(Activity activity, String message) {
        AppUtils.logDebug(TAG, " Initialize Progress mCustomProgressDialog");

        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        // Sizes the activity's own window, not the dialog's, to match the parent.
        activity.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView text = (TextView) progressDialog.findViewById(R.id.message);
        text.setText(message);
        // Not cancelable, so the back key cannot dismiss it while a request runs.
        progressDialog.setCancelable(false);
        if (!activity.isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * This method is used to Hide progress dialog
     */
    private void hideProgressDialog() {
        AppUtils.logDebug(TAG, " Hide custom progress Dialog");
        // Only a showing dialog is dismissed and reset; otherwise the call just logs.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                AppUtils.logDebug(TAG, "Error hide dialog: " + e);
            }
        } else {
            AppUtils.logError(TAG, "ProgressDialog is null");
        }
    }

    /**
     * This method fetches, sets up, and initializes the wheel picker (sessionTimeoutPicker).
     */
    private void setupSessionTimeoutPicker() {
        // Fetch the available timeout options from resources and convert to a list
        if (isFromOrbiDash)
            sessionTimeoutOptions = Arrays.asList(getResources().getStringArray(R.array.session_timeout_orbi));
        else
            sessionTimeoutOptions = Arrays.asList(getResources().getStringArray(R.array.session_timeout));

        // Find and assign views from the layout
        LinearLayout layoutTimeout = findViewById(R.id.mLlSessionTimeout);
        sessionTimeoutText = findViewById(R.id.mTvSessionTOut);
        ImageView arrow = findViewById(com.torvilor.insight.R.id.mIvArrow);
        View viewTimeout = findViewById(R.id.mViewSessionTimeout);

        // The wheel container starts hidden and is toggled by tapping the timeout row.
        viewTimeout.setVisibility(View.GONE);
        // Initialize the WheelPicker with the layout and set data
        sessionTimeoutPicker = viewTimeout.findViewById(com.torvilor.insight.R.id.main_wheel_center);
        sessionTimeoutPicker.setData(sessionTimeoutOptions);
        // Default selection is position 1 until the apply methods move it.
        sessionTimeoutPicker.setSelectedItemPosition(1);

        // Set a click listener for the layout to show or hide the picker and change the arrow direction
        layoutTimeout.setOnClickListener(v -> toggleSessionTimeoutPicker(viewTimeout, arrow, v));
    }

    /**
     * This method handles the visibility toggle of the session timeout picker when the layout is clicked.
     */
    private void toggleSessionTimeoutPicker(View viewTimeout, ImageView arrow, View v) {
        // Each opening registers the selection listener again, replacing the previous one.
        if (viewTimeout.getVisibility() == View.VISIBLE) {

            // If the picker is visible, hide it and set the downward arrow
            viewTimeout.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.list_arrow_down);
        } else {
            // If the picker is hidden, show it and set the upward arrow
            viewTimeout.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.drawable.list_arrow_up);

            // Set a scroll listener for the picker to update the timeout value as the user scrolls
            sessionTimeoutPicker.setOnItemSelectedListener((picker, data, position) ->
                    onSessionTimeoutSelected(picker, data, position));
        }
    }

    /**
     * This method updates the selected timeout value and triggers UI updates when the user scrolls the picker.
     */
    private void onSessionTimeoutSelected(WheelPicker picker, Object data, int position) {
        // Update the displayed timeout text based on the selected item
        sessionTimeoutText.setText(sessionTimeoutOptions.get(position));
        // Labels shorter than 3 characters after trimming update only the text, not
        // sessionTimeout.
        String selectedTimeout = sessionTimeoutOptions.get(position);

        // Process the selected timeout if it's not empty and has a valid length
        if (!TextUtils.isEmpty(selectedTimeout) && selectedTimeout.trim().length() >= 3) {
            if (isFromOrbiDash) {

                // The isFromOrbiDash flow keeps only digits and dots, so a label such as "6 h"
                // becomes "6"; "Never" is kept as a word.
                if (!"Never".equalsIgnoreCase(selectedTimeout))
                    sessionTimeout = selectedTimeout.trim().replaceAll("[^\\d.]", "");
                else
                    sessionTimeout = "Never";
                updateSaveButtonForOrbi();

            } else {
                // Extract the numeric value (hours) from the selected timeout
                selectedTimeout = selectedTimeout.trim().replaceAll("[^\\d.]", "").trim();
                // Other flows store minutes: 30 stays 30 and any other number counts as hours, so
                // a label such as "2 Hours" becomes 120.
                int hours = AppUtils.toInt(selectedTimeout);
                AppUtils.logDebug(TAG, "Selected Time hr: " + hours);

                // Convert hours to minutes (except for the first option, "30 minutes")
                if (hours != 30) hours *= 60;
                sessionTimeout = "" + hours;
                AppUtils.logDebug(TAG, "Selected Time min: " + hours);
                updateSaveButtonState();
            }
        }
    }

    /**
     * This method updates the state of the save button based on changes in advancedSettings.
     */
    private void updateSaveButtonState() {
        // Check for network connection
        if (AppUtils.checkNetwork(this, false)) {
            // Get the values from the UI elements and the current advancedSettings
            String sessionTOut = sessionTimeout;
            String eulaStatusSt = eulaStatus;
            String eulaConSt = eulaContent;
            String titleSt = title;
            String messageSt = message;
            String redirectUrlSt = (redirectUrlInput != null)
                    ? Objects.requireNonNull(redirectUrlInput.getText()).toString().trim() : "";

            String sessionTOutVal = "";
            String eulaStatusVal = "";
            String eulaConVal = "";
            String titleVal = "";
            String messageVal = "";
            String redirectUrlVal = "";
            String enableCaptivePortalVal = "";
            String redirectUrlStatusVal = "";
            String captivePortalSt = (captivePortalSwitch != null && captivePortalSwitch.isChecked())
                    ? "1" : "0";
            String redirectStatusSt = (redirectUrlSwitch != null && redirectUrlSwitch.isChecked())
                    ? "1" : "0";
            // Baseline values come from advancedSettings; a null baseline value never equals a
            // non-null current value, so it counts as a change.
            if (advancedSettings != null) {
                sessionTOutVal = advancedSettings.getSessionTimeout();
                eulaStatusVal = advancedSettings.getEnableEula();
                eulaConVal = advancedSettings.getEulaContent();
                titleVal = advancedSettings.getTitle();
                messageVal = advancedSettings.getDisplayMessage();
                redirectUrlVal = advancedSettings.getRedirectUrl();
                enableCaptivePortalVal = advancedSettings.getEnableCaptivePortal();
                redirectUrlStatusVal = advancedSettings.getRedirectUrlStatus();
            }

            // Compare values between UI elements and the stored values
            if (sessionTOut.equalsIgnoreCase(sessionTOutVal) && eulaStatusSt.equalsIgnoreCase(eulaStatusVal) && eulaConSt.equalsIgnoreCase(eulaConVal) && titleSt.equalsIgnoreCase(titleVal) && messageSt.equalsIgnoreCase(messageVal) && redirectUrlSt.equalsIgnoreCase(redirectUrlVal) && captivePortalSt.equalsIgnoreCase(enableCaptivePortalVal) && redirectStatusSt.equalsIgnoreCase(redirectUrlStatusVal)) {
                // If no changes and a logo change exists, enable the save button
                if (logoChanged) {
                    saveButton.setEnabled(true);
                    saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
                    hasUnsavedChanges = true;
                } else {
                    // Disable the save button if no changes have been made
                    saveButton.setEnabled(false);
                    saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
                    hasUnsavedChanges = false;

                    // A baseline with the portal off keeps Save visible even though it is
                    // disabled.
                    if (advancedSettings != null && advancedSettings.getEnableCaptivePortal().equalsIgnoreCase("0")) {
                        saveButton.setVisibility(View.VISIBLE);
                    }

                    // With facebook saved as the mode, keeping that radio hides the main Save (the
                    // FB buttons act instead), while choosing another radio counts as a change.
                    if (facebookStatus.equals("1")) {
                        if (facebookWifiRadio.isChecked()) {
                            saveButton.setVisibility(View.GONE);

                        } else {
                            saveButton.setEnabled(true);
                            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
                            hasUnsavedChanges = true;
                        }
                    }
                }
            } else {
                // If any value has changed, check if redirectUrlInput is not empty
                if (redirectUrlInput != null && !TextUtils.isEmpty(Objects.requireNonNull(redirectUrlInput.getText()).toString().trim())) {
                    saveButton.setVisibility(View.VISIBLE);
                    saveButton.setEnabled(true);
                    saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
                    hasUnsavedChanges = true;
                } else {
                    // Disable save button if redirectUrlInput is empty
                    saveButton.setEnabled(false);
                    saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
                    hasUnsavedChanges = false;
                }
            }

        }

    }

    /**
     * Called when a new radio button associated with a radio group is selected, or when the check state of a radio button is changed.
     *
     * @param group    The group in which the currently checked radio button has changed.
     * @param checkedId The identifier of the newly checked radio button.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Outside the isFromOrbiDash flow, type changes are ignored while the master switch is
        // off; that flow has no master switch row.
        if (!captivePortalSwitch.isChecked() && !isFromOrbiDash) return;

        successLayout.setVisibility(View.GONE);

        switch (checkedId) {
            case R.id.rbCaptivePortal:
                // Captive Portal selected
                onCaptivePortalSelected();
                break;

            case R.id.rbFacebookWifi:
                // Facebook WiFi selected (only if the network check passes)
                if (AppUtils.checkNetwork(this, true)) {
                    onFbWifiSelected();
                    AppUtils.logDebug("", "<<<<<<<<<<<<<<<<click listener>>>>>>>>>>>>>>");
                } else {
                    captivePortalRadio.setChecked(true);
                }
                break;

            case R.id.rbInstantCaptivePortal:
                // Instant Captive Portal selected
                onInstantPortalSelected();
                break;
        }
    }

    /**
     * Handles Facebook WiFi selection.
     *
     * <p>
     * Logic:
     * - If FB WiFi page is not configured → show register dialog
     * - If FB is disabled → confirm modification with user
     * - Otherwise → just update UI
     * </p>
     */
    private void onFbWifiSelected() {
        // The mode is set before any dialog, so the upload uses "2" even if the user later cancels
        // a dialog.
        portalMode = "2";
        // Reset logo for Orbi Pro
        if (isFromOrbiDash && "orbiPro".equalsIgnoreCase(orbiModel))
            loadDefaultLogo();

        // With fbPageSaved "" nothing else happens; "0" asks to register a page; otherwise
        // facebookStatus "0" asks to confirm the switch, and any other non-empty status only
        // updates the layout.
        if (!fbPageSaved.isEmpty()) {
            // FB page not configured → ask to register
            if (fbPageSaved.equals("0")) {
                showFbRegisterDialog();
                AppUtils.logDebug("", "<<<<<<<<<<<<<<<<Register listener>>>>>>>>>>>>>>");
            }

            else if (!facebookStatus.isEmpty()) {
                if (facebookStatus.equals("0")) {
                    showFbModifyDialog(true);
                    AppUtils.logDebug("", "<<<<<<<<<<<<<<<<modify listener>>>>>>>>>>>>>>");
                } else {
                    // Already enabled → update UI only
                    captivePortalLayout.setVisibility(View.GONE);
                    saveButton.setVisibility(View.GONE);
                    facebookSaveButton.setEnabled(false);
                    facebookButtonsLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Handles Instant Captive Portal selection.
     *
     * <p>
     * Restores the previous radio selection and shows warning dialog.
     * </p>
     */
    private void onInstantPortalSelected() {
        // Keep FB selected if enabled
        if (!facebookStatus.isEmpty() && facebookStatus.equals("1")) {
            facebookWifiRadio.setChecked(true);
        } else {
            captivePortalRadio.setChecked(true);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this,
                "",
                false,
                getResources().getString(R.string.instant_captive_portal_popup_warning_msg),
                true,
                getResources().getString(R.string.ok),
                true,
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        AccountManagement.openInstantCaptivePortal(CaptivePortalActivity.this, SessionManager.getInstance(CaptivePortalActivity.this).getUserRole());
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, true);
    }

    /**
     * Handles Captive Portal selection.
     *
     * <p>
     * If FB is currently enabled → show modify confirmation dialog.
     * Otherwise → show full captive portal configuration UI.
     * </p>
     */
    private void onCaptivePortalSelected() {

        // Leaving facebook mode restores the default logo before the mode becomes "1".
        if (portalMode.equalsIgnoreCase("2"))
            loadDefaultLogo();

        portalMode = "1";

        // A saved facebook mode needs confirmation before switching away from it.
        if (facebookStatus.equals("1")) {
            showFbModifyDialog(false);
        } else {
            // Show full captive portal configuration UI
            captivePortalLayout.setVisibility(View.VISIBLE);
            captiveTypeLayout.setVisibility(View.VISIBLE);
            previewText.setVisibility(isFromOrbiDash ? View.GONE : View.VISIBLE);

            facebookButtonsLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);

            // In this branch facebookStatus is not "1", so Save is enabled only when the baseline
            // has a logo value and the portal turned off.
            saveButton.setEnabled(
                    facebookStatus.equals("1")
                            || (advancedSettings.getCaptivePortalLogo() != null
                            && "0".equalsIgnoreCase(
                            advancedSettings.getEnableCaptivePortal()))
            );
        }
    }

    /**
     * Displays dialog for modifying a captive portal type.
     *
     * <p>
     * On confirmation, updates UI based on selected type.
     * On cancel, reverts radio selection to previous state.
     * </p>
     *
     * @param fbEnabled true if switching to Facebook WiFi,
     *                  false if switching to Captive Portal
     */
    private void showFbModifyDialog(boolean fbEnabled) {
        CustomDialogUtils.customChoiceDialogWithCross(this,
                getResources().getString(R.string.facebook_wifi),
                getResources().getString(R.string.facebook_modify_msg),
                getResources().getString(R.string.ok),
                getResources().getString(R.string.cancel),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        updateFbLayouts(fbEnabled);
                    }

                    @Override
                    public void onClickOfNegative() {
                        // The listener is detached while the radio is reverted, so the revert does
                        // not run the selection handlers and open another dialog; it is reattached
                        // afterwards.
                        captiveTypeGroup.setOnCheckedChangeListener(null);
                        if (fbEnabled)
                            captivePortalRadio.setChecked(true);
                        else
                            facebookWifiRadio.setChecked(true);
                        captiveTypeGroup.setOnCheckedChangeListener(CaptivePortalActivity.this);
                    }
                }, true, false);
    }

    /**
     * Enables the save button for Orbi devices when the redirect, session timeout or logo changed.
     */
    private void updateSaveButtonForOrbi() {

        // Compares the redirect flag and URL, the timeout and the logo with their loaded values;
        // any difference enables Save and sets hasUnsavedChanges, and this check never sets the
        // flag back to false.
        String redirectFlag = redirectUrlSwitch.isChecked() ? "1" : "0";
        String redirectUrlInputText = CommonCodeUtils.getText(redirectUrlInput);

        boolean isNoChange =
                redirectUrlStatus.equalsIgnoreCase(redirectFlag)
                        && redirectUrl.equalsIgnoreCase(redirectUrlInputText)
                        && initialSessionTimeout.equalsIgnoreCase(sessionTimeout)
                        && !logoChanged;

        if (isNoChange) {
            saveButton.setEnabled(false);
        } else {
            saveButton.setEnabled(true);
            hasUnsavedChanges = true;
        }
    }

    /**
     * Updates UI layouts based on selected FB WiFi mode.
     *
     * @param fbEnabled true if Facebook WiFi mode is selected,
     *                  false if Captive Portal mode is selected
     */
    private void updateFbLayouts(boolean fbEnabled) {
        // Facebook mode keeps the type selector but swaps the configuration and main Save for the
        // FB buttons.
        if (fbEnabled) {
            // Hide captive portal configuration
            captivePortalLayout.setVisibility(View.GONE);

            // Show captive portal type selection
            captiveTypeLayout.setVisibility(View.VISIBLE);

            // Hide preview for Facebook mode
            previewText.setVisibility(View.GONE);

            // Show Facebook-specific action buttons
            facebookButtonsLayout.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);

            // Keep Facebook selected in Orbi flow
            if (isFromOrbiDash) {
                facebookWifiRadio.setChecked(true);
            }

        } else {
            captivePortalLayout.setVisibility(View.VISIBLE);
            captiveTypeLayout.setVisibility(View.VISIBLE);
            previewText.setVisibility(isFromOrbiDash ? View.GONE : View.VISIBLE);
            facebookButtonsLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            // In the isFromOrbiDash flow the radio is set explicitly to match the chosen layout.
            if (isFromOrbiDash) {
                captivePortalRadio.setChecked(true);
            }
            // Save is enabled when facebook was the saved mode or the baseline has the portal off.
            saveButton.setEnabled(
                    facebookStatus.equals("1")
                            || (advancedSettings != null && advancedSettings.getEnableCaptivePortal().equalsIgnoreCase("0"))
            );
        }
    }

    /**
     * Displays Facebook WiFi registration dialog.
     *
     * <p>
     * This dialog is shown when FB WiFi is selected but the page
     * is not yet configured.
     * </p>
     */
    private void showFbRegisterDialog() {
        // The positive button shows the FB layout and opens the configure screen with request code
        // 106; the negative button silently reverts to captive portal.
        CustomDialogUtils.customChoiceDialogWithCross(this,
                getResources().getString(R.string.facebook_wifi),
                getResources().getString(R.string.facebook_register_msg),
                getResources().getString(R.string.yes_register_it_now),
                getResources().getString(R.string.no_do_it_later),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        captivePortalLayout.setVisibility(View.GONE);
                        captiveTypeLayout.setVisibility(View.VISIBLE);
                        previewText.setVisibility(View.GONE);
                        facebookButtonsLayout.setVisibility(View.VISIBLE);
                        saveButton.setVisibility(View.GONE);
                        Intent fbConfigureIntent = new Intent(CaptivePortalActivity.this, CaptiveFacebookConfigureActivity.class);
                        fbConfigureIntent.putExtra("isFbRegistered", "1");
                        fbConfigureIntent.putExtra("deviceId", deviceId);
                        fbConfigureIntent.putExtra("isfromOrbiDash", isFromOrbiDash);
                        fbConfigureIntent.putExtra("from", true);
                        startActivityForResult(fbConfigureIntent, 106);
                    }

                    @Override
                    public void onClickOfNegative() {
                        captiveTypeGroup.setOnCheckedChangeListener(null);
                        captivePortalRadio.setChecked(true);
                        captiveTypeGroup.setOnCheckedChangeListener(CaptivePortalActivity.this);

                    }
                }, true, false);
    }

    /**
     * Updates SSID configuration from the loaded SSID details.
     *
     * @param facebookStatus Facebook WiFi status (enabled/disabled)
     */
    private void updateSsidFromModel(String facebookStatus) {
        // Needs ssidDetail and its advanced settings; every other SSID value is sent unchanged,
        // with this screen's portal status and the given facebookStatus.
        if (ssidDetail != null && ssidDetail.getAdvanceSettings() != null) {
            AdvancedSettingsModel settings = ssidDetail.getAdvanceSettings();
            updateSsid(
                    ssidDetail.getSsid(),
                    ssidDetail.getSecurity().getPassword(),
                    ssidDetail.getBand(),
                    ssidDetail.getSecurity().getAuthentication(),
                    ssidDetail.getBroadcastStatus(),
                    settings.getEnableRateLimit(),
                    captivePortalStatus,
                    settings.getRateLimit().getUploadRateLimit(),
                    settings.getRateLimit().getDownloadRateLimit(),
                    ssidDetail.getEnable(),
                    networkId,
                    ssidDetail.getVlanId(),
                    ssidDetail.getBandSteering(),
                    settings.getClientIsolation(),
                    facebookStatus,
                    ssidDetail.getFastRoamingSt(),
                    settings.getDynamicVlanSt(),
                    settings.getAccessToApSt());
        }

    }

    /**
     * Updates SSID configuration via SsidVM.
     *
     * <p>
     * Handles:
     * - Rate limit reset if disabled
     * - Dynamic VLAN resolution (disabled if captive portal enabled)
     * - Builds SsidRequestModel with all SSID parameters
     *
     * @param networkSsid SSID name
     * @param networkPwd Password
     * @param networkBand Band type
     * @param networkAuth Authentication type
     * @param networkBstatus Broadcast status
     * @param networkRateLimitSt Rate limit status
     * @param networkCaptiveSt Captive portal status
     * @param networkUploadRate Upload rate limit
     * @param networkDownloadRate Download rate limit
     * @param networkRadioSt Radio enabled status
     * @param networkNetworkId Network ID
     * @param networkVlanid VLAN ID
     * @param networkBandSteering Band steering status
     * @param networkClientIsolation Client isolation status
     * @param networkFbCaptiveSt Facebook WiFi status
     * @param networkFastRoamingSt Fast roaming status
     * @param networkDynamicVlanSt Dynamic VLAN status
     * @param networkAccessToApst Access to AP status
     */
    private void updateSsid(String networkSsid, String networkPwd,
                            String networkBand, String networkAuth,
                            String networkBstatus, String networkRateLimitSt, String
                                    networkCaptiveSt, String networkUploadRate,
                            String networkDownloadRate, String networkRadioSt,
                            String networkNetworkId, String networkVlanid,
                            String networkBandSteering, String networkClientIsolation,
                            String networkFbCaptiveSt, String networkFastRoamingSt,
                            String networkDynamicVlanSt, String networkAccessToApst) {
        try {
            String finalUploadRateLimitSt;
            String finalDownloadRateLimitSt;
            // Rate limit status "0" sends both rates as "0"; any other status sends the stored
            // upload and download rates.
            if ("true".equalsIgnoreCase(networkRateLimitSt.equalsIgnoreCase("0") ? "true" : "false")) {
                finalUploadRateLimitSt = "0";
                finalDownloadRateLimitSt = "0";
            } else {
                finalUploadRateLimitSt = networkUploadRate;
                finalDownloadRateLimitSt = networkDownloadRate;
            }

            String addVlanSt;

            // An enabled portal forces dynamic VLAN to "0", matching the warning shown when the
            // switch is turned on.
            if ("1".equalsIgnoreCase(networkCaptiveSt))
                addVlanSt = "0";
            else
                addVlanSt = networkDynamicVlanSt;

            // The redirect status and session timeout come from this screen's fields, not from the
            // parameters.
            SsidRequestModel model = new SsidRequestModel(networkSsid, networkPwd, networkRadioSt, networkBand, networkAuth, networkBstatus, networkRateLimitSt, networkCaptiveSt, finalUploadRateLimitSt, finalDownloadRateLimitSt, redirectUrlStatus, sessionTimeout, networkVlanid, networkBandSteering, networkClientIsolation, networkFbCaptiveSt, networkFastRoamingSt, addVlanSt, networkAccessToApst, isEditSsidFlow, triBandDevice, rateSelectionModel);

            // Optional security values are copied only when non-empty.
            if (!TextUtils.isEmpty(ssidDetail.getSecuritySt()))
                model.setSecuritySt(ssidDetail.getSecuritySt());

            if (!TextUtils.isEmpty(ssidDetail.getSecurity().getOweMode()))
                model.setOweMode(ssidDetail.getSecurity().getOweMode());

            AppUtils.showProgressDialog(this, getResources().getString(R.string.update_ssid), false);
            // SsidVM reports the outcome through the navigator callbacks below.
            ssidVM.callUpdateSsidApi(networkNetworkId, model);
        } catch (Exception e) {
            AppUtils.logError(TAG, "print exception update ssid: " + e.getMessage());
        }
    }

    @Override
    public void onUpdateSsidTrueStatus(String msg, boolean status) {
        // Only a successful save with the switch on and the facebook radio checked shows the
        // success view and marks the baseline as enabled ("1").
        if (captivePortalSwitch.isChecked() && captiveTypeGroup.getCheckedRadioButtonId() == R.id.rbFacebookWifi) {
            successLayout.setVisibility(View.VISIBLE);
            facebookSaveButton.setEnabled(false);
            advancedSettings.setEnableCaptivePortal("1");
            hasUnsavedChanges = false;
        }
    }

    @Override
    public void onUpdateSsidFailure(String message) {
        // The server message is shown in a single-button alert.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", false, message, true,
                getResources().getString(R.string.ok), true, null, true);
    }

    /**
     * These navigator callbacks are not used by this screen and do nothing.
     */
    @Override
    public void onSuccessOfGetSSIDDetailAPI(SsidDetailModel ssidDetailModel) {

    }

    @Override
    public void onFailureOfGetSSIDDetailAPI(String name) {

    }

    @Override
    public void onAddSsidFalseStatus(String ssid, String networkId) {

    }

    @Override
    public void onAddSsidTrueStatus(String ssid, String networkId, boolean isEditSsid) {

    }

    @Override
    public void onEnableDisablePolicyTrueStatus(String msg, boolean isDynamicVlanEnabled) {

    }

    @Override
    public void onAddManualDeviceSuccess(List<AclFailureInfoModel> aclFailureInfoModels, String networkId, boolean isEditSsid) {

    }

    @Override
    public void onAddSsidFailure(String msg) {

    }

    @Override
    public void onEnableDisablePolicyFalseStatus(String msg, String groupId, boolean aclTimeGroupEnabled) {

    }

    @Override
    public void onEnableDisablePolicyFailed(String msg, boolean isCreate) {

    }

    @Override
    public void onAddManualDeviceFailed(String msg, boolean enabled) {

    }

    @Override
    public void onDeleteSsidSuccess(String msg) {

    }

    @Override
    public void onDeleteSsidFailure(String msg) {

    }

}
