package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.torvilor.commonaccount.Activity.RegistrationActivity;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Util;

public class PrivatePolicyFragment extends Fragment {

    private PrivatePolicyListener mListener;
    private WebView webView;
    private ProgressBar progress;
    /**
     * Holds only the scheme until initView replaces it with the full address that is loaded.
     */
    private String PRIVATE_POLICY = "https://";

    /**
     * Set when a finished page has an empty title, and never cleared afterward. Once set, the
     * agree button reports false.
     */
    private boolean pagenotfound = false;

    private static String POLICY_URL = "Policy_Url";

    /**
     * Starts true. It turns false when a page starts or a new URL is requested, and true again
     * when a non-redirected page finishes.
     */
    private boolean loadingFinished = true;
    private boolean redirect = false;

    private String mCurrentLanguage = "en";

    private String mPrivatePolicyUrl = "";

    public static PrivatePolicyFragment newInstance(String mPolicyUrl) {
        PrivatePolicyFragment fragment = new PrivatePolicyFragment();
        Bundle args = new Bundle();
        args.putString(POLICY_URL, mPolicyUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public PrivatePolicyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPrivatePolicyUrl = getArguments().getString(POLICY_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cam_fragment_private_policy, container, false);

        Button okButton = (Button) view.findViewById(R.id.action_i_agree);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement counts only when the page loaded fully and was not marked as not
                // found. Tapping during loading reports false.
                if (pagenotfound == false && loadingFinished == true) {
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
    public void onResume() {
        super.onResume();
        // The host must be a RegistrationActivity; any other activity makes this cast throw
        // ClassCastException.
        if (getActivity() != null) {
            ((RegistrationActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_action_privacy_policy), true);
        }
    }

    /**
     * Intialize all the views.
     *
     * @param view view object of the terms of conditions view.
     */
    private void initView(View view) {

        mCurrentLanguage = Util.getDeviceLanguageForWebView();
        PRIVATE_POLICY = "https://" + mPrivatePolicyUrl;
        webView = (WebView) view.findViewById(R.id.mTermsConditionWeb);
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // The URL is logged after loading starts. The progress bar is found only after this, so
        // page callbacks that update it assume the view lookup below has already run.
        webView.loadUrl(PRIVATE_POLICY);

        Log.d("TAG", "PRIVATE_POLICY.." + PRIVATE_POLICY);
        progress = (ProgressBar) view.findViewById(R.id.progressBar);
        // Set to 100 to match the 0 to 100 range that WebView.getProgress returns.
        progress.setMax(100);
    }

    /**
     * Implementation of Webviewclient interface to get the follow of url of app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A new URL that arrives before the previous page finished is marked as a redirect.
            // Returning false lets the WebView follow it.
            if (!loadingFinished) {
                redirect = true;
            }
            loadingFinished = false;
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingFinished = false;
            //UPDATE LOADING PROGRESS
            setValue(view.getProgress());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Example: page A starts, then URL B is requested before A finishes, so redirect
            // becomes true. When A finishes, loadingFinished stays false and redirect is reset.
            // When B finishes, loadingFinished becomes true and the progress bar is hidden.
            if (!redirect) {
                loadingFinished = true;
            }
            if (loadingFinished && !redirect) {
                //HIDE LOADING IT HAS FINISHED
                progress.setVisibility(View.GONE);
            } else {
                redirect = false;
            }
            // An empty title marks the page as not found and stops loading, so the agree button
            // will report false.
            if (view.getTitle().equalsIgnoreCase("")) {
                pagenotfound = true;
                view.stopLoading();
            }
        }
    }

    public void setValue(int progress) {
        // Writes into the ProgressBar field, which has the same name as the parameter.
        this.progress.setProgress(progress);
    }

    /**
     * This function is responsible for calling the interface that application
     * can use to deliver the agreement event.
     *
     * @param result boolean result that application can use to agree or disagree.
     */
    public void onPrivatePolicyOk(Boolean result) {
        if (mListener != null) {
            // The result is delivered before popping, and both happen only when a listener is
            // attached.
            mListener.onPrivatePolicyOk(result);
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // As in the other fragments, the host activity must implement the listener, or attaching
        // fails with a RuntimeException.
        if (context instanceof PrivatePolicyListener) {
            mListener = (PrivatePolicyListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface is used to provide callback to application using registered callback.
     */
    public interface PrivatePolicyListener {
        public void onPrivatePolicyOk(Boolean result);
    }
}
