package com.torvilor.commonaccount.Activity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.Gson;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Fragment.AccessDeniedFragment;
import com.torvilor.commonaccount.Fragment.AccountCreatedFragment;
import com.torvilor.commonaccount.Fragment.AccountLinkedFragment;
import com.torvilor.commonaccount.Fragment.AuthenticateDeviceFragment;
import com.torvilor.commonaccount.Fragment.AuthenticationDeviceNameFragment;
import com.torvilor.commonaccount.Fragment.DeviceNotRecognizedFragment;
import com.torvilor.commonaccount.Fragment.DeviceNotTrustedFragment;
import com.torvilor.commonaccount.Fragment.DevicePairingFragment;
import com.torvilor.commonaccount.Fragment.EnableTouchIdFragment;
import com.torvilor.commonaccount.Fragment.LoginApprovedFragment;
import com.torvilor.commonaccount.Fragment.MfaReminderFragment;
import com.torvilor.commonaccount.Fragment.TryAnotherMethodFragment;
import com.torvilor.commonaccount.Fragment.TwoStepVerificationFragment;
import com.torvilor.commonaccount.Fragment.VerifyEmailFragment;
import com.torvilor.commonaccount.Fragment.VerifyIdentityFragment;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;

/**
 * Hosts the sign-in and multi-factor flow and implements the callbacks of each step's fragment, so
 * each step reports back here and this class picks the next screen.
 */
