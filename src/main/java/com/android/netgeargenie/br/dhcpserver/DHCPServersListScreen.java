/*
 * Shows a device's DHCP servers in a list and lets the user open, delete or add one, using an Orbi
 * flow or a non-Orbi flow chosen by the isfromOrbiDash argument. onCreateView injects the view
 * models, reads the arguments, binds views, registers LiveData observers and builds the adapter
 * and header. onResume starts the server-list and VLAN-list requests, and the observers push their
 * results into the adapter and back into DHCPServerListVM. Row taps open DhcpLanIPSettingsScreen
 * for editing or confirm a delete, and the header's right button opens the same screen in add
 * mode. serverCount, accessType and the argument flags are shared state read across these steps.
 */
package com.android.netgeargenie.br.dhcpserver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.model.api.DhcpLanIPPostRequest;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.VlanNetworkListOrbiModeldata;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.vlan.VlanListVM;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListVM;

import dagger.android.support.AndroidSupportInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the navigator for the view models and as the adapter's click callback, so results and
 * row taps both come back through methods of this fragment.
 */
public class DHCPServersListScreen extends BaseFragment implements DhcpServerListNavigator, DHCPServerListAdapter.OnItemClick, ShowCommonErrorMessageNavigator {

    private Activity activity;
    private View rootView;
    /**
     * Set to the list size whenever a non-empty server list arrives; the add button compares it
     * with a limit of 4, or 5 for Orbi.
     */
    private int serverCount;
    private String deviceName = "", deviceId = "";
    /**
     * isFromOrbiDash picks the Orbi API calls, adapter mode and bundle keys; fromBr1000Dashboard
     * routes non-Orbi deletes through callSetDhcpConfig and is passed on to the settings screen.
     */
    private Boolean isFromOrbiDash = false, fromBr1000Dashboard = false;
    private String fromScreen = "";
    private DHCPServerListAdapter serverListAdapter;
    /**
     * Filled either from the Orbi details' isIpResrvSupported value or from the separate
     * IP-reservation LiveData, whichever arrives last, and forwarded to the settings screen.
     */
    private String accessType = "";
    private GetDeviceListModel deviceModel;

    @Inject
    VlanNetworkListVM vlanNetworkListVM;
    @Inject
    DHCPServerListVM dhcpServerListVM;
    @Inject
    VlanListVM vlanListVM;

    /**
     * "1" hides the add icon and blocks adding; the add click only proceeds when the value is "0"
     * (case-insensitive), so any other value shows the icon but does nothing on tap.
     */
    private String routerVpnGroupAssocStatus = "0";

    @BindView(R.id.mRecyclerList)
    RecyclerView mRecyclerList;
    @BindView(R.id.mtvNoServersFound)
    CustomTextView mtvNoServersFound;

    /**
     * Created by ButterKnife.bind in setupRecyclerView and released in onDestroyView; stays null
     * if the view was never bound.
     */
    Unbinder unbinder;

    /**
     * Edit path for Orbi rows: the VLAN choices come from the view model filtered for this row
     * position, and the used-IP list is cast to ArrayList, so the view model must return an
     * ArrayList or the cast throws ClassCastException.
     */
    private void openOrbiDhcpSettings(int position, DHCPServerListModel.DetailsBean.DhcpDetailsBean dhcpDetailsBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceId", deviceId);
        bundle.putSerializable("vlanListOrbi", (Serializable) dhcpServerListVM.getFilteredVlanListOrbi(position));
        bundle.putSerializable("intentExtra", dhcpDetailsBean);
        bundle.putString("from", "editDHCP");
        bundle.putString("deviceName", deviceName);
        bundle.putBoolean("isfromOrbiDash", isFromOrbiDash);
        bundle.putString("accessType", accessType);
        bundle.putString("routerVpnGroupAssocStatus", routerVpnGroupAssocStatus);
        bundle.putBoolean("createLanSubnet", false);
        bundle.putStringArrayList("ip", (ArrayList<String>) dhcpServerListVM.getUsedIpsListOrbi());
        Fragment vDhcpLanIPSettingsFragment = new DhcpLanIPSettingsScreen();
        vDhcpLanIPSettingsFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", (vDhcpLanIPSettingsFragment), true);
    }


    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed and are
     * registered again on the next onCreateView without duplicates.
     */
    private void observeLiveData() {
        dhcpServerListVM.getMutableLiveData().observe(getViewLifecycleOwner(), this::onServerListLoaded);
        dhcpServerListVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        dhcpServerListVM.getMutableOrbiDHCPLiveData().observe(getViewLifecycleOwner(), this::onOrbiDhcpLoaded);
        dhcpServerListVM.getResponseMessageDHCPLiveData().observe(getViewLifecycleOwner(), this::onResponseMessage);
        dhcpServerListVM.getMutableIsIpResrvSupported().observe(getViewLifecycleOwner(), this::setAccessType);
        vlanListVM.getMutableVlanList().observe(getViewLifecycleOwner(), this::onVlanListLoaded);
        vlanNetworkListVM.getMutableOrbiNetworkList().observe(getViewLifecycleOwner(), this::onOrbiVlanListLoaded);
    }

