/*
 * Holds one device's IP and MAC access-control settings and turns them into asynchronous requests
 * through the data manager, with replies handled on the UI scheduler and reported to the
 * navigator. A save starts at callAclSettingsApi. The MAC entries, already split into allow and
 * deny lists, go out one policy at a time, and checkNoAclSettings then moves on to the IP lists,
 * which can also send one policy and then its opposite before a combined message is shown.
 * manageUpdatedListData drives a separate path for edited IP entries: it sorts them by status into
 * per-entry updates, list submissions and removals, and counts the requests so that
 * needToUpdateIpAclStatus returns to false once all have answered. State comes from fields filled
 * by activity results, updateAclSettings or updateAclData, so those must run before a save, and
 * listener replies whose fourth argument is true send the same request again.
 */
package com.android.netgeargenie.configvlan.acl;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.configvlan.ConfigVlanNavigator;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.models.ACLModel;
import com.android.netgeargenie.models.AclSettingsModel;
import com.android.netgeargenie.models.AclSettingsPojo;
import com.android.netgeargenie.models.AddAclInfoModel;
import com.android.netgeargenie.models.IPAclModel;
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VlanAclVM extends BaseViewModelNew<ConfigVlanNavigator> {
    /**
     * Current IP and MAC ACL data. It stays null until updateAclSettings, an IP activity result or
     * updateAclData supplies one. While it is null, hasIpAcls returns false, updateIpAclStatus
     * posts nothing and callIpAclApi hands an empty object to the navigator.
     */
    private AclSettingsPojo aclSettings;
    /**
     * Filled only by splitAclListByPolicy from the latest MAC list. callAclSettingsApi checks
     * these two lists, not macPolicyList, so a list that was never split counts as having no MAC
     * entries.
     */
    private final List<ACLModel> allowMacAcls = new ArrayList<>();
    private final List<ACLModel> denyMacAcls = new ArrayList<>();
    /**
     * Policy values keep the trailing space, and every comparison in this class uses the same
     * spaced text, so text without the space is never treated as Allow.
     */
    private String ipPolicy = "Allow ", macPolicy = "Allow ";
    /**
     * ipAclStatus is true when the IP status is "0" or "1", and macAclStatus is true unless the
     * MAC status is "2". needToUpdateIpAclStatus is true while IP edits from manageUpdatedListData
     * still await replies. All three are set with postValue, so observers receive the value on the
     * main thread.
     */
    private MutableLiveData<Boolean> ipAclStatus = new MutableLiveData<>(), macAclStatus = new MutableLiveData<>(),
            needToUpdateIpAclStatus = new MutableLiveData<>();
    /**
     * MAC entries as last received from the screen, before they are split; returned by
     * getMacPolicy and getMacAclData.
     */
    private List<ACLModel> macPolicyList = new ArrayList<>();
    /**
     * The MAC status starts at "2", which updateMacAclStatus treats as off. deviceId is set by
     * callAclSettingsApi and manageUpdatedListData, and it is read by the MAC addition and by
     * every IP request, since none of these take a device id argument.
     */
    private String macAclStatusValue = "2", deviceId = "";
    /**
     * Entries with status 3 from the last manageUpdatedListData call. They are kept in fields
     * because their removal runs later, either straight from submitDenyIpAcl or after the deny
     * submission answers.
     */
    private List<IPAclModel> ipWhiteListPending = new ArrayList<>(), ipWhiteListCustomPending = new ArrayList<>(),
            ipBlackListCustomPending = new ArrayList<>(), ipBlackListPending = new ArrayList<>();
    /**
     * Number of IP edit requests still waiting for a final reply. manageUpdatedListData raises it
     * while sorting entries, and onIpAclRequestFinished lowers it.
     */
    private int pendingIpAclCount = 0;

    private String logTag = VlanAclVM.class.getSimpleName();

    /**
     * Package-private, so only classes in this package can create the view model; all three
     * dependencies go straight to the base class.
     */
    VlanAclVM(Application mApplication, DataManager mDataManager, SchedulerProvider mSchedulerProvider) {
        super(mApplication, mDataManager, mSchedulerProvider);
    }

    /**
     * Sends one IP policy to the navigator. When settings exist, the request object carries that
     * policy's entries in its white-list slots, so for "Deny " the black lists are copied there
     * and the selected-policy field tells the two cases apart. needToRetryReq and errorMessage
     * travel along so the reply can chain to the opposite policy and keep the text collected so
     * far.
     */
    private void callIpAclApi(final String strRequestedPolicyType, boolean needToRetryReq, String errorMessage) {
        final AclSettingsPojo newData = new AclSettingsPojo();
        if (aclSettings != null) {
            newData.setIpAclStatus(aclSettings.getIpAclStatus());
            newData.setStrSelectedIpAclPolicy(strRequestedPolicyType);
            if (strRequestedPolicyType.equalsIgnoreCase("Allow ")) {
                newData.setIpWhiteList(aclSettings.getIpWhiteList());
                newData.setIpWhiteListCustom(aclSettings.getIpWhiteListCustom());
            } else {
                newData.setIpWhiteList(aclSettings.getIpBlackList());
                newData.setIpWhiteListCustom(aclSettings.getIpBlackListCustom());
            }
        }
        getNavigator().callIpAclAPI(newData, needToRetryReq, errorMessage);
    }

    /**
     * Chooses which IP policy to send first. When the policy that is not selected has entries, it
     * goes first with retry on, and handleIpAclResult then sends the selected one. Example:
     * ipPolicy "Allow " with entries in both lists sends "Deny " with retry true, and its reply
     * sends "Allow " with retry false. If only the selected policy has entries, it is sent alone
     * without retry.
     */
    private void checkIpAclSettings() {
        if (aclSettings != null) {
            if (ipPolicy.equalsIgnoreCase("Deny ")) {
                if (hasIpAcls("Allow ")) {
                    callIpAclApi("Allow ", true, "");
                } else if (hasIpAcls("Deny ")) {
                    callIpAclApi("Deny ", false, "");
                } else {
                    getNavigator().noAclSettings(false);
                }
            } else {
                if (hasIpAcls("Deny ")) {
                    callIpAclApi("Deny ", true, "");
                } else if (hasIpAcls("Allow ")) {
                    callIpAclApi("Allow ", false, "");
                } else {
                    getNavigator().noAclSettings(false);
                }
            }
        } else {
            getNavigator().noAclSettings(false);
        }
    }

    /**
     * An empty or null type asks whether any of the four IP lists has an entry. "Allow " checks
     * the white and custom white lists, and "Deny " checks the black pair. Any other type, or a
     * null aclSettings, gives false.
     */
    private boolean hasIpAcls(String type) {
        if (aclSettings != null) {
            if (TextUtils.isEmpty(type)) {
                if ((aclSettings.getIpWhiteList() != null && !aclSettings.getIpWhiteList().isEmpty()) ||
                        (aclSettings.getIpWhiteListCustom() != null && !aclSettings.getIpWhiteListCustom().isEmpty()) ||
                        (aclSettings.getIpBlackList() != null && !aclSettings.getIpBlackList().isEmpty()) ||
                        (aclSettings.getIpBlackListCustom() != null && !aclSettings.getIpBlackListCustom().isEmpty())) {
                    return true;
                }
            } else {
                if (type.equalsIgnoreCase("Allow ")) {
                    return hasAnyListEntries(aclSettings.getIpWhiteList(), aclSettings.getIpWhiteListCustom());
                } else if (type.equalsIgnoreCase("Deny ")) {
                    return hasAnyListEntries(aclSettings.getIpBlackList(), aclSettings.getIpBlackListCustom());
                } else {
                    NetgearUtils.showLog(logTag, "We have nothing in else statement.");
                }
            }
        }
        return false;
    }

    /**
     * Deletes MAC ACLs by name in one request. The action is "0" for "Allow " and "1" for any
     * other policy. The names are sent as two JSON arrays, which are empty when a list is empty.
     * Both lists must be non-null because they are iterated, and a body-building error is only
     * logged before the request is sent.
     */
    public void callDeleteMacAclAPI(String strDevId, String strMode, String strPolicyType,
                                    List<String> listDeleteManualAcl, List<String> listDeleteCustomAcl) {
        JSONObject jsonObject = new JSONObject();
        JSONArray arrayManualAcl = new JSONArray();
        JSONArray arrayCustomAcl = new JSONArray();
        String strAccessAction = "1";
        try {
            strAccessAction = strPolicyType.equalsIgnoreCase("Allow ") ? "0" : "1";
            jsonObject.put("mode", strMode);
            jsonObject.put("action", strAccessAction);
            for (String strManualAcl : listDeleteManualAcl) {
                arrayManualAcl.put(strManualAcl);
            }
            for (String strCustomAcl : listDeleteCustomAcl) {
                arrayCustomAcl.put(strCustomAcl);
            }
            jsonObject.put("manualAclNames", arrayManualAcl);
            jsonObject.put("customAclNames", arrayCustomAcl);
        } catch (JSONException e) {
            NetgearUtils.showLog("tag", "print exception : " + e.getMessage());
        }
        // The reply is handled on the UI scheduler, and the handler receives every argument so
        // that a resend repeats this exact call.
        getCompositeDisposable().add(getDataManager().deleteMacAclAPI(strDevId, jsonObject, getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseAPI, throwable) -> handleDeleteMacAclResponse(strPolicyType, strDevId, strMode,
                        listDeleteManualAcl, listDeleteCustomAcl, responseAPI, throwable)));

    }

    /**
     * Applies edited IP entries from the screen by sorting each of the four lists by entry status:
     * status-2 entries are updated with one request each, status-1 entries are added as one allow
     * and one deny submission, and status-3 entries are kept for removal. The counter gains one
     * per status-2 entry and one per non-empty allow or deny pair of status 1 and of status 3,
     * matching the requests the chain will send. Example: two status-2 white entries, one status-1
     * custom black entry and one status-3 white entry add 2 + 1 + 1 = 4.
     */
    public void manageUpdatedListData(@NotNull String strDeviceId, @Nullable AclSettingsPojo newAclData) {
        // Stored first because every request sent below reads deviceId.
        deviceId = strDeviceId;
        if (newAclData != null) {
            // Only this group passes trackPending, so each status-2 entry adds one to the counter,
            // matching the one-request-per-entry updates.
            List<IPAclModel> listIpWhitePendingDelete = filterIpAclsByStatus(newAclData.getIpWhiteList(), 2, true);
            List<IPAclModel> listIpWhiteCustomPendingDelete = filterIpAclsByStatus(newAclData.getIpWhiteListCustom(), 2, true);
            List<IPAclModel> listIpBlackCustomPendingDelete = filterIpAclsByStatus(newAclData.getIpBlackListCustom(), 2, true);
            List<IPAclModel> listIpBlackPendingDelete = filterIpAclsByStatus(newAclData.getIpBlackList(), 2, true);

            // Status-1 entries are counted per policy pair below, because each non-empty pair
            // becomes a single submission.
            List<IPAclModel> listIpWhitePendingAllow = filterIpAclsByStatus(newAclData.getIpWhiteList(), 1, false);
            List<IPAclModel> listIpWhiteCustomPendingAllow = filterIpAclsByStatus(newAclData.getIpWhiteListCustom(), 1, false);
            List<IPAclModel> listIpBlackCustomPendingAllow = filterIpAclsByStatus(newAclData.getIpBlackListCustom(), 1, false);
            List<IPAclModel> listIpBlackPendingAllow = filterIpAclsByStatus(newAclData.getIpBlackList(), 1, false);

            countIpAclEntries(listIpWhitePendingAllow, listIpWhiteCustomPendingAllow);
            countIpAclEntries(listIpBlackPendingAllow, listIpBlackCustomPendingAllow);

            // Held in fields rather than locals so that the listener answering the deny submission
            // can remove them later.
            ipWhiteListPending = filterIpAclsByStatus(newAclData.getIpWhiteList(), 3, false);
            ipWhiteListCustomPending = filterIpAclsByStatus(newAclData.getIpWhiteListCustom(), 3, false);
            ipBlackListCustomPending = filterIpAclsByStatus(newAclData.getIpBlackListCustom(), 3, false);
            ipBlackListPending = filterIpAclsByStatus(newAclData.getIpBlackList(), 3, false);

            countIpAclEntries(ipWhiteListPending, ipWhiteListCustomPending);
            countIpAclEntries(ipBlackListPending, ipBlackListCustomPending);

            NetgearUtils.showErrorLog("ipAclApiCount", "total count " + pendingIpAclCount);

            // When no list of any status has entries, nothing is sent and false is posted at once.
            // Otherwise true is posted before the requests start.
            if (!hasAnyIpEntries(listIpWhitePendingDelete, listIpWhiteCustomPendingDelete) &&
                    !hasAnyIpEntries(listIpBlackPendingDelete, listIpBlackCustomPendingDelete) &&
                    !hasAnyIpEntries(listIpWhitePendingAllow, listIpWhiteCustomPendingAllow) &&
                    !hasAnyIpEntries(listIpBlackPendingAllow, listIpBlackCustomPendingAllow) &&
                    !hasAnyIpEntries(ipWhiteListPending, ipWhiteListCustomPending) &&
                    !hasAnyIpEntries(ipBlackListPending, ipBlackListCustomPending)) {
                needToUpdateIpAclStatus.postValue(false);
            } else {
                needToUpdateIpAclStatus.postValue(true);
                // The per-entry updates go out first, and the submissions then chain into the
                // removals.
                updateIpAclEntries(listIpWhitePendingDelete, listIpWhiteCustomPendingDelete,
                        listIpBlackPendingDelete, listIpBlackCustomPendingDelete, newAclData.getIpAclStatus());
                submitAllowIpAcl(listIpWhitePendingAllow, listIpWhiteCustomPendingAllow,
                        listIpBlackPendingAllow, listIpBlackCustomPendingAllow, newAclData.getIpAclStatus());
            }
        }
    }

    /**
     * Returns the entries whose status equals the given one, in source order; a null or empty
     * source gives an empty list. When trackPending is set, each match also raises the counter.
     */
    private List<IPAclModel> filterIpAclsByStatus(List<IPAclModel> sourceList, int status, boolean trackPending) {
        List<IPAclModel> filtered = new ArrayList<>();
        if (sourceList != null && !sourceList.isEmpty()) {
            for (int index = 0; index < sourceList.size(); index++) {
                if (sourceList.get(index).getAclStatus() == status) {
                    if (trackPending) {
                        pendingIpAclCount++;
                    }
                    filtered.add(sourceList.get(index));
                }
            }
        }
        return filtered;
    }

    /**
     * Adds at most one to the counter for a pair, matching the single request that a non-empty
     * pair produces.
     */
    private void countIpAclEntries(List<IPAclModel> primaryList, List<IPAclModel> customList) {
        if (hasAnyIpEntries(primaryList, customList)) {
            pendingIpAclCount++;
        }
    }

    private boolean hasAnyIpEntries(List<IPAclModel> primaryList, List<IPAclModel> customList) {
        return (primaryList != null && !primaryList.isEmpty()) ||
                (customList != null && !customList.isEmpty());
    }

    /**
     * Sends the status-2 entries one request per entry, allow lists before deny lists. The boolean
     * tells whether an entry comes from a primary list (true) or a custom list (false). mode is
     * the IP status taken from the edited data.
     */
    private void updateIpAclEntries(List<IPAclModel> ipWhiteList, List<IPAclModel> listIpWhiteCustom,
                                    List<IPAclModel> listIpBlackList, List<IPAclModel> listIpBlackCustom,
                                    String mode) {
        if (ipWhiteList != null && !ipWhiteList.isEmpty()) {
            sendIpAclUpdates(ipWhiteList, mode, "Allow ", true);
        }

        if (listIpWhiteCustom != null && !listIpWhiteCustom.isEmpty()) {
            sendIpAclUpdates(listIpWhiteCustom, mode, "Allow ", false);
        }

        if (listIpBlackList != null && !listIpBlackList.isEmpty()) {
            sendIpAclUpdates(listIpBlackList, mode, "Deny ", true);
        }

        if (listIpBlackCustom != null && !listIpBlackCustom.isEmpty()) {
            sendIpAclUpdates(listIpBlackCustom, mode, "Deny ", false);
        }
    }

    /**
     * Each entry is wrapped in its own one-element list, so every entry gets a separate request
     * and a separate counter decrement; three entries mean three requests.
     */
    private void sendIpAclUpdates(List<IPAclModel> sourceList, String mode, String direction, boolean isListType) {
        for (int index = 0; index < sourceList.size(); index++) {
            List<IPAclModel> singleAcl = new ArrayList<>();
            singleAcl.add(sourceList.get(index));
            sendWiredIpAclUpdate(APIRequestUtils.getUpdateIpACLRequestBody(
                    mode, direction, singleAcl, isListType));
        }
    }

    /**
     * A resend from the reply handler reuses this same body.
     */
    private void sendWiredIpAclUpdate(JSONObject jsonObject) {
        getCompositeDisposable().add(getDataManager().updateWiredIpACLDevicesAPI(getDataManager(), deviceId, jsonObject)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseAPI, throwable) -> handleUpdateIpAclResponse(jsonObject, responseAPI, throwable)));
    }

    /**
     * Submits status-1 allow entries with isListAlreadyCreated false, so their reply does not
     * trigger removals. It then moves on to the deny entries whether or not any allow entries
     * existed.
     */
    private void submitAllowIpAcl(List<IPAclModel> listIpWhiteList, List<IPAclModel> listIpWhiteCustom,
                                  List<IPAclModel> listIpBlackList, List<IPAclModel> listIpBlackCustom, String mode) {
        if ((listIpWhiteList != null && !listIpWhiteList.isEmpty()) ||
                (listIpWhiteCustom != null && !listIpWhiteCustom.isEmpty())) {
            AclSettingsPojo newIpAclSettings = new AclSettingsPojo();
            newIpAclSettings.setIpAclStatus(mode);
            newIpAclSettings.setIpWhiteListCustom(listIpWhiteCustom);
            newIpAclSettings.setIpWhiteList(listIpWhiteList);
            newIpAclSettings.setStrSelectedIpAclPolicy("Allow ");
            submitIpAclSettings(newIpAclSettings, false);
            submitDenyIpAcl(listIpBlackList, listIpBlackCustom, mode);
        } else {
            submitDenyIpAcl(listIpBlackList, listIpBlackCustom, mode);
        }
    }

    /**
     * Submits status-1 deny entries in the white-list slots, marked "Deny " and with
     * isListAlreadyCreated true, so their reply starts the status-3 removals whether it reports
     * success or failure. With no deny entries, the removals start at once, so they run once per
     * manageUpdatedListData call either way.
     */
    private void submitDenyIpAcl(List<IPAclModel> listIpBlackList, List<IPAclModel> listIpBlackCustom, String mode) {
        if ((listIpBlackList != null && !listIpBlackList.isEmpty()) ||
                (listIpBlackCustom != null && !listIpBlackCustom.isEmpty())) {
            AclSettingsPojo ipAclSettings = new AclSettingsPojo();
            ipAclSettings.setIpAclStatus(mode);
            ipAclSettings.setIpWhiteListCustom(listIpBlackCustom);
            ipAclSettings.setIpWhiteList(listIpBlackList);
            ipAclSettings.setStrSelectedIpAclPolicy("Deny ");
            submitIpAclSettings(ipAclSettings, true);
        } else {
            removeAllowedIpDevices(ipWhiteListPending, ipWhiteListCustomPending,
                    ipBlackListPending, ipBlackListCustomPending, mode);
        }
    }

    /**
     * isListAlreadyCreated is passed on to the listener, which decides whether removals follow. A
     * JSONException while building the request is only logged, and no reply handler runs for it.
     */
    private void submitIpAclSettings(AclSettingsPojo ipAclSettings, boolean isListAlreadyCreated) {
        try {
            getCompositeDisposable().add(getDataManager().addWiredIPAclDevices(getDataManager(), deviceId, ipAclSettings)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((responseAPI, throwable) -> handleIpAclAddResponse(isListAlreadyCreated,
                            ipAclSettings, responseAPI, throwable)));
        } catch (JSONException e) {
            NetgearUtils.showErrorLog("exc", "print exc: " + e.getMessage());
        }
    }

    /**
     * Sends one removal request for the status-3 allow entries if either allow list has any. It
     * then moves on to the deny entries, which get their own request; each request matches one
     * counter unit added in manageUpdatedListData.
     */
    private void removeAllowedIpDevices(List<IPAclModel> listIpWhiteList, List<IPAclModel> listIpWhiteListCustom,
                                        List<IPAclModel> listIpBlackList, List<IPAclModel> listIpBlackListCustom,
                                        String mode) {
        if ((listIpWhiteList != null && !listIpWhiteList.isEmpty()) ||
                (listIpWhiteListCustom != null && !listIpWhiteListCustom.isEmpty())) {
            JSONObject jsonObject = APIRequestUtils.returnRemoveDeviceRequestBody(listIpWhiteList,
                    listIpWhiteListCustom, "Allow ", mode);
            submitRemoveDevices(jsonObject);
            removeDeniedIpDevices(listIpBlackList, listIpBlackListCustom, mode);
        } else {
            removeDeniedIpDevices(listIpBlackList, listIpBlackListCustom, mode);
        }
    }

    private void removeDeniedIpDevices(List<IPAclModel> listIpBlackList, List<IPAclModel> listIpBlackListCustom,
                                       String mode) {
        // Ends the removal chain; nothing is sent when both deny lists are empty.
        if ((listIpBlackList != null && !listIpBlackList.isEmpty()) ||
                (listIpBlackListCustom != null && !listIpBlackListCustom.isEmpty())) {
            JSONObject jsonObject = APIRequestUtils.returnRemoveDeviceRequestBody(listIpBlackList,
                    listIpBlackListCustom, "Deny ", mode);
            submitRemoveDevices(jsonObject);
        }
    }

    private void submitRemoveDevices(final JSONObject jsonObject) {
        // The reply handler resends this same body when the fourth callback argument asks for it.
        getCompositeDisposable().add(getDataManager().removeDevicesAPI(getDataManager(), deviceId, jsonObject)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseAPI, throwable) -> handleRemoveDevicesResponse(jsonObject, responseAPI, throwable)));
    }

    public MutableLiveData<Boolean> getNeedToUpdateIpAclStatus() {
        return needToUpdateIpAclStatus;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller show up in this view
     * model.
     */
    public AclSettingsPojo returnIpAclSettings() {
        return aclSettings;
    }

    public MutableLiveData<Boolean> getIpAclStatus() {
        return ipAclStatus;
    }

    /**
     * Posts true only for the status strings "0" and "1", and false for any other value or null.
     * It posts nothing while aclSettings is null, so callers must set aclSettings first.
     */
    private void updateIpAclStatus(String strAclStatus) {
        if (aclSettings != null) {
            if (strAclStatus != null) {
                ipAclStatus.postValue(strAclStatus.equals("0") || strAclStatus.equals("1"));
            } else {
                ipAclStatus.postValue(false);
            }
        }
    }

    /**
     * Copies the eight IP and MAC lists into aclSettings, which must already exist. The white and
     * black primary lists come from the filtering and MAC getters, and the custom lists from their
     * own getters.
     */
    private void copyAclSettings(AclSettingsModel aclSettingsModel) {
        if (aclSettingsModel != null) {
            aclSettings.setIpWhiteListCustom(aclSettingsModel.getIpWhiteListCustom());
            aclSettings.setIpWhiteList(aclSettingsModel.getListWhiteIPFilterings());
            aclSettings.setIpBlackListCustom(aclSettingsModel.getIpBlackListCustom());
            aclSettings.setIpBlackList(aclSettingsModel.getListBlackIPFilterings());
            aclSettings.setMacBlackListCustom(aclSettingsModel.getMacBlackListCustom());
            aclSettings.setMacBlackList(aclSettingsModel.getListBlackMACs());
            aclSettings.setMacWhiteList(aclSettingsModel.getListWhiteMACs());
            aclSettings.setMacWhiteListCustom(aclSettingsModel.getMacWhiteListCustom());
        }
    }

    /**
     * Replaces aclSettings with a fresh object before posting the statuses, because
     * updateIpAclStatus posts nothing while aclSettings is null and copyAclSettings writes into
     * it. A null model leaves all state unchanged.
     */
    public void updateAclSettings(AclSettingsModel aclSettingsModel) {
        if (aclSettingsModel != null) {
            aclSettings = new AclSettingsPojo();
            aclSettings.setIpAclStatus(aclSettingsModel.getIpAclStatus());
            aclSettings.setMacAclStatus(aclSettingsModel.getMacAclStatus());
            updateIpAclStatus(aclSettingsModel.getIpAclStatus());
            updateMacAclStatus(aclSettingsModel.getMacAclStatus());
            copyAclSettings(aclSettingsModel);
        }
    }

    /**
     * Reads the IP screen's result. Each extra is applied only when present, so a missing one
     * keeps the previous value, and the status LiveData is refreshed only when the settings and
     * their IP status are non-null.
     */
    public void getIpDataFromActivityResult(Intent data) {
        if (data.hasExtra("acl_selected_policy")) {
            ipPolicy = data.getStringExtra("acl_selected_policy");
        }
        if (data.hasExtra("IP_ACL_SETTINGS")) {
            aclSettings = (AclSettingsPojo) data.getSerializableExtra("IP_ACL_SETTINGS");
        }
        if (aclSettings != null && aclSettings.getIpAclStatus() != null)
            updateIpAclStatus(aclSettings.getIpAclStatus());
    }

    /**
     * Returns aclSettings and then ipPolicy; callers index into the array, so the order must not
     * change.
     */
    public Object[] getIpAclData() {
        return new Object[]{aclSettings, ipPolicy};
    }

    /**
     * Returns the MAC list, the MAC policy and the MAC status string, in that order.
     */
    public Object[] getMacAclData() {
        return new Object[]{macPolicyList, macPolicy, macAclStatusValue};
    }

    /**
     * Copies the given list before splitting, so later changes to the caller's list do not reach
     * this view model; the list must not be null.
     */
    public void updateListPolicy(List<ACLModel> listMacPolicy) {
        macPolicyList = new ArrayList<>(listMacPolicy);
        splitAclListByPolicy(macPolicyList);
    }

    public MutableLiveData<Boolean> getMacAclStatus() {
        return macAclStatus;
    }

    /**
     * Reads the MAC screen's result, and missing extras keep their previous values. The split and
     * the status post always run, so a result without a list extra still rebuilds the allow and
     * deny lists from the stored list. The list extra is cast without a type check.
     */
    public void getMacDataFromActivityResult(Intent data) {
        if (data.hasExtra("aclStatus")) {
            macAclStatusValue = data.getStringExtra("aclStatus");
        }
        if (data.hasExtra("POLICY_TYPE_SELECTED")) {
            macPolicy = data.getStringExtra("POLICY_TYPE_SELECTED");
        }
        if (data.hasExtra("policy_type_selected_list")) {
            macPolicyList = (List<ACLModel>) data.getSerializableExtra("policy_type_selected_list");
        }

        splitAclListByPolicy(macPolicyList);
        updateMacAclStatus(macAclStatusValue);
    }

    /**
     * Posts false for "2", null or empty text, and true for any other value, such as "0".
     */
    private void updateMacAclStatus(String strAclStatus) {
        if (!TextUtils.isEmpty(strAclStatus)) {
            macAclStatus.postValue(!strAclStatus.equalsIgnoreCase("2")); // 2 is the value, when mac acl off.
        } else {
            macAclStatus.postValue(false);
        }
    }

    /**
     * Sorts entries into allowMacAcls or denyMacAcls by title, ignoring case; other titles are
     * skipped. Both lists are rebuilt from the given list on each call.
     */
    private void splitAclListByPolicy(List<ACLModel> listMacPolicy) {
        allowMacAcls.clear();
        denyMacAcls.clear();
        if (listMacPolicy != null && !listMacPolicy.isEmpty()) {
            for (int index = 0; index < listMacPolicy.size(); index++) {
                ACLModel aclModel = listMacPolicy.get(index);
                // Titles are compared exactly apart from case, so a title with extra text falls
                // through to the log branch; getStrTitle must not return null.
                if (aclModel.getStrTitle().equalsIgnoreCase("Allowed Devices")
                        || aclModel.getStrTitle().equalsIgnoreCase("Custom Access - Allow"))
                    allowMacAcls.add(aclModel);
                else if (aclModel.getStrTitle().equalsIgnoreCase("Denied Devices")
                        || aclModel.getStrTitle().equalsIgnoreCase("Custom Access - Deny"))
                    denyMacAcls.add(aclModel);
                else
                    NetgearUtils.showLog(logTag, "nothing to do in else statement.");
            }
        }
    }

    /**
     * Starts a save and stores deviceId for all later requests. When MAC entries are present, the
     * MAC chain starts with the selected MAC policy and retry on, and the IP lists follow once
     * handleMacAclFailure ends that chain. With no MAC entries, it goes straight to the IP check
     * and passes false for MAC settings.
     */
    public void callAclSettingsApi(String strDevId) {
        deviceId = strDevId;
        if ((denyMacAcls.size() + allowMacAcls.size()) > 0) {
            dispatchMacAcl(macPolicy, true, "");
        } else {
            checkNoAclSettings(false);
        }
    }

    /**
     * When any IP entry is present, the IP chain starts. Otherwise the navigator is told that no
     * ACL settings exist, along with the given flag saying whether MAC settings were present.
     */
    private void checkNoAclSettings(boolean isMacAclSettingsPresent) {
        if (hasIpAcls("")) {
            checkIpAclSettings();
        } else {
            getNavigator().noAclSettings(isMacAclSettingsPresent);
        }
    }

    public String returnMacAclStatus() {
        return macAclStatusValue;
    }

    public List<ACLModel> getMacPolicy() {
        return macPolicyList;
    }

    public String getSelectedPolicy() {
        return ipPolicy;
    }

    /**
     * Restores state from an array ordered as MAC policy, MAC status, IP settings, IP policy,
     * which differs from the getters' order. The first two slots always overwrite, even with null,
     * while the last two overwrite only when non-null. The array must hold at least four elements.
     */
    public void updateAclData(Object... aclSettingsDetails) {
        if (aclSettingsDetails != null) {
            macPolicy = (String) aclSettingsDetails[0];
            macAclStatusValue = (String) aclSettingsDetails[1];
            if (aclSettingsDetails[2] != null) {
                aclSettings = (AclSettingsPojo) aclSettingsDetails[2];
            }
            if (aclSettingsDetails[3] != null) {
                ipPolicy = (String) aclSettingsDetails[3];
            }
        }
    }

    /**
     * Sends the given MAC policy through the navigator when it has entries. Otherwise, on the
     * first try the opposite policy is tried, and on a retry step the chain ends and moves to the
     * IP lists. Example: "Deny " with only allow entries and isRetry true sends "Allow " with
     * retry false.
     */
    private void dispatchMacAcl(String strDenyOrAllow, boolean isRetry, String strMessage) {
        if (hasMacAclsForPolicy(strDenyOrAllow)) {
            getNavigator().callMacAclAPI(strDenyOrAllow, strMessage, isRetry);
        } else if (isRetry) {
            retryWithOppositePolicy(strDenyOrAllow, strMessage);
        } else {
            handleMacAclFailure(false, strDenyOrAllow, strMessage);
        }
    }

    /**
     * Keeps the non-null entries whose title belongs to the policy, using the same four titles as
     * splitAclListByPolicy; an unknown policy gives an empty list.
     */
    public List<ACLModel> getListAsPerPolicy(String policy, List<ACLModel> listAclModel) {
        List<ACLModel> list = new ArrayList<>();
        if (listAclModel != null && !listAclModel.isEmpty()) {
            for (int index = 0; index < listAclModel.size(); index++) {
                ACLModel aclModel = listAclModel.get(index);
                if (aclModel != null && isTitleMatchingPolicy(aclModel, policy)) {
                    list.add(aclModel);
                }
            }
        }
        return list;
    }

    /**
     * Gathers, for each model, the names of manual allow or deny device items marked for deletion.
     * Entries with access direction "2" also contribute a second name with "2" appended, so "lab"
     * gives "lab" and "lab2". policy must be non-null, and an unknown policy adds nothing.
     */
    public List<String> getListOfManualAclNamesOfSelectedDevice(String policy, List<ACLModel> listAclModel) {
        List<String> listOfAclIds = new ArrayList<>();
        if (listAclModel != null) {
            for (int index = 0; index < listAclModel.size(); index++) {
                if (policy.equalsIgnoreCase("Allow ")) {
                    listOfAclIds.addAll(collectDeleteAclNamesDual(listAclModel.get(index).getAllowDevicesItems()));
                } else if (policy.equalsIgnoreCase("Deny ")) {
                    listOfAclIds.addAll(collectDeleteAclNamesDual(listAclModel.get(index).getDenyDevicesItems()));
                } else {
                    NetgearUtils.showLog(logTag, "nothing in else statement.");
                }
            }
        }
        return listOfAclIds;
    }

    /**
     * Works like the manual version but reads the custom allow or denied items and gives one name
     * per deleted entry.
     */
    public List<String> getListOfCustomAclNamesOfSelectedDevice(String policy, List<ACLModel> listAclModel) {
        List<String> listOfAclIds = new ArrayList<>();
        if (listAclModel != null) {
            for (int index = 0; index < listAclModel.size(); index++) {
                if (policy.equalsIgnoreCase("Allow ")) {
                    listOfAclIds.addAll(collectDeleteAclNames(listAclModel.get(index).getCustomAllowDevicesItems()));
                } else if (policy.equalsIgnoreCase("Deny ")) {
                    listOfAclIds.addAll(collectDeleteAclNames(listAclModel.get(index).getCustomDeniedDevicesItems()));
                } else {
                    NetgearUtils.showLog(logTag, "We have nothing to do in else statement.");
                }
            }
        }
        return listOfAclIds;
    }

    /**
     * Any other policy logs and gives false; the title must be non-null.
     */
    private boolean isTitleMatchingPolicy(ACLModel aclModel, String policy) {
        if (policy.equalsIgnoreCase("Allow ")) {
            return aclModel.getStrTitle().equalsIgnoreCase("Allowed Devices") ||
                    aclModel.getStrTitle().equalsIgnoreCase("Custom Access - Allow");
        } else if (policy.equalsIgnoreCase("Deny ")) {
            return aclModel.getStrTitle().equalsIgnoreCase("Denied Devices") ||
                    aclModel.getStrTitle().equalsIgnoreCase("Custom Access - Deny");
        } else {
            NetgearUtils.showLog(logTag, "have nothing to do in else statement.");
        }
        return false;
    }

    /**
     * Modifies one MAC ACL. strAclType "Manual", matched exactly and with case, builds the manual
     * body, and any other value builds the custom one. position, policy and type are passed back
     * to the navigator with the outcome so it can update the matching row.
     */
    public void callWiredMacAclModifyAPI(String strDevId, MacAclModel macAclModel,
                                         final String strPolicy, final String strMode, final String strAclType,
                                         final int position) {
        JSONObject jsonObject = null;
        if (strAclType.equals("Manual")) {
            jsonObject = buildManualMacAclBody(strMode, strPolicy, macAclModel);
        } else {
            jsonObject = buildWiredMacAclBody(strMode, strPolicy, macAclModel);
        }
        getCompositeDisposable().add(getDataManager().modifyWiredMacAcl(strDevId, jsonObject, getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseAPI, throwable) -> handleModifyMacAclResponse(position, strPolicy, strAclType,
                        strDevId, macAclModel, strMode, responseAPI, throwable)));
    }

    /**
     * Builds {macAclList:{mode, action, macAclRule:{manual:[one rule]}}} with action "0" for
     * "Allow " and "1" otherwise. Any exception, including one caused by a null model or policy,
     * makes it return null.
     */
    private JSONObject buildManualMacAclBody(String strMode, String strPolicy, MacAclModel macAclModel) {
        try {
            JSONObject manualAclJsonObject = new JSONObject();
            JSONObject macAclListObj = new JSONObject();
            macAclListObj.put("mode", strMode);
            String action = "1";
            if (strPolicy.equalsIgnoreCase("Allow ")) {
                action = "0";
            }
            macAclListObj.put("action", action);
            JSONObject macAclRuleJsonObject = new JSONObject();
            JSONArray aclJsonArray = new JSONArray();
            JSONObject manualObj = new JSONObject();
            manualObj.put("aclName", macAclModel.getStrAclName());
            manualObj.put("deviceName", macAclModel.getStrDeviceName());
            manualObj.put("mac", macAclModel.getStrMacAddress());
            manualObj.put("macMask", macAclModel.getStrMacNetworkMask());
            manualObj.put("sequenceNo", macAclModel.getStrSequenceNo());
            manualObj.put("accessDirection", macAclModel.getStrAccessDirection());
            aclJsonArray.put(manualObj);
            macAclRuleJsonObject.put("manual", aclJsonArray);
            macAclListObj.put("macAclRule", macAclRuleJsonObject);
            manualAclJsonObject.put("macAclList", macAclListObj);
            return manualAclJsonObject;
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Uses the same envelope as the manual body, but the single rule sits under "custom" and
     * carries source and destination device names, MACs and masks. It returns null on any
     * exception.
     */
    private JSONObject buildWiredMacAclBody(String strMode, String strPolicy, MacAclModel macAclModel) {
        try {
            JSONObject customAclJsonObject = new JSONObject();
            JSONObject macAclListObj = new JSONObject();
            macAclListObj.put("mode", strMode);
            String accessAction = "1";
            if (strPolicy.equalsIgnoreCase("Allow ")) {
                accessAction = "0";
            }
            macAclListObj.put("action", accessAction);
            JSONObject macAclRuleJsonObject = new JSONObject();
            JSONArray customAclJsonArray = new JSONArray();
            JSONObject customObj = new JSONObject();
            customObj.put("aclName", macAclModel.getStrAclName());
            customObj.put("sequenceNo", macAclModel.getStrSequenceNo());
            customObj.put("srcDeviceName", macAclModel.getStrFromDeviceName());
            customObj.put("srcMac", macAclModel.getStrFromMacAddress());
            customObj.put("srcMacMask", macAclModel.getStrSrcMacMask());
            customObj.put("destDeviceName", macAclModel.getStrToDeviceName());
            customObj.put("destMac", macAclModel.getStrToMacAddress());
            customObj.put("destMacMask", macAclModel.getStrDestMacMask());
            customAclJsonArray.put(customObj);
            macAclRuleJsonObject.put("custom", customAclJsonArray);
            macAclListObj.put("macAclRule", macAclRuleJsonObject);
            customAclJsonObject.put("macAclList", macAclListObj);
            return customAclJsonObject;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Runs when the first MAC policy had no entries. It tries the opposite policy with retry off,
     * so the chain ends after that step; any policy other than "Allow " flips to "Allow ".
     */
    private void retryWithOppositePolicy(String policyUsed, String existingMessage) {
        String oppositePolicy = "Allow ";
        if (policyUsed.equalsIgnoreCase("Allow ")) {
            oppositePolicy = "Deny ";
        }

        if (hasMacAclsForPolicy(oppositePolicy)) {
            getNavigator().callMacAclAPI(oppositePolicy, existingMessage, false);
        } else {
            handleMacAclFailure(false, oppositePolicy, existingMessage);
        }
    }

    /**
     * An exact, case-sensitive match on the spaced values; any other text reports no entries.
     */
    private boolean hasMacAclsForPolicy(String strDenyOrAllow) {
        switch (strDenyOrAllow) {
            case "Allow ":
                return !allowMacAcls.isEmpty();
            case "Deny ":
                return !denyMacAcls.isEmpty();
            default:
                return false;
        }
    }

    /**
     * Called after every MAC addition outcome, not only failures, and it continues the MAC chain.
     * With isRetry true (a null Boolean counts as false), it sends the opposite policy with retry
     * off and carries the text so far. Otherwise it shows the collected text and moves to the IP
     * lists, passing true for MAC settings.
     */
    private void handleMacAclFailure(Boolean isRetry, String policyUsed, String existingMessage) {
        if (Boolean.TRUE.equals(isRetry)) {
            dispatchMacAcl(policyUsed.equalsIgnoreCase("Allow ") ? "Deny " : "Allow ",
                    false, existingMessage);
        } else {
            getNavigator().showClubbedMessage(existingMessage, false);
            checkNoAclSettings(true);
        }
    }

    /**
     * Adds one MAC policy's entries in a single request built from the MAC status, that policy's
     * list and the policy itself. A body-building error counts as every entry of that policy
     * failing, and the chain continues with the matching error text.
     */
    public void callAdditionMACAclDeviceAPI(final String strPolicyToUse, final String strMessage, final boolean isToRetry) {
        JSONObject jsonObject;
        try {
            jsonObject = APIRequestUtils.makeDeviceMACAdditionRequest(macAclStatusValue,
                    selectAclListForPolicy(strPolicyToUse), strPolicyToUse);
            getCompositeDisposable().add(getDataManager().addWiredMacAclDevices(getDataManager(), deviceId, jsonObject)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((responseJson, throwable) -> processMacAddResult(responseJson, throwable, strPolicyToUse, isToRetry, strMessage)));
        } catch (JSONException e) {
            handleMacAclFailure(isToRetry, strPolicyToUse, buildMacAclErrorMessage(true, strPolicyToUse, strMessage));
        }
    }

    /**
     * Any value other than "Allow " (ignoring case) selects the deny list; the field itself is
     * returned, not a copy.
     */
    private List<ACLModel> selectAclListForPolicy(String strPolicyToUse) {
        if (strPolicyToUse.equalsIgnoreCase("Allow ")) {
            return allowMacAcls;
        } else {
            return denyMacAcls;
        }
    }

    /**
     * Ends one step of the IP chain. With retry, it sends the opposite policy with retry off and
     * the text so far. Otherwise it hides the progress dialog and shows the collected text,
     * passing true where the MAC path passes false.
     */
    private void handleIpAclResult(boolean isToRetry, String strPolicyType, String strMessageToDisplay) {
        if (isToRetry) {
            callIpAclApi(strPolicyType.equalsIgnoreCase("Allow ") ?
                    "Deny " : "Allow ", false, strMessageToDisplay);
        } else {
            NetgearUtils.hideProgressDialog();
            getNavigator().showClubbedMessage(strMessageToDisplay, true);
        }
    }

    /**
     * Adds one IP policy's entries from the given object. A body-building error becomes a
     * full-failure message for that policy, joined to earlier text with "<br/>", and the chain
     * continues as it would after a reply.
     */
    public void callAddWiredIpAclSettings(AclSettingsPojo ipAclSettings, Boolean isToRetry, String strMessageToDisplay) {
        try {
            getCompositeDisposable().add(getDataManager().addWiredIPAclDevices(getDataManager(), deviceId, ipAclSettings)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((responseAPI, throwable) -> handleAddIpAclResponse(isToRetry,
                            ipAclSettings, strMessageToDisplay, responseAPI, throwable)));
        } catch (JSONException e) {
            String strTmp = String.format(getApplication().getResources().
                    getString(R.string.unable_add_ip_ACL_list), ipAclSettings.getStrSelectedIpAclPolicy());
            if (!TextUtils.isEmpty(strMessageToDisplay)) {
                strTmp = strMessageToDisplay + "<br/>" + strTmp;
            }
            handleIpAclResult(isToRetry, ipAclSettings.getStrSelectedIpAclPolicy(), strTmp);
        }
    }

    /**
     * Called once for each IP edit request that reaches a final outcome; resends do not call it,
     * so the counter drops only for finished requests. Reaching zero posts false.
     */
    private void onIpAclRequestFinished() {
        pendingIpAclCount--;
        NetgearUtils.showErrorLog("ipAclApiCount", "count " + pendingIpAclCount);
        if (pendingIpAclCount == 0) {
            needToUpdateIpAclStatus.postValue(false);
        }
    }

    /**
     * The fourth callback argument decides between resending the same removal body and reporting
     * failure. Success and final failure both lower the counter.
     */
    private void handleRemoveDevicesResponse(final JSONObject jsonObject, ResponseAPI responseAPI, Throwable throwable) throws Exception {
        handleApiResponse(responseAPI, (responseAPI != null) ? responseAPI.getResponse() : null,
                throwable, new WebAPIStatusListener() {
                    @Override
                    public void trueStatus(Object... args) {
                        getNavigator().onModifyMacAclSuccess();
                        onIpAclRequestFinished();
                    }

                    @Override
                    public void falseStatus(Object... args) {
                        boolean isReReg = (Boolean) args[3];
                        if (isReReg) {
                            submitRemoveDevices(jsonObject);
                        } else {
                            notifyMacAclModifyFail();
                        }
                    }

                    @Override
                    public void failureStatus(Object... args) {
                        notifyMacAclModifyFail();
                    }
                });

    }

    /**
     * Reports a failed IP edit and still lowers the counter, so failed requests count as finished.
     */
    private void notifyMacAclModifyFail() {
        getNavigator().onModifyMacAclFail();
        onIpAclRequestFinished();
    }

    /**
     * Reply to one per-entry IP update, handled like a removal reply; the same body is resent when
     * the fourth argument is true.
     */
    private void handleUpdateIpAclResponse(final JSONObject jsonObject, ResponseAPI responseAPI, Throwable throwable) throws Exception {
        handleApiResponse(responseAPI, (responseAPI != null) ? responseAPI.getResponse() : null,
                throwable, new WebAPIStatusListener() {
                    @Override
                    public void trueStatus(Object... args) {
                        getNavigator().onModifyMacAclSuccess();
                        onIpAclRequestFinished();
                    }

                    @Override
                    public void falseStatus(Object... args) {
                        boolean isReReg = (Boolean) args[3];
                        if (isReReg) {
                            sendWiredIpAclUpdate(jsonObject);
                        } else {
                            notifyMacAclModifyFail();
                        }
                    }

                    @Override
                    public void failureStatus(Object... args) {
                        notifyMacAclModifyFail();
                    }
                });
    }

    /**
     * Resends reuse the same arguments, including position, so the navigator's callbacks still
     * refer to the same row.
     */
    private void handleModifyMacAclResponse(final int position, final String strPolicy, final String strAclType, final String strDevId,
                                            final MacAclModel macAclModel, final String strMode, ResponseAPI responseAPI,
                                            Throwable throwable) throws Exception {
        handleApiResponse(responseAPI, (responseAPI != null) ? responseAPI.getResponse() : null,
                throwable, new WebAPIStatusListener() {
                    @Override
                    public void trueStatus(Object... args) {
                        getNavigator().onModifyMacAclSuccess(position, strPolicy, strAclType);
                    }

                    @Override
                    public void falseStatus(Object... args) {
                        boolean isReReg = (Boolean) args[3];
                        if (isReReg) {
                            callWiredMacAclModifyAPI(strDevId, macAclModel, strPolicy, strMode, strAclType, position);
                        } else {
                            getNavigator().onModifyMacAclFail(position, strPolicy, strAclType);
                        }
                    }

                    @Override
                    public void failureStatus(Object... args) {
                        getNavigator().onModifyMacAclFail(position, strPolicy, strAclType);
                    }
                });
    }

    /**
     * Resends call callDeleteMacAclAPI again with the original lists; success and final failure
     * both report the policy to the navigator.
     */
    private void handleDeleteMacAclResponse(final String strPolicyType, final String strDevId, final String strMode,
                                            final List<String> listDeleteManualAcl, final List<String> listDeleteCustomAcl,
                                            ResponseAPI responseAPI, Throwable throwable) throws Exception {
        handleApiResponse(responseAPI, (responseAPI != null) ? responseAPI.getResponse() : null,
                throwable, new WebAPIStatusListener() {
                    @Override
                    public void trueStatus(Object... args) {
                        getNavigator().onDeleteMacAclSuccess(strPolicyType);
                    }

                    @Override
                    public void falseStatus(Object... args) {
                        boolean isReReg = (Boolean) args[3];
                        if (isReReg) {
                            callDeleteMacAclAPI(strDevId, strMode, strPolicyType, listDeleteManualAcl, listDeleteCustomAcl);
                        } else {
                            getNavigator().onDeleteMacAclFail(strPolicyType);
                        }
                    }

                    @Override
                    public void failureStatus(Object... args) {
                        getNavigator().onDeleteMacAclFail(strPolicyType);
                    }
                });
    }

    /**
     * Parses the reply into a response model when one arrived and passes both to the shared
     * handler. On success, the addition counts in the third argument become the message, and the
     * chain continues only when args is non-null and those counts parse.
     */
    private void handleAddIpAclResponse(final Boolean isToRetry, final AclSettingsPojo ipAclSettings,
                                        String strMessageToDisplay, JSONObject jsonObject, Throwable throwable) throws Exception {
        ResponseModel rsModel = (jsonObject != null) ? ParsingUtils.parseResponseModel(jsonObject) : null;
        handleApiResponse(jsonObject, rsModel, throwable, new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                if (args != null) {
                    AddAclInfoModel addAclInfoModel = ParsingUtils.parseAclAdditionResponse((JSONObject) args[2]);
                    if (addAclInfoModel != null) {
                        String strTmp = buildAddIpAclMessage(addAclInfoModel, ipAclSettings.getStrSelectedIpAclPolicy());
                        if (!TextUtils.isEmpty(strMessageToDisplay)) {
                            strTmp = strMessageToDisplay + "<br/>" + strTmp;
                        }
                        handleIpAclResult(isToRetry, ipAclSettings.getStrSelectedIpAclPolicy(), strTmp);
                    }
                }
            }

            @Override
            public void falseStatus(Object... args) {
                boolean isReReg = (Boolean) args[3];
                if (isReReg) {
                    callAddWiredIpAclSettings(ipAclSettings, isToRetry, strMessageToDisplay);
                } else {
                    notifyIpAclAddFailure(isToRetry, ipAclSettings.getStrSelectedIpAclPolicy(), strMessageToDisplay);
                }
            }

            @Override
            public void failureStatus(Object... args) {
                notifyIpAclAddFailure(isToRetry, ipAclSettings.getStrSelectedIpAclPolicy(), strMessageToDisplay);
            }
        });
    }

    /**
     * True when either list has an entry; callers pass the primary and the custom list of one
     * policy.
     */
    private boolean hasAnyListEntries(List<IPAclModel> listAllow, List<IPAclModel> listDeny) {
        return (listDeny != null && !listDeny.isEmpty())
                || (listAllow != null && !listAllow.isEmpty());
    }

    /**
     * Chooses the text from the summed manual and custom counts. Some successes with some failures
     * give the partial message, all successes give empty text, and no success gives the full
     * failure message even when nothing failed. Example: 3 succeeded and 1 failed gives the
     * partial message, while 0 and 0 give the full one.
     */
    private String buildAddIpAclMessage(AddAclInfoModel addAclInfoModel, String strPolicyType) {
        int successCount = addAclInfoModel.getSuccessManual() + addAclInfoModel.getSuccessCustom();
        int failedCount = addAclInfoModel.getFailedCustom() + addAclInfoModel.getFailedManual();
        String strTmp = "";
        if (successCount > 0) {
            if (failedCount > 0) {
                strTmp = String.format(getApplication().getResources().
                        getString(R.string.unable_add_some_ip_ACL_list), strPolicyType);
            }
        } else {
            strTmp = String.format(getApplication().getResources().
                    getString(R.string.unable_add_ip_ACL_list), strPolicyType);
        }

        return strTmp;
    }

    /**
     * Used when the addition failed outright. It always uses the full-failure text for the policy,
     * placed after any earlier text.
     */
    private void notifyIpAclAddFailure(Boolean isToRetry, String strPolicyType, String strMessageToDisplay) {
        String strTmp = String.format(getApplication().getResources().
                getString(R.string.unable_add_ip_ACL_list), strPolicyType);
        if (!TextUtils.isEmpty(strMessageToDisplay)) {
            strTmp = strMessageToDisplay + "<br/>" + strTmp;
        }
        handleIpAclResult(isToRetry, strPolicyType, strTmp);
    }

    /**
     * Decides whether the reply can be read for counts. The flag is true whenever a reply arrived
     * without an error, and it drops only when the reply has a "response" part that parses to a
     * valid model with false status. With the flag set, the counts are read; otherwise the whole
     * policy counts as failed.
     */
    private void processMacAddResult(JSONObject jsonObject, Throwable throwable, String strPolicyToUse,
                                     boolean isToRetry, String strMessage) {
        boolean isSomethingFailed = false;
        if (throwable == null && jsonObject != null) {
            isSomethingFailed = true;
            if (jsonObject.has("response")) {
                ResponseModel responseModel = ParsingUtils.parseResponseModel(jsonObject);
                if (responseModel != null && isApiResponseValid(responseModel)) {
                    isSomethingFailed = responseModel.getStatus();
                }
            }
        }

        if (isSomethingFailed) {
            handleAclManualCustomResponse(jsonObject, strPolicyToUse, isToRetry, strMessage);
        } else {
            handleMacAclFailure(isToRetry, strPolicyToUse, buildMacAclErrorMessage(true, strPolicyToUse, strMessage));
        }
    }

    /**
     * Chooses the text from the manual and custom counts: no success gives the all-failed text and
     * some failures give the partial text. When everything succeeded, no error text is passed on.
     * The chain then continues through handleMacAclFailure in every case.
     */
    private void handleAclManualCustomResponse(JSONObject jsonObject, String strPolicyToUse, Boolean isToRetry, String strMessage) {
        AddAclInfoModel addAclInfoModel = ParsingUtils.parseAclManualCustomObject(jsonObject);
        String errorMessage = "";
        int successCount = addAclInfoModel.getSuccessManual() + addAclInfoModel.getSuccessCustom();
        int failedCount = addAclInfoModel.getFailedManual() + addAclInfoModel.getFailedCustom();

        if (successCount < 1) {
            errorMessage = buildMacAclErrorMessage(true, strPolicyToUse, strMessage);
        } else if (failedCount > 0) {
            errorMessage = buildMacAclErrorMessage(false, strPolicyToUse, strMessage);
        } else {
            NetgearUtils.showLog(logTag, "We have nothing to do in else block.");
        }

        handleMacAclFailure(isToRetry, strPolicyToUse, errorMessage);
    }

    /**
     * Starts from the all-failed deny text and switches to the all-failed allow text, or to the
     * policy's partial text, as needed. It then appends the result to earlier text with "<br/>".
     * Example: earlier text "A" and a partial allow failure give "A<br/>" followed by the partial
     * allow text.
     */
    private String buildMacAclErrorMessage(boolean isAllFailed, String strPolicyToUse, String strMessage) {
        String strErrorMessage = getApplication().getResources().
                getString(R.string.unable_add_MAC_ACL_Deny_list);

        if (isAllFailed) {
            if (strPolicyToUse.equalsIgnoreCase("Allow ")) {
                strErrorMessage = getApplication().getResources().
                        getString(R.string.unable_add_MAC_ACL_Allow_list);
            }
        } else {
            strErrorMessage = (strPolicyToUse.equalsIgnoreCase("Allow ")) ?
                    getApplication().getResources().getString(R.string.unable_add_some_MAC_ACL_Allow_list) :
                    getApplication().getResources().getString(R.string.unable_add_some_MAC_ACL_Deny_list);
        }

        String strTmp = strMessage;
        if (!TextUtils.isEmpty(strTmp)) {
            strTmp += "<br/>" + strErrorMessage;
        } else {
            strTmp = strErrorMessage;
        }
        return strTmp;
    }

    /**
     * Keeps only entries whose operation is exactly "delete"; the list and each operation must be
     * non-null.
     */
    private List<String> collectDeleteAclNames(List<MacAclModel> aclList) {
        ArrayList<String> aclNames = new ArrayList<>();
        for (MacAclModel macAclModel : aclList) {
            if (macAclModel.getAclOperation().equals("delete")) {
                aclNames.add(macAclModel.getStrAclName());
            }
        }
        return aclNames;
    }

    /**
     * Uses the same filter as collectDeleteAclNames and adds the extra "2"-suffixed name for
     * access direction "2".
     */
    private List<String> collectDeleteAclNamesDual(List<MacAclModel> aclList) {
        ArrayList<String> aclNames = new ArrayList<>();
        for (MacAclModel macAclModel : aclList) {
            if (macAclModel.getAclOperation().equals("delete")) {
                if (macAclModel.getStrAccessDirection().equalsIgnoreCase("2")) {
                    aclNames.add(macAclModel.getStrAclName());
                    aclNames.add(macAclModel.getStrAclName() + "2");
                } else {
                    aclNames.add(macAclModel.getStrAclName());
                }
            }
        }
        return aclNames;
    }

    /**
     * For the deny submission, a failure still triggers the status-3 removals, so removals happen
     * whether that submission succeeds or not. The counter is then lowered for the submission
     * itself.
     */
    private void onIpAclModifyFailed(boolean isListAlreadyCreated, String strMode) {
        if (isListAlreadyCreated) {
            removeAllowedIpDevices(ipWhiteListPending, ipWhiteListCustomPending, ipBlackListPending,
                    ipBlackListCustomPending, strMode);
        }
        getNavigator().onModifyMacAclFail();
        onIpAclRequestFinished();
    }

    /**
     * Listener for IP list submissions. For the deny submission (isListAlreadyCreated true),
     * success first starts the status-3 removals, using the IP status as mode, then reports and
     * lowers the counter; the allow submission only reports and lowers it. A resend keeps the same
     * flag, so removals still follow only once.
     */
    private WebAPIStatusListener createIpSubmitListener(boolean isListAlreadyCreated, AclSettingsPojo ipAclSettings) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                if (isListAlreadyCreated) {
                    removeAllowedIpDevices(ipWhiteListPending, ipWhiteListCustomPending, ipBlackListPending,
                            ipBlackListCustomPending, ipAclSettings.getIpAclStatus());
                }
                getNavigator().onModifyMacAclSuccess();
                onIpAclRequestFinished();
            }

            @Override
            public void falseStatus(Object... args) {
                boolean isReReg = (Boolean) args[3];
                if (isReReg) {
                    submitIpAclSettings(ipAclSettings, isListAlreadyCreated);
                } else {
                    onIpAclModifyFailed(isListAlreadyCreated, ipAclSettings.getIpAclStatus());
                }
            }

            @Override
            public void failureStatus(Object... args) {
                onIpAclModifyFailed(isListAlreadyCreated, ipAclSettings.getIpAclStatus());
            }
        };
    }

    /**
     * Builds the response model only when a reply arrived, then routes it through the shared
     * submission listener.
     */
    private void handleIpAclAddResponse(boolean isListAlreadyCreated, AclSettingsPojo ipAclSettings,
                                        JSONObject jsonObject, Throwable throwable) throws Exception {
        ResponseModel rsModel = (jsonObject != null) ? ParsingUtils.parseResponseModel(jsonObject) : null;
        handleApiResponse(jsonObject, rsModel, throwable,
                createIpSubmitListener(isListAlreadyCreated, ipAclSettings));
    }

}
