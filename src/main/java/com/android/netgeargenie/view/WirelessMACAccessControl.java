/*
 * Screen that edits MAC address access control for one wireless network. It shows an on/off
 * switch, a local-or-radius list type, an allow-or-deny policy and an expandable list of the
 * devices under the chosen policy. With fromScreen "editSSID" each change is sent at once to the
 * web service and the list is reloaded through fetchMacAcl; otherwise changes stay in memory and
 * go back to the caller through onBackPressed. All handlers share the fields: aclList holds the
 * devices, policyType and aclType mirror the spinners, and radiusAuthStatus caches the radius
 * server status. Most paths end in refreshList, and the switch listener is detached around each
 * programmatic toggle so that toggle sends no request.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.AllowDenyWirelessMacAclAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.WirelessMacAclUpdateAPIInterface;
import com.android.netgeargenie.models.AclFailureInfoModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.models.WirelessMacAclModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity is the listener for both spinners and for the MAC auth switch. onItemSelected
 * tells the two spinners apart by view id. onCheckedChanged runs for user taps and also for
 * programmatic toggles, unless setSwitchListener(false) was called first.
 */
public class WirelessMACAccessControl extends BaseActivity implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    private final String logTag = WirelessMACAccessControl.class.getSimpleName();
    @BindView(R.id.mExpandableListView)
    AnimatedExpandableListView mExpandableListView;
    @BindView(R.id.mLlRemoveBtn)
    CustomButton mLlRemoveBtn;
    /**
     * These header-row views have no binding annotation; initHeaderRow finds them in the inflated
     * list header, because they belong to that header and not to the activity layout.
     */
    CustomTextView policyLabel;
    AppCompatSpinner policySpinner;
    AppCompatSpinner aclTypeSpinner;
    LinearLayout policySelectLayout;
    RelativeLayout aclPolicyLayout;
    RelativeLayout radiusConfigLayout;
    CustomTextView groupNameText;
    ImageView expandIcon;
    CustomTextView addDeviceText;
    LinearLayout noDeviceLayout;
    CustomButton editRadiusButton;
    CustomTextView aclTypeText;
    LinearLayout aclTypeSelectLayout;
    RelativeLayout aclTypeLayout;
    View typeDivider;
    @BindView(R.id.mLlAddBtn)
    CustomButton mLlAddBtn;
    @BindView(R.id.mRlBottomView)
    RelativeLayout mRlBottomView;
    /**
     * Injected in onCreate before super.onCreate. openAccessManagement stores three MAC lists here
     * under string keys before it starts the management screen.
     */
    @Inject
    DataManager dataManager;
    private CustomTextView enableAclText;
    private SwitchCompat macAuthSwitch;
    private AllowDenyWirelessMacAclAdapter adapter;
    private Activity activity;
    /**
     * Starting settings that getIntentData builds from the intent extras and onCreate applies
     * once. applyAclSettings then adds this same object to aclList as its entry.
     */
    private final WirelessMacAclModel initialAclModel = new WirelessMacAclModel();
    /**
     * Spinner indexes: policy 0 is allow and 1 is deny; type 0 is local and 1 is radius. They must
     * match the order of the lists returned by getPolicyList and getACLTypeList, or setSelection
     * picks the wrong row.
     */
    private int allowPolicyPosition = 0;
    private int denyPolicyPosition = 1;
    private int localAclPosition = 0;
    private int radiusAclPosition = 1;
    /**
     * Device data for the screen. In the code shown it holds at most one entry: applyAclSettings
     * resets it before adding one model, and mergeReturnedModel adds a model only when the list is
     * empty.
     */
    private List<WirelessMacAclModel> aclList = new ArrayList<>();
    /**
     * Current policy, compared as "Allow " or "Deny " with a trailing space. The switch statements
     * in getMacList, getDisplayList and setPolicyList match exactly, so any other spelling yields
     * an empty list or no change.
     */
    private String policyType = "";
    /**
     * Current list type, "Local ACL" or "Radius ACL". getAclTypeValue turns the first into "0" and
     * every other value into "1".
     */
    private String aclType = "";
    /**
     * Caller mode. "editSSID" sends every change to the server. "createSSID" keeps changes local,
     * uses request code 111 and returns the lists on back. Any other value, including empty, keeps
     * changes local but uses request code 112 and returns only the switch state.
     */
    private String fromScreen = "";
    private String wirelessNetworkId = "";
    /**
     * Radius server status from fetchRadiusConfig, empty until that call answers. "0" makes the
     * screen show the radius configuration prompt instead of the list, and it blocks enabling the
     * switch while the type is radius.
     */
    private String radiusAuthStatus = "";
    /**
     * Set when the radius configuration screen is opened, so that onResume refetches the radius
     * status once on return.
     */
    private boolean pendingRadiusRefresh = false;
    /**
     * MLO status from the intent, "0" unless one is given. "1" makes onCheckedChanged refuse to
     * enable the switch.
     */
    private String mloStatus = "0";

    /**
     * Publishes the device lists through dataManager, then starts the management screen with the
     * current switch, type, policy and network id. The request code, 111 for createSSID and 112
     * otherwise, tells onActivityResult whether to merge a returned model or reload from the
     * server.
     */
    private void openAccessManagement() {

        // update all list
        List<MacAclModel> localList = getMacList(policyType);
        // The "localList" key gets the list for the selected policy, so it holds the same devices
        // as either the allow list or the deny list below.
        dataManager.setMacAclList(localList, "localList");

        // update allow list
        List<MacAclModel> allowList = getMacList("Allow ");
        dataManager.setMacAclList(allowList, "allowList");

        //update blocked list
        List<MacAclModel> denyList = getMacList("Deny ");
        dataManager.setMacAclList(denyList, "denyList");

        // open screen here
        Intent accessIntent = new Intent(WirelessMACAccessControl.this, WirelessMACAccessManagement.class);
        accessIntent.putExtra("POLICY_TYPE_SELECTED", policyType);
        accessIntent.putExtra("acl_type_selected", aclType);
        accessIntent.putExtra("fromScreen", fromScreen);
        accessIntent.putExtra("macAuthStatus", getMacAuthStatus());
        accessIntent.putExtra("wireless_network_id", wirelessNetworkId);

        // open access management
        if (fromScreen.equalsIgnoreCase("createSSID")) {
            // 111 is matched in onActivityResult to merge the returned model into aclList.
            startActivityForResult(accessIntent, 111);
        } else {
            startActivityForResult(accessIntent, 112);
        }
    }

    /**
     * Fills both spinners from the utility lists and makes this activity their listener.
     * Selections made later with setSelection go through onItemSelected like user choices.
     */
    private void setupSpinners() {

        // acl type setup
        List<String> aclTypeList = NetgearUtils.getACLTypeList();
        // Seeds aclType from position 0 so that comparisons with "Local ACL" work before any
        // selection; applyAclSettings overrides it when the model mode is "0" or "1".
        aclType = aclTypeList.get(localAclPosition);
        ArrayAdapter aclAdaper = new ArrayAdapter<>(activity, R.layout.custom_spinner_row_item, aclTypeList);
        aclAdaper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aclTypeSpinner.setAdapter(aclAdaper);
        aclTypeSpinner.setSelection(localAclPosition);
        aclTypeSpinner.setOnItemSelectedListener(this);

        // policy setup
        List<String> policyList = NetgearUtils.getPolicyList();
        ArrayAdapter policyAdapter = new ArrayAdapter<>(activity, R.layout.custom_spinner_row_item, policyList);
        policyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        policySpinner.setAdapter(policyAdapter);
        // The spinner starts on allow, but policyType stays empty until applyAclSettings or a
        // selection sets it.
        policySpinner.setSelection(allowPolicyPosition);
        policySpinner.setOnItemSelectedListener(this);
    }

    // showing message popups here
    private void showMessageDialog(String message) {
        // An empty message is skipped. Callers can therefore pass text built from optional
        // response parts and get no dialog when none of those parts was present.
        if (!TextUtils.isEmpty(message)) {
            CustomDialogUtils.customDialogWithFixedHeight(activity, "", message, null);
        }
    }

    // show hide main list
    private void toggleListVisibility(boolean needToHide) {
        // true switches to the radius configuration prompt and hands the adapter a single blank
        // group, so no devices show. false brings back the policy selector, list and bottom
        // buttons but leaves noDeviceLayout as it was, so every caller follows with
        // updateEmptyState.
        if (needToHide) {
            noDeviceLayout.setVisibility(View.GONE);
            mRlBottomView.setVisibility(View.GONE);
            aclPolicyLayout.setVisibility(View.GONE);
            radiusConfigLayout.setVisibility(View.VISIBLE);

            // update list here
            adapter.updateList(policyType, createEmptyModelList());
        } else {
            mRlBottomView.setVisibility(View.VISIBLE);
            mExpandableListView.setVisibility(View.VISIBLE);
            aclPolicyLayout.setVisibility(View.VISIBLE);
            radiusConfigLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Confirms removal first. Only the positive button runs removeSelectedDevices; the negative
     * button and dismissal change nothing.
     */
    private void showRemoveConfirm() {

        // open popup for remove devices here
        CustomDialogUtils.showRemoveDeviceConfirmPopup(activity,
                activity.getResources().getString(R.string.str_remove_devices),
                activity.getResources().getString(R.string.are_you_sure_you_want_to_remove),
                activity.getResources().getString(R.string.yes_string),
                activity.getResources().getString(R.string.no_string),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {

                        // function call for remove devices here
                        removeSelectedDevices();
                    }

                    @Override
                    public void onClickOfNegative() {

                        //do nothing
                    }
                });
    }

    /**
     * Shows every local-list part, including the empty view. Callers follow with updateEmptyState
     * or refreshList, which hide whichever part does not apply.
     */
    private void showAclListView() {
        noDeviceLayout.setVisibility(View.VISIBLE);
        mRlBottomView.setVisibility(View.VISIBLE);
        mExpandableListView.setVisibility(View.VISIBLE);
        aclPolicyLayout.setVisibility(View.VISIBLE);
        radiusConfigLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the screen for one policy. It sets the add button label from whether the policy has
     * devices, refreshes the empty state for local lists only, pushes grouped data from
     * getDisplayList to the adapter, and then reattaches the adapter through runOnUiThread so the
     * expandable list rebinds to it.
     */
    private void refreshList(String policyType) {

        //update header text here
        List<MacAclModel> list = getMacList(policyType);
        // Example: two allowed devices give the "add more devices" label, and an empty allow list
        // gives "add devices".
        if (!list.isEmpty()) {
            mLlAddBtn.setText(activity.getResources().getString(R.string.add_more_devices));
        } else {
            mLlAddBtn.setText(activity.getResources().getString(R.string.str_add_devices));
        }

        // handle empty state for local acl
        if (aclType.equalsIgnoreCase("Local ACL")) {
            // Radius lists get their layout from showRadiusAclView or toggleListVisibility
            // instead, so their empty state is left alone here.
            updateEmptyState(policyType, false);
        }

        // refresh list
        adapter.updateList(policyType, getDisplayList(policyType));

        // update on ui thread here
        activity.runOnUiThread(this::setListAdapter);
    }

    /**
     * Chooses between the empty view and the device list. With isFromRadius, the empty view
     * appears only when the list is empty and radiusAuthStatus is "1"; any other case falls back
     * to the radius prompt. Without it, an empty list shows the empty view titled for the policy,
     * and a non-empty list shows the rows.
     */
    private void updateEmptyState(String policyType, boolean isFromRadius) {

        if (isFromRadius) {

            // handle empty state for radius acl
            if (getDisplayList(policyType).isEmpty() && radiusAuthStatus.equalsIgnoreCase("1")) {
                noDeviceLayout.setVisibility(View.VISIBLE);
                if (policyType.equalsIgnoreCase("Allow ")) {
                    groupNameText.setText("Allowed Devices");
                    mRlBottomView.setVisibility(View.GONE);
                } else {
                    groupNameText.setText("Denied Devices");
                    mRlBottomView.setVisibility(View.GONE);
                }
            } else {
                noDeviceLayout.setVisibility(View.GONE);
                toggleListVisibility(true);
            }
        } else {

            // handle empty state for allow policy
            if (getDisplayList(policyType).isEmpty()) {
                noDeviceLayout.setVisibility(View.VISIBLE);
                if (policyType.equalsIgnoreCase("Allow ")) {
                    groupNameText.setText("Allowed Devices");
                    mRlBottomView.setVisibility(View.GONE);
                } else {
                    groupNameText.setText("Denied Devices");
                    // The deny empty state uses INVISIBLE, so the bottom bar keeps its space; the
                    // allow case uses GONE, so the bar collapses.
                    mRlBottomView.setVisibility(View.INVISIBLE);
                }
            } else {

                // handle data not empty case
                mExpandableListView.setVisibility(View.VISIBLE);
                // Devices exist: the empty view goes away and the add/remove bar returns.
                noDeviceLayout.setVisibility(View.GONE);
                mRlBottomView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Folds the model returned from the management screen in create mode into aclList. The
     * returned policy decides which list grows: for "Allow " its white list is appended to every
     * entry's white list, otherwise its black list to the black list. addAll keeps duplicates, so
     * 2 existing plus 3 returned gives 5. With aclList empty the model is added as it is. The
     * redraw uses the screen's own policyType, so devices merged into the other policy stay hidden
     * until the spinner changes.
     */
    private void mergeReturnedModel(WirelessMacAclModel acsMacAclModel) {
        if (aclList == null || acsMacAclModel == null) {
            NetgearUtils.showLog(logTag, "main list null or empty");
            return;
        }

        if (!aclList.isEmpty()) {
            for (int i = 0; i < aclList.size(); i++) {
                WirelessMacAclModel wirelessMacAclModel = aclList.get(i);

                if (acsMacAclModel.getPolicyType().equalsIgnoreCase("Allow ")) {

                    // update allow list here
                    wirelessMacAclModel.getmWhiteList().addAll(acsMacAclModel.getmWhiteList());
                } else {

                    // update block list here
                    wirelessMacAclModel.getmBlackList().addAll(acsMacAclModel.getmBlackList());
                }

                // update local list
                aclList.set(i, wirelessMacAclModel);
            }
        } else {

            // add model to the list
            aclList.add(acsMacAclModel);
        }

        // update main list
        refreshList(policyType);
    }

    /**
     * Replaces the allow list or the deny list on every entry with the given list. A null or empty
     * aclList is logged and left alone, and a policy other than the two exact strings changes
     * nothing.
     */
    private void setPolicyList(String policyType, List<MacAclModel> macAclModels) {
        if (aclList == null || aclList.isEmpty()) {
            NetgearUtils.showErrorLog(logTag, " mAclSettings is null in WhiteBlackList method");
            return;
        }

        /**
         * set denied or allowed list
         */
        for (int i = 0; i < aclList.size(); i++) {
            WirelessMacAclModel wirelessMacAclModel = aclList.get(i);
            // Uses exact string matching, so "allow " in lowercase would fall through with no
            // effect, unlike the case-ignoring checks elsewhere.
            switch (policyType) {
                case "Deny ":
                    wirelessMacAclModel.setmBlackList(macAclModels);
                    break;
                case "Allow ":
                    wirelessMacAclModel.setmWhiteList(macAclModels);
                    break;
            }
        }
    }

    // create setting here
    private void applyAclSettings(WirelessMacAclModel wirelessMacAclModel, boolean needToCheckDisablePolicyOnEmptyList) {

        //clear list
        aclList = new ArrayList<>();


        // Status "0" means on with allow, "1" on with deny, and "2" off with allow; any other
        // value leaves the switch, policyType and the spinner as they were. aclList was just
        // replaced, so a null model leaves it empty and the final redraw shows no devices.
        if (wirelessMacAclModel != null) {

            // handle acl status here
            if (wirelessMacAclModel.getMacAclStatus().equalsIgnoreCase("0")) {

                // The listener is detached so that setting the switch does not reach
                // onCheckedChanged and send a macAuth update.
                setSwitchListener(false);

                // on
                macAuthSwitch.setChecked(true);
                setSwitchListener(true);

                policyType = "Allow ";
                policySpinner.setSelection(allowPolicyPosition);
            } else if (wirelessMacAclModel.getMacAclStatus().equalsIgnoreCase("1")) {

                setSwitchListener(false);

                // on
                macAuthSwitch.setChecked(true);
                setSwitchListener(true);

                policyType = "Deny ";
                policySpinner.setSelection(denyPolicyPosition);
            } else if (wirelessMacAclModel.getMacAclStatus().equalsIgnoreCase("2")) {

                setSwitchListener(false);

                // off
                macAuthSwitch.setChecked(false);
                setSwitchListener(true);

                policyType = "Allow ";
                policySpinner.setSelection(allowPolicyPosition);
            }

            // handle acl type
            if (wirelessMacAclModel.getMode().equalsIgnoreCase("0")) {
                // Mode "0" is local and "1" is radius; radius also hides the local controls
                // through showRadiusAclView. Any other mode keeps aclType as it was.
                aclType = "Local ACL";
                aclTypeSpinner.setSelection(localAclPosition);
            } else if (wirelessMacAclModel.getMode().equalsIgnoreCase("1")) {
                aclType = "Radius ACL";
                aclTypeSpinner.setSelection(radiusAclPosition);
                showRadiusAclView();
            } else {
                NetgearUtils.showLog(logTag, "acl type unknown");
            }

            if (wirelessMacAclModel.getmWhiteList() != null) {
                if (wirelessMacAclModel.getmWhiteList().isEmpty()) {

                    // check white list empty and mac auth enabled
                    if (policyType.equalsIgnoreCase("Allow ") && needToCheckDisablePolicyOnEmptyList) {
                        // With the caller's flag set, an enabled allow policy with no devices is
                        // not kept. The switch is turned off silently and the off state is sent to
                        // the server. Since the switch was set above, this case arises only from
                        // status "0"; status "1" selects deny.
                        if (getMacAuthStatus().equalsIgnoreCase("1")) {
                            // disable it
                            setSwitchListener(false);
                            macAuthSwitch.setChecked(false);
                            setSwitchListener(true);
                            updateMacAuthConfig("macAuth");
                        }
                    }
                } else {
                    // not empty
                    NetgearUtils.showLog(logTag, "white list null");
                }
            } else {

                //white list null
                NetgearUtils.showLog(logTag, "white list not found");
            }

            // add model to the list
            aclList.add(wirelessMacAclModel);
        } else {

            // model null
            NetgearUtils.showLog(logTag, "model null");
        }

        // refresh the list
        refreshList(policyType);
    }

    /**
     * Turns the switch off without running onCheckedChanged, so the revert itself sends no
     * request.
     */
    private void resetMacAuthSwitch() {
        setSwitchListener(false);
        macAuthSwitch.setChecked(false);
        setSwitchListener(true);
    }

    // update mac auth config
    private void updateMacAuthConfig(String type) {

        // create url here
        String splitUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(activity).getNetworkID()
                + "/" + wirelessNetworkId + "/macAuth/" + SessionManager.getInstance(activity).getUserOneCloudID();
        // POSTs the current switch, type and policy to this network's macAuth endpoint. The path
        // holds the session network id, wirelessNetworkId, "macAuth" and the session user id. The
        // body is built before the call, so the field values at this moment are what get sent.
        // type names the control to restore on rejection: "macAuth", "policy", or anything else
        // for the list type.
        String mMetaUrlString = splitUrl.trim();
        NetgearUtils.showLog(logTag, "url : " + mMetaUrlString);

        // build req body here
        JSONObject requestBody = buildMacAuthRequestBody();

        // isShowDialog(true) shows a progress dialog, which each listener callback hides again
        // with hideProgressDialog or handleError.
        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.POST)
                .url(mMetaUrlString)
                .jObjRequest(requestBody)
                .isShowDialog(true)
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build(), createMacAuthListener(type));
    }

    // mac auth update listener
    private WebAPIStatusListener createMacAuthListener(String type) {
        // Callbacks for the macAuth update. As read here, objects[0] is the error text, objects[2]
        // is an array whose element 0 is the response JSON, and objects[3] says whether the token
        // must be refreshed.
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                // Failure before a server answer: only the error is shown. Unlike falseStatus,
                // nothing on screen is put back, so the switch or spinner keeps the unsent value.
                if (objects == null) return;

                NetgearUtils.hideProgressDialog();
                String errorMessage = (String) objects[0];
                CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                        .title("")
                        .boolIsNeedToShowTitle(false)
                        .strMsg(errorMessage)
                        .boolIsNeedToMessage(true)
                        .btnMsg(activity.getResources().getString(R.string.ok))
                        .boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(null)
                        .boolIsNeedToShowCrossButton(true)
                        .build();
                showCustomDialog(customDialogBuilder);
            }

            @Override
            public void trueStatus(Object... objects) {
                // Success: the screen already shows the change, so only messages the server listed
                // under networkInfo are shown. With no networkInfo the text stays empty and
                // showMessageDialog shows nothing.
                NetgearUtils.hideProgressDialog();

                Object[] params = (Object[]) objects[2];
                JSONObject jsonObject = (JSONObject) params[0];
                StringBuilder failureMessage = new StringBuilder();
                if (jsonObject != null) {

                    // get network info from response
                    if (jsonObject.has("networkInfo")) {
                        JSONArray networkArray = jsonObject.optJSONArray("networkInfo");
                        String info = ParsingUtils.createFailureMessageFromNetworkInfo(activity, networkArray);
                        failureMessage.append(info);
                    } else {

                        // network info not found
                        NetgearUtils.showLog(logTag, "network info not found handleEnableDisablePolicyChange");
                    }

                    showMessageDialog(failureMessage.toString());
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                // Server refusal. With the refresh flag set, the same update is sent again with
                // the same type; otherwise the error is shown and the control named by type is
                // restored.
                if (objects == null) return;

                boolean isNeedToRefreshToken = (boolean) objects[3];
                if (isNeedToRefreshToken) {

                    // refresh token and retry update
                    updateMacAuthConfig(type);
                } else {
                    String errorMessage = (String) objects[0];

                    // handle error here
                    handleError(1, errorMessage);
                    CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(errorMessage)
                            .boolIsNeedToMessage(true)
                            .btnMsg(activity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null)
                            .boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(customDialogBuilder);

                    // revert selection here
                    if (type.equalsIgnoreCase("macAuth")) {
                        // Flips the switch back without triggering onCheckedChanged, so a rejected
                        // enable ends with the switch off and a rejected disable with it on.
                        setSwitchListener(false);
                        macAuthSwitch.setChecked(!macAuthSwitch.isChecked());
                        setSwitchListener(true);
                    } else if (type.equalsIgnoreCase("policy")) {
                        // policyType is changed before setSelection. If the spinner then reports
                        // the change, onPolicySelected finds the value already equal and sends no
                        // second request.
                        if (policyType.equalsIgnoreCase("Allow ")) {
                            policyType = "Deny ";
                            policySpinner.setSelection(denyPolicyPosition);
                        } else {
                            policyType = "Allow ";
                            policySpinner.setSelection(allowPolicyPosition);
                        }
                    } else {

                        // Any other type reverts the list type. A failed move to local returns to
                        // radius and shows the prompt or the radius view depending on
                        // radiusAuthStatus. A failed move to radius returns to the local view and
                        // recomputes its empty state.
                        if (aclType.equalsIgnoreCase("Local ACL")) {
                            aclType = "Radius ACL";
                            aclTypeSpinner.setSelection(radiusAclPosition);

                            // hide screen here
                            if (!TextUtils.isEmpty(radiusAuthStatus) && radiusAuthStatus.equalsIgnoreCase("0")) {
                                toggleListVisibility(true);
                            } else {
                                showRadiusAclView();
                            }
                        } else {
                            aclType = "Local ACL";
                            aclTypeSpinner.setSelection(localAclPosition);
                            showAclListView();

                            // update empty state here
                            updateEmptyState(policyType, false);
                        }
                    }
                }
            }
        };
    }

    // call api for update updateMacAclEntry
    private void updateMacAclEntry(MacAclModel editModel, MacAclModel previousModel, int childPosition) {

        // create url here
        String splitUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(activity).getNetworkID() +
                "/" + wirelessNetworkId + "/" + SessionManager.getInstance(activity).getUserOneCloudID();
        // PUTs one edited device for the current policy to the network config endpoint.
        // childPosition travels with the listener so that the success handler can patch the
        // matching row locally instead of reloading.
        String mMetaUrlString = splitUrl.trim();
        NetgearUtils.showLog(logTag, "url : " + mMetaUrlString);

        // build req body here
        JSONObject requestBody = buildUpdateRequestBody(editModel, previousModel);

        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.PUT)
                .url(mMetaUrlString)
                .jObjRequest(requestBody)
                .isShowDialog(true)
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build(), createUpdateMacAclListener(editModel, previousModel, childPosition));
    }

    /**
     * Callbacks for the entry update. The argument layout is read the same way as in the macAuth
     * listener.
     */
    private WebAPIStatusListener createUpdateMacAclListener(MacAclModel editModel, MacAclModel previousModel, int childPosition) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                if (objects == null) return;

                NetgearUtils.hideProgressDialog();
                String errorMessage = (String) objects[0];
                CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                        .title("")
                        .boolIsNeedToShowTitle(false)
                        .strMsg(errorMessage)
                        .boolIsNeedToMessage(true)
                        .btnMsg(activity.getResources().getString(R.string.ok))
                        .boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(null)
                        .boolIsNeedToShowCrossButton(true)
                        .build();
                showCustomDialog(customDialogBuilder);
            }

            @Override
            public void trueStatus(Object... objects) {
                // The edit is applied locally only after the server accepts it; until then the
                // list keeps the old name and MAC.
                NetgearUtils.hideProgressDialog();

                Object[] params = (Object[]) objects[2];
                JSONObject jsonObject = (JSONObject) params[0];
                StringBuilder failureMessage = new StringBuilder();
                if (jsonObject != null) {

                    // handle edit operation here
                    List<MacAclModel> macAclModels = getMacList(policyType);
                    // getMacList returns a new list that holds the same device objects, so setting
                    // fields on tempModel changes the stored entry directly. setPolicyList then
                    // puts this combined list on every entry.
                    if (!macAclModels.isEmpty()) {
                        // childPosition indexes the combined list for the policy; with the single
                        // aclList entry it is the row within that policy's group.
                        MacAclModel tempModel = macAclModels.get(childPosition);

                        // since this is edit operation, set the name
                        if (tempModel.getStrMacAddress().equalsIgnoreCase(previousModel.getStrMacAddress()) &&
                                tempModel.getStrDeviceName().equals(previousModel.getStrDeviceName())) {
                            // The row is patched only if it still holds the previous MAC (case
                            // ignored) and exactly the previous name, so a row that no longer
                            // matches keeps its values.
                            tempModel.setStrDeviceName(editModel.getStrDeviceName());
                            tempModel.setStrMacAddress(editModel.getStrMacAddress());
                            macAclModels.set(childPosition, tempModel);
                        }

                        // set up model here
                        setPolicyList(policyType, macAclModels);

                        // update list here
                        refreshList(policyType);
                    }

                    // get network info from response
                    if (jsonObject.has("networkInfo")) {
                        JSONArray networkArray = jsonObject.optJSONArray("networkInfo");
                        String info = ParsingUtils.createFailureMessageFromNetworkInfo(activity, networkArray);
                        failureMessage.append(info);
                    } else {

                        // network info not found
                        NetgearUtils.showLog(logTag, "network info not found handleForUpdateMacAclAPI");
                    }

                    showMessageDialog(failureMessage.toString());
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                // A token refresh resends the same edit. A final error only shows a dialog: the
                // local row was never changed, so nothing needs restoring.
                if (objects == null) return;

                boolean isNeedToRefreshToken = (boolean) objects[3];
                if (isNeedToRefreshToken) {

                    // refresh token and retry update
                    updateMacAclEntry(editModel, previousModel, childPosition);
                } else {
                    String errorMessage = (String) objects[0];

                    // handle error here
                    handleError(4, errorMessage);
                    CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(errorMessage)
                            .boolIsNeedToMessage(true)
                            .btnMsg(activity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null)
                            .boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(customDialogBuilder);
                }
            }
        };
    }

    // get radius acl config details from server
    private void fetchRadiusConfig(final boolean needToRefresh) {

        // create url here
        String splitUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/radiusServerConfig";
        // GETs the account's radius server settings with the network header and support user id.
        // needToRefresh tells the handler whether, when editing with the switch on, it should also
        // send the list type to the server.
        String mMetaUrlString = splitUrl.trim();

        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET)
                .url(mMetaUrlString)
                .jObjRequest(null)
                .isShowDialog(true)
                .isUseSupportUserId(true)
                .headerType(AppConstants.NETWORK_HEADER)
                .build(), createRadiusConfigListener(needToRefresh));
    }

    /**
     * Callbacks for the radius status. Each outcome except failureStatus ends by choosing between
     * the radius prompt and the radius view.
     */
    private WebAPIStatusListener createRadiusConfigListener(boolean needToRefresh) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                // Failure before a server answer leaves the view untouched, even though aclType
                // already reads radius.
                if (objects == null) return;

                NetgearUtils.hideProgressDialog();
                String errorMessage = (String) objects[0];
                CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                        .title("")
                        .boolIsNeedToShowTitle(false)
                        .strMsg(errorMessage)
                        .boolIsNeedToMessage(true)
                        .btnMsg(activity.getResources().getString(R.string.ok))
                        .boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(null)
                        .boolIsNeedToShowCrossButton(true)
                        .build();
                showCustomDialog(customDialogBuilder);
            }

            @Override
            public void trueStatus(Object... objects) {
                // Stores authenticationStatus802_1x in radiusAuthStatus when present; missing keys
                // or objects keep the previous value, which may still be empty.
                NetgearUtils.hideProgressDialog();

                Object[] params = (Object[]) objects[2];
                JSONObject jsonObject = (JSONObject) params[0];
                if (jsonObject != null) {
                    if (jsonObject.has("radiusConfigInfo")) {
                        JSONObject radiusConfigInfo = jsonObject.optJSONObject("radiusConfigInfo");
                        if (radiusConfigInfo != null) {
                            // handle jsonObjectConfigInfo here
                            if (radiusConfigInfo.has("authenticationStatus802_1x")) {
                                radiusAuthStatus = radiusConfigInfo.optString("authenticationStatus802_1x");
                                NetgearUtils.showLog(logTag, " authenticationStatus8021X : " + radiusAuthStatus);
                            } else {
                                NetgearUtils.showLog(logTag, " RADIUS_AUTH_STATUS802 not found");
                            }
                        } else {
                            NetgearUtils.showLog(logTag, " jsonObjectConfigInfo null");
                        }
                    } else {
                        NetgearUtils.showLog(logTag, " RADIUS_CONFIG_INFO not found");
                    }
                }

                // check status and hide show screen
                if (!TextUtils.isEmpty(radiusAuthStatus) && radiusAuthStatus.equalsIgnoreCase("0")) {
                    // Status "0" shows the configuration prompt, and no type update is sent even
                    // when editing with the switch on.
                    toggleListVisibility(true);
                } else {
                    // The type change goes to the server only when editing, with the switch on and
                    // the caller's flag set. With the switch off, the type is sent with the next
                    // macAuth request, whose body always includes it.
                    if (fromScreen.equalsIgnoreCase("editSSID") &&
                            getMacAuthStatus().equalsIgnoreCase("1") && needToRefresh) {
                        // update acl type on server
                        updateMacAuthConfig("aclType");
                    }

                    // show radius acl view
                    showRadiusAclView();
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                // On a final error the same view choice runs with the cached radiusAuthStatus, so
                // the switch to radius still completes on screen.
                if (objects == null) return;

                boolean isNeedToRefreshToken = (boolean) objects[3];
                if (isNeedToRefreshToken) {

                    // refresh token and retry radius config
                    fetchRadiusConfig(needToRefresh);
                } else {
                    String errorMessage = (String) objects[0];

                    // set key
                    handleError(3, errorMessage);

                    // check status and hide show screen
                    if (!TextUtils.isEmpty(radiusAuthStatus) && radiusAuthStatus.equalsIgnoreCase("0")) {
                        toggleListVisibility(true);
                    } else {
                        if (fromScreen.equalsIgnoreCase("editSSID") &&
                                getMacAuthStatus().equalsIgnoreCase("1") && needToRefresh) {
                            // update acl type on server
                            updateMacAuthConfig("aclType");
                        }

                        // show radius config view
                        showRadiusAclView();
                    }
                }
            }
        };
    }

    // call api for get mac acl details
    private void fetchMacAcl(String wirelessNetworkId, boolean needToCheckDisablePolicyOnEmptyList) {

        // create url here
        String splitUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(activity).getNetworkID() +
                "/" + wirelessNetworkId + "/" + SessionManager.getInstance(activity).getUserOneCloudID();
        // GETs this wireless network's ACL settings and applies them through applyAclSettings. The
        // flag is passed along to decide whether an empty allow list should switch MAC auth off.
        String mMetaUrlString = splitUrl.trim();
        NetgearUtils.showLog(logTag, "get mac acl url " + mMetaUrlString);

        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET)
                .url(mMetaUrlString)
                .jObjRequest(null)
                .isShowDialog(true)
                .isUseSupportUserId(true)
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build(), createFetchMacAclListener(needToCheckDisablePolicyOnEmptyList, wirelessNetworkId));
    }

    // create listeners for fetch mac acl list
    private WebAPIStatusListener createFetchMacAclListener(boolean needToCheckDisablePolicyOnEmptyList, String wirelessNetworkId) {
        // Parses wNwAclSettings into a fresh model. Any exception while parsing is caught and
        // logged, and since applyAclSettings runs only at the end, the screen then keeps its
        // previous state.
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                if (objects == null) return;

                NetgearUtils.hideProgressDialog();
                String errorMessage = (String) objects[0];
                CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                        .title("")
                        .boolIsNeedToShowTitle(false)
                        .strMsg(errorMessage)
                        .boolIsNeedToMessage(true)
                        .btnMsg(activity.getResources().getString(R.string.ok))
                        .boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(null)
                        .boolIsNeedToShowCrossButton(true)
                        .build();
                showCustomDialog(customDialogBuilder);
            }

            @Override
            public void trueStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                try {
                    WirelessMacAclModel wirelessMacAclModel = new WirelessMacAclModel();
                    Object[] params = (Object[]) objects[2];
                    JSONObject jsonObject = (JSONObject) params[0];
                    if (jsonObject != null) {
                        if (jsonObject.has("wNwAclSettings")) {
                            JSONObject macAclSettingObject = jsonObject.optJSONObject("wNwAclSettings");
                            if (macAclSettingObject != null) {

                                if (macAclSettingObject.has("macAclStatus")) {
                                    // macAclStatus is copied as text and later read by
                                    // applyAclSettings as "0", "1" or "2".
                                    wirelessMacAclModel.setMacAclStatus(macAclSettingObject.optString("macAclStatus"));
                                }

                                if (macAclSettingObject.has("mode")) {
                                    // mode is read as an int and turned into text, so 1 becomes
                                    // "1" and matches the check in applyAclSettings; a non-numeric
                                    // mode becomes "0".
                                    wirelessMacAclModel.setMode("" + macAclSettingObject.optInt("mode"));
                                }

                                if (macAclSettingObject.has("wirelessNetworkId")) {
                                    wirelessMacAclModel.setWirelessNetworkId(macAclSettingObject.optString("wirelessNetworkId"));
                                }

                                if (macAclSettingObject.has("macWhiteAcl")) {
                                    JSONArray macWhiteListArray = macAclSettingObject.optJSONArray("macWhiteAcl");
                                    if (macWhiteListArray != null) {
                                        // Only a non-empty array replaces the model's white list.
                                        // Each item supplies a device name and a MAC, and an empty
                                        // array leaves the model's default list.
                                        if (macWhiteListArray.length() > 0) {
                                            List<MacAclModel> macAclModelList = new ArrayList<>();
                                            for (int i = 0; i < macWhiteListArray.length(); i++) {
                                                MacAclModel macAclModel = new MacAclModel();
                                                JSONObject jsonObject1 = macWhiteListArray.optJSONObject(i);
                                                macAclModel.setStrDeviceName(jsonObject1.optString("deviceName"));
                                                macAclModel.setStrMacAddress(jsonObject1.optString("mac"));
                                                macAclModelList.add(macAclModel);
                                            }
                                            wirelessMacAclModel.setmWhiteList(macAclModelList);
                                        }
                                    } else {
                                        NetgearUtils.showLog(logTag, "macWhiteListArray null");
                                    }
                                } else {
                                    //mac white list not found
                                    NetgearUtils.showLog(logTag, "mac white list not found");
                                }

                                if (macAclSettingObject.has("macBlackAcl")) {
                                    JSONArray macWhiteListArray = macAclSettingObject.optJSONArray("macBlackAcl");
                                    if (macWhiteListArray != null && macWhiteListArray.length() > 0) {
                                        List<MacAclModel> macAclModelList = new ArrayList<>();
                                        for (int i = 0; i < macWhiteListArray.length(); i++) {
                                            MacAclModel macAclModel = new MacAclModel();
                                            JSONObject jsonObject1 = macWhiteListArray.optJSONObject(i);
                                            macAclModel.setStrDeviceName(jsonObject1.optString("deviceName"));
                                            macAclModel.setStrMacAddress(jsonObject1.optString("mac"));
                                            macAclModelList.add(macAclModel);
                                        }
                                        wirelessMacAclModel.setmBlackList(macAclModelList);
                                    } else {
                                        NetgearUtils.showLog(logTag, "macWhiteListArray null");
                                    }
                                } else {
                                    //mac black list not found
                                    NetgearUtils.showLog(logTag, "mac black list not found");
                                }
                                // Runs only when the settings object was present. A response
                                // without it changes nothing on screen, and aclList keeps its
                                // current devices.
                                applyAclSettings(wirelessMacAclModel, needToCheckDisablePolicyOnEmptyList);
                            } else {
                                //wNwAclSettingsObject null
                                NetgearUtils.showLog(logTag, "wNwAclSettingsObject null");
                            }
                        } else {
                            //ACLSETTINGS not found
                            NetgearUtils.showLog(logTag, "ACLSETTINGS not found");
                        }
                    } else {
                        //jsonObject null
                        NetgearUtils.showLog(logTag, " api response null");
                    }
                } catch (Exception e) {
                    //exception
                    NetgearUtils.showLog(logTag, "print exception parse res: " + e.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                if (objects == null) return;

                boolean isNeedToRefreshToken = (boolean) objects[3];
                // A token refresh repeats the fetch with the same network id and flag.
                if (isNeedToRefreshToken) {

                    // retry get mac acl with refreshed token
                    fetchMacAcl(wirelessNetworkId, needToCheckDisablePolicyOnEmptyList);
                } else {
                    String errorMessage = (String) objects[0];

                    // handle error here
                    handleError(2, errorMessage);
                    CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(errorMessage)
                            .boolIsNeedToMessage(true)
                            .btnMsg(activity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null)
                            .boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(customDialogBuilder);
                }
            }
        };
    }

    // remove mac acl entries
    private void removeMacAclEntries(String wirelessNetworkId, List<MacAclModel> deletedDevicesList) {

        // create url here
        String splitUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(activity).getNetworkID() +
                "/" + wirelessNetworkId + "/" + SessionManager.getInstance(activity).getUserOneCloudID();
        // DELETEs the given devices from the current policy's list on this network. The body also
        // carries the switch, type and policy values.
        String mMetaUrlString = splitUrl.trim();

        // create req body here
        JSONObject requestBody = buildRemoveRequestBody(deletedDevicesList);

        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.DELETE)
                .url(mMetaUrlString)
                .jObjRequest(requestBody)
                .isShowDialog(true)
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build(), createRemoveListener(wirelessNetworkId, deletedDevicesList));

    }

    // create listener for removing mac acl
    private WebAPIStatusListener createRemoveListener(String wirelessNetworkId, List<MacAclModel> deletedDevicesList) {
        // Callbacks for the delete. Success reloads the list; a refusal leaves it as it was.
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                if (objects == null) return;

                NetgearUtils.hideProgressDialog();
                String errorMessage = (String) objects[0];
                CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                        .title("")
                        .boolIsNeedToShowTitle(false)
                        .strMsg(errorMessage)
                        .boolIsNeedToMessage(true)
                        .btnMsg(activity.getResources().getString(R.string.ok))
                        .boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(null)
                        .boolIsNeedToShowCrossButton(true)
                        .build();
                showCustomDialog(customDialogBuilder);
            }

            @Override
            public void trueStatus(Object... objects) {
                // Combines the networkInfo text and any per-device failure text into one dialog;
                // either part may be missing.
                NetgearUtils.hideProgressDialog();
                StringBuilder failureMessage = new StringBuilder();
                try {
                    Object[] params = (Object[]) objects[2];
                    JSONObject jsonObject = (JSONObject) params[0];
                    if (jsonObject != null) {

                        // get network info from response
                        if (jsonObject.has("networkInfo")) {
                            JSONArray networkArray = jsonObject.optJSONArray("networkInfo");
                            String info = ParsingUtils.createFailureMessageFromNetworkInfo(activity, networkArray);
                            failureMessage.append(info);
                        } else {

                            // network info not found
                            NetgearUtils.showLog(logTag, "network info not found handleRemoveWirelessMACAclAPI");
                        }

                        if (jsonObject.has("failureInfo")) {
                            List<AclFailureInfoModel> list = ParsingUtils.parseFailureInfoOfAclResponse(jsonObject);
                            if (list != null && !list.isEmpty()) {
                                String createdMessage = ParsingUtils.createAclFailureMessage(activity, list, false);
                                failureMessage.append(createdMessage);
                            } else {

                                // list empty
                                NetgearUtils.showLog(logTag, "failure info empty");
                            }
                        } else {

                            // failure info not found
                            NetgearUtils.showLog(logTag, "failure info not found");
                        }

                        // The reload passes true, so removing the last allowed device while the
                        // allow policy is enabled switches MAC auth off. The class name qualifies
                        // the field because this listener's parameter of the same name shadows it.
                        showMessageDialog(failureMessage.toString());

                        // reload the mac acl list
                        fetchMacAcl(WirelessMACAccessControl.this.wirelessNetworkId, true);
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
                }
                // This runs after the try block, so the remove button is disabled even when
                // reading the response threw.
                enableDisableButton(false);
            }

            @Override
            public void falseStatus(Object... objects) {
                if (objects == null) return;

                boolean isNeedToRefreshToken = (boolean) objects[3];
                if (isNeedToRefreshToken) {

                    // refresh token and remove acl again
                    removeMacAclEntries(wirelessNetworkId, deletedDevicesList);
                } else {
                    String errorMessage = (String) objects[0];

                    // handle error here
                    handleError(5, errorMessage);
                    CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(errorMessage)
                            .boolIsNeedToMessage(true)
                            .btnMsg(activity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null)
                            .boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(customDialogBuilder);

                    // disable remove button
                    enableDisableButton(false);
                }
            }
        };
    }

    // reqBody methds
    // create remove request body
    private JSONObject buildRemoveRequestBody(List<MacAclModel> deletedDevicesList) {
        // Builds {"deleteMacAclConfigInfo": {macAuth, type, policy, macList}}, where macList holds
        // only the MAC strings. A null or empty list sends an empty array. A JSON error is logged,
        // and the object built so far is returned.
        JSONObject requestObject = new JSONObject();
        try {

            JSONArray macListArray = new JSONArray();
            // build macList here
            if (deletedDevicesList != null && !deletedDevicesList.isEmpty()) {
                for (int i = 0; i < deletedDevicesList.size(); i++) {
                    macListArray.put(deletedDevicesList.get(i).getStrMacAddress());
                }
            } else {
                NetgearUtils.showLog(logTag, "list is null or empty");
            }

            JSONObject macAuthInfo = new JSONObject();
            macAuthInfo.put("macAuth", getMacAuthStatus());
            macAuthInfo.put("type", getAclTypeValue());
            macAuthInfo.put("policy", getPolicyValue());
            macAuthInfo.put("macList", macListArray);

            requestObject.put("deleteMacAclConfigInfo", macAuthInfo);

        } catch (JSONException ex) {
            NetgearUtils.showLog(logTag, "print exception createRemoveWirelessMACAclRequestBody: " + ex.getMessage());
        }
        return requestObject;
    }

    // create update mac auth config body
    private JSONObject buildMacAuthRequestBody() {
        // Wraps the three current values under macAuthInfo. Example: switch on, local type and
        // deny policy give macAuth "1", type "0" and policy "1".
        JSONObject object = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("macAuth", getMacAuthStatus());
            jsonObject.put("type", getAclTypeValue());
            jsonObject.put("policy", getPolicyValue());

            object.put("macAuthInfo", jsonObject);
        } catch (JSONException ex) {
            NetgearUtils.showLog(logTag, "print exception createMACAclAuthReqBody: " + ex.getMessage());
        }
        return object;
    }

    // create update request body
    private JSONObject buildUpdateRequestBody(MacAclModel editModel, MacAclModel previousModel) {
        // Sends one macList item with the new name, the new MAC and previousMac, which identifies
        // the row being changed.
        JSONObject requestObject = new JSONObject();
        try {

            JSONObject macAuthInfo = new JSONObject();
            JSONArray macListArray = new JSONArray();
            JSONObject macObject = new JSONObject();
            macObject.put("deviceName", editModel.getStrDeviceName());
            macObject.put("mac", editModel.getStrMacAddress());
            String mac = previousModel.getStrMacAddress();
            // Colons in the previous MAC become dashes, so "AA:BB:CC:DD:EE:FF" is sent as
            // "AA-BB-CC-DD-EE-FF"; the new MAC is sent as entered.
            if (mac.contains(":")) {
                mac = mac.replace(":", "-");
            }
            macObject.put("previousMac", mac);
            macListArray.put(macObject);

            macAuthInfo.put("macAuth", getMacAuthStatus());
            macAuthInfo.put("type", getAclTypeValue());
            macAuthInfo.put("policy", getPolicyValue());
            macAuthInfo.put("macList", macListArray);

            requestObject.put("updateMacAclConfigInfo", macAuthInfo);

        } catch (JSONException ex) {
            NetgearUtils.showLog(logTag, "print exception createUpdateMACAclRwqBody: " + ex.getMessage());
        }
        return requestObject;
    }

    /**
     * Adds an "Allowed Devices" group only for a non-empty list, so an empty allow policy produces
     * no group and the empty view takes its place.
     */
    private void addAllowedGroup(List<MacAclModel> allowList, List<WirelessMacAclModel> displayList) {
        if (allowList != null && !allowList.isEmpty()) {
            WirelessMacAclModel model = new WirelessMacAclModel();
            model.setmStrGroupTitle("Allowed Devices");
            model.setmWhiteList(allowList);
            displayList.add(model);
        }
    }

    /**
     * The row layouts open their spinners with performClick. The edit button opens radius
     * configuration, and the add-device text in the empty view opens the same management screen as
     * the add button.
     */
    private void assignClicks() {
        aclTypeSelectLayout.setOnClickListener(v -> onAclTypeLayoutClicked(v));

        policySelectLayout.setOnClickListener(v -> onPolicyLayoutClicked(v));

        editRadiusButton.setOnClickListener(v -> onRadiusConfigClicked(v));

        addDeviceText.setOnClickListener(v -> onAddDeviceClicked(v));
    }

    // get mac list from whole list
    private List<MacAclModel> getMacList(String type) {
        // Flattens the chosen policy's devices from every entry into a new list. The list is new
        // but its items are the stored objects. A null or empty aclList, or any policy other than
        // the two exact strings, gives an empty list.
        List<MacAclModel> allMacList = new ArrayList<>();
        if (aclList == null || aclList.isEmpty()) {
            NetgearUtils.showErrorLog(logTag, " mAclSettings is null in getPolicyList method");
        } else {

            /**
             * check model set List in allMacList
             */
            for (int i = 0; i < aclList.size(); i++) {
                WirelessMacAclModel wirelessModel = aclList.get(i);
                List<MacAclModel> macAllowedList = wirelessModel.getmWhiteList();
                List<MacAclModel> macDeniedList = wirelessModel.getmBlackList();
                switch (type) {
                    case "Deny ":
                        if (macDeniedList != null && !macDeniedList.isEmpty()) {
                            allMacList.addAll(macDeniedList);
                        }
                        break;
                    case "Allow ":
                        if (macAllowedList != null && !macAllowedList.isEmpty()) {
                            allMacList.addAll(macAllowedList);
                        }
                        break;
                }
            }
        }
        NetgearUtils.showLog(logTag, "List size " + allMacList.size());
        return allMacList;
    }

    /**
     * Adds a "Denied Devices" group only for a non-empty deny list.
     */
    private void addDeniedGroup(List<MacAclModel> deniedList, List<WirelessMacAclModel> displayList) {
        if (deniedList != null && !deniedList.isEmpty()) {
            WirelessMacAclModel model = new WirelessMacAclModel();
            model.setmStrGroupTitle("Denied Devices");
            model.setmBlackList(deniedList);
            displayList.add(model);
        }
    }

    // get list for displaying, grouped by white and black list
    private List<WirelessMacAclModel> getDisplayList(String currentSelectedPolicy) {
        // Turns aclList into adapter groups, one titled group per entry that has devices under the
        // selected policy. Example: one entry with three denied devices and "Deny " gives a single
        // "Denied Devices" group with three children.
        List<WirelessMacAclModel> allMacList = new ArrayList<>();
        if (aclList == null || aclList.isEmpty()) {
            NetgearUtils.showErrorLog(logTag, " mAclSettings is null in getPolicyList");
        } else {
            // set List in list
            for (int i = 0; i < aclList.size(); i++) {
                WirelessMacAclModel wirelessModel = aclList.get(i);
                List<MacAclModel> macAllowedList = wirelessModel.getmWhiteList();
                List<MacAclModel> macDeniedList = wirelessModel.getmBlackList();
                switch (currentSelectedPolicy) {
                    case "Deny ":
                        // add blocked list
                        addDeniedGroup(macDeniedList, allMacList);
                        break;
                    case "Allow ":
                        // add allowed list
                        addAllowedGroup(macAllowedList, allMacList);
                        break;
                }
            }
        }
        NetgearUtils.showLog(logTag, "List size " + allMacList.size());
        return allMacList;
    }

    // getting data from intent here
    private void getIntentData() {
        // Reads the caller's extras into fields and into initialAclModel. Switch and policy turn
        // into a status code only when both extras are present and non-empty. A missing intent or
        // extra leaves the field defaults.
        Intent intent = getIntent();
        if (intent != null) {

            // from screen
            if (intent.hasExtra("fromScreen")) {
                fromScreen = intent.getStringExtra("fromScreen");
            }

            // nw id
            if (intent.hasExtra("wireless_network_id")) {
                wirelessNetworkId = intent.getStringExtra("wireless_network_id");
            }

            // white list
            if (intent.hasExtra("AllowList")) {
                // The list extras are cast to device lists without a check, so the caller must put
                // serializable lists of MacAclModel under these keys.
                List<MacAclModel> allowList = (List<MacAclModel>) intent.getSerializableExtra("AllowList");
                initialAclModel.setmWhiteList(allowList);
            }

            // black list
            if (intent.hasExtra("BlockList")) {
                List<MacAclModel> blockList = (List<MacAclModel>) intent.getSerializableExtra("BlockList");
                initialAclModel.setmBlackList(blockList);
            }

            // acl type
            if (intent.hasExtra("acl_type_selected")) {
                String typeAcl = intent.getStringExtra("acl_type_selected");
                // The type extra becomes the mode as it stands; applyAclSettings acts only on "0"
                // or "1" and logs any other value.
                initialAclModel.setMode(typeAcl);
            }

            //policy type
            String policyTypeStr = "";
            if (intent.hasExtra("POLICY_TYPE_SELECTED")) {
                policyTypeStr = intent.getStringExtra("POLICY_TYPE_SELECTED");
            }

            //mac auth status
            String macAuthStr = "";
            if (intent.hasExtra("macAuthStatus")) {
                macAuthStr = intent.getStringExtra("macAuthStatus");
            }

            // check mlo status
            if (intent.hasExtra("mloStatus")) {
                mloStatus = intent.getStringExtra("mloStatus");
            }

            // check status from create ssid
            if (!TextUtils.isEmpty(macAuthStr) && !TextUtils.isEmpty(policyTypeStr)) {
                // Example: macAuthStatus "1" with policy "Deny " gives status "1", "1" with "Allow
                // " gives "0", and "0" gives "2" whatever the policy.
                if (macAuthStr.equalsIgnoreCase("0")) {

                    // disabled
                    initialAclModel.setMacAclStatus("2");
                } else if (macAuthStr.equalsIgnoreCase("1")) {

                    //mac auth enabled
                    if (policyTypeStr.equalsIgnoreCase("Allow ")) {
                        // allow
                        initialAclModel.setMacAclStatus("0");

                    } else if (macAuthStr.equalsIgnoreCase("1") && policyTypeStr.equalsIgnoreCase("Deny ")) {
                        // deny
                        initialAclModel.setMacAclStatus("1");
                    }
                }
            }
        }
    }

    /**
     * Hides the loader and logs the key, which identifies the request: 1 macAuth update, 2 fetch,
     * 3 radius status, 4 entry edit, 5 remove.
     */
    private void handleError(int key, String errorMessage) {
        NetgearUtils.hideProgressDialog();
        NetgearUtils.showLog(logTag, "errorMessage " + key + " : " + errorMessage);
    }

    // RADIUS ACL VIEW
    private void showRadiusAclView() {
        // Hides every local-list part and also the radius prompt, then feeds the adapter one blank
        // group so no devices show. This is the view for radius with a status other than "0".
        noDeviceLayout.setVisibility(View.GONE);
        mRlBottomView.setVisibility(View.GONE);
        aclPolicyLayout.setVisibility(View.GONE);
        radiusConfigLayout.setVisibility(View.GONE);

        // update list here
        adapter.updateList(policyType, createEmptyModelList());
    }

    // initializing header view data
    private void manageHeaderView() {
        // Builds the shared top header with both titles, a back icon and a help icon. The icons'
        // taps reach createHeaderListener.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderListener());

        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));

        HeaderViewManager.getInstance().setSubHeading(true, activity.getResources().getString(R.string.str_access_management));

        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.mac_access_control));

        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");

        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.question_mark, "");

        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Returns a list holding a single default model; it is passed to the adapter whenever the list
     * must show no devices.
     */
    private List<WirelessMacAclModel> createEmptyModelList() {
        List<WirelessMacAclModel> tempList = new ArrayList<>();
        WirelessMacAclModel model = new WirelessMacAclModel();
        tempList.add(model);
        return tempList;
    }

    // header row related operation
    private void initHeaderRow() {
        // Needs ButterKnife.bind to have run, because the header is added to the bound list view,
        // and getIntentData, because the adapter is built with fromScreen. It also sets activity,
        // which almost every later method uses.
        activity = WirelessMACAccessControl.this;
        View headerView = getLayoutInflater().inflate(R.layout.header_row_mac_acl, null);
        noDeviceLayout = headerView.findViewById(R.id.mLLNoDeviceView);
        enableAclText = headerView.findViewById(R.id.mTvEnableAcl);
        macAuthSwitch = headerView.findViewById(R.id.mSwitchMacAuthStatus);
        aclTypeText = headerView.findViewById(R.id.mTvWirelessMACAclType);
        aclTypeSelectLayout = headerView.findViewById(R.id.mLlWirelessMACAclTypeSelect);
        aclTypeLayout = headerView.findViewById(R.id.mRlWMACAclType);
        typeDivider = headerView.findViewById(R.id.mViewType);
        policyLabel = headerView.findViewById(R.id.mTvPoilcy);
        policySpinner = headerView.findViewById(R.id.mSpinnerPolicy);
        aclTypeSpinner = headerView.findViewById(R.id.mSpinnerAclType);
        policySelectLayout = headerView.findViewById(R.id.mLlPolicySelect);
        aclPolicyLayout = headerView.findViewById(R.id.mRLAclPolicySelector);
        radiusConfigLayout = headerView.findViewById(R.id.mRLRadiusAclConfigView);
        groupNameText = headerView.findViewById(R.id.group_name);
        expandIcon = headerView.findViewById(R.id.iconExpand);
        addDeviceText = headerView.findViewById(R.id.mTVAddDevice);
        noDeviceLayout = headerView.findViewById(R.id.mLLNoDeviceView);
        editRadiusButton = headerView.findViewById(R.id.mBTEditRadiusAclConfig);

        // set texts
        enableAclText.setText(activity.getResources().getString(R.string.enable_mac_access_control));

        // make visible
        typeDivider.setVisibility(View.VISIBLE);
        aclTypeLayout.setVisibility(View.VISIBLE);

        // hide expand
        expandIcon.setVisibility(View.INVISIBLE);

        // Added here, before setListAdapter first attaches the adapter through refreshList.
        mExpandableListView.addHeaderView(headerView);

        // adapter
        adapter = new AllowDenyWirelessMacAclAdapter(activity, fromScreen, createUpdateListener());
    }

    /**
     * ONCLICK LISTENERS
     */
    private void onRadiusConfigClicked(View v) {
        // Marks that onResume should refetch the radius status after this screen returns.
        pendingRadiusRefresh = true;
        Intent radius = new Intent(activity, RadiusConfiguration.class);
        radius.putExtra("fromScreen", "wirelessMacAcl");
        startActivity(radius);
    }

    // listener here
    private WirelessMacAclUpdateAPIInterface createUpdateListener() {
        // Adapter callback for an edited row. objects holds the edited device, the previous device
        // and the child position, in that order. The update request is sent in every mode and uses
        // wirelessNetworkId, which is empty unless the intent supplied it.
        return objects -> {
            if (objects != null) {

                // mac edit operation
                MacAclModel mMacAclModelEdited = (MacAclModel) objects[0];
                MacAclModel previousModel = (MacAclModel) objects[1];
                int childPosition = (int) objects[2];
                // call api for edit
                updateMacAclEntry(mMacAclModelEdited, previousModel, childPosition);
            } else {
                NetgearUtils.showLog(logTag, " arguments null");
            }
        };
    }

    private String getAclTypeValue() {
        // Any value other than "Local ACL", including an empty aclType, is sent as radius ("1").
        if (aclType.equalsIgnoreCase("Local ACL")) {
            return "0";
        }

        return "1";
    }

    /**
     * getters for preparing req body here
     */
    private String getMacAuthStatus() {
        // Reads the switch itself, so a programmatic toggle is reflected in every later request
        // body and in the back result.
        if (macAuthSwitch.isChecked()) {
            return "1";
        }

        return "0";
    }

    /**
     * Any value other than "Allow ", including an empty policyType, is sent as deny ("1").
     */
    private String getPolicyValue() {
        if (policyType.equalsIgnoreCase("Allow ")) {
            return "0";
        } else {
            return "1";
        }
    }

    /**
     * switch related listeners
     */
    private void setSwitchListener(boolean attach) {
        // Each programmatic setChecked in this class sits between a call with false and a call
        // with true, which keeps onCheckedChanged for real taps.
        if (attach) {
            macAuthSwitch.setOnCheckedChangeListener(this);
        } else {
            macAuthSwitch.setOnCheckedChangeListener(null);
        }
    }

    // remove selected devices from the list
    private void removeSelectedDevices() {

        // get selected list here
        List<MacAclModel> deletedDevicesList = adapter.getSelectedDevicesList(policyType);

        // Gets the checked rows for the current policy from the adapter. Editing sends them to the
        // server, and the reload redraws. Otherwise they are removed in memory and the view is
        // redrawn here.
        if (fromScreen.equalsIgnoreCase("editSSID")) {

            // call api to delete
            removeMacAclEntries(wirelessNetworkId, deletedDevicesList);
        } else {
            // Creation path: each entry loses the selected devices from its list for the current
            // policy only; the other policy's list is untouched.
            for (int i = 0; i < aclList.size(); i++) {
                WirelessMacAclModel wirelessMacAclModel = aclList.get(i);
                if (policyType.equalsIgnoreCase("Allow ")) {
                    List<MacAclModel> allowedList = wirelessMacAclModel.getmWhiteList();
                    if (allowedList != null) {
                        // removeAll matches through MacAclModel's equals, so whether a selected
                        // row is found depends on that class's equality.
                        allowedList.removeAll(deletedDevicesList);
                    } else {
                        NetgearUtils.showLog(logTag, "addedDevicesList null");
                    }

                    // edit list here
                    wirelessMacAclModel.setmWhiteList(allowedList);
                } else {
                    List<MacAclModel> deniedList = wirelessMacAclModel.getmBlackList();
                    if (deniedList != null) {
                        deniedList.removeAll(deletedDevicesList);
                    } else {
                        NetgearUtils.showLog(logTag, "addedDevicesList null");
                    }
                    wirelessMacAclModel.setmBlackList(deniedList);
                }

                // update local list
                aclList.set(i, wirelessMacAclModel);
            }

            // update view
            refreshList(policyType);

            // disable remove button
            enableDisableButton(false);
        }
    }

    // acl type selection
    private void onAclTypeSelected() {
        // Handles a change on the type spinner. aclType is updated before any check, so the popup
        // callbacks below must set it back themselves.
        String selectedValue = aclTypeSpinner.getSelectedItem().toString();
        // A selection equal to aclType does nothing. Reverts that set aclType before setSelection
        // therefore cause no second request.
        if (!selectedValue.equalsIgnoreCase(aclType)) {

            /**
             *  handle list for new data
             */
            // set current selected policy
            aclType = selectedValue;

            // check acl
            if (selectedValue.equalsIgnoreCase("Radius ACL")) {

                //call radius api for savin gstatus
                fetchRadiusConfig(true);

            } else {
                // Choosing radius instead goes through fetchRadiusConfig(true) above, whose
                // handler picks the radius view or the prompt.
                if (policyType.equalsIgnoreCase("Allow ")) {
                    List<MacAclModel> macList = getMacList(policyType);
                    if (macList.isEmpty()) {
                        // Moving to local with an empty allow list while the switch is on is
                        // refused. The popup returns the spinner to radius whichever button is
                        // pressed.
                        if (!getMacAuthStatus().equalsIgnoreCase("0")) {
                            // show popup here
                            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                    .title("")
                                    .boolIsNeedToShowTitle(false)
                                    .strMsg(activity.getResources().getString(R.string.enable_mac_auth_require_one_device_in_allow_policy))
                                    .boolIsNeedToMessage(true)
                                    .btnMsg(activity.getResources().getString(R.string.ok))
                                    .boolIsNeedToShowOKBtn(true)
                                    .choiceDialogClickListener(new ChoiceDialogClickListener() {
                                        @Override
                                        public void onClickOfPositive() {
                                            aclType = "Radius ACL";
                                            aclTypeSpinner.setSelection(radiusAclPosition);
                                        }

                                        @Override
                                        public void onClickOfNegative() {
                                            aclType = "Radius ACL";
                                            aclTypeSpinner.setSelection(radiusAclPosition);
                                        }
                                    })
                                    .boolIsNeedToShowCrossButton(true)
                                    .build();
                            showCustomDialog(customDialogBuilder);
                        } else {
                            // show local acl view
                            showAclListView();
                            // The three local branches below are identical. Editing with the
                            // switch on either just shows the list when the radius status is "0",
                            // because the radius handler sent no type update in that case, or
                            // sends the type to the server. Otherwise the list is shown locally.
                            if (fromScreen.equalsIgnoreCase("editSSID")) {
                                if (getMacAuthStatus().equalsIgnoreCase("1")) {
                                    if (!TextUtils.isEmpty(radiusAuthStatus) && radiusAuthStatus.equalsIgnoreCase("0")) {
                                        toggleListVisibility(false);

                                        // update empty state
                                        updateEmptyState(policyType, false);
                                    } else {
                                        // A rejected type update is undone by the macAuth
                                        // listener's type branch, which returns the spinner to
                                        // radius.
                                        updateMacAuthConfig("aclType");
                                    }
                                } else {

                                    // update empty state
                                    toggleListVisibility(false);

                                    //refresh list here
                                    updateEmptyState(policyType, false);
                                }
                            } else {
                                // update empty state
                                toggleListVisibility(false);

                                //refresh list here
                                updateEmptyState(policyType, false);
                            }

                            // refresh list here
                            refreshList(policyType);
                        }
                    } else {

                        // show local acl view
                        showAclListView();
                        if (fromScreen.equalsIgnoreCase("editSSID")) {
                            if (getMacAuthStatus().equalsIgnoreCase("1")) {
                                if (!TextUtils.isEmpty(radiusAuthStatus) && radiusAuthStatus.equalsIgnoreCase("0")) {
                                    toggleListVisibility(false);

                                    // update empty state
                                    updateEmptyState(policyType, false);
                                } else {
                                    updateMacAuthConfig("aclType");
                                }
                            } else {

                                // update empty state
                                toggleListVisibility(false);

                                //refresh list here
                                updateEmptyState(policyType, false);
                            }
                        } else {
                            // update empty state
                            toggleListVisibility(false);

                            //refresh list here
                            updateEmptyState(policyType, false);
                        }

                        // refresh list here
                        refreshList(policyType);
                    }
                } else {

                    // show local acl view
                    showAclListView();
                    if (fromScreen.equalsIgnoreCase("editSSID")) {
                        if (getMacAuthStatus().equalsIgnoreCase("1")) {
                            if (!TextUtils.isEmpty(radiusAuthStatus) && radiusAuthStatus.equalsIgnoreCase("0")) {
                                toggleListVisibility(false);

                                // update empty state
                                updateEmptyState(policyType, false);
                            } else {
                                updateMacAuthConfig("aclType");
                            }
                        } else {

                            // update empty state
                            toggleListVisibility(false);

                            //refresh list here
                            updateEmptyState(policyType, false);
                        }
                    } else {
                        // update empty state
                        toggleListVisibility(false);

                        //refresh list here
                        updateEmptyState(policyType, false);
                    }

                    // refresh list here
                    refreshList(policyType);
                }
            }
        }
    }

    // policy select
    private void onPolicySelected() {

        // get value from spinner
        String selectedValue = policySpinner.getSelectedItem().toString();

        // Server updates happen only with the switch on and in edit mode; otherwise the new policy
        // is kept locally and travels with a later request or the back result. Allow with no
        // devices while on is refused and reverted to deny. The list is redrawn on every call,
        // changed or not.
        if (!selectedValue.equalsIgnoreCase(policyType)) {
            /**
             *  handle list for new data
             */
            // set current selected policy
            policyType = selectedValue;
            // ui change
            if (getMacAuthStatus().equalsIgnoreCase("1")) {
                // check policy type
                if (policyType.equalsIgnoreCase("Allow ")) {
                    // The allow list is checked before anything is sent, so the server never
                    // receives an enabled allow policy with no devices.
                    List<MacAclModel> macList = getMacList(policyType);

                    // check allow policy empty here
                    if (!macList.isEmpty()) {
                        if (fromScreen.equalsIgnoreCase("editSSID")) {
                            // call api for update config
                            updateMacAuthConfig("policy");
                        }
                    } else {
                        // show popup here
                        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(activity.getResources().getString(R.string.enable_mac_auth_require_one_device_in_allow_policy))
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                                    @Override
                                    public void onClickOfPositive() {
                                        policyType = "Deny ";
                                        policySpinner.setSelection(denyPolicyPosition);
                                    }

                                    @Override
                                    public void onClickOfNegative() {
                                        policyType = "Deny ";
                                        policySpinner.setSelection(denyPolicyPosition);
                                    }
                                })
                                .boolIsNeedToShowCrossButton(true)
                                .build();
                        showCustomDialog(customDialogBuilder);
                    }
                } else {

                    // need to call api for edit
                    if (fromScreen.equalsIgnoreCase("editSSID")) {
                        // call api for update policytype
                        updateMacAuthConfig("policy");
                    }
                }
            }
        }

        // list refresh here
        refreshList(policyType);
    }

    // update remove button based on list
    public void enableDisableButton(boolean flag) {
        // Keeps add and remove exclusive: true enables only remove and false enables only add.
        if (flag) {
            mLlAddBtn.setEnabled(false);
            mLlRemoveBtn.setEnabled(true);
        } else {
            mLlAddBtn.setEnabled(true);
            mLlRemoveBtn.setEnabled(false);
        }
    }

    /**
     * Only OK results count. Code 111 merges the model returned under macList into aclList. Code
     * 112 refetches the server settings with the empty-allow check off.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A missing data intent or macList extra is logged and leaves the list unchanged.
            if (requestCode == 111) {

                // when access management opened from create ssid
                if (data != null) {

                    //model return case
                    if (data.hasExtra("macList")) {

                        // fetch model here
                        WirelessMacAclModel model = (WirelessMacAclModel) data.getSerializableExtra("macList");
                        if (model != null) {

                            // merge list with main list
                            mergeReturnedModel(model);
                        } else {
                            NetgearUtils.showLog(logTag, "model null");
                        }
                    }
                } else {
                    NetgearUtils.showLog(logTag, "data null");
                }
            } else if (requestCode == 112) {

                // when access management opened from edit ssid
                // call api to refresh the list
                fetchMacAcl(wirelessNetworkId, false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Always returns OK with the switch state. Create mode also returns aclList, the flat allow
     * and deny lists and the policy. Radius chosen while the radius status is "0" is reported as
     * local, and aclType itself is changed just before the activity closes.
     */
    @Override
    public void onBackPressed() {

        // back pressed here
        Intent backPressedIntent = new Intent();

        // mac auth status
        backPressedIntent.putExtra("macAuthStatus", getMacAuthStatus());

        // check which screen
        if (fromScreen.equalsIgnoreCase("createSSID")) {
            // send list here
            backPressedIntent.putExtra("macList", (Serializable) aclList);

            // The flat lists use the group titles as extra keys, "Allowed Devices" and "Denied
            // Devices".
            backPressedIntent.putExtra("Allowed Devices", (Serializable) getMacList("Allow "));

            backPressedIntent.putExtra("Denied Devices", (Serializable) getMacList("Deny "));

            backPressedIntent.putExtra("POLICY_TYPE_SELECTED", policyType);

            // send acl mode
            // handle radius acl case, if select radius acl and radius status is disabled
            if (!TextUtils.isEmpty(radiusAuthStatus) && radiusAuthStatus.equalsIgnoreCase("0") &&
                    aclType.equalsIgnoreCase("Radius ACL")) {
                // make it local acl
                aclType = "Local ACL";
            }

            // send acl type
            backPressedIntent.putExtra("acl_type_selected", aclType);
        }

        // set result and navigate back
        setResult(RESULT_OK, backPressedIntent);
        super.onBackPressed();
    }

    /**
     * Add opens the management screen directly, while remove asks for confirmation first.
     */
    @OnClick({R.id.mLlAddBtn, R.id.mLlRemoveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLlAddBtn:

                // add devices to the group
                openAccessManagement();
                break;
            case R.id.mLlRemoveBtn:
                // remove devices from the gruop
                // btn
                showRemoveConfirm();
                break;
        }

    }

    // spinner listeners
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Routes by spinner id and logs the resulting policy for every selection, including
        // programmatic ones.
        switch (parent.getId()) {
            case R.id.mSpinnerPolicy:
                // policy select callback
                onPolicySelected();
                break;

            // After the type handler runs, the adapter's hideGroupView gets the new position, 0
            // for local or 1 for radius.
            case R.id.mSpinnerAclType:
                // acl type select callback
                onAclTypeSelected();

                // hide groups based on selection
                adapter.hideGroupView(aclTypeSpinner.getSelectedItemPosition());
                break;
        }
        NetgearUtils.showLog(logTag, "mStrCurrentSelectedPolicy: " + policyType);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }


    /**
     * onCheckedChangeListener for switch
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // check condition here
        if (isChecked) {

            // check mlo status
            if ("1".equals(mloStatus)) {
                // show warning dialog here
                CustomDialogUtils.customAlertDialogWithGradiantBtn(WirelessMACAccessControl.this,
                        getString(R.string.warning), getString(R.string.mlo_enabled_warning_msg_for_mac),
                        getString(R.string.ok), null, false);

                // revert change here
                resetMacAuthSwitch();

            } else if (!TextUtils.isEmpty(radiusAuthStatus) && radiusAuthStatus.equalsIgnoreCase("0")
                    && aclType.equalsIgnoreCase("Radius ACL")) {
                // show popup here
                CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                        .title(activity.getResources().getString(R.string.warning))
                        .boolIsNeedToShowTitle(true)
                        .strMsg(activity.getResources().getString(R.string.configure_radius_acl_before_enable_mac_acl_msg))
                        .boolIsNeedToMessage(true)
                        .btnMsg(activity.getResources().getString(R.string.ok))
                        .boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(new ChoiceDialogClickListener() {
                            // Both buttons of this warning reset the switch, so until one is
                            // pressed the switch shows on while nothing has been sent.
                            @Override
                            public void onClickOfPositive() {
                                // off
                                resetMacAuthSwitch();
                            }

                            @Override
                            public void onClickOfNegative() {
                                // off
                                resetMacAuthSwitch();
                            }
                        })
                        .boolIsNeedToShowCrossButton(true)
                        .build();
                // The enable checks run in order. MLO "1" wins over every other rule and resets at
                // once; then radius with status "0"; then a local allow policy with no devices.
                // Each refusal turns the switch back off silently.
                showCustomDialog(customDialogBuilder);
            } else {
                // check acl type
                if (aclType.equalsIgnoreCase("Local ACL")) {

                    // local acl case
                    if (policyType.equalsIgnoreCase("Allow ")) {
                        List<MacAclModel> macList = getMacList(policyType);
                        if (!macList.isEmpty()) {
                            // Only edit mode sends the change; in create mode the new state
                            // reaches the caller through onBackPressed.
                            if (fromScreen.equalsIgnoreCase("editSSID")) {
                                updateMacAuthConfig("macAuth");
                            } else {
                                NetgearUtils.showLog(logTag, "create ssid case local acl");
                            }
                        } else {
                            // show popup here
                            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                    .title("")
                                    .boolIsNeedToShowTitle(false)
                                    .strMsg(activity.getResources().getString(R.string.enable_mac_auth_require_one_device_in_allow_policy))
                                    .boolIsNeedToMessage(true)
                                    .btnMsg(activity.getResources().getString(R.string.ok))
                                    .boolIsNeedToShowOKBtn(true)
                                    .choiceDialogClickListener(new ChoiceDialogClickListener() {
                                        @Override
                                        public void onClickOfPositive() {
                                            // off
                                            resetMacAuthSwitch();
                                        }

                                        @Override
                                        public void onClickOfNegative() {
                                            // off
                                            resetMacAuthSwitch();
                                        }
                                    })
                                    .boolIsNeedToShowCrossButton(true)
                                    .build();
                            showCustomDialog(customDialogBuilder);
                        }
                    } else {

                        // need to call api for edit
                        if (fromScreen.equalsIgnoreCase("editSSID")) {
                            // The deny policy may be enabled with an empty list, so no device
                            // check comes first.
                            updateMacAuthConfig("macAuth");
                        } else {
                            NetgearUtils.showLog(logTag, "create ssid case edit");
                        }
                    }
                } else {

                    // handle radius acl
                    if (fromScreen.equalsIgnoreCase("editSSID")) {
                        // For radius, no device check applies; the radius status was already
                        // checked above.
                        updateMacAuthConfig("macAuth");
                    } else {

                        // create ssid case
                        NetgearUtils.showLog(logTag, "create ssid case");
                    }
                }
            }

        } else {
            // handle edit ssid case
            if (fromScreen.equalsIgnoreCase("editSSID")) {
                // check radius acl status and handle accordingly
                if (!TextUtils.isEmpty(radiusAuthStatus) && radiusAuthStatus.equalsIgnoreCase("0") &&
                        aclType.equalsIgnoreCase("Radius ACL")) {
                    // aclType is local only for the duration of this call. The body is built
                    // inside updateMacAuthConfig before it returns, so the server gets type "0"
                    // while the screen keeps radius. A rejected disable flips only the switch
                    // back.
                    aclType = "Local ACL";

                    // call api for disabling policy
                    updateMacAuthConfig("macAuth");

                    aclType = "Radius ACL";
                } else {
                    // call api for disabling policy
                    updateMacAuthConfig("macAuth");
                }
            } else {

                // create ssid case
                NetgearUtils.showLog(logTag, "create ssid case");
            }
        }
    }


    /**
     * The order matters. Injection comes before super; binding comes before initHeaderRow uses the
     * list view; intent data comes before the adapter needs fromScreen; spinners are set before
     * applyAclSettings selects positions; and the switch listener is attached before
     * applyAclSettings detaches and reattaches it around its own toggles.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidInjection.inject(this); // Using Dagger Injection

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mac_authentication_layout);
        ButterKnife.bind(this);

        // get data from intent
        getIntentData();

        // header
        initHeaderRow();

        // assing clickes
        assignClicks();

        // manage header view here
        manageHeaderView();

        // setupspinenrs
        setupSpinners();

        setSwitchListener(true);

        // disable button by default
        enableDisableButton(false);

        // create setting here
        applyAclSettings(initialAclModel, false);

        // fetch mac acl settings when editing an ssid
        if (fromScreen.equalsIgnoreCase("editSSID")) {
            // Editing reloads from the server, and the result replaces the state built from the
            // intent. This call and applyAclSettings above both pass false, so opening the screen
            // never switches MAC auth off by itself.
            fetchMacAcl(wirelessNetworkId, false);
        }
    }

    /**
     * Refetches only after a return from the radius configuration screen while radius is the
     * chosen type. The flag is cleared first, so later resumes do nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // need to refresh if coming from radius config
        if (aclType.equalsIgnoreCase("Radius ACL") && pendingRadiusRefresh) {
            pendingRadiusRefresh = false;

            // refresh radius tag here
            fetchRadiusConfig(true);
        }
    }

    // onclick tast callbacks
    private void onAclTypeLayoutClicked(View view) {
        // Opens the type spinner's drop-down as if the spinner itself was tapped.
        aclTypeSpinner.performClick();
    }

    private void onPolicyLayoutClicked(View view) {
        policySpinner.performClick();
    }

    private void onAddDeviceClicked(View view) {
        openAccessManagement();
    }

    /**
     * refreshList calls this through runOnUiThread, so the adapter is always attached on the UI
     * thread.
     */
    private void setListAdapter() {
        mExpandableListView.setAdapter(adapter);
    }

    /**
     * The left icon behaves like system back, so the result extras are always set. The right icon
     * shows the help text in a dialog.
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
                String popUpString = activity.getResources().getString(R.string.txt_mac_authentication_help_info);
                NetgearUtils.openDialogWithTextContent(activity, popUpString, true);

            }
        };
    }
}
