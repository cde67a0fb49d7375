/*
 * Draws a list of rows, each holding a pair of horizontal bars and a name, all scaled to one
 * shared maximum. addUpdateDataIntoList replaces the data with a copy and sets the maximum and bar
 * type that every row uses. The last row also shows a divider and a scale of six labels derived
 * from that maximum. Rows are recycled, and the ViewHolder stores itself in the view's tag so
 * getView can read it back for both new and reused views.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.TwoBarDataModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.custom.HorizontalTwoBar;

import java.util.ArrayList;
import java.util.List;

public class TwoBarListAdapter extends BaseAdapter {

    private String TAG = TwoBarListAdapter.class.getSimpleName();

    private ArrayList<TwoBarDataModel> mBarDataList;
    /**
     * Bar type passed on to each row's updateBars call.
     */
    int mIntBarType = 0;
    /**
     * Shared maximum, used both for bar scaling and for the scale labels.
     */
    long graphMaxValue = 0;

    private LayoutInflater mLayoutInflater;
    private Context context;
    private Activity mActivity;


    public TwoBarListAdapter(Activity context) {
        this.context = context;
        this.mActivity = context;
        // If getting the inflater fails, the error is only logged and the data list stays null,
        // which getCount and getItem guard against.
        try {
            mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mBarDataList = new ArrayList<>();
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Until this is called, the maximum and the bar type both stay 0.
     */
    public void addUpdateDataIntoList(List<TwoBarDataModel> mBarDataList, long maxValue, int mBarType) {
        this.mBarDataList = new ArrayList<>();
        this.mBarDataList.addAll(mBarDataList);

        graphMaxValue = maxValue;
        mIntBarType = mBarType;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBarDataList != null ? mBarDataList.size() : 0;
    }

    @Override
    public TwoBarDataModel getItem(int position) {
        return mBarDataList != null ? mBarDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup mViewGroup) {

        if (convertView == null) {
            // Inflated with the application context and no parent.
            convertView = View.inflate(context.getApplicationContext(), R.layout.two_bar_row_view_new, null);
            // the holder sets itself as the view's tag
            new ViewHolder(convertView);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        if (mBarDataList != null) {


            // Only the last row shows the divider and the scale. Other rows hide them explicitly
            // because a recycled view may have been the last row.
            if (mBarDataList.size() - 1 == position) {

                holder.parDividerView.setVisibility(View.VISIBLE);
                holder.mLlDots.setVisibility(View.VISIBLE);

                setYAxisRuler(holder, graphMaxValue);
            } else {
                holder.parDividerView.setVisibility(View.GONE);
                holder.mLlDots.setVisibility(View.GONE);
            }

            holder.horizontalBarRow.setBarMax(graphMaxValue);

            holder.horizontalBarRow.updateBars(mBarDataList.get(position).getPercentValue1(), mBarDataList.get(position).getPercentValue2(), mIntBarType, mActivity, holder.horizontalBarRow);

            holder.rowName.setText(mBarDataList.get(position).getName());
        }

        return convertView;
    }

    /**
     * Splits the maximum into five equal integer steps. For example, a maximum of 23 gives a step
     * of 4 and labels 4, 8, 12, 16 and 20, so the top label can fall below the maximum. The first
     * label is the clients string, not zero.
     */
    private void setYAxisRuler(ViewHolder holder, long max) {
        long t = max / 5;

        holder.per_0.setText(mActivity.getString(R.string.clients));
        holder.per_1.setText("" + (1 * t));
        holder.per_2.setText("" + (2 * t));
        holder.per_3.setText("" + (3 * t));
        holder.per_4.setText("" + (4 * t));
        holder.per_5.setText("" + (5 * t));
    }

    class ViewHolder {
        HorizontalTwoBar horizontalBarRow;
        TextView rowName;
        LinearLayout parDividerView;
        LinearLayout mLlDots;

        private TextView per_0;
        private TextView per_1;
        private TextView per_2;
        private TextView per_3;
        private TextView per_4;
        private TextView per_5;

        public ViewHolder(View convertView) {
            horizontalBarRow = convertView.findViewById(R.id.barRow);
            rowName = convertView.findViewById(R.id.rowName);
            parDividerView = convertView.findViewById(R.id.parDividerView);
            mLlDots = convertView.findViewById(R.id.mLlDots);

            per_0 = convertView.findViewById(R.id.per_0);
            per_1 = convertView.findViewById(R.id.per_1);
            per_2 = convertView.findViewById(R.id.per_2);
            per_3 = convertView.findViewById(R.id.per_3);
            per_4 = convertView.findViewById(R.id.per_4);
            per_5 = convertView.findViewById(R.id.per_5);

            // getView relies on this self-registration when it reads the holder back from the tag
            // right after construction.
            convertView.setTag(this);
        }
    }
}
