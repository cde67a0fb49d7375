/*
 * Screen that turns push notifications on or off and shows notification items through an adapter
 * that can report edits. onCreate reads the starting status and the list from the launching
 * intent, then builds the switch and the list. A back press with changes, or a click, sends the
 * switch state and the list to the server. A successful reply hands the status back to the caller
 * and finishes; other outcomes show a dialog.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.ManageNotificationAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ManageNotificationModel;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.ManageNotificationApiHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

public class ManagePushNotification extends BaseActivity implements
        View.OnClickListener {
    private final String TAG = ManagePushNotification.class.getSimpleName();
    public static final int PUSH_NOTIFCN_RESULT_CODE = 12;
    /**
     * Starts as "0", so the screen opens in the off state when the intent has no push_notifcn
     * extra. initView treats any value other than "1" (case ignored) as off.
     */
    private String pushStatus = "0"; // 0 - OFF , 1 - ON
    private ManageNotificationAdapter adapter;
    private Activity activity;
    private SwitchCompat pushSwitch;
    /**
     * Stays null unless the intent carries list_data. The same reference goes to the adapter and
     * to the save request.
     */
    private ArrayList<ManageNotificationModel> notificationList;
    /**
     * True only while the switch differs from its starting position. Toggling it back resets this
     * to false.
     */
    private boolean changed = false;

    /**
     * The handler gets the account ID and access token from dataManager, plus the list. Its
     * outcome arrives in the listener built for this status. When offline, a dialog is shown
     * instead, and its OK button finishes the screen without saving.
     */
    private void sendPushStatus(final String status) {
        if (NetgearUtils.isOnline(activity)) {
            new ManageNotificationApiHandler(activity, dataManager.getAccountID(), dataManager.getAccessToken(), true, true, status, notificationList, createResponseListener(status));
        } else {
            NetgearUtils.showErrorLog(TAG, "No internet Connection");
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection),activity.getResources().getString(R.string.ok), createFinishDialogListener(),true);
        }
    }

    private void getIntentData() {
        // Both extras are optional; without them the defaults stay as "0" and a null list.
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("push_notifcn"))
                pushStatus = getIntent().getStringExtra("push_notifcn");
            if (getIntent().hasExtra("list_data"))
                notificationList = (ArrayList<ManageNotificationModel>) getIntent().getSerializableExtra("list_data");
            NetgearUtils.showLog(TAG, "" + pushStatus + ": mStrPushStatus , pushArrayList size : " + (notificationList == null ? "null" : String.valueOf(notificationList.size())));
        }
    }

    private void initView() {
        activity = this;
        pushSwitch = findViewById(R.id.swPushNotfn);
        ListView mListView = findViewById(R.id.networks_list);
        RelativeLayout mainLayout = findViewById(R.id.mainRL);
        adapter = new ManageNotificationAdapter(activity, notificationList, true);
        mListView.setAdapter(adapter);
        // Holds the starting state, because the listener compares against it rather than the
        // previous toggle. For example, on, off, on leaves changed false.
        boolean initialChecked = true;
        if (pushStatus.equalsIgnoreCase("1")) {
            pushSwitch.setChecked(true);
            mainLayout.setVisibility(View.VISIBLE);
        } else {
            pushSwitch.setChecked(false);
            mainLayout.setVisibility(View.GONE);
            initialChecked = false;
        }
        final boolean wasChecked = initialChecked;
        // Registered only after the initial setChecked calls, so setting the starting state does
        // not mark the screen as changed.
        pushSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mainLayout.setVisibility(View.VISIBLE);
            } else {
                mainLayout.setVisibility(View.GONE);
            }
            changed = (wasChecked != isChecked);
        });
    }

    public void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(activity, null, false,
                CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true,
                getString(R.string.push_notifications));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    @Override
    public void onBackPressed() {
        NetgearUtils.showLog(TAG, "OnBackpressed called ");
        // With pending changes, back saves instead of leaving. The screen then closes only from
        // the response or dialog paths.
        if (changed) {
            onSaveData();
        } else if (adapter != null && adapter.isAnythingChanged()) {
            onSaveData();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes first so dataManager is set before the rest of setup runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_notification);
        // Must run before initView, which reads pushStatus and notificationList.
        getIntentData();
        initView();
        // activity is assigned inside initView, so these calls must come after it.
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
    }

    public void onSaveData() {
        String status;
        // Checked gives "1". Unchecked, or a switch that was never bound, gives "0".
        if (pushSwitch != null && pushSwitch.isChecked()) {
            status = "1";
        } else {
            status = "0";
        }
        NetgearUtils.showLog(TAG, "Sending data - " + status);
        sendPushStatus(status);
    }

    private ChoiceDialogClickListener createFinishDialogListener() {
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                activity.finish();
            }

            @Override
            public void onClickOfNegative() {

            }
        };
    }

    private WebAPIResponseListener createResponseListener(final String status) {
        return new WebAPIResponseListener() {
            // Defaults of "" and -1 mean a reply without these keys is treated as a failure.
            String message = "";
            int resultCode = -1;

            @Override
            public void onSuccessOfResponse(Object... result) {
                // Success needs a nested response object with resultCode 1 and a true status. For
                // example, {"response":{"resultCode":1,"status":true}} finishes the screen, while
                // resultCode 1 with status false shows the message in a dialog.
                if (result != null) {
                    try {
                        NetgearUtils.hideProgressDialog();
                        String strSuccessResponse = result[0].toString();
                        JSONObject jsonObject = null;
                        JSONObject jobj = new JSONObject(strSuccessResponse);
                        if (jobj.has("response"))
                            jsonObject = jobj.getJSONObject("response");
                        if (jsonObject != null && jsonObject.has("resultCode"))
                            resultCode = jsonObject.getInt("resultCode"); // getting the response code
                        if (jsonObject != null && jsonObject.has("message")) {
                            message = jsonObject.getString("message");
                        }
                        if (resultCode == 1 && jsonObject != null && jsonObject.has("status") && jsonObject.getBoolean("status")) {
                            NetgearUtils.showLog(TAG, " Response Success : " + message);
                            // The caller receives the saved status under push_notifcn and a
                            // requestIdentifier of 11, with result code 12.
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("push_notifcn", status);
                            returnIntent.putExtra("requestIdentifier", 11);
                            setResult(12, returnIntent);
                            activity.finish();
                        } else {
                            NetgearUtils.showLog(TAG, " Response Failure : " + message);
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                                    "", message, activity.getResources().getString(R.string.ok), createFinishDialogListener(), true);
                        }
                    } catch (Exception e) {
                        // A parse error is only logged. The progress dialog was already hidden at
                        // the top of the try, and the screen stays open.
                        NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailOfResponse(Object... result) {
                // The first result is cast to String and shown in a dialog whose OK closes the
                // screen.
                if (result != null) {
                    NetgearUtils.hideProgressDialog();
                    String strErrorResponse = (String) result[0];
                    NetgearUtils.showLog(TAG, " Response Failure : " + strErrorResponse);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", strErrorResponse, activity.getResources().getString(R.string.ok), createFinishDialogListener(), true);
                }
            }
        };
    }

    /**
     * Set by ManagePushNotification_MembersInjector and read for the account ID and access token
     * when sending.
     */
    @Inject
    DataManager dataManager;

    @Override
    public void onClick(View v) {
        // Saves whichever view is clicked, without checking its id.
        onSaveData();
    }
}
