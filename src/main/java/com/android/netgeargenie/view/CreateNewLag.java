/*
 * Runs one screen that creates a new LAG or, when the "fromScreen" extra equals the LAGListAdapter
 * simple name, edits or deletes an existing one. onCreate reads the intent extras, builds the
 * views for that mode, then fetches VLANs, whose picker sets selectedVlanId, the pvid in every
 * request. Port choices collect per device id in activePortMap through updateActivePortList, and
 * edit mode seeds that map from the saved map it is later compared with. Save validates the name
 * and the per-device port counts, then POSTs a new LAG or PUTs an edit. Delete sends a DELETE with
 * the stored LAG ids, and each success dialog closes the screen on OK.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.SwitchPortControl;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.GetLAGGroupModel;
import com.android.netgeargenie.models.LAGMembersModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.webservicesjsonrequest.GetVLANListAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handling lives on the activity itself: onClick dispatches on view id, and assignClicks
 * registers the views. The request builders, validators and response listeners all read the fields
 * below, so these fields are the state shared between user actions and API callbacks.
 */
public class CreateNewLag extends BaseActivity implements View.OnClickListener {

    /**
     * initViews hides the delete row and the edit-mode port layout in create mode. vlanLayout is
     * the tap target that shows or hides the VLAN picker.
     */
    private RelativeLayout deleteLagLayout;
    private LinearLayout switchPortsLayout, vlanLayout;
    /**
     * Each switch maps to "1" when checked and "0" otherwise, both when loading an existing LAG
     * and when building requests.
     */
    private SwitchCompat enableSwitch, lagTypeSwitch;

    private ImageView vlanArrowImage;
    private Activity activity;

    /**
     * Filled from intent extras in getIntentData, and the constructor's empty lists remain when an
     * extra is absent. lagList has no default and stays null, so both marking methods check it
     * before looping.
     */
    private ArrayList<SwitchPortInfoModel> portInfoList;
    private ArrayList<GetDeviceListModel> deviceList;
    private ArrayList<GetLAGGroupModel> lagList;

    private EditText lagNameInput;
    private Button saveButton;
    private GetLAGGroupModel lagDetailsGroupModel;
    /**
     * Current port selection, keyed by device id, with port numbers held as strings.
     * updateActivePortList edits it, and the validators and request builders read it.
     */
    private HashMap<String, ArrayList<String>> activePortMap;
    /**
     * Snapshot of the LAG's port selection passed in with the intent. In edit mode it seeds
     * activePortMap, and hasLagChanges compares the two maps to detect port edits.
     */
    private HashMap<String, ArrayList<String>> savedActivePortMap;
    private final String TAG = CreateNewLag.class.getSimpleName();
    /**
     * The fromScreen value that puts the screen in edit mode. Every mode check compares fromScreen
     * against it with equals.
     */
    private final String KEY_LAG_GROUP_ADAPTER = LAGListAdapter.class.getSimpleName();

    private String fromScreen;
    private TextInputLayout lagNameLayout;

    private View vlanIdView;
    private CustomTextView vlanIdText;
    private WheelPicker vlanWheelPicker;
    /**
     * Set by the VLAN list listener. populateVlanList builds the picker entries in this list's
     * order, so a picker position indexes this list directly.
     */
    private ArrayList<VlanConfigBean> vlanList;

    /**
     * Start empty so that requests still carry a string pvid if the VLAN list never loads or no
     * VLAN is selected.
     */
    private String selectedVlanName, selectedVlanId;

    /**
     * Collections and strings get non-null defaults here. getIntentData can then leave them
     * untouched when an extra is missing, and later code can call methods on them without null
     * checks. lagList and lagDetailsGroupModel have no default.
     */
    public CreateNewLag() {
        deviceList = new ArrayList<>();
        portInfoList = new ArrayList<>();
        activePortMap = new HashMap<>();
        savedActivePortMap = new HashMap<>();
        fromScreen = "";
        selectedVlanId = "";
        selectedVlanName = "";
    }

    /**
     * Order matters here. Injection precedes super.onCreate. getIntentData must run before
     * initViews, because view setup branches on fromScreen and reads the loaded LAG and port maps.
     * initViews assigns the activity field used by the status bar, the header and the dialogs. The
     * VLAN fetch runs last, because its listener writes into views that initViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_new_lag);
        getIntentData();
        initViews();
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
        assignClicks();
        fetchVlanList();

    }

    @Override
    protected void onResume() {
        // Clears any name error left from an earlier validation each time the screen returns to
        // the foreground.
        resetLagNameError();
        super.onResume();
    }

    /**
     * Resets the background of the lag name field and clears the error of its layout
     */

    private void resetLagNameError() {
        // mutate gives this field a drawable whose state is not shared with other views using the
        // same resource, so later background changes stay local to this field.
        final Drawable mrDrawable = lagNameInput.getBackground().mutate();
        lagNameInput.setBackground(mrDrawable);
        lagNameLayout.setErrorEnabled(false);
        lagNameLayout.setError(null);
    }

    /**
     * Validations for lag name
     */

    private boolean validateLagName(String value) {

        if (value.isEmpty()) {
            lagNameLayout.setErrorEnabled(true);
            lagNameLayout.setError(activity.getResources().getString(R.string.lag_name_not_empty_err_msg));
            return false;
        }
        if (value.length() > 15) {
            lagNameLayout.setErrorEnabled(true);
            lagNameLayout.setError(activity.getResources().getString(R.string.lag_name_cannot_be_greater_15));
            return false;
        }

        if (!NetgearUtils.isAlphaNumeric(value)) {
            lagNameLayout.setErrorEnabled(true);
            lagNameLayout.setError(activity.getResources().getString(R.string.lag_name_should_alphanumeric));
            return false;
        }

        return true;
    }

    /**
     * Sets up the shared header, with click handling from CommonHeaderCodeUtils. The heading
     * depends on the mode: the edit title when launched with KEY_LAG_GROUP_ADAPTER, otherwise the
     * create title.
     */
    private void manageHeaderView() {

        // Initialize header view and set common feature of header view

        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, CommonHeaderCodeUtils.manageHeaderClick(activity));

