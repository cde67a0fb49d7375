/*
 * Collects a nickname for a trusted device, checks it locally and then either sends it to the
 * server or passes it straight to the host activity, depending on the factor role. The host must
 * implement UpdateNickNameListener: onAttach enforces this and onDetach clears the reference, so
 * every later callback checks it for null. Arguments set by newInstance are read in onCreateView,
 * which wires the name field, the progress button and a background touch that hides the keyboard.
 * Each rejection or failure path unlocks the field and button and stops the progress spinner, and
 * updateView lets the host do the same with its own message. onResume sets the action bar title
 * for either of two host activity types.
 */
package com.torvilor.commonaccount.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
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

import org.jetbrains.annotations.NotNull;

public class AuthenticationDeviceNameFragment extends Fragment {
    private TextView mErrorBanner;
    private ButtonWithCircularProgress got_it_button;
    private EditText trusted_device_name;
    /**
     * Holds the untrimmed field text captured when the button is clicked; this is what the server
     * and the listener receive.
     */
    private String deviceNickName;
    /**
     * Both come from the arguments; a role of exactly "SECONDARY" is what selects the server call
     * in the click handler.
     */
    private String mAccessToken, mFactorRole;
    private PreferenceManager preferenceManager;
    /**
     * Optional name from the arguments, used only to pre-fill the field.
     */
    private String deviceName;
    /**
     * Set in onAttach and cleared in onDetach, so callbacks that arrive after detach find it null
     * and skip the notification.
     */
    private UpdateNickNameListener updateNickNameListener;
    private ImageView img_nav_bar_step_3;
    private TextInputLayout device_name_input_layout;

    /**
     * Values go into the arguments Bundle instead of fields because the Bundle is restored when
     * the system re-creates the fragment. The keys must match the ones read in onCreateView.
     */
    public static AuthenticationDeviceNameFragment newInstance(String accessToken, String factor_role, String DeviceName) {
        AuthenticationDeviceNameFragment fragment = new AuthenticationDeviceNameFragment();
        Bundle args = new Bundle();
        args.putString("access_token", accessToken);
        args.putString("factor_role", factor_role);
        args.putString("DEVICE_NAME", DeviceName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        if (context instanceof UpdateNickNameListener) {
            updateNickNameListener = (UpdateNickNameListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cam_fragment_device_nickname, container, false);
        // Supplies the factor id sent with the nickname update for the SECONDARY role.
        preferenceManager = PreferenceManager.getInstance(getActivity());
        // Without arguments all three values stay null, and a null role later takes the non-server
        // branch.
        if (getArguments() != null) {
            mAccessToken = getArguments().getString("access_token");
            mFactorRole = getArguments().getString("factor_role");
            deviceName = getArguments().getString("DEVICE_NAME");
        }
        mErrorBanner = (TextView) v.findViewById(R.id.error_banner);
        trusted_device_name = (EditText) v.findViewById(R.id.device_name);
        got_it_button = (ButtonWithCircularProgress) v.findViewById(R.id.action_got_it);
        device_name_input_layout = (TextInputLayout) v.findViewById(R.id.device_name_input_layout);
        img_nav_bar_step_3 = v.findViewById(R.id.img_nav_bar_step_3);
        Util.setFiltersEditProfile(trusted_device_name,device_name_input_layout);
        // The pre-fill runs before the watcher is added, so it does not trigger the alpha change
        // below.
        if (!TextUtils.isEmpty(deviceName)) {
            trusted_device_name.setText(deviceName);
        }
        trusted_device_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the raw text, so whitespace alone counts as non-empty here, even though
                // the click handler trims it and rejects it.
                if (!s.toString().isEmpty()) {
                    Util.removeButtonAlpha(got_it_button);
                } else {
                    Util.setButtonAlpha(got_it_button);
                }
            }
        });

