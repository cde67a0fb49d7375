/*
 * Fetches one NAS device's hardware statistics from the web service and shows them on a screen
 * that draws its own header. onCreateView runs these steps in order: initViews sets the activity
 * that every later step uses, getBundleData reads the serial number and device name,
 * manageHeaderView needs that device name, and fetchStatistics runs only when the device is online
 * and the serial is not empty. The GET response passes through the status listener into
 * parseStatisticsResponse, which takes an XML string out of nested JSON. parseStatisticsXml reads
 * fan, CPU temperature and disk values into an AboutAndStatisticsInfoModel, and displayStatistics
 * writes that model into the four text views.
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

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NASStatistics extends BaseFragment {
    /**
     * Set from MainDashBoard.mActivity in initViews, not from the fragment's host. Every dialog,
     * resource lookup and back action goes through it, so initViews must run before any of them.
     */
    private Activity activity;
    private View rootView;
    private String serialNo;
    private String deviceName;
    /**
     * Filled only by displayStatistics. temperatureView shows the joined disk temperatures, while
     * the CPU temperature goes to cpuUsageView.
     */
    private TextView temperatureView, cpuUsageView, fanSpeedView, fanStateView;
    private final String logTag = NASStatistics.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nas_statistics, container, false);
        initViews();
        getBundleData();
        manageHeaderView();
        // When offline, a warning with a null listener is shown and no request is made. When the
        // serial is missing, neither happens and the views keep their layout text.
        if (NetgearUtils.isOnline(activity)) {
            if (!TextUtils.isEmpty(serialNo)) {
                fetchStatistics();
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning), false, activity.getResources().getString(R.string.no_internet_connection), true, activity.getResources().getString(R.string.ok), true, null, true);
        }
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The fragment builds its own header through HeaderViewManager on rootView, so the
        // dashboard's shared header and footer are hidden while it is shown.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    /**
     * <p> Constructs generic Header View Listener </p>
     *
     * @return HeaderViewClickListener.
     */
    private HeaderViewClickListener buildHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // The back icon returns to the previous screen. The right-hand header action does
                // nothing.
                activity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }


    /**
     * <p> choice dialog button click listener </p>
     *
     * @return choiceDialogClickListener
     */
    private ChoiceDialogClickListener buildChoiceDialogListener() {
        // Both buttons close this screen, because an error dialog means there is no data to show.
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                activity.onBackPressed();
            }

            @Override
            public void onClickOfNegative() {
                activity.onBackPressed();
            }
        };
    }

    /**
     * Server response status listener
     *
     * @return webAPIStatusListener.
     */
    private WebAPIStatusListener buildWebApiStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... response) {
                try {
                    // The progress dialog opened by the request is dismissed before any message is
                    // shown, so it does not stay over the error dialog.
                    NetgearUtils.hideProgressDialog();
                    if (response != null) {
                        // The first argument is taken as the error text and becomes the dialog
                        // body. Any cast or index error here is only logged.
                        String mResponse = (String) response[0];
                        NetgearUtils.showLog(logTag, " Response : " + mResponse);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight), false, mResponse, true, activity.getResources().getString(R.string.ok), true, buildChoiceDialogListener(), true);
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag, "print exception1 : " + e.getMessage());
                }

            }

            @Override
            public void falseStatus(Object... response) {
                NetgearUtils.hideProgressDialog();
                String mResponse = (String) response[0];
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight), false, mResponse, true, activity.getResources().getString(R.string.ok), true, buildChoiceDialogListener(), true);

            }

            @Override
            public void trueStatus(Object... response) {
                NetgearUtils.hideProgressDialog();
                if (response != null) {
                    try {
                        // The payload is the first element of an Object[] carried at index 2 of
                        // the response arguments, and its string form is the raw JSON body. A
                        // parse failure is logged and leaves the screen unchanged.
                        Object[] objects = (Object[]) response[2];
                        parseStatisticsResponse(objects[0].toString());
                    } catch (Exception e) {
                        NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
                    }
                }
            }
        };
    }

    /**
     * <p>Make API call for NAS statistics </p>
     */
    private void fetchStatistics() {
        String url;
        JSONObject jsonObject = new JSONObject();
        NetgearUtils.showLog(logTag, "" + jsonObject);
        // Example: serial "ABC" and cloud id "42" give the base URL followed by
        // "nas/v1/ABC/statistics/42". The empty JSON object goes along as the request body of this
        // GET.
        url = AppConstants.WEBSERVICE_API_URL + "nas/v1/" + serialNo + "/statistics/" + SessionManager.getInstance(activity).getUserOneCloudID();
        url = url.trim();
        NetgearUtils.showLog(logTag, "Get Nas Statistics API Url : " + url + "\n Request : \n" + jsonObject);
        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET).url(url).jObjRequest(jsonObject).isShowDialog(true).isUseSupportUserId(true).loaderMsg(activity.getResources().getString(R.string.fetching_information)).headerType(AppConstants.NETWORK_HEADER).build(), buildWebApiStatusListener());
    }

    /**
     * <p> Parse json and extract statics response </p>
     *
     * @param jsonResponse json string
     */
    private void parseStatisticsResponse(String jsonResponse) {
        try {
            // Expected shape: nasDeviceInfo containing readyCloudResponse.statistics (an XML
            // string) and errorMessage. If nasDeviceInfo or readyCloudResponse is absent, nothing
            // is shown at all, and malformed JSON is only logged.
            JSONObject jsonObject = new JSONObject(jsonResponse);
            JSONObject nasDeviceInfo = null;
            if (jsonObject.has("nasDeviceInfo")) {
                nasDeviceInfo = jsonObject.getJSONObject("nasDeviceInfo");
            }
            if (nasDeviceInfo != null) {
                if (nasDeviceInfo.has("readyCloudResponse")) {
                    JSONObject responseInfo = nasDeviceInfo.getJSONObject("readyCloudResponse");
                    String statisticsXml = "";
                    String errorMessage = "";
                    if (responseInfo.has("statistics")) {
                        statisticsXml = responseInfo.getString("statistics");
                    }
                    // errorMessage is read from nasDeviceInfo, one level above the statistics
                    // field.
                    if (nasDeviceInfo.has("errorMessage")) {
                        errorMessage = nasDeviceInfo.getString("errorMessage");
                    }
                    // A missing or empty statistics string shows errorMessage as a warning, which
                    // may be blank, and the views are never filled.
                    if (!TextUtils.isEmpty(statisticsXml)) {
                        parseStatisticsXml(statisticsXml);
                    } else {
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning), false, errorMessage, true, activity.getResources().getString(R.string.ok), true, buildChoiceDialogListener(), true);
                    }
                }
            }

        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception2 : " + e.getMessage());
        }
    }

    /**
     * Initialize View Objects
     */
    private void initViews() {
        this.activity = MainDashBoard.mActivity;
        temperatureView = rootView.findViewById(R.id.temperature);
        cpuUsageView = rootView.findViewById(R.id.cpu_usage);
        fanSpeedView = rootView.findViewById(R.id.tvFanSpeed);
        fanStateView = rootView.findViewById(R.id.tvFanState);
    }

    /**
     * <p> Get Arguments data from from previous fragment </p>
     */
    private void getBundleData() {
        // Both keys are optional. An absent serialNo stays null, so no request is sent. An absent
        // deviceName leaves the subheading null.
        if (getArguments() != null) {
            if (getArguments().containsKey("serialNo")) {
                serialNo = getArguments().getString("serialNo");
            }
            if (getArguments().containsKey("deviceName")) {
                deviceName = getArguments().getString("deviceName");
            }
        }
    }

    /**
     * <p> Parse xml and extract statics response </p>
     *
     * @param xmlData xml string
     */
    private void parseStatisticsXml(String xmlData) {
        try {
            XmlParser xmlParser = new XmlParser();
            Document statisticsDoc = xmlParser.getDomElement(xmlData);
            AboutAndStatisticsInfoModel model = new AboutAndStatisticsInfoModel();
            // Only the first Fan element is read, and its fan_speed and fan_status child values go
            // into the model.
            NodeList fanNodeList = statisticsDoc.getElementsByTagName("Fan");
            if (fanNodeList.getLength() > 0) {
                Node fanNode = fanNodeList.item(0);
                String fanSpeed, fanStatus;
                Element fanElement = (Element) fanNode;
                fanSpeed = xmlParser.getValue(fanElement, "fan_speed");
                fanStatus = xmlParser.getValue(fanElement, "fan_status");
                model.setFanState(fanStatus);
                model.setFanSpeed(fanSpeed);
                NetgearUtils.showLog(logTag, "FAN Data:  " + fanSpeed + "," + fanStatus);
            }
            NodeList temperatureNodeList = statisticsDoc.getElementsByTagName("Temperature");

            // Only the first Temperature element is checked, and its value is kept only when its
            // label is "CPU" in any letter case. The value is stored through setCpuUsage and later
            // shown with the degree and C strings appended. If the first element has another
            // label, the CPU value is left unset.
            if (temperatureNodeList.getLength() > 0) {
                Node fanSpeedNode = temperatureNodeList.item(0);
                String label, cpuTemperature = "";
                Element cpuTemperatureElement = (Element) fanSpeedNode;
                label = xmlParser.getValue(cpuTemperatureElement, "label");
                if (label.equalsIgnoreCase("CPU")) {
                    label = xmlParser.getValue(cpuTemperatureElement, "label");
                    NetgearUtils.showLog(logTag, "LABEL : " + label);
                    cpuTemperature = xmlParser.getValue(cpuTemperatureElement, "value");
                    model.setCpuUsage(cpuTemperature);
                    NetgearUtils.showLog(logTag, "cpuTemperature :  " + cpuTemperature);
                }

                NetgearUtils.showLog(logTag, "Temperature Data:  " + "," + cpuTemperature);
            }

            String diskTemperature1 = "";
            NodeList diskNodeList = statisticsDoc.getElementsByTagName("Disk");

            StringBuilder builder = new StringBuilder();
            builder.append("");
            // Every Disk element is joined into one string, each entry as "Disk <device_id> :
            // <disk_temperature>" followed by the degree_symbol and capital_C strings. Entries are
            // separated by ", " and the last one ends with a single space. Example: disks 1 and 2
            // at 35 and 37 give "Disk 1 :  35<deg><C>, Disk 2 :  37<deg><C> ". With no Disk
            // elements the string stays empty.
            for (int i = 0; i < diskNodeList.getLength(); i++) {
                Node diskNode = diskNodeList.item(i);
                Element diskTemperatureElement = (Element) diskNode;
                diskTemperature1 = xmlParser.getValue(diskTemperatureElement, "disk_temperature");
                String diskId = xmlParser.getValue(diskTemperatureElement, "device_id");
                NetgearUtils.showLog(logTag, "Disk 1 :  " + diskTemperature1);
                if (i == diskNodeList.getLength() - 1) {
                    builder.append("Disk " + diskId + " :  " + diskTemperature1 + activity.getResources().getString(R.string.degree_symbol) + activity.getResources().getString(R.string.capital_C) + " ");
                } else {
                    builder.append("Disk " + diskId + " :  " + diskTemperature1 + activity.getResources().getString(R.string.degree_symbol) + activity.getResources().getString(R.string.capital_C) + ", ");
                }

            }
            NetgearUtils.showLog(logTag, "Final Disk Temp:  " + builder);
            // The disk string is stored as the model's temperature. The model is displayed only if
            // the whole XML parse succeeds; otherwise the exception is logged and the views keep
            // their previous text.
            model.setTemperature(builder.toString());
            displayStatistics(model);
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception3 : " + e.getMessage());
        }
    }

    /**
     * <p> Display statistics data on screen </p>
     *
     * @param model object
     */
    private void displayStatistics(AboutAndStatisticsInfoModel model) {
        // All four fields follow the same rule: a null model or an empty value shows the na
        // string, and any other value is shown with its unit. The disk text gets nothing added,
        // the CPU value gets degree and C, fan speed gets rpm, and fan state gets a trailing
        // space.
        if (model != null) {
            if (!model.getTemperature().isEmpty()) {
                temperatureView.setText(model.getTemperature());
            } else {
                temperatureView.setText(activity.getResources().getString(R.string.na));
            }
        } else {
            temperatureView.setText(activity.getResources().getString(R.string.na));
        }


        if (model != null) {
            if (!model.getCpuUsage().isEmpty()) {
                cpuUsageView.setText(model.getCpuUsage() + activity.getResources().getString(R.string.degree_symbol) + activity.getResources().getString(R.string.capital_C));
            } else {
                cpuUsageView.setText(activity.getResources().getString(R.string.na));
            }
        } else {
            cpuUsageView.setText(activity.getResources().getString(R.string.na));
        }


        if (model != null) {
            if (!model.getFanSpeed().isEmpty()) {
                fanSpeedView.setText(model.getFanSpeed() + activity.getResources().getString(R.string.rpm));
            } else {
                fanSpeedView.setText(activity.getResources().getString(R.string.na));
            }
        } else {
            fanSpeedView.setText(activity.getResources().getString(R.string.na));
        }


        if (model != null) {
            if (!model.getFanState().isEmpty()) {
                fanStateView.setText(model.getFanState() + " ");
            } else {
                fanStateView.setText(activity.getResources().getString(R.string.na));
            }
        } else {
            fanStateView.setText(activity.getResources().getString(R.string.na));
        }
    }

    /**
     * setting action on header view
     */
    private void manageHeaderView() {
        // Binds the header views inside rootView and attaches buildHeaderClickListener.
        // setSubHeading uses deviceName, so getBundleData must already have run.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, buildHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.statistics));
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }
}
