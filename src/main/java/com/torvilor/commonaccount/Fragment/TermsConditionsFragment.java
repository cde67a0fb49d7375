/*
 * Shows terms and conditions from a bundled HTML asset, picked by device language, in a WebView
 * with JavaScript enabled. An I Agree button reports true to the host only if the page finished
 * loading and had a title; otherwise it reports false. Either way the fragment is then popped.
 * MyWebViewClient and the button share three flags: pagenotfound, loadingFinished and redirect.
 * Links are followed only while the network is available. mailto links open an email chooser, and
 * all other links load in the same WebView. goBackFromWebPage first steps back through WebView
 * history, then pops the fragment and restores the registration title. The host must implement the
 * listener and must also be a RegistrationActivity, which the casts require.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.RegistrationActivity;
import com.torvilor.commonaccount.Optimizely.OptimizelyManager;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Util;

public class TermsConditionsFragment extends Fragment {
    private OnTermsConditionsAgreeListener mListener;
    private WebView webView;
    private ScrollView scrollView;
    private TextView mErrorBanner;
    /**
     * Set when a finished page has an empty title and never cleared here, so once set, I Agree
     * reports false for the rest of the fragment's life.
     */
    private boolean pagenotfound = false;
    /**
     * Starts true. It is cleared when a page starts or a link is loaded, and set again in
     * onPageFinished when no redirect is pending.
     */
    private boolean loadingFinished = true;
    /**
     * Marks that a link was followed while a page was still loading, so the next onPageFinished
     * does not count as the end of loading.
     */
    private boolean redirect = false;

    private void initView(View view) {
        webView = (WebView) view.findViewById(R.id.mTermsConditionWeb);
        webView.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The asset name includes the language code. For example, a code of "en" would load
        // cam_term_condition_en.html.
        webView.loadUrl("file:///android_asset/cam_term_condition_"+ Util.getDeviceLanguageForWebView() +".html");
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        mErrorBanner = (TextView) view.findViewById(R.id.error_banner);
        // The dialog goes up before the first page starts. onPageFinished or onReceivedError hides
        // it.
        Util.showProgressDialog(getActivity(), getResources().getString(R.string.cam_loading),false);
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Every finished page, including pages opened from links, starts at the top of the
            // enclosing ScrollView.
            scrollView.scrollTo(0, 0);
            // Worked case: a link tapped mid-load sets redirect. The next finish clears redirect
            // but leaves loadingFinished false, and a later finish with no redirect pending sets
            // it to true.
            if(!redirect){
                loadingFinished = true;
            }

            if(loadingFinished && !redirect){
            } else{
                redirect = false;
            }
            if(getActivity() != null && !(getActivity().isFinishing())) {
                Util.hideProgressDialog();
            }
            // A page with an empty title counts as not found: loading stops and I Agree will
            // report false.
            if (view.getTitle().equalsIgnoreCase("")) {
                pagenotfound = true;
                view.stopLoading();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Covers every page start, including redirects, so the button reports false while
            // anything is loading.
            loadingFinished = false;
            if(getActivity() != null && !(getActivity().isFinishing())) {
                Util.showProgressDialog(getActivity(), getResources().getString(R.string.cam_loading), false);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors only dismiss the dialog; the loading flags are left as they were.
            super.onReceivedError(view, request, error);
            if(getActivity() != null && !(getActivity().isFinishing())) {
                Util.hideProgressDialog();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
            // The network is checked for every link, including local asset and mailto links.
            if (Util.isNetworkAvailable(getActivity())) {
                if (!loadingFinished) {
                    redirect = true;
                }
                if (urlNewString.startsWith("mailto:")) {
                    final Intent mIntentEmail = new Intent(Intent.ACTION_SEND);
                    mIntentEmail.setType("message/rfc822");
                    // MailTo.parse pulls the recipient address out of the link, and it becomes the
                    // single EXTRA_EMAIL entry.
                    mIntentEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{MailTo.parse(urlNewString).getTo()});
                    try {
                        // The chooser has an empty title. If no app can handle it, the exception
                        // is only logged and the page stays as it is.
                        startActivity(Intent.createChooser(mIntentEmail, ""));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The link is loaded by hand, and the true returned below stops the WebView
                    // from loading it a second time itself.
                    webView.loadUrl(urlNewString);
                    loadingFinished = false;
                }
            } else {
                // Offline, the current page stays and only the error banner is shown.
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
            }
            return true;
        }
    }

    public TermsConditionsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment TermsConditionsFragment.
     */
    public static TermsConditionsFragment newInstance() {
        TermsConditionsFragment fragment = new TermsConditionsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTermsConditionsAgreeListener) {
            mListener = (OnTermsConditionsAgreeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cam_fragment_terms_conditions, container, false);
        Button btnIAgree = (Button) view.findViewById(R.id.action_i_agree);
        btnIAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement counts only when no page was found untitled and no load is in
                // progress.
                if (!pagenotfound && loadingFinished) {
                    onIAgreePressed(true);
                } else {
                    onIAgreePressed(false);
                }
            }
        });
        // The dialog is shown here, after the button listener is set; page callbacks take over the
        // dialog from this point.
        initView(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Moves back through WebView history when it can; only when there is none does it leave the
     * fragment.
     */
    public void goBackFromWebPage() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
            if (getActivity() != null) {
                // The second argument to setActionBarTitle is false only when the Optimizely
                // client is valid and the cam_launch_screen feature and its landing-screen
                // variable are both on for this device's Android ID; otherwise it is true.
                if (OptimizelyManager.getmOptimizelyClient() != null && OptimizelyManager.getmOptimizelyClient().isValid() && OptimizelyManager.getmOptimizelyClient().isFeatureEnabled("cam_launch_screen", Util.getAndroidID(getActivity()))
                        && OptimizelyManager.getmOptimizelyClient().getFeatureVariableBoolean("cam_launch_screen", "cam_landing_screen_visibility", Util.getAndroidID(getActivity()))) {
                    ((RegistrationActivity) getActivity()).setActionBarTitle(getString(R.string.cam_title_activity_registration), false);
                } else {
                    ((RegistrationActivity) getActivity()).setActionBarTitle(getString(R.string.cam_title_activity_registration), true);
                }
            }
        }
    }

    /**
     * The pop happens only when a listener is attached, so a detached fragment neither reports nor
     * closes.
     */
    public void onIAgreePressed(Boolean isAgreed) {
        if (mListener != null) {
            mListener.onTermsConditionsAgree(isAgreed);
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
    }

    public interface OnTermsConditionsAgreeListener {
        void onTermsConditionsAgree(Boolean isAgreed);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is a RegistrationActivity; any other host fails with ClassCastException
        // here.
        if(getActivity()!=null && !(getActivity().isFinishing())) {
            ((RegistrationActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_action_terms_condition),true);
            if(((RegistrationActivity) getActivity()).getSupportActionBar()!=null) {
                ((RegistrationActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }
}
