/*
 * Lets the user pick connected wired clients and add them to a VLAN's MAC access-control policy,
 * either from the list on this screen or through the manual and custom dialogs it opens. onCreate
 * binds views and sets up the header, then reads the policy type, VLAN id, mode, caller and
 * existing policy lists from the launching intent. It then loads connected clients, removes those
 * already in the matching manual list, and shows the rest with select-all support. Pressing add
 * gathers the selected clients into an ACLModel. When launched from AddVLAN, that model is merged
 * into aclPolicyResults and returned as the activity result; otherwise it is turned into JSON and
 * posted to the VLAN aclSettings endpoint, and a response with no failures closes the screen. Both
 * dialogs share aclPolicyResults and call back through addMac, which posts directly.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.AccessManageConnectedClientAdaptor;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.RecyclerTouchListener;
import com.android.netgeargenie.models.ACLModel;
import com.android.netgeargenie.models.AclFailureInfoModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.ConnectedClientsModel;
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.custom.WiredAclCustomDialog;
import com.android.netgeargenie.view.custom.WiredAclManualDialog;
import com.android.netgeargenie.webservicesjsonrequest.GenericApiHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for the select-all checkbox and as the IAddMac callback for both dialogs,
 * so every route ends either in submitAclSettings or in the activity result.
 */
public class AccessManagementScreen extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, WiredAclManualDialog.IAddMac {

    private final String logTag = AccessManagementScreen.class.getSimpleName();

    @BindView(R.id.mLlAddBtn)
    Button mLlAddBtn;
    @BindView(R.id.mHeaderCbDeviceSelect)
    AppCompatCheckBox mHeaderCbDeviceSelect;
    @BindView(R.id.mLvConnectedClientList)
    RecyclerView mLvConnectedClientList;

    /**
     * Every connected client as a MacAclModel, before filtering, and handed to the custom dialog.
     * It is reassigned in populateConnectedClients, so the adapter created in initView keeps the
     * old empty list.
     */
    private List<MacAclModel> connectedClientList = new ArrayList<>();
    /**
     * Clients actually shown after manual-list entries are removed. It holds the same model
     * objects as connectedClientList, so selection flags set through it are visible in both lists.
     */
    private List<MacAclModel> displayedClientList = new ArrayList<>();
    /**
     * Collects the selected clients for the model built in applyAclChanges, for both allow and
     * deny. It is only replaced when something is selected. With nothing selected, the model gets
     * the list from the previous call, or the empty starting list on the first call.
     */
    private List<MacAclModel> allowedDeviceList = new ArrayList<>();
    /**
     * Existing manual allow and deny entries taken from the intent's policy list.
     * populateConnectedClients removes these from the displayed clients.
     */
    private List<MacAclModel> manualAllowList = new ArrayList<>();
    private List<MacAclModel> manualDenyList = new ArrayList<>();
    /**
     * Policy list from the intent. It stays null when that extra is absent and is passed unchanged
     * to both dialogs.
     */
    private List<ACLModel> aclPolicyList;
    /**
     * Policies built on this screen. They are returned as the activity result by onBackPressed and
     * by a successful response. The list is handed by reference to both dialogs, so any change
     * they make shows up in that result.
     */
    private List<ACLModel> aclPolicyResults = new ArrayList<>();
    /**
     * Replaced on every refreshClientAdapter call, so the selection is read from whichever adapter
     * is currently attached to the list.
     */
    private AccessManageConnectedClientAdaptor clientAdapter;
    /**
     * The empty defaults stay in place when the matching extra is absent, so calls such as
     * comingFrom.equalsIgnoreCase in applyAclChanges work without that extra.
     */
    private String vlanId = "";
    private String policyType = "";
    private String aclStatus = "";
    private String comingFrom = "";
    /**
     * Set to this activity in initView and used as the Context for dialogs, header setup and
     * network requests.
     */
    private Activity hostActivity;

    /**
     * Values are read from a nested Bundle stored under the "bundle" key, not from the top-level
     * extras. Each value is taken only when its key is present, so missing keys keep the field
     * defaults.
     */
    private void getIntentData() {
        Bundle bundle = null;
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras().getBundle("bundle");
        }

