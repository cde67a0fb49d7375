/*
 * Runs a traceroute from a device chosen through intent extras and shows its result on one screen.
 * On start it binds the views, fills default parameters and asks DeviceStatusVM for the device
 * status, whose answer decides whether a stored result is fetched. The Test button posts the
 * parameters through TraceRouteVM, and the navigator callbacks schedule a first fetch, then an Rx
 * interval poll that runs until the status becomes "0" or "2". The flags resultShown and
 * showPrevResult, and the mDisposable subscription, are shared by the callbacks and decide how
 * back navigation works, which result branch runs and whether a poll already exists. Text watchers
 * check each field on every change and recompute whether Test is enabled.
 */
package com.android.netgeargenie.troubleshoot.traceroute

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.troubleshoot.DeviceStatusResponseModel
import com.android.netgeargenie.troubleshoot.DeviceStatusVM
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * @Name: TraceRoute
 * @Description:
##User can initiate the traceroute test using traceroute View.
##Allow user to make a selection over the TraceRoute settings \n
 * like packets per hop, max TTL, initTTL, interval, Port, Size and select the host Name.
##Default values are loaded on start and when a new test is prepared.
##While a test is requested, shows the progress dialog with title ->"please wait"
##A failed result or request shows a popup with the message.
##A finished result lets the user perform a new test.

*/

class TraceRoute : BaseActivity(), View.OnClickListener, TraceRouteNavigator, ShowCommonErrorMessageNavigator {

    /**
     * Read from the "device_id" extra and used for every status and result fetch. It stays empty
     * when the extra is missing.
     */
    private var deviceId = ""

    /**
     * True while a finished result is on screen: status "0" or "2", a result returned through the
     * failure callback, or a previous result. In that state back returns to the input form instead
     * of closing.
     */
    private var resultShown: Boolean = false
    /**
     * Set only by the previous-result link. It makes the next result callback display the result
     * without touching polling or button visibility.
     */
    private var showPrevResult = false
    /**
     * Sent with the traceroute post request, while the fetches use deviceId instead.
     */
    private var serialNo: String = ""
    private var deviceName = ""

    private lateinit var packetsPerHopInput: TextInputEditText
    private lateinit var maxTtlInput: TextInputEditText
    private lateinit var initTtlInput: TextInputEditText
    private lateinit var intervalInput: TextInputEditText
    private lateinit var portInput: TextInputEditText
    private lateinit var sizeInput: TextInputEditText
    private lateinit var testButton: CustomButton
    private lateinit var advanceSettingsView: CustomTextView
    private lateinit var prevResultView: CustomTextView
    private lateinit var hostNameInput: TextInputEditText
    private lateinit var progressBarLayout: RelativeLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var messageView: CustomTextView

    private lateinit var advancedOptionsLayout: LinearLayout

    @Inject
    lateinit var deviceStatusVM: DeviceStatusVM
    private lateinit var statusLayout: LinearLayout
    private lateinit var textLayout: LinearLayout
    private lateinit var textLayoutContainer: LinearLayout
    private lateinit var successLayout: LinearLayout

    private lateinit var packetsPerHopLayout: TextInputLayout
    private lateinit var maxTtlLayout: TextInputLayout
    private lateinit var initTtlLayout: TextInputLayout
    private lateinit var intervalLayout: TextInputLayout
    private lateinit var portLayout: TextInputLayout
    private lateinit var sizeLayout: TextInputLayout
    private lateinit var hostNameLayout: TextInputLayout

    private lateinit var statusView: CustomTextView
    private lateinit var nameView: CustomTextView
    private lateinit var timeView: CustomTextView
    private lateinit var messageTextView: CustomTextView

    /**
     * The polling subscription; null means no poll is running. disposePolling resets it to null so
     * that a later in-progress result can start a new poll.
     */
    var mDisposable: Disposable? = null

    /**
     * Made with the no-argument constructor, so it uses the looper of the thread that builds the
     * activity. It carries only the single delayed first fetch.
     */
    private val resultHandler = Handler()

    /**
     * Posted 5 seconds after a successful post. onDestroy removes it so that it cannot fire after
     * the screen is gone.
     */
    private val fetchResultRunnable = Runnable { traceRouteVM.callGetTraceRouteResultAPI(deviceId) }

    @Inject
    lateinit var scheduleProvider: SchedulerProvider

