/*
 * Shows and edits an SNMP setting made of an IPv4 address typed into four octet boxes, a community
 * string and a trap on/off switch. onCreate binds the views, registers listeners, asks snmpVM for
 * the stored details and observes its LiveData. populateFields keeps the fetched record in
 * currentDetails, which is the baseline every Cancel and Save check compares the inputs against.
 * Each keystroke goes through IpTextWatcher, which revalidates, paints error or focus colours and
 * refreshes the buttons. Save sends action "1" or "2" depending on isNewConfig, Clear sends "3"
 * after a confirmation dialog, and a successful result closes the screen.
 */
package com.android.netgeargenie.snmp

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.android.netgeargenie.BlockingView
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextInputEditText
import com.android.netgeargenie.view.components.CustomTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * One instance serves as switch listener, button click listener and the error navigator handed to
 * snmpVM in initViews, so all three kinds of callbacks land in this class.
 */
class SNMPScreen : BaseActivity(), CompoundButton.OnCheckedChangeListener, ShowCommonErrorMessageNavigator,
    View.OnClickListener {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var snmpVM: SnmpVM
    private lateinit var mBtnCancel: CustomButton
    private lateinit var mBtnClear: CustomButton
    private lateinit var mBtnSave: CustomButton
    private lateinit var mCommunityStr: CustomTextInputEditText
    private lateinit var mErrorLayoutIpAddress: CustomTextView
    private lateinit var mEtIpAdd1: CustomTextInputEditText
    private lateinit var mEtIpAdd2: CustomTextInputEditText
    private lateinit var mEtIpAdd3: CustomTextInputEditText
    private lateinit var mEtIpAdd4: CustomTextInputEditText
    private lateinit var snmpTrapSwitch: SwitchCompat
    /**
     * Mirrors the switch as "1" or "0". It is sent unchanged to the set API and compared with
     * currentDetails.status to detect edits.
     */
    private var trapstatus = "0"
    private lateinit var communityStrTxtIpLay: TextInputLayout
    /**
     * Stays null until the first non-null fetch result arrives. While it is null, every ?.
     * comparison yields null, so trapstatus != null is true and the screen counts as changed.
     */
    private var currentDetails: SnmpGetDetailsModel.DetailsBean? = null
    /**
     * The joined address is compared against this value, and an address equal to it fails both
     * validateIpAddress and validateInputs.
     */
    private val defaultIPAddress = "127.0.0.1"
    /**
     * Starts true and is only updated by updateClearButton. It picks action "1" (true) or "2"
     * (false) in onSaveClicked.
     */
    private var isNewConfig = true
    /**
     * Must run after initViews, because it reads the lateinit view fields. The community field
     * reuses IpTextWatcher, which tells fields apart by view id.
     */
    private fun registerListeners() {
        mEtIpAdd1.addTextChangedListener(IpTextWatcher(mEtIpAdd1))
        mEtIpAdd2.addTextChangedListener(IpTextWatcher(mEtIpAdd2))
        mEtIpAdd3.addTextChangedListener(IpTextWatcher(mEtIpAdd3))
        mEtIpAdd4.addTextChangedListener(IpTextWatcher(mEtIpAdd4))
        mCommunityStr.addTextChangedListener(IpTextWatcher(mCommunityStr))
        snmpTrapSwitch.setOnCheckedChangeListener(this)
        mBtnSave.setOnClickListener(this)
        mBtnCancel.setOnClickListener(this)
        mBtnClear.setOnClickListener(this)
    }

    /**
     * Also fires when populateFields or resetFields change isChecked in code, so loading a record
     * refreshes the buttons as well. Example: switch turned on with stored status "0" gives
     * trapstatus "1", and Cancel is enabled for writable users.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked)
            trapstatus = "1"
        else
            trapstatus = "0"
        updateCancelButton()
        validateInputs()
    }

    /**A class which extends TextWatcher. It is used to check the condition on text change in editextView or textView
     * @param view : E.g. editext view or textview etc
     */
    private inner class IpTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int, count: Int, after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int, before: Int, count: Int
        ) {
        }

        /**
         * The community field is matched by its runtime id and the octets by their layout ids. Any
         * other view id does nothing.
         */
        override fun afterTextChanged(editable: Editable) {
            when (view.getId()) {
                mCommunityStr.getId() -> onCommunityChanged(editable)
                R.id.mEtIpAdd1 -> onIpOctetChanged(editable, 1)
                R.id.mEtIpAdd2 -> onIpOctetChanged(editable, 2)
                R.id.mEtIpAdd3 -> onIpOctetChanged(editable, 3)
                R.id.mEtIpAdd4 -> onIpOctetChanged(editable, 4)
            }
        }

        /**
         * validateInputs runs first and only updates Save. The old error is then cleared before
         * validateCommunity may set a new one, so the message always matches the current text.
         */
        private fun onCommunityChanged(editable: Editable) {
            validateInputs()
            clearErrorFor(communityStrTxtIpLay, mCommunityStr)
            validateCommunity(editable.toString())
            updateCancelButton()
        }

        /**
         * Passing mEtIpAdd1 to clearErrorFor only steers it into the IP branch; the whole address
         * error is cleared, whichever octet changed.
         */
        private fun onIpOctetChanged(editable: Editable, octetIndex: Int) {
            validateInputs()
            clearErrorFor(null, mEtIpAdd1)
            validateIpAddress()
            updateCancelButton()

            // Auto-focus to next field when 3 digits are typed
            if (editable.toString().length == 3) {
                when (octetIndex) {
                    1 -> mEtIpAdd2.requestFocus()
                    2 -> mEtIpAdd3.requestFocus()
                    3 -> mEtIpAdd4.requestFocus()
                }
            }
        }

        /**
         * Branches on which field is passed, not on the layout. Only the community branch uses the
         * layout, so the IP path may pass null.
         */
        private fun clearErrorFor(layout: TextInputLayout?, inputEditText: TextInputEditText?) {
            if (inputEditText == mCommunityStr) {
                layout?.setErrorEnabled(false)
                layout?.setError(null)
            } else {
                mErrorLayoutIpAddress.text = ""
                mErrorLayoutIpAddress.visibility = View.GONE
                resetColorsAndHighlightFocus()
            }
        }

        /**
         * The when takes the first focused box in order 1 to 4. If no box has focus, all four stay
         * grey after resetBorderColors.
         */
        private fun resetColorsAndHighlightFocus() {
            // Reset all IP box borders to default
            resetBorderColors()
            // Highlight the one that has focus
            when {
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other views that share the same background drawable.
                mEtIpAdd1.hasFocus() -> mEtIpAdd1.getBackground().mutate()
                    .setColorFilter(
                        ContextCompat.getColor(
                            this@SNMPScreen,
                            R.color.barney
                        ), PorterDuff.Mode.SRC_ATOP
                    )

                mEtIpAdd2.hasFocus() -> mEtIpAdd2.getBackground().mutate()
                    .setColorFilter(
                        ContextCompat.getColor(
                            this@SNMPScreen,
                            R.color.barney
                        ), PorterDuff.Mode.SRC_ATOP
                    )

                mEtIpAdd3.hasFocus() -> mEtIpAdd3.getBackground().mutate()
                    .setColorFilter(
                        ContextCompat.getColor(
                            this@SNMPScreen,
                            R.color.barney
                        ), PorterDuff.Mode.SRC_ATOP
                    )

                mEtIpAdd4.hasFocus() -> mEtIpAdd4.getBackground().mutate()
                    .setColorFilter(
                        ContextCompat.getColor(
                            this@SNMPScreen,
                            R.color.barney
                        ), PorterDuff.Mode.SRC_ATOP
                    )
            }
        }

        /**
         * Tints all four octet boxes with the neutral cool_Grey colour, undoing any earlier red or
         * highlight tint.
         */
        private fun resetBorderColors() {
            mEtIpAdd1.getBackground().mutate().setColorFilter(
                ContextCompat.getColor(
                    this@SNMPScreen,
                    R.color.cool_Grey
                ), PorterDuff.Mode.SRC_ATOP
            )
            mEtIpAdd2.getBackground().mutate().setColorFilter(
                ContextCompat.getColor(
                    this@SNMPScreen,
                    R.color.cool_Grey
                ), PorterDuff.Mode.SRC_ATOP
            )
            mEtIpAdd3.getBackground().mutate().setColorFilter(
                ContextCompat.getColor(
                    this@SNMPScreen,
                    R.color.cool_Grey
                ), PorterDuff.Mode.SRC_ATOP
            )
            mEtIpAdd4.getBackground().mutate().setColorFilter(
                ContextCompat.getColor(
                    this@SNMPScreen,
                    R.color.cool_Grey
                ), PorterDuff.Mode.SRC_ATOP
            )
        }

        /**
         * A layout shows the error on that TextInputLayout. A null layout means the IP address,
         * whose error belongs to all four boxes, so each box turns red and the shared text view
         * shows the message.
         */
        private fun showError(layout: TextInputLayout?, message: String) {
            if (layout != null) {
                layout.isErrorEnabled = true
                layout.error = message
            } else {
                // Apply error color to all IP boxes
                mEtIpAdd1.getBackground().mutate()
                    .setColorFilter(
                        ContextCompat.getColor(
                            this@SNMPScreen,
                            android.R.color.holo_red_dark
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                mEtIpAdd2.getBackground().mutate()
                    .setColorFilter(
                        ContextCompat.getColor(
                            this@SNMPScreen,
                            android.R.color.holo_red_dark
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                mEtIpAdd3.getBackground().mutate()
                    .setColorFilter(
                        ContextCompat.getColor(
                            this@SNMPScreen,
                            android.R.color.holo_red_dark
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                mEtIpAdd4.getBackground().mutate()
                    .setColorFilter(
                        ContextCompat.getColor(
                            this@SNMPScreen,
                            android.R.color.holo_red_dark
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                mErrorLayoutIpAddress.text = message
                mErrorLayoutIpAddress.visibility = View.VISIBLE
            }
        }

        /**
         * An empty string and a string rejected by isCommunityStrValid get different messages. A
         * valid string shows nothing, because onCommunityChanged has already cleared the error.
         */
        private fun validateCommunity(communityString: String) {
            if (TextUtils.isEmpty(communityString)) {
                val msg = getString(R.string.enter_valid_community_str)
                showError(communityStrTxtIpLay, msg)
            } else if (!NetgearUtils.isCommunityStrValid(communityString)) {
                val msg = getString(R.string.err_invalid_community_str)
                showError(communityStrTxtIpLay, msg)
            }
        }

        /**
         * Joins the four trimmed octets with R.string.dot and applies the same IP rules as
         * validateInputs. The first and fourth octets must also pass isNonZeroNon255Validate.
         * Failure marks all boxes red, and success leaves the colours set by clearErrorFor.
         */
        private fun validateIpAddress() {
            val iPtext = (CommonCodeUtils.getText(mEtIpAdd1).trim()
                    + getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd2).trim()
                    + getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd3).trim()
                    + getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd4).trim())
            val ipAdd1Text = CommonCodeUtils.getText(mEtIpAdd1).trim()
            val ipAdd4Text = CommonCodeUtils.getText(mEtIpAdd4).trim()
            val valid = !TextUtils.isEmpty(iPtext) && NetgearUtils.isIPAddressValidate(iPtext)
                    && NetgearUtils.isNonZeroNon255Validate(ipAdd1Text) && NetgearUtils.isNonZeroNon255Validate(ipAdd4Text)
                    && iPtext != defaultIPAddress
            // Apply error to all
            if (!valid) {
                val msg = getString(R.string.enter_valid_ip_address)
                showError(null, msg)
            }
        }
    }

    /**
     * method to check and apply for the internet connectivity
     */
    private fun checkConnectionAndFetch() {
        // The progress dialog opened here is hidden in populateFields, and in handleErrorMessage
        // on error. Offline, popup code 0 is shown instead and no request is made.
        if (isOnline()) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
            snmpVM.callGetSnmpDetailsApi()
        } else showPopupForSessionInvalidAndNoInternetAccess(0)
    }

    /**
     * The address is read from the boxes at send time, not from currentDetails. The outcome comes
     * back through mDeviceSuccessLiveData or handleErrorMessage.
     */
    private fun callSetSnmpDetails(asAdmin: Boolean, actionType: String) {
        val iPtext =
            CommonCodeUtils.getText(mEtIpAdd1).trim() + getString(R.string.dot) +
                    CommonCodeUtils.getText(mEtIpAdd2).trim() +
                    getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd3).trim() +
                    getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd4).trim()

        // Internet availability check
        if (isOnline()) {

            // Show loader before API call
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)

            // API call
            snmpVM.callSetSnmpDetailsApi(
                this@SNMPScreen, asAdmin, actionType, iPtext,
                CommonCodeUtils.getText(mCommunityStr).trim(), trapstatus
            )

        } else {
            // Show popup if no internet
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Clears focus and every error display. Box 1 gets the barney highlight tint while boxes 2 to
     * 4 go grey, the same look a focused first box gets in resetColorsAndHighlightFocus.
     */
    private fun clearFocusAndResetColors() {
        mEtIpAdd1.clearFocus()
        mEtIpAdd2.clearFocus()
        mEtIpAdd3.clearFocus()
        mEtIpAdd4.clearFocus()
        mCommunityStr.clearFocus()
        mErrorLayoutIpAddress.text = ""
        mErrorLayoutIpAddress.visibility = View.GONE
        communityStrTxtIpLay.isErrorEnabled = false
        communityStrTxtIpLay.error = null
        mEtIpAdd1.getBackground().mutate().setColorFilter(
            ContextCompat.getColor(
                this@SNMPScreen,
                R.color.barney
            ), PorterDuff.Mode.SRC_ATOP
        )
        mEtIpAdd2.getBackground().mutate().setColorFilter(
            ContextCompat.getColor(
                this@SNMPScreen,
                R.color.cool_Grey
            ), PorterDuff.Mode.SRC_ATOP
        )
        mEtIpAdd3.getBackground().mutate().setColorFilter(
            ContextCompat.getColor(
                this@SNMPScreen,
                R.color.cool_Grey
            ), PorterDuff.Mode.SRC_ATOP
        )
        mEtIpAdd4.getBackground().mutate().setColorFilter(
            ContextCompat.getColor(
                this@SNMPScreen,
                R.color.cool_Grey
            ), PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * Buttons are matched by their runtime ids. Cancel restores the loaded values, Clear asks for
     * confirmation first and Save sends at once.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            mBtnCancel.getId() -> resetFields()
            mBtnClear.getId() -> showClearConfirmDialog()
            mBtnSave.getId() -> onSaveClicked()
        }
    }

    /**
     * setNavigator is called before any request is made, so errors from the fetch can reach
     * handleErrorMessage.
     */
    private fun initViews() {
        snmpVM.setNavigator(this)
        mBtnCancel = findViewById(R.id.mBtnCancel)
        mBtnClear = findViewById(R.id.mBtnClear)
        mBtnSave = findViewById(R.id.mBtnSave)
        mCommunityStr = findViewById(R.id.mCommunityStr)
        mErrorLayoutIpAddress = findViewById(R.id.mErrorLayoutIpAddress)
        mEtIpAdd1 = findViewById(R.id.mEtIpAdd1)
        mEtIpAdd2 = findViewById(R.id.mEtIpAdd2)
        mEtIpAdd3 = findViewById(R.id.mEtIpAdd3)
        mEtIpAdd4 = findViewById(R.id.mEtIpAdd4)
        snmpTrapSwitch = findViewById(R.id.snmpTrapSwitch)
        communityStrTxtIpLay = findViewById(R.id.communityStrTxtIpLay)
    }

    /**
     * An empty first box gives an empty iPtext, so it can match an empty stored address. The
     * community text is compared untrimmed. Example: stored status "1", ip and community match the
     * inputs, switch on, so hasChanges is false and Cancel is disabled.
     */
    private fun updateCancelButton() {
        // Check if user is writable
        val isWritableUser = NetgearUtils.isWritable(this, false)
        if (isWritableUser) {
            // Build current IP text from fields
            val iPtext: String = if (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtIpAdd1))) {
                (CommonCodeUtils.getText(mEtIpAdd1).trim()
                        + getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd2).trim()
                        + getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd3).trim()
                        + getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd4).trim())
            } else {
                ""
            }

            // Check if any value is changed from current details
            val hasChanges = trapstatus != currentDetails?.status ||
                    iPtext != currentDetails?.ipAddress ||
                    CommonCodeUtils.getText(mCommunityStr) != currentDetails?.communityId

            mBtnCancel.setEnabled(hasChanges)
        } else {
            mBtnCancel.setEnabled(false)
        }
    }

    /**
     * Clear is enabled only when both the stored IP and the community are non-empty. For
     * non-writable users isNewConfig keeps its previous value.
     */
    private fun updateClearButton() {
        val isWritableUser = NetgearUtils.isWritable(this, false)
        if (isWritableUser) {
            // Example: stored ipAddress set but communityId empty gives hasConfig false, so Clear
            // is disabled and Save will use action "1".
            val hasConfig = !TextUtils.isEmpty(currentDetails?.ipAddress) &&
                    !TextUtils.isEmpty(currentDetails?.communityId)
            mBtnClear.setEnabled(hasConfig)
            isNewConfig = !hasConfig
        } else {
            mBtnClear.setEnabled(false)
        }
    }

    /**
     * Unlike updateCancelButton, the separators are always included here, even when box 1 is
     * empty. Save needs all three conditions: valid input, a difference from currentDetails, and
     * write permission.
     */
    private fun updateSaveButton(valid: Boolean) {
        // Build the IP string from the four IP fields
        val iPtext = (CommonCodeUtils.getText(mEtIpAdd1).trim()
                + getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd2).trim()
                + getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd3).trim()
                + getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd4).trim())

        // Check if any value is changed from current SNMP details
        val isChanged = trapstatus != currentDetails?.status ||
                iPtext != currentDetails?.ipAddress ||
                CommonCodeUtils.getText(mCommunityStr) != currentDetails?.communityId

        // Check if user has writable permissions
        val isWritableUser = NetgearUtils.isWritable(this, false)

        // Enable Save button only if inputs are valid, changed, and user is writable
        mBtnSave.setEnabled(valid && isChanged && isWritableUser)
    }

    /**
     * Read-only users get disabled text fields. The switch is only made unclickable, so it still
     * shows the stored state.
     */
    private fun setFieldsEnabled() {
        val rootView = findViewById<BlockingView>(R.id.root_view)
        val isWritableUser = NetgearUtils.isWritable(this, false)
        if (!isWritableUser) {
            rootView.setClickable(false)
            mEtIpAdd1.setEnabled(false)
            mEtIpAdd2.setEnabled(false)
            mEtIpAdd3.setEnabled(false)
            mEtIpAdd4.setEnabled(false)
            mCommunityStr.setEnabled(false)
            snmpTrapSwitch.setClickable(false)
        } else {
            rootView.setClickable(true)
            mEtIpAdd1.setEnabled(true)
            mEtIpAdd2.setEnabled(true)
            mEtIpAdd3.setEnabled(true)
            mEtIpAdd4.setEnabled(true)
            mCommunityStr.setEnabled(true)
            snmpTrapSwitch.setClickable(true)
        }
    }

    /**
     * initialize and customize the header view
     */
    private fun manageHeaderView() {
        // The header listener handles back and the info dialog. The sub-heading shows
        // dataManager.currentSelectedNetwork.
        HeaderViewManager.getInstance()
            .initializeMultiTitleHeaderView(
                this,
                null,
                false,
                createHeaderClickListener()
            )
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.snmp))
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.currentSelectedNetwork)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.icon_info, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    /**
     * Acts only for permission types 1 and 3. Setting the texts fires the watchers, which
     * revalidate and recompute Cancel, so Cancel disables itself once the values match again. A
     * status other than "1" or "0" leaves the switch as it is.
     */
    private fun resetFields() {
        val userType = NetgearUtils.getUserPermissionType(this, true, false)
        if (userType == 1 || userType == 3) {
            // Restore IP address fields
            NetgearUtils.setIpAddressBySepratingDot(
                this,
                currentDetails?.ipAddress, mEtIpAdd1, mEtIpAdd2, mEtIpAdd3, mEtIpAdd4
            )

            // Restore community ID
            mCommunityStr.setText(currentDetails?.communityId)

            // Restore switch status
            if (currentDetails?.status == "1") {
                snmpTrapSwitch.isChecked = true
            } else if (currentDetails?.status == "0") {
                snmpTrapSwitch.isChecked = false
            }

            // Auto-focus first IP field
            mEtIpAdd1.requestFocus()
        }
    }

    private fun showClearConfirmDialog() {
        // Only type 1 maps to true; type 3 and every other value map to false.
        val isAdmin = when (NetgearUtils.getUserPermissionType(this, true, false)) {
            1 -> true
            3 -> false
            else -> false
        }
        CustomDialogUtils.customDialogForDelete(
            this,
            getString(R.string.clear_snmp_configuration),
            getString(R.string.are_you_sure_you_want_to_clear_this_configuration),
            getString(R.string.yes),
            getString(R.string.no),
            object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    // Clearing reuses the set call with action "3", sending whatever the boxes
                    // currently hold.
                    callSetSnmpDetails(isAdmin, "3")
                }

                override fun onClickOfNegative() {
                }
            }, false
        )
    }

    /**
     * Permission is queried with a different first flag than in resetFields and
     * showClearConfirmDialog. Types other than 1 and 3 do nothing. The asAdmin value follows the
     * type, and the action follows isNewConfig.
     */
    private fun onSaveClicked() {
        when (NetgearUtils.getUserPermissionType(this, false, false)) {
            1 -> if (isNewConfig) {
                callSetSnmpDetails(true, "1")
            } else {
                callSetSnmpDetails(true, "2")
            }

            3 -> if (isNewConfig) {
                callSetSnmpDetails(false, "1")
            } else {
                callSetSnmpDetails(false, "2")
            }
        }
    }

    /**
     * Combines the IP rules of validateIpAddress with the community rules of validateCommunity but
     * shows no errors. Its only output is the Save button state.
     */
    private fun validateInputs() {
        val ip4 = CommonCodeUtils.getText(mEtIpAdd4).trim()
        val ip1 = CommonCodeUtils.getText(mEtIpAdd1).trim()
        val community = CommonCodeUtils.getText(mCommunityStr)
        val iPtext = (CommonCodeUtils.getText(mEtIpAdd1).trim()
                + getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd2).trim()
                + getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd3).trim()
                + getString(R.string.dot) + CommonCodeUtils.getText(mEtIpAdd4).trim())

        // Example: address equal to defaultIPAddress, or an empty community, makes valid false and
        // Save is disabled whatever else changed.
        val valid = !TextUtils.isEmpty(iPtext)
                && NetgearUtils.isIPAddressValidate(iPtext)
                && NetgearUtils.isNonZeroNon255Validate(ip1)
                && NetgearUtils.isNonZeroNon255Validate(ip4)
                && iPtext != defaultIPAddress
                && !TextUtils.isEmpty(community)
                && NetgearUtils.isCommunityStrValid(community)

        updateSaveButton(valid)
    }

    /**
     * Use for observe ViewModel
     * fetch the live data from viewmodel
     */
    private fun observeViewModel() {
        // Registered after the fetch starts. LiveData hands an active observer its latest value,
        // so a result that arrives first is still delivered.
        snmpVM.errorPopupCode.observe(this, { errorCode: Int? ->
            showPopupForSessionInvalidAndNoInternetAccess(
                errorCode
            )
        })
        snmpVM.mMutableGetSnmpDetails.observe(this, { snmpDetails: SnmpGetDetailsModel.DetailsBean? ->
            populateFields(
                snmpDetails
            )
        })
        // Progress is hidden on any result. Only true closes the screen.
        snmpVM.mDeviceSuccessLiveData.observe(this, { isSuccess ->
            showHideProgressDialog("", View.GONE)
            if (isSuccess!!) {
                onBackPressed()
            }
        })
    }

    /**
     * Function for populate SNMP details to UI fields
     *
     * @param details: SNMP details received from the API
     */
    private fun populateFields(details: SnmpGetDetailsModel.DetailsBean?) {
        // Progress is hidden even for a null result. A null result leaves the fields and
        // currentDetails as they were.
        showHideProgressDialog("", View.GONE)
        if (details != null) {
            // Must be set before the texts below change, because the watchers they fire compare
            // inputs against currentDetails.
            currentDetails = details

            // Set IP Address
            val ip = details.ipAddress
            NetgearUtils.setIpAddressBySepratingDot(this, ip, mEtIpAdd1, mEtIpAdd2, mEtIpAdd3, mEtIpAdd4)

            // Set Community ID
            mCommunityStr.setText(details.communityId)

            // Set Status (toggle switch)
            if ("1" == details.status) {
                snmpTrapSwitch.isChecked = true
            } else if ("0" == details.status) {
                snmpTrapSwitch.isChecked = false
            }
            // Runs after currentDetails is set, so isNewConfig reflects the loaded record.
            // clearFocusAndResetColors then removes the error marks the watchers raised while the
            // fields were being filled.
            updateClearButton()
            clearFocusAndResetColors()
        }
    }

    /**
     * arguments[0] is the message, arguments[1] the title, and an optional Boolean at arguments[2]
     * picks the fixed-height dialog. A null first argument only hides progress.
     */
    override fun handleErrorMessage(vararg arguments: Any?) {

        showHideProgressDialog("", View.GONE)

        if (arguments[0] != null) {
            val msg = arguments[0] as String
            val title = arguments[1] as String

            // An empty message falls back to the generic error string. Either dialog's positive
            // button closes the screen.
            val message = if (TextUtils.isEmpty(msg)) getString(R.string.some_error_occurred) else msg
            val isFromChangPwd = if (arguments.size > 2) arguments[2] as Boolean else false

            if (isFromChangPwd) {
                CustomDialogUtils.customDialogWithFixedHeight(
                    this,
                    "",
                    message,
                    object : ChoiceDialogClickListener {
                        override fun onClickOfPositive() {
                            onBackPressed()
                        }

                        override fun onClickOfNegative() {
                        }
                    })
            } else {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    this, title, message, getString(R.string.ok),
                    object : ChoiceDialogClickListener {
                        override fun onClickOfPositive() {
                            onBackPressed()
                        }

                        override fun onClickOfNegative() {
                        }
                    }, false
                )
            }
        }
    }

    /**
     * Injection comes before super.onCreate. Views are bound before listeners, and listeners
     * before the fetch. updateCancelButton then runs with null currentDetails, which enables
     * Cancel for writable users until data loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.snmp_screen)
        initViews()
        manageHeaderView()
        registerListeners() // listeners initialize before API call
        checkConnectionAndFetch()
        observeViewModel()
        updateCancelButton()
        clearFocusAndResetColors()
        setFieldsEnabled()
    }

    /**
     * Left header click goes back; right header click opens the SNMP info dialog.
     */
    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
                CustomDialogUtils.customSnmpInfoDailog(this@SNMPScreen,
                    getString(R.string.snmp_v1v2_settings), null)
            }
        }
    }
}
