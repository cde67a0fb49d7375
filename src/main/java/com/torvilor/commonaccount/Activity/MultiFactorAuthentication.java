/*
 * Runs the screen where a user picks push or SMS as a second sign-in factor. It then walks through
 * enrolment and device pairing, swapping fragments in R.id.fragment_container as each step reports
 * back through the listener interfaces this activity implements. The push path asks the backend to
 * start pairing with a payload from PingID.getInstance(), gets the pairing outcome through
 * finishDevicePairing, asks for a device nickname and completes enrolment through
 * cam.finishPairingFactorCAMMfaUsingOneCloud. The SMS path collects and verifies a phone number,
 * registers it with that same finish call, then runs the same pairing step and stores the returned
 * factor id. Shared state is the chosen mode in isMfaSms, the entry point in isFromMFASettings
 * (which picks the analytics event names), and the mfaType, mfaData and mfaRole values that
 * finishPairing saves for the later nickname call.
 */
package com.torvilor.commonaccount.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Fragment.AccessDeniedFragment;
import com.torvilor.commonaccount.Fragment.AuthDeniedFragment;
import com.torvilor.commonaccount.Fragment.AuthenticateDeviceFragment;
import com.torvilor.commonaccount.Fragment.AuthenticationDeviceNameFragment;
import com.torvilor.commonaccount.Fragment.DevicePairingFragment;
import com.torvilor.commonaccount.Fragment.EnterPhoneNumberFragment;
import com.torvilor.commonaccount.Fragment.TrustDeviceFragment;
import com.torvilor.commonaccount.Fragment.TwoStepVerificationFragment;
import com.torvilor.commonaccount.Fragment.VerifyIdentityFragment;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;

import java.util.ArrayList;
import java.util.List;

import syvania.PingID;

