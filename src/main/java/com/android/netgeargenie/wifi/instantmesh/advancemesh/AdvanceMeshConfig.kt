/*
 * Lets the user view and edit a device's advanced mesh settings: mesh mode, root selection,
 * backhaul type, and a primary and secondary root, each with its own backhaul band. onCreate reads
 * the intent extras, binds the views and builds the band list. onResume asks AdvanceMeshVM for the
 * stored settings, and the observer copies them into this activity's string fields. Every radio
 * tap, picker pick or serial edit changes those fields and calls updateMeshViews or
 * updateSaveButtonState, which compare them with the last response. Save checks the roots,
 * serializes MeshAdvConfigs with Gson and posts it, and onAdvMeshConfigUpdate reports the result.
 * Both pickers share one wheel and one item list, and the priority field decides whether picker
 * and suggestion-list actions go to the primary or the secondary root.
 */
package com.android.netgeargenie.wifi.instantmesh.advancemesh

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.android.netgeargenie.R
import com.android.netgeargenie.appcontroller.AppController
import com.android.netgeargenie.appcontroller.ApplicationForeground
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextInputEditText
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM
import com.android.netgeargenie.wifi.instantmesh.MeshNetworkResponse
import com.google.gson.Gson
import dagger.android.AndroidInjection
import java.io.Serializable
import javax.inject.Inject
import org.json.JSONObject

/**
 * Handles three kinds of callback: taps on every radio icon and button (onClick), AdvanceMeshVM
 * navigator callbacks (showError, onAdvMeshConfigUpdate), and suggestion-row taps from both
 * PreferRootAdapter lists (onItemClick).
 */
