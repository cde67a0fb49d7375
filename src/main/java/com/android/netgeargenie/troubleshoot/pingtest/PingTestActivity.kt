/*
 * The screen works with two injected view models. DeviceStatusVM reports through mDeviceStatusData
 * and errorPopupCode, while PingTestActivityVM's outcomes arrive through the
 * PingTestActivityNavigator overrides, and error arguments reach handleErrorMessage. Result
 * fetching has two stages: one fetch delayed by 5 s after a successful post, then, while the
 * result stays unfinished, an Rx interval held in mDisposable. That interval is disposed on a
 * final status, on any failure, on leaving and on destroy. Three flags carry state between
 * callbacks: showPrevResult marks a result the user asked to see, resultShown makes back return to
 * the form, and isTestInProgress is what the caller gets back.
 */
package com.android.netgeargenie.troubleshoot.pingtest

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.troubleshoot.DeviceStatusResponseModel
import com.android.netgeargenie.troubleshoot.DeviceStatusVM
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.google.android.material.textfield.TextInputEditText
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Ping test run on the device through the cloud: the user enters a host (and optionally timeout,
 * interval, packet size and count), the request is posted, then the result is fetched every 10 s
 * until its status is "0" (success) or "2" (failed). The device status tells on opening whether a
 * test is running ("1") or a previous result exists. Whether a test is still running is handed
 * back to TroubleshootOptionActivity as the result extra "isTestInProgress".
 */
