/*
 * Lists time zones in a ListView, each row labelled from a GetTimezoneListModel's DST offset and
 * NAS code, with a check icon on the row whose AP code matches the selected value. getCount
 * follows labels while row content comes from timezones, so timezones needs at least as many
 * entries as labels. setSelectedTimezoneIndex only stores the code and does not refresh the list
 * itself.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.GetTimezoneListModel;

import java.util.List;

public class TimeZoneListAdapter extends BaseAdapter {
    private List<String> labels;
    private List<GetTimezoneListModel> timezones;
    private LayoutInflater inflater;
    /**
     * Holds an AP code compared with getApCode in getView.
     */
    private String selectedTimezone = "";

    public TimeZoneListAdapter(Activity context, List<String> labels, List<GetTimezoneListModel> timezones) {
        this.timezones = timezones;
        this.labels = labels;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    // View holder, to hold the view objects
    class TimeZoneViewHolder {
        TextView label;
        int position;
        ImageView checkIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeZoneViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.time_zone_list_item_layout, parent, false);
            holder = new TimeZoneViewHolder();

            // setting holder
            holder.label = (TextView) convertView.findViewById(R.id.mTvTimeZone);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.selected_timezone);

            // The icon's tag points back to its own holder, so the lookups below yield this same
            // holder.
            holder.checkIcon.setTag(R.id.selected_timezone, holder);
            convertView.setTag(holder);

        } else {
            holder = (TimeZoneViewHolder) convertView.getTag();
        }


        holder.position = position;

        // fill data
        if (labels != null) {
            // The label is the DST offset followed by the NAS code in parentheses.
            String label = timezones.get(position).getDstOffset()+" (" +timezones.get(position).getNasCode()+")";
            holder.label.setText(label);
        }


        // Displaying tick icon for Currently selected Timezone
        if (selectedTimezone.equals(timezones.get(position).getApCode())) {
            TimeZoneViewHolder temp = (TimeZoneViewHolder) holder.checkIcon.getTag(R.id.selected_timezone);
            temp.checkIcon.setVisibility(View.VISIBLE);
        } else {
            TimeZoneViewHolder temp = (TimeZoneViewHolder) holder.checkIcon.getTag(R.id.selected_timezone);
            temp.checkIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Takes an AP code, not an index; rows change only after the list is redrawn.
     */
    public void setSelectedTimezoneIndex(String timezoneId) {
        selectedTimezone = timezoneId;
    }

}
