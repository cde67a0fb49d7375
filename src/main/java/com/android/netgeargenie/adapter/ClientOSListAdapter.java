/*
 * Shows one list row per key of a map from names to lists of client models, summing each list's
 * client counts into six platform buckets and showing them as six count labels and a pie chart.
 * updateClientOSHashMap copies the given map's entries into a new map and asks the list to redraw.
 * getView inflates or reuses a row, then bindViewHolder tallies the counts and calls setupChart,
 * which styles the chart and hands off to populateChart for the slices. Rows follow the map's
 * insertion order, because a position is resolved through its key set.
 */
package com.android.netgeargenie.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.ClientModel;
import com.android.netgeargenie.utils.GraphUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ClientOSListAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Starts empty so getCount is 0 before the first update; updateClientOSHashMap replaces this
     * map rather than changing it in place.
     */
    private LinkedHashMap<String, ArrayList<ClientModel>> osClientMap = new LinkedHashMap<>();
    /**
     * Stays null if the service lookup throws, since the constructor only logs the exception.
     */
    private LayoutInflater inflater;

    public ClientOSListAdapter(Activity activity) {
        this.activity = activity;
        try {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            NetgearUtils.showLog(ClientOSListAdapter.class.getSimpleName(), "print exception : " + e.getMessage());
        }
    }

    /**
     * Reapplies the full chart style on each bind: values as percents, a white hole at 75 percent
     * of the radius inside a translucent ring at 68 percent, slices starting at 270 degrees, no
     * rotation by touch, no tap highlight, no description or legend, and a black no-data message.
     */
    private void setupChart(ClientOSViewHolder viewHolder, int totalClients, int windowsCount, int macCount,
                            int linuxCount, int iosCount, int androidCount, int othersCount) {
        viewHolder.pieChart.setUsePercentValues(true);
        viewHolder.pieChart.setExtraOffsets(0, 5, 0, -5);
        viewHolder.pieChart.setDragDecelerationFrictionCoef(0.95f);

        viewHolder.pieChart.setDrawHoleEnabled(true);
        viewHolder.pieChart.setHoleColor(Color.WHITE);
        viewHolder.pieChart.setTransparentCircleColor(Color.WHITE);
        viewHolder.pieChart.setTransparentCircleAlpha(110);
        viewHolder.pieChart.setHoleRadius(75f);
        viewHolder.pieChart.setTransparentCircleRadius(68f);

        viewHolder.pieChart.setDrawCenterText(true);
        viewHolder.pieChart.setRotationAngle(270);
        viewHolder.pieChart.setRotationEnabled(false);
        viewHolder.pieChart.setHighlightPerTapEnabled(false);
        viewHolder.pieChart.getDescription().setEnabled(false);
        viewHolder.pieChart.getLegend().setEnabled(false);
        viewHolder.pieChart.setNoDataText(activity.getResources().getString(R.string.no_data_available));
        viewHolder.pieChart.setNoDataTextColor(ContextCompat.getColor(activity, R.color.black));
        populateChart(viewHolder, totalClients, windowsCount, macCount, linuxCount, iosCount, androidCount, othersCount);
    }

    /**
     * Each slice is its bucket's share of the total as a float percent: with 3 Windows clients out
     * of 12, the first entry is 3 * 100f / 12 = 25. Entries are added in the order Windows, Mac,
     * Linux, iOS, Android, others, and the color list is built in the same order, so the first
     * color goes to Windows and the sixth to others.
     */
    private void populateChart(ClientOSViewHolder viewHolder, int totalClients, int windowsCount, int macCount,
                               int linuxCount, int iosCount, int androidCount, int othersCount) {
        List<PieEntry> pieEntries = new ArrayList<>();

        // A total of zero or below shows "0" in the center.
        if (totalClients > 0) {
            viewHolder.pieChart.setCenterText(GraphUtils.generateCenterSpannableText(activity, totalClients + ""));
        } else {
            viewHolder.pieChart.setCenterText(GraphUtils.generateCenterSpannableText(activity, "0"));
        }

        // With no clients, six zero slices are added instead, which avoids dividing by zero and
        // keeps the same six entries in the same color order.
        if (totalClients > 0) {
            pieEntries.add(new PieEntry(windowsCount * 100f / totalClients, ""));
            pieEntries.add(new PieEntry(macCount * 100f / totalClients, ""));
            pieEntries.add(new PieEntry(linuxCount * 100f / totalClients, ""));
            pieEntries.add(new PieEntry(iosCount * 100f / totalClients, ""));
            pieEntries.add(new PieEntry(androidCount * 100f / totalClients, ""));
            pieEntries.add(new PieEntry(othersCount * 100f / totalClients, ""));
        } else {
            pieEntries.add(new PieEntry(0, ""));
            pieEntries.add(new PieEntry(0, ""));
            pieEntries.add(new PieEntry(0, ""));
            pieEntries.add(new PieEntry(0, ""));
            pieEntries.add(new PieEntry(0, ""));
            pieEntries.add(new PieEntry(0, ""));
        }

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSelectionShift(0f);

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(activity, R.color.azure));
        colors.add(ContextCompat.getColor(activity, R.color.golden_graph));
        colors.add(ContextCompat.getColor(activity, R.color.brownish_Grey));
        colors.add(ContextCompat.getColor(activity, R.color.light_teal));
        colors.add(ContextCompat.getColor(activity, R.color.purple_graph_color));
        colors.add(ContextCompat.getColor(activity, R.color.greyish_white));

        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);
        // The percent formatter, text size and text color only matter if values are drawn, which
        // setDrawValues(false) turns off.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setDrawValues(false);

        viewHolder.pieChart.setData(pieData);
        // Clears any highlighted slice left over from a reused row before redrawing.
        viewHolder.pieChart.highlightValues(null);
        viewHolder.pieChart.invalidate();
    }


    /**
     * Resolves the row's key from its position in the key set, counts that key's models, then
     * fills the chart and the six labels. A null key shows as empty text and leaves the model list
     * empty, so all counts stay 0.
     */
    private void bindViewHolder(int position, ClientOSViewHolder clientOSViewHolder) {
        // Builds an array of all keys on every call; position must be below getCount or the index
        // is out of range.
        String ssidName = (String) osClientMap.keySet().toArray()[position];
        List<ClientModel> totalClientModels = new ArrayList<>();
        if (ssidName != null) {
            totalClientModels = osClientMap.get(ssidName);
        } else {
            ssidName = "";
        }

        int windowsCount = 0, macCount = 0, linuxCount = 0, iosCount = 0, androidCount = 0, othersCount = 0, totalClients = 0;
        if (totalClientModels != null && !totalClientModels.isEmpty()) {
            for (int j = 0; j < totalClientModels.size(); j++) {
                ClientModel clientModel = totalClientModels.get(j);
                // The shown name is taken from each model in turn, so the row ends up labelled
                // with the last model's SSID rather than the map key.
                ssidName = clientModel.getSsid();
                // The total adds every model's count, as the platform counts below do.
                totalClients = totalClients + clientModel.getNoOfclients();
                // Platforms are matched by lowercase substring in the order Windows, Mac, Linux,
                // iOS, Android, and the first match wins; for example "Mac OS X" counts as Mac,
                // while a platform matching none, such as "Tizen", goes to others.
                if (clientModel.getPlatform().toLowerCase().contains("windows")) {
                    windowsCount = addCount(windowsCount, clientModel.getNoOfclients());
                } else if (clientModel.getPlatform().toLowerCase().contains("mac")) {
                    macCount = addCount(macCount, clientModel.getNoOfclients());
                } else if (clientModel.getPlatform().toLowerCase().contains("linux")) {
                    linuxCount = addCount(linuxCount, clientModel.getNoOfclients());
                } else if (clientModel.getPlatform().toLowerCase().contains("ios")) {
                    iosCount = addCount(iosCount, clientModel.getNoOfclients());
                } else if (clientModel.getPlatform().toLowerCase().contains("android")) {
                    androidCount = addCount(androidCount, clientModel.getNoOfclients());
                } else {
                    othersCount = addCount(othersCount, clientModel.getNoOfclients());
                }
            }
            // Set on every bind because a recycled row may have been hidden by the branch below.
            clientOSViewHolder.platformsLayout.setVisibility(View.VISIBLE);
            setupChart(clientOSViewHolder, totalClients, windowsCount, macCount, linuxCount, iosCount,
                    androidCount, othersCount);
        } else {
            // This row hides the platform area, chart included, and skips setupChart. A row with
            // models shows the area again.
            clientOSViewHolder.platformsLayout.setVisibility(View.GONE);
        }

        // Labels are filled on both branches, so an empty row shows each count as 0.
        clientOSViewHolder.ssidText.setText(ssidName);
        clientOSViewHolder.windowsText.setText(String.format(activity.getResources().getString(R.string.windows_with_colon),
                windowsCount));
        clientOSViewHolder.macText.setText(String.format(activity.getResources().getString(R.string.mac_with_colon),
                macCount));
        clientOSViewHolder.linuxText.setText(String.format(activity.getResources().getString(R.string.linux_with_colon),
                linuxCount));
        clientOSViewHolder.iosText.setText(String.format(activity.getResources().getString(R.string.ios_with_colon),
                iosCount));
        clientOSViewHolder.androidText.setText(String.format(activity.getResources().getString(R.string.android_colon),
                androidCount));
        clientOSViewHolder.othersText.setText(String.format(activity.getResources().getString(R.string.others_with_colon),
                othersCount));
    }

    @Override
    public int getCount() {
        // Returns 0 rather than failing if the map is ever null.
        return osClientMap != null ? osClientMap.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the row's holder from its tag when the list recycles a view; new rows are inflated
     * without a parent, which the lint suppression covers.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ClientOSViewHolder clientOSViewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.client_os_list_item, null, false);
            clientOSViewHolder = new ClientOSViewHolder(view);
            view.setTag(clientOSViewHolder);
        } else {
            clientOSViewHolder = (ClientOSViewHolder) view.getTag();
        }

        // The chart is looked up here on every bind rather than in the holder's constructor, so
        // the holder's pieChart field is only set once getView has run.
        clientOSViewHolder.pieChart = view.findViewById(R.id.mPieChart);

        bindViewHolder(position, clientOSViewHolder);

        return view;
    }

    /**
     * Copies the entries into a new map, so later additions or removals in the caller's map do not
     * change the rows, though the lists themselves are shared; notifyDataSetChanged then makes the
     * list call getView again.
     */
    public void updateClientOSHashMap(LinkedHashMap<String, ArrayList<ClientModel>> clientModelHashMap) {
        osClientMap = new LinkedHashMap<>();
        osClientMap.putAll(clientModelHashMap);
        notifyDataSetChanged();
    }

    @Override
    public List<ClientModel> getItem(int position) {
        // Returns the model list for the key at this position, resolved the same way as in
        // bindViewHolder.
        return osClientMap.get(osClientMap.keySet().toArray()[position]);
    }

    // A zero client count leaves the running total as it was.
    private int addCount(int existingCount, int newCount) {
        if (newCount == 0) {
            return existingCount;
        } else {
            return existingCount + newCount;
        }
    }

    /**
     * Holds the row's text views and platform layout, found once when the row is inflated;
     * pieChart is left unset here and filled by getView.
     */
    class ClientOSViewHolder {

        final TextView windowsText, macText, linuxText, iosText, androidText, othersText, ssidText;
        final LinearLayout platformsLayout;
        private PieChart pieChart;

        ClientOSViewHolder(View view) {
            windowsText = view.findViewById(R.id.mTvWindows);
            macText = view.findViewById(R.id.mTvMac);
            linuxText = view.findViewById(R.id.mTvLinux);
            iosText = view.findViewById(R.id.mTviOS);
            androidText = view.findViewById(R.id.mTvAndroid);
            othersText = view.findViewById(R.id.mTvOthers);
            ssidText = view.findViewById(R.id.mTvSSIDName);
            platformsLayout = view.findViewById(R.id.llPlatforms);
        }
    }
}
