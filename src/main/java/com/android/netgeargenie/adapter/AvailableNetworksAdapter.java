/*
 * Lists networks with one row per entry: a fixed icon, the network name, and a label saying
 * whether this network is the one currently selected. The selected name is read from the session
 * only once, in the constructor, so a later selection change shows up only in a new adapter.
 * Inflated rows are reused through a ViewHolder stored in each view's tag. That holder is filled
 * by ButterKnife's generated binding.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class AvailableNetworksAdapter extends BaseAdapter {
    private Activity activity;
    private List<GetNetworkModel> networks;
    private String currentNetwork;

    public AvailableNetworksAdapter(Activity activity, List<GetNetworkModel> networkEntries) {
        this.activity = activity;
        this.networks = networkEntries;
        // This snapshot is what every row's name is compared against in getView.
        currentNetwork = SessionManager.getInstance(activity).getCurrentSelectedNetwork();
    }

    @Override
    public int getCount() {
        return networks.size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed and every id is 0, so callers must index the network list by
        // position themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvailableNetworksAdapter.ViewHolder viewHolder;
        String networkLocation = "";
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the parent without attaching keeps the layout params from the row XML
        // and leaves attaching to the list.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_available_networks, parent, false);
            viewHolder = new AvailableNetworksAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AvailableNetworksAdapter.ViewHolder) convertView.getTag();
        }
        // Every row shows the same icon, whether selected or not.
        viewHolder.ivNetworkImage.setImageResource(R.drawable.select_network);
        viewHolder.tvNetworkName.setText(networks.get(position).getmNetworkName());
            // The match is an exact, case-sensitive string comparison: a name of "Home" against a
            // stored "home" gets the other-network label.
            if(currentNetwork.equals(networks.get(position).getmNetworkName())){
                networkLocation=activity.getResources().getString(R.string.Selected_network);
            }else {
                networkLocation=activity.getResources().getString(R.string.Other_network);

            }
        viewHolder.tvLocation.setText(networkLocation);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ivNetworkImage)
        ImageView ivNetworkImage;
        @BindView(R.id.tvNetworkName)
        CustomTextView tvNetworkName;
        @BindView(R.id.tvLocation)
        CustomTextView tvLocation;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
