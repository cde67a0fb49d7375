/*
 * Lets the user configure one switch port or a batch of ports across several switches, then sends
 * the settings to the cloud in a single request. Loading runs as a chain: onCreate asks for the
 * LAG list, its listener fills the port list and then asks for the VLAN list, and on single-port
 * screens the VLAN listener asks the view model for the current port config, which comes back
 * through applyConfigToUi. The fromScreen extra decides the mode: single or batch, the speed
 * table, the API scope, the header and whether the PoE section shows. Edits collect in fields
 * shared by every handler, above all selectedPorts (device ID to chosen ports), poeConfig,
 * duplexMode, portSpeed, vlanId and the seek bars. Save runs the uplink check, then schedule or
 * description checks, then the PoE standard check, then buildSetConfigRequest. The per-device
 * results are grouped into a success and failure dialog that closes the screen.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.PortMembersListAdapter;
import com.android.netgeargenie.advancepoe.PowerManagement;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.SwitchModelControl;
import com.android.netgeargenie.control.SwitchPortControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.POEPowerUsageFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.DefaultPoEStandardsModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.PoeScheduleListModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.PortsDetailModel;
import com.android.netgeargenie.models.PowerLimitModel;
import com.android.netgeargenie.models.SetPortConfigResponse;
import com.android.netgeargenie.models.SuppSwPortsSpeeds;
import com.android.netgeargenie.models.SupportedPoEStandardsModel;
import com.android.netgeargenie.models.SwitchCapability;
import com.android.netgeargenie.models.SwitchModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.portconfig.GetGroupPortConfigByIdModel;
import com.android.netgeargenie.portconfig.GroupPortConfigVM;
import com.android.netgeargenie.portconfig.PortConfigListDataModel;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.SwitchUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.custom.VlanIdMultipleSelectionAdapter;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.webservicesjsonrequest.GetVLANListAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for view clicks, the storm control switch, view model errors
 * and VLAN checkbox changes, so these callbacks all read and write the same fields.
 */
public class GroupPortConfigWizard extends BaseActivity implements View.OnClickListener, ShowCommonErrorMessageNavigator, CompoundButton.OnCheckedChangeListener, VlanIdMultipleSelectionAdapter.AdapterListener {

    private final String logTag = GroupPortConfigWizard.class.getSimpleName();

