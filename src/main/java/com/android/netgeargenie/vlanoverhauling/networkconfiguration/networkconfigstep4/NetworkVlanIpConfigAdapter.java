/*
 * Shows editable VLAN IP settings for a list of switches. Position 0 is a header that shows the
 * first switch's subnet mask and, when enabled, its gateway address; every later position shows a
 * switch name and its IP address. Switches whose model reports unsupported feature command type
 * "33" are dropped both on construction and in refreshList. Each view holder owns TextWatchers
 * that write edits back into the shown beans, and the subnet and gateway watchers also keep
 * adapter-wide copies. Three binding flags silence the watchers while the adapter sets text
 * itself, and getVlanRoutes and copyWithCurrentValues read the edited state back out.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.SwitchModel;
import com.android.netgeargenie.staticroute.StaticRouteResponseModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardGetResponseModel;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class NetworkVlanIpConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The filter copies bean references rather than beans, so the watchers' edits change the same
     * bean objects the caller passed in.
     */
    private List<StaticRouteResponseModel.SwitchListInfoBean> switchList;
    private boolean gatewayVisible;
    /**
     * Holds the last non-empty subnet mask bound into the header, or the last mask the user typed;
     * copyWithCurrentValues stamps it onto every switch.
     */
    private String subnetMask = "";
    /**
     * Works the same way as subnetMask, but for the gateway field.
     */
    private String gatewayAddress = "";
    /**
     * While a flag is false, its watcher neither clears errors nor writes text back. The bind
     * methods lower the flag around their own setText calls.
     */
    private boolean subnetBinding = false;
    private boolean ipBinding = false;
    private boolean gatewayBinding = false;
    private LayoutInflater inflater;
    private DataManager dataManager;

    NetworkVlanIpConfigAdapter(Activity activity, List<StaticRouteResponseModel.SwitchListInfoBean> switchList, boolean gatewayVisible, DataManager dataManager) {
        // dataManager must be assigned before filterUnsupportedSwitches runs, because the filter
        // reads the switch model list from it; swapping these two lines would dereference null.
        this.dataManager = dataManager;
        this.switchList = filterUnsupportedSwitches(switchList);
        this.inflater = LayoutInflater.from(activity);
        this.gatewayVisible = gatewayVisible;
    }

    /**
     * Collects the model names that have an unsupported-feature entry with command type "33", then
     * keeps only the switches whose device model is not among them, in their original order. For
     * example, model A lists "33" and model B lists nothing, and the switches have models A, B and
     * B: only the two B switches are kept. A model that lists "33" twice is added twice, which
     * does not change the contains check. An empty model list keeps every switch.
     */
    private List<StaticRouteResponseModel.SwitchListInfoBean> filterUnsupportedSwitches(List<StaticRouteResponseModel.SwitchListInfoBean> switchList) {

        List<SwitchModel> switchModelList = dataManager.getSwitchModelList();
        List<String> unsupportedDevices = new ArrayList<>();
        for (int unsupportedDeviceCount = 0; unsupportedDeviceCount < switchModelList.size(); unsupportedDeviceCount++) {
            for (int unsupportedFeatureCount = 0; unsupportedFeatureCount < switchModelList.get(unsupportedDeviceCount).getUnSuppFeatureList().size(); unsupportedFeatureCount++) {
                if ("33".equals(switchModelList.get(unsupportedDeviceCount).getUnSuppFeatureList().get(unsupportedFeatureCount).getCmdType())) {
                    unsupportedDevices.add(switchModelList.get(unsupportedDeviceCount).getModelName());
                }
            }
        }

        List<StaticRouteResponseModel.SwitchListInfoBean> supportedSwitches = new ArrayList<>();
        for (int i = 0; i < switchList.size(); i++) {
            if (!unsupportedDevices.contains(switchList.get(i).getDeviceModel())) {
                supportedSwitches.add(switchList.get(i));
            }
        }

        return supportedSwitches;
    }


    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * Touches the layout only while an error is showing, so ordinary keystrokes do not reset the
     * error state each time.
     */
    private void clearErrorIfEnabled(TextInputLayout til) {
        if (til != null && til.isErrorEnabled()) {
            setLayoutError(til, null);
        }
    }

    /**
     * Loads the first switch's subnet mask and gateway into the header. The flags are lowered
     * first so that the setText calls below do not write "" back into the bean and do not clear
     * the error that is applied at the end.
     */
    private void bindHeader(HeaderViewHolder holder, StaticRouteResponseModel.SwitchListInfoBean switchInfoBean) {
        String subnetMask = switchInfoBean.getSubnetMask();
        subnetBinding = false;
        gatewayBinding = false;

        // Both fields are cleared first so a recycled header does not keep old text when the
        // bean's value is empty.
        holder.subnetMaskEdit.setText("");
        holder.gatewayAddrEdit.setText("");
        // The adapter-wide subnetMask changes only for a non-empty value. An empty bean mask
        // therefore leaves the previous value, initially "", for copyWithCurrentValues to use.
        if (!TextUtils.isEmpty(subnetMask)) {
            this.subnetMask = subnetMask;
            holder.subnetMaskEdit.setText(subnetMask);
        } else {
            holder.subnetMaskEdit.setText("");
        }
        // No else branch is needed because the gateway field was already cleared above.
        // gatewayAddress is likewise overwritten only with non-empty values.
        if (!TextUtils.isEmpty(switchInfoBean.getGatwayAddress())) {
            this.gatewayAddress = switchInfoBean.getGatwayAddress();
            holder.gatewayAddrEdit.setText(switchInfoBean.getGatwayAddress());
        }

        // The flags are raised only after all the adapter's own text is set, so from here on only
        // user edits reach the bean.
        subnetBinding = true;
        gatewayBinding = true;

        // Validation errors stored on the bean are reapplied on every bind, so they survive
        // scrolling and recycling.
        setLayoutError(holder.subnetMaskLayout, switchInfoBean.getSubnetValidationError());
        setLayoutError(holder.gatewayAddrLayout, switchInfoBean.getGatewayValidationError());
    }

    /**
     * Same flag pattern as bindHeader. An empty device name clears whatever text the recycled view
     * already shows.
     */
    private void bindChild(ChildItemViewHolder holder, StaticRouteResponseModel.SwitchListInfoBean switchInfoBean) {
        String deviceName = switchInfoBean.getName();
        String ipAddress = switchInfoBean.getIpAddress();

        ipBinding = false;
        holder.ipEdit.setText("");

        if (!TextUtils.isEmpty(deviceName)) {
            holder.deviceNameView.setText(deviceName);
        } else {
            holder.deviceNameView.setText("");
        }
        if (!TextUtils.isEmpty(ipAddress)) {
            holder.ipEdit.setText(ipAddress);
        }

        ipBinding = true;

        // Setting an error on the layout does not change the edit text, so the watcher does not
        // fire even though ipBinding is already true.
        setLayoutError(holder.ipLayout, switchInfoBean.getIpValidationError());
    }

    /**
     * The error area is enabled exactly when the error is non-null, so passing null both removes
     * the message and collapses its space. A null layout is ignored.
     */
    private void setLayoutError(TextInputLayout til, String error) {
        if (til != null) {
            til.setError(error);
            til.setErrorEnabled(error != null);
        }
    }


    /**
     * Maps each switch in list order to a route, using that bean's own subnet mask and gateway.
     * The watchers write those two values only into the bean at the header position. A null or
     * empty list yields an empty list, never null.
     */
    List<NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean> getVlanRoutes() {
        List<NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean> vlanRouteList = new ArrayList<>();
        if (switchList == null || switchList.isEmpty()) {
            return vlanRouteList;
        }
        for (int i = 0; i < switchList.size(); i++) {
            NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean vlanRouteBean = new NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean();
            vlanRouteBean.setIpAddress(switchList.get(i).getIpAddress());
            vlanRouteBean.setSerialNo(switchList.get(i).getSerialNo());
            vlanRouteBean.setPriStatus(switchList.get(i).getPriStatus());
            vlanRouteBean.setSubnetMask(switchList.get(i).getSubnetMask());
            vlanRouteBean.setGatewayAddress(switchList.get(i).getGatwayAddress());
            vlanRouteBean.setIpMtu(switchList.get(i).getIpMtu());
            vlanRouteBean.setDeviceId(switchList.get(i).getDeviceId());
            vlanRouteBean.setDeviceName(switchList.get(i).getName());
            vlanRouteBean.setModified(switchList.get(i).isModified());
            vlanRouteList.add(vlanRouteBean);
        }

        return vlanRouteList;
    }

    List<StaticRouteResponseModel.SwitchListInfoBean> copyWithCurrentValues() {
        List<StaticRouteResponseModel.SwitchListInfoBean> updatedSwitchList = new ArrayList<>();
        if (switchList == null || switchList.isEmpty()) {
            return updatedSwitchList;
        }

        for (int i = 0; i < switchList.size(); i++) {
            StaticRouteResponseModel.SwitchListInfoBean switchListInfoBean = new StaticRouteResponseModel.SwitchListInfoBean();
            switchListInfoBean.setIpAddress(switchList.get(i).getIpAddress());
            switchListInfoBean.setSerialNo(switchList.get(i).getSerialNo());
            switchListInfoBean.setPriStatus(switchList.get(i).getPriStatus());
            switchListInfoBean.setPreviousIpAddress(switchList.get(i).getPreviousIpAddress());
            switchListInfoBean.setPreviousSubnetMask(switchList.get(i).getPreviousSubnetMask());
            switchListInfoBean.setIpMtu(switchList.get(i).getIpMtu());
            switchListInfoBean.setModified(switchList.get(i).isModified());
            switchListInfoBean.setDeviceId(switchList.get(i).getDeviceId());
            switchListInfoBean.setName(switchList.get(i).getName());
            switchListInfoBean.setGatewayVlanFwRequired(switchList.get(i).isGatewayVlanFwRequired());

            switchListInfoBean.setGatwayAddress(gatewayAddress);
            switchListInfoBean.setSubnetMask(subnetMask);
            updatedSwitchList.add(switchListInfoBean);
        }

        return updatedSwitchList;
    }

    /**
     * Type 0 is the header and type 1 is an IP row; onCreateViewHolder branches on these same two
     * values.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 0;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Each holder gets its own watcher objects, attached once here; onBindViewHolder later
        // only re-points them at a position and a layout.
        if (type == 0) {
            View view = inflater.inflate(R.layout.subnet_header_item, viewGroup, false);
            return new HeaderViewHolder(view, new SubnetTextWatcher(), new GatewayTextWatcher());
        }
        View view = inflater.inflate(R.layout.subnet_list_item, viewGroup, false);
        return new ChildItemViewHolder(view, new IpTextWatcher());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        StaticRouteResponseModel.SwitchListInfoBean switchInfoBean = switchList.get(viewHolder.getAdapterPosition());
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.adapterPosition = viewHolder.getAdapterPosition();

            // Watchers are re-pointed on every bind because holders are recycled; without this,
            // typing would update the switch the holder showed earlier.
            holder.subnetWatcher.bind(position, holder.subnetMaskLayout);
            holder.gatewayWatcher.bind(position, holder.gatewayAddrLayout);
            bindHeader(holder, switchInfoBean);
        } else {
            ChildItemViewHolder holder = (ChildItemViewHolder) viewHolder;
            holder.adapterPosition = viewHolder.getAdapterPosition();

            holder.ipWatcher.bind(position, holder.ipLayout);
            bindChild(holder, switchInfoBean);
        }
    }

    /**
     * Replaces the backing list with a filtered copy and redraws every row. The adapter-wide
     * subnet and gateway values are not reset here; they change only when the header rebinds with
     * non-empty values or the user types.
     */
    void refreshList(final List<StaticRouteResponseModel.SwitchListInfoBean> list) {
        this.switchList = new ArrayList<>(filterUnsupportedSwitches(list));
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return switchList.size();
    }

    /**
     * The id is simply the position, so it follows the slot in the list, not the switch.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * The IP watcher is added once when the holder is created, so rebinding never stacks extra
     * listeners on the same field.
     */
    public class ChildItemViewHolder extends RecyclerView.ViewHolder {
        int adapterPosition;
        CustomTextInputEditText ipEdit;
        TextInputLayout ipLayout;
        IpTextWatcher ipWatcher;
        CustomTextView deviceNameView;

        ChildItemViewHolder(View itemView, IpTextWatcher textWatcher) {
            super(itemView);
            this.ipWatcher = textWatcher;
            this.ipLayout = itemView.findViewById(R.id.subnetIpAddressTil);
            this.ipEdit = itemView.findViewById(R.id.subnetIpAddressEt);
            this.deviceNameView = itemView.findViewById(R.id.subnetDeviceName);
            this.ipEdit.addTextChangedListener(this.ipWatcher);

        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        int adapterPosition;
        CustomTextInputEditText subnetMaskEdit;
        TextInputLayout subnetMaskLayout;
        CustomTextInputEditText gatewayAddrEdit;
        TextInputLayout gatewayAddrLayout;
        View gatewayTouchLayer;
        SubnetTextWatcher subnetWatcher;
        GatewayTextWatcher gatewayWatcher;
        RelativeLayout rlGateway;


        HeaderViewHolder(View itemView, SubnetTextWatcher textWatcher, GatewayTextWatcher gatewayWatcher) {
            super(itemView);
            this.subnetWatcher = textWatcher;
            this.gatewayWatcher = gatewayWatcher;

            subnetMaskLayout = itemView.findViewById(R.id.subnetMaskTil);
            subnetMaskEdit = itemView.findViewById(R.id.subnetMaskEt);
            gatewayTouchLayer = itemView.findViewById(R.id.gatewayTouchLayerView);

            gatewayAddrLayout = itemView.findViewById(R.id.gatewayAddrTil);
            gatewayAddrEdit = itemView.findViewById(R.id.gatewayAddrEt);
            rlGateway = itemView.findViewById(R.id.rlGateway);

            // gatewayVisible is read when the holder is created. GONE removes the gateway row from
            // the layout entirely instead of leaving blank space.
            if (gatewayVisible) {
                rlGateway.setVisibility(View.VISIBLE);
            } else {
                rlGateway.setVisibility(View.GONE);
            }
            subnetMaskEdit.addTextChangedListener(this.subnetWatcher);
            gatewayAddrEdit.addTextChangedListener(this.gatewayWatcher);
        }
    }

    /**
     * onTextChanged clears any shown error on the first keystroke, and afterTextChanged stores the
     * full text as the IP of the switch at the bound position. ipBinding is one flag shared by
     * every IP row.
     */
    private class IpTextWatcher implements TextWatcher {
        int position;
        private TextInputLayout ipLayout;

        void bind(int position, TextInputLayout layout) {
            this.position = position;
            this.ipLayout = layout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (ipBinding) {
                clearErrorIfEnabled(ipLayout);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ipBinding) {
                String ipAddress = editable.toString();

                NetgearUtils.showLog("", "IP Address Position : " + position + " Old IP Value : " + switchList.get(position).getIpAddress() + " New IP : " + ipAddress);
                // position must be a valid index into switchList; the watcher keeps whatever
                // position it was last bound to.
                switchList.get(position).setIpAddress(ipAddress);
            }
        }
    }

    /**
     * Behaves like IpTextWatcher, but also updates the adapter-wide subnetMask that
     * copyWithCurrentValues applies to every switch.
     */
    private class SubnetTextWatcher implements TextWatcher {
        int position;
        private TextInputLayout subnetLayout;

        void bind(int position, TextInputLayout layout) {
            this.position = position;
            this.subnetLayout = layout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (subnetBinding) {
                clearErrorIfEnabled(subnetLayout);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (subnetBinding) {
                String subnetMasks = editable.toString();
                subnetMask = subnetMasks;
                NetgearUtils.showLog("", " Subnet Position : " + position + " Old subnet mask Value : " + switchList.get(position).getSubnetMask() + " New subnet mask : " + subnetMasks);
                switchList.get(position).setSubnetMask(subnetMasks);
            }
        }
    }

    /**
     * Mirrors SubnetTextWatcher for the gateway, updating both gatewayAddress and the bean's
     * setGatwayAddress.
     */
    private class GatewayTextWatcher implements TextWatcher {
        int position;
        private TextInputLayout gatewayLayout;

        void bind(int position, TextInputLayout layout) {
            this.position = position;
            this.gatewayLayout = layout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (gatewayBinding) {
                clearErrorIfEnabled(gatewayLayout);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (gatewayBinding) {
                String gatewayAddr = editable.toString();
                gatewayAddress = gatewayAddr;
                NetgearUtils.showLog("", " Gateway Position : " + position + "Old gateway Value : " + switchList.get(position).getGatwayAddress() + " New gateway IP : " + gatewayAddr);
                switchList.get(position).setGatwayAddress(gatewayAddr);
            }
        }
    }
}
