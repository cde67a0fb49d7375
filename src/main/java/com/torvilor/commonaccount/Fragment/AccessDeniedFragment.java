/*
 * Shows an access-denied screen whose single button reports back to the host activity, which must
 * implement OnAccessDeniedListener or attaching fails. A newInstance overload packs the
 * pairing-failed flag, an error message and optionally the SMS multi-factor flag into the
 * arguments. onCreate unpacks them into fields, and onCreateView and onResume use those fields to
 * choose the texts and the action bar state. The listener reference is held only between onAttach
 * and onDetach.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Activity.MultiFactorAuthentication;
import com.torvilor.commonaccount.R;

/**
 * Fragment screen for Access Denied.
 */
public class AccessDeniedFragment extends Fragment {
    /**
     * Host activity, set in onAttach and cleared in onDetach; the click path checks it for null,
     * so a click after detach does nothing.
     */
    private OnAccessDeniedListener mListener;

    /**
     * Argument bundle keys written by the newInstance overloads and read in onCreate; writer and
     * reader must use the same key.
     */
    private static String PAIRING_FAILED = "PAIRING_FAILED";
    private static String PAIRING_FAILED_ERROR = "PAIRING_FAILED_ERROR";
    private static String ISMFASMS = "ISMFASMS";

    /**
     * Filled from arguments in onCreate. errorMsg stays empty unless a non-null error string was
     * passed, and an empty errorMsg keeps the default layout texts and lets onResume show the
     * action bar again.
     */
    private Boolean isPairingFailed = false;
    private String errorMsg = "";
    private boolean isMfaStateSMS = false;

    /**
     * Implemented by the host activity; the button path calls the two-argument form, passing true
     * and the stored SMS flag.
     */
    public interface OnAccessDeniedListener {
        public void onAccessDenied(Boolean didAccessDenied);
        public void onAccessDenied(Boolean didAccessDenied, Boolean isMfaSMS);
    }

    public AccessDeniedFragment() {
    }

    /**
     * Leaves ISMFASMS out of the arguments, so onCreate keeps isMfaStateSMS false; isPairingFailed
     * must be non-null because putBoolean unboxes it.
     */
    public static AccessDeniedFragment newInstance(Boolean isPairingFailed, String pairingError){
        AccessDeniedFragment fragment = new AccessDeniedFragment();
        Bundle args = new Bundle();
        args.putBoolean(PAIRING_FAILED, isPairingFailed);
        args.putString(PAIRING_FAILED_ERROR, pairingError);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument overload plus the SMS flag, which is also unboxed and so must be
     * non-null.
     */
    public static AccessDeniedFragment newInstance(Boolean isPairingFailed, String pairingError, Boolean isMfaSMS){
        AccessDeniedFragment fragment = new AccessDeniedFragment();
        Bundle args = new Bundle();
        args.putBoolean(PAIRING_FAILED, isPairingFailed);
        args.putString(PAIRING_FAILED_ERROR, pairingError);
        args.putBoolean(ISMFASMS, isMfaSMS);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fires the listener with true and the stored SMS flag; it is reached from the button click.
     */
    private void onAccessDenied() {
        if (mListener != null) {
            mListener.onAccessDenied(true, isMfaStateSMS);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host lacks the listener, so later callbacks
        // can rely on one having been set.
        if (context instanceof OnAccessDeniedListener) {
            mListener = (OnAccessDeniedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isPairingFailed = getArguments().getBoolean(PAIRING_FAILED);
            if (getArguments().getString(PAIRING_FAILED_ERROR) != null ) {
                errorMsg = getArguments().getString(PAIRING_FAILED_ERROR);
            }
            // getBoolean returns false for a missing key, so the field only changes when the flag
            // was passed as true.
            if (getArguments().getBoolean(ISMFASMS)) {
                isMfaStateSMS = getArguments().getBoolean(ISMFASMS);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cam_fragment_access_denied, container, false);

        TextView accessDeniedTitle = (TextView) view.findViewById(R.id.title_auth_denied);
        TextView accessDeniedText = (TextView) view.findViewById(R.id.auth_denied_para1);
        ImageView accessDeniedIcon = (ImageView) view.findViewById(R.id.img_2fa_device_unknown_icon);
        Button accessButton = (Button) view.findViewById(R.id.got_it);

        // Pairing-failed texts replace the layout defaults; if an error message is also present,
        // the block below overwrites both again. For example, isPairingFailed true with error
        // "Timeout" ends with the unable-to-add-device title and "Timeout" as the body.
        if (isPairingFailed) {
            accessDeniedTitle.setText(getActivity().getResources().getString(R.string.cam_title_pairing_failed));
            accessDeniedText.setText(getActivity().getResources().getString(R.string.cam_pairing_failed_para1));
        }

        // The error layout needs a live activity; it hides the action bar for either known host
        // type and replaces the title, body and button texts.
        if (!TextUtils.isEmpty(errorMsg) && getActivity() != null && !getActivity().isFinishing()) {
            // Hide title bar in case of pairing failed.
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).getSupportActionBar().hide();
            }
            if (getActivity() instanceof MultiFactorAuthentication) {
                ((MultiFactorAuthentication) getActivity()).getSupportActionBar().hide();
            }
            // Update text message on error dialog for Pairing failed.
            accessDeniedTitle.setText(getActivity().getResources().getString(R.string.cam_unable_to_add_device));
            accessDeniedText.setText(errorMsg);
            accessButton.setText(getActivity().getResources().getString(R.string.cam_got_it_small));
        }

        // Every layout variant uses this same click path to the listener.
        accessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAccessDenied();
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps a late click from calling a detached host.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // For LoginActivity hosts, this runs after onCreateView. It resets the login title and
        // shows the action bar again, unless the error layout hid it above. MultiFactorAuthentication hosts
        // are not changed here.
        if (getActivity() != null && ! getActivity().isFinishing()) {
            if(getActivity() instanceof LoginActivity && TextUtils.isEmpty(errorMsg)) {
                ((LoginActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_title_activity_login), false);
                if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
                    ((LoginActivity) getActivity()).getSupportActionBar().show();
                }
            }
        }
    }
}
