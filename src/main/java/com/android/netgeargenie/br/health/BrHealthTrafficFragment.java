/*
 * Shows a traffic line chart for a set of routers, one line per device, for a time range picked
 * from a spinner. onCreateView injects the view model, binds views, styles the chart, observes the
 * view model's live data and starts a fetch. When data arrives, onNetworkModelLoaded picks the
 * data set for selectedTimeRange. setLineChartData then chooses one data unit from the largest
 * absolute usage and scales every point into it. It sizes the axes, zoom, formatters and marker
 * from those points. Errors replace the graph with a message, and both paths resize the parent
 * container through HealthFragment.
 */
package com.android.netgeargenie.br.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.HealthFragment;
import com.android.netgeargenie.models.HealthAPTrafficModel;
import com.android.netgeargenie.models.HealthCoordinatesModel;
import com.android.netgeargenie.utils.GraphUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.AddDeviceOptionsScreen;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.VerticalTextView;
import com.android.netgeargenie.view.custom.XYMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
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

public class BrHealthTrafficFragment extends BaseFragment implements ShowCommonErrorMessageNavigator,AdapterView.OnItemSelectedListener {
    private String logTag=BrHealthTrafficFragment.class.getSimpleName();
    @Inject
    BrHealthTrafficVM viewModel;
    @BindView(R.id.mTvTrafficBR1)
    CustomTextView mTvTrafficBR1;

    @BindView(R.id.mTvTrafficBR2)
    CustomTextView mTvTrafficBR2;

    @BindView(R.id.mTvTrafficBR3)
    CustomTextView mTvTrafficBR3;

    @BindView(R.id.mTvTrafficBR4)
    CustomTextView mTvTrafficBR4;

    @BindView(R.id.mTvTrafficBR5)
    CustomTextView mTvTrafficBR5;

    @BindView(R.id.mClientSpinner)
    AppCompatSpinner mTrafficSpinner;

    @BindView(R.id.mClientLineChart)
    LineChart mTrafficLineChart;

    @BindView(R.id.right_arrow_img)
    ImageView imgRightArrow;

    @BindView(R.id.left_arrow_img)
    ImageView imgLeftArrow;

    @BindView(R.id.mTvTime)
    CustomTextView mTvTime;

    @BindView(R.id.mTvDataUnit)
    VerticalTextView mTvDataUnit;

    @BindView(R.id.mTvUpload)
    VerticalTextView mTvUpload;

    @BindView(R.id.mTvDownload)
    VerticalTextView mTvDownload;

    @BindView(R.id.mTvAddDevice)
    CustomTextView mTvAddDevice;

    @BindView(R.id.mTvNoDeviceFound)
    CustomTextView mTvNoDeviceFound;

    @BindView(R.id.mLlTrafficGraph)
    LinearLayout mLlTrafficGraph;

    /**
     * Forced label count for the left axis, applied both in styleChart and after every Y-range
     * change in setYAxisRange.
     */
    private int axisLabelCount = 11;
    /**
     * Must match one of the case labels in loadChartForSelectedRange; each load draws the
     * chart for this value.
     */
    private String selectedTimeRange = "Last 2 hrs";
    private Unbinder unbinder;
    private View rootView;
    private Activity activity;
    /**
     * Rebuilt as an empty map at the start of every setLineChartData call and passed to GraphUtils
     * by formatXLabel for each X label.
     */
    private Map<Float, String> xAxisLabels;
    /**
     * Unit label chosen by chooseDataUnit. convertToUnit reads it to scale values, and it is shown
     * in mTvDataUnit and the marker, so it must be set before points are normalized.
     */
    private String dataUnit="";
    /**
     * Zero until data or an error has been handled; setFrameHeight does nothing while it is zero.
     */
    private int containerHeight = 0;


    /**
     * An unmatched range string draws nothing and leaves the chart as it was.
     */
    private void loadChartForSelectedRange() {
        switch (selectedTimeRange) {
            case "Last 2 hrs":
                setLineChartData(viewModel.dataSetOne);
                break;
            case "Last 8 hrs":
                setLineChartData(viewModel.dataSetTwo);
                break;
            case "Last 24 hrs":
                setLineChartData(viewModel.dataSetThree);
                break;
            case "Last 7 days":
                setLineChartData(viewModel.dataSetFour);
                break;
            case "Last 30 days":
                setLineChartData(viewModel.dataSetFive);
                break;
            default:
                break;
        }
    }