class AdvanceMeshConfig : BaseActivity(), View.OnClickListener, AdvanceMeshNavigator,
    PreferRootAdapter.OnViewItemClick {
    /**
     * Filled by AndroidInjection in onCreate. observeAdvanceConfig and every later call rely on it
     * being set.
     */
    @Inject
    lateinit var advanceMeshVM: AdvanceMeshVM
    /**
     * Sent as the device serial in MeshAdvConfigs when saving. It is set only from the "serialNo"
     * intent extra.
     */
    lateinit var serialNo: String
    /**
     * Only the value "2" matters here. It shows the mesh-establish section and enables the smaller
     * bracket text in applyBackhaulSpan.
     */
    private lateinit var apType: String
    private lateinit var noMeshIcon: ImageView
    private lateinit var autoRootIcon: ImageView
    private lateinit var rootIcon: ImageView
    private lateinit var satelliteIcon: ImageView
    private lateinit var sharedIcon: ImageView
    private lateinit var dedicatedIcon: ImageView
    private lateinit var infoIcon: ImageView
    private lateinit var autoMeshIcon: ImageView
    private lateinit var manualMeshIcon: ImageView
    private lateinit var helpIcon: ImageView
    private lateinit var preferRootLayout: LinearLayout
    private lateinit var backhaulSettingLayout: LinearLayout
    private lateinit var pickerViewLayout: RelativeLayout
    private lateinit var cancelText: CustomTextView
    private lateinit var dedicatedText: CustomTextView
    private lateinit var doneText: CustomTextView
    private lateinit var cancelButton: CustomButton
    private lateinit var saveButton: CustomButton
    private lateinit var mainWheel: WheelPicker
    private lateinit var priPickerArrow: ImageView
    private lateinit var secPickerArrow: ImageView
    private lateinit var priRootSerialEdit: CustomTextInputEditText
    private lateinit var secRootSerialEdit: CustomTextInputEditText
    private lateinit var priRootList: RecyclerView
    private lateinit var secRootList: RecyclerView
    private lateinit var priSelectedBackhaul: CustomTextView
    private lateinit var secSelectedBackhaul: CustomTextView
    private lateinit var meshEstablishLayout: LinearLayout
    private lateinit var rootApAutoText: CustomTextView
    private lateinit var rootApHelpIcon: ImageView
    /**
     * Chooses the band set in populatePickerItems. A value other than "0", "1" or "2", including
     * this empty start value, leaves the picker list empty after that call.
     */
    private var noOfRadios = ""
    /**
     * Mesh mode code as the radios use it: "1" checks the auto icon, "3" root, "4" satellite, and
     * anything else (set as "2") no mesh.
     */
    private var meshMode = "1"
    /**
     * Root selection code: "1" checks the auto radio and "2" the manual radio. The preferred-root
     * fields show only for "2".
     */
    private var rootSelection = "1"
    /**
     * Backhaul code: "0" checks shared and "1" checks dedicated.
     */
    private var backhaulType = "0"
    /**
     * "0" lets the dedicated radio be chosen. Any other value makes that tap show a not-supported
     * alert, and "1" also forces the shared radio to show as checked.
     */
    private var firmwareUpgradeReq = "0"
    /**
     * "1" means the primary field and "2" the secondary. Arrow taps and field focus set it; picker
     * confirm/cancel and onItemClick read it to pick their target.
     */
    lateinit var priority: String
    lateinit var deviceModel: String
    /**
     * The single list behind the wheel, shared by both backhaul pickers. A backhaul code is
     * normally the item index plus one.
     */
    private val pickerItems = mutableListOf<String>()
    /**
     * Primary backhaul code. It maps to a wheel index as code minus one, except that on the eleven
     * listed models code "4" maps to index 2, the Auto entry at the end of their three-item list.
     */
    private var priBackhaul = "4"
    private var secBackhaul = "4"
    /**
     * The last settings received. It is the baseline updateSaveButtonState compares against, and
     * the value Cancel reposts to undo edits.
     */
    private var advanceConfigResponse: AdvanceMeshConfigResponse = AdvanceMeshConfigResponse()
    /**
     * Read only to decide whether the suggestion lists may open when a serial field gains focus.
     */
    private var rootInfoList: List<AdvanceMeshConfigResponse.DeviceInfoBean.RootInfoBean> =
        mutableListOf()
    /**
     * Stays false until applyConfigResponse has created both adapters. The text watchers check it
     * because serial text can change before the lateinit adapters exist, including the setText
     * calls at the start of applyConfigResponse.
     */
    private var rootListReady = false
    private lateinit var primaryAdapter: PreferRootAdapter
    private lateinit var secondaryAdapter: PreferRootAdapter
    /**
     * Root picked from the list or found again by validateRootSelection. saveMeshConfig takes mac
     * and name from it, and both stay null if neither path set them.
     */
    private var primaryRoot: AdvanceMeshConfigResponse.DeviceInfoBean.RootInfoBean? = null
    private var secondaryRoot: AdvanceMeshConfigResponse.DeviceInfoBean.RootInfoBean? = null
    /**
     * Root details passed in by the caller. Its band and model build the Auto label; when no extra
     * is present it stays a default object.
     */
    private var rootDetails: MeshNetworkResponse.DeviceInfoBean.RootInfoBean =
        MeshNetworkResponse.DeviceInfoBean.RootInfoBean()
    /**
     * Only the exact value "Yes" adds the 6 GHz option. It is also passed to getChannelForBand.
     */
    private var band6GHz: String = ""

    @Inject
    lateinit var instantMeshVM: InstantMeshVM
    /**
     * Identifies the device in both the fetch and the save request.
     */
    private var deviceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected view models exist before any
        // lifecycle work uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.advance_mesh_config)
        // Must come first: updateDedicatedOption, updateMeshViews and setupPicker read
        // deviceModel, apType and rootDetails.
        getIntentData()
        initViews()
        // Needs the views bound by initViews, so it must follow it.
        updateDedicatedOption()
        manageHeaderView()
        // The observer is registered here, before onResume triggers the first fetch, so the first
        // response is not missed.
        observeAdvanceConfig()
        /* Initialize widget */
        updateMeshViews()
        // Builds the starting band list from the device model alone. populatePickerItems replaces
        // it once a response or root pick arrives.
        setupPicker()
        setClickListeners()
        addSerialTextWatchers()
        setupSerialFocusListeners()
        rootApAutoText.text = buildAutoBandLabel()
        // With apType "2", shrinks the bracketed band and channel part of the label.
        applyBackhaulSpan(rootApAutoText)
    }

    /**
     * Returns the plain auto string when rootDetails has no band. Otherwise it appends band and
     * channel: if R.string.auto were "Auto", band "B" and channel "C" would give "Auto(B | C)".
     */
    private fun buildAutoBandLabel(): String {
        return if (rootDetails.band.isNotEmpty()) {
            // The same eleven-model list is repeated in several methods below. A model added or
            // removed in one place has to change in every copy to keep the label, pickers and
            // dedicated option in step.
            val band = if(rootDetails.model == "WAX610" ||
                rootDetails.model == "WAX610W" ||
                rootDetails.model == "WAX605" ||
                rootDetails.model == "WAX610E" ||
                rootDetails.model == "WAX610Y" ||
                rootDetails.model == "WAX608Y" ||
                rootDetails.model == "WAX620" ||
                rootDetails.model == "WAX615" ||
                rootDetails.model == "WAX618" ||
                rootDetails.model == "WAX625" ||
                rootDetails.model == "WAX628"){
                instantMeshVM.getWAXBand(rootDetails.band)
            }
            else {
                instantMeshVM.getBand(rootDetails.band)
            }
            // Channel lookup depends on the same root details and on whether 6 GHz was reported.
            val channel = advanceMeshVM.getChannelForBand(rootDetails, band6GHz)
            "${getString(R.string.auto)}($band | $channel)"
        } else {
            getString(R.string.auto)
        }
    }

    /* Dedicated backhaul is not available on WAX models */
    private fun updateDedicatedOption() {
        // An empty model skips both branches, so the dedicated icon keeps its layout defaults.
        if (deviceModel.isNotEmpty()) {
            if (deviceModel == "WAX610" ||
                deviceModel == "WAX610W" ||
                deviceModel == "WAX605" ||
                deviceModel == "WAX610E" ||
                deviceModel == "WAX610Y" ||
                deviceModel == "WAX608Y" ||
                deviceModel == "WAX620" ||
                deviceModel == "WAX615" ||
                deviceModel == "WAX618" ||
                deviceModel == "WAX625" ||
                deviceModel == "WAX628") {
                // setClickListeners runs later and registering a listener makes the view clickable
                // again. isEnabled = false is what keeps taps from reaching onClick.
                dedicatedIcon.isEnabled = false
                dedicatedIcon.isClickable = false
                dedicatedIcon.alpha = 0.5f
                dedicatedText.setTextColor(ContextCompat.getColor(this, R.color.cool_Grey))
            } else {
                dedicatedIcon.alpha = 1.0f
                dedicatedIcon.isEnabled = true
                dedicatedIcon.isClickable = true
                dedicatedText.setTextColor(ContextCompat.getColor(this, R.color.charcoal_Grey))
            }
        }
    }

    /**
     * Binds every lateinit view. Any method that touches a view before this runs would fail.
     */
    private fun initViews() {
        dedicatedIcon = findViewById(R.id.ivBsDedicated)
        infoIcon = findViewById(R.id.ivBsInfo)
        sharedIcon = findViewById(R.id.ivBsShared)
        helpIcon = findViewById(R.id.ivHelpIcon)
        autoMeshIcon = findViewById(R.id.ivMEAuto)
        manualMeshIcon = findViewById(R.id.ivMEManual)
        autoRootIcon = findViewById(R.id.ivMMAuto)
        noMeshIcon = findViewById(R.id.ivMMNoMesh)
        rootIcon = findViewById(R.id.ivMMRoot)
        satelliteIcon = findViewById(R.id.ivMMSatellite)
        rootApHelpIcon = findViewById(R.id.ivRootApHelpIcon)
        preferRootLayout = findViewById(R.id.mLlPreferRoot)
        backhaulSettingLayout = findViewById(R.id.llBackhaulSetting)
        meshEstablishLayout = findViewById(R.id.llMeshEstablish)
        cancelButton = findViewById(R.id.mBtnCancel)
        saveButton = findViewById(R.id.mBtnSave)
        cancelText = findViewById(R.id.mTvCancel)
        dedicatedText = findViewById(R.id.mTvDedicated)
        doneText = findViewById(R.id.mTvDone)
        pickerViewLayout = findViewById(R.id.rlPickerViewBackhaul)
        rootApAutoText = findViewById(R.id.tvRootAPAuto)
        priRootSerialEdit = findViewById(R.id.mEtPriRootSerial)
        secRootSerialEdit = findViewById(R.id.mEtSecRootSerial)
        priPickerArrow = findViewById(R.id.mIvPriPickerArrow)
        secPickerArrow = findViewById(R.id.mIvSecPickerArrow)
        priRootList = findViewById(R.id.mRvPriRootDevices)
        secRootList = findViewById(R.id.mRvSecRootDevices)
        priSelectedBackhaul = findViewById(R.id.mTvPriSelectedBackhaul)
        secSelectedBackhaul = findViewById(R.id.mTvSecSelectedBackhaul)
        mainWheel = findViewById(R.id.main_wheel_center)
    }

    /**
     * The central redraw after any mode, selection or backhaul change. Mode "2" hides the backhaul
     * settings; the mesh-establish section needs apType "2" and mode "1" or "4"; and the
     * preferred-root fields also need rootSelection "2".
     */
    private fun updateMeshViews() {
        if (meshMode == "2") backhaulSettingLayout.visibility =
            View.GONE else backhaulSettingLayout.visibility = View.VISIBLE
        updateMeshModeRadios()
        updateRootSelectionRadios()
        updateBackhaulRadios()
        // Both sections are hidden first so that only the checks below can show them again.
        meshEstablishLayout.visibility = View.GONE
        preferRootLayout.visibility = View.GONE
        if (apType == "2" && (meshMode == "1" || meshMode == "4")) {
            meshEstablishLayout.visibility = View.VISIBLE
            if (rootSelection == "2") {
                preferRootLayout.visibility = View.VISIBLE
            }
        }
        // Runs last so that every redraw also re-checks whether Save should be enabled.
        updateSaveButtonState()
    }

    /**
     * Back first closes an open picker, then closes open suggestion lists by clearing focus (the
     * focus listeners hide them), and only then leaves the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pickerViewLayout.visibility == View.VISIBLE) {
                hidePickerAndResetArrows()
                return true
            } else if (priRootList.visibility == View.VISIBLE || secRootList.visibility == View.VISIBLE) {
                priRootSerialEdit.clearFocus()
                secRootSerialEdit.clearFocus()
                return true
            } else {
                super.onBackPressed()
                return false
            }
        }
        return false
    }

    /**
     * A missing extra leaves its lateinit field unset. The string templates turn a present but
     * null extra into the text "null".
     */
    private fun getIntentData() {
        if (intent.hasExtra("serialNo")) serialNo =
            "${intent.getStringExtra("serialNo")}"
        if (intent.hasExtra("device_model")) deviceModel =
            "${intent.getStringExtra("device_model")}"
        if (intent.hasExtra("ApType")) apType =
            "${intent.getStringExtra("ApType")}"
        if (intent.hasExtra("rootDetails")) rootDetails =
            intent.getSerializableExtra("rootDetails") as MeshNetworkResponse.DeviceInfoBean.RootInfoBean
        if (intent.hasExtra("6GHz")) band6GHz = "${intent.getStringExtra("6GHz")}"
        if (intent.hasExtra("device_id")) deviceId =
            "${intent.getStringExtra("device_id")}"
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance()
            .initializeHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance()
            .setHeading(true, getString(R.string.advance_mesh_config))
        HeaderViewManager.getInstance()
            .setLeftSideHeaderView(true, false, R.drawable.back_white, "")
        // The loader starts off here; onResume turns it on before each fetch and the observer
        // turns it off.
        HeaderViewManager.getInstance().setProgressLoader(false, false)
        HeaderViewManager.getInstance().setHeadingTextSize(21.5f)
    }

    /**
     * Every emission, including the one Cancel reposts, overwrites the edited fields with the
     * server values. A null field keeps whatever value is already set.
     */
    private fun observeAdvanceConfig() {
        advanceMeshVM.setNavigator(this)
        advanceMeshVM.advanceConfig.observe(this, Observer {
            HeaderViewManager.getInstance().setProgressLoader(false, false)
            advanceConfigResponse = it
            if (it.deviceInfo != null) {
                if (it.deviceInfo.rootInfo != null) rootInfoList = it.deviceInfo.rootInfo
                if (it.deviceInfo.meshMode != null) meshMode = it.deviceInfo.meshMode
                if (it.deviceInfo.rootSelection != null) rootSelection = it.deviceInfo.rootSelection
                if (it.deviceInfo.backhaulType != null) backhaulType = it.deviceInfo.backhaulType
                if (it.deviceInfo.firmwareUpgradeReq != null) firmwareUpgradeReq =
                    it.deviceInfo.firmwareUpgradeReq
                if (it.deviceInfo.noOfRadios != null) noOfRadios = it.deviceInfo.noOfRadios
                applyConfigResponse(it)
            }
            // Runs even when deviceInfo is null, so the radios still redraw from the current
            // fields.
            updateMeshViews()
        })
    }

    /**
     * meshInfo[0] is read as the primary root and meshInfo[1] as the secondary. A serial of "0"
     * means no root, so that field's text and the picker are left alone, but its backhaul code is
     * still taken.
     */
    private fun applyConfigResponse(response: AdvanceMeshConfigResponse) {
        /* Primary Root & Secondary Root configuration setup */
        if (response.deviceInfo != null && response.deviceInfo.meshInfo != null) {
            if (response.deviceInfo.meshInfo.isNotEmpty()) {
                val primaryMeshInfo =
                    response.deviceInfo.meshInfo[0] as AdvanceMeshConfigResponse.DeviceInfoBean.MeshInfoBean
                if ("0" != primaryMeshInfo.serialNo) {
                    priRootSerialEdit.setText(primaryMeshInfo.serialNo)
                    populatePickerItems(primaryMeshInfo.noOfRadios)
                }
                priBackhaul = primaryMeshInfo.backhaul
            }
            if (response.deviceInfo.meshInfo.size >= 2) {
                val secondaryMeshInfo =
                    response.deviceInfo.meshInfo[1] as AdvanceMeshConfigResponse.DeviceInfoBean.MeshInfoBean
                if ("0" != secondaryMeshInfo.serialNo) {
                    // When both roots are set, this second call replaces the primary's band list,
                    // so the wheel ends up reflecting the secondary root's radios.
                    populatePickerItems(secondaryMeshInfo.noOfRadios)
                    secRootSerialEdit.setText(secondaryMeshInfo.serialNo)
                }
                secBackhaul = secondaryMeshInfo.backhaul
            }
        }
        updateSelectedTexts()
        /* Prefered Root configuration setup */
        if (response.deviceInfo != null) {
            // Both adapters get the same filtered list, passed as both of their list arguments.
            val filteredRoots = filterValidRoots(response.deviceInfo.rootInfo)
            primaryAdapter = PreferRootAdapter(this, this, filteredRoots, filteredRoots)
            secondaryAdapter = PreferRootAdapter(this, this, filteredRoots, filteredRoots)
        }
        priRootList.layoutManager = LinearLayoutManager(this)
        priRootList.adapter = primaryAdapter
        secRootList.layoutManager = LinearLayoutManager(this)
        secRootList.adapter = secondaryAdapter
        // From now on the text watchers may call the adapters.
        rootListReady = true
    }

    /**
     * Drops roots whose serial is "0". For example, serials ["A1", "0", "B2"] give ["A1", "B2"].
     */
    private fun filterValidRoots(rootInfoList: List<AdvanceMeshConfigResponse.DeviceInfoBean.RootInfoBean>): List<AdvanceMeshConfigResponse.DeviceInfoBean.RootInfoBean> {
        val filteredList: MutableList<AdvanceMeshConfigResponse.DeviceInfoBean.RootInfoBean> = ArrayList()
        for (item in rootInfoList) {
            if ("0" != item.serialNo) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    /**
     * Typing in either serial field narrows that field's suggestion list and re-checks Save, but
     * only once the adapters exist.
     */
    private fun addSerialTextWatchers() {
        priRootSerialEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (rootListReady) {
                    primaryAdapter.filterList(s.toString())
                    updateSaveButtonState()
                }
            }
        })
        secRootSerialEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (rootListReady) {
                    secondaryAdapter.filterList(s.toString())
                    updateSaveButtonState()
                }
            }
        })
    }

    /**
     * When offline, the no-internet popup is shown instead and the screen keeps its current
     * values.
     */
    private fun fetchAdvanceConfig() {
        if (NetgearUtils.isOnline(this)) {
            advanceMeshVM.getAdvanceMeshConfig(deviceId)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Enables Save only when something differs from the last response. Serials are compared after
     * extractSerial on the trimmed text: with a stored "0", an empty field is no change but
     * "Lobby-4XK12" gives "4XK12", which is a change; with a stored "ABC", clearing the field is a
     * change.
     */
    private fun updateSaveButtonState() {
        var enable = false
        if (advanceConfigResponse.deviceInfo != null) {
            val old = advanceConfigResponse.deviceInfo
            // Compared as plain strings, so a server null against a local default such as "1" also
            // counts as a change.
            if (old.meshMode != meshMode || old.rootSelection != rootSelection || old.backhaulType != backhaulType) enable =
                true
            if (old.meshInfo.isNotEmpty()) {
                val priMesh =
                    old.meshInfo[0] as AdvanceMeshConfigResponse.DeviceInfoBean.MeshInfoBean
                val priEntered = priRootSerialEdit.text.toString().trim()

                val priSerialChanged =
                    if ("0" == priMesh.serialNo) {
                        extractSerial(priEntered).isNotEmpty() &&
                                priMesh.serialNo != extractSerial(priEntered)
                    } else {
                        priMesh.serialNo != extractSerial(priEntered)
                    }

                if (priSerialChanged) {
                    enable = true
                }

                if (priMesh.backhaul != priBackhaul) enable = true
            }

            if (old.meshInfo.size > 1) {
                val secMesh =
                    old.meshInfo[1] as AdvanceMeshConfigResponse.DeviceInfoBean.MeshInfoBean
                val secEntered = secRootSerialEdit.text.toString().trim()

                val secSerialChanged =
                    if ("0" == secMesh.serialNo) {
                        extractSerial(secEntered).isNotEmpty() &&
                                secMesh.serialNo != extractSerial(secEntered)
                    } else {
                        secMesh.serialNo != extractSerial(secEntered)
                    }

                if (secSerialChanged) {
                    enable = true
                }

                if (secMesh.backhaul != secBackhaul) enable = true
            }
        }
        saveButton.isEnabled = enable
    }

    /**
     * Root, satellite and no-mesh set the mode before their notice dialog opens. The dialog can
     * only dismiss, so closing it does not undo the change.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivMMAuto -> {
                meshMode = "1"; updateMeshViews()
            }

            R.id.ivMMRoot -> {
                meshMode = "3"; showMeshModeAlert("3")
            }

            R.id.ivMMSatellite -> {
                meshMode = "4"; showMeshModeAlert("4")
            }

            R.id.ivMMNoMesh -> {
                meshMode = "2"; showMeshModeAlert("2")
            }

            R.id.ivMEManual -> {
                rootSelection = "2"; updateMeshViews()
            }

            R.id.ivBsShared -> {
                backhaulType = "0"; updateMeshViews()
            }

            R.id.ivBsDedicated -> {
                // Only "0" allows dedicated backhaul; other values keep backhaulType unchanged and
                // show an alert instead.
                if (firmwareUpgradeReq == "0") {
                    backhaulType = "1"; updateMeshViews()
                } else {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(
                        this,
                        "",
                        getString(R.string.wac_vlan_feature_not_supported),
                        getString(R.string.ok),
                        null,
                        true
                    )
                }
            }

            R.id.ivMEAuto -> {
                rootSelection = "1"; updateMeshViews()
            }

            R.id.ivHelpIcon -> showMeshModeHelpDialog()
            R.id.mTvCancel -> hidePickerAndResetArrows()
            R.id.mTvDone -> confirmPickerSelection()
            // Reposting the stored response makes the observer reapply the server values,
            // discarding every local edit.
            R.id.mBtnCancel -> advanceMeshVM.advanceConfig.postValue(advanceConfigResponse)
            R.id.mBtnSave -> confirmAndSave()
            R.id.ivBsInfo -> showBackhaulHelpDialog()
            R.id.ivRootApHelpIcon -> showRootApHelpDialog()
        }
    }

    /**
     * A mode other than "2", "3" or "4" leaves the title and message empty and the icon null,
     * which hides the dialog image. The redraw at the end shows the newly set mode.
     */
    private fun showMeshModeAlert(mode: String) {
        var title = ""
        var message = ""
        var icon: Int? = null
        when (mode) {
            "2" -> {
                title = getString(R.string.disable_mesh)
                message =
                    getString(R.string.if_your_device_is_connected_by_mesh_enabling_this_option_will_interrupt_your_internet_connection_to_ensure_uninterrupted_connectivity_use_an_ethernet_cable_to_connect_the_device_to_a_gateway_that_will_provide_internet_access)
                icon = R.drawable.disable_mesh_graphics
            }

            "3" -> {
                title = getString(R.string.root_only)
                message =
                    getString(R.string.connect_an_ethernet_cable_to_the_root_ap_to_ensure_an_uninterrupted_internet_connection)
                icon = R.drawable.root_only_graphics
            }

            "4" -> {
                title = getString(R.string.satellite_only)
                message = getString(R.string.make_sure_you_have_at_least_one_root_ap_nearby)
                icon = R.drawable.extender_graphics
            }
        }
        showMeshModeDialog(title, message, icon)
        updateMeshViews()
    }

    /**
     * The dialog cannot be cancelled, so only the close icon or OK dismisses it.
     */
    private fun showMeshModeHelpDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.mesh_mode_help)
        dialog.setCancelable(false)
        val ivClose = dialog.findViewById<ImageView>(R.id.ivCross)
        val ivOk = dialog.findViewById<CustomButton>(R.id.btnOk)
        ivClose.setOnClickListener { dialog.dismiss() }
        ivOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Every tappable control sends its taps to onClick, which tells them apart by view id.
     */
    private fun setClickListeners() {
        autoRootIcon.setOnClickListener(this)
        rootIcon.setOnClickListener(this)
        satelliteIcon.setOnClickListener(this)
        noMeshIcon.setOnClickListener(this)
        manualMeshIcon.setOnClickListener(this)
        autoMeshIcon.setOnClickListener(this)
        helpIcon.setOnClickListener(this)
        cancelText.setOnClickListener(this)
        doneText.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        infoIcon.setOnClickListener(this)
        rootApHelpIcon.setOnClickListener(this)
        sharedIcon.setOnClickListener(this)
        dedicatedIcon.setOnClickListener(this)
    }

    /**
     * Clears both radios first; a value other than "1" or "2" leaves neither checked.
     */
    private fun updateRootSelectionRadios() {
        manualMeshIcon.setImageResource(R.drawable.radio_unchecked)
        autoMeshIcon.setImageResource(R.drawable.radio_unchecked)
        if (rootSelection == "1") autoMeshIcon.setImageResource(R.drawable.radio_checked) else if (rootSelection == "2") manualMeshIcon.setImageResource(
            R.drawable.radio_checked
        )
    }

    /**
     * Any value other than "1", "3" or "4" checks the no-mesh radio.
     */
    private fun updateMeshModeRadios() {
        autoRootIcon.setImageResource(R.drawable.radio_unchecked)
        rootIcon.setImageResource(R.drawable.radio_unchecked)
        satelliteIcon.setImageResource(R.drawable.radio_unchecked)
        noMeshIcon.setImageResource(R.drawable.radio_unchecked)
        if (meshMode == "1") autoRootIcon.setImageResource(R.drawable.radio_checked) else if (meshMode == "3") rootIcon.setImageResource(
            R.drawable.radio_checked
        ) else if (meshMode == "4") satelliteIcon.setImageResource(R.drawable.radio_checked) else noMeshIcon.setImageResource(
            R.drawable.radio_checked
        )
    }

    private fun updateBackhaulRadios() {
        sharedIcon.setImageResource(R.drawable.radio_unchecked)
        dedicatedIcon.setImageResource(R.drawable.radio_unchecked)
        // A firmwareUpgradeReq of "1" shows shared as checked even when backhaulType is "1".
        if (backhaulType == "0" || "1" == firmwareUpgradeReq) sharedIcon.setImageResource(
            R.drawable.radio_checked
        ) else if (backhaulType == "1") dedicatedIcon.setImageResource(R.drawable.radio_checked)
    }

    /**
     * Appends without clearing, so it is meant to run once, on the still-empty list. The listed
     * models get three items and others four, with the Auto label last in both.
     */
    private fun setupBandOptions() {
        if (deviceModel == "WAX610"||
            deviceModel == "WAX610W"||
            deviceModel == "WAX605"||
            deviceModel == "WAX610E"||
            deviceModel == "WAX610Y"||
            deviceModel == "WAX608Y"||
            deviceModel == "WAX620"||
            deviceModel == "WAX615"||
            deviceModel == "WAX618"||
            deviceModel == "WAX625"||
            deviceModel == "WAX628"){
            pickerItems.add(getString(R.string._2_4_ghz))
            pickerItems.add(getString(R.string._5_ghz))
            pickerItems.add(buildAutoBandLabel())
        }else{
            pickerItems.add(getString(R.string._2_4_ghz))
            pickerItems.add(getString(R.string._5GHz_low))
            pickerItems.add(getString(R.string._5GHz_high))
            pickerItems.add(buildAutoBandLabel())
        }
    }

    private fun setupPicker() {
        setupBandOptions()
        // The wheel gets this same list instance, so later refills through populatePickerItems use
        // it too.
        mainWheel.data = pickerItems
        updateSelectedTexts()
        setupPriArrowListener()
        setupSecArrowListener()
    }

    /**
     * Marks the primary as the target, then moves the wheel to the stored code before opening. On
     * a listed model code "4" goes to index 2 and code "2" to index 1; elsewhere code "4" goes to
     * index 3. An empty code leaves the wheel where it was.
     */
    private fun setupPriArrowListener() {
        priPickerArrow.setOnClickListener {
            priority = "1"
            if (!TextUtils.isEmpty(priBackhaul)) {
                if (deviceModel == "WAX610"||
                    deviceModel == "WAX610W"||
                    deviceModel == "WAX605"||
                    deviceModel == "WAX610E"||
                    deviceModel == "WAX610Y"||
                    deviceModel == "WAX608Y"||
                    deviceModel == "WAX620"||
                    deviceModel == "WAX615"||
                    deviceModel == "WAX618"||
                    deviceModel == "WAX625"||
                    deviceModel == "WAX628") {
                    if (priBackhaul == "4") mainWheel.setSelectedItemPosition(priBackhaul.toInt() - 2) else mainWheel.setSelectedItemPosition(
                        priBackhaul.toInt() - 1
                    )
                } else {
                    mainWheel.setSelectedItemPosition(priBackhaul.toInt() - 1)
                }
            }
            // Opens the picker if it is closed and closes it otherwise.
            togglePickerVisibility(priPickerArrow)
        }
    }

    /**
     * Same as the primary arrow, but it marks the secondary as the target and reads secBackhaul.
     */
    private fun setupSecArrowListener() {
        secPickerArrow.setOnClickListener {
            priority = "2"
            if (!TextUtils.isEmpty(secBackhaul)) {
                if (deviceModel == "WAX610"||
                    deviceModel == "WAX610W"||
                    deviceModel == "WAX605"||
                    deviceModel == "WAX610E"||
                    deviceModel == "WAX610Y"||
                    deviceModel == "WAX608Y"||
                    deviceModel == "WAX620"||
                    deviceModel == "WAX615"||
                    deviceModel == "WAX618"||
                    deviceModel == "WAX625"||
                    deviceModel == "WAX628") {
                    if (secBackhaul == "4") mainWheel.setSelectedItemPosition(secBackhaul.toInt() - 2) else mainWheel.setSelectedItemPosition(
                        secBackhaul.toInt() - 1
                    )
                } else {
                    mainWheel.setSelectedItemPosition(secBackhaul.toInt() - 1)
                }
            }
            togglePickerVisibility(secPickerArrow)
        }
    }

    /**
     * Refreshes both shown backhaul labels from their codes and the current picker list.
     */
    private fun updateSelectedTexts() {
        updatePriSelectedText()
        updateSecSelectedText()
    }

    /**
     * Uses the same code-to-index mapping as the arrow listener, but only when that index is
     * inside the list; otherwise the label keeps its old text. Example: a four-item list with code
     * "4" shows item 3, the Auto label, and then shrinks its bracket part.
     */
    private fun updatePriSelectedText() {
        if (!TextUtils.isEmpty(priBackhaul)) {
            if ((deviceModel == "WAX610"||
                deviceModel == "WAX610W"||
                deviceModel == "WAX605"||
                deviceModel == "WAX610E"||
                deviceModel == "WAX610Y"||
                deviceModel == "WAX608Y"||
                deviceModel == "WAX620"||
                deviceModel == "WAX615"||
                deviceModel == "WAX618"||
                deviceModel == "WAX625"||
                deviceModel == "WAX628") &&
                priBackhaul == "4" && pickerItems.size > priBackhaul.toInt() - 2) {
                priSelectedBackhaul.text = pickerItems[priBackhaul.toInt() - 2]
            } else {
                if (pickerItems.size > priBackhaul.toInt() - 1) priSelectedBackhaul.text =
                    pickerItems[priBackhaul.toInt() - 1]
            }
            if (priBackhaul == "4") applyBackhaulSpan(priSelectedBackhaul)
        }
    }

    /**
     * Mirror of updatePriSelectedText for the secondary label and secBackhaul.
     */
    private fun updateSecSelectedText() {
        if (!TextUtils.isEmpty(secBackhaul)) {
            if ((deviceModel == "WAX610"||
                deviceModel == "WAX610W"||
                deviceModel == "WAX605"||
                deviceModel == "WAX610E"||
                deviceModel == "WAX610Y"||
                deviceModel == "WAX608Y"||
                deviceModel == "WAX620"||
                deviceModel == "WAX615"||
                deviceModel == "WAX618"||
                deviceModel == "WAX625"||
                deviceModel == "WAX628") &&
                secBackhaul == "4" && pickerItems.size > secBackhaul.toInt() - 2) {
                secSelectedBackhaul.text = pickerItems[secBackhaul.toInt() - 2]
            } else {
                if (pickerItems.size > secBackhaul.toInt() - 1) secSelectedBackhaul.text =
                    pickerItems[secBackhaul.toInt() - 1]
            }
            if (secBackhaul == "4") applyBackhaulSpan(secSelectedBackhaul)
        }
    }

    /**
     * With apType "2", shrinks everything from the first "(" to the end to 75%. For "Auto(B | C)"
     * only "(B | C)" gets smaller; text without "(" is left as is.
     */
    private fun applyBackhaulSpan(textView: CustomTextView) {
        val text = textView.text
        if (apType == "2" && text.contains("(")) {
            val span = SpannableString(text)
            val start = text.indexOf("(")
            val end = text.length
            span.setSpan(RelativeSizeSpan(0.75f), start, end, 0)
            textView.text = span
        }
    }

    /**
     * Gaining focus opens that field's suggestion list, if there are roots, and marks that field
     * as the target for onItemClick. Losing focus hides the list, which is how onKeyDown and
     * onItemClick close it.
     */
    private fun setupSerialFocusListeners() {
        priRootSerialEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (rootInfoList.isNotEmpty()) {
                    priRootList.visibility = View.VISIBLE
                    priority = "1"
                }
            } else {
                priRootList.visibility = View.GONE
            }
        }
        secRootSerialEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (rootInfoList.isNotEmpty()) {
                    secRootList.visibility = View.VISIBLE
                    priority = "2"
                }
            } else {
                secRootList.visibility = View.GONE
            }
        }
    }

    /**
     * Opening switches the tapped arrow to point up. Closing through this path leaves the arrow
     * icon as it is; hidePickerAndResetArrows and confirmPickerSelection set it back down.
     */
    private fun togglePickerVisibility(arrow: ImageView) {
        if (pickerViewLayout.visibility == View.GONE) {
            pickerViewLayout.visibility = View.VISIBLE
            arrow.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.list_arrow_up
                )
            )
        } else {
            pickerViewLayout.visibility = View.GONE
        }
    }

    private fun showRootApHelpDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.root_ap_help_dialog)
        dialog.setCancelable(false)
        val ivClose = dialog.findViewById<ImageView>(R.id.ivCross)
        val ivOk = dialog.findViewById<CustomButton>(R.id.btnOk)
        ivClose.setOnClickListener { dialog.dismiss() }
        ivOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Any priority other than "1" resets the secondary arrow.
     */
    private fun hidePickerAndResetArrows() {
        pickerViewLayout.visibility = View.GONE
        if (priority == "1") {
            priPickerArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.list_arrow_down
                )
            )
        } else {
            secPickerArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.list_arrow_down
                )
            )
        }
    }

    /**
     * The chosen position plus one becomes the code. For example, position 3 stores "4", which
     * also shrinks the label's bracket part, and position 2 stores "3". The picker closes even
     * when the position is out of range.
     */
    private fun confirmPickerSelection() {
        if (pickerItems.isNotEmpty() && pickerItems.size > mainWheel.getCurrentItemPosition()) {
            val item = pickerItems[mainWheel.getCurrentItemPosition()]
            if (priority == "1") {
                priBackhaul = (mainWheel.getCurrentItemPosition() + 1).toString()
                priSelectedBackhaul.text = item
                if (priBackhaul == "4") applyBackhaulSpan(priSelectedBackhaul)
                priPickerArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.list_arrow_down
                    )
                )
            } else {
                secBackhaul = (mainWheel.getCurrentItemPosition() + 1).toString()
                secSelectedBackhaul.text = item
                if (secBackhaul == "4") applyBackhaulSpan(secSelectedBackhaul)
                secPickerArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.list_arrow_down
                    )
                )
            }
            updateSaveButtonState()
        }
        pickerViewLayout.visibility = View.GONE
    }

    /**
     * Auto mode saves at once; every other mode asks for confirmation first and saves only on the
     * positive button.
     */
    private fun confirmAndSave() {
        if (meshMode == "1") {
            saveMeshConfig()
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this,
                "",
                getString(R.string.adv_config_confirmation),
                getString(R.string.ok),
                object : ChoiceDialogClickListener {
                    override fun onClickOfNegative() {}
                    override fun onClickOfPositive() {
                        saveMeshConfig()
                    }
                },
                true
            )
        }
    }

    private fun saveMeshConfig() {
        val priEntered = priRootSerialEdit.text.toString().trim()
        val secEntered = secRootSerialEdit.text.toString().trim()
        val priSerial = extractSerial(priEntered)
        val secSerial = extractSerial(secEntered)
        // Looks the typed serials up into primaryRoot and secondaryRoot before the rows read them.
        if (NetgearUtils.isOnline(this) && !validateRootSelection(priSerial, secSerial)) return
        // The primary row is always sent, even with an empty serial.
        val meshInfoList = ArrayList<MeshInfo>()
        val primaryInfo = MeshInfo(
            priBackhaul,
            primaryRoot?.mac,
            "1",
            priSerial,
            primaryRoot?.name
        )
        meshInfoList.add(primaryInfo)
        // Without a secondary serial, a row is still sent with "0" as both mac and serial.
        if (!TextUtils.isEmpty(secSerial)) {
            val secondaryInfo = MeshInfo(
                secBackhaul,
                secondaryRoot?.mac,
                "2",
                secSerial,
                secondaryRoot?.name
            )
            meshInfoList.add(secondaryInfo)
        } else {
            val secondaryInfo = MeshInfo(
                secBackhaul,
                "0",
                "2",
                "0",
                secondaryRoot?.name
            )
            meshInfoList.add(secondaryInfo)
        }
        // Gson uses the property names of these data classes as the JSON keys, and by default it
        // leaves out null values such as a mac from an unfound root.
        val meshAdvConfigs = MeshAdvConfigs(
            meshInfoList,
            meshMode,
            rootSelection,
            serialNo,
            backhaulType
        )
        if (NetgearUtils.isOnline(this)) {
            // Only checked for manual root selection. Two empty fields also count as the same
            // serial.
            if(rootSelection == "2" && priSerial == secSerial){
                val errorMsg = getString(R.string.same_root_error_msg)
                showError(errorMsg)
            }else{
                NetgearUtils.showProgressDialog(
                    this,
                    getString(R.string.please_wait), false
                )
                // The progress dialog opened here is closed in onAdvMeshConfigUpdate.
                advanceMeshVM.setAdvMeshConfig(deviceId, JSONObject(Gson().toJson(meshAdvConfigs)))
            }

        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Reverses the "name-serial" form written by onItemClick by keeping everything after the last
     * hyphen. Example: "Lobby-4XK12" gives "4XK12". Text without a hyphen is returned unchanged,
     * so a typed bare serial also works.
     */
    private fun extractSerial(input: String): String {
        var result = input
        if (result.contains("-")) result =
            result.substring(result.lastIndexOf("-") + 1)
        return result
    }

    /**
     * Matches when the entered text contains a root's serial, not only when it is equal, and the
     * last match in the list wins. An entry whose serial is empty matches any text, and since the
     * list is unfiltered, an entry with serial "0" matches any text containing 0.
     */
    private fun findRootBySerial(serial: String): AdvanceMeshConfigResponse.DeviceInfoBean.RootInfoBean? {
        val allRoots = advanceConfigResponse.deviceInfo.rootInfo

        var foundRoot: AdvanceMeshConfigResponse.DeviceInfoBean.RootInfoBean? = null
        for (root in allRoots) {
            if (serial.contains(root.serialNo)) {
                foundRoot = root
            }
        }
        return foundRoot
    }

    /**
     * Same two-button dismiss pattern as the mesh mode help dialog, with the backhaul help layout.
     */
    private fun showBackhaulHelpDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.backhual_setting_help_dialog)
        dialog.setCancelable(false)
        val ivClose = dialog.findViewById<ImageView>(R.id.ivCross)
        val ivOk = dialog.findViewById<CustomButton>(R.id.btnOk)
        ivClose.setOnClickListener { dialog.dismiss() }
        ivOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Both buttons only dismiss. The clear window background lets the layout's own shape show, and
     * the dialog is not shown while the activity is finishing.
     */
    private fun showMeshModeDialog(title: String, message: String, iconResId: Int?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_netgear_mesh_dialog)
        dialog.setCancelable(false)
        val ivClose = dialog.findViewById<ImageView>(R.id.ivCross)
        val tvTitle = dialog.findViewById<TextView>(R.id.mTvMsgHeading)
        tvTitle.text = title
        val tvMessage = dialog.findViewById<TextView>(R.id.mTvMsg)
        val tvTitle1 = dialog.findViewById<TextView>(R.id.tvTitle)
        val ivImage = dialog.findViewById<ImageView>(R.id.ivImg)
        if (iconResId != null) {
            ivImage.visibility = View.VISIBLE
            ivImage.setImageResource(iconResId)
        } else {
            ivImage.visibility = View.GONE
        }
        val ivOk = dialog.findViewById<Button>(R.id.btnPositive)
        // Lets links inside the message text respond to taps.
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
        tvMessage.text = message
        tvTitle1.text = getString(R.string.mesh_mode_confirmation)
        ivClose.setOnClickListener { dialog.dismiss() }
        ivOk.setOnClickListener { dialog.dismiss() }
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        if (!isFinishing && !dialog.isShowing) dialog.show()
    }

    /**
     * Writes "name-serial" into the target field, which extractSerial turns back into the serial.
     * setText fires the text watcher, so the list filter and the Save state update too. Then the
     * band list is rebuilt from this root's radio value.
     */
    override fun onItemClick(item: AdvanceMeshConfigResponse.DeviceInfoBean.RootInfoBean) {
        val serial = item.name + "-" + item.serialNo
        if (priority == "1") {
            primaryRoot = item
            priRootSerialEdit.setText(serial)
            priRootSerialEdit.clearFocus()
            priRootList.visibility = View.GONE
        } else if (priority == "2") {
            secondaryRoot = item
            secRootSerialEdit.setText(serial)
            secRootSerialEdit.clearFocus()
            secRootList.visibility = View.GONE
        }
        populatePickerItems(item.noOfRadios)
    }

    /**
     * Applies only with apType "2", mode "1" or "4" and manual root selection. A missing or
     * unknown primary shows an error but still goes on to check the secondary, so two error
     * dialogs can appear. An unknown secondary returns false at once, and an empty secondary is
     * allowed.
     */
    private fun validateRootSelection(priSerial: String, secSerial: String): Boolean {
        var isValid = true
        if(apType == "2" &&
            (meshMode == "1" || meshMode == "4") && rootSelection == "2"){
            if(!TextUtils.isEmpty(priSerial)){
                // Replaces any root picked earlier with the one matching the current text, which
                // may be null.
                primaryRoot = findRootBySerial(priSerial)
                if(primaryRoot == null){
                    val errorMsg = getString(R.string.primary_selected_root_error_msg)
                    showError(errorMsg)
                    isValid = false
                }
            }else{
                val errorMsg = getString(R.string.primary_selected_root_error_msg)
                showError(errorMsg)
                isValid = false
            }

            if(!TextUtils.isEmpty(secSerial)){
                secondaryRoot = findRootBySerial(secSerial)
                if(secondaryRoot == null){
                    val errorMsg = getString(R.string.secondary_selected_root_error_msg)
                    showError(errorMsg)
                    return false
                }
            }
        }
        return isValid
    }

    /**
     * The band set depends on the screen's noOfRadios and on the root's radio value. "0" gives 2.4
     * GHz, 5 GHz and Auto. "1" gives 2.4 GHz, then 5 GHz (for "0" or "2") or 5 GHz low and high
     * (for "1"), then Auto. "2" gives 2.4 GHz, 5 GHz and Auto, and adds 6 GHz at index 3 (code
     * "4") when the root value is "2" and band6GHz is "Yes".
     */
    private fun populatePickerItems(item: String) {
        pickerItems.clear()
        if (noOfRadios == "0") {
            pickerItems.add(getString(R.string._2_4_ghz))
            pickerItems.add(getString(R.string._5_ghz))
            pickerItems.add(buildAutoBandLabel())
        } else if (noOfRadios == "1") {
            pickerItems.add(getString(R.string._2_4_ghz))
            if (item == "0" || item == "2") {
                pickerItems.add(getString(R.string._5_ghz))
            } else if (item == "1") {
                pickerItems.add(getString(R.string._5_ghz_low))
                pickerItems.add(getString(R.string._5_ghz_high))
            }
            pickerItems.add(buildAutoBandLabel())
        } else if (noOfRadios == "2") {
            pickerItems.add(getString(R.string._2_4_ghz))
            pickerItems.add(getString(R.string._5_ghz))
            pickerItems.add(buildAutoBandLabel())
            if (item == "2" && band6GHz == "Yes") pickerItems.add(getString(R.string._6_ghz))
        }
        // Reassigning refreshes the wheel with the rebuilt list.
        mainWheel.data = pickerItems
    }

    /**
     * An empty message falls back to the generic error string.
     */
    override fun showError(errorMsg: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            if (TextUtils.isEmpty(errorMsg)) getString(R.string.some_error_occurred) else errorMsg,
            getString(R.string.ok),
            null,
            true
        )
    }

    /**
     * The header's left view acts as back; the right view does nothing.
     */
    private fun createHeaderClickListener(): HeaderViewClickListener = object : HeaderViewClickListener {
        override fun onClickOfHeaderLeftView() { onBackPressed() }
        override fun onClickOfHeaderRightView() {}
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen fetches again, and the observer then replaces any unsaved
        // edits.
        HeaderViewManager.getInstance().setProgressLoader(true, false)
        fetchAdvanceConfig()
    }

    /**
     * Closes the save progress dialog and restarts the monitoring timer when an application
     * context exists. Then it shows the server message, whose OK button leaves the screen.
     */
    override fun onAdvMeshConfigUpdate(msg: String) {
        NetgearUtils.hideProgressDialog()
        if (AppController.getInstance() != null && AppController.getInstance().applicationContext != null) {
            ApplicationForeground.get().startRapidMonitoringAPITimer()
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            msg,
            getString(R.string.ok),
            object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {}
                override fun onClickOfPositive() {
                    onBackPressed()
                }
            }, false
        )
    }

    /**
     * The save request body, one object per save. Its property names become the JSON keys.
     */
    data class MeshAdvConfigs(
        val meshInfo: ArrayList<MeshInfo>,
        val meshMode: String,
        val rootSelection: String,
        val serialNo: String,
        val backhaulType: String
    ) : Serializable

    /**
     * One root row of the request, with priority "1" or "2". mac, serialNo and name can be null
     * because the root may not have been found.
     */
    data class MeshInfo(
        val backhaul: String = "",
        val mac: String? = "",
        val priority: String = "",
        val serialNo: String? = "",
        val name: String? = ""
    ) : Serializable
}
