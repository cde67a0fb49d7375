/*
 * Login screen for an Airbridge device. It reads navigation flags and device details from the
 * launching intent, then prefills and validates the username and password fields, and hands the
 * login to DefaultConnectVM when the button is tapped. The view model reports back through the
 * DefaulConnectNavigator callbacks. These close the progress dialog and then show an error dialog,
 * open DeviceNotFound, or route to the next screen based on the intent flags and the entered
 * password. enteredUsername and enteredPassword are shared state written only by the validation
 * methods, so the text watchers must have run before a login is sent.
 */
package com.android.netgeargenie.airbridgestandalone.defaultconnect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword.UpdateDevicePassword
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentScreen
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFound
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSSIDPassword
import com.android.netgeargenie.constant.APIResponseCodes
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import javax.inject.Inject

class DefaultConnect : BaseActivity(), View.OnClickListener, DefaulConnectNavigator {

    /**
     * Closes the progress dialog and shows a one-button alert. The code is compared with
     * RESPONSE_AB_401_CODE using equals, so only a matching value gives the invalid
     * username/password text; any other value gets the generic retry message.
     */
    override fun handleErrorMessage(errorCode: Any?) {
        showHideProgressDialog("",View.GONE)
        val errorMessage = if(errorCode == APIResponseCodes.RESPONSE_AB_401_CODE) {
            resources.getString(R.string.invalid_username_password)
        } else {
            resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again)
        }
        // The listener from getDialogClickListener ignores both buttons, so tapping them causes no
        // navigation from here.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this, "",
            errorMessage,
            resources.getString(R.string.ok_caps), getDialogClickListener(), true
        )
    }

    /**
     * Picks the next screen after a successful login, checked in order. A session_expired launch
     * just goes back, and an airbridge_get_ip_again launch returns to antenna alignment. Otherwise
     * the entered password and the ssid_default_password flag choose the destination.
     */
    override fun handleSuccessResponse() {
        showHideProgressDialog("",View.GONE)
        if(sessionExpired) {
            onBackPressed()
        } else if(getIpAgain) {
            val intent1 = Intent(this, AntennaAlignmentScreen::class.java)
            // CLEAR_TOP removes any activities stacked above an existing AntennaAlignmentScreen
            // instance. The extras pass back the device details this screen received.
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent1.putExtra("opmode", opMode)
            intent1.putExtra("enjet_enable", enjetEnabled)
            intent1.putExtra("device_name", deviceName)
            intent1.putExtra("serial_number", serialNumber)
            intent1.putExtra("ab_mac_address", macAddress)
            intent1.putExtra("airbridge_device_onboarded", deviceOnboarded)
            intent1.putExtra("airbridge_get_ip_again", getIpAgain)
            startActivity(intent1)
        } else {
            // Starts with no component. If a branch's isWritable check returns false, the intent
            // keeps no component and the check at the end skips navigation, leaving the user on
            // this screen.
            var intent1 = Intent()
            // The same literal is used by prefillCredentials, so logging in with the prefilled
            // password leads to UpdateDevicePassword. That screen receives the username, the
            // ssid_default_password flag, and the standalone SSID and key.
            if (enteredPassword == "password") {
                if(NetgearUtils.isWritable(mActivity,true)) {
                    intent1 = Intent(this, UpdateDevicePassword::class.java)
                    intent1.putExtra(
                        "username",
                        enteredUsername
                    )
                    intent1.putExtra(
                        "ssid_default_password",
                        ssidDefaultPassword
                    )
                    intent1.putExtra("standalone_ssid", standaloneSsid)
                    intent1.putExtra("STANDALONE_KEY", standaloneKey)
                }
            }else{
                // With any other password, a true ssid_default_password flag leads to
                // UpdateSSIDPassword, and a false one opens InsightDeviceFound with no extras.
                if (ssidDefaultPassword) {
                    if(NetgearUtils.isWritable(mActivity,true)) {
                        intent1 = Intent(this, UpdateSSIDPassword::class.java)
                        intent1.putExtra("standalone_ssid", standaloneSsid)
                        intent1.putExtra("STANDALONE_KEY", standaloneKey)
                    }
                } else {
                    intent1 = Intent(this, InsightDeviceFound::class.java)
                }
            }
            if (intent1.component != null) {
                startActivity(intent1)
            }
        }
    }

    /**
     * Closes the progress dialog and opens DeviceNotFound without finishing this activity, so
     * pressing back there returns here.
     */
    override fun handlefailureResponse() {
        showHideProgressDialog("",View.GONE)
        val intent = Intent(this, DeviceNotFound::class.java)
        startActivity(intent)
    }

    /**
     * Navigation flags from the launching intent; each stays false when its extra is absent.
     */
    private var ssidDefaultPassword: Boolean = false
    private var sessionExpired: Boolean = false
    private var getIpAgain: Boolean = false
    private var opMode: Boolean = false
    private var enjetEnabled: Boolean = false
    private var deviceOnboarded: Boolean = false

    private val tag = DefaultConnect::class.java.simpleName
    /**
     * Last trimmed values stored by validatePassword and validateUsername. onClick sends these
     * rather than reading the fields again.
     */
    private var enteredPassword: String = ""
    private var enteredUsername: String = ""

    /**
     * Device details copied from intent extras. Each stays empty when its extra is absent, and
     * they are only forwarded to later screens.
     */
    private var standaloneSsid: String = ""
    private var standaloneKey: String= ""
    private var macAddress: String = ""
    private var deviceName: String = ""
    private var serialNumber: String = ""

    /* Define View Components */
    private lateinit var usernameEditText: CustomTextInputEditText
    private lateinit var passwordEditText: CustomTextInputEditText
    private lateinit var loginButton: CustomButton
    private lateinit var backLayout: RelativeLayout

    private lateinit var usernameLayout: TextInputLayout
    private lateinit var passwordLayout: TextInputLayout

    @Inject
    internal lateinit var defaultConnectVM: DefaultConnectVM

    /**
     * Set to this activity in initViews. validateUsername and the isWritable checks read it, so
     * initViews must run before any watcher fires.
     */
    lateinit var mActivity: Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger injects defaultConnectVM before super.onCreate, as AndroidInjection expects for
        // activities.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.default_connect)

        // Order matters here. Views must exist before listeners are attached, and listeners must
        // be attached before prefillCredentials, so that its setText calls fire the watchers and
        // fill enteredUsername and enteredPassword.
        getIntentData()
        initViews()
        setupListeners()
        prefillCredentials()
        // Registers this activity to receive the view model's result callbacks.
        defaultConnectVM.setNavigator(this)
    }


    /* Override Method */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mRlBack -> {
                onBackPressed()
            }
            R.id.mBtnLogin -> {
                // The progress dialog opened here is closed by whichever navigator callback the
                // view model invokes.
                showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
                defaultConnectVM.callDefaultConnectPostApi(enteredUsername, enteredPassword)
            }
        }
    }

    /* Initialize all views */

    private fun initViews() {
        mActivity = this
        usernameEditText = findViewById(R.id.mEtUsername)
        passwordEditText = findViewById(R.id.mEtEnterPassword)
        loginButton = findViewById(R.id.mBtnLogin)
        backLayout = findViewById(R.id.mRlBack)

        usernameLayout = findViewById(R.id.mTlUsername)
        passwordLayout = findViewById(R.id.mTlPassword)

        // Login starts disabled; updateLoginButtonState enables it once the watchers see valid
        // input.
        resetFormState()
        passwordEditText.transformationMethod = AsteriskPasswordTransformationMethod()

    }

    /* Method for add all click listener */

    private fun setupListeners() {
        usernameEditText.addTextChangedListener(ValidationTextWatcher(usernameEditText))
        passwordEditText.addTextChangedListener(ValidationTextWatcher(passwordEditText))
        backLayout.setOnClickListener(this)
        loginButton.setOnClickListener(this)
        // Add touch listeners for password visibility toggle
        passwordEditText.setOnTouchListener { _, e ->
            NetgearUtils.passIconTouchListener(this, passwordEditText,e,false)
            // NetgearUtils handles touches on the password icon. Returning false leaves the event
            // unconsumed, so the EditText still handles cursor placement and the keyboard.
            false
        }
    }

    /* TextWatcher class */
    private inner class ValidationTextWatcher(private var targetView: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        /**
         * Each change validates only the field that changed, then recomputes the button from both
         * fields' stored error state.
         */
        override fun afterTextChanged(s: Editable) {
            when (targetView.id) {
                R.id.mEtUsername -> {
                    validateUsername()
                    updateLoginButtonState()
                }

                R.id.mEtEnterPassword -> {
                    validatePassword()
                    updateLoginButtonState()
                }
            }
        }
    }

    /* Get data from intent */

    private fun getIntentData() {
        if (intent != null) {
            if(intent.hasExtra("ssid_default_password")){
                ssidDefaultPassword = intent.getBooleanExtra("ssid_default_password", false)
            }
            if(intent.hasExtra("standalone_ssid")){
                standaloneSsid = "${intent.getStringExtra("standalone_ssid")}"
            }
            if(intent.hasExtra("STANDALONE_KEY")) {
                standaloneKey = "${intent.getStringExtra("STANDALONE_KEY")}"
            }
            if(intent.hasExtra("session_expired")){
                sessionExpired = intent.getBooleanExtra("session_expired", false)
            }
            if(intent.hasExtra("airbridge_get_ip_again")){
                getIpAgain = intent.getBooleanExtra("airbridge_get_ip_again", false)
            }
            if(intent.hasExtra("device_name")){
                deviceName = "${intent.getStringExtra("device_name")}"
            }
            if(intent.hasExtra("opmode")){
                opMode = intent.getBooleanExtra("opmode", false)
            }
            if(intent.hasExtra("serial_number")){
                serialNumber = "${intent.getStringExtra("serial_number")}"
            }
            if(intent.hasExtra("ab_mac_address")){
                macAddress = "${intent.getStringExtra("ab_mac_address")}"
            }
            if(intent.hasExtra("enjet_enable")){
                enjetEnabled = intent.getBooleanExtra("enjet_enable", false)
            }
            if(intent.hasExtra("airbridge_device_onboarded")){
                deviceOnboarded = intent.getBooleanExtra("airbridge_device_onboarded", false)
            }
        }
    }

    /* Validation methods */

    private fun validatePassword() {
        // The trimmed text is what gets sent, so surrounding spaces neither count toward the
        // length nor reach the API.
        enteredPassword = passwordEditText.text.toString().trim()
        if(!TextUtils.isEmpty(enteredPassword)) {
            NetgearUtils.showErrorLog(tag, " enteredPassword.length() : ${enteredPassword.length}")
        }
        // Empty text gets the blank error. Otherwise the length must fall within the min and max
        // integer resources, both bounds inclusive, so a length equal to either bound passes and
        // anything outside gets the invalid-password error.
        if (enteredPassword.isEmpty()) {
            NetgearUtils.showErrorLog(tag, " Password is empty")

            passwordLayout.isErrorEnabled = true
            passwordLayout.error = resources.getString(R.string.password_cannotbe_blank)

        } else if (enteredPassword.length >= resources.getInteger(R.integer.min_length_airbridge_device_pswd)
            && enteredPassword.length <= resources.getInteger(R.integer.max_length_airbridge_device_pswd)) {
            passwordLayout.isErrorEnabled = false
            passwordLayout.error = null

        } else {
            NetgearUtils.showErrorLog(tag, " not sufficient length")
            passwordLayout.isErrorEnabled = true
            passwordLayout.error = resources.getString(R.string.err_invalid_device_login_password)
        }
    }

    private fun validateUsername() {
        // Trimmed like the password, so a username of only spaces counts as empty and gets the
        // error.
        enteredUsername = usernameEditText.text.toString().trim()
        if (TextUtils.isEmpty(enteredUsername)) {
            usernameLayout.isErrorEnabled = true
            usernameLayout.error = mActivity.resources.getString(R.string.username_cannot_be_empty)
        } else {
            usernameLayout.isErrorEnabled = false
            usernameLayout.error = null
            NetgearUtils.showErrorLog(tag, " enteredPassword.length() : ${enteredUsername.length}")
        }
    }

    /**
     * Password validity is read only from passwordLayout.error, which is null before the password
     * watcher first runs. When prefillCredentials sets the username first, the button is enabled
     * until the password is validated and the state is recomputed.
     */
    private fun updateLoginButtonState() {
        val username = usernameLayout.error == null && enteredUsername.isNotBlank()
        val password = passwordLayout.error == null
        loginButton.isEnabled = username && password
    }

    /* Reset form state */

    private fun resetFormState() {
        // Clearing focus means neither field starts with the cursor in it.
        usernameEditText.clearFocus()
        passwordEditText.clearFocus()
        loginButton.isEnabled = false
    }


    /**
     * Fills the fields with admin and password. Each setText fires a watcher that validates the
     * value and updates the button state, so the screen opens with these values already checked.
     */
    private fun prefillCredentials(){
        usernameEditText.setText("admin")
        passwordEditText.setText("password")
    }

    /* Dialog click listener */

    private fun getDialogClickListener(): ChoiceDialogClickListener {
        // Both callbacks are empty, so dismissing the error dialog leaves the form as it was for
        // another attempt.
        return object : ChoiceDialogClickListener {
            override fun onClickOfNegative() {}

            override fun onClickOfPositive() {}
        }
    }
}
