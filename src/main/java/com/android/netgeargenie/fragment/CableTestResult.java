/*
 * Shows per-port cable test results for one switch and keeps asking for results until every
 * expected port has reported or a countdown runs out. On view creation it reads the device id and
 * expected port list from the arguments, shows a progress dialog and, after ten seconds, sends a
 * GET for the cable test status. Each successful response is parsed into result models. Those that
 * match an expected port are merged into an accumulating list shown by the adapter, and the number
 * of ports still missing sets a countdown of three seconds per port. A one-second Timer task
 * updates the countdown on the UI thread and sends further requests while ports are missing. At
 * zero it either hides the fetching banner or shows a timeout text and enables pull-to-refresh.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.CableTestResultListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetCableTestResultModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * It is registered as the pull-refresh listener only when a countdown ends with ports still
 * missing (see enableRefresh).
 */
public class CableTestResult extends BaseFragment implements SuperSwipeRefreshLayout.OnPullRefreshListener {

    private final String tag = CableTestResult.class.getSimpleName();
    /**
     * Grows across responses and is never cleared. The adapter is always handed this list, not the
     * latest parsed batch.
     */
    private final ArrayList<GetCableTestResultModel> results = new ArrayList<>();
    private Activity activity;
    private View rootView;
    private SuperSwipeRefreshLayout refreshLayout;
    private String deviceId = "";
    /**
     * These are the port ids expected to report. A port counts as missing until a result with a
     * matching portId arrives.
     */
    private ArrayList<String> switchPorts = new ArrayList<>();
    private CableTestResultListAdapter adapter;
    private Timer pollTimer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both values are written in handleResults and read by the timer's onTick. Both run on the
     * main thread, since ticks are posted via runOnUiThread.
     */
    private int countdownSeconds, missingPortCount;
    private String[] statusErrors;
    private LinearLayout fetchingLayout;
    private CustomTextView fetchingText;
    private ProgressBar progressBar;
    /**
     * fetchStarted is only ever set to true, so the countdown starts at most once per view.
     * pendingRefresh marks that a response arrived during the countdown with ports still missing.
     */
    private boolean fetchStarted = false, pendingRefresh = false;

