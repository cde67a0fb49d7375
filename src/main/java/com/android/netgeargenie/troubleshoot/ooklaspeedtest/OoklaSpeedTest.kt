/*
 * Runs a speed test for one device and shows its current, live or previous result, with a view
 * model that reports back through the navigator callbacks. Creation reads the device extras, binds
 * the views, shows a please-wait dialog and marks the first run. Every resume then fetches the
 * latest result. Its status string picks completed, running, failed or idle handling: running
 * starts progress polling, while completed and failed stop it. The button posts a new test, and
 * once it is accepted the result is fetched five seconds later. Pausing stops polling and drops
 * that delayed fetch; destroying stops polling.
 */
package com.android.netgeargenie.troubleshoot.ooklaspeedtest

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * A class OoklaSpeedTest , used as a view for Ookla' speed test checker API.
 *
 * @constructor creates instance of OoklaSpeedTest.
 */
class OoklaSpeedTest : BaseActivity(), View.OnClickListener, OolaSpeedTestNavigator {

    /**
     * dependency injection of type OoklaSpeedTestVM
     */
    @Inject
    lateinit var ooklaSpeedTestVM: OoklaSpeedTestVM

    /**
     * Bound in initView, after setContentView; touching any of these earlier throws because they
     * are lateinit.
     */
    private lateinit var testNowButton: CustomButton
    private lateinit var errorTextView: CustomTextView
    private lateinit var scrollView: ScrollView
    private lateinit var previousResultLayout: LinearLayout
    private lateinit var speedResultLayout: LinearLayout
    private lateinit var uploadSpeedView: CustomTextView
    private lateinit var downloadSpeedView: CustomTextView
    private lateinit var latencyView: CustomTextView
    private lateinit var previousUploadSpeedView: CustomTextView
    private lateinit var previousDownloadSpeedView: CustomTextView
    private lateinit var previousLatencyView: CustomTextView
    private lateinit var dateView: CustomTextView
    private lateinit var descriptionView: CustomTextView
    private lateinit var testInProgressLayout: RelativeLayout

    /**
     * Filled from intent extras in getIntentData and left empty when an extra is absent.
     */
    private var serialNumber: String = ""
    private var deviceName: String = ""
    private var deviceId: String = ""
    /**
     * True from initView until a test is posted or a running status arrives; while true, a
     * completed result is shown as the previous result rather than as the current one.
     */
    private var isInitialRun = false
    /**
     * Holds the delayed result fetch scheduled after a successful post, so onPause can cancel it.
     */
    private val resultHandler = Handler()

    /**
     * Compared against details.status; any other value, including a null status (read as ""),
     * leads to the idle state.
     */
    private val statusCompleted = "0"
    private val statusRunning = "1"
    private val statusFailed = "2"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the view model field is set before any later
        // step reads it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ookla_speed_test)

