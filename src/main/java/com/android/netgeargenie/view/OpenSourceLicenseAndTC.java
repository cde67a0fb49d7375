/*
 * Shows either a bundled open-source license or terms and conditions fetched from a web API, both
 * inside one WebView, depending on a boolean intent extra. onCreate reads that flag first, then
 * initViews sets up the WebView and a horizontal-scroll lock and picks the source, and
 * manageHeaderView titles the header from the same flag. On the API path,
 * callFetchLicenseAgreementAPI builds a GET request whose answer reaches the listener from
 * handleFetchLicenseAPIResponse. On success, the parsed text is wrapped by justifyText into styled
 * HTML. Because isOpenSource and mActivity are set by earlier steps, the call order in onCreate
 * must be kept.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * <code> OpenSourceLicenseAndTC </code> it is show open source license and
 * terms and conditions html text.
 */

public class OpenSourceLicenseAndTC extends BaseActivity {

    /**
     * Assigned in initViews; every later load and setting call goes through this field.
     */
    private WebView terms_conditions;
    /**
     * Only assigned in initViews, so manageHeaderView, statusBarColor and the API listener rely on
     * initViews having run first.
     */
    private Activity mActivity;
    private Intent mIntent;
    private String TAG = OpenSourceLicenseAndTC.class.getSimpleName();
    /**
     * Copied from the "is_open_source_license" extra; false when the extra or intent is missing,
     * which selects the terms-and-conditions API path.
     */
    private boolean isOpenSource = false;
    /**
     * X position of the last ACTION_DOWN, reused by the touch listener to pin later events to that
     * column.
     */
    private float m_downX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_source_license);
        // Must precede initViews and manageHeaderView, both of which branch on isOpenSource;
        // initViews in turn must precede manageHeaderView because it assigns mActivity.
        getIntentData();
        initViews();
        manageHeaderView();
        NetgearUtils.statusBarColor(mActivity, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Each callback hides the progress dialog before anything else, so the loader closes on
     * success, error and failure alike.
     */
    private WebAPIStatusListener handleFetchLicenseAPIResponse() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... obj) {
                try {
                    NetgearUtils.hideProgressDialog();
                    if (obj != null) {
                        // Expects the third vararg to be an Object[] whose first element is the
                        // JSONObject; any other shape throws, and the catch below only prints the
                        // stack trace, leaving the WebView blank.
                        Object object = obj[2];
                        JSONObject response = (JSONObject) ((Object[])object)[0];
                        if (response != null) {
                            // optString returns an empty string when "data" is absent, which then
                            // reaches the empty-text branch below.
                            String termsConditionText = ParsingUtils
                                    .parseFetchLicenseAPIResponse(response.optString("data"));
                            if (!TextUtils.isEmpty(termsConditionText)) {
                                terms_conditions.setHorizontalScrollBarEnabled(false);
                                terms_conditions.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                justifyText(terms_conditions, termsConditionText);
                            } else {
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                                        mActivity.getResources().getString(R.string.warning), false, "",
                                        true, mActivity.getResources().getString(R.string.ok), true, null, true);
                            }
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "null arguments");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void falseStatus(Object... response) {
                NetgearUtils.hideProgressDialog();
                // Takes the first element as the error message; unlike failureStatus there is no
                // null check on the arguments.
                String mError =(String) response[0];
                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                        mActivity.getResources().getString(R.string.warning), false, mError,
                        true, mActivity.getResources().getString(R.string.ok), true, null, true);
            }

            @Override
            public void failureStatus(Object... responseStatusError) {
                NetgearUtils.hideProgressDialog();
                if (responseStatusError != null) {
                    String response =(String) responseStatusError[0];
                    NetgearUtils.showLog(TAG, " Response : " + response);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                            mActivity.getResources().getString(R.string.txt_heading_alert_warning)
                            , false, response,
                            true, mActivity.getResources().getString(R.string.ok), true, null, true);
                }
            }
        };
    }

    /**
     * Inserts the text into an HTML template with justified text, grey colour and small font, then
     * loads it as UTF-8 HTML on a white background.
     */
    private void justifyText(WebView webview, String text) {
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        String mimeType = "text/html";
        String encoding = "utf-8";
        StringBuilder sb = new StringBuilder();
        sb.append("<html><body style='text-align:justify; color: #677073; font-size: 12px; " +
                "line-height: 15px; " +
                "letter-spacing: 0.4pt; " +
                "font-family: \"sf-ui-text-regular.ttf\"; src: " +
                "url(\"file:///android_asset/sf-ui-text-regular.ttf\"); " +
                "margin: 0px 0px 0px 0px; " +
                "letter-spacing: 0.4pt;'>%s</body></html>");
        String htmlText = text;
        // The template holds one %s, so String.format drops the text into the body element; a null
        // base URL means no page origin is set.
        webview.loadDataWithBaseURL(null, String.format(sb.toString(), new Object[]{htmlText}), mimeType, encoding, null);
        webview.setBackgroundColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Software rendering is only requested on API level 11 and above, where setLayerType
            // exists.
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void initViews() {
        mActivity = this;
        terms_conditions = (WebView) findViewById(R.id.webview_terms);
        // JavaScript stays enabled for whatever content either path later loads.
        terms_conditions.getSettings().setJavaScriptEnabled(true);
        // Blocks multi-touch and keeps the touch on its starting x to stop horizontal scrolling
        terms_conditions.setOnTouchListener((v, motionEvent) -> {
            // Events with two or more pointers are consumed here and never reach the WebView,
            // which blocks pinch gestures.
            if(motionEvent.getPointerCount() >1){
                return true;
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    m_downX = motionEvent.getX();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE: {
                    // Example: a touch goes down at x=120 and moves to x=180, y=400; the event is
                    // rewritten to (120, 400), so only vertical movement reaches the WebView.
                    // Returning false below lets the WebView handle the changed event.
                    motionEvent.setLocation(m_downX, motionEvent.getY());
                    break;
                }
            }

            return false;
        });
        if (isOpenSource) {
            String data = ReadFromfile("open_source_license.txt", mActivity);
            // The asset text is loaded as HTML without the justifyText styling used on the API
            // path.
            terms_conditions.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
        } else {
            //call api to get license json

            if (NetgearUtils.isOnline(mActivity)) {
                callFetchLicenseAgreementAPI();
            } else {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                        mActivity.getResources().getString(R.string.txt_heading_alert_warning), false,
                        mActivity.getResources().getString(R.string.no_internet_connection), true,
                        mActivity.getResources().getString(R.string.ok), true, null, true);
            }
        }

    }

    private void callFetchLicenseAgreementAPI(){
        try {
            // The URL is the base constant plus "license/v1/latest", trimmed of surrounding
            // whitespace.
            final String encodedKey = (AppConstants.WEBSERVICE_API_URL + "license/v1/latest").trim();
            NetgearUtils.showLog(TAG, "EnbleDisable URL filtering API Url : " + encodedKey +
                    "\n Request : " + "\n");
            final boolean isShowDialog = true;
            // A GET with no body that shows a loader with the fetching message and sends the
            // API-key header type.
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET).url(encodedKey).jObjRequest(null)
                    .isShowDialog(isShowDialog)
                    .loaderMsg(mActivity.getResources().getString(R.string.fetching_license_agreement))
                    .contentType("application/json")
                    .headerType(AppConstants.API_KEY_HEADER).build();
             callAPI(apiJsonObjectRequestBuilder, handleFetchLicenseAPIResponse());
        } catch (Exception e) {
            // Errors while building the request are only logged; no dialog tells the user.
            NetgearUtils.showErrorLog(TAG, "print exception : " + e.getMessage());
        }
    }

    private void getIntentData() {
        mIntent = getIntent();
        if (mIntent != null) {
            isOpenSource = mIntent.getBooleanExtra("is_open_source_license", false);
        }
    }

    /**
     * This method is used to manage header view
     */
    public void manageHeaderView() {
        HeaderViewManager mHeaderViewManagerInstance = HeaderViewManager.getInstance();
        // The header is bound to this activity with the click listener below; no extra view is
        // passed.
        mHeaderViewManagerInstance.initializeHeaderView(mActivity, null, false, manageHeaderClick());
        if (isOpenSource) {
            mHeaderViewManagerInstance.setHeading(true, mActivity.getResources().getString(R.string.open_license));
        } else {
            mHeaderViewManagerInstance.setHeading(true, mActivity.getResources().getString(R.string.terms_conditions));
        }
        // Only the back icon is shown on the left; the right side is hidden with no icon or text.
        mHeaderViewManagerInstance.setLeftSideHeaderView(true, false, R.drawable.back, "");
        mHeaderViewManagerInstance.setRightSideHeaderView(false, false, 0, "");
    }

    /**
     * @return HeaderViewClickListener
     */
    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                NetgearUtils.showLog(TAG, "HEADER LEFT VIEW");
                // The header back arrow takes the same route as the system back button.
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                //do nothing

            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads a text asset line by line and appends each line with no separator, so line breaks are
     * lost. Any exception ends reading, and the text read so far is returned, which may be empty.
     */
    public String ReadFromfile(String fileName, Context context) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getResources().getAssets().open(fileName, Context.MODE_WORLD_READABLE);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                // Each stream is null-checked because opening may fail before later ones are
                // created; close errors are ignored and the result is still returned.
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return returnString.toString();
    }

}
