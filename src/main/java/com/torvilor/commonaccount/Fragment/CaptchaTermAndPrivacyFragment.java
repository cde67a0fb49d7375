/*
 * Shows a policy page in a WebView with JavaScript enabled, taking its URL from the fragment
 * arguments. newInstance stores the URL in the arguments bundle, onCreate reads it back, and
 * onCreateView inflates the layout and has initView start the load and show a progress dialog. The
 * inner WebViewClient hides the WebView and shows the dialog while each page loads, then reveals
 * it and dismisses the dialog on finish or error. Clicked links load inside the same WebView only
 * when the network is available. goBackFromWebPage steps back through WebView history and pops the
 * fragment only when no history is left.
 */
package com.torvilor.commonaccount.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.ForgotPasswordActivity;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Util;

import org.jetbrains.annotations.NotNull;

public class CaptchaTermAndPrivacyFragment extends Fragment {
    /**
     * Bundle key shared by newInstance, which writes the URL, and onCreate, which reads it; both
     * must use the same key.
     */
    private static String POLICY_URL = "Policy_Url";

    private WebView webView;

    private String PRIVATE_POLICY = "";

    private ScrollView scrollView;
    private TextView mErrorBanner;
    private boolean pagenotfound = false;
    private boolean redirect = false;
    /**
     * Stays empty when there are no arguments, and becomes null if the bundle exists but lacks the
     * key, since Bundle.getString returns null then.
     */
    private String mPrivatePolicyUrl = "";

    public CaptchaTermAndPrivacyFragment() {

    }

    private void initView(View view) {
        Util.getDeviceLanguageForWebView();
        // Depends on onCreate having already read the argument, which the Fragment lifecycle
        // guarantees before onCreateView calls initView.
        PRIVATE_POLICY = mPrivatePolicyUrl;


        webView = (WebView) view.findViewById(R.id.mTermsConditionWeb);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);

        mErrorBanner = (TextView) view.findViewById(R.id.error_banner);

        // The client is attached before loadUrl so that the first page's start and finish
        // callbacks also reach it.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(PRIVATE_POLICY);

        // This dialog is dismissed by the client's onPageFinished or onReceivedError.
        Util.showProgressDialog(getActivity(), (getResources().getString(R.string.cam_loading)), false);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CaptchaTermAndPrivacyFragment.
     */
    public static CaptchaTermAndPrivacyFragment newInstance(String url) {
        CaptchaTermAndPrivacyFragment fragment = new CaptchaTermAndPrivacyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(POLICY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * When the WebView has history it goes back a page. Otherwise the host activity's flag is
     * cleared first and the fragment is popped.
     */
    public void goBackFromWebPage() {
        // webView is null until onCreateView has run, and in that case the call does nothing.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Only LoginActivity and ForgotPasswordActivity hosts get their flag reset to
                // false. Any other host just has the fragment popped.
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).updateGoogleTermAndConditionBool(false);
                } else if (getActivity() != null && getActivity() instanceof ForgotPasswordActivity) {
                    ((ForgotPasswordActivity) getActivity()).updateGoogleTermAndConditionBool(false);
                }
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mPrivatePolicyUrl = getArguments().getString(POLICY_URL);
        }

    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cam_captcha_term_and_privacy_fragment, container, false);

        initView(view);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Inner class, so it can reach the fragment's webView, error banner and activity.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Skips the dialog call when the fragment has no activity or the activity is
            // finishing. The visibility change still runs.
            if (getActivity() != null && !getActivity().isFinishing())
                Util.hideProgressDialog();
            webView.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (getActivity() != null && !getActivity().isFinishing())
                Util.showProgressDialog(getActivity(), (getResources().getString(R.string.cam_loading)), false);
            // Kept invisible until onPageFinished or onReceivedError makes it visible again.
            webView.setVisibility(View.INVISIBLE);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // On newer platform versions this also fires for failed subresources, so the dialog
            // can close and the view appear before the main page finishes.
            super.onReceivedError(view, request, error);
            if (getActivity() != null && !getActivity().isFinishing())
                Util.hideProgressDialog();
            webView.setVisibility(View.VISIBLE);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView never handles the URL itself. When online the link
            // is loaded here; when offline the navigation is dropped, an error banner is shown,
            // and the banner is passed to Util.hideErrorBanner.
            if (Util.isNetworkAvailable(getActivity())) {
                webView.loadUrl(url);
            } else {
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);

                Util.hideErrorBanner(mErrorBanner);

            }
            return true;
        }

    }


}