        // Must run before initView, because manageHeaderView inside it uses deviceName as the
        // subheading.
        getIntentData()
        initView()
        observeErrorPopup()
        bindTestButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        ooklaSpeedTestVM.stopProgressPolling()
    }

    override fun onPause() {
        super.onPause()
        ooklaSpeedTestVM.stopProgressPolling()
        // Removing every callback drops a pending delayed fetch, so it cannot fire while the
        // screen is paused.
        resultHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume too; that fetch's callback hides the dialog shown in initView
        // (success hides it directly, failure through showIdleState).
        ooklaSpeedTestVM.callGetOoklaSpeedTestResultAPI(deviceId)
    }

    override fun onClick(view: View?) {
        // The dialog is hidden again by onTestPostSuccess or onTestPostFailure.
        NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
        startSpeedTest()
    }

    override fun onTestGetResultSuccess(ooklaSpeedTestResponse: OoklaSpeedTestResponse) {
        NetgearUtils.hideProgressDialog()

        // A response without details only hides the dialog and leaves the views unchanged.
        ooklaSpeedTestResponse.details?.let { details ->
            when (details.status ?: "") {
                statusCompleted -> handleCompletedResult(details)
                statusRunning -> handleRunningResult(details)
                statusFailed -> handleFailedResult(details)
                else -> showIdleState()
            }
        }
    }

    override fun onTestGetResultFailure(strMsg: String, strResponseCode: String) {
        showIdleState()

        // For response code 29002 the alert is skipped, but the screen still resets to idle and
        // polling stops.
        if (!"29002".equals(strResponseCode, ignoreCase = true)) {
            val message = if (TextUtils.isEmpty(strMsg)) getString(R.string.some_error_occurred) else strMsg
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this, "", message, getString(R.string.ok), null, false
            )
        }

        ooklaSpeedTestVM.stopProgressPolling()
    }

    override fun onTestPostSuccess() {
        NetgearUtils.hideProgressDialog()
        // Cleared so that the next completed result is shown as the current result, not the
        // previous one.
        isInitialRun = false
        setTestInProgressVisible(true)

        // Gives the test 5000 ms before the first result fetch; that result then decides whether
        // polling starts.
        resultHandler.postDelayed({
            ooklaSpeedTestVM.callGetOoklaSpeedTestResultAPI(deviceId)
        }, 5000)
    }

    override fun onTestPostFailure(strMsg: String) {
        NetgearUtils.hideProgressDialog()
        val message = if (TextUtils.isEmpty(strMsg)) getString(R.string.some_error_occurred) else strMsg
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this, "", message, getString(R.string.ok), null, false
        )
    }

    private fun initView() {
        ooklaSpeedTestVM.navigator = this
        ooklaSpeedTestVM.progressPollingDisposable = null

        testNowButton = findViewById(R.id.mBtnTestNow)
        errorTextView = findViewById(R.id.mOoklaTestError)
        scrollView = findViewById(R.id.mScrollView)
        previousResultLayout = findViewById(R.id.mLlPreviousResult)
        speedResultLayout = findViewById(R.id.mLlSpeedResult)
        uploadSpeedView = findViewById(R.id.mTvUploadSpeed)
        downloadSpeedView = findViewById(R.id.mTvDownloadSpeed)
        latencyView = findViewById(R.id.mTvLatency)
        previousUploadSpeedView = findViewById(R.id.mTvPreviousUploadSpeed)
        previousDownloadSpeedView = findViewById(R.id.mTvPreviousDownloadSpeed)
        previousLatencyView = findViewById(R.id.mTvPreviousLatency)
        dateView = findViewById(R.id.mTvDate)
        descriptionView = findViewById(R.id.mOoklaTestDesc)
        testInProgressLayout = findViewById(R.id.mLlTestInProgress)

        manageHeaderView()
        NetgearUtils.statusBarColor(this, true)
        // Stays up until the first result callback triggered from onResume.
        NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
        isInitialRun = true
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
            this, null, false, createHeaderClickListener()
        )
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.ookla_speed_test_result))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {}
        }
    }

    private fun getIntentData() {
        intent?.let { intent ->
            if (intent.hasExtra("serialNo")) {
                // If the extra is present but null, toString() stores the text "null".
                serialNumber = intent.getStringExtra("serialNo").toString()
            }
            if (intent.hasExtra("deviceName")) {
                deviceName = intent.getStringExtra("deviceName").toString()
            }
            if (intent.hasExtra("device_id")) {
                deviceId = intent.getStringExtra("device_id").toString()
            }
        }
    }

    private fun bindTestButton() {
        testNowButton.setOnClickListener(this)
    }

    private fun observeErrorPopup() {
        // The view model's popup code is observed with this activity as lifecycle owner, so
        // delivery stops once the activity is destroyed.
        ooklaSpeedTestVM.errorPopupCode.observe(this) { code ->
            showPopupForSessionInvalidAndNoInternetAccess(code)
        }
    }

    private fun setTestInProgressVisible(visible: Boolean) {
        // Showing progress also disables the button and sets its "run test" label; hiding progress
        // leaves the button untouched.
        if (visible) {
            testInProgressLayout.visibility = View.VISIBLE
            scrollView.visibility = View.GONE
            setTestButtonState(false, false)
        } else {
            testInProgressLayout.visibility = View.GONE
            scrollView.visibility = View.VISIBLE
        }
    }

    private fun setTestButtonState(enabled: Boolean, isRerun: Boolean) {
        testNowButton.isEnabled = enabled
        testNowButton.text = if (isRerun) {
            getString(R.string.run_test_again)
        } else {
            getString(R.string.run_test)
        }
    }

    private fun startSpeedTest() {
        // Offline, no request is made and the popup is shown with code 0.
        if (isOnline()) {
            ooklaSpeedTestVM.callOoklaSpeedTestPostAPI(serialNumber)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    private fun showIdleState() {
        NetgearUtils.hideProgressDialog()
        speedResultLayout.visibility = View.GONE
        testInProgressLayout.visibility = View.GONE
        previousResultLayout.visibility = View.GONE
        errorTextView.visibility = View.GONE
        scrollView.visibility = View.VISIBLE
        setTestButtonState(true, false)
    }

    private fun handleCompletedResult(details: OoklaSpeedTestResponse.DetailsModel) {
        renderResult(true, details)
        testInProgressLayout.visibility = View.GONE
        scrollView.visibility = View.VISIBLE
        // Polling stops once a final result has been shown.
        ooklaSpeedTestVM.stopProgressPolling()
    }

    private fun handleRunningResult(details: OoklaSpeedTestResponse.DetailsModel) {
        // A test already running means this is no longer the first view, so its completion will
        // render as the current result.
        isInitialRun = false
        renderResult(true, details)
        // Called on each running result.
        ooklaSpeedTestVM.startProgressPolling(deviceId)
    }

    private fun handleFailedResult(details: OoklaSpeedTestResponse.DetailsModel) {
        renderResult(false, details)
        ooklaSpeedTestVM.stopProgressPolling()
    }

    private fun renderResult(isSuccess: Boolean, details: OoklaSpeedTestResponse.DetailsModel) {
        // Reset on every result because handleInProgressResult may have replaced it with the
        // progress message.
        descriptionView.text = resources.getString(R.string.ookla_speed_test_desc)

        if (isSuccess) {
            errorTextView.visibility = View.GONE
            // Example: on the first fetch, status "0" shows the previous result; after a post, "0"
            // shows the completed result; "1" goes to in-progress handling.
            when {
                isInitialRun && details.status == statusCompleted -> showPreviousResult(details)
                details.status == statusCompleted -> showCompletedResult(details)
                else -> handleInProgressResult(details)
            }
        } else {
            // A failed status shows a fixed message and ignores any speed values in the details.
            val errorMessage = resources.getString(R.string.speed_test_failure_message)
            showErrorMessage(errorMessage)
        }
    }

    private fun showPreviousResult(details: OoklaSpeedTestResponse.DetailsModel) {
        if (!details.upLinkSpeed.isNullOrEmpty()) {
            previousUploadSpeedView.text = details.upLinkSpeed
        }
        if (!details.downLinkSpeed.isNullOrEmpty()) {
            previousDownloadSpeedView.text = details.downLinkSpeed
        }
        if (!details.latency.isNullOrEmpty()) {
            previousLatencyView.text = details.latency
        }
        if (!details.reqAt.isNullOrEmpty()) {
            // Empty fields keep whatever text the views already had, unlike showCompletedResult,
            // which writes a hyphen.
            dateView.text = NetgearUtils.formatAmPmTime(details.reqAt)
        }

        previousResultLayout.visibility = View.VISIBLE
        setTestInProgressVisible(false)
        // The button is re-enabled with the plain "run test" label, since no test was run on this
        // screen yet.
        setTestButtonState(true, false)
    }

    /**
     * Missing values show a hyphen, but a value that parses to zero gives an empty string from
     * formatSpeed.
     */
    private fun showCompletedResult(details: OoklaSpeedTestResponse.DetailsModel) {
        if (!details.upLinkSpeed.isNullOrEmpty()) {
            uploadSpeedView.text = formatSpeed(details.upLinkSpeed)
        } else {
            uploadSpeedView.text = resources.getString(R.string.hyphen)
        }

        if (!details.downLinkSpeed.isNullOrEmpty()) {
            downloadSpeedView.text = formatSpeed(details.downLinkSpeed)
        } else {
            downloadSpeedView.text = resources.getString(R.string.hyphen)
        }

        if (!details.latency.isNullOrEmpty()) {
            latencyView.text = details.latency
        } else {
            latencyView.text = resources.getString(R.string.hyphen)
        }

        showSpeedResultLayout(true)
    }

    private fun handleInProgressResult(details: OoklaSpeedTestResponse.DetailsModel) {
        // Example: uplink "0", downlink "" and latency "12" count as valid because of the latency,
        // so live values show, with hyphens for both speeds.
        val hasValidSpeeds = isValidSpeed(details.upLinkSpeed) ||
                isValidSpeed(details.downLinkSpeed) ||
                isValidSpeed(details.latency)

        if (hasValidSpeeds) {
            descriptionView.text = resources.getString(R.string.speed_test_in_progress_message)
            showLiveSpeeds(details)
            showSpeedResultLayout(false)
        } else {
            // With no usable numbers yet, the spinner stays and the button stays disabled.
            setTestInProgressVisible(true)
        }
    }

    private fun showSpeedResultLayout(rerun: Boolean) {
        // The flag decides only whether the button is enabled; the label is always "run test
        // again", so during a live test the button is disabled.
        setTestButtonState(rerun, true)
        setTestInProgressVisible(false)
        previousResultLayout.visibility = View.GONE
        speedResultLayout.visibility = View.VISIBLE
    }

    private fun showLiveSpeeds(details: OoklaSpeedTestResponse.DetailsModel) {
        if (isValidSpeed(details.upLinkSpeed)) {
            uploadSpeedView.text = formatSpeed(details.upLinkSpeed)
        } else {
            uploadSpeedView.text = resources.getString(R.string.hyphen)
        }

        if (isValidSpeed(details.downLinkSpeed)) {
            downloadSpeedView.text = formatSpeed(details.downLinkSpeed)
        } else {
            downloadSpeedView.text = resources.getString(R.string.hyphen)
        }

        if (isValidSpeed(details.latency)) {
            latencyView.text = details.latency
        } else {
            latencyView.text = resources.getString(R.string.hyphen)
        }
    }

    private fun isValidSpeed(speed: String?): Boolean {
        // Only the exact text "0" is rejected, so "0.0" counts as valid.
        return !speed.isNullOrEmpty() && speed != "0"
    }

    private fun showErrorMessage(message: String) {
        errorTextView.visibility = View.VISIBLE
        scrollView.visibility = View.VISIBLE
        errorTextView.text = message
        previousResultLayout.visibility = View.GONE
        speedResultLayout.visibility = View.GONE
        testInProgressLayout.visibility = View.GONE
        // Makes the scroll view visible again; the button is then enabled as "run test again".
        setTestInProgressVisible(false)
        setTestButtonState(true, true)
    }

    /** Rounds the speed to two decimals; zero yields an empty string. */
    private fun formatSpeed(value: String): String {
        val speed = NetgearUtils.convertStringToDouble(value)
        // Example: "12.3456" gives rint(1234.56) = 1235.0, and 1235.0 / 100 prints as "12.35"; a
        // whole value such as "50" prints as "50.0".
        return if (speed != 0.0) {
            (Math.rint(speed * 100) / 100).toString()
        } else {
            ""
        }
    }
}
