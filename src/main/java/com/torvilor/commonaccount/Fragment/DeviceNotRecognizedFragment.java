/*
 * A login screen that polls the server until a push-based second factor is approved, and lets the
 * user resend the push or pick another method. finish2FAauthPeriodically runs a java.util.Timer
 * that checks the status every five seconds. An approved result goes through mHandler, which stops
 * polling and passes the response to the host activity through OnDeviceNotRecognizedListener.
 * Error results stop polling and either show a dialog, show the error banner or call into
 * LoginActivity. The timer field, a 40-second countdown that dims the resend button, and the
 * isFragmentOpenedPreviously flag are shared by the lifecycle callbacks, the click handlers and
 * the network callbacks.
 */
package com.torvilor.commonaccount.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Activity.MultiFactorAuthentication;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringEscapeUtils;

import syvania.PingID;

public class DeviceNotRecognizedFragment extends Fragment {


    // Fragment initialization parameters.
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String FACTOR_ID = "FACTOR_ID";
    private static final String FACTOR_NAME = "FACTOR_NAME";
    private static final String FACTOR_CODE = "FACTOR_CODE";
    /**
     * Set to true when "try another method" is tapped and reset to false in onResume; the
     * pairing-failed branches check it so they do not call LoginActivity after the user has left
     * the push flow.
     */
    private boolean stopPolling = false;
    private ButtonWithCircularProgress actionResendPushNotification;
    private Button actionTryAnotherMethod;
    private String mAccessToken;
    private String mFactorId;
    private String mFactorName;
    private String mFactorCode;
    private Handler mHandler;
    /**
     * The polling timer; null whenever no polling is active, because stopPolling nulls it after
     * cancelling and each new polling run builds a fresh Timer.
     */
    private Timer timer;
    private OnDeviceNotRecognizedListener mListener;
    private TextView mErrorBanner;
    /**
     * Created in onCreate only when arguments are present, which is why every use is null-checked.
     */
    private MyCountDownTimer myCountDownTimer;
    private TextView txtTimer;
    /**
     * True once the view has been destroyed or the can't-verify dialog has been shown; while true,
     * onResume does not restart polling and onCreateView shows "00" instead of starting the
     * countdown.
     */
    private boolean isFragmentOpenedPreviously = false;
    /**
     * Holds the last can't-verify dialog so showAlertPopUp can dismiss it before showing another.
     */
    private Dialog builder;
    /**
     * The payload sent with every status poll, generated once per polling run in
     * finish2FAauthPeriodically.
     */
    private String payload;


