/*
 * Offers two ways out of a login problem: a system-status page whose address is passed through
 * from this screen's own "system_url" extra, and the forgot-password screen. Both actions check
 * the network first and otherwise show the error banner. Both buttons are disabled once a
 * navigation starts, and onResume re-enables them when the screen returns. The forgot-password
 * path also finishes this activity, while the status path leaves it on the back stack.
 */
package com.torvilor.commonaccount.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;

public class TroubleLoggingActivity extends BaseActivity {
    private ButtonWithCircularProgress mActionForgotPassword;
    private Button mActionSystemPage;
    private TextView mErrorBanner;
    /**
     * Starts empty but is overwritten by getIntentValue, which yields null when the extra is
     * absent.
     */
    private String systemUrl = "";
    /**
     * Holds this activity so the anonymous listeners can use it as the Intent context.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_activity_trouble_logging);
        mActivity = this;
        setActionBarTitle(getResources().getString(R.string.cam_trouble_logging_in), true);
        // This second call replaces the title just set, so the bar ends up with empty title text.
        setActionBarTitle("",true);
        getIntentValue();
        // Must come before the listeners below, because initView assigns the button fields they
        // use.
        initView();

        mActionSystemPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isNetworkAvailable(TroubleLoggingActivity.this)) {

                    // Open the website to check for the System issue
                    Intent goToSystemInfo = new Intent(mActivity, SystemStatusActivity.class);
                        goToSystemInfo.putExtra("system_url", systemUrl);

                    // NEW_TASK combined with REORDER_TO_FRONT reuses an existing status screen
                    // instead of creating another one.
                    goToSystemInfo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    goToSystemInfo.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(goToSystemInfo);
                    // The buttons stay disabled until this screen resumes, which blocks a quick
                    // second tap from opening a second screen.
                    enableDisableView(false);
                } else {
                    mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);

                }
            }
        });

        mActionForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Util.isNetworkAvailable(TroubleLoggingActivity.this)) {
                    mErrorBanner.setVisibility(View.GONE);
                    Intent forgotPassword = new Intent(mActivity, ForgotPasswordActivity.class);

                    forgotPassword.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    forgotPassword.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(forgotPassword);
                    enableDisableView(false);
                    // Finishing here removes this screen, so pressing back from the
                    // forgot-password screen does not return to it.
                    finish();
                } else {
                    mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                }
            }
        });
    }

    private void initView() {
        mActionForgotPassword = (ButtonWithCircularProgress) findViewById(R.id.action_forgot_password);
        mActionSystemPage = (Button) findViewById(R.id.action_system_page);
        /* Error Banner */
        mErrorBanner = (TextView) findViewById(R.id.error_banner);
        mActionForgotPassword.setTextCaps(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // noinspection SimplifiableIfStatement
        if (id == android.R.id.home ) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
    }

    private void getIntentValue(){
        // This local variable shadows the field, which is why the assignment below goes through
        // this.
        String systemUrl = getIntent().getStringExtra("system_url");
        this.systemUrl = systemUrl;
    }

    private void updateUI(){
        enableDisableView(true);
    }

    /**
     * Public, and it always toggles both buttons together.
     */
    public void enableDisableView(boolean flag){
        mActionForgotPassword.setEnabled(flag);
        mActionSystemPage.setEnabled(flag);
    }

}
