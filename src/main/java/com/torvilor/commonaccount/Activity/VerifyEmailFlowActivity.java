/*
 * The activity listens to both fragments: onCreate opens the code page, the verify fragment calls
 * onEmailVerified, and the success fragment calls onAccountCreated, which ends the screen.
 */
package com.torvilor.commonaccount.Activity;

import android.os.Bundle;

import com.torvilor.commonaccount.Fragment.EmailVerifiedSuccessFragment;
import com.torvilor.commonaccount.Fragment.VerifyEmailFragment;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;

/**
 * E-mail verification on its own: asks for the code sent to the "email" extra (with the
 * "access_token" extra), then shows EmailVerifiedSuccessFragment; its Continue closes the screen
 * with RESULT_OK.
 */
public class VerifyEmailFlowActivity extends BaseActivity implements VerifyEmailFragment.OnEmailVerifiedListener,
        EmailVerifiedSuccessFragment.OnAccountCreatedListener {
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    private String mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_activity_verify_email_flow);
        mEmail = getIntent().getStringExtra(EXTRA_EMAIL);
        // Runs only on first creation; after recreation the restored fragment is kept, so the flow
        // does not restart at the code page.
        if (savedInstanceState == null) {
            openFragment(VerifyEmailFragment.newInstance(mEmail, Boolean.TRUE, getIntent().getStringExtra(EXTRA_ACCESS_TOKEN)), Boolean.FALSE);
        }
    }

    @Override
    public void onEmailVerified(OneCloudResponse response) {
        // User info is saved only when the reply carries data, but the success page opens either
        // way.
        if (response != null && response.getData() != null)
            preferenceManager.saveUserInfo(response.getData());
        openFragment(EmailVerifiedSuccessFragment.newInstance(mEmail), Boolean.FALSE);
    }

    @Override
    public void onAccountCreated(Boolean success) {
        // The success flag is ignored; the result is RESULT_OK whatever value arrives.
        setResult(RESULT_OK);
        finish();
    }
}