    /**
     * Both lists already hold normalized values. An empty list leaves its bounds at 0, which
     * setXAxisRange lifts to a maximum of 1 and setYAxisRange lifts to 4. Example: largest
     * absolute value 4.76837 plus 1 gives 5.76837, truncated to yMax 5.
     */
    private void setupChartData(int dataSetSize, List<Long> xValues, List<Float> yValues, List<ILineDataSet> dataSets) {
        long xMin = 0;
        long xMax = 0;
        long yMax = 0;
        if(!xValues.isEmpty()) {
            xMin = Collections.min(xValues);
            xMax = Collections.max(xValues);
        }
        if(!yValues.isEmpty()) {
            float maxY = maxAbsValue(yValues) + 1;
            yMax = (long) maxY;
        }
        mTvDataUnit.setText(dataUnit);

        renderChart(dataSetSize, yMax,xMax, xMin, dataSets);
    }

    /**
     * A null view or empty text leaves the view's visibility and text unchanged.
     */
    private void showTextIfNotEmpty(CustomTextView view, String value) {
        if(view!=null && !TextUtils.isEmpty(value)) {
            view.setVisibility(View.VISIBLE);
            view.setText(value);
        }
    }

    /**
     * The Y range, zoom and X range are set before any data is attached. setYAxisFormatter then
     * replaces the integer formatter set earlier in setLineChartData. Without data sets, only the
     * axis labels and arrows are hidden.
     */
    private void renderChart(int dataSetSize, long yMax,long xMax, long xMin, List<ILineDataSet> dataSets) {

        setYAxisRange(yMax);
        zoomChart(dataSetSize);
        setXAxisRange(xMin,xMax);
        setYAxisFormatter();

        if(!dataSets.isEmpty()) {
            LineData lineData = new LineData(dataSets);
            lineData.setValueTextSize(9f);
            mTrafficLineChart.setData(lineData);

            // The marker formats X values as timestamps and labels Y values with the current
            // dataUnit.
            MarkerView marker = new XYMarkerView(activity, lineData,getString(R.string.traffic),dataUnit,
                    BrHealthTrafficFragment::formatTimestampLabel);
            marker.setChartView(mTrafficLineChart);
            mTrafficLineChart.setMarker(marker);
            setContentVisible(true);
        }else{
            setContentVisible(false);
        }

        mTrafficLineChart.invalidate();
        GraphUtils.setChartGesture(mTrafficLineChart, imgRightArrow, imgLeftArrow);
    }

    /**
     * The checks are strict and run from the largest unit down, so the raw value is labelled KB
     * unless it exceeds 1024. Example: 5,000,000 / 1073741824 ≈ 0.0047 is not above 1, but
     * 5,000,000 / 1048576 ≈ 4.77 is, so GB. Exactly 1024 stays KB.
     */
    private void chooseDataUnit(float maxUsage){
        if(maxUsage/1073741824.0>1){
            dataUnit = "TB";
        }else if(maxUsage/1048576.0>1){
            dataUnit = "GB";
        }else if(maxUsage/1024.0>1) {
            dataUnit = "MB";
        } else {
            dataUnit = "KB";
        }
    }

    /**
     * Only absolute values are compared, so a large negative usage can pick the unit. If every
     * list is empty, dataUnit keeps its previous value.
     */
    private void detectDataUnit(List<HealthAPTrafficModel> apmTrafficList){
        List<Float> yValues = new ArrayList<>();
        for(int apNum=0;apNum<apmTrafficList.size();apNum++) {
            HealthAPTrafficModel model = apmTrafficList.get(apNum);
            List<HealthCoordinatesModel> coordinatesList = model.getData();

            if (coordinatesList == null || coordinatesList.isEmpty()) {
                continue;
            }
            for (int index = 0; index < coordinatesList.size(); index++) {
                yValues.add(Math.abs(coordinatesList.get(index).getDataUsage()));
            }
        }
        if(!yValues.isEmpty()) {
            float maxUsage = Collections.max(yValues);
            chooseDataUnit(maxUsage);
        }
    }


