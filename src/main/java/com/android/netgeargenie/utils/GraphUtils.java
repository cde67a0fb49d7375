package com.android.netgeargenie.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.HealthAPTrafficModel;
import com.android.netgeargenie.models.HealthCoordinatesModel;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.VerticalTextView;
import com.android.netgeargenie.view.custom.XYMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers for the clients and traffic health charts. mStrDataUsageUnit and mStrDateLabel
 * are static state shared by all charts and calls, so results depend on call order.
 */
public class GraphUtils {

    private static final String logTag = GraphUtils.class.getSimpleName();

    public final static int INT_DATA_UNIT_TB = 201;
    public final static int INT_DATA_UNIT_GB = 202;
    public final static int INT_DATA_UNIT_MB = 203;
    public final static int INT_DATA_UNIT_KB = 204;
    /**
     * Written by resolveDataUsageUnitCode and read when setDataOnChart builds the traffic marker,
     * so the marker shows the unit resolved most recently.
     */
    public static String mStrDataUsageUnit = "";
    /**
     * Last day seen by formatDateOrTimeLabel; it decides whether the next label shows a date or a
     * time.
     */
    public static String mStrDateLabel = "";

    /**
     * To check the health API traffic data is empty or not
     */
    public static boolean checkIfClientsListTrafficDataIsEmpty(List<HealthAPTrafficModel> healthAPTrafficModelList) {
        // A null list counts as empty, as does a list whose entries all have null or empty data.
        // The entries themselves must be non-null.
        if (healthAPTrafficModelList != null) {
            for (int i = 0; i < healthAPTrafficModelList.size(); i++) {
                if (healthAPTrafficModelList.get(i).getData() != null && !healthAPTrafficModelList.get(i).getData().isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Function to convert data usage in Bytes(default unit) to other provided unit code. If the unit code is not
     * recognised, the data usage is divided by itself.
     *
     * @param dataUsageInBytes: Data usage in bytes
     * @param byteConvertUnitCode: Bytes convert unit code
     * @return data usage in converted unit
     */
    public static double convertTrafficFromBytes(long dataUsageInBytes, int byteConvertUnitCode) {
        double convertedUsage;
        // Zero and negative inputs return 0 before the switch, so the default branch never divides
        // by zero. Example: 1536 bytes with INT_DATA_UNIT_KB gives 1536 / 1024 = 1.5.
        if (dataUsageInBytes <= 0) {
            return 0;
        }
        switch (byteConvertUnitCode) {
            case INT_DATA_UNIT_TB:
                convertedUsage = dataUsageInBytes / getTerabyteFactor();
                break;
            case INT_DATA_UNIT_GB:
                convertedUsage = dataUsageInBytes / getGigabyteFactor();
                break;
            case INT_DATA_UNIT_MB:
                convertedUsage = dataUsageInBytes / getMegabyteFactor();
                break;
            case INT_DATA_UNIT_KB:
                convertedUsage = dataUsageInBytes / getKilobyteFactor();
                break;
            default:
                // Any positive input yields exactly 1.0 here.
                convertedUsage = dataUsageInBytes / (double) dataUsageInBytes;
        }
        return convertedUsage;
    }

    /**
     * Function to format Chart X Axis date label
     *
     * @param healthChart: Health LineChart
     * @param healthChartTraffic: Health LineChart traffic
     * @param dateValueList: X Axis Timestamp values list
     * @param timeValueList: X Axis Date/Time values list
     */
    public static void formatXAxisValuesLineGraph(LineChart healthChart, LineChart healthChartTraffic, final Map<Float, String> dateValueList,
            final Map<Float, String> timeValueList) {
        if (healthChart != null && healthChart.getXAxis() != null) {
            // The lambdas keep the passed maps and use them as a label cache. Clearing a map makes
            // its chart relabel values on the next draw.
            healthChart.getXAxis().setValueFormatter((value, axis) -> formatFirstChartXValue(dateValueList, value, axis));
        }

        if (healthChartTraffic != null && healthChartTraffic.getXAxis() != null) {
            healthChartTraffic.getXAxis().setValueFormatter((value, axis) -> formatSecondChartXValue(timeValueList, value, axis));
        }
    }

    /**
     * Function to format Chart Y Axis value labels
     *
     * @param healthChart: Health LineChart
     * @param healthChartTraffic: Health LineChart traffic
     */
    public static void formatYAxisValuesLineGraph(LineChart healthChart, LineChart healthChartTraffic) {
        if (healthChart != null && healthChart.getAxisLeft() != null) {
            // The clients axis truncates, so 2.9 shows "2". The traffic axis rounds, so 2.5 shows
            // "3".
            healthChart.getAxisLeft().setValueFormatter((value, axis) -> formatYAxisAsInteger(value, axis));
        }

        if (healthChartTraffic != null && healthChartTraffic.getAxisLeft() != null) {
            healthChartTraffic.getAxisLeft().setValueFormatter((value, axis) -> formatYAxisRounded(value, axis));
        }
    }

    /**
     * Function to reset the zoomed chart
     *
     * @param healthChart: Health LineChart
     * @param healthChartTraffic: Health LineChart traffic
     * @param isClientsCharts: Bool flag to check which health chart(Clients or Traffic reset to be done if graph is zoombed
     */
    private static void resetChartZoom(LineChart healthChart, LineChart healthChartTraffic, final boolean isClientsCharts) {
        if (isClientsCharts) {
            if (healthChart != null) {
                // The chart multiplies its current scale by these factors and clamps the result to
                // the viewport's minimum scale, so 0 returns it to the unzoomed view.
                healthChart.zoom(0, 0, 0, 0);
            }
        } else {
            if (healthChartTraffic != null) {
                healthChartTraffic.zoom(0, 0, 0, 0);
            }
        }
    }

    /**
     * Function to set data on the line chart
     *
     * @param context: ActivityContext
     * @param isClientsCharts: Bool flag to check which health chart(Clients or Traffic should be updated with refreshed data
     * @param maxYAxisValue: Max magnitude Y axis value
     * @param currentTimeStamp: Current timestamp
     * @param lastDayTimeStamp: Last 24 hour timestamp will be reference as for X axis min timestamp for data plotting
     * @param dataSetList: Line data set list
     * @param healthChart: Health LineChart
     * @param healthChartTraffic: Health LineChart traffic
     */
    public static void setDataOnChart(Activity context, boolean isClientsCharts, long maxYAxisValue, long currentTimeStamp, long lastDayTimeStamp,
            List<ILineDataSet> dataSetList, LineChart healthChart, LineChart healthChartTraffic, ImageView imageViewRightArrow1, ImageView imageViewLeftArrow1,
            ImageView imageViewRightArrow2, ImageView imageViewLeftArrow2, VerticalTextView vLabel1, CustomTextView vLabel2, VerticalTextView vLabel3,
            CustomTextView vLabel4, CustomTextView vLabel5) {

        // Update chart Y axis value as per new traffic data set (Max Value) and refresh
        setYAxisRange(healthChart, healthChartTraffic, isClientsCharts, maxYAxisValue);

        // Reset Chart zoom
        resetChartZoom(healthChart, healthChartTraffic, isClientsCharts);

        // Update chart X axis value as per new traffic data set and refresh
        setXAxisRange(healthChart, healthChartTraffic, isClientsCharts, lastDayTimeStamp, currentTimeStamp);

        // dataSetList must be non-null. An empty list leaves the chart's previous data in place
        // and only switches the no-data views.
        if (!dataSetList.isEmpty()) {
            LineData lineData;
            MarkerView rightXYMarkerView;

            lineData = new LineData(dataSetList);
            lineData.setValueTextSize(9f);
            if (isClientsCharts) { // Clients
                healthChart.setData(lineData);
                rightXYMarkerView = new XYMarkerView(context, lineData, context.getResources().getString(R.string.clients),
                        "", (value, axisBase) -> formatClientsMarkerTime(value, axisBase));
                rightXYMarkerView.setChartView(healthChart);
                healthChart.setMarker(rightXYMarkerView);
            } else { // Traffic
                healthChartTraffic.setData(lineData);
                // The unit label is taken from mStrDataUsageUnit at this point, so it is whatever
                // getDataUsageUnitFromTrafficList resolved last.
                rightXYMarkerView = new XYMarkerView(context, lineData, context.getResources().getString(R.string.traffic),
                        mStrDataUsageUnit, (value, axisBase) -> formatTrafficMarkerTime(value, axisBase));
                rightXYMarkerView.setChartView(healthChartTraffic);
                healthChartTraffic.setMarker(rightXYMarkerView);
            }
            manageNoDataViesVisibility(isClientsCharts, true, vLabel1, vLabel2, imageViewLeftArrow1,
                    imageViewRightArrow1, vLabel3, vLabel4, vLabel5, imageViewLeftArrow2, imageViewRightArrow2);
        } else {
            manageNoDataViesVisibility(isClientsCharts, false, vLabel1, vLabel2, imageViewLeftArrow1,
                    imageViewRightArrow1, vLabel3, vLabel4, vLabel5, imageViewLeftArrow2, imageViewRightArrow2);
        }
        // Both charts are redrawn whichever one was updated, so neither chart may be null.
        healthChart.invalidate();
        healthChartTraffic.invalidate();

        // Each call replaces the gesture listener already on each chart.
        setChartGesture(healthChart, imageViewRightArrow1, imageViewLeftArrow1);
        setChartGesture(healthChartTraffic, imageViewRightArrow2, imageViewLeftArrow2);
    }

    /**
     * Function to hide/show the no data views
     *
     * @param isForClients: Bool flag to set view visibility for Clients or traffic
     * @param isDataAvailable: Bool flag to give view visibility status true for data available and false when no data
     * available
     */
    public static void manageNoDataViesVisibility(boolean isForClients, boolean isDataAvailable, VerticalTextView vLabel1, final CustomTextView vLabel2,
            ImageView vIcon1, ImageView vIcon2, VerticalTextView vLabel3, final CustomTextView vLabel4, CustomTextView vLabel5, ImageView vIcon3,
            ImageView vIcon4) {
        if (isForClients) { // Clients
            // This label turns INVISIBLE rather than GONE, so it keeps its layout space while the
            // other views collapse.
            vLabel1.setVisibility(isDataAvailable ? View.VISIBLE : View.INVISIBLE);
            vLabel2.setVisibility(isDataAvailable ? View.VISIBLE : View.GONE);
            vIcon1.setVisibility(isDataAvailable ? View.VISIBLE : View.GONE);
            vIcon2.setVisibility(isDataAvailable ? View.VISIBLE : View.GONE);
        } else {
            // The flag passed on is isDataAvailable, so true shows the traffic views too, and
            // vLabel3 likewise keeps its space.
            setNoDataViewsVisibility(isDataAvailable, vLabel3, vLabel4, vLabel5, vIcon3, vIcon4);
        }
    }

    /**
     * Function to get Gigabyte factor
     *
     * @return Gigabyte factor in double
     */
    private static Double getGigabyteFactor() {
        // Factors are binary: 1024^3 = 1073741824 bytes per GB.
        return Math.pow(1024, 3);
    }

    /**
     * Function to get kilobyte factor
     *
     * @return kilobyte factor in double
     */
    private static Double getKilobyteFactor() {
        return Math.pow(1024, 1);
    }

    /**
     * Function to get Megabyte factor
     *
     * @return Megabyte factor in double
     */
    private static Double getMegabyteFactor() {
        return Math.pow(1024, 2);
    }

    /**
     * Function to get Terabyte factor
     *
     * @return Terabyte  factor in double
     */
    private static Double getTerabyteFactor() {
        return Math.pow(1024, 4);
    }

    /**
     * Function to get Unit factor in double
     *
     * @param unitCode: Provide the unit code for which conversion factor is required.
     * @return unit factor in double value
     */
    private static Double getUnitFactor(int unitCode) {
        //default value
        Double unitFactor = getKilobyteFactor();
        // Any other code, INT_DATA_UNIT_KB included, falls back to the kilobyte factor of 1024.
        if (unitCode == INT_DATA_UNIT_TB) {
            unitFactor = getTerabyteFactor();
        } else if (unitCode == INT_DATA_UNIT_GB) {
            unitFactor = getGigabyteFactor();
        } else if (unitCode == INT_DATA_UNIT_MB) {
            unitFactor = getMegabyteFactor();
        }
        return unitFactor;
    }

    /**
     * Function to get DataUnitCode
     *
     * @param dataUsageInBytes: Provide data usage in bytes.
     *
     * @return dataUsageUnitCode: code has been returned corresponding to data usage unit sent in param.
     */
    public static int getDataUnitCode(long dataUsageInBytes) {
        int dataUsageUnitCode;
        // value in TB
        double trafficInTBytes = convertTrafficFromBytes(dataUsageInBytes, INT_DATA_UNIT_TB);
        // The thresholds are strict, so exactly one unit stays in the smaller unit. 1073741824
        // bytes is 1.0 GB and reports INT_DATA_UNIT_MB, while 1.5 GB reports INT_DATA_UNIT_GB.
        // Zero or negative input reports INT_DATA_UNIT_KB.
        if (trafficInTBytes > 1) {
            dataUsageUnitCode = INT_DATA_UNIT_TB;
        } else {
            // value in GB
            double trafficInGBytes = convertTrafficFromBytes(dataUsageInBytes, INT_DATA_UNIT_GB);
            if (trafficInGBytes > 1) {
                dataUsageUnitCode = INT_DATA_UNIT_GB;
            } else {
                // value in MB
                double trafficInMBytes = convertTrafficFromBytes(dataUsageInBytes, INT_DATA_UNIT_MB);
                if (trafficInMBytes > 1) {
                    dataUsageUnitCode = INT_DATA_UNIT_MB;
                } else { // value in KB
                    dataUsageUnitCode = INT_DATA_UNIT_KB;
                }
            }
        }
        return dataUsageUnitCode;
    }

    /**
     * Function to return MAx value for Traffic graph in bytes
     *
     * @param dataUsageInBytes: Max Data usage in bytes.
     *
     * @return MaxValue for Traffic graph in bytes
     */
    public static long getMaxValueForTraffic(long dataUsageInBytes)
    {
        // Any exception is logged, and 0 is returned.
        try {
            // get DataUnitCode
            int dataUnitCode = getDataUnitCode(dataUsageInBytes);
            // value after conversion
            double convertedValue = convertTrafficFromBytes(dataUsageInBytes, dataUnitCode);
            // value to be used for calulation
            long convertedValueNew = Math.round(convertTrafficFromBytes(dataUsageInBytes, dataUnitCode));

            // calculate the max value, which will be represented by Upper side of the barGraph.
            if (convertedValue > convertedValueNew) {
                // Rounds the converted value up to a whole unit. 1.2 GB rounds to 1 and is bumped
                // to 2, while 1.6 GB rounds to 2 and stays there.
                convertedValueNew = convertedValueNew+1;
            }
            if (dataUsageInBytes <= 0) {
                convertedValueNew = 0;
            }
            // The whole-unit maximum is scaled back to bytes with getUnitFactor, so it can be
            // plotted against byte values.
            long value = NetgearUtils.getMaxValueForBarGraph(convertedValueNew);
            // value is multiplied with the unit factor to get max value in bytes again, so that this could be plotted on graph
            if (convertedValueNew > 1) {
                return (long) (value * getUnitFactor(dataUnitCode));
            } else {
                return (long) (value * getUnitFactor(dataUnitCode));
            }
        }
        catch (Exception e) {
            NetgearUtils.showErrorLog(logTag, " Exception error : " + e);
            return 0;
        }
    }

    /**
     * Function to convert DataUsage from Kb to the given unit
     *
     * @param inputDataUsage : DataUsage to be converted
     * @param dataUsageUnitCode :DataUsage unit used in which app is working.
     *
     * @return ConvertedDataUsage : DataUsage got after conversion in the given unit.
     */
    public static float getDataUsage(int dataUsageUnitCode, float inputDataUsage)
    {
        float convertedDataUsage;
        // Input is in KB, and codes other than TB, GB and MB return it unchanged.
        if (dataUsageUnitCode == INT_DATA_UNIT_TB) {
            convertedDataUsage = NetgearUtils.convertTrafficDataInTBFromKb(inputDataUsage);
        } else if (dataUsageUnitCode == INT_DATA_UNIT_GB) {
            convertedDataUsage = NetgearUtils.convertTrafficDataInGBFromKb(inputDataUsage);
        } else if (dataUsageUnitCode == INT_DATA_UNIT_MB) {
            convertedDataUsage = NetgearUtils.convertTrafficDataInMBFromKb(inputDataUsage);
        } else {
            convertedDataUsage = inputDataUsage;
        }
        return convertedDataUsage;
    }

    /**
     * Function to Format X axis value as Time and Date
     *
     * @param trafficPattern : Map containing time/date value
     * @param value : value of X axis
     *
     * @return label : label got after formatting the values.
     */
    public static String getXAxisFormattedValue(Map<Float, String> trafficPattern, float value)
    {
        String label;
        // Each X value is formatted once and then reused from the map, so a label keeps the
        // date-or-time form chosen on its first use.
        if (!trafficPattern.containsKey(value)) {
            try {
                label = formatDateOrTimeLabel((long) value);
            } catch (ArrayIndexOutOfBoundsException ex) {
                label = "";
            }
            // An empty label from a failed format is cached as well, so that value is not
            // formatted again.
            trafficPattern.put(value, label);
        } else {
            label = trafficPattern.get(value);
        }
        return label;
    }

    /**
     * Function to Format X axis value as date and time.
     *
     * @param timeStamp : value of timestamp.
     *
     * @return DateOrTime : String containing date/time.
     */
    private static String formatDateOrTimeLabel(long timeStamp)
    {
        // X values are treated as seconds and converted to milliseconds for Date.
        timeStamp *= 1000;
        // Locale.ENGLISH keeps month abbreviations fixed whatever the device language; the
        // device's default time zone still applies.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        String text = dateFormat.format(new Date(timeStamp));
        String time = timeFormat.format(new Date(timeStamp));

        // The first label ever formatted is a time. After that, a label is the date only when its
        // day differs from the last day seen, and the time otherwise.
        if (!text.equals(mStrDateLabel)) {
            if (TextUtils.isEmpty(mStrDateLabel)) {
                mStrDateLabel = text;
                return time;
            } else {
                mStrDateLabel = text;
                return text;
            }
        } else {
            return time;
        }
    }

    /**
     * Function to initialize the line chart
     *
     * @param context : passing the context of the activity
     * @param chart : Line chart for initialize.
     */
    public static void initialiseLineCharts(Activity context, LineChart chart) {

        initializeLineChart(chart);

        chart.setNoDataText(context.getResources().getString(R.string.no_data_available));
        chart.setNoDataTextColor(ContextCompat.getColor(context, R.color.black));
        // Six labels with force set to true match the six steps laid out by setYAxisRange.
        chart.getXAxis().setLabelCount(5);
        chart.getAxisLeft().setLabelCount(6, true);
    }

    /**
     * Function to initialize the line chart
     *
     * @param chart : Line chart for initialize.
     */
    public static LineChart initializeLineChart(LineChart chart) {
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);
        chart.setScaleEnabled(true);
        chart.setScaleXEnabled(true);
        // Only horizontal zoom is allowed; the Y range stays as setYAxisRange left it.
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(true);
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(8f);
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(8f, 8f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        // 310 degrees is the same tilt as -50 degrees.
        xAxis.setLabelRotationAngle(310f);
        xAxis.setGranularity(1f);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawAxisLine(true);
        yAxis.enableGridDashedLine(8f, 8f, 0f);
        return chart;
    }

    /**
     * Function to check the UnitCode for DataUsage.
     *
     * @param context : passing the context of the activity
     * @param dataUsageInKb : dataUsage got in Kb.
     *
     * @return dataUsageUnitCode : Code for DataUsageUnit.
     */
    private static int resolveDataUsageUnitCode(Activity context, float dataUsageInKb)
    {
        int dataUsageUnitCode;
        // value in MB
        dataUsageInKb = dataUsageInKb / 1024;
        // value in GB
        float dataUsageInGb = dataUsageInKb / 1024;
        // value in TB
        float dataUsageInTB = dataUsageInGb / 1024;
        // Input is in KB, so after the first division dataUsageInKb actually holds MB. Example:
        // 2097152 KB is 2048 MB, or 2 GB, so GB is chosen. The thresholds are strict.
        if (dataUsageInTB > 1) {
            dataUsageUnitCode = INT_DATA_UNIT_TB;
            mStrDataUsageUnit = context.getResources().getString(R.string.tbps);
        } else if (dataUsageInGb > 1) {
            dataUsageUnitCode = INT_DATA_UNIT_GB;
            mStrDataUsageUnit = context.getResources().getString(R.string.gbps);
        } else if (dataUsageInKb > 1) {
            dataUsageUnitCode = INT_DATA_UNIT_MB;
            mStrDataUsageUnit = context.getResources().getString(R.string.mbps);
        } else {
            // Kbps unit code
            dataUsageUnitCode = 103;
            mStrDataUsageUnit = context.getResources().getString(R.string.kbps);
        }
        return dataUsageUnitCode;
    }

    /**
     * Function to check the max DataUnit for all the traffic value
     *
     * @param context : Activity context
     * @param healthAPTrafficModelList : List containing traffic data
     * @param isDataPackDetailResp : flag to check data received from Data packedge details
     * @return UnitCode for DataUnit used in app
     *
     */
    public static int getDataUsageUnitFromTrafficList(Activity context, List<HealthAPTrafficModel> healthAPTrafficModelList, boolean isDataPackDetailResp)
    {
        List<Float> maxTrafficValueList = new ArrayList<>();
        // healthAPTrafficModelList must be non-null. Entries with null or empty data are skipped.
        for (int i = 0; i < healthAPTrafficModelList.size(); i++) {
            List<HealthCoordinatesModel> healthCoordinatesModelList = healthAPTrafficModelList.get(i).getData();
            if (healthCoordinatesModelList != null && !healthCoordinatesModelList.isEmpty()) {
                for (int j = 0; j < healthCoordinatesModelList.size(); j++) {
                    maxTrafficValueList.add(healthCoordinatesModelList.get(j).getDataUsage());
                }
            }
        }
        float maxTrafficValue=0;
        int dataUsageUnit= 0;
        // With no points at all, 0 is returned and mStrDataUsageUnit keeps its previous value.
        if (!maxTrafficValueList.isEmpty()) {
            // get Max traffic usage value from array list
            maxTrafficValue = Collections.max(maxTrafficValueList);
            // Data-pack responses hold bytes, so they are divided by 1024 first because
            // resolveDataUsageUnitCode expects KB.
            if (isDataPackDetailResp) {
                // Convert value from byte to Kb
                maxTrafficValue = maxTrafficValue / 1024;
                // get max traffic value unit code
                dataUsageUnit = resolveDataUsageUnitCode(context, maxTrafficValue);
            } else {
                // get max traffic value unit code
                dataUsageUnit = resolveDataUsageUnitCode(context, maxTrafficValue);
            }
        }
        return dataUsageUnit;
    }

    /**
     * Function to set the chart Gesture.
     *
     * @param healthChartObj : Chart object of which gesture listener is to set
     * @param imageViewRightArrow : ImageView Right arrow
     * @param imageViewLeftArrow : ImageView left arrow
     *
     */
    public static void setChartGesture(LineChart healthChartObj, ImageView imageViewRightArrow, ImageView imageViewLeftArrow) {
        // A null chart is ignored. Afterwards, both arrows are updated only when a gesture ends.
        if (healthChartObj != null) {
            // Check Min | current | max for Right arrow
            if (healthChartObj.getHighestVisibleX() < healthChartObj.getXChartMax()) {
                imageViewRightArrow.setVisibility(View.VISIBLE);
            }

            if (healthChartObj.getLowestVisibleX() > healthChartObj.getXChartMin()) {
                imageViewLeftArrow.setVisibility(View.VISIBLE);
            }

            // Set Chart gesture listener
            healthChartObj.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                }

                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    // Check Min | current | max and update visibility of Right and Left arrow
                    float lowestVisibleX = healthChartObj.getLowestVisibleX();
                    float highestVisibleX = healthChartObj.getHighestVisibleX();
                    float xChartMax = healthChartObj.getXChartMax();
                    float xChartMin = healthChartObj.getXChartMin();

                    // update the visibility of left arrow if scrolling is more than just x= 0
                    imageViewLeftArrow.setVisibility((lowestVisibleX <= xChartMin) ? View.GONE : View.VISIBLE);

                    // hide the Right Arrow when the highest visible X value has reached the chart max
                    imageViewRightArrow.setVisibility((highestVisibleX >= xChartMax) ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onChartLongPressed(MotionEvent me) {
                }

                @Override
                public void onChartDoubleTapped(MotionEvent me) {
                }

                @Override
                public void onChartSingleTapped(MotionEvent me) {
                }

                @Override
                public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                }

                @Override
                public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                }

                @Override
                public void onChartTranslate(MotionEvent me, float dX, float dY) {
                }
            });
        }
    }

