/*
 * Shows static routes in a RecyclerView, one row per route, with its network address, subnet mask
 * and next hop, and a mode label only on routes whose type is "1". Row clicks are passed to the
 * hosting context, which the constructor casts to OnItemClickListener. While binding, the adapter
 * also records the type-"1" route so getStaticRouteInfo can return it afterwards.
 */
package com.android.netgeargenie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.staticroute.StaticRouteResponseModel;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class DefaultStaticRouteListAdapter extends RecyclerView.Adapter<DefaultStaticRouteListAdapter.StaticRouteViewHolder> {

    private List<StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean> routes;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    /**
     * Set only in onBindViewHolder, to the most recently bound route of type "1"; it stays null
     * until such a row is bound and is never reset by rows of other types.
     */
    private StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean selectedRouteInfo;

    public DefaultStaticRouteListAdapter(Context context, List<StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean> routes) {
        this.context = context;
        this.routes = routes;
        this.inflater = LayoutInflater.from(context);
        // The context must implement OnItemClickListener, otherwise this cast throws
        // ClassCastException when the adapter is built.
        this.itemClickListener = (DefaultStaticRouteListAdapter.OnItemClickListener) context;
    }

    @Override
    public void onBindViewHolder(@NonNull final StaticRouteViewHolder holder, final int position) {
        StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean currentRouteItem = routes.get(position);

        // Type "1" rows show the mode label and become the recorded route; every other type uses
        // GONE so a recycled row does not keep the label.
        if (currentRouteItem.getType().equals("1")) {
            holder.modeView.setVisibility(View.VISIBLE);
            selectedRouteInfo = currentRouteItem;
        } else {
            holder.modeView.setVisibility(View.GONE);
        }

        currentRouteItem.getNetAddr();
        holder.ipAddressView.setText(currentRouteItem.getNetAddr());
        currentRouteItem.getIpMask();
        holder.subnetMaskView.setText(String.format("%s%s%s", context.getString(R.string.subnet_ip), " ", currentRouteItem.getIpMask()));
        currentRouteItem.getNextHopIp();
        holder.nextHopView.setText(String.format("%s%s%s", context.getString(R.string.nexthop_ip), " ", currentRouteItem.getNextHopIp()));

        // The position handed to the listener is the one captured when this row was bound.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }


    @NonNull
    @Override
    public StaticRouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.default_static_route_list_item,parent,false);
        return new StaticRouteViewHolder(v);
    }

    private void dispatchItemClick(int position, View v) {
        itemClickListener.onItemClick(position, v);
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    class StaticRouteViewHolder extends RecyclerView.ViewHolder {
        CustomTextView ipAddressView;
        CustomTextView subnetMaskView;
        CustomTextView nextHopView;
        CustomTextView modeView;
        View itemView;

        StaticRouteViewHolder(View itemView) {
            super(itemView);
            modeView = itemView.findViewById(R.id.default_mode);
            ipAddressView = itemView.findViewById(R.id.default_ip_address);
            subnetMaskView = itemView.findViewById(R.id.default_subnet_mask);
            nextHopView = itemView.findViewById(R.id.default_next_hop_ip);
            this.itemView = itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }

    /**
     * Its result depends on which rows have been bound so far, not on the whole list.
     */
    public StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean getStaticRouteInfo(){
        return  selectedRouteInfo;
    }

}
