package com.torvilor.commonaccount.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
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
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudTwoFactorVerificationOptionsResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import java.util.ArrayList;
import java.util.List;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;

public class LoginActivity extends BaseActivity implements AccountLinkedFragment.OnAccountLinkedListener,VerifyEmailFragment.OnEmailVerifiedListener,
        TwoStepVerificationFragment.OnTwoStepVerificationEnabledListener,AccountCreatedFragment.OnAccountCreatedListener,
        DeviceNotRecognizedFragment.OnDeviceNotRecognizedListener, VerifyIdentityFragment.OnVerifyIdentityListener,
        TryAnotherMethodFragment.OnTryAnotherMethodListener,AccessDeniedFragment.OnAccessDeniedListener, DevicePairingFragment.OnDevicePairedListener,
        AuthenticationDeviceNameFragment.UpdateNickNameListener,MfaReminderFragment.OnVerificationEnabledListener, Sp_IntegrationCallbackListner,
        AuthenticateDeviceFragment.UpdateNickNameAsDeviceNameListener,AuthenticateDeviceFragment.OpenAuthenticateDeviceNameListener,
        DeviceNotTrustedFragment.OnDeviceNotTrustedListener,
        LoginApprovedFragment.OnLoginApproveListener,NetgearBillingManager.CommonBillingHandler, Sp_OnClickedPurchaseContractsCallbackListener,
        EnableTouchIdFragment.OnTouchIdnEnabledListener {
    ButtonWithCircularProgress mEmailSignInButton;
    ProgressDialog progressLoader;
    TextView mErrorBanner;

    private EditText mEmailView;
    private Boolean isAccountVerificationInProgress = isFacebookLinkingInProgress = Boolean.FALSE;

    Activity mActivity;
    OneCloudResponse oneCloudResponse = new OneCloudResponse();
    private OneCloudResponse ocVaidateAccessTokenResponse = null;
    private DevicePairingFragment devicePairingFactor = null;

    private boolean mfaReminderOn = true;
    private boolean isFromNeverRemind = false;


    @Override
    public void OnVerificationEnabled(String btn) {
        Util.showProgressDialog(mActivity, getResources().getString(R.string.cam_loading), false);
        if (btn.equalsIgnoreCase(getString(R.string.cam_action_never_ask_again))) {
            isFromNeverRemind = true;
            updateDeniedTSAPI(Util.getCurrentTimeStamp(), 0, true);
        } else if (btn.equalsIgnoreCase(getString(R.string.cam_btn_maybe_later))) {
            updateDeniedTSAPI(Util.getCurrentTimeStamp(), 1, true);
        } else {
            String token = null;
            if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
                token = oneCloudResponse.getData().getToken();
            } else if (preferenceManager != null && !preferenceManager.getToken().isEmpty() && !preferenceManager.getToken().equalsIgnoreCase("")) {
                token = preferenceManager.getToken();
            }
            if (token != null) {
                Intent intent = new Intent(this, MultiFactorAuthentication.class);
                intent.putExtra("EMAIL", mEmailView.getText().toString());
                intent.putExtra("ACCESS_TOKEN", token);
                intent.putExtra("HIDE_STEPS", true);
                intent.putExtra("TITLE", getString(R.string.cam_title_two_step_verfication));
                startActivityForResult(intent, 1);
            } else {
                cam.logout();
            }
        }
    }

    public void askForNickName() {
        Util.hideProgressDialog();
        openFragment(AuthenticateDeviceFragment.newInstance(oneCloudResponse.getData().getToken(), "SECONDARY", Constants.DEVICE_NICK_NAME), false);
    }

    public void askForPairing(List<String> deviceIds, String action) {
        Util.hideProgressDialog();
        devicePairingFactor = DevicePairingFragment.newInstance(2, action, (ArrayList<String>) deviceIds, "");
        openFragment(devicePairingFactor, false);
    }

    public void callMFALoginFlow(OneCloudResponse oneCloudResponse) {
        if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
            isAccountVerificationInProgress = true;

            cam.getFactorsMfaUsingOneCloud(oneCloudResponse.getData().getToken(), new RestController.MethodsCallback<OneCloudTwoFactorVerificationOptionsResponse>() {
                @Override
                public void success(OneCloudTwoFactorVerificationOptionsResponse body) {
                    if (mEmailSignInButton != null)
                        mEmailSignInButton.showProgress(false);
                    Util.handleResponseCodeParsing(mActivity, body, new handleResponseParsingListener() {
                        @Override
                        public void onSuccess() {
                            if (body != null && body.getData() != null && body.getData().getTwoFactorVerificationOptionsList() != null) {
                                if (body.getData().getTwoFactorVerificationOptionsList().size() == 1 && body.getData().getTwoFactorVerificationOptionsList().get(0).equals("EMAIL_VERIFICATION")) {
                                    openFragment(TwoStepVerificationFragment.newInstance(body.getData().getToken()), Boolean.TRUE);
                                } else
                                    openFragment(VerifyIdentityFragment.newInstance(body), Boolean.TRUE);
                            } else {
                                Util.showAlert(mActivity, getString(R.string.cam_common_error));
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            if (cam.getCamSdkEvents() != null) {
                                cam.getCamSdkEvents().onCAMLoginErrorCallback();
                            }
                            if (!message.isEmpty()) {
                                mErrorBanner.setText(message);
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                            }
                            enableDisableViews(true);
                            mEmailSignInButton.showProgress(false);
                            Util.addGlassboxEvent("CAM_LOGIN","Failure",Util.getEnglishLocalisedStringByResponse(body,LoginActivity.this));
                        }
                    });
                }

                @Override
                public void failure(Throwable error) {
                    isAccountVerificationInProgress = false;
                    mEmailSignInButton.showProgress(false);
                    if (mEmailSignInButton != null)
                        Util.showAlert(mActivity, Util.NetworkErrorHandler(mActivity, error));
                }

                @Override
                public void error(String errorMessage) {
                    isAccountVerificationInProgress = false;
                    mEmailSignInButton.showProgress(false);
                    if (mEmailSignInButton != null)
                        Util.showAlert(mActivity, errorMessage);
                }
            });
        } else {
            if (cam.getCamSdkEvents() != null) {
                cam.getCamSdkEvents().onCAMLoginErrorCallback();
            }
            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
            Util.addGlassboxEvent("CAM_LOGIN","Failure",Util.getEnglishLocalizedStringByStringId(mActivity,"cam_common_error"));
            mEmailSignInButton.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            if (progressLoader != null && progressLoader.isShowing()) {
                progressLoader.dismiss();
            }
            enableDisableViews(true);
        }
    }

    public void callNonMFALoginFlow(final OneCloudResponse response) {
        if (response.getData() != null && response.getData().getToken() != null) {
            cam.validateTokenUsingOneCloud(response.getData().getToken(), new RestController.MethodsCallback<OneCloudResponse>() {
                @Override
                public void success(OneCloudResponse validatedResponse) {
                    if (progressLoader != null && progressLoader.isShowing()) {
                        progressLoader.dismiss();
                    }

                    Util.handleResponseCodeParsing(mActivity, validatedResponse, new handleResponseParsingListener() {
                        @Override
                        public void onSuccess() {

                            ocVaidateAccessTokenResponse = validatedResponse;
                            if (validatedResponse != null && validatedResponse.getData() != null) {
                                if(validatedResponse.getData().getEmail()!=null)
                                {
                                    preferenceManager.setEmail(validatedResponse.getData().getEmail());
                                }
                                if ((!cam.isEmailVerificationFlowSkipped() && validatedResponse.getData().getEmailConfirmed() != null && validatedResponse.getData().getEmailConfirmed()) || cam.isEmailVerificationFlowSkipped()) {
                                    preferenceManager.saveUserInfo(validatedResponse.getData());

                                    if(response.getData().getLanguage()!=null){
                                        if (!Util.isLanguageMatching(response.getData().getLanguage())){
                                            updateLanguageOnCloud();
                                        }
                                    }else{
                                        updateLanguageOnCloud();

                                    }

                                    detectMFATimeStampReminderStatus(ocVaidateAccessTokenResponse);
                                } else {
                                    enableDisableViews(true);
                                    mEmailSignInButton.showProgress(false);

                                    isAccountVerificationInProgress = true;
                                    if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
                                        openFragment(VerifyEmailFragment.newInstance(mEmailView.getText().toString(), false, oneCloudResponse.getData().getToken()), Boolean.TRUE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            if (cam.getCamSdkEvents() != null) {
                                cam.getCamSdkEvents().onCAMLoginErrorCallback();
                            }
                            if (!errorMessage.isEmpty()) {
                                mErrorBanner.setText(errorMessage);
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                            }
                            enableDisableViews(true);
                            mEmailSignInButton.showProgress(false);
                            Util.addGlassboxEvent("CAM_LOGIN","Failure",Util.getEnglishLocalisedStringByResponse(validatedResponse,LoginActivity.this));
                        }
                    });
                }

                @Override
                public void failure(Throwable exception) {
                    mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, exception));
                    mEmailSignInButton.showProgress(false);
                    enableDisableViews(true);
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    if (progressLoader != null && progressLoader.isShowing()) {
                        progressLoader.dismiss();
                    }
                    Util.addGlassboxEvent("CAM_LOGIN","Failure",exception.getMessage());
                }

                @Override
                public void error(String errorMessage) {
                    if (cam.getCamSdkEvents() != null) {
                        cam.getCamSdkEvents().onCAMLoginErrorCallback();
                    }
                    mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    mEmailSignInButton.showProgress(false);
                    if (progressLoader != null && progressLoader.isShowing()) {
                        progressLoader.dismiss();
                    }
                    enableDisableViews(true);
                    Util.addGlassboxEvent("CAM_LOGIN","Failure",Util.getEnglishLocalizedStringByStringId(mActivity,"cam_common_error"));
                }
            });
        } else {
            if (cam.getCamSdkEvents() != null) {
                cam.getCamSdkEvents().onCAMLoginErrorCallback();
            }
            Util.addGlassboxEvent("CAM_LOGIN","Failure",Util.getEnglishLocalizedStringByStringId(mActivity,"cam_common_error"));
            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
            mEmailSignInButton.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            if (progressLoader != null && progressLoader.isShowing()) {
                progressLoader.dismiss();
            }
            enableDisableViews(true);
        }

    }

    // Decides from the MFA state and reminder interactions whether to show the MFA reminder or finish the login.
    public void detectMFATimeStampReminderStatus(OneCloudResponse ocVaidateAccessTokenResponse) {
        if (ocVaidateAccessTokenResponse != null && ocVaidateAccessTokenResponse.getData() != null && ocVaidateAccessTokenResponse.getData().getMfaState() != null) {
            if (ocVaidateAccessTokenResponse.getData().getMfaState().equalsIgnoreCase("DISABLED")) {
                mfaReminderOn = false;
            } else if (ocVaidateAccessTokenResponse.getData().getMfaState().equalsIgnoreCase("LIMITED")) {

                if (ocVaidateAccessTokenResponse.getData().getInteractions() != null && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp() != null
                        && !ocVaidateAccessTokenResponse.getData().getInteractions().getMfaRemindersEnabled()) {
                    mfaReminderOn = false;
                } else if (ocVaidateAccessTokenResponse.getData().getInteractions() != null && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp() != null
                        && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaRemindersEnabled()) {
                    mfaReminderOn = false;
                    updateDeniedTSAPI(Util.getCurrentTimeStamp(), 0, true);

                }
            } else if (ocVaidateAccessTokenResponse.getData().getMfaState().equalsIgnoreCase("ENABLED")) {
                if (ocVaidateAccessTokenResponse.getData().getInteractions() != null && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp() != null
                        && !ocVaidateAccessTokenResponse.getData().getInteractions().getMfaRemindersEnabled()) {
                    mfaReminderOn = false;
                } else if (ocVaidateAccessTokenResponse.getData().getInteractions() != null && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp() != null
                        && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaRemindersEnabled() && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp().equalsIgnoreCase("0")) {
                    mfaReminderOn = false;
                    updateDeniedTSAPI(Util.getCurrentTimeStamp(), 1, true);

                } else if (ocVaidateAccessTokenResponse.getData().getInteractions() != null && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp() != null
                        && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaRemindersEnabled() && !ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp().equalsIgnoreCase("0")) {
                    mfaReminderOn = true;
                }
            }
        }

        if (mfaReminderOn) {
            if (ocVaidateAccessTokenResponse != null && ocVaidateAccessTokenResponse.getData() != null && ocVaidateAccessTokenResponse.getData().getInteractions() != null && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp() != null) {
                updateDeniedTimeStamp(ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp(), true);
            }
        } else {
            loginFinish(Boolean.TRUE);
        }

    }
}
