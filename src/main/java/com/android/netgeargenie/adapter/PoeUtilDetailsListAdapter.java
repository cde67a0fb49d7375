/*
 * Lists PoE utilization per switch, reusing the cable-test row layout. The port column shows the
 * switch name, the result column shows the utilization percentage, and the distance column shows
 * current power against the power limit. updateList replaces the backing list with a copy, and
 * getView reads that list by position.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.HealthPoeUtilizationModel;

import java.util.ArrayList;
import java.util.List;

public class PoeUtilDetailsListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Starts empty, so no rows appear before updateList supplies data.
     */
    private List<HealthPoeUtilizationModel> models;

    public PoeUtilDetailsListAdapter(Activity activity) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        models = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int mPosition) {
        return models.get(mPosition);
    }

    @Override
    public long getItemId(int mPosition) {
        return mPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UtilDetailsViewHolder utilDetailsViewHolder;
        // The first bind inflates the row and caches its three TextViews in a holder kept in the
        // view's tag; recycled rows read the holder back.
        if (convertView == null) {
            utilDetailsViewHolder = new UtilDetailsViewHolder();
            convertView = inflater.inflate(R.layout.list_item_cable_test, parent, false);
            utilDetailsViewHolder.portText = convertView.findViewById(R.id.port);
            utilDetailsViewHolder.utilizationText = convertView.findViewById(R.id.test_result);
            utilDetailsViewHolder.powerText = convertView.findViewById(R.id.fault_distance);
            convertView.setTag(utilDetailsViewHolder);
        } else {
            utilDetailsViewHolder = (UtilDetailsViewHolder) convertView.getTag();
        }

        if (models != null) {

            utilDetailsViewHolder.portText.setText(models.get(position).getSwitchName());

            String utilizationText = models.get(position).getUtilization() + "%";
            utilDetailsViewHolder.utilizationText.setText(utilizationText);

            // Values are shown as stored, with a watt suffix, so a current power of 30 and a limit
            // of 60 give "30W / 60W". No unit conversion happens here, unlike the milliwatt
            // handling in the power-usage list.
            String powerText = models.get(position).getCurrentPower() + "W" + " / " + models.get(position).getPowerLimit() + "W";
            utilDetailsViewHolder.powerText.setText(powerText);
        }
        return convertView;
    }

    class UtilDetailsViewHolder {
        TextView portText;
        TextView utilizationText;
        TextView powerText;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter.
     */
    public void updateList(List<HealthPoeUtilizationModel> mPortStats) {
        models = new ArrayList<>(mPortStats);
    }
}
