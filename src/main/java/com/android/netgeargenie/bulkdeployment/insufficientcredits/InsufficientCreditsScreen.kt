/*
 * Lets the user trim a scanned device list down to the available credits before bulk-adding the
 * devices, then opens BulkAddSetupInProgress with the result lists. onCreate reads the device
 * list, credit count and extra lists from the intent, binds the RecyclerView adapter and computes
 * the button states; every selection change reruns the two update methods and refreshes the
 * adapter. The remove and confirm buttons both ask ConfirmDevicesVM to split deviceList, and the
 * addingMultipleDevices flag set just before decides how handleSelectedUnSelectedList uses that
 * split. The confirm path calls the bulk-add API, then optionally the mesh-info API, and each
 * navigator callback ends in launchSetupInProgress, which forwards unselectedList along with the
 * view model's lists.
 */
package com.android.netgeargenie.bulkdeployment.insufficientcredits

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.bulkdeployment.confirmdevices.BulkAddDevicesNavigator
import com.android.netgeargenie.bulkdeployment.confirmdevices.BulkMeshInfoResponse
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevicesVM
import com.android.netgeargenie.bulkdeployment.scanneddevicelist.ScannedDeviceListAdapter
import com.android.netgeargenie.bulkdeployment.setupinprogress.BulkAddSetupInProgress
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.ProductInformationModel
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Acts as the row click listener, the view click listener and the view model's navigator, so
 * ConfirmDevicesVM results come back through the handle* overrides below.
 */
