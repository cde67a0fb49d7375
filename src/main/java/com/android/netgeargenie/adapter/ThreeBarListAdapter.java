/*
 * Backs a ListView where each row draws a HorizontalThreeBar from three percent values plus a row
 * name, all scaled to one shared maxValue. addUpdateDataIntoList replaces the rows, the maximum
 * and the graph mode together and refreshes the list. getView then fills every row and, on the
 * last row only, shows a divider and a scale of six labels computed by bindBarLabels. The graph
 * mode decides both how the scale is computed and what the first label reads.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.models.ThreeBarDataModel;
import com.android.netgeargenie.utils.GraphUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.custom.HorizontalThreeBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ThreeBarListAdapter extends BaseAdapter {

    /**
     * Stored as the row's tag by its constructor, so getView can recover it from a recycled row.
     */
    static class BarRowViewHolder {
        HorizontalThreeBar bar;
        TextView rowName;
        LinearLayout dividerView;
        LinearLayout dotsLayout;

        TextView percentLabel0;
        TextView percentLabel1;
        TextView percentLabel2;
        TextView percentLabel3;
        TextView percentLabel4;
        TextView percentLabel5;

        BarRowViewHolder(View row) {
            bar = (HorizontalThreeBar) row.findViewById(R.id.barRow);
            rowName = (TextView) row.findViewById(R.id.rowName);
            dividerView = (LinearLayout) row.findViewById(R.id.parDividerView);
            dotsLayout = row.findViewById(R.id.mLlDots);
            percentLabel0 = row.findViewById(R.id.per_0);
            percentLabel1 = row.findViewById(R.id.per_1);
            percentLabel2 = row.findViewById(R.id.per_2);
            percentLabel3 = row.findViewById(R.id.per_3);
            percentLabel4 = row.findViewById(R.id.per_4);
            percentLabel5 = row.findViewById(R.id.per_5);
            row.setTag(this);
        }
    }

    private Activity activity;
    /**
     * Shared upper bound for every bar and for the scale labels; in traffic mode it is a byte
     * count that bindBarLabels converts.
     */
    private long maxValue = 0;
    private ArrayList<ThreeBarDataModel> dataList;
    /**
     * Starts at 0 and changes only through addUpdateDataIntoList.
     */
    private int graphMode = 0;

    public ThreeBarListAdapter(@NonNull Activity view) {
        activity = view;

        try {
            dataList = new ArrayList<>();
        } catch (Exception e) {
            NetgearUtils.showLog(ThreeBarListAdapter.class.getSimpleName(), "print exception : " + e.getMessage());
        }

    }

    /**
     * Any unit code other than TB, GB or MB falls back to the KB label; labels are upper-cased in
     * the default locale.
     */
    private String getUnitLabel(int unit) {
        String unitLabel = "";
        if (unit == GraphUtils.INT_DATA_UNIT_TB)
            unitLabel = activity.getString(R.string.tb).toUpperCase(Locale.getDefault());
        else if (unit == GraphUtils.INT_DATA_UNIT_GB)
            unitLabel = activity.getString(R.string.gb).toUpperCase(Locale.getDefault());
        else if (unit == GraphUtils.INT_DATA_UNIT_MB)
            unitLabel = activity.getString(R.string.mb).toUpperCase(Locale.getDefault());
        else
            unitLabel = activity.getString(R.string.kb).toUpperCase(Locale.getDefault());

        return unitLabel;
    }

    /**
     * Builds the scale under the last bar: label 0 names the axis and labels 1 to 5 are multiples
     * of a fifth of the scale maximum. In traffic mode the byte maximum is converted into the unit
     * picked from it and rounded by NetgearUtils.getMaxValueForBarGraph; other modes use maxValue
     * unchanged. For example, with maxValue 12 outside traffic mode, quater is 12 / 5 = 2 and the
     * labels read 2, 4, 6, 8, 10.
     */
    private void bindBarLabels(BarRowViewHolder holder, long maxValue) {
        int unit = GraphUtils.getDataUnitCode(maxValue);
        String unitLabel = getUnitLabel(unit);

        //Getting max value for bar graph
        long maxValueBarGraph = maxValue;

        if (graphMode == AppConstants.BAR_TYPE_TRAFFIC) {
            long maxValueInUnit = (long) GraphUtils.convertTrafficFromBytes(maxValue, unit);

            maxValueBarGraph = NetgearUtils.getMaxValueForBarGraph(maxValueInUnit);
        }

        int quater = (int) (maxValueBarGraph / 5);

        // Integer division gives 0 for maxima below 5; forcing 1 turns a maximum of 3 into labels
        // 1 to 5 instead of all zeros.
        if (quater < 1)
            quater = 1;

        // In any other mode label 0 keeps whatever text it had.
        if (graphMode == AppConstants.BAR_TYPE_BAND)
            holder.percentLabel0.setText(activity.getString(R.string.clients));
        else if (graphMode == AppConstants.BAR_TYPE_TRAFFIC)
            holder.percentLabel0.setText(unitLabel);

        holder.percentLabel1.setText(quater + "");
        holder.percentLabel2.setText(quater * 2 + "");
        holder.percentLabel3.setText(quater * 3 + "");
        holder.percentLabel4.setText(quater * 4 + "");
        holder.percentLabel5.setText(quater * 5 + "");
    }

    // replaces the list data and refreshes the view
    public void addUpdateDataIntoList(List<ThreeBarDataModel> allComponentList, long maxValue, int mode) {
        dataList = new ArrayList<>();
        dataList.addAll(allComponentList);
        this.maxValue = maxValue;
        this.graphMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BarRowViewHolder holder;
        View row = convertView;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflates only when no recycled row is supplied; the holder constructor tags the row with
        // itself.
        if (row == null) {
            row = inflater.inflate(R.layout.three_bar_row_view_new, parent, false);
            holder = new BarRowViewHolder(row);
        } else
            holder = (BarRowViewHolder) row.getTag();

        if (dataList != null) {

            // Only the last row shows the divider and the scale; the else branch hides them on
            // recycled rows that were last before.
            if (dataList.size() - 1 == position) {
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.dotsLayout.setVisibility(View.VISIBLE);
                bindBarLabels(holder, maxValue);
            } else {
                holder.dividerView.setVisibility(View.GONE);
                holder.dotsLayout.setVisibility(View.GONE);
            }

            // Every row gets the same maximum, so bar lengths can be compared across rows.
            holder.bar.setBarMax(maxValue);
            holder.bar.fillBars(dataList.get(position).getPercentValue1(), dataList.get(position).getPercentValue2(), dataList.get(position).getPercentValue3(), graphMode, activity);
            //Setting row name
            holder.rowName.setText(dataList.get(position).getName());
        }

        return row;
    }

    @Override
    public ThreeBarDataModel getItem(int position) {
        if (dataList != null) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
