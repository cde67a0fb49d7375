/*
 * Provides the screen for building a new port aggregation group across one or two switches, or for
 * editing or deleting an existing one. onCreate reads the intent extras first and then builds
 * views for one of two modes, chosen when fromScreen equals editScreenTag. Create mode fills a
 * list of ports from the passed device and port data; edit mode adds one view per switch from the
 * edited group. Ports picked on either screen collect in selectedPortsByDevice through
 * updateActivePortList, and the VLAN wheel sets selectedVlanId. Save and delete validate that
 * state, build a JSON request and hand it to the injected view model, whose per-device results
 * arrive through observeLagResults and show in one dialog.
 */
package com.android.netgeargenie.lag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.LAGListAdapter;
import com.android.netgeargenie.adapter.PortMembersListAdapter;
import com.android.netgeargenie.adapter.inflater.InflaterMultiSwitchPorts;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.SwitchPortControl;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.GetLAGGroupModel;
import com.android.netgeargenie.models.LAGMembersModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.SelectSwitchActivity;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.webservicesjsonrequest.GetVLANListAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to create or edit a LAG group.
 */
public class CreateNewLag extends BaseActivity implements View.OnClickListener, ShowCommonErrorMessageNavigator {

    private EditText lagNameEdit;

    /**
     * Switches passed in the "list" extra; only create mode reads it, and validateCreatePorts
     * looks only at its first two entries.
     */
    private ArrayList<GetDeviceListModel> deviceList = new ArrayList<>();
    private ArrayList<SwitchPortInfoModel> portInfoList = new ArrayList<>();
    /**
     * Existing groups from the "lag_list" extra; it stays null when the extra is absent, and both
     * marking methods then leave the ports unflagged.
     */
    private ArrayList<GetLAGGroupModel> lagGroupList;
    /**
     * Maps a device id to the port-name strings currently selected on that switch. Edit mode seeds
     * it from activePortsByDevice, and the request builders turn each name into an int port id.
     */
    private HashMap<String, ArrayList<String>> selectedPortsByDevice = new HashMap<>();
    /**
     * Ports the edited group already has, per device id; hasLagChanges compares
     * selectedPortsByDevice against it to tell whether the port choice changed.
     */
    private HashMap<String, ArrayList<String>> activePortsByDevice = new HashMap<>();
    /**
     * Starts empty so the mode checks compare against a string even when the "fromScreen" extra is
     * missing.
     */
    private String fromScreen = "";

    private RelativeLayout deleteLagLayout;
    private Activity activity;
    private SwitchCompat enableSwitch;
    private SwitchCompat lagTypeSwitch;
    private Button saveButton;

    /**
     * A caller that passes this simple class name as "fromScreen" opens the screen in edit mode;
     * any other value or none gives create mode.
     */
    private final String editScreenTag = LAGListAdapter.class.getSimpleName();

    @Inject
    LagVM lagViewModel;

