/*
 * Shows mobile-hotspot traffic for one device: a grouped bar chart of download and upload for
 * today, yesterday, this week and this month, plus used data, days remaining, billing start and
 * plan limit. onCreate reads the device id from the launching intent and registers
 * showTrafficDetails as the observer of the view model's traffic data. It then sets up the header
 * and asks the view model for the details, or shows a no-connection dialog when offline. Byte
 * counts become readable numbers in two steps: formatDataUnit picks a unit name and convertToUnit
 * divides by that unit's power of 1024.
 */
package com.android.netgeargenie.mhs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MhsTrafficDetailsScreen extends BaseActivity implements ShowCommonErrorMessageNavigator {

    /**
     * Set to this in onCreate and used as the Context for connectivity checks, dialogs, session
     * lookups and unit formatting, so every method using it must run after onCreate assigns it.
     */
    private Activity activity;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; calling unbind a second
     * time throws, so onDestroy is its one caller.
     */
    private Unbinder unbinder;
    @Inject
    MhsInfoVM mhsInfoViewModel;
    @BindView(R.id.mTvDataTransferred)
    CustomTextView mTvDataTransferred;
    @BindView(R.id.mTvUsed)
    CustomTextView mTvUsed;
    @BindView(R.id.mTvDaysRemaining)
    CustomTextView mTvDaysRemaining;
    @BindView(R.id.mTvPlanLimit)
    CustomTextView mTvPlanLimit;
    @BindView(R.id.mTvBillingStart)
    CustomTextView mTvBillingStart;
    private String serialNumber = "";
    /**
     * Stays empty unless the launching intent carries a deviceId extra, and is passed unchanged to
     * the traffic request.
     */
    private String deviceId = "";
    private String deviceName = "";
    /**
     * Unit chosen in renderTrafficChart and shared by all eight bars, so their heights are on one
     * scale.
     */
    private String dataUnit = "";

    /**
     * Looked up in showTrafficDetails just before renderTrafficChart uses it, so it is null until
     * the first response arrives.
     */
    private BarChart trafficChart;


    /**
     * Issues the request only when online; the result comes back through the LiveData observed in
     * observeTrafficDetails, not as a return value.
     */
    private void fetchTrafficDetails() {
        if (NetgearUtils.isOnline(activity)) {
            mhsInfoViewModel.callGetMhsTrafficDetails(deviceId);
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    // Picks the largest unit that the biggest of the given byte counts reaches
    private String formatDataUnit(long... values) {
        // Starting at 0 means that no arguments, or only negative values, fall through to "Bytes".
        long maxValue = 0;
        for (long value : values) {
            maxValue = Math.max(maxValue, value);
        }
        // Thresholds are 2^40, 2^30, 2^20 and 2^10, matching the divisors in convertToUnit; e.g.
        // 5,368,709,120 bytes is at least 2^30 but below 2^40, so "GB", and convertToUnit then
        // yields 5.0.
        if (maxValue >= 1099511627776L) {
            return "TB";
        } else if (maxValue >= 1073741824L) {
            return "GB";
        } else if (maxValue >= 1048576L) {
            return "MB";
        } else if (maxValue >= 1024L) {
            return "KB";
        } else {
            return "Bytes";
        }
    }

    /**
     * Each field keeps its empty-string default when the matching extra is absent.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.hasExtra("serialNo")) {
                serialNumber = intent.getStringExtra("serialNo");
            }
            if (intent.hasExtra("deviceId")) {
                deviceId = intent.getStringExtra("deviceId");
            }
            if (intent.hasExtra("deviceName")) {
                deviceName = intent.getStringExtra("deviceName");
            }
        }
    }

    /**
     * Builds two bar series at x indices 0 to 3 (today, yesterday, week, month) and hands them to
     * the chart; a null response leaves the chart untouched.
     */
    private void renderTrafficChart(MhsTrafficDetailsModel.Details.TrafficDataResponse trafficDataResponse) {
        if (trafficDataResponse != null) {
            ArrayList<BarEntry> downloadDataEntries = new ArrayList<>();
            ArrayList<BarEntry> uploadDataEntries = new ArrayList<>();

            // Label order must match the x indices 0 to 3 given to the BarEntry objects below,
            // because IndexAxisValueFormatter maps each index to the label at that position.
            String[] labels = {getResources().getString(R.string.today), getResources().getString(R.string.yesterday), getResources().getString(R.string.this_week), getResources().getString(R.string.this_month)};

            long todayUploadBytes = trafficDataResponse.getTodayUpload();
            long todayDownloadBytes = trafficDataResponse.getTodayDownload();
            long yesterdayUploadBytes = trafficDataResponse.getYesterdayUpload();
            long yesterdayDownloadBytes = trafficDataResponse.getYesterdayDownload();
            long weekUploadBytes = trafficDataResponse.getWeekUpload();
            long weekDownloadBytes = trafficDataResponse.getWeekDownload();
            long monthUploadBytes = trafficDataResponse.getMonthUpload();
            long monthDownloadBytes = trafficDataResponse.getMonthDownload();

            // The unit comes from the month values only, yet all eight values are converted with
            // it; e.g. a 3 GiB month download gives "GB", and a 512 MiB upload today then plots as
            // 0.5.
            dataUnit = formatDataUnit(monthUploadBytes, monthDownloadBytes);

            NetgearUtils.showLog("Unit", "unit: " + dataUnit);

            String formattedUnit = CommonCodeUtils.getFormattedUnit(activity, dataUnit);
            mTvDataTransferred.setText(String.format(getString(R.string.data_transferred_with_unit), formattedUnit));

            double convertedTodayUpload = convertToUnit(todayUploadBytes, dataUnit);
            double convertedTodayDownload = convertToUnit(todayDownloadBytes, dataUnit);
            double convertedYesterdayUpload = convertToUnit(yesterdayUploadBytes, dataUnit);
            double convertedYesterdayDownload = convertToUnit(yesterdayDownloadBytes, dataUnit);
            double convertedWeekUpload = convertToUnit(weekUploadBytes, dataUnit);
            double convertedWeekDownload = convertToUnit(weekDownloadBytes, dataUnit);
            double convertedMonthUpload = convertToUnit(monthUploadBytes, dataUnit);
            double convertedMonthDownload = convertToUnit(monthDownloadBytes, dataUnit);

            // Download and upload share each x index; groupBars further down shifts them side by
            // side within that index's group.
            downloadDataEntries.add(new BarEntry(0f, (float) convertedTodayDownload));
            uploadDataEntries.add(new BarEntry(0f, (float) convertedTodayUpload));

            downloadDataEntries.add(new BarEntry(1f, (float) convertedYesterdayDownload));
            uploadDataEntries.add(new BarEntry(1f, (float) convertedYesterdayUpload));

            downloadDataEntries.add(new BarEntry(2f, (float) convertedWeekDownload));
            uploadDataEntries.add(new BarEntry(2f, (float) convertedWeekUpload));

            downloadDataEntries.add(new BarEntry(3f, (float) convertedMonthDownload));
            uploadDataEntries.add(new BarEntry(3f, (float) convertedMonthUpload));

            BarDataSet downloadDataSet = new BarDataSet(downloadDataEntries, getString(R.string.download));
            BarDataSet uploadDataSet = new BarDataSet(uploadDataEntries, getString(R.string.upload));

            downloadDataSet.setColor(ContextCompat.getColor(this, R.color.azure));
            uploadDataSet.setColor(ContextCompat.getColor(this, R.color.darkish_purple));

            downloadDataSet.setDrawValues(false);
            uploadDataSet.setDrawValues(false);

            // Data set order decides bar order inside each group: download first, then upload.
            BarData barData = new BarData(downloadDataSet, uploadDataSet);
            // Must fit the group arithmetic at groupBars; changing it without adjusting groupSpace
            // or barSpace makes each group wider or narrower than one x unit and misaligns bars
            // with their labels.
            float barWidth = 0.17f;
            barData.setBarWidth(barWidth);

            XAxis xAxis = trafficChart.getXAxis();
            xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(true);
            // Centering puts each label in the middle of a group, which groupBars places between i
            // and i+1 rather than on i.
            xAxis.setCenterAxisLabels(true);
            xAxis.setDrawGridLines(false);
            // Range -0.5 to 4 covers the four groups spanning 0 to 4, with a small left margin.
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(4);

            AxisBase yAxisLeft = trafficChart.getAxisLeft();
            // A zero floor keeps bars anchored at the baseline even when every value is 0.
            yAxisLeft.setAxisMinimum(0f);
            yAxisLeft.setValueFormatter(new CustomYAxisFormatter());

            YAxis yAxisRight = trafficChart.getAxisRight();
            yAxisRight.setEnabled(false);

            trafficChart.setFitBars(true);
            // Data is set before groupBars, which rearranges the chart's current data.
            trafficChart.setData(barData);
            trafficChart.getDescription().setEnabled(false);

            float groupSpace = 0.56f;
            float barSpace = 0.05f;
            // Each group spans (0.17 + 0.05) × 2 + 0.56 = 1 x unit, starting at 0.
            trafficChart.groupBars(0f, groupSpace, barSpace);

            trafficChart.getLegend().setEnabled(false);

            // Attached so a highlighted bar shows a marker built from the mhs_custom_marker_view
            // layout.
            MhsCustomMarkerView mv = new MhsCustomMarkerView(this, R.layout.mhs_custom_marker_view);
            mv.setChartView(trafficChart);
            trafficChart.setMarker(mv);

            // Forces a redraw with the new data and axis settings.
            trafficChart.invalidate();
        }
    }

    /**
     * Runs on each LiveData emission; a null model leaves every view unchanged.
     */
    private void showTrafficDetails(MhsTrafficDetailsModel.Details responseModel) {
        if (responseModel != null) {
            trafficChart = findViewById(R.id.mBarChart);
            renderTrafficChart(responseModel.getTrafficDataResponse());

            // Used data and plan limit each get their own unit, independent of the chart's; e.g.
            // 1,610,612,736 bytes picks "GB" and shows as "1.5 " followed by the localized GB
            // label.
            String unitUsed = formatDataUnit(responseModel.getUsedData());
            String formattedUnit = CommonCodeUtils.getFormattedUnit(activity, unitUsed);
            double convertedUsed = convertToUnit(responseModel.getUsedData(), unitUsed);
            // %.1f follows the default locale, so the decimal separator can be a comma.
            String formattedUsed = String.format("%.1f", convertedUsed) + " " + formattedUnit;
            mTvUsed.setText(formattedUsed);

            mTvDaysRemaining.setText(String.valueOf(responseModel.getDaysRemaining()));

            // Shown as the localized month-day prefix followed by the model's value as is.
            String billingStartDate = getResources().getString(R.string.month_day) + " " + responseModel.getBillingStartDate();
            mTvBillingStart.setText(billingStartDate);

            String unitPlanLimit = formatDataUnit(responseModel.getPlanLimit());
            String formattedPlanLimitUnit = CommonCodeUtils.getFormattedUnit(activity, unitPlanLimit);
            double convertedPlanLimit = convertToUnit(responseModel.getPlanLimit(), unitPlanLimit);
            String formattedPlanLimit = String.format("%.1f", convertedPlanLimit) + " " + formattedPlanLimitUnit;
            mTvPlanLimit.setText(formattedPlanLimit);
        }
    }

    /**
     * Sets the Traffic title with the current network name as subheading and wires the back icon
     * to the listener from createHeaderClickListener.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.traffic));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    @Override
    public void handleErrorMessage(Object... args) {
        String errorMsg = (String) args[0];
        // Null or empty messages are replaced with the generic error text.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getString(R.string.some_error_occurred);
        }
        // Both button callbacks are empty, so the dialog only informs.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMsg, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
            }

            @Override
            public void onClickOfPositive() {
            }
        }, false);
    }

    //=================================================================Common Overridden Methods==========================================================================//

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setNavigator and fetchTrafficDetails, which dereference
        // mhsInfoViewModel.
        AndroidInjection.inject(this);
        setContentView(R.layout.mhs_traffic);
        activity = this;
        // Binding follows setContentView so the bound views exist in the layout being searched.
        unbinder = ButterKnife.bind(this);
        mhsInfoViewModel.setNavigator(this);
        getIntentData();
        // The observer is registered before the request is sent, so showTrafficDetails receives
        // its result.
        observeTrafficDetails();
        manageHeaderView();
        fetchTrafficDetails();
    }


    /**
     * Formats y-axis labels to one decimal place and caches each string by its float value, so a
     * repeated value skips String.format.
     */
    public static class CustomYAxisFormatter implements IAxisValueFormatter {

        private final Map<Float, String> formattedCache = new HashMap<>();

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (formattedCache.containsKey(value)) {
                return formattedCache.get(value);
            } else {
                String formattedValue = String.format("%.1f", value);
                formattedCache.put(value, formattedValue);
                return formattedValue;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound text views; LiveData drops the lifecycle-bound observer at destroy, so
        // showTrafficDetails does not run on them afterwards.
        unbinder.unbind();
    }

    /**
     * Divides by the unit's binary size; "Bytes" or any other string returns the count unchanged,
     * and formatDataUnit never returns null, so the switch never sees one.
     */
    private double convertToUnit(long bytes, String unit) {
        switch (unit) {
            case "MB":
                return (double) bytes / 1048576.0;
            case "GB":
                return (double) bytes / 1073741824.0;
            case "KB":
                return (double) bytes / 1024.0;
            case "TB":
                return (double) bytes / 1099511627776.0;
            default:
                return bytes;
        }
    }

    //=========================================Listeners Implementation==========================================//

    private HeaderViewClickListener createHeaderClickListener() {
        // The back icon behaves like the system back button; the right view does nothing.
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }

    //=========================================Other Use Methods==========================================//

    private void observeTrafficDetails() {
        // Bound to this activity's lifecycle, so updates arrive only while it is active and stop
        // at destroy.
        mhsInfoViewModel.getMhsTrafficDetailsApiMutableData().observe(this, this::showTrafficDetails);
    }
}
