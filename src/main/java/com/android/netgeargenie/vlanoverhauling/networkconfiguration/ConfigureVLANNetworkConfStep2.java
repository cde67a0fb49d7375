/*
 * Runs the second step of a network wizard. It collects VLAN port membership, traffic priority,
 * VoIP and video optimisation, and ACL choices, then writes them into the host wizard's cached
 * model before adding or showing step 3. The host activity must be a ConfigureNetworkWizard,
 * because many paths cast getActivity() or the cached activity field to it. onCreateView loads
 * either the isOrbiDevice data or the fragment arguments, builds the adapters and observes the
 * injected view models; when the port info list arrives through moveToNextScreen, onPortInfoLoaded
 * lays out the create or edit screen. The showScreen field picks create or edit behaviour, and
 * totalPortCount, changedPortCount and selectedPortMap track port selections until Next caches
 * them.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.PortMembersListAdapter;
import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.br.commonclasses.BrPortMembersListAdapter;
import com.android.netgeargenie.br.commonclasses.OnBrPortViewClickListener;
import com.android.netgeargenie.configvlan.ConfigVLANManager;
import com.android.netgeargenie.configvlan.ConfigVLANVM;
import com.android.netgeargenie.configvlan.ConfigVlanNavigator;
import com.android.netgeargenie.configvlan.acl.VlanAclVM;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.SwitchPortControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.SelectedSwitchPortCount;
import com.android.netgeargenie.models.AclSettingsPojo;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.orbipro.satellite.SatelliteInfoModel;
import com.android.netgeargenie.orbipro.satellite.SatellitesVM;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.AddVLAN;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.IPACLActivity;
import com.android.netgeargenie.view.MACAuthenticationActivity;
import com.android.netgeargenie.view.SupportActivity;
import com.android.netgeargenie.view.VLANListScreen;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardCachedModel;
import com.android.netgeargenie.wacvlansupport.APPortMembersListAdapter;
import com.android.netgeargenie.wacvlansupport.APPortModel;
import com.android.netgeargenie.wacvlansupport.APPortViewModel;
import com.android.netgeargenie.wacvlansupport.OnAPPortViewClickListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.wired.WiredNavigator;
import com.android.netgeargenie.wired.WiredPortScreensVm;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.support.AndroidSupportInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Implements the adapter and view-model callback interfaces itself, so the port list adapters,
 * ConfigVLANVM, VlanAclVM and WiredPortScreensVm all report back to this one instance. The
 * setNavigator calls that register it happen in initViews, and only off the isOrbiDevice path, so
 * in that mode the navigator callbacks below are not wired by this class.
 */
public class ConfigureVLANNetworkConfStep2 extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, OnBrPortViewClickListener, ShowCommonErrorMessageNavigator, ConfigVlanNavigator, WiredNavigator, OnAPPortViewClickListener, BrPortMembersListAdapter.OnValueChange, SelectedSwitchPortCount {

    /**
     * Injected view models are assigned by AndroidSupportInjection.inject at the start of
     * onCreateView, so they are null before that call and must not be touched from constructors or
     * field initialisers.
     */
    @Inject
    WiredPortScreensVm wiredPortScreensVm;
    @Inject
    ConfigVLANVM configVlanVm;
    @Inject
    SatellitesVM satellitesVm;
    @BindView(R.id.overrideTrafficPriority_Switch)
    SwitchCompat overrideTrafficPriority_Switch;
    @Inject
    VlanAclVM vlanAclVm;

    @BindView(R.id.delete_vlan_rl)
    RelativeLayout deleteVlanRl;
    @BindView(R.id.mLlAdvaceSettings)
    LinearLayout mLlAdvaceSettings;
    @BindView(R.id.mLlSwPortsExpanded)
    LinearLayout mLlSwPortsExpanded;
    @BindView(R.id.mTvAdvSettings)
    CustomTextView mTvAdvSettings;
    @BindView(R.id.mLlPortAuth)
    LinearLayout mLlPortAuth;

    @BindView(R.id.mLlAdvSettingSection)
    LinearLayout mLlAdvSettingSection;
    @BindView(R.id.mac_authentication_ll)
    LinearLayout macAuthenticationLl;
    @BindView(R.id.ip_filtering_ll)
    LinearLayout ipFilteringLl;
    @BindView(R.id.mTvMacAclStatus)
    CustomTextView mTvMacAclStatus;

    @BindView(R.id.mTvIpFilteringStatus)
    CustomTextView mTvIpFilteringStatus;
    @BindView(R.id.video_optimize_switch)
    SwitchCompat videoOptimizeSwitch;
    @BindView(R.id.mBtnNext)
    CustomButton mBtnNext;

    @BindView(R.id.vlan_name)
    EditText vlanName;

    @BindView(R.id.traffic_spinner)
    Spinner trafficSpinner;
    @BindView(R.id.trafficSpinnerValueTv)
    CustomTextView trafficSpinnerValueTv;

    @BindView(R.id.voip_optimize_switch)
    SwitchCompat voipOptimizeSwitch;

    @BindView(R.id.port_members_list)
    ListView portMembersList;

    @BindView(R.id.port_members_list_radius)
    ListView portMembersListRadius;
    @BindView(R.id.port_member_ll)
    LinearLayout portMemberLl;
    @BindView(R.id.port_members_count_tv)
    CustomTextView portMembersCountTv;
    @BindView(R.id.mLlVoipOptimisation)
    LinearLayout mLlVoipOptimisation;
    @BindView(R.id.layout_vlan_name)
    TextInputLayout layoutVlanName;
    @BindView(R.id.mTvVlanId)
    EditText vlanId;
    @BindView(R.id.layout_vlan_id)
    TextInputLayout layoutVlanId;
    @BindView(R.id.listBrPort)
    ListView listBrPort;
    @BindView(R.id.listApPort)
    ListView listAPPort;
    @BindView(R.id.llBrPortDesc)
    LinearLayout llBrPortDesc;
    @BindView(R.id.llOrbiPortDesc)
    LinearLayout llOrbiPortDesc;

    /**
     * Intent extra keys used only by openTrafficHelp when it starts the support screen.
     */
    private static final String FROM = "from";
    private static final String IS_TO_SHOW_HEADER = "is_to_show_header";
    private Activity activity;
    private Unbinder unbinder;
    /**
     * Set only from the "port_info_list" argument; in edit mode a non-null value drives
     * initEditMode and the BR and AP membership mapping, while null falls back to
     * loadVlanConfigurations.
     */
    private VlanConfigBean vlanConfig;
    private final String logTag = ConfigureVLANNetworkConfStep2.class.getSimpleName();
    private SwitchPortControl switchPortControl;
    private List<SwitchPortMembersModel> switchPortMembers;
    private PortMembersListAdapter portMembersAdapter;
    private PortMembersListAdapter radiusPortMembersAdapter;
    /**
     * Baseline of port members per device id that updateActivePortList and countChangedPorts
     * compare against to decide whether a port changed; this class never writes to it directly, it
     * is only handed to configVlanVm.updateSwPortMemberLagStatus, and countChangedPorts returns
     * early while it is empty.
     */
    private final HashMap<String, ArrayList<PortSingleMembersModel>> portMembersByDevice = new HashMap<>();
    /**
     * Number of switch ports that differ from the baseline; each Access, Trunk or Delete action
     * resets it to zero and recounts, and saveVlanConfigToCache treats any value above zero as a
     * membership change in edit mode.
     */
    private int changedPortCount = 0;
    /**
     * Count shown in portMembersCountTv; it is overwritten by the view-model count callbacks and
     * applyVlanConfig, nudged by updateActivePortList, and passed into every tag, untag and delete
     * call on configVlanVm.
     */
    private int totalPortCount = 0;
    /**
     * showScreen starts empty, may come from the "show_screen" argument ("create_data_network",
     * "video_traffic" or "voice_traffic" are acted on in prepareScreen), and is replaced by this
     * class's simple name in edit mode; comparing it with that name is how every method tells edit
     * from create. qosProfile defaults to "Data" and is compared with "Voice" and "Video" in
     * onPortInfoLoaded.
     */
    private String showScreen = "", qosProfile = "Data";
    /**
     * Managed switches of the current network, filled in initViews off the isOrbiDevice path; when
     * it is empty the LAG call is skipped, the switch port lists are not built and the port
     * authentication section is hidden.
     */
    private List<GetDeviceListModel> devices = new ArrayList<>();
    private List<SwitchPortMembersModel> radiusPortMembers = new ArrayList<>();
    private List<SwitchPortInfoModel> switchPortInfoList = new ArrayList<>();
    /**
     * Device id to the ports currently selected through updateActivePortList; it becomes the
     * cached active port map when saveVlanConfigToCache decides the membership API must run, and
     * its size gates that decision in create mode.
     */
    private HashMap<String, ArrayList<PortSingleMembersModel>> selectedPortMap = new HashMap<>();
    /**
     * Buffer that showClubbedMessage fills across several ACL results; it is cleared on the last
     * call.
     */
    private String combinedStr = "";
    /**
     * Set true after an IP ACL result comes back and passed to the IP ACL screen on its next
     * launch.
     */
    private boolean isMacVisited = false;
    private BrPortMembersListAdapter brPortAdapter;
    private BrPortMembersListAdapter orbiPortAdapter;
    private APPortMembersListAdapter apPortAdapter;
    @Inject
    DataManager dataManager;
    /**
     * Taken from vlanConfig and passed to the BR and isOrbiDevice adapters with each list update.
     */
    private String oldVlanId = "";

    /**
     * Filled by setAccessPorts and read later by confirmUplinkToAccess and its dialog buttons, so
     * it must hold the current uplink names when those run.
     */
    private List<String> uplinkPortNames = new ArrayList<>();
    /**
     * Pending selection counts reported by the updatedSelected*PortList callbacks; Next is refused
     * while any is above zero, and updateSelectedPortCountToZero clears them after an action is
     * applied.
     */
    private int brSelectedCount = 0, prSelectedCount = 0, switchSelectedCount = 0, apSelectedCount = 0;

    /**
     * Builds the view in a fixed order: inject first, since every later step uses the view models;
     * then load data, because initViews hands qosProfile to the port adapter and assignClicks
     * reads showScreen, both set by readArguments.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflator, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        View view = inflator.inflate(R.layout.config_vlan_step2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The isOrbiDevice mode reads its lists from the wizard and may fetch satellites; the
        // other mode reads the fragment arguments.
        if(isOrbiDevice()) {
            loadOrbiDataFromWizard();
        }else {
            readArguments();
        }
        // initViews must precede observeViewModels, since the observers write into adapters that
        // initViews creates.
        initViews();
        observeViewModels();
        // Starts the wired switch-model check only off the isOrbiDevice path; initViews has
        // already registered this fragment as the navigator of wiredPortScreensVm.
        if(!isOrbiDevice()) {
            wiredPortScreensVm.checkSwitchModelListUpdatedAndMoveNext();
        }
        // In edit mode assignClicks binds nothing; initEditMode binds the listeners later, after
        // the saved switch and spinner values are applied.
        assignClicks();
        return view;
    }

    /**
     * All observers use getViewLifecycleOwner, so they stop with the view and never reach the
     * ButterKnife fields after onDestroyView.
     */
    private void observeViewModels() {
        configVlanVm.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        // Each satellite delivery is copied into the wizard's cached base-and-satellite list; a
        // failure adds a blank entry instead.
        satellitesVm.getSatellites().observe(getViewLifecycleOwner(), satelliteInfoModels -> addSatellitesToCache(satelliteInfoModels));
        satellitesVm.mldSatelliteFailure.observe(getViewLifecycleOwner(), responseModel -> onSatelliteFailure(responseModel));
        observePortLists();
    }

