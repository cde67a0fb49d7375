/*
 * Runs a six-step network configuration wizard inside one activity, with each step's fragment in
 * its own FrameLayout and only one container visible at a time. onCreate injects dependencies,
 * binds views, reads launch extras into fields and the shared NetworkWizardCachedModel, shapes the
 * tab bar for the launch mode, and adds the step 1 fragment. Every move between steps goes through
 * a showStepNContainer method. It sets currentStep, then rebuilds the header title and the
 * dot-and-line indicators from the cached model's stepNAdded flags. The ensureStepNAdded methods
 * add a step's fragment only the first time, and fragments read launch data and shared state back
 * through the public getters.
 */
package com.android.netgeargenie.vlanoverhauling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.models.VlanConfigOrbiModel;
import com.android.netgeargenie.models.VlanNetworkListOrbiModeldata;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep1;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIPConfig;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPScreen;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharing;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharingResponseModel;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkDeployment;
import com.android.netgeargenie.wacvlansupport.APPortViewModel;
import com.android.netgeargenie.wifi.SixGHzSupportedModel;
import com.android.netgeargenie.wifi.WifiVM;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements both support and framework fragment injector interfaces so Dagger can inject androidx
 * and platform fragments hosted by this activity.
 */
public class ConfigureNetworkWizard extends BaseActivity implements HasSupportFragmentInjector, HasFragmentInjector {

    /**
     * Returned from supportFragmentInjector for androidx fragments placed in the step containers.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> supportFragmentDispatcher;

    /**
     * Returned from fragmentInjector for platform fragments.
     */
    @Inject
    DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentDispatcher;

    /**
     * Asked once in onCreate for 6 GHz support; the answer arrives through LiveData and is stored
     * in is6GHzSupported.
     */
    @Inject
    WifiVM wifiViewModel;

    /**
     * Supplies the current network ID that setupTabBarForMode uses to look up BR and PR devices.
     */
    @Inject
    DataManager dataManager;

    /**
     * One container per step; the show methods make exactly one of these six VISIBLE and the rest
     * GONE.
     */
    @BindView(R.id.frameContainerStep1) FrameLayout frameContainerStep1;
    @BindView(R.id.frameContainerStep2) FrameLayout frameContainerStep2;
    @BindView(R.id.frameContainerStep3) FrameLayout frameContainerStep3;
    @BindView(R.id.frameContainerStep4) FrameLayout frameContainerStep4;
    @BindView(R.id.frameContainerStep5) FrameLayout frameContainerStep5;
    @BindView(R.id.frameContainerStep6) FrameLayout frameContainerStep6;


    /**
     * Connector lines between dots: mView1 is coloured by the step 2 indicator, mView2 by step 3,
     * mView3 by step 4, mView4 by step 5 and mView5 by step 6.
     */
    @BindView(R.id.mView1) View mView1;
    @BindView(R.id.mView2) View mView2;
    @BindView(R.id.mView3) View mView3;
    @BindView(R.id.mView4) View mView4;
    @BindView(R.id.mView5) View mView5;

    /**
     * Step dots; tapping one goes through onViewClicked and only navigates to a step whose
     * fragment was already added.
     */
    @BindView(R.id.mIvStep1) ImageView mIvStep1;
    @BindView(R.id.mIvStep2) ImageView mIvStep2;
    @BindView(R.id.mIvStep3) ImageView mIvStep3;
    @BindView(R.id.mIvStep4) ImageView mIvStep4;
    @BindView(R.id.mIvStep5) ImageView mIvStep5;
    @BindView(R.id.mIvStep6) ImageView mIvStep6;

    /**
     * Hidden together with mIvStep4 in Orbi mode, where the VLAN IP step is not shown.
     */
    @BindView(R.id.mViewStep4)
    RelativeLayout mViewStep4;
    /**
     * Its weight sum is changed by setupTabBarForMode to fit however many steps are visible.
     */
    @BindView(R.id.mLlTabBar) LinearLayout mLlTabBar;
    @BindView(R.id.network_header)
    View mNetworkHeader;
    /**
     * Filled from the "orbiVlanList" extra when present, otherwise stays an empty list.
     */
    public List<VlanNetworkListOrbiModeldata.VlanDetail> vlanConfigBeansOrbi = new ArrayList<>();

    private int ssidCount;
    private String strOrbiDeviceId = "";
    /**
     * Shared wizard state read and written by fragments; updateCachedModel can replace the
     * instance, so code should go through getCachedModel instead of keeping a reference.
     */
    private NetworkWizardCachedModel cachedModel = new NetworkWizardCachedModel();
    private boolean fromEditNetwork = false;
    /**
     * Compared against 5: a value of 5 or more means the DHCP server maximum is reached.
     */
    private int dhcpServersLimit;
    private boolean isFromOrbiDash;
    /**
     * Null unless the "orbiModel" extra is present; getHeaderSubHeading reads its device name
     * whenever the cached model is in Orbi mode.
     */
    private OrbiProInfoModel orbiProInfo;