    private GetLAGGroupModel editingLagGroup;
    private final String logTag = CreateNewLag.class.getSimpleName();
    private TextInputLayout lagNameLayout;
    private LinearLayout switchPortsLayout;
    /**
     * Sent as "pvid" in create, update and delete requests. It stays empty until the VLAN list
     * loads, then takes the management VLAN or the group's own VLAN, and later any wheel choice.
     */
    private String selectedVlanId = "";
    private String selectedVlanName = "";
    private LinearLayout defaultVlanLayout;
    private View defaultVlanView;
    private ImageView vlanArrowImage;
    private CustomTextView defaultVlanText;
    private WheelPicker vlanWheelPicker;
    /**
     * Replaced by each VLAN response; index i here matches wheel position i, which onVlanSelected
     * relies on.
     */
    private ArrayList<VlanConfigBean> vlanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so lagViewModel is set before initViews calls
        // setNavigator on it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_new_lag);
        // Extras must be read before initViews, which branches on fromScreen and reads
        // editingLagGroup, lagGroupList and the device data.
        getIntentData();
        // initViews also stores the activity field that the calls below pass around.
        initViews();
        observeLagResults();
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
        assignClicks();
        loadVlans();
        // When the write check fails, the views stay visible but their clicks are switched off.
        if (!NetgearUtils.isWritable(activity,false)) {
            disableEditing();
        }
    }

    @Override
    protected void onResume() {
        // Clears any name error left on the field each time the screen comes back to the front.
        resetNameError();
        super.onResume();
    }

    /**
     * Adds or removes a port in the selected ports of the given switch.
     */
    public void updateActivePortList( String switchId, String portName, boolean value) {
        // The stored list is copied, changed and put back, so lists shared with
        // activePortsByDevice after edit mode's putAll are never changed in place. Example: with
        // {A:[1,2]}, (A, "3", true) stores [1,2,3] and then (A, "1", false) stores [2,3]. When the
        // map is empty, or the switch has no key yet, the port is stored as the only entry
        // whatever value is; when the key holds an empty list, only true adds it.
        if (selectedPortsByDevice != null && !selectedPortsByDevice.isEmpty()) {
            if (selectedPortsByDevice.containsKey(switchId)) {
                ArrayList<String> switchList = new ArrayList<>(selectedPortsByDevice.get(switchId));
                if (!switchList.isEmpty()) {
                    if (value) {
                        switchList.add(portName);
                    } else {
                        // Removal compares names without regard to case.
                        for (int i = 0;i<switchList.size();i++) {
                            if (switchList.get(i).equalsIgnoreCase(portName)) {
                                switchList.remove(i);
                            }
                        }
                    }
                    selectedPortsByDevice.put(switchId, switchList);
                } else if (value) {
                    ArrayList<String> portNameList = new ArrayList<>();
                    portNameList.add(portName);
                    selectedPortsByDevice.put(switchId, portNameList);
                }
            } else {
                ArrayList<String> portNameList = new ArrayList<>();
                portNameList.add(portName);
                selectedPortsByDevice.put(switchId, portNameList);
            }
        } else {
            selectedPortsByDevice = new HashMap<>();
            ArrayList<String> portNameList = new ArrayList<>();
            portNameList.add(portName);
            selectedPortsByDevice.put(switchId, portNameList);
        }
    }

    /**
     * Each extra is optional; a missing one leaves the field's default, an empty list or map, an
     * empty fromScreen, or null for editingLagGroup and lagGroupList. The casts are unchecked, so
     * a wrong type would only fail where the value is used.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null){
            if (intent.hasExtra("lag_details")){
                editingLagGroup = (GetLAGGroupModel) intent.getSerializableExtra("lag_details");
            }
            if (intent.hasExtra("fromScreen")){
                fromScreen = intent.getStringExtra("fromScreen");
                NetgearUtils.showLog(logTag, "FROM_SCREEN : " + fromScreen);
            }
            if (intent.hasExtra("active_port_hashmap")) {
                activePortsByDevice = (HashMap<String, ArrayList<String>>) intent.getSerializableExtra("active_port_hashmap");
            }
            if (intent.hasExtra("list")) {
                deviceList = (ArrayList<GetDeviceListModel>) intent.getSerializableExtra("list");
            }
            if (intent.hasExtra("port_info_list")) {
                portInfoList = (ArrayList<SwitchPortInfoModel>) intent.getSerializableExtra("port_info_list");
            }
            if (intent.hasExtra("lag_list")) {
                lagGroupList = (ArrayList<GetLAGGroupModel>) intent.getSerializableExtra("lag_list");
            }
        }
    }

    private void initViews() {
        // Set first because the rest of the class passes this field wherever an Activity or
        // resources are needed.
        activity = this;
        // Lets the view model report failures back through handleErrorMessage.
        lagViewModel.setNavigator(this);
        SwitchPortControl switchPortControl = new SwitchPortControl();
        lagNameEdit = findViewById(R.id.lag_name);
        saveButton = findViewById(R.id.save_button);
        lagNameLayout = findViewById(R.id.layout_lag_name);
        enableSwitch = findViewById(R.id.enable_switch);
        lagTypeSwitch = findViewById(R.id.mSwLagType);
        ListView lvPorts = findViewById(R.id.create_new_lag_list);
        PortMembersListAdapter portAdapter = new PortMembersListAdapter(activity);
        lvPorts.setAdapter(portAdapter);
        deleteLagLayout = findViewById(R.id.delete_lag_rl);
        switchPortsLayout = findViewById(R.id.switch_ports_ll);
        defaultVlanView = findViewById(R.id.default_vlan_id_view);
        defaultVlanText = findViewById(R.id.default_vlan_id_tv);
        // The wheel lives inside the default VLAN view, so it is looked up there and not at the
        // top of the layout.
        vlanWheelPicker = defaultVlanView.findViewById(R.id.main_wheel_center);
        defaultVlanLayout = findViewById(R.id.default_vlan_id_ll);
        vlanArrowImage = findViewById(R.id.default_vlan_id_arrow);
        // If launched from edit screen.
        if (fromScreen.equals(editScreenTag)) {
            lvPorts.setVisibility(View.GONE);

            // Without a group to edit, the edit form stays blank and shows no switch views.
            if (editingLagGroup != null) {

                // Hiding the ListView of the Create New LAG layout, and inflating ports according to number of switches.
                lagNameEdit.setText(editingLagGroup.getLagGroupName());//Lag Name
                lagNameEdit.setEnabled(true);
                // An admin mode of "1" checks the enable switch, and a type of "1" checks the type
                // switch, matching the "1"/"0" values the save paths send.
                enableSwitch.setChecked((editingLagGroup.getAdminMode().equalsIgnoreCase("1")));//LAG mode
                lagTypeSwitch.setChecked((editingLagGroup.getLagType().equalsIgnoreCase("1")));//LAG Type
                // Adding all the selected ports in Create New lag to decide any alterations in Lag configuration.
                selectedPortsByDevice.putAll(activePortsByDevice);
                // Marking disabled ports in Edit LAG screen. Disabled ports those are lagged int other lag groups.
                editingLagGroup.setPorMmemberList(markLaggedPortsExcept(editingLagGroup, lagGroupList));
                // Runs after marking so the inflated views see the lagged flags.
                addSwitchPortViews();
            }
        } else {
            // From LAG Group and New Lag Button
            switchPortsLayout.setVisibility(View.GONE);
            deleteLagLayout.setVisibility(View.GONE);
            lagNameEdit.setEnabled(true);
            // Builds one port-members entry per switch from the passed device and port data.
            List<SwitchPortMembersModel> portList = switchPortControl.returnMultiplePortMembersListOnTheBaseOfUpnpSwitchList(CreateNewLag.class.getSimpleName(), deviceList, null, portInfoList);
            // Marking disabled ports. Disabled ports those are lagged int other lag groups.
            portList = markLaggedPorts(portList, lagGroupList);
            portAdapter.addSwitchList(portList);
            // Gives the list its full content height.
            fitListViewHeight(lvPorts);
        }
        // The watcher is added after the edit-mode setText, so filling in the existing name does
        // not start validation.
        lagNameEdit.addTextChangedListener(new LagNameTextWatcher());
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        // The heading follows the same mode check as initViews.
        if (fromScreen.equals(editScreenTag)) {
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.edit_lag));
        } else {
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.create_new_lag));
        }
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.cross_white, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    /**
     * A null list is ignored. Each result adds a paragraph: the device label, the serial number,
     * then the hint label for a true status or the error label otherwise, followed by the message
     * and a blank line.
     */
    private void showLagResults(List<LagResponseModel.NetworkInfoBean> resultsList) {
        if (resultsList != null) {
            String message = "";
            for (int i = 0; i < resultsList.size(); i++) {
                if (resultsList.get(i).getStatus()){
                    message = message+activity.getResources().getString(R.string.device_string)+" "+resultsList.get(i).getSerialNo()+" "+activity.getResources().getString(R.string.txt_hint_msg)+": "+resultsList.get(i).getMessage()+"\n\n";
                } else {
                    message = message+activity.getResources().getString(R.string.device_string)+" "+resultsList.get(i).getSerialNo()+" "+activity.getResources().getString(R.string.error)+
                                ": "+resultsList.get(i).getMessage()+"\n\n";
                }
            }
            // In create mode the switch-selection screen, held in a static field, is finished too,
            // so it is not left on the back stack under this one.
            if (!fromScreen.equals(editScreenTag)) {
                SelectSwitchActivity.mActivity.finish();
            }
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                    "",
                    message,
                    activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            // Tapping OK closes this screen once the results have been read.
                            activity.finish();
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    },true);
        }
    }

    @Override
    public void onClick(View v) {
        // The enable switch also uses this listener but has no case here, so its clicks only
        // toggle the switch.
        switch (v.getId()) {
            case R.id.save_button:
                // The same save button sends an update in edit mode and a create request
                // otherwise.
                if (fromScreen.equals(editScreenTag)) {
                    // Building request for Update LAG Call.
                    submitLagEdit();
                } else {
                    // Building request for Create LAG Call.
                    submitNewLag();
                }
                break;

            case R.id.delete_lag_rl:
                confirmDeleteLag();
                break;

            case R.id.default_vlan_id_ll:
                toggleVlanPicker();
                break;
        }
    }

    /**
     * For every switch in portList, every member of every group with the same device id is
     * checked, and each port whose name exactly equals one of that member's port names gets
     * setLaggedPort(true). Example: a group member on device D with port "3" flags port "3" of D's
     * entry. The flags are set on the passed objects in place and never cleared, and a null
     * argument returns portList untouched.
     */
    private List<SwitchPortMembersModel> markLaggedPorts(List<SwitchPortMembersModel> portList, ArrayList<GetLAGGroupModel> lagGroupList) {
        // Checking lag members(port which are in any lag group) and mark ports which are lagged.
        if (portList != null && lagGroupList != null) {
            for (int portListItr = 0; portListItr < portList.size(); portListItr++) {
                for (int groupItr = 0; groupItr< lagGroupList.size(); groupItr++){
                    List<LAGMembersModel> lagMemberList = lagGroupList.get(groupItr).getLagMembers();
                    if (lagMemberList != null){
                        for (int lagMemberItr = 0; lagMemberItr < lagMemberList.size(); lagMemberItr++) {
                            String portSerialNumber = portList.get(portListItr).getDeviceId();
                            String lagDeviceId = lagMemberList.get(lagMemberItr).getDeviceId();
                            // Device ids are compared exactly.
                            if (portSerialNumber.equals(lagDeviceId)) {
                                List<PortSingleMembersModel> lagPortList = lagMemberList.get(lagMemberItr).getPorMmemberList();
                                List<PortSingleMembersModel> currentPortList = portList.get(portListItr).getmListOfPort();
                                if (currentPortList != null && lagPortList != null){
                                    for (int lagPortItr = 0; lagPortItr < currentPortList.size(); lagPortItr++) {
                                        for (int itsItr = 0; itsItr < lagPortList.size(); itsItr++) {
                                            // mark LAGGED PORT
                                            String lagPortName = lagPortList.get(itsItr).getPortName();
                                            String portName = currentPortList.get(lagPortItr).getPortName();
                                            if (portName.equals(lagPortName)) {
                                                currentPortList.get(lagPortItr).setLaggedPort(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return portList;
    }

    /**
     * Marking disabled ports during Edit LAG
     */
    private List<SwitchPortMembersModel> markLaggedPortsExcept(GetLAGGroupModel editingLagGroup, ArrayList<GetLAGGroupModel> lagGroupList) {
        List<SwitchPortMembersModel> currentLagPortList = null;
        // Checking lag members(port which are in any lag group) and mark ports which are lagged.
        if (editingLagGroup != null && lagGroupList != null) {
            currentLagPortList = editingLagGroup.getPorMmemberList();
            for (int groupItr = 0; groupItr < lagGroupList.size(); groupItr++) {
                // Null entries in the group list are skipped.
                if (lagGroupList.get(groupItr) != null && !lagGroupList.get(groupItr).getGroupId().equals(editingLagGroup.getGroupId())) {
                    for (int portListItr = 0; portListItr < currentLagPortList.size(); portListItr++) {
                        List<LAGMembersModel> lagMemberList = lagGroupList.get(groupItr).getLagMembers();
                        if (lagMemberList != null) {
                            for (int lagMemberItr = 0; lagMemberItr < lagMemberList.size(); lagMemberItr++) {
                                if (currentLagPortList.get(portListItr).getDeviceId().equals(lagMemberList.get(lagMemberItr).getDeviceId())) {
                                    List<PortSingleMembersModel> lagPortList = lagMemberList.get(lagMemberItr).getPorMmemberList();
                                    List<PortSingleMembersModel> currentPortList = currentLagPortList.get(portListItr).getmListOfPort();
                                    if (currentPortList != null && lagPortList != null){
                                        for (int lagPortItr = 0; lagPortItr < currentPortList.size(); lagPortItr++) {
                                            for (int itsItr = 0; itsItr < lagPortList.size(); itsItr++) {
                                                // mark LAGGED PORT
                                                String lagPortName = lagPortList.get(itsItr).getPortName();
                                                String portName = currentPortList.get(lagPortItr).getPortName();
                                                if (portName.equals(lagPortName)) {
                                                    currentPortList.get(lagPortItr).setLaggedPort(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return currentLagPortList;
    }

    /**
     * Adds one inflated view per switch in the edited group; the last entry is built with true and
     * all others with false. A null list only logs.
     */
    private void addSwitchPortViews() {
        List<SwitchPortMembersModel> portList = editingLagGroup.getPorMmemberList();
        if (portList != null) {
            for (int portItr = 0; portItr < portList.size(); portItr++) {
                if (portItr == portList.size()-1) {
                    InflaterMultiSwitchPorts multiSwitchView = new InflaterMultiSwitchPorts(activity, portList.get(portItr), true);
                    switchPortsLayout.addView(multiSwitchView.getView());
                } else {
                    InflaterMultiSwitchPorts multiSwitchView = new InflaterMultiSwitchPorts(activity, portList.get(portItr), false);
                    switchPortsLayout.addView(multiSwitchView.getView());
                }
            }
        } else {
            NetgearUtils.showErrorLog(logTag, " No Switch List");
        }
    }

    private void loadVlans() {
        // Shows a blocking progress dialog while the VLAN list is fetched; the result arrives in
        // the listener from createVlanResponseListener.
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            new GetVLANListAPIHandler(true, activity, createVlanResponseListener());
        } else {
            // Offline, the loaders are cleared and a no-internet alert is shown; the wheel stays
            // empty and selectedVlanId stays as it was.
            NetgearUtils.hideProgressDialog();
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    private void populateVlanList() {
        // An empty or null list only logs, leaving the label and selectedVlanId unchanged.
        if (vlanList != null && !vlanList.isEmpty()) {
            // Populating Vlan to Vlan Picker.
            List<String> vlanWheelPickerList = new ArrayList<>();
            for (int vlanItr=0;vlanItr<vlanList.size();vlanItr++) {
                // Each wheel entry is the VLAN name, a space, then the id between the two
                // parenthesis strings from resources, in list order.
                vlanWheelPickerList.add(vlanList.get(vlanItr).getName()+ " "+activity.getResources().getString(R.string.left_parenthsis)+vlanList.get(vlanItr).getVlanId() + activity.getResources().getString(R.string.right_parenthsis));
                // A VLAN flagged "1" as management becomes the default; with several, the last one
                // wins, and with none the earlier values stay.
                if ("1".equalsIgnoreCase(vlanList.get(vlanItr).getIsManagementVlan())) {
                    selectedVlanName = vlanList.get(vlanItr).getName();
                    selectedVlanId = vlanList.get(vlanItr).getVlanId();
                }
            }
            defaultVlanText.setText(selectedVlanName + " " +activity.getResources().getString(R.string.left_parenthsis)+selectedVlanId + activity.getResources().getString(R.string.right_parenthsis));
            vlanWheelPicker.setData(vlanWheelPickerList);
            // Wheel choices are sent on by position into vlanList.
            vlanWheelPicker.setOnItemSelectedListener((picker, data, position) -> onVlanPickerItemSelected(picker, data, position));
            //Setting the LAG's own Vlan as selected item in edit mode
            if (fromScreen.equals(editScreenTag)) {
                if (editingLagGroup!= null && !TextUtils.isEmpty(editingLagGroup.getPvId())) {
                    for (int vlanItr = 0;vlanItr<vlanList.size();vlanItr++) {
                        if (editingLagGroup.getPvId().equalsIgnoreCase(vlanList.get(vlanItr).getVlanId())) {
                            vlanWheelPicker.setSelectedItemPosition(vlanItr);
                            applySelectedVlan(vlanList.get(vlanItr));
                        }
                    }
                }
            }
        } else {
            NetgearUtils.showErrorLog(logTag, " VLAN list is null ");
        }
    }

    /**
     * The response arguments are read as a Boolean success flag at index 0 and the VLAN list at
     * index 2.
     */
    private WebAPIResponseListener createVlanResponseListener() {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... arg_object) {
                try {
                    if (arg_object != null) {
                        boolean isSuccess = (Boolean) arg_object[0];
                        // The list is stored before the success flag is checked.
                        vlanList = (ArrayList<VlanConfigBean>) arg_object[2];
                        if (isSuccess) {
                            populateVlanList();
                        } else {
                            showPortConfigError();
                        }
                    } else {
                        NetgearUtils.showLog(logTag, "arguments null");
                        showPortConfigError();
                    }
                } catch (Exception e) {
                    NetgearUtils.showErrorLog(logTag, " Exception error : " + e);
                    showPortConfigError();
                }
            }

            @Override
            public void onFailOfResponse(Object... arg_object) {
                // A failed call clears both loaders before the error dialog shows.
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                NetgearUtils.hideProgressDialog();
                showPortConfigError();
            }
        };
    }

    private void onVlanPickerItemSelected(WheelPicker picker, Object data, int position) {
        onVlanSelected(position);
    }

    private void onVlanSelected(int position) {
        NetgearUtils.showLog(logTag, " Position : " + position);
        // Only a position inside vlanList is applied; anything else just logs.
        if (vlanList != null && position>=0 && vlanList.size()-1 >= position) {
            applySelectedVlan(vlanList.get(position));
        } else {
            NetgearUtils.showErrorLog(logTag, "vlan list is null");
        }
    }

    /**
     * Updates the id used by the requests and the label in the same name-and-id format; a null
     * bean is ignored.
     */
    private void applySelectedVlan(VlanConfigBean vlanConfigBean) {
        if (vlanConfigBean != null) {
            selectedVlanName = vlanConfigBean.getName();
            selectedVlanId = vlanConfigBean.getVlanId();
            String vlanName = selectedVlanName + " "+activity.getResources().getString(R.string.left_parenthsis)+selectedVlanId + activity.getResources().getString(R.string.right_parenthsis);
            defaultVlanText.setText(vlanName);
            NetgearUtils.showErrorLog(logTag, "mSelectedVlanName : " + selectedVlanName + "\nmStrSelectedVlanId : " + selectedVlanId);
        }
    }

    private void toggleVlanPicker() {
        // The picker opens and closes with each tap, and the arrow image shows which state it is
        // in.
        if (defaultVlanView.getVisibility() == View.VISIBLE) {
            defaultVlanView.setVisibility(View.GONE);
            vlanArrowImage.setImageResource(R.drawable.list_arrow_down);
        } else {
            defaultVlanView.setVisibility(View.VISIBLE);
            vlanArrowImage.setImageResource(R.drawable.list_arrow_up);
        }
    }

    /**
     * Counts the selected ports on the first two switches of deviceList. A count stays -1 when
     * that switch is not in the list, and is 0 when the switch is listed but has no key in
     * selectedPortsByDevice.
     */
    private boolean validateCreatePorts() {
        int switchOneCount = -1;
        int switchTwoCount = -1;
        for (int deviceItr = 0; deviceItr < deviceList.size(); deviceItr++) {
            if (deviceItr == 0){
                if (selectedPortsByDevice.containsKey(deviceList.get(0).getDeviceId())) {
                    switchOneCount = selectedPortsByDevice.get(deviceList.get(0).getDeviceId()).size();
                } else {
                    switchOneCount = 0;
                }
            }
            if (deviceItr == 1){
                if (selectedPortsByDevice.containsKey(deviceList.get(1).getDeviceId())) {
                    switchTwoCount = selectedPortsByDevice.get(deviceList.get(1).getDeviceId()).size();
                } else {
                    switchTwoCount = 0;
                }
            }
        }
        // With two switches, at least one count must be 1 to 8 and both must be equal. Example: 4
        // and 4 pass; 2 and 3, or 0 and 3, show the equal-number message; 9 and 9 show the
        // eight-port message; 0 and 0 ask for at least one port.
        if (switchOneCount > -1 && switchTwoCount > -1) {
            if ((switchOneCount > 0 && switchOneCount <= 8) || (switchTwoCount > 0 && switchTwoCount <= 8)) {
                if (switchOneCount == switchTwoCount) {
                    return true;
                } else {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.plz_select_equal_no_switches), activity.getResources().getString(R.string.ok), null, true);
                    return false;
                }
            } else if (switchOneCount > 8 || switchTwoCount > 8) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.lag_created_on_8_ports), activity.getResources().getString(R.string.ok), null, true);
                return false;
            } else {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.please_select_one_port), activity.getResources().getString(R.string.ok), null, true);
                return false;
            }
        } else if ((switchOneCount > 0 && switchOneCount <= 8) || (switchTwoCount > 0 && switchTwoCount <= 8)) {
            return true;
        } else if (switchOneCount > 8 || switchTwoCount > 8) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.lag_created_on_8_ports), activity.getResources().getString(R.string.ok), null, true);
            return false;
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.please_select_one_port), activity.getResources().getString(R.string.ok), null, true);
            return false;
        }
    }

    /**
     * Validating LAG ports for edit LAG Group.
     */
    private boolean validateEditPorts() {
        // Switches come from the edited group's port list, but a count is set only when
        // selectedPortsByDevice has a key for that device, so a switch with no key stays -1 while
        // a key with an empty list gives 0.
        int switchOneCount = -1;
        int switchTwoCount = -1;
        if (editingLagGroup != null) {
            List<SwitchPortMembersModel> mList = editingLagGroup.getPorMmemberList();
            NetgearUtils.showLog(logTag, "mList size" + mList.size());
            for (int i = 0; i < mList.size(); i++) {
                NetgearUtils.showLog(logTag, "device Id : " + mList.get(i).getDeviceId());
                if (selectedPortsByDevice.containsKey(mList.get(i).getDeviceId())) {
                    if (i == 0) {
                        switchOneCount = selectedPortsByDevice.get(mList.get(0).getDeviceId()).size();
                        NetgearUtils.showLog(logTag, "switchOneCount: " + switchOneCount);
                    }
                    if (i == 1) {
                        switchTwoCount = selectedPortsByDevice.get(mList.get(1).getDeviceId()).size();
                        NetgearUtils.showLog(logTag, "switchTwoCount: " + switchTwoCount);
                    }
                }
            }
        }

        // The two-switch rules are the same as validateCreatePorts. Example: first switch 2 ports,
        // second key present but emptied, gives 2 and 0 and the equal-number message.
        if (switchOneCount > -1 && switchTwoCount > -1) {
            if ((switchOneCount > 0 && switchOneCount <= 8) || (switchTwoCount > 0 && switchTwoCount <= 8)) {
                if (switchOneCount == switchTwoCount) {
                    return true;
                } else {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.plz_select_equal_no_switches), activity.getResources().getString(R.string.ok), null, true);
                    return false;
                }
            } else if (switchOneCount > 8 || switchTwoCount > 8) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.lag_created_on_8_ports), activity.getResources().getString(R.string.ok), null, true);
                return false;
            } else {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.please_select_one_port), activity.getResources().getString(R.string.ok), null, true);
                return false;
            }
        } else if ((switchOneCount > 0 && switchOneCount <= 8)) {
            return true;
        } else if (switchOneCount > 8) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.lag_created_on_8_ports), activity.getResources().getString(R.string.ok), null, true);
            return false;
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.please_select_one_port), activity.getResources().getString(R.string.ok), null, true);
            return false;
        }
    }

    /**
     * @return true when any values changed in Edit Mode
     */
    private boolean hasLagChanges() {
        // Builds the opening parenthesis string, the group's pvid and the closing string, so it
        // can be found inside the label, which is the VLAN name followed by that same text.
        String initialVlanId = "";
        if (editingLagGroup != null) {
            initialVlanId = editingLagGroup.getPvId();
        }
        String editingVlanId = activity.getResources().getString(R.string.left_parenthsis)+initialVlanId + activity.getResources().getString(R.string.right_parenthsis);
        String changingVlanId = "";
        if (defaultVlanText != null) {
            changingVlanId = defaultVlanText.getText().toString().trim();
        }
        String changingLagName = "";
        if (lagNameEdit != null) {
            changingLagName = lagNameEdit.getText().toString().trim();
        }
        String initialMode = "";
        String initialLagType = "";
        String initialLagName = "";
        String changingMode = "";
        String changingLagType = "";
        if (editingLagGroup != null) {
            initialMode = editingLagGroup.getAdminMode();
            initialLagType = editingLagGroup.getLagType();
            initialLagName = editingLagGroup.getLagGroupName();
        }
        if (enableSwitch.isChecked()) {
            changingMode = "1";
        } else {
            changingMode = "0";
        }
        if (lagTypeSwitch.isChecked()){
            changingLagType = "1";
        } else {
            changingLagType ="0";
        }

        // Example: pvid "10" and a label ending in the bracketed "10" counts as the same VLAN.
        // Names are compared without case, and mode and type as "1"/"0" from the switches. Only
        // when all four match are the port maps compared; HashMap.equals compares each list in
        // order, so the same ports in another order count as a change.
        if (changingVlanId.contains(editingVlanId) && initialLagName.equalsIgnoreCase(changingLagName) && initialMode.equalsIgnoreCase(changingMode) && initialLagType.equalsIgnoreCase(changingLagType)) {
            // Compare selected ports in Create New lag screen to decide any alterations done.
            return !selectedPortsByDevice.equals(activePortsByDevice);
        } else {
            return true;
        }
    }

    private void submitNewLag() {
        String lagName = lagNameEdit.getText().toString().trim();
        // The name is checked first, then ports; each check shows its own error, so only one
        // problem is reported per tap.
        if (validateLagName(lagName)) {
            String adminMode;
            if (enableSwitch.isChecked()) {
                adminMode = "1";
            } else {
                adminMode = "0";
            }
            String lagType;
            if (lagTypeSwitch.isChecked()){
                lagType ="1";
            } else {
                lagType ="0";
            }
            boolean isNewLagValid = validateCreatePorts();
            if (isNewLagValid) {
                // Building request for Create LAG Call.
                if (NetgearUtils.isOnline(activity)) {
                    NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
                    JSONObject request = buildCreateLagRequest(lagName, adminMode, lagType);
                    lagViewModel.callCreateLagAPI(CreateNewLag.this.activity, request);
                } else {
                    // Offline, the shared popup from the base activity is shown instead of
                    // sending.
                    showPopupForSessionInvalidAndNoInternetAccess(0);
                }
            }
        }
    }

    /**
     * @return true when the LAG name is valid, otherwise shows the error on the name field
     */
    private boolean validateLagName(String lagName) {
        // A name must be non-empty, at most 15 characters and alphanumeric by the shared utility
        // check. Example: a 16-character name gets the length error. This method only sets errors;
        // resetNameError clears them.
        if (lagName.isEmpty()) {
            lagNameLayout.setErrorEnabled(true);
            lagNameLayout.setError(activity.getResources().getString(R.string.lag_name_not_empty_err_msg));
            return false;
        } else if (lagName.length() > 15) {
            lagNameLayout.setErrorEnabled(true);
            lagNameLayout.setError(activity.getResources().getString(R.string.lag_name_cannot_be_greater_15));
            return false;
        } else if (!NetgearUtils.isAlphaNumeric(lagName)) {
            lagNameLayout.setErrorEnabled(true);
            lagNameLayout.setError(activity.getResources().getString(R.string.lag_name_should_alphanumeric));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds {"lagConfig": {"pvid", "name", "adminMode", "type", "lagMembers": [{"deviceId",
     * "ports": [ints]}]}} with one member per key in selectedPortsByDevice, in the map's iteration
     * order.
     */
    private JSONObject buildCreateLagRequest(String lagName, String adminMode, String lagType) {
        // Finalizing ports to element list.
        JSONObject createLagRequest = new JSONObject();
        JSONObject lagConfig = new JSONObject();
        JSONArray lagMemberList = new JSONArray();

        try {
            if (selectedPortsByDevice != null && !selectedPortsByDevice.isEmpty()) {
                for (Map.Entry<String, ArrayList<String>> entry : selectedPortsByDevice.entrySet()) {
                    String serialNo = entry.getKey();
                    ArrayList<String> portsList = entry.getValue();
                    // The stored list is sorted in place as strings before each name becomes an
                    // int. Example: ["2", "10"] sorts to ["10", "2"] and is sent as [10, 2].
                    Collections.sort(portsList);
                    JSONArray portArray = new JSONArray();
                    // A switch whose list is empty still appears, with an empty ports array; empty
                    // names are skipped.
                    if (!portsList.isEmpty()) {
                        for (String port : portsList) {
                            if (!TextUtils.isEmpty(port)) {
                                int portId = NetgearUtils.convertStringToInt(port);
                                portArray.put(portId);
                            }
                        }
                    }
                    JSONObject ports = new JSONObject();
                    ports.put("deviceId", serialNo);
                    ports.put("ports", portArray);
                    lagMemberList.put(ports);
                }
            }
            lagConfig.put("pvid", selectedVlanId);
            lagConfig.put("name", lagName);
            lagConfig.put("adminMode", adminMode);
            lagConfig.put("type", lagType);
            lagConfig.put("lagMembers", lagMemberList);
            createLagRequest.put("lagConfig", lagConfig);
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print exception request: " + e.getMessage());
        }
        return createLagRequest;
    }

    /**
     * Takes the lag id and device id of the first two members of the edited group; further members
     * are not read, and missing ones stay as empty strings.
     */
    private void collectLagMembersAndDelete() {
        String deviceId1 = "";
        String lagId1 = "";
        String deviceId2 = "";
        String lagId2 = "";
        List<LAGMembersModel> lagMembers = null;
        if (editingLagGroup != null){
            lagMembers = editingLagGroup.getLagMembers();
        }
        if (lagMembers != null) {
            for (int i = 0; i < lagMembers.size(); i++) {
                if (i == 0) {
                    lagId1 = lagMembers.get(0).getLagId();
                    deviceId1 = lagMembers.get(0).getDeviceId();
                    NetgearUtils.showLog(logTag, "deviceId1: " + deviceId1 + " Lag Id 1 : " + lagId1);
                }
                if (i == 1) {
                    lagId2 = lagMembers.get(1).getLagId();
                    deviceId2 = lagMembers.get(1).getDeviceId();
                    NetgearUtils.showLog(logTag, "deviceId2: " + deviceId2 + " LagId 2 : " + lagId2);
                }
            }
        }
        callDeleteLagRequest(deviceId1,deviceId2, lagId1, lagId2);
    }

    /**
     * Sends the group's current name, mode and type with the selected pvid, and every member with
     * an empty ports array; the group id goes as a separate argument to the view model.
     */
    private void callDeleteLagRequest(String deviceId1, String deviceId2, String lagId1, String lagId2) {
        String adminMode = "";
        String lagType = "";
        String lagName = "";
        String lagGroupId = "";
        if (editingLagGroup != null) {
            adminMode = editingLagGroup.getAdminMode();
            lagType = editingLagGroup.getLagType();
            lagName = editingLagGroup.getLagGroupName();
            lagGroupId = editingLagGroup.getGroupId();
        }
        JSONObject deleteLagRequest = new JSONObject();
        JSONObject lagConfig = new JSONObject();
        JSONArray lagMembersArray = new JSONArray();
        try {
            lagConfig.put("pvid", selectedVlanId);
            lagConfig.put("name", lagName);
            lagConfig.put("adminMode", adminMode);
            lagConfig.put("type", lagType);
            JSONObject lagMemberObj1 = new JSONObject();
            JSONObject lagMemberObj2 = new JSONObject();
            // Both member objects hold this same empty array.
            JSONArray port = new JSONArray();
            lagMemberObj1.put("deviceId", deviceId1);
            lagMemberObj1.put("ports", port);
            lagMemberObj1.put("lagId", lagId1);
            lagMemberObj2.put("deviceId", deviceId2);
            lagMemberObj2.put("lagId", lagId2);
            lagMemberObj2.put("ports", port);
            lagMembersArray.put(lagMemberObj1);
            // The second member is sent only when both its lag id and device id are non-empty, so
            // a one-switch group sends one member.
            if (!TextUtils.isEmpty(lagId2) && !TextUtils.isEmpty(deviceId2)) {
                lagMembersArray.put(lagMemberObj2);
            }
            lagConfig.put("lagMembers", lagMembersArray);
            deleteLagRequest.put("lagConfig", lagConfig);
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());

        }
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            lagViewModel.callDeleteLagAPI(deleteLagRequest, lagGroupId);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * When hasLagChanges finds nothing changed, save does nothing and shows no message; only after
     * a change are the name and then the ports validated.
     */
    private void submitLagEdit() {
        // Validates for change in any value like Mode and LAG Name. If there is any change it needs to validate for update in switch group.
        if (hasLagChanges() && validateLagName(lagNameEdit.getText().toString().trim())){
            if (validateEditPorts()) {
                GetLAGGroupModel lagGroupModel = new GetLAGGroupModel();
                // This name is replaced below by the trimmed text from the field, which is the one
                // sent.
                lagGroupModel.setLagGroupName(editingLagGroup.getLagGroupName());
                if (enableSwitch.isChecked()) {
                    lagGroupModel.setAdminMode("1");
                } else {
                    lagGroupModel.setAdminMode("0");
                }

                if (lagTypeSwitch.isChecked()){
                    lagGroupModel.setLagType("1");
                } else {
                    lagGroupModel.setLagType("0");
                }
                lagGroupModel.setLagGroupName(lagNameEdit != null ? lagNameEdit.getText().toString().trim() : "");
                // The group id is stored as the lag id; sendUpdateLag sends it as "lagObjectId".
                lagGroupModel.setLagId(editingLagGroup.getGroupId());
                lagGroupModel.setLagMembers(editingLagGroup.getLagMembers());
                lagGroupModel.setPorMmemberList(editingLagGroup.getPorMmemberList());
                sendUpdateLag(lagGroupModel);
            }
        }
    }

    /**
     * Builds the same lagConfig fields as create, plus "lagObjectId"; members are added through
     * addLagMemberJson, at most the first two, each with its lag id and currently selected ports.
     */
    private void sendUpdateLag(GetLAGGroupModel selectedLagGroup) {

        JSONObject updateLagRequest = new JSONObject();
        JSONObject lagConfig = new JSONObject();
        JSONArray lagMembersArray = new JSONArray();
        try {
            lagConfig.put("lagObjectId", selectedLagGroup.getLagId());
            lagConfig.put("name", selectedLagGroup.getLagGroupName());
            lagConfig.put("adminMode", selectedLagGroup.getAdminMode());
            lagConfig.put("type", selectedLagGroup.getLagType());
            lagConfig.put("pvid", selectedVlanId);
            List<LAGMembersModel> lagMembersList = selectedLagGroup.getLagMembers();//Device Id and LagId
            if (lagMembersList != null) {
                NetgearUtils.showLog(logTag, " Lag Member list size : " + lagMembersList.size());
                for (int i = 0; i < lagMembersList.size(); i++) {
                    JSONObject lagGroupJson = new JSONObject();
                    if (i == 0) {
                        addLagMemberJson(lagMembersList, i, lagGroupJson, lagMembersArray);
                    } else if (i == 1) {
                        addLagMemberJson(lagMembersList, i, lagGroupJson, lagMembersArray);
                        break;
                    } else {
                        NetgearUtils.showErrorLog(logTag, " KEy not fund");
                    }
                }
            } else {
                NetgearUtils.showLog(logTag, " ");
            }
            lagConfig.put("lagMembers", lagMembersArray);
            updateLagRequest.put("lagConfig", lagConfig);
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print json exception : " + e.getMessage());
        }
        // The request is built even when offline; only the send depends on the online check.
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            lagViewModel.callUpdateLagAPI(updateLagRequest);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * A member is added only when selectedPortsByDevice has a key for its device, so a switch
     * absent from the selection is left out of the update. The port names are copied before
     * sorting, so the stored lists keep their order; empty or null names are skipped. Any
     * exception is only logged, and because the member is put last, it is then left out.
     */
    private void addLagMemberJson(List<LAGMembersModel> lagMembersModels, int i, JSONObject lagGroupJson, JSONArray lagMembersArray) {
        try {
            String lagObjectId = lagMembersModels.get(i).getLagId();
            String deviceId = lagMembersModels.get(i).getDeviceId();
            lagGroupJson.put("lagId", lagObjectId);
            lagGroupJson.put("deviceId", deviceId);
            NetgearUtils.showErrorLog(logTag, " LagId " + lagObjectId + " Device : " + deviceId);
            if (selectedPortsByDevice.containsKey(deviceId)) {
                JSONArray ports = new JSONArray();
                // Fetching all laged ports on the selected Device.
                ArrayList<String> devicePortList = new ArrayList<>();
                devicePortList.addAll(selectedPortsByDevice.get(deviceId));
                Collections.sort(devicePortList);
                for (int portItr = 0; portItr < devicePortList.size(); portItr++) {
                    if (devicePortList.get(portItr) != null && !devicePortList.get(portItr).isEmpty()) {
                        ports.put(NetgearUtils.convertStringToInt(devicePortList.get(portItr)));
                    }
                }
                lagGroupJson.put("ports", ports);
                lagMembersArray.put(lagGroupJson);
            }
        } catch (Exception e){
            NetgearUtils.showLog(logTag, "exception: "+e.getMessage());
        }
    }

    /**
     * Used for every VLAN loading failure. It clears both loaders, and OK leaves the screen
     * through onBackPressed.
     */
    private void showPortConfigError() {
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        NetgearUtils.hideProgressDialog();
        //Error Message
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.Unable_to_fetch_port_configurations), activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                CreateNewLag.this.onBackPressed();
            }

            @Override
            public void onClickOfNegative() {

            }
        },false);
    }

    @Override
    public void handleErrorMessage(Object... Objects) {
        String message = (String) Objects[0];
        if (message.isEmpty()) {
            message = activity.getResources().getString(R.string.an_error_occured_try_again_in_few_minutes);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * Sets the list height to the total height of its items so it can sit in a scrolling layout.
     */
    private void fitListViewHeight(ListView adaptor) {
        // Each row is measured with an unspecified height, reusing one row view, and the heights
        // are summed. The dividers are added once per row. Example: three 60 px rows with a 2 px
        // divider give 186 px.
        ListAdapter listAdapter = adaptor.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int widthMeasSpecs = View.MeasureSpec.makeMeasureSpec(adaptor.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int heightMeasSpecs = View.MeasureSpec.UNSPECIFIED;
        View listItems = null;
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItems = listAdapter.getView(i, listItems, adaptor);
            listItems.measure(widthMeasSpecs, heightMeasSpecs);
            totalHeight += listItems.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = adaptor.getLayoutParams();
        params.height = totalHeight + (adaptor.getDividerHeight() * (listAdapter.getCount()));
        adaptor.setLayoutParams(params);
        adaptor.requestLayout();
    }

    /**
     * The type switch is not registered here, so it only toggles itself.
     */
    private void assignClicks(){
        saveButton.setOnClickListener(this);
        enableSwitch.setOnClickListener(this);
        deleteLagLayout.setOnClickListener(this);
        defaultVlanLayout.setOnClickListener(this);
    }

    /**
     * Checks the name on every edit so errors show while typing.
     */
    private class LagNameTextWatcher implements TextWatcher {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // The old error is cleared first, so a name that has become valid shows none; the
            // untrimmed text is checked here, while the save paths trim.
            resetNameError();
            validateLagName(lagNameEdit.getText().toString());
        }
    }

    private void resetNameError() {
        // mutate() gives the field's background its own drawable state before it is set back; then
        // the error is turned off and its text cleared.
        lagNameEdit.setBackground(lagNameEdit.getBackground().mutate());
        lagNameLayout.setErrorEnabled(false);
        lagNameLayout.setError(null);
    }

    private void confirmDeleteLag() {
        // Only an edited group with a name can be deleted; create mode hides this row anyway, and
        // deletion starts only after the dialog's positive button.
        if (editingLagGroup != null && editingLagGroup.getLagGroupName() != null) {
            CustomDialogUtils.customAlertDialogWithoutTitle(activity, activity.getResources().getString(R.string.are_you_sure_you_want_to_delete) + " " + editingLagGroup.getLagGroupName() + "?", activity.getResources().getString(R.string.delete_port), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    collectLagMembersAndDelete();
                }

                @Override
                public void onClickOfNegative() {
                }
            });
        }
    }

    /**
     * Stops taps on the name, the switches, the VLAN row, delete and save, so no request can
     * start; the views remain visible.
     */
    private void disableEditing() {
        lagNameEdit.setFocusable(false);
        lagNameEdit.setFocusableInTouchMode(false);
        lagNameEdit.setClickable(false);
        lagNameEdit.setLongClickable(false);
        lagNameEdit.setCursorVisible(false);
        enableSwitch.setClickable(false);
        lagTypeSwitch.setClickable(false);
        defaultVlanLayout.setClickable(false);
        deleteLagLayout.setClickable(false);
        saveButton.setClickable(false);
    }

    private void observeLagResults() {
        // Each value the view model posts while this screen is active goes to showLagResults,
        // which builds the results dialog.
        lagViewModel.networkInfoList.observe(this, this::showLagResults);
    }
}
