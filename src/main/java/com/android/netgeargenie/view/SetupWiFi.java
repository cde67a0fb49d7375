/*
 * Runs one Wi-Fi setup step. It loads the network's current wireless region and lets the user pick
 * another region. It checks an SSID name and password, then either adds the SSID or passes the
 * typed values to an advanced SSID screen. onCreate reads the passed device list, binds views,
 * asks WifiVM for 6 GHz support and fetches the network config, which fills the region field. Next
 * validates both fields and calls SsidVM, whose navigator callbacks come back here. If the picked
 * region differs from the last applied one, a region update follows, and both outcomes are merged
 * in handleAddSsidResult before the device list screen opens.
 */
package com.android.netgeargenie.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.AclFailureInfoModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.ssid.ManageSsidActivity;
import com.android.netgeargenie.ssid.SsidRequestModel;
import com.android.netgeargenie.ssid.SsidVM;
import com.android.netgeargenie.ssid.SsidVmNavigator;
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.custom.CountrySearchActivity;
import com.android.netgeargenie.webservicesjsonrequest.SetWirelessRegionAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.wifi.SixGHzSupportedModel;
import com.android.netgeargenie.wifi.WifiVM;
import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Acts as SsidVM's navigator, registered in initViews, so add-SSID results arrive through the
 * onAddSsid callbacks below; the other navigator callbacks do nothing on this screen.
 */
public class SetupWiFi extends BaseActivity implements View.OnClickListener, SsidVmNavigator {

