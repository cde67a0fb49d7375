/*
 * Shows the device pairing or trust screen in a login or multi-factor flow and sends the user's
 * Approve or Deny choice to the PingID SDK. The arguments from newInstance are read in onCreate,
 * shape the text in onCreateView and steer both click handlers. Each button first checks that the
 * network is up and then runs a reachability check, and only its success callback acts on the
 * choice. Deny reports false to the host through OnDevicePairedListener. Approve stores an approve
 * selection with a trust level and leaves the buttons locked until the host calls updateView or
 * approveButtonDisableOnNotificationAction.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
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
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import syvania.PIDUserSelectionObject;
import syvania.PingID;

import retrofit2.Response;

public class DevicePairingFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate, so the writer and the reader must use the
     * same constants.
     */
    private static final String REQUEST_CODE = "REQUEST_CODE";
    private static final String DEVICE_NAME = "DEVICE_NAME";
    private static final String TRUST_LEVEL = "TRUST_LEVEL";
    private static final String TITLE = "TITLE";
    /**
     * Set by onDevicePaired once the host listener has been told the result, and checked in
     * onDestroyView to skip restoring the title.
     */
    private boolean isDeniedClicked = false;
    private OnDevicePairedListener mListener;
    private int requestCode;
    private String deviceName;
    private TextView mErrorBanner;
    /**
     * Raw list holding the trust level names from the arguments. It may be null, and the approve
     * path treats null as "primary not offered".
     */
    private ArrayList trustLevels;
    private Button denyButton;
    private ButtonWithCircularProgress approveButton;
    private ImageView img_nav_bar_step_3;
    private String activityTitle = "";
    /**
     * Event name passed to every reachability check; onCreateView changes it to the returning name
     * when requestCode is 2.
     */
    private String eventName = "CAM_INTERNET_CHECK_ONBOARDING";


    public DevicePairingFragment() {

    }

    /**
     * Packs all four values into the arguments bundle so they survive fragment re-creation,
     * instead of setting fields that would be lost.
     */
    public static DevicePairingFragment newInstance(int requestCode, String deviceNickName, ArrayList<String> trustLevels, String title) {
        DevicePairingFragment fragment = new DevicePairingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(REQUEST_CODE, requestCode);
        bundle.putString(DEVICE_NAME, deviceNickName);
        bundle.putString(TITLE, title);
        bundle.putStringArrayList(TRUST_LEVEL, trustLevels);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Disable Approve button on the notification action.
     */
    public void approveButtonDisableOnNotificationAction() {
        // Locks both buttons and shows the spinner on Approve, giving the same state the approve
        // success path sets.
        denyButton.setEnabled(false);
        approveButton.setEnabled(false);
        approveButton.showProgress(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context fails at
        // once rather than later at onDevicePaired.
        if (context instanceof OnDevicePairedListener) {
            mListener = (OnDevicePairedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // requestCode falls back to -1 when absent, which takes the non-trusted text branch in
            // onCreateView.
            requestCode = getArguments().getInt(REQUEST_CODE, -1);
            deviceName = getArguments().getString(DEVICE_NAME);
            activityTitle = getArguments().getString(TITLE);
            trustLevels = getArguments().getStringArrayList(TRUST_LEVEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up here and kept in fields, so the public methods that touch buttons or
        // banners must only run after this method has returned.
        View view = inflater.inflate(R.layout.cam_fragment_device_pairing, container, false);

        TextView mTitleAuthenticateDevice = view.findViewById(R.id.title_authenticate_device);
        TextView title_one = view.findViewById(R.id.authenticate_device_para1);
        TextView title_two = view.findViewById(R.id.authenticate_device_para2);
        ImageView auth1 = view.findViewById(R.id.image_authenticate_device);
        ImageView auth2 = view.findViewById(R.id.image_authenticate_device2);
        ImageView auth3 = view.findViewById(R.id.image_authenticate_device3);
        img_nav_bar_step_3 = view.findViewById(R.id.img_nav_bar_step_3);
        mErrorBanner = view.findViewById(R.id.error_banner);
        denyButton = view.findViewById(R.id.action_deny);
        approveButton = view.findViewById(R.id.action_approve);

        /* If trusted device then show diff text*/
        if (requestCode == 2 && getActivity() != null && !getActivity().isFinishing()) {
            // requestCode 2 swaps the button labels, shows only the third image, hides the second
            // paragraph and moves to the returning event name. Any other code only fills the first
            // paragraph with the device name.
            denyButton.setText(getActivity().getResources().getString(R.string.cam_btn_do_not_trust_device));
            approveButton.setText(R.string.cam_btn_trust_device);
            eventName = "CAM_INTERNET_CHECK_RETURNING";
            auth1.setVisibility(View.GONE);
            auth3.setVisibility(View.VISIBLE);
            auth2.setVisibility(View.GONE);
            // The string resource takes deviceName as a format argument and is parsed as HTML, so
            // markup in the resource such as bold tags is rendered.
            mTitleAuthenticateDevice.setText(Html.fromHtml(getActivity().getResources().getString(R.string.cam_title_approve_trusted_device, deviceName)));
            title_one.setText(Html.fromHtml(getActivity().getResources().getString(R.string.cam_txt_trust_device, deviceName)));
            title_two.setVisibility(View.GONE);
        } else if (getActivity() != null && !getActivity().isFinishing()) {
            title_one.setText(Html.fromHtml(getActivity().getResources().getString(R.string.cam_netgear_like_to_add, deviceName)));
        }

        denyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both buttons are locked before the network call so a second tap cannot start a
                // second check while one is in flight.
                if (getActivity() != null && Util.isNetworkAvailable(getActivity())) {
                denyButton.setEnabled(false);
                approveButton.setEnabled(false);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Util.showProgressDialog(getActivity(), getResources().getString(R.string.cam_loading), false);
                    }
                    // The deny choice is carried out only if the reachability check succeeds.
                    // Failure and error callbacks unlock the buttons and show a banner without
                    // telling PingID anything.
                    CommonAccountManager.getInstance().CAMCheckOCAPIReachability(new RestController.MethodsCallback<Response<ResponseBody>>() {
                @Override
                public void success(Response<ResponseBody> response) {
                    approveButton.setEnabled(true);
                    denyButton.setEnabled(true);
                    approveButton.showProgress(false);
                    try {
                        if (requestCode == 2) {
                            // Chooses one of five failure event names. requestCode 2 always gives
                            // the after-login name. Otherwise the SMS-selected flag picks SMS or
                            // push, and the account-management flag picks the ACCMGMT variant,
                            // e.g. SMS selected and not from account management gives the
                            // after-signup SMS name.
                            Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Failure", "User Denied Trusting");
                        } else {
                            if (PreferenceManager.getInstance(getActivity()).isSMSSelected()) {
                                if (PreferenceManager.getInstance(getActivity()).isFromAccMGMT()) {
                                    Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_ACCMGMT_WITH_SMS", "Failure", "User Denied Trusting");
                                } else {
                                    Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_SIGNUP_WITH_SMS", "Failure", "User Denied Trusting");
                                }
                            } else {
                                if (PreferenceManager.getInstance(getActivity()).isFromAccMGMT()) {
                                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH_ACCMGMT", "Failure", "User Denied Trusting");
                                } else {
                                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH", "Failure", "User Denied Trusting");
                                }
                            }
                        }

                        // Records a deny selection on the PingID singleton before telling the
                        // host, so the SDK holds the answer by the time the host reacts.
                        PIDUserSelectionObject userSelection = new PIDUserSelectionObject();
                        userSelection.setPidActionType(PingID.PIDActionType.PIDActionTypeDeny);
                        PingID.getInstance().setUserSelection(userSelection);
                        onDevicePaired(false);
                    } catch (Throwable e) {
                        approveButton.setEnabled(true);
                        denyButton.setEnabled(true);
                        approveButton.showProgress(false);
                        Util.hideProgressDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(Throwable throwable) {
                    approveButton.setEnabled(true);
                    denyButton.setEnabled(true);
                    approveButton.showProgress(false);
                    Util.hideProgressDialog();
                    // Util.NetworkErrorHandler turns the exception into banner text, and
                    // Util.hideErrorBanner is handed the banner after it is shown.
                    mErrorBanner.setText(Util.NetworkErrorHandler(getActivity(), throwable));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                }

                @Override
                public void error(String error) {
                    approveButton.setEnabled(true);
                    denyButton.setEnabled(true);
                    approveButton.showProgress(false);
                    Util.hideProgressDialog();
                    // The error callback's message is not shown; the banner uses the common error
                    // string fetched through Util.getEnglishLocalizedStringByStringId.
                    mErrorBanner.setText(Util.getEnglishLocalizedStringByStringId(getActivity(), "cam_common_error"));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);                }
            },eventName);
                } else {
                    // Reached when there is no activity or no network. No progress dialog was
                    // shown, so none is hidden, and the server-not-responding text is shown.
                    approveButton.setEnabled(true);
                    denyButton.setEnabled(true);
                    approveButton.showProgress(false);
                    mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                }
            }
        });

        approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getActivity() != null && Util.isNetworkAvailable(getActivity())) {
                        approveButton.setEnabled(false);
                    denyButton.setEnabled(false);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Util.showProgressDialog(getActivity(), getResources().getString(R.string.cam_loading), false);
                    }
                    CommonAccountManager.getInstance().CAMCheckOCAPIReachability(new RestController.MethodsCallback<Response<ResponseBody>>() {
                @Override
                public void success(Response<ResponseBody> response) {

                    // The dialog is hidden first. On the approve path the button spinner then
                    // takes over as the busy sign.
                    Util.hideProgressDialog();
                    try {
                        // An empty device name together with null trust levels is taken as the
                        // maximum-factors case and only shows a banner. A null deviceName makes
                        // this call throw, and the catch below unlocks the buttons.
                        if (deviceName.equalsIgnoreCase("") && trustLevels == null) {
                            mErrorBanner.setText(getResources().getString(R.string.cam_maximum_allowed_factors_has_been_reached));
                            mErrorBanner.setVisibility(View.VISIBLE);
                            Util.hideErrorBanner(mErrorBanner);
                            denyButton.setEnabled(true);
                            approveButton.showProgress(false);
                            approveButton.setEnabled(true);
                        } else {

                            // Buttons stay locked with the spinner running after a valid approval,
                            // since nothing in this path unlocks them; updateView does.
                            denyButton.setEnabled(false);
                            approveButton.setEnabled(false);
                            approveButton.showProgress(true);
                            // Primary is used only when the list contains its name. Otherwise
                            // Trusted is used, e.g. a null list or one without that name gives
                            // Trusted.
                            PingID.PIDTrustLevel trustLevel = PingID.PIDTrustLevel.PIDTrustLevelPrimary;
                            if (trustLevels == null || !trustLevels.contains(trustLevel.getName())) {
                                trustLevel = PingID.PIDTrustLevel.PIDTrustLevelTrusted;
                            }

                            PIDUserSelectionObject userSelection = new PIDUserSelectionObject();
                            userSelection.setPidActionType(PingID.PIDActionType.PIDActionTypeApprove);
                            userSelection.setPidTrustLevel(trustLevel);
                            PingID.getInstance().setUserSelection(userSelection);
                        }
                    } catch (Throwable e) {
                        approveButton.setEnabled(true);
                        denyButton.setEnabled(true);
                        approveButton.showProgress(false);
                        Util.hideProgressDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(Throwable throwable) {
                    approveButton.setEnabled(true);
                    denyButton.setEnabled(true);
                    approveButton.showProgress(false);
                    Util.hideProgressDialog();
                    mErrorBanner.setText(Util.NetworkErrorHandler(getActivity(), throwable));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                }

                @Override
                public void error(String error) {
                    approveButton.setEnabled(true);
                    denyButton.setEnabled(true);
                    approveButton.showProgress(false);
                    Util.hideProgressDialog();
                    mErrorBanner.setText(Util.getEnglishLocalizedStringByStringId(getActivity(), "cam_common_error"));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);                }
            },eventName);
        } else {
                    // Same offline branch as on Deny: show the server-not-responding banner and
                    // leave both buttons usable.
                    approveButton.setEnabled(true);
                    denyButton.setEnabled(true);
                    approveButton.showProgress(false);
                    mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                }

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the caller's action bar title on the multi-factor activity when a title was
        // passed in. The restore is skipped once a result has gone to the listener.
        if (getActivity() instanceof MultiFactorAuthentication && !TextUtils.isEmpty(activityTitle) && !isDeniedClicked) {
            ((MultiFactorAuthentication) getActivity()).setActionBarTitle(activityTitle, true);
            if (((MultiFactorAuthentication) getActivity()).getSupportActionBar() != null) {
                ((MultiFactorAuthentication) getActivity()).getSupportActionBar().show();
            }
        }
    }

    private void checkInternetConnectionAndRedirect(final CheckInternet checkInternet) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so onDevicePaired falls back to hiding the dialog rather than
        // calling into a detached activity.
        mListener = null;
    }

    /**
     * Unlocks both buttons and passes the status to the host. When no listener is attached it only
     * dismisses the progress dialog, leaving any dialog handling to the host in the attached case.
     */
    public void onDevicePaired(Boolean status) {
        denyButton.setEnabled(true);
        approveButton.setEnabled(true);
        if (mListener != null) {
            mListener.onDevicePaired(status);
            isDeniedClicked = true;
        } else
            Util.hideProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The step-3 marker is shown by default and hidden only inside LoginActivity, which also
        // gets the add-trusted-device title; the multi-factor activity gets the
        // authenticate-device title.
        img_nav_bar_step_3.setVisibility(View.VISIBLE);
        if (getActivity() instanceof LoginActivity) {
            img_nav_bar_step_3.setVisibility(View.GONE);
            ((LoginActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_txt_add_trusted_device_title), false);
            if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
                ((LoginActivity) getActivity()).getSupportActionBar().show();
            }
        } else if (getActivity() instanceof MultiFactorAuthentication) {
            ((MultiFactorAuthentication) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_title_authenticate_device_new), false);
            if (((MultiFactorAuthentication) getActivity()).getSupportActionBar() != null) {
                ((MultiFactorAuthentication) getActivity()).getSupportActionBar().show();
            }
        }
    }

    @SuppressWarnings("unused")
    public void updateView(String errorMessage) {
        // Lets the host finish a pairing attempt: it shows an error only when one is passed and
        // always unlocks the buttons and stops the spinner. It does nothing once the fragment has
        // no activity.
        if (getActivity() != null) {
            if (errorMessage != null) {
                mErrorBanner.setText(errorMessage);
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
            }
            denyButton.setEnabled(true);
            approveButton.setEnabled(true);
            approveButton.showProgress(false);
        }
    }

    @SuppressWarnings({"unused", "EmptyMethod"})
    private interface CheckInternet {
        @SuppressWarnings("unused")
        void InternetCheckSuccess();

        @SuppressWarnings("unused")
        void InternetCheckFailure();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnDevicePairedListener {
        @SuppressWarnings("unused")
        void onDevicePaired(Boolean status);
    }
}