class PingTestActivity : BaseActivity(), View.OnClickListener, PingTestActivityNavigator,
    ShowCommonErrorMessageNavigator {

    @Inject
    lateinit var pingTestActivityVM: PingTestActivityVM

    @Inject
    lateinit var scheduleProvider: SchedulerProvider

    @Inject
    lateinit var deviceStatusVM: DeviceStatusVM

    /**
     * These are filled from intent extras in onCreate. serialNo goes with the ping post, deviceId
     * with every status and result fetch, and deviceName becomes the sub-heading.
     */
    private var serialNo = ""
    private var deviceName = ""
    private var deviceId = ""
    /**
     * It starts from the caller's extra and becomes true after a successful post. From then on it
     * follows the last shown result, staying true only while that result is still running.
     */
    private var isTestInProgress = false
    /**
     * It is set when the previous-result link is tapped. While it is set, result fetches only
     * display the result and never start polling. Only resetToHostInput clears it.
     */
    private var showPrevResult = false
    /**
     * It is true while a finished result is on screen, so back returns to the host form instead of
     * closing the screen.
     */
    private var resultShown = false
    /**
     * A null value means no polling interval exists. onPingTestGetResultSuccess relies on this to
     * avoid starting a second interval.
     */
    private var mDisposable: Disposable? = null
    /**
     * The handler is created while the activity is constructed on the main thread, so the delayed
     * fetch runs there. onDestroy removes its pending callbacks.
     */
    private val resultFetchHandler = Handler()

    private lateinit var hostNameInput: TextInputEditText
    private lateinit var timeoutInput: TextInputEditText
    private lateinit var intervalInput: TextInputEditText
    private lateinit var sizeInput: TextInputEditText
    private lateinit var countInput: TextInputEditText
    private lateinit var testButton: CustomButton
    private lateinit var advanceSettingsView: CustomTextView
    private lateinit var prevResultView: CustomTextView
    private lateinit var advancedOptionsLayout: LinearLayout
    private lateinit var progressBarLayout: RelativeLayout
    private lateinit var messageView: CustomTextView
    private lateinit var textLayout: LinearLayout
    private lateinit var successLayout: LinearLayout
    private lateinit var statusLayout: LinearLayout
    private lateinit var statusView: CustomTextView
    private lateinit var nameView: CustomTextView
    private lateinit var timeView: CustomTextView
    private lateinit var messageTextView: CustomTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to happen before initView and observeViewModels touch the injected view
        // models.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ping_test)
        serialNo = intent.getStringExtra("serialNo") ?: ""
        deviceName = intent.getStringExtra("deviceName") ?: ""
        deviceId = intent.getStringExtra("device_id") ?: ""
        isTestInProgress = intent.getBooleanExtra("isTestInProgress", false)
        initView()
        manageHeaderView()
        NetgearUtils.statusBarColor(this, true)
        observeViewModels()
        // The status request is sent after the observers are attached, and its reply is handled by
        // handlePingStatus.
        deviceStatusVM.callGetDeviceStatusAPI(deviceId)
    }

    private fun initView() {
        // The navigators are set before anything can call back, so view-model errors and results
        // land in this activity.
        pingTestActivityVM.setNavigator(this)
        deviceStatusVM.setNavigator(this)
        hostNameInput = findViewById(R.id.mEtHostName)
        timeoutInput = findViewById(R.id.mEtTimeout)
        intervalInput = findViewById(R.id.mEtInterval)
        sizeInput = findViewById(R.id.mEtSize)
        countInput = findViewById(R.id.mEtCount)
        testButton = findViewById(R.id.mBtnTest)
        advanceSettingsView = findViewById(R.id.mTvAdvanceSettings)
        prevResultView = findViewById(R.id.mTvPrevResult)
        advancedOptionsLayout = findViewById(R.id.mLlAdvancedOptions)
        progressBarLayout = findViewById(R.id.progressBarLayout)
        messageView = findViewById(R.id.mTvMsg)
        textLayout = findViewById(R.id.mLlText)
        successLayout = findViewById(R.id.mLlSuccess)
        statusLayout = findViewById(R.id.mStatusLL)
        statusView = findViewById(R.id.mStatus)
        nameView = findViewById(R.id.mTvName)
        timeView = findViewById(R.id.mTvTime)
        messageTextView = findViewById(R.id.mTvMessage)
        testButton.setOnClickListener(this)
        advanceSettingsView.setOnClickListener(this)
        prevResultView.setOnClickListener(this)
        // The defaults are written before the watcher is attached, so filling them does not run
        // enableDisableTestButton.
        setDefaults()
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                enableDisableTestButton()
            }
        }
        // One shared watcher serves all five fields, and any edit re-checks whether Test may be
        // enabled.
        listOf(hostNameInput, timeoutInput, intervalInput, sizeInput, countInput).forEach { it.addTextChangedListener(watcher) }
        progressBarLayout.visibility = View.VISIBLE
        messageView.text = getString(R.string.please_wait)
        // Test is disabled while the device status loads. handlePingStatus's else branch, or any
        // edit to a field, re-runs the check.
        testButton.isEnabled = false
    }

    /**
     * When read as integers, each default passes the greater-than-zero check, so with these values
     * only the host decides whether Test is enabled.
     */
    private fun setDefaults() {
        timeoutInput.setText("1")
        intervalInput.setText("1")
        sizeInput.setText("56")
        countInput.setText("4")
    }

    private fun enableDisableTestButton() {
        val host = hostNameInput.text.toString()
        val hostValid = NetgearUtils.isIPAddressValidate(host) ||
                "^(www\\.){0,1}[a-zA-Z0-9\\.\\-]+\\.[a-zA-Z]{2,5}[\\.]{0,1}".toRegex().matches(host)
        testButton.isEnabled = hostValid && listOf(timeoutInput, intervalInput, sizeInput, countInput)
            .all { NetgearUtils.convertStringToInt(it.text.toString()) > 0 }
    }

    /**
     * The error codes from both view models lead to the same session and no-internet popup. Only
     * the device-status data drives the form.
     */
    private fun observeViewModels() {
        pingTestActivityVM.errorPopupCode.observe(this, Observer { showPopupForSessionInvalidAndNoInternetAccess(it) })
        deviceStatusVM.errorPopupCode.observe(this, Observer { showPopupForSessionInvalidAndNoInternetAccess(it) })
        deviceStatusVM.mDeviceStatusData.observe(this, Observer { handlePingStatus(it) })
    }

    /** "1" a test is running: fetch its result; "3" no result yet; any other value or an empty list: ready. */
    private fun handlePingStatus(details: List<DeviceStatusResponseModel.DetailsBean>) {
        // The wait overlay is cleared and the previous-result link is shown first. The "1" branch
        // then restores the overlay, and the "3" branch hides the link again.
        NetgearUtils.hideProgressDialog()
        progressBarLayout.visibility = View.GONE
        prevResultView.visibility = View.VISIBLE
        // Only the first entry's pingStatus is read.
        when (details.firstOrNull()?.pingStatus) {
            "1" -> {
                progressBarLayout.visibility = View.VISIBLE
                messageView.text = getString(R.string.test_in_progress)
                // The fetched result's own status then decides whether polling starts, as handled
                // in onPingTestGetResultSuccess.
                pingTestActivityVM.callGetPingTestResultAPI(deviceId)
            }
            "3" -> prevResultView.visibility = View.GONE
            else -> enableDisableTestButton()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mBtnTest -> onTestButtonClick()
            R.id.mTvAdvanceSettings -> advancedOptionsLayout.visibility =
                if (advancedOptionsLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            R.id.mTvPrevResult -> {
                // The flag is set before the fetch, so onPingTestGetResultSuccess treats the reply
                // as display-only and starts no polling.
                showPrevResult = true
                pingTestActivityVM.callGetPingTestResultAPI(deviceId)
            }
        }
    }

    private fun onTestButtonClick() {
        // The button's label acts as its mode. "Test" posts a new ping, while any other label,
        // such as the "Test again" set by showResult, returns to the host form.
        if (testButton.text == getString(R.string.test)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
            // The five form values are sent as typed strings, together with serialNo identifying
            // the device.
            pingTestActivityVM.callPingTestPostAPI(hostNameInput.text.toString(), timeoutInput.text.toString(),
                intervalInput.text.toString(), sizeInput.text.toString(), countInput.text.toString(), serialNo)
        } else {
            resetToHostInput()
        }
    }

    /**
     * Both result flags are cleared and an empty form with default parameters comes back. The
     * setText calls fire the watcher, so Test is disabled explicitly at the end.
     */
    private fun resetToHostInput() {
        showPrevResult = false
        resultShown = false
        textLayout.visibility = View.VISIBLE
        successLayout.visibility = View.GONE
        testButton.visibility = View.VISIBLE
        testButton.text = getString(R.string.test)
        hostNameInput.setText("")
        setDefaults()
        testButton.isEnabled = false
    }

    /**
     * It may be called when nothing is running. Clearing the field lets a later unfinished result
     * start a new interval.
     */
    private fun disposePolling() {
        mDisposable?.dispose()
        mDisposable = null
    }

    override fun onPingTestPostSuccess() {
        isTestInProgress = true
        progressBarLayout.visibility = View.VISIBLE
        messageView.text = getString(R.string.test_in_progress)
        testButton.isEnabled = false
        // The delayed first fetch goes through resultFetchHandler so that onDestroy can cancel it.
        // Later fetches come from the 10 s interval.
        resultFetchHandler.postDelayed({ pingTestActivityVM.callGetPingTestResultAPI(deviceId) }, 5000)
    }

    /**
     * Any polling is stopped, the button is re-evaluated from the form, and args[0] is shown as
     * the message. A generic message is used when args is empty or args[0] has empty text.
     */
    override fun onPingTestPostFailure(vararg args: Any) {
        disposePolling()
        progressBarLayout.visibility = View.GONE
        enableDisableTestButton()
        showErrorDialog(if (args.isEmpty() || TextUtils.isEmpty(args[0].toString())) getString(R.string.some_error_occurred) else args[0].toString())
    }

    /**
     * There are three cases. A previous result the user asked for is only shown, and it re-enables
     * the button. A final status ("0" success, "2" failed) stops polling and shows the button. Any
     * other status hides the button and starts an interval if none exists. The status then picks
     * the banner: "0" is green, "2" is red, and any other value gets the grey in-progress banner.
     */
    override fun onPingTestGetResultSuccess(detailsBean: PingTestActivityModel.DetailsBean) {
        progressBarLayout.visibility = View.GONE
        if (showPrevResult) {
            resultShown = true
            testButton.isEnabled = true
        } else if (detailsBean.status == "0" || detailsBean.status == "2") {
            disposePolling()
            testButton.visibility = View.VISIBLE
        } else {
            testButton.visibility = View.GONE
            if (mDisposable == null) {
                // The first tick comes after 10 s, then one every 10 s. Ticks are delivered on the
                // UI scheduler, each tick fetches again, and the reply re-enters this method,
                // where mDisposable is already set.
                mDisposable = Observable.interval(10, 10, TimeUnit.SECONDS)
                    .observeOn(scheduleProvider.ui()).subscribeOn(scheduleProvider.newThread())
                    .subscribe { pingTestActivityVM.callGetPingTestResultAPI(deviceId) }
            }
        }
        when (detailsBean.status) {
            "0" -> showResult(detailsBean, R.color.tealish_Green, getString(R.string.success))
            "2" -> showResult(detailsBean, R.color.reddishPink, getString(R.string.insight_failed_title))
            else -> showResult(detailsBean, R.color.grace_banner_color, getString(R.string.ping_in_progress))
        }
    }

    /**
     * Any failure ends polling. When args holds neither error text nor a DetailsBean, only the
     * overlay is hidden.
     */
    override fun onPingTestGetResultFailure(vararg args: Any) {
        progressBarLayout.visibility = View.GONE
        disposePolling()
        // args[1] holds the error text; when it is empty args[0] is the failed result.
        if (args.size > 1 && args[1].toString().isNotEmpty()) {
            showErrorDialog(args[1].toString())
        } else if (args.isNotEmpty() && args[0] is PingTestActivityModel.DetailsBean) {
            testButton.visibility = View.VISIBLE
            testButton.isEnabled = true
            // showResult marks this result as finished, so back then returns to the form.
            showResult(args[0] as PingTestActivityModel.DetailsBean, R.color.reddishPink, getString(R.string.insight_failed_title))
        }
    }

    /**
     * The colour also encodes the state. grace_banner_color means the test is still running, which
     * sets isTestInProgress to true and resultShown to false, while the other colours mark a
     * finished result. The form is swapped for the result panel, and the "Test again" label makes
     * the next button press reset the form.
     */
    private fun showResult(details: PingTestActivityModel.DetailsBean, colorRes: Int, status: String) {
        val running = colorRes == R.color.grace_banner_color
        isTestInProgress = running
        resultShown = !running
        statusLayout.setBackgroundColor(ContextCompat.getColor(this, colorRes))
        statusView.text = status
        textLayout.visibility = View.GONE
        successLayout.visibility = View.VISIBLE
        nameView.text = details.hostName
        timeView.text = details.reqAt
        messageTextView.text = details.pingMsg
        testButton.text = getString(R.string.test_again)
    }

    /**
     * This is a one-button dialog with an empty title. Both callbacks are empty, so pressing OK
     * triggers nothing further here.
     */
    private fun showErrorDialog(message: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", message, getString(R.string.ok),
            object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {}
                override fun onClickOfPositive() {}
            }, false)
    }

    /**
     * DeviceStatusVM forwards its error arguments here unchanged. errorCode[0] is shown as the
     * message, or a generic message when it is missing or its text is empty.
     */
    override fun handleErrorMessage(vararg errorCode: Any) {
        NetgearUtils.hideProgressDialog()
        progressBarLayout.visibility = View.GONE
        showErrorDialog(if (errorCode.isEmpty() || TextUtils.isEmpty(errorCode[0].toString())) getString(R.string.some_error_occurred) else errorCode[0].toString())
    }

    /**
     * Back works in two steps. With a finished result on screen, it only returns to the form.
     * Otherwise polling stops and the caller gets RESULT_OK with isTestInProgress, for example
     * true when leaving while a ping still runs.
     */
    override fun onBackPressed() {
        if (resultShown) {
            resetToHostInput()
            return
        }
        disposePolling()
        setResult(RESULT_OK, Intent().putExtra("isTestInProgress", isTestInProgress))
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The pending delayed fetch and any interval are cancelled, so no fetch is started after
        // the activity is destroyed.
        resultFetchHandler.removeCallbacksAndMessages(null)
        disposePolling()
        super.onDestroy()
    }

    private fun manageHeaderView() {
        // The left header view routes to onBackPressed, so it follows the same two-step back
        // logic. The right-click handler is empty.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {}
        })
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.ping_test))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }
}
