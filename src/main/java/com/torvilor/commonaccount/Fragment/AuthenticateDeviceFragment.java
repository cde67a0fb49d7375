/*
 * Shows a screen that confirms a nickname for the current device as a multi-factor sign-in factor,
 * and lets the user continue or rename it. newInstance packs an access token, a factor role and a
 * nickname into the fragment's arguments, and onCreateView reads them back and picks its text and
 * images by which activity hosts it. The continue button sends the nickname to the server first
 * when the role is "SECONDARY", and otherwise hands it straight to the host. The host must
 * implement both listener interfaces, which onAttach enforces, and it can call updateView to show
 * an error and re-enable the controls.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;

/**
 * The continue flow disables both buttons and shows progress while a request runs; each error path
 * and the delayed success path turn them back on.
 */
public class AuthenticateDeviceFragment extends Fragment {

    /**
     * These keys are shared by newInstance and onCreateView, so renaming one without the other
     * leaves the matching field null.
     */
    private static final String ARG_ACCESS_TOKEN = "access_token";
    private static final String ARG_FACTORROLE = "factor_role";
    private static final String ARG_NICK_NAME = "DEVICE_NAME";
    private String mFactorRole;
    private String mAccessToken;
    private ButtonWithCircularProgress action_btn_continue;
    private Button action_rename_device;
    private TextView mErrorBanner;
    private PreferenceManager preferenceManager;
    /**
     * Stays null when no arguments are set; a null or empty nickname keeps the layout's default
     * texts and images.
     */
    private String deviceNickName = null;
    private ImageView img_nav_bar_step_3;

    /**
     * Both listeners are assigned in onAttach, and every call through them is guarded by a null
     * check.
     */
    private UpdateNickNameAsDeviceNameListener updateNickNameListener;
    private OpenAuthenticateDeviceNameListener authenticateDeviceNameListener;


    /**
     * The framework recreates fragments through this constructor, so all inputs travel in the
     * arguments bundle set by newInstance.
     */
    public AuthenticateDeviceFragment() {
        // Required empty public constructor
    }


