/*
 * Shows configuration backups as rows with a name, a creation line, a creator line and a radio
 * icon, and lets the user pick exactly one. Each bind attaches a click listener to the radio icon.
 * A tap clears the selected flag on every item, sets it on the tapped item and redraws all rows,
 * so the selection lives in the InfoBean objects themselves.
 */
package com.android.netgeargenie.rmadevices;

import android.app.Activity;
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
import com.android.netgeargenie.configbackup.ConfigBackupModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class RMABackupListAdapter extends RecyclerView.Adapter<RMABackupListAdapter.RMABackupViewHolder> {

    private Activity activity;
    /**
     * Null until updateDeviceList runs, which has to happen before the adapter is counted or
     * bound.
     */
    private List<ConfigBackupModel.InfoBean> backupList;

    //region Constructor
    RMABackupListAdapter(Activity activity) {
        this.activity = activity;
    }
    //endregion

    private void clearSelection() {
        for (ConfigBackupModel.InfoBean device : backupList) {
            device.setSelected(false);
        }
    }

    /**
     * clearSelection has just set every flag to false, so the negation always leaves the tapped
     * item true. Tapping a row that is already selected keeps it selected instead of deselecting
     * it.
     */
    private void toggleSelection(ConfigBackupModel.InfoBean device, View card) {
        clearSelection();
        device.setSelected(!device.isSelected());
        // A full refresh is needed because the previously checked row, wherever it sits, must
        // redraw with the unchecked icon.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RMABackupViewHolder holder, int position) {
        if (backupList != null && !backupList.isEmpty()) {
            ConfigBackupModel.InfoBean backup = backupList.get(position);

            String name = backup.getName();
            holder.mTvDeviceNBackupName.setText(name);

            String detailNOne = activity.getResources().getString(R.string.created_on) + " " + NetgearUtils.convertTimeStampToDate(backup.getCreatedAt(), "dd MMM, yyyy - HH:mm");
            holder.mTvDetailOne.setText(detailNOne);

            String DetailTwo = activity.getResources().getString(R.string.created_by) + backup.getCreatedBy();
            holder.mTvDetailTwo.setText(DetailTwo);

            if (backup.isSelected())
                holder.mIvRadioCheck.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_checked));
            else
                holder.mIvRadioCheck.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));

            // The listener is set again on every bind because holders are recycled, and each
            // holder must act on the item it now shows.
            bindClickListener(holder, backup);
        }
    }

    @Override
    @NonNull
    public RMABackupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.rma_select_device_select_backup_item, viewGroup, false);
        return new RMABackupViewHolder(v);
    }

    private void bindClickListener(RMABackupViewHolder holder, ConfigBackupModel.InfoBean backupInfo) {
        holder.mIvRadioCheck.setOnClickListener(v -> toggleSelection(backupInfo, v));
    }

    @Override
    public int getItemCount() {
        return backupList.size();
    }

    public void updateDeviceList(List<ConfigBackupModel.InfoBean> deviceInfoList) {
        // Builds a new list, so later changes to the caller's list do not add or remove rows here,
        // but both lists hold the same InfoBean objects and share their selected flags. No change
        // notification is sent, so the caller must refresh.
        backupList = new ArrayList<>(deviceInfoList);
    }

    class RMABackupViewHolder extends RecyclerView.ViewHolder {
        //region view binders
        @BindView(R.id.mTvDeviceNBackupName)
        CustomTextView mTvDeviceNBackupName;
        @BindView(R.id.mTvDetailOne)
        CustomTextView mTvDetailOne;
        @BindView(R.id.mTvDetailTwo)
        CustomTextView mTvDetailTwo;
        @BindView(R.id.mIvRadioCheck)
        ImageView mIvRadioCheck;
        //endregion

        RMABackupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
