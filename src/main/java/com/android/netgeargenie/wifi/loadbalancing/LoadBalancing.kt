/*
 * An Android screen that shows and edits a device's load-balancing settings. It has a master
 * switch, a sticky-client switch and three threshold groups (client count, signal strength,
 * channel load), each with its own switch and one seek bar per radio: wlan0, wlan1, wlan2 and
 * wlan2_6. onCreate first binds the views and listeners, then reads a
 * LoadBalancingGetResponse.DetailsBean from the intent and pushes it into the controls, which
 * fires the same listeners a user would. Switch listeners keep the string state fields in step,
 * seek bar callbacks write clamped values into text views, and both recompute whether Save is
 * enabled by comparing against the bean. Save turns the states and displayed values into JSON for
 * LoadBalancingVM, which reports failures back through handleErrorMessage.
 */
package com.android.netgeargenie.wifi.loadbalancing

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.customprogressbar.ProgressItem
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import java.util.ArrayList
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own SeekBar listener for all twelve bars and as the view model's error navigator.
 * Cancel re-applies the stored bean instead of keeping a separate copy of the user's edits.
 */
class LoadBalancing() : BaseActivity(), SeekBar.OnSeekBarChangeListener, ShowCommonErrorMessageNavigator {

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Posts the save request. bindViews sets this activity as its navigator, so errors come back
     * to handleErrorMessage.
     */
    @Inject
    lateinit var loadBalancingVM: LoadBalancingVM

    /**
     * Per-group switches. Their change listeners update the matching state string and the
     * visibility of the matching layout.
     */
    private lateinit var channelBalanceSwitch: SwitchCompat
    private lateinit var countBalanceSwitch: SwitchCompat
    private lateinit var signalBalanceSwitch: SwitchCompat

    private lateinit var balanceStickySwitch: SwitchCompat

    /**
     * Containers shown or hidden by their switches; mainLayout follows the master load-balancing
     * switch.
     */
    private lateinit var channelStrengthLayout: LinearLayout
    private lateinit var clientLoadLayout: LinearLayout
    private lateinit var mainLayout: LinearLayout
    private lateinit var signalStrengthLayout: LinearLayout

    private lateinit var loadBalancingSwitch: SwitchCompat

    private lateinit var balanceStickyText: CustomTextView

    private lateinit var cancelBtn: CustomTextView
    private lateinit var submitBtn: CustomButton

    /**
     * Rows for the wlan2_6 radio, shown only when the bean's isSupported is "Yes" and hidden
     * otherwise.
     */
    private lateinit var sixGhzChannelLayout: LinearLayout
    private lateinit var sixGhzClientsRadioLayout: LinearLayout
    private lateinit var sixGhzClientsRxLayout: LinearLayout


    /**
     * Channel-load bars. Their displayed values are clamped to channelMinValue in
     * onProgressChanged.
     */
    private lateinit var channelRadioOneSeekBar: SeekBar
    private lateinit var channelRadioTwoSeekBar: SeekBar
    private lateinit var channelRadioTwoSixSeekBar: SeekBar
    private lateinit var channelRadioZeroSeekBar: SeekBar


    /**
     * Client-count bars, clamped to clientMinValue when displayed. Names without a group prefix in
     * this class belong to this group.
     */
    private lateinit var radioOneSeekBar: SeekBar
    private lateinit var radioTwoSeekBar: SeekBar
    private lateinit var radioTwoSixSeekBar: SeekBar
    private lateinit var radioZeroSeekBar: SeekBar

    /**
     * Signal-strength bars, clamped to signalMinValue when displayed.
     */
    private lateinit var signalRadioOneSeekBar: SeekBar
    private lateinit var signalRadioTwoSeekBar: SeekBar
    private lateinit var signalRadioTwoSixSeekBar: SeekBar
    private lateinit var signalRadioZeroSeekBar: SeekBar

    /**
     * Per radio, the plain value text (for example channelRadioOneText) holds what is sent and
     * compared. The Min and Max texts only show the bean's raw limit strings.
     */
    private lateinit var channelRadioOneText: CustomTextView
    private lateinit var channelRadioOneMaxText: CustomTextView
    private lateinit var channelRadioOneMinText: CustomTextView

    private lateinit var channelRadioTwoText: CustomTextView
    private lateinit var channelRadioTwoMaxText: CustomTextView
    private lateinit var channelRadioTwoMinText: CustomTextView

    private lateinit var channelRadioTwoSixText: CustomTextView
    private lateinit var channelRadioTwoSixMaxText: CustomTextView
    private lateinit var channelRadioTwoSixMinText: CustomTextView

    private lateinit var channelRadioZeroText: CustomTextView
    private lateinit var channelRadioZeroMaxText: CustomTextView
    private lateinit var channelRadioZeroMinText: CustomTextView


    /**
     * Current client-count values per radio. onProgressChanged writes them, and buildRequestJson
     * and hasUnsavedChanges read them.
     */
    private lateinit var clientRadioOneText: CustomTextView
    private lateinit var clientRadioTwoText: CustomTextView
    private lateinit var clientRadioTwoSixText: CustomTextView
    private lateinit var clientRadioZeroText: CustomTextView


