/*
 * Renders a list of horizontal bar rows, one per BarDataModel, all scaled against one shared
 * maximum. An axis of tick labels is shown only under the last row. addUpdateDataIntoList sets the
 * data, the maximum and the graph type together and then refreshes the list. getView draws each
 * bar as the item's value against the rest of the maximum. On the last row, updateLabels works out
 * five evenly spaced ticks plus a unit or title label for the graph type. setLabelMargin then
 * shifts each tick by a margin that depends on its value.
 */
package com.android.netgeargenie.adapter;

import static com.android.netgeargenie.utils.NetgearUtils.showLog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.models.BarDataModel;
import com.android.netgeargenie.utils.GraphUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.custom.HorizontalBar;

import java.util.ArrayList;
import java.util.List;

public class BarListAdapter extends BaseAdapter {

    private final String logTag = BarListAdapter.class.getSimpleName();
    private Context context;
    private ArrayList<BarDataModel> dataList;
    /**
     * Compared against the AppConstants bar types. The initial 0 stays until addUpdateDataIntoList
     * supplies a type.
     */
    private int graphType = 0;
    /**
     * Shared scale for every row's bar and for the axis ticks.
     */
    private long maxValue = 0;
    private Activity activity;

    public BarListAdapter(Activity context) {
        this.context = context;
        this.activity = context;
        try {
            dataList = new ArrayList<>();
        } catch (Exception e) {
            showLog(logTag, "print exception : " + e.getMessage());
        }
    }

    // Method to set margin
    private void setLabelMargin(final TextView textView, int percentValue,
                                boolean rightAlign) {
        // The dp bucket is converted to pixels and applied as a negative right margin, so the tick
        // text can run past its slot to the right.
        final int lRightMargin = NetgearUtils.convertDpToPixel(
                getMarginDp(percentValue), activity);
        // A null view or a margin that converts to zero pixels leaves the layout untouched.
        if (textView != null && lRightMargin > 0) {
            // The cast must match the label's parent layout. The right-aligned last tick is
            // expected inside a RelativeLayout and the others inside a LinearLayout, and a
            // mismatch throws ClassCastException.
            if (rightAlign) {
                RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                if (rightParams != null) {
                    rightParams.setMargins(0, 0, -lRightMargin, 0);
                    textView.setLayoutParams(rightParams);
                }

            } else {
                LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                if (rightParams != null) {
                    rightParams.setMargins(0, 0, -lRightMargin, 0);
                    textView.setLayoutParams(rightParams);
                }
            }
        }
    }

    //getMarginDP
    private int getMarginDp(int percent) {
        // Buckets follow the number of digits in the tick value: 7 gives 2, 45 gives 5, 250 gives
        // 8, 5000 gives 11, and 10000 or more gives 12.
        if (percent < 10) {
            return 2;
        } else if (percent < 100) {
            return 5;
        } else if (percent < 1000) {
            return 8;
        } else if (percent < 10000) {
            return 11;
        } else {
            return 12;
        }
    }

    //Returns the upper-case unit label for a data unit code
    private String getUnitLabel(int mUnitCode) {
        // Any code other than TB, GB or MB falls through to the KB label.
        String lUnit = "";
        if (mUnitCode == GraphUtils.INT_DATA_UNIT_TB)
            lUnit = activity.getString(R.string.tb).toUpperCase();
        else if (mUnitCode == GraphUtils.INT_DATA_UNIT_GB)
            lUnit = activity.getString(R.string.gb).toUpperCase();
        else if (mUnitCode == GraphUtils.INT_DATA_UNIT_MB)
            lUnit = activity.getString(R.string.mb).toUpperCase();
        else
            lUnit = activity.getString(R.string.kb).toUpperCase();
        return lUnit;
    }

