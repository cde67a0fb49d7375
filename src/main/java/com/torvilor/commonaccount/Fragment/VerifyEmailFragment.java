/*
 * Shows a screen that asks the user to confirm their email address. While the fragment is resumed
 * it asks the server every five seconds whether the address is confirmed, and it lets the user
 * request a new confirmation email. newInstance puts the email, the hide-steps flag and the access
 * token into the arguments, and onCreate reads them back. onResume starts polling through
 * verifyEmailPeriodically. When a check reports the email as confirmed, the response goes through
 * mHandler, which stops polling and passes it to the host activity's OnEmailVerifiedListener. The
 * single shared timer field is replaced each time polling starts and cleared by stopPolling, which
 * pause, destroy, resend and every error path call.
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

import com.torvilor.commonaccount.Activity.ChangeEmailActivity;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Activity.RegistrationActivity;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link VerifyEmailFragment.OnEmailVerifiedListener} interface
 * to handle interaction events.
 * Use the {@link VerifyEmailFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class VerifyEmailFragment extends Fragment {
    // the fragment initialization parameters, e.g. EMAIL
    private static final String EMAIL = "param1";
    /**
     * Arguments key for the flag that hides the registration step image when true.
     */
    private static final String HIDE_STEPS="param3";
    /**
     * Email passed in by the caller; when it is null or empty, onCreateView falls back to the
     * email stored in PreferenceManager.
     */
    private String mEmail = null;
    private TextView mErrorBanner;
    /**
     * The only active polling timer, or null when no polling runs; stopPolling cancels it and sets
     * it to null.
     */
    private Timer timer;
    private TimerTask doAsynchronousTask;
    private Runnable timerRunnable;
    private ButtonWithCircularProgress resendEmailButton;
    private OnEmailVerifiedListener mListener;
    /**
     * Built in onCreateView; the polling callbacks send it the confirmed response so it can be
     * handled on the handler's thread.
     */
    private Handler mHandler;
    /**
     * Captured in onCreateView and used by the resend and polling callbacks for resources, network
     * checks and event logging.
     */
    private Activity mActivity;
    /**
     * Read from the arguments and unboxed in onCreateView, so the fragment must be created through
     * newInstance with a non-null value.
     */
    private Boolean mHideSteps;
    private static final String ACCESS_TOKEN = "param4";
    /**
     * Token sent with both the resend request and each validation request.
     */
    private String mAccessToken;

    /**
     * The framework recreates fragments through this constructor, so all state comes from the
     * arguments bundle instead of constructor parameters.
     */
    public VerifyEmailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @param email Parameter 1.
     * @param hideSteps Parameter 3.
     * @return A new instance of fragment VerifyEmailFragment.
     */
    public static VerifyEmailFragment newInstance(String email, Boolean hideSteps,String access_token) {
        // Values go into the arguments so they survive when the framework recreates the fragment;
        // hideSteps must be non-null, because putBoolean takes a primitive.
        VerifyEmailFragment fragment = new VerifyEmailFragment();
        Bundle args = new Bundle();
        args.putString(EMAIL, email);
        args.putBoolean(HIDE_STEPS,hideSteps);
        args.putString(ACCESS_TOKEN,access_token);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resend Email function to send Resend Email Request to server
     *
     */
    private void resendEmailConfirmation() {
        // The button is disabled and the banner cleared before the request, so a second tap cannot
        // start another resend while this one runs.
        resendEmailButton.showProgress(true);
        mErrorBanner.setText(null);
        resendEmailButton.setEnabled(false);
        mErrorBanner.setVisibility(View.INVISIBLE);
        try {
            if (Util.isNetworkAvailable(mActivity)) {
                // Polling stops during the resend, and only the onSuccess path restarts it; after
                // an error or failure, polling stays off until the next onResume.
                stopPolling();
                CommonAccountManager.getInstance().requestEmailConfirmationUsingOneCloud(mAccessToken,new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void error(String message) {
                        // Views are touched only while the fragment is still attached to an
                        // activity.
                        if(getActivity()!=null){
                        resendEmailButton.showProgress(false);
                        resendEmailButton.setEnabled(true);
                        mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                            // The event carries the English text of the error string, whatever the
                            // device locale is.
                            Util.addGlassboxEvent("CAM_RESEND_EMAIL","Failure",
                                    Util.getEnglishLocalizedStringByStringId(mActivity,"cam_common_error"));
                        }
                    }
                    @Override
                    public void failure(Throwable error) {
                        if(getActivity()!=null){
                        resendEmailButton.setEnabled(true);
                        // NetworkErrorHandler turns the throwable into a message the user can
                        // read.
                        String errorMessage = Util.NetworkErrorHandler(mActivity, error);
                        mErrorBanner.setText(errorMessage);
                        resendEmailButton.showProgress(false);
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        }
                        // This event is logged even when the fragment is already detached, because
                        // it sits outside the attachment check.
                        Util.addGlassboxEvent("CAM_RESEND_EMAIL", "Failure", error.getMessage());
                    }

                    @Override
                    public void success(final OneCloudResponse emailConfirmationOneCloudResponse) {
                        // The progress indicator is hidden as soon as any response arrives, before
                        // the response code is parsed.
                        resendEmailButton.showProgress(false);
                        if (getActivity() != null) {
                            // handleResponseCodeParsing looks at the response code and calls
                            // onSuccess or onFailure with a message.
                            Util.handleResponseCodeParsing(mActivity, emailConfirmationOneCloudResponse, new handleResponseParsingListener() {
                                @Override
                                public void onSuccess() {
                                    resendEmailButton.setEnabled(true);
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        showCustomToast(getString(R.string.cam_alert_resend_verification_mail_msg));
                                        Util.addGlassboxEvent("CAM_RESEND_EMAIL", "Success", null);
                                        // Polling restarts only after a successful resend, since
                                        // it was stopped before the request.
                                        verifyEmailPeriodically();
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    if (getActivity() != null) {
                                        resendEmailButton.setEnabled(true);
                                        resendEmailButton.showProgress(false);
                                        // An empty message leaves the banner hidden, because it
                                        // was hidden when the resend began.
                                        if (!message.isEmpty()) {
                                            mErrorBanner.setText(message);
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            Util.hideErrorBanner(mErrorBanner);
                                        }
                                    }
                                    Util.addGlassboxEvent("CAM_RESEND_EMAIL", "Failure",
                                            Util.getEnglishLocalisedStringByResponse(emailConfirmationOneCloudResponse, getActivity()));
                                }
                            });
                        }
                    }
                });

            }else{
                // With no network, no request is made and the polling that is already running
                // continues.
                if (getActivity() != null) {
                    resendEmailButton.setEnabled(true);
                    resendEmailButton.showProgress(false);
                    mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);

                    Util.addGlassboxEvent("CAM_RESEND_EMAIL", "Failure",
                            Util.getEnglishLocalizedStringByStringId(mActivity,"cam_error_server_not_responding"));
                }
            }

        } catch (Exception ex) {
            // Any exception thrown while starting the request resets the button so the user can
            // try again.
            if (getActivity() != null) {
                resendEmailButton.showProgress(false);
                resendEmailButton.setEnabled(true);
                    mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
            }
            ex.printStackTrace();
        }
    }

    /*
    To stop polling
     */
    private void stopPolling() {
        // A cancelled Timer cannot be scheduled again, so the field is set to null and
        // verifyEmailPeriodically always creates a new one.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

/*
 To register interface as listener
 */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof OnEmailVerifiedListener) {
            mListener = (OnEmailVerifiedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

/*
 * Get Email from arguments
 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the email, token and flag all stay null.
        if (getArguments() != null) {
            mEmail = getArguments().getString(EMAIL);
            mAccessToken = getArguments().getString(ACCESS_TOKEN);
            mHideSteps = getArguments().getBoolean(HIDE_STEPS);
        }
    }
/*
Initialize all the views
 */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cam_fragment_verify_email, container, false);
        mErrorBanner = (TextView) view.findViewById(R.id.error_banner);
        mActivity = getActivity();
        PreferenceManager authStorage = PreferenceManager.getInstance(mActivity);
        TextView email_para1 = (TextView) view.findViewById(R.id.verify_email_para1);
        // A non-empty argument email shows a toast saying the mail was sent to that address and
        // fills in the text; otherwise the stored email is used, and if that is null too the
        // layout's own text remains.
        if(mEmail!=null && !mEmail.equalsIgnoreCase("")){
            showCustomToast(getString(R.string.cam_alert_resend_verification_mail)+" "+mEmail);
            email_para1.setText(Html.fromHtml(getString(R.string.cam_txt_verify_email, mEmail)));
        } else{
            if (authStorage.getEmail()!=null){
                email_para1.setText(Html.fromHtml(getString(R.string.cam_txt_verify_email, authStorage.getEmail())));}
        }
        resendEmailButton = (ButtonWithCircularProgress) view.findViewById(R.id.action_resend_email);
        resendEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.addGlassboxEvent("CAM_RESEND_EMAIL", "Started", null);
                resendEmailConfirmation();
            }
        });
        // The no-argument Handler binds to the looper of the thread that runs onCreateView, so
        // handleMessage runs there and not on the timer thread.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                final OneCloudResponse oneCloudResponse = (OneCloudResponse) msg.obj;
                // Polling stops before the response is forwarded, so no further scheduled checks
                // follow the confirmation.
                stopPolling();

                // The response is forwarded to onEmailVerified for either value of mHideSteps.
                if(!mHideSteps)
                    onEmailVerified(oneCloudResponse);
                else
                    onEmailVerified(oneCloudResponse);
            }
        };
        ImageView regStep = (ImageView) view.findViewById(R.id.registration_step);
        // The registration step image is hidden when the caller asked to hide the steps.
        if(mHideSteps)
            regStep.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping here ensures the timer does not outlive the fragment.
        stopPolling();
    }