        got_it_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Clears the old error and locks the field and button before any check, so a
                    // second tap cannot start a second request. Every rejection branch below must
                    // undo all three changes.
                    device_name_input_layout.setError(null);
                    trusted_device_name.setEnabled(false);
                    got_it_button.setEnabled(false);
                    got_it_button.showProgress(true);
                    if (!trusted_device_name.getText().toString().trim().isEmpty()) {
                        // The trimmed length must be between 5 and 30 inclusive. For example,
                        // "Pixel" (5) passes, "Tab" (3) fails, and a 31-character name fails, and
                        // both failures show the nickname-length error.
                        if (trusted_device_name.getText().toString().trim().length() > 30 || trusted_device_name.getText().toString().trim().length() < 5) {
                            got_it_button.setEnabled(true);
                            got_it_button.showProgress(false);
                            trusted_device_name.setEnabled(true);
                            if (getActivity() != null) {
                                device_name_input_layout.setError(getActivity().getResources().getString(R.string.cam_error_nick_name));
                            }
                        } else {
                            // Stores the untrimmed text, so leading or trailing spaces pass
                            // through to the server and the listener even though the length check
                            // ignored them.
                            deviceNickName = trusted_device_name.getText().toString();
                            if (!deviceNickName.isEmpty()) {
                                // Only the SECONDARY role sends the update to the server, together
                                // with the stored factor id and the name as converted by
                                // Util.getNickName. Any other role, including null, notifies the
                                // host directly.
                                if ("SECONDARY".equals(mFactorRole)) {
                                    CommonAccountManager.getInstance().updateNicknameFactorMfaUsingOneCloud(mAccessToken, preferenceManager.getFactorId(), Util.getNickName(deviceNickName), mFactorRole, new RestController.MethodsCallback<MfaResponse>() {
                                        @Override
                                        public void success(@NotNull MfaResponse data) {
                                            // Hiding the keyboard is best effort; any exception is
                                            // only logged, so response handling still runs.
                                            try {
                                                if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                                                    Util.hideSoftKeyboard(getContext(), getActivity().getCurrentFocus().getWindowToken(), 0);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Util decides from the response body whether the
                                            // update counts as success or failure, so a successful
                                            // HTTP call can still end in onFailure.
                                            Util.handleResponseCodeParsing(getActivity(), data, new handleResponseParsingListener() {
                                                @Override
                                                public void onFailure(String message) {
                                                    trusted_device_name.setEnabled(true);
                                                    got_it_button.setEnabled(true);
                                                    got_it_button.showProgress(false);
                                                    // An empty failure message unlocks the controls
                                                    // without showing the banner.
                                                    if (!message.isEmpty()) {
                                                        mErrorBanner.setText(message);
                                                        mErrorBanner.setVisibility(View.VISIBLE);
                                                        Util.hideErrorBanner(mErrorBanner);
                                                    }
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    // The listener is notified right away, but the
                                                    // controls stay locked for 2000 ms, which gives the
                                                    // host time to move on. After the delay they are
                                                    // unlocked only if the activity still exists and is
                                                    // not finishing. The no-argument Handler posts to
                                                    // the looper of the thread running this callback.
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                                trusted_device_name.setEnabled(true);
                                                                got_it_button.showProgress(false);
                                                                got_it_button.setEnabled(true);
                                                            }
                                                        }
                                                    }, 2000);
                                                    if (updateNickNameListener != null) {
                                                        updateNickNameListener.onUpdatedNickname(deviceNickName);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void error(String errorMessage) {
                                            // Shows the generic error string rather than
                                            // errorMessage, and changes the controls only while
                                            // the fragment has an activity.
                                            if (getActivity() != null) {
                                                trusted_device_name.setEnabled(true);
                                                mErrorBanner.setText(getActivity().getString(R.string.cam_common_error));
                                                got_it_button.setEnabled(true);
                                                got_it_button.showProgress(false);
                                                mErrorBanner.setVisibility(View.VISIBLE);
                                                Util.hideErrorBanner(mErrorBanner);
                                            }
                                        }

                                        @Override
                                        public void failure(@NotNull Throwable error) {
                                            // The network error text is set only while attached,
                                            // but the controls are unlocked and the banner shown
                                            // in every case. When detached, the banner keeps
                                            // whatever text it had.
                                            if (getActivity() != null) {
                                                mErrorBanner.setText(Util.NetworkErrorHandler(getActivity(), error));
                                            }
                                            got_it_button.showProgress(false);
                                            got_it_button.setEnabled(true);
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            Util.hideErrorBanner(mErrorBanner);
                                            trusted_device_name.setEnabled(true);
                                        }
                                    });
                                } else {
                                    // With no listener attached this branch does nothing further,
                                    // and the controls stay locked from the start of the click.
                                    if (updateNickNameListener != null) {
                                        try {
                                            if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                                                Util.hideSoftKeyboard(getContext(), getActivity().getCurrentFocus().getWindowToken(), 0);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        updateNickNameListener.onUpdatedNickname(deviceNickName);
                                    }
                                }
                            } else {
                                trusted_device_name.setEnabled(true);
                                got_it_button.setEnabled(true);
                                got_it_button.showProgress(false);
                                if (getActivity() != null) {
                                    device_name_input_layout.setError(getActivity().getResources().getString(R.string.cam_error_invalid_device_name));
                                }
                            }
                        }
                    } else {
                        // Empty or whitespace-only input gets the invalid-name error, while a
                        // wrong length gets the separate nickname error above.
                        trusted_device_name.setEnabled(true);
                        got_it_button.setEnabled(true);
                        got_it_button.showProgress(false);
                        if (getActivity() != null) {
                            device_name_input_layout.setError(getActivity().getResources().getString(R.string.cam_error_invalid_device_name));
                        }
                    }
                } catch (Throwable error) {
                    trusted_device_name.setEnabled(true);
                    if (getActivity() != null) {
                        mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_common_error));
                    }
                    got_it_button.setEnabled(true);
                    got_it_button.showProgress(false);
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    error.printStackTrace();
                }
            }
        });

        LinearLayout mLayoutDeviceNickname = (LinearLayout) v.findViewById(R.id.mLayoutDeviceNickname);
        // Touching the layout background hides the keyboard; returning true consumes the touch so
        // it goes no further.
        mLayoutDeviceNickname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                    Util.hideSoftKeyboard(getActivity(), getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                return true;
            }
        });
        return v;
    }

    /**
     * Implemented by the host activity. It receives the nickname once it is accepted, either by
     * the server for the SECONDARY role or by the local checks alone for any other role.
     */
    public interface UpdateNickNameListener {
        void onUpdatedNickname(String deviceNickname);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps pending request callbacks from calling into an activity
        // that no longer hosts this fragment.
        updateNickNameListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a LoginActivity host hides the step-3 indicator. Both known host types get the same
        // title and show their action bar when one exists, and any other host is left unchanged.
        if (getActivity() instanceof LoginActivity) {
            img_nav_bar_step_3.setVisibility(View.GONE);

            ((LoginActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_title_name_trusted_device), false);
            if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
                ((LoginActivity) getActivity()).getSupportActionBar().show();
            }
        } else if (getActivity() instanceof MultiFactorAuthentication) {
            ((MultiFactorAuthentication) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_title_name_trusted_device), false);
            if (((MultiFactorAuthentication) getActivity()).getSupportActionBar() != null) {
                ((MultiFactorAuthentication) getActivity()).getSupportActionBar().show();
            }
        }
    }

    /**
     * Lets the host report a failure it detected itself: clears the field error, unlocks the
     * controls and shows the given message in the banner. The call is ignored while the fragment
     * is detached.
     */
    public void updateView(String mErrorMsg) {
        if (getActivity() != null) {
            device_name_input_layout.setError(null);
            trusted_device_name.setEnabled(true);
            mErrorBanner.setText(mErrorMsg);
            got_it_button.setEnabled(true);
            got_it_button.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
        }
    }
}
