/*
 * Edits an existing VLAN or creates a new one, along with its member ports on switches, BR/PR
 * devices, access points and SSIDs. onCreate reads the intent extras, builds the adapters and
 * registers LiveData observers, then branches on showScreen. When showScreen equals this class's
 * simple name, the screen loads the saved configuration from ConfigVLANVM. Any other value presets
 * the fields for a new VLAN of the chosen kind. Every field edit or port toggle updates shared
 * counters such as portChangeCount, radiusChangeCount and the selected counts, and
 * enableDisableSaveButton reads them to decide whether Save is allowed. Saving runs a chain of API
 * calls (VLAN, then membership, then RADIUS, then ACL settings), and each step's message is
 * collected in pendingMessage and shown once at the end before the screen closes.
 */
package com.android.netgeargenie.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;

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
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.br.commonclasses.BrPortMembersListAdapter;
import com.android.netgeargenie.br.commonclasses.OnBrPortViewClickListener;
import com.android.netgeargenie.configvlan.ConfigVLANManager;
import com.android.netgeargenie.configvlan.ConfigVLANVM;
import com.android.netgeargenie.configvlan.ConfigVlanNavigator;
import com.android.netgeargenie.configvlan.SSIDMemberListAdapter;
import com.android.netgeargenie.configvlan.WirelessNetworksModel;
import com.android.netgeargenie.configvlan.acl.VlanAclVM;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.PopupConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.SwitchPortControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.SelectedSwitchPortCount;
import com.android.netgeargenie.models.AclSettingsPojo;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.radiusconfiguration.RadiusConfiguartionVM;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.PortConfigurationModeDialog;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.wacvlansupport.APPortMembersListAdapter;
import com.android.netgeargenie.wacvlansupport.APPortModel;
import com.android.netgeargenie.wacvlansupport.APPortViewModel;
import com.android.netgeargenie.wacvlansupport.OnAPPortViewClickListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements many callback interfaces so that its port adapters, the VLAN and ACL
 * view models and the RADIUS view model can report selections, counts and API results straight
 * back into this screen's counters and dialogs.
 */
