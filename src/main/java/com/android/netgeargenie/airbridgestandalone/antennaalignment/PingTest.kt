/*
 * Runs a ping from a device screen: the user types an IP address or host name, it is checked on
 * each edit, and the Test button sends it through PingTestVM. The view model reports back through
 * the PingTestNavigator callbacks. A successful POST triggers a GET for the result, and a 202
 * status asks for the result again. The result then replaces the input area. The resultsShown flag
 * makes the same button either send a request or reset the screen for another test. Failures
 * either open DeviceNotFound, end the session on 401, or show a generic error dialog.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound
import com.android.netgeargenie.constant.APIResponseCodes
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextInputEditText
import com.android.netgeargenie.view.components.CustomTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.json.JSONObject

class PingTest : BaseActivity(), View.OnClickListener, PingTestNavigator {

    // Instance of ViewModel
    @Inject
    lateinit var pingTestVM: PingTestVM

    private lateinit var goOnlineTextView : CustomTextView
    private lateinit var testButton : CustomButton
    private lateinit var ipAddressEditText : CustomTextInputEditText
    private lateinit var ipAddressLayout : TextInputLayout
    private lateinit var resultsScrollView: ScrollView
    private lateinit var pingTestLayout: LinearLayout
    private lateinit var noResultsTextView: CustomTextView
    private lateinit var resultTextView: CustomTextView
    private lateinit var dateTimeTextView: CustomTextView
    /**
     * Set true only once results are displayed and cleared by the next button click, so one button
     * acts as "test" or "test again".
     */
    private var resultsShown = false
    /**
     * Stays empty unless the launching intent carries "device_name"; nullable because
     * getStringExtra can return null; shown as the header subheading.
     */
    private var deviceName: String? = ""

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.mTvGoOnline -> {
                onGoOnlineClicked()
            }

            R.id.mBtnTest -> {
                onTestButtonClicked()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the lateinit pingTestVM; any use of it before this line would throw
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ping_test_layout)
        // The views must be bound before listeners or the header touch them.
        initView()
        // Read before manageHeaderView, which puts deviceName in the subheading.
        getIntentData()
        manageHeaderView()
        setClickListeners()
        // Registers this activity as the target of the view model's handle* callbacks.
        pingTestVM?.setNavigator(this)
    }

    private fun setClickListeners() {
        goOnlineTextView.setOnClickListener(this)
        testButton.setOnClickListener(this)
        ipAddressEditText.addTextChangedListener(IpAddressTextWatcher())
    }

    /**
     * Inner class for the IP address text watcher
     */
    private inner class IpAddressTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            updateIpValidation(NetgearUtils.isIPAddressValidate(charSequence.toString()),
                Regex("^(http[s]?:\\/\\/){0,1}(www\\.){0,1}[a-zA-Z0-9\\.\\-]+\\.[a-zA-Z]{2,5}[\\.]{0,1}")
                    .matches(charSequence.toString()))
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Update the IP field error based on IP address and host name validation results.
     * @param isIPEntered       A boolean flag indicating whether the text is a valid IP address
     * @param isNodeEntered   A boolean flag indicating whether the text is a valid host name
     */
    private fun updateIpValidation(
        isIPEntered: Boolean,
        isNodeEntered: Boolean
    ) {
        // An error is shown only when both checks fail.
        if (!isIPEntered && !isNodeEntered) {
            ipAddressLayout.error = getString(R.string.invalid_ip_address_hostname)
        } else {
            clearIpError(ipAddressLayout, ipAddressEditText)
        }
        // Must run after the error is set or cleared, because the button state reads layout.error.
        updateTestButtonState()
    }

    // Enable / Disable test button
    private fun updateTestButtonState() {
        // Enabled only when there is no error and the field is not empty.
        testButton.isEnabled = (ipAddressLayout.error == null
                && ipAddressEditText.text!!.isNotEmpty())
    }

    // On test button clicked
    private fun onTestButtonClicked() {
        // A second click after results resets the screen without calling any API.
        if (resultsShown) { // Test again clicked. Empty screen
            resultsShown = false
            resultsScrollView.visibility = View.GONE
            pingTestLayout.visibility = View.VISIBLE
            testButton.text = resources.getString(R.string.test)
        } else { // Test clicked. Send API request
            // The dialog stays up until a handle* callback hides it, including through repeated
            // 202 polls.
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
            pingTestVM.callPostPingIpApi(buildPingRequest())
        }
    }

    private fun onGoOnlineClicked() {
    }

    private fun buildPingRequest(): JSONObject {
        val jsonObject = JSONObject()
        // The destination is sent trimmed, with a fixed packet size of 64 and 4 pings per request.
        jsonObject.put("dst_ip_addr", ipAddressEditText.text.toString().trim())
        jsonObject.put("packet_size", 64)
        jsonObject.put("number_of_ping", 4)
        return jsonObject
    }

    private fun getIntentData() {
        if (intent != null && intent.hasExtra("device_name")) {
            deviceName = intent.getStringExtra("device_name")
        }
    }

    private fun initView() {
        goOnlineTextView = findViewById(R.id.mTvGoOnline)
        testButton = findViewById(R.id.mBtnTest)
        ipAddressEditText = findViewById(R.id.mTxtInEtIpAddress)
        ipAddressLayout = findViewById(R.id.mTxtInLayIpAddresss)
        resultsScrollView = findViewById(R.id.mSvPingTestResults)
        pingTestLayout = findViewById(R.id.mLlPingTest)
        noResultsTextView = findViewById(R.id.mTvNoResults)
        resultTextView = findViewById(R.id.mTvResult)
        dateTimeTextView = findViewById(R.id.mTvDateTime)
    }

    /**
     * @description   : Method to clear Edittext error message
     */
    private fun clearIpError(
        layout: TextInputLayout,
        editText: TextInputEditText
    ) {
        // mutate() gives this field its own drawable state, so later changes to this background
        // stay local to it.
        val background: Drawable = editText.getBackground()
        editText.setBackground(background.mutate())
        // The error is disabled and then nulled, so updateTestButtonState sees no error.
        layout.isErrorEnabled = false
        layout.error = null
    }

    /**
     * Method to manage Header view
     */
    private fun manageHeaderView() {
        // The subheading uses deviceName, which getIntentData must have set first.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
            this,
            null,
            false,
            createHeaderClickListener()
        )
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.ping_test))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance()
            .setRightSideHeaderView(false, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    /**
     * Method to create Header view click listener
     */
    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {

            }
        }
    }

    override fun handlePostPingTestSuccess() {
        // A successful POST only starts the ping; the output is fetched by a separate GET.
        pingTestVM.callGetPingTestResultApi()
    }

    override fun handleGetPingTestResultSuccess(responseModel: PingTestResponseModel) {
        // An empty or null result shows the no-results text and hides the result view; otherwise
        // the reverse.
        showHideProgressDialog("", View.GONE)
        resultsScrollView.visibility = View.VISIBLE
        noResultsTextView.visibility = if (TextUtils.isEmpty(responseModel.data?.result)) View.VISIBLE else View.GONE
        resultTextView.visibility = if (TextUtils.isEmpty(responseModel.data?.result)) View.GONE else View.VISIBLE
        resultTextView.text = responseModel.data?.result
        // The timestamp is the phone's current time when results arrive, not a value from the
        // response.
        dateTimeTextView.text = NetgearUtils.formatAmPmTime(NetgearUtils.getCurrentDate("MMMM dd, yyyy | hh:mm a"))
        pingTestLayout.visibility = View.GONE
        // Flips the button into "test again" mode for the next click.
        resultsShown = true
        testButton.text = resources.getString(R.string.test_again)
    }

    /**
     * Override of handleFailureResponse function
     */
    override fun handleFailureResponse() {
        showHideProgressDialog("", View.GONE)
        // Any failure response hides the progress dialog and opens the DeviceNotFound screen.
        startActivity(Intent(this@PingTest, DeviceNotFound::class.java))
    }

    /**
     * Override of handleFalseStatus function
     */
    override fun handleFalseStatus(code: Int) {
        when (code) {
            APIResponseCodes.RESPONSE_AB_401_CODE -> {
                showHideProgressDialog("", View.GONE)
                manageAirBridgeSessionInvalid(this@PingTest)
            }

            APIResponseCodes.RESPONSE_AB_202_CODE -> {
                // The result is not ready yet, so it is requested again with the dialog still
                // showing. This repeats for as long as the answer is 202, with no wait in this
                // method.
                pingTestVM.callGetPingTestResultApi()
            }

            else -> {
                // Any other code gets a generic error dialog.
                showHideProgressDialog("", View.GONE)
                CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    this@PingTest,
                    "",
                    resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                    resources.getString(R.string.ok_caps),
                    null,
                    true
                )
            }
        }
    }
}