    /**
     * A null or empty list shows the "no servers" text instead of the recycler; the progress
     * dialog is hidden in both cases.
     */
    private void onServerListLoaded(List<DHCPServerListModel.DhcpServerInfoBean> dhcpServerInfoList) {
        if (dhcpServerInfoList != null && !dhcpServerInfoList.isEmpty()) {
            serverListAdapter.setDhcpServerInfoList(dhcpServerInfoList);
            serverCount = dhcpServerInfoList.size();
        } else {
            showNoServersFound();
        }
        showHideProgressDialog("", View.GONE);
    }

    /**
     * A null model is ignored entirely and leaves the progress dialog as it is; otherwise an empty
     * details list shows the "no servers" text, and a non-empty one fills the adapter and sets
     * serverCount.
     */
    private void onOrbiDhcpLoaded(DHCPServerListModel.DetailsBean dhcpServerListModel) {
        if (dhcpServerListModel != null) {
            accessType = dhcpServerListModel.isIpResrvSupported();
            dhcpServerListModel.getDhcpDetails();
            if (dhcpServerListModel.getDhcpDetails().isEmpty()) {
                showNoServersFound();
            } else {
                serverListAdapter.setDhcpDetailsList(dhcpServerListModel.getDhcpDetails());
                serverCount = dhcpServerListModel.getDhcpDetails().size();
            }
            showHideProgressDialog("", View.GONE);
        }
    }

    /**
     * Stores the Orbi VLANs in the view model, which uses them for the per-row and add-mode
     * filtered lists, and gives them to the adapter for display.
     */
    private void onOrbiVlanListLoaded(List<VlanNetworkListOrbiModeldata.VlanDetail> networkListDataList) {
        showHideProgressDialog("", View.GONE);
        dhcpServerListVM.setOrbiVlansList(networkListDataList);
        serverListAdapter.setVlanDetailList(networkListDataList);
        dhcpServerListVM.getFilteredOrbiVlanListForAdd();
    }


    /**
     * Non-Orbi counterpart: the VLAN configs feed the view model's filtering and the adapter.
     */
    private void onVlanListLoaded(List<VlanConfigBean> vlansList) {
        showHideProgressDialog("", View.GONE);
        dhcpServerListVM.setVlansList(vlansList);
        serverListAdapter.setVlanConfigList(vlansList);
        dhcpServerListVM.getFilteredVlanListForAdd();
    }


