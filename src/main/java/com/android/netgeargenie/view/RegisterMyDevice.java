package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.DeviceModelControl;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import dagger.android.AndroidInjection;

import org.json.JSONObject;

/**
 * This activity handles the registration of a new Netgear device using its serial number.
 * <p>
 * It allows the user to enter or scan a device serial number, validates it,
 * and registers the device via an API call. It also handles error messages based on known
 * error codes returned from the API.
 */
public class RegisterMyDevice extends BaseActivity implements View.OnClickListener {

    DeviceModelControl deviceModelControl;
    private final String logTag = RegisterMyDevice.class.getSimpleName();

    // UI component references
    private RelativeLayout backButtonLayout;
    private TextView goButton;
    private RelativeLayout barCodeLayout;
    private EditText serialNumberInput;
    private CustomTextView serialNumberError;
    private Activity hostActivity;

    /**
     * Called when the activity is first created.
     * Initializes UI components, retrieves intent data, and assigns click listeners.
     *
     * @param savedInstanceState Saved state from onSaveInstanceState(Bundle), if any.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the members from
        // RegisterMyDevice_MembersInjector are set when the base class's onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_my_device);
        // Must be set before getIntentData: a prefilled serial fires the watcher, and
        // validateSerialNumber reads resources through hostActivity.
        hostActivity = RegisterMyDevice.this;
        initView();
        // Runs after initView has attached the watcher, so a prefilled serial number is validated
        // straight away.
        getIntentData();
        setClickListeners();
    }

    /**
     * Retrieves the serial number extra from the intent, if any.
     * Pre-fills the input field if serialNo is available.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String serialNo = "";
            if (intent.hasExtra("serialNo")) {
                // getStringExtra can still return null even though the key exists, hence the null
                // check below.
                serialNo = intent.getStringExtra("serialNo");
            }
            if (serialNo != null && !serialNo.isEmpty()) {
                serialNumberInput.setText(serialNo);
            }
        }
    }

    /**
     * Initializes all views, device model control, and adds text watchers
     * to validate input dynamically.
     */
    private void initView() {
        backButtonLayout = findViewById(R.id.back_btn_rel);
        goButton = findViewById(R.id.go_button);
        barCodeLayout = findViewById(R.id.barCode_ll);
        serialNumberInput = findViewById(R.id.et_serial_number);
        serialNumberError = findViewById(R.id.serial_number_error_tv);
        deviceModelControl = new DeviceModelControl();

        // Real-time validation
        serialNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No-op
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (serialNumberInput != null) {
                    validateSerialNumber(serialNumberInput.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Registers the device by sending its serial number to the server via an API call.
     *
     * @param serialNo The serial number of the device to register.
     */
    private void registerDevice(String serialNo) {

        // The endpoint path ends with the current user's cloud ID from the session.
        String addDeviceUrl = (AppConstants.WEBSERVICE_API_URL + "device/v1/netgear/"
                + SessionManager.getInstance(hostActivity).getUserOneCloudID()).trim();
        JSONObject jRequest = new JSONObject();
        try {
            JSONObject deviceInfoJson = new JSONObject();
            // serialNo is left out when empty. onGoClicked only calls this with non-blank text.
            if (!TextUtils.isEmpty(serialNo)) {
                deviceInfoJson.put("serialNo", serialNo);
            }
            deviceInfoJson.put("devicePlateform", "ANDROID");
            jRequest.put("deviceInfo", deviceInfoJson);
        } catch (Exception ex) {
            // A JSON failure is only logged, and the request is still sent with whatever was
            // built.
            NetgearUtils.showLog(logTag, "print exception : " + ex.getMessage());
        }
        // The listener captures serialNo, so the error dialogs and the permission retry use the
        // same value.
        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                        .methodType(Request.Method.POST)
                        .url(addDeviceUrl)
                        .jObjRequest(jRequest)
                        .isShowDialog(true)
                        .loaderMsg(hostActivity.getResources().getString(R.string.registering))
                        .contentType("application/json")
                        .headerType(AppConstants.ACCOUNT_HEADER)
                        .build()
                , createRegistrationListener(serialNo));
    }

    /**
     * Sets up click listeners for the go button, back button and barcode layout.
     */
    private void setClickListeners() {
        goButton.setOnClickListener(this);
        backButtonLayout.setOnClickListener(this);
        barCodeLayout.setOnClickListener(this);
    }

    /**
     * Handles clicks on the go button, back button and barcode layout.
     *
     * @param view the clicked view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_button:
                onGoClicked();
                break;
            case R.id.back_btn_rel:
                onBackPressed();
                break;
            case R.id.barCode_ll:
                Intent scannerIntent = new Intent(hostActivity, BarCodeScannerActivity.class);
                scannerIntent.putExtra("fromScreen", "RegisterMyDevice");
                // Request code 203 is what onActivityResult matches to read the scanned serial.
                startActivityForResult(scannerIntent, 203);
                break;
            default:
                break;

        }
    }

    private void onGoClicked() {
        // Validation comes before the connectivity check, so a blank field shows its inline error
        // instead of the offline dialog.
        boolean isSerialNoValid = validateSerialNumber(serialNumberInput.getText().toString().trim());
        if (isSerialNoValid) {
            if (NetgearUtils.isOnline(hostActivity)) {
                registerDevice(serialNumberInput.getText().toString().trim());
            } else {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", hostActivity.getResources().getString(R.string.no_internet_connection), hostActivity.getResources().getString(R.string.ok_caps), null, true);
            }
        }
    }

    /**
     * Shows a generic error dialog when adding a device fails.
     *
     * @param serialNo Device serial number.
     * @param message  Custom error message.
     */
    private void showAddDeviceError(String serialNo, String message) {
        String title = hostActivity.getResources().getString(R.string.device_cannot_added);
        String messageToDisplay = message;
        if (TextUtils.isEmpty(messageToDisplay)) {
            messageToDisplay = hostActivity.getResources().getString(R.string.some_error_occurred);
        }
        // With a serial number, the title names the device. Otherwise the generic title is kept.
        if (!TextUtils.isEmpty(serialNo)) {
            title = serialNo + "\n" + hostActivity.getResources().getString(R.string.cannot_be_added);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, title, messageToDisplay, hostActivity.getResources().getString(R.string.ok_caps), null, true);
    }

    /**
     * Maps known error codes to user-friendly messages.
     *
     * @param errorCode    Error code returned from API.
     * @param serialNo     Device serial number.
     * @param errorMessage Raw error message from server.
     * @return Final error message to display.
     */
    private String resolveErrorMessage(String errorCode, String serialNo, String errorMessage) {
        // errorCode must not be null, since a switch on a null String throws NullPointerException.
        // Codes not listed keep the server's message.
        switch (errorCode) {
            case "8005":
                errorMessage = serialNo + " " + hostActivity.getResources().getString(R.string.already_added_device);
                break;
            case "8007":
                errorMessage = String.format(hostActivity.getResources().getString(R.string.either_serial_number_or_name_already_exists_single), serialNo);
                break;
            case "8021":
                errorMessage = serialNo + " " + this.hostActivity.getResources().getString(R.string.device_already_added_in_same_account);
                break;
            case "16001":
                errorMessage = hostActivity.getResources().getString(R.string.err_unable_to_locate_cus_id);
                break;
            case "16004":
                errorMessage = hostActivity.getResources().getString(R.string.err_unable_to_complete_auth);
                break;
        }
        return errorMessage;
    }

    /**
     * Validates if the serial number is not empty and shows/hides error accordingly.
     *
     * @param serialNoStr Serial number string.
     * @return true if valid, false otherwise.
     */
    private boolean validateSerialNumber(String serialNoStr) {
        // Callers pass trimmed text, so whitespace-only input counts as blank.
        if (TextUtils.isEmpty(serialNoStr)) {
            serialNumberError.setVisibility(View.VISIBLE);
            serialNumberError.setText(hostActivity.getResources().getString(R.string.serial_number_cannot_be_blank));
            return false;
        }
        serialNumberError.setVisibility(View.GONE);
        return true;
    }

    /**
     * This callback is called when startActivityForResult intent is result received
     * Whenever barcode is successfully scanned, serial number will get from intent and set to
     * serial number edit text
     *
     * @param requestCode is int value used to compare request
     * @param resultCode  is the result code it can be success or failure received
     * @param data        is Intent data which received from activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // barcode is successfully scanned, serial number will get from intent and set to
        // serial number edit text
        if (resultCode == RESULT_OK && requestCode == 203) {
            // Only the scanner's "Serial no" extra is read. Any other result is only logged.
            if (data != null && data.hasExtra("Serial no")) {
                String serialNo = data.getStringExtra("Serial no");
                if (serialNumberInput != null && serialNo != null) {
                    serialNumberInput.setText(serialNo);
                    // Places the cursor after the scanned text. setText has already run validation
                    // through the watcher.
                    serialNumberInput.setSelection(serialNo.length());
                    serialNumberInput.setFocusable(true);
                }
            }
        } else {
            NetgearUtils.showLog(logTag, "onActivityResult is not ok");
        }
    }

    /**
     * Creates a WebAPIStatusListener to handle the device registration response.
     */
    private WebAPIStatusListener createRegistrationListener(String serialNo) {
        return new WebAPIStatusListener() {

            @Override
            public void failureStatus(Object... params) {
                if (params != null) {
                    NetgearUtils.hideProgressDialog();
                    // params[0] is the message. A null or empty value falls back to the generic
                    // text in showAddDeviceError.
                    String error = (String) params[0];
                    NetgearUtils.showLog(logTag, " Response : " + error);
                    showAddDeviceError(serialNo, error);
                }
            }

            @Override
            public void falseStatus(Object... params) {
                if (params != null) {
                    // params[3] requests a retry: the same serial is registered again and the
                    // progress dialog is not hidden here. Otherwise params[0] and params[1] carry
                    // the message and code.
                    boolean isTakePermission = (boolean) params[3];
                    if (isTakePermission) {
                        registerDevice(serialNo);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String error = (String) params[0];
                        String errorCode = (String) params[1];
                        error = resolveErrorMessage(errorCode, serialNo, error);
                        showAddDeviceError(serialNo, error);
                    }
                }
            }

            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                if (params != null) {
                    try {
                        // The response is the first element of the Object[] in params[2]. A
                        // different shape throws, and the catch below shows a generic error.
                        JSONObject jsonResponse = (JSONObject) ((Object[]) params[2])[0];
                        if (jsonResponse != null) {
                            NetgearUtils.showLog(logTag, " ADD Device response : " + jsonResponse);
                            NetgearUtils.showLog(logTag, " Success");
                            Intent registrationIntent = new Intent(hostActivity, SetupCompleteForMyOtherNetgearDevices.class);
                            // This activity is not finished, so it stays on the back stack behind
                            // the completion screen.
                            startActivity(registrationIntent);
                        } else {
                            showAddDeviceError(serialNo, "");
                            NetgearUtils.showErrorLog(logTag, " Response is null");
                        }
                    } catch (Exception ex) {
                        showAddDeviceError(serialNo, "");
                        NetgearUtils.showLog(logTag, "print exception : " + ex.getMessage());
                    }
                } else {
                    NetgearUtils.showErrorLog(logTag, " Arguments null");
                    showAddDeviceError(serialNo, "");
                }
            }
        };
    }

}
