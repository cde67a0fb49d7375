/*
 * Lets the user pick switch ports across the network's managed switches and applies a PoE schedule
 * to them with one PUT request. The intent's schedule details are parsed into two device-to-ports
 * maps: ports used by any schedule, and ports already in this schedule. These maps mark and
 * preselect rows in the shared port models shown by the list adapter. A field-by-field snapshot of
 * those models is then taken as the baseline. Each selection change updates selectedPortsByDevice
 * and recounts the differences from the baseline, which enables or disables the apply button. On
 * apply, the current selection is serialized, and the activity finishes with RESULT_OK on success.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.PortMembersListAdapter;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.SwitchPortControl;
import com.android.netgeargenie.fragment.POEPowerUsageFragment;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.PoeScheduleListModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.PortsDetailModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The screen state is filled once during onCreate and then changed only through
 * updateActivePortList and the apply callbacks.
 */
public class ApplyScheduleToPorts extends BaseActivity {
    @BindView(R.id.group_port_list)
    ListView groupPortList;
    @BindView(R.id.mTvSelectPortDesc)
    TextView mTvSelectPortDesc;
    @BindView(R.id.mRlApplyPorts)
    RelativeLayout mRlApplyPorts;
    @BindView(R.id.mIvLoading)
    ImageView mIvLoading;
    @BindView(R.id.mTvApplyPorts)
    TextView mTvApplyPorts;
    private Unbinder unbinder;
    private PortMembersListAdapter portMembersAdapter;
    private Activity activity;
    private SwitchPortControl switchPortControl;
    /**
     * Baseline copies of each device's port models, keyed by device id, taken after the initial
     * preselection; countChangedPorts compares against these by list position.
     */
    private final HashMap<String, List<PortSingleMembersModel>> savedPortMembers = new HashMap<>();
    private final String logTag = ApplyScheduleToPorts.class.getSimpleName();
    /**
     * Current selection as device id to port names; it is the body sent on apply, and a device
     * whose last port is deselected is removed from it.
     */
    private HashMap<String, ArrayList<String>> selectedPortsByDevice = new HashMap<>();
    private ArrayList<SwitchPortInfoModel> portInfoList = new ArrayList<>();
    private List<SwitchPortMembersModel> switchPortMembersList = new ArrayList<>();
    /**
     * Only PortsStatus or POEPowerUsageFragment as the source screen triggers preselection of
     * portId.
     */
    private String fromScreen = WiredSettings.class.getSimpleName();
    /**
     * Port name that selectPortsFromScreen preselects, matched case-insensitively.
     */
    private String portId = "";
    private String scheduleId = "";
    private String scheduleName = "";
    private Bundle scheduleBundle;
    /**
     * Ports the named schedule already covered, per device; these rows start selected, and a
     * device here but missing from the selection is sent with an empty port list.
     */
    private HashMap<String, ArrayList<String>> initialSelectedPorts = new HashMap<>();
    /**
     * Recomputed from zero on every selection change, so it counts differences across all devices,
     * not a running total.
     */
    private int changedPortCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AndroidInjection has to run before super.onCreate so the injected BaseActivity members
        // exist when the base class uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_schedule_on_ports);
        ButterKnife.bind(this);
        // initViews must run first because readIntentExtras writes to mTvSelectPortDesc, and the
        // schedule loading it triggers needs activity, switchPortControl and the adapter.
        initViews();
        readIntentExtras();
        /* Update Status bar color*/
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();

    }

    @Override
    protected void onDestroy() {
        // Uses the Unbinder from the bind call inside initViews.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always reports RESULT_OK and finishes, and the key event is still passed on to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            setResult(RESULT_OK);
            activity.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Drops pending requests tagged with this key from the shared request queue whenever the
        // screen leaves the foreground.
        cancelVlanRequests();
        super.onPause();

    }

    @OnClick(R.id.mRlApplyPorts)
    public void onViewClicked() {
        NetgearUtils.showErrorLog(logTag, "Next button clicked");
        // The button shows its loading state before the request is sent; offline, only a dialog is
        // shown and nothing is sent.
        if (NetgearUtils.isOnline(activity)) {
            showApplyingState(true);
            callApplyScheduleApi();

        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, true);
        }

    }

    /**
     * Called for every selection change, including the preselection during loading. It keeps
     * selectedPortsByDevice in step with the model, then copies the selection onto the matching
     * displayed row and recounts changes. Example: with {D1:[g1,g2]}, deselecting g2 leaves
     * {D1:[g1]}; deselecting g1 afterwards removes D1 entirely.
     */
    public void updateActivePortList(String deviceID, PortSingleMembersModel model) {
        String portName = model.getPortName();
        boolean isSelected = model.isPortSelected();
        NetgearUtils.showLog(logTag, " Selected Port Type : " + model.getPortType() +
                "port name : " + model.getPortName());

        if (selectedPortsByDevice != null && !selectedPortsByDevice.isEmpty()) {
            if (selectedPortsByDevice.containsKey(deviceID)) {
                ArrayList<String> selectedPorts = new ArrayList<>(selectedPortsByDevice.get(deviceID));
                if (selectedPorts.isEmpty()) {
                    if (isSelected) {
                        ArrayList<String> portsList = new ArrayList<>();
                        portsList.add(portName);
                        selectedPortsByDevice.put(deviceID, portsList);
                    }
                } else {
                    if (isSelected) {
                        selectedPorts.add(portName);
                        selectedPortsByDevice.put(deviceID, selectedPorts);
                    } else {
                        // Walks backwards so that removing an entry does not shift indexes that
                        // are still to be checked; every case-insensitive match is removed.
                        for (int i = selectedPorts.size() - 1; i >= 0; i--) {
                            if (selectedPorts.get(i).equalsIgnoreCase(portName)) {
                                selectedPorts.remove(i);
                            }
                        }

                        // An empty list is never stored, so containsKey means the device has at
                        // least one selected port.
                        if (selectedPorts.isEmpty()) {
                            selectedPortsByDevice.remove(deviceID);
                        } else {
                            selectedPortsByDevice.put(deviceID, selectedPorts);
                        }
                    }
                }


            } else {
                if (isSelected) {
                    ArrayList<String> portsList = new ArrayList<>();
                    portsList.add(portName);
                    selectedPortsByDevice.put(deviceID, portsList);
                }
            }

        } else {
            if (isSelected) {
                selectedPortsByDevice = new HashMap<>();
                ArrayList<String> portsList = new ArrayList<>();
                NetgearUtils.showLog(logTag, " portName : " + portName + "\n deviceID " + deviceID);
                portsList.add(portName);
                selectedPortsByDevice.put(deviceID, portsList);
            }

        }
        // The reset has to come before syncPortSelection, because the recount inside it adds to
        // this field.
        changedPortCount = 0;
        syncPortSelection(deviceID, model);
        NetgearUtils.showErrorLog(logTag, "selectedPorts : " + selectedPortsByDevice.get(deviceID));


    }

    private void cancelVlanRequests() {
        AppController.getInstance().cancelPendingRequests("get_vlan_list_request_key");
    }

    /**
     * Success finishes the screen; rejection or failure restores the apply button and shows the
     * message from params[0].
     */
    private WebAPIStatusListener createApplyStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                try {
                    showApplyingState(false);
                    setResult(RESULT_OK);
                    activity.finish();

                } catch (Exception e) {
                    NetgearUtils.showErrorLog(logTag, " Exception error : " + e);
                }
            }

            @Override
            public void falseStatus(Object... params) {
                // When the fourth callback parameter is true the request is sent again, with a
                // body rebuilt from the current selection.
                if (params != null && (boolean) params[3]) {
                    callApplyScheduleApi();
                } else {
                    NetgearUtils.hideProgressDialog();
                    mIvLoading.setVisibility(View.GONE);
                    mTvApplyPorts.setVisibility(View.VISIBLE);
                    if (params != null) {
                        String mMsg = (String) params[0];
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                                mMsg, activity.getResources().getString(R.string.ok), null, true);

                    }
                }
            }

            @Override
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                mIvLoading.setVisibility(View.GONE);
                mTvApplyPorts.setVisibility(View.VISIBLE);
                if (params != null) {
                    String mMsg = (String) params[0];
                    NetgearUtils.showLog(logTag, " Response : " + mMsg);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                            mMsg, activity.getResources().getString(R.string.ok), null, true);
                }
            }
        };
    }

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                NetgearUtils.showLog(logTag, "onClickOfHeaderLeftView");
                if (activity != null) {
                    setResult(RESULT_OK);
                    activity.onBackPressed();
                }
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }

    /**
     * The map lists, per device, the ports used by any schedule. Those rows are flagged as
     * scheduler ports and left unselected, except ports in initialSelectedPorts, which start
     * selected. Devices absent from the map go through selectPortsFromScreen instead. Example: map
     * {D1:[1,2,3]}, initial {D1:[1,2]} gives rows 1 and 2 selected and row 3 flagged.
     */
    private void addPortDataOnScreen(HashMap<String, ArrayList<String>> switchWisePortsList) {
        NetgearUtils.showLog(logTag, " addPortDataOnScreen");
        switchPortMembersList = switchPortControl
                .returnMultiplePortMembersListOnTheBaseOfUpnpSwitchList(ApplyScheduleToPorts.class.getSimpleName(),
                        SaveGlobalInformation.getOnlyManagedUPNPSwitchList(SessionManager.getInstance(activity).getNetworkID()),
                        null, portInfoList);
        if (switchPortMembersList != null && !switchPortMembersList.isEmpty()) {
            if (switchWisePortsList != null && !switchWisePortsList.isEmpty()) {
                for (int i = 0; i < switchPortMembersList.size(); i++) {
                    String mDeviceID = switchPortMembersList.get(i).getDeviceId();
                    if (switchWisePortsList.containsKey(mDeviceID)) {
                        ArrayList<String> mainPortsList = switchWisePortsList.get(mDeviceID);
                        if (mainPortsList != null) {
                            List<PortSingleMembersModel> mPort = switchPortMembersList.get(i).getmListOfPort();
                            if (mPort != null && !mPort.isEmpty()) {
                                for (int j = 0; j < mPort.size(); j++) {
                                    String name = mPort.get(j).getPortName();
                                    NetgearUtils.showLog(logTag, " Port NAme : " + name);
                                    // Only the flagging of ports that appear in some schedule
                                    // happens here; other ports on the device keep their values
                                    // from SwitchPortControl.
                                    if (mainPortsList.contains(name)) {
                                        mPort.get(j).setPortSelected(false);
                                        mPort.get(j).setSchedulerPort(true);
                                        // If no initial entry exists for this device, its
                                        // scheduled ports stay flagged and unselected.
                                        if (initialSelectedPorts != null && !initialSelectedPorts.isEmpty()) {
                                            if (initialSelectedPorts.containsKey(mDeviceID)) {
                                                ArrayList<String> ports = initialSelectedPorts.get(mDeviceID);
                                                if (ports != null && ports.contains(name)) {
                                                    mPort.get(j).setPortSelected(true);
                                                    updateActivePortList(mDeviceID, mPort.get(j));
                                                    mPort.get(j).setSchedulerPort(false);
                                                } else {
                                                    mPort.get(j).setPortSelected(false);
                                                    mPort.get(j).setSchedulerPort(true);
                                                }
                                            }


                                        }


                                    }
                                }

                            }
                        }

                    } else {
                        // subList is a view of the same list, so the preselection changes the
                        // shared model objects in place.
                        selectPortsFromScreen(switchPortMembersList.subList(i, i + 1));
                    }

                }
            } else {
                selectPortsFromScreen(switchPortMembersList);
            }

            // The snapshot is taken only after preselection, so ports that start selected count as
            // unchanged, and the button starts disabled.
            for (int i = 0; i < switchPortMembersList.size(); i++) {
                SwitchPortMembersModel switchPortMembersModel = switchPortMembersList.get(i);
                saveOriginalPorts(switchPortMembersModel.getDeviceId(), switchPortMembersModel.getmListOfPort());
            }


            portMembersAdapter.addSwitchList(switchPortMembersList);
            NetgearUtils.setListViewHeightBasedOnChildren(groupPortList);
        } else {
            NetgearUtils.showErrorLog(logTag, " mPort List is empty");
        }
    }

    private void initViews() {
        unbinder = ButterKnife.bind(this);
        activity = this;
        switchPortControl = new SwitchPortControl();
        portMembersAdapter = new PortMembersListAdapter(activity);

        groupPortList.setAdapter(portMembersAdapter);

        mRlApplyPorts.setEnabled(false);
    }

    /**
     * The false branch keeps the loading image visible but swaps it for the applied icon and
     * relabels the button.
     */
    private void showApplyingState(boolean isApplying) {
        if (isApplying) {
            mIvLoading.setImageResource(R.drawable.loading);
            mIvLoading.setVisibility(View.VISIBLE);
            mTvApplyPorts.setVisibility(View.GONE);
        } else {
            mIvLoading.setImageResource(R.drawable.check_circle_applied);
            mTvApplyPorts.setVisibility(View.VISIBLE);
            mTvApplyPorts.setText(getResources().getString(R.string.applied_to_ports));
        }
    }

    /**
     * Case-insensitive device id match; returns -1 when the list is empty or no device matches.
     */
    private int findDeviceIndex(String deviceID) {
        if (switchPortMembersList != null && !switchPortMembersList.isEmpty()) {
            for (int i = 0; i < switchPortMembersList.size(); i++) {
                if (switchPortMembersList.get(i).getDeviceId().equalsIgnoreCase(deviceID)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void enableDisableSaveButton() {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so the button state can
        // be set from any thread.
        final boolean isEnable = (changedPortCount> 0);
        activity.runOnUiThread(() -> setApplyButtonEnabled(isEnable));

    }

    /**
     * Counts ports whose selection differs from the baseline, across every device that has a
     * snapshot. Example: baseline [g1 on, g2 off] and current [g1 off, g2 on] adds 2, which
     * enables the button. Before any snapshot exists, only the button update runs, with the count
     * at 0.
     */
    private void countChangedPorts(List<SwitchPortMembersModel> getList) {
        if (getList != null && !getList.isEmpty()) {
            if (!savedPortMembers.isEmpty()) {
                for (int i = 0; i < getList.size(); i++) {
                    SwitchPortMembersModel mainModel = getList.get(i);
                    if (savedPortMembers.containsKey(mainModel.getDeviceId())) {
                        List<PortSingleMembersModel> mOldPorts = savedPortMembers.get(mainModel.getDeviceId());
                        List<PortSingleMembersModel> mNewPorts = mainModel.getmListOfPort();
                        if (mOldPorts != null) {
                            for (int j = 0; j < mOldPorts.size(); j++) {
                                // Relies on each snapshot having the same length and order as the
                                // live list, which holds because the snapshot is copied from that
                                // list.
                                if (mNewPorts.get(j).isPortSelected() != mOldPorts.get(j).isPortSelected()) {
                                    changedPortCount++;
                                }
                            }
                        }
                    }
                }
            }
            enableDisableSaveButton();
        }
    }


    /**
     * Reads the source screen, port id, port info and schedule bundle; the port list is built only
     * when the bundle carries ScheduleDetails.
     */
    @SuppressWarnings("unchecked")
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("fromScreen")) {
                fromScreen = intent.getStringExtra("fromScreen");
            }

            if (intent.hasExtra("portId")) {
                portId = intent.getStringExtra("portId");
            }

            if (intent.hasExtra("port_info_list")) {
                portInfoList = (ArrayList<SwitchPortInfoModel>) intent.getSerializableExtra("port_info_list");
            }

            if (intent.hasExtra("bundle")) {
                scheduleBundle = intent.getBundleExtra("bundle");

                if (scheduleBundle != null) {

                    if (scheduleBundle.containsKey("ScheduleId")) {
                        scheduleId = scheduleBundle.getString("ScheduleId");
                    }

                    if (scheduleBundle.containsKey("ScheduleName")) {
                        scheduleName = scheduleBundle.getString("ScheduleName");
                        // The heading string's format argument is filled with the schedule name.
                        mTvSelectPortDesc.setText(String.format(activity.getResources()
                                .getString(R.string.heading_select_port_to_apply_schedule), scheduleName));
                    }

                    if (scheduleBundle.containsKey("ScheduleDetails")) {
                        // This is the only path that fills the list, so ScheduleName should be
                        // read before it for the initial-selection match to work.
                        loadScheduleDetails();
                    }


                }

            }

        }

    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity,
                null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false,
                0, "");
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.apply_schedule));
        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources().
                getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance().setSubHeading(false, "");

        // This later call overrides the earlier right-side setup; the back arrow stays on the
        // left.
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "");
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false,
                R.drawable.back_white, "");

    }


    /**
     * Enabling also requires NetgearUtils.isWritable to pass; in any other case the button is made
     * both unclickable and disabled.
     */
    private void setApplyButtonEnabled(boolean isEnable) {
        if (mRlApplyPorts != null) {
            if (isEnable && NetgearUtils.isWritable(activity, false)) {
                mRlApplyPorts.setClickable(true);
                mRlApplyPorts.setEnabled(true);
            } else {
                mRlApplyPorts.setClickable(false);
                mRlApplyPorts.setEnabled(false);
            }
        }
    }


    /**
     * Produces {"portDetails":[{"deviceId":"D1","ports":["g2"]},...]}. On an exception it logs and
     * returns whatever was added to mParams so far.
     */
    private JSONObject buildApplyPortsJson() {
        JSONObject mParams = new JSONObject();
        try {
            JSONArray mPortsDetailJsonArray = new JSONArray();
            for (Map.Entry<String, ArrayList<String>> entry : selectedPortsByDevice.entrySet()) {
                String deviceId = entry.getKey();
                ArrayList<String> ports = entry.getValue();
                JSONObject deviceJsonObject = new JSONObject();
                deviceJsonObject.put("deviceId", deviceId);
                JSONArray portsArray = new JSONArray();
                for (int i = 0; i < ports.size(); i++) {
                    portsArray.put(ports.get(i));

                }
                deviceJsonObject.put("ports", portsArray);
                mPortsDetailJsonArray.put(deviceJsonObject);
            }

            // Devices that had the schedule before but have no port selected now get an empty port list
            Set<String> initialDeviceIds = initialSelectedPorts.keySet();
            for (String deviceId : initialDeviceIds) {

                if (!selectedPortsByDevice.containsKey(deviceId)) {
                    JSONObject deviceJsonObject = new JSONObject();
                    deviceJsonObject.put("deviceId", deviceId);
                    deviceJsonObject.put("ports", new JSONArray());
                    mPortsDetailJsonArray.put(deviceJsonObject);
                }
            }

            mParams.put("portDetails", mPortsDetailJsonArray);
        } catch (Exception e) {
            NetgearUtils.showErrorLog(logTag, "Print Exception : " + e.getMessage());
        }
        return mParams;
    }

    /**
     * PUT to applyPoeScheduler/{networkId}/{scheduleId}/{oneCloudId}; the body is built again on
     * each call, including retries from falseStatus.
     */
    private void callApplyScheduleApi() {
        String mNetWorkId = SessionManager.getInstance(activity).getNetworkID();
        String mReqUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/applyPoeScheduler/"
                + mNetWorkId + "/" + scheduleId + "/"
                + SessionManager.getInstance(activity).getUserOneCloudID();
        NetgearUtils.showLog(logTag, " Apply schedule request : " + mReqUrl);
        JSONObject mRequestBody = buildApplyPortsJson();
        NetgearUtils.showErrorLog(logTag, mRequestBody + "");
        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.PUT).url(mReqUrl).jObjRequest(mRequestBody)
                        .isShowDialog(true).loaderMsg(activity.getResources().getString(R.string.please_wait))
                        .contentType(
                                "application/json").headerType(AppConstants.ACCOUNT_HEADER).

                                build(),
                createApplyStatusListener());
    }

    /**
     * Reads every schedule's per-device port arrays. All ports are merged into one device map, and
     * ports of the schedule named scheduleName are also put in initialSelectedPorts. Example:
     * current schedule A has D1:[1,2] and schedule B has D1:[3], giving {D1:[1,2,3]} and initial
     * {D1:[1,2]}. Any exception, including one from building the screen, is logged and leaves the
     * list as it is.
     */
    @SuppressWarnings("unchecked")
    private void loadScheduleDetails() {

        try {

            ArrayList<PoeScheduleListModel> scheduleDetails = (ArrayList<PoeScheduleListModel>) scheduleBundle.getSerializable("ScheduleDetails");
            List<String> portArray;
            ArrayList<SwitchPortMembersModel> switchPortMembersList = new ArrayList<>();
            List<PortSingleMembersModel> singleMembersModelList;
            SwitchPortMembersModel switchPortMembersModel;
            HashMap<String, ArrayList<String>> marrListSwitchPort = new HashMap<>();
            ArrayList<String> alSavedPorts;
            if (scheduleDetails != null) {
                if (!scheduleDetails.isEmpty()) {
                    PortsDetailModel porstListModel;
                    for (int i = 0; i < scheduleDetails.size(); i++) {
                        porstListModel = new PortsDetailModel();

                        switchPortMembersModel = new SwitchPortMembersModel();

                        PoeScheduleListModel scheduleData = scheduleDetails.get(i);

                        if (scheduleData.getPortsDetailModel() != null && scheduleData.getPortsDetailModel().length > 0) {
                            for (int k = 0; k < scheduleDetails.get(i).getPortsDetailModel().length; k++) {
                                porstListModel.setDeviceId(scheduleDetails.get(i).getPortsDetailModel()[k].getDeviceId());

                                singleMembersModelList = new ArrayList<>();
                                if (scheduleDetails.get(i).getPortsDetailModel()[k].getPorts() != null && scheduleDetails.get(i).getPortsDetailModel()[k].getPorts().length > 0) {
                                    String[] mPortsArray = scheduleDetails.get(i).getPortsDetailModel()[k].getPorts();
                                    NetgearUtils.showLog(logTag, "mPortsArray: " + Arrays.toString(mPortsArray));
                                    portArray = new ArrayList<>();
                                    for (int j = 0; j < mPortsArray.length; j++) {
                                        PortSingleMembersModel scheduleModel = new PortSingleMembersModel();
                                        portArray.add(mPortsArray[j]);
                                        scheduleModel.setPortName(mPortsArray[j]);
                                        scheduleModel.setPortSelected(false);
                                        // Exact, case-sensitive name match decides which schedule
                                        // is the one being edited.
                                        if (scheduleData.getName().equals(scheduleName)) {
                                            addInitialSelectedPort(porstListModel.getDeviceId(), mPortsArray[j]);
                                        }

                                        scheduleModel.setPortNeedToShow(true);
                                        scheduleModel.setDeviceID(porstListModel.getDeviceId());
                                        singleMembersModelList.add(scheduleModel);
                                    }
                                    switchPortMembersModel.setmListOfPort(singleMembersModelList);

                                } else {
                                    portArray = null;
                                }
                                switchPortMembersList.add(switchPortMembersModel);

                                String deviceId = porstListModel.getDeviceId();
                                if (portArray != null && !portArray.isEmpty()) {

                                    alSavedPorts = new ArrayList<>(portArray);
                                    // Ports from several schedules on one device are appended to a
                                    // single list; only membership is checked later, so order does
                                    // not matter.
                                    if (marrListSwitchPort.containsKey(deviceId)) {
                                        ArrayList<String> storeMainPorts = marrListSwitchPort.get(deviceId);
                                        if (storeMainPorts != null) {
                                            storeMainPorts.addAll(alSavedPorts);
                                        }
                                        marrListSwitchPort.put(deviceId, storeMainPorts);
                                    } else {
                                        marrListSwitchPort.put(deviceId, alSavedPorts);
                                    }

                                }

                            }
                        }
                    }

                }

            }

            // The screen is built even when there are no schedules; an empty map sends every
            // device to selectPortsFromScreen.
            addPortDataOnScreen(marrListSwitchPort);
        } catch (Exception e) {
            NetgearUtils.showErrorLog(logTag, "print Exception : " + e.getMessage());
        }

    }

    /**
     * Adds the port to the device's list once; a repeated port for the same device is ignored.
     */
    private void addInitialSelectedPort(String mDeviceId, String port) {
        ArrayList<String> portsList = new ArrayList<>();
        portsList.add(port);
        if (initialSelectedPorts != null) {
            if (initialSelectedPorts.containsKey(mDeviceId)) {
                ArrayList<String> selectedPorts = initialSelectedPorts.get(mDeviceId);

                if (selectedPorts != null) {
                    if (!selectedPorts.contains(port)) {
                        selectedPorts.add(port);
                    }
                }
                initialSelectedPorts.put(mDeviceId, selectedPorts);

            } else {
                initialSelectedPorts.put(mDeviceId, portsList);
            }

        } else {
            initialSelectedPorts = new HashMap<>();
            initialSelectedPorts.put(mDeviceId, portsList);
        }

    }

    /**
     * Copies field by field into new model objects, so setPortSelected calls on the displayed
     * models leave the baseline unchanged.
     */
    private void saveOriginalPorts(String deviceId, List<PortSingleMembersModel> ports) {
        List<PortSingleMembersModel> copiedPorts = new ArrayList<>();
        for (PortSingleMembersModel port : ports) {
            PortSingleMembersModel copiedPort = new PortSingleMembersModel();
            copiedPort.setGroupId(port.getGroupId());
            copiedPort.setError(port.isError());
            copiedPort.setLaggedPort(port.isLaggedPort());
            copiedPort.setLagId(port.getLagId());
            copiedPort.setPortSelected(port.isPortSelected());
            copiedPort.setPortName(port.getPortName());
            copiedPort.setPortMirrorState(port.getPortMirrorState());
            copiedPort.setPortEnabled(port.isPortEnabled());
            copiedPort.setPortNeedToShow(port.isPortNeedToShow());
            copiedPort.setPortType(port.getPortType());
            copiedPort.setPortState(port.getPortState());
            copiedPort.setPowered(port.isPowered());
            copiedPort.setSelected(port.isSelected());
            copiedPort.setDeviceID(port.getDeviceID());
            copiedPort.setSchedulerPort(port.isSchedulerPort());
            copiedPort.setAlreadyMember(port.isAlreadyMember());
            copiedPort.setVlansList(port.getVlansList());
            copiedPorts.add(copiedPort);
        }
        savedPortMembers.put(deviceId, copiedPorts);
    }

    /**
     * For the two source screens, selects every port on the given devices whose name matches
     * portId and records it through updateActivePortList; other source screens leave the ports
     * untouched. Returns the same list it was given.
     */
    private List<SwitchPortMembersModel> selectPortsFromScreen(List<SwitchPortMembersModel> switchPortMembersList) {
        if (fromScreen.equalsIgnoreCase(PortsStatus.class.getSimpleName()) ||
                fromScreen.equalsIgnoreCase(POEPowerUsageFragment.class.getSimpleName())) {
            NetgearUtils.showLog(logTag, " ************** NO Lag mPort Id : " + portId);
            if (switchPortMembersList != null && !switchPortMembersList.isEmpty()) {
                for (int i = 0; i < switchPortMembersList.size(); i++) {
                    List<PortSingleMembersModel> mPort = switchPortMembersList.get(i).getmListOfPort();
                    if (mPort != null && !mPort.isEmpty()) {
                        for (int j = 0; j < mPort.size(); j++) {

                            if (mPort.get(j).getPortName().equalsIgnoreCase(portId)) {
                                mPort.get(j).setPortSelected(true);
                                updateActivePortList(mPort.get(j).getDeviceID(), mPort.get(j));
                            }

                        }


                    }
                }
            }
        }
        return switchPortMembersList;
    }

    /**
     * Copies the new selection onto the displayed row of the same device, then recounts changes
     * over the whole list.
     */
    private void syncPortSelection(String updatedDeviceId, PortSingleMembersModel updatedPort) {
        String updatedPortName = updatedPort.getPortName();

        int deviceIndex = findDeviceIndex(updatedDeviceId);
        if (deviceIndex >= 0) {
            List<PortSingleMembersModel> deviceMList = switchPortMembersList.get(deviceIndex).getmListOfPort();
            for (int i = 0; i < deviceMList.size(); i++) {
                PortSingleMembersModel port = deviceMList.get(i);
                // Name match here is case-sensitive, unlike the deselection in
                // updateActivePortList.
                if (port.getPortName().equals(updatedPortName)) {
                    port.setPortSelected(updatedPort.isPortSelected());
                }
            }
        }
        countChangedPorts(switchPortMembersList);
    }
}
