/*
 * Tells the user this device is not trusted, inserting Constants.DEVICE_NICK_NAME into an
 * HTML-formatted title. The host activity must implement OnDeviceNotTrustedListener; onAttach
 * enforces this and onDetach clears the reference. Pressing Continue while online shows a progress
 * dialog and forwards to the listener. When offline, it shows an error banner instead.
 * setErrorView lets the host put its own message on that same banner, and onResume sets the title
 * and shows the action bar when the host is LoginActivity.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.Util;

public class DeviceNotTrustedFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, which is why onDeviceNotTrusted checks it for null.
     */
    private OnDeviceNotTrustedListener mListener;
    private TextView mErrorBanner;

    public DeviceNotTrustedFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment DeviceNotTrustedFragment.
     */
    public static DeviceNotTrustedFragment newInstance() {
        return new DeviceNotTrustedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the interface makes attaching throw immediately.
        if (context instanceof OnDeviceNotTrustedListener) {
            mListener = (OnDeviceNotTrustedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cam_fragment_device_not_trusted, container, false);
        Button continueButton = view.findViewById(R.id.btnContinue);
        mErrorBanner = (TextView) view.findViewById(R.id.error_banner);
        TextView titleAuthDenied = view.findViewById(R.id.title_auth_denied);
        if (getActivity() != null && !getActivity().isFinishing()) {
            // getString formats the nickname into the resource string, and the result is parsed as
            // HTML so the resource's markup is rendered.
            titleAuthDenied.setText(Html.fromHtml(getActivity().getResources().getString(R.string.cam_txt_device_not_trusted, Constants.DEVICE_NICK_NAME)));
        }
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing activity or no network leads to the error banner. When the activity is
                // finishing, the click does nothing.
                if (getActivity() != null && Util.isNetworkAvailable(getActivity())) {
                    if (!getActivity().isFinishing()) {
                        // The dialog is shown before the listener call, and this fragment never
                        // hides it.
                        Util.showProgressDialog(getActivity(), (getResources().getString(R.string.cam_loading)), false);
                        onDeviceNotTrusted();
                    }
                } else {
                    mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                    mErrorBanner.setVisibility(View.VISIBLE);

                    Util.hideErrorBanner(mErrorBanner);
                }
            }
        });
        return view;
    }

    private void onDeviceNotTrusted() {
        // Guards against a click that arrives after onDetach has cleared the listener.
        if (mListener != null) {
            mListener.onDeviceNotTrusted();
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
        // Only a LoginActivity host gets the title set and its action bar shown. Other hosts are
        // left unchanged.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_txt_add_trusted_device_title), false);
            if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
                ((LoginActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * mErrorBanner is assigned in onCreateView, so this must only be called once the view exists.
     */
    public void setErrorView(String errmsg) {
        mErrorBanner.setText(errmsg);
        mErrorBanner.setVisibility(View.VISIBLE);

        Util.hideErrorBanner(mErrorBanner);
    }

    /**
     * Implemented by the host activity to receive the Continue action.
     */
    public interface OnDeviceNotTrustedListener {
        void onDeviceNotTrusted();
    }
}
