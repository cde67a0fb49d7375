/*
 * Asks the user whether to turn on two-step verification, offering three buttons: never ask again,
 * maybe later and enable. Each button sends the text of its own string resource to the host
 * through OnVerificationEnabled. The host therefore tells the choices apart by those localized
 * strings. The never-ask and enable buttons also log a Glassbox event first; maybe later logs
 * nothing. The host must implement the listener or onAttach throws. onResume hides the action bar
 * when hosted by LoginActivity.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Util;

import org.jetbrains.annotations.NotNull;

public class MfaReminderFragment extends Fragment {

    /**
     * Host activity from onAttach; cleared in onDetach.
     */
    private OnVerificationEnabledListener mListener;

    public MfaReminderFragment() {
    }

    @Override
    public void onAttach(Context context) {
       super.onAttach(context);
        if (context instanceof OnVerificationEnabledListener) {
            mListener = (OnVerificationEnabledListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MfaReminderFragment.
     */
    public static MfaReminderFragment newInstance() {
        MfaReminderFragment fragment = new MfaReminderFragment();
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cam_fragment_mfa_reminder, container, false);

        Button btnNeverAskAgain = (Button) view.findViewById(R.id.action_never_ask_again);
        btnNeverAskAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged before the activity check, so it is recorded even when the
                // callback below is skipped.
                Util.addGlassboxEvent("CAM_NEVER_REMIND_EVENT", "Started", null);
                if(getActivity() != null && !(getActivity().isFinishing())) {
                    // The action is the resolved text of a string resource, so the value the host
                    // receives depends on the device language.
                    onTwoStepVerificationEnabled(getActivity().getResources().getString(R.string.cam_action_never_ask_again));
                }
            }
        });
        Button btnNoThanks = (Button) view.findViewById(R.id.action_no_thank_you);
        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() != null && !(getActivity().isFinishing())) {
                    // The maybe-later choice sends its own string and, unlike the other two
                    // buttons, logs no event.
                    onTwoStepVerificationEnabled(getActivity().getResources().getString(R.string.cam_btn_maybe_later));
                }
            }
        });
        Button btnTwoStepVerification = (Button) view.findViewById(R.id.action_two_step_verfication);
        btnTwoStepVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged before the activity check, like the never-ask event.
                Util.addGlassboxEvent("CAM_ENABLE_MFA", "Started", null);
                if(getActivity() != null && !(getActivity().isFinishing())) {
                    onTwoStepVerificationEnabled(getActivity().getResources().getString(R.string.cam_btn_yes_enable));
                }
            }
        });
        return view;
    }

    /**
     * Public, so the host can also trigger it directly; it does nothing while detached.
     */
    public void onTwoStepVerificationEnabled(String action) {
        if (mListener != null) {
            mListener.OnVerificationEnabled(action);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnVerificationEnabledListener {
        void OnVerificationEnabled(String action);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Under a LoginActivity the title is cleared and the action bar hidden, unlike the other
        // screens, which show it.
        if ( getActivity() != null && !(getActivity().isFinishing()) &&(getActivity() instanceof LoginActivity)) {
            ((LoginActivity) getActivity()).setActionBarTitle("",false);
            if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
                ((LoginActivity) getActivity()).getSupportActionBar().hide();
            }
        }
    }
}
