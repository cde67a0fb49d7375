/*
 * Runs a DNS lookup screen for one device. The activity reads the device identifiers from its
 * intent, asks the injected DNSLookupVM for the latest lookup result, and lets the user submit a
 * new domain. The VM reports back through the DNSLookupNavigator callbacks and the
 * mIPListMutableData LiveData, and the status string selects the success, in-progress, failure or
 * hidden view. While a lookup runs, the VM polls for results until a final status stops polling.
 * The mIsPostAPISuccess flag separates the first load from a user-started test and decides when
 * the blocking progress dialog is hidden.
 */
package com.android.netgeargenie.troubleshoot.dnslookup

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import javax.inject.Inject

class DNSLookup : BaseActivity(), View.OnClickListener, DNSLookupNavigator {
    private lateinit var mIPListView: RecyclerView
    private lateinit var mLookupBtn: CustomButton
    private lateinit var mDomainNameEditText: TextInputEditText
    private lateinit var mDomainNameTextInputLayout: TextInputLayout
    private lateinit var mStatusLL: LinearLayout
    private lateinit var mLastDomainTV: CustomTextView
    private lateinit var mTickImageView: ImageView
    private lateinit var mIPListLL: LinearLayout
    private lateinit var mLookupStatusTV: CustomTextView
    private lateinit var mIPListHeader: RelativeLayout
    private lateinit var mNoResults: CustomTextView
    private lateinit var mDate: CustomTextView
    private var mIPListAdapter: DNSIPListAdapter? = null
    @Inject
    lateinit var mDNSLookupVM: DNSLookupVM

