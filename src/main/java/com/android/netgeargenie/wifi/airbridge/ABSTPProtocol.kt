/*
 * An Activity that loads one device's spanning tree settings from intent extras, lets the user
 * toggle it and edit four numeric fields, and sends the edited values as JSON through the injected
 * AirBridgeVM. onCreate binds the views, attaches text watchers, fills the fields from the intent
 * and then observes abDeviceConfig. Every field edit or switch change runs validateInputs, which
 * turns save on only when all four fields are in range and differ from the loaded values. Save
 * builds the JSON and sends it with deviceId. Each observed response goes to onFailureAirBridge,
 * whose OK button returns RESULT_OK with a "Success" extra and finishes.
 */
package com.android.netgeargenie.wifi.airbridge

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.os.Bundle
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.widget.SwitchCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

/**
 * Screen for viewing and editing the spanning tree settings of an AirBridge device.
 */
class ABSTPProtocol : BaseActivity(), View.OnClickListener, AirBridgeNavigator {

    /**
     * Filled by AndroidInjection.inject at the start of onCreate, before any method reads it.
     */
    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var airBridgeVM: AirBridgeVM

    private lateinit var enableSwitch: SwitchCompat
    private lateinit var fieldsLayout: LinearLayout
    private lateinit var helloTimeField: EditText
    private lateinit var maxAgeField: EditText
    private lateinit var forwardDelayField: EditText
    private lateinit var priorityField: EditText
    private lateinit var helloTimeError: CustomTextView
    private lateinit var maxAgeError: CustomTextView
    private lateinit var forwardDelayError: CustomTextView
    private lateinit var priorityError: CustomTextView
    private lateinit var saveButton: CustomButton
    /**
     * Stays null when the "airBridge" extra is missing or is not a DetailsBean, because of the
     * safe cast.
     */
    private var details: AirBridgeDeviceInfoResponse.DetailsBean? = null
    /**
     * Baseline for hasUnsavedChanges; stays null when details has no spanningTree.
     */
    private var spanningTree: AirBridgeDeviceInfoResponse.DetailsBean.SpanningTreeBean? = null
    private var serialNo = ""
    /**
     * Identifies the device in the configuration request sent by submitConfiguration.
     */
    private var deviceId = ""
    /**
     * True only when the loaded enabled value is exactly "1"; compared against the switch to
     * detect a change.
     */
    private var wasEnabled = false
    /**
     * Set once a response carries a spanningTree, then returned to the caller as the "Success"
     * extra.
     */
    private var configUpdated = false
    private lateinit var learnMoreView: CustomTextView
    private lateinit var forwardDelayInfo: ImageView
    private lateinit var helloTimeInfo: ImageView
    private lateinit var priorityInfo: ImageView
    private lateinit var maxAgeInfo: ImageView

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mTvLearnMore -> showInfoDialog(getString(R.string.spanning_tree_title), resources.getString(R.string.spanning_tree_protocol_learn_more))
            // Sends whatever the fields hold now; the button is clickable only after
            // validateInputs enabled it.
            R.id.saveBtn -> submitConfiguration(buildConfigJson(), serialNo)
            R.id.mIvInfoHelloTime -> showInfoDialog(getString(R.string.hello_time), getString(R.string.specifies_bridge_hello_time))
            R.id.mIvInfoForwardDelay -> showInfoDialog(getString(R.string.forward_delay), getString(R.string.specifies_bridge_forward_delay))
            R.id.mIvInfoMaxAge -> showInfoDialog(getString(R.string.max_age), getString(R.string.specifies_bridge_max_age))
            R.id.mIvInfoPriority -> showInfoDialog(getString(R.string.priority), getString(R.string.specifies_the_priority))
        }
    }

    /**
     * Injection runs before super.onCreate so the injected fields exist early. Views must be bound
     * before watchers are added and before getIntentData writes into the fields. Each write fires
     * validateInputs, and populateFields ends by disabling save.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ab_spanning_protocol)
        manageHeaderView()
        bindViews()
        addTextWatchers()
        getIntentData()
        observeDeviceConfig()
    }

    /**
     * Handles both outcomes: the message is the response message on success, or the fallback error
     * text when it is empty. Only the positive button acts, closing the screen with RESULT_OK and
     * configUpdated as "Success".
     */
    override fun onFailureAirBridge(failureMessage: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", if (TextUtils.isEmpty(failureMessage)) getString(R.string.some_error_occurred) else failureMessage, getString(R.string.ok), object : ChoiceDialogClickListener {
            override fun onClickOfPositive() {
                val intent = Intent()
                intent.putExtra("Success", configUpdated)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onClickOfNegative() {
            }
        }, false)    }

    /**
     * Each field gets its own watcher, so an edit in any field revalidates all four.
     */
    private fun addTextWatchers() {
        helloTimeField.addTextChangedListener(createTextWatcher())
        maxAgeField.addTextChangedListener(createTextWatcher())
        forwardDelayField.addTextChangedListener(createTextWatcher())
        priorityField.addTextChangedListener(createTextWatcher())
    }

    /**
     * Only the enabled state changes; the same background drawable is set in both cases.
     */
    private fun enableDisableButton(enable: Boolean) {
        saveButton.isEnabled = enable
        saveButton.setBackgroundResource(R.drawable.blue_button_filled_background)
    }

    /**
     * Builds {"spanningTree": {...}} with the switch state and the four fields parsed as integers.
     * The parses depend on validateInputs having accepted all four texts before save became
     * clickable. Only JSONException is caught here.
     */
    private fun buildConfigJson():JSONObject {
        val configJson = JSONObject()
        val spanningTree = JSONObject()
        try {
            spanningTree.put("type", 10001)
            spanningTree.put("enabled", enableSwitch.isChecked)
            spanningTree.put("maxAge", Integer.parseInt(maxAgeField.text.toString()))
            spanningTree.put("helloTime", Integer.parseInt(helloTimeField.text.toString()))
            spanningTree.put("forwardDelay", Integer.parseInt(forwardDelayField.text.toString()))
            spanningTree.put("priority", Integer.parseInt(priorityField.text.toString()))
            configJson.put("spanningTree", spanningTree)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return configJson
    }

    /**
     * When offline, a popup is shown and nothing is sent. Otherwise the progress dialog stays up
     * until the abDeviceConfig observer reacts to the response.
     */
    private fun submitConfiguration(configJson: JSONObject, serialNo: String) {
        if (NetgearUtils.isOnline(this@ABSTPProtocol)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callAirBridgeDeviceConfiguration(configJson, deviceId)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }


    private fun getIntentData() {
        if (intent.hasExtra("airBridge"))
            details = intent.getSerializableExtra("airBridge") as? AirBridgeDeviceInfoResponse.DetailsBean
        if (intent.hasExtra("serialNo"))
            // When an extra is present but null, toString on the nullable value stores the text
            // "null".
            serialNo = intent.getStringExtra("serialNo").toString()
        if (intent.hasExtra("device_id"))
            deviceId = intent.getStringExtra("device_id").toString()
        // Fields are filled only when details was read, so without the extra the form stays empty
        // and save stays disabled.
        if (details != null) populateFields()
    }

    private fun bindViews() {
        helloTimeField = findViewById<EditText>(R.id.etHelloTime)
        maxAgeField = findViewById<EditText>(R.id.etMaxAge)
        forwardDelayField = findViewById<EditText>(R.id.etForwardDelay)
        priorityField = findViewById<EditText>(R.id.etPriority)
        fieldsLayout = findViewById(R.id.llABSTPFields)
        helloTimeInfo = findViewById(R.id.mIvInfoHelloTime)
        maxAgeInfo = findViewById(R.id.mIvInfoMaxAge)
        forwardDelayInfo = findViewById(R.id.mIvInfoForwardDelay)
        priorityInfo = findViewById(R.id.mIvInfoPriority)
        enableSwitch = findViewById(R.id.mSwEnable)
        learnMoreView = findViewById(R.id.mTvLearnMore)
        saveButton = findViewById(R.id.saveBtn)
        helloTimeError = findViewById(R.id.tvErrorHelloTime)
        maxAgeError = findViewById(R.id.tvErrorMaxAge)
        forwardDelayError = findViewById(R.id.tvErrorForwardDelay)
        priorityError = findViewById(R.id.tvErrorPriority)
        learnMoreView.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        helloTimeInfo.setOnClickListener(this)
        maxAgeInfo.setOnClickListener(this)
        forwardDelayInfo.setOnClickListener(this)
        priorityInfo.setOnClickListener(this)

        // Hiding the fields does not skip their validation, so save still needs all four values to
        // be valid.
        enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            fieldsLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            validateInputs()
        }
    }

    /**
     * Returns true when the switch or any field differs from the values loaded from the device.
     */
    private fun hasUnsavedChanges(): Boolean {
        // A null string never equals a field's text, so with no loaded spanningTree this always
        // returns true. The comparison is by string: loaded "2" against "02" counts as a change.
        var hasChanges = enableSwitch.isChecked != wasEnabled
        if (spanningTree?.helloTime != helloTimeField.text.toString()) hasChanges = true
        if (spanningTree?.maxAge != maxAgeField.text.toString()) hasChanges = true
        if (spanningTree?.priority != priorityField.text.toString()) hasChanges = true
        if (spanningTree?.forwardDelay != forwardDelayField.text.toString()) hasChanges = true
        return hasChanges
    }

    /**
     * Empty text is always out of range. For example, "5" with 1..10 passes and "11" fails.
     */
    private fun isInRange(text: String, min: Int, max: Int): Boolean {
        return text.isNotEmpty() && NetgearUtils.convertStringToInt(text) in min..max
    }

    /**
     * Shows or hides each field's error and enables save only when all fields are valid and something changed.
     */
    private fun validateInputs() {
        val helloTimeText = helloTimeField.text.toString()
        val maxAgeText = maxAgeField.text.toString()
        val forwardDelayText = forwardDelayField.text.toString()
        val priorityText = priorityField.text.toString()

        // Hello time must be 1 to 10 and forward delay 4 to 30. The upper bounds for max age and
        // priority come from integer resources.
        val isHelloTimeValid = isInRange(helloTimeText, 1, 10)
        showError(!isHelloTimeValid, helloTimeError)

        val isMaxAgeValid = isInRange(maxAgeText, 6, resources.getInteger(R.integer.max_age_length))
        showError(!isMaxAgeValid, maxAgeError)

        val isForwardDelayValid = isInRange(forwardDelayText, 4, 30)
        showError(!isForwardDelayValid, forwardDelayError)

        val isPriorityValid = isInRange(priorityText, 0, resources.getInteger(R.integer.priority_length))
        showError(!isPriorityValid, priorityError)

        val allValid = isHelloTimeValid && isMaxAgeValid && isForwardDelayValid && isPriorityValid
        // Save needs both conditions: valid values that match the loaded ones still leave it
        // disabled.
        enableDisableButton(allValid && hasUnsavedChanges())
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.spanning_tree_title))
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "")
    }

    private fun observeDeviceConfig() {
        // Lets the view model report back through this activity's AirBridgeNavigator methods.
        airBridgeVM.navigator = this
        this.airBridgeVM.abDeviceConfig.observe(this) { response ->
            if (response?.spanningTree != null) {
                configUpdated = true
                onFailureAirBridge(response.spanningTree!!.message)
            } else onFailureAirBridge("")
        }
    }

    /**
     * Without a loaded spanningTree the switch stays off, the fields stay empty and save is
     * disabled.
     */
    private fun populateFields() {
        if (details?.spanningTree != null) {
            spanningTree = details?.spanningTree
        } else {
            enableDisableButton(false)
            return
        }
        if (!spanningTree?.enabled.isNullOrEmpty()) {
            // Any enabled value other than "1" leaves the switch off and wasEnabled false.
            if ("1" == spanningTree?.enabled) {
                enableSwitch.isChecked = true
                wasEnabled = true
                fieldsLayout.visibility = View.VISIBLE
            }
        }
        // Empty or missing values leave their field unchanged. Each assignment triggers that
        // field's watcher.
        if (!spanningTree?.helloTime.isNullOrEmpty()) helloTimeField.text = Editable.Factory.getInstance().newEditable(spanningTree?.helloTime)
        if (!spanningTree?.maxAge.isNullOrEmpty()) maxAgeField.text = Editable.Factory.getInstance().newEditable(spanningTree?.maxAge)
        if (!spanningTree?.forwardDelay.isNullOrEmpty()) forwardDelayField.text = Editable.Factory.getInstance().newEditable(spanningTree?.forwardDelay)
        if (!spanningTree?.priority.isNullOrEmpty()) priorityField.text = Editable.Factory.getInstance().newEditable(spanningTree?.priority)
        // Validation during filling may have enabled save, so it is disabled again after loading.
        // This holds until the user makes a real edit.
        enableDisableButton(false)
    }

    /**
     * Every field shows the same error string resource, whichever range it failed.
     */
    fun showError(show: Boolean, view: CustomTextView) {
        if (show) {
            view.visibility = View.VISIBLE
            view.text = application.getString(R.string.password_length_message)
        } else {
            view.visibility = View.GONE
        }
    }

    private fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            /**
             * Only the after-change callback acts; it revalidates the whole form.
             */
            override fun afterTextChanged(s: Editable?) {
                validateInputs()
            }
        }
    }

    private fun createHeaderListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                // The header's back icon behaves like the system back button.
                onBackPressed()
            }
            override fun onClickOfHeaderRightView() {
            }
        }
    }

    private fun showInfoDialog(title: String, message: String) {
        // An info dialog with an empty button label and no click listener.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, title, message, "", null, true)
    }
}