    private lateinit var radioOneMaxText: CustomTextView
    private lateinit var radioOneMinText: CustomTextView
    private lateinit var radioTwoMaxText: CustomTextView
    private lateinit var radioTwoMinText: CustomTextView
    private lateinit var radioTwoSixMaxText: CustomTextView
    private lateinit var radioTwoSixMinText: CustomTextView
    private lateinit var radioZeroMaxText: CustomTextView
    private lateinit var radioZeroMinText: CustomTextView


    private lateinit var signalRadioOneText: CustomTextView
    private lateinit var signalRadioOneMaxText: CustomTextView
    private lateinit var signalRadioOneMinText: CustomTextView

    private lateinit var signalRadioTwoText: CustomTextView
    private lateinit var signalRadioTwoMaxText: CustomTextView
    private lateinit var signalRadioTwoMinText: CustomTextView

    private lateinit var signalRadioTwoSixText: CustomTextView
    private lateinit var signalRadioTwoSixMaxText: CustomTextView
    private lateinit var signalRadioTwoSixMinText: CustomTextView

    private lateinit var signalRadioZeroText: CustomTextView
    private lateinit var signalRadioZeroMaxText: CustomTextView
    private lateinit var signalRadioZeroMinText: CustomTextView


    // Setup for checked or unchecked
    private var loadBalancingState: String = "0"
    /**
     * Each state holds "1" when its switch is checked and "0" otherwise. These exact strings are
     * sent in the request and compared with the bean's fields.
     */
    private var stickyClientState: String = "0"
    private var clientLoadState: String = "0"
    private var signalStrengthState: String = "0"
    private var channelStrengthState: String = "0"

    /**
     * Settings as loaded from the intent and used as the baseline for cancel and change detection.
     * Null when the extra is absent or is not a DetailsBean.
     */
    private var detailsBean: LoadBalancingGetResponse.DetailsBean? = null

    /**
     * Lower bounds for displayed values. bindDetails replaces each default with its group's wlan0
     * min, and that one value is applied to all four radios of the group.
     */
    private var clientMinValue: Int = 5
    private var signalMinValue: Int = 1
    private var channelMinValue: Int = 50
    /**
     * Shared by every setupRadioSeekBar call. Each call overwrites it with that bar's max before
     * building the bar's coloured segments, so afterwards it holds the max of the last bar bound.
     */
    private var seekBarMaxValue: Int = 200


    // client step
    private val channelZeroFirstStep = 21
    /**
     * With channelZeroFirstStep, these are the widths in progress units of the first three
     * segments on the client-count bars (flag "0"). The fourth segment takes whatever is left of
     * the max.
     */
    private val channelZeroSecondStep = 29
    private val channelZeroThirdStep = 44

    // channel step
    private val channelOneFirstStep = 13
    /**
     * Segment widths for the channel-load bars (flag "1"). Their sum is 53, and the remaining
     * segment gets max minus 53.
     */
    private val channelOneSecondStep = 20
    private val channelOneThirdStep = 20

    //Signal strength
    private val signalStepOne = 19
    /**
     * With signalStepOne, segment widths for the signal bars (flag "2"). They are drawn in the
     * order one, three, two, followed by the remainder of the max.
     */
    private val signalStepTwo = 10
    private val signalStepThree = 12



