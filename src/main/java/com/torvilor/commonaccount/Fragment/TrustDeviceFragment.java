/*
 * Shows a prompt asking whether to trust the current device, with the device model inserted into
 * the title, and passes the user's yes or no to the hosting activity. The host must implement
 * OnTrustDeviceApprovalListener. It is captured in onAttach and cleared in onDetach. Each button
 * disables both buttons and then calls onTrustDeviceApproval, which re-enables them and notifies
 * the listener. When the host is LoginActivity, the action bar is titled and shown on resume and
 * hidden when the fragment is destroyed.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;

public class TrustDeviceFragment extends Fragment {
    private OnTrustDeviceApprovalListener mListener;
    private Button actionDoNotTrustDevice;
    private ButtonWithCircularProgress actionTrustDevice;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws a RuntimeException at
        // once, so the host contract is checked before any view exists.
        if (context instanceof OnTrustDeviceApprovalListener) {
            mListener = (OnTrustDeviceApprovalListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public TrustDeviceFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cam_fragment_trust_device, container, false);

        TextView title = view.findViewById(R.id.title_approve_trusted_device);
        TextView paragraph = view.findViewById(R.id.trust_device_para1);
        // Build.MODEL fills the string resource's format argument, and the result is parsed as
        // HTML so markup in the resource is rendered.
        title.setText(Html.fromHtml(getString(R.string.cam_title_approve_trusted_device, Build.MODEL)));
        paragraph.setText(Html.fromHtml(getString(R.string.cam_trust_device_para1)));

        actionDoNotTrustDevice = (Button) view.findViewById(R.id.action_do_not_trust_device);
        actionDoNotTrustDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons are disabled first so a second tap on either one cannot start a
                // competing answer.
                actionDoNotTrustDevice.setEnabled(false);
                actionTrustDevice.setEnabled(false);
                onTrustDeviceApproval(false);
            }
        });

        actionTrustDevice = (ButtonWithCircularProgress) view.findViewById(R.id.action_trust_device);
        actionTrustDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionDoNotTrustDevice.setEnabled(false);
                actionTrustDevice.setEnabled(false);
                // Only the trust choice shows the button's progress indicator.
                actionTrustDevice.showProgress(true);
                onTrustDeviceApproval(true);
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Hiding the action bar here reverses the show in onResume, so LoginActivity's bar is
        // hidden once this screen is destroyed.
        if (getActivity() instanceof LoginActivity) {
            if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
                ((LoginActivity) getActivity()).getSupportActionBar().hide();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isFinishing check avoids touching the action bar of an activity that is already
        // closing.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setActionBarTitle(getString(R.string.cam_title_activity_login), true);
            if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
                ((LoginActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }

    /**
     * Re-enables both buttons and then passes the choice on. The listener call is skipped after
     * onDetach has set mListener to null.
     */
    public void onTrustDeviceApproval(Boolean trusted) {
        actionDoNotTrustDevice.setEnabled(true);
        actionTrustDevice.setEnabled(true);
        if(mListener != null) {
            mListener.onTrustDeviceApproval(trusted);
        }
    }

    public static TrustDeviceFragment newInstance() {
        TrustDeviceFragment fragment = new TrustDeviceFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Implemented by the host activity, which receives true for trust and false for do not trust.
     */
    public interface OnTrustDeviceApprovalListener {
        void onTrustDeviceApproval(Boolean isTrusted);
    }
}
