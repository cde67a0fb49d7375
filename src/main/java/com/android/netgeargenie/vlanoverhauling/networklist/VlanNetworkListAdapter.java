/*
 * Shows VLAN networks in a swipeable RecyclerView list, reading either the Orbi detail list or the
 * plain detail list as chosen once at construction. onBindViewHolder fills the name through
 * bindDetailsHolder or bindOrbiHolder, which also return the VLAN id used to set up the row's
 * swipe and delete views. Taps are reported to the listener as the bound position plus an action
 * code: 1 for the front view and 2 for the delete view. updateList and updateListForOrbi replace
 * the data and redraw every row.
 */
package com.android.netgeargenie.vlanoverhauling.networklist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.onItemClickListener;
import com.android.netgeargenie.models.VlanNetworkListOrbiModeldata;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler view adapter class for displaying network list information
 */
public class VlanNetworkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private List<VlanNetworkListModel.DetailsBean> detailsList;
    private List<VlanNetworkListOrbiModeldata.VlanDetail> orbiDetailList;
    /**
     * Defaults to "0", but the constructor always overwrites it; a value of "1", ignoring case,
     * hides the delete view on every row.
     */
    private String modeFlag = "0";

    private onItemClickListener itemClickListener;
    /**
     * Tracks the open or closed state of each row's swipe layout, keyed by VLAN id, across view
     * recycling.
     */
    private ViewBinderHelper viewBinderHelper;
    /**
     * Fixed at construction: true makes the count and data come from orbiDetailList, false from
     * detailsList.
     */
    private boolean useOrbiList;

    VlanNetworkListAdapter(Activity activity, onItemClickListener callback,boolean useOrbiList,String modeFlag) {
        itemClickListener = callback;
        this.activity = activity;
        detailsList = new ArrayList<>();
        orbiDetailList=new ArrayList<>();
        this.modeFlag = modeFlag;
        viewBinderHelper= new ViewBinderHelper();
        this.useOrbiList = useOrbiList;
    }

    @Override
    public int getItemCount() {
        if (useOrbiList)
        return orbiDetailList.size();
        else
            return detailsList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.network_list_item, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        // Stays empty if the item at this position is null, so the row is then keyed by an empty
        // id and treated as deletable.
        String vlanId="";
        // The plain list is read only when it is non-empty and useOrbiList is false; otherwise the
        // Orbi list is read at the same position.
        if (detailsList != null && !detailsList.isEmpty() && !useOrbiList) {
            VlanNetworkListModel.DetailsBean bean = detailsList.get(i);
            if (bean!=null) {
                vlanId = bindDetailsHolder(holder, i);
            }
        }else {
            VlanNetworkListOrbiModeldata.VlanDetail vlanDetail = orbiDetailList.get(i);
            if (vlanDetail!=null) {
                vlanId = bindOrbiHolder(holder, i);
            }
        }
        // Rows with VLAN id "1" cannot be deleted: the delete view is hidden, swiping is locked,
        // and the row is bound to the swipe helper only so that a recycled view is shown closed.
        if (vlanId.equals("1")) {
            viewBinderHelper.bind(((CustomViewHolder) holder).swipeLayout,vlanId);
            ((CustomViewHolder) holder).mDeleteLayout.setVisibility(View.GONE);
            ((CustomViewHolder) holder).swipeLayout.setLockDrag(true);
        } else{
            ((CustomViewHolder) holder).mDeleteLayout.setVisibility(View.VISIBLE);
            ((CustomViewHolder) holder).swipeLayout.setLockDrag(false);
            // Opening one row's delete view closes any other open row.
            viewBinderHelper.setOpenOnlyOne(true);
            viewBinderHelper.bind(((CustomViewHolder) holder).swipeLayout,vlanId);
        }
        // Applied after the swipe setup, so in this mode the delete view is hidden even on rows
        // whose swipe is unlocked.
        if ("1".equalsIgnoreCase(modeFlag)){
            ((CustomViewHolder) holder).mDeleteLayout.setVisibility(View.GONE);
        }
        ((CustomViewHolder) holder).mFrontLayout.setOnClickListener(view -> onFrontClick(i, view));
        ((CustomViewHolder) holder).mDeleteLayout.setOnClickListener(view -> onDeleteClick(i, view));
    }

    private String bindDetailsHolder(RecyclerView.ViewHolder holder, int i){
        // Uses the network name when it is non-empty, otherwise the localized na string, and
        // returns the bean's VLAN id for the swipe setup.
        String vlanNwName = (detailsList != null) ? detailsList.get(i).getVlanNwName() : "";
        if (!TextUtils.isEmpty(vlanNwName)) {
            ((CustomViewHolder) holder).mTvName.setText(vlanNwName);
        } else
            ((CustomViewHolder) holder).mTvName.setText(activity.getResources().getString(R.string.na));

        return  detailsList.get(i).getVlanId();
    }

    private String bindOrbiHolder(RecyclerView.ViewHolder holder, int i){
        // Same steps as bindDetailsHolder, but reads the name and VLAN id from the Orbi detail at
        // position i.
        String vlanNwName = (orbiDetailList!=null) ? orbiDetailList.get(i).getVlanName():"";
        if (!TextUtils.isEmpty(vlanNwName)) {
            ((CustomViewHolder) holder).mTvName.setText(vlanNwName);
        } else
            ((CustomViewHolder) holder).mTvName.setText(activity.getResources().getString(R.string.na));

        return  orbiDetailList.get(i).getVlanId();
    }

    /**
     * Used to update vlan network list information
     */
    public void updateList(List<VlanNetworkListModel.DetailsBean> details) {
        // Copies the given entries into a new list so later changes to the caller's list do not
        // reach the adapter, then redraws all rows.
        detailsList = new ArrayList<>();
        detailsList.addAll(details);
        notifyDataSetChanged();
    }

    public void updateListForOrbi(List<VlanNetworkListOrbiModeldata.VlanDetail> vList) {
        orbiDetailList = new ArrayList<>();
        orbiDetailList.addAll(vList);
        notifyDataSetChanged();
    }

    private void onFrontClick(int commandId, View view) {
        itemClickListener.onItemClick(commandId, 1);
    }

    private void onDeleteClick(int commandId, View view) {
        itemClickListener.onItemClick(commandId, 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the adapter's own list, so changes made through it appear on screen only after a
     * notify call.
     */
    public List<VlanNetworkListModel.DetailsBean> getList(){
        return detailsList;
    }

    public List<VlanNetworkListOrbiModeldata.VlanDetail> getOrbiList(){
        return orbiDetailList;
    }

    final class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTvName)
        TextView mTvName;
        @BindView(R.id.swipeLayout)
        SwipeRevealLayout swipeLayout;
        @BindView(R.id.mFrontLayout)
        FrameLayout mFrontLayout;
        @BindView(R.id.mDeleteLayout)
        FrameLayout mDeleteLayout;

        private CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
