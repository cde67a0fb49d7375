/*
 * Loads a device's connectivity screen: it fetches dashboard counts, connectivity events and
 * network usage through the injected view model, then draws a traffic line chart per WAN and an
 * online/offline step chart. The three LiveData observers feed the response handlers. Those
 * handlers fill per-window traffic lists and the fetched event list, and both end in
 * refreshChartForFilter. The spinner's selected label picks the traffic list and the time range,
 * and each redraw rebuilds the step chart from the static parallel lists statusTimes and
 * statusValues. Those lists are cleared, filled by one populate path chosen by event count, and
 * then read pairwise by drawUpDownChart.
 */
package com.android.netgeargenie.pr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BrInfoNavigator;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.models.HealthAPTrafficModel;
import com.android.netgeargenie.models.HealthCoordinatesModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.GraphUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.SupportActivity;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.custom.XYMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Spinner selections arrive through OnItemSelectedListener, and the view model reports failures
 * through the BrInfoNavigator methods once setNavigator(this) has run in onCreate.
 */
public class PrConnectivityStatus extends BaseActivity implements AdapterView.OnItemSelectedListener, BrInfoNavigator {

    @BindView(R.id.mLlNeedHelpIcon)
    LinearLayout mLlNeedHelpIcon;

    @BindView(R.id.mConnectivityStatusSpinner)
    AppCompatSpinner mConnectivityStatusSpinner;

    @BindView(R.id.mTvWanPortSpeed)
    CustomTextView mTvWanPortSpeed;
    @BindView(R.id.mTvNetworkUsageMsg)
    CustomTextView mTvNetworkUsageMsg;
    @BindView(R.id.mLlNetworkView)
    LinearLayout mLlNetworkView;
    @BindView(R.id.mTvIpsecClientCount)
    CustomTextView mTvIpsecClientCount;
    @BindView(R.id.mTvIpsecSiteCount)
    CustomTextView mTvIpsecSiteCount;
    @BindView(R.id.mLlUpdownTimeChart)
    LineChart mLlUpdownTimeChart;
    @BindView(R.id.mNetworkUsageLineChart)
    LineChart mNetworkUsageLineChart;

    /**
     * Filled by AndroidInjection.inject at the start of onCreate, so it must not be touched before
     * that call.
     */
    @Inject
    PRInfoVM prInfoViewModel;

    /**
     * Set to this in onCreate and used as the Context for colors, dialogs, adapters and the marker
     * views.
     */
    private Activity activity;
    /**
     * Replaced by a fresh map in every drawTrafficChart call; the network usage x-axis formatter
     * reads this field when it formats, so it always sees the current map.
     */
    private Map<Float, String> axisLabelMap;


    /**
     * Each traffic list holds one model per WAN for its time window, index 0 for WAN1 and index 1
     * for WAN2, as populateTrafficData appends them; drawTrafficChart reads the list matching the
     * selected filter.
     */
    private final ArrayList<HealthAPTrafficModel> trafficLast2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> trafficLast8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> trafficLast24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> trafficLast7Days = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> trafficLast2Days = new ArrayList<>();

    /**
     * Static, so it is shared by every instance of this screen; sortConnectivityInfos points it at
     * fetchedInfos, and only its first element is read by the chart code.
     */
    private static List<ConnectivityStatusApiResponse.Info> connectivityInfos = new ArrayList<>();
    /**
     * Parallel sample lists: entry i of statusValues ("0", "1" or a health string) pairs with
     * entry i of statusTimes in epoch seconds, and drawUpDownChart parses each value as an int for
     * the y coordinate.
     */
    private static List<String> statusValues = new ArrayList<>();
    private static List<Long> statusTimes = new ArrayList<>();

    /**
     * Holds the last non-null info list from the connectivity response; a response with null info
     * keeps the earlier list.
     */
    private List<ConnectivityStatusApiResponse.Info> fetchedInfos = new ArrayList<>();
    /**
     * Stays empty unless the "device_id" extra is present; all three API calls send it.
     */
    private String deviceId = "";
    private String deviceName = "";
    /**
     * Must match one of the literal labels in refreshChartForFilter and applyTimeRange;
     * onItemSelected compares spinner text against it, so the initial "Last 2 hrs" selection
     * causes no extra redraw.
     */
    private String selectedTimeFilter = "Last 2 hrs";
    /**
     * Written by applyTimeRange just before updateConnectivityChart reads it, e.g. 7200 for "Last
     * 2 hrs".
     */
    private long timeRangeSeconds = 0; // seconds
    @BindView(R.id.mTvWanOne)
    CustomTextView mTvWanOne;
    @BindView(R.id.mTvWanTwo)
    CustomTextView mTvWanTwo;

    /**
     * Updated by the getIsWan2Present observer. A null value shows the WAN2 label in
     * populateTrafficData (it is not FALSE), but skips the WAN2 data set in addApDataSet (it is
     * not TRUE).
     */
    private Boolean isWan2Present = false;

    /**
     * Injection runs before super.onCreate, which is the order Dagger's Android injection expects.
     * Views are bound before initView touches them, and extras are read before the header (which
     * needs deviceName) and the fetches (which need deviceId). Observers are registered before the
     * three requests start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(PrConnectivityStatus.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pr_connectivity_status);
        ButterKnife.bind(this);
        activity = this;
        prInfoViewModel.setNavigator(this);
        readIntentExtras();
        initView();
        manageHeaderView();
        observeViewModel();
        fetchRouterDashboard();
        fetchConnectivityStatus();
        fetchNetworkUsage();
    }

    /**
     * Missing extras leave deviceId and deviceName at their empty defaults.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("device_id")) {
                deviceId = intent.getStringExtra("device_id");
            }
            if (intent.hasExtra("deviceName")) {
                deviceName = intent.getStringExtra("deviceName");
            }
        }
    }


    /**
     * Wires the time filter spinner and makes the help row open the support page.
     */
    private void initView() {
        setupTimeSpinner();
        mLlNeedHelpIcon.setOnClickListener(this::openHelpPage);
    }

    /**
     * Each LiveData uses this activity as lifecycle owner, so its handler runs on the main thread
     * only while the screen is active.
     */
    private void observeViewModel() {
        prInfoViewModel.getMutableRouterDashboard().observe(PrConnectivityStatus.this, this::onRouterDashboardResponse);
        prInfoViewModel.getMutablePrConnectivityStatus().observe(PrConnectivityStatus.this, this::onConnectivityStatusResponse);
        prInfoViewModel.getMutablePrNetworkUsage().observe(PrConnectivityStatus.this, this::onNetworkUsageResponse);
        prInfoViewModel.getIsWan2Present().observe(PrConnectivityStatus.this,this::setWan2Present);
    }