    private var mSerialNumber: String = ""
    private var mDeviceName: String = ""
    /**
     * Set once a lookup POST succeeds and never reset. While it is true, the progress dialog stays
     * up through in-progress results and is hidden only by a final success, failure or hidden
     * status.
     */
    private var mIsPostAPISuccess = false
    // Lookup status codes returned by the DNS result API
    private val SUCCESS = "0"
    private val FAILURE = "1"
    private val IN_PROGRESS = "2"
    /**
     * Holds the date from the latest result so that showLookupSuccess can format it for display.
     */
    private var mLastLookupDate = ""
    private var mDeviceId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so mDNSLookupVM is ready. setupListeners uses views
        // that initView binds, and touching those lateinit views earlier would throw.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dns_lookup)
        getIntentData()
        initView()
        observeViewModel()
        setupListeners()
    }

    /**
     * A missing extra leaves its field as an empty string. mSerialNumber is sent with the lookup
     * POST, and mDeviceId is sent with every result request and with polling.
     */
    private fun getIntentData() {
        if (intent.hasExtra("serialNo")) {
            mSerialNumber = intent.getStringExtra("serialNo").toString()
        }
        if (intent.hasExtra("deviceName")) {
            mDeviceName = intent.getStringExtra("deviceName").toString()
        }
        if (intent.hasExtra("device_id")) {
            mDeviceId = intent.getStringExtra("device_id").toString()
        }
    }

    private fun initView() {
        // The navigator is set before the first API call so its callbacks reach this activity. The
        // polling handle is cleared so the screen starts with no polling recorded.
        mDNSLookupVM.setNavigator(this)
        mDNSLookupVM.progressPollingDisposable = null
        mIPListView = findViewById(R.id.mIPList)
        mLookupBtn = findViewById(R.id.mBtnLookup)
        mDomainNameEditText = findViewById(R.id.mEtDomainName)
        mDomainNameTextInputLayout = findViewById(R.id.mTlDomainName)
        mStatusLL = findViewById(R.id.mStatusLL)
        mLastDomainTV = findViewById(R.id.mLastDomain)
        mTickImageView = findViewById(R.id.tickImage)
        mIPListLL = findViewById(R.id.mIPListLL)
        mLookupStatusTV = findViewById(R.id.mLookupStatus)
        mIPListHeader = findViewById(R.id.mIPListHeader)
        mNoResults = findViewById(R.id.mNoResults)
        mDate = findViewById(R.id.mDate)

        manageHeaderView()
        NetgearUtils.statusBarColor(this, true)

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        mIPListView.setLayoutManager(layoutManager)
        // Lets the list scroll together with its parent layout instead of scrolling on its own.
        mIPListView.isNestedScrollingEnabled = false
        mIPListAdapter = DNSIPListAdapter(this)
        mIPListView.adapter = mIPListAdapter
        // This dialog is hidden in onDNSLookupGetResultSuccess, because mIsPostAPISuccess is still
        // false at this point.
        NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
        mDNSLookupVM.callGetDNSResultAPI(mDeviceId)
    }

    private fun setupListeners() {
        mLookupBtn.setOnClickListener(this)
        mDomainNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                validateDomainInput(editable)
            }
        })
    }

    /**
     * Runs on every edit. Blank text, text rejected by NetgearUtils.isDNSValid, or text longer
     * than max_length_domain_name disables the button and shows the error. Valid text clears the
     * error.
     */
    private fun validateDomainInput(editable: Editable) {
        val strDomainName = editable.toString()
        var isValid = true
        if (TextUtils.isEmpty(strDomainName) || !(NetgearUtils.isDNSValid(strDomainName))) {
            isValid = false
        }
        if (!isValid || (strDomainName.length > resources.getInteger(R.integer.max_length_domain_name))) {
            isValid = false
        }
        enableDisableLookupButton(isValid)
        mDomainNameTextInputLayout.isErrorEnabled = !isValid
        mDomainNameTextInputLayout.error = if (!isValid) getString(R.string.invalid_domain_name) else null
    }

    /**
     * Runs the same checks as validateDomainInput but returns the result, so onClick can decide
     * whether to submit.
     */
    private fun validateDomain(strDomainName: String): Boolean {
        var isValid = true
        if (TextUtils.isEmpty(strDomainName) || !(NetgearUtils.isDNSValid(strDomainName))) {
            isValid = false
        }
        if (!isValid || (strDomainName.length > resources.getInteger(R.integer.max_length_domain_name))) {
            isValid = false
        }
        enableDisableLookupButton(isValid)
        mDomainNameTextInputLayout.isErrorEnabled = !isValid
        mDomainNameTextInputLayout.error = if (!isValid) getString(R.string.invalid_domain_name) else null
        return isValid
    }

    /**
     * A buttonTitle of 0 keeps the current label; any other value is used as a string resource id.
     */
    private fun enableDisableLookupButton(isValid: Boolean, buttonTitle: Int = 0) {
        mLookupBtn.isEnabled = isValid
        if (buttonTitle !== 0) {
            mLookupBtn.text = getString(buttonTitle)
        }
    }

    private fun observeViewModel() {
        // Error codes go to the base popup handler for invalid-session and no-internet cases.
        mDNSLookupVM.getErrorPopupCode().observe(this, Observer { errorCode ->
            showPopupForSessionInvalidAndNoInternetAccess(errorCode)
        })

        mDNSLookupVM.mIPListMutableData.observe(this, Observer { mIPList ->
            updateIPList(mIPList!!)
        })
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.dns_lookup))
        HeaderViewManager.getInstance().setSubHeading(true, mDeviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() = Unit
        }
    }

    /**
     * An empty list shows the no-results text and hides the list and its header without touching
     * the adapter. A non-empty list replaces the adapter's rows.
     */
    private fun updateIPList(mIPList: List<DNSLookupResponse.IPModel>) {
        if (mIPList.isEmpty()) {
            updateIPListVisibility(true)
        } else {
            updateIPListVisibility(false)
            mIPListAdapter?.updateList(mIPList)
        }
    }

    /**
     * Switches to user-test mode. From here on, in-progress results keep this dialog open while
     * polling. For example, statuses 2, 2, 0 hide the dialog only when the 0 arrives.
     */
    override fun onDNSLookupPostSuccess() {
        mIsPostAPISuccess = true
        NetgearUtils.showProgressDialog(this, getString(R.string.test_in_progress), false)
        mDNSLookupVM.callGetDNSResultAPI(mDeviceId)
    }

    /**
     * Polling is stopped so that no result requests continue after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDNSLookupVM.stopProgressPolling()
    }

    /**
     * An empty message falls back to a generic text. Tapping OK in the dialog leaves the screen.
     */
    override fun onDNSLookupPostFailure(strMsg: String) {
        var strMsg = strMsg
        if (TextUtils.isEmpty(strMsg)) {
            strMsg = getString(R.string.some_error_occurred)
        }
        showErrorDialog(strMsg)
    }

    /**
     * Before any successful POST, the first result hides the initial dialog whatever its status.
     * Any status string other than the three known codes hides the status area.
     */
    override fun onDNSLookupGetResultSuccess(strDomain: String, strStatus: String, mLastDate: String, failureMessage: String) {
        if(!mIsPostAPISuccess) {
            NetgearUtils.hideProgressDialog()
        }
        mLastLookupDate = mLastDate
        if (strStatus == SUCCESS) {
            showLookupSuccess(strDomain)
        } else if(strStatus == IN_PROGRESS) {
            showLookupInProgress()
        } else if(strStatus == FAILURE) {
            showLookupFailure(strDomain, failureMessage)
        } else {
            hideLookupStatus()
        }
    }

    /**
     * Only response code 29002 changes the view, by hiding the status area; any other failure
     * leaves the screen as it was.
     */
    override fun onDNSLookupGetResultFailure(strMsg: String, strResponseCode: String) {
        if (!TextUtils.isEmpty(strResponseCode) && "29002".equals(strResponseCode, ignoreCase = true)) {
            hideLookupStatus()
        }
    }

    private fun showErrorDialog(message: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this@DNSLookup, "", message, getString(R.string.ok), object : ChoiceDialogClickListener {
            override fun onClickOfPositive() {
                onBackPressed()
            }

            override fun onClickOfNegative() = Unit
        }, false)
    }

    /**
     * Hides both the status panel and the IP list panel, stops polling, and re-enables the button
     * with the test_now label.
     */
    private fun hideLookupStatus() {
        if (mIsPostAPISuccess) {
            NetgearUtils.hideProgressDialog()
        }
        mStatusLL.visibility = View.GONE
        mIPListLL.visibility = View.GONE
        mDNSLookupVM.stopProgressPolling()
        enableDisableLookupButton(true, R.string.test_now)
    }

    private fun submitLookup() {
        mDNSLookupVM.callLookupNowPostAPI(mSerialNumber, mDomainNameEditText.text.toString())
    }

    /**
     * Shows the domain with the tick and the IP list on a green bar, then formats the stored date.
     * It also stops polling and offers the test_again label.
     */
    private fun showLookupSuccess(strDomain: String) {
        if (mIsPostAPISuccess) {
            NetgearUtils.hideProgressDialog()
        }
        val message = getString(R.string.dns_lookup_successful)
        updateStatusView(true, true, true, message, R.color.green_color, strDomain, true)
        mLastDomainTV.text = strDomain
        mDate.text = NetgearUtils.formatAmPmTime(mLastLookupDate)
        mDNSLookupVM.stopProgressPolling()
        // The button state is set after updateStatusView because setText there runs the
        // TextWatcher, which would otherwise leave its own button state.
        enableDisableLookupButton(true, R.string.test_again)
    }

    /**
     * After a user POST, only polling is started and the dialog stays open. On the first load, the
     * red in-progress bar is shown, the field is locked, and the button is disabled while polling
     * runs.
     */
    private fun showLookupInProgress() {
        if (mIsPostAPISuccess) {
            mDNSLookupVM.startProgressPolling(mDeviceId)
        } else {
            val errorMsg = getString(R.string.dns_in_progress)
            updateStatusView(true, false, false, errorMsg, R.color.reddishPink, "", false)
            mDNSLookupVM.startProgressPolling(mDeviceId)
            enableDisableLookupButton(false, R.string.test_now)
        }
    }

    private fun showLookupFailure(strDomain: String, strFailureReason: String) {
        if (mIsPostAPISuccess) {
            NetgearUtils.hideProgressDialog()
        }
        // Example: domain a.com with reason X becomes "a.com. <failure_reason> X", which is then
        // placed into dns_domain_failed. An empty reason uses just the domain.
        val strFailureReason = if (TextUtils.isEmpty(strFailureReason)) strDomain else strDomain + ". " + getString(R.string.failure_reason) + " " + strFailureReason
        val message = String.format(getString(R.string.dns_domain_failed), strFailureReason)
        updateStatusView(true, false, false, message, R.color.reddishPink, strDomain, true)
        mDNSLookupVM.stopProgressPolling()
        enableDisableLookupButton(true, R.string.test_now)
    }

    private fun updateIPListVisibility(isEmpty: Boolean) {
        mIPListView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mIPListHeader.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mNoResults.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * color is a color resource id. The domain text is written only when non-empty, so the
     * in-progress call keeps the field's current text. Passing false for isEditTextFocusable stops
     * editing while a lookup runs.
     */
    private fun updateStatusView(isShowStatusLL: Boolean, isShowLastDomain: Boolean, isShowIPList: Boolean, strStatusMsg: String, color: Int, strDomain: String, isEditTextFocusable: Boolean) {
        mStatusLL.visibility = if (isShowStatusLL) View.VISIBLE else View.GONE
        mStatusLL.setBackgroundColor(ContextCompat.getColor(applicationContext, color))
        mLastDomainTV.visibility = if (isShowLastDomain) View.VISIBLE else View.GONE
        mTickImageView.visibility = if (isShowLastDomain) View.VISIBLE else View.GONE
        mIPListLL.visibility = if (isShowIPList) View.VISIBLE else View.GONE
        mLookupStatusTV.visibility = if (isShowStatusLL) View.VISIBLE else View.GONE
        mLookupStatusTV.text = strStatusMsg
        if (!TextUtils.isEmpty(strDomain)) {
            mDomainNameEditText.setText(strDomain)
            mDomainNameEditText.clearFocus()
        }
        mDomainNameEditText.isFocusable = isEditTextFocusable
        mDomainNameEditText.isFocusableInTouchMode = isEditTextFocusable
    }

    /**
     * Only the lookup button is handled. An invalid domain shows the field error and sends
     * nothing; a valid one shows the dialog and posts the domain with the serial number.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.mBtnLookup -> {
                val strDomainName = mDomainNameEditText.text.toString()
                var isValid = validateDomain(strDomainName)
                if(isValid) {
                    NetgearUtils.showProgressDialog(this@DNSLookup, getString(R.string.please_wait), false)
                    submitLookup()
                }
            }
        }
    }
}