    /**
     * Injection runs before super.onCreate so the injected fields exist. bindViews must run before
     * getIntentData, because binding the bean writes into the views and relies on the listeners
     * already being attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.load_balancing_layout)

        manageHeaderView()

        bindViews()
        getIntentData()
    }

    /**
     * Back arrow on the left, info icon on the right; the click handling is in
     * createHeaderClickListener.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.load_balancing), this)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back_white, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.icon_info,
            "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object :
            HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
                showLoadBalancingHelp()
            }
        }
    }

    /**
     * A help dialog with a single OK button and no click listener, so it only dismisses.
     */
    private fun showLoadBalancingHelp(){
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this@LoadBalancing, getString(R.string.load_balancing), getString(R.string.load_balancing_help_msg), getString(R.string.ok), null, true)
    }


    /**
     * Bind views
     */
    private fun bindViews()
    {
        // Registering as navigator here lets the view model report failures to handleErrorMessage.
        loadBalancingVM.setNavigator(this)
        channelBalanceSwitch  = findViewById(R.id.balanceChannelSwitch)
        countBalanceSwitch  = findViewById(R.id.balanceCountSwitch)
        signalBalanceSwitch  = findViewById(R.id.balanceSignalSwitch)
        balanceStickySwitch  = findViewById(R.id.balanceStickySwitch)
        channelStrengthLayout  = findViewById(R.id.llChannelStrength)
        clientLoadLayout  = findViewById(R.id.llClientLoad)
        mainLayout  = findViewById(R.id.llMain)
        signalStrengthLayout  = findViewById(R.id.llSignalStrength)
        loadBalancingSwitch  = findViewById(R.id.loadBalancingSwitch)
        cancelBtn  = findViewById(R.id.mBtnCancel)
        submitBtn  = findViewById(R.id.mBtnSave)
        sixGhzChannelLayout  = findViewById(R.id.mLlSixGHzChannel)
        sixGhzClientsRadioLayout  = findViewById(R.id.mLlSixGHzClientsRadio)
        sixGhzClientsRxLayout  = findViewById(R.id.mLlSixGHzClientsRx)
        channelRadioOneSeekBar  = findViewById(R.id.mSeekBarChannelRadioOne)
        channelRadioTwoSeekBar  = findViewById(R.id.mSeekBarChannelRadioTwo)
        channelRadioTwoSixSeekBar  = findViewById(R.id.mSeekBarChannelRadioTwoSix)
        channelRadioZeroSeekBar  = findViewById(R.id.mSeekBarChannelRadioZero)
        radioOneSeekBar  = findViewById(R.id.mSeekBarRadioOne)
        radioTwoSeekBar  = findViewById(R.id.mSeekBarRadioTwo)
        radioTwoSixSeekBar  = findViewById(R.id.mSeekBarRadioTwoSix)
        radioZeroSeekBar  = findViewById(R.id.mSeekBarRadioZero)
        signalRadioOneSeekBar  = findViewById(R.id.mSeekBarSignalRadioOne)
        signalRadioTwoSeekBar  = findViewById(R.id.mSeekBarSignalRadioTwo)
        signalRadioTwoSixSeekBar  = findViewById(R.id.mSeekBarSignalRadioTwoSix)
        signalRadioZeroSeekBar  = findViewById(R.id.mSeekBarSignalRadioZero)
        channelRadioOneText  = findViewById(R.id.tvChannelRadioOne)
        channelRadioOneMaxText  = findViewById(R.id.tvChannelRadioOneMax)
        channelRadioOneMinText  = findViewById(R.id.tvChannelRadioOneMin)
        channelRadioTwoText  = findViewById(R.id.tvChannelRadioTwo)
        channelRadioTwoMaxText  = findViewById(R.id.tvChannelRadioTwoMax)
        channelRadioTwoMinText  = findViewById(R.id.tvChannelRadioTwoMin)
        channelRadioTwoSixText  = findViewById(R.id.tvChannelRadioTwoSix)
        channelRadioTwoSixMaxText  = findViewById(R.id.tvChannelRadioTwoSixMax)
        channelRadioTwoSixMinText  = findViewById(R.id.tvChannelRadioTwoSixMin)
        channelRadioZeroText  = findViewById(R.id.tvChannelRadioZero)
        channelRadioZeroMaxText  = findViewById(R.id.tvChannelRadioZeroMax)
        channelRadioZeroMinText  = findViewById(R.id.tvChannelRadioZeroMin)
        clientRadioOneText  = findViewById(R.id.tvClientRadioOne)
        clientRadioTwoText  = findViewById(R.id.tvClientRadioTwo)
        clientRadioTwoSixText  = findViewById(R.id.tvClientRadioTwoSix)
        clientRadioZeroText  = findViewById(R.id.tvClientRadioZero)
        radioOneMaxText  = findViewById(R.id.tvRadioOneMax)
        radioOneMinText  = findViewById(R.id.tvRadioOneMin)
        radioTwoMaxText  = findViewById(R.id.tvRadioTwoMax)
        radioTwoMinText  = findViewById(R.id.tvRadioTwoMin)
        radioTwoSixMaxText  = findViewById(R.id.tvRadioTwoSixMax)
        radioTwoSixMinText  = findViewById(R.id.tvRadioTwoSixMin)
        radioZeroMaxText  = findViewById(R.id.tvRadioZeroMax)
        radioZeroMinText  = findViewById(R.id.tvRadioZeroMin)
        signalRadioOneText  = findViewById(R.id.tvSignalRadioOne)
        signalRadioOneMaxText  = findViewById(R.id.tvSignalRadioOneMax)
        signalRadioOneMinText  = findViewById(R.id.tvSignalRadioOneMin)
        signalRadioTwoText  = findViewById(R.id.tvSignalRadioTwo)
        signalRadioTwoMaxText  = findViewById(R.id.tvSignalRadioTwoMax)
        signalRadioTwoMinText  = findViewById(R.id.tvSignalRadioTwoMin)
        signalRadioTwoSixText  = findViewById(R.id.tvSignalRadioTwoSix)
        signalRadioTwoSixMaxText  = findViewById(R.id.tvSignalRadioTwoSixMax)
        signalRadioTwoSixMinText  = findViewById(R.id.tvSignalRadioTwoSixMin)
        signalRadioZeroText  = findViewById(R.id.tvSignalRadioZero)
        signalRadioZeroMaxText  = findViewById(R.id.tvSignalRadioZeroMax)
        signalRadioZeroMinText  = findViewById(R.id.tvSignalRadioZeroMin)
        balanceStickyText  = findViewById(R.id.tvStickyClient)


        // Listeners are attached before bindDetails runs, so its programmatic isChecked changes go
        // through the same handlers and set the state strings. A listener fires only when the
        // checked state actually changes.
        loadBalancingSwitch.setOnCheckedChangeListener { _, b -> setMainLayoutVisible(b) }
        countBalanceSwitch.setOnCheckedChangeListener { _, b -> setClientLoadVisible(b) }
        signalBalanceSwitch.setOnCheckedChangeListener { _, b -> setSignalStrengthVisible(b) }
        channelBalanceSwitch.setOnCheckedChangeListener { _, b -> setChannelStrengthVisible(b) }
        balanceStickySwitch.setOnCheckedChangeListener { _, b -> setStickyClientVisible(b) }
        // Cancel discards edits by re-applying detailsBean to every control. With no bean it only
        // disables Save.
        cancelBtn.setOnClickListener {
            bindDetails()
        }
        // The body is built at click time, from the current switch states and displayed values.
        submitBtn.setOnClickListener {
            submitLoadBalancing(buildRequestJson())
        }

        // Set seekbar listener
        setSeekBarListeners()

    }


    /**
     * Update UI with seekbar Change values
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean)
    {
        // Identifies the bar by reference and writes max(progress, group minimum) into its value
        // text. For example, client progress 3 with clientMinValue 5 shows "5". The clamp covers
        // bars whose own min was not set (API below 26). The shown text, not the raw progress, is
        // what gets saved. This also runs for programmatic progress changes, which is how binding
        // fills the texts.
        if (seekBar == radioZeroSeekBar)
        {
            clientRadioZeroText.text = kotlin.math.max(progress, clientMinValue).toString()
        }
        else if (seekBar == radioOneSeekBar)
        {
            clientRadioOneText.text = kotlin.math.max(progress, clientMinValue).toString()
        }
        else if (seekBar == radioTwoSeekBar)
        {
            clientRadioTwoText.text = kotlin.math.max(progress, clientMinValue).toString()
        }
        else if (seekBar == radioTwoSixSeekBar)
        {
            clientRadioTwoSixText.text = kotlin.math.max(progress, clientMinValue).toString()
        }
        else if (seekBar == signalRadioZeroSeekBar)
        {
            signalRadioZeroText.text = kotlin.math.max(progress, signalMinValue).toString()
        }
        else if (seekBar == signalRadioOneSeekBar)
        {
            signalRadioOneText.text = kotlin.math.max(progress, signalMinValue).toString()
        }
        else if (seekBar == signalRadioTwoSeekBar)
        {
            signalRadioTwoText.text = progress.coerceAtLeast(signalMinValue).toString()
        }
        else if (seekBar == signalRadioTwoSixSeekBar)
        {
            signalRadioTwoSixText.text = kotlin.math.max(progress, signalMinValue).toString()
        }
        else if (seekBar == channelRadioZeroSeekBar)
        {
            channelRadioZeroText.text = kotlin.math.max(progress, channelMinValue).toString()
        }
        else if (seekBar == channelRadioOneSeekBar)
        {
            channelRadioOneText.text = kotlin.math.max(progress, channelMinValue).toString()
        }
        else if (seekBar == channelRadioTwoSeekBar)
        {
            channelRadioTwoText.text = kotlin.math.max(progress, channelMinValue).toString()
        }
        else if (seekBar == channelRadioTwoSixSeekBar)
        {
            channelRadioTwoSixText.text = kotlin.math.max(progress, channelMinValue).toString()
        }
        // Recomputed on every value change, including those made while binding; bindDetails resets
        // the button after it finishes.
        updateSaveButtonState()
    }

    /**
     * Replaces the bar's progress drawable with four coloured segments, each sized as a percentage
     * of seekBarMaxValue. With max 200 and client steps 21, 29, 44 plus a remainder of 106, the
     * segments are 10.5%, 14.5%, 22% and 53%, which sum to 100.
     */
    private fun applyZeroRadioProgress(seekBar: SeekBar, firstStep: Int, firstColorStep: Int, secondColorStep: Int, thirdColorStep: Int)
    {
        val items = ArrayList<ProgressItem>()

        val mProgressItem = ProgressItem()
        mProgressItem.progressItemPercentage = (firstStep.toFloat() / this.seekBarMaxValue) * 100
        mProgressItem.color = R.color.tealish_Green
        items.add(mProgressItem)

        val mProgressItem1 = ProgressItem()
        mProgressItem1.progressItemPercentage = (firstColorStep.toFloat() / this.seekBarMaxValue) * 100
        mProgressItem1.color = R.color.azure
        items.add(mProgressItem1)

        val mProgressItem2 = ProgressItem()
        mProgressItem2.progressItemPercentage = (secondColorStep.toFloat() / this.seekBarMaxValue) * 100
        mProgressItem2.color = R.color.grace_banner_color
        items.add(mProgressItem2)

        val mProgressItem3 = ProgressItem()
        mProgressItem3.progressItemPercentage = (thirdColorStep.toFloat() / this.seekBarMaxValue) * 100
        mProgressItem3.color = R.color.reddishPink
        items.add(mProgressItem3)

        // invalidate requests a redraw so the new drawable appears at once.
        seekBar.progressDrawable = MulticolorProgressDrawable(items, seekBar, this)
        seekBar.invalidate()
    }

    /**
     * Builds the same four-segment drawable for signal bars, in a different colour order:
     * signalStepOne, signalStepThree, signalStepTwo, then firstStep as the last segment. With max
     * 100 the caller passes 100 - 41 = 59, giving 19%, 12%, 10% and 59%.
     */
    private fun applySignalRadioProgress(seekBar: SeekBar, firstStep: Int)
    {
        val ITEMS = ArrayList<ProgressItem>()

        val mProgressItem = ProgressItem()
        mProgressItem.progressItemPercentage = (this.signalStepOne.toFloat() / this.seekBarMaxValue) * 100
        mProgressItem.color = R.color.reddishPink
        ITEMS.add(mProgressItem)

        val mProgressItem1 = ProgressItem()
        mProgressItem1.progressItemPercentage = (this.signalStepThree.toFloat() / this.seekBarMaxValue) * 100
        mProgressItem1.color = R.color.grace_banner_color
        ITEMS.add(mProgressItem1)

        val mProgressItem2 = ProgressItem()
        mProgressItem2.progressItemPercentage = (this.signalStepTwo.toFloat() / this.seekBarMaxValue) * 100
        mProgressItem2.color = R.color.azure
        ITEMS.add(mProgressItem2)

        val mProgressItem3 = ProgressItem()
        mProgressItem3.progressItemPercentage = (firstStep.toFloat() / this.seekBarMaxValue) * 100
        mProgressItem3.color = R.color.tealish_Green
        ITEMS.add(mProgressItem3)

        seekBar.progressDrawable = MulticolorProgressDrawable(ITEMS, seekBar, this)
        seekBar.invalidate()
    }

    /**
     * Required by the listener interface; values are handled in onProgressChanged alone.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }


    /**
     * The safe cast leaves detailsBean null when the extra is missing or of another type.
     */
    private fun getIntentData() {
        if (intent.hasExtra("categoryDetail")) {
            detailsBean = intent.getSerializableExtra("categoryDetail") as? LoadBalancingGetResponse.DetailsBean
        }
        bindDetails()
        // Binding runs first, so users without write access still see the loaded values before the
        // controls are locked.
        if(!NetgearUtils.isWritable(this, false)){
            disableAllControls()
        }
    }

    /**
     * Only with write permission and connectivity does it show the progress dialog and post. On
     * failure, handleErrorMessage hides that dialog again.
     */
    private fun submitLoadBalancing(body: JSONObject) {
        if (NetgearUtils.isWritable(this, true)) {
            if (NetgearUtils.isOnline(this)) {
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
                loadBalancingVM.callPostLoadBalancingApi(this, body)
            } else {
                showPopupForSessionInvalidAndNoInternetAccess(0)
            }
        }
    }

    /**
     * Disable Controls
     */
    private fun disableAllControls() {
        // Switches are made non-clickable rather than disabled, while the bars and both buttons
        // are disabled. The screen can then be viewed but not changed or submitted.
        loadBalancingSwitch.isClickable = false
        countBalanceSwitch.isClickable = false
        signalBalanceSwitch.isClickable = false
        channelBalanceSwitch.isClickable = false
        balanceStickySwitch.isClickable = false

        cancelBtn.isEnabled = false
        submitBtn.isEnabled = false

        radioZeroSeekBar.isEnabled = false
        radioOneSeekBar.isEnabled = false
        radioTwoSeekBar.isEnabled = false
        radioTwoSixSeekBar.isEnabled = false

        signalRadioZeroSeekBar.isEnabled = false
        signalRadioOneSeekBar.isEnabled = false
        signalRadioTwoSeekBar.isEnabled = false
        signalRadioTwoSixSeekBar.isEnabled = false

        channelRadioZeroSeekBar.isEnabled = false
        channelRadioOneSeekBar.isEnabled = false
        channelRadioTwoSeekBar.isEnabled = false
        channelRadioTwoSixSeekBar.isEnabled = false
    }

    /**
     * Assembles the save body from the state strings and value text views, not from seek bar
     * progress, so clamped values are sent. loadBalancingStatus and stickyClient sit at the top
     * level. Nested under them are maxClientStatus, rssiStatus and channelLoadStatus, each with a
     * status and the keys wlan0, wlan1, wlan2 and wlan2_6. wlan2_6 values are included even when
     * their rows are hidden.
     */
    private fun buildRequestJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put("loadBalancingStatus", loadBalancingState)
            json.put("stickyClient", stickyClientState)

            val clientJson = JSONObject()
            clientJson.put("status", clientLoadState)
            clientJson.put("wlan0", clientRadioZeroText.text)
            clientJson.put("wlan1", clientRadioOneText.text)
            clientJson.put("wlan2", clientRadioTwoText.text)
            clientJson.put("wlan2_6", clientRadioTwoSixText.text)

            val signalJson = JSONObject()
            signalJson.put("status", signalStrengthState)
            signalJson.put("wlan0", signalRadioZeroText.text)
            signalJson.put("wlan1", signalRadioOneText.text)
            signalJson.put("wlan2", signalRadioTwoText.text)
            signalJson.put("wlan2_6", signalRadioTwoSixText.text)

            val channelJson = JSONObject()
            channelJson.put("status", channelStrengthState)
            channelJson.put("wlan0", channelRadioZeroText.text)
            channelJson.put("wlan1", channelRadioOneText.text)
            channelJson.put("wlan2", channelRadioTwoText.text)
            channelJson.put("wlan2_6", channelRadioTwoSixText.text)

            json.put("maxClientStatus", clientJson)
            json.put("rssiStatus", signalJson)
            json.put("channelLoadStatus", channelJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    /**
     * Bind data with views
     */
    private fun bindDetails()
    {
        // With no bean this only disables Save, and the controls keep their current values.
        detailsBean?.let {
            if (it.isSupported == "Yes")
            {
                sixGhzClientsRadioLayout.visibility = View.VISIBLE
                sixGhzClientsRxLayout.visibility = View.VISIBLE
                sixGhzChannelLayout.visibility = View.VISIBLE
            }
            else
            {
                sixGhzClientsRadioLayout.visibility = View.GONE
                sixGhzClientsRxLayout.visibility = View.GONE
                sixGhzChannelLayout.visibility = View.GONE
            }


            // Setting these switches fires their listeners, which update the state strings and
            // layouts.
            loadBalancingSwitch.isChecked = it.loadBalancingStatus == "1"
            balanceStickySwitch.isChecked = it.stickyClient == "1"
            // Each group's minimum comes from wlan0 alone and is set before binding, so the
            // progress callbacks during binding already clamp with it.
            it.maxClientStatus?.let { bean ->
                clientMinValue = NetgearUtils.convertStringToInt(bean.wlan0?.min)
                bindMaxClientStatus(bean)
            }
            it.channelLoadStatus?.let { bean ->
                channelMinValue = NetgearUtils.convertStringToInt(bean.wlan0?.min)
                bindChannelLoadStatus(bean)
            }
            it.rssiStatus?.let { bean ->
                signalMinValue = NetgearUtils.convertStringToInt(bean.wlan0?.min)
                bindRssiStatus(bean)
            }
        }
        // Save is forced off after binding, overriding whatever the listener-driven updates
        // computed, since the controls now reflect the bean.
        enableDisableButton(false)
    }

    /**
     * Shows each radio's raw min and max strings and sets up its bar with flag "2", the signal
     * segment layout.
     */
    private fun bindRssiStatus(bean: LoadBalancingGetResponse.DetailsBean.RssiStatusBean) {
        signalBalanceSwitch.isChecked = bean.status == "1"

        signalRadioZeroMinText.text = bean.wlan0?.min
        signalRadioZeroMaxText.text = bean.wlan0?.max
        setupRadioSeekBar(signalRadioZeroSeekBar, bean.wlan0?.min, bean.wlan0?.max, bean.wlan0?.def, "2")

        signalRadioOneMinText.text = bean.wlan1?.min
        signalRadioOneMaxText.text = bean.wlan1?.max
        setupRadioSeekBar(signalRadioOneSeekBar, bean.wlan1?.min, bean.wlan1?.max, bean.wlan1?.def, "2")

        signalRadioTwoMinText.text = bean.wlan2?.min
        signalRadioTwoMaxText.text = bean.wlan2?.max
        setupRadioSeekBar(signalRadioTwoSeekBar, bean.wlan2?.min, bean.wlan2?.max, bean.wlan2?.def, "2")

        signalRadioTwoSixMinText.text = bean.wlan2_6?.min
        signalRadioTwoSixMaxText.text = bean.wlan2_6?.max
        setupRadioSeekBar(signalRadioTwoSixSeekBar, bean.wlan2_6?.min, bean.wlan2_6?.max, bean.wlan2_6?.def, "2")
    }

    /**
     * Same pattern for channel load, using flag "1" for its segment layout.
     */
    private fun bindChannelLoadStatus(bean: LoadBalancingGetResponse.DetailsBean.ChannelLoadStatusBean) {
        channelBalanceSwitch.isChecked = bean.status == "1"

        channelRadioZeroMinText.text = bean.wlan0?.min
        channelRadioZeroMaxText.text = bean.wlan0?.max
        setupRadioSeekBar(channelRadioZeroSeekBar, bean.wlan0?.min, bean.wlan0?.max, bean.wlan0?.def, "1")

        channelRadioOneMinText.text = bean.wlan1?.min
        channelRadioOneMaxText.text = bean.wlan1?.max
        setupRadioSeekBar(channelRadioOneSeekBar, bean.wlan1?.min, bean.wlan1?.max, bean.wlan1?.def, "1")

        channelRadioTwoMinText.text = bean.wlan2?.min
        channelRadioTwoMaxText.text = bean.wlan2?.max
        setupRadioSeekBar(channelRadioTwoSeekBar, bean.wlan2?.min, bean.wlan2?.max, bean.wlan2?.def, "1")

        channelRadioTwoSixMinText.text = bean.wlan2_6?.min
        channelRadioTwoSixMaxText.text = bean.wlan2_6?.max
        setupRadioSeekBar(channelRadioTwoSixSeekBar, bean.wlan2_6?.min, bean.wlan2_6?.max, bean.wlan2_6?.def, "1")
    }

    /**
     * Same pattern for client count, using flag "0" for its segment layout.
     */
    private fun bindMaxClientStatus(bean: LoadBalancingGetResponse.DetailsBean.MaxClientStatusBean) {
        countBalanceSwitch.isChecked = bean.status == "1"

        radioZeroMinText.text = bean.wlan0?.min
        radioZeroMaxText.text = bean.wlan0?.max
        setupRadioSeekBar(radioZeroSeekBar, bean.wlan0?.min, bean.wlan0?.max, bean.wlan0?.def, "0")

        radioOneMinText.text = bean.wlan1?.min
        radioOneMaxText.text = bean.wlan1?.max
        setupRadioSeekBar(radioOneSeekBar, bean.wlan1?.min, bean.wlan1?.max, bean.wlan1?.def, "0")


        radioTwoMinText.text = bean.wlan2?.min
        radioTwoMaxText.text = bean.wlan2?.max
        setupRadioSeekBar(radioTwoSeekBar, bean.wlan2?.min, bean.wlan2?.max, bean.wlan2?.def, "0")

        radioTwoSixMinText.text = bean.wlan2_6?.min
        radioTwoSixMaxText.text = bean.wlan2_6?.max
        setupRadioSeekBar(radioTwoSixSeekBar, bean.wlan2_6?.min, bean.wlan2_6?.max, bean.wlan2_6?.def, "0")
    }

    /**
     * Max is set before min and progress so they are checked against the new range. SeekBar.min
     * only exists from API 26, so older devices keep a min of 0 and rely on the clamp in
     * onProgressChanged. Because listeners are already attached, setting progress also updates the
     * value text.
     */
    private fun setupRadioSeekBar(seekBar: SeekBar, minString: String?, maxString: String?, defString: String?, flag: String)
    {
        this.seekBarMaxValue = NetgearUtils.convertStringToInt(maxString)
        seekBar.max = this.seekBarMaxValue

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.min = NetgearUtils.convertStringToInt(minString)
        }
        seekBar.progress = NetgearUtils.convertStringToInt(defString)

        // The flag picks the segment set: "0" for client count, "1" for channel load, "2" for
        // signal. With max 100, "1" gives a remainder of 100 - 53 = 47. Any other flag leaves the
        // bar's drawable unchanged.
        when(flag)
        {
            "0" -> {
                this.applyZeroRadioProgress(seekBar,
                    this.channelZeroFirstStep, this.channelZeroSecondStep, this.channelZeroThirdStep,
                    this.seekBarMaxValue - (this.channelZeroFirstStep + this.channelZeroSecondStep + this.channelZeroThirdStep))
            }
            "1" -> {
                this.applyZeroRadioProgress(seekBar,
                    this.channelOneFirstStep, this.channelOneSecondStep, this.channelOneThirdStep,
                    this.seekBarMaxValue - (this.channelOneFirstStep + this.channelOneSecondStep + this.channelOneThirdStep))
            }
            "2" -> {
                this.applySignalRadioProgress(seekBar,
                    this.seekBarMaxValue - (this.signalStepOne + this.signalStepTwo + this.signalStepThree))
            }
        }
    }

    /**
     * Enable Disable Save Button
     */
    private fun enableDisableButton(isEnabled: Boolean) {
        // The same background is applied in both states, so only isEnabled tells them apart.
        submitBtn.isEnabled = isEnabled
        submitBtn.setBackgroundResource(R.drawable.blue_button_filled_background)
    }

    /**
     * Set seekbar listener
     */
    private fun setSeekBarListeners()
    {
        // All twelve bars share this activity as their listener, which is why onProgressChanged
        // tells them apart by reference.
        radioZeroSeekBar.setOnSeekBarChangeListener(this)
        radioOneSeekBar.setOnSeekBarChangeListener(this)
        radioTwoSeekBar.setOnSeekBarChangeListener(this)
        radioTwoSixSeekBar.setOnSeekBarChangeListener(this)

        signalRadioZeroSeekBar.setOnSeekBarChangeListener(this)
        signalRadioOneSeekBar.setOnSeekBarChangeListener(this)
        signalRadioTwoSeekBar.setOnSeekBarChangeListener(this)
        signalRadioTwoSixSeekBar.setOnSeekBarChangeListener(this)

        channelRadioZeroSeekBar.setOnSeekBarChangeListener(this)
        channelRadioOneSeekBar.setOnSeekBarChangeListener(this)
        channelRadioTwoSeekBar.setOnSeekBarChangeListener(this)
        channelRadioTwoSixSeekBar.setOnSeekBarChangeListener(this)
    }


    /**
     * Set Visibility of MainLayout
     */
    private fun setMainLayoutVisible(isChecked: Boolean) {
        // Besides the visibility, this records "1" or "0" for the request and change detection.
        mainLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        loadBalancingState = if (isChecked) "1" else "0"
        updateSaveButtonState()
    }

    /**
     * True if any state string differs from the bean's value, or any displayed value differs from
     * its radio's def string. With no bean every right-hand side is null, so the first comparison
     * is already true. A def below the group minimum also counts as a change, because the display
     * shows the clamped minimum instead.
     */
    private fun hasUnsavedChanges(): Boolean
    {
        val mainBean = detailsBean
        val clientStatus = mainBean?.maxClientStatus
        val signalStatus = mainBean?.rssiStatus
        val channelStatus = mainBean?.channelLoadStatus

        return (loadBalancingState != mainBean?.loadBalancingStatus) ||
                (stickyClientState != mainBean?.stickyClient) ||
                (clientLoadState != clientStatus?.status) ||
                (signalStrengthState != signalStatus?.status) ||
                (channelStrengthState != channelStatus?.status) ||
                (clientRadioZeroText.text != clientStatus?.wlan0?.def) ||
                (clientRadioOneText.text != clientStatus?.wlan1?.def) ||
                (clientRadioTwoText.text != clientStatus?.wlan2?.def) ||
                (clientRadioTwoSixText.text != clientStatus?.wlan2_6?.def) ||
                (signalRadioZeroText.text != signalStatus?.wlan0?.def) ||
                (signalRadioOneText.text != signalStatus?.wlan1?.def) ||
                (signalRadioTwoText.text != signalStatus?.wlan2?.def) ||
                (signalRadioTwoSixText.text != signalStatus?.wlan2_6?.def) ||
                (channelRadioZeroText.text != channelStatus?.wlan0?.def) ||
                (channelRadioOneText.text != channelStatus?.wlan1?.def) ||
                (channelRadioTwoText.text != channelStatus?.wlan2?.def) ||
                (channelRadioTwoSixText.text != channelStatus?.wlan2_6?.def)
    }

    /**
     * With the master switch on, any difference counts. With it off, only the master and sticky
     * switches are compared, so edits to the hidden groups alone do not enable Save. For example,
     * with bean status "1", turning master off gives "0" != "1" and enables Save.
     */
    private fun updateSaveButtonState()
    {
        val mainBean = detailsBean
        val isEnabled = if (loadBalancingState == "1") {
            hasUnsavedChanges()
        } else {
            (loadBalancingState != mainBean?.loadBalancingStatus) ||
                    (stickyClientState != mainBean?.stickyClient)
        }

        enableDisableButton(isEnabled)
    }

    /**
     * Set Visibility of Sticky Client
     */
    private fun setStickyClientVisible(isChecked: Boolean) {
        // The explanatory sticky-client text is shown only while the switch is on.
        balanceStickyText.visibility = if (isChecked) View.VISIBLE else View.GONE
        stickyClientState = if (isChecked) "1" else "0"
        updateSaveButtonState()
    }

    /**
     * Client Load Visibility
     */

    private fun setClientLoadVisible(isChecked: Boolean) {
        // The client-count bars show only while their switch is on; the state string follows.
        clientLoadLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        clientLoadState = if (isChecked) "1" else "0"
        updateSaveButtonState()
    }

    /**
     * Set Visibility of Signal Strength
     */
    private fun setSignalStrengthVisible(isChecked: Boolean) {
        // The signal bars show only while their switch is on; the state string follows.
        signalStrengthLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        signalStrengthState = if (isChecked) "1" else "0"
        updateSaveButtonState()
    }

    /**
     * Set Visibility of Channel Strength
     */
    private fun setChannelStrengthVisible(isChecked: Boolean) {
        // The channel-load bars show only while their switch is on; the state string follows.
        channelStrengthLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        channelStrengthState = if (isChecked) "1" else "0"
        updateSaveButtonState()
    }

    /**
     * Show error messages from API calls
     */
    override fun handleErrorMessage(vararg arguments: Any?) {
        // First hides the progress dialog shown by submitLoadBalancing.
        showHideProgressDialog("", View.GONE)
        // Expects a String message and a String title, plus an optional Boolean. Fewer than two
        // arguments or other types make the index or casts throw.
        val strMsg = arguments[0] as String
        val strTitle = arguments[1] as String
        val needToFinish = if (arguments.size > 2) arguments[2] as Boolean else false
        // An empty message falls back to a generic error string.
        val message = if (TextUtils.isEmpty(strMsg)) getString(R.string.some_error_occurred) else strMsg
        // open another dialog to show message
        if (needToFinish) {
            // With needToFinish set, the untitled fixed-height dialog is used. In both branches
            // the positive button leaves the screen through onBackPressed, and the negative one
            // does nothing.
            CustomDialogUtils.customDialogWithFixedHeight(this@LoadBalancing, "", message, object :
                ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    onBackPressed()
                }

                override fun onClickOfNegative() {

                }
            })
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this, strTitle, message, getString(R.string.ok), object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    onBackPressed()
                }

                override fun onClickOfNegative() {

                }
            }, false)
        }
    }

}