        // set screen heading
        if (fromScreen.equals(KEY_LAG_GROUP_ADAPTER)) {
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.edit_lag));
        } else {
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.create_new_lag));
        }

        // set left side header view or footer
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.cross_white, "");

        // set right side header view or footer
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    /**
     * This method is used to assign clicks on view
     */

    private void assignClicks() {
        // The enable switch is registered too, but onClick has no case for its id, so a tap only
        // toggles it. Its checked state is read when the LAG is saved.
        saveButton.setOnClickListener(this);
        enableSwitch.setOnClickListener(this);
        deleteLagLayout.setOnClickListener(this);
        vlanLayout.setOnClickListener(this);
    }

    /**
     * This method is used to add new LAG
     */

    private void addLag() {

        String name = lagNameInput.getText().toString().trim();

        // validate for condition
        boolean isNameValid = validateLagName(name);

        if (isNameValid) {
            // The API takes both switch states as the strings "1" or "0".
            String adminMode = (enableSwitch.isChecked()) ? "1" : "0";
            String type = (lagTypeSwitch.isChecked()) ? "1" : "0";
            boolean isPortValid = validateNewLagPorts();

            if (isPortValid) {
                // The URL places the session's network id before the lagGroups path and the user
                // id after it. The response goes to the listener from createAddLagListener.
                JSONObject jObjRequest = buildAddLagJson(name, adminMode, type);
                String url = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(activity)
                        .getNetworkID() + "/lagGroups/" + SessionManager.getInstance(activity).getUserOneCloudID();

                url = url.trim();
                NetgearUtils.showLog(TAG, "add lag Url : " + url + "\n Request : \n" + jObjRequest);

                // POST with the network header type. The builder shows a please-wait loader while
                // the call runs.
                ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                        .methodType(Request.Method.POST)
                        .url(url)
                        .jObjRequest(jObjRequest)
                        .isShowDialog(true)
                        .loaderMsg(activity.getResources().getString(R.string.please_wait))
                        .contentType("application/json")
                        .headerType(AppConstants.NETWORK_HEADER)
                        .build();

                callAPI(apiJsonObjectRequestBuilder, createAddLagListener());
            }
        }

    }

    /**
     * Build json for the create LAG api
     * @param name lag name
     * @param adminMode enable or disable
     * @param type lag type
     * @return JSON Object for request
     */

    private JSONObject buildAddLagJson(String name, String adminMode, String type) {

        JSONObject jObjRequest = new JSONObject();
        JSONObject jObjLagConfig = new JSONObject();
        JSONArray jArrayLagMembers = new JSONArray();

        try {
            // A null or empty map leaves lagMembers as an empty array.
            if (activePortMap != null && !activePortMap.isEmpty()) {
                for (Map.Entry<String, ArrayList<String>> entry : activePortMap.entrySet()) {

                    String deviceId = entry.getKey();
                    ArrayList<String> portList = entry.getValue();
                    // Sorting happens in place on the list stored in activePortMap, so the map
                    // keeps the sorted order afterwards.
                    Collections.sort(portList);
                    JSONArray jArrayPorts = new JSONArray();
                    if (!portList.isEmpty()) {
                        for (String value : portList) {
                            // Blank entries are skipped rather than converted.
                            if (!TextUtils.isEmpty(value)) {
                                int port = NetgearUtils.convertStringToInt(value);
                                jArrayPorts.put(port);
                            }
                        }
                    }

                    JSONObject jObjLagMembers = new JSONObject();
                    jObjLagMembers.put("deviceId", deviceId);
                    jObjLagMembers.put("ports", jArrayPorts);

                    jArrayLagMembers.put(jObjLagMembers);
                }
            }

            // pvid comes from the VLAN picker state, and name, adminMode and type are passed in.
            // The lagMembers array is written even when activePortMap held nothing.
            jObjLagConfig.put("pvid", selectedVlanId);
            jObjLagConfig.put("name", name);
            jObjLagConfig.put("adminMode", adminMode);
            jObjLagConfig.put("type", type);
            jObjLagConfig.put("lagMembers", jArrayLagMembers);
            jObjRequest.put("lagConfig", jObjLagConfig);
        } catch (JSONException e) {
            NetgearUtils.showLog(TAG, "print exception request: " + e.getMessage());
        }

        return jObjRequest;
    }

    /**
     * This method checks if both the devices has the same number of ports selected
     * It also checks the number of port selected, it cant exceed more than 8
     * per device
     * @return true or false
     */

    private boolean validateNewLagPorts() {
        // -1 marks a device that does not exist in deviceList, as distinct from 0 for a device
        // with no selected ports.
        int counterOne = -1;//device 1
        int counterTwo = -1;
        for ( int i = 0; i < deviceList.size(); i++) {
             /* for creating lag there will be two devices and on that we will check number of active ports list*/
            if (i == 0) {
                if (activePortMap.containsKey(deviceList.get(0).getDeviceId())) {
                    counterOne = activePortMap.get(deviceList.get(0).getDeviceId()).size();
                }else{
                    counterOne = 0;
                }
            }

            if (i == 1) {
                if (activePortMap.containsKey(deviceList.get(1).getDeviceId())) {
                    counterTwo = activePortMap.get(deviceList.get(1).getDeviceId()).size();
                }else{
                    counterTwo = 0;
                }
            }
        }

        if (counterOne > -1 && counterTwo > -1)
        {
            if ((counterOne > 0 && counterOne <= 8) || (counterTwo > 0 && counterTwo <= 8)) {
                if (counterOne == counterTwo) {
                    return true;
                } else {
                    // Port is not valid
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().
                            getString(R.string.plz_select_equal_no_switches), activity.getResources().getString(R.string.ok), null, true);
                }
            } else {
                // Neither counter is in 1 to 8 here. If either is above 8, the 8-port message
                // shows; otherwise both are 0 and the select-one-port message shows.
                if(counterOne > 8 || counterTwo > 8)
                {
                    // Port is not valid
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().
                            getString(R.string.lag_created_on_8_ports), activity.getResources().getString(R.string.ok), null, true);
                } else {
                    // Port is not valid
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().
                            getString(R.string.please_select_one_port), activity.getResources().getString(R.string.ok), null, true);
                }
            }
        } else {
            // Fewer than two devices: a single device passes with 1 to 8 ports. An empty
            // deviceList leaves both counters at -1 and ends in the select-one-port dialog.
            if ((counterOne > 0 && counterOne <= 8) || (counterTwo > 0 && counterTwo <= 8)) {
                return true;
            } else {

                if (counterOne > 8 || counterTwo > 8)
                {
                    // Port is not valid
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().
                            getString(R.string.lag_created_on_8_ports), activity.getResources().getString(R.string.ok), null, true);
                } else {
                    // Port is not valid
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().
                            getString(R.string.please_select_one_port), activity.getResources().getString(R.string.ok), null, true);
                }
            }
        }
        return false;
    }

    /**
     * This method checks if both the devices has the same number of ports selected
     * It also checks the number of port selected, it cant exceed more than 8
     * per device
     * @return true or false
     */

    private boolean validateEditLagPorts() {

        int counterOne = -1;
        int counterTwo = -1;
        if(lagDetailsGroupModel!=null) {
            List<SwitchPortMembersModel> mList = lagDetailsGroupModel.getPorMmemberList();
            NetgearUtils.showLog(TAG, "mList size" + mList.size());

            for ( int i = 0; i < mList.size(); i++) {
                NetgearUtils.showLog(TAG, "device Id : " + mList.get(i).getDeviceId());
                if ( activePortMap.containsKey( mList.get(i).getDeviceId() ) ) {
                    if ( i == 0 ) {
                        counterOne = activePortMap.get(mList.get(i).getDeviceId()).size();
                        NetgearUtils.showLog(TAG, "switchOneCount: " + counterOne);
                    }

                    if ( i == 1 ) {
                        counterTwo = activePortMap.get(mList.get(i).getDeviceId()).size();
                        NetgearUtils.showLog(TAG, "switchTwoCount: " + counterTwo);
                    }
                }
            }
        }

        if (counterOne > -1 && counterTwo > -1)
        {
            if ((counterOne > 0 && counterOne <= 8) || (counterTwo > 0 && counterTwo <= 8)) {
                if (counterOne == counterTwo) {
                    return true;
                } else {
                    // Port is not valid
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().
                            getString(R.string.plz_select_equal_no_switches), activity.getResources().getString(R.string.ok), null, true);
                }
            } else {
                // Both counters are at least 0 here and neither is in 1 to 8. So the choice is
                // between a count above 8 and both counts being 0.
                if(counterOne > 8 || counterTwo > 8)
                {
                    // Port is not valid
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().
                            getString(R.string.lag_created_on_8_ports), activity.getResources().getString(R.string.ok), null, true);
                } else {
                    // Port is not valid
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().
                            getString(R.string.please_select_one_port), activity.getResources().getString(R.string.ok), null, true);
                }
            }
        } else {
            // Reached when at least one counter is -1, and only counterOne decides. A first device
            // with 4 ports passes even if the second device has no map entry. A first device
            // missing from the map fails with the select-one-port dialog, whatever the second
            // device holds.
            if (counterOne > 0 && counterOne <= 8) {
                return true;
            } else {

                if (counterOne > 8)
                {
                    // Port is not valid
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().
                            getString(R.string.lag_created_on_8_ports), activity.getResources().getString(R.string.ok), null, true);
                } else {
                    // Port is not valid
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().
                            getString(R.string.please_select_one_port), activity.getResources().getString(R.string.ok), null, true);
                }
            }
        }
        return false;
    }

    /**
     * Make API call to fetch VLAN list
     */

    private void fetchVlanList() {
        if (NetgearUtils.isOnline(activity)) {
            //getting list vlan from the server.
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            new GetVLANListAPIHandler(true, activity, createVlanListListener());
        } else {
            NetgearUtils.hideProgressDialog();
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources()
                            .getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * This method is used to update LAG
     */

    private void updateLag() {

        // lag name, admin mode and type is checked
        boolean isChanged = hasLagChanges();

        // When nothing changed, save is a silent no-op and ports are not validated. A changed but
        // invalid name shows its field error and sends nothing.
        if (isChanged && validateLagName(lagNameInput.getText().toString().trim())) {
            // port is checked
            boolean isPortValid = validateEditLagPorts();
            if (isPortValid) {
                GetLAGGroupModel lagGroupModel = new GetLAGGroupModel();
                lagGroupModel.setLagGroupName(lagDetailsGroupModel.getLagGroupName());

                if (enableSwitch.isChecked())
                    lagGroupModel.setAdminMode("1");
                else
                    lagGroupModel.setAdminMode("0");

                if (lagTypeSwitch.isChecked())
                    lagGroupModel.setLagType("1");
                else
                    lagGroupModel.setLagType("0");

                String name = (lagNameInput != null) ? lagNameInput.getText().toString().trim() : "";
                lagGroupModel.setLagGroupName(name);
                // The update request sends this group id as lagObjectId. lagMembers supplies each
                // device's own LAG id.
                lagGroupModel.setLagId(lagDetailsGroupModel.getGroupId());
                lagGroupModel.setLagMembers(lagDetailsGroupModel.getLagMembers());
                lagGroupModel.setPorMmemberList(lagDetailsGroupModel.getPorMmemberList());

                sendUpdateLagRequest(lagGroupModel);
            }
        }
    }

    /**
     * This method checks if any one field has been changed or not
     */

    private boolean hasLagChanges() {

        String savedPvId = (lagDetailsGroupModel != null) ? lagDetailsGroupModel.getPvId() : "";

        String pvidName = activity.getResources().getString(R.string.left_parenthsis)
                + savedPvId + activity.getResources().getString(R.string.right_parenthsis);


        // The current label is the picker text set by selectVlan or populateVlanList.
        String currentPvId = (vlanIdText != null) ? vlanIdText.getText().toString().trim() : "";
        String currentLagName = (lagNameInput != null) ? lagNameInput.getText().toString().trim() : "";
        String savedLagAdminMode = "";
        String savedLagType = "";
        String savedLagName = "";

        if (lagDetailsGroupModel != null) {
            savedLagAdminMode = lagDetailsGroupModel.getAdminMode();
            savedLagType = lagDetailsGroupModel.getLagType();
            savedLagName = lagDetailsGroupModel.getLagGroupName();
        }

        String currentLagAdminMode = (enableSwitch.isChecked()) ? "1" : "0";
        String currentLagType = (lagTypeSwitch.isChecked()) ? "1" : "0";

        // new lag details checked with old entries
        boolean isChangesExists =
                !((currentPvId.contains(pvidName) && savedLagName.equalsIgnoreCase(currentLagName)
                && savedLagAdminMode.equalsIgnoreCase(currentLagAdminMode) && savedLagType.equalsIgnoreCase(currentLagType)));


        // Ports are compared only when every other field matches. HashMap.equals compares each
        // device's ArrayList in order. So removing port "1" and adding it back turns ["1", "2"]
        // into ["2", "1"], which counts as a change.
        if (!isChangesExists) {
            //check for port
            return !activePortMap.equals(savedActivePortMap);
        }
        return isChangesExists;
    }

    /**
     * This method is used to delete the selected lag
     * It will delete LAG from both the devices
     */

    private void deleteLag() {
        String firstDeviceId = "", secondDeviceId = "";
        String firstLagId = "", secondlagId = "";

        List<LAGMembersModel> mList = null;

        if(lagDetailsGroupModel!=null){
            mList = lagDetailsGroupModel.getLagMembers();
        }
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0) {
                    firstLagId = mList.get(0).getLagId();
                    firstDeviceId = mList.get(0).getDeviceId();
                    NetgearUtils.showLog(TAG, "deviceId1: " + firstDeviceId
                            + " Lag Id 1 : " + firstLagId);
                }

                if (i == 1) {
                    secondlagId = mList.get(1).getLagId();
                    secondDeviceId = mList.get(1).getDeviceId();
                    NetgearUtils.showLog(TAG, "deviceId2: " + secondDeviceId
                            + " LagId 2 : " + secondlagId);
                }
            }
        }
        sendDeleteLagRequest(firstDeviceId, secondDeviceId, firstLagId, secondlagId);
    }

    /**
     * This method is used to send the delete lag request
     * @param deviceId1 first device id
     * @param deviceId2 second device id
     * @param lagId1 lag id on the first device
     * @param lagId2 lag id on the second device
     * JSON Request is :
     *
     * lagConfig : {
     *      pvid : "selected vlan id",
     *      name : "name",
     *      adminMode : 0 or 1,
     *      type : 0 or 1,
     *      lagMembers : [{
     *            deviceId AND lagId
     *      }]
     * }
     *
     */

    private void sendDeleteLagRequest(String deviceId1, String deviceId2, String lagId1, String lagId2) {

        String name = "";
        String adminMode = "";
        String type = "";
        String lagGroupId = "";

        if (lagDetailsGroupModel != null) {
            adminMode = lagDetailsGroupModel.getAdminMode();
            type = lagDetailsGroupModel.getLagType();
            name = lagDetailsGroupModel.getLagGroupName();
            lagGroupId = lagDetailsGroupModel.getGroupId();
        }

        JSONObject jObjRequest = new JSONObject();
        JSONObject jObjLagConfig = new JSONObject();
        JSONArray jArrayLagMembersList = new JSONArray();

        try {

            jObjLagConfig.put("pvid", selectedVlanId);
            jObjLagConfig.put("name", name);
            jObjLagConfig.put("adminMode", adminMode);
            jObjLagConfig.put("type", type);

            JSONObject jObjLagMembers1 = new JSONObject();
            JSONObject jObjLagMembers2 = new JSONObject();
            JSONArray jArrayPort = new JSONArray();

            jObjLagMembers1.put("deviceId", deviceId1);
            jObjLagMembers1.put("ports", jArrayPort);
            jObjLagMembers1.put("lagId", lagId1);

            jObjLagMembers2.put("deviceId", deviceId2);
            jObjLagMembers2.put("lagId", lagId2);
            jObjLagMembers2.put("ports", jArrayPort);

            jArrayLagMembersList.put(jObjLagMembers1);

            if (!TextUtils.isEmpty(lagId2) && !TextUtils.isEmpty(deviceId2)) {
                jArrayLagMembersList.put(jObjLagMembers2);
            }

            jObjLagConfig.put("lagMembers", jArrayLagMembersList);
            jObjRequest.put("lagConfig", jObjLagConfig);

        } catch (JSONException e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }

        String url = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(activity)
                .getNetworkID() + "/" + lagGroupId + "/lagGroups/" + SessionManager.getInstance(activity)
                .getUserOneCloudID();

        url = url.trim();

        NetgearUtils.showLog(TAG, "delete lag Url : " + url + "\n Request delete: \n" + jObjRequest);

        ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.DELETE)
                .url(url)
                .jObjRequest(jObjRequest)
                .isShowDialog(true)
                .loaderMsg(activity.getResources().getString(R.string.please_wait))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();

        // Results go to the listener from createDeleteLagListener, which finishes the screen once
        // its dialog is confirmed.
        callAPI(apiJsonObjectRequestBuilder, createDeleteLagListener());

    }

    /**
     * This method is used to get Intent data
     */

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {

            if (intent.hasExtra("lag_details")) {
                lagDetailsGroupModel = (GetLAGGroupModel) intent.getSerializableExtra("lag_details");
            }

            if (intent.hasExtra("fromScreen")) {
                fromScreen = intent.getStringExtra("fromScreen");
                NetgearUtils.showLog(TAG, "FROM_SCREEN : " + fromScreen);
            }

            if (intent.hasExtra("active_port_hashmap")) {
                savedActivePortMap = (HashMap<String, ArrayList<String>>)
                        intent.getSerializableExtra("active_port_hashmap");
            }

            if (intent.hasExtra("list")) {
                deviceList = (ArrayList<GetDeviceListModel>) intent.getSerializableExtra("list");
            }

            if (intent.hasExtra("port_info_list")) {
                portInfoList = (ArrayList<SwitchPortInfoModel>) intent.getSerializableExtra("port_info_list");
            }

            if (intent.hasExtra("lag_list")) {
                lagList = (ArrayList<GetLAGGroupModel>) intent.getSerializableExtra("lag_list");
            }

        }
    }

    /**
     * This method measures all items of the listview and sets its height
     * so that all items fit
     */

    private void measureListViewHeight(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);

        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItem = listAdapter.getView(i, listItem, listView);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()));

        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * This method is used to initialize views
     */

    private void initViews() {

        // activity reference
        activity = this;

        PortMembersListAdapter portMembersAdapter;

        // update UI controller
        SwitchPortControl switchPortControl = new SwitchPortControl();

        // Lag name
        lagNameInput = findViewById(R.id.lag_name);

        // Save button
        saveButton = findViewById(R.id.save_button);

        // lag name layout
        lagNameLayout = findViewById(R.id.layout_lag_name);

        // enable switch
        enableSwitch = findViewById(R.id.enable_switch);

        // LAG Type Switch
        lagTypeSwitch = findViewById(R.id.mSwLagType);

        //ListView Member Ports Names
        ListView switchMembersList = findViewById(R.id.create_new_lag_list);

        // port adapter with multiple switches
        portMembersAdapter = new PortMembersListAdapter(activity);

        // set adapter to listview
        switchMembersList.setAdapter(portMembersAdapter);

        // delete lag
        deleteLagLayout = findViewById(R.id.delete_lag_rl);

        // port main layout
        switchPortsLayout = findViewById(R.id.switch_ports_ll);

        //vlan id text
        vlanIdView = findViewById(R.id.default_vlan_id_view);
        vlanIdText = findViewById(R.id.default_vlan_id_tv);
        // The picker sits inside the included VLAN view, so it is looked up from that view rather
        // than from the activity.
        vlanWheelPicker = vlanIdView.findViewById(com.torvilor.insight.R.id.main_wheel_center);
        vlanLayout = findViewById(R.id.default_vlan_id_ll);
        vlanArrowImage = findViewById(R.id.default_vlan_id_arrow);

        // When lagDetailsGroupModel is null, nothing in the edit branch runs: the fields stay
        // blank and no port views are added.
        if (fromScreen.equals(KEY_LAG_GROUP_ADAPTER)) {
            // editing an existing lag - allow user to make any changes as required

            // hide list view as it is a edit screen
            switchMembersList.setVisibility(View.GONE);

            // if lag details is not null, update the UI
            if (lagDetailsGroupModel != null) {

                //set lag name
                lagNameInput.setText(lagDetailsGroupModel.getLagGroupName());
                lagNameInput.setEnabled(true);

                // set admin mode - either lag is enable of disable
                enableSwitch.setChecked(lagDetailsGroupModel.getAdminMode().equalsIgnoreCase("1"));

                // set lag type
                lagTypeSwitch.setChecked(lagDetailsGroupModel.getLagType().equalsIgnoreCase("1"));

                // set active hashmap
                activePortMap.putAll(savedActivePortMap);

                // add other lag group switch ports - added just to maintain the switch member port UI
                lagDetailsGroupModel.setPorMmemberList(markOtherLagPorts(lagDetailsGroupModel, lagList));

                //add views to switch ports layout
                addSwitchPortViews();
            }

        } else {
            // from create new lag
            // hide all the views that are not necessary

            switchPortsLayout.setVisibility(View.GONE);

            // delete lag
            deleteLagLayout.setVisibility(View.GONE);

            //lag name edit text
            lagNameInput.setEnabled(true);

            //calling switch port control class for switch member list
            List<SwitchPortMembersModel> mAdapterList = switchPortControl
                    .returnMultiplePortMembersListOnTheBaseOfUpnpSwitchList(CreateNewLag.class.getSimpleName(),
                            deviceList, null, portInfoList);

            // mark other lag ports in the device list
            portMembersAdapter.addSwitchList(markLaggedPorts(mAdapterList, lagList));

            // fit the list height to its items
            measureListViewHeight(switchMembersList);

        }

        // listener for lag name field
        lagNameInput.addTextChangedListener(new LagNameWatcher());

    }

    /**
     * Listener for update lag LAG api call
     */

    private WebAPIStatusListener createUpdateLagListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {

                NetgearUtils.hideProgressDialog();
                if (args != null) {
                    // Failure and false status both take args[0] as the message text to show.
                    String strFailResponse = (String) args[0];
                    NetgearUtils.showLog(TAG, " Response : " + strFailResponse);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                            strFailResponse, activity.getResources().getString(R.string.ok), null, true);
                }
            }

            @Override
            public void falseStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                String strFailResponse = (String) args[0];
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                        strFailResponse, activity.getResources().getString(R.string.ok), null, true);
            }

            @Override
            public void trueStatus(Object... args) {
                String result = "";


                NetgearUtils.hideProgressDialog();
                JSONObject jObjResult = (JSONObject) ((Object[]) args[2])[0];
                if (jObjResult.has("networkInfo")) {
                    JSONArray networkInfoArray = jObjResult.optJSONArray("networkInfo");

                    if (networkInfoArray != null) {
                        String serialNo = "";
                        String message = "";
                        for (int i = 0; i < networkInfoArray.length(); i++) {
                            JSONObject jObjNetworkInfo = networkInfoArray.optJSONObject(i);
                            if (jObjNetworkInfo != null) {

                                if (jObjNetworkInfo.has("serialNo")) {
                                    serialNo = jObjNetworkInfo.optString("serialNo");
                                }

                                if (jObjNetworkInfo.has("message")) {
                                    message = jObjNetworkInfo.optString("message");
                                }

                                // Each entry adds the devices label, serial number, hint label and
                                // message, and ends with two HTML line breaks.
                                result = result + activity.getResources().getString(R.string.devices)
                                        + " " + serialNo + " "
                                        + activity.getResources().getString(R.string.txt_hint_msg) + ":"
                                        + message + "<br/><br/>";

                            } else {
                                NetgearUtils.showLog(TAG, "networkInfoObject null");
                            }
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "networkInfoArray null");
                    }
                }

                // show alert dialog
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                result,
                        activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfPositive() {
                                activity.finish();
                            }

                            @Override
                            public void onClickOfNegative() {

                            }
                        }, true);
            }
        };
    }

    /**
     * Listener for delete LAG API
     */

    private WebAPIStatusListener createDeleteLagListener() {

        return new WebAPIStatusListener() {

            @Override
            public void failureStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                if (args != null) {
                    String strFailResponse = (String) args[0];
                    NetgearUtils.showLog(TAG, " Response failure: " + strFailResponse);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", strFailResponse,
                            activity.getResources().getString(R.string.ok), null, true);
                }
            }

            @Override
            public void falseStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                String strFailResponse = (String) args[0];
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                        strFailResponse, activity.getResources().getString(R.string.ok), null, true);
            }

            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                // Same argument shape as the update listener: the JSONObject is the first element
                // of the array at args[2].
                JSONObject jObjResult = (JSONObject) ((Object[]) args[2])[0];
                if (jObjResult.has("networkInfo")) {
                    JSONArray networkInfoArray = jObjResult.optJSONArray("networkInfo");
                    String message = "";
                    if (networkInfoArray != null) {
                        for (int i = 0; i < networkInfoArray.length(); i++) {
                            JSONObject jObjNetworkInfo = networkInfoArray.optJSONObject(i);

                            // optBoolean yields false for a missing status key, so such entries
                            // are labelled as errors.
                            if (jObjNetworkInfo.optBoolean("status")) {
                                message = message + activity.getResources().getString(R.string.device_string) +
                                        " " + jObjNetworkInfo.optString("serialNo") + " " + activity.getResources().getString(R.string.txt_hint_msg) + ": " +
                                        jObjNetworkInfo.optString("message") + "\n\n";
                            } else {
                                message = message + activity.getResources().getString(R.string.device_string) +
                                        " " + jObjNetworkInfo.optString("serialNo") + " " + activity.getResources().getString(R.string.error) + ": " +
                                        jObjNetworkInfo.optString("message") + "\n\n";
                            }
                        }
                    }

                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message,
                            activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {
                                    activity.finish();
                                }

                                @Override
                                public void onClickOfNegative() {

                                }
                            }, false);

                }
            }
        };

    }

    /**
     * Listener for calling add LAG API
     */

    private WebAPIStatusListener createAddLagListener() {

        return new WebAPIStatusListener() {

            @Override
            public void failureStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                if (args != null) {
                    String strFailResponse = (String) args[0];
                    NetgearUtils.showLog(TAG, " Response failureStatus: " + strFailResponse);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", strFailResponse,
                            activity.getResources().getString(R.string.ok), null, true);
                }
            }

            @Override
            public void falseStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                String strFailResponse = (String) args[0];
                try {
                    // args[1] is compared as a string with "8096". Only that value leads to the
                    // response being parsed for a serial number; any other value keeps the server
                    // text.
                    if ("8096".equalsIgnoreCase((String) args[1])) {

                        String serialNo = "";
                        Object[] response = (Object[]) args[2];
                        // The response is parsed again from its string form. A parse error is only
                        // logged, and the original server message is shown.
                        JSONObject jObjResponse = new JSONObject(response[0].toString());
                        if (jObjResponse.has("connectedClients")) {
                            JSONObject jObjClients = jObjResponse.optJSONObject("connectedClients");
                            if (jObjClients != null) {
                                if (jObjClients.has("serialNo"))
                                    serialNo = jObjClients.optString("serialNo");
                            }

                        }

                        // With a serial number found at connectedClients.serialNo, the
                        // maximum_lag_limit_err_msg_on_device string formatted with it replaces
                        // the server text. Otherwise the server message is kept.
                        if (!TextUtils.isEmpty(serialNo)) {
                            strFailResponse = String.format(activity.getResources().
                                    getString(R.string.maximum_lag_limit_err_msg_on_device), serialNo);
                        }
                    }
                } catch (JSONException e) {
                    NetgearUtils.showLog(TAG, "print exception response: " + e.getMessage());
                }

                NetgearUtils.showLog(TAG, " Response falseStatus: " + strFailResponse);
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", strFailResponse, activity.getResources().getString(R.string.ok), null, true);

            }

            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                JSONObject jObjResult = (JSONObject) ((Object[]) args[2])[0];
                if (jObjResult.has("networkInfo")) {
                    JSONArray networkInfoArray = jObjResult.optJSONArray("networkInfo");
                    String message = "";
                    if (networkInfoArray != null) {
                        for (int i = 0; i < networkInfoArray.length(); i++) {
                            JSONObject jObjNetworkInfo = networkInfoArray.optJSONObject(i);

                            if (jObjNetworkInfo.optBoolean("status")) {
                                message = message + activity.getResources().getString(R.string.device_string) +
                                        " " + jObjNetworkInfo.optString("serialNo") + " " + activity.getResources().getString(R.string.txt_hint_msg) + ": " +
                                        jObjNetworkInfo.optString("message") + "\n\n";
                            } else {
                                message = message + activity.getResources().getString(R.string.device_string) +
                                        " " + jObjNetworkInfo.optString("serialNo") + " " + activity.getResources().getString(R.string.error) + ": " +
                                        jObjNetworkInfo.optString("message") + "\n\n";
                            }
                        }
                    }

                    // Finishes the switch selection screen through its static activity reference
                    // before this dialog appears. When this screen finishes on OK, the selection
                    // screen is already gone.
                    SelectSwitchActivity.mActivity.finish();

                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            activity.finish();
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, true);

                }
            }
        };

    }

    /**
     * This method adds switch port member list to LinearLayout
     */

    private void addSwitchPortViews() {

        List<SwitchPortMembersModel> mList = lagDetailsGroupModel.getPorMmemberList();
        if (mList != null) {

            for (int i = 0; i < mList.size(); i++) {

                // Only the last switch gets true; with two switches, index 0 gets false and index
                // 1 gets true.
                if (i == mList.size() - 1) {

                    // This is the last switch so pass boolean true
                    switchPortsLayout.addView(new InflaterMultiSwitchPorts(activity, mList.get(i), true).getView());
                } else {
                    switchPortsLayout.addView(new InflaterMultiSwitchPorts(activity, mList.get(i), false).getView());
                }
            }
        } else {
            NetgearUtils.showErrorLog(TAG, " No Switch List");
        }
    }

    /**
     * This method is used to check whether the ports in the list is used by other lag or not.
     * If used than pass true to the inner model class PortSingleMemberModel
     * @param mList switch port members to mark
     * @param lagGroups existing lag groups
     * @return List<SwitchPortMembersModel>
     */

    private List<SwitchPortMembersModel> markLaggedPorts(List<SwitchPortMembersModel> mList, ArrayList<GetLAGGroupModel> lagGroups) {

        if (mList != null && lagGroups != null) {
            for (int i = 0; i < mList.size(); i++) {

                // mark other group others ports
                for (int j = 0; j < lagGroups.size(); j++) {
                    List<LAGMembersModel> members = lagGroups.get(j).getLagMembers();
                    if (members != null) {
                        for (int k = 0; k < members.size(); k++) {
                            // Device ids must match first, so equal port names on different
                            // switches stay unmarked.
                            if (mList.get(i).getDeviceId().equals(members.get(k).getDeviceId())) {

                                List<PortSingleMembersModel> lagPorts = members.get(k).getPorMmemberList();
                                List<PortSingleMembersModel> switchPorts = mList.get(i).getmListOfPort();

                                // If either port list is missing, that switch and member pair is
                                // left unmarked.
                                if (switchPorts != null
                                        && lagPorts != null) {

                                    for (int l = 0; l < switchPorts.size(); l++) {
                                        for (int m = 0; m < lagPorts.size(); m++) {

                                            if (switchPorts.get(l).getPortName().equals(lagPorts.get(m).getPortName())) {
                                                switchPorts.get(l).setLaggedPort(true);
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
        return mList;
    }

    /**
     * This method helps to mark port for other lag if any in the edit screen
     * @param lagGroupModel lag being edited
     * @param lagGroups existing lag groups
     * @return List<SwitchPortMembersModel>
     */

    private List<SwitchPortMembersModel> markOtherLagPorts(GetLAGGroupModel lagGroupModel, ArrayList<GetLAGGroupModel> lagGroups) {
        List<SwitchPortMembersModel> mList = null;
        //mark other lag ports

        if (lagGroupModel != null && lagGroups != null) {
            mList = lagGroupModel.getPorMmemberList();

            // mark other group others ports
            for (int i = 0; i < lagGroups.size(); i++) {

                if (lagGroups.get(i) != null) {

                    if (!lagGroups.get(i).getGroupId().equals(lagGroupModel.getGroupId())) {
                        for (int j = 0; j < mList.size(); j++) {

                            List<LAGMembersModel> members = lagGroups.get(i).getLagMembers();
                            if (members != null) {
                                for (int k = 0; k < members.size(); k++) {
                                    if (mList.get(j).getDeviceId().equals(members.get(k).getDeviceId())) {

                                        List<PortSingleMembersModel> lagPorts = members.get(k).getPorMmemberList();
                                        List<PortSingleMembersModel> switchPorts = mList.get(j).getmListOfPort();

                                        if (switchPorts != null
                                                && lagPorts != null) {

                                            for (int l = 0; l < switchPorts.size(); l++) {
                                                for (int m = 0; m < lagPorts.size(); m++) {

                                                    if (switchPorts.get(l).getPortName().equals(lagPorts.get(m).getPortName())) {
                                                        switchPorts.get(l).setLaggedPort(true);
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
        }
        return mList;
    }

    /**
     * This method adds or removes ports from the list
     * @param deviceId device of the port
     * @param portNumber port to add or remove
     * @param isAddPort true to add, false to remove
     */

    public void updateActivePortList(String deviceId, String portNumber, boolean isAddPort) {

        if (activePortMap == null || activePortMap.isEmpty()) {
            activePortMap = new HashMap<>();
            ArrayList<String> portList = new ArrayList<>();
            portList.add(portNumber);
            activePortMap.put(deviceId, portList);

        } else {
            if (activePortMap.containsKey(deviceId)) {

                // Works on a copy instead of the stored list. After edit mode's putAll,
                // activePortMap and savedActivePortMap share the same list objects. Editing in
                // place would change the saved snapshot too, and hasLagChanges would then miss
                // port edits.
                ArrayList<String> portList = new ArrayList<>(activePortMap.get(deviceId));
                if (!portList.isEmpty()) {
                    if (isAddPort) {
                        portList.add(portNumber);
                    } else {
                        for (int i = 0; i < portList.size(); i++) {
                            if (portList.get(i).equalsIgnoreCase(portNumber)) {
                                portList.remove(i);
                            }
                        }
                    }

                    activePortMap.put(deviceId, portList);

                } else {

                    // An empty stored list has nothing to remove, so only an add stores a new
                    // list.
                    if (isAddPort) {
                        ArrayList<String> lst = new ArrayList<>();
                        lst.add(portNumber);
                        activePortMap.put(deviceId, lst);
                    }
                }
            } else {
                ArrayList<String> lst = new ArrayList<>();
                lst.add(portNumber);
                activePortMap.put(deviceId, lst);
            }
        }
    }

    /**
     * This method updates vlan id to other views
     * @param mVlanConfigBean selected vlan
     */

    private void selectVlan(VlanConfigBean mVlanConfigBean) {

        if (mVlanConfigBean != null) {
            // set selected vlan name
            selectedVlanName = mVlanConfigBean.getName();

            // select vlan id
            selectedVlanId = mVlanConfigBean.getVlanId();

            // append vlan id with vlan name
            String fullName = selectedVlanName + " " + activity.getResources().getString(R.string.left_parenthsis) +
                    selectedVlanId + activity.getResources().getString(R.string.right_parenthsis);

            //set to vlan id text
            vlanIdText.setText(fullName);

            NetgearUtils.showErrorLog(TAG, "mSelectedVlanName : " + selectedVlanName + "\nmStrSelectedVlanId : " + selectedVlanId);
        }
    }

    /**
     * This method shows failure message in case of vlan fetch api call fails
     */

    private void showVlanFetchError() {
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources()
                        .getString(R.string.Unable_to_fetch_port_configurations),
                activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {

                    @Override
                    public void onClickOfPositive() {
                        // go back
                        onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {
                        // do nothing
                    }

                }, false);
    }

    /**
     * This method listens to wheelpicker values change
     * @param wheelPicker picker that changed
     * @param data selected item
     * @param position selected position
     */

    private void onVlanWheelSelected(WheelPicker wheelPicker, Object data, int position) {
        // Only the position is used; the picker and data arguments match the item-selected
        // listener's signature.
        onVlanPositionSelected(position);
    }

    /**
     * This is helper method for onVlanWheelSelected method
     * @param position selected position
     */

    private void onVlanPositionSelected(int position) {
        // show log
        NetgearUtils.showLog(TAG, " Position : " + position);

        // according to position set data
        if (vlanList != null && position >= 0
                && vlanList.size() - 1 >= position) {
            selectVlan(vlanList.get(position));
        } else {
            NetgearUtils.showErrorLog(TAG, "vlan list is null");
        }
    }

    /**
     * This method is used to populate the vlan list which will be dispayed as wheel picker
     */

    private void populateVlanList() {

        if (vlanList != null && !vlanList.isEmpty()) {

            // Init the list
            List<String> vlans = new ArrayList<>();

            for (int i = 0; i < vlanList.size(); i++) {
                String nameWithVlanId = vlanList.get(i).getName() + " " +
                        activity.getResources().getString(R.string.left_parenthsis) +
                        vlanList.get(i).getVlanId() +
                        activity.getResources().getString(R.string.right_parenthsis);
                vlans.add(nameWithVlanId);
                if ("1".equalsIgnoreCase(vlanList.get(i).getIsManagementVlan())) {
                    selectedVlanName = vlanList.get(i).getName();
                    selectedVlanId = vlanList.get(i).getVlanId();
                }
            }

            String fullName = selectedVlanName + " " + activity.getResources().getString(R.string.left_parenthsis) +
                    selectedVlanId + activity.getResources().getString(R.string.right_parenthsis);

            //set to vlan id text
            vlanIdText.setText(fullName);

            // Set data
            vlanWheelPicker.setData(vlans);

            // set selection change listener
            vlanWheelPicker.setOnItemSelectedListener((picker, data, position) -> onVlanWheelSelected (picker, data, position));


            if (fromScreen.equals(KEY_LAG_GROUP_ADAPTER)) {

                if (lagDetailsGroupModel != null
                        && !TextUtils.isEmpty(lagDetailsGroupModel.getPvId())) {
                    for (int i = 0; i < vlanList.size(); i++) {
                        if (lagDetailsGroupModel.getPvId().equalsIgnoreCase(vlanList.get(i).getVlanId())) {
                            //set vlan id to text view
                            vlanWheelPicker.setSelectedItemPosition(i);
                            selectVlan(vlanList.get(i));
                        }
                    }
                }
            }
        } else {
            NetgearUtils.showErrorLog(TAG, " VLAN list is null ");
        }
    }

    /**
     * Listener for fetching list of VLANs from the server
     */

    private WebAPIResponseListener createVlanListListener() {
        return new WebAPIResponseListener() {
            @Override
            public void onFailOfResponse(Object... args) {
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                NetgearUtils.hideProgressDialog();

                if (args != null) {

                    String response = (String) args[0];

                    NetgearUtils.showLog(TAG, " Response fail: " + response);
                    showVlanFetchError();
                } else {
                    showVlanFetchError();
                }
            }

            @Override
            public void onSuccessOfResponse(Object... args) {

                //getting List of vlan from the server.
                // getting flag from the server.
                try {
                    if (args != null) {
                        boolean isVlanSupport = (boolean) args[0];
                        vlanList = (ArrayList<VlanConfigBean>) args[2];
                        if (isVlanSupport) {
                            populateVlanList();
                        } else {
                            showVlanFetchError();
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "arguments null");
                        showVlanFetchError();
                    }
                } catch (Exception e) {
                    NetgearUtils.showErrorLog(TAG, " Exception error : " + e);
                    showVlanFetchError();
                }
            }
        };
    }

    /**
     * This method toggles visibility of wheelpicker
     */

    private void toggleVlanList() {
        if (vlanIdView.getVisibility() == View.VISIBLE) {
            vlanIdView.setVisibility(View.GONE);
            vlanArrowImage.setImageResource(R.drawable.list_arrow_down);
        } else {
            vlanIdView.setVisibility(View.VISIBLE);
            vlanArrowImage.setImageResource(R.drawable.list_arrow_up);
        }
    }

    /**
     * This method is used to show dialog before deleting any lag.
     */

    private void confirmDeleteLag() {
        if (lagDetailsGroupModel != null && lagDetailsGroupModel.getLagGroupName() != null) {
            CustomDialogUtils.customAlertDialogWithoutTitle(activity, activity.getResources().
                            getString(R.string.are_you_sure_you_want_to_delete) + " "
                            + lagDetailsGroupModel.getLagGroupName() + "?",
                    activity.getResources().getString(R.string.delete_port),
                    new ChoiceDialogClickListener() {

                        @Override
                        public void onClickOfPositive() {
                            deleteLag();
                        }

                        @Override
                        public void onClickOfNegative() {
                            // do nothing that means user click on cancel of the dialog - so dismiss it
                        }

                    });
        }
    }

    /**
     * This method handles onclick events
     * @param v clicked view
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_button:

                if (fromScreen.equals(KEY_LAG_GROUP_ADAPTER)) {
                    updateLag();
                } else {
                    addLag();
                }
                break;

            case R.id.delete_lag_rl:
                confirmDeleteLag();
                break;

            case R.id.default_vlan_id_ll:
                toggleVlanList();
                break;
        }
    }

    /**
     * This method is used to send request for update lag API
     * @param lagGroupModel lag to update
     * Request Json format :
     * lagConfig : {
     *      lagObjectId
     *      name : string
     *      adminMode : 0 or 1
     *      type : 0 or 1
     *      pvid : string
     *      lagMembers : [{
     *          lagId : string,
     *          deviceId : string,
     *          ports : []
     *      }]
     * }
     */

    private void sendUpdateLagRequest(GetLAGGroupModel lagGroupModel) {
        JSONObject jObjRequest = new JSONObject();
        JSONObject jObjLagConfig = new JSONObject();
        JSONArray jArrayLagMembersList = new JSONArray();
        try {

            jObjLagConfig.put("lagObjectId", lagGroupModel.getLagId());
            jObjLagConfig.put("name", lagGroupModel.getLagGroupName());
            jObjLagConfig.put("adminMode", lagGroupModel.getAdminMode());
            jObjLagConfig.put("type", lagGroupModel.getLagType());
            jObjLagConfig.put("pvid", selectedVlanId);

            List<LAGMembersModel> lagMemberList = lagGroupModel.getLagMembers();

            if (lagMemberList != null) {

                NetgearUtils.showLog(TAG, " Lag Member list size : " + lagMemberList.size());

                for (int i = 0; i < lagMemberList.size(); i++) {
                    JSONObject jObjLagMembersList = new JSONObject();

                    if (i == 0) {
                        String lagId1 = lagMemberList.get(0).getLagId();
                        String deviceId1 = lagMemberList.get(0).getDeviceId();

                        jObjLagMembersList.put("lagId", lagId1);
                        jObjLagMembersList.put("deviceId", deviceId1);

                        NetgearUtils.showErrorLog(TAG, " LagId " + lagId1 + " Device : " + deviceId1);

                        // only devices with active ports are sent
                        if (activePortMap.containsKey(deviceId1)) {
                            JSONArray jArrayPort = new JSONArray();
                            ArrayList<String> portList = new ArrayList<>();

                            // Index i is 0 in this branch, so this reads the same device as
                            // deviceId1.
                            portList.addAll(activePortMap.get(lagMemberList.get(i).getDeviceId()));
                            // Sorting this copy leaves the lists shared with savedActivePortMap in
                            // their original order. The sort is on strings, so ["10", "9"] keeps
                            // that order and is sent as [10, 9].
                            java.util.Collections.sort(portList);

                            for (int j = 0; j < portList.size(); j++) {
                                if (portList.get(j) != null && !portList.get(j).isEmpty()) {
                                    jArrayPort.put(NetgearUtils.convertStringToInt(portList.get(j)));
                                }
                            }

                            jObjLagMembersList.put("ports", jArrayPort);
                            jArrayLagMembersList.put(jObjLagMembersList);

                        } else {
                            NetgearUtils.showErrorLog(TAG, " KEy not fund");
                        }

                    }

                    if (i == 1) {
                        String lagId1 = lagMemberList.get(1).getLagId();
                        String deviceId1 = lagMemberList.get(1).getDeviceId();

                        jObjLagMembersList.put("lagId", lagId1);
                        jObjLagMembersList.put("deviceId", deviceId1);

                        NetgearUtils.showErrorLog(TAG, " LagId " + lagId1 + " Device : " + deviceId1);

                        // only devices with active ports are sent
                        if (activePortMap.containsKey(lagMemberList.get(1).getDeviceId())) {
                            JSONArray jArrayPort = new JSONArray();
                            ArrayList<String> portList = new ArrayList<>();

                            portList.addAll(activePortMap.get(lagMemberList.get(i).getDeviceId()));
                            java.util.Collections.sort(portList);

                            for (int j = 0; j < portList.size(); j++) {
                                if (portList.get(j) != null && !portList.get(j).isEmpty()) {
                                    jArrayPort.put(NetgearUtils.convertStringToInt(portList.get(j)));
                                }
                            }

                            jObjLagMembersList.put("ports", jArrayPort);
                            jArrayLagMembersList.put(jObjLagMembersList);
                            // Leaving the loop here means members after the second are never
                            // examined.
                            break;

                        }
                    } else {
                        NetgearUtils.showErrorLog(TAG, " KEy not fund");
                    }

                }
            } else {
                NetgearUtils.showLog(TAG, " ");
            }
            jObjLagConfig.put("lagMembers", jArrayLagMembersList);
            jObjRequest.put("lagConfig", jObjLagConfig);

        } catch (JSONException e) {
            NetgearUtils.showLog(TAG, "print json exception : " + e.getMessage());
        }
        String url = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(activity)
                .getNetworkID() + "/lagGroups/" + SessionManager.getInstance(activity).getUserOneCloudID();

        url = url.trim();

        NetgearUtils.showLog(TAG, "update lag Url : " + url + "\n Request update: \n" + jObjRequest);


        ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.PUT)
                .url(url)
                .jObjRequest(jObjRequest)
                .isShowDialog(true)
                .loaderMsg(activity.getResources().getString(R.string.please_wait))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();

        callAPI(apiJsonObjectRequestBuilder, createUpdateLagListener());
    }

    /**
     * This method watches changes in lag name fields and updates accordingly
     */

    private class LagNameWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            resetLagNameError();
            validateLagName(lagNameInput.getText().toString());
        }
    }
}
