/*
 * Shows devices as rows with a name, a device type line, a backup count line and a radio icon, and
 * lets the user pick exactly one. It reuses the same row layout as the backup list. Each bind
 * attaches a click listener to the radio icon. A tap clears the selected flag on every item, sets
 * it on the tapped item and redraws all rows, so the selection is kept in the InfoBean objects.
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
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class RMADeviceListAdapter extends RecyclerView.Adapter<RMADeviceListAdapter.RMADeviceViewHolder> {

    private Activity activity;
    /**
     * Null until updateDeviceList runs, which has to happen before the adapter is counted or
     * bound.
     */
    private List<RMADeviceModel.InfoBean> deviceList;

    //region Constructor
    RMADeviceListAdapter(Activity activity) {
        this.activity = activity;
    }
    //endregion

    private void clearSelection() {
        for (RMADeviceModel.InfoBean device : deviceList) {
            device.setSelected(false);
        }
    }

    /**
     * clearSelection has just set every flag to false, so the negation always leaves the tapped
     * item true. Tapping an already selected row keeps it selected.
     */
    private void toggleSelection(RMADeviceModel.InfoBean device, View card) {
        clearSelection();
        device.setSelected(!device.isSelected());
        // A full refresh redraws the previously checked row, wherever it is, with the unchecked
        // icon.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RMADeviceViewHolder holder, int position) {
        if (deviceList != null && !deviceList.isEmpty()) {
            RMADeviceModel.InfoBean device = deviceList.get(position);

            String name = device.getDeviceName();
            holder.mTvDeviceNBackupName.setText(name);

            // Maps the raw type, ignoring case, to a display name: "ORBI" or "Orbi Pro" gives
            // "Orbi", "SW" or "SWITCH" gives "Switch", "AP" gives "Access Point", and "BR" gives
            // "Br". Any other value leaves only the label followed by a colon and a space.
            String detailOne = activity.getResources().getString(R.string.device_type) + ": ";
            if(device.getDeviceType().equalsIgnoreCase("ORBI") || device.getDeviceType().equalsIgnoreCase("Orbi Pro"))
                detailOne = detailOne + "Orbi";
            else if(device.getDeviceType().equalsIgnoreCase("SW") || device.getDeviceType().equalsIgnoreCase("SWITCH"))
                detailOne = detailOne + "Switch";
            else if(device.getDeviceType().equalsIgnoreCase("AP"))
                detailOne = detailOne + "Access Point";
            else if(device.getDeviceType().equalsIgnoreCase("BR"))
                detailOne = detailOne + "Br";
            holder.mTvDetailOne.setText(detailOne);

            String DetailTwo = activity.getResources().getString(R.string.no_of_backups) + " " + device.getBackupCount();
            holder.mTvDetailTwo.setText(DetailTwo);

            if (device.isSelected())
                holder.mIvRadioCheck.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_checked));
            else
                holder.mIvRadioCheck.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));

            // The listener is set again on every bind because holders are recycled, and each must
            // act on the device it now shows.
            bindClickListener(holder, device);
        }
    }

    @Override
    @NonNull
    public RMADeviceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new RMADeviceViewHolder(LayoutInflater.from(activity).inflate(R.layout.rma_select_device_select_backup_item, viewGroup, false));
    }

    private void bindClickListener(RMADeviceViewHolder holder, RMADeviceModel.InfoBean deviceInfo) {
        holder.mIvRadioCheck.setOnClickListener(v -> toggleSelection(deviceInfo, v));
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public void updateDeviceList(List<RMADeviceModel.InfoBean> deviceInfoList) {
        // Builds a new list, so later changes to the caller's list do not add or remove rows, but
        // the InfoBean objects and their selected flags are shared. Nothing is notified here, so
        // the caller must refresh.
        deviceList = new ArrayList<>(deviceInfoList);
    }

    class RMADeviceViewHolder extends RecyclerView.ViewHolder {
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

        RMADeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