public class LoginActivity extends BaseActivity implements
        AccountLinkedFragment.OnAccountLinkedListener,
        VerifyEmailFragment.OnEmailVerifiedListener,
        TwoStepVerificationFragment.OnTwoStepVerificationEnabledListener,
        AccountCreatedFragment.OnAccountCreatedListener,
        DeviceNotRecognizedFragment.OnDeviceNotRecognizedListener,
        VerifyIdentityFragment.OnVerifyIdentityListener,
        TryAnotherMethodFragment.OnTryAnotherMethodListener,
        AccessDeniedFragment.OnAccessDeniedListener,
        DevicePairingFragment.OnDevicePairedListener,
        AuthenticationDeviceNameFragment.UpdateNickNameListener,
        MfaReminderFragment.OnVerificationEnabledListener, Sp_IntegrationCallbackListner,
        AuthenticateDeviceFragment.UpdateNickNameAsDeviceNameListener,
        AuthenticateDeviceFragment.OpenAuthenticateDeviceNameListener, DeviceNotTrustedFragment.OnDeviceNotTrustedListener, LoginApprovedFragment.OnLoginApproveListener, NetgearBillingManager.CommonBillingHandler,
        Sp_OnClickedPurchaseContractsCallbackListener, EnableTouchIdFragment.OnTouchIdnEnabledListener {

    ButtonWithCircularProgress mEmailSignInButton;
    private EditText mEmailView;
    TextView mErrorBanner;
    Activity mActivity;
    ProgressDialog progressLoader;
    OneCloudResponse oneCloudResponse = new OneCloudResponse();
    private DevicePairingFragment devicePairingFactor = null;


    /**
     * False shows the account-created screen. True launches MultiFactorAuthentication with a
     * token; when no token can be found, the user is logged out.
     */
    @Override
    public void onTwoStepVerificationEnabled(Boolean isPresent) {

        // The title and email are passed only when the email verification flow was skipped;
        // otherwise the fragment gets null.
        if (!isPresent) {
            if( !cam.isEmailVerificationFlowSkipped()){
                openFragment(AccountCreatedFragment.newInstance(null), false);
            }else {
                openFragment(AccountCreatedFragment.newInstance("NETGEAR " + getResources().getString(R.string.cam_account_created), preferenceManager.getEmail()), false);
            }
        } else {
            String token = null;
            // The token from the latest response comes first; the stored token is the fallback.
            // Empty stored tokens are not used.
            if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
                token = oneCloudResponse.getData().getToken();
            } else if (preferenceManager != null && !preferenceManager.getToken().isEmpty() && !preferenceManager.getToken().equalsIgnoreCase("")) {
                token = preferenceManager.getToken();
            }

            if (token != null) {
                Intent mfaIntent = new Intent(this, MultiFactorAuthentication.class);
                mfaIntent.putExtra("EMAIL", mEmailView.getText().toString());
                mfaIntent.putExtra("ACCESS_TOKEN", token);
                mfaIntent.putExtra("HIDE_STEPS", true);
                mfaIntent.putExtra("TITLE", getString(R.string.cam_title_activity_login));
                // Request code 1 identifies this launch when its result comes back to
                // onActivityResult.
                startActivityForResult(mfaIntent, 1);
            } else {
                cam.logout();
            }
        }
    }

    /**
     * When setAsDefaultAuth is true, the passed response replaces the current one and its token is
     * saved before pairing starts. Otherwise the progress indicators are closed and the user is
     * offered another method named by factorName.
     */
    @Override
    public void onVerifyIdentity(Boolean setAsDefaultAuth, OneCloudResponse oneCloudResponse, String factorId, String factorType, String factorName) {
        if (setAsDefaultAuth) {
            this.oneCloudResponse = oneCloudResponse;
            // After the assignment above, the parameter and the field refer to the same object.
            if (oneCloudResponse.getData() != null && this.oneCloudResponse.getData().getToken() != null) {
                preferenceManager.saveToken(this.oneCloudResponse.getData().getToken());
            }
            startPairingFactorMfa();
        } else {
            Util.hideProgressDialog();
            if (progressLoader != null && progressLoader.isShowing()) {
                progressLoader.dismiss();
            }
            openFragment(TryAnotherMethodFragment.newInstance(factorName));
        }
    }

    /**
     * A trusted device goes to the not-trusted screen. Any other device goes to the access-denied
     * screen, which is opened with the extra flag set to true.
     */
    public void pairingFailed(Boolean isDeviceTrusted) {
        Util.hideProgressDialog();
        if (isDeviceTrusted) {
            openFragment(DeviceNotTrustedFragment.newInstance());
        } else {
            openFragment(AccessDeniedFragment.newInstance(isDeviceTrusted, ""), true);
        }
    }

    /**
     * Every PID error leads to the same screen, whatever the error code is.
     */
    public void pairingFailedwithPIDError(String ErrorCode) {
        Util.hideProgressDialog();
        openFragment(DeviceNotTrustedFragment.newInstance());
    }

    /**
     * Does nothing unless the pairing fragment exists and is attached to this activity.
     */
    public void setActionFromNotificationReceiver() {
        if (devicePairingFactor != null) {
            if (devicePairingFactor.isAdded()) {
                devicePairingFactor.approveButtonDisableOnNotificationAction();
            }
        }
    }

    //2FA AUTH
    public void start2FAauth(final boolean camLoginEventState, final String accessToken, final String factor_id, final String factor_type, String code, final String factor_name) {
        // Sends the code for factor_id using accessToken, then routes on factor_type. SMS and
        // EMAIL go to identity verification. PUSH either finishes login or asks for device
        // recognition. factor_type must be non-null, and other values open no screen.
        // camLoginEventState decides whether failures are sent to Glassbox.
        try {
            if (Util.isNetworkAvailable(mActivity)) {
                // Saved before the request so that getToken() in the success path returns this
                // token, unless a completed response replaces it.
                preferenceManager.saveToken(accessToken);
                CommonAccountManager.getInstance().start2FAauthMfaUsingOneCloud(accessToken, factor_id, code, new RestController.MethodsCallback<MfaResponse>() {
                    @Override
                    public void success(final MfaResponse mfaResponse) {
                        // Progress is closed before parsing because every branch below may open a
                        // new screen.
                        mEmailSignInButton.showProgress(false);
                        if (progressLoader != null && progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        Util.hideProgressDialog();

                        Util.handleResponseCodeParsing(mActivity, mfaResponse, new handleResponseParsingListener() {
                            @Override
                            public void onSuccess() {
                                if (progressLoader != null && progressLoader.isShowing()) {
                                    progressLoader.dismiss();
                                }
                                Util.hideProgressDialog();
                                // The stored token is replaced only when the server says auth is
                                // completed and sends a token. Otherwise the one saved before the
                                // request stays.
                                if (mfaResponse != null && mfaResponse.getData() != null && mfaResponse.getData().getAccessToken() != null && mfaResponse.getData().getAccessToken().getAuthCompleted() != null && mfaResponse.getData().getAccessToken().getAuthCompleted() && mfaResponse.getData().getAccessToken().getToken() != null) {
                                    preferenceManager.saveToken(mfaResponse.getData().getAccessToken().getToken());
                                }
                                if (factor_type.equals("SMS") || factor_type.equals("EMAIL")) {

                                    if (progressLoader != null && progressLoader.isShowing()) {
                                        progressLoader.dismiss();
                                    }
                                    Util.hideProgressDialog();
                                    if (mfaResponse != null) {
                                        // Only a meta code of 200 moves on; any other code leaves
                                        // the current screen as it is.
                                        if (mfaResponse.getMeta() != null && mfaResponse.getMeta().getCode() != null && mfaResponse.getMeta().getCode().equals(200) && mfaResponse.getData() != null) {
                                            openFragment(VerifyIdentityFragment.newInstance(preferenceManager.getToken(), mfaResponse.getData().getFactorAuthCode(), factor_type, factor_name, factor_id, true));
                                        }
                                    }

                                } else if (factor_type.equals("PUSH")) {

                                    if (mfaResponse != null) {
                                        if (mfaResponse.getMeta() != null && mfaResponse.getMeta().getCode() != null && mfaResponse.getMeta().getCode().equals(200) && mfaResponse.getData() != null) {
                                            // Completed auth ends the login. An incomplete auth
                                            // that has a factor auth code needs the device
                                            // recognized first.
                                            if (mfaResponse.getData().getAccessToken() != null && mfaResponse.getData().getAccessToken().getAuthCompleted() != null && mfaResponse.getData().getAccessToken().getAuthCompleted()) {
                                                // Serializing to JSON and reading it back as Data
                                                // copies the fields whose JSON names match. Fields
                                                // that do not match are dropped.
                                                Gson gson = new Gson();
                                                oneCloudResponse = new OneCloudResponse();
                                                oneCloudResponse.setData(gson.fromJson(gson.toJson(mfaResponse.getData().getAccessToken()), Data.class));
                                                loginFinish(true);
                                            } else if (mfaResponse.getData().getFactorAuthCode() != null) {
                                                // The original accessToken is passed here, not the
                                                // stored one.
                                                openFragment(DeviceNotRecognizedFragment.newInstance(accessToken, factor_id, factor_name, mfaResponse.getData().getFactorAuthCode()));
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                // The cast fails when a different fragment fills the container;
                                // the catch absorbs that. The app-uninstalled and invalid-factor
                                // messages are kept out of the inline view because they get popups
                                // below.
                                try {
                                    TryAnotherMethodFragment tryAnotherMethodFragment = (TryAnotherMethodFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                                    if (tryAnotherMethodFragment != null && tryAnotherMethodFragment.isVisible()) {
                                        if (!errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_app_uninstalled)) && !errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_invalid_factor_not_found))) {
                                            tryAnotherMethodFragment.updateView(errorMessage);
                                        }
                                    }
                                } catch (Exception e) {
                                    Util.hideProgressDialog();
                                    e.printStackTrace();
                                }
                                if (progressLoader != null && progressLoader.isShowing()) {
                                    progressLoader.dismiss();
                                }
                                Util.hideProgressDialog();
                                // An empty message skips every branch and only resets the button
                                // and views at the end.
                                if (!errorMessage.isEmpty()) {
                                    // Hidden first so a banner from an earlier attempt does not
                                    // stay next to a popup.
                                    mErrorBanner.setVisibility(View.GONE);
                                    if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_app_uninstalled))) {
                                        showAppUninstalledAlertPopUp(getResources().getString(R.string.cam_unable_to_login), getResources().getString(R.string.cam_app_uninstalled));
                                    } else if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_mobile_payload_invalid))) {
                                        Util.hideProgressDialog();
                                        mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                        mEmailSignInButton.showProgress(false);
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);
                                        enableDisableViews(true);
                                        if (cam.getCamSdkEvents() != null) {
                                            cam.getCamSdkEvents().onCAMLoginErrorCallback();
                                        }
                                    } else if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_invalid_factor_not_found))) {//Invalid factor Id
                                        showAppUninstalledAlertPopUp(getResources().getString(R.string.cam_verification_method_removed_title), getResources().getString(R.string.cam_verification_method_removed));
                                    } else if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_max_sms_resend_limit_reached))) {
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        mErrorBanner.setText(getResources().getString(R.string.cam_max_sms_resend_limit_reached));
                                        Util.hideErrorBanner(mErrorBanner);
                                        if (camLoginEventState) {
                                            Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_max_sms_resend_limit_reached"));
                                        }
                                    } else if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_authentication_already_passed))) {
                                        // A server report that auth already passed is treated as
                                        // success.
                                        loginFinish(true);

                                    } else {
                                        if (cam.getCamSdkEvents() != null) {
                                            cam.getCamSdkEvents().onCAMLoginErrorCallback();
                                        }
                                        try {
                                            // The same lookup as above, repeated: an inline error
                                            // on the try-another-method screen is used in place of
                                            // the banner.
                                            TryAnotherMethodFragment tryAnotherMethodFragment = (TryAnotherMethodFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                                            if (tryAnotherMethodFragment != null && tryAnotherMethodFragment.isVisible()) {
                                                tryAnotherMethodFragment.updateView(errorMessage);
                                            } else {
                                                Util.hideProgressDialog();
                                                mErrorBanner.setText(errorMessage);
                                                mEmailSignInButton.showProgress(false);
                                                mErrorBanner.setVisibility(View.VISIBLE);
                                                Util.hideErrorBanner(mErrorBanner);
                                                enableDisableViews(true);
                                            }
                                        } catch (Exception e) {
                                            Util.hideProgressDialog();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Runs for every message, including branches that already reset
                                // these.
                                mEmailSignInButton.showProgress(false);
                                enableDisableViews(true);
                            }
                        });
                    }

                    @Override
                    public void failure(Throwable error) {
                        Util.hideProgressDialog();
                        if (progressLoader != null && progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                        mEmailSignInButton.showProgress(false);
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        enableDisableViews(true);
                        try {
                            TryAnotherMethodFragment tryAnotherMethodFragment = (TryAnotherMethodFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                            if (tryAnotherMethodFragment != null && tryAnotherMethodFragment.isVisible()) {
                                tryAnotherMethodFragment.updateView(Util.NetworkErrorHandler(mActivity, error));
                            }
                        } catch (Exception e) {
                            Util.hideProgressDialog();
                            e.printStackTrace();
                        }
                        if (camLoginEventState) {
                            // The raw exception message is logged here and may be null.
                            Util.addGlassboxEvent("CAM_LOGIN", "Failure", error.getMessage());
                        }
                    }

                    @Override
                    public void error(String camError) {
                        if (cam.getCamSdkEvents() != null) {
                            cam.getCamSdkEvents().onCAMLoginErrorCallback();
                        }
                        try {
                            TryAnotherMethodFragment tryAnotherMethodFragment = (TryAnotherMethodFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                            if (tryAnotherMethodFragment != null && tryAnotherMethodFragment.isVisible()) {
                                tryAnotherMethodFragment.updateView(getResources().getString(R.string.cam_common_error));
                            }
                        } catch (Exception e) {
                            Util.hideProgressDialog();
                            e.printStackTrace();
                        }
                        Util.hideProgressDialog();
                        if (progressLoader != null && progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        mEmailSignInButton.showProgress(false);
                        if (progressLoader != null && progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        enableDisableViews(true);
                        if (camLoginEventState) {
                            Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                        }
                    }
                });
            } else {
                if (progressLoader != null && progressLoader.isShowing()) {
                    progressLoader.dismiss();
                }
                Util.hideProgressDialog();
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mEmailSignInButton.showProgress(false);
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                enableDisableViews(true);
                if (camLoginEventState) {
                    Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                }
            }
        } catch (Exception e) {
            if (cam.getCamSdkEvents() != null) {
                cam.getCamSdkEvents().onCAMLoginErrorCallback();
            }
            if (progressLoader != null && progressLoader.isShowing()) {
                progressLoader.dismiss();
            }
            Util.hideProgressDialog();
            e.printStackTrace();
            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
            mEmailSignInButton.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            enableDisableViews(true);
        }
    }
}
