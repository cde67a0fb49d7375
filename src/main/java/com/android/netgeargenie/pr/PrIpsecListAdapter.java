/*
 * Shows IPsec site-to-site connections one row each, with the connection name, the remote endpoint
 * and an up or down status badge. Tapping a row header expands or collapses it. Each row has a
 * reconnect action behind a confirmation dialog and a checkbox whose state is stored by connection
 * name in selectedIpsecSiteToSite. The owner learns through AdapterListener whether any row is
 * selected and which connection to reconnect. Each bind restores the checkbox from the selection
 * list, so checks survive row recycling.
 */
package com.android.netgeargenie.pr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class PrIpsecListAdapter extends RecyclerView.Adapter<PrIpsecListAdapter.IpSecSiteViewHolder> {

    /**
     * Holds connection names rather than positions, so a check stays with its site as rows are
     * recycled.
     */
    public List<String> selectedIpsecSiteToSite = new ArrayList<>();
    private List<PrIpsecModel.IpsecSiteToSite> sites;
    private AdapterListener listener;
    private Activity activity;

    /**
     * The list is stored as passed, so later changes by the caller show up once the adapter is
     * notified; getItemCount needs it non-null.
     */
    PrIpsecListAdapter(Activity activity, List<PrIpsecModel.IpsecSiteToSite> movies, AdapterListener paramListener) {
        this.sites = movies;
        this.listener = paramListener;
        this.activity=activity;
    }

    /**
     * Without write access the checkbox gets no listener and is made unclickable, so the selection
     * cannot change from this row.
     */
    private void bindCheckBoxListener(IpSecSiteViewHolder ipSecSiteViewHolder, int position) {
        if (NetgearUtils.isWritable(activity,false)) {
            ipSecSiteViewHolder.mCbIpsecSiteToSite.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onSiteCheckedChanged(position,  buttonView,  isChecked)
            );
        } else {
            ipSecSiteViewHolder.mCbIpsecSiteToSite.setClickable(false);
        }
    }

    /**
     * Example: checking site A on an empty selection gives [A] with size 1, so the listener gets
     * true; unchecking it empties the list and the listener gets false. remove drops only the
     * first matching name.
     */
    private void onSiteCheckedChanged(int position, CompoundButton compoundButton, boolean isChecked) {
        if(isChecked)
            selectedIpsecSiteToSite.add(sites.get(position).getConnectionName());
        else
            selectedIpsecSiteToSite.remove(sites.get(position).getConnectionName());

        if (selectedIpsecSiteToSite.size()>0)
            notifyDataItemClick(true);
        else
            notifyDataItemClick(false);

    }

    /**
     * The expanded state lives in the row's own child view, not in the adapter. Any state other
     * than VISIBLE counts as collapsed and is opened with an up arrow.
     */
    private static void toggleChildVisibility(IpSecSiteViewHolder ipSecSiteViewHolder, View view) {
        if (ipSecSiteViewHolder.mLlChildItem.getVisibility() == View.VISIBLE) {
            ipSecSiteViewHolder.mLlChildItem.setVisibility(View.GONE);
            ipSecSiteViewHolder.mIvArrow.setImageResource(R.drawable.list_arrow_down);
        } else {
            ipSecSiteViewHolder.mLlChildItem.setVisibility(View.VISIBLE);
            ipSecSiteViewHolder.mIvArrow.setImageResource(R.drawable.list_arrow_up);
        }
    }


    /**
     * Does nothing when no listener was supplied; the reconnect notice below behaves the same way.
     */
    private void  notifyDataItemClick(boolean isAvailable){
        if (listener != null) {
            listener.onDataItemClick(isAvailable);
        }
    }

    private void  notifyReconnectButtonClick(String name , int statusFlag){
        if (listener != null) {
            listener.onReconnectButtonClick(name ,statusFlag );
        }
    }

    @Override
    public void onBindViewHolder(@NonNull IpSecSiteViewHolder ipSecSiteViewHolder,
                                 @SuppressLint("RecyclerView") final int position) {
        // A null or empty list binds nothing, leaving whatever the recycled row last showed.
        if (sites != null && !sites.isEmpty()) {
            ipSecSiteViewHolder.mTvSiteName.setText(sites.get(position).getConnectionName());
            ipSecSiteViewHolder.mTvIpRemoteEndPoint.setText(sites.get(position).getRemoteEndpoint());
            String reconnectDialogWarning;
            final int statusFlag;
            // The status view's background must be a GradientDrawable or this cast throws, and its
            // color is changed in place.
            GradientDrawable bgShape = (GradientDrawable)  ipSecSiteViewHolder.mTvStatusValue.getBackground();
            // The status is matched without regard to case. "down" gives flag 1, a red badge and
            // the down warning; any other status, null included, gives flag 0 and green.
            if ("DOWN".equalsIgnoreCase(sites.get(position).getStatus())) {
                statusFlag = 1;
                ipSecSiteViewHolder.mTvStatusValue.setText(activity.getString(R.string.down));
                reconnectDialogWarning = activity.getString(R.string.trigger_tunnel_down_warning);
                bgShape.setColor(ContextCompat.getColor(activity, R.color.reddish_pink_one));
            } else {
                statusFlag = 0;
                ipSecSiteViewHolder.mTvStatusValue.setText(activity.getString(R.string.up_small));
                reconnectDialogWarning =activity.getString(R.string.trigger_tunnel_up_warning);
                bgShape.setColor(ContextCompat.getColor(activity, R.color.green_color));
            }

            // position and statusFlag are captured now, at bind time, and used later when the
            // dialog is confirmed.
            ipSecSiteViewHolder.mTvReconnectButton.setOnClickListener(v -> showReconnectDialog(reconnectDialogWarning,position, statusFlag, v));
            ipSecSiteViewHolder.mRlIpsecSiteToSite.setOnClickListener(view -> toggleChildVisibility(ipSecSiteViewHolder,view));
            // The listener is detached before setChecked so that restoring the saved state does
            // not fire onSiteCheckedChanged, which would change the selection or notify the owner.
            ipSecSiteViewHolder.mCbIpsecSiteToSite.setOnCheckedChangeListener(null);
            ipSecSiteViewHolder.mCbIpsecSiteToSite.setChecked(selectedIpsecSiteToSite.contains(sites.get(position).getConnectionName()));
            bindCheckBoxListener(ipSecSiteViewHolder,position);

        }

    }

    @NonNull
    @Override
    public IpSecSiteViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent to get layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.pr_ipsec_main_item, viewGroup, false);

        return new IpSecSiteViewHolder(view);
    }

    private void showReconnectDialog(String message, int position, int statusFlag, View view) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getString(R.string.reconnect_tunnel_reconnect), message, activity.getString(R.string.yes), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
            }

            @Override
            public void onClickOfPositive() {
                // The name is read from the list when the dialog is confirmed, using the position
                // captured when the row was bound.
                notifyReconnectButtonClick(sites.get(position).getConnectionName(), statusFlag);
            }
        },true);
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    /**
     * onDataItemClick gets true while at least one site is selected. onReconnectButtonClick gets
     * the connection name and 1 for a down site or 0 otherwise.
     */
    public interface AdapterListener {
        void onDataItemClick(boolean isAvailable);
        void onReconnectButtonClick(String name , int statusFlag);
    }

    static class IpSecSiteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mLlChildItem)
        LinearLayout mLlChildItem;
        @BindView(R.id.mRlIpsecSiteToSite)
        LinearLayout mRlIpsecSiteToSite;
        @BindView(R.id.mTvSiteName)
        CustomTextView mTvSiteName;
        @BindView(R.id.mTvIpRemoteEndPoint)
        CustomTextView mTvIpRemoteEndPoint;
        @BindView(R.id.mTvStatusValue)
        CustomTextView mTvStatusValue;
        @BindView(R.id.mCbIpsecSiteToSite)
        AppCompatCheckBox mCbIpsecSiteToSite;
        @BindView(R.id.mTvReconnectButton)
        CustomTextView mTvReconnectButton;
        @BindView(R.id.mIvArrow)
        ImageView mIvArrow;

        IpSecSiteViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
