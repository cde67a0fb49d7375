/*
 * Shows the access-denied screen and, when resumed, puts the title from its arguments on the
 * host's action bar; a tap on the got-it button is forwarded to the host. The listener is taken
 * from the host context in onAttach and cleared in onDetach, so taps are only forwarded while the
 * fragment is attached.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.BaseActivity;
import com.torvilor.commonaccount.R;

/**
 * Shown when the user declined adding this device for two-step sign-in. The host keeps its title
 * (given as the argument) and hears the user's "got it" through OnAccessDeniedListener, which it
 * must implement, or onAttach throws.
 */
public class AuthDeniedFragment extends Fragment {
    /**
     * Key under which newInstance stores the title and onCreate reads it back.
     */
    private static final String TITLE = "title";
    private OnAccessDeniedListener mListener;
    private String mTitle;

    public AuthDeniedFragment() {
    }

    /**
     * Puts the title in the arguments Bundle rather than a field, so it is restored with the
     * fragment; a null title is stored as is and later skips the action-bar update.
     */
    public static AuthDeniedFragment newInstance(String title) {
        AuthDeniedFragment fragment = new AuthDeniedFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAccessDeniedListener) {
            mListener = (OnAccessDeniedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnAccessDeniedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cam_fragment_access_denied, container, false);
        Button gotIt = view.findViewById(R.id.got_it);
        gotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a click arriving after onDetach has set the listener to null.
                if (mListener != null) {
                    mListener.onAccessDenied();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title only when one was given, the host is a BaseActivity and it is not
        // finishing; otherwise the bar is left as it is.
        if (mTitle != null && getActivity() instanceof BaseActivity && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).setActionBarTitle(mTitle, false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnAccessDeniedListener {
        void onAccessDenied();
    }
}