    /**
     * Only a non-null response hides the progress dialog. An empty info list hides the chart
     * container and shows the no-usage message instead of drawing.
     */
    private void onNetworkUsageResponse(PrNetworkUsageApiResponse prNetworkUsageApiResponse) {
        if (prNetworkUsageApiResponse != null) {
            List<PrNetworkUsageApiResponse.Info> list = prNetworkUsageApiResponse.getInfo();
            showHideProgressDialog("", View.GONE);
            if (!list.isEmpty()) {
                populateTrafficData(list);
            } else {
                mLlNetworkView.setVisibility(View.GONE);
                mTvNetworkUsageMsg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs two passes, one per WAN, and builds a model for each of the five windows in every pass.
     * All coordinates come from the first info element, and the pass index picks the WAN's usage
     * field and line color. After that it sets the WAN label texts and redraws through
     * refreshChartForFilter, which runs even when the list is null.
     */
    private void populateTrafficData(List<PrNetworkUsageApiResponse.Info> listPrNetworkUsageApiResponse) {
       if(listPrNetworkUsageApiResponse!=null){

           // The pass count is fixed at two: pass 0 reads WAN1 usage and pass 1 reads WAN2 usage.
           for (int i = 0; i < 2; i++) {
               HealthAPTrafficModel healthAPTrafficModelTwoHours = new HealthAPTrafficModel();
               HealthAPTrafficModel healthAPTrafficModelEightHours = new HealthAPTrafficModel();
               HealthAPTrafficModel healthAPTrafficModelTwentyFourHours = new HealthAPTrafficModel();
               HealthAPTrafficModel healthAPTrafficModelSevenDays = new HealthAPTrafficModel();
               HealthAPTrafficModel healthAPTrafficModelTwoDays = new HealthAPTrafficModel();

               ArrayList<HealthCoordinatesModel> listCoordinatesApTwoDays = new ArrayList<>();
               ArrayList<HealthCoordinatesModel> listCoordinatesApTwoHrs = new ArrayList<>();
               ArrayList<HealthCoordinatesModel> listCoordinatesApEightHrs = new ArrayList<>();
               ArrayList<HealthCoordinatesModel> listCoordinatesApTwentyFourHrs = new ArrayList<>();
               ArrayList<HealthCoordinatesModel> listCoordinatesApSevenDays = new ArrayList<>();

               // The windows nest, so one coordinate object can be added to several of these lists
               // at once.
               buildTrafficCoordinates(listCoordinatesApTwoHrs, listCoordinatesApSevenDays, listCoordinatesApEightHrs, listCoordinatesApTwentyFourHrs, listPrNetworkUsageApiResponse, i, listCoordinatesApTwoDays);

               setModelColors(healthAPTrafficModelTwoHours, healthAPTrafficModelEightHours, healthAPTrafficModelTwentyFourHours, healthAPTrafficModelSevenDays, i, healthAPTrafficModelTwoDays);

               healthAPTrafficModelTwoHours.setData(listCoordinatesApTwoHrs);
               healthAPTrafficModelEightHours.setData(listCoordinatesApEightHrs);
               healthAPTrafficModelTwentyFourHours.setData(listCoordinatesApTwentyFourHrs);
               healthAPTrafficModelSevenDays.setData(listCoordinatesApSevenDays);
               healthAPTrafficModelTwoDays.setData(listCoordinatesApTwoDays);

               trafficLast2Hrs.add(healthAPTrafficModelTwoHours);
               trafficLast8Hrs.add(healthAPTrafficModelEightHours);
               trafficLast24Hrs.add(healthAPTrafficModelTwentyFourHours);
               trafficLast7Days.add(healthAPTrafficModelSevenDays);
               trafficLast2Days.add(healthAPTrafficModelTwoDays);
           }

           // Only an explicit FALSE hides the WAN2 label; TRUE or null show it.
           if (Boolean.FALSE.equals(isWan2Present)) {
               mTvWanTwo.setVisibility(View.GONE);
           } else {
               mTvWanTwo.setVisibility(View.VISIBLE);
           }

           // Appends the active string in parentheses to the label of the interface named "WAN1"
           // or "WAN2"; any other value leaves both labels unchanged.
           if (!listPrNetworkUsageApiResponse.get(0).getActiveInterface().isEmpty()) {
               if ("WAN1".equals(listPrNetworkUsageApiResponse.get(0).getActiveInterface())) {
                   String textWan1 = getString(R.string.wan_one) + " (" + getString(R.string.active) + ")";
                   mTvWanOne.setText(textWan1);
               } else if ("WAN2".equals(listPrNetworkUsageApiResponse.get(0).getActiveInterface())) {
                   String textWan2 = getString(R.string.wan_two) + " (" + getString(R.string.active) + ")";
                   mTvWanTwo.setText(textWan2);
               }
           }
       }
        // Redraws the traffic and status charts for the current filter, so newly built lists
        // appear at once.
        refreshChartForFilter();
    }

    /**
     * Uses the first info's timeStamp as the "now" for windowing. Each traffic point's time text
     * is parsed with Long.parseLong, which throws NumberFormatException on non-numeric text.
     * indexAp decides which WAN value the coordinate carries.
     */
    private void buildTrafficCoordinates(List<HealthCoordinatesModel> listCoordinatesApTwoHrs, List<HealthCoordinatesModel> listCoordinatesApSevenDays, List<HealthCoordinatesModel> listCoordinatesApEightHrs, List<HealthCoordinatesModel> listCoordinatesApTwentyFourHrs, List<PrNetworkUsageApiResponse.Info> listPrNetworkUsageApiResponse, int indexAp, List<HealthCoordinatesModel> listCoordinatesApTwoDays) {
        if (listPrNetworkUsageApiResponse != null) {
            long timeStamp = listPrNetworkUsageApiResponse.get(0).getTimeStamp();
            List<PrNetworkUsageApiResponse.Info.TrafficData> listCoordinate = listPrNetworkUsageApiResponse.get(0).getTrafficData();

            for (int j = 0; j < listCoordinate.size(); j++) {

                long xAxis = Long.parseLong(listCoordinate.get(j).getTime());
                HealthCoordinatesModel modelCoordinate = new HealthCoordinatesModel();
                modelCoordinate.setTime(xAxis);
                setWanDataUsage(indexAp, modelCoordinate, listCoordinate, j);

                bucketByTimeRange(listCoordinatesApTwoHrs, listCoordinatesApSevenDays, listCoordinatesApEightHrs, listCoordinatesApTwentyFourHrs, timeStamp, modelCoordinate, listCoordinatesApTwoDays);
            }
        }
    }

    /**
     * Windows count back from timeStamp in seconds: 7200 (2 h), 28800 (8 h), 86400 (24 h), 172800
     * (2 days) and 604800 (7 days), each bound inclusive. The checks are independent ifs, so a
     * point joins every window it fits. For example, with timeStamp 1,000,000 a point at 995,000
     * passes 992,800 and therefore lands in all five lists. A point older than 395,200 is dropped.
     */
    private void bucketByTimeRange(List<HealthCoordinatesModel> listCoordinatesApTwoHrs, List<HealthCoordinatesModel> listCoordinatesApSevenDays, List<HealthCoordinatesModel> listCoordinatesApEightHrs, List<HealthCoordinatesModel> listCoordinatesApTwentyFourHrs, long timeStamp, HealthCoordinatesModel modelCoordinate, List<HealthCoordinatesModel> listCoordinatesApTwoDays) {
        if (modelCoordinate.getTime() >= (timeStamp - 7200)) {
            listCoordinatesApTwoHrs.add(modelCoordinate);
        }

        if (modelCoordinate.getTime() >= (timeStamp - 28800)) {
            listCoordinatesApEightHrs.add(modelCoordinate);
        }

        if (modelCoordinate.getTime() >= (timeStamp - 86400)) {
            listCoordinatesApTwentyFourHrs.add(modelCoordinate);
        }

        if (modelCoordinate.getTime() >= (timeStamp - 172800)) {
            listCoordinatesApTwoDays.add(modelCoordinate);
        }

        if (modelCoordinate.getTime() >= (timeStamp - 604800)) {
            listCoordinatesApSevenDays.add(modelCoordinate);
        }
    }
    /**
     * Gives one WAN the same color in all five windows, so its line keeps its color when the
     * filter changes.
     */
    private void setModelColors(HealthAPTrafficModel healthAPTrafficModelTwoHours, HealthAPTrafficModel healthAPTrafficModelEightHours, HealthAPTrafficModel healthAPTrafficModelTwentyFourHours, HealthAPTrafficModel healthAPTrafficModelSevenDays, int indexAp, HealthAPTrafficModel healthAPTrafficModelTwoDays) {
        int colorApOne = getWanColor(indexAp);
        healthAPTrafficModelTwoHours.setColor(colorApOne);
        healthAPTrafficModelEightHours.setColor(colorApOne);
        healthAPTrafficModelTwentyFourHours.setColor(colorApOne);
        healthAPTrafficModelSevenDays.setColor(colorApOne);
        healthAPTrafficModelTwoDays.setColor(colorApOne);
    }
    /**
     * Index 0 copies WAN1 as is. Index 1 copies WAN2 as an int only when the entry and its WAN2
     * value are non-null. Any other case leaves the coordinate's usage as the model created it.
     */
    private void setWanDataUsage(int indexAp, HealthCoordinatesModel modelCoordinate, List<PrNetworkUsageApiResponse.Info.TrafficData> listCoordinate, int j) {
        switch (indexAp) {
            case 0:
                modelCoordinate.setDataUsage(listCoordinate.get(j).getWAN1());
                break;
            
            case 1:
                if (listCoordinate.get(j) != null && listCoordinate.get(j).getWAN2() != null) {
                    modelCoordinate.setDataUsage(listCoordinate.get(j).getWAN2().intValue());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Index 0 maps to azure and index 1 to the critical chart color; other indexes get light
     * orange, which the two-pass loop never requests.
     */
    private int getWanColor(int indexAp) {
        switch (indexAp) {
            case 0:
                return ContextCompat.getColor(activity, R.color.azure);

            case 1:
                return ContextCompat.getColor(activity, R.color.chart_critical_color);

            default:
                return ContextCompat.getColor(activity, R.color.light_orange);
        }
    }

    /**
     * Builds new models so the stored raw usage is never rescaled in place. Time is made
     * non-negative, and usage is divided by 1024 before GraphUtils.getDataUsage applies the chosen
     * unit index; e.g. a raw 2048 is passed on as 2.0. A null or empty input gives an empty list.
     */
    private List<HealthCoordinatesModel> buildUsageCoordinates(List<HealthCoordinatesModel> listCoordinates, int index) {
        List<HealthCoordinatesModel> listValidCoordinatesAp = new ArrayList<>();
        if (listCoordinates != null && !listCoordinates.isEmpty()) {
            for (int j = 0; j < listCoordinates.size(); j++) {
                HealthCoordinatesModel healthCoordinates = listCoordinates.get(j);
                long xAxis = Math.abs(healthCoordinates.getTime());
                float yAxis = healthCoordinates.getDataUsage();

                HealthCoordinatesModel healthValidCoordinates = new HealthCoordinatesModel();

                healthValidCoordinates.setTime(xAxis);
                healthValidCoordinates.setDataUsage(GraphUtils.getDataUsage(index, yAxis / 1024f));
                listValidCoordinatesAp.add(healthValidCoordinates);
            }
        }
        return listValidCoordinatesAp;
    }

    /**
     * Each fetch shows its own please-wait dialog when online. When offline it shows the
     * no-internet failure dialog and skips the request.
     */
    private void fetchRouterDashboard() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, getResources().getString(R.string.please_wait), false);
            prInfoViewModel.callGetRouterDashboardApi(deviceId);
        } else {
            showErrorDialog(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void fetchConnectivityStatus() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, getResources().getString(R.string.please_wait), false);
            prInfoViewModel.callGetPrConnectivityStatus(deviceId);
        } else {
            showErrorDialog(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void fetchNetworkUsage() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, getResources().getString(R.string.please_wait), false);
            prInfoViewModel.fetchNetworkUsage(deviceId, true);
        } else {
            showErrorDialog(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Empty strings keep whatever the count views already show. The site count is shown as active
     * over total, e.g. "3" and "5" become "3/5".
     */
    private void onRouterDashboardResponse(RouterDashboardApiResponse response) {
        if (response != null) {
            if(null!=response.getDetails() && null!=response.getDetails().getDashboardInfo()){
                RouterDashboardApiResponse.Details.DashboardInfo dashboardInfo = response.getDetails().getDashboardInfo();
                if (!dashboardInfo.getIpSecClients().isEmpty()) {
                    mTvIpsecClientCount.setText(dashboardInfo.getIpSecClients());
                }

                if (!dashboardInfo.getIpSecActiveConn().isEmpty() && !dashboardInfo.getIpSecTotalConn().isEmpty()) {
                    String activeCount = dashboardInfo.getIpSecActiveConn();
                    String totalCount = dashboardInfo.getIpSecTotalConn();
                    mTvIpsecSiteCount.setText(activeCount + "/" + totalCount);
                }
            }
        }
    }

    /**
     * Redraws even when info is null, and then uses the previously fetched events.
     */
    private void onConnectivityStatusResponse(ConnectivityStatusApiResponse response) {
        if (response != null) {
            List<ConnectivityStatusApiResponse.Info> info = response.getInfo();
            if (info != null) {
                fetchedInfos = info;
            }
            refreshChartForFilter();
        }
    }

    /**
     * The spinner labels come from the shared time filter list. They must equal the switch labels
     * used here, or a selection redraws nothing.
     */
    private void setupTimeSpinner() {
        List<String> filterList = NetgearUtils.getTimeFilterListForConnectivityStatus(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                activity,
                android.R.layout.simple_spinner_item,
                filterList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mConnectivityStatusSpinner.setAdapter(adapter);
        mConnectivityStatusSpinner.setOnItemSelectedListener(PrConnectivityStatus.this);
    }

    /**
     * Each known label redraws the traffic chart from its window list and then rebuilds the status
     * chart. An unknown label falls to default and leaves both charts as they were.
     */
    private void refreshChartForFilter() {
        switch (selectedTimeFilter) {
            case "Last 2 hrs":

                drawTrafficChart(trafficLast2Hrs);
                updateConnectivityChart();
                break;
            case "Last 8 hrs":
                drawTrafficChart(trafficLast8Hrs);
                updateConnectivityChart();
                break;
            case "Last 2 days":
                drawTrafficChart(trafficLast2Days);
                updateConnectivityChart();

                break;
            case "Last 24 hrs":
                drawTrafficChart(trafficLast24Hrs);
                updateConnectivityChart();
                break;
            case "Last 7 days":
                drawTrafficChart(trafficLast7Days);
                updateConnectivityChart();

                break;
            default:
                break;
        }
    }

    /**
     * The order matters. Samples are cleared first, because populate methods only append. Sorting
     * must precede applyTimeRange, because trimming reads connectivityInfos, which
     * sortConnectivityInfos assigns. getConnectivityStatuses then reads the list applyTimeRange
     * wrote. Example: tsMax 1,000,000 on "Last 2 hrs" gives tsMin 992,800.
     */
    private void updateConnectivityChart() {
        clearSamples();

        sortConnectivityInfos();

        applyTimeRange();

        final List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> connectivityStatuses = getConnectivityStatuses();

        long tsMax = getFirstTimeStamp();
        long tsMin = tsMax - timeRangeSeconds;

        boolean hasStatusInRange = hasStatusInRange(connectivityStatuses, tsMin, tsMax);
        // For the five known ranges this equals tsMin, so health fill starts at the left edge of
        // the window.
        long tsMaxRangeTime = getRangeStartTime(timeRangeSeconds, tsMax);

        populateChartData(connectivityStatuses, tsMin, tsMax, hasStatusInRange, tsMaxRangeTime);

        drawUpDownChart();
    }

    /**
     * Sets timeRangeSeconds and then stores, as ConnectivityStatus1, the first info's events with
     * a non-zero time at or after the window start. Example: timestamp 1,000,000 on "Last 8 hrs"
     * keeps events at or after 971,200. The trimmed list is stored only when non-empty, so if no
     * event survives, the earlier ConnectivityStatus1 value is left as it was.
     */
    private void applyTimeRange() {
        switch (selectedTimeFilter) {
            case "Last 2 hrs":
                timeRangeSeconds = 2L * 60L * 60L; // 2 hours
                break;
            case "Last 8 hrs":
                timeRangeSeconds = 8L * 60L * 60L; // 8 hours
                break;
            case "Last 24 hrs":
                timeRangeSeconds = 24L * 60L * 60L; // 24 hours
                break;
            case "Last 7 days":
                timeRangeSeconds = 7L * 24L * 60L * 60L; //7days in sec
                break;
            case "Last 2 days":
                timeRangeSeconds = 2L * 24L * 60L * 60L; //2days in sec
                break;
            default:
                timeRangeSeconds = 2L * 60L * 60L;
                break;
        }

        if (connectivityInfos != null && !connectivityInfos.isEmpty()) {

            long maxTime = connectivityInfos.get(0).getTimeStamp() != 0 ? connectivityInfos.get(0).getTimeStamp() : 0;
            long minTime = maxTime - timeRangeSeconds;

            List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> connectivityStatuses = new ArrayList<>();
            for (ConnectivityStatusApiResponse.Info.ConnectivityStatus item : connectivityInfos.get(0).getConnectivityStatus()) {
                long time = item.getTime() != 0 ? item.getTime() : 0;
                // A zero time is treated as missing and never kept.
                if (time != 0 && time >= minTime) {
                    connectivityStatuses.add(item);
                }
            }
            if (!connectivityStatuses.isEmpty()) {
                connectivityInfos.get(0).setConnectivityStatus1(connectivityStatuses);
            }
        }
    }

    /**
     * Returns 0 when there is no info, which makes tsMin equal the negative range.
     */
    private long getFirstTimeStamp() {
         if (connectivityInfos == null || connectivityInfos.isEmpty()) {
            return 0;
        }
        return connectivityInfos.get(0).getTimeStamp()  != 0 ? connectivityInfos.get(0).getTimeStamp() : 0;
    }

    /**
     * Reads the trimmed list that applyTimeRange stored, or an empty list when there is no info.
     */
    private List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> getConnectivityStatuses() {
        return (connectivityInfos == null || connectivityInfos.isEmpty())
                ? new ArrayList<>() : connectivityInfos.get(0).getConnectivityStatus1();
    }

    /**
     * The counts are of events that survived applyTimeRange, so the same data can take a different
     * branch under another filter.
     */
    private void populateChartData(final List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> connectivityStatuses,
                                   long tsMin, long tsMax, boolean hasStatusInRange, long tsMaxRangeTime) {
        if (connectivityStatuses.isEmpty()) {
            // Case: No events — fill health samples every 5 min between tsMaxRangeTime and tsMax
            fillHealthSamples(tsMaxRangeTime, tsMax);
        } else if (connectivityStatuses.size() == 1) {
            // Case: Only one event — if it is within the time range, step up to it and add its samples; otherwise fill health samples
            populateSingleStatus(connectivityStatuses, tsMin, tsMax, hasStatusInRange, tsMaxRangeTime);
        } else if (connectivityStatuses.size() == 2) {
            // Case: Exactly two events — if exactly one of them is online, step up to the events since tsMin.
            //             Otherwise fill health samples when no event is in the time range, or step up to the events.
            populateTwoStatuses(connectivityStatuses, tsMin, tsMax, hasStatusInRange, tsMaxRangeTime);
        } else {
            // Case: More than two events — if no event is in the time range, fill health samples.
            //             Otherwise add a step for each event since tsMin and close the line at the current time.
            populateMultipleStatuses(connectivityStatuses, tsMin, tsMax, hasStatusInRange, tsMaxRangeTime);
        }
    }

    /**
     * Both bounds are inclusive and zero times are skipped. E.g. with range 992,800 to 1,000,000,
     * an event at 1,000,000 counts but one at 1,000,001 does not.
     */
    private boolean hasStatusInRange(List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> connectivityStatuses, long startTime, long endTime) {
        for (ConnectivityStatusApiResponse.Info.ConnectivityStatus item : connectivityStatuses) {
            long status_time = item.getTime() != 0 ? item.getTime() : 0;
            if (status_time != 0 && status_time >= startTime && status_time <= endTime) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only runs the step path when the event lies in range, which guarantees filterStatusesSince
     * returns it, so get(0) has an element.
     */
    private void populateSingleStatus(List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> connectivityStatuses,
                                      long tsMin, long tsMax, boolean hasStatusInRange, long tsMaxRangeTime) {
        if (!hasStatusInRange) {
            fillHealthSamples(tsMaxRangeTime, tsMax);
        } else {
            List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> filteredStatuses =
                    filterStatusesSince(connectivityStatuses, tsMin);
            // fill from tsMin to evt0.time with the opposite of its connection state
            long firstEventTime = filteredStatuses.get(0).getTime() != 0 ? filteredStatuses.get(0).getTime() : 0;
            // Lead-in samples every 10 s, e.g. tsMin 992,800 and an event at 992,850 give six
            // samples at 992,800 through 992,850.
            for (long timeStampK = tsMin; timeStampK <= firstEventTime; timeStampK += 10) {
                statusTimes.add(timeStampK);
                statusValues.add(((!filteredStatuses.get(0).isConnected().isEmpty() && filteredStatuses.get(0).isConnected().equals("1")) ? "0" : "1"));
            }
            addSingleStatusSamples(filteredStatuses);
        }
    }

    /**
     * Keeps input order and has only a lower bound; a zero time never passes.
     */
    private List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> filterStatusesSince(
            List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> connectivityStatuses, long minTimeInclusive) {
        List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> filteredStatuses = new ArrayList<>();
        for (ConnectivityStatusApiResponse.Info.ConnectivityStatus item : connectivityStatuses) {
            long status_time = item.getTime() != 0 ? item.getTime() : 0;
            if (status_time != 0 && status_time >= minTimeInclusive) {
                filteredStatuses.add(item);
            }
        }
        return filteredStatuses;
    }

    /**
     * Adds three samples with the event's state: at the event, 300 s later, and at the current
     * epoch second, so the line stays flat up to now. An empty list yields time 0 with "0" for the
     * first two and now with "0" for the last.
     */
    private void addSingleStatusSamples(List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> filteredStatuses) {
        statusTimes.add(filteredStatuses.isEmpty() ? 0 : filteredStatuses.get(0).getTime() != 0 ? filteredStatuses.get(0).getTime() : 0);
        statusValues.add(filteredStatuses.isEmpty() ? "0" : filteredStatuses.get(0).isConnected());
        statusTimes.add(filteredStatuses.isEmpty() ? 0 : (filteredStatuses.get(0).getTime() != 0 ? filteredStatuses.get(0).getTime() : 0) + 300); // secs
        statusValues.add(filteredStatuses.isEmpty() ? "0" : filteredStatuses.get(0).isConnected());
        statusTimes.add(System.currentTimeMillis() / 1000); // now
        statusValues.add(filteredStatuses.isEmpty() ? "0" : filteredStatuses.get(0).isConnected());
    }

    /**
     * When an event is in range it also passes filterStatusesSince, so populateStatusSegments adds
     * at least one value. This is why reading the last value before appending the current time has
     * an element to copy.
     */
    private void populateMultipleStatuses(List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> connectivityStatuses,
                                          long tsMin, long tsMax, boolean hasStatusInRange, long tsMaxRangeTime) {
        if (!hasStatusInRange) {
            // no events in the time range
            fillHealthSamples(tsMaxRangeTime, tsMax);
        } else {
            List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> filteredStatuses =
                    filterStatusesSince(connectivityStatuses, tsMin);

            populateStatusSegments(filteredStatuses, tsMin);
            statusTimes.add(System.currentTimeMillis() / 1000);
            statusValues.add(statusValues.get(statusValues.size() - 1));
        }
    }

    /**
     * The first event gets a 10 s lead-in from tsMin with the inverse state plus its own sample.
     * Each later event adds a step pair through addStatusSamples.
     */
    private void populateStatusSegments(List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> filteredStatuses, long tsMin) {
        for (int i = 0; i < filteredStatuses.size(); i++) {
            ConnectivityStatusApiResponse.Info.ConnectivityStatus evt = filteredStatuses.get(i);
            if (i == 0) {
                // include from tsMin to first event
                long firstEventTime = filteredStatuses.get(0).getTime() != 0 ? filteredStatuses.get(0).getTime() : 0;
                for (long timeStampK = tsMin; timeStampK <= firstEventTime; timeStampK += 10) {
                    statusTimes.add(timeStampK);
                    statusValues.add(((!filteredStatuses.get(0).isConnected().isEmpty() && filteredStatuses.get(0).isConnected().equals("1")) ? "0" : "1"));
                }
                statusTimes.add(evt.getTime() != 0 ? evt.getTime() : 0);
                statusValues.add(evt.isConnected().isEmpty() ? "0" : evt.isConnected());
            } else {
                // For each later event: add a step just before it and its own sample
                addStatusSamples(evt);
            }
        }


    }

    /**
     * Both times go in before both values, so the lists stay aligned two for two. Example: an
     * event at 995,000 with "0" gives (994,990, "1") and (995,000, "0"), an almost vertical step.
     * A zero time gives two samples at 0.
     */
    private void addStatusSamples(ConnectivityStatusApiResponse.Info.ConnectivityStatus evt) {
        statusTimes.add(evt.getTime() != 0 ? evt.getTime() - 10 : 0);
        statusTimes.add(evt.getTime() != 0 ? evt.getTime() : 0);
        statusValues.add((!evt.isConnected().isEmpty() && evt.isConnected().equals("1")) ? "0" : "1");
        statusValues.add(evt.isConnected().isEmpty() ? "0" : evt.isConnected());
    }

    /**
     * Handles exactly two events. If exactly one is online and an event is in range,
     * fillConnectedSamples runs. Otherwise health samples fill the range when nothing is in it;
     * otherwise populateFromConnectedStatuses runs, with both events when none is online.
     */
    private void populateTwoStatuses(List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> connectivityStatuses,
                                     long tsMin, long tsMax, boolean hasStatusInRange, long tsMaxRangeTime) {
        // Only events whose state is exactly "1" are kept.
        List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> filteredStatuses = filterConnectedStatuses(connectivityStatuses);

        // With two input events, a non-empty result that is not size 2 means exactly one event is
        // online.
        if (hasStatusInRange && !filteredStatuses.isEmpty() && filteredStatuses.size() != 2) {
            fillConnectedSamples(connectivityStatuses, tsMin);
        } else {
            if (!hasStatusInRange) {
                fillHealthSamples(tsMaxRangeTime, tsMax);
            } else {
                // Both branches hand over a two-element list: both online events, or both events
                // when neither is online.
                populateFromConnectedStatuses(filteredStatuses.isEmpty() ? connectivityStatuses : filteredStatuses, connectivityStatuses, tsMin);
            }
        }
    }

    /**
     * Comparing with the literal first avoids a NullPointerException when the state is null.
     */
    private List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> filterConnectedStatuses(List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> connectivityStatuses) {
        List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> filteredStatuses = new ArrayList<>();
        for (ConnectivityStatusApiResponse.Info.ConnectivityStatus item : connectivityStatuses) {
            if ("1".equals(item.isConnected())) {
                filteredStatuses.add(item);
            }
        }
        return filteredStatuses;
    }

    /**
     * Reached only with a two-element list, so index connectivityStatuses.size() - 1 is 1 and
     * valid. Lead-in samples go every 10 s up to the first event, then come the first event, the
     * second event, and now with the second event's state. With both online the fill is "0"; with
     * neither online the fill is "1".
     */
    private void populateFromConnectedStatuses(List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> filteredStatuses,
                                               List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> connectivityStatuses,
                                               long tsMin) {
        // fill from tsMin to the first online event with the opposite of its connection state
        long tsMax_first_timeStamp = filteredStatuses.isEmpty() ? 0 :
                (filteredStatuses.get(0).getTime() != 0 ? filteredStatuses.get(0).getTime() : 0);

        for (long timeStampInt = tsMin; timeStampInt <= tsMax_first_timeStamp; ) {
            statusTimes.add(timeStampInt);
            statusValues.add(((filteredStatuses.get(0).isConnected().isEmpty() || !filteredStatuses.get(0).isConnected().equals("1")) ? "1" : "0"));
            timeStampInt += 10;
        }
        statusTimes.add(filteredStatuses.isEmpty() ? 0 : (filteredStatuses.get(0).getTime() != 0 ? filteredStatuses.get(0).getTime() : 0));
        statusValues.add(filteredStatuses.isEmpty() ? "0" : filteredStatuses.get(0).isConnected());
        statusTimes.add(filteredStatuses.isEmpty() ? 0 : (filteredStatuses.get(connectivityStatuses.size() - 1).getTime() != 0 ? filteredStatuses.get(connectivityStatuses.size() - 1).getTime() : 0));
        statusValues.add(filteredStatuses.isEmpty() ? "0" : filteredStatuses.get(connectivityStatuses.size() - 1).isConnected());
        statusTimes.add(System.currentTimeMillis() / 1000); // now
        statusValues.add(filteredStatuses.isEmpty() ? "0" : filteredStatuses.get(connectivityStatuses.size() - 1).isConnected());
    }

    /**
     * onlineList collects every event with a non-zero time at or after tsMin, whatever its state.
     * hasStatusInRange was true on this path, so it has at least one element. The earliest such
     * event ends a 10 s lead-in whose value is the inverse of its state, and a null state counts
     * as offline.
     */
    private void fillConnectedSamples(List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> connectivityStatuses, long tsMin) {
        // only one of the events is online: step up to the first event since tsMin, then add the boundary samples

        List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> onlineList = new ArrayList<>();

        for (ConnectivityStatusApiResponse.Info.ConnectivityStatus item : connectivityStatuses) {
            long status_time = item.getTime() != 0 ? item.getTime() : 0;
            if (status_time != 0 && status_time >= tsMin) {
                onlineList.add(item);
            }
        }
        long tsMax_last_timeStamp = Long.parseLong(String.valueOf(onlineList.get(0).getTime() != 0 ? onlineList.get(0).getTime() : 0));

        for (long timeStampInt = tsMin; timeStampInt <= tsMax_last_timeStamp; ) {
            statusTimes.add(timeStampInt);
            statusValues.add((onlineList.get(0).isConnected() != null && onlineList.get(0).isConnected().equals("1")) ? "0" : "1");
            timeStampInt += 10;
        }
        addEndpointSamples(onlineList);
    }

    /**
     * Values and times go in separate orders, so the resulting pairs are (first time, first
     * state), (last time minus 10, first state), (last time, last state) and (now, last state).
     * The line therefore holds the first state until just before the last event and then steps to
     * the last state through now.
     */
    private void addEndpointSamples(List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> onlineList) {
        // final boundary values
        statusTimes.add(onlineList.isEmpty() ? 0 : onlineList.get(0).getTime());
        statusValues.add(onlineList.isEmpty() ? "0" : onlineList.get(0).isConnected());
        statusValues.add(onlineList.isEmpty() ? "0" : onlineList.get(0).isConnected());
        statusTimes.add((onlineList.isEmpty() ? 0 : onlineList.get(onlineList.size() - 1).getTime()) - 10);
        statusTimes.add(onlineList.isEmpty() ? 0 : onlineList.get(onlineList.size() - 1).getTime());
        statusValues.add(onlineList.isEmpty() ? "0" : onlineList.get(onlineList.size() - 1).isConnected());
        statusTimes.add(System.currentTimeMillis() / 1000); // now in seconds
        statusValues.add(onlineList.isEmpty() ? "0" : onlineList.get(onlineList.size() - 1).isConnected());
    }

    /**
     * Scaled points are sorted by the model's natural ordering. Every point's x and y also go into
     * the shared axis lists, even when the set is not drawn, so skipped WAN2 points still widen
     * the axis bounds.
     */
    private void addApDataSet(List<HealthAPTrafficModel> gtmChartDataAps, int indexAp, List<Float> listAxisYValues, List<Long> listAxisXValues, int dataUsageUnit, ArrayList<ILineDataSet> listDataSet) {
        List<HealthCoordinatesModel> listCoordinates = gtmChartDataAps.get(indexAp).getData();
        List<HealthCoordinatesModel> listValidCoordinatesAp = buildUsageCoordinates(listCoordinates, dataUsageUnit);

        ArrayList<Entry> yValues = new ArrayList<>();
        if (!listValidCoordinatesAp.isEmpty()) {
            Collections.sort(listValidCoordinatesAp);
            float yAxis = 0.0f;
            long xAxis = 0;
            for (int j = 0; j < listValidCoordinatesAp.size(); j++) {
                HealthCoordinatesModel coordinates = listValidCoordinatesAp.get(j);
                xAxis = coordinates.getTime();
                yAxis = coordinates.getDataUsage();

                listAxisYValues.add(yAxis);
                listAxisXValues.add(xAxis);

                yValues.add(new Entry(xAxis, yAxis));
            }

            if (!yValues.isEmpty()) {
                // A non-zero index is drawn only when isWan2Present is exactly TRUE; false or null
                // logs and skips it.
                if (!Boolean.TRUE.equals(isWan2Present) && (indexAp != 0)) {
                    NetgearUtils.showLog("", " Ap : " + indexAp + " Coordinates list is null");
                } else {
                    LineDataSet set1 = new LineDataSet(yValues, "");
                    set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                    set1.setLineWidth(2f);
                    set1.setDrawCircles(false);
                    set1.setDrawValues(false);
                    set1.setDrawCircleHole(false);
                    // The color was fixed per WAN by setModelColors, so each WAN keeps its line
                    // color in every window.
                    set1.setColor(gtmChartDataAps.get(indexAp).getColor());
                    set1.setHighLightColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    set1.setHighlightEnabled(true);
                    listDataSet.add(set1);
                }
            }
        } else {
            NetgearUtils.showLog("", " Ap : " + indexAp + " Coordinates list is null");
        }
    }


    /**
     * Resets the shared date label and the label map, then clears and unzooms the chart. It
     * returns early, leaving the chart empty without animation, when GraphUtils reports no
     * traffic. Otherwise one unit is chosen for all WANs, a data set is built per WAN, and the
     * heading shows that unit in upper case. Axis bounds come from the collected points, e.g. a y
     * maximum of 6.3 becomes 7 through the cast of max plus one.
     */
    private void drawTrafficChart(List<HealthAPTrafficModel> gtmChartDataAps) {
        GraphUtils.mStrDateLabel = "";
        axisLabelMap = new HashMap<>();

        if (mNetworkUsageLineChart != null) {
            mNetworkUsageLineChart.clear();
            mNetworkUsageLineChart.fitScreen();
        } else {
            NetgearUtils.showLog("", "mTrafficLineChart is null");
        }

        if (GraphUtils.checkIfClientsListTrafficDataIsEmpty(gtmChartDataAps)) {
            return;
        }

        ArrayList<ILineDataSet> listDataSet = new ArrayList<>();

        List<Float> listAxisYValues = new ArrayList<>();
        List<Long> listAxisXValues = new ArrayList<>();
        setXAxisFormatterAndLeft();

        final String strWanPortSpeed;
        if (!gtmChartDataAps.isEmpty()) {
            int dataUsageUnit = GraphUtils.getDataUsageUnitFromTrafficList(activity, gtmChartDataAps, true);
            for (int indexAp = 0; indexAp < gtmChartDataAps.size(); indexAp++) {
                addApDataSet(gtmChartDataAps, indexAp, listAxisYValues, listAxisXValues, dataUsageUnit, listDataSet);
            }


            String strWanPortSpeedStandard = "";
            if (GraphUtils.mStrDataUsageUnit != null) {
                strWanPortSpeedStandard = getResources().getString(R.string.wan_port_speed) + "(" + GraphUtils.mStrDataUsageUnit.toUpperCase() + ")";
            }

            strWanPortSpeed = strWanPortSpeedStandard;
            mTvWanPortSpeed.setText(strWanPortSpeed);

            drawNetworkUsageChart(!listAxisYValues.isEmpty() ? (long) (Collections.max(listAxisYValues) + 1) : 0,
                    !listAxisXValues.isEmpty() ? Collections.max(listAxisXValues) : 0,
                    !listAxisXValues.isEmpty() ? Collections.min(listAxisXValues) : 0,
                    listDataSet);
        } else {
            NetgearUtils.showErrorLog("", " No List exists");
            setPortSpeedVisible(false);
        }

        // Animates even when no data set was added.
        mNetworkUsageLineChart.animateX(500);
    }

    private void setXAxisFormatterAndLeft() {
        setupXAxisFormatter();
        setupLeftAxisFormatter();
    }

    /**
     * The lambda reads the axisLabelMap field at format time, so the map made in each
     * drawTrafficChart call is used.
     */
    private void setupXAxisFormatter() {
        if (mNetworkUsageLineChart != null && mNetworkUsageLineChart.getXAxis() != null) {
            mNetworkUsageLineChart.getXAxis().setValueFormatter((value, axis) -> formatXAxisValue(value, axis));
        }
    }

    /**
     * Labels are looked up by the absolute x value.
     */
    private String formatXAxisValue(float value, AxisBase axis) {
        return GraphUtils.getXAxisFormattedValue(axisLabelMap, Math.abs(value));
    }

    /**
     * Left-axis labels are whole numbers, e.g. 2.6 shows as "3".
     */
    private void setupLeftAxisFormatter() {
        if (mNetworkUsageLineChart != null && mNetworkUsageLineChart.getAxisLeft() != null) {
            mNetworkUsageLineChart.getAxisLeft().setValueFormatter((value, axis) -> formatLeftAxisValue(value, axis));
        }
    }


    /**
     * INVISIBLE keeps the heading's space in the layout, so the views below do not shift.
     */
    private void setPortSpeedVisible(boolean vis) {
        mTvWanPortSpeed.setVisibility(vis ? View.VISIBLE : View.INVISIBLE);
    }

    private static String formatLeftAxisValue(float value, AxisBase axis) {
        return "" + Math.round(value);
    }

    /**
     * Axes are set up before the data is attached. The marker shows traffic in the current unit,
     * with times from formatTimeMarker. The port speed heading shows only when at least one data
     * set exists.
     */
    private void drawNetworkUsageChart(long axisLeftYMaxValue, long axisXMaxValue, long axisXMinValue, ArrayList<ILineDataSet> listDataSet) {
        configureLeftAxis(axisLeftYMaxValue);
        resetChartZoom(getString(R.string.network_usage));
        configureXAxis(axisXMinValue, axisXMaxValue);

        if (!listDataSet.isEmpty()) {
            LineData lineData;
            lineData = new LineData(listDataSet);
            lineData.setValueTextSize(9f);
            mNetworkUsageLineChart.setData(lineData);
            XYMarkerView markerView = new XYMarkerView(activity, lineData, getString(R.string.traffic), GraphUtils.mStrDataUsageUnit, PrConnectivityStatus::formatTimeMarker);
            markerView.setChartView(mNetworkUsageLineChart);
            mNetworkUsageLineChart.setMarker(markerView);
            setPortSpeedVisible(true);
        } else {
            setPortSpeedVisible(false);
        }

        mNetworkUsageLineChart.invalidate();
    }

    /**
     * The float x value is cast to long before it is formatted as a date and time.
     */
    private static String formatTimeMarker(float value, AxisBase axis) {
        return NetgearUtils.convertTimeStampToDDMMMHHMMFormat((long) value);
    }

    /**
     * Rounds the top up to a multiple of 4, sets the step to a quarter of it, and places the axis
     * maximum one step above. Example: 7 becomes (7/4 + 1) * 4 = 8 with step 2 and maximum 10. A
     * value of 8 stays 8 with the same step and maximum. Both 3 and 4 end at 4 with step 1 and
     * maximum 5. Six labels are forced across the range.
     */
    private void configureLeftAxis(long axisLeftYMaxValue) {
        float axisMax;
        float granularity = 1;
        float processedAxisLeftYMaxValue = axisLeftYMaxValue;
        if (axisLeftYMaxValue < 4) {
            processedAxisLeftYMaxValue = 4;
        } else if (axisLeftYMaxValue > 4) {
            float remainder = axisLeftYMaxValue % 4;
            if (Float.compare(remainder, 0) != 0) {
                processedAxisLeftYMaxValue = (((axisLeftYMaxValue) / 4) + 1) * 4;
            }
            granularity = (float) (processedAxisLeftYMaxValue / (double) 4);
        }
        axisMax = processedAxisLeftYMaxValue + granularity;

        if (mNetworkUsageLineChart != null && mNetworkUsageLineChart.getAxisLeft() != null) {
            mNetworkUsageLineChart.getAxisLeft().setAxisMaximum(axisMax);
            mNetworkUsageLineChart.getAxisLeft().setAxisMinimum(0);
            mNetworkUsageLineChart.getAxisRight().setEnabled(false);
            mNetworkUsageLineChart.getAxisLeft().setLabelCount(6, true);
            mNetworkUsageLineChart.getAxisLeft().setGranularity(granularity);
        }
    }

    /**
     * The x maximum is at least 1. The maximum zoom uses integer division before the conversion to
     * float: a span of 7200 gives 7200/1440*2 = 10, and any span below 1440 gives 0. The bottom
     * offset of 20 leaves room for the time labels.
     */
    private void configureXAxis(final long axisXMinValue, final long axisXMaxValue) {
        final float labelHeight = 1f;
        final long axisXMaxValueProcessed = (axisXMaxValue < 1) ? 1 : axisXMaxValue;
        float maximumScale = (axisXMaxValueProcessed - axisXMinValue) / 1440L * 2L;
        mNetworkUsageLineChart.getXAxis().setAxisMinimum(axisXMinValue);
        mNetworkUsageLineChart.getXAxis().setAxisMaximum(axisXMaxValueProcessed);
        XAxis axis = mNetworkUsageLineChart.getXAxis();
        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
        axis.setDrawGridLines(false);
        mNetworkUsageLineChart.setExtraBottomOffset(labelHeight * 20);
        mNetworkUsageLineChart.getViewPortHandler().setMaximumScaleX(maximumScale);

        Description description = new Description();
        description.setEnabled(false);
        mNetworkUsageLineChart.setDescription(description);
    }

    /**
     * The local axisLabelMap shadows the field and is always empty here. When no samples exist it
     * returns early and leaves the chart's earlier content. Each value is parsed with
     * Integer.parseInt, so only numeric strings such as "0" and "1" can be plotted.
     */
    private void drawUpDownChart() {
        Map<Float, String> axisLabelMap = new HashMap<>();

        if (statusTimes.isEmpty() || statusValues.isEmpty()) {
            return;
        }

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < statusValues.size(); i++) {
            int value = Integer.parseInt(statusValues.get(i));
            float timestamp = statusTimes.get(i);
            entries.add(new Entry(timestamp, value));
        }
        LineDataSet dataSet = new LineDataSet(entries, "Time vs Value");
        dataSet.setColor(ContextCompat.getColor(activity, R.color.azure));
        dataSet.setLineWidth(3f);
        dataSet.setCircleColor(0);
        dataSet.setCircleRadius(0);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(false);
        LineData lineData = new LineData(dataSet);

        // Apply LineData to the chart
        mLlUpdownTimeChart.setData(lineData);

        // Customize the chart (optional)
        mLlUpdownTimeChart.getLegend().setEnabled(false);

        Description description = new Description();
        description.setText("");
        mLlUpdownTimeChart.setDescription(description);

        // A range of -0.5 to 1.5 keeps the 0 and 1 levels inside the plot with margin, and
        // granularity 1 puts ticks only on whole numbers.
        mLlUpdownTimeChart.getAxisLeft().setAxisMinimum(-0.5f);
        mLlUpdownTimeChart.getAxisLeft().setAxisMaximum(1.5f);
        mLlUpdownTimeChart.getAxisLeft().setGranularity(1f);
        mLlUpdownTimeChart.getAxisLeft().setLabelCount(2);
        mLlUpdownTimeChart.getAxisLeft().setDrawGridLines(false);
        mLlUpdownTimeChart.getAxisLeft().setValueFormatter(new CustomAxisValueFormatter());

        mLlUpdownTimeChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLlUpdownTimeChart.getXAxis().setValueFormatter((value, axis) -> formatXAxisWithMap(axisLabelMap, value, axis));
        mLlUpdownTimeChart.getXAxis().setDrawGridLines(false);

        mLlUpdownTimeChart.getAxisRight().setEnabled(false);

        resetChartZoom(getString(R.string.updown_time));

        // The marker reuses the unit string last set by the traffic chart and formats x as a date
        // and time.
        XYMarkerView markerView = new XYMarkerView(activity, lineData, getString(R.string.status), GraphUtils.mStrDataUsageUnit, PrConnectivityStatus::formatTimeAxisValue);
        markerView.setChartView(mLlUpdownTimeChart);
        mLlUpdownTimeChart.setMarker(markerView);

        mLlUpdownTimeChart.animateX(500);
        mLlUpdownTimeChart.invalidate();

    }

    /**
     * An inner class rather than a static one, so it can reach activity for the string resources.
     * Only the tick values 0 and 1 get labels; every other value shows blank.
     */
    public class CustomAxisValueFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Custom logic to return different values instead of 0 and 1
            if (0f == value) {
                return activity.getResources().getString(R.string.offline);
            } else if (1f == value) {
                return activity.getResources().getString(R.string.online);
            }
            return "";
        }
    }

    /**
     * Picks the chart by comparing the given text with the updown_time string; any other text
     * zooms the network usage chart.
     */
    private void resetChartZoom(String clicked_chart) {
        if (clicked_chart.equals(getString(R.string.updown_time))) {
            if (mLlUpdownTimeChart != null) {
                mLlUpdownTimeChart.zoom(0, 0, 0, 0);
            }
        } else {
            if (mNetworkUsageLineChart != null) {
                mNetworkUsageLineChart.zoom(0, 0, 0, 0);
            }
        }
    }

    /**
     * Looks the label up by the absolute x value in the map passed in.
     */
    private static String formatXAxisWithMap(final Map map, float value, AxisBase axis) {
        return GraphUtils.getXAxisFormattedValue(map, Math.abs(value));
    }

    /**
     * The float x value is truncated to a long before it is formatted.
     */
    private static String formatTimeAxisValue(float value, AxisBase axis) {
        return NetgearUtils.convertTimeStampToDDMMMHHMMFormat((long) value);
    }

    /**
     * Opens the support screen and passes a fixed help-page address under the extra key the
     * support screen reads.
     */
    private void openHelpPage(View view) {
        Intent intent = new Intent(activity, SupportActivity.class);
        intent.putExtra("device_dashboard_help_icon_url_key",
                "https://kb.support.example/000066055/Knowledge-base-landing-page-for-Client-to-Site-IPSec-VPN");
        activity.startActivity(intent);
    }

    /**
     * Sorts each info's event list in place, in ascending time, so the lists inside fetchedInfos
     * are reordered. connectivityInfos then refers to that same list object. A null fetchedInfos
     * leaves connectivityInfos as a new empty list. Collections.sort is stable, so events with
     * equal times keep their order.
     */
    private void sortConnectivityInfos() {
        connectivityInfos = new ArrayList<>();
        if (fetchedInfos != null) {
            for (ConnectivityStatusApiResponse.Info info : fetchedInfos) {
                List<ConnectivityStatusApiResponse.Info.ConnectivityStatus> connectivityStatuses =
                        info.getConnectivityStatus();
                if (connectivityStatuses != null) {
                    Collections.sort(connectivityStatuses, (a, b) ->
                            compareByTime(a, b));
                }
            }
            connectivityInfos = fetchedInfos;
        }
    }

    /**
     * Long.compare avoids the overflow that subtracting two long times could cause.
     */
    private static int compareByTime(
            ConnectivityStatusApiResponse.Info.ConnectivityStatus a,
            ConnectivityStatusApiResponse.Info.ConnectivityStatus b) {
        return Long.compare(a.getTime(), b.getTime());
    }

    /**
     * Adds a sample every 300 s from start to end, both inclusive, valued with the first info's
     * health or "0" when health is empty. Example: 992,800 to 1,000,000 gives 7200/300 + 1 = 25
     * samples.
     */
    private void fillHealthSamples(long tsMaxRangeTime, long tsMax_first_timeStamp) {
        for (long timeStampInt = tsMaxRangeTime; timeStampInt <= tsMax_first_timeStamp; ) {
            statusTimes.add(timeStampInt);
            if (!connectivityInfos.isEmpty())
                statusValues.add((!connectivityInfos.get(0).getHealth().isEmpty()) ? connectivityInfos.get(0).getHealth() : "0");
            timeStampInt += 300;
        }
    }

    /**
     * Both lists must be emptied before each rebuild, because every populate path only appends to
     * them.
     */
    private void clearSamples() {
        statusValues.clear();
        statusTimes.clear();
    }

    /**
     * The int cast holds every known range, since 604,800 fits easily. An unknown range returns 0,
     * which would start health fill at epoch zero.
     */
    private long getRangeStartTime(long timeRangeSeconds, long tsMax_range_time) {
        final long timeRangeTime;
        switch ((int) timeRangeSeconds) {
            case 2 * 60 * 60:
                timeRangeTime = tsMax_range_time - (2 * 60 * 60);
                break;
            case 8 * 60 * 60:
                timeRangeTime = tsMax_range_time - (8 * 60 * 60);
                break;
            case 24 * 60 * 60:
                timeRangeTime = tsMax_range_time - (24 * 60 * 60);
                break;
            case 7 * 24 * 60 * 60:
                timeRangeTime = tsMax_range_time - (7 * 24 * 60 * 60);
                break;
            case 2 * 24 * 60 * 60:
                timeRangeTime = tsMax_range_time - (2 * 24 * 60 * 60);
                break;
            default:
                timeRangeTime = 0;
                break;
        }
        return timeRangeTime;
    }


    /**
     * Uses the selected item's text, not its position. The case-insensitive comparison skips a
     * redraw when the filter is unchanged, including the spinner's first callback for the default
     * label.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String selectedTimeFrame = mConnectivityStatusSpinner.getSelectedItem().toString();
        if (!selectedTimeFrame.equalsIgnoreCase(selectedTimeFilter)) {
            selectedTimeFilter = selectedTimeFrame;
            refreshChartForFilter();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Hides the progress dialog first, so the failure dialog is not covered.
     */
    @Override
    public void showFailureResponse(Object... objects) {
        showHideProgressDialog("", View.GONE);
        CommonCodeUtils.showFailureDialog(activity, true, objects);
    }

    private void showErrorDialog(String error) {
        CommonCodeUtils.showFailureDialog(activity, true, error);
    }

    @Override
    public void onSuccessResponse(String message) {

    }

    /**
     * Must run after readIntentExtras, because the subheading shows deviceName. It sets a back
     * icon on the left and hides the right-side header view.
     */
    public void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false,
                CommonHeaderCodeUtils.manageHeaderClick(activity));

        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.txt_heading_connectivity_status));

        HeaderViewManager.getInstance().setSubHeading(true, deviceName);

        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");

        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");

        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Only stores the flag; WAN2 label visibility and the WAN2 data set change on the next
     * populateTrafficData or drawTrafficChart.
     */
    private void setWan2Present(Boolean isWan2Present) {
        this.isWan2Present = isWan2Present;
    }

}
