/*
 * Binds a RecyclerView whose row 0 is a subnet-mask header and whose other rows are device IP
 * address fields, writing each edit straight back into the shared switchList. Every text change in
 * either row type runs validateInput, which sets or clears that field's error and then calls
 * updateSaveButton. updateSaveButton walks the whole list, marks entries modified, and reports the
 * result to the hosting activity through EnableDisableSaveButtonListener. The activity passed in
 * must implement that interface, since the constructor casts it. The writable flag gates the save
 * state and becomes true once the last position has been bound.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.staticroute.StaticRouteResponseModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class SubnetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    /**
     * Shared with the caller and changed in place by the text watchers; index 0 backs the header
     * row and the remaining entries back device rows.
     */
    private final List<StaticRouteResponseModel.SwitchListInfoBean> switchList;
    /**
     * While false, updateSaveButton reports false as soon as its loop reaches any entry whose
     * routing flag is not "0".
     */
    private boolean writable;
    private EnableDisableSaveButtonListener saveButtonListener; //callback to activity
    private LayoutInflater inflater;

    public SubnetListAdapter(Activity activity, List<StaticRouteResponseModel.SwitchListInfoBean> switchList, boolean writable) {
        this.activity = activity;
        this.switchList = switchList;
        this.writable = writable;
        // Throws ClassCastException if the activity does not implement
        // EnableDisableSaveButtonListener.
        saveButtonListener = (EnableDisableSaveButtonListener) activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Combines the result for the field just edited with a pass over every entry. Entries whose
     * routing flag is "0" are skipped. The first remaining entry with an empty or invalid IP
     * address, or any remaining entry while writable is false, forces false and ends the loop.
     * Entries passed before that get modified set when their address differs from
     * getPreviousIpAddress. For example, with ip_address_valid true, writable true and every
     * address valid, the listener receives true.
     */
    private void updateSaveButton(boolean ip_address_valid) {
        boolean subnet_enable = ip_address_valid;

        for (StaticRouteResponseModel.SwitchListInfoBean g : switchList) {
            if ("0".equals(g.isRoutingVlanSupported()))
                continue;

            final String ipAddress = g.getIpAddress();
            if (!writable || TextUtils.isEmpty(ipAddress) || !NetgearUtils.isIPAddressValidate(ipAddress)) {
                subnet_enable = false;
                break;
            } else {
                g.setModified(!ipAddress.equals(g.getPreviousIpAddress()));
            }
        }

        // The listener always gets the full list, not only the modified entries, so it must read
        // the modified flags itself.
        saveButtonListener.onEnableDisableSaveButton(subnet_enable, switchList);
    }

    /**
     * Validates the subnet mask (position 0) or a device IP address and shows the error state.
     */
    private void validateInput(String value, TextInputLayout inputLayout, int position) {
        boolean enable = true;

        if (position == 0) {
            String validateSubnetMask = value;
            if (!TextUtils.isEmpty(validateSubnetMask) && NetgearUtils.isIPAddressValidate(validateSubnetMask) && !validateSubnetMask.equals("0.0.0.0") && NetgearUtils.isValidSubnet(validateSubnetMask)) {
                inputLayout.setError(null);
                inputLayout.setErrorEnabled(false);
            } else {
                enable = false;
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(activity.getResources().getString(R.string.enter_valid_subnet_mask));
            }
        } else {
            String validateIP = value;
            if (!TextUtils.isEmpty(validateIP) && NetgearUtils.isIPAddressValidate(validateIP) && !validateIP.equals("0.0.0.0")) {
                inputLayout.setError(null);
                inputLayout.setErrorEnabled(false);
            } else {
                enable = false;
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(activity.getResources().getString(R.string.enter_valid_ip_address));
            }
        }

        // Runs for valid and invalid input alike; a false here disables saving whatever the other
        // rows hold.
        updateSaveButton(enable);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads by adapter position rather than the passed position, which can differ while
        // updates are pending.
        StaticRouteResponseModel.SwitchListInfoBean switchInfo = switchList.get(holder.getAdapterPosition());

        if (holder instanceof SubnetHeaderViewHolder) {
            String subnetMask = switchInfo.getSubnetMask();
            SubnetHeaderViewHolder subnetHeaderViewHolder = (SubnetHeaderViewHolder) holder;
            // Stored so the header's text watcher knows which list entry to write to.
            subnetHeaderViewHolder.position = holder.getAdapterPosition();

            // setText fires the watcher attached in the holder, so binding a non-empty mask also
            // writes it back and revalidates; an empty mask leaves the field's current text alone.
            if (!TextUtils.isEmpty(subnetMask)) {
                subnetHeaderViewHolder.subnetMaskEditText.setText(subnetMask);
            }
        } else {
            String deviceName = switchInfo.getName();
            String ipAddress = switchInfo.getIpAddress();

            SubnetItemViewHolder subnetItemViewHolder = (SubnetItemViewHolder) holder;
            subnetItemViewHolder.position = holder.getAdapterPosition();
            if (!TextUtils.isEmpty(deviceName)) {
                subnetItemViewHolder.deviceNameView.setText(deviceName);
            } else {
                subnetItemViewHolder.deviceNameView.setText("");
            }

            // Setting text here also fires the row's watcher and recomputes the save state; the
            // field is cleared only when it holds text, so an empty address on an empty field
            // triggers no watcher.
            if (!TextUtils.isEmpty(ipAddress)) {
                subnetItemViewHolder.ipAddressEditText.setText(ipAddress);
            } else if (subnetItemViewHolder.ipAddressEditText.length() > 0) {
                subnetItemViewHolder.ipAddressEditText.setText("");
            }

            //Checking, if device is supported by router
            if ("0".equals(switchInfo.isRoutingVlanSupported())) {
                subnetItemViewHolder.mainLayout.setVisibility(View.GONE);
            } else {
                subnetItemViewHolder.mainLayout.setVisibility(View.VISIBLE);
            }
        }

        // Once the last row is bound, writable stays true; nothing in this adapter sets it back to
        // false.
        if (position == switchList.size() - 1) {
            writable = true;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns 0 only for position 0, so there is exactly one header row.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.subnet_header_item, parent, false);
            return new SubnetHeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.subnet_list_item, parent, false);
            return new SubnetItemViewHolder(view);
        }
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        return switchList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position))
            return 0;

        return 1;
    }

    //ViewHolder for header
    public class SubnetHeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set in onBindViewHolder; the watcher uses it to index switchList, so it must be bound
         * before the user can type.
         */
        int position;
        TextInputLayout subnetMaskLayout;
        CustomTextInputEditText subnetMaskEditText;

        SubnetHeaderViewHolder(View itemView) {
            super(itemView);

            subnetMaskLayout = itemView.findViewById(R.id.subnetMaskTil);
            subnetMaskEditText = itemView.findViewById(R.id.subnetMaskEt);
            subnetMaskEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String value = s.toString();
                    // The edit is written into the shared entry before validation, so
                    // updateSaveButton sees the new value.
                    StaticRouteResponseModel.SwitchListInfoBean switchInfo = switchList.get(position);
                    switchInfo.setIpAddress(value);
                    outerAdapter().validateInput(value, subnetMaskLayout, position);
                }
            });

            // Checked once when the holder is created; the field's enabled state is not revisited
            // on later binds.
            if (!NetgearUtils.isWritable(activity, false)) {
                subnetMaskEditText.setEnabled(false);
            }
        }

        final SubnetListAdapter outerAdapter() {
            return SubnetListAdapter.this;
        }
    }

    //ViewHolder for item
    public class SubnetItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set in onBindViewHolder and read by the watcher below to find this row's entry.
         */
        int position;
        LinearLayout mainLayout;
        CustomTextView deviceNameView;
        TextInputLayout ipAddressLayout;
        CustomTextInputEditText ipAddressEditText;

        SubnetItemViewHolder(View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.mainLl);
            ipAddressLayout = itemView.findViewById(R.id.subnetIpAddressTil);
            ipAddressEditText = itemView.findViewById(R.id.subnetIpAddressEt);
            deviceNameView = itemView.findViewById(R.id.subnetDeviceName);
            ipAddressEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String value = s.toString();
                    StaticRouteResponseModel.SwitchListInfoBean switchInfo = switchList.get(position);
                    switchInfo.setIpAddress(value);
                    outerAdapter().validateInput(value, ipAddressLayout, position);
                }
            });

            if (!NetgearUtils.isWritable(activity, false)) {
                ipAddressEditText.setEnabled(false);
            }
        }

        final SubnetListAdapter outerAdapter() {
            return SubnetListAdapter.this;
        }
    }

    //To enable/disable save button
    public interface EnableDisableSaveButtonListener {
        /**
         * Receives the save-enable decision together with the whole list, whose entries carry
         * freshly updated modified flags.
         */
        void onEnableDisableSaveButton(boolean enable, List<StaticRouteResponseModel.SwitchListInfoBean> modifiedList);
    }
}
