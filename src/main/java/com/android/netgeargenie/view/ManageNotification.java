/*
 * Lists the push and email notification settings for the account and opens the detail screen for
 * each channel. Each onResume fetches the settings from the server. parseResponse then rebuilds
 * pushModels and emailModels and the on/off texts, and only then makes the two rows clickable. A
 * row click passes the current status and the matching model list to the detail screen through one
 * result launcher. handleActivityResult updates the status text from the detail screen's result
 * without waiting for the next fetch.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ManageNotificationModel;
import com.android.netgeargenie.models.ManageNotificationNetworkInfo;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.ManageNotificationApiHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManageNotification extends BaseActivity implements View.OnClickListener {
    private final String tag = ManageNotification.class.getSimpleName();
    @Inject
    DataManager dataManager;
    private Activity activity;
    private ArrayList<ManageNotificationModel> emailModels, pushModels;
    private LinearLayout pushNotifiLL, emailNotifiLL;
    private TextView emailStatusTxt, pushStatusTxt;
    /**
     * Reset to true before each parse and cleared when a channel has no networks; the no-network
     * error shows only when both end up false.
     */
    boolean hasNetworksInPush = true, hasNetworksInEmail = true;
    /**
     * The last status strings read from the server. They keep their old values when a response
     * leaves them out, and they are copied into each model built afterwards.
     */
    private String strPushStatus = "0", strEmailStatus = "0";
    private String strEmailId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_notification);
        // Click listeners are not attached here; they are attached only after a fetched response
        // parses.
        initView();
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a detail screen, so the settings are
        // fetched again each time.
        if (NetgearUtils.isOnline(activity)) {
            refreshSettings();
        } else {
            // Hides the loader that manageHeaderView turned on, since no request will end it.
            HeaderViewManager.getInstance().setProgressLoader(false, false);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, true);
        }
    }

    private void assignClicks() {
        pushNotifiLL.setOnClickListener(this);
        emailNotifiLL.setOnClickListener(this);
    }

    private void initView() {
        activity = this;
        emailModels = new ArrayList<>();
        pushModels = new ArrayList<>();
        pushNotifiLL = findViewById(R.id.push_notifications_ll);
        emailNotifiLL = findViewById(R.id.email_notifications_ll);
        emailStatusTxt = findViewById(R.id.email_notification_tv);
        pushStatusTxt = findViewById(R.id.push_notification_tv);
    }

    private void refreshSettings() {
        // Rows are made unclickable while a fetch is running, so a detail screen cannot open with
        // lists that are being rebuilt.
        pushNotifiLL.setOnClickListener(null);
        emailNotifiLL.setOnClickListener(null);
        manageHeaderView();
        fetchNotificationSettings();
    }

    private void fetchNotificationSettings() {
        new ManageNotificationApiHandler(activity, dataManager.getAccountID(), dataManager.getAccessToken(), false, createSettingsResponseListener());
    }

    /**
     * Clears both model lists, then fills them from the "response", "details"/"userSetting" and
     * channel objects. It finishes by showing either the no-network error or the clickable rows
     * with their status texts.
     */
    private void parseResponse(String response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            pushModels.clear();
            emailModels.clear();
            hasNetworksInPush = true;
            hasNetworksInEmail = true;
            JSONObject responseObj = null;
            if (jsonObject.has("response")) {
                responseObj = jsonObject.optJSONObject("response");
            }
            // A response without a true status skips the settings. A message, if present, is shown
            // with a dialog that goes back. The final block below still runs, and with both flags
            // still true it makes the rows clickable.
            if (responseObj != null && responseObj.has("status") && responseObj.optBoolean("status")) {
                JSONObject detailsObj = null;

                if (jsonObject.has("details")) {
                    detailsObj = jsonObject.optJSONObject("details");
                }

                // Checked after "details", so when both keys are present "userSetting" wins.
                if (jsonObject.has("userSetting")) {
                    detailsObj = jsonObject.optJSONObject("userSetting");
                }

                if (detailsObj != null) {
                    JSONObject pushObj;
                    JSONObject emailObj;

                    if (detailsObj.has("pushNotificationSetting")) {
                        pushObj = detailsObj.optJSONObject("pushNotificationSetting");
                        if (pushObj != null) {
                            // Push is parsed before email. The push branch copies strEmailStatus
                            // into its models, so those models get the email status left from
                            // earlier, not the one in this response.
                            parseSettingsObject(true, pushObj);
                        }
                    }
                    if (detailsObj.has("emailNotificationSetting")) {
                        emailObj = detailsObj.optJSONObject("emailNotificationSetting");
                        if (emailObj != null) {
                            parseSettingsObject(false, emailObj);
                        }
                    }
                }
            } else {
                if (responseObj != null && responseObj.has("message")) {
                    String message = responseObj.optString("message");
                    NetgearUtils.showLog(tag, " message : " + message);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), createBackDialogListener(), true);
                }
            }

            // The error needs both channels to report no networks; with networks in either channel
            // the rows become usable.
            if (!hasNetworksInPush && !hasNetworksInEmail) {
                showNoNetworkError();
            } else {
                assignClicks();
                updateStatusTexts(strPushStatus, strEmailStatus);
            }
        } catch (Exception e) {
            NetgearUtils.showLog(tag, "print exception : " + e.getMessage());
        }
    }

    private ChoiceDialogClickListener createBackDialogListener() {
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                // Both buttons go back, so dismissing the dialog either way leaves the screen.
                activity.onBackPressed();
            }

            @Override
            public void onClickOfPositive() {
                activity.onBackPressed();
            }
        };
    }

    private void showNoNetworkError() {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.manage_notifcn_no_network_error_msg),
                activity.getResources().getString(R.string.ok), createBackDialogListener(), true);
    }

    /**
     * An empty status leaves its text unchanged. Any value other than "1", such as "0" or "true",
     * shows off. Nothing is updated when either status is null.
     */
    private void updateStatusTexts(String strPushStatus, String strEmailStatus) {
        if (strPushStatus != null && strEmailStatus != null) {
            if (!strPushStatus.isEmpty()) {
                if (strPushStatus.equalsIgnoreCase("1")) {
                    pushStatusTxt.setText(activity.getResources().getString(R.string.on));
                } else {
                    pushStatusTxt.setText(activity.getResources().getString(R.string.off));
                }
            }
            if (!strEmailStatus.isEmpty()) {
                if (strEmailStatus.equalsIgnoreCase("1")) {
                    emailStatusTxt.setText(activity.getResources().getString(R.string.on));
                } else {
                    emailStatusTxt.setText(activity.getResources().getString(R.string.off));
                }
            }
        }
    }

    private WebAPIResponseListener createSettingsResponseListener() {
        return new WebAPIResponseListener() {
            @Override
            public void onFailOfResponse(Object... response) {
                if (response != null) {
                    // Both callbacks stop the header loader that was started before the fetch.
                    HeaderViewManager.getInstance().setProgressLoader(false, false);
                    String message = (String) response[0];
                    NetgearUtils.showLog(tag, " Response : " + message);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), createBackDialogListener(), true);
                }
            }

            @Override
            public void onSuccessOfResponse(Object... response) {
                try {
                    HeaderViewManager.getInstance().setProgressLoader(false, false);
                    if (response != null) {
                        // parseResponse catches its own exceptions, so this try mostly covers a
                        // null first element or the loader call.
                        parseResponse(response[0].toString());
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(tag, "print exception response: " + e.getMessage());
                }
            }
        };
    }

    /**
     * Fills the push or email list from one channel object. With "orgInfo" present it builds one
     * model per organization. Otherwise it builds one model from "networkInfo": every network in
     * the array goes into one list, and that list is attached to the model made on the last pass.
     * That single model is then added.
     */
    private void parseSettingsObject(boolean isPushObject, JSONObject object) {
        JSONArray networkArray;
        ManageNotificationModel model = null;
        if (isPushObject) {
            if (object.has("status"))
                strPushStatus = object.optString("status");

            // In the push branch "orgInfo" replaces "networkInfo" entirely; the network array is
            // read only when "orgInfo" is missing.
            if (object.has("orgInfo"))
                parseOrganizationInfo(object.optJSONArray("orgInfo"), true);
            else {
                networkArray = object.optJSONArray("networkInfo");
                if (networkArray != null && networkArray.length() > 0) {
                    pushModels.clear();
                    ArrayList<ManageNotificationNetworkInfo> networkModels = new ArrayList<>();
                    for (int i = 0; i < networkArray.length(); i++) {
                        model = new ManageNotificationModel();
                        model.setPushStatus(strPushStatus);
                        model.setEmailStatus(strEmailStatus);
                        parseNetworkInfo(networkArray.optJSONObject(i), networkModels);
                    }
                    if (model != null) {
                        model.setNetworkInfo(networkModels);
                    }
                    pushModels.add(model);
                } else {
                    hasNetworksInPush = false;
                }
            }

        } else {
            if (object.has("email"))
                strEmailId = object.optString("email");
            if (object.has("status"))
                strEmailStatus = object.optString("status");
            // The email branch reads "networkInfo" even after "orgInfo". Clearing is skipped when
            // "orgInfo" exists, so the organization models stay and the network model is added
            // after them.
            if (object.has("orgInfo"))
                parseOrganizationInfo(object.optJSONArray("orgInfo"), false);
            networkArray = object.optJSONArray("networkInfo");
            if (networkArray != null && networkArray.length() > 0) {
                ArrayList<ManageNotificationNetworkInfo> networkModels = new ArrayList<>();
                if (!object.has("orgInfo"))
                    emailModels.clear();
                for (int i = 0; i < networkArray.length(); i++) {
                    model = new ManageNotificationModel();
                    model.setPushStatus(strPushStatus);
                    model.setEmailStatus(strEmailStatus);
                    model.setEmail(strEmailId);
                    parseNetworkInfo(networkArray.optJSONObject(i), networkModels);
                }
                if (model != null) {
                    model.setNetworkInfo(networkModels);
                }
                emailModels.add(model);
                NetgearUtils.showLog(tag, strEmailStatus + " : Status : " + strPushStatus);
            } else {
                // Set for an empty or missing "networkInfo" even when organizations were parsed
                // above, so the flag can be false while emailModels has entries.
                hasNetworksInEmail = false;
                NetgearUtils.showLog(tag, "emailArrayList size is 0");
            }
        }
    }

    /**
     * A null element is skipped without adding anything. Missing keys leave the matching fields
     * unset, and every added entry starts with its shown flag false.
     */
    private void parseNetworkInfo(JSONObject networkObject, List<ManageNotificationNetworkInfo> networkList) {
        ManageNotificationNetworkInfo networkObj = new ManageNotificationNetworkInfo();
        if (networkObject != null) {
            if (networkObject.has("critical"))
                networkObj.setCritical(networkObject.optString("critical"));
            if (networkObject.has("warnings"))
                networkObj.setWarnings(networkObject.optString("warnings"));
            if (networkObject.has("name"))
                networkObj.setName(networkObject.optString("name"));
            if (networkObject.has("networkId"))
                networkObj.setNetworkId(networkObject.optString("networkId"));
            if (networkObject.has("notifications"))
                networkObj.setNotifications(networkObject.optString("notifications"));
            networkObj.setShown(false);
            networkList.add(networkObj);
        }
    }

    /*
     * Builds one model per organization with its networks and adds it to the push or email list
     */
    private void parseOrganizationInfo(JSONArray parentArrayObject, boolean isPush) {
        // An organization with no networks is not added, and it clears the channel's network flag.
        // For example, two organizations where only the second has networks give one model and a
        // false flag.
        ArrayList<ManageNotificationNetworkInfo> networkModels;
        if (parentArrayObject != null && parentArrayObject.length() > 0) {
            for (int i = 0; i < parentArrayObject.length(); i++) {
                ManageNotificationModel model = new ManageNotificationModel();
                JSONObject orgArray = parentArrayObject.optJSONObject(i);
                if (orgArray != null) {
                    if (orgArray.has("notificationStatus"))
                        model.setNotificationStatus(orgArray.optString("notificationStatus"));
                    if (orgArray.has("organizationName"))
                        model.setOrganizationName(orgArray.optString("organizationName"));
                    networkModels = new ArrayList<>();
                    JSONArray networkArray = orgArray.optJSONArray("networkInfo");
                    if (networkArray != null && networkArray.length() > 0) {
                        for (int j = 0; j < networkArray.length(); j++) {
                            parseNetworkInfo(networkArray.optJSONObject(j), networkModels);
                        }
                        model.setNetworkInfo(networkModels);
                        if (isPush) {
                            pushModels.add(model);
                        } else {
                            emailModels.add(model);
                        }
                    } else {
                        if (isPush) {
                            hasNetworksInPush = false;
                        } else {
                            hasNetworksInEmail = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Results are told apart by the requestIdentifier extra plus the result code.
     * ManageEmailNotification sends 13 and 14; a missing extra reads as 0 and is ignored.
     */
    private void handleActivityResult(ActivityResult result) {
        Intent data = result.getData();
        String status;
        if (data != null) {
            int requestIdentifier = data.getIntExtra("requestIdentifier", 0);
            if (requestIdentifier == 11) {
                if (result.getResultCode() == 12) {
                    status = data.getStringExtra("push_notifcn");
                    if (pushStatusTxt != null) {
                        // A null or non-"1" status shows off, so a result missing the extra turns
                        // the text off.
                        if (status != null && status.equalsIgnoreCase("1")) {
                            pushStatusTxt.setText(activity.getString(R.string.on));
                        } else {
                            pushStatusTxt.setText(activity.getString(R.string.off));
                        }
                    }
                    NetgearUtils.showLog(tag, "Getting push data - " + status);
                }

            } else if (requestIdentifier == 13) {
                if (result.getResultCode() == 14) {
                    status = data.getStringExtra("email_notifcn");
                    if (emailStatusTxt != null) {
                        if (status != null && status.equalsIgnoreCase("1")) {
                            emailStatusTxt.setText(activity.getString(R.string.on));
                        } else {
                            emailStatusTxt.setText(activity.getString(R.string.off));
                        }
                    }
                    NetgearUtils.showLog(tag, "Getting email data - " + status);
                }

            }
        }
    }

    /**
     * Registered in a field initializer, so the launcher exists before the activity starts, which
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult
    );

    private void openEmailNotifications() {
        String mStrEmailStatus = "0";
        // The status is read back from the displayed text. So the value sent follows the latest
        // result or fetch, and a text that was never set sends "0".
        if (emailStatusTxt.getText().toString().trim().equalsIgnoreCase(activity.getResources().getString(R.string.on))) {
            mStrEmailStatus = "1";
        }
        Intent intent = new Intent(activity, ManageEmailNotification.class);
        intent.putExtra("email_notifcn", mStrEmailStatus);
        // The list object is put in the extras at launch. The detail screen reads it back from its
        // Intent, and it is not shared with later parses.
        intent.putExtra("list_data", emailModels);
        resultLauncher.launch(intent);
    }

    private void openPushNotifications() {
        String mStrPushStatus = "0";
        if (pushStatusTxt.getText().toString().trim().equalsIgnoreCase(activity.getResources().getString(R.string.on))) {
            mStrPushStatus = "1";
        }
        Intent intent = new Intent(activity, ManagePushNotification.class);
        intent.putExtra("push_notifcn", mStrPushStatus);
        intent.putExtra("list_data", pushModels);
        resultLauncher.launch(intent);
    }

    public void manageHeaderView() {
        // Nothing happens before initView sets activity, so the call from onCreate must come after
        // it.
        if (activity != null && HeaderViewManager.getInstance() != null) {
            HeaderViewManager.getInstance().initializeHeaderView(activity, null, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
            HeaderViewManager.getInstance().setHeading(true, getString(R.string.manage_notifications_header));
            HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
            HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
            // Turns the loader on; it stays on until a response callback or the offline path in
            // onResume turns it off.
            HeaderViewManager.getInstance().setProgressLoader(true, false);

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two rows are registered, and any other id is ignored.
        if (id == R.id.email_notifications_ll) {
            openEmailNotifications();
        } else if (id == R.id.push_notifications_ll) {
            openPushNotifications();
        }
    }
}
