/*
 * Shows VPN groups as rows with a name and a radio button, and lets the user pick one group at a
 * time. The adapter keeps the picked group and the radio button currently showing it, and its view
 * holders share both fields. Binding restores each row's check from the picked group. A check by
 * the user unchecks the previously tracked button and records the new group.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class VpnMoveGroupListAdapter extends RecyclerView.Adapter<VpnMoveGroupListAdapter.VpnGroupViewHolder> {
    private List<VPNGroupResponseModel.VpnGroupsBean> groups;
    private RadioButton selectedButton;
    private VPNGroupResponseModel.VpnGroupsBean selectedGroup;

    VpnMoveGroupListAdapter(List<VPNGroupResponseModel.VpnGroupsBean> groups) {
        this.groups = groups;
    }

    @Override
    public void onBindViewHolder(@NonNull VpnGroupViewHolder holder, int position) {
        // Uses the position argument, and sets the check from selectedGroup with the listener off.
        holder.nameView.setText(groups.get(position).getName());
        // Compares by identity, so only the exact object stored in selectedGroup counts as
        // selected, not an equal copy.
        boolean isSelected = groups.get(position) == selectedGroup;
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(isSelected);
        holder.radioButton.setOnCheckedChangeListener(holder::onRadioChecked);
        // A recycled holder that now shows another group is dropped from selectedButton, so a
        // later pick won't uncheck a row showing an unrelated group.
        if (isSelected) selectedButton = holder.radioButton;
        else if (selectedButton == holder.radioButton) selectedButton = null;
    }

    @NonNull
    @Override
    public VpnGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vpn_select_group_list_item, parent, false);
        return new VpnGroupViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    class VpnGroupViewHolder extends RecyclerView.ViewHolder {
        AppCompatRadioButton radioButton;
        CustomTextView nameView;

        VpnGroupViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvVpnGroupName);
            radioButton = itemView.findViewById(R.id.rbVpnGroupButton);
        }

        private void onRadioChecked(CompoundButton compoundButton, boolean isChecked) {
            // This must run before selectedButton is overwritten, or the row checked earlier would
            // stay checked next to the new one.
            if (selectedButton != null) selectedButton.setChecked(false);
            selectedButton = radioButton;
            // The group is taken from the adapter position at click time, so it matches the row
            // the holder shows now, not the one it was created for.
            selectedGroup = groups.get(getAdapterPosition());
        }
    }
}
