/*
 * Shows the account-created screen and hands the continue tap to the host activity through
 * OnAccountCreatedListener. Attaching sends an Optimizely screen event and then requires the host
 * to implement the listener. onCreateView reads the title and email arguments, picks between the
 * congratulations message and the plain layout, and wires the continue button to a network check.
 * The host can call updateView to show an error and undo the busy state the tap set, and onResume
 * sets the action bar title according to the host type.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Activity.RegistrationActivity;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Optimizely.OptimizelyManager;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;

/**
 * Fragment screen for SSO Account created.
 */
public class AccountCreatedFragment extends Fragment {
    private final static String TAG = AccountCreatedFragment.class.getSimpleName();
    /**
     * Argument keys; TITLE and EMAIL are read back in onCreateView.
     */
    private static final String NAME = "name";
    private static final String EMAIL = "email";
    private static final String TITLE = "title";
    private OnAccountCreatedListener mListener;
    private TextView mErrorBanner;
    private ButtonWithCircularProgress continueButton;
    /**
     * Empty by default; a non-empty mTitle switches both the message layout and the
     * RegistrationActivity title.
     */
    private String mEmail = "";
    private String mTitle = "";

    public AccountCreatedFragment() {

    }

    /**
     * Stores the name under NAME; with no TITLE argument mTitle stays empty, so the screen shows
     * the plain layout and the default title.
     */
    public static AccountCreatedFragment newInstance(String name) {
        AccountCreatedFragment fragment = new AccountCreatedFragment();
        Bundle args = new Bundle();
        args.putString(NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-null title selects the congratulations layout, and the email is inserted into the
     * verification text.
     */
    public static AccountCreatedFragment newInstance(String title, String email) {
        AccountCreatedFragment fragment = new AccountCreatedFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always reports true; the tap handler calls this only after a successful network check, with
     * the button already disabled.
     */
    private void onAccontCreated() {
        if (mListener != null) {
            mListener.onAccountCreated(true);
        }
    }

    // Send event to optimizely
    private void trackOptimizelyEvent(String eventName, String userId) {
        // Tracks only when a client exists and reports itself valid; either outcome is logged
        // through Util.showError.
        if (OptimizelyManager.getmOptimizelyClient() != null && OptimizelyManager.getmOptimizelyClient().isValid()) {
            OptimizelyManager.getmOptimizelyClient().track(eventName, userId);
            Util.showError(TAG, "Optimizely event tracking Sent Success----Event Name -> " + eventName + "    User Id -> " + userId);
        } else {
            Util.showError(TAG, "Optimizely event tracking failed----mOptimizelyClient is null---");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The event is sent before the listener check, so it goes out even when the host then
        // fails the check and the exception is thrown.
        trackOptimizelyEvent("CAM_SCREEN_NETGEAR_ACCOUNT_CREATED", Util.getAndroidID(context));
        if (context instanceof OnAccountCreatedListener) {
            mListener = (OnAccountCreatedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cam_fragment_account_created, container, false);
        // Arguments are read here rather than in onCreate, so mTitle and mEmail are set each time
        // the view is built; null values leave the empty defaults.
        if (getArguments() != null) {
            if (getArguments().getString(TITLE) != null) {
                mTitle = getArguments().getString(TITLE);
            }
            if (getArguments().getString(EMAIL) != null) {
                mEmail = getArguments().getString(EMAIL);
            }
        }

        TextView titleText = (TextView) view.findViewById(R.id.account_creation_title);
        TextView messagePara1 = (TextView) view.findViewById(R.id.account_creation_message);
        mErrorBanner = (TextView) view.findViewById(R.id.error_banner);

        // For example, newInstance("Hi", email) gives mTitle "Hi", the congratulations title and
        // the email inside HTML-formatted text, while newInstance(name) hides the message
        // paragraph.
        if (!mTitle.isEmpty()){
            messagePara1.setVisibility(View.VISIBLE);
            titleText.setText(getActivity().getResources().getString(R.string.cam_title_congratulations));
            messagePara1.setText(Html.fromHtml(getString(R.string.cam_verification_email_text1, mEmail)));
        } else {
            messagePara1.setVisibility(View.GONE);
        }

        continueButton = (ButtonWithCircularProgress) view.findViewById(R.id.action_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transition is begun before the network check and cancelled on the offline
                // branch, so only a tap that reaches the listener leaves it pending.
                CommonAccountManager.getInstance().transitionTracker.begin("Screen_SSOCreateAccount");
                if (Util.isNetworkAvailable(getActivity())) {
                    // The spinner and disabled button block a second tap until updateView resets
                    // them.
                    continueButton.showProgress(true);
                    continueButton.setEnabled(false);
                    onAccontCreated();
                } else {
                    CommonAccountManager.getInstance().transitionTracker.cancelPendingTransition("Screen_SSOCreateAccount");
                    // Offline case: the banner shows the server-not-responding text and is handed
                    // to Util.hideErrorBanner, while the button stays enabled for a retry.
                    mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                }
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // RegistrationActivity hosts get the default account-created title when mTitle is empty
        // and mTitle otherwise, both with false as the second argument.
        if (getActivity() instanceof RegistrationActivity) {
            if (mTitle.isEmpty()) {
                ((RegistrationActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_account_created), false);
                if (((RegistrationActivity) getActivity()).getSupportActionBar() != null) {
                    ((RegistrationActivity) getActivity()).getSupportActionBar().show();
                }
            } else {
                ((RegistrationActivity) getActivity()).setActionBarTitle(mTitle, false);
                if (((RegistrationActivity) getActivity()).getSupportActionBar() != null) {
                    ((RegistrationActivity) getActivity()).getSupportActionBar().show();
                }
            }
        }
        // LoginActivity hosts always get the default title with true as the second argument,
        // whatever mTitle holds.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_account_created), true);
            if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
                ((LoginActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }

    public interface OnAccountCreatedListener {
        public void onAccountCreated(Boolean didAccountCreated);
    }

    /**
     * Shows the error banner and resets the continue button.
     *
     * @param message error text to show
     */
    public void updateView(String message) {
        // Skipped when detached; otherwise it relies on onCreateView having already set
        // mErrorBanner and continueButton.
        if(getActivity() != null) {
            mErrorBanner.setText(message);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            continueButton.showProgress(false);
            continueButton.setEnabled(true);
        }
    }
}
