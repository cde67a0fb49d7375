/*
 * Draws traffic over time for the device whose serialNo comes in the arguments, or for every
 * response entry when none is given, under 8-hour, 24-hour, 1-week and 1-month tabs. onCreateView
 * requests the 7-day trend. On success the JSON is parsed with Gson, and buildChartModels splits
 * each entry's points into four lists by age. A tab tap sets selectedTab, and refreshChartData
 * passes the matching list to setLineChartData, which scales and sorts the points and hands them
 * to renderChart. The month tab fetches 30-day data on first use, and pendingTab is the fallback
 * tab if that fails.
 */
package com.android.netgeargenie.devicetraffic;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.HealthAPTrafficModel;
import com.android.netgeargenie.models.HealthCoordinatesModel;
import com.android.netgeargenie.models.HealthWiredTrafficDataModel;
import com.android.netgeargenie.models.HealthWiredTrafficInfoModel;
import com.android.netgeargenie.models.HealthWiredTrafficNetworkDetailsModel;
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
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
 * Holds the four cached per-window lists, the two tab keys and the per-draw label state. Network
 * callbacks, tab taps and chart formatters all read and write these fields on the same fragment
 * instance.
 */
public class DeviceSWTrafficDetails extends BaseFragment {

    private final String TAG = DeviceSWTrafficDetails.class.getSimpleName();

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it.
     */
    private Unbinder unbinder;
    /**
     * Kept so setupToolbar can pass it to HeaderViewManager.
     */
    private View rootView;
    /**
     * Set in initViews, which runs before every other use of it in onCreateView; resources,
     * colours and dialogs all go through it.
     */
    private Activity activity;
    /**
     * Each view below is injected by ButterKnife.bind in onCreateView and released by
     * unbinder.unbind in onDestroyView, so they are usable only between those calls.
     */
    @BindView(R.id.mTvTrafficTime)
    CustomTextView mTvTrafficTime;
    @BindView(R.id.mTvLineSwitch1)
    CustomTextView mTvLineSwitch1;
    @BindView(R.id.mTvNoOfLine)
    VerticalTextView mTvNoOfLine;
    @BindView(R.id.imgTrafficLeftArrow)
    ImageView imgTrafficLeftArrow;
    @BindView(R.id.imgTrafficRightArrow)
    ImageView imgTrafficRightArrow;
    @BindView(R.id.mTvMbps)
    CustomTextView mTvMbps;
    @BindView(R.id.mTrafficChart)
    LineChart mTrafficChart;
    @BindView(R.id.mTv1Month)
    CustomTextView mTv1Month;
    @BindView(R.id.mTv1MIndicator)
    CustomTextView mTv1MIndicator;
    @BindView(R.id.mTv1Week)
    CustomTextView mTv1Week;
    @BindView(R.id.mTv1WIndicator)
    CustomTextView mTv1WIndicator;
    @BindView(R.id.mTv24Hrs)
    CustomTextView mTv24Hrs;
    @BindView(R.id.mTvTab24HIndicator)
    CustomTextView mTvTab24HIndicator;
    @BindView(R.id.mTv8Hrs)
    CustomTextView mTv8Hrs;
    @BindView(R.id.mTvTab8HIndicator)
    CustomTextView mTvTab8HIndicator;
    @BindView(R.id.mRlTab1Month)
    RelativeLayout mRlTab1Month;
    /**
     * Maps an x value in seconds to its axis label. It is recreated empty at the start of each
     * setLineChartData, so labels from one data set never carry into another. It is null until the
     * first draw, which is why the x formatter is bound only after it exists.
     */
    private Map<Float, String> labelCache;

