/*
 * Shows the scanned devices for confirmation before a bulk add, lets the user change each device's
 * name and location, and then submits the list through ConfirmDevicesVM. The view model answers
 * through the BulkAddDevicesNavigator callbacks. A bulk-add result leads to a mesh-info lookup or
 * straight to BulkAddSetupInProgress. An IM device list response leads to
 * InsufficientCreditsScreen or to a zero-credits dialog. deviceAdditionList is the shared state:
 * it is read from the intent in onCreate, edited in place by the edit dialog and replaced by
 * handleIMDeviceListResponse.
 */
package com.android.netgeargenie.bulkdeployment.confirmdevices

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.android.netgeargenie.R
import com.android.netgeargenie.bulkdeployment.insufficientcredits.InsufficientCreditsScreen
import com.android.netgeargenie.bulkdeployment.scanneddevicelist.ScannedDeviceListAdapter
import com.android.netgeargenie.bulkdeployment.setupinprogress.BulkAddSetupInProgress
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.models.ProductInformationModel
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.SaveGlobalInformation
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Acts as the adapter's row-click listener, the click listener for its own buttons and the
 * navigator that ConfirmDevicesVM reports results to.
 */
class ConfirmDevices : BaseActivity(), ScannedDeviceListAdapter.ScannedListItemClickListener, View.OnClickListener,
    BulkAddDevicesNavigator {

    /**
     * Index into deviceAdditionList of the row being edited. onItemListClick sets it, and the
     * dialog's Save and the picker's Done both read it.
     */
    private var selectedDevicePosition = 0
    private lateinit var deviceAdditionList: ArrayList<ProductInformationModel>
    private lateinit var scannedDeviceAdapter: ScannedDeviceListAdapter

    /**
     * Stays 0 when the intent has no "availableCredits" extra. handleIMDeviceListResponse opens
     * InsufficientCreditsScreen only when this is above zero.
     */
    private var availableCredits = 0
    private lateinit var doneButton: CustomButton
    private lateinit var backImage: ImageView
    private lateinit var pickerTitle: CustomTextView
    private lateinit var confirmDeviceTextLayout: RelativeLayout
    private lateinit var scannedListView: RecyclerView
    private lateinit var addMultipleDevicesText: CustomTextView
    private lateinit var cancelText: CustomTextView
    private lateinit var doneText: CustomTextView
    private lateinit var headerTitle: CustomTextView
    private lateinit var lmDevicesText: CustomTextView
    private lateinit var pickerLayout: RelativeLayout
    private lateinit var wheelPicker: WheelPicker

    @Inject
    internal lateinit var confirmDevicesVM: ConfirmDevicesVM

    @Inject
    internal lateinit var dataManager: DataManager

    /**
     * Holds the name typed in the edit dialog when the user opens the location picker, so the
     * dialog can be reopened with that text after the picker's Done.
     */
    private var deviceNameInput = ""
    /**
     * Holds the location the edit dialog currently shows. It is set when the dialog opens and by
     * the picker's Done, and it is written to the device on Save.
     */
    private var selectedLocation = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the @Inject fields are set before any later
        // step reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.scanned_device_list)
        // Must run before initViews, which hands deviceAdditionList to the adapter. If the extra
        // is missing, the lateinit list stays unset and that first read throws.
        getIntentData()

        initViews()
        assignClicks()
        observeErrorPopup()
    }

    private fun assignClicks() {
        cancelText.setOnClickListener(this)
        doneText.setOnClickListener(this)
        backImage.setOnClickListener(this)
        doneButton.setOnClickListener(this)
    }

    /**
     * Builds the zero-credits text from the user role value. "4" gets only the base text. "1" and
     * "7" get the add-more text plus the distributor line. Any other value gets the add-more text
     * plus the admin line.
     */
    private fun buildZeroCreditsMessage(): String {
        return when (dataManager.getUserRole()) {
            "4" -> {
                getString(R.string.zero_credits)
            }
            "1", "7" -> {
                getString(R.string.zero_credits) + getString(R.string.to_add_more_device) +
                        getString(R.string.contact_netgear_distributor)
            }
            else -> {
                getString(R.string.zero_credits) + getString(R.string.to_add_more_device) +
                        getString(R.string.contact_admin_to_allocate_device)
            }
        }
    }

    /**
     * When offline, this shows popup code 0 and makes no API call. The progress dialog shown here
     * is hidden again by the navigator callbacks.
     */
    private fun startBulkAdd(list: ArrayList<ProductInformationModel>) {
        if (isOnline()) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
            confirmDevicesVM.callBulkAddApi(list)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Resubmits only the LM and hard-bundle devices from deviceAdditionList, with the LM devices
     * first. For example, 2 LM and 1 hard-bundle device give a list of 3. When both lists are
     * empty, no API call is made and the user goes straight to the setup screen.
     */
    private fun addSelectedDevices() {
        val lmDeviceArrayList = confirmDevicesVM.getLMDeviceList(deviceAdditionList)
        val hardBundleDeviceArrayList = confirmDevicesVM.parseHardBundleDeviceList(deviceAdditionList)

        if (lmDeviceArrayList.isNullOrEmpty() && hardBundleDeviceArrayList.isNullOrEmpty()) {
            navigateToSetupInProgress(Intent(this, BulkAddSetupInProgress::class.java))
        } else {
            val callBulkAddList = ArrayList<ProductInformationModel>().apply {
                addAll(lmDeviceArrayList)
                addAll(hardBundleDeviceArrayList)
            }
            startBulkAdd(callBulkAddList)
        }
    }

    private fun initViews() {
        // Registers this activity as the navigator before any view model call that reports back
        // through it.
        confirmDevicesVM.setNavigator(this)
        doneButton = findViewById(R.id.mBtnDone)
        backImage = findViewById(R.id.mIvBack)
        pickerTitle = findViewById(R.id.mPickerTitle)
        confirmDeviceTextLayout = findViewById(R.id.mRlConfirmDeviceTxt)
        scannedListView = findViewById(R.id.mRvScannedList)
        addMultipleDevicesText = findViewById(R.id.mTvAddMultipleDevices)
        cancelText = findViewById(R.id.mTvCancel)
        doneText = findViewById(R.id.mTvDone)
        headerTitle = findViewById(R.id.mTvHeaderTitle)
        lmDevicesText = findViewById(R.id.mTvLmDevicesTxt)
        pickerLayout = findViewById(R.id.rl_Picker)
        wheelPicker = findViewById<WheelPicker>(R.id.main_wheel_center)

        // The MAC-filter flag from DataManager is passed to the adapter along with this class's
        // simple name.
        val isMacFilterSupported = dataManager.getMacSupportedKey()
        scannedDeviceAdapter = ScannedDeviceListAdapter(
            this,
            this,
            isMacFilterSupported,
            ConfirmDevices::class.java.simpleName
        )
        scannedListView.layoutManager = LinearLayoutManager(this)
        scannedListView.adapter = scannedDeviceAdapter
        scannedDeviceAdapter.refreshList(deviceAdditionList)

        headerTitle.text = getString(R.string.confirm_devices)
        doneButton.text = getString(R.string.confirm)
    }

    private fun getIntentData() {
        if (intent != null) {
            if (intent.hasExtra("scannedDeviceList")) {
                // The cast is unchecked, so the extra must have been put as an ArrayList of
                // ProductInformationModel.
                deviceAdditionList = intent.getSerializableExtra("scannedDeviceList") as java.util.ArrayList<ProductInformationModel>
            }
            if (intent.hasExtra("availableCredits")) {
                availableCredits = intent.getIntExtra("availableCredits", 0)
            }
        }
    }

    /**
     * Fills the intent with the view model's hard-bundle, success, failed and LM lists, plus the
     * IM list derived from the current deviceAdditionList. Callers may add extras such as
     * "meshInfo" before calling this.
     */
    private fun navigateToSetupInProgress(intent: Intent) {
        intent.putExtra("hardBundleList", confirmDevicesVM.hardBundleDeviceList)
        intent.putExtra("successList", confirmDevicesVM.successDeviceList)
        intent.putExtra("failedList", confirmDevicesVM.failedDeviceList)
        intent.putExtra("selectedList", confirmDevicesVM.lmDeviceList)
        intent.putExtra("unselectedList", confirmDevicesVM.getIMDeviceList(deviceAdditionList))
        startActivity(intent)
    }

    private fun observeErrorPopup() {
        // The observer is tied to this activity's lifecycle, so each error code the view model
        // posts becomes a session or no-internet popup while the screen is active.
        confirmDevicesVM.errorPopupCode.observe(this, { code -> showErrorPopup(code) })
    }

    private fun showErrorPopup(code: Int?) {
        showPopupForSessionInvalidAndNoInternetAccess(code)
    }

    private fun showEditDeviceDialog(deviceName: String, locationName: String, deviceType: String) {
        // Seeding selectedLocation with the current location means a Save without opening the
        // picker keeps that location.
        selectedLocation = locationName
        CustomDialogUtils.editDeviceDialog(
            this,
            deviceName,
            locationName,
            deviceType,
            deviceAdditionList[selectedDevicePosition].deviceType,
            object : EditLocationDialogListener {

                // Shows the picker and keeps the typed name, so the picker's Done can reopen the
                // dialog without losing the edit.
                override fun onClickOfChangeLocation(strDeviceName: String) {
                    setPickerVisible(true)
                    deviceNameInput = strDeviceName
                }

                // Writes the location, the location id looked up by the view model and the name
                // into the selected device, then redraws the list.
                override fun onClickOfSave(strDeviceName: String) {
                    deviceAdditionList[selectedDevicePosition].locationName = selectedLocation
                    deviceAdditionList[selectedDevicePosition].locationId =
                        confirmDevicesVM.getLocationId(selectedLocation)
                    deviceAdditionList[selectedDevicePosition].strDeviceName = strDeviceName
                    scannedDeviceAdapter.refreshList(deviceAdditionList)
                }
            }
        )
    }

    /**
     * Loads the picker with the keys of the saved network list and preselects the device's current
     * location, then opens the edit dialog. The picker stays hidden until the dialog's
     * change-location action.
     */
    override fun onItemListClick(position: Int) {
        selectedDevicePosition = position
        setupLocationPicker(
            getString(R.string.select_location),
            ArrayList(SaveGlobalInformation.getSavedNetworkList().keys),
            deviceAdditionList[position].locationName
        )
        showEditDeviceDialog(
            deviceAdditionList[position].strDeviceName,
            deviceAdditionList[position].locationName,
            deviceAdditionList[position].locationName
        )
    }

    private fun setPickerVisible(isVisible: Boolean) {
        if (isVisible) {
            pickerLayout.visibility = View.VISIBLE
        } else {
            pickerLayout.visibility = View.GONE
        }
    }


    /**
     * A null list leaves the wheel's old data in place. A name that is not in the list leaves the
     * wheel where it was. For example, the list [A, B, C] with the name "B" selects position 1.
     */
    private fun setupLocationPicker(
        title: String,
        locationList: List<String>?,
        locationName: String?
    ) {
        pickerTitle.text = title
        if (locationList != null) {
            wheelPicker.data = locationList
            if (locationList.contains(locationName)) {
                wheelPicker.setSelectedItemPosition(locationList.indexOf(locationName))
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mIvBack -> {
                onBackPressed()
            }
            R.id.mBtnDone -> {
                // Submits the whole list as it stands, including any edits. startBulkAdd still
                // checks connectivity first.
                startBulkAdd(deviceAdditionList)
            }
            R.id.mTvCancel -> {
                setPickerVisible(false)
            }
            R.id.mTvDone -> {
                // Takes the item at the wheel's current position as the chosen location, hides the
                // picker and reopens the dialog with the saved name and that location.
                selectedLocation = wheelPicker.data[wheelPicker.getCurrentItemPosition()] as String
                setPickerVisible(false)
                showEditDeviceDialog(
                    deviceNameInput,
                    selectedLocation,
                    deviceAdditionList[selectedDevicePosition].locationName
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // These visibilities are applied on every resume, including a return from a later screen.
        confirmDeviceTextLayout.visibility = View.VISIBLE
        addMultipleDevicesText.visibility = View.GONE
        lmDevicesText.visibility = View.VISIBLE
    }

    /**
     * Hides the progress dialog and lets the view model filter the successful devices for APs. If
     * any remain, mesh info is requested when online, and popup code 0 is shown when offline. If
     * none remain, the user goes straight to the setup screen.
     */
    override fun handleBulkAddSuccessResponse(
        mSuccessDeviceList: ArrayList<ProductInformationModel>,
        mFailureDeviceList: ArrayList<ProductInformationModel>
    ) {
        showHideProgressDialog("", View.GONE)
        var availableDeviceList =
            confirmDevicesVM.filterSuccessListForAP(mSuccessDeviceList)
        if (!availableDeviceList.isNullOrEmpty()) {
            if (NetgearUtils.isOnline(this)) {
                confirmDevicesVM.callGetMeshInfoAPI(availableDeviceList)
            } else {
                showPopupForSessionInvalidAndNoInternetAccess(0)
            }
        } else {
            navigateToSetupInProgress(Intent(this, BulkAddSetupInProgress::class.java))
        }
    }

    override fun handleErrorMessage(vararg arguments: Any) {
        showHideProgressDialog("", View.GONE)
        // Expects at least one argument, and the first must be a String, or this line throws. An
        // empty message is replaced with the generic error text.
        val errorMessage = arguments[0] as String
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            if (TextUtils.isEmpty(errorMessage))
                getString(R.string.some_error_occurred)
            else
                errorMessage,
            getString(R.string.ok), null,
            false
        )
    }

    /**
     * Replaces deviceAdditionList with the returned device list. With credits above zero and at
     * least one IM device, for example 3 credits and 5 IM devices, it opens
     * InsufficientCreditsScreen with the IM, LM and hard-bundle lists. Otherwise it shows the
     * zero-credits dialog.
     */
    override fun handleIMDeviceListResponse(
        mIMDeviceList: ArrayList<ProductInformationModel>,
        mDeviceList: ArrayList<ProductInformationModel>
    ) {
        showHideProgressDialog("", View.GONE)
        deviceAdditionList = mDeviceList
        if (availableCredits > 0 && mIMDeviceList.size > 0) {
            val mInsufficientCreditsScreenIntent = Intent(this, InsufficientCreditsScreen::class.java)
            mInsufficientCreditsScreenIntent.putExtra("scannedDeviceList", mIMDeviceList)
            mInsufficientCreditsScreenIntent.putExtra(
                "selectedList",
                confirmDevicesVM.getLMDeviceList(mDeviceList)
            )
            mInsufficientCreditsScreenIntent.putExtra(
                "hardBundleList",
                confirmDevicesVM.parseHardBundleDeviceList(mDeviceList)
            )
            mInsufficientCreditsScreenIntent.putExtra("availableCredits", availableCredits)
            startActivity(mInsufficientCreditsScreenIntent)
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this,
                getString(R.string.insufficient_credits),
                buildZeroCreditsMessage(),
                getString(R.string.ok),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        // OK on the zero-credits dialog goes on with only the LM and hard-bundle
                        // devices, through addSelectedDevices.
                        addSelectedDevices()
                    }

                    override fun onClickOfNegative() {
                    }
                }, false
            )
        }
    }

    /**
     * Continues to the setup screen with no "meshInfo" extra.
     */
    override fun handleMeshInfoFalseResponse() {
        navigateToSetupInProgress(Intent(this, BulkAddSetupInProgress::class.java))
    }

    override fun handleMeshInfoSuccess(meshInfoList: ArrayList<BulkMeshInfoResponse.DetailsBean>) {
        showHideProgressDialog("", View.GONE)
        var intent = Intent(this, BulkAddSetupInProgress::class.java)
        // The mesh details are added before navigateToSetupInProgress puts in the device lists.
        intent.putExtra("meshInfo", meshInfoList)
        navigateToSetupInProgress(intent)
    }

    /**
     * The selected and unselected lists are not used on this screen.
     */
    override fun handleSelectedUnSelectedList(
        mSelectedList: ArrayList<ProductInformationModel>,
        mUnselectedList: ArrayList<ProductInformationModel>
    ) {
    }
}
