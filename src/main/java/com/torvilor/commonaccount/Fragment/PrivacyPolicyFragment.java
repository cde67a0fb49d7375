/*
 * Shows a privacy policy URL, passed in through the fragment arguments, inside a WebView and
 * reports to the host whether the user agreed. A progress dialog covers each page load. The
 * WebView client keeps the loadingFinished, redirect and pagenotfound flags up to date, and the
 * agree button reads them. Agreement is reported as true only when the page has fully loaded and
 * had a title. After reporting, the fragment pops the back stack and hides the action bar. While
 * resumed inside an SsoActivity, it shows the action bar with the privacy policy title. Mailto
 * links open an email chooser, and any navigation while offline is blocked and shows an error
 * banner.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.sso.SsoActivity;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.logging.NtgrLog;

import org.jetbrains.annotations.NotNull;

/**
 * <p>This fragment will display privacy poicy web page using webview</p>
 */
public class PrivacyPolicyFragment extends Fragment {

    private static final String TAG = "PrivacyPolicyFragment";
    /**
     * The key that newInstance uses to store the URL and that onCreate uses to read it back.
     */
    private static String POLICY_URL = "Policy_Url";
    /**
     * <p>URL loaded in the privacy policy web view</p>
     */
    private String PRIVATE_POLICY;
    private WebView webView;
    private ScrollView scrollView;
    private TextView mErrorBanner;
    private PrivatePolicyListener mListener;
    private boolean pagenotfound = false;
    private boolean loadingFinished = true;
    private boolean redirect = false;
    private String mPrivatePolicyUrl = "";

    /**
     * This value is replaced in initView by the URL taken from the arguments.
     */
    public PrivacyPolicyFragment() {
        // Required empty public constructor
        PRIVATE_POLICY = "https://";
    }

    /**
     * <p>Initializes the views and starts loading the privacy policy page</p>
     */
    private void initView(View view) {
        Util.getDeviceLanguageForWebView();
        // mPrivatePolicyUrl keeps its initial value when the fragment was created without
        // arguments.
        PRIVATE_POLICY = mPrivatePolicyUrl;

        webView = (WebView) view.findViewById(R.id.mTermsConditionWeb);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        mErrorBanner = (TextView) view.findViewById(R.id.error_banner);
        webView.setWebViewClient(
                new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(PRIVATE_POLICY);

        if (getActivity() != null) {
            // The progress dialog is hidden again in onPageFinished or onReceivedError.
            Util.showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.cam_loading), false);
        }
    }


    public static PrivacyPolicyFragment newInstance(String mUrl) {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();

        Bundle args = new Bundle();
        // Passing the URL in the arguments bundle lets it survive when the system recreates the
        // fragment.
        args.putString(POLICY_URL, mUrl);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * If the activity has no support action bar, this does nothing.
     */
    private void showHideActionBar(SsoActivity mActicity, boolean showActionBar) {

        if (showActionBar) {
            if (mActicity.getSupportActionBar() != null) {
                mActicity.getSupportActionBar().show();

            }
        } else {
            if (mActicity.getSupportActionBar() != null) {
                mActicity.getSupportActionBar().hide();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PrivatePolicyListener) {
            mListener = (PrivatePolicyListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString returns null when the key is missing, and that null replaces the
            // empty default.
            mPrivatePolicyUrl = getArguments().getString(POLICY_URL);

            NtgrLog.log(TAG, "onCreate() mPrivatePolicyUrl: " + mPrivatePolicyUrl);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.cam_fragment_private_policy,
                container, false);

        Button mBtnPrivatePolicy = view.findViewById(R.id.action_i_agree);
        mBtnPrivatePolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, a tap after onPageStarted and before the final onPageFinished
                // reports false, because loadingFinished is still false at that point.
                if (!pagenotfound && loadingFinished) {
                    onPrivatePolicyOk(true);
                } else {
                    onPrivatePolicyOk(false);
                }
            }
        });

        initView(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface PrivatePolicyListener {
        void onPrivatePolicyOk(Boolean isOk);
    }


    public void onPrivatePolicyOk(Boolean isOk) {
        if (mListener != null) {
            // The listener is notified before the fragment leaves the back stack. The cast assumes
            // the host is an SsoActivity and fails for any other activity.
            mListener.onPrivatePolicyOk(isOk);
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
                showHideActionBar((SsoActivity) getActivity(), false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null
                && getActivity() instanceof SsoActivity
                && !getActivity().isFinishing()) {
            ((SsoActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_action_privacy_policy), true);
            showHideActionBar((SsoActivity) getActivity(), true);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Every finished page is scrolled back to the top of the surrounding ScrollView.
            scrollView.scrollTo(0, 0);
            // When a page finishes as part of a redirect, only the redirect flag is cleared. For
            // example: A starts, so loadingFinished is false. A then redirects to B, which sets
            // redirect to true. When A finishes, loadingFinished stays false and redirect goes
            // back to false. When B finishes, loadingFinished becomes true.
            if (!redirect) {
                loadingFinished = true;
            }
            if (loadingFinished && !redirect) {
            } else {
                redirect = false;
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                Util.hideProgressDialog();
            }
            // An empty title sets pagenotfound, and nothing in this class resets it, so every
            // later tap on agree reports false.
            if (view.getTitle().equalsIgnoreCase("")) {
                // an empty title means the page was not found
                pagenotfound = true;
                view.stopLoading();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start marks loading as unfinished and shows the progress dialog again.
            loadingFinished = false;
            if (getActivity() != null && !getActivity().isFinishing()) {
                Util.showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.cam_loading), false);
            }

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only the dialog is hidden here, and the load-state flags are left as they are.
            if (getActivity() != null && !getActivity().isFinishing()) {
                Util.hideProgressDialog();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL itself, and returning false
            // lets it load the URL.
            boolean overrideLoading = true;
            if (Util.isNetworkAvailable(getActivity())) {
                // A mailto link opens an email chooser addressed to the link's recipient and is
                // not loaded in the WebView. If no app can handle it, the exception is printed and
                // ignored.
                if (url.startsWith("mailto:")) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("message/rfc822");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{MailTo.parse(url).getTo()});
                    try {
                        startActivity(Intent.createChooser(i, ""));
                    } catch (ActivityNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    overrideLoading = true;
                } else {
                    overrideLoading = false;
                }
                // A navigation that starts while a page is still loading is recorded as a
                // redirect.
                if (!overrideLoading && !loadingFinished) {
                    redirect = true;
                }

                // Any navigation that the WebView will load marks loading as unfinished until the
                // final page finishes.
                if (!overrideLoading) {
                    loadingFinished = false;
                }
            } else {
                // When offline, the navigation is blocked because overrideLoading stays true, and
                // the server error text is put in the banner.
                if (getActivity() != null) {
                    mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_error_server_not_responding));
                    mErrorBanner.setVisibility(View.VISIBLE);
                }
                Util.hideErrorBanner(mErrorBanner);
            }


            return overrideLoading;
        }
    }
}
