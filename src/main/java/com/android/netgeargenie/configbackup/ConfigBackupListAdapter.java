/*
 * Adapter that shows config backup entries from a ConfigBackupModel in a RecyclerView, one
 * swipe-reveal row per entry of the model's info list. Each row shows either a detail section with
 * a status label or a progress section, depending on the entry's status string. The edit, restore
 * and delete layouts revealed by swiping pass the tapped layout and the row position to the
 * OnItemClickListener given at construction. updateListData only swaps the model reference and
 * does not notify the RecyclerView, so a refresh needs a separate notify call.
 */
package com.android.netgeargenie.configbackup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

public class ConfigBackupListAdapter extends RecyclerView.Adapter<ConfigBackupListAdapter.ConfigBackupViewHolder>  {
    private Activity activity;
    /**
     * Starts as a fresh model and is replaced by updateListData; getItemCount and onBindViewHolder
     * both read it.
     */
    private ConfigBackupModel backupModel;
    /**
     * Remembers each row's open or closed swipe state by key, so a recycled holder does not carry
     * over another row's state.
     */
    private final ViewBinderHelper viewBinderHelper;
    private OnItemClickListener itemClickListener;

    ConfigBackupListAdapter(@NonNull final Activity activity, final OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        this.backupModel = new ConfigBackupModel();
        this.viewBinderHelper = new ViewBinderHelper();
    }