    /**
     * Any of the three values may be null; onCreateView stores them as given.
     */
    public static AuthenticateDeviceFragment newInstance(String accessToken, String factorRole, String nickName) {
        AuthenticateDeviceFragment fragment = new AuthenticateDeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACCESS_TOKEN, accessToken);
        args.putString(ARG_FACTORROLE, factorRole);
        args.putString(ARG_NICK_NAME, nickName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Attaching to a host that lacks either listener interface throws a RuntimeException, so the
     * fragment cannot run without both callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UpdateNickNameAsDeviceNameListener) {
            updateNickNameListener = (UpdateNickNameAsDeviceNameListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (context instanceof OpenAuthenticateDeviceNameListener) {
            authenticateDeviceNameListener = (OpenAuthenticateDeviceNameListener) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      View mView = inflater.inflate(R.layout.cam_fragment_authenticate_device, container, false);
        // The preference manager is kept for the factor id that the secondary-factor nickname
        // update sends.
        preferenceManager = PreferenceManager.getInstance(getActivity());

        if (getArguments() != null) {
            mAccessToken = getArguments().getString(ARG_ACCESS_TOKEN);
            mFactorRole = getArguments().getString(ARG_FACTORROLE);
            deviceNickName = getArguments().getString(ARG_NICK_NAME);
        }

        mErrorBanner = (TextView)  mView.findViewById(R.id.error_banner);
        action_btn_continue = (ButtonWithCircularProgress) mView.findViewById(R.id.action_btn_continue);
        action_rename_device = (Button) mView.findViewById(R.id.action_rename_device);
        TextView para1 = (TextView) mView.findViewById(R.id.authenticate_device_para1);
        TextView titleAuthenticateDevice = (TextView) mView.findViewById(R.id.title_authenticate_device);
        img_nav_bar_step_3 = (ImageView) mView.findViewById(R.id.img_nav_bar_step_3);

        final ImageView img_authenticate_device = (ImageView) mView.findViewById(R.id.image_authenticate_device);
        final ImageView img_authenticate_device1 = (ImageView) mView.findViewById(R.id.image_authenticate_device1);

        // Skips text changes while the activity is missing or finishing, because the code reads
        // resources through getActivity().
        if(getActivity() != null && !getActivity().isFinishing()) {
            // Only a non-empty nickname changes the screen; for example, "Pixel" fills the string
            // templates, while null or "" leaves the layout as inflated.
            if (!TextUtils.isEmpty(deviceNickName)) {
                // Under LoginActivity the second image is hidden and the title names the device;
                // under any other host the first image is hidden and the paragraph carries the
                // nickname instead.
                if (getActivity() instanceof LoginActivity) {
                    img_authenticate_device1.setVisibility(View.GONE);
                    para1.setText(Html.fromHtml(getActivity().getResources().getString(R.string.cam_txt_trusted_device_manage)));
                    titleAuthenticateDevice.setText(Html.fromHtml(getActivity().getResources().getString(R.string.cam_txt_device_trusted, deviceNickName)));
                } else {
                    img_authenticate_device.setVisibility(View.GONE);
                    img_authenticate_device1.setVisibility(View.VISIBLE);
                    para1.setText(Html.fromHtml(getActivity().getResources().getString(R.string.cam_txt_trusted_device_added_info, deviceNickName)));
                }
            }
        }
        // Listeners are attached only after every view field has been bound, since their handlers
        // use those fields.
        effectRenameDevice();
        clickListener();
        return mView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing this listener makes a server reply that arrives after detach skip notifying the
        // host, because onSuccess checks it for null.
        updateNickNameListener = null;
    }

    /**
     * Lets the host open a rename screen that starts from the current token, role and nickname.
     */
    public interface OpenAuthenticateDeviceNameListener {
        void onOpenAuthenticateDeviceNameFragment(String accessToken, String factorRole, String nickName);
    }

    /**
     * Called with the fragment's nickname once it has been accepted, either by the server or
     * straight away for non-secondary roles.
     */
    public interface UpdateNickNameAsDeviceNameListener {
        void onUpdatedNicknameAsDeviceName(String nickName);
    }

    /**
     * The rename button passes the same three values this fragment was created with back to the
     * host.
     */
    private void effectRenameDevice(){
        action_rename_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authenticateDeviceNameListener != null) {
                    authenticateDeviceNameListener.onOpenAuthenticateDeviceNameFragment(mAccessToken,mFactorRole,deviceNickName);
                }
            }
        });
    }

    /**
     * Disabling both buttons before any work starts prevents a second submission while the first
     * is still pending.
     */
    private void clickListener() {
        action_btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    action_rename_device.setEnabled(false);
                    action_btn_continue.showProgress(true);
                    action_btn_continue.setEnabled(false);
                    // Secondary factors get their nickname updated on the server first
                    if ("SECONDARY".equals(mFactorRole)) {
                        // The factor id comes from preferences and the nickname passes through
                        // Util.getNickName before sending; the callback reports error, failure or
                        // success.
                        CommonAccountManager.getInstance().
                                updateNicknameFactorMfaUsingOneCloud(mAccessToken,
                                        preferenceManager.getFactorId(),
                                        Util.getNickName(deviceNickName),
                                        mFactorRole,
                                        new RestController.MethodsCallback<MfaResponse>() {
                                            @Override
                                            public void error(String errorMsg) {
                                                // View changes are applied only while the fragment
                                                // has an activity, so a late error reply on a
                                                // detached fragment does nothing.
                                                if (getActivity() != null) {
                                                    mErrorBanner.setText(getActivity().getString(R.string.cam_common_error));
                                                    action_rename_device.setEnabled(true);
                                                    action_btn_continue.showProgress(false);
                                                    action_btn_continue.setEnabled(true);
                                                    mErrorBanner.setVisibility(View.VISIBLE);
                                                    Util.hideErrorBanner(mErrorBanner);
                                                }
                                            }

                                            @Override
                                            public void failure(Throwable error) {
                                                if (getActivity() != null) {
                                                    mErrorBanner.setText(Util.NetworkErrorHandler(getActivity(), error));
                                                }
                                                action_rename_device.setEnabled(true);
                                                action_btn_continue.showProgress(false);
                                                action_btn_continue.setEnabled(true);
                                                mErrorBanner.setVisibility(View.VISIBLE);
                                                Util.hideErrorBanner(mErrorBanner);
                                            }

                                            @Override
                                            public void success(final MfaResponse success) {
                                                // Hiding the keyboard is best effort; any exception
                                                // is printed and swallowed so response parsing still
                                                // runs.
                                                try {
                                                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                                                        Util.hideSoftKeyboard(getContext(), getActivity().getCurrentFocus().getWindowToken(), 0);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // Util.handleResponseCodeParsing inspects the
                                                // response and calls back onFailure or onSuccess.
                                                Util.handleResponseCodeParsing(getActivity(), success, new handleResponseParsingListener() {
                                                    @Override
                                                    public void onFailure(String message) {
                                                        action_rename_device.setEnabled(true);
                                                        action_btn_continue.showProgress(false);
                                                        action_btn_continue.setEnabled(true);
                                                        // An empty message still re-enables the controls but
                                                        // shows no banner.
                                                        if (!message.isEmpty()) {
                                                            mErrorBanner.setText(message);
                                                            mErrorBanner.setVisibility(View.VISIBLE);
                                                            Util.hideErrorBanner(mErrorBanner);
                                                        }
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        // The controls stay disabled for 2000 ms and are
                                                        // re-enabled only if the activity is still alive;
                                                        // the Handler binds to the looper of the thread
                                                        // running this callback.
                                                        Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                                                                        action_rename_device.setEnabled(true);
                                                                                        action_btn_continue.showProgress(false);
                                                                                        action_btn_continue.setEnabled(true);
                                                                                    }
                                                                                }
                                                                            }, 2000
                                                        );

                                                        // The host is notified right away, before the
                                                        // delayed reset, with the nickname as received
                                                        // rather than the Util.getNickName form sent to the
                                                        // server.
                                                        if (updateNickNameListener != null) {
                                                            updateNickNameListener.onUpdatedNicknameAsDeviceName(deviceNickName);
                                                        }
                                                    }
                                                });
                                            }
                                        });
                    } else {
                        // For any role other than "SECONDARY" no request is made, and the controls
                        // stay disabled with progress shown; the host can restore them through
                        // updateView.
                        if (updateNickNameListener != null){
                            try {
                                if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                                    Util.hideSoftKeyboard(getContext(), getActivity().getCurrentFocus().getWindowToken(), 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            updateNickNameListener.onUpdatedNicknameAsDeviceName(deviceNickName);
                        }
                    }
                } catch (Throwable throwable) {
                    if (getActivity() != null) {
                        mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_common_error));
                    }
                    action_rename_device.setEnabled(true);
                    action_btn_continue.showProgress(false);
                    action_btn_continue.setEnabled(true);
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on every resume, so the host's action bar title and visibility are set again each time
     * this fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof LoginActivity){
            // The step-three indicator is hidden only under LoginActivity.
            img_nav_bar_step_3.setVisibility(View.GONE);
            ((LoginActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_txt_add_trusted_device_title),false);
            if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
                ((LoginActivity) getActivity()).getSupportActionBar().show();
            }
        }else if(getActivity() instanceof MultiFactorAuthentication){
            ((MultiFactorAuthentication) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_title_authenticate_device_new),false);
            if (((MultiFactorAuthentication)getActivity()).getSupportActionBar() != null) {
                ((MultiFactorAuthentication)getActivity()).getSupportActionBar().show();
            }
        }
    }
    /**
     * Lets the host report an error from its own handling of the nickname, for example after the
     * direct non-secondary path; it is ignored once the fragment has no activity.
     */
    public void updateView(String errorMsg){
        if(getActivity() != null){
            mErrorBanner.setText(errorMsg);
            action_rename_device.setEnabled(true);
            action_btn_continue.showProgress(false);
            action_btn_continue.setEnabled(true);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
        }

    }
}
