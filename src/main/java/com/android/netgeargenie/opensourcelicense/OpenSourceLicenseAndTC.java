/*
 * Shows either bundled open source license text or the terms and conditions in a WebView. onCreate
 * injects the view model, registers this activity as its navigator, reads the intent flag, then
 * sets up the WebView and the header. Both of those setup steps branch on that flag. The license
 * text is read from an asset file and loaded at once. The terms are fetched by the view model,
 * which answers through onSuccessIcLoginApi, where the result is wrapped in styled HTML, or
 * onFailureIcLoginApi, which shows an error dialog. A touch listener keeps the WebView from
 * panning sideways.
 */
package com.android.netgeargenie.opensourcelicense;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;

import dagger.android.AndroidInjection;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

/*
 * create an instance of this activity, pass boolean value true,
 * if want to show open source license or else pass false, if want
 * to load terms and conditions.
 * */

public class OpenSourceLicenseAndTC extends BaseActivity implements IcLoginCallback {

    private final String tag = OpenSourceLicenseAndTC.class.getSimpleName();

    @Inject
    OpenSourceLicenseAndTCVM viewModel;

    /**
     * Set only in getIntentData. The default of false selects the terms-and-conditions path.
     */
    private boolean isOpenSourceLicense = false;
    private WebView webView;
    /**
     * X coordinate of the most recent ACTION_DOWN. Later move, up and cancel events are rewritten
     * to this X.
     */
    private float mLastTouchX;

    /**
     * The second argument is inserted as is between the opening body tag and the closing tags of a
     * page with fixed text styling. Whatever markup it carries is rendered inside that styled
     * body.
     */
    private void loadHtmlContent(WebView webView, final String mWebServiceLinkUrl) {
        final WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");

        StringBuilder sb = new StringBuilder();
        sb.append("<html><body style='text-align:justify; color: #677073; font-size: 12px; line-height: 15px; " +
                "letter-spacing: 0.4pt; font-family: \"sf-ui-text-regular.ttf\";" +
                " src: url(\"file:///android_asset/sf-ui-text-regular.ttf\"); " +
                "margin: 0px 0px 0px 0px; letter-spacing: 0.4pt;'>");

        sb.append(mWebServiceLinkUrl);
        sb.append("</body></html>");

        // A null base URL and a null history URL are passed. The content is declared as UTF-8
        // here, matching the default encoding set above.
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8",
                null);
        webView.setBackgroundColor(Color.WHITE);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Returning true consumes multi-pointer events, so they never reach the WebView, which blocks
     * pinch gestures. Single-pointer events return false and still reach the WebView, but with X
     * pinned. Example: down at x=120, then a move to x=300, is delivered as a move at x=120, so
     * only vertical scrolling takes effect.
     */
    private boolean onWebViewTouch(View view, final MotionEvent ev) {
        if (ev.getPointerCount() > 1) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_MOVE:
                // Pin the horizontal position to where the touch started.
                ev.setLocation(mLastTouchX, ev.getY());
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must happen before viewModel is used below; without it the setNavigator call
        // would throw a NullPointerException.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_source_license);
        // Registers this activity so the view model's success and failure calls reach it. This
        // must come before initViews, which may start the API request.
        viewModel.setNavigator(this);
        // Must run before initViews and manageHeaderView, because both read the flag set here.
        getIntentData();
        initViews();
        manageHeaderView();
        NetgearUtils.statusBarColor(this, true);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields false, which selects terms and conditions.
            isOpenSourceLicense = intent.getBooleanExtra("is_open_source_license", false);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initViews() {
        webView = findViewById(R.id.webview_terms);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setOnTouchListener((this::onWebViewTouch));
        if (isOpenSourceLicense) {
            // The asset is read on the main thread. If reading fails, readFromFile logs the error
            // and returns whatever it had read, possibly an empty string.
            String htmlString = readFromFile("open_source_license.txt", OpenSourceLicenseAndTC.this);
            webView.loadDataWithBaseURL("", htmlString, "text/html", "UTF-8", "");

        } else {
            // When offline, only an alert is shown. No progress dialog opens and no request is
            // made, so the WebView stays empty.
            if (NetgearUtils.isOnline(this)) {
                // Both view model callbacks hide this progress dialog, whether the request
                // succeeds or fails.
                showHideProgressDialog(getString(R.string.fetching_license_agreement), View.VISIBLE);
                viewModel.callOpenSourceLicenseAndTCApi();
            } else {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(this
                        , "", getResources().getString(R.string.no_internet_connection), getResources()
                                .getString(R.string.ok), null, true);
            }
        }
    }

    /**
     * Errors from close are logged and swallowed. Because of this, one failing close in
     * readFromFile's finally block does not stop the remaining ones.
     */
    public void closeSilently(@Nullable Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception e) {
            NetgearUtils.showLog(tag, "Error : " + e);
        }
    }

    /**
     * The heading follows the same flag as the content, so getIntentData must have run first for
     * the title to match what is loaded.
     */
    public void manageHeaderView() {
        HeaderViewManager.getInstance().
                initializeHeaderView(OpenSourceLicenseAndTC.this, null, false,
                        CommonHeaderCodeUtils.manageHeaderClick(this));

        if (isOpenSourceLicense) {
            HeaderViewManager.getInstance().setHeading(true,
                    getResources().getString(R.string.open_license));
        } else {
            HeaderViewManager.getInstance().setHeading(true,
                    getResources().getString(R.string.terms_conditions));
        }

        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false,
                R.drawable.back, "");

        HeaderViewManager.getInstance().setRightSideHeaderView(false,
                false, 0, "");
    }

    @Override
    public void onFailureIcLoginApi(String errorMsg) {
        showHideProgressDialog("", View.GONE);
        String msg = getResources().getString(R.string.some_error_occurred);
        if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
            msg = MessagesAccToResponseCodes.getMessageAccToRespCode(this,
                    NetgearUtils.getResponseModel(errorMsg, ""));
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", msg,
                getResources().getString(R.string.ok), null, true);
    }

    @Override
    public void onSuccessIcLoginApi(String successMsg) {

        showHideProgressDialog("", View.GONE);
        // These layout settings are applied before loading, so the fetched HTML is laid out in a
        // single column without a horizontal scroll bar.
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        loadHtmlContent(webView, successMsg);
    }

    /**
     * readLine strips line terminators and nothing is added back, so lines are joined end to end.
     * Example: lines "a" and "b" become "ab". This suits HTML, whose layout comes from tags, but
     * not text that depends on line breaks.
     */
    public String readFromFile(String fileName, Context context) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getResources().getAssets().open(fileName, AssetManager.ACCESS_RANDOM);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line;
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (Exception e) {
            NetgearUtils.showLog(tag, "Error : " + e);
        } finally {
            // Each stream is closed separately through closeSilently. That call skips the nulls
            // left when open or wrapping fails partway.
            closeSilently(isr);
            closeSilently(fIn);
            closeSilently(input);
        }
        return returnString.toString();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
