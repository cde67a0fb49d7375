/*
 * Onboarding screen that lists the devices in one air-bridge group. onCreate reads the group id,
 * group name and discovered devices from the intent, observes the view model and then requests the
 * group, so abGroupId is set before the request goes out. When the group arrives, the list is
 * filled and the first discovered device is tagged with the group name and its location, then
 * added to the session's device list. A false availability value brings up an error dialog. The
 * buttons lead to adding another device, an info screen, a group info dialog, or the
 * setup-complete screen, which finishes this task.
 */
package com.android.netgeargenie.wifi.airbridge

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.DiscoveredDeviceModel
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.AddDeviceOptionsScreen
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.SetupCompleteWithRegisteredDeviceList
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

class OnBoardingAirBridgeDeviceList : BaseActivity(), AirBridgeNavigator, View.OnClickListener {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var airBridgeVM: AirBridgeVM
    private lateinit var backImage: ImageView
    private lateinit var nextButton: CustomButton
    private lateinit var doneButton: CustomTextView
    private lateinit var learnMoreView: CustomTextView
    private lateinit var infoIconLayout: RelativeLayout
    private lateinit var groupNameView: CustomTextView
    private lateinit var deviceListView: RecyclerView
    private lateinit var addDeviceButtonLayout: LinearLayout

