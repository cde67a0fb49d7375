/*
 * Binds a list of VLAN sharing entries to switch rows and edits those entries in place. updateList
 * keeps the caller's list object itself, not a copy. Each toggle writes "1" or "0" straight into
 * its bean, so getList returns the user's choices once the switches have been changed.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the network sharing step: one VLAN each, with a switch that sets its route status to
 * "1" (shared) or "0".
 */
public class NetworkSharingListAdapter extends RecyclerView.Adapter<NetworkSharingListAdapter.ViewHolder> {

    private final Activity activity;
    private List<NetworkSharingResponseModel.NwSharedInfoBean> list = new ArrayList<>();

    public NetworkSharingListAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<NetworkSharingResponseModel.NwSharedInfoBean> getList() {
        return list;
    }

    public void updateList(List<NetworkSharingResponseModel.NwSharedInfoBean> list) {
        // The list is replaced as a whole and notifyDataSetChanged redraws every row. There are no
        // per-item change events.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.network_sharing_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NetworkSharingResponseModel.NwSharedInfoBean bean = list.get(position);
        // A null name becomes "", so a bean with vlanName null and vlanId "10" still shows " ( …:
        // 10 )" around the vlan_id string.
        String name = bean.getVlanName() != null ? bean.getVlanName() : "";
        holder.name.setText(name + " ( " + activity.getString(R.string.vlan_id) + ": " + bean.getVlanId() + " )");
        // Recycled holders still carry the listener bound to their previous bean. Clearing it
        // first stops setChecked below from writing this row's state into that older bean.
        holder.share.setOnCheckedChangeListener(null);
        // Only the exact string "1" checks the switch. A route status of "0", null or any other
        // value leaves it off.
        holder.share.setChecked("1".equals(bean.getRouteStatus()));
        holder.share.setOnCheckedChangeListener((button, checked) -> bean.setRouteStatus(checked ? "1" : "0"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CustomTextView name;
        final SwitchCompat share;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.mTvSharedVlanName);
            share = itemView.findViewById(R.id.mSwitchShareVlan);
        }
    }
}