public class ConfigureVLAN extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, OnBrPortViewClickListener, ShowCommonErrorMessageNavigator,
        ConfigVlanNavigator, OnAPPortViewClickListener, BrPortMembersListAdapter.OnValueChange, SelectedSwitchPortCount {
    private final String logTag = ConfigureVLAN.class.getSimpleName();
    /**
     * Baseline port lists per device ID, used by countPortChanges and updateActivePortList to
     * decide whether a port really changed. This class only reads the map and hands it to
     * updateSwPortMemberLagStatus. While it is empty, every port toggle simply adds or subtracts
     * one change.
     */
    private final HashMap<String, ArrayList<PortSingleMembersModel>> portsByDevice = new HashMap<>();
    /**
     * Holds the same value as logTag. showScreen is compared with it to tell edit mode (equal)
     * from the create flows (any other value).
     */
    private final String selfScreenName = ConfigureVLAN.class.getSimpleName();
    @BindView(R.id.save_button)
    CustomButton saveButton;
    @BindView(R.id.layout_vlan_name)
    TextInputLayout layoutVlanName;
    @BindView(R.id.vlan_name)
    EditText vlanName;
    @BindView(R.id.layout_vlan_id)
    TextInputLayout layoutVlanId;
    @BindView(R.id.mTvVlanId)
    EditText vlanId;
    @BindView(R.id.you_can_customize_txt)
    CustomTextView youCanCustomizeTxt;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.layoutDescription)
    TextInputLayout layoutDescription;
    @BindView(R.id.mTvDescription)
    EditText mTvDescription;
    @BindView(R.id.traffic_spinner)
    Spinner trafficSpinner;
    @BindView(R.id.trafficSpinnerValueTv)
    CustomTextView trafficSpinnerValueTv;
    @BindView(R.id.table2)
    TableLayout table2;
    @BindView(R.id.video_optimize_switch)
    SwitchCompat videoOptimizeSwitch;
    @BindView(R.id.voip_optimize_switch)
    SwitchCompat voipOptimizeSwitch;
    @BindView(R.id.overrideTrafficPriority_Switch)
    SwitchCompat overrideTrafficPrioritySwitch;
    @BindView(R.id.port_member_ll)
    LinearLayout portMemberLl;
    @BindView(R.id.port_members_list)
    ListView portMembersList;
    @BindView(R.id.mLlPortsParent)
    LinearLayout mLlPortsParent;
    @BindView(R.id.port_member_arrow)
    ImageView portMemberArrow;
    @BindView(R.id.port_members_count_tv)
    CustomTextView portMembersCountTv;
    @BindView(R.id.ssid_member_ll)
    LinearLayout ssidMemberLl;
    @BindView(R.id.ssid_members_list)
    ListView ssidMembersList;
    @BindView(R.id.ssid_member_arrow)
    ImageView ssidMemberArrow;
    @BindView(R.id.ssid_members_count_tv)
    CustomTextView ssidMembersCountTv;
    @BindView(R.id.mac_authentication_ll)
    LinearLayout macAuthenticationLl;
    @BindView(R.id.mTvMacAclStatus)
    CustomTextView mTvMacAclStatus;
    @BindView(R.id.ip_filtering_ll)
    LinearLayout ipFilteringLl;
    @BindView(R.id.mTvIpFilteringStatus)
    CustomTextView mTvIpFilteringStatus;
    @BindView(R.id.delete_vlan_rl)
    RelativeLayout deleteVlanRl;
    @BindView(R.id.mLlVoipOptimisation)
    LinearLayout mLlVoipOptimisation;
    @BindView(R.id.mLlSwPublicPortMembers)
    LinearLayout mLlSwPublicPortMembers;
    @BindView(R.id.public_port_list)
    ListView mListPublicPort;
    @BindView(R.id.mLlSwGuestPortMembers)
    LinearLayout mLlSwGuestPortMembers;
    @BindView(R.id.guest_port_list)
    ListView mListGuestPort;
    @BindView(R.id.mLlSwEmpPortMembers)
    LinearLayout mLlSwEmpPortMembers;
    @BindView(R.id.employee_port_list)
    ListView mListEmployeePorts;
    @BindView(R.id.mLlSwEmpPortsExpanded)
    LinearLayout mLlSwEmpPortsExpanded;
    @BindView(R.id.mLlSwGuestPortsExpanded)
    LinearLayout mLlSwGuestPortsExpanded;
    @BindView(R.id.mLlSwPublicPortsExpanded)
    LinearLayout mLlSwPublicPortsExpanded;
    @BindView(R.id.employee_port_arrow)
    ImageView mIvEmployeePortArrow;
    @BindView(R.id.employee_port_count_tv)
    CustomTextView mTvEmployeePortCount;
    @BindView(R.id.guest_port_arrow)
    ImageView mIvGuestPortArrow;
    @BindView(R.id.mTvGuestPortCount)
    CustomTextView mTvGuestPortCount;
    @BindView(R.id.public_port_arrow)
    ImageView mIvPublicPortArrow;
    @BindView(R.id.public_port_count_tv)
    CustomTextView mTvPublicPortCount;
    @BindView(R.id.mLlSwPortsExpanded)
    LinearLayout mLlSwPortsExpanded;
    @BindView(R.id.listBrPort)
    ListView listBrPort;
    @BindView(R.id.mLlVlanAssociateWarning)
    LinearLayout mLlVlanAssociateWarning;
    /**
     * View model for VLAN configuration and membership. It receives this activity as navigator in
     * initViews and reads the intent data in readIntentExtras, so injection must finish before
     * either runs.
     */
    @Inject
    ConfigVLANVM configVlanVM;
    @Inject
    DataManager dataManager;
    @Inject
    VlanAclVM vlanAclVM;
    @Inject
    RadiusConfiguartionVM radiusConfigVM;
    @BindView(R.id.mLlPortMembers)
    LinearLayout mLlPortMembers;
    @BindView(R.id.ssid_divider)
    View ssidDivider;
    @BindView(R.id.vlan_type_img)
    ImageView vlanTypeImg;
    @BindView(R.id.listApPort)
    ListView listApPort;
    @BindView(R.id.mLlBrPorts)
    View mLlBrPorts;
    @BindView(R.id.mLlApPorts)
    View mLlApPorts;
    private Unbinder butterKnifeUnbinder;
    private Activity activity;
    private SSIDMemberListAdapter ssidListAdapter;
    private PortMembersListAdapter switchPortAdapter;
    private PortMembersListAdapter publicPortAdapter;
    private PortMembersListAdapter employeePortAdapter;
    private PortMembersListAdapter guestPortAdapter;
    private SwitchPortControl switchPortControl;
    /**
     * Snapshot of the plain switch port list. Bulk actions re-read it from switchPortAdapter
     * before they change or recount ports.
     */
    private List<SwitchPortMembersModel> currentPortMembers;
    /**
     * Number of port edits measured against the baseline. Any positive value allows Save. Most
     * bulk actions reset it to 0 before recounting, while the applyStateTo* methods add to the
     * current value.
     */
    private int portChangeCount = 0;
    /**
     * Total of selected member ports shown in portMembersCountTv. Adapters overwrite it through
     * the count callbacks, and updateActivePortList moves it by one per toggle.
     */
    private int portMembersCount = 0;
    private int publicPortCount = 0;
    private int employeePortCount = 0;
    private int guestPortCount = 0;
    /**
     * Number of switch entries whose RADIUS authentication status differs from portInfoList. It is
     * recomputed from zero in checkRadiusConfigChanged.
     */
    private int radiusChangeCount = 0;
    /**
     * Mode selector taken from the "show_screen" extra. The class's own simple name means edit
     * mode; values such as "custom_setup" or "voice_traffic" choose a create preset in
     * setupCreateVlanScreen.
     */
    private String showScreen = "";
    /**
     * QoS profile from the intent. "Voice", "Video" and "Employee" change the layout, the port
     * lists used for RADIUS and the allowed port modes. "Employee" routes RADIUS through the guest
     * list.
     */
    private String qosProfile = "";
    private List<GetDeviceListModel> upnpSwitchList = new ArrayList<>();
    private List<SwitchPortMembersModel> guestPortMembers = new ArrayList<>();
    private List<SwitchPortMembersModel> publicPortMembers = new ArrayList<>();
    private List<SwitchPortMembersModel> employeePortMembers = new ArrayList<>();
    private List<SwitchPortInfoModel> portInfoList = new ArrayList<>();
    /**
     * Ports toggled on during this session, grouped by device ID. updateActivePortList rebuilds
     * entries, and its size tells saveVlanMembership whether any member was chosen.
     */
    private HashMap<String, ArrayList<PortSingleMembersModel>> selectedPortsByDevice = new HashMap<>();
    /**
     * Reset to 0 by setTrafficPriority and incremented on each spinner selection before the Save
     * state is rechecked.
     */
    private int spinnerChangeCount = 0;
    /**
     * Messages gathered across the save chain, joined with "<br/>" and shown in one dialog by
     * accumulateAndShowMessage when the last step ends.
     */
    private String pendingMessage = "";
    private boolean mdnsEnabled = false;
    private List<WirelessNetworksModel> wirelessNetworks = new ArrayList<>();
    /**
     * Saved VLAN ID and name loaded from the server in populateVlanConfig. onUpdateVlanSuccess
     * compares them with the fields to decide whether membership must be resent.
     */
    private String originalVlanId = "";
    private String originalVlanName = "";
    private String fromScreen = "";
    private String customGroupId = "";
    private String intentVlanName = "";
    private String intentVlanId = "";
    private List<String> uplinkPortNames = new ArrayList<>();
    /**
     * Counts of BR, PR, switch and AP ports that are selected but not yet given a mode, reported
     * by the adapters. Save is refused while any of them is non-zero.
     */
    private int brSelectedCount = 0;
    private int prSelectedCount = 0;
    private int switchSelectedCount = 0;
    private int apSelectedCount = 0;
    /**
     * Set from the "isVlanAssociatedPr" extra. When true, the VLAN ID is locked, a warning row is
     * shown and deleting is refused.
     */
    private boolean vlanAssociatedWithPr = false;
    private APPortMembersListAdapter apPortAdapter;
    private BrPortMembersListAdapter brPortAdapter;

    /**
     * Order matters here. Injection must come before readIntentExtras, which calls configVlanVM.
     * readIntentExtras must come before initViews, which uses qosProfile and fromScreen. initViews
     * sets the activity field that statusBarColor and the header rely on. Observers are registered
     * before setupVlanScreen starts any fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        setContentView(R.layout.config_vlan);
        butterKnifeUnbinder = ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        observeErrorAndSuccess();
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
        assignClicks();
        setupVlanScreen();
        // Read-only mode is applied last so that none of the setup steps above can re-enable the
        // controls.
        if (!NetgearUtils.isWritable(activity, false)) {
            disableEditing();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        butterKnifeUnbinder.unbind();
    }

    /**
     * Makes the selected switch ports access ports. If any uplink port would become an access
     * port, the decision goes through the warning dialog; otherwise "Untagged" is applied at once.
     * Either way the change count is rebuilt from zero against the baseline.
     */
    private void uplinkPortsAsAccess() {
        currentPortMembers = switchPortAdapter.getSwitchList();
        uplinkPortNames = NetgearUtils.checkIfUplinkPortIsConfiguredAsAccess(currentPortMembers);
        if (!uplinkPortNames.isEmpty())
            showUplinkAccessWarning(currentPortMembers);
        else
            applyPortStateToList(currentPortMembers, "Untagged");
        switchPortAdapter.notifyDataSetChanged();
        portChangeCount = 0;
        countPortChanges(currentPortMembers);
    }

    /**
     * Starts with the role sections hidden and the plain switch list shown only when managed
     * switches exist. It then branches into edit mode, the PR info view or the create flow.
     */
    private void setupVlanScreen() {
        setSwitchPortSectionVisibility(false);

        // Edit mode: the saved configuration arrives later through the getVlanConfigData observer,
        // which fills the form.
        if (showScreen.equals(selfScreenName)) {
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.configure_vlan));
            configureVlanIdField();
            if (qosProfile.equalsIgnoreCase("Voice")) {
                showVoipOptimisation();
            } else {
                mLlVoipOptimisation.setVisibility(View.GONE);
            }

            if (qosProfile.equalsIgnoreCase("Video"))
                disableVlanIdField();

            if (qosProfile.equalsIgnoreCase("Employee"))
                setupEmployeeVlanView();
            // MAC and IP filtering rows stay disabled until applyVlanConfigBean has loaded the ACL
            // settings.
            setSecurityFiltersEnabled(false);
            fetchVlanConfigurations();
            // Save starts disabled. Only a real edit later enables it through
            // enableDisableSaveButton.
            saveButton.setClickable(false);
            saveButton.setEnabled(false);
        } else {
            // Opened from PR info: the name and ID come from the intent, and save and delete are
            // disabled, so the screen is view-only.
            if (fromScreen.equals("PRInfo")) {
                vlanName.setText(intentVlanName);
                vlanId.setText(intentVlanId);
                saveButton.setClickable(false);
                saveButton.setEnabled(false);
                deleteVlanRl.setEnabled(false);
            } else {
                // Create flow: the one-time BR/PR warning is shown first, then the fields are
                // preset for the chosen network kind.
                showBrWarningDialog();
                setupCreateVlanScreen();
            }
        }
    }

    /**
     * True only when the name, ID and description all pass validation and the view model reports
     * that the bean built from the fields differs from the loaded configuration. An invalid field
     * therefore counts as "no VLAN change" for the Save decision. The && chain stops at the first
     * failing validator.
     */
    private boolean hasUnsavedVlanChanges() {
        String vlanIdText = vlanId.getText().toString().trim();
        String vlanNameText = vlanName.getText().toString().trim();
        String descriptionText = mTvDescription.getText().toString();

        return validateVlanName(vlanNameText) && validateVlanId(vlanIdText) && validateDescription(descriptionText)
                && configVlanVM.isVlanConfigsUpdated(buildVlanConfigBean());
    }

    /**
     * With isSetup true, the three role sections (public, guest, employee) are shown collapsed and
     * the AP section is hidden. With false, the role sections are hidden and the plain switch list
     * appears only if managed switches exist. The expanded switch panel is hidden first in both
     * cases.
     */
    private void setSwitchPortSectionVisibility(boolean isSetup) {
        mLlSwPortsExpanded.setVisibility(View.GONE);

        if (isSetup) {
            mLlSwPublicPortMembers.setVisibility(View.VISIBLE);
            mLlSwGuestPortMembers.setVisibility(View.VISIBLE);
            mLlSwEmpPortMembers.setVisibility(View.VISIBLE);
            mLlPortMembers.setVisibility(View.VISIBLE);
            mLlApPorts.setVisibility(View.GONE);
            mLlSwGuestPortsExpanded.setVisibility(View.GONE);
            mLlSwPublicPortsExpanded.setVisibility(View.GONE);
            mLlSwEmpPortsExpanded.setVisibility(View.GONE);
        } else {
            if (upnpSwitchList != null && !upnpSwitchList.isEmpty())
                mLlSwPortsExpanded.setVisibility(View.VISIBLE);
            mLlSwPublicPortMembers.setVisibility(View.GONE);
            mLlSwGuestPortMembers.setVisibility(View.GONE);
            mLlSwEmpPortMembers.setVisibility(View.GONE);
        }
    }

    /**
     * An SSID is toggled at once when it is already selected, has no VLAN, or already belongs to
     * this VLAN. If it belongs to another VLAN, a confirmation names that VLAN, and only the
     * positive button toggles it.
     */
    private void onSsidMemberItemClick(AdapterView<?> parent, View view, int position, long id) {
        WirelessNetworksModel networks = (WirelessNetworksModel) parent.getAdapter().getItem(position);
        String strVlanId = networks.getVlanId();

        if (networks.isBoolIsSelected() || TextUtils.isEmpty(strVlanId)) {
            toggleSsidMembership(networks);
        } else if (networks.getVlanId().equalsIgnoreCase(configVlanVM.getVlanID())) {
            toggleSsidMembership(networks);
        } else {
            String message = networks.getWirelessNetworkName() + " "
                    + String.format(activity.getResources().getString(R.string.vlan_ssid_member), networks.getVlanId());
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    activity,
                    "",
                    message,
                    activity.getResources().getString(R.string.yes),
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {
                        }

                        @Override
                        public void onClickOfPositive() {
                            toggleSsidMembership(networks);
                        }
                    },
                    true
            );
        }
    }

    /**
     * isTapPort true leaves the employee counter as it is and only refreshes the label and the
     * view model's lists. For example, with 3 employee ports, selecting a port by hand shows 4. A
     * bulk deselect passes true, so the count stays 3.
     */
    private void updateEmployeePortCount(boolean isTapPort, boolean isPortSelected, PortSingleMembersModel portSingleMembersModel) {
        if (!isTapPort) {
            if (isPortSelected)
                employeePortCount = employeePortCount + 1;
            else
                employeePortCount = employeePortCount - 1;
        }
        mTvEmployeePortCount.setText(String.valueOf(employeePortCount));
        configVlanVM.updateEmployeePortList(portSingleMembersModel, isPortSelected, publicPortMembers, employeePortMembers, guestPortMembers);
    }

    /**
     * Treats a touch-up on the right-hand drawable of the name field as a request for the naming
     * rules. On larger screens (checkDimension above 13, or 8 to 13) the hit edge is moved 20 px
     * right. For example, with right 600 and a 48 px icon, it is 572 there and 552 on small
     * screens. Returning true consumes the event so the field does not get focus.
     */
    private boolean onVlanNameTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            NetgearUtils.showLog(logTag, "event.getRawX() : " + event.getRawX() + "vlanName.getRight() : " + vlanName.getRight() + "Other :" + vlanName.getCompoundDrawables()[2].getBounds().width() + " And Final :" + (vlanName.getRight() - vlanName.getCompoundDrawables()[2].getBounds().width()));

            if (NetgearUtils.checkDimension(activity) > 13) {
                NetgearUtils.showLog(logTag, "checkDimension is greater than 13");
                if (event.getRawX() >= (vlanName.getRight() - vlanName.getCompoundDrawables()[2].getBounds().width()) + 20) {
                    showNameRequirementsDialog();
                    return true;
                }
            } else if (NetgearUtils.checkDimension(activity) >= 8) {
                if (event.getRawX() >= (vlanName.getRight() - vlanName.getCompoundDrawables()[2].getBounds().width()) + 20) {
                    showNameRequirementsDialog();
                    return true;
                }
            } else {
                if (event.getRawX() >= vlanName.getRight() - vlanName.getCompoundDrawables()[2].getBounds().width()) {
                    showNameRequirementsDialog();
                    return true;
                }
            }
        }
        return false;
    }

    private void updateGuestPortCount(boolean isTapPort, boolean isPortSelected, PortSingleMembersModel portSingleMembersModel) {
        if (!isTapPort) {
            if (isPortSelected)
                guestPortCount = guestPortCount + 1;
            else
                guestPortCount = guestPortCount - 1;
        }
        mTvGuestPortCount.setText(String.valueOf(guestPortCount));
        configVlanVM.updateGuestPortList(portSingleMembersModel, isPortSelected, publicPortMembers, employeePortMembers, guestPortMembers);
    }

    /**
     * Same hit test as onVlanNameTouch, but for the description field. A missing right drawable
     * gives a width of 0, so the hit edge falls at the view's right edge (plus 20 px on larger
     * screens).
     */
    private boolean onDescriptionTouch(View v, MotionEvent event) {
        int DRAWABLE_RIGHT = 2;
        int rightDrawWidth = 0;
        if (mTvDescription.getCompoundDrawables() != null && mTvDescription.getCompoundDrawables().length >= 2) {
            if (mTvDescription.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
                rightDrawWidth = mTvDescription.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (NetgearUtils.checkDimension(activity) > 13) {
                if (event.getRawX() >= (mTvDescription.getRight() - rightDrawWidth) + 20) {
                    CustomDialogUtils.openInfoDialog(R.string.description_requirement, R.string.desc_info, activity);
                    return true;
                }
            } else if (NetgearUtils.checkDimension(activity) >= 8) {
                if (event.getRawX() >= (mTvDescription.getRight() - rightDrawWidth) + 20) {
                    CustomDialogUtils.openInfoDialog(R.string.description_requirement, R.string.desc_info, activity);
                    return true;
                }
            } else {
                if (event.getRawX() >= mTvDescription.getRight() - rightDrawWidth) {
                    CustomDialogUtils.openInfoDialog(R.string.description_requirement, R.string.desc_info, activity);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A stored override value of "1" turns the override switch on, and anything else turns it off.
     * A traffic class that is empty or "0" selects priority 0; otherwise the parsed number is
     * used, so "5" selects spinner position 5. setTrafficPriority ignores values above 7.
     */
    private void applyTrafficPriorityConfig(VlanConfigBean configBean) {
        String strTrafficClass;
        overrideTrafficPrioritySwitch.setChecked(
                !TextUtils.isEmpty(configBean.getOverrideTrafficPriority())
                        && configBean.getOverrideTrafficPriority()
                        .equalsIgnoreCase("1")
        );
        strTrafficClass = configBean.getTrafficClass();
        if (TextUtils.isEmpty(strTrafficClass) || strTrafficClass.equalsIgnoreCase("0"))
            setTrafficPriority(0);
        else
            setTrafficPriority(NetgearUtils.convertStringToInt(strTrafficClass));
    }

    /**
     * Publishes the four port counts and this view model to the ConfigVLANManager singleton, then
     * has the view model update LAG status for the switch list using both per-device maps. It is
     * skipped while the activity is finishing or destroyed, because it runs from async callbacks.
     */
    private void saveConfigStateToManager() {
        if (!isFinishing() && !isDestroyed()) {
            ConfigVLANManager.getInstance().setConfigVlanVMAndPortCount(portMembersCount, publicPortCount, employeePortCount, guestPortCount, configVlanVM);
            configVlanVM.updateSwPortMemberLagStatus(
                    currentPortMembers,
                    qosProfile,
                    portsByDevice,
                    selectedPortsByDevice
            );
        }
    }

    /**
     * Replaces the SSID adapter contents and resizes the list, since it sits inside a scrolling
     * layout and needs an explicit height.
     */
    private void refreshSsidMemberList(List<WirelessNetworksModel> wirelessNwList) {
        ssidListAdapter.updateList(wirelessNwList);
        NetgearUtils.setListViewHeightBasedOnChildren(ssidMembersList);
    }

    /**
     * Same rule as updateEmployeePortCount, but for the public counter and label.
     */
    private void updatePublicPortCount(boolean isTapPort, boolean isPortSelected, PortSingleMembersModel portSingleMembersModel) {
        if (!isTapPort) {
            if (isPortSelected)
                publicPortCount = publicPortCount + 1;
            else
                publicPortCount = publicPortCount - 1;
        }
        mTvPublicPortCount.setText(String.valueOf(publicPortCount));
        configVlanVM.updatePublicPortList(portSingleMembersModel, isPortSelected, publicPortMembers, employeePortMembers, guestPortMembers);
    }

    /**
     * Shows a progress dialog and sends the new VLAN. onAddVlanSuccess then continues with
     * saveVlanMembership using the returned ID.
     */
    private void saveNewVlan() {
        showHideProgressDialog(activity.getResources().getString(R.string.saving), 0);
        VlanConfigBean configBean = buildVlanConfigBean();
        configVlanVM.callAddVlanAPI(configBean, false);
    }

    /**
     * Besides rechecking Save, this refreshes the port count label from portMembersCount.
     */
    private void onVoipOptimizeChanged(CompoundButton buttonView, boolean isChecked) {
        enableDisableSaveButton();
        portMembersCountTv.setText(String.valueOf(portMembersCount));
    }

    /**
     * The SSID section is usable only when the bean lists wireless networks. If it also lists
     * member networks, their count is shown and stored in wirelessNetworks as the baseline for
     * isSsidListUpdated. With no networks, the row is disabled and its arrow hidden.
     */
    private void applySsidMembers(VlanConfigBean vlanConfigBean) {
        if ((vlanConfigBean.getWirelessNetworks() != null) && (!vlanConfigBean.getWirelessNetworks().isEmpty())) {
            if (vlanConfigBean.getMemberWirelessNetwork() != null && !vlanConfigBean.getMemberWirelessNetwork().isEmpty()) {
                ssidMembersCountTv.setText(String.valueOf(vlanConfigBean.getMemberWirelessNetwork().size()));
                wirelessNetworks = vlanConfigBean.getMemberWirelessNetwork();
            }
            ssidMemberLl.setEnabled(true);
            ssidMemberArrow.setVisibility(View.VISIBLE);
            ssidListAdapter.updateList(vlanConfigBean.getWirelessNetworks());
            NetgearUtils.setListViewHeightBasedOnChildren(ssidMembersList);
        } else {
            ssidMemberLl.setEnabled(false);
            ssidMemberArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Offline, only an alert is shown. Online, the three validators run in order and stop at the
     * first failure, so only the first invalid field shows its error and the VLAN is not sent.
     */
    private void validateAndAddVlan() {
        if (NetgearUtils.isOnline(activity)) {
            String vlanNameText = vlanName.getText().toString().trim();
            String vlanIdText = vlanId.getText().toString().trim();
            String descriptionText = mTvDescription.getText().toString();

            if (validateVlanName(vlanNameText) && validateVlanId(vlanIdText) && validateDescription(descriptionText)) {
                saveNewVlan();
            }
        } else
            showAlertDialog(activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), false);
    }

    /**
     * Called when the RADIUS push succeeds. The count argument is not used. In edit mode the
     * progress dialog is hidden and the success text is added as the final message. In create mode
     * the chain continues by loading ACL settings for the typed VLAN ID.
     */
    private void onRadiusConfigSuccess(Integer count) {
        if (isFinishing() || isDestroyed()) return;
        if (showScreen.equalsIgnoreCase(ConfigureVLAN.class.getSimpleName())) {
            showHideProgressDialog("", View.GONE);
            accumulateAndShowMessage(this.activity.getResources().getString(R.string.update_vlan_success), true);
        } else
            vlanAclVM.callAclSettingsApi(vlanId.getText().toString().trim());
    }

    /**
     * The new count comes from the label text rather than a field. For example, with the label at
     * "2", deselecting a selected SSID shows "1". Selection is flipped after the count is
     * adjusted, then the list is redrawn and Save rechecked.
     */
    private void toggleSsidMembership(WirelessNetworksModel networkModel) {
        int selectedCount = NetgearUtils.convertStringToInt(ssidMembersCountTv.getText().toString());
        if (networkModel.isBoolIsSelected())
            selectedCount--;
        else
            selectedCount++;
        networkModel.setBoolIsSelected(!networkModel.isBoolIsSelected());
        ssidListAdapter.notifyDataSetChanged();
        ssidMembersCountTv.setText(String.valueOf(selectedCount));
        enableDisableSaveButton();
    }

    /**
     * The LAG list is fetched only when managed switches exist. Offline, the header loader is
     * stopped and an alert shown. Without switches, the fetch is skipped and the state is saved to
     * the manager directly, just as onGetLAGListApiSuccess does after a fetch.
     */
    private void fetchLagGroupList() {
        if (upnpSwitchList != null && !upnpSwitchList.isEmpty()) {
            if (NetgearUtils.isOnline(activity)) {
                configVlanVM.callGetLAGListApi(APIRequestUtils.getLAGListAPIRequest(activity, false));
            } else {
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection),
                        activity.getResources().getString(R.string.ok), null, true);
            }
        } else {
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            saveConfigStateToManager();
        }
    }

    /**
     * Refreshes the BR/PR port list from the view model's LiveData. intentVlanId is passed to the
     * adapter together with the list. It is skipped once the activity is going away.
     */
    private void updateBrPortList(List brList) {
        if (!isFinishing() && !isDestroyed()) {
            brPortAdapter.updateDeviceList(brList, intentVlanId);
            NetgearUtils.setListViewHeightBasedOnChildren(listBrPort);
        }
    }

    /**
     * Builds one entry per managed switch by merging the switch list, the server's member list and
     * the intent's port info. The result becomes both currentPortMembers and the main adapter's
     * data. Nothing happens when no managed switch exists.
     */
    private void loadSwitchPortMembers(List<SwitchPortMembersModel> switchPortMembersList) {
        if (upnpSwitchList != null && !upnpSwitchList.isEmpty()) {
            currentPortMembers = switchPortControl.returnMultiplePortMembersListOnTheBaseOfUpnpSwitchList(showScreen, upnpSwitchList, switchPortMembersList, portInfoList);
            switchPortAdapter.addSwitchList(currentPortMembers);
            NetgearUtils.setListViewHeightBasedOnChildren(portMembersList);
        }
    }

    /**
     * Pushes RADIUS settings for the same list getActiveSwitchList picks: the guest role list for
     * the "Employee" profile, otherwise the main switch list. Success comes back through
     * getSuccessResponseOfRadiusConf to onRadiusConfigSuccess. Offline shows the no-internet
     * popup.
     */
    private void pushRadiusConfig() {
        if (NetgearUtils.isOnline(activity)) {
            if (qosProfile.equalsIgnoreCase("Employee"))
                radiusConfigVM.setRadiusConfigurationForMultipleSwitches(guestPortAdapter.getSwitchList());
            else
                radiusConfigVM.setRadiusConfigurationForMultipleSwitches(switchPortAdapter.getSwitchList());
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }
    }

    private void updateApPortList(List apList) {
        if (!isFinishing() && !isDestroyed()) {
            apPortAdapter.updateDeviceList(apList);
            NetgearUtils.setListViewHeightBasedOnChildren(listApPort);
        }
    }

    /**
     * The Employee layout replaces the plain switch list with the three role sections, hides
     * SSIDs, shows VoIP optimisation and zeroes the role labels. The expand arrows appear only
     * when switches exist, because the toggle methods do nothing without them.
     */
    private void setupEmployeeVlanView() {
        updatePortMemberVisibility();
        setSwitchPortSectionVisibility(true);
        ssidMemberLl.setVisibility(View.GONE);
        ssidMembersList.setVisibility(View.GONE);
        mLlVoipOptimisation.setVisibility(View.VISIBLE);
        mTvPublicPortCount.setText("0");
        mTvGuestPortCount.setText("0");
        mTvEmployeePortCount.setText("0");
        if (upnpSwitchList != null && !upnpSwitchList.isEmpty()) {
            mIvPublicPortArrow.setVisibility(View.VISIBLE);
            mIvGuestPortArrow.setVisibility(View.VISIBLE);
            mIvEmployeePortArrow.setVisibility(View.VISIBLE);
        } else {
            mIvPublicPortArrow.setVisibility(View.GONE);
            mIvGuestPortArrow.setVisibility(View.GONE);
            mIvEmployeePortArrow.setVisibility(View.GONE);
        }
    }

    /**
     * A null bean skips filling the form, but the LAG fetch still runs so the header loader gets
     * stopped.
     */
    private void onVlanConfigLoaded(VlanConfigBean configBean) {
        if (isFinishing() || isDestroyed()) return;
        if (configBean != null)
            applyVlanConfigBean(configBean);
        fetchLagGroupList();
    }

    /**
     * Attaches the listeners for the three switches and the spinner. Edit mode calls this only
     * after the loaded values are in place, so setting them from the server does not count as an
     * edit.
     */
    private void bindSwitchListeners() {
        voipOptimizeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onVoipOptimizeChanged(buttonView, isChecked));
        videoOptimizeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onVideoOptimizeChanged(buttonView, isChecked));
        overrideTrafficPrioritySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onOverridePriorityChanged(buttonView, isChecked));
        trafficSpinner.setOnItemSelectedListener(this);
    }

    /**
     * A null status is shown the same as false (off).
     */
    private void setIpFilteringStatus(Boolean isIpFilteringEnable) {
        if (isIpFilteringEnable != null && isIpFilteringEnable)
            mTvIpFilteringStatus.setText(getString(R.string.on));
        else
            mTvIpFilteringStatus.setText(getString(R.string.off));
    }

    /**
     * Adds one to portChangeCount for each baseline port whose state differs from the port at the
     * same index in the new list (case-insensitive). It also counts ports where both RADIUS modes
     * are present and differ. For example, a baseline "Tagged" port that is now "Untagged" adds 1.
     * Devices missing from the baseline add nothing. A null or empty list leaves Save untouched.
     */
    private void countPortChanges(List<SwitchPortMembersModel> switchList) {
        if (switchList != null && !switchList.isEmpty()) {
            if (portsByDevice.size() > 0) {
                for (int i = 0; i < switchList.size(); i++) {
                    SwitchPortMembersModel switchPortMembersModel = switchList.get(i);
                    if (portsByDevice.containsKey(switchPortMembersModel.getDeviceId())) {
                        List<PortSingleMembersModel> oldPortList = portsByDevice.get(switchPortMembersModel.getDeviceId());
                        List<PortSingleMembersModel> newPortList = switchPortMembersModel.getmListOfPort();
                        if (oldPortList != null)
                            for (int j = 0; j < oldPortList.size(); j++) {
                                if (!newPortList.get(j).getPortState().equalsIgnoreCase(oldPortList.get(j).getPortState())
                                        || (newPortList.get(j).getRadiusAuthMode() != null && oldPortList.get(j).getRadiusAuthMode() != null
                                        && !newPortList.get(j).getRadiusAuthMode().equalsIgnoreCase(oldPortList.get(j).getRadiusAuthMode()))) {
                                    portChangeCount += 1;
                                }
                            }
                    }
                }
            }
            enableDisableSaveButton();
        }
    }

    /**
     * A null status is shown the same as false (off).
     */
    private void setMacAclStatus(Boolean isMacAclEnable) {
        if (isMacAclEnable != null && isMacAclEnable)
            mTvMacAclStatus.setText(getString(R.string.on));
        else
            mTvMacAclStatus.setText(getString(R.string.off));
    }

    /**
     * Picks the header icon for the QoS profile. "Employee" and "Guest" share one icon, and any
     * other value, including empty, keeps the layout's default image.
     */
    private void setVlanTypeIcon() {
        switch (qosProfile) {
            case "Custom":
                vlanTypeImg.setImageResource(R.drawable.ic_custom_vlan_blue);
                break;
            case "Data":
                vlanTypeImg.setImageResource(R.drawable.ic_data_vlan_blue);
                break;
            case "Video":
                vlanTypeImg.setImageResource(R.drawable.ic_video_vlan_blue);
                break;
            case "Voice":
                vlanTypeImg.setImageResource(R.drawable.ic_voice_vlan_blue);
                break;
            case "Employee":
            case "Guest":
                vlanTypeImg.setImageResource(R.drawable.ic_guest_vlan_blue);
                break;
        }
    }

    /**
     * Final step of a save attempt. If the active list needs a RADIUS update, the message is
     * stored (when appendMessage is set) and the push starts; onRadiusConfigSuccess continues from
     * there. Otherwise, edit mode shows the message as the last one, while create mode stores it
     * when asked and loads ACL settings, passing resultCode.
     */
    private void finishSaveFlow(String message, String resultCode, boolean appendMessage) {
        if (radiusConfigVM.checkIfRadiusSettingNeedToUpdate(getActiveSwitchList())) {
            if (appendMessage)
                accumulateAndShowMessage(message, false);
            pushRadiusConfig();
        } else {
            if (showScreen.equalsIgnoreCase(ConfigureVLAN.class.getSimpleName()))
                accumulateAndShowMessage(message, true);
            else {
                if (appendMessage)
                    accumulateAndShowMessage(message, false);
                vlanAclVM.callAclSettingsApi(resultCode);
            }
        }
    }

    /**
     * Guest network preset: header text, text watchers, priority 1 and the role-section layout
     * shared with the Employee profile.
     */
    private void setupGuestNetworkView() {
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.create_guest_network));
        vlanName.addTextChangedListener(new VlanFieldWatcher(vlanName));
        vlanId.addTextChangedListener(new VlanFieldWatcher(vlanId));
        mTvDescription.addTextChangedListener(new VlanFieldWatcher(mTvDescription));

        setTrafficPriority(1);
        setupEmployeeVlanView();
    }

    /**
     * Only selected ports are touched. The port is deselected and the mode string is stored as its
     * RADIUS auth mode. For ports in a role list, the role lists are updated with the tap flag
     * true, so the role counter stays the same.
     */
    private void deselectPortWithAuthMode(PortSingleMembersModel portSingleMembersModel, String state) {
        if (portSingleMembersModel.isSelected()) {
            portSingleMembersModel.setSelected(false);
            portSingleMembersModel.setRadiusAuthMode(state);
            if (!portSingleMembersModel.getListId().isEmpty())
                updateListAccordingToSelectedPort(portSingleMembersModel, portSingleMembersModel.isPortSelected(), true);
        }
    }

    /**
     * Video preset: fixed name, fixed ID "4089" locked, video optimisation on and priority 4. The
     * ID watcher is attached before setText, so the preset ID goes through checkVlanId and the
     * Save check. The name is set before its watcher, so it does not trigger one.
     */
    private void setupVideoVlanView() {
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.video_vlan));
        videoOptimizeSwitch.setChecked(true);
        vlanName.setText(activity.getResources().getString(R.string.video_vlan));
        vlanId.addTextChangedListener(new VlanFieldWatcher(vlanId));
        vlanName.addTextChangedListener(new VlanFieldWatcher(vlanName));
        vlanId.setEnabled(false);
        vlanId.setText("4089");
        mTvDescription.addTextChangedListener(new VlanFieldWatcher(mTvDescription));
        setTrafficPriority(4);
    }

    /**
     * The port member row is usable if any managed switch, BR/PR device or access point exists.
     * Otherwise it is disabled and its arrow hidden.
     */
    private void updatePortMemberVisibility() {
        if (!((upnpSwitchList != null && !upnpSwitchList.isEmpty()) || configVlanVM.isBrOrPrExistsInNetwork() || configVlanVM.isAPExistsInNetwork())) {
            portMemberLl.setEnabled(false);
            portMemberArrow.setVisibility(View.GONE);
        } else {
            portMemberLl.setEnabled(true);
            portMemberArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the form from the loaded bean and records the saved ID and name as the baseline for
     * later comparison. configureVlanIdField runs before the ID text is set, so its "2" check sees
     * the earlier text; the check below covers the loaded ID. The watchers are added only after
     * the fields are filled, so loading does not count as an edit.
     */
    private void populateVlanConfig(VlanConfigBean configBean) {
        employeePortCount = configBean.getIntTotalEmpPortCount();
        publicPortCount = configBean.getIntTotalPublicPortCount();
        guestPortCount = configBean.getInrTotalGuestPortCount();
        portMembersCount = configBean.getIntTotalPortMemberCount();
        mdnsEnabled = configBean.isMdnsEnabled();
        portMembersCountTv.setText(String.valueOf(portMembersCount));
        mTvPublicPortCount.setText(String.valueOf(publicPortCount));
        mTvEmployeePortCount.setText(String.valueOf(employeePortCount));
        mTvGuestPortCount.setText(String.valueOf(guestPortCount));
        configureVlanIdField();

        vlanName.setText(configBean.getName());
        vlanId.setText(configBean.getVlanId());
        originalVlanId = configBean.getVlanId();
        originalVlanName = configBean.getName();

        // The ID field is locked for IDs "1", "2" and "4089", and for any VLAN tied to a PR.
        if (originalVlanId.equalsIgnoreCase("1") || originalVlanId.equalsIgnoreCase("4089") || originalVlanId.equalsIgnoreCase("2") || vlanAssociatedWithPr) {
            vlanId.setEnabled(false);
        }

        if (vlanAssociatedWithPr) {
            mLlVlanAssociateWarning.setVisibility(View.VISIBLE);
        } else {
            mLlVlanAssociateWarning.setVisibility(View.GONE);
        }

        mTvDescription.setText(configBean.getVlanNwDesc());

        vlanName.addTextChangedListener(new VlanFieldWatcher(vlanName));
        vlanId.addTextChangedListener(new VlanFieldWatcher(vlanId));
        mTvDescription.addTextChangedListener(new VlanFieldWatcher(mTvDescription));

        clearFocusedFieldErrors();
        clearAllFocus();
        setOptimizationSwitches(configBean);
        applyTrafficPriorityConfig(configBean);
        applySsidMembers(configBean);
        updatePortMemberVisibility();
    }

    /**
     * Voice preset: fixed name, ID "4088" (still editable), VoIP optimisation shown and on, and
     * priority 7. It then selects every enabled port as Untagged through markEnabledPortsSelected.
     */
    private void setupVoiceVlanView() {
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.voice_vlan));
        mLlVoipOptimisation.setVisibility(View.VISIBLE);
        voipOptimizeSwitch.setChecked(true);
        portMembersCountTv.setText(activity.getResources().getString(R.string._0));
        vlanName.setText(activity.getResources().getString(R.string.voice_vlan));
        vlanName.addTextChangedListener(new VlanFieldWatcher(vlanName));

        vlanId.setText("4088");
        vlanId.addTextChangedListener(new VlanFieldWatcher(vlanId));

        mTvDescription.addTextChangedListener(new VlanFieldWatcher(mTvDescription));
        setTrafficPriority(7);

        markEnabledPortsSelected(currentPortMembers);
    }

    /**
     * Edit mode always sends membership, and shows a progress dialog only when isFromAdd is true
     * (the path where no VLAN field changed). Create mode sends membership only if the view model
     * reports members chosen for the number of devices with selected ports; otherwise it goes
     * straight to ACL settings.
     */
    private void saveVlanMembership(String id, boolean isFromAdd) {
        if (showScreen.equals(selfScreenName)) {
            if (isFromAdd)
                NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.saving), false);
            sendVlanMembership(id, true);
        } else {
            if (configVlanVM.isVlanMembersSelected(selectedPortsByDevice.size()))
                sendVlanMembership(id, false);
            else
                vlanAclVM.callAclSettingsApi(id);
        }
    }

    /**
     * Ticking the checkbox stores the preference, so showBrWarningDialog is not shown again.
     */
    private void onBrWarningConfirm(AppCompatCheckBox btnCheckbox, Dialog dialog, View view) {
        if (btnCheckbox.isChecked())
            dataManager.setVLANBRWarningShownToUser(true);
        dialog.dismiss();
    }

    /**
     * Wi-Fi guest preset: header, text watchers, priority 1 and the VoIP optimisation row, without
     * the role sections.
     */
    private void setupWifiGuestView() {
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.create_wifi_guest_nw));
        vlanName.addTextChangedListener(new VlanFieldWatcher(vlanName));
        vlanId.addTextChangedListener(new VlanFieldWatcher(vlanId));
        mTvDescription.addTextChangedListener(new VlanFieldWatcher(mTvDescription));

        setTrafficPriority(1);
        mLlVoipOptimisation.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the view model's message about BR ports that are already access ports on other VLANs.
     * Nothing appears when the message is empty. The dialog has only an OK button and no action.
     */
    private void showBrAccessPortWarning() {
        String brAlreadyAccessPortsAsPerVlanIds = configVlanVM.getAlreadyAccessPortsAsPerVlanIds();
        if (!TextUtils.isEmpty(brAlreadyAccessPortsAsPerVlanIds)) {
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                    .title(activity.getResources().getString(R.string.warning))
                    .boolIsNeedToShowTitle(true)
                    .strMsg(brAlreadyAccessPortsAsPerVlanIds)
                    .boolIsNeedToMessage(true)
                    .btnMsg(activity.getResources().getString(R.string.ok))
                    .boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(null)
                    .boolIsNeedToShowCrossButton(false)
                    .build();

            showCustomDialog(customDialogBuilder);
        }

    }

    /**
     * Create-flow helper that returns at once in edit mode. Each enabled port without an error is
     * selected as Untagged and passed through updateActivePortList, so the counters and
     * selectedPortsByDevice follow it. The list is then handed to the main adapter.
     */
    private void markEnabledPortsSelected(List<SwitchPortMembersModel> voicePortMemberList) {
        if (showScreen.equalsIgnoreCase(ConfigureVLAN.class.getSimpleName())) return;
        if (voicePortMemberList != null) {
            for (int i = 0; i < voicePortMemberList.size(); i++) {
                SwitchPortMembersModel switchPortMembersModel = voicePortMemberList.get(i);
                List<PortSingleMembersModel> portList = switchPortMembersModel.getmListOfPort();
                if (portList != null)
                    for (int j = 0; j < portList.size(); j++) {
                        if (portList.get(j).isPortEnabled() && !portList.get(j).isError()) {
                            portList.get(j).setPortSelected(true);
                            portList.get(j).setPortState("Untagged");
                            updateActivePortList(portList.get(j));
                        }
                    }
            }
        }
        switchPortAdapter.addSwitchList(voicePortMemberList);
        NetgearUtils.setListViewHeightBasedOnChildren(portMembersList);
    }

    /**
     * Nothing is saved while the view model reports that every BR port was deleted. If the VLAN
     * fields changed, the update API runs and onUpdateVlanSuccess continues. Otherwise only
     * membership is saved.
     */
    private void updateVlan() {
        if (!configVlanVM.isAllBRPortsDeleted()) {
            if (hasUnsavedVlanChanges()) {
                NetgearUtils.showProgressDialog(this, activity.getResources().getString(R.string.saving), false);

                VlanConfigBean configBean = buildVlanConfigBean();
                configVlanVM.callUpdatedVlanAPI(configBean, false);
            } else {

                String vlanIdValue = vlanId.getText().toString().trim();
                saveVlanMembership(vlanIdValue, true);
            }
        }

    }

    /**
     * OK on this warning makes the AP ports "Untagged" through the view model, using the current
     * member count.
     */
    private void showApAccessPortWarning() {
        String apAlreadyAccessPortsAsPerVlanIds = configVlanVM.getAPAlreadyAccessPortsAsPerVlanIds();
        if (!TextUtils.isEmpty(apAlreadyAccessPortsAsPerVlanIds)) {
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                    .title(activity.getResources().getString(R.string.warning))
                    .boolIsNeedToShowTitle(true)
                    .strMsg(apAlreadyAccessPortsAsPerVlanIds)
                    .boolIsNeedToMessage(true)
                    .btnMsg(activity.getResources().getString(R.string.ok))
                    .boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {
                        }

                        @Override
                        public void onClickOfPositive() {
                            configVlanVM.onApTagUnTagClick("Untagged", portMembersCount);
                        }
                    })
                    .boolIsNeedToShowCrossButton(true)
                    .build();

            showCustomDialog(customDialogBuilder);
        }

    }

    /**
     * ID "2" cannot be edited. For the management VLAN, the name and ID are locked, the name's
     * info icon is removed and deleting is hidden. Other VLANs get the delete row.
     */
    private void configureVlanIdField() {
        vlanId.setEnabled(!vlanId.getText().toString().equalsIgnoreCase("2"));
        if (configVlanVM.isMgtVlan) {
            vlanName.setEnabled(false);
            vlanId.setEnabled(false);
            vlanName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            deleteVlanRl.setVisibility(View.GONE);
        } else {
            deleteVlanRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * LiveData delivers on the main thread, where runOnUiThread runs its task at once. The form is
     * therefore filled before the switch listeners are bound. After that, the port lists and ACL
     * settings load, the filter rows are enabled and the Save state is evaluated.
     */
    private void applyVlanConfigBean(VlanConfigBean configBean) {
        activity.runOnUiThread(() -> populateVlanConfig(configBean));
        bindSwitchListeners();
        loadSwitchPortMembers(configBean.getSwitchPortMembersList());

        vlanAclVM.updateAclSettings(configBean.getAclSettings());
        setSecurityFiltersEnabled(true);
        enableDisableSaveButton();
    }

    /**
     * Read-only mode. Besides disabling the inputs, the spinner gets an empty adapter so no
     * priority can be picked. Save stays off because enableDisableSaveButton also checks write
     * access.
     */
    private void disableEditing() {
        vlanName.setClickable(false);
        vlanName.setEnabled(false);
        vlanId.setFocusable(false);
        vlanId.setFocusableInTouchMode(false);
        vlanId.setClickable(false);
        vlanId.setLongClickable(false);
        vlanId.setCursorVisible(false);
        trafficSpinner.setClickable(false);
        mTvDescription.setClickable(false);
        mTvDescription.setEnabled(false);
        videoOptimizeSwitch.setClickable(false);
        voipOptimizeSwitch.setClickable(false);
        overrideTrafficPrioritySwitch.setClickable(false);

        trafficSpinnerValueTv.setClickable(false);
        trafficSpinnerValueTv.setEnabled(false);
        trafficSpinnerValueTv.setFocusable(false);
        trafficSpinnerValueTv.setFocusableInTouchMode(false);

        trafficSpinner.setClickable(false);
        trafficSpinner.setEnabled(false);
        trafficSpinner.setFocusable(false);
        trafficSpinner.setFocusableInTouchMode(false);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(ConfigureVLAN.this,
                android.R.layout.simple_spinner_item, new ArrayList<>());
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        trafficSpinner.setAdapter(spinnerArrayAdapter);

        ssidMemberLl.setClickable(false);
        portMemberLl.setClickable(false);
        macAuthenticationLl.setClickable(false);
        ipFilteringLl.setClickable(false);
        deleteVlanRl.setClickable(false);
        saveButton.setEnabled(false);
    }

    /**
     * "1" turns a switch on. The video optimisation switch maps to the IGMP snooping field, and
     * buildVlanConfigBean writes it back the same way.
     */
    private void setOptimizationSwitches(VlanConfigBean configBean) {

        voipOptimizeSwitch.setChecked(
                !TextUtils.isEmpty(configBean.getVoipOptimization())
                        && configBean.getVoipOptimization()
                        .equalsIgnoreCase("1")
        );


        videoOptimizeSwitch.setChecked(
                !TextUtils.isEmpty(configBean.getIgmpSnooping())
                        && configBean.getIgmpSnooping()
                        .equalsIgnoreCase("1")
        );
    }

    /**
     * When the view model has a message about BR ports in use elsewhere, Yes makes the ports
     * "Untagged" and No makes them "excluded".
     */
    private void showBrDeleteWarning() {
        String alreadyAccessPortsAsPerVlanIds = configVlanVM.getAlreadyAccessPortsAsPerVlanIds();
        if (!TextUtils.isEmpty(alreadyAccessPortsAsPerVlanIds)) {
            CustomDialogUtils.showRemoveDeviceConfirmPopup(
                    activity,
                    getString(R.string.warning),
                    alreadyAccessPortsAsPerVlanIds,
                    getString(R.string.yes),
                    getString(R.string.no),
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            configVlanVM.onYesButtonClick("Untagged", portMembersCount);
                        }

                        @Override
                        public void onClickOfNegative() {
                            configVlanVM.onYesButtonClick("excluded", portMembersCount);
                        }
                    });
        }
    }

    /**
     * Redraws the three role lists together, because a port claimed by one role changes how it
     * shows in the others.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void notifyAllPortAdapters() {
        employeePortAdapter.notifyDataSetChanged();
        publicPortAdapter.notifyDataSetChanged();
        guestPortAdapter.notifyDataSetChanged();
    }

    /**
     * Writes "1" or "0" as the RADIUS authentication status of the switch entry at position.
     */
    private void setRadiusAuthStatus(int position, boolean isChecked, List<SwitchPortMembersModel> portMemberList) {
        if (isChecked) {
            portMemberList.get(position).setRadiusAuthenticationStatus("1");
        } else {
            portMemberList.get(position).setRadiusAuthenticationStatus("0");
        }
    }

    /**
     * Enables or disables the MAC authentication and IP filtering rows together.
     */
    private void setSecurityFiltersEnabled(boolean canEnable) {
        if (canEnable) {
            macAuthenticationLl.setEnabled(true);
            ipFilteringLl.setEnabled(true);
        } else {
            macAuthenticationLl.setEnabled(false);
            ipFilteringLl.setEnabled(false);
        }
    }

    /**
     * All observers are tied to this activity's lifecycle, so their callbacks stop once it is
     * destroyed.
     */
    private void observeErrorAndSuccess() {
        configVlanVM.getErrorPopupCode().observe(this, errorCode -> showPopupForSessionInvalidAndNoInternetAccess(errorCode)
        );
        radiusConfigVM.getErrorPopupCode().observe(this, errorCode -> showPopupForSessionInvalidAndNoInternetAccess(errorCode));
        radiusConfigVM.getSuccessResponseOfRadiusConf().observe(this, count -> onRadiusConfigSuccess(count));
        observePortLiveData();
    }

    /**
     * Passes any BR or AP untagged port lists from the intent on to the view model.
     */
    private void handleUntaggedExtras(Intent intent) {
        if (intent.hasExtra("br_untagged_list")) {
            List list = (List) intent.getSerializableExtra("br_untagged_list");
            configVlanVM.updateBrUntaggedList(list);
        }
        if (intent.hasExtra("ap_untagged_list")) {
            List list = (List) intent.getSerializableExtra("ap_untagged_list");
            configVlanVM.updateAPUntaggedList(list);
        }
    }

    /**
     * Links view model LiveData to the port lists, the load failure dialog, the form filling, the
     * membership result and the ACL status labels.
     */
    private void observePortLiveData() {
        configVlanVM.getBrPortMeListMutableLiveData().observe(this, brList -> updateBrPortList(brList));
        configVlanVM.getApPortMeListMutableLiveData().observe(this, apList -> updateApPortList(apList));
        configVlanVM.getOnFailureOfGetAPI().observe(this, message -> showLoadFailure(message));
        configVlanVM.getVlanConfigData().observe(this, configBean -> onVlanConfigLoaded(configBean));
        configVlanVM.getOnResponseOfVlanMembership().observe(this, response -> onVlanMembershipResponse(response));
        vlanAclVM.getIpAclStatus().observe(this, status -> setIpFilteringStatus(status));
        vlanAclVM.getMacAclStatus().observe(this, status -> setMacAclStatus(status));
    }

    /**
     * Each extra is read only when present, so missing keys keep the field defaults (empty
     * strings, false, empty lists). The view model gets the ID, profile and management flag before
     * customGroupId and the PR association are read. upnpSwitchList is only loaded later in
     * initViews, so the size logged here is 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {

            if (intent.hasExtra("fromScreen")) {
                fromScreen = intent.getStringExtra("fromScreen");
            }
            if (intent.hasExtra("vlanId")) {
                intentVlanId = intent.getStringExtra("vlanId");
            }
            if (intent.hasExtra("port_info_list")) {
                portInfoList = (ArrayList<SwitchPortInfoModel>) intent.getSerializableExtra("port_info_list");
            }
            if (intent.hasExtra("show_screen"))
                showScreen = intent.getStringExtra("show_screen");
            boolean isMgtVlan = false;

            if (intent.hasExtra("is_management_vlan"))
                isMgtVlan = intent.getBooleanExtra("is_management_vlan", true);
            if (intent.hasExtra("ssid_member_list"))
                configVlanVM.updateWirelessNwList((List<WirelessNetworksModel>) intent.getSerializableExtra("ssid_member_list"));

            if (intent.hasExtra("qos_profile"))
                qosProfile = intent.getStringExtra("qos_profile");
            if (intent.hasExtra("vlan"))
                intentVlanName = intent.getStringExtra("vlan");

            handleUntaggedExtras(intent);

            configVlanVM.updateIntentData(intentVlanId, qosProfile, isMgtVlan, true, true);
            if (intent.hasExtra("customGroupId"))
                customGroupId = intent.getStringExtra("customGroupId");


            NetgearUtils.showLog(logTag, " Upnp Switch List Size : " + upnpSwitchList.size() + " Switch Port info Model : " + portInfoList.size());

            if (intent.hasExtra("isVlanAssociatedPr"))
                vlanAssociatedWithPr = intent.getBooleanExtra("isVlanAssociatedPr", false);
        }
    }

    /**
     * The list used for RADIUS decisions: the guest role list for the "Employee" profile,
     * otherwise the main switch list. pushRadiusConfig makes the same choice.
     */
    private List<SwitchPortMembersModel> getActiveSwitchList() {
        if ((this.qosProfile.equalsIgnoreCase("Employee")))
            return guestPortAdapter.getSwitchList();
        else
            return switchPortAdapter.getSwitchList();
    }

    /**
     * Inserts the PR device names into the warning about removing all of their ports.
     */
    private void showDeletePortWarning(String deviceNamesForDelete) {
        String messageForDeletePrPort = String.format(getString(R.string.delete_all_port_warning_for_pr), deviceNamesForDelete);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                messageForDeletePrPort, getResources().getString(R.string.ok), null, true);
    }

    /**
     * Shown only when a BR/PR device exists and the user has not asked to hide it. The dialog
     * cannot be cancelled, so only its positive button closes it, and the checkbox decides whether
     * it appears again.
     */
    private void showBrWarningDialog() {
        if (configVlanVM.isBrOrPrExistsInNetwork() && !dataManager.isVLANBrWarningShownToUser()) {
            String message = activity.getResources().getString(R.string.vlan_cmd_will_not_push_to_BR);
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_netgear_dialog_with_checkbox_with_two_buttons);
            dialog.setCancelable(false);
            Button btnPositive = dialog.findViewById(R.id.mBtnPositive);
            View lLTitle = dialog.findViewById(R.id.lLTitle);
            lLTitle.setVisibility(View.VISIBLE);
            CustomTextView txtDialog = dialog.findViewById(R.id.mTvMsg);
            txtDialog.setText(message);
            txtDialog.setCustomFont(activity, activity.getResources().getString(R.string.Roboto_Regular));
            AppCompatCheckBox btnCheckbox = dialog.findViewById(R.id.btnCheckbox);
            btnPositive.setOnClickListener(v -> onBrWarningConfirm(btnCheckbox, dialog, v));
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            if (!this.isFinishing()) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }

        }
    }

    /**
     * In edit mode the switch listeners are bound later by applyVlanConfigBean, so the loaded
     * values do not enable Save.
     */
    private void assignClicks() {
        //adding row item click listener in ssid list view
        ssidMembersList.setOnItemClickListener((parent, view, position, id) -> onSsidMemberItemClick(parent, view, position, id));
        vlanName.setOnTouchListener((v, event) -> onVlanNameTouch(v, event));
        mTvDescription.setOnTouchListener((v, event) -> onDescriptionTouch(v, event));

        if (!showScreen.equalsIgnoreCase(ConfigureVLAN.class.getSimpleName())) {
            bindSwitchListeners();
        }
    }

    /**
     * A port already marked as employee just changes selection. A port with no role is claimed as
     * employee. A port owned by another role shows a snackbar, unless the change came from the tap
     * select/deselect button. LAG member ports spread the change to their group through the
     * adapter and show a LAG message.
     */
    private void updateEmployeePortSelection(PortSingleMembersModel singlePortMemModelObj, boolean selectedTab, boolean isPortFromTapSelectDeselectButton) {
        if (singlePortMemModelObj.isEmployeePort()) {

            singlePortMemModelObj.setSelected(selectedTab);
            if (singlePortMemModelObj.isLaggedPort()) {
                employeePortAdapter.onLagPortSelected(singlePortMemModelObj, selectedTab);
                showLagSelectionMessage(singlePortMemModelObj, selectedTab);
            }
        } else if (!singlePortMemModelObj.isPublicPort() && !singlePortMemModelObj.isEmployeePort() && !singlePortMemModelObj.isGuestPort()) {

            singlePortMemModelObj.setEmployeePort(selectedTab);
            singlePortMemModelObj.setSelected(selectedTab);
            if (singlePortMemModelObj.isLaggedPort()) {
                employeePortAdapter.onLagPortSelected(singlePortMemModelObj, selectedTab);
                showLagSelectionMessage(singlePortMemModelObj, selectedTab);
            }
        } else {
            if (!isPortFromTapSelectDeselectButton) {
                showPortTypeMessage(singlePortMemModelObj);
            }
        }
    }

    /**
     * Applies "Untagged" to the employee list, redraws all role lists and rebuilds the change
     * count from zero.
     */
    private void setEmployeePortsUntagged() {
        employeePortMembers = employeePortAdapter.getSwitchList();
        applyPortStateToList(employeePortMembers, "Untagged");
        notifyAllPortAdapters();

        portChangeCount = 0;
        countPortChanges(employeePortMembers);
    }

    /**
     * Failure dialog for loading. OK closes the screen, since the form cannot be used without its
     * data.
     */
    private void showLoadFailure(String message) {
        if (isFinishing() || isDestroyed()) return;
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                activity,
                "",
                message,
                activity.getResources().getString(R.string.ok),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                    }

                    @Override
                    public void onClickOfPositive() {
                        activity.finish();
                    }
                },
                false
        );
    }

    /**
     * Applies "Untagged" to the guest list, redraws all role lists and rebuilds the change count
     * from zero.
     */
    private void setGuestPortsUntagged() {
        guestPortMembers = guestPortAdapter.getSwitchList();
        applyPortStateToList(guestPortMembers, "Untagged");
        notifyAllPortAdapters();

        portChangeCount = 0;
        countPortChanges(guestPortMembers);
    }

    /**
     * Same ownership rules as updateEmployeePortSelection, applied to the guest role.
     */
    private void updateGuestPortSelection(PortSingleMembersModel singlePortMemModelObj, boolean selectedTab, boolean isPortFromTapSelectDeselectButton) {
        if (singlePortMemModelObj.isGuestPort()) {
            singlePortMemModelObj.setSelected(selectedTab);
            if (singlePortMemModelObj.isLaggedPort()) {
                guestPortAdapter.onLagPortSelected(singlePortMemModelObj, selectedTab);
                showLagSelectionMessage(singlePortMemModelObj, selectedTab);
            }
        } else if (!singlePortMemModelObj.isPublicPort() && !singlePortMemModelObj.isEmployeePort() && !singlePortMemModelObj.isGuestPort()) {
            singlePortMemModelObj.setGuestPort(selectedTab);
            singlePortMemModelObj.setSelected(selectedTab);
            if (singlePortMemModelObj.isLaggedPort()) {
                guestPortAdapter.onLagPortSelected(singlePortMemModelObj, selectedTab);
                showLagSelectionMessage(singlePortMemModelObj, selectedTab);
            }
        } else {
            if (!isPortFromTapSelectDeselectButton) {
                showPortTypeMessage(singlePortMemModelObj);
            }
        }
    }

    /**
     * Applies "Untagged" to the public list, redraws all role lists and rebuilds the change count
     * from zero.
     */
    private void setPublicPortsUntagged() {
        publicPortMembers = publicPortAdapter.getSwitchList();
        applyPortStateToList(publicPortMembers, "Untagged");
        notifyAllPortAdapters();

        portChangeCount = 0;
        countPortChanges(publicPortMembers);
    }

    /**
     * Marks every switch as select-all and deselects each selected port, storing selectedPortMode
     * as its RADIUS auth mode. A null or empty list is ignored.
     */
    private void setPortsState(List<SwitchPortMembersModel> portMembersList, String selectedPortMode) {
        if (portMembersList == null || portMembersList.isEmpty()) return;
        for (int i = 0; i < portMembersList.size(); i++) {
            portMembersList.get(i).setSelectAllClicked(true);
            List<PortSingleMembersModel> portMemberList = portMembersList.get(i).getmListOfPort();
            for (int j = 0; j < portMemberList.size(); j++) {
                deselectPortWithAuthMode(portMemberList.get(j), selectedPortMode);

            }
        }
    }

    /**
     * Save is allowed only with write access and at least one pending change: VLAN fields, BR
     * routing values, port edits, wireless/BR/AP membership, RADIUS status or the SSID list. The
     * field check runs first and also runs the validators.
     */
    private void enableDisableSaveButton() {
        if (NetgearUtils.isWritable(activity, false)
                && (hasUnsavedVlanChanges()
                || brPortAdapter.isRoutingValueChanged > 0
                || portChangeCount > 0
                || configVlanVM.isWirelessMemberShipUpdated()
                || configVlanVM.isBRMemberShipUpdated()
                || configVlanVM.isAPMemberShipUpdated()
                || radiusChangeCount > 0
                || configVlanVM.isSsidListUpdated(wirelessNetworks))) {
            saveButton.setClickable(true);
            saveButton.setEnabled(true);
        } else {
            saveButton.setClickable(false);
            saveButton.setEnabled(false);
        }
    }

    /**
     * Makes every selected switch port "excluded" and recounts changes from zero.
     */
    private void deleteSwitchPorts() {
        currentPortMembers = switchPortAdapter.getSwitchList();
        applyPortStateToList(currentPortMembers, "excluded");
        switchPortAdapter.notifyDataSetChanged();

        portChangeCount = 0;
        countPortChanges(currentPortMembers);
    }

    /**
     * Same ownership rules as updateEmployeePortSelection, applied to the public role.
     */
    private void updatePublicPortSelection(PortSingleMembersModel singlePortMemModelObj, boolean selectedTab, boolean isPortFromTapSelectDeselectButton) {
        if (singlePortMemModelObj.isPublicPort()) {
            singlePortMemModelObj.setSelected(selectedTab);
            if (singlePortMemModelObj.isLaggedPort()) {
                publicPortAdapter.onLagPortSelected(singlePortMemModelObj, selectedTab);
                showLagSelectionMessage(singlePortMemModelObj, selectedTab);
            }
        } else if (!singlePortMemModelObj.isPublicPort() && !singlePortMemModelObj.isEmployeePort() && !singlePortMemModelObj.isGuestPort()) {
            singlePortMemModelObj.setPublicPort(selectedTab);
            singlePortMemModelObj.setSelected(selectedTab);
            if (singlePortMemModelObj.isLaggedPort()) {
                publicPortAdapter.onLagPortSelected(singlePortMemModelObj, selectedTab);
                showLagSelectionMessage(singlePortMemModelObj, selectedTab);
            }
        } else {
            if (!isPortFromTapSelectDeselectButton) {
                showPortTypeMessage(singlePortMemModelObj);
            }
        }
    }

    /**
     * Makes every employee port "excluded", redraws all role lists and recounts changes from zero.
     */
    private void deleteEmployeePorts() {
        employeePortMembers = employeePortAdapter.getSwitchList();
        applyPortStateToList(employeePortMembers, "excluded");
        notifyAllPortAdapters();

        portChangeCount = 0;
        countPortChanges(employeePortMembers);
    }

    /**
     * The view model applies the mode to every port in the list. Only the main adapter is redrawn
     * here, so callers working on role lists also call notifyAllPortAdapters. A null or empty list
     * does nothing.
     */
    private void applyPortStateToList(List<SwitchPortMembersModel> portMembersList, String selectedPortMode) {
        if (portMembersList == null || portMembersList.isEmpty()) return;
        configVlanVM.onTrunkOrAccessOrDeleteButtonClick(portMembersList, selectedPortMode, portMembersCount);
        switchPortAdapter.notifyDataSetChanged();
    }

    /**
     * Makes every guest port "excluded", redraws all role lists and recounts changes from zero.
     */
    private void deleteGuestPorts() {
        guestPortMembers = guestPortAdapter.getSwitchList();
        applyPortStateToList(guestPortMembers, "excluded");
        notifyAllPortAdapters();

        portChangeCount = 0;
        countPortChanges(guestPortMembers);
    }

    /**
     * When mDNS is on, the confirmation uses its own text instead of naming the VLAN. Confirming
     * sends a DELETE with an empty JSON body to a URL built from the network ID, the view model's
     * VLAN ID and the user's cloud ID. createDeleteVlanListener handles the reply.
     */
    private void showDeleteVlanDialog() {
        String vlanNameTxt = vlanName.getText().toString().trim();
        String message;
        if (mdnsEnabled) {
            message = activity.getString(R.string.msg_for_vlan_delete_when_mdns_enabled);
        } else {
            message = activity.getString(R.string.are_you_sure_you_want_to_delete) + " " + vlanNameTxt + " ?";
        }
        CustomDialogUtils.customAlertDialogWithoutTitle(
                activity,
                message,
                activity.getResources().getString(R.string.delete),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        String url = AppConstants.WEBSERVICE_API_URL + "network/v1/config/"
                                + dataManager.getNetworkID() + "/vlan/" + configVlanVM.getVlanID() + "/"
                                + dataManager.getUserOneCloudID();
                        JSONObject jRequest = new JSONObject();
                        NetgearUtils.showLog(logTag, " Delete Vlan API Url : " + url + "\n Request : \n" + jRequest);
                        ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder
                                = new ApiJsonObjectRequestBuilder.Builder()
                                .url(url)
                                .methodType(Request.Method.DELETE)
                                .isShowDialog(true)
                                .jObjRequest(jRequest)
                                .loaderMsg(activity.getResources().getString(R.string.loader_deleting))
                                .contentType("application/json")
                                .headerType(AppConstants.ACCOUNT_HEADER).build();
                        callAPI(apiJsonObjectRequestBuilder, createDeleteVlanListener());
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                });
    }

    /**
     * Makes every public port "excluded", redraws all role lists and recounts changes from zero.
     */
    private void deletePublicPorts() {
        publicPortMembers = publicPortAdapter.getSwitchList();
        applyPortStateToList(publicPortMembers, "excluded");
        notifyAllPortAdapters();

        portChangeCount = 0;
        countPortChanges(publicPortMembers);
    }

    /**
     * Edit mode passes only where the screen was opened from. Create mode also passes any pending
     * IP ACL settings so they show again. The result returns in onActivityResult under
     * REQ_CODE_IP_ACL_SETTINGS.
     */
    private void openIpAclScreen() {
        Intent ipFilteringIntent = new Intent(activity, IPACLActivity.class);
        Bundle bundle = new Bundle();
        if (showScreen.equals(selfScreenName))
            bundle.putString("comingFrom", ConfigureVLAN.class.getSimpleName());
        else {
            if (vlanAclVM.returnIpAclSettings() != null)
                bundle.putSerializable("IP_ACL_SETTINGS", vlanAclVM.returnIpAclSettings());
            bundle.putString("comingFrom", "addVlan");
        }
        bundle.putString("acl_selected_policy", vlanAclVM.getSelectedPolicy());
        if (configVlanVM.getVlanID() != null)
            bundle.putString("vLanId", configVlanVM.getVlanID());
        bundle.putString("wifi_or_vlan_name", configVlanVM.getExistingVlanName());
        ipFilteringIntent.putExtra("bundle", bundle);
        startActivityForResult(ipFilteringIntent, AppConstants.REQ_CODE_IP_ACL_SETTINGS);
    }

    /**
     * The activity field is set first because almost every other method uses it. The adapters for
     * the main switch list, the three role lists, BR/PR, AP and SSIDs are always created, even
     * when their sections are hidden, because later code such as enableDisableSaveButton uses them
     * without null checks. Each port adapter gets qosProfile, which readIntentExtras has already
     * set.
     */
    private void initViews() {
        activity = ConfigureVLAN.this;
        configVlanVM.setNavigator(this);
        vlanAclVM.setNavigator(this);
        // Only managed switches of the current network take part. An empty list disables the
        // switch port sections elsewhere.
        upnpSwitchList = SaveGlobalInformation.getOnlyManagedUPNPSwitchList(configVlanVM.getDataManager().getNetworkID());
        switchPortControl = new SwitchPortControl();
        radiusConfigVM.setNavigator(this);
        mLlPortsParent.setVisibility(View.GONE);
        voipOptimizeSwitch.setChecked(false);
        videoOptimizeSwitch.setChecked(false);
        overrideTrafficPrioritySwitch.setChecked(false);
        ipFilteringLl.setVisibility(View.VISIBLE);
        ipFilteringLl.setEnabled(true);
        portMemberArrow.setImageResource(R.drawable.list_arrow_down);
        switchPortAdapter = new PortMembersListAdapter(ConfigureVLAN.this, this);
        switchPortAdapter.setQosProfile(qosProfile);
        portMembersList.setAdapter(switchPortAdapter);
        NetgearUtils.setListViewHeightBasedOnChildren(portMembersList);
        switchPortAdapter.mSwitchDeviceIds = new ArrayList<>();

        if (!configVlanVM.isBrOrPrExistsInNetwork())
            mLlBrPorts.setVisibility(View.GONE);
        brPortAdapter = new BrPortMembersListAdapter(ConfigureVLAN.this, this);
        listBrPort.setAdapter(brPortAdapter);
        brPortAdapter.setOnItemClickListener(this);
        NetgearUtils.setListViewHeightBasedOnChildren(listBrPort);
        brPortAdapter.brDeviceIds = new ArrayList<>();
        brPortAdapter.prDeviceIds = new ArrayList<>();

        if (!configVlanVM.isAPExistsInNetwork())
            mLlApPorts.setVisibility(View.GONE);
        apPortAdapter = new APPortMembersListAdapter(ConfigureVLAN.this, this);
        listApPort.setAdapter(apPortAdapter);
        NetgearUtils.setListViewHeightBasedOnChildren(listApPort);
        apPortAdapter.setApDeviceIds(new ArrayList<>());

        mIvPublicPortArrow.setImageResource(R.drawable.list_arrow_down);
        publicPortAdapter = new PortMembersListAdapter(ConfigureVLAN.this, this);
        publicPortAdapter.setQosProfile(qosProfile);
        mListPublicPort.setAdapter(publicPortAdapter);
        NetgearUtils.setListViewHeightBasedOnChildren(mListPublicPort);
        switchPortAdapter.mSwitchDeviceIds = new ArrayList<>();

        mIvEmployeePortArrow.setImageResource(R.drawable.list_arrow_down);
        employeePortAdapter = new PortMembersListAdapter(ConfigureVLAN.this, this);
        employeePortAdapter.setQosProfile(qosProfile);
        mListEmployeePorts.setAdapter(employeePortAdapter);
        NetgearUtils.setListViewHeightBasedOnChildren(mListEmployeePorts);
        switchPortAdapter.mSwitchDeviceIds = new ArrayList<>();

        mIvGuestPortArrow.setImageResource(R.drawable.list_arrow_down);
        guestPortAdapter = new PortMembersListAdapter(ConfigureVLAN.this, this);
        guestPortAdapter.setQosProfile(qosProfile);
        mListGuestPort.setAdapter(guestPortAdapter);
        NetgearUtils.setListViewHeightBasedOnChildren(mListGuestPort);
        switchPortAdapter.mSwitchDeviceIds = new ArrayList<>();
        ssidDivider.setVisibility(View.GONE);
        ssidMembersList.setVisibility(View.GONE);
        ssidListAdapter = new SSIDMemberListAdapter(ConfigureVLAN.this);
        ssidMembersList.setAdapter(ssidListAdapter);
        NetgearUtils.setListViewHeightBasedOnChildren(ssidMembersList);
        ssidMembersCountTv.setVisibility(View.GONE);
        ssidMemberArrow.setImageResource(R.drawable.list_arrow_down);
        // Spinner items come from the view model, labelled with the lowest and highest priority
        // texts. buildVlanConfigBean later sends the selected position as the traffic class.
        List<String> spinnerList = configVlanVM.getListOfTrafficPriority(activity.getResources().getString(R.string.lowest_priority), activity.getResources().getString(R.string.highest_priority));
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        trafficSpinner.setAdapter(spinnerArrayAdapter);
        portMembersCountTv.setText("0");
        ssidMembersCountTv.setText("0");
        setVlanTypeIcon();

        // The PR info view hides the customisation text, the QoS table and the SSID section.
        if (fromScreen.equals("PRInfo")) {
            youCanCustomizeTxt.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            table2.setVisibility(View.GONE);
            ssidMemberLl.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception while building or showing the dialog is logged and swallowed. The dialog is
     * skipped if the activity is finishing.
     */
    private void showNameRequirementsDialog() {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View mAlertView = inflater.inflate(R.layout.name_requirements, null, false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(mAlertView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            RelativeLayout relativeLayoutClose = mAlertView.findViewById(R.id.cross_img_rel);
            relativeLayoutClose.setOnClickListener(v -> dismissNameDialog(dialog, v));
            if (!dialog.isShowing()) {
                if (!activity.isFinishing())
                    dialog.show();
            }
        } catch (Exception er) {
            NetgearUtils.showErrorLog(logTag, " Exception error dialog: " + er);
        }
    }

    /**
     * Works like an accordion: opening the employee section closes the public and guest sections
     * and resets their arrows. Nothing happens without managed switches.
     */
    private void toggleSwitchEmployeeExpanded() {
        if (upnpSwitchList != null && !upnpSwitchList.isEmpty()) {
            if (mLlSwEmpPortsExpanded.getVisibility() == View.VISIBLE) {
                mLlSwEmpPortsExpanded.setVisibility(View.GONE);
                mIvEmployeePortArrow.setImageResource(R.drawable.list_arrow_down);
            } else {
                mLlSwPublicPortsExpanded.setVisibility(View.GONE);
                mLlSwEmpPortsExpanded.setVisibility(View.VISIBLE);
                mLlSwGuestPortsExpanded.setVisibility(View.GONE);
                mIvEmployeePortArrow.setImageResource(R.drawable.list_arrow_up);
                mIvPublicPortArrow.setImageResource(R.drawable.list_arrow_down);
                mIvGuestPortArrow.setImageResource(R.drawable.list_arrow_down);
            }
        }
    }

    /**
     * Built the same way as showNameRequirementsDialog; the close area dismisses it and exceptions
     * are only logged.
     */
    private void showVoipInfoDialog() {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View mAlertView = inflater.inflate(R.layout.voip_optimization_info, null, false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(mAlertView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            RelativeLayout relativeLayoutClose = mAlertView.findViewById(R.id.cross_img_rel);
            relativeLayoutClose.setOnClickListener(v -> dismissVoipDialog(dialog, v));
            if (!dialog.isShowing()) {
                if (!activity.isFinishing())
                    dialog.show();
            }
        } catch (Exception er) {
            NetgearUtils.showErrorLog(logTag, " Exception error : " + er);
        }
    }

    /**
     * Accordion toggle for the guest section; the other two role sections are closed when it
     * opens.
     */
    private void toggleSwitchGuestExpanded() {
        if (upnpSwitchList != null && !upnpSwitchList.isEmpty()) {
            if (mLlSwGuestPortsExpanded.getVisibility() == View.VISIBLE) {
                mLlSwGuestPortsExpanded.setVisibility(View.GONE);
                mIvGuestPortArrow.setImageResource(R.drawable.list_arrow_down);
            } else {
                mLlSwPublicPortsExpanded.setVisibility(View.GONE);
                mLlSwEmpPortsExpanded.setVisibility(View.GONE);
                mLlSwGuestPortsExpanded.setVisibility(View.VISIBLE);
                mIvGuestPortArrow.setImageResource(R.drawable.list_arrow_up);
                mIvPublicPortArrow.setImageResource(R.drawable.list_arrow_down);
                mIvEmployeePortArrow.setImageResource(R.drawable.list_arrow_down);
            }
        }
    }

    /**
     * Edit mode marks the request as coming from the switch MAC ACL flow. Create mode also passes
     * the chosen MAC policies so they show again. The result returns under
     * REQ_CODE_MAC_ACL_SETTINGS.
     */
    private void openMacAclScreen() {
        Intent intent = new Intent(activity, MACAuthenticationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("aclStatus", vlanAclVM.returnMacAclStatus());
        if (showScreen.equals(selfScreenName)) {
            bundle.putString("comingFrom", "switchMacAcl");
        } else {
            bundle.putSerializable("policy_type_selected_list", (Serializable) vlanAclVM.getMacPolicy());
            bundle.putString("comingFrom", "addVlan");
        }
        if (configVlanVM.getVlanID() != null)
            bundle.putString("vLanId", configVlanVM.getVlanID());
        bundle.putString("wifi_or_vlan_name", configVlanVM.getExistingVlanName());
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, AppConstants.REQ_CODE_MAC_ACL_SETTINGS);
    }

    /**
     * Applies the mode chosen in the configuration dialog to the main switch list, then adds its
     * changes to portChangeCount without resetting it first.
     */
    private void applyStateToSwitchPorts(String selectedPortMode) {
        currentPortMembers = switchPortAdapter.getSwitchList();
        setPortsState(currentPortMembers, selectedPortMode);
        switchPortAdapter.notifyDataSetChanged();
        countPortChanges(currentPortMembers);
    }

    /**
     * mutate() stops the background drawable from sharing state with other views. The error state
     * is then cleared on all three layouts, whether they have focus or not.
     */
    private void clearFieldErrors() {
        vlanName.setBackground(vlanName.getBackground().mutate());
        layoutVlanName.setErrorEnabled(false);
        layoutVlanName.setError(null);

        vlanId.setBackground(vlanId.getBackground().mutate());
        layoutVlanId.setErrorEnabled(false);
        layoutVlanId.setError(null);

        mTvDescription.setBackground(mTvDescription.getBackground().mutate());
        layoutDescription.setError(null);
        layoutDescription.setErrorEnabled(false);
    }

    /**
     * The left header button is a close icon that calls onBackPressed. The right side is set up
     * empty.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(activity, null, false, createHeaderListener());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.cross_white, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
    }

    /**
     * Applies a dialog-chosen mode to the public list and adds its changes without resetting
     * portChangeCount.
     */
    private void applyStateToPublicPorts(String selectedPortMode) {
        publicPortMembers = publicPortAdapter.getSwitchList();
        setPortsState(publicPortMembers, selectedPortMode);
        notifyAllPortAdapters();
        countPortChanges(publicPortMembers);
    }

    /**
     * Clears the error only on the field that has focus, so errors on the other fields stay
     * visible while the user types.
     */
    private void clearFocusedFieldErrors() {

        if (vlanName.hasFocus()) {
            vlanName.setBackground(vlanName.getBackground().mutate());
            layoutVlanName.setErrorEnabled(false);
            layoutVlanName.setError(null);
        }

        if (vlanId.hasFocus()) {
            vlanId.setBackground(vlanId.getBackground().mutate());
            layoutVlanId.setErrorEnabled(false);
            layoutVlanId.setError(null);
        }

        if (mTvDescription.hasFocus()) {
            mTvDescription.setBackground(mTvDescription.getBackground().mutate());
            layoutDescription.setErrorEnabled(false);
            layoutDescription.setError(null);
        }
    }

    /**
     * Applies a dialog-chosen mode to the employee list and adds its changes without resetting
     * portChangeCount.
     */
    private void applyStateToEmployeePorts(String selectedPortMode) {
        employeePortMembers = employeePortAdapter.getSwitchList();
        setPortsState(employeePortMembers, selectedPortMode);
        notifyAllPortAdapters();
        countPortChanges(employeePortMembers);
    }

    /**
     * Drops focus from the three fields and their layouts so no field looks active after the form
     * is filled.
     */
    private void clearAllFocus() {
        layoutVlanName.clearFocus();
        vlanName.clearFocus();
        layoutVlanId.clearFocus();
        vlanId.clearFocus();
        mTvDescription.clearFocus();
        layoutDescription.clearFocus();
    }

    /**
     * Applies a dialog-chosen mode to the guest list and adds its changes without resetting
     * portChangeCount.
     */
    private void applyStateToGuestPorts(String selectedPortMode) {
        guestPortMembers = guestPortAdapter.getSwitchList();
        setPortsState(guestPortMembers, selectedPortMode);
        notifyAllPortAdapters();
        countPortChanges(guestPortMembers);
    }

    /**
     * Builds a bean only from the form fields; membership is sent separately. The traffic class is
     * the spinner position, and each switch becomes "1" or "0". For example, position 4 with video
     * on gives trafficClass "4" and igmpSnooping "1".
     */
    private VlanConfigBean buildVlanConfigBean() {
        VlanConfigBean configBean = new VlanConfigBean();
        configBean.setName(vlanName.getText().toString().trim());
        configBean.setVlanId(vlanId.getText().toString().trim());
        configBean.setVlanNwDesc(mTvDescription.getText().toString());
        configBean.setTrafficClass(String.valueOf(trafficSpinner.getSelectedItemPosition()));

        if (overrideTrafficPrioritySwitch.isChecked())
            configBean.setOverrideTrafficPriority("1");
        else
            configBean.setOverrideTrafficPriority("0");

        if (voipOptimizeSwitch.isChecked())
            configBean.setVoipOptimization("1");
        else
            configBean.setVoipOptimization("0");

        if (videoOptimizeSwitch.isChecked())
            configBean.setIgmpSnooping("1");
        else
            configBean.setIgmpSnooping("0");
        return configBean;
    }

    /**
     * Does nothing unless some switch, BR/PR or AP exists. Otherwise it shows or hides the port
     * section and flips the arrow.
     */
    private void toggleSwitchPortsVisibility() {
        if (!((upnpSwitchList != null && !upnpSwitchList.isEmpty()) || configVlanVM.isBrOrPrExistsInNetwork() || configVlanVM.isAPExistsInNetwork()))
            return;
        if (mLlPortsParent.getVisibility() == View.VISIBLE) {
            mLlPortsParent.setVisibility(View.GONE);
            portMemberArrow.setImageResource(R.drawable.list_arrow_down);
        } else {
            mLlPortsParent.setVisibility(View.VISIBLE);
            portMemberArrow.setImageResource(R.drawable.list_arrow_up);
        }
    }

    /**
     * Sets the select-all flag only on the entry whose device ID matches.
     */
    private void selectSwitchPortIfMatch(SwitchPortMembersModel switchPortMembersModel, String deviceId) {
        if (switchPortMembersModel.getDeviceId().equals(deviceId))
            switchPortMembersModel.setSelectAllClicked(true);
    }

    /**
     * Accordion toggle for the public section; the employee and guest sections are closed when it
     * opens.
     */
    private void toggleSwitchPublicExpanded() {
        if (upnpSwitchList != null && !upnpSwitchList.isEmpty()) {
            if (mLlSwPublicPortsExpanded.getVisibility() == View.VISIBLE) {
                mLlSwPublicPortsExpanded.setVisibility(View.GONE);
                mIvPublicPortArrow.setImageResource(R.drawable.list_arrow_down);
            } else {
                mLlSwPublicPortsExpanded.setVisibility(View.VISIBLE);
                mLlSwEmpPortsExpanded.setVisibility(View.GONE);
                mLlSwGuestPortsExpanded.setVisibility(View.GONE);
                mIvPublicPortArrow.setImageResource(R.drawable.list_arrow_up);
                mIvEmployeePortArrow.setImageResource(R.drawable.list_arrow_down);
                mIvGuestPortArrow.setImageResource(R.drawable.list_arrow_down);
            }
        }
    }

    /**
     * Builds the membership JSON from the main and role lists and sends it with the SSID change
     * flag and the saved VLAN ID. onVlanMembershipResponse handles the reply. A JSONException is
     * treated as a membership failure and passed to finishSaveFlow. Offline shows an error whose
     * OK closes the screen.
     */
    private void sendVlanMembership(String data, boolean isFromAdd) {
        if (NetgearUtils.isOnline(activity)) {
            try {
                JSONObject jsonObject = configVlanVM.createVLanMembershipJsonRequest(this.qosProfile,
                        currentPortMembers, publicPortMembers, employeePortMembers, guestPortMembers);
                boolean isSsidListUpdated = configVlanVM.isSsidListUpdated(wirelessNetworks);
                configVlanVM.setVlanMembershipAPI(data, jsonObject, isFromAdd, true, isSsidListUpdated, originalVlanId);
            } catch (JSONException e) {
                String message = activity.getResources().getString(R.string.unable_to_add_VLAN_Membership);
                finishSaveFlow(message, data, true);
            }
        } else {
            showErrorDialog(activity.getResources().getString(R.string.internet_failure_some_settings_not_saved));
        }
    }

    /**
     * Edit mode updates the existing VLAN; the create flows validate and add a new one.
     */
    private void onSaveClicked() {
        if (showScreen.equalsIgnoreCase(ConfigureVLAN.class.getSimpleName()))
            updateVlan();
        else
            validateAndAddVlan();
    }

    /**
     * Empty input adds nothing. For example, "A" followed by "B" is stored as "A<br/>B". When
     * isFinal is set, the trimmed text is shown in a dialog whose OK closes the screen, or the
     * screen closes straight away if nothing was collected.
     */
    private void accumulateAndShowMessage(String inputMessage, boolean isFinal) {

        if (!TextUtils.isEmpty(inputMessage)) {
            if (TextUtils.isEmpty(pendingMessage)) {
                pendingMessage = inputMessage;
            } else {
                pendingMessage = pendingMessage + "<br/>" + inputMessage;
            }
        }

        if (isFinal) {
            pendingMessage = pendingMessage.trim();
            if (!TextUtils.isEmpty(pendingMessage)) {
                showErrorDialog(pendingMessage);
            } else {
                noAclSettings(false);
            }
        }
    }

    /**
     * Shows or hides the SSID list together with its divider and arrow.
     */
    private void toggleSsidListVisibility() {
        if (ssidMembersList.getVisibility() == View.VISIBLE) {
            ssidMembersList.setVisibility(View.GONE);
            ssidDivider.setVisibility(View.GONE);
            ssidMemberArrow.setImageResource(R.drawable.list_arrow_down);
        } else {
            ssidMembersList.setVisibility(View.VISIBLE);
            ssidDivider.setVisibility(View.VISIBLE);
            ssidMemberArrow.setImageResource(R.drawable.list_arrow_up);
        }
    }

    /**
     * Values above 7 are ignored. The selection listener is removed while the selection is set,
     * and the change count is reset, so a preset is not treated as a user choice.
     */
    private void setTrafficPriority(int value) {
        if (value <= 7) {
            spinnerChangeCount = 0;
            trafficSpinner.setOnItemSelectedListener(null);
            trafficSpinner.setSelection(value);
            trafficSpinner.setOnItemSelectedListener(ConfigureVLAN.this);
            trafficSpinnerValueTv.setText(String.valueOf(value));
        }
    }

    /**
     * Opens the support screen on a QoS help article, without its header.
     */
    private void openSupportPage() {
        Intent deviceDashBoardIntent = new Intent(activity, SupportActivity.class);
        deviceDashBoardIntent.putExtra("from", "strForKbArticle");
        deviceDashBoardIntent.putExtra("is_to_show_header", false);
        deviceDashBoardIntent.putExtra("device_dashboard_help_icon_url_key", "https://kb.support.example/972/How-QoS-improves-performance");
        startActivity(deviceDashBoardIntent);
    }

    /**
     * Names the role that already owns the port. A port with no role shows nothing.
     */
    private void showPortTypeMessage(PortSingleMembersModel singlePortMemModelObj) {
        if (singlePortMemModelObj.isPublicPort()) {
            showSnackBarMessage(getResources().getString(R.string.port) + " " + singlePortMemModelObj.getPortName() + " " + getString(R.string.public_port_selected));
        } else if (singlePortMemModelObj.isEmployeePort()) {
            showSnackBarMessage(getResources().getString(R.string.port) + " " + singlePortMemModelObj.getPortName() + " " + getString(R.string.employee_port_selected));
        } else if (singlePortMemModelObj.isGuestPort()) {
            showSnackBarMessage(getResources().getString(R.string.port) + " " + singlePortMemModelObj.getPortName() + " " + getString(R.string.guest_port_selected));
        }
    }

    /**
     * Applies "Tagged" to the selected switch ports and recounts changes from zero.
     */
    private void setSwitchPortsTagged() {
        currentPortMembers = switchPortAdapter.getSwitchList();
        applyPortStateToList(currentPortMembers, "Tagged");
        switchPortAdapter.notifyDataSetChanged();

        portChangeCount = 0;
        countPortChanges(currentPortMembers);
    }

    /**
     * The LAG group name is placed between the prefix and the selected or deselected suffix.
     */
    private void showLagSelectionMessage(PortSingleMembersModel singlePortMemModelObj, boolean shouldSelected) {
        if (shouldSelected) {
            showSnackBarMessage(activity.getString(R.string.lag_) + singlePortMemModelObj.getLagGroupName() + activity.getString(R.string.is_selected));
        } else {
            showSnackBarMessage(activity.getString(R.string.lag_) + singlePortMemModelObj.getLagGroupName() + activity.getString(R.string.is_deselected));
        }
    }

    /**
     * Under the "Employee" profile the role ports may only be access ports, so asking for trunk
     * shows a warning instead.
     */
    private void setEmployeePortsTagged() {
        if (!TextUtils.isEmpty(qosProfile) && qosProfile.equalsIgnoreCase("Employee")) {
            showEmployeeGuestAccessWarning();
        } else {
            employeePortMembers = employeePortAdapter.getSwitchList();
            applyPortStateToList(employeePortMembers, "Tagged");
            notifyAllPortAdapters();

            portChangeCount = 0;
            countPortChanges(employeePortMembers);
        }
    }

    /**
     * Prepares a new VLAN. The header loader started here is stopped by the LAG fetch path. Switch
     * entries are built with a null member list, since a new VLAN has no members yet. Presets then
     * follow showScreen; any other value skips all presets, including the text watchers. The SSID
     * list comes from the view model with its count at "0".
     */
    private void setupCreateVlanScreen() {
        clearFieldErrors();
        clearAllFocus();
        saveButton.setClickable(false);
        saveButton.setEnabled(false);
        deleteVlanRl.setVisibility(View.GONE);
        HeaderViewManager.getInstance().setProgressLoader(true, false);
        fetchLagGroupList();
        mLlVoipOptimisation.setVisibility(View.GONE);
        updatePortMemberVisibility();

        if (upnpSwitchList != null && !upnpSwitchList.isEmpty()) {
            portMembersCountTv.setText("0");

            currentPortMembers = switchPortControl.returnMultiplePortMembersListOnTheBaseOfUpnpSwitchList(showScreen, upnpSwitchList, null, portInfoList);
            switchPortAdapter.addSwitchList(currentPortMembers);
            NetgearUtils.setListViewHeightBasedOnChildren(portMembersList);
        } else
            portMembersCountTv.setText("0");

        switch (showScreen) {
            case "custom_setup":
                HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.custom_setup));
                vlanName.addTextChangedListener(new VlanFieldWatcher(vlanName));
                vlanId.addTextChangedListener(new VlanFieldWatcher(vlanId));

                mTvDescription.addTextChangedListener(new VlanFieldWatcher(mTvDescription));
                setTrafficPriority(1);
                break;
            case "create_data_network":
                HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.create_data_network));
                vlanName.addTextChangedListener(new VlanFieldWatcher(vlanName));
                vlanId.addTextChangedListener(new VlanFieldWatcher(vlanId));
                mTvDescription.addTextChangedListener(new VlanFieldWatcher(mTvDescription));

                setTrafficPriority(1);
                break;
            case "create_guest_network":
                setupGuestNetworkView();
                break;
            case "video_traffic":
                setupVideoVlanView();
                break;
            case "create_wifi_guest_network":
                setupWifiGuestView();
                break;
            case "voice_traffic":
                setupVoiceVlanView();
                break;
        }
        if (configVlanVM.getWirelessNwList() != null && !configVlanVM.getWirelessNwList().isEmpty()) {
            ssidMembersCountTv.setText("0");
            refreshSsidMemberList(configVlanVM.getWirelessNwList());
            ssidMemberArrow.setVisibility(View.VISIBLE);
        } else {
            ssidMembersCountTv.setText("0");
            ssidMemberArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Under the "Employee" profile only access mode is allowed, so trunk shows a warning;
     * otherwise the guest list becomes "Tagged".
     */
    private void setGuestPortsTagged() {
        if (!TextUtils.isEmpty(qosProfile) && qosProfile.equalsIgnoreCase("Employee")) {
            showEmployeeGuestAccessWarning();
        } else {
            guestPortMembers = guestPortAdapter.getSwitchList();
            applyPortStateToList(guestPortMembers, "Tagged");
            notifyAllPortAdapters();

            portChangeCount = 0;
            countPortChanges(guestPortMembers);
        }
    }

    /**
     * String.format fills the first placeholder with an empty string. The HTML in the resource
     * text is then turned into plain text for the snackbar.
     */
    private void showSnackBarMessage(String msg) {
        String sMsg = String.format(msg, "");
        Spanned snackBarmsg = HtmlCompat.fromHtml(sMsg, HtmlCompat.FROM_HTML_MODE_LEGACY);
        String s1 = String.valueOf(snackBarmsg);
        NetgearUtils.showSnackBar(activity, s1);
    }

    /**
     * Under the "Employee" profile only access mode is allowed, so trunk shows a warning;
     * otherwise the public list becomes "Tagged".
     */
    private void setPublicPortsTagged() {
        if (!TextUtils.isEmpty(qosProfile) && qosProfile.equalsIgnoreCase("Employee")) {
            showEmployeeGuestAccessWarning();
        } else {
            publicPortMembers = publicPortAdapter.getSwitchList();
            applyPortStateToList(publicPortMembers, "Tagged");
            notifyAllPortAdapters();

            portChangeCount = 0;
            countPortChanges(publicPortMembers);
        }
    }

    /**
     * The view model splits one combined list by the role keys "public", "employee" and "guest".
     * Each part goes to its adapter, and the lists are resized to fit their rows.
     */
    private void loadPortMemberLists(List<SwitchPortMembersModel> switchPortMembersModelList) {

        publicPortMembers = configVlanVM.getSwitchPortMemberList(switchPortMembersModelList, "public");
        publicPortAdapter.addSwitchList(publicPortMembers);
        publicPortAdapter.notifyDataSetChanged();

        employeePortMembers = configVlanVM.getSwitchPortMemberList(switchPortMembersModelList, "employee");
        employeePortAdapter.addSwitchList(employeePortMembers);
        employeePortAdapter.notifyDataSetChanged();

        guestPortMembers = configVlanVM.getSwitchPortMemberList(switchPortMembersModelList, "guest");
        guestPortAdapter.addSwitchList(guestPortMembers);
        guestPortAdapter.notifyDataSetChanged();

        NetgearUtils.setListViewHeightBasedOnChildren(mListPublicPort);
        NetgearUtils.setListViewHeightBasedOnChildren(mListEmployeePorts);
        NetgearUtils.setListViewHeightBasedOnChildren(mListGuestPort);
    }

    /**
     * On success the list screen's refresh flag is set and the flow finishes without adding the
     * success text. On failure, edit mode shows the server message (or a generic one), while
     * create mode always uses the generic membership failure text.
     */
    private void onVlanMembershipResponse(ResponseModel responseModel) {
        if (isFinishing() || isDestroyed()) return;
        String strAddVlanMemberShipSuccessMessage = activity.getResources().getString(R.string.update_vlan_success);
        String strAddVlamMemberShipFailureMessage = activity.getResources().getString(R.string.unable_to_add_VLAN_Membership);

        String resultCode = responseModel.getResultCode();
        if (responseModel.getStatus()) {
            VLANListScreen.isVlanDeleted = true;
            finishSaveFlow(strAddVlanMemberShipSuccessMessage, resultCode, false);
        } else {
            String message = responseModel.getMessage();
            if (TextUtils.isEmpty(message)) message = strAddVlamMemberShipFailureMessage;
            if (showScreen.equalsIgnoreCase(ConfigureVLAN.class.getSimpleName())) {
                finishSaveFlow(message, resultCode, true);
            } else
                finishSaveFlow(strAddVlamMemberShipFailureMessage, resultCode, true);
        }
    }

    /**
     * The port names go into the warning. Cancel first deselects every port whose name matches an
     * uplink port, then applies "Untagged"; OK applies "Untagged" to all. The recount at the end
     * runs as soon as the dialog is shown, before the user answers.
     */
    private void showUplinkAccessWarning(List<SwitchPortMembersModel> portMembersList) {

        String portNames = NetgearUtils.getAllPortIds(activity, uplinkPortNames);

        String message = String.format(activity.getResources().getString(R.string.uplink_port_configuration_to_access_warning), portNames);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                getString(R.string.warning),
                message, getString(R.string.ok),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        for (int i = 0; i < portMembersList.size(); i++) {
                            SwitchPortMembersModel switchPortMembersModel = portMembersList.get(i);
                            List<PortSingleMembersModel> portList = switchPortMembersModel.getmListOfPort();
                            for (int j = 0; j < portList.size(); j++) {
                                for (int k = 0; k < uplinkPortNames.size(); k++) {
                                    if (portList.get(j).getPortName().equals(uplinkPortNames.get(k))) {
                                        portList.get(j).setSelected(false);
                                    }
                                }
                            }
                        }
                        applyPortStateToList(portMembersList, "Untagged");


                    }

                    @Override
                    public void onClickOfPositive() {
                        applyPortStateToList(portMembersList, "Untagged");
                    }
                }, true);
        switchPortAdapter.notifyDataSetChanged();

        portChangeCount = 0;
        countPortChanges(portMembersList);
    }

    /**
     * Lets the view model replace the main switch list and resize it.
     */
    @Override
    public void addSwitchListToAdapter(List<SwitchPortMembersModel> responseList) {
        switchPortAdapter.addSwitchList(responseList);
        NetgearUtils.setListViewHeightBasedOnChildren(portMembersList);
        switchPortAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards IP ACL settings only when online. The Boolean parameter is passed through
     * unchanged.
     */
    @Override
    public void callIpAclAPI(AclSettingsPojo aclSettingsPojo, Boolean vlanId, String selectedPolicy) {
        if (NetgearUtils.isOnline(getApplication())) {
            vlanAclVM.callAddWiredIpAclSettings(aclSettingsPojo, vlanId, selectedPolicy);
        } else showErrorDialog(activity.getResources().getString(R.string.internet_failure_some_settings_not_saved));
    }

    /**
     * Forwards a MAC ACL action only when online; otherwise shows the settings-not-saved error.
     */
    @Override
    public void callMacAclAPI(String action, String wifiNameOrVlanId, boolean isVlan) {
        if (NetgearUtils.isOnline(getApplication())) {
            vlanAclVM.callAdditionMACAclDeviceAPI(action, wifiNameOrVlanId, isVlan);
        } else
            showErrorDialog(activity.getResources().getString(R.string.internet_failure_some_settings_not_saved));
    }

    /**
     * Sends a port toggle to the rule for its role list. Other list IDs, such as the empty ID of
     * the main switch list, are ignored.
     */
    public void checkForPortSelection(PortSingleMembersModel portSingleMembersModel, boolean isSelected, boolean isTapPort) {
        switch (portSingleMembersModel.getListId()) {
            case "public":
                updatePublicPortSelection(portSingleMembersModel, isSelected, isTapPort);
                break;
            case "guest":
                updateGuestPortSelection(portSingleMembersModel, isSelected, isTapPort);
                break;
            case "employee":
                updateEmployeePortSelection(portSingleMembersModel, isSelected, isTapPort);
                break;
        }
    }

    /**
     * Compares each entry's RADIUS status with the portInfoList entry at the same index, so both
     * lists must be in the same order. For example, with 3 entries of which one differs, the count
     * becomes 1 and Save is enabled.
     */
    public void checkRadiusConfigChanged(ArrayList<SwitchPortMembersModel> compareList) {
        radiusChangeCount = 0;
        for (int i = 0; i < compareList.size(); i++) {
            if (!compareList.get(i).getRadiusAuthenticationStatus().equals(this.portInfoList.get(i).getRadiusAuthenticationStatus())) {
                radiusChangeCount = radiusChangeCount + 1;
            }
        }
        enableDisableSaveButton();
    }

    /**
     * Places the view model's device text into the "cannot empty BR ports" message and shows it
     * with only OK.
     */
    @Override
    public void emptyBrDevices(String message) {
        message = String.format(getString(R.string.cannot_empty_br_ports), message);
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(message)
                .boolIsNeedToMessage(true)
                .btnMsg(activity.getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(false)
                .build();
        showCustomDialog(customDialogBuilder);
    }


    /**
     * The first argument is taken as the error text. Edit mode hides progress and shows everything
     * collected. Create mode stores the error and still moves on to ACL settings, so one failure
     * does not stop the chain.
     */
    @Override
    public void handleErrorMessage(Object... object) {
        String errorStr = "";
        if (object != null && object.length > 0) {
            errorStr = (String) object[0];
        }
        if (showScreen.equalsIgnoreCase(ConfigureVLAN.class.getSimpleName())) {
            showHideProgressDialog("", View.GONE);
            accumulateAndShowMessage(errorStr, true);
        } else {
            accumulateAndShowMessage(errorStr, false);

            vlanAclVM.callAclSettingsApi(vlanId.getText().toString().trim());
        }
    }

    /**
     * With shouldShow true, whatever was collected is shown as the final message. With false, the
     * screen closes: the AddVLAN activity is finished if it is still open, the progress dialog is
     * hidden and this activity ends.
     */
    @Override
    public void noAclSettings(boolean shouldShow) {
        if (shouldShow) {
            accumulateAndShowMessage("", true);
        } else {
            if (AddVLAN.mActivity != null)
                AddVLAN.mActivity.finish();
            NetgearUtils.hideProgressDialog();
            activity.finish();
        }
    }

    /**
     * Stores the count from the AP adapter. Status 2 shows the access port warning, 3 says the
     * named AP's trunk port cannot change, 5 says the management port cannot change, and other
     * values only update the count.
     */
    @Override
    public void onAPPortMemberUpdateCount(int selectedCount, int warningStatus, String apName) {

        portMembersCount = selectedCount;
        portMembersCountTv.setText(String.valueOf(selectedCount));


        switch (warningStatus) {
            case 2:
                showApAccessPortWarning();
                break;
            case 3:
                NetgearUtils.showSnackBar(activity, String.format(getResources().getString(R.string.ap_trunk_port_cannot_be_changed), apName));
                break;
            case 5:
                NetgearUtils.showSnackBar(activity, getResources().getString(R.string.management_port_cannot_be_changed));
                break;
        }
    }

    /**
     * Only successful results that carry data are passed to the ACL view model, chosen by request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {

            switch (requestCode) {
                case AppConstants.REQ_CODE_MAC_ACL_SETTINGS:
                    vlanAclVM.getMacDataFromActivityResult(data);
                    break;
                case AppConstants.REQ_CODE_IP_ACL_SETTINGS:
                    vlanAclVM.getIpDataFromActivityResult(data);
                    break;
            }
        }

    }

    /**
     * Shows the first argument as the error when arguments are given; otherwise a generic error
     * appears.
     */
    @Override
    public void onAddVlanFailure(Object... object) {
        NetgearUtils.hideProgressDialog();
        String errorText = activity.getResources().getString(R.string.some_error_occurred);
        if (object != null)
            errorText = (String) object[0];
        showAlertDialog(errorText, activity.getResources().getString(R.string.ok), true);
    }

    /**
     * The first argument is the new VLAN ID. It is saved in static fields so the list screen can
     * show the new entry, and then its membership is saved.
     */
    @Override
    public void onAddVlanSuccess(Object... object) {
        String vlanId = (String) object[0];
        VLANListScreen.isNewVLANCreated = true;
        VLANListScreen.newVLANId = vlanId;
        VLANListScreen.isVlanDeleted = true;
        saveVlanMembership(vlanId, false);
    }

    /**
     * One handler for all bound clicks. The port configuration dialogs get menu types 1 to 4,
     * which updateSelectedPortMode maps back to the switch, public, guest and employee lists.
     */
    @Override
    @OnClick({R.id.delete_vlan_rl, R.id.employee_port_ll, R.id.guest_port_ll, R.id.ip_filtering_ll,
            R.id.mIvInternetUplinkPortsInfo, R.id.mIvTrafficInfo, R.id.mIvVoipInfo,
            R.id.mTvBrAccessPort, R.id.mTvBrDeletePort, R.id.mTvBrTrunkPort,
            R.id.mac_authentication_ll, R.id.port_member_ll, R.id.public_port_ll, R.id.save_button,
            R.id.ssid_member_ll, R.id.traffic_spinner_ll,
            R.id.mTvAccessPort, R.id.mTvAccessPortEmp, R.id.mTvAccessPortGuest, R.id.mTvAccessPortPub,
            R.id.mTvApAccessPort, R.id.mTvApDeletePort, R.id.mTvApTrunkPort,
            R.id.mTvDeletePort, R.id.mTvDeletePortEmp, R.id.mTvDeletePortGuest, R.id.mTvDeletePortPub,
            R.id.mTvPortConfMode, R.id.mTvPortConfModeEmp, R.id.mTvPortConfModeGuest, R.id.mTvPortConfModePub,
            R.id.mTvTrunkPort, R.id.mTvTrunkPortEmp, R.id.mTvTrunkPortGuest, R.id.mTvTrunkPortPub})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.traffic_spinner_ll: {
                trafficSpinner.performClick();
                break;
            }
            case R.id.ssid_member_ll:
                toggleSsidListVisibility();
                break;
            case R.id.mIvTrafficInfo:
                openSupportPage();
                break;
            case R.id.save_button:
                // Save is refused while any BR, PR, switch or AP ports are selected but not yet
                // given a mode. A VLAN that belongs to a custom device group cannot be saved from
                // here.
                if (brSelectedCount == 0 && prSelectedCount == 0 && switchSelectedCount == 0 && apSelectedCount == 0) {
                    if (TextUtils.isEmpty(customGroupId))
                        onSaveClicked();
                    else {
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                                activity.getResources().getString(R.string.insight_cloud_portal_configure_vlan_device_group),
                                activity.getResources().getString(R.string.ok), null, true);
                    }
                } else {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, getString(R.string.warning),
                            getString(R.string.port_selected_but_not_configured),
                            getString(R.string.ok), null, false);
                }
                break;
            case R.id.mIvInternetUplinkPortsInfo:
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                        activity.getResources().getString(R.string.internet_uplink_ports),
                        activity.getResources().getString(R.string.internet_uplink_ports_info),
                        "", null, true);
                break;
            case R.id.mIvVoipInfo:
                showVoipInfoDialog();
                break;
            case R.id.delete_vlan_rl:
                // A VLAN tied to a PR cannot be deleted, and a custom group VLAN gets the same
                // message as Save.
                if (vlanAssociatedWithPr) {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                            getString(R.string.vlan_is_currently_associated_with_pr_cannot_be_deleted_warning),
                            getString(R.string.ok), null, false);
                } else if (TextUtils.isEmpty(customGroupId))
                    showDeleteVlanDialog();
                else {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                            activity.getResources().getString(R.string.insight_cloud_portal_configure_vlan_device_group),
                            activity.getResources().getString(R.string.ok), null, true);
                }
                break;
            case R.id.port_member_ll:
                toggleSwitchPortsVisibility();
                break;

            case R.id.mTvPortConfMode:
                new PortConfigurationModeDialog(activity, 1, switchPortAdapter.getSwitchList());
                break;
            case R.id.mTvPortConfModePub:
                new PortConfigurationModeDialog(activity, 2, publicPortAdapter.getSwitchList());
                break;
            case R.id.mTvPortConfModeGuest:
                new PortConfigurationModeDialog(activity, 3, guestPortAdapter.getSwitchList());
                break;
            case R.id.mTvPortConfModeEmp:
                new PortConfigurationModeDialog(activity, 4, employeePortAdapter.getSwitchList());
                break;

            case R.id.mTvAccessPort:
                uplinkPortsAsAccess();
                break;

            case R.id.mTvAccessPortPub:
                setPublicPortsUntagged();
                break;
            case R.id.mTvAccessPortGuest:
                setGuestPortsUntagged();
                break;
            case R.id.mTvAccessPortEmp:
                setEmployeePortsUntagged();
                break;

            case R.id.mTvDeletePort:
                deleteSwitchPorts();
                break;

            case R.id.mTvTrunkPort:
                setSwitchPortsTagged();
                break;

            case R.id.mTvDeletePortPub:
                deletePublicPorts();
                break;

            case R.id.mTvTrunkPortPub:
                setPublicPortsTagged();
                break;

            case R.id.mTvDeletePortGuest:
                deleteGuestPorts();
                break;

            case R.id.mTvTrunkPortGuest:
                setGuestPortsTagged();
                break;

            case R.id.mTvDeletePortEmp:
                deleteEmployeePorts();
                break;

            case R.id.mTvTrunkPortEmp:
                setEmployeePortsTagged();
                break;
            case R.id.guest_port_ll:
                toggleSwitchGuestExpanded();
                break;
            case R.id.public_port_ll:
                toggleSwitchPublicExpanded();
                break;
            case R.id.employee_port_ll:
                toggleSwitchEmployeeExpanded();
                break;

            case R.id.mTvApAccessPort:
                configVlanVM.onApUntagClick("Untagged", portMembersCount);
                enableDisableSaveButton();
                break;

            case R.id.mTvBrAccessPort:
                configVlanVM.onBrTagUnTagClick("Untagged", portMembersCount);
                enableDisableSaveButton();
                break;

            case R.id.mTvApDeletePort:
                configVlanVM.onApTagUnTagClick("excluded", portMembersCount);
                enableDisableSaveButton();
                break;

            // After deleting BR ports, PR devices whose ports were all removed are named in a
            // warning.
            case R.id.mTvBrDeletePort:
                configVlanVM.onBrTagUnTagClick("excluded", portMembersCount);
                if (configVlanVM.prDeviceCountForDelete > 0) {
                    showDeletePortWarning(configVlanVM.prDeviceNamesForDelete);
                }
                enableDisableSaveButton();
                break;

            case R.id.mTvApTrunkPort:
                configVlanVM.onApTagUnTagClick("Tagged", portMembersCount);
                enableDisableSaveButton();
                break;

            case R.id.mTvBrTrunkPort:
                configVlanVM.onBrTagUnTagClick("Tagged", portMembersCount);
                enableDisableSaveButton();
                break;

            case R.id.mac_authentication_ll:
                openMacAclScreen();
                break;

            case R.id.ip_filtering_ll:
                openIpAclScreen();
                break;
        }
    }

    /**
     * The LAG list has loaded, so the loaders stop and the counts and LAG status are published.
     */
    @Override
    public void onGetLAGListApiSuccess() {
        NetgearUtils.hideProgressDialog();
        HeaderViewManager.getInstance().setProgressLoader(false, false);
        saveConfigStateToManager();
    }

    /**
     * A LAG fetch failure uses the same dialog as a load failure, so OK closes the screen.
     */
    @Override
    public void onGetLAGListApiSuccessFailure(String message) {
        NetgearUtils.hideProgressDialog();
        HeaderViewManager.getInstance().setProgressLoader(false, false);
        showLoadFailure(message);
    }

    /**
     * The label shows the selected position, which is also the priority value sent on save. Every
     * selection rechecks the Save state.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            trafficSpinnerValueTv.setText("0");
        } else if (position == 7) {
            trafficSpinnerValueTv.setText("7");
        } else {
            String spinnerValue = "" + position;
            trafficSpinnerValueTv.setText(spinnerValue);
        }
        if (++spinnerChangeCount > 0) {
            enableDisableSaveButton();
        }
    }

    /**
     * Spreads a LAG member's selection to its group in the main switch list and redraws it.
     */
    public void onLagPortSelected(PortSingleMembersModel singlePortMemModelObj, boolean shouldSelected) {
        switchPortAdapter.onLagPortSelected(singlePortMemModelObj, shouldSelected);
        switchPortAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels queued requests with the LAG tag so no reply arrives after the screen has left the
     * foreground.
     */
    @Override
    protected void onPause() {
        cancelLagRequests();
        super.onPause();
    }

    /**
     * Status 1 means a WAN port was picked, 2 shows the BR access port warning, 5 shows the delete
     * warning, and other values only update the count.
     */
    @Override
    public void onPortMemberUpdateCount(int selectedCount, int portSelectionBit) {
        portMembersCount = selectedCount;
        portMembersCountTv.setText(String.valueOf(selectedCount));

        switch (portSelectionBit) {
            case 1:
                NetgearUtils.showSnackBar(this, getResources().getString(R.string.wan_port_cannot_be_selected));
                break;
            case 2:
                showBrAccessPortWarning();
                break;
            case 5:
                showBrDeleteWarning();
                break;
        }
    }

    /**
     * An empty listId means the main switch list; "public", "employee" and "guest" choose a role
     * list. The matching device gets its select-all flag set before that adapter is redrawn.
     */
    public void onTapPortUpdateSelectDeselectButton(String deviceId, String listId) {

        if (listId.isEmpty()) {
            currentPortMembers = switchPortAdapter.getSwitchList();

            for (int i = 0; i < currentPortMembers.size(); i++) {
                SwitchPortMembersModel singlePortMembersModel = currentPortMembers.get(i);
                selectSwitchPortIfMatch(singlePortMembersModel, deviceId);
            }
            switchPortAdapter.notifyDataSetChanged();
        } else if (listId.equals("public")) {
            publicPortMembers = publicPortAdapter.getSwitchList();

            for (int i = 0; i < publicPortMembers.size(); i++) {
                SwitchPortMembersModel singlePortMembersModel = publicPortMembers.get(i);
                selectSwitchPortIfMatch(singlePortMembersModel, deviceId);
            }
            publicPortAdapter.notifyDataSetChanged();
        } else if (listId.equals("employee")) {
            employeePortMembers = employeePortAdapter.getSwitchList();

            for (int i = 0; i < employeePortMembers.size(); i++) {
                SwitchPortMembersModel singlePortMembersModel = employeePortMembers.get(i);
                selectSwitchPortIfMatch(singlePortMembersModel, deviceId);
            }
            employeePortAdapter.notifyDataSetChanged();
        } else if (listId.equals("guest")) {
            guestPortMembers = guestPortAdapter.getSwitchList();

            for (int i = 0; i < guestPortMembers.size(); i++) {
                SwitchPortMembersModel singlePortMembersModel = guestPortMembers.get(i);
                selectSwitchPortIfMatch(singlePortMembersModel, deviceId);
            }
            guestPortAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Membership is resent when the wireless membership, ports or SSIDs changed, or when the ID or
     * name differs from the saved values. Otherwise a success dialog appears, and its OK closes
     * the screen.
     */
    @Override
    public void onUpdateVlanSuccess(Object... object) {
        VLANListScreen.isVlanDeleted = true;
        if (configVlanVM.isWirelessMemberShipUpdated() || portChangeCount > 0 || configVlanVM.isSsidListUpdated(wirelessNetworks) || !originalVlanId.equals(vlanId.getText().toString().trim()) || !originalVlanName.equals(vlanName.getText().toString().trim())) {
            String vlanIdValue = vlanId.getText().toString().trim();
            saveVlanMembership(vlanIdValue, false);
        } else {
            NetgearUtils.hideProgressDialog();
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.update_vlan_success),
                    activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {

                        }

                        @Override
                        public void onClickOfPositive() {
                            noAclSettings(false);
                        }
                    }, false);

        }
    }

    /**
     * Shows the first argument as the error when arguments are given, without a title.
     */
    @Override
    public void onUpdatedVlanFailure(Object... object) {
        NetgearUtils.hideProgressDialog();
        String errorText = activity.getResources().getString(R.string.some_error_occurred);
        if (object != null)
            errorText = (String) object[0];
        showAlertDialog(errorText, activity.getResources().getString(R.string.ok), false);
    }

    /**
     * Keeps the totals, the change count and selectedPortsByDevice in step for one port toggle.
     * The total moves by one. The change count is measured against the baseline for that device,
     * matching ports by name.
     */
    public void updateActivePortList(PortSingleMembersModel reducedParameterSinglePortMemberModel) {
        String currentPortId = reducedParameterSinglePortMemberModel.getDeviceID();
        String currentPortName = reducedParameterSinglePortMemberModel.getPortName();
        String currentPortState = reducedParameterSinglePortMemberModel.getPortState();
        String currentPortLevelRadiusState = reducedParameterSinglePortMemberModel.getRadiusAuthMode();
        boolean isPortSelected = reducedParameterSinglePortMemberModel.isPortSelected();
        if (isPortSelected) {
            portMembersCount++;
        } else {
            portMembersCount--;
        }
        portMembersCountTv.setText(String.valueOf(portMembersCount));

        NetgearUtils.showLog(logTag, " Before updated port count : " + portChangeCount);
        // Without a baseline entry for the device or port, selecting adds one change and
        // deselecting removes one.
        if (portsByDevice.size() > 0) {
            if (portsByDevice.containsKey(currentPortId)) {
                ArrayList<PortSingleMembersModel> portList = portsByDevice.get(currentPortId);
                if (portList != null) {
                    boolean isPortFound = false;
                    for (int j = 0; j < portList.size(); j++) {
                        if (currentPortName.equalsIgnoreCase(portList.get(j).getPortName())) {
                            // A port that was deselected in both states cancels a change. A state
                            // that differs adds one, unless the RADIUS modes match, which removes
                            // one. An equal state removes one. For example, baseline "Tagged" now
                            // "Untagged" with different modes adds 1.
                            if (!isPortSelected && !portList.get(j).isPortSelected()) {
                                portChangeCount -= 1;
                            } else if (!currentPortState.equalsIgnoreCase(portList.get(j).getPortState())) {
                                if (!(portList.get(j).getRadiusAuthMode() != null && currentPortLevelRadiusState.equalsIgnoreCase(portList.get(j).getRadiusAuthMode()))) {
                                    portChangeCount += 1;
                                } else {
                                    portChangeCount -= 1;
                                }
                            } else {
                                portChangeCount -= 1;
                            }
                            isPortFound = true;
                        }
                    }
                    if (!isPortFound) {
                        if (isPortSelected) {
                            portChangeCount += 1;
                        } else {
                            portChangeCount -= 1;
                        }
                    }
                } else {
                    if (isPortSelected) {
                        portChangeCount += 1;
                    } else {
                        portChangeCount -= 1;
                    }
                }
            } else {
                if (isPortSelected)
                    portChangeCount += 1;
                else
                    portChangeCount -= 1;
            }
        } else {
            if (isPortSelected)
                portChangeCount += 1;
            else
                portChangeCount -= 1;
        }

        enableDisableSaveButton();
        NetgearUtils.showLog(logTag, " After updated port count : " + portChangeCount);

        // Copies the device's list, then adds the port when selected or removes entries with its
        // name. A device not yet in the map gets a one-element list with this port, whether or not
        // it is selected.
        if (selectedPortsByDevice != null && selectedPortsByDevice.size() > 0) {
            if (selectedPortsByDevice.containsKey(currentPortId)) {
                ArrayList<PortSingleMembersModel> selectedPortModelList = new ArrayList<>(selectedPortsByDevice.get(currentPortId));
                if (isPortSelected)
                    selectedPortModelList.add(reducedParameterSinglePortMemberModel);
                else {
                    for (int j = 0; j < selectedPortModelList.size(); j++) {
                        if (selectedPortModelList.get(j).getPortName().equalsIgnoreCase(currentPortName)) {
                            selectedPortModelList.remove(j);
                        }
                    }
                }
                selectedPortsByDevice.put(currentPortId, selectedPortModelList);
            } else {
                ArrayList<PortSingleMembersModel> singlePortMemberModelNewList = new ArrayList<>();
                singlePortMemberModelNewList.add(reducedParameterSinglePortMemberModel);
                selectedPortsByDevice.put(currentPortId, singlePortMemberModelNewList);
            }
        } else {
            selectedPortsByDevice = new HashMap<>();
            ArrayList<PortSingleMembersModel> singlePortMemberModelNewList = new ArrayList<>();
            singlePortMemberModelNewList.add(reducedParameterSinglePortMemberModel);
            selectedPortsByDevice.put(currentPortId, singlePortMemberModelNewList);
        }
    }

    /**
     * Applies the RADIUS status at the same position in all three role lists, then redraws them.
     */
    public void updateGuestPublicEmpList(int position, boolean isAuthChecked) {
        setRadiusAuthStatus(position, isAuthChecked, employeePortAdapter.getSwitchList());
        setRadiusAuthStatus(position, isAuthChecked, guestPortAdapter.getSwitchList());
        setRadiusAuthStatus(position, isAuthChecked, publicPortAdapter.getSwitchList());

        publicPortAdapter.notifyDataSetChanged();
        guestPortAdapter.notifyDataSetChanged();
        employeePortAdapter.notifyDataSetChanged();
    }

    /**
     * The third argument is passed as the tap flag; true keeps that role's counter as it is.
     */
    @Override
    public void updateListAccordingToSelectedPort(PortSingleMembersModel singlePortMemModelObj, boolean shouldSelected, boolean call) {
        if (singlePortMemModelObj.getListId().equalsIgnoreCase("public")) {
            updatePublicPortCount(call, shouldSelected, singlePortMemModelObj);
        } else if (singlePortMemModelObj.getListId().equalsIgnoreCase("employee")) {
            updateEmployeePortCount(call, shouldSelected, singlePortMemModelObj);
        } else if (singlePortMemModelObj.getListId().equalsIgnoreCase("guest")) {
            updateGuestPortCount(call, shouldSelected, singlePortMemModelObj);
        }
    }

    /**
     * Lets the view model overwrite all four counters and their labels at once.
     */
    @Override
    public void updatePortCount(int totalPorts, int publicPorts, int employeePorts, int guestPorts) {
        portMembersCount = totalPorts;
        publicPortCount = publicPorts;
        employeePortCount = employeePorts;
        guestPortCount = guestPorts;
        portMembersCountTv.setText(String.valueOf(totalPorts));
        mTvPublicPortCount.setText(String.valueOf(publicPorts));
        mTvEmployeePortCount.setText(String.valueOf(employeePorts));
        mTvGuestPortCount.setText(String.valueOf(guestPorts));
    }

    /**
     * bottomMenuType matches the numbers given to PortConfigurationModeDialog: 2 public, 3 guest,
     * 4 employee; any other value means the main switch list.
     */
    public void updateSelectedPortMode(String selectedPortModeText, int bottomMenuType) {
        switch (bottomMenuType) {
            case 2:
                applyStateToPublicPorts(selectedPortModeText);
                break;
            case 3:
                applyStateToGuestPorts(selectedPortModeText);
                break;
            case 4:
                applyStateToEmployeePorts(selectedPortModeText);
                break;
            default:
                applyStateToSwitchPorts(selectedPortModeText);
                break;
        }
    }

    /**
     * Stores the total reported by the view model and shows it.
     */
    @Override
    public void updateTotalPortCount(int selectedCount) {
        portMembersCount = selectedCount;
        portMembersCountTv.setText(String.valueOf(selectedCount));
    }

    /**
     * A null list keeps the previous AP count. The count blocks Save while non-zero.
     */
    @Override
    public void updatedSelectedApPortList(@Nullable List<String> previousSelectedApPortList) {
        if (previousSelectedApPortList != null) {
            apSelectedCount = previousSelectedApPortList.size();
        }
        NetgearUtils.showLog("SelectedPort", String.valueOf(previousSelectedApPortList != null ? previousSelectedApPortList.size() : 0));
    }

    /**
     * A null list keeps the previous BR count. The count blocks Save while non-zero.
     */
    @Override
    public void updatedSelectedBrPortList(List<String> previousSelectedBrPortList) {
        if (previousSelectedBrPortList != null) {
            brSelectedCount = previousSelectedBrPortList.size();
        }
        NetgearUtils.showLog("SelectedPort", String.valueOf(previousSelectedBrPortList != null ? previousSelectedBrPortList.size() : 0));
    }

    /**
     * A null list keeps the previous PR count. The count blocks Save while non-zero.
     */
    @Override
    public void updatedSelectedPrPortList(List<String> previousSelectedPrPortList) {
        if (previousSelectedPrPortList != null) {
            prSelectedCount = previousSelectedPrPortList.size();
        }
        NetgearUtils.showLog("SelectedPort", String.valueOf(previousSelectedPrPortList != null ? previousSelectedPrPortList.size() : 0));
    }

    /**
     * A null list keeps the previous switch count. The count blocks Save while non-zero.
     */
    @Override
    public void updatedSelectedSwitchPortList(List<String> previousSelectedSwitchPortList) {
        if (previousSelectedSwitchPortList != null) {
            switchSelectedCount = previousSelectedSwitchPortList.size();
        }
        NetgearUtils.showLog("SelectedPort", String.valueOf(previousSelectedSwitchPortList != null ? previousSelectedSwitchPortList.size() : 0));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Plain alert with no click handling; isShowTitle is passed through to the dialog helper.
     */
    private void showAlertDialog(String alertMessage, String alertMessageBtnText, boolean isShowTitle) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", alertMessage, alertMessageBtnText, null, isShowTitle);
    }

    /**
     * Says that employee and guest ports may only be access ports.
     */
    private void showEmployeeGuestAccessWarning() {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                activity.getResources().getString(R.string.employee_or_guest_ports_allow_access_ports_only),
                activity.getResources().getString(R.string.ok), null, false);
    }

    private void onVideoOptimizeChanged(CompoundButton buttonView, boolean isChecked) {
        enableDisableSaveButton();
    }

    private void onOverridePriorityChanged(CompoundButton buttonView, boolean isChecked) {
        enableDisableSaveButton();
    }

    /**
     * Uses the request queue's tag to cancel pending LAG group requests.
     */
    private void cancelLagRequests() {
        AppController.getInstance().cancelPendingRequests("get_lag_group_request_key");
    }

    private void disableVlanIdField() {
        vlanId.setEnabled(false);
    }

    private void showVoipOptimisation() {
        mLlVoipOptimisation.setVisibility(View.VISIBLE);
    }

    private static void dismissNameDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissVoipDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Only the left (close) button acts, by calling onBackPressed.
     */
    private HeaderViewClickListener createHeaderListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                NetgearUtils.showLog(logTag, "onClickOfHeaderLeftView");
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }

    /**
     * The validators receive the matching TextInputLayout so the shared helper can report on that
     * field.
     */
    private boolean validateDescription(String descriptionValue) {
        return NetgearUtils.validateVlanDescription(activity, layoutDescription, descriptionValue);
    }

    /**
     * ID validation also receives qosProfile, so the allowed IDs can depend on the profile.
     */
    private boolean validateVlanId(String vlanIdValue) {
        return NetgearUtils.validateVlanID(activity, vlanIdValue, layoutVlanId, qosProfile);
    }

    /**
     * Fixed-height message dialog whose positive button closes the screen through
     * noAclSettings(false).
     */
    private void showErrorDialog(String message) {
        CustomDialogUtils.customDialogWithFixedHeight(activity, "", message, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                noAclSettings(false);
            }

            @Override
            public void onClickOfNegative() {

            }
        });
    }

    private boolean validateVlanName(String vlanNameValue) {
        return NetgearUtils.validateVlanName(activity, vlanNameValue, layoutVlanName);
    }

    /**
     * Starts loading the saved VLAN; the result arrives at onVlanConfigLoaded through
     * getVlanConfigData.
     */
    private void fetchVlanConfigurations() {
        configVlanVM.getVlanConfigurations();
    }

    /**
     * failureStatus shows the error text. falseStatus reads a Boolean at index 3: when it is true
     * the delete confirmation is shown again; otherwise the message appears under a success title.
     * trueStatus sets the list refresh flag and closes the screen.
     */
    private WebAPIStatusListener createDeleteVlanListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                if (objects != null) {
                    String message = (String) objects[0];
                    NetgearUtils.showLog(logTag, " Response : " + message);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message,
                            activity.getResources().getString(R.string.ok), null, true);
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                if (objects != null) {
                    boolean is400 = (Boolean) objects[3];
                    if (is400) {
                        showDeleteVlanDialog();
                    } else {
                        String message = (String) objects[0];
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                                activity.getResources().getString(R.string.success), message,
                                activity.getResources().getString(R.string.ok), null, true);
                    }
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                try {
                    NetgearUtils.hideProgressDialog();
                    VLANListScreen.isVlanDeleted = true;
                    activity.finish();
                } catch (Exception er) {
                    NetgearUtils.showErrorLog(logTag, " Exception error delete vlan: " + er);
                }
            }
        };
    }

    /**
     * Lets adapters ask for the main switch list to be redrawn.
     */
    @Override
    public void notifyDataSetChanged() {
        switchPortAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards AP select-all and single port taps to the view model, which updates the AP list
     * LiveData.
     */
    @Override
    public void onAPSelectAllClick(@NotNull APPortViewModel viewModel, boolean isSelectAll) {
        configVlanVM.onApAllPortClick(viewModel, isSelectAll);
    }

    @Override
    public void onAPSinglePortClick(@NotNull APPortModel apPortModel) {
        configVlanVM.onApPortClick(apPortModel);
    }

    @Override
    public void onDeleteMacAclFail(Object... object) {

    }

    @Override
    public void onDeleteMacAclSuccess(Object... object) {

    }

    @Override
    public void onModifyMacAclFail(Object... object) {

    }

    @Override
    public void onModifyMacAclSuccess(Object... object) {

    }

    /**
     * Forwards BR/PR select-all and single port taps to the view model, passing false as the extra
     * flag.
     */
    @Override
    public void onSelectAllClick(BRPortViewModel brViewModel, boolean isSelectAll) {
        configVlanVM.onBrOrbiAllPortClick(brViewModel, isSelectAll, false);
    }

    @Override
    public void onSinglePortClick(BrPortModel brPortModel) {
        configVlanVM.onBrOrbiPortClick(brPortModel, Boolean.FALSE);
    }

    /**
     * BR adapter value changes, such as routing values, only recheck the Save state.
     */
    @Override
    public void onValueChange() {
        enableDisableSaveButton();
    }

    /**
     * Lets the view models add to or flush the shared message in pendingMessage.
     */
    @Override
    public void showClubbedMessage(String message, boolean isFinished) {
        accumulateAndShowMessage(message, isFinished);
    }

    @Override
    public void showViewListBased(List<SwitchPortMembersModel> portMembersModelList) {
        loadPortMemberLists(portMembersModelList);
    }

    /**
     * One watcher per field. afterTextChanged picks the check by the view's ID and ends every
     * check by rechecking the Save state.
     */
    private class VlanFieldWatcher implements TextWatcher {
        private final View view;

        public VlanFieldWatcher(View view) {
            this.view = view;
        }

        /**
         * The validator runs here only when the description is empty; full validation of all
         * fields happens in enableDisableSaveButton.
         */
        private void checkDescription() {
            String descriptionValue = mTvDescription.getText().toString();
            if (TextUtils.isEmpty(descriptionValue)) {
                validateDescription(descriptionValue);
            }
            enableDisableSaveButton();
        }

        /**
         * Strips one leading zero per pass: "0" becomes empty and "012" becomes "12". Each setText
         * fires this watcher again, so "007" becomes "07" and then "7". The value validated here
         * is the one read before stripping.
         */
        private void checkVlanId() {
            clearFocusedFieldErrors();

            String vlanIdValue = vlanId.getText().toString().trim();
            if (vlanIdValue.length() == 1 && vlanIdValue.equals("0")) {
                vlanId.setText("");
            } else if (vlanIdValue.length() > 1 && vlanIdValue.startsWith("0")) {
                vlanId.setText(vlanIdValue.substring(vlanIdValue.indexOf("0") + 1, vlanIdValue.length()));
            }
            validateVlanId(vlanIdValue);
            enableDisableSaveButton();
        }

        /**
         * The validator runs here only when the trimmed name is empty; full validation happens in
         * enableDisableSaveButton.
         */
        private void checkVlanName() {
            String vlanNameValue = vlanName.getText().toString().trim();
            if (TextUtils.isEmpty(vlanNameValue)) {
                validateVlanName(vlanNameValue);
            }

            enableDisableSaveButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * The ID check clears focused errors itself; the name and description cases clear them
         * before their check.
         */
        @Override
        public void afterTextChanged(Editable s) {

            switch (view.getId()) {

                case R.id.mTvVlanId:
                    checkVlanId();
                    break;

                case R.id.vlan_name:
                    clearFocusedFieldErrors();
                    checkVlanName();
                    break;

                case R.id.mTvDescription:
                    clearFocusedFieldErrors();
                    checkDescription();
                    break;

            }
        }
    }
}