public class MultiFactorAuthentication extends BaseActivity implements TrustDeviceFragment.OnTrustDeviceApprovalListener,
        EnterPhoneNumberFragment.OnEnterPhoneNumberListener, VerifyIdentityFragment.OnVerifyIdentityListener,
        AccessDeniedFragment.OnAccessDeniedListener, DevicePairingFragment.OnDevicePairedListener,
        AuthenticationDeviceNameFragment.UpdateNickNameListener,
        AuthenticateDeviceFragment.UpdateNickNameAsDeviceNameListener,
        AuthenticateDeviceFragment.OpenAuthenticateDeviceNameListener,
        AuthDeniedFragment.OnAccessDeniedListener {

    static final int TRUST_REQUEST = 1;

    private static final String TAG = "MultiFactorAuthentication";
    /**
     * Set to this in onCreate and used as the Context for the Util helpers, including inside
     * anonymous callbacks where this would refer to the callback object.
     */
    private Activity mActivity;
    private ButtonWithCircularProgress actionContinue;
    private TextView mErrorBanner;
    /**
     * mAccessToken comes from the ACCESS_TOKEN extra; finishPairing falls back to the saved token
     * from preferenceManager on the SMS path when it is null. activityTitle comes from the TITLE
     * extra and is reapplied to the action bar in onResume and onDevicePaired.
     */
    private String mAccessToken = null, activityTitle;
    private RadioButton checkPush, checkSms;
    /**
     * isMfaSms is set by the Continue button, true for SMS. It picks the role in askForNickName,
     * whether callFinishPairingCamMfaApi calls the backend, which branch finishDevicePairing
     * takes, and the analytics names. isFromMFASettings comes from the IS_FROM_MFASETTINGS extra
     * and defaults to false.
     */
    private Boolean isMfaSms = false, isFromMFASettings;
    /**
     * Filled by askForPairing from its message and passed to AuthenticateDeviceFragment as the
     * device name; it stays empty if the nickname step runs before askForPairing.
     */
    private String deviceName = "";
    private RelativeLayout pushLayout, smsLayout;
    private TextView txtPush, txtPushInfo, txtSMS, txtSMSInfo, txtPushEnableInfo;
    /**
     * The pairing fragment opened by askForPairing, kept so finishDevicePairing, onPostResume and
     * setActionFromNotificationReceiver can reach it; null until askForPairing has run.
     */
    private DevicePairingFragment devicePairingFactor = null;
    /**
     * Saved by finishPairing when its mfaType is not SMS and read back by
     * callFinishPairingCamMfaApi once a nickname arrives; empty strings until then.
     */
    private String mfaData = "", mfaType = "", mfaRole = "";
    // to set the onResume Behavior after receiving Push when from background
    private boolean mReturningWithResult = false, mReturningFromSMSVerification = false, isBackPressAllowed = true;

    /**
     * Completes push enrolment with the chosen nickname, sending the mfaType, mfaData and mfaRole
     * that finishPairing stored plus the saved email. In SMS mode the finish call was already made
     * inside finishPairing, so the activity simply closes. Both nickname listeners at the end of
     * the class lead here.
     */
    private void callFinishPairingCamMfaApi(String mfaNickName) {
        if (!isMfaSms) {

            // These events are recorded when the request is sent, ahead of its outcome; the
            // ACCMGMT name is used when the screen was opened from settings.
            if (isFromMFASettings) {
                Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH_ACCMGMT", "Success", null);
            } else {
                Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH", "Success", null);
                Util.addGlassboxEvent("CAM_ENABLE_MFA", "Success", null);
            }

            cam.finishPairingFactorCAMMfaUsingOneCloud(mAccessToken, 1, mfaType, mfaData, mfaRole, preferenceManager.getEmail(), mfaNickName, new RestController.MethodsCallback<MfaResponse>() {
                @Override
                public void success(final MfaResponse response) {
                    // handleResponseCodeParsing splits the reply into onSuccess and onFailure;
                    // both branches close the activity with RESULT_OK through finishMfaActivity.
                    Util.handleResponseCodeParsing(mActivity, response, new handleResponseParsingListener() {
                        @Override
                        public void onSuccess() {
                            actionContinue.setEnabled(true);
                            actionContinue.showProgress(false);
                            finishMfaActivity();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            actionContinue.setEnabled(true);
                            actionContinue.showProgress(false);
                            finishMfaActivity();

                            // finish() only schedules teardown, so the name fragment can still be
                            // attached here; it is looked up by its simple class name as tag and
                            // is updated only while visible and added.
                            try {
                                AuthenticationDeviceNameFragment fragment = (AuthenticationDeviceNameFragment) getSupportFragmentManager().findFragmentByTag(AuthenticationDeviceNameFragment.class.getSimpleName());
                                if (errorMessage != null && !errorMessage.isEmpty() && fragment != null && fragment.isVisible() && fragment.isAdded()) {
                                    fragment.updateView(errorMessage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                }

                // A backend error keeps the activity open: Continue is re-enabled and the generic
                // message is shown both in the banner and, if visible, on the device-name screen
                // so the user can retry.
                @Override
                public void error(String err) {
                    actionContinue.setEnabled(true);
                    actionContinue.showProgress(false);
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    mErrorBanner.setText(getResources().getString(R.string.cam_common_error));

                    try {
                        AuthenticationDeviceNameFragment fragment = (AuthenticationDeviceNameFragment) getSupportFragmentManager().findFragmentByTag(AuthenticationDeviceNameFragment.class.getSimpleName());
                        if (fragment != null && fragment.isVisible()) {
                            fragment.updateView(getResources().getString(R.string.cam_common_error));
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }

                // Transport failures show the text that Util.NetworkErrorHandler builds from the
                // throwable, in the banner and on the device-name screen.
                @Override
                public void failure(Throwable error) {
                    actionContinue.setEnabled(true);
                    actionContinue.showProgress(false);
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));

                    try {
                        AuthenticationDeviceNameFragment fragment = (AuthenticationDeviceNameFragment) getSupportFragmentManager().findFragmentByTag(AuthenticationDeviceNameFragment.class.getSimpleName());
                        if (fragment != null && fragment.isVisible() && fragment.isAdded()) {
                            fragment.updateView(Util.NetworkErrorHandler(mActivity, error));
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }
            });
        } else {
            // SMS mode needs no further request at this point.
            finishMfaActivity();
        }
    }

    /**
     * Used for Pushnotification enabled or not and automatically check sms for notification disable case.
     */
    private void checkPushNotificationStatus() {
        //check if the notification is enabled
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // Push is usable, so the hint about enabling notifications is hidden. The selection
            // moves to push only when SMS is not already checked, so a user who picked SMS keeps
            // that choice each time onResume runs this check.
            txtPushEnableInfo.setVisibility(View.GONE);
            if (!checkSms.isChecked()) {
                checkPush.setChecked(true);
                txtPush.setEnabled(true);
                txtPushInfo.setEnabled(true);
                pushLayout.setEnabled(true);

                txtSMS.setEnabled(false);
                txtSMSInfo.setEnabled(false);
                checkSms.setChecked(false);

            }
        } else {
            // With notifications off, the push texts are greyed out, the enable hint is shown and
            // SMS is forced on, so Continue can only start the SMS path.
            txtPush.setEnabled(false);
            txtPushEnableInfo.setEnabled(false);
            txtPushInfo.setEnabled(false);
            txtPushEnableInfo.setVisibility(View.VISIBLE);
            checkPush.setChecked(false);

            txtSMS.setEnabled(true);
            txtSMSInfo.setEnabled(true);
            checkSms.setChecked(true);
        }
    }

    /**
     * Locks or unlocks both option rows and back navigation together. StartPairingPingIdDevice
     * passes false before its request and true on every response, offline and exception path, so
     * the method cannot be switched and the screen cannot be left while pairing starts.
     */
    private void enableDisableViews(Boolean enableDisable) {
        smsLayout.setEnabled(enableDisable);
        pushLayout.setEnabled(enableDisable);
        isBackPressAllowed = enableDisable;
    }

    /**
     * Used for enabling pushnotification by default if it is enabled other wise sms will be checked by default.
     */
    private void setPushSelectedbyDefault() {
        //check if the notification is enabled
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // Unlike checkPushNotificationStatus, this selects push even when SMS is currently
            // checked; onBackPressed calls it to reset the choice after leaving the phone-number
            // screen in SMS mode.
            txtPushEnableInfo.setVisibility(View.GONE);
            checkPush.setChecked(true);
            txtPush.setEnabled(true);
            txtPushInfo.setEnabled(true);
            pushLayout.setEnabled(true);

            txtSMS.setEnabled(false);
            txtSMSInfo.setEnabled(false);
            checkSms.setChecked(false);
        } else {
            txtPush.setEnabled(false);
            txtPushEnableInfo.setEnabled(false);
            txtPushInfo.setEnabled(false);
            txtPushEnableInfo.setVisibility(View.VISIBLE);
            checkPush.setChecked(false);

            txtSMS.setEnabled(true);
            txtSMSInfo.setEnabled(true);
            checkSms.setChecked(true);

        }
    }

    /**
     * Shown when the server reports the maximum number of factors. No dialog is built once the
     * activity is finishing, since a dialog needs a live window. It can only be closed through OK,
     * which calls finish() without setResult, so the caller sees RESULT_CANCELED unless a result
     * was set earlier.
     */
    private void showAlertPopUp() {

        if (!(MultiFactorAuthentication.this).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.cam_max_limit_reach_popup_up_msg))
                    .setTitle(getResources().getString(R.string.cam_unable_to_add))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.cam_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    });

            AlertDialog alert = builder.create();
            mErrorBanner.setVisibility(View.GONE);
            alert.show();
        }
    }

    // Pairing the Device
    public void StartPairingPingIdDevice(String paringKey, final String sessionKey) {

        // A null paringKey is replaced by a fresh payload from
        // PingID.getInstance().generatePayload(), and the server payload from the reply is handed
        // back to PingID together with sessionKey. Both calls in this class pass null for both
        // arguments: one from Continue in push mode, one after the SMS factor is registered. Any
        // exception, including one from generatePayload, reaches the outer catch, which restores
        // the views and shows the generic error.
        try {
            String paringKeyId;

            if (Util.isNetworkAvailable(mActivity)) {
                // Views and back press are locked before the request and unlocked at the start of
                // each callback below, so a second tap cannot start a parallel pairing.
                enableDisableViews(false);
                if (paringKey == null) {
                    paringKeyId = PingID.getInstance().generatePayload();
                } else {
                    paringKeyId = paringKey;
                }
                cam.startPairingFactorMfaUsingOneCloud(mAccessToken, "PUSH", paringKeyId, new RestController.MethodsCallback<MfaResponse>() {
                    @Override
                    public void success(final MfaResponse response) {
                        enableDisableViews(true);
                        Util.handleResponseCodeParsing(mActivity, response, new handleResponseParsingListener() {
                            @Override
                            public void onSuccess() {
                                // The flow moves on only when the reply carries a server payload.
                                if (response != null && response.getData() != null && response.getData().getServerPayload() != null) {

                                    // In SMS mode the verification screen is no longer needed once
                                    // pairing has started. While the app is in the background, the
                                    // removal is deferred through mReturningFromSMSVerification to
                                    // onPostResume, because committing fragment transactions after
                                    // the activity's state has been saved throws
                                    // IllegalStateException.
                                    if (isMfaSms) {
                                        if (CommonAccountManager.getInstance().isAppInBackground) {
                                            mReturningFromSMSVerification = true;
                                        } else {
                                            try {
                                                Fragment verifyIdentityFragment = getSupportFragmentManager().findFragmentByTag(VerifyIdentityFragment.class.getSimpleName());

                                                if (verifyIdentityFragment != null) {
                                                    getSupportFragmentManager().beginTransaction().remove(verifyIdentityFragment).commit();

                                                }
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }
                                        }
                                    }
                                    // The server payload goes back to PingID with sessionKey; the
                                    // Continue button is reset whether or not this call throws.
                                    try {
                                        PingID.getInstance().setServerPayload(response.getData().getServerPayload(), sessionKey, null);
                                    } catch (Exception e) {
                                        actionContinue.setEnabled(true);
                                        actionContinue.showProgress(false);
                                        e.printStackTrace();
                                    }

                                    actionContinue.setEnabled(true);

                                    actionContinue.showProgress(false);

                                }
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                // The error text is compared, ignoring case, with the localised
                                // max-factors string. A match shows the blocking dialog instead of
                                // the banner. An empty message keeps the banner hidden but still
                                // resets the button.
                                if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_maximum_allowed_factors_has_been_reached))) {
                                    showAlertPopUp();
                                } else {
                                    if(!errorMessage.isEmpty()) {
                                        mErrorBanner.setText(errorMessage);
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);
                                    }

                                    actionContinue.showProgress(false);
                                    actionContinue.setEnabled(true);
                                }

                                // The event name comes from two flags. SMS mode logs a
                                // device-trusting event and push mode an enable-MFA event, each
                                // with an ACCMGMT variant when isFromMFASettings is true. For
                                // example, push started from settings logs
                                // CAM_ENABLE_MFA_WITH_PUSH_ACCMGMT with the English text of the
                                // reply.
                                if (isMfaSms) {
                                    if (isFromMFASettings) {
                                        Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_ACCMGMT_WITH_SMS", "Failure", Util.getEnglishLocalisedStringByResponse(response, mActivity));
                                    } else {
                                        Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_SIGNUP_WITH_SMS", "Failure", Util.getEnglishLocalisedStringByResponse(response, mActivity));
                                    }
                                } else {
                                    if (isFromMFASettings) {
                                        Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH_ACCMGMT", "Failure", Util.getEnglishLocalisedStringByResponse(response, mActivity));
                                    } else {
                                        Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH", "Failure", Util.getEnglishLocalisedStringByResponse(response, mActivity));
                                    }
                                }
                            }
                        });
                    }

                    // An error reply restores the views and shows the generic message. Analytics
                    // records the English text of cam_common_error, not the localised banner text,
                    // under the same four event names as above.
                    @Override
                    public void error(String err) {
                        enableDisableViews(true);
                        actionContinue.setEnabled(true);
                        actionContinue.showProgress(false);
                        mErrorBanner.setVisibility(View.VISIBLE);
                        mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                        Util.hideErrorBanner(mErrorBanner);
                        if (isMfaSms) {
                            if (isFromMFASettings) {
                                Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_ACCMGMT_WITH_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                            } else {
                                Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_SIGNUP_WITH_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                            }
                        } else {
                            if (isFromMFASettings) {
                                Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH_ACCMGMT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                            } else {
                                Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                            }
                        }

                    }

                    // Transport failures show the text from Util.NetworkErrorHandler but log the
                    // throwable's own message.
                    @Override
                    public void failure(Throwable error) {
                        enableDisableViews(true);
                        actionContinue.setEnabled(true);
                        actionContinue.showProgress(false);
                        mErrorBanner.setVisibility(View.VISIBLE);
                        mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                        Util.hideErrorBanner(mErrorBanner);
                        if (isMfaSms) {
                            if (isFromMFASettings) {
                                Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_ACCMGMT_WITH_SMS", "Failure", error.getMessage());
                            } else {
                                Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_SIGNUP_WITH_SMS", "Failure", error.getMessage());
                            }
                        } else {
                            if (isFromMFASettings) {
                                Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH_ACCMGMT", "Failure", error.getMessage());
                            } else {
                                Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH", "Failure", error.getMessage());
                            }
                        }
                    }
                });
            } else {
                // With no network the request is never sent; the server-not-responding message is
                // shown, and its English text is logged.
                enableDisableViews(true);
                actionContinue.setEnabled(true);
                actionContinue.showProgress(false);
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);

                if (isMfaSms) {
                    if (isFromMFASettings) {
                        Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_ACCMGMT_WITH_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                    } else {
                        Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_SIGNUP_WITH_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                    }
                } else {
                    if (isFromMFASettings) {
                        Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH_ACCMGMT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                    } else {
                        Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                    }
                }
            }
        } catch (Exception e) {
            // Reached when payload generation or the request setup throws; unlike the other
            // failure paths, it logs no analytics event.
            e.printStackTrace();
            enableDisableViews(true);
            actionContinue.setEnabled(true);
            actionContinue.showProgress(false);
            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);

        }
    }

    /**
     * Ask for a name to the device to pair.
     */
    public void askForNickName() {

        // Both modes open AuthenticateDeviceFragment with the token and the device name from
        // askForPairing. The role is SECONDARY in SMS mode and PRIMARY in push mode. Only SMS mode
        // logs a device-trusting success here; push success is logged when
        // callFinishPairingCamMfaApi sends its request.
        if (isMfaSms) {
            if (isFromMFASettings) {
                Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_ACCMGMT_WITH_SMS", "Success", null);
            } else {
                Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_SIGNUP_WITH_SMS", "Success", null);
            }
            openFragment(AuthenticateDeviceFragment.newInstance(mAccessToken, "SECONDARY", deviceName), false);
        } else {
            openFragment(AuthenticateDeviceFragment.newInstance(mAccessToken, "PRIMARY", deviceName), false);
        }

    }

    /**
     * Clears any progress dialog, remembers message as deviceName for the nickname step, and opens
     * DevicePairingFragment with the value 1, the message, the errors and the title. errors must
     * really be an ArrayList, because the cast throws ClassCastException for any other List.
     */
    public void askForPairing(List<String> errors, String message) {
        Util.hideProgressDialog();
        this.deviceName = message;
        devicePairingFactor = DevicePairingFragment.newInstance(1, message, (ArrayList<String>) errors, activityTitle);
        openFragment(devicePairingFactor, false);
    }

    /**
     * Takes the pairing outcome as an Activity result code. RESULT_OK generates a fresh PingID
     * payload and continues: SMS mode fetches the factor id through finishPairingSmsPush, and push
     * mode calls finishPairing with PUSH and PRIMARY, which leads to the nickname step.
     * RESULT_CANCELED closes the activity at once in SMS mode and shows AuthDeniedFragment in push
     * mode. Other codes do nothing.
     */
    public void finishDevicePairing(int success, String messageResponse) {
        // The Intent only carries messageResponse so the cancel branch can read it back.
        Intent data = new Intent();
        data.putExtra("MESSAGE", messageResponse);
        String serverPayload = null;
        if (success == RESULT_OK) {

            // If generating the payload throws, null is passed on as the payload.
            try {
                serverPayload = PingID.getInstance().generatePayload();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isMfaSms) {
                finishPairingSmsPush("PUSH", serverPayload);
            } else {
                finishPairing("PUSH", serverPayload, "PRIMARY");
            }

        }
        if (success == RESULT_CANCELED) {
            if (isMfaSms) {
                finishMfaActivity();
            } else {
                // In the background, the fragment swap waits for onPostResume, which removes the
                // pairing screen and opens the denied screen.
                if (CommonAccountManager.getInstance().isAppInBackground) {
                    mReturningWithResult = true;
                    Util.hideProgressDialog();
                } else {
                    // The pairing fragment is removed only while visible and attached; the denied
                    // screen is opened in either case.
                    if (devicePairingFactor != null && devicePairingFactor.isVisible() && devicePairingFactor.isAdded()) {
                        try {
                            getSupportFragmentManager().beginTransaction().remove(devicePairingFactor).commit();
                            Util.hideProgressDialog();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    }

                    openFragment(AuthDeniedFragment.newInstance(activityTitle), true);
                }
            }
            // In push mode a non-empty message is shown in the banner and an empty or missing one
            // clears it; onDevicePaired passes an empty string, so that cancel leaves no banner.
            if(!isMfaSms) {
                if (data.getStringExtra("MESSAGE") != null && !data.getStringExtra("MESSAGE").equalsIgnoreCase("")) {
                    mErrorBanner.setText(data.getStringExtra("MESSAGE"));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);

                } else {
                    mErrorBanner.setText(null);
                    mErrorBanner.setVisibility(View.GONE);
                }
                actionContinue.showProgress(false);
                actionContinue.setEnabled(true);
            }
        }
    }

    /**
     * Exit used by the completion and denial paths: it clears the shared progress dialog and
     * returns RESULT_OK to the caller.
     */
    public void finishMfaActivity() {
        Util.hideProgressDialog();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Method for finish the registration steps.
     *
     * @param mfaType   Type of MFA (PUSH or SMS).
     * @param mfaData   Serverpayload for PUSH or phone number for SMS.
     * @param mfaRole   PRIMARY or SECONDARY.
     */
    public void finishPairing(final String mfaType, final String mfaData, final String mfaRole) {

        // With type SMS, mfaData is the phone number, and the factor is registered right away with
        // the saved email and no nickname; success then runs StartPairingPingIdDevice while
        // isMfaSms is true. Any other type only stores the three values for
        // callFinishPairingCamMfaApi and asks for a nickname.
        if (Util.isNetworkAvailable(mActivity)) {

            if (mfaType.equals("SMS")) {
                // Falls back to the saved token when the intent carried none; an empty saved token
                // leaves mAccessToken null.
                if (mAccessToken == null) {
                    if (preferenceManager != null && !preferenceManager.getToken().isEmpty()) {
                        mAccessToken = preferenceManager.getToken();
                    }
                }

                // No request is made when preferenceManager is null.
                if (preferenceManager != null) {

                    cam.finishPairingFactorCAMMfaUsingOneCloud(mAccessToken, 1, mfaType, mfaData, mfaRole, preferenceManager.getEmail(), null, new RestController.MethodsCallback<MfaResponse>() {
                        @Override
                        public void success(final MfaResponse response) {
                            Util.handleResponseCodeParsing(mActivity, response, new handleResponseParsingListener() {
                                @Override
                                public void onSuccess() {
                                    // The SMS enable events close as success and a device-trusting
                                    // event opens; that event's success is logged in
                                    // askForNickName and its failures in StartPairingPingIdDevice.
                                    actionContinue.setEnabled(true);
                                    actionContinue.showProgress(false);
                                    if (isFromMFASettings) {
                                        Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Success", null);
                                        Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_ACCMGMT_WITH_SMS", "Started", null);
                                    } else {
                                        Util.addGlassboxEvent("CAM_ENABLE_MFA", "Success", null);
                                        Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Success", null);
                                        Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_SIGNUP_WITH_SMS", "Started", null);
                                    }

                                    StartPairingPingIdDevice(null, null);
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    Util.hideProgressDialog();
                                    actionContinue.setEnabled(true);
                                    actionContinue.showProgress(false);
                                    // Non-empty errors are also pushed into VerifyIdentityFragment
                                    // when it is visible, so the message appears on the screen the
                                    // user is on.
                                    if (!errorMessage.isEmpty()) {
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        mErrorBanner.setText(errorMessage);
                                        Util.hideErrorBanner(mErrorBanner);

                                        VerifyIdentityFragment fragment = (VerifyIdentityFragment) getSupportFragmentManager().findFragmentByTag(VerifyIdentityFragment.class.getSimpleName());
                                        if (fragment != null && fragment.isVisible()) {
                                            fragment.updateView(errorMessage);
                                        }

                                    }
                                    if (isFromMFASettings) {
                                        Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Failure", Util.getEnglishLocalisedStringByResponse(response, mActivity));
                                    } else {
                                        Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Failure", Util.getEnglishLocalisedStringByResponse(response, mActivity));
                                    }

                                }
                            });
                        }

                        @Override
                        public void error(String err) {
                            // The banner text is set first and then read back for the verify
                            // screen, so both show the same generic message.
                            Util.hideProgressDialog();
                            actionContinue.setEnabled(true);
                            actionContinue.showProgress(false);
                            mErrorBanner.setVisibility(View.VISIBLE);
                            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));

                            VerifyIdentityFragment fragment = (VerifyIdentityFragment) getSupportFragmentManager().findFragmentByTag(VerifyIdentityFragment.class.getSimpleName());
                            if (fragment != null && fragment.isVisible() && mErrorBanner != null && !mErrorBanner.getText().toString().isEmpty()) {
                                fragment.updateView(mErrorBanner.getText().toString());
                            }
                            Util.hideErrorBanner(mErrorBanner);
                            if (isFromMFASettings) {
                                Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                            } else {
                                Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                            }
                        }

                        @Override
                        public void failure(Throwable error) {
                            // Network failures follow the same pattern, using the text from
                            // Util.NetworkErrorHandler and logging the throwable's message.
                            Util.hideProgressDialog();
                            actionContinue.setEnabled(true);
                            actionContinue.showProgress(false);
                            mErrorBanner.setVisibility(View.VISIBLE);
                            mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                            Util.hideErrorBanner(mErrorBanner);

                            VerifyIdentityFragment fragment = (VerifyIdentityFragment) getSupportFragmentManager().findFragmentByTag(VerifyIdentityFragment.class.getSimpleName());
                            if (fragment != null && fragment.isVisible() && mErrorBanner != null && !mErrorBanner.getText().toString().isEmpty()) {
                                fragment.updateView(mErrorBanner.getText().toString());
                            }
                            if (isFromMFASettings) {
                                Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Failure", error.getMessage());
                            } else {
                                Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Failure", error.getMessage());
                            }

                        }
                    });

                }
            } else {
                // Apart from the nickname, these are the only values callFinishPairingCamMfaApi
                // sends; on the push path they are PUSH, the payload made in finishDevicePairing,
                // and PRIMARY.
                this.mfaData = mfaData;
                this.mfaRole = mfaRole;
                this.mfaType = mfaType;
                askForNickName();
            }

        } else {
            // Offline, the request is skipped; analytics is logged only in SMS mode, under the
            // device-trusting names.
            Util.hideProgressDialog();
            actionContinue.setEnabled(true);
            actionContinue.showProgress(false);
            mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            if (isMfaSms) {
                if (isFromMFASettings) {
                    Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_ACCMGMT_WITH_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                } else {
                    Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_SIGNUP_WITH_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                }
            }
        }
    }

    // Using for native push notification to get the factor id of CAM account in
    // pingid
    public void finishPairingSmsPush(final String mfaType, final String mfaData) {
        // Used in SMS mode after pairing succeeds: it asks the backend for the factor id for
        // mfaType and the payload in mfaData, saves it through PreferenceManager, then opens the
        // nickname step. The id is saved only when the reply contains one, but askForNickName runs
        // on any parsed success.
        try {
            if (Util.isNetworkAvailable(mActivity)) {
                cam.getFactorIdMfaUsingOneCloud(mAccessToken, mfaType, mfaData, new RestController.MethodsCallback<MfaResponse>() {
                    @Override
                    public void success(final MfaResponse response) {
                        if (response != null) {
                            Util.handleResponseCodeParsing(mActivity, response, new handleResponseParsingListener() {
                                @Override
                                public void onSuccess() {
                                    if (response != null && response.getData() != null && response.getData().getFactorId() != null) {
                                        PreferenceManager.getInstance(getApplicationContext()).setFactorId(response.getData().getFactorId());
                                    }

                                    askForNickName();

                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    actionContinue.showProgress(false);
                                    if (!errorMessage.isEmpty()) {
                                        mErrorBanner.setText(errorMessage);
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);
                                    }
                                }
                            });
                        } else {
                            // A null reply is shown as a timeout.
                            actionContinue.showProgress(false);
                            mErrorBanner.setText(getResources().getString(R.string.cam_timeout_error_msg));
                            mErrorBanner.setVisibility(View.VISIBLE);
                            Util.hideErrorBanner(mErrorBanner);
                        }
                    }

                    // A backend error shows the generic message and re-enables Continue.
                    @Override
                    public void error(String err) {
                        actionContinue.setEnabled(true);
                        actionContinue.showProgress(false);
                        mErrorBanner.setVisibility(View.VISIBLE);
                        mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                        Util.hideErrorBanner(mErrorBanner);
                    }

                    @Override
                    public void failure(Throwable error) {
                        actionContinue.showProgress(false);
                        mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                    }
                });
            } else {
                actionContinue.showProgress(false);
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
            }
        } catch (Exception e) {
            actionContinue.showProgress(false);
            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            e.printStackTrace();
        }
    }

    /**
     * Ends the flow with RESULT_OK whatever the value of denied.
     */
    @Override
    public void onAccessDenied(Boolean denied) {
        finishMfaActivity();
    }

    /**
     * Nothing happens while isBackPressAllowed is false, that is while pairing starts or after a
     * fragment has turned it off through enableDisableActionBar. On the name, authenticate-device
     * and pairing steps back is ignored, so those steps can only be left through their own
     * actions. Phone-number and auth-denied screens are removed to return to method selection.
     * Otherwise back logs a discarded-MFA event, unless the screen was opened from settings, and
     * falls through to the default handling.
     */
    @Override
    public void onBackPressed() {
        if (isBackPressAllowed) {
            try {
                // Checked against whatever fragment is currently in R.id.fragment_container.
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (currentFragment instanceof AuthenticationDeviceNameFragment) {
                    return;
                }

                if (currentFragment instanceof AuthenticateDeviceFragment) {
                    return;
                }

                if (currentFragment instanceof DevicePairingFragment) {
                    return;
                }

                // Leaving the phone-number screen in SMS mode first resets the choice to push if
                // notifications allow it, then removes the fragment and pops its back-stack entry.
                Fragment phoneNumbFragment = getSupportFragmentManager().findFragmentByTag(EnterPhoneNumberFragment.class.getSimpleName());

                if (phoneNumbFragment != null && phoneNumbFragment.isVisible() && phoneNumbFragment.isAdded()) {
                    if (isMfaSms) {
                        setPushSelectedbyDefault();
                    }

                    getSupportFragmentManager().beginTransaction().remove(phoneNumbFragment).commit();
                    getSupportFragmentManager().popBackStack();
                    return;
                }

                Fragment baseDialogFragment = getSupportFragmentManager().findFragmentByTag(AuthDeniedFragment.class.getSimpleName());
                if (baseDialogFragment != null && baseDialogFragment.isVisible() && baseDialogFragment.isAdded()) {

                    getSupportFragmentManager().beginTransaction().remove(baseDialogFragment).commit();
                    getSupportFragmentManager().popBackStack();

                    return;

                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            if (!isFromMFASettings) {
                Util.addGlassboxEvent("CAM_ENABLE_MFA", "Failure", "User Discarded MFA");
            }

            super.onBackPressed();
        }

    }

    /**
     * Reads the launch extras: ACCESS_TOKEN, TITLE, HIDE_STEPS (default false; true hides the step
     * image) and IS_FROM_MFASETTINGS (default false). Push is pre-selected here, and onResume then
     * corrects the choice through checkPushNotificationStatus when notifications are off.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cam_activity_multi_factor_authentication);
        mActivity = this;
        getIntent().getStringExtra("EMAIL");
        mAccessToken = getIntent().getStringExtra("ACCESS_TOKEN");
        activityTitle = getIntent().getStringExtra("TITLE");
        Boolean hideSteps = getIntent().getBooleanExtra("HIDE_STEPS", false);
        isFromMFASettings = getIntent().getBooleanExtra("IS_FROM_MFASETTINGS", false);

        
        mErrorBanner = (TextView) findViewById(R.id.error_banner);
        checkPush = (RadioButton) findViewById(R.id.checkBox_push);
        checkSms = (RadioButton) findViewById(R.id.checkBox_sms);

        pushLayout = (RelativeLayout) findViewById(R.id.push_layout);
        smsLayout = (RelativeLayout) findViewById(R.id.sms_layout);

        txtPush = (TextView) findViewById(R.id.txtPush);
        txtPushInfo = (TextView) findViewById(R.id.txtPushInfo);
        txtSMS = (TextView) findViewById(R.id.txtSMS);
        txtSMSInfo = (TextView) findViewById(R.id.txtSMSInfo);
        txtPushEnableInfo = (TextView) findViewById(R.id.txtPushEnableInfo);

        // By default push should be selected
        checkPush.setChecked(true);
        txtPush.setEnabled(true);
        txtPushInfo.setEnabled(true);
        txtSMS.setEnabled(false);
        txtSMSInfo.setEnabled(false);

        // Tapping the push row does nothing while notifications are off, so push cannot be chosen
        // then.
        pushLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //check if the notification is enabled
                if (NotificationManagerCompat.from(MultiFactorAuthentication.this).areNotificationsEnabled()) {
                    mErrorBanner.setVisibility(View.GONE);
                    checkPush.setChecked(true);
                    checkSms.setChecked(false);

                    txtPush.setEnabled(true);
                    txtPushInfo.setEnabled(true);
                    txtSMS.setEnabled(false);
                    txtSMSInfo.setEnabled(false);
                }
            }
        });

        // The SMS row can always be chosen; it clears the banner and greys out the push texts.
        smsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mErrorBanner.setVisibility(View.GONE);
                checkSms.setChecked(true);
                checkPush.setChecked(false);

                txtSMS.setEnabled(true);
                txtSMSInfo.setEnabled(true);

                txtPush.setEnabled(false);
                txtPushEnableInfo.setEnabled(false);
                txtPushInfo.setEnabled(false);
            }
        });

        actionContinue = (ButtonWithCircularProgress) findViewById(R.id.action_continue);
        actionContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when neither option is checked.
                if(checkPush.isChecked() || checkSms.isChecked()) {
                    actionContinue.showProgress(true);
                    actionContinue.setEnabled(false);
                    mErrorBanner.setText(null);
                    mErrorBanner.setVisibility(View.GONE);

                    // Push saves the choice and starts backend pairing at once, leaving the button
                    // spinning until a pairing callback resets it.
                    if (checkPush.isChecked()) {
                        preferenceManager.setSMSSelected(false);
                        if (isFromMFASettings) {
                            Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH_ACCMGMT", "Started", null);
                        } else {
                            Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH", "Started", null);
                        }
                        isMfaSms = false;
                        StartPairingPingIdDevice(null, null); // start pairing the PING ID
                    }
                    // SMS opens the phone-number screen; no request runs here, so the button is
                    // reset right away.
                    if (checkSms.isChecked()) {
                        preferenceManager.setSMSSelected(true);
                        if (isFromMFASettings) {
                            Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Started", null);
                        } else {
                            Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Started", null);
                        }


                        isMfaSms = true;
                        openFragment(EnterPhoneNumberFragment.newInstance(mAccessToken), isMfaSms);
                        actionContinue.setEnabled(true);
                        actionContinue.showProgress(false);
                    }
                }

            }
        });

        ImageView mRegStepsImageView = (ImageView)findViewById(R.id.registration_step);

        if (hideSteps) {
            mRegStepsImageView.setVisibility(View.GONE);
        }
    }

    /**
     * A report that does not come from the action bar is treated as a cancel with an empty
     * message: SMS mode closes the activity, and push mode shows the denied screen with no banner.
     * The title is restored in either case.
     */
    @Override
    public void onDevicePaired(Boolean fromActionBar) {
        if (!fromActionBar) {
            finishDevicePairing(RESULT_CANCELED, "");
        }
        if (activityTitle != null) {
            setActionBarTitle(activityTitle, true);
        }
    }

    /**
     * Home goes through onBackPressed so the same step guards and the isBackPressAllowed check
     * apply.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the fragment changes held back while the app was in the background: the denied screen
     * after a cancelled push pairing, and removal of the verify screen after SMS pairing started.
     * Both flags are cleared afterwards so each change happens once.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mReturningWithResult) {
            if (devicePairingFactor != null && devicePairingFactor.isAdded()) {
                try {
                    getSupportFragmentManager().beginTransaction().remove(devicePairingFactor).commit();
                    Util.hideProgressDialog();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }

            openFragment(AuthDeniedFragment.newInstance(activityTitle), true);

        }
        if (mReturningFromSMSVerification) {
            try {
                Fragment verifyIdentityFragment = getSupportFragmentManager().findFragmentByTag(VerifyIdentityFragment.class.getSimpleName());
                if (verifyIdentityFragment != null && verifyIdentityFragment.isVisible() && verifyIdentityFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(verifyIdentityFragment).commit();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        mReturningWithResult = false;
        mReturningFromSMSVerification = false;

    }

    /**
     * Notification permission is re-read on every resume, so switching notifications on or off in
     * system settings updates the options when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (activityTitle != null) {
            setActionBarTitle(activityTitle, true);
        }
        checkPushNotificationStatus();
    }

    /**
     * A refused trust opens TwoStepVerificationFragment; an approval needs no action here.
     */
    @Override
    public void onTrustDeviceApproval(Boolean trusted) {
        if (!trusted) {
            openFragment(TwoStepVerificationFragment.newInstance(), false);
        }
    }

    // METHODS TO IMPLEMENT FROM THE LISTENERS

    @Override
    public void onVerifyIdentity(Boolean fromActionBar, OneCloudResponse response, String mfaType, String mfaData, String mfaRole) {
        // Only a confirmation from the action bar finishes pairing, and the role passed on is
        // PRIMARY in both modes. With mfaType SMS this registers the phone number and then starts
        // pairing.
        if (fromActionBar) {
            try {
                if (isMfaSms)
                    finishPairing(mfaType, mfaData, "PRIMARY");
                else
                    finishPairing(mfaType, mfaData, "PRIMARY");
            } catch (Exception e) {
                // Exceptions from finishPairing are only logged here.
                e.printStackTrace();
            }
        }
    }

    /**
     * handles the PingId error that could occur in the CAM flow
     **/
    public void pairingFailedwithPIDError(String error) {
        // Clears the progress dialog and shows AccessDeniedFragment with the error text and the
        // current mode.
        Util.hideProgressDialog();
        openFragment(AccessDeniedFragment.newInstance(true, error, isMfaSms), true);
    }

    public void setActionFromNotificationReceiver() {
        // Disables the approve button on the pairing screen, but only once askForPairing has
        // created that fragment and it is attached.
        if (devicePairingFactor != null && devicePairingFactor.isAdded())
            devicePairingFactor.approveButtonDisableOnNotificationAction();
    }

    /**
     * When not from the action bar, the denied and pairing screens are removed and their
     * back-stack entries popped, which returns to method selection; from the action bar, it ends
     * the flow with RESULT_OK.
     */
    @Override
    public void onAccessDenied(Boolean denied, Boolean fromActionBar) {
        if (!fromActionBar) {
            try {

                Fragment accessDeniedFragment = getSupportFragmentManager().findFragmentByTag(AccessDeniedFragment.class.getSimpleName());
                if (accessDeniedFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(accessDeniedFragment).commit();
                    getSupportFragmentManager().popBackStack();
                }

                Fragment devicePairingFragment = getSupportFragmentManager().findFragmentByTag(DevicePairingFragment.class.getSimpleName());
                if (devicePairingFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(devicePairingFragment).commit();
                    getSupportFragmentManager().popBackStack();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        } else {
            finishMfaActivity();
        }
    }

    public void callUpdateFactors() {
        // Delegates to cam.updateMfaFactorsFromLogin with this activity and true.
        cam.updateMfaFactorsFromLogin(this, true);
    }

    /**
     * Fragments use this to block back navigation; it shares the flag that enableDisableViews
     * sets, so whichever call runs last decides.
     */
    @Override
    public void enableDisableActionBar(boolean isEnable) {
        isBackPressAllowed = isEnable;
    }

    public Boolean getFromMFASettings() {
        return isFromMFASettings;
    }

    /**
     * Changes which analytics event names later steps use, and whether back logs the discard
     * event.
     */
    public void setFromMFASettings(Boolean fromMFASettings) {
        isFromMFASettings = fromMFASettings;
    }

    /**
     * Form with no arguments; it also ends the flow with RESULT_OK.
     */
    @Override
    public void onAccessDenied() {
        finishMfaActivity();
    }

    /**
     * Moves to the verification screen with the number, the factor type SMS and the given mfaType;
     * this activity's onVerifyIdentity is that screen's listener here.
     */
    @Override
    public void onEnterPhoneNumber(String phoneNumber, String mfaType) {
        openFragment(VerifyIdentityFragment.newInstance(mAccessToken, phoneNumber, "SMS", mfaType, null, false), true);
    }

    /**
     * Opens the free-text device name step with the message, data and role; the name typed there
     * arrives in onUpdatedNickname.
     */
    @Override
    public void onOpenAuthenticateDeviceNameFragment(String message, String mfaData, String mfaRole) {
        openFragment(AuthenticationDeviceNameFragment.newInstance(message, mfaData, mfaRole), false);
    }

    /**
     * Both nickname listeners lead to callFinishPairingCamMfaApi, so either way of giving a name
     * finishes enrolment the same way.
     */
    @Override
    public void onUpdatedNickname(String userInput) {
        callFinishPairingCamMfaApi(userInput);
    }

    @Override
    public void onUpdatedNicknameAsDeviceName(String userInput) {
        callFinishPairingCamMfaApi(userInput);
    }
}