    /**
     * Routes each port list from configVlanVm to its adapter, a failed GET to a dialog whose OK
     * finishes the activity, and the ACL status flags to the On and Off labels.
     */
    private void observePortLists() {
        configVlanVm.getBrPortMeListMutableLiveData().observe(getViewLifecycleOwner(), portList -> updateBrPortList(portList));
        configVlanVm.getApPortMeListMutableLiveData().observe(getViewLifecycleOwner(), portList -> updateApPortList(portList));
        configVlanVm.getOrbiPortMeListMutableDat().observe(getViewLifecycleOwner(), portList -> updateOrbiPortList(portList));
        configVlanVm.getOnFailureOfGetAPI().observe(getViewLifecycleOwner(), message -> showFailureAndFinish(message));
        configVlanVm.getOnResponseOfVlanMembership().observe(getViewLifecycleOwner(), responseModel -> onVlanMembershipResponse(responseModel));
        vlanAclVm.getIpAclStatus().observe(getViewLifecycleOwner(), status -> updateIpFilteringStatus(status));
        vlanAclVm.getMacAclStatus().observe(getViewLifecycleOwner(), status -> updateMacAclStatus(status));
    }

    /**
     * Skipped when the host is gone or going; otherwise a single-button dialog whose positive
     * action finishes the host activity, ending the whole wizard.
     */
    private void showFailureAndFinish(String message) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                // do nothing
            }

            @Override
            public void onClickOfPositive() {
                activity.finish();
            }
        }, false);
    }

    /**
     * A null status is shown as off, the same as false.
     */
    private void updateIpFilteringStatus(Boolean ipAclStatus) {
        if(ipAclStatus!=null && ipAclStatus){
            mTvIpFilteringStatus.setText(getString(R.string.on));
        }else {
            mTvIpFilteringStatus.setText(getString(R.string.off));
        }
    }

    private void updateMacAclStatus(Boolean macAclStatus) {
        if(macAclStatus!=null && macAclStatus){
            mTvMacAclStatus.setText(getString(R.string.on));
        }else {
            mTvMacAclStatus.setText(getString(R.string.off));
        }
    }

    /**
     * The raw port list and oldVlanId go to the BR adapter, then the list height is recomputed
     * from its children so the new rows are not clipped.
     */
    private void updateBrPortList(List portList) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        brPortAdapter.updateDeviceList(portList,oldVlanId);
        NetgearUtils.setListViewHeightBasedOnChildren(listBrPort);
    }

    private void updateApPortList(List portList) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        apPortAdapter.updateDeviceList(portList);
        NetgearUtils.setListViewHeightBasedOnChildren(listAPPort);
    }

    /**
     * The isOrbiDevice adapter is attached to listBrPort in initViews, which is why listBrPort is
     * the list re-measured here.
     */
    private void updateOrbiPortList(List portList) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        orbiPortAdapter.updateDeviceList(portList,oldVlanId);
        NetgearUtils.setListViewHeightBasedOnChildren(listBrPort);
    }

    /**
     * The response is not read; a blank OrbiProInfoModel is appended to the cached
     * base-and-satellite list.
     */
    private void onSatelliteFailure(ResponseModel responseModel) {
        OrbiProInfoModel orbiProInfoModel = new OrbiProInfoModel();
        ((ConfigureNetworkWizard) activity).getCachedModel().orbiBaseAndSatellite.add(orbiProInfoModel);
    }

    /**
     * Maps each satellite into an OrbiProInfoModel, using the device name as both name and device
     * id, converting the connection state string to an int and flagging it as a satellite. Entries
     * are appended without clearing the cached list, and the whole list is then pushed back into
     * configVlanVm with the wizard's model and edit flag.
     */
    private void addSatellitesToCache(List<SatelliteInfoModel> satelliteInfoModels) {
        if (getActivity() == null) {
            return;
        }
        for (int i = 0; i < satelliteInfoModels.size(); i++) {
            OrbiProInfoModel orbiProInfoModel = new OrbiProInfoModel();
            orbiProInfoModel.setDeviceName(satelliteInfoModels.get(i).getDeviceName());
            orbiProInfoModel.setModel(satelliteInfoModels.get(i).getModelName());
            orbiProInfoModel.setDeviceId(satelliteInfoModels.get(i).getDeviceName());
            orbiProInfoModel.setMacAddress(satelliteInfoModels.get(i).getMacAddr());
            orbiProInfoModel.setPriStatus(NetgearUtils.convertStringToInt(satelliteInfoModels.get(i).getConnSt()));
            orbiProInfoModel.setOrbiSatellite(true);
            ((ConfigureNetworkWizard) getActivity()).getCachedModel().orbiBaseAndSatellite.add(orbiProInfoModel);
        }
        configVlanVm.updateOrbiDeviceList(((ConfigureNetworkWizard) getActivity()).getCachedModel().orbiBaseAndSatellite,((ConfigureNetworkWizard) getActivity()).getNetworkWizardOrbiModel(),((ConfigureNetworkWizard) getActivity()).isFromEditNetwork());
    }

    /**
     * Gives the view model the wizard's BR untagged list; the satellites API is called only when
     * creating a network, since in edit mode initViews works from the list already cached in the
     * wizard.
     */
    private void loadOrbiDataFromWizard() {
        if (getActivity()!=null){
            configVlanVm.updateBrUntaggedList(((ConfigureNetworkWizard) getActivity()).getBrUntaggedList());
            if (!((ConfigureNetworkWizard) getActivity()).isFromEditNetwork()) {
                satellitesVm.callGetSatellitesApi(((ConfigureNetworkWizard) getActivity()).getCachedModel().getBaseOrbiSerialNumber());
            }
        }
    }

    /**
     * Binds listeners only outside edit mode, so create mode reacts to the VoIP switch and spinner
     * at once.
     */
    private void assignClicks() {
        if (!showScreen.equalsIgnoreCase(ConfigureVLANNetworkConfStep2.class.getSimpleName())) {
            bindListeners();
        }
    }

    /**
     * A VoIP switch change only refreshes the count label, and spinner selections go to
     * onItemSelected.
     */
    private void bindListeners() {
        voipOptimizeSwitch.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> refreshPortCount(button, isChecked));
        trafficSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Both parameters are unused; the label is rewritten from totalPortCount as it stands.
     */
    private void refreshPortCount(CompoundButton button, boolean isChecked) {
        portMembersCountTv.setText(String.valueOf(totalPortCount));
    }

    /**
     * Reads "port_info_list", "qos_profile" and "show_screen" from the arguments, then the
     * wizard's VLAN ids and untagged BR and AP lists. A CloneNotSupportedException is only logged,
     * leaving the view model without the VLAN model.
     */
    private void readArguments() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            if (mBundle.containsKey("port_info_list")) {
                vlanConfig = (VlanConfigBean) mBundle.getSerializable("port_info_list");
                if (vlanConfig != null) {
                    oldVlanId = vlanConfig.getOldVlanId();
                    try {
                        configVlanVm.updateVlanModel((VlanConfigBean) vlanConfig.clone());
                    } catch (CloneNotSupportedException e) {
                        NetgearUtils.showErrorLog("exception","print exc : "+e.getMessage());
                    }
                }
            }
            if (mBundle.containsKey("qos_profile")) {
                qosProfile = mBundle.getString("qos_profile");
            }
            if (mBundle.containsKey("show_screen")) {
                showScreen = mBundle.getString("show_screen");
            }
        }
        // In edit mode showScreen is forced to this class's simple name, which switches the later
        // flow to edit behaviour, and the wireless network list is taken from vlanConfig.
        String existingVlanIds = "";
        boolean isFromEditVLAN = false;
        if (getActivity() != null && isAdded()) {
            existingVlanIds = ((ConfigureNetworkWizard) getActivity()).getVlanId();
            configVlanVm.updateBrUntaggedList(((ConfigureNetworkWizard) getActivity()).getBrUntaggedList());
            configVlanVm.updateAPUntaggedList(((ConfigureNetworkWizard) getActivity()).getAPUntaggedList());
            if ((((ConfigureNetworkWizard) getActivity()).isFromEditNetwork())) {
                showScreen = ConfigureVLANNetworkConfStep2.class.getSimpleName();
                isFromEditVLAN = true;
                configVlanVm.updateWirelessNwList(vlanConfig.getWirelessNetworks());
            }
        }
        // The management flag is true only for "1" in any case; an empty value counts as false.
        boolean isManagementVlan = !TextUtils.isEmpty(vlanConfig.getIsManagementVlan()) ? vlanConfig.getIsManagementVlan().equalsIgnoreCase("1") : false;
        configVlanVm.updateIntentData(existingVlanIds, qosProfile, isManagementVlan, false, isFromEditVLAN);

        NetgearUtils.showErrorLog(logTag, "QoS Profile Step 2 : " + qosProfile);
    }

    /**
     * Keeps the activity in a field for dialogs and intents; when the fragment is detached nothing
     * is set up and the adapters stay null.
     */
    private void initViews() {
        this.activity = getActivity();

        if (activity != null) {
            // The isOrbiDevice layout hides the advanced section and the AP list, swaps the port
            // description and reuses listBrPort for the isOrbiDevice adapter, fed from the
            // wizard's cached base-and-satellite list.
            if (isOrbiDevice()) {
                mLlAdvSettingSection.setVisibility(View.GONE);
                configVlanVm.updateOrbiDeviceList(((ConfigureNetworkWizard) getActivity()).getCachedModel().orbiBaseAndSatellite,((ConfigureNetworkWizard) getActivity()).getNetworkWizardOrbiModel(),((ConfigureNetworkWizard) getActivity()).isFromEditNetwork());
                orbiPortAdapter = new BrPortMembersListAdapter(activity, this);
                listBrPort.setAdapter(orbiPortAdapter);
                NetgearUtils.setListViewHeightBasedOnChildren(listBrPort);
                llBrPortDesc.setVisibility(View.GONE);
                llOrbiPortDesc.setVisibility(View.VISIBLE);
                listAPPort.setVisibility(View.GONE);
                // With the business VPN router status "1", Next is disabled in this mode.
                if ("1".equalsIgnoreCase(((ConfigureNetworkWizard) getActivity()).getBusinessVpnRouterStatus())) {
                    mBtnNext.setEnabled(false);
                }

            } else {
                // Off the isOrbiDevice path, this fragment registers as navigator for all three
                // view models, and the managed switch list is read for the current network id.
                wiredPortScreensVm.setNavigator(this);
                configVlanVm.setNavigator(this);
                vlanAclVm.setNavigator(this);
                devices = SaveGlobalInformation.getOnlyManagedUPNPSwitchList(configVlanVm.getDataManager().getNetworkID());
                switchPortControl = new SwitchPortControl();
                // The three switches start off; edit mode later applies the saved values in
                // applyVlanConfig.
                voipOptimizeSwitch.setChecked(false);
                videoOptimizeSwitch.setChecked(false);
                overrideTrafficPriority_Switch.setChecked(false);
                ipFilteringLl.setVisibility(View.VISIBLE);
                ipFilteringLl.setEnabled(true);

                // Two adapters on the same switch data: the main list (third argument false) and
                // the RADIUS authentication list (true).
                portMembersAdapter = new PortMembersListAdapter(activity, this, false, this);
                radiusPortMembersAdapter = new PortMembersListAdapter(activity, this, true, this);
                portMembersList.setAdapter(portMembersAdapter);
                portMembersListRadius.setAdapter(radiusPortMembersAdapter);
                NetgearUtils.setListViewHeightBasedOnChildren(portMembersList);
                NetgearUtils.setListViewHeightBasedOnChildren(portMembersListRadius);

                portMembersAdapter.mSwitchDeviceIds = new ArrayList<>();
                radiusPortMembersAdapter.mSwitchDeviceIds = new ArrayList<>();
                // The BR list is hidden when no BR or PR device exists, but its adapter is still
                // created so updateBrPortList always has a target.
                if (!configVlanVm.isBrOrPrExistsInNetwork()) {
                    listBrPort.setVisibility(View.GONE);
                }
                brPortAdapter = new BrPortMembersListAdapter(activity, this);
                brPortAdapter.setOnItemClickListener(this);
                listBrPort.setAdapter(brPortAdapter);
                brPortAdapter.prDeviceIds = new ArrayList<>();
                brPortAdapter.brDeviceIds = new ArrayList<>();
                if (!configVlanVm.isAPExistsInNetwork()) {
                    listAPPort.setVisibility(View.GONE);
                }
                apPortAdapter = new APPortMembersListAdapter(activity, this);
                listAPPort.setAdapter(apPortAdapter);
                listAPPort.setAdapter(apPortAdapter);
                NetgearUtils.setListViewHeightBasedOnChildren(listAPPort);
                NetgearUtils.setListViewHeightBasedOnChildren(listBrPort);

                // The spinner holds the traffic priority values from the view model, labelled with
                // the lowest and highest strings; its position is the traffic class, which is why
                // setTrafficClass and onItemSelected use position directly.
                List<String> listTrafficValues = configVlanVm.getListOfTrafficPriority(activity.getResources().getString(R.string.lowest_priority), activity.getResources().getString(R.string.highest_priority));
                ArrayAdapter<String> trafficSpinnerArrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, listTrafficValues);
                trafficSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                trafficSpinner.setAdapter(trafficSpinnerArrayAdapter);

                // The count starts at zero and the QoS profile from the arguments is passed to the
                // main adapter.
                portMembersCountTv.setText("0");
                portMembersAdapter.setQosProfile(qosProfile);
            }
        }
    }

    /**
     * Shown only when a BR or PR device exists and the stored flag is not yet set. The dialog
     * cannot be cancelled, so its positive button is the only way out.
     */
    private void showBrWarningDialog() {
        if (configVlanVm.isBrOrPrExistsInNetwork() && !dataManager.isVLANBrWarningShownToUser()) {
            String message = activity.getResources().getString(R.string.vlan_cmd_will_not_push_to_BR);
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_netgear_dialog_with_checkbox_with_two_buttons);
            dialog.setCancelable(false);
            Button btnPositive = (Button) dialog.findViewById(R.id.mBtnPositive);
            dialog.findViewById(R.id.lLTitle).setVisibility(View.VISIBLE);
            final CustomTextView mTvTitle = (CustomTextView) dialog.findViewById(R.id.mTvMsg);
            mTvTitle.setText(message);
            mTvTitle.setCustomFont(activity, activity.getResources().getString(R.string.Roboto_Regular));
            final AppCompatCheckBox btnCheckbox = dialog.findViewById(R.id.btnCheckbox);
            btnPositive.setOnClickListener((View view) -> onBrWarningConfirmed(btnCheckbox, dialog, view));
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(false);
            if (getActivity() != null && !getActivity().isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Ticking the checkbox stores the flag so showBrWarningDialog never shows again; unticked, the
     * warning returns on the next create.
     */
    private void onBrWarningConfirmed(AppCompatCheckBox btnCheckbox, Dialog dialog, View view) {
        if (btnCheckbox.isChecked()) {
            dataManager.setVLANBRWarningShownToUser(true);
        }
        dialog.dismiss();
    }

    /**
     * Each field background is mutated before errors are cleared, so the change does not touch the
     * shared drawable state of other views.
     */
    private void clearErrors() {
        if (getActivity() != null && isAdded()) {
            vlanName.setBackground(vlanName.getBackground().mutate());
            layoutVlanName.setErrorEnabled(false);
            layoutVlanName.setError(null);
            vlanId.setBackground(vlanId.getBackground().mutate());
            layoutVlanId.setErrorEnabled(false);
            layoutVlanId.setError(null);
        }
    }

    /**
     * Create-mode setup: the LAG request starts before the switch port list is built, and its
     * success later syncs the view model. The port list is rebuilt from devices and
     * switchPortInfoList with no saved members.
     */
    private void prepareScreen() {
        clearErrors();
        deleteVlanRl.setVisibility(View.GONE);
        HeaderViewManager.getInstance().setProgressLoader(true, false);
        fetchLagsOrFinish();
        mLlVoipOptimisation.setVisibility(View.GONE);
        updatePortMemberLayoutState();
        if (devices != null && !devices.isEmpty()) {
            portMembersCountTv.setText("0");
            switchPortMembers = switchPortControl.returnMultiplePortMembersListOnTheBaseOfUpnpSwitchList(showScreen, devices, null, switchPortInfoList);
            NetgearUtils.setListViewHeightBasedOnChildren(portMembersList);
        } else {
            portMembersCountTv.setText("0");
        }

        // Presets by entry point: a data network gets traffic class 1, video turns on the video
        // switch with class 4, and voice shows the VoIP section with class 7 and excludes every
        // port.
        switch (showScreen) {
            case "create_data_network":
                setTrafficClass(1);
                break;
            case "video_traffic":
                videoOptimizeSwitch.setChecked(true);
                setTrafficClass(4);
                break;
            case "voice_traffic":
                showVoipOptimisation();
                break;
        }
    }

    /**
     * The port member row is enabled when there is at least one switch or a BR or PR device.
     */
    private void updatePortMemberLayoutState() {
        boolean shouldEnable = (devices != null && !devices.isEmpty()) || configVlanVm.isBrOrPrExistsInNetwork();
        portMemberLl.setEnabled(shouldEnable);
    }

    /**
     * Shows the VoIP section, sets the label to zero and class 7, then excludes all ports in
     * switchPortMembers as built by prepareScreen.
     */
    private void showVoipOptimisation() {
        mLlVoipOptimisation.setVisibility(View.VISIBLE);
        voipOptimizeSwitch.setChecked(true);
        portMembersCountTv.setText(activity.getResources().getString(R.string._0));
        setTrafficClass(7);
        markPortsExcluded(switchPortMembers);
    }

    /**
     * Runs in create mode only. Every enabled port without an error is set to excluded and
     * deselected, then recorded as a deselection in updateActivePortList. That lowers
     * changedPortCount by one per port, and totalPortCount too while it is above zero.
     */
    private void markPortsExcluded(List<SwitchPortMembersModel> switchMembers) {
        if (!showScreen.equalsIgnoreCase(ConfigureVLANNetworkConfStep2.class.getSimpleName())) {
            if (switchMembers != null) {
                for (int i = 0; i < switchMembers.size(); i++) {
                    List<PortSingleMembersModel> listOfPort = switchMembers.get(i).getmListOfPort();
                    if (listOfPort != null) {
                        for (int j = 0; j < listOfPort.size(); j++) {
                            if (listOfPort.get(j).isPortEnabled() && !listOfPort.get(j).isError()) {
                                listOfPort.get(j).setPortSelected(false);
                                listOfPort.get(j).setPortState("excluded");
                                updateActivePortList(listOfPort.get(j));
                            }
                        }
                    }
                }
            }

            portMembersAdapter.addSwitchList(switchMembers);
            NetgearUtils.setListViewHeightBasedOnChildren(portMembersList);
        }
    }

    /**
     * Records one port's select or deselect. totalPortCount moves for the label, changedPortCount
     * moves against the baseline in portMembersByDevice, and selectedPortMap tracks the ports now
     * selected for each device.
     */
    public void updateActivePortList(PortSingleMembersModel selectedPortSingleModel) {
        String deviceId = selectedPortSingleModel.getDeviceID();
        String portName = selectedPortSingleModel.getPortName();
        String portState = selectedPortSingleModel.getPortState();
        String radiusMode = selectedPortSingleModel.getRadiusAuthMode();
        boolean isPortSelected = selectedPortSingleModel.isPortSelected();
        // totalPortCount moves by one for every call: +1 for a selection and -1 for a deselection.
        // It is clamped at zero, so a run of deselections cannot take it negative.
        if (isPortSelected) {
            totalPortCount++;
        } else if (totalPortCount > 0) {
            totalPortCount--;
        }
        portMembersCountTv.setText(String.valueOf(totalPortCount));
        NetgearUtils.showLog(logTag, " Before updated port count : " + changedPortCount);
        // When the baseline has no list for this device, the port is new: a selection adds one to
        // changedPortCount and a deselection removes one.
        if (portMembersByDevice.size() > 0) {
            if (portMembersByDevice.containsKey(deviceId)) {
                ArrayList<PortSingleMembersModel> portMembersSingleModels = portMembersByDevice.get(deviceId);
                if (portMembersSingleModels != null) {
                    boolean isChangedFound = false;
                    for (int i = 0; i < portMembersSingleModels.size(); i++) {
                        if (portName.equalsIgnoreCase(portMembersSingleModels.get(i).getPortName())) {
                            // The port is already in the baseline. Deselecting a port that is also
                            // unselected there undoes an earlier change (-1). Otherwise a state
                            // that differs from the baseline, with a baseline RADIUS mode that is
                            // null or different, counts as a change (+1); anything else is treated
                            // as a return to baseline (-1). Example: baseline g3 unselected and
                            // "excluded"; select it as "Untagged" with no RADIUS mode gives +1,
                            // then deselect gives -1, back to zero.
                            if (!isPortSelected && !portMembersSingleModels.get(i).isPortSelected()) {
                                changedPortCount--;
                            } else if (!portState.equalsIgnoreCase(portMembersSingleModels.get(i).getPortState())
                                    && (portMembersSingleModels.get(i).getRadiusAuthMode() == null || !radiusMode.equalsIgnoreCase(portMembersSingleModels.get(i).getRadiusAuthMode()))) {
                                changedPortCount++;
                            } else {
                                changedPortCount--;
                            }
                            isChangedFound = true;
                        }
                    }
                    // A device in the baseline without this port name: selecting adds one and
                    // deselecting removes one, as for an unknown device.
                    if (!isChangedFound) {
                        if (isPortSelected) {
                            changedPortCount++;
                        } else {
                            changedPortCount--;
                        }
                    }
                } else {
                    if (isPortSelected) {
                        changedPortCount++;
                    } else {
                        changedPortCount--;
                    }
                }
            } else {
                if (isPortSelected) {
                    changedPortCount++;
                } else {
                    changedPortCount--;
                }
            }
        } else {
            if (isPortSelected) {
                changedPortCount++;
            } else {
                changedPortCount--;
            }
        }
        NetgearUtils.showLog(logTag, " After updated port count : " + changedPortCount);
        // A selection is appended to the device's list, and a deselection removes entries with the
        // same port name (case-insensitive); a device not yet in the map is added only on
        // selection.
        if (selectedPortMap != null && selectedPortMap.size() > 0) {
            if (selectedPortMap.containsKey(deviceId)) {
                // Works on a new list built from the stored one and then puts it back under the
                // same device id.
                ArrayList<PortSingleMembersModel> portMembersSingleModels = new ArrayList<PortSingleMembersModel>(selectedPortMap.get(deviceId));
                if (isPortSelected) {
                    portMembersSingleModels.add(selectedPortSingleModel);
                } else {
                    for (int i = 0; i < portMembersSingleModels.size(); i++) {
                        if (portMembersSingleModels.get(i).getPortName().equalsIgnoreCase(portName)) {
                            portMembersSingleModels.remove(i);
                        }
                    }
                }
                selectedPortMap.put(deviceId, portMembersSingleModels);
            } else if (isPortSelected) {
                ArrayList<PortSingleMembersModel> portMembersSingleModels = new ArrayList<>();
                portMembersSingleModels.add(selectedPortSingleModel);
                selectedPortMap.put(deviceId, portMembersSingleModels);
            }
        } else {
            // An empty map is replaced with a new one, so only this selection, if any, is in it
            // afterwards.
            selectedPortMap = new HashMap<>();
            if (isPortSelected) {
                ArrayList<PortSingleMembersModel> portMembersSingleModels = new ArrayList<>();
                portMembersSingleModels.add(selectedPortSingleModel);
                selectedPortMap.put(deviceId, portMembersSingleModels);
            }
        }

    }

    /**
     * Skipped once the host is gone. Otherwise it publishes the current total (with three zero
     * counts) and configVlanVm to ConfigVLANManager, then hands the switch members, QoS profile,
     * baseline map and selected map to the view model.
     */
    private void updateVlanViewModel() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        ConfigVLANManager.getInstance().setConfigVlanVMAndPortCount(totalPortCount, 0, 0, 0, configVlanVm);
        configVlanVm.updateSwPortMemberLagStatus(switchPortMembers, qosProfile, portMembersByDevice, selectedPortMap);
    }

    /**
     * With switches and a connection, the LAG list is requested and the view model is synced from
     * onGetLAGListApiSuccess. Offline, the loader stops and only a dialog is shown, so no sync
     * happens. Without switches, the sync runs at once.
     */
    private void fetchLagsOrFinish() {
        if (devices != null && !devices.isEmpty()) {
            if (NetgearUtils.isOnline(activity)) {
                configVlanVm.callGetLAGListApi(APIRequestUtils.getLAGListAPIRequest(activity, false));
            } else {
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
            }
        } else {
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            updateVlanViewModel();
        }

    }

    /**
     * Applies the saved settings first, then binds listeners, so the VoIP switch listener only
     * sees user changes. It then rebuilds the switch list with the saved members, loads the ACL
     * settings, re-enables the ACL rows and fetches LAGs.
     */
    private void initEditMode(VlanConfigBean mVlanConfig) {
        activity.runOnUiThread(() -> applyVlanConfig(mVlanConfig));
        bindListeners();
        addSwitchPortList(mVlanConfig.getSwitchPortMembersList());
        vlanAclVm.updateAclSettings(mVlanConfig.getAclSettings());
        setAclItemsEnabled(true);
        fetchLagsOrFinish();
    }

    /**
     * onPortInfoLoaded disables these rows in edit mode, and initEditMode re-enables them; when
     * vlanConfig is null they stay disabled here.
     */
    private void setAclItemsEnabled(boolean flag) {
        if (flag) {
            macAuthenticationLl.setEnabled(true);
            ipFilteringLl.setEnabled(true);
        } else {
            macAuthenticationLl.setEnabled(false);
            ipFilteringLl.setEnabled(false);
        }
    }

    /**
     * Merges the saved members into the switch list built from devices and switchPortInfoList;
     * with no switches nothing changes.
     */
    private void addSwitchPortList(List<SwitchPortMembersModel> mPortMemeberList) {
        if (devices != null && !devices.isEmpty()) {
            switchPortMembers = switchPortControl.returnMultiplePortMembersListOnTheBaseOfUpnpSwitchList(showScreen, devices, mPortMemeberList, switchPortInfoList);
            portMembersAdapter.addSwitchList(switchPortMembers);
            NetgearUtils.setListViewHeightBasedOnChildren(portMembersList);
        }
    }

    /**
     * Ignored when the fragment is detached or the host is finishing. The RADIUS list is derived
     * from the same switches with the "radius" filter, and the port authentication section is
     * hidden when that list is empty.
     */
    @Override
    public void addSwitchListToAdapter(List<SwitchPortMembersModel> switchMembers) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        portMembersAdapter.addSwitchList(switchMembers);
        NetgearUtils.setListViewHeightBasedOnChildren(portMembersList);
        portMembersAdapter.notifyDataSetChanged();
        radiusPortMembers = configVlanVm.getSwitchPortMemberList(switchMembers, "radius");
        radiusPortMembersAdapter.addSwitchList(radiusPortMembers);
        if (radiusPortMembers.isEmpty()) {
            mLlPortAuth.setVisibility(View.GONE);
        }
        NetgearUtils.setListViewHeightBasedOnChildren(portMembersListRadius);
        radiusPortMembersAdapter.notifyDataSetChanged();
    }

    /**
     * Restores the saved total count, switches and traffic class, then re-evaluates whether the
     * port member row is enabled.
     */
    private void applyVlanConfig(VlanConfigBean mVlanConfig) {
        totalPortCount = mVlanConfig.getIntTotalPortMemberCount();
        portMembersCountTv.setText(String.valueOf(totalPortCount));
        applyOptimizationSwitches(mVlanConfig);
        applyTrafficSettings(mVlanConfig);
        updatePortMemberLayoutState();
    }

    /**
     * Each switch is on only when the saved value is "1" in any case; empty or other values leave
     * it off.
     */
    private void applyOptimizationSwitches(VlanConfigBean mVlanConfig) {
        voipOptimizeSwitch.setChecked(!TextUtils.isEmpty(mVlanConfig.getVoipOptimization()) && mVlanConfig.getVoipOptimization().equalsIgnoreCase("1"));
        videoOptimizeSwitch.setChecked(!TextUtils.isEmpty(mVlanConfig.getIgmpSnooping()) && mVlanConfig.getIgmpSnooping().equalsIgnoreCase("1"));
    }

    /**
     * An empty or "0" class selects position 0, otherwise the number is parsed; for example "5"
     * selects position 5, while "9" is ignored by setTrafficClass and the spinner keeps its
     * position.
     */
    private void applyTrafficSettings(VlanConfigBean mVlanConfig) {
        overrideTrafficPriority_Switch.setChecked(!TextUtils.isEmpty(mVlanConfig.getOverrideTrafficPriority()) && mVlanConfig.getOverrideTrafficPriority().equalsIgnoreCase("1"));
        String trafficClass = mVlanConfig.getTrafficClass();
        if (!TextUtils.isEmpty(trafficClass) && !trafficClass.equalsIgnoreCase("0")) {
            setTrafficClass(NetgearUtils.convertStringToInt(trafficClass));
        } else {
            setTrafficClass(0);
        }
    }

    /**
     * Values above 7 are ignored. The listener is detached around setSelection so onItemSelected
     * is not run for this programmatic change, and the value label is then set directly.
     */
    private void setTrafficClass(int trafficClass) {
        if (trafficClass <= 7) {
            trafficSpinner.setOnItemSelectedListener(null);
            trafficSpinner.setSelection(trafficClass);
            trafficSpinner.setOnItemSelectedListener(this);
            trafficSpinnerValueTv.setText(String.valueOf(trafficClass));
        }
    }

    /**
     * Offline, the ACL call is replaced by an error dialog whose OK runs noAclSettings(false).
     */
    @Override
    public void callIpAclAPI(AclSettingsPojo aclSettingsPojo, Boolean isIpAclEnabled, String policy) {
        if (NetgearUtils.isOnline(activity)) {
            vlanAclVm.callAddWiredIpAclSettings(aclSettingsPojo, isIpAclEnabled, policy);
        } else {
            showAclErrorDialog(activity.getResources().getString(R.string.internet_failure_some_settings_not_saved));
        }
    }

    @Override
    public void callMacAclAPI(String policy, String status, boolean isLastCall) {
        if (NetgearUtils.isOnline(activity)) {
            vlanAclVm.callAdditionMACAclDeviceAPI(policy, status, isLastCall);
        } else {
            showAclErrorDialog(activity.getResources().getString(R.string.internet_failure_some_settings_not_saved));
        }
    }

    /**
     * Shows a progress dialog before the capability request; offline, only a no-internet dialog
     * with a try-again label is shown.
     */
    @Override
    public void callPortCapabilityAPI() {
        if (NetgearUtils.isOnline(this.activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            wiredPortScreensVm.callModelCapabilityApi();
        } else {
            showAlertDialog(this.activity.getResources().getString(R.string.no_internet_connection), this.activity.getResources().getString(R.string.try_again), true);
        }
    }

    /**
     * Ignored when detached or finishing; the progress dialog shown here is hidden by onFailure or
     * moveToNextScreen.
     */
    @Override
    public void callPortInfoAPI() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            if (NetgearUtils.isOnline(getActivity())) {
                NetgearUtils.showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.please_wait), false);
                wiredPortScreensVm.callPortInfoApi();
            } else {
                showAlertDialog(activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.try_again), true);
            }
        }
    }

    private void showAlertDialog(String msg, String mButtonText, boolean isShowRightImage) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msg, mButtonText, null, isShowRightImage);
    }

    /**
     * Hides any progress dialog before showing the message with a try-again label.
     */
    @Override
    public void onFailure(String message) {
        NetgearUtils.hideProgressDialog();
        showAlertDialog(message, activity.getResources().getString(R.string.try_again), true);
    }

    /**
     * Final step of the fetchLagsOrFinish chain: both loaders are cleared and the view model is
     * synced.
     */
    @Override
    public void onGetLAGListApiSuccess() {
        NetgearUtils.hideProgressDialog();
        HeaderViewManager.getInstance().setProgressLoader(false, false);
        updateVlanViewModel();
    }

    /**
     * A LAG failure goes to the same dialog as other GET failures, and its OK finishes the
     * activity.
     */
    @Override
    public void onGetLAGListApiSuccessFailure(String message) {
        NetgearUtils.hideProgressDialog();
        HeaderViewManager.getInstance().setProgressLoader(false, false);
        showFailureAndFinish(message);
    }

    /**
     * The port info list is stored in the field and in the wizard before onPortInfoLoaded, because
     * prepareScreen and addSwitchPortList read switchPortInfoList to build the switch port rows.
     */
    @Override
    public void moveToNextScreen(List<SwitchPortInfoModel> switchPortInfoModelArrayList) {
        NetgearUtils.hideProgressDialog();
        switchPortInfoList = switchPortInfoModelArrayList;

        if (activity instanceof ConfigureNetworkWizard) {
            ((ConfigureNetworkWizard) activity).setSwitchPortInfoModelArrayList(switchPortInfoModelArrayList);
        }
        onPortInfoLoaded();
    }

    /**
     * Runs once the port info is known. Edit mode shows the VoIP section only for the "Voice"
     * profile, locks the VLAN id for "Video" and applies the saved config. Create mode shows the
     * BR warning, prepares the screen and refreshes the AP port count.
     */
    private void onPortInfoLoaded() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        updateSwitchPortSection();
        if (showScreen.equalsIgnoreCase(ConfigureVLANNetworkConfStep2.class.getSimpleName())) {
            if (qosProfile.equalsIgnoreCase("Voice")) {
                showVoipSection();
            } else {
                mLlVoipOptimisation.setVisibility(View.GONE);
            }

            if (qosProfile.equalsIgnoreCase("Video")) {
                disableVlanIdField();
            }

            setAclItemsEnabled(false);
            // With a saved config, the switch, BR and AP memberships are restored from it; without
            // one the view model is asked to load the configurations.
            if (vlanConfig != null) {
                initEditMode(vlanConfig);
                configVlanVm.mapBrPortMembersList(vlanConfig);
                configVlanVm.mapApPortMembersList(vlanConfig);
            } else {
                loadVlanConfigurations();
            }

        } else {
            showBrWarningDialog();
            prepareScreen();
            configVlanVm.updateAlreadySelectedPortsCountAp();
        }
    }

    private void showVoipSection() {
        mLlVoipOptimisation.setVisibility(View.VISIBLE);
    }

    private void loadVlanConfigurations() {
        configVlanVm.getVlanConfigurations();
    }

    private void disableVlanIdField() {
        vlanId.setEnabled(false);
    }

    /**
     * The port section is expanded only when there is at least one switch, BR, PR or AP device;
     * without switches the RADIUS authentication part is hidden.
     */
    private void updateSwitchPortSection() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            mLlSwPortsExpanded.setVisibility(View.GONE);
            if ((devices != null && !devices.isEmpty()) || (configVlanVm.isBrOrPrExistsInNetwork() || configVlanVm.isAPExistsInNetwork())) {
                mLlSwPortsExpanded.setVisibility(View.VISIBLE);
            }
            if (devices == null || devices.isEmpty()) {
                mLlPortAuth.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every branch writes the position as text, for example position 3 shows "3". Only the label
     * changes here; the saved value is read back later from getSelectedItemPosition.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            trafficSpinnerValueTv.setText("0");
        } else if (position == 7) {
            trafficSpinnerValueTv.setText("7");
        } else {
            trafficSpinnerValueTv.setText(position + "");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }

    /**
     * BR and isOrbiDevice ports share this adapter callback, so the mode flag tells the view model
     * which list the click belongs to.
     */
    @Override
    public void onSelectAllClick(BRPortViewModel myModel, boolean isOncheckStatusChange) {
        configVlanVm.onBrOrbiAllPortClick(myModel, isOncheckStatusChange, isOrbiDevice());
    }

    @Override
    public void onSinglePortClick(BrPortModel model) {
        configVlanVm.onBrOrbiPortClick(model, isOrbiDevice());
    }

    /**
     * AP select-all and single-port clicks are passed straight to the view model.
     */
    @Override
    public void onAPSelectAllClick(@NonNull APPortViewModel myModel, boolean isOncheckStatusChange) {
        configVlanVm.onApAllPortClick(myModel, isOncheckStatusChange);
    }

    @Override
    public void onAPSinglePortClick(@NonNull APPortModel model) {
        configVlanVm.onApPortClick(model);
    }

    @Override
    public void onValueChange() {
    }

    /**
     * Shown only when the view model reports access-port conflicts for the chosen VLAN ids; it has
     * no click listener, so OK only dismisses it.
     */
    private void showAccessPortsWarning() {
        String message = configVlanVm.getAlreadyAccessPortsAsPerVlanIds();
        if (!TextUtils.isEmpty(message)) {
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder().title(activity.getResources().getString(R.string.warning)).boolIsNeedToShowTitle(true).
                    strMsg(message).boolIsNeedToMessage(true).btnMsg(activity.getResources().getString(R.string.ok)).
                    boolIsNeedToShowOKBtn(true).
                    choiceDialogClickListener(null).
                    boolIsNeedToShowCrossButton(false).build();
            showCustomDialog(customDialogBuilder);
        }
    }

    /**
     * Confirming the AP access-port warning converts the chosen AP ports to untagged through the
     * view model, using the current total.
     */
    private void showApAccessWarning() {
        String message = configVlanVm.getAPAlreadyAccessPortsAsPerVlanIds();
        if (!TextUtils.isEmpty(message)) {
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder().title(activity.getResources().getString(R.string.warning)).
                    boolIsNeedToShowTitle(true).strMsg(message).
                    boolIsNeedToMessage(true).btnMsg(activity.getResources().getString(R.string.ok)).
                    boolIsNeedToShowOKBtn(true).
                    choiceDialogClickListener(new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {
                            // do nothing
                        }

                        @Override
                        public void onClickOfPositive() {
                            configVlanVm.onApTagUnTagClick("Untagged", totalPortCount);
                        }
                    }).boolIsNeedToShowCrossButton(true).build();
            showCustomDialog(customDialogBuilder);
        }
    }

    /**
     * Only RESULT_OK with data is handled. An IP ACL result sets isMacVisited and caches the IP
     * settings; a MAC result marks the wizard as MAC-visited and caches the MAC settings.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case AppConstants.REQ_CODE_IP_ACL_SETTINGS:
                    isMacVisited = true;
                    vlanAclVm.getIpDataFromActivityResult(data);
                    saveIpAclData();
                    break;
                case AppConstants.REQ_CODE_MAC_ACL_SETTINGS:
                    if (getActivity() != null) {
                        ((ConfigureNetworkWizard) getActivity()).setMacVisited(true);
                    }
                    vlanAclVm.getMacDataFromActivityResult(data);
                    saveMacAclData();
                    break;
            }
        }
    }

    /**
     * Writes the switches as "1" or "0" and the spinner position as the traffic class into the
     * cached VLAN bean. In edit mode it marks the VLAN as not new and, unless all BR ports were
     * deleted, stores whether the settings changed. It then caches the membership and moves to
     * step 3.
     */
    private void saveSettingsToCache() {
        if (getActivity() != null) {
            ((ConfigureNetworkWizard) getActivity()).getCachedModel().getVlanConfigBean().setIgmpSnooping(videoOptimizeSwitch.isChecked() ? "1" : "0");
            ((ConfigureNetworkWizard) getActivity()).getCachedModel().getVlanConfigBean().setTrafficClass(String.valueOf(trafficSpinner.getSelectedItemPosition()));
            ((ConfigureNetworkWizard) getActivity()).getCachedModel().getVlanConfigBean().setVoipOptimization(voipOptimizeSwitch.isChecked() ? "1" : "0");
            ((ConfigureNetworkWizard) getActivity()).getCachedModel().getVlanConfigBean().setOverrideTrafficPriority(!overrideTrafficPriority_Switch.isChecked() ? "0" : "1");
            if (showScreen.equalsIgnoreCase(ConfigureVLANNetworkConfStep2.class.getSimpleName())) {
                ((ConfigureNetworkWizard) getActivity()).getCachedModel().setCreateVlan(false);
                if (!configVlanVm.isAllBRPortsDeleted()) {
                    boolean isVlanUpdated = isVlanConfigsUpdated(collectVlanConfigBean());
                    ((ConfigureNetworkWizard) getActivity()).getCachedModel().setVlanUpdated(isVlanUpdated);
                }
            } else {
                ((ConfigureNetworkWizard) getActivity()).getCachedModel().setCreateVlan(true);
            }
            saveVlanConfigToCache();
            handleNextButtonClick();
        }
    }

    /**
     * Starts from true, so a missing old or new config counts as updated. Empty old values become
     * "0" before comparing; for example an old traffic class of "" and spinner position 0 compare
     * as equal. The name compares case-sensitively, the other fields ignore case.
     */
    public boolean isVlanConfigsUpdated(VlanConfigBean mVlanConfig) {
        VlanConfigBean oldVlanConfig = ((ConfigureNetworkWizard) activity).getCachedModel().getOldVlanConfigBean();
        boolean isVlanUpdated = true;
        if (oldVlanConfig != null && mVlanConfig != null) {
            String oldOverrideTrafficPriority = oldVlanConfig.getOverrideTrafficPriority(), oldVoipOptimization = oldVlanConfig.getVoipOptimization(),
                    oldIgmpSnooping = oldVlanConfig.getIgmpSnooping(), oldTrafficPriority = oldVlanConfig.getTrafficClass();
            oldOverrideTrafficPriority = TextUtils.isEmpty(oldOverrideTrafficPriority) ? "0" : oldOverrideTrafficPriority;
            oldVoipOptimization = TextUtils.isEmpty(oldVoipOptimization) ? "0" : oldVoipOptimization;
            oldIgmpSnooping = TextUtils.isEmpty(oldIgmpSnooping) ? "0" : oldIgmpSnooping;
            oldTrafficPriority = TextUtils.isEmpty(oldTrafficPriority) ? "0" : oldTrafficPriority;
            isVlanUpdated = !((mVlanConfig.getName().equals(oldVlanConfig.getName())) &&
                    (mVlanConfig.getVlanId().equalsIgnoreCase(oldVlanConfig.getVlanId())) &&
                    (mVlanConfig.getVlanNwName().equalsIgnoreCase(oldVlanConfig.getVlanNwName())) &&
                    (mVlanConfig.getVlanNwDesc().equalsIgnoreCase(oldVlanConfig.getVlanNwDesc())) &&
                    (mVlanConfig.getOverrideTrafficPriority().equalsIgnoreCase(oldOverrideTrafficPriority)) &&
                    (mVlanConfig.getVoipOptimization().equalsIgnoreCase(oldVoipOptimization)) &&
                    (mVlanConfig.getIgmpSnooping().equalsIgnoreCase(oldIgmpSnooping)) &&
                    (mVlanConfig.getTrafficClass().equalsIgnoreCase(oldTrafficPriority)));

        }
        return isVlanUpdated;
    }

    /**
     * Writes the current switch and spinner values into the cached bean itself, stores it back and
     * updates the wizard model. It returns null when detached, and isVlanConfigsUpdated then
     * reports true.
     */
    private VlanConfigBean collectVlanConfigBean() {
        VlanConfigBean mVlanConfigBean = null;
        if (getActivity() != null && isAdded()) {
            NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) getActivity()).getCachedModel();
            mVlanConfigBean = cachedModel.getVlanConfigBean();
            mVlanConfigBean.setTrafficClass(String.valueOf(trafficSpinner.getSelectedItemPosition()));
            if (overrideTrafficPriority_Switch.isChecked()) {
                mVlanConfigBean.setOverrideTrafficPriority("1");
            } else {
                mVlanConfigBean.setOverrideTrafficPriority("0");
            }

            if (voipOptimizeSwitch.isChecked()) {
                mVlanConfigBean.setVoipOptimization("1");
            } else {
                mVlanConfigBean.setVoipOptimization("0");
            }

            if (videoOptimizeSwitch.isChecked()) {
                mVlanConfigBean.setIgmpSnooping("1");
            } else {
                mVlanConfigBean.setIgmpSnooping("0");
            }
            cachedModel.setVlanConfigBean(mVlanConfigBean);
            ((ConfigureNetworkWizard) getActivity()).updateCachedModel(cachedModel);
        }
        return mVlanConfigBean;
    }

    /**
     * ButterKnife routes clicks from the listed view ids here; the same method also serves as the
     * View.OnClickListener.
     */
    @Override
    @OnClick({R.id.delete_vlan_rl, R.id.ip_filtering_ll, R.id.mBtnNext, R.id.mIvPortInfo, R.id.mIvTrafficInfo,
            R.id.mIvVoipInfo, R.id.mTvAccessPort, R.id.mTvAdvSettings, R.id.mTvAuthorized, R.id.mTvAuto,
            R.id.mTvDeletePort, R.id.mTvTrunkPort, R.id.mTvUnAuthorized, R.id.mac_authentication_ll, 2131365845,
            R.id.traffic_spinner_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvAdvSettings:
                toggleAdvancedSettings();
                break;
            case R.id.traffic_spinner_ll:
                trafficSpinner.performClick();
                break;
            case R.id.mIvPortInfo:
                showAccessTrunkInfoDialog();
                break;
            case R.id.mIvTrafficInfo:
                openTrafficHelp();
                break;
            case R.id.mIvVoipInfo:
                openVoipInfoDialog();
                break;
            case R.id.mac_authentication_ll:
                openMacAclScreen();
                break;
            case R.id.ip_filtering_ll:
                openIpAclScreen();
                break;
            case R.id.mBtnNext:
                // Next proceeds only when no BR, PR, switch or AP port is left selected without an
                // applied action; otherwise a warning dialog asks the user to configure them
                // first.
                if(brSelectedCount==0 && prSelectedCount==0 && switchSelectedCount==0 && apSelectedCount==0) {
                    if (isOrbiDevice()) {
                        handleNextButtonClick();
                    } else {
                        checkApLimitAndProceed();
                    }
                }else {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(
                            activity,
                            getString(R.string.warning),
                            getString(R.string.port_selected_but_not_configured),
                            getString(R.string.ok), null, false);
                }
                break;
            // Access applies "Untagged" to the switch, BR and AP selections, or to the
            // isOrbiDevice list in that mode; the pending counts are then cleared.
            case R.id.mTvAccessPort:
                if(isOrbiDevice()){
                    configVlanVm.onOrbiTagUnTagClick("Untagged", totalPortCount);
                }else {
                    setAccessPorts();
                    configVlanVm.onBrTagUnTagClick("Untagged", totalPortCount);
                    configVlanVm.onApUntagClick("Untagged", totalPortCount);
                }
                updateSelectedPortCountToZero();
                break;
            case R.id.mTvTrunkPort:
                if(isOrbiDevice()){
                    configVlanVm.onOrbiTagUnTagClick("Tagged", totalPortCount);
                }else {
                    setTrunkPorts();
                    configVlanVm.onBrTagUnTagClick("Tagged", totalPortCount);
                    configVlanVm.onApTagUnTagClick("Tagged", totalPortCount);
                }
                updateSelectedPortCountToZero();
                break;
            // Delete excludes the selected ports. When the view model reports PR devices affected
            // by the delete, their names are shown in a warning.
            case R.id.mTvDeletePort:
                if(isOrbiDevice()){
                    configVlanVm.onOrbiTagUnTagClick("excluded", totalPortCount);
                }else {
                    deletePorts();
                    configVlanVm.onBrTagUnTagClick("excluded", totalPortCount);
                    if(configVlanVm.prDeviceCountForDelete>0){
                        onDeletePortTabOfPr(configVlanVm.prDeviceNamesForDelete);
                    }
                    configVlanVm.onApTagUnTagClick("excluded", totalPortCount);
                }
                updateSelectedPortCountToZero();
                break;
            case R.id.delete_vlan_rl:
                confirmDeleteVlan();
                break;
            // The three RADIUS buttons set the selected ports' authentication mode to "2", "3" and
            // "1" for Auto, Authorized and UnAuthorized.
            case R.id.mTvAuto:
                setAllRadiusPortsState("2");
                updateSelectedPortCountToZero();
                break;
            case R.id.mTvAuthorized:
                setAllRadiusPortsState("3");
                updateSelectedPortCountToZero();
                break;
            case R.id.mTvUnAuthorized:
                setAllRadiusPortsState("1");
                updateSelectedPortCountToZero();
                break;
            default:
                break;
        }
    }

    /**
     * Clears all four pending counts so Next is no longer blocked.
     */
    public void updateSelectedPortCountToZero(){
        brSelectedCount=0;prSelectedCount=0;switchSelectedCount=0;apSelectedCount = 0;
    }

    /**
     * Opens the support screen on a help article with the header hidden.
     */
    private void openTrafficHelp() {
        Intent intent = new Intent(activity, SupportActivity.class);
        intent.putExtra(FROM, "strForKbArticle");
        intent.putExtra(IS_TO_SHOW_HEADER, false);
        intent.putExtra("device_dashboard_help_icon_url_key", "https://kb.example/972/How-QoS-improves-performance");
        startActivity(intent);
    }

    /**
     * The dialog cannot be closed by touching outside, only through its cross button; any
     * exception while building it is logged and no dialog appears.
     */
    private void openVoipInfoDialog() {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflate.inflate(R.layout.voip_optimization_info, null, false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            RelativeLayout crossLayout = view.findViewById(R.id.cross_img_rel);
            crossLayout.setOnClickListener((View clickedView) -> dismissVoipInfoDialog(dialog, clickedView));
            if (!dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            NetgearUtils.showErrorLog(logTag, " Exception error " + "openInfoVoipOptimization: " + e);
        }
    }

    private static void dismissVoipInfoDialog(Dialog dialog, View clickedView) {
        dialog.dismiss();
    }

    /**
     * Toggles the advanced settings block and flips the arrow icon to match the new state.
     */
    private void toggleAdvancedSettings() {
        if (mLlAdvaceSettings.getVisibility() == View.VISIBLE) {
            mLlAdvaceSettings.setVisibility(View.GONE);
            mTvAdvSettings.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_arrow_down, 0);
        } else {
            mTvAdvSettings.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_arrow_up, 0);
            mLlAdvaceSettings.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The confirmation names the text of the vlanName field; only the positive button calls the
     * delete API.
     */
    private void confirmDeleteVlan() {
        String vlanIdVal = vlanName.getText().toString().trim();
        String msg = activity.getString(R.string.are_you_sure_you_want_to_delete) + " " + vlanIdVal + " ?";
        CustomDialogUtils.customAlertDialogWithoutTitle(activity, msg, activity.getResources().getString(R.string.delete), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                //do nothing
            }

            @Override
            public void onClickOfPositive() {
                deleteVlanApi();
            }
        });
    }

    /**
     * Builds the delete URL from the network id, the view model's VLAN id and the user id, and
     * sends an empty JSON body with a loader message.
     */
    private void deleteVlanApi() {
        String mUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + dataManager.getNetworkID() + "/vlan/" + configVlanVm.getVlanID() + "/" + dataManager.getUserOneCloudID();
        JSONObject mJsonObj = new JSONObject();

        NetgearUtils.showLog(logTag, " Delete Vlan API Url : " + mUrl + "\n Request : \n" + mJsonObj);
        // method type 3 is an HTTP DELETE
        ApiJsonObjectRequestBuilder mApiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder().url(mUrl)
                .methodType(3).isShowDialog(true)
                .jObjRequest(mJsonObj).loaderMsg(activity.getResources().getString(R.string.
                        loader_deleting)).contentType("application/json")
                .headerType(3).build();
        callAPI(mApiJsonObjectRequestBuilder, createDeleteVlanCallback());
    }

    /**
     * Success hides the progress dialog, sets the static VLANListScreen.isVlanDeleted flag, which
     * the list screen reads, and finishes this activity.
     */
    private WebAPIStatusListener createDeleteVlanCallback() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                try {
                    NetgearUtils.hideProgressDialog();
                    VLANListScreen.isVlanDeleted = true;
                    activity.finish();
                } catch (Exception e) {
                    NetgearUtils.showErrorLog(logTag, " Exception error : " + e);
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                if (objects != null) {
                    // Index 3 of the callback arguments says a session or no-internet popup was
                    // already shown, in which case the whole delete is sent again; otherwise index
                    // 0 is shown as the error message.
                    boolean isErrorPopupShownForSessionExpiredAndNoInternetAccess = (Boolean) objects[3];
                    if (isErrorPopupShownForSessionExpiredAndNoInternetAccess) {
                        deleteVlanApi();
                    } else {
                        String mResponseMessage = (String) objects[0];
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", mResponseMessage, activity.getResources().getString(R.string.ok), null, true);
                    }
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                if (objects != null) {
                    String mResponseMessage = (String) objects[0];
                    NetgearUtils.showLog(logTag, " Response : " + mResponseMessage);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", mResponseMessage, activity.getResources().getString(R.string.ok), null, true);
                }
            }
        };
    }

    /**
     * Takes the adapter's current list, excludes the selected ports through the view model, then
     * recounts changes from zero against the baseline.
     */
    private void deletePorts() {
        switchPortMembers = portMembersAdapter.getSwitchList();
        applyPortAction(switchPortMembers, "excluded");
        portMembersAdapter.notifyDataSetChanged();
        changedPortCount = 0;
        countChangedPorts(switchPortMembers);
    }

    /**
     * Only the VLAN count is used; it becomes the total and the label.
     */
    @Override
    public void updatePortCount(int vlanCount, int ipCount, int nativeCount, int count) {
        totalPortCount = vlanCount;
        portMembersCountTv.setText(String.valueOf(vlanCount));
    }

    @Override
    public void updateTotalPortCount(int portCount) {
        totalPortCount = portCount;
        portMembersCountTv.setText(String.valueOf(portCount));
    }

    /**
     * The total is replaced first, then the reason picks a follow-up: 1 shows that WAN ports
     * cannot be chosen, 2 the access-port warning, 5 the delete confirmation.
     */
    @Override
    public void onPortMemberUpdateCount(int portMemberCount, int reason) {
        totalPortCount = portMemberCount;
        portMembersCountTv.setText(String.valueOf(portMemberCount));
        switch (reason) {
            case 1:
                NetgearUtils.showSnackBar(activity, getResources().getString(R.string.wan_port_cannot_be_selected));
                break;
            case 2:
                showAccessPortsWarning();
                break;
            case 5:
                confirmDeleteVlanPorts();
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * For AP ports: 2 shows the access warning, 4 the VLAN limit message built from message, 3 a
     * trunk-port snackbar naming message, and 5 the management-port snackbar.
     */
    @Override
    public void onAPPortMemberUpdateCount(int portMemberCount, int reason, String message) {
        totalPortCount = portMemberCount;
        portMembersCountTv.setText(String.valueOf(portMemberCount));
        switch (reason) {
            case 2:
                showApAccessWarning();
                break;
            case 4:
                showAlertDialog(buildVlanLimitMessage(message), activity.getResources().getString(R.string.ok), false);
                break;
            case 3:
                NetgearUtils.showSnackBar(activity,String.format(getResources().getString(R.string.ap_trunk_port_cannot_be_changed),message));
                break;
            case 5:
                NetgearUtils.showSnackBar(activity,getResources().getString(R.string.management_port_cannot_be_changed));
                break;
            default:
                // do nothing
                break;
        }
    }

    @Override
    public void emptyBrDevices(String message) {

    }

    /**
     * Passes the LAG selection to the main adapter and redraws the list.
     */
    public void onLagPortSelected(PortSingleMembersModel selectedPort, boolean isChecked) {
        portMembersAdapter.onLagPortSelected(selectedPort, isChecked);
        portMembersAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the port, and for a LAG member also updates the RADIUS adapter and shows a LAG
     * selected or deselected snackbar.
     */
    public void onRadiusPortSelected(PortSingleMembersModel selectedPort, boolean isChecked) {
        selectedPort.setSelected(isChecked);
        if (selectedPort.isLaggedPort()) {
            radiusPortMembersAdapter.onLagPortSelected(selectedPort, isChecked);
            showLagSelectionMessage(selectedPort, isChecked);
        }
    }

    private void showLagSelectionMessage(PortSingleMembersModel selectedPort, boolean isSelected) {
        showHtmlSnackBar(isSelected ? activity.getString(R.string.lag_) + selectedPort.getLagGroupName() + activity.getString(R.string.is_selected)
                : activity.getString(R.string.lag_) + selectedPort.getLagGroupName() + activity.getString(R.string.is_deselected));
    }

    /**
     * Formats the message with an empty argument, then renders its HTML into plain text for the
     * snackbar.
     */
    private void showHtmlSnackBar(String message) {
        String text = String.valueOf(HtmlCompat.fromHtml(String.format(message, ""), HtmlCompat.FROM_HTML_MODE_LEGACY));
        NetgearUtils.showSnackBar(activity, text);
    }

    /**
     * position indexes the RADIUS adapter's switch list and must be inside it; the flag is stored
     * as "1" or "0".
     */
    public void updateRadiusList(int position, boolean isEnabled) {
        setRadiusAuthenticationStatus(position, isEnabled, radiusPortMembersAdapter.getSwitchList());
        radiusPortMembersAdapter.notifyDataSetChanged();
    }

    private void setRadiusAuthenticationStatus(int position, boolean isEnabled, List<SwitchPortMembersModel> switchList) {
        if (isEnabled) {
            switchList.get(position).setRadiusAuthenticationStatus("1");
        } else {
            switchList.get(position).setRadiusAuthenticationStatus("0");
        }
    }

    @Override
    public void updateListAccordingToSelectedPort(PortSingleMembersModel selectedPort, boolean isChecked, boolean isLAG) {
    }

    /**
     * Joins non-empty messages with "<br/>" until the last call; for example "A" then "B" gives
     * "A<br/>B". On the last call the buffer is cleared, and the joined text is shown in the ACL
     * error dialog, or noAclSettings(false) runs when nothing was collected.
     */
    @Override
    public void showClubbedMessage(String msg, boolean isLastCall) {
        if (!TextUtils.isEmpty(msg)) {
            if (TextUtils.isEmpty(combinedStr)) {
                combinedStr = msg;
            } else {
                combinedStr = combinedStr + "<br/>" + msg;
            }
        }
        if (isLastCall) {
            String message = combinedStr.trim();
            combinedStr = "";
            if (!TextUtils.isEmpty(message)) {
                showAclErrorDialog(message);
            } else {
                noAclSettings(false);
            }
        }
    }

    /**
     * Each callback stores the size of its id list as a pending count; a null list leaves the
     * previous count.
     */
    @Override
    public void updatedSelectedBrPortList(List<String> deviceIds) {
        if (deviceIds != null) {
            brSelectedCount = deviceIds.size();
            NetgearUtils.showLog("BrSelectedPort", String.valueOf(deviceIds.size()));
        }
    }

    @Override
    public void updatedSelectedSwitchPortList(List<String> switchPortIds) {
        if (switchPortIds != null) {
            switchSelectedCount = switchPortIds.size();
            NetgearUtils.showLog("SwitchSelectedPort", String.valueOf(switchPortIds.size()));
        }
    }

    @Override
    public void updatedSelectedPrPortList(List<String> deviceIds) {
        if (deviceIds != null) {
            prSelectedCount = deviceIds.size();
            NetgearUtils.showLog("SelectedPort", String.valueOf(deviceIds.size()));
        }
    }

    @Override
    public void updatedSelectedApPortList(@Nullable List<String> deviceIds) {
        if (deviceIds != null) {
            apSelectedCount = deviceIds.size();
            NetgearUtils.showLog("ApSelectedPort", String.valueOf(deviceIds.size()));
        }
    }

    @Override
    public void showViewListBased(List<SwitchPortMembersModel> mPortListIps) {

    }

    /**
     * Only create mode warns about APs that reached their VLAN limit; OK then continues with the
     * save. Edit mode, or no such APs, saves at once.
     */
    private void checkApLimitAndProceed() {
        String apListOnWhichLimitReached = configVlanVm.getApListOnWhichLimitReached();
        if (apListOnWhichLimitReached != null && !apListOnWhichLimitReached.isEmpty() && !showScreen.equalsIgnoreCase(ConfigureVLANNetworkConfStep2.class.getSimpleName())) {
            //show popup with list of APs
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", buildVlanLimitMessage(apListOnWhichLimitReached), activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfNegative() {
                    // not in use
                }

                @Override
                public void onClickOfPositive() {
                    saveSettingsToCache();
                }
            }, false);
        } else {
            saveSettingsToCache();
        }
    }

    /**
     * Fills the limit message with the AP list and the cached VLAN name, or an empty name when the
     * bean is null.
     */
    private String buildVlanLimitMessage(String apListOnWhichLimitReached) {
        String vlanName = ((ConfigureNetworkWizard) activity).getCachedModel().getVlanConfigBean()!=null?((ConfigureNetworkWizard) activity).getCachedModel().getVlanConfigBean().getName():"";
        return String.format(getResources().getString(R.string.wac_max_vlan_limit_reached), apListOnWhichLimitReached,vlanName);
    }

    /**
     * Public setter that may run before initViews, hence the null check on the adapter.
     */
    public void updateQoSProfile(String qosProfile) {
        this.qosProfile = qosProfile;
        if (portMembersAdapter != null) {
            portMembersAdapter.setQosProfile(qosProfile);
            portMembersAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The IP ACL screen receives its settings inside a "bundle" extra, and its result returns to
     * onActivityResult under the IP ACL request code.
     */
    private void openIpAclScreen() {
        Intent intent = new Intent(activity, IPACLActivity.class);
        Bundle bundle = new Bundle();
        if (vlanAclVm.returnIpAclSettings() != null) {
            bundle.putSerializable("IP_ACL_SETTINGS", vlanAclVm.returnIpAclSettings());
        }
        bundle.putString("comingFrom", "addVlan");
        if (getActivity() != null && ((ConfigureNetworkWizard) getActivity()).isFromEditNetwork()) {
            bundle.putBoolean("isFromVlanWizard", true);
        }
        bundle.putBoolean("isMacVisited", isMacVisited);
        bundle.putString("acl_selected_policy", vlanAclVm.getSelectedPolicy());
        if (configVlanVm.getVlanID() != null) {
            bundle.putString("vLanId", configVlanVm.getVlanID());
        }
        bundle.putString("wifi_or_vlan_name", configVlanVm.getExistingVlanName());
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, AppConstants.REQ_CODE_IP_ACL_SETTINGS);
    }

    /**
     * Index 0 of the IP ACL data is the settings object and index 1 the policy; both go into the
     * cached wizard model.
     */
    private void saveIpAclData() {
        Object[] mObjects = vlanAclVm.getIpAclData();
        if (getActivity() != null) {
            NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) getActivity()).getCachedModel();
            cachedModel.setAclSettingsPojo((AclSettingsPojo) mObjects[0]);
            cachedModel.setIpAclPolicy((String) mObjects[1]);
            ((ConfigureNetworkWizard) getActivity()).updateCachedModel(cachedModel);
        }
    }

    /**
     * The cached policy list is pushed into vlanAclVm before getMacPolicy is read, so the MAC
     * screen sees it; the MAC-visited flag is sent only in edit mode.
     */
    private void openMacAclScreen() {
        Intent intent = new Intent(activity, MACAuthenticationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("aclStatus", vlanAclVm.returnMacAclStatus());
        vlanAclVm.updateListPolicy(((ConfigureNetworkWizard) activity).getCachedModel().getListPolicy());
        bundle.putSerializable("policy_type_selected_list", (Serializable) vlanAclVm.getMacPolicy());
        bundle.putString("comingFrom", "addVlan");
        if (getActivity() != null && ((ConfigureNetworkWizard) getActivity()).isFromEditNetwork()) {
            bundle.putBoolean("isFromVlanWizard", true);
            bundle.putBoolean("isMacVisited", ((ConfigureNetworkWizard) getActivity()).isMacVisited());
        }
        if (configVlanVm.getVlanID() != null) {
            bundle.putString("vLanId", configVlanVm.getVlanID());
        }
        bundle.putString("wifi_or_vlan_name", configVlanVm.getExistingVlanName());
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, AppConstants.REQ_CODE_MAC_ACL_SETTINGS);
    }

    /**
     * Index 0 is the policy list, stored as a new ArrayList; indexes 1 and 2 are the policy and
     * status strings.
     */
    private void saveMacAclData() {
        Object[] macDate = vlanAclVm.getMacAclData();
        if (getActivity() != null) {
            NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) getActivity()).getCachedModel();
            cachedModel.setListPolicy(new ArrayList<>((List) macDate[0]));
            cachedModel.setMacAclPolicy((String) macDate[1]);
            cachedModel.setMacAclStatus((String) macDate[2]);
            ((ConfigureNetworkWizard) getActivity()).updateCachedModel(cachedModel);
        }
    }

    @Override
    public void onModifyMacAclSuccess(Object... data) {

    }

    @Override
    public void onModifyMacAclFail(Object... data) {

    }

    @Override
    public void onDeleteMacAclSuccess(Object... data) {

    }

    @Override
    public void onDeleteMacAclFail(Object... data) {

    }

    /**
     * Sets the static deleted flag read by the VLAN list screen and re-caches the membership
     * settings.
     */
    @Override
    public void onUpdateVlanSuccess(Object... data) {
        VLANListScreen.isVlanDeleted = true;
        saveVlanConfigToCache();
    }

    /**
     * Shows data[0] as the message when data is present, otherwise a generic error.
     */
    @Override
    public void onUpdatedVlanFailure(Object... data) {
        NetgearUtils.hideProgressDialog();
        String message = activity.getResources().getString(R.string.some_error_occurred);
        showAlertDialog(data != null ? (String) data[0] : message, activity.getResources().getString(R.string.ok), false);
    }

    /**
     * With isLastError true, the buffered ACL messages are flushed through showClubbedMessage.
     * Otherwise the static AddVLAN activity is finished when set, and the progress dialog is
     * hidden.
     */
    @Override
    public void noAclSettings(boolean isLastError) {
        if (isLastError) {
            showClubbedMessage("", true);
        } else {
            if (AddVLAN.mActivity != null) {
                AddVLAN.mActivity.finish();
            }
            NetgearUtils.hideProgressDialog();
        }
    }

    @Override
    public void onAddVlanFailure(Object... data) {

    }

    @Override
    public void onAddVlanSuccess(Object... data) {

    }

    /**
     * Does nothing in the isOrbiDevice mode. Otherwise it stores the switch list, BR WAN and LAN
     * members, AP members and WiFi networks in the cached model, then decides whether the
     * membership API must run.
     */
    private void saveVlanConfigToCache() {
        if (isOrbiDevice()) {
            return;
        }

        if (getActivity() != null) {
            NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) getActivity()).getCachedModel();
            cachedModel.setmPortMembersList(switchPortMembers);
            cachedModel.setVlanMembershipSkipped(false);
            cachedModel.getVlanConfigBean().setWanPortMembers(configVlanVm.returnSelectedBRMembers().getWanPortMembers());
            cachedModel.getVlanConfigBean().setLanPortMembers(configVlanVm.returnSelectedBRMembers().getLanPortMembers());
            cachedModel.getVlanConfigBean().setApPortMembers(configVlanVm.returnSelectedAPMembers());
            cachedModel.setSelectedWiFiNetworksList(configVlanVm.getWirelessNwList());
            if (showScreen.equalsIgnoreCase(ConfigureVLANNetworkConfStep2.class.getSimpleName())) {
                // In edit mode the API is needed when routing values changed, any switch port
                // differs from the baseline, or the BR or AP membership changed.
                if (brPortAdapter.isRoutingValueChanged > 0 || changedPortCount > 0 || configVlanVm.isBRMemberShipUpdated() || configVlanVm.isAPMemberShipUpdated()) {
                    cachedModel.setActivePortMap(selectedPortMap);
                    cachedModel.setMembershipUpdate(true);
                    cachedModel.setNeedToCallMembershipApi(true);
                } else {
                    cachedModel.setNeedToCallMembershipApi(false);
                }
            } else {
                // In create mode the view model decides from the selected-port count whether any
                // member was chosen.
                if (configVlanVm.isVlanMembersSelected(selectedPortMap.size())) {
                    cachedModel.setActivePortMap(selectedPortMap);
                    cachedModel.setMembershipUpdate(false);
                    cachedModel.setNeedToCallMembershipApi(true);
                } else {
                    cachedModel.setNeedToCallMembershipApi(false);
                }
            }
            ((ConfigureNetworkWizard) getActivity()).updateCachedModel(cachedModel);
            // Runs after updateCachedModel, because updateCachedRadiusList reads and updates the
            // cached model again.
            updateCachedRadiusList();

        }
    }

    /**
     * Public entry to step 3, ignored when the fragment is detached or the host is destroyed.
     */
    public void handleNextButtonClick() {
        if (getActivity() != null && !getActivity().isDestroyed() && isAdded()) {
            goToStep3();
        }
    }

    /**
     * The isOrbiDevice port list is cached first. Step 3 is added to its container once, with the
     * isStep3Added flag kept in the cached model; later calls only show the container again.
     */
    private void goToStep3() {
        if (getActivity() == null || getActivity().isDestroyed() || !isAdded()) {
            return;
        }
        ConfigureNetworkWizard wizard = ((ConfigureNetworkWizard) getActivity());
        NetworkWizardCachedModel cachedModel = wizard.getCachedModel();
        if (isOrbiDevice()){
            cachedModel.setTaggedUntaggedPortsOrbi((List) configVlanVm.getOrbiPortMeListMutableDat().getValue());
        }
        if (cachedModel.isStep3Added()) {
            wizard.showStep3Container();
        } else {
            cachedModel.setStep3Added(true);
            wizard.updateCachedModel(cachedModel);
            wizard.showStep3Container();
            NetgearUtils.addFragment((BaseActivity) getActivity(), new NetworkConfStep3(), R.id.frameContainerStep3, true);
        }
    }

    /**
     * Returns false when detached, so late callbacks take the non-isOrbiDevice branch.
     */
    private boolean isOrbiDevice() {
        if (getActivity() != null) {
            return ((ConfigureNetworkWizard) getActivity()).getCachedModel().isOrbiDevice();
        } else {
            return false;
        }
    }

    /**
     * The dialog lists the uplink ports as access ports. The list is redrawn and recounted right
     * after the dialog is shown, and again when a button is pressed: one button applies access to
     * every selection, the other first deselects the uplink ports.
     */
    private void confirmUplinkToAccess(List<SwitchPortMembersModel> mSwitchList) {
        String uplinkPorts = NetgearUtils.getAllPortIds(activity, uplinkPortNames);
        String message = String.format(activity.getResources().getString(R.string.uplink_port_configuration_to_access_warning), uplinkPorts);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, getString(R.string.warning), message,
                getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        // deselect the uplink ports before applying access mode to the rest
                        for (int i = 0; i < mSwitchList.size(); i++) {
                            List<PortSingleMembersModel> listOfPort = mSwitchList.get(i).getmListOfPort();
                            for (int j = 0; j < listOfPort.size(); j++) {
                                for (int k = 0; k < uplinkPortNames.size(); k++) {
                                    if (listOfPort.get(j).getPortName().equals(uplinkPortNames.get(k))) {
                                        listOfPort.get(j).setSelected(false);
                                    }
                                }
                            }
                        }
                        applyPortAction(mSwitchList, "Untagged");
                        changedPortCount = 0;
                        countChangedPorts(mSwitchList);
                    }

                    @Override
                    public void onClickOfPositive() {
                        applyPortAction(mSwitchList, "Untagged");
                        changedPortCount = 0;
                        countChangedPorts(mSwitchList);
                    }
                }, true);
        portMembersAdapter.notifyDataSetChanged();
        changedPortCount = 0;
        countChangedPorts(mSwitchList);
    }

    // Applies access mode to the selected switch ports, warning first about uplink ports
    private void setAccessPorts() {
        switchPortMembers = portMembersAdapter.getSwitchList();
        // Collects the selected uplink ports that would become access ports; with any found, the
        // user is asked first.
        uplinkPortNames = NetgearUtils.checkIfUplinkPortIsConfiguredAsAccess(switchPortMembers);
        if (!uplinkPortNames.isEmpty()) {
            confirmUplinkToAccess(switchPortMembers);
        } else {
            applyPortAction(switchPortMembers, "Untagged");
        }
        portMembersAdapter.notifyDataSetChanged();
        changedPortCount = 0;
        countChangedPorts(switchPortMembers);
    }

    /**
     * Same flow as deletePorts, but applies "Tagged" to the selected ports before recounting.
     */
    private void setTrunkPorts() {
        switchPortMembers = portMembersAdapter.getSwitchList();
        applyPortAction(switchPortMembers, "Tagged");
        portMembersAdapter.notifyDataSetChanged();
        changedPortCount = 0;
        countChangedPorts(switchPortMembers);
    }

    /**
     * Shown only when the view model has an access-port conflict message; one button resolves it
     * with "excluded" and the other with "Untagged".
     */
    private void confirmDeleteVlanPorts() {
        String message = configVlanVm.getAlreadyAccessPortsAsPerVlanIds();
        if (!TextUtils.isEmpty(message)) {
            CustomDialogUtils.showRemoveDeviceConfirmPopup(activity, getString(R.string.warning), message, getString(R.string.yes),
                    getString(R.string.no), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {
                            configVlanVm.onYesButtonClick("excluded", totalPortCount);
                        }

                        @Override
                        public void onClickOfPositive() {
                            configVlanVm.onYesButtonClick("Untagged", totalPortCount);
                        }
                    });
        }

    }

    /**
     * Applies the chosen authentication mode to the selected ports in the RADIUS list, then
     * redraws it.
     */
    private void setAllRadiusPortsState(String status) {
        radiusPortMembers = radiusPortMembersAdapter.getSwitchList();
        setAllRadiusSelected(radiusPortMembers, status);
        radiusPortMembersAdapter.notifyDataSetChanged();
    }

    /**
     * Each switch is marked as select-all-clicked, and every port goes through applyRadiusState.
     */
    private void setAllRadiusSelected(List<SwitchPortMembersModel> mSwitchList, String authMode) {
        if (mSwitchList != null && !mSwitchList.isEmpty()) {
            for (int i = 0; i < mSwitchList.size(); i++) {
                mSwitchList.get(i).setSelectAllClicked(true);
                List<PortSingleMembersModel> listOfPort = mSwitchList.get(i).getmListOfPort();
                for (int j = 0; j < listOfPort.size(); j++) {
                    applyRadiusState(listOfPort.get(j), authMode);
                }
            }
        }
    }

    /**
     * Only selected ports take the mode, and each is deselected as soon as it has it.
     */
    private void applyRadiusState(PortSingleMembersModel singlePort, String authMode) {
        if (!singlePort.isSelected()) {
            return;
        }

        singlePort.setSelected(false);
        singlePort.setRadiusAuthMode(authMode);
    }

    /**
     * An empty or null list is skipped; otherwise the view model applies the action with the
     * current total and the main list is redrawn.
     */
    private void applyPortAction(List<SwitchPortMembersModel> mSwitchList, String actionType) {
        if (mSwitchList == null || mSwitchList.isEmpty()) {
            return;
        }
        configVlanVm.onTrunkOrAccessOrDeleteButtonClick(mSwitchList, actionType, totalPortCount);
        portMembersAdapter.notifyDataSetChanged();
    }

    /**
     * An empty msgType targets the main list, any other value targets the RADIUS list; only the
     * switch whose device id matches is marked select-all-clicked.
     */
    public void onTapPortUpdateSelectDeselectButton(String deviceId, String msgType) {
        if (msgType.isEmpty()) {
            switchPortMembers = portMembersAdapter.getSwitchList();
            for (int i = 0; i < switchPortMembers.size(); i++) {
                selectIfDeviceMatches(switchPortMembers.get(i), deviceId);
            }
            portMembersAdapter.notifyDataSetChanged();
        } else {
            radiusPortMembers = radiusPortMembersAdapter.getSwitchList();
            for (int i = 0; i < radiusPortMembers.size(); i++) {
                selectIfDeviceMatches(radiusPortMembers.get(i), deviceId);
            }
            radiusPortMembersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter callback that redraws the main port list only.
     */
    @Override
    public void notifyDataSetChanged() {
        portMembersAdapter.notifyDataSetChanged();
    }

    private void selectIfDeviceMatches(SwitchPortMembersModel singleSwitch, String deviceId) {
        if (singleSwitch.getDeviceId().equals(deviceId)) {
            singleSwitch.setSelectAllClicked(true);
        }
    }

    /**
     * Compares ports by index, so each current port list must be at least as long as its baseline
     * list. A port counts when its state differs, or when both RADIUS modes exist and differ; for
     * example baseline g1 "Tagged" and current g1 "Untagged" add one.
     */
    private void countChangedPorts(List<SwitchPortMembersModel> switchPortMembers) {
        if (switchPortMembers == null || switchPortMembers.isEmpty() || portMembersByDevice.isEmpty()) {
            return;
        }
        for (int i = 0; i < switchPortMembers.size(); i++) {
            SwitchPortMembersModel currentSwitchModel = switchPortMembers.get(i);
            if (portMembersByDevice.containsKey(currentSwitchModel.getDeviceId())) {
                List<PortSingleMembersModel> portSingleMembersModels = portMembersByDevice.get(currentSwitchModel.getDeviceId());
                List<PortSingleMembersModel> listOfPort = currentSwitchModel.getmListOfPort();
                if (portSingleMembersModels != null) {
                    for (int j = 0; j < portSingleMembersModels.size(); j++) {
                        if (!listOfPort.get(j).getPortState().equalsIgnoreCase(portSingleMembersModels.get(j).getPortState())
                                || (listOfPort.get(j).getRadiusAuthMode() != null && portSingleMembersModels.get(j).getRadiusAuthMode() != null
                                && !listOfPort.get(j).getRadiusAuthMode().equalsIgnoreCase(portSingleMembersModels.get(j).getRadiusAuthMode()))) {
                            changedPortCount++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the activity field, so it needs initViews to have run; it stores the RADIUS adapter's
     * current list in the cached model.
     */
    private void updateCachedRadiusList() {
        NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) activity).getCachedModel();
        cachedModel.setmRadiusPortMemberList(getRadiusSwitchList());
        ((ConfigureNetworkWizard) activity).updateCachedModel(cachedModel);
    }

    private List<SwitchPortMembersModel> getRadiusSwitchList() {
        return radiusPortMembersAdapter.getSwitchList();
    }

    /**
     * Ignored once the host is gone and in the isOrbiDevice mode. Both outcomes cache the RADIUS
     * list, and success also sets the static deleted flag.
     */
    private void onVlanMembershipResponse(ResponseModel responseModel) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if(isOrbiDevice()){
            return;
        }

        if (responseModel.getStatus()) {
            VLANListScreen.isVlanDeleted = true;
            updateCachedRadiusList();
        } else {
            String message = TextUtils.isEmpty(responseModel.getMessage()) ? activity.getResources().getString(R.string.unable_to_add_VLAN_Membership) : "";
            if (showScreen.equalsIgnoreCase(ConfigureVLANNetworkConfStep2.class.getSimpleName())) {
                updateCachedRadiusList();
            } else {
                updateCachedRadiusList();
            }
        }
    }

    /**
     * Shows the access and trunk explanations rendered from HTML; it closes only through the
     * cross, and any exception while building it is logged.
     */
    private void showAccessTrunkInfoDialog() {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflate.inflate(R.layout.access_trunk_port_info_dialog, null, false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            RelativeLayout crossLayout = view.findViewById(R.id.cross_img_rel);
            TextView accessInfo = view.findViewById(R.id.mTvAccessInfo);
            TextView trunkInfo = view.findViewById(R.id.mTvTrunkInfo);
            accessInfo.setText(HtmlCompat.fromHtml(activity.getString(R.string.access_port_info), HtmlCompat.FROM_HTML_MODE_LEGACY));
            trunkInfo.setText(HtmlCompat.fromHtml(activity.getString(R.string.trunk_port_info), HtmlCompat.FROM_HTML_MODE_LEGACY));

            crossLayout.setOnClickListener((View v) -> dismissAccessInfoDialog(dialog, v));

            if (!dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            NetgearUtils.showErrorLog("exception", " Exception error " + "TagPortInfoDialog: " + e);
        }
    }

    private static void dismissAccessInfoDialog(Dialog dialog, View vv) {
        dialog.dismiss();
    }

    /**
     * Single-button ACL error dialog whose OK runs noAclSettings(false), finishing the AddVLAN
     * activity when set.
     */
    private void showAclErrorDialog(String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                // do nothing
            }

            @Override
            public void onClickOfPositive() {
                noAclSettings(false);
            }
        }, false);
    }

    @Override
    public void handleErrorMessage(Object... data) {

    }

    /**
     * Fills the PR warning with the PR device names and shows it without a click listener.
     */
    public void onDeletePortTabOfPr(String prNames) {
        String message = String.format(getString(R.string.delete_all_port_warning_for_pr), prNames);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, getResources().getString(R.string.ok), null, true);
    }

    /**
     * Unbinds the ButterKnife views after the framework tears down the view, so the bound fields
     * must not be used past this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