    //To update Labels
    private void updateLabels(BarRowHolder holder, long maxLabel) {
        String lLabel0 = "";
        int lSteps = 0;
        // The unit is chosen from the maximum alone, so every tick and the unit label share it.
        int lDataUnitCode = GraphUtils.getDataUnitCode(maxLabel);
        String lUnitLable = getUnitLabel(lDataUnitCode);
        // Traffic graphs convert the maximum into the chosen unit and pass it through
        // getMaxValueForBarGraph before dividing by five. Other types divide the raw maximum, so
        // 47 gives a step of 9 by integer division and ticks of 9, 18, 27, 36 and 45.
        if (graphType == AppConstants.BAR_TYPE_TRAFFIC || graphType == AppConstants.BAR_TYPE_TRAFFIC_WIRED) {
            lSteps = (int) ((NetgearUtils.getMaxValueForBarGraph((long) GraphUtils.convertTrafficFromBytes(maxLabel, lDataUnitCode)))/ 5L);
        } else {
            lSteps = (int) (maxLabel / 5L);
        }
        // A maximum below 5 divides to 0, which would label every tick 0. Clamping to 1 yields
        // ticks 1 to 5.
        if (lSteps < 1) {
            lSteps = 1;
        }
        // An unmatched type only logs, leaving percent0 with whatever text a recycled row already
        // held.
        switch (graphType) {
            case AppConstants.BAR_TYPE_AP:
            case AppConstants.BAR_TYPE_SSID:
                lLabel0 = activity.getString(R.string.clients);
                holder.percent0.setText(lLabel0);
                break;
            case AppConstants.BAR_TYPE_TRAFFIC:
            case AppConstants.BAR_TYPE_TRAFFIC_WIRED:
                holder.percent0.setText(lUnitLable);
                break;
            case AppConstants.BAR_TYPE_POE:
                lLabel0 = "(%)";
                // POE graphs put the percent sign and the zero origin into the first label, giving
                // "(%) 0".
                holder.percent0.setText(lLabel0 + " " + 0);
                break;
            default:
                showLog(logTag, "We have nothing to do in else statement.");
        }
        holder.percent1.setText(String.valueOf(lSteps));
        holder.percent2.setText(String.valueOf(2 * lSteps));
        holder.percent3.setText(String.valueOf(3 * lSteps));
        holder.percent4.setText(String.valueOf(4 * lSteps));
        holder.percent5.setText(String.valueOf(5 * lSteps));
        // Each margin is sized from that tick's own value. Only the fifth tick uses the
        // RelativeLayout branch.
        setLabelMargin(holder.percent1, lSteps, false);
        setLabelMargin(holder.percent2, lSteps * 2, false);
        setLabelMargin(holder.percent3, lSteps * 3, false);
        setLabelMargin(holder.percent4, lSteps * 4, false);
        setLabelMargin(holder.percent5, lSteps * 5, true);
    }

    //To add data to list
    public void addUpdateDataIntoList(List<BarDataModel> masterDataList, long maxLable, int type) {
        // A fresh list is filled, so later changes to the caller's list do not change the rows. A
        // null argument throws in addAll before any field changes.
        dataList = new ArrayList<>();
        dataList.addAll(masterDataList);
        maxValue = maxLable;
        graphType = type;
        // All three fields are set before the refresh, so getView never mixes a new list with an
        // old maximum or type.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (dataList != null) ? dataList.size() : 0;
    }

    @Override
    public BarDataModel getItem(int position) {
        return (dataList != null) ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BarRowHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bar_row_view_new,
                    parent, false);
            holder = new BarRowHolder(convertView);
        }
        // BarRowHolder's constructor stores itself as the tag, so this read works for both new and
        // recycled rows.
        holder = (BarRowHolder) convertView.getTag();
        if (dataList != null) {
            // Only the last position shows the divider and axis. Other rows hide them explicitly,
            // so a recycled last-row view does not keep them.
            if (dataList.size() - 1 == position) {
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.dotsLayout.setVisibility(View.VISIBLE);
                updateLabels(holder, maxValue);
            } else {
                holder.dividerView.setVisibility(View.GONE);
                holder.dotsLayout.setVisibility(View.GONE);
            }

            // The bar is filled with the item's value and the remainder of the maximum. With a
            // maximum of 100 and a value of 30, that is 30 and 70.
            holder.horizontalBar.setBarMax(maxValue);
            holder.horizontalBar.setBarCount(position);
            holder.horizontalBar.fillBars(dataList.get(position).getPercentValue(),
                    maxValue - (dataList.get(position).getPercentValue()), graphType, activity);
            holder.rowName.setText(dataList.get(position).getName());
        }
        return convertView;
    }

    //Custom holder class to hold view
    class BarRowHolder {
        HorizontalBar horizontalBar;
        TextView rowName;
        RelativeLayout dividerView;
        LinearLayout dotsLayout;
        TextView percent0, percent1, percent2, percent3, percent4, percent5;

        BarRowHolder(View convertView) {
            horizontalBar = (HorizontalBar) convertView.findViewById(R.id.barRow);
            rowName = (TextView) convertView.findViewById(R.id.rowName);
            dividerView = (RelativeLayout) convertView.findViewById(R.id.parDividerView);
            dotsLayout = (LinearLayout) convertView.findViewById(R.id.mLlDots);
            percent0 = (TextView) convertView.findViewById(R.id.per_0);
            percent1 = (TextView) convertView.findViewById(R.id.per_1);
            percent2 = (TextView) convertView.findViewById(R.id.per_2);
            percent3 = (TextView) convertView.findViewById(R.id.per_3);
            percent4 = (TextView) convertView.findViewById(R.id.per_4);
            percent5 = (TextView) convertView.findViewById(R.id.per_5);
            convertView.setTag(this);
        }
    }
}
