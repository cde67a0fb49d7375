/*
 * Loads the current wireless network name and passphrase from the device through an injected view
 * model, lets the user edit both with live validation, and posts the edited values back. onCreate
 * injects dependencies, reads intent extras, binds views and starts the GET call, whose success
 * callback fills the fields and records the original values. Each edit re-validates the field,
 * compares it with the originals and enables Save only when both fields are error-free and at
 * least one differs. Save builds a JSON body shaped by opMode and posts it. On success the screen
 * returns RESULT_OK with a flag and closes.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound
import com.android.netgeargenie.constant.APIResponseCodes
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextInputEditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.json.JSONObject

/**
 * Implements both navigator interfaces so the GET and POST view models can report their results
 * back to this activity.
 */
class WifiSettings : BaseActivity(), View.OnClickListener, AirBridgeSsidNavigator,
    PostAirBridgeSsidNavigator {

    private lateinit var passwordInput: CustomTextInputEditText
    private lateinit var saveButton: CustomButton
    private lateinit var activity: Activity
    private lateinit var ssidInput: CustomTextInputEditText

        private lateinit var ssidLayout: TextInputLayout
        private lateinit var passwordLayout: TextInputLayout

    /**
     * Passed unchanged into both the GET and the POST calls.
     */
    private var enjetEnabled = false
    /**
     * Chooses where the passphrase is read from in the GET response and which JSON shape the save
     * request uses.
     */
    private var opMode = false
    private var ssidChanged = false
    private var passwordChanged = false
    private var airBridgeSsidResponse: AirBridgeSsidResponseModel? = null
    private var deviceName = ""
    /**
     * Set from the GET response, the originals are the baseline for change detection and are
     * restored when the user discards.
     */
    private var originalSsid = ""
    private var originalPassphrase = ""
    /**
     * While false, the configuration warning dialog may appear on edits; Continue sets it true,
     * and Discard sets it back to false.
     */
    private var discardDialogDismissed =false
    /**
     * Reused across saves, so a later put replaces the earlier value under the same key.
     */
    private var requestBody: JSONObject = JSONObject()
    /**
     * Cleared by Save and by "continue without saving", so the next back press finishes without
     * asking.
     */
    private var exitPromptEnabled = true
    private var managementSsidName = ""

    @Inject
    lateinit var airBridgeSsidVM: AirBridgeSsidVM


    @Inject
    lateinit var postAirBridgeSsidVM: PostAirBridgeSsidVM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else so the @Inject view models exist when initView sets
        // their navigators and starts the GET call.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wifi_settings)
        this.activity = this
        // Must run before initView and manageHeaderView, because the GET call uses opMode and
        // enjetEnabled and the subheading shows deviceName.
        getIntentData()
        initView()

        //manage layout header view
        manageHeaderView()
        assignClicks()
    }

    private fun assignClicks() {
        saveButton.setOnClickListener(this)
        ssidInput.addTextChangedListener(ValidationTextWatcher(ssidInput))
        passwordInput.addTextChangedListener(ValidationTextWatcher(passwordInput))
        // Returning false leaves the event unconsumed, so the field still handles focus and cursor
        // placement after the icon check.
        passwordInput.setOnTouchListener { v, event ->
            NetgearUtils.passIconTouchListener(this, passwordInput, event, true)
            false
        }
    }

    // get data via intent which is required for the class
    private fun getIntentData() {
        // An extra replaces the default only when present; a string extra present but null becomes
        // the text "null" through toString.
        if (intent != null) {
            if (intent.hasExtra("opmode")) {
                opMode = intent.getBooleanExtra("opmode", false)
            }

            if (intent.hasExtra("deviceName")) {
                deviceName = intent.getStringExtra("deviceName").toString()
            }

            if (intent.hasExtra("enjet_enable")) {
                enjetEnabled = intent.getBooleanExtra("enjet_enable", false)
            }

            if(intent.hasExtra("management_ssid_name")) {
                managementSsidName = intent.getStringExtra("management_ssid_name").toString()
            }
        }
    }

    //initialize the UI component like textview, edittext etc ...
    private fun initView() {
        passwordInput = findViewById(R.id.mTxtInEtPassword)
        saveButton = findViewById(R.id.mBtnSave)
        ssidInput = findViewById(R.id.mTxtInEtSsid)
        ssidLayout = findViewById(R.id.mTxtInLaySsid)
        passwordLayout = findViewById(R.id.mTxtInLayPassword)
        passwordInput.transformationMethod =
            AsteriskPasswordTransformationMethod() //hide password by *

        airBridgeSsidVM.setNavigator(this)
        postAirBridgeSsidVM.setNavigator(this)
        // The progress dialog stays up until one of the GET callbacks hides it.
        showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
         airBridgeSsidVM.callGetAirBridgeSsidNameApi(opMode,enjetEnabled)
    }

    //here we initialized the header view  also
    private fun manageHeaderView() {
        HeaderViewManager.getInstance()
            .initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.mesh_configuration))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    //here we performed the actions of callback
    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {

            }
        }
    }

    override fun handleSucesssOfGetAbSsidApi(response: AirBridgeSsidResponseModel) {
        showHideProgressDialog("", View.GONE)
        airBridgeSsidResponse = response
        // The originals are assigned before setText, so the text watchers compare the new text
        // against these values and both change flags come out false.
        originalSsid = response.data.ssidName
        originalPassphrase = if (opMode) {
            response.data.wpa.passphrase
        } else {
            response.data.wirelessSecurity.wpa.passphrase
        }
        ssidInput.setText(originalSsid)
        // An empty passphrase leaves the password field untouched.
        if (originalPassphrase.isNotEmpty()) {
            passwordInput.setText(originalPassphrase)
        }
    }

    override fun handleAirBridgeSsidFalseStatus(statusCode: Any) {
        showHideProgressDialog("", View.GONE)
        // statusCode is Any, so this is an equals check against the constant; only that code leads
        // to session handling.
        if(statusCode == APIResponseCodes.RESPONSE_AB_401_CODE) {
            manageAirBridgeSessionInvalid(this)
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this, "",
                resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                resources.getString(R.string.ok_caps), null, true
            )
        }
    }

    override fun handleFailureResponse() {
        showHideProgressDialog("", View.GONE)
        // Opens the not-found screen without finishing this one.
        startActivity(Intent(this, DeviceNotFound::class.java))
    }

    override fun onBackPressed() {
        // An enabled Save button means valid unsaved edits, so leaving prompts unless the prompt
        // was switched off.
        if (saveButton.isEnabled && exitPromptEnabled) {
            showUnsavedChangesDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showUnsavedChangesDialog() {
        CustomDialogUtils.customChoiceDialogWithCross(this,
            resources.getString(R.string.unsaved_changes),
            resources.getString(R.string.you_have_unsaved_settings),
            resources.getString(R.string.save_and_continue),
            resources.getString(R.string.continue_without_saving),
            object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    // Runs the same path as tapping Save.
                    saveButton.performClick()
                }

                override fun onClickOfNegative() {
                    // Clearing the flag first makes the re-entered onBackPressed fall through to
                    // the default back behaviour.
                    exitPromptEnabled = false
                    onBackPressed()
                }
            }, true, false)

    }

    override fun handlPostAirBridgeSsidApiSuccess() {
        showHideProgressDialog(resources.getString(R.string.please_wait), View.GONE)
        val resultIntent = Intent()
        resultIntent.putExtra("is_airbridge_ssid_changed", true)
        setResult(RESULT_OK, resultIntent)
        // exitPromptEnabled was already cleared in onClick, so this back press closes the screen
        // and delivers the result.
        onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.mBtnSave -> {
                // Cleared before posting; it stays false if the post fails, so a later back press
                // exits without the prompt.
                exitPromptEnabled = false
                fillRequestBody(opMode)
                showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
                postAirBridgeSsidVM.callPostAirbridgeSsidApi(opMode, enjetEnabled,requestBody)
            }

        }
    }

    private fun fillRequestBody(opMode: Boolean) {
        // Trimmed, so " Home " is sent as "Home".
        requestBody.put("ssid_name", ssidInput.text?.trim())
        if (opMode) {
            buildWpaPayload()
        } else {
            buildWirelessSecurity()
        }
    }

    /**
     * Flat shape: encryption and a wpa object sit at the top level of the body.
     */
    private fun buildWpaPayload() {
        val wpaObject = JSONObject()
        requestBody.put("encryption", "WPA2-PSK")
        wpaObject.put("auth_type",
            airBridgeSsidResponse?.data?.wpa?.authType)
        wpaObject.put("passphrase", passwordInput.text?.trim())
        requestBody.put("wpa", wpaObject)
    }

    /**
     * Nested shape: the passphrase goes inside wpa, inside wireless_security, with fixed
     * encryption and enable values.
     */
    private fun buildWirelessSecurity() {
        val wirelessSecurityObject = JSONObject()
        val wpaObject = JSONObject()
        wpaObject.put("passphrase", passwordInput.text?.trim())
        wirelessSecurityObject.put("encryption",
            "WPA2-PSK")
        wirelessSecurityObject.put("wpa", wpaObject)
        requestBody.put("1", true)
        requestBody.put("wireless_security", wirelessSecurityObject)
        requestBody.put("enable", true)
    }

    /**
     * Error path for the POST call; it uses an Int code but handles it the same way as the GET
     * error path.
     */
    override fun handleFalseStatus(errorCode: Int)
    {
        showHideProgressDialog("", View.GONE)
        if (errorCode == APIResponseCodes.RESPONSE_AB_401_CODE)
            manageAirBridgeSessionInvalid(this) else CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
            resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
            resources.getString(R.string.ok_caps), null, true)
    }

    /**
     * One watcher instance per field; the watched view's id decides which validation branch runs.
     */
    private inner class ValidationTextWatcher(private val view: View) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            when (view.id) {
                R.id.mTxtInEtSsid -> {
                    // The order matters: the error is cleared, then validation may set it again,
                    // the change check reads the resulting error state, and the button state is
                    // computed last.
                    resetFieldError(ssidLayout, ssidInput)
                    validateSsid(s.toString())
                    checkSsidChanged(s.toString())
                    updateSaveButtonState()
                }

                R.id.mTxtInEtPassword -> {
                    // Password edits are processed only when isWritable returns true; otherwise
                    // the error, change flag and button state keep their previous values.
                    if (NetgearUtils.isWritable(activity, false)) {
                        resetFieldError(passwordLayout, passwordInput)
                        validatePassword(s.toString())
                        checkPasswordChanged(s.toString())
                        updateSaveButtonState()
                    }
                }
            }
        }

    }

    private fun resetFieldError(layout: TextInputLayout, editText: TextInputEditText) {
        val background = editText.background
        // mutate gives this view its own drawable state, so background changes do not reach other
        // views sharing the drawable.
        editText.background = background.mutate()
        layout.isErrorEnabled = false
        layout.error = null
    }

    private fun showFieldError(layout: TextInputLayout,
                               message: String) {
        layout.isErrorEnabled = true
        layout.error = message
    }

    private fun validateSsid(text: String) {
        val isEmpty = TextUtils.isEmpty(text)
        // The name is invalid when empty, shorter or longer than the integer resource bounds, or
        // rejected by isValidSsidName; for example, with a maximum of 32 a 33-character name shows
        // the error.
        if (isEmpty || text.length < resources.getInteger(R.integer.min_length_ssid_name) ||
            text.length > resources.getInteger(R.integer.max_length_ssid_name)
            || !NetgearUtils.isValidSsidName(text)
        ) {
            showFieldError(ssidLayout,
                getString(R.string.err_invalid_ssid_name)
            )
        } else {
            resetFieldError(ssidLayout, ssidInput)
        }
    }

    private fun validatePassword(text: String) {
        val isEmpty = TextUtils.isEmpty(text)
        // Only the length is checked here, with no character check; if the bounds were 8 and 63, a
        // 7-character passphrase would show the error.
        if (isEmpty || text.length < resources.getInteger(R.integer.min_length_ssid_pswd) ||
            text.length > resources.getInteger(R.integer.max_length_ssid_pswd)
        ) {
            showFieldError(passwordLayout, getString(R.string.err_invalid_ssid_password)
            )
        } else {
            resetFieldError(passwordLayout, passwordInput)
        }
    }

    fun enableDisableButton(validation: Boolean, change: Boolean) {
        // Enabled only when the fields are valid and something changed; the first time it becomes
        // enabled while the warning is still allowed, the warning dialog appears.
        saveButton.isEnabled = validation && change
        if(!discardDialogDismissed && saveButton.isEnabled) {
            showDiscardDialog()
        }
    }

    private fun updateSaveButtonState() {
        // A null error means valid, because resetFieldError sets it to null and showFieldError
        // sets a message.
        val validation = passwordLayout.error == null && ssidLayout.error == null
        enableDisableButton(validation, (passwordChanged || ssidChanged))
    }


    private fun showDiscardDialog() {
        // A fixed text is inserted into the resource template through String.format.
        val message= String.format(this.resources.getString(R.string.configuration_change_warning),"ROUTERXXXXXX-SETUP or ROUTERXXXXXX-SETUP-ONLY")
        CustomDialogUtils.customChoiceDialog(this, "", message,
            resources.getString(R.string.discard), resources.getString(R.string.Continue),
            object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    // Setting the original text fires the watchers again, which recompute the
                    // flags as unchanged and disable Save.
                    ssidInput.setText(originalSsid)
                    if(originalPassphrase.isNotEmpty()) {
                        passwordInput.setText(originalPassphrase)
                    }
                    discardDialogDismissed = false
                }
                override fun onClickOfNegative() {
                    discardDialogDismissed = true
                }
            })
    }

    private fun checkSsidChanged(ssid: String) {
        // This is a plain string comparison, so an edit typed back to the original counts as
        // unchanged.
        ssidChanged = (ssid != originalSsid)
        // The warning also appears for a change while either field shows an error, a case in which
        // Save stays disabled.
        if(!discardDialogDismissed && ssidChanged &&
            (ssidLayout.error != null || passwordLayout.error != null)) {
            showDiscardDialog()
        }
    }

    private fun checkPasswordChanged(password: String) {
        // Same rule as the name check, applied to the passphrase against its original.
        passwordChanged = (password != originalPassphrase)
        if(!discardDialogDismissed && passwordChanged &&
            (ssidLayout.error != null || passwordLayout.error != null)) {
            showDiscardDialog()
        }
    }
}