    private var groupName: String = ""
    private var abGroupId: String = ""
    private var deviceModels = ArrayList<DiscoveredDeviceModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so dataManager and airBridgeVM are set before any
        // of the calls below use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_air_bridge_device_list)
        initViews()
        // This must run after initViews because it writes to groupNameView, and before
        // fetchAirBridgeGroup because it supplies abGroupId.
        getIntentData()
        observeViewModel()
        fetchAirBridgeGroup()
    }

    /**
     * The group id and name are passed under the same keys that getIntentData reads, so the next
     * screen is given the current group.
     */
    private fun openAddDeviceOptions() {
        val intent = Intent(this, AddDeviceOptionsScreen::class.java)
        intent.putExtra("abGroupId", abGroupId)
        intent.putExtra("grpName", groupName)
        startActivity(intent)
    }

    /**
     * The dialog cannot be cancelled, so only its close button dismisses it.
     */
    private fun showGroupInfoDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_airbridge_group_info_dialog)
        dialog.setCancelable(false)
        val okButton = dialog.findViewById<ImageView>(R.id.close_btn)
        dialog.show()
        okButton.setOnClickListener {
            dismissDialog(dialog)
        }
    }


    private fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * Each extra is read only when its key is present; otherwise the empty defaults stay. If a key
     * is present but holds null, toString() stores the text "null".
     */
    private fun getIntentData() {
        if (intent.hasExtra("device_list")) {
            deviceModels =
                intent.getSerializableExtra("device_list") as ArrayList<DiscoveredDeviceModel>
        }
        if (intent.hasExtra("grpName")) {
            groupName = intent.getStringExtra("grpName").toString()
        }
        if (intent.hasExtra("abGroupId")) {
            abGroupId = intent.getStringExtra("abGroupId").toString()
        }
        groupNameView.text = groupName
    }

    private fun openAirBridgeInfo() {
        val intent = Intent(this, AirBridgeInfoScreen::class.java)
        startActivity(intent)
    }

    /**
     * When offline, this shows the no-internet popup and sends no request. Otherwise it shows a
     * progress dialog, which updateDeviceList hides when the group arrives.
     */
    private fun fetchAirBridgeGroup() {
        if (!NetgearUtils.isOnline(this)) showPopupForSessionInvalidAndNoInternetAccess(0)
        else {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callGetSingleAirBridgeGroup("${abGroupId}")
        }
    }

    /**
     * NetgearUtils.sessionList carries the devices added by bindDeviceModel. finishAffinity closes
     * this activity and the ones beneath it in the task.
     */
    private fun openSetupComplete() {
        val intent = Intent(this, SetupCompleteWithRegisteredDeviceList::class.java)
        intent.putExtra("device_list", NetgearUtils.sessionList)
        intent.putExtra("isMeshable", false)
        startActivity(intent)
        finishAffinity()
    }


    private fun initViews() {
        backImage = findViewById(R.id.imgBack)
        nextButton = findViewById(R.id.btnNext)
        doneButton = findViewById(R.id.tvDoneButton)
        learnMoreView = findViewById(R.id.tvLearnMore)
        infoIconLayout = findViewById(R.id.rlInfoIcon)
        groupNameView = findViewById(R.id.tvAbGrpName)
        deviceListView = findViewById(R.id.rvDeviceList)
        addDeviceButtonLayout = findViewById(R.id.llAddAbDeviceButton)

        backImage.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        doneButton.setOnClickListener(this)
        learnMoreView.setOnClickListener(this)
        infoIconLayout.setOnClickListener(this)
    }

    /**
     * Both observers are bound to this activity's lifecycle and receive the results of the request
     * made in fetchAirBridgeGroup.
     */
    private fun observeViewModel() {
        airBridgeVM.abGroup.observe(this) { bean -> updateDeviceList(bean) }
        airBridgeVM.isAirBridgeGroupAvailable
            .observe(this) { isAvailable -> onGroupAvailabilityChanged(isAvailable) }
    }

    /**
     * The progress dialog is hidden first, so it clears even when the bean or its device list is
     * null or empty; in that case no adapter is set. More than four devices hide the add-device
     * button: five hide it, four leave it shown.
     */
    private fun updateDeviceList(bean: GetSingleABGroupResponse.DetailsBean?) {
        NetgearUtils.hideProgressDialog()
        bean?.deviceList?.let {
            if (it.isNotEmpty()) {
                val adapter = OnBoardingABDeviceListAdapter(it, this)
                deviceListView.layoutManager = LinearLayoutManager(this)
                deviceListView.adapter = adapter
                if (it.size > 4)
                    addDeviceButtonLayout.visibility = View.GONE
                bindDeviceModel(it)
            }
        }
    }

    /**
     * A null or true value does nothing. Only false shows the generic error, because the message
     * passed is empty.
     */
    private fun onGroupAvailabilityChanged(isAvailable: Boolean?) {
        isAvailable?.let {
            if (!it)
                onFailureAirBridge("")
        }
    }

    /**
     * Only the first discovered device is checked. If its deviceId matches an entry in the group,
     * it takes the group name and that entry's location. It is added to the session list whether
     * or not a match is found.
     */
    private fun bindDeviceModel(deviceList: List<GetSingleABGroupResponse.DetailsBean.DeviceListBean>) {
        if (deviceModels.isNotEmpty()) {
            val deviceModel = deviceModels[0]
            for (i in deviceList) {
                if (deviceModel.deviceId == i.deviceId) {
                    deviceModel.abGroupName = groupName
                    deviceModel.location = i.locationName
                }
            }
            NetgearUtils.addAddedDeviceModelForCurrentSession(deviceModel)
        }
    }

    /**
     * The five views registered in initViews route their clicks here by view id; any other id is
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgBack -> {
                onBackPressed()
            }

            R.id.btnNext -> {
                openAddDeviceOptions()
            }

            R.id.tvDoneButton -> {
                openSetupComplete()
            }

            R.id.tvLearnMore -> {
                openAirBridgeInfo()
            }

            R.id.rlInfoIcon -> {
                showGroupInfoDialog()
            }
        }
    }


    /**
     * An empty failureMessage is replaced with the some_error_occurred string before the alert is
     * shown with an OK button.
     */
    override fun onFailureAirBridge(failureMessage: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            if (TextUtils.isEmpty(failureMessage)) getString(R.string.some_error_occurred) else failureMessage,
            getString(R.string.ok),
            null, false
        )
    }
}
