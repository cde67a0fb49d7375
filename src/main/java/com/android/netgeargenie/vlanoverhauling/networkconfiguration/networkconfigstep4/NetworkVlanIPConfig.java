/*
 * Runs the fourth wizard screen, where the user picks how a VLAN is routed: DHCP, static
 * per-switch addresses, or no routing. On creation it pulls the cached wizard model, the server
 * response and the routing limits from the host ConfigureNetworkWizard activity. It then builds a
 * leading shared subnet/gateway row plus one row per managed switch, and restores the previously
 * saved mode. Radio clicks pass through guards on routing limits, firmware and management-VLAN
 * routing before the mode changes. The Next button validates the static rows through the adapter,
 * records in the shared cached model whether anything changed, stores the route status, and opens
 * step five or jumps to step six.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.staticroute.StaticRouteResponseModel;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.SubnetUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardCachedModel;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardGetResponseModel;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPScreen;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkDeployment;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment that must be hosted by ConfigureNetworkWizard: several methods cast the activity to it
 * without a check, so another host would fail with a ClassCastException. All fields are filled in
 * onCreateView, which injects dependencies and binds views before initViews reads them.
 */
public class NetworkVlanIPConfig extends BaseFragment implements NetworkVlanIpConfigNavigator {

    @Inject
    NetworkVlanIpConfigVM viewModel;

    @Inject
    DataManager dataManager;

    @BindView(R.id.mIvDhcp)
    ImageView mIvDhcp;

    @BindView(R.id.mIvStatic)
    ImageView mIvStatic;

    @BindView(R.id.vlanIPNextBtn)
    CustomButton vlanIPNextBtn;

    @BindView(R.id.mRvDeviceList)
    RecyclerView mRvDeviceList;

    @BindView(R.id.mIvNone)
    ImageView mIvNone;

    private NetworkVlanIpConfigAdapter adapter;
    /**
     * True when the cached VLAN id is "1". It selects the management validation path and decides
     * which of the mode guards apply.
     */
    boolean managementVlan;
    private Activity hostActivity;
    private NetworkWizardCachedModel cachedModel;
    private NetworkWizardGetResponseModel wizardResponse;
    private Unbinder unbinder;
    /**
     * Both counts are read once from the host. When enableRoutingCount reaches
     * allowedRoutingLimit, clicks on DHCP or static are refused unless staticModeAllowed is false.
     */
    private int allowedRoutingLimit;
    private int enableRoutingCount;
    /**
     * Set by loadSwitchPorts when any port reports that gateway firmware is required. Together
     * with managementVlan it blocks the DHCP click.
     */
    boolean gatewayFwRequired = false;
    /**
     * Readable list of those devices, inserted into the text of the DHCP firmware dialog.
     */
    String deviceNames = "";
    /**
     * Row 0 is a template row with an empty device id that holds the shared subnet mask and
     * gateway; each later row is one managed switch. The same list object is handed to the cached
     * model and to the adapter.
     */
    private List<StaticRouteResponseModel.SwitchListInfoBean> switchList = new ArrayList<StaticRouteResponseModel.SwitchListInfoBean>();
    /**
     * Screen mode code: "0" is DHCP, "1" is static, "2" is none. This differs from the routeSt
     * encoding used by the cached model, where DHCP is "2" and none is "0"; applyRouteStatus
     * converts between the two.
     */
    private String routeMode = "2";
    /**
     * Route status in routeSt encoding, taken from the server when editing. It stays "0" (none)
     * for a new network and picks the mode restored at start.
     */
    private String oldRouteStatus = "0";
    /**
     * Cleared when editing a network whose saved route status is not "0", which skips the routing
     * limit check on the DHCP and static clicks.
     */
    private boolean staticModeAllowed = true;

