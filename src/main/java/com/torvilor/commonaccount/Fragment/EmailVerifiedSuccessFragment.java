/*
 * Shows a success screen once an email is verified. The email comes from the fragment arguments;
 * when it is non-empty, the title is set and an HTML-formatted message naming the address is
 * shown, otherwise the message is hidden. Tapping continue shows a spinner on the button, disables
 * it and reports true to the host activity through OnAccountCreatedListener. The host must
 * implement that interface or onAttach throws, and the listener is cleared again in onDetach.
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

import com.torvilor.commonaccount.Activity.VerifyEmailFlowActivity;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;

public class EmailVerifiedSuccessFragment extends Fragment {
    /**
     * Host activity, set in onAttach and nulled in onDetach; it is null whenever the fragment is
     * detached, so callers must check it.
     */
    private OnAccountCreatedListener mListener;
    private static final String EMAIL = "email";
    private String mMessagetext = "";
    private String mEmail = "";
    public EmailVerifiedSuccessFragment() {
        // Required empty public constructor
    }

    /**
     * The email goes into the arguments Bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static EmailVerifiedSuccessFragment newInstance(String email) {
        EmailVerifiedSuccessFragment fragment = new EmailVerifiedSuccessFragment();
        Bundle args = new Bundle();
        args.putString(EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always reports success as true; does nothing while detached because the listener is then
     * null.
     */
    public void onAccontCreated() {
        if (mListener != null) {
            mListener.onAccountCreated(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAccountCreatedListener) {
            mListener = (OnAccountCreatedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cam_fragment_email_verified_successfully, container,
                false);
        // A missing or null argument leaves mEmail as "", which takes the hidden-message branch
        // below.
        if (getArguments() != null && getArguments().getString(EMAIL) != null) {
            mEmail = getArguments().getString(EMAIL);
        }
        TextView mTitle = view.findViewById(R.id.account_creation_title);
        TextView mMessageText = view.findViewById(R.id.account_creation_message);
        // With an empty email the title keeps whatever text the layout gives it and only the
        // message view is hidden.
        if (!mEmail.isEmpty()) {
            mMessageText.setVisibility(View.VISIBLE);
            mTitle.setText(getActivity().getResources().getString(R.string.cam_title_congratulations));
            // The email is substituted into the string resource first and the result is then
            // parsed as HTML, so markup in the resource is rendered.
            mMessageText.setText(Html.fromHtml(getString(R.string.cam_email_verified, mEmail)));
        } else {
            mMessageText.setVisibility(View.GONE);
        }
        final ButtonWithCircularProgress continueButton = view.findViewById(R.id.action_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the host is called, so further taps cannot report
                // a second time while the host acts on the first.
                continueButton.showProgress(true);
                continueButton.setEnabled(false);
                onAccontCreated();
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnAccountCreatedListener {
        void onAccountCreated(Boolean success);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Action bar changes apply only inside VerifyEmailFlowActivity; the title is set to an
        // empty string and the bar is shown if one exists.
        if((getActivity() instanceof VerifyEmailFlowActivity)){
            ((VerifyEmailFlowActivity) getActivity()).setActionBarTitle("",false);
            if(((VerifyEmailFlowActivity) getActivity()).getSupportActionBar()!=null){
                ((VerifyEmailFlowActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }
}
