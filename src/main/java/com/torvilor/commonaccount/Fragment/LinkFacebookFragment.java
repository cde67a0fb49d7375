/*
 * Shows a prompt asking whether to link the user's account with Facebook, and reports the choice
 * to the host activity through OnLinkFacebookEnabledListener. Choosing "no" reports false right
 * away. Choosing "yes" disables both buttons and gets a social security parameter from GSAPI. It
 * reads that parameter from the current valid session when auto-linking was requested, and
 * otherwise from a Facebook WebView login. LinkFacebookAccountTask then passes the parameter, with
 * the stored email and password, to CommonAccountManager to link the accounts. It reports true
 * only after the response is parsed as a success. Most failure paths stop the spinner, re-enable
 * both buttons and show a message in the error banner.
 */
package com.torvilor.commonaccount.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.gigya.socialize.android.GSSession;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;

public class LinkFacebookFragment extends Fragment {
    // the fragment initialization parameters
    private static final String KEY_EMAIL = "param1";
    /**
     * Argument bundle keys. newInstance writes values under them and onCreate reads them back.
     */
    private static final String KEY_PASS = "param2";
    /**
     * When this flag is true and a valid GSAPI session already exists, the yes button skips the
     * Facebook login dialog and reads user info from that session instead.
     */
    private static final String IS_FB_LINKING_NEEDED = "param3";

    /**
     * Copied from the arguments in onCreate and passed unchanged to
     * authAndSocialLinkUsingOneCloud. They stay null when no arguments were set.
     */
    private String mEmail;
    private String mPassword;

    private CommonAccountManager cam;

    private ButtonWithCircularProgress linkFacebookYesButton;
    private Button linkFacebookNoButton;

    private TextView mErrorBanner;
    /**
     * Captured once in onCreate. The OneCloud failure callback and the response parsing use this
     * reference rather than calling getActivity().
     */
    private Activity mActivity;
    /**
     * Stays false unless the arguments supply the flag, because getBoolean returns false for a
     * missing key.
     */
    private Boolean isAutoFbLinkingNeeded = false;

    /**
     * Set in onAttach and cleared in onDetach. While it is null, onLinkFacebookEnabled drops the
     * result.
     */
    private OnLinkFacebookEnabledListener mListener;