    /**
     * Starts polling the finish endpoint with the given token and pairing code. Each tick sends
     * the same payload, and the callbacks sort the response into outcomes: approved, which goes to
     * mHandler; still pending, which keeps polling; or one of several errors, which stop polling.
     * Calling it again replaces any running timer, so only one poll loop exists at a time.
     */
    private void finish2FAauthPeriodically(final String accessToken, final String factorPairingCode) {
        try {
            // If generation throws, the exception is printed and the field keeps whatever value it
            // held before, which is null on the first run.
            payload = PingID.getInstance().generatePayload();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancels the previous timer first; without this, a resend would leave two timers polling
        // in parallel.
        stopPolling();
        timer = new Timer();
        // The first poll runs 10 ms after scheduling, then every 5000 ms at a fixed rate until the
        // timer is cancelled.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                try {
                    // The second argument is passed as null; the access token, payload and pairing
                    // code identify the pending authentication.
                    CommonAccountManager.getInstance().finish2FAauthMfaUsingOneCloud(accessToken, null, payload, factorPairingCode, new RestController.MethodsCallback<OneCloudResponse>() {
                        @Override
                        public void error(String errorResponse) {
                            // Each callback checks that the activity still exists and is not
                            // finishing before touching views, because a poll can complete after
                            // the screen has gone.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                stopPolling();
                                stopTimer();
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_common_error));
                                actionResendPushNotification.showProgress(false);
                                actionResendPushNotification.setEnabled(true);
                                actionTryAnotherMethod.setEnabled(true);
                                final String englishErrorMsg = Util.getEnglishLocalizedStringByStringId(getActivity(), "cam_common_error");
                                Util.addGlassboxEvent("CAM_LOGIN_WITH_PUSH", "Failure", englishErrorMsg);
                            }
                        }

                        @Override
                        public void failure(Throwable t) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                mErrorBanner.setText(Util.NetworkErrorHandler(getActivity(), t));
                                actionResendPushNotification.showProgress(false);
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                actionResendPushNotification.setEnabled(true);
                                actionTryAnotherMethod.setEnabled(true);
                                stopPolling();
                                stopTimer();
                                String errorMsg = t.getMessage();
                                Util.addGlassboxEvent("CAM_LOGIN_WITH_PUSH", "Failure", errorMsg);
                            }
                        }

                        @Override
                        public void success(OneCloudResponse response) {


                            if (getActivity() != null && !getActivity().isFinishing()) {
                                // This branch needs meta and data both present; a response with
                                // meta but no data falls to the else-if below.
                                if ((null != response) && (null != response.getMeta()) && (null != response.getData())) {
                                    // A 200 result whose data does not report completion does
                                    // nothing, so the timer simply polls again five seconds later.
                                    if ((null != response.getMeta().getCode() && response.getMeta().getCode().equals(200))) {
                                        if ((null != response.getData().getAuthCompleted() && response.getData().getAuthCompleted())) {
                                            // Completion is handed to mHandler instead of being
                                            // handled here; handleMessage stops polling and
                                            // notifies the listener.
                                            Message msg = new Message();
                                            msg.obj = response;
                                            mHandler.sendMessage(msg);
                                        }
                                    } else if (response.getMeta().getCode() != null && response.getMeta().getCode().equals(400) && null != response.getMeta().getError() && response.getMeta().getError().equals(9238)) {
                                        // Error 9238 with data present stops polling and shows the
                                        // can't-verify dialog. showAlertPopUp also stops the
                                        // countdown.
                                        stopPolling();
                                        showAlertPopUp();
                                    } else if (response.getMeta().getCode() != null && response.getMeta().getCode().equals(400) && null != response.getMeta().getError() && response.getMeta().getError().equals(9239)) {
                                        // Error 9239 stops polling and the countdown. Only when
                                        // the host is a LoginActivity and the user has not tapped
                                        // "try another method" does it log the failure and call
                                        // pairingFailed(false).
                                        stopPolling();
                                        stopTimer();

                                        if (getActivity() instanceof LoginActivity && !stopPolling) {
                                            final String oneCloudErrorOccurred = Util.getEnglishLocalizedStringByStringId(getActivity(), "cam_pairing_failed_para1");
                                            loginWithPushEvent(oneCloudErrorOccurred);
                                            ((LoginActivity) getActivity()).pairingFailed(Boolean.FALSE);
                                        }


                                    } else if (response.getMeta().getCode() != null && response.getMeta().getCode().equals(400) && null != response.getMeta().getError()) {
                                        // Any other 400 error is compared as a string; only 9025
                                        // and 9022 act here, ending in the session-expired dialog.
                                        // Other codes are ignored, so polling continues.
                                        final String errorCode = response.getMeta().getError().toString();
                                        if (errorCode.equalsIgnoreCase("9025") || errorCode.equalsIgnoreCase("9022")) {
                                            stopPolling();
                                            stopTimer();
                                            if (getActivity() != null) {
                                                final String oneCloudErrorOccurred = Util.getEnglishLocalizedStringByStringId(getActivity(), "cam_Access_token_is_expired");
                                                loginWithPushEvent(oneCloudErrorOccurred);
                                                Util.showSessionExpiredialog(getActivity(), getActivity().getResources().getString(R.string.cam_Access_token_is_expired), null);
                                            }
                                        }
                                    }
                                } else if ((null != response) && (null != response.getMeta()) && null != response.getMeta().getCode() && response.getMeta().getCode().equals(400) && null != response.getMeta().getError()) {
                                    // This branch handles responses that carry meta but no data, a
                                    // 400 code and an error code. Codes other than 9025 and 9022
                                    // go through the chain below; those two go to the else at the
                                    // end.
                                    final String errorCode = response.getMeta().getError().toString();
                                    if (!(errorCode.equalsIgnoreCase("9025") || errorCode.equalsIgnoreCase("9022"))) {

                                        // The meta checks repeat the outer condition, so on this
                                        // path only the error value decides: 9239 leads to the
                                        // same pairing-failed handling as the data-present branch.
                                        if (null != response.getMeta() && null != response.getMeta().getCode() && response.getMeta().getCode().equals(400) && null != response.getMeta().getError() && response.getMeta().getError().equals(9239)) {
                                            stopPolling();
                                            stopTimer();
                                            if (getActivity() instanceof LoginActivity && !stopPolling) {
                                                final String oneCloudErrorOccurred = Util.getEnglishLocalizedStringByStringId(getActivity(), "cam_pairing_failed_para1");
                                                loginWithPushEvent(oneCloudErrorOccurred);
                                                ((LoginActivity) getActivity()).pairingFailed(Boolean.FALSE);
                                            }
                                        } else if (getActivity() != null && null != response.getMeta() && null != response.getMeta().getError() && !(response.getMeta().getError().equals(9233)) && !(response.getMeta().getError().equals(9238))) {
                                            // Every error except 9233 and 9238 lands here, because
                                            // the outer check already guarantees the activity is
                                            // present. The result is the common error banner, with
                                            // polling and the countdown stopped.
                                            stopPolling();
                                            stopTimer();
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            Util.hideErrorBanner(mErrorBanner);
                                            mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_common_error));
                                            final String oneCloudErrorOccurred = Util.getEnglishLocalizedStringByStringId(getActivity(), "cam_common_error");
                                            loginWithPushEvent(oneCloudErrorOccurred);
                                        } else if (null != response.getMeta() && null != response.getMeta().getCode() && response.getMeta().getCode().equals(400) && null != response.getMeta().getError() && response.getMeta().getError().equals(9238)) {
                                            // Error 9238 here also stops the countdown before the
                                            // dialog, which matches the stop that showAlertPopUp
                                            // performs.
                                            stopPolling();
                                            stopTimer();
                                            showAlertPopUp();
                                        } else if (getActivity() != null && null != response.getMeta() && null != response.getMeta().getMessage() && response.getMeta().getMessage().equalsIgnoreCase("Second Step Authentication for this account is already completed")) {
                                            // Only error 9233 reaches this check, since every
                                            // other code was taken by an earlier branch. Example:
                                            // 400/9233 with this exact message, compared
                                            // case-insensitively, counts as success and finishes
                                            // the login. 9233 with any other message does nothing,
                                            // and polling continues.
                                            stopPolling();
                                            stopTimer();
                                            Util.addGlassboxEvent("CAM_LOGIN_WITH_PUSH", "Success", null);
                                            if (getActivity() != null && getActivity() instanceof LoginActivity) {
                                                ((LoginActivity) getActivity()).loginFinish(Boolean.TRUE);
                                            }
                                        }

                                    } else {
                                        // Errors 9025 and 9022 without data stop everything and
                                        // show the session-expired dialog, the same as in the
                                        // data-present branch.
                                        stopPolling();
                                        stopTimer();
                                        if (null != getActivity()) {
                                            String oneCloudErrorOccurred;
                                            oneCloudErrorOccurred = Util.getEnglishLocalizedStringByStringId(getActivity(), "cam_Access_token_is_expired");
                                            loginWithPushEvent(oneCloudErrorOccurred);
                                            Util.showSessionExpiredialog(getActivity(), getActivity().getResources().getString(R.string.cam_Access_token_is_expired), null);
                                        }
                                    }

                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // A synchronous throw from the request call reaches this block; callback
                    // outcomes do not.
                    e.printStackTrace();
                    // This runs on the Timer's thread, so the views and the timer field are
                    // handled on the main thread through mHandler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                stopPolling();
                                stopTimer();
                                actionResendPushNotification.showProgress(false);
                                actionResendPushNotification.setEnabled(true);
                                actionTryAnotherMethod.setEnabled(true);
                                mErrorBanner.setVisibility(View.VISIBLE);
                                mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_common_error));
                                Util.hideErrorBanner(mErrorBanner);

                            }
                        }
                    });
                }
            }


        }, 10, 5 * 1000);

    }

    /**
     * Packs the token, factor id, factor name and factor code into the arguments Bundle. onCreate
     * reads them back under the same keys, so they survive the framework re-creating the fragment.
     */
    public static DeviceNotRecognizedFragment newInstance(String accessToken, String factorId, String factorName, String factorCode) {
        DeviceNotRecognizedFragment fragment = new DeviceNotRecognizedFragment();
        Bundle args = new Bundle();
        args.putString(ACCESS_TOKEN, accessToken);
        args.putString(FACTOR_ID, factorId);
        args.putString(FACTOR_NAME, factorName);
        args.putString(FACTOR_CODE, factorCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the non-cancelable "unable to log in" dialog only while the fragment is visible and
     * attached. Setting isFragmentOpenedPreviously stops the next onResume from restarting
     * polling, and the resend button is re-enabled so the user can try again. stopTimer is called
     * before the visibility check so the countdown stops even when no dialog is shown.
     */
    private void showAlertPopUp() {
        stopTimer();
        if (isVisible()) {
            // Dismisses an earlier dialog first, so repeated 9238 results never stack dialogs.
            if (builder != null && builder.isShowing()) {
                builder.dismiss();
            }
            if (getActivity() != null) {

                builder = new Dialog(getActivity());
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                if (getActivity() != null) {
                    // The failure event uses the English text of the message, while the dialog
                    // shows the localized text.
                    String oneCloudErrorOccurred = Util.getEnglishLocalizedStringByStringId(getActivity(), "cam_cant_verify");
                    loginWithPushEvent(oneCloudErrorOccurred);
                    alertDialogBuilder.setMessage(getActivity().getResources().getString(R.string.cam_cant_verify))
                            .setTitle(getActivity().getResources().getString(R.string.cam_unable_to_login))
                            .setCancelable(false)
                            .setPositiveButton(getActivity().getResources().getString(R.string.cam_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // OK stops polling again in case it was restarted while the
                                    // dialog was open, then closes the dialog.
                                    stopPolling();
                                    dialog.cancel();
                                }
                            });
                }
                builder = alertDialogBuilder.create();
                // Hides the banner so it is not shown together with the dialog.
                mErrorBanner.setVisibility(View.GONE);

                if (getActivity() != null) {
                    builder.show();
                }
                isFragmentOpenedPreviously = true;
                actionResendPushNotification.showProgress(false);
                actionResendPushNotification.setEnabled(true);
                stopTimer();
            }

        }
    }

    /**
     * Shows a non-cancelable dialog with the given title and message. OK closes it and asks
     * CommonAccountManager to refresh the MFA factors from the login flow, with true as the flag.
     * It is used when the server reports the factor as not found.
     */
    private void showAppUninstalledAlertPopUp(String Title, String msg) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(msg)
                .setTitle(Title)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.cam_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        CommonAccountManager.getInstance().updateMfaFactorsFromLogin(getActivity(), true);
                    }
                });

        AlertDialog alert = alertDialogBuilder.create();
        mErrorBanner.setVisibility(View.GONE);
        alert.show();
    }

    /**
     * Timer.cancel ends the thread, purge drops the cancelled tasks, and nulling the field lets
     * callers test "timer != null" to see whether polling was active. A cancelled Timer cannot
     * accept new tasks, which is why finish2FAauthPeriodically always creates a new one.
     */
    private void stopPolling() {
        if(timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Ends the countdown and returns the resend button and the timer text to their idle look. It
     * touches views, so it must only run after onCreateView.
     */
    private void stopTimer() {

        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        Util.removeButtonAlpha(actionResendPushNotification);
        txtTimer.setText("00");
    }


    /**
     * The host context must implement OnDeviceNotRecognizedListener; any other host fails at
     * attach with a RuntimeException instead of failing later when the result is delivered.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDeviceNotRecognizedListener) {
            mListener = (OnDeviceNotRecognizedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnDeviceNotRecognizedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAccessToken = getArguments().getString(ACCESS_TOKEN);
            mFactorId = getArguments().getString(FACTOR_ID);
            mFactorName = getArguments().getString(FACTOR_NAME);
            mFactorCode = getArguments().getString(FACTOR_CODE);
            // The countdown lasts 40 000 ms with one tick per 1000 ms, so the display runs from
            // "39" (or "40", depending on the first tick) down to "00".
            myCountDownTimer = new MyCountDownTimer(40 * 1000, 1000);
            // A newly created fragment always starts with polling and the countdown enabled.
            isFragmentOpenedPreviously = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.cam_fragment_device_not_recognized, container, false);

        mErrorBanner = v.findViewById(R.id.error_banner);
        TextView txtDeviceNotRecongnizedPara = v.findViewById(R.id.device_not_recognized_para1);
        txtTimer = v.findViewById(R.id.txtTimer);
        actionTryAnotherMethod = v.findViewById(R.id.action_try_another_method);
        actionResendPushNotification = v.findViewById(R.id.action_resend_push_notification);
        // On the first view the countdown starts. When the view is rebuilt after onDestroyView,
        // the countdown is cancelled and reset instead, so the timer is not replayed.
        if (!isFragmentOpenedPreviously) {
            if (myCountDownTimer != null) {
                myCountDownTimer.start();
            }

        } else {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                txtTimer.setText("00");
                Util.removeButtonAlpha(actionResendPushNotification);
            }
        }
        actionTryAnotherMethod.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          // The flag is set before the network check, so even
                                                          // an offline tap suppresses the pairing-failed
                                                          // handling in later poll results.
                                                          stopPolling = true;
                                                          if (Util.isNetworkAvailable(getActivity())) {
                                                              // A failure event is logged only when polling was
                                                              // active, meaning the user abandoned a pending push.
                                                              if (timer != null) {
                                                                  String errorMsg = "User choose try another verification method";
                                                                  Util.addGlassboxEvent("CAM_LOGIN_WITH_PUSH", "Failure", errorMsg);
                                                              }
                                                              stopPolling();
                                                              Util.addGlassboxEvent("CAM_TRY_ANOTHER_METHOD", "Started", null);
                                                              mErrorBanner.setText("");
                                                              mErrorBanner.setVisibility(View.GONE);
                                                              // Passes false and a null response to the listener,
                                                              // which the host takes as a request for another
                                                              // method.
                                                              onDeviceNotRecognizedSuccess(Boolean.FALSE, null);

                                                          } else {

                                                              if (getActivity() != null && !getActivity().isFinishing()) {
                                                                  mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_error_server_not_responding));
                                                                  mErrorBanner.setVisibility(View.VISIBLE);
                                                                  Util.hideErrorBanner(mErrorBanner);
                                                              }

                                                          }

                                                      }
                                                  }
        );


        // Java escape sequences in the factor nickname are unescaped, the nickname is inserted
        // into the string resource, and the result is rendered as HTML.
        txtDeviceNotRecongnizedPara.setText(Html.fromHtml(getString(R.string.cam_device_not_recognized_para, StringEscapeUtils.unescapeJava(Util.getFactorNickName(mFactorName)))));

        actionResendPushNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.addGlassboxEvent("CAM_RESEND_PUSH", "Started", null);

                if (Util.isNetworkAvailable(getActivity())) {
                    mErrorBanner.setText("");
                    mErrorBanner.setVisibility(View.GONE);
                    // Resending asks the server for a new push; on success start2FAauth restarts
                    // the countdown and begins polling with the new factor code.
                    start2FAauth(mAccessToken, mFactorId);
                    // Clears the flag so a later onResume restarts polling after a successful
                    // resend.
                    isFragmentOpenedPreviously = false;
                } else {
                    if (getActivity() != null) {
                        mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_error_server_not_responding));
                    }
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    String msg = Util.getEnglishLocalizedStringByStringId(getActivity(), "cam_error_server_not_responding");
                    Util.addGlassboxEvent("CAM_RESEND_PUSH", "Failure", msg);
                }
            }
        });

        // Created with the no-argument constructor on the thread running onCreateView, so
        // handleMessage runs there. Polling starts in onResume, which comes after this assignment,
        // so the poll callbacks always find it set.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only the approved path sends messages, so msg.obj is always the approved
                // response.
                OneCloudResponse response = (OneCloudResponse) msg.obj;
                stopPolling();
                onDeviceNotRecognizedSuccess(Boolean.TRUE, response);


            }
        };
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the polling timer so its thread does not outlive the fragment.
        stopPolling();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the screen as already shown, so a view rebuilt from the back stack does not
        // restart the countdown, and onResume does not restart polling.
        isFragmentOpenedPreviously = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener makes onDeviceNotRecognizedSuccess a no-op for any result that
        // arrives after detach.
        mListener = null;
    }

    /**
     * Logs a success event only for true, then forwards the result to the host if one is attached.
     * isSuccess is unboxed, so it must not be null.
     */
    public void onDeviceNotRecognizedSuccess(Boolean isSuccess, OneCloudResponse response) {
        if (isSuccess) {
            Util.addGlassboxEvent("CAM_LOGIN_WITH_PUSH", "Success", null);
        }
        if (mListener != null) {
            mListener.onDeviceNotRecognized(isSuccess, response);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the fragment leaves the foreground; onResume decides whether to
        // start it again.
        stopPolling();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When hosted by LoginActivity, restores the login title, shows the action bar and updates
        // the back-press value with true.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_title_activity_login), Boolean.TRUE);
            if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
                ((LoginActivity) getActivity()).getSupportActionBar().show();
            }
            ((LoginActivity) getActivity()).updateBackPressValue(true);
        }
        // Re-entering the screen clears any earlier "try another method" choice.
        stopPolling = false;


        // Polling resumes with the stored factor code only if the screen has not been shown before
        // and no can't-verify dialog has appeared since the last successful resend.
        if (isFragmentOpenedPreviously) {
            stopPolling();
        } else {
            finish2FAauthPeriodically(mAccessToken, mFactorCode);

        }


        // Hides the soft keyboard for whichever view holds focus, if any.
        if (getActivity() != null) {
            if (getActivity().getCurrentFocus() != null) {
                Util.hideSoftKeyboard(getActivity(), getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Requests a new push for the factor, disabling both buttons and stopping any polling while
     * the request runs. Every callback path re-enables "try another method". A successful parse
     * stores the new auth code in mFactorCode and starts a fresh poll loop with it.
     */
    public void start2FAauth(final String accessToken, final String factorId) {
        actionResendPushNotification.showProgress(true);
        actionResendPushNotification.setEnabled(false);
        actionTryAnotherMethod.setEnabled(false);
        // The banner is made invisible rather than gone, so the layout keeps its space.
        mErrorBanner.setText(null);
        mErrorBanner.setVisibility(View.INVISIBLE);
        stopPolling();
        try {
            CommonAccountManager.getInstance().start2FAauthMfaUsingOneCloud(accessToken, factorId, null, new RestController.MethodsCallback<MfaResponse>() {
                @Override
                public void error(String errorResponse) {
                    if (getActivity() != null) {
                        mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_common_error));
                    }
                    actionResendPushNotification.showProgress(false);
                    actionTryAnotherMethod.setEnabled(true);
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    actionTryAnotherMethod.setEnabled(true);
                    Util.removeButtonAlpha(actionResendPushNotification);
                    if (myCountDownTimer != null) {
                        myCountDownTimer.cancel();
                    }
                    final String englishErrorMsg = Util.getEnglishLocalizedStringByStringId(getActivity(),"cam_common_error");
                    Util.addGlassboxEvent("CAM_RESEND_PUSH", "Failure", englishErrorMsg);
                }

                @Override
                public void failure(Throwable t) {
                    mErrorBanner.setText(Util.NetworkErrorHandler(getActivity(), t));
                    actionResendPushNotification.showProgress(false);
                    actionTryAnotherMethod.setEnabled(true);
                    Util.removeButtonAlpha(actionResendPushNotification);
                    actionTryAnotherMethod.setEnabled(true);
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    if (myCountDownTimer != null) {
                        myCountDownTimer.cancel();
                    }
                    String errorMsg = t.getMessage();
                    Util.addGlassboxEvent("CAM_RESEND_PUSH", "Failure", errorMsg);
                }

                @Override
                public void success(final MfaResponse response) {
                    // Cancel followed by start restarts the 40-second countdown from the
                    // beginning, even if one was already running.
                    if (myCountDownTimer != null) {
                        myCountDownTimer.cancel();
                        myCountDownTimer.start();
                    }
                    actionResendPushNotification.showProgress(false);
                    actionTryAnotherMethod.setEnabled(true);
                    // Util.handleResponseCodeParsing decides between onSuccess and onFailure.
                    // Polling resumes only when the response carries a factor auth code; otherwise
                    // nothing restarts it.
                    Util.handleResponseCodeParsing(getActivity(), response, new handleResponseParsingListener() {
                        @Override
                        public void onSuccess() {
                            if (null != response) {
                                if (null != response.getData()) {
                                    if (null != response.getData().getFactorAuthCode()) {
                                        // Keeps the new code so a later onResume polls with the
                                        // current pairing instead of the old one.
                                        mFactorCode = response.getData().getFactorAuthCode();
                                        Util.addGlassboxEvent("CAM_RESEND_PUSH", "Success", null);
                                        Util.addGlassboxEvent("CAM_LOGIN_WITH_PUSH", "Started", null);
                                        finish2FAauthPeriodically(accessToken, response.getData().getFactorAuthCode());
                                    }
                                }
                            }


                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            if (myCountDownTimer != null) {
                                myCountDownTimer.cancel();
                            }
                            Util.removeButtonAlpha(actionResendPushNotification);
                            actionResendPushNotification.showProgress(false);
                            actionTryAnotherMethod.setEnabled(true);
                            // An empty message changes nothing beyond the button reset above.
                            // Otherwise the message is matched case-insensitively against
                            // localized strings to choose the reaction.
                            if (getActivity() != null && !errorMsg.isEmpty()) {
                                if (getActivity() != null && errorMsg.equalsIgnoreCase(getActivity().getResources().getString(R.string.cam_app_uninstalled))) {
                                    // The app-uninstalled message opens the no-argument dialog,
                                    // whose OK asks the host to refresh its factors.
                                    showAppUninstalledAlertPopUp();
                                    String errorLocalisedMsg = Util.getEnglishLocalisedStringByResponse(response, getActivity());
                                    Util.addGlassboxEvent("CAM_RESEND_PUSH", "Failure", errorLocalisedMsg);

                                } else if (errorMsg.equalsIgnoreCase(getActivity().getResources().getString(R.string.cam_invalid_factor_not_found))) {
                                    showAppUninstalledAlertPopUp(getActivity().getResources().getString(R.string.cam_verification_method_removed_title), getResources().getString(R.string.cam_verification_method_removed));
                                    String errorLocalisedMsg = Util.getEnglishLocalisedStringByResponse(response, getActivity());
                                    Util.addGlassboxEvent("CAM_RESEND_PUSH", "Failure", errorLocalisedMsg);
                                } else if (errorMsg.equalsIgnoreCase(getResources().getString(R.string.cam_max_sms_resend_limit_reached))) {
                                    mErrorBanner.setVisibility(View.VISIBLE);
                                    mErrorBanner.setText(getResources().getString(R.string.cam_max_sms_resend_limit_reached));
                                    Util.hideErrorBanner(mErrorBanner);
                                    String errorLocalisedMsg = Util.getEnglishLocalisedStringByResponse(response, getActivity());
                                    Util.addGlassboxEvent("CAM_RESEND_PUSH", "Failure", errorLocalisedMsg);
                                } else if (getActivity() != null && errorMsg.equalsIgnoreCase(getActivity().getResources().getString(R.string.cam_authentication_already_passed))) {
                                    if (getActivity() != null) {
                                        ((LoginActivity) getActivity()).loginFinish(Boolean.TRUE);
                                    }
                                    Util.addGlassboxEvent("CAM_RESEND_PUSH", "Success", null);
                                } else {
                                    // Any unmatched server message is shown in the banner as
                                    // received.
                                    mErrorBanner.setText(errorMsg);
                                    mErrorBanner.setVisibility(View.VISIBLE);
                                    Util.hideErrorBanner(mErrorBanner);
                                    String errorLocalisedMsg = Util.getEnglishLocalisedStringByResponse(response, getActivity());
                                    Util.addGlassboxEvent("CAM_RESEND_PUSH", "Failure", errorLocalisedMsg);
                                }
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // A synchronous throw from the request gets the same reset as a failed callback, but
            // the banner keeps whatever text it had.
            e.printStackTrace();
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
            }
            Util.removeButtonAlpha(actionResendPushNotification);
            actionResendPushNotification.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            actionTryAnotherMethod.setEnabled(true);

        }
    }

    /**
     * Lets the host show a message in the banner, re-enable both buttons and clear the resend
     * progress; it does nothing once the fragment is detached.
     */
    public void updateView(String msg) {
        if (getActivity() != null) {
            actionResendPushNotification.setEnabled(true);
            actionTryAnotherMethod.setEnabled(true);
            mErrorBanner.setText(msg);
            actionResendPushNotification.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
        }

    }

    /**
     * Shows the non-cancelable limit-reached dialog. OK asks the host to refresh its factors
     * through callUpdateFactors when the host is a LoginActivity or a MultiFactorAuthentication,
     * and does nothing for any other host.
     */
    private void showAppUninstalledAlertPopUp() {
        stopTimer();
        if (getActivity() != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setMessage(getResources().getString(R.string.cam_max_limit_reach_popup_up_msg))
                    .setTitle(getResources().getString(R.string.cam_unable_to_add))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.cam_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (getActivity() != null && getActivity() instanceof LoginActivity) {
                                ((LoginActivity) getActivity()).callUpdateFactors();
                            } else if (getActivity() != null && getActivity() instanceof MultiFactorAuthentication) {
                                ((MultiFactorAuthentication) getActivity()).callUpdateFactors();
                            }
                            dialog.cancel();

                        }
                    });

            AlertDialog alert = alertDialogBuilder.create();
            mErrorBanner.setVisibility(View.GONE);
            alert.show();
        }
    }

    /**
     * Receives true with the approved response when the push is approved, or false with null when
     * the user chooses another method.
     */
    public interface OnDeviceNotRecognizedListener {
        void onDeviceNotRecognized(Boolean isSuccess, OneCloudResponse response);
    }

    /**
     * Counts down the resend wait. It dims the resend button on every tick and restores it at the
     * end, and shows the remaining whole seconds in txtTimer.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onFinish() {
            // When the countdown completes, the resend button's progress is hidden and its alpha
            // is restored, and the display shows "00".
            actionResendPushNotification.showProgress(false);
            Util.removeButtonAlpha(actionResendPushNotification);
            txtTimer.setText("00");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is dimmed on every tick, so it stays dim even if something restores it
            // while the countdown runs.
            Util.setButtonAlpha(actionResendPushNotification);
            // Integer division drops the fraction, so 9 500 ms remaining shows "09" and 12 000 ms
            // shows "12"; values below 10 are padded to two digits.
            int timerText = (int) (millisUntilFinished / 1000);
            if (timerText < 10) {
                txtTimer.setText("0" + timerText);
            } else {
                txtTimer.setText(String.valueOf(timerText));
            }


        }
    }

    /**
     * Records a push-login failure event with the given English message.
     */
    private void loginWithPushEvent(String oneCloudErrorOccurred) {
        Util.addGlassboxEvent("CAM_LOGIN_WITH_PUSH", "Failure", oneCloudErrorOccurred);
    }


}
