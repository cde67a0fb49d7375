/*
 * Shows VPN users as swipeable rows, each with a name, an email and a status of active, pending or
 * unknown, plus resend-invitation and delete actions. updateList replaces the rows and redraws all
 * of them, and onBindViewHolder fills the texts and wires the click handlers for each position.
 * Every action goes to one OnItemClick listener along with the tapped view. Tapping the row of a
 * user whose acceptance status is not "1" shows a dialog instead of calling the listener.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.util.ArrayList;
import java.util.List;

public class VPNUsersListRecyclerAdapter extends RecyclerView.Adapter<VPNUsersListRecyclerAdapter.CustomViewHolder> {

    private final Activity activity;
    /**
     * Replaced as a whole by updateList and never changed in place; it starts empty, so
     * getItemCount returns 0 before the first update.
     */
    private List<VPNUsersListModel.VpnUserDataBean> items;
    private final ViewBinderHelper viewBinderHelper;
    private OnItemClick listener;

    VPNUsersListRecyclerAdapter(Activity activity, OnItemClick listener) {
        this.activity = activity;
        this.listener = listener;
        items = new ArrayList<>();
        viewBinderHelper = new ViewBinderHelper();
        // With openOnlyOne set, opening one row's swipe panel closes any other row that is open.
        viewBinderHelper.setOpenOnlyOne(true);
    }

    private void dispatchItemClick(int position, LinearLayout _mLlResendInvitation, VPNUsersListModel.VpnUserDataBean vpnUserDataBean, View v) {
        listener.onItemClick(position, _mLlResendInvitation, vpnUserDataBean.getName(), vpnUserDataBean.getEmail());
    }

    private void dispatchDeleteClick(int pos, CustomViewHolder holder, VPNUsersListModel.VpnUserDataBean vpnUserDataBean, View v) {
        // Delete sends an empty name, the user's email, and the holder's delete layout as the
        // view.
        listener.onItemClick(pos, holder.mLlVPNUserDelete, "", vpnUserDataBean.getEmail());
    }

    private void setupResendLayout(LinearLayout mLlResendInvitation, VPNUsersListModel.VpnUserDataBean vpnUserDataBean, int position) {

        // Status "1" hides the resend action. Any other value, including null, shows it and sets
        // its click handler; putting the literal first avoids a NullPointerException when the
        // status is missing.
        if ("1".equals(vpnUserDataBean.getAcceptanceStatus())) {
            mLlResendInvitation.setVisibility(View.GONE);
        } else {
            mLlResendInvitation.setVisibility(View.VISIBLE);
            mLlResendInvitation.setOnClickListener(v -> dispatchItemClick(position, mLlResendInvitation, vpnUserDataBean, v));
        }
    }

    private void handleFrontLayoutClick(VPNUsersListModel.VpnUserDataBean vpnUserDataBean, int position, CustomViewHolder holder) {
        // Only accepted users (status "1") reach the listener, with the front layout as the view;
        // all others, including a null status, get a dialog with the no-login-history message and
        // an OK button.
        if ("1".equals(vpnUserDataBean.getAcceptanceStatus())) {
            listener.onItemClick(position, holder.frontLayout, vpnUserDataBean.getName(), vpnUserDataBean.getEmail());
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_login_history_available), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    private void bindUserDetails(CustomViewHolder holder, VPNUsersListModel.VpnUserDataBean vpnUserDataBean) {
        // An empty or null name or email falls back to the "na" string, so a recycled row never
        // keeps the previous user's text.
        if (!TextUtils.isEmpty(vpnUserDataBean.getName())) {
            holder.mTvName.setText(vpnUserDataBean.getName());
        } else {
            holder.mTvName.setText(activity.getResources().getString(R.string.na));
        }
        if (!TextUtils.isEmpty(vpnUserDataBean.getEmail())) {
            holder.mTvEmail.setText(vpnUserDataBean.getEmail());
        } else {
            holder.mTvEmail.setText(activity.getResources().getString(R.string.na));
        }

        // A null or empty status shows the unknown string; otherwise "1" is shown as active in
        // tealish green and any other value as pending in squash.
        if (!TextUtils.isEmpty(vpnUserDataBean.getAcceptanceStatus())) {
            if (vpnUserDataBean.getAcceptanceStatus().equals("1")) {
                holder.mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
                holder.mTvStatus.setText(activity.getResources().getString(R.string.active));
            } else {
                holder.mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.squash));
                holder.mTvStatus.setText(activity.getResources().getString(R.string.pending));
            }
        } else {
            holder.mTvStatus.setText(activity.getResources().getString(R.string.unknown));
        }
    }

    public void updateList(List<VPNUsersListModel.VpnUserDataBean> data) {
        // A fresh list receives copies of the caller's elements, so later changes to the caller's
        // list do not alter the rows; a null argument throws at addAll. notifyDataSetChanged then
        // redraws every row, because no diff is computed.
        items = new ArrayList<>();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {

        if (items != null && !items.isEmpty()) {
            VPNUsersListModel.VpnUserDataBean vpnUserDataBean = items.get(position);
            // A null entry is skipped and nothing is bound for that position.
            if (vpnUserDataBean != null) {

                bindUserDetails(holder, vpnUserDataBean);

                if (position < items.size()) {

                    // The email is the key under which the helper stores this row's open or closed
                    // state across recycling, so rows that share an email share one key.
                    viewBinderHelper.bind(holder.swipeLayout, vpnUserDataBean.getEmail());
                    setupResendLayout(holder.mLlResendInvitation, vpnUserDataBean, position);

                    // These lambdas capture the position and bean at bind time, so a row must be
                    // rebound after the list changes; the full refresh in updateList does this.
                    holder.mLlVPNUserDelete.setOnClickListener(v -> dispatchDeleteClick(position, holder, vpnUserDataBean, v));

                    holder.frontLayout.setOnClickListener(v -> onFrontLayoutClick(vpnUserDataBean, position, holder, v));
                }
            }
        }
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        view = inflater.inflate(R.layout.vpn_user_list_item, parent, false);
        return new CustomViewHolder(view);
    }

    /**
     * A single callback serves every row action: the view argument is the resend layout, the
     * delete layout or the front layout, depending on which one was tapped.
     */
    public interface OnItemClick {
        void onItemClick(int position, View view, String name, String email);
    }

    final class CustomViewHolder extends RecyclerView.ViewHolder {
        @SuppressWarnings({"unused", "RedundantSuppression"})
        @BindView(R.id.mTvName)
        TextView mTvName;

        @SuppressWarnings({"unused", "RedundantSuppression"})
        @BindView(R.id.mTvEmail)
        TextView mTvEmail;

        @SuppressWarnings({"unused", "RedundantSuppression"})
        @BindView(R.id.mTvStatus)
        TextView mTvStatus;

        @SuppressWarnings({"unused", "RedundantSuppression"})
        @BindView(R.id.swipeLayout)
        SwipeRevealLayout swipeLayout;

        @SuppressWarnings({"unused", "RedundantSuppression"})
        @BindView(R.id.front_layout)
        View frontLayout;

        @SuppressWarnings({"unused", "RedundantSuppression"})
        @BindView(R.id.mLlResendInvitation)
        LinearLayout mLlResendInvitation;

        @SuppressWarnings({"unused", "RedundantSuppression"})
        @BindView(R.id.mLlVPNUserDelete)
        LinearLayout mLlVPNUserDelete;

        private CustomViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row view; they stay null until this call runs.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onFrontLayoutClick(VPNUsersListModel.VpnUserDataBean vpnUserDataBean, int position, CustomViewHolder holder, View v) {
        handleFrontLayoutClick(vpnUserDataBean, position, holder);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an id names a slot in the list rather than a particular
        // user.
        return position;
    }
}
