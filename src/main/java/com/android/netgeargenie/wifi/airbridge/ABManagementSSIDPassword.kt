/*
 * Lets the user enter and confirm a new password for a device's management SSID and hands it back
 * to the calling activity. onCreate reads the device name and default password from the intent,
 * builds the header with the device name as subheading, then binds the views; the intent must be
 * read first because the header and the validation both use its values. Every edit in either field
 * runs a TextWatcher that re-validates through showErrorForUpdatePassword and then recomputes the
 * update button through updateButtonState, so the button follows the visibility of the two error
 * labels. Tapping a field's right-hand icon toggles masking, Update finishes with RESULT_OK and
 * the new password, and Cancel finishes with RESULT_CANCELED.
 */
package com.android.netgeargenie.wifi.airbridge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.google.android.material.textfield.TextInputEditText
import dagger.android.AndroidInjection

class ABManagementSSIDPassword : BaseActivity(), View.OnClickListener {

    /**
     * Set to this in onCreate and passed to NetgearUtils.isWritable from the text watchers, so it
     * must be assigned before any text change can fire.
     */
    lateinit var activity: Activity

    private val logTag = ABManagementSSIDPassword::class.java.simpleName

    private lateinit var cancelButton: CustomButton
    private lateinit var infoIcon: ImageView
    lateinit var confirmPasswordField: TextInputEditText
    lateinit var newPasswordField: TextInputEditText
    private lateinit var updateButton: CustomButton
    lateinit var errorConfirmText: CustomTextView
    lateinit var errorNewText: CustomTextView
    /**
     * Shown as the header subheading; stays empty when the intent has no "device_name" extra.
     */
    private var deviceName = ""
    /**
     * The new password must differ from this value; showErrorForUpdatePassword compares each
     * field's text against it.
     */
    private var defaultPassword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger injection runs before super.onCreate, as AndroidInjection expects for activities.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.ab_management_ssid_password)

        this.activity = this

        // Must run before manageHeaderView, which puts deviceName in the subheading.
        getIntentData()
        manageHeaderView()
        initViews()
    }

    private fun getIntentData() {
        intent?.run {
            if (hasExtra("device_name")) {
                deviceName = getStringExtra("device_name").toString()
            }
            if (hasExtra("ssid_default_password")) {
                defaultPassword = getStringExtra("ssid_default_password").toString()
            }
        }
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
                this,
                null,
                false,
                headerClickListener())
        HeaderViewManager.getInstance().setHeading(true,
                getString(R.string.update_management_password))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false,
                R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false,
                R.drawable.icon_info, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    private fun initViews() {
        cancelButton = findViewById(R.id.mCancelBtn)
        infoIcon = findViewById(R.id.mIvInfoNewPassword)
        confirmPasswordField = findViewById(R.id.mTieConfirmPassword)
        newPasswordField = findViewById(R.id.mTieNewPassword)
        updateButton = findViewById(R.id.mUpdateBtn)
        errorConfirmText = findViewById(R.id.tvErrorConfirmPass)
        errorNewText = findViewById(R.id.tvErrorNewPass)

        // Both fields start masked; togglePasswordVisibility treats a null transformation method
        // as the unmasked state.
        newPasswordField.transformationMethod = AsteriskPasswordTransformationMethod()
        confirmPasswordField.transformationMethod = AsteriskPasswordTransformationMethod()

        // To listen text change events
        newPasswordField.addTextChangedListener(createTextWatcher(newPasswordField))
        confirmPasswordField.addTextChangedListener(createTextWatcher(confirmPasswordField))

        updateButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        infoIcon.setOnClickListener(this)

        // The lambda always returns false, so the field still gets its normal touch handling
        // whether or not the icon toggle fired, and the result of passIconTouchListener is
        // dropped.
        newPasswordField.setOnTouchListener { view, event ->
            val editText: TextInputEditText = newPasswordField
            passIconTouchListener(this, editText, event)
            false
        }

        confirmPasswordField.setOnTouchListener { view, event ->
            val editText: TextInputEditText = confirmPasswordField
            passIconTouchListener(this, editText, event)
            false
        }
        // Update starts disabled; only updateButtonState, run after each text change, can enable
        // it.
        enableDisableButton(false)
    }

    /**
     * Updates the updateButton state based on the validation of the new and confirm password fields.
     *
     * The updateButton is enabled if and only if there are no visible error messages associated with
     * the new and confirm password fields. Additionally, the confirm password field must contain at
     * least one character before the updateButton can be enabled.
     *
     * This method should be called whenever there is a change in the state of the new or confirm password
     * fields, such as when a character is typed or an error message is displayed.
     */
    internal fun updateButtonState() {
        var isEnable = false
        isEnable = if (errorNewText.getVisibility() == View.GONE) {
            if (errorConfirmText.getVisibility() == View.GONE) {
                confirmPasswordField.getText().toString().length > 0
            } else {
                false
            }
        } else {
            false
        }
        enableDisableButton(isEnable)
    }

    private fun enableDisableButton(isEnable: Boolean) {
        updateButton.isEnabled = isEnable
        updateButton.setBackgroundResource(R.drawable.blue_button_filled_background)
    }

    private fun headerClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            /**
             * Back in the header goes through onBackPressed, the same path as the system back key.
             */
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {}
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mCancelBtn -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            R.id.mIvInfoNewPassword -> {
                val title = getString(R.string.update_password)
                val description = getString(R.string.default_password_for_management_ssid)
                showGradientAlert(title, description)
            }

            // Reachable only once updateButtonState has enabled the button, that is, both error
            // labels are gone and the confirm field is not empty.
            R.id.mUpdateBtn -> submitNewPassword()
        }
    }

    /**
     * The confirm field is not read here: an enabled button already means its label is hidden,
     * which the watchers only allow when it matches the new password.
     */
    private fun submitNewPassword() {
        val text = newPasswordField.getText().toString()
        val returnIntent = Intent()
        // The caller reads the new password from the "ab_from_update_ssid_password" extra of the
        // result intent.
        returnIntent.putExtra("ab_from_update_ssid_password", text)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun showGradientAlert(title: String, message: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, title, message, "", null, true)
    }

    /**
     * Toggles masking when an ACTION_UP on a non-empty field lands on its right compound drawable,
     * which is index 2 of getCompoundDrawables. A touch counts when rawX is at least the field's
     * right edge minus the drawable width plus an offset picked by the NetgearUtils.checkDimension
     * band: 20 above 13 and from 8, 150 from 7, 40 from 6.9, and 0 below that. For example, right
     * = 1000, drawable width = 60 and offset 20 give a threshold of 960. Returns true only when it
     * toggled.
     */
    fun passIconTouchListener(activity: Activity?,
                              mEditText: TextInputEditText?,
                              event: MotionEvent): Boolean {
        if (mEditText != null) {
            if (mEditText.text.toString().length > 0) {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (mEditText.getCompoundDrawables()[2] != null) {
                        // The touch area of the right drawable is widened depending on the screen dimension
                        if (NetgearUtils.checkDimension(activity) > 13.0) {
                            if (event.rawX
                                >= mEditText.right - mEditText.getCompoundDrawables()[2].bounds.width() + 20) {
                                togglePasswordVisibility(mEditText)
                                return true
                            }
                        } else {
                            if (NetgearUtils.checkDimension(activity) >= 8.0) {
                                if (event.rawX
                                    >= mEditText.right - mEditText.getCompoundDrawables()[2].bounds.width() + 20) {
                                    togglePasswordVisibility(mEditText)
                                    return true
                                }
                            } else if (NetgearUtils.checkDimension(activity) >= 7.0) {
                                if (event.rawX
                                    >= mEditText.right - mEditText.getCompoundDrawables()[2].bounds.width() + 150) {
                                    togglePasswordVisibility(mEditText)
                                    return true
                                }
                            } else if (NetgearUtils.checkDimension(activity) >= 6.9) {
                                if (event.rawX
                                    >= mEditText.right - mEditText.getCompoundDrawables()[2].bounds.width() + 40) {
                                    togglePasswordVisibility(mEditText)
                                    return true
                                }
                            } else {
                                if (event.rawX
                                    >= mEditText.right - mEditText.getCompoundDrawables()[2].bounds.width()) {
                                    togglePasswordVisibility(mEditText)
                                    return true
                                }
                            }
                        }
                    } else {
                        // Reached only when the field has text and the touch is ACTION_UP but
                        // there is no right drawable; the touch is then ignored.
                        NetgearUtils.showErrorLog(logTag, "mDrawableRight is null")
                    }
                }
            }
        }
        return false
    }

    /**
     * Sets one error label from its field's text, and the first failing check wins: non-empty text
     * whose length is outside the min_length_ssid_pswd..max_length_ssid_pswd integer resources,
     * then text equal to defaultPassword, then, for the confirm label only, text that differs from
     * the new password field. If none fails the label is hidden; empty text skips the length
     * check.
     */
    fun showErrorForUpdatePassword(strText: String, view: CustomTextView) {
        if (strText.length > 0 && (strText.length < resources.getInteger(R.integer.min_length_ssid_pswd) || strText.length > resources.getInteger(
                R.integer.max_length_ssid_pswd
            ))
        ) {
            view.visibility = View.VISIBLE
            view.text = resources.getString(R.string.password_length_message)
        } else if (strText == defaultPassword) {
            view.visibility = View.VISIBLE
            view.text = resources.getString(R.string.new_password_can_not_be_same)
        } else {
            // Only the confirm label checks for a match, comparing against the new password
            // field's current text.
            if (view == errorConfirmText) {
                if (strText != newPasswordField.getText().toString()) {
                    view.visibility = View.VISIBLE
                    view.text = resources.getString(R.string.newpassword_and_confirmpassword_not_matched)
                    return
                }
            }
            view.visibility = View.GONE
        }
    }

    private fun createTextWatcher(view: View): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                // Call back before text change
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Call back on text change
            }

            override fun afterTextChanged(editable: Editable?) {
                // Call back after text change
                when (view.id) {
                    // When isWritable reports false the field is disabled instead of validated;
                    // updateButtonState still runs below.
                    R.id.mTieNewPassword -> if (NetgearUtils.isWritable(activity, false)) {
                        val strText = editable.toString()
                        showErrorForUpdatePassword(strText, errorNewText)
                        // The confirm text is re-checked after the new password changes because a
                        // match depends on both fields; an empty confirm field is left as it is.
                        val confirmText = confirmPasswordField.getText().toString()
                        if (confirmText.length > 0) {
                            showErrorForUpdatePassword(confirmText, errorConfirmText)
                        }
                    } else {
                        newPasswordField.setEnabled(false)
                    }

                    R.id.mTieConfirmPassword -> if (NetgearUtils.isWritable(activity, false)) {
                        val strText = editable.toString()
                        showErrorForUpdatePassword(strText, errorConfirmText)
                    } else {
                        confirmPasswordField.setEnabled(false)
                    }
                }
                // Runs after every edit of either field so the button reflects the labels just
                // set.
                updateButtonState()
            }
        }
    }

    private fun togglePasswordVisibility(mEditText: TextInputEditText) {
        // An empty field is never toggled, matching the length check in passIconTouchListener.
        if (mEditText.text.toString().length > 0) {
            // A null transformation method means the text is currently shown, so this branch masks
            // it again with the pass icon; the other branch unmasks it and shows pass_edit.
            if (mEditText.transformationMethod == null) {
                mEditText.setCompoundDrawablesWithIntrinsicBounds(0,
                    0,
                    R.drawable.pass,
                    0)
                mEditText.transformationMethod = AsteriskPasswordTransformationMethod()
                // Puts the cursor after the last character once the display changes, in both
                // branches.
                mEditText.setSelection(mEditText.length())
            } else {
                mEditText.setCompoundDrawablesWithIntrinsicBounds(0,
                    0,
                    R.drawable.pass_edit,
                    0)
                mEditText.transformationMethod = null
                mEditText.setSelection(mEditText.length())
            }
        }
    }
}