    /**
     * Resets the chart with clear and fitScreen before anything else, so an earlier zoom does not
     * carry over to the new range.
     */
    private void setLineChartData(List<HealthAPTrafficModel> apmTrafficList) {

        NetgearUtils.showLog(logTag, " setLineChartDataForClients ");
        xAxisLabels = new HashMap<>();
        boolean isAllCoordinatesListNull = true;

        if (mTrafficLineChart != null) {
            mTrafficLineChart.clear();
            mTrafficLineChart.fitScreen();
        } else {
            NetgearUtils.showLog(logTag,"mTrafficLineChart is null");
        }

        // Looks for at least one device with a non-empty point list; a null or all-empty input
        // hides the content and returns early.
        if(apmTrafficList != null) {
            for (int i=0;i<apmTrafficList.size();i++) {
                if(apmTrafficList.get(i).getData()==null || apmTrafficList.get(i).getData().isEmpty()){
                    continue;
                }
                isAllCoordinatesListNull = false;
                break;
            }
        }
        if(isAllCoordinatesListNull){
            setContentVisible(false);
            return;
        }

        List<ILineDataSet> dataSets = new ArrayList<>();
        List<Float> yValues = new ArrayList<>();
        List<Long> xValues = new ArrayList<>();
        int dataSetSize = 0;

        setXAxisFormatter();
        setDefaultYAxisFormatter();

        if (!apmTrafficList.isEmpty()) {
            // Must run before buildDataSets, because normalizeCoordinates scales every point into
            // the dataUnit chosen here.
            detectDataUnit(apmTrafficList);
            buildDataSets(dataSetSize,yValues, xValues, apmTrafficList, dataSets);
            // dataSetSize becomes the largest entry count over the built sets; it drives
            // zoomChart.
            for (ILineDataSet set : dataSets) dataSetSize = Math.max(dataSetSize, set.getEntryCount());
            setupChartData(dataSetSize, xValues, yValues, dataSets);
        } else {
            NetgearUtils.showErrorLog(logTag," No List exists");
            setContentVisible(false);
        }

        mTrafficLineChart.animateX(500);
    }

    /**
     * Each device yields at most one LineDataSet in its model's colour, and devices with no points
     * are skipped. yValues and xValues gather every plotted point across all devices, so
     * setupChartData can take overall bounds.
     */
    private void buildDataSets(int dataSetSize,List<Float> yValues, List<Long> xValues,List<HealthAPTrafficModel> apmTrafficList, List<ILineDataSet> dataSets) {

        for(int apNum=0;apNum<apmTrafficList.size();apNum++) {

            HealthAPTrafficModel model = apmTrafficList.get(apNum);

            List<HealthCoordinatesModel> coordinatesList = model.getData();

            // Normalizing first yields a new list, so the sort below never reorders the model's
            // own data.
            coordinatesList = normalizeCoordinates(coordinatesList);
            ArrayList<Entry> values = new ArrayList<>();

            if (coordinatesList == null || coordinatesList.isEmpty()) {
                NetgearUtils.showLog(logTag," Ap : " + apNum + " Coordinates list is null");
                continue;
            }

            // Sorted with HealthCoordinatesModel's natural ordering before entries are made, so
            // each line is built in that order.
            Collections.sort(coordinatesList);

            if (dataSetSize < coordinatesList.size()) {
                dataSetSize = coordinatesList.size();
            }

            for (int index = 0; index < coordinatesList.size(); index++) {
                HealthCoordinatesModel coordinates = coordinatesList.get(index);
                long coordinatesTime= coordinates.getTime();
                float coordinatesDataUsage= coordinates.getDataUsage();
                yValues.add(coordinatesDataUsage);
                xValues.add(coordinatesTime);
                NetgearUtils.showLog(logTag, " Entry : x : " + coordinatesTime+ " y: " + coordinatesDataUsage);
                values.add(new Entry(coordinatesTime, coordinatesDataUsage));
            }

            if (!values.isEmpty()) {
                LineDataSet dataSet = new LineDataSet(values, "");

                dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSet.setLineWidth(2f);
                dataSet.setDrawCircles(false);
                dataSet.setDrawValues(false);
                dataSet.setDrawCircleHole(false);
                dataSet.setColor(model.getColor());
                dataSet.setHighLightColor(ContextCompat.getColor(activity, R.color.reddishPink));
                dataSet.setHighlightEnabled(true);

                dataSets.add(dataSet);
            }
        }
    }

