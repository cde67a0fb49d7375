/*
 * Converts JSON replies from the server into the app's model objects, and builds HTML failure
 * messages for display from those replies. The public methods take a JSONObject, a JSONArray or a
 * raw string and read it with org.json, Gson, or both. They return a model, a list, or an Object
 * array whose slots are fixed by position. Private helpers do shared work: grouping ACL failures
 * by response code, building the flat device list, marking port-mirroring roles and adjusting
 * subscription plans. Many parsers catch JSON errors and return what was filled so far. The
 * device-list builder also updates the data manager and can refresh the dashboard header.
 */
package com.android.netgeargenie.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.FetchLicenseAgreementApiResponse;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.models.ACLPojo;
import com.android.netgeargenie.models.AclFailureInfoModel;
import com.android.netgeargenie.models.AddAclInfoModel;
import com.android.netgeargenie.models.ConnectedClientsModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.GetLAGGroupModel;
import com.android.netgeargenie.models.GetProSubsLicenceInfoModel;
import com.android.netgeargenie.models.GetSubsPlansModel;
import com.android.netgeargenie.models.IpAclConnCliModel;
import com.android.netgeargenie.models.LAGMembersModel;
import com.android.netgeargenie.models.LedSettingsAndSysLogConfigResponseModel;
import com.android.netgeargenie.models.MetaResponseModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.stp.NetworkLevelResponseModel;
import com.android.netgeargenie.models.WlanClientModel;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.models.SubscriptionUserInfo;
import com.android.netgeargenie.models.SubscriptionUserPlan;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.subscription.SubscriptionUserPacks;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsingUtils {
    /**
     * Log tag.
     */
    private static final String logTag = ParsingUtils.class.getSimpleName();

    /**
     * @param mSubscriptionUserInfo parsed subscription info
     * @return the same info, with every user plan marked as having only HB devices added
     * when the user has an active HB plan
     */
    private static SubscriptionUserInfo markOnlyHbDevices(SubscriptionUserInfo mSubscriptionUserInfo) {
        // All four tests must pass before any plan is touched: the info exists, its HB plan list
        // holds a pack that isBasicUserHasAnyActivePackPlan reports as active, and the user plan
        // list is non-null and non-empty. If any test fails, the info is returned unchanged.
        if (null != mSubscriptionUserInfo
                && ParsingUtils.isBasicUserHasAnyActivePackPlan(mSubscriptionUserInfo.getmHBPlans())
                && (null != mSubscriptionUserInfo.getUserPlans())
                && (!mSubscriptionUserInfo.getUserPlans().isEmpty())) {
            final List<SubscriptionUserPlan> mListOfTotalSubscribedPLan = mSubscriptionUserInfo.getUserPlans();
            if ((null != mListOfTotalSubscribedPLan) && (!mListOfTotalSubscribedPLan.isEmpty())) {
                for (SubscriptionUserPlan mSubscriptionUserPlan : mListOfTotalSubscribedPLan) {
                    // The flag is set on every user plan, whatever its own type. With three user
                    // plans and one active HB pack, all three plans end up flagged. The info
                    // object is changed in place, so the returned reference is the one that was
                    // passed in.
                    mSubscriptionUserPlan.setOnlyHBDevicesAdded(true);
                    NetgearUtils.showLog(logTag, "Only HB Devices  : " + true);
                }
            }
        }
        return mSubscriptionUserInfo;
    }

    /**
     * @param jArrNeighbourInfo : JSON ARRAY for Neighbour Info
     * @return : Neighbour Info LIST
     * Parser method for Neighbour Info Json Array
     */
    private static ArrayList<IpAclConnCliModel> parseNeighbourInfoArray(JSONArray jArrNeighbourInfo) throws JSONException {
        // The result is always a list, never null. A null or empty array gives an empty list, so
        // parseConnectedClientsResponse can hand the result on without checking it.
        ArrayList<IpAclConnCliModel> neighbourInfo = new ArrayList<>();
        if (null != jArrNeighbourInfo) {
            if (jArrNeighbourInfo.length() > 0) {
                for (int j = 0; j < jArrNeighbourInfo.length(); ++j) {
                    // Each element is turned back into text and mapped onto IpAclConnCliModel by a
                    // new Gson instance. Any JSONException goes to the caller, which catches it.
                    neighbourInfo.add(new Gson().fromJson(jArrNeighbourInfo.get(j).toString(), IpAclConnCliModel.class));
                }
            } else {
                NetgearUtils.showLog(logTag, "jArrNeighbourInfo is empty");
            }
        } else {
            NetgearUtils.showLog(logTag, "jArrNeighbourInfo is null");
        }

        return neighbourInfo;
    }

    /**
     * @param listOfAclFailure failure array in case block failure
     * @return user friendly message to show
     */
    public static String createAclFailureMessage(Activity mActivity, List<AclFailureInfoModel> listOfAclFailure,
                                                 boolean mIsAddBlockListTask) {
        // Starts empty and stays empty when the list is null or when no failure has both an
        // address and a response model. A caller can therefore test the result with isEmpty to
        // decide whether to show anything.
        String strAclFailureDestMsg = "";
        if (null != listOfAclFailure) {
            // The outer key is the response code; the inner map takes each failing address to the
            // server's message. One output line is produced per response code.
            HashMap<String, HashMap<String, String>> hashMapAclFailure = groupFailuresByResponseCode(listOfAclFailure);

            if (null != hashMapAclFailure) {

                for (Map.Entry<String, HashMap<String, String>> entry : hashMapAclFailure.entrySet()) {
                    /*Iterate on each group
                     *eg. details of keys and values against 1120 key*/
                    HashMap<String, String> hashMapData = entry.getValue();
                    String strAddresses = "";
                    String strMessage = "";
                    if (null != hashMapData) {

                        // The inner map is a HashMap, so the addresses may not appear in the order
                        // the server sent them.
                        for (Map.Entry<String, String> mapEntry : hashMapData.entrySet()) {
                            String strAddress = mapEntry.getKey();
                            String strMsg = mapEntry.getValue();
                            if (TextUtils.isEmpty(strAddresses)) {
                                strAddresses = strAddress;
                            } else {
                                strAddresses = strAddresses + ", " + strAddress;
                            }
                            // This is overwritten on each pass, so the group's sentence ends with
                            // the message of the last address visited, followed by a period.
                            strMessage = strMsg + ".";
                        }
                    }

                    strAddresses = NetgearUtils.attachAndAtLastIndexOfComma(strAddresses);
                    String strHtmlMsg;
                    /*making dynamic error messages to show*/
                    if (mIsAddBlockListTask) {
                        strHtmlMsg = String.format(mActivity.getResources().getString(R.string.insight_is_unable_to_add), strAddresses);
                        strHtmlMsg = strHtmlMsg + " " + strMessage;
                    } else {
                        strHtmlMsg = String.format(mActivity.getResources().getString(R.string.insight_is_unable_to_delete), strAddresses);
                        strHtmlMsg = strHtmlMsg + " " + strMessage;
                    }
                    // Lines for different response codes are joined with "<br/>", so the result is
                    // HTML and needs an HTML-aware view. The order of the lines follows HashMap
                    // iteration.
                    if (TextUtils.isEmpty(strAclFailureDestMsg)) {
                        strAclFailureDestMsg = strHtmlMsg;
                    } else {
                        strAclFailureDestMsg = strAclFailureDestMsg + "<br/>" + strHtmlMsg;
                    }
                }
            }
        }

        return strAclFailureDestMsg;
    }

    /**
     * @param listOfAclFailure failure array in case block failure
     * @return user friendly message to show, built from the response codes
     */
    public static String createAclFailureMessageAccToRespCode(Activity mActivity, List<AclFailureInfoModel> listOfAclFailure,
                                                              boolean mIsAddBlockListTask) {

        // Does the same as createAclFailureMessage, but the closing sentence of each group comes
        // from the app's own message for the response code, not from the text the server returned.
        String strAclFailureDestMsg = "";
        if (null != listOfAclFailure) {
            HashMap<String, HashMap<String, String>> hashMapAclFailure = groupFailuresByResponseCode(listOfAclFailure);

            if (null != hashMapAclFailure) {

                for (Map.Entry<String, HashMap<String, String>> entry : hashMapAclFailure.entrySet()) {
                    String strAddresses, strMessage;
                    /*Iterate on each group
                     *eg. details of keys and values against 1120 key*/
                    final String strResponseCode = entry.getKey();
                    HashMap<String, String> hashMapData = entry.getValue();
                    // Both strings are reset for each response-code group so that addresses from
                    // one group do not leak into the next.
                    strAddresses = strMessage = "";

                    if (null != hashMapData) {
                        for (String strAddress : hashMapData.keySet()) {
                            String strMsg;
                            if (TextUtils.isEmpty(strAddresses)) {
                                strAddresses = strAddress;
                            } else {
                                strAddresses = strAddresses + ", " + strAddress;
                            }
                            // A ResponseModel is built from the group's code alone, with an empty
                            // message, and MessagesAccToResponseCodes maps it to localized text.
                            // The result depends only on the code, so every address in the group
                            // yields the same message.
                            ResponseModel mResponseModel = NetgearUtils.getResponseModel(strResponseCode, "");
                            strMsg = MessagesAccToResponseCodes.getMessageAccToRespCode(mActivity, mResponseModel);
                            strMessage = strMsg;
                        }
                    }
                    strAddresses = NetgearUtils.attachAndAtLastIndexOfComma(strAddresses);
                    String strHtmlMsg;
                    /*making dynamic error messages to show*/
                    if (mIsAddBlockListTask) {
                        strHtmlMsg = String.format(mActivity.getResources().getString(R.string.insight_is_unable_to_add), strAddresses);
                        strHtmlMsg = strHtmlMsg + " " + strMessage;
                    } else {
                        strHtmlMsg = String.format(mActivity.getResources().getString(R.string.insight_is_unable_to_delete), strAddresses);
                        strHtmlMsg = strHtmlMsg + " " + strMessage;
                    }
                    if (TextUtils.isEmpty(strAclFailureDestMsg)) {
                        strAclFailureDestMsg = strHtmlMsg;
                    } else {
                        strAclFailureDestMsg = strAclFailureDestMsg + "<br/>" + strHtmlMsg;
                    }
                }
            }
        }

        return strAclFailureDestMsg;
    }

    /**
     * @param responseArray switch response
     * @return message for the LED state change, grouped by response code
     */
    public static String createFailureMessageForLedFromDeviceInfo(Activity mContext, List<LedSettingsAndSysLogConfigResponseModel.DeviceInfo> responseArray) {
        // Works in two passes. The first pass groups device serial numbers by response code. The
        // second pass writes one paragraph per code in the form "<devices with serial> A1, B2 :
        // <message>".
        HashMap<String, ArrayList<String>> hashMapFailuresResponses = new HashMap<>();
        StringBuilder mMsg = new StringBuilder("");

        String responseCode;
        String SerialNo;
        if ((null != responseArray) && (!responseArray.isEmpty()))
            for (LedSettingsAndSysLogConfigResponseModel.DeviceInfo info : responseArray) {
                if (null != info) {
                    responseCode = info.getResponseCode();
                    SerialNo = info.getSerialNo();
                    // A serial number that appears twice under the same code is listed twice,
                    // because the list does not remove duplicates.
                    if (hashMapFailuresResponses.containsKey(responseCode)) {
                        ArrayList<String> mArrayList = hashMapFailuresResponses.get(responseCode);
                        mArrayList.add(SerialNo);
                    } else {
                        ArrayList<String> mArrayList = new ArrayList<>();
                        mArrayList.add(SerialNo);
                        hashMapFailuresResponses.put(responseCode, mArrayList);
                    }
                } else {
                    NetgearUtils.showLog("", "DeviceInfo is null");
                }
            }
        else {
            NetgearUtils.showLog("", "responseArray is null or empty");
        }
        if ((null != hashMapFailuresResponses) && (!hashMapFailuresResponses.isEmpty())) {
            for (Map.Entry<String, ArrayList<String>> entry : hashMapFailuresResponses.entrySet()) {
                String key = entry.getKey();
                ArrayList<String> arraylistSerial = entry.getValue();
                StringBuilder deviceSerialStringBuilder = new StringBuilder("");
                ResponseModel mResponseModel = NetgearUtils.getResponseModel(key, "");
                String message = MessagesAccToResponseCodes.getMessageAccToRespCode(mContext, mResponseModel);
                // Code "200" does not use the mapped message. It is replaced by the settings-saved
                // notice, so devices that succeeded also get a paragraph.
                if (key.equalsIgnoreCase("200")) {
                    message = mContext.getResources().getString(R.string.settings_saved_it_may_take_few_minutes);
                }
                if ((null != arraylistSerial) && (!arraylistSerial.isEmpty())) {
                    // Each serial is followed by ", ", so the builder always ends with a trailing
                    // comma and space.
                    for (String mArray : arraylistSerial) {
                        deviceSerialStringBuilder.append(mArray);
                        deviceSerialStringBuilder.append(",");
                        deviceSerialStringBuilder.append(" ");
                    }
                }
                if (!TextUtils.isEmpty(deviceSerialStringBuilder.toString())) {
                    // Cutting at the last comma removes that trailing separator. Example: serials
                    // A1 and B2 build "A1, B2, " and are trimmed to "A1, B2".
                    StringBuilder filteredSerialStr = new StringBuilder(deviceSerialStringBuilder.substring(0, deviceSerialStringBuilder.lastIndexOf(",")));
                    mMsg.append(mContext.getResources().getString(R.string.devices_with_serial));
                    mMsg.append(" ");
                    mMsg.append(filteredSerialStr);
                    mMsg.append(" ");
                    mMsg.append(":");
                    mMsg.append(" ");
                    mMsg.append(message);
                    // Two line breaks follow every paragraph, including the last one, so the text
                    // ends with "<br/><br/>".
                    mMsg.append("<br/>");
                    mMsg.append("<br/>");
                }
            }
        }
        return mMsg.toString();
    }


    /**
     * @param responseArray switch response
     * @return message for the firmware upgrade, grouped by response code
     */
    public static String createFailureMessageFromDeviceInfo(Activity mContext, JSONArray responseArray) {
        // Does the same as the LED version, but reads a raw JSONArray. Entries that are not
        // objects are logged and skipped. Entries without "responseCode" are skipped silently. A
        // missing "serialNo" is read by optString as an empty string.
        HashMap<String, ArrayList<String>> hashMapFailuresResponses = new HashMap<>();
        StringBuilder mMsg = new StringBuilder("");

        String responseCode;
        String SerialNo;
        if ((null != responseArray) && (responseArray.length() > 0))
            for (int i = 0; i < responseArray.length(); i++) {
                final JSONObject info = responseArray.optJSONObject(i);
                if (null != info) {
                    if (info.has("responseCode")) {
                        responseCode = info.optString("responseCode");
                        SerialNo = info.optString("serialNo");
                        if (hashMapFailuresResponses.containsKey(responseCode)) {
                            ArrayList<String> mArrayList = hashMapFailuresResponses.get(responseCode);
                            mArrayList.add(SerialNo);
                        } else {
                            ArrayList<String> mArrayList = new ArrayList<>();
                            mArrayList.add(SerialNo);
                            hashMapFailuresResponses.put(responseCode, mArrayList);
                        }
                    }
                } else {
                    NetgearUtils.showLog(logTag, "info object null");
                }
            }
        else {
            NetgearUtils.showLog(logTag, "array null or empty");
        }
        if ((null != hashMapFailuresResponses) && (!hashMapFailuresResponses.isEmpty())) {
            for (Map.Entry<String, ArrayList<String>> entry : hashMapFailuresResponses.entrySet()) {
                String key = entry.getKey();
                ArrayList<String> arraylistSerial = entry.getValue();
                StringBuilder deviceSerialStringBuilder = new StringBuilder("");
                ResponseModel mResponseModel = NetgearUtils.getResponseModel(key, "");
                String message = MessagesAccToResponseCodes.getMessageAccToRespCode(mContext, mResponseModel);
                if (key.equalsIgnoreCase("200")) {
                    message = mContext.getResources().getString(R.string.settings_saved_it_may_take_few_minutes);
                }
                // The loop is bounded by the list size taken once, which is safe because the list
                // is not changed while the paragraph is being built.
                int size = 0;
                if ((null != arraylistSerial) && (!arraylistSerial.isEmpty())) {
                    size = arraylistSerial.size();
                    for (int i = 0; i < size; i++) {
                        final String mArray = arraylistSerial.get(i);
                        deviceSerialStringBuilder.append(mArray);
                        deviceSerialStringBuilder.append(",");
                        deviceSerialStringBuilder.append(" ");
                    }
                }
                if (!TextUtils.isEmpty(deviceSerialStringBuilder.toString())) {
                    StringBuilder filteredSerialStr = new StringBuilder(deviceSerialStringBuilder.substring(0, deviceSerialStringBuilder.lastIndexOf(",")));
                    mMsg.append(mContext.getResources().getString(R.string.devices_with_serial));
                    mMsg.append(" ");
                    mMsg.append(filteredSerialStr);
                    mMsg.append(" ");
                    mMsg.append(":");
                    mMsg.append(" ");
                    mMsg.append(message);
                    mMsg.append("<br/>");
                    mMsg.append("<br/>");
                }
            }
        }
        return mMsg.toString();
    }

    /**
     * @param responseArray switch response
     * @return message in case of Firmware Upgrade apply all : Please upgrade the firmware
     */
    public static String createFailureMessageFromNetworkInfo(Activity mActivity, JSONArray responseArray) {
        // Returns an empty string unless at least one entry carries response code "7187". Only
        // those entries add a name to the firmware-upgrade message.
        String failureMsg = "";
        StringBuilder mMsg = new StringBuilder("");

        String SerialNo;
        int failureSize = 0;
        if ((null != responseArray) && (responseArray.length() > 0))
            for (int i = 0; i < responseArray.length(); i++) {
                final JSONObject info = responseArray.optJSONObject(i);
                // Any entry that is null, has no code, or has a different code falls into the else
                // branch and is only logged.
                if ((null != info) && info.has("responseCode")
                        && info.optString("responseCode").equalsIgnoreCase("7187")) {
                    failureSize++;
                    // The value collected is the entry's "deviceName", not a serial number.
                    SerialNo = info.optString("deviceName");
                    // Names are joined with a bare comma and no space, and the trailing comma is
                    // cut off below. Example: "SW1,SW2," becomes "SW1,SW2".
                    mMsg.append(SerialNo);
                    mMsg.append(",");
                } else {
                    NetgearUtils.showLog(logTag, "info object null");
                }
            }
        else {
            NetgearUtils.showLog(logTag, "array null or empty");
        }
        if (!TextUtils.isEmpty(mMsg.toString())) {
            StringBuilder filteredSerialStr = new StringBuilder(mMsg.substring(0, mMsg.lastIndexOf(",")));
            // The count picks the wording. With exactly one matching entry, the singular device
            // and number strings are used. With two or more, the devices string is lower-cased and
            // the plural numbers string is used.
            String pName = failureSize == 1 ? mActivity.getResources().getString(R.string.device) : mActivity.getResources().getString(R.string.devices).toLowerCase();
            String strNumbers = failureSize == 1 ? mActivity.getResources().getString(R.string.number) : mActivity.getResources().getString(R.string.numbers);
            // The template takes three arguments in this order: the device word, the number word,
            // and the joined device names.
            failureMsg = String.format(mActivity.getResources().getString(R.string.firmware_upgrade_requied_on_devices), pName, strNumbers, filteredSerialStr.toString());
        }
        return failureMsg;
    }


    /**
     * Promotion needs both conditions. First, the plan that SubscriptionPlanControl picks as
     * current from the user plans must have one of the three listed plan types (compared
     * case-insensitively). Second, the multi-pack list or the direct-purchase list must hold an
     * active pack. HB plans play no part here. If the control returns no current plan, the result
     * is false.
     */
    private static boolean isBasicUserPromotable(SubscriptionUserInfo mSubscriptionUserInfo) {
        if (null != mSubscriptionUserInfo && null != mSubscriptionUserInfo.getUserPlans() && !mSubscriptionUserInfo.getUserPlans().isEmpty()) {
            final SubscriptionUserPlan subscriptionUserPlan = SubscriptionPlanControl.getInstance().userCurrentSubscribedPlan(mSubscriptionUserInfo.getUserPlans());
            if ((null != subscriptionUserPlan)
                    && ("InsightBasic".equalsIgnoreCase(subscriptionUserPlan.getPlanType())
                    || "InsightTrial".equalsIgnoreCase(subscriptionUserPlan.getPlanType())
                    || "InsightPremiumZero".equalsIgnoreCase(subscriptionUserPlan.getPlanType()))
                    && (ParsingUtils.isBasicUserHasAnyActivePackPlan(mSubscriptionUserInfo.getUserMultiPackPlans())
                    || ParsingUtils.isBasicUserHasAnyActivePackPlan(mSubscriptionUserInfo.getDirectPurchasePlans()))) {
                NetgearUtils.showLog(logTag, "BasicUserToPremiumUser: promoteBasicUserToPremiumUser : " + true);
                return true;
            }
        }
        return false;
    }

    /**
     * Device list parsing: network devices grouped by network, followed by other registered devices.
     */
    private static List<GetDeviceListModel> buildDeviceList(Activity mActivity, DataManager mDataManager, JSONArray jsonArrayDevInfo, JSONArray jsonOtherDevInfo) {
        // Builds one flat list. Each device of each network becomes a GetDeviceListModel tagged
        // with a group id, and the other registered devices are appended at the end. The map from
        // network id to devices is stored through SaveGlobalInformation. The whole body sits in
        // one try, so any exception stops the build and returns the models added so far.
        List<GetDeviceListModel> mDevInfoList = new ArrayList<>();
        try {
            if (jsonArrayDevInfo != null) {
                // To create mapped list of network and its devices list.
                LinkedHashMap<String, ArrayList<GetDeviceListModel>> mapDeviceListInfo = new LinkedHashMap<>();
                for (int j = 0; j < jsonArrayDevInfo.length(); j++) {
                    ArrayList<GetDeviceListModel> array = null;

                    // getJSONObject and getJSONArray throw when an entry is not an object or has
                    // no "devices" array. That ends the build through the catch below; devices
                    // already added stay in the flat list, but the network map is never saved.
                    JSONObject network = jsonArrayDevInfo.getJSONObject(j);
                    JSONArray jDeviceList = network.getJSONArray("devices");
                    array = new ArrayList<>();
                    if (jDeviceList != null) {
                        // Reset for each network. A network whose devices array is empty never
                        // enters the inner loop, so its empty list is stored under the key "".
                        String networkId = "";
                        for (int k = 0; k < jDeviceList.length(); k++) {
                            GetDeviceListModel infoModel = new GetDeviceListModel();
                            // The network that matches the data manager's current network id gets
                            // group 0; every other network gets its index plus 2. Example: with
                            // three networks and the current one at index 1, the groups are 2, 0
                            // and 4. Group 1 is never given out here.
                            if (network.optString("networkId").equals(mDataManager.getNetworkID())) {
                                infoModel.setGroupId(0);
                                if (network.has("networkName")) {
                                    // Runs for every device of the current network. It stores the
                                    // network's name as the current selection, and refreshes the
                                    // header only while DevicesFragment is on screen and the edit
                                    // menu is closed.
                                    mDataManager.setCurrentSelectedNetwork(network.optString("networkName"));
                                    NetgearUtils.showLog(logTag, "IS_EDIT_MENU_OPENED: " + MainDashBoard.isEditMenuOpened);
                                    if ((MainDashBoard.currentFragment instanceof DevicesFragment) && !MainDashBoard.isEditMenuOpened) {
                                        MainDashBoard.getInstance().manageHeaderItemVisibility();
                                    }
                                }
                            } else {
                                infoModel.setGroupId(j + 2);
                            }

                            if (network.has("networkName")) {
                                infoModel.setNetworkName(network.optString("networkName"));
                            }
                            if (network.has("networkId")) {
                                networkId = network.optString("networkId");
                                infoModel.setNetworkId(networkId);
                            }

                            // The "devices" key was already required above, so this reads the same
                            // array again. The k-th device object is taken from it.
                            JSONArray jDevList = null;
                            if (network.has("devices")) {
                                jDevList = network.getJSONArray("devices");
                            } else {
                                jDevList = jDeviceList;
                            }

                            JSONObject jDev = jDevList.getJSONObject(k);

                            if (jDev.has("deviceId")) {
                                infoModel.setDeviceId(jDev.optString("deviceId"));
                            }
                            if (jDev.has("deviceName")) {
                                infoModel.setDeviceName(jDev.optString("deviceName"));
                            }
                            if (jDev.has("deviceType")) {
                                infoModel.setDeviceType(jDev.optString("deviceType"));
                            }
                            // Serial number
                            if (jDev.has("serialNo")) {
                                infoModel.setDeviceSerial(jDev.optString("serialNo"));
                            }
                            if (jDev.has("macAddress")) {
                                infoModel.setMacAddress(jDev.optString("macAddress"));
                            }
                            if (jDev.has("model")) {
                                infoModel.setDeviceModel(jDev.optString("model"));
                            }
                            if (jDev.has("deviceStatus")) {
                                // getInt throws on a non-numeric status, which stops the whole
                                // build through the catch. The string fields use optString and do
                                // not throw.
                                infoModel.setDeviceStatus(jDev.getInt("deviceStatus"));
                            }
                            if (jDev.has("priStatus")) {
                                infoModel.setPriStatus(jDev.getInt("priStatus"));
                            }
                            if (jDev.has("ipSettings")) {
                                infoModel.setIpSettings(jDev.optString("ipSettings"));
                            }
                            if (jDev.has("firmwareVersion")) {
                                infoModel.setFirmwareVersion(jDev.optString("firmwareVersion"));
                            }
                            if (jDev.has("deviceNameLenSup")) {
                                infoModel.setDeviceNameLenSup(jDev.optBoolean("deviceNameLenSup"));
                            }
                            // The same model instance goes into both the flat result and this
                            // network's list, so a change to one shows in the other.
                            mDevInfoList.add(infoModel);
                            array.add(infoModel);
                        }
                        // The LinkedHashMap keeps networks in server order. A repeated network id
                        // replaces the list stored earlier under that id.
                        mapDeviceListInfo.put(networkId, array);
                    }
                }

                // Update device list according to network list for latest data
                SaveGlobalInformation.saveUpdatedDeviceListAccordingToNetworkListData(mapDeviceListInfo);
            }

            // Other list
            int groupId = mDevInfoList.size();
            // The other devices are folded into shared rows. All of these rows get the same group
            // id: the number of network devices plus 2. Example: with 4 network devices, the group
            // id is 6.
            GetDeviceListModel othersModel = null;
            int counter = 0;
            // The counter flips between 0 and 1. Entries 0, 2, 4 and so on start a new row;
            // entries 1, 3, 5 and so on append their fields to the previous row with ":::".
            // Example: five devices A to E give the rows "A:::B", "C:::D" and "E".
            for (int j = 0; j < jsonOtherDevInfo.length(); j++) {
                JSONObject jOthersDevInfo = jsonOtherDevInfo.getJSONObject(j);
                if (counter == 0) {
                    counter++;
                    // To create list item
                    othersModel = new GetDeviceListModel();
                    othersModel.setGroupId(groupId + 2);
                    // The row's title is a localized string resource instead of a network name
                    // from the reply.
                    othersModel.setNetworkName(mActivity.getResources().getString(R.string.other_registered_netgear_product));

                    if (jOthersDevInfo.has("serialNo")) {
                        othersModel.setDeviceSerial(jOthersDevInfo.optString("serialNo"));
                    }
                    if (jOthersDevInfo.has("model")) {
                        othersModel.setDeviceModel(jOthersDevInfo.optString("model"));
                    }
                    if (jOthersDevInfo.has("purchaseDate")) {
                        othersModel.setPurchaseDate(jOthersDevInfo.optString("purchaseDate"));
                    }
                    mDevInfoList.add(othersModel);

                } else {
                    if (jOthersDevInfo.has("serialNo")) {
                        othersModel.setDeviceSerial(othersModel.getDeviceSerial()
                                + ":::" + jOthersDevInfo.optString("serialNo"));
                    }
                    if (jOthersDevInfo.has("model")) {
                        othersModel.setDeviceModel(othersModel.getDeviceModel()
                                + ":::" + jOthersDevInfo.optString("model"));
                    }
                    if (jOthersDevInfo.has("purchaseDate")) {
                        othersModel.setPurchaseDate(othersModel.getPurchaseDate()
                                + ":::" + jOthersDevInfo.optString("purchaseDate"));
                    }
                    counter = 0;
                }
            }
        } catch (Exception e) {
            // Only logs. The caller gets the partial list and is not told that parsing stopped
            // early.
            NetgearUtils.showErrorLog(logTag, "print exception 4: " + e.getMessage());
        }
        return mDevInfoList;
    }

    /**
     * @param srcPortArray    src port array
     * @param listOfPortInfo: port Info List  which has updated with sw configuration
     * @return port info list updated with source port or destination  port with mirroring setting
     */
    private static List<SwitchPortInfoModel> applyPortMirroring(JSONArray srcPortArray, List<SwitchPortInfoModel> listOfPortInfo) {
        /*This is cache for internal purpose*/
        List<String> listOfSrcport = new ArrayList<>();
        // Keeps only the last "destPort" seen across all mirroring entries, while source ports
        // from every entry are added to one list.
        String destPort = "";
        for (int i = 0; i < srcPortArray.length(); i++) {
            final JSONObject mObject = srcPortArray.optJSONObject(i);
            if (null != mObject && mObject.has("destPort")) {
                destPort = mObject.optString("destPort");
            }
            if ((null != mObject) && (mObject.has("srcPort"))) {
                final JSONArray mSrcPortArray = mObject.optJSONArray("srcPort");
                if (null != mSrcPortArray) {
                    for (int j = 0; j < mSrcPortArray.length(); j++) {
                        final JSONObject mSrcObject = mSrcPortArray.optJSONObject(j);
                        // A source port is identified by its "intfNum" string, and this is
                        // compared with the port id of each SwitchPortInfoModel below.
                        if ((null != mSrcObject) && (mSrcObject.has("intfNum"))) {
                            listOfSrcport.add(mSrcObject.optString("intfNum"));
                        }
                    }
                }
            }
        }
        // The port list is null when the device had no usable "switchPortConfig". In that case
        // nothing is marked and null is returned.
        if (null != listOfPortInfo) {
            for (int k = 0; k < listOfPortInfo.size(); k++) {
                String modelPortId = listOfPortInfo.get(k).getPortId();
                // The destination check runs before the source check. A port listed as both ends
                // up as "port_mirror_src", because the second setter wins.
                if (!TextUtils.isEmpty(destPort) && (modelPortId.equalsIgnoreCase(destPort))) {
                    listOfPortInfo.get(k).setStrMirroredState("port_mirror_dest");
                }
                if (listOfSrcport.contains(modelPortId)) {
                    listOfPortInfo.get(k).setStrMirroredState("port_mirror_src");
                }
            }
        }
        // Returns the same list it was given, changed in place.
        return listOfPortInfo;
    }


    /**
     * @param subscriptionUserInfo parsed subscription info
     * @return the same info, with every user plan promoted from basic to premium
     */
    private static SubscriptionUserInfo promoteBasicUserToPremium(SubscriptionUserInfo subscriptionUserInfo) {
        // Sets the promotion flag on every user plan, not only on the current one.
        // parseSubscriptionPlanStatusResponse calls this only after isBasicUserPromotable has
        // returned true.
        if (null != subscriptionUserInfo && subscriptionUserInfo.getUserPlans() != null && !subscriptionUserInfo.getUserPlans().isEmpty()) {
            final List<SubscriptionUserPlan> mListOfTotalSubscribedPLan = subscriptionUserInfo.getUserPlans();
            if ((null != mListOfTotalSubscribedPLan) && (!mListOfTotalSubscribedPLan.isEmpty())) {
                for (SubscriptionUserPlan mSubscriptionUserPlan : mListOfTotalSubscribedPLan) {
                    mSubscriptionUserPlan.promoteBasicUserToPremiumUser(true);
                    NetgearUtils.showLog(logTag, "BasicUserToPremiumUser: promoteBasicUserToPremiumUser : " + true);
                }
            }
        }
        return subscriptionUserInfo;
    }

    /**
     * @param userMultiPackPlans : package or multipack setting
     * @return : true or false tell if basic user has any active pack plan.
     */
    public static boolean isBasicUserHasAnyActivePackPlan(List<SubscriptionUserPacks> userMultiPackPlans) {
        // Stops at the first active pack. A null or empty list returns false. This check is used
        // on the multi-pack, direct-purchase and HB plan lists.
        if ((null != userMultiPackPlans) && !userMultiPackPlans.isEmpty()) {
            for (SubscriptionUserPacks mSubscriptionUserMultiPack : userMultiPackPlans) {
                // Plan status 2 marks an active pack
                if (NetgearUtils.convertStringToInt(mSubscriptionUserMultiPack.getPlanStatus()) == 2) {
                    NetgearUtils.showLog(logTag, "BasicUserToPremiumUser: isBasicUserHasAnyActivePackPlan : " + true);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * @param listOfAclFailure failure array in case block failure
     * @return failures grouped by response code, each mapping address to message
     */
    private static HashMap<String, HashMap<String, String>> groupFailuresByResponseCode(List<AclFailureInfoModel> listOfAclFailure) {
        HashMap<String, HashMap<String, String>> hashMapAclFailure = new HashMap<>();

        if (null != listOfAclFailure) {
            /*Making group against each response code*/
            for (int i = 0; i < listOfAclFailure.size(); i++) {
                if (listOfAclFailure.get(i) != null) {
                    String strIpAddress = listOfAclFailure.get(i).getStrIp();
                    ResponseModel mResponse = listOfAclFailure.get(i).getmResponseModel();
                    // Failures with an empty address or no response model are dropped, so they
                    // never appear in the message builders' text.
                    if (!TextUtils.isEmpty(strIpAddress) && (null != mResponse)) {
                        // The same address twice under one code keeps only the later message. The
                        // same address under two codes appears in both groups.
                        if (hashMapAclFailure.containsKey(mResponse.getResponseCode())) {
                            /*updating existing list */
                            HashMap<String, String> hashMapData = hashMapAclFailure.get(mResponse.getResponseCode());
                            if (null != hashMapData) {
                                hashMapData.put(strIpAddress, mResponse.getMessage());
                            } else {
                                hashMapData = new HashMap<>();
                                hashMapData.put(strIpAddress, mResponse.getMessage());
                            }
                            hashMapAclFailure.put(mResponse.getResponseCode(), hashMapData);
                        } else {
                            HashMap<String, String> hashMapData = new HashMap<>();
                            hashMapData.put(strIpAddress, mResponse.getMessage());
                            hashMapAclFailure.put(mResponse.getResponseCode(), hashMapData);
                        }
                    }
                }
            }
        }
        return hashMapAclFailure;
    }

    /**
     * @param jObject
     * @return Network and Other registered device list : device information
     */
    public static List<GetDeviceListModel> parseAccountLevelDeviceList(Activity mActivity, final DataManager mDataManager, final JSONObject jObject) {
        // Both arrays default to empty, so missing keys lead to an empty device list instead of
        // passing null into buildDeviceList.
        JSONArray jsonArrayDevInfo = new JSONArray();
        JSONArray jsonArrayNetworkDevInfo = new JSONArray();
        JSONObject jsonNetInfo = new JSONObject();
        List<GetDeviceListModel> mDevInfoList;
        try {
            // Role "4" reads "others" and "networkDevices" from "networkInfo". Any other role
            // reads "others" from "details", and takes "networkDevices" from the "orgInfo" entry
            // whose "orgId" equals the session's organization id.
            if (SessionManager.getInstance(mActivity).getUserRole().equals("4")) {
                // Account user
                if (jObject.has("networkInfo")) {
                    jsonNetInfo = jObject.getJSONObject("networkInfo");
                }

                if (jsonNetInfo.has("others")) {
                    jsonArrayDevInfo = jsonNetInfo.getJSONArray("others");
                }
                if (jsonNetInfo.has("networkDevices")) {
                    jsonArrayNetworkDevInfo = jsonNetInfo.getJSONArray("networkDevices");
                }
            } else {
                String orgId = SessionManager.getInstance(mActivity).getOrganizationID();

                // Org User
                if (jObject.has("details")) {

                    JSONObject jsonDetails = jObject.optJSONObject("details");
                    if (null != jsonDetails) {

                        // If there are registered other devices
                        if (jsonDetails.has("others")) {
                            jsonArrayDevInfo = jsonDetails.optJSONArray("others");
                        }

                        if (jsonDetails.has("orgInfo")) {
                            JSONArray jsonArrayOrgInfo = jsonDetails.optJSONArray("orgInfo");
                            if ((null != jsonArrayOrgInfo) && (jsonArrayOrgInfo.length() > 0)) {
                                // Every entry is checked, so if several entries carry the
                                // session's org id, the last one's devices are used.
                                for (int orgIndex = 0; orgIndex < jsonArrayOrgInfo.length(); orgIndex++) {
                                    JSONObject jsonObject = jsonArrayOrgInfo.optJSONObject(orgIndex);
                                    if (jsonObject.has("orgId")) {
                                        String orgID = jsonObject.optString("orgId");
                                        if ((orgID.equals(orgId)) && (jsonObject.has("networkDevices"))) {
                                            jsonArrayNetworkDevInfo = jsonObject.optJSONArray("networkDevices");
                                        }
                                    }
                                }
                            } else {
                                NetgearUtils.showErrorLog(logTag, "org info is null");
                            }
                        }
                    } else {
                        NetgearUtils.showErrorLog(logTag, "response has no org info array");
                    }
                } else {
                    NetgearUtils.showErrorLog(logTag, "response has no details");
                }
            }

            // buildDeviceList catches its own errors. A JSONException reaching the catch here can
            // only come from the strict reads on the account-user path.
            mDevInfoList = buildDeviceList(mActivity, mDataManager, jsonArrayNetworkDevInfo, jsonArrayDevInfo);

            return mDevInfoList;

        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, " JSON Exception");
            // Collections.emptyList is immutable, so a caller must not add to the list returned
            // after a parse error.
            return Collections.emptyList();
        }
    }

    /**
     * @param response
     * @return : Add ACL response
     */
    public static AddAclInfoModel parseAclAdditionResponse(JSONObject response) {
        // The result is never null. Counts and failures are read only when the response model
        // reports success; otherwise the model keeps its defaults and carries the response model,
        // which may be null.
        AddAclInfoModel mAddAclInfoModel = new AddAclInfoModel();
        /* parsing response model*/
        ResponseModel mResponseModel = parseResponseModel(response);
        if ((null != response) && (null != mResponseModel) && (mResponseModel.getStatus())) {
            // On success, the fresh model is replaced by the one from parseAclManualCustomObject.
            // The response model is then set on that replacement.
            mAddAclInfoModel = parseAclManualCustomObject(response);
        }
        mAddAclInfoModel.setmResponseModel(mResponseModel);

        return mAddAclInfoModel;
    }

    /**
     * @param response
     * @return : Delete ACL response
     */
    public static AddAclInfoModel parseAclDeletionResponse(JSONObject response) {
        AddAclInfoModel mAddAclInfoModel = new AddAclInfoModel();
        /* parsing response model*/
        ResponseModel mResponseModel = parseResponseModel(response);
        List<AclFailureInfoModel> aclFailureList = null;
        // A non-null response model means the response itself was non-null, because
        // parseResponseModel returns null for a null response. That makes the has calls below
        // safe.
        if ((null != mResponseModel) && (mResponseModel.getStatus())) {
            // Unlike the add path, the response model is attached only on success. After a failure
            // the result carries neither a response model nor failures.
            mAddAclInfoModel.setmResponseModel(mResponseModel);

            if (response.has("manualDeleteInfo")) {
                JSONObject mManualObject = response.optJSONObject("manualDeleteInfo");
                if (null != mManualObject) {
                    aclFailureList = parseFailureInfoOfAclResponse(mManualObject);
                    // Getting delete status manual
                    if (mManualObject.has("deleteStatus")) {
                        JSONObject mAddStatus = mManualObject.optJSONObject("deleteStatus");
                        if (null != mAddStatus) {
                            // The key read is the lower-case "success" (and "failed" below).
                            // optInt gives 0 when the key is missing.
                            mAddAclInfoModel.setSuccessManual(mAddStatus.optInt("Success".toLowerCase()));
                            mAddAclInfoModel.setFailedManual(mAddStatus.optInt("Failed".toLowerCase()));
                        }
                    }
                }
            }

            if (response.has("customDeleteInfo")) {
                JSONObject mCustomObject = response.optJSONObject("customDeleteInfo");
                // This is parsed before the null check because parseFailureInfoOfAclResponse
                // returns null for a null object.
                List<AclFailureInfoModel> aclFailureCustomList = parseFailureInfoOfAclResponse(mCustomObject);
                if (null != mCustomObject) {
                    // Getting delete status custom
                    if (mCustomObject.has("deleteStatus")) {
                        JSONObject mAddStatus = mCustomObject.optJSONObject("deleteStatus");
                        if (null != mAddStatus) {
                            mAddAclInfoModel.setSuccessCustom(mAddStatus.optInt("Success".toLowerCase()));
                            mAddAclInfoModel.setFailedCustom(mAddStatus.optInt("Failed".toLowerCase()));
                        }
                    }
                }
                // Manual failures come first and custom failures follow. addAll extends the list
                // made by parseFailureInfoOfAclResponse in place.
                if ((aclFailureCustomList != null) && !aclFailureCustomList.isEmpty()) {
                    if ((aclFailureList != null) && !aclFailureList.isEmpty()) {
                        aclFailureList.addAll(aclFailureCustomList);
                    } else {
                        aclFailureList = new ArrayList<>(aclFailureCustomList);
                    }
                }
            }
        }
        // Stays null when neither section had a "failureInfo" key.
        mAddAclInfoModel.setmFailureList(aclFailureList);

        return mAddAclInfoModel;
    }

    /**
     * @param response
     * @return : Add ACL Manual and custom response
     */
    public static AddAclInfoModel parseAclManualCustomObject(JSONObject response) {
        // Reads "manualAddInfo" and "customAddInfo" with their "addStatus" counts and
        // "failureInfo" entries. The response must be non-null, because has is called on it
        // directly.
        AddAclInfoModel mAddAclInfoModel = new AddAclInfoModel();

        List<AclFailureInfoModel> aclFailureList = null;
        if (response.has("manualAddInfo")) {
            JSONObject mManualObject = response.optJSONObject("manualAddInfo");
            if (null != mManualObject) {
                aclFailureList = parseFailureInfoOfAclResponse(mManualObject);
                // Getting add status manual
                if (mManualObject.has("addStatus")) {
                    JSONObject mAddStatus = mManualObject.optJSONObject("addStatus");
                    if (null != mAddStatus) {
                        mAddAclInfoModel.setSuccessManual(mAddStatus.optInt("Success".toLowerCase()));
                        mAddAclInfoModel.setFailedManual(mAddStatus.optInt("Failed".toLowerCase()));
                    }
                }
            }
        }

        if (response.has("customAddInfo")) {
            JSONObject mCustomObject = response.optJSONObject("customAddInfo");
            List<AclFailureInfoModel> aclFailureCustomList = parseFailureInfoOfAclResponse(mCustomObject);
            if (null != mCustomObject) {
                // Getting add status custom
                if (mCustomObject.has("addStatus")) {
                    JSONObject mAddStatus = mCustomObject.optJSONObject("addStatus");
                    if (null != mAddStatus) {
                        mAddAclInfoModel.setSuccessCustom(mAddStatus.optInt("Success".toLowerCase()));
                        mAddAclInfoModel.setFailedCustom(mAddStatus.optInt("Failed".toLowerCase()));
                    }
                }
            }
            if ((aclFailureCustomList != null) && !aclFailureCustomList.isEmpty()) {
                if ((aclFailureList != null) && !aclFailureList.isEmpty()) {
                    aclFailureList.addAll(aclFailureCustomList);
                } else {
                    aclFailureList = new ArrayList<>(aclFailureCustomList);
                }
            }
        }
        mAddAclInfoModel.setmFailureList(aclFailureList);

        return mAddAclInfoModel;

    }

    /**
     * @param response
     * @return : Access control list settings
     */
    public static ACLPojo parseAclSettingsResponse(JSONObject response) {
        if (null != response) {
            // The whole reply body is mapped onto ACLPojo by Gson; a null reply gives null.
            return new Gson().fromJson(response.toString(), ACLPojo.class);
        }
        return null;
    }

    /**
     * @param resp
     * @return : List of Connected clients -- Wired ACL
     */
    public static List<ConnectedClientsModel> parseConnClientsResWiredAcl(String resp) {
        // Returns null, not an empty list, when the string is empty, when any key is missing, when
        // the array is absent, or when the JSON is malformed. Callers must check for null.
        List<ConnectedClientsModel> aclDeviceList = null;
        try {
            if (!TextUtils.isEmpty(resp)) {
                JSONObject aclDeviceListObject = new JSONObject(resp);
                if (aclDeviceListObject.has("deviceMonitoringInfo")) {
                    JSONObject deviceListObject = aclDeviceListObject.optJSONObject("deviceMonitoringInfo");
                    if (null != deviceListObject) {
                        if (deviceListObject.has("connectedClients")) {
                            // The TypeToken keeps the generic element type, so Gson builds
                            // ConnectedClientsModel instances instead of plain maps.
                            Type connectedClientsType =
                                    new TypeToken<ArrayList<ConnectedClientsModel>>() {
                                    }.getType();
                            JSONArray jsonArraClients = deviceListObject.optJSONArray("connectedClients");
                            if (jsonArraClients != null) {
                                aclDeviceList = new GsonBuilder().create().
                                        fromJson(jsonArraClients.toString(), connectedClientsType);
                            } else {
                                NetgearUtils.showLog(logTag, " JSON ARRAY IS NULL");
                            }
                        }
                    }
                }
            } else {
                NetgearUtils.showLog(logTag, "response is null");
            }

        } catch (JSONException  e) {
            NetgearUtils.showLog(logTag, "print exception 8: " + e.getMessage());
        }
        return aclDeviceList;
    }

    /**
     * Reads "deviceMonitoringInfo" then "neighbourInfo" from the raw reply into IpAclConnCliModel
     * entries. A missing object or a JSON error gives an empty list, so callers never receive null
     * from this method.
     */
    public static List<IpAclConnCliModel> parseConnectedClientsResponse(String result) {

        List<IpAclConnCliModel> listNeighbourInfo = new ArrayList<>();
        // Neighbour Info Json Array
        JSONArray jArrNeighbourInfo;
        try {
            JSONObject jObjResponse = new JSONObject(result);
            // Monitoring info JSON Object
            JSONObject jObjMonitoringInfo = jObjResponse.optJSONObject("deviceMonitoringInfo");
            if (null != jObjMonitoringInfo) {
                // Neighbour Info Json Array
                jArrNeighbourInfo = jObjMonitoringInfo.optJSONArray("neighbourInfo");
                listNeighbourInfo = parseNeighbourInfoArray(jArrNeighbourInfo);
            } else {
                NetgearUtils.showLog(logTag, "jObjMonitoringInfo is null");
            }
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print exception7 : " + e.getMessage());
        }
        return listNeighbourInfo;
    }

    /**
     * @param mMainObject : response object
     * @return : List of failure   // failureInfo
     */
    public static List<AclFailureInfoModel> parseFailureInfoOfAclResponse(JSONObject mMainObject) {
        // Returns null when the object is null or has no "failureInfo" key. Returns an empty list
        // when the key is present but holds no array.
        List<AclFailureInfoModel> listOfFailures = null;
        if ((null != mMainObject) && (mMainObject.has("failureInfo"))) {
            listOfFailures = new ArrayList<>();
            JSONArray mArray = mMainObject.optJSONArray("failureInfo");
            if (null != mArray) {
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mObject = mArray.optJSONObject(i);
                    if (null != mObject) {

                        for (String strIp : asIterable(mObject.keys())) {
                            if (null != mObject.optJSONObject(strIp)) {
                                AclFailureInfoModel modelFailure = new AclFailureInfoModel();
                                modelFailure.setStrIp(strIp);
                                modelFailure.setmResponseModel(new Gson().fromJson(String.valueOf(mObject.optJSONObject(strIp)), ResponseModel.class));
                                listOfFailures.add(modelFailure);
                            }
                        }
                    }
                }
            }
        }
        return listOfFailures;
    }

    /**
     * @param mResponse
     * @return : Fetch license API response
     */
    public static String parseFetchLicenseAPIResponse(String mResponse) {
        // A null input returns an empty string. The whole string is mapped onto the license
        // DataModel, and only its description is returned. Any exception is logged, and the empty
        // default is returned.
        String strDescription = "";
        try {
            if (null != mResponse) {
                FetchLicenseAgreementApiResponse.DataModel licenseModel = new Gson().
                        fromJson(mResponse, FetchLicenseAgreementApiResponse.DataModel.class);
                strDescription = licenseModel.getDescription();
            }
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception6 : " + e.getMessage());
        }
        return strDescription;
    }

    /**
     * @param response
     * @return : Returning Object array with the lag list info:
     * 0- Main list of lag group : lagList
     * 1- Lag group id mapped to each device's ports : deviceMembersLags
     * 2- Device id mapped to all of its lag ports : lagMemberList
     */
    public static Object[] parseGetLAGListAPIResponse(JSONObject response) {
        // The returned array always has three slots: index 0 is the group list, index 1 maps group
        // id to (device id to ports), and index 2 maps device id to its ports across all groups.
        // Callers must cast each slot.
        ArrayList<GetLAGGroupModel> lagList = new ArrayList<>();
        HashMap<String, ArrayList<String>> lagMemberList = new HashMap<>();
        HashMap<String, HashMap<String, ArrayList<String>>> deviceMembersLags = new HashMap<>();
        try {
            if (response != null) {
                NetgearUtils.showLargeLengthLog(logTag, " Get Lag Response : " + response);
                if (response.has("lagSettings")) {
                    JSONArray jsonArraylagSettings = response.getJSONArray("lagSettings");
                    if (jsonArraylagSettings != null) {
                        GetLAGGroupModel lagListItem;
                        JSONObject jsonObjectlagSettingItem;
                        LAGMembersModel getLagMemberModel;
                        // Reset for each group and overwritten by each member that has a "lagId".
                        // The group's lag id therefore becomes the last member's lag id.
                        String strLagIdNew = "";

                        // Port members list of particular device
                        ArrayList<SwitchPortMembersModel> portsList;
                        ArrayList<LAGMembersModel> lagMembersList;

                        String strDeviceId;
                        String strLagGroupId;
                        for (int lagListIndex = 0; lagListIndex < jsonArraylagSettings.length(); lagListIndex++) {
                            lagListItem = new GetLAGGroupModel();
                            strLagIdNew = "";
                            jsonObjectlagSettingItem = jsonArraylagSettings.getJSONObject(lagListIndex);
                            if (jsonObjectlagSettingItem != null) {
                                // Lag group name
                                if (jsonObjectlagSettingItem.has("name"))
                                    lagListItem.setLagGroupName(jsonObjectlagSettingItem.getString("name"));

                                // Admin mode
                                if (jsonObjectlagSettingItem.has("adminMode"))
                                    lagListItem.setAdminMode(jsonObjectlagSettingItem.getString("adminMode"));

                                // Type
                                if (jsonObjectlagSettingItem.has("type"))
                                    lagListItem.setLagType(jsonObjectlagSettingItem.optString("type"));

                                // PVID
                                if (jsonObjectlagSettingItem.has("pvid"))
                                    lagListItem.setPvId(jsonObjectlagSettingItem.optString("pvid"));

                                // Lag group Id
                                if (jsonObjectlagSettingItem.has("id"))
                                    strLagGroupId = jsonObjectlagSettingItem.getString("id");
                                else
                                    strLagGroupId = "";
                                // A group without "id" gets "", which is also its key in
                                // deviceMembersLags.
                                lagListItem.setGroupId(strLagGroupId);

                                // To create lag members list
                                lagMembersList = new ArrayList<>();
                                if (jsonObjectlagSettingItem.has("lagMembers")) {
                                    JSONArray jArLagMember = jsonObjectlagSettingItem.getJSONArray("lagMembers");

                                    if (jArLagMember != null) {
                                        SwitchPortMembersModel switchPortMembersModel;
                                        portsList = new ArrayList<>();
                                        // Holds one group's members. The same device twice in a
                                        // group keeps only the later port list.
                                        HashMap<String, ArrayList<String>> devicesLagsList = new HashMap<>();
                                        for (int lagMembers = 0; lagMembers < jArLagMember.length(); lagMembers++) {
                                            getLagMemberModel = new LAGMembersModel();
                                            switchPortMembersModel = new SwitchPortMembersModel();
                                            JSONObject jsonObjectlagMember = jArLagMember.getJSONObject(lagMembers);

                                            ArrayList<String> LagMemberArrayList;

                                            // Device Id
                                            if (jsonObjectlagMember.has("deviceId")) {
                                                strDeviceId = jsonObjectlagMember.getString("deviceId");

                                                switchPortMembersModel.setDeviceId(strDeviceId);
                                                getLagMemberModel.setDeviceId(strDeviceId);
                                            } else {
                                                // Members without "deviceId" are filed under "" in
                                                // both maps.
                                                strDeviceId = "";
                                            }

                                            /* LAG Id */
                                            if (jsonObjectlagMember.has("lagId")) {
                                                strLagIdNew = jsonObjectlagMember.getString("lagId");
                                                getLagMemberModel.setLagId(strLagIdNew);
                                                switchPortMembersModel.setLagId(strLagIdNew);
                                            }

                                            // Getting List of ports selected
                                            LagMemberArrayList = null;
                                            ArrayList<PortSingleMembersModel> lstPorts = new ArrayList<>();
                                            if (jsonObjectlagMember.has("ports")) {
                                                JSONArray jsonArrayPorts = jsonObjectlagMember.getJSONArray("ports");
                                                LagMemberArrayList = new ArrayList<>();
                                                PortSingleMembersModel portSingleMembersModel;
                                                for (int i = 0; i < jsonArrayPorts.length(); i++) {
                                                    portSingleMembersModel = new PortSingleMembersModel();
                                                    LagMemberArrayList.add(jsonArrayPorts.getString(i));
                                                    portSingleMembersModel.setPortName(jsonArrayPorts.getString(i));
                                                    portSingleMembersModel.setPortSelected(true);
                                                    portSingleMembersModel.setPortNeedToShow(true);
                                                    // getString throws if a member has "ports" but no
                                                    // "deviceId". The catch then ends the whole parse,
                                                    // and the group being read is never added.
                                                    portSingleMembersModel.setDeviceID(jsonObjectlagMember.getString("deviceId"));
                                                    lstPorts.add(portSingleMembersModel);
                                                }
                                                getLagMemberModel.setPorMmemberList(lstPorts);
                                                switchPortMembersModel.setmListOfPort(lstPorts);
                                            }
                                            portsList.add(switchPortMembersModel);
                                            devicesLagsList.put(strDeviceId, LagMemberArrayList);

                                            // A member without ports adds no ports to the device
                                            ArrayList<String> lagMemberListArray = (null != LagMemberArrayList)
                                                    ? new ArrayList<>(LagMemberArrayList) : new ArrayList<>();

                                            // Adds up ports across groups. Example: device D with
                                            // ports [1, 2] in group g1 and [5] in g2 gives D ->
                                            // [1, 2, 5] here, and {g1: {D: [1, 2]}, g2: {D: [5]}}
                                            // in slot 1.
                                            if (lagMemberList.containsKey(strDeviceId)) {
                                                ArrayList<String> mArray = lagMemberList.get(strDeviceId);
                                                if (null != mArray) {
                                                    mArray.addAll(lagMemberListArray);
                                                }
                                                lagMemberList.put(strDeviceId, mArray);
                                            } else {
                                                lagMemberList.put(strDeviceId, lagMemberListArray);
                                            }
                                            lagMembersList.add(getLagMemberModel);
                                        }

                                        // These are set only when "lagMembers" exists. A group
                                        // without members is still added to the list, but it has
                                        // no entry in deviceMembersLags.
                                        lagListItem.setLagMembers(lagMembersList);
                                        lagListItem.setPorMmemberList(portsList);
                                        lagListItem.setLagId(strLagIdNew);
                                        deviceMembersLags.put(strLagGroupId, devicesLagsList);
                                    }
                                }
                            } else {
                                NetgearUtils.showLog(logTag, "lagSettingsObject null");
                            }
                            lagList.add(lagListItem);
                        }
                    } else {
                        NetgearUtils.showLog(logTag, "lagSettings null");
                    }
                }
            } else {
                NetgearUtils.showLog(logTag, "mResponse null");
            }
        } catch (JSONException e) {
            // After a JSONException the groups parsed so far are returned, and the group that
            // failed is left out.
            NetgearUtils.showLog(logTag, "print exception 1: " + e.getMessage());
        }
        return new Object[]{lagList, deviceMembersLags, lagMemberList};
    }

    /**
     * @param jsonObject
     * @param strKey
     * @return parsing string from json object
     */
    public static String parseJsonValueToString(JSONObject jsonObject, String strKey) {
        // The object must be non-null. A missing key gives "", and a present key is read with
        // optString.
        if (jsonObject.has(strKey)) {
            return jsonObject.optString(strKey);
        }
        return "";
    }

    /**
     * @param response
     * @return : Meta response model
     */
    public static MetaResponseModel parseMetaResponseModel(JSONObject response) {
        MetaResponseModel mMetaModel = new MetaResponseModel();
        try {
            // These defaults are what the setters store when a key is missing. An absent error
            // reads as -1, not 0.
            int code = 0, error = -1;
            String message = "";
            boolean status = false;

            if (null != response) {
                JSONObject metaObject;
                if (response.has("meta")) {
                    metaObject = response.getJSONObject("meta");
                    if (metaObject != null) {
                        code = 0;
                        if (metaObject.has("code"))
                            code = metaObject.getInt("code");
                        message = "";
                        if (metaObject.has("message"))
                            message = metaObject.getString("message");

                        error = -1;
                        if (metaObject.has("error"))
                            error = metaObject.getInt("error");
                    }
                }
                // "status" is read from the top level of the reply, not from "meta".
                if (response.has("status")) {
                    status = response.getBoolean("status");
                }
            }
            // If getInt or getBoolean throws on a wrongly typed value, the catch skips all four
            // setters. The model then keeps its own defaults instead of these.
            mMetaModel.setCode(code);
            mMetaModel.setMessage(message);
            mMetaModel.setStatus(status);
            mMetaModel.setError(error);

        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception5 : " + e.getMessage());

        }
        return mMetaModel;
    }

    /**
     * @param response
     * @return : Name your device response parse
     * 0- Success device list // That only added and get success response
     * 1- Failure list of device while calling API       // deviceId - serial no
     * 2- Mapping of failure device list with its response code
     */
    public static Object[] parseNameYourDeviceResponse(JSONObject response) {
        // The returned array always has three slots: index 0 is the success list, index 1 is the
        // failure list, and index 2 maps each non-empty result code to its failures.
        ArrayList<GetDeviceListModel> successList = new ArrayList<>();
        ArrayList<GetDeviceListModel> failureList = new ArrayList<>();
        HashMap<String, ArrayList<GetDeviceListModel>> failureResponse = new HashMap<>();
        boolean status;
        try {
            if (response != null) {
                if (response.has("deviceInfo")) {
                    JSONArray jsonArrayOrgInfo = response.getJSONArray("deviceInfo");
                    if (null != jsonArrayOrgInfo) {
                        String message = "", resultCode = "", deviceId = "", serialNo = "";
                        status = false;
                        GetDeviceListModel listModel;
                        ArrayList<GetDeviceListModel> list;
                        for (int deviceIndex = 0; deviceIndex < jsonArrayOrgInfo.length(); deviceIndex++) {
                            listModel = new GetDeviceListModel();
                            message = resultCode = deviceId = serialNo = "";
                            // Reset for each device, so a missing key never carries over the
                            // previous device's value.
                            status = false;
                            JSONObject jsonObject = jsonArrayOrgInfo.getJSONObject(deviceIndex);
                            if (jsonObject.has("resultCode")) {
                                resultCode = jsonObject.getString("resultCode");
                            }

                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }

                            if (jsonObject.has("status")) {
                                status = jsonObject.getBoolean("status");
                            }

                            if (jsonObject.has("deviceId")) {
                                deviceId = jsonObject.getString("deviceId");
                            }

                            if (jsonObject.has("serialNo")) {
                                serialNo = jsonObject.getString("serialNo");
                            }

                            listModel.setResultCode(resultCode);
                            listModel.setMessage(message);
                            listModel.setStatus(status);
                            listModel.setDeviceId(deviceId);
                            listModel.setDeviceSerial(serialNo);

                            // A device counts as a success when its status is true, or when the
                            // code is "9001" with a false status. Example: the entries (true),
                            // (false, 9001), (false, 500) and (false, "") give two successes and
                            // two failures, and only code 500 appears in the map.
                            if (status) {
                                successList.add(listModel);
                            } else if (!status && resultCode.equalsIgnoreCase("9001")) {
                                successList.add(listModel);
                            } else {
                                failureList.add(listModel);
                                if (!TextUtils.isEmpty(resultCode)) {
                                    if (failureResponse.containsKey(resultCode)) {
                                        list = failureResponse.get(resultCode);
                                        if (list != null) {
                                            list.add(listModel);
                                        }
                                        failureResponse.put(resultCode, list);
                                    } else {
                                        list = new ArrayList<>();
                                        list.add(listModel);
                                        failureResponse.put(resultCode, list);
                                    }
                                }
                            }
                        }
                    } else {
                        NetgearUtils.showLog(logTag, "deviceinfo null");
                    }
                } else {
                    NetgearUtils.showLog(logTag, "deviceinfo key not faound");
                }
            } else {
                NetgearUtils.showLog(logTag, "response object null");
            }
        } catch (Exception e) {
            // Any exception ends the loop; the lists hold the devices read before it.
            NetgearUtils.showLog(logTag, "print exception2 : " + e.getMessage());
        }
        return new Object[]{successList, failureList, failureResponse};
    }

    /**
     * @param response
     * @return : Response model
     */
    public static ResponseModel parseResponseModel(JSONObject response) {
        // Null when the reply is null or has no "response" key. Otherwise the nested object is
        // mapped by Gson.
        ResponseModel mModel = null;
        if (null != response) {
            if (response.has("response")) {
                mModel = new Gson().fromJson(response.optJSONObject("response").toString(), ResponseModel.class);
            }
        }
        return mModel;
    }


    public static SubscriptionUserInfo parseSubscriptionPlanStatusResponse(JSONObject response) {
        // Returns null unless "response" is an object. Every other path returns a
        // SubscriptionUserInfo.
        if (null != response && response.has("response") && response.optJSONObject("response") != null) {
            final ResponseModel mResponseModel = new Gson().fromJson(response.optJSONObject("response").toString(), ResponseModel.class);
            if (null != mResponseModel) {
                // The info is created with the response model even when the status is false. Plan
                // lists are read only on success when "userInfo" exists.
                SubscriptionUserInfo mSubscriptionUserInfo = new SubscriptionUserInfo();
                mSubscriptionUserInfo.setResponse(mResponseModel);
                if (mResponseModel.getStatus() && response.has("userInfo")) {
                    JSONObject userInfoObj = response.optJSONObject("userInfo");
                    if (null != userInfoObj) {
                        // Each scalar is set only when its key is present, so an absent key leaves
                        // the model's own default.
                        if (userInfoObj.has("noTrialOpt"))
                            mSubscriptionUserInfo.setNoTrialOpt(userInfoObj.optString("noTrialOpt"));

                        if (userInfoObj.has("accountStatus"))
                            mSubscriptionUserInfo.setAccountStatus(userInfoObj.optInt("accountStatus"));

                        if (userInfoObj.has("totalDeviceCredits"))
                            mSubscriptionUserInfo.setTotalDeviceCredits(userInfoObj.optInt("totalDeviceCredits"));

                        if (userInfoObj.has("totalAccountDevices"))
                            mSubscriptionUserInfo.setTotalAccountDevices(userInfoObj.optInt("totalAccountDevices"));

                        if (userInfoObj.has("availableCredits"))
                            mSubscriptionUserInfo.setAvailableCredits(userInfoObj.optInt("availableCredits"));

                        if (userInfoObj.has("requiredCredits"))
                            mSubscriptionUserInfo.setRequiredCredits(userInfoObj.optInt("requiredCredits"));

                        if (userInfoObj.has("hbDevice"))
                            mSubscriptionUserInfo.setHbDevice(userInfoObj.optInt("hbDevice"));

                        List<SubscriptionUserPlan> listUserPlan;
                        JSONArray userPlanArray;
                        // A list is set only when its key holds an array. Each element is mapped
                        // by Gson onto the plan or pack class. The three pack lists below follow
                        // the same pattern.
                        if (userInfoObj.has("userPlans")) {
                            listUserPlan = null;
                            userPlanArray = userInfoObj.optJSONArray("userPlans");
                            if (null != userPlanArray) {
                                listUserPlan = new ArrayList<>();
                                JSONObject objUserPlan;
                                for (int i = 0; i < userPlanArray.length(); i++) {
                                    objUserPlan = userPlanArray.optJSONObject(i);
                                    listUserPlan.add(new Gson().fromJson(objUserPlan.toString(), SubscriptionUserPlan.class));
                                }
                                mSubscriptionUserInfo.setUserPlans(listUserPlan);
                            }
                        }

                        /*user multi pack plan */
                        List<SubscriptionUserPacks> mListUserMultiPlans;
                        JSONArray mMultiPlanArray;
                        if (userInfoObj.has("userMultiPackPlans")) {
                            mListUserMultiPlans = null;
                            mMultiPlanArray = userInfoObj.optJSONArray("userMultiPackPlans");
                            if (null != mMultiPlanArray) {
                                mListUserMultiPlans = new ArrayList<>();
                                JSONObject objUserPlan;
                                for (int i = 0; i < mMultiPlanArray.length(); i++) {
                                    objUserPlan = mMultiPlanArray.optJSONObject(i);
                                    mListUserMultiPlans.add(new Gson().fromJson(objUserPlan.toString(), SubscriptionUserPacks.class));
                                }
                                mSubscriptionUserInfo.setUserMultiPackPlans(mListUserMultiPlans);
                            }
                        }

                        /*direct purchase*/
                        List<SubscriptionUserPacks> mListUserDirectPurchasePlans;
                        JSONArray MDirectPurchaseArray;
                        if (userInfoObj.has("directPurchase")) {
                            mListUserDirectPurchasePlans = null;
                            MDirectPurchaseArray = userInfoObj.optJSONArray("directPurchase");
                            if (null != MDirectPurchaseArray) {
                                mListUserDirectPurchasePlans = new ArrayList<>();
                                JSONObject objUserPlan;
                                for (int i = 0; i < MDirectPurchaseArray.length(); i++) {
                                    objUserPlan = MDirectPurchaseArray.optJSONObject(i);
                                    mListUserDirectPurchasePlans.add(new Gson().fromJson(objUserPlan.toString(), SubscriptionUserPacks.class));
                                }
                                mSubscriptionUserInfo.setDirectPurchasePlans(mListUserDirectPurchasePlans);
                            }
                        }

                        /* HB plan */
                        List<SubscriptionUserPacks> mListHbPurchasePlans;
                        JSONArray mArrayHbPlan;
                        if (userInfoObj.has("hbPlan")) {
                            mListHbPurchasePlans = null;
                            mArrayHbPlan = userInfoObj.optJSONArray("hbPlan");
                            if (null != mArrayHbPlan) {
                                mListHbPurchasePlans = new ArrayList<>();
                                JSONObject objHbPlan;
                                for (int i = 0; i < mArrayHbPlan.length(); i++) {
                                    objHbPlan = mArrayHbPlan.optJSONObject(i);
                                    mListHbPurchasePlans.add(new Gson().fromJson(objHbPlan.toString(), SubscriptionUserPacks.class));
                                }
                                mSubscriptionUserInfo.setmHBPlans(mListHbPurchasePlans);
                            }
                        }
                    }
                    /* Promote a basic user with an active pack plan to premium */
                    if (isBasicUserPromotable(mSubscriptionUserInfo)) {
                        mSubscriptionUserInfo = promoteBasicUserToPremium(mSubscriptionUserInfo);
                    }
                    /*mark plans when the user has an active HB plan*/
                    mSubscriptionUserInfo = markOnlyHbDevices(mSubscriptionUserInfo);
                }
                return mSubscriptionUserInfo;
            }
        }
        return null;
    }


    /**
     * @param mainObject : Response from device info
     * @return : Switch ports status, port mirror, lag list according to switch port configuration
     * If any data is missing in the response, that particular feature status stays false,
     * eg firmware status, stp status for particular port
     */
    public static List<SwitchPortInfoModel> parseSwPortsInfoResponse(JSONObject mainObject) throws JSONException {
        // The object must be non-null. Only the key lookups are guarded.
        List<SwitchPortInfoModel> listPortInfoModels = new ArrayList<>();
        if (mainObject.has("networkInfo")) {
            JSONArray mNetWorkInfoArray = mainObject.optJSONArray("networkInfo");
            if (mNetWorkInfoArray != null && mNetWorkInfoArray.length() > 0) {
                for (int i = 0; i < mNetWorkInfoArray.length(); i++) {
                    String uplinkPortStr;
                    SwitchPortInfoModel switchPortInfoModel = new SwitchPortInfoModel();
                    JSONObject objSwitchPortDetail = (JSONObject) mNetWorkInfoArray.get(i);
                    // Only entries whose "remoteMgmtSt" is "1" are included, so the result can be
                    // shorter than "networkInfo". Skipped entries leave no placeholder.
                    if (objSwitchPortDetail != null && objSwitchPortDetail.has("remoteMgmtSt") && "1".equalsIgnoreCase(objSwitchPortDetail.optString("remoteMgmtSt"))) {
                        if (objSwitchPortDetail.has("serialNo")) {
                            String serialNoStr = objSwitchPortDetail.optString("serialNo");
                            if (null != serialNoStr) {
                                switchPortInfoModel.setSerialNo(serialNoStr);
                            }
                        }

                        if (objSwitchPortDetail.has("deviceType")) {
                            String deviceTypeStr = objSwitchPortDetail.optString("deviceType");
                            if (null != deviceTypeStr) {
                                switchPortInfoModel.setDeviceType(deviceTypeStr);
                            }
                        }

                        if (objSwitchPortDetail.has("name")) {
                            switchPortInfoModel.setName(objSwitchPortDetail.optString("name"));
                        }

                        if (objSwitchPortDetail.has("deviceId")) {
                            switchPortInfoModel.setDeviceId(objSwitchPortDetail.optString("deviceId"));
                        }

                        if (objSwitchPortDetail.has("maxLagCount")) {
                            switchPortInfoModel.setMaxLagCount(objSwitchPortDetail.optInt("maxLagCount"));
                        }

                        if (objSwitchPortDetail.has("noOfLagsCreated")) {
                            switchPortInfoModel.setNoOfLagsCreated(objSwitchPortDetail.optInt("noOfLagsCreated"));
                        }

                        /*set is private vlan supported*/
                        if (objSwitchPortDetail.has("isPrivateVlanSupported")) {
                            switchPortInfoModel.setIsPrivateVlanSupported(objSwitchPortDetail.optString("isPrivateVlanSupported"));
                        }

                        /*set is video vlan supported*/
                        if (objSwitchPortDetail.has("isVideoVlanSupported")) {
                            switchPortInfoModel.setIsVideoVlanSupported(objSwitchPortDetail.optString("isVideoVlanSupported"));
                        }

                        if (objSwitchPortDetail.has("radiusSettings")) {
                            JSONObject radiusSettings = objSwitchPortDetail.optJSONObject("radiusSettings");
                            // The radius flag becomes true only when the nested
                            // "authenticationStatus802_1x" key is present.
                            if (radiusSettings != null && radiusSettings.has("authenticationStatus802_1x")) {
                                switchPortInfoModel.setRadiusSettings(true);
                                String radiusAuthenticationStatus = radiusSettings.optString("authenticationStatus802_1x");
                                if (null != radiusAuthenticationStatus) {
                                    switchPortInfoModel.setRadiusAuthenticationStatus(radiusAuthenticationStatus);
                                }
                            }
                        }
                        // An empty uplink string means no port gets marked as uplink below.
                        if (objSwitchPortDetail.has("upLinkPort")) {
                            uplinkPortStr = objSwitchPortDetail.optString("upLinkPort");
                        } else {
                            uplinkPortStr = "";
                        }

                        if (objSwitchPortDetail.has("fwUpgradeRequired")) {
                            boolean fwUpgrade = objSwitchPortDetail.optBoolean("fwUpgradeRequired");
                            switchPortInfoModel.setFwUpgradeRequired(fwUpgrade);
                        }

                        if (objSwitchPortDetail.has("isGatewayVlanFwRequired")) {
                            boolean isGatewaySwFwRequired = objSwitchPortDetail.optBoolean("isGatewayVlanFwRequired");
                            switchPortInfoModel.setGatewayVlanFwRequired(isGatewaySwFwRequired);
                        }

                        if (objSwitchPortDetail.has("switchPortConfig")) {
                            JSONArray portConfigArray = objSwitchPortDetail.optJSONArray("switchPortConfig");
                            JSONObject portConfigObj;

                            List<SwitchPortInfoModel> listPortModels = new ArrayList<>();
                            // The port list is set only when the array is non-empty. Otherwise the
                            // device model keeps its default list, and mirroring below receives
                            // that default.
                            if ((null != portConfigArray) && (portConfigArray.length() > 0)) {
                                for (int j = 0; j < portConfigArray.length(); j++) {
                                    String portId;
                                    portConfigObj = (JSONObject) portConfigArray.opt(j);
                                    SwitchPortInfoModel portPropertiesModel = new SwitchPortInfoModel();
                                    if (portConfigObj.has("portId")) {
                                        portId = portConfigObj.optString("portId");
                                        if (null != portId) {
                                            portPropertiesModel.setPortId(portId);
                                        }
                                    }

                                    // A port is the uplink only when its id equals "upLinkPort"
                                    // exactly (case-sensitive).
                                    if (!TextUtils.isEmpty(uplinkPortStr) && (!TextUtils.isEmpty(portPropertiesModel.getPortId()) && portPropertiesModel.getPortId().equals(uplinkPortStr))) {
                                        portPropertiesModel.setUplinkPort(true);
                                    }

                                    if (portConfigObj.has("enable")) {
                                        String mEnableStr = portConfigObj.optString("enable");
                                        if (null != mEnableStr) {
                                            portPropertiesModel.setEnable(mEnableStr.equalsIgnoreCase("1"));
                                        }
                                    }

                                    // "adminMode" writes the same flag as "enable" and is applied
                                    // second, so it wins. Example: enable "1" with adminMode "0"
                                    // leaves the port disabled.
                                    if (portConfigObj.has("adminMode")) {
                                        String mAdminModeStr = portConfigObj.optString("adminMode");
                                        if (null != mAdminModeStr) {
                                            portPropertiesModel.setEnable(mAdminModeStr.equalsIgnoreCase("1"));
                                        }
                                    }

                                    if (portConfigObj.has("stpStatus")) {
                                        portPropertiesModel.setStpStatus(portConfigObj.optString("stpStatus").equalsIgnoreCase("1"));
                                    }

                                    /*get radius authentication mode*/
                                    if (portConfigObj.has("radiusAuthMode")) {
                                        String radiusAuthModeStr = portConfigObj.optString("radiusAuthMode");
                                        if (null != radiusAuthModeStr) {
                                            portPropertiesModel.setRadiusAuthMode(radiusAuthModeStr);
                                        }
                                    }

                                    if (portConfigObj.has("stpPortState")) {
                                        // The raw STP state string goes into the port-status field
                                        // unchanged.
                                        portPropertiesModel.setPortStatus(portConfigObj.optString("stpPortState"));
                                    }

                                    if (portConfigObj.has("isTagged")) {
                                        String isTagged = portConfigObj.optString("isTagged");
                                        if (null != isTagged) {
                                            portPropertiesModel.setTagged(isTagged.equalsIgnoreCase("1"));
                                        }
                                    }
                                    listPortModels.add(portPropertiesModel);
                                }
                                /*add all the port information to device model*/
                                switchPortInfoModel.setListOfPortInfo(listPortModels);
                            }
                        }

                        // Must run after the port list is built, because it marks entries of that
                        // list.
                        if (objSwitchPortDetail.has("devicePortMirroring")) {
                            JSONArray srcPortArray = objSwitchPortDetail.optJSONArray("devicePortMirroring");
                            if (null != srcPortArray) {
                                final List<SwitchPortInfoModel> updatedList = applyPortMirroring(srcPortArray, switchPortInfoModel.getListOfPortInfo());
                                switchPortInfoModel.setListOfPortInfo(updatedList);
                            }
                        }

                        /*add all the switch related information to list*/
                        listPortInfoModels.add(switchPortInfoModel);
                    }
                }
            }
        }
        return listPortInfoModels;
    }

    /**
     * Wraps an iterator so it can drive a for-each loop. The same iterator is handed out on every
     * call, so the Iterable can be walked only once.
     */
    private static <T> Iterable<T> asIterable(final Iterator<T> it) {
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                return asIterator(it);
            }
        };
    }

    /**
     * Returns its argument unchanged.
     */
    private static <T> Iterator<T> asIterator(final Iterator<T> it) {
        return it;
    }

    /**
     * @param response response from getProSubscription detail
     * @return parsed object of GetProSubsLicenceInfoModel
     */

    public static GetProSubsLicenceInfoModel parseGetProSubscriptionDetailAPIResponse(JSONObject response) {
        // The whole reply is mapped by Gson; a null reply gives null.
        return (null != response) ? new Gson().fromJson(response.toString(), GetProSubsLicenceInfoModel.class) : null;
    }

    public static GetSubsPlansModel parseGetSubscriptionPlansAPIResponse(JSONObject response) {

        // The whole reply is mapped onto GetSubsPlansModel; a null reply gives null.
        return (null != response) ? new Gson().fromJson(response.toString(), GetSubsPlansModel.class) : null;
    }

    /**
     * The clients of one radio of an access point, each marked with the AP's name and the band.
     */
    public static List<WlanClientModel> getWlanList(JSONArray clients, String apName, String band) {
        // A null array gives an empty list. Entries that are not objects are skipped. One Gson
        // instance is reused for all entries.
        List<WlanClientModel> list = new ArrayList<>();
        if (clients != null) {
            Gson gson = new Gson();
            for (int i = 0; i < clients.length(); i++) {
                JSONObject client = clients.optJSONObject(i);
                if (client != null) {
                    WlanClientModel model = gson.fromJson(client.toString(), WlanClientModel.class);
                    // The AP name and band are set after mapping, so they replace any values Gson
                    // read for those fields.
                    model.setApName(apName);
                    model.setBand(band);
                    list.add(model);
                }
            }
        }
        return list;
    }

    /**
     * The devices of a network-level device list reply; its "details" holds the networks with
     * their "devices", as in the account-level list.
     */
    public static ArrayList<GetDeviceListModel> parseGetDeviceListResponse(Activity mActivity, JSONObject response) {
        // "details" is treated as the array of networks, and a missing array becomes empty. An
        // empty others array adds no others row. The app-wide data manager decides which network
        // gets group 0 and takes the side effects of buildDeviceList.
        JSONArray networks = response != null ? response.optJSONArray("details") : null;
        return new ArrayList<>(buildDeviceList(mActivity, AppController.getInstance().getDataManager(),
                networks != null ? networks : new JSONArray(), new JSONArray()));
    }

    /**
     * The network-level configuration reply (STP, routes) as its model; null for no reply.
     */
    public static NetworkLevelResponseModel parseNetworkLevelResponseModel(JSONObject response) {
        return response == null ? null : new Gson().fromJson(response.toString(), NetworkLevelResponseModel.class);
    }
}
