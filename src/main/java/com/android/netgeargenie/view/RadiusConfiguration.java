/*
 * An activity that loads the current network's RADIUS settings through the injected view model,
 * shows them in primary and secondary server fields, two switches and a re-authentication seek
 * bar, and sends edits back through the same view model. onCreate wires the views and observers,
 * then requests the settings; when they arrive, onConfigLoaded stores them in radiusConfig and
 * fills the fields with the access switch listener detached, then attaches text watchers and
 * switch listeners. Validation methods put error text on the TextInputLayouts and, when a check
 * passes, call checkForChanges, which enables Save only while some value differs from
 * radiusConfig. Saving validates again, may warn about a long re-authentication time, checks
 * connectivity and calls callSaveApi; the view model's status or error then leads to a dialog or
 * back navigation.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.PopupConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigNetLevelModel;
import com.android.netgeargenie.radiusconfiguration.RadiusConfiguartionVM;
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * For radius configuration
 */
public class RadiusConfiguration extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        ShowCommonErrorMessageNavigator {
    /**
     * Tag passed to every NetgearUtils.showLog call in this class.
     */
    private final String logTag = RadiusConfiguration.class.getSimpleName();
    /**
     * Filled by AndroidInjection.inject at the start of onCreate; manageHeaderView reads the
     * selected network name from it for the subheading.
     */
    @Inject
    DataManager dataManager;
    /**
     * Provides the load and save calls and the LiveData streams observed in observeViewModel;
     * initViews registers this activity as its navigator, which is how handleErrorMessage gets
     * called.
     */
    @Inject
    RadiusConfiguartionVM viewModel;
    /**
     * Same object as this, set in onCreate; used as the Context for dialogs, resources and utility
     * calls, including inside anonymous listeners.
     */
    private Activity activity;
    /**
     * reAuthenticationText shows the formatted label from auth_time_in_sec, while
     * reAuthenticationSeekbarText holds only the number; callSaveApi reads the label,
     * saveConfiguration and checkForChanges read the number.
     */
    private TextView reAuthenticationText, reAuthenticationSeekbarText;
    private TextInputLayout primaryAddressLayout, primaryPortLayout, primarySecretLayout, secondaryAddressLayout,
            secondaryPortLayout, secondarySecretLayout;
    private TextInputEditText primaryAddressEdit, primaryPortEdit, primarySecretEdit, secondaryAddressEdit,
            secondaryPortEdit, secondarySecretEdit;
    private SwitchCompat accessAuthenticationSwitch, accountingSwitch;
    private LinearLayout reAuthenticationLayout, reAuthenticationSeekbarLayout;
    private SeekBar reAuthenticationSeekBar;
    private Button saveButton;
    /**
     * Whether the seek bar row is shown; only toggleReAuthenticationVisibility flips it, so the
     * first tap on the row makes it visible.
     */
    private boolean expanded = false;
    /**
     * Caller tag from the launching Intent; the value "wirelessMacAcl" makes showResultDialog go
     * back without showing the save message.
     */
    private String fromScreen = "";
    /**
     * Settings as last loaded from the server. It is the baseline for checkForChanges and the
     * source of the values sent when access authentication is off. It stays null until the first
     * load arrives, and then every comparison is made against empty strings.
     */
    private RadiusConfigNetLevelModel.RadiusConfigInfoBean radiusConfig;

    /**
     * Handles the two views registered in assignClicks; clicks from any other id fall through the
     * switch and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reauthentication_ll:
                toggleReAuthenticationVisibility();
                break;
            case R.id.save_btn:
                saveConfiguration();
                break;
        }
    }

    /**
     * Acts only while access authentication is on; turning access off is saved from the switch's
     * own dialog instead. All six fields are validated first, then the seek bar number decides
     * whether a warning comes before the submit.
     */
    private void saveConfiguration() {
        // Hides the soft keyboard before any error mark or dialog appears.
        NetgearUtils.keyboardDown(activity);

        if (accessAuthenticationSwitch != null && accessAuthenticationSwitch.isChecked()) {
            boolean isValidated = validateInputs(primaryAddressEdit, secondaryAddressEdit, primaryPortEdit, secondaryPortEdit,
                    primarySecretEdit, secondarySecretEdit);
            if (isValidated) {
                // Reads the bare number, never the formatted label. For example 70000 opens the
                // warning whose OK still submits, while 3600 goes straight to submitIfOnline.
                int getProgressValue = NetgearUtils.convertStringToInt(reAuthenticationSeekbarText.getText().toString());
                if (getProgressValue > 65535) {
                    showReAuthenticationWarning();
                } else {
                    submitIfOnline();
                }
            }

        } else {
            // With access off, pressing Save only writes this log line; nothing is sent.
            NetgearUtils.showLog(logTag, "already off");
        }
    }

