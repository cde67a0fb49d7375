/*
 * Shows and edits an organization's notification settings: recipient email addresses, a default
 * frequency, a trigger event, and the email and push switches. On every resume the activity asks
 * ManageNotificationVM for the configuration and, as its navigator, receives the result in
 * onFetchConfigSuccess, which stores the model and saved recipients before bindConfigModel fills
 * the views. Every edit (adding or removing a recipient, confirming a wheel choice, flipping a
 * switch) calls refreshSaveState. That method enables Save only while the screen differs from the
 * saved custom values. Save sends the current state back through the view model, and the cancel
 * button rebinds the stored model.
 */
package com.android.netgeargenie.notifications.notificationfiltering

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import com.aigestudio.wheelpicker.WheelPicker
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.SaveGlobalInformation
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextInputEditText
import com.android.netgeargenie.view.components.CustomTextView
import com.google.android.material.textfield.TextInputLayout
import com.nex3z.flowlayout.FlowLayout
import dagger.android.AndroidInjection
import javax.inject.Inject

class GlobalSettings : BaseActivity(), View.OnClickListener, ManageNotificationNavigator,
    CompoundButton.OnCheckedChangeListener {

    private lateinit var saveButton: CustomButton
    private lateinit var recipientsLayout: FlowLayout
    private lateinit var frequencyPickerIcon: ImageView
    private lateinit var triggerEventPickerIcon: ImageView
    private lateinit var helpIcon: ImageView
    private lateinit var cancelTextView: CustomTextView
    private lateinit var doneTextView: CustomTextView
    private lateinit var wheelContainer: RelativeLayout
    private lateinit var emailSwitch: SwitchCompat

    @Inject
    lateinit var dataManager: DataManager
    private lateinit var pushAlertsSwitch: SwitchCompat
    private lateinit var recipientEmailInput: CustomTextInputEditText
    private lateinit var recipientInputLayout: TextInputLayout
    private lateinit var addButton: CustomTextView
    private lateinit var cancelButton: CustomTextView
    private lateinit var centerHeading: CustomTextView
    private lateinit var eventInfo: CustomTextView
    private lateinit var frequencyText: CustomTextView
    private lateinit var wheelPicker: WheelPicker

    @Inject
    lateinit var manageNotificationVM: ManageNotificationVM

    /**
     * Labels from the frequency string array. A label's position in this array is the numeric key
     * that the configuration uses for both frequency and offline duration.
     */
    private var frequencyOptions: Array<out String> = emptyArray()
    /**
     * Maps each array position, written as a string such as "0" or "1", to its label. Entries keep
     * array order, so a search by label returns the lowest matching position.
     */
    private var indexLabels: LinkedHashMap<String, String> = LinkedHashMap()
    /**
     * Labels the frequency wheel offers. After a fetch it holds only the keys the default config
     * allows, in that order.
     */
    private var frequencyChoices: ArrayList<String> = ArrayList()
    /**
     * The same labels for the event wheel, each prefixed with str_for and a space, except the
     * label of key "0".
     */
    private var eventChoices: ArrayList<String> = ArrayList()
    /**
     * Holds the configuration key of the chosen option, not a wheel position.
     */
    private var selectedFrequencyIndex = 0
    private var selectedEventIndex = 0
    /**
     * Set to "frequency" or "events" when a wheel opens. confirmWheelSelection reads it to decide
     * which value the wheel's choice updates.
     */
    private var currentPickerType = ""
    /**
     * Working recipient list, kept in step with the chips shown in recipientsLayout.
     */
    private var recipientEmails: ArrayList<String> = ArrayList()
    private var organizationId = ""
    /**
     * Stays null until the first successful fetch. Until then refreshSaveState and revertChanges
     * do nothing.
     */
    private var configModel: ManageNotifAdvModel? = null
    /**
     * Recipients as last fetched. Edits never touch this list; it is the baseline for change
     * detection and revert.
     */
    private var originalEmails: ArrayList<String> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so dataManager and manageNotificationVM are ready
        // when initViews uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.global_settings)
        // Runs first because every later step uses the lateinit views it assigns.
        initViews()
        manageHeaderView()
        assignClicks()
        setupListeners()
    }

    private fun assignClicks() {
        addButton.setOnClickListener(this)
        frequencyPickerIcon.setOnClickListener(this)
        triggerEventPickerIcon.setOnClickListener(this)
        cancelTextView.setOnClickListener(this)
        helpIcon.setOnClickListener(this)
        doneTextView.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
    }

    private fun addRecipientView(email: String) {
        val inflater = LayoutInflater.from(this)
        val rowView: View = inflater.inflate(R.layout.recipient_item_layout, null)
        val emailView: CustomTextView = rowView.findViewById(R.id.tvRecipientEmail)
        val crossIcon: ImageView = rowView.findViewById(R.id.ivCrossIcon)
        emailView.text = email
        // Removing a chip drops the address from recipientEmails and the view from the layout,
        // then rechecks whether Save should be enabled.
        crossIcon.setOnClickListener {
            recipientEmails.remove(emailView.text)
            recipientsLayout.removeView(rowView)
            refreshSaveState()
        }
        recipientsLayout.addView(rowView)
    }

    private fun setupListeners() {
        recipientEmailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The input is validated on every keystroke. The inline error shows until the text
                // becomes a valid address.
                val isValid = NetgearUtils.checkEmail(s.toString())
                if (isValid) {
                    recipientInputLayout.error = ""
                    recipientInputLayout.isErrorEnabled = false
                } else {
                    recipientInputLayout.isErrorEnabled = true
                    recipientInputLayout.error = getString(R.string.invalid_email)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Both switches share onCheckedChanged. Programmatic isChecked changes in bindToggleStates
        // also fire it.
        emailSwitch.setOnCheckedChangeListener(this)
        pushAlertsSwitch.setOnCheckedChangeListener(this)
    }

    private fun loadNotificationConfigs() {
        if (isOnline) {
            HeaderViewManager.getInstance().setProgressLoader(true, false)
            // The activity is the view model's navigator, so the outcome arrives in
            // onFetchConfigSuccess or onFetchConfigFail, which stop the loader.
            manageNotificationVM.getNotificationConfigs(organizationId)
        } else {
            showNoInternetPopup()
        }
    }

    private fun initViews() {
        saveButton = findViewById(R.id.btnSave)
        recipientsLayout = findViewById(R.id.flRecipients)
        frequencyPickerIcon = findViewById(R.id.ivFrequencyPicker)
        triggerEventPickerIcon = findViewById(R.id.ivTriggerEventPicker)
        helpIcon = findViewById(R.id.mIvHelpIcon)
        cancelTextView = findViewById(R.id.mTvCancel)
        doneTextView = findViewById(R.id.mTvDone)
        wheelContainer = findViewById(R.id.rlParentWheelLay)
        emailSwitch = findViewById(R.id.scEmail)
        pushAlertsSwitch = findViewById(R.id.scPushAlerts)
        recipientEmailInput = findViewById(R.id.tieRecipientEmail)
        recipientInputLayout = findViewById(R.id.tilRecipient)
        addButton = findViewById(R.id.tvAddBtn)
        cancelButton = findViewById(R.id.tvCancelBtn)
        centerHeading = findViewById(R.id.tvCenterHeading)
        eventInfo = findViewById(R.id.tvEventInfo)
        frequencyText = findViewById(R.id.tvFrequency)
        wheelPicker = findViewById(R.id.main_wheel_center)
        // Save stays disabled until refreshSaveState finds a difference from the saved config.
        setSaveButtonEnabled(false)
        frequencyOptions = resources.getStringArray(R.array.frequency)
        // For an array [A, B, C] this yields {"0"->A, "1"->B, "2"->C}.
        frequencyOptions.forEachIndexed { index, label ->
            indexLabels[index.toString()] = label
        }

        frequencyChoices = frequencyOptions.toList() as ArrayList<String>
        eventChoices = frequencyOptions.toList() as ArrayList<String>

        // With the example above, eventChoices becomes [A, "<str_for> B", "<str_for> C"].
        eventChoices = eventChoices.map { label ->
            if (label != indexLabels["0"]) {
                "${getString(R.string.str_for)} $label"
            } else {
                label
            }
        } as ArrayList<String>
        manageNotificationVM.navigator = this
        // Error codes from the view model open the session or no-internet popup. The observer is
        // tied to this activity's lifecycle.
        manageNotificationVM.errorPopupCode.observe(this) {
            showPopupForSessionInvalidAndNoInternetAccess(it)
        }
        // An empty organization ID in dataManager falls back to the first organization saved
        // globally.
        organizationId = if (TextUtils.isEmpty(dataManager.organizationID)) {
            SaveGlobalInformation.getFirstOrgId()
        } else {
            dataManager.organizationID
        }
    }

    private fun refreshSaveState() {
        // Without a fetched custom config there is no baseline, so the button state is left
        // unchanged.
        val config = configModel ?: return
        val details = config.details ?: return
        val customConfig = details.customConfig ?: return

        val savedEmailStatus = customConfig.emailStatus
        val savedPushStatus = customConfig.pushStatus
        val savedFrequency = customConfig.frequency
        val savedEventStatus = customConfig.offlineDuration

        // Switch states are encoded as "1" or "0" to compare with the saved string statuses. An
        // empty saved status therefore always counts as a change.
        val currentEmailStatus = if (emailSwitch.isChecked) "1" else "0"
        val currentPushStatus = if (pushAlertsSwitch.isChecked) "1" else "0"
        // Keys are compared as text. For example, selectedFrequencyIndex 2 matches a saved
        // frequency of "2".
        val currentFrequency = selectedFrequencyIndex.toString()
        val currentEventStatus = selectedEventIndex.toString()

        // List equality checks order, so removing an address and adding it back at the end counts
        // as a change.
        val emailListChanged = recipientEmails != originalEmails

        val hasChanges = emailListChanged
                || savedEmailStatus != currentEmailStatus
                || savedPushStatus != currentPushStatus
                || savedFrequency != currentFrequency
                || savedEventStatus != currentEventStatus
        if (hasChanges) {
            setSaveButtonEnabled(true)
        } else {
            setSaveButtonEnabled(false)
        }
    }

    private fun addRecipientFromInput() {
        val email = recipientEmailInput.text.toString()
        // Empty or invalid input is ignored here; the text watcher already shows the invalid-email
        // error. Only a duplicate sets a new error.
        if(email.isNotEmpty()) {
            if(NetgearUtils.checkEmail(email)) {
                if(!isRecipientAdded(email)){
                    addRecipientView(email)
                    recipientEmails.add(email)
                    recipientEmailInput.text?.clear()
                    // The error is reset after clear(), because clearing the text fires
                    // onTextChanged with an empty string.
                    recipientInputLayout.error = ""
                    recipientInputLayout.isErrorEnabled = false
                }else{
                    recipientInputLayout.isErrorEnabled = true
                    recipientInputLayout.error = getString(R.string.cannot_add_duplicate_email_address)
                }
            }
        }

        // Runs even when nothing was added, so the Save state is always current.
        refreshSaveState()
    }

    private fun revertChanges() {
        // Rebinding restores recipientEmails from originalEmails and rereads the saved values. The
        // refresh that follows then disables Save.
        bindConfigModel(configModel)
        refreshSaveState()
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance()
            .initializeHeaderView(this, null, false, createHeaderListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.global_settings))
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    /**
     * The stored index is the option key of the chosen wheel item and is sent as-is on save. Any
     * picker type other than "frequency" is treated as the event picker.
     */
    private fun confirmWheelSelection() {
        // Any type other than "frequency" updates the event selection, as the existing comment
        // states.
        if (currentPickerType == "frequency") {
            selectedFrequencyIndex = frequencyKeyAt(wheelPicker.currentItemPosition)
            frequencyText.text = frequencyChoices[wheelPicker.currentItemPosition]
        } else {
            selectedEventIndex = eventKeyAt(wheelPicker.currentItemPosition)
            eventInfo.text = eventChoices[wheelPicker.currentItemPosition]
        }
        wheelContainer.visibility = View.GONE
        refreshSaveState()
    }

    /**
     * Turns a wheel position into a configuration key by matching the label. For indexLabels
     * {"0"->A, "1"->B, "2"->C} and frequencyChoices [C, A], position 0 gives 2. first throws
     * NoSuchElementException if no label matches.
     */
    private fun frequencyKeyAt(position: Int): Int =
        indexLabels.entries.first { it.value == frequencyChoices[position] }.key.toInt()

    /**
     * Rebuilds each entry's prefixed event label so it can be matched against eventChoices. The
     * result is the key, as in frequencyKeyAt.
     */
    private fun eventKeyAt(position: Int): Int =
        indexLabels.entries.first { entry ->
            val label = if (entry.value != indexLabels["0"]) "${getString(R.string.str_for)} ${entry.value}" else entry.value
            label == eventChoices[position]
        }.key.toInt()

    private fun showFrequencyWheel() {
        currentPickerType = "frequency"
        wheelPicker.data = frequencyChoices
        // Preselects the label of the current key. If that label is not offered, indexOf returns
        // -1, which is raised to 0.
        wheelPicker.selectedItemPosition = frequencyChoices.indexOf(indexLabels[selectedFrequencyIndex.toString()]).coerceAtLeast(0)
        centerHeading.text = getString(R.string.default_frequency)
        wheelContainer.visibility = View.VISIBLE
    }

    private fun saveNotificationConfigs() {
        val userType = NetgearUtils.getUserPermissionType(this,true,false)
        // only permission types 1 and 3 may save the settings
        if(userType == 1 || userType == 3){
            if(isOnline){
                showHideProgressDialog(getString(R.string.locations_loading),View.VISIBLE)
                // The current key selections are sent as strings, with an empty list as the second
                // argument and the switch states as booleans. The result arrives in
                // onSetConfigSuccess.
                manageNotificationVM.setNotificationConfigs(recipientEmails, arrayListOf<String>(),selectedFrequencyIndex.toString(),selectedEventIndex.toString(),organizationId,emailSwitch.isChecked,pushAlertsSwitch.isChecked)
            }else{
                showNoInternetPopup()
            }
        }
    }

    private fun showEventWheel() {
        currentPickerType = "events"
        wheelPicker.data = eventChoices
        // Preselects from the displayed event text rather than from selectedEventIndex. If the
        // text is not among the choices, position 0 is used.
        wheelPicker.selectedItemPosition = eventChoices.indexOf(eventInfo.text.toString()).coerceAtLeast(0)
        centerHeading.text = getString(R.string.trigger_events)
        wheelContainer.visibility = View.VISIBLE
    }

    /**
     * Returns true only for an exact, case-sensitive match of a non-empty address already in
     * recipientEmails.
     */
    private fun isRecipientAdded(email:String):Boolean {
        val recipientPositionWithEmail: Boolean
        if (recipientEmails.isEmpty()) {
            recipientPositionWithEmail = false
        } else {
            var position = -1
            for ((index, item) in recipientEmails.withIndex()) {
                if (email.isNotEmpty() && email == item) {
                    position = index
                    break
                }
            }
            recipientPositionWithEmail = position != -1
        }
        return recipientPositionWithEmail
    }

    private fun bindConfigModel(model: ManageNotifAdvModel?) {
        val config = model ?: return
        // Rebuilds both the working list and the chips from originalEmails, so unsaved recipient
        // edits are discarded.
        recipientEmails.clear()
        recipientEmails.addAll(originalEmails)
        recipientsLayout.removeAllViews()
        for (mail in recipientEmails) {
            addRecipientView(mail)
        }
        // Each value is taken from the custom config when present, otherwise from the default
        // config.
        bindFrequencyInfo(
            config.details.defConfig.frequency,
            config.details.defConfig.defFrequency,
            config.details.customConfig.frequency
        )
        bindEventInfo(
            config.details.defConfig.offlineDuration,
            config.details.defConfig.defOfflineDuration,
            config.details.customConfig.offlineDuration
        )
        // Switches are set last. Their listener calls refreshSaveState, which then sees the
        // already rebound lists and keys.
        bindToggleStates(model)
    }

    private fun showCopyInfoDialog(){
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            resources.getString(R.string.send_a_copy_to),
            resources.getString(R.string.all_notifications_are_automatically_sent_to_the_account_owner),
            resources.getString(R.string.ok_caps),
            null,
            true
        )
    }

    private fun bindToggleStates(model: ManageNotifAdvModel?) {
        val config = model?.details ?: return
        val customConfig = config.customConfig
        val defConfig = config.defConfig
        val emailStatus = customConfig?.emailStatus ?: ""
        val pushStatus = customConfig?.pushStatus ?: ""
        val defEmailStatus = defConfig?.emailStatus ?: ""
        val defPushStatus = defConfig?.pushStatus ?: ""
        // A non-empty custom status wins; otherwise the default decides. Only "1" turns a switch
        // on.
        emailSwitch.isChecked = if (emailStatus.isNotEmpty()) emailStatus == "1" else defEmailStatus == "1"
        pushAlertsSwitch.isChecked = if (pushStatus.isNotEmpty()) pushStatus == "1" else defPushStatus == "1"
    }

    private fun bindEventInfo(
        defOffVals: List<String>,
        defval: String,
        customvalue: String
    ) {
        // Rebuilds the event choices from the allowed keys. Keys without a label in indexLabels
        // are skipped.
        eventChoices.clear()
        for (key in defOffVals) {
            val label = indexLabels[key]
            if (label != null) { eventChoices.add(label) }
        }
        eventChoices = eventChoices.map { label ->
            if (label != indexLabels["0"]) "${getString(R.string.str_for)} $label" else label
        } as ArrayList<String>
        // toInt throws NumberFormatException if the chosen value is not numeric.
        selectedEventIndex = if (customvalue.isNotEmpty()) customvalue.toInt() else defval.toInt()
        // Key "0" is shown bare and any other key with the str_for prefix, matching how
        // eventChoices is built.
        val eventVal =if(indexLabels[selectedEventIndex.toString()] == indexLabels["0"]) indexLabels[selectedEventIndex.toString()] else "${getString(R.string.str_for)} ${indexLabels[selectedEventIndex.toString()]}"
        eventInfo.text = eventVal
    }

    private fun bindFrequencyInfo(
        defFreq: List<String>,
        defValue: String,
        selectedValue: String
    ) {
        frequencyChoices.clear()
        // Keeps only the allowed keys that have a label, in the order the config lists them.
        for (key in defFreq) {val label = indexLabels[key]
            if (label != null) { frequencyChoices.add(label) }}
        // A non-empty custom frequency overrides the default. For example, selectedValue "" with
        // defValue "1" selects key 1 and shows its label.
        selectedFrequencyIndex = if (selectedValue.isNotEmpty()) selectedValue.toInt() else defValue.toInt()
        val chosenStr = if (selectedValue.isNotEmpty()) indexLabels[selectedValue] else indexLabels[defValue]
        frequencyText.text = chosenStr
    }

    /**
     * Dispatches every click registered in assignClicks. The wheel's cancel only hides the picker
     * and keeps the previous selection.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mIvHelpIcon->{
                showCopyInfoDialog()
            }
            R.id.tvAddBtn -> {
                addRecipientFromInput()
            }

            R.id.ivFrequencyPicker -> {
                showFrequencyWheel()
            }

            R.id.ivTriggerEventPicker -> {
                showEventWheel()

            }

            R.id.mTvCancel -> {
                wheelContainer.visibility = View.GONE
            }

            R.id.mTvDone -> {
                confirmWheelSelection()
            }
            R.id.btnSave->{
                saveNotificationConfigs()
            }
            R.id.tvCancelBtn->{
                revertChanges()
            }
        }
    }

    override fun onFetchConfigFail(message: String) {
        showHideProgressDialog("",View.GONE)
        var failedMessage = message
        // For roles other than "1", "7" and "4", a missing organization ID replaces the server
        // message with a no-organization message.
        if(dataManager.userRole != "1" && dataManager.userRole != "7" && dataManager.userRole != "4"){
            if(organizationId.isEmpty()){
                failedMessage = getString(R.string.no_org_for_this_user)
            }
        }
        HeaderViewManager.getInstance().setProgressLoader(false,false)
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this,"",failedMessage, getString(R.string.ok),object :
            ChoiceDialogClickListener {
            override fun onClickOfPositive() {
                // Confirming the failure dialog leaves the screen.
                onBackPressed()

            }

            override fun onClickOfNegative() {

            }

        },false)
    }

    override fun onFetchConfigSuccess(manageNotifAdvModel: ManageNotifAdvModel) {
        configModel = manageNotifAdvModel
        val customConfigData: CustomConfig = manageNotifAdvModel.details.customConfig
        // originalEmails must be filled before bindConfigModel, which copies it into the working
        // list.
        originalEmails.clear()
        originalEmails.addAll(customConfigData.email)
        HeaderViewManager.getInstance().setProgressLoader(false,false)
        bindConfigModel(manageNotifAdvModel)
    }

    override fun onResume() {
        super.onResume()
        // The config is reloaded on every resume, so returning to the screen replaces any unsaved
        // edits with the fetched values.
        loadNotificationConfigs()
    }

    override fun onSetConfigSuccess(message: String) {
        showHideProgressDialog("",View.GONE)
        // Confirming the success dialog closes the screen.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this,"",message, getString(R.string.ok),object :
            ChoiceDialogClickListener {
            override fun onClickOfPositive() {
                onBackPressed()

            }

            override fun onClickOfNegative() {

            }

        },false)
    }

    override fun successGetLocationSettings(multiLocationGetSettingsModel: Any?) {

    }

    override fun successPostPushNotification() {
    }

    override fun successPostEmailNotification() {
    }

    private fun setSaveButtonEnabled(enabled: Boolean) {
        saveButton.isEnabled = enabled
    }

    private fun onEmailToggled() {
        refreshSaveState()
    }

    private fun onPushToggled() {
        refreshSaveState()
    }

    private fun createHeaderListener(): HeaderViewClickListener =
        object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {

            }
        }

    /**
     * Both switch changes, whether from the user or from code, lead to refreshSaveState.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(buttonView?.id){
            R.id.scEmail-> onEmailToggled()
            R.id.scPushAlerts-> onPushToggled()

        }
    }

}
