/*
 * Fills a list with one row per device, each showing that device's ports in a horizontally
 * scrollable strip built by a PR or a BR structure view according to the device type. Binding a
 * row also recounts the device's selected ports and keeps prDeviceIds and brDeviceIds holding the
 * devices with at least one selected port. These lists are passed to the OnBrPortViewClickListener
 * on every bind. For PR rows it sets the inter-VLAN routing and device management switches from
 * the VLAN matching currentVlanId and records those as original values. Each switch tap then
 * adjusts isRoutingValueChanged and calls OnValueChange. updateDeviceList supplies the devices and
 * the VLAN id. The OnValueChange listener must be set before any switch is tapped, because the tap
 * handlers call it directly.
 */
package com.android.netgeargenie.br.commonclasses;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.pr.portstructure.InflatePrPortStructureView;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomHScrollView;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BrPortMembersListAdapter extends BaseAdapter {

    private final String tag = BrPortMembersListAdapter.class.getSimpleName();
    private final Activity activity;
    private List<BRPortViewModel> deviceList;
    private LayoutInflater inflater;
    private OnBrPortViewClickListener clickListener;
    /**
     * Running tally read by callers: plus one when a toggle leaves the device's values unlike the
     * originals, minus one when a toggle makes them match again.
     */
    public int isRoutingValueChanged = 0;
    private BrPortMembersListAdapter.OnValueChange valueChangeListener;
    /**
     * Set by updateDeviceList; matched against each device's VLAN list to choose the switch values
     * and the originals.
     */
    private String currentVlanId = "";
    /**
     * One pair of originals for the whole adapter, not per device; it holds the values of the last
     * VLAN matched during any PR bind.
     */
    private int originalDeviceManagement = 0;
    private int originalInterVlanRouting = 0;
    /**
     * Ids of bound PR devices having at least one selected port; only rows that have been bound
     * ever add or remove ids.
     */
    public List<String> prDeviceIds = new ArrayList<>();
    public List<String> brDeviceIds = new ArrayList<>();

    public BrPortMembersListAdapter(Activity activity, OnBrPortViewClickListener listener) {
        this.activity = activity;
        this.clickListener = listener;
        this.deviceList = new ArrayList<>();
        // Inflater for the row layout, taken from the host activity.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public BRPortViewModel getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Per-row cache of views plus two pieces of state: boundDeviceId, the device the row last
     * showed, which limits scroll resets to device changes, and scrollChangedListener, kept so it
     * is registered only once.
     */
    class ViewHolder {
        String boundDeviceId;
        @BindView(R.id.mTvSwitchName)
        CustomTextView mTvSwitchName;
        @BindView(R.id.mTvSelectAll)
        CustomTextView mTvSelectAll;
        @BindView(R.id.mIvLeftArrowPorts)
        ImageView mIvLeftArrowPorts;
        @BindView(R.id.mLlLagIdViews)
        LinearLayout mLlLagIdViews;
        @BindView(R.id.hScrollView)
        CustomHScrollView hScrollView;
        @BindView(R.id.mIvRightArrowPorts)
        ImageView mIvRightArrowPorts;
        @BindView(R.id.mLlNoPortsFound)
        LinearLayout mLlNoPortsFound;
        @BindView(R.id.mLlPrInterVlanRouting)
        LinearLayout mLlPrInterVlanRouting;
        @BindView(R.id.mSwitchRouting)
        SwitchCompat mSwitchRouting;
        @BindView(R.id.mSwitchDeviceManagement)
        SwitchCompat mSwitchDeviceManagement;
        @BindView(R.id.mTvVlanLimitExceedMsg)
        CustomTextView mTvVlanLimitExceedMsg;
        ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View rowView = convertView;
        if (null == rowView) {
            rowView = inflater.inflate(R.layout.port_members_list_item, parent, false);
            holder = new ViewHolder(rowView);
            // New rows start with the no-ports and routing panels hidden; the bind methods then
            // show them by device type.
            holder.mLlNoPortsFound.setVisibility(View.GONE);
            holder.mLlPrInterVlanRouting.setVisibility(View.GONE);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (deviceList != null && deviceList.get(position) != null) {
            final BRPortViewModel device = deviceList.get(position);
            // The type is matched ignoring case; any other type, null included, is bound as a BR
            // device.
            if ("PR".equalsIgnoreCase(deviceList.get(position).getDeviceType())) {
                bindPrDevice(holder, device);
            } else {
                bindBrDevice(holder, device);
            }
            holder.mTvSwitchName.setText(device.getDeviceName());
            // Runs after the PR/BR bind because bindPrDevice may turn select-all off on the device
            // when every port is disabled.
            holder.mTvSelectAll.setEnabled(device.isSelectAllEnabled());
            bindSelectAllText(holder.mTvSelectAll, device);
            // Row background depends on which activity hosts the list.
            if (activity instanceof ConfigureNetworkWizard) {
                rowView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            } else {
                rowView.setBackgroundColor(ContextCompat.getColor(activity, R.color.paleGreyFour));
            }
            // A fresh bind starts with the left arrow hidden and the right arrow shown.
            // hideArrowsIfNotScrollable below may hide the right arrow. A row view reused for
            // another device starts scrolled to the start.
            if (!device.getDeviceId().equals(holder.boundDeviceId)) {
                holder.hScrollView.scrollTo(0, holder.hScrollView.getScrollY());
                holder.boundDeviceId = device.getDeviceId();
            }
            holder.mIvLeftArrowPorts.setVisibility(View.INVISIBLE);
            holder.mIvRightArrowPorts.setVisibility(View.VISIBLE);
            // Click listeners are set again on each bind so that their lambdas capture this
            // holder.
            setRightArrowListener(holder);
            setLeftArrowListener(holder);
            // Must run before hideArrowsIfNotScrollable, which can override the default arrow
            // state set just above.
            attachScrollListeners(holder);
            hideArrowsIfNotScrollable(holder);
        }
        return rowView;
    }

    /**
     * Rebuilds the port strip for a BR device from its WAN and LAN ports, shows the no-ports panel
     * when both lists are empty, and then updates brDeviceIds.
     */
    private void bindBrDevice(BrPortMembersListAdapter.ViewHolder holder, BRPortViewModel device) {
        List<BrPortModel> wanPorts = device.getWanPortList();
        List<BrPortModel> lanPorts = device.getLanPortList();
        List<BrPortModel> singleportList = new ArrayList<>();
        holder.mLlNoPortsFound.setVisibility(View.GONE);
        holder.hScrollView.setVisibility(View.VISIBLE);
        holder.mLlPrInterVlanRouting.setVisibility(View.GONE);
        // Without clearing, a recycled row would keep the previous device's strip and stack the
        // new one beside it.
        holder.mLlLagIdViews.removeAllViews();
        InflateBrPortStructureView inflatePortStructureView = new InflateBrPortStructureView(activity, device, clickListener);
        holder.mLlLagIdViews.addView(inflatePortStructureView.getView());
        if (!wanPorts.isEmpty()) {
            singleportList.addAll(wanPorts);
        }
        if (!lanPorts.isEmpty()) {
            singleportList.addAll(lanPorts);
        }
        if (singleportList.isEmpty()) {
            NetgearUtils.showErrorLog(tag, " No Single port list exist");
            holder.mLlNoPortsFound.setVisibility(View.VISIBLE);
            holder.hScrollView.setVisibility(View.GONE);
        }
        int selectedCount = 0;
        for (int i = 0; i < singleportList.size(); i++) {
            if (singleportList.get(i).isSelected()) {
                selectedCount++;
            }
        }
        // Three cases. If the list is empty, the id is added only when ports are selected. If
        // ports are selected, the id is added when absent. If none are selected, every copy of the
        // id is removed. Example: the list holds [A] and device B has 2 selected ports, so it
        // becomes [A, B]; a later bind of B with 0 selected brings it back to [A].
        if (brDeviceIds.isEmpty()) {
            if (selectedCount > 0) {
                brDeviceIds.add(device.getDeviceId());
            }
        } else if (selectedCount != 0) {
            boolean isDeviceIdAlreadyExist = false;
            for (String deviceId : brDeviceIds) {
                if (device.getDeviceId().equals(deviceId)) {
                    isDeviceIdAlreadyExist = true;
                    break;
                }
            }
            if (!isDeviceIdAlreadyExist) {
                brDeviceIds.add(device.getDeviceId());
            }
        } else {
            Iterator<String> iterator = brDeviceIds.iterator();
            while (iterator.hasNext()) {
                String deviceId = iterator.next();
                if (device.getDeviceId().equals(deviceId)) {
                    iterator.remove();
                }
            }
        }
        // The whole list is handed over on each bind, not just the change.
        clickListener.updatedSelectedBrPortList(brDeviceIds);
    }

    /**
     * Binds a PR device: builds its strip from WAN, LAN and WAN-LAN ports, counts selected,
     * excluded and disabled ports, updates prDeviceIds, sets the limit banner, then the routing
     * switches and their listeners.
     */
    private void bindPrDevice(BrPortMembersListAdapter.ViewHolder holder, BRPortViewModel device) {
        List<BrPortModel> wanPorts = device.getWanPortList();
        List<BrPortModel> lanPorts = device.getLanPortList();
        List<BrPortModel> wanLanPorts = device.getWanLanPortList();
        List<BrPortModel> singlePortList = new ArrayList<>();
        holder.mLlNoPortsFound.setVisibility(View.GONE);
        holder.hScrollView.setVisibility(View.VISIBLE);
        holder.mLlPrInterVlanRouting.setVisibility(View.VISIBLE);
        holder.mLlLagIdViews.removeAllViews();
        InflatePrPortStructureView inflatePortStructureView = new InflatePrPortStructureView(activity, device, clickListener);
        holder.mLlLagIdViews.addView(inflatePortStructureView.getView());
        if (!wanPorts.isEmpty()) {
            singlePortList.addAll(wanPorts);
        }
        if (!lanPorts.isEmpty()) {
            singlePortList.addAll(lanPorts);
        }
        if (!wanLanPorts.isEmpty()) {
            singlePortList.addAll(wanLanPorts);
        }
        int selectedPortCount = 0;
        for (int i = 0; i < singlePortList.size(); i++) {
            if (singlePortList.get(i).isSelected()) {
                selectedPortCount++;
            }
        }
        int excludedPortCount = 0;
        for (int i = 0; i < singlePortList.size(); i++) {
            // Port state is compared with "excluded" ignoring case.
            if ("excluded".equalsIgnoreCase(singlePortList.get(i).getStrPortState())) {
                excludedPortCount++;
            }
        }
        final int disabledPortCount = countDisabledPorts(singlePortList);

        if (prDeviceIds.isEmpty()) {
            if (selectedPortCount > 0) {
                prDeviceIds.add(device.getDeviceId());
            }
        } else if (selectedPortCount != 0) {
            boolean isDeviceIdAlreadyExist = false;
            for (String deviceId : prDeviceIds) {
                if (device.getDeviceId().equals(deviceId)) {
                    isDeviceIdAlreadyExist = true;
                    break;
                }
            }
            if (!isDeviceIdAlreadyExist) {
                prDeviceIds.add(device.getDeviceId());
            }
        } else {
            Iterator<String> iterator = prDeviceIds.iterator();
            while (iterator.hasNext()) {
                String deviceId = iterator.next();
                if (device.getDeviceId().equals(deviceId)) {
                    iterator.remove();
                }
            }
        }

        clickListener.updatedSelectedPrPortList(prDeviceIds);
        // Also true for an empty port list (0 ports, 0 disabled), so a PR device with no ports
        // shows the banner and the no-ports panel together. The limit-exceeded text replaces the
        // default message when the device reports it.
        if (singlePortList.size() == disabledPortCount) {
            holder.mTvVlanLimitExceedMsg.setVisibility(View.VISIBLE);
            holder.mTvVlanLimitExceedMsg.setText(R.string.is_32_vlan_not_supported_msg);
            device.setSelectAllEnabled(false);
            if (device.isLimitExceed()) {
                holder.mTvVlanLimitExceedMsg.setText(R.string.vlan_exceed_info_banner);
            }
        } else {
            holder.mTvVlanLimitExceedMsg.setVisibility(View.GONE);
        }

        // Must follow the banner step, because updateRoutingSwitches reads the banner's visibility
        // to decide whether to disable the switches.
        updateRoutingSwitches(selectedPortCount, excludedPortCount, singlePortList, holder, device);

        if (singlePortList.isEmpty()) {
            holder.mLlNoPortsFound.setVisibility(View.VISIBLE);
            holder.hScrollView.setVisibility(View.GONE);
        }

        setSwitchListeners(holder, device);
    }

    private int countDisabledPorts(List<BrPortModel> ports) {
        int count = 0;
        for (BrPortModel port : ports) {
            if (port.isPortDisabled()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Disables and clears both switches, zeroing the device's values, when no port is selected and
     * all are excluded, or when the banner is shown. Example: with 4 ports, 0 selected and 4
     * excluded, the switches go off; with 3 excluded they stay enabled. && binds tighter than ||,
     * so the banner check alone is enough.
     */
    private void updateRoutingSwitches(int selectedPortCount, int excludedPortCount,
                                       List<BrPortModel> singlePortList,
                                       BrPortMembersListAdapter.ViewHolder holder, BRPortViewModel device) {
        if (singlePortList != null) {
            if (selectedPortCount == 0 && excludedPortCount == singlePortList.size() ||
                    holder.mTvVlanLimitExceedMsg.getVisibility() == View.VISIBLE) {
                holder.mSwitchRouting.setEnabled(false);
                holder.mSwitchRouting.setClickable(false);
                holder.mSwitchDeviceManagement.setEnabled(false);
                holder.mSwitchDeviceManagement.setChecked(false);
                holder.mSwitchRouting.setChecked(false);
                holder.mSwitchDeviceManagement.setClickable(false);
                device.setInterVlanRoutingStatus(0);
                device.setDeviceManagement(0);
            } else {
                holder.mSwitchRouting.setEnabled(true);
                holder.mSwitchRouting.setClickable(true);
                holder.mSwitchDeviceManagement.setEnabled(true);
                holder.mSwitchDeviceManagement.setClickable(true);

                // If no VLAN matches, the switches show the device's current values and the stored
                // original values are left as they were.
                holder.mSwitchRouting.setChecked(device.getInterVlanRoutingStatus() != 0);
                holder.mSwitchDeviceManagement.setChecked(device.getDeviceManagement() != 0);
                // If several VLANs share currentVlanId, the last one wins. Any nonzero status
                // becomes 1 on both the device and the stored originals.
                for (int i = 0; i < device.getVlanList().size(); i++) {
                    String vlanId = device.getVlanList().get(i).getVlanId();
                    if (currentVlanId.equals(vlanId)) {
                        if (device.getVlanList().get(i).getInterVlanRoutingStatus() == 0) {
                            holder.mSwitchRouting.setChecked(false);
                            device.setInterVlanRoutingStatus(0);
                            originalInterVlanRouting = 0;
                        } else {
                            holder.mSwitchRouting.setChecked(true);
                            device.setInterVlanRoutingStatus(1);
                            originalInterVlanRouting = 1;
                        }
                        if (device.getVlanList().get(i).getDeviceManagement() == 0) {
                            holder.mSwitchDeviceManagement.setChecked(false);
                            device.setDeviceManagement(0);
                            originalDeviceManagement = 0;
                        } else {
                            holder.mSwitchDeviceManagement.setChecked(true);
                            device.setDeviceManagement(1);
                            originalDeviceManagement = 1;
                        }
                    }
                }
            }
        }
    }

    private void setSwitchListeners(BrPortMembersListAdapter.ViewHolder holder, BRPortViewModel device) {
        // Listeners are replaced on each bind so that taps act on the device now shown in this
        // recycled row.
        holder.mSwitchDeviceManagement.setOnClickListener(view -> onDeviceManagementToggled(holder, device, view));

        holder.mSwitchRouting.setOnClickListener(view -> onRoutingToggled(holder, device, view));
    }

    /**
     * By the time onClick runs, the switch has already flipped, so isChecked gives the new state,
     * which is copied to the device as 1 or 0.
     */
    private void onDeviceManagementToggled(ViewHolder holder, BRPortViewModel prDevice,
                                           View view) {
        if (holder.mSwitchDeviceManagement.isChecked()) {
            prDevice.setDeviceManagement(1);
        } else if (!holder.mSwitchDeviceManagement.isChecked()) {
            prDevice.setDeviceManagement(0);
        }

        // Example: originals are routing 1 and management 0. Turning management on gives 1 and 1,
        // which differs, so the tally rises to 1. Turning it off again matches, so it falls back
        // to 0.
        int[] original = originalValuesFor(prDevice);
        if (original[0] == prDevice.getInterVlanRoutingStatus() &&
                original[1] == prDevice.getDeviceManagement()) {
            isRoutingValueChanged--;
        } else {
            isRoutingValueChanged++;
        }

        valueChangeListener.onValueChange();
    }

    /**
     * Same as the management handler but for routing; slot 0 of the originals is routing and slot
     * 1 is management.
     */
    private void onRoutingToggled(ViewHolder holder, BRPortViewModel prDevice, View view) {
        if (holder.mSwitchRouting.isChecked()) {
            prDevice.setInterVlanRoutingStatus(1);
        } else if (!holder.mSwitchRouting.isChecked()) {
            prDevice.setInterVlanRoutingStatus(0);
        }

        int[] original = originalValuesFor(prDevice);
        if (original[0] == prDevice.getInterVlanRoutingStatus() &&
                original[1] == prDevice.getDeviceManagement()) {
            isRoutingValueChanged--;
        } else {
            isRoutingValueChanged++;
        }

        valueChangeListener.onValueChange();
    }

    /**
     * Starts from the adapter-wide originals and overrides them with the device's own VLAN
     * matching currentVlanId, if there is one, so each device is compared against its own VLAN
     * values. Nonzero values are normalized to 1.
     */
    private int[] originalValuesFor(BRPortViewModel device) {
        int[] original = {originalInterVlanRouting, originalDeviceManagement};
        for (int i = 0; i < device.getVlanList().size(); i++) {
            GetDeviceListModel.Vlan vlan = device.getVlanList().get(i);
            if (currentVlanId.equals(vlan.getVlanId())) {
                original[0] = vlan.getInterVlanRoutingStatus() == 0 ? 0 : 1;
                original[1] = vlan.getDeviceManagement() == 0 ? 0 : 1;
            }
        }
        return original;
    }

    private void hideArrowsIfNotScrollable(BrPortMembersListAdapter.ViewHolder holder) {
        try {
            // Measuring with spec 0 (unspecified) gives the strip's natural width even before
            // layout. It is compared with the full screen width, and when it is narrower both
            // arrows are hidden. Any exception is only logged.
            holder.mLlLagIdViews.measure(0, 0);
            int width = CommonCodeUtils.getScreenWidth(activity);
            if (holder.mLlLagIdViews.getMeasuredWidth() < width) {

                holder.mIvLeftArrowPorts.setVisibility(View.INVISIBLE);
                holder.mIvRightArrowPorts.setVisibility(View.INVISIBLE);

            }
        } catch (Exception ex) {
            NetgearUtils.showLog(tag, "print exception : " + ex.getMessage());
        }
    }

    private void onSelectAllClicked(BRPortViewModel device, View view) {
        clickListener.onSelectAllClick(device, !device.isAllPortSelected());
    }

    /**
     * Called on every scroll change in the view tree; the stop callback set in
     * attachScrollListeners then recomputes the arrows.
     */
    private static void startScrollTask(BrPortMembersListAdapter.ViewHolder holder) {
        holder.hScrollView.startScrollerTask();
    }

    private void onScrollStopped(BrPortMembersListAdapter.ViewHolder holder) {
        updateArrowVisibility(holder);
    }

    private void onRightArrowClick(BrPortMembersListAdapter.ViewHolder holder, View view) {
        // Pages right by one visible width of the scroll view.
        holder.hScrollView.scrollTo(holder.hScrollView.getScrollX() + holder.hScrollView.getWidth(), holder.hScrollView.getScrollY());
        updateArrowVisibility(holder);
    }

    private void onLeftArrowClick(BrPortMembersListAdapter.ViewHolder holder, View view) {
        // Pages left by one visible width of the scroll view.
        holder.hScrollView.scrollTo(holder.hScrollView.getScrollX() - holder.hScrollView.getWidth(), holder.hScrollView.getScrollY());
        updateArrowVisibility(holder);
    }

    /**
     * Example with a 1000-wide strip and a 400-wide view: at scrollX 0 only the right arrow shows;
     * at 595 the remainder 1000-995=5 is under 10, so only the left arrow shows; at 300 both show.
     * A 300-wide strip is narrower than the view, so both are hidden.
     */
    private void updateArrowVisibility(BrPortMembersListAdapter.ViewHolder holder) {
        if (holder.mLlLagIdViews.getWidth() < holder.hScrollView.getScrollX() + holder.hScrollView.getWidth()) {
            holder.mIvRightArrowPorts.setVisibility(View.INVISIBLE);
            holder.mIvLeftArrowPorts.setVisibility(View.INVISIBLE);
        } else if (holder.mLlLagIdViews.getWidth() - (holder.hScrollView.getScrollX() + holder.hScrollView.getWidth()) < 10) {
            holder.mIvRightArrowPorts.setVisibility(View.INVISIBLE);
            holder.mIvLeftArrowPorts.setVisibility(View.VISIBLE);
        } else if (holder.hScrollView.getScrollX() == 0) {
            holder.mIvRightArrowPorts.setVisibility(View.VISIBLE);
            holder.mIvLeftArrowPorts.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvRightArrowPorts.setVisibility(View.VISIBLE);
            holder.mIvLeftArrowPorts.setVisibility(View.VISIBLE);
        }
    }

    private void attachScrollListeners(BrPortMembersListAdapter.ViewHolder holder) {
        // View-tree scroll listeners pile up if added repeatedly, so one is registered per holder.
        // The stop listener is a setter and is simply replaced on each bind.
        if (holder.scrollChangedListener == null) {
            holder.scrollChangedListener = () -> startScrollTask(holder);
            holder.hScrollView.getViewTreeObserver().addOnScrollChangedListener(holder.scrollChangedListener);
        }
        holder.hScrollView.setOnScrollStoppedListener(()
                -> onScrollStopped(holder));
    }

    private void bindSelectAllText(TextView selectAllTextView, BRPortViewModel device) {

        // Shown only when the device requires select-all; hidden otherwise.
        if (device.isSelectAllRequired()) {
            selectAllTextView.setVisibility(View.VISIBLE);
        } else {
            selectAllTextView.setVisibility(View.GONE);
        }
        // The label reflects the current state, and a click asks the listener for the opposite
        // one.
        if (device.isAllPortSelected()) {
            selectAllTextView.setText(activity.getString(R.string.deselect_all));
        } else {
            selectAllTextView.setText(activity.getString(R.string.select_all));
        }
        selectAllTextView.setOnClickListener(view -> onSelectAllClicked(device, view));
    }

    public void updateDeviceList(List<BRPortViewModel> list, String currentVlanId) {
        // Copies into a fresh list so that later changes to the caller's list do not alter the
        // rows; null becomes empty.
        this.deviceList = new ArrayList<>();
        if (list == null) {
            list = new ArrayList<>();
        }
        this.deviceList.addAll(list);
        // Stored before notifyDataSetChanged so that the rebind matches VLANs against the new id.
        this.currentVlanId = currentVlanId;
        notifyDataSetChanged();
    }

    private void setRightArrowListener(BrPortMembersListAdapter.ViewHolder holder) {
        holder.mIvRightArrowPorts.setOnClickListener(view -> onRightArrowClick(holder, view));
    }

    private void setLeftArrowListener(BrPortMembersListAdapter.ViewHolder holder) {
        holder.mIvLeftArrowPorts.setOnClickListener(view -> onLeftArrowClick(holder, view));
    }

    /**
     * Sets the listener called after each routing or management switch tap.
     */
    public void setOnItemClickListener(BrPortMembersListAdapter.OnValueChange listener) {
        this.valueChangeListener = listener;
    }

    public interface OnValueChange {
        void onValueChange();
    }
}
