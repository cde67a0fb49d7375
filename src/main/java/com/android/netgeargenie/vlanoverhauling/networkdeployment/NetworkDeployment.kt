/*
 * Shows the devices a VLAN will be deployed to in a network configuration wizard step, and lets
 * the user confirm. onCreateView injects dependencies, wires the views and the wizard header,
 * subscribes to the view model's device list, installs the confirm handler, and then binds the
 * wizard's cached model. For Orbi setups the list is built here from the cached base and satellite
 * entries, with each device's port count and SSID names. Other setups pass the cached model to the
 * view model, whose LiveData feeds the adapter. The host activity must be a
 * ConfigureNetworkWizard, because the unguarded casts throw otherwise.
 */
package com.android.netgeargenie.vlanoverhauling.networkdeployment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.br.BRPortViewModel
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.models.GetDeviceListModel
import com.android.netgeargenie.models.OrbiProInfoModel
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.SaveGlobalInformation
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard
import com.android.netgeargenie.vlanoverhauling.NetworkWizardCachedModel
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete.NetworkSetupScreen
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class NetworkDeployment : BaseFragment() {

    private var listAdapter: NetworkDeploymentListAdapter? = null

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var networkDeploymentVM: NetworkDeploymentVM

    lateinit var mView: View

    private lateinit var vlanDescView: CustomTextView
    private lateinit var deviceListView: RecyclerView
    private lateinit var confirmButton: CustomButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection must run first, because the lateinit dataManager and networkDeploymentVM
        // fields throw if read before they are set.
        AndroidSupportInjection.inject(this)
        mView = inflater.inflate(R.layout.network_depolyment, container, false)
        // initViews creates listAdapter, and it has to run before anything can call
        // submitDeviceList, which dereferences the adapter with !!.
        initViews()

        observeDeviceList()
        onViewClicked()

        bindCachedModel()

        return mView
    }


    override fun onResume() {
        super.onResume()
        // Hides the header again when returning to this screen, matching the setup done in
        // updateWizardHeader.
        if (activity != null && isAdded)
            (requireActivity() as ConfigureNetworkWizard).showHideHeaderView(false)
    }

    /**
     * Sets the description from whichever VLAN config is cached, then fills the device list either
     * locally or through the view model.
     */
    private fun bindCachedModel() {
        val cachedModel: NetworkWizardCachedModel? =
            if (activity != null && isAdded) (requireActivity() as ConfigureNetworkWizard).cachedModel else null
        cachedModel?.orbiVlanConfig?.let { orbiVlanConfig ->
            val strModel = String.format(getString(R.string.vlan_will_be_deployed_to_the_following_devices), orbiVlanConfig.vlanName)
            vlanDescView.text = strModel
        }

        // If both configs are present, this block runs second, so the vlanConfigBean name replaces
        // the Orbi VLAN name.
        cachedModel?.vlanConfigBean?.let { vlanConfigModel ->
            val strModel = String.format(getString(R.string.vlan_will_be_deployed_to_the_following_devices), vlanConfigModel.name)
            vlanDescView.text = strModel
        }

        // Unlike the guarded lookup above, this cast and property access are not null-checked, so
        // a detached fragment throws here.
        if ((activity as ConfigureNetworkWizard).cachedModel.isOrbiDevice) {
            val orbiList = (activity as ConfigureNetworkWizard).cachedModel.orbiBaseAndSatellite
            buildDeviceList(orbiList)
        } else {
            networkDeploymentVM.updateCachedData(cachedModel)
        }
    }

    private fun observeDeviceList() {
        // A null value posted by the view model throws at the !! below.
        networkDeploymentVM.deviceListMutableData.observe(viewLifecycleOwner) { list ->
            submitDeviceList(list!!)
        }
    }

    private fun submitDeviceList(list: List<GetDeviceListModel>) {
        listAdapter!!.updatelist(list)
    }

    private fun initViews() {
        updateWizardHeader()
        NetgearUtils.statusBarColor(activity, true)
        vlanDescView = mView.findViewById(R.id.mVlanDesc)
        deviceListView = mView.findViewById(R.id.mRvDeviceList)
        confirmButton = mView.findViewById(R.id.confirmBtn)
        deviceListView.layoutManager = LinearLayoutManager(activity)
        deviceListView.isNestedScrollingEnabled = false
        listAdapter = NetworkDeploymentListAdapter(requireActivity())
        deviceListView.adapter = listAdapter

        val configureNetworkWizard = (activity as ConfigureNetworkWizard)
        // The button says Finish only when editing an existing network as a support user with a
        // started support session; all other cases say Confirm.
        if (configureNetworkWizard.isFromEditNetwork) {
            if (SaveGlobalInformation.isIsSupportUser() && SaveGlobalInformation.isIsSupportSessionStarted()) {
                confirmButton.text = getString(R.string.finish)
            } else {
                confirmButton.text = getString(R.string.confirm)
            }
        } else {
            confirmButton.text = getString(R.string.confirm)
        }
    }

    fun onViewClicked() {
        confirmButton.setOnClickListener { view: View ->
            onConfirmClick(view)
        }
    }

    private fun onConfirmClick(view: View) {
        // The branch is picked by comparing the button text with the localized finish string, so
        // the label set in initViews decides what a click does.
        if (confirmButton.text == getString(R.string.finish)) {
            activity?.finish()
        } else {
            val routerStatus =
                (activity as ConfigureNetworkWizard).businessVpnRouterStatus
            // A router status of exactly "1" closes the wizard instead of opening the setup
            // screen.
            if ("1" == routerStatus) {
                activity?.finish()
            } else {
                if (activity != null && isAdded) {
                    NetgearUtils.addFragment(
                        (requireActivity() as BaseActivity),
                        NetworkSetupScreen(),
                        R.id.frameContainerStep6, true
                    )
                }
            }
        }
    }

    private fun buildDeviceList(list: List<OrbiProInfoModel>) {
        // Each device is appended by creating a new list with +. An empty input still submits an
        // empty list, which clears the adapter.
        var deviceList: List<GetDeviceListModel> = ArrayList()
        if (list.isNotEmpty()) {
            for (deviceModel in list) {
                val model = GetDeviceListModel()
                model.deviceModel = deviceModel.model
                model.deviceName = deviceModel.deviceName
                // Every device built here is tagged with the fixed type "ORBI".
                model.deviceType = "ORBI"
                model.deviceId = deviceModel.deviceId
                model.priStatus = deviceModel.priStatus
                model.deviceModel = deviceModel.model
                // The port count from countPortsForDevice is stored as a string in
                // networkMapDeviceStatus.
                model.networkMapDeviceStatus =
                    countPortsForDevice(deviceModel.deviceId, (activity as ConfigureNetworkWizard).cachedModel)
                // Each device gets SSID names derived from the same cached list.
                model.ssidNames = networkDeploymentVM.getSSidNames((activity as ConfigureNetworkWizard).cachedModel.getmSsidNamesList())
                deviceList = deviceList + model
            }
        }
        submitDeviceList(deviceList)
    }

    // Satellites count only their LAN ports; other devices count WAN and LAN ports.
    private fun countPortsForDevice(deviceId: String?, orbiWork: NetworkWizardCachedModel?): String {
        // For a satellite match, i is overwritten, not added to. A later matching satellite entry
        // replaces any earlier total. If the list is null or nothing matches, the result is "0".
        var i = 0
        orbiWork?.taggedUntaggedPortsOrbi?.let { list ->
            for (model in list) {
                if (model.deviceId == deviceId) {
                    if (model.isOrbiSatellite) {
                        i = countTaggedLanPorts(model)
                    } else {
                        // Example: a router entry with one Tagged WAN port and LAN ports Untagged,
                        // Untagged and another state gives 1 + 2, so the result is "3".
                        for (port in model.wanPortList) {
                            // Only the exact, case-sensitive states "Tagged" and "Untagged" are
                            // counted. Any other state is ignored.
                            if (port.strPortState == "Tagged" || port.strPortState == "Untagged") {
                                i++
                            }
                        }
                        i += countTaggedLanPorts(model)
                    }
                }
            }
        }

        return i.toString()
    }

    /**
     * Counts LAN ports whose state is exactly "Tagged" or "Untagged". An empty lanPortList gives
     * 0.
     */
    private fun countTaggedLanPorts(model: BRPortViewModel): Int {
        var portCount = 0

        for (lanPort in model.lanPortList) {
            if (lanPort.strPortState == "Tagged" || lanPort.strPortState == "Untagged") {
                portCount++
            }
        }
        return portCount
    }

    /**
     * Hides the header view and sets the step titles. onResume hides the header again when the
     * user returns to this screen.
     */
    private fun updateWizardHeader() {
        if (activity != null && isAdded) {
            (requireActivity() as ConfigureNetworkWizard).showHideHeaderView(false)
            (requireActivity() as ConfigureNetworkWizard).updateHeader(getString(R.string.network_deployment), getString(R.string.network_configuration), "", true)
        }
    }
}
