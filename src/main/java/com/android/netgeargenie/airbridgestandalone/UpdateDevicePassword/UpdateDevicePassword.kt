/*
 * Activity screen where the user types a new device password twice and submits it together with
 * the username received from the previous screen. Injection runs first in onCreate, then the views
 * are bound and the device name request is started, then the intent extras are read and listeners
 * attached. The injected view model is linked to this screen through setNavigator and reports
 * results through the four handle callbacks. Text watchers revalidate both fields on every edit,
 * keeping the error messages and the Update button in step. After a successful update, the flag
 * from the intent chooses between the SSID password screen (given the SSID and key extras) and the
 * Insight device screen.
 */
package com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFound
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSSIDPassword
import com.android.netgeargenie.constant.APIResponseCodes
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextInputEditText
import com.android.netgeargenie.view.components.CustomTextView
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Class Name : UpdateDevicePassword.kt
 * Description : Screen from where you can update your device password.
 */
class UpdateDevicePassword : BaseActivity(), View.OnClickListener,
    UpdateDevicePasswordNavigator {

    /**
     * Bound in initViews; any access before it runs throws, since these are lateinit.
     */
    private lateinit var rlBack: RelativeLayout
    private lateinit var btnUpdate: CustomButton
    private lateinit var etEnterNewPassword: CustomTextInputEditText
    private lateinit var etReEnterNewPassword: CustomTextInputEditText
    private lateinit var tlReEnterNewPassword: TextInputLayout
    private lateinit var tlEnterNewPassword: TextInputLayout
    private lateinit var tvSsid: CustomTextView
    /**
     * Assigned in initViews and used as the context for the success navigation and for
     * session-invalid handling.
     */
    lateinit var mActivity: Activity
    private val tag = UpdateDevicePassword::class.java.simpleName

    /**
     * Trimmed text of the first field, refreshed by validateNewPassword on each edit; it is both
     * the value the confirmation is compared against and the value sent to the API.
     */
    private var enteredPassword: String = ""
    /**
     * The next three fields stay empty when the matching extra is absent.
     */
    private var username: String = ""
    private var standaloneSsid: String = ""
    private var standaloneKey: String = ""

    @Inject
    internal lateinit var updateDevicePasswordVM: UpdateDevicePasswordVM
    /**
     * When true, a successful update leads to the SSID password screen instead of the Insight
     * device screen.
     */
    private var ssidDefaultPassword: Boolean = false

    /**
     * Description : Set click listeners
     * @param none
     * @return Nothing
     */
    private fun setupListeners() {
        rlBack.setOnClickListener(this)
        btnUpdate.setOnClickListener(this)
        // Returning false leaves the event unconsumed, so the field still handles the touch
        // normally after the icon check.
        etEnterNewPassword.setOnTouchListener { view, event ->
            NetgearUtils.passIconTouchListener(this, etEnterNewPassword, event, false)
            false
        }
        etReEnterNewPassword.setOnTouchListener { view, event ->
            NetgearUtils.passIconTouchListener(this, etReEnterNewPassword, event, false)
            false
        }
    }


    /**
     * get and assign data from previous activity
     * @param none
     * @return Nothing
     */
    private fun getIntentData() {
        if (intent != null) {
            if (intent.hasExtra("username")) {
                // If the extra exists but holds null, Kotlin's toString turns it into the text
                // "null".
                username = intent.getStringExtra("username").toString()
            }
            if (intent.hasExtra("ssid_default_password")) {
                // Falls back to false, so the Insight device screen is the default destination.
                ssidDefaultPassword = intent.getBooleanExtra("ssid_default_password", false)
            }
            if (intent.hasExtra("standalone_ssid")) {
                standaloneSsid = intent.getStringExtra("standalone_ssid").toString()
            }
            if (intent.hasExtra("STANDALONE_KEY")) {
                standaloneKey = intent.getStringExtra("STANDALONE_KEY").toString()
            }
        }
    }


    /**
     * Update update button enable/disable state based on valid password conditions
     * @param none
     * @return Nothing
     */
    private fun updateUpdateButtonState() {
        // Enabled only when the first password is valid, the re-entered password matches and the
        // first field is non-empty.
        // Length is measured on the untrimmed text.
        val isUpdateEnabled = tlEnterNewPassword.error == null && tlReEnterNewPassword.error == null && etEnterNewPassword.text!!.toString().length > 0
        btnUpdate.isEnabled = isUpdateEnabled
    }

    /**
     * Both ids run the same steps, so editing either field rechecks both; an edit to the first
     * field can break a confirmation that matched before. Order matters: validateNewPassword
     * refreshes enteredPassword before the confirmation is compared, and the button state then
     * reads the errors just set.
     */
    private inner class PasswordTextWatcher(private val targetView: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // noop
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // noop
        }

        override fun afterTextChanged(s: Editable) {
            // Views with any other id are ignored.
            when (targetView.id) {
                R.id.mEtEnterNewPassword -> {
                    validateNewPassword()
                    validateReEnteredPassword()
                    updateUpdateButtonState()
                }
                R.id.mEtReEnterNewPassword -> {
                    validateNewPassword()
                    validateReEnteredPassword()
                    updateUpdateButtonState()
                }
            }
        }
    }

    /**
     * Initialize focus state and disable update button initially
     */
    private fun resetFocusAndDisableUpdate() {
        etEnterNewPassword.clearFocus()
        etReEnterNewPassword.clearFocus()
        // The watchers fire only on edits, so the button stays disabled until the user types.
        btnUpdate.isEnabled = false
    }


    /**
     * initial setup for the widgets
     * @param none
     * @return Nothing
     */
    private fun initViews() {
        // Hidden again by whichever view model callback arrives first.
        showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
        rlBack = findViewById(R.id.mRlBack)
        btnUpdate = findViewById(R.id.mBtnUpdate)
        etEnterNewPassword = findViewById(R.id.mEtEnterNewPassword)
        etReEnterNewPassword = findViewById(R.id.mEtReEnterNewPassword)
        tlReEnterNewPassword = findViewById(R.id.mTlReEnterNewPassword)
        tlEnterNewPassword = findViewById(R.id.mTlEnterNewPassword)
        tvSsid = findViewById(R.id.mTvSSID)
        // Requires the injected view model, which is why AndroidInjection runs before initViews in
        // onCreate.
        updateDevicePasswordVM.callGetDeviceNameApi()
        mActivity = this@UpdateDevicePassword

        resetFocusAndDisableUpdate()

        // Each typed character is shown masked while the field is displayed.
        etEnterNewPassword.transformationMethod = AsteriskPasswordTransformationMethod()
        etReEnterNewPassword.transformationMethod = AsteriskPasswordTransformationMethod()
        this.etEnterNewPassword.addTextChangedListener(PasswordTextWatcher(this.etEnterNewPassword))
        this.etReEnterNewPassword.addTextChangedListener(PasswordTextWatcher(this.etReEnterNewPassword))
    }


    /**
     * validate password
     * @param none
     * @return Nothing
     */
    private fun validateNewPassword() {
        // Spaces are trimmed here, so "abc123 " is validated and later sent as "abc123".
        enteredPassword = etEnterNewPassword.text.toString().trim()
        if (!NetgearUtils.isNwPswrdValid(enteredPassword)) {
            NetgearUtils.showErrorLog(tag, " not valid password")
            tlEnterNewPassword.isErrorEnabled = true
            // Setting a non-null error is what keeps updateUpdateButtonState from enabling the
            // button.
            tlEnterNewPassword.error = resources.getString(R.string.device_password_rejex_error_msg)

        } else {
            tlEnterNewPassword.isErrorEnabled = false
            tlEnterNewPassword.error = null
            NetgearUtils.showErrorLog(tag, " enteredPassword.length() : " + enteredPassword.length)

        }
    }

    /**
     * validate re-enterd password
     * @param none
     * @return Nothing
     */
    private fun validateReEnteredPassword() {
        val reEnteredPassword = etReEnterNewPassword.text.toString().trim()
        // Both sides are trimmed, so " pass1" in the confirmation matches "pass1" in the first
        // field.
        if (reEnteredPassword != enteredPassword) {
            tlReEnterNewPassword.isErrorEnabled = true
            tlReEnterNewPassword.error = resources.getString(R.string.confirmpass_must_be_same)

        } else {
            tlReEnterNewPassword.isErrorEnabled = false
            tlReEnterNewPassword.error = null
            NetgearUtils.showErrorLog(tag, " enteredPassword.length() : " + reEnteredPassword.length)
        }

    }


    /**
     * Description : Common click events for views
     */
    override fun onClick(v: View?) {
        // A null view has no matching id and does nothing.
        when (v?.id) {
            R.id.mRlBack -> {
                // Finish your activity
                onBackPressed()
            }
            R.id.mBtnUpdate -> {
                showHideProgressDialog(
                    resources.getString(R.string.please_wait),
                    View.VISIBLE
                ) //Shows the progress dialog
                // Sends the intent username, which is empty if the extra was absent, and the
                // trimmed password; the outcome arrives through the navigator callbacks.
                updateDevicePasswordVM.callUpdateDevicePasswordApi(
                    username,
                    enteredPassword
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate and initViews so the view model field is filled before
        // it is used.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.update_device_password)
        initViews()
        getIntentData()
        setupListeners()
        // Links the view model's results to this activity's handle methods.
        updateDevicePasswordVM.setNavigator(this)
    }

    override fun handleSuccessfulDevicePasswordUpdation() {

        showHideProgressDialog("", View.GONE)
        val intent: Intent?
        if (ssidDefaultPassword) {
            intent = Intent(mActivity, UpdateSSIDPassword::class.java)
            intent.putExtra("standalone_ssid", standaloneSsid)
            intent.putExtra("STANDALONE_KEY", standaloneKey)

        } else {
            intent = Intent(mActivity, InsightDeviceFound::class.java)

        }
        // There is no finish call, so this screen stays on the back stack.
        startActivity(intent)


    }

    override fun handleFalseResponse(responseCode: Any?) {
        showHideProgressDialog("", View.GONE)
        // A 401 code is handed to the base class session handling; every other code shows a
        // generic retry dialog.
        if (responseCode == APIResponseCodes.RESPONSE_AB_401_CODE) {
            manageAirBridgeSessionInvalid(mActivity)
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this,
                "",
                resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                resources.getString(R.string.ok_caps),
                null,
                true
            )
        }

    }

    override fun handleGetDeviceNameApiSuccess(deviceName: String) {
        showHideProgressDialog("", View.GONE)
        // Shows fixed text in the SSID label in place of the name passed in.
        tvSsid.text = "NETGEARXXXXXX-SETUP or NETGEARXXXXXX-SETUP-ONLY"
    }

    override fun handleFailureResponse() {
        showHideProgressDialog("", View.GONE)
        // Any failure response leads to the device-not-found screen.
        val intent = Intent(this@UpdateDevicePassword, DeviceNotFound::class.java)
        startActivity(intent)
    }
}
