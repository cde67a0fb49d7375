/*
 * Shows an access point's total transmitted and received traffic on a fragment screen.
 * onCreateView inflates the layout, reads the serial number and device name from the arguments and
 * sets up the shared header. When the device is online and a serial is present, it issues a GET to
 * the monitoring dashboard-statistics endpoint for that serial. On success, parseResponseData sums
 * the byte counters of the LAN and two wireless interfaces per direction; maintainTXAndRXValues
 * scales each total to B, KB, MB or GB, and updateUI writes both strings into the text views.
 * Failures show a one-button dialog whose buttons both navigate back.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * launch ap statistics data
 */
public class APStatistics extends BaseFragment {

    private final String TAG = APStatistics.class.getSimpleName();
    private TextView tvTXData;
    private TextView tvRXData;
    /**
     * Host activity taken from the dashboard's static reference in initViews. Every resource
     * lookup, dialog and back navigation here goes through it, so it must be set before anything
     * else runs.
     */
    private Activity mActivity;
    private View view;
    /**
     * Device serial from the "serialNo" argument. It is embedded in the request URL, and when it
     * is null or empty no request is sent at all.
     */
    private String mStrSerialNo;
    /**
     * Shown as the header subheading; stays null if the "device_name" argument is absent.
     */
    private String mStrDeviceName;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in a field because initViews and manageHeaderView look up
        // their views inside it.
        view = inflater.inflate(R.layout.apstatistics, container, false);
        // initViews runs first because it sets mActivity, which the header, the online check and
        // the offline dialog all dereference.
        initViews();

