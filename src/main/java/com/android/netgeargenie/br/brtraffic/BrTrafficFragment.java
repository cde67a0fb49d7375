/*
 * Displays three line charts for one device (CPU usage, memory usage and port traffic), each with
 * a spinner that picks the time window shown. On view creation the fragment reads its arguments,
 * binds the views, sets up the charts and spinners, starts observing the injected view model and
 * asks it to load traffic data. When the traffic LiveData fires, each chart is redrawn from the
 * view model list that matches its stored time range. Spinner changes either redraw from those
 * lists or, for the 30-day window, first ask the view model for the full range. Memory and traffic
 * values are scaled into one shared unit, chosen from the raw maximum before any point is
 * converted.
 */
package com.android.netgeargenie.br.brtraffic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.HealthAPTrafficModel;
import com.android.netgeargenie.models.HealthCoordinatesModel;
import com.android.netgeargenie.models.HealthWiFiTrafficNetworkDetailsModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.GraphUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.VerticalTextView;
import com.android.netgeargenie.view.custom.XYMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import dagger.android.support.AndroidSupportInjection;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import static android.view.View.GONE;
import static com.android.netgeargenie.utils.NetgearUtils.showLog;

/**
 * Fragment that owns the three charts and acts as listener for all three spinners and as the view
 * model's error navigator.
 */
public class BrTrafficFragment extends BaseFragment implements ShowCommonErrorMessageNavigator, AdapterView.OnItemSelectedListener {

    /**
     * Supplied by AndroidSupportInjection in onCreateView, so it must not be touched before that
     * call.
     */
    @Inject
    BrTrafficVM viewModel;

    @BindView(R.id.mCPUUsageLineChart)
    LineChart mCPUUsageLineChart;
    @BindView(R.id.mCPUUsageSpinner)
    AppCompatSpinner mCPUUsageSpinner;
    @BindView(R.id.mIvCPUUsageLeftArrow)
    ImageView mIvCPUUsageLeftArrow;
    @BindView(R.id.mIvCPUUsageRightArrow)
    ImageView mIvCPUUsageRightArrow;
    @BindView(R.id.mIvMemoryUsageLeftArrow)
    ImageView mIvMemoryUsageLeftArrow;
    @BindView(R.id.mIvMemoryUsageRightArrow)
    ImageView mIvMemoryUsageRightArrow;
    @BindView(R.id.mIvPortTrafficLeftArrow)
    ImageView mIvPortTrafficLeftArrow;
    @BindView(R.id.mIvPortTrafficRightArrow)
    ImageView mIvPortTrafficRightArrow;
    @BindView(R.id.mLlScrollLayout)
    LinearLayout mLlScrollLayout;
    @BindView(R.id.mMemoryUsageLineChart)
    LineChart mMemoryUsageLineChart;
    @BindView(R.id.mMemoryUsageSpinner)
    AppCompatSpinner mMemoryUsageSpinner;
    @BindView(R.id.mPortTrafficLineChart)
    LineChart mPortTrafficLineChart;
    @BindView(R.id.mPortTrafficSpinner)
    AppCompatSpinner mPortTrafficSpinner;
    @BindView(R.id.mTvCPUUsageTime)
    TextView mTvCPUUsageTime;
    @BindView(R.id.mTvCPUUsageUnit)
    VerticalTextView mTvCPUUsageUnit;
    @BindView(R.id.mTvMemoryUsageTime)
    TextView mTvMemoryUsageTime;
    @BindView(R.id.mTvMemoryUsageUnit)
    VerticalTextView mTvMemoryUsageUnit;
    @BindView(R.id.mTvPortTrafficUnit)
    VerticalTextView mTvPortTrafficUnit;
    @BindView(R.id.mTvPortsTrafficTime)
    TextView mTvPortsTrafficTime;
    @BindView(R.id.tvLan4Text)
    CustomTextView tvLan4Text;
    /**
     * Inflated layout root, kept so ButterKnife binding and the header manager can use it after
     * inflation.
     */
    private View rootView;
    private Unbinder unbinder;
    /**
     * Host activity, captured in initViews and used for resources, colours and connectivity
     * checks.
     */
    private Activity activity;
    /**
     * Per-chart label maps handed to viewModel.getXLabel by each chart's x-axis formatter; they
     * are created once in initViews and stay in place across redraws.
     */
    private Map<Float, String> cpuLabelMap;
    private Map<Float, String> memoryLabelMap;
    private Map<Float, String> portLabelMap;
    private String tag = BrTrafficFragment.class.getSimpleName();
    /**
     * Forced label count for every left axis; memory and traffic charts use one more than this, so
     * that five equal steps are shown.
     */
    private int axisLabelCount = 5;
    /**
     * Last applied time window per chart; handleSpinnerSelection ignores a selection equal to it,
     * and resetGraph uses it to pick the view model list, so it must match the switch labels
     * exactly.
     */
    private String cpuTimeRange = "Last 2 hrs";
    private String memoryTimeRange = "Last 2 hrs";
    private String portTimeRange = "Last 2 hrs";
    /**
     * When true, initViews hides the LAN4 caption; the value is read from the arguments.
     */
    private boolean fromBr1000Dashboard;
    /**
     * Device whose traffic is loaded; left empty when the arguments do not carry it.
     */
    private String deviceId = "";

