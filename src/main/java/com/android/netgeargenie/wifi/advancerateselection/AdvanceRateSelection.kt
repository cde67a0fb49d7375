/*
 * Edits advanced rate selection settings for two radios and returns the result to the caller as an
 * activity result. Each radio has an enabled status, a density level and a multicast rate: wlan0
 * is edited on the 2.4 GHz tab and wlan1 on the 5 GHz tab. onCreate sets up the header and views,
 * observes SsidVM, then reads the intent. In edit mode the passed "ars" model is copied into
 * editModel at once; otherwise the details API is called, and applyDetails seeds editModel from
 * the passed model or from API defaults. The checkbox, spinner and seek bars write into editModel,
 * and hasChanges compares it with originalModel to enable Save, which returns editModel and
 * finishes.
 */
package com.android.netgeargenie.wifi.advancerateselection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.ssid.SsidVM
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.xw.repo.BubbleSeekBar
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The activity is its own click, seek-bar and spinner listener; each callback tells its sources
 * apart by view id, so any new control wired to `this` needs its id added to the matching when
 * block.
 */
class AdvanceRateSelection : BaseActivity(), View.OnClickListener, BubbleSeekBar.OnProgressChangedListener,
    AdapterView.OnItemSelectedListener {

    /**
     * All view fields are lateinit and assigned in bindViews; touching one before onCreate reaches
     * bindViews throws UninitializedPropertyAccessException.
     */
    private lateinit var seekBarDensity5: BubbleSeekBar
    private lateinit var seekBarDensity24: BubbleSeekBar
    private lateinit var rlTabRadioZero: RelativeLayout
    private lateinit var rlTabRadioOne: RelativeLayout
    private lateinit var saveButton: CustomButton
    private lateinit var cancelButton: CustomTextView
    private lateinit var minMcsRateCheckBox: AppCompatCheckBox
    private lateinit var llMainLayout: LinearLayout
    private lateinit var spinnerFixedRate: AppCompatSpinner
    private lateinit var llTabLayout: LinearLayout
    private lateinit var dividerView: LinearLayout
    private lateinit var tabIndRight: RelativeLayout
    private lateinit var tabIndLeft: RelativeLayout
    private lateinit var tvRadioZero: CustomTextView
    private lateinit var tvRadioOne: CustomTextView
    private lateinit var llRadio24DensityLevel: LinearLayout
    private lateinit var llRadio5DensityLevel: LinearLayout
    /**
     * tvDensityLevel0–4 are the 2.4 GHz markers; showDensityLevel24 hides all five and then shows
     * exactly one.
     */
    private lateinit var tvDensityLevel0: CustomTextView
    private lateinit var tvDensityLevel1: CustomTextView
    private lateinit var tvDensityLevel2: CustomTextView
    private lateinit var tvDensityLevel3: CustomTextView
    private lateinit var tvDensityLevel4: CustomTextView
    /**
     * Shared by both tabs: whichever tab last reported progress sets its text.
     */
    private lateinit var tvDensityLevelStatus: CustomTextView

    /**
     * The 5 GHz counterparts of tvDensityLevel0–4, managed the same way by showDensityLevel5.
     */
    private lateinit var tvDensityLevel5Index0: CustomTextView
    private lateinit var tvDensityLevel5Index1: CustomTextView
    private lateinit var tvDensityLevel5Index2: CustomTextView
    private lateinit var tvDensityLevel5Index3: CustomTextView
    private lateinit var tvDensityLevel5Index4: CustomTextView

    @Inject
    lateinit var ssidVM: SsidVM

    /**
     * Set from the "radioBand" extra. updateTabLayout acts on "0", "9", "7", "10", "8" and "12";
     * empty or any other value shows no tab.
     */
    private var radioBand = ""
    /**
     * Starts from the intent extra, is replaced by the API value in applyDetails, and is sent back
     * on Save.
     */
    private var isTriBandDevice = false
    /**
     * These two flags mark the active tab. Both are false until a show method runs; while both are
     * false, setBandEnabled, refreshMulticastSpinner and onMulticastRateSelected do nothing.
     */
    private var is24GhzSelected = false
    private var is5GhzSelected = false
    /**
     * From the "Mode" extra. When true, the passed model is the only data source and no API call
     * is made.
     */
    private var isEditMode = false

    /**
     * Assigned in onCreate before bindViews, which passes it to NetgearUtils.isWritable.
     */
    private lateinit var activity: Activity

    // Original data from parent
    private var originalModel: AdvanceRateSelectionModel? = null

    // Edit state – changes stored here until user presses Save.
    // status is "1" when enabled, densityLevel is "0"–"4"
    private var editModel: AdvanceRateSelectionModel = AdvanceRateSelectionModel()

    // API response
    private var detailsBean: AdvanceRateDetailsModel.DetailsBean? = null

    // Selected rate index per band so spinner repositions correctly on band switch
    private var selectedRateIndex24 = 0
    /**
     * Both indexes stay 0 when no rate code matches the stored rate, so the spinner then opens on
     * the first entry.
     */
    private var selectedRateIndex5 = 0

    // Seek bar progress currently shown per band
    private var densityLevel24 = 0f
    /**
     * These hold seek bar progress 1–5, not the "0"–"4" density strings; parseDensity24/5 convert
     * between the two.
     */
    private var densityLevel5 = 0f

    // Status per band
    private var status24Enabled = false
    /**
     * These mirror editModel's status == "1" per band, so the checkbox can be restored when the
     * tabs switch.
     */
    private var status5Enabled = false

    // Multicast rate lists
    private var multicastRates24 = ArrayList<String>()
    /**
     * The populate helpers only append to these lists; nothing in this class clears them.
     */
    private var multicastRates5 = ArrayList<String>()

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before super.onCreate and before observeViewModel reads the
        // injected ssidVM.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.advance_rate_selection)
        activity = this
        manageHeaderView()
        bindViews()
        // Observers are attached before getIntentData, which may start the API call whose result
        // they receive.
        observeViewModel()
        // Runs last because it can reach updateTabLayout, which needs the bound views and the
        // observers in place.
        getIntentData()
    }

    // -----------------------------------------------------------------------
    // Setup helpers
    // -----------------------------------------------------------------------

    private fun manageHeaderView() {
        // The header singleton is initialised with this screen's listener first; the calls after
        // it configure that same header.
        HeaderViewManager.getInstance()
            .initializeHeaderView(this, null,false, createHeaderListener())
        HeaderViewManager.getInstance()
            .setHeading(true, getString(R.string.advance_rate_selection), this)
        // Shows the back arrow on the left and hides the right-hand info icon, whose click handler
        // is empty.
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back_white,"")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info,"")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    private fun bindViews() {
        seekBarDensity5 = findViewById(R.id.mSeekBarDensityLevel5)
        seekBarDensity24 = findViewById(R.id.mSeekBarDensityLevel24)
        rlTabRadioZero = findViewById(R.id.rlTabRadioZero)
        rlTabRadioOne = findViewById(R.id.rlTabRadioOne)
        saveButton = findViewById(R.id.mSaveButton)
        cancelButton = findViewById(R.id.mTvCancelButton)
        minMcsRateCheckBox = findViewById(R.id.minMcsRateControl)
        llMainLayout = findViewById(R.id.llMainLayout)
        spinnerFixedRate = findViewById(R.id.mSpinnerFixedRate)
        llTabLayout = findViewById(R.id.mLlTabLayout)
        dividerView = findViewById(R.id.dividerView)
        tabIndRight = findViewById(R.id.tabIndRight)
        tabIndLeft = findViewById(R.id.tabIndLeft)
        tvRadioZero = findViewById(R.id.tvRadioZero)
        tvRadioOne = findViewById(R.id.tvRadioOne)
        llRadio24DensityLevel = findViewById(R.id.llRadio24DensityLevel)
        llRadio5DensityLevel = findViewById(R.id.llRadio5DensityLevel)
        tvDensityLevel0 = findViewById(R.id.tv0DensityLevel)
        tvDensityLevel1 = findViewById(R.id.tv1DensityLevel)
        tvDensityLevel2 = findViewById(R.id.tv2DensityLevel)
        tvDensityLevel3 = findViewById(R.id.tv3DensityLevel)
        tvDensityLevel4 = findViewById(R.id.tv4DensityLevel)
        tvDensityLevel5Index0 = findViewById(R.id.tv0DensityLevel5)
        tvDensityLevel5Index1 = findViewById(R.id.tv1DensityLevel5)
        tvDensityLevel5Index2 = findViewById(R.id.tv2DensityLevel5)
        tvDensityLevel5Index3 = findViewById(R.id.tv3DensityLevel5)
        tvDensityLevel5Index4 = findViewById(R.id.tv4DensityLevel5)
        tvDensityLevelStatus = findViewById(R.id.tvDensityLevelSt)

        // Both seek bars report to onProgressChanged, which decides the band from the bar's id.
        seekBarDensity5.setOnProgressChangedListener(this)
        seekBarDensity24.setOnProgressChangedListener(this)
        rlTabRadioZero.setOnClickListener(this)
        rlTabRadioOne.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)

        // Creates the two band beans once. Every later write uses editModel.wlan0!! and
        // editModel.wlan1!!, relying on these being non-null.
        editModel.wlan0 = AdvanceRateSelectionModel.Wlan0Bean()
        editModel.wlan1 = AdvanceRateSelectionModel.Wlan1Bean()

        // Shows or hides the settings area, then stores the status for the active tab only. The
        // listener also fires when refreshSeekBars24/5 change isChecked on a tab switch, but only
        // if the value actually changes.
        minMcsRateCheckBox.setOnCheckedChangeListener { _, isChecked ->
            llMainLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            setBandEnabled(isChecked)
            enableDisableButton(hasChanges())
        }

        // Without write access, every control is disabled up front, so the screen is read-only.
        if (!NetgearUtils.isWritable(activity, false)) {
            disableControls()
        }
    }

    private fun observeViewModel() {
        // Details go to applyDetails. Error messages go to showErrorDialog, whose OK button closes
        // the screen.
        ssidVM.adRateDetails.observe(this) { applyDetails(it!!) }
        ssidVM.strErrorMessage.observe(this) { showErrorDialog(it!!) }
    }

    private fun getIntentData() {
        // If the extra is missing or null, radioBand stays empty and updateTabLayout shows no tab.
        if (intent.hasExtra("radioBand") && intent.getStringExtra("radioBand") != null) {
            radioBand = intent.getStringExtra("radioBand")!!
        }
        if (intent.hasExtra("isTriBandDevice")) {
            isTriBandDevice = intent.getBooleanExtra("isTriBandDevice", false)
        }
        // When "Mode" is false, the details are fetched. When "Mode" is absent, nothing is fetched
        // and the passed model is not copied either.
        if (intent.hasExtra("Mode")) {
            isEditMode = intent.getBooleanExtra("Mode", false)
            if (!isEditMode) {
                fetchAdRateDetails()
            }
        }
        if (intent.hasExtra("ars")) {
            // The safe cast yields null if the extra is not an AdvanceRateSelectionModel. Edit
            // mode then ends in copyModelToEditState's error dialog.
            originalModel = intent.getSerializableExtra("ars") as? AdvanceRateSelectionModel
            if (isEditMode) {
                copyModelToEditState()
            }
        }
    }

    private fun fetchAdRateDetails() {
        // When offline, the session or no-internet popup is shown instead, and editModel keeps its
        // empty beans.
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            ssidVM.callGetAdRateDetailsApi()
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    // -----------------------------------------------------------------------
    // Apply API response
    // -----------------------------------------------------------------------

    private fun applyDetails(adRateDetailsModel: AdvanceRateDetailsModel) {
        // A response without details shows the generic error, because showErrorDialog replaces an
        // empty title with some_error_occurred.
        if (adRateDetailsModel.details != null) {
            detailsBean = adRateDetailsModel.details!!

            // The API flag replaces the intent's value; a null flag becomes false.
            isTriBandDevice = detailsBean?.isTriBandDevice ?: false

            // For each band in the response, values passed by the caller win, including the
            // caller's rate array. Without them the band starts disabled ("0"), at density "0",
            // with the API's default rate fixedMulticastRateDef and the API's rate array.
            detailsBean?.wlan0?.let { wlan0 ->
                if (originalModel != null && originalModel!!.wlan0 != null) {
                    // Initialise from the settings passed in
                    editModel.wlan0!!.multicastRate = originalModel!!.wlan0!!.multicastRate
                    editModel.wlan0!!.densityLevel = originalModel!!.wlan0!!.densityLevel
                    editModel.wlan0!!.status = originalModel!!.wlan0!!.status
                    editModel.wlan0!!.fixedMulticastRateArray = originalModel!!.wlan0!!.fixedMulticastRateArray
                } else {
                    // Initialise from defaults
                    editModel.wlan0!!.multicastRate = wlan0.fixedMulticastRateDef
                    editModel.wlan0!!.densityLevel = "0"
                    editModel.wlan0!!.status = "0"
                    editModel.wlan0!!.fixedMulticastRateArray = wlan0.fixedMulticastRateArray
                }
                // Must run after editModel.wlan0.multicastRate is set, because the spinner index
                // is found by matching against it.
                populateMulticastRates24FromDetails()
            }

            detailsBean?.wlan1?.let { wlan1 ->
                if (originalModel != null && originalModel!!.wlan1 != null) {
                    editModel.wlan1!!.multicastRate = originalModel!!.wlan1!!.multicastRate
                    editModel.wlan1!!.densityLevel = originalModel!!.wlan1!!.densityLevel
                    editModel.wlan1!!.status = originalModel!!.wlan1!!.status
                    editModel.wlan1!!.fixedMulticastRateArray = originalModel!!.wlan1!!.fixedMulticastRateArray
                } else {
                    editModel.wlan1!!.multicastRate = wlan1.fixedMulticastRateDef
                    editModel.wlan1!!.densityLevel = "0"
                    editModel.wlan1!!.status = "0"
                    editModel.wlan1!!.fixedMulticastRateArray = wlan1.fixedMulticastRateArray
                }
                populateMulticastRates5FromDetails()
            }

            // Runs after both rate lists are filled, because showing a tab builds the spinner from
            // the list of the active band.
            updateTabLayout()
        } else {
            showErrorDialog("")
        }
    }

    /**
     * Builds the 2.4 GHz spinner labels from the API's array rather than the caller's. The labels
     * keep the array order, so a spinner position equals the array index.
     */
    private fun populateMulticastRates24FromDetails() {
        detailsBean?.wlan0?.let {
            it.fixedMulticastRateArray?.let { arr ->
                if (arr.isNotEmpty()) {
                    for (rateInfo in arr) {
                        // A rate entry whose value is null throws here.
                        multicastRates24.add(rateInfo.value!!)
                        // The spinner index marks the entry whose code equals the rate stored in
                        // editModel. It stays at 0 when no code matches.
                        if (editModel.wlan0!!.multicastRate == rateInfo.code) {
                            // Example: if the codes are c0, c1, c2 and the stored rate equals c2,
                            // the index becomes 2. If several entries match, the last one wins.
                            selectedRateIndex24 = it.fixedMulticastRateArray!!.indexOf(rateInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as the 2.4 GHz version, using wlan1 and editModel.wlan1's rate.
     */
    private fun populateMulticastRates5FromDetails() {
        detailsBean?.wlan1?.let {
            it.fixedMulticastRateArray?.let { arr ->
                if (arr.isNotEmpty()) {
                    for (rateInfo in arr) {
                        multicastRates5.add(rateInfo.value!!)
                        if (editModel.wlan1!!.multicastRate == rateInfo.code) {
                            selectedRateIndex5 = it.fixedMulticastRateArray!!.indexOf(rateInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Used only in edit mode. It copies status, rate, density and rate array per band from the
     * passed model, fills the spinner lists from that model, then loads the seek bar and checkbox
     * state. A null model shows the generic error instead.
     */
    private fun copyModelToEditState() {
        originalModel?.let { src ->
            src.wlan0?.let { w0 ->
                editModel.wlan0!!.status = w0.status
                editModel.wlan0!!.multicastRate = w0.multicastRate
                editModel.wlan0!!.densityLevel = w0.densityLevel
                editModel.wlan0!!.fixedMulticastRateArray = w0.fixedMulticastRateArray
                populateMulticastRates24FromModel()
            }
            src.wlan1?.let { w1 ->
                editModel.wlan1!!.status = w1.status
                editModel.wlan1!!.multicastRate = w1.multicastRate
                editModel.wlan1!!.densityLevel = w1.densityLevel
                editModel.wlan1!!.fixedMulticastRateArray = w1.fixedMulticastRateArray
                populateMulticastRates5FromModel()
            }
            loadExistingSettings()
        } ?: showErrorDialog("")
    }

    /**
     * Like populateMulticastRates24FromDetails, but it reads labels from the passed model and
     * matches against that model's own rate.
     */
    private fun populateMulticastRates24FromModel() {
        originalModel?.wlan0?.let {
            it.fixedMulticastRateArray?.let { arr ->
                if (arr.isNotEmpty()) {
                    for (rateInfo in arr) {
                        multicastRates24.add(rateInfo.value!!)
                        if (it.multicastRate == rateInfo.code) {
                            selectedRateIndex24 = it.fixedMulticastRateArray!!.indexOf(rateInfo)
                        }
                    }
                }
            }
        }
    }

    private fun populateMulticastRates5FromModel() {
        originalModel?.wlan1?.let {
            it.fixedMulticastRateArray?.let { arr ->
                if (arr.isNotEmpty()) {
                    for (rateInfo in arr) {
                        multicastRates5.add(rateInfo.value!!)
                        if (it.multicastRate == rateInfo.code) {
                            selectedRateIndex5 = it.fixedMulticastRateArray!!.indexOf(rateInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts the stored "0"–"4" density into seek bar progress 1–5 and the status into a flag.
     * Example: density "2" becomes 3f, and status "1" means enabled. Any unrecognised density,
     * including a null one, maps to 1f.
     */
    private fun loadExistingSettings() {
        originalModel?.wlan0?.let {
            densityLevel24 = parseDensity24(it.densityLevel.toString())
            status24Enabled = it.status == "1"
        }
        originalModel?.wlan1?.let {
            densityLevel5 = parseDensity5(it.densityLevel.toString())
            status5Enabled = it.status == "1"
        }
        // The stored values must be set before the tab is shown, because showing it pushes them
        // into the seek bar and checkbox.
        updateTabLayout()
    }

    // -----------------------------------------------------------------------
    // Band tab logic
    // -----------------------------------------------------------------------

    private fun updateTabLayout() {
        // With an empty radioBand no tab is shown and both band flags stay false.
        if (radioBand.isNotEmpty()) {
            when (radioBand) {
                "0", "9" -> {
                    llTabLayout.weightSum = resources.getInteger(R.integer.int_weight_1).toFloat()
                    dividerView.weightSum = resources.getInteger(R.integer.int_weight_1).toFloat()
                    rlTabRadioOne.visibility = View.GONE
                    tabIndRight.visibility = View.GONE
                    showRadio24Tab()
                }
                "7", "10" -> {
                    llTabLayout.weightSum = resources.getInteger(R.integer.int_weight_1).toFloat()
                    dividerView.weightSum = resources.getInteger(R.integer.int_weight_1).toFloat()
                    rlTabRadioZero.visibility = View.GONE
                    tabIndLeft.visibility = View.GONE
                    showRadio5Tab()
                }
                "8", "12" -> {
                    llTabLayout.weightSum = resources.getInteger(R.integer.int_weight_2).toFloat()
                    dividerView.weightSum = resources.getInteger(R.integer.int_weight_2).toFloat()
                    showRadio24Tab()
                }
            }
        }
    }

    /** Show 5 GHz tab */
    private fun showRadio5Tab() {
        tvRadioZero.setTextColor(ContextCompat.getColor(this@AdvanceRateSelection, R.color.slateGrey))
        tvRadioOne.setTextColor(ContextCompat.getColor(this@AdvanceRateSelection, R.color.darkish_purple))
        tabIndLeft.setBackgroundColor(ContextCompat.getColor(this@AdvanceRateSelection, R.color.paleGrey))
        tabIndRight.setBackgroundColor(ContextCompat.getColor(this@AdvanceRateSelection, R.color.darkish_purple))
        llRadio24DensityLevel.visibility = View.GONE
        llRadio5DensityLevel.visibility = View.VISIBLE
        // The flags must change before the refresh calls: the spinner picks its list from them,
        // and a checkbox change during refreshSeekBars5 writes status to whichever band is
        // flagged.
        is24GhzSelected = false
        is5GhzSelected = true
        // Rebuilds the spinner with the 5 GHz labels and the stored 5 GHz index.
        refreshMulticastSpinner()
        refreshSeekBars5()
    }

    /** Show 2.4 GHz tab */
    private fun showRadio24Tab() {
        tvRadioZero.setTextColor(ContextCompat.getColor(this@AdvanceRateSelection, R.color.darkish_purple))
        tvRadioOne.setTextColor(ContextCompat.getColor(this@AdvanceRateSelection, R.color.slateGrey))
        tabIndLeft.setBackgroundColor(ContextCompat.getColor(this@AdvanceRateSelection, R.color.darkish_purple))
        tabIndRight.setBackgroundColor(ContextCompat.getColor(this@AdvanceRateSelection, R.color.paleGrey))
        llRadio24DensityLevel.visibility = View.VISIBLE
        llRadio5DensityLevel.visibility = View.GONE
        // Same ordering rule as showRadio5Tab: set the flags before refreshing.
        is24GhzSelected = true
        is5GhzSelected = false
        refreshMulticastSpinner()
        refreshSeekBars24()
    }

    // -----------------------------------------------------------------------
    // Density level display
    // -----------------------------------------------------------------------

    private fun showDensityLevel24(progress: Int) {
        // Progress 1–5 maps to markers 0–4. Example: progress 3 shows tvDensityLevel2 and sets the
        // level_two_for_24 label. Any value outside 2–5 falls back to marker 0.
        densityLevel24 = progress.toFloat()
        tvDensityLevel0.visibility = View.INVISIBLE
        tvDensityLevel1.visibility = View.INVISIBLE
        tvDensityLevel2.visibility = View.INVISIBLE
        tvDensityLevel3.visibility = View.INVISIBLE
        tvDensityLevel4.visibility = View.INVISIBLE
        when (progress) {
            2 -> tvDensityLevel1.visibility = View.VISIBLE
            3 -> tvDensityLevel2.visibility = View.VISIBLE
            4 -> tvDensityLevel3.visibility = View.VISIBLE
            5 -> tvDensityLevel4.visibility = View.VISIBLE
            else -> tvDensityLevel0.visibility = View.VISIBLE
        }
        updateDensityLabel24(progress)
    }

    /**
     * Mirrors showDensityLevel24 for the 5 GHz markers and labels.
     */
    private fun showDensityLevel5(progress: Int) {
        densityLevel5 = progress.toFloat()
        tvDensityLevel5Index0.visibility = View.INVISIBLE
        tvDensityLevel5Index1.visibility = View.INVISIBLE
        tvDensityLevel5Index2.visibility = View.INVISIBLE
        tvDensityLevel5Index3.visibility = View.INVISIBLE
        tvDensityLevel5Index4.visibility = View.INVISIBLE
        when (progress) {
            2 -> tvDensityLevel5Index1.visibility = View.VISIBLE
            3 -> tvDensityLevel5Index2.visibility = View.VISIBLE
            4 -> tvDensityLevel5Index3.visibility = View.VISIBLE
            5 -> tvDensityLevel5Index4.visibility = View.VISIBLE
            else -> tvDensityLevel5Index0.visibility = View.VISIBLE
        }
        updateDensityLabel5(progress)
    }

    // -----------------------------------------------------------------------
    // Multicast rate spinner → edit state
    // -----------------------------------------------------------------------

    private fun onMulticastRateSelected(position: Int) {
        // Maps the spinner position to a rate code in the array chosen below, so the spinner list
        // and that array must have the same order and length. Example: position 1 stores
        // arr[1].code in editModel.wlan0.multicastRate.
        if (is24GhzSelected) {
            selectedRateIndex24 = position
            // prefer a non-empty array from originalModel, fall back to detailsBean
            val arr = originalModel?.wlan0?.fixedMulticastRateArray?.takeIf { it.isNotEmpty() }
                ?: detailsBean?.wlan0?.fixedMulticastRateArray
            // If neither source has rates, only the index is remembered and editModel keeps its
            // rate.
            if (!arr.isNullOrEmpty()) {
                editModel.wlan0!!.multicastRate = arr[position].code
            }
        } else if (is5GhzSelected) {
            selectedRateIndex5 = position
            val arr = originalModel?.wlan1?.fixedMulticastRateArray?.takeIf { it.isNotEmpty() }
                ?: detailsBean?.wlan1?.fixedMulticastRateArray
            if (!arr.isNullOrEmpty()) {
                editModel.wlan1!!.multicastRate = arr[position].code
            }
        }
    }

    // -----------------------------------------------------------------------
    // Save / cancel
    // -----------------------------------------------------------------------

    private fun hasChanges(): Boolean {
        // Without an original model, everything counts as changed.
        val orig = originalModel ?: return true

        // Only rate, density and status are compared, and only for bands the original model has.
        // The rate arrays are never compared. Example: original density "0", and the slider moved
        // to progress 2, which stores "1", so this returns true.
        if (orig.wlan0 != null) {
            if (editModel.wlan0!!.multicastRate != orig.wlan0!!.multicastRate) return true
        if (editModel.wlan0!!.densityLevel != orig.wlan0!!.densityLevel) return true
            if (editModel.wlan0!!.status != orig.wlan0!!.status) return true
        }
        if (orig.wlan1 != null) {
            if (editModel.wlan1!!.multicastRate != orig.wlan1!!.multicastRate) return true
        if (editModel.wlan1!!.densityLevel != orig.wlan1!!.densityLevel) return true
            if (editModel.wlan1!!.status != orig.wlan1!!.status) return true
        }
        return false
    }

    // -----------------------------------------------------------------------
    // UI helpers
    // -----------------------------------------------------------------------

    private fun setBandEnabled(enabled: Boolean) {
        // Writes "1" or "0" for the band of the active tab only.
        if (is24GhzSelected) {
            editModel.wlan0!!.status = if (!enabled) "0" else "1"
            status24Enabled = enabled
        } else if (is5GhzSelected) {
            editModel.wlan1!!.status = if (!enabled) "0" else "1"
            status5Enabled = enabled
        }
    }

    private fun enableDisableButton(isEnable: Boolean) {
        // Save is enabled only with write access and a pending change. The background drawable is
        // the same in both states.
        saveButton.isEnabled = NetgearUtils.isWritable(this, false) && isEnable
        saveButton.setBackgroundResource(R.drawable.blue_button_filled_background)
    }

    private fun refreshMulticastSpinner() {
        if (is24GhzSelected) {
            populateMulticastSpinner(multicastRates24, selectedRateIndex24)
        } else if (is5GhzSelected) {
            populateMulticastSpinner(multicastRates5, selectedRateIndex5)
        }
    }

    private fun populateMulticastSpinner(list: ArrayList<String>, selectedIndex: Int) {
        // An empty list leaves the spinner's current adapter and selection untouched.
        if (list.isNotEmpty()) {
            val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerFixedRate.adapter = adapter
            spinnerFixedRate.setSelection(selectedIndex)
            // Selection events from this spinner go to onItemSelected, which writes the rate for
            // the active band.
            spinnerFixedRate.onItemSelectedListener = this
        }
    }

    private fun refreshSeekBars24() {
        // Restores the 2.4 GHz slider position and checkbox state kept in the fields.
        seekBarDensity24.setProgress(densityLevel24)
        minMcsRateCheckBox.isChecked = status24Enabled
    }

    private fun refreshSeekBars5() {
        seekBarDensity5.setProgress(densityLevel5)
        minMcsRateCheckBox.isChecked = status5Enabled
    }

    /**
     * Label index follows the markers: progress 2–5 selects levels one to four; anything else
     * selects level zero.
     */
    private fun updateDensityLabel24(level: Int) {
        tvDensityLevelStatus.text = getString(
            when (level) {
                2 -> R.string.level_one_for_24
                3 -> R.string.level_two_for_24
                4 -> R.string.level_three_for_24
                5 -> R.string.level_four_for_24
                else -> R.string.level_zero_for_24
            }
        )
    }

    private fun updateDensityLabel5(level: Int) {
        tvDensityLevelStatus.text = getString(
            when (level) {
                2 -> R.string.level_one_for_5
                3 -> R.string.level_two_for_5
                4 -> R.string.level_three_for_5
                5 -> R.string.level_four_for_5
                else -> R.string.level_zero_for_5
            }
        )
    }

    /**
     * Makes the screen read-only, including Cancel, so header back is the only way out.
     */
    private fun disableControls() {
        spinnerFixedRate.isEnabled = false
        minMcsRateCheckBox.isEnabled = false
        seekBarDensity24.isEnabled = false
        seekBarDensity24.isClickable = false
        seekBarDensity24.isFocusable = false
        seekBarDensity5.isEnabled = false
        seekBarDensity5.isClickable = false
        seekBarDensity5.isFocusable = false
        saveButton.isEnabled = false
        cancelButton.isEnabled = false
    }

    // -----------------------------------------------------------------------
    // Parsing helpers
    // -----------------------------------------------------------------------

    /** density string "0"–"4" → seek bar progress 1–5 */
    private fun parseDensity24(density: String): Float = when (density) {
        "1" -> 2f
        "2" -> 3f
        "3" -> 4f
        "4" -> 5f
        else -> 1f
    }

    /** density string "0"–"4" → seek bar progress 1–5 */
    private fun parseDensity5(density: String): Float = when (density) {
        "1" -> 2f
        "2" -> 3f
        "3" -> 4f
        "4" -> 5f
        else -> 1f
    }

    /** seek bar progress → density string */
    private fun densityLevelToValue24(progress: Int): String = when (progress) {
        // Inverse of parseDensity24: progress 3 becomes "2", and anything outside 2–5, including
        // 1, becomes "0".
        2 -> "1"
        3 -> "2"
        4 -> "3"
        5 -> "4"
        else -> "0"
    }

    /** seek bar progress → density string */
    private fun densityLevelToValue5(progress: Int): String = when (progress) {
        // Same mapping as densityLevelToValue24, used for wlan1.
        2 -> "1"
        3 -> "2"
        4 -> "3"
        5 -> "4"
        else -> "0"
    }

    // -----------------------------------------------------------------------
    // Header / navigation
    // -----------------------------------------------------------------------

    private fun createHeaderListener() = object : HeaderViewClickListener {
        override fun onClickOfHeaderLeftView() {
            // The header back arrow does the same as Cancel.
            onBackPressed()
        }

        override fun onClickOfHeaderRightView() {}
    }

    // -----------------------------------------------------------------------
    // UI components
    // -----------------------------------------------------------------------

    private fun showErrorDialog(title: String) {
        // An empty title uses the generic error text. OK closes the screen; the negative action
        // does nothing.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this, "",
            if (TextUtils.isEmpty(title)) getString(R.string.some_error_occurred) else title,
            getString(R.string.ok), object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {}
                override fun onClickOfPositive() { this@AdvanceRateSelection.onBackPressed() }
            }, false
        )
    }

    // -----------------------------------------------------------------------
    // Click listeners
    // -----------------------------------------------------------------------

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rlTabRadioZero -> showRadio24Tab()
            R.id.rlTabRadioOne -> showRadio5Tab()
            R.id.mTvCancelButton -> onBackPressed()
            // Save returns the whole editModel with RESULT_OK. "enable" carries hasChanges(),
            // which is true whenever no original model was passed.
            R.id.mSaveButton -> {
                val returnIntent = Intent()
                returnIntent.putExtra("enable", hasChanges())
                returnIntent.putExtra("ars", editModel)
                returnIntent.putExtra("isTriBandDevice", isTriBandDevice)
                // The result must be set before finish so that the caller receives it.
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    // -----------------------------------------------------------------------
    // OnItemSelectedListener (spinner)
    // -----------------------------------------------------------------------

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (adapterView?.id) {
            // Stores the chosen rate, then re-evaluates Save against the original model.
            R.id.mSpinnerFixedRate -> {
                onMulticastRateSelected(position)
                enableDisableButton(hasChanges())
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}

    // -----------------------------------------------------------------------
    // OnProgressChangedListener (seek bars)
    // -----------------------------------------------------------------------

    override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
        when (bubbleSeekBar?.id) {
            // Each bar writes to its own band regardless of the active tab. Example: progress 4 on
            // the 2.4 GHz bar shows marker 3 and stores density "3" in wlan0.
            R.id.mSeekBarDensityLevel24 -> {
                showDensityLevel24(progress)
                editModel.wlan0!!.densityLevel = densityLevelToValue24(progress)
            }
            R.id.mSeekBarDensityLevel5 -> {
                showDensityLevel5(progress)
                editModel.wlan1!!.densityLevel = densityLevelToValue5(progress)
            }
        }
        // Save is re-evaluated after every progress report from either bar.
        enableDisableButton(hasChanges())
    }

    /**
     * These two callbacks are required by the listener interface; their values are not used here.
     */
    override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {}
    override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {}

}
