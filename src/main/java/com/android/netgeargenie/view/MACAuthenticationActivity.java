/*
 * Shows and edits the MAC access-control lists of one VLAN: a switch turns MAC authentication on
 * or off, a spinner picks the Allow or Deny policy, and an expandable list shows the device
 * headers for that policy. Data flows from the aclSettings GET through parseAclSettings and
 * applyAclModels into policyHeaders, then through filterByPolicy and copyWithoutDeleted into the
 * list adapter. Switch and policy changes go out as a macAuth POST and deletions as a
 * macAclSettings DELETE, while additions happen on AccessManagementScreen, which is started for a
 * result. When comingFrom names the add-VLAN flow, nothing is posted: removals are only marked
 * locally and the edited headers go back to the caller in the result set by onBackPressed. The
 * static flags boolNoNeedToRefreshList and strFromScreen on the shared utility class decide
 * whether a finished status update triggers a fresh fetch.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.AllowDenyMacAclListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ACLModel;
import com.android.netgeargenie.models.AclFailureInfoModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.webservicesjsonrequest.GenericApiHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the spinner's item listener, the switch's checked listener and the adapter's callback,
 * so policy changes, switch toggles and list edits made inside the adapter all come back to this
 * one activity.
 */
public class MACAuthenticationActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, AllowDenyMacAclListAdapter.MacAdaterInterface {

    private final String logTag = MACAuthenticationActivity.class.getSimpleName();
    @BindView(R.id.mExpandableListView)
    AnimatedExpandableListView mExpandableListView;
    @BindView(R.id.mLlAddBtn)
    Button mLlAddBtn;
    @BindView(R.id.mLlRemoveBtn)
    Button mLlRemoveBtn;
    /**
     * Lives in the inflated list header rather than the bound layout, so it is assigned in
     * initView and is null before that; getCurrentAclStatus depends on it being set.
     */
    private SwitchCompat macAuthSwitch;
    /**
     * Set to this in initView and used as the context for dialogs, resources, session lookups and
     * the adapter.
     */
    private Activity hostActivity;
    /**
     * Guards the one-time fetch in the add-VLAN flow; onResume sets it after the first fetch, and
     * the caller can pass it in as isMacVisited to skip that fetch.
     */
    private boolean macVisited;
    /**
     * Request code for AccessManagementScreen; onActivityResult ignores any result that does not
     * carry it.
     */
    private int activityRequestCode = 111;
    /**
     * Tag of the calling screen that picks the mode: add-VLAN keeps edits local, and ConfigureVLAN
     * gets no result on back.
     */
    private String comingFrom = "";
    /**
     * Switch state as sent to the server, "1" for on and "0" for off; when the intent gives no
     * value it stays "0" until the switch is read.
     */
    private String aclStatus = "0";
    private String vlanId = "";
    /**
     * Raw macAclStatus from the last aclSettings response; restoreSpinnerSelection maps it to a
     * policy.
     */
    private String macAclStatus = "";
    private String wifiOrVlanName = "";
    private AllowDenyMacAclListAdapter aclListAdapter;
    private Spinner policySpinner;
    /**
     * The trailing space is part of the value: every policy comparison in this class matches
     * "Allow " or "Deny " exactly (ignoring case only), so a value without the space matches
     * neither branch.
     */
    private String selectedPolicy = "Allow ";
    /**
     * Master list of headers, one each at most for Allowed Devices, Custom Access - Allow, Denied
     * Devices and Custom Access - Deny in the normal case; every filter, merge and delete reads
     * from it.
     */
    private List<ACLModel> policyHeaders = new ArrayList<>();
    /**
     * Copy of policyHeaders, refreshed after each merge, that goes to the caller in
     * onBackPressed's result.
     */
    private List<ACLModel> selectedAclModels = new ArrayList<>();
    private LinearLayout policySelectLayout;
    /**
     * One-shot flag from the intent that lets applyAclModels restore the spinner from the server
     * status once in the add-VLAN flow, after which it is cleared.
     */
    private boolean fromVlanWizard = false;

    /**
     * Sends the switch state and current policy to the server except in the add-VLAN flow, where
     * the status only goes back to the caller through onBackPressed.
     */
    private void updateMacAuthStatus() {
        if (!comingFrom.equalsIgnoreCase(AddVLAN.class.getSimpleName())) {
            sendMacAuthRequest(aclStatus, selectedPolicy);

        }
    }

    /**
     * ButterKnife routes both footer buttons here; Add opens the policy editor and Remove deletes
     * the ticked entries of the current policy.
     */
    @OnClick({R.id.mLlAddBtn, R.id.mLlRemoveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLlAddBtn:
                openAddPolicyScreen();
                break;
            case R.id.mLlRemoveBtn:
                // The literal "addVlan" equals AddVLAN's simple name when case is ignored, so this
                // branch covers the same flow as the AddVLAN checks elsewhere; there the removal
                // only marks entries and sends nothing.
                if (comingFrom.equalsIgnoreCase("addVlan")) {
                    removeSelectedLocally();
                } else {
                    // The switch state becomes the delete request's mode, and the ticked entries
                    // are split into manual and custom ACL names because the server takes them as
                    // separate arrays.
                    deleteMacAclIfOnline(getCurrentAclStatus(), selectedPolicy, getSelectedManualNames(), getSelectedCustomNames());
                }
                break;
        }
    }