    public LinkFacebookFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param email    Parameter 1.
     * @param password Parameter 2.
     * @return A new instance of fragment LinkFacebookFragment.
     */
    public static LinkFacebookFragment newInstance(String email, String password,
                                                   Boolean isFacebookLinkingNeeded) {
        LinkFacebookFragment fragment = new LinkFacebookFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);
        args.putString(KEY_PASS, password);
        // putBoolean takes a primitive, so the Boolean is unboxed here; callers must not pass
        // null.
        args.putBoolean(IS_FB_LINKING_NEEDED, isFacebookLinkingNeeded);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Arguments are absent when the fragment is built with the empty constructor instead of
        // newInstance. The fields then keep their defaults.
        if (getArguments() != null) {
            mEmail = getArguments().getString(KEY_EMAIL);
            mPassword = getArguments().getString(KEY_PASS);
            isAutoFbLinkingNeeded = getArguments().getBoolean(IS_FB_LINKING_NEEDED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cam_fragment_link_facebook, container, false);
        // The manager fetched here is used later by both the yes click and
        // LinkFacebookAccountTask.
        cam = CommonAccountManager.getInstance();

        // Setup views.
        mErrorBanner = (TextView) view.findViewById(R.id.error_banner_facebook);

        linkFacebookNoButton = (Button) view.findViewById(R.id.action_no_thank_you);
        linkFacebookNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "no" path makes no network call and reports false to the host immediately.
                onLinkFacebookEnabled(false);
            }
        });

        linkFacebookYesButton = (ButtonWithCircularProgress) view.findViewById(R.id.action_link_facebook);
        linkFacebookYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both buttons are disabled before any request starts, so a second tap cannot
                // start a parallel login. Each outcome branch below restores them.
                linkFacebookYesButton.showProgress(true);
                linkFacebookNoButton.setEnabled(false);
                linkFacebookYesButton.setEnabled(false);
                GSObject parameters = new GSObject();
                parameters.put("provider", "facebook");
                // The provider and context id are sent only by the login call in the else branch.
                parameters.put("cid", cam.getAppContextId());
                try {
                    // Get session
                    GSSession session = GSAPI.getInstance().getSession();
                    // The session path is taken only when a valid session exists and auto-linking
                    // was requested. Otherwise the user goes through the Facebook login dialog.
                    if (session != null && session.isValid() && isAutoFbLinkingNeeded) {
                        // Requests the current user's info with no parameters. The social security
                        // parameter is then pulled from the response data.
                        GSAPI.getInstance().sendRequest("socialize.getUserInfo", null, new GSResponseListener() {
                            @Override
                            public void onGSResponse(String method, GSResponse response, Object context) {
                                // A null activity means the fragment was detached while the
                                // request was in flight. Returning early avoids getString and view
                                // updates, which need an attached fragment.
                                if (getActivity() == null) {
                                    return;
                                }
                                // Error code 0 is the only success case here. Anything else shows
                                // the generic error and restores the buttons.
                                if (response != null && response.getData() != null && response.getErrorCode() == 0) {
                                    String mSocialSecurityParam = Util.getSocialSecurityParam(response.getData());
                                    LinkFacebookAccountTask(mEmail, mPassword, mSocialSecurityParam);
                                } else {
                                    mErrorBanner.setText(getString(R.string.cam_common_error));
                                    mErrorBanner.setVisibility(View.VISIBLE);
                                    linkFacebookYesButton.showProgress(false);
                                    linkFacebookNoButton.setEnabled(true);
                                    linkFacebookYesButton.setEnabled(true);
                                }
                            }
                        }, null);
                    } else {
                        // Perform FB login using the WebView dialog.
                        GSAPI.getInstance().setLoginBehavior(GSAPI.LoginBehavior.WEBVIEW_DIALOG);
                        // Opens the login with the provider and cid parameters set above. The
                        // callback gets the same detach check as the session branch.
                        GSAPI.getInstance().login(getActivity(), parameters, new GSResponseListener() {
                            @Override
                            public void onGSResponse(String method, GSResponse response, Object context) {
                                if (getActivity() == null) {
                                    return;
                                }
                                if (response != null) {
                                    Log.d("FB ERROR CODE..", "" + response.getErrorCode());
                                    Log.d("FB ERROR MESSAGE..", "" + response.getErrorMessage());
                                    // Codes are handled as follows. 0 continues to linking. 200001
                                    // and any unlisted code only restore the buttons. 500026,
                                    // 400106 and 400006 show the server-not-responding text, and
                                    // 504002 shows the timeout text. 500023 shows the timeout text
                                    // when the message is net::ERR_CONNECTION_TIMED_OUT, and
                                    // server-not-responding otherwise. 400096 and 400100 show the
                                    // Facebook-unavailable text.
                                    if (response.getErrorCode() == 0) {
                                        // Get Social security param received in login response needs to be passed in later API call.
                                        String mSocialSecurityParam = Util.getSocialSecurityParam(response.getData());
                                        LinkFacebookAccountTask(mEmail, mPassword, mSocialSecurityParam);
                                    } else if (response.getErrorCode() == 200001) {
                                        linkFacebookYesButton.showProgress(false);
                                        linkFacebookNoButton.setEnabled(true);
                                        linkFacebookYesButton.setEnabled(true);
                                    } else if (response.getErrorCode() == 500026 || response.getErrorCode() == 400106) {
                                        mErrorBanner.setText(getString(R.string.cam_error_server_not_responding));
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        linkFacebookYesButton.showProgress(false);
                                        linkFacebookNoButton.setEnabled(true);
                                        linkFacebookYesButton.setEnabled(true);
                                    } else if (response.getErrorCode() == 504002) {
                                        String error = getString(R.string.cam_timeout_error_msg);
                                        mErrorBanner.setText(error);
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        linkFacebookYesButton.showProgress(false);
                                        linkFacebookNoButton.setEnabled(true);
                                        linkFacebookYesButton.setEnabled(true);
                                    } else if (response.getErrorCode() == 500023) {
                                        // The null check comes first because equalsIgnoreCase is
                                        // called on the message itself.
                                        if (response.getErrorMessage() != null
                                                && response.getErrorMessage().equalsIgnoreCase("net::ERR_CONNECTION_TIMED_OUT")) {
                                            String error = getString(R.string.cam_timeout_error_msg);
                                            mErrorBanner.setText(error);
                                        } else {
                                            mErrorBanner.setText(getString(R.string.cam_error_server_not_responding));
                                        }
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        linkFacebookYesButton.showProgress(false);
                                        linkFacebookNoButton.setEnabled(true);
                                        linkFacebookYesButton.setEnabled(true);
                                    } else if (response.getErrorCode() == 400006) {
                                        mErrorBanner.setText(getString(R.string.cam_error_server_not_responding));
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        linkFacebookYesButton.showProgress(false);
                                        linkFacebookNoButton.setEnabled(true);
                                        linkFacebookYesButton.setEnabled(true);
                                    } else if (response.getErrorCode() == 400096 || response.getErrorCode() == 400100) {
                                        mErrorBanner.setText(getString(R.string.cam_fb_not_available));
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        linkFacebookYesButton.showProgress(false);
                                        linkFacebookNoButton.setEnabled(true);
                                        linkFacebookYesButton.setEnabled(true);
                                    } else {
                                        linkFacebookYesButton.showProgress(false);
                                        linkFacebookNoButton.setEnabled(true);
                                        linkFacebookYesButton.setEnabled(true);
                                    }

                                }
                            }
                        }, false, null);
                    }
                } catch (Exception ex) {
                    // This handles exceptions raised while getting the session or starting either
                    // request. The UI is restored only if the fragment is still attached.
                    ex.printStackTrace();
                    if (getActivity() != null) {
                        linkFacebookYesButton.showProgress(false);
                        linkFacebookNoButton.setEnabled(true);
                        linkFacebookYesButton.setEnabled(true);
                        mErrorBanner.setText(getString(R.string.cam_common_error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        return view;
    }

    /**
     * This function is responsible for calling the interface that application
     * can use to deliver the agreement event.
     *
     * @param result boolean result that application can use to agree or disagree.
     */
    public void onLinkFacebookEnabled(Boolean result) {
        // Results that arrive after onDetach are dropped here.
        if (mListener != null) {
            mListener.onLinkFacebookEnabled(result);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Otherwise attaching throws a
        // RuntimeException.
        if (context instanceof OnLinkFacebookEnabledListener) {
            mListener = (OnLinkFacebookEnabledListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that callbacks finishing after detach cannot reach the old activity.
        mListener = null;
    }

    /**
     * This interface is used to provide callback to application using registered callback.
     */
    public interface OnLinkFacebookEnabledListener {
        /**
         * Called with false when the user declines. It is called with true only after the OneCloud
         * response parses successfully.
         */
        public void onLinkFacebookEnabled(Boolean result);
    }

    /**
     * Link share account to same facebook account having same email id.
     */
    private void LinkFacebookAccountTask(String emailId, String password, String socialSecurityParam) {
        // The spinner is turned on again here; the yes click has normally already shown it.
        linkFacebookYesButton.showProgress(true);
        try {

            // Check network connection available or not
            if (Util.isNetworkAvailable(getActivity())) {
                // Link existing share account with same fb account.
                cam.authAndSocialLinkUsingOneCloud(socialSecurityParam, emailId, password, new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void failure(Throwable error) {
                        if (mActivity != null) {
                            // The banner text comes from Util.NetworkErrorHandler, which maps the
                            // Throwable to a user-facing string.
                            String errorMessage = Util.NetworkErrorHandler(mActivity, error);
                            mErrorBanner.setText(errorMessage);
                            linkFacebookYesButton.showProgress(false);
                            linkFacebookNoButton.setEnabled(true);
                            linkFacebookYesButton.setEnabled(true);
                            mErrorBanner.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void success(OneCloudResponse oneCloudResponse) {
                        if (oneCloudResponse != null) {
                            // The spinner stops before parsing. Util.handleResponseCodeParsing
                            // then decides between onFailure and onSuccess for this response.
                            linkFacebookYesButton.showProgress(false);
                            Util.handleResponseCodeParsing(mActivity, oneCloudResponse, new handleResponseParsingListener() {
                                @Override
                                public void onFailure(String errorMsg) {
                                    if (getActivity() != null) {
                                        linkFacebookNoButton.setEnabled(true);
                                        linkFacebookYesButton.setEnabled(true);
                                        linkFacebookYesButton.showProgress(false);
                                        // An empty message leaves the banner as it was, but the
                                        // buttons are still re-enabled.
                                        if (!errorMsg.isEmpty()) {
                                            mErrorBanner.setText(errorMsg);
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    if (getActivity() != null) {
                                        linkFacebookNoButton.setEnabled(true);
                                        linkFacebookYesButton.setEnabled(true);
                                        // This is the only place that reports true to the host.
                                        onLinkFacebookEnabled(true);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void error(String errorMessage) {
                        if (getActivity() != null) {
                            // Shows the generic anonymous-error string whatever errorMessage
                            // holds.
                            mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_anonymous_error));
                            linkFacebookYesButton.showProgress(false);
                            linkFacebookNoButton.setEnabled(true);
                            linkFacebookYesButton.setEnabled(true);
                            mErrorBanner.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                // No connection still in progress then stop progress bar.
                linkFacebookYesButton.showProgress(false);
                if (linkFacebookYesButton != null && getActivity() != null) {
                    String error = getActivity().getResources().getString(R.string.cam_timeout_error_msg);
                    mErrorBanner.setText(error);
                    linkFacebookNoButton.setEnabled(true);
                    linkFacebookYesButton.setEnabled(true);
                    mErrorBanner.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            // Exceptions from the network check or from starting the link request end up here. The
            // timeout message is shown if the fragment is still attached.
            e.printStackTrace();
            if (linkFacebookYesButton != null && getActivity() != null) {
                linkFacebookYesButton.showProgress(false);
                linkFacebookNoButton.setEnabled(true);
                linkFacebookYesButton.setEnabled(true);
                linkFacebookYesButton.showProgress(false);
                String error = getActivity().getResources().getString(R.string.cam_timeout_error_msg);
                mErrorBanner.setText(error);
                mErrorBanner.setVisibility(View.VISIBLE);
            }
        }
    }

}