    /**
     * Unit text chosen by selectUnitForBytes during the latest draw; shown in mTvMbps and passed
     * to the marker view.
     */
    private String bandwidthUnit = "";
    /**
     * Becomes true after the first successful 30-day fetch; from then on the month tab redraws
     * from traffic1mData without another request.
     */
    private boolean hasMonthlyData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.device_sw_traffic, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs before setupToolbar because the heading chosen there depends on serialNo.
        readArguments();
        // initViews sets activity, which setupToolbar, updateTabVisibility and the fetch all use,
        // so it must come first.
        initViews();
        setupToolbar();
        updateTabVisibility();
        // Only the 7-day trend is requested here; it fills all four lists, and the month list
        // holds every point of that response.
        fetchTrafficTrend(false);
        return rootView;
    }

    /**
     * User role "4" hides the month tab; every other value shows it.
     */
    private void updateTabVisibility() {
        String moduleId = SessionManager.getInstance(activity).getUserRole();
        if (moduleId.equalsIgnoreCase("4")) {
            mRlTab1Month.setVisibility(View.GONE);
        } else {
            mRlTab1Month.setVisibility(View.VISIBLE);
        }
    }

    /**
     * serialNo keeps its empty initial value when the argument is missing. An empty serialNo puts
     * the screen in all-entries mode: cumulative heading, no serial filter in buildChartModels,
     * and colour chosen by entry index.
     */
    private void readArguments() {
        if (getArguments() != null && getArguments().containsKey("serialNo")) {
            serialNo = getArguments().getString("serialNo");
        }
    }

    @Override
    public void onResume() {
        // While this screen is shown, the dashboard's header, footer and pager indicator are
        // hidden.
        super.onResume();
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageViewPagerIndicatorVisibility(false);
    }

    private void initViews() {
        this.activity = getActivity();

        // Hidden until a line name is available
        mTvLineSwitch1.setVisibility(View.GONE);

        // Hides the axis captions and arrows until renderChart has data to show.
        setEmptyStateVisible(false);
        setupChart();
    }

    private void setupToolbar() {
        // The header's left view acts as back through the listener; the right view is set up, but
        // its click does nothing.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, this.rootView, false, createToolbarListener());
        // An empty serialNo means the chart covers every entry, so the cumulative heading is used.
        if (TextUtils.isEmpty(serialNo)) {
            HeaderViewManager.getInstance().setHeading(true, this.activity.getResources().getString(R.string.heading_cumulative_switch_traffic_details));
        } else {
            HeaderViewManager.getInstance().setHeading(true, this.activity.getResources().getString(R.string.heading_device_traffic_details));
        }
        HeaderViewManager.getInstance().setHeadingTextSize((float) this.activity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(this.activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private HeaderViewClickListener createToolbarListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderRightView() {
            }

            @Override
            public void onClickOfHeaderLeftView() {
                activity.onBackPressed();
            }
        };
    }

    private void setupChart() {
        configureChart(this.mTrafficChart);
    }

    /**
     * Applies the shared line-chart setup from ChartUtils, then the settings for this screen. The
     * y label count set here is set again in setYAxisRange on every draw.
     */
    private void configureChart(LineChart chart) {
        LineChart calledChart = ChartUtils.initLineChart(chart);

        calledChart.getLegend().setEnabled(false);
        // This text is what the chart shows after setLineChartData clears it and returns early
        // with no points.
        calledChart.setNoDataText(this.activity.getResources().getString(R.string.no_data_available));
        calledChart.setNoDataTextColor(ContextCompat.getColor(this.activity, R.color.black));

        calledChart.getXAxis().setLabelCount(5);

        // Updating labels for y-axis
        YAxis rYAxis = calledChart.getAxisLeft();
        rYAxis.setLabelCount(6, true);

    }

    /**
     * Called from setLineChartData only after labelCache has been recreated, because formatXValue
     * reads that map.
     */
    private void bindXAxisFormatter() {
        if (mTrafficChart != null && mTrafficChart.getXAxis() != null) {
            mTrafficChart.getXAxis().setValueFormatter(this::formatXValue);
        }
    }

    /**
     * The absolute value is used both as the cache key and as the timestamp, matching
     * scaleCoordinates, which stores absolute times.
     */
    private String formatXValue(float value, AxisBase axis) {
        return getCachedLabel(labelCache, Math.abs(value));
    }

    /**
     * Formats each distinct x value once per data set and returns the stored label afterwards.
     * formatTimestamp depends on the previous label's day, so caching keeps a value's label from
     * changing when the axis is redrawn. An ArrayIndexOutOfBoundsException while formatting stores
     * and returns an empty label.
     */
    private String getCachedLabel(Map<Float, String> weakLabelCache, float value) {
        if (!weakLabelCache.containsKey(value)) {
            String timeLabel = "";
            try {
                timeLabel = formatTimestamp((long) value);
            } catch (ArrayIndexOutOfBoundsException e) {
                //nothing to do
            }
            weakLabelCache.put(value, timeLabel);
        }

        return weakLabelCache.get(value);
    }

    /**
     * Day text of the last recorded label. It is empty before the first label of each draw and
     * reset in setLineChartData.
     */
    private String lastDateLabel = "";

    /**
     * Labels are HH:mm, except when a value's day differs from the recorded day; then the dd MMM
     * day text replaces the time. The very first label only records its day. For example, values
     * formatted in order at 22:00 and 23:00 on one day and 02:00 on the next give 22:00, 23:00 and
     * the next day's dd MMM text. Both formatters use the device's default time zone.
     */
    private String formatTimestamp(long value) {
        String timeLabel;
        // x values are seconds and Date expects milliseconds, so 3600 becomes 3600000.
        long timeStamp = value * 1000L;
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        String currentDateLabel = dateFormatter.format(new Date(timeStamp));
        timeLabel = timeFormatter.format(new Date(timeStamp));

        // The first label shows the time; each later change of day shows the date
        if (!currentDateLabel.equals(lastDateLabel)) {
            if (TextUtils.isEmpty(lastDateLabel)) {
                lastDateLabel = currentDateLabel;
            } else {
                timeLabel = currentDateLabel;
                lastDateLabel = currentDateLabel;
            }
        }
        return timeLabel;
    }

    /**
     * Left-axis labels are whole numbers; the marker view formats its own values separately.
     */
    private void bindLeftAxisFormatter() {
        if (mTrafficChart != null && mTrafficChart.getAxisLeft() != null) {
            mTrafficChart.getAxisLeft().setValueFormatter(DeviceSWTrafficDetails::formatYValue);
        }
    }

    /**
     * Math.round rounds half up, so 2.5 shows as 3 and 2.4 as 2.
     */
    private static String formatYValue(float value, AxisBase axis) {
        return "" + Math.round(value);
    }

    /**
     * ButterKnife wires the four tab layouts to this method when it binds the view.
     */
    @OnClick({R.id.mRlTab1Month, R.id.mRlTab1Week, R.id.mRlTab24Hrs, R.id.mRlTab8Hrs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRlTab1Month:
                onTab1MonthClicked();
                break;
            case R.id.mRlTab1Week:
                onTab1WeekClicked();
                break;
            case R.id.mRlTab24Hrs:
                onTab24HrsClicked();
                break;
            case R.id.mRlTab8Hrs:
                onTab8HrsClicked();
                break;
        }
    }

    /**
     * The 8-hour, 24-hour and 1-week tabs change both keys at once and redraw from data already
     * held, with no request. Before any response their lists are null, so the chart is only
     * cleared.
     */
    private void onTab8HrsClicked() {
        pendingTab = TRAFFIC_8h;
        selectedTab = TRAFFIC_8h;
        highlight8HrsTab();
    }

    private void onTab24HrsClicked() {
        pendingTab = TRAFFIC_24h;
        selectedTab = TRAFFIC_24h;
        highlight24HrsTab();
    }

    private void onTab1WeekClicked() {
        pendingTab = TRAFFIC_1w;
        selectedTab = TRAFFIC_1w;
        highlight1WeekTab();
    }

    /**
     * selectedTab is set before any fetch, so that on success highlight1MonthTab in the callback
     * draws the month list. pendingTab stays at the previously shown tab until month data exists,
     * so a failed fetch can restore it.
     */
    private void onTab1MonthClicked() {
        selectedTab = TRAFFIC_1m;
        if (hasMonthlyData) {
            pendingTab = TRAFFIC_1m;
            highlight1MonthTab();
        } else {
            // First visit: request the 30-day trend. The month tab is highlighted only in the
            // success callback.
            fetchTrafficTrend(true);
        }
    }

    /**
     * Each highlight method colours its own tab's text and indicator, resets the other three, then
     * redraws; the four differ only in which tab gets the highlight colour.
     */
    private void highlight24HrsTab() {
        mTv24Hrs.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTv8Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Week.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Month.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));

        mTvTab24HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        mTvTab8HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1WIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1MIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        refreshChartData();
    }

    private void highlight8HrsTab() {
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

    private void highlight1WeekTab() {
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

    private void highlight1MonthTab() {
        mTv24Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv8Hrs.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Week.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTv1Month.setTextColor(ContextCompat.getColor(activity, R.color.barney));

        mTvTab24HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTvTab8HIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1WIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTv1MIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        refreshChartData();
    }

    /**
     * selectedTab must hold one of the four keys; any other value leaves the chart untouched.
     */
    private void refreshChartData() {
        switch (selectedTab) {
            case TRAFFIC_8h:
                setLineChartData(traffic8hData);
                break;
            case TRAFFIC_24h:
                setLineChartData(traffic24hData);
                break;
            case TRAFFIC_1w:
                setLineChartData(traffic1wData);
                break;
            case TRAFFIC_1m:
                setLineChartData(traffic1mData);
                break;
            default:
                break;
        }
    }

    /**
     * Closes any progress dialog first; pressing OK leaves the screen through onBackPressed.
     */
    private void showNoInternetDialog() {
        AppUtils.dismissProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", false,
                activity.getResources().getString(R.string.no_internet_connection), true,
                activity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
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
     * Both requests go to the same endpoint with a 7day or 30days period. The request is built
     * with a please-wait loader message, and the callback decides which tab state changes on the
     * result.
     */
    private void fetchTrafficTrend(boolean is1Month) {
        if (AppUtils.isNetworkAvailable(activity)) {
            String trafficAPIURL;
            if (!is1Month) {
                trafficAPIURL = (AppConstants.WEBSERVICE_API_URL + "device/v1/trafficTrendData/" + serialNo + "/7day").trim();
            } else {
                trafficAPIURL = (AppConstants.WEBSERVICE_API_URL + "device/v1/trafficTrendData/" + serialNo + "/30days").trim();
            }
            AppUtils.logDebug(TAG, "Get WiredTraffic API Url : " + trafficAPIURL);

            ApiJsonObjectRequestBuilder apiRequest = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET)
                    .url(trafficAPIURL.trim())
                    .isShowDialog(true)
                    .loaderMsg(activity.getResources().getString(R.string.please_wait))
                    .isUseSupportUserId(true)
                    .contentType("application/json")
                    .headerType(AppConstants.NETWORK_HEADER).build();

            // callAPI comes from BaseFragment. The callback captures is1Month, so the month-only
            // steps run just for the 30-day request.
            callAPI(apiRequest, createTrafficCallback(is1Month));
        } else {
            showNoInternetDialog();
        }
    }

    private WebAPIStatusListener createTrafficCallback(boolean is1Month) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                // objects[2] holds an array whose first element is the response body; its
                // toString() is the JSON handed to the parser.
                Object[] obj = (Object[]) objects[2];
                // The month tab is highlighted before parsing, so it first draws the month list
                // from the previous response. parseNetworkDetails then rebuilds all four lists
                // from the 30-day response and redraws. The shorter windows stay correct because
                // buildChartModels filters by each entry's own timestamp.
                if (is1Month) {
                    hasMonthlyData = true;
                    highlight1MonthTab();
                }
                parseNetworkDetails(obj[0].toString());
                // Dismissed after parsing; showErrorDialog inside parseNetworkDetails has already
                // dismissed it once.
                AppUtils.dismissProgressDialog();
            }

            @Override
            public void falseStatus(Object... objects) {
                // A failed month fetch puts selectedTab back to the tab that is still highlighted
                // and redraws it, since the month tab was never highlighted.
                if (is1Month) {
                    selectedTab = pendingTab;
                    refreshChartData();
                }
                // objects[0] is the display message and objects[1] the API error code; with null
                // objects no error dialog is shown.
                if (objects != null) {
                    String displayMsg = (String) objects[0];
                    String apiErrorCode = (String) objects[1];
                    handleErrorCode(apiErrorCode, displayMsg);
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                if (is1Month) {
                    selectedTab = pendingTab;
                    refreshChartData();
                }
                String error = activity.getResources().getString(R.string.an_error_occurred);
                // The callback's first argument becomes the message; when objects is null the
                // generic error string is used.
                String otherInfo = objects != null ? (String) objects[0] : error;
                // Stored in errorMessage because showErrorDialog reads the field, not a parameter.
                errorMessage = otherInfo;
                showErrorDialog(false);
            }
        };
    }

    /**
     * These keys select the data list.
     */
    private final String TRAFFIC_8h = "traffic_8h";
    private final String TRAFFIC_24h = "traffic_24h";
    private final String TRAFFIC_1w = "traffic_1w";
    private final String TRAFFIC_1m = "traffic_1m";

    /**
     * Every path ends in showErrorDialog(false), which dismisses the progress dialog and shows a
     * dialog only when errorMessage holds text.
     */
    private void parseNetworkDetails(String response) {
        Gson gson = new Gson();
        // Gson maps the JSON onto the model. A null info list skips chart building, and the
        // previous lists stay in place.
        HealthWiredTrafficNetworkDetailsModel networkDetailsResponseModel = gson.fromJson(response, HealthWiredTrafficNetworkDetailsModel.class);
        if (networkDetailsResponseModel != null) {
            if (networkDetailsResponseModel.getInfo() != null) {
                buildChartModels(networkDetailsResponseModel.getInfo());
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
     * 7105 gets a fixed message. The four grouped codes get the generic failure text and exit on
     * OK. Any other code shows the server's display message.
     */
    private void handleErrorCode(String errorCode, String displayMessage) {
        switch (errorCode) {
            case "7105":
                errorMessage = activity.getResources().getString(R.string.of_invalid_time);
                showErrorDialog(false);
                break;
            case "8061":
            case "8062":
            case "8053":
            case "7005":
                showErrorDialog(true);
                break;
            default:
                errorMessage = displayMessage;
                showErrorDialog(false);
        }
    }

    /**
     * Read by the dialog's OK handler when tapped: true sends the user back with onBackPressed.
     */
    private boolean shouldExitOnError = false;
    /**
     * Set by the error paths before they call showErrorDialog, which lowercases and trims it in
     * place.
     */
    private String errorMessage = "";
    /**
     * When true, showErrorDialog builds its message but shows nothing.
     */
    private boolean suppressDialog = false;

    /**
     * With exitDashboard true, the message is the fetch-failed text plus the generic error, and OK
     * always leaves. Otherwise a non-empty errorMessage gives the fetch-failed text plus that
     * message, prefixed with a break tag, and OK also leaves. An empty errorMessage gives no
     * dialog at all.
     */
    private void showErrorDialog(boolean exitDashboard) {
        AppUtils.dismissProgressDialog();
        final String message;
        // Reset first so a flag from an earlier dialog never carries over; the OK handler reads
        // the field at tap time, not a copy.
        shouldExitOnError = false;

        errorMessage = errorMessage.toLowerCase(Locale.getDefault()).trim();
        String error = activity.getResources().getString(R.string.an_error_occurred).toLowerCase(Locale.getDefault()).trim();

        if (exitDashboard) {
            shouldExitOnError = true;
            message = activity.getResources().getString(R.string.insight_is_failed_to_fetch_switch_health_details_data)
                    + " " + error;
        } else {
            if (!TextUtils.isEmpty(errorMessage)) {
                shouldExitOnError = true;
                message = "<br/>" + activity.getResources().getString(R.string.insight_is_failed_to_fetch_switch_health_details_data)
                        + " " + errorMessage;
            } else {
                message = "";
            }
        }

        if (!TextUtils.isEmpty(message) && !suppressDialog) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", false, message, true, activity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    if (shouldExitOnError)
                        activity.onBackPressed();
                }

                @Override
                public void onClickOfNegative() {
                }
            }, false);
        }
    }

    /**
     * Rebuilds all four lists from scratch, one model per info entry in response order, so list
     * positions line up across the windows. Entries skipped by the serial filter or lacking
     * traffic data still get a model, with no points and no colour set; setLineChartData draws no
     * line for them.
     */
    private void buildChartModels(List<HealthWiredTrafficInfoModel> healthNetworkInfoList) {

        if (healthNetworkInfoList != null) {
            traffic8hData = new ArrayList<>();
            traffic24hData = new ArrayList<>();
            traffic1wData = new ArrayList<>();
            traffic1mData = new ArrayList<>();

            for (int apCount = 0; apCount < healthNetworkInfoList.size(); apCount++) {
                HealthAPTrafficModel healthAPTrafficModel8H = new HealthAPTrafficModel();
                HealthAPTrafficModel healthAPTrafficModel24H = new HealthAPTrafficModel();
                HealthAPTrafficModel healthAPTrafficModel1W = new HealthAPTrafficModel();
                HealthAPTrafficModel healthAPTrafficModel1M = new HealthAPTrafficModel();

                List<HealthCoordinatesModel> healthCoordinates8HList = new ArrayList<>();
                List<HealthCoordinatesModel> healthCoordinates24HList = new ArrayList<>();
                List<HealthCoordinatesModel> healthCoordinates1WList = new ArrayList<>();
                List<HealthCoordinatesModel> healthCoordinates1MList = new ArrayList<>();

                // With an empty serialNo every entry with traffic data is used; otherwise only
                // entries whose serial matches, ignoring case.
                if (healthNetworkInfoList.get(apCount).getTrafficData() != null && (this.serialNo.isEmpty() || (!this.serialNo.isEmpty() && this.serialNo.equalsIgnoreCase(healthNetworkInfoList.get(apCount).getSerialNo())))) {
                    for (int index = 0; index < healthNetworkInfoList.get(apCount).getTrafficData().size(); index++) {
                        // Window starts are measured back from the entry's own timestamp: 28800,
                        // 86400 and 604800 seconds are 8 hours, 24 hours and 7 days. For a
                        // timestamp of 1000000, a point at 980000 is 20000 seconds old and lands
                        // in all four lists. A point at 900000 is 100000 seconds old and lands
                        // only in the 1-week and month lists.
                        long offset1h = healthNetworkInfoList.get(apCount).getTimeStamp() - 28800L;
                        long offset24h = healthNetworkInfoList.get(apCount).getTimeStamp() - 86400L;
                        long offset1w = healthNetworkInfoList.get(apCount).getTimeStamp() - 604800L;

                        // One coordinate object is shared by every list that takes this point, so
                        // its setters repeat the same values. scaleCoordinates copies before
                        // scaling, which leaves the shared object unchanged.
                        HealthCoordinatesModel healthCoordinatesEntry = new HealthCoordinatesModel();

                        if (healthNetworkInfoList.get(apCount).getTrafficData().get(index).getTime() >= offset1h) {
                            healthCoordinatesEntry.setTime(healthNetworkInfoList.get(apCount).getTrafficData().get(index).getTime());
                            healthCoordinatesEntry.setDataUsage(healthNetworkInfoList.get(apCount).getTrafficData().get(index).getTraffic());
                            healthCoordinates8HList.add(healthCoordinatesEntry);
                        }

                        if (healthNetworkInfoList.get(apCount).getTrafficData().get(index).getTime() >= offset24h) {
                            healthCoordinatesEntry.setTime(healthNetworkInfoList.get(apCount).getTrafficData().get(index).getTime());
                            healthCoordinatesEntry.setDataUsage(healthNetworkInfoList.get(apCount).getTrafficData().get(index).getTraffic());
                            healthCoordinates24HList.add(healthCoordinatesEntry);
                        }

                        if (healthNetworkInfoList.get(apCount).getTrafficData().get(index).getTime() >= offset1w) {
                            healthCoordinatesEntry.setTime(healthNetworkInfoList.get(apCount).getTrafficData().get(index).getTime());
                            healthCoordinatesEntry.setDataUsage(healthNetworkInfoList.get(apCount).getTrafficData().get(index).getTraffic());
                            healthCoordinates1WList.add(healthCoordinatesEntry);
                        }

                        // Every point goes into the month list with no age filter. That list holds
                        // the whole response: 7 days after the first fetch, 30 days after a month
                        // fetch.
                        healthCoordinatesEntry.setTime(healthNetworkInfoList.get(apCount).getTrafficData().get(index).getTime());
                        healthCoordinatesEntry.setDataUsage(healthNetworkInfoList.get(apCount).getTrafficData().get(index).getTraffic());
                        healthCoordinates1MList.add(healthCoordinatesEntry);
                    }


                    // In single-device mode index 0 is passed; getApColor also forces 0 in that
                    // mode.
                    int apColor;
                    if (this.serialNo == null || this.serialNo.isEmpty()) {
                        apColor = getApColor(apCount, healthNetworkInfoList.get(apCount).getName());
                    } else {
                        apColor = getApColor(0, healthNetworkInfoList.get(apCount).getName());
                    }

                    healthAPTrafficModel8H.setColor(apColor);
                    healthAPTrafficModel24H.setColor(apColor);
                    healthAPTrafficModel1W.setColor(apColor);
                    healthAPTrafficModel1M.setColor(apColor);
                }

                healthAPTrafficModel8H.setMaxTraffic(healthNetworkInfoList.get(apCount).getTimeStamp());
                healthAPTrafficModel24H.setMaxTraffic(healthNetworkInfoList.get(apCount).getTimeStamp());
                healthAPTrafficModel1W.setMaxTraffic(healthNetworkInfoList.get(apCount).getTimeStamp());
                healthAPTrafficModel1M.setMaxTraffic(healthNetworkInfoList.get(apCount).getTimeStamp());

                healthAPTrafficModel8H.setData(healthCoordinates8HList);
                healthAPTrafficModel24H.setData(healthCoordinates24HList);
                healthAPTrafficModel1W.setData(healthCoordinates1WList);
                healthAPTrafficModel1M.setData(healthCoordinates1MList);

                traffic8hData.add(healthAPTrafficModel8H);
                traffic24hData.add(healthAPTrafficModel24H);
                traffic1wData.add(healthAPTrafficModel1W);
                traffic1mData.add(healthAPTrafficModel1M);
            }

            // Redraws the current tab from the new lists, which is how each response reaches the
            // chart.
            refreshChartData();

        }
    }

    /**
     * Only index 0 maps to a colour (azure), and it also shows that entry's name in mTvLineSwitch1
     * when the name is non-empty. Any other index returns 0. In all-entries mode, therefore, only
     * the first response entry gets a colour and a name label.
     */
    private int getApColor(int i, String accessPointName) {
        int color = 0;
        // For a single device, its line always takes the first colour
        if (this.serialNo != null && !this.serialNo.isEmpty()) {
            i = 0;
        }
        switch (i) {
            case 0:
                color = ContextCompat.getColor(this.activity, R.color.azure);
                if (mTvLineSwitch1 != null && !TextUtils.isEmpty(accessPointName)) {
                    mTvLineSwitch1.setVisibility(View.VISIBLE);
                    mTvLineSwitch1.setText(accessPointName);
                }
                break;
        }

        return color;
    }

    /**
     * Empty unless the serialNo argument is present; used in the request URL, the heading choice,
     * the entry filter and the colour choice.
     */
    private String serialNo = "";

    /**
     * Each call starts from a cleared chart and fresh label state. It returns early, leaving the
     * no-data text, when the list is null or every model has no points. Otherwise it builds one
     * line per model with points, on a shared unit, and renderChart applies the axes.
     */
    private void setLineChartData(List<HealthAPTrafficModel> healthAPTrafficData) {
        AppUtils.logDebug(TAG, " setLineChartDataForClients ");
        // Reset here because formatTimestamp compares against the previous label's day, and
        // labelCache would otherwise hold labels built for the last data set.
        lastDateLabel = "";
        labelCache = new HashMap<>();

        if (mTrafficChart != null) {
            mTrafficChart.clear();
            mTrafficChart.fitScreen();
        } else {
            AppUtils.logDebug(TAG, "mTrafficChart is null");
        }

        // The loop stops at the first model with points; models with 0, 0 and 5 points leave
        // isEmpty false.
        boolean isEmpty = true;
        if (healthAPTrafficData != null) {
            for (int index = 0; index < healthAPTrafficData.size(); index++) {
                if (healthAPTrafficData.get(index).getData() == null || healthAPTrafficData.get(index).getData().isEmpty()) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                    break;
                }
            }
        }

        // The early return skips animateX and leaves the axis captions and arrows as they were.
        if (isEmpty) return;

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        List<Float> allYValues = new ArrayList<>();
        List<Long> allXValues = new ArrayList<>();

        // Bound after labelCache is recreated above, since formatXValue reads it.
        bindXAxisFormatter();
        bindLeftAxisFormatter();

        if (healthAPTrafficData != null && !healthAPTrafficData.isEmpty()) {
            // One unit is picked from the largest raw value across all models, so every line
            // shares the same y scale.
            int unit = computeMaxUsageUnit(healthAPTrafficData);

            for (int apIndex = 0; apIndex < healthAPTrafficData.size(); apIndex++) {
                List<HealthCoordinatesModel> scaledCoordinates = scaleCoordinates(healthAPTrafficData.get(apIndex).getData(), unit);

                ArrayList<Entry> yValueArrayList = new ArrayList<>();

                if (scaledCoordinates != null && !scaledCoordinates.isEmpty()) {
                    // Sorted with the coordinate model's own ordering before entries are made;
                    // MPAndroidChart line data sets expect entries in ascending x order.
                    Collections.sort(scaledCoordinates);

                    for (int i = 0; i < scaledCoordinates.size(); i++) {
                        HealthCoordinatesModel coordinates = scaledCoordinates.get(i);
                        long xValue = coordinates.getTime();
                        float yValue = coordinates.getDataUsage();

                        allYValues.add(yValue);
                        allXValues.add(xValue);

                        AppUtils.logDebug(TAG, " Entry : x : " + ((float) xValue) + " y: " + yValue);
                        yValueArrayList.add(new Entry(xValue, yValue));
                    }

                    if (!yValueArrayList.isEmpty()) {
                        LineDataSet set1 = new LineDataSet(yValueArrayList, "");
                        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                        set1.setLineWidth(2.0F);
                        set1.setDrawCircles(false);
                        set1.setDrawValues(false);
                        set1.setDrawCircleHole(false);
                        // Each line's colour comes from buildChartModels; the highlight colour is
                        // the same for every line.
                        set1.setColor(healthAPTrafficData.get(apIndex).getColor());
                        set1.setHighLightColor(ContextCompat.getColor(this.activity, R.color.reddishPink));
                        set1.setHighlightEnabled(true);
                        dataSets.add(set1);
                    }
                } else {
                    AppUtils.logDebug(TAG, " Ap : " + apIndex + " Coordinates list is null");
                }
            }

            // bandwidthUnit was set by computeMaxUsageUnit above, unless no model had points.
            mTvMbps.setText(bandwidthUnit);

            long xMinValue = 0;
            long xMaxValue = 0;
            long yMaxValue = 0;

            if (!allXValues.isEmpty()) {
                xMinValue = Collections.min(allXValues);
                xMaxValue = Collections.max(allXValues);
            }

            if (!allYValues.isEmpty()) {
                // Adds 1 before truncating, so 7.6 becomes 8 and 7.0 also becomes 8, leaving
                // headroom above the highest point.
                yMaxValue = (long) (Collections.max(allYValues) + 1);
            }

            renderChart(xMinValue, xMaxValue, yMaxValue, dataSets);
        } else {
            AppUtils.logError(TAG, " No List exists");
            setEmptyStateVisible(false);
        }
        // Runs in both branches, animating the x axis over 500 ms.
        mTrafficChart.animateX(500);
    }

    /**
     * Collects every raw usage value, takes the maximum and turns it into a unit code;
     * selectUnitForBytes also sets bandwidthUnit. With no values it returns 0, which convertUnit
     * treats as unscaled, and bandwidthUnit keeps its previous text.
     */
    private int computeMaxUsageUnit(List<HealthAPTrafficModel> healthAPTrafficData) {
        List<Float> yValueList = new ArrayList<>();
        int unit = 0;

        for (int apIndex = 0; apIndex < healthAPTrafficData.size(); apIndex++) {
            List<HealthCoordinatesModel> healthCoordinatesModels = healthAPTrafficData.get(apIndex).getData();

            if (healthCoordinatesModels != null && !healthCoordinatesModels.isEmpty()) {
                for (int i = 0; i < healthCoordinatesModels.size(); i++) {
                    yValueList.add(healthCoordinatesModels.get(i).getDataUsage());
                }
            }
        }

        if (!yValueList.isEmpty()) {
            float yMax = Collections.max(yValueList);
            unit = selectUnitForBytes(yMax);
        }

        return unit;
    }

    /**
     * Returns new coordinate objects, so the shared ones in the cached lists are never changed.
     * Times become absolute values, and usage is converted to the chosen unit. A null or empty
     * list gives an empty result.
     */
    private List<HealthCoordinatesModel> scaleCoordinates(List<HealthCoordinatesModel> coordinates, int specifiedUnit) {
        List<HealthCoordinatesModel> scaledCoordinates = new ArrayList<>();

        if (coordinates != null && !coordinates.isEmpty()) {
            for (int i = 0; i < coordinates.size(); i++) {
                HealthCoordinatesModel dataObj = coordinates.get(i);

                long xValue = dataObj.getTime();
                xValue = Math.abs(xValue);

                HealthCoordinatesModel healthClientCoordinates = new HealthCoordinatesModel();
                healthClientCoordinates.setTime(xValue);
                healthClientCoordinates.setDataUsage(convertUnit(specifiedUnit, dataObj.getDataUsage()));

                scaledCoordinates.add(healthClientCoordinates);
            }
        }

        return scaledCoordinates;
    }

    /**
     * Codes 100, 101 and 102 map to the AppUtils conversions; 0 or any other code returns the
     * value unchanged.
     */
    private float convertUnit(int specifiedUnit, float yValue) {
        if (specifiedUnit == 100) {
            return AppUtils.convertToTbps(yValue);
        } else if (specifiedUnit == 101) {
            return AppUtils.convertToGbps(yValue);
        } else if (specifiedUnit == 102) {
            return AppUtils.convertToMbps(yValue);
        }
        return yValue;
    }

    // Returns 100 for Tbps, 101 for Gbps, 102 for Mbps and 0 for Kbps
    private int selectUnitForBytes(float maxBytes) {
        // Each step divides by 1024, and the first quotient above 1 wins, checked from the largest
        // unit down. For 5000000 the quotients are about 4882.8, 4.77 and 0.0047, so 101 is
        // chosen. For 2048 only the first quotient is above 1, giving 102. The test is strictly
        // greater, so exactly 1024 gives 0.
        float multiplicationFactor = 1024.0f;

        int unit;

        float maxMbps = maxBytes / multiplicationFactor;
        float maxGbps = maxMbps / multiplicationFactor;
        float maxTbps = maxGbps / multiplicationFactor;

        if (maxTbps > 1) {
            unit = 100;
            bandwidthUnit = activity.getResources().getString(R.string.tbps);
        } else if (maxGbps > 1) {
            unit = 101;
            bandwidthUnit = activity.getResources().getString(R.string.gbps);
        } else if (maxMbps > 1) {
            unit = 102;
            bandwidthUnit = activity.getResources().getString(R.string.mbps);
        } else {
            unit = 0;
            bandwidthUnit = activity.getResources().getString(R.string.kbps);
        }

        return unit;
    }

    /**
     * Sets the y range, resets zoom and sets the x range, then attaches data and the marker only
     * when at least one line exists. An empty dataSets list hides the captions and arrows instead.
     */
    private void renderChart(long xMinValue, long xMaxValue, long yMaxValue, ArrayList<ILineDataSet> dataSets) {
        setYAxisRange(yMaxValue);

        resetChartOffsets();
        setXAxisRange(xMinValue, xMaxValue);

        if (!dataSets.isEmpty()) {
            LineData segmentedLineData = new LineData(dataSets);
            segmentedLineData.setValueTextSize(9.0F);
            mTrafficChart.setData(segmentedLineData);

            //Start: Marker view
            TrafficMarkerView trafficMarkerView = new TrafficMarkerView(this.activity, segmentedLineData, getString(R.string.traffic), bandwidthUnit, DeviceSWTrafficDetails::formatTrafficValue);
            // The marker gets the same data, the unit text and formatTrafficValue to show the
            // traffic at a highlighted point.
            trafficMarkerView.setChartView(mTrafficChart);
            mTrafficChart.setMarker(trafficMarkerView);
            setEmptyStateVisible(true);
        } else {
            setEmptyStateVisible(false);
        }
        mTrafficChart.invalidate();
        updateArrowVisibility();
    }

    /**
     * Casts to long before formatting, so fractional scaled values are truncated; 3.9 is passed as
     * 3.
     */
    private static String formatTrafficValue(float value, AxisBase axis) {
        return AppUtils.formatTraffic((long) value);
    }

    private void resetChartOffsets() {
        // Zoom factors of 0 are held to the viewport's minimum scale, so together with fitScreen
        // the chart starts fully zoomed out.
        mTrafficChart.zoom(0.0f, 0.0f, 0.0f, 0.0f);
    }

    /**
     * The maximum x zoom is twice the range divided by 1440. A 7-day range of 604800 seconds gives
     * 420, doubled to 840; an 8-hour range of 28800 gives 20, doubled to 40. Integer division
     * means ranges under 1440 give 0.
     */
    private void setXAxisRange(long xMinValue, long xMaxValue) {
        AppUtils.logDebug(TAG, " X axis minValue : " + xMinValue + " Max Value : " + xMaxValue);
        // An x maximum below 1 is raised to 1 before the axis limits are set.
        if (xMaxValue < 1) {
            xMaxValue = 1;
        }
        mTrafficChart.getXAxis().setAxisMinimum(xMinValue);
        mTrafficChart.getXAxis().setAxisMaximum(xMaxValue);
        long visibleRange = (xMaxValue - xMinValue) / 1440L;
        visibleRange *= 2;
        mTrafficChart.getViewPortHandler().setMaximumScaleX(visibleRange);
    }

    /**
     * Rounds the top up to a multiple of 4, takes a quarter of it as the step and adds one more
     * step as headroom. Examples: 3 becomes 4 with step 1 and top 5; 8 stays 8 with step 2 and top
     * 10; 10 rounds to 12 with step 3 and top 15. Exactly 4 takes neither branch and keeps step 1
     * and top 5.
     */
    private void setYAxisRange(long yMaxValue) {
        float labelCount = 1;
        long labelDiff;
        if (yMaxValue < 4) {
            yMaxValue = 4;
        } else if (yMaxValue > 4) {
            // The remainder is compared as a float; a non-zero remainder rounds the top up to the
            // next multiple of 4.
            if (Float.compare((float) (yMaxValue % 4), 0) == 0) {
                labelDiff = yMaxValue / 4;
            } else {
                labelDiff = yMaxValue / 4 + 1;
                yMaxValue = labelDiff * 4;
            }
            labelCount = (float) (yMaxValue / 4);
        }

        yMaxValue += labelCount;
        mTrafficChart.getAxisLeft().setAxisMaximum(yMaxValue);
        // Six forced labels span the axis in five intervals. From a zero minimum they fall on
        // every step, for example 0, 3, up to 15, and the granularity keeps them no finer than one
        // step.
        mTrafficChart.getAxisLeft().setLabelCount(6, true);
        mTrafficChart.getAxisLeft().setGranularity(labelCount);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * true shows the vertical caption, the time caption, the unit text and both arrows. false
     * hides them: the vertical caption with INVISIBLE, so it keeps its space, and the rest with
     * GONE.
     */
    private void setEmptyStateVisible(boolean isVisible) {
        mTvNoOfLine.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        mTvTrafficTime.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTvMbps.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        imgTrafficLeftArrow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        imgTrafficRightArrow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs after each render. An arrow is made visible when the visible x range stops short of
     * that end of the data, and a new gesture listener replaces the previous one.
     */
    private void updateArrowVisibility() {
        if (mTrafficChart != null) {
            if (mTrafficChart.getHighestVisibleX() < mTrafficChart.getXChartMax()) {
                imgTrafficRightArrow.setVisibility(View.VISIBLE);
            }

            if (mTrafficChart.getLowestVisibleX() > mTrafficChart.getXChartMin()) {
                imgTrafficLeftArrow.setVisibility(View.VISIBLE);
            }

            mTrafficChart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

                }

                @Override
                public void onChartScale(MotionEvent motionEvent, float scaleX, float scaleY) {

                }

                @Override
                public void onChartGestureStart(MotionEvent event, ChartTouchListener.ChartGesture lastPerformedGesture) {

                }

                // After each gesture the arrows are recomputed from the visible range. The left
                // one hides once the lowest visible x reaches the data minimum; the right one
                // hides once the highest reaches the maximum.
                @Override
                public void onChartGestureEnd(MotionEvent event, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    if (mTrafficChart != null) {
                        float lowestX = mTrafficChart.getLowestVisibleX();
                        float highestX = mTrafficChart.getHighestVisibleX();
                        float maxX = mTrafficChart.getXChartMax();
                        float minX = mTrafficChart.getXChartMin();

                        imgTrafficLeftArrow.setVisibility(lowestX <= minX ? View.INVISIBLE : View.VISIBLE);
                        imgTrafficRightArrow.setVisibility(highestX >= maxX ? View.INVISIBLE : View.VISIBLE);

                    }
                }

                @Override
                public void onChartDoubleTapped(MotionEvent event) {

                }

                @Override
                public void onChartTranslate(MotionEvent motionEvent, float dX, float dY) {

                }

                @Override
                public void onChartLongPressed(MotionEvent motionEvent) {

                }

                @Override
                public void onChartSingleTapped(MotionEvent motionEvent) {

                }
            });
        }
    }

    /**
     * The tab the chart should show; refreshChartData reads it.
     */
    private String selectedTab = TRAFFIC_8h;
    /**
     * The last tab chosen with data already in hand; a failed month fetch copies it back into
     * selectedTab.
     */
    private String pendingTab = TRAFFIC_8h;

    /**
     * Null until the first successful parse; buildChartModels replaces all four together, so they
     * always come from the same response.
     */
    private ArrayList<HealthAPTrafficModel> traffic8hData = null, traffic24hData = null, traffic1wData = null, traffic1mData = null;
}
