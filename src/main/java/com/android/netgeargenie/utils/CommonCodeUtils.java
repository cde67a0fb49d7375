/*
 * Static helpers for the device screens. They parse add-device responses into success and failure
 * lists, and turn failure response codes into one readable paragraph per code, joined with HTML
 * line breaks. They also fill device icons, names, models and live status into views, and open
 * device screens or fragments after a write-permission check. addDeviceFlowForSmartProDevice
 * resets the shared hasOfflineDevice flag, fills models through populateDiscoveredDevices, and
 * then either builds a failure message through collectFailureCodes and appendFailureMessages or
 * starts NameYourDevice. clearPreferencesData ends a session by clearing stored user, network and
 * support state and reopening login, and the three static flags are the only state shared between
 * calls.
 */
package com.android.netgeargenie.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.TokenExpireKotlin;
import com.android.netgeargenie.appcontroller.ApplicationForeground;
import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.br.statistics.BrStatisticsFragment;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.control.HeaderManagerWithEditName;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.firmware.FirmwareManagementActivity;
import com.android.netgeargenie.fragment.DiagnosticsMode;
import com.android.netgeargenie.fragment.ShareDiagnosticsFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.samrtproswitches.ManageWithInsightApiModel;
import com.android.netgeargenie.supportedmodels.ModelsVM;
import com.android.netgeargenie.view.FactoryResetWarning;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.NameYourDevice;
import com.android.netgeargenie.view.RemoveDeviceWarning;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.custom.SupportedModelDialog;
import com.torvilor.commonaccount.CommonAccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every member is static, so the flags below are shared by all callers
 * across screens for the life of the process.
 */
public class CommonCodeUtils {
    /**
     * Read and reset by clearPreferencesData: when true at logout, the web portal is opened once
     * and the flag goes back to false.
     */
    public static boolean isToOpenWebPortalForVoucherManager;
    public static boolean isRefreshTokenExpired;
    /**
     * Set by populateDiscoveredDevices when any returned device has a false status, and reset to
     * false at the start of each addDeviceFlowForSmartProDevice call so an earlier result cannot
     * carry over.
     */
    private static boolean hasOfflineDevice = false;


