/*
 * Shows a "check your email" screen and polls an account service until the address tied to an
 * access token is confirmed, then passes the confirming response to the host activity. While the
 * fragment is resumed, a Timer sends validateTokenUsingOneCloud every five seconds. A confirmed
 * reply is posted through mHandler to the main thread, which stops the timer and calls the host's
 * OnEmailVerifiedListener. A resend button asks the service for a new confirmation email and
 * reports the result through an error banner or a toast. The timer field is the one shared piece
 * of state: onResume starts it, and onPause and onDestroy cancel it.
 */
package com.torvilor.commonaccount.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.accountmanagement.AccountManagementActivity;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.util.Util;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyEmailViaAccountManagementFragment extends Fragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back, so the three values survive the
     * framework re-creating the fragment.
     */
    private static final String EMAIL = "param1";

    private static final String HIDE_STEPS = "param3";

    private static final String ACCESS_TOKEN = "param4";

    private String mEmail;

    /**
     * Boxed flag from the arguments; getBoolean returns false when the key is missing, so a
     * missing value shows the step image.
     */
    private Boolean mHideSteps;

    private String mAccessToken;


    private OnEmailVerifiedListener mListener;
    /**
     * The single active poller, or null when polling is stopped; verifyEmailPeriodically replaces
     * it and stopPolling clears it.
     */
    private Timer timer;
    /**
     * Built in onCreateView with the no-argument constructor, so it is bound to the main looper
     * and moves the timer thread's result onto the UI thread.
     */
    private Handler mHandler;
    private View view;
    private TextView mErrorBanner, resendEmailButton;
    private Activity mActivity;


    /**
     * Host code should build the fragment here rather than with the constructor, because onCreate
     * takes its values only from these arguments.
     */
    public static VerifyEmailViaAccountManagementFragment newInstance(String email, Boolean hideSteps, String accessToken) {
        VerifyEmailViaAccountManagementFragment fragment = new VerifyEmailViaAccountManagementFragment();
        Bundle args = new Bundle();
        args.putString(EMAIL, email);
        args.putBoolean(HIDE_STEPS, hideSteps);
        args.putString(ACCESS_TOKEN, accessToken);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host must implement OnEmailVerifiedListener, or attaching fails at once with a
     * RuntimeException rather than later at a null call.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEmailVerifiedListener) {
            mListener = (OnEmailVerifiedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the email and token stay null and mHideSteps stays unset.
        if (getArguments() != null) {
            mEmail = getArguments().getString(EMAIL);
            mAccessToken = getArguments().getString(ACCESS_TOKEN);
            mHideSteps = getArguments().getBoolean(HIDE_STEPS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cam_fragment_verify_email_new, container, false);
        mErrorBanner = view.findViewById(R.id.error_banner);
        mActivity = getActivity();
        TextView verifyPara = view.findViewById(R.id.verify_email_para1);
        // The email is put into a string resource and parsed as HTML, so markup in that resource
        // styles the text around the address.
        verifyPara.setText(Html.fromHtml(getString(R.string.cam_verify_email_para, mEmail)));
        resendEmailButton = view.findViewById(R.id.action_resend_email);
        resendEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips clicks that arrive after the fragment has left its activity, since the
                // resend path needs mActivity and resources.
                if (getActivity() != null) {
                    Util.addGlassboxEvent("CAM_RESEND_EMAIL_FROM_ACCMGMT", "Started", null);
                    resendEmailConfirmation();
                }
            }

        });
        // Each message carries the OneCloudResponse that polling judged confirmed; the timer stops
        // before the host is called so no further ticks fire after the hand-off.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                OneCloudResponse oneCloudResponse = (OneCloudResponse) message.obj;
                stopPolling();
                if (!mHideSteps) {
                    onEmailVerified(oneCloudResponse);
                } else {
                    onEmailVerified(oneCloudResponse);
                }
            }
        };
        ImageView registration_step = view.findViewById(R.id.registration_step);
        // When steps are hidden, GONE also removes the image's space from the layout.
        if (mHideSteps) registration_step.setVisibility(View.GONE);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Second stop for the case where the fragment is destroyed without a pause having stopped
        // the timer; stopPolling does nothing if it already ran.
        stopPolling();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes onEmailVerified a no-op for any message handled after
        // detach.
        mListener = null;
    }

    /**
     * Acts only while attached, and dismisses the shared progress dialog before the host takes
     * over the screen.
     */
    public void onEmailVerified(OneCloudResponse oneCloudResponse) {
        if (mListener != null) {
            Util.hideProgressDialog();
            mListener.onEmailVerified(oneCloudResponse);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so checks run only while the screen is in the foreground.
        stopPolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an AccountManagementActivity host gets the title and action bar changes; any other
        // host still gets polling.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof AccountManagementActivity) {
            ((AccountManagementActivity) getActivity()).setActionBarTitle(getString(R.string.cam_check_your_email), true);
            if (((AccountManagementActivity) getActivity()).getSupportActionBar() != null) {
                ((AccountManagementActivity) getActivity()).getSupportActionBar().show();
            }
        }
        // Runs on every resume; the old timer is cancelled first, so returning to the screen
        // restarts the five-second cycle instead of adding a second one.
        verifyEmailPeriodically();
    }

    /**
     * Needs the view from onCreateView, because the toast layout is inflated against the container
     * found in it; the toast shows for a long duration near the top of the screen, 30 below the
     * edge.
     */
    public void showCustomToast(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View customToastView = inflater.inflate(R.layout.cam_custom_toast,
                (ViewGroup) view.findViewById(R.id.custom_toast_container));
        TextView text = (TextView) customToastView.findViewById(R.id.text);
        text.setText(message);
        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.TOP, 0, 30);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(customToastView);
        toast.show();
    }

    /**
     * cancel stops future runs, purge drops the cancelled task from the queue, and the null reset
     * lets a later call tell that no timer is active.
     */
    private void stopPolling() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Disables the button until a callback answers, so repeated taps don't send several requests;
     * the error, failure, network and exception paths all enable it again.
     */
    private void resendEmailConfirmation() {
        mErrorBanner.setText(null);
        resendEmailButton.setEnabled(false);
        mErrorBanner.setVisibility(View.INVISIBLE);
        try {
            // Without a network no request is made, and the banner shows the server-not-responding
            // text instead.
            if (Util.isNetworkAvailable(mActivity)) {
                Util.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.cam_loading), false);
                CommonAccountManager.getInstance().requestEmailConfirmationUsingOneCloud(mAccessToken, new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void error(String errorMessage) {
                        if (getActivity() != null) {
                            Util.hideProgressDialog();
                            resendEmailButton.setEnabled(true);
                            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                            mErrorBanner.setVisibility(View.VISIBLE);
                            Util.hideErrorBanner(mErrorBanner);
                            Util.addGlassboxEvent("CAM_RESEND_EMAIL_FROM_ACCMGMT", "Failure",
                                    Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                        }
                    }

                    @Override
                    public void failure(Throwable error) {
                        if (getActivity() != null) {
                            resendEmailButton.setEnabled(true);
                            mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                            Util.hideProgressDialog();
                            mErrorBanner.setVisibility(View.VISIBLE);
                            Util.hideErrorBanner(mErrorBanner);
                            Util.addGlassboxEvent("CAM_RESEND_EMAIL_FROM_ACCMGMT", "Failure", error.getMessage());
                        }

                    }

                    @Override
                    public void success(final OneCloudResponse oneCloudResponse) {
                        // The dialog is hidden before the activity check, so it is dismissed even
                        // if the fragment has already detached.
                        Util.hideProgressDialog();
                        if (getActivity() != null) {
                            // Util.handleResponseCodeParsing interprets the response, and this
                            // fragment reacts only through the onFailure and onSuccess callbacks
                            // it receives.
                            Util.handleResponseCodeParsing(mActivity, oneCloudResponse, new handleResponseParsingListener() {
                                @Override
                                public void onFailure(String message) {
                                    if (getActivity() != null) {
                                        resendEmailButton.setEnabled(true);
                                        Util.hideProgressDialog();
                                        // An empty message enables the button again but shows no
                                        // banner and records no failure.
                                        if (!message.isEmpty()) {
                                            mErrorBanner.setText(message);
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            Util.hideErrorBanner(mErrorBanner);
                                            Util.addGlassboxEvent("CAM_RESEND_EMAIL_FROM_ACCMGMT", "Failure",
                                                    Util.getEnglishLocalisedStringByResponse(oneCloudResponse, getActivity()));
                                        }
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    Util.addGlassboxEvent("CAM_RESEND_EMAIL_FROM_ACCMGMT", "Success", null);
                                    resendEmailButton.setEnabled(true);
                                    if (getActivity() != null) {
                                        Util.hideProgressDialog();
                                        String mailSent = getString(R.string.cam_alert_resend_verification_mail);
                                        showCustomToast(mailSent + " " + mEmail);
                                    }
                                    // A fresh email was sent, so checking restarts if the
                                    // screen is still resumed; a paused screen restarts it in
                                    // onResume. verifyEmailPeriodically cancels any running timer
                                    // first, so this never leaves two pollers.
                                    if (isResumed()) verifyEmailPeriodically();
                                }

                            });
                        }


                    }
                });
            } else {
                if (getActivity() != null) {
                    resendEmailButton.setEnabled(true);
                    Util.hideProgressDialog();
                    mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    Util.addGlassboxEvent("CAM_RESEND_EMAIL_FROM_ACCMGMT", "Failure",
                            Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                }
            }

        } catch (Exception e) {
            if (getActivity() != null) {
                Util.hideProgressDialog();
                resendEmailButton.setEnabled(true);
                mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
            }
            e.printStackTrace();
        }

    }

    /**
     * Fires first after 10 ms and then every 5000 ms on the Timer's background thread; for
     * example, a resume at time 0 sends checks at about 10, 5010 and 10010 ms. Each tick sends a
     * new request without waiting for the previous reply.
     */
    protected void verifyEmailPeriodically() {
        Util.addGlassboxEvent("CAM_VERIFY_EMAIL_FROM_ACCMGMT", "Started", null);
        stopPolling();
        timer = new Timer();
        // At a fixed rate, ticks delayed by a busy thread are run back to back to catch up with
        // the schedule.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                try {
                    CommonAccountManager.getInstance().validateTokenUsingOneCloud(mAccessToken, new RestController.MethodsCallback<OneCloudResponse>() {
                        @Override
                        public void error(String errorMessage) {
                            if (getActivity() != null) {
                                mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_common_error));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                Util.addGlassboxEvent("CAM_VERIFY_EMAIL_FROM_ACCMGMT", "Failure",
                                        Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                                // Any failed check ends polling; it restarts only on the next
                                // onResume or after a successful resend while resumed.
                                stopPolling();
                            }
                        }

                        @Override
                        public void failure(Throwable error) {
                            mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                            mErrorBanner.setVisibility(View.VISIBLE);
                            Util.hideErrorBanner(mErrorBanner);
                            Util.addGlassboxEvent("CAM_VERIFY_EMAIL_FROM_ACCMGMT", "Failure", error.getMessage());
                            stopPolling();
                        }

                        @Override
                        public void success(final OneCloudResponse response) {
                            Util.handleResponseCodeParsing(mActivity, response, new handleResponseParsingListener() {
                                @Override
                                public void onFailure(String message) {
                                    // An empty failure message is treated as "not yet": nothing is
                                    // shown and polling continues.
                                    if (!message.isEmpty()) {
                                        mErrorBanner.setText(message);
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);
                                        Util.addGlassboxEvent("CAM_VERIFY_EMAIL_FROM_ACCMGMT", "Failure",
                                                Util.getEnglishLocalisedStringByResponse(response, getActivity()));
                                        stopPolling();
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    // Only Boolean TRUE counts as confirmed; a null response, null
                                    // data, or a null or false flag leaves the timer running for
                                    // the next tick.
                                    if (response != null && response.getData() != null && response.getData().getEmailConfirmed() != null && response.getData().getEmailConfirmed()) {
                                        Message message = new Message();
                                        message.obj = response;
                                        // Posts to the main thread, where the handler stops
                                        // polling and notifies the host; this callback itself
                                        // calls neither.
                                        mHandler.sendMessage(message);
                                        Util.addGlassboxEvent("CAM_VERIFY_EMAIL_FROM_ACCMGMT", "Success", null);
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Reached when issuing the request throws on the timer thread; polling stops,
                    // and the banner update goes through runOnUiThread because views must be
                    // changed on the main thread.
                    if (getActivity() != null) {
                        stopPolling();
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mErrorBanner.setText(mActivity.getResources().getString(R.string.cam_common_error));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                            }
                        });
                    }
                    e.printStackTrace();
                }
            }
        }, 10, 5000);
    }


    /**
     * The host activity implements this and receives the response whose data reported the email as
     * confirmed.
     */
    public interface OnEmailVerifiedListener {
        void onEmailVerified(OneCloudResponse oneCloudResponse);
    }
}
