/*
 * Shows a NAS device's About screen: name, model, serial number, anti-virus state and last update
 * time, disk temperatures and firmware version. onCreateView sets up the views and header, reads
 * the serial number argument and, when online, sends a GET for the about data. The API listener
 * passes the response body to parseNasDeviceInfo, which unpacks JSON that carries two XML strings.
 * parseSystemInfo reads the system XML into a shared AboutAndStatisticsInfoModel, then
 * parseHealthStatus adds disk temperatures and calls updateViews to fill the screen. Parse and
 * network errors are logged or shown in alert dialogs and are not rethrown.
 */
package com.android.netgeargenie.fragment.nas;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.AboutAndStatisticsInfoModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.XmlParser;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * {@link NASAbout} Represents as a NAS About screen
 */
public class NASAbout extends BaseFragment {

    private final String tag = NASInfo.class.getSimpleName();
    /**
     * Host activity, copied from a static field of MainDashBoard in initViews. Resources, dialogs
     * and back navigation all go through it, so it must be set before any other method here runs.
     */
    private Activity mActivity;

    private View rootView;
    /**
     * Serial number taken from the fragment arguments. It stays null when the argument is absent,
     * and then no request is sent.
     */
    private String serialNo;
    private TextView deviceNameView;
    private TextView modelView;
    private TextView serialNumberView;
    private TextView dateAndTimeView;
    private TextView antivirusView;
    private TextView temperatureView;
    private TextView softwareVersionView;

    // Method to display Last updated date
    private void displayLastUpdatedDate(String strDateValue) {
        // Long.valueOf throws NumberFormatException for a non-numeric value. The exception is not
        // caught here; it reaches parseHealthStatus's catch, so the temperature and firmware views
        // in updateViews stay unset.
        String strDatevalue = NetgearUtils.getDateInInternationalDateFormate(Long.valueOf(strDateValue));
        NetgearUtils.showLog(tag, "strDateValue : " + strDatevalue);

        // Fallback used when parsing fails. It is created just before calCurrentDate on the next
        // line, so it can never be after it, and the formatted time is shown instead of Updating.
        Date dateFetched = new Date();
        Calendar calCurrentDate = Calendar.getInstance();
        String dateFormat = "dd/MM/yyyy hh:mm aa";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());

        try {
            dateFetched = sdf.parse(strDatevalue);
            NetgearUtils.showLog(tag, "Fetched Date after conversion : " + dateFetched);
        } catch (ParseException e) {
            NetgearUtils.showLog(tag, "print exception : " + e.getMessage());
        }

        // The formatted current time is only logged; the comparison below uses calCurrentDate
        // directly.
        String strCurrentDate = sdf.format(calCurrentDate.getTime());
        NetgearUtils.showLog(tag, "Current Date : " + strCurrentDate + " calCurrentDate.getTime() : " + calCurrentDate.getTime());


        /*
            1. If last updated date is past date than current date then display last updated date only
            2. If last updated date is future date (or current date) than display as Updating... and next time on refresh it should pick latest date from the API.
        */

