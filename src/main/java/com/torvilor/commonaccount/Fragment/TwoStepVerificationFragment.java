/*
 * Lets the user turn on two-step verification during registration or decline it, and passes that
 * choice as a Boolean to the host activity. The host must implement
 * OnTwoStepVerificationEnabledListener, which is captured in onAttach and cleared in onDetach.
 * Both buttons go through onTwoStepVerificationEnabled. When the host is RegistrationActivity, the
 * action bar is titled and shown on resume.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.RegistrationActivity;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Util;

import org.jetbrains.annotations.NotNull;

public class TwoStepVerificationFragment extends Fragment {
    private OnTwoStepVerificationEnabledListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time if the host cannot receive the choice, so a wrong host fails
        // before any view is built.
        if (context instanceof OnTwoStepVerificationEnabledListener) {
            mListener = (OnTwoStepVerificationEnabledListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public TwoStepVerificationFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cam_fragment_two_step_verification, container, false);

        Button noThanksButton = (Button) view.findViewById(R.id.action_no_thank_you);
        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining sends false and records no analytics event.
                onTwoStepVerificationEnabled(false);
            }
        });

        Button twoStepVerificationButton = (Button) view.findViewById(R.id.action_two_step_verfication);
        twoStepVerificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event marking that enabling MFA started, before the host is
                // told to proceed.
                Util.addGlassboxEvent("CAM_ENABLE_MFA", "Started", null);
                onTwoStepVerificationEnabled(true);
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
        // Only RegistrationActivity gets its title set and its bar shown. Other hosts are left
        // unchanged, and an activity that is finishing is skipped.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof RegistrationActivity) {
            ((RegistrationActivity) getActivity()).setActionBarTitle(getString(R.string.cam_title_activity_registration), true);
            if (((RegistrationActivity) getActivity()).getSupportActionBar() != null) {
                ((RegistrationActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }

    /**
     * Does nothing once onDetach has cleared the listener, so a click that arrives after detach is
     * dropped.
     */
    public void onTwoStepVerificationEnabled(Boolean isEnabled) {
        if (mListener != null) {
            mListener.onTwoStepVerificationEnabled(isEnabled);
        }
    }

    public static TwoStepVerificationFragment newInstance() {
        TwoStepVerificationFragment fragment = new TwoStepVerificationFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Receives true when the user chose to enable two-step verification and false for no thanks.
     */
    public interface OnTwoStepVerificationEnabledListener {
        void onTwoStepVerificationEnabled(Boolean isEnabled);
    }
}
