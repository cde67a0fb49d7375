/*
 * Shows one RecyclerView row per connected client, filling in the name, connection icon and text,
 * MAC and IP address from a list of detail records. The constructor keeps the caller's list
 * reference rather than a copy, so entries the caller appends appear once the adapter is notified.
 * Each row inflates the connected-client layout, and its holder fills the view fields through
 * ButterKnife before binding.
 */
package com.android.netgeargenie.mhs;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class MhsClientDetailsAdapter extends RecyclerView.Adapter<MhsClientDetailsAdapter.ViewHolder> {

    private final List<MhsClientDetailResponseModel.Detail> clientDetails;
    private final Activity activity;

    MhsClientDetailsAdapter(Activity activityReference, List<MhsClientDetailResponseModel.Detail> clientInfoList) {
        clientDetails = clientInfoList;
        activity = activityReference;
    }

    /**
     * A type of "1" picks the wired icon; any other value, including null or empty, falls back to
     * the wifi icon.
     */
    private Drawable getConnectionIcon(String icon) {
        if ("1".equals(icon)) {
            return ContextCompat.getDrawable(activity, R.drawable.client_wired);
        } else {
            return ContextCompat.getDrawable(activity, R.drawable.client_wifi);
        }
    }

    /**
     * Three cases come from the type string: "" gives the not-available text, "1" gives wired, and
     * any other value such as "2" gives wireless. The value must be non-null, since isEmpty is
     * called on it before the comparison.
     */
    private void setConnectionText(CustomTextView textView, String ip) {
        if (!ip.isEmpty()) {
            if ("1".equals(ip)) {
                textView.setText(activity.getResources().getString(R.string.wired));
            } else {
                textView.setText(activity.getResources().getString(R.string.wireless));
            }
        } else {
            textView.setText(activity.getResources().getString(R.string.na));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The same type value drives both the icon and the connection text, and every text value
        // passes through CommonCodeUtils.checkValueForNull with the activity before it is shown.
        if (clientDetails != null && !clientDetails.isEmpty()) {
            holder.mTvClient.setText(CommonCodeUtils
                    .checkValueForNull(activity, clientDetails.get(position).getClientName()));
            holder.mIvIcon.setImageDrawable(getConnectionIcon(clientDetails.get(position).getType()));
            setConnectionText(holder.mTvConnection, clientDetails.get(position).getType());
            holder.mTvMac.setText(CommonCodeUtils
                    .checkValueForNull(activity, clientDetails.get(position).getMacAddress()));
            holder.mTvIpAddress.setText(CommonCodeUtils
                    .checkValueForNull(activity, clientDetails.get(position).getIpAddress()));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .mhs_connected_client_adapter, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list, so the row count follows that list's current
        // size.
        return clientDetails.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTvClient)
        CustomTextView mTvClient;

        @BindView(R.id.mTvConnection)
        CustomTextView mTvConnection;

        @BindView(R.id.mTvMac)
        CustomTextView mTvMac;

        @BindView(R.id.mTvIpAddress)
        CustomTextView mTvIpAddress;

        @BindView(R.id.mIvIcon)
        ImageView mIvIcon;

        /**
         * ButterKnife.bind assigns the annotated fields from itemView, so they are set by the time
         * onCreateViewHolder returns the holder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
