/*
 * Shows one VLAN's IP access-control entries as allow or deny groups in an expandable list. It
 * lets the user turn IP filtering on or off, switch policy, add entries through another screen and
 * remove the selected ones. When comingFrom is "addVlan", every change stays in the in-memory
 * mAclSettingsPojo, which onBackPressed hands back to the caller. Otherwise changes go to the
 * server through callAPI: a GET of aclSettings, a POST of ipAuth and a DELETE of ipAclSettings.
 * mStrPolicySelected tracks the policy chosen in the UI, mStrServerPolicy tracks the last one the
 * server confirmed, and aclMode holds "1" or "0" for the switch. onCreate must read the intent
 * before initViews, because the first fetch or apply depends on comingFrom, vlanId and the passed
 * settings.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.AllowDenyIpAclListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ACLPojo;
import com.android.netgeargenie.models.AclFailureInfoModel;
import com.android.netgeargenie.models.AclSettingsPojo;
import com.android.netgeargenie.models.AddAclInfoModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.IPAclModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Policy strings throughout carry a trailing space ("Allow ", "Deny "), and the spinner text is
 * compared against them. A value without the space would match neither branch.
 */
public class IPACLActivity extends ACLActivity {

    /**
     * Created once in initViews and refilled through updateList. Each refresh sets it on
     * mExpandableListView again so the groups are rebuilt.
     */
    private AllowDenyIpAclListAdapter aclListAdapter;
    /**
     * Stays "" unless the bundle supplies a value. Only "addVlan" (case-insensitive) switches the
     * screen to local-only editing.
     */
    private String comingFrom = "";
    /**
     * "1" while the switch is on, "0" while it is off. It is sent as "mode" in the remove request
     * and passed to the adapter on every update.
     */
    private String aclMode = "";
    private String vlanId = "";
    /**
     * Holds the allow, custom-allow, deny and custom-deny lists. The grouping, removal and marking
     * methods change these lists in place, so they must share this one object.
     */
    private AclSettingsPojo mAclSettingsPojo;
    private String logTag = IPACLActivity.class.getSimpleName();
    private ACLPojo aclPojo;
    /**
     * Matched in onActivityResult to pick out the result of the add screen.
     */
    private int ipAclRequestCode = 111;
    /**
     * When true, applyAclSettings chooses the policy from the current selection instead of the
     * status code sent by the server.
     */
    private boolean macVisited = false;
    /**
     * Assigned first in initViews. Every callback and dialog uses it, so nothing that touches it
     * may run before initViews.
     */
    private Activity activity;
    /**
     * In wizard mode, removing an entry that is not active marks it with status 3 instead of
     * dropping it, and getPolicyList hides status-3 entries from the displayed groups.
     */
    private boolean fromVlanWizard;