    /**
     * Also sent as "fromScreen" to the country search, so that screen can tell who opened it.
     */
    private final String logTag = SetupWiFi.class.getSimpleName();
    @Inject
    WifiVM wifiVM;
    @Inject
    DataManager dataManager;
    @Inject
    SsidVM ssidVM;
    private TextInputEditText regionInput, ssidInput, passwordInput;
    private TextInputLayout ssidInputLayout, passwordInputLayout;
    private CustomTextView skipButton;
    private RelativeLayout selectRegionLayout;
    /**
     * Region name last picked in the country search. It starts empty and so equals appliedCountry
     * until a pick is made, which means no region update is sent before then.
     */
    private String selectedCountry = "";
    private String selectedRegionName = "";
    /**
     * Region last pushed to the server, set only on a successful advanced-config update, so later
     * advanced-config clicks skip the update until another region is picked.
     */
    private String appliedCountry = "";
    /**
     * Region code sent in region updates. It is filled from the network config response when that
     * has a non-empty code, or from the country search result.
     */
    private String countryCode; //COUNTRY CODE
    private Button nextButton;
    private ProgressBar progressBar;
    /**
     * Replaced by the "device_list" intent extra when present, then passed on to every screen
     * opened from here.
     */
    private ArrayList<DiscoveredDeviceModel> deviceList = new ArrayList<>();
    private TextView advanceConfigText;
    /**
     * Request code for ManageSsidActivity. onActivityResult tells it apart from the literal 112
     * used for the country search.
     */
    private int ssidRequestCode = 113;
    /**
     * Filled by the WifiVM observer and forwarded to ManageSsidActivity as the "6GHz" extra; it
     * stays empty until a value arrives.
     */
    private String sixGHzSupported = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the @Inject fields are ready before any code
        // below uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_wifi);
        // Order matters. deviceList must be read before anything forwards it, views must be bound
        // before assignClicks attaches listeners, and fetchNetworkInfo uses progressBar, which
        // initViews sets.
        getIntentData();
        initViews();
        // Starts the 6 GHz support query early; its result is only observed once advanced config
        // is clicked.
        wifiVM.callGet6GhzSupportedApi();
        assignClicks();
        fetchNetworkInfo();
    }

    /**
     * Prefers the readable region name and falls back to the code, so a response with a code but
     * no name still fills the field.
     */
    private void updateRegionText() {
        if (!TextUtils.isEmpty(selectedRegionName)) {
            regionInput.setText(selectedRegionName);
        } else {
            regionInput.setText(countryCode);
        }
    }

    private void initViews() {
        // Registering here makes SsidVM send add-SSID results to the onAddSsid callbacks of this
        // activity.
        ssidVM.setNavigator(this);
        ssidInputLayout = findViewById(R.id.wireless_name_ssid_et);
        passwordInputLayout = findViewById(R.id.wireless_password_et);
        ssidInput = findViewById(R.id.wireless_name_ssid);
        regionInput = findViewById(R.id.wireless_region_name);
        passwordInput = findViewById(R.id.wireless_password);
        // Password input type plus an asterisk transformation masks the characters as they are
        // typed.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        nextButton = findViewById(R.id.next);
        selectRegionLayout = findViewById(R.id.select_region_rl);
        progressBar = findViewById(R.id.progress_bar);
        // Hidden until fetchNetworkInfo shows it while the network config loads.
        progressBar.setVisibility(View.GONE);
        // The region field can't be typed into. assignClicks later sets a click listener on it,
        // which in Android makes the view clickable again, so a tap still opens the country
        // search.
        regionInput.setFocusable(false);
        regionInput.setFocusableInTouchMode(false);
        regionInput.setClickable(false);
        advanceConfigText = findViewById(R.id.advance_config);
        skipButton = findViewById(R.id.skipBtn);
    }

    /*handle the focus of password*/
    private void handlePasswordFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            // mutate() gives this field its own drawable state, so the tint change does not spread
            // to other views that share the same background drawable.
            passwordInput.setBackground(passwordInput.getBackground().mutate());
            // Accent tint while focused, white tint once focus leaves.
            passwordInput.setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(this, R.color.colorAccent)
                    )
            );
        } else {
            passwordInput.setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(this, R.color.white)
                    )
            );
        }
    }

    /*handle the focus of ssid id*/
    private void handleSsidFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            // Same mutate-then-tint handling as the password field, so the tint stays local to the
            // SSID field.
            ssidInput.setBackground(ssidInput.getBackground().mutate());
            ssidInput.setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(this, R.color.colorAccent)
                    )
            );
        } else {
            ssidInput.setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(this, R.color.white)
                    )
            );
        }
    }

    // opens the discovered  device list
    private void openDeviceList() {
        // finish() removes this screen, so Back from the device list does not return to setup.
        Intent intent = new Intent(this, SetupCompleteWithRegisteredDeviceList.class);
        intent.putExtra("device_list", deviceList);
        startActivity(intent);
        finish();
    }
    private boolean onPasswordTouch(View view, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the field's own touch handling still
        // runs after the helper.
        NetgearUtils.passIconTouchListener(this, passwordInput, event, false);
        return false;
    }

    // on click of advance config button
    private void onAdvanceConfigClick() {
        // The observer is registered at click time. openManageSsid forwards whatever
        // sixGHzSupported holds when it runs, which stays empty if WifiVM has published nothing.
        wifiVM.getSixGHzSupportedMLD().observe(this, this::onSixGHzSupported);
        
        // A region update happens only when a region was picked that differs from the last applied
        // one, ignoring case. Both start empty, so a click before any pick goes straight to
        // ManageSsid.
        if (!appliedCountry.equalsIgnoreCase(selectedCountry)) {
            if (countryCode.length() > 0) {
                NetgearUtils.showProgressDialog(SetupWiFi.this, getResources().getString(R.string.please_wait), false);
                // The listener is flagged as the advanced-config path, so its outcome opens
                // ManageSsid or a region failure dialog instead of reaching handleAddSsidResult.
                new SetWirelessRegionAPIHandler(this, dataManager.getAccountID(), dataManager.getAccessToken(), dataManager.getNetworkID(), countryCode, createRegionListener(true, "", true,
                        "3", "", false));
            } else {
                NetgearUtils.showErrorLog(logTag, " newCountryCode is not valid onClickAdvanceConfig");
                // With an empty code there is nothing to send, so it logs and opens ManageSsid
                // without a region change.
                openManageSsid();
            }
        } else {
            openManageSsid();
        }
    }

    private void onSixGHzSupported(SixGHzSupportedModel.DetailsBean detailsBean) {
        // Stores the flag so openManageSsid can forward it.
        sixGHzSupported = detailsBean.isSupported();
    }

    // called on click of next button and calls the add ssid api
    private void submitSsid() {
        String password = CommonCodeUtils.getText(passwordInput);
        // Both checks run before the && is evaluated, so both fields show their errors at once.
        // The SSID is trimmed, but the password is kept exactly as typed, spaces included.
        boolean isSSIdValid = validateSsidName(CommonCodeUtils.getText(ssidInput).trim());
        boolean isPasswordValid = validatePassword(password);
        if (isSSIdValid && isPasswordValid) {
            // When offline, only a dialog is shown and no request is sent.
            if (NetgearUtils.isOnline(this)) {
                NetgearUtils.showProgressDialog(this, getResources().getString(R.string.adding_wireless_ssid), false);
                // Only the SSID name and password come from the user. Every other constructor
                // argument is a fixed value this screen sends for a new SSID.
                SsidRequestModel requestModel = new SsidRequestModel(
                        CommonCodeUtils.getText(ssidInput).trim(),
                        CommonCodeUtils.getText(passwordInput),
                        "1",
                        "8",
                        "32",
                        "0",
                        "0",
                        "0",
                        "64",
                        "64",
                        "1",
                        "60",
                        "1",
                        "0",
                        "0",
                        "0",
                        "1",
                        "0",
                        "0", false, false, null);
                requestModel.setIsMPSKEnabled("0");
                requestModel.setKvrStatus("0");
                // The result returns through onAddSsidFailure, onAddSsidFalseStatus or
                // onAddSsidTrueStatus.
                ssidVM.callAddSsidApi(requestModel);

            } else {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
                        getResources().getString(R.string.no_internet_connection), getResources().getString(R.string.ok), null, true);
            }
        }
    }

    /**
     * Merges the SSID and region outcomes. With no region update, only isSsidAdded matters. With
     * one, (true, true, true) shows a snackbar and the device list. (true, true, false) shows a
     * success dialog saying the region failed. Whenever isSsidAdded is false, the failure dialog
     * shows errorDesc.
     */
    private void handleAddSsidResult(boolean isSsidAdded, boolean isWirelessRegionUpdateCalled, boolean isWirelessRegionUpdatedSuccess, String errorDesc) {
        // Closes the progress dialog opened by submitSsid or onAdvanceConfigClick before any
        // result is shown.
        NetgearUtils.hideProgressDialog();
        if (!isWirelessRegionUpdateCalled) {
            if (isSsidAdded) {
                NetgearUtils.showSnackBar(this, getResources().getString(R.string.ssid_add_success_text));
                openDeviceList();
            } else {
                showFailureDialog(getResources().getString(R.string.ssid_add_failed_text), errorDesc);
            }
        } else {
            if (isSsidAdded && isWirelessRegionUpdatedSuccess) {
                NetgearUtils.showSnackBar(this, getResources().getString(R.string.ssid_add_success_text));
                openDeviceList();
            } else {
                if (isSsidAdded) {
                    // The SSID exists but the region did not change; both buttons of this dialog
                    // still lead to the device list.
                    showSuccessDialog(getResources().getString(R.string.ssid_created_but_failed_region));
                } else {
                    showFailureDialog(getResources().getString(R.string.ssid_add_failed_text), errorDesc);
                }
            }
        }
    }

    private boolean validatePassword(String password) {
        boolean isPasswordValid = true;
        // Both bounds come from integer resources and are inclusive. For example, if the minimum
        // were 8, a 7-character password fails and an 8-character one passes.
        if (TextUtils.isEmpty(password) || password.length() < getResources().getInteger(R.integer.min_length_ssid_pswd)
                || password.length() > getResources().getInteger(R.integer.max_length_ssid_pswd)) {
            isPasswordValid = false;
            // The error stays shown until FieldErrorWatcher clears it on the next edit.
            showInputError(passwordInputLayout, getResources().getString(R.string.err_invalid_ssid_password));
        }

        return isPasswordValid;
    }

    private void showInputError(TextInputLayout textInputLayout, String error) {
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(error);
    }

    /*validate the ssid name*/
    private boolean validateSsidName(String ssidName) {
        boolean isSSIDNameValid = true;

        // An empty name, a length out of range, or a name rejected by
        // NetgearUtils.isValidAPSsidName all fail with the same message.
        if (TextUtils.isEmpty(ssidName) || ssidName.length() < getResources().getInteger(R.integer.min_length_ssid_name)
                || ssidName.length() > getResources().getInteger(R.integer.max_length_ssid_name) || !NetgearUtils.isValidAPSsidName(ssidName)) {
            isSSIDNameValid = false;
            showInputError(ssidInputLayout, getResources().getString(R.string.err_invalid_ap_ssid_name));
        }

        return isSSIDNameValid;
    }

    /*assign the click listeners*/
    @SuppressLint("RestrictedApi")
    private void assignClicks() {
        // Touch, focus and text listeners are attached only after initViews has bound the fields.
        passwordInput.setOnTouchListener((v, event) -> onPasswordTouch(v, event));
        passwordInput.setOnFocusChangeListener((view, hasFocus) -> handlePasswordFocus(view, hasFocus));
        ssidInput.setOnFocusChangeListener((view, hasFocus) -> handleSsidFocus(view, hasFocus));

        // One watcher per field re-checks that field after every edit.
        passwordInput.addTextChangedListener(new FieldErrorWatcher(passwordInput));
        ssidInput.addTextChangedListener(new FieldErrorWatcher(ssidInput));

        // All five views send clicks to onClick, which switches on the view id.
        selectRegionLayout.setOnClickListener(this);
        regionInput.setOnClickListener(this);
        advanceConfigText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

    }

    /*get data from intent*/
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("device_list")) {
                deviceList = (ArrayList<DiscoveredDeviceModel>) intent.getSerializableExtra("device_list");
            }
        }
    }

    private void openManageSsid() {
        // Values are sent as typed, without validation. ManageSsidActivity may return edited
        // values, which onActivityResult applies under ssidRequestCode.
        String password = CommonCodeUtils.getText(passwordInput);
        String ssidName = CommonCodeUtils.getText(ssidInput).trim();
        Intent intent = new Intent(SetupWiFi.this, ManageSsidActivity.class);
        intent.putExtra("fromScreen", SetupWiFi.class.getSimpleName());
        intent.putExtra("device_list", deviceList);
        intent.putExtra("ssidName", ssidName);
        intent.putExtra("password", password);
        intent.putExtra("6GHz", sixGHzSupported);
        startActivityForResult(intent, ssidRequestCode);
    }

    /* fetch the network info.*/
    private void fetchNetworkInfo() {

        // Shown here and hidden in every listener branch except the header-changed retry, which
        // calls this method again and keeps it visible.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Empty body, since the request is a GET.
        JSONObject objData = new JSONObject();
        // The URL is built from the stored network ID and user cloud ID.
        String url = AppConstants.WEBSERVICE_API_URL + "network/v2/config/" + dataManager.getNetworkID() + "/" + dataManager.getUserOneCloudID();
        url = url.trim();

        NetgearUtils.showLog(logTag, "n/w info Url : " + url + "\n Request : \n" + objData);

        // method type 0 is a GET request
        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                        .methodType(Request.Method.GET).url(url).jObjRequest(objData).isShowDialog(false)
                        .isUseSupportUserId(true).loaderMsg(getResources().getString(R.string.please_wait))
                        .contentType("application/json").headerType(AppConstants.ACCOUNT_HEADER).build(),
                createNetworkInfoListener());
    }

    // handles the network info response
    private WebAPIStatusListener createNetworkInfoListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... arguments) {
                // Only a non-null argument array is handled; its first item is the message shown
                // in the error dialog.
                if (arguments != null) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    String responseBean = (String) arguments[0];
                    NetgearUtils.showLog(logTag, " Response : " + responseBean);
                    showErrorDialog(responseBean);
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                if (arguments != null) {
                    // index 3 tells whether the header changed and the request must be repeated
                    boolean isHeaderChangedResponse = (boolean) arguments[3];
                    if (isHeaderChangedResponse) {
                        // The retry repeats the same request from scratch, and its own listener
                        // handles the new result.
                        fetchNetworkInfo();
                    } else {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        String responseBean = (String) arguments[0];
                        // An empty message just hides the loader without a dialog.
                        if (!TextUtils.isEmpty(responseBean)) {
                            showErrorDialog(responseBean);
                        }
                    }
                }
            }

            @Override
            public void trueStatus(Object... arguments) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // arguments[2] holds an Object[] whose first item is the response JSON, despite
                // the local name error.
                Object[] objects = (Object[]) arguments[2];
                JSONObject error = (JSONObject) objects[0];

                // Each setter runs only when its key is present. Of everything parsed here, only
                // the wireless region name and code are read after the parsing.
                GetNetworkModel getNetworkModel = new GetNetworkModel();

                if (error.has("networkInfo")) {
                    JSONObject networkIfoObject = error.optJSONObject("networkInfo");
                    if (networkIfoObject != null) {
                        if (networkIfoObject.has("networkName")) {
                            getNetworkModel.setmNetworkName(networkIfoObject.optString("networkName"));
                        }
                        if (networkIfoObject.has("locationRegion")) {
                            JSONObject locationSettings = networkIfoObject.optJSONObject("locationRegion");
                            if (locationSettings != null) {
                                if (locationSettings.has("address")) {
                                    JSONObject object = locationSettings.optJSONObject("address");
                                    if (object != null) {
                                        if (object.has("street")) {
                                            getNetworkModel.setmNetworkLocationStreet(object.optString("street"));
                                        }
                                        if (object.has("city")) {
                                            getNetworkModel.setmNetworkLocationCity(object.optString("city"));
                                        }
                                        if (object.has("state")) {
                                            getNetworkModel.setmNetworkLocationState(object.optString("state"));
                                        }
                                        if (object.has("isoCountry")) {
                                            getNetworkModel.setmNetworkLocationIsoCountry(object.optString("isoCountry"));
                                        }
                                        if (object.has("countryCode")) {
                                            getNetworkModel.setCountryCode(object.optString("countryCode"));
                                        }
                                        if (object.has("postCode")) {
                                            getNetworkModel.setmNetworkLocationPostalCode(object.optString("postCode"));
                                        }
                                    }
                                }

                                if (locationSettings.has("timeZone")) {
                                    getNetworkModel.setTimeZone(locationSettings.optString("timeZone"));
                                }
                                if (locationSettings.has("timeZoneInUTC")) {
                                    getNetworkModel.setTimeZoneInUTC(locationSettings.optString("timeZoneInUTC"));
                                }
                                if (locationSettings.has("timeZoneApCode")) {
                                    getNetworkModel.setTimeZoneApCode(locationSettings.optString("timeZoneApCode"));
                                }
                                if (locationSettings.has("timezoneNasCode")) {
                                    getNetworkModel.setTimeZoneNasCode(locationSettings.optString("timezoneNasCode"));
                                } else {
                                    // Unlike the other keys, a missing timezoneNasCode is stored
                                    // as an empty string rather than left unset.
                                    getNetworkModel.setTimeZoneNasCode("");
                                }

                                if (locationSettings.has("wirelessCountryRegion")) {
                                    getNetworkModel.setWirelessCountryRegion(locationSettings.optString("wirelessCountryRegion"));
                                }
                                if (locationSettings.has("wirelessCountryRegionCode")) {
                                    getNetworkModel.setWirelessCountryRegionCode(locationSettings.optString("wirelessCountryRegionCode"));
                                }
                            }
                        }
                    }
                }
                String code = getNetworkModel.getWirelessCountryRegionCode();
                // selectedRegionName is overwritten even when the code is empty, but the field
                // text changes only when the code is non-empty.
                selectedRegionName = getNetworkModel.getWirelessCountryRegion();
                if (!TextUtils.isEmpty(code)) {
                    countryCode = code;
                    updateRegionText();
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 112) {
                // Country search result. The new name now usually differs from appliedCountry, so
                // the next SSID add or advanced-config click sends a region update.
                selectedCountry = data.getStringExtra("country");
                selectedRegionName = selectedCountry;
                //getting code from the search activity
                if (!TextUtils.isEmpty(selectedCountry)) {
                    // An empty name leaves the field text unchanged, but selectedCountry and
                    // countryCode are still overwritten.
                    regionInput.setText(selectedCountry);
                }
                countryCode = data.getStringExtra("country-code");
                NetgearUtils.showLog(logTag, "COUNTRY SELECTED : " + selectedCountry + " code: " + countryCode);
            } else if (requestCode == ssidRequestCode) {
                String ssidName = "";
                String password = "";
                if (data.hasExtra("ssidName")) {
                    ssidName = data.getStringExtra("ssidName");
                }
                if (data.hasExtra("password")) {
                    password = data.getStringExtra("password");
                }
                if (!TextUtils.isEmpty(ssidName)) {
                    ssidInput.setText(ssidName);
                    if (!TextUtils.isEmpty(password)) {
                        passwordInput.setText(password);
                    }
                }
            }
        }
    }

    /**
     * Keyed on the id of the watched view, so one class serves both the SSID and password fields.
     */
    private class FieldErrorWatcher implements TextWatcher {

        private View view;

        /* consturctor of the class
         * @param view*/

        private FieldErrorWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /*after the text is changed*/
        @Override
        public void afterTextChanged(Editable text) {
            // Clears the error and re-validates on every change, so the error returns at once
            // while the text is still invalid.
            int id = view.getId();
            switch (id) {
                case R.id.wireless_password:
                    clearError(passwordInputLayout, passwordInput);
                    validatePassword(text.toString());
                    break;
                case R.id.wireless_name_ssid:
                    clearError(ssidInputLayout, ssidInput);
                    // The SSID is checked here without trimming, so surrounding spaces count
                    // toward its length, unlike in submitSsid.
                    validateSsidName(text.toString());
                    break;
            }
        }

        /*clear the error once the text is start changing*/
        private void clearError(TextInputLayout inputLayout, TextInputEditText inputEditText) {
            // Mutating before the layout's error state changes keeps any background change local
            // to this field.
            inputEditText.setBackground(inputEditText.getBackground().mutate());
            inputLayout.setErrorEnabled(false);
            inputLayout.setError(null);
        }
    }

    /* called when the add ssid api fails.*/
    @Override
    public void onAddSsidFailure(String responseNoInternet) {
        // Unlike the false and true status paths, this makes no region call and shows the failure
        // dialog carrying responseNoInternet directly.
        handleAddSsidResult(false,
                false, false, responseNoInternet);
    }

    /* called when false status is sent.*/
    @Override
    public void onAddSsidFalseStatus(String arguments, String code) {
        // A pending region change is still sent even though the SSID was not added. Because
        // isSsidAdded is false, the final result is always the failure dialog showing arguments,
        // whatever the region outcome.
        if (!appliedCountry.equalsIgnoreCase(selectedCountry)) {
            if (countryCode.length() > 0) {
                new SetWirelessRegionAPIHandler(this, dataManager.getAccountID(), dataManager.getAccessToken(), dataManager.getNetworkID(), countryCode, createRegionListener(false, arguments, false,
                        "1", code, false));
            } else {
                NetgearUtils.showErrorLog(logTag, " newCountryCode is not valid onAddSsidFalseStatus");
                // Without a code no update is sent, and the failure dialog shows right away.
                handleAddSsidResult(false,
                        false, false, arguments);
            }
        } else {
            handleAddSsidResult(false,
                    false, false, arguments);
        }
    }

    /* called when the status is true.*/
    @Override
    public void onAddSsidTrueStatus(String arguments, String code, boolean isSsidAdded) {
        // The region listener gets true as isSsidAdded whatever this callback's isSsidAdded is;
        // that flag goes only into the last argument.
        if (!appliedCountry.equalsIgnoreCase(selectedCountry)) {
            if (countryCode.length() > 0) {
                new SetWirelessRegionAPIHandler(this, dataManager.getAccountID(), dataManager.getAccessToken(), dataManager.getNetworkID(), countryCode, createRegionListener(true, arguments, false,
                        "2", code, isSsidAdded));
            } else {
                NetgearUtils.showErrorLog(logTag, " newCountryCode is not valid onAddSsidTrueStatus");
                handleAddSsidResult(true,
                        false, false, arguments);
            }
        } else {
            // With no region change, this leads straight to the success snackbar and the device
            // list.
            handleAddSsidResult(true,
                    false, false, arguments);
        }
    }

    // shows the success dialog
    private void showSuccessDialog(String message) {
        // Both buttons lead to the device list, since the SSID was created.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(SetupWiFi.this,
                getResources().getString(R.string.success), message,
                getResources().getString(R.string.skip), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        openDeviceList();
                    }

                    @Override
                    public void onClickOfNegative() {
                        openDeviceList();

                    }

                }, true);
    }

    // shows the failure dialog
    private void showFailureDialog(String title, String message) {
        // The positive button, labelled skip, opens the device list. The negative one does nothing
        // here, so the user stays on this screen to edit and retry.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(SetupWiFi.this,
                title, message,
                getResources().getString(R.string.skip), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        openDeviceList();
                    }

                    @Override
                    public void onClickOfNegative() {
                    }

                }, true);
    }

    /**
     * Plain dialog with one OK button and no listener, used for network config errors.
     */
    private void showErrorDialog(String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(SetupWiFi.this, "",
                message, getResources().getString(R.string.ok), null, false);
    }

    /* creates the wireless region response listener
     * @param isSsidAdded
     * @param message
     * @param isAdvanceConfigSelected
     * @param from
     * @param errorDesc
     * @param is6GHzSSIDAdded
     * @return*/
    private WebAPIResponseListener createRegionListener(boolean isSsidAdded, String message, boolean isAdvanceConfigSelected,
                                                        String from, String errorDesc, boolean is6GHzSSIDAdded) {
        // isAdvanceConfigSelected picks the branch. When false, each outcome reaches
        // handleAddSsidResult with isWirelessRegionUpdateCalled true and the captured message.
        // When true, the listener hides the progress dialog and handles navigation itself.
        return new WebAPIResponseListener() {
            @Override
            public void onFailOfResponse(Object... arguments) {
                if (arguments != null) {
                    // The server message is shown only on the advanced-config path; the SSID path
                    // shows the captured message instead.
                    String responseString = (String) arguments[0];
                    if (!isAdvanceConfigSelected) {
                        handleAddSsidResult(isSsidAdded,
                                true, false, message);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(SetupWiFi.this,
                                getResources().getString(R.string.failed__to_update_region), responseString + "\n You can later update it from networks fragment.",
                                getResources().getString(R.string.skip), new ChoiceDialogClickListener() {
                                    @Override
                                    public void onClickOfPositive() {
                                        openManageSsid();
                                    }

                                    @Override
                                    public void onClickOfNegative() {
                                        // do nothing
                                    }
                                }, true);
                    }
                }
            }

            @Override
            public void onSuccessOfResponse(Object... arguments) {
                if (arguments != null) {
                    // arguments[1] carries the region update status and arguments[2] its message.
                    boolean isSuccess = (boolean) arguments[1];
                    String responseString = (String) arguments[2];
                    NetgearUtils.showLog(logTag, " Status of Wireless Resgion : " + isSuccess);
                    if (isSuccess) {
                        if (!isAdvanceConfigSelected) {
                            handleAddSsidResult(isSsidAdded,
                                    true, true, message);
                        } else {
                            NetgearUtils.hideProgressDialog();
                            // Recording the applied region makes later advanced-config clicks skip
                            // the update. The SSID paths never set it, so after an SSID add with a
                            // region change, a later advanced-config click sends the region again.
                            appliedCountry = selectedCountry;
                            openManageSsid();
                        }
                    } else {
                        if (!isAdvanceConfigSelected) {
                            handleAddSsidResult(isSsidAdded,
                                    true, false, message);
                        } else {
                            NetgearUtils.hideProgressDialog();
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(SetupWiFi.this,
                                    getResources().getString(R.string.failed__to_update_region), responseString + "\n" + getResources().getString(R.string.later_can_update_from_networks),
                                    getResources().getString(R.string.skip), new ChoiceDialogClickListener() {
                                        @Override
                                        public void onClickOfPositive() {
                                            openManageSsid();
                                        }

                                        @Override
                                        public void onClickOfNegative() {
                                            // do nothing
                                        }
                                    }, true);
                        }
                    }
                } else {
                    NetgearUtils.showLog(logTag, "arguments null");
                }
            }
        };
    }

    /*called when the ssid detail api fails.*/
    @Override
    public void onFailureOfGetSSIDDetailAPI(String responseNoInternet) {

    }

    /**
     * Callbacks for SSID details, updates and deletes are not used by this screen and have no
     * effect.
     */
    @Override
    public void onSuccessOfGetSSIDDetailAPI(SsidDetailModel ssidDetailMainModel) {

    }

    @Override
    public void onUpdateSsidFailure(String responseNoInternet) {
    }

    @Override
    public void onUpdateSsidTrueStatus(String arguments, boolean isSsidUpdated) {
    }

    @Override
    public void onDeleteSsidFailure(String responseNoInternet) {

    }

    @Override
    public void onDeleteSsidSuccess(String ssid) {

    }

    @Override
    public void onClick(View view) {
        // The region field and its surrounding layout share one case, so tapping either opens the
        // country search.
        switch (view.getId()) {
            case R.id.select_region_rl:
            case R.id.wireless_region_name:
                Intent regionSearchIntent = new Intent(this, CountrySearchActivity.class);
                // The current region name is passed so the search screen receives the present
                // choice; its result comes back under request code 112.
                regionSearchIntent.putExtra("selected_country", selectedRegionName);
                regionSearchIntent.putExtra("fromScreen", logTag);
                startActivityForResult(regionSearchIntent, 112);
                break;
            case R.id.advance_config:
                onAdvanceConfigClick();
                break;
            case R.id.next:
                // validate and add the ssid
                submitSsid();
                break;
            // Skip opens the device list without adding an SSID or changing the region.
            case R.id.skipBtn:
                openDeviceList();
                break;
        }
    }

    /**
     * The ACL and policy callbacks required by SsidVmNavigator have no use in this setup flow and
     * are left empty.
     */
    @Override
    public void onAddManualDeviceSuccess(List<AclFailureInfoModel> responseNoInternet, String deviceType,
                                         boolean isAdded) {

    }

    @Override
    public void onAddManualDeviceFailed(String responseNoInternet, boolean isAcl) {

    }

    @Override
    public void onEnableDisablePolicyFailed(String responseNoInternet, boolean isEnable) {

    }

    @Override
    public void onEnableDisablePolicyFalseStatus(String arguments, String errorDesc, boolean isEnable) {

    }

    @Override
    public void onEnableDisablePolicyTrueStatus(String arguments, boolean isEnable) {

    }

}