        if (bundle != null) {
            if (bundle.containsKey("POLICY_TYPE_SELECTED")) {
                policyType = bundle.getString("POLICY_TYPE_SELECTED");
            }
            if (bundle.containsKey("vLanId")) {
                vlanId = bundle.getString("vLanId");
            }
            if (bundle.containsKey("acl_status")) {
                aclStatus = bundle.getString("acl_status");
            }
            if (bundle.containsKey("comingFrom")) {
                comingFrom = bundle.getString("comingFrom");
            }
            if (bundle.containsKey("selected_policy_list")) {
                // Entries are scanned by title, ignoring case, to pick out the existing manual
                // allow and deny lists. Null entries and entries with empty titles are skipped
                // after logging.
                aclPolicyList = (List<ACLModel>) bundle.getSerializable("selected_policy_list");

                if (aclPolicyList != null && !aclPolicyList.isEmpty()) {
                    for (int i = 0; i < aclPolicyList.size(); i++) {
                        if (aclPolicyList.get(i) != null &&
                                !TextUtils.isEmpty(aclPolicyList.get(i).getStrTitle())) {
                            if (aclPolicyList.get(i).getStrTitle()
                                    .equalsIgnoreCase("Allowed Devices") &&
                                    aclPolicyList.get(i).getAllowDevicesItems() != null) {
                                // If several entries carry this title, the last one scanned wins.
                                manualAllowList = aclPolicyList.get(i).getAllowDevicesItems();

                                NetgearUtils.showLog(logTag, "size manual allow" + manualAllowList.size());
                            } else if (aclPolicyList.get(i).getStrTitle()
                                    .equalsIgnoreCase("Denied Devices") &&
                                    aclPolicyList.get(i).getDenyDevicesItems() != null) {
                                manualDenyList = aclPolicyList.get(i).getDenyDevicesItems();
                                NetgearUtils.showLog(logTag, "size manual deny" + manualDenyList.size());
                            } else if (aclPolicyList.get(i).getStrTitle()
                                    .equalsIgnoreCase("Custom Access - Allow") &&
                                    aclPolicyList.get(i).getCustomAllowDevicesItems() != null) {
                                List<MacAclModel> customAclModelAllow = aclPolicyList.get(i).getCustomAllowDevicesItems();
                                NetgearUtils.showLog(logTag, "size custom allow" + customAclModelAllow.size());
                            } else if (aclPolicyList.get(i).getStrTitle()
                                    .equalsIgnoreCase("Custom Access - Deny") && aclPolicyList.get(i).getCustomDeniedDevicesItems() != null) {
                                List<MacAclModel> customAclModelDeny = aclPolicyList.get(i).getCustomDeniedDevicesItems();
                                NetgearUtils.showLog(logTag, "size custom deny" + customAclModelDeny.size());
                            } else {
                                NetgearUtils.showLog(logTag, "No manual list");
                            }
                        } else {
                            NetgearUtils.showLog(logTag, "No policy list");
                        }
                    }
                } else {
                    NetgearUtils.showLog(logTag, "policy list null");
                }
            }

            NetgearUtils.showLog(logTag, "mStrPolicySelected : " + policyType
                    + "\n mStrVLanId : " + vlanId
                    + "\n mStrMacAclStatus : " + aclStatus);
        } else NetgearUtils.showLog(logTag, "GetIntent is null");
    }

    /**
     * Every exit through back, including the header arrow, returns RESULT_OK with
     * aclPolicyResults, even when nothing was added. The field is an ArrayList created in this
     * class and never reassigned, so the cast holds and the list travels as a Serializable extra.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("POLICY_TYPE_SELECTED", "Manual");
        NetgearUtils.showLog(logTag, "mListPolicy size : " + aclPolicyResults.size());
        intent.putExtra("policy_type_selected_list", (ArrayList) aclPolicyResults);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Listener for the header select-all checkbox. Only clients in displayedClientList are
     * touched; clients filtered out because they already have a manual entry keep their flag. Both
     * branches differ only in the flag value written.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (isChecked) {
            // mark every connected client as selected and refresh the list
            if (displayedClientList != null) {
                // Flags are set on the model objects of the filtered list, which connectedClientList
                // shares. The adapter is then rebuilt from the filtered list.
                for (int j = 0; j < displayedClientList.size(); j++) {
                    MacAclModel clientModel = displayedClientList.get(j);
                    clientModel.setBoolIsDeviceItemSelected(true);
                }
                refreshClientAdapter(displayedClientList);
            }
        } else {
            // mark every connected client as unselected and refresh the list
            if (displayedClientList != null) {
                for (int j = 0; j < displayedClientList.size(); j++) {
                    MacAclModel clientModel = displayedClientList.get(j);
                    clientModel.setBoolIsDeviceItemSelected(false);
                }
                refreshClientAdapter(displayedClientList);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        // Injection runs before super.onCreate, as Dagger's Android injection expects for
        // activities.
        AndroidInjection.inject(this);
        super.onCreate(saveInstanceState);
        setContentView(R.layout.access_management_screen_layout);
        ButterKnife.bind(this);
        // initView must run first because it sets hostActivity, which manageHeaderView and the
        // client load use as their Context. getIntentData must precede loadConnectedClients
        // because populateConnectedClients filters by policyType and by the manual lists that
        // getIntentData fills.
        initView();
        manageHeaderView();
        getIntentData();
        loadConnectedClients();
    }

    /**
     * The manual and custom buttons open dialogs that report back through addMac; the add button
     * applies the selection currently shown in the list.
     */
    @OnClick({R.id.mLlAddBtn, R.id.mLlCustomBtn, R.id.mLlManualBtn})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.mLlManualBtn:
                // The dialog receives this activity as its IAddMac callback and the
                // aclPolicyResults list itself, not a copy of it.
                Dialog wiredAclManualDialog = new WiredAclManualDialog(hostActivity, this,
                        comingFrom, aclPolicyResults, aclPolicyList, policyType);
                wiredAclManualDialog.getWindow();
                wiredAclManualDialog.show();
                break;

            case R.id.mLlCustomBtn:
                // The custom dialog gets the full connectedClientList, including clients hidden
                // from this screen's list because they already have a manual entry.
                Dialog wiredAclCustomDialog =
                        new WiredAclCustomDialog(hostActivity, this,
                                comingFrom, aclPolicyList, policyType, connectedClientList, aclPolicyResults);
                wiredAclCustomDialog.getWindow();
                wiredAclCustomDialog.show();
                break;

            case R.id.mLlAddBtn:
                NetgearUtils.showLog(logTag, " *********** mLlAddBtn ***********");
                applyAclChanges();
                break;
        }

    }

    /**
     * below method is use to check or uncheck the select all checkbox without triggering its listener.
     *
     * @param isDeviceItemSelected...
     */
    public void updateSelectAllLayout(boolean isDeviceItemSelected) {
        // The listener is detached around setChecked because otherwise onCheckedChanged would run.
        // That call rewrites every displayed client's flag and rebuilds the adapter, which would
        // wipe any partial selection.
        if (isDeviceItemSelected) {
            setSelectAllListenerEnabled(false);
            mHeaderCbDeviceSelect.setChecked(true);
            setSelectAllListenerEnabled(true);
        } else {
            setSelectAllListenerEnabled(false);
            mHeaderCbDeviceSelect.setChecked(false);
            setSelectAllListenerEnabled(true);
        }
    }

    /**
     * below method is use to initialize view.
     */
    private void initView() {
        // Must be assigned before the adapter, touch listener and manageHeaderView use it as their
        // Context.
        hostActivity = AccessManagementScreen.this;

        // This first adapter shows the empty starting list. populateConnectedClients later swaps
        // in a new adapter built over the filtered clients.
        clientAdapter = new AccessManageConnectedClientAdaptor(this, connectedClientList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLvConnectedClientList.setLayoutManager(mLayoutManager);
        mLvConnectedClientList.setItemAnimator(new DefaultItemAnimator());
        mLvConnectedClientList.setAdapter(clientAdapter);


        // Row taps are only logged here, and long presses do nothing.
        mLvConnectedClientList.addOnItemTouchListener(new RecyclerTouchListener(hostActivity, mLvConnectedClientList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                NetgearUtils.showLog(logTag, "position : " + position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Registered here and re-registered by setSelectAllListenerEnabled after each programmatic
        // change to the checkbox.
        mHeaderCbDeviceSelect.setOnCheckedChangeListener(this);

        // The add button starts disabled. This class never enables it; only a call to the public
        // enableDisableButton(true) does.
        enableDisableButton(false);
    }

    /**
     * below method is use to enable and disable add button.
     *
     * @param isEnabled...
     */
    public void enableDisableButton(boolean isEnabled) {

        // Enabled and clickable are switched together. After each add, applyAclChanges disables
        // the button, so a second tap cannot resend the same selection until some caller enables
        // it again.
        if (isEnabled) {
            mLlAddBtn.setEnabled(true);
            mLlAddBtn.setClickable(true);
        } else {
            mLlAddBtn.setEnabled(false);
            mLlAddBtn.setClickable(false);
        }
    }

    /**
     * below method is use to hide select all checkbox.
     */
    private void hideSelectAllCheckbox() {
        // Hidden when the client load fails or its response does not parse into a list, since
        // there is then nothing to select.
        if (mHeaderCbDeviceSelect != null) {
            mHeaderCbDeviceSelect.setVisibility(View.GONE);
        }
    }

    /**
     * below method is use build json object.
     *
     * @return: object
     */
    private JSONObject buildAclJson(ACLModel aclModel) {

        // Output shape is {"macAclList":{"mode":aclStatus,"action":"0" or
        // "1","macAclRule":{"manual":[...],"custom":[...]}}}. On a JSONException, the partly
        // filled object built so far is still returned.
        JSONObject objWovenResProfileList = new JSONObject();
        JSONObject objectMacAcl = new JSONObject();
        JSONArray jsonArrayManualAcl = new JSONArray();
        JSONArray jsonArrayCustomAcl = new JSONArray();
        JSONObject objectMacAclRule = new JSONObject();
        JSONObject objectMacAclJSONObject = new JSONObject();

        try {
            // action is "0" only when policyType equals "Allow ", including its trailing space and
            // ignoring case. Every other value, including "Deny " and the empty default, gives
            // "1".
            objectMacAcl.put("mode", aclStatus);
            objectMacAcl.put("action", policyType.equalsIgnoreCase("Allow ") ? "0" : "1");
            // When policyType is neither "Allow " nor "Deny ", or aclModel is null, no macAclRule
            // is written, so only mode and action are sent.
            if (policyType.equalsIgnoreCase("Allow ")) {
                if (aclModel != null && aclModel.getAllowDevicesItems() != null
                        && !aclModel.getAllowDevicesItems().isEmpty()) {
                    List<MacAclModel> manualModel = aclModel.getAllowDevicesItems();
                    for (int i = 0; i < manualModel.size(); i++) {
                        MacAclModel macAclModel = manualModel.get(i);
                        JSONObject macArrayObject = new JSONObject();
                        macArrayObject.put("deviceName", macAclModel.getStrDeviceName());
                        NetgearUtils.showLog(logTag, "macAclModel.getStrMacAddress() inside :" + macAclModel.getStrMacAddress());
                        // Colons become dashes, so "AA:BB:CC:DD:EE:FF" is sent as
                        // "AA-BB-CC-DD-EE-FF".
                        macArrayObject.put("mac", macAclModel.getStrMacAddress().replace(":", "-"));
                        macArrayObject.put("macMask", macAclModel.getStrMacNetworkMask());
                        macArrayObject.put("accessDirection", macAclModel.getStrAccessDirection());
                        jsonArrayManualAcl.put(macArrayObject);
                        // Putting the same array again on each pass only replaces the key with the
                        // growing array, so after the loop "manual" holds every entry.
                        objectMacAclRule.put("manual", jsonArrayManualAcl);

                        // When the custom list exists but is empty, an empty "custom" array is
                        // written so the rule carries both keys. A null custom list leaves that
                        // key out.
                        if(aclModel.getCustomAllowDevicesItems()!=null && aclModel.getCustomAllowDevicesItems().isEmpty()) {
                            objectMacAclRule.put("custom", jsonArrayCustomAcl);
                        }
                    }
                    objectMacAcl.put("macAclRule", objectMacAclRule);
                }
                // Runs separately from the manual block above, so a model with both lists produces
                // both arrays in one macAclRule object, which is then put again under the same
                // key.
                if (aclModel!=null && aclModel.getCustomAllowDevicesItems()!=null && !aclModel.getCustomAllowDevicesItems().isEmpty()) {
                    List<MacAclModel> customModel = aclModel.getCustomAllowDevicesItems();
                    for (int i = 0; i < customModel.size(); i++) {
                        MacAclModel macAclModel = customModel.get(i);
                        JSONObject customArrayObject = new JSONObject();
                        customArrayObject.put("srcDeviceName", macAclModel.getStrFromDeviceName());
                        customArrayObject.put("srcMac", macAclModel.getStrFromMacAddress().replace(":","-"));
                        customArrayObject.put("srcMacMask", macAclModel.getStrSrcMacMask());
                        customArrayObject.put("destDeviceName", macAclModel.getStrToDeviceName());
                        customArrayObject.put("destMac", macAclModel.getStrToMacAddress().replace(":","-"));
                        customArrayObject.put("destMacMask", macAclModel.getStrDestMacMask());
                        jsonArrayCustomAcl.put(customArrayObject);
                        objectMacAclRule.put("custom", jsonArrayCustomAcl);

                        // Mirror of the earlier check: an empty but non-null manual list still
                        // produces an empty "manual" array next to the custom entries.
                        if(aclModel.getAllowDevicesItems()!=null && aclModel.getAllowDevicesItems().isEmpty())
                            objectMacAclRule.put("manual", jsonArrayManualAcl);
                    }
                    objectMacAcl.put("macAclRule", objectMacAclRule);
                }
            } else {
                // Builds the same structure as the allow branch, using the deny and custom-deny
                // lists instead.
                if (policyType.equalsIgnoreCase("Deny ")) {
                    if (aclModel != null && aclModel.getDenyDevicesItems() != null && !aclModel.getDenyDevicesItems().isEmpty()) {
                        List<MacAclModel> denyItems = aclModel.getDenyDevicesItems();
                        for (int j = 0; j < denyItems.size(); j++) {
                            MacAclModel macAclModel = denyItems.get(j);
                            JSONObject macArrayObject = new JSONObject();
                            macArrayObject.put("deviceName", macAclModel.getStrDeviceName());
                            macArrayObject.put("mac", macAclModel.getStrMacAddress().replace(":","-"));
                            macArrayObject.put("macMask", macAclModel.getStrMacNetworkMask());
                            macArrayObject.put("accessDirection", macAclModel.getStrAccessDirection());
                            jsonArrayManualAcl.put(macArrayObject);
                            objectMacAclRule.put("manual", jsonArrayManualAcl);

                            if(aclModel.getCustomDeniedDevicesItems()!=null && aclModel.getCustomDeniedDevicesItems().isEmpty()) {
                                objectMacAclRule.put("custom", jsonArrayCustomAcl);
                            }
                        }
                        objectMacAcl.put("macAclRule", objectMacAclRule);
                    }

                    if (aclModel != null && aclModel.getCustomDeniedDevicesItems() != null && !aclModel.getCustomDeniedDevicesItems().isEmpty()) {
                        List<MacAclModel> customDeniedItems = aclModel.getCustomDeniedDevicesItems();

                        for (int j = 0; j < customDeniedItems.size(); j++) {
                            MacAclModel macAclModel = customDeniedItems.get(j);
                            JSONObject customArrayObject = new JSONObject();
                            customArrayObject.put("srcDeviceName", macAclModel.getStrFromDeviceName());
                            customArrayObject.put("srcMac", macAclModel.getStrFromMacAddress().replace(":","-"));
                            customArrayObject.put("srcMacMask",macAclModel.getStrSrcMacMask());
                            customArrayObject.put("destDeviceName",macAclModel.getStrToDeviceName());
                            customArrayObject.put("destMac",macAclModel.getStrToMacAddress().replace(":","-"));
                            customArrayObject.put("destMacMask",macAclModel.getStrDestMacMask());
                            jsonArrayCustomAcl.put(customArrayObject);
                            objectMacAclRule.put("custom", jsonArrayCustomAcl);

                            if(aclModel.getDenyDevicesItems()!=null && aclModel.getDenyDevicesItems().isEmpty())
                            objectMacAclRule.put("manual",jsonArrayManualAcl);
                        }
                        objectMacAcl.put("macAclRule", objectMacAclRule);
                    }

                }
            }
            objWovenResProfileList.put("macAclList", objectMacAcl);
            NetgearUtils.showLog(logTag, "macAclList : " + objWovenResProfileList.toString());
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }

        return objWovenResProfileList;
    }

    /**
     * below method is use to apply acl changes.
     */
    private void applyAclChanges() {
        // When policyType matches neither "Allow " nor "Deny ", this empty model is used unchanged
        // for the merge or the submit below.
        ACLModel aclModel = new ACLModel();

        if(!TextUtils.isEmpty(policyType) && policyType.equalsIgnoreCase("Allow ")) {
            // Only the adapter's selected clients are taken. Each is marked with operation "add"
            // and added to a fresh list. Their selection flags are then cleared, so the list shows
            // nothing checked after notifyDataSetChanged.
            if (clientAdapter!=null && clientAdapter.getSelectedConnectedList() != null && !clientAdapter.getSelectedConnectedList().isEmpty()) {
                allowedDeviceList = new ArrayList<>();
                // client adapter list here which are selected
                List<MacAclModel> selectedMacAclModels = clientAdapter.getSelectedConnectedList();
                for (MacAclModel selectedMacAclModel : selectedMacAclModels) {
                    selectedMacAclModel.setAclOperation("add");

                }
                allowedDeviceList.addAll(selectedMacAclModels);
                allowedDeviceList = clearDeviceSelection(allowedDeviceList);
                clientAdapter.notifyDataSetChanged();
            } else {
                NetgearUtils.showLog(logTag, "Selected Client List Size is zero");
            }

            // The title "Allowed Devices" is what the merge loop below and getIntentData match on.
            aclModel = new ACLModel();
            aclModel.setStrAction(policyType);
            aclModel.setStrMode(aclStatus);
            aclModel.setStrTitle("Allowed Devices");
            aclModel.setAllowDevicesItems(allowedDeviceList);
        } else if(!TextUtils.isEmpty(policyType) && policyType.equalsIgnoreCase("Deny ")) {
            // Same as the allow path apart from the title and the list setter; the deny entries
            // are still collected in allowedDeviceList.
            if (clientAdapter!=null && clientAdapter.getSelectedConnectedList() != null && !clientAdapter.getSelectedConnectedList().isEmpty()) {
                allowedDeviceList = new ArrayList<>();
                // client adapter list here which are selected
                List<MacAclModel> selectedMacAclModels = clientAdapter.getSelectedConnectedList();
                for (MacAclModel selectedMacAclModel : selectedMacAclModels) {
                    selectedMacAclModel.setAclOperation("add");

                }
                allowedDeviceList.addAll(selectedMacAclModels);
                allowedDeviceList = clearDeviceSelection(allowedDeviceList);
                clientAdapter.notifyDataSetChanged();
            } else {
                NetgearUtils.showLog(logTag, "Selected Client List Size is zero");
            }

            aclModel = new ACLModel();
            aclModel.setStrAction(policyType);
            aclModel.setStrMode(aclStatus);
            aclModel.setStrTitle("Denied Devices");
            aclModel.setDenyDevicesItems(allowedDeviceList);
        }
            // When launched from AddVLAN, nothing is sent: the model is merged into
            // aclPolicyResults and returned through onBackPressed. Any other caller gets an
            // immediate server request.
            if (comingFrom.equalsIgnoreCase(AddVLAN.class.getSimpleName())) {
                if (aclPolicyResults != null && !aclPolicyResults.isEmpty()) {
                    // The entry with the same title as aclModel is updated in place. When there is
                    // none, aclModel is appended once after the loop.
                    boolean isMerged = false;
                    // Example: with results [Allowed Devices, Denied Devices] and a "Denied
                    // Devices" model, only index 1 takes the new deny list, action and mode, and
                    // nothing is appended. With results [Custom Access - Allow], nothing matches,
                    // so the model is appended and the list has two entries.
                    for (int i = 0; i < aclPolicyResults.size(); i++) {
                    ACLModel policyResult = aclPolicyResults.get(i);
                        if ("Allowed Devices".equalsIgnoreCase(policyResult.getStrTitle())
                                && "Allowed Devices".equals(aclModel.getStrTitle())) {
                            policyResult.setAllowDevicesItems(aclModel.getAllowDevicesItems());
                            policyResult.setStrAction(aclModel.getStrAction());
                            policyResult.setStrMode(aclModel.getStrMode());
                            aclPolicyResults.set(i, policyResult);
                            isMerged = true;
                        } else if ("Denied Devices".equalsIgnoreCase(policyResult.getStrTitle())
                                && "Denied Devices".equals(aclModel.getStrTitle())) {
                            policyResult.setDenyDevicesItems(aclModel.getDenyDevicesItems());
                            policyResult.setStrAction(aclModel.getStrAction());
                            policyResult.setStrMode(aclModel.getStrMode());
                            aclPolicyResults.set(i, policyResult);
                            isMerged = true;
                        }
                    }
                    if (!isMerged) {
                        aclPolicyResults.add(aclModel);
                    }
                } else if (aclPolicyResults != null) {
                    aclPolicyResults.add(aclModel);
                }
                enableDisableButton(false);
                onBackPressed();
            } else {
                // Static fields on NetgearUtils are set to record this screen as the source before
                // the request is sent.
                NetgearUtils.boolNoNeedToRefreshList = false;
                NetgearUtils.strFromScreen = AccessManagementScreen.class.getSimpleName();
                submitAclSettings(aclModel);
                enableDisableButton(false);
            }
    }

    /**
     * below method is use to call webservice to submit acl settings.
     *
     * @param aclModel: model
     */
    private void submitAclSettings(ACLModel aclModel) {

        // When offline, only the no-internet alert is shown; the model is not kept for a later
        // retry.
        if (NetgearUtils.isOnline(hostActivity)) {
            // The URL is WEBSERVICE_API_URL +
            // network/v1/config/<networkId>/vlan/<vlanId>/aclSettings/<cloudId>. An empty vlanId
            // yields "vlan//aclSettings".
            String strUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/config/"
                    + SessionManager.getInstance(hostActivity).getNetworkID() + "/vlan/"+vlanId+"/"
                    + "aclSettings/" + SessionManager.getInstance(hostActivity).getUserOneCloudID();

            // trim strips only leading and trailing whitespace; spaces inside the ids remain.
            strUrl = strUrl.trim();
            JSONObject macAcl = buildAclJson(aclModel);

            // A POST carrying the JSON from buildAclJson, with a progress dialog shown and the
            // account header type.
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.POST)
                    .url(strUrl)
                    .jObjRequest(macAcl)
                    .isShowDialog(true)
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();

            // The handler instance is not stored; the outcome comes back only through the listener
            // from createAclResponseListener.
            new GenericApiHandler(hostActivity, apiJsonObjectRequestBuilder, createAclResponseListener(aclModel));

        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", hostActivity.getResources()
                    .getString(R.string.no_internet_connection), hostActivity.getResources().getString(R.string.ok),
                    null, true);
        }
    }

    /**
     * below method is use to set header view
     */
    private void manageHeaderView() {
        // The left side shows the back icon and routes taps to onBackPressed, so the header arrow
        // returns the same result as the system back key. The right side and the progress loader
        // are hidden.
        HeaderViewManager.getInstance().initializeHeaderView(hostActivity, null, false,
                createHeaderClickListener());
        HeaderViewManager.getInstance().setHeadingTextSize(hostActivity
                .getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance().setHeading(true,
                hostActivity.getResources().getString(R.string.str_access_management));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false,
                R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    /**
     * below method is use to set listener.
     *
     * @param isEnabled...
     */
    private void setSelectAllListenerEnabled(boolean isEnabled) {
        // Passing null detaches this activity as listener. Callers must re-enable it afterwards,
        // or the checkbox stops driving the selection.
        if (isEnabled) {
            mHeaderCbDeviceSelect.setOnCheckedChangeListener(this);
        } else {
            mHeaderCbDeviceSelect.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Invoked when user tap over left view section of header
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {

            @Override
            public void onClickOfHeaderLeftView() {
                NetgearUtils.showLog(logTag, "onClickOfHeaderLeftView");
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                //nothing to do
            }
        };
    }

    /**
     * Creates the listener that handles the response of the acl settings api.
     *
     * @param aclModel: model that was submitted
     */
    private WebAPIResponseListener createAclResponseListener(final ACLModel aclModel) {
        // Only success is handled here. The progress dialog is hidden before the body is parsed.
        return new WebAPIResponseListener() {

            @Override
            public void onSuccessOfResponse(Object... results) {
                NetgearUtils.hideProgressDialog();
                handleAclResponse(results);
            }

            @Override
            public void onFailOfResponse(Object... results) {}
        };
    }

    /**
     * below method is use to execute success response of api
     *
     * @param results: result holds the json result of api
     */
    private void handleAclResponse(Object[] results) {
        // The body is the first element of results. manualAddInfo is checked first, and
        // customAddInfo is examined only when manualAddInfo is absent.
        if (results != null) {
            try {

                JSONObject jsonObject = new JSONObject(results[0].toString());

                if (jsonObject.has("manualAddInfo")) {
                    List<AclFailureInfoModel> manualFailureInfoList; // used for populating failure info
                    JSONObject mainResJson = jsonObject.optJSONObject("manualAddInfo");
                    String strFailureMessage;
                    int failedCount = 0;
                    // Without a "response" key nothing happens and the screen stays open. A
                    // missing addStatus object or failed field leaves failedCount at 0, which
                    // counts as success.
                    if (mainResJson != null && mainResJson.has("response")) {
                        if (mainResJson.has("addStatus")) {
                            JSONObject addStatusJson = mainResJson.optJSONObject("addStatus");
                            if (addStatusJson != null)
                                failedCount = addStatusJson.optInt("failed");
                        }
                        // Success closes the screen with RESULT_OK, the "custom" policy tag and
                        // aclPolicyResults, whereas onBackPressed tags its result "Manual".
                        if (failedCount == 0 ) {
                            Intent intent = new Intent();
                            intent.putExtra("POLICY_TYPE_SELECTED", "custom");
                            intent.putExtra("policy_type_selected_list",
                                    (ArrayList) aclPolicyResults);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            // Example: addStatus {"failed":2} lands here. The failure entries are
                            // parsed and joined into one message, which falls back to the generic
                            // error string when it comes out empty; the screen stays open.
                            manualFailureInfoList = ParsingUtils.parseFailureInfoOfAclResponse(jsonObject.optJSONObject("manualAddInfo"));
                            strFailureMessage = ParsingUtils.createAclFailureMessageAccToRespCode(
                                    hostActivity, manualFailureInfoList, true);
                            if (TextUtils.isEmpty(strFailureMessage)) {
                                strFailureMessage = hostActivity.getResources()
                                        .getString(R.string.some_error_occurred);
                            }
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity,
                                    "", strFailureMessage, hostActivity.getResources()
                                            .getString(R.string.ok), null, true);
                        }
                    }
                } else if (jsonObject.has("customAddInfo")) {
                    List<AclFailureInfoModel> customFailureInfoList; // used for populating failure info
                    JSONObject customAddInfo = jsonObject.optJSONObject("customAddInfo");
                    String strFailureMessage;
                    int failedCount = 0;
                    // Same handling as the manual branch, applied to customAddInfo.
                    if (customAddInfo != null && customAddInfo.has("response")) {
                        if (customAddInfo.has("addStatus")) {
                            JSONObject addStatusJson = customAddInfo.optJSONObject("addStatus");
                            if (addStatusJson != null)
                                failedCount = addStatusJson.optInt("failed");
                        }
                        if (failedCount == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("POLICY_TYPE_SELECTED", "custom");
                            intent.putExtra("policy_type_selected_list",
                                    (ArrayList) aclPolicyResults);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            customFailureInfoList = ParsingUtils.parseFailureInfoOfAclResponse(jsonObject.optJSONObject("customAddInfo"));
                            strFailureMessage = ParsingUtils.createAclFailureMessageAccToRespCode(
                                    hostActivity, customFailureInfoList, true);
                            if (TextUtils.isEmpty(strFailureMessage)) {
                                strFailureMessage = hostActivity.getResources()
                                        .getString(R.string.some_error_occurred);
                            }
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity,
                                    "", strFailureMessage, hostActivity.getResources()
                                            .getString(R.string.ok), null, true);
                        }
                    }
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is only logged; the screen stays open and no
                // message is shown.
                NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
            }
        }

    }

    /**
     * below method is use to load connected clients
     */
    private void loadConnectedClients() {

        // callAPI is inherited from BaseActivity. On success, the body is the first element of the
        // Object array found in results[2].
        callAPI(APIRequestUtils.getConnClientsWiredAcl(hostActivity),
                new WebAPIStatusListener() {
                    @Override
                    public void trueStatus(Object... results) {
                        NetgearUtils.hideProgressDialog();
                        // parse response
                        List<ConnectedClientsModel> clientsModels =
                                ParsingUtils.parseConnClientsResWiredAcl(((Object[]) results[2])[0].toString());
                        // A null parse result hides select-all and leaves the list empty. A
                        // non-null list, even an empty one, goes to populateConnectedClients,
                        // which hides the checkbox itself when the list is empty.
                        if (clientsModels == null) {
                            hideSelectAllCheckbox();
                        } else {
                            //check result value and populate finally
                            populateConnectedClients(clientsModels);
                        }
                    }

                    @Override
                    public void falseStatus(Object... results) {
                        if (results != null) {
                            // results[3] flags session expiry; in that case the whole load is
                            // issued again by calling this method once more.
                            boolean isSessionExpiryCase = (boolean) results[3];
                            if (isSessionExpiryCase) {  // execute below case only in session expiry case
                                loadConnectedClients();
                            } else {    // in case of any other error from server
                                // Any other server error hides the progress dialog and select-all,
                                // leaving the list empty.
                                NetgearUtils.hideProgressDialog();
                                hideSelectAllCheckbox();
                            }
                        }
                    }

                    @Override
                    public void failureStatus(Object... results) {
                        //nothing to do
                    }
                });
    }

    /**
     * below method is use to populate connected clients.
     *
     * @param clientsModelList: client list
     */
    private void populateConnectedClients(List<ConnectedClientsModel> clientsModelList) {
        // Each client becomes a MacAclModel named "UnKnown", with access direction "2" and mask
        // "00-00-00-00-00-00". Only the MAC address comes from the response.
        List<MacAclModel> macAclModelList = new ArrayList<MacAclModel>();
        if (clientsModelList != null && !clientsModelList.isEmpty()) {
            for (int i = 0; i < clientsModelList.size(); i++) {
                ConnectedClientsModel connectedClientsModel = clientsModelList.get(i);
                MacAclModel macAclModel = new MacAclModel();
                macAclModel.setStrDeviceName("UnKnown");
                macAclModel.setStrMacAddress(connectedClientsModel.getStrMacAddress());
                macAclModel.setStrAccessDirection("2");
                macAclModel.setStrMacNetworkMask("00-00-00-00-00-00");

                macAclModelList.add(macAclModel);
            }
            // connectedClientList keeps every client, including those filtered out below, and
            // holds the same model objects as the displayed list. The custom dialog works on this
            // full list.
            connectedClientList = new ArrayList(macAclModelList);
            // leave out devices that are already in the manual list of the selected policy
            if (policyType.equals("Allow ")) {
                // removeAll drops models equal, by MacAclModel.equals, to any manual entry. Any
                // policyType other than exactly "Allow " filters against the deny list.
                macAclModelList.removeAll(manualAllowList);
            } else macAclModelList.removeAll(manualDenyList);
            // The same list object is handed to the adapter, so select-all flags and the adapter's
            // view of the rows share objects.
            displayedClientList = macAclModelList;
            refreshClientAdapter(macAclModelList);
        } else {
            // An empty response leaves the earlier lists and adapter untouched and only hides
            // select-all.
            mHeaderCbDeviceSelect.setVisibility(View.GONE);
        }
    }

    /**
     * below method is use to refresh list.
     *
     * @param macAclModelList: macAcl List
     */
    private void refreshClientAdapter(List<MacAclModel> macAclModelList) {
        // A new adapter and layout manager are created on every refresh instead of notifying the
        // old adapter. The clientAdapter field therefore has to be read afresh each time, because
        // an older reference points at a detached adapter.
        clientAdapter = new AccessManageConnectedClientAdaptor(hostActivity, macAclModelList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLvConnectedClientList.setLayoutManager(mLayoutManager);
        mLvConnectedClientList.setItemAnimator(new DefaultItemAnimator());
        mLvConnectedClientList.setAdapter(clientAdapter);
    }

    /**
     * Clears the selection flag in place. set(i) writes back the same object, and the returned
     * list is the argument itself, so callers may ignore the return value.
     */
    private List<MacAclModel> clearDeviceSelection(List<MacAclModel> mMacAclModelList) {

        if (mMacAclModelList != null && !mMacAclModelList.isEmpty()) {
            for (int i = 0; i < mMacAclModelList.size(); i++) {
                MacAclModel macAclModel = mMacAclModelList.get(i);
                macAclModel.setBoolIsDeviceItemSelected(false);
                mMacAclModelList.set(i, macAclModel);
            }
        }
        return mMacAclModelList;
    }

    /**
     * Dialog callback: the dialog's model is posted straight to the server, even when launched
     * from AddVLAN, bypassing the local merge in applyAclChanges.
     */
    @Override
    public void addMac(ACLModel macModel) {
        submitAclSettings(macModel);
    }

    @Override
    public void showDuplicateMsgPop(String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "",
                message, hostActivity.getResources().getString(R.string.ok),
                null, false);
    }
}