/**
 * Called when the fragment is no longer attached to its activity.  This
 * is called after {@link #onDestroy()}.
 */
    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes any later onEmailVerified call do nothing.
        mListener = null;
    }

/**
 * Passes the verified response on to the attached listener, if any.
 */
    public void onEmailVerified(final OneCloudResponse oneCloudResponse) {
        // Forwards to the host only while the fragment is attached, because onDetach sets
        // mListener to null.
        if (mListener != null) {
            mListener.onEmailVerified(oneCloudResponse);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so checks run only while the fragment is resumed.
        stopPolling();
    }

/**
 * This method is used to Communicate with the activity.
 * This interface should be implemented by Activities
 */
    public interface OnEmailVerifiedListener {
        void onEmailVerified(OneCloudResponse oneCloudResponse);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar title depends on the host: ChangeEmailActivity also shows the resend
        // button and uses the verify title, LoginActivity uses the verify title, and
        // RegistrationActivity uses the registration title; each shows its action bar when one
        // exists.
        if(getActivity()!=null && !getActivity().isFinishing() && getActivity() instanceof ChangeEmailActivity) {
            resendEmailButton.setVisibility(View.VISIBLE);
            ((ChangeEmailActivity) getActivity()).setActionBarTitle(getString(R.string.cam_title_activity_verify_email),true);
            if(((ChangeEmailActivity) getActivity()).getSupportActionBar()!=null)
                ((ChangeEmailActivity) getActivity()).getSupportActionBar().show();
        }
        if(getActivity()!=null && !getActivity().isFinishing() && getActivity() instanceof LoginActivity)
        {
            ((LoginActivity) getActivity()).setActionBarTitle(getString(R.string.cam_title_activity_verify_email),true);
            if(((LoginActivity) getActivity()).getSupportActionBar()!=null)
                ((LoginActivity) getActivity()).getSupportActionBar().show();
        }
        if(getActivity()!=null && !getActivity().isFinishing() && getActivity() instanceof RegistrationActivity)
        {
            ((RegistrationActivity) getActivity()).setActionBarTitle(getString(R.string.cam_title_activity_registration),true);
            if(((RegistrationActivity) getActivity()).getSupportActionBar()!=null)
                ((RegistrationActivity) getActivity()).getSupportActionBar().show();
        }
        // Every resume starts a new polling timer, which replaces any earlier one.
        verifyEmailPeriodically();
    }

    public void showCustomToast(String message) {
        // No toast is shown when the fragment is detached or the activity is finishing.
        if(getActivity()!=null && !getActivity().isFinishing()) {
            LayoutInflater inflater = getLayoutInflater();
            // The custom toast layout is inflated with the activity's custom_toast_container view
            // as its parent.
            View layout = inflater.inflate(R.layout.cam_custom_toast,
                    (ViewGroup) getActivity().findViewById(R.id.custom_toast_container));

            TextView text = (TextView) layout.findViewById(R.id.text);
            text.setText(message);

            Toast toast = new Toast(getActivity());
            // The toast sits at the top of the screen, 30 pixels below the top edge.
            toast.setGravity(Gravity.TOP, 0, 30);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        }
    }



    /*
    To verify the Email address on OneCloud
     */
    protected void verifyEmailPeriodically() {
        // The start event is logged only when the host is ChangeEmailActivity.
        if(mActivity instanceof ChangeEmailActivity){
            Util.addGlassboxEvent("CAM_VERIFY_EMAIL_CHANGE_EMAIL","Started",null);
        }
        // Any earlier timer is cancelled first, so only one polling loop runs at a time.
        stopPolling();
        timer = new Timer();
        // Runs first after 10 ms and then every 5000 ms, for example at 10, 5010 and 10010 ms;
        // each run sends a new request without waiting for the previous answer.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                try {
                    // run executes on the Timer's own background thread, not the UI thread.
                    CommonAccountManager.getInstance().validateTokenUsingOneCloud(mAccessToken,new RestController.MethodsCallback<OneCloudResponse>() {
                        @Override
                        public void error(String message) {
                            if(getActivity()!=null){
                                // A server error ends polling; it starts again only on the next
                                // resume or after a successful resend.
                                stopPolling();
                                mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_common_error));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                if(mActivity instanceof ChangeEmailActivity){
                                    Util.addGlassboxEvent("CAM_VERIFY_EMAIL_CHANGE_EMAIL","Failure",
                                            Util.getEnglishLocalizedStringByStringId(mActivity,"cam_common_error"));
                                }
                            }
                        }

                        @Override
                        public void failure(Throwable error) {
                            // On a network failure the message is shown and polling stops.
                            String errorMessage = Util.NetworkErrorHandler(mActivity, error);
                            mErrorBanner.setText(errorMessage);
                            mErrorBanner.setVisibility(View.VISIBLE);
                            Util.hideErrorBanner(mErrorBanner);
                            if(mActivity instanceof ChangeEmailActivity){
                                Util.addGlassboxEvent(
                                        "CAM_VERIFY_EMAIL_CHANGE_EMAIL",
                                        "Failure", error.getMessage());
                            }
                            stopPolling();
                        }

                        @Override
                        public void success(final OneCloudResponse oneCloudResponse) {
                            // The response code is parsed before the confirmation flag is looked
                            // at.
                            Util.handleResponseCodeParsing(mActivity, oneCloudResponse, new handleResponseParsingListener() {

                                @Override
                                public void onFailure(String message) {
                                    // An empty failure message leaves the banner unchanged, but
                                    // polling still stops.
                                    if(!message.isEmpty()){
                                        mErrorBanner.setText(message);
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);
                                    }
                                    if(mActivity instanceof ChangeEmailActivity){
                                        Util.addGlassboxEvent("CAM_VERIFY_EMAIL_CHANGE_EMAIL",
                                                "Failure",
                                                Util.getEnglishLocalisedStringByResponse(oneCloudResponse,
                                                        getActivity()));
                                    }
                                    stopPolling();
                                }

                                @Override
                                public void onSuccess() {
                                    // The response is forwarded only when the data has an email
                                    // and emailConfirmed is true; when confirmed is false or null
                                    // nothing happens, and the next tick checks again.
                                    if(oneCloudResponse!=null && oneCloudResponse.getData()!=null && oneCloudResponse.getData().getEmail()!=null){
                                        if(oneCloudResponse!=null && oneCloudResponse.getData()!=null && oneCloudResponse.getData().getEmailConfirmed()!=null && oneCloudResponse.getData().getEmailConfirmed()){
                                            // The response goes through mHandler so that stopping
                                            // the timer and notifying the listener happen on the
                                            // handler's thread.
                                            Message msg= new Message();
                                            msg.obj=oneCloudResponse;
                                            mHandler.sendMessage(msg);
                                            if(mActivity instanceof ChangeEmailActivity){
                                                Util.addGlassboxEvent("CAM_VERIFY_EMAIL_CHANGE_EMAIL","Success",null);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception ex) {
                    // The banner update is posted with runOnUiThread, because this catch runs on
                    // the timer thread.
                    if(getActivity()!=null){
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mErrorBanner.setText(mActivity.getResources().getString(R.string.cam_common_error));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                            }
                        });
                    }
                    // Any exception while sending the check ends polling.
                    stopPolling();
                    ex.printStackTrace();
                }
            }
        }, 10, 5000);
    }

}