    /**
     * Shows a badge holding totalActionItemCount minus unreadActionItemCount, capped in text at
     * "99+". For example, 120 and 10 give 110, shown as "99+"; 30 and 5 give "25"; 5 and 5 give 0
     * and hide the badge.
     */
    public static void updateNotification(int totalActionItemCount, int unreadActionItemCount) {
        int newUnreadActionitem = totalActionItemCount - unreadActionItemCount;
        // Zero and negative differences both hide the badge, so no negative count is ever shown.
        if (newUnreadActionitem > 0) {
            HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.VISIBLE);
            if (newUnreadActionitem <= 99) {
                HeaderManagerWithEditName.getInstance().setUnReadNotiLayVisiblity(String.valueOf(newUnreadActionitem));
            } else {
                HeaderManagerWithEditName.getInstance().setUnReadNotiLayVisiblity("99+");
            }
        } else {
            HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.GONE);
        }
    }

    /**
     * Tints all four octet field backgrounds red when isErrorNeedToShow is true and clears any
     * tint otherwise; every field and its background must be non-null.
     */
    public static void makeLayoutErred(CustomTextInputEditText firstOctetField, CustomTextInputEditText secondOctetField,
                                       CustomTextInputEditText thirdOctetField, CustomTextInputEditText fourthOctetField, boolean isErrorNeedToShow) {
        if (isErrorNeedToShow) {
            // SRC_ATOP keeps the background's shape and alpha and paints red only over its opaque
            // pixels.
            firstOctetField.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            secondOctetField.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            thirdOctetField.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            fourthOctetField.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        } else {
            // A null filter removes the red tint, so calling with false undoes an earlier error
            // state.
            firstOctetField.getBackground().setColorFilter(null);
            secondOctetField.getBackground().setColorFilter(null);
            thirdOctetField.getBackground().setColorFilter(null);
            fourthOctetField.getBackground().setColorFilter(null);
        }
    }

    /**
     * Insight
     */
    public static void parseAddDeviceRes(String provisionResponsekey, JSONObject response, ArrayList<DiscoveredDeviceModel> mSuccessDeviceList, ArrayList<DiscoveredDeviceModel> mFailureDeviceList, HashMap<String, ArrayList<DiscoveredDeviceModel>> mFailureErrorcodeHashMap, ArrayList<DiscoveredDeviceModel> discoverdDeviceList) {
        // Reads the array under provisionResponsekey and builds one DiscoveredDeviceModel per
        // element. Each model goes into the success list or the failure list by its status, and
        // failures that carry a response code are also grouped in mFailureErrorcodeHashMap under
        // that code.
        try {
            // getJSONArray throws when the key is missing or does not hold an array; the catch
            // below only logs it, so the caller's lists keep whatever they held before.
            JSONArray mArrayDeviceList = response.getJSONArray(provisionResponsekey);
            if (mArrayDeviceList != null) {
                for (int i = 0; i < mArrayDeviceList.length(); i++) {
                    DiscoveredDeviceModel mModel = new DiscoveredDeviceModel();
                    JSONObject device = mArrayDeviceList.getJSONObject(i);
                    // Copies identity and subscription fields first; status, message and response
                    // code are read after it.
                    parseResponseForUser(mModel, device);
                    // A device with no status key counts as a failure.
                    boolean status = false;
                    if (device.has("status")) {
                        status = device.getBoolean("status");
                    }
                    if (device.has("message")) {
                        mModel.setDeviceMessage(device.getString("message"));
                    }
                    // optString gives "" for a missing value, so the empty check below treats a
                    // missing code and an empty one alike.
                    String errorCode = "";
                    if (device.has("responseCode")) {
                        errorCode = device.optString("responseCode");
                    }
                    if (!TextUtils.isEmpty(errorCode)) {
                        mModel.setResponseCode(errorCode);
                    }
                    // The IP is not in the response. It is taken from the locally discovered
                    // device with the same MAC, or "" when none matches.
                    mModel.setIp(findIpByMac(device.optString("macAddress"), discoverdDeviceList));
                    if (status) {
                        mSuccessDeviceList.add(mModel);
                    } else {
                        mFailureDeviceList.add(mModel);
                        // Failures without a code go only to mFailureDeviceList and are not
                        // grouped.
                        if (!TextUtils.isEmpty(errorCode)) {
                            if (mFailureErrorcodeHashMap != null) {
                                // Groups by code: two failures reporting "9001" end up in one list
                                // under "9001", in response order.
                                if (mFailureErrorcodeHashMap.containsKey(errorCode)) {
                                    ArrayList<DiscoveredDeviceModel> deviceList = mFailureErrorcodeHashMap.get(errorCode);
                                    if (deviceList != null) {
                                        deviceList.add(mModel);
                                    }
                                    mFailureErrorcodeHashMap.put(errorCode, deviceList);
                                } else {
                                    ArrayList<DiscoveredDeviceModel> deviceList = new ArrayList<>();
                                    deviceList.add(mModel);
                                    mFailureErrorcodeHashMap.put(errorCode, deviceList);
                                }
                            } else {
                                mFailureErrorcodeHashMap = new HashMap<>();
                                ArrayList<DiscoveredDeviceModel> deviceList = new ArrayList<>();
                                deviceList.add(mModel);
                                mFailureErrorcodeHashMap.put(errorCode, deviceList);
                            }
                        }
                    }
                }
            } else {
                NetgearUtils.showErrorLog("", " Device info array is null");
            }
        } catch (JSONException e) {
            // A malformed element stops the loop here; models added before it stay in the lists,
            // and later elements are not parsed.
            NetgearUtils.showLog("", e.getMessage());
        }
    }

    /**
     * Copies each known key from the device JSON into the model only when the key is present, so
     * absent keys leave the model's existing values untouched.
     */
    public static void parseResponseForUser(DiscoveredDeviceModel mModel, JSONObject device) {
        if (device.has("deviceType")) {
            mModel.setDeviceType(device.optString("deviceType"));
        }

        if (device.has("macAddress")) {
            mModel.setDeviceMacAddress(device.optString("macAddress"));
        }
        if (device.has("model")) {
            mModel.setModelNumber(device.optString("model"));
        }
        if (device.has("deviceId")) {
            mModel.setDeviceId(device.optString("deviceId"));
        }
        if (device.has("deviceName")) {
            mModel.setName(device.optString("deviceName"));
        }

        if (device.has("serialNo")) {
            mModel.setSerialNumber(device.optString("serialNo"));
        }

        if (device.has("offlineKey")) {
            mModel.setOfflineKey(device.optString("offlineKey"));
        }

        if (device.has("isHbCreditUsed")) {
            mModel.setIsHbCreditUsed(device.optString("isHbCreditUsed"));
        }

        if (device.has("isHbDevice")) {
            mModel.setIsHbDevice(device.optString("isHbDevice"));
        }

        if (device.has("isHardBundle")) {
            mModel.setIsHardBundle(device.optString("isHardBundle"));
        }

        // hbSubPeriod wins when both keys are present; hbProSubPeriod is used only as a fallback.
        if (device.has("hbSubPeriod")) {
            mModel.setHbSubPeriod(device.optString("hbSubPeriod"));
        } else if (device.has("hbProSubPeriod")) {
            mModel.setHbSubPeriod(device.optString("hbProSubPeriod"));
        }
    }

    /**
     * Scans every discovered device and compares MACs ignoring case, so "AA:BB" matches "aa:bb".
     * When several match, the last one's IP is returned, and "" when none do; macAddress must be
     * non-null.
     */
    private static String findIpByMac(String macAddress, ArrayList<DiscoveredDeviceModel> mDiscoveredDeviceList) {
        String ip = "";
        for (DiscoveredDeviceModel device : mDiscoveredDeviceList) {
            if (macAddress.equalsIgnoreCase(device.getMacAddress())) {
                ip = device.getIp();
            }
        }
        return ip;
    }

    /**
     * Builds one paragraph per failure code and joins them with "<br><br>" through
     * composeFailureEntry; a null map returns "". HashMap iteration order decides the order of the
     * paragraphs, so that order is not fixed.
     */
    public static String createFailToAddDevice(Activity activity, HashMap<String, ArrayList<String>> failureErrorCodeHashMap) {
        String message = "";
        if (failureErrorCodeHashMap != null) {
            String showMessage = "", devices, errorResponsecode;
            ArrayList<String> deviceList;
            Set<Map.Entry<String, ArrayList<String>>> deviceListSet = failureErrorCodeHashMap.entrySet();
            boolean isTryAgainTxtNeededToShow = false;
            for (Map.Entry<String, ArrayList<String>> entry : deviceListSet) {
                String showTxtMessage = "";
                devices = "";
                // Reset per entry so the try-again sentence follows only entries that reached the
                // default branch.
                isTryAgainTxtNeededToShow = false;
                deviceList = entry.getValue();
                // An empty or null list leaves showTxtMessage empty, and composeFailureEntry then
                // falls back to the generic error text with no device names.
                if (deviceList != null && !deviceList.isEmpty()) {
                    devices = CommonCodeUtils.getClubbedDeviceName(deviceList);
                    errorResponsecode = entry.getKey();
                    // "8081" and "25013" share R.string.older_firmware_on_ssid. "9001" picks the
                    // singular or plural device word by list size. Any code not listed gets
                    // R.string.unable_to_apply_settings plus the try-again sentence.
                    switch (errorResponsecode) {
                        case "8081":
                        case "25013":
                            showTxtMessage = String.format(activity.getResources().getString(R.string.older_firmware_on_ssid), getOnThisDevicesText(activity, deviceList));
                            break;
                        case "16166":
                            showTxtMessage = activity.getResources().getString(R.string.device_model_is_not_supported_for_this_feature);
                            break;
                        case "25014":
                            showTxtMessage = activity.getResources().getString(R.string.configurations_are_applied_successfully_but_in_order);
                            break;
                        case "55002":
                            showTxtMessage = String.format(activity.getResources().getString(R.string.need_firmware_upgrade), getOnThisDevicesText(activity, deviceList));
                            break;
                        case "9001":
                            showTxtMessage = String.format(activity.getResources().getString(R.string.device_is_offline_ssid), deviceList.size() == 1 ? activity.getResources().getString(R.string.device) : activity.getResources().getString(R.string.devices));
                            break;
                        default:
                            isTryAgainTxtNeededToShow = true;
                            showTxtMessage = String.format(activity.getResources().getString(R.string.unable_to_apply_settings), getOnThisDevicesText(activity, deviceList));
                            break;
                    }
                }
                // Passed both as a flag and as the text; composeFailureEntry appends the text only
                // when the flag is true.
                String tryAgainTxtStr = isTryAgainTxtNeededToShow ? activity.getResources().getString(R.string.wait_awhile_try_again) : "";
                showMessage = composeFailureEntry(activity, devices, showTxtMessage, showMessage, isTryAgainTxtNeededToShow, tryAgainTxtStr);
            }
            message = showMessage;
        }
        return message;
    }

    /**
     * Joins names with ", " in list order, so ["A", "B", "C"] becomes "A, B, C", then passes that
     * string through NetgearUtils.attachAndAtLastIndexOfComma for the returned form. An empty list
     * hands that call an empty string.
     */
    public static String getClubbedDeviceName(ArrayList<String> deviceList) {
        String deviceName = "";
        StringBuilder stringBuilder = new StringBuilder(deviceName);
        String deviceNames = deviceName;
        for (int i = 0; i < deviceList.size(); i++) {
            deviceName = deviceList.get(i);
            if (i == 0) {
                stringBuilder.append(deviceName);
            } else {
                stringBuilder.append(", ");
                stringBuilder.append(deviceName);
            }
        }
        deviceNames = NetgearUtils.attachAndAtLastIndexOfComma(stringBuilder.toString());
        return deviceNames;
    }

    /**
     * args is optional. args[0], when given, must be a String and replaces the default message;
     * args[1] must be a Boolean that selects the dialog with back navigation. For example,
     * (activity, true, "Oops", true) shows "Oops" in that dialog, while no args show the default
     * message in a plain OK dialog.
     */
    public static void showFailureDialog(Activity activity, boolean isPositiveBtnNeeded, Object... args) {
        boolean isToShowAlertDialog;
        String showMessage;
        showMessage = activity.getResources().getString(R.string.some_error_occured_please_try);
        isToShowAlertDialog = false;
        if (args != null && args.length > 0) {
            showMessage = (String) args[0];
            if (args.length > 1) {
                // This is an unboxing cast, so a second argument that is not a Boolean throws
                // ClassCastException and a null one throws NullPointerException.
                isToShowAlertDialog = (boolean) args[1];
            }
        }
        if (isToShowAlertDialog) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", showMessage, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    // The positive button always leaves the current screen.
                    activity.onBackPressed();
                }

                @Override
                public void onClickOfNegative() {
                    // When there is no positive button, the negative one is the only way out, so
                    // it also goes back; otherwise it does nothing here.
                    if (!isPositiveBtnNeeded) {
                        activity.onBackPressed();
                    }
                }
            }, isPositiveBtnNeeded);
        } else {
            // Plain OK dialog with no listener, so the current screen stays open.
            showAlertMessage(activity, showMessage);
        }
    }

    /**
     * Common Code
     */
    public static String checkValueForNull(Activity activity, String value) {
        // Null and "" both count as empty and become the localized na text, or "" when no activity
        // is given; any other value is returned unchanged.
        if (TextUtils.isEmpty(value)) {
            return activity != null ? activity.getResources().getString(R.string.na) : "";
        }
        return value;
    }

    /**
     * Builds {"ipsecLink": {"connectionName": name, "connectionState": state}}. If building fails
     * it returns null instead of throwing, so callers must check for null.
     */
    public static JSONObject createJsonRequestForIpsecSiteConnection(String name, int state) {
        JSONObject rootjsonObj = new JSONObject();
        JSONObject idToNameJsonObj = new JSONObject();
        try {
            idToNameJsonObj.put("connectionName", name);
            idToNameJsonObj.put("connectionState", state);
            rootjsonObj.put("ipsecLink", idToNameJsonObj);
            return rootjsonObj;
        } catch (
                JSONException e) {
            NetgearUtils.showLog("", "JSONException in createJsonRequestForIpsecSiteConnection: " + e.getMessage());
            return null;
        }
    }

    /**
     * Builds {"ipsecSiteToSite": [{"connectionName": n1}, {"connectionName": n2}, ...]} in list
     * order; an empty list yields an empty array, and JSONException propagates to the caller.
     */
    public static JSONObject createJsonRequestForDeleteIpsecSite(List<String> connectionList) throws
            JSONException {
        JSONObject rootjsonObj = new JSONObject();
        JSONObject idToNameJsonObj;
        JSONArray array = new JSONArray();
        for (int i = 0; i < connectionList.size(); i++) {
            idToNameJsonObj = new JSONObject();
            idToNameJsonObj.put("connectionName", connectionList.get(i));
            array.put(idToNameJsonObj);
        }
        rootjsonObj.put("ipsecSiteToSite", array);
        return rootjsonObj;
    }

    /**
     * Formats one entry as text + ": " + devices + ". " + optional try-again text, then appends it
     * to showMessage after "<br><br>" unless showMessage is still empty. Example: text "M" with
     * devices "d1" and no try-again gives "M: d1. "; a second entry makes it "M: d1. <br><br>M2:
     * d2. ".
     */
    private static String composeFailureEntry(Activity activity, String devices, String showTxtMessage, String showMessage, boolean isTryAgainTxtNeededToShow, String tryAgainTxtStr) {
        // An empty text falls back to the generic processing error string, so every entry has a
        // message.
        if (TextUtils.isEmpty(showTxtMessage)) {
            showTxtMessage = activity.getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again);
        }
        showTxtMessage = showTxtMessage + ":" + " " + devices + "." + " " + (!isTryAgainTxtNeededToShow ? "" : tryAgainTxtStr);
        if (!TextUtils.isEmpty(showMessage)) {
            showMessage += "<br><br>" + showTxtMessage;
        } else {
            showMessage = showTxtMessage;
        }
        return showMessage;
    }

    /**
     * Exactly one device picks the singular string; zero or more than one pick the plural.
     */
    private static String getOnThisDevicesText(Activity activity, ArrayList<String> deviceList) {
        int deviceListSize = deviceList.size();
        return activity.getResources().getString(deviceListSize == 1 ? R.string.on_this_device : R.string.on_these_devices);
    }

    /**
     * Hides any progress dialog first so it does not cover the popup; either button opens the
     * organization screen through the MainDashBoard singleton.
     */
    public static void organizationnotFoundPopUp(Activity activity, String organizationNotFoundPopUpTitle, String organizationNotFoundPopUpMessage, boolean isPositiveBtnNeeded) {
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, organizationNotFoundPopUpTitle, organizationNotFoundPopUpMessage, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                MainDashBoard.getInstance().openOrganizationFragment();
            }

            @Override
            public void onClickOfNegative() {
                MainDashBoard.getInstance().openOrganizationFragment();
            }
        }, isPositiveBtnNeeded);
    }

    /**
     * Ends the session. It closes the task's activities, clears stored user, network,
     * organization, subscription and support state, and then opens the login screen. The web
     * portal, when requested through isToOpenWebPortalForVoucherManager, is launched after the
     * login screen.
     */
    public static void clearPreferencesData(DataManager dataManager, Activity activity) {
        // finishAffinity is skipped when the activity is already finishing.
        if (!activity.isFinishing()) {
            ActivityCompat.finishAffinity(activity);
        }
        NetgearUtils.showLog("", "on logout");
        dataManager.logoutUser();
        dataManager.clearUserDetails();
        dataManager.setBoolForAccountOrganizationLocked(false);
        SaveGlobalInformation.deleteAllNetwork();
        dataManager.setCurrentSelectedNetwork("");
        dataManager.setNeedToShowPremiumTrialBanner(false);
        dataManager.setBoolForDisablingBottonNavigationWhenPremiumTrialExpired(false);
        dataManager.setBoolForCountrySupported(true);
        SaveGlobalInformation.setOrganisationModelList(null);
        SaveGlobalInformation.clearDeviceList();
        SaveGlobalInformation.deleteAllNetwork();
        dataManager.setOrganizationID("");
        AppUtilsBean.getInstance().setMasterOrginfoAlreadyCalled(false);
        AppUtilsBean.getInstance().setGracePeriodMessageShown(false);
        SubscriptionPlanControl.getInstance().resetUserPlans();
        dataManager.setCountrySupportedPopupNeedToShow(true);
        dataManager.setCountryPopupShownToUserPerSession(false);
        // Restores the device-type filter to its full space-separated list of types.
        AppUtilsBean.getInstance().setDeviceTypeFilterForDevicesFragment("AP SWITCH ORBI PR BR Mesh airBridge MHS");
        // Failures while stopping subscriptions are only logged, so the remaining reset steps
        // still run.
        try {
            ApplicationForeground.get().stopAllSubscription();
        } catch (Exception e) {
            NetgearUtils.showLog("", " Exception : " + e);
        }
        dataManager.setVLANBRWarningShownToUser(false);
        CommonAccountManager.getInstance().openLoginScreen();
        // One-shot flag: it is cleared right after use so the next logout does not open the portal
        // again.
        if (CommonCodeUtils.isToOpenWebPortalForVoucherManager) {
            openInsightWebPortal(activity);
            isToOpenWebPortalForVoucherManager = false;
        }
        // Only stores a flag here; no web view cache is cleared in this method.
        dataManager.setFlagToClearWebViewCache(true);
        SaveGlobalInformation.setIsSupportUser(false);
        SaveGlobalInformation.setIsSupportSessionStarted(false);
        dataManager.setSupportAccessStatus(false);
        dataManager.setSupportBannerXPos(0.0f);
        dataManager.setSupportBannerYPos(0.0f);
    }

    /**
     * Opens the portal address in whichever app handles ACTION_VIEW. When no app can handle it,
     * startActivity throws, and a snackbar reports that no browser was found.
     */
    private static void openInsightWebPortal(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/")));
        } catch (Exception e) {
            NetgearUtils.showSnackBar(activity, activity.getResources().getString(R.string.web_browser_not_found_on_device));
        }
    }

    /**
     * The second argument is shown as the dialog message; no listener is attached, and the
     * positive-button flag is true.
     */
    private static void showAlertMessage(Activity activity, String deviceType) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", deviceType, activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * Picks an icon by device type, ignoring case. "AP" and "Bonjour" share the AP icon; "ORBI",
     * "BR", "PR" and "airBridge" each have their own; any other non-empty type falls back to the
     * switch icon. A null or empty type gets the default device icon, and a null view is ignored.
     */
    public static void displayDeviceImage(Activity activity, String mDeviceType, ImageView icon_device) {
        if (icon_device == null) return;
        if (!TextUtils.isEmpty(mDeviceType)) {
            // Clears the previous image first, which matters when the view is reused for another
            // device.
            icon_device.setImageDrawable(null);
            if (mDeviceType.equalsIgnoreCase("AP") || mDeviceType.equalsIgnoreCase("Bonjour")) {
                icon_device.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ap_white));
            } else if (mDeviceType.equalsIgnoreCase("ORBI")) {
                icon_device.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.orbipro_white));
            } else if (mDeviceType.equalsIgnoreCase("BR")) {
                icon_device.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.br_white));
            } else if (mDeviceType.equalsIgnoreCase("PR")) {
                icon_device.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pr_device));
            } else if (mDeviceType.equalsIgnoreCase("airBridge")) {
                icon_device.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.air_bridge_device));
            } else
                icon_device.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.switch_white));
        } else {
            icon_device.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.device_default));
        }
    }

    /**
     * Uses the stored name when one exists, with a prefix for ORBI devices; otherwise it derives a
     * default name from the type, MAC, serial or model. A null or empty result leaves the view's
     * current text in place, and mModel.getDeviceType() must be non-null.
     */
    public static void displayDeviceName(Activity activity, TextView tv_device_name, DiscoveredDeviceModel mModel) {
        if (tv_device_name == null) return;
        String deviceName = null;
        if (!TextUtils.isEmpty(mModel.getName())) {
            deviceName = getOrbiDeviceName(activity, mModel);
        } else {
            deviceName = getDefaultDeviceName(activity, mModel);
        }
        if (!TextUtils.isEmpty(deviceName)) {
            tv_device_name.setText(deviceName);
        }
    }

    /**
     * ORBI devices get a prefix: R.string.orbi when the model name is known and lacks "Orbi Pro",
     * and R.string.orbipro otherwise, including when the model name is null. For example, model
     * name "RBK50" with name "Office" gives the orbi string + " - Office". Other types return the
     * name unchanged.
     */
    private static String getOrbiDeviceName(Activity activity, DiscoveredDeviceModel mModel) {
        if (mModel.getDeviceType().equalsIgnoreCase("ORBI")) {
            if (mModel.getModelName() != null && !mModel.getModelName().contains("Orbi Pro"))
                return activity.getResources().getString(R.string.orbi) + " - " + mModel.getName();
            else
                return activity.getResources().getString(R.string.orbipro) + " - " + mModel.getName();
        } else {
            return mModel.getName();
        }
    }

    /**
     * SWITCH or SW with a MAC gives NetgearUtils.getSwitchNameConcatinatedWithMAC(model, MAC),
     * while a switch without a MAC drops to the final return of "". ORBI gets the orbipro string.
     * Any other type uses NetgearUtils.generateAPDefaultName when a serial exists, and the bare
     * model number otherwise, which may be null.
     */
    private static String getDefaultDeviceName(Activity activity, DiscoveredDeviceModel mModel) {
        if (mModel.getDeviceType().equalsIgnoreCase("SWITCH") || mModel.getDeviceType().equalsIgnoreCase("SW")) {
            if (mModel.getDeviceMacAddress() != null)
                return NetgearUtils.getSwitchNameConcatinatedWithMAC(mModel.getModelNumber(), mModel.getDeviceMacAddress());
        } else if (mModel.getDeviceType().equalsIgnoreCase("ORBI")) {
            return activity.getResources().getString(R.string.orbipro);
        } else {
            if (mModel.getSerialNumber() != null && !mModel.getSerialNumber().isEmpty()) {
                return NetgearUtils.generateAPDefaultName(mModel.getSerialNumber(), mModel.getModelNumber());
            } else
                return mModel.getModelNumber();
        }
        return "";
    }

    /**
     * Shows the model label followed by the model, cutting any suffix after the listed prefixes:
     * "WAC505XYZ" shows as label + "WAC505". Other models are shown in full, and mModelNumber must
     * be non-null since startsWith is called on it.
     */
    public static void displayDeviceModel(Activity activity, String mModelNumber, TextView tv_model) {
        if (tv_model == null) return;
        String modelLabel = activity.getResources().getString(R.string.model) + ": ";
        String modelText;
        // WAC710 is shown with the WAC510 model label
        if (mModelNumber.startsWith("WAC510")) {
            modelText = modelLabel + "WAC510";
        } else if (mModelNumber.startsWith("WAC710")) {
            modelText = modelLabel + "WAC510";
        } else if (mModelNumber.startsWith("WAC505")) {
            modelText = modelLabel + "WAC505";
        } else if (mModelNumber.startsWith("WAC720")) {
            modelText = modelLabel + "WAC720";
        } else if (mModelNumber.startsWith("WAC104")) {
            modelText = modelLabel + "WAC104";
        } else if (mModelNumber.startsWith("WAC124")) {
            modelText = modelLabel + "WAC124";
        } else if (mModelNumber.startsWith("WAC540")) {
            modelText = modelLabel + "WAC540";
        } else if (mModelNumber.startsWith("WAC564")) {
            modelText = modelLabel + "WAC564";
        } else if (mModelNumber.startsWith("WAX204")) {
            modelText = modelLabel + "WAX204";
        } else {
            modelText = modelLabel + mModelNumber;
        }
        tv_model.setText(modelText);
    }

    /**
     * Creates a new TokenExpireKotlin on each call and hands it the data manager; the refresh work
     * happens in callSuspendedFunction.
     */
    public static void callUpdateAccessTokenMethod(DataManager dataManager) {
        TokenExpireKotlin mTokenExpireKotlin = new TokenExpireKotlin();
        mTokenExpireKotlin.callSuspendedFunction(dataManager);
    }

    /**
     * Opens firmware management for a single device only when isWritableFeature allows it; without
     * write access, or with a null activity, nothing happens.
     */
    public static void onClickOfFirmware(Activity activity, String serialNo) {
        if (activity == null) return;
        boolean isWriteAccess = isWritableFeature(activity);
        if (isWriteAccess) {
            Intent intent = new Intent(activity, FirmwareManagementActivity.class);
            intent.putExtra("is_screen_for_single_device_firmware", true);
            intent.putExtra("serialNo", serialNo);
            activity.startActivity(intent);
        }
    }

    /**
     * Pushes ShareDiagnosticsFragment onto MainDashBoard's "tab_device_bar" stack, but only with
     * write access as decided by isWritableFeature; the bundle keys must match what that fragment
     * reads.
     */
    public static void openDiagnosticFragment(Activity activity, String deviceSerialNol, String deviceName, String mDeviceId) {
        boolean isWriteAccess = isWritableFeature(activity);
        if (isWriteAccess) {
            Bundle bundle = new Bundle();
            bundle.putString("serialNo", deviceSerialNol);
            bundle.putString("deviceName", deviceName);
            bundle.putString("device_id", mDeviceId);
            ShareDiagnosticsFragment shareDiagnosticsFragment = new ShareDiagnosticsFragment();
            shareDiagnosticsFragment.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", shareDiagnosticsFragment, true);
        }
    }

    /**
     * Unlike openDiagnosticFragment, access here is decided by NetgearUtils.isWritable(activity,
     * true) rather than isWritableFeature.
     */
    public static void openDiagnosticModeFragment(Activity activity, String mDeviceId) {
        boolean isWriteAccess = NetgearUtils.isWritable(activity, true);
        if (isWriteAccess) {
            Bundle bundle = new Bundle();
            bundle.putString("device_id", mDeviceId);
            DiagnosticsMode diagnosticsMode = new DiagnosticsMode();
            diagnosticsMode.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", diagnosticsMode, true);
        }
    }

    /**
     * Starts FactoryResetWarning with the serial and device type, but only when isWritableFeature
     * returns true.
     */
    public static void openFactoryResetWarningClass(Activity activity, String mSerialNo, String mDeviceType) {
        boolean isWriteAccess = isWritableFeature(activity);
        if (isWriteAccess) {
            Intent intent = new Intent(activity, FactoryResetWarning.class);
            intent.putExtra("serialNo", mSerialNo);
            intent.putExtra("deviceType", mDeviceType);
            activity.startActivity(intent);
        }
    }

    /**
     * No permission check: the statistics screen is pushed on the device tab for every caller. It
     * uses the key "deviceId", while the diagnostics screens use "device_id".
     */
    public static void openStatisticsFragment(String mDeviceId, String deviceName, String mDeviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", mDeviceId);
        bundle.putString("deviceName", deviceName);
        bundle.putString("deviceType", mDeviceType);
        BrStatisticsFragment brStatisticsFragment = new BrStatisticsFragment();
        brStatisticsFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", brStatisticsFragment, true);
    }

    /**
     * Pushes RemoveDeviceWarning as a fragment on the device tab, rather than starting an
     * activity, with the type, serial and name as its arguments.
     */
    public static void callRemoveDeviceActivity(String deviceType, String serialNo, String deviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", deviceType);
        bundle.putString("serialNo", serialNo);
        bundle.putString("deviceName", deviceName);
        Fragment fragment = new RemoveDeviceWarning();
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * Turns the add-device response into models and then branches. If any device reports a false
     * status, a fixed-height dialog lists the failures grouped by response code. Otherwise
     * NameYourDevice starts with every model, and the current activities are finished.
     */
    public static void addDeviceFlowForSmartProDevice(ManageWithInsightApiModel body, Activity mActivity, ArrayList<DiscoveredDeviceModel> discoverdDeviceList) {
        NetgearUtils.hideProgressDialog();
        ArrayList<DiscoveredDeviceModel> mSuccessDeviceList = new ArrayList<>();
        // Reset before populating, since populateDiscoveredDevices only ever sets the flag to
        // true.
        hasOfflineDevice = false;
        populateDiscoveredDevices(mSuccessDeviceList, body);
        if (hasOfflineDevice) {
            String failureMessage = buildFailureMessage(body, mActivity);
            CustomDialogUtils.customDialogWithFixedHeight(mActivity, "", failureMessage, null);
        } else {
            Intent intent = new Intent(mActivity, NameYourDevice.class);
            intent.putExtra("added_device_list", mSuccessDeviceList);
            // The offline key comes from the first discovered device only; an empty or null list
            // sends no key.
            if (discoverdDeviceList != null && !discoverdDeviceList.isEmpty()) {
                intent.putExtra("offlineKey", discoverdDeviceList.get(0).getOfflineKey());
            }
            mActivity.startActivity(intent);
            // Finishes this activity and those below it in the task that share its affinity.
            ActivityCompat.finishAffinity(mActivity);
        }
    }

    /**
     * Copies every info entry into a new model and adds it to the list whatever its status, so the
     * list holds all devices, not only successes. Any entry with a false status sets
     * hasOfflineDevice.
     */
    private static void populateDiscoveredDevices(List<DiscoveredDeviceModel> mSuccessDeviceList, ManageWithInsightApiModel body) {
        for (int i = 0; i < body.getInfo().size(); i++) {
            DiscoveredDeviceModel model = new DiscoveredDeviceModel();
            model.setDeviceType(body.getInfo().get(i).getDeviceType());
            model.setMacAddress(body.getInfo().get(i).getMacAddress());
            model.setModelNumber(body.getInfo().get(i).getModel());
            model.setMessage(body.getInfo().get(i).getMessage());
            model.setDeviceId(body.getInfo().get(i).getDeviceId());
            model.setName(body.getInfo().get(i).getDeviceName());
            model.setStatus(body.getInfo().get(i).getStatus());
            model.setResponseCode(body.getInfo().get(i).getResponseCode());
            model.setSerialNumber(body.getInfo().get(i).getSerialNo());
            mSuccessDeviceList.add(model);
            ManageWithInsightApiModel.InfoBean info = body.getInfo().get(i);
            if (info != null && !info.getStatus()) {
                hasOfflineDevice = true;
            }
        }
    }

    /**
     * Returns "" when body is null or has no info entries; otherwise it groups failing serials by
     * code and renders one paragraph per code into the builder.
     */
    private static String buildFailureMessage(ManageWithInsightApiModel body, Activity mActivity) {
        HashMap<String, ArrayList<String>> failureErrorCodeHashMap = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder("");
        if (body != null && !body.getInfo().isEmpty()) {
            collectFailureCodes(body, failureErrorCodeHashMap);
            appendFailureMessages(failureErrorCodeHashMap, stringBuilder, mActivity);
        } else {
            NetgearUtils.showLog("", "array null or empty");
        }
        return stringBuilder.toString();
    }

    /**
     * Skips successful entries and entries with a null or empty response code, then groups serial
     * numbers by code. For example, serials S1 and S2 both failing with "9001" give {"9001": [S1,
     * S2]}.
     */
    private static void collectFailureCodes(ManageWithInsightApiModel body, HashMap<String, ArrayList<String>> failureErrorCodeHashMap) {
        for (int i = 0; i < body.getInfo().size(); i++) {
            ManageWithInsightApiModel.InfoBean info = body.getInfo().get(i);
            if (info != null) {
                if (info.getResponseCode() == null || info.getResponseCode().isEmpty() || info.getStatus()) {
                    continue;
                }
                if (failureErrorCodeHashMap.containsKey(info.getResponseCode())) {
                    failureErrorCodeHashMap.get(info.getResponseCode()).add(info.getSerialNo());
                } else {
                    ArrayList<String> deviceList = new ArrayList<>();
                    deviceList.add(info.getSerialNo());
                    failureErrorCodeHashMap.put(info.getResponseCode(), deviceList);
                }
            } else {
                NetgearUtils.showLog("", "info object null");
            }
        }
    }

    /**
     * For each code, looks up the text through MessagesAccToResponseCodes and writes
     * devices_with_serial + serials + " : " + text, followed by two "<br/>" tags. Codes with no
     * serials add nothing.
     */
    private static void appendFailureMessages(HashMap<String, ArrayList<String>> failureErrorCodeHashMap, StringBuilder stringBuilder, Activity mActivity) {
        String errorResponsecode;
        ArrayList<String> deviceList;
        String message;
        Set<Map.Entry<String, ArrayList<String>>> deviceListSet = failureErrorCodeHashMap.entrySet();
        errorResponsecode = "";
        for (Map.Entry<String, ArrayList<String>> entry : deviceListSet) {
            errorResponsecode = entry.getKey();
            deviceList = entry.getValue();
            StringBuilder devices = new StringBuilder("");
            message = MessagesAccToResponseCodes.getMessageAccToRespCode(mActivity, NetgearUtils.getResponseModel(errorResponsecode, ""));
            if (deviceList != null && !deviceList.isEmpty()) {
                for (int i = 0; i < deviceList.size(); i++)
                    devices.append(deviceList.get(i)).append(",").append(" ");
            }
            // Each serial was followed by ", ", so cutting at the last comma removes the trailing
            // separator: "S1, S2, " becomes "S1, S2".
            if (!TextUtils.isEmpty(devices.toString())) {
                StringBuilder devicelistStr = new StringBuilder(devices.substring(0, devices.lastIndexOf(",")));
                stringBuilder.append(mActivity.getResources().getString(R.string.devices_with_serial)).append(" ").append(devicelistStr).append(" ").append(":").append(" ").append(message).append("<br/>").append("<br/>");
            }
        }
    }

    /**
     * Permission types 3 and 1 give write access; every other value returned by
     * getUserPermissionType denies it.
     */
    public static boolean isWritableFeature(Activity activity) {
        boolean isWriteAccess = true;
        int permission = NetgearUtils.getUserPermissionType(activity, true, false);
        switch (permission) {
            case 3:
            case 1:
                isWriteAccess = true;
                break;
            default:
                isWriteAccess = false;
        }
        return isWriteAccess;
    }

    /**
     * From Android Q the BlendModeColorFilter form is used, and older versions use the PorterDuff
     * overload; both tint with SRC_ATOP, so the look is the same.
     */
    public static void setColorFilter(@NonNull Drawable drawable, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static HashMap<String, ArrayList<String>> getFailureHashMap(String serialNo, String errorResponsecode, HashMap<String, ArrayList<String>> serialsByErrorCode) {
        // With an empty code, the map passed in is replaced by a new one that holds only this
        // serial under the empty key. Callers must always use the returned map. With a non-empty
        // code, serialsByErrorCode must not be null.
        if (TextUtils.isEmpty(errorResponsecode)) {
            serialsByErrorCode = new HashMap<>();
            ArrayList<String> serialnolist = new ArrayList<>();
            serialnolist.add(serialNo);
            serialsByErrorCode.put(errorResponsecode, serialnolist);
        } else {
            // Case "11044" has no break: it is rewritten and falls through to default, so its
            // serials are filed under "25013". For example, serial S1 reported with "11044" joins
            // the "25013" list next to any S2 reported with "25013".
            switch (errorResponsecode) {
                case "11044":
                    errorResponsecode = "25013";
                default:
                    if (serialsByErrorCode.containsKey(errorResponsecode)) {
                        ArrayList<String> serialPlist = serialsByErrorCode.get(errorResponsecode);
                        if (serialPlist != null) {
                            serialPlist.add(serialNo);
                        }
                        serialsByErrorCode.put(errorResponsecode, serialPlist);
                    } else {
                        ArrayList<String> serialPlist = new ArrayList<>();
                        serialPlist.add(serialNo);
                        serialsByErrorCode.put(errorResponsecode, serialPlist);
                    }
                    break;
            }
        }

        return serialsByErrorCode;
    }

    /**
     * Hides the progress dialog and shows a no-internet alert with the positive-button flag set to
     * false; its positive action goes back, and its negative one does nothing.
     */
    public static void noInternetConnection(Activity mActivity) {
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", mActivity.getResources().getString(R.string.no_internet_connection), mActivity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfNegative() {
            }
        }, false);
    }

    /**
     * Maps a security name to a list position. The three WPA3 entries shift by three when no
     * enterprise option is present; for example, "WPA3 Personal" is 1 with enterprise and 4
     * without. WPA2 entries ignore the flag, unknown names fall back to 0 like "Open", and
     * security must be non-null.
     */
    public static int getLastSelectedSecurityPosition(String security, boolean isEnterprisePresent) {
        switch (security) {
            case "WPA3 Personal Mixed (WPA2 + WPA3)":
                return isEnterprisePresent ? 2 : 5;
            case "WPA3 Personal":
                return isEnterprisePresent ? 1 : 4;
            case "WPA2 Personal Mixed":
                return 2;
            case "WPA2 Personal":
                return 1;
            case "Open":
                return 0;
            case "WPA2-Enterprise":
                return 3;
            case "WPA3-Enterprise":
                return isEnterprisePresent ? 3 : 6;
        }
        return 0;
    }

    /**
     * Returns the usable width in pixels, or 0 for a null activity. From Android R it takes the
     * window bounds minus the left and right system bar insets; earlier versions read widthPixels
     * from the default display's metrics.
     */
    public static int getScreenWidth(Activity activity) {
        int screenWidth = 0;
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                screenWidth = windowMetrics.getBounds().width() - insets.left - insets.right;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
            }
        }
        return screenWidth;
    }

    /**
     * Same approach as getScreenWidth, subtracting top and bottom insets.
     * getInsetsIgnoringVisibility reports the bars' size even while they are hidden, so the result
     * does not change when bars show or hide.
     */
    public static int getScreenHeight(Activity activity) {
        int screenHeight = 0;
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                screenHeight = windowMetrics.getBounds().height() - insets.bottom - insets.top;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                screenHeight = metrics.heightPixels;
            }
        }
        return screenHeight;
    }

    /**
     * Returns "" for a null view or null text, never null.
     */
    public static String getText(EditText editText) {
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString();
        }
        return "";
    }

    /**
     * Maps "KB", "MB", "GB" and "TB" to their localized labels, case-sensitively. Any other value,
     * including "kb" or "", becomes the bytes label, and null returns "".
     */
    public static String getFormattedUnit(Activity activity, String unit) {
        if (unit == null) return "";
        switch (unit) {
            case "KB":
                unit = activity.getString(R.string.unit_caps_kb);
                break;
            case "MB":
                unit = activity.getString(R.string.unit_caps_mb);
                break;
            case "GB":
                unit = activity.getString(R.string.unit_caps_gb);
                break;
            case "TB":
                unit = activity.getString(R.string.unit_caps_tb);
                break;
            default:
                unit = activity.getString(R.string.unit_caps_bytes);
                break;
        }
        return unit;
    }

    /**
     * Shows the found-devices help dialog. The close icon dismisses it, and the supported-models
     * link dismisses it and then runs showSupportedModelsDialog. Any exception while building the
     * dialog is logged, and nothing is shown.
     */
    public static void openHelpDialog(Activity activity, DataManager dataManager, ModelsVM modelsVM) {
        try {
            Dialog helpDialog = new Dialog(activity);
            helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View mView = LayoutInflater.from(activity).inflate(R.layout.found_devices_help, null, false);
            // Outside touches do not close it; the close icon, the link, or a back press can.
            helpDialog.setCanceledOnTouchOutside(false);
            helpDialog.setContentView(mView);
            if (helpDialog.getWindow() != null) {
                // Transparent window background so the layout's own shape shows instead of the
                // default dialog frame.
                helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            ImageView closeIcon = mView.findViewById(R.id.close_btn);
            TextView checkSupportedModelTv = mView.findViewById(R.id.check_if_my_devices_is_supported_tv);
            closeIcon.setOnClickListener(v -> dismissHelpDialog(helpDialog, v));
            checkSupportedModelTv.setOnClickListener(v -> showSupportedModelsDialog(helpDialog, dataManager, activity, modelsVM, v));
            // Not shown again while already showing, and skipped when the activity is finishing.
            if (!helpDialog.isShowing() && !activity.isFinishing()) helpDialog.show();
        } catch (Exception exception) {
            NetgearUtils.showLog("", exception.getMessage());
        }
    }

    private static void dismissHelpDialog(Dialog helpDialog, View v) {
        helpDialog.dismiss();
    }

    /**
     * Uses the cached supported-model data when present. Otherwise, when online, it shows a
     * progress dialog and calls modelsVM.callModelsApi(); when offline, it shows a no-internet
     * alert.
     */
    private static void showSupportedModelsDialog(Dialog helpDialog, DataManager dataManager, Activity activity, ModelsVM modelsVM, View v) {
        helpDialog.dismiss();
        Map<String, Map<String, ArrayList<String>>> supportedModelsMap = dataManager.getSupportedModelData();
        if (supportedModelsMap != null && !supportedModelsMap.isEmpty()) {
            new SupportedModelDialog(activity, supportedModelsMap).show();
        } else {
            if (NetgearUtils.isOnline(activity)) {
                NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
                modelsVM.callModelsApi();
            } else {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
            }
        }
    }

    /**
     * Same pattern as openHelpDialog, but setCancelable(false) also blocks the back key, so only
     * the close icon or the OK button can dismiss it.
     */
    public static void openRSSIInfoDialog(Activity activity) {
        try {
            Dialog ssid_settings_dialog = new Dialog(activity);
            ssid_settings_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView = inflater.inflate(R.layout.rssi_info_help, null, false);
            ssid_settings_dialog.setCanceledOnTouchOutside(false);
            ssid_settings_dialog.setContentView(mView);
            ssid_settings_dialog.setCancelable(false);
            if (ssid_settings_dialog.getWindow() != null) {
                ssid_settings_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            ImageView closeIcon = mView.findViewById(R.id.mBtnClose);
            CustomButton ok_close = mView.findViewById(R.id.mBtnOk);
            closeIcon.setOnClickListener(v -> dismissRssiCloseClick(ssid_settings_dialog, v));
            ok_close.setOnClickListener(v -> dismissRssiOkClick(ssid_settings_dialog, v));
            if (!ssid_settings_dialog.isShowing() && !activity.isFinishing())
                ssid_settings_dialog.show();
        } catch (Exception exception) {
            NetgearUtils.showLog("", exception.getMessage());
        }
    }

    private static void dismissRssiCloseClick(Dialog ssid_settings_dialog, View v) {
        ssid_settings_dialog.dismiss();
    }

    private static void dismissRssiOkClick(Dialog ssid_settings_dialog, View v) {
        ssid_settings_dialog.dismiss();
    }


    /**
     * Finds this device's entry with list.contains, which uses BRPortViewModel.equals against a
     * probe holding only deviceId and deviceType. On a match, the ports are appended to the list
     * for portTypeIn, or set when that list is empty; with no match, the probe gets the ports and
     * is appended. "WAN" and "WAN_LAN" match ignoring case, any other value is treated as LAN, and
     * the input list is changed and returned.
     */
    public static List<BRPortViewModel> updateBRList(List<BRPortViewModel> list, List<BrPortModel> portInfo, String deviceId, String deviceType, String portTypeIn) {
        BRPortViewModel brPortViewModel = new BRPortViewModel();
        brPortViewModel.setDeviceId(deviceId);
        brPortViewModel.setDeviceType(deviceType);
        if (list.contains(brPortViewModel)) {
            int index = list.indexOf(brPortViewModel);
            BRPortViewModel viewModel = list.get(index);
            if ("WAN".equalsIgnoreCase(portTypeIn)) {
                // getWanPortList must be non-null here, since isEmpty is called on it; the same
                // holds for the other two port lists below.
                if (!viewModel.getWanPortList().isEmpty()) {
                    viewModel.getWanPortList().addAll(portInfo);
                } else {
                    viewModel.setWanPortList(portInfo);
                }
            } else if ("WAN_LAN".equalsIgnoreCase(portTypeIn)) {
                if (!viewModel.getWanLanPortList().isEmpty()) {
                    viewModel.getWanLanPortList().addAll(portInfo);
                } else {
                    viewModel.setWanLanPortList(portInfo);
                }
            } else {
                if (!viewModel.getLanPortList().isEmpty()) {
                    viewModel.getLanPortList().addAll(portInfo);
                } else {
                    viewModel.setLanPortList(portInfo);
                }
            }
        } else {
            if ("WAN".equalsIgnoreCase(portTypeIn)) {
                brPortViewModel.setWanPortList(portInfo);
            } else if ("WAN_LAN".equalsIgnoreCase(portTypeIn)) {
                brPortViewModel.setWanLanPortList(portInfo);
            } else {
                brPortViewModel.setLanPortList(portInfo);
            }
            list.add(brPortViewModel);
        }
        return list;
    }

    /**
     * Returns a new list of new row models, each with the same row id and a fresh ArrayList of the
     * original ports passed to setPorts. The port objects themselves are shared with the input.
     */
    public static List<PortsInRowModel> getWanPortListAsPerRow(List<PortsInRowModel> orignalwanList) {
        List<PortsInRowModel> updateList = new ArrayList<>();
        for (int i = 0; i < orignalwanList.size(); i++) {
            PortsInRowModel model = new PortsInRowModel();
            PortsInRowModel originalModel = orignalwanList.get(i);
            model.setRowId(originalModel.getRowId());
            model.setPorts(new ArrayList<>(originalModel.getPorts()));
            updateList.add(model);
        }
        return updateList;
    }

    /**
     * Same copy as getWanPortListAsPerRow, applied to whatever rows are passed in.
     */
    public static List<PortsInRowModel> getLanPortListAsPerRow(List<PortsInRowModel> orignalwanList) {
        List<PortsInRowModel> updateList = new ArrayList<>();
        for (int i = 0; i < orignalwanList.size(); i++) {
            PortsInRowModel model = new PortsInRowModel();
            PortsInRowModel originalModel = orignalwanList.get(i);
            model.setRowId(originalModel.getRowId());
            model.setPorts(new ArrayList<>(originalModel.getPorts()));
            updateList.add(model);
        }
        return updateList;
    }

    /**
     * Starts from visible grey text with a grey dot, then recolours by comparing the live status,
     * ignoring case, with localized strings. The in-progress states get an orange dot and yellow
     * text, the two connected states green, and the disconnected state red. A status matching none
     * of them keeps the grey look, and its text is replaced by the fetching message when the
     * model's state is FETCHING_DEVICE_STATUS; getLiveStatus must be non-null.
     */
    public static void updateSatelliteLiveStatus(Activity activity, GetDeviceListModel model, TextView tvStatus, ImageView imgDeviceStatus) {
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        tvStatus.setText(model.getLiveStatus());
        imgDeviceStatus.setImageResource(R.drawable.graydot_new);
        if (model.getLiveStatus().equalsIgnoreCase(activity.getString(R.string.mesh_setup_in_progress)) ||
                model.getLiveStatus().equalsIgnoreCase(activity.getString(R.string.first_config_getting_applied)) ||
                model.getLiveStatus().equalsIgnoreCase(activity.getString(R.string.device_is_rebooting))) {
            imgDeviceStatus.setImageResource(R.drawable.orange_dot);
            tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.light_yellow));
        } else if (model.getLiveStatus().equalsIgnoreCase(activity.getString(R.string.connected)) ||
                model.getLiveStatus().equalsIgnoreCase(activity.getString(R.string.connected_to_root))) {
            tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
            imgDeviceStatus.setImageResource(R.drawable.greendot_new);
        } else if (model.getLiveStatus().equalsIgnoreCase(activity.getString(R.string.device_is_disconnected))) {
            tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
            imgDeviceStatus.setImageResource(R.drawable.red_dot_new);
        } else if (model.getState() == JSON_APIkeyHelper.FETCHING_DEVICE_STATUS) {
            tvStatus.setText(R.string.txt_fetching_device_status);
        } else {
            NetgearUtils.showLog("", "We have nothing to do in else statement.");
        }
    }

    /**
     * A timestamp of 0 leaves the view's text unchanged.
     */
    private static void setDisconnectedTime(TextView tvLastDisctednTime, long lastDisconnectTime) {
        if (lastDisconnectTime != 0) {
            String lastDiscnnectedTime = NetgearUtils.convertTimeStampToDateTime(lastDisconnectTime);
            tvLastDisctednTime.setText(lastDiscnnectedTime);
        }
    }

    /**
     * Sets the text and colour for a numeric status code, starting from grey; deviceStatus must
     * parse as an int, or NumberFormatException is thrown. The layouts are only ever made visible
     * here, never hidden, so a reused view must be reset by the caller. Unknown codes leave the
     * previous text, and that text is what the analytics event then records.
     */
    public static void updateDeviceStatus(Activity activity, String deviceStatus, long lastDiscnnetdTime, CustomTextView tvState, CustomTextView tvLastDisctednTime, LinearLayout lnrDisconnectTime, String initiatedSource, String deviceId, LinearLayout lnrLastDisconnectedTime) {
        tvState.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));

        switch (Integer.parseInt(deviceStatus)) {
            // Codes 41 and 33 both show the validation-failed text in reddish pink.
            case 41:
                tvState.setText(R.string.validation_failed);
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                break;
            case 42:
                tvState.setText(R.string.partially_connected);
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                break;
            case 33:
                tvState.setText(R.string.validation_failed);
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                break;
            case 31:
                tvState.setText(R.string.pending_verification);
                break;
            // Codes 0 and 13 both show red text, reveal lnrLastDisconnectedTime and fill in the
            // time when it is non-zero; they differ only in the string shown.
            case 0:
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
                tvState.setText(activity.getResources().getString(R.string.device_disconnected));
                lnrLastDisconnectedTime.setVisibility(View.VISIBLE);
                setDisconnectedTime(tvLastDisctednTime, lastDiscnnetdTime);
                break;
            case 1:
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
                tvState.setText(activity.getResources().getString(R.string.device_connected));
                break;
            case 3:
                tvState.setText(R.string.waiting_for_first_connect);
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.bright_blue_two));
                break;
            case 4:
                tvState.setText(R.string.device_is_rebooting);
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.light_yellow));
                break;
            case 11:
                tvState.setText(R.string.device_is_upgrading);
                break;
            case 12:
                tvState.setText(R.string.device_is_downloading);
                break;
            case 14:
                tvState.setText(R.string.waiting_to_connect);
                break;
            // Codes 8, 7, 9 and 6 use reddish pink and reveal lnrDisconnectTime rather than the
            // last-disconnected layout.
            case 8:
                tvState.setText(R.string.switching_to_cloud_mode);
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                lnrDisconnectTime.setVisibility(View.VISIBLE);
                break;
            case 7:
                tvState.setText(R.string.switching_to_standalone_mode);
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                lnrDisconnectTime.setVisibility(View.VISIBLE);
                break;
            case 9:
                tvState.setText(R.string.standalone_mode);
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                lnrDisconnectTime.setVisibility(View.VISIBLE);
                break;
            case 10:
                tvState.setText(R.string.first_config_getting_applied);
                break;
            case 6:
                tvState.setText(R.string.connection_time_out);
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                lnrDisconnectTime.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvState.setText(R.string.taking_long_time_to_connect);
                break;
            case 13:
                tvState.setText(R.string.device_is_disconnected);
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
                lnrLastDisconnectedTime.setVisibility(View.VISIBLE);
                setDisconnectedTime(tvLastDisctednTime, lastDiscnnetdTime);
                break;
            case 2:
                tvState.setText(R.string.device_not_accessible);
                break;
            default:
                NetgearUtils.showLog("", "invalid case");
                break;
        }
        // airship analytics for the displayed device status
        NetgearUtils.airshipEventTrack(tvState.getText().toString(), initiatedSource, deviceId);
    }

    /**
     * Joins the ids with ", " and drops the last two characters, so [10, 20] gives "10, 20". A
     * null or empty list shows the localized na text.
     */
    public static void updateVlanInUse(Activity activity, List<Integer> vlanIds, CustomTextView tvVlanInUse) {
        StringBuilder tempStringBuilder = new StringBuilder();
        if (vlanIds != null && !vlanIds.isEmpty()) {
            for (Integer vlanID : vlanIds) {
                tempStringBuilder.append(vlanID).append(", ");
            }
            StringBuilder vlanName = new StringBuilder(tempStringBuilder.substring(0, tempStringBuilder.length() - 2));
            tvVlanInUse.setText(vlanName);
        } else {
            tvVlanInUse.setText(activity.getResources().getString(R.string.na));
        }
    }

    /**
     * The one-element array lets the lambda store the result. The method returns whatever the
     * array holds once isTokenValid returns, which is false unless the callback has already run.
     */
    public static boolean checkIsTokenValid(DataManager dataManager){
        boolean[] isTokenValid = {false};
        CommonAccountManager.getInstance().isTokenValid(dataManager.getAccessToken(), (aBoolean, integer) -> {
            isTokenValid[0] = aBoolean;
        });
        return isTokenValid[0];
    }

    /**
     * Same rule as isWritableFeature: permission types 3 and 1 allow a name change, and every
     * other value refuses it.
     */
    public static boolean isNameUpdateAllowed(Activity activity) {
        boolean isWriteAccess;
        int accessType = NetgearUtils.getUserPermissionType(activity, true, false);
        if (accessType == 3) {
            isWriteAccess = true;
        } else
            isWriteAccess = accessType == 1;

        return isWriteAccess;
    }
}