    /**
     * Each key is read only when present, so a missing key keeps the field default: empty strings,
     * false, or "0" for the VPN association status.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("deviceName"))
                deviceName = bundle.getString("deviceName");
            if (bundle.containsKey("deviceId")) {
                deviceId = bundle.getString("deviceId");
            }
            if (bundle.containsKey("isfromOrbiDash"))
                isFromOrbiDash = bundle.getBoolean("isfromOrbiDash");
            if (bundle.containsKey("selected_br_model"))
                deviceModel = (GetDeviceListModel) bundle.getSerializable("selected_br_model");
            if (bundle.containsKey("routerVpnGroupAssocStatus"))
                routerVpnGroupAssocStatus = bundle.getString("routerVpnGroupAssocStatus");
            if (bundle.containsKey("fromBr1000Dashboard"))
                fromBr1000Dashboard = bundle.getBoolean("fromBr1000Dashboard");
            if (bundle.containsKey("fromScreen"))
                fromScreen = bundle.getString("fromScreen");

        }
    }


    /**
     * Non-Orbi delete: the request is built from the row's LAN IP, subnet, DHCP range, enabled
     * flag and VLAN id as text, with the LAN id passed separately; when offline it shows popup
     * code 0 instead.
     */
    private void deleteDhcpServer(DHCPServerListModel.DhcpServerInfoBean mInfoBean) {
        boolean isNetworkon = NetgearUtils.isOnline(activity);
        if (isNetworkon) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            DhcpLanIPPostRequest dhcpLanIPPostRequest = APIRequestUtils.getDhcpLanIPRequest(mInfoBean.getLanIP(), mInfoBean.getLanSubnet(),
                    mInfoBean.getStartIP(), mInfoBean.getEndIP(), mInfoBean.getDhcpEnabled(), String.valueOf(mInfoBean.getVlanId()));
            dhcpServerListVM.callDeleteDHCPServerApi(deviceId, dhcpLanIPPostRequest, mInfoBean.getLanId());
        } else showPopupForSessionInvalidAndNoInternetAccess(0);
    }


    /**
     * The result comes back through the observers, not a return value; called from onResume,
     * success() and onResponseMessage, so the list reloads after every delete or save response.
     */
    private void fetchDhcpServerList() {
        boolean isNetworkOon = NetgearUtils.isOnline(activity);
        if (isNetworkOon) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            if (Boolean.TRUE.equals(isFromOrbiDash)) {
                dhcpServerListVM.callGetOrbiDhcpServerListApi(deviceId, isFromOrbiDash);
            } else
                dhcpServerListVM.callGetDHCPServerListApi(deviceId, false);
        } else
            showPopupForSessionInvalidAndNoInternetAccess(0);
    }

    /**
     * Runs alongside fetchDhcpServerList in onResume; both share one progress dialog, so the first
     * response to arrive hides it.
     */
    private void fetchVlanList() {
        boolean isNetworkOn = NetgearUtils.isOnline(activity);
        if (isNetworkOn) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            if (Boolean.TRUE.equals(isFromOrbiDash)) {
                vlanNetworkListVM.callGetVlanListOrbiDevice(deviceId);
            } else {
                vlanListVM.callGetVlanListApi("");
            }
        } else showPopupForSessionInvalidAndNoInternetAccess(0);

    }

    /**
     * Order matters: activity must be set before the adapter and online checks use it, and binding
     * must come before mRecyclerList is touched. LiveData dispatches only once the view lifecycle
     * is started, which is after onCreateView, so the adapter assigned below exists before the
     * first callback.
     */
    private void setupRecyclerView() {
        activity = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        dhcpServerListVM.setNavigator(this);
        vlanListVM.setNavigator(this);
        NetgearUtils.statusBarColor(activity, true);
        observeLiveData();
        mRecyclerList.setLayoutManager(new LinearLayoutManager(activity));
        // Takes the flags read by getBundleData, which must run first; onCreateView calls it
        // before this method.
        serverListAdapter = new DHCPServerListAdapter(activity, this, isFromOrbiDash, routerVpnGroupAssocStatus, fromScreen);
        mRecyclerList.setItemAnimator(new DefaultItemAnimator());
        mRecyclerList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        mRecyclerList.setAdapter(serverListAdapter);
    }

    /**
     * Swaps the recycler for the message text and clears the progress dialog.
     */
    private void showNoServersFound() {
        mtvNoServersFound.setVisibility(View.VISIBLE);
        mRecyclerList.setVisibility(View.GONE);
        showHideProgressDialog("", View.GONE);
    }

    /**
     * Non-Orbi edit path: the VLAN list is filtered for this row's position, and the device model
     * is passed so the settings screen gets the same selected_br_model it was given here.
     */
    private void openDhcpEditScreen(int position, DHCPServerListModel.DhcpServerInfoBean mInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_br_model", deviceModel);
        bundle.putSerializable("vlanList", (Serializable) dhcpServerListVM.getFilteredVlanList(position));
        bundle.putSerializable("dhcpInfoModel", mInfoBean);
        bundle.putString("from", "editDHCP");
        bundle.putStringArrayList("ip", (ArrayList<String>) dhcpServerListVM.getUsedIpsList());
        bundle.putString("accessType", accessType);
        bundle.putString("deviceId", deviceId);
        bundle.putBoolean("fromBr1000Dashboard", fromBr1000Dashboard);
        bundle.putString("fromScreen", fromScreen);
        Fragment vDhcpLanIPSettingsFragment = new DhcpLanIPSettingsScreen();
        vDhcpLanIPSettingsFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", (vDhcpLanIPSettingsFragment), true);
    }

    /**
     * Ignores its arguments and only clears the header loader and the progress dialog.
     */
    @Override
    public void handleErrorMessage(Object... manage) {
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        NetgearUtils.hideProgressDialog();
    }

    @Override
    public void loaderVisibility(boolean showDialog) {
        if (showDialog) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
        } else {
            NetgearUtils.hideProgressDialog();
        }
    }

    /**
     * The add icon appears only when the VPN association status is not "1" and the screen was not
     * opened from "PRInfo"; the click handler repeats these checks.
     */
    public void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createHeaderViewListener());
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.dhcp_servers));
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        if (!"1".equalsIgnoreCase(routerVpnGroupAssocStatus) && !fromScreen.equals("PRInfo"))
            HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white, "");
        else
            HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.dhcp_server_screen, container, false);
        getBundleData();
        setupRecyclerView();
        manageHeaderView();
        vlanNetworkListVM.setNavigator(this);
        return rootView;
    }

    /**
     * Delete first checks write access with NetgearUtils.isWritable, while tapping the row body
     * opens the editor with no such check; other view ids are ignored.
     */
    @Override
    public void onItemClick(int viewPosition, View view, DHCPServerListModel.DhcpServerInfoBean holder) {
        switch (view.getId()) {
            case R.id.mLlDHCPServerDelete:
                if (NetgearUtils.isWritable(activity, true))
                    confirmDeleteDhcpServer(holder);
                break;
            case R.id.mFrontLayout:
                openDhcpEditScreen(viewPosition, holder);
                break;
        }

    }

    /**
     * Orbi counterpart of onItemClick, with the same write-access check before delete.
     */
    @Override
    public void onOrbiItemClick(int viewPosition, View view, DHCPServerListModel.DetailsBean.DhcpDetailsBean dhcpDetailsBean) {
        switch (view.getId()) {
            case R.id.mLlDHCPServerDelete:
                if (NetgearUtils.isWritable(activity, true))
                    confirmDeleteOrbiDhcpServer(dhcpDetailsBean);
                break;
            case R.id.mFrontLayout:
                openOrbiDhcpSettings(viewPosition, dhcpDetailsBean);
                break;
        }
    }

    /**
     * Hides the main dashboard header and footer because this screen draws its own, and reloads
     * both lists on every resume, so changes made in the settings screen show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        fetchDhcpServerList();
        fetchVlanList();
    }

    /**
     * Clears the progress dialog before showing the shared failure dialog with the given tags.
     */
    @Override
    public void showFailure(Object... failureTag) {
        showHideProgressDialog("", View.GONE);
        CommonCodeUtils.showFailureDialog(activity, true, failureTag);
    }

    /**
     * Unbinding clears the bound view fields; the null check covers a view that was never bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Called after a successful operation and reloads the server list.
     */
    @Override
    public void success() {
        fetchDhcpServerList();
    }

    /**
     * After confirmation, BR1000 devices delete through callSetDhcpConfig with the
     * "deleteLanSubnet" action and every row field, with the VLAN and LAN ids turned into text;
     * other devices go through deleteDhcpServer. Cancel does nothing.
     */
    private void confirmDeleteDhcpServer(DHCPServerListModel.DhcpServerInfoBean holder) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.delete_dhcp_server), activity.getResources().getString(R.string.are_you_sure_you_want_to_delete_this_dhcp_server), activity.getResources().getString(R.string.yes), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                if (Boolean.TRUE.equals(fromBr1000Dashboard))
                    dhcpServerListVM.callSetDhcpConfig(deviceId, "deleteLanSubnet", holder.getLanIP(), holder.getDhcpEnabled(), holder.getLanSubnet(), holder.getStartIP(), holder.getEndIP(), String.valueOf(holder.getVlanId()), String.valueOf(holder.getLanId()), holder.getLanEnabled(), holder.getIpAddrRes(), fromBr1000Dashboard);
                else
                    deleteDhcpServer(holder);
            }

            @Override
            public void onClickOfNegative() {
            }
        }, true);
    }

    /**
     * Orbi rows always delete through callSetDhcpConfig with the "deleteLanSubnet" action, passing
     * fromBr1000Dashboard along.
     */
    private void confirmDeleteOrbiDhcpServer(DHCPServerListModel.DetailsBean.DhcpDetailsBean holder) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.delete_dhcp_server), activity.getResources().getString(R.string.are_you_sure_you_want_to_delete_this_dhcp_server), activity.getResources().getString(R.string.yes), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                dhcpServerListVM.callSetDhcpConfig(deviceId, "deleteLanSubnet", holder.getLanIP(), holder.getDhcpEnabled(), holder.getLanSubnet(), holder.getStartIP(), holder.getEndIP(), String.valueOf(holder.getVlanId()), holder.getLanId(), holder.getLanEnabled(), holder.getIpAddrRes(), fromBr1000Dashboard);

            }

            @Override
            public void onClickOfNegative() {
            }
        }, true);
    }

    /**
     * The message text is not used; any response triggers a reload of the list.
     */
    private void onResponseMessage(String message) {
        fetchDhcpServerList();
    }

    /**
     * Shows a dialog with no title, an OK button and no listener, so closing it has no further
     * effect.
     */
    private void showErrorDialog(String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, true);
    }

    private void setAccessType(String type) {
        accessType = type;
    }

    private HeaderViewClickListener createHeaderViewListener() {
        return new HeaderViewClickListener() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void onClickOfHeaderRightView() {
                // Adding needs write access, the same "PRInfo" and status checks as the icon, and
                // a status of exactly "0". For example, a non-Orbi device with serverCount 4 hits
                // 4 >= 4 and gets the limit dialog even when VLANs are free; with 3 servers and a
                // non-empty filtered VLAN list it opens the add screen, and with an empty list it
                // shows "no VLANs available".
                if (NetgearUtils.isWritable(activity, true)) {
                    if (!fromScreen.equals("PRInfo") && !("1".equalsIgnoreCase(routerVpnGroupAssocStatus))) {
                        if ("0".equalsIgnoreCase(routerVpnGroupAssocStatus)) {
                            // Orbi devices allow one more server than other devices
                            int limit = (Boolean.TRUE.equals(isFromOrbiDash) ? 5 : 4);
                            // Checks only the filtered list for the current mode; it is computed
                            // before the limit check, so the view model is queried even when the
                            // limit has been reached.
                            boolean serverAdd = (Boolean.TRUE.equals(isFromOrbiDash) ? !dhcpServerListVM.getFilteredOrbiVlanListForAdd().isEmpty() : !dhcpServerListVM.getFilteredVlanListForAdd().isEmpty());

                            if (serverCount >= limit) {
                                // The limit number is formatted into the localized message; the
                                // lint warning on this format string is suppressed on the method.
                                showErrorDialog(String.format(activity.getResources().getString(R.string.cannot_create_more_than_server_as_max_limit_reached), limit));
                            } else if (serverAdd) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("selected_br_model", deviceModel);
                                // Both the non-Orbi and the Orbi VLAN lists are put in the bundle
                                // whatever the mode, and each is cast to Serializable.
                                bundle.putSerializable("vlanList", (Serializable) dhcpServerListVM.getFilteredVlanListForAdd());
                                bundle.putSerializable("vlanListOrbi", (Serializable) dhcpServerListVM.getFilteredOrbiVlanListForAdd());
                                bundle.putString("from", "addDHCP");
                                bundle.putString("deviceId", deviceId);
                                bundle.putString("deviceName", deviceName);
                                bundle.putBoolean("isfromOrbiDash", isFromOrbiDash);
                                bundle.putBoolean("fromBr1000Dashboard", fromBr1000Dashboard);
                                bundle.putString("accessType", accessType);
                                bundle.putBoolean("fromBr1000Dashboard", fromBr1000Dashboard);
                                bundle.putBoolean("createLanSubnet", true);
                                bundle.putString("fromScreen", fromScreen);
                                // The used-IP list matches the mode; the ArrayList cast needs the
                                // view model to return an ArrayList.
                                bundle.putStringArrayList("ip", (ArrayList<String>) (Boolean.TRUE.equals(isFromOrbiDash) ? dhcpServerListVM.getUsedIpsListOrbi() : dhcpServerListVM.getUsedIpsList()));
                                Fragment vDhcpLanIPSettingsFragment = new DhcpLanIPSettingsScreen();
                                vDhcpLanIPSettingsFragment.setArguments(bundle);
                                MainDashBoard.getInstance().pushFragments("tab_device_bar", (vDhcpLanIPSettingsFragment), true);
                            } else {
                                showErrorDialog(activity.getResources().getString(R.string.no_vlans_available));
                            }
                        }
                    }
                }
            }

            @Override
            public void onClickOfHeaderLeftView() {
                // The back arrow in the header acts like the system back button.
                activity.onBackPressed();
            }
        };
    }
}
