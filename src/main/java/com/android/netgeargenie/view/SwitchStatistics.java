/*
 * Fetches one switch's dashboard statistics from a web service and shows them in text views, using
 * N/A for any value that is missing. It also opens a cable-test screen and sends a clear-counters
 * command, both only for users whose permission type is not 2. onCreateView binds the views, reads
 * the arguments, wires the clicks and sets up the header. When online with a serial number, it
 * then sends the statistics request. Its listener passes the response body to parseStatistics,
 * which fills an AboutAndStatisticsInfoModel that showStatistics formats. The activity field is
 * taken from MainDashBoard in initViews, and every dialog, resource lookup and session call
 * depends on it being set first.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.SwitchCableTest;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.AboutAndStatisticsInfoModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment showing switch statistics
 */
public class SwitchStatistics extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag passed to every NetgearUtils.showLog call in this class.
     */
    private final String tag = SwitchStatistics.class.getSimpleName();
    /**
     * Set in initViews from the dashboard's static activity rather than getActivity(), so nothing
     * may use it before initViews runs.
     */
    private Activity activity;
    private View rootView;
    /**
     * Bound in initViews; the last two are the only views given a click listener, and the rest are
     * display targets for showStatistics.
     */
    private TextView temperatureText, cpuUsageText, txDataText, rxDataText, memoryUsageText, memoryUsedText, fanStateText, cableTestView, clearCountersView;
    /**
     * Read from the arguments and placed in the path of both request URLs; when empty or absent,
     * onCreateView sends no statistics request.
     */
    private String serialNo;
    private String deviceName;
    private String deviceId;
    /**
     * Never read here; it is only forwarded to SwitchCableTest in the cable-test arguments.
     */
    private ArrayList<SwitchPortMembersModel> switchPortList;

    @Override
    public void onClick(View view) {
        // Only the two views registered in assignClicks reach this method, so any other id falls
        // through with no effect.
        int id = view.getId();
        if (id == R.id.cable_test_tv) {     //cable test
            openCableTest();
        } else if (id == R.id.clear_counters_tv) {      //clear counters
            // Permission type 2 gets no response at all: no warning dialog and no request.
            int userType = NetgearUtils.getUserPermissionType(activity, true, false);
            if (userType != 2) {
                showClearCountersWarning();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.switchstatistics, container, false);
        // Order matters: initViews sets activity, which manageHeaderView needs, and getBundleData
        // must run before manageHeaderView so deviceName is known for the sub-heading.
        initViews();
        getBundleData();
        assignClicks();
        manageHeaderView();
        //check if network connection available then call statistics webservice
        if (NetgearUtils.isOnline(activity)) {
            // With no serial number the request is skipped silently, so every field keeps its
            // layout text and no dialog is shown.
            if (!TextUtils.isEmpty(serialNo)) {
                callStatisticsApi();
            }
        } else {
            // When offline, only this alert appears, its OK button has no listener, and no request
            // is made.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dashboard's own header and footer are hidden on every resume; this screen relies on
        // the header that manageHeaderView builds inside its root view.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    /**
     * initializes views
     */
    private void initViews() {
        // The shared dashboard activity is used for every later dialog, resource and session
        // lookup in this class.
        activity = MainDashBoard.mActivity;
        temperatureText = rootView.findViewById(R.id.temperature);
        cpuUsageText = rootView.findViewById(R.id.cpu_usage);
        txDataText = rootView.findViewById(R.id.txdata);
        rxDataText = rootView.findViewById(R.id.rxdata);
        memoryUsageText = rootView.findViewById(R.id.memory_usage);
        memoryUsedText = rootView.findViewById(R.id.memory_used);
        fanStateText = rootView.findViewById(R.id.fan_state);
        cableTestView = rootView.findViewById(R.id.cable_test_tv);
        clearCountersView = rootView.findViewById(R.id.clear_counters_tv);
    }

    /**
     * assigns click listeners
     */
    private void assignClicks() {
        cableTestView.setOnClickListener(this);
        clearCountersView.setOnClickListener(this);
    }

    /**
     * manages the header view
     */
    private void manageHeaderView() {
        // Builds the header inside this fragment's root view, with the back handling supplied by
        // CommonHeaderCodeUtils.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.statistics));
        // deviceName stays null if the arguments lacked it.
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /***
     *
     * call statistics api
     */
    private void callStatisticsApi() {
        // A GET carries no body, so this object stays empty and is only logged and handed to the
        // builder.
        JSONObject jObjRequest = new JSONObject();
        NetgearUtils.showLog(tag, "" + jObjRequest);
        // For example, serial "S1" gives WEBSERVICE_API_URL +
        // "monitoring/v1/S1/SW/dashboardStatistics/" followed by the user's cloud id; trim only
        // strips whitespace from the two ends.
        String jsonurl = AppConstants.WEBSERVICE_API_URL + "monitoring/v1/" + serialNo + "/SW/dashboardStatistics/" + SessionManager.getInstance(activity).getUserOneCloudID();
        String finalUrl = jsonurl.trim();
        NetgearUtils.showLog(tag, "Get Switch Statistics API Url : " + finalUrl + "\n Request : \n" + jObjRequest);
        // Unlike the clear-counters request, this one sets isUseSupportUserId(true), and it shows
        // a loader with the fetching message until a callback hides it.
        ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET).url(finalUrl).jObjRequest(jObjRequest).isUseSupportUserId(true).isShowDialog(true).loaderMsg(activity.getResources().getString(R.string.fetching_information)).headerType(AppConstants.ACCOUNT_HEADER).build();
        // The result arrives through exactly one of the listener's three callbacks.
        callAPI(apiJsonObjectRequestBuilder, createStatisticsListener());
    }

    /***
     *
     * create listener for statistics api call
     */
    private WebAPIStatusListener createStatisticsListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... response) {
                try {
                    // The loader is hidden first, so it closes even when parsing below fails.
                    NetgearUtils.hideProgressDialog();
                    if (response != null) {
                        // Slot 2 is expected to hold an array whose first element is the body
                        // text; a bad cast or short array lands in the catch, where it is only
                        // logged and the fields keep their layout text.
                        Object[] responseArray = (Object[]) response[2];
                        parseStatistics(responseArray[0].toString());
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(tag, "print exception true: " + e.getMessage());
                }

            }

            @Override
            public void failureStatus(Object... failMsg) {
                // A failure shows the message in a dialog whose buttons leave the screen, since
                // there is nothing to display.
                if (failMsg != null) {
                    NetgearUtils.hideProgressDialog();
                    String msg = (String) failMsg[0];
                    CustomDialogBuilder dialogBuilder = new CustomDialogBuilder.Builder().title("").boolIsNeedToShowTitle(false).strMsg(msg).boolIsNeedToMessage(true).btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).choiceDialogClickListener(createBackClickListener()).boolIsNeedToShowCrossButton(true).build();
                    showCustomDialog(dialogBuilder);
                }
            }

            @Override
            public void falseStatus(Object... errorMsg) {
                if (errorMsg != null) {
                    // Slot 3 is the re-call flag; when true, the whole request is rebuilt and sent
                    // again from the start.
                    boolean isReCallApi = (boolean) errorMsg[3];
                    if (isReCallApi) {
                        callStatisticsApi();
                    } else {
                        // Otherwise slot 0 holds the message, shown with the same leave-the-screen
                        // dialog as a failure.
                        String msg = (String) errorMsg[0];
                        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder.Builder().title("").boolIsNeedToShowTitle(false).strMsg(msg).boolIsNeedToMessage(true).btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).choiceDialogClickListener(createBackClickListener()).boolIsNeedToShowCrossButton(true).build();
                        showCustomDialog(dialogBuilder);
                    }
                }
            }
        };
    }

    /***
     *
     * create the click listener for ok button on back pressed
     */
    private ChoiceDialogClickListener createBackClickListener() {
        // Both choices do the same thing, so either button returns to the previous screen.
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

    /***
     * get data from bundle
     */
    private void getBundleData() {
        // Every key is optional, and a missing key leaves its field null; with no arguments at
        // all, every field stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("serialNo")) {
                serialNo = getArguments().getString("serialNo");
            }
            if (bundle.containsKey("deviceName")) {
                deviceName = getArguments().getString("deviceName");
            }
            if ((bundle.containsKey("device_id"))) {
                deviceId = bundle.getString("device_id");
            }
            if ((bundle.containsKey("switch_port_list"))) {
                // Unchecked cast: the list is stored exactly as the caller serialized it.
                switchPortList = (ArrayList<SwitchPortMembersModel>) bundle.getSerializable("switch_port_list");
            }
        }
    }

    /**
     * parses the statistics response
     */
    private void parseStatistics(String response) {
        // Fields never set here reach showStatistics unset, and TextUtils.isEmpty there treats
        // null and "" alike, so each shows N/A.
        AboutAndStatisticsInfoModel aboutAndStatisticsInfoModel = new AboutAndStatisticsInfoModel();
        JSONObject statisticsInfoObject;
        try {
            statisticsInfoObject = new JSONObject(response);
            // Without deviceMonitoringInfo the empty model is still shown, so every field reads
            // N/A.
            if (statisticsInfoObject.has("deviceMonitoringInfo")) {
                JSONObject deviceMonitoringInfo = statisticsInfoObject.getJSONObject("deviceMonitoringInfo");
                JSONObject switchStatsPortObject = null;
                if (deviceMonitoringInfo != null && deviceMonitoringInfo.has("switchStatsPort")) {
                    switchStatsPortObject = deviceMonitoringInfo.getJSONObject("switchStatsPort");
                }
                // Each key is read on its own, so a response carrying only some keys fills only
                // those fields.
                if (switchStatsPortObject != null && switchStatsPortObject.has("trafficTx")) {
                    aboutAndStatisticsInfoModel.setTrafficTx(switchStatsPortObject.getString("trafficTx"));
                }
                if (switchStatsPortObject != null && switchStatsPortObject.has("trafficRx")) {
                    aboutAndStatisticsInfoModel.setTrafficRx(switchStatsPortObject.getString("trafficRx"));
                }
                if (switchStatsPortObject != null && switchStatsPortObject.has("cpuUsage")) {
                    aboutAndStatisticsInfoModel.setCpuUsage(switchStatsPortObject.getString("cpuUsage"));
                }
                if (switchStatsPortObject != null && switchStatsPortObject.has("memoryUsage")) {
                    aboutAndStatisticsInfoModel.setMemoryUsage(switchStatsPortObject.getString("memoryUsage"));
                }
                if (switchStatsPortObject != null && switchStatsPortObject.has("memoryUsed")) {
                    aboutAndStatisticsInfoModel.setMemoryUsed(switchStatsPortObject.getString("memoryUsed"));
                }
                if (switchStatsPortObject != null && switchStatsPortObject.has("temperature")) {
                    // getJSONArray throws if temperature is not an array; the catch then skips
                    // showStatistics, so no field is updated at all.
                    JSONArray tempArray = switchStatsPortObject.getJSONArray("temperature");

                    // With two or more sensors, the first entry whose sensorDesc equals "System",
                    // "System-1" or "local", ignoring case, supplies the temperature. For example,
                    // [{"sensorDesc":"local","sensorTemp":"41"}, ...] gives "41".
                    if (tempArray != null && tempArray.length() > 1) {
                        // If no entry matches, the loop ends without setting a value and the
                        // temperature shows N/A.
                        for (int i = 0; i < tempArray.length(); i++) {
                            JSONObject jsonObject = tempArray.getJSONObject(i);
                            if (jsonObject != null && jsonObject.has("sensorDesc") && !jsonObject.optString("sensorDesc").isEmpty() && (jsonObject.optString("sensorDesc").equalsIgnoreCase("System") || jsonObject.optString("sensorDesc").equalsIgnoreCase("System-1") || jsonObject.optString("sensorDesc").equalsIgnoreCase("local")) && jsonObject.has("sensorTemp")) {
                                aboutAndStatisticsInfoModel.setTemperature(jsonObject.getString("sensorTemp"));
                                break;
                            }
                        }

                    } else {
                        // A single sensor is used whatever its description. An empty array gives
                        // no sensor, so the temperature stays empty and shows as N/A.
                        JSONObject jsonObject = tempArray.optJSONObject(0);
                        if (jsonObject != null && jsonObject.has("sensorTemp")) {
                            aboutAndStatisticsInfoModel.setTemperature(jsonObject.getString("sensorTemp"));
                        }
                    }
                }
                // The fan state string is shown exactly as received, with no mapping.
                if (switchStatsPortObject != null && switchStatsPortObject.has("fanState")) {
                    aboutAndStatisticsInfoModel.setFanState(switchStatsPortObject.getString("fanState"));
                }

            }
            // Only reached when no exception occurred, so a single bad value blocks the whole
            // display.
            showStatistics(aboutAndStatisticsInfoModel);
        } catch (Exception exception) {
            // Parse errors are only logged; the user sees no message and the fields keep their
            // layout text.
            NetgearUtils.showLog(tag, "print exception : " + exception.getMessage());
        }
    }

    /**
     * shows the statistics data
     */
    private void showStatistics(AboutAndStatisticsInfoModel aboutAndStatisticsInfoModel) {
        // The model is never null when called from parseStatistics, but the check keeps the method
        // safe to call with null.
        if (aboutAndStatisticsInfoModel != null) {
            if (TextUtils.isEmpty(aboutAndStatisticsInfoModel.getTemperature())) {
                temperatureText.setText(getString(R.string.na));
            } else {
                // The temperature is followed by the degree_symbol and capital_C string resources,
                // so "41" becomes "41" followed by those two strings.
                String temp = aboutAndStatisticsInfoModel.getTemperature() + activity.getResources().getString(R.string.degree_symbol) + activity.getResources().getString(R.string.capital_C);
                temperatureText.setText(temp);
            }
            if (TextUtils.isEmpty(aboutAndStatisticsInfoModel.getCpuUsage())) {
                cpuUsageText.setText(getString(R.string.na));
            } else {
                // CPU usage is shown as received, with no unit added here.
                cpuUsageText.setText(aboutAndStatisticsInfoModel.getCpuUsage());
            }
            if (TextUtils.isEmpty(aboutAndStatisticsInfoModel.getTrafficTx())) {
                txDataText.setText(getString(R.string.na));
            } else {
                // Double.parseDouble throws on non-numeric text. That exception reaches
                // parseStatistics' catch after temperature and CPU are already set, so the later
                // fields keep their layout text.
                String transmittedTraffic = NetgearUtils.getValueInKbMbOrGb(Double.parseDouble(aboutAndStatisticsInfoModel.getTrafficTx()));
                txDataText.setText(transmittedTraffic);
            }
            if (TextUtils.isEmpty(aboutAndStatisticsInfoModel.getTrafficRx())) {
                rxDataText.setText(getString(R.string.na));
            } else {
                String receivedTraffic = NetgearUtils.getValueInKbMbOrGb(Double.parseDouble(aboutAndStatisticsInfoModel.getTrafficRx()));
                rxDataText.setText(receivedTraffic);
            }
            if (TextUtils.isEmpty(aboutAndStatisticsInfoModel.getMemoryUsage())) {
                memoryUsageText.setText(getString(R.string.na));
            } else {
                // Memory usage and memory used are shown as received, unconverted.
                memoryUsageText.setText(aboutAndStatisticsInfoModel.getMemoryUsage());
            }
            if (TextUtils.isEmpty(aboutAndStatisticsInfoModel.getMemoryUsed())) {
                memoryUsedText.setText(getString(R.string.na));
            } else {
                memoryUsedText.setText(aboutAndStatisticsInfoModel.getMemoryUsed());
            }
            if (TextUtils.isEmpty(aboutAndStatisticsInfoModel.getFanState())) {
                fanStateText.setText(getString(R.string.na));
            } else {
                fanStateText.setText(aboutAndStatisticsInfoModel.getFanState());
            }

        }
    }

    /**
     * opens cable test
     */
    private void openCableTest() {
        //guests can't open the cable test
        int userType = NetgearUtils.getUserPermissionType(activity, true, false);
        // The same permission check runs again here, so openCableTest is also gated when called
        // from elsewhere.
        if (userType != 2) {
            Bundle bundle = new Bundle();
            // Forwards the port list, name and id; the serial number is not passed on.
            bundle.putSerializable("switch_port_list", switchPortList);
            bundle.putString("deviceName", deviceName);
            bundle.putString("device_id", deviceId);
            Fragment fragment = new SwitchCableTest();
            fragment.setArguments(bundle);
            // Pushes the cable test onto the "tab_device_bar" stack of the dashboard.
            MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
        }
    }

    /**
     * shows the clear counters warning dialog
     */
    private void showClearCountersWarning() {
        // Only the positive button sends the command; the negative callback is empty, so
        // dismissing changes nothing.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.clear_counter_switch_warning_message), activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                callClearCountersApi();
            }

            @Override
            public void onClickOfNegative() {
            }
        }, true);
    }

    /**
     * calls the clear counters api
     */
    private void callClearCountersApi() {
        // Builds the body {"deviceInfo":{"command":{"type":25}}}.
        JSONObject jObjRequest = new JSONObject();
        JSONObject jObjCommandType = new JSONObject();
        JSONObject jObjDeviceInfo = new JSONObject();
        try {
            jObjCommandType.put("type", 25);
            jObjDeviceInfo.put("command", jObjCommandType);
            jObjRequest.put("deviceInfo", jObjDeviceInfo);
        } catch (JSONException exception) {
            // A failure here is only logged, and the request below is still sent with whatever
            // body was built.
            NetgearUtils.showLog(tag, "print exception callClearCounterAPI: " + exception.getMessage());
        }
        // Same pattern as the statistics URL, but under "device/v1/resetReboot/" and ending in
        // "/SW/clearCounter/" plus the cloud id.
        String jsonurl = AppConstants.WEBSERVICE_API_URL + "device/v1/resetReboot/" + serialNo + "/SW/clearCounter/" + SessionManager.getInstance(activity).getUserOneCloudID();
        String finalUrl = jsonurl.trim();
        // A POST that does not set isUseSupportUserId, unlike the statistics GET, and shows the
        // resetting loader.
        ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.POST).url(finalUrl).jObjRequest(jObjRequest).isShowDialog(true).loaderMsg(getString(R.string.resetting_counters)).headerType(AppConstants.ACCOUNT_HEADER).build();
        callAPI(apiJsonObjectRequestBuilder, createClearCountersListener());
    }

    /**
     * creates listener for clear counters api
     */
    private WebAPIStatusListener createClearCountersListener() {

        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... response) {
                try {
                    NetgearUtils.hideProgressDialog();
                    if (response != null) {
                        // On success slot 0 holds the server's status text, which is shown as the
                        // alert message.
                        String responseStatus = (String) response[0];
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", responseStatus, activity.getResources().getString(R.string.ok), null, true);
                        NetgearUtils.showLog(tag, "status true");
                    } else {
                        NetgearUtils.showLog(tag, "response  null");
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(tag, "print exception trueStatus: " + e.getMessage());
                }
            }

            @Override
            public void failureStatus(Object... failMsg) {
                // Unlike the statistics failure, this dialog has no click listener, so the user
                // stays on this screen.
                if (failMsg != null) {
                    String msg = (String) failMsg[0];
                    CustomDialogBuilder dialogBuilder = new CustomDialogBuilder.Builder().title("").boolIsNeedToShowTitle(false).strMsg(msg).boolIsNeedToMessage(true).btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();
                    showCustomDialog(dialogBuilder);
                }
            }

            @Override
            public void falseStatus(Object... errorMsg) {
                // The loader is hidden before either a retry or the error dialog.
                NetgearUtils.hideProgressDialog();
                if (errorMsg != null) {
                    // When slot 3 is true, the complete clear-counters POST is built and sent
                    // again.
                    boolean isReCallApi = (boolean) errorMsg[3];
                    if (isReCallApi) {
                        callClearCountersApi();
                    } else {
                        // Otherwise slot 0 holds the message, shown in a dialog that leaves the
                        // user on this screen.
                        String msg = (String) errorMsg[0];
                        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder.Builder().title("").boolIsNeedToShowTitle(false).strMsg(msg).boolIsNeedToMessage(true).btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();
                        showCustomDialog(dialogBuilder);
                    }
                }
            }
        };
    }
}
