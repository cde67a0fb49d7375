/*
 * Changes the account email from a form holding the new address and the current password.
 * attemptChangeEmail checks the fields, then UserChangeEmailTask calls
 * cam.changeEmailUsingOneCloud. Each callback re-enables the form and stops the button spinner. On
 * a parsed success the new email is saved, SDK listeners are told, and then either a
 * VerifyEmailFragment replaces the content or the activity finishes. After verification,
 * onEmailVerified stores the data and shows EmailChangedFragment. isBackPressAllowed is shared
 * state that blocks back while a request is running.
 */
package com.torvilor.commonaccount.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Fragment.EmailChangedFragment;
import com.torvilor.commonaccount.Fragment.VerifyEmailFragment;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;

public class ChangeEmailActivity extends BaseActivity implements VerifyEmailFragment.OnEmailVerifiedListener, EmailChangedFragment.OnEmailChangedListener {
    //region Private Variables
    private EditText mCurrentPassword, mNewEmail;
    private TextInputLayout mCurrentPasswordInputLayout, mNewEmailInputLayout;
    private ButtonWithCircularProgress mChangeEmail;
    private TextView mErrorBanner;
    private Activity mActivity;
    /**
     * Holds false only between starting a request and its callback, because enableDisableViews is
     * the only writer.
     */
    private boolean isBackPressAllowed = true;

    /**
     * Locks both fields and the back key together, so the user cannot edit or leave the screen
     * while the request runs.
     */
    private void enableDisableViews(Boolean enable) {
        mNewEmail.setEnabled(enable);
        mCurrentPassword.setEnabled(enable);
        isBackPressAllowed = enable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_activity_change_email);
        mActivity = this;
        initViews();

        ScrollView scrollview = findViewById(R.id.mLayoutChangeEmail);

        // Looking up the scroll view's own id returns the scroll view itself. Returning false
        // leaves the touch unconsumed, so its default touch handling still runs.
        scrollview.findViewById(R.id.mLayoutChangeEmail).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Checking isFinishing and the current focus avoids hiding the keyboard for a
                // window that is closing or has no focused view.
                if (mActivity != null && !mActivity.isFinishing() && getCurrentFocus() != null) {
                    Util.hideSoftKeyboard(mActivity, getCurrentFocus().getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    private void initViews() {
        mCurrentPassword = findViewById(R.id.current_password);
        mNewEmail = findViewById(R.id.new_email);

        mCurrentPasswordInputLayout = findViewById(R.id.current_password_layout);
        mNewEmailInputLayout = findViewById(R.id.new_email_layout);

        mErrorBanner = findViewById(R.id.error_banner);

        mChangeEmail = findViewById(R.id.action_change_email);
        mChangeEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.addGlassboxEvent("CAM_CHANGE_EMAIL", "Started", null);
                attemptChangeEmail();
            }
        });
        Util.setFilters(mNewEmail, mNewEmailInputLayout);
        Util.setFilters(mCurrentPassword, mCurrentPasswordInputLayout);
        // The button starts dimmed because both fields start empty.
        setChangeEmailButtonVisibilityStatus(false);

        mCurrentPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button looks active only when both fields hold at least one character. For
                // example, a password plus an empty email stays dimmed. The other field's watcher
                // runs the same check.
                if (mCurrentPassword.getText().length() > 0 && mNewEmail.getText().length() > 0)
                    setChangeEmailButtonVisibilityStatus(true);
                else
                    setChangeEmailButtonVisibilityStatus(false);
            }
        });

        mNewEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mCurrentPassword.getText().length() > 0 && mNewEmail.getText().length() > 0)
                    setChangeEmailButtonVisibilityStatus(true);
                else
                    setChangeEmailButtonVisibilityStatus(false);
            }
        });
    }

    /**
     * Only the alpha helpers are called here and the enabled state is not touched, so tapping a
     * dimmed button still reaches attemptChangeEmail, whose checks reject empty input.
     */
    private void setChangeEmailButtonVisibilityStatus(boolean visibilityStatus) {
        if (visibilityStatus)
            Util.removeButtonAlpha(mChangeEmail);
        else
            Util.setButtonAlpha(mChangeEmail);
    }

    /**
     * Clears every earlier error, validates the trimmed input, and sends the request only when no
     * check failed.
     */
    private void attemptChangeEmail() {
        //Reset errors.
        mCurrentPassword.setError(null);
        mCurrentPasswordInputLayout.setError(null);
        mNewEmailInputLayout.setError(null);
        mErrorBanner.setText(null);
        mErrorBanner.setVisibility(View.GONE);
        // Store values at the time of the change email attempt.
        String current_password = mCurrentPassword.getText().toString().trim();
        String new_email = mNewEmail.getText().toString().trim();
        // The checks form an else-if chain, so only the first problem is shown and logged. A blank
        // email with a blank password reports just the email error.
        boolean error = false;

        // Check for a valid new email address.
        if (TextUtils.isEmpty(new_email)) {
            mNewEmailInputLayout.setError(getString(R.string.cam_error_email_blank));
            // The event records the English text of the error whatever the device language is, so
            // failures read the same in analytics.
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_email_blank"));
            error = true;
        } else if (!Util.isEmailValid(new_email)) {
            mNewEmailInputLayout.setError(getString(R.string.cam_error_invalid_email));
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_invalid_email"));
            error = true;
        }
        // Check for a valid Current Password
        else if (TextUtils.isEmpty(current_password)) {
            mCurrentPasswordInputLayout.setError(getString(R.string.cam_error_pw_blank));
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_pw_blank"));
            error = true;
        }
        //Hide Keypad if it is not hidden.
        try {
            if (getCurrentFocus() != null) {
                Util.hideSoftKeyboard(mActivity, getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!error) {
            // Disabling the button before the call prevents a second tap from sending a duplicate
            // request.
            mChangeEmail.setEnabled(false);
            removeFocusFromView();
            UserChangeEmailTask(current_password, new_email);
        }
    }

    /**
     * Calls the CAM change email API and shows the result.
     */
    private void UserChangeEmailTask(final String password, final String email) {
        // Progress starts before the network check, so every branch below, including the catch,
        // calls showProgress(false) to stop it.
        mChangeEmail.showProgress(true);
        mErrorBanner.setText(null);
        mErrorBanner.setVisibility(View.INVISIBLE);
        try {
            if (Util.isNetworkAvailable(mActivity)) {
                enableDisableViews(false);
                // The stored token and the email currently saved in preferences go along with the
                // new email and the password.
                cam.changeEmailUsingOneCloud(preferenceManager.getToken(), email, password, "EMAIL", preferenceManager.getEmail(), new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void error(String networkError) {
                        // This callback shows a generic error instead of the text passed in, and
                        // logs that generic text.
                        enableDisableViews(true);
                        mChangeEmail.setEnabled(true);
                        mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        mChangeEmail.showProgress(false);
                        Util.addGlassboxEvent("CAM_CHANGE_EMAIL", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                    }

                    @Override
                    public void failure(Throwable throwable) {
                        mChangeEmail.setEnabled(true);
                        // The banner text comes from Util.NetworkErrorHandler for the throwable,
                        // while the analytics event records the throwable's raw message.
                        mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, throwable));
                        mChangeEmail.showProgress(false);
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        enableDisableViews(true);
                        Util.addGlassboxEvent("CAM_CHANGE_EMAIL", "Failure", throwable.getMessage());
                    }

                    @Override
                    public void success(OneCloudResponse oneCloudResponse) {
                        enableDisableViews(true);
                        mChangeEmail.showProgress(false);
                        mChangeEmail.setEnabled(true);
                        // A callback that reaches success can still fail at the response-code
                        // level, and handleResponseCodeParsing chooses onFailure or onSuccess.
                        Util.handleResponseCodeParsing(mActivity, oneCloudResponse, new handleResponseParsingListener() {
                            @Override
                            public void onFailure(String errorMessageFromServer) {
                                // An empty server message keeps the banner hidden, because
                                // UserChangeEmailTask made it invisible before the call.
                                if (!errorMessageFromServer.isEmpty()) {
                                    mErrorBanner.setText(errorMessageFromServer);
                                    mErrorBanner.setVisibility(View.VISIBLE);
                                    Util.hideErrorBanner(mErrorBanner);
                                }
                                mChangeEmail.setEnabled(true);
                                mChangeEmail.showProgress(false);
                                Util.addGlassboxEvent("CAM_CHANGE_EMAIL", "Failure", Util.getEnglishLocalisedStringByResponse(oneCloudResponse, ChangeEmailActivity.this));
                            }

                            @Override
                            public void onSuccess() {
                                mChangeEmail.setEnabled(true);
                                // The saved email is read again from the field rather than taken
                                // from the email argument. The field was re-enabled above, so it
                                // holds whatever it contains at this moment.
                                if (mNewEmail.getText() != null)
                                    preferenceManager.setEmail(mNewEmail.getText().toString().trim());
                                if (cam.getCamSdkEvents() != null) {
                                    cam.getCamSdkEvents().onChangeEmailSuccess();
                                }
                                // Verification runs only when the SDK asks for it and the response
                                // has a token. Without a token the activity finishes even when
                                // verification is required.
                                if (cam.isEmailVerificationAfterChangeEmailNeeded() && oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    ft.replace(R.id.fragment_container, VerifyEmailFragment.newInstance(email, Boolean.TRUE, oneCloudResponse.getData().getToken()));
                                    // commitAllowingStateLoss lets this network callback replace
                                    // the fragment even after the activity state is saved, where a
                                    // plain commit would throw IllegalStateException.
                                    ft.commitAllowingStateLoss();
                                } else {
                                    finish();
                                }
                                Util.addGlassboxEvent("CAM_CHANGE_EMAIL", "Success", null);
                            }
                        });
                    }
                });
            } else {
                // Without a network connection no request is sent and the form is restored right
                // away, with the "server not responding" message shown.
                enableDisableViews(true);
                mChangeEmail.setEnabled(true);
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                mChangeEmail.showProgress(false);
                Util.addGlassboxEvent("CAM_CHANGE_EMAIL", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
            }
        } catch (Exception e) {
            enableDisableViews(true);
            mChangeEmail.setEnabled(true);
            e.printStackTrace();
            mChangeEmail.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
        }
    }

    private void removeFocusFromView() {
        mCurrentPassword.clearFocus();
        mNewEmail.clearFocus();
    }

    @Override
    public void onBackPressed() {
        // The title is reset before the back check, so it changes even when back is blocked during
        // a request.
        setActionBarTitle(getString(R.string.cam_title_activity_change_email), Boolean.TRUE);
        if (isBackPressAllowed)
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // The title is set on every resume so that it is restored after a fragment has changed it.
        super.onResume();
        setActionBarTitle(getString(R.string.cam_title_activity_change_email), Boolean.TRUE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem option) {
        if (option.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(option);
    }

    @Override
    public void onEmailVerified(OneCloudResponse response) {
        if (mNewEmail.getText() != null)
            preferenceManager.setEmail(mNewEmail.getText().toString().trim());
        if (response != null && response.getData() != null)
            preferenceManager.saveUserInfo(response.getData());
        openFragment(EmailChangedFragment.newInstance(), Boolean.FALSE);
    }

    @Override
    public void onEmailChanged(Boolean emailChanged) {
        // Closes the activity only when the change succeeded and an SDK event listener is
        // registered. Otherwise EmailChangedFragment stays on screen.
        if (emailChanged && cam.getCamSdkEvents() != null)
            finish();
    }

    /**
     * Logs a field validation error as a CAM_CHANGE_EMAIL Failure event.
     */
    private void trackAppseeEvent(String fieldError) {
        Util.addGlassboxEvent("CAM_CHANGE_EMAIL", "Failure", fieldError);
    }
}
