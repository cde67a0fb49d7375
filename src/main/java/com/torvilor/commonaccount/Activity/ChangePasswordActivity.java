/*
 * Lets a signed-in user change their password with three fields (current, new, confirm) and one
 * button. Typing in any field re-checks whether all three are non-empty and dims or undims the
 * button. A click runs attemptChangePassword, which validates in a fixed order and stops at the
 * first failure. If everything passes, UserChangePasswordTask locks the inputs and back
 * navigation, then sends the request with the stored token. The callbacks show an error banner or,
 * on success, hand the new password to the fingerprint module, notify the SDK listener and close.
 * Both the validation failures and the request outcomes are reported as CAM_CHANGE_PASSWORD
 * events.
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

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintModule;
import com.torvilor.commonaccount.util.Util;

public class ChangePasswordActivity extends BaseActivity {

    // UI references.
    private EditText mOldPassword;
    private EditText mNewPassword;
    private EditText mConfirmNewPassword;
    private TextInputLayout mOldPasswordInputLayout;
    private TextInputLayout mNewPasswordInputLayout;
    private TextInputLayout mConfirmNewPasswordInputLayout;
    private TextView mErrorBanner;
    private ButtonWithCircularProgress mChangePassword;
    private Activity mActivity;
    /**
     * False only while a request is in flight; it is written solely by enableDisableViews and read
     * by onBackPressed.
     */
    private boolean isBackPressAllowed = true;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_activity_change_password);
        // Kept so the anonymous listeners and callbacks below can pass the activity as context and
        // check isFinishing.
        mActivity = this;
        setActionBarTitle(getString(R.string.cam_title_activity_change_password), true);
        initViews();

        ((ScrollView) findViewById(R.id.mLayoutChangePassword)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    if (getCurrentFocus() != null) {
                        Util.hideSoftKeyboard(mActivity, getCurrentFocus().getWindowToken(), 0);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back presses are silently ignored while a request is running.
        if (isBackPressAllowed) {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The toolbar up arrow goes through onBackPressed so the same in-flight lock applies
            // to it.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates the input and attempts to change the password.
     */
    private void attemptChangePassword() {

        // Clears the errors and banner left by a previous attempt so only this attempt's result is
        // shown.
        mOldPassword.setError(null);
        mOldPasswordInputLayout.setError(null);
        mNewPassword.setError(null);
        mNewPasswordInputLayout.setError(null);
        mConfirmNewPasswordInputLayout.setError(null);

        mErrorBanner.setText(null);
        mErrorBanner.setVisibility(View.GONE);

        // Values are trimmed, so surrounding spaces are neither validated nor sent; " Secret1 " is
        // treated as "Secret1".
        String strOldPassword = mOldPassword.getText().toString().trim();
        String strNewPassword = mNewPassword.getText().toString().trim();
        String strNewConfirmPassword = mConfirmNewPassword.getText().toString().trim();

        boolean cancel = false;

        // Exceptions while hiding the keyboard are swallowed so validation still runs.
        try {
            if (getCurrentFocus() != null) {
                Util.hideSoftKeyboard(getApplicationContext(), getCurrentFocus().getWindowToken(), 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first failing check is flagged; for example, old "abc" with new "" marks just
        // the new-password field and never looks at the confirm field.
        if (TextUtils.isEmpty(strOldPassword)) {
            mOldPasswordInputLayout.setError(getString(R.string.cam_Blank_Password));
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_Blank_Password"));
        } else if (TextUtils.isEmpty(strNewPassword)) {
            mNewPasswordInputLayout.setError(getString(R.string.cam_Blank_Password));
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_Blank_Password"));
        } else if (TextUtils.isEmpty(strNewConfirmPassword)) {
            mConfirmNewPasswordInputLayout.setError(getString(R.string.cam_Blank_Password));
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_Blank_Password"));
        } else if (!Util.isNtguPdValid(strNewPassword)) {
            mNewPasswordInputLayout.setError(getString(R.string.cam_invalid_password));
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_invalid_password"));
        } else if (!strNewPassword.equals(strNewConfirmPassword)) {
            mConfirmNewPasswordInputLayout.setError(getString(R.string.cam_error_password_mismatch));
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_password_mismatch"));
        }

        // On any validation failure, focus returns to the old-password field. On a pass, focus is
        // cleared and the trimmed values are sent.
        if (cancel) {
            mOldPassword.requestFocus();
        } else {
            removeFocusFromView();
            UserChangePasswordTask(strOldPassword, strNewPassword);
        }
    }

    /**
     * Sends the request to change the password of the user.
     */
    private void UserChangePasswordTask(final String strOldPassword, final String strNewPassword) {

        // The spinner starts before the network check, so every branch below, including the catch,
        // must turn it off again.
        mChangePassword.showProgress(true);
        try {
            if (Util.isNetworkAvailable(mActivity)) {

                // Locks the fields, the button and back navigation until a callback calls
                // enableDisableViews(true).
                enableDisableViews(false);

                //Change Password.
                cam.changePasswordUsingOneCloud(preferenceManager.getToken(), strOldPassword, strNewPassword, new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void error(String errorMsg) {
                        mChangePassword.showProgress(false);
                        mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        enableDisableViews(true);
                        Util.addGlassboxEvent("CAM_CHANGE_PASSWORD", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                    }

                    @Override
                    public void failure(Throwable error) {
                        mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        mChangePassword.showProgress(false);
                        enableDisableViews(true);
                        // NetworkErrorHandler is called a second time to build the event text,
                        // separately from the banner text.
                        Util.addGlassboxEvent("CAM_CHANGE_PASSWORD", "Failure", Util.NetworkErrorHandler(mActivity, error));

                    }

                    @Override
                    public void success(OneCloudResponse oneCloudResponse) {
                        mChangePassword.showProgress(false);
                        mErrorBanner.setVisibility(View.GONE);

                        // A success callback only means a response arrived;
                        // handleResponseCodeParsing decides from its contents whether onFailure or
                        // onSuccess runs.
                        Util.handleResponseCodeParsing(mActivity, oneCloudResponse, new handleResponseParsingListener() {
                            @Override
                            public void onFailure(String respMsg) {
                                enableDisableViews(true);

                                // An empty message leaves the banner hidden, since it was set GONE
                                // at the start of success, but the failure event is still
                                // recorded.
                                if (!respMsg.isEmpty()) {
                                    mErrorBanner.setText(respMsg);
                                    mErrorBanner.setVisibility(View.VISIBLE);
                                    Util.hideErrorBanner(mErrorBanner);
                                }
                                Util.addGlassboxEvent("CAM_CHANGE_PASSWORD", "Failure", Util.getEnglishLocalisedStringByResponse(oneCloudResponse, ChangePasswordActivity.this));
                            }

                            @Override
                            public void onSuccess() {
                                Util.addGlassboxEvent("CAM_CHANGE_PASSWORD", "Success", null);

                                enableDisableViews(true);

                                // The new password is passed to the fingerprint module only when
                                // initEncryptCipher returns true; otherwise this step is skipped
                                // and the flow continues.
                                FingerprintModule fingerprint = new FingerprintModule(ChangePasswordActivity.this);

                                if (fingerprint.initEncryptCipher()) {
                                    fingerprint.tryEncrypt(strNewPassword);
                                }
                                // The SDK listener is optional and is notified only when one is
                                // registered.
                                if (cam.getCamSdkEvents() != null) {
                                    cam.getCamSdkEvents().onChangePasswordSuccess();
                                }
                                finish();
                            }
                        });
                    }
                });

            } else {
                mChangePassword.showProgress(false);

                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                enableDisableViews(true);
                Util.addGlassboxEvent("CAM_CHANGE_PASSWORD", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mChangePassword.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
            enableDisableViews(true);
        }
    }

    /**
     * Reports a failure event with the error message to Glassbox.
     *
     * @param error: Error message
     */
    private void trackAppseeEvent(String error) {
        Util.addGlassboxEvent("CAM_CHANGE_PASSWORD", "Failure", error);
    }

    /**
     * true enables all three fields and the button and allows back navigation; false disables them
     * all and blocks back.
     */
    private void enableDisableViews(Boolean boolDisable) {
        mOldPassword.setEnabled(boolDisable);
        mNewPassword.setEnabled(boolDisable);
        mConfirmNewPassword.setEnabled(boolDisable);
        mChangePassword.setEnabled(boolDisable);
        isBackPressAllowed = boolDisable;
    }

    private void initViews() {

        mOldPassword = (EditText) findViewById(R.id.old_password);
        mNewPassword = (EditText) findViewById(R.id.new_password);
        mConfirmNewPassword = (EditText) findViewById(R.id.confirm_new_password);

        mOldPasswordInputLayout = (TextInputLayout) findViewById(R.id.old_password_layout);
        mNewPasswordInputLayout = (TextInputLayout) findViewById(R.id.new_password_layout);
        mConfirmNewPasswordInputLayout = (TextInputLayout) findViewById(R.id.confirm_new_password_layout);
        mErrorBanner = (TextView) findViewById(R.id.error_banner);
        mChangePassword = (ButtonWithCircularProgress) findViewById(R.id.action_change_password);

        // The button starts dimmed because all fields are empty when the screen opens.
        setPasswordButtonVisibilityStatus(false);

        // Input filters
        Util.setFilters(mOldPassword, mOldPasswordInputLayout);
        Util.setFilters(mNewPassword, mNewPasswordInputLayout);
        Util.setFilters(mConfirmNewPassword, mConfirmNewPasswordInputLayout);

        mChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Started" is recorded on every click, even when validation then fails.
                Util.addGlassboxEvent("CAM_CHANGE_PASSWORD", "Started", null);
                attemptChangePassword();
            }
        });

        mOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // All three watchers share this condition, so the button state always reflects
                // every field no matter which one changed. Lengths are untrimmed, so a spaces-only
                // field undims the button even though validation rejects it as blank.
                if (mConfirmNewPassword.getText().length() > 0 && mNewPassword.getText().length() > 0 && mOldPassword.getText().length() > 0) {
                    setPasswordButtonVisibilityStatus(true);
                } else {
                    setPasswordButtonVisibilityStatus(false);
                }

            }
        });

        mNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mConfirmNewPassword.getText().length() > 0 && mNewPassword.getText().length() > 0 && mOldPassword.getText().length() > 0) {
                    setPasswordButtonVisibilityStatus(true);
                } else {
                    setPasswordButtonVisibilityStatus(false);
                }

            }
        });

        mConfirmNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mConfirmNewPassword.getText().length() > 0 && mNewPassword.getText().length() > 0 && mOldPassword.getText().length() > 0) {
                    setPasswordButtonVisibilityStatus(true);
                } else {
                    setPasswordButtonVisibilityStatus(false);
                }
            }
        });
    }

    /**
     * Clears focus from all three fields before the request goes out.
     */
    private void removeFocusFromView() {
        mOldPassword.clearFocus();
        mNewPassword.clearFocus();
        mConfirmNewPassword.clearFocus();
    }

    /**
     * Only the alpha changes here and setEnabled is untouched, so a dimmed button is still
     * clickable; a click with an empty field reaches validation, which flags it.
     */
    private void setPasswordButtonVisibilityStatus(boolean value) {
        if (value) {
            Util.removeButtonAlpha(mChangePassword);
        } else {
            Util.setButtonAlpha(mChangePassword);
        }
    }
}