    /**
     * Starts the add screen with the current policy, switch state, VLAN, caller tag and only the
     * headers of the current policy; the reply comes back in onActivityResult under
     * activityRequestCode.
     */
    private void openAddPolicyScreen() {
        NetgearUtils.showLog(logTag, " *********** Add Button Clicked *********** : " + selectedPolicy);
        Intent intent = new Intent(this, AccessManagementScreen.class);
        Bundle bundle = new Bundle();
        bundle.putString("POLICY_TYPE_SELECTED", selectedPolicy);
        bundle.putString("acl_status", getCurrentAclStatus());
        bundle.putString("vLanId", vlanId);
        bundle.putString("comingFrom", comingFrom);
        // The cast holds because filterByPolicy always builds an ArrayList.
        bundle.putSerializable("selected_policy_list", (Serializable) filterByPolicy(selectedPolicy, selectedAclModels));

        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, activityRequestCode);
    }

    /**
     * Reattaches the adapter to the expandable list before notifying, so the list rebuilds its
     * groups from the data just set.
     */
    private void refreshListView() {
        mExpandableListView.setAdapter(aclListAdapter);
        aclListAdapter.notifyDataSetChanged();
    }

    /**
     * Same steps as refreshListView; applyAclModels uses it after showing the Allow headers.
     */
    private void refreshAllowListView() {
        mExpandableListView.setAdapter(aclListAdapter);
        aclListAdapter.notifyDataSetChanged();
    }

    /**
     * Same steps as refreshListView; applyAclModels uses it after showing the Deny headers.
     */
    private void refreshDenyListView() {
        mExpandableListView.setAdapter(aclListAdapter);
        aclListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the macAuth body from the switch state and policy. For example status "1" with "Deny
     * " gives {"macAuthenticationInfo":{"mode":"1","action":"1"}}, status "0" gives
     * {"macAuthenticationInfo":{"mode":"0"}}, and any other status leaves the inner object empty.
     */
    private JSONObject buildMacAuthJson(String status, String policy) {
        JSONObject jMacAuthObj = new JSONObject();
        JSONObject jInternalObj = new JSONObject();
        try {
            if (status.equalsIgnoreCase("0")) {
                jInternalObj.put("mode", status);
            } else if (status.equalsIgnoreCase("1")) {
                jInternalObj.put("mode", status);
                // Only "Allow " maps to action "0" and only "Deny " to action "1"; a policy
                // without the trailing space leaves out the action key.
                if (!TextUtils.isEmpty(policy) && policy.equalsIgnoreCase("Allow ")) {
                    jInternalObj.put("action", "0");
                } else if (!TextUtils.isEmpty(policy) && policy.equalsIgnoreCase("Deny ")) {
                    jInternalObj.put("action", "1");
                }
            }
            jMacAuthObj.put("macAuthenticationInfo", jInternalObj);
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print exception mac status: " + e.getMessage());
        }
        return jMacAuthObj;
    }

    /**
     * Shows only the headers of the given policy, with entries marked for deletion hidden; an
     * empty or unknown policy leaves the adapter's data unchanged.
     */
    private void showPolicyList(String selectedSpinner) {
        List<ACLModel> filterAclListByPolicy;
        if (!selectedSpinner.isEmpty()) {
            if (selectedSpinner.equalsIgnoreCase("Allow ") || selectedSpinner.equalsIgnoreCase("Deny ")) {
                filterAclListByPolicy = filterByPolicy(selectedSpinner, policyHeaders);
                // Works on copies, so hiding pending deletions from the view does not remove them
                // from policyHeaders, which still has to carry them back to the caller.
                filterAclListByPolicy = copyWithoutDeleted(filterAclListByPolicy);
                aclListAdapter.setData(filterAclListByPolicy);
                // Posted to the UI thread because this runs from network callbacks as well as from
                // UI events.
                hostActivity.runOnUiThread(this::refreshListView);
            }
        }
    }

    /**
     * Runs after a successful macAuth POST. The policy is read back from the spinner because
     * changePolicy leaves selectedPolicy at the old value while the request is in flight.
     */
    private void handleStatusUpdate() {
        NetgearUtils.hideProgressDialog();
        selectedPolicy = policySpinner.getSelectedItem().toString();
        showPolicyList(selectedPolicy);
        // A refetch happens only when the static no-refresh flag is clear and the last screen
        // recorded is AccessManagementScreen; strFromScreen is then set to this screen, so the
        // next status update skips the fetch.
        if (!NetgearUtils.boolNoNeedToRefreshList && NetgearUtils.strFromScreen.equalsIgnoreCase(AccessManagementScreen.class.getSimpleName())) {
            callGetMACAclStatusListAPI();
            NetgearUtils.strFromScreen = MACAuthenticationActivity.class.getSimpleName();

        } else {
            NetgearUtils.showLog(logTag, "NO Need to call API on same screen");
        }
    }

    /**
     * Turns the aclSettings response into up to four titled headers, sets the switch from
     * macAclStatus, and hands the headers to applyAclModels. JSON errors are only logged, and the
     * progress dialog is hidden either way.
     */
    private void parseAclSettings(Object response) {
        ACLModel aclModel;
        List<MacAclModel> listMacWhiteList = new ArrayList<>();
        List<MacAclModel> listMacBlackList = new ArrayList<>();
        List<ACLModel> mListPolicyHeader = new ArrayList<>();
        List<MacAclModel> listMacWhiteListCustom = new ArrayList<>();
        List<MacAclModel> listMacBlackListCustom = new ArrayList<>();

        String strResponse = response.toString();
        NetgearUtils.showLog(logTag, "argument : " + response.toString());
        // The anonymous TypeToken subclass keeps the generic element type so Gson builds
        // MacAclModel objects rather than maps.
        Type list_type = new TypeToken<ArrayList<MacAclModel>>() {
        }.getType();

        JSONObject jsonObject;
        try {

            // With the static flag clear the old headers are dropped, so applyAclModels starts
            // from an empty list and the fetched data replaces what was shown; with it set,
            // fetched items are appended to the existing headers.
            if (!NetgearUtils.boolNoNeedToRefreshList) {
                policyHeaders = new ArrayList<>();
            }
            jsonObject = new JSONObject(strResponse);
            if (jsonObject.has("aclSettings")) {
                JSONObject jsonACLSettingObj = jsonObject.optJSONObject("aclSettings");
                if (jsonACLSettingObj != null) {

                    // Read before the lists so the switch reflects the server state even when no
                    // list keys are present.
                    if (jsonACLSettingObj.has("macAclStatus")) {
                        String getMacAclStatus = jsonACLSettingObj.optString("macAclStatus");
                        setMacAclStatus(getMacAclStatus);
                        NetgearUtils.showLog(logTag, "macAclStatus : " + getMacAclStatus);

                    }

                    // A header is added whenever its key exists; a null array still yields a
                    // header with an empty item list.
                    if (jsonACLSettingObj.has("macWhiteList")) {
                        aclModel = new ACLModel();
                        String getMacWhiteList = "macWhiteList";
                        JSONArray jsonMacWhiteList = jsonACLSettingObj.optJSONArray(getMacWhiteList);
                        if (jsonMacWhiteList != null) {
                            List<MacAclModel> aclModelList = new GsonBuilder().create()
                                    .fromJson(jsonMacWhiteList.toString(),
                                            list_type);
                            NetgearUtils.showLog(logTag, "aclModelList : " + (aclModelList.isEmpty() ? "" : aclModelList.get(0).getStrDeviceName()) + "macWhiteList size : " + aclModelList.size());
                            // Manual allow and deny lists are deduplicated by MAC address; the
                            // custom lists are taken as parsed.
                            listMacWhiteList = removeDuplicateMacs(aclModelList);
                        } else {
                            NetgearUtils.showLog(logTag, " JSON ARRAY IS NULL");
                        }

                        // These four titles are the keys that filterByPolicy, mergeAclModels,
                        // mergeModelLists and copyWithoutDeleted match on, so they must stay
                        // identical across methods.
                        aclModel.setStrTitle("Allowed Devices");
                        aclModel.setAllowDevicesItems(listMacWhiteList);
                        mListPolicyHeader.add(aclModel);
                    }
                    if (jsonACLSettingObj.has("macWhiteListCustom")) {
                        aclModel = new ACLModel();
                        String getMacWhiteList = "macWhiteListCustom";
                        JSONArray jsonMacWhiteList = jsonACLSettingObj.optJSONArray(getMacWhiteList);
                        if (jsonMacWhiteList != null) {
                            List<MacAclModel> aclModelList = new GsonBuilder().create()
                                    .fromJson(jsonMacWhiteList.toString(),
                                            list_type);
                            NetgearUtils.showLog(logTag, "aclModelList :custom " + (aclModelList.isEmpty() ? "" : aclModelList.get(0).getStrDeviceName()) + "macWhiteList size custom: " + aclModelList.size());
                            listMacWhiteListCustom = aclModelList;
                        } else {
                            NetgearUtils.showLog(logTag, " JSON ARRAY IS NULL");
                        }

                        aclModel.setStrTitle("Custom Access - Allow");
                        aclModel.setCustomAllowDevicesItems(listMacWhiteListCustom);
                        mListPolicyHeader.add(aclModel);
                    }

                    if (jsonACLSettingObj.has("macBlackList")) {
                        aclModel = new ACLModel();
                        String getMacBlackList = "macBlackList";
                        JSONArray jsonMacBlackList = jsonACLSettingObj.optJSONArray(getMacBlackList);
                        if (jsonMacBlackList != null) {
                            List<MacAclModel> aclModelBlackList = new GsonBuilder().create()
                                    .fromJson(jsonMacBlackList.toString(),
                                            list_type);
                            NetgearUtils.showLog(logTag, "aclModelList black: " + (aclModelBlackList.isEmpty() ? "" : aclModelBlackList.get(0).getStrDeviceName()) + "macWhiteList size black : " + aclModelBlackList.size());
                            listMacBlackList = removeDuplicateMacs(aclModelBlackList);
                        } else {
                            NetgearUtils.showLog(logTag, " JSON ARRAY IS NULL black");
                        }
                        aclModel.setStrTitle("Denied Devices");
                        aclModel.setDenyDevicesItems(listMacBlackList);
                        mListPolicyHeader.add(aclModel);

                    }

                    if (jsonACLSettingObj.has("macBlackListCustom")) {
                        aclModel = new ACLModel();
                        String getMacBlackList = "macBlackListCustom";
                        JSONArray jsonMacBlackList = jsonACLSettingObj.optJSONArray(getMacBlackList);
                        if (jsonMacBlackList != null) {
                            List<MacAclModel> aclModelBlackList = new GsonBuilder().create()
                                    .fromJson(jsonMacBlackList.toString(),
                                            list_type);
                            NetgearUtils.showLog(logTag, "aclModelList black custom: " + (aclModelBlackList.isEmpty() ? "" : aclModelBlackList.get(0).getStrDeviceName()) + "macWhiteList size black custom: " + aclModelBlackList.size());
                            listMacBlackListCustom = aclModelBlackList;
                        } else {
                            NetgearUtils.showLog(logTag, " JSON ARRAY IS NULL black custom");
                        }
                        aclModel.setStrTitle("Custom Access - Deny");
                        aclModel.setCustomDeniedDevicesItems(listMacBlackListCustom);
                        mListPolicyHeader.add(aclModel);

                    }

                    // Skipped when aclSettings is missing or not an object, in which case the
                    // headers and view are left as they were.
                    applyAclModels(mListPolicyHeader);
                }


            }
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
        NetgearUtils.hideProgressDialog();
    }

    /**
     * Folds entries that share a MAC address (compared ignoring case) into one. When two entries
     * with the same MAC have different access directions, the one with direction "0" is kept and
     * its direction is set to "2"; otherwise the first entry seen for each MAC is kept. Example:
     * A(X,"0"), B(X,"1"), C(Y,"1") gives [A(X,"2"), C]. The list's own entries are mutated, not
     * copied.
     */
    private List<MacAclModel> removeDuplicateMacs(List<MacAclModel> aclModelList) {
        List<MacAclModel> uniqueAclModels = new ArrayList<>();
        if (aclModelList != null && !aclModelList.isEmpty()) {
            boolean isDuplicateFound;
            boolean isAlreadyAdded;
            for (int i = 0; i < aclModelList.size(); i++) {
                MacAclModel macAclModelFirst = aclModelList.get(i);
                isDuplicateFound = false;
                for (int j = 0; j < aclModelList.size(); j++) {
                    MacAclModel macAclModelSecond = aclModelList.get(j);
                    // The inner loop also meets i itself, but equal directions never count as a
                    // pair, so an entry is not paired with itself.
                    if (macAclModelFirst.getStrMacAddress().equalsIgnoreCase(macAclModelSecond.getStrMacAddress()) && !macAclModelFirst.getStrAccessDirection().equalsIgnoreCase(macAclModelSecond.getStrAccessDirection())) {
                        //Duplicate Found !!
                        isAlreadyAdded = false;
                        for (MacAclModel macObj : uniqueAclModels) {
                            if (macObj.getStrMacAddress().equalsIgnoreCase(macAclModelFirst.getStrMacAddress())) {
                                isAlreadyAdded = true;
                            }
                        }
                        // Only the first pair seen for a MAC decides what is kept; later pairs for
                        // that MAC are skipped by the already-added check. If neither side has
                        // direction "0", nothing is added for that pair.
                        if (!isAlreadyAdded) {
                            if (macAclModelFirst.getStrAccessDirection().equalsIgnoreCase("0")) {
                                macAclModelFirst.setStrAccessDirection("2");
                                uniqueAclModels.add(macAclModelFirst);
                            } else {
                                if (macAclModelSecond.getStrAccessDirection().equalsIgnoreCase("0")) {
                                    macAclModelSecond.setStrAccessDirection("2");
                                    uniqueAclModels.add(macAclModelSecond);
                                }
                            }

                        }
                        isDuplicateFound = true;
                    }
                }

                // With no pair, a repeat of a MAC already kept (same direction) is dropped and the
                // first one wins.
                if (!isDuplicateFound) {
                    isAlreadyAdded = false;
                    for (MacAclModel macObj : uniqueAclModels) {
                        if (macObj.getStrMacAddress().equalsIgnoreCase(macAclModelFirst.getStrMacAddress())) {
                            isAlreadyAdded = true;
                        }
                    }
                    if (!isAlreadyAdded) {
                        uniqueAclModels.add(macAclModelFirst);
                    }
                }
            }
        }
        return uniqueAclModels;
    }

    /**
     * Local removal for the add-VLAN flow. Ticked entries that came from the server are kept but
     * marked "delete" so the caller can act on them, ticked entries still marked "add" are dropped
     * outright, and unticked entries stay as they are.
     */
    private void removeSelectedLocally() {
        if (policyHeaders != null) {
            // filterByPolicy returns the same header objects that policyHeaders holds, so
            // replacing their item lists here changes policyHeaders directly.
            List<ACLModel> filterPolicy = filterByPolicy(selectedPolicy, policyHeaders);
            List<MacAclModel> filterList;
            List<MacAclModel> localList;

            List<ACLModel> finalAclListLocal = new ArrayList<>();
            if (filterPolicy != null) {
                if (selectedPolicy.equalsIgnoreCase("Allow ")) {
                    for (int i = 0; i < filterPolicy.size(); i++) {

                        filterList = filterPolicy.get(i).getAllowDevicesItems();
                        localList = new ArrayList<>();
                        if (filterList != null) {
                            for (MacAclModel aclModel : filterList) {
                                if (aclModel.isBoolIsDeviceItemSelected()) {
                                    // An entry marked "add" exists only on this device, so it is
                                    // removed outright rather than marked; anything else is kept
                                    // with the "delete" mark so copyWithoutDeleted hides it.
                                    if (!aclModel.getAclOperation().equals("add")) {
                                        aclModel.setAclOperation("delete");
                                        localList.add(aclModel);
                                    }
                                } else {
                                    localList.add(aclModel);
                                }
                            }
                            filterPolicy.get(i).setAllowDevicesItems(localList);
                            // A header whose manual and custom lists are both non-null is added
                            // twice; mergeAclModels matches by title, so the second copy just sets
                            // the same object again.
                            finalAclListLocal.add(filterPolicy.get(i));
                        }

                        filterList = filterPolicy.get(i).getCustomAllowDevicesItems();
                        localList = new ArrayList<>();
                        if (filterList != null) {
                            for (MacAclModel aclModel : filterList) {
                                if (aclModel.isBoolIsDeviceItemSelected()) {
                                    if (!aclModel.getAclOperation().equals("add")) {
                                        aclModel.setAclOperation("delete");
                                        localList.add(aclModel);
                                    }
                                } else {
                                    localList.add(aclModel);
                                }
                            }
                            filterPolicy.get(i).setCustomAllowDevicesItems(localList);
                            finalAclListLocal.add(filterPolicy.get(i));
                        }

                    }
                } else if (selectedPolicy.equalsIgnoreCase("Deny ")) {
                    for (int i = 0; i < filterPolicy.size(); i++) {

                        filterList = filterPolicy.get(i).getDenyDevicesItems();
                        localList = new ArrayList<>();
                        if (filterList != null) {
                            for (MacAclModel aclModel : filterList) {
                                if (aclModel.isBoolIsDeviceItemSelected()) {
                                    if (!aclModel.getAclOperation().equals("add")) {
                                        aclModel.setAclOperation("delete");
                                        localList.add(aclModel);
                                    }
                                } else {
                                    localList.add(aclModel);
                                }
                            }
                            filterPolicy.get(i).setDenyDevicesItems(localList);
                            finalAclListLocal.add(filterPolicy.get(i));
                        }

                        filterList = filterPolicy.get(i).getCustomDeniedDevicesItems();
                        localList = new ArrayList<>();
                        if (filterList != null) {
                            for (MacAclModel aclModel : filterList) {
                                if (aclModel.isBoolIsDeviceItemSelected()) {
                                    if (!aclModel.getAclOperation().equals("add")) {
                                        aclModel.setAclOperation("delete");
                                        localList.add(aclModel);
                                    }
                                } else {
                                    localList.add(aclModel);
                                }
                            }
                            filterPolicy.get(i).setCustomDeniedDevicesItems(localList);
                            finalAclListLocal.add(filterPolicy.get(i));
                        }

                    }
                }

                // Writes the edited headers back into policyHeaders and refreshes the list and
                // buttons.
                mergeAclModels(selectedPolicy, finalAclListLocal);
            }
        }
    }

    /**
     * Stores the raw server status and sets the switch: "0" and "1" turn it on, and any other
     * value, such as "2" or an empty string, turns it off.
     */
    private void setMacAclStatus(String macAclStatus) {
        this.macAclStatus = macAclStatus;
        boolean macAuthStatus;
        if (!macAclStatus.equalsIgnoreCase("0") && !macAclStatus.equalsIgnoreCase("1")) {
            macAuthStatus = false;
        } else {
            macAuthStatus = true;
        }
        // Goes through setSwitchChecked so that setting the switch from code does not fire
        // onCheckedChanged and send a request.
        setSwitchChecked(macAuthStatus);
    }

    /**
     * The list holds the policy names in index order, 0 for Allow and 1 for Deny, which
     * restoreSpinnerSelection and selectSpinnerPolicy depend on.
     */
    private void setupPolicySpinner() {
        List<String> list = NetgearUtils.getPolicyList();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(hostActivity, R.layout.custom_spinner_row_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        policySpinner.setAdapter(dataAdapter);
        policySpinner.setSelection(0);
        // The listener is attached after the initial selection.
        policySpinner.setOnItemSelectedListener(this);
    }

    /**
     * Maps the server status onto the policy and spinner: "0" and "2" pick Allow at index 0, and
     * "1" picks Deny at index 1. Any other value, including an empty string before the first
     * response, leaves both as they were.
     */
    private void restoreSpinnerSelection() {
        switch (macAclStatus) {
            // Falls through on purpose, so "0" is handled like "2".
            case "0":
                // Allow
            case "2":
                selectedPolicy = "Allow ";
                policySpinner.setSelection(0);
                break;
            case "1":
                // Deny
                selectedPolicy = "Deny ";
                policySpinner.setSelection(1);
                break;
        }
    }

    /**
     * Replaces the headers of the current policy in policyHeaders with the headers of the same
     * title from newAclModel, keeps the other policy's headers in place, then rebuilds
     * selectedAclModels, redraws and resets the buttons.
     */
    private void mergeAclModels(String currentPolicy, List<ACLModel> newAclModel) {
        List<ACLModel> finalAclModelList = new ArrayList<>();
        // If either list is null or empty nothing is copied, and policyHeaders ends up empty after
        // the reassignment below.
        if (newAclModel != null && !newAclModel.isEmpty() && policyHeaders != null && !policyHeaders.isEmpty()) {
            if (currentPolicy.equalsIgnoreCase("Allow ")) {
                for (int i = 0; i < policyHeaders.size(); i++) {

                    if (policyHeaders.get(i).getStrTitle().equalsIgnoreCase("Allowed Devices")) {

                        for (ACLModel aclModel : newAclModel) {
                            if (aclModel.getStrTitle().equalsIgnoreCase("Allowed Devices")) {
                                // With several matching headers in newAclModel, the last one wins.
                                policyHeaders.set(i, aclModel);
                            }
                        }

                        finalAclModelList.add(policyHeaders.get(i));
                    } else if (policyHeaders.get(i) != null && policyHeaders.get(i).getStrTitle().equalsIgnoreCase(
                            "Custom Access - Allow")) {

                        for (ACLModel aclModel : newAclModel) {
                            if (aclModel.getStrTitle().equalsIgnoreCase("Custom Access - Allow")) {
                                policyHeaders.set(i, aclModel);
                            }
                        }
                        finalAclModelList.add(policyHeaders.get(i));
                    } else {
                        finalAclModelList.add(policyHeaders.get(i));
                    }
                }
            } else if (currentPolicy.equalsIgnoreCase("Deny ")) {
                for (int i = 0; i < policyHeaders.size(); i++) {

                    if (policyHeaders.get(i).getStrTitle().equalsIgnoreCase("Denied Devices")) {

                        for (ACLModel aclModel : newAclModel) {
                            if (aclModel.getStrTitle().equalsIgnoreCase("Denied Devices")) {
                                policyHeaders.set(i, aclModel);
                            }
                        }

                        finalAclModelList.add(policyHeaders.get(i));
                    } else if (policyHeaders.get(i) != null && policyHeaders.get(i).getStrTitle().equalsIgnoreCase(
                            "Custom Access - Deny")) {
                        for (ACLModel aclModel : newAclModel) {
                            if (aclModel.getStrTitle().equalsIgnoreCase("Custom Access - Deny")) {
                                policyHeaders.set(i, aclModel);
                            }
                        }
                        finalAclModelList.add(policyHeaders.get(i));
                    } else {
                        finalAclModelList.add(policyHeaders.get(i));
                    }
                }
            }

        }
        // A fresh list, so lists that were handed out earlier, such as the snapshot in
        // selectedAclModels, are not changed by later edits to it.
        policyHeaders = new ArrayList<>(finalAclModelList);

        selectedAclModels = new ArrayList<>();
        selectedAclModels.addAll(policyHeaders);

        showPolicyList(currentPolicy);
        // Back to the idle state: Add enabled and Remove disabled until the adapter reports new
        // ticks.
        enableDisableButton(false);

    }

    /**
     * Merges fetched or returned headers into policyHeaders, restores the spinner from the server
     * status when allowed, then shows the headers of the current policy.
     */
    private void applyAclModels(List<ACLModel> mListPolicyHeader) {
        // policyHeaders is passed as the target and changed in place, and selectedAclModels is
        // refreshed inside.
        mergeModelLists(policyHeaders, mListPolicyHeader);
        List<ACLModel> filterAclListByPolicy;

        // In the add-VLAN flow the user's local choice of policy is kept, unless the wizard flag
        // asks for a single restore from the server status.
        if (!comingFrom.equalsIgnoreCase(AddVLAN.class.getSimpleName()) || fromVlanWizard) {
            restoreSpinnerSelection();
            fromVlanWizard = false;
        }

        // Same display steps as showPolicyList, kept apart so each policy uses its own refresh
        // method.
        if (!selectedPolicy.isEmpty()) {

            if (selectedPolicy.equalsIgnoreCase("Allow ")) {
                NetgearUtils.showLog(logTag, " mListPolicyHeader size : " + policyHeaders.size());
                filterAclListByPolicy = filterByPolicy(selectedPolicy, policyHeaders);
                filterAclListByPolicy = copyWithoutDeleted(filterAclListByPolicy);
                aclListAdapter.setData(filterAclListByPolicy);
                hostActivity.runOnUiThread(this::refreshAllowListView);
            } else if (selectedPolicy.equalsIgnoreCase("Deny ")) {
                filterAclListByPolicy = filterByPolicy(selectedPolicy, policyHeaders);
                filterAclListByPolicy = copyWithoutDeleted(filterAclListByPolicy);
                aclListAdapter.setData(filterAclListByPolicy);
                hostActivity.runOnUiThread(this::refreshDenyListView);
            }
        }
    }

    /**
     * Resets the spinner to the committed policy, used after a failed policy change; anything
     * other than "Allow " selects Deny.
     */
    private void selectSpinnerPolicy() {
        if (selectedPolicy.equalsIgnoreCase("Allow ")) {
            policySpinner.setSelection(0);
        } else {
            policySpinner.setSelection(1);
        }
    }

    /**
     * Reads the caller's settings from the nested "bundle" extra; each key is read only when
     * present, so missing keys keep the field defaults.
     */
    private void getIntentData() {
        Bundle bundle = null;
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras().getBundle("bundle");
        }
        if (bundle != null) {
            if (bundle.containsKey("isFromVlanWizard")) {
                fromVlanWizard = bundle.getBoolean("isFromVlanWizard");
            }

            if (bundle.containsKey("isMacVisited")) {
                macVisited = bundle.getBoolean("isMacVisited");
            }

            if (bundle.containsKey("comingFrom") && bundle.getString("comingFrom") != null) {
                comingFrom = bundle.getString("comingFrom");
            }

            if (bundle.containsKey("aclStatus") && bundle.getString("aclStatus") != null) {
                aclStatus = bundle.getString("aclStatus");
            } else {
                // This runs before initView creates the switch, so macAuthSwitch is null here and
                // aclStatus keeps its current value.
                aclStatus = macAuthSwitch != null ? getCurrentAclStatus() : aclStatus;
            }

            if (bundle.containsKey("wifi_or_vlan_name") && bundle.getString("wifi_or_vlan_name") != null) {
                wifiOrVlanName = bundle.getString("wifi_or_vlan_name");
            }

            // Compared case-sensitively, so the caller's header list and VLAN id are read only for
            // exactly "switchMacAcl" or "addVlan".
            if (comingFrom.equals("switchMacAcl") || comingFrom.equals("addVlan")) {
                if (bundle.containsKey("policy_type_selected_list") && bundle.getSerializable("policy_type_selected_list") != null) {
                    policyHeaders = (List<ACLModel>) bundle.getSerializable("policy_type_selected_list");
                }
                if (bundle.containsKey("vLanId")) {
                    vlanId = bundle.getString("vLanId");
                }
            }

        } else {
            NetgearUtils.showLog(logTag, "Bundle is null");
        }
    }

    /**
     * Wires the list header (spinner, policy row and switch) into the expandable list and creates
     * the adapter; it needs comingFrom, vlanId and aclStatus from getIntentData, so it must run
     * after it.
     */
    private void initView() {
        // Clears the shared static flag so parseAclSettings replaces the headers on this screen's
        // first load.
        NetgearUtils.boolNoNeedToRefreshList = false;
        hostActivity = this;

        mLlRemoveBtn.setEnabled(false);

        View headerView = getLayoutInflater().inflate(R.layout.header_row_mac_acl, null);
        policySpinner = headerView.findViewById(R.id.mSpinnerPolicy);
        policySelectLayout = headerView.findViewById(R.id.mLlPolicySelect);
        macAuthSwitch = headerView.findViewById(R.id.mSwitchMacAuthStatus);

        // The spinner and switch scroll with the list as its header row instead of sitting in the
        // fixed layout.
        mExpandableListView.addHeaderView(headerView);

        // Makes the whole policy row open the spinner's dropdown.
        policySelectLayout.setOnClickListener(this::openPolicySpinner);

        //Set MAC AUTH STATUS
        setMacAclStatus(aclStatus);

        // Built after the switch exists because getCurrentAclStatus reads it; updateList is the
        // callback the adapter uses to report edited headers.
        aclListAdapter = new AllowDenyMacAclListAdapter(hostActivity, selectedPolicy, vlanId, getCurrentAclStatus(), comingFrom, this::updateList);
        // Outside the add-VLAN flow the adapter first loads the connected clients.
        if (!comingFrom.equalsIgnoreCase(AddVLAN.class.getSimpleName())) {
            //Get Connected Client List before getting Mac Status
            aclListAdapter.getConnectedClientList();
        }
    }

    /**
     * Sends the delete only when the device is online; otherwise it shows the no-connection alert
     * and nothing is marked or removed.
     */
    private void deleteMacAclIfOnline(String aclModellStatus, String selectedPolicy, ArrayList<String> mListDeleteAllowManual, ArrayList<String> mListDeleteAllowCustom) {
        if (NetgearUtils.isOnline(hostActivity)) {
            sendDeleteRequest(aclModellStatus, selectedPolicy, mListDeleteAllowManual, mListDeleteAllowCustom, vlanId);
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", hostActivity.getResources().getString(R.string.no_internet_connection), hostActivity.getResources().getString(R.string.ok), null,true);
        }
    }

    /**
     * Configures the shared header bar: VLAN or Wi-Fi name as subheading, back arrow on the left
     * and help icon on the right, both handled by createHeaderListener.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(hostActivity, null, false, createHeaderListener());
        HeaderViewManager.getInstance().setHeadingTextSize(hostActivity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance().setSubHeading(true, wifiOrVlanName);
        HeaderViewManager.getInstance().setHeading(true, hostActivity.getResources().getString(R.string.txt_heading_mac_acl_vlan_wifi));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.help_icon, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * POSTs the switch state and policy to the VLAN's macAuth endpoint; the listener keeps the
     * same arguments so a retry after token expiry resends the same values.
     */
    private void sendMacAuthRequest(String status, String policy) {
        // The URL is built from the network id, the VLAN id and the user id held in the session.
        String strUrl = (AppConstants.WEBSERVICE_API_URL +
                "network/v1/config/"
                + SessionManager.getInstance(hostActivity).getNetworkID()
                + "/vlan/" + vlanId
                + "/macAuth/"
                + SessionManager.getInstance(hostActivity).getUserOneCloudID()).trim();
        NetgearUtils.showLog(logTag, "strUrl : " + strUrl);
        JSONObject jObjRequest = buildMacAuthJson(status, policy);
        ApiJsonObjectRequestBuilder request = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.POST)
                .url(strUrl)
                .jObjRequest(jObjRequest)
                .isShowDialog(true)
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();
        callAPI(request, createMacAuthStatusListener(status, policy));
    }

    /**
     * Forwards a tap on the policy row to the spinner so its dropdown opens.
     */
    private void openPolicySpinner(View view) {
        policySpinner.performClick();
    }

    /**
     * Back runs onBackPressed, so the result for the caller is set, and help shows the MAC
     * authentication help text.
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
                NetgearUtils.openDialogWithTextContent(hostActivity, hostActivity.getResources().getString(R.string.txt_mac_authentication_help_info), false);
            }
        };
    }

    /**
     * Handles the aclSettings GET: success passes the payload to parseAclSettings, an expired
     * token repeats the fetch, and other errors hide the loader, with an alert only for outright
     * failures.
     */
    private WebAPIStatusListener createAclStatusListener() {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.showLargeLengthLog(logTag, "response : " + args[0]);
                // The response body is read from the first element of the array passed in the
                // third argument, not from args[0], which is only logged.
                Object[] passingInfo = (Object[]) args[2];
                parseAclSettings(passingInfo[0]);
            }

            @Override
            public void falseStatus(Object... args) {
                if (args != null) {
                    // The fourth argument flags an expired token; the fetch is repeated, and any
                    // other false status just hides the loader without a message.
                    boolean tokenExpire = (boolean) args[3];
                    if (tokenExpire) {
                        callGetMACAclStatusListAPI();
                    } else {
                        NetgearUtils.hideProgressDialog();
                    }
                }
            }

            @Override
            public void failureStatus(Object... args) {
                if (args != null) {
                    NetgearUtils.hideProgressDialog();
                    String strError = (String) args[0];
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", strError, hostActivity.getResources().getString(R.string.ok), null, true);
                }
            }
        };
    }

    /**
     * MAC Auth Status
     */
    private WebAPIStatusListener createMacAuthStatusListener(String status, String policy) {
        // Handles the macAuth POST: success finalises the policy through handleStatusUpdate, an
        // expired token resends the same request, and other errors show the returned message.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                handleStatusUpdate();
            }

            @Override
            public void falseStatus(Object... args) {
                if (args != null) {
                    boolean tokenExpire = (boolean) args[3];
                    if (tokenExpire) {
                        // Resends with the values captured when the listener was made, not the
                        // current fields.
                        sendMacAuthRequest(status, policy);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String strError = (String) args[0];
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", strError, hostActivity.getResources().getString(R.string.ok), null, true);
                    }
                }
            }

            @Override
            public void failureStatus(Object... args) {
                if (args != null) {
                    NetgearUtils.hideProgressDialog();
                    String strError = (String) args[0];
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", strError, hostActivity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            // On OK the spinner goes back to selectedPolicy, which still holds the
                            // policy in force before the failed change.
                            selectSpinnerPolicy();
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
     * Takes the headers returned by AccessManagementScreen. Only the add-VLAN flow merges them
     * here, because for an existing VLAN the additions are already on the server and onResume
     * refetches them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<ACLModel> listPolicytype = new ArrayList<>();
        if (requestCode == activityRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("policy_type_selected_list")) {
                    listPolicytype = (ArrayList<ACLModel>) data.getSerializableExtra("policy_type_selected_list");
                }

                //Merge Data if Coming from Add VLAN
                if (comingFrom.equalsIgnoreCase(AddVLAN.class.getSimpleName())) {
                    // A missing extra leaves an empty list, which merges nothing and only redraws.
                    applyAclModels(listPolicytype);
                    //No need to merge data for Configured Vlan
                } else {
                    // onResume runs after this callback and fetches the saved list again for
                    // existing VLANs.
                    NetgearUtils.showLog(logTag, " No Need to Update List for already existing VLAN");
                }
            }
        }
    }

    /**
     * GETs the VLAN's aclSettings with the support user id option set; the result goes through
     * createAclStatusListener to parseAclSettings.
     */
    public void callGetMACAclStatusListAPI() {

        String strUrl = (AppConstants.WEBSERVICE_API_URL +
                "network/v2/config/"
                + SessionManager.getInstance(hostActivity).getNetworkID()
                + "/vlan/" + vlanId
                + "/aclSettings/"
                + SessionManager.getInstance(hostActivity).getUserOneCloudID()).trim();

        JSONObject jsonRequest = new JSONObject();
        ApiJsonObjectRequestBuilder request = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET)
                .url(strUrl)
                .jObjRequest(jsonRequest)
                .isShowDialog(true)
                .isUseSupportUserId(true)
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();
        // A fresh listener for each call, so token-expiry retries call this method again.
        callAPI(request, createAclStatusListener());
    }

    /**
     * Switches the footer between delete mode (Remove on, Add off) and normal mode (Add on, Remove
     * off).
     */
    public void enableDisableButton(boolean isDelete) {
        if (isDelete) {
            mLlAddBtn.setEnabled(false);
            mLlRemoveBtn.setEnabled(true);
        } else {
            mLlAddBtn.setEnabled(true);
            mLlRemoveBtn.setEnabled(false);
        }
    }

    /**
     * Unless the caller is ConfigureVLAN, returns the switch state, policy and header snapshot
     * before closing.
     */
    @Override
    public void onBackPressed() {
        if (!comingFrom.equalsIgnoreCase(ConfigureVLAN.class.getSimpleName())) {
            Intent intent = new Intent();
            // Returned as "1" for on and "2" for off, unlike the "1"/"0" used in requests.
            String macAuthStatus = macAuthSwitch.isChecked() ? "1" : "2";
            intent.putExtra("aclStatus", macAuthStatus);
            intent.putExtra("POLICY_TYPE_SELECTED", selectedPolicy);
            // The cast holds because every assignment to selectedAclModels in this class creates
            // an ArrayList.
            intent.putExtra("policy_type_selected_list", (ArrayList<ACLModel>) selectedAclModels);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();

    }

    /**
     * Handles a spinner change: outside the add-VLAN flow a change may go to the server through
     * changePolicy, inside it is only stored. The list is redrawn for the picked policy in both
     * cases, even when the request is still pending.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        String newPolicy = policySpinner.getSelectedItem().toString();

        if (!newPolicy.equalsIgnoreCase(selectedPolicy)) {
            if (!comingFrom.equalsIgnoreCase(AddVLAN.class.getSimpleName())) {
                changePolicy(newPolicy);
            } else {
                //No Need to Call API
                selectedPolicy = newPolicy;
            }
        }
        showPolicyList(newPolicy);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The setup order matters: views are bound after setContentView, intent data is read before
     * initView uses it, and the spinner is set up after initView assigns it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Dagger's Android injection must run before super.onCreate.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mac_authentication_layout);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        setupPolicySpinner();
        manageHeaderView();

        // In the add-VLAN flow the headers passed in by the caller are shown at once and copied
        // into the snapshot returned on back, with no fetch needed first.
        if (comingFrom.equalsIgnoreCase("addVlan")) {
            NetgearUtils.showLog(logTag, "+++ OnCreate Called");
            selectedAclModels = new ArrayList<>();
            selectedAclModels.addAll(policyHeaders);
            showPolicyList(selectedPolicy);
        }
    }

    /**
     * Fetches the saved list on every resume for existing VLANs, which also picks up additions
     * made on AccessManagementScreen; in the add-VLAN flow it fetches only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!comingFrom.equalsIgnoreCase(AddVLAN.class.getSimpleName())) {
            callGetMACAclStatusListAPI();
        } else {
            // The flag is set after the first fetch so returning from the add screen does not
            // overwrite local, unsaved edits.
            if (!macVisited) {
                callGetMACAclStatusListAPI();
                macVisited = true;
            }
        }
    }

    /**
     * Turning the switch on is sent only when policyHeaders holds a header for the current policy;
     * otherwise a policy-specific alert is shown and the switch is set back off without firing
     * this listener again. Turning it off always sends.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            aclStatus = "1";
            // filterByPolicy checks only that a header of this policy exists, not that it has
            // items.
            List<ACLModel> listDenyVal = filterByPolicy(selectedPolicy, policyHeaders);
            if (!listDenyVal.isEmpty()) {
                updateMacAuthStatus();
            } else {
                String strErrorAlert = "";
                // Trimmed because selectedPolicy carries a trailing space.
                if ("Allow".equalsIgnoreCase(selectedPolicy.trim())) {
                    strErrorAlert = hostActivity.getResources().getString(R.string.when_mac_acl_policy_is_enabled_with_at_least);
                } else {
                    strErrorAlert = hostActivity.getResources().getString(R.string.enable_mac_acl_policy_when_at_least_one);
                }
                CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", strErrorAlert, hostActivity.getResources().getString(R.string.ok), null, true);
                // Silent reset, so no request goes out for the refused change.
                setSwitchChecked(false);
            }
        } else {
            aclStatus = "0";
            updateMacAuthStatus();
        }
    }

    /**
     * Decides whether a policy change must reach the server. It does only when the switch is on
     * and the new policy has items; the policy is then committed later by handleStatusUpdate, and
     * in every other case it is committed here at once.
     */
    private void changePolicy(String newPolicy) {
        aclStatus = getCurrentAclStatus();
        if (aclStatus.equalsIgnoreCase("1") && newPolicy.equalsIgnoreCase("Allow ")) {
            // Enabling a policy with no entries is not sent.
            if (hasItemsForPolicy(newPolicy)) {
                sendMacAuthRequest(aclStatus, newPolicy);
            } else {
                selectedPolicy = newPolicy;
                NetgearUtils.showLog(logTag, "No Need to Call API for Allow List");
            }
        } else if (aclStatus.equalsIgnoreCase("1") && newPolicy.equalsIgnoreCase("Deny ")) {
            if (hasItemsForPolicy(newPolicy)) {
                sendMacAuthRequest(aclStatus, newPolicy);
            } else {
                selectedPolicy = newPolicy;
                NetgearUtils.showLog(logTag, "No Need to Call API for Deny List");
            }
        } else {
            // With the switch off the server's policy is not changed, so the choice is only kept
            // locally.
            selectedPolicy = newPolicy;
        }
    }

    /**
     * Merges newList into oldList by title, changing oldList in place. A matching header gets the
     * new items of its own category appended, and an unmatched header is appended whole. Example:
     * old [Allowed(2)] with new [Allowed(1), Denied(3)] becomes [Allowed(3), Denied(3)]. Items are
     * appended without a duplicate check.
     */
    private void mergeModelLists(List<ACLModel> oldList, List<ACLModel> newList) {
        if (oldList != null && newList != null) {
            if (!oldList.isEmpty()) {
                if (!newList.isEmpty()) {
                    for (int i = 0; i < newList.size(); i++) {
                        ACLModel currentAclModel = newList.get(i);
                        NetgearUtils.showLog(logTag, "************** currentAclModel.getTitle : " + currentAclModel.getStrTitle());
                        for (int j = 0; j < oldList.size(); j++) {
                            ACLModel previousAclModel = oldList.get(j);
                            NetgearUtils.showLog(logTag, "************** previousAclModel.getTitle : " + previousAclModel.getStrTitle());
                            if (currentAclModel.getStrTitle().equalsIgnoreCase(previousAclModel.getStrTitle())) {
                                //OLD AclList
                                List<MacAclModel> mPrevAllowedDevicesList = previousAclModel.getAllowDevicesItems();
                                List<MacAclModel> mPrevCustomAllowedDevicesList = previousAclModel.getCustomAllowDevicesItems();
                                List<MacAclModel> mPrevDeniedDevicesList = previousAclModel.getDenyDevicesItems();
                                List<MacAclModel> mPrevCustomDeniedDevicesList = previousAclModel.getCustomDeniedDevicesItems();
                                if (currentAclModel.getStrTitle().equalsIgnoreCase("Allowed Devices")) {
                                    mPrevAllowedDevicesList.addAll(currentAclModel.getAllowDevicesItems());
                                    previousAclModel.setAllowDevicesItems(mPrevAllowedDevicesList);
                                } else if (currentAclModel.getStrTitle().equalsIgnoreCase("Custom Access - Allow")) {
                                    mPrevCustomAllowedDevicesList.addAll(currentAclModel.getCustomAllowDevicesItems());
                                    previousAclModel.setCustomAllowDevicesItems(mPrevCustomAllowedDevicesList);
                                } else if (currentAclModel.getStrTitle().equalsIgnoreCase("Denied Devices")) {
                                    mPrevDeniedDevicesList.addAll(currentAclModel.getDenyDevicesItems());
                                    previousAclModel.setDenyDevicesItems(mPrevDeniedDevicesList);
                                } else if (currentAclModel.getStrTitle().equalsIgnoreCase("Custom Access - Deny")) {
                                    mPrevCustomDeniedDevicesList.addAll(currentAclModel.getCustomDeniedDevicesItems());
                                    previousAclModel.setCustomDeniedDevicesItems(mPrevCustomDeniedDevicesList);
                                }
                                // The break stops at the first header with this title.
                                oldList.set(j, previousAclModel);
                                break;
                            } else {
                                // Only after the last old header has failed to match is the new
                                // header added, and the break keeps the grown list from being
                                // scanned again.
                                if (j == (oldList.size() - 1)) {
                                    oldList.add(currentAclModel);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    NetgearUtils.showLog(logTag, "No List to Add");
                }
            } else {
                // With no old headers the new ones are taken as they are.
                oldList.addAll(newList);
            }

            // fill data in selectedAclList
            selectedAclModels = new ArrayList<>();
            // The snapshot is refreshed whenever both lists are non-null, even when nothing was
            // added.
            selectedAclModels.addAll(oldList);
        }
    }

    /**
     * Returns true when at least one header has items for the requested policy; the flag starts
     * false, is never cleared once set, so one match is enough, and null or empty policyHeaders
     * gives false.
     */
    private boolean hasItemsForPolicy(String newPolicy) {
        Boolean boolIsItemEmpty = false;
        if (policyHeaders != null && !policyHeaders.isEmpty()) {
            for (int i = 0; i < policyHeaders.size(); i++) {
                ACLModel aclModel = policyHeaders.get(i);
                if (newPolicy.equalsIgnoreCase("Allow ")) {
                    if ((aclModel.getAllowDevicesItems() != null && aclModel.getCustomAllowDevicesItems() != null && !aclModel.getAllowDevicesItems().isEmpty()) || !aclModel.getCustomAllowDevicesItems().isEmpty()) {
                        boolIsItemEmpty = true;
                    }
                } else if ((newPolicy.equalsIgnoreCase("Deny ") && aclModel.getDenyDevicesItems() != null && aclModel.getCustomDeniedDevicesItems() != null && !aclModel.getDenyDevicesItems().isEmpty()) || !aclModel.getCustomDeniedDevicesItems().isEmpty()) {
                    boolIsItemEmpty = true;
                }
            }
        }
        return boolIsItemEmpty;
    }

    /**
     * Detaches the listener while setting the state, so changes made from code never reach
     * onCheckedChanged; reattaching here is also what attaches the listener the first time.
     */
    private void setSwitchChecked(boolean isChecked) {
        macAuthSwitch.setOnCheckedChangeListener(null);
        macAuthSwitch.setChecked(isChecked);
        macAuthSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Builds the delete body. For example mode "1", "Allow ", manual ["a","a2"] and custom ["c"]
     * give {"mode":"1","action":"0","manualAclNames":["a","a2"],"customAclNames":["c"]}; any
     * policy other than "Allow " maps to action "1".
     */
    private JSONObject buildDeleteJson(String multipleMac, String newPolicy, ArrayList<String> mListDeleteAllowManual, ArrayList<String> mListDeleteAllowCustom) {
        JSONObject jDeleteObj = new JSONObject();
        JSONArray jDeleteManualArray = new JSONArray();
        JSONArray jDeleteCustomArray = new JSONArray();
        try {
            String strPolicy;
            if (newPolicy.equalsIgnoreCase("Allow ")) {
                strPolicy = "0";
            } else {
                strPolicy = "1";
            }

            jDeleteObj.put("mode", multipleMac);
            jDeleteObj.put("action", strPolicy);

            for (String strmacDeleteObj : mListDeleteAllowManual) {
                jDeleteManualArray.put(strmacDeleteObj);
            }

            for (String strmacCustomDeleteObj : mListDeleteAllowCustom) {
                jDeleteCustomArray.put(strmacCustomDeleteObj);
            }

            jDeleteObj.put("manualAclNames", jDeleteManualArray);
            jDeleteObj.put("customAclNames", jDeleteCustomArray);

        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print exception req: " + e.getMessage());
        }
        return jDeleteObj;
    }

    /**
     * Sends a DELETE with a JSON body to the VLAN's macAclSettings endpoint; errors while building
     * it are only logged, so the user then gets no dialog.
     */
    private void sendDeleteRequest(String multipleMac, String newPolicy, ArrayList<String> mListDeleteAllowManual, ArrayList<String> mListDeleteAllowCustom, String vlanId_) {
        try {
            JSONObject jDeleteObj = buildDeleteJson(multipleMac, newPolicy, mListDeleteAllowManual, mListDeleteAllowCustom);
            NetgearUtils.showLog(logTag, "" + jDeleteObj);
            // Uses the VLAN id passed in, which is the vlanId field on the Remove path.
            String strUrl = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(hostActivity).getNetworkID() + "/vlan/" + vlanId_ + "/macAclSettings/" + SessionManager.getInstance(hostActivity).getUserOneCloudID()).trim();
            NetgearUtils.showLog(logTag, "Delete MacAcl API Url : " + strUrl + "\n Request : \n" + jDeleteObj);

            final ApiJsonObjectRequestBuilder request = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.DELETE)
                    .url(strUrl)
                    .jObjRequest(jDeleteObj)
                    .isShowDialog(true)
                    .loaderMsg(hostActivity.getResources().getString(R.string.please_wait))
                    .contentType("application/json; charset=utf-8")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();

            // Uses the generic handler directly with a response listener, unlike the status calls,
            // which go through callAPI.
            new GenericApiHandler(hostActivity, request, createDeleteResponseListener(multipleMac, newPolicy, mListDeleteAllowManual, mListDeleteAllowCustom, vlanId_));

        } catch (Exception e) {
            NetgearUtils.showErrorLog(logTag, "print exception delete mac: " + e.getMessage());
        }
    }

    /**
     * Reads manual and custom delete results separately, showing failure dialogs as it goes and a
     * combined success dialog only when both parts report success.
     */
    private WebAPIResponseListener createDeleteResponseListener(String aclModEllStatus, String selectedPolicy, ArrayList<String> mListDeleteAllowManual, ArrayList<String> mListDeleteAllowCustom, String vlanIdd) {
        return new WebAPIResponseListener() {

            @Override
            public void onSuccessOfResponse(Object... args) {
                try {

                    NetgearUtils.showLog(logTag, "response : " + args[0]);
                    NetgearUtils.hideProgressDialog();
                    JSONObject jObp = new JSONObject(args[0].toString());

                    boolean isManualSuccess = false;
                    boolean isCustomSuccess = false;
                    // Message shared by the manual and custom delete results
                    String strMessage = "";

                    // Manual part: counts come from deleteStatus, missing counts read as 0, and
                    // the response block supplies the success message.
                    if (jObp.has("manualDeleteInfo")) {
                        JSONObject manualDeleteInfoObj = jObp.optJSONObject("manualDeleteInfo");

                        int manualDeleteFailed = 0;
                        int manualDeleteSuccess = 0;
                        if (manualDeleteInfoObj != null) {
                            ResponseModel responseModel = null;
                            if (manualDeleteInfoObj.has("response")) {
                                JSONObject respObj = manualDeleteInfoObj.optJSONObject("response");
                                responseModel = new Gson().fromJson(respObj.toString(), ResponseModel.class);
                            }

                            JSONObject deleteStatusObj;
                            if (manualDeleteInfoObj.has("deleteStatus")) {
                                deleteStatusObj = manualDeleteInfoObj.optJSONObject("deleteStatus");
                                if (deleteStatusObj != null) {
                                    manualDeleteFailed = deleteStatusObj.optInt("failed");
                                    manualDeleteSuccess = deleteStatusObj.optInt("success");
                                }
                            }

                            // With failures and a failureInfo block, the details are shown at once
                            // and the manual part is not counted as a success.
                            if (manualDeleteFailed > 0) {
                                if (manualDeleteInfoObj.has("failureInfo")) {
                                    String strFailureInfo = "";
                                    // The whole manualDeleteInfo object is passed to the parser,
                                    // not just its failureInfo.
                                    JSONObject jsonObj = jObp.optJSONObject("manualDeleteInfo");
                                    if (jsonObj != null) {
                                        List<AclFailureInfoModel> failureInfoModels = ParsingUtils.parseFailureInfoOfAclResponse(jsonObj);
                                        strFailureInfo = ParsingUtils.createAclFailureMessageAccToRespCode(hostActivity, failureInfoModels, false);
                                    }

                                    if (TextUtils.isEmpty(strFailureInfo)) {
                                        strFailureInfo = hostActivity.getResources().getString(R.string.some_error_occurred);
                                    }
                                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", strFailureInfo, hostActivity.getResources().getString(R.string.ok), null, true);
                                } else {
                                    // Failures without a failureInfo block still count as success
                                    // here.
                                    isManualSuccess = true;
                                    if (TextUtils.isEmpty(strMessage) && responseModel != null) {
                                        strMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(hostActivity, responseModel);
                                    }
                                }
                            } else {
                                isManualSuccess = true;
                                if (TextUtils.isEmpty(strMessage) && responseModel != null) {
                                    strMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(hostActivity, responseModel);
                                }
                            }

                            // Any deleted entry triggers a refetch and resets the buttons, even
                            // when some failed.
                            if (manualDeleteSuccess > 0) {
                                callGetMACAclStatusListAPI();
                                enableDisableButton(false);
                            }
                        }
                    }

                    // Custom part: failureInfo is an array here, one response per failed name.
                    if (jObp.has("customDeleteInfo")) {
                        JSONObject customDeleteInfoObj = jObp.optJSONObject("customDeleteInfo");
                        if (customDeleteInfoObj != null) {
                            ResponseModel responseModel = null;
                            if (customDeleteInfoObj.has("response")) {
                                JSONObject respObj = customDeleteInfoObj.optJSONObject("response");
                                responseModel = new Gson().fromJson(respObj.toString(), ResponseModel.class);
                            }

                            int customDeleteFailed = 0;
                            int customDeleteSucess = 0;
                            JSONObject deleteStatusObj;
                            if (customDeleteInfoObj.has("deleteStatus")) {
                                deleteStatusObj = customDeleteInfoObj.optJSONObject("deleteStatus");
                                if (deleteStatusObj != null) {
                                    customDeleteFailed = deleteStatusObj.optInt("failed");
                                    customDeleteSucess = deleteStatusObj.optInt("success");
                                }
                            }
                            // Each failure's text comes from its response code when present,
                            // otherwise from its raw message.
                            if (customDeleteFailed > 0) {
                                JSONArray jArray = customDeleteInfoObj.optJSONArray("failureInfo");
                                if (jArray != null) {
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jObj = jArray.optJSONObject(i);
                                        if (jObj != null) {
                                            ResponseModel responseModelCustom = new Gson().fromJson(jObj.toString(), ResponseModel.class);
                                            String strFailureInfo;
                                            if (responseModelCustom.getResponseCode() != null) {
                                                strFailureInfo = MessagesAccToResponseCodes.getMessageAccToRespCode(hostActivity, responseModelCustom);
                                            } else {
                                                strFailureInfo = responseModelCustom.getMessage();
                                            }
                                            // Appended after any manual success message already in
                                            // strMessage, separated by HTML line breaks.
                                            strMessage = new StringBuilder(strMessage).append(" ").append(strFailureInfo).append("<br/>").append("<br/>").toString();
                                        }
                                    }
                                }
                                // The combined dialog below is then skipped, since only the
                                // failure dialog applies.
                                isCustomSuccess = false;
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", strMessage, hostActivity.getResources().getString(R.string.ok), null, true);
                            } else {
                                if (TextUtils.isEmpty(strMessage) && responseModel != null) {
                                    strMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(hostActivity, responseModel);
                                }
                                isCustomSuccess = true;
                            }

                            if (customDeleteSucess > 0) {
                                callGetMACAclStatusListAPI();
                                enableDisableButton(false);
                            }
                        }
                    }

                    // Both flags start false, so a response missing either block shows no combined
                    // dialog. Example: manual {failed 0, success 2} and custom {failed 0, success
                    // 1} set both flags, refetch twice and show the manual message once.
                    if (isManualSuccess && isCustomSuccess) {
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", strMessage, hostActivity.getResources().getString(R.string.ok), null,true);
                    }

                } catch (JSONException e) {
                    NetgearUtils.showLog(logTag, "print exception response: " + e.getMessage());
                }

            }

            // Transport-level failure: the loader is hidden and the returned error text shown.
            @Override
            public void onFailOfResponse(Object... args) {
                if (args != null) {
                    NetgearUtils.hideProgressDialog();
                    String strError = (String) args[0];
                    NetgearUtils.showLog(logTag, " Response : " + strError);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", strError, hostActivity.getResources().getString(R.string.ok), null, true);
                }
            }
        };
    }

    /**
     * Maps the switch to the request form, "1" for on and "0" for off; valid only after initView
     * has created the switch.
     */
    public String getCurrentAclStatus() {
        return macAuthSwitch.isChecked() ? "1" : "0";
    }

    /**
     * Returns the committed policy, trailing space included.
     */
    public String getCurrentSelectedPolicy() {
        return selectedPolicy;
    }

    /**
     * Filter Allowed and Deny Policy
     */
    private List<ACLModel> filterByPolicy(String selectedPolicy, List<ACLModel> aclModelList) {
        // Keeps the headers whose titles belong to the policy, skipping null entries; the result
        // is a new list holding the same header objects, and an unknown policy gives an empty
        // list.
        List<ACLModel> filteredAclModel = new ArrayList<>();
        if (aclModelList != null && !aclModelList.isEmpty()) {
            if (selectedPolicy.equalsIgnoreCase("Allow ")) {
                for (ACLModel aclModel : aclModelList) {
                    if (aclModel != null) {
                        if (aclModel.getStrTitle().equalsIgnoreCase("Allowed Devices") || aclModel.getStrTitle().equalsIgnoreCase("Custom Access - Allow")) {
                            filteredAclModel.add(aclModel);
                        }
                    }
                }
            } else if (selectedPolicy.equalsIgnoreCase("Deny ")) {
                for (ACLModel aclModel : aclModelList) {
                    if (aclModel != null) {
                        if (aclModel.getStrTitle().equalsIgnoreCase("Denied Devices") || aclModel.getStrTitle().equalsIgnoreCase("Custom Access - Deny")) {

                            filteredAclModel.add(aclModel);
                        }
                    }
                }
            }

        }
        return filteredAclModel;
    }

    /**
     * Collects the ACL names of ticked entries from the custom lists of the current policy's
     * headers, in list order.
     */
    private ArrayList<String> getSelectedCustomNames() {
        ArrayList<String> listNameCustom = new ArrayList<>();
        List<MacAclModel> list;
        if (policyHeaders != null) {
            List<ACLModel> filterList = filterByPolicy(selectedPolicy, policyHeaders);
            if (selectedPolicy.equalsIgnoreCase("Allow ")) {
                for (int i = 0; i < filterList.size(); i++) {
                    list = filterList.get(i).getCustomAllowDevicesItems();
                    for (MacAclModel aclModel : list) {
                        if (aclModel.isBoolIsDeviceItemSelected()) {
                            listNameCustom.add(aclModel.getStrAclName());
                        }
                    }
                }
            } else if (selectedPolicy.equalsIgnoreCase("Deny ")) {
                for (int i = 0; i < filterList.size(); i++) {
                    list = filterList.get(i).getCustomDeniedDevicesItems();
                    for (MacAclModel aclModel : list) {
                        if (aclModel.isBoolIsDeviceItemSelected()) {
                            listNameCustom.add(aclModel.getStrAclName());
                        }
                    }
                }
            }

        }
        return listNameCustom;
    }

    /**
     * Collects the ACL names of ticked entries from the manual lists of the current policy's
     * headers.
     */
    private ArrayList<String> getSelectedManualNames() {
        ArrayList<String> listNameManual = new ArrayList<>();
        List<MacAclModel> list;
        if (policyHeaders != null) {
            List<ACLModel> filterList = filterByPolicy(selectedPolicy, policyHeaders);
            if (selectedPolicy.equalsIgnoreCase("Allow ")) {
                for (int i = 0; i < filterList.size(); i++) {
                    list = filterList.get(i).getAllowDevicesItems();
                    for (MacAclModel aclModel : list) {
                        if (aclModel.isBoolIsDeviceItemSelected()) {
                            // An entry with direction "2" stands for a pair folded together by
                            // removeDuplicateMacs, so it contributes two names, its own and the
                            // same name with "2" appended; for example "abc" gives "abc" and
                            // "abc2".
                            if (aclModel.getStrAccessDirection().equalsIgnoreCase("2")) {
                                listNameManual.add(aclModel.getStrAclName());
                                listNameManual.add(aclModel.getStrAclName() + "2");
                            } else {
                                listNameManual.add(aclModel.getStrAclName());
                            }
                        }
                    }
                }
            } else if (selectedPolicy.equalsIgnoreCase("Deny ")) {
                for (int i = 0; i < filterList.size(); i++) {
                    list = filterList.get(i).getDenyDevicesItems();
                    for (MacAclModel aclModel : list) {
                        if (aclModel.isBoolIsDeviceItemSelected()) {
                            if (aclModel.getStrAccessDirection().equalsIgnoreCase("2")) {
                                listNameManual.add(aclModel.getStrAclName());
                                listNameManual.add(aclModel.getStrAclName() + "2");
                            } else {
                                listNameManual.add(aclModel.getStrAclName());
                            }
                        }
                    }
                }
            }

        }
        return listNameManual;
    }

    /**
     * Builds display copies of the headers that drop entries marked "delete" from the list
     * belonging to each header's title. The headers are new objects, but the entries inside are
     * the same objects.
     */
    private List<ACLModel> copyWithoutDeleted(List<ACLModel> listSelectedAclModel) {
        List<ACLModel> listAclModel = new ArrayList<>();
        for (ACLModel mAclModel : listSelectedAclModel) {
            // Only action, mode, title and checked state are copied; item lists other than the one
            // named by the title are not carried over.
            ACLModel aclModel = new ACLModel();
            aclModel.setStrAction(mAclModel.getStrAction());
            aclModel.setStrMode(mAclModel.getStrMode());
            aclModel.setStrTitle(mAclModel.getStrTitle());
            aclModel.setBoolIsChecked(mAclModel.isBoolIsChecked());

            if (mAclModel.getStrTitle().equals("Allowed Devices")) {
                List<MacAclModel> aclModelListManual = new ArrayList<>();
                for (MacAclModel mMacAclModel : mAclModel.getAllowDevicesItems()) {
                    if (!mMacAclModel.getAclOperation().equals("delete")) {
                        aclModelListManual.add(mMacAclModel);
                    }
                }
                aclModel.setAllowDevicesItems(aclModelListManual);
            } else if (mAclModel.getStrTitle().equals("Custom Access - Allow")) {
                List<MacAclModel> aclModelListCustom = new ArrayList<>();
                for (MacAclModel mMacAclModel : mAclModel.getCustomAllowDevicesItems()) {
                    if (!mMacAclModel.getAclOperation().equals("delete")) {
                        aclModelListCustom.add(mMacAclModel);
                    }
                }
                aclModel.setCustomAllowDevicesItems(aclModelListCustom);
            } else if (mAclModel.getStrTitle().equals("Denied Devices")) {
                List<MacAclModel> aclModelListManual = new ArrayList<>();
                for (MacAclModel mMacAclModel : mAclModel.getDenyDevicesItems()) {
                    if (!mMacAclModel.getAclOperation().equals("delete")) {
                        aclModelListManual.add(mMacAclModel);
                    }
                }
                aclModel.setDenyDevicesItems(aclModelListManual);
            } else if (mAclModel.getStrTitle().equals("Custom Access - Deny")) {
                List<MacAclModel> aclModelListCustom = new ArrayList<>();
                for (MacAclModel mMacAclModel : mAclModel.getCustomDeniedDevicesItems()) {
                    if (!mMacAclModel.getAclOperation().equals("delete")) {
                        aclModelListCustom.add(mMacAclModel);
                    }
                }
                aclModel.setCustomDeniedDevicesItems(aclModelListCustom);
            }
            listAclModel.add(aclModel);
        }
        return listAclModel;
    }

    /**
     * Adapter callback: the first argument holds the edited headers, which are merged for the
     * current policy, redrawn and the buttons reset.
     */
    @Override
    public void updateList(Object... args) {
        List<ACLModel> newAclList = (List<ACLModel>) args[0];
        mergeAclModels(selectedPolicy, newAclList);
    }
}
