/*
 * A wizard step fragment that shows the VLAN being configured and a list of shared-network
 * entries, then moves on to the deployment step. On view creation it injects VlanNetworkListVM,
 * binds the views, fills the adapter from the hosting ConfigureNetworkWizard's data, and shows the
 * network name. The adapter's list is the state the steps share. On Next, if the view model
 * reports a changed route status, that list is saved into the wizard's cached model before
 * NetworkDeployment is added. Errors come in through the navigator interface and end in a dialog;
 * a fatal one leaves the step on either button.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard
import com.android.netgeargenie.vlanoverhauling.NetworkWizardGetResponseModel
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkDeployment
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListVM
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class NetworkSharing : BaseFragment(), ShowCommonErrorMessageNavigator {

    private lateinit var networkNameView: CustomTextView
    private lateinit var nextButton: CustomButton
    private lateinit var recyclerView: RecyclerView
    lateinit var mView: View
    @Inject
    lateinit var vlanNetworkListVM: VlanNetworkListVM
    private var listAdapter: NetworkSharingListAdapter? = null
    private var wizardVlanId: String = ""
    /**
     * Set from the cached vlanConfigBean in showVlanNetworkName, and stays empty when that bean is
     * null.
     */
    private var vlanId: String = ""
    /**
     * Holds every device's sharing entries, but only the entries whose serialNo matches the first
     * DHCP server bean reach the adapter.
     */
    private var sharingList: List<NetworkSharingResponseModel> = ArrayList()

    private fun showErrorDialog(msg: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this.activity, "", msg,
                requireActivity().resources.getString(R.string.ok), null, true)
    }

    private fun showVlanNetworkName() {
        if (activity != null) {
            // The cast assumes the host is always ConfigureNetworkWizard; any other activity
            // throws ClassCastException here.
            val vlanConfigBean = (activity as ConfigureNetworkWizard).cachedModel.vlanConfigBean
            if (vlanConfigBean != null) {
                vlanId = vlanConfigBean.vlanId
                // For example, name Guest and id 20 give "Guest ( " followed by the vlan_id string
                // and ": 20 )".
                val networkName = vlanConfigBean.vlanNwName + " ( " + getString(R.string.vlan_id) +
                        ": " + vlanConfigBean.vlanId + " )"
                networkNameView.text = networkName
            }
        }
    }

    private fun initViews() {
        // Registering as navigator routes the view model's error callbacks to handleErrorMessage
        // below.
        vlanNetworkListVM.navigator = this
        networkNameView = mView.findViewById(R.id.mTvNetworkName)
        nextButton = mView.findViewById(R.id.mBtnNext)
        recyclerView = mView.findViewById(R.id.mRecyclerNetworkList)
        if (activity != null && isAdded) {
            wizardVlanId = (activity as ConfigureNetworkWizard).vlanId
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        listAdapter = NetworkSharingListAdapter(activity)
        recyclerView.adapter = listAdapter
        // This must run after the adapter is created, because updateNetworkSharingList
        // dereferences listAdapter with !!.
        updateNetworkSharingList()
    }

    override fun handleErrorMessage(vararg arguments: Any) {
        // The progress dialog is hidden first, so it is dismissed even when the fragment is
        // detached and no error dialog follows.
        showHideProgressDialog("", View.GONE)
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            var errorMessage = requireActivity().resources.getString(R.string.some_error_occured_please_try)
            var fatal = false
            // Arguments are an optional message string and then an optional fatal flag.
            // ("Timeout", true) shows Timeout and backs out, while no arguments give the generic
            // message as non-fatal. Other types throw ClassCastException.
            if (arguments.isNotEmpty()) {
                errorMessage = arguments[0] as String
                if (arguments.size > 1)
                    fatal = arguments[1] as Boolean
            }
            if (fatal)
                CustomDialogUtils.customAlertDialogWithGradiantBtn(this.activity, "", errorMessage,
                        requireActivity().resources.getString(R.string.ok), object: ChoiceDialogClickListener {
                    override fun onClickOfNegative() {
                        activity!!.onBackPressed()
                    }

                    override fun onClickOfPositive() {
                        activity!!.onBackPressed()
                    }

                }, true)
            else
                showErrorDialog(errorMessage)
        }
    }

    fun handleNextButtonClick() {
        // The cached list is overwritten only when a change is detected; navigation below happens
        // either way.
        if (vlanNetworkListVM.checkIfAnyRouteStatusChanged(listAdapter!!.list) && activity != null)
            (activity as ConfigureNetworkWizard).cachedModel.setNwSharingVlanList(listAdapter!!.list)
        if (activity != null && !requireActivity().isDestroyed && isAdded)
            NetgearUtils.addFragment(activity as BaseActivity, NetworkDeployment(),
                    R.id.frameContainerStep6, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        AndroidSupportInjection.inject(this)
        // Inflation must come before initViews, which looks up views in mView, and
        // showVlanNetworkName runs last because it writes to networkNameView.
        mView = inflater.inflate(R.layout.network_sharing_step6, container, false)
        initViews()
        bindNextButton()
        showVlanNetworkName()
        return mView
    }

    override fun onResume() {
        super.onResume()
        // The wizard header is shown again each time this step returns to the foreground.
        if (activity != null && isAdded)
            (activity as ConfigureNetworkWizard).showHideHeaderView(true)
    }

    fun updateNetworkSharingList() {
        // Unlike the other methods there is no null check, so this must only be called while the
        // fragment is attached, as it is from initViews.
        val data = activity as ConfigureNetworkWizard
        // In edit mode the shared list comes from the fetched network details, if present
        val networkSharingList = if (data.isFromEditNetwork &&
                data.getmNetworkWizardGetResponse()?.details?.nwshared != null)
            data.getmNetworkWizardGetResponse().details.nwshared
        else data.networkSharingList
        sharingList = networkSharingList
        val list = ArrayList<NetworkSharingResponseModel.NwSharedInfoBean>()
        // Only the first DHCP server bean's serialNo is compared. If that bean is null or empty,
        // nothing is collected and the adapter gets an empty list; every matching entry is
        // appended.
        for (i in sharingList.indices) {
            val detailBean = (activity as ConfigureNetworkWizard).cachedModel.dhcpServerInfoBean
            if (detailBean != null && detailBean.isNotEmpty())
            if (sharingList[i].serialNo == (detailBean[0] as NetworkWizardGetResponseModel.DetailsBean.DhcpServerInfoBean).serialNo)
                    list.addAll(sharingList[i].nwSharedInfo)
        }
        if (list.isNotEmpty()) {
            for (i in list.indices) {
                // The loaded status is copied into oldRouteStatus, giving a baseline that later
                // edits to routeStatus can be compared against.
                list[i].oldRouteStatus = list[i].routeStatus
            }
        }
        listAdapter!!.updateList(list)
    }

    private fun bindNextButton() {
        nextButton.setOnClickListener {
            handleNextButtonClick()
        }
    }
}