    /**
     * Injected by AndroidInjection in onCreate before any view work; it supplies the network ID,
     * the cloud user ID and the data the speed tables are read from.
     */
    @Inject
    DataManager dataManager;
    @BindView(R.id.manage_config_for_txt)
    CustomTextView manageConfigForTxt;
    @BindView(R.id.poe_port_part_only)
    LinearLayout poePortPartOnly;
    @BindView(R.id.group_port_list)
    ListView groupPortList;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.stormControlLimitSwitch)
    SwitchCompat stormControlLimitSwitch;
    @BindView(R.id.storm_rate_limit_arrow)
    ImageView stormControlRateArrow;
    @BindView(R.id.storm_rate_limit_tv)
    CustomTextView stormRateLimitTv;
    @BindView(R.id.storm_control_rate_seekbar_txt)
    CustomTextView stormControlRateSeekbarTxt;
    @BindView(R.id.storm_control_rate_seekbar)
    SeekBar stormControlRateSeekbar;
    @BindView(R.id.storm_control_rate_item)
    LinearLayout stormControlRateItem;
    @BindView(R.id.ingress_rate_limit_arrow)
    ImageView ingressRateLimitArrow;
    @BindView(R.id.ingress_rate_limit_tv)
    CustomTextView ingressRateLimitTv;
    @BindView(R.id.ingress_rate_limit_seekbar_txt)
    CustomTextView ingressRateLimitSeekbarTxt;
    @BindView(R.id.ingress_rate_limit_seekbar)
    SeekBar ingressRateLimitSeekbar;
    @BindView(R.id.ingress_rate_limit_item)
    LinearLayout ingressRateLimitItem;
    @BindView(R.id.egress_rate_limit_arrow)
    ImageView egressRateLimitArrow;
    @BindView(R.id.egress_rate_limit_seekbar_txt)
    CustomTextView egressRateLimitSeekbarTxt;
    @BindView(R.id.egress_rate_limit_seekbar)
    SeekBar egressRateLimitSeekbar;
    @BindView(R.id.egress_rate_limit_item)
    LinearLayout egressRateLimitItem;
    @BindView(R.id.mTvEgressRateLimit)
    CustomTextView mTvEgressRateLimit;
    @BindView(R.id.mTvEgressRateData)
    CustomTextView mTvEgressRateData;
    @BindView(R.id.default_vlan_id_arrow)
    ImageView defaultVlanIdArrow;
    @BindView(R.id.duplex_mode_ll)
    LinearLayout duplexModeLl;
    @BindView(R.id.duplex_mode_arrow)
    ImageView duplexModeArrow;
    @BindView(R.id.max_frame_size_tv)
    CustomTextView maxFrameSizeTv;
    @BindView(R.id.max_frame_size_ll)
    LinearLayout mLlMaxFrameSize;
    @BindView(R.id.max_frame_size_seekbar_txt)
    CustomTextView maxFrameSizeSeekbarTxt;
    @BindView(R.id.max_frame_size_seekbar)
    SeekBar maxFrameSizeSeekbar;
    @BindView(R.id.max_frame_size_item)
    LinearLayout maxFrameSizeItem;
    @BindView(R.id.max_frame_size_arrow)
    ImageView maxFrameSizeArrow;
    /**
     * Injected together with dataManager; initViews makes this activity its navigator, and
     * observeViewModels subscribes to its three LiveData streams.
     */
    @Inject
    GroupPortConfigVM viewModel;
    @BindView(R.id.mImgPortConfigArrow)
    ImageView mImgPortConfigArrow;
    @BindView(R.id.mtvPortConfigMode)
    CustomTextView mtvPortConfigMode;
    @BindView(R.id.mllPortConfMode)
    LinearLayout mllPortConfMode;
    @BindView(R.id.mRlPortModePicker)
    RelativeLayout mRlPortModePicker;
    @BindView(R.id.mViewPortConfigMode)
    View mViewPortConfigMode;
    @BindView(R.id.port_speed_ll)
    LinearLayout mLlPortSpeed;
    @BindView(R.id.port_speed_tv)
    CustomTextView portSpeedTv;
    @BindView(R.id.port_speed_arrow)
    ImageView portSpeedArrow;
    @BindView(R.id.port_speed_view)
    View portSpeedView;
    @BindView(R.id.spinnerConnectedDevicePolicy)
    AppCompatSpinner spinnerConnectedDevicePolicy;
    @BindView(R.id.mLlPoe_schedule)
    LinearLayout mLlPoeSchedule;
    @BindView(R.id.rl_poeSchedulePicker)
    RelativeLayout mRlPoeSchedulePicker;
    @BindView(R.id.poeSchedule_view)
    View mViewPoeSchedule;
    @BindView(R.id.mTvpoe_schedule)
    CustomTextView mTvpoeSchedule;

    @BindView(R.id.firstDividerEndBorder)
    View firstDividerEndBorder;

    @BindView(R.id.power_management_ll)
    LinearLayout mLlPowerManagement;
    @BindView(R.id.stormDropDownView)
    LinearLayout stormDropDownView;
    @BindView(R.id.enable_port_switch)
    SwitchCompat enablePortSwitch;
    @BindView(R.id.default_vlan_id_view)
    View defaultVlanIdView;
    @BindView(R.id.default_vlan_id_ll)
    LinearLayout mLlDefaultVlanId;
    @BindView(R.id.default_vlan_id_tv)
    CustomTextView mTvDefaultVlanId;
    @BindView(R.id.duplex_mode_tv)
    CustomTextView duplexModeTv;
    @BindView(R.id.duplex_mode_view)
    View duplexModeView;
    @BindView(R.id.mLlEgressLimitSeekBarView)
    LinearLayout mLlEgressLimitSeekBarView;
    @BindView(R.id.batch_port_config_text)
    CustomTextView batchPortConfigText;
    @BindView(R.id.llVlanIdSelection)
    LinearLayout llVlanIdSelection;
    @BindView(R.id.mLlConnectedDeviceView)
    LinearLayout mLlConnectedDeviceView;
    @BindView(R.id.mRlSpinnerConnectedDeviceView)
    RelativeLayout mRlSpinnerConnectedDeviceView;
    @BindView(R.id.vlanList)
    ListView vlanList;
    @BindView(R.id.mTvVlanCount)
    CustomTextView mTvVlanCount;
    @BindView(R.id.mIvVlanDropDown)
    ImageView mIvVlanDropDown;

    @BindView(R.id.mTvPortDescription)
    TextInputEditText mTvPortDescription;

    @BindView(R.id.layout_port_description)
    TextInputLayout layoutPortDescription;

    @BindView(R.id.mLlPortDescription)
    LinearLayout mLlPortDescription;

    @BindView(R.id.save_button)
    CustomButton saveButton;

    /**
     * Holds the ButterKnife binding made in onCreate so onDestroy can release the bound views.
     */
    private Unbinder unbinder;
    private String portDescription = "";
    private String vlanName = "";
    private String deviceId = "";
    private String duplexMode = "";
    private String portSpeed = "";
    private String vlanId = "";
    private String portSpeedCode = "";
    private String serialNumber = "";
    /**
     * Starts as an empty instance so getters are safe before data arrives; replaced by the
     * "capability" extra in readIntentExtras or by the switch model in fillPoeConfig, then read
     * for PoE standards, classes and budgets.
     */
    private SwitchCapability capability = new SwitchCapability();

    /**
     * The value -1 marks a threshold that is not loaded yet; the apply methods set it from the
     * fetched config and buildSetConfigRequest overwrites it from the sliders.
     */
    private int ingressThreshold = -1;
    private int egressThreshold = -1;
    private int stormThreshold = -1;

    /**
     * Goes false in onPause and back to true in onResume; the VLAN and schedule-failure listeners
     * ignore responses that arrive while it is false.
     */
    private boolean isActive = true;
    /**
     * Set when a VLAN request starts and cleared when it answers; because onPause cancels the
     * request, onResume reissues it while this is still true.
     */
    private boolean vlanRequestPending = false;

    /**
     * Maps each speed title shown on the wheel to the code the API expects; rebuilt by
     * loadPortSpeeds and refreshSpeedOptions, and read when the request is built.
     */
    private HashMap<String, String> speedCodes = new HashMap<>();
    /**
     * Device ID to the ports picked on that device, kept by updateActivePortList; each key becomes
     * one devicePorts entry, and an empty map stops the save with a message.
     */
    private Map<String, List<PortSingleMembersModel>> selectedPorts = new HashMap<>();
    /**
     * Managed UPnP switches of the current network, used to build the batch port list and to turn
     * device IDs in save results into serial numbers.
     */
    private List<GetDeviceListModel> deviceList = new ArrayList<>();
    /***********
     * For Getting the List as an Intent
     *************/
    private ArrayList<SwitchPortInfoModel> portInfoList = new ArrayList<>();

    /**
     * Port groups shown in the list adapter; checkUplinkPorts scans it for selected uplink ports
     * before a save.
     */
    private List<SwitchPortMembersModel> portMembers = new ArrayList<>();
    /**
     * Port groups handed over by the opening screen; copied into portMembers when the screen came
     * from a device-specific view.
     */
    private ArrayList<SwitchPortMembersModel> intentPortMembers = new ArrayList<>();

    /**
     * Names the opening screen and defaults to WiredSettings, which is the batch network-wide
     * mode; most branches in this class compare against it.
     */
    private String fromScreen = WiredSettings.class.getSimpleName(), portId = "";
    private Activity activity;
    /**
     * The wheel row "Create new schedule" carries newScheduleId and the row "None" carries
     * noneScheduleId; neither is a real scheduler ID, and applyScheduleSelection reacts to
     * newScheduleId.
     */
    private String newScheduleId = "-1";
    private String noneScheduleId = "-2";
    private WheelPicker defaultVlanWheel,
            duplexWheel;

    private String deviceName = "";

    private WheelPicker speedWheel,
            poeScheduleWheel,
            portModeWheel;

    private List<String> speedTitles,
            duplexLabels,
            poeScheduleNames,
            radiusModes;

    /**
     * Duplex label to API code, "2" for Auto, "1" for Full and "0" for Half; setupDuplexOptions
     * rebuilds it, and buildSetConfigRequest looks up the chosen label in it.
     */
    private HashMap<String, String> flowControlMap = new HashMap<>();
    private List<String> poeScheduleIds;
    private String scheduleId = "";
    private String scheduleName = "";
    private String authMode = "";
    private String originalScheduleName = "";
    private String deviceModel = "";
    /**
     * Passing this value to setupDuplexOptions cuts the duplex wheel down to Full only.
     */
    private String defaultDuplexFull = "full";
    private VlanIdMultipleSelectionAdapter vlanAdapter;
    /**
     * Keeps the duplex the user had before a speed change forced Full, so setDuplexMode can
     * restore it when the speed moves back.
     */
    private String lastDuplex = "";
    /**
     * Minimum and maximum PoE budget built from capability; updatePowerLimitVisibility uses it to
     * decide if the PoE section shows.
     */
    private PowerLimitModel powerLimit;
    private SwitchPortControl portControl;
    private SwitchModelControl modelControl;
    private ArrayList<VlanConfigBean> vlanConfigs;
    /**
     * Counts of selected SFP, other and SFP+ ports, moved up or down by updateActivePortList; any
     * SFP port stops the save and the Power Management screen.
     */
    private int sfpPortCount = 0;
    private int otherPortCount = 0;
    private int sfpPlusPortCount = 0;
    private ArrayList<PoeScheduleListModel> scheduleModels = new ArrayList<>();
    /**
     * PoE settings that go into the save request; seeded with defaults in onCreate, then merged
     * with the loaded port config and with the Power Management result.
     */
    private GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig poeConfig = new GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig();

    /**
     * Fixed option lists copied into poeConfig by fillPoeConfig so the Power Management screen
     * gets them with the model.
     */
    private List<String> detectionTypes = Arrays.asList("Legacy", "IEEE802", "4pt 802.3af + legacy");
    private List<String> priorities = Arrays.asList("Low", "Medium", "High", "Critical");

    /**
     * Cleared on the first check so the firmware upgrade warning shows at most once per screen.
     */
    private boolean firstFwCheck = true;
    /*Port Speed*/
    private List<SuppSwPortsSpeeds.Speed> speedList;
    /**
     * Records the scope last used by sendPortConfig: "/network" for the WiredSettings flow,
     * "/device" otherwise.
     */
    private String apiScope = "/network";
    private PortMembersListAdapter portMembersAdapter;
    private boolean isSinglePort = false;
    private String powerUsage = "";

    private int vlanCount = 0;
    /**
     * Mirrors the storm control switch and is sent as the storm control status.
     */
    private boolean stormEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so dataManager and viewModel are set before
        // readIntentExtras and initViews use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_port_config_wizard);
        unbinder = ButterKnife.bind(this);
        // Extras are read first because initViews, initDefaults and manageHeaderView all branch on
        // fromScreen, deviceModel and capability.
        readIntentExtras();
        initViews();
        observeViewModels();
        // Runs after initViews because setupDuplexOptions and loadPortSpeeds write to the wheels
        // that initViews looks up.
        initDefaults();
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
        assignClicks();
        // Seeds poeConfig with default PoE values, so a save made without opening Power Management
        // still sends a full poePorts object.
        fillPoeConfig(null, true);
        // Starts the load chain: the LAG list, then the ports, then VLANs, then the port config on
        // single-port screens.
        fetchLagList();


        // Users without write access keep the screen for viewing; disableEditing turns off the
        // controls and the save button.
        if (!NetgearUtils.isWritable(activity, false)) {
            disableEditing();
        }
    }

    /**
     * Order-sensitive comparison used to detect VLAN membership changes: lists of different size
     * differ, otherwise items are compared at the same index. For example [A, B] against [B, A]
     * returns false even though both hold the same VLANs.
     */
    public static boolean compareArrays(List<PortConfigListDataModel> array1, List<PortConfigListDataModel> array2) {
        // Check if both arrays have the same length
        if (array1.size() != array2.size()) {
            return false;
        }

        // Compare elements in both arrays
        for (int i = 0; i < array1.size(); i++) {
            if (!compareObjects(array1.get(i), array2.get(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Two rows count as equal when their VLAN ID, checked flag and tagged flag match; other fields
     * of the model are not compared.
     */
    public static boolean compareObjects(PortConfigListDataModel obj1, PortConfigListDataModel obj2) {
        return (obj1.getVlanId() == obj2.getVlanId() &&
                obj1.isChecked() == obj2.isChecked() &&
                obj1.isTagged() == obj2.isTagged());
    }

    /**
     * Sorts the caller's list in place, then joins the numbers with ", " and passes the result to
     * NetgearUtils.attachAndAtLastIndexOfComma. For [8, 3, 5] the joined text is "3, 5, 8" before
     * that helper runs.
     */
    private String joinPortList(List<Integer> list) {
        String ports;
        StringBuilder stringBuilder = new StringBuilder();
        Collections.sort(list);

        for (int j = 0; j < list.size(); j++) {
            if (j == 0) {
                stringBuilder.append(list.get(j));
            } else {
                stringBuilder.append(", ");
                stringBuilder.append(list.get(j));
            }
        }
        ports = NetgearUtils.attachAndAtLastIndexOfComma(stringBuilder.toString());
        return ports;
    }

    /**
     * Builds the message from the standard's label and the joined port numbers; the string
     * resource holds HTML, which HtmlCompat turns into plain text for the dialog.
     */
    private void showUnsupportedPoeWarning(List<Integer> list, String standard) {
        String ports, stdName;
        stdName = mapPoeStandardName(standard);
        ports = joinPortList(list);
        NetgearUtils.showLog(logTag, "Selected PoE Standard " + stdName + "Unsupported Ports " + ports);
        String msg = String.valueOf(HtmlCompat.fromHtml(String.format(getResources().getString(R.string.unsupported_poe_standards_warning), stdName, ports), HtmlCompat.FROM_HTML_MODE_LEGACY));
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msg, activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * Turns the numeric PoE standard code into the label used in the warning; an unknown code
     * gives an empty label, so the message still formats.
     */
    private String mapPoeStandardName(String standard) {
        String standardName;
        switch (standard) {
            case "1":
                standardName = "Legacy";
                break;
            case "2":
                standardName = "Pre-802.3at";
                break;
            case "3":
                standardName = "802.3at";
                break;
            case "0":
                standardName = "802.3af";
                break;
            case "4":
                standardName = "Pre-802.3bt";
                break;
            case "5":
                standardName = "802.3bt-type3";
                break;
            default:
                standardName = "";
        }
        return standardName;
    }

    /**
     * All three streams are observed with the activity as lifecycle owner: a loaded port config
     * fills the form, the selected VLAN list builds the VLAN adapter, and the save result opens
     * the result dialog.
     */
    private void observeViewModels() {
        viewModel.getMSwitchPortConfigByIdModel().observe(this, this::applyConfigToUi);

        viewModel.getMSelectedVlanList().observe(this, this::setupVlanAdapter);

        viewModel.getSetPortConfigData().observe(this, this::handleSetPortConfigResponse);
    }




    /**
     * Lenient when the capability has no standard data: with no PoE capability or an empty
     * supported list, every port passes. When the list exists, the first entry for the standard
     * decides, and the port must be in its ports list. A standard with no entry fails. Example:
     * list {"3": ["1","2"]} passes port "2" for "3" and fails port "4".
     */
    private boolean isPoeStandardSupported(String portName, String standard) {
        if (capability == null || capability.getPoeStd() == null) {
            return true;
        }
        List<SupportedPoEStandardsModel> list = capability.getPoeStd().getSuppStdList();
        if (list == null || list.isEmpty()) {
            return true;
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSuppStd().equals(standard)) {
                List<String> temp = list.get(i).getPorts();
                return temp != null && temp.contains(portName);
            }
        }
        return false;
    }

    /**
     * Case-insensitive name match; a null or empty list gives false.
     */
    private boolean hasPortNamed(List<PortSingleMembersModel> members, String name) {
        if (members == null || members.isEmpty()) {
            return false;
        }

        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getPortName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks every selected port on every device and collects, as integers, the names of PoE ports
     * that do not support the standard; non-PoE ports are never reported. An empty result lets the
     * save go on.
     */
    private List<Integer> validatePoeStandard(String standard) {
        List<Integer> unsupportedPorts = new ArrayList<>();
        if (selectedPorts != null) {
            Iterator<Map.Entry<String, List<PortSingleMembersModel>>> iterator = selectedPorts.entrySet().iterator();
            while (iterator.hasNext()) {
                List<PortSingleMembersModel> list = iterator.next().getValue();
                for (int i = 0; i < list.size(); i++) {
                    PortSingleMembersModel port = list.get(i);
                    if ("POE_Ports".equalsIgnoreCase(port.getPortType()) && !isPoeStandardSupported(port.getPortName(), standard)) {
                        unsupportedPorts.add(NetgearUtils.convertStringToInt(list.get(i).getPortName()));
                    } else {
                        NetgearUtils.showErrorLog(logTag, "For Port " + list.get(i) + " PoE Standards supported");
                    }
                }
            }
        } else {
            NetgearUtils.showErrorLog(logTag, "No Ports are selected");
        }
        return unsupportedPorts;
    }

    /**
     * The name and ID lists run in parallel, so one index gives both; the label on screen changes
     * only when Done is pressed, in applyScheduleSelection.
     */
    private void onPoeScheduleSelected(WheelPicker picker, Object data, int position) {
        NetgearUtils.showErrorLog(logTag, "schedule clicked position : " + position);
        if (poeScheduleNames != null && poeScheduleNames.size() > position) {
            scheduleName = poeScheduleNames.get(position);
            scheduleId = poeScheduleIds.get(position);
            NetgearUtils.showErrorLog(logTag, scheduleName + scheduleId);
        }
    }

    /**
     * Only records the choice; the label changes when the Done button calls onPortModeDone.
     */
    private void onRadiusModeSelected(WheelPicker picker, Object data, int position) {
        if (radiusModes.size() > position) {
            authMode = radiusModes.get(position);
        }
    }

    /**
     * Groups save results by response code so one dialog line can list every device that got the
     * same code. Example: results with codes A, B, A give {A: [first, third], B: [second]}.
     */
    private void addToResponseMap(HashMap<String, List<SetPortConfigResponse.NetworkInfoBean>> addResponse, SetPortConfigResponse.NetworkInfoBean networkInfoBean) {
        List<SetPortConfigResponse.NetworkInfoBean> network;
        String code = networkInfoBean.getResponseCode();
        if (addResponse.containsKey(code)) {
            network = addResponse.get(code);
            if (network != null) {
                network.add(networkInfoBean);
                addResponse.put(code, network);
            }
        } else {
            network = new ArrayList<>();
            network.add(networkInfoBean);
            addResponse.put(code, network);
        }
    }

    /**
     * At 1000 Mbps the duplex is forced to Full, so a choice made there is not stored as
     * lastDuplex and does not replace the user's earlier value.
     */
    private void onDuplexModeSelected(WheelPicker picker, Object data, int position) {
        duplexModeTv.setText(duplexLabels.get(position));
        duplexMode = duplexLabels.get(position);
        if (!"1000 Mbps".equalsIgnoreCase(portSpeed)) {
            lastDuplex = duplexMode;
        }
    }

    /**
     * Builds the port list and marks ports that belong to a LAG, using a map from device ID to
     * lagged port names. On single-port screens it also preselects the port named by portId and
     * registers it through updateActivePortList.
     */
    private void populatePortsOnScreen(HashMap<String, ArrayList<String>> hashMap) {
        NetgearUtils.showLog(logTag, " addPortDataOnScreen");

        // Device-specific screens pass their own port groups, which are copied; the batch flow
        // builds the groups from the managed switch list and the port info list.
        if (fromScreen.equalsIgnoreCase(SwitchInfo.class.getSimpleName()) || fromScreen.equalsIgnoreCase(PortsStatus.class.getSimpleName()) || fromScreen.equalsIgnoreCase(POEPowerUsageFragment.class.getSimpleName())) {
            if (intentPortMembers != null && !intentPortMembers.isEmpty()) {
                portMembers = portControl.copyPortList(intentPortMembers);
            }
        } else {
            portMembers = portControl.returnMultiplePortMembersListOnTheBaseOfUpnpSwitchList(GroupPortConfigWizard.class.getSimpleName(), deviceList, null, portInfoList);
        }

        if (portMembers != null && !portMembers.isEmpty()) {
            if (hashMap != null && !hashMap.isEmpty()) {
                for (int i = 0; i < portMembers.size(); i++) {
                    String deviceId = portMembers.get(i).getDeviceId();
                    if (hashMap.containsKey(deviceId)) {
                        List<String> laggedPort = hashMap.get(deviceId);
                        if (laggedPort != null) {
                            List<PortSingleMembersModel> list = portMembers.get(i).getmListOfPort();
                            if (list != null && !list.isEmpty()) {
                                for (int j = 0; j < list.size(); j++) {
                                    String portName = list.get(j).getPortName();
                                    NetgearUtils.showLog(logTag, " Port NAme : " + portName);
                                    if (laggedPort.contains(portName)) {
                                        list.get(j).setLaggedPort(true);
                                    }

                                    /********** Mark Port as selected while coming from Port Status ************/
                                    if (fromScreen.equalsIgnoreCase(PortsStatus.class.getSimpleName()) || fromScreen.equalsIgnoreCase(POEPowerUsageFragment.class.getSimpleName())) {
                                        NetgearUtils.showLog(logTag, " ************** mPort Id : " + portId);
                                        // Preselection matches portId against the port name
                                        // case-insensitively; the matched port sets the enable
                                        // switch and decides whether the PoE section shows.
                                        if (list.get(j).getPortName().equalsIgnoreCase(portId)) {
                                            list.get(j).setPortSelected(true);

                                            if (enablePortSwitch != null) {
                                                enablePortSwitch.setChecked(list.get(j).isPortEnabled());
                                            }

                                            if (list.get(j).getPortType().equalsIgnoreCase("POE_Ports")) {
                                                poePortPartOnly.setVisibility(View.VISIBLE);
                                            } else {
                                                poePortPartOnly.setVisibility(View.GONE);
                                            }

                                            // Adding the port to selectedPorts here is what lets a
                                            // single-port screen save without the user ticking
                                            // anything.
                                            updateActivePortList(list.get(j).getDeviceID(), list.get(j));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        /************ For Select Port While Port Id is coming from port status **************/
                        markPortsWithoutLag(portMembers);
                    }
                }
            } else {
                markPortsWithoutLag(portMembers);
            }
            // Hands the whole list to the adapter once the marking is done, then sizes the
            // ListView to its rows so every port shows in the page.
            portMembersAdapter.addSwitchList(portMembers);
            NetgearUtils.setListViewHeightBasedOnChildren(groupPortList);
        } else {
            NetgearUtils.showErrorLog(logTag, " mPort List is empty");
        }

    }

    /**
     * Sets the speed and rearranges the duplex options to match. Example: picking "1000 Mbps" on a
     * model whose name lacks "MS510" forces Full and leaves Full as the only choice. On MS510 from
     * SwitchInfo or PortsStatus, updateDuplexForSpeed decides. Otherwise all three options return
     * and lastDuplex is restored.
     */
    private void onPortSpeedSelected(WheelPicker picker, Object data, int position) {
        portSpeedTv.setText(speedTitles.get(position));
        portSpeed = speedTitles.get(position);
        String selectedSpeed = portSpeed;
        // Full may have been forced by an earlier speed, so only a non-Full duplex is kept as the
        // one to restore.
        if (!duplexMode.equalsIgnoreCase(activity.getResources().getString(R.string.full))) {
            lastDuplex = duplexMode;
        }

        if ("1000 Mbps".equalsIgnoreCase(selectedSpeed) && !deviceModel.contains("MS510")) {
            duplexMode = activity.getResources().getString(R.string.full);
            duplexModeTv.setText(duplexMode);
            setupDuplexOptions(defaultDuplexFull);
        } else {
            if ((fromScreen.equalsIgnoreCase(SwitchInfo.class.getSimpleName()) || fromScreen.equalsIgnoreCase(PortsStatus.class.getSimpleName())) && deviceModel.contains("MS510")) {
                updateDuplexForSpeed(portSpeed);
            } else {
                setupDuplexOptions("");
                setDuplexMode(lastDuplex);
            }
        }
    }

    /**
     * Rebuilds both the wheel labels and flowControlMap. With defaultDuplexFull only Full ("1") is
     * offered; otherwise Auto, Full, Half map to "2", "1", "0" in that order, and setDuplexMode
     * relies on the positions 0, 1 and 2.
     */
    private void setupDuplexOptions(String def) {
        duplexLabels = new ArrayList<>();
        flowControlMap = new HashMap<>();
        String strKey, strValue;

        if (defaultDuplexFull.equalsIgnoreCase(def)) {
            strKey = activity.getResources().getString(R.string.full);
            strValue = "1";
            duplexLabels.add(strKey);
            flowControlMap.put(strKey, strValue);
        } else {
            String[] duplexTexts = {activity.getResources().getString(R.string.auto), activity.getResources().getString(R.string.full), activity.getResources().getString(R.string.half)};
            String[] values = {"2", "1", "0"};

            NetgearUtils.showLog(logTag, "values length : " + values.length + "\n key length : " + duplexTexts.length);
            for (int i = 0; i < duplexTexts.length; i++) {
                flowControlMap.put(duplexTexts[i], values[i]);
                NetgearUtils.showLog(logTag, "keys[i]: " + duplexTexts[i]);
                NetgearUtils.showLog(logTag, "values[i]: " + values[i]);
                NetgearUtils.showLog(logTag, "flowControlMap.put(keys[i], values[i]): " + flowControlMap.get(duplexTexts[i]));
            }
            duplexLabels = Arrays.asList(duplexTexts);
        }

        NetgearUtils.showLog(logTag, " size of flowControlMap : " + flowControlMap.size());
        duplexWheel.setData(duplexLabels);
    }

    /**
     * GET request for the network's PoE schedulers, keyed by network ID and cloud user ID; it runs
     * without a progress dialog and sends its result to poeScheduleListener.
     */
    private void fetchPoeSchedules() {
        if (NetgearUtils.isOnline(activity)) {
            String mNetworkId = dataManager.getNetworkID();
            String mUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/schedulers/" + mNetworkId + "/" + dataManager.getUserOneCloudID();
            NetgearUtils.showLog(logTag, " Create schedule request : " + mUrl);
            JSONObject mGroupConfigObject = new JSONObject();
            NetgearUtils.showErrorLog(logTag, "" + mGroupConfigObject);
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET).url(mUrl).jObjRequest(mGroupConfigObject).isShowDialog(false).isUseSupportUserId(true).contentType("application/json").headerType(AppConstants.ACCOUNT_HEADER).build();
            callAPI(apiJsonObjectRequestBuilder, poeScheduleListener());
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    private void fetchVlanList() {
        if (NetgearUtils.isOnline(activity)) {
            // Marked before the call, so a pause during the request makes onResume ask again.
            vlanRequestPending = true;
            new GetVLANListAPIHandler(false, activity, vlanListListener());
        } else {
            // Hide the progress loader
            NetgearUtils.hideProgressDialog();
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * The schedule name is sent only when the schedule row is visible and a real schedule is
     * chosen; "None", "Create new schedule" and empty all send an empty name.
     */
    private void sendPortConfig() {
        String scheduleName = "";
        if (mLlPoeSchedule.getVisibility() == View.VISIBLE && !mTvpoeSchedule.getText().toString().equalsIgnoreCase("") && !mTvpoeSchedule.getText().toString().equalsIgnoreCase(getResources().getString(R.string.None)) && !this.scheduleName.equalsIgnoreCase("") && !this.scheduleName.equalsIgnoreCase(getResources().getString(R.string.create_new_schedule))) {
            scheduleName = this.scheduleName;
        }

        if (NetgearUtils.isOnline(activity)) {
            String apiScope;
            // WiredSettings edits go out at network scope; every other opening screen uses device
            // scope.
            if (fromScreen.equalsIgnoreCase(WiredSettings.class.getSimpleName())) {
                apiScope = "/network";
            } else {
                apiScope = "/device";
            }
            this.apiScope = apiScope;

            // The request is built from the current UI state and poeConfig at the moment of
            // sending, so edits made while a confirmation dialog was open are included.
            JSONObject mGroupConfigObject = buildSetConfigRequest(scheduleName, poeConfig);
           viewModel.setGroupPortConfigAPI(apiScope, mGroupConfigObject);
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * The speed table depends on the opening screen: legacy speeds for WiredSettings, model speeds
     * for SwitchInfo, and the single port's speeds when one port is edited. Titles go on the
     * wheel, and speedCodes maps each title back to its code.
     */
    private void loadPortSpeeds() {
        speedTitles = new ArrayList<>();
        if (fromScreen.equalsIgnoreCase(WiredSettings.class.getSimpleName())) {
            speedList = SwitchUtils.Companion.getLegacySpeed(dataManager);
        } else if (fromScreen.equalsIgnoreCase(SwitchInfo.class.getSimpleName())) {
            speedList = SwitchUtils.Companion.getHighSpeedAccordingToModel(dataManager);
        } else if (isSinglePort) {
            speedList = SwitchUtils.Companion.getModelPortSpeed(dataManager, deviceModel, portId);
        }

        /******Add Speed Code and Title************/
        for (int i = 0; i < speedList.size(); i++) {
            speedTitles.add(speedList.get(i).getTitle());
            speedCodes.put(speedList.get(i).getTitle(), speedList.get(i).getCode());
        }
        speedWheel.setData(speedTitles);
    }

    /**
     * Saving stops if any selected PoE port does not support the chosen PoE standard.
     * Device-specific screens then send at once, while batch screens ask for confirmation and send
     * only on Continue.
     */
    private void proceedWithSave() {
        if (checkPoeStandardSupport()) {
            if (fromScreen.equalsIgnoreCase(PortsStatus.class.getSimpleName()) || fromScreen.equalsIgnoreCase(SwitchInfo.class.getSimpleName())) {
                sendPortConfig();
            } else {
                /***********
                 * Warning before applying the settings
                 ************/
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, getString(R.string.warning), getString(R.string.port_setting_warning), activity.getResources().getString(R.string.Continue), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        //no implementation
                    }

                    @Override
                    public void onClickOfPositive() {
                        sendPortConfig();
                    }
                }, true);
            }
        }
    }



    /**
     * Shown when the data needed for editing could not be loaded; the dialog cannot be dismissed,
     * and OK leaves the screen.
     */
    private void showFetchError() {
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.Unable_to_fetch_port_configurations), activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                //no implementation
            }

            @Override
            public void onClickOfPositive() {
                onBackPressed();
            }
        }, false);
    }

    /**
     * In batch mode the description and connected-device fields are hidden, because they only make
     * sense for one port.
     */
    private void showMultiplePortMessage() {
        mLlPortDescription.setVisibility(View.GONE);
        mLlConnectedDeviceView.setVisibility(View.GONE);
        mRlSpinnerConnectedDeviceView.setVisibility(View.GONE);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.warning), activity.getResources().getString(R.string.multiple_port_config_message), activity.getResources().getString(R.string.ok), null, false);
    }

    /**
     * Any selected SFP port stops the save with a message. If the schedule label still shows the
     * name loaded from the switch, the schedule conflict check is skipped.
     */
    private void validateBeforeSave() {
        if (sfpPortCount > 0) {
            showMessageDialog(activity.getResources().getString(R.string.sfp_port_selection_error_msg), true);
        } else {
            if (mTvpoeSchedule.getText().toString().equals(originalScheduleName)) {
                proceedWithSave();
            } else {
                validateSelectedPortsFromSchedules();
            }
        }
    }

    /**
     * Failures while building or showing the dialog are only logged, so the help icon can never
     * close the screen.
     */
    private void showHelpDialog() {
        try {

                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.setContentView(R.layout.port_config_help_dialog);
                dialog.setTitle(null);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                ImageView imageViewClose = dialog.findViewById(R.id.imageViewCross);
                imageViewClose.setOnClickListener(view -> dismissDialog(dialog, view));
                // show dialog on screen
                dialog.show();

        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception dialog: " + e.getMessage());
        }
    }

    /**
     * The view argument is only there to match the click lambda.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The map holds device ID to port names already used by existing schedules, and the list holds
     * those device IDs. Any selected port found in that map is listed by name, and the user sees
     * the singular or plural warning; OK on that dialog continues the save. Example: selected
     * D:[3,5] and schedule D:[5,7] report "5" with the singular text.
     */
    private void validateSelectedPorts(HashMap<String, ArrayList<String>> hashMap, ArrayList<String> list) {
        if (this.selectedPorts != null && !this.selectedPorts.isEmpty()) {
            if (hashMap != null && !hashMap.isEmpty() && list != null && !list.isEmpty()) {
                boolean isAllow = false;
                StringBuilder errorMessage = new StringBuilder("");
                for (int i = 0; i < list.size(); i++) {
                    String deviceId = list.get(i);
                    if (hashMap.containsKey(deviceId)) {
                        ArrayList<String> portNames = hashMap.get(deviceId);
                        if (this.selectedPorts.containsKey(deviceId)) {
                            isAllow = true;
                            ArrayList<PortSingleMembersModel> selectedListOfPorts = new ArrayList<>(this.selectedPorts
                                    .get(deviceId));

                            if (portNames != null && !portNames.isEmpty()) {
                                for (int j = 0; j < portNames.size(); j++) {
                                    String portName = portNames.get(j);
                                    NetgearUtils.showLog(logTag, " Port NAme : " + portName);
                                    if (hasPortNamed(
                                            selectedListOfPorts,
                                            portName)) {
                                        if (errorMessage.toString().equalsIgnoreCase("")) {
                                            errorMessage = new StringBuilder(portName);
                                        } else {
                                            if (!errorMessage.toString().contains(portName)) {
                                                errorMessage.append(",")
                                                        .append(portName);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                // isAllow only records that a selected device shows up in some schedule; if none
                // does, or no clashing port was found, the save goes straight on.
                if (!isAllow) {
                    proceedWithSave();
                } else if(!errorMessage.toString().equalsIgnoreCase("")){
                    if (errorMessage.toString().contains(",")) {
                        showMessageDialog(String.format(getResources().getString(
                                R.string.poe_ports_already_selection_error_msg), errorMessage), false);
                    } else {
                        showMessageDialog(String.format(getResources().getString(
                                R.string.poe_port_already_selection_error_msg), errorMessage), false);
                    }
                }else{
                    proceedWithSave();
                }
            } else {
                proceedWithSave();
            }
        } else {
            proceedWithSave();
        }
    }

    /**
     * Parses each scheduler JSON with Gson, skipping entries that fail. It builds the wheel as
     * "None", then the schedules, then "Create new schedule", with IDs noneScheduleId, the real
     * IDs and newScheduleId. A known scheduleId is then selected again, otherwise the row falls
     * back to None.
     */
    private void parsePoeSchedules(JSONObject jsonObject) {
        scheduleModels.clear();
        ArrayList<String> scheduleNames = new ArrayList<>(),
                schedulerIds = new ArrayList<>();
        poeScheduleNames = new ArrayList<>();
        poeScheduleIds = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("poESchedulerSettings");
        Gson gson = new Gson();

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                PoeScheduleListModel schedulerSettingsModel = null;
                try {
                    schedulerSettingsModel = gson.fromJson((jsonArray.getJSONObject(i)).toString(), PoeScheduleListModel.class);
                } catch (JSONException e) {
                    NetgearUtils.showLog(logTag, "print exception parse poe: " + e.getMessage());
                }
                if (schedulerSettingsModel != null) {
                    scheduleModels.add(schedulerSettingsModel);
                }

            }
        }
        scheduleNames.add(getResources().getString(R.string.None));
        schedulerIds.add(noneScheduleId);
        for (int i = 0; i < scheduleModels.size(); i++) {
            scheduleNames.add(scheduleModels.get(i).getName());
            schedulerIds.add(scheduleModels.get(i).getSchedulerId());
        }
        scheduleNames.add(getResources().getString(R.string.create_new_schedule));
        schedulerIds.add(newScheduleId);

        poeScheduleNames = scheduleNames;
        poeScheduleIds = schedulerIds;
        NetgearUtils.showErrorLog(logTag, "PoE List size :" + poeScheduleIds.size());
        poeScheduleWheel.setData(poeScheduleNames);
        // After creating a schedule, onActivityResult has set scheduleId before refetching, so the
        // new entry is selected here once the list reloads.
        if (scheduleId != null && !scheduleId.equalsIgnoreCase("")) {
            if (poeScheduleIds.contains(scheduleId)) {
                poeScheduleWheel.setSelectedItemPosition(poeScheduleIds.indexOf(scheduleId));
            }
        } else {
            if (!poeScheduleNames.isEmpty()) {
                scheduleId = poeScheduleIds.get(0);
                scheduleName = poeScheduleNames.get(0);
            }
        }
    }

    /**
     * The selected limit starts at the minimum, and the PoE section shows only when the maximum
     * budget is above the minimum. Example: min 0 and max 0, as buildPowerLimitModel gives with no
     * budgets, hides it.
     */
    private void updatePowerLimitVisibility() {
        if (powerLimit != null) {
            powerLimit.setSwitchStatus(true);
            powerLimit.setPowerLimitSelected(powerLimit.getMinPowerLimit());
            // Show the PoE section only when the max power limit is above the min power limit
            double maxLimit = powerLimit.getMaxPowerLimit();
            NetgearUtils.showLog(logTag, " Max POE Budget : " + maxLimit + " min : " + powerLimit.getMinPowerLimit());
            if (maxLimit > powerLimit.getMinPowerLimit()) {
                powerLimit.setMaxPowerLimit(maxLimit);
                poePortPartOnly.setVisibility(View.VISIBLE);
            } else {
                poePortPartOnly.setVisibility(View.GONE);
            }
        } else {
            poePortPartOnly.setVisibility(View.GONE);
        }
    }

    /**
     * In defaults mode, fills poeConfig with fixed defaults and the capability's default standard
     * and class. Otherwise it copies only the non-empty fields of the existing config. Either way
     * it refreshes the derived fields and option lists.
     */
    private void fillPoeConfig(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig existing, boolean defaults) {
        List<String> poeStd = new ArrayList<>();
        List<String> poeClass = new ArrayList<>();
        double maxLimitWatts = 30d;

        // capability taken from the switch model unless the opening screen passed one
        if (capability == null || !getIntent().hasExtra("capability")) {
            SwitchModel switchData = null;

            if (!TextUtils.isEmpty(deviceModel)) {
                switchData = modelControl.getSwitchModel(deviceModel);
            }
            if (switchData != null) {
                if (switchData.getCapability() != null)
                    capability = switchData.getCapability();
            }
        }

        // Fallback codes when the capability names no default; a non-empty first entry of the
        // default-standards list wins over defaultStd.
        String defStd = "1";
        String defClass = "1";

        // poeStd – defaults
        if (capability.getPoeStd() != null) {
            if (!TextUtils.isEmpty(capability.getPoeStd().getDefaultStd())) {
                defStd = capability.getPoeStd().getDefaultStd();
            }
            if (capability.getPoeStd().getSuppStd() != null && !capability.getPoeStd().getSuppStd().isEmpty()) {
                poeStd = capability.getPoeStd().getSuppStd();
            }
            if (capability.getPoeStd().getDefaultStdList() != null && !capability.getPoeStd().getDefaultStdList().isEmpty()) {
                List<DefaultPoEStandardsModel> temp = capability.getPoeStd().getDefaultStdList();
                if (!temp.isEmpty() && !TextUtils.isEmpty(temp.get(0).getDefPoeStd())) {
                    defStd = temp.get(0).getDefPoeStd();
                }
            }
        }

        // poeClass – defaults
        if (capability.getPoeClass() != null) {
            if (!TextUtils.isEmpty(capability.getPoeClass().getDefaultClass())) {
                defClass = capability.getPoeClass().getDefaultClass();
            }
            if (capability.getPoeClass().getSuppClass() != null && !capability.getPoeClass().getSuppClass().isEmpty()) {
                poeClass = capability.getPoeClass().getSuppClass();
            }
        }

        // Current power limit slider values
        if (powerLimit != null) {
            // The watt maximum comes from the budget model when present; otherwise 30 W is used.
            maxLimitWatts = powerLimit.getMaxPowerLimit();
        }

        if (poeConfig == null) {
            poeConfig = new GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig();
        }

        // Example: with a 30 W maximum, the default power limit value becomes "30000.0", because
        // String.valueOf of a double keeps the decimal part.
        if (defaults) {
            poeConfig.setEnablePoE("1"); // 1 = ON
            poeConfig.setPoeStandard(defStd);
            poeConfig.setDetectionType("2");
            poeConfig.setPortPriority("1");
            poeConfig.setPowerLimit("2");
            poeConfig.setClassification(defClass);
            poeConfig.setPowerLimitValue(String.valueOf(maxLimitWatts * 1000));
        } else if (existing != null) {
            // only overwrite values that are present in the existing config
            if (!TextUtils.isEmpty(existing.getEnablePoE()))
                poeConfig.setEnablePoE(existing.getEnablePoE());
            // Empty fields in the incoming config keep the earlier value, so a partial response
            // does not wipe the defaults.
            if (!TextUtils.isEmpty(existing.getPoeStandard()))
                poeConfig.setPoeStandard(existing.getPoeStandard());
            if (!TextUtils.isEmpty(existing.getDetectionType()))
                poeConfig.setDetectionType(existing.getDetectionType());
            if (!TextUtils.isEmpty(existing.getPortPriority()))
                poeConfig.setPortPriority(existing.getPortPriority());
            if (!TextUtils.isEmpty(existing.getPowerLimit()))
                poeConfig.setPowerLimit(existing.getPowerLimit());
            if (!TextUtils.isEmpty(existing.getClassification()))
                poeConfig.setClassification(existing.getClassification());
            if (!TextUtils.isEmpty(existing.getPowerLimitValue()))
                poeConfig.setPowerLimitValue(existing.getPowerLimitValue());
        }

        // power limits are sent in milliwatts
        poeConfig.setUseDetectedClass("0");
        // Rewritten on every call, so the maximum follows the current budget even when the limit
        // value came from a loaded config.
        poeConfig.setMaxPoELimitValue(String.valueOf(maxLimitWatts * 1000));
        poeConfig.setDetectionTypeList(detectionTypes);
        poeConfig.setPriorityList(priorities);
        poeConfig.setPoeStandardsList(poeStd);
        poeConfig.setPowerLimitTypeList(poeClass);
    }

    /**
     * Checks the description on every edit and shows an inline error above 64 characters, before
     * the user presses save.
     */
    private final class DescriptionTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no implementation
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // no implementation
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkDescriptionLength();
        }

        /**
         * Over 64 characters hides the hint and shows the error; otherwise it clears the error
         * state and restores the hint.
         */
        private void checkDescriptionLength() {
            if (CommonCodeUtils.getText(mTvPortDescription).length() > 64) {
                layoutPortDescription.setHintEnabled(false);
                layoutPortDescription.setError(activity.getResources().getString(R.string.port_description_must));
            } else {
                // mutate gives this field its own drawable state, so clearing the error tint does
                // not change other views that share the background.
                mTvPortDescription.setBackground(mTvPortDescription.getBackground().mutate());
                layoutPortDescription.setErrorEnabled(false);
                layoutPortDescription.setHintEnabled(true);
                layoutPortDescription.setError(null);
            }
        }
    }

    /**
     * Focus is dropped before reading the description so no pending edit or keyboard state is left
     * on the field.
     */
    private void clearFieldFocus() {
        layoutPortDescription.clearFocus();
        mTvPortDescription.clearFocus();
    }

    /**
     * Clears any earlier error before validateDescription checks the text again.
     */
    private void resetDescriptionError() {
        mTvPortDescription.setBackground(mTvPortDescription.getBackground().mutate());
        layoutPortDescription.setErrorEnabled(false);
        layoutPortDescription.setError(null);
    }

    /**
     * Adds each result's serial number, found through deviceList, then splits results by status
     * into success and failure maps keyed by response code. Results without a response code are
     * dropped. A null list shows no dialog.
     */
    private void handleSetPortConfigResponse(List<SetPortConfigResponse.NetworkInfoBean> networkInfoList) {
        HashMap<String, List<SetPortConfigResponse.NetworkInfoBean>> successMap = new HashMap<>();
        HashMap<String, List<SetPortConfigResponse.NetworkInfoBean>> failureMap = new HashMap<>();
        if (networkInfoList != null) {
            for (int i = 0; i < networkInfoList.size(); i++) {
                SetPortConfigResponse.NetworkInfoBean networkInfoBean = networkInfoList.get(i);
                NetgearUtils.showLog(logTag, "     Set Port Config Device Id " + networkInfoBean.getDeviceId());
                String serial = getSerialForDevice(networkInfoBean.getDeviceId());
                NetgearUtils.showLog(logTag, "     Set Port Config Serial Number " + serial);
                networkInfoBean.setSerialNumber(getSerialForDevice(networkInfoBean.getDeviceId()));
                if (!TextUtils.isEmpty(networkInfoBean.getResponseCode())) {
                    if (networkInfoBean.isStatus()) {
                        addToResponseMap(successMap, networkInfoBean);
                    } else {
                        addToResponseMap(failureMap, networkInfoBean);
                    }
                }
            }
            showSaveResultDialog(successMap, failureMap);
        }
    }

    /**
     * Success lines come first, then failure lines. If neither gives text, a generic error is
     * shown. OK closes the screen whatever the outcome.
     */
    private void showSaveResultDialog(HashMap<String, List<SetPortConfigResponse.NetworkInfoBean>> success, HashMap<String, List<SetPortConfigResponse.NetworkInfoBean>> error) {
        String errorMessage = buildResultMessage(success, true)
                + buildResultMessage(error, false).trim();

        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = activity.getResources().getString(
                    R.string.an_error_occurred_while_processing_the_request_try_again);
        }

        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                activity,
                "",
                errorMessage,
                activity.getResources().getString(R.string.ok),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        // no implementation
                    }

                    @Override
                    public void onClickOfPositive() {
                        activity.finish();
                    }
                },
                false);
    }

    /**
     * Entry point of a save after the uplink check. On a single port, changed VLAN membership is
     * sent through the view model before any other validation.
     */
    private void validateAndSubmit() {
        clearFieldFocus();
        portDescription = CommonCodeUtils.getText(mTvPortDescription).trim();

        String descNotTrimmed = CommonCodeUtils.getText(mTvPortDescription);
        if (isSinglePort) {
            // The adapter keeps the loaded rows beside the edited ones; only an order-sensitive
            // difference triggers the VLAN update.
            if (!compareArrays(vlanAdapter.portConfigList, vlanAdapter.portConfigListOriginal)) {
                 viewModel.setMultipleVlanSelectionApi(vlanAdapter.portConfigList, portId, deviceId,vlanId);
            }
        }

        // portSpeed starts as "Auto", so it is normally looked up in speedCodes; only an empty
        // title falls back to code "0".
        portSpeedCode = portSpeed.isEmpty() ? "0" : speedCodes
                .get(portSpeed);

        if (NetgearUtils.isOnline(activity)) {
            // With no port selected, nothing is sent and a message asks for at least one port.
            if (!selectedPorts.isEmpty()) {

                // With a real schedule chosen, the schedule path runs (SFP block and schedule
                // conflicts); otherwise the description length and 10 Mbps SFP checks run.
                if (mLlPoeSchedule.getVisibility() == View.VISIBLE && !mTvpoeSchedule.getText().toString().equalsIgnoreCase("") && !mTvpoeSchedule.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.None))) {
                    NetgearUtils.showErrorLog(logTag, "poe visible " + scheduleName);
                    validateBeforeSave();
                } else {
                    validateDescription(descNotTrimmed);
                }
            } else {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.please_select_at_least_one_port), activity.getResources().getString(R.string.ok), null, true);

            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Builds {"switchPortConfig": {...}} from the sliders, switches and shared fields. It holds
     * one devicePorts entry per device in selectedPorts, the poePorts block from the given PoE
     * config, and the rate limits. A JSONException is logged and whatever was built so far is
     * returned.
     */
    private JSONObject buildSetConfigRequest(String scheduleNameValue, GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig poe) {
        portDescription = CommonCodeUtils.getText(mTvPortDescription).trim();
        // The None placeholder shown for a port without a description is sent as no description.
        if (portDescription.equals(activity.getResources().getString(R.string.None))) {
            portDescription = "";
        }
        ingressThreshold = 5;
        egressThreshold = egressRateLimitSeekbar.getProgress();
        stormThreshold = stormControlRateSeekbar.getProgress();

        String portEnable = enablePortSwitch.isChecked() ? "1" : "0";

        // The label must be a key of the current flowControlMap; the map is rebuilt with the
        // wheel, so both always offer the same labels.
        String duplexModeValue = (duplexMode != null) ? flowControlMap.get(duplexMode) : "2";

        // The frame size slider starts at 1500, so progress 0 sends "1500" and progress 7698 sends
        // "9198".
        String maxFrameSize = String.valueOf(maxFrameSizeSeekbar.getProgress() + 1500);

        portSpeedCode = portSpeed.isEmpty() ? "0" : speedCodes
                .get(portSpeed);

        JSONObject mGroupConfigObject = new JSONObject();
        try {

            JSONObject switchPortConfigObj = new JSONObject();

            /* devicePorts array */
            JSONArray devicePortsArray = new JSONArray();
            // Each selected device becomes {"deviceId": id, "ports": [names]}, so ports on several
            // switches go out in one request.
            for (Map.Entry<String, List<PortSingleMembersModel>> entry : selectedPorts.entrySet()) {
                String deviceId = entry.getKey();

                JSONObject connectedDeviceObj = new JSONObject();
                connectedDeviceObj.put("deviceId", deviceId);

                JSONArray portsArray = new JSONArray();
                List<PortSingleMembersModel> list = entry.getValue();
                for (int i = 0; i < list.size(); i++) {
                    portsArray.put(list.get(i).getPortName());
                }
                connectedDeviceObj.put("ports", portsArray);

                devicePortsArray.put(connectedDeviceObj);
            }
            switchPortConfigObj.put("devicePorts", devicePortsArray);

            switchPortConfigObj.put("description", portDescription);
            switchPortConfigObj.put("authMode", getAuthModeCode());
            switchPortConfigObj.put("enable", portEnable);  // 1 = ON
            switchPortConfigObj.put("reset", "0"); // 0 = OFF

            // poePorts object
            JSONObject poePorts = new JSONObject();
            // The values come from the PoE config passed in, which holds the defaults, the loaded
            // config or the Power Management result, whichever was applied last.
            poePorts.put("enablePoE", poe.getEnablePoE());
            poePorts.put("poeStandard", poe.getPoeStandard());
            poePorts.put("detectionType", poe.getDetectionType());
            poePorts.put("portPriority", poe.getPortPriority());
            poePorts.put("useDetectedClass", poe.getUseDetectedClass());  // "0" = NO
            poePorts.put("classification", poe.getClassification());
            poePorts.put("powerLimit", poe.getPowerLimit());
            poePorts.put("powerLimitValue", poe.getPowerLimitValue());
            switchPortConfigObj.put("poePorts", poePorts);

            /* Rate limits from UI sliders */
            // Ingress rate limit
            JSONObject ingressRateLimit = new JSONObject();
            // Ingress is always sent as enabled with threshold 5, whatever the hidden ingress
            // slider shows; egress is always enabled with the egress slider's value.
            ingressRateLimit.put("status", true);
            ingressRateLimit.put("threshold", 5);
            switchPortConfigObj.put("ingressRateLimit", ingressRateLimit);

            // Egress rate limit
            JSONObject egressRateLimit = new JSONObject();
            egressRateLimit.put("status", true);
            egressRateLimit.put("threshold", egressRateLimitSeekbar.getProgress());
            switchPortConfigObj.put("egressRateLimit", egressRateLimit);

            // Storm control limit
            JSONObject stormControlLimit = new JSONObject();
            // Storm control follows the switch state in stormEnabled, while its threshold always
            // comes from the slider.
            stormControlLimit.put("status", stormEnabled);
            stormControlLimit.put("threshold", stormControlRateSeekbar.getProgress());
            switchPortConfigObj.put("stormControlLimit", stormControlLimit);

            // Other port config fields
            switchPortConfigObj.put("defaultVlanId", vlanId);
            // linkTrap is always "1"; duplex, frame size and speed come from the values worked out
            // above.
            switchPortConfigObj.put("duplexMode", duplexModeValue);
            switchPortConfigObj.put("maxFrameSize", maxFrameSize);
            switchPortConfigObj.put("portSpeed", portSpeedCode);
            switchPortConfigObj.put("linkTrap", "1");
            switchPortConfigObj.put("scheduleName", scheduleNameValue);

            mGroupConfigObject.put("switchPortConfig", switchPortConfigObj);

            NetgearUtils.showLog(logTag, " Final JSON Request internal" + mGroupConfigObject);
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, e.getMessage());
        }
        return mGroupConfigObject;

    }

    /**
     * Needs the VLAN configs from the VLAN list call; the IDs passed in are the port's currently
     * selected VLANs, and their count goes on the header. Until configs exist the call does
     * nothing.
     */
    private void setupVlanAdapter(ArrayList<String> vlanIds) {
        if (vlanConfigs != null) {
            vlanAdapter = new VlanIdMultipleSelectionAdapter(activity, vlanConfigs, serialNumber, portId, vlanIds, this);
            vlanList.setAdapter(vlanAdapter);
            vlanAdapter.notifyDataSetChanged();
            NetgearUtils.setListViewHeightBasedOnChildren(vlanList);
            if (vlanIds != null) {
                vlanCount = vlanIds.size();
            }

            mTvVlanCount.setText(String.valueOf(vlanCount));

        }

    }

    /**
     * params[0] overrides the default message and params[1] is an optional tag. A
     * "SetGroupPortConfigFailure" tag shows a plain dialog and keeps the screen; any other
     * non-null tag shows nothing. Without a tag, OK leaves the screen.
     */
    @Override
    public void handleErrorMessage(Object... params) {
        // Hide the progress loader
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        NetgearUtils.hideProgressDialog();
        String errMsg = activity.getResources().getString(R.string.Unable_to_fetch_port_configurations);
        if (params[0] != null) {
            errMsg = (String) params[0];
        }
        /***********
         * Show dialog and on the basis of failure case define the error message
         ************/
        if (params.length > 1 && params[1] != null) {

            if (((String) params[1]).equalsIgnoreCase("SetGroupPortConfigFailure")) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errMsg, activity.getResources().getString(R.string.ok), null, true);
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errMsg, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfNegative() {
                    //no implementation
                }

                @Override
                public void onClickOfPositive() {
                    onBackPressed();
                }
            }, false);
        }
    }

    /**
     * Fills the connected-device policy spinner with the shared list and selects its first entry.
     */
    private void setupConnectedDevicePolicy() {

        List<String> list = NetgearUtils.getConnectedDevicePolicy();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerConnectedDevicePolicy.setAdapter(adapter);
        spinnerConnectedDevicePolicy.setSelection(0);
    }

    /**
     * Stops clicks on every editable row and slider and disables save; the rows stay visible so
     * settings can still be read.
     */
    private void disableEditing() {
        mTvPortDescription.setClickable(false);
        enablePortSwitch.setClickable(false);
        mLlPoeSchedule.setClickable(false);
        egressRateLimitItem.setClickable(false);
        stormControlLimitSwitch.setClickable(false);
        mllPortConfMode.setClickable(false);
        mLlDefaultVlanId.setClickable(false);
        duplexModeLl.setClickable(false);
        mLlMaxFrameSize.setClickable(false);
        mLlPortSpeed.setClickable(false);
        stormControlRateSeekbar.setClickable(false);
        egressRateLimitSeekbar.setClickable(false);
        stormControlRateSeekbar.setEnabled(false);
        egressRateLimitSeekbar.setEnabled(false);
        mLlEgressLimitSeekBarView.setClickable(false);
        saveButton.setEnabled(false);
    }

    /**
     * Request 1 can return a new budget model. The schedule request shows the created schedule and
     * reloads the list so the wheel contains it. Request 211 returns the PoE settings from Power
     * Management, which are merged into poeConfig.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null && data.hasExtra("POWER_MODEL")) {
                powerLimit = (PowerLimitModel) data.getExtras().get("POWER_MODEL");
            }

        } else {
            if (requestCode == AppConstants.REQ_CODE_CREATE_SCHEDULE) {
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("ScheduleName")) {
                        mTvpoeSchedule.setText(data.getStringExtra("ScheduleName"));
                        scheduleName = data.getStringExtra("ScheduleName");
                    }

                    if (data != null && data.hasExtra("ScheduleId")) {
                        scheduleId = data.getStringExtra("ScheduleId");
                    }
                    // Reloading lets parsePoeSchedules select the new schedule by the scheduleId
                    // set just above.
                    fetchPoeSchedules();
                }
            } else {
                if (resultCode == RESULT_OK && requestCode == 211) {
                    GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig poePortConfig = (GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig) data.getSerializableExtra("POWER_MODEL");
                    if (poePortConfig != null) {
                        fillPoeConfig(poePortConfig, false);
                    }
                }
            }

        }
    }

    /**
     * Unbinding after the superclass clears the ButterKnife references to views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open schedule picker and brings the save button back; only a second
        // back leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mRlPoeSchedulePicker.getVisibility() == View.VISIBLE) {
                mRlPoeSchedulePicker.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                return true;
            } else {
                super.onBackPressed();
            }
        }
        return false;
    }

    /**
     * Cancels the in-flight VLAN request by its tag; vlanRequestPending stays set so onResume can
     * retry it.
     */
    @Override
    protected void onPause() {
        isActive = false;
        cancelVlanRequests();
        super.onPause();
    }

    /**
     * Only a resume that follows a pause retries; on the first resume after onCreate isActive is
     * still true, so no second request is sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isActive) {
            isActive = true;
            if (vlanRequestPending) {
                fetchVlanList();
            }
        }
    }

    /**
     * Touches that no child handles close the soft keyboard, and the event is reported as
     * consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMgr != null) {
            inputMgr.hideSoftInputFromWindow(layoutPortDescription.getWindowToken(), 0);
        }
        return true;
    }

    /**
     * Clears the old error first; over 64 characters shows the inline error, and the save is then
     * not attempted.
     */
    private void validateDescription(String description) {
        resetDescriptionError();
        boolean isSaveAllowed = true;

        if (description.length() > 64) {
            layoutPortDescription.setHintEnabled(false);
            layoutPortDescription.setError(activity.getResources().getString(R.string.port_description_must));
            isSaveAllowed = false;
        } else {
            mTvPortDescription.setBackground(mTvPortDescription.getBackground().mutate());
            layoutPortDescription.setErrorEnabled(false);
            layoutPortDescription.setHintEnabled(true);
            layoutPortDescription.setError(null);
        }

        validateSpeedAndSave(isSaveAllowed);
    }

    /**
     * A 10 Mbps speed cannot be saved while any SFP port is selected; the warning is shown and
     * nothing is sent.
     */
    private void validateSpeedAndSave(boolean isSaveAllowed) {
        String selectedSpeed = portSpeed.trim();
        if (isSaveAllowed) {
            if ("10 Mbps".equals(selectedSpeed) && sfpPortCount > 0) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning), activity.getResources().getString(R.string.sfp_port_speed_error_message), activity.getResources().getString(R.string.ok), null, true);
            } else {
                proceedWithSave();
            }
        }
    }

    /**
     * The managed switch list is loaded before the extras, because the port list and serial
     * lookups need it whatever the opening screen.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        deviceList = SaveGlobalInformation.getOnlyManagedUPNPSwitchList(dataManager.getNetworkID());

        if (intent != null) {

            if (intent.hasExtra("fromScreen")) {
                fromScreen = intent.getStringExtra("fromScreen");
            }

            if (intent.hasExtra("switch_port_list")) {
                intentPortMembers = new ArrayList<>((ArrayList<SwitchPortMembersModel>) intent.getSerializableExtra("switch_port_list"));
            }

            if (intent.hasExtra("portId")) {
                portId = intent.getStringExtra("portId");
            }

            if (intent.hasExtra("port_info_list")) {
                portInfoList = (ArrayList<SwitchPortInfoModel>) intent.getSerializableExtra("port_info_list");
            }

            if (intent.hasExtra("deviceName")) {
                deviceName = intent.getStringExtra("deviceName");
            }

            if (intent.hasExtra("device_model")) {
                deviceModel = intent.getStringExtra("device_model");
            }

            if (intent.hasExtra("serialNo")) {
                serialNumber = intent.getStringExtra("serialNo");
            }

            if (intent.hasExtra("capability")) {
                // A passed capability replaces the empty default, and fillPoeConfig then keeps it
                // instead of looking up the switch model.
                capability = (SwitchCapability) intent.getSerializableExtra("capability");
            }

            if (intent.hasExtra("max_poe_budget")) {
                // Both budgets are read when the maximum key is present; buildPowerLimitModel
                // needs both to be non-empty to use them.
                capability.setMaxPoeBudget(intent.getStringExtra("max_poe_budget"));
                capability.setMinPoeBudget(intent.getStringExtra("min_poe_budget"));
            }

            if (intent.hasExtra("device_id")) {
                deviceId = intent.getStringExtra("device_id");
            }

            if (intent.hasExtra("powerUsage")) {
                powerUsage = intent.getStringExtra("powerUsage");
            }

        }
    }

    /**
     * Turns every schedule's port lists into device ID to port names, merging lists when several
     * schedules share a device, and keeps each device ID once. Example: schedule A {D1:[1,2]} and
     * schedule B {D1:[3]} give {D1:[1,2,3]}. An exception is only logged, and the save does not go
     * on.
     */
    private void validateSelectedPortsFromSchedules() {

        try {
            ArrayList<String> deviceIdList = new ArrayList<>();
            HashMap<String, ArrayList<String>> hashMap = new HashMap<>();

            if (scheduleModels != null && !scheduleModels.isEmpty()) {
                NetgearUtils.showErrorLog(logTag, "schedulelist : " + scheduleModels.size());

                for (int i = 0; i < scheduleModels.size(); i++) {
                    PortsDetailModel mPortsDetailModel = new PortsDetailModel();
                    SwitchPortMembersModel mPortMemm = new SwitchPortMembersModel();

                    PoeScheduleListModel mPoeSchedulesListModel = scheduleModels.get(i);
                    if (mPoeSchedulesListModel.getPortsDetailModel() != null && mPoeSchedulesListModel.getPortsDetailModel().length > 0) {
                        for (int j = 0; j < mPoeSchedulesListModel.getPortsDetailModel().length; j++) {

                            String[] mPortsArray;
                            mPortsDetailModel.setDeviceId(scheduleModels.get(i).getPortsDetailModel()[j].getDeviceId());
                            if (!deviceIdList.contains(mPortsDetailModel.getDeviceId())) {
                                deviceIdList.add(mPortsDetailModel.getDeviceId());
                            }

                            ArrayList<PortSingleMembersModel> mListOfSelectedPorts = new ArrayList<>();
                            PortSingleMembersModel mPortSingleMembersModel;
                            ArrayList<String> mStringPorts = null;

                            if (scheduleModels.get(i).getPortsDetailModel()[j].getPorts() != null && scheduleModels.get(i).getPortsDetailModel()[j].getPorts().length > 0) {
                                mPortsArray = scheduleModels.get(i).getPortsDetailModel()[j].getPorts();
                                NetgearUtils.showLog(logTag, "mPortsArray: " + Arrays.toString(mPortsArray));
                                mStringPorts = new ArrayList<>();
                                for (String portName : mPortsArray) {
                                    mPortSingleMembersModel = new PortSingleMembersModel();
                                    mStringPorts.add(portName);
                                    mPortSingleMembersModel.setPortName(portName);
                                    mPortSingleMembersModel.setPortSelected(false);
                                    mPortSingleMembersModel.setPortNeedToShow(true);
                                    mPortSingleMembersModel.setDeviceID(mPortsDetailModel.getDeviceId());
                                    mListOfSelectedPorts.add(mPortSingleMembersModel);
                                }
                                mPortMemm.setmListOfPort(mListOfSelectedPorts);
                            }
                            String strDeviceId = mPortsDetailModel.getDeviceId();
                            ArrayList<String> selectedPorts = new ArrayList<>();
                            if (mStringPorts != null) {
                                selectedPorts = new ArrayList<>(mStringPorts);
                            }
                            if (hashMap.containsKey(strDeviceId)) {
                                ArrayList<String> selectedListOfPorts = hashMap.get(strDeviceId);
                                if (selectedListOfPorts != null) {
                                    selectedListOfPorts.addAll(selectedPorts);
                                    hashMap.put(strDeviceId, selectedListOfPorts);
                                }
                            } else {
                                hashMap.put(strDeviceId, selectedPorts);
                            }
                        }
                    }
                }
            }

            validateSelectedPorts(hashMap, deviceIdList);
        } catch (Exception e) {
            NetgearUtils.showErrorLog(logTag, "print Exception : " + e.getMessage());
        }
    }

    /**
     * The progress dialog shown here stays up through the LAG and VLAN calls; the error paths and
     * the VLAN listener close it.
     */
    private void fetchLagList() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            callAPI(APIRequestUtils.getLAGListAPIRequest(activity, false), lagListListener());
        } else {
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            NetgearUtils.hideProgressDialog();
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Lists the switches by name in one message; the names are joined with ", " before the helper
     * is applied.
     */
    private void showFirmwareUpgradeDialog(String upgradeDevices) {
        upgradeDevices = NetgearUtils.attachAndAtLastIndexOfComma(upgradeDevices);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", String.format(getResources().getString(R.string.firmware_upgrade_message), upgradeDevices), activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * Wires the schedule and port mode wheels and the four sliders. The duplex and speed wheels
     * get their listeners only when their panels open.
     */
    private void assignClicks() {
        poeScheduleWheel.setOnItemSelectedListener((picker, data, position) -> onPoeScheduleSelected(picker, data, position));
        portModeWheel.setOnItemSelectedListener((picker, data, position) -> onRadiusModeSelected(picker, data, position));
        ingressRateLimitSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateRateLabel(progress, ingressRateLimitTv, ingressRateLimitSeekbarTxt, null);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Not implemented
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Not implemented
            }

        });
        egressRateLimitSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateRateLabel(progress, mTvEgressRateLimit, egressRateLimitSeekbarTxt, mTvEgressRateData);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Not implemented
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Not implemented
            }
        });
        stormControlRateSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateRateLabel(progress, stormRateLimitTv, stormControlRateSeekbarTxt, null);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Not implemented
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Not implemented
            }
        });
        maxFrameSizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                maxFrameSizeSeekbarTxt.setText(String.valueOf(progress + 1500));

                // Progress is offset by 1500; at 9198, reached from progress 7698, the title shows
                // the jumbo label instead of the number.
                if ((maxFrameSizeSeekbar.getProgress() + 1500) == 9198) {
                    maxFrameSizeTv.setText(activity.getResources().getString(R.string.jumbo));
                } else {
                    maxFrameSizeTv.setText(String.valueOf(progress + 1500));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Not implemented
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Not implemented
            }
        });
    }

    /********
     * Warns once about switches that need a firmware upgrade, otherwise shows the RADIUS hint
     ******/
    private void checkFirmware() {
        // Runs from the port mode Done button. Only the first call with a non-empty port list
        // looks for upgrades; every later call, or a first call with no upgrade needed, goes to
        // showRadiusHint.
        if (firstFwCheck && portInfoList != null && !portInfoList.isEmpty()) {
            StringBuilder backupNames = new StringBuilder();
            firstFwCheck = false;
            for (int i = 0; i < portInfoList.size(); i++) {
                SwitchPortInfoModel portInfo = portInfoList.get(i);
                if (portInfo.isFwUpgradeRequired()) {
                    if (backupNames.length() == 0) {
                        backupNames.append(portInfo.getName());
                    } else {
                        backupNames.append(", ").append(portInfo.getName());
                    }
                }
            }
            if (backupNames.length() > 0) {
                showFirmwareUpgradeDialog(backupNames.toString());
            } else {
                showRadiusHint();
            }
        } else {
            showRadiusHint();
        }
    }

    /**
     * Both budget strings must be present; otherwise min and max stay 0, which makes
     * updatePowerLimitVisibility hide the PoE section.
     */
    private PowerLimitModel buildPowerLimitModel() {
        PowerLimitModel model = new PowerLimitModel();
        double maxPowerLimit = 0;
        double minPowerLimit = 0;
        if (capability != null) {

            String maxBudget = capability.getMaxPoeBudget();
            String minBudget = capability.getMinPoeBudget();
            if (!TextUtils.isEmpty(maxBudget) && !TextUtils.isEmpty(minBudget)) {
                maxPowerLimit = NetgearUtils.convertStringToDouble(maxBudget);
                minPowerLimit = NetgearUtils.convertStringToDouble(minBudget);
            }
        }
        model.setMaxPowerLimit(maxPowerLimit);
        model.setMinPowerLimit(minPowerLimit);
        return model;
    }

    private void initViews() {
        // activity is set first because nearly every method below reads resources and opens
        // dialogs through it.
        activity = this;
        viewModel.setNavigator(this);
        portControl = new SwitchPortControl();
        modelControl = new SwitchModelControl();
        mTvPortDescription.addTextChangedListener(new DescriptionTextWatcher());
        ingressRateLimitItem.setVisibility(View.GONE);
        // Rate sliders start at 100, which updateRateLabel shows as line rate; storm control
        // starts at 5 and the frame size at 0 (1500 bytes).
        ingressRateLimitSeekbar.setProgress(100);
        updateRateLabel(ingressRateLimitSeekbar.getProgress(), ingressRateLimitTv, ingressRateLimitSeekbarTxt, null);
        egressRateLimitItem.setVisibility(View.GONE);
        egressRateLimitSeekbar.setProgress(100);
        updateRateLabel(egressRateLimitSeekbar.getProgress(), mTvEgressRateLimit, egressRateLimitSeekbarTxt, mTvEgressRateData);
        stormControlLimitSwitch.setOnCheckedChangeListener(this);
        stormControlRateItem.setVisibility(View.GONE);
        stormControlRateSeekbar.setProgress(5);
        updateRateLabel(stormControlRateSeekbar.getProgress(), stormRateLimitTv, stormControlRateSeekbarTxt, null);
        defaultVlanIdView.setVisibility(View.GONE);
        duplexModeView.setVisibility(View.GONE);
        maxFrameSizeItem.setVisibility(View.GONE);
        maxFrameSizeSeekbar.setProgress(0);
        maxFrameSizeSeekbarTxt.setText(String.valueOf(maxFrameSizeSeekbar.getProgress() + 1500));
        portSpeedView.setVisibility(View.GONE);
        portMembersAdapter = new PortMembersListAdapter(activity);
        groupPortList.setAdapter(portMembersAdapter);
        vlanList.setVisibility(View.GONE);
        mIvVlanDropDown.setImageResource(R.drawable.list_arrow_down);
        // Each picker row includes the same layout, so the wheel is looked up inside that row's
        // view by the shared ID.
        defaultVlanWheel = defaultVlanIdView.findViewById(R.id.main_wheel_center);
        duplexWheel = duplexModeView.findViewById(R.id.main_wheel_center);
        speedWheel = portSpeedView.findViewById(R.id.main_wheel_center);
        poeScheduleWheel = mViewPoeSchedule.findViewById(R.id.main_wheel_center);
        portModeWheel = mViewPortConfigMode.findViewById(R.id.main_wheel_center);
        setupAuthModes();
        mLlPowerManagement.setEnabled(false);
        // PortsStatus and POEPowerUsageFragment open for one port; every other screen starts in
        // batch mode.
        setSinglePortMode(fromScreen.equalsIgnoreCase(PortsStatus.class.getSimpleName()) || fromScreen.equalsIgnoreCase(POEPowerUsageFragment.class.getSimpleName()));

        powerLimit = new PowerLimitModel();
        powerLimit = buildPowerLimitModel();
        // The network-wide WiredSettings flow hides PoE; other screens show it and load the
        // schedules at once.
        if (WiredSettings.class.getSimpleName().equalsIgnoreCase(fromScreen)) {
            poePortPartOnly.setVisibility(View.GONE);
        } else {
            poePortPartOnly.setVisibility(View.VISIBLE);
            fetchPoeSchedules();
        }
        updatePowerLimitVisibility();

        setupConnectedDevicePolicy();


    }

    /**
     * Each toggle only switches the panel's visibility and turns its arrow up when open and down
     * when closed.
     */
    private void toggleDefaultVlanView() {
        if (defaultVlanIdView.getVisibility() == View.VISIBLE) {
            defaultVlanIdView.setVisibility(View.GONE);
            defaultVlanIdArrow.setImageResource(R.drawable.list_arrow_down);
        } else {
            defaultVlanIdView.setVisibility(View.VISIBLE);
            defaultVlanIdArrow.setImageResource(R.drawable.list_arrow_up);
        }
    }

    /**
     * Used for MS510 on SwitchInfo and PortsStatus. 100 Mbps forces Full as the only option. 1000
     * Mbps, 2.5, 5 and 10 Gbps set Auto, disable the duplex row and rebuild all three options
     * before restoring lastDuplex. Any other speed enables the row with all options.
     */
    private void updateDuplexForSpeed(String speed) {
        if ("100 Mbps".equalsIgnoreCase(speed)) {
            duplexMode = activity.getResources().getString(R.string.full);
            duplexModeTv.setText(duplexMode);
            duplexModeLl.setEnabled(true);
            setupDuplexOptions(defaultDuplexFull);
        } else if ("1000 Mbps".equalsIgnoreCase(speed) || "10 Gbps".equalsIgnoreCase(speed) || "5 Gbps".equalsIgnoreCase(speed) || "2.5 Gbps".equalsIgnoreCase(speed)) {
            duplexMode = activity.getResources().getString(R.string.auto);
            duplexModeTv.setText(duplexMode);
            duplexModeLl.setEnabled(false);
            setupDuplexOptions("");
            setDuplexMode(lastDuplex);
        } else {
            duplexModeLl.setEnabled(true);
            setupDuplexOptions("");
            setDuplexMode(lastDuplex);
        }
    }

    private void toggleDuplexView() {
        if (duplexModeView.getVisibility() == View.VISIBLE) {
            duplexModeView.setVisibility(View.GONE);
            duplexModeArrow.setImageResource(R.drawable.list_arrow_down);
        } else {
            duplexModeView.setVisibility(View.VISIBLE);
            duplexModeArrow.setImageResource(R.drawable.list_arrow_up);
            // The listener is set on opening, so the wheel's data is already up to date when a
            // choice arrives.
            duplexWheel.setOnItemSelectedListener((picker, data, position) -> onDuplexModeSelected(picker, data, position));
        }
    }

    /**
     * An empty or missing ingress threshold leaves the slider at its default; a number that does
     * not parse is only logged.
     */
    private void applyIngressRate(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig config) {
        String ingressThresholdValue = "";
        if (config.getIngressRateLimit() != null) {
            ingressThresholdValue = config.getIngressRateLimit().getThreshold();
        }

        if (!TextUtils.isEmpty(ingressThresholdValue)) {
            try {
                ingressThreshold = NetgearUtils.convertStringToInt(ingressThresholdValue);
                ingressRateLimitSeekbar.setProgress(ingressThreshold);
            } catch (NumberFormatException e) {
                NetgearUtils.showErrorLog(logTag, " Exception error rate limit: " + e);
            }
        }
    }

    private void toggleEgressView() {
        if (egressRateLimitItem.getVisibility() == View.VISIBLE) {
            egressRateLimitItem.setVisibility(View.GONE);
            egressRateLimitArrow.setImageResource(R.drawable.list_arrow_down);
        } else {
            egressRateLimitItem.setVisibility(View.VISIBLE);
            egressRateLimitArrow.setImageResource(R.drawable.list_arrow_up);
        }
    }

    /**
     * The title always shows the value from the switch, but the slider moves only for values of
     * 1500 or more; a smaller or unparsable value leaves it where it was.
     */
    private void applyMaxFrameSize(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig config) {
        String maxFrameSizeValue = config.getMaxFrameSize();
        if (!TextUtils.isEmpty(maxFrameSizeValue)) {
            maxFrameSizeTv.setText(maxFrameSizeValue);
            int frameSizeInInteger = 0;
            try {
                frameSizeInInteger = NetgearUtils.convertStringToInt(maxFrameSizeValue);
            } catch (NumberFormatException e) {
                NetgearUtils.showErrorLog(logTag, " Exception error : " + e);
            }
            if (frameSizeInInteger >= 1500) {
                maxFrameSizeSeekbar.setProgress(frameSizeInInteger - 1500);
            }
        }
    }

    /**
     * Applies only when PoE is enabled ("1"). The limit is stored in milliwatts and converted to
     * watts; example "15400" gives 15.4. The slider is on when the limit type is "1".
     */
    private void applyPoePowerLimit(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig config) {
        String strPoeLimitEnable = "";
        if (config.getPoePortConfig() != null) {
            strPoeLimitEnable = config.getPoePortConfig().getEnablePoE();
        }

        if (!TextUtils.isEmpty(strPoeLimitEnable) && "1".equalsIgnoreCase(strPoeLimitEnable)) {
            String strPowerLimitType = config.getPoePortConfig().getPowerLimit();
            String strPoeLimitValue = config.getPoePortConfig().getPowerLimitValue();

            double floatPoeLimitValue = 0;
            if (!TextUtils.isEmpty(strPoeLimitValue)) {
                try {
                    floatPoeLimitValue = Double.parseDouble(strPoeLimitValue);
                    int poeValue = (int) floatPoeLimitValue;
                    if (poeValue != 0)
                        floatPoeLimitValue = floatPoeLimitValue / 1000;
                } catch (NumberFormatException e) {
                    NetgearUtils.showErrorLog(logTag, " Exception e : " + e);
                }
            }
            NetgearUtils.showLog(logTag, " floatPoeLimitValue : " + floatPoeLimitValue + " Min Value : " + powerLimit.getMinPowerLimit());

            /**A zero limit falls back to the minimum power limit**/
                if((int) floatPoeLimitValue==0){
                    // A value whose whole-watt part is 0, including a value that did not parse,
                    // selects the minimum limit instead.
                    powerLimit.setPowerLimitSelected(powerLimit.getMinPowerLimit());
                }else {
                    powerLimit.setPowerLimitSelected(floatPoeLimitValue);
                }

            powerLimit.setSwitchStatus("1".equalsIgnoreCase(strPowerLimitType));
        }
    }

    /**
     * The heading depends on the opening screen: the wizard title with a help icon for SwitchInfo
     * and batch, or "Port N Configure" with the device name for single-port screens.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, headerListener());
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        if (fromScreen.equalsIgnoreCase(SwitchInfo.class.getSimpleName())) {
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.port_config_wizard));
            HeaderViewManager.getInstance().setSubHeading(false, "");
            HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.icon_info, "");
        } else if (fromScreen.equalsIgnoreCase(PortsStatus.class.getSimpleName()) || fromScreen.equalsIgnoreCase(POEPowerUsageFragment.class.getSimpleName())) {
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.port) + " " + portId + " " + activity.getResources().getString(R.string.configure));
            HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        } else {
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.group_port_config_wizard));
            HeaderViewManager.getInstance().setSubHeading(false, "");
            HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.icon_info, "");
        }
        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
    }

    /**
     * Back in the header follows the same path as the system back; the right icon opens the help
     * dialog.
     */
    private HeaderViewClickListener headerListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                NetgearUtils.showLog(logTag, "onClickOfHeaderLeftView");
                if (activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void onClickOfHeaderRightView() {
                showHelpDialog();
            }

        };
    }

    /**
     * originalScheduleName keeps the switch's schedule so validateBeforeSave can skip the conflict
     * check when it is unchanged. If the schedules loaded first, the wheel and scheduleId follow
     * the name; otherwise parsePoeSchedules matches by ID later.
     */
    private void applyPoeSchedule(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig config) {
        if (!config.getScheduleName().equalsIgnoreCase("")) {
            mTvpoeSchedule.setText(config.getScheduleName());
            scheduleName = config.getScheduleName();
            originalScheduleName = config.getScheduleName();
            if (poeScheduleNames != null && !poeScheduleNames.isEmpty()) {
                if (poeScheduleNames.contains(config.getScheduleName())) {
                    int position = poeScheduleNames.indexOf(config.getScheduleName());
                    poeScheduleWheel.setSelectedItemPosition(position);
                    scheduleName = config.getScheduleName();
                    scheduleId = poeScheduleIds.get(position);
                }
            }
        }
    }

    private void toggleIngressView() {
        if (ingressRateLimitItem.getVisibility() == View.VISIBLE) {
            ingressRateLimitItem.setVisibility(View.GONE);
            ingressRateLimitArrow.setImageResource(R.drawable.list_arrow_down);
        } else {
            ingressRateLimitItem.setVisibility(View.VISIBLE);
            ingressRateLimitArrow.setImageResource(R.drawable.list_arrow_up);
        }
    }

    /**
     * The positions follow setupAuthModes: 0 Authorized, 1 Auto, 2 Unauthorized.
     */
    private void setPortModeSelection(int pos, String value) {
        portModeWheel.setSelectedItemPosition(pos);
        authMode = value;
        mtvPortConfigMode.setText(value);
    }

    private void toggleMaxFrameView() {
        if (maxFrameSizeItem.getVisibility() == View.VISIBLE) {
            maxFrameSizeItem.setVisibility(View.GONE);
            maxFrameSizeArrow.setImageResource(R.drawable.list_arrow_down);
        } else {
            maxFrameSizeItem.setVisibility(View.VISIBLE);
            maxFrameSizeArrow.setImageResource(R.drawable.list_arrow_up);
        }
    }

    /**
     * Finds the speed whose code matches and shows its title. The numeric code is also used
     * directly as the wheel index, so codes must line up with list positions; example code "0"
     * selects row 0.
     */
    private void applyPortSpeed(String portSpeedValue) {
        if (!TextUtils.isEmpty(portSpeedValue)) {
            if (speedList != null && !speedList.isEmpty()) {
                for (int i = 0; i < speedList.size(); i++) {
                    if (portSpeedValue.equalsIgnoreCase(speedList.get(i).getCode())) {
                        speedWheel.setSelectedItemPosition(Integer.parseInt(portSpeedValue));
                        portSpeed = speedList.get(i).getTitle();
                        portSpeedTv.setText(portSpeed);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Choosing Create new schedule puts the label back to None and opens CreatePoeSchedules with
     * the current list, unless 100 schedules already exist. Any other choice just shows its name.
     */
    private void applyScheduleSelection() {
        if (scheduleName != null) {
            if (scheduleId.equalsIgnoreCase(newScheduleId)) {
                mTvpoeSchedule.setText(getResources().getString(R.string.None));
                if (scheduleModels != null && scheduleModels.size() >= 100) {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.max_schedule_validation_message), activity.getResources().getString(R.string.ok), null, false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ScheduleDetails", scheduleModels);
                    Intent intent = new Intent(activity, CreatePoeSchedules.class);
                    intent.putExtra("isEditSchedule", false);
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("fromScreen", GroupPortConfigWizard.class.getSimpleName());
                    startActivityForResult(intent, AppConstants.REQ_CODE_CREATE_SCHEDULE);
                }
            } else {
                mTvpoeSchedule.setText(scheduleName);
            }
        }
    }

    /**
     * The reverse of getAuthModeCode: "1" selects Unauthorized and "3" Authorized; any other code
     * keeps the Auto set by setupAuthModes.
     */
    private void applyRadiusMode(String radiusAuthMode) {
        if (!TextUtils.isEmpty(radiusAuthMode)) {
            switch (radiusAuthMode) {
                case "1":
                    setPortModeSelection(2, getResources().getString(R.string.unauthorized));
                    break;
                case "3":
                    setPortModeSelection(0, getResources().getString(R.string.authorized));
                    break;
                default:
            }
        }
    }

    /**
     * The firmware or RADIUS notice appears once the mode is confirmed, then the picker closes and
     * save returns.
     */
    private void onPortModeDone() {
        checkFirmware();
        mtvPortConfigMode.setText(authMode);
        mRlPortModePicker.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        updatePortModeArrow();
    }

    /**
     * On single-port screens, marks the port named portId as selected, sets the enable switch and
     * the PoE section from it, and registers it in selectedPorts. The description is set to None
     * for each device group.
     */
    private void markPortsWithoutLag(List<SwitchPortMembersModel> list) {
        if (fromScreen.equalsIgnoreCase(PortsStatus.class.getSimpleName()) || fromScreen.equalsIgnoreCase(POEPowerUsageFragment.class.getSimpleName())) {
            NetgearUtils.showLog(logTag, " ************** NO Lag mPort Id : " + portId);
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    List<PortSingleMembersModel> mortMemmList = list.get(i).getmListOfPort();
                    if (mortMemmList != null && !mortMemmList.isEmpty()) {
                        for (int j = 0; j < mortMemmList.size(); j++) {
                            if (mortMemmList.get(j).getPortName().equalsIgnoreCase(portId)) {
                                mortMemmList.get(j).setPortSelected(true);
                                if (enablePortSwitch != null) {
                                    enablePortSwitch.setChecked(mortMemmList.get(j).isPortEnabled());
                                }
                                if (poePortPartOnly != null) {
                                    if (mortMemmList.get(j).getPortType().equalsIgnoreCase("POE_Ports")) {
                                        poePortPartOnly.setVisibility(View.VISIBLE);
                                    } else {
                                        poePortPartOnly.setVisibility(View.GONE);
                                    }
                                }
                                updateActivePortList(mortMemmList.get(j).getDeviceID(), mortMemmList.get(j));
                            }
                        }
                    }

                    mTvPortDescription.setText(activity.getResources().getString(R.string.None));
                }
            }
        }
    }

    /**
     * Opening the panel installs the speed listener, so the duplex rules in onPortSpeedSelected
     * apply to each pick.
     */
    private void togglePortSpeedView() {
        NetgearUtils.showLog(logTag, " Lst know state : " + lastDuplex);
        if (portSpeedView.getVisibility() == View.VISIBLE) {
            portSpeedView.setVisibility(View.GONE);
            portSpeedArrow.setImageResource(R.drawable.list_arrow_down);
            NetgearUtils.showLog(logTag, " Port speed close called");
        } else {
            portSpeedView.setVisibility(View.VISIBLE);
            portSpeedArrow.setImageResource(R.drawable.list_arrow_up);
            speedWheel.setOnItemSelectedListener((picker, data, position) -> onPortSpeedSelected(picker, data, position));
        }
    }

    /**
     * Keeps the SFP, other and SFP+ counts and selectedPorts in line with one port's new selected
     * state. A selected port is added to its device's list. A deselected one is removed by name,
     * and the device entry is dropped when its list empties. Lists are copied before each change.
     */
    public void updateActivePortList(String deviceID, PortSingleMembersModel model) {
        String strPortName = model.getPortName(), strPortType = "", strDeviceID = deviceID;
        boolean isPortSelected = model.isPortSelected();
        strPortType = model.getPortType();
        boolean isSelected = model.isPortSelected();
        // An SFP port changes sfpPortCount and any other type changes otherPortCount; SFP+ is
        // counted on its own as well. Example: selecting one SFP and one copper port gives 1 and
        // 1.
        if (strPortType.equalsIgnoreCase("SFP_PORTS")) {
            if (isSelected) {
                ++sfpPortCount;
            } else {
                --sfpPortCount;
            }
        } else {
            if (isSelected) {
                ++otherPortCount;
            } else {
                --otherPortCount;
            }
        }
        if (model.isSfpPlusPort()) {
            if (isSelected) {
                ++sfpPlusPortCount;
            } else {
                --sfpPlusPortCount;
            }
        }
        NetgearUtils.showLog(logTag, "otherSelectedPortCount : " + otherPortCount + " selectedSFPPortCount : " + sfpPortCount + "\nstrPortType : " + strPortType + " isSfpPlusPorts : " + model.isSfpPlusPort() + " selectedSfpPlusPortCount : " + sfpPlusPortCount);

        if (selectedPorts != null && !selectedPorts.isEmpty()) {
            if (selectedPorts.containsKey(strDeviceID)) {
                ArrayList<PortSingleMembersModel> newList = new ArrayList<>(selectedPorts.get(strDeviceID));
                if (!newList.isEmpty()) {
                    if (isPortSelected) {
                        newList.add(model);
                        selectedPorts.put(strDeviceID, newList);
                    } else {
                        List<PortSingleMembersModel> list = new ArrayList<>();
                        for (int i = 0; i < newList.size(); i++) {
                            if (!newList.get(i).getPortName().equalsIgnoreCase(strPortName)) {
                                list.add(newList.get(i));
                            }
                        }
                        if (!list.isEmpty()) {
                            selectedPorts.put(strDeviceID, list);
                        } else {
                            selectedPorts.remove(strDeviceID);
                        }
                    }
                } else {
                    if (isPortSelected) {
                        ArrayList<PortSingleMembersModel> mListModel = new ArrayList<>();
                        mListModel.add(model);
                        selectedPorts.put(strDeviceID, mListModel);
                    }
                }
            } else {
                ArrayList<PortSingleMembersModel> mListModel = new ArrayList<>();
                mListModel.add(model);
                this.selectedPorts.put(strDeviceID, mListModel);
            }
        } else {
            // The first selection starts a new map holding one list for that device.
            selectedPorts = new HashMap<>();

            ArrayList<PortSingleMembersModel> mListModel = new ArrayList<>();
            NetgearUtils.showLog(logTag, " portName : " + model.getPortName() + "\n deviceID " + deviceID);
            mListModel.add(model);
            selectedPorts.put(deviceID, mListModel);
        }

        // Every selection change refreshes the speed table, so SwitchInfo offers only speeds that
        // suit the ports now chosen.
        refreshSpeedOptions();
    }

    private void refreshSpeedOptions() {

        // Only SwitchInfo asks for speeds per selected port; other screens keep the table from
        // loadPortSpeeds.
        if (fromScreen.equalsIgnoreCase(SwitchInfo.class.getSimpleName())) {
            List<String> selectedPortsList = new ArrayList<>();
            Iterator<Map.Entry<String, List<PortSingleMembersModel>>> iterator = selectedPorts.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<PortSingleMembersModel>> entry = iterator.next();
                List<PortSingleMembersModel> list = entry.getValue();
                for (int i = 0; i < list.size(); i++) {
                    selectedPortsList.add(list.get(i).getPortName());
                }
            }
            speedList.clear();
            speedTitles.clear();
            speedCodes.clear();
            speedList = SwitchUtils.Companion.getSelectedPortsSpeed(dataManager, deviceModel, selectedPortsList);

            /******Add Speed Code and Title************/
            for (int i = 0; i < speedList.size(); i++) {
                speedTitles.add(speedList.get(i).getTitle());
                speedCodes.put(speedList.get(i).getTitle(), speedList.get(i).getCode());
            }
            speedWheel.setData(speedTitles);
            // Resets the choice to code "0", the first row, since a group may no longer support
            // the old speed.
            applyPortSpeed("0"); //0-- Auto In Case of Group Settings

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The switch both sets stormEnabled, which is sent on save, and opens or closes the storm
        // slider panel.
        if (R.id.stormControlLimitSwitch == button.getId()) {
            if (isChecked) {
                stormEnabled = true;
                stormDropDownView.setVisibility(View.VISIBLE);
                stormControlRateItem.setVisibility(View.VISIBLE);
                stormControlRateArrow.setImageResource(R.drawable.list_arrow_up);
            } else {
                stormEnabled = false;
                stormDropDownView.setVisibility(View.GONE);
                stormControlRateItem.setVisibility(View.GONE);
                stormControlRateArrow.setImageResource(R.drawable.list_arrow_down);
            }
        }
    }

    /**
     * ButterKnife connects the listed IDs to this method. Save first checks for disabled uplink
     * ports; that check either lets validateAndSubmit run or shows a choice dialog that can run
     * it.
     */
    @Override
    @OnClick({R.id.save_button, R.id.ingress_rate_limit_ll, R.id.mLlEgressLimitSeekBarView, R.id.stormDropDownView, R.id.default_vlan_id_ll, R.id.duplex_mode_ll, R.id.max_frame_size_ll, R.id.port_speed_ll, R.id.batch_port_config_text, R.id.mLlPoe_schedule, R.id.mTvDone, R.id.mTvCancel, R.id.power_management_ll, R.id.mllPortConfMode, R.id.mTvPortModeCancel, R.id.mTvPortModeDone, R.id.llVlanIdSelection, R.id.mIvVlanHelpIcon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spinnerConnectedDevicePolicy:
                spinnerConnectedDevicePolicy.performClick();
                break;
            case R.id.ingress_rate_limit_ll:
                toggleIngressView();
                break;
            case R.id.mLlEgressLimitSeekBarView:
                toggleEgressView();
                break;

            case R.id.stormDropDownView:
                toggleStormView();
                break;
            case R.id.default_vlan_id_ll:
                toggleDefaultVlanView();
                break;
            case R.id.duplex_mode_ll:
                toggleDuplexView();
                break;
            case R.id.max_frame_size_ll:
                toggleMaxFrameView();
                break;
            case R.id.port_speed_ll:
                togglePortSpeedView();
                break;
            case R.id.power_management_ll:
                openPowerManagement();
                break;
            case R.id.mLlPoe_schedule:
                // The schedule and port mode pickers cover the save button while open; Cancel,
                // Done and back bring it back.
                mRlPoeSchedulePicker.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.GONE);
                break;
            case R.id.mTvCancel:
                mRlPoeSchedulePicker.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                break;
            case R.id.mTvDone:
                applyScheduleSelection();
                mRlPoeSchedulePicker.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                break;

            case R.id.mllPortConfMode:
                mRlPortModePicker.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.GONE);
                updatePortModeArrow();
                break;

            case R.id.mTvPortModeCancel:
                mRlPortModePicker.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                updatePortModeArrow();
                break;
            case R.id.mTvPortModeDone:
                onPortModeDone();
                break;
            case R.id.llVlanIdSelection:
                toggleVlanList();
                break;
            case R.id.mIvVlanHelpIcon:
                CustomDialogUtils.alertBoxForTaggedTrunkInfo(activity, getResources().getString(R.string.tagged_info), null, true);
                break;
            case R.id.batch_port_config_text:
                // The batch link turns a single-port screen into batch mode for the rest of the
                // visit.
                setSinglePortMode(false);
                break;
            case R.id.save_button:
                if (checkUplinkPorts()) {

                    validateAndSubmit();
                }
                break;
            default:
                break;
        }
    }

    private void toggleVlanList() {
        if (vlanList.getVisibility() == View.VISIBLE) {
            vlanList.setVisibility(View.GONE);
            mIvVlanDropDown.setImageResource(R.drawable.list_arrow_down);
        } else {
            vlanList.setVisibility(View.VISIBLE);
            mIvVlanDropDown.setImageResource(R.drawable.list_arrow_up);
        }
    }

    /**
     * Maps the mode label to its API code: Authorized "3", Unauthorized "1", and Auto, any other
     * label or an empty value "2".
     */
    private String getAuthModeCode() {
        String authCode = "2";
        if (!TextUtils.isEmpty(authMode)) {
            if (authMode.equals(getResources().getString(R.string.authorized))) {
                authCode = "3";
            } else if (authMode.equals(getResources().getString(R.string.unauthorized))) {
                authCode = "1";
            } else {
                authCode = "2";
            }
        }

        return authCode;
    }

    /**
     * With isShowWarning true the dialog only informs and the save stops; with false, OK continues
     * into proceedWithSave.
     */
    private void showMessageDialog(String message, boolean isShowWarning) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                //no implementation
            }

            @Override
            public void onClickOfPositive() {
                if (!isShowWarning) {
                    proceedWithSave();
                }

            }
        }, true);
    }

    /**
     * Matches device IDs case-insensitively and gives an empty serial when the device is not in
     * the managed switch list.
     */
    private String getSerialForDevice(String deviceId) {
        if (!deviceList.isEmpty()) {

            for (GetDeviceListModel model : deviceList) {

                if (model.getDeviceId().equalsIgnoreCase(deviceId)) {
                    return model.getDeviceSerial();
                }
            }

        }
        return "";
    }

    /**
     * Any mode other than Authorized shows the RADIUS confirmation message.
     */
    private void showRadiusHint() {
        if (!authMode.equals(getResources().getString(R.string.authorized))) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", getResources().getString(R.string.radius_enable_confimation_message), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * The negative button continues the save with the uplink port disabled; the positive button
     * turns the enable switch back on and does not save.
     */
    private void showUplinkWarning(boolean uplinkPort, boolean portSelected) {
        if (activity != null && !activity.isFinishing()) {
            CustomDialogUtils.customChoiceDialog(activity, activity.getResources().getString(R.string.uplink_port), activity.getResources().getString(R.string.uplink_port_disabling_error_message), activity.getResources().getString(R.string.no_string), activity.getResources().getString(R.string.uplink_port), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfNegative() {
                    validateAndSubmit();
                }

                @Override
                public void onClickOfPositive() {
                    if (enablePortSwitch != null) {
                        if (!enablePortSwitch.isChecked() && uplinkPort && portSelected) {
                            enablePortSwitch.setChecked(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Save may go on unless the enable switch is off while a selected port is an uplink. The first
     * such port shows the warning and ends both loops, so at most one dialog appears.
     */
    private boolean checkUplinkPorts() {
        boolean isAllowed = true;
        if (portMembers != null && !portMembers.isEmpty()) {
            for (int i = 0; i < portMembers.size() && isAllowed; i++) {
                List<PortSingleMembersModel> portSingleMembersModel = portMembers.get(i).getmListOfPort();

                if (portSingleMembersModel != null && !portSingleMembersModel.isEmpty()) {
                    for (int j = 0; j < portSingleMembersModel.size(); j++) {

                        if (enablePortSwitch != null) {
                            if (!enablePortSwitch.isChecked() && portSingleMembersModel.get(j).isUplinkPort() && portSingleMembersModel.get(j).isPortSelected()) {
                                showUplinkWarning(portSingleMembersModel.get(j).isUplinkPort(), portSingleMembersModel.get(j).isPortSelected());
                                isAllowed = false;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isAllowed;
    }

    private void onVlanWheelSelected(ArrayList<String> vlanNameList, WheelPicker picker, Object data, int position) {
        onVlanSelected(position, vlanNameList);
    }

    /**
     * Splits a wheel entry such as "Data (10)" at its last parentheses into name and ID; the name
     * keeps the text before "(", space included. Positions outside the list are only logged.
     */
    private void onVlanSelected(int pos, ArrayList<String> vlanNameList) {
        NetgearUtils.showLog(logTag, " Position : " + pos);
        if (vlanNameList != null && pos >= 0 && ((vlanNameList.size() - 1) >= pos)) {

            vlanName = vlanNameList.get(pos).substring(0, vlanNameList.get(pos).lastIndexOf("("));
            vlanId = vlanNameList.get(pos).substring(vlanNameList.get(pos).lastIndexOf("(") + 1, vlanNameList.get(pos).lastIndexOf(")"));

            String temp = vlanName + activity.getResources().getString(R.string.left_parenthsis) + vlanId + activity.getResources().getString(R.string.right_parenthsis);
            if (mTvDefaultVlanId != null) {
                mTvDefaultVlanId.setText(temp);
            }
        } else {
            NetgearUtils.showErrorLog(logTag, "vlan list is null");
        }
    }

    /**
     * The order sets the wheel positions used by setPortModeSelection; Auto at position 1 is the
     * default until a loaded config says otherwise.
     */
    private void setupAuthModes() {
        radiusModes = new ArrayList<>();
        radiusModes.add(getResources().getString(R.string.authorized));
        radiusModes.add(getResources().getString(R.string.auto));
        radiusModes.add(getResources().getString(R.string.unauthorized));
        portModeWheel.setData(radiusModes);
        setPortModeSelection(1, getResources().getString(R.string.auto));
    }

    /**
     * Recounts the checked rows in the edited VLAN list after each tap, so the header count always
     * matches the checkboxes.
     */
    @Override
    public void onAvailableVlanItemClick() {
        int count = 0;
        for (int i = 0; i < vlanAdapter.portConfigList.size(); i++) {
            if (vlanAdapter.portConfigList.get(i).isChecked()) {
                count += 1;
            }
        }
        mTvVlanCount.setText(String.valueOf(count));
    }

    /**
     * Fills the success or failure text with the comma-joined serial numbers of the devices.
     */
    private String buildSaveResultMessage(String serials, boolean success) {
        if (success) {
            return String.format(activity.getResources().getString(R.string.successfully_saved_port_config), serials);
        } else {
            return String.format(activity.getResources().getString(R.string.failed_to_save_port_config), serials);
        }
    }

    /**
     * One line for all devices that share a response code: serials joined with ", ", followed by
     * the message of the last result. Each line ends with two HTML line breaks. An empty list
     * gives an empty string.
     */
    private String buildDeviceResultLine(List<SetPortConfigResponse.NetworkInfoBean> deviceList, boolean success) {
        StringBuilder serialBuilder = new StringBuilder();
        StringBuilder saveResultBuilder = new StringBuilder();

        if (deviceList != null && !deviceList.isEmpty()) {
            String messageText = "";
            for (int i = 0; i < deviceList.size(); i++) {
                messageText = deviceList.get(i).getMessage();
                if (i == 0) {
                    serialBuilder.append(deviceList.get(i).getSerialNumber());
                } else {
                    serialBuilder.append(", ").append(deviceList.get(i).getSerialNumber());
                }
            }

            String resultText = buildSaveResultMessage(NetgearUtils.attachAndAtLastIndexOfComma(serialBuilder.toString()), success);
            saveResultBuilder.append(resultText).append(" ").append(messageText).append("<br/>").append("<br/>");
        }
        return saveResultBuilder.toString();
    }

    /**
     * Adds one line per response code; an empty or null map gives an empty string.
     */
    private String buildResultMessage(HashMap<String, List<SetPortConfigResponse.NetworkInfoBean>> results, boolean success) {
        StringBuilder fullMessage = new StringBuilder();
        if (results != null) {
            for (Map.Entry<String, List<SetPortConfigResponse.NetworkInfoBean>> entry : results.entrySet()) {
                String line = buildDeviceResultLine(entry.getValue(), success);
                if (!TextUtils.isEmpty(line)) {
                    fullMessage.append(line);
                }
            }
        }
        return fullMessage.toString();
    }

    /**
     * The title always reads "line rate (N%)" and the progress text "N%". The optional prefix
     * shows the line rate label only at 100; example: 40 gives "40%".
     */
    private void updateRateLabel(int progress, TextView title, TextView progressText, TextView prefix) {
        String rateText = progress + "%";
        if (title != null) {
            title.setText(getString(R.string.line_rate) + " (" + progress + "%)");
        }
        if (prefix != null) {
            prefix.setText(progress == 100 ? getString(R.string.line_rate) : rateText);
        }
        progressText.setText(rateText);
    }

    /**
     * Single mode hides the port list and shows VLAN selection for the one port. Batch mode shows
     * the list and hides VLANs; arriving from a single-port screen also resets the header, warns
     * about batch editing and rebuilds the power limits.
     */
    private void setSinglePortMode(boolean isSinglePort) {
        NetgearUtils.showLog(logTag, " Is Single Port : " + isSinglePort);
        this.isSinglePort = isSinglePort;

        if (isSinglePort) {

            manageConfigForTxt.setText(activity.getResources().getString(R.string.single_group_port_config_msg));
            batchPortConfigText.setVisibility(View.VISIBLE);
            groupPortList.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            llVlanIdSelection.setVisibility(View.VISIBLE);
            firstDividerEndBorder.setVisibility(View.GONE);

        } else {
            if (fromScreen.equalsIgnoreCase(PortsStatus.class.getSimpleName()) || fromScreen.equalsIgnoreCase(POEPowerUsageFragment.class.getSimpleName())) {
                HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.port_config_wizard));
                HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.icon_info, "");
                showMultiplePortMessage();
                powerLimit = buildPowerLimitModel();
                updatePowerLimitVisibility();
            }

            groupPortList.setVisibility(View.VISIBLE);
            manageConfigForTxt.setText(activity.getResources().getString(R.string.manage_the_settings_the_configuration));
            batchPortConfigText.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            firstDividerEndBorder.setVisibility(View.VISIBLE);
            llVlanIdSelection.setVisibility(View.GONE);
            vlanList.setVisibility(View.GONE);

        }
    }

    /**
     * Fallback when the schedule list cannot be loaded: only None and Create new schedule are
     * offered, and None is selected.
     */
    private void setDefaultPoeSchedules() {
        poeScheduleNames = new ArrayList<>();
        poeScheduleIds = new ArrayList<>();
        poeScheduleNames.add(getResources().getString(R.string.None));
        poeScheduleIds.add(noneScheduleId);
        poeScheduleNames.add(getResources().getString(R.string.create_new_schedule));
        poeScheduleIds.add(newScheduleId);

        NetgearUtils.showErrorLog(logTag, "PoE List size :" + poeScheduleIds.size());
        poeScheduleWheel.setData(poeScheduleNames);
        scheduleName = getResources().getString(R.string.None);
        scheduleId = noneScheduleId;
    }

    /**
     * The arrow follows the picker's visibility, so it must be called after each show or hide.
     */
    private void updatePortModeArrow() {
        if (mRlPortModePicker.getVisibility() == View.VISIBLE) {
            mImgPortConfigArrow.setImageResource(R.drawable.list_arrow_up);
        } else {
            mImgPortConfigArrow.setImageResource(R.drawable.list_arrow_down);
        }
    }

    /**
     * Builds "Name (ID)" entries for the default VLAN wheel. The management VLAN (flag "1")
     * becomes the starting default, which applyDefaultVlan may replace once the port config
     * arrives.
     */
    private void setupVlanWheel() {
        if (vlanConfigs != null) {
            ArrayList<String> vlanNameList = new ArrayList<>();
            for (int i = 0; i < vlanConfigs.size(); i++) {
                vlanNameList.add(vlanConfigs.get(i).getName() + " " + activity.getResources().getString(R.string.left_parenthsis) + vlanConfigs.get(i).getVlanId() + activity.getResources().getString(R.string.right_parenthsis));

                if (vlanConfigs.get(i).getIsManagementVlan().equalsIgnoreCase("1")) {
                    vlanName = vlanConfigs.get(i).getName();
                    vlanId = vlanConfigs.get(i).getVlanId();
                }
            }

            String temp = vlanName + " " + activity.getResources().getString(R.string.left_parenthsis) + vlanId + activity.getResources().getString(R.string.right_parenthsis);
            mTvDefaultVlanId.setText(temp);
            defaultVlanWheel.setData(vlanNameList);
            defaultVlanWheel.setOnItemSelectedListener((picker, data, position) -> onVlanWheelSelected(vlanNameList, picker, data, position));
        } else {
            NetgearUtils.showErrorLog(logTag, " VLAN list is null ");
        }
    }

    /**
     * Any selected SFP port stops the screen from opening. Otherwise it opens with the current PoE
     * config, power usage, capability and screen name, plus portId for a single port; the result
     * comes back as request 211.
     */
    private void openPowerManagement() {
        if (sfpPortCount > 0) {
            showMessageDialog(activity.getResources().getString(R.string.power_management_apply_only_poe_ports_alert), true);
        } else {
            Intent myIntent = new Intent(activity, PowerManagement.class);
            NetgearUtils.showInfoLog(logTag, "clicked");
            myIntent.putExtra("POWER_MODEL", poeConfig);
            myIntent.putExtra("powerUsage", powerUsage);
            myIntent.putExtra("capability", capability);
            myIntent.putExtra("fromScreen", fromScreen);
            if (isSinglePort) {
                myIntent.putExtra("portId", portId);
            }
            startActivityForResult(myIntent, 211);
        }
    }

    private void toggleStormView() {
        if (stormControlRateItem.getVisibility() == View.VISIBLE) {
            stormControlRateItem.setVisibility(View.GONE);
            stormControlRateArrow.setImageResource(R.drawable.list_arrow_down);
        } else {
            stormControlRateItem.setVisibility(View.VISIBLE);
            stormControlRateArrow.setImageResource(R.drawable.list_arrow_up);
        }
    }

    /**
     * Auto is both the current and the remembered duplex, and portSpeed starts as the literal
     * "Auto"; the wheels are filled after that.
     */
    private void initDefaults() {
        lastDuplex = duplexMode = activity.getResources().getString(R.string.auto);
        portSpeed = "Auto";
        setupDuplexOptions("");
        loadPortSpeeds();
    }

    /**
     * The tag must match the one the VLAN handler puts on its request, or the cancel finds
     * nothing.
     */
    private void cancelVlanRequests() {
        AppController.getInstance().cancelPendingRequests("get_vlan_list_request_key");
    }

    /**
     * params[0] says whether VLANs exist and params[2] holds the configs. Single-port screens then
     * ask the view model for the port config; batch screens end loading here and enable Power
     * Management. A missing list, no VLANs or any exception shows the fetch error.
     */
    private WebAPIResponseListener vlanListListener() {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... params) {
                try {
                if (isActive) {
                    vlanRequestPending = false;
                    if (params != null) {
                        boolean ifVlanAvail = (Boolean) params[0];
                        vlanConfigs = (ArrayList<VlanConfigBean>) params[2];
                        if (ifVlanAvail) {
                             setupVlanWheel();
                            if (fromScreen.equalsIgnoreCase(PortsStatus.class.getSimpleName()) || fromScreen.equalsIgnoreCase(POEPowerUsageFragment.class.getSimpleName())) {
                                viewModel.getGroupConfigurationsByID(serialNumber,portId);
                            } else {
                                // Batch screens have no single config to load, so Power Management
                                // is enabled here instead of in applyConfigToUi.
                                mLlPowerManagement.setEnabled(true);
                                NetgearUtils.hideProgressDialog();
                                HeaderViewManager.getInstance().setProgressLoader(false, true);
                                showMultiplePortMessage();
                            }
                        } else {
                            showFetchError();
                        }
                    } else {
                        NetgearUtils.showLog(logTag, "arguments null");
                        showFetchError();
                    }
                }
                } catch (Exception e) {
                    NetgearUtils.showErrorLog(logTag, " Exception error vlan list: " + e);
                    showFetchError();
                }
            }

            @Override
            public void onFailOfResponse(Object... params) {
                if (isActive) {
                    vlanRequestPending = false;
                    // Hide the progress loader
                    HeaderViewManager.getInstance().setProgressLoader(false, true);
                    NetgearUtils.hideProgressDialog();
                    showFetchError();
                }
            }
        };
    }

    /**
     * On success params[2] is an array whose first item is the scheduler JSON. falseStatus retries
     * when params[3] is true and otherwise falls back to the default schedule rows; failureStatus
     * falls back too, but only while the screen is active.
     */
    private WebAPIStatusListener poeScheduleListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... params) {
                if (params != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) ((Object[]) params[2])[0];
                        parsePoeSchedules(jsonObject);
                    } catch (Exception e) {

                        NetgearUtils.showLog(logTag, "print exception trueStatus: " + e.getMessage());

                    }
                }
            }

            @Override
            public void falseStatus(Object... params) {
                if (params != null) {
                    boolean isNeedToCallApi = (boolean) params[3];
                    if (isNeedToCallApi) {
                        fetchPoeSchedules();
                    } else {
                        setDefaultPoeSchedules();
                    }
                }
            }

            @Override
            public void failureStatus(Object... params) {

                if (params != null) {
                    if (isActive) {
                        String mStrResponse = (String) params[0];
                        NetgearUtils.showLog(logTag, " Response : " + mStrResponse);
                        setDefaultPoeSchedules();
                    }
                }
            }
        };
    }

    /**
     * Success parses the LAG map, fills the port list and moves on to the VLAN list. falseStatus
     * retries when asked to, and treats error code "7033" like a success. Every other failure
     * shows the fetch error.
     */
    private WebAPIStatusListener lagListListener() {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... arguments) {
                if (arguments != null) {
                    JSONObject jObj = null;
                    Object[] objects = (Object[]) arguments[2];
                    try {
                        jObj = new JSONObject(objects[0].toString());
                    } catch (JSONException e) {
                        NetgearUtils.showLog(logTag, "print exception json: " + e.getMessage());
                    }
                    // Item 2 of the parsed result is the device ID to lagged port names map that
                    // populatePortsOnScreen expects.
                    Object[] resultObj = ParsingUtils.parseGetLAGListAPIResponse(jObj);
                    HashMap<String, ArrayList<String>> laggedPortHashMap = (HashMap<String, ArrayList<String>>) resultObj[2];
                    populatePortsOnScreen(laggedPortHashMap);
                    fetchVlanList();
                } else {
                    NetgearUtils.showErrorLog(logTag, " Arguments are null");
                    showFetchError();
                }

            }

            @Override
            public void falseStatus(Object... arguments) {
                if (arguments != null) {
                    boolean isNeedToCallAPI = (boolean) arguments[3];
                    if (isNeedToCallAPI) {
                        fetchLagList();
                    } else {
                        Object[] objects = (Object[]) arguments[2];
                        JSONObject jObj = null;
                        try {
                            jObj = new JSONObject(objects[0].toString());

                        } catch (JSONException e) {
                            NetgearUtils.showLog(logTag, "print exception false status: " + e.getMessage());
                        }
                        Object[] resultObj = ParsingUtils.parseGetLAGListAPIResponse(jObj);

                        HashMap<String, ArrayList<String>> laggedPortHashMap = (HashMap<String, ArrayList<String>>) resultObj[2];
                        String errorCode = (String) arguments[1];
                        if (errorCode.equalsIgnoreCase("7033")) {
                            populatePortsOnScreen(laggedPortHashMap);
                            fetchVlanList();
                        } else {
                            NetgearUtils.hideProgressDialog();
                            showFetchError();
                        }

                    }
                }
            }

            @Override
            public void failureStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                showFetchError();
            }
        };
    }

    /**
     * An empty or missing egress threshold leaves the slider at its default; a number that does
     * not parse is only logged.
     */
    private void applyEgressRate(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig config) {
        String egressThresholdValue = "";
        if (config.getEgressRateLimit() != null) {
            egressThresholdValue = config.getEgressRateLimit().getThreshold();
        }

        if (!TextUtils.isEmpty(egressThresholdValue)) {
            try {
                egressThreshold = NetgearUtils.convertStringToInt(egressThresholdValue);
                egressRateLimitSeekbar.setProgress(egressThreshold);
            } catch (NumberFormatException e) {
                NetgearUtils.showErrorLog(logTag, " Exception error number format: " + e);
            }
        }
    }

    /**
     * Looks up the loaded default VLAN ID among the fetched VLANs, shows "Name (ID)" and moves the
     * wheel to that row. An ID not in the list keeps the management VLAN chosen by setupVlanWheel.
     */
    private void applyDefaultVlan(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig config) {
        String strMVLANID = config.getDefaultVlanId();
        NetgearUtils.showLog(logTag, " Default Vlan ID  : " + strMVLANID);
        if (!TextUtils.isEmpty(strMVLANID)) {
            if (vlanConfigs != null) {
                for (int i = 0; i < vlanConfigs.size(); i++) {
                    if (vlanConfigs.get(i).getVlanId().equalsIgnoreCase(strMVLANID)) {
                        vlanName = vlanConfigs.get(i).getName();
                        vlanId = strMVLANID;
                        String temp = vlanName + " " + activity.getResources().getString(R.string.left_parenthsis) + vlanId + activity.getResources().getString(R.string.right_parenthsis);
                        mTvDefaultVlanId.setText(temp);
                        defaultVlanWheel.setSelectedItemPosition(i);
                        break;
                    }
                }
            } else {
                NetgearUtils.showErrorLog(logTag, " defaultVlanMap is null");
            }

        }
    }

    /**
     * Status "1" turns storm control on and any other status turns it off. The switch listener
     * opens or closes the panel to match, and a threshold that parses moves the slider.
     */
    private void applyStormControl(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig config) {
        String stormEnabled = "";
        String stormThresholdValue = "";
        if (config.getStormControlLimit() != null) {
            stormEnabled = config.getStormControlLimit().getStatus();
            if ("1".equalsIgnoreCase(stormEnabled)) {
                stormControlLimitSwitch.setChecked(true);
                this.stormEnabled = true;
            } else {
                this.stormEnabled = false;
                stormControlLimitSwitch.setChecked(false);
            }
            stormThresholdValue = config.getStormControlLimit().getThreshold();
        }

        if (!TextUtils.isEmpty(stormThresholdValue)) {
            try {
                stormThreshold = NetgearUtils.convertStringToInt(stormThresholdValue);
                stormControlRateSeekbar.setProgress(stormThreshold);
            } catch (NumberFormatException e) {
                NetgearUtils.showErrorLog(logTag, " Exception error update ui: " + e);
            }
        }
    }

    /**
     * Fills the form from the loaded single-port config. Power Management is enabled here because
     * it was disabled until data arrived. The PoE config is merged last, so poeConfig matches the
     * values just shown.
     */
    private void applyConfigToUi(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig config) {

        if (mLlPowerManagement != null && !mLlPowerManagement.isEnabled())
            mLlPowerManagement.setEnabled(true);

        if (config != null) {
            String strDescription = config.getDescription();
            applyRadiusMode(config.getRadiusAuthMode());

            if (!TextUtils.isEmpty(strDescription)) {
                mTvPortDescription.setText(strDescription);
            } else {
                mTvPortDescription.setText(activity.getResources().getString(R.string.None));
            }

            String strPortEnable = config.getEnable();
            if (!TextUtils.isEmpty(strPortEnable)) {
                if (enablePortSwitch != null) {
                    enablePortSwitch.setChecked("1".equalsIgnoreCase(strPortEnable));
                }
            }
            applyPoeSchedule(config);
            applyPoePowerLimit(config);
            applyIngressRate(config);
            applyStormControl(config);
            applyEgressRate(config);
            applyDefaultVlan(config);

            String strDuplexMode = config.getDuplexMode();
            if (!TextUtils.isEmpty(strDuplexMode)) {
                setDuplexMode(strDuplexMode);
            }
            applyMaxFrameSize(config);

            applyPortSpeed(config.getPortSpeed());

            // keep the PoE config in step with the loaded port config
            fillPoeConfig(config.getPoePortConfig(), false);
        }
    }

    /**
     * Accepts either the API code or the label: "1" or Full, "0" or Half, "2" or Auto, moving the
     * wheel to 1, 2 or 0. Any other value leaves the duplex unchanged.
     */
    private void setDuplexMode(String strDuplexMode) {
        NetgearUtils.showLog(logTag, " strDuplexMode : " + strDuplexMode);
        if (strDuplexMode.equalsIgnoreCase("1") || strDuplexMode.equalsIgnoreCase(activity.getResources().getString(R.string.full))) {
            duplexMode = activity.getResources().getString(R.string.full);
            duplexModeTv.setText(duplexMode);
            duplexWheel.setSelectedItemPosition(1);
        } else if (strDuplexMode.equalsIgnoreCase("0") || strDuplexMode.equalsIgnoreCase(activity.getResources().getString(R.string.half))) {
            duplexMode = activity.getResources().getString(R.string.half);
            duplexModeTv.setText(duplexMode);
            duplexWheel.setSelectedItemPosition(2);
        } else if (strDuplexMode.equalsIgnoreCase("2") || strDuplexMode
                .equalsIgnoreCase(activity.getResources().getString(R.string.auto))) {
            duplexMode = activity.getResources().getString(R.string.auto);
            duplexModeTv.setText(duplexMode);
            duplexWheel.setSelectedItemPosition(0);
        }
    }

    /**
     * Skipped for WiredSettings, where PoE is hidden. An empty standard passes. Otherwise any
     * selected PoE port that lacks the standard shows the warning and blocks the save.
     */
    private boolean checkPoeStandardSupport() {
        if (!fromScreen.equalsIgnoreCase(WiredSettings.class.getSimpleName())) {
            String strSelectedPoeStandard = getPoeStandard();
            if (!TextUtils.isEmpty(strSelectedPoeStandard)) {
                List<Integer> unSupportedPortId = validatePoeStandard(strSelectedPoeStandard);
                if (!unSupportedPortId.isEmpty()) {
                    showUnsupportedPoeWarning(unSupportedPortId, strSelectedPoeStandard);
                    return false;
                } else {
                    NetgearUtils.showErrorLog(logTag, "unSupported Ports Either Empty or null ");
                }
            } else {
                NetgearUtils.showErrorLog(logTag, "Selected PoE Standard Either Empty or null ");
            }
        }
        return true;
    }

    /**
     * Reads the standard that will be sent, from the defaults, the loaded config or the Power
     * Management result.
     */
    private String getPoeStandard() {
        if (poeConfig != null) {
            return poeConfig.getPoeStandard();
        }
        return null;
    }
}