class InsufficientCreditsScreen : BaseActivity(),
    ScannedDeviceListAdapter.ScannedListItemClickListener, View.OnClickListener,
    BulkAddDevicesNavigator {

    /**
     * Devices currently listed; rows are removed from it in remove mode, and it is rebuilt with
     * the confirmed devices before the bulk-add call.
     */
    private var deviceList = ArrayList<ProductInformationModel>()
    /**
     * Accumulates the devices the user leaves out and is forwarded under the unselectedList extra;
     * a non-empty IM device response replaces it.
     */
    private var unselectedList = ArrayList<ProductInformationModel>()
    /**
     * Upper bound for the confirm button; it stays 0 when the extra is absent, and then confirm
     * stays disabled because 1..0 is empty.
     */
    private var availableCredits = 0
    /**
     * Value that toggleSelectAll writes into every row.
     */
    private var selectAllState = false
    /**
     * Set by onClick just before the view model call, so handleSelectedUnSelectedList knows
     * whether to remove rows or submit them.
     */
    private var addingMultipleDevices = false
    private var removedItemList = ArrayList<ProductInformationModel>()
    private var selectedDeviceList = ArrayList<ProductInformationModel>()
    /**
     * Devices passed in under selectedList; they are added to the bulk-add list on confirm, and
     * bulk-added on their own when every row has been removed.
     */
    private var selectedList = ArrayList<ProductInformationModel>()
    /**
     * Passed in under hardBundleList and appended to the bulk-add list on the confirm path.
     */
    private var hardBundleList = ArrayList<ProductInformationModel>()

    @Inject
    internal lateinit var confirmDevicesVM: ConfirmDevicesVM

    @Inject
    internal lateinit var dataManager: DataManager

    private lateinit var confirmDeviceTextLayout: RelativeLayout
    private lateinit var addMultipleDevicesText: CustomTextView
    private lateinit var lmDevicesText: CustomTextView
    private lateinit var insufficientCreditsLayout: RelativeLayout
    private lateinit var selectAllText: CustomTextView
    private lateinit var scannedListView: RecyclerView
    private lateinit var headerTitleText: CustomTextView
    private lateinit var doneButton: CustomButton
    private lateinit var insufficientCreditsText: CustomTextView
    private lateinit var backIcon: ImageView
    private lateinit var selectAllIcon: ImageView
    private lateinit var scannedDeviceListAdapter: ScannedDeviceListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the @Inject fields are set before initViews uses
        // them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scanned_device_list)
        // Intent data is read first because initViews hands deviceList to the adapter and builds
        // the message from its size and availableCredits.
        getIntentData()
        initViews()
        assignClicks()
        // Button states are computed only after the views they change have been bound.
        updateAddMultipleEnabled()
        updateButtonStates()
    }

    override fun onItemListClick(position: Int) {
        // Flips the selection flag in place; the adapter is then refreshed with the same list so
        // the row redraws.
        deviceList[position].itemSelected = !deviceList[position].itemSelected
        updateAddMultipleEnabled()
        updateButtonStates()
        scannedDeviceListAdapter.refreshList(deviceList)
    }

    override fun onResume() {
        super.onResume()
        // Visibility is reapplied on every resume, adapting the scanned device list layout to this
        // screen and relabelling the multiple-devices text as a remove action.
        confirmDeviceTextLayout.setVisibility(View.GONE)
        addMultipleDevicesText.setVisibility(View.VISIBLE)
        lmDevicesText.setVisibility(View.GONE)
        insufficientCreditsLayout.setVisibility(View.VISIBLE)
        selectAllText.setVisibility(View.VISIBLE)

        addMultipleDevicesText.text = getString(R.string.str_remove_devices)
    }

    private fun getIntentData() {
        deviceList = ArrayList()
        unselectedList = ArrayList()
        // Extras missing from the intent leave the empty lists and the zero credit count in place;
        // the serializable extras are cast unchecked to lists of ProductInformationModel.
        if (intent != null) {
            if (intent.hasExtra("scannedDeviceList")) {
                deviceList =
                    intent.getSerializableExtra("scannedDeviceList") as ArrayList<ProductInformationModel>
            }
            if (intent.hasExtra("availableCredits")) {
                availableCredits = intent.getIntExtra("availableCredits", 0)
            }
            if (intent.hasExtra("selectedList")) {
                selectedList =
                    intent.getSerializableExtra("selectedList") as ArrayList<ProductInformationModel>
            }
            if (intent.hasExtra("hardBundleList")) {
                hardBundleList =
                    intent.getSerializableExtra("hardBundleList") as ArrayList<ProductInformationModel>;
            }

        }
    }

    private fun updateButtonStates() {
        // Example with availableCredits 3: 0 or 4 selected leaves confirm disabled, and 1 to 3
        // enables it. An empty deviceList with a count of 0 shows the select-all icon as checked.
        val selectedSize = confirmDevicesVM.getSelectedDeviceListCount(deviceList)
        // Enable only if the selected count is within the credit range
        doneButton.isEnabled = selectedSize in 1..availableCredits
        // Show the "Select All" icon as checked only when every device is selected
        selectAllIcon.setImageDrawable(if (selectedSize == deviceList.size) ContextCompat.getDrawable(
            this,
            R.drawable.checked
        ) else ContextCompat.getDrawable(this, R.drawable.unchecked))
    }

    private fun updateAddMultipleEnabled() {
        val selectedSize = confirmDevicesVM.getSelectedDeviceListCount(deviceList)

        // Enabled while any item is unselected, otherwise only when every device is selected
        val shouldDisable = if (!confirmDevicesVM.checkIfAnyItemUnselected(deviceList)) {
            selectedSize == deviceList.size
        } else {
            true
        }
        // Reads the same selection flags as updateButtonStates, so the two are always rerun
        // together after a selection change.
        addMultipleDevicesText.isEnabled = shouldDisable
    }

    private fun initViews() {
        // Registering the navigator here routes every view model result back into this activity's
        // handle* methods.
        confirmDevicesVM.setNavigator(this)
        confirmDeviceTextLayout = findViewById(R.id.mRlConfirmDeviceTxt)
        addMultipleDevicesText = findViewById(R.id.mTvAddMultipleDevices)
        lmDevicesText = findViewById(R.id.mTvLmDevicesTxt)
        insufficientCreditsLayout = findViewById(R.id.mRlInsufficientCreditsxt)
        selectAllText = findViewById(R.id.mTvSelectAll)
        scannedListView = findViewById(R.id.mRvScannedList)
        headerTitleText = findViewById(R.id.mTvHeaderTitle)
        doneButton = findViewById(R.id.mBtnDone)
        insufficientCreditsText = findViewById(R.id.mTvInsufficientCreditsxt)
        backIcon = findViewById(R.id.mIvBack)
        selectAllIcon = findViewById(R.id.mIvSelectAll)

        // The adapter receives the MAC-support key from DataManager and this class's simple name
        // as its last argument.
        val macSupportKey = dataManager.macSupportedKey
        scannedDeviceListAdapter = ScannedDeviceListAdapter(
            this,
            this,
            macSupportKey,
            InsufficientCreditsScreen::class.java.simpleName
        )
        scannedListView.layoutManager = LinearLayoutManager(this)
        scannedListView.adapter = scannedDeviceListAdapter
        scannedDeviceListAdapter.refreshList(deviceList)

        headerTitleText.text = getString(R.string.insufficient_credits)
        doneButton.text = getString(R.string.confirm)
        addMultipleDevicesText.setVisibility(View.VISIBLE)
        // Built once from the starting list size, so removing rows later does not update the
        // message.
        insufficientCreditsText.text = buildInsufficientCreditsMessage()
    }

    /**
     * Each branch fills the same format string with the shortfall, the total and the credits: 5
     * devices with 3 credits gives 2, 5, 3. The shortfall turns negative when credits exceed the
     * list size.
     */
    private fun buildInsufficientCreditsMessage(): String {
        // Role 4 gets the bare message, roles 1 and 7 get the distributor contact text appended,
        // and every other role gets the admin text.
        val userType = dataManager.getUserRole()

        return when {
            userType == "4" -> {
                getString(R.string.insufficient_credits_txt, deviceList.size - availableCredits, deviceList.size, availableCredits)
            }

            userType == "1" || userType == "7" -> {
                String.format(
                    getString(R.string.insufficient_credits_txt),
                    deviceList.size - availableCredits,
                    deviceList.size,
                    availableCredits
                ) + getString(R.string.contact_netgear_distributor)
            }

            else -> {
                String.format(
                    getString(R.string.insufficient_credits_txt),
                    deviceList.size - availableCredits,
                    deviceList.size,
                    availableCredits
                ) + getString(R.string.contact_admin_to_allocate_device)
            }
        }
    }

    private fun assignClicks() {
        backIcon.setOnClickListener(this)
        doneButton.setOnClickListener(this)
        addMultipleDevicesText.setOnClickListener(this)
        selectAllIcon.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mIvBack -> onBackPressed()
            R.id.mTvAddMultipleDevices -> {
                // Both buttons make the same view model call and differ only in the flag set
                // first; the result arrives in handleSelectedUnSelectedList.
                addingMultipleDevices = true
                confirmDevicesVM.getSelectedUnselectedDevices(deviceList)
            }

            R.id.mBtnDone -> {
                addingMultipleDevices = false
                confirmDevicesVM.getSelectedUnselectedDevices(deviceList)
            }

            R.id.mIvSelectAll -> {
                // If any row is unselected, every row gets selected; otherwise all rows are
                // cleared, so repeated taps alternate.
                selectAllState = confirmDevicesVM.checkIfAnyItemUnselected(deviceList)
                toggleSelectAll()
            }
        }
    }

    override fun handleErrorMessage(vararg arguments: Any) {
        showHideProgressDialog("", View.GONE)
        // The first argument must be a String; an empty one falls back to the generic error text.
        val errorMessage = arguments[0] as String
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            if (TextUtils.isEmpty(errorMessage))
                getString(R.string.some_error_occurred)
            else
                errorMessage,
            this.getString(R.string.ok),
            null, false
        )
    }

    /**
     * Reached once every row has been removed: the devices passed in under selectedList are
     * bulk-added, and if there are none the setup screen opens directly.
     */
    private fun submitSelectedDevices() {
        if (!selectedList.isEmpty())
            startBulkAdd(selectedList)
        else
            launchSetupInProgress(Intent(this, BulkAddSetupInProgress::class.java))
    }

    override fun handleSelectedUnSelectedList(
        mSelectedList: ArrayList<ProductInformationModel>,
        mUnselectedList: ArrayList<ProductInformationModel>
    ) {
        // In remove mode the selected rows leave deviceList and join unselectedList; removeAll
        // matches rows by ProductInformationModel equality.
        removedItemList = ArrayList()
        selectedDeviceList = mSelectedList
        if (addingMultipleDevices) {
            removedItemList = mSelectedList
            deviceList.removeAll(mSelectedList)
            unselectedList.addAll(removedItemList)
            // Removing the last row submits at once, because confirm needs at least one selected
            // row and could no longer be enabled.
            if (deviceList.isEmpty()) {
                submitSelectedDevices()
            }
            updateButtonStates()
        } else {
            // Confirm mode rebuilds deviceList from the selected rows plus the selectedList and
            // hardBundleList extras and bulk-adds the result. Example: 3 selected, 2 from
            // selectedList and 1 hard bundle gives 6 devices. Unselected rows are added to the
            // forwarded list.
            deviceList.clear()
            unselectedList.addAll(mUnselectedList)
            deviceList.addAll(mSelectedList)
            if (!selectedList.isEmpty()) {
                deviceList.addAll(selectedList)
            }
            if (!hardBundleList.isEmpty()) {
                deviceList.addAll(hardBundleList)
            }
            startBulkAdd(deviceList)
        }
        // The adapter then shows the trimmed list in remove mode, or the combined submitted list
        // on confirm.
        scannedDeviceListAdapter.refreshList(deviceList)
    }

    private fun startBulkAdd(list: ArrayList<ProductInformationModel>) {
        // Offline, no API call is made and the no-internet popup opens instead; online, the
        // progress dialog stays up until a callback hides it.
        val connected = isOnline()
        if (connected) {
            showHideProgressDialog(
                getString(R.string.please_wait),
                View.VISIBLE
            )
            confirmDevicesVM.callBulkAddApi(list)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    override fun handleBulkAddSuccessResponse(
        mSuccessDeviceList: ArrayList<ProductInformationModel>,
        mFailureDeviceList: ArrayList<ProductInformationModel>
    ) {
        showHideProgressDialog("", View.GONE)
        // This local list shadows the selectedList field; only the result of
        // filterSuccessListForAP decides whether mesh info is fetched.
        val selectedList: ArrayList<ProductInformationModel>? =
            confirmDevicesVM.filterSuccessListForAP(mSuccessDeviceList)
        if (selectedList != null && !selectedList.isEmpty()) {
            // Fetching mesh info list
            if (NetgearUtils.isOnline(this)) {
                confirmDevicesVM.callGetMeshInfoAPI(selectedList)
            } else { // No internet access available
                showPopupForSessionInvalidAndNoInternetAccess(0)
            }
        } else { // If the filtered success list is empty then launch setup in progress screen
            launchSetupInProgress(Intent(this, BulkAddSetupInProgress::class.java))
        }
    }

    override fun handleIMDeviceListResponse(
        mIMDeviceList: ArrayList<ProductInformationModel>,
        mDeviceList: ArrayList<ProductInformationModel>
    ) {
        showHideProgressDialog("", View.GONE)
        val intent = Intent(this, BulkAddSetupInProgress::class.java)
        // A non-empty IM list replaces the accumulated unselected devices in the forwarded extras,
        // and an empty one keeps them.
        if (!mIMDeviceList.isEmpty()) {
            unselectedList = mIMDeviceList
        }
        launchSetupInProgress(intent)
    }

    /**
     * Launch setup in progress screen
     *
     * @param intent Intent
     */
    private fun launchSetupInProgress(intent: Intent) {
        // Extras the caller added, such as meshInfo, stay on the intent. The selectedList extra
        // here carries the view model's lmDeviceList, not this activity's field of that name, and
        // nothing here finishes this activity.
        intent.putExtra("hardBundleList", confirmDevicesVM.hardBundleDeviceList)
        intent.putExtra("successList", confirmDevicesVM.successDeviceList)
        intent.putExtra("failedList", confirmDevicesVM.failedDeviceList)
        intent.putExtra("selectedList", confirmDevicesVM.lmDeviceList)
        intent.putExtra("unselectedList", unselectedList)
        startActivity(intent)
    }

    override fun handleMeshInfoFalseResponse() {
        launchSetupInProgress(Intent(this, BulkAddSetupInProgress::class.java))
    }

    override fun handleMeshInfoSuccess(meshInfoList: ArrayList<BulkMeshInfoResponse.DetailsBean>) {
        showHideProgressDialog("", View.GONE)
        val intent = Intent(this, BulkAddSetupInProgress::class.java)
        // The mesh info travels as an extra alongside the lists that launchSetupInProgress adds.
        intent.putExtra("meshInfo", meshInfoList)
        launchSetupInProgress(intent)
    }

    private fun toggleSelectAll() {
        // Writes selectAllState into every row, then reruns both update methods before redrawing,
        // in the same order used after a single row click.
        for (i in deviceList.indices) {
            deviceList[i].itemSelected = selectAllState
        }
        updateAddMultipleEnabled()
        updateButtonStates()
        scannedDeviceListAdapter.refreshList(deviceList)
    }
}
