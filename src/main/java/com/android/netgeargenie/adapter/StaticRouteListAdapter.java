/*
 * Shows the name of each SwitchListInfo in a RecyclerView row and forwards row taps to the hosting
 * context, which has to implement OnItemClickListener.
 */
package com.android.netgeargenie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.SwitchListInfo;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class StaticRouteListAdapter extends RecyclerView.Adapter<StaticRouteListAdapter.RouteViewHolder> {

    private List<SwitchListInfo> routes;

    private LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    public StaticRouteListAdapter(Context context, List<SwitchListInfo> routes) {
        this.routes = routes;
        inflater = LayoutInflater.from(context);
        // The context is cast to the listener here, so a context that does not implement
        // OnItemClickListener fails at construction with ClassCastException.
        itemClickListener = (OnItemClickListener) context;
    }

    @Override
    public void onBindViewHolder(@NonNull RouteViewHolder viewHolder, int i) {
        viewHolder.deviceNameView.setText(routes.get(i).getName());

        // The lambda captures the i passed to this bind, so a tap reports the position from the
        // row's last bind rather than one recomputed after later inserts or removals.
        viewHolder.itemView.setOnClickListener(v -> notifyItemClicked(i, v));
    }

    @NonNull
    @Override
    public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.static_route_list_item, viewGroup, false);
        return new RouteViewHolder(itemView);
    }

    private void notifyItemClicked(int position, View view) {
        itemClickListener.onItemClick(position, view);
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    class RouteViewHolder extends RecyclerView.ViewHolder {
        CustomTextView deviceNameView;

        /**
         * This field shadows ViewHolder's own itemView; the constructor sets it to the same view
         * passed to super.
         */
        View itemView;

        RouteViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceNameView = (CustomTextView) itemView.findViewById(R.id.route_device_name);

            this.itemView = itemView;
        }
    }
}
