/*
 * RecyclerView adapter that lists devices, each with one check box, and allows at most one checked
 * device per network. updateList replaces the adapter's list with a copy and redraws.
 * onBindViewHolder fills a row and restores its checked state while the listener is detached. A
 * check change walks the whole list, sets the toggled device's flag, clears the others in its
 * network, and redraws every row.
 */
package com.android.netgeargenie.br.vpn.adddevicetovpn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceToVPNListAdapter extends RecyclerView.Adapter<AddDeviceToVPNListAdapter.AddDeviceViewHolder> {

    /**
     * A shallow copy of the caller's list. The selection flags live on the model objects
     * themselves, so the caller sees them change.
     */
    private List<RouterListModel.NetworkDevicesModel.DevicesModel> devices;
    private Context context;

    class AddDeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTvNameText)
        CustomTextView mTvNameText;

        @BindView(R.id.mTvLocation)
        CustomTextView mTvLocation;

        @BindView(R.id.mCbSelectionCheck)
        AppCompatCheckBox mCbSelectionCheck;

        AddDeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    AddDeviceToVPNListAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount returns 0 and never meets null before updateList is
        // called.
        devices = new ArrayList<>();
    }

    @NonNull
    @Override
    public AddDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_br_to_vpn_item, parent, false);
        return new AddDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddDeviceViewHolder holder, int position) {
        if (devices != null && !devices.isEmpty()) {
            holder.mTvNameText.setText(devices.get(position).getDeviceName());
            // The location_ string resource is used as a format pattern, filled with the device's
            // network name.
            holder.mTvLocation.setText(String.format(context.getResources().getString(R.string.location_), devices.get(position).getNetworkName()));
            // The listener is removed before setChecked. This keeps a recycled row's state change
            // from firing onDeviceCheckChanged for the model it showed before. The listener is
            // then reattached for this row's model.
            bindCheckListener(holder, false, devices.get(position));
            holder.mCbSelectionCheck.setChecked(devices.get(position).isChildSelected());
            bindCheckListener(holder, true, devices.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void updateList(List<RouterListModel.NetworkDevicesModel.DevicesModel> deviceList) {
        // Copies the given list, so later changes to the caller's list do not affect the rows; a
        // null argument throws NullPointerException.
        devices = new ArrayList<>(deviceList);
        notifyDataSetChanged();
    }

    /**
     * When the flag is true, a listener bound to this model is attached; when it is false, the
     * listener is cleared.
     */
    private synchronized void bindCheckListener(AddDeviceViewHolder holder, boolean uncheck, RouterListModel.NetworkDevicesModel.DevicesModel model) {
        if (uncheck)
            holder.mCbSelectionCheck.setOnCheckedChangeListener((view, isChecked) -> onDeviceCheckChanged(model, view, isChecked));
        else
            holder.mCbSelectionCheck.setOnCheckedChangeListener(null);
    }

    private void onDeviceCheckChanged(RouterListModel.NetworkDevicesModel.DevicesModel model, CompoundButton view, boolean isChecked) {
        // Example: A and B are in network 1 and C is in network 2. Checking B sets B to true and A
        // to false, and C is left untouched.
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getNetworkId().equals(model.getNetworkId())) {
                // Devices are matched by device id, so unchecking a device only sets that device's
                // own flag to false.
                if (model.getDeviceId().equals(devices.get(i).getDeviceId())) {
                    devices.get(i).setChildSelected(isChecked);
                } else {
                    devices.get(i).setChildSelected(false);
                }
            }
        }
        // Every row is redrawn so that boxes cleared in the same network update on screen.
        notifyDataSetChanged();
    }
}
