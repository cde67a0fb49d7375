/*
 * Drives a one-time-code screen that confirms an SMS or email factor, either while a returning
 * user signs in or while a new user pairs a factor. newInstance packs the arguments and onCreate
 * reads them back. onCreateView wires the pin field and buttons. The verify button runs verifyOTP,
 * then attemptVerifyTask, then verifyTask, which sends the code captured by onPinEntered to
 * CommonAccountManager. resendOtpTask starts a fresh challenge and replaces the pairing code that
 * the next verify call sends. Results reach the host through OnVerifyIdentityListener, which the
 * host must implement, and isReturningUser picks the server calls, event names and screen text.
 */
package com.torvilor.commonaccount.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Activity.MFASettingsActivity;
import com.torvilor.commonaccount.Activity.MultiFactorAuthentication;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.torvilor.commonaccount.util.Util;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jetbrains.annotations.NotNull;

import syvania.PingID;

/**
 * Implements the pin field's completion listener so onPinEntered can capture the finished code.
 * The UI fields below are bound in onCreateView and read by the network callbacks, so those
 * callbacks rely on the view having been created first.
 */
public class VerifyIdentityFragment extends Fragment implements PinEntryEditText.OnPinEnteredListener {

    private static final String TAG = VerifyIdentityFragment.class.getName();
    /**
     * Host cast in onAttach and cleared in onDetach; onVerifyIdentitySuccess skips the callback
     * while it is null.
     */
    private OnVerifyIdentityListener mListener;

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back;
     * renaming one side alone would leave the matching field null.
     */
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String CODE = "CODE";
    private static final String FACTOR_TYPE = "FACTOR_TYPE";
    private static final String FACTOR_DATA = "FACTOR_DATA";
    private static final String FACTOR_ID = "FACTOR_ID";
    private static final String IS_RETURNING_USER = "IS_RETURNING_USER";
    /**
     * Selects the sign-in calls (true) or the factor-pairing calls (false) in verifyTask and
     * resendOtpTask, and the title, icon and button layout in onCreateView.
     */
    private Boolean isReturningUser;

    /**
     * Stays null unless passed in; onCreateView then falls back to the stored preference token
     * when that token is non-empty.
     */
    private String mAccessToken = null;
    /**
     * Starts as the CODE argument and is overwritten when a resend returns a new code, so
     * verifyTask sends the code from the most recent challenge it received.
     */
    private String mFactorPairingCode;
    private String mFactorType;
    /**
     * Phone number or email address the code goes to; shown masked to returning users and sent
     * again by a pairing resend.
     */
    private String mFactorData;
    /**
     * Factor identifier, used only when a returning user asks for a new code.
     */
    private String mFactorId;

    private Button actionResendOtp;
    private TextView mErrorBanner;
    private ImageView img_nav_bar_step_3;
    /**
     * Verify button with its own progress indicator; onVerifyIdentitySuccess and updateView switch
     * that indicator off.
     */
    private ButtonWithCircularProgress actionVerify;
    private Button actionTryAnotherMethod;
    private PinEntryEditText pinView;
    private Activity mActivity;
    private ScrollView scrollView;
    private TextView pinViewError;
    /**
     * Last complete code reported by onPinEntered; verifyTask sends this value, not the live text
     * of the pin field.
     */
    private String OTP = "";
    /**
     * Set after the server rejects a code and the pin lines turn to the warning color, so the text
     * watcher knows to repaint them black on the next edit.
     */
    private Boolean pinLineColor = false;
    private PreferenceManager preferenceManager;
    private static final int REQUEST_CODE_READ_SMS = 100;

    public VerifyIdentityFragment() {
    }