        // Arguments must be read before manageHeaderView so the device name is available for the
        // subheading.
        getBundleData();
        //initialize header view
        manageHeaderView();
        // Offline shows a warning dialog and leaves both counters at their layout defaults; online
        // with no serial does nothing further.
        if (NetgearUtils.isOnline(mActivity)) {
            if (mStrSerialNo != null && !mStrSerialNo.isEmpty()) {
                getAPDetails();
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false,
                    mActivity.getResources().getString(R.string.no_internet_connection),
                    true,
                    mActivity.getResources().getString(R.string.ok),
                    true, null, true);
        }
        return view;
    }

    /**
     * Configures the shared header singleton against this fragment's root view: statistics title,
     * device name subheading, a back icon on the left, an empty right side, and the progress
     * loader off.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, view, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, mActivity.getResources().getString(R.string.Statistics));
        HeaderViewManager.getInstance().setSubHeading(true, mStrDeviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Only the left (back) tap acts; the right-side callback is empty.
     */
    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

    /**
     * Used by both error dialogs; either button closes this screen by going back.
     */
    private ChoiceDialogClickListener dialogClickListener() {
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfNegative() {
                mActivity.onBackPressed();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard's own header and footer on every resume, since this screen draws its
        // own header in manageHeaderView.
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
    }

    /*
     * grabbing data from bundle
     * */
    private void getBundleData() {
        // Each key is read only when present, so a missing key leaves its field null.
        if (getArguments() != null) {
            if (getArguments().containsKey("serialNo")) {
                mStrSerialNo = getArguments().getString("serialNo");
            }
            if (getArguments().containsKey("device_name")) {
                mStrDeviceName = getArguments().getString("device_name");
            }
        }

    }

    private void initViews() {
        // Takes the activity from the dashboard's static field rather than getActivity(), so this
        // fragment relies on the dashboard having set it.
        mActivity = MainDashBoard.mActivity;
        tvTXData = view.findViewById(R.id.txData);
        tvRXData = view.findViewById(R.id.rxData);
    }

    /***********
     * call ap statistics api to grab details
     */
    private void getAPDetails() {
        final JSONObject jsonRequest = new JSONObject();
        NetgearUtils.showLog(TAG, "" + jsonRequest);
        // Example: serial ABC123 yields the base URL followed by
        // monitoring/v1/ABC123/AP/dashboardStatistics; the serial in the path identifies the
        // device, and the JSON body stays empty.
        String strWebUrl = AppConstants.WEBSERVICE_API_URL + "monitoring/v1/" + mStrSerialNo + "/AP/dashboardStatistics";
        strWebUrl = strWebUrl.trim();

        /*****************************API Calling****************************************************/
        NetgearUtils.showLog(TAG, "Get ApStatistics API Url : " + strWebUrl + "\n Request : \n" + jsonRequest);
        // isShowDialog requests a loader with the fetching message; each listener callback calls
        // hideProgressDialog before doing anything else.
        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET)
                .url(strWebUrl)
                .jObjRequest(jsonRequest)
                .isShowDialog(true)
                .loaderMsg(mActivity.getResources().getString(R.string.fetching_information))
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build(), handlingAPResponseListener());

    }

    private WebAPIStatusListener handlingAPResponseListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... object) {
                NetgearUtils.hideProgressDialog();
                if (object != null) {
                    try {
                        // The body is read from object[2] as an array whose first element's string
                        // form is the JSON. Any cast or index failure is caught and only logged,
                        // leaving the counters unchanged.
                        parseResponseData(((Object[]) object[2])[0].toString());
                    } catch (Exception e) {
                        NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                    }
                }
            }

            @Override
            public void falseStatus(Object... object) {
                NetgearUtils.hideProgressDialog();
                // The first vararg is used as the user-facing message. The dialog hides its title
                // and offers an OK button and a cross button.
                String strMsg = (String) object[0];
                CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                        .title("")
                        .boolIsNeedToShowTitle(false)
                        .strMsg(strMsg)
                        .boolIsNeedToMessage(true)
                        .btnMsg(mActivity.getResources().getString(R.string.ok))
                        .boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(dialogClickListener())
                        .boolIsNeedToShowCrossButton(true).build();
                showCustomDialog(customDialogBuilder);
            }

            @Override
            public void failureStatus(Object... object) {
                NetgearUtils.hideProgressDialog();
                // Handled the same way as falseStatus: same dialog, and the same back navigation
                // on either button.
                String strMsg = (String) object[0];
                CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                        .title("")
                        .boolIsNeedToShowTitle(false)
                        .strMsg(strMsg)
                        .boolIsNeedToMessage(true)
                        .btnMsg(mActivity.getResources().getString(R.string.ok))
                        .boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(dialogClickListener())
                        .boolIsNeedToShowCrossButton(true).build();
                showCustomDialog(customDialogBuilder);
            }
        };
    }


    /**
     * parsing body of response
     * @param mResponse api response
     */
    private void parseResponseData(String mResponse) {
        // Every counter defaults to the string "0", so an absent interface or key adds nothing to
        // the totals and still parses.
        String lanTransBytes = "0";
        String lanRecvBytes = "0";
        String wlan0TransBytes = "0";
        String wlan0RecvBytes = "0";
        String wlan1TransBytes = "0";
        String wlan1RecvBytes = "0";
        try {
            JSONObject mainObject = new JSONObject(mResponse);
            // Without deviceMonitoringInfo the method ends without touching the UI.
            if (mainObject.has("deviceMonitoringInfo")) {
                JSONObject deviceMonitoringInfo = mainObject.getJSONObject("deviceMonitoringInfo");
                JSONObject stats = null;
                // Each level is null-checked, so a missing stats, lan, wlan0 or wlan1 object just
                // keeps the defaults for that interface.
                if (deviceMonitoringInfo != null && deviceMonitoringInfo.has("stats")) {
                    stats = deviceMonitoringInfo.getJSONObject("stats");
                }
                JSONObject lan = null;
                if (stats != null && stats.has("lan")) {
                    lan = stats.getJSONObject("lan");
                }
                if (lan != null && lan.has("lanRecvBytes")) {
                    lanRecvBytes = lan.getString("lanRecvBytes");
                }
                if (lan != null && lan.has("lanTransBytes")) {
                    lanTransBytes = lan.getString("lanTransBytes");
                }

                JSONObject wlan0 = null;
                if (stats != null && stats.has("wlan0")) {
                    wlan0 = stats.getJSONObject("wlan0");
                }
                // Both wireless objects use the keys wlanRecvBytes and wlanTransBytes, unlike the
                // lan-prefixed keys of the LAN object.
                if (wlan0 != null && wlan0.has("wlanRecvBytes")) {
                    wlan0RecvBytes = wlan0.getString("wlanRecvBytes");
                }
                if (wlan0 != null && wlan0.has("wlanTransBytes")) {
                    wlan0TransBytes = wlan0.getString("wlanTransBytes");
                }

                JSONObject wlan1 = null;
                if (stats != null && stats.has("wlan1")) {
                    wlan1 = stats.getJSONObject("wlan1");
                }
                if (wlan1 != null && wlan1.has("wlanRecvBytes")) {
                    wlan1RecvBytes = wlan1.getString("wlanRecvBytes");
                }
                if (wlan1 != null && wlan1.has("wlanTransBytes")) {
                    wlan1TransBytes = wlan1.getString("wlanTransBytes");
                }
                // Counters arrive as strings and are summed as doubles, which hold values beyond
                // int range. For example, received values of lan 1000, wlan0 500 and wlan1 0 give
                // 1500. A non-numeric string throws NumberFormatException, which the catch below
                // logs.
                double rxTotalBytesValue = (Double.parseDouble(lanRecvBytes)) + (Double.parseDouble(wlan0RecvBytes)) + Double.parseDouble(wlan1RecvBytes);
                double txTotalBytesValue = (Double.parseDouble(lanTransBytes)) + (Double.parseDouble(wlan0TransBytes)) + Double.parseDouble(wlan1TransBytes);

                maintainTXAndRXValues(txTotalBytesValue, rxTotalBytesValue);
            }
        } catch (Exception e) {
            // Any JSON or number error is printed and logged; the text views keep what they showed
            // before.
            e.printStackTrace();
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * update the UI
     *
     * @param strTxDetails
     * @param strRxDetails
     */
    private void updateUI(String strTxDetails, String strRxDetails) {
        // Null or empty strings are skipped so a view keeps its previous text.
        // maintainTXAndRXValues always passes a number plus a space, so in practice both views are
        // set.
        if (strTxDetails != null && !strTxDetails.isEmpty()) {
            tvTXData.setText(strTxDetails);
        }
        if (strRxDetails != null && !strRxDetails.isEmpty()) {
            tvRXData.setText(strRxDetails);
        }
    }

    /**@param txValue total bytes value of transmitted
     * @param rxValue total bytes value of received
     * */
    private void maintainTXAndRXValues(double txValue, double rxValue) {
        // Units start empty. A total of zero or less keeps the empty unit and is forced to 0, so
        // its label reads "0.0 " after the formatting below.
        String targetUnit = "";
        String destRxUnit = "";
        if (txValue > 0) {
            // Thresholds are powers of 1024 and the first match wins. For example, 1536 bytes is
            // below 1048576 but at least 1024, so it becomes 1.5 KB; 1073741824 bytes becomes 1.0
            // GB. The int product 1024*1024*1024 is 1073741824 and fits in an int.
            if (txValue >= (1024 * 1024 * 1024)) {
                txValue = (txValue / (1024 * 1024 * 1024));
                targetUnit = "GB";
            } else if (txValue >= (1024 * 1024)) {
                txValue = (txValue / (1024 * 1024));
                targetUnit = "MB";
            } else if (txValue >= (1024)) {
                txValue = (txValue / ((double) (1024)));
                targetUnit = "KB";
            } else {
                // Totals below 1024 bytes keep their raw value and are labelled B.
                targetUnit = "B";
            }
        } else {
            txValue = 0;
        }

        // The received total is scaled with the same thresholds and units as the transmitted
        // total.
        if (rxValue > 0) {
            if (rxValue >= (1024 * 1024 * 1024)) {
                rxValue = (rxValue / (1024 * 1024 * 1024));
                destRxUnit = "GB";
            } else if (rxValue >= (1024 * 1024)) {
                rxValue = (rxValue / (1024 * 1024));
                destRxUnit = "MB";
            } else if (rxValue >= (1024)) {
                rxValue = (rxValue / (1024));
                destRxUnit = "KB";
            } else {
                destRxUnit = "B";
            }
        } else {
            rxValue = 0;
        }

        // Rounds to at most two decimals, then parses back to double. The concatenation below uses
        // Double.toString, so 2048 bytes shows as "2.0 KB" and 5000000 bytes as "4.77 MB".
        DecimalFormat decimalFormat = NetgearUtils.getDecimalFormat();
        decimalFormat.applyPattern("#.##");
        txValue = Double.valueOf(decimalFormat.format(txValue));
        rxValue = Double.valueOf(decimalFormat.format(rxValue));
        updateUI(txValue + " " + targetUnit, rxValue + " " + destRxUnit);
    }
}
