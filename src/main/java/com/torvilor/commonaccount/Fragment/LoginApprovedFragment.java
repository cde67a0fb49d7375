/*
 * Shows a login-approved screen with an HTML-formatted info paragraph and a continue button.
 * Tapping continue opens a loading dialog through Util and then calls the host's onLoginApprove,
 * provided the activity is still running. The host must implement OnLoginApproveListener or
 * onAttach throws. This class shows the dialog but never hides it. onResume puts the login title
 * in the action bar and shows the bar when the host is a LoginActivity.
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
import com.torvilor.commonaccount.util.Util;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LoginApprovedFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LoginApprovedFragment extends Fragment {

    /**
     * Host activity from onAttach; null after onDetach, which turns onLoginApproveClick into a
     * no-op.
     */
    private LoginApprovedFragment.OnLoginApproveListener mListener;

    /**
     * Called only from the continue button, after the loading dialog has been shown.
     */
    private void onLoginApproveClick() {
        if (mListener != null) {
            mListener.onLoginApprove();
        }
    }
    public LoginApprovedFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment LoginApprovedFragment.
     */
    public static LoginApprovedFragment newInstance() {
        LoginApprovedFragment fragment = new LoginApprovedFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnLoginApproveListener) {
            mListener = (OnLoginApproveListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cam_fragment_login_approved, container, false);
        Button continueButton = (Button) view.findViewById(R.id.btnContinue);
        TextView messagePara1 = (TextView) view.findViewById(R.id.auth_approve_para1);
        TextView tvTitle= (TextView) view.findViewById(R.id.title_auth_approve);
        // The HTML info text is only set while the activity is alive; otherwise the paragraph
        // keeps its layout text.
        if(getActivity()!=null && !(getActivity().isFinishing())) {
            messagePara1.setText(Html.fromHtml(getActivity().getResources().getString(R.string.cam_txt_login_approved_info)));
        }
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips both the dialog and the callback if the activity is gone or finishing, so
                // no dialog is opened on a closing window.
                if(getActivity()!=null && !(getActivity().isFinishing())) {
                    Util.showProgressDialog(getActivity(), getResources().getString(R.string.cam_loading), false);
                    onLoginApproveClick();
                }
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
    public void onDestroyView() {
        super.onDestroyView();
    }
    public interface OnLoginApproveListener {
        void onLoginApprove();
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three conditions must hold; under any other host activity the action bar is left
        // untouched.
        if ( getActivity() != null && !(getActivity().isFinishing()) &&(getActivity() instanceof LoginActivity)) {
            ((LoginActivity) getActivity()).setActionBarTitle(
                    getActivity().getResources().getString(R.string.cam_title_activity_login),true);
            if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
                ((LoginActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }
}
