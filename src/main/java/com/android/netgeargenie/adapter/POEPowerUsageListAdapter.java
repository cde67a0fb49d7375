/*
 * Fills a list of PoE port rows from POEPowerUsageModel items, reusing the cable-test row layout.
 * The port column shows "id - name", the result column shows the power drawn in watts, and the
 * distance column shows the attached IP address. Data comes in only through updateList, which
 * replaces the backing list, and getView reads that list by position on each bind. Power values
 * arrive as milliwatt strings and toWatts converts them before display.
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
import com.android.netgeargenie.models.POEPowerUsageModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

public class POEPowerUsageListAdapter extends BaseAdapter {
    private final String tag = POEPowerUsageListAdapter.class.getSimpleName();

    /**
     * Starts empty, so the list shows no rows until updateList supplies data.
     */
    private List<POEPowerUsageModel> models;
    private LayoutInflater inflater;
    private Activity activity;

    public POEPowerUsageListAdapter(Activity activity) {
        this.activity = activity;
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

    /**
     * Divides the milliwatt string by 1000 and returns the decimal text, so "2500" gives "2.5".
     * Text that does not parse as a number is logged and gives an empty string, and the row then
     * shows just "W".
     */
    private String toWatts(String milliWatts) {
        String watts = "";

        try {
            watts = String.valueOf(Double.parseDouble(milliWatts) / 1000d);
        } catch (NumberFormatException e) {
            NetgearUtils.showLog(tag, "print exception : " + e.getMessage());
        }
        return watts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PowerUsageViewHolder powerUsageViewHolder;
        // The first bind inflates the row and caches its three TextViews in a holder stored in the
        // view's tag; recycled rows read the holder back instead of searching the layout again.
        if (convertView == null) {
            powerUsageViewHolder = new PowerUsageViewHolder();
            convertView = inflater.inflate(R.layout.list_item_cable_test, parent, false);
            powerUsageViewHolder.portText = convertView.findViewById(R.id.port);
            powerUsageViewHolder.testResultText = convertView.findViewById(R.id.test_result);
            powerUsageViewHolder.faultDistanceText = convertView.findViewById(R.id.fault_distance);
            convertView.setTag(powerUsageViewHolder);
        } else {
            powerUsageViewHolder = (PowerUsageViewHolder) convertView.getTag();
        }

        if (models != null) {

            // A null or empty port name falls back to the "unknown" resource string, so port 5
            // with no name shows "5 - " followed by that string.
            if (null != models.get(position).getPortName() && !models.get(position).getPortName().isEmpty()) {
                String portText = (models.get(position).getPortid()) + " - " + models.get(position).getPortName();
                powerUsageViewHolder.portText.setText(portText);
            } else {
                String portText = models.get(position).getPortid() + " - " + activity.getResources().getString(R.string.unknown);
                powerUsageViewHolder.portText.setText(portText);
            }
            NetgearUtils.showLog(tag, "port name: " + models.get(position).getPortName());

            String powerConsumedInWatts = toWatts(models.get(position).getCurrentPower()) + "W";
            powerUsageViewHolder.testResultText.setText(powerConsumedInWatts);

            // A null or empty IP address falls back to the same "unknown" string.
            if (null != models.get(position).getIpAddress() && !models.get(position).getIpAddress().isEmpty()) {
                powerUsageViewHolder.faultDistanceText.setText(models.get(position).getIpAddress());
            } else {
                powerUsageViewHolder.faultDistanceText.setText(activity.getResources().getString(R.string.unknown));
            }
        }
        return convertView;
    }

    class PowerUsageViewHolder {
        TextView portText;
        TextView testResultText;
        TextView faultDistanceText;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter.
     */
    public void updateList(List<POEPowerUsageModel> mPortStats) {
        models = new ArrayList<>(mPortStats);
    }
}
