/*
 * Shows the VLAN networks of the current network in a RecyclerView and lets the user add, edit or
 * delete them, in one of two modes chosen by the isfromOrbiDash argument. onCreateView injects the
 * view models, reads the arguments, binds views, registers LiveData observers and builds the
 * adapter; onResume then starts the list requests for the active mode. The observers feed results
 * into the adapter and vlanNames and refresh the list after a delete. Add and edit launch
 * ConfigureNetworkWizard with a snapshot of the loaded data, while delete needs confirmation and a
 * mode-specific view model call.
 */
package com.android.netgeargenie.vlanoverhauling.networklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.configvlan.ConfigVLANVM;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.onItemClickListener;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.models.VlanNetworkListOrbiModeldata;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListNavigator;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.vlan.VlanListVM;
import com.android.netgeargenie.vlan.VlanModel;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;

import dagger.android.support.AndroidSupportInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VlanNetworkList extends BaseFragment implements onItemClickListener, ShowCommonErrorMessageNavigator,
        NetworkDeviceListNavigator {
    /**
     * Bound by ButterKnife in setupViews and released in onDestroyView; it is only usable between
     * those two points.
     */
    @BindView(R.id.mRecyclerNetworkList)
    RecyclerView mRecyclerNetworkList;
    @Inject
    VlanNetworkListVM vlanNetworkListVM;
    @Inject
    VlanListVM vlanListVM;
    @Inject
    ConfigVLANVM configVLANVM;
    @Inject
    DataManager dataManager;
    @Inject
    NetworkDeviceListVM networkDeviceListVM;

    private View rootView;
    private VlanNetworkListAdapter adapter;
    /**
     * Captured in setupViews; most helpers dereference it, so they must not run before
     * onCreateView.
     */
    private Activity activity;
    private Unbinder unbinder;

    private OrbiProInfoModel orbiProInfoModel;
    private String deviceId;
    /**
     * Names of the loaded networks in adapter order, sent to the wizard as "vlanNetworkList". Each
     * load replaces it with a new ArrayList, which is why the later cast to ArrayList holds.
     */
    private List<String> vlanNames = new ArrayList<>();
    /**
     * Selects the Orbi path throughout: which list is loaded, which adapter list is read on click,
     * and which delete call is made.
     */
    private boolean isFromOrbiDash = false;
    private String deviceMode = "";
    /**
     * Only "1" hides the header add button, and only "0" lets the add button act. Any other value
     * shows the icon, but tapping it does nothing.
     */
    private String routerVpnGroupAssocStatus = "0";

    /**
     * Requests the Orbi list again using the model's device id. notifyDataSetChanged redraws the
     * current data at once; the reloaded list arrives later through onOrbiVlanListLoaded.
     */
    private void onOrbiNwDeleteSuccess(Object successMsg) {
        showHideProgressDialog("", View.GONE);
        vlanNetworkListVM.callGetVlanListOrbiDevice(orbiProInfoModel.getDeviceId());
        adapter.notifyDataSetChanged();
    }

    /**
     * A null list leaves both the adapter and vlanNames untouched. Otherwise the names are rebuilt
     * in list order: for example, three details give three names, with index 0 matching adapter
     * row 0.
     */
    private void onVlanNetworkListLoaded(List<VlanNetworkListModel.DetailsBean> vlanNetworkList) {
        showHideProgressDialog("", View.GONE);
        if (vlanNetworkList != null) {
            vlanNames = new ArrayList<String>();
            adapter.updateList(vlanNetworkList);
            for (int i = 0; i < vlanNetworkList.size(); i++) {
                vlanNames.add(vlanNetworkList.get(i).getVlanNwName());
            }
        }
    }

    /**
     * Same rebuild as onVlanNetworkListLoaded, but it reads getVlanName from the Orbi VLAN
     * details.
     */
    private void onOrbiVlanListLoaded(List<VlanNetworkListOrbiModeldata.VlanDetail> vlanNetworkList) {
        showHideProgressDialog("", View.GONE);
        if (vlanNetworkList != null) {
            adapter.updateListForOrbi(vlanNetworkList);
            vlanNames = new ArrayList<String>();

            for (int i = 0; i < vlanNetworkList.size(); i++) {
                vlanNames.add(vlanNetworkList.get(i).getVlanName());
            }
        }
    }

    /**
     * When offline, no request is made and popup code 0 is shown; the device list result reaches
     * this fragment through the navigator callbacks.
     */
    private void fetchDeviceList() {
        if (NetgearUtils.isOnline(getActivity())) {
            networkDeviceListVM.callGetDeviceListApi();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Fetches vlan list from api
     */
    private void fetchVlanNetworkList() {
        // The progress dialog stays up until a list or error callback hides it.
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);

            vlanNetworkListVM.callGetVlanNetworkListApi();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Deletes vlan from api
     */
    private void deleteNetwork(String vlanId, int position) {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);

            // The position travels through the view model and comes back on the status-code
            // LiveData, where onNetworkDeleted uses it as an index.
            vlanNetworkListVM.deleteNetwork(vlanId, position);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Deletes vlan from api
     */
    private void deleteOrbiNetwork(String vlanId) {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);

            // The "deleteVlan" action is sent with a null payload for the argument-supplied
            // deviceId. The result arrives on deleteOrbiNwSuccessMLD or deleteOrbiNwFailMLD.
            configVLANVM.setOrbiNetworkConfigSettings(vlanId, deviceId, "deleteVlan", null);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * It reads the arguments passed while instantiating the fragment
     */
    private void readArguments() {
        // Keys that are absent keep their defaults: isFromOrbiDash false, deviceMode "",
        // routerVpnGroupAssocStatus "0", and orbiProInfoModel and deviceId null. Orbi mode needs
        // "orbiModel", because onResume dereferences it.
        if (getArguments() != null) {
            // Both checks are needed: a missing key or a stored false leaves the non-Orbi mode.
            isFromOrbiDash = getArguments().containsKey("isfromOrbiDash") && getArguments().getBoolean("isfromOrbiDash");
            if (getArguments().containsKey("orbiModel")) {
                orbiProInfoModel = (OrbiProInfoModel) getArguments().getSerializable("orbiModel");
            }
            if (getArguments().containsKey("device_id")) {
                deviceId = getArguments().getString("device_id");
            }
            if (getArguments().containsKey("deviceMode")) {
                deviceMode = getArguments().getString("deviceMode");
            }
            if (getArguments().containsKey("routerVpnGroupAssocStatus")) {
                routerVpnGroupAssocStatus = getArguments().getString("routerVpnGroupAssocStatus");
            }
        }
    }

    private ArrayList<String> getVlanIds() {
        if (isFromOrbiDash) {
            // The cast requires the view model to hand back an ArrayList at run time; any other
            // List type throws ClassCastException here.
            return (ArrayList<String>) vlanNetworkListVM.getVlanIdsList();
        } else {
            return (ArrayList<String>) vlanListVM.getVlanIdsList(vlanListVM.getMutableVlanList().getValue());
        }
    }

    /**
     * Loads AP devices and the VLAN list; these feed the untagged port lists, the VLAN ids and the
     * VLAN list that are passed to the wizard.
     */
    private void fetchApDeviceAndVlanList() {
        if (NetgearUtils.isOnline(getActivity())) {
            networkDeviceListVM.callGetApDeviceListApi();
            vlanListVM.callGetVlanListApi("");
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Opens the configure network wizard with the current network data
     */
    private void openConfigureNetworkWizard(boolean isForEdit, String vlanId, boolean isVlanAssPr) {
        // Every extra is read when the wizard is opened, so it gets whatever data has loaded by
        // then. isForEdit is false and vlanId is "" for a new network.
        Intent configureNetworkIntent = new Intent(activity, ConfigureNetworkWizard.class);
        configureNetworkIntent.putExtra("br_untagged_list", (Serializable) vlanListVM.listUntaggedBrPorts());
        configureNetworkIntent.putExtra("ap_untagged_list", (Serializable) vlanListVM.listUntaggedApPorts());
        configureNetworkIntent.putStringArrayListExtra("vlanNetworkList", (ArrayList<String>) vlanNames);
        configureNetworkIntent.putStringArrayListExtra("qosProfileList", (ArrayList<String>) vlanNetworkListVM.getQosProfilelist(adapter.getList()));
        configureNetworkIntent.putStringArrayListExtra("vlanIdsList", getVlanIds());
        configureNetworkIntent.putExtra("is_edit_network", isForEdit);
        configureNetworkIntent.putExtra("routerVpnGroupAssocStatus", routerVpnGroupAssocStatus);
        configureNetworkIntent.putExtra("vlan_id", vlanId);
        configureNetworkIntent.putExtra("isVlanAssociatedPr", isVlanAssPr);
        configureNetworkIntent.putExtra("deviceMode", deviceMode);

        configureNetworkIntent.putExtra("isfromOrbiDash", isFromOrbiDash);
        configureNetworkIntent.putExtra("orbiModel", orbiProInfoModel);
        // The DHCP limit and reservation flag are only added once the Orbi network data has
        // loaded; until then the wizard finds neither extra.
        if (vlanNetworkListVM.mMutableOrbiNetworkData.getValue() != null) {
            configureNetworkIntent.putExtra("dhcpServersLimit", vlanNetworkListVM.mMutableOrbiNetworkData.getValue().getDhcpServerMaxLimit());
            configureNetworkIntent.putExtra("ipAddrRes", vlanNetworkListVM.mMutableOrbiNetworkData.getValue().isIpResrvSupported());
        }
        configureNetworkIntent.putExtra("ssid_count", vlanNetworkListVM.getSSIDLimit());
        configureNetworkIntent.putExtra("networkSharingList", (Serializable) vlanNetworkListVM.getNetworkSharedList());

        // The Orbi VLAN list is sent only in Orbi mode and only after it has loaded.
        if (vlanNetworkListVM.getMutableOrbiNetworkList().getValue() != null && isFromOrbiDash) {
            configureNetworkIntent.putExtra("orbiVlanList", (Serializable) vlanNetworkListVM.getMutableOrbiNetworkList().getValue());
        }

        // The network info model is dereferenced without a check, so it must be non-null at this
        // point.
        configureNetworkIntent.putExtra("allowedRoutingLimit", vlanNetworkListVM.getNetworkInfoModel().getAllowedRoutingLimit());
        configureNetworkIntent.putExtra("enableRoutingCount", vlanNetworkListVM.getNetworkInfoModel().getEnableRoutingCount());

        configureNetworkIntent.putExtra("vlanListOrbi", (Serializable) vlanListVM.getMutableVlanList().getValue());
        // Falls back to an empty id when the VLAN info bean has not loaded.
        configureNetworkIntent.putExtra("selectedMgmtVlanId", vlanListVM.getInfoBeanData().getValue() != null ? vlanListVM.getInfoBeanData().getValue().getSelectedMgmtVlanId() : "");

        startActivity(configureNetworkIntent);
    }

    /**
     * The order matters. activity is set first because later steps use it. Views are bound before
     * mRecyclerNetworkList is touched, and readArguments must already have run because the adapter
     * takes isFromOrbiDash and the VPN status. The observers can be registered before the adapter
     * exists, because LiveData only delivers once the view lifecycle has started, which is after
     * onCreateView returns.
     */
    private void setupViews() {
        activity = getActivity();
        vlanListVM.setNavigator(this);
        networkDeviceListVM.setNavigator(this);
        unbinder = ButterKnife.bind(this, rootView);
        vlanNetworkListVM.setNavigator(this);
        NetgearUtils.statusBarColor(activity, true);
        observeLiveData();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerNetworkList.setLayoutManager(mLayoutManager);
        adapter = new VlanNetworkListAdapter(activity, this, isFromOrbiDash, routerVpnGroupAssocStatus);
        mRecyclerNetworkList.setItemAnimator(new DefaultItemAnimator());
        mRecyclerNetworkList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        mRecyclerNetworkList.setAdapter(adapter);
    }

    /**
     * Keeps the deleted entry before removing it so that its id is still available. The shortened
     * list is pushed back through onVlanNetworkListLoaded, so the adapter and vlanNames stay in
     * step. For example, rows 0 to 2 with position 1 deleted leave the old rows 0 and 2. The VLAN
     * is then dropped from vlanListVM, and AP devices are reloaded.
     */
    private void onNetworkDeleted(int network_position) {
        showHideProgressDialog("", View.GONE);
        List<VlanNetworkListModel.DetailsBean> currentList = adapter.getList();
        VlanNetworkListModel.DetailsBean deletedNetwork = currentList.get(network_position);
        currentList.remove(network_position);
        onVlanNetworkListLoaded(currentList);
        vlanListVM.removeDeletedVlanFromVlanList(deletedNetwork.getVlanId());
        networkDeviceListVM.callGetApDeviceListApi();
    }

    /**
     * Asks for confirmation before deleting a network
     */
    private void showDeleteConfirmDialog(final String vlanId, final int network_position) {
        // Skips the dialog if the fragment is detached or its views were never set up.
        if (activity != null && isAdded()) {
            String msg = activity.getString(R.string.are_you_sure_you_want_to_delete_this_network);

            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.delete_network), msg, activity.getResources().getString(R.string.all_caps_yes),
                    new ChoiceDialogClickListener() {

                        @Override
                        public void onClickOfPositive() {
                            // An Orbi delete needs only the VLAN id; a standard delete also passes
                            // the row position back for onNetworkDeleted.
                            if (isFromOrbiDash) {
                                deleteOrbiNetwork(vlanId);
                            } else {
                                deleteNetwork(vlanId, network_position);
                            }
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, true);
        }
    }

    /**
     * The observers are tied to the view lifecycle, so they are removed in onDestroyView. A
     * recreated view registers fresh ones without duplicates. The status-code LiveData carries the
     * position of the deleted row.
     */
    private void observeLiveData() {

        vlanNetworkListVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        vlanNetworkListVM.getMutableNetworkList().observe(getViewLifecycleOwner(), this::onVlanNetworkListLoaded);
        vlanNetworkListVM.getMutableStatusCode().observe(getViewLifecycleOwner(), this::onNetworkDeleted);
        vlanNetworkListVM.getMutableOrbiNetworkList().observe(getViewLifecycleOwner(), this::onOrbiVlanListLoaded);

        configVLANVM.deleteOrbiNwSuccessMLD.observe(getViewLifecycleOwner(), this::onOrbiNwDeleteSuccess);
        configVLANVM.deleteOrbiNwFailMLD.observe(getViewLifecycleOwner(), this::onOrbiNwDeleteFailure);
    }

    private void onOrbiNwDeleteFailure(Object errorResponse) {
        showHideProgressDialog("", View.GONE);
        // Casts the failure payload to String, so the delete-failure LiveData must post a String
        // message.
        showErrorDialog((String) errorResponse);
    }

    @Override
    public void handleErrorMessage(Object... messages) {
        // Messages are dropped when activity is still null, that is, before setupViews has run.
        if (activity != null) {
            showHideProgressDialog("", View.GONE);
            CommonCodeUtils.showFailureDialog(activity, true, messages);
        }
    }

    /**
     * create headerView for the current fragment
     */
    public void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false,
                createHeaderViewClickListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.network_setup));
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        // The add icon is hidden only when the status is exactly "1", ignoring case.
        if ("1".equalsIgnoreCase(routerVpnGroupAssocStatus)) {
            HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        } else {
            HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white_small, "");
        }
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @return Return the View for the fragment's UI, or null.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come first, because readArguments, setupViews and manageHeaderView all
        // use injected view models or the DataManager.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.vlan_network_list, container, false);
        readArguments();
        setupViews();
        manageHeaderView();
        return rootView;
    }

    /**
     * Called when the view previously created by onCreateView has been detached from the fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; mRecyclerNetworkList must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position, int itemID) {

        // The row is looked up in whichever adapter list matches the mode. The position must be
        // valid for that list.
        String vlanId = "";
        if (isFromOrbiDash) {
            vlanId = adapter.getOrbiList().get(position).getVlanId();
        } else {
            vlanId = adapter.getList().get(position).getVlanId();
        }
        boolean isVlanAssPr = false;
        // In Orbi mode, association with a PR is never checked and stays false, so the PR delete
        // warning cannot appear there.
        if (!isFromOrbiDash) {
            isVlanAssPr = adapter.getList().get(position).isVlanAssociatedPr();
        }
        // itemID 1 edits and itemID 2 deletes; any other id is ignored. A read-only or support
        // session still reaches the wizard, but only after the user accepts a notice.
        if (itemID == 1) {
            if (!NetgearUtils.isWritable(activity, false) ||
                    (SaveGlobalInformation.isIsSupportUser() && SaveGlobalInformation.isIsSupportSessionStarted())) {
                String message = activity.getResources().getString(R.string.you_have_read_only_access);
                // Final copies are needed for the anonymous listener, because vlanId is reassigned
                // above and is not effectively final.
                final String finalVlanId = vlanId;
                final boolean finalIsVlanAssPr = isVlanAssPr;
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.Continue),
                        new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfNegative() {

                            }

                            @Override
                            public void onClickOfPositive() {
                                openConfigureNetworkWizard(true, finalVlanId, finalIsVlanAssPr);
                            }
                        }, true);
            } else {
                openConfigureNetworkWizard(true, vlanId, isVlanAssPr);
            }
        } else if (itemID == 2) {
            int value = NetgearUtils.getUserPermissionType(activity, true, false);
            // Only permission types 1 and 3 may delete; other types get no response.
            if (value == 1 || value == 3) {
                // A network associated with a PR gets a warning instead of the delete
                // confirmation.
                if (isVlanAssPr) {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", getString(R.string.vlan_is_currently_associated_with_pr_cannot_be_deleted_warning), getString(R.string.ok), null, false);
                } else {
                    showDeleteConfirmDialog(vlanId, position);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, including a return from the wizard, so that edits and additions
        // show up. Orbi mode makes one request; otherwise three requests start in parallel.
        super.onResume();
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        if (isFromOrbiDash) {
            vlanNetworkListVM.callGetVlanListOrbiDevice(orbiProInfoModel.getDeviceId());
        } else {
            fetchApDeviceAndVlanList();
            fetchVlanNetworkList();
            fetchDeviceList();
        }
    }

    private HeaderViewClickListener createHeaderViewClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // The guard stops a back press on a detached fragment.
                if (activity != null && isAdded()) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void onClickOfHeaderRightView() {
                // Adding is allowed only when the VPN status is "0" and the permission type is 1
                // or 3.
                if ("0".equalsIgnoreCase(routerVpnGroupAssocStatus)) {
                    int value = NetgearUtils.getUserPermissionType(activity, true, false);
                    if (value == 1 || value == 3) {
                        openConfigureNetworkWizard(false, "", false);
                    }
                }
            }
        };
    }

    /**
     * Required by NetworkDeviceListNavigator; this screen takes no action on a false device
     * response.
     */
    @Override
    public void manageNwDeviceFalseResponse() {

    }

    /**
     * Required by NetworkDeviceListNavigator; the device-mode warning is not shown on this screen.
     */
    @Override
    public void showNwDeviceWarningPopUpOnApi(String deviceMode) {

    }

    /**
     * Shows a single OK button with left-aligned text, which suits longer error messages.
     */
    private void showErrorDialog(String errorMessages) {
        CustomDialogUtils.customAlertDialogWithGradiantBtnLeftAlign(activity, "", errorMessages, activity.getResources().getString(R.string.ok),
                null, true);
    }
}
