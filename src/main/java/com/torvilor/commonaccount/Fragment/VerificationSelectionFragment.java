/*
 * Lets the user pick push or SMS as the verification channel with two radio buttons, and passes
 * both checked states to the host activity on continue. The host must implement
 * OnVerificationSelectionListener, which is held from onAttach until onDetach. Push is checked
 * when the view is created. Each button's click handler unchecks the other button, and continue
 * shows progress before forwarding both flags through onSelectionSaved.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;

import org.jetbrains.annotations.NotNull;

public class VerificationSelectionFragment extends Fragment {
    private OnVerificationSelectionListener mListener;
    private ButtonWithCircularProgress actionContinue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time if the host cannot receive the selection.
        if (context instanceof OnVerificationSelectionListener) {
            mListener = (OnVerificationSelectionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnVerificationSelectionListener");
        }
    }

    public VerificationSelectionFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cam_fragment_verification_selection, container, false);

        RadioButton checkPush = view.findViewById(R.id.checkBox_push);
        RadioButton checkSms = view.findViewById(R.id.checkBox_sms);

        // Push is preselected, so pressing continue without touching either button reports push
        // true and SMS false.
        checkPush.setChecked(true);

        // The click handlers keep the two buttons exclusive by hand, since checking one clears the
        // other. Example: with push checked, tapping SMS checks SMS and clears push, so continue
        // sends false for push and true for SMS.
        checkPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPush.isChecked()) {
                    checkSms.setChecked(false);
                }
            }
        });

        checkSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkSms.isChecked()) {
                    checkPush.setChecked(false);
                }
            }
        });

        actionContinue = view.findViewById(R.id.action_continue);
        actionContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress starts on the button before the choice is passed on, and nothing in
                // this fragment stops it afterwards.
                actionContinue.showProgress(true);
                onSelectionSaved(checkPush.isChecked(), checkSms.isChecked());
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Passes both flags unchanged, and the call is skipped after onDetach has cleared the
     * listener.
     */
    public void onSelectionSaved(Boolean pushSelected, Boolean smsSelected) {
        if (mListener != null) {
            mListener.onVerificationSelection(pushSelected, smsSelected);
        }
    }

    public static VerificationSelectionFragment newInstance() {
        VerificationSelectionFragment fragment = new VerificationSelectionFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Receives the checked states of push and SMS, in that order.
     */
    public interface OnVerificationSelectionListener {
        void onVerificationSelection(Boolean push, Boolean sms);
    }
}
