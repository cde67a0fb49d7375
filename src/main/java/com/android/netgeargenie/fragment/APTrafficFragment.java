/*
 * Fetches an access point's channel-utilization history and its wireless client list from the web
 * service, showing the first as a bar chart and the second as SSID groups per radio band.
 * onCreateView reads the arguments, builds the spinners and chart, then requests 7-day channel
 * data. Most outcomes of that request, except the few error codes that open the dialog at once,
 * chain into the client request, so the two loads run in sequence. Their error texts gather in
 * channelError and clientOsError until showErrorDialog merges them into one message. The spinners
 * then only choose among cached lists; 30-day data is requested the first time that range is
 * picked.
 */
package com.android.netgeargenie.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.ClientOSListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.ChannelUtilizationModel;
import com.android.netgeargenie.models.ClientModel;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class APTrafficFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    private static final String TAG = APTrafficFragment.class.getSimpleName();
    /**
     * Butter Knife fills these annotated views in onCreateView and the stored unbinder releases
     * them in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.mBandSpinner)
    AppCompatSpinner mBandSpinner;
    @BindView(R.id.mTvNoDataAvailable)
    CustomTextView mTvNoDataAvailable;
    @BindView(R.id.mRlBandSpinnerParent)
    RelativeLayout mRlBandSpinnerParent;
    @BindView(R.id.mChannelSpinner)
    AppCompatSpinner mChannelSpinner;
    @BindView(R.id.mRlClientsBandSpinnerParent)
    RelativeLayout mRlClientsBandSpinnerParent;
    @BindView(R.id.mClientBandSpinner)
    AppCompatSpinner mClientBandSpinner;
    @BindView(R.id.mViewClientsBand)
    View mViewClientsBand;
    @BindView(R.id.mViewBand)
    View mViewBand;

    //global context
    private Activity activity;
    /**
     * Inflated layout, kept so initViews can look up the views that are not Butter Knife bound and
     * so the header manager can find its views.
     */
    private View rootView;
    private Unbinder unbinder;

    //pi-chart
    private ListView clientOsListView;
    /**
     * Adapter behind clientOsListView; updateClientOsAdapter swaps its map and then resizes the
     * list to fit every row.
     */
    private ClientOSListAdapter clientOsAdapter;

    // local maps
    private final LinkedHashMap<String, ArrayList<ClientModel>> wlan1ClientMap = new LinkedHashMap<>();
    /**
     * One map per band, keyed by SSID, filled by groupClientsBySsid and read by
     * onClientBandSelected. Nothing here clears them, so each parsed client response adds to the
     * lists already stored.
     */
    private final LinkedHashMap<String, ArrayList<ClientModel>> wlan0ClientMap = new LinkedHashMap<>();
    private final LinkedHashMap<String, ArrayList<ClientModel>> wlan2ClientMap = new LinkedHashMap<>();
    private final LinkedHashMap<String, ArrayList<ClientModel>> wlan5LowClientMap = new LinkedHashMap<>();
    private final LinkedHashMap<String, ArrayList<ClientModel>> wlan2SixClientMap = new LinkedHashMap<>();
    //bar-chart
    private BarChart barChart;
    /**
     * Buckets filled by groupChannelUtil; the four short ranges are replaced on every channel
     * response, while the 30-day list is only ever added to, by 30-day responses.
     */
    private List<ChannelUtilizationModel> channelUtil2Hrs = new ArrayList<>();
    private List<ChannelUtilizationModel> channelUtil8Hrs = new ArrayList<>();
    private List<ChannelUtilizationModel> channelUtil24Hrs = new ArrayList<>();
    private List<ChannelUtilizationModel> channelUtil7Days = new ArrayList<>();
    private List<ChannelUtilizationModel> channelUtil30Days = new ArrayList<>();
    /**
     * Cached from barChart in setupChart; drawBarChart uses them without a null check, so
     * setupChart has to run before any chart is drawn.
     */
    private YAxis yAxis;
    private XAxis xAxis;

    // global objects
    private TextView channelTimeView, channelPercentView;
    /**
     * serialNo goes into the channel URL and deviceId into the client URL. The two error strings
     * stay empty until a request fails, and showErrorDialog reads both to build its message.
     */
    private String serialNo = "", clientOsError = "", channelError = "";
    /**
     * One Unix-seconds timestamp string per bar index, rebuilt by buildBarEntries for each drawn
     * chart and read by the axis formatter.
     */
    private String[] timeLabels = new String[0];
    /**
     * Date text that formatTimestamp returned last, so labels on the same day after it show only
     * the time.
     */
    private String lastDateLabel = "";
    /**
     * The axis position formatTimeLabel was last asked for.
     */
    private float lastLabelValue;
    private String deviceModel = "";
    private String deviceId = "";

    //flags
    private boolean isWac540Model, is30DayDataFetched = false;
    /**
     * Set by showErrorDialog for the messages that mean neither section loaded; the dialog's OK
     * button then leaves the screen.
     */
    private boolean hasError = false;
    /**
     * updateChart compares this case-insensitively with the literal range names; any other text
     * draws the 7-day list.
     */
    private String selectedTimeRange = "Last 2 hrs";
    /**
     * The range last drawn; a failed 30-day request restores the spinner and selectedTimeRange to
     * it.
     */
    private String previousTimeRange = "Last 2 hrs";
    /**
     * Band key passed to buildBarEntries, where "wlan1", "wlan2", "wlan5Low" and "wlan2_6" choose
     * a getter and anything else reads wlan0.
     */
    private String selectedBand = "wlan0";

    /**
     * The order matters: the arguments must be read before initViews, since the band spinner
     * depends on isWac540Model and deviceModel, and initViews sets activity and barChart before
     * setupChart uses them. The fetch runs last, once every view it updates exists.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ap_traffic_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        getBundleData();
        initViews();
        setupChart();
        manageHeaderView();
        fetchChannelUtilization(false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Butter Knife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * A Spinner also reports its first selection after layout, so each handler below runs once
     * before the user touches anything. The selected row's text is restyled first, then the call
     * is routed by the spinner's view id.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
            textView.setTextSize(NetgearUtils.getSpinnerTextSize(activity));
        }
        switch (parent.getId()) {
            case R.id.mBandSpinner:
                onBandSelected();
                break;
            case R.id.mChannelSpinner:
                onChannelTimeSelected();
                break;
            case R.id.mClientBandSpinner:
                onClientBandSelected();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Hides the dashboard's header, footer and pager indicator every time this screen resumes,
     * since the activity's own chrome would show again otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageViewPagerIndicatorVisibility(false);
    }

    /**
     * Each argument is optional; a missing key keeps the field's default of an empty string or
     * false.
     */
    private void getBundleData() {
        if (getArguments() != null && getArguments().containsKey("serialNo")) {
            serialNo = getArguments().getString("serialNo");
        }
        if (getArguments() != null && getArguments().containsKey("isWAC_540_564_630")) {
            isWac540Model = getArguments().getBoolean("isWAC_540_564_630");
        }
        if (getArguments() != null && getArguments().containsKey("device_model")) {
            deviceModel = getArguments().getString("device_model");
        }
        if (getArguments() != null && getArguments().containsKey("device_id")) {
            deviceId = getArguments().getString("device_id");
        }
    }

    /**
     * activity has to be assigned before the spinner setup, because both spinners build their
     * adapters from it. The percent and time views start hidden and are shown only when
     * updateChart has data to draw.
     */
    private void initViews() {
        activity = getActivity();
        setupChannelSpinner();
        setupBandSpinner();
        barChart = rootView.findViewById(R.id.mBarChart);
        clientOsListView = rootView.findViewById(R.id.mLvPieChart);
        clientOsAdapter = new ClientOSListAdapter(activity);
        clientOsListView.setAdapter(clientOsAdapter);
        channelTimeView = rootView.findViewById(R.id.mTvChannelTime);
        channelPercentView = rootView.findViewById(R.id.mTvChannelPercent);
        channelPercentView.setVisibility(View.INVISIBLE);
        channelTimeView.setVisibility(View.GONE);

    }

    /**
     * Both band spinners share one adapter, so they list the same items; onBandSelected and
     * onClientBandSelected map the chosen text back to a band by comparing it with resource
     * strings.
     */
    private void setupBandSpinner() {
        List<String> bandList = NetgearUtils.getBandList(activity, isWac540Model, deviceModel);
        ArrayAdapter bandAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, bandList);
        bandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBandSpinner.setAdapter(bandAdapter);
        mBandSpinner.setOnItemSelectedListener(this);

        mClientBandSpinner.setAdapter(bandAdapter);
        mClientBandSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Sets the header title, the current network name as subheading, a back icon on the left and
     * an empty right slot.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.txt_heading_usage));
        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * The items come from NetgearUtils.getTrafficTimeList; their text must match the literal range
     * names that onChannelTimeSelected and updateChart compare against.
     */
    private void setupChannelSpinner() {
        List<String> trafficTimeList = NetgearUtils.getTrafficTimeList(activity);
        ArrayAdapter channelAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, trafficTimeList);
        channelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mChannelSpinner.setAdapter(channelAdapter);
        mChannelSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Picking the range already shown does nothing, which also stops the echo from the
     * setSelection call in the 30-day failure handler. Example: going from "Last 8 hrs" to "Last
     * 30 days" the first time sends a request but leaves previousTimeRange at "Last 8 hrs", so a
     * failed request can restore that choice.
     */
    private void onChannelTimeSelected() {
        String selectedTime = mChannelSpinner.getSelectedItem().toString();
        if (selectedTime.equalsIgnoreCase(selectedTimeRange)) {
            return;
        }
        selectedTimeRange = selectedTime;
        if (selectedTime.equalsIgnoreCase("Last 30 days")) {
            if (!is30DayDataFetched) {
                // The chart is redrawn later, from groupChannelUtil, once the 30-day response has
                // been parsed.
                fetchChannelUtilization(true);
            } else {
                previousTimeRange = selectedTimeRange;
                updateChart(selectedTimeRange, selectedBand);
            }
        } else {
            // Cached data is drawn at once; an empty bucket clears the chart inside updateChart.
            previousTimeRange = selectedTimeRange;
            updateChart(selectedTimeRange, selectedBand);
        }
    }

    /**
     * Maps the spinner text to a band key by comparing it with four resource strings; any text
     * matching none of them, the first item included, falls back to "wlan0". The chart is then
     * redrawn for the current time range.
     */
    private void onBandSelected() {
        String selectedBandItem = mBandSpinner.getSelectedItem().toString();
        if (selectedBandItem.equalsIgnoreCase(activity.getResources().getString(R.string._5_ghz))) {
            selectedBand = "wlan1";
        } else if (selectedBandItem.equalsIgnoreCase(activity.getResources().getString(R.string._5_ghz_low))) {
            selectedBand = "wlan5Low";
        } else if (selectedBandItem.equalsIgnoreCase(activity.getResources().getString(R.string._5_ghz_high))) {
            selectedBand = "wlan2";
        } else if (selectedBandItem.equalsIgnoreCase(activity.getResources().getString(R.string._6_ghz))) {
            selectedBand = "wlan2_6";
        } else {
            selectedBand = "wlan0";
        }
        updateChart(selectedTimeRange, selectedBand);
    }

    /**
     * Uses the same text matching as onBandSelected but chooses one of the SSID maps; the high 5
     * GHz entry maps to wlan2ClientMap, and unmatched text falls back to wlan0ClientMap.
     */
    private void onClientBandSelected() {
        String selectedBandItem = mClientBandSpinner.getSelectedItem().toString();
        if (selectedBandItem.equalsIgnoreCase(activity.getResources().getString(R.string._5_ghz))) {
            showClientOsData(wlan1ClientMap);
        } else if (selectedBandItem.equalsIgnoreCase(activity.getResources().getString(R.string._5_ghz_low))) {
            showClientOsData(wlan5LowClientMap);
        } else if (selectedBandItem.equalsIgnoreCase(activity.getResources().getString(R.string._5_ghz_high))) {
            showClientOsData(wlan2ClientMap);
        } else if (selectedBandItem.equalsIgnoreCase(activity.getResources().getString(R.string._6_ghz))) {
            showClientOsData(wlan2SixClientMap);
        } else {
            showClientOsData(wlan0ClientMap);
        }
    }

    /**
     * Sets up the chart once: pinch and axis scaling are off, so only the zoom in zoomChart
     * changes the scale, and a value count of 0 hides the per-bar value text. The no-data text
     * shows whenever updateChart clears the chart.
     */
    private void setupChart() {
        barChart.setDrawGridBackground(false);
        barChart.setMaxVisibleValueCount(0);
        barChart.setTouchEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setFitBars(true);
        barChart.getAxisRight().setEnabled(false);
        barChart.setHighlightPerTapEnabled(false);
        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setNoDataText(activity.getResources().getString(R.string.no_data_available));
        barChart.setNoDataTextColor(ContextCompat.getColor(activity, R.color.black));

        yAxis = barChart.getAxisLeft();
        // The maximum and tick step are set in drawBarChart (100 and 25), giving ticks at 0, 25,
        // 50, 75 and 100.
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawAxisLine(true);
        yAxis.enableGridDashedLine(8f, 8f, 0f);

        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(8f);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps labels on whole indices, which are the only positions
        // timeLabels covers; six labels matches the six bars per screen that zoomChart aims for.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
    }

    /**
     * Redraws from scratch: the chart is cleared and its zoom and offsets reset, so zoomChart
     * starts from an unzoomed view. Example with 10 samples and bar width 0.7: the x range is
     * -0.35 to 9.65, so bar 0 (spanning -0.35 to 0.35) and bar 9 (spanning 8.65 to 9.65) both fit
     * exactly.
     */
    private void drawBarChart(List<ChannelUtilizationModel> channelUtilizations, String wlan) {
        if (barChart != null) {
            barChart.clear();
            barChart.fitScreen();
            barChart.resetTracking();
            barChart.resetViewPortOffsets();
        } else {
            NetgearUtils.showLog(TAG, "mBarChart might be null");
        }

        // This call also replaces timeLabels, so it has to come before getTimeLabels below.
        List<BarEntry> values = buildBarEntries(channelUtilizations, wlan);
        int totalTimeStamp = channelUtilizations.size();
        BarDataSet barDataSet = new BarDataSet(values, "");

        // The formatter keeps this array; a later buildBarEntries call puts a new array in the
        // field and does not change this one.
        xAxis.setValueFormatter(createAxisFormatter(getTimeLabels()));

        ArrayList<Integer> decSet = new ArrayList<>();
        decSet.add(ContextCompat.getColor(activity, R.color.azureTwo));
        barDataSet.setColors(decSet);

        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.7f);
        xAxis.setAxisMinimum(-barData.getBarWidth() / 2f);
        xAxis.setAxisMaximum(totalTimeStamp - barData.getBarWidth() / 2f);
        yAxis.setAxisMaximum(100f);
        yAxis.setGranularity(25);
        // Called before setData, on the view reset above, so the zoom factor counts from the
        // unzoomed scale.
        zoomChart(values.size());
        barChart.setData(barData);
        barChart.invalidate();
    }

    /**
     * Picks the cached bucket for the range; a non-empty bucket shows the percent and time
     * captions and is drawn, an empty one clears the chart (which shows the no-data text) and
     * hides the captions. Nothing happens until initViews has found both caption views. Any range
     * other than the four names checked draws the 7-day bucket.
     */
    private void updateChart(String timeRange, String wlan) {
        if (channelPercentView != null && channelTimeView != null) {
            if (timeRange.equalsIgnoreCase("Last 2 hrs")) {
                if (!channelUtil2Hrs.isEmpty()) {
                    channelPercentView.setVisibility(View.VISIBLE);
                    channelTimeView.setVisibility(View.VISIBLE);
                    drawBarChart(channelUtil2Hrs, wlan);
                } else {
                    if (barChart != null) {
                        barChart.clear();
                    } else {
                        NetgearUtils.showLog(TAG, "mBarChart  null");
                    }
                    channelPercentView.setVisibility(View.INVISIBLE);
                    channelTimeView.setVisibility(View.GONE);
                }
            } else if (timeRange.equalsIgnoreCase("Last 8 hrs")) {
                if (!channelUtil8Hrs.isEmpty()) {
                    channelPercentView.setVisibility(View.VISIBLE);
                    channelTimeView.setVisibility(View.VISIBLE);
                    drawBarChart(channelUtil8Hrs, wlan);
                } else {
                    if (barChart != null) {
                        barChart.clear();
                    } else {
                        NetgearUtils.showLog(TAG, "mBarChart is null here");
                    }
                    channelPercentView.setVisibility(View.INVISIBLE);
                    channelTimeView.setVisibility(View.GONE);
                }
            } else if (timeRange.equalsIgnoreCase("Last 24 hrs")) {
                if (!channelUtil24Hrs.isEmpty()) {
                    channelPercentView.setVisibility(View.VISIBLE);
                    channelTimeView.setVisibility(View.VISIBLE);
                    drawBarChart(channelUtil24Hrs, wlan);
                } else {
                    if (barChart != null) {
                        barChart.clear();
                    } else {
                        NetgearUtils.showLog(TAG, "mBarChart is null");
                    }
                    channelPercentView.setVisibility(View.INVISIBLE);
                    channelTimeView.setVisibility(View.GONE);
                }
            } else if (timeRange.equalsIgnoreCase("Last 30 days")) {
                if (!channelUtil30Days.isEmpty()) {
                    channelPercentView.setVisibility(View.VISIBLE);
                    channelTimeView.setVisibility(View.VISIBLE);
                    drawBarChart(channelUtil30Days, wlan);
                } else {
                    if (barChart != null) {
                        barChart.clear();
                    } else {
                        NetgearUtils.showLog(TAG, "mBarChart found null");
                    }
                    channelPercentView.setVisibility(View.INVISIBLE);
                    channelTimeView.setVisibility(View.GONE);
                }
            } else if (!channelUtil7Days.isEmpty()) {
                channelPercentView.setVisibility(View.VISIBLE);
                channelTimeView.setVisibility(View.VISIBLE);
                drawBarChart(channelUtil7Days, wlan);
            } else {
                if (barChart != null) {
                    barChart.clear();
                } else {
                    NetgearUtils.showLog(TAG, "mBarChart is nullable ");
                }
                channelPercentView.setVisibility(View.INVISIBLE);
                channelTimeView.setVisibility(View.GONE);
                NetgearUtils.showLog(TAG, "wlan Null :");
            }
        }
    }

    /**
     * zoomLevel is size divided by 6, rounded up, so each screen width holds about six bars.
     * Example: 20 bars gives 20 % 6 = 2, so 20 / 6 + 1 = 4, a 4x zoom with five bars per screen.
     * The zoom is anchored at pixel 0, the left edge. Six or fewer bars pass zero factors instead.
     */
    private void zoomChart(int size) {
        int reminder = size % 6;
        int zoomLevel;
        if (reminder > 0) {
            zoomLevel = (size / 6) + 1;
        } else {
            zoomLevel = size / 6;
        }
        if (size > 6) {
            barChart.zoom(zoomLevel, 0, 1f, 0);
        } else {
            barChart.zoom(0f, 0f, 0f, 0f);
        }
    }

    /**
     * The timestamp is in seconds, so it is scaled to milliseconds and formatted in the device's
     * default locale and time zone. Example: labels at 23:00 Jan-01, 00:00 Jan-02 and 01:00 Jan-02
     * give "Jan-01", "Jan-02", "01:00", since a date is shown only when it differs from the last
     * date returned.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatTimestamp(String timestamp) {
        long milliseconds = Long.parseLong(timestamp) * 1000L;
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String dateValue = dateFormat.format(new Date(milliseconds));
        String timeValue = timeFormat.format(new Date(milliseconds));

        if (dateValue.equals(lastDateLabel)) {
            return timeValue; // only time
        } else {
            lastDateLabel = dateValue;
            return dateValue; // show date when it changes
        }
    }

    /**
     * Returns the field itself; buildBarEntries replaces it with a new array instead of writing
     * into the old one.
     */
    private String[] getTimeLabels() {
        return timeLabels;
    }

    /**
     * The same endpoint serves both ranges; only the "/7day" or "/30days" path part differs. This
     * request opens the loading dialog, and in the 7-day flow it stays open through the client
     * request until a client handler or showErrorDialog calls hideProgressDialog.
     */
    private void fetchChannelUtilization(final boolean is30DaysCall) {
        String url;
        if (!is30DaysCall) {
            url = (AppConstants.WEBSERVICE_API_URL
                    + "device/v2/channelUtil/"
                    + serialNo + "/7day" + "/"
                    + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        } else {
            url = (AppConstants.WEBSERVICE_API_URL
                    + "device/v2/channelUtil/"
                    + serialNo + "/30days" + "/"
                    + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        }
        NetgearUtils.showLog(TAG, "Get Channel Utilisation API Url : " + url);
        ApiJsonObjectRequestBuilder apiReqBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET).url(url.trim()).isShowDialog(true)
                .loaderMsg(activity.getResources().getString(R.string.please_wait)).isUseSupportUserId(true)
                .contentType("application/json").headerType(AppConstants.NETWORK_HEADER)
                .build();
        // The listener keeps is30DaysCall, so each response follows the right path: the 7-day one
        // goes on to clients, the 30-day one stops.
        callAPI(apiReqBuilder, channelUtilListener(is30DaysCall));
    }

    /**
     * Opens no loading dialog of its own. Each client handler, except the retry branch, calls
     * hideProgressDialog directly or through showErrorDialog when it finishes.
     */
    private void fetchWifiClients() {
        String url = (AppConstants.WEBSERVICE_API_URL
                + "device/v3/platformClients/"
                + deviceId +
                "/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        NetgearUtils.showLog(TAG, "Get WifiClient API Url : " + url);
        ApiJsonObjectRequestBuilder apiReqBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET).url(url.trim()).isShowDialog(false)
                .loaderMsg(activity.getResources().getString(R.string.please_wait)).isUseSupportUserId(true)
                .contentType("application/json").headerType(AppConstants.NETWORK_HEADER)
                .build();
        callAPI(apiReqBuilder, clientListener());
    }

    /**
     * Does nothing before initViews has built the adapter; after the map is swapped, the list is
     * resized so every row shows.
     */
    private void updateClientOsAdapter(LinkedHashMap<String, ArrayList<ClientModel>> clientList) {
        if (clientOsAdapter != null) {
            clientOsAdapter.updateClientOSHashMap(clientList);
            setListViewHeightBasedOnChildren(clientOsListView);
        }
    }

    /**
     * Sums each row's height, measured at most as wide as the list with no height limit, plus one
     * divider between each pair of rows. Example: three rows of 100 px with a 2 px divider give
     * 300 + 2 * 2 = 304 px.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ClientOSListAdapter listAdapter = (ClientOSListAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps the divider count at zero for an empty list, giving a height of 0 and not
        // a negative value.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Expects {"details": {"timeStamp": seconds, "channelUtil": [...]}}, with the array read by
     * Gson into ChannelUtilizationModel objects. Whatever the outcome, a 7-day call then requests
     * clients and a 30-day call closes the loader; a parse exception takes the same two paths.
     */
    private void parseChannelUtilResponse(String responseJson, boolean is30DaysCall) {
        try {
            JSONObject jsonChannelUtil = new JSONObject(responseJson);
            String KEY_DETAILS = "details";
            String KEY_TIME_STAMP = "timeStamp";
            String KEY_CHANNEL_UTIL = "channelUtil";
            ArrayList<ChannelUtilizationModel> channelUtilizationList = new ArrayList<>();
            Type channelUtilComponentList = new TypeToken<ArrayList<ChannelUtilizationModel>>() {
            }.getType();
            // Holds only the server's current timestamp; it stays at the model's default if
            // "timeStamp" is missing.
            ChannelUtilizationModel channelUtilizationModel = new ChannelUtilizationModel();
            if (jsonChannelUtil.has(KEY_DETAILS)) {
                JSONObject jsonDeviceInfo = jsonChannelUtil.optJSONObject(KEY_DETAILS);
                if (jsonDeviceInfo != null) {
                    if (jsonDeviceInfo.has(KEY_TIME_STAMP)) {
                        channelUtilizationModel.setCurrentTimeStamp(jsonDeviceInfo.optLong(KEY_TIME_STAMP));
                    } else {
                        NetgearUtils.showLog(TAG, "jsonCurrentTime is null");
                    }
                    if (jsonDeviceInfo.has(KEY_CHANNEL_UTIL)) {
                        JSONArray jsonChannelUtilisationInfo = jsonDeviceInfo.optJSONArray(KEY_CHANNEL_UTIL);

                        if (jsonChannelUtilisationInfo != null && jsonChannelUtilisationInfo.length() > 0) {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.create();
                            channelUtilizationList = gson.fromJson(jsonChannelUtilisationInfo.toString(), channelUtilComponentList);
                        } else {
                            NetgearUtils.showLog(TAG, "channelUtilisation Empty");
                        }
                    }
                } else {
                    NetgearUtils.showLog(TAG, "channelUtilisation null");
                }
                // Runs even when "details" is not an object or the array is empty, with an empty
                // list, which empties all four short buckets and clears the chart.
                groupChannelUtil(channelUtilizationModel, channelUtilizationList, is30DaysCall);
            } else {
                NetgearUtils.showLog(TAG, "Device Info is null or not found");
            }
            if (!is30DaysCall) {
                fetchWifiClients();
            } else {
                NetgearUtils.hideProgressDialog();
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "error : " + e.getMessage());
            if (!is30DaysCall) {
                fetchWifiClients();
            } else {
                NetgearUtils.hideProgressDialog();
            }
        }
    }

    /**
     * Buckets samples by age, with diff being the server's current time minus the sample time in
     * seconds: 7200 is 2 h, 28800 is 8 h, 86400 is 24 h and 604800 is 7 days. The buckets overlap:
     * a sample 10000 s old misses the 2 h bucket but joins the 8 h, 24 h and 7-day ones. From a
     * 7-day call, samples older than 7 days still go into the 7-day list; from a 30-day call they
     * go only into the 30-day list.
     */
    private void groupChannelUtil(ChannelUtilizationModel channelUtilModel, ArrayList<ChannelUtilizationModel> channelUtils, boolean is30Days) {
        long currentTimeStamp = channelUtilModel.getCurrentTimeStamp();
        // A 30-day response also rebuilds these four lists, from its own samples.
        channelUtil2Hrs = new ArrayList<>();
        channelUtil8Hrs = new ArrayList<>();
        channelUtil24Hrs = new ArrayList<>();
        channelUtil7Days = new ArrayList<>();
        for (int i = 0; i < channelUtils.size(); i++) {
            ChannelUtilizationModel channelUtilizationModel = channelUtils.get(i);
            long diff = currentTimeStamp - channelUtilizationModel.getTime();
            if (diff <= 7200L) {
                channelUtil2Hrs.add(channelUtilizationModel);
            }
            if (diff <= 28800L) {
                channelUtil8Hrs.add(channelUtilizationModel);
            }
            if (diff <= 86400L) {
                channelUtil24Hrs.add(channelUtilizationModel);
            }
            if (diff <= 604800L) {
                channelUtil7Days.add(channelUtilizationModel);
            } else {
                if (!is30Days) {
                    channelUtil7Days.add(channelUtilizationModel);
                }
            }
            if (is30Days) {
                channelUtil30Days.add(channelUtilizationModel);
            }
        }
        // Redraws for whatever range and band are selected now, so the chart follows a spinner
        // change made while the request was running.
        updateChart(selectedTimeRange, selectedBand);
    }

    // Parsing Api Data
    private void parseClientResponse(String responseJson) {
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            String KEY_Device_INFO = "deviceInfo";
            String KEY_WLAN0 = "wlan0";
            String KEY_WLAN1 = "wlan1";
            String KEY_WLAN2 = "wlan2";
            String KEY_WLAN5LOW = "wlan5Low";
            String KEY_WLAN2_6 = "wlan2_6";
            ArrayList<ClientModel> wlan0ClientModelList = new ArrayList<>();
            ArrayList<ClientModel> wlan1ClientModelList = new ArrayList<>();
            ArrayList<ClientModel> wlan2ClientModelList = new ArrayList<>();
            ArrayList<ClientModel> wlan5LowClientModelList = new ArrayList<>();
            ArrayList<ClientModel> wlan2_6ClientModelList = new ArrayList<>();
            Type clientsComponentList = new TypeToken<ArrayList<ClientModel>>() {
            }.getType();
            if (jsonObject.has(KEY_Device_INFO)) {
                JSONObject jsonDeviceInfo = jsonObject.optJSONObject(KEY_Device_INFO);
                if (jsonDeviceInfo != null) {
                    if (jsonDeviceInfo.has(KEY_WLAN1)) {
                        JSONArray jsonArrayWlan1 = jsonDeviceInfo.optJSONArray(KEY_WLAN1);
                        if (jsonArrayWlan1 != null && jsonArrayWlan1.length() != 0) {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.create();
                            wlan1ClientModelList = gson.fromJson(jsonArrayWlan1.toString(), clientsComponentList);
                        } else {
                            NetgearUtils.showLog(TAG, "jsonArrayWlan1 Empty");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "Wlan1 block is not null");
                    }
                    if (jsonDeviceInfo.has(KEY_WLAN0)) {
                        JSONArray jsonArrayWlan0 = jsonDeviceInfo.optJSONArray(KEY_WLAN0);
                        if (jsonArrayWlan0 != null && jsonArrayWlan0.length() != 0) {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.create();
                            wlan0ClientModelList = gson.fromJson(jsonArrayWlan0.toString(), clientsComponentList);
                        } else {
                            NetgearUtils.showLog(TAG, "jsonArrayWlan0 Empty");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "Wlan0 block is not null");
                    }
                    if (jsonDeviceInfo.has(KEY_WLAN2)) {
                        JSONArray jsonArrayWlan2 = jsonDeviceInfo.optJSONArray(KEY_WLAN2);
                        if (jsonArrayWlan2 != null && jsonArrayWlan2.length() != 0) {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.create();
                            wlan2ClientModelList = gson.fromJson(jsonArrayWlan2.toString(), clientsComponentList);
                        } else {
                            NetgearUtils.showLog(TAG, "jsonArrayWlan2 Empty");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "Wlan2 block is not null");
                    }

                    if (jsonDeviceInfo.has(KEY_WLAN5LOW)) {
                        JSONArray jsonArrayWlan5Low = jsonDeviceInfo.optJSONArray(KEY_WLAN5LOW);
                        if (jsonArrayWlan5Low != null && jsonArrayWlan5Low.length() != 0) {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.create();
                            wlan5LowClientModelList = gson.fromJson(jsonArrayWlan5Low.toString(), clientsComponentList);
                        } else {
                            NetgearUtils.showLog(TAG, "jsonArrayWlan5Low Empty");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "Wlan5Low block is not null");
                    }
                    if (jsonDeviceInfo.has(KEY_WLAN2_6)) {
                        JSONArray jsonArrayWlan2_6 = jsonDeviceInfo.optJSONArray(KEY_WLAN2_6);
                        if (jsonArrayWlan2_6 != null && jsonArrayWlan2_6.length() != 0) {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.create();
                            wlan2_6ClientModelList = gson.fromJson(jsonArrayWlan2_6.toString(), clientsComponentList);
                        } else {
                            NetgearUtils.showLog(TAG, "jsonArrayWlan2_6 Empty");
                        }
                    }
                } else {
                    NetgearUtils.showLog(TAG, "Wlan2_6 block is null");
                }
                // Also runs when "deviceInfo" is not an object; every list is then empty, so only
                // the no-data state is updated.
                groupClientsBySsid(wlan0ClientModelList, wlan1ClientModelList, wlan2ClientModelList, wlan5LowClientModelList, wlan2_6ClientModelList);
            } else {
                NetgearUtils.showLog(TAG, "Device Info is null or not found");
            }
            // With no stored errors this only closes the loader and resets hasError, because the
            // message stays empty and no dialog opens.
            showErrorDialog(false);
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "error : " + e.getMessage());
            clientOsError = activity.getResources().getString(R.string.an_error_occurred);
            showErrorDialog(false);
        }
    }

    /**
     * The lambda keeps the given array, so the axis keeps the labels of the draw that built it.
     */
    private IAxisValueFormatter createAxisFormatter(String[] labels) {
        return (value, axis) -> formatTimeLabel(labels, value, axis);
    }

    private String formatTimeLabel(String[] labels, float value, AxisBase axis) {
        // Any index outside labels is caught below and shown as an empty label.
        // A label pass runs left to right, so a position not above the last one starts a new
        // pass, and the date state starts fresh there.
        if (value <= lastLabelValue) {
            lastDateLabel = "";
        }
        lastLabelValue = value;
        // The cast truncates toward zero: 2.0 reads labels[2], and -0.35, the left edge set in
        // drawBarChart, reads labels[0].
        int index = (int) value;
        try {
            String timestamp = labels[index];
            return formatTimestamp(timestamp);
        } catch (ArrayIndexOutOfBoundsException e) {
            return "";
        }
    }

    /**
     * hasError is read when OK is tapped, not when the dialog is built, so it reflects the last
     * showErrorDialog call. Negative taps do nothing.
     */
    private ChoiceDialogClickListener createDialogListener() {
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                if (hasError) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void onClickOfNegative() {
            }
        };
    }

    /**
     * Code "7105" gets a fixed invalid-time message, and unlisted codes keep the server text. The
     * four grouped codes store the message in channelError and open the combined-failure dialog at
     * once, so no client request follows from that branch, whichever request failed.
     */
    private void handleErrorCode(boolean isChannelError, String errorCode, String errorMsg, boolean is30DaysCall) {
        switch (errorCode) {
            case "7105":
                handleInvalidTime(isChannelError, is30DaysCall);
                break;
            case "7005":
            case "8061":
            case "8062":
            case "8053":
                channelError = errorMsg;
                showErrorDialog(true);
                break;
            default:
                handleGenericError(isChannelError, is30DaysCall, errorMsg);
                break;
        }
    }

    /**
     * A channel error in the 7-day flow is kept while the client request goes ahead, so one dialog
     * can report both; a 30-day channel error or any client error shows the dialog now.
     */
    private void handleGenericError(boolean isChannelError, boolean is30DaysCall, String errorMsg) {
        if (isChannelError) {
            channelError = errorMsg;
            if (!is30DaysCall) {
                fetchWifiClients();
            } else {
                showErrorDialog(false);
            }
        } else {
            clientOsError = errorMsg;
            showErrorDialog(false);
        }
    }

    /**
     * Same routing as handleGenericError, but the stored message is the fixed invalid-time string.
     */
    private void handleInvalidTime(boolean isChannelError, boolean is30DaysCall) {
        if (isChannelError) {
            channelError = activity.getResources().getString(R.string.of_invalid_time);
            if (!is30DaysCall) {
                fetchWifiClients();
            } else {
                showErrorDialog(false);
            }
        } else {
            clientOsError = activity.getResources().getString(R.string.of_invalid_time);
            showErrorDialog(false);
        }
    }

    /**
     * Merges the stored errors into one dialog after closing the loader. Both texts are
     * lower-cased and trimmed first, so "Timeout " and "timeout" count as the same error and give
     * one combined sentence. The flag, or both errors set, marks hasError and the no-data state; a
     * channel error alone hides the chart's band spinner, and a client error alone hides the
     * client band spinner and shows no-data. With neither error set, no dialog opens.
     */
    private void showErrorDialog(boolean isUpdate30DaysFlag) {
        NetgearUtils.hideProgressDialog();
        hasError = false;
        String finalErrorMsg = "";
        channelError = channelError.toLowerCase().trim();
        clientOsError = clientOsError.toLowerCase().trim();
        if (isUpdate30DaysFlag) {
            hasError = true;
            if (TextUtils.isEmpty(channelError))
                channelError = activity.getResources().getString(R.string.an_error_occurred).toLowerCase().trim();
            finalErrorMsg = activity.getResources().getString(R.string.insight_is_failed_to_fetch_channel_and_client_os_data)
                    + " " + channelError;
            setNoDataVisible(true);
        } else {
            if (!TextUtils.isEmpty(channelError) && !TextUtils.isEmpty(clientOsError)) {
                hasError = true;
                if (channelError.equalsIgnoreCase(clientOsError)) {
                    finalErrorMsg = activity.getResources().getString(R.string.insight_is_failed_to_fetch_channel_and_client_os_data)
                            + " " + channelError;
                } else {
                    String channelErrorMsg = activity.getResources().getString(R.string.insight_is_unable_to_fetch_channel_utilization_detail) + " " + channelError;
                    String clientOsErrorMsg = activity.getResources().getString(R.string.insight_is_unable_to_fetch_client_os_detail) + " " + clientOsError;
                    // Two distinct errors are shown as two sentences joined by a "<br/>" tag.
                    finalErrorMsg = channelErrorMsg + "<br/>" + clientOsErrorMsg;
                }
                setNoDataVisible(true);
            } else if (!TextUtils.isEmpty(channelError)) {
                finalErrorMsg = activity.getResources().getString(R.string.insight_is_unable_to_fetch_channel_utilization_detail) + " " + channelError;
                hideBandSpinner(true);
            } else if (!TextUtils.isEmpty(clientOsError)) {
                finalErrorMsg = activity.getResources().getString(R.string.insight_is_unable_to_fetch_client_os_detail) + " " + clientOsError;
                hideBandSpinner(false);
                setNoDataVisible(true);
            }
        }

        if (!TextUtils.isEmpty(finalErrorMsg)) {
            CustomDialogBuilder builder = new CustomDialogBuilder.Builder()
                    .title("")
                    .boolIsNeedToShowTitle(false)
                    .strMsg(finalErrorMsg)
                    .boolIsNeedToMessage(true)
                    .btnMsg(activity.getResources().getString(R.string.ok))
                    .boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(createDialogListener())
                    .boolIsNeedToShowCrossButton(false)
                    .build();
            showCustomDialog(builder);
        }
    }

    /**
     * Network callbacks can arrive after the fragment has left its activity, so the views are
     * touched only while it is still attached. true hides the chart's band spinner row and its
     * companion view, false the client one.
     */
    private void hideBandSpinner(boolean isHideChannel) {
        if (activity != null && !activity.isFinishing() && isAdded()) {
            if (isHideChannel) {
                mRlBandSpinnerParent.setVisibility(View.GONE);
                mViewBand.setVisibility(View.GONE);
            } else {
                mRlClientsBandSpinnerParent.setVisibility(View.GONE);
                mViewClientsBand.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Showing no-data also gives the adapter a new empty map, so rows from an earlier band
     * disappear; hiding it leaves the list as it is.
     */
    private void setNoDataVisible(boolean isVisible) {
        if (isVisible) {
            if (mTvNoDataAvailable != null) {
                mTvNoDataAvailable.setVisibility(View.VISIBLE);
            }
            updateClientOsAdapter(new LinkedHashMap<>());
        } else {
            if (mTvNoDataAvailable != null) {
                mTvNoDataAvailable.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends each client to the list for its SSID in the band's map; a LinkedHashMap keeps SSIDs
     * in first-seen order and allows a null SSID key. Example: clients A("x"), B("y"), C("x") give
     * {x: [A, C], y: [B]}. The list then shows the wlan0 map, or no-data if it is empty, whatever
     * the client band spinner has selected.
     */
    private void groupClientsBySsid(ArrayList<ClientModel> wlan0List, ArrayList<ClientModel> wlan1List, ArrayList<ClientModel> wlan2List, ArrayList<ClientModel> wlan5LowList, ArrayList<ClientModel> wlan2_6List) {
        if (wlan0List != null && !wlan0List.isEmpty()) {
            for (int i = 0; i < wlan0List.size(); i++) {
                ClientModel clientModel = wlan0List.get(i);
                String networkSsId = clientModel.getSsid();

                if (wlan0ClientMap.containsKey(networkSsId)) {
                    ArrayList<ClientModel> tempModelList = wlan0ClientMap.get(networkSsId);
                    if (tempModelList != null) {
                        tempModelList.add(clientModel);
                    }
                    wlan0ClientMap.put(networkSsId, tempModelList);
                } else {
                    ArrayList<ClientModel> tempModels = new ArrayList<>();
                    tempModels.add(clientModel);
                    wlan0ClientMap.put(networkSsId, tempModels);
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "wlan0list is size is zero");
        }
        if (wlan1List != null && !wlan1List.isEmpty()) {
            for (int i = 0; i < wlan1List.size(); i++) {
                ClientModel clientModel = wlan1List.get(i);
                String networkSsId = clientModel.getSsid();

                if (wlan1ClientMap.containsKey(networkSsId)) {
                    ArrayList<ClientModel> tempModelList = wlan1ClientMap.get(networkSsId);
                    if (tempModelList != null) {
                        tempModelList.add(clientModel);
                    }
                    wlan1ClientMap.put(networkSsId, tempModelList);
                } else {
                    ArrayList<ClientModel> tempModels = new ArrayList<>();
                    tempModels.add(clientModel);
                    wlan1ClientMap.put(networkSsId, tempModels);
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "wlan1list is size is zero");
        }
        if (wlan5LowList != null && !wlan5LowList.isEmpty()) {
            for (int i = 0; i < wlan5LowList.size(); i++) {
                ClientModel clientModel = wlan5LowList.get(i);
                String networkSsId = clientModel.getSsid();

                if (wlan5LowClientMap.containsKey(networkSsId)) {
                    ArrayList<ClientModel> tempModelList = wlan5LowClientMap.get(networkSsId);
                    if (tempModelList != null) {
                        tempModelList.add(clientModel);
                    }
                    wlan5LowClientMap.put(networkSsId, tempModelList);
                } else {
                    ArrayList<ClientModel> tempModels = new ArrayList<>();
                    tempModels.add(clientModel);
                    wlan5LowClientMap.put(networkSsId, tempModels);
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "wlan5LowList is size is zero");
        }
        if (wlan2List != null && !wlan2List.isEmpty()) {
            for (int i = 0; i < wlan2List.size(); i++) {
                ClientModel clientModel = wlan2List.get(i);
                String networkSsId = clientModel.getSsid();

                if (wlan2ClientMap.containsKey(networkSsId)) {
                    ArrayList<ClientModel> tempModelList = wlan2ClientMap.get(networkSsId);
                    if (tempModelList != null) {
                        tempModelList.add(clientModel);
                    }
                    wlan2ClientMap.put(networkSsId, tempModelList);
                } else {
                    ArrayList<ClientModel> tempModels = new ArrayList<>();
                    tempModels.add(clientModel);
                    wlan2ClientMap.put(networkSsId, tempModels);
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "wlan2List is size is zero");
        }
        if (wlan2_6List != null && !wlan2_6List.isEmpty()) {
            for (int i = 0; i < wlan2_6List.size(); i++) {
                ClientModel clientModel = wlan2_6List.get(i);
                String networkSsId = clientModel.getSsid();
                if (wlan2SixClientMap.containsKey(networkSsId)) {
                    ArrayList<ClientModel> tempModelList = wlan2SixClientMap.get(networkSsId);
                    if (tempModelList != null) {
                        tempModelList.add(clientModel);
                        wlan2SixClientMap.put(networkSsId, tempModelList);
                    }
                } else {
                    ArrayList<ClientModel> tempModels = new ArrayList<>();
                    tempModels.add(clientModel);
                    wlan2SixClientMap.put(networkSsId, tempModels);
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "wlan2_6List is size is zero");
        }
        if (!wlan0ClientMap.isEmpty()) {
            setNoDataVisible(false);
            updateClientOsAdapter(wlan0ClientMap);
        } else {
            setNoDataVisible(true);
        }
    }

    /**
     * Shows the given band's groups, or the no-data text and an empty list when that band has no
     * clients.
     */
    private void showClientOsData(LinkedHashMap<String, ArrayList<ClientModel>> clientMap) {
        if (!clientMap.isEmpty()) {
            setNoDataVisible(false);
            updateClientOsAdapter(clientMap);
        } else {
            setNoDataVisible(true);
        }
    }

    /**
     * Makes one bar per sample at x = i in list order, reading the value for the given band, and
     * keeps a label array that runs parallel to it. Example: band "wlan2" with sample 3 returning
     * 42.5 from getWlan2 gives BarEntry(3, 42.5f), and timeLabels[3] holds that sample's time as a
     * string.
     */
    private List<BarEntry> buildBarEntries(List<ChannelUtilizationModel> channelUtilizations, String wlan) {
        List<BarEntry> values = new ArrayList<>();
        int totalEntries = channelUtilizations.size();
        timeLabels = new String[totalEntries];
        for (int i = 0; i < totalEntries; i++) {
            double valueY;
            switch (wlan) {
                case "wlan1":
                    valueY = channelUtilizations.get(i).getWlan1();
                    break;
                case "wlan2":
                    valueY = channelUtilizations.get(i).getWlan2();
                    break;
                case "wlan5Low":
                    valueY = channelUtilizations.get(i).getWlan5Low();
                    break;
                case "wlan2_6":
                    valueY = channelUtilizations.get(i).getWlan2Six();
                    break;
                default:
                    valueY = channelUtilizations.get(i).getWlan0();
            }
            values.add(new BarEntry(i, (float) valueY));
            timeLabels[i] = String.valueOf(channelUtilizations.get(i).getTime());
        }
        return values;
    }

    /**
     * As read here, a success carries an Object[] at index 2 whose first item is the response
     * body; a false status carries the description at 0, the code at 1 and a retry flag at 3; a
     * failure carries a message at 0.
     */
    private WebAPIStatusListener channelUtilListener(final boolean is30DaysCall) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... resultData) {
                Object[] data = (Object[]) resultData[2];
                if (is30DaysCall) {
                    // Marked before parsing, so later picks of the range use the cache even if
                    // this body fails to parse.
                    is30DayDataFetched = true;
                }
                parseChannelUtilResponse(data[0].toString(), is30DaysCall);
            }

            @Override
            public void falseStatus(Object... resultData) {
                if (resultData != null) {
                    // A retry sends the same request again; nothing here counts or limits the
                    // retries.
                    boolean isNeedRetry = ((boolean) resultData[3]);
                    if (isNeedRetry) {
                        fetchChannelUtilization(is30DaysCall);
                    } else {
                        if (is30DaysCall) {
                            // A final 30-day error also counts as fetched, so picking the range
                            // again redraws the empty cache without repeating the call.
                            is30DayDataFetched = true;
                        }
                        String errorCode = resultData[1].toString();
                        String errorDesc = resultData[0].toString();
                        handleErrorCode(true, errorCode, errorDesc, is30DaysCall);
                    }
                }
            }

            @Override
            public void failureStatus(Object... resultData) {
                if (is30DaysCall) {
                    // Restores the range shown before the 30-day request. The setSelection call
                    // fires onItemSelected, but onChannelTimeSelected returns at once because
                    // selectedTimeRange already matches.
                    selectedTimeRange = previousTimeRange;
                    int index = NetgearUtils.getTrafficTimeList(activity).indexOf(selectedTimeRange);
                    if (mChannelSpinner != null) {
                        mChannelSpinner.setSelection(index);
                    }
                }
                // In the 7-day flow this error waits while clients load, then shows in the same
                // dialog as any client error.
                channelError = (String) resultData[0];
                if (!is30DaysCall) {
                    fetchWifiClients();
                } else {
                    showErrorDialog(false);
                }
            }
        };
    }

    /**
     * Ends the load sequence: a success goes to parseClientResponse, and every non-retry outcome
     * ends in no-data, a dialog, or both.
     */
    private WebAPIStatusListener clientListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... resultData) {
                Object[] data = (Object[]) resultData[2];
                parseClientResponse(data[0].toString());
            }

            @Override
            public void falseStatus(Object... resultData) {
                if (resultData != null) {
                    boolean isNeedRetry = ((boolean) resultData[3]);
                    if (isNeedRetry) {
                        fetchWifiClients();
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String errorCode = resultData[1].toString();
                        String errorMsg = resultData[0].toString();
                        // Code "7153" only shows the no-data state, with no dialog; every other
                        // code goes through handleErrorCode as a client error.
                        if (!errorCode.equalsIgnoreCase("7153")) {
                            handleErrorCode(false, errorCode, errorMsg, false);
                        } else {
                            setNoDataVisible(true);
                        }
                    }
                }
            }

            @Override
            public void failureStatus(Object... resultData) {
                String errorMsg = (String) resultData[0];
                // Stored so showErrorDialog can merge it with any channel error saved earlier in
                // this load.
                clientOsError = errorMsg;
                showErrorDialog(false);
            }
        };
    }


}
