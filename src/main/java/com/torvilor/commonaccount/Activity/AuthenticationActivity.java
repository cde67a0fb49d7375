/*
 * Shows an approve/deny prompt and sends the user's choice to PingID through
 * setAuthenticationStatus. A click disables both buttons and shows progress before sending, so one
 * choice is sent per screen. The screen closes when sending throws or when
 * onAuthenticationCompleted receives a non-null action. Back presses are ignored the whole time.
 */
package com.torvilor.commonaccount.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;

import syvania.PingID;

public class AuthenticationActivity extends BaseActivity {


    /**
     * Passes the user's choice to the PingID SDK. Any exception is printed, the progress dialog is
     * hidden and the screen is closed, so the user is not left with disabled buttons.
     */
    private void setAuthenticationStatus(PingID.PIDActionType actionType) {
        try {
            PingID.getInstance().setAuthenticationUserSelection(actionType);
        } catch (Exception e) {
            e.printStackTrace();
            Util.hideProgressDialog();
            finish();
        }
    }

    /**
     * A null action returns without finishing and leaves the prompt open. Every non-null action
     * ends in finish(), and for an approve that holds whichever status arrives.
     */
    public void onAuthenticationCompleted(PingID.PIDActionStatus status, PingID.PIDActionType action) {
        if (action != null)
            switch (action) {
                case PIDActionTypeApprove:
                    if (status.equals(PingID.PIDActionStatus.SUCCESS))
                        finish();
                    else
                        finish();
                    break;
                case PIDActionTypeNone:
                case PIDActionTypeDeny:
                case PIDActionTypeOTP:
                default:
                    finish();
                    break;

            }
    }

    /**
     * Ignoring back means the user cannot dismiss the prompt with the back key without answering
     * it.
     */
    @Override
    public void onBackPressed() {
        // do nothing.
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActionBarTitle(getResources().getString(R.string.cam_title_activity_login), false);
        if (getSupportActionBar() != null)
            getSupportActionBar().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_activity_authentication);
        final Button action_deny_button = findViewById(R.id.action_deny);
        final ButtonWithCircularProgress action_approve_button = (ButtonWithCircularProgress) findViewById(R.id.action_approve);
        // Deny shows a blocking progress dialog, and setAuthenticationStatus hides it again if
        // sending throws.
        action_deny_button.setOnClickListener(v -> {
            Util.showProgressDialog(AuthenticationActivity.this, getResources().getString(R.string.cam_loading), false);
            action_approve_button.setEnabled(false);
            action_deny_button.setEnabled(false);
            setAuthenticationStatus(PingID.PIDActionType.PIDActionTypeDeny);
        });


        // Approve shows progress inside its own button rather than a dialog. No code here enables
        // either button again, so they stay disabled until the activity finishes.
        action_approve_button.setOnClickListener(v -> {
            action_approve_button.setEnabled(false);
            action_deny_button.setEnabled(false);
            action_approve_button.showProgress(true);
            setAuthenticationStatus(PingID.PIDActionType.PIDActionTypeApprove);
        });
    }
}
