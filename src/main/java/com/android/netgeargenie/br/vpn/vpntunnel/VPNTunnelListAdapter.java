/*
 * Renders VPN tunnels in a RecyclerView, one expandable row per VPNTunnelInfo. setTunnels copies
 * the list and redraws every row. onBindViewHolder calls bindTunnel, which fills in the name,
 * latency, byte and packet counts, description, device and network names, and a status icon with
 * its label. It also hides the separator under the last row. Tapping the name area passes the
 * tunnel to the OnEditTunnelClickListener, while tapping the arrow flips the tunnel's expanded
 * flag and shows or hides its details table. Expansion is stored on the VPNTunnelInfo objects
 * themselves, so it survives rebinds.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class VPNTunnelListAdapter extends RecyclerView.Adapter<VPNTunnelListAdapter.VpnTunnelViewHolder> {

    /**
     * Starts empty so getItemCount and binding work before setTunnels runs. setTunnels replaces
     * this list rather than mutating it.
     */
    private List<VPNTunnelInfo> tunnels = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity activity;
    private OnEditTunnelClickListener listener;

    /**
     * Stable ids are switched on here, before the adapter can be attached. RecyclerView rejects
     * that change once observers are registered.
     */
    VPNTunnelListAdapter(Activity activity, OnEditTunnelClickListener listener) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setHasStableIds(true);
        this.listener=listener;
    }

    public interface OnEditTunnelClickListener{
        void onEditTunnelClick(VPNTunnelInfo vpnTunnelInfo);
    }

    /**
     * Click listeners are attached once per holder. At click time they find the tunnel through the
     * current adapter position, so a moved row still acts on its own item.
     */
    class VpnTunnelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTvTunnelName)
        CustomTextView mTvTunnelName;
        @BindView(R.id.mTvTunnelStatus)
        CustomTextView mTvTunnelStatus;
        @BindView(R.id.mLlTunnelName)
        LinearLayout mLlTunnelName;
        @BindView(R.id.mIvListArrow)
        ImageView mIvListArrow;
        @BindView(R.id.mIvTunnelStatus)
        ImageView mIvTunnelStatus;
        @BindView(R.id.mTvlatency)
        CustomTextView mTvlatency;
        @BindView(R.id.mTvDown)
        CustomTextView mTvDown;
        @BindView(R.id.mTvUp)
        CustomTextView mTvUp;
        @BindView(R.id.mTvPktDown)
        CustomTextView mTvPktDown;
        @BindView(R.id.mTvPacketsUp)
        CustomTextView mTvPacketsUp;
        @BindView(R.id.mTlDetails)
        TableLayout mTlDetails;
        @BindView(R.id.mLlSeparator)
        LinearLayout mLlSeparator;
        @BindView(R.id.mTvTunnelMsg)
        CustomTextView mTvTunnelMsg;
        @BindView(R.id.imgTunnelStatus)
        ImageView imgTunnelStatus;
        @BindView(R.id.mTvDevice1Nw)
        CustomTextView mTvDevice1Nw;
        @BindView(R.id.mTvDevice2Nw)
        CustomTextView mTvDevice2Nw;
        @BindView(R.id.mTvDevice1Name)
        CustomTextView mTvDevice1Name;
        @BindView(R.id.mTvDevice2Name)
        CustomTextView mTvDevice2Name;

        VpnTunnelViewHolder(View view) {
            super(view);
            // Must run before the listeners below, because this call is what fills mLlTunnelName
            // and mIvListArrow. Without it both are null.
            ButterKnife.bind(this, view);
            mLlTunnelName.setOnClickListener(clickedView -> onTunnelNameClick(clickedView));
            mIvListArrow.setOnClickListener(clickedView -> onArrowClick(clickedView));
        }

        /**
         * Flips the flag on the model first and then redraws from it, so a later rebind shows the
         * same expanded state.
         */
        private void toggleExpanded(@NonNull VpnTunnelViewHolder holder, @NonNull VPNTunnelInfo tunnel) {
            tunnel.setBoolIsExpanded(!tunnel.isBoolIsExpanded());
            setDetailsExpanded(holder, tunnel.isBoolIsExpanded());
        }
        private void onTunnelNameClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION occurs when the item was removed or the data changed before layout ran.
            // Ignoring the click avoids calling tunnels.get(-1).
            if (position == RecyclerView.NO_POSITION) return;
            listener.onEditTunnelClick(tunnels.get(position));
        }

        private void onArrowClick(View view) {
           int position = getAdapterPosition();
           if (position == RecyclerView.NO_POSITION) return;
           toggleExpanded(this,tunnels.get(position));
        }
    }
    /**
     * Expanded shows the up arrow with the table VISIBLE. Collapsed shows the down arrow with the
     * table GONE, so the table takes no space in the row.
     */
    private void setDetailsExpanded(@NonNull VpnTunnelViewHolder holder, boolean expanded) {
        if (expanded) {
            holder.mIvListArrow.setImageResource(R.drawable.list_arrow_up);
            holder.mTlDetails.setVisibility(View.VISIBLE);
        } else {
            holder.mIvListArrow.setImageResource(R.drawable.list_arrow_down);
            holder.mTlDetails.setVisibility(View.GONE);
        }
    }
    /**
     * A non-empty value goes through Double.parseDouble and then getValueInKbMbOrGb, so
     * non-numeric text throws NumberFormatException. A null or empty value shows R.string.na.
     */
    private void bindDownByte(@NonNull VpnTunnelViewHolder holder, @NonNull String downByte) {
        if (!TextUtils.isEmpty(downByte)) {
            holder.mTvDown.setText(NetgearUtils.getValueInKbMbOrGb(Double.parseDouble(downByte)));
        } else {
            holder.mTvDown.setText(activity.getResources().getString(R.string.na));
        }


    }
    /**
     * Each of the four labels is set only when its value is non-empty; otherwise it keeps its
     * existing text. Network names pass through getStartName, and device names are shown as given.
     */
    private void bindDeviceInfo(@NonNull VpnTunnelViewHolder myViewHolder, @NonNull VPNTunnelInfo tunnel){

        if(!TextUtils.isEmpty(tunnel.getCurrentNetworkName())){
            myViewHolder.mTvDevice1Nw.setText(NetgearUtils.getStartName(tunnel.getCurrentNetworkName()));
        }
        if(!TextUtils.isEmpty(tunnel.getConnectedNetworkName())){
            myViewHolder.mTvDevice2Nw.setText(NetgearUtils.getStartName(tunnel.getConnectedNetworkName()));
        }
        if(!TextUtils.isEmpty(tunnel.getCurrentDeviceName())){
            myViewHolder.mTvDevice1Name.setText(tunnel.getCurrentDeviceName());
        }
        if(!TextUtils.isEmpty(tunnel.getConnectedDeviceName())){
            myViewHolder.mTvDevice2Name.setText(tunnel.getConnectedDeviceName());
        }
    }
    private void bindTunnel(@NonNull VpnTunnelViewHolder myViewHolder, @NonNull VPNTunnelInfo tunnel) {
        setDetailsExpanded(myViewHolder, tunnel.isBoolIsExpanded());
        bindTunnelDetails(myViewHolder, tunnel);
        bindUpByte(myViewHolder, tunnel.getUpByte());
        bindDownByte(myViewHolder,tunnel.getDownByte());
        bindTunnelDescription(myViewHolder.mTvTunnelMsg, tunnel);
        bindDeviceInfo(myViewHolder, tunnel);
        // Status is bound only when non-empty, so an empty string leaves the status views
        // untouched. Any other unrecognised value reaches the default case. getTunnelStatus must
        // not be null here.
        if(!tunnel.getTunnelStatus().isEmpty()){
            bindTunnelStatus(tunnel.getTunnelStatus(), myViewHolder);
        }
    }

    private void bindTunnelDescription(@NonNull TextView holderView, @NonNull VPNTunnelInfo tunnel) {

        if (!android.text.TextUtils.isEmpty(tunnel.getTunnelDescription())) {
            holderView.setText(tunnel.getTunnelDescription());
        }

    }

    private void bindTunnelStatus(@NonNull String tunnelStatus, @NonNull VpnTunnelViewHolder myViewHolder) {

        myViewHolder.mIvTunnelStatus.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Both images are made visible first because the default case may have hidden them in an
        // earlier bind of this holder.
        myViewHolder.mIvTunnelStatus.setVisibility(View.VISIBLE);
        myViewHolder.imgTunnelStatus.setVisibility(View.VISIBLE);
        // "1" healthy, "0" broken, "2" in process
        switch (tunnelStatus) {


        case "1": {
            myViewHolder.mIvTunnelStatus.setImageResource(R.drawable.vpn_strong_line);
            myViewHolder.imgTunnelStatus.setImageResource(R.drawable.status_healthy);
            myViewHolder.mTvTunnelStatus.setText(activity.getString(R.string.healthy));
            break;
        }

        case "0": {
            myViewHolder.mIvTunnelStatus.setImageResource(R.drawable.vpn_broken_line);
            myViewHolder.imgTunnelStatus.setImageResource(R.drawable.status_broken);
            myViewHolder.mTvTunnelStatus.setText(activity.getString(R.string.broken));
            break;
        }

        case "2": {
            myViewHolder.mIvTunnelStatus.setImageResource(R.drawable.vpn_in_process);
            myViewHolder.imgTunnelStatus.setImageResource(R.drawable.status_in_process);
            myViewHolder.mTvTunnelStatus.setText(activity.getString(R.string.in_process));
            break;
        }
        // Any other value, for example "3", hides both images with INVISIBLE, which keeps their
        // space in the layout, and shows R.string.not_available.
        default:
            myViewHolder.mIvTunnelStatus.setVisibility(View.INVISIBLE);
            myViewHolder.imgTunnelStatus.setVisibility(View.INVISIBLE);
            myViewHolder.mTvTunnelStatus.setText(activity.getString(R.string.not_available));
            break;
        }
    }

    /**
     * Follows the same rule as bindDownByte, but for the upload byte count.
     */
    private void bindUpByte(@NonNull VpnTunnelViewHolder holder, @NonNull String upByte) {

        if (!TextUtils.isEmpty(upByte)) {
            holder.mTvUp.setText(NetgearUtils.getValueInKbMbOrGb(Double.parseDouble(upByte)));
        } else {
            holder.mTvUp.setText(activity.getResources().getString(R.string.na));
        }
    }

    /**
     * Name, latency and packet counts fall back to R.string.na when empty. Packet counts are shown
     * as raw strings, while latency gets a space and the R.string.ms text appended.
     */
    private void bindTunnelDetails(@NonNull VpnTunnelViewHolder holder, @NonNull VPNTunnelInfo tunnel) {

        if (!TextUtils.isEmpty(tunnel.getTunnelName())) {
            holder.mTvTunnelName.setText(tunnel.getTunnelName());
        } else {
            holder.mTvTunnelName.setText(activity.getResources().getString(R.string.na));
        }

        if (!TextUtils.isEmpty(tunnel.getLatency())) {
            String latency = tunnel.getLatency() + " " + activity.getResources().getString(R.string.ms);
            holder.mTvlatency.setText(latency);
        } else {
            holder.mTvlatency.setText(activity.getResources().getString(R.string.na));
        }

        if (!TextUtils.isEmpty(tunnel.getDownPacket())) {
            holder.mTvPktDown.setText(tunnel.getDownPacket());
        } else {
            holder.mTvPktDown.setText(activity.getResources().getString(R.string.na));
        }
        if (!TextUtils.isEmpty(tunnel.getUpPacket())) {
            holder.mTvPacketsUp.setText(tunnel.getUpPacket());
        } else {
            holder.mTvPacketsUp.setText(activity.getResources().getString(R.string.na));
        }
    }


    /**
     * Copies the list, so later edits to the caller's list do not reach the adapter. The
     * VPNTunnelInfo objects themselves are shared, so their expanded flags carry over.
     */
    void setTunnels(List<VPNTunnelInfo> data) {
        this.tunnels = new ArrayList<>(data);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return tunnels.size();
    }

    /**
     * Uses the position as the stable item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull VpnTunnelViewHolder holder, int position) {

        // Marking holders non-recyclable means a bound row's views are never handed to another
        // position.
        holder.setIsRecyclable(false);
           // The empty check guards get(position). tunnels is never null here, because it starts
           // as an empty list and setTunnels always assigns a new ArrayList.
           if (tunnels != null && !tunnels.isEmpty()) {
                bindTunnel(holder, tunnels.get(position));
                // Only the last row hides its separator. For example, with 3 tunnels, position 2
                // gets GONE while positions 0 and 1 get VISIBLE, and this is reapplied on every
                // bind.
                if(position == tunnels.size() -1){
                    holder.mLlSeparator.setVisibility(View.GONE);
                } else {
                    holder.mLlSeparator.setVisibility(View.VISIBLE);
                }
            }
    }

    @NonNull
    @Override
    public VpnTunnelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row gets its layout params.
        View v = inflater.inflate(R.layout.br_vpn_tunnel_detail_row, parent, false);
        return new VpnTunnelViewHolder(v);

    }
}