        // if update date is later than current date
        if (dateFetched.after(calCurrentDate.getTime())) {
            NetgearUtils.showLog(tag, "dateFetched.after(calCurrentDate.getTime() : " + dateFetched.after(calCurrentDate.getTime())
                    + "\n dateFetched.before(calCurrentDate.getTime() :" + dateFetched.before(calCurrentDate.getTime()));
            // show Updating...
            dateAndTimeView.setText(R.string.updating);
            // Both views show Updating, replacing the Enabled text that updateViews set just
            // before this call.
            antivirusView.setText(R.string.updating);
        }
        // if update date is earlier than current date
        else {
            // The pattern stops at minutes, so a timestamp within the current minute parses to an
            // instant no later than now and ends up here. formatAmPmTime receives the formatted
            // string, not the raw epoch value.
            dateAndTimeView.setText(NetgearUtils.formatAmPmTime(strDatevalue));
            antivirusView.setText("Enabled");
        }

    }

    private void fetchAboutInfo() {
        // Example: serialNo ABC123 and cloud ID u1 give the base URL followed by
        // nas/v1/ABC123/aboutNAS/u1.
        String URL = AppConstants.WEBSERVICE_API_URL + "nas/v1/" + serialNo + "/aboutNAS/"
                + SessionManager.getInstance(mActivity).getUserOneCloudID();

        // trim strips only leading and trailing whitespace. The GET below sends no body and shows
        // a loader with the fetching message. Its result goes to createApiStatusListener, where
        // each callback first calls hideProgressDialog.
        String requestingUrl = URL.trim();
        NetgearUtils.showLog(tag, "requestingUrl : " + requestingUrl);

        // Call API
        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET)
                .url(requestingUrl)
                .jObjRequest(null)
                .isShowDialog(true)
                .isUseSupportUserId(true)
                .loaderMsg(mActivity.getResources().getString(R.string.fetching_information))
                .contentType("application/json")
                .headerType(AppConstants.NETWORK_HEADER)
                .build(), createApiStatusListener());
    }

    private void getBundleData() {
        // getArguments() is null when the fragment was created without a bundle. In that case, or
        // when the key is missing, serialNo keeps its current value (null on a new instance).
        if (getArguments() != null && getArguments().containsKey("serialNo")) {
            serialNo = getArguments().getString("serialNo");
        }

    }

    /**
     * strDiskResult is the health XML and strXmlResult the system XML, matching the call in
     * parseNasDeviceInfo. Firmware and anti-virus values are read into model first, and then the
     * health XML is always handed to parseHealthStatus, unless an exception is thrown before that.
     */
    private void parseSystemInfo(String strDiskResult, String strXmlResult, AboutAndStatisticsInfoModel model) {
        NetgearUtils.hideExtraProgressDialog();
        try {
            XmlParser parser = new XmlParser();
            Document doc = parser.getDomElement(strXmlResult); // getting DOM element
            NodeList nl = doc.getElementsByTagName("xs:response");

            // Only the first xs:response is read. If there is none, e is null and getAttribute
            // throws. The catch below only logs this, parseHealthStatus is skipped, and no view is
            // updated.
            Element e = (Element) nl.item(0);
            String strStatus = e.getAttribute("status");

            NetgearUtils.showLog(tag, "SYSTEM INFO STATUS : " + strStatus);

            // Check the status, If it is an success enter if
            if (strStatus.equalsIgnoreCase("success")) {
                // Fetch firmware and anti-virus details from the first SystemInfo element
                NodeList firmwareNode = doc.getElementsByTagName("SystemInfo");
                // The loop runs once, for index 0, so only the first SystemInfo element is read
                // even when the XML holds more.
                for (int i = 0; i < 1; i++) {
                    Element firmwareElement = (Element) firmwareNode.item(i);
                    String strFwVersion = parser.getValue(firmwareElement, "Firmware_Version");
                    model.setFirmwareVersion(strFwVersion);
                    NetgearUtils.showErrorLog(tag, "Firmware Version : " + strFwVersion);

                    String strFwLastUpdated = parser.getValue(firmwareElement, "Firmware_Time");
                    model.setFirmwareTime(strFwLastUpdated);
                    NetgearUtils.showErrorLog(tag, "Firmware Time : " + strFwLastUpdated);

                    String strAntiVirusVersion = parser.getValue(firmwareElement, "Anti-Virus-Def-Version");
                    model.setAntiVirusDefVersion(strAntiVirusVersion);
                    NetgearUtils.showErrorLog(tag, "AntiVirus Default Version : " + strAntiVirusVersion);

                    String strAvLastUpdated = parser.getValue(firmwareElement, "Anti-Virus-Last-Updated");
                    model.setAntiVirusLastUpdated(strAvLastUpdated);
                    NetgearUtils.showErrorLog(tag, "AntiVirus Last Updated : " + strAvLastUpdated);
                }
            } else {
                NetgearUtils.showErrorLog(tag, "System Response response is null");
            }

            // Runs after both the success and the non-success branch, so disk temperatures are
            // still shown when the system status failed. In that case firmware and anti-virus
            // fields stay unset in model, and the anti-virus view shows Disabled.
            parseHealthStatus(strDiskResult, model);
        } catch (Exception exception) {
            NetgearUtils.showLog(tag, "print exception xml res : " + exception.getMessage());
        }
    }

    private void initViews() {
        // initViews has to run before manageHeaderView and the isOnline check in onCreateView,
        // because both use mActivity.
        mActivity = MainDashBoard.mActivity;
        deviceNameView = rootView.findViewById(com.torvilor.insight.R.id.mTvName);
        modelView = rootView.findViewById(R.id.model);
        serialNumberView = rootView.findViewById(R.id.serial_number);
        dateAndTimeView = rootView.findViewById(R.id.date_and_time);
        antivirusView = rootView.findViewById(R.id.antivirus);
        temperatureView = rootView.findViewById(R.id.temperature);
        softwareVersionView = rootView.findViewById(R.id.software_version);
    }

    /**
     * Parses the health XML. On success it joins every Disk element into one temperature line,
     * stores it in model and calls updateViews, which is the only place the screen is filled. On
     * failure it shows the server's error details in a dialog. Any other status leaves the screen
     * unchanged.
     */
    private void parseHealthStatus(String strResult, AboutAndStatisticsInfoModel model) {
        try {
            XmlParser parser = new XmlParser();
            Document doc = parser.getDomElement(strResult); // getting DOM element
            NodeList nl = doc.getElementsByTagName("xs:response");
            Element e = (Element) nl.item(0);
            String strStatus = e.getAttribute("status");
            NetgearUtils.showLog(tag, "STATUS HEALTH : " + strStatus);

            if (strStatus.equalsIgnoreCase("Success")) {

                NodeList nList = doc.getElementsByTagName("Disk");
                // Two Disk elements with device_id 1 and 2 and temperatures 35 and 37 give "Disk 1
                // :  35" plus degree sign and C, then ", Disk 2 :  37" plus degree sign and C and
                // a trailing space. Each entry except the last ends with a comma and a space. No
                // Disk elements give an empty string, which updateViews skips.
                StringBuilder strDiskDetail = new StringBuilder("");
                for (int temp = 0; temp < nList.getLength(); temp++) {
                    Element elementDisk = (Element) nList.item(temp);
                    String diskTemperature = parser.getValue(elementDisk, "disk_temperature");
                    String diskId = parser.getValue(elementDisk, "device_id");
                    NetgearUtils.showLog(tag, "Disk 1 :  " + diskTemperature);

                    if (temp == (nList.getLength() - 1)) {
                        strDiskDetail.append("Disk ").append(diskId).append(" :  ").append(diskTemperature).append(mActivity.getResources().getString(R.string.degree_symbol)).append(mActivity.getResources().getString(R.string.capital_C)).append(" ");
                    } else {
                        strDiskDetail.append("Disk ").append(diskId).append(" :  ").append(diskTemperature).append(mActivity.getResources().getString(R.string.degree_symbol)).append(mActivity.getResources().getString(R.string.capital_C)).append(", ");
                    }
                }

                NetgearUtils.showLog(tag, "Final Disk Temp:  " + strDiskDetail);
                model.setTemperature(strDiskDetail.toString());
                updateViews(model);
            } else if (strStatus.equalsIgnoreCase("failure")) {
                // The failure path expects xs:eleError-code and xs:eleError-details. If either is
                // missing, item(0) is null and getTextContent throws into the catch, so no dialog
                // appears.
                NetgearUtils.hideProgressDialog();
                NodeList nlCode = doc.getElementsByTagName("xs:eleError-code");
                Element eCode = (Element) nlCode.item(0);
                String strErrorCode = eCode.getTextContent();
                NetgearUtils.showLog(tag, " ERROR CODE : " + strErrorCode);

                NodeList nlCodeDetails = doc.getElementsByTagName("xs:eleError-details");
                Element eCodeDetails = (Element) nlCodeDetails.item(0);
                String strErrorDetails = eCodeDetails.getTextContent();
                NetgearUtils.showLog(tag, " ERROR CODE DETAILS : " + strErrorDetails);

                NetgearUtils.showLog(tag, " ERROR MESSAGE : " + "");
                // The error details become the dialog message. No listener is passed, unlike the
                // API error dialogs, which go back on either button.
                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources()
                        .getString(R.string.insight), false, strErrorDetails,true, mActivity.getResources().getString(R.string.ok), true, null, true);
            }

        } catch (Exception e) {
            NetgearUtils.showLog(tag, "print exception health: " + e.getMessage());
        }
    }

    /**
     * Expects JSON shaped as nasDeviceInfo.readyCloudResponse, where healthDetails and
     * systemDetails hold XML strings. A missing level makes fJsonObj null; the has-checks guard
     * against it, and both details then stay empty.
     */
    private void parseNasDeviceInfo(String strResult) {

        // A new model is created for each response. It is filled here and passed through
        // parseSystemInfo and parseHealthStatus to updateViews.
        AboutAndStatisticsInfoModel model = new AboutAndStatisticsInfoModel();
        try {
            JSONObject jsonObj = new JSONObject(strResult);
            JSONObject innerJsonObj = jsonObj.has("nasDeviceInfo") ? jsonObj.getJSONObject("nasDeviceInfo") : null;
            JSONObject fJsonObj = innerJsonObj != null && innerJsonObj.has("readyCloudResponse") ? innerJsonObj.getJSONObject("readyCloudResponse") : null;

            String strHealthDetail = "";
            String strSystemDetail = "";
            if (fJsonObj != null && fJsonObj.has("healthDetails")) {
                strHealthDetail = fJsonObj.getString("healthDetails");
                NetgearUtils.showLog(tag, " healthDetail : " + strHealthDetail);
                model.setHealthDetail(strHealthDetail);
            }
            if (fJsonObj != null && fJsonObj.has("systemDetails")) {
                strSystemDetail = fJsonObj.getString("systemDetails");
                NetgearUtils.showLog(tag, " systemDetail : " + strSystemDetail);
                model.setSystemDetail(strSystemDetail);
            }

            // If both health and system details are blank, show the error code (if any) to the user
            if (strHealthDetail.isEmpty() && strSystemDetail.isEmpty()) {
                // If details not available in healthDetails and systemDetails then check for ERROR-CODE
                if (fJsonObj != null && fJsonObj.has("errorCode")) {
                    // Reached only when both details are empty. The raw error code string is shown
                    // as the message of a dialog with an empty title; without an errorCode nothing
                    // is shown.
                    String strErrorCode = fJsonObj.getString("errorCode");
                    NetgearUtils.showLog(tag, " errorCodeStr : " + strErrorCode);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, strErrorCode, true, mActivity.getResources().getString(R.string.ok), true, null, true);
                }

            }

            else {

                // Name, model and serial are stored in model, but they reach the screen only
                // through updateViews, which runs only through the parse chain below.
                if (fJsonObj != null && fJsonObj.has("model")) {
                    String strModel = fJsonObj.getString("model");
                    NetgearUtils.showLog(tag, " model : " + strModel);
                    model.setModel(strModel);
                }
                if (fJsonObj != null && fJsonObj.has("deviceName")) {
                    String strDeviceName = fJsonObj.getString("deviceName");
                    NetgearUtils.showLog(tag, " deviceName : " + strDeviceName);
                    model.setDeviceName(strDeviceName);
                }
                if (fJsonObj != null && fJsonObj.has("serialNo")) {
                    String strSerialNumber = fJsonObj.getString("serialNo");
                    NetgearUtils.showLog(tag, " serialNo : " + strSerialNumber);
                    model.setSerialNo(strSerialNumber);
                }

                // If only one of the two details is present, this else branch is taken but no
                // parsing happens. updateViews is then never called, and the views keep their
                // layout values.
                if (!strHealthDetail.isEmpty() && !strSystemDetail.isEmpty()) {
                    parseSystemInfo(strHealthDetail, strSystemDetail, model);
                }
            }

        } catch (Exception e) {
            // Malformed JSON, or a nasDeviceInfo that is not an object, lands here and is only
            // logged.
            NetgearUtils.showLog(tag, "print exception parser: " + e.getMessage());
        }
    }

    /**
     * Each text view is overwritten only when its model value is non-empty, so a missing value
     * leaves the view as it was.
     */
    private void updateViews(AboutAndStatisticsInfoModel model) {
        if (model != null) {
            if (!TextUtils.isEmpty(model.getDeviceName())) {
                deviceNameView.setText(model.getDeviceName());
            }

            if (!TextUtils.isEmpty(model.getModel())) {
                modelView.setText(model.getModel());
            }
            if (!TextUtils.isEmpty(model.getSerialNo())) {
                serialNumberView.setText(model.getSerialNo());
            }

            // The value is trimmed before the comparison, so " Not Enabled " also counts as
            // disabled. A null version goes to the Disabled branch as well.
            String strAV = model.getAntiVirusDefVersion() != null ? model.getAntiVirusDefVersion().trim() : null;
            // When Anti-Virus not enabled, then API return data as Not enabled so, check if Not enabled then hide Last updated
            if (strAV != null && !"not enabled".equalsIgnoreCase(strAV)) {
                antivirusView.setText("Enabled");
                // With no last-updated value the date view shows N/A. Otherwise
                // displayLastUpdatedDate may replace the Enabled text just set with Updating.
                if (!TextUtils.isEmpty(model.getAntiVirusLastUpdated())) {
                    displayLastUpdatedDate(model.getAntiVirusLastUpdated());
                } else {
                    dateAndTimeView.setText(mActivity.getResources().getString(R.string.na));
                }
            }
            // When Anti-Virus not enabled, then API return data as Not enabled so, check if Not enabled then Hide(not enabled) Anti-Virus
            else {
                antivirusView.setText("Disabled");
                dateAndTimeView.setText(mActivity.getResources().getString(R.string.na));

            }

            if (!TextUtils.isEmpty(model.getTemperature())) {
                temperatureView.setText(model.getTemperature());
            }

            if (!TextUtils.isEmpty(model.getFirmwareVersion())) {
                softwareVersionView.setText(model.getFirmwareVersion());
            }

        } else {
            NetgearUtils.showErrorLog(tag, "model is null");
        }
    }

    private void manageHeaderView() {
        // The left view shows a back icon handled by createHeaderClickListener, and the right view
        // is hidden. The sub-heading shows the session's current selected network.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, mActivity.getResources().getString(R.string.about));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(mActivity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.nas_about, container, false);
        // initViews must come first, since it assigns mActivity, which the header setup and the
        // online check use. getBundleData must come before the fetch so that serialNo is set.
        initViews();
        getBundleData();
        manageHeaderView();

        // Check for internet is on or off
        if (NetgearUtils.isOnline(mActivity)) {
            // Without a serial number no request is made, and the screen keeps its layout values
            // with no message.
            if (!TextUtils.isEmpty(serialNo)) {
                fetchAboutInfo();
            }
        } else {
            // The offline alert gets no listener, so closing it does not go back, unlike the API
            // error dialogs.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, null, true);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard's own footer and header on each resume, leaving the header set up in
        // manageHeaderView visible.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    /**
     * This method is an event - listener for choice dialog. On click of either button, go back
     * from the screen.
     *
     * @return {@link ChoiceDialogClickListener}
     */
    private ChoiceDialogClickListener createChoiceDialogListener() {
        // Both buttons leave the screen, so closing an API error dialog in either way navigates
        // back.
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfPositive() {
                // If user clicks on Positive button
                mActivity.onBackPressed();
            }
        };
    }

    /**
     * This method is an event - listener for the API call.
     * Handle the response or error message by implementing this interface's handler
     *
     * @return {@link WebAPIStatusListener}
     */
    private WebAPIStatusListener createApiStatusListener() {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... value) {
                NetgearUtils.hideProgressDialog();
                if (value != null) {
                    try {
                        // Expects value[2] to be an Object[] whose first element is the response
                        // body. A shorter array or a different type throws here and is only
                        // logged.
                        Object mDataObj = value[2];
                        Object[] mResultSetObj = (Object[]) mDataObj;
                        String strResults = mResultSetObj[0].toString();
                        parseNasDeviceInfo(strResults);
                    } catch (Exception e) {
                        NetgearUtils.showLog(tag, "print exception nas response: " + e.getMessage());
                    }
                }
            }

            @Override
            public void failureStatus(Object... value) {
                NetgearUtils.hideProgressDialog();
                try {
                    NetgearUtils.hideProgressDialog();
                    if (value != null) {
                        // value[0] must be the message String. It is shown in a dialog whose
                        // buttons both go back.
                        Object mDataObj = value[0];
                        String strResults = (String) mDataObj;
                        NetgearUtils.showLog(tag, " Response : " + strResults);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strResults, true, mActivity.getResources().getString(R.string.ok), true, createChoiceDialogListener(), true);
                    }
                } catch (Exception jsonObjException) {
                    NetgearUtils.showLog(tag, "print exception failure : " + jsonObjException.getMessage());
                }

            }

            @Override
            public void falseStatus(Object... value) {
                NetgearUtils.hideProgressDialog();
                // Same handling as failureStatus: value[0] is the message, and closing the dialog
                // goes back.
                Object mDataObj = value[0];
                String strResults = (String) mDataObj;
                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strResults, true, mActivity.getResources().getString(R.string.ok), true, createChoiceDialogListener(), true);
            }
        };
    }

    /**
     * This method is an event - listener for header view. Handle App toolbar header view by implementing this interface's handler
     *
     * @return {@link HeaderViewClickListener}
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                NetgearUtils.showLog(tag, "onClickOfHeaderLeftView");
                // The header's back icon acts like the system back button.
                mActivity.onBackPressed();
            }

            // Left empty because manageHeaderView hides the right header view.
            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }
}