    /**
     * A maximum below 1 is raised to 1, e.g. when there are no X values and both bounds are 0.
     */
    private void setXAxisRange(long minValue, long maxValue) {

        NetgearUtils.showLog(logTag," X axis minValue : " + minValue + " Max Value : " + maxValue);
        if (maxValue < 1) {
            maxValue = 1;
        }

        mTrafficLineChart.getXAxis().setAxisMinimum(minValue);
        mTrafficLineChart.getXAxis().setAxisMaximum(maxValue);
    }

    /**
     * The axis is symmetric around zero so negative values, which normalization keeps, fall below
     * the zero line styled in styleChart. Above 4, yMax is rounded up to a multiple of 4 and split
     * into quarters. Example: 10 → (10/4 + 1) × 4 = 12 with granularity 3, and 5 → 8 with
     * granularity 2. A value of 4 or less becomes 4 with granularity 1.
     */
    private void setYAxisRange(long yMax) {
        float granularity;

        if (yMax < 4) {
            yMax = 4;
            granularity = 1f;
        } else if(yMax > 4){
            if (Float.compare(yMax % 4, 0) != 0) {
                yMax = ((yMax/4) + 1) * 4;
            }
            granularity = (float) yMax / 4;
        }else{
            NetgearUtils.showLog(logTag,"We have nothing to do in else statement.");
            granularity = 1f;
        }

        mTrafficLineChart.getAxisLeft().setAxisMaximum(yMax);
        long minValue = -yMax;
        mTrafficLineChart.getAxisLeft().setAxisMinimum(minValue);
        mTrafficLineChart.getAxisLeft().setLabelCount(axisLabelCount, true);
        mTrafficLineChart.getAxisLeft().setGranularity(granularity);
    }