    @Inject
    lateinit var traceRouteVM: TraceRouteVM

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trace_route)
        getIntentData()
        initView()
        manageHeaderView()
        NetgearUtils.statusBarColor(this, true)
        setupTextWatchers()
        observeViewModels()
    }

    /**
     * Each extra is read only when present, so a missing one leaves its field as an empty string.
     */
    private fun getIntentData() {
        if (intent.hasExtra("serialNo"))
            serialNo = intent.getStringExtra("serialNo").toString()

        if (intent.hasExtra("deviceName")) deviceName = intent.getStringExtra("deviceName").toString()

        if (intent.hasExtra("device_id")) deviceId = intent.getStringExtra("device_id").toString()

    }

    /**
     * Registers click handling for three views and one watcher per input. Because this runs after
     * initView, any setText from then on triggers validation.
     */
    private fun setupTextWatchers() {
        testButton.setOnClickListener(this)
        advanceSettingsView.setOnClickListener(this)
        prevResultView.setOnClickListener(this)
        hostNameInput.addTextChangedListener(ViewTextWatcher(hostNameInput))
        packetsPerHopInput.addTextChangedListener(ViewTextWatcher(packetsPerHopInput))
        maxTtlInput.addTextChangedListener(ViewTextWatcher(maxTtlInput))
        initTtlInput.addTextChangedListener(ViewTextWatcher(initTtlInput))
        intervalInput.addTextChangedListener(ViewTextWatcher(intervalInput))
        portInput.addTextChangedListener(ViewTextWatcher(portInput))
        sizeInput.addTextChangedListener(ViewTextWatcher(sizeInput))
    }

    private fun handleTraceRouteStatus(detailsBeans: List<DeviceStatusResponseModel.DetailsBean>) {
        prevResultView.visibility = View.VISIBLE
        // Reads only the first element. "1" fetches the stored result, "3" hides the
        // previous-result link, "0" only hides the progress views, and any other value or an
        // empty list resets the test state.
        when (detailsBeans.firstOrNull()?.traceRouteStatus) {
            "1" -> {
                // showPrevResult is still false here, so the answer goes through the polling
                // branch of onTraceRouteGetResultSuccess, and a test still running on the device
                // resumes polling.
                traceRouteVM.callGetTraceRouteResultAPI(deviceId)
            }
            "3" -> {
                progressBarLayout.visibility = View.GONE
                NetgearUtils.hideProgressDialog()
                prevResultView.visibility = View.GONE
            }
            "0" -> {
                progressBarLayout.visibility = View.GONE
                NetgearUtils.hideProgressDialog()
            }
            else -> {
                NetgearUtils.hideProgressDialog()
                // resetTestState disables Test and stops any poll, leaving the form ready for a
                // new host.
                resetTestState()
            }
        }

    }

    /**
     * Sets both navigators before the status request so that the callbacks have a target. It then
     * shows the "please wait" progress and disables Test until the status arrives.
     */
    private fun initView() {
        traceRouteVM.setNavigator(this)
        deviceStatusVM.setNavigator(this)

        progressBarLayout = findViewById(R.id.progressBarLayout)
        progressBar = findViewById(R.id.progressLoading)
        messageView = findViewById(R.id.mTvMsg)
        packetsPerHopInput = findViewById(R.id.mEtPacketsPerHop)
        maxTtlInput = findViewById(R.id.mEtMaxTTL)
        initTtlInput = findViewById(R.id.mEtInitTTL)
        intervalInput = findViewById(R.id.mEtInterval)
        portInput = findViewById(R.id.mEtPort)
        sizeInput = findViewById(R.id.mEtSize)
        testButton = findViewById(R.id.mBtnTest)
        advanceSettingsView = findViewById(R.id.mTvAdvanceSettings)
        prevResultView = findViewById(R.id.mTvPrevResult)
        advancedOptionsLayout = findViewById(R.id.mLlAdvancedOptions)
        statusLayout = findViewById(R.id.mStatusLL)
        textLayout = findViewById(R.id.mLlText)
        textLayoutContainer = findViewById(R.id.mLlTextLayout)
        successLayout = findViewById(R.id.mLlSuccess)
        packetsPerHopLayout = findViewById(R.id.mTlPacketsPerHop)
        maxTtlLayout = findViewById(R.id.mTlMaxTTL)
        initTtlLayout = findViewById(R.id.mTlInitTTL)
        intervalLayout = findViewById(R.id.mTlInterval)
        portLayout = findViewById(R.id.mTlPort)
        sizeLayout = findViewById(R.id.mTlSize)
        hostNameLayout = findViewById(R.id.mTlHostName)
        statusView = findViewById(R.id.mStatus)
        nameView = findViewById(R.id.mTvName)
        timeView = findViewById(R.id.mTvTime)
        messageTextView = findViewById(R.id.mTvMessage)
        hostNameInput = findViewById(R.id.mEtHostName)
        progressBarLayout.visibility = View.VISIBLE
        CommonCodeUtils.setColorFilter(progressBar.indeterminateDrawable, ContextCompat.getColor(this, R.color.tealish_Green))
        setTestRunning(true)
        messageView.text = getString(R.string.please_wait)
        deviceStatusVM.callGetDeviceStatusAPI(deviceId)

        // These defaults are 3 packets per hop, max TTL 30, init TTL 1, interval 3, port 33434 and
        // size 46. Each lies inside its validator's range (1..10, 1..255, 1..30, 1..60, 1..65535,
        // 46..1024), and size sits on its lower bound.
        packetsPerHopInput.setText("3")
        maxTtlInput.setText("30")
        initTtlInput.setText("1")
        intervalInput.setText("3")
        portInput.setText("33434")
        sizeInput.setText("46")
    }

    /**
     * Does nothing when no poll exists, so every exit path can call it without checking first.
     */
    private fun disposePolling() {
        mDisposable?.let {
            it.dispose();
            mDisposable = null
        }
    }

    /**
     * The button label works as the mode. The "test" string posts a request, and any other label
     * (set to "test again" after a result) restores the input form. Changing the labels changes
     * this branch.
     */
    private fun onTestButtonClick() {

        if (testButton.text == resources.getString(R.string.test)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)

            // The order of the arguments is host, packets per hop, max TTL, init TTL, interval,
            // port, size, then the serial number. The texts are sent as typed, because the
            // watchers have already gated the button.
            traceRouteVM.callTraceRoutePostAPI(
                hostNameInput.text.toString(),
                packetsPerHopInput.text.toString(),
                maxTtlInput.text.toString(),
                initTtlInput.text.toString(),
                intervalInput.text.toString(),
                portInput.text.toString(),
                sizeInput.text.toString(),
                serialNo
            )
        } else {
            statusLayout.visibility = View.GONE
            textLayout.visibility = View.VISIBLE
            textLayoutContainer.visibility = View.VISIBLE
            successLayout.visibility = View.GONE
            // Clearing the host fires its watcher, which sets the host error and disables Test.
            // The defaults below pass validation, so the user must type a valid host before Test
            // is enabled again.
            hostNameInput.setText("")
            packetsPerHopInput.setText("3")
            maxTtlInput.setText("30")
            initTtlInput.setText("1")
            intervalInput.setText("3")
            portInput.setText("33434")
            sizeInput.setText("46")
            testButton.text = resources.getString(R.string.test)
        }
    }


    /******************************************************
     * To manage the header view over Head Unit using HeaderViewManager
     ****************************************************/
    private fun manageHeaderView() {
        // The left header view calls onBackPressed through createHeaderClickListener, so the
        // header arrow follows the same result-reset logic as the system back key.
        HeaderViewManager.getInstance()
            .initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, this.getString(R.string.traceroute))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    /**
     * Both observers use this activity as lifecycle owner. Error codes from TraceRouteVM go to the
     * inherited popup handler, and device status lists go to handleTraceRouteStatus.
     */
    private fun observeViewModels() {
        traceRouteVM.errorPopupCode.observe( this,
            Observer { it ->
                showPopupForSessionInvalidAndNoInternetAccess(it)
            }
        )

        deviceStatusVM.mDeviceStatusData.observe(this,
            Observer {
                handleTraceRouteStatus(it)
            })
    }

    private fun showErrorDialog(message :String)
    {
        // The dialog has an empty title. OK calls onBackPressed, so with a result on screen it
        // returns to the input form, and otherwise it closes the activity.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", message,
            getString(R.string.ok), object : ChoiceDialogClickListener {
                override fun onClickOfNegative() { }
                override fun onClickOfPositive() {
                    onBackPressed()
                }
            }, false)
    }

    /**
     * Called for a device status other than "0", "1" or "3". setTestRunning(true) leaves Test
     * disabled until a watcher re-enables it.
     */
    private fun resetTestState() {
        progressBarLayout.visibility = View.GONE
        setTestRunning(true)
        successLayout.visibility = View.GONE
        testButton.text = resources.getString(R.string.test)
        disposePolling()
    }

    /**
     * Unlike the "test again" path, the parameter fields keep their current values here. Only the
     * host is cleared, which sets its error through the watcher.
     */
    private fun resetToHostInput() {
        showPrevResult = false
        resultShown = false
        textLayout.visibility = View.VISIBLE
        successLayout.visibility = View.GONE
        statusLayout.visibility = View.GONE
        hostNameInput.setText("")
        textLayoutContainer.visibility = View.VISIBLE
        testButton.visibility = View.VISIBLE
        testButton.text = getString(R.string.test)
        testButton.isEnabled = false
    }

    /**
     * Polling is disposed in both branches, whether the screen goes back to the form or closes.
     */
    override fun onBackPressed() {
        if (resultShown)
            resetToHostInput()
        else super.onBackPressed()
        disposePolling()
    }

    /**
     * Removes the pending first fetch and any poll before the activity is torn down, so neither
     * calls into a destroyed screen.
     */
    override fun onDestroy() {
        resultHandler.removeCallbacks(fetchResultRunnable)
        disposePolling()
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        // A null view or an id not listed falls through without action.
        when (view?.id) {
            R.id.mBtnTest -> {
                onTestButtonClick()
            }
            R.id.mTvAdvanceSettings -> {
                // The current visibility is the only state for the toggle, and the arrow icon is
                // swapped to match it.
                if (advancedOptionsLayout.visibility == View.VISIBLE) {
                    advancedOptionsLayout.visibility = View.GONE
                    advanceSettingsView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_black_down),
                        null)
                } else {
                    advancedOptionsLayout.visibility = View.VISIBLE
                    advanceSettingsView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_black_up),
                        null)
                }
            }
            R.id.mTvPrevResult -> {
                // Marks the next result callback as a previous-result view, so it shows the stored
                // result without deciding on polling.
                showPrevResult = true
                traceRouteVM.callGetTraceRouteResultAPI(deviceId)
            }
        }
    }

    //region Navigator callback*************************************************************
    override fun onTraceRoutePostSuccess() {
        // Shows "test in progress" and disables Test. Clearing showPrevResult ensures the coming
        // results are treated as a live test.
        progressBarLayout.visibility = View.VISIBLE
        CommonCodeUtils.setColorFilter(progressBar.indeterminateDrawable, ContextCompat.getColor(this, R.color.tealish_Green))
        messageView.text = getString(R.string.test_in_progress)
        setTestRunning(true)
        showPrevResult = false
        // Waits 5 seconds before the first result fetch. If that result is not status "0" or "2",
        // the polling below starts.
        resultHandler.postDelayed(fetchResultRunnable, 5000)
    }

    /**
     * Handles every successful fetch: the delayed first one, each poll tick, status-driven fetches
     * and previous-result requests. With status "1", no flag and no poll, the button hides and an
     * interval starts that fetches again at once. Later "1" answers find mDisposable set and start
     * nothing, and a "0" disposes the poll.
     */
    override fun onTraceRouteGetResultSuccess(details: TraceRouteModel.DetailsBean) {
        progressBarLayout.visibility = View.GONE
        // Enables Test on every response, whatever the field validation state. The branches below
        // then decide whether the button is visible at all.
        setTestRunning(false)
        NetgearUtils.showLog("", "<<<<<<<<<<<<<<" + details.status)

        if (showPrevResult) {
            resultShown = true
            // Button visibility is left unchanged here, so a previous result shows no polling and
            // no hidden button.
            testButton.isEnabled = true
        } else if (details.status == "0" || details.status == "2") {
            disposePolling()
            testButton.visibility = View.VISIBLE
        } else {

            // The button is hidden while the test runs, so no new request can be posted until the
            // status is "0" or "2".
            testButton.visibility = View.GONE
            // Poll the result every 10 seconds until the test finishes
            if (mDisposable == null) {
                // Only one polling subscription can exist, because this runs only while
                // mDisposable is null. interval(0, 10 s) fires at once and then every 10 s.
                // disposePolling is what stops it, and it runs on status "0" or "2", on any failure,
                // on back press, in resetTestState and in onDestroy.
                mDisposable =
                    Observable.interval(0, 10, TimeUnit.SECONDS).observeOn(scheduleProvider.ui()).subscribeOn(scheduleProvider.newThread()).subscribe {
                            traceRouteVM.callGetTraceRouteResultAPI(deviceId)
                        }
            }
        }
        // The card is colored green for "0", red for "2" and the banner color otherwise. The input
        // form is hidden and the result card is shown in its place.
        statusLayout.visibility = View.VISIBLE

        when (details.status) {
            "0" -> {
                resultShown = true
                statusLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tealish_Green))
                statusView.text = getString(R.string.success)
            }
            "2" -> {
                resultShown = true
                statusLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.reddishPink))
                statusView.text = getString(R.string.insight_failed_title)
            }
            else -> {
                // An in-progress status keeps resultShown false, so back closes the screen, and
                // polling is disposed on the way out.
                resultShown = false
                statusLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.grace_banner_color))
                statusView.text = getString(R.string.traceroute_in_progress)
            }
        }

        textLayout.visibility = View.GONE
        textLayoutContainer.visibility = View.GONE
        successLayout.visibility = View.VISIBLE
        nameView.text = details.hostName
        timeView.text = details.reqAt
        messageTextView.text = details.traceRouteMsg
        // With this label, the next Test click takes the reset branch of onTestButtonClick instead
        // of posting again.
        testButton.text = resources.getString(R.string.test_again)
    }

    /**
     * Expects at least one argument, whose text is the message. An empty text falls back to the
     * generic error string, and any poll is stopped first.
     */
    override fun onTraceRoutePostFailure(vararg msg : Any) {
        disposePolling()
        progressBarLayout.visibility = View.GONE
        setTestRunning(false)
        val msg = if (TextUtils.isEmpty( msg[0].toString()))
        {
            getString(R.string.some_error_occurred)
        }else
        {
            msg[0].toString()
        }
        showErrorDialog(msg)
    }

    /**
     * Expects two arguments. A non-empty second one is an error text: polling stops and a dialog
     * shows. Otherwise the first one must be a TraceRouteModel.DetailsBean, and it is shown as a
     * failed result with "test again".
     */
    override fun onTraceRouteGetResultFailure(vararg msg: Any) {
        progressBarLayout.visibility = View.GONE
        if (msg[1].toString().isNotEmpty()) {
            disposePolling()
            showErrorDialog(msg[1].toString())
        } else {
            val details = msg[0] as TraceRouteModel.DetailsBean
            testButton.visibility = View.VISIBLE
            resultShown = true
            statusLayout.visibility = View.VISIBLE

            successLayout.visibility = View.VISIBLE
            textLayout.visibility = View.GONE
            textLayoutContainer.visibility = View.GONE
            testButton.isEnabled = true
            statusLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.reddishPink))
            statusView.text = getString(R.string.insight_failed_title)
            nameView.text = details.hostName
            timeView.text = details.reqAt
            messageTextView.text = details.traceRouteMsg
            testButton.text = resources.getString(R.string.test_again)
            disposePolling()
        }
    }
    //endregion*****************************************************************************************

    private fun setTestRunning(running: Boolean) {
        // A running test disables the button. Passing false enables it without checking the
        // fields.
        testButton.isEnabled = !running
    }

    /**
     * One instance per input keeps the view it watches, so the shared handler knows which field
     * changed. Only onTextChanged acts, and it fires on typing and on programmatic setText alike.
     */
    private inner class ViewTextWatcher(private val watchedView: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            onFieldTextChanged(watchedView, s)
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    /**
     * Each branch checks its own field and then recomputes the button from every field's error and
     * text.
     */
    private fun onFieldTextChanged(view: View, s: CharSequence) {
        when (view.id) {
            R.id.mEtPacketsPerHop -> {
                validatePacketsPerHop(s.toString())
                enableDisableSaveButton()
            }
            R.id.mEtMaxTTL -> {
                validateMaxTtl(s.toString())
                enableDisableSaveButton()
            }
            R.id.mEtHostName -> {
                val ip = NetgearUtils.isIPAddressValidate(s.toString())
                updateHostNameError(ip, "^(www\\.){0,1}[a-zA-Z0-9\\.\\-]+\\.[a-zA-Z]{2,5}[\\.]{0,1}".toRegex().matches(s.toString()))
                enableDisableSaveButton()
            }
            R.id.mEtInitTTL -> {
                validateInitTtl(s.toString())
                enableDisableSaveButton()
            }
            R.id.mEtInterval -> {
                validateInterval(s.toString())
                enableDisableSaveButton()
            }
            R.id.mEtPort -> {
                validatePort(s.toString())
                enableDisableSaveButton()
            }
            R.id.mEtSize -> {
                validateSize(s.toString())
                enableDisableSaveButton()
            }
        }
    }

    /**
     * An empty host always gets the error, even if the regex or IP check returned true.
     */
    private fun updateHostNameError(ip: Boolean, host: Boolean) {
        if (hostNameInput.text!!.isNotEmpty() && (ip || host)) {
            clearFieldError(hostNameLayout, hostNameInput)
        } else {
            hostNameLayout.error = getString(R.string.invalid_ip_address_hostname)
        }
    }

    /**
     * Whatever NetgearUtils.convertStringToInt returns is tested against an inclusive range. The
     * same pattern repeats for each numeric field below.
     */
    private fun validatePacketsPerHop(ph: String) {
        val value = NetgearUtils.convertStringToInt(ph)
        if (value !in 1..10) {
            packetsPerHopLayout.error = getString(R.string.packet_per_hop_values_should)
        } else {
            clearFieldError(packetsPerHopLayout, packetsPerHopInput)
        }
    }

    private fun validateMaxTtl(ph: String) {
        val value = NetgearUtils.convertStringToInt(ph)
        if (value !in 1..255) {
            maxTtlLayout.error = getString(R.string.max_ttl_values_should)
        } else {
            clearFieldError(maxTtlLayout, maxTtlInput)
        }
    }

    private fun validateInitTtl(ph: String) {
        val value = NetgearUtils.convertStringToInt(ph)
        if (value !in 1..30) {
            initTtlLayout.error = getString(R.string.init_ttl_values_should)
        } else {
            clearFieldError(initTtlLayout, initTtlInput)
        }
    }

    private fun validateInterval(ph: String) {
        val value = NetgearUtils.convertStringToInt(ph)
        if (value !in 1..60) {
            intervalLayout.error = getString(R.string.trace_route_interval_values_should)
        } else {
            clearFieldError(intervalLayout, intervalInput)
        }
    }

    private fun validatePort(ph: String) {
        val value = NetgearUtils.convertStringToInt(ph)
        if (value !in 1..65535) {
            portLayout.error = getString(R.string.port_values_should)
        } else {
            clearFieldError(portLayout, portInput)
        }
    }

    private fun validateSize(ph: String) {
        val value = NetgearUtils.convertStringToInt(ph)
        // Size is the only range that does not start at 1. For example, 45 fails, 46 and 1024
        // pass, and 1025 fails.
        if (value !in 46..1024) {
            sizeLayout.error = getString(R.string.size_values_should)
        } else {
            clearFieldError(sizeLayout, sizeInput)
        }
    }

    /**
     * Setting the error to null is what enableDisableSaveButton checks. The background is replaced
     * by its mutate() result before the error display is turned off.
     */
    private fun clearFieldError(textLayout: TextInputLayout, editText: TextInputEditText) {
        editText.background = editText.background.mutate()
        textLayout.isErrorEnabled = false
        textLayout.error = null
    }

    private fun enableDisableSaveButton() {
        // Test is enabled only when all seven layouts have a null error and all seven inputs are
        // non-empty. For example, valid defaults with an empty host give false.
        val enableButton =
            hostNameLayout.error == null && hostNameInput.text!!.isNotEmpty() && packetsPerHopLayout.error == null && packetsPerHopInput.text!!.isNotEmpty() &&
                    maxTtlLayout.error == null && maxTtlInput.text!!.isNotEmpty() && initTtlLayout.error == null && initTtlInput.text!!.isNotEmpty() &&
                    intervalLayout.error == null && intervalInput.text!!.isNotEmpty() && portLayout.error == null && portInput.text!!.isNotEmpty() &&
                    sizeLayout.error == null && sizeInput.text!!.isNotEmpty()

        testButton.isEnabled = enableButton
    }

    /**
     * The right header view has no action, and the left one follows the back logic.
     */
    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderRightView() {

            }

            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

        }
    }

    /**
     * Uses the same empty-message fallback as the post failure, but it does not stop polling or
     * hide the progress views.
     */
    override fun handleErrorMessage( vararg  message : Any) {
        val msg = if (TextUtils.isEmpty( message[0].toString()))
        {
            getString(R.string.some_error_occurred)
        }else
        {
            message[0].toString()
        }
        showErrorDialog(msg)
    }
}
