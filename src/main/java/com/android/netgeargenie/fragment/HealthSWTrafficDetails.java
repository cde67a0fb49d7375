/*
 * Shows switch traffic as a line chart. It requests 7-day or 30-day trend data, parses the JSON
 * with Gson, and splits each response entry's samples into 8-hour, 24-hour, 1-week and
 * whole-response lists, each measured back from that entry's own timestamp. A tab click sets
 * selectedFilter, restyles the tabs and redraws from those cached lists; only the month tab can
 * start a second request, guarded by dataLoaded. Each draw picks one unit from the largest sample,
 * rescales copies of the points, and rebuilds the axis ranges, label cache and marker. Every API
 * error path ends in showErrorDialog, which reads the shared errorMessage field.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.HealthAPTrafficModel;
import com.android.netgeargenie.models.HealthCoordinatesModel;
import com.android.netgeargenie.models.HealthWiredTrafficInfoModel;
import com.android.netgeargenie.models.HealthWiredTrafficNetworkDetailsModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.AppUtils;
import com.android.netgeargenie.utils.ChartUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.VerticalTextView;
import com.android.netgeargenie.view.custom.TrafficMarkerView;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * {@link HealthSWTrafficDetails} class is used to show the Traffic Details in graph format.
 */
public class HealthSWTrafficDetails extends BaseFragment {


    /*Class Tag */
    private final String TAG = HealthSWTrafficDetails.class.getSimpleName();

    private View rootView;
    /**
     * Assigned in setupView from getActivity(); every resource, color and dialog call below reads
     * it, so nothing that uses it may run before setupView.
     */
    private Activity activity;
    /**
     * Maps an X value, in absolute seconds, to its axis label. setLineChartData replaces it with a
     * new empty map at the start of each draw, together with lastDateLabel, and installs the X
     * formatter only after that, so the formatter never sees a null map.
     */
    private Map<Float, String> axisLabelCache;
    private Unbinder unbinder;

    @BindView(R.id.imgTrafficLeftArrow)
    ImageView imgTrafficLeftArrow;
    @BindView(R.id.imgtrafficRightArrow)
    ImageView imgtrafficRightArrow;
    @BindView(R.id.mRlTab8Hrs)
    RelativeLayout mRlTab8Hrs;
    @BindView(R.id.mTv8Hrs)
    CustomTextView mTv8Hrs;
    @BindView(R.id.mTvTab8HIndicator)
    CustomTextView mTvTab8HIndicator;
    @BindView(R.id.mRlTab24Hrs)
    RelativeLayout mRlTab24Hrs;
    @BindView(R.id.mTv24Hrs)
    CustomTextView mTv24Hrs;
    @BindView(R.id.mTvTab24HIndicator)
    CustomTextView mTvTab24HIndicator;
    @BindView(R.id.mRlTab1Week)
    RelativeLayout mRlTab1Week;
    @BindView(R.id.mTv1Week)
    CustomTextView mTv1Week;
    @BindView(R.id.mTv1WIndicator)
    CustomTextView mTv1WIndicator;
    @BindView(R.id.mRlTab1Month)
    RelativeLayout mRlTab1Month;
    @BindView(R.id.mTv1Month)
    CustomTextView mTv1Month;
    @BindView(R.id.mTv1MIndicator)
    CustomTextView mTv1MIndicator;
    /**
     * The five line labels are hidden at setup and shown one by one by assignLineColor, which
     * pairs each with a fixed line color for response positions 0 to 4.
     */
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
    @BindView(R.id.mTvNoOfLine)
    VerticalTextView mTvNoOfLine;
    @BindView(R.id.mTvTrafficTime)
    CustomTextView mTvTrafficTime;
    @BindView(R.id.mTvMbps)
    CustomTextView mTvMbps;
    @BindView(R.id.mTrafficChart)
    LineChart mTrafficChart;


    /* The no.of horizontal lines to be show in graph Y axis*/
    private int yAxisLabelCount = 6;


    /**
     * Unit codes returned by chooseUnit and matched in scaleValue: 100 selects toTbps, 101 selects
     * toGbps and 102 selects toMbps; a code of 0 leaves values unscaled.
     */
    private int colorAzureCode = 100;
    private int colorGigabitCode = 101;
    private int colorMegabitCode = 102;
    /**
     * Unit text chosen by chooseUnit during the latest draw; it is shown beside the Y axis and
     * passed to the marker, so it must be set before renderChart runs.
     */
    private String unitLabel = "";

    /**
     * Becomes true once a one-month request returns either a success or a server error; after that
     * the month tab only restyles and redraws. A network failure leaves it false, so the next
     * month tap requests again.
     */
    private boolean dataLoaded = false;


    /**
     * Names the cached list that refreshChartData draws; one of traffic_8h, traffic_24h,
     * traffic_1w or traffic_1m.
     */
    private String selectedFilter = "traffic_8h";
    /**
     * The range to fall back to if a one-month request fails. It is set by the other three tabs,
     * and by a month tap only once data is loaded, so it still names the previous tab while a
     * month fetch is in flight.
     */
    private String pendingFilter = "traffic_8h";


    /*Array list to maintain API Response data "Network info" CLASS Array list "*/

    private ArrayList<HealthAPTrafficModel> traffic8hData = null;
    /**
     * This list, traffic8hData above and the two below are null until the first response is
     * parsed. After that, each holds one model per response entry in response order, so index j in
     * every list refers to the same entry. Every parse replaces all four.
     */
    private ArrayList<HealthAPTrafficModel> traffic24hData = null;
    private ArrayList<HealthAPTrafficModel> traffic1wData = null;
    private ArrayList<HealthAPTrafficModel> traffic1mData = null;
    /**
     * Shared error text. handleApiError and failureStatus set it, and showErrorDialog lowercases
     * and trims it; a non-empty value makes showErrorDialog build a message.
     */
    private String errorMessage = "";
    /**
     * Read when the error dialog's OK button is pressed; true leaves the screen through
     * onBackPressed.
     */
    private boolean shouldExitOnError = false;
    /**
     * When true, showErrorDialog still dismisses the loader and sets shouldExitOnError, but shows
     * no dialog.
     */
    private boolean suppressErrorDialog = false;
    /**
     * Date text of the last X label produced in the current draw. Empty means no label has been
     * produced yet, which makes the first label a time rather than a date.
     */
    private String lastDateLabel = "";