    /**
     * Method to manage no data views visibility
     *
     * @param vLabel3: Label 3
     * @param vLabel4: Label 4
     * @param vLabel5: Label 5
     * @param vIcon3:  Icon 3
     * @param vIcon4:  Icon 4
     */
    private static void setNoDataViewsVisibility(boolean isDataEmpty, VerticalTextView vLabel3, CustomTextView vLabel4, CustomTextView vLabel5, ImageView vIcon3,
            ImageView vIcon4) {
        vLabel3.setVisibility(isDataEmpty ? View.VISIBLE : View.INVISIBLE);
        vLabel4.setVisibility(isDataEmpty ? View.VISIBLE : View.GONE);
        vLabel5.setVisibility(isDataEmpty ? View.VISIBLE : View.GONE);
        vIcon3.setVisibility(isDataEmpty ? View.VISIBLE : View.GONE);
        vIcon4.setVisibility(isDataEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Method to format the chart Y axis divisions
     *
     * @param maxYAxisValue: Max Y axis value
     */
    private static void setYAxisRange(LineChart healthChart, LineChart healthChartTraffic, boolean isClientsCharts, long maxYAxisValue) {
        // Example: a maximum of 10 rounds up to 12, with granularity 3 and axis top 15, giving
        // labels 0, 3, 6, 9, 12, 15. Values below 4 become 4, and 4 itself keeps granularity 1,
        // with top 5.
        float granularity = 1;
        if (maxYAxisValue < 4) {
            maxYAxisValue = 4;
        } else if (maxYAxisValue > 4) {
            // The long remainder is compared as a float; only exact multiples of 4 skip rounding
            // up.
            if (Float.compare(maxYAxisValue % 4, 0) != 0) {
                maxYAxisValue = (4 * ((maxYAxisValue / 4) + 1));
            }
            // This division is exact, because the value is now a multiple of 4.
            granularity = (float) (maxYAxisValue / 4);
        }
        if (isClientsCharts) { // Clients
            if (healthChart != null && healthChart.getAxisLeft() != null) {
                // One extra granularity step above the maximum gives five intervals for the six
                // forced labels.
                healthChart.getAxisLeft().setAxisMaximum((float) maxYAxisValue + granularity);
                healthChart.getAxisLeft().setLabelCount(6, true);
                healthChart.getAxisLeft().setGranularity(granularity);
            }
        } else {
            if (healthChartTraffic != null && healthChartTraffic.getAxisLeft() != null) {
                healthChartTraffic.getAxisLeft().setAxisMaximum((float) maxYAxisValue + granularity);
                healthChartTraffic.getAxisLeft().setLabelCount(6, true);
                healthChartTraffic.getAxisLeft().setGranularity(granularity);
            }
        }
    }

    /**
     * Method to format the chart X axis Date/Time divisions
     *
     * @param lastDayTimeStamp: Last 24 hour timestamp will be reference as for Min timestamp for data plotting
     * @param currentTimeStamp: Current timestamp
     */
    private static void setXAxisRange(LineChart healthChart, LineChart healthChartTraffic, boolean isClientsCharts, long lastDayTimeStamp, long currentTimeStamp) {
        // Timestamps below 1 are raised to 1.
        if (currentTimeStamp < 1) {
            currentTimeStamp = 1;
        }

        // To check the Zoom scale format on the chart
        long zoomScaleFactor = (currentTimeStamp - lastDayTimeStamp) / 1440 * 2;
        // Maximum X zoom is (current - lastDay) / 1440 * 2 in integer arithmetic. A span of 86400
        // gives 60 * 2 = 120, and spans under 1440 give 0.
        if (isClientsCharts) { //Clients
            healthChart.getXAxis().setAxisMinimum(lastDayTimeStamp);
            healthChart.getXAxis().setAxisMaximum(currentTimeStamp);
            healthChart.getViewPortHandler().setMaximumScaleX(zoomScaleFactor);
        } else {
            healthChartTraffic.getXAxis().setAxisMinimum(lastDayTimeStamp);
            healthChartTraffic.getXAxis().setAxisMaximum(currentTimeStamp);
            healthChartTraffic.getViewPortHandler().setMaximumScaleX(zoomScaleFactor);
        }
    }

    private static String formatFirstChartXValue(Map<Float, String> dateValueList, float value, AxisBase axis) {
        // Negative X values are formatted and cached under their absolute value.
        return getXAxisFormattedValue(dateValueList, Math.abs(value));
    }

    private static String formatSecondChartXValue(Map<Float, String> timeValueList, float value, AxisBase axis) {
        return getXAxisFormattedValue(timeValueList, Math.abs(value));
    }

    private static String formatYAxisAsInteger(float value, AxisBase axis) {
        return ((int) value) + "";
    }

    private static String formatYAxisRounded(float value, AxisBase axis) {
        return Math.round(value) + "";
    }

    private static String formatClientsMarkerTime(float value, AxisBase axisBase) {
        return NetgearUtils.convertTimeStampToDDMMMHHMMFormat((long) value);
    }

    private static String formatTrafficMarkerTime(float value, AxisBase axisBase) {
        return NetgearUtils.convertTimeStampToDDMMMHHMMFormat((long) value);
    }

    /**
     * Function to generate Center spannable text for Charts
     *
     * @param activity  current activity objet
     * @param preference client count text
     */
    public static SpannableString generateCenterSpannableText(Activity activity, String preference) {
        SpannableString centerText;

        // Only the exact text "1" takes the singular string. preference must be non-null, since
        // its length is read below.
        if ("1".equals(preference)) {
            centerText = new SpannableString(preference + "\n" + activity.getResources().getString(R.string.client));
        } else {
            centerText = new SpannableString(preference + "\n" + activity.getResources().getString(R.string.clients));
        }

        if (preference.length() > 0) {
            if (centerText.toString().contains("C")) {
                // Styling depends on the first uppercase 'C' in the text. For "12\nClients" it
                // sits at index 3, so double size covers indices 0-1, the count before the
                // newline. Text without a 'C' gets no styling.
                centerText.setSpan(new RelativeSizeSpan(2.0f), 0, centerText.toString().indexOf('C') - 1, 0);
                // Relative sizes multiply, so this 1.0 span over the whole text leaves the count
                // at double size.
                centerText.setSpan(new RelativeSizeSpan(1.0f), 0, centerText.length(), 0);
                centerText.setSpan(new StyleSpan(Typeface.NORMAL), 0, centerText.length(), 0);
                centerText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.grey_Brown)), 0, centerText.toString().indexOf('C') - 1, 0);
                centerText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.grey_Brown)), 0, centerText.length(), 0);
            }

        }
        return centerText;
    }

    /**
     * Function to handle no internet connection on device and show dialog accordingly
     *
     * @param activity  current activity objet
     */

    public static void noInternetConnection(Activity activity) {
        // The progress dialog is hidden first so it does not stay over the alert; OK then goes
        // back from the activity.
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection),
                activity.getResources().getString(R.string.ok),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {
                    }
                }, false);
    }
}