    @NonNull
    @Override
    public ConfigBackupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.configbackup_list_item, parent, false);
        final ConfigBackupViewHolder backupViewHolder = new ConfigBackupViewHolder(view);
        return backupViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ConfigBackupViewHolder holder, final int position) {
        // Text is filled only when the list has entries; the click listeners below are attached
        // whatever the result.
        if (backupModel != null && backupModel.getInfo() != null && !backupModel.getInfo().isEmpty()) {
            ConfigBackupModel.InfoBean backup = backupModel.getInfo().get(position);

            // Keying by backup id makes the swipe state follow the backup, not the holder that
            // happens to show it.
            viewBinderHelper.bind(holder.mSrlParent, backup.getId());
            holder.mTvBackupName.setText(backup.getName());
            holder.mTvDescription.setText(backup.getDescription());
            // The timestamp is formatted with the pattern "dd MMM, yyyy - HH:mm", then wrapped in
            // a leading space and a trailing " | " so that it runs into the created-by text.
            String createdOn = " " + NetgearUtils.convertTimeStampToDate(backup.getCreatedAt(), "dd MMM, yyyy - HH:mm") + " | ";
            holder.mTvCreatedOn.setText(createdOn);
            String createdBy = " " + backup.getCreatedBy();
            holder.mTvCreatedBy.setText(createdBy);

            bindStatus(holder, backup);
        }

        // Each lambda captures the position passed to this bind, and that is the value reported on
        // click.
        holder.mLlEditBackup.setOnClickListener(jsonData -> onEditClick(holder, position, jsonData));
        holder.mLlRestoreBackup.setOnClickListener(data -> onRestoreClick(holder, position, data));
        holder.mLlDeleteBackup.setOnClickListener(data -> onDeleteClick(holder, position, data));
    }

    /**
     * Status "1" shows the backup progress and status "4" shows the restore progress. Any other
     * value shows the detail section, where "0" gives the completed label, "2" the failed label,
     * and anything else leaves the label as a single space.
     */
    private void bindStatus(@NonNull final ConfigBackupViewHolder holder, @NonNull final ConfigBackupModel.InfoBean backup) {
        if ("1".equals(backup.getStatus())) {
            holder.mLlDetailView.setVisibility(View.GONE);
            holder.mLlProgressView.setVisibility(View.VISIBLE);
            // An empty progress string shows the bar at zero.
            if (!TextUtils.isEmpty(backup.getBackupProgress())) {
                // The progress string is converted to an int and read against the maximum of 100
                // set in the holder, so "45" fills the bar to 45 of 100.
                holder.mPbBackupProgress.setProgress(NetgearUtils.convertStringToInt(backup.getBackupProgress()));
            } else {
                holder.mPbBackupProgress.setProgress(0);
            }
            holder.mTvProgressMessage.setText(activity.getResources().getString(R.string.creating_backup_do_not_disconnect));
        } else if ("4".equals(backup.getStatus())) {
            holder.mLlDetailView.setVisibility(View.GONE);
            holder.mLlProgressView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(backup.getRestoreProgress())) {
                holder.mPbBackupProgress.setProgress(NetgearUtils.convertStringToInt(backup.getRestoreProgress()));
            } else {
                holder.mPbBackupProgress.setProgress(0);
            }
            holder.mTvProgressMessage.setText(activity.getResources().getString(R.string.restoring_backup_do_not_disconnect));
        } else {
            holder.mLlDetailView.setVisibility(View.VISIBLE);
            holder.mLlProgressView.setVisibility(View.GONE);
            // The leading space separates the status word from the text before it.
            String status = " ";
            if ("0".equals(backup.getStatus())) {
                status += activity.getResources().getString(R.string.completed);
            } else if ("1".equals(backup.getStatus())) {
                status += activity.getResources().getString(R.string.inprogress);
            } else if ("2".equals(backup.getStatus())) {
                status += activity.getResources().getString(R.string.insight_failed_title);
            }
            holder.mTvStatus.setText(status);
        }
    }

    /**
     * The clicked view argument is unused; the listener always gets the edit layout, which lets it
     * tell the three actions apart by view.
     */
    private void onEditClick(@NonNull final ConfigBackupViewHolder holder, final int position, View data) {
        itemClickListener.onItemClick(holder.mLlEditBackup, position);
    }
    private void onRestoreClick(@NonNull final ConfigBackupViewHolder holder, final int position, View data){
        itemClickListener.onItemClick(holder.mLlRestoreBackup, position);
    }
    private void onDeleteClick(@NonNull final ConfigBackupViewHolder holder, final int position, View data){
        itemClickListener.onItemClick(holder.mLlDeleteBackup, position);
    }

    @Override
    public int getItemCount() {
        return backupModel.getInfo().size();
    }

    /**
     * Ids are simply positions, so an item's id changes whenever items shift.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the model reference only; no notify call is made here.
     */
    public void updateListData(final ConfigBackupModel model){
        backupModel = model;
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields in the constructor.
     */
    class ConfigBackupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTvBackupName)
        CustomTextView mTvBackupName;
        @BindView(R.id.mTvDescription)
        CustomTextView mTvDescription;
        @BindView(R.id.mTvCreatedOn)
        CustomTextView mTvCreatedOn;
        @BindView(R.id.mTvCreatedBy)
        CustomTextView mTvCreatedBy;
        @BindView(R.id.mTvStatus)
        CustomTextView mTvStatus;
        @BindView(R.id.mSrlParent)
        SwipeRevealLayout mSrlParent;
        @BindView(R.id.mLlEditBackup)
        LinearLayout mLlEditBackup;
        @BindView(R.id.mLlRestoreBackup)
        LinearLayout mLlRestoreBackup;
        @BindView(R.id.mLlDeleteBackup)
        LinearLayout mLlDeleteBackup;
        @BindView(R.id.mLlDetailView)
        LinearLayout mLlDetailView;
        @BindView(R.id.mPbBackupProgress)
        ProgressBar mPbBackupProgress;
        @BindView(R.id.mTvProgressMessage)
        CustomTextView mTvProgressMessage;
        @BindView(R.id.mLlProgressView)
        LinearLayout mLlProgressView;

        ConfigBackupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A maximum of 100 makes the progress values from the model read as percentages, and
            // the reset to 0 clears the bar on each newly created row.
            mPbBackupProgress.setMax(100);
            mPbBackupProgress.setProgress(0);
        }

    }

    /**
     * The view passed in is the action layout that was tapped, which is how the receiver knows
     * whether the action was edit, restore or delete.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