    /**
     * Serial number from the arguments. Empty shows every entry of the response under the
     * cumulative heading; otherwise only entries whose serial matches it, ignoring case, get data.
     */
    private String serialNo = "";


    /**
     * Setup order matters: arguments are read first because the heading depends on serialNo, and
     * setupView assigns activity before the toolbar, tab visibility and request code use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wired_traffic_utilization_details, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        readArguments();

        setupView();
        setupToolbar();
        updateMonthTabVisibility();
        // The first load fetches the 7-day data. Apart from this, only the month tab ever starts
        // a request.
        fetchTrafficData(false);

        return rootView;
    }

    /**
     * Hides the 1 Month range tab when the user type is "4".
     */
    private void updateMonthTabVisibility() {
        // Hiding the month tab also removes the only control that can start the 30-day request.
        mRlTab1Month.setVisibility(
                SessionManager.getInstance(activity).getUserRole().equalsIgnoreCase("4")
                        ? View.GONE : View.VISIBLE);
    }


    /**
     * Method to read arguments
     */
    private void readArguments() {

        // Without the key, serialNo stays empty, which selects the cumulative view.
        if (getArguments() != null && getArguments().containsKey("serialNo")) {
            serialNo = getArguments().getString("serialNo");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, hides the dashboard's footer, pager indicator and
        // header; this screen uses the header set up from rootView in setupToolbar instead.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageViewPagerIndicatorVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }


    /**
     * Method to setup view
     */
    private void setupView() {

        // Must come before setupChart, because configureChart reads resources and colors through
        // activity. The chart captions and arrows start hidden until a draw has data.
        activity = getActivity();
        hideLineLabels();
        setChartVisibility(false);
        setupChart();
    }

    /**
     * Method to set up toolbar
     */
    private void setupToolbar() {
        // The header is built inside rootView, and its left view is wired to the back listener
        // created below.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createBackListener());
        // An empty serialNo selects the cumulative switch heading; a serial selects the
        // single-device heading.
        if (TextUtils.isEmpty(serialNo)) {
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.heading_cumulative_switch_traffic_details));
        } else {
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.heading_device_traffic_details));
        }
        HeaderViewManager.getInstance().setHeadingTextSize((float) activity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Creates the toolbar back click listener.
     *
     * @return The back action listener instance.
     */
    private HeaderViewClickListener createBackListener() {
        // A left tap goes back through the activity; a right tap does nothing.
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                activity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }


    /**
     * Method to setup chart
     */
    private void setupChart() {
        configureChart(mTrafficChart);
    }


    /**
     * Applies shared styling to the traffic chart.
     *
     * @param chart The chart instance to configure.
     */
    private void configureChart(LineChart chart) {

        // ChartUtils applies the shared styling and returns the chart to continue on. The legend
        // is off and the mTvLineSwitch labels name the lines instead. The Y axis is forced to
        // exactly yAxisLabelCount evenly spaced labels.
        LineChart configuredChart = ChartUtils.setupLineChart(chart);
        configuredChart.getLegend().setEnabled(false);
        configuredChart.setNoDataText(activity.getResources().getString(R.string.no_data_available));
        configuredChart.setNoDataTextColor(ContextCompat.getColor(activity, R.color.black));

        configuredChart.getXAxis().setLabelCount(5);
        configuredChart.getAxisLeft().setLabelCount(yAxisLabelCount, true);

    }


    /**
     * Sets up the X axis formatter for traffic labels.
     */
    private void setXAxisFormatter() {

        // Installed again on every draw, after setLineChartData has replaced axisLabelCache, so
        // the lambda always reads the current draw's cache.
        mTrafficChart.getXAxis().setValueFormatter((value, axis) -> formatXAxisLabel(value, axis));
    }

    /**
     * Formats the X axis label for the current entry.
     *
     * @param value The X axis value.
     * @param axis  The axis metadata.
     * @return The formatted X axis label.
     */
    private String formatXAxisLabel(float value, AxisBase axis) {

        // Uses the absolute value so the cache key matches convertCoordinates, which also takes
        // Math.abs of the time.
        return getCachedLabel(axisLabelCache, Math.abs(value));
    }

    /**
     * Gets a label from the cache or creates and stores it.
     *
     * @param labelCache The label cache.
     * @param floatValue The time value in seconds.
     * @return The formatted label.
     */
    private String getCachedLabel(Map<Float, String> labelCache, float floatValue) {

        String label;
        // The first request for a value formats it and stores the result; later requests return
        // the stored label. This matters because formatTimestamp depends on lastDateLabel, so
        // formatting the same value again during a redraw could turn a date label into a time
        // label.
        if (!labelCache.containsKey(floatValue)) {
            label = "";

            try {
                label = formatTimestamp((long) floatValue);
            } catch (ArrayIndexOutOfBoundsException e) {

            }
            // If formatting throws ArrayIndexOutOfBoundsException, the label stays empty, and that
            // empty label is cached so the value is not retried during this draw.
            labelCache.put(floatValue, label);
        } else {
            label = labelCache.get(floatValue);
        }
        return label;
    }

    /**
     * Formats a timestamp as date or time depending on the previous label date.
     *
     * @param timestamp The time value in seconds.
     * @return The formatted date or time.
     */
    private String formatTimestamp(long timestamp) {

        // The values are seconds, and Date needs milliseconds. Both formats use English month
        // names and the device's default time zone.
        long milliSeconds = timestamp * 1000;
        // create format
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

        //set Format
        String date = dateFormat.format(new Date(milliSeconds));
        String time = timeFormat.format(new Date(milliSeconds));

        // Returns the time unless the day has changed since the previous label. Example with three
        // labels at 22:00, 02:00 the next day and 06:00: the first only records its day and gives
        // 22:00, the second sees a new day and gives that day's dd MMM text, and the third gives
        // 06:00. The result therefore depends on the order in which the chart requests labels.
        if (!date.equals(lastDateLabel)) {
            if (TextUtils.isEmpty(lastDateLabel)) {
                lastDateLabel = date;
                return time;
            } else {
                lastDateLabel = date;
                return date;
            }
        } else {
            return time;
        }
    }


    /**
     * Formats the Y axis label as a rounded value.
     *
     * @param value     label of y axis
     * @param axisValue axis value
     * @return rounded label
     */
    private static String formatYAxisLabel(float value, AxisBase axisValue) {

        // Math.round rounds half up, so 2.5 gives 3 and 2.4 gives 2.
        return "" + Math.round(value);
    }

    /**
     * Method to set Y ax formatter values
     */
    private void setYAxisFormatter() {

        mTrafficChart.getAxisLeft().setValueFormatter((value, axis) -> formatYAxisLabel(value, axis));
    }


    @OnClick({R.id.mRlTab1Month, R.id.mRlTab1Week, R.id.mRlTab24Hrs,
            R.id.mRlTab8Hrs})
    public void onViewClicked(View view) {
        // The tab ids come from the @OnClick list. Each handler sets the filter and redraws, and
        // only the month handler may also start a request.
        switch (view.getId()) {
            case R.id.mRlTab1Month:
                selectOneMonth();
                break;
            case R.id.mRlTab1Week:
                selectOneWeek();
                break;
            case R.id.mRlTab24Hrs:
                selectTwentyFourHours();
                break;
            case R.id.mRlTab8Hrs:
                selectEightHours();
                break;
            default:
                break;

        }
    }

    /**
     * Selects the eight hour traffic range.
     */
    private void selectEightHours() {

        // Both filters are set here because this range is always served from the cached lists; no
        // request is made.
        pendingFilter = "traffic_8h";
        selectedFilter = "traffic_8h";
        applyEightHourStyle();
    }

    /**
     * Selects the twenty four hour traffic range.
     */
    private void selectTwentyFourHours() {

        pendingFilter = "traffic_24h";
        selectedFilter = "traffic_24h";
        applyTwentyFourHourStyle();
    }

    /**
     * Selects the one week traffic range.
     */
    private void selectOneWeek() {

        pendingFilter = "traffic_1w";
        selectedFilter = "traffic_1w";
        applyOneWeekStyle();
    }

    /**
     * Selects the one month traffic range.
     */
    private void selectOneMonth() {

        // selectedFilter is set at once, but pendingFilter only once data is loaded, so a failed
        // first month fetch can restore the previous tab. Before loading, the month style and
        // redraw wait for the request callback.
        selectedFilter = "traffic_1m";
        if (dataLoaded) {
            pendingFilter = "traffic_1m";
            applyOneMonthStyle();
        } else {
            fetchTrafficData(true);
        }
    }

    /**
     * Updates styles when the twenty four hour range is selected.
     */
    private void applyTwentyFourHourStyle() {

        // The chosen tab's text and indicator use the barney color, and the other tabs get
        // slateGrey text and white indicators. The other three style methods follow the same
        // pattern with a different tab highlighted.
        mTv24Hrs.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTv8Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Week.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Month.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTvTab24HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        mTvTab8HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1WIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1MIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

        // Redraws from the cached list named by selectedFilter, which every caller sets before
        // calling this.
        refreshChartData();
    }

    /**
     * Updates styles when the eight hour range is selected.
     */
    private void applyEightHourStyle() {

        mTv24Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv8Hrs.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTv1Week.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Month.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTvTab24HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTvTab8HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        mTv1WIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1MIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        refreshChartData();
    }

    /**
     * Updates styles when the one week range is selected.
     */
    private void applyOneWeekStyle() {

        mTv24Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv8Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Week.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTv1Month.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTvTab24HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTvTab8HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1WIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        mTv1MIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        refreshChartData();
    }

    /**
     * Updates styles when the one month range is selected.
     */
    private void applyOneMonthStyle() {

        mTv24Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv8Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Week.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Month.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTvTab24HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTvTab8HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1WIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1MIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        // In the month callbacks this runs before the response is parsed, so it first redraws
        // whatever traffic1mData already holds; parsing then redraws with the new lists.
        refreshChartData();
    }

    /**
     * Redraws the chart using models for the currently selected range.
     */
    private void refreshChartData() {

        /* To Display only selected duration Line graph  */
        switch (selectedFilter) {

            // A list that is still null, before any response arrives, reaches setLineChartData,
            // which clears the chart and returns without drawing.
            case "traffic_8h":

                setLineChartData(traffic8hData);
                break;

            case "traffic_24h":
                setLineChartData(traffic24hData);
                break;
            case "traffic_1w":
                setLineChartData(traffic1wData);
                break;
            case "traffic_1m":
                setLineChartData(traffic1mData);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the no-internet dialog and closes the screen on confirmation.
     */
    private void showNoInternetDialog() {
        // The loader is closed first. Pressing OK leaves the screen through onBackPressed.
        AppUtils.dismissProgressDialog();

        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", false,
                activity.getResources().getString(R.string.no_internet_connection),
                true, activity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, false);
    }

    /**
     * Fetches either 7-day or 30-day traffic trend data from the network API.
     *
     * @param forOneMonth {@code true} when fetching the one-month dataset.
     */
    private void fetchTrafficData(boolean forOneMonth) {
        if (AppUtils.isNetworkAvailable(activity)) {
            String url;
            // The flag only selects the endpoint suffix: 7day for the first load and 30days for
            // the month tab. Both responses go through the same callback and parser.
            if (!forOneMonth) {
                url = (AppConstants.WEBSERVICE_API_URL + "network/v2/trafficTrendData/7day").trim();
            } else {
                url = (AppConstants.WEBSERVICE_API_URL + "network/v2/trafficTrendData/30days").trim();
            }
            AppUtils.logDebug(TAG, "Get WiredTraffic API Url : " + url);
            // A GET request with a please-wait loader. The callbacks close the loader through
            // AppUtils.dismissProgressDialog, either directly or inside showErrorDialog.
            ApiJsonObjectRequestBuilder mApiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET)
                    .url(url.trim())
                    .isShowDialog(true)
                    .isUseSupportUserId(true)
                    .loaderMsg(activity.getResources().getString(R.string.please_wait))
                    .contentType("application/json")
                    .headerType(AppConstants.NETWORK_HEADER)
                    .build();

            // callAPI comes from BaseFragment. The callback carries forOneMonth so its handlers
            // know whether the month tab started the request.
            callAPI(mApiJsonObjectRequestBuilder, createApiCallback(forOneMonth));
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Input : parameter : success, error, no internet.
     * Output: Handles the Api response from the api call.
     * <p>
     * Otherwise shows Error message with message given from the server.
     *
     * @param forOneMonth Whether this callback belongs to the one-month request.
     * @return The api callback for the traffic request.
     */
    private WebAPIStatusListener createApiCallback(boolean forOneMonth) {
        // Success and server errors both mark the month data as loaded and highlight the month
        // tab. A network failure instead restores the previous tab.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... result) {

                // Index 2 of the result holds an array whose first element is the response JSON.
                Object[] responseArray = (Object[]) result[2];
                if (forOneMonth) {
                    dataLoaded = true;
                    applyOneMonthStyle();
                }
                // Parsing rebuilds all four lists and redraws the range named by selectedFilter,
                // which is traffic_1m after a month request.
                parseNetworkDetails(responseArray[0].toString());
                AppUtils.dismissProgressDialog();
            }

            @Override
            public void falseStatus(Object... errorArrayList) {
                // The month data is marked loaded even on a server error, so later month taps
                // redraw the cached lists instead of fetching again.
                if (forOneMonth) {
                    dataLoaded = true;
                    applyOneMonthStyle();
                }
                if (errorArrayList != null) {
                    // Element 0 is the server message and element 1 is the error code that selects
                    // the dialog text.
                    String mError = (String) errorArrayList[0];

                    String mcode = (String) errorArrayList[1];

                    handleApiError(mcode, mError);
                }

            }

            @Override
            public void failureStatus(Object... error) {
                // Only a month request reverts here. selectedFilter goes back to pendingFilter,
                // which still names the previous tab, and that tab's list is redrawn. dataLoaded
                // stays false, so another month tap will request again.
                if (forOneMonth) {
                    selectedFilter = pendingFilter;
                    refreshChartData();
                }
                // The local message defaults to the generic error text and is replaced by element
                // 0 when an error array is supplied.
                String errorMessage = activity.getResources().getString(R.string.an_error_occurred);
                if (error != null) {
                    errorMessage = (String) error[0];
                }
                // The local variable shadows the field, so the outer-class qualifier is needed to
                // store the message for showErrorDialog.
                HealthSWTrafficDetails.this.errorMessage = errorMessage;
                showErrorDialog(false);

            }
        };
    }


    /**
     * Method to parse and convert to JSON
     *
     * @param response Server Response
     */
    private void parseNetworkDetails(String response) {
        // Maps the JSON onto HealthWiredTrafficNetworkDetailsModel; its info list holds entries
        // carrying a serial number, a name, a timestamp and traffic samples.
        Gson mGson = new Gson();
        HealthWiredTrafficNetworkDetailsModel networkDetailsFragment = mGson.fromJson(response, HealthWiredTrafficNetworkDetailsModel.class);
        if (networkDetailsFragment != null) {
            if (networkDetailsFragment.getInfo() != null) {
                buildTrafficModels(networkDetailsFragment.getInfo());
                // Called on every branch so that the loader closes. It shows a dialog only if
                // errorMessage still holds text.
                showErrorDialog(false);
            } else {
                AppUtils.logError(TAG, " Network Info list is empty");
                showErrorDialog(false);
            }
        } else {

            AppUtils.logError(TAG, " HealthWiredPortUtilizationDetailFragment is null");
            showErrorDialog(false);
        }
    }


    /**
     * Method to handle the API Error Message
     *
     * @param mCode  Error Code
     * @param mError error message from response
     */
    private void handleApiError(String mCode, String mError) {
        // Code 7105 shows the invalid-time text. Codes 7005, 8053, 8061 and 8062 show a generic
        // message and leave errorMessage untouched. Any other code shows the server's own message,
        // and shows nothing if that message is empty.
        switch (mCode) {
            case "7105":
                errorMessage = activity.getResources().getString(R.string.of_invalid_time);
                showErrorDialog(false);
                break;
            case "7005":
            case "8053":
            case "8061":
            case "8062":
                showErrorDialog(true);
                break;
            default:
                errorMessage = mError;
                showErrorDialog(false);
                break;
        }


    }

    /**
     * Method to display Error Dialog
     *
     * @param isEssMode true to show the generic error message instead of the stored one
     */
    private void showErrorDialog(boolean isEssMode) {
        // shouldExitOnError is reset on each call, so a call that produces no message cannot make
        // OK leave the screen; both message branches set it back to true.
        AppUtils.dismissProgressDialog();
        shouldExitOnError = false;
        // The stored message is lowercased and trimmed in place, and is later appended
        // mid-sentence after the fixed prefix text.
        errorMessage = errorMessage.toLowerCase().trim();
        String messageToShow = "";
        // In this mode errorMessage is ignored, and the lowercased generic error text is appended
        // to the fixed prefix.
        if (isEssMode) {
            shouldExitOnError = true;
            messageToShow =
                    activity.getResources().getString(R.string.insight_is_failed_to_fetch_switch_health_details_data) + " " +
                            activity.getResources().getString(R.string.an_error_occurred).toLowerCase().trim();
        } else if (!TextUtils.isEmpty(errorMessage)) {
            // A non-empty stored message is appended to the same prefix, led by a <br/> tag.
            shouldExitOnError = true;
            messageToShow = "<br/>" +
                    activity.getResources().getString(R.string.insight_is_failed_to_fetch_switch_health_details_data) + " " + errorMessage;

        }

        // With no message there is nothing to show; the loader was already dismissed at the top of
        // the method.
        if (!TextUtils.isEmpty(messageToShow)) {
            // This return happens after shouldExitOnError has been set, so only the dialog itself
            // is skipped.
            if (suppressErrorDialog) {
                return;
            }

            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", false, messageToShow,
                    true, activity.getResources().getString(R.string.ok), true,
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            // shouldExitOnError is read when OK is tapped, not when the dialog
                            // opens, so a later call to showErrorDialog can change what this
                            // button does.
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
     * Splits the traffic data of each network info entry into 8 hour, 24 hour,
     * 1 week and 1 month models.
     *
     * @param networkInfoArrayList traffic info list from the response
     */
    private void buildTrafficModels(List<HealthWiredTrafficInfoModel> networkInfoArrayList) {

        // A null list leaves the previous lists and chart as they were. A non-null list, even an
        // empty one, replaces all four lists and triggers a redraw.
        if (networkInfoArrayList != null) {
            traffic8hData = new ArrayList<>();
            traffic24hData = new ArrayList<>();
            traffic1wData = new ArrayList<>();
            traffic1mData = new ArrayList<>();

            // One model per range is added for every entry, whether it matches or not, so list
            // positions line up with response positions and with the index passed to
            // assignLineColor.
            for (int activePortNumber = 0; activePortNumber < networkInfoArrayList.size(); activePortNumber++) {

                HealthAPTrafficModel trafficModel8h = new HealthAPTrafficModel();
                HealthAPTrafficModel trafficModel24h = new HealthAPTrafficModel();
                HealthAPTrafficModel trafficModel1w = new HealthAPTrafficModel();
                HealthAPTrafficModel trafficModel1m = new HealthAPTrafficModel();

                List<HealthCoordinatesModel> coordinatesList8h = new ArrayList<>();
                List<HealthCoordinatesModel> coordinatesList24h = new ArrayList<>();
                List<HealthCoordinatesModel> coordinatesList1w = new ArrayList<>();
                List<HealthCoordinatesModel> coordinatesList1m = new ArrayList<>();

                // Entries with no samples, or whose serial does not match, keep empty coordinate
                // lists and the model's default color.
                if (networkInfoArrayList.get(activePortNumber).getTrafficData() != null) {

                    // Reads as: no serial, or a serial equal to the entry's serial ignoring case.
                    if (serialNo.isEmpty() || !serialNo.isEmpty()
                            && serialNo.equalsIgnoreCase(networkInfoArrayList.get(activePortNumber).getSerialNo())) {


                        for (int trafficNumber = 0; trafficNumber < networkInfoArrayList.get(activePortNumber).getTrafficData().size(); trafficNumber++) {

                            // The cutoffs count back from the entry's own timestamp, not from the
                            // device clock: 8 hours is 28800 s, 24 hours is 86400 s and 1 week is
                            // 604800 s. With a timestamp of 100000 the 8-hour cutoff is 71200, and
                            // a sample at exactly 71200 is kept, because the tests use >=.
                            long eightHoursTime = networkInfoArrayList.get(activePortNumber).getTimeStamp() - 28800L;
                            long twentyFourHourTime = networkInfoArrayList.get(activePortNumber).getTimeStamp() - 86400L;
                            long oneWeekTime = networkInfoArrayList.get(activePortNumber).getTimeStamp() - 604800L;
                            // One coordinates object per sample is added to every list it
                            // qualifies for, each time with the same time and traffic values.
                            HealthCoordinatesModel coordinates = new HealthCoordinatesModel();


                            if (networkInfoArrayList.get(activePortNumber).getTrafficData().get(trafficNumber).getTime() >= eightHoursTime) {

                                coordinates.setTime(networkInfoArrayList.get(activePortNumber).getTrafficData().get(trafficNumber).getTime());
                                coordinates.setDataUsage(networkInfoArrayList.get(activePortNumber).getTrafficData().get(trafficNumber).getTraffic());
                                coordinatesList8h.add(coordinates);
                            }

                            if (networkInfoArrayList.get(activePortNumber).getTrafficData().get(trafficNumber).getTime() >= twentyFourHourTime) {

                                coordinates.setTime(networkInfoArrayList.get(activePortNumber).getTrafficData().get(trafficNumber).getTime());
                                coordinates.setDataUsage(networkInfoArrayList.get(activePortNumber).getTrafficData().get(trafficNumber).getTraffic());
                                coordinatesList24h.add(coordinates);
                            }

                            if (networkInfoArrayList.get(activePortNumber).getTrafficData().get(trafficNumber).getTime() >= oneWeekTime) {

                                coordinates.setTime(networkInfoArrayList.get(activePortNumber).getTrafficData().get(trafficNumber).getTime());
                                coordinates.setDataUsage(networkInfoArrayList.get(activePortNumber).getTrafficData().get(trafficNumber).getTraffic());
                                coordinatesList1w.add(coordinates);
                            }

                            // The month list takes every sample with no cutoff, so it spans
                            // whatever the response covers: 7 days after the first load and 30
                            // days after the month request.
                            coordinates.setTime(networkInfoArrayList.get(activePortNumber).getTrafficData().get(trafficNumber).getTime());
                            coordinates.setDataUsage(networkInfoArrayList.get(activePortNumber).getTrafficData().get(trafficNumber).getTraffic());
                            coordinatesList1m.add(coordinates);
                        }

                        // The returned value is a resolved color int, and the call also reveals
                        // the matching line label. The same color goes to all four ranges, so a
                        // line keeps its color across tabs.
                        int postion = assignLineColor(activePortNumber, networkInfoArrayList.get(activePortNumber).getName());
                        trafficModel8h.setColor(postion);
                        trafficModel24h.setColor(postion);
                        trafficModel1w.setColor(postion);
                        trafficModel1m.setColor(postion);
                    }

                }

                // Each model stores the entry's timestamp through setMaxTraffic, whether or not
                // the entry matched.
                long maxTime = networkInfoArrayList.get(activePortNumber).getTimeStamp();
                trafficModel8h.setMaxTraffic(maxTime);
                trafficModel24h.setMaxTraffic(maxTime);
                trafficModel1w.setMaxTraffic(maxTime);
                trafficModel1m.setMaxTraffic(maxTime);

                trafficModel8h.setData(coordinatesList8h);
                trafficModel24h.setData(coordinatesList24h);
                trafficModel1w.setData(coordinatesList1w);
                trafficModel1m.setData(coordinatesList1m);

                traffic8hData.add(trafficModel8h);
                traffic24hData.add(trafficModel24h);
                traffic1wData.add(trafficModel1w);
                traffic1mData.add(trafficModel1m);
            }

            // Draws the range that selectedFilter names, using the new lists.
            refreshChartData();

        }
    }


    /**
     * Maps a response position to a fixed color and shows that position's label with the entry
     * name. With a serial number set, the position is forced to 0, so the matching entry draws in
     * azure with the first label. Positions 5 and above get color 0, which is fully transparent,
     * and no label.
     */
    private int assignLineColor(int activePostion, String name) {
        int position;
        if (serialNo != null && !serialNo.isEmpty()) {
            activePostion = 0;
        }
        switch (activePostion) {
            case 0:
                position = ContextCompat.getColor(activity, R.color.azure);
                setLineLabel(mTvLineSwitch1, name);

                break;

            case 1:
                position = ContextCompat.getColor(activity, R.color.purple_graph_color);
                setLineLabel(mTvLineSwitch2, name);

                break;

            case 2:
                position = ContextCompat.getColor(activity, R.color.light_green_graph);
                setLineLabel(mTvLineSwitch3, name);

                break;

            case 3:
                position = ContextCompat.getColor(activity, R.color.golden_graph);
                setLineLabel(mTvLineSwitch4, name);

                break;
            case 4:
                position = ContextCompat.getColor(activity, R.color.brownish_Grey);
                setLineLabel(mTvLineSwitch5, name);
                break;
            default:
                position = 0;
        }

        return position;
    }

    /**
     * Shows the label only when a name is present. Labels are hidden only in setupView, so once
     * shown a label stays visible for the life of the view.
     */
    private void setLineLabel(TextView label, String name) {
        if (label != null && !TextUtils.isEmpty(name)) {
            label.setVisibility(View.VISIBLE);
            label.setText(name);
        }
    }


    /**
     * Draws the line chart for the given traffic models, one line per model.
     *
     * @param headerPortModel traffic models holding the coordinates
     */
    private void setLineChartData(List<HealthAPTrafficModel> headerPortModel) {
        AppUtils.logDebug(TAG, " setLineChartDataForClients ");

        // Clears the per-draw label state, so the first X label of this draw is a time and labels
        // cached by an earlier draw are not reused.
        lastDateLabel = "";
        axisLabelCache = new HashMap<>();

        // Clearing and fitScreen remove the previous lines and zoom, so an early return below
        // leaves the chart empty and showing the no-data text set in configureChart.
        if (mTrafficChart != null) {
            mTrafficChart.clear();
            mTrafficChart.fitScreen();
        } else
            AppUtils.logDebug(TAG, "mTrafficChart is null");


        LineDataSet lineDataSet;

        long offsetBottom = 0;
        long toBeAddedYMax;
        long maxX = 0;
        long minX = 0;

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        List<Float> yValueCollection = new ArrayList<>();
        List<Long> xValueCollection = new ArrayList<>();

        // Drawing goes ahead only if at least one model has a non-null, non-empty coordinate list.
        boolean isDataNotAvailable = true;

        if (headerPortModel != null) {
            for (int i = 0; i < headerPortModel.size(); i++) {

                if (headerPortModel.get(i).getData() != null) {
                    if (!headerPortModel.get(i).getData().isEmpty()) {

                        isDataNotAvailable = false;
                        break;
                    }
                }

            }

        }

        if (isDataNotAvailable) {
            return;
        }

        // The formatters are installed here, after axisLabelCache has been created, and installed
        // again on each draw.
        setXAxisFormatter();
        setYAxisFormatter();

        if (headerPortModel != null && !headerPortModel.isEmpty()) {

            // One unit is chosen from the largest raw sample across all lines, so every line
            // shares the same Y scale and unitLabel.
            int unitCode = computeYScaleUnit(headerPortModel);

            for (int j = 0; j < headerPortModel.size(); j++) {

                // convertCoordinates returns new objects, so the cached lists keep their raw
                // values and each redraw scales from the raw values again instead of compounding
                // the scaling.
                List<HealthCoordinatesModel> coordinatesList = convertCoordinates(headerPortModel.get(j).getData(), unitCode);
                List<Entry> entries = new ArrayList<>();

                if (coordinatesList != null && !coordinatesList.isEmpty()) {

                    // Sorting uses the coordinates model's own ordering; the chart library expects
                    // each data set's entries in ascending X order.
                    Collections.sort(coordinatesList);
                    for (int i = 0; i < coordinatesList.size(); i++) {

                        HealthCoordinatesModel coordinatesModel = coordinatesList.get(i);

                        long x = coordinatesModel.getTime();
                        float y = coordinatesModel.getDataUsage();

                        // The X and Y values of every line are collected so that the shared axis
                        // ranges can be set after the loop.
                        yValueCollection.add(y);
                        xValueCollection.add(x);

                        AppUtils.logDebug(TAG, " Entry : x : " + (float) x + " y: " + y);

                        entries.add(new Entry(x, y));
                    }


                    // Each non-empty line becomes one data set in its model's color, drawn without
                    // circles or value text. Highlighting is enabled, and the marker uses it.
                    if (!entries.isEmpty()) {
                        lineDataSet = new LineDataSet(entries, "");
                        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

                        lineDataSet.setLineWidth(2f);
                        lineDataSet.setDrawCircles(false);
                        lineDataSet.setDrawValues(false);
                        lineDataSet.setDrawCircleHole(false);
                        lineDataSet.setColor(headerPortModel.get(j).getColor());
                        lineDataSet.setHighLightColor(ContextCompat.getColor(activity, R.color.reddishPink));

                        lineDataSet.setHighlightEnabled(true);

                        dataSets.add(lineDataSet);
                    }
                } else {
                    AppUtils.logDebug(TAG, " Ap : " + j + " Coordinates list is null");
                }
            }

            // unitLabel was set by chooseUnit, which computeYScaleUnit called above.
            mTvMbps.setText(unitLabel);

            if (!xValueCollection.isEmpty()) {
                minX = Collections.min(xValueCollection);
                maxX = Collections.max(xValueCollection);
            }

            offsetBottom = 0;
            if (!yValueCollection.isEmpty()) {
                // Adds 1 to the largest scaled value and truncates: a maximum of 7.6 gives 8,
                // which setYAxisRange then fits to its step grid.
                offsetBottom = (long) (Collections.max(yValueCollection) + 1);
            }


            toBeAddedYMax = offsetBottom;

            renderChart(toBeAddedYMax, maxX, minX, dataSets);


        } else {
            AppUtils.logError(TAG, " No List exists");
            setChartVisibility(false);
        }

        // Animates the X axis over 500 ms on each draw that reaches this point.
        mTrafficChart.animateX(500);
    }

    /**
     * Computes the traffic unit scale based on the highest usage value.
     *
     * @param models The traffic models containing usage entries.
     * @return The selected unit code for scaling.
     */
    private int computeYScaleUnit(List<HealthAPTrafficModel> models) {

        // Collects the raw usage of every model before any scaling.
        List<Float> usageList = new ArrayList<>();
        for (int modelIndex = 0; modelIndex < models.size(); modelIndex++) {
            List<HealthCoordinatesModel> coordinatesModelList = models.get(modelIndex).getData();
            if (coordinatesModelList != null && !coordinatesModelList.isEmpty()) {
                for (int entryIndex = 0; entryIndex < coordinatesModelList.size(); entryIndex++) {
                    usageList.add(coordinatesModelList.get(entryIndex).getDataUsage());
                }
            }
        }

        // Code 0 means no scaling. setLineChartData calls this only when some model has data, so
        // there the list is non-empty and chooseUnit always runs.
        int usageUnitCode = 0;
        if (!usageList.isEmpty()) {
            float maxUsageValue = Collections.max(usageList);
            usageUnitCode = chooseUnit(maxUsageValue);

        }
        return usageUnitCode;
    }

    /**
     * Converts raw traffic coordinates to the selected display unit.
     *
     * @param coordinatesModelList The original traffic coordinates.
     * @param usageUnitCode        The selected display unit code.
     * @return The scaled traffic coordinates.
     */
    private List<HealthCoordinatesModel> convertCoordinates(List<HealthCoordinatesModel> coordinatesModelList, int usageUnitCode) {

        List<HealthCoordinatesModel> updatedCoordinatesModel = new ArrayList<>();

        if (coordinatesModelList != null && !coordinatesModelList.isEmpty()) {


            for (int index = 0; index < coordinatesModelList.size(); index++) {
                HealthCoordinatesModel coordinatesModel = coordinatesModelList.get(index);
                // The time is made absolute, matching the Math.abs in formatXAxisLabel.
                long xValue = Math.abs(coordinatesModel.getTime());
                float usageValue = coordinatesModel.getDataUsage();
                float convertedValue = scaleValue(usageUnitCode, usageValue);
                HealthCoordinatesModel model = new HealthCoordinatesModel();
                model.setTime(xValue);
                model.setDataUsage(convertedValue);
                updatedCoordinatesModel.add(model);
            }

        }
        return updatedCoordinatesModel;
    }

    /**
     * Scale the traffic value according to unit selected.
     *
     * @param usageUnitCode Application unit code.
     * @param usageValue    Usage value in kbps.
     * @return unit value.
     */
    private float scaleValue(int usageUnitCode, float usageValue) {

        float updatedVal;
        // Compares against the three unit-code fields; any other code, including 0, returns the
        // value unchanged.
        if (usageUnitCode == colorAzureCode) {
            updatedVal = AppUtils.toTbps(usageValue);
        } else if (usageUnitCode == colorGigabitCode) {
            updatedVal = AppUtils.toGbps(usageValue);
        } else if (usageUnitCode == colorMegabitCode) {
            updatedVal = AppUtils.toMbps(usageValue);
        } else {
            updatedVal = usageValue;
        }
        return updatedVal;

    }


    /**
     * Chooses the traffic unit needed for the current usage range.
     *
     * @param usageValue The usage value in kbps.
     * @return The selected unit code.
     */
    private int chooseUnit(float usageValue) {

        int usageColorCode;
        // Divides by 1024 three times and picks the first level whose quotient is strictly above
        // 1. Example: 5,000,000 gives about 4883, then 4.77, then 0.0047, so the second level
        // wins, with the gbps label and code 101. A value of exactly 1024 gives 1, which is not
        // above 1, so it stays at kbps with code 0.
        float kbpsVal = usageValue / 1024;
        float mbpsVal = kbpsVal / 1024;
        float gbpsVal = mbpsVal / 1024;
        if (gbpsVal > 1) {
            unitLabel = activity.getResources().getString(R.string.tbps);
            usageColorCode = colorAzureCode;
        } else if (mbpsVal > 1) {
            unitLabel = activity.getResources().getString(R.string.gbps);
            usageColorCode = colorGigabitCode;
        } else if (kbpsVal > 1) {
            unitLabel = activity.getResources().getString(R.string.mbps);
            usageColorCode = colorMegabitCode;
        } else {
            unitLabel = activity.getResources().getString(R.string.kbps);

            // Code 0 matches no unit code, so scaleValue leaves the values as they are.
            usageColorCode = 0;
        }

        return usageColorCode;

    }

    /**
     * Renders line with proper properties.
     *
     * @param toBeAddedYMax max y value.
     * @param maxX          max x value.
     * @param minX          min x value.
     * @param dataSets      data set containing coordinates.
     */
    private void renderChart(long toBeAddedYMax, long maxX, long minX, ArrayList<ILineDataSet> dataSets) {
        // The axis ranges are set before any data is attached. The empty-data branch below still
        // applies them but hides the chart captions and arrows.
        setYAxisRange(toBeAddedYMax);
        resetChartOffsets();
        setXAxisRange(minX, maxX);
        if (!dataSets.isEmpty()) {
            LineData lineData = new LineData(dataSets);

            lineData.setValueTextSize(9f);
            mTrafficChart.setData(lineData);
            // Create marker View Object and set values to it
            TrafficMarkerView mv = new TrafficMarkerView(activity, lineData,
                    getString(R.string.traffic), unitLabel, (value, axis) -> formatMarkerValue(value, axis));

            mv.setChartView(mTrafficChart); // For bounds control
            mTrafficChart.setMarker(mv);
            // Shows the axis captions and both arrows; updateArrowVisibility runs after the chart
            // is invalidated.
            setChartVisibility(true);
        } else {
            setChartVisibility(false);
        }

        // invalidate schedules the redraw, and the arrows are then updated from the chart's
        // current visible range.
        mTrafficChart.invalidate();
        updateArrowVisibility();
    }

    /**
     * Formats the marker value for the traffic chart.
     *
     * @param xValue    The marker entry time value.
     * @param axisValue The axis metadata.
     * @return The formatted marker value.
     */
    private static String formatMarkerValue(float xValue, AxisBase axisValue) {

        // The marker receives the entry's X value in seconds, truncated to long for
        // AppUtils.formatDateTime.
        return AppUtils.formatDateTime((long) xValue);
    }


    /*
     * Resets the chart zoom.
     * */
    private void resetChartOffsets() {

        mTrafficChart.zoom(0f, 0f, 0f, 0f);
    }

    /*
     * Sets the x axis range and the maximum scale from the visible time span.
     *
     * @param minX min x value.
     * @param maxX max x value.
     * */
    private void setXAxisRange(long minX, long maxX) {

        AppUtils.logDebug(TAG, " X axis minValue : " + minX + " Max Value : " + maxX);
        // A maximum below 1 is raised to 1 before the axis bounds are set.
        if (maxX < 1)
            maxX = 1;
        mTrafficChart.getXAxis().setAxisMinimum(minX);
        mTrafficChart.getXAxis().setAxisMaximum(maxX);
        // The maximum X zoom is twice the span divided by 1440, using integer division. An 8-hour
        // span (28800 s) gives 20 and so 40; a one-week span (604800 s) gives 420 and so 840; a
        // span under 1440 s gives 0.
        long small_xy_val = ((maxX - minX) / 1440);
        long ab = ((small_xy_val * 2));
        mTrafficChart.getViewPortHandler().setMaximumScaleX(ab);

    }

    /*
     * Rounds the y axis maximum up to a multiple of four and uses a quarter of it as the step.
     * */
    private void setYAxisRange(long toBeAddedYMax) {
        // Works in whole units; stepDifference starts at 1 for the small cases.
        long minimumGraphScale = 4L;
        long stepNumber = 4L;
        float stepDifference = 1L;
        // Values under 4 become 4 with step 1. Exactly 4 takes neither branch and keeps step 1.
        if (toBeAddedYMax < minimumGraphScale) {
            toBeAddedYMax = minimumGraphScale;
        } else if (toBeAddedYMax > minimumGraphScale) {
            // The long remainder is compared as a float. A multiple of 4, such as 8, gives a step
            // of 8/4 = 2 and keeps 8.
            if (Float.compare(toBeAddedYMax % stepNumber, 0.0F) == 0) {
                stepDifference = ((float) toBeAddedYMax) / ((float) stepNumber);
            } else {
                // Otherwise the value is rounded up to the next multiple of 4: for 9, integer
                // division gives 9/4 + 1 = 3, times 4 divided by 4 stays 3, so the step is 3 and
                // the maximum becomes 12.
                stepDifference = (float) (toBeAddedYMax / stepNumber + 1) * stepNumber / (float) stepNumber;
            }
            toBeAddedYMax = ((long) stepDifference) * stepNumber;
        }

        // One extra step is added as headroom: 8 ends at 10, 9 ends at 15 and 2 ends at 5. The
        // granularity is then set to the step.
        toBeAddedYMax = toBeAddedYMax + ((long) stepDifference);
        mTrafficChart.getAxisLeft().setAxisMaximum((float) toBeAddedYMax);
        mTrafficChart.getAxisLeft().setLabelCount(yAxisLabelCount, true);
        mTrafficChart.getAxisLeft().setGranularity(stepDifference);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();

    }


    /**
     * Called once, from setupView; setLineLabel reveals labels later.
     */
    private void hideLineLabels() {
        mTvLineSwitch1.setVisibility(View.GONE);
        mTvLineSwitch2.setVisibility(View.GONE);
        mTvLineSwitch3.setVisibility(View.GONE);
        mTvLineSwitch4.setVisibility(View.GONE);
        mTvLineSwitch5.setVisibility(View.GONE);
    }


    /**
     * Show/Hide chart with its properties.
     *
     * @param isVisible Make chart visible if true, invisible if false.
     */
    private void setChartVisibility(boolean isVisible) {
        // mTvNoOfLine becomes INVISIBLE rather than GONE, so it keeps its space; the other
        // captions and the arrows drop out of the layout when hidden.
        mTvNoOfLine.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        mTvTrafficTime.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTvMbps.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        imgTrafficLeftArrow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        imgtrafficRightArrow.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }

    /*
     * Shows the arrow of each side where part of the chart is out of view.
     * On Chart Touch, listen on Chart Gestures
     * */
    private void updateArrowVisibility() {

        // These checks only make the arrows visible when data extends past the visible range; they
        // never hide an arrow that is already visible.
        if (mTrafficChart.getHighestVisibleX() < mTrafficChart.getXChartMax()) {
            imgtrafficRightArrow.setVisibility(View.VISIBLE);
        }

        if (mTrafficChart.getLowestVisibleX() > mTrafficChart.getXChartMin()) {
            imgTrafficLeftArrow.setVisibility(View.VISIBLE);
        }

        // Replaces the listener set by an earlier draw; only the end of a gesture is handled.
        mTrafficChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {


                float visibleLeft = mTrafficChart.getLowestVisibleX();
                float visibleRight = mTrafficChart.getHighestVisibleX();
                float chartMaxX = mTrafficChart.getXChartMax();
                float chartMinX = mTrafficChart.getXChartMin();


                // After a pan or zoom ends, each arrow shows only while more data lies beyond its
                // edge: at the left limit the left arrow hides, and at the right limit the right
                // arrow hides.
                imgTrafficLeftArrow.setVisibility(visibleLeft <= chartMinX ? View.INVISIBLE : View.VISIBLE);
                imgtrafficRightArrow.setVisibility(visibleRight >= chartMaxX ? View.INVISIBLE : View.VISIBLE);

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }


            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }


            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }


            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }
        });
    }
}
