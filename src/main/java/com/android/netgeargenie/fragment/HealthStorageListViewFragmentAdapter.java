/*
 * Binds a list of storage volume models to list rows, each showing a volume name, a ring-shaped
 * pie chart of data, snapshot and free space, and three text labels with those sizes. getView
 * reads one model, parses its string fields into the shared long fields, derives free space, and
 * then calls setupChart (which calls populateChart) and updateLabels, which read those same
 * fields. Because the fields are shared rather than held per row, the read-then-draw steps must
 * run together inside one getView call. Rows are recycled through a ViewHolder stored as the
 * view's tag.
 */
package com.android.netgeargenie.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.HealthVolumeStorageDashboardModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a ListView-style widget; the row count and item lookup both come from the volume model
 * list.
 */
public class HealthStorageListViewFragmentAdapter extends BaseAdapter {

    private String logTag = HealthStorageListViewFragmentAdapter.class.getSimpleName();

    /**
     * Supplies the inflater, string resources and colours; getView and the chart and label helpers
     * use it without a null check.
     */
    private Activity activity;

    private LayoutInflater layoutInflater;

    /**
     * The constructor always leaves this non-null, either as a copy of the given list or as an
     * empty list.
     */
    private List<HealthVolumeStorageDashboardModel> volumeModels;
    /**
     * These values are shared by the whole adapter, not held per row. getView writes them and then
     * setupChart and updateLabels read them at once. getView sets them to zero before reading
     * each row, so a row whose field is null or empty shows zero.
     */
    private Long totalCapacity = (long) 0;
    /**
     * Never parsed from a model; getView derives it as total minus snapshots minus data.
     */
    private Long freeSpace = (long) 0;
    private Long dataSpace = (long) 0;
    private Long snapshotSpace = (long) 0;

