/*
 * onCreateView injects, makes this screen the navigator of lan1Traffic2Hrs, finds the views and
 * fills them through checkBrDataInList. That method makes sure the wizard's cached model holds a
 * DHCP server entry and copies it into the form. onNextClick checks the form, writes it back into
 * the same entry and opens the next step. Orbi networks keep a separate bean and go straight to
 * deployment, while other networks add the sharing fragment once and show its container. The
 * navigator callbacks only hide the loader or show an error.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.VlanConfigOrbiModel;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsVM;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardCachedModel;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardGetResponseModel.DetailsBean.DhcpServerInfoBean;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharing;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Step 5 of the network wizard: the DHCP server that the network's business router (BR or PR),
 * or the Orbi, runs for the new VLAN. The values go into the wizard's cached model; the setup run at the end
 * sends them (add or update), and step 6 (network sharing) follows.
 */
public class NetworkConfigDHCPScreen extends BaseFragment implements NetworkConfigDHCPListNavigator {

    // Field names as the checked-in injector writes them.
    @Inject
    NetworkConfigDHCPListVM lan1Traffic2Hrs;
    @Inject
    DHCPServerListVM lan1Traffic8Hrs;
    @Inject
    ConnectedClientsVM lan1Traffic24Hrs;
    /**
     * Used here only for the current network id, which picks the routers.
     */
    @Inject
    DataManager lan1Traffic7Days;