    /**
     * Stores every argument in the fragment's Bundle instead of in fields, so the values survive
     * the platform recreating the fragment through its no-argument constructor.
     */
    public static VerifyIdentityFragment newInstance(String access_token, String code, String factorType, String factorData, String factorId, Boolean isReturningUser) {
        VerifyIdentityFragment fragment = new VerifyIdentityFragment();
        Bundle args = new Bundle();
        args.putString(ACCESS_TOKEN, access_token);
        args.putString(CODE, code);
        args.putString(FACTOR_TYPE, factorType);
        args.putString(FACTOR_DATA, factorData);
        args.putString(FACTOR_ID, factorId);
        args.putBoolean(IS_RETURNING_USER, isReturningUser);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Keeps the verify button's look in step with the pin text. Every edit hides the inline error
     * and dims the button unless the code looks complete.
     */
    private void pinViewTextChangeListener(final EditText editText) {

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the incorrect-code message that verifyTask shows under the pin
                // field.
                pinViewError.setVisibility(View.GONE);
                // Repaints the lines black only if a rejected code turned them to the warning
                // color earlier.
                if(pinLineColor){
                    pinView.setPinLineColors(getResources().getColorStateList(R.color.cam_black_color));
                }
               // A space or fewer than six characters counts as incomplete. For example, "12 456"
               // is dimmed because of its space and "1234" because of its length, while "123456"
               // removes the dimming. The button stays enabled either way; attemptVerifyTask
               // repeats this test.
               if(editText.getText().toString().contains(" ") || editText.getText().toString().length() < 6){
                    Util.setButtonAlpha(actionVerify);
                } else {
                    Util.removeButtonAlpha(actionVerify);
                }
            }
        };
        // The watcher is attached only to a non-null field; onCreateView passes the pin view after
        // binding it.
        if(editText !=null) {
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * Local check before any network call. It applies the same incomplete-code rule as the text
     * watcher, then either reports the problem or hands over to verifyTask.
     */
    private void attemptVerifyTask() {
        mErrorBanner.setText(null);
        mErrorBanner.setVisibility(View.INVISIBLE);
        // Hiding the keyboard is best effort: any exception is printed and the check goes on.
        try {
            if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                Util.hideSoftKeyboard(mActivity, getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // Same test as the text watcher, so a tap on the dimmed button lands here. With "12345"
        // the length is 5, so the missing-fields message is shown and the server is not called.
        if (getActivity() != null && (pinView.getText() != null && (pinView.getText().toString().contains(" ") || pinView.getText().toString().length() < 6))) {
            mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_missing_OTP_fields));
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            // verifyOTP disabled the button before calling this method, so it has to be enabled
            // again here or the user could not retry.
            actionVerify.setEnabled(true);
            // The event name depends on the flow: sign-in events by factor type, pairing events by
            // whether the screen was opened from account management. The logged reason comes from
            // Util.getEnglishLocalizedStringByStringId for the same message key.
            if(isReturningUser) {
                if (mFactorType.equals("EMAIL")) {
                    Util.addGlassboxEvent("CAM_LOGIN_WITH_EMAIL", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_missing_OTP_fields"));
                } else {
                    Util.addGlassboxEvent("CAM_LOGIN_WITH_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_missing_OTP_fields"));
                }
            } else {
                if (preferenceManager.isFromAccMGMT()) {
                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_missing_OTP_fields"));
                } else {
                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_missing_OTP_fields"));
                }
             }
      }
      else {
            // Reached only when the entered text passes the completeness check.
            verifyTask();
      }
    }


    /**
     * Compare otp
     */
    private void verifyTask() {
        // Sends the captured code to the server. The loading dialog is shown and all three buttons
        // are disabled for the request. Most callback paths enable the buttons again; the
        // authentication-failed path leaves that to the buttons of the retry dialog.
        if (getActivity() != null) {
            Util.showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.cam_loading), false);
        }
        mErrorBanner.setText(null);
        mErrorBanner.setVisibility(View.INVISIBLE);
        actionResendOtp.setEnabled(false);
        actionTryAnotherMethod.setEnabled(false);
        actionVerify.setEnabled(false);
        if(isReturningUser){
            try {

                // Builds the device payload with the IS_TRUSTED selection left null. This runs for
                // every factor type, but the result is attached only for non-email factors, so an
                // email code is verified with a null payload.
                String metaPayload = PingID.getInstance().updateExistingPayloadWithUserSelection("IS_TRUSTED", null);
                String payload =  null;
                if (!mFactorType.equals("EMAIL")) {
                    payload = metaPayload;
                }

                // Sign-in verification needs the stored session token; when that token is empty no
                // request is made.
                if (preferenceManager != null && !preferenceManager.getToken().isEmpty()) {
                    // Arguments are the session token, the code from onPinEntered, the payload
                    // chosen above and the latest pairing code, which resendOtpTask may have
                    // replaced.
                    CommonAccountManager.getInstance().finish2FAauthMfaUsingOneCloud(preferenceManager.getToken(), OTP, payload, mFactorPairingCode, new RestController.MethodsCallback<OneCloudResponse>() {
                        @Override
                        public void success(OneCloudResponse response) {
                            // Util.handleResponseCodeParsing decides whether the response counts
                            // as success, then routes to onSuccess or to onFailure with a message.
                            Util.handleResponseCodeParsing(mActivity, response, new handleResponseParsingListener() {
                                @Override
                                public void onSuccess() {
                                    // Only EMAIL and SMS log a success event; other factor types
                                    // skip the event but still finish.
                                    if (mFactorType.equalsIgnoreCase("EMAIL")) {
                                        Util.addGlassboxEvent("CAM_LOGIN_WITH_EMAIL", "Success", null);
                                    } else if (mFactorType.equalsIgnoreCase("SMS")) {
                                        Util.addGlassboxEvent("CAM_LOGIN_WITH_SMS", "Success", null);
                                    }
                                    // Passes the full response on to the host, unlike the pairing
                                    // flow, which passes null.
                                    onVerifyIdentitySuccess(true, response);
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    // An empty message only restores the screen. Nothing is shown
                                    // to the user and nothing is logged.
                                    if (getActivity() != null && errorMessage.isEmpty()) {
                                        Util.hideProgressDialog();
                                        actionResendOtp.setEnabled(true);
                                        actionTryAnotherMethod.setEnabled(true);
                                        actionVerify.setEnabled(true);
                                    }
                                    if (getActivity() != null && !errorMessage.isEmpty()) {
                                        Util.hideProgressDialog();
                                        if (mFactorType.equalsIgnoreCase("EMAIL")) {
                                            Util.addGlassboxEvent("CAM_LOGIN_WITH_EMAIL", "Failure", Util.getEnglishLocalisedStringByResponse(response,getActivity()));
                                        } else if(mFactorType.equalsIgnoreCase("SMS")) {
                                            Util.addGlassboxEvent("CAM_LOGIN_WITH_SMS", "Failure", Util.getEnglishLocalisedStringByResponse(response,getActivity()));
                                        }
                                        // The branches compare against the app's own string
                                        // resources, ignoring case. A message takes a branch only
                                        // when it equals that resource text; any other text is
                                        // shown in the banner.
                                        if ((errorMessage.equalsIgnoreCase(getActivity().getResources().getString(R.string.cam_authentication_already_passed)))) {
                                            // When the server reports the sign-in as already
                                            // complete, a LoginActivity host that is not finishing
                                            // is told to finish the login.
                                            if (getActivity() != null && getActivity() instanceof LoginActivity && !getActivity().isFinishing()) {
                                                ((LoginActivity) getActivity()).loginFinish(true);
                                            }
                                        } else if ((errorMessage.equalsIgnoreCase(getActivity().getResources().getString(R.string.cam_error_authentication_failed)))) {
                                            // Too many failed attempts: the buttons stay disabled
                                            // until a button in the retry dialog enables them.
                                            showRetrySMSDialog();
                                        } else {
                                            actionResendOtp.setEnabled(true);
                                            actionTryAnotherMethod.setEnabled(true);
                                            actionVerify.setEnabled(true);
                                            // An invalid code is shown under the pin field rather
                                            // than in the banner. The lines turn to the warning
                                            // color, and the flag is set so the text watcher can
                                            // undo that color.
                                            if (errorMessage.equals(getResources().getString(R.string.cam_invalid_otp))) {
                                                pinViewError.setText(getResources().getString(R.string.cam_txt_incorrect_code));
                                                pinViewError.setVisibility(View.VISIBLE);
                                                pinView.setPinLineColors(getResources().getColorStateList(R.color.cam_warning_color));
                                                pinLineColor = true;
                                                // Posting the scroll delays it until the message's
                                                // visibility change has been laid out, so the scroll
                                                // reaches the new bottom with the message in view.
                                                scrollView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        scrollView.fullScroll(View.FOCUS_DOWN);
                                                    }
                                                });
                                            }
                                            else {
                                                mErrorBanner.setText(errorMessage);
                                                mErrorBanner.setVisibility(View.VISIBLE);
                                                Util.hideErrorBanner(mErrorBanner);
                                            }
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void failure(Throwable e) {
                            // Transport-level failure: Util.NetworkErrorHandler turns the
                            // throwable into the banner text, and the raw exception message goes
                            // into the failure event.
                            if (getActivity() != null) {
                                actionResendOtp.setEnabled(true);
                                actionTryAnotherMethod.setEnabled(true);
                                actionVerify.setEnabled(true);
                                mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, e));
                                Util.hideProgressDialog();
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                if (mFactorType.equalsIgnoreCase("EMAIL")) {
                                    Util.addGlassboxEvent("CAM_LOGIN_WITH_EMAIL", "Failure", e.getMessage());
                                } else if(mFactorType.equalsIgnoreCase("SMS")) {
                                    Util.addGlassboxEvent("CAM_LOGIN_WITH_SMS", "Failure", e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void error(String  e) {
                            // The server answered with an error string. On screen and in the event
                            // it is replaced by the generic common error.
                            Util.hideProgressDialog();
                            if (getActivity() != null) {
                                if (mFactorType.equalsIgnoreCase("EMAIL")) {
                                    Util.addGlassboxEvent("CAM_LOGIN_WITH_EMAIL", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                                } else if(mFactorType.equalsIgnoreCase("SMS")) {
                                    Util.addGlassboxEvent("CAM_LOGIN_WITH_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                                }
                                actionResendOtp.setEnabled(true);
                                actionTryAnotherMethod.setEnabled(true);
                                actionVerify.setEnabled(true);
                                mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_common_error));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                            }
                        }
                    });
                }
            }catch (Exception e){
                // Catches anything thrown while building the payload or starting the request, then
                // restores the buttons and shows the common error.
                if (getActivity() != null) {
                    actionResendOtp.setEnabled(true);
                    actionTryAnotherMethod.setEnabled(true);
                    actionVerify.setEnabled(true);
                    mErrorBanner.setVisibility(View.VISIBLE);
                    mErrorBanner.setText(mActivity.getResources().getString(R.string.cam_common_error));
                }
                Util.hideProgressDialog();
                e.printStackTrace();
            }
        }
        else {
            // Pairing flow. It confirms the new factor with the access token (from the arguments
            // or the preference fallback), the captured code and the current pairing code. It
            // needs preferenceManager to exist, but not a non-empty stored token.
            try {
                if (preferenceManager != null) {
                    CommonAccountManager.getInstance().finishPairingFactorMfaUsingOneCloud(mAccessToken, OTP, mFactorPairingCode, new RestController.MethodsCallback<MfaResponse>() {

                        @Override
                        public void success(MfaResponse response) {
                            // Buttons are enabled as soon as a response arrives and before it is
                            // parsed, so each parsed outcome starts from an enabled screen while
                            // the activity is attached.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                actionResendOtp.setEnabled(true);
                                actionTryAnotherMethod.setEnabled(true);
                                actionVerify.setEnabled(true);
                            }
                                Util.handleResponseCodeParsing(mActivity, response, new handleResponseParsingListener() {
                                    @Override
                                    public void onSuccess() {
                                        // No response object is forwarded here; the listener
                                        // receives null with flag true.
                                        onVerifyIdentitySuccess(true, null);
                                    }

                                    @Override
                                    public void onFailure(String errorMessage) {
                                        // The loading dialog is hidden on every failure, before
                                        // the attached check.
                                        Util.hideProgressDialog();
                                        if (getActivity() != null) {
                                            if (!errorMessage.isEmpty()) {
                                            // Too many code attempts: a blocking dialog shows the
                                            // server's message as it came.
                                            if((errorMessage.equalsIgnoreCase(getActivity().getResources().getString(R.string.cam_otp_limit_reached)))){
                                                showOtpLimitExceedPopup(errorMessage);
                                            } else if (errorMessage.equals(getResources().getString(R.string.cam_invalid_otp))) {
                                                    pinViewError.setText(getResources().getString(R.string.cam_txt_incorrect_code));
                                                    pinViewError.setVisibility(View.VISIBLE);
                                                    pinView.setPinLineColors(getResources().getColorStateList(R.color.cam_warning_color));
                                                    pinLineColor = true;
                                                }
                                                else {
                                                    mErrorBanner.setText(errorMessage);
                                                    mErrorBanner.setVisibility(View.VISIBLE);
                                                    Util.hideErrorBanner(mErrorBanner);
                                                }
                                            }
                                            // A failure event is logged for every attached
                                            // failure, including an empty message, tagged by
                                            // whether the screen came from account management.
                                            if (preferenceManager.isFromAccMGMT()) {
                                                Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Failure", Util.getEnglishLocalisedStringByResponse(response, getActivity()));
                                            } else {
                                                Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Failure", Util.getEnglishLocalisedStringByResponse(response, getActivity()));
                                            }
                                        }
                                    }
                                });
                            }

                        @Override
                            public void failure(Throwable e) {
                                // Network failure during pairing. The buttons and banner are
                                // restored only while attached, but the dialog is hidden and the
                                // event logged in any case.
                                if (getActivity() != null) {
                                    actionResendOtp.setEnabled(true);
                                    actionTryAnotherMethod.setEnabled(true);
                                    actionVerify.setEnabled(true);
                                    mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, e));
                                    mErrorBanner.setVisibility(View.VISIBLE);
                                    Util.hideErrorBanner(mErrorBanner);
                                }
                                Util.hideProgressDialog();
                                if (preferenceManager.isFromAccMGMT()) {
                                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Failure", e.getMessage());
                                } else {
                                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Failure", e.getMessage());
                                }
                            }

                        @Override
                        public void error(String  e) {
                            // Generic server error: the common error text replaces the returned
                            // string on screen and in the event.
                            Util.hideProgressDialog();
                            if (getActivity() != null) {
                                actionResendOtp.setEnabled(true);
                                actionTryAnotherMethod.setEnabled(true);
                                actionVerify.setEnabled(true);
                                mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_common_error));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                if (preferenceManager.isFromAccMGMT()) {
                                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                                } else {
                                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Anything thrown while starting the pairing request hides the dialog and, if the
                // fragment is still attached, shows the common error.
                Util.hideProgressDialog();
                if (getActivity() != null) {
                    actionResendOtp.setEnabled(true);
                    actionTryAnotherMethod.setEnabled(true);
                    actionVerify.setEnabled(true);
                    mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the banner first so the popup from Util.showMaximumDeviceLimitReachedPopUp is the only
     * message. The simple class name tells that helper which screen called it.
     */
    private void showAlertPopUp(){
        mErrorBanner.setVisibility(View.GONE);
        Util.showMaximumDeviceLimitReachedPopUp(getActivity(),VerifyIdentityFragment.class.getSimpleName());
    }

    /**
     * Non-cancelable dialog for the uninstalled-app error from a sign-in resend. Its OK button
     * asks a LoginActivity or MultiFactorAuthentication host to refresh its factors; any other
     * host only gets the dialog closed.
     */
    private void showAppUninstalledAlertPopUp(){
        if(getActivity() !=null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            AlertDialog alert11;
            builder.setMessage(getResources().getString(R.string.cam_app_uninstalled)).setTitle(getResources().getString(R.string.cam_unable_to_login))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.cam_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (getActivity() != null && getActivity() instanceof LoginActivity) {
                                ((LoginActivity) getActivity()).callUpdateFactors();
                            }
                            else if (getActivity() != null && getActivity() instanceof MultiFactorAuthentication) {
                                ((MultiFactorAuthentication) getActivity()).callUpdateFactors();
                            }
                            dialog.cancel();
                        }
                    });
            alert11 = builder.create();
            // The banner is hidden before the dialog appears, so the dialog is the only error
            // message on screen.
            mErrorBanner.setVisibility(View.GONE);
            alert11.show();
        }
    }

    /**
     * Shows the server's own limit message in a dialog that closes only through OK. It changes no
     * button state.
     */
    private void showOtpLimitExceedPopup(String errorMessage) {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(errorMessage);
            builder.setCancelable(false);
            builder.setPositiveButton(
                    getString(R.string.cam_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    }


    /**
     * Offered when sign-in verification reports an authentication failure. Both buttons enable the
     * three screen buttons that verifyTask left disabled; the positive button also requests a new
     * code through resendOtpTask.
     */
    private void showRetrySMSDialog() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            AlertDialog alert11;
            builder.setMessage(R.string.cam_two_many_attempts).setTitle(R.string.cam_limit_reached)
                    .setCancelable(false)
                    .setPositiveButton(R.string.cam_resend_sms, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            actionResendOtp.setEnabled(true);
                            actionTryAnotherMethod.setEnabled(true);
                            actionVerify.setEnabled(true);
                            // resendOtpTask disables verify and resend again for its own request.
                            resendOtpTask();
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(getActivity().getResources().getString(R.string.cam_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            actionResendOtp.setEnabled(true);
                            actionTryAnotherMethod.setEnabled(true);
                            actionVerify.setEnabled(true);
                            dialog.cancel();
                        }
                    });
            alert11 = builder.create();
            mErrorBanner.setVisibility(View.GONE);
            alert11.show();
            // getButton returns the dialog buttons only after show has created them, so the
            // all-caps change must come after show.
            alert11.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            alert11.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
        }
    }

    /**
     * Entry point of the verify button. It logs a start event for sign-in, then checks
     * connectivity before any local or server check.
     */
    private void verifyOTP() {
        if(isReturningUser) {
            if (mFactorType.equalsIgnoreCase("SMS")) {
                Util.addGlassboxEvent("CAM_LOGIN_WITH_SMS", "Started", null);
            } else if (mFactorType.equalsIgnoreCase("EMAIL")) {
                Util.addGlassboxEvent("CAM_LOGIN_WITH_EMAIL", "Started", null);
            }
        }
        if (getActivity() != null && Util.isNetworkAvailable(getActivity())) {
            // Disabled before validation so a second tap cannot start another request;
            // attemptVerifyTask enables it again when the code is incomplete.
            actionVerify.setEnabled(false);
            attemptVerifyTask();
        } else {
            // Offline: shows the not-responding message and leaves the code and the buttons as
            // they are.
            mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            // The offline event uses the sign-in names for EMAIL and SMS whichever flow is active;
            // with a null factor type nothing is logged.
            if (mFactorType != null) {
                if (mFactorType.equalsIgnoreCase("EMAIL")) {
                    Util.addGlassboxEvent("CAM_LOGIN_WITH_EMAIL", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                } else if (mFactorType.equalsIgnoreCase("SMS")) {
                    Util.addGlassboxEvent("CAM_LOGIN_WITH_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment cannot run without a listener. A context that does not implement
        // OnVerifyIdentityListener makes attaching throw, so every host has to implement it.
        if (context instanceof OnVerifyIdentityListener) {
            mListener = (OnVerifyIdentityListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnVerifyIdentityListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values stored by newInstance. Without arguments, every field keeps its
        // default and mAccessToken stays null until the fallback in onCreateView.
        if (getArguments() != null) {
            mAccessToken = getArguments().getString(ACCESS_TOKEN);
            mFactorPairingCode = getArguments().getString(CODE);
            mFactorType = getArguments().getString(FACTOR_TYPE);
            mFactorData = getArguments().getString(FACTOR_DATA);
            mFactorId = getArguments().getString(FACTOR_ID);
            isReturningUser = getArguments().getBoolean(IS_RETURNING_USER);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view the network callbacks use, so those callbacks depend on this method
        // having run.
        View view = inflater.inflate(R.layout.cam_fragment_verify_identity, container, false);
        // The activity is cached so that later code, including onDestroy and onStart, reaches it
        // through this field rather than through getActivity().
        mActivity = getActivity();
        mErrorBanner = view.findViewById(R.id.error_banner);
        ImageView pad_lock_icon_img_logo = view.findViewById(R.id.img_2fa_lock_small_icon);
        preferenceManager = PreferenceManager.getInstance(getActivity());

        // The fallback applies only when no token was passed and a non-empty one is stored;
        // otherwise mAccessToken stays null.
        if (mAccessToken == null) {
            if(preferenceManager != null && !preferenceManager.getToken().isEmpty()) {
                mAccessToken = preferenceManager.getToken();
            }
        }
        scrollView = view.findViewById(R.id.scroll_view);
        // Scrolling to the bottom after 30 ms lets the first layout finish, so the pin field and
        // buttons start in view.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 30);

        TextView verifyPara1 = view.findViewById(R.id.verify_identity_para1);
        TextView verify_title = view.findViewById(R.id.title_verify_identity);

        img_nav_bar_step_3 = view.findViewById(R.id.img_nav_bar_step_3);
        actionTryAnotherMethod = view.findViewById(R.id.action_try_another_method);
        pinViewError = view.findViewById(R.id.pinview_error);
        actionResendOtp = view.findViewById(R.id.action_resend_otp);

        actionTryAnotherMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try-another-method reuses onVerifyIdentitySuccess with flag false, so the host
                // receives a null response. When offline, it only shows the banner.
                if (Util.isNetworkAvailable(getActivity())) {
                    Util.addGlassboxEvent("CAM_TRY_ANOTHER_METHOD",
                            "Started", null);
                    mErrorBanner.setText("");
                    mErrorBanner.setVisibility(View.GONE);
                    onVerifyIdentitySuccess(false, null);
                } else {
                    mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_error_server_not_responding));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                }
            }
        });

        actionResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same request path is used by the retry dialog's resend button.
                resendOtpTask();
            }
        });

        // For SMS, the resend label and the prompt depend on the flow: returning users see a
        // number masked by Util.getMobileNumberHide, new users see the full number.
        // StringEscapeUtils.unescapeJava first turns Java-style escapes in the stored value back
        // into characters, and the formatted resource is rendered as HTML.
        if (mFactorType.equals("SMS")) {
            if(isReturningUser) {
                actionResendOtp.setText(mActivity.getResources().getString(R.string.cam_btn_resend_SMS_sms));
                verifyPara1.setText(Html.fromHtml(mActivity.getResources().getString(R.string.cam_txt_verify_code_enter, Util.getMobileNumberHide(StringEscapeUtils.unescapeJava(mFactorData)))));
            } else {
                actionResendOtp.setText(mActivity.getResources().getString(R.string.cam_btn_resend_sms));
                verifyPara1.setText(Html.fromHtml(mActivity.getResources().getString(R.string.cam_txt_verify_code_enter, StringEscapeUtils.unescapeJava(mFactorData))));
            }
        }

        // Same pattern for email, masked by Util.getEmailHide. The email resend label is set here
        // for both flows.
        if (mFactorType.equals("EMAIL")) {
            if(isReturningUser) {
                verifyPara1.setText(Html.fromHtml(mActivity.getResources().getString(R.string.cam_txt_verify_code_enter, Util.getEmailHide(StringEscapeUtils.unescapeJava(mFactorData)))));
            } else {
                verifyPara1.setText(Html.fromHtml(mActivity.getResources().getString(R.string.cam_txt_verify_code_enter, StringEscapeUtils.unescapeJava(mFactorData))));
            }
            actionResendOtp.setText(mActivity.getResources().getString(R.string.cam_btn_resend_email));
        }

        /* Edit Text start */

        pinView = view.findViewById(R.id.pinView);
        // Registering this fragment makes onPinEntered fill OTP once the code is complete.
        pinView.setOnPinEnteredListener(this);
        pinViewTextChangeListener(pinView);
        actionVerify = view.findViewById(R.id.action_verify);
        // The verify button stays enabled and is only dimmed, so a tap on an incomplete code still
        // reaches attemptVerifyTask and shows its message.
        actionVerify.setEnabled(true);
        actionVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            verifyOTP();
            }
        });

        // New users get the phone-number title, no lock icon and no other-method option. They also
        // get the SMS resend label, which replaces the email label set above even for an EMAIL
        // factor.
        if(!isReturningUser) {
            verify_title.setText(getString(R.string.cam_txt_verify_phone_number));
            pad_lock_icon_img_logo.setVisibility(View.GONE);
            actionResendOtp.setText(mActivity.getResources().getString(R.string.cam_btn_resend_sms));
            actionTryAnotherMethod.setVisibility(View.GONE);
        }

        // Starts dimmed because the pin field is empty when the view is created.
        Util.setButtonAlpha(actionVerify);

        // Tapping the scroll area hides the keyboard. Returning false leaves the touch to the
        // scroll view, so it still scrolls.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(getActivity() != null && getActivity().getCurrentFocus() != null) {
                    Util.hideSoftKeyboard(getActivity(), getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                return false;
            }
        });

        return  view;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Restores the host's action bar title: MultiFactorAuthentication gets a null title,
        // MFASettingsActivity gets the two-step verification title, and other hosts are left
        // unchanged.
        if (mActivity instanceof MultiFactorAuthentication) {
            ((MultiFactorAuthentication) mActivity).setActionBarTitle(null, true);
        } else if (mActivity instanceof MFASettingsActivity) {
            ((MFASettingsActivity) mActivity).setActionBarTitle(mActivity.getResources().getString(R.string.cam_title_two_step_verfication), true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, results are no longer delivered to the old host, because
        // onVerifyIdentitySuccess skips a null listener.
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sets up the host's chrome each time the fragment starts. The step-3 progress image shows
        // only in MultiFactorAuthentication. Each known host gets its title and a visible action
        // bar, and LoginActivity also gets updateBackPressValue(true).
        if(mActivity != null && !mActivity.isFinishing()) {
            if (mActivity instanceof LoginActivity) {
                img_nav_bar_step_3.setVisibility(View.GONE);
                ((LoginActivity) mActivity).setActionBarTitle(mActivity.getResources().getString(R.string.cam_title_activity_login), true);
                if(((LoginActivity) mActivity).getSupportActionBar() != null){
                    ((LoginActivity) mActivity).getSupportActionBar().show();
                }
                ((LoginActivity) mActivity).updateBackPressValue(true);
            } else if (mActivity instanceof MultiFactorAuthentication) {
                img_nav_bar_step_3.setVisibility(View.VISIBLE);
                ((MultiFactorAuthentication) mActivity).setActionBarTitle(mActivity.getResources().getString(R.string.cam_title_add_sms_verification), true);
                if(mActivity != null && ((MultiFactorAuthentication) mActivity).getSupportActionBar() != null){
                    ((MultiFactorAuthentication) mActivity).getSupportActionBar().show();
                }
            } else if (mActivity instanceof MFASettingsActivity) {
                img_nav_bar_step_3.setVisibility(View.GONE);
                ((MFASettingsActivity) mActivity).setActionBarTitle(mActivity.getResources().getString(R.string.cam_title_add_sms_verification), true);
                if(((MFASettingsActivity) mActivity).getSupportActionBar() != null){
                    ((MFASettingsActivity) mActivity).getSupportActionBar().show();
                }
            }
        }
    }

    /**
     * Shared exit for a verified code and for try-another-method. It stops the verify spinner,
     * enables all three buttons, and hands the flag, the response, the factor type and data, and
     * the current stored token to the host.
     */
    public void onVerifyIdentitySuccess(Boolean flag, OneCloudResponse response) {
        actionVerify.showProgress(false);
        actionResendOtp.setEnabled(true);
        actionTryAnotherMethod.setEnabled(true);
        actionVerify.setEnabled(true);
        if (mListener != null) {
            mListener.onVerifyIdentity(flag, response, mFactorType, mFactorData, preferenceManager.getToken());
        }
    }


    /**
     * Requests a new code. It logs a start event, locks verify and resend, clears the banner and
     * the pin field, then calls the sign-in start or the pairing start depending on the flow.
     */
    public void resendOtpTask() {
        if(isReturningUser) {
            if (mFactorType.equals("EMAIL")) {
                Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_EMAIL",
                        "Started", null);
            } else {
                Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_LOGIN_SMS",
                        "Started", null);
            }
        } else {
            if(PreferenceManager.getInstance(mActivity).isFromAccMGMT()) {
                Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_ENABLE_SMS_ACCMGMT",
                        "Started", null);
            } else {
                Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_ONBOARDING_SMS",
                        "Started", null);
            }

        }
        actionVerify.setEnabled(false);
        actionResendOtp.setEnabled(false);
        mErrorBanner.setText(null);
        mErrorBanner.setVisibility(View.INVISIBLE);
        // Clearing the field also fires the text watcher, which hides the inline error and dims
        // the verify button.
        pinView.setText("");

        if(isReturningUser) {
            try {
                if (Util.isNetworkAvailable(mActivity) && preferenceManager != null) {
                    Util.showProgressDialog(getActivity(),getActivity().getResources().getString(R.string.cam_loading), false);
                    // The new challenge is started for the stored factor id with a freshly
                    // generated device payload.
                    CommonAccountManager.getInstance().start2FAauthMfaUsingOneCloud(preferenceManager.getToken(), mFactorId, PingID.getInstance().generatePayload(), new RestController.MethodsCallback<MfaResponse>() {

                        @Override
                        public void success(MfaResponse response) {
                            // Resend is enabled as soon as a response arrives; verify waits for
                            // the parsed result.
                            actionResendOtp.setEnabled(true);
                            Util.handleResponseCodeParsing(mActivity, response, new handleResponseParsingListener() {
                                @Override
                                public void onSuccess() {
                                    if (mFactorType.equals("EMAIL")) {
                                        Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_EMAIL",
                                                "Success", null);
                                    } else {
                                        Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_LOGIN_SMS",
                                                "Success", null);
                                    }
                                    actionVerify.setEnabled(true);
                                    Util.hideProgressDialog();
                                    // The new factorAuthCode replaces mFactorPairingCode only when
                                    // it is present, so a response without one keeps the previous
                                    // code for the next verify.
                                    if (null != response && response.getData() != null && response.getData().getFactorAuthCode() != null) {
                                        mFactorPairingCode = response.getData().getFactorAuthCode();
                                    }
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        actionVerify.setEnabled(true);
                                        Util.hideProgressDialog();
                                        actionResendOtp.setEnabled(true);
                                        if (!errorMessage.isEmpty()) {
                                            // Branches on the parsed message: app-uninstalled
                                            // opens the refresh-factors dialog, already-passed
                                            // finishes a LoginActivity sign-in, and the resend
                                            // limit and any other text go to the banner.
                                            if((errorMessage.equalsIgnoreCase(getActivity().getResources().getString(R.string.cam_app_uninstalled)))){
                                                showAppUninstalledAlertPopUp();
                                            } else if ((errorMessage.equalsIgnoreCase(getActivity().getResources().getString(R.string.cam_authentication_already_passed)))) {
                                                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                                                    ((LoginActivity) getActivity()).loginFinish(true);
                                                }
                                            } else if ((errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_max_sms_resend_limit_reached)))) {
                                                mErrorBanner.setVisibility(View.VISIBLE);
                                                mErrorBanner.setText(getResources().getString(R.string.cam_max_sms_resend_limit_reached));
                                                Util.hideErrorBanner(mErrorBanner);
                                            } else {
                                                mErrorBanner.setText(errorMessage);
                                                mErrorBanner.setVisibility(View.VISIBLE);
                                                Util.hideErrorBanner(mErrorBanner);
                                            }
                                        }
                                        // The failure event is logged for every attached,
                                        // non-finishing failure, even when the message is empty.
                                        if (mFactorType.equals("EMAIL")) {
                                            Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_EMAIL",
                                                    "Failure", Util.getEnglishLocalisedStringByResponse(response,getActivity()));
                                        } else {
                                            Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_LOGIN_SMS",
                                                    "Failure", Util.getEnglishLocalisedStringByResponse(response,getActivity()));
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void failure(Throwable e) {
                            // The dialog is hidden first, whatever the activity's state; the rest
                            // only runs while the activity is usable.
                            Util.hideProgressDialog();
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                actionVerify.setEnabled(true);
                                mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, e));
                                actionResendOtp.setEnabled(true);
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                if (mFactorType.equals("EMAIL")) {
                                    Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_EMAIL",
                                            "Failure", e.getMessage());
                                } else {
                                    Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_LOGIN_SMS",
                                            "Failure", e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void error(String  e) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                actionVerify.setEnabled(true);
                                Util.hideProgressDialog();
                                mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_common_error));
                                actionResendOtp.setEnabled(true);
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                if (mFactorType.equals("EMAIL")) {
                                    Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_EMAIL",
                                            "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                                } else {
                                    Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_LOGIN_SMS",
                                            "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                                }
                            }
                        }
                    });
                } else {
                    // With no network or no preferences, the buttons are restored and
                    // not-responding is shown instead of calling the server.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        actionVerify.setEnabled(true);
                        actionResendOtp.setEnabled(true);
                        Util.hideProgressDialog();
                        mErrorBanner.setText(mActivity.getResources().getString(R.string.cam_error_server_not_responding));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        if (mFactorType.equals("EMAIL")) {
                            Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_EMAIL", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                        } else {
                            Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_LOGIN_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                        }
                    }
                }
            } catch (Exception e) {
                // Anything thrown while starting the sign-in resend restores both buttons and
                // shows the common error.
                if (getActivity() != null) {
                    actionVerify.setEnabled(true);
                    actionResendOtp.setEnabled(true);
                    mErrorBanner.setText(mActivity.getResources().getString(R.string.cam_common_error));
                    Util.hideProgressDialog();
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                }
                e.printStackTrace();
            }
        } else {
            try {
                // A pairing resend needs connectivity and an attached, non-finishing activity;
                // otherwise the else branch restores the screen.
                if (Util.isNetworkAvailable(mActivity) && getActivity() != null && !getActivity().isFinishing()) {
                    Util.showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.cam_loading), false);
                    // Starts pairing again for the same factor type and destination, using the
                    // access token resolved in onCreateView.
                    CommonAccountManager.getInstance().startPairingFactorMfaUsingOneCloud(mAccessToken, mFactorType, mFactorData, new RestController.MethodsCallback<MfaResponse>() {
                        @Override
                        public void success(MfaResponse response) {
                            actionResendOtp.setEnabled(true);
                            Util.handleResponseCodeParsing(mActivity,response,new handleResponseParsingListener() {
                                @Override
                                public void onSuccess() {
                                    if (PreferenceManager.getInstance(mActivity).isFromAccMGMT()) {
                                        Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_ENABLE_SMS_ACCMGMT", "Success", null);
                                    } else {
                                        Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_ONBOARDING_SMS", "Success", null);
                                    }
                                    actionVerify.setEnabled(true);
                                    Util.hideProgressDialog();
                                    // Stores the new factorPairingCode when present; verifyTask
                                    // then sends it to the finish-pairing call.
                                    if (null != response && response.getData() != null && response.getData().getFactorPairingCode() != null) {
                                        mFactorPairingCode = response.getData().getFactorPairingCode();
                                    }
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    if (getActivity() != null) {
                                        // The maximum-factors message goes to the device-limit
                                        // popup instead of the banner. Every other message is
                                        // shown in the banner with the buttons enabled.
                                        if(errorMessage.equalsIgnoreCase(getActivity().getResources().getString(R.string.cam_maximum_allowed_factors_has_been_reached))){
                                            showAlertPopUp();
                                        } else {
                                            actionVerify.setEnabled(true);
                                            actionResendOtp.setEnabled(true);
                                            mErrorBanner.setText(errorMessage);
                                            Util.hideProgressDialog();
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            Util.hideErrorBanner(mErrorBanner);
                                        }
                                        if (PreferenceManager.getInstance(mActivity).isFromAccMGMT()) {
                                            Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_ENABLE_SMS_ACCMGMT", "Failure", Util.getEnglishLocalisedStringByResponse(response,getActivity()));
                                        } else {
                                            Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_ONBOARDING_SMS", "Failure", Util.getEnglishLocalisedStringByResponse(response,getActivity()));
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void failure(Throwable e) {
                            if (getActivity() != null) {
                                // Transport failure on a pairing resend: the banner text comes
                                // from Util.NetworkErrorHandler and the event carries the
                                // exception message.
                                actionVerify.setEnabled(true);
                                actionResendOtp.setEnabled(true);
                                Util.hideProgressDialog();
                                mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, e));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                if (PreferenceManager.getInstance(mActivity).isFromAccMGMT()) {
                                    Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_ENABLE_SMS_ACCMGMT",
                                            "Failure", e.getMessage());
                                } else {
                                    Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_ONBOARDING_SMS",
                                            "Failure", e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void error(String  e) {
                            if (getActivity() != null) {
                                // A generic server error shows the common error, whatever string
                                // was returned.
                                actionVerify.setEnabled(true);
                                actionResendOtp.setEnabled(true);
                                mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_common_error));
                                Util.hideProgressDialog();
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                if (PreferenceManager.getInstance(mActivity).isFromAccMGMT()) {
                                    Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_ENABLE_SMS_ACCMGMT",
                                            "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                                } else {
                                    Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_ONBOARDING_SMS",
                                            "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                                }
                            }
                        }
                    });
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        actionVerify.setEnabled(true);
                        actionResendOtp.setEnabled(true);
                        Util.hideProgressDialog();
                        mErrorBanner.setText(mActivity.getResources().getString(R.string.cam_error_server_not_responding));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        if (PreferenceManager.getInstance(mActivity).isFromAccMGMT()) {
                            Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_ENABLE_SMS_ACCMGMT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                        } else {
                            Util.addGlassboxEvent("CAM_RESEND_OTP_FOR_ONBOARDING_SMS", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                        }
                    }
                }
            } catch (Exception e) {
                // This catch only restores the buttons and hides the dialog; no message is shown.
                if (getActivity() != null) {
                    actionVerify.setEnabled(true);
                    Util.hideProgressDialog();
                    actionResendOtp.setEnabled(true);
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Public hook for the host to show a message and return the screen to an idle state. It does
     * nothing once the fragment is detached from its activity.
     */
    public void updateView(String s) {
        if (getActivity() != null) {
            mErrorBanner.setText(s);
            actionVerify.showProgress(false);
            actionResendOtp.setEnabled(true);
            actionTryAnotherMethod.setEnabled(true);
            actionVerify.setEnabled(true);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
        }
    }

    private void getOtpByUser(CharSequence s) {
        // Stores the code as a String, so later changes to the pin view's text do not change the
        // value verifyTask sends.
        OTP = s.toString();
    }

    @Override
    public void onPinEntered(CharSequence str) {
        // Called through the pin view's completion listener. OTP keeps the last completed code
        // until another complete code is entered.
        getOtpByUser(str);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface OnVerifyIdentityListener {
        /**
         * Host contract: flag is true after a verified code and false when the user picks another
         * method. The response is non-null only after a successful sign-in verification.
         */
        void onVerifyIdentity(Boolean flag, OneCloudResponse response, String mFactorType, String mFactorData, String token);
    }
}
