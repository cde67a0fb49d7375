/*
 * Lists per-device traffic and uses the final entry as a totals row. Every entry except the last
 * shows a device name and its byte count converted to megabytes. The last entry shows a blank name
 * and its preformatted total in bold. updateList replaces the data with a copy of the given list
 * and redraws.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.DeviceTrafficDetailsModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;

public class TrafficUtilDetailsListAdapter extends BaseAdapter {

    private String TAG = TrafficUtilDetailsListAdapter.class.getSimpleName();
    private ArrayList<DeviceTrafficDetailsModel> mTraficcDetails;
    private Activity mActivity;
    private LayoutInflater layoutInflater;

    public TrafficUtilDetailsListAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTraficcDetails = new ArrayList<>();
    }

    /**
     * Keeps a new copy of the given list, so later changes the caller makes to it are not shown
     * until the next call.
     */
    public void updateList(ArrayList<DeviceTrafficDetailsModel> mlist) {
        mTraficcDetails = new ArrayList<>();
        mTraficcDetails.clear();
        mTraficcDetails = new ArrayList<>(mlist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTraficcDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return mTraficcDetails.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View row = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            row = layoutInflater.inflate(R.layout.traffic_details_itemview, parent, false);
            holder.mtvDeviceName = row.findViewById(R.id.mtvDeviceName);
            holder.mtvTraffic = row.findViewById(R.id.mtvTraffic);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Rows are chosen by position; with four entries, positions 0 to 2 are devices and
        // position 3 is the total.
        if (mTraficcDetails != null && mTraficcDetails.size() > 0) {
            if (position < mTraficcDetails.size() - 1) {
                holder.mtvDeviceName.setText(mTraficcDetails.get(position).getmDevicename());

                double trafficMb = NetgearUtils.getFloatMbFromBytes(mTraficcDetails.get(position).getTrafficBytes());
                // A negative converted value is shown as "0" followed by the megabyte unit.
                if (trafficMb < 0) {
                    holder.mtvTraffic.setText("0" + " " + mActivity.getString(R.string.mb_caps));
                    // The typeface is set to normal in each device branch because a recycled view
                    // may have been the bold total row.
                    holder.mtvTraffic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                else {
                    holder.mtvTraffic.setText(trafficMb + " " + mActivity.getString(R.string.mb_caps));
                    holder.mtvTraffic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            } else {
                // last row shows the total
                holder.mtvDeviceName.setText(" ");
                // The total row shows the entry's total text directly rather than converting its
                // traffic bytes.
                holder.mtvTraffic.setText(mTraficcDetails.get(position).getTotalMb());
                holder.mtvTraffic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
        return row;
    }

    class ViewHolder {
        TextView mtvDeviceName;
        TextView mtvTraffic;
    }
}
