/*
 * Shows the email notification switch and the networks the account is notified about, and saves
 * the switch state to the server when the user leaves or taps the email row. The opening status
 * and list come from the launching Intent, and the list feeds the adapter. The switch listener
 * records whether the state differs from the opening state. onBackPressed, onClick and the
 * response listeners all lead to a save or a finish. A successful save returns the new status to
 * the caller as result 14 with request identifier 13 and then finishes.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * Screen for one notification channel, email, which ManageNotification opens with the status
 * string and the model list in its extras.
 */
public class ManageEmailNotification extends BaseActivity implements View.OnClickListener {
    private final String tag = ManageEmailNotification.class.getSimpleName();
    private SwitchCompat swEmailNotification;
    private Activity activity;
    private ArrayList<ManageNotificationModel> emailList;
    private ManageNotificationAdapter emailAdapter;
    @Inject
    DataManager dataManager;
    private LinearLayout emailNotifiLL;
    /**
     * The status as the "0"/"1" string passed by the caller; it stays "0" when the extra is
     * missing.
     */
    private String mStrEmailStatus = "0";
    /**
     * True only while the switch differs from the state it had when the screen opened; the value
     * is recomputed on every toggle.
     */
    private boolean mIsStatusChanged = false;

    @Override
    public void onBackPressed() {
        // Leaving with unsaved changes sends them first. The screen then closes only from the
        // response or dialog handlers, not through super.onBackPressed.
        if (mIsStatusChanged) {
            onSaveData();
        } else if (emailAdapter != null && emailAdapter.isAnythingChanged()) {
            onSaveData();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that dataManager and the base class fields are
        // set before any lifecycle code reads them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_notification);
        // Must run before initView, which builds the adapter from emailList and sets the switch
        // from mStrEmailStatus.
        getIntentData();
        initView();
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
        assignClicks();
    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("email_notifcn")) {
                mStrEmailStatus = getIntent().getStringExtra("email_notifcn");
            }
            if (getIntent().hasExtra("list_data")) {
                emailList = (ArrayList<ManageNotificationModel>) getIntent().getSerializableExtra("list_data");
            }
            NetgearUtils.showLog(tag, mStrEmailStatus+ ": mStrEmailStatus , emailArrayList size : "+emailList.size());
        }
    }

    private void initView() {
        activity = this;
        swEmailNotification = findViewById(R.id.swEmailNotification);
        ListView listView = findViewById(R.id.networks_list);
        TextView emailTxt = findViewById(R.id.email_tv);
        RelativeLayout mainRL = findViewById(R.id.mainRL);
        emailNotifiLL = findViewById(R.id.email_ll);
        // The adapter gets the same list object that is later sent with the save request, so edits
        // made through the adapter can travel with it.
        emailAdapter = new ManageNotificationAdapter(activity, emailList, false);
        listView.setAdapter(emailAdapter);
        boolean isStatusOn = false;
        if (mStrEmailStatus.equalsIgnoreCase("1")) {
            isStatusOn = true;
            swEmailNotification.setChecked(true);
            mainRL.setVisibility(View.VISIBLE);
        } else {
            swEmailNotification.setChecked(false);
            mainRL.setVisibility(View.GONE);
        }
        // The lambda needs an effectively final copy. It holds the opening state, so every later
        // toggle is compared with that state and not with the previous toggle.
        boolean finalIsStatusOn = isStatusOn;
        swEmailNotification.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(mainRL, finalIsStatusOn, buttonView, isChecked));

        // Uses the email from the first model when there is one. Otherwise, and also when the list
        // is empty or missing, it falls back to the account email from dataManager.
        if (emailTxt != null && emailList != null && !emailList.isEmpty()) {
            if (emailList.get(0).getEmail() != null)
                emailTxt.setText(emailList.get(0).getEmail());
            else
                emailTxt.setText(dataManager.getUserEmailId());
        } else {
            if (emailTxt != null && dataManager.getUserEmailId() != null) {
                emailTxt.setText(dataManager.getUserEmailId());
            }
        }
    }

    /**
     * Shows the details layout while the switch is on. For example, if the screen opened with "1",
     * turning the switch off sets mIsStatusChanged to true, and turning it back on resets it to
     * false.
     */
    private void onSwitchChanged(RelativeLayout mainRL, boolean finalIsStatusOn, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mainRL.setVisibility(View.VISIBLE);
        } else {
            mainRL.setVisibility(View.GONE);
        }

        if (finalIsStatusOn != isChecked) {
            mIsStatusChanged = true;
        } else {
            mIsStatusChanged = false;
        }
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(activity, null, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.email_notifications));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        // The right side of the header is hidden and the progress loader is off, because nothing
        // loads when this screen opens.
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    private void onSaveData() {
        String isStatusOn = "0";
        // Sends "1" only when the switch exists and is checked; every other case sends "0".
        if (swEmailNotification != null && swEmailNotification.isChecked()) {
            isStatusOn = "1";
        }
        NetgearUtils.showLog(tag, "Sending email data - " + isStatusOn);
        sendEmailStatus(isStatusOn);
    }

    private void assignClicks() {
        emailNotifiLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The only registered click source is the email row, so tapping it saves at once, whether
        // or not anything changed.
        onSaveData();
    }

    private void sendEmailStatus(String status) {
        if (NetgearUtils.isOnline(activity)) {
            // The handler is built with the account ID, the access token, the status and the
            // current list; the result comes back only through the listener, and the handler
            // object is not kept.
            new ManageNotificationApiHandler(activity, dataManager.getAccountID(), dataManager.getAccessToken(), true, false, status, emailList, createEmailResponseListener(status));
        } else {
            NetgearUtils.showErrorLog(tag, "No internet Connection");
            // When offline nothing is sent; pressing OK finishes the screen, dropping the unsaved
            // change.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), createFinishDialogListener(), true);
        }
    }

    private ChoiceDialogClickListener createFinishDialogListener() {
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {

            }

            @Override
            public void onClickOfPositive() {
                // Finishing on OK also ends the screen after a failed save, so the user is not
                // left on an unsaved screen.
                activity.finish();
            }
        };
    }

    private WebAPIResponseListener createEmailResponseListener(String status) {
        return new WebAPIResponseListener() {
            // These fields belong to one listener instance; a new listener is made for each save,
            // so each response starts from an empty message and code -1.
            String strMessage = "";
            int resultCode = -1;

            @Override
            public void onFailOfResponse(Object... response) {
                if (response != null) {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) response[0];
                    NetgearUtils.showLog(tag, " Response Failure : " + message);
                    // The failure message is taken from the first response argument and shown as
                    // is; OK closes the screen.
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), createFinishDialogListener(), true);
                }
            }

            @Override
            public void onSuccessOfResponse(Object... response) {
                if (response != null) {
                    try {
                        NetgearUtils.hideProgressDialog();
                        String text = response[0].toString();
                        JSONObject responseObj = null;
                        JSONObject jsonObject = new JSONObject(text);
                        if (jsonObject.has("response")) {
                            responseObj = jsonObject.getJSONObject("response");
                        }
                        if (responseObj != null && responseObj.has("resultCode")) {
                            resultCode = responseObj.getInt("resultCode");
                        }
                        if (responseObj != null && responseObj.has("message")) {
                            strMessage = responseObj.getString("message");
                        }
                        // Counts as success only when resultCode is 1 and status is true. For
                        // example, a body {"response":{"resultCode":1,"status":true}} finishes
                        // with result 14. A body without "response" leaves resultCode at -1 and
                        // shows the message dialog, here with an empty message.
                        if (resultCode == 1 && responseObj != null && responseObj.has("status") && responseObj.getBoolean("status")) {
                            NetgearUtils.showLog(tag, " Response Success : " + strMessage);
                            Intent output = new Intent();
                            output.putExtra("email_notifcn", status);
                            output.putExtra("requestIdentifier", 13);
                            // The caller matches request identifier 13 together with result code
                            // 14 to update its email status text.
                            setResult(14, output);
                            activity.finish();
                        } else {
                            NetgearUtils.showLog(tag, " Response Failure : " + strMessage);
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", strMessage, activity.getResources().getString(R.string.ok), createFinishDialogListener(), true);
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged. The progress dialog was already hidden,
                        // and the screen stays open.
                        NetgearUtils.showLog(tag, "print exception : " + e.getMessage());
                    }
                }
            }
        };
    }
}
