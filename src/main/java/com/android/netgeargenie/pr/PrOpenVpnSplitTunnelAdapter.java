/*
 * RecyclerView adapter that lists OpenVPN split-tunnel routes, one row per entry, showing its IP
 * address and netmask. Each row is inflated from pr_open_vpn_split_tunnel; the ViewHolder
 * constructor runs ButterKnife to fill its two text fields, and onBindViewHolder copies the entry
 * at that position into them.
 */
package com.android.netgeargenie.pr;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class PrOpenVpnSplitTunnelAdapter extends RecyclerView.Adapter<PrOpenVpnSplitTunnelAdapter.SplitTunnelViewHolder> {
    private List<PrOpenVpnModel.Details.OpenVPN.SplitTunnel> splitTunnels;

    /**
     * Stores the caller's list reference as is, so later changes to that list show up only after
     * the adapter is notified.
     */
    PrOpenVpnSplitTunnelAdapter(List<PrOpenVpnModel.Details.OpenVPN.SplitTunnel> splitTunnels) {
        this.splitTunnels = splitTunnels;
    }

    @Override
    public void onBindViewHolder(@NonNull SplitTunnelViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // With a null or empty list, the row's text is left as it was, though RecyclerView binds
        // no rows when the count is zero.
        if (splitTunnels != null && !splitTunnels.isEmpty()) {
            holder.mTvIpAddress.setText(splitTunnels.get(position).getIpAddress());
            holder.mTvNetMask.setText(splitTunnels.get(position).getNetmask());
        }
    }

    @NonNull
    @Override
    public SplitTunnelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pr_open_vpn_split_tunnel, parent, false);
        return new SplitTunnelViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Row count is the list size; the list must be non-null by the time RecyclerView asks for
        // the count.
        return splitTunnels.size();
    }

    static class SplitTunnelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTvIpAddress)
        CustomTextView mTvIpAddress;

        @BindView(R.id.mTvNetMask)
        CustomTextView mTvNetMask;

        SplitTunnelViewHolder(View view) {
            super(view);
            // Fills mTvIpAddress and mTvNetMask through the generated SplitTunnelViewHolder
            // binding; it must run before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