    /**
     * Copying the list means later changes to the caller's list do not reach the adapter. The
     * inflater is fetched only when an activity is given.
     */
    HealthStorageListViewFragmentAdapter(Activity activity, List<HealthVolumeStorageDashboardModel> volumeModels) {
        this.activity = activity;
        if (volumeModels != null) {
            this.volumeModels = new ArrayList<>(volumeModels);
        } else {
            this.volumeModels = new ArrayList<>();
        }


        if (this.activity != null) {
            this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * Replaces the list the adapter reads. Unlike the constructor, it keeps the given list itself
     * rather than a copy.
     */
    void setVolumeModels(List<HealthVolumeStorageDashboardModel> volumeModels) {
        this.volumeModels = volumeModels;
    }

    @Override
    public int getCount() {
        return volumeModels.size();
    }

    @Override
    public Object getItem(int i) {
        return volumeModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are the positions themselves, so an id changes when the list order changes.
        return i;
    }

    @Override
    public View getView(final int mIntPosition, View view, ViewGroup parent) {
        String mStringSnapShot = "";
        totalCapacity = (long) 0;
        dataSpace = (long) 0;
        snapshotSpace = (long) 0;
        NetgearUtils.showLog(logTag, "mIntPosition : " + mIntPosition);
        ViewHolder holder;
        // A null view means a fresh row, so it is inflated and its holder is attached as the tag.
        // A recycled view already carries its holder.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.health_storage_viewpager_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Any failure here, such as Long.parseLong throwing on a non-numeric field, skips the rest
        // of this block. Values already parsed are kept, and the chart and labels are still drawn
        // below.
        try {
            if (volumeModels != null && !volumeModels.isEmpty()) {
                HealthVolumeStorageDashboardModel healthNASVolumeStorageDashboardModel = volumeModels.get(mIntPosition);
                if (healthNASVolumeStorageDashboardModel != null) {
                    NetgearUtils.showLog(logTag, "healthNASVolumeStorageDashboardModel details : " + healthNASVolumeStorageDashboardModel.getSnapshots() + "\n " + healthNASVolumeStorageDashboardModel.getTotalConsumed() + "\n " + healthNASVolumeStorageDashboardModel.getTotalSpace() + "\n" + healthNASVolumeStorageDashboardModel.getVolumeName());

                    if (healthNASVolumeStorageDashboardModel.getSnapshots() != null && !healthNASVolumeStorageDashboardModel.getSnapshots().isEmpty()) {
                        snapshotSpace = Long.parseLong(healthNASVolumeStorageDashboardModel.getSnapshots());
                        // The text is kept only after it parses, so the later re-parse at the end
                        // of getView cannot fail on it.
                        mStringSnapShot = healthNASVolumeStorageDashboardModel.getSnapshots();
                    } else {
                        mStringSnapShot = "";
                    }

                    if (healthNASVolumeStorageDashboardModel.getTotalConsumed() != null && !healthNASVolumeStorageDashboardModel.getTotalConsumed().isEmpty()) {
                        dataSpace = Long.parseLong(healthNASVolumeStorageDashboardModel.getTotalConsumed());
                    }

                    if (healthNASVolumeStorageDashboardModel.getTotalSpace() != null && !healthNASVolumeStorageDashboardModel.getTotalSpace().isEmpty()) {

                        totalCapacity = Long.parseLong(healthNASVolumeStorageDashboardModel.getTotalSpace());
                        if (healthNASVolumeStorageDashboardModel.getVolumeName() != null && !healthNASVolumeStorageDashboardModel.getVolumeName().isEmpty()) {
                            String nasVolumeName = healthNASVolumeStorageDashboardModel.getVolumeName();
                            NetgearUtils.showLog(logTag, " nasVolumeName : " + nasVolumeName + "mLongData-mLongSnapshot before: " + dataSpace);
                            // The consumed total counts snapshots as well, so they are taken out
                            // to get plain data, e.g. 500 - 120 = 380. This only runs when the
                            // total space is present.
                            dataSpace = dataSpace - snapshotSpace;
                            NetgearUtils.showLog(logTag, " mLongSnapshot : " + snapshotSpace + "  mLongData-mLongSnapshot after: " + dataSpace);
                            if (nasVolumeName.contains("media")) {
                                // On "media" volumes, data, total and snapshots are divided by
                                // 1024 (2048 becomes 2).
                                dataSpace = dataSpace / 1024;
                                totalCapacity = totalCapacity / 1024;
                                snapshotSpace = snapshotSpace / 1024;
                                mStringSnapShot = String.valueOf(snapshotSpace);
                                logCapacityBreakdown("" + totalCapacity);
                            } else {
                                logCapacityBreakdown("" + totalCapacity);
                            }
                        } else {
                            // Without a volume name, snapshots are still taken out of the data,
                            // but the media scaling is not applied.
                            dataSpace = dataSpace - snapshotSpace;
                            logCapacityBreakdown("" + totalCapacity);
                        }
                    } else {
                        // The data value stays as consumed space here, since snapshots are
                        // subtracted only when the total is present.
                        NetgearUtils.showLog(logTag, " VolumeCollectionModel.getCapacity() is null");
                    }


                    if (healthNASVolumeStorageDashboardModel.getVolumeName() != null && !healthNASVolumeStorageDashboardModel.getVolumeName().isEmpty()) {
                        String volName = healthNASVolumeStorageDashboardModel.getVolumeName();
                        // The "media" check above looks at the full name, but only the part after
                        // the last slash is shown, e.g. "pool/data/vol1" shows "vol1".
                        if (volName.contains("/")) {
                            NetgearUtils.showLog(logTag, " before volName : " + volName);
                            volName = volName.substring(volName.lastIndexOf('/') + 1, volName.length());
                            NetgearUtils.showLog(logTag, " after volName : " + volName);

                        }
                        holder.volumeNameText.setText(volName);
                    } else {
                        holder.volumeNameText.setText(activity.getString(R.string.volume));
                    }
                } else {
                    NetgearUtils.showLog(logTag, "Health Volume DashBoard model is null");
                }
            } else {
                NetgearUtils.showLog(logTag, "List received is null or size is zero");
            }
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
        try {
            // Sets the snapshot size again from the kept text, so a media volume uses the divided
            // value. When the model had no snapshots, the size becomes zero.
            if (mStringSnapShot != null && !mStringSnapShot.isEmpty()) {
                snapshotSpace = Long.parseLong(mStringSnapShot);
            } else {
                snapshotSpace = (long) 0;
            }

        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }

        // Example: with total 1000, snapshots 120 and data 380, free is 500. These three values
        // become the three chart slices and labels.
        freeSpace = totalCapacity - snapshotSpace - dataSpace;
        setupChart(holder);
        updateLabels(holder);
        return view;
    }

    /**
     * Parses the total and logs it with its 25, 50 and 75 percent marks, storing them in the local
     * array in reverse order (75 at index 0). The total must be a positive integer string; zero or
     * empty only logs a message.
     */
    private void logCapacityBreakdown(String total_space) {
        double[] mDoubleCapacity;
        mDoubleCapacity = new double[3];

        if (total_space != null && !total_space.isEmpty() && (Long.parseLong(total_space)) > 0) {
            NetgearUtils.showLog(logTag, "total_space : " + total_space);
            float value = Float.valueOf(total_space);
            NetgearUtils.showLog(logTag, "totalCapacity : " + NetgearUtils.formatFileSize((long) value));
            int percentage = 2;
            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    value = percentOf(total_space, 25);
                } else if (i == 1) {
                    value = percentOf(total_space, 50);
                } else if (i == 2) {
                    value = percentOf(total_space, 75);
                }
                NetgearUtils.showLog(logTag, "value percentage : " + value);

                mDoubleCapacity[percentage] = value;

                NetgearUtils.showLog(logTag, "After conversion : " + NetgearUtils.formatFileSize((long) value) + " exclude TB : " + "\n (float)Math.round(value * 100) / 100 : ");
                percentage--;

            }
        } else {
            NetgearUtils.showLog(logTag, " mLongTotal space is empty");
        }
    }

    /**
     * Integer percentage of the total, truncated. For example, a total of 2000 at 25 gives 50000 /
     * 100 = 500. A total that is not positive returns 0.
     */
    private long percentOf(String total_space, int i) {
        long value = Long.parseLong(total_space);
        if (value > 0) {
            long value_convert = i * value;
            value = value_convert / 100;
            return value;
        }
        return 0;

    }


    /**
     * Splits a formatted size such as "1.5 TB" into the number and a unit caption on the next
     * line. The number part is enlarged and coloured with one colour, and the rest with another.
     * Input without a known unit, such as "0", falls into the TB caption branch.
     */
    private SpannableString buildCenterText(String capacity) {
        SpannableString centerText = null;
        String unit = String.valueOf(capacity);

        if (capacity.contains(" TB")) {
            String name = capacity.replace(" TB", "");
            centerText = new SpannableString(name + "\n" + activity.getResources().getString(R.string.tb_total));

        } else if (capacity.contains(" GB")) {
            String name = capacity.replace(" GB", "");
            centerText = new SpannableString(name + "\n" + activity.getResources().getString(R.string.gb_total));

        } else if (capacity.contains(" MB")) {
            String name = capacity.replace(" MB", "");
            centerText = new SpannableString(name + "\n" + activity.getResources().getString(R.string.mb_total));
        } else if (capacity.contains(" KB")) {
            String name = capacity.replace(" KB", "");
            centerText = new SpannableString(name + "\n" + activity.getResources().getString(R.string.kb_total));
        } else {
            centerText = new SpannableString(capacity + "\n" + activity.getResources().getString(R.string.tb_total));

        }

        // Span bounds are measured on the input, not on the built text. For "1.5 TB", 'B' is at 5,
        // so the cut is at 4. In "1.5\n..." that covers "1.5\n" as the large part. Input with no
        // 'B', like "0", gets no spans.
        if (unit.length() > 0 && unit.contains("B")) {


            centerText.setSpan(new RelativeSizeSpan(1.6f), 0, unit.indexOf('B') - 1, 0);
            centerText.setSpan(new RelativeSizeSpan(1f), unit.indexOf('B') - 1, centerText.length(), 0);
            centerText.setSpan(new StyleSpan(Typeface.NORMAL), 0, centerText.length(), 0);
            centerText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.greyish_brown_opacity_50)), 0, unit.indexOf('B') - 1, 0);
            centerText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.grey_Brown)), unit.indexOf('B') - 1, centerText.length(), 0);

        }
        return centerText;

    }


    /**
     * Sets the chart's look and disables interaction before populateChart adds the slices. It
     * expects the shared sizes to be set already by getView.
     */
    private void setupChart(final HealthStorageListViewFragmentAdapter.ViewHolder holder) {


        holder.pieChart.setUsePercentValues(true);
        holder.pieChart.setExtraOffsets(0, 5, 0, -5);//left,top,right,bottom


        holder.pieChart.setDragDecelerationFrictionCoef(0.95f);

        holder.pieChart.setDrawHoleEnabled(true);
        holder.pieChart.setHoleColor(Color.WHITE);

        holder.pieChart.setTransparentCircleColor(Color.WHITE);
        holder.pieChart.setTransparentCircleAlpha(110);

        // The hole radius is a percentage of the chart radius, so 75 leaves a thin ring around the
        // centre text.
        holder.pieChart.setHoleRadius(75);
        holder.pieChart.setTransparentCircleRadius(68f);

        holder.pieChart.setDrawCenterText(true);

        // At 270 degrees the first slice, data, starts at the top of the ring.
        holder.pieChart.setRotationAngle(270);

        holder.pieChart.setRotationEnabled(false);
        holder.pieChart.setHighlightPerTapEnabled(false);

        Description description = holder.pieChart.getDescription();
        description.setEnabled(false);
        Legend legendmPie = holder.pieChart.getLegend();
        legendmPie.setEnabled(false);

        holder.pieChart.setNoDataText(activity.getResources().getString(R.string.no_data_available));
        holder.pieChart.setNoDataTextColor(ContextCompat.getColor(activity, R.color.black));

        populateChart(holder);

    }

    /**
     * Builds three slices from the shared sizes, in the order data, snapshots, free, each as a
     * percentage of the total. With total 1000, data 380, snapshots 120 and free 500, the slices
     * are 38, 12 and 50.
     */
    private void populateChart(HealthStorageListViewFragmentAdapter.ViewHolder holder) {

        ArrayList<PieEntry> pieEntries1 = new ArrayList<>();

        String mStringTotalSpaceToShow = NetgearUtils.formatFileSize(totalCapacity);


        if (totalCapacity > 0) {

            // The centre shows "0" whenever the capacity is not positive.
            holder.pieChart.setCenterText(buildCenterText(mStringTotalSpaceToShow));

        } else {
            holder.pieChart.setCenterText(buildCenterText("0"));

        }

        // The positive check also keeps the divisions below from dividing by zero.
        if (totalCapacity > 0) {
            float calculation_total_capacity = (dataSpace * 100.0f) / totalCapacity;
            float calculation_snapshot_capacity = (snapshotSpace * 100.0f) / totalCapacity;
            float calculation_free_capacity = (freeSpace * 100.0f) / totalCapacity;

            pieEntries1.add(new PieEntry(calculation_total_capacity, ""));
            pieEntries1.add(new PieEntry(calculation_snapshot_capacity, ""));
            pieEntries1.add(new PieEntry(calculation_free_capacity, ""));
        } else {
            // just grey chart
            pieEntries1.add(new PieEntry((float) 0.0, ""));
            pieEntries1.add(new PieEntry((float) 0.0, ""));
            pieEntries1.add(new PieEntry((float) 100.0, ""));
        }


        PieDataSet pieDataSet = new PieDataSet(pieEntries1, "");
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSelectionShift(0f);


        // Colours match the slice order: data, snapshots, then free. In the zero-capacity case,
        // only the free colour shows.
        ArrayList<Integer> colors1 = new ArrayList<>();
        colors1.add(ContextCompat.getColor(activity, R.color.azure));
        colors1.add(ContextCompat.getColor(activity, R.color.golden_graph));
        colors1.add(ContextCompat.getColor(activity, R.color.greyish_white));
        pieDataSet.setColors(colors1);


        PieData pieData1 = new PieData(pieDataSet);
        pieData1.setValueFormatter(new PercentFormatter());
        pieData1.setValueTextSize(11f);
        pieData1.setValueTextColor(Color.WHITE);
        // Slice values are not drawn on the chart, so the formatter and text styling above have no
        // visible effect while this is false.
        pieData1.setDrawValues(false);

        holder.pieChart.setData(pieData1);

        // Clears any highlight left on a recycled chart, then redraws it with the new data.
        holder.pieChart.highlightValues(null);
        holder.pieChart.invalidate();

    }

    @SuppressLint("SetTextI18n")
    private void updateLabels(HealthStorageListViewFragmentAdapter.ViewHolder holder) {
        holder.dataText.setText( String.format(activity.getResources().getString(R.string.data_with_colon), NetgearUtils.formatFileSize(dataSpace)));

        holder.snapshotText.setText(String.format(activity.getResources().getString(R.string.snapshots_with_colon), NetgearUtils.formatFileSize(snapshotSpace)));

        holder.freeText.setText(String.format(activity.getResources().getString(R.string.free_with_colon), NetgearUtils.formatFileSize(freeSpace)));
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups. getView
     * stores it as the view tag.
     */
    public class ViewHolder {
        private TextView volumeNameText, dataText, snapshotText, freeText;
        private PieChart pieChart;

        public ViewHolder(View convertView) {
            volumeNameText = (TextView) convertView.findViewById(R.id.volume_name_tv);
            dataText = (TextView) convertView.findViewById(R.id.mTvData);
            snapshotText = (TextView) convertView.findViewById(R.id.mTvSnapshot);
            freeText = (TextView) convertView.findViewById(R.id.mTvFree);
            pieChart = (PieChart) convertView.findViewById(R.id.mPieChart);
        }
    }
}