    /**
     * Flags each switchList row whose device id appears in names. The caller passes device ids,
     * and rows are matched on getDeviceId. A null or empty argument changes nothing.
     */
    private void markGatewayFwRequired(List<String> names) {
        if (switchList != null && !switchList.isEmpty()) {
            if (names != null && !names.isEmpty()) {
                for (int i = 0; i < switchList.size(); i++) {
                    if (names.contains(switchList.get(i).getDeviceId())) {
                        switchList.get(i).setGatewayVlanFwRequired(true);
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh adapter over switchList on each static selection and replaces the
     * RecyclerView's adapter. Validation later reads the rows back from this adapter.
     */
    private void setupDeviceList() {
        if (switchList != null) {
            adapter = new NetworkVlanIpConfigAdapter(hostActivity, switchList, managementVlan, dataManager);
            mRvDeviceList.setLayoutManager(new LinearLayoutManager(hostActivity));
            mRvDeviceList.setItemAnimator(new DefaultItemAnimator());
            mRvDeviceList.setAdapter(adapter);
        }
    }

    /**
     * Converts routeMode into the cached model's routeSt encoding and sets staticSelected: DHCP
     * "0" becomes "2", static stays "1", and none "2" becomes "0". It then starts navigation
     * through handleNextButtonClick. Any value other than "0" or "1" is treated as no routing. The
     * old route status is written only after navigation has been started.
     */
    private void applyRouteStatus() {
        if (routeMode.equals("0")) {
            cachedModel.setStaticSelected(false);
            cachedModel.setRouteSt("2");
            handleNextButtonClick();
        } else if (routeMode.equals("1")) {
            cachedModel.setStaticSelected(true);
            cachedModel.setRouteSt("1");
            handleNextButtonClick();
        } else {
            cachedModel.setStaticSelected(false);
            cachedModel.setRouteSt("0");
            handleNextButtonClick();
        }
        // set route status for old data
        cachedModel.setOldRouteStatus(oldRouteStatus);
    }

    /**
     * Management VLAN check; returns true when at least one row fails. Row 0 validates the shared
     * subnet mask and gateway, and its two results carry into later rows. A bad row-0 gateway
     * fails every switch row, and a bad row-0 subnet skips the same-domain test in
     * validateIpGatewayPair. A switch row passes when its IP is valid, the shared gateway is valid
     * and its IP/gateway pair passes; only then does updateModified recompute its modified flag.
     */
    private boolean validateManagementFields(List<StaticRouteResponseModel.SwitchListInfoBean> rows) {
        boolean error = false;
        boolean isSubnetValid = false;
        boolean isGatewayValid = false;
        for (int i = 0; i < rows.size(); i++) {
            boolean validated = false;
            StaticRouteResponseModel.SwitchListInfoBean item = rows.get(i);

            if (i == 0) {
                String err = validateSubnetMask(rows.get(i).getSubnetMask());
                isSubnetValid = err.isEmpty();
                isGatewayValid = validateGateway(item);
                validated = isSubnetValid && isGatewayValid;
                item.setSubnetValidationError(err);
            } else if (validateIpAddress(item) && isGatewayValid && validateIpGatewayPair(item, isSubnetValid)) {
                updateModified(item);
                validated = true;
            }

            if (!validated) {
                error = true;
            }
        }

        return error;
    }

    /**
     * Non-management check: only row 0's subnet mask is tested, with no gateway check, and switch
     * rows only need a valid address. Returns true when any row fails. A switch row's modified
     * flag reflects only an IP change, compared case-sensitively.
     */
    private boolean validateNonManagementFields(List<StaticRouteResponseModel.SwitchListInfoBean> rows) {
        boolean error = false;
        for (int i = 0; i < rows.size(); i++) {
            boolean validated = false;
            StaticRouteResponseModel.SwitchListInfoBean item = rows.get(i);
            String subnetMask = rows.get(i).getSubnetMask();
            if (i == 0) {
                String err = validateSubnetMask(subnetMask);
                validated = err.isEmpty();
                item.setSubnetValidationError(err);
            } else if (validateIpAddress(item)) {
                validated = true;
                item.setModified(!item.getIpAddress().equals(item.getPreviousIpAddress()));
            }

            if (!validated) {
                error = true;
            }
        }
        return error;
    }

    /**
     * Returns true when Next may proceed, and outside static mode it is always true. In static
     * mode it needs a non-empty adapter snapshot with no field errors and unique addresses; a
     * missing adapter or an empty snapshot returns false. The unique-IP check runs only after
     * field validation passed.
     */
    private boolean validateStaticEntries() {
        if (routeMode.equals("1") && adapter != null) {
            List<StaticRouteResponseModel.SwitchListInfoBean> rows = adapter.copyWithCurrentValues();
            if (rows != null && !rows.isEmpty()) {
                return !validateAndRefresh(rows) && checkUniqueIps(rows);
            }
        }
        return !routeMode.equals("1");
    }

    /**
     * Checks one switch address. An invalid subnet mask is reported on the subnet field but still
     * returns true, so the row counts as valid. The broadcast test runs only with a valid mask.
     */
    private boolean validateIpAddress(StaticRouteResponseModel.SwitchListInfoBean item) {
        String ip = item.getIpAddress();
        String subnetMask = item.getSubnetMask();
        String subnetValidationError = validateSubnetMask(subnetMask);
        if (isInvalidIp(ip)) {
            item.setIpValidationError(hostActivity.getResources().getString(R.string.enter_valid_ip_address));
            return false;
        } else if (!subnetValidationError.isEmpty()) {
            item.setIpValidationError("");
            item.setSubnetValidationError(subnetValidationError);
            return true;
        } else if (isBroadcastAddress(ip, item.getSubnetMask())) {
            item.setIpValidationError(hostActivity.getResources().getString(R.string.ip_address_should_not_be_broadcast_ip));
            return false;
        }

        item.setIpValidationError("");
        return true;
    }

    /**
     * Collects ports that need newer gateway firmware from the host's port list. Matching ports
     * set gatewayFwRequired, their names feed deviceNames, and their device ids flag the matching
     * switchList rows, so this must run after buildSwitchList. gatewayFwRequired is never reset
     * here, so it stays true once set.
     */
    private void loadSwitchPorts() {
        List<SwitchPortInfoModel> portList = new ArrayList<SwitchPortInfoModel>();
        List<String> currentDeviceNames = new ArrayList<>();
        List<String> firmwareGatewayDeviceName = new ArrayList<>();
        StringBuilder devices = new StringBuilder();
        if (hostActivity instanceof ConfigureNetworkWizard) {
            portList = ((ConfigureNetworkWizard) hostActivity).getSwitchPortInfoModelArrayList();
        }
        if (!portList.isEmpty()) {
            for (int i = 0; i < portList.size(); i++) {
                if (portList.get(i).isGatewayVlanFwRequired()) {
                    if (!gatewayFwRequired) {
                        gatewayFwRequired = true;
                    }
                    currentDeviceNames.add(portList.get(i).getName());
                    firmwareGatewayDeviceName.add(portList.get(i).getDeviceId());

                    if (devices.length() == 0) {
                        devices.append(portList.get(i).getName());
                    } else {
                        devices.append(", ").append(portList.get(i).getName());
                    }
                }
            }
            // The comma-joined text is replaced on the next line by setDeviceNames, so the stored
            // value ends up in the "A, B and C" form.
            deviceNames = devices.toString();
            setDeviceNames(currentDeviceNames);
            markGatewayFwRequired(firmwareGatewayDeviceName);
        }
    }

    /**
     * Only rows with a device id are checked, which leaves out the row-0 template; the view model
     * decides uniqueness. On failure an error dialog is shown and false is returned.
     */
    private boolean checkUniqueIps(List<StaticRouteResponseModel.SwitchListInfoBean> switchList) {
        List<StaticRouteResponseModel.SwitchListInfoBean> list = new ArrayList<StaticRouteResponseModel.SwitchListInfoBean>();
        for (int i = 0; i < switchList.size(); i++) {
            if (TextUtils.isEmpty(switchList.get(i).getDeviceId())) {
                continue;
            }
            list.add(switchList.get(i));
        }

        boolean allUniqueIps = viewModel.isValidFields(list);
        if (!allUniqueIps) {
            CustomDialogUtils.customAlertDialogWithGradiantBtnSmall(hostActivity, hostActivity.getResources().getString(R.string.error), hostActivity.getResources().getString(R.string.ip_address_must_be_unique), hostActivity.getResources().getString(R.string.ok_caps), null, true, true);
        }

        return allUniqueIps;
    }


    /**
     * Fills switchList from the managed switches of the current network. When there is at least
     * one switch, a template row with empty fields goes first, taking its subnet and gateway from
     * the first old VLAN route if one exists. In edit mode each switch row copies name, address,
     * mask and gateway from the new route with the same device id, at first match. It keeps those
     * as previous values, which updateModified later compares against; unmatched switches keep a
     * blank address and mask. New networks get blank rows.
     */
    private void buildSwitchList() {

        List<GetDeviceListModel> switchDeviceList = SaveGlobalInformation.getOnlyManagedUPNPSwitchList(dataManager.getNetworkID());
        StaticRouteResponseModel.SwitchListInfoBean modelNew = new StaticRouteResponseModel.SwitchListInfoBean();
        if (!switchDeviceList.isEmpty()) {
            modelNew.setSubnetMask("");
            modelNew.setIpAddress("");
            modelNew.setDeviceId("");
            modelNew.setGatwayAddress("");
            modelNew.setPreviousIpAddress("");
            modelNew.setDeviceModel("");

            if (cachedModel.getOldVlanRouteBean() != null && !cachedModel.getOldVlanRouteBean().isEmpty()) {
                modelNew.setSubnetMask(cachedModel.getOldVlanRouteBean().get(0).getSubnetMask());
                modelNew.setGatwayAddress(cachedModel.getOldVlanRouteBean().get(0).getGatewayAddress());
            }

            switchList.add(modelNew);
        }
        // set name and ip ,gateway ,subnet from old list model
        if (((ConfigureNetworkWizard) hostActivity).isFromEditNetwork()) {
            for (int m = 0; m < switchDeviceList.size(); m++) {
                StaticRouteResponseModel.SwitchListInfoBean model = new StaticRouteResponseModel.SwitchListInfoBean();
                model.setDeviceId(switchDeviceList.get(m).getDeviceId());
                model.setName(switchDeviceList.get(m).getDeviceName());
                model.setIpAddress("");
                model.setSubnetMask("");
                model.setDeviceModel(switchDeviceList.get(m).getDeviceModel());
                for (int n = 0; n < cachedModel.getNewVlanRouteBean().size(); n++) {
                    if (model.getDeviceId().equals(cachedModel.getNewVlanRouteBean().get(n).getDeviceId())) {
                        model.setDeviceId(cachedModel.getNewVlanRouteBean().get(n).getDeviceId());
                        model.setName(cachedModel.getNewVlanRouteBean().get(n).getDeviceName());
                        model.setIpAddress(cachedModel.getNewVlanRouteBean().get(n).getIpAddress());
                        model.setPreviousIpAddress(cachedModel.getNewVlanRouteBean().get(n).getIpAddress());
                        model.setPreviousSubnetMask(cachedModel.getNewVlanRouteBean().get(n).getSubnetMask());
                        model.setSubnetMask(cachedModel.getNewVlanRouteBean().get(n).getSubnetMask());
                        model.setGatwayAddress(cachedModel.getNewVlanRouteBean().get(n).getGatewayAddress());
                        model.setPreviousGatewayAddress(cachedModel.getNewVlanRouteBean().get(n).getGatewayAddress());
                        break;
                    }
                }
                switchList.add(model);
            }
        } else {
            for (int m = 0; m < switchDeviceList.size(); m++) {
                StaticRouteResponseModel.SwitchListInfoBean model = new StaticRouteResponseModel.SwitchListInfoBean();
                model.setDeviceId(switchDeviceList.get(m).getDeviceId());
                model.setName(switchDeviceList.get(m).getDeviceName());
                model.setIpAddress("");
                model.setSubnetMask("");
                model.setGatwayAddress("");
                model.setDeviceModel(switchDeviceList.get(m).getDeviceModel());
                switchList.add(model);
            }
        }
    }

    /**
     * Clears all three radio icons; selectRadio then checks one, so exactly one shows as selected.
     */
    private void resetRadioIcons() {
        mIvDhcp.setImageDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.radio_unchecked));
        mIvStatic.setImageDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.radio_unchecked));
        mIvNone.setImageDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.radio_unchecked));
    }

    /**
     * Checks the shared gateway on row 0 against the shared mask. A pair that SubnetUtils rejects
     * counts as broadcast through isBroadcastAddress and is refused.
     */
    private boolean validateGateway(StaticRouteResponseModel.SwitchListInfoBean item) {
        String prefix = item.getSubnetMask();
        String ip = item.getGatwayAddress();

        if (isInvalidIp(ip)) {
            item.setGatewayValidationError(hostActivity.getResources().getString(R.string.enter_valid_gateway_address));
            return false;
        } else if (isBroadcastAddress(ip, prefix)) {
            item.setGatewayValidationError(hostActivity.getResources().getString(R.string.gateway_address_should_not_be_broadcast_ip));
            return false;
        }

        item.setGatewayValidationError("");
        return true;
    }

    /**
     * Returns "" for a usable mask and the localized error text otherwise; callers test isEmpty
     * rather than a boolean.
     */
    private String validateSubnetMask(String subnetMask) {
        if (isInvalidIp(subnetMask) || !NetgearUtils.isValidSubnet(subnetMask)) {
            return hostActivity.getResources().getString(R.string.enter_valid_subnet_mask);
        }
        return "";
    }

    /**
     * Builds new bean objects field by field, so the new route list can be edited without touching
     * the beans of the old list, which is the server response list itself. Null or empty input
     * gives an empty list.
     */
    private List<NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean> copyVlanRoutes(List<NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean> vlanRoutes) {
        List<NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean> vlanRouteBeanList = new ArrayList<NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean>();
        if (vlanRoutes == null || vlanRoutes.isEmpty()) {
            return vlanRouteBeanList;
        }

        for (int i = 0; i < vlanRoutes.size(); i++) {
            NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean vlanRouteNew = vlanRoutes.get(i);
            NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean vlanRouteBean = new NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean();
            vlanRouteBean.setDeviceId(vlanRouteNew.getDeviceId());
            vlanRouteBean.setDeviceName(vlanRouteNew.getDeviceName());
            vlanRouteBean.setIpAddress(vlanRouteNew.getIpAddress());
            vlanRouteBean.setIpMtu(vlanRouteNew.getIpMtu());
            vlanRouteBean.setSerialNo(vlanRouteNew.getSerialNo());
            vlanRouteBean.setPriStatus(vlanRouteNew.getPriStatus());
            vlanRouteBean.setSubnetMask(vlanRouteNew.getSubnetMask());
            vlanRouteBean.setGatewayAddress(vlanRouteNew.getGatewayAddress());
            vlanRouteBeanList.add(vlanRouteBean);
        }

        return vlanRouteBeanList;
    }

    /**
     * Order matters: buildSwitchList must fill switchList before it is cached and before
     * loadSwitchPorts flags rows. applyMode runs with click false, so the restored mode skips the
     * user-facing guards.
     */
    private void initViews() {
        hostActivity = getActivity();
        viewModel.setNavigator(this);
        wizardResponse = ((ConfigureNetworkWizard) hostActivity).getmNetworkWizardGetResponse();
        cachedModel = ((ConfigureNetworkWizard) hostActivity).getCachedModel();
        allowedRoutingLimit = ((ConfigureNetworkWizard) hostActivity).getAllowedRoutingLimit();
        enableRoutingCount = ((ConfigureNetworkWizard) hostActivity).getEnableRoutingCount();

        if (cachedModel != null) {
            if (cachedModel.getVlanConfigBean() != null && cachedModel.getVlanConfigBean().getVlanId() != null) {
                // The management VLAN is recognised only by id "1"; a missing config or id leaves
                // managementVlan false.
                managementVlan = cachedModel.getVlanConfigBean().getVlanId().equals("1");
            }

            if (((ConfigureNetworkWizard) hostActivity).isFromEditNetwork()) {
                if (wizardResponse != null && wizardResponse.getDetails() != null) {
                    // Old routes keep the server list as it is, while new routes are a separate
                    // copy that receives the user's edits, so processNext can compare the two.
                    cachedModel.setOldVlanRouteBean(wizardResponse.getDetails().getVlanRoute());
                    cachedModel.setNewVlanRouteBean(copyVlanRoutes(wizardResponse.getDetails().getVlanRoute()));
                    cachedModel.setDhcpRouteBean(wizardResponse.getDetails().getDhcpRoute());
                }
            }

            buildSwitchList();
            cachedModel.setSwitchList(switchList);

            if (((ConfigureNetworkWizard) hostActivity).isFromEditNetwork()
                    && wizardResponse != null && wizardResponse.getDetails() != null
                    && wizardResponse.getDetails().getDhcpRoute() != null
                    && wizardResponse.getDetails().getDhcpRoute().getRouteSt() != null) {
                // When editing a network that already has routing on, skip the routing limit check
                oldRouteStatus = wizardResponse.getDetails().getDhcpRoute().getRouteSt();
                if (!("0").equalsIgnoreCase(oldRouteStatus)) {
                    staticModeAllowed = false;
                }
            }
        }

        // oldRouteStatus is still "0" unless editing with a saved status, so a new network starts
        // with no routing selected.
        applyMode(oldRouteStatus);

        vlanIPNextBtn.setClickable(true);

        loadSwitchPorts();
    }

    /**
     * With click true the guards run in order: routing limit, old firmware on the management VLAN,
     * then management VLAN routing off. The first that applies shows a message and leaves the mode
     * unchanged. With click false the mode is applied directly. Selecting DHCP hides the device
     * list and sets routeSt "2" and routeMode "0".
     */
    private void selectDhcpMode(boolean click) {
        if (click && staticModeAllowed && enableRoutingCount >= allowedRoutingLimit) {
            NetgearUtils.showSnackBar(hostActivity, hostActivity.getResources().getString(R.string.cannot_set_dhcp_static_on_more_than_devices));
        } else if (click && gatewayFwRequired && managementVlan) {
            CustomDialogUtils.customDialogWithReddishButton(hostActivity, "", String.format(hostActivity.getResources().getString(R.string.dhcp_mode_wont_be_applied_on_devices_having_older_firmware), deviceNames), hostActivity.getResources().getString(R.string.ok), true, true, false, null);
        } else if (click && isManagementRoutingOff()) {
            showAlert(hostActivity.getResources().getString(R.string.enable_routing_on_mgt_vlan_first));
        } else {
            vlanIPNextBtn.setVisibility(View.VISIBLE);
            vlanIPNextBtn.setEnabled(true);
            mRvDeviceList.setVisibility(View.GONE);
            selectRadio(mIvDhcp);
            cachedModel.setRouteSt("2");
            routeMode = "0";
        }
    }

    /**
     * On Next, stores the adapter's routes and row snapshot in the cached model when static mode
     * created an adapter, then stops if any static address is empty. When editing and the chosen
     * route status equals the server's, it decides whether the VLAN IP step can be skipped; in
     * every other case it is not skipped. applyRouteStatus then saves the status and navigates.
     */
    private void processNext() {
        if (validateStaticEntries()) {

            if (adapter != null) {
                cachedModel.setNewVlanRouteBean(adapter.getVlanRoutes());
                cachedModel.setSwitchList(adapter.copyWithCurrentValues());
            }

            if (!hasEmptyStaticIp()) {
                if (((ConfigureNetworkWizard) hostActivity).isFromEditNetwork()) {
                    if (wizardResponse != null && wizardResponse.getDetails() != null && wizardResponse.getDetails().getDhcpRoute() != null
                            && wizardResponse.getDetails().getDhcpRoute().getRouteSt() != null && wizardResponse.getDetails().getDhcpRoute().getRouteSt().equals(cachedModel.getRouteSt())) {
                        boolean isstatic = false;
                        if (cachedModel.getRouteSt().equals("1")) {
                            for (int newIndex = 0; newIndex < cachedModel.getNewVlanRouteBean().size(); newIndex++) {
                                if (cachedModel.getOldVlanRouteBean() == null || cachedModel.getOldVlanRouteBean().isEmpty()) {
                                    isstatic = true;
                                    break;
                                }
                                for (int oldIndex = 0; oldIndex < cachedModel.getOldVlanRouteBean().size(); oldIndex++) {
                                    if (cachedModel.getNewVlanRouteBean().get(newIndex).getDeviceId() != null && cachedModel.getNewVlanRouteBean().get(newIndex).getDeviceId().equals(cachedModel.getOldVlanRouteBean().get(oldIndex).getDeviceId())
                                            && !cachedModel.getNewVlanRouteBean().get(newIndex).getIpAddress().equals(cachedModel.getOldVlanRouteBean().get(oldIndex).getIpAddress())) {
                                        isstatic = true;
                                        // This break leaves only the inner loop; the outer loop
                                        // continues, but isstatic can no longer return to false.
                                        break;
                                    }
                                }

                                if (cachedModel.getNewVlanRouteBean().get(newIndex).isModified()) {
                                    isstatic = true;
                                }
                            }
                        }

                        cachedModel.setVlanIpSkiped(!isstatic);
                        cachedModel.setStaticDataChanged(isstatic);
                        applyRouteStatus();
                    } else {
                        cachedModel.setVlanIpSkiped(false);
                        applyRouteStatus();
                    }
                } else {
                    cachedModel.setVlanIpSkiped(false);
                    applyRouteStatus();
                }
            }
        }
    }

    /**
     * With click true on the management VLAN, any other VLAN with routing on blocks the change and
     * shows an alert. Otherwise the device list hides, routeSt becomes "0" and routeMode "2".
     */
    private void selectNoneMode(boolean click) {
        if (click && hasOtherVlanRouting()) {
            showAlert(hostActivity.getResources().getString(R.string.disable_routing_on_other_vlan_first));
        } else {
            vlanIPNextBtn.setVisibility(View.VISIBLE);
            vlanIPNextBtn.setEnabled(true);
            mRvDeviceList.setVisibility(View.GONE);
            selectRadio(mIvNone);
            cachedModel.setRouteSt("0");
            routeMode = "2";
        }
    }

    /**
     * Same routing limit and management-routing guards as DHCP, without the firmware check. The
     * Next button is hidden when there are no switch rows, and a new adapter is built each time so
     * the list shows the current switchList.
     */
    private void selectStaticMode(boolean click) {
        if (click && staticModeAllowed && enableRoutingCount >= allowedRoutingLimit) {
            NetgearUtils.showSnackBar(hostActivity, hostActivity.getResources().getString(R.string.cannot_set_dhcp_static_on_more_than_devices));
        } else if (click && isManagementRoutingOff()) {
            showAlert(hostActivity.getResources().getString(R.string.enable_routing_on_mgt_vlan_first));
        } else {
            if (switchList != null && !switchList.isEmpty()) {
                vlanIPNextBtn.setVisibility(View.VISIBLE);
            } else {
                vlanIPNextBtn.setVisibility(View.GONE);
            }

            setupDeviceList();
            mRvDeviceList.setVisibility(View.VISIBLE);
            selectRadio(mIvStatic);
            cachedModel.setRouteSt("1");
            routeMode = "1";
        }
    }

    /**
     * True when ip equals the broadcast address that SubnetUtils computes for the given mask. An
     * IllegalArgumentException from SubnetUtils also returns true, so callers reject the address.
     */
    private boolean isBroadcastAddress(String ip, String subnet) {
        try {
            SubnetUtils subnetutils = new SubnetUtils(ip, subnet);
            String inputBroadcastNw = subnetutils.getInfo().getBroadcastAddress();
            return ip.equals(inputBroadcastNw);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    /**
     * Validates the static ip address of all devices without changing the UI to detect "Empty" in Static Ip addresses.
     */
    private boolean hasEmptyStaticIp() {
        if (cachedModel.getNewVlanRouteBean() == null || cachedModel.getNewVlanRouteBean().isEmpty()) {
            return false;
        }

        // Starts at index 1, so entry 0 is never checked, and only static mode can report an empty
        // address.
        for (int index = 1; index < cachedModel.getNewVlanRouteBean().size(); index++) {
            String ip = cachedModel.getNewVlanRouteBean().get(index).getIpAddress();
            if (routeMode.equals("1") && ip.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Fails when address and gateway are equal ignoring case, marking both fields. Otherwise, and
     * only when row 0's subnet is valid, it compares NetgearUtils.compareIPAndSubnetForSameDomain
     * for the address and for the gateway under this row's mask. Differing results mark both
     * fields with a message that includes the mask. Passing clears both errors.
     */
    private boolean validateIpGatewayPair(StaticRouteResponseModel.SwitchListInfoBean item, boolean isSubnetValid) {
        String ip = item.getIpAddress();
        String subnetMask = item.getSubnetMask();
        String gateway = item.getGatwayAddress();

        if (ip.equalsIgnoreCase(gateway)) {
            item.setIpValidationError(hostActivity.getResources().getString(R.string.ipAddress_defult_gateways_cannot_be_same));
            item.setGatewayValidationError(hostActivity.getResources().getString(R.string.ipAddress_defult_gateways_cannot_be_same));
            return false;
        } else if (isSubnetValid && NetgearUtils.compareIPAndSubnetForSameDomain(ip, subnetMask) != NetgearUtils.compareIPAndSubnetForSameDomain(gateway, subnetMask)) {
            String commonMessage = String.format(hostActivity.getString(R.string.ipAddress_defult_gateways_not_in_same_domain), subnetMask);
            item.setIpValidationError(commonMessage);
            item.setGatewayValidationError(commonMessage);
            return false;
        }

        item.setIpValidationError("");
        item.setGatewayValidationError("");
        return true;
    }

    /**
     * Runs the VLAN-specific checks, which write error texts into the row objects, then hands the
     * rows back to the adapter so the errors are shown. Returns true on any error.
     */
    private boolean validateAndRefresh(List<StaticRouteResponseModel.SwitchListInfoBean> rows) {
        boolean error;
        if (managementVlan) {
            error = validateManagementFields(rows);
        } else {
            error = validateNonManagementFields(rows);
        }

        adapter.refreshList(rows);
        return error;
    }

    // To check management vlan routing on or off.
    private boolean isManagementRoutingOff() {
        // Applies only when editing a non-management VLAN. The first VLAN flagged as management
        // decides the result, which is true only when its route status is "0". A missing list or
        // no management VLAN returns false.
        if (!managementVlan) {
            List<VlanConfigBean> vlanList = getWizardVlanList();
            if (vlanList == null || vlanList.isEmpty()) {
                return false;
            }
            for (int i = 0; i < vlanList.size(); i++) {
                if ("1".equalsIgnoreCase(vlanList.get(i).getIsManagementVlan())) {
                    String status = vlanList.get(i).getRouteStatus();
                    if (!TextUtils.isEmpty(status) && "0".equalsIgnoreCase(status)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    // To check other vlan routing on or off.
    private boolean hasOtherVlanRouting() {
        // Applies only when editing the management VLAN: true when any other VLAN has a non-empty
        // route status other than "0".
        if (managementVlan) {
            List<VlanConfigBean> vlanList = getWizardVlanList();
            if (vlanList == null || vlanList.isEmpty()) {
                return false;
            }
            for (int i = 0; i < vlanList.size(); i++) {
                if (!"1".equalsIgnoreCase(vlanList.get(i).getIsManagementVlan())) {
                    String status = vlanList.get(i).getRouteStatus();
                    if (!TextUtils.isEmpty(status) && !"0".equalsIgnoreCase(status)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Step five is shown only when isBrOrPrExistsInNetwork is true; otherwise step six is opened
     * directly. step5Added keeps the DHCP fragment from being added twice, and later visits just
     * show its container again. Nothing happens if the activity is destroyed or this fragment is
     * detached.
     */
    private void goToStep5() {

        if (!hostActivity.isDestroyed() && isAdded()) {
            boolean isBrPrEnabled = ((ConfigureNetworkWizard) hostActivity).isBrOrPrExistsInNetwork();
            if (isBrPrEnabled) {
                if (cachedModel.isStep5Added()) {
                    ((ConfigureNetworkWizard) hostActivity).showStep5Container();
                } else {
                    cachedModel.setStep5Added(true);
                    ((ConfigureNetworkWizard) hostActivity).updateCachedModel(cachedModel);
                    ((ConfigureNetworkWizard) hostActivity).showStep5Container();
                    NetgearUtils.addFragment((BaseActivity) hostActivity, new NetworkConfigDHCPScreen(), R.id.frameContainerStep5, true);

                }
            } else {
                goToStep6();
            }
        }
    }

    /**
     * Marks the DHCP and network-sharing steps as skipped and pushes the cached model to the host
     * before the deployment fragment is added and its container shown.
     */
    private void goToStep6() {
        if (!hostActivity.isDestroyed() && isAdded()) {
            cachedModel.setDhcpSkiped(true);
            cachedModel.setNetworkSharingSkiped(true);

            ((ConfigureNetworkWizard) hostActivity).updateCachedModel(cachedModel);

            NetgearUtils.addFragment((BaseActivity) hostActivity, new NetworkDeployment(), R.id.frameContainerStep6, true);
            ((ConfigureNetworkWizard) hostActivity).showStep6Container();
        }
    }

    /**
     * Joins names as "A" for one, "A and B" for two, and "A, B and C" for three. For three, the
     * sublist [A, B] prints as "[A, B]", and the regex removes the first and last character to
     * give "A, B". Null or empty input gives "".
     */
    private void setDeviceNames(List<String> stringList) {
        String commaSeparatedString = "";
        int listSize = stringList == null ? 0 : stringList.size();
        if (listSize != 0) {
            if (listSize == 1) commaSeparatedString = stringList.get(0);
            else {
                String firstStr = stringList.subList(0, listSize - 1).toString().replaceAll("^.|.$", "");
                String secondStr = stringList.get(listSize - 1);
                commaSeparatedString = firstStr + " and " + secondStr;
            }
        }

        deviceNames = commaSeparatedString;
    }

    private void selectRadio(ImageView imageView) {
        resetRadioIcons();
        Drawable radioSelected = ContextCompat.getDrawable(hostActivity, R.drawable.radio_checked);
        imageView.setImageDrawable(radioSelected);
    }

    /**
     * Restores a mode from the routeSt encoding with click false, so no guard can block it. An
     * unknown status matches no case and changes nothing, leaving routeMode at its default "2".
     */
    private void applyMode(String routeStatus) {
        switch (routeStatus) {
            case "0": // No Routing
                selectNoneMode(false);
                selectRadio(mIvNone);
                break;
            case "1": // Static
                selectStaticMode(false);
                selectRadio(mIvStatic);
                break;
            case "2": // Dynamic
                selectDhcpMode(false);
                selectRadio(mIvDhcp);
                break;
        }
    }

    /**
     * && binds tighter than ||, so a gateway change counts only for rows not flagged for gateway
     * firmware, while an IP or mask change always counts. All comparisons ignore case.
     */
    private void updateModified(StaticRouteResponseModel.SwitchListInfoBean item) {
        item.setModified(!item.getIpAddress().equalsIgnoreCase(item.getPreviousIpAddress()) || !item.getSubnetMask().equalsIgnoreCase(item.getPreviousSubnetMask()) || !item.isGatewayVlanFwRequired() && !item.getGatwayAddress().equalsIgnoreCase(item.getPreviousGatewayAddress()));
    }

    /**
     * Public entry used by applyRouteStatus. The guard keeps navigation from running on a
     * destroyed activity or a detached fragment.
     */
    public void handleNextButtonClick() {
        if (!hostActivity.isDestroyed() && isAdded()) {
            goToStep5();
        }
    }

    @Override
    public void onSetStaticRouteTrueStatus() {

    }

    @Override
    public void onSetStaticRouteFailure(@NonNull Object... args) {

    }

    @Override
    public void onDeleteRouteTrueStatus() {

    }

    @Override
    public void onDeleteRouteFailure(@NonNull Object... args) {

    }

    /**
     * Injection must come before initViews, which calls viewModel and dataManager. Binding must
     * also come first, because initViews sets up the bound views.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        View rootView = inflater.inflate(R.layout.network_config_step4, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, so the view fields are not used after the
        // view is gone.
        unbinder.unbind();
    }

    /**
     * Radio icons call the mode methods with click true so their guards apply, while Next starts
     * validation and navigation.
     */
    @OnClick({R.id.mIvDhcp, R.id.mIvStatic, R.id.vlanIPNextBtn, R.id.mIvNone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vlanIPNextBtn:
                processNext();
                break;

            case R.id.mIvStatic:
                selectStaticMode(true);
                break;

            case R.id.mIvDhcp:
                selectDhcpMode(true);
                break;

            case R.id.mIvNone:
                selectNoneMode(true);
                break;
        }
    }

    private void showAlert(String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", message, getResources().getString(R.string.ok_caps), null, true);
    }

    /**
     * Reads the VLAN list from the host on each call, so the guards see its current state.
     */
    private List<VlanConfigBean> getWizardVlanList() {
        return ((ConfigureNetworkWizard) hostActivity).getVlanList();
    }

    private boolean isInvalidIp(String ip) {
        return TextUtils.isEmpty(ip) || !NetgearUtils.isIPAddressValidate(ip) || ip.equals("0.0.0.0");
    }
}