    private CustomTextView mTvRouterName;
    private SwitchCompat mSwitchDhcpServer;
    private CustomTextInputEditText mEtLanIp;
    private CustomTextInputEditText mEtStartIp;
    private CustomTextInputEditText mEtEndIp;
    private CustomTextView mTvDhcpError;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes before any injected field is used.
        AndroidSupportInjection.inject(this);
        View view = inflater.inflate(R.layout.network_config_dhcp_step5, container, false);
        // View model callbacks arrive through the navigator methods at the end of this class.
        lan1Traffic2Hrs.setNavigator(this);
        mTvRouterName = view.findViewById(R.id.mTvRouterName);
        mSwitchDhcpServer = view.findViewById(R.id.mSwitchDhcpServer);
        mEtLanIp = view.findViewById(R.id.mEtLanIp);
        mEtStartIp = view.findViewById(R.id.mEtStartIp);
        mEtEndIp = view.findViewById(R.id.mEtEndIp);
        mTvDhcpError = view.findViewById(R.id.mTvDhcpError);
        CustomButton next = view.findViewById(R.id.mBtnNext);
        next.setOnClickListener(v -> onNextClick());
        // Runs after the views are found; the method returns early while they are missing.
        checkBrDataInList();
        return view;
    }

    private ConfigureNetworkWizard wizard() {
        // Null when the screen is hosted by any other activity; the methods then do nothing.
        return getActivity() instanceof ConfigureNetworkWizard ? (ConfigureNetworkWizard) getActivity() : null;
    }

    /**
     * Makes sure the cached model holds the DHCP entry of the network's router: in edit mode the
     * one the network details returned, else one made from the first BR/PR of the network. Then
     * shows it. An Orbi's entry is its own server on the VLAN, as its VLAN config returned it
     * (none for a new network).
     */
    public void checkBrDataInList() {
        ConfigureNetworkWizard wizard = wizard();
        if (wizard == null || mTvRouterName == null) {
            return;
        }
        NetworkWizardCachedModel cachedModel = wizard.getCachedModel();
        if (cachedModel.isOrbiDevice()) {
            VlanConfigOrbiModel.DetailsBean orbi = wizard.getNetworkWizardOrbiModel();
            if (cachedModel.getOrbiDhcpBean() == null) {
                // Made once and kept in the cached model, so edits survive later visits. An Orbi
                // with no server info starts from an empty bean.
                cachedModel.setOrbiDhcpBean(orbi != null && orbi.getDhcpServerInfo() != null ? orbi.getDhcpServerInfo() : new VlanConfigOrbiModel.DhcpServerBean());
            }
            VlanConfigOrbiModel.DhcpServerBean server = cachedModel.getOrbiDhcpBean();
            // Without the Orbi's device info, the wizard's subheading names the router.
            mTvRouterName.setText(orbi != null && orbi.getDeviceInfo() != null ? orbi.getDeviceInfo().getDeviceName() : wizard.getHeaderSubHeading());
            // Only "0" turns the switch off; a null or any other value leaves it on.
            mSwitchDhcpServer.setChecked(!"0".equals(server.getDhcpEnabled()));
            mEtLanIp.setText(server.getLanIP());
            mEtStartIp.setText(server.getStartIP());
            mEtEndIp.setText(server.getEndIP());
            return;
        }
        List<DhcpServerInfoBean> infoList = cachedModel.getDhcpServerInfoBean();
        // Built only when the cache has no entry, so a list found once is reused.
        if (infoList == null || infoList.isEmpty()) {
            infoList = new ArrayList<>();
            if (wizard.isFromEditNetwork() && wizard.getmNetworkWizardGetResponse() != null
                    && wizard.getmNetworkWizardGetResponse().getDetails() != null
                    && wizard.getmNetworkWizardGetResponse().getDetails().getDhcpServerInfo() != null) {
                infoList.addAll(wizard.getmNetworkWizardGetResponse().getDetails().getDhcpServerInfo());
            }
            // With neither edit data nor a cached list, the first BR/PR of the current network
            // becomes the entry, with no server values yet.
            if (infoList.isEmpty()) {
                List<GetDeviceListModel> routers = SaveGlobalInformation.getBrAndPrList(lan1Traffic7Days.getNetworkID());
                if (!routers.isEmpty()) {
                    GetDeviceListModel router = routers.get(0);
                    DhcpServerInfoBean info = new DhcpServerInfoBean();
                    info.setDeviceId(router.getDeviceId());
                    info.setDeviceName(router.getDeviceName());
                    info.setSerialNo(router.getDeviceSerial());
                    info.setDeviceType(router.getDeviceType());
                    infoList.add(info);
                }
            }
            // Stored even when empty; in that case the next call tries again.
            cachedModel.setDhcpServerInfoBean(infoList);
        }
        // When no router is found, the form keeps its layout values.
        if (infoList.isEmpty()) {
            return;
        }
        DhcpServerInfoBean info = infoList.get(0);
        DhcpServerInfoBean.DhcpServerBean server = cachedModel.getDhcpServerBean();
        // The router's stored server replaces the cached one only while the cached one has no LAN
        // IP, so values typed earlier are not overwritten.
        if (TextUtils.isEmpty(server.getLanIP()) && info.getDhcpServer() != null) {
            server = info.getDhcpServer();
            cachedModel.setDhcpServerBean(server);
            // A LAN id above 0 means the router already has this server, so the setup updates it;
            // 0 means it is added.
            cachedModel.setDhcpUpdate(server.getLanId() > 0);
        }
        // The device type follows the router on every call.
        server.setDeviceType(info.getDeviceType());
        mTvRouterName.setText(info.getDeviceName());
        mSwitchDhcpServer.setChecked(!"0".equals(server.getDhcpEnabled()));
        mEtLanIp.setText(server.getLanIP());
        mEtStartIp.setText(server.getStartIP());
        mEtEndIp.setText(server.getEndIP());
    }

    private String text(CustomTextInputEditText editText) {
        // The text is trimmed, and a missing Editable reads as empty.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * Checks the addresses, keeps them in the cached model and moves on to network sharing.
     * Empty start and end addresses take the defaults .2 and .254 of the router address.
     */
    private void onNextClick() {
        ConfigureNetworkWizard wizard = wizard();
        if (wizard == null) {
            return;
        }
        String lanIp = text(mEtLanIp);
        // The LAN address is checked first; a bad one stops here with its own message.
        if (!NetgearUtils.isIPAddressValidate(lanIp)) {
            showError(getString(R.string.enter_valid_ip_address));
            return;
        }
        String startIp = text(mEtStartIp);
        String endIp = text(mEtEndIp);
        if (startIp.isEmpty()) startIp = lan1Traffic2Hrs.setDefaultStartIP(lanIp);
        if (endIp.isEmpty()) endIp = lan1Traffic2Hrs.setDefaultEndIP(lanIp);
        // One message covers an invalid start or end address and a start that is not below the
        // end.
        if (!NetgearUtils.isIPAddressValidate(startIp) || !NetgearUtils.isIPAddressValidate(endIp)
                || !lan1Traffic2Hrs.checkStartIpLessThanEndIp(startIp, endIp)) {
            showError(getString(R.string.start_ip_must_be_less_than_end_ip));
            return;
        }
        // Hides an earlier error once the form passes.
        mTvDhcpError.setVisibility(View.GONE);
        NetworkWizardCachedModel cachedModel = wizard.getCachedModel();
        if (cachedModel.isOrbiDevice()) {
            // The Orbi's server goes out with its VLAN settings. Mesh-router networks have no
            // sharing step: deployment follows, with DHCP no longer marked skipped.
            VlanConfigOrbiModel.DhcpServerBean orbiServer = cachedModel.getOrbiDhcpBean();
            orbiServer.setLanIP(lanIp);
            if (TextUtils.isEmpty(orbiServer.getLanSubnet())) orbiServer.setLanSubnet("255.255.255.0");
            orbiServer.setStartIP(startIp);
            orbiServer.setEndIP(endIp);
            orbiServer.setDhcpEnabled(mSwitchDhcpServer.isChecked() ? "1" : "0");
            // The VLAN id comes from the Orbi VLAN config entered in an earlier step.
            orbiServer.setVlanId(NetgearUtils.convertStringToInt(cachedModel.getOrbiVlanConfig().getVlanId()));
            wizard.showNetworkDeployment();
            cachedModel.setDhcpSkiped(false);
            return;
        }
        DhcpServerInfoBean.DhcpServerBean server = cachedModel.getDhcpServerBean();
        server.setLanIP(lanIp);
        if (TextUtils.isEmpty(server.getLanSubnet())) server.setLanSubnet("255.255.255.0");
        server.setStartIP(startIp);
        server.setEndIP(endIp);
        server.setDhcpEnabled(mSwitchDhcpServer.isChecked() ? "1" : "0");
        // Without a VLAN config from earlier steps, the server's VLAN id and name stay as they
        // were.
        if (cachedModel.getVlanConfigBean() != null) {
            server.setVlanId(NetgearUtils.convertStringToInt(cachedModel.getVlanConfigBean().getVlanId()));
            server.setName(cachedModel.getVlanConfigBean().getVlanNwName());
        }
        cachedModel.setDhcpServerBean(server);
        // Marks the DHCP step as edited for the setup run.
        cachedModel.setDhcpEdited(true);
        cachedModel.setDhcpSkiped(false);
        // The sharing fragment is added only on the first Next; later clicks just show its
        // container again.
        if (!cachedModel.isStep6Added()) {
            cachedModel.setStep6Added(true);
            // The step-6 flag is written back to the wizard before the fragment is added.
            wizard.updateCachedModel(cachedModel);
            NetgearUtils.addFragment((BaseActivity) wizard, new NetworkSharing(), R.id.frameContainerStep6, true);
        }
        wizard.showStep6Container();
    }

    private void showError(String message) {
        mTvDhcpError.setText(message);
        mTvDhcpError.setVisibility(View.VISIBLE);
    }

    /**
     * Each API result callback only hides the loader.
     */
    @Override
    public void dhcpSeverApiSuccess() {
        loaderVisibility(false);
    }

    @Override
    public void deleteDhcpSeverApiSuccess() {
        loaderVisibility(false);
    }

    @Override
    public void loaderVisibility(boolean isShow) {
        // The flag becomes View.VISIBLE or View.GONE for the progress dialog.
        showHideProgressDialog("", isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFailure(Object... args) {
        loaderVisibility(false);
        // A String first argument is shown as the error; otherwise a generic message is shown.
        showError(args.length > 0 && args[0] instanceof String ? (String) args[0] : getString(R.string.some_error_occured_please_try));
    }

    @Override
    public void success() {
        loaderVisibility(false);
    }
}
