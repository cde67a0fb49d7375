/*
 * Shows a line chart of wired traffic over time, either summed per switch across the current
 * network or for one device, with tabs for 8 hours, 24 hours, 1 week and 1 month. On creation it
 * requests the 7day trend data and calls the 30days path only when the month tab is first chosen.
 * Each successful response is parsed into four per-range series lists in buildTrafficLists, and
 * the list that matches selectedRange is drawn by setLineChartData, which also sets the axis
 * ranges and formatters. Tab clicks only re-highlight and redraw from the stored lists. API errors
 * go through handleErrorCode and showErrorAlert, whose dialog can close the screen.
 */
package com.android.netgeargenie.devicetraffic;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.HealthAPTrafficModel;
import com.android.netgeargenie.models.HealthCoordinatesModel;
import com.android.netgeargenie.models.HealthWiredTrafficInfoModel;
import com.android.netgeargenie.models.HealthWiredTrafficNetworkDetailsModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.GraphUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.VerticalTextView;
import com.android.netgeargenie.view.custom.XYMarkerView;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwTrafficDetails extends BaseFragment {

    private final String TAG = SwTrafficDetails.class.getSimpleName();
    @BindView(R.id.mTvNoOfLine)
    VerticalTextView mTvNoOfLine;
    @BindView(R.id.traffic_right_arrow_img)
    ImageView imgTrafficRightArrow;
    @BindView(R.id.mTvTrafficTime)
    CustomTextView mTvTrafficTime;
    @BindView(R.id.traffic_left_arrow_img)
    ImageView imgTrafficLeftArrow;
    @BindView(R.id.mTvMbps)
    CustomTextView mTvMbps;
    @BindView(R.id.mTrafficChart)
    LineChart mTrafficChart;
    @BindView(R.id.mTvLineSwitch1)
    CustomTextView mTvLineSwitch1;
    @BindView(R.id.mTvLineSwitch2)
    CustomTextView mTvLineSwitch2;
    @BindView(R.id.mTvLineSwitch3)
    CustomTextView mTvLineSwitch3;
    @BindView(R.id.mTvLineSwitch4)
    CustomTextView mTvLineSwitch4;
    @BindView(R.id.mTvLineSwitch5)
    CustomTextView mTvLineSwitch5;
    @BindView(R.id.mTv24Hrs)
    CustomTextView mTv24Hrs;
    @BindView(R.id.mTv8Hrs)
    CustomTextView mTv8Hrs;
    @BindView(R.id.mTv1Week)
    CustomTextView mTv1Week;
    @BindView(R.id.mTv1Month)
    CustomTextView mTv1Month;
    @BindView(R.id.mTvTab8HIndicator)
    CustomTextView mTvTab8HIndicator;
    @BindView(R.id.mTvTab24HIndicator)
    CustomTextView mTvTab24HIndicator;
    @BindView(R.id.mTv1WIndicator)
    CustomTextView mTv1WIndicator;
    @BindView(R.id.mTv1MIndicator)
    CustomTextView mTv1MIndicator;
    @BindView(R.id.mRlTab1Month)
    RelativeLayout mRlTab1Month;
    private Activity activity;
    private Unbinder unbinder;
    /**
     * Set once a 30days request has answered, with success or a server-side error, so later taps
     * on the month tab redraw stored data instead of fetching again.
     */
    private boolean isMonthDataLoaded = false;
    /**
     * Range whose list showChartForSelectedRange draws; it takes one of four keys: traffic_8h,
     * traffic_24h, traffic_1w or traffic_1m.
     */
    private String selectedRange = "traffic_8h";
    /**
     * Last range that was actually shown; failureStatus restores selectedRange from it when a
     * pending month request fails.
     */
    private String savedRange = "traffic_8h";
    /**
     * Recreated as an empty map on every redraw in setLineChartData and handed to GraphUtils by
     * the X axis formatter.
     */
    private Map<Float, String> xAxisLabels;
    private View rootView;
    /**
     * Text of the last API error; showErrorAlert lowercases it in place and raises a dialog only
     * while it is non-empty.
     */
    private String errorMessage = "";
    /**
     * Decides whether the OK button of the error dialog also calls onBackPressed.
     */
    private boolean shouldExitOnError = false;
    private boolean isErrorDialogShown = false;
    /**
     * Per-range series lists rebuilt together by buildTrafficLists; they are null until the first
     * response is parsed, and each holds one entry per info item at the same index.
     */
    private ArrayList<HealthAPTrafficModel> traffic8HoursList = null;
    private ArrayList<HealthAPTrafficModel> traffic24HoursList = null;
    private ArrayList<HealthAPTrafficModel> traffic1WeekList = null;
    private ArrayList<HealthAPTrafficModel> traffic1MonthList = null;
    /**
     * Filled from the "serialNo" argument; when set, only the info item with this serial
     * contributes points and the heading switches to the device title.
     */
    private String serialNo = "";
    /**
     * Filled from the "device_id" argument; when set, the device endpoint is used instead of the
     * network one.
     */
    private String deviceId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binding must come before initViews, because hideLineSwitches and
        // setChartVisibility touch the bound views at once.
        rootView = inflater.inflate(R.layout.wired_traffic_utilization_details, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Order matters here: the arguments must be read before the heading and URL are built, and
        // initViews assigns activity, which manageHeaderView, updateMonthTabVisibility and
        // fetchTrafficData all use.
        getBundleData();
        initViews();
        manageHeaderView();
        updateMonthTabVisibility();
        fetchTrafficData(false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the @BindView fields no longer refer to this layout.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the dashboard header, footer and pager indicator stay hidden
        // even after returning from another screen.
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageViewPagerIndicatorVisibility(false);
    }

    @OnClick({R.id.mRlTab8Hrs, R.id.mRlTab24Hrs, R.id.mRlTab1Week, R.id.mRlTab1Month})
    public void onViewClicked(View view) {
        // Only the 1 month case can start a network request; the others just update the range
        // fields and redraw from stored lists.
        switch (view.getId()) {
            case R.id.mRlTab8Hrs:
                select8Hours();
                break;

            case R.id.mRlTab24Hrs:
                select24Hours();
                break;

            case R.id.mRlTab1Week:
                highlightWeekRange();
                break;

            case R.id.mRlTab1Month:
                selectOneMonth();
                break;
        }
    }

    private void updateMonthTabVisibility() {
        String userRole = SessionManager.getInstance(activity).getUserRole();
        // A role of "4" hides the month tab, so that role can only reach the 30days request if
        // something else calls selectOneMonth.
        if (userRole.equalsIgnoreCase("4")) {
            mRlTab1Month.setVisibility(View.GONE);
        } else {
            mRlTab1Month.setVisibility(View.VISIBLE);
        }
    }

    private void selectOneMonth() {
        // selectedRange changes now, but savedRange keeps the old range until the month data is
        // known to exist, so a failed fetch can roll back.
        selectedRange = "traffic_1m";
        if (isMonthDataLoaded) {
            savedRange = "traffic_1m";
            highlightMonthTab();
        } else {
            // The tab is not re-highlighted here; trueStatus or falseStatus does that once the
            // 30days request answers.
            fetchTrafficData(true);
        }
    }

    private void highlightWeekRange() {
        // Both range fields move together because week data is always present after the first
        // load; no request is needed.
        savedRange = "traffic_1w";
        selectedRange = "traffic_1w";

        // highlight week tab
        highlightWeekTab();
    }

    private void select24Hours() {
        savedRange = "traffic_24h";
        selectedRange = "traffic_24h";

        // highlight 24 hours Tab
        highlight24HoursTab();
    }

    private void select8Hours() {
        savedRange = "traffic_8h";
        selectedRange = "traffic_8h";

        // highlight 8 hours tab
        highlight8HoursTab();
    }

    private void initViews() {
        // Stores the host activity that the rest of the fragment reads for resources, colors, the
        // session and dialogs.
        activity = getActivity();
        hideLineSwitches();
        // The chart decorations stay hidden until drawChart has at least one data set to show.
        setChartVisibility(false);
        initChart();
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));

        // An empty serial means the cumulative heading; any serial switches to the per-device
        // heading.
        if(TextUtils.isEmpty(serialNo)){
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.heading_cumulative_switch_traffic_details));
        }else {
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.heading_device_traffic_details));
        }
        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private void fetchTrafficData(boolean is1M) {
        // When offline no request is sent and GraphUtils shows its no-connection message; the
        // stored lists stay unchanged.
        if (NetgearUtils.isOnline(activity)) {
            String apiUrl = "";
            // Four URLs are possible: network or device path (chosen by whether deviceId is empty)
            // times 7day or 30days (chosen by is1M); every one ends with the user's cloud id from
            // the session.
            if (!is1M) {
                if (TextUtils.isEmpty(deviceId)) {
                    apiUrl = (AppConstants.WEBSERVICE_API_URL + "network/v3/trafficTrendData/7day/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
                } else {
                    apiUrl = (AppConstants.WEBSERVICE_API_URL + "device/v2/trafficTrendData/" + deviceId + "/7day/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
                }
            } else {
                if (TextUtils.isEmpty(deviceId)) {
                    apiUrl = (AppConstants.WEBSERVICE_API_URL + "network/v3/trafficTrendData/30days/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
                } else {
                    apiUrl = (AppConstants.WEBSERVICE_API_URL + "device/v2/trafficTrendData/" + deviceId + "/30days/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
                }
            }
            NetgearUtils.showLog(TAG, "Get WiredTraffic API Url : " + apiUrl);

            ApiJsonObjectRequestBuilder builder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET)
                    .url(apiUrl.trim())
                    .isShowDialog(true)
                    .loaderMsg(activity.getResources().getString(R.string.please_wait))
                    .isUseSupportUserId(true)
                    .contentType("application/json")
                    .headerType(AppConstants.NETWORK_HEADER)
                    .build();
            // The listener carries is1M so each callback knows whether it is answering a month
            // request.
            callAPI(builder, createStatusListener(is1M));
        } else {
            GraphUtils.noInternetConnection(activity);
        }
    }

    private void getBundleData() {
        // A missing key keeps the field's default empty string, which later selects the
        // network-wide path and heading.
        if (getArguments() != null && getArguments().containsKey("serialNo")) {
            serialNo = getArguments().getString("serialNo");
        }

        if (getArguments() != null && getArguments().containsKey("device_id")) {
            deviceId = getArguments().getString("device_id");
        }
    }

    private void resetChartZoom() {
        // Called by drawChart between setting the Y range and the X range, before new data is
        // attached.
        mTrafficChart.zoom(0.0f, 0.0f, 0.0f, 0.0f);
    }

    private void setXAxisRange(long mStrFirstTimeStamp, long mStrLastTimeStamp) {
        long mStrLastTimeStampTemp = mStrLastTimeStamp;
        // The maximum is raised to at least 1, so an empty data set (both bounds 0) still gives
        // the axis a span.
        if (mStrLastTimeStampTemp < 1) {
            mStrLastTimeStampTemp = 1;
        }

        mTrafficChart.getXAxis().setAxisMinimum(mStrFirstTimeStamp);
        mTrafficChart.getXAxis().setAxisMaximum(mStrLastTimeStampTemp);
        // Integer division sets the maximum horizontal zoom to twice the number of whole 1440-unit
        // blocks in the span; a 604800 span gives 420 * 2 = 840, a 28800 span gives 20 * 2 = 40,
        // and a span under 1440 gives 0.
        long mStrZoomLevel = (((mStrLastTimeStampTemp - mStrFirstTimeStamp) / (1440)) * 2);
        mTrafficChart.getViewPortHandler().setMaximumScaleX(mStrZoomLevel);
    }

    /**
     * Derives the left-axis top and granularity from the largest Y value, which drawChartWithRange
     * has already raised by one and truncated.
     */
    private void setYAxisRange(long sYMxAvlValue) {
        long mStart = sYMxAvlValue;

        float start_y;
        float end_y;

        // Small maxima all map to a rounded maximum of 4 with a step of 1, giving a top of 5.
        if (mStart < 4) {
            mStart = 4;
            start_y = 1;

        } else {
            // A maximum of exactly 4 falls through to the else branch with a step of 1, again
            // giving a top of 5.
            if (mStart > 4) {
                float mStrMxYAxisVlue;
                // round the maximum up to the next multiple of 4
                if (Float.compare((mStart % 4), 0.0f) != 0) {
                    // Long division before adding one rounds up: 11 gives 11 / 4 = 2, plus 1 is 3,
                    // so mStart becomes 12.
                    mStrMxYAxisVlue = mStart / 4 + 1;
                    mStart = (long) (4 * (mStrMxYAxisVlue));
                }
                // The step is a quarter of the rounded maximum, for example 12 / 4 = 3, and the
                // axis top is one step above it, 15; an exact multiple such as 8 gives step 2 and
                // top 10.
                start_y = (float) ((double) mStart / 4);
            } else {

                start_y = 1;
            }
        }
        end_y = mStart + start_y;

        mTrafficChart.getAxisLeft().setAxisMaximum(end_y);

        // Six forced labels are set again on every redraw, matching initChart, with the
        // granularity set to the computed step.
        mTrafficChart.getAxisLeft().setLabelCount(6, true);
        mTrafficChart.getAxisLeft().setGranularity(start_y);
    }

    private void initChart() {
        // Shared chart setup comes from GraphUtils; this method only adds the settings specific to
        // this screen.
        LineChart lineChart = GraphUtils.initializeLineChart(mTrafficChart);

        lineChart.getLegend().setEnabled(false);

        lineChart.setNoDataText(activity.getResources().getString(R.string.no_data_available));
        lineChart.setNoDataTextColor(ContextCompat.getColor(activity, R.color.black));

        lineChart.getXAxis().setLabelCount(5);
        lineChart.getAxisLeft().setLabelCount(6, true);

    }

    private void addEntries(ArrayList<Entry> entries, List<HealthCoordinatesModel> timeDataList, List<Float> mStrYAxisValueList, List<Long> mStrXAxisValueList) {
        if (timeDataList != null && !timeDataList.isEmpty()) {
            // Sorts the list it receives in place, by the model's own ordering, before entries are
            // created from it.
            Collections.sort(timeDataList);
            for (int j = 0; j < timeDataList.size(); j++) {
                HealthCoordinatesModel timeDataModel = timeDataList.get(j);
                long x = timeDataModel.getTime();
                float y = timeDataModel.getDataUsage();
                // The X and Y lists are shared across every series of one redraw, so
                // drawChartWithRange later finds the bounds over all lines together.
                mStrYAxisValueList.add(y);
                mStrXAxisValueList.add(x);
                NetgearUtils.showLog(TAG, " Entry : x : " + (float) x + " y: " + y);
                entries.add(new Entry(x, y));
            }
        }
    }

    /**
     * Returns the line color for the info item at this index and, as a side effect, shows that
     * item's name on the matching legend label.
     */
    private int getLineColorAndLabel(int pTrafficDataListIndex, String deviceName) {
        int color = 0;
        // In device mode only index 0 gets a color and label; any other index returns 0.
        if (!TextUtils.isEmpty(serialNo)) {
            if (pTrafficDataListIndex == 0) {
                color = ContextCompat.getColor(activity, R.color.azure);
                if (mTvLineSwitch1 != null && !TextUtils.isEmpty(deviceName)) {
                    setTextIfNotEmpty(mTvLineSwitch1, deviceName);
                }
            }
        } else {
            // In network mode indices 0 to 4 each get a fixed color and one of the five legend
            // labels; index 5 or higher returns 0 and shows no label.
            if (pTrafficDataListIndex == 0) {
                color = ContextCompat.getColor(activity, R.color.azure);
                setTextIfNotEmpty(mTvLineSwitch1, deviceName);
            } else if (pTrafficDataListIndex == 1) {
                color = ContextCompat.getColor(activity, R.color.purple_graph_color);
                setTextIfNotEmpty(mTvLineSwitch2, deviceName);
            } else if (pTrafficDataListIndex == 2) {
                color = ContextCompat.getColor(activity, R.color.light_green_graph);
                setTextIfNotEmpty(mTvLineSwitch3, deviceName);
            } else if (pTrafficDataListIndex == 3) {
                color = ContextCompat.getColor(activity, R.color.golden_graph);
                setTextIfNotEmpty(mTvLineSwitch4, deviceName);
            } else if (pTrafficDataListIndex == 4) {
                color = ContextCompat.getColor(activity, R.color.brownish_Grey);
                setTextIfNotEmpty(mTvLineSwitch5, deviceName);
            }
        }
        return color;
    }

    private void setChartVisibility(boolean isVisible) {
        // The line-count label becomes INVISIBLE and keeps its layout space, while the time label,
        // unit label and arrows become GONE.
        mTvNoOfLine.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        mTvTrafficTime.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTvMbps.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        imgTrafficLeftArrow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        imgTrafficRightArrow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void hideLineSwitches() {
        // Labels start hidden; setTextIfNotEmpty reveals only the ones that receive a non-empty
        // name.
        mTvLineSwitch1.setVisibility(View.GONE);
        mTvLineSwitch2.setVisibility(View.GONE);
        mTvLineSwitch3.setVisibility(View.GONE);
        mTvLineSwitch4.setVisibility(View.GONE);
        mTvLineSwitch5.setVisibility(View.GONE);
    }

    private void parseNetworkDetails(String response) {

        // The response is JSON text parsed with Gson into the network-details model.
        HealthWiredTrafficNetworkDetailsModel networkDetailModel = new Gson().fromJson(response, HealthWiredTrafficNetworkDetailsModel.class);
        if (networkDetailModel != null) {
            if (networkDetailModel.getInfo() != null) {
                buildTrafficLists(networkDetailModel.getInfo());
                // Every branch calls showErrorAlert(false), which always hides the progress dialog
                // and shows an alert only if errorMessage already holds text.
                showErrorAlert(false);
            } else {
                NetgearUtils.showErrorLog(TAG, " Network Info list is empty");
                showErrorAlert(false);
            }
        } else {
            NetgearUtils.showErrorLog(TAG, " HealthWiredPortUtilizationDetailFragment is null");
            showErrorAlert(false);
        }
    }

    /**
     * Each of the four highlight methods colors one tab label and indicator with barney, resets
     * the other three to slateGrey text and white indicators, then redraws for selectedRange.
     */
    private void highlightMonthTab() {
        mTv24Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv8Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Week.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Month.setTextColor(ContextCompat.getColor(activity, R.color.barney));

        mTvTab24HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTvTab8HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1WIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1MIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        showChartForSelectedRange();
    }

    private void highlightWeekTab() {
        mTv24Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv8Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Week.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTv1Month.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));

        mTvTab24HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTvTab8HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1WIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        mTv1MIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        showChartForSelectedRange();
    }

    private void highlight24HoursTab() {
        mTv24Hrs.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTv8Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Week.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Month.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));

        mTvTab24HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        mTvTab8HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1WIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1MIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        showChartForSelectedRange();
    }

    private void highlight8HoursTab() {
        mTv24Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv8Hrs.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTv1Week.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Month.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));

        mTvTab24HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTvTab8HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        mTv1WIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1MIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        showChartForSelectedRange();
    }

    private void showChartForSelectedRange() {
        // A list may still be null here if no response has been parsed yet; it is passed to
        // setLineChartData as it is.
        switch (selectedRange) {
            case "traffic_24h":
                setLineChartData(traffic24HoursList);
                break;

            case "traffic_8h":
                setLineChartData(traffic8HoursList);
                break;

            case "traffic_1w":
                setLineChartData(traffic1WeekList);
                break;

            case "traffic_1m":
                setLineChartData(traffic1MonthList);
                break;
        }
    }

    /**
     * Applies the Y range, resets the zoom and sets the X range before any data is attached, so
     * the bounds already hold when setData runs.
     */
    private void drawChart(long sYMxAvlValue, long mxTimeStamp, long minTimeStamp, List<ILineDataSet> lineDataSetList) {
        setYAxisRange(sYMxAvlValue);
        resetChartZoom();
        setXAxisRange(minTimeStamp, mxTimeStamp);
        // An empty data-set list leaves the chart without data and hides the axis labels and
        // arrows instead.
        if (!lineDataSetList.isEmpty()) {
            LineData data = new LineData(lineDataSetList);
            data.setValueTextSize(9f);
            mTrafficChart.setData(data);
            // The marker shows each touched point's X value as a date and time via
            // formatMarkerTime, with the unit held in GraphUtils.mStrDataUsageUnit.
            XYMarkerView mv = new XYMarkerView(activity, data, activity.getResources().getString(R.string.traffic), GraphUtils.mStrDataUsageUnit, (value, axis) -> formatMarkerTime(value, axis));
            mv.setChartView(mTrafficChart); // For bounds control
            mTrafficChart.setMarker(mv);
            setChartVisibility(true);
        } else {
            setChartVisibility(false);
        }

        mTrafficChart.invalidate();
        // Gesture handling is reattached on every draw and receives both arrow views.
        GraphUtils.setChartGesture(mTrafficChart, imgTrafficRightArrow, imgTrafficLeftArrow);
    }

    private static String formatMarkerTime(float value, AxisBase axis) {
        // The float X value is truncated to a long timestamp before formatting.
        return NetgearUtils.convertTimeStampToDDMMMHHMMFormat((long) value);
    }

    private static String formatYAxisValue(float value, AxisBase axis) {
        // Math.round gives whole numbers, so 2.5 shows as 3 and 2.4 as 2.
        return "" + Math.round(value);
    }

    private void setLineChartData(List<HealthAPTrafficModel> trafficDataList) {
        NetgearUtils.showLog(TAG, " setLineChartDataForClients ");
        // Clears the date label held statically in GraphUtils before a new chart is built.
        GraphUtils.mStrDateLabel = "";
        xAxisLabels = new HashMap<>();

        if (mTrafficChart != null) {
            mTrafficChart.clear();
            mTrafficChart.fitScreen();
        } else {
            NetgearUtils.showLog(TAG, "mTrafficChart data is null");
        }

        // If GraphUtils reports no traffic data, the chart is left cleared and the rest, including
        // the animation, is skipped.
        if (GraphUtils.checkIfClientsListTrafficDataIsEmpty(trafficDataList)) {
            return;
        }

        ArrayList<Float> mStrYAxisValueList = new ArrayList<Float>();
        ArrayList<Long> mStrXAxisValueList = new ArrayList<Long>();
        List<ILineDataSet> lineDataSetList = new ArrayList<>();

        setXAxisFormatter();
        setYAxisFormatter();

        if (trafficDataList != null && !trafficDataList.isEmpty()) {
            // One unit is chosen for the whole list, so every line of this redraw is scaled by the
            // same factor.
            int dataUsage = GraphUtils.getDataUsageUnitFromTrafficList(activity, trafficDataList, false);
            for (int i = 0; i < trafficDataList.size(); i++) {
                List<HealthCoordinatesModel> healthCoordinatesModelList = trafficDataList.get(i).getData();
                // Convert coordinates to GB, MB, KB, B
                healthCoordinatesModelList = convertCoordinates(healthCoordinatesModelList, dataUsage);
                ArrayList<Entry> entries = new ArrayList<>();
                addEntries(entries, healthCoordinatesModelList, mStrYAxisValueList, mStrXAxisValueList);

                // Series without points add no data set, so positions in lineDataSetList need not
                // match positions in trafficDataList.
                if (!entries.isEmpty()) {
                    String title = "";
                    // The color was stored by buildTrafficLists; series that got no color there
                    // keep 0.
                    int lineColor = trafficDataList.get(i).getColor();
                    LineDataSet set1 = new LineDataSet(entries, title);
                    set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                    set1.setLineWidth(2f);
                    set1.setDrawCircles(false);
                    set1.setDrawValues(false);
                    set1.setDrawCircleHole(false);
                    set1.setColor(lineColor);
                    set1.setHighLightColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    set1.setHighlightEnabled(true);
                    lineDataSetList.add(set1);
                } else {
                    NetgearUtils.showLog(TAG, " Ap : " + i + " Coordinates list is null");
                }
            }

            // Axis bounds come from the values gathered across every series, not from any single
            // line.
            drawChartWithRange(mStrXAxisValueList, mStrYAxisValueList, lineDataSetList);
        } else {
            NetgearUtils.showErrorLog(TAG, " No List exists");
            setChartVisibility(false);
        }
        mTrafficChart.animateX(500);
    }

    private void drawChartWithRange(List<Long> mStrXAxisValueList, List<Float> mStrYAxisValueList, List<ILineDataSet> lineDataSetList) {
        if (mTvMbps != null) {
            // Shows GraphUtils.mStrDataUsageUnit, the same unit text the marker uses.
            mTvMbps.setText(GraphUtils.mStrDataUsageUnit);
        }

        long mxTimeStamp = 0;
        long minTimeStamp = 0;
        long sYMxAvlValue = 0;
        // With no points, both timestamps stay 0 and setXAxisRange widens the axis to 0..1.
        if (!mStrXAxisValueList.isEmpty()) {
            minTimeStamp = Collections.min(mStrXAxisValueList);
            mxTimeStamp = Collections.max(mStrXAxisValueList);
        }
        if (!mStrYAxisValueList.isEmpty()) {
            Float sYMxAvlue = Collections.max(mStrYAxisValueList);
            // Adding one before the cast raises the maximum past its fraction: 10.3 becomes 11.3
            // and then 11, which setYAxisRange rounds to 12 with a top of 15.
            sYMxAvlValue = (long) (sYMxAvlue + 1);
        }

        drawChart(sYMxAvlValue, mxTimeStamp, minTimeStamp, lineDataSetList);
    }

    private void setTextIfNotEmpty(TextView view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    private List<HealthCoordinatesModel> convertCoordinates(List<HealthCoordinatesModel> healthCoordinatesModelList, int dataUsage) {
        // Builds new model objects, so the unit conversion never changes the shared originals held
        // in the range lists.
        List<HealthCoordinatesModel> sortedList = new ArrayList<>();
        if (healthCoordinatesModelList != null && !healthCoordinatesModelList.isEmpty()) {
            for (int j = 0; j < healthCoordinatesModelList.size(); j++) {
                HealthCoordinatesModel timeDataModel = healthCoordinatesModelList.get(j);
                long x = timeDataModel.getTime();

                //Correct the negative time stamp values
                x = Math.abs(x);


                HealthCoordinatesModel model;
                model = new HealthCoordinatesModel();
                model.setTime(x);
                // Scales the raw usage by the unit index chosen for the whole chart.
                float dataUsageValue = GraphUtils.getDataUsage(dataUsage, timeDataModel.getDataUsage());
                model.setDataUsage(dataUsageValue);
                sortedList.add(model);
            }
        }
        return sortedList;
    }

    private void buildTrafficLists(List<HealthWiredTrafficInfoModel> wiredTrafficInfoModels) {
        // A null list leaves all four range lists and the chart exactly as they were.
        if (wiredTrafficInfoModels != null) {
            traffic8HoursList = new ArrayList<>();
            traffic24HoursList = new ArrayList<>();
            traffic1WeekList = new ArrayList<>();
            traffic1MonthList = new ArrayList<>();

            // Every info item adds one model to each of the four lists, even when it is skipped
            // below, so index j lines up across all lists and with the legend index used for
            // color.
            for (int j = 0; j < wiredTrafficInfoModels.size(); j++) {
                HealthAPTrafficModel model8Hours = new HealthAPTrafficModel();
                HealthAPTrafficModel model24Hours = new HealthAPTrafficModel();
                HealthAPTrafficModel modelWeek = new HealthAPTrafficModel();
                HealthAPTrafficModel modelMonth = new HealthAPTrafficModel();

                List<HealthCoordinatesModel> healthCoordinatesModel8HoursList = new ArrayList<>();
                List<HealthCoordinatesModel> healthCoordinatesModel24HoursList = new ArrayList<>();
                List<HealthCoordinatesModel> healthCoordinatesModelWeekList = new ArrayList<>();
                List<HealthCoordinatesModel> healthCoordinatesModelMonthList = new ArrayList<>();

                if (wiredTrafficInfoModels.get(j).getTrafficData() != null) {
                    // With no serial every item is used; with a serial only the item whose serial
                    // matches, ignoring case, gets points and a color.
                    if (serialNo.isEmpty() || (!serialNo.isEmpty() && serialNo.equalsIgnoreCase(wiredTrafficInfoModels.get(j).getSerialNo()))) {
                        for (int i = 0; i < wiredTrafficInfoModels.get(j).getTrafficData().size(); i++) {
                            // Cutoffs count back from the item's own timestamp by 28800, 86400 and
                            // 604800 seconds; with a timestamp of 1000000, a point at 980000
                            // enters all four lists and a point at 950000 enters every list but
                            // the 8 hour one.
                            long timeStamp8h = wiredTrafficInfoModels.get(j).getTimeStamp() - 28800;
                            long timeStamp24h = wiredTrafficInfoModels.get(j).getTimeStamp() - 86400;
                            long timeStamp1w = wiredTrafficInfoModels.get(j).getTimeStamp() - 604800;

                            // One coordinate object is created per point and the same instance is
                            // added to every list it qualifies for.
                            HealthCoordinatesModel coordinatesModel = new HealthCoordinatesModel();
                            if (wiredTrafficInfoModels.get(j).getTrafficData().get(i).getTime() >= timeStamp8h) {
                                coordinatesModel.setTime(wiredTrafficInfoModels.get(j).getTrafficData().get(i).getTime());
                                coordinatesModel.setDataUsage(wiredTrafficInfoModels.get(j).getTrafficData().get(i).getTraffic());
                                healthCoordinatesModel8HoursList.add(coordinatesModel);
                            }

                            if (wiredTrafficInfoModels.get(j).getTrafficData().get(i).getTime() >= timeStamp24h) {
                                coordinatesModel.setTime(wiredTrafficInfoModels.get(j).getTrafficData().get(i).getTime());
                                coordinatesModel.setDataUsage(wiredTrafficInfoModels.get(j).getTrafficData().get(i).getTraffic());
                                healthCoordinatesModel24HoursList.add(coordinatesModel);
                            }
                            if (wiredTrafficInfoModels.get(j).getTrafficData().get(i).getTime() >= timeStamp1w) {
                                coordinatesModel.setTime(wiredTrafficInfoModels.get(j).getTrafficData().get(i).getTime());
                                coordinatesModel.setDataUsage(wiredTrafficInfoModels.get(j).getTrafficData().get(i).getTraffic());
                                healthCoordinatesModelWeekList.add(coordinatesModel);
                            }
                            // The month list takes every point, whatever its age, so after a 7day
                            // response it holds the same points as the 7day data.
                            coordinatesModel.setTime(wiredTrafficInfoModels.get(j).getTrafficData().get(i).getTime());
                            coordinatesModel.setDataUsage(wiredTrafficInfoModels.get(j).getTrafficData().get(i).getTraffic());
                            healthCoordinatesModelMonthList.add(coordinatesModel);
                        }

                        int lineColor = getLineColorAndLabel(j, wiredTrafficInfoModels.get(j).getName());
                        model8Hours.setColor(lineColor);
                        model24Hours.setColor(lineColor);
                        modelWeek.setColor(lineColor);
                        modelMonth.setColor(lineColor);
                    }
                }

                // The item's timestamp, not a traffic value, is stored through setMaxTraffic.
                long maxTraffic = wiredTrafficInfoModels.get(j).getTimeStamp();

                model8Hours.setMaxTraffic(maxTraffic);
                model24Hours.setMaxTraffic(maxTraffic);
                modelWeek.setMaxTraffic(maxTraffic);
                modelMonth.setMaxTraffic(maxTraffic);

                model8Hours.setData(healthCoordinatesModel8HoursList);
                model24Hours.setData(healthCoordinatesModel24HoursList);
                modelWeek.setData(healthCoordinatesModelWeekList);
                modelMonth.setData(healthCoordinatesModelMonthList);

                traffic8HoursList.add(model8Hours);
                traffic24HoursList.add(model24Hours);
                traffic1WeekList.add(modelWeek);
                traffic1MonthList.add(modelMonth);
            }

            // Redraws for the current range, which is how a fresh response first appears on
            // screen.
            showChartForSelectedRange();
        }
    }

    private void showErrorAlert(boolean closeOnError) {
        // Always hides the progress dialog first, even when no alert follows.
        NetgearUtils.hideProgressDialog();
        shouldExitOnError = false;
        String message = "";
        errorMessage = errorMessage.toLowerCase().trim();
        // closeOnError ignores errorMessage and uses a fixed message built from two string
        // resources.
        if (closeOnError) {
            // exit on error
            shouldExitOnError = true;
            message = activity.getResources().getString(R.string.insight_is_failed_to_fetch_switch_health_details_data) + " " + activity.getResources().getString(R.string.an_error_occurred).toLowerCase().trim();
        } else if (!TextUtils.isEmpty(errorMessage)) {
            // exit on error
            shouldExitOnError = true;
            // Server messages get a leading line-break tag and the lowercased errorMessage.
            message = "<br/>" + activity.getResources().getString(R.string.insight_is_failed_to_fetch_switch_health_details_data) + " " + errorMessage;
        }

        // isErrorDialogShown is checked but not changed here, so this check alone does not stop
        // repeated dialogs.
        if (!TextUtils.isEmpty(message) && (!isErrorDialogShown)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    // The flag is read when OK is pressed, not when the dialog was built, so a
                    // later showErrorAlert call that changes it also changes what this button
                    // does.
                    if (shouldExitOnError) {
                        activity.onBackPressed();
                    }
                }

                @Override
                public void onClickOfNegative() {

                }

            }, false);
        }
    }

    /**
     * Codes 7005, 8053, 8061 and 8062 get the fixed closing alert; 7105 gets the invalid-time
     * text; any other code shows the server message. In every case OK leaves the screen.
     */
    private void handleErrorCode(String message, String errorCode) {
        switch (errorCode) {
            case "7005":
            case "8053":
            case "8061":
            case "8062":
                showErrorAlert(true);
                break;

            case "7105":
                errorMessage = activity.getResources().getString(R.string.of_invalid_time);
                showErrorAlert(false);
                break;

            default:
                errorMessage = message;
                showErrorAlert(false);
                break;
        }
    }

    private void setXAxisFormatter() {
        if (mTrafficChart != null && mTrafficChart.getXAxis() != null) {
            mTrafficChart.getXAxis().setValueFormatter((value, axis) -> formatXAxisValue(value, axis));
        }
    }

    private void setYAxisFormatter() {
        if (mTrafficChart != null && mTrafficChart.getAxisLeft() != null) {
            mTrafficChart.getAxisLeft().setValueFormatter((value, axis) -> formatYAxisValue(value, axis));
        }
    }

    private String formatXAxisValue(float value, AxisBase axis) {
        return GraphUtils.getXAxisFormattedValue(xAxisLabels, Math.abs(value));
    }

    private WebAPIStatusListener createStatusListener(boolean is1M){
        WebAPIStatusListener statusListener = new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... response) {
                // The third callback argument is itself an array whose first element's string form
                // is the JSON body.
                Object[] responseObject= (Object[]) response[2];
                // For a month request the month tab is highlighted and drawn before parsing, and
                // parseNetworkDetails then rebuilds all four lists and draws again.
                if(is1M) {
                    isMonthDataLoaded = true;
                    highlightMonthTab();
                }
                parseNetworkDetails(responseObject[0].toString());
                NetgearUtils.hideProgressDialog();
            }

            @Override
            public void falseStatus(Object... response) {
                // The fourth element asks for a retry; the same range is requested again with the
                // same URL choice.
                boolean isApiHitAgain = response != null ? (boolean) response[3] : false;
                if(isApiHitAgain) {
                    fetchTrafficData(is1M);
                } else {
                    // A month request that gets a server error still counts as loaded, so later
                    // month taps redraw from stored lists without a new request.
                    if(is1M) {
                        isMonthDataLoaded = true;
                        highlightMonthTab();
                    }
                    if (response != null) {
                        String errorMsg = (String) response[0];
                        String errorCode = (String) response[1];
                        handleErrorCode(errorMsg, errorCode);
                    }
                }
            }

            @Override
            public void failureStatus(Object... error) {
                // The tab highlight did not change for this request, so restoring selectedRange
                // from savedRange brings the chart back in line with the tab still shown as
                // selected.
                if(is1M) {
                    selectedRange = savedRange;
                    showChartForSelectedRange();

                }
                String errorMsg = activity.getResources().getString(R.string.an_error_occurred);
                if (error != null) {
                    // When an error array is given, its first element replaces the generic
                    // message.
                    errorMsg = (String) error[0];
                }

                errorMessage = errorMsg;
                showErrorAlert(false);
            }
        };
        return statusListener;
    }
}
