/*
 * Shows a network's DHCP server entries as swipeable rows with IP address, subnet and VLAN name,
 * taking rows from one of two lists chosen by orbiMode: dhcpServerInfoList when false,
 * dhcpDetailsList when true. The screen feeds data through the four setters, each copying its
 * input and redrawing every row, and the two VLAN lists only supply names for each row's VLAN id.
 * Binding fills the text, decides whether the delete action shows, keys the swipe layout to the
 * VLAN id through one shared ViewBinderHelper, and sends front and delete taps to OnItemClick,
 * with a separate callback per row type.
 */
package com.android.netgeargenie.br.dhcpserver;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.VlanNetworkListOrbiModeldata;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.util.ArrayList;
import java.util.List;

public class DHCPServerListAdapter extends RecyclerView.Adapter<DHCPServerListAdapter.CustomViewHolder> {

    /**
     * Used only to read the "na" fallback string.
     */
    private final Activity activity;
    private OnItemClick itemClickListener;
    private List<DHCPServerListModel.DhcpServerInfoBean> dhcpServerInfoList;
    private List<DHCPServerListModel.DetailsBean.DhcpDetailsBean> dhcpDetailsList;
    /**
     * Picks the list getItemCount counts and blocks the info-list branch of onBindViewHolder. It
     * also makes VLAN names come from vlanDetailList even when vlanConfigList is set.
     */
    private boolean orbiMode;
    private List<VlanNetworkListOrbiModeldata.VlanDetail> vlanDetailList;
    private List<VlanConfigBean> vlanConfigList;
    /**
     * A value of "PRInfo" hides the delete action on every info-list row.
     */
    private String mode = "";
    /**
     * A value of "1" hides the delete action on every details row.
     */
    private String deviceMode = "0";
    /**
     * One helper for all rows keeps the open or closed swipe state per VLAN id across recycled
     * holders. Because open-only-one is set, opening one row closes the row opened before.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();


    /**
     * Both row lists start empty, so getItemCount works before any setter runs, while the two VLAN
     * lists stay null until set. orbiMode is unboxed here, so it must not be null.
     */
    DHCPServerListAdapter(Activity activity, DHCPServerListAdapter.OnItemClick itemClickListener, Boolean orbiMode, String deviceMode, String mode) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        this.orbiMode = orbiMode;
        this.deviceMode = deviceMode;
        this.mode = mode;
        dhcpServerInfoList = new ArrayList<>();
        dhcpDetailsList = new ArrayList<>();

    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.dhcp_server_list_item, parent, false);

        return new CustomViewHolder(view);
    }

    /**
     * Copies into a fresh list, so later changes to the caller's list do not reach the adapter.
     * The argument must not be null.
     */
    void setDhcpServerInfoList(List<DHCPServerListModel.DhcpServerInfoBean> dhcpServerInfoList) {
        this.dhcpServerInfoList = new ArrayList<>();
        this.dhcpServerInfoList.addAll(dhcpServerInfoList);
        notifyDataSetChanged();
    }

    void setDhcpDetailsList(List<DHCPServerListModel.DetailsBean.DhcpDetailsBean> dhcpDetailsList) {
        this.dhcpDetailsList = new ArrayList<>();
        this.dhcpDetailsList.addAll(dhcpDetailsList);
        notifyDataSetChanged();
    }

    /**
     * Setting either VLAN list redraws all rows, because names are looked up again on each bind.
     */
    void setVlanDetailList(List<VlanNetworkListOrbiModeldata.VlanDetail> vlanDetailList) {
        this.vlanDetailList = new ArrayList<>();
        this.vlanDetailList.addAll(vlanDetailList);
        notifyDataSetChanged();
    }

    void setVlanConfigList(List<VlanConfigBean> vlanConfigList) {
        this.vlanConfigList = new ArrayList<>();
        this.vlanConfigList.addAll(vlanConfigList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        // Info rows are drawn only outside orbiMode. Otherwise the details list is used if it has
        // entries. Example: with orbiMode false and an empty info list, getItemCount is 0, so no
        // bind happens at all.
        if (dhcpServerInfoList != null && !dhcpServerInfoList.isEmpty() && !orbiMode) {
            DHCPServerListModel.DhcpServerInfoBean data = dhcpServerInfoList.get(position);

            if (data != null) {
                bindIpAndSubnet(holder, data.getLanIP(), data.getLanSubnet(), data.getVlanId());

                if (position < dhcpServerInfoList.size()) {
                    updateDeleteButtonVisibility(data, holder);
                    // The lambdas capture the position and item at bind time. The listener gets
                    // the holder's delete or front view, so it can tell the two actions apart.
                    holder.mLlDHCPServerDelete.setOnClickListener(v -> this.onDeleteClick(position, holder, data, v));
                    holder.mFrontLayout.setOnClickListener(v -> this.onFrontClick(position, holder, data, v));
                }
            }

        } else if (dhcpDetailsList != null && !dhcpDetailsList.isEmpty()) {
            bindDhcpDetailItem(holder, position);
        }
    }

    /**
     * Binds a row from dhcpDetailsList. Delete is hidden when deviceMode is "1" or the VLAN id is
     * 1 or 2. Otherwise delete is shown and the swipe layout is keyed to the VLAN id. Click
     * listeners are set even when delete is hidden.
     */
    private void bindDhcpDetailItem(@NonNull CustomViewHolder holder, int position) {
        DHCPServerListModel.DetailsBean.DhcpDetailsBean data = dhcpDetailsList.get(position);

        if (data != null) {
            bindIpAndSubnet(holder, data.getLanIP(), data.getLanSubnet(), data.getVlanId());

            if ("1".equalsIgnoreCase(deviceMode)) {
                holder.mLlDHCPServerDelete.setVisibility(View.GONE);
            } else if (data.getVlanId() == 1 || data.getVlanId() == 2) {
                holder.mLlDHCPServerDelete.setVisibility(View.GONE);
            } else {
                holder.mLlDHCPServerDelete.setVisibility(View.VISIBLE);
                bindSwipeLayout(holder, String.valueOf(data.getVlanId()));
            }

            holder.mLlDHCPServerDelete.setOnClickListener(v -> this.onOrbiDeleteClick(position, holder, data, v));
            holder.mFrontLayout.setOnClickListener(v -> this.onOrbiFrontClick(position, holder, data, v));
        }
    }

    private void bindIpAndSubnet(@NonNull CustomViewHolder holder, String lanIP, String lanSubnet, Integer vlanId) {
        // Empty or null text shows the "na" string instead.
        holder.mTvIPAddress.setText(TextUtils.isEmpty(lanIP) ? activity.getResources().getString(R.string.na) : lanIP);
        holder.mTvSubnet.setText(TextUtils.isEmpty(lanSubnet) ? activity.getResources().getString(R.string.na) : lanSubnet);
        setVlanNameText(holder, vlanId);
    }

    private void setVlanNameText(@NonNull CustomViewHolder holder, Integer vlanId) {
        if (TextUtils.isEmpty(String.valueOf(vlanId))) {
            holder.mTvVlanName.setText(activity.getResources().getString(R.string.na));
        } else if (TextUtils.isEmpty(getVlanDisplayName(vlanId))) {
            holder.mTvVlanName.setText(activity.getResources().getString(R.string.na));
        } else {
            holder.mTvVlanName.setText(getVlanDisplayName(vlanId));
        }
    }

    /**
     * Uses vlanConfigList only when it has entries and orbiMode is off. Otherwise it uses
     * vlanDetailList. Example: with orbiMode true, the detail lookup runs even if vlanConfigList
     * is filled.
     */
    private String getVlanDisplayName(Integer vlanId) {
        return ((vlanConfigList == null || vlanConfigList.isEmpty()) || orbiMode) ? getVlanDetailDisplayName(vlanId) : getConfigVlanDisplayName(vlanId);
    }

    /**
     * Compares each entry's string VLAN id with the decimal text of vlanId, and the last match
     * wins. For id 10 and an entry named "Guest", the result is "Guest (10)". It is empty when
     * nothing matches or the list is null or empty.
     */
    private String getVlanDetailDisplayName(Integer vlanId) {
        String vlanName = "";

        if (vlanDetailList != null && !vlanDetailList.isEmpty()) {
            for (int i = 0; i < vlanDetailList.size(); i++) {
                if (vlanDetailList.get(i).getVlanId().equals(String.valueOf(vlanId))) {
                    vlanName = vlanDetailList.get(i).getVlanName() + " (" + vlanDetailList.get(i).getVlanId() + ")";
                }
            }
        }

        return vlanName;
    }

    /**
     * Returns the display name of the configured VLAN with the given id, or an empty string if none matches.
     */
    private String getConfigVlanDisplayName(Integer vlanId) {
        String vlanName = "";
        // This loop has no null check of its own. getVlanDisplayName calls it only when
        // vlanConfigList has entries. As in the detail lookup, the last match wins.
        for (int i = 0; i < vlanConfigList.size(); i++) {
            if (vlanConfigList.get(i).getVlanId().equals(String.valueOf(vlanId))) {
                vlanName = vlanConfigList.get(i).getName() + " (" + vlanConfigList.get(i).getVlanId() + ")";
            }
        }

        return vlanName;
    }

    private void updateDeleteButtonVisibility(DHCPServerListModel.DhcpServerInfoBean data, @NonNull CustomViewHolder holder) {
        // "PRInfo" mode hides delete on every row, whatever the VLAN id.
        if (data.getVlanId() == 1 || data.getVlanId() == 2 || "PRInfo".equals(mode)) {
            holder.mLlDHCPServerDelete.setVisibility(View.GONE);
        } else {
            holder.mLlDHCPServerDelete.setVisibility(View.VISIBLE);
            bindSwipeLayout(holder, String.valueOf(data.getVlanId()));
        }
    }

    /**
     * Passes the holder's delete view, which is the view this listener is set on.
     */
    private void onDeleteClick(int position, DHCPServerListAdapter.CustomViewHolder holder, DHCPServerListModel.DhcpServerInfoBean data, View v) {
        itemClickListener.onItemClick(position, holder.mLlDHCPServerDelete, data);
    }

    private void onFrontClick(int position, DHCPServerListAdapter.CustomViewHolder holder, DHCPServerListModel.DhcpServerInfoBean data, View v) {
        itemClickListener.onItemClick(position, holder.mFrontLayout, data);
    }

    /**
     * Same as onDeleteClick but for details rows, so it goes to onOrbiItemClick.
     */
    private void onOrbiDeleteClick(int position, DHCPServerListAdapter.CustomViewHolder holder, DHCPServerListModel.DetailsBean.DhcpDetailsBean data, View v) {
        itemClickListener.onOrbiItemClick(position, holder.mLlDHCPServerDelete, data);
    }

    private void onOrbiFrontClick(int position, DHCPServerListAdapter.CustomViewHolder holder, DHCPServerListModel.DetailsBean.DhcpDetailsBean data, View v) {
        itemClickListener.onOrbiItemClick(position, holder.mFrontLayout, data);
    }

    @Override
    public int getItemCount() {
        // The count follows orbiMode alone. If the other list is the filled one, no rows are
        // shown.
        return orbiMode ? dhcpDetailsList.size() : dhcpServerInfoList.size();
    }

    /**
     * The VLAN id is the swipe key, so rows with equal VLAN ids share one swipe state.
     */
    private void bindSwipeLayout(CustomViewHolder holder, String vlanNetworkId) {
        viewBinderHelper.setOpenOnlyOne(true);
        viewBinderHelper.bind(holder.swipeLayout, vlanNetworkId);
    }

    /**
     * Ids equal positions, so an item's id changes when rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The view argument tells whether the front or the delete area was tapped, and the method
     * called tells which list the item came from.
     */
    public interface OnItemClick {
        void onItemClick(int position, View view, DHCPServerListModel.DhcpServerInfoBean data);
        void onOrbiItemClick(int position, View view, DHCPServerListModel.DetailsBean.DhcpDetailsBean data);
    }


    static class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTvIPAddress)
        TextView mTvIPAddress;
        @BindView(R.id.mTvSubnet)
        TextView mTvSubnet;
        @BindView(R.id.mTvVlanName)
        TextView mTvVlanName;
        @BindView(R.id.swipeLayout)
        SwipeRevealLayout swipeLayout;
        @BindView(R.id.mFrontLayout)
        View mFrontLayout;
        @BindView(R.id.mLlDHCPServerDelete)
        LinearLayout mLlDHCPServerDelete;

        private CustomViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
