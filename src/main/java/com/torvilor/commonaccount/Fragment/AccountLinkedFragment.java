/*
 * Shows the account-linked confirmation with one continue button that tells the host activity,
 * through OnAccountLinkedListener, that linking finished. The host must implement the listener or
 * onAttach throws, and the reference is kept only until onDetach.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.R;

/**
 * Fragment screen for user's Account linked.
 */
public class AccountLinkedFragment extends Fragment {
    private OnAccountLinkedListener mListener;

    public AccountLinkedFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments, so the fragment carries no state beyond its layout.
     */
    public static AccountLinkedFragment newInstance() {
        AccountLinkedFragment fragment = new AccountLinkedFragment();
        return fragment;
    }

    /**
     * Always reports true, and does nothing once onDetach has cleared the listener.
     */
    private void onAccontLinked() {
        if (mListener != null) {
            mListener.onAccountLinked(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here means a wrong host fails at attach time, not at the first click.
        if (context instanceof OnAccountLinkedListener) {
            mListener = (OnAccountLinkedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cam_fragment_account_linked, container, false);

        Button continueBtn = (Button) view.findViewById(R.id.action_continue);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAccontLinked();
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnAccountLinkedListener {
        public void onAccountLinked(Boolean didAccountLinked);
    }

}