    /**
     * show is true when the switch started the call and false when a policy change did. That flag
     * picks the rollback on failure: the switch is flipped back, or the spinner returns to the
     * other policy.
     */
    private void toggleIpAclSetting(boolean enable, boolean show) {
        // In "addVlan" mode nothing is sent, and the switch change stays only in aclMode and on
        // screen.
        if (!comingFrom.equalsIgnoreCase("addVlan")) {


            if (NetgearUtils.isOnline(activity)) {

            // The URL combines the session's network ID, this VLAN and the user's cloud ID under
            // the ipAuth path of the v1 config API.
            String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(activity).getNetworkID() + "/vlan/"
                            + vlanId + "/ipAuth/" +
                            SessionManager.getInstance(activity).getUserOneCloudID()).trim();
            JSONObject jsonObject = buildIpAuthRequest(enable);
            NetgearUtils.showLog(logTag, " Enable/Disable IP Acl Setting API Url : " + url +
                    " \n Request : " + jsonObject);

                ApiJsonObjectRequestBuilder builder = new ApiJsonObjectRequestBuilder.Builder()
                        .methodType(Request.Method.POST).url(url).isShowDialog(true).jObjRequest(jsonObject)
                        .loaderMsg(activity.getResources().getString(R.string.please_wait)).headerType(AppConstants.ACCOUNT_HEADER).build();

            // Each of the three callbacks hides the loader itself, except the invalid-token retry,
            // which leaves it up for the repeated request.
            callAPI(builder, new WebAPIStatusListener() {
                @Override
                public void trueStatus(Object... params) {

                    NetgearUtils.hideProgressDialog();
                    if (params != null) {

                        // The response JSON arrives as the first element of the array in
                        // params[2].
                        JSONObject response = (JSONObject) ((Object[]) params[2])[0];
                        handleToggleSuccess(response, show);

                    }

                }

                @Override
                public void falseStatus(Object... params) {
                    if (params != null) {
                        // params[3] flags an expired token. The same request is then sent again
                        // with the same enable and show values, and no rollback is done.
                        boolean isTokenInvalid = (Boolean) params[3];
                        if (isTokenInvalid) {
                            toggleIpAclSetting(enable, show);
                        } else {
                            NetgearUtils.hideProgressDialog();
                            String response = (String) params[0];
                            // setToggleChecked(!enable) also resets aclMode to match the restored
                            // switch. Because it detaches the listener first, the rollback sends
                            // no new request.
                            if (show) {
                                setToggleChecked(!enable);
                            } else {
                                togglePolicySelection();
                            }
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", response, activity.getResources().getString(R.string.ok), null, false);
                        }

                    }
                }

                @Override
                public void failureStatus(Object... params) {
                    if (params != null) {
                        NetgearUtils.hideProgressDialog();
                        String response = (String) params[0];

                        if (show) {
                            setToggleChecked(!enable);
                        } else {
                            togglePolicySelection();
                        }

                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", response, activity.getResources().getString(R.string.ok), null, false);

                    }
                }
            });
        } else {
                // Offline case: the same rollback as a failed request, followed by a no-connection
                // dialog, so the UI never shows a state the server did not accept.
                if (show) {
                    setToggleChecked(!enable);
                } else {
                    togglePolicySelection();
                }
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                        activity.getResources().getString(R.string.no_internet_connection),
                        activity.getResources().getString(R.string.ok), null, false);
            }

    }
    }

    /**
     * Sends a DELETE naming the entries to remove. The listener then drops from screen only the
     * entries the server did not report as failed.
     */
    private void removeIpAclEntries(List<IPAclModel> mList, List<IPAclModel> mListCustom) {

        if (NetgearUtils.isOnline(activity)) {

            String url = (AppConstants.WEBSERVICE_API_URL + "network/v2/config/" + SessionManager.getInstance(activity).getNetworkID() + "/vlan/"
                    + vlanId + "/ipAclSettings/" +
                    SessionManager.getInstance(activity).getUserOneCloudID()).trim();
            // Manual entries and custom entries travel in separate name arrays, matching the two
            // lists kept per policy.
            JSONObject jsonObject = buildRemoveIpAclRequest(mList, mListCustom);
            NetgearUtils.showLog(logTag, " Remove IP Acl Setting API Url : " + url +
                    " \n Request : " + jsonObject);

            ApiJsonObjectRequestBuilder builder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.DELETE).url(url).isShowDialog(true).jObjRequest(jsonObject)
                    .loaderMsg(activity.getResources().getString(R.string.deleting)).headerType(AppConstants.ACCOUNT_HEADER).build();

            // The listener keeps both lists, so an invalid-token retry resends exactly the same
            // entries.
            callAPI(builder, createRemoveListener(mList, mListCustom));
        } else {

            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, false);
        }

    }

    /**
     * The listener is detached around setChecked so a programmatic change does not re-enter
     * onCheckedChanged and send another enable/disable request. Passing true sets aclMode to "1";
     * passing false sets it to "0".
     */
    private void setToggleChecked(boolean value) {
        if (value)
            aclMode = "1";
        else
            aclMode = "0";
        macAuthSwitch.setOnCheckedChangeListener(null);
        macAuthSwitch.setChecked(value);
        macAuthSwitch.setOnCheckedChangeListener(this);

    }


    /**
     * For each display group, replaces all four lists with copies that leave out status-3 entries.
     * Null lists become empty lists. The outer list is changed in place and returned. Because the
     * groups receive new lists, mAclSettingsPojo keeps the marked entries while the screen hides
     * them.
     */
    private List<AclSettingsPojo> refineAclSettingsLists(List<AclSettingsPojo> mList){
     if(mList!=null&&!mList.isEmpty()){
         for(int i=0;i<mList.size();i++){
            List<IPAclModel> mWhiteList =   mList.get(i).getIpWhiteList();
            List<IPAclModel> mWhiteCustomList =   mList.get(i).getIpWhiteListCustom();
            List<IPAclModel> mBlackList =   mList.get(i).getIpBlackList();
            List<IPAclModel> mBlackCustomList =   mList.get(i).getIpBlackListCustom();
            List<IPAclModel> mListForRefine = mBlackList;
            mList.get(i).setIpBlackList(excludeDeletedDevices(mListForRefine));

            mListForRefine = mBlackCustomList;
            mList.get(i).setIpBlackListCustom(excludeDeletedDevices(mListForRefine));

            mListForRefine = mWhiteList;
            mList.get(i).setIpWhiteList(excludeDeletedDevices(mListForRefine));

            mListForRefine = mWhiteCustomList;
            mList.get(i).setIpWhiteListCustom(excludeDeletedDevices(mListForRefine));

         }


     }
     return mList;
    }


    /**
     * Example: switch on with "Deny " gives {"ipAuthenticationInfo":{"mode":"1","action":"1"}}.
     * Switch off gives only "mode":"0". A policy matching neither string leaves "action" out.
     */
    private JSONObject buildIpAuthRequest(boolean showToggle) {
        JSONObject jsonObject = new JSONObject();
        JSONObject ipAuthInfo = new JSONObject();
        try {
            if (showToggle) {

                ipAuthInfo.put("mode", "1");
                if (mStrPolicySelected.equalsIgnoreCase("Deny ")) {
                    ipAuthInfo.put("action", "1");     // 1 for deny, 0 for allow
                } else if (mStrPolicySelected.equalsIgnoreCase("Allow ")) {
                    ipAuthInfo.put("action", "0");
                }
                jsonObject.put("ipAuthenticationInfo", ipAuthInfo);

            } else {

                ipAuthInfo.put("mode", "0");

                jsonObject.put("ipAuthenticationInfo", ipAuthInfo);
            }


        } catch (JSONException e) {
            // On a JSON error the object built so far is returned, which may be partly filled.
            NetgearUtils.showErrorLog(logTag, " Json Exception : " + e);
        }

        return jsonObject;
    }


    /**
     * A GET for the VLAN's full ACL settings. It sends an empty JSON body, and the loader is shown
     * only when isShowLoader is true.
     */
    private void fetchAclSettings(Activity mActivity, String vLanId, boolean isShowLoader, WebAPIStatusListener listener) {

        String url = (AppConstants.WEBSERVICE_API_URL + "network/v2/config/" + SessionManager.getInstance(mActivity).getNetworkID() + "/vlan/"
                + vLanId + "/aclSettings/" +
                SessionManager.getInstance(mActivity).getUserOneCloudID()).trim();

        JSONObject jsonObject = new JSONObject();

        NetgearUtils.showLog(logTag, " Get Acl Setting API Url : " + url);

        ApiJsonObjectRequestBuilder builder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET).url(url).jObjRequest(jsonObject).isShowDialog(isShowLoader)
                .isUseSupportUserId(true)
                .loaderMsg(mActivity.getResources().getString(R.string.please_wait)).headerType(AppConstants.ACCOUNT_HEADER).build();

        callAPI(builder, listener);

    }

    /**
     * Wraps the custom deny entries in one group titled "Custom Access - Deny". Each entry is
     * tagged with that title in place, and custom entries are not deduplicated.
     */
    private List<AclSettingsPojo> buildCustomDenyGroup(List<IPAclModel> mList) {
        List<AclSettingsPojo> mOuterList = new ArrayList<>();
        AclSettingsPojo mConditionalPojo = new AclSettingsPojo();
        mConditionalPojo.setStrGroupTitle("Custom Access - Deny");
        List<IPAclModel> mInnerList = tagDevicesWithGroup(mList, "Custom Access - Deny");
        mConditionalPojo.setIpBlackListCustom(mInnerList);
        mOuterList.add(mConditionalPojo);
        return mOuterList;
    }

    /**
     * Besides building the group, it writes the deduplicated list back into mAclSettingsPojo.
     * Every later read of the stored deny list therefore sees the merged entries.
     */
    private List<AclSettingsPojo> buildDeniedDevicesGroup(List<IPAclModel> mList) {
        List<AclSettingsPojo> mOuterList = new ArrayList<>();
        AclSettingsPojo mConditionalPojo = new AclSettingsPojo();
        mConditionalPojo.setStrGroupTitle("Denied Devices");
        List<IPAclModel> mInnerList = tagDevicesWithGroup(mList, "Denied Devices");

        // merge duplicate entries of the denied devices list
        List<IPAclModel> mListForRefine = mInnerList;
        mInnerList = refineDuplicateDevices(mListForRefine);
        mAclSettingsPojo.setIpBlackList(mInnerList);
        mConditionalPojo.setIpBlackList(mInnerList);

        mOuterList.add(mConditionalPojo);
        return mOuterList;
    }

    /**
     * Returns zero, one or two groups: the manual group first, then the custom group, each only
     * when its list is non-empty. A null settings object or an unknown policy string gives an
     * empty list. For the manual lists it also stores the deduplicated list back, so calling it is
     * not free of side effects.
     */
    private List<AclSettingsPojo> getPolicyList(String strPolicy) {
        List<AclSettingsPojo> mList = new ArrayList<>();
        if (mAclSettingsPojo != null) {
            List<IPAclModel> mWhiteList = mAclSettingsPojo.getIpWhiteList();
            List<IPAclModel> mWhiteCustomList = mAclSettingsPojo.getIpWhiteListCustom();
            List<IPAclModel> mBlackList = mAclSettingsPojo.getIpBlackList();
            List<IPAclModel> mBlackCustomList = mAclSettingsPojo.getIpBlackListCustom();
            // The switch compares exact strings, unlike the equalsIgnoreCase checks elsewhere, so
            // only "Deny " and "Allow " produce groups.
            switch (strPolicy) {
                case "Deny ":
                    if (mBlackList != null && !mBlackList.isEmpty()) {
                        mList.addAll(buildDeniedDevicesGroup(mBlackList));
                    }
                    if (mBlackCustomList != null && !mBlackCustomList.isEmpty()) {
                        mList.addAll(buildCustomDenyGroup(mBlackCustomList));

                    }
                    break;

                case "Allow ":
                    if (mWhiteList != null && !mWhiteList.isEmpty()) {
                        mList.addAll(buildAllowedDevicesGroup(mWhiteList));
                    }
                    if (mWhiteCustomList != null && !mWhiteCustomList.isEmpty()) {

                        mList.addAll(buildCustomAllowGroup(mWhiteCustomList));

                    }
                    break;
            }
            // Only the wizard hides status-3 entries. Outside the wizard, removed entries are
            // dropped from the lists instead of being marked.
            if (fromVlanWizard)
                mList = refineAclSettingsLists(mList);


        } else {
            NetgearUtils.showErrorLog(logTag, " mAclSettingsPojo is null in getPloicyList method");
        }


        return mList;

    }

    /**
     * Mirrors buildDeniedDevicesGroup for the allow list: it tags, merges duplicates and stores
     * the merged list back into mAclSettingsPojo.
     */
    private List<AclSettingsPojo> buildAllowedDevicesGroup(List<IPAclModel> mList) {
        List<AclSettingsPojo> mOuterList = new ArrayList<>();
        AclSettingsPojo mConditionalPojo = new AclSettingsPojo();
        mConditionalPojo.setStrGroupTitle("Allowed Devices");
        List<IPAclModel> mInnerList = tagDevicesWithGroup(mList, "Allowed Devices");

        // merge duplicate entries of the allowed devices list
        List<IPAclModel> mListForRefine = mInnerList;
        mInnerList = refineDuplicateDevices(mListForRefine);
        mAclSettingsPojo.setIpWhiteList(mInnerList);

        mConditionalPojo.setIpWhiteList(mInnerList);
        mOuterList.add(mConditionalPojo);
        return mOuterList;
    }

    /**
     * Mirrors buildCustomDenyGroup: custom allow entries are tagged but kept as they are.
     */
    private List<AclSettingsPojo> buildCustomAllowGroup(List<IPAclModel> mList) {
        List<AclSettingsPojo> mOuterList = new ArrayList<>();
        AclSettingsPojo mConditionalPojo = new AclSettingsPojo();
        mConditionalPojo.setStrGroupTitle("Custom Access - Allow");
        List<IPAclModel> mInnerList = tagDevicesWithGroup(mList, "Custom Access - Allow");

        mConditionalPojo.setIpWhiteListCustom(mInnerList);

        mOuterList.add(mConditionalPojo);
        return mOuterList;
    }

    /**
     * Used for status "2" (filtering off). It keeps "Deny " if that is selected and otherwise
     * falls back to "Allow ". Both the UI and server policy are set to the result, so a later
     * policy change is treated as being in sync.
     */
    private List<AclSettingsPojo> selectDefaultPolicy() {
        List<AclSettingsPojo> mList = null;
        if (mStrPolicySelected.equalsIgnoreCase("Deny ")) {
            mList = getPolicyList("Deny ");
            policySpinner.setSelection(indexOfDeny);
            mStrPolicySelected = "Deny ";
            mStrServerPolicy = "Deny ";
        } else {
            policySpinner.setSelection(indexOfAllow);
            mList = getPolicyList("Allow ");
            mStrPolicySelected = "Allow ";
            mStrServerPolicy = "Allow ";
        }
        return mList;
    }

    /**
     * The add screen receives the current policy, ACL status, VLAN, mode and the whole settings
     * object. Its result comes back in onActivityResult under ipAclRequestCode.
     */
    private void openAddAclScreen() {
        NetgearUtils.showLog(logTag, " *********** Add Button Clicked *********** : " + mStrPolicySelected);
        Intent intent = new Intent(this, IpAclAccessManagementScreen.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("POLICY_TYPE_SELECTED", mStrPolicySelected);
        mBundle.putString("acl_status", getCurrentAclStatus());
        mBundle.putString("vLanId", vlanId);
        mBundle.putString("comingFrom", comingFrom);
        mBundle.putSerializable("IP_ACL_SETTINGS", mAclSettingsPojo);


        intent.putExtra("bundle", mBundle);
        startActivityForResult(intent, ipAclRequestCode);
    }

    /**
     * Removes entries locally. In the wizard, selected active entries (status 1) are dropped
     * first, then the remaining selected entries are marked status 3. Reversing the order would
     * mark active entries instead of dropping them.
     */
    private void removeDevicesFromScreen() {

        if (fromVlanWizard) {
            removeSelectedActiveItems();
            markSelectedForDeletion();
            refreshAclList();
            enableDisableButton(false);
        } else {
            removeSelectedItems();
            enableDisableButton(false);
        }

    }

    /**
     * getSelectedDevices builds new lists, so the DELETE and the later pruning work on copies of
     * the selection, not on the stored lists.
     */
    private void removeSelectedDevices() {
        List<IPAclModel> mMainAclItemList = null;
        List<IPAclModel> mCustomItemList = null;
        if (mStrPolicySelected.equalsIgnoreCase("Allow ")) {
            mMainAclItemList = getSelectedDevices(mAclSettingsPojo.getIpWhiteList());
            mCustomItemList = getSelectedDevices(mAclSettingsPojo.getIpWhiteListCustom());


        } else {
            mMainAclItemList = getSelectedDevices(mAclSettingsPojo.getIpBlackList());
            mCustomItemList = getSelectedDevices(mAclSettingsPojo.getIpBlackListCustom());

        }

        removeIpAclEntries(mMainAclItemList, mCustomItemList);

    }

    /**
     * Rebuilds the groups for the given policy and sets the adapter again on the UI thread. Server
     * callbacks call this too, so the hop to the UI thread is needed.
     */
    private void updatePolicyList(String mStrPolicy) {
        NetgearUtils.showLog(logTag, "Changed Policy :  " + mStrPolicy);
        List<AclSettingsPojo> mPolicyAcl = getPolicyList(mStrPolicy);
        NetgearUtils.showLog(logTag, "Changed Policy :  " + mStrPolicy + " List size : " + mPolicyAcl.size());

        aclListAdapter.updateList(aclMode, mStrPolicy, vlanId, mPolicyAcl, mAclSettingsPojo);

        activity.runOnUiThread(() -> {
            bindAdapterAfterChange();

        });
    }

    /**
     * The selection is updated before the request, so buildIpAuthRequest already sends the new
     * action. If the new policy has no entries, only the screen changes and mStrServerPolicy keeps
     * its old value. Example: server "Deny ", user picks an empty "Allow " (no request sent), then
     * picks "Deny " again; the mismatch branch only redraws, and both values are back to "Deny ".
     */
    private void changePolicy(String mStrPolicy) {

        if (mStrPolicySelected.equalsIgnoreCase(mStrServerPolicy)) {
            mStrPolicySelected = mStrPolicy;
            List<AclSettingsPojo> mPolicyAcl = getPolicyList(mStrPolicy);
            if (!mPolicyAcl.isEmpty()) {
                // Resends the current switch state with show=false. On success handleToggleSuccess
                // commits the policy; on failure togglePolicySelection restores the spinner.
                toggleIpAclSetting(macAuthSwitch.isChecked(), false);
            } else {
                NetgearUtils.showLog(logTag, " There is no list exists in policy : " + mStrPolicy);
                updatePolicyList(mStrPolicySelected);
            }
        } else {
            NetgearUtils.showErrorLog(logTag, " Server policy :" + mStrServerPolicy + "  and Selcted Policy : "
                    + mStrPolicySelected + " is mismatched ");
            mStrPolicySelected = mStrPolicy;
            updatePolicyList(mStrPolicy);
        }

    }

    /**
     * Only a policy-change request (isFromSwitch false) commits the selected policy as the server
     * policy and redraws. After a switch change the state was already set before the request. A
     * null response changes nothing.
     */
    private void handleToggleSuccess( JSONObject response, boolean isFromSwitch) {
        if (response != null) {
            if (!isFromSwitch) {
                mStrServerPolicy = mStrPolicySelected;
                updatePolicyList(mStrServerPolicy);
            }
        }
    }

    /**
     * Parses the deletion result and removes failed entries from the lists being deleted, so
     * refreshAfterRemoval drops only confirmed entries. When there are failures, the refresh waits
     * until the dialog's positive button is pressed. If parsing yields null, the loader is hidden
     * and nothing else happens.
     */
    private void handleRemoveResponse(JSONObject response, List<IPAclModel> mList, List<IPAclModel> mListCustom) {
        NetgearUtils.hideProgressDialog();
        if (response != null) {
            AddAclInfoModel pojo = ParsingUtils.parseAclDeletionResponse(response);
            if (pojo != null) {
                List<IPAclModel> removeListManual = new ArrayList<>();
                List<IPAclModel> removeListCustom = new ArrayList<>();
                List<AclFailureInfoModel> mFailurList = pojo.getmFailureList();
                NetgearUtils.showLog(logTag, " On Success of remove device API");

                if (mFailurList != null && !mFailurList.isEmpty()) {
                    for (int i = 0; i < mFailurList.size(); i++) {
                        AclFailureInfoModel mFailureModel = mFailurList.get(i);

                        // Manual entries are matched only when the parsed success count for manual
                        // entries is above zero; custom entries follow the same rule below.
                        if (pojo.getSuccessManual() > 0) {
                            if (mList != null) {
                                for (int j = 0; j < mList.size(); j++) {
                                    if (mFailureModel.getStrIp().equalsIgnoreCase(mList.get(j).getAclName())) {
                                        mFailureModel.setStrIp(mList.get(j).getIpAddress());
                                    }
                                    if (mFailureModel.getStrIp().equalsIgnoreCase(mList.get(j).getIpAddress()))
                                        removeListManual.add(mList.get(j));

                                }


                            }

                        }

                        if (pojo.getSuccessCustom() > 0) {
                            if (mListCustom != null) {
                                for (int j = 0; j < mListCustom.size(); j++) {
                                    if (mFailureModel.getStrIp().equalsIgnoreCase(mListCustom.get(j).getAclName()))
                                        mFailureModel.setStrIp(mListCustom.get(j).getSrcIp() + "-" + mListCustom.get(j).getDestIp());
                                    if (mFailureModel.getStrIp().equalsIgnoreCase(mListCustom.get(j).getSrcIp() + "-" + mListCustom.get(j).getDestIp())) {

                                        removeListCustom.add(mListCustom.get(j));
                                    }
                                }
                            }

                        }

                    }
                    // entries that failed on the server stay on screen
                    if (mList != null) {
                        mList.removeAll(removeListManual);
                    }
                    if (mListCustom != null) {
                        mListCustom.removeAll(removeListCustom);
                    }
                    // The failure message is built from failure models already rewritten above.
                    // When it comes back empty, the screen refreshes at once without a dialog.
                    String errorMsg = ParsingUtils.createAclFailureMessage(activity, mFailurList, false);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMsg, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfNegative() {
                            }

                            @Override
                            public void onClickOfPositive() {

                                refreshAfterRemoval(mList, mListCustom);

                            }
                        }, false);
                    } else {
                        NetgearUtils.showLog(logTag, " All devices removed successfully");
                        refreshAfterRemoval(mList, mListCustom);
                    }

                } else {
                    NetgearUtils.showLog(logTag, " All devices removed successfully");
                    refreshAfterRemoval(mList, mListCustom);
                }
            }

        }
    }

    private List<IPAclModel> refineDuplicateDevices(List<IPAclModel> mListForRefine) {

        List<IPAclModel> mRefinedList = new ArrayList<>();

        if (mListForRefine != null && !mListForRefine.isEmpty()) {
            NetgearUtils.showLog(logTag, " to refine list size : " + mListForRefine.size() + " for policy : " + mStrPolicySelected);
            mRefinedList.add(mListForRefine.get(0));
            for (int i = 1; i < mListForRefine.size(); i++) {
                IPAclModel model = mListForRefine.get(i);
                boolean isDuplicate = false;
                for (int j = 0; j < mRefinedList.size(); j++) {
                    IPAclModel refinedModel = mRefinedList.get(j);
                    // Each entry is compared against every kept entry, so the cost grows with the
                    // square of the list size.
                    if (refinedModel.getIpAddress().equalsIgnoreCase(model.getIpAddress()) && refinedModel.getNetworkMask()
                            .equalsIgnoreCase(model.getNetworkMask())) {
                        // same address and mask in both directions
                        refinedModel.setAccessDirection("2");
                        isDuplicate = true;
                        break;
                    }

                }
                if (!isDuplicate)
                    mRefinedList.add(model);


            }
        } else {
            NetgearUtils.showErrorLog(logTag, "mListForRefine is null fro policy : " + mStrPolicySelected);

        }
        return mRefinedList;
    }

    /**
     * The lists passed in hold only the entries the server confirmed, and they are removed from
     * the stored lists of the current policy. The buttons are reset first because the selection is
     * gone afterwards.
     */
    private void refreshAfterRemoval(List<IPAclModel> mList, List<IPAclModel> mListCustom) {
        enableDisableButton(false);
        if (mAclSettingsPojo != null) {
            List<IPAclModel> mManualList = null;
            List<IPAclModel> mCustomList = null;
            if (mStrPolicySelected.equalsIgnoreCase("Allow ")) {
                mManualList = mAclSettingsPojo.getIpWhiteList();
                mCustomList = mAclSettingsPojo.getIpWhiteListCustom();

            } else {
                mManualList = mAclSettingsPojo.getIpBlackList();
                mCustomList = mAclSettingsPojo.getIpBlackListCustom();
            }
            if (mManualList != null && mList != null) {
                NetgearUtils.showLog(logTag, " mManualList size : " + mManualList.size() + " mManualListToBeRemove size :  " + mList.size());
                // removeAll matches by IPAclModel equality. The entries here came from these same
                // stored lists through getSelectedDevices.
                mManualList.removeAll(mList);
                NetgearUtils.showLog(logTag, " mManualList size : " + mManualList.size());
            } else {
                NetgearUtils.showErrorLog(logTag, " mManualList or mManualListToBeRemove is null in refreshScreenAfterRemovingFromServer");

            }

            if (mCustomList != null && mListCustom != null) {
                NetgearUtils.showLog(logTag, " mCustomList size : " + mCustomList.size() + " mCustomListToBeRemove size :  " + mListCustom.size());
                mCustomList.removeAll(mListCustom);
                NetgearUtils.showLog(logTag, " mCustomList size : " + mCustomList.size());
            } else {
                NetgearUtils.showErrorLog(logTag, " mCustomList or mCustomListToBeRemove is null in refreshScreenAfterRemovingFromServer");

            }

            refreshAclList();
        } else {
            NetgearUtils.showErrorLog(logTag, " mAclSettingsPojo is null in refreshScreenAfterRemovingFromServer");
        }
    }

    // Drops entries marked for deletion (status 3)
    private List<IPAclModel> excludeDeletedDevices(List<IPAclModel> mList) {
        // Always returns a new list, which is empty for null or empty input, so the setters in
        // refineAclSettingsLists never receive null.
        List<IPAclModel> mFilteredList = new ArrayList<>();
        if (mList != null && !mList.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getAclStatus() != 3) {
                    mFilteredList.add(mList.get(i));
                }
            }
        }
        return mFilteredList;
    }

    /**
     * Removes the selected entries outside the wizard. The selection is collected into a separate
     * list first, so removeAll never iterates the list it changes.
     */
    private void removeSelectedItems() {
        if (mAclSettingsPojo != null) {
            List<IPAclModel> mManualList;
            List<IPAclModel> mCustomList;
            if (mStrPolicySelected.equalsIgnoreCase("Allow ")) {
                mManualList = mAclSettingsPojo.getIpWhiteList();
                mCustomList = mAclSettingsPojo.getIpWhiteListCustom();
            } else {
                mManualList = mAclSettingsPojo.getIpBlackList();
                mCustomList = mAclSettingsPojo.getIpBlackListCustom();
            }
            if (mManualList != null) {
                mManualList.removeAll(getSelectedDevices(mManualList));
            }
            if (mCustomList != null) {
                mCustomList.removeAll(getSelectedDevices(mCustomList));
            }
            refreshAclList();
        }
    }

    /**
     * Does not redraw. removeDevicesFromScreen refreshes after also marking the remaining
     * selections.
     */
    private void removeSelectedActiveItems() {
        if (mAclSettingsPojo != null) {
            List<IPAclModel> mManualList;
            List<IPAclModel> mCustomList;
            if (mStrPolicySelected.equalsIgnoreCase("Allow ")) {
                mManualList = mAclSettingsPojo.getIpWhiteList();
                mCustomList = mAclSettingsPojo.getIpWhiteListCustom();
            } else {
                mManualList = mAclSettingsPojo.getIpBlackList();
                mCustomList = mAclSettingsPojo.getIpBlackListCustom();
            }
            if (mManualList != null) {
                mManualList.removeAll(getSelectedActiveDevices(mManualList));
            }
            if (mCustomList != null) {
                mCustomList.removeAll(getSelectedActiveDevices(mCustomList));
            }
        }
    }

    // Selected entries with status 1
    private List<IPAclModel> getSelectedActiveDevices(List<IPAclModel> mList) {
        List<IPAclModel> mSelectedList = new ArrayList<>();
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isBoolIsDeviceItemSelected() && mList.get(i).getAclStatus() == 1) {
                    mSelectedList.add(mList.get(i));
                }
            }
        }
        return mSelectedList;
    }

    /**
     * Example: policy "Allow ", aclMode "1", one manual entry named N1 and no custom entries give
     * {"mode":"1","action":"0","manualAclNames":["N1"],"customAclNames":[]}. Both arrays are
     * always present. action is "" only when no settings are loaded.
     */
    private JSONObject buildRemoveIpAclRequest(List<IPAclModel> mList, List<IPAclModel> mListCustom) {
        String action = mAclSettingsPojo != null ? mStrPolicySelected.equalsIgnoreCase("Allow ") ? "0" : "1" : "";
        JSONObject jsonObject = new JSONObject();
        JSONArray manualNames = new JSONArray();
        JSONArray customNames = new JSONArray();
        try {
            jsonObject.put("mode", aclMode);
            jsonObject.put("action", action);
            if (mList != null && !mList.isEmpty()) {
                for (int i = 0; i < mList.size(); i++) {
                    manualNames.put(mList.get(i).getAclName());
                }
            }
            if (mListCustom != null && !mListCustom.isEmpty()) {
                for (int i = 0; i < mListCustom.size(); i++) {
                    customNames.put(mListCustom.get(i).getAclName());
                }
            }
            jsonObject.put("manualAclNames", manualNames);
            jsonObject.put("customAclNames", customNames);
        } catch (JSONException e) {
            NetgearUtils.showErrorLog(logTag, " Remove IP ACL Json request exception : " + e);
        }
        return jsonObject;
    }

    /**
     * Everything comes from a nested Bundle under the key "bundle". Each value overrides its
     * default only when the key is present and non-null. A passed policy becomes both the selected
     * and the server policy, so the first policy change is treated as in sync.
     */
    private void getIntentData() {
        NetgearUtils.showLog(logTag, " get Intent data called");
        Bundle mBundle = null;
        if (getIntent().getExtras() != null) {
            mBundle = getIntent().getExtras().getBundle("bundle");
        }
        if (mBundle != null) {

            if (mBundle.containsKey("isFromVlanWizard")) {
                fromVlanWizard = mBundle.getBoolean("isFromVlanWizard");
            }
            if (mBundle.containsKey("isMacVisited")) {
                macVisited = mBundle.getBoolean("isMacVisited");
            }

            if (mBundle.containsKey("comingFrom") && mBundle.getString("comingFrom") != null) {
                comingFrom = mBundle.getString("comingFrom");
            }
            if (mBundle.containsKey("vLanId") && mBundle.getString("vLanId") != null) {
                vlanId = mBundle.getString("vLanId");
            }
            if (mBundle.containsKey("wifi_or_vlan_name") && mBundle.getString("wifi_or_vlan_name") != null) {
                mStrWifiOrVlanName = mBundle.getString("wifi_or_vlan_name");
            }
            if (mBundle.containsKey("acl_selected_policy") && mBundle.getString("acl_selected_policy") != null) {
                mStrPolicySelected = mBundle.getString("acl_selected_policy");
                mStrServerPolicy = mStrPolicySelected;
            }

            if (mBundle.containsKey("IP_ACL_SETTINGS") && mBundle.getSerializable("IP_ACL_SETTINGS") != null) {
                mAclSettingsPojo = (AclSettingsPojo) mBundle.getSerializable("IP_ACL_SETTINGS");

            }
        } else {
            NetgearUtils.showLog(logTag, "Bundle is null");
        }

    }

    /**
     * Returns a new list of the selected entries in their original order. A null input gives an
     * empty list.
     */
    private List<IPAclModel> getSelectedDevices(List<IPAclModel> mAdapterList) {
        List<IPAclModel> mSelectedList = new ArrayList<>();
        if (mAdapterList != null) {


            for (int i = 0; i < mAdapterList.size(); i++) {

                if (mAdapterList.get(i).isBoolIsDeviceItemSelected())
                    mSelectedList.add(mAdapterList.get(i));


            }

        }
        return mSelectedList;
    }

    /**
     * Restores the other of the two policies after a failed change. mStrPolicySelected is updated
     * before setSelection, so if onItemSelected fires for this change it sees the same policy and
     * sends nothing.
     */
    private void togglePolicySelection() {
        if (mStrPolicySelected.equalsIgnoreCase("Allow ")) {
            mStrPolicySelected = "Deny ";
            policySpinner.setSelection(indexOfDeny);

        } else {
            mStrPolicySelected = "Allow ";
            policySpinner.setSelection(indexOfAllow);
        }
    }

    /**
     * The adapter is created after activity is set and bound empty. It is then filled either from
     * a server fetch or, in "addVlan" mode, from the settings passed in the intent.
     */
    private void initViews() {
        activity = this;
        mLlRemoveBtn.setEnabled(false);
        // aclMode is still "" here, so setToggleFromStatus turns the switch off and
        // setToggleChecked sets aclMode to "0" until real settings arrive.
        setToggleFromStatus(aclMode);
        enableAclText.setText(activity.getResources().getString(R.string.enable_ip_filtering));
        policySelectLayout.setOnClickListener(view -> {
            onPolicyLabelClick(view);

        });

        aclListAdapter = new AllowDenyIpAclListAdapter(activity, comingFrom);

        activity.runOnUiThread(() -> {
            bindAdapterOnInit();

        });
        if (!comingFrom.equalsIgnoreCase("addVlan")) {
            fetchAclSettingsFromServer(true);
        } else {
            applyAclSettings(mAclSettingsPojo);
        }

    }

    /**
     * "1" and "0" both mean filtering is on (deny or allow); any other code turns the switch off.
     * Example: "2" gives off, and so does "". The mode follows through setToggleChecked.
     */
    private void setToggleFromStatus(String status) {
        boolean mBoolStatus = false;
        if (status.equalsIgnoreCase("1") || status.equalsIgnoreCase("0")) {
            mBoolStatus = true;

        } else {
            mBoolStatus = false;
        }
        setToggleChecked(mBoolStatus);
    }

    /**
     * Redraws from the stored settings for the current policy. In the wizard this also hides
     * entries marked for deletion.
     */
    private void refreshAclList() {
        NetgearUtils.showLog(logTag, " updateAclListAsPerSelectedPolicy ");
        List<AclSettingsPojo> mList = getPolicyList(mStrPolicySelected);

        aclListAdapter.updateList(aclMode, mStrPolicySelected, vlanId, mList, mAclSettingsPojo);

        activity.runOnUiThread(() -> {
            bindAdapterAfterList();


        });

    }

    /**
     * Status "2" means off; "0" and "1" mean on, with the allow or deny policy. The switch and
     * aclMode always follow the server code. With macVisited, only the policy choice uses the
     * current selection.
     */
    private void applyAclSettings(AclSettingsPojo settingsPojo) {
        NetgearUtils.showLog(logTag, " updateScreenAfterUpdatingList ");

        if (settingsPojo != null) {

            String mStrIPAclStatus = settingsPojo.getIpAclStatus();
            List<AclSettingsPojo> mPolicyAcl = new ArrayList<>();
            setToggleFromStatus(mStrIPAclStatus);
            if (mStrIPAclStatus.equalsIgnoreCase("2")) {

                aclMode = "0";
            } else {
                aclMode = "1";
            }
            if (macVisited) {
                mStrIPAclStatus = getAclStatusCode();
            }
            NetgearUtils.showLog(logTag, " mStrIPAclStatus while updating screen : " + mStrIPAclStatus);


            // A code outside "0", "1" and "2" leaves mPolicyAcl empty, so the adapter is not
            // updated and keeps its earlier content.
            switch (mStrIPAclStatus) {
                case "0":
                    policySpinner.setSelection(indexOfAllow);

                    mPolicyAcl = getPolicyList("Allow ");
                    mStrPolicySelected = "Allow ";
                    mStrServerPolicy = "Allow ";
                    break;
                case "1":
                    mPolicyAcl = getPolicyList("Deny ");
                    policySpinner.setSelection(indexOfDeny);
                    mStrPolicySelected = "Deny ";
                    mStrServerPolicy = "Deny ";
                    break;
                case "2":

                    mPolicyAcl = selectDefaultPolicy();

                    break;
            }
            // An empty group list also skips the update. An on-state with no entries for its
            // policy leaves the list as it was.
            if (!mPolicyAcl.isEmpty()) {
                aclListAdapter.updateList(aclMode,mStrPolicySelected,vlanId,mPolicyAcl,settingsPojo);
                activity.runOnUiThread(() -> {
                    bindAdapterAfterApply();

                });

            } else {
                NetgearUtils.showErrorLog(logTag, " mAdapterList is null");
            }



        } else {
            NetgearUtils.showErrorLog(logTag, " mAclSettingsPojo is null");
        }

    }

    /**
     * The parsed settings replace mAclSettingsPojo before they are applied, so later edits and
     * grouping act on the fresh object. A null parse result changes nothing.
     */
    private void applyAclPojo(ACLPojo pojo) {
        if (pojo != null) {
            AclSettingsPojo settingsPojo = pojo.getAclSettings();
            mAclSettingsPojo = settingsPojo;
            applyAclSettings(settingsPojo);

        }
    }

    /**
     * Changes the entries in place and returns the same list object, or null if null was given.
     */
    private List<IPAclModel> tagDevicesWithGroup(List<IPAclModel> mList, String mStrGroupTitle) {
        if (mList != null) {

            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setStrGroupTitle(mStrGroupTitle);

            }
        } else {
            NetgearUtils.showErrorLog(logTag, " updateIPAclListAccordingToGroup list is null for  " + mStrGroupTitle);
        }
        return mList;
    }


    /**
     * Marked entries stay in the stored lists, so onBackPressed still returns them with status 3,
     * while getPolicyList hides them in the wizard.
     */
    private void markSelectedForDeletion() {

        List<IPAclModel> mMainList = null;
        List<IPAclModel> mCustomList = null;
        if (mStrPolicySelected.equalsIgnoreCase("Allow ")) {
            mMainList = getSelectedDevices(mAclSettingsPojo.getIpWhiteList());
            mCustomList = getSelectedDevices(mAclSettingsPojo.getIpWhiteListCustom());

        } else {
            mMainList = getSelectedDevices(mAclSettingsPojo.getIpBlackList());
            mCustomList = getSelectedDevices(mAclSettingsPojo.getIpBlackListCustom());
        }
        for (int i = 0; i < mMainList.size(); i++) {
            mMainList.get(i).setAclStatus(3);
        }
        for (int i = 0; i < mCustomList.size(); i++) {
            mCustomList.get(i).setAclStatus(3);
        }
    }


    /**
     * Add and remove are exclusive: while anything is selected only remove is enabled, otherwise
     * only add.
     */
    @Override
    public void enableDisableButton(boolean enable) {
        if (enable) {
            mLlAddBtn.setEnabled(false);
            mLlRemoveBtn.setEnabled(true);
        } else {
            mLlAddBtn.setEnabled(true);
            mLlRemoveBtn.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AclSettingsPojo pojo = null;
        if (requestCode == ipAclRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {

                    // In "addVlan" mode the add screen returns the edited settings object, which
                    // replaces the local one. Otherwise the server copy is fetched again. A
                    // cancelled result or missing data changes nothing.
                    if (comingFrom.equalsIgnoreCase("addVlan")) {
                        if (data.hasExtra("IP_ACL_SETTINGS"))
                            pojo = (AclSettingsPojo) data.getSerializableExtra("IP_ACL_SETTINGS");
                        if (pojo != null) {
                            mAclSettingsPojo = pojo;
                            refreshAclList();
                        }

                    } else {
                        fetchAclSettingsFromServer(true);
                    }

                }
            }
        }

    }

    /**
     * The returned status uses "1" for on and "2" for off whatever the policy, and the policy
     * travels separately under "acl_selected_policy". The result is set before super.onBackPressed
     * so it is delivered when the activity finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        String policy = "";
        boolean toggleChecked = macAuthSwitch.isChecked();
        if (toggleChecked) {
            policy = "1";

        } else {
            policy = "2";
        }
        intent.putExtra("acl_selected_policy", mStrPolicySelected);
        if (mAclSettingsPojo != null)
            mAclSettingsPojo.setIpAclStatus(policy);
        intent.putExtra("IP_ACL_SETTINGS", mAclSettingsPojo);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Runs only for user changes, because setToggleChecked detaches this listener. Turning the
     * switch on is refused when the current policy has no entries: the switch goes back off
     * (aclMode "0"), and a message naming the policy is shown.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // aclMode is set before the request. If the request fails, setToggleChecked(!enable)
            // restores it.
            aclMode = "1";
            List<AclSettingsPojo> policyList = getPolicyList(mStrPolicySelected);
            if (!policyList.isEmpty()) {
                toggleIpAclSetting(true, true);

            } else {
                setToggleChecked(false);
                String msg = String.format(activity.getResources().getString(R.string.ip_list_size_error_msg), mStrPolicySelected);
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msg, activity.getResources().getString(R.string.ok), null, true);

            }
        } else {
            aclMode = "0";
            toggleIpAclSetting(false, true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The dependencies are injected before super.onCreate, the order dagger-android requires
        // for activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        getIntentData();
        initViews();
        manageHeaderView("ip_acl");
    }

    /**
     * Reselecting the same policy is ignored. In "addVlan" mode a new policy only redraws;
     * otherwise changePolicy decides whether the server must be told.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String mStrPolicy = policySpinner.getSelectedItem().toString();
        if (!mStrPolicySelected.equalsIgnoreCase(mStrPolicy)) {
            if (!comingFrom.equalsIgnoreCase("addVlan")) {
                changePolicy(mStrPolicy);

            } else {
                mStrPolicySelected = mStrPolicy;
                updatePolicyList(mStrPolicySelected);
            }
        } else {
            NetgearUtils.showLog(logTag, " Same Policy");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Remove deletes locally in "addVlan" mode and through the server otherwise. Add always opens
     * the add screen.
     */
    @OnClick({R.id.mLlAddBtn, R.id.mLlRemoveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.mLlAddBtn:
                openAddAclScreen();
                break;
            case R.id.mLlRemoveBtn:
                if (comingFrom.equalsIgnoreCase("addVlan")) {
                    removeDevicesFromScreen();
                } else {
                    removeSelectedDevices();
                }
                break;
        }
    }

    /**
     * In "addVlan" mode the given settings replace the local ones and the list is redrawn.
     * Otherwise the argument is ignored and the settings are fetched again.
     */
    public void updateScreenAfterUpdatingList(AclSettingsPojo settingsPojo) {
        NetgearUtils.showLog(logTag, " updateScreenAfterUpdatingList ");

        if (comingFrom.equalsIgnoreCase("addVlan")) {
            mAclSettingsPojo = settingsPojo;
            refreshAclList();
        } else {
            fetchAclSettingsFromServer(true);
        }
    }

    /**
     * The success path leaves hiding the loader to handleRemoveResponse. The invalid-token path
     * resends the DELETE with the same two lists.
     */
    private WebAPIStatusListener createRemoveListener(List<IPAclModel> mList, List<IPAclModel> mListCustom) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... params) {
                if (params != null) {
                    JSONObject response = (JSONObject) ((Object[]) params[2])[0];
                    handleRemoveResponse(response, mList, mListCustom);
                }
            }

            @Override
            public void falseStatus(Object... params) {
                if (params != null) {
                    boolean isTokenInvalid = (Boolean) params[3];
                    if (isTokenInvalid) {
                        removeIpAclEntries(mList, mListCustom);

                    } else {
                        NetgearUtils.hideProgressDialog();
                        String response = (String) params[0];

                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", response, activity.getResources().getString(R.string.ok), null, false);
                    }

                }
            }

            @Override
            public void failureStatus(Object... params) {
                if (params != null) {
                    NetgearUtils.hideProgressDialog();
                    String response = (String) params[0];
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", response, activity.getResources().getString(R.string.ok), null, false);

                }
            }
        };
    }

    /**
     * Opens the spinner's dropdown so tapping the label works like tapping the spinner.
     */
    private void onPolicyLabelClick(View view) {

        policySpinner.performClick();
    }

    /**
     * All four bind methods set the same adapter again, which makes the expandable list rebuild
     * its groups from the adapter's current data.
     */
    private void bindAdapterOnInit() {
        mExpandableListView.setAdapter(aclListAdapter);

    }


    private void bindAdapterAfterChange() {
        mExpandableListView.setAdapter(aclListAdapter);

    }


    private void bindAdapterAfterList() {
        mExpandableListView.setAdapter(aclListAdapter);

    }

    private void bindAdapterAfterApply() {
        mExpandableListView.setAdapter(aclListAdapter);

    }

    /**
     * Either button leaves the screen through onBackPressed, so the caller receives the current
     * settings even though loading failed.
     */
    private void showFinalErrorDialog(String errorMsg) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMsg, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                onBackPressed();
            }

            @Override
            public void onClickOfPositive() {
                onBackPressed();
            }
        }, false);
    }


    /**
     * "Allow " maps to "0" and any other selection to "1", the same codes applyAclSettings
     * switches on.
     */
    private String getAclStatusCode(){
        return mStrPolicySelected.equalsIgnoreCase("Allow ") ? "0" : "1";
    }


    /**
     * On success the response is parsed and applied, which replaces mAclSettingsPojo. An invalid
     * token refetches with the same loader flag. Any other error shows a dialog that closes the
     * screen.
     */
    private void fetchAclSettingsFromServer(boolean isShowDialog){
                fetchAclSettings(activity, vlanId,isShowDialog, new WebAPIStatusListener() {
                    @Override
                    public void trueStatus(Object... params) {
                        NetgearUtils.hideProgressDialog();
                        if (params != null) {
                            JSONObject response = (JSONObject) ((Object[]) params[2])[0];

                            NetgearUtils.showLargeLengthLog(logTag, "response : " + response);

                            aclPojo = ParsingUtils.parseAclSettingsResponse(response);
                            applyAclPojo(aclPojo);

                        }


                    }

                    @Override
                    public void falseStatus(Object... params) {


                        if (params != null) {
                            boolean isTokenInvalid = (Boolean) params[3];
                            if (isTokenInvalid) {
                                fetchAclSettingsFromServer(isShowDialog);

                            } else {
                                // In this branch the loader is stopped through the header manager
                                // rather than hideProgressDialog.
                                HeaderViewManager.getInstance().setProgressLoader(false, true);
                                String response = (String) params[0];

                                showFinalErrorDialog(response);

                            }

                        }


                    }

                    @Override
                    public void failureStatus(Object... params) {

                        if (params != null) {
                            NetgearUtils.hideProgressDialog();

                            String response = (String) params[0];

                            NetgearUtils.showLog(logTag, " Response : " + response);

                            showFinalErrorDialog(response);
                        }
                    }
                });
    }

}
