/*
 * Shows a message built from the e-mail held by PreferenceManager. On Continue it puts the button
 * into its progress state and reports to the host. The host is captured as the listener in
 * onAttach and dropped in onDetach.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;

/**
 * Last step of the e-mail change: tells the user the account e-mail is now the stored one. Continue
 * reports the change to the host, which must implement OnEmailChangedListener, or onAttach throws.
 */
public class EmailChangedFragment extends Fragment {
    private OnEmailChangedListener mListener;

    public EmailChangedFragment() {
    }

    public static EmailChangedFragment newInstance() {
        return new EmailChangedFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEmailChangedListener) {
            mListener = (OnEmailChangedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnEmailChangedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cam_fragment_email_changed, container, false);
        TextView message = view.findViewById(R.id.email_changed_message);
        // Reads the e-mail when the view is created, so the text shows whatever PreferenceManager
        // holds at that moment, formatted into the cam_email_changed_message string.
        message.setText(getString(R.string.cam_email_changed_message, PreferenceManager.getInstance(getActivity()).getEmail()));
        final ButtonWithCircularProgress continueButton = view.findViewById(R.id.action_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows progress and disables the button before notifying, so a second tap on the
                // same view does not report the change again.
                continueButton.showProgress(true);
                continueButton.setEnabled(false);
                if (mListener != null) {
                    // Always reports true; the fragment has no path that reports false.
                    mListener.onEmailChanged(true);
                }
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes later clicks skip the callback instead of reaching a
        // detached host.
        mListener = null;
    }

    public interface OnEmailChangedListener {
        void onEmailChanged(Boolean emailChanged);
    }
}
