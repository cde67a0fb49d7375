/*
 * Shows the DHCP servers of one device, each expandable to the devices holding leases on its VLAN.
 * The device id and name come from the launching intent. On each resume the screen asks the view
 * model for both the server list and the lease info, or shows the no-connection popup when
 * offline. The two results arrive through separate LiveData observers in either order. Each
 * handler stores its result, and the list is rebuilt only once both are present, by clearing the
 * shared merged list, refilling it and attaching a new adapter.
 */
package com.android.netgeargenie.pr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModel;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListVM;
import com.android.netgeargenie.br.dhcpserver.DhcpLeaseInfoModel;
import com.android.netgeargenie.br.dhcpserver.DhcpServerListNavigator;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PrDhcpServersList extends BaseActivity implements DhcpServerListNavigator {
    private Activity activity;

    @Inject
    DHCPServerListVM viewModel;
    @BindView(R.id.mExpandableListView)
    AnimatedExpandableListView mExpandableListView;
    @BindView(R.id.mtvNoServersFound)
    CustomTextView mtvNoServersFound;
    /**
     * The latest server list and lease details. Either may be null until its first response, and
     * each one is kept so that the other's arrival can trigger the merge.
     */
    private List<DHCPServerListModel.DhcpServerInfoBean> serverList;
    private DhcpLeaseInfoModel.Details leaseDetails;
    private String deviceId = "";
    /**
     * The merged rows handed to the adapter by reference; each rebuild clears and refills this
     * list rather than replacing it.
     */
    private List<PrDhcpCombinedModel> combinedModels = new ArrayList<>();
    private String deviceName = "";
    @Override
    @Nullable
    protected void onCreate(Bundle bundle) {
        // Injection comes before super.onCreate so the view model is set before any base-class
        // setup and before initView uses it.
        AndroidInjection.inject(this);
        super.onCreate(bundle);
        setContentView(R.layout.pr_dhcp_server_screen);

        // Binding needs the content view set just above, or the required view lookups throw.
        ButterKnife.bind(this);

        activity = this;
        // The extras are read before the header is built because the header's subheading shows
        // deviceName.
        readIntentExtras();

        initView();
        observeViewModel();
        manageHeaderView();
    }
    @Override
    public void onResume() {
        // Both requests repeat on each resume, so coming back to the screen refreshes the list.
        super.onResume();
        loadDhcpServers();
        loadDhcpLeases();
    }
    private void loadDhcpLeases() {
        if(NetgearUtils.isOnline(activity)){
            viewModel.callGetDhcpLeaseInfo(deviceId);
        }else {
            // When offline, the popup is shown with code 0 instead of sending the request.
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }
    private void loadDhcpServers() {
        if(NetgearUtils.isOnline(activity)){
            viewModel.callGetDHCPServerListApi(deviceId,true);
        }else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if(intent != null){
            // Each extra is read only if present, so a missing one leaves the empty-string default
            // in place.
            if (intent.hasExtra("device_id")) {
                deviceId = intent.getStringExtra("device_id");
            }
            if (intent.hasExtra("deviceName")) {
                deviceName = intent.getStringExtra("deviceName");
            }
        }
    }

    // Merges each DHCP server with the lease entry of the same VLAN.
    private void combineServersWithLeases(List<DHCPServerListModel.DhcpServerInfoBean> servers, List<DhcpLeaseInfoModel.Details.DhcpLease> leases) {
        // For each server, every lease with the same VLAN id adds one merged entry. A server with
        // no matching lease gets no row, and a server that matches two leases gets two rows.
        for (int i = 0; i < servers.size(); i++) {
            PrDhcpCombinedModel combinedModel = new PrDhcpCombinedModel();
            for (int j = 0; j < leases.size(); j++){
                if(servers.get(i).getVlanId() == leases.get(j).getVlanID()){
                    combinedModel.setLanIP(servers.get(i).getLanIP());
                    combinedModel.setLanSubnet(servers.get(i).getLanSubnet());

                    combinedModel.setDhcpEnabled(servers.get(i).getDhcpEnabled());
                    combinedModel.setLanEnabled(servers.get(i).getLanEnabled());
                    combinedModel.setStartIP(servers.get(i).getStartIP());
                    combinedModel.setEndIP(servers.get(i).getEndIP());
                    combinedModel.setVlanId(servers.get(i).getVlanId());
                    combinedModel.setLanId(servers.get(i).getLanId());
                    combinedModel.setIpAddrRes(servers.get(i).getIpAddrRes());
                    combinedModel.setName(servers.get(i).getName());

                    // The description is copied only when non-empty; otherwise the model keeps its
                    // default.
                    if(!TextUtils.isEmpty(servers.get(i).getDescription())){
                        combinedModel.setDescription(servers.get(i).getDescription());
                    }
                    combinedModel.setOldVlanId(servers.get(i).getOldVlanId());
                    combinedModel.setLeaseTime(servers.get(i).getLeaseTime());
                    combinedModel.setDnsType(servers.get(i).getDnsType());
                    combinedModel.setDnsAddr(servers.get(i).getDnsAddr());

                    // j is the index of the matching lease, whose devices become this entry's
                    // children.
                    attachDevices(leases, j, combinedModel);
                    combinedModels.add(combinedModel);
                }
            }
        }
    }

    private void initView() {
        // The navigator is set here, before the observers are registered and before any request
        // goes out from onResume.
        viewModel.setNavigator(this);
        NetgearUtils.statusBarColor(activity, true);
    }

    /**
     * Builds a new list of new Device objects that copy name, IP, lease expiry, MAC, port and type
     * from the lease at index i, so the merged entry holds its own Device objects. A lease with no
     * devices still yields an empty, non-null list.
     */
    private void attachDevices(List<DhcpLeaseInfoModel.Details.DhcpLease> leases, int i, PrDhcpCombinedModel combinedModel) {
        List<DhcpLeaseInfoModel.Details.DhcpLease.Device> devices = new ArrayList<>();
        if(!leases.get(i).getDevices().isEmpty()) {
            for (int k = 0; k < leases.get(i).getDevices().size(); k++) {
                DhcpLeaseInfoModel.Details.DhcpLease.Device device = new DhcpLeaseInfoModel.Details.DhcpLease.Device();
                device.setDevice_name(leases.get(i).getDevices().get(k).getDevice_name());
                device.setIp(leases.get(i).getDevices().get(k).getIp());
                device.setLeaseExpireTime(leases.get(i).getDevices().get(k).getLeaseExpireTime());
                device.setMac_addr(leases.get(i).getDevices().get(k).getMac_addr());
                device.setPort(leases.get(i).getDevices().get(k).getPort());
                device.setType(leases.get(i).getDevices().get(k).getType());

                devices.add(device);
            }
        }
        combinedModel.setDevices(devices);
    }
    /**
     * Entries are built only once a server list has been received. Lease data arriving first shows
     * the "no servers found" text until the server list arrives.
     */
    private void onLeaseInfoReceived(DhcpLeaseInfoModel.Details liModel) {
        // A null payload is ignored and leaves the earlier lease details and the shown list in
        // place.
        if (liModel != null) {
            leaseDetails = liModel;
            List<DhcpLeaseInfoModel.Details.DhcpLease> leases = liModel.getDhcpLeases();
            if(serverList != null) {
                mtvNoServersFound.setVisibility(View.GONE);
                // Clearing first stops repeated responses from stacking duplicate rows, since
                // every resume and every server response can reach this point again.
                combinedModels.clear();
                combineServersWithLeases(serverList, leases);

                // A new adapter over the same merged list is attached on each rebuild.
                PrDhcpListAdapter adapter = new PrDhcpListAdapter(activity, combinedModels);
                mExpandableListView.setAdapter(adapter);
            }else{
                mtvNoServersFound.setVisibility(View.VISIBLE);
            }
        }
    }
    private void observeViewModel() {
        // Four streams are observed: the server list, error popup codes passed straight to the
        // popup, response messages, and lease info.
        viewModel.getMutableLiveData().observe(this, this::onServersLoaded);
        viewModel.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        viewModel.getResponseMessageDHCPLiveData().observe(this, this::onResponseMessage);
        viewModel.getMutableLiveDataLeaseInfo().observe(this, this::onLeaseInfoReceived);
    }
    public void manageHeaderView() {

        // The header shows the screen title, the device name as subheading and a back button on
        // the left, with the right-side view turned off.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.dhcp_servers));
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private void onResponseMessage(String s) {
        // Any response message, whatever its text, triggers a new server-list request, whose
        // result comes back through onServersLoaded.
        loadDhcpServers();
    }

    @Override
    public void success() {

    }

    @Override
    public void showFailure(Object... message) {

    }

    @Override
    public void loaderVisibility(boolean isFirstTimeLoader) {

    }
    private void onServersLoaded(List<DHCPServerListModel.DhcpServerInfoBean> list) {
        // A null list is ignored. Otherwise it replaces the stored list, and if lease details have
        // already arrived the merge runs at once through onLeaseInfoReceived.
        if (list != null) {
            serverList = list;
            if (leaseDetails != null) {
                onLeaseInfoReceived(leaseDetails);
            }
        }
    }
}