    /**
     * Order matters: injection must come before initViews, which sets the navigator, and the
     * arguments must be read before initViews checks fromBr1000Dashboard and before the fetch uses
     * deviceId. Observers are registered before the load starts.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Populates the injected viewModel field; every later step depends on it.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.br_traffic_fragment, container, false);
        getBundleData();
        initViews();
        manageHeaderView();
        observeViewModel();
        fetchTrafficData(false);
        return rootView;
    }

    /**
     * Releases the ButterKnife bindings; after this the bound view fields are null, which is why
     * the visibility helpers check for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shared by all three spinners: it restyles the selected item, then routes on the spinner's
     * view id to the chart's own time field, spinner, chart and label map.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected view is restyled only when it is a TextView, as it is for the platform
        // simple_spinner_item layout.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
            textView.setTextSize(NetgearUtils.getSpinnerTextSize(activity));
        }
        if (parent.getId() == R.id.mCPUUsageSpinner) {
            handleSpinnerSelection(cpuTimeRange, "CPU Usage", mCPUUsageSpinner, mCPUUsageLineChart, cpuLabelMap);
        }
        if (parent.getId() == R.id.mMemoryUsageSpinner) {
            handleSpinnerSelection(memoryTimeRange, "Memory Usage", mMemoryUsageSpinner, mMemoryUsageLineChart, memoryLabelMap);
        }
        if (parent.getId() == R.id.mPortTrafficSpinner) {
            handleSpinnerSelection(portTimeRange, "Port Traffic", mPortTrafficSpinner, mPortTrafficLineChart, portLabelMap);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Must run after inflation. It creates the label maps before setupSpinners attaches listeners,
     * because a selection callback can reach resetGraph and would read these maps.
     */
    private void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        activity = getActivity();
        viewModel.setNavigator(this);
        cpuLabelMap = new HashMap<>();
        memoryLabelMap = new HashMap<>();
        portLabelMap = new HashMap<>();
        setupSpinners();
        // An empty graph type takes the default branch of hideGraphViews, so this call only logs
        // and changes no view.
        updateDataVisibility("", false);
        initCharts();
        if (fromBr1000Dashboard) tvLan4Text.setVisibility(GONE);
    }

    /**
     * Acts only when the chosen label differs from the stored window. It stores the new window
     * first so that a later traffic callback draws the right list. "Last 30 days" triggers a
     * full-range fetch unless viewModel.showFullRange is already set; the redraw then arrives
     * through onTrafficModelLoaded.
     */
    private void handleSpinnerSelection(String timeRange, String graphType, AppCompatSpinner spinner,
                                        LineChart lineChart, Map<Float, String> labelMap) {
        String selectedTime = spinner.getSelectedItem().toString();
        if (!selectedTime.equalsIgnoreCase(timeRange)) {
            updateLastSelectedTime(graphType, selectedTime);
            // The label comparison here ignores case, but resetGraph's switch does not, so a
            // spinner label that differs only in case would be stored yet draw nothing.
            if (selectedTime.equalsIgnoreCase("Last 30 days") && !viewModel.showFullRange) {
                fetchTrafficData(true);
                // When offline, fetchTrafficData only shows the no-internet popup, so the chart is
                // redrawn at once from whatever the view model already holds.
                if (!NetgearUtils.isOnline(activity)) {
                    resetGraph(lineChart, labelMap, graphType, selectedTime);
                }
            } else {
                resetGraph(lineChart, labelMap, graphType, selectedTime);
            }
        }
    }

    private void initCharts() {
        configureChart(mCPUUsageLineChart);
        configureChart(mMemoryUsageLineChart);
        configureChart(mPortTrafficLineChart);
    }

    /**
     * Applies the shared GraphUtils setup and then overrides the empty-state text, its colour and
     * a forced count of five left-axis labels.
     */
    private void configureChart(LineChart chart) {
        LineChart lineChart = GraphUtils.initializeLineChart(chart);
        lineChart.setNoDataText(activity.getResources().getString(R.string.no_data_available));
        lineChart.setNoDataTextColor(ContextCompat.getColor(activity, R.color.black));
        lineChart.getAxisLeft().setLabelCount(axisLabelCount, true);
    }

    /**
     * Connects the chart's swipe gesture to the matching pair of arrow images; unknown graph types
     * are only logged.
     */
    private void setupChartGesture(String graphType, LineChart lineChart) {
        switch (graphType) {
            case "CPU Usage":
                GraphUtils.setChartGesture(lineChart, mIvCPUUsageRightArrow, mIvCPUUsageLeftArrow);
                break;
            case "Memory Usage":
                GraphUtils.setChartGesture(lineChart, mIvMemoryUsageRightArrow, mIvMemoryUsageLeftArrow);
                break;
            case "Port Traffic":
                GraphUtils.setChartGesture(lineChart, mIvPortTrafficRightArrow, mIvPortTrafficLeftArrow);
                break;
            default:
                showLog(tag, "setChartGesture entered in default case");
        }
    }

    /**
     * The argument is not read. Each chart is rebuilt from the view model's per-window lists using
     * its currently stored time range, after the progress dialog is hidden.
     */
    private void onTrafficModelLoaded(HealthWiFiTrafficNetworkDetailsModel aTrafficModelList) {
        showHideProgressDialog("", View.GONE);
        resetGraph(mCPUUsageLineChart, cpuLabelMap, "CPU Usage", cpuTimeRange);
        resetGraph(mMemoryUsageLineChart, memoryLabelMap, "Memory Usage", memoryTimeRange);
        resetGraph(mPortTrafficLineChart, portLabelMap, "Port Traffic", portTimeRange);
    }

    /**
     * Configures the shared header with the traffic title and a back icon, hides the right-side
     * action and sets the header loader flags.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(null, rootView,
                false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, activity.getString(R.string.traffic), activity);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Runs on every loading-LiveData emission and hides the progress dialog whatever the flag's
     * value.
     */
    private void onLoadingFinished(Boolean isFinished) {
        showHideProgressDialog("", View.GONE);
        doNothing();
    }

    /**
     * Online: shows the wait dialog and asks the view model to load. Offline: shows popup code 0
     * and starts no request.
     */
    private void fetchTrafficData(boolean isShowFullRange) {
        if (NetgearUtils.isOnline(activity)) {
            // Zero is the value of View.VISIBLE.
            int visible = 0;
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), visible);
            viewModel.loadTraffic(isShowFullRange, deviceId);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Observers are bound to the view lifecycle owner, so they detach when the view is destroyed
     * and do not outlive the bindings.
     */
    private void observeViewModel() {
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        viewModel.getTrafficLiveData().observe(getViewLifecycleOwner(), this::onTrafficModelLoaded);
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::onLoadingFinished);
    }

    // Dispatches to the graph-specific reset for the given graph type
    private void resetGraph(LineChart lineChart, Map<Float, String> valuesMap, String graphType, String timeRange) {
        switch (graphType) {
            case "Memory Usage":
                resetMemoryGraph(lineChart, valuesMap, graphType, timeRange);
                break;
            case "Port Traffic":
                resetPortGraph(lineChart, valuesMap, graphType, timeRange);
                break;
            case "CPU Usage":
                resetCpuGraph(lineChart, valuesMap, graphType, timeRange);
                break;
            default:
                showLog(tag, "resetGraphAccordingToChanges entered in default case");
        }
    }

    // Method to handle CPU graph data update
    private void resetCpuGraph(LineChart lineChart, Map<Float, String> valuesMap, String graphType, String timeRange) {
        switch (timeRange) {
            case "Last 2 hrs":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.cpuUsage2Hr);
                break;
            case "Last 8 hrs":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.cpuUsage8Hr);
                break;
            case "Last 24 hrs":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.cpuUsage24Hr);
                break;
            case "Last 7 days":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.cpuUsageWeek);
                break;
            case "Last 30 days":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.cpuUsageAll);
                break;
            default:
                showLog(tag, "resetCPUUsageGraph entered in default case");
        }
    }

    // Method to handle Memory graph data update
    private void resetMemoryGraph(LineChart lineChart, Map<Float, String> valuesMap, String graphType, String timeRange) {
        switch (timeRange) {
            case "Last 2 hrs":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.memUsage2Hr);
                break;
            case "Last 8 hrs":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.memUsage8Hr);
                break;
            case "Last 24 hrs":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.memUsage24Hr);
                break;
            case "Last 7 days":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.memUsageWeek);
                break;
            case "Last 30 days":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.memUsageAll);
                break;
            default:
                showLog(tag, "resetMemoryUsageGraph entered in default case");
        }
    }

    // Method to handle Port Traffic graph data update
    private void resetPortGraph(LineChart lineChart, Map<Float, String> valuesMap, String graphType, String timeRange) {
        switch (timeRange) {
            case "Last 2 hrs":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.portTraffic2Hr);
                break;
            case "Last 8 hrs":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.portTraffic8Hr);
                break;
            case "Last 24 hrs":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.portTraffic24Hr);
                break;
            case "Last 7 days":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.portTrafficWeek);
                break;
            case "Last 30 days":
                setLineChartData(lineChart, valuesMap, graphType, viewModel.portTrafficAll);
                break;
            default:
                showLog(tag, "resetPortTrafficGraph entered in default case");
        }
    }

    /**
     * Rebuilds one chart from scratch. The order is: clear the chart and reset the viewport, bail
     * out on empty data, install the axis formatters, choose the shared unit from the raw maximum,
     * build scaled data sets, then size the axes and draw.
     */
    private void setLineChartData(LineChart lineChart,
                                  Map<Float, String> xAxisLabelMapping, String graphType, List<HealthAPTrafficModel> apDetailsList) {
        showLog(tag, " setLineChartData ");
        if (lineChart != null) {
            // fitScreen undoes any zoom or pan left from the previous window.
            lineChart.clear();
            lineChart.fitScreen();

            // If apData list is empty or all items have empty data, show "No data available"
            if (isEmptyData(apDetailsList)) {
                updateDataVisibility(graphType, false);
                return;
            }

            List<ILineDataSet> graphDataSet = new ArrayList<>();
            List<Float> graphUsageList = new ArrayList<>();
            List<Long> xAxisUsageList = new ArrayList<>();
            // X labels come from the view model using the absolute x value and this chart's label
            // map.
            lineChart.getXAxis().setValueFormatter((value, axis) ->
                    viewModel.getXLabel(xAxisLabelMapping, Math.abs(value)));
            // Left-axis labels are truncated to whole numbers, so 12.9 prints as 12.
            lineChart.getAxisLeft().setValueFormatter((value, axis) -> "" + (int) value);
            long highestXValue = 0;
            if (!apDetailsList.isEmpty()) {
                // Must run before populateDataSets, because normalizeCoordinates converts values
                // into the dataUnit chosen here.
                updateUnitFromMax(apDetailsList);
                populateDataSets(graphType, highestXValue, graphUsageList, xAxisUsageList, apDetailsList, graphDataSet);
                renderChart(lineChart, graphType, xAxisUsageList, graphUsageList, graphDataSet);
            } else {
                NetgearUtils.showErrorLog(tag, " No List exists");
                updateDataVisibility(graphType, false);
            }
            // Animates the x direction over 500 ms.
            lineChart.animateX(500);
        } else {
            showLog(tag, "mLineChart is null");
        }
    }

    /**
     * Returns true for a null list, an empty list, or one where every item's data is null or
     * empty; a single item with points makes it false.
     */
    private boolean isEmptyData(List<HealthAPTrafficModel> apDetailsList) {
        if (apDetailsList != null) {
            for (int i = 0; i < apDetailsList.size(); i++) {
                if (apDetailsList.get(i).getData() != null && !apDetailsList.get(i).getData().isEmpty()) {
                    return false; // If any item has data, return false
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * The x range spans the smallest to largest timestamp across all data sets. The y maximum is
     * the largest converted value plus one, truncated: a peak of 37.6 gives 38, and no values give
     * 0.
     */
    private void renderChart(LineChart lineChart, String graphType, List<Long> xAxisUsageList, List<Float> graphUsageList, List<ILineDataSet> graphDataSet) {
        long xMin = 0;
        long xMax = 0;
        if (!xAxisUsageList.isEmpty()) {
            xMin = Collections.min(xAxisUsageList);
            xMax = Collections.max(xAxisUsageList);
        }

        long yMax = graphUsageList.isEmpty() ? 0L : (long) (Collections.max(graphUsageList) + 1);
        setDataOnChart(lineChart, graphType, yMax, xMax, xMin, graphDataSet);
    }

    /**
     * Builds one LineDataSet per item with points, in the item's colour, on the left axis, with no
     * circles or value labels. It also fills the flat x and y lists that renderChart uses to size
     * the axes.
     */
    private void populateDataSets(String graphType, long highestXValue, List<Float> graphUsageList, List<Long> xAxisUsageList, List<HealthAPTrafficModel> apDetailsList, List<ILineDataSet> graphDataSet) {
        for (int i = 0; i < apDetailsList.size(); i++) {
            // Works on converted copies with absolute timestamps, so the source lists in the view
            // model are not changed.
            List<HealthCoordinatesModel> coordinatesList = normalizeCoordinates(apDetailsList.get(i).getData(), graphType);
            List<Entry> coordinates = new ArrayList<>();
            if (coordinatesList != null && !coordinatesList.isEmpty()) {
                // Sorting uses the natural ordering defined by HealthCoordinatesModel.
                Collections.sort(coordinatesList);
                if (highestXValue < coordinatesList.size()) {
                    highestXValue = coordinatesList.size();
                }
                for (int j = 0; j < coordinatesList.size(); j++) {
                    HealthCoordinatesModel dataUsageModel = coordinatesList.get(j);
                    long xCoordinate = dataUsageModel.getTime();
                    float yCoordinate = dataUsageModel.getDataUsage();
                    graphUsageList.add(yCoordinate);
                    xAxisUsageList.add(xCoordinate);
                    showLog(tag, " Entry : x : " + (float) xCoordinate + " y: " + yCoordinate);
                    coordinates.add(new Entry(xCoordinate, yCoordinate));
                }
                if (!coordinates.isEmpty()) {
                    LineDataSet set1 = new LineDataSet(coordinates, "");
                    set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                    set1.setLineWidth(2f);
                    set1.setDrawCircles(false);
                    set1.setDrawValues(false);
                    set1.setDrawCircleHole(false);
                    set1.setColor(apDetailsList.get(i).getColor());
                    set1.setHighlightEnabled(true);
                    graphDataSet.add(set1);
                }
            } else {
                showLog(tag, " Ap : " + i + " Coordinates list is null");
            }
        }
    }

    /**
     * Sets the y scale and the x range, then attaches data and a marker when there is at least one
     * set. Memory and traffic charts also show the shared dataUnit in their unit label; CPU uses a
     * percent sign. Gestures are wired even when there is no data.
     */
    private void setDataOnChart(LineChart mLineChart, String graphType, long yMax, long xMax,
                                long xMin, List<ILineDataSet> lineDataSets) {
        setYAxisMaxValue(mLineChart, graphType, yMax);
        mLineChart.zoom(0, 0, 0, 0);
        setXAxisRange(mLineChart, xMin, xMax);
        if (!lineDataSets.isEmpty()) {
            LineData data = new LineData(lineDataSets);
            data.setValueTextSize(9f);
            mLineChart.setData(data);
            switch (graphType) {
                case "CPU Usage":
                    attachMarkerView(mLineChart, data,
                            activity.getResources().getString(R.string.cpu_usage),
                            activity.getResources().getString(R.string.percentage_sign));
                    break;
                case "Memory Usage":
                    attachMarkerView(mLineChart, data,
                            activity.getResources().getString(R.string.memory_usage), dataUnit);
                    mTvMemoryUsageUnit.setText(dataUnit);
                    break;
                case "Port Traffic":
                    attachMarkerView(mLineChart, data,
                            activity.getResources().getString(R.string.port), dataUnit);
                    mTvPortTrafficUnit.setText(dataUnit);
                    break;
                default:
                    showLog(tag, "setDataOnChart entered in default case");
            }

            updateDataVisibility(graphType, true);
        } else {
            updateDataVisibility(graphType, false);
        }
        mLineChart.invalidate();
        setupChartGesture(graphType, mLineChart);
    }

    /**
     * Rounds the top up to a multiple of four and makes one step a quarter of it, then adds one
     * extra step of headroom. Example: 38 rounds to 40, the step is 10, and the maximum becomes
     * 50. Any input of four or less gives a step of 1 and a maximum of 5; 8 gives a step of 2 and
     * a maximum of 10.
     */
    private void setYAxisMaxValue(LineChart mLineChart, String graphType, long valueToSet) {
        long yMax = valueToSet;
        float granularity = 1f;
        long defaultAxisMax = 4;

        if (yMax < defaultAxisMax) {
            yMax = defaultAxisMax;
        } else if (yMax > defaultAxisMax) {
            // Because yMax is a long, the remainder is a whole number, so this checks whether yMax
            // is an exact multiple of four.
            if (Float.compare(yMax % defaultAxisMax, 0) != 0) {
                yMax = (yMax / defaultAxisMax + 1) * defaultAxisMax;
            }
            granularity = (float) yMax / defaultAxisMax;
        }

        yMax = (long) (yMax + granularity);

        switch (graphType) {
            // CPU ignores the computed scale and is fixed at 100 with 11 forced labels, which
            // gives ten-percent steps when the axis starts at zero.
            case "CPU Usage":
                mLineChart.getAxisLeft().setAxisMaximum(100);
                mLineChart.getAxisLeft().setLabelCount(11, true);
                mLineChart.getAxisLeft().setGranularity(10);
                break;
            case "Memory Usage":
            case "Port Traffic":
                setLeftAxisScale(mLineChart, yMax, granularity);
                break;
            default:
                showLog(tag, "setYAxisMaxValueOnGraph entered in default case");
        }
    }

    /**
     * Six forced labels across a maximum of five steps: with yMax 50 and the axis starting at
     * zero, the labels fall at 0, 10, and so on up to 50.
     */
    private void setLeftAxisScale(LineChart mLineChart, long yMax, float granularity) {
        mLineChart.getAxisLeft().setAxisMaximum(yMax);
        mLineChart.getAxisLeft().setLabelCount(axisLabelCount + 1, true);
        mLineChart.getAxisLeft().setGranularity(granularity);
    }

    /**
     * When there are no points, both bounds are 0; raising the maximum to 1 keeps the axis from
     * having zero width.
     */
    private void setXAxisRange(LineChart mLineChart, long xMin, long xMax) {
        if (xMax < 1) xMax = 1;
        mLineChart.getXAxis().setAxisMinimum(xMin);
        mLineChart.getXAxis().setAxisMaximum(xMax);
    }

    /**
     * Switches between the shown and hidden states of a chart's caption views; the chart body
     * itself is not changed here.
     */
    private void updateDataVisibility(String graphType, boolean hasData) {
        if (hasData) {
            showGraphViews(graphType);
        } else {
            hideGraphViews(graphType);
        }
    }

    /**
     * One adapter, filled from NetgearUtils.getTrafficTimeList, serves all three spinners. Its
     * labels must match the strings used by the reset switches and the "Last 30 days" check.
     */
    private void setupSpinners() {
        List<String> spinnerList = NetgearUtils.getTrafficTimeList(activity);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_item, spinnerList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCPUUsageSpinner.setAdapter(spinnerAdapter);
        mCPUUsageSpinner.setOnItemSelectedListener(this);
        mMemoryUsageSpinner.setAdapter(spinnerAdapter);
        mMemoryUsageSpinner.setOnItemSelectedListener(this);
        mPortTrafficSpinner.setAdapter(spinnerAdapter);
        mPortTrafficSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Stores the applied window in the field that belongs to the given graph type; unknown types
     * are only logged.
     */
    private void updateLastSelectedTime(String graphType, String selectedTime) {
        switch (graphType) {
            case "CPU Usage":
                cpuTimeRange = selectedTime;
                break;
            case "Memory Usage":
                memoryTimeRange = selectedTime;
                break;
            case "Port Traffic":
                portTimeRange = selectedTime;
                break;
            default:
                showLog(tag, "updateLastSelectedTime entered in default case");
        }
    }

    /**
     * The marker receives the chart data, a caption and a unit, plus a formatter that shows x
     * values as timestamps in day-month-hour-minute form.
     */
    private void attachMarkerView(LineChart mLineChart, LineData data, String key, String unit) {
        MarkerView markerView = new XYMarkerView(activity, data, key, unit,
                (value, axis) -> NetgearUtils.convertTimeStampToDDMMMHHMMFormat((long) value));
        markerView.setChartView(mLineChart);
        mLineChart.setMarker(markerView);
    }

    /**
     * Unit and time captions become INVISIBLE, so they keep their space, while the arrows become
     * GONE. The null checks cover calls that arrive after onDestroyView has unbound the views.
     */
    private void hideGraphViews(String graphType) {
        switch (graphType) {
            case "CPU Usage":
                if (mTvCPUUsageUnit != null && mTvCPUUsageTime != null && mIvCPUUsageLeftArrow != null && mIvCPUUsageRightArrow != null) {
                    mTvCPUUsageUnit.setVisibility(View.INVISIBLE);
                    mTvCPUUsageTime.setVisibility(View.INVISIBLE);
                    mIvCPUUsageLeftArrow.setVisibility(GONE);
                    mIvCPUUsageRightArrow.setVisibility(GONE);
                }
                break;
            case "Memory Usage":
                if (mTvMemoryUsageUnit != null && mTvMemoryUsageTime != null && mIvMemoryUsageLeftArrow != null && mIvMemoryUsageRightArrow != null) {
                    mTvMemoryUsageUnit.setVisibility(View.INVISIBLE);
                    mTvMemoryUsageTime.setVisibility(View.INVISIBLE);
                    mIvMemoryUsageLeftArrow.setVisibility(GONE);
                    mIvMemoryUsageRightArrow.setVisibility(GONE);
                }
                break;
            case "Port Traffic":
                if (mTvPortTrafficUnit != null && mTvPortsTrafficTime != null && mIvPortTrafficLeftArrow != null && mIvPortTrafficRightArrow != null) {
                    mTvPortTrafficUnit.setVisibility(View.INVISIBLE);
                    mTvPortsTrafficTime.setVisibility(View.INVISIBLE);
                    mIvPortTrafficLeftArrow.setVisibility(GONE);
                    mIvPortTrafficRightArrow.setVisibility(GONE);
                }
                break;
            default:
                showLog(tag, "else case manageNoDataViewsVisibility entered in default case");
        }
    }

    /**
     * Makes only the unit and time captions visible; the arrows are left to the gesture setup.
     */
    private void showGraphViews(String graphType) {
        switch (graphType) {
            case "CPU Usage":
                if (mTvCPUUsageTime != null && mTvCPUUsageUnit != null) {
                    mTvCPUUsageUnit.setVisibility(View.VISIBLE);
                    mTvCPUUsageTime.setVisibility(View.VISIBLE);
                }
                break;
            case "Memory Usage":
                if (mTvMemoryUsageUnit != null && mTvMemoryUsageTime != null) {
                    mTvMemoryUsageUnit.setVisibility(View.VISIBLE);
                    mTvMemoryUsageTime.setVisibility(View.VISIBLE);
                }
                break;
            case "Port Traffic":
                if (mTvPortTrafficUnit != null && mTvPortsTrafficTime != null) {
                    mTvPortTrafficUnit.setVisibility(View.VISIBLE);
                    mTvPortsTrafficTime.setVisibility(View.VISIBLE);
                }
                break;
            default:
                showLog(tag, "manageNoDataViewsVisibility entered in default case");
        }
    }

    /**
     * Returns a new list and never null: an empty list for null or empty input. Each copy has an
     * absolute timestamp; CPU values are kept as they are, and other values are scaled into
     * dataUnit.
     */
    private List<HealthCoordinatesModel> normalizeCoordinates(List<HealthCoordinatesModel> coordinates, String graphType) {
        List<HealthCoordinatesModel> healthCoordinatesModels = new ArrayList<>();
        if (coordinates != null && !coordinates.isEmpty()) {
            for (int j = 0; j < coordinates.size(); j++) {
                HealthCoordinatesModel dataUsageModel = coordinates.get(j);
                long xCoordinate = Math.abs(dataUsageModel.getTime());
                HealthCoordinatesModel newDataUsageModel = new HealthCoordinatesModel();
                newDataUsageModel.setTime(xCoordinate);
                float aDataUsageMb = dataUsageModel.getDataUsage();
                String aGraphType = "CPU Usage";
                if (graphType.equalsIgnoreCase(aGraphType)) {
                    newDataUsageModel.setDataUsage(aDataUsageMb);
                } else {
                    newDataUsageModel.setDataUsage(convertToUnit(aDataUsageMb));
                }
                healthCoordinatesModels.add(newDataUsageModel);
            }
        }
        return healthCoordinatesModels;
    }

    /**
     * Divides a raw value by 1024 per step up to the current dataUnit, then keeps at most five
     * decimals by formatting and parsing again. Example: 3145728 in GB is 3145728 / 1048576 = 3.0.
     * Zero or negative input returns 0, and an unknown unit is only rounded.
     */
    private float convertToUnit(float aDataUsageMb) {
        DecimalFormat mDecimalFormat = NetgearUtils.getDecimalFormat();
        String expectedPattern = "#.#####";
        mDecimalFormat.applyPattern(expectedPattern);
        if (aDataUsageMb <= 0) {
            return 0;
        }
        float dataUsageMb;
        switch (dataUnit) {
            case "TB":
                aDataUsageMb = aDataUsageMb / (1024 * 1024 * 1024f);
                dataUsageMb = Float.parseFloat(mDecimalFormat.format(aDataUsageMb));
                break;
            case "GB":
                aDataUsageMb = aDataUsageMb / (1024 * 1024f);
                dataUsageMb = (Float.parseFloat(mDecimalFormat.format(aDataUsageMb)));
                break;
            case "MB":
                aDataUsageMb = aDataUsageMb / 1024f;
                dataUsageMb = Float.parseFloat(mDecimalFormat.format(aDataUsageMb));
                break;
            default:
                dataUsageMb = Float.parseFloat(mDecimalFormat.format(aDataUsageMb));
        }
        return dataUsageMb;
    }

    /**
     * Unit shared by the memory and traffic charts. It is recomputed on every draw by
     * updateUnitFromMax, so convertToUnit and the unit label always follow the chart that was
     * drawn most recently.
     */
    private String dataUnit = "";

    /**
     * Reads the optional device id and the dashboard flag; keys that are missing leave the field
     * defaults unchanged.
     */
    private void getBundleData() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("deviceId")) {
                deviceId = args.getString("deviceId");
            }
            if (args.containsKey("fromBr1000Dashboard")) {
                fromBr1000Dashboard = args.getBoolean("fromBr1000Dashboard", false);
            }
        }

    }

    /**
     * Chooses the largest unit for which the maximum exceeds one whole unit. Because the test is
     * strict, 1024 stays KB and 1500 becomes MB; above 1024² it becomes GB, and above 1024³ it
     * becomes TB.
     */
    private void chooseDataUnit(float maxTempDataUsage) {
        String unit;
        if (maxTempDataUsage / (1024 * 1024 * 1024f) > 1) {
            unit = "TB";
        } else {
            if (maxTempDataUsage / (1024 * 1024f) > 1) {
                unit = "GB";
            } else {
                if (maxTempDataUsage / 1024f > 1) {
                    unit = "MB";
                } else {
                    unit = "KB";
                }
            }
        }

        this.dataUnit = unit;
    }

    /**
     * Finds the largest raw, unconverted value across every item and chooses the unit from it;
     * when there are no values, the previous unit is kept. CPU charts also pass through here, but
     * their values are never converted.
     */
    private void updateUnitFromMax(List<HealthAPTrafficModel> apDetailsList) {
        List<Float> graphUsageList = new ArrayList<>();
        for (int i = 0; i < apDetailsList.size(); i++) {
            List<HealthCoordinatesModel> coordinatesList = apDetailsList.get(i).getData();
            if (coordinatesList != null && !coordinatesList.isEmpty()) {
                for (int j = 0; j < coordinatesList.size(); j++) {
                    HealthCoordinatesModel dataUsageModel = coordinatesList.get(j);
                    float yCoordinate = dataUsageModel.getDataUsage();
                    graphUsageList.add(yCoordinate);
                }
            }
        }
        if (!graphUsageList.isEmpty()) {
            float maxTempDataUsage = Collections.max(graphUsageList);
            chooseDataUnit(maxTempDataUsage);
        }
    }

    private void doNothing() {
        //Empty method
    }

    /**
     * Navigator callback: hides the whole scroll content and the progress dialog, then shows the
     * shared failure dialog with the passed arguments.
     */
    @Override
    public void handleErrorMessage(Object... objects) {
        mLlScrollLayout.setVisibility(GONE);
        showHideProgressDialog("", View.GONE);
        CommonCodeUtils.showFailureDialog(activity, true, objects);
    }
}
