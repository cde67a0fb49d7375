/*
 * Shows the VLANs of the current network and routes taps and the header add button to the matching
 * configuration screen. The "fromScreen" extra picks one of three modes: the routing mode loads
 * route info through RoutingVLANViewModel, "PRInfo" loads per-device VLAN usage, and any other
 * value loads the full VLAN list. Results come back through LiveData observers, which fill the
 * VLAN list and the voice, video and guest presence flags that later go into intents. Configure
 * and add actions record pendingAction, run the WiredPortScreensVm switch-model check, and resume
 * in moveToNextScreen, which branches on that action. Public static flags are read and cleared in
 * onResume.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.PopupConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.SubnetDomain;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListNavigator;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.pr.VlanInUseDeviceLevelData;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.staticroute.RoutingActivity;
import com.android.netgeargenie.staticroute.RoutingVLANConfiguration;
import com.android.netgeargenie.staticroute.RoutingVLANViewModel;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VLANListAdapter;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.vlan.VlanInUseAdapter;
import com.android.netgeargenie.vlan.VlanListVM;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkList;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModel;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListVM;
import com.android.netgeargenie.wired.WiredNavigator;
import com.android.netgeargenie.wired.WiredPortScreensVm;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VLANListScreen extends BaseActivity implements ShowCommonErrorMessageNavigator, WiredNavigator, NetworkDeviceListNavigator,
        HasSupportFragmentInjector {
    /**
     * Shared across instances through static state; onResume reads and clears it, and nothing in
     * this class sets it to true.
     */
    public static boolean isNewVLANCreated = false;
    /**
     * Put into the "new VLAN created" snackbar when isNewVLANCreated is set, then reset to empty
     * in onResume.
     */
    public static String newVLANId = "";
    public static boolean isVlanDeleted = false;
    private Activity activity;
    private ListView vlanListView;
    private VLANListAdapter vlanListAdapter;
    private VlanInUseAdapter vlanInUseAdapter;
    private List<VlanConfigBean> vlanConfigList;
    private RelativeLayout progressLayout;
    @BindView(R.id.create_vlan_txt)
    CustomTextView createVlanTxt;
    private TextView learnMoreText;
    private VlanNetworkList vlanNetworkListFragment;
    @Inject
    RoutingVLANViewModel routingVLANViewModel;
    @Inject
    VlanListVM vlanListVM;
    /**
     * pendingAction holds "AddVLAN" or "ConfigureVLAN"; openVlanConfigScreen treats any value
     * other than "AddVLAN", including the initial empty string, as a configure request.
     */
    private String logTag = VLANListScreen.class.getSimpleName(), pendingAction = "";
    /**
     * Replaced by the routing view model's subnet emissions and passed unchanged to the routing
     * VLAN configuration screen.
     */
    private ArrayList<SubnetDomain> subnetList = new ArrayList<>();
    private VlanConfigBean selectedVlan;
    @Inject
    WiredPortScreensVm wiredPortScreensVm;
    private String fromScreen = "";
    private String headerTitle = "";
    /**
     * Presence flags are the strings "0" or "1". updateVlanPresenceFlags only raises them, the
     * voice and video observers can overwrite them, and only the deletion branch in onResume
     * lowers them again.
     */
    private String voiceVlanPresent = "0";
    private String videoVlanPresent = "0";
    private String guestVlanPresent = "0";
    private String customGroupId = "";
    public static boolean isStaticRouteConfigured = false;
    @Inject
    VlanNetworkListVM vlanNetworkListVM;
    @Inject
    NetworkDeviceListVM networkDeviceListVM;
    /**
     * Read only in PRInfo mode, where it selects the device whose VLAN usage is loaded.
     */
    private String deviceId = "";
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Find an Employee vlan, preferring one that is not named vlan_2 or vlan_3
     *
     * @return vlan
     */
    private VlanConfigBean findEmployeeVlan() {
        // Returns the first Employee-profile VLAN whose name is not vlan_2 or vlan_3; if there is
        // none, it returns the last Employee VLAN seen, or null. For example, with [vlan_2
        // Employee, vlan_5 Employee], vlan_2 is picked first without stopping, then vlan_5 is
        // picked and the loop breaks. With only [vlan_3 Employee], vlan_3 is returned.
        VlanConfigBean vlanConfig = null;
        if (vlanConfigList != null && !vlanConfigList.isEmpty()) {
            for (int i = 0; i < vlanConfigList.size(); i++) {
                if (!TextUtils.isEmpty(vlanConfigList.get(i).getQosProfile())) {
                    if (vlanConfigList.get(i).getQosProfile().equalsIgnoreCase("Employee")) {
                        vlanConfig = vlanConfigList.get(i);
                        if (!vlanConfig.getName().equalsIgnoreCase("vlan_2") && !vlanConfig.getName
                                ().equalsIgnoreCase("vlan_3")) {
                            break;
                        }
                    }
                }
            }
        }
        return vlanConfig;
    }

    private void proceedAfterVlanCheck() {
        // The add flow continues only when no guest VLAN was flagged. Otherwise it stops and a
        // snackbar names the existing Employee VLAN's id and name; if no Employee VLAN is found,
        // nothing is shown at all.
        if (guestVlanPresent.equalsIgnoreCase("0")) {
            wiredPortScreensVm.checkSwitchModelListUpdatedAndMoveNext();
        } else {
            VlanConfigBean vlanConfig = findEmployeeVlan();
            if (vlanConfig != null) {
                NetgearUtils.showSnackBar(activity, String.format(activity.getResources().getString(R.string.private_vlan_snackBar_message), vlanConfig.getVlanId(), vlanConfig.getName()));
            }
        }
    }

    private void onVlanItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (vlanListAdapter != null) {
            // The row index is resolved through vlanListAdapter, so clicks are ignored while only
            // the in-use adapter has been created.
            selectedVlan = vlanListAdapter.getItem(i);
            // In routing mode Employee-profile VLANs are refused; every other VLAN opens routing
            // configuration with the latest subnet list.
            if (fromScreen.equalsIgnoreCase(RoutingActivity.class.getSimpleName())) {
                if (selectedVlan.getQosProfile().equalsIgnoreCase("Employee")) {
                    showFormattedSnackBar(getString(R.string.you_can_not_change_private_vlan), "");
                } else
                    openRoutingVlanConfig(selectedVlan, subnetList);
            }else if (selectedVlan.getSecVlanType().equalsIgnoreCase("2") || selectedVlan.getSecVlanType().equalsIgnoreCase("3")) {
                showFormattedSnackBar(selectedVlan.getName() + " " + getString(R.string.secondary_vlan_selected), "");
            } else {
                pendingAction = "ConfigureVLAN";
                wiredPortScreensVm.checkSwitchModelListUpdatedAndMoveNext();
            }
        }
    }

    private void onLearnMoreClick(View view) {
        // In PRInfo mode each tap commits a fresh VlanNetworkList fragment into the container,
        // replacing any earlier one, instead of opening the help dialog.
        if (fromScreen.equals("PRInfo")) {
            vlanNetworkListFragment = new VlanNetworkList();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.containerVlanNetworkList, vlanNetworkListFragment)
                    .commit();
        } else {
            showLearnMoreDialog();
        }
    }


    /**
     * Receives the routing view model's list. The progress bar is hidden even when the list is
     * null. Flags are updated before the list is stored because the intents built later read them.
     */
    private void showVlanList(List<VlanConfigBean> vlanList) {
        progressLayout.setVisibility(View.GONE);
        if (vlanList != null) {
            updateVlanPresenceFlags(vlanList);
            vlanConfigList = vlanList;
            vlanListAdapter = new VLANListAdapter(activity, vlanList);
            vlanListView.setAdapter(vlanListAdapter);
        }
    }

    /**
     * Same handling as showVlanList, but for the list published by vlanListVM in the default mode.
     */
    private void showMutableVlanList(List<VlanConfigBean> vlanList) {
        progressLayout.setVisibility(View.GONE);
        if (vlanList != null) {
            updateVlanPresenceFlags(vlanList);
            vlanConfigList = vlanList;
            vlanListAdapter = new VLANListAdapter(activity, vlanList);
            vlanListView.setAdapter(vlanListAdapter);
        }
    }

    /**
     * Shows per-device usage only. vlanConfigList and the presence flags are left untouched, so
     * findEmployeeVlan does not see these entries.
     */
    private void showVlanInUseDetails(VlanInUseDeviceLevelData.Details vlanList) {
        progressLayout.setVisibility(View.GONE);
        if (vlanList != null) {
            vlanInUseAdapter = new VlanInUseAdapter(activity, vlanList.getVlan());
            vlanListView.setAdapter(vlanInUseAdapter);
        }
    }

    /**
     * Tapping the private VLAN description continues the add flow, with pendingAction already set
     * to "AddVLAN" by the header click.
     */
    private void onPrivateVlanDescClicked(Dialog dialog, View view) {
        proceedAfterVlanCheck();
        dialog.dismiss();
    }

    /**
     * Saving starts the network-list request; its result opens the network wizard through the
     * observer on getMutableNetworkList.
     */
    private void onVlanTypeSaveClick(Dialog dialog, View view) {
        fetchVlanNetworkList();
        dialog.dismiss();
    }

    @Override
    public void handleErrorMessage(Object... obj) {
        progressLayout.setVisibility(View.GONE);
        NetgearUtils.hideProgressDialog();
        String errorMessage = getResources().getString(R.string.some_error_occured_please_try);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", obj != null && obj.length > 0 ? (String) obj[0] : errorMessage, getResources().getString(R.string.ok), null, true);
    }

    @Override
    public void moveToNextScreen(List<SwitchPortInfoModel> portInfoList) {
        NetgearUtils.hideProgressDialog();
        openVlanConfigScreen(portInfoList);
    }

    /**
     * Open vlan configuration screen..
     *
     * @param portInfoList switch port info list
     */
    private void openVlanConfigScreen(List<SwitchPortInfoModel> portInfoList) {
        if (pendingAction.equalsIgnoreCase("AddVLAN")) {
            openAddVlanScreen(portInfoList);
        } else {
            Intent configureVlanIntent = new Intent(activity, ConfigureVLAN.class);
            configureVlanIntent.putExtra("show_screen", ConfigureVLAN.class.getSimpleName());
            // With no selected VLAN the id, management flag, QoS and PR extras are omitted, so
            // only shared data is sent.
            if (selectedVlan != null) {
                String vlanId = selectedVlan.getVlanId();
                // An empty QoS profile falls back to "Data", the same default that
                // updateVlanPresenceFlags applies.
                String qos = !TextUtils.isEmpty(selectedVlan.getQosProfile()) ? selectedVlan.getQosProfile() : "Data";
                configureVlanIntent.putExtra("vlanId", vlanId);
                // Sent as a boolean that is true only when the stored flag is "1".
                configureVlanIntent.putExtra("is_management_vlan", isFlagEnabled(selectedVlan.getIsManagementVlan()));
                configureVlanIntent.putExtra("qos_profile", qos);
                configureVlanIntent.putExtra("isVlanAssociatedPr", selectedVlan.isVlanAssociatedPr());
            }
            // The casts satisfy putExtra's Serializable overload; a list type that does not
            // implement Serializable would throw ClassCastException here.
            configureVlanIntent.putExtra("port_info_list", (Serializable) portInfoList);
            configureVlanIntent.putExtra("is_voice_vlan_present", voiceVlanPresent);
            configureVlanIntent.putExtra("video_vlan_present", videoVlanPresent);
            configureVlanIntent.putExtra("guest_vlan_present", guestVlanPresent);
            configureVlanIntent.putExtra("customGroupId", customGroupId);
            configureVlanIntent.putExtra("br_untagged_list", (Serializable) vlanListVM.listUntaggedBrPorts());
            configureVlanIntent.putExtra("ap_untagged_list", (Serializable) vlanListVM.listUntaggedApPorts());
            configureVlanIntent.putExtra("fromScreen", fromScreen);
            activity.startActivity(configureVlanIntent);
        }
    }

    /**
     * Open vlan configuration screen..
     *
     * @param portInfoList  SwitchPortInfoModel
     */
    private void openAddVlanScreen(List<SwitchPortInfoModel> portInfoList) {
        // The add path always asks ConfigureVLAN for the guest-network screen with the Employee
        // profile. Unlike the configure path, it leaves out the presence flags, AP untagged ports
        // and group id.
        Intent configureVlanIntent = new Intent(activity, ConfigureVLAN.class);
        configureVlanIntent.putExtra("show_screen", "create_guest_network");
        configureVlanIntent.putExtra("qos_profile", "Employee");
        configureVlanIntent.putExtra("port_info_list", (Serializable) portInfoList);
        configureVlanIntent.putExtra("br_untagged_list", (Serializable) vlanListVM.listUntaggedBrPorts());
        configureVlanIntent.putExtra("fromScreen", fromScreen);
        startActivity(configureVlanIntent);
    }

    /**
     * open routing vlan configuration for vlan which is available at router level
     *
     * @param vlanConfig configured VlanConfigBean
     * @param subnetList subnet list
     */
    private void openRoutingVlanConfig(VlanConfigBean vlanConfig, ArrayList<SubnetDomain> subnetList) {
        // Opens configuration only when the current network has at least one managed switch.
        // Otherwise an alert titled with the VLAN name explains that nothing can be configured.
        if (!SaveGlobalInformation.getOnlyManagedUPNPSwitchList(SessionManager.getInstance(this).getNetworkID()).isEmpty()) {
            Intent routingVLANConfiguration = new Intent(activity, RoutingVLANConfiguration.class);
            routingVLANConfiguration.putExtra("vlan", vlanConfig);
            routingVLANConfiguration.putExtra("subnet", subnetList);
            startActivity(routingVLANConfiguration);
        } else {
            /**Show the message because no switch found for configuration*/
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, vlanConfig.getName(), getString(R.string.no_switch_found_to_configure), getString(R.string.ok), null, true);
        }
    }

    private void observeViewModels() {
        // Registered after initViews has already started the requests. LiveData hands the latest
        // value to an observer once the activity becomes active, so results that arrive earlier
        // are still shown.
        routingVLANViewModel.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        routingVLANViewModel.getVLANList().observe(this, this::showVlanList);
        routingVLANViewModel.getSubNets().observe(this, this::setSubnetList);
        routingVLANViewModel.getIsVideoVLANPresent().observe(this, this::setVideoVlanPresent);
        routingVLANViewModel.getIsVoiceVLANPresent().observe(this, this::setVoiceVlanPresent);

        vlanListVM.getMutableVlanList().observe(this, this::showMutableVlanList);
        vlanNetworkListVM.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        // Each network-list emission opens the wizard, so this observer is the second half of
        // onVlanTypeSaveClick.
        vlanNetworkListVM.getMutableNetworkList().observe(this, this::openConfigureNetworkWizard);
        vlanListVM.getMutableVlanDeviceLevelList().observe(this, this::showVlanInUseDetails);
    }

    /**
     * Builds a new-network wizard request: is_edit_network is false and vlan_id is empty. The data
     * is combined from the network list view model and the current VLAN list.
     */
    private void openConfigureNetworkWizard(List<VlanNetworkListModel.DetailsBean> mutableNetworkListData) {
        // Hides the progress shown by fetchVlanNetworkList before leaving the screen.
        showHideProgressDialog("", View.GONE);
        Intent configureNetworkWizard = new Intent(activity, ConfigureNetworkWizard.class);
        // The cast needs the returned list to be an ArrayList at runtime; any other List type
        // throws ClassCastException.
        configureNetworkWizard.putStringArrayListExtra("vlanNetworkList", (ArrayList<String>) vlanNetworkListVM.getVlanNetworkListData(mutableNetworkListData));
        configureNetworkWizard.putStringArrayListExtra("qosProfileList", (ArrayList<String>) vlanListVM.getQosProfilelist(vlanListVM.getMutableVlanList().getValue()));
        configureNetworkWizard.putExtra("is_edit_network", false);
        configureNetworkWizard.putExtra("br_untagged_list", (Serializable) vlanListVM.listUntaggedBrPorts());
        configureNetworkWizard.putExtra("ap_untagged_list", (Serializable) vlanListVM.listUntaggedApPorts());
        configureNetworkWizard.putExtra("vlan_id", "");
        configureNetworkWizard.putExtra("ssid_count", vlanNetworkListVM.getSSIDLimit());
        configureNetworkWizard.putExtra("allowedRoutingLimit", vlanNetworkListVM.getNetworkInfoModel().getAllowedRoutingLimit());
        configureNetworkWizard.putExtra("enableRoutingCount", vlanNetworkListVM.getNetworkInfoModel().getEnableRoutingCount());
        configureNetworkWizard.putExtra("networkSharingList", (Serializable) vlanNetworkListVM.getNetworkSharedList());
        configureNetworkWizard.putExtra("vlanListOrbi", (Serializable) vlanListVM.getMutableVlanList().getValue());
        // Falls back to an empty id when the info bean has not been loaded yet.
        configureNetworkWizard.putExtra("selectedMgmtVlanId",
                vlanListVM.getInfoBeanData().getValue() != null ? vlanListVM.getInfoBeanData().getValue().getSelectedMgmtVlanId() : "");
        startActivity(configureNetworkWizard);
    }

    /**
     * Keeps the newest subnet list for routing configuration taps; it is replaced, not merged.
     */
    private void setSubnetList(ArrayList<SubnetDomain> mubentDomianList) {
        this.subnetList = mubentDomianList;
    }

    private void setVideoVlanPresent(String isVideoVlanPresent) {
        videoVlanPresent = isVideoVlanPresent;
    }

    private void setVoiceVlanPresent(String isVoiceVlanPresent) {
        voiceVlanPresent = isVoiceVlanPresent;
    }

    private void showLearnMoreDialog() {
        try {
            // The transparent window background lets the layout's own shape show. Any exception is
            // only logged, so the dialog simply fails to appear.
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            dialog.setContentView(R.layout.learn_more_dialog);
            dialog.setTitle(null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            final ImageView cross = dialog.findViewById(R.id.imageViewCross);
            final TextView questionText = dialog.findViewById(R.id.questionTextView);
            final TextView answerText = dialog.findViewById(R.id.answerTextView);

            questionText.setText(activity.getResources().getString(R.string.vlan_learn_more_title));
            answerText.setText(activity.getResources().getString(R.string.vlan_learn_more_desc));

            cross.setOnClickListener(v -> dismissLearnMoreDialog(dialog, v));

            dialog.show();
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
    }

    /**
     * Static helper behind the close icon; it only dismisses the dialog it is given.
     */
    private static void dismissLearnMoreDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void showFormattedSnackBar(String message, String keyword) {
        // The message is a format string whose placeholder is filled with keyword, then parsed as
        // HTML and flattened to plain text so tags are dropped. For example, "Pick <b>%s</b>" with
        // "" becomes "Pick ". Callers here always pass an empty keyword.
        String strMessage = String.valueOf(HtmlCompat.fromHtml(String.format(message, keyword), HtmlCompat.FROM_HTML_MODE_LEGACY));
        NetgearUtils.showSnackBar(activity, strMessage);
    }

    /**
     * The dialog can only be left through close, the private VLAN description or save. Touching
     * outside is disabled, and show is skipped while the activity is finishing so no window is
     * attached to a dying activity.
     */
    private void showVlanTypeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(this).inflate(R.layout.vlan_type_dialog, null, false);
        dialog.setContentView(view);
        final ImageView close = view.findViewById(R.id.close_btn);
        Button saveBtn = view.findViewById(R.id.mBtnSave);
        CustomTextView privateVlanDesc = view.findViewById(R.id.mTvPrivateVlanDesc);
        privateVlanDesc.setText(HtmlCompat.fromHtml(activity.getResources().getString(R.string.private_vlan_desc), HtmlCompat.FROM_HTML_MODE_LEGACY));

        close.setOnClickListener(v -> dismissVlanTypeDialog(dialog, v));
        privateVlanDesc.setOnClickListener(v -> onPrivateVlanDescClicked(dialog, v));
        saveBtn.setOnClickListener(v -> onVlanTypeSaveClick(dialog, v));
        if (!isFinishing()) dialog.show();
    }

    /**
     * Static helper for the close button; it dismisses without continuing either flow.
     */
    private static void dismissVlanTypeDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dagger's activity injection must run before super.onCreate so the injected view models
        // exist for the rest of setup.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vlan_list);
        // Binding must happen before initViews, which changes createVlanTxt's visibility.
        ButterKnife.bind(this);
        // activity must be set before readIntentExtras, which uses it to resolve the header title
        // strings.
        activity = this;
        // Extras are read before initViews and manageHeaderView because both branch on fromScreen
        // and customGroupId.
        readIntentExtras();
        initViews();
        assignClicks();
        manageHeaderView();
        // Requested on every create whatever the mode; the navigator callbacks for this data do
        // nothing in this class.
        fetchApDeviceList();
        observeViewModels();
        NetgearUtils.statusBarColor(activity, true);
        HeaderViewManager.getInstance().setProgressLoader(false,true);
    }

    private void assignClicks() {
        // The lambdas forward to named methods so the click logic stays out of view setup.
        vlanListView.setOnItemClickListener((adapterView, view, i, l) -> onVlanItemClick(adapterView, view, i, l));
        learnMoreText.setOnClickListener(view -> onLearnMoreClick(view));
    }

    private void initViews() {
        // Navigators are attached before any request below is issued, so error and navigation
        // callbacks reach this activity.
        vlanNetworkListVM.setNavigator(this);
        routingVLANViewModel.setNavigator(this);
        networkDeviceListVM.setNavigator(this);
        vlanListVM.setNavigator(this);
        wiredPortScreensVm.setNavigator(this);
        activity = this;
        vlanListView = findViewById(R.id.vlan_list);
        progressLayout = findViewById(R.id.vlanListProgress);
        learnMoreText = findViewById(R.id.learn_more_txt);
        // PRInfo mode hides the create link and relabels the learn-more text, which
        // onLearnMoreClick turns into a fragment opener.
        if (fromScreen.equals("PRInfo")) {
            createVlanTxt.setVisibility(View.GONE);
            learnMoreText.setText(activity.getResources().getString(R.string.vlan_network_setup));
        } else {
            createVlanTxt.setVisibility(View.VISIBLE);
            learnMoreText.setText(activity.getResources().getString(R.string.learn_more_small));
        }

        // When offline no request is made and only an alert appears; the progress bar stays
        // hidden.
        if (NetgearUtils.isOnline(activity)) {
            if (progressLayout.getVisibility() == View.GONE) {
                progressLayout.setVisibility(View.VISIBLE);
            }
            // The three branches match the modes: routing info, per-device usage for deviceId, or
            // the full VLAN list.
            if (fromScreen.equalsIgnoreCase(RoutingActivity.class.getSimpleName()))
                fetchRouteInfo();
            else if (fromScreen.equals("PRInfo")) {
                vlanListVM.callGetVlanListDeviceLevelApi(deviceId);
            } else {
                fetchVlanList();
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    private void manageHeaderView() {
        // The add button on the right is hidden in PRInfo mode, matching the guard in the header
        // click listener.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, headerTitle);
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        if (fromScreen.equals("PRInfo")) {
            HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        } else
            HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white_small, "");
    }

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderRightView() {
                // Adding needs write access and no device group. For a device-group context a
                // message is shown instead, and PRInfo mode does nothing.
                if (NetgearUtils.isWritable(activity, true)) {
                    if (TextUtils.isEmpty(customGroupId)) {
                        if (!fromScreen.equals("PRInfo")) {
                            // Recorded before the dialog so that moveToNextScreen later opens the
                            // add screen rather than configure.
                            pendingAction = "AddVLAN";
                            showVlanTypeDialog();
                        }
                    } else {
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.insight_cloud_portal_configure_vlan_device_group), activity.getResources().getString(R.string.ok), null, true);
                    }
                }
            }

            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }
        };
    }

    /**
     * Null or empty gives false, "1" in any letter case gives true, and every other value gives
     * false.
     */
    private boolean isFlagEnabled(String flag) {
        return !TextUtils.isEmpty(flag) && flag.equalsIgnoreCase("1");
    }

    /**
     * When offline it shows the shared no-internet popup instead of calling the API.
     */
    private void fetchApDeviceList() {
        if (NetgearUtils.isOnline(this)) {
            networkDeviceListVM.callGetApDeviceListApi();
        } else showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
    }

    /**
     * Shows the inline progress; the result arrives through the getVLANList and subnet observers.
     */
    private void fetchRouteInfo() {
        if (NetgearUtils.isOnline(this)) {
            progressLayout.setVisibility(View.VISIBLE);
            routingVLANViewModel.getRouteInfoApiCall();
        } else showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
    }

    /**
     * Uses the blocking progress dialog, which openConfigureNetworkWizard hides when the list
     * arrives.
     */
    private void fetchVlanNetworkList() {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            vlanNetworkListVM.callGetVlanNetworkListApi();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }
    }

    /**
     * Sets an empty QoS profile to "Data" on the bean itself, so later readers such as
     * findEmployeeVlan and the intent builders see the default. Flags are only raised. An Employee
     * VLAN counts as guest only when its secondary type is non-empty and not "2" or "3": type "1"
     * sets guestVlanPresent to "1", while an empty type leaves it as it is.
     */
    private void updateVlanPresenceFlags(List<VlanConfigBean> vlanList) {
        for (int i = 0; i < vlanList.size(); i++) {
            VlanConfigBean vlanBean = vlanList.get(i);
            String qosProfile;

            if (TextUtils.isEmpty(vlanBean.getQosProfile())) {
                vlanBean.setQosProfile("Data");
                qosProfile = "Data";
            } else {
                qosProfile = vlanBean.getQosProfile();
            }

            /*Mark which profiles are present*/
            switch (qosProfile) {
                case "Voice":
                    voiceVlanPresent = "1";
                    break;
                case "Video":
                    videoVlanPresent = "1";
                    break;
                case "Employee":
                    // continue and break lead to the same place, since no code follows the switch
                    // inside the loop.
                    if (!TextUtils.isEmpty(vlanBean.getSecVlanType()) && !vlanBean.getSecVlanType().equalsIgnoreCase("2") && !vlanBean.getSecVlanType().equalsIgnoreCase("3"))
                        guestVlanPresent = "1";
                    else
                        continue;
                    break;
            }
        }
    }


    /**
     * read the bundle data
     */
    private void readIntentExtras() {
        // Each extra is read only when present, so the field defaults stay in place otherwise. The
        // header title depends only on whether the caller was RoutingActivity.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("fromScreen")) {
                fromScreen = intent.getStringExtra("fromScreen");
            }
            if (fromScreen != null && fromScreen.equals(RoutingActivity.class.getSimpleName()))
                headerTitle = activity.getString(R.string.routing_vlan_s);
            else headerTitle = activity.getString(R.string.vlan_network_setup);
            if (intent.hasExtra("customGroupId")) {
                customGroupId = intent.getStringExtra("customGroupId");
            }
            if (intent.hasExtra("device_id")) {
                deviceId = intent.getStringExtra("device_id");
            }
        }
    }

    /**
     * fetch the vlan list
     */
    private void fetchVlanList() {
        // Either branch sends the group id, but a null or empty id is sent as "", so the view
        // model never receives null.
        if (TextUtils.isEmpty(customGroupId)) {
            vlanListVM.callGetVlanListApi("");
        } else {
            vlanListVM.callGetVlanListApi(customGroupId);
        }
    }

    @Override
    public void callPortCapabilityAPI() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            wiredPortScreensVm.callModelCapabilityApi();
        } else {
            showErrorDialog(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void callPortInfoAPI() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            wiredPortScreensVm.callPortInfoApi();
        } else {
            showErrorDialog(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onFailure(String throwableError) {
        NetgearUtils.hideProgressDialog();
        showErrorDialog(throwableError);
    }

    private void showErrorDialog(String errorMessage) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMessage, activity.getResources().getString(R.string.try_again), null, true);
    }

    @Override
    protected void onResume() {
        // In routing mode either flag triggers one route reload, and both flags are cleared before
        // the request. In other modes a new VLAN only shows a snackbar, while a deletion reloads
        // the list.
        super.onResume();
        if (fromScreen.equalsIgnoreCase(RoutingActivity.class.getSimpleName())) {
            if (isStaticRouteConfigured || isNewVLANCreated) {
                isStaticRouteConfigured = false;
                isNewVLANCreated = false;
                fetchRouteInfo();
            }
        } else {
            if (isNewVLANCreated) {
                // The snackbar is skipped when no id was recorded, but the flag and id are still
                // cleared.
                if (!TextUtils.isEmpty(newVLANId)) {
                    String txt = activity.getResources().getString(R.string.new_vlan_has_been_created);
                    NetgearUtils.showSnackBar(activity, String.format(txt, newVLANId));
                }
                isNewVLANCreated = false;
                newVLANId = "";
            }
            if (isVlanDeleted) {
                isVlanDeleted = false;
                if (NetgearUtils.isOnline(activity)) {
                    if (progressLayout != null && progressLayout.getVisibility() == View.GONE) {
                        progressLayout.setVisibility(View.VISIBLE);
                    }
                    // The flags are reset before reloading because updateVlanPresenceFlags can
                    // only raise them; otherwise a deleted voice or video VLAN would stay flagged.
                    voiceVlanPresent = "0";
                    videoVlanPresent = "0";
                    guestVlanPresent = "0";
                    fetchVlanList();
                } else {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
                }
            }
        }
    }

    @Override
    public void manageNwDeviceFalseResponse() {
    }

    @Override
    public void showNwDeviceWarningPopUpOnApi(String s) {
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