    /**
     * These three lists are passed unchanged to the step 1 fragment in its arguments bundle.
     */
    private ArrayList<String> vlanNetworkList = new ArrayList<>();
    private ArrayList<String> qosProfileList = new ArrayList<>();
    private ArrayList<String> vlanIdsList = new ArrayList<>();
    /**
     * VLAN ID from the launch extras; passed to step 1 and stamped on every BR port model built by
     * updateOrbiUntaggedPortList.
     */
    private String vlanId = "";
    /**
     * Raw string from the "ipAddrRes" extra, returned as-is by isIPReservationSupported.
     */
    private String ipAddrRes = "";
    /**
     * Current step, 1 to 6; header text, indicators, back handling and skip handling all branch on
     * it.
     */
    private int currentStep = 1;
    /**
     * Starts as the launch extra's list and is replaced wholesale by updateOrbiUntaggedPortList.
     */
    private List<BRPortViewModel> brUntaggedList = new ArrayList<>();
    private List<APPortViewModel> apUntaggedList = new ArrayList<>();
    private List<NetworkSharingResponseModel> networkSharingList = new ArrayList<>();
    private List<SwitchPortInfoModel> switchPortInfoModelList = new ArrayList<>();
    private boolean macVisited = false;
    /**
     * Set by setupTabBarForMode; when true the network sharing step is part of the non-Orbi flow.
     */
    private boolean brOrPrExistsInNetwork = false;
    private NetworkWizardGetResponseModel wizardGetResponse;
    private List<VlanConfigBean> vlanList = new ArrayList<>();
    private VlanConfigOrbiModel.DetailsBean networkWizardOrbiModel;
    private int allowedRoutingLimit;
    private int enableRoutingCount;
    /**
     * Stays "0" unless the "routerVpnGroupAssocStatus" extra is present.
     */
    private String businessVpnRouterStatus = "0";
    /**
     * Empty until the 6 GHz support answer is delivered to onSixGHzSupportedReceived.
     */
    private String is6GHzSupported = "";
    private boolean isVlanAssociatedPr = false;
    private String orbiDeviceModel = "";
    /**
     * If step 3 was added, the line into it turns green and the dot shows either current or done;
     * otherwise both go back to grey and the default dot. Steps 2, 4, 5 and 6 follow the same
     * pattern.
     */
    private void updateStep3Indicator() {
        if (cachedModel.isStep3Added()) {
            mView2.setBackgroundColor(ContextCompat.getColor(this, R.color.tealish_Green));
            if (currentStep == 3) {
                mIvStep3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.current_selected_dot));
            } else {
                mIvStep3.setImageDrawable(ContextCompat.getDrawable(ConfigureNetworkWizard.this, R.drawable.changes_done_dot));
            }
        } else {
            mView2.setBackgroundColor(ContextCompat.getColor(this, R.color.greyish));
            mIvStep3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.default_dot));
        }
    }

    private void updateStep4Indicator() {
        if (cachedModel.isStep4Added()) {
            mView3.setBackgroundColor(ContextCompat.getColor(this, R.color.tealish_Green));
            if (currentStep == 4) {
                mIvStep4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.current_selected_dot));
            } else {
                mIvStep4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.changes_done_dot));
            }
        } else {
            mView3.setBackgroundColor(ContextCompat.getColor(this, R.color.greyish));
            mIvStep4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.default_dot));
        }
    }

    private void updateStep5Indicator() {
        if (cachedModel.isStep5Added()) {
            mView4.setBackgroundColor(ContextCompat.getColor(this, R.color.tealish_Green));
            if (currentStep == 5) {
                // Each time step 5 becomes current, the DHCP fragment re-checks its BR data so it
                // reflects changes made in other steps.
                refreshDhcpScreenData();
                mIvStep5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.current_selected_dot));
            } else {
                mIvStep5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.changes_done_dot));
            }
        } else {
            mView4.setBackgroundColor(ContextCompat.getColor(this, R.color.greyish));
            mIvStep5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.default_dot));
        }
    }

    private void updateStep6Indicator() {
        if (cachedModel.isStep6Added()) {
            mView5.setBackgroundColor(ContextCompat.getColor(this, R.color.tealish_Green));
            if (currentStep == 6) {
                mIvStep6.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.current_selected_dot));
            } else {
                mIvStep6.setImageDrawable(ContextCompat.getDrawable(ConfigureNetworkWizard.this, R.drawable.changes_done_dot));
            }

        } else {
            mView5.setBackgroundColor(ContextCompat.getColor(this, R.color.greyish));
            mIvStep6.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.default_dot));
        }
    }

    /**
     * Turns each connected satellite into an OrbiProInfoModel flagged as a satellite and appends
     * it after the base device added in getIntentData. The satellite's connection status string
     * becomes the integer priStatus. Each call appends again without checking for entries already
     * present.
     */
    private void addSatellitesToCachedModel(VlanConfigOrbiModel.DetailsBean model) {
        if (model.getVlanConfig() != null && model.getVlanConfig().getConnSatellite() != null){
            for (VlanConfigOrbiModel.SatelliteBean satelliteBean: model.getVlanConfig().getConnSatellite()) {
                OrbiProInfoModel orbiProInfoModel= new OrbiProInfoModel();
                orbiProInfoModel.setModel(satelliteBean.getModel());
                orbiProInfoModel.setDeviceName(satelliteBean.getDeviceName());
                orbiProInfoModel.setDeviceId(satelliteBean.getDeviceId());
                orbiProInfoModel.setMacAddress(satelliteBean.getMac());
                orbiProInfoModel.setOrbiSatellite(true);
                orbiProInfoModel.setPriStatus(NetgearUtils.convertStringToInt(satelliteBean.getConnSt()));
                getCachedModel().orbiBaseAndSatellite.add(orbiProInfoModel);
            }
        }
    }

    /**
     * In Orbi mode the VLAN IP and sharing dots are always hidden. If there are 5 or more DHCP
     * servers on a new network, the whole tab bar is hidden instead. Access point mode also hides
     * the line into step 4 and uses weight 2.15. Outside Orbi mode, the saved BR/PR list for the
     * current network decides between five visible steps (weight 5.0) and three (3.15, sharing
     * hidden).
     */
    private void setupTabBarForMode() {

        if (isFromOrbiDash) {
            brOrPrExistsInNetwork = false;
            // Example: a limit of 5 when adding a network hides the tab bar; the same 5 while
            // editing, or a limit of 4, keeps the normal layout.
            if (dhcpServersLimit >= 5 && !isFromEditNetwork()) {
                handleWizardViewForMaxDhcpServerReached();
            } else {
                if (getCachedModel().getOrbiDeviceMode().equalsIgnoreCase(getString(R.string.access_point))) {
                    mLlTabBar.setWeightSum(2.15F);
                    mView3.setVisibility(View.GONE);
                } else {
                    mLlTabBar.setWeightSum(3.15F);
                }
            }
            mIvStep4.setVisibility(View.GONE);
            mViewStep4.setVisibility(View.GONE);
            mIvStep6.setVisibility(View.GONE);
            mView5.setVisibility(View.GONE);
        } else {
            if (!SaveGlobalInformation.getBrAndPrList(dataManager.getNetworkID()).isEmpty()) {
                brOrPrExistsInNetwork = true;
                mLlTabBar.setWeightSum(5.0F);
                mIvStep6.setVisibility(View.VISIBLE);
                mView4.setVisibility(View.VISIBLE);
            } else {
                brOrPrExistsInNetwork = false;
                mLlTabBar.setWeightSum(3.15F);
                mIvStep6.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Step 6 back handling depends on which fragment is on top in container 6. For deployment in
     * Orbi mode, navigateAfterOrbiDeployment picks the step and the base back handling is not
     * called. For deployment outside Orbi mode, the code first picks the step to reveal and then
     * hands the press to the base activity. When BR/PR exists and DHCP was not skipped, it stays
     * on step 6 and restores the sharing header.
     */
    private void handleBackFromDeployment() {
        Fragment componentCurrent = getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6);
        if (componentCurrent instanceof NetworkDeployment) {
            if (isFromOrbiDash) {
                navigateAfterOrbiDeployment();
            } else {
                if (isBrOrPrExistsInNetwork()) {
                    if (getCachedModel().isDhcpSkiped()) {
                        showStep5Container();
                    } else {
                        updateHeader(getString(R.string.network_sharing), getHeaderSubHeading(), getString(R.string.skip), true);
                    }
                } else {
                    showStep4Container();
                }
                super.onBackPressed();
            }
            showHideHeaderView(true);
        } else if (componentCurrent instanceof NetworkSharing) {
            showStep5Container();
        }
    }

    /**
     * Maps each step to its predecessor, and step 1 closes the activity. Step 5 depends on mode:
     * access point mode returns to wireless (adding that fragment if it is missing), Orbi mode
     * returns to step 3 because step 4 is skipped there, and otherwise it returns to VLAN IP
     * configuration.
     */
    private void handleBackPress() {
        switch (currentStep) {
            case 1:
                finish();
                break;
            case 2:
                showStep1Container();
                break;
            case 3:
                showStep2Container();
                break;
            case 4:
                showStep3Container();
                break;
            case 5:
                if (getCachedModel().getOrbiDeviceMode().equalsIgnoreCase(getString(R.string.access_point))) {
                    ensureStep3Added();
                    showStep3Container();
                } else if (isFromOrbiDash) {
                    showStep3Container();
                } else {
                    showStep4Container();
                }
                break;
            case 6:
                handleBackFromDeployment();
                break;
            default:
        }
    }

    /**
     * Each extra is read only if present, so absent ones leave the field defaults in place. Must
     * run before setupTabBarForMode and addConfigureStep1, which read isFromOrbiDash,
     * dhcpServersLimit, orbiProInfo and the lists set here.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("isfromOrbiDash")) {
                isFromOrbiDash = intent.getBooleanExtra("isfromOrbiDash", false);
                getCachedModel().setOrbiDevice(isFromOrbiDash);
            }
            if (intent.hasExtra("is_edit_network")) {
                fromEditNetwork = intent.getBooleanExtra("is_edit_network", false);
            }
            if (intent.hasExtra("dhcpServersLimit")) {
                dhcpServersLimit = intent.getIntExtra("dhcpServersLimit", 0);
            }
            if (intent.hasExtra("ipAddrRes")) {
                ipAddrRes = intent.getStringExtra("ipAddrRes");
            }
            if (intent.hasExtra("orbiVlanList")) {
                // Unchecked cast of the serialized extra; its element type is assumed, not
                // checked.
                vlanConfigBeansOrbi = (List<VlanNetworkListOrbiModeldata.VlanDetail>) intent.getSerializableExtra("orbiVlanList");
            }
            if (intent.hasExtra("orbiModel")) {
                orbiProInfo = (OrbiProInfoModel) intent.getSerializableExtra("orbiModel");
                if (orbiProInfo != null) {
                    // The base Orbi device becomes the first entry of the base-and-satellite list;
                    // satellites are appended later by addSatellitesToCachedModel.
                    getCachedModel().getOrbiBaseAndSatelliteList().add(orbiProInfo);
                    getCachedModel().setBaseOrbiDeviceId(orbiProInfo.getDeviceId());
                    getCachedModel().setBaseOrbiSerialNumber(orbiProInfo.getSerialNo());
                    strOrbiDeviceId = orbiProInfo.getDeviceId();
                    orbiDeviceModel = orbiProInfo.getModel();
                }
            }
            if (intent.hasExtra("vlan_id")) {
                vlanId = intent.getStringExtra("vlan_id");
            }
            if (intent.hasExtra("deviceMode")) {
                getCachedModel().setOrbiDeviceMode(intent.getStringExtra("deviceMode"));
            }
            if (intent.hasExtra("vlanNetworkList")) {
                vlanNetworkList = intent.getStringArrayListExtra("vlanNetworkList");
            }
            if (intent.hasExtra("qosProfileList")) {
                qosProfileList = intent.getStringArrayListExtra("qosProfileList");
            }
            if (intent.hasExtra("br_untagged_list")) {
                brUntaggedList = (List<BRPortViewModel>) intent.getSerializableExtra("br_untagged_list");
            }
            if (intent.hasExtra("ap_untagged_list")) {
                apUntaggedList = (List<APPortViewModel>) intent.getSerializableExtra("ap_untagged_list");
            }
            if (intent.hasExtra("ssid_count")) {
                ssidCount = intent.getIntExtra("ssid_count", 0);
            }
            if (intent.hasExtra("networkSharingList")) {
                networkSharingList = (List<NetworkSharingResponseModel>) intent.getSerializableExtra("networkSharingList");
            }
            if (intent.hasExtra("vlanIdsList")) {
                vlanIdsList = intent.getStringArrayListExtra("vlanIdsList");
            }
            if (intent.hasExtra("allowedRoutingLimit")) {
                allowedRoutingLimit = intent.getIntExtra("allowedRoutingLimit", 0);
            }
            if (intent.hasExtra("enableRoutingCount")) {
                enableRoutingCount = intent.getIntExtra("enableRoutingCount", 0);
            }
            if (intent.hasExtra("vlanListOrbi")) {
                vlanList = (List<VlanConfigBean>) intent.getSerializableExtra("vlanListOrbi");
            }
            if (intent.hasExtra("routerVpnGroupAssocStatus")) {
                businessVpnRouterStatus = intent.getStringExtra("routerVpnGroupAssocStatus");
            }
        }
        if (intent.hasExtra("isVlanAssociatedPr")) {
            isVlanAssociatedPr = intent.getBooleanExtra("isVlanAssociatedPr", false);
        }
    }

    /**
     * When the DHCP maximum was reached the tab bar is hidden, so back returns to step 1. Access
     * point mode returns to wireless, and any other Orbi mode returns to DHCP.
     */
    private void navigateAfterOrbiDeployment() {
        if (getCachedModel().dhcpServerMaxLimitReached) {
            showStep1Container();
        } else if (getCachedModel().getOrbiDeviceMode().equalsIgnoreCase(getString(R.string.access_point))) {
            showStep3Container();
        } else {
            showStep5Container();
        }
    }

    /**
     * Skipping VLAN IP configuration goes to DHCP when BR/PR exists. Otherwise DHCP and sharing
     * are both marked skipped, and deployment is placed in container 6 directly.
     */
    private void skipVlanIpConfig() {
        getCachedModel().setVlanIpSkiped(true);
        if (isBrOrPrExistsInNetwork()) {
            ensureStep5Added();
        } else {
            cachedModel.setDhcpSkiped(true);
            cachedModel.setNetworkSharingSkiped(true);
            addNetworkDeploymentFragment();
            showStep6Container();
        }
    }

    /**
     * Every show method sets currentStep before calling this, because both the header title and
     * all six indicators read it.
     */
    private void refreshStepViews() {
        manageFragmentStatus(currentStep);
        updateStep1Indicator();
        updateStep2Indicator();
        updateStep3Indicator();
        updateStep4Indicator();
        updateStep5Indicator();
        updateStep6Indicator();
    }

    // The header's right view skips the current step and moves on.
    private void onNextClicked() {
        switch (currentStep) {
            case 1:
                break;

            // Skipping wired settings always opens wireless. Outside Orbi mode it also decides
            // whether the membership API still has to run.
            case 2:
                ensureStep3Added();
                if (!getCachedModel().isOrbiDevice()) {
                    // When editing, the call is needed if VLAN ID is "2" with BR/PR present, if
                    // there is no old config, or if the name changed (e.g. "Guest" to "Staff").
                    // When adding, only VLAN "2" with BR/PR needs it. Every other case marks
                    // membership skipped.
                    if (isFromEditNetwork() && (("2".equals(getCachedModel().getVlanConfigBean().getVlanId()) && isBrOrPrExistsInNetwork())
                            || getCachedModel().getOldVlanConfigBean() == null ||
                            !getCachedModel().getOldVlanConfigBean().getName().equals(getCachedModel().getVlanConfigBean().getName()))) {
                        getCachedModel().setNeedToCallMembershipApi(true);
                        getCachedModel().setVlanMembershipSkipped(false);
                    } else if(("2".equals(getCachedModel().getVlanConfigBean().getVlanId())) && isBrOrPrExistsInNetwork()){
                        getCachedModel().setNeedToCallMembershipApi(true);
                        getCachedModel().setVlanMembershipSkipped(false);
                    } else {
                        getCachedModel().setNeedToCallMembershipApi(false);
                        getCachedModel().setVlanMembershipSkipped(true);
                    }
                }
                break;
            // Access point mode jumps straight to deployment, Orbi mode jumps to DHCP past VLAN
            // IP, and other modes go to VLAN IP configuration. Wireless is marked skipped in all
            // three cases.
            case 3:
                if (getCachedModel().getOrbiDeviceMode().equalsIgnoreCase(getString(R.string.access_point))) {
                    showNetworkDeployment();
                } else if (getCachedModel().isOrbiDevice()) {
                    skipToDhcpStep();
                } else {
                    ensureStep4Added();
                }
                getCachedModel().setWirelessSkiped(true);
                break;

            case 4:
                skipVlanIpConfig();
                break;

            case 5:
                // The skip flag must be set first, because ensureStep6Added then adds deployment
                // instead of network sharing.
                getCachedModel().setDhcpSkiped(true);
                ensureStep6Added();
                break;

            case 6:
                // Deployment is stacked over the sharing fragment in container 6, which is why
                // handleBackFromDeployment can come back to sharing.
                addNetworkDeploymentFragment();
                getCachedModel().setNetworkSharingSkiped(true);
                break;
            default:
        }
        // mView1 only supplies a view for hiding the soft keyboard after any skip.
        NetgearUtils.hideKeyboard(this, mView1);
    }

    /**
     * Used in Orbi mode, where VLAN IP has no screen: it is recorded as added and skipped without
     * adding a fragment.
     */
    private void skipToDhcpStep() {
        ensureStep5Added();
        getCachedModel().setVlanIpSkiped(true);
        getCachedModel().setStep4Added(true);
    }

    /**
     * The flag guards against adding a second fragment, so revisiting a step shows the existing
     * one with its entered state; the container is shown either way. The same holds for
     * ensureStep4Added and ensureStep5Added.
     */
    private void ensureStep3Added() {
        if (!cachedModel.isStep3Added()) {
            cachedModel.setStep3Added(true);
            NetgearUtils.addFragment(ConfigureNetworkWizard.this, new NetworkConfStep3(), R.id.frameContainerStep3, true);
        }
        showStep3Container();
    }

    private void ensureStep4Added() {
        if (!cachedModel.isStep4Added()) {
            cachedModel.setStep4Added(true);
            NetgearUtils.addFragment(ConfigureNetworkWizard.this, new NetworkVlanIPConfig(), R.id.frameContainerStep4, true);
        }
        showStep4Container();
    }

    private void ensureStep5Added() {
        if (!cachedModel.isStep5Added()) {
            cachedModel.setStep5Added(true);
            NetgearUtils.addFragment(ConfigureNetworkWizard.this, new NetworkConfigDHCPScreen(), R.id.frameContainerStep5, true);
        }
        showStep5Container();
    }

    /**
     * With DHCP skipped, a deployment fragment is added on each call and the step 6 flag is not
     * set, so the step 6 dot keeps its default look. Otherwise network sharing is added only once.
     */
    private void ensureStep6Added() {
        if (getCachedModel().isDhcpSkiped()) {
            NetgearUtils.addFragment(ConfigureNetworkWizard.this, new NetworkDeployment(), R.id.frameContainerStep6, true);
        } else if (!cachedModel.isStep6Added()) {
            cachedModel.setStep6Added(true);
            NetgearUtils.addFragment(ConfigureNetworkWizard.this, new NetworkSharing(), R.id.frameContainerStep6, true);
        }
        showStep6Container();
    }

    /**
     * Only wired and wireless rebuild the header on resume: manageHeaderView re-creates it and
     * manageFragmentStatus restores the step title and Skip text.
     */
    private void refreshHeaderOnResume() {
        if (currentStep == 2 || currentStep == 3) {
            manageHeaderView();
            manageFragmentStatus(currentStep);
        }
    }

    /**
     * Only acts when network sharing is on top in container 6; when deployment is on top, nothing
     * is refreshed.
     */
    private void refreshNetworkSharingList() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6);
        if (currentFragment instanceof NetworkSharing) {
            NetworkSharing fragment = ((NetworkSharing) currentFragment);
            fragment.updateNetworkSharingList();
        }
    }

    private void refreshDhcpScreenData() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frameContainerStep5);
        if (currentFragment instanceof NetworkConfigDHCPScreen) {
            ((NetworkConfigDHCPScreen) currentFragment).checkBrDataInList();
        }
    }

    /**
     * Builds one model per port ID, all for the same device and VLAN and marked already tagged.
     * For example, ports ["1","3"] give two models; an empty list gives an empty result.
     */
    private List<BrPortModel> buildBrPortModels(List<String> untaggedPorts, String mVlanId, String deviceId) {
        List<BrPortModel> brPortModels = new ArrayList<>();
        for (int i = 0; i < untaggedPorts.size(); i++) {
            BrPortModel model = new BrPortModel();
            model.setStrDeviceID(deviceId);
            model.setPortId(untaggedPorts.get(i));
            model.setStrVlanId(mVlanId);
            model.setAlreadyTagged(true);
            brPortModels.add(model);
        }
        return brPortModels;
    }

    /**
     * Passes the launch lists and VLAN ID to step 1, plus device data when an Orbi model exists.
     * The DHCP limit is turned into a flag, so 5 or more sends true and 4 sends false. Setting the
     * step 1 flag lets the step 1 dot and indicator treat that step as present.
     */
    private void addConfigureStep1() {
        Fragment networkConfigStep1 = new NetworkConfStep1();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("vlanNetworkList", vlanNetworkList);
        bundle.putStringArrayList("qosProfileList", qosProfileList);
        bundle.putStringArrayList("vlanIdsList", vlanIdsList);
        bundle.putString("vlan_id", vlanId);
        bundle.putBoolean("isVlanAssociatedPr", isVlanAssociatedPr);
        if (orbiProInfo != null) {
            bundle.putString("deviceId", orbiProInfo.getDeviceId());
            bundle.putString("device_model", orbiDeviceModel);
        }

        bundle.putBoolean("dhcpServersLimit", dhcpServersLimit >= 5);
        networkConfigStep1.setArguments(bundle);
        updateHeader(getString(R.string.configure_network), getHeaderSubHeading(), "", true);
        cachedModel.setStep1Added(true);
        NetgearUtils.addFragment(ConfigureNetworkWizard.this, networkConfigStep1, R.id.frameContainerStep1, false);
    }



    /**
     * Step 1 never shows the default dot: it is either current or done.
     */
    private void updateStep1Indicator() {
        if (cachedModel.isStep1Added() && currentStep == 1) {
            mIvStep1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.current_selected_dot));
        } else {
            mIvStep1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.changes_done_dot));
        }
    }

    private void updateStep2Indicator() {
        if (cachedModel.isStep2Added()) {
            mView1.setBackgroundColor(ContextCompat.getColor(this, R.color.tealish_Green));
            if (currentStep == 2) {
                mIvStep2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.current_selected_dot));
            } else {
                mIvStep2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.changes_done_dot));
            }
        } else {
            mView1.setBackgroundColor(ContextCompat.getColor(this, R.color.greyish));
            mIvStep2.setImageDrawable(ContextCompat.getDrawable(ConfigureNetworkWizard.this, R.drawable.default_dot));
        }
    }

    /**
     * Orbi mode shows the device name from orbiProInfo; otherwise the text depends on whether an
     * existing network is being edited.
     */
    public String getHeaderSubHeading() {
        if (getCachedModel().isOrbiDevice()) {
            return orbiProInfo.getDeviceName();
        } else {
            if (isFromEditNetwork()) {
                return getString(R.string.edit_network);
            } else {
                return getString(R.string.txt_heading_add_network);
            }
        }
    }

    /**
     * Hides the tab bar and marks DHCP skipped. dhcpServerMaxLimitReached later makes
     * navigateAfterOrbiDeployment return to step 1.
     */
    public void handleWizardViewForMaxDhcpServerReached() {
        mLlTabBar.setWeightSum(1f);
        mLlTabBar.setVisibility(View.GONE);
        getCachedModel().setDhcpSkiped(true);
        getCachedModel().dhcpServerMaxLimitReached = true;
    }

    /**
     * Maps a step number to header text; steps 2 to 6 offer Skip on the right, step 1 has none,
     * and 7 uses deployment titles. Other values leave the header unchanged.
     */
    public void manageFragmentStatus(int resultCode) {
        switch (resultCode) {
            case 1:
                updateHeader(getString(R.string.configure_network), getHeaderSubHeading(), "", true);
                break;
            case 2:
                updateHeader(getString(R.string.wired_settings), getHeaderSubHeading(), getString(R.string.skip), true);
                break;

            case 3:
                updateHeader(getString(R.string.wireless_settings), getHeaderSubHeading(), getString(R.string.skip), true);
                break;

            case 4:
                updateHeader(getString(R.string.vlan_ip_configuration), getHeaderSubHeading(), getString(R.string.skip), true);
                break;

            case 5:
                updateHeader(getString(R.string.dhcp_server), getHeaderSubHeading(), getString(R.string.skip), true);
                break;

            case 6:
                updateHeader(getString(R.string.network_sharing), getHeaderSubHeading(), getString(R.string.skip), true);
                break;

            case 7:
                updateHeader(getString(R.string.network_deployment), getString(R.string.network_configuration), "", true);
                break;
            default:
        }
    }

    /**
     * Initialises the header with the back and skip listener; the right-side image is turned off
     * and replaced later by text through updateHeader.
     */
    public void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(ConfigureNetworkWizard.this, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.configure_network));
        HeaderViewManager.getInstance().setSubHeading(true, "");
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.filter, "");
    }


    /**
     * System back and the header's back view both arrive here; the base back handling is reached
     * only through handleBackFromDeployment.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
        NetgearUtils.hideKeyboard(this, mView1);
    }

    /**
     * Injection comes before super.onCreate, and views are bound before setupTabBarForMode uses
     * them. The header must exist before addConfigureStep1 calls updateHeader. The 6 GHz answer
     * arrives asynchronously through the observer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(ConfigureNetworkWizard.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_network_wizard);
        ButterKnife.bind(ConfigureNetworkWizard.this);
        getIntentData();
        manageHeaderView();
        setupTabBarForMode();
        addConfigureStep1();
        wifiViewModel.callGet6GhzSupportedApi();
        wifiViewModel.getSixGHzSupportedMLD().observe(ConfigureNetworkWizard.this,model-> ConfigureNetworkWizard.this.onSixGHzSupportedReceived(model));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHeaderOnResume();
    }

    /**
     * Taps on dots of steps not yet added do nothing.
     */
    @OnClick({R.id.mIvStep1, R.id.mIvStep2, R.id.mIvStep3, R.id.mIvStep4, R.id.mIvStep5, R.id.mIvStep6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvStep1:
                if (cachedModel.isStep1Added()) {
                    showStep1Container();
                }
                break;
            case R.id.mIvStep2:
                if (cachedModel.isStep2Added()) {
                    showStep2Container();
                }
                break;
            case R.id.mIvStep3:
                if (cachedModel.isStep3Added()) {
                    showStep3Container();
                }
                break;
            case R.id.mIvStep4:
                if (cachedModel.isStep4Added()) {
                    showStep4Container();
                }
                break;
            case R.id.mIvStep5:
                if (cachedModel.isStep5Added()) {
                    showStep5Container();
                }
                break;
            case R.id.mIvStep6:
                if (cachedModel.isStep6Added()) {
                    showStep6Container();
                }
            default:
        }
    }

    /**
     * Keeps the Orbi VLAN details, rebuilds the BR untagged list from their port data, and appends
     * the connected satellites to the cached model.
     */
    public void setmVlanConfigGetResponse(VlanConfigOrbiModel.DetailsBean detailsBean) {
        networkWizardOrbiModel = detailsBean;
        updateOrbiUntaggedPortList(detailsBean);
        addSatellitesToCachedModel(detailsBean);

    }

    public void showHideHeaderView(boolean status) {
        if (status) {
            mNetworkHeader.setVisibility(View.VISIBLE);
        } else {
            mNetworkHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Forcing DHCP to skipped makes ensureStep6Added add deployment rather than network sharing.
     */
    public void showNetworkDeployment() {
        getCachedModel().setDhcpSkiped(true);
        ensureStep6Added();
    }

    /**
     * currentStep is set before refreshStepViews because the refresh reads it. The other show
     * methods follow the same order.
     */
    public void showStep1Container() {
        currentStep = 1;
        refreshStepViews();
        frameContainerStep1.setVisibility(View.VISIBLE);
        frameContainerStep2.setVisibility(View.GONE);
        frameContainerStep3.setVisibility(View.GONE);
        frameContainerStep4.setVisibility(View.GONE);
        frameContainerStep5.setVisibility(View.GONE);
        frameContainerStep6.setVisibility(View.GONE);
    }

    public void showStep2Container() {
        currentStep = 2;
        refreshStepViews();
        frameContainerStep2.setVisibility(View.VISIBLE);
        frameContainerStep1.setVisibility(View.GONE);
        frameContainerStep3.setVisibility(View.GONE);
        frameContainerStep4.setVisibility(View.GONE);
        frameContainerStep5.setVisibility(View.GONE);
        frameContainerStep6.setVisibility(View.GONE);
    }

    public void showStep3Container() {
        currentStep = 3;
        refreshStepViews();
        frameContainerStep3.setVisibility(View.VISIBLE);
        frameContainerStep1.setVisibility(View.GONE);
        frameContainerStep2.setVisibility(View.GONE);
        frameContainerStep4.setVisibility(View.GONE);
        frameContainerStep5.setVisibility(View.GONE);
        frameContainerStep6.setVisibility(View.GONE);
    }

    public void showStep4Container() {
        currentStep = 4;
        refreshStepViews();
        frameContainerStep4.setVisibility(View.VISIBLE);
        frameContainerStep1.setVisibility(View.GONE);
        frameContainerStep2.setVisibility(View.GONE);
        frameContainerStep3.setVisibility(View.GONE);
        frameContainerStep5.setVisibility(View.GONE);
        frameContainerStep6.setVisibility(View.GONE);
    }

    public void showStep5Container() {
        currentStep = 5;
        refreshStepViews();
        frameContainerStep5.setVisibility(View.VISIBLE);
        frameContainerStep1.setVisibility(View.GONE);
        frameContainerStep2.setVisibility(View.GONE);
        frameContainerStep3.setVisibility(View.GONE);
        frameContainerStep4.setVisibility(View.GONE);
        frameContainerStep6.setVisibility(View.GONE);
    }

    /**
     * Also asks network sharing to reload its list, since data from earlier steps may have
     * changed.
     */
    public void showStep6Container() {
        currentStep = 6;
        refreshStepViews();
        refreshNetworkSharingList();
        frameContainerStep6.setVisibility(View.VISIBLE);
        frameContainerStep1.setVisibility(View.GONE);
        frameContainerStep2.setVisibility(View.GONE);
        frameContainerStep3.setVisibility(View.GONE);
        frameContainerStep5.setVisibility(View.GONE);
        frameContainerStep4.setVisibility(View.GONE);
    }

    /**
     * The right side shows text only, no image; an empty string leaves it blank for steps that
     * cannot be skipped.
     */
    public void updateHeader(String heading, String subHeading, String rightSideText, boolean isBackViewVisibility) {
        HeaderViewManager.getInstance().setHeading(true, heading);
        HeaderViewManager.getInstance().setSubHeading(true, subHeading);
        HeaderViewManager.getInstance().setLeftSideHeaderView(isBackViewVisibility, false,R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, true, 0, rightSideText);
    }

    /**
     * Collects untagged ports from the base WAN, the base LAN, and each satellite's LAN, all
     * stamped with vlanId and their owning device ID. Each non-empty set is merged through
     * CommonCodeUtils.updateBRList. Satellites pass the base device's type. For example, base WAN
     * ["4"], an empty base LAN and one satellite with ["1","2"] give two merges. The result
     * replaces any list supplied at launch.
     */
    public void updateOrbiUntaggedPortList(VlanConfigOrbiModel.DetailsBean detailsBean) {
        List<String> baseWanUntaggedPorts = detailsBean.getVlanConfig().getBaseWanPort().getUntaggedPorts();
        List<String> baseLanUntaggedPorts = detailsBean.getVlanConfig().getBaseLanPort().getUntaggedPorts();
        List<BRPortViewModel> newList = new ArrayList<>();
        if (baseWanUntaggedPorts != null && !baseWanUntaggedPorts.isEmpty()) {
            newList = CommonCodeUtils.updateBRList(newList, buildBrPortModels(baseWanUntaggedPorts, vlanId, detailsBean.getDeviceInfo().getDeviceId()),
                    detailsBean.getDeviceInfo().getDeviceId(), detailsBean.getDeviceInfo().getDeviceType(), "WAN");
        }
        if (baseLanUntaggedPorts != null && !baseLanUntaggedPorts.isEmpty()) {
            newList = CommonCodeUtils.updateBRList(newList, buildBrPortModels(baseLanUntaggedPorts, vlanId, detailsBean.getDeviceInfo().getDeviceId()),
                    detailsBean.getDeviceInfo().getDeviceId(), detailsBean.getDeviceInfo().getDeviceType(), "LAN");
        }
        if (detailsBean.getVlanConfig().getConnSatellite() != null)
        for (VlanConfigOrbiModel.SatelliteBean satelliteBean : detailsBean.getVlanConfig().getConnSatellite()) {
            if (satelliteBean.getSatelliteLanPorts().getUntaggedPorts() != null && !satelliteBean.getSatelliteLanPorts().getUntaggedPorts().isEmpty()) {
                newList = CommonCodeUtils.updateBRList(newList, buildBrPortModels(satelliteBean.getSatelliteLanPorts().getUntaggedPorts(), vlanId, satelliteBean.getDeviceId()),
                        satelliteBean.getDeviceId(), detailsBean.getDeviceInfo().getDeviceType(), "LAN");
            }
        }
        brUntaggedList = newList;
    }
    private void onSixGHzSupportedReceived(SixGHzSupportedModel.DetailsBean model){
        is6GHzSupported=model.isSupported();
    }
    /**
     * The left view behaves like system back, and the right view runs the skip logic for the
     * current step.
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                ConfigureNetworkWizard.this.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                onNextClicked();
            }
        };

    }

    /**
     * Adds deployment without changing any step flag or currentStep.
     */
    private void addNetworkDeploymentFragment(){
        NetgearUtils.addFragment(ConfigureNetworkWizard.this, new NetworkDeployment(), R.id.frameContainerStep6, true);
    }

    @Override
    public AndroidInjector<android.app.Fragment> fragmentInjector() {
        return frameworkFragmentDispatcher;
    }

    public List<APPortViewModel> getAPUntaggedList() {
        return apUntaggedList;
    }

    public int getAllowedRoutingLimit() {
        return allowedRoutingLimit;
    }

    public List<BRPortViewModel> getBrUntaggedList() {
        return brUntaggedList;
    }

    public String getBusinessVpnRouterStatus() {
        return businessVpnRouterStatus;
    }

    /**
     * Fragments read and write shared wizard state through this instance.
     */
    public NetworkWizardCachedModel getCachedModel() {
        return cachedModel;
    }

    public int getEnableRoutingCount() {
        return enableRoutingCount;
    }

    /**
     * Empty string until the 6 GHz support response has been observed.
     */
    public String getIs6GHzSupported(){ return is6GHzSupported; }

    public List<NetworkSharingResponseModel> getNetworkSharingList() {
        return networkSharingList;
    }

    public VlanConfigOrbiModel.DetailsBean getNetworkWizardOrbiModel() {
        return networkWizardOrbiModel;
    }

    public int getSSIDCount() {
        return ssidCount;
    }

    public String getStrOrbiDeviceID() {
        return strOrbiDeviceId;
    }

    public List<SwitchPortInfoModel> getSwitchPortInfoModelArrayList() {
        return switchPortInfoModelList;
    }

    public String getVlanId() {
        return vlanId;
    }

    public List<VlanConfigBean> getVlanList() {
        return vlanList;
    }

    public NetworkWizardGetResponseModel getmNetworkWizardGetResponse() {
        return wizardGetResponse;
    }

    public boolean isBrOrPrExistsInNetwork() {
        return brOrPrExistsInNetwork;
    }

    public boolean isFromEditNetwork() {
        return fromEditNetwork;
    }

    public String isIPReservationSupported() {
        return ipAddrRes;
    }

    public boolean isMacVisited() {
        return macVisited;
    }

    public void setMacVisited(boolean macVisited) {
        this.macVisited = macVisited;
    }

    /**
     * Stores the given list reference as-is for later reads by fragments.
     */
    public void setSwitchPortInfoModelArrayList(List<SwitchPortInfoModel> switchPortInfoModelArrayList) {
        this.switchPortInfoModelList = switchPortInfoModelArrayList;
    }

    /**
     * Affects port models built by later updateOrbiUntaggedPortList calls; step 1's arguments were
     * already built with the earlier value.
     */
    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public void setmNetworkWizardGetResponse(NetworkWizardGetResponseModel getResponseModel) {
        wizardGetResponse = getResponseModel;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentDispatcher;
    }

    /**
     * Replaces the shared state; later indicator refreshes and navigation checks read the new
     * instance's flags.
     */
    public void updateCachedModel(NetworkWizardCachedModel networkWizardCachedModel) {
        cachedModel = networkWizardCachedModel;
    }

}