    /**
     * Entries that are not JSON objects are skipped, so the result can be shorter than the array.
     */
    private List<GetCableTestResultModel> parseModels(JSONArray jsonArray) {
        List<GetCableTestResultModel> testResults = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                testResults.add(parseModel(jsonObject));
            }
        }
        return testResults;

    }

    private GetCableTestResultModel parseModel(JSONObject jsonObject) {

        GetCableTestResultModel getCableTestResultModel = new GetCableTestResultModel();

        if (jsonObject.has("status")) {
            int statusCode = NetgearUtils.convertStringToInt(jsonObject.optString("status"));
            // Codes up to 7 index into statusErrors, which initViews loads; for example "3"
            // becomes statusErrors[3]. Larger codes such as 9 are shown as the number "9". This
            // needs statusErrors to hold at least eight entries.
            if (statusCode <= 7) {
                getCableTestResultModel.setStatus(statusErrors[statusCode]);
            } else {
                getCableTestResultModel.setStatus("" + statusCode);
            }
        }
        if (jsonObject.has("lenKnown")) {
            getCableTestResultModel.setLenKnown(jsonObject.optString("lenKnown"));
        }
        if (jsonObject.has("shortestLen")) {
            getCableTestResultModel.setShortestLen(jsonObject.optString("shortestLen"));
        }
        if (jsonObject.has("longestLen")) {
            getCableTestResultModel.setLongestLen(jsonObject.optString("longestLen"));
        }
        if (jsonObject.has("cableFailureLen")) {
            getCableTestResultModel.setCableFailureLen(jsonObject.optString("cableFailureLen"));
        }
        if (jsonObject.has("portId")) {
            getCableTestResultModel.setPortId(jsonObject.optString("portId"));
        }

        return getCableTestResultModel;
    }

    private void startCountdown() {
        // ticks once a second to update the countdown
        pollTimer = new Timer();
        PollingTask pollingTask = new PollingTask();
        // With a zero delay the first tick runs at once, so a countdown set to 9 is shown as 9 and
        // then almost immediately as 8.
        pollTimer.schedule(pollingTask, 0, (1000));
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enabled) {
    }

    private void handleDeviceInfo(JSONObject deviceInfoObject) {

        if (deviceInfoObject != null) {

            if (deviceInfoObject.has("cableTestStatus")) {
                JSONArray cableTestStatus = deviceInfoObject.optJSONArray("cableTestStatus");
                if (cableTestStatus != null) {
                    List<GetCableTestResultModel> testResults = parseModels(cableTestStatus);

                    // A deviceInfo object without a cableTestStatus key is ignored silently. Only
                    // a non-array value is logged.
                    handleResults(testResults);

                } else {
                    NetgearUtils.showLog(tag, "cableTestStatusArray  null");
                }
            }
        } else {
            NetgearUtils.showLog(tag, "deviceInfoObject    null");
        }
    }

    private void handleResults(List<GetCableTestResultModel> testResults) {
        if (testResults != null) {

            if (!testResults.isEmpty()) {

                // Besides counting, this call adds newly matched results to the shared results
                // list, so it must run before the adapter update below.
                missingPortCount = countMissingPorts(testResults);

                adapter.updateList(results);
                adapter.notifyDataSetChanged();

                if (missingPortCount > 0) {
                    // The first response with gaps starts one countdown and one immediate
                    // re-request. Later responses with gaps only set pendingRefresh for the timer
                    // to act on.
                    if (!fetchStarted) {
                        pendingRefresh = false;
                        // Each missing port gets three seconds. For example, with 4 expected ports
                        // and results for 1, missingPortCount is 3 and the countdown starts at 9.
                        countdownSeconds = missingPortCount * 3;
                        fetchingLayout.setVisibility(View.VISIBLE);

                        String currentCount = String.valueOf(countdownSeconds);
                        fetchingText.setText(String.format(activity.getString(R.string.txt_fetching_result), currentCount));
                        fetchStarted = true;
                        requestCableTest();
                        startCountdown();
                    } else {
                        pendingRefresh = true;
                    }

                }
            }
        }
    }

    private void dismissPullToRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void dismissFetchingLayout() {
        fetchingLayout.setVisibility(View.GONE);
    }

    private void initViews(View rootView) {

        activity = getActivity();
        if (activity != null) {
            // If getActivity() returns null, statusErrors, the fetching views and refreshLayout
            // all stay null. The adapter below is still created.
            statusErrors = activity.getResources().getStringArray(R.array.cable_test_result_errors);

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This inflated layout becomes the pull-to-refresh header view further down.
            View customView = inflater.inflate(R.layout.lay_fetching_data_timeout, null);

            fetchingLayout = rootView.findViewById(R.id.llFetchingData);
            fetchingText = rootView.findViewById(R.id.tvFetchingData);
            progressBar = rootView.findViewById(R.id.loading_progress);
            dismissFetchingLayout();

            refreshLayout = rootView.findViewById(R.id.fetching_refresh_layout);
            refreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
            refreshLayout.setDefaultCircleProgressColor(R.color.transparent);
            refreshLayout.setDefaultCircleShadowColor(R.color.transparent);
            refreshLayout.setTargetScrollWithLayout(true);
            refreshLayout.setHeaderView(customView);
            // Pull-to-refresh stays disabled until a countdown times out.
            refreshLayout.setEnabled(false);
        }

        ListView listView = rootView.findViewById(R.id.cable_test_list);
        adapter = new CableTestResultListAdapter(activity);
        listView.setAdapter(adapter);
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createHeaderListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.cable_test_results));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.ic_share_white, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * For each expected port, the first result whose portId matches ignoring case counts it as
     * found. That result is added to results unless an equal model is already there. Example:
     * expected ports "1", "2" and "3" with results for "1" and "3" gives 1.
     */
    private int countMissingPorts(List<GetCableTestResultModel> resultList) {
        int missingPortCount = 0;
        for (int port = 0; port < switchPorts.size(); port++) {
            boolean resultFound = false;
            String portToFind = switchPorts.get(port);
            for (Iterator<GetCableTestResultModel> iterator = resultList.iterator(); iterator.hasNext(); ) {
                GetCableTestResultModel cableTestResultModel = iterator.next();
                if (portToFind.equalsIgnoreCase(cableTestResultModel.getPortId())) {
                    resultFound = true;
                    if (!results.contains(cableTestResultModel)) {
                        results.add(cableTestResultModel);
                    }
                    break;
                }
            }
            if (!resultFound) {
                missingPortCount++;
            }
        }

        return missingPortCount;
    }

    /**
     * The body object is empty and is sent with a GET. The same listener handles every call,
     * whether it comes from the initial fetch, a timer tick, a retry or a manual refresh.
     */
    private void requestCableTest() {
        JSONObject jsonObject = new JSONObject();

        String url = (AppConstants.WEBSERVICE_API_URL + "device/v2/deviceInfo/" + deviceId + "/SW/cabletest/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();

        NetgearUtils.showLog(tag, "cable test Url : " + url + "\n Request : \n" + jsonObject);

        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                        .methodType(Request.Method.GET)
                        .url(url)
                        .jObjRequest(jsonObject)
                        .isShowDialog(false)
                        .isUseSupportUserId(true)
                        .loaderMsg(activity.getResources().getString(R.string.please_wait))
                        .contentType("application/json")
                        .headerType(AppConstants.ACCOUNT_HEADER)
                        .build(),
                createApiListener());
    }

    private void readArguments() {
        Bundle arg = getArguments();
        if (arg != null) {
            // Without these keys the port list stays empty and deviceId stays "". With an empty
            // list, no port counts as missing and no countdown starts.
            if (arg.containsKey("switch_port_list")) {
                switchPorts = arg.getStringArrayList("switch_port_list");
            }
            if (arg.containsKey("device_id")) {
                deviceId = arg.getString("device_id");
            }
        }
    }

    private void handleFailure(Object[] args) {
        NetgearUtils.hideProgressDialog();
        dismissPullToRefresh();
        if (args != null) {
            // args[0] is cast to String, so callers must put the error message first.
            String error = (String) args[0];
            showErrorDialog(error);
        }

    }

    private void showErrorDialog(String error) {
        // The dialog is skipped once the fragment is no longer added. Both of its buttons leave
        // the screen through onBackPressed.
        if (isAdded()) {
            showCustomDialog(new CustomDialogBuilder.Builder()
                    .title(activity.getResources().getString(R.string.cable_test_results))
                    .boolIsNeedToShowTitle(true)
                    .strMsg(error)
                    .boolIsNeedToMessage(true)
                    .btnMsg(activity.getResources().getString(R.string.ok))
                    .boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(createBackPressListener())
                    .boolIsNeedToShowCrossButton(true)
                    .build());
        }
    }

    private void sendSignalAndFetch() {

        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.sending_signal_to_cables), false);
        // The first request waits ten seconds on the main-thread handler. onDestroyView removes it
        // if the view goes away first.
        handler.postDelayed(this::requestCableTest, 10000);

    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.cable_test_result, container, false);

        readArguments();

        initViews(rootView);

        NetgearUtils.statusBarColor(activity, true);

        manageHeaderView();

        sendSignalAndFetch();

        return rootView;
    }

    /**
     * Because fetchStarted stays true, a response here that still lacks ports only sets
     * pendingRefresh; the countdown is not restarted.
     */
    @Override
    public void onRefresh() {
        dismissFetchingLayout();
        requestCableTest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dashboard's own header and footer are hidden because this screen builds its own
        // header in manageHeaderView.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    @Override
    public void onDestroyView() {
        // Removing the delayed request and cancelling the timer stops ticks and requests from
        // touching views after they are destroyed.
        handler.removeCallbacksAndMessages(null);
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        super.onDestroyView();
    }

    private HeaderViewClickListener createHeaderListener() {
        return new HeaderViewClickListener() {

            @Override
            public void onClickOfHeaderLeftView() {
                NetgearUtils.showLog(tag, "onClickOfHeaderLeftView");
                activity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                Toast.makeText(activity, "Coming Soon", Toast.LENGTH_SHORT).show();
            }
        };
    }

    private ChoiceDialogClickListener createBackPressListener() {
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                activity.onBackPressed();
            }

            @Override
            public void onClickOfPositive() {
                activity.onBackPressed();
            }
        };
    }

    private WebAPIStatusListener createApiListener() {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... args) {
                // When the fourth argument is true the same request is sent again at once;
                // otherwise the call is treated as a failure.
                if ((Boolean) args[3]) {
                    requestCableTest();
                } else {
                    handleFailure(args);
                }
            }

            @Override
            public void trueStatus(Object... response) {
                // The response is dropped unless MainDashBoard.currentFragment is a
                // CableTestResult.
                if (MainDashBoard.currentFragment instanceof CableTestResult) {
                    Object[] responseArray = (Object[]) response[2];
                    JSONObject jsonObject = null;
                    try {
                        // The JSON text is the first element of the array in response[2]. If
                        // parsing fails, jsonObject stays null and the error dialog shows
                        // response[0] instead.
                        jsonObject = new JSONObject(responseArray[0].toString());
                    } catch (JSONException e) {
                        NetgearUtils.showLog(tag, "print exception : " + e.getMessage());
                    }

                    String result = (String) response[0];
                    NetgearUtils.hideProgressDialog();
                    dismissPullToRefresh();
                    if (jsonObject != null && jsonObject.has("deviceInfo")) {
                        JSONObject deviceInfo = jsonObject.optJSONObject("deviceInfo");
                        handleDeviceInfo(deviceInfo);
                    } else {
                        showErrorDialog(result);
                    }
                }
            }

            @Override
            public void failureStatus(Object... errorResponse) {
                handleFailure(errorResponse);

            }

        };
    }

    /**
     * Runs on the Timer's background thread and hands every tick to the UI thread, because each
     * tick updates views.
     */
    class PollingTask extends TimerTask {

        @Override
        public void run() {

            activity.runOnUiThread(this::onTick);

        }

        private void onTick() {

            // The count is decremented before display, so a countdown of 9 shows 8 on the first
            // tick.
            String currentCount = String.valueOf(--countdownSeconds);
            fetchingText.setText(String.format(activity.getString(R.string.txt_fetching_result), currentCount));
            if (countdownSeconds == 0) {
                if (missingPortCount > 0) {
                    fetchingText.setText(activity.getText(R.string.fetching_result_timeout));
                    progressBar.setVisibility(View.GONE);
                    enableRefresh();
                } else {
                    dismissFetchingLayout();
                }
                // The timer is cancelled at zero either way. Only the timeout branch leaves
                // pull-to-refresh as the way to retry.
                pollTimer.cancel();
            } else {
                if (missingPortCount > 0) {
                    // Once pendingRefresh is set, every tick while ports are missing sends another
                    // request, since only the first-fetch branch in handleResults sets it back to
                    // false.
                    if (pendingRefresh) {
                        requestCableTest();
                    }
                }
            }
        }

        /**
         * Enables the refresh layout and registers this fragment as its listener, so a pull runs
         * onRefresh.
         */
        private void enableRefresh() {

            refreshLayout.setEnabled(true);
            refreshLayout.setOnPullRefreshListener(CableTestResult.this);
        }
    }
}