    /**
     * Used to set up Spinner for holding filter Time details
     */
    private void setupTimeSpinner() {
        //Creating Adapter for Spinner
        List<String> timeSpinnerList = NetgearUtils.getTrafficTimeList(activity);
        // Spinner labels come from NetgearUtils.getTrafficTimeList and are later compared,
        // ignoring case, with selectedTimeRange and the case labels in loadChartForSelectedRange.
        ArrayAdapter<String> timeAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_item, timeSpinnerList);
        timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTrafficSpinner.setAdapter(timeAdapter);
        // onItemSelected also runs when the spinner reports its first selection;
        // onTimeRangeSelected ignores it if it equals the current range.
        mTrafficSpinner.setOnItemSelectedListener(this);
    }


    private void setLoaderVisible(boolean isLoaderVisible) {
        // The loader lives in the parent BrHealthFragment; with no parent the call does nothing.
        BrHealthFragment brHealthFragment = (BrHealthFragment) getParentFragment();
        if (brHealthFragment != null) brHealthFragment.manageLoader(isLoaderVisible);
    }


    /**
     * Only indexes 0 to 4 have a label, so names past the fifth are not shown.
     */
    private void setRouterText(int index, String node) {
        switch (index) {
            case 0:
                showTextIfNotEmpty(mTvTrafficBR1, node);
                break;
            case 1:
                showTextIfNotEmpty(mTvTrafficBR2, node);
                break;
            case 2:
                showTextIfNotEmpty(mTvTrafficBR3, node);
                break;
            case 3:
                showTextIfNotEmpty(mTvTrafficBR4, node);
                break;
            case 4:
                showTextIfNotEmpty(mTvTrafficBR5, node);
                break;

            default:
                break;
        }
    }

    /**
     * More than 12 points scales the X axis by dataSetSize / 12, so about 12 points fit in the
     * view. Example: 48 points gives a 4x zoom.
     */
    private void zoomChart(int dataSetSize){
        if (dataSetSize > 12) {
            mTrafficLineChart.zoom((float) dataSetSize / 12, 0, 1, 0);
        } else {
            mTrafficLineChart.zoom(0, 0, 0, 0);
        }
    }


    private void initViews(){
        // The activity is captured here before setupChart, which needs it for resources and
        // colours.
        unbinder= ButterKnife.bind(this,rootView);
        if(getActivity()!=null){
            this.activity= getActivity();
        }

        viewModel.setNavigator(this);
        //Used to set Initial Visibility of Traffic List for client
        setContentVisible(false);
        setupChart();
    }

    /**
     * Used to handle Error Message text and error code from VM
     *
     * @param data Object
     */
    @Override
    public void handleErrorMessage(Object... data) {
        //Hiding the Loader
        setLoaderVisible(false);
        // data[0] is taken as the message and data[1] as the error code; both are cast to String,
        // and missing entries fall back to null and "".
        String errorMsg=null;
        String errorCode = "";
        if(data != null && data.length>0){
            errorMsg=(String) data[0];
            if(data.length > 1){
                errorCode = (String) data[1];
            }
        }
        showErrorMessage(errorMsg, errorCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come before initViews, which calls viewModel.setNavigator. Observers are
        // registered before the first request so the result reaches onNetworkModelLoaded.
        AndroidSupportInjection.inject(this);
        rootView= inflater.inflate(R.layout.br_health_traffic_fragment,container,false);
        initViews();
        observeViewModel();
        requestTraffic(false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in initViews.
        unbinder.unbind();
    }


    /**
     * Setting Visibility of child views
     * @param shouldShow boolean
     */
    private void setContentVisible(boolean shouldShow) {
        // Every call hides both error views and shows the graph container, even when shouldShow is
        // false. Axis labels use INVISIBLE to keep their space, while the arrows use GONE.
        mTvAddDevice.setVisibility(View.GONE);
        mTvNoDeviceFound.setVisibility(View.GONE);
        mLlTrafficGraph.setVisibility(View.VISIBLE);

        mTvDataUnit.setVisibility(shouldShow ? View.VISIBLE:View.INVISIBLE);
        mTvDownload.setVisibility(shouldShow ? View.VISIBLE:View.INVISIBLE);
        mTvUpload.setVisibility(shouldShow ? View.VISIBLE:View.INVISIBLE);
        mTvTime.setVisibility(shouldShow ? View.VISIBLE:View.INVISIBLE);

        imgLeftArrow.setVisibility(shouldShow ? View.VISIBLE:View.GONE);
        imgRightArrow.setVisibility(shouldShow ? View.VISIBLE:View.GONE);
    }


    /**
     * Observing VM Data and Error Messages
     */
    private void observeViewModel() {
        // The lifecycle owner is the view's, so the observers stop when the view is destroyed.
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(),
                this::showPopupForSessionInvalidAndNoInternetAccess);

        viewModel.getTrafficNetworkData().observe(getViewLifecycleOwner(),
                this::onNetworkModelLoaded);

        viewModel.getBrNameListData().observe(getViewLifecycleOwner(),
                this::showRouterNames);
    }

    @OnClick(R.id.mTvAddDevice)
    public void onItemClick(View view) {
        // Only these permission types may open the add device screen.
        int userPermissionType = NetgearUtils.getUserPermissionType(activity, true, true);
        // Any other permission type ignores the tap.
        if (userPermissionType == 1 || userPermissionType == 3) {
            openAddDeviceScreen();
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        //Used to set Item Color
        if (view instanceof TextView) {
            TextView textView = ((TextView) view);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
            textView.setTextSize(NetgearUtils.getSpinnerTextSize(activity));
        }

        switch (parent.getId()) {
            case R.id.mClientSpinner:
                NetgearUtils.showLog(logTag," onItemSelected " + mTrafficSpinner.getSelectedItem());
                onTimeRangeSelected();
                break;
            default:
                break;
        }
    }

    private void openAddDeviceScreen() {

        Intent intent;
        intent = new Intent(activity, AddDeviceOptionsScreen.class);
        // Passes "BR" under "deviceType" to the add-device screen.
        intent.putExtra("deviceType", "BR");
        startActivity(intent);
    }

    /**
     * Nothing happens when the chosen text matches the current range, ignoring case. "Last 30
     * days" triggers a monthly fetch unless viewModel.lastRequestFlag is set. selectedTimeRange is
     * already updated, so the fetch result is drawn for this range.
     */
    private void onTimeRangeSelected() {
        String tempSelectedTimeRange = mTrafficSpinner.getSelectedItem().toString();

        //Checking if the selected item is not equal to current selection
        if (!tempSelectedTimeRange.equalsIgnoreCase(selectedTimeRange)) {
            selectedTimeRange = tempSelectedTimeRange;

            if (selectedTimeRange.equalsIgnoreCase("Last 30 days") && !viewModel.lastRequestFlag) {
                // Force fetch the Monthly Data if not available
                requestTraffic(true);
            } else {
                loadChartForSelectedRange();
            }
        }
    }

    /**
     * To convert Bytes to respective data unit and round it off to 5 decimal Places
     * @param dataUsageValue float
     * @return float
     */
    private float convertToUnit(float dataUsageValue) {
        // Values of zero or below return 0, which is why normalizeCoordinates passes magnitudes
        // and restores the sign itself. Example: 5,000,000 in GB is 5,000,000 / 1048576 =
        // 4.768371…, formatted as "4.76837" and parsed back to a float.
        DecimalFormat decimalFormat = NetgearUtils.getDecimalFormat();
        decimalFormat.applyPattern("#.#####");
        if(dataUsageValue<=0){
            return 0.0f;
        }
        switch (dataUnit){
            case "TB":
                return Float.parseFloat(decimalFormat.format(dataUsageValue/1073741824.0));
            case "GB":
                return Float.parseFloat(decimalFormat.format(dataUsageValue/1048576.0));
            case "MB":
                return Float.parseFloat(decimalFormat.format(dataUsageValue/1024.0));
            default:
                return Float.parseFloat(decimalFormat.format(dataUsageValue));
        }
    }
    /**
     * To get Normalized Coordinates values so that they can be later plotted into Graph
     * Time is made absolute and data usage is converted to the current data unit, keeping its sign
     *
     * @param coordinatesList List<HealthCoordinatesModel>
     * @return List<HealthCoordinatesModel>
     */
    private List<HealthCoordinatesModel> normalizeCoordinates(List<HealthCoordinatesModel> coordinatesList) {

        List<HealthCoordinatesModel> normalizedCoordinateList = new ArrayList<>();
        if (coordinatesList == null || coordinatesList.isEmpty()) {
            return normalizedCoordinateList;
        }

        for(int i = 0; i< coordinatesList.size() ; i++){

            HealthCoordinatesModel coordinate = coordinatesList.get(i);

            // Time values are made non-negative here, and formatXLabel also takes the absolute
            // value when labelling.
            long time = Math.abs(coordinate.getTime());

            HealthCoordinatesModel healthCoordinatesModel = new HealthCoordinatesModel();
            healthCoordinatesModel.setTime(time);
            // A negative usage is scaled by its magnitude and then negated, e.g. -2048 in MB
            // becomes -2.0.
            healthCoordinatesModel.setDataUsage(coordinate.getDataUsage() < 0 ? -1 * convertToUnit(Math.abs(coordinate.getDataUsage())) : convertToUnit(coordinate.getDataUsage()));
            normalizedCoordinateList.add(healthCoordinatesModel);
        }

        return normalizedCoordinateList;
    }
    private String roundToString(float value) {
        // Rounds the magnitude, so -5.6 shows as "6"; ticks below zero read the same as those
        // above it.
        return String.valueOf(Math.round(Math.abs(value)));
    }

    private float maxAbsValue(List<Float> valueList) {
        List<Float> absoluteValueList = new ArrayList<>();
        for(int i=0;i<valueList.size();i++){
            absoluteValueList.add(Math.abs(valueList.get(i)));
        }
        // Throws on an empty list; setupChartData only calls it after checking that the list is
        // not empty.
        return Collections.max(absoluteValueList);
    }

    /**
     * HealthFragment.getInstance() must already exist here. The height is only sent while this
     * page is marked visible to the user, so a hidden page does not resize the shared container.
     */
    public void setFrameHeight() {
        if (getUserVisibleHint() && containerHeight != 0) {
            HealthFragment.getInstance().setHeightOfContainerView(containerHeight,true,true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Switching to this page sends the last recorded height again.
        setFrameHeight();
    }
    private void setupChart() {
        styleChart(mTrafficLineChart);
    }

    /**
     * Setting Default Style for given chart view
     *
     * @param lineChart LineChart
     */
    private void styleChart(LineChart lineChart) {
        //Adding default style for all graph views
        lineChart = GraphUtils.initializeLineChart(lineChart);

        //Updating message for no Data to Available
        lineChart.setNoDataText(activity.getResources().getString(R.string.no_data_available));
        lineChart.setNoDataTextColor(ContextCompat.getColor(activity, R.color.black));
        YAxis leftAxis = lineChart.getAxisLeft();

        leftAxis.setZeroLineColor(ContextCompat.getColor(activity, R.color.coolGreyTwo));
        leftAxis.setDrawZeroLine(true);
        leftAxis.setLabelCount(axisLabelCount, true);
    }

    private void setYAxisFormatter() {
        mTrafficLineChart.getAxisLeft().setValueFormatter(this::formatYLabel);
    }

    private void setXAxisFormatter() {
        mTrafficLineChart.getXAxis().setValueFormatter(this::formatXLabel);
    }

    private void setDefaultYAxisFormatter() {
        mTrafficLineChart.getAxisLeft().setValueFormatter(BrHealthTrafficFragment::formatIntLabel);
    }

    private String formatXLabel(float value, AxisBase axis) {
        return GraphUtils.getXAxisFormattedValue(xAxisLabels, Math.abs(value));
    }

    private static String formatIntLabel(float value, AxisBase axis) {
        // Truncates toward zero, e.g. 3.9 and -3.9 become "3" and "-3".
        return "" + (int) value;
    }

    private static String formatTimestampLabel(float value, AxisBase axis) {
        // Used by the marker, which shows the X value as a date and time.
        return NetgearUtils.convertTimeStampToDDMMMHHMMFormat((long) value);
    }

    private String formatYLabel(float value, AxisBase axis) {
        return roundToString(value);
    }

    /**
     * The spinner adapter is built once per view. The chart is drawn for the selected range.
     */
    private void onNetworkModelLoaded(HealthBrTrafficNetworkModel model) {
        setLoaderVisible(false);
        // The adapter check builds the spinner once per view, so later fetches do not reset the
        // chosen range.
        if (mTrafficSpinner.getAdapter() == null) {
            setupTimeSpinner();
        }
        loadChartForSelectedRange();
        // The traffic height is recorded before setFrameHeight so the container fits the graph
        // layout.
        containerHeight = getResources().getInteger(R.integer.traffic_container_height);
        setFrameHeight();
    }

    private void requestTraffic(boolean isMonthlyReq) {
        if(NetgearUtils.isOnline(activity)) {
            setLoaderVisible(true);
            viewModel.fetchTrafficDetails(isMonthlyReq);
        } else {
            // Offline, no request is made and the loader is not shown; the same popup handler used
            // for the view model's error codes is called with 0.
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    private void showRouterNames(List<String> routerNames) {
        // Names are only applied while the fragment is attached and its activity is not finishing.
        if(isAdded() && getActivity() != null && !getActivity().isFinishing()){
            if(routerNames!=null && !routerNames.isEmpty()) {
                for (int i = 0; i < routerNames.size(); i++) {
                    setRouterText(i, routerNames.get(i));
                }
            }
        }
    }


    /**
     * Show Error or No Data layout
     * @param errMsg String for error message
     * @param errorCode String for error code
     */
    private void showErrorMessage(String errMsg,String errorCode){
        if(TextUtils.isEmpty(errMsg)) {
            errMsg = activity.getResources().getString(R.string.some_error_occured_please_try);
        }
        mTvNoDeviceFound.setText(errMsg);

        // Error code "8062" shows the add-device link and replaces the message with
        // no_br_in_IM_network.
        if(!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("8062")){
            mTvAddDevice.setVisibility(View.VISIBLE);
            mTvNoDeviceFound.setText(getString(R.string.no_br_in_IM_network));
        }
        mTvNoDeviceFound.setVisibility(View.VISIBLE);
        mLlTrafficGraph.setVisibility(View.GONE);
        // A separate height is used for the error layout; a later setContentVisible call shows the
        // graph container again.
        containerHeight = getResources().getInteger(R.integer.health_router_container_height);
        setFrameHeight();
    }
}