    /**
     * Shows or hides the seek bar row and keeps expanded in step with that visibility.
     */
    private void toggleReAuthenticationVisibility() {
        if (expanded) {
            expanded = false;
            reAuthenticationSeekbarLayout.setVisibility(View.GONE);
        } else {
            expanded = true;
            reAuthenticationSeekbarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For the two secret fields: with write access, passIconTouchListener receives the touch;
     * without it, the touched field is disabled.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.secret_key_pri:
                if (NetgearUtils.isWritable(activity, false))
                    NetgearUtils.passIconTouchListener(activity, primarySecretEdit, motionEvent, true);
                else
                    primarySecretEdit.setEnabled(false);
                break;
            case R.id.secret_key_sec:
                if (NetgearUtils.isWritable(activity, false))
                    NetgearUtils.passIconTouchListener(activity, secondarySecretEdit, motionEvent, true);
                else
                    secondarySecretEdit.setEnabled(false);
                break;
        }
        // Returning false leaves the event unconsumed, so the EditText still handles focus, cursor
        // and typing normally.
        return false;
    }

    /**
     * Expects the message as the first argument and an optional API error code as the second; both
     * are cast to String, and a call with no arguments fails on objects[0].
     */
    @Override
    public void handleErrorMessage(Object... objects) {
        // Defaults to an empty string so the comparison below works when only the message is
        // passed.
        String apiErrorCode = "";
        String error = (String) objects[0];
        if (objects.length >= 2) {
            apiErrorCode = (String) objects[1];
        }

        // Error code for a RADIUS server that is still configured on a wireless MAC ACL
        if (apiErrorCode.equalsIgnoreCase("7183")) {
            String errorMsg = activity.getResources().getString(R.string.disable_radius_server_configured_mac_acl_error_msg);
            // Both buttons of this dialog leave the screen, so the user cannot stay and retry with
            // this configuration.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMsg, activity.getResources().getString(R.string.ok),
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            onBackPressed();
                        }

                        @Override
                        public void onClickOfNegative() {
                            onBackPressed();
                        }
                    }, true);
        } else
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", error,
                    activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * Setup order matters: views exist before clicks, observers and listeners are attached; the
     * switch listeners are set before the load starts; the seek bar listener comes last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, as dagger-android expects for activities, so dataManager
        // and viewModel are set before any other step uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Set before initViews and the other helpers, which all use activity as their Context.
        activity = this;
        setContentView(R.layout.radius_configuration);

        getIntentData();
        initViews();
        assignClicks();
        observeViewModel();
        manageHeaderView();
        NetgearUtils.statusBarColor(activity, true);
        setCheckedListeners();
        // Only starts the request; the settings arrive later through mRadiusConfigNetLevMLD and
        // onConfigLoaded.
        fetchRadiusConfig();
        // Attached after initViews has set the progress to 3600, so that default does not run
        // onProgressChanged or checkForChanges.
        setSeekBarListener();

    }

    /**
     * Called from onCreate and again at the end of onConfigLoaded to restore the access listener
     * that onConfigLoaded removes. Setting a listener replaces the previous one, so calling it
     * twice leaves one listener per switch.
     */
    private void setCheckedListeners() {
        accessAuthenticationSwitch.setOnCheckedChangeListener((compoundButton, b) ->
                onAccessAuthenticationChanged(compoundButton, b));
        accountingSwitch.setOnCheckedChangeListener((compoundButton, b) ->
                onAccountingChanged(compoundButton, b));
    }

    /**
     * Observes with this activity as lifecycle owner, so callbacks arrive only while it is
     * started: error codes go to the session or no-internet popup, loaded settings to
     * onConfigLoaded, and the save status to showResultDialog.
     */
    private void observeViewModel() {
        viewModel.getErrorPopupCode().observe(this, (Integer responseCode) -> {
            showPopupForSessionInvalidAndNoInternetAccess(responseCode);
        });

        viewModel.mRadiusConfigNetLevMLD.observe(this, (RadiusConfigNetLevelModel.RadiusConfigInfoBean radiusObj) -> {
            onConfigLoaded(radiusObj);
        });

        viewModel.mRadiusConfigSetApiNetLevMLD.observe(this, (String status) -> {
            showResultDialog(status);
        });
    }

    /**
     * Handles turning the RADIUS access authentication on or off.
     */
    private void onAccessAuthenticationChanged(CompoundButton button, boolean switchState) {
        // Turning access off opens a confirmation dialog. OK saves right away with access off and
        // locks the fields; the negative button turns the switch back on, which re-enters this
        // method with true.
        if (!switchState) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", getResources().getString(R.string.response_radius_off_warning_message), "OK",
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            // The accounting switch is checked before callSaveApi reads it, so the
                            // request carries the displayed state. Checking it here also
                            // fires onAccountingChanged and so checkForChanges.
                            accountingSwitch.setChecked(true);
                            if (NetgearUtils.isOnline(activity)) {
                                callSaveApi();
                            } else {
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection),
                                        activity.getResources().getString(R.string.ok), null, true);
                            }
                            // Runs whether or not the save call was made, so the fields end up
                            // locked in both cases.
                            setFieldsEnabled(false);
                        }

                        @Override
                        public void onClickOfNegative() {
                            // setChecked(true) fires this listener again, which runs the else
                            // branch: the inputs are validated and the fields enabled.
                            accessAuthenticationSwitch.setChecked(true);
                        }
                    }, true);

        } else {
            // validation here
            validateInputs(primaryAddressEdit, secondaryAddressEdit, primaryPortEdit, secondaryPortEdit, primarySecretEdit, secondarySecretEdit);
            // Runs after the validation above, so error text for empty or invalid values is
            // already on the fields when they become editable.
            setFieldsEnabled(true);
        }

    }

    /**
     * Only re-evaluates Save; the accounting value itself is read from the switch when callSaveApi
     * builds the request.
     */
    private void onAccountingChanged(CompoundButton compoundButton, boolean switchState) {
        checkForChanges();
    }

    /**
     * Validates all user inputs.
     */
    private boolean validateInputs(TextInputEditText primaryAddressEdit, TextInputEditText secondaryAddressEdit,
                                   TextInputEditText primaryPortEdit, TextInputEditText secondaryPortEdit,
                                   TextInputEditText primarySecretKey, TextInputEditText secondarySecretKey) {
        // Runs every check without stopping at the first failure, so each bad field shows its own
        // error at once. Here the secrets are only tested for emptiness; the length rule lives in
        // the text watchers. The sub-validators also set Save, but the call after all checks
        // decides its final state.
        boolean state = true;
        // If either address field is missing, the IP check is skipped and state stays true.
        if (primaryAddressEdit != null && secondaryAddressEdit != null)
            state = validateIpAddresses(primaryAddressEdit, secondaryAddressEdit);

        // Missing port fields become empty strings, which validatePorts then marks as empty.
        String primaryPort = "";
        String secondaryPort = "";
        if (primaryPortEdit != null) {
            primaryPort = CommonCodeUtils.getText(primaryPortEdit).trim();
        }
        if (secondaryPortEdit != null) {
            secondaryPort = CommonCodeUtils.getText(secondaryPortEdit).trim();
        }
        if (!validatePorts(primaryPort, secondaryPort))
            state = false;

        // A secret of only spaces counts as empty because of the trim.
        String primarySecretKeyStr = CommonCodeUtils.getText(primarySecretKey).trim();
        if (primarySecretKeyStr.isEmpty()) {
            primarySecretLayout.setErrorEnabled(true);
            primarySecretLayout.setError(String.format(activity.getResources().getString(R.string.selected_fields_cannot_be_empty)
                    , activity.getResources().getString(R.string.secret_key)));
            state = false;
        } else {
            primarySecretLayout.setError(null);
            primarySecretLayout.setErrorEnabled(false);
        }


        String secondarySecretKeyStr = CommonCodeUtils.getText(secondarySecretKey).trim();
        if (secondarySecretKeyStr.isEmpty()) {
            secondarySecretLayout.setErrorEnabled(true);
            secondarySecretLayout.setError(String.format(activity.getResources().getString(R.string.selected_fields_cannot_be_empty),
                    activity.getResources().getString(R.string.secret_key)));
            state = false;
        } else {
            secondarySecretLayout.setError(null);
            secondarySecretLayout.setErrorEnabled(false);
        }


        // A full pass still enables Save only when checkForChanges finds a value that differs from
        // the loaded settings.
        if (state)
            checkForChanges();
        else
            setSaveButtonEnabled(false);

        return state;
    }

    /**
     * Validate whether the IP address entered by the user is valid or not.
     */
    private boolean validateIpAddresses(TextInputEditText primaryAddressEdit, TextInputEditText secondaryAddressEdit) {
        // Each address must be non-empty, pass isIPAddressValidate and differ from the other
        // address, compared ignoring case. The primary is also rejected when it equals the
        // R.string._0_0_0_0 text; the secondary has no such check. When both fields hold the same
        // valid text, both get same_ip_address_err_msg and the method returns false.
        boolean state = true;
        String primaryAddress = "";
        String secondaryAddress = "";
        if (primaryAddressEdit != null) {
            primaryAddress = CommonCodeUtils.getText(primaryAddressEdit).trim();
        }
        if (secondaryAddressEdit != null) {
            secondaryAddress = CommonCodeUtils.getText(secondaryAddressEdit).trim();
        }


        // An empty primary gets the "cannot be empty" message instead of the invalid-address
        // message.
        if (!primaryAddress.isEmpty()) {
            boolean isIpAddressValidate = NetgearUtils.isIPAddressValidate(primaryAddress);
            if (isIpAddressValidate && !primaryAddress.equalsIgnoreCase(activity.getResources().getString(R.string._0_0_0_0))) {
                if (!secondaryAddress.equalsIgnoreCase(primaryAddress)) {
                    primaryAddressLayout.setError(null);
                    primaryAddressLayout.setErrorEnabled(false);
                } else {
                    primaryAddressLayout.setErrorEnabled(true);
                    primaryAddressLayout.setError(activity.getResources().getString(R.string.same_ip_address_err_msg));
                    state = false;
                }
            } else {
                primaryAddressLayout.setErrorEnabled(true);
                primaryAddressLayout.setError(activity.getResources().getString(R.string.invalid_ip_address));
                state = false;
            }
        } else

        {
            primaryAddressLayout.setErrorEnabled(true);
            primaryAddressLayout.setError(String.format(activity.getResources().getString(R.string.selected_fields_cannot_be_empty),
                    activity.getResources().getString(R.string.ip_address)));
            state = false;
        }

        // Mirrors the primary checks, without the comparison against the R.string._0_0_0_0 text.
        if (!secondaryAddress.isEmpty()) {
            if (NetgearUtils.isIPAddressValidate(secondaryAddress)) {
                if (!secondaryAddress.equalsIgnoreCase(primaryAddress)) {
                    secondaryAddressLayout.setError(null);
                    secondaryAddressLayout.setErrorEnabled(false);
                } else {
                    secondaryAddressLayout.setErrorEnabled(true);
                    secondaryAddressLayout.setError(activity.getResources().getString(R.string.same_ip_address_err_msg));
                    state = false;
                }
            } else {
                secondaryAddressLayout.setErrorEnabled(true);
                secondaryAddressLayout.setError(activity.getResources().getString(R.string.invalid_ip_address));
                state = false;
            }
        } else {
            secondaryAddressLayout.setErrorEnabled(true);
            secondaryAddressLayout.setError(String.format(activity.getResources().getString(R.string.selected_fields_cannot_be_empty),
                    activity.getResources().getString(R.string.ip_address)));
            state = false;

        }

        // Same Save update as in validateInputs, so a watcher that runs only this check still
        // updates the button.
        if (state)
            checkForChanges();
        else
            setSaveButtonEnabled(false);

        return state;
    }

    /**
     * Both ports must lie in 1024..65535, and two valid ports pass only when they are equal. For
     * example 1812 and 1812 clear both errors; 1812 and 1813 put diff_port_no_error_msg on both
     * fields; 1812 and 80 clear the primary and mark the secondary invalid.
     */
    private boolean validatePorts(String primaryPort, String secondaryPort) {
        boolean state = true;
        // An empty field keeps the value 0, which fails the range test if it is ever reached.
        int primpsIdValue = 0, secondPpsIdValue = 0;
        try {
            if (!TextUtils.isEmpty(primaryPort))
                primpsIdValue = NetgearUtils.convertStringToInt(primaryPort.trim());
            if (!TextUtils.isEmpty(secondaryPort))
                secondPpsIdValue = NetgearUtils.convertStringToInt(secondaryPort.trim());
            NetgearUtils.showLog(logTag, primpsIdValue + " :Ports : " + secondPpsIdValue);
        } catch (NumberFormatException e) {
            NetgearUtils.showLog(logTag, " Error : " + e);
        }

        // The first matching branch decides the primary's mark. When the secondary is out of
        // range, the primary is cleared so that only the secondary carries the error.
        if (primaryPort.isEmpty()) {
            primaryPortLayout.setErrorEnabled(true);
            primaryPortLayout.setError(String.format(activity.getResources().getString(R.string.selected_fields_cannot_be_empty), activity.getResources().getString(R.string.port_number)));
            state = false;
        } else if (primpsIdValue < 1024 || primpsIdValue > 65535) {
            primaryPortLayout.setErrorEnabled(true);
            primaryPortLayout.setError(activity.getResources().getString(R.string.invalid_port_no_error_msg));
            state = false;
        } else if (primpsIdValue == secondPpsIdValue || secondPpsIdValue < 1024 || secondPpsIdValue > 65535) {
            primaryPortLayout.setError(null);
            primaryPortLayout.setErrorEnabled(false);
        } else {
            primaryPortLayout.setErrorEnabled(true);
            primaryPortLayout.setError(activity.getResources().getString(R.string.diff_port_no_error_msg));
            state = false;
        }

        // Mirror of the primary chain, using the primary's range to decide when to clear the
        // secondary.
        if (secondaryPort.isEmpty()) {
            secondaryPortLayout.setErrorEnabled(true);
            secondaryPortLayout.setError(String.format(activity.getResources().getString(R.string.selected_fields_cannot_be_empty), activity.getResources().getString(R.string.port_number)));
            state = false;
        } else if (secondPpsIdValue < 1024 || secondPpsIdValue > 65535) {
            secondaryPortLayout.setErrorEnabled(true);
            secondaryPortLayout.setError(activity.getResources().getString(R.string.invalid_port_no_error_msg));
            state = false;
        } else if (primpsIdValue == secondPpsIdValue || primpsIdValue < 1024 || primpsIdValue > 65535) {
            secondaryPortLayout.setError(null);
            secondaryPortLayout.setErrorEnabled(false);
        } else {
            secondaryPortLayout.setErrorEnabled(true);
            secondaryPortLayout.setError(activity.getResources().getString(R.string.diff_port_no_error_msg));
            state = false;
        }

        // Same Save update as the other validators.
        if (state)
            checkForChanges();
        else
            setSaveButtonEnabled(false);
        return state;
    }

    /**
     * Called from onConfigLoaded after the fields have been filled, so filling does not trigger
     * these watchers. Each watcher acts only while access authentication is on. The port and
     * secret watchers are registered only when both port fields exist.
     */
    private void addTextWatchers() {
        primaryAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks both addresses because each check compares against the other field, so
                // a "same address" error on the other field clears as soon as the two differ.
                if (accessAuthenticationSwitch != null && accessAuthenticationSwitch.isChecked()) {
                    validateIpAddresses(primaryAddressEdit, secondaryAddressEdit);
                }
            }
        });

        secondaryAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same as the primary address watcher, for the same cross-field reason.
                if (accessAuthenticationSwitch != null && accessAuthenticationSwitch.isChecked()) {
                    validateIpAddresses(primaryAddressEdit, secondaryAddressEdit);
                }
            }
        });

        if (primaryPortEdit != null && secondaryPortEdit != null) {
            primaryPortEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (accessAuthenticationSwitch != null && accessAuthenticationSwitch.isChecked()) {
                        // Both ports are read on each edit because validatePorts compares them.
                        String primaryPort = CommonCodeUtils.getText(primaryPortEdit).trim();
                        String secondaryPort = CommonCodeUtils.getText(secondaryPortEdit).trim();
                        validatePorts(primaryPort, secondaryPort);
                    }
                }
            });

            secondaryPortEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (accessAuthenticationSwitch != null && accessAuthenticationSwitch.isChecked()) {
                        String primaryPort = CommonCodeUtils.getText(primaryPortEdit).trim();
                        String secondaryPort = CommonCodeUtils.getText(secondaryPortEdit).trim();
                        validatePorts(primaryPort, secondaryPort);
                    }
                }
            });

            secondarySecretEdit.addTextChangedListener(new TextWatcher() {
                // Holds the latest text of this field and is overwritten on every change.
                String password;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (accessAuthenticationSwitch != null && accessAuthenticationSwitch.isChecked()) {
                        // Read without trim, so spaces count toward the non-empty test here,
                        // unlike in validateInputs.
                        password = CommonCodeUtils.getText(secondarySecretEdit);
                        if (password.isEmpty()) {
                            secondarySecretLayout.setErrorEnabled(true);
                            secondarySecretLayout.setError(String.format(activity.getResources().getString(R.string.selected_fields_cannot_be_empty),
                                    activity.getResources().getString(R.string.secret_key)));
                            setSaveButtonEnabled(false);
                        } else if (!NetgearUtils.checkSecretKeyValidation(password)) {
                            secondarySecretLayout.setErrorEnabled(true);
                            secondarySecretLayout.setError(activity.getResources().getString(R.string.must_contain_8_to_128_characters));
                            setSaveButtonEnabled(false);
                        } else {
                            secondarySecretLayout.setError(null);
                            secondarySecretLayout.setErrorEnabled(false);
                            // Save is reconsidered only after this field passes both checks.
                            checkForChanges();

                        }
                    }
                }
            });
            primarySecretEdit.addTextChangedListener(new TextWatcher() {
                String password;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (accessAuthenticationSwitch != null && accessAuthenticationSwitch.isChecked()) {
                        // Same flow as the secondary secret watcher, applied to the primary field.
                        password = CommonCodeUtils.getText(primarySecretEdit);
                        if (password.isEmpty()) {
                            primarySecretLayout.setErrorEnabled(true);
                            primarySecretLayout.setError(String.format(activity.getResources().getString(R.string.selected_fields_cannot_be_empty),
                                    activity.getResources().getString(R.string.secret_key)));
                            setSaveButtonEnabled(false);
                        } else if (!NetgearUtils.checkSecretKeyValidation(password)) {
                            primarySecretLayout.setErrorEnabled(true);
                            primarySecretLayout.setError(activity.getResources().getString(R.string.must_contain_8_to_128_characters));
                            setSaveButtonEnabled(false);
                        } else {
                            primarySecretLayout.setError(null);
                            primarySecretLayout.setErrorEnabled(false);
                            checkForChanges();
                        }
                    }
                }
            });
        }

    }

    /**
     * Checks whether the user is modifying anything or not.
     */
    private void checkForChanges() {
        // Builds the nine current values and compares each with radiusConfig ignoring case; any
        // difference enables Save, otherwise Save is disabled. The switches map to "1" and "0" to
        // match the server strings. With radiusConfig still null the baseline is empty, so the
        // access value "0" or "1" alone differs and Save is enabled. A null value from the model
        // never matches, since equalsIgnoreCase(null) returns false.
        String primaryAddress = primaryAddressEdit != null ? CommonCodeUtils.getText(primaryAddressEdit).trim() : "";
        String primaryPort = primaryPortEdit != null ? CommonCodeUtils.getText(primaryPortEdit).trim() : "";
        String primarySecretKey = primarySecretEdit != null ? CommonCodeUtils.getText(primarySecretEdit).trim() : "";
        String secondaryAddress = secondaryAddressEdit != null ? CommonCodeUtils.getText(secondaryAddressEdit).trim()
                : "";
        String secondaryPort = secondaryPortEdit != null ? CommonCodeUtils.getText(secondaryPortEdit).trim() : "";
        String secondarySecretKey = secondarySecretEdit != null ? CommonCodeUtils.getText(secondarySecretEdit).trim()
                : "";
        String reAuthenticationValue = reAuthenticationSeekbarText != null ? reAuthenticationSeekbarText.getText().toString()
                : "";
        // Missing switches count as "0", which matches a server value of "0".
        String accessValue = accessAuthenticationSwitch != null && accessAuthenticationSwitch.isChecked() ? "1" : "0";
        String accountingStatus = accountingSwitch != null && accountingSwitch.isChecked() ? "1" : "0";

        String authenticationStatus_802_1 = "";
        String primaryIpAddress = "";
        String primaryPortNumber = "";
        String primarySecretKeyStr = "";
        String secondaryIpAddress = "";
        String secondaryPortNumber = "";
        String secondarySecretKeyStr = "";
        String reAuthenticationTime = "";
        String accountingStatusStr = "";


        if (radiusConfig != null) {
            authenticationStatus_802_1 = radiusConfig.getAuthenticationStatus802_1x();

            if (radiusConfig.getPrimaryServer() != null) {
                primaryIpAddress = radiusConfig.getPrimaryServer().getIpAddress();

                primaryPortNumber = radiusConfig.getPrimaryServer().getPortNumber();

                primarySecretKeyStr = radiusConfig.getPrimaryServer().getSecretKey();
            }


            if (radiusConfig.getSecondaryServer() != null) {
                secondaryIpAddress = radiusConfig.getSecondaryServer().getIpAddress();
                secondaryPortNumber = radiusConfig.getSecondaryServer().getPortNumber();
                secondarySecretKeyStr = radiusConfig.getSecondaryServer().getSecretKey();
            }

            reAuthenticationTime = radiusConfig.getReAuthenticationTime();
            accountingStatusStr = radiusConfig.getAccountingStatus();


        }

        // Case is ignored, so changing only the letter case of a secret or address does not enable
        // Save.
        boolean enableButton = !accessValue.equalsIgnoreCase(authenticationStatus_802_1) ||
                !primaryAddress.equalsIgnoreCase(primaryIpAddress) ||
                !primaryPort.equalsIgnoreCase(primaryPortNumber) ||
                !primarySecretKey.equalsIgnoreCase(primarySecretKeyStr) ||
                !secondaryAddress.equalsIgnoreCase(secondaryIpAddress) ||
                !secondaryPort.equalsIgnoreCase(secondaryPortNumber) ||
                !secondarySecretKey.equalsIgnoreCase(secondarySecretKeyStr) ||
                !reAuthenticationValue.equalsIgnoreCase(reAuthenticationTime) ||
                !accountingStatus.equalsIgnoreCase(accountingStatusStr);

        setSaveButtonEnabled(enableButton);

    }

    // Disables all fields
    private void disableFields() {
        // Text fields are disabled, while the re-authentication row and the accounting switch are
        // only made unclickable. The access switch is not touched here, so access can still be
        // turned back on.
        primaryAddressEdit.setEnabled(false);
        secondaryAddressEdit.setEnabled(false);
        primaryPortEdit.setEnabled(false);
        secondaryPortEdit.setEnabled(false);
        primarySecretEdit.setEnabled(false);
        secondarySecretEdit.setEnabled(false);
        reAuthenticationLayout.setClickable(false);
        accountingSwitch.setClickable(false);
    }

    /**
     * Set Clickability of views based on boolean.
     */
    private void setFieldsEnabled(boolean state) {


        // false delegates to disableFields; true re-enables the same views, which is why the two
        // lists must stay in step.
        if (!state) {
            disableFields();


        } else {
            // Places the cursor after the existing address text before the field becomes editable.
            primaryAddressEdit.setSelection(CommonCodeUtils.getText(primaryAddressEdit).length());
            primaryAddressEdit.setEnabled(true);
            secondaryAddressEdit.setEnabled(true);
            primaryPortEdit.setEnabled(true);
            secondaryPortEdit.setEnabled(true);
            primarySecretEdit.setEnabled(true);
            secondarySecretEdit.setEnabled(true);
            reAuthenticationLayout.setClickable(true);
            accountingSwitch.setClickable(true);
        }
    }

    /**
     * Both branches set the same background, so the enabled flag is the only difference between
     * them.
     */
    private void setSaveButtonEnabled(boolean enable) {
        if (enable) {
            saveButton.setEnabled(true);
            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            saveButton.setEnabled(false);
            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    /**
     * While offline, nothing is requested: radiusConfig stays null and the text watchers are never
     * attached, because only onConfigLoaded adds them.
     */
    private void fetchRadiusConfig() {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(getResources().getString(R.string.please_wait), 0);
            viewModel.callGetRadiusConfigNetLevAPI();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }
    }

    private void showResultDialog(String message) {

        // When launched with fromScreen "wirelessMacAcl", the status message is not shown and the
        // screen closes at once.
        if (fromScreen.equalsIgnoreCase("wirelessMacAcl")) {
            onBackPressed();
        } else {
            // Both buttons leave the screen after the user has seen the status.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message,
                    activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            onBackPressed();
                        }

                        @Override
                        public void onClickOfNegative() {
                            onBackPressed();
                        }
                    }, true);
        }

    }

    /**
     * Expects radiusConfig to be non-null, which onConfigLoaded checks. Empty server values are
     * skipped, so those fields keep their current text, which is empty on the first load.
     */
    private void fillPrimaryServer() {
        if (radiusConfig.getPrimaryServer() != null) {
            if (!TextUtils.isEmpty(radiusConfig.getPrimaryServer().getIpAddress()))
                primaryAddressEdit.setText(radiusConfig.getPrimaryServer().getIpAddress());
            if (!TextUtils.isEmpty(radiusConfig.getPrimaryServer().getPortNumber()))
                primaryPortEdit.setText(radiusConfig.getPrimaryServer().getPortNumber());
            if (!TextUtils.isEmpty(radiusConfig.getPrimaryServer().getSecretKey())) {
                primarySecretEdit.setText(radiusConfig.getPrimaryServer().getSecretKey());
            }
        }
    }

    /**
     * Same rules as fillPrimaryServer, for the secondary server.
     */
    private void fillSecondaryServer() {
        if (radiusConfig.getSecondaryServer() != null) {
            if (!TextUtils.isEmpty(radiusConfig.getSecondaryServer().getIpAddress()))
                secondaryAddressEdit.setText(radiusConfig.getSecondaryServer().getIpAddress());

            if (!TextUtils.isEmpty(radiusConfig.getSecondaryServer().getPortNumber()))
                secondaryPortEdit.setText(radiusConfig.getSecondaryServer().getPortNumber());

            if (!TextUtils.isEmpty(radiusConfig.getSecondaryServer().getSecretKey()))
                secondarySecretEdit.setText(radiusConfig.getSecondaryServer().getSecretKey());
        }
    }

    /**
     * "1" turns access on and enables the fields only for users with write access; any other
     * non-empty value turns it off and locks the fields. An empty value leaves the switch as it
     * is. The access listener is detached during this call, but the accounting listener is not, so
     * changing accounting here runs checkForChanges.
     */
    private void fillAuthenticationStatuses() {
        if (!TextUtils.isEmpty(radiusConfig.getAuthenticationStatus802_1x())) {
            if ("1".equalsIgnoreCase(radiusConfig.getAuthenticationStatus802_1x())) {
                accessAuthenticationSwitch.setChecked(true);
                setFieldsEnabled(NetgearUtils.isWritable(activity, false));
            } else {
                accessAuthenticationSwitch.setChecked(false);
                setFieldsEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(radiusConfig.getAccountingStatus())) {

            if ("1".equalsIgnoreCase(radiusConfig.getAccountingStatus()))
                accountingSwitch.setChecked(true);

            else
                accountingSwitch.setChecked(false);

        }
    }

    /**
     * Stores the settings, fills the views with the access listener detached so the
     * off-confirmation dialog cannot open, then attaches the text watchers and restores the switch
     * listeners.
     */
    private void onConfigLoaded(RadiusConfigNetLevelModel.RadiusConfigInfoBean radiusObj) {
        radiusConfig = radiusObj;
        // Without this, filling a status of "0" would fire onAccessAuthenticationChanged and open
        // the confirmation dialog.
        accessAuthenticationSwitch.setOnCheckedChangeListener(null);
        if (radiusConfig != null) {
            fillPrimaryServer();
            fillSecondaryServer();
            fillAuthenticationStatuses();

            if (!TextUtils.isEmpty(radiusConfig.getReAuthenticationTime())) {
                reAuthenticationText.setText(String.format(activity.getResources().getString(R.string.auth_time_in_sec), radiusConfig.getReAuthenticationTime()));
                // setProgress fires onProgressChanged only when the value changes, which rewrites
                // both texts and runs checkForChanges. A loaded "3600" matches the default and
                // fires nothing, while "7200" does fire.
                reAuthenticationSeekBar.setProgress(NetgearUtils.convertStringToInt(radiusConfig.getReAuthenticationTime()));
                // Sets the number text to the server string, so checkForChanges compares it
                // exactly as loaded.
                reAuthenticationSeekbarText.setText(radiusConfig.getReAuthenticationTime());
            }
        }
        // Each delivery of settings runs this again.
        addTextWatchers();
        setCheckedListeners();
    }

    /**
     * Reads both switches at call time. With access off and both server entries present, the
     * stored server values are sent so the server settings stay as loaded. Otherwise the trimmed
     * field values and the label time are sent.
     */
    private void callSaveApi() {

        //set updated value of Radius
        final String accessValue = accessAuthenticationSwitch.isChecked() ? "1" : "0";
        //set updated value of Radius
        final String accountingValue = accountingSwitch.isChecked() ? "1" : "0";

        // The progress dialog is shown before the request starts.
        showHideProgressDialog(getResources().getString(R.string.please_wait), 0);

        /*if radius is off, keep old values as it is*/
        if ("0".equalsIgnoreCase(accessValue) && radiusConfig != null && radiusConfig.getPrimaryServer() != null
                && radiusConfig.getSecondaryServer() != null) {
            // This branch dereferences radiusConfig and both its primary and secondary server
            // entries. When any of them is missing, the current field values are sent instead.
            viewModel.callSetRadiusConfigNetLevAPI(accessValue, accountingValue,
                    radiusConfig.getReAuthenticationTime(),
                    radiusConfig.getPrimaryServer().getIpAddress(), radiusConfig.getSecondaryServer().getIpAddress(),
                    radiusConfig.getPrimaryServer().getPortNumber(), radiusConfig.getSecondaryServer().getPortNumber(),
                    radiusConfig.getPrimaryServer().getSecretKey(), radiusConfig.getSecondaryServer().getSecretKey());

        } else {
            // Uses the formatted label, not the bare number; a label such as "3600 Sec" becomes
            // "3600" once the suffix is removed.
            String reAuthenticationValue = reAuthenticationText.getText().toString().trim();
            if (reAuthenticationValue.contains(" Sec")) {
                reAuthenticationValue = reAuthenticationValue.replace(" Sec", "");
            }
            viewModel.callSetRadiusConfigNetLevAPI(accessValue, accountingValue, reAuthenticationValue,
                    CommonCodeUtils.getText(primaryAddressEdit).trim(),
                    CommonCodeUtils.getText(secondaryAddressEdit).trim(),
                    CommonCodeUtils.getText(primaryPortEdit).trim(),
                    CommonCodeUtils.getText(secondaryPortEdit).trim(),
                    CommonCodeUtils.getText(primarySecretEdit).trim(),
                    CommonCodeUtils.getText(secondarySecretEdit).trim());
        }
    }

    /**
     * Registers the navigator before anything else so view model errors reach handleErrorMessage.
     * Sets the seek bar default of 3600, masks both secrets, starts Save disabled, and locks the
     * form for users without write access.
     */
    private void initViews() {

        viewModel.setNavigator(this);
        reAuthenticationText = findViewById(R.id.reauthentication_txt);
        primaryAddressLayout = findViewById(R.id.layout_address_pri);
        primaryPortLayout = findViewById(R.id.layout_port_number_pri);
        primarySecretLayout = findViewById(R.id.layout_secret_key_pri);

        secondaryAddressLayout = findViewById(R.id.layout_address_sec);
        secondaryPortLayout = findViewById(R.id.layout_port_number_sec);
        secondarySecretLayout = findViewById(R.id.layout_secret_key_sec);

        primaryAddressEdit = findViewById(R.id.address_pri);
        primaryPortEdit = findViewById(R.id.port_number_pri);

        reAuthenticationSeekbarText = findViewById(R.id.reauthentication_seekbar_txt);
        reAuthenticationSeekbarLayout = findViewById(R.id.reauthentication_seekbar_ll);
        reAuthenticationSeekBar = findViewById(R.id.reauthentication_seekbar);
        // This default stays on screen until loaded settings replace it; the seek bar listener is
        // not attached yet, so nothing else reacts to it.
        reAuthenticationSeekBar.setProgress(3600);
        String secondsValue = 3600 + "";
        reAuthenticationSeekbarText.setText(secondsValue);

        primarySecretEdit = findViewById(R.id.secret_key_pri);
        // Password input type plus the asterisk transformation keeps the secrets masked on screen.
        primarySecretEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        primarySecretEdit.setTransformationMethod(new AsteriskPasswordTransformationMethod());

        secondaryAddressEdit = findViewById(R.id.address_sec);
        secondaryPortEdit = findViewById(R.id.port_number_sec);

        secondarySecretEdit = findViewById(R.id.secret_key_sec);
        secondarySecretEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


        secondarySecretEdit.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        accessAuthenticationSwitch = findViewById(R.id.access_authentication_switch);
        accountingSwitch = findViewById(R.id.accounting_switch);

        reAuthenticationLayout = findViewById(R.id.reauthentication_ll);

        saveButton = findViewById(R.id.save_btn);
        // Save stays disabled until checkForChanges finds a difference.
        saveButton.setEnabled(false);
        saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);

        // Without write access the access switch cannot be tapped, and fillAuthenticationStatuses
        // later passes isWritable to setFieldsEnabled, so the form stays locked after loading.
        if (!NetgearUtils.isWritable(activity, false)) {
            accessAuthenticationSwitch.setClickable(false);
            disableFields();
        }

    }

    /**
     * The row toggles the seek bar, the secret fields get onTouch, and Save goes to onClick.
     */
    private void assignClicks() {
        reAuthenticationLayout.setOnClickListener(this);
        primarySecretEdit.setOnTouchListener(this);
        secondarySecretEdit.setOnTouchListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * fromScreen keeps its empty default when the Intent has no "fromScreen" extra.
     */
    private void getIntentData() {
        Intent getAPIDate = getIntent();
        if (getAPIDate != null) {
            if (getAPIDate.hasExtra("fromScreen"))
                fromScreen = getAPIDate.getStringExtra("fromScreen");
        }
    }

    /**
     * Sets up the shared header: screen title, the current network name as subheading, a back icon
     * on the left and a hidden right side.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.radius_configuration));
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }

    /**
     * Left taps go back; the right side is hidden in manageHeaderView and its handler does
     * nothing.
     */
    private HeaderViewClickListener createHeaderListener() {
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
     * Set seekbar listener for auth seconds selector.
     */
    private void setSeekBarListener() {
        // fromUser is ignored, so programmatic setProgress calls also update both texts and re-run
        // checkForChanges.
        reAuthenticationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar != null) {
                    // A progress of 0 is used as 1
                    int newReAuthenticationValue = progress == 0 ? 1 : progress;
                    // Both texts are kept in step: the bare number feeds saveConfiguration and
                    // checkForChanges, the formatted label feeds callSaveApi.
                    reAuthenticationSeekbarText.setText(String.valueOf(newReAuthenticationValue));
                    reAuthenticationText.setText(String.format(activity.getResources().getString(R.string.auth_time_in_sec), newReAuthenticationValue + ""));
                    NetgearUtils.showLog(logTag, "newReAuthenticationValue : " + newReAuthenticationValue);
                    checkForChanges();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * OK still submits the values; the negative button does nothing, so the user stays on the
     * screen to change the time.
     */
    private void showReAuthenticationWarning() {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                activity.getResources().getString(R.string.reauthentication_time_message),
                activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        submitIfOnline();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, true);
    }

    /**
     * Checks connectivity right before the request and shows the no-internet dialog instead of
     * calling callSaveApi when offline.
     */
    private void submitIfOnline() {
        if (NetgearUtils.isOnline(activity)) {
            callSaveApi();
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Receives touches that no child view consumed and hides the soft keyboard for the focused
     * view; returning true marks the event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        return true;
    }
}
