/*
 * Lists devices with a checkbox each and lets at most two be selected for a LAG, checking each
 * choice against that device's port info. updateList loads fresh copies of both lists and clears
 * every selection. Clicks then go through onItemCheckChanged, which keeps checkedCount equal to
 * the number of checked models and shows an error when it refuses a choice. getCheckedItemList
 * reads back the selection.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectSwitchAdapter extends BaseAdapter {

    private List<SwitchPortInfoModel> switchPortInfos;
    private List<GetDeviceListModel> deviceList = new ArrayList<>();
    private Activity activity;
    private int checkedCount = 0;

    public SelectSwitchAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the first port info whose device id equals the given id. It returns null when the id
     * is blank, when the port list is null or empty, or when nothing matches.
     */
    private SwitchPortInfoModel findPortInfoByDeviceId(String deviceId) {
        if (switchPortInfos != null && !switchPortInfos.isEmpty()) {
            for (SwitchPortInfoModel switchPortInfoModel : switchPortInfos) {
                if (!TextUtils.isEmpty(deviceId)
                        && deviceId.equals(switchPortInfoModel.getDeviceId())) {
                    return switchPortInfoModel;
                }
            }
        }
        return null;
    }

    /**
     * Clears the checked flag on the caller's own model objects and returns a new list holding
     * those same objects.
     */
    private Collection<GetDeviceListModel> uncheckAll(List<GetDeviceListModel> deviceList) {
        List<GetDeviceListModel> model = new ArrayList<>();
        for (GetDeviceListModel mod : deviceList) {
            if (mod.isChecked()) mod.setChecked(false);
            model.add(mod);
        }
        return model;
    }

    /**
     * Clicking a checked item always unchecks it. Checking needs fewer than two already checked
     * and port info with a LAG limit above zero and room left: max 2 with 1 created passes, 2 of 2
     * fails. A refused check resets the model and calls notifyDataSetChanged, so the checkbox,
     * which toggled itself on the click, is redrawn unchecked.
     */
    private void onItemCheckChanged(int pos, View v) {
        if (deviceList.get(pos).isChecked()) {
            deviceList.get(pos).setChecked(false);
            checkedCount--;
            notifyDataSetChanged();
        } else {
            if (checkedCount < 2) {
                SwitchPortInfoModel model = findPortInfoByDeviceId(deviceList.get(pos).getDeviceId());
                if (model != null && model.getMaxLagCount() > 0 && model.getNoOfLagsCreated() < model.getMaxLagCount()) {
                    deviceList.get(pos).setChecked(true);
                    checkedCount++;
                    notifyDataSetChanged();
                } else {
                    // Show snackbar to show message to the user.
                    deviceList.get(pos).setChecked(false);
                    notifyDataSetChanged();
                    NetgearUtils.showSnackBar(activity, activity.getResources().getString(R.string.maximum_lag_limit_err_msg_new));

                }
            } else {
                // A third selection is refused with an alert dialog instead of a snack bar.
                deviceList.get(pos).setChecked(false);
                notifyDataSetChanged();
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.lag_select_switch_error_message),
                        activity.getResources().getString(R.string.ok), null, true);
            }
        }
    }

    /**
     * Returns a new list of the checked models in display order, or an empty list when none are
     * checked.
     */
    public List<GetDeviceListModel> getCheckedItemList() {
        List<GetDeviceListModel> checkedItemList = new ArrayList<>();
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).isChecked()) {
                checkedItemList.add(deviceList.get(i));
            }
        }
        return checkedItemList;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SwitchViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_filter, parent, false);
            mViewHolder = new SwitchViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (SwitchViewHolder) convertView.getTag();
        }

        mViewHolder.filterText.setText(deviceList.get(position).getDeviceName());
        mViewHolder.filterCheckBox.setChecked(deviceList.get(position).isChecked());
        // The listener is set again on every bind, so a recycled checkbox acts on the position it
        // now shows.
        mViewHolder.filterCheckBox.setOnClickListener(view -> onItemCheckChanged(position,view));
        return convertView;
    }


    /**
     * method for to update device list.
     *
     * @param model list of device
     */
    public void updateList(List<GetDeviceListModel> model, List<SwitchPortInfoModel> switchPortInfos) {
        // Both lists are copied into new ArrayLists. checkedCount is reset to 0 to match
        // uncheckAll clearing every flag. A null switchPortInfos throws at the addAll below.
        this.deviceList = new ArrayList<>();
        this.switchPortInfos = new ArrayList<>();
        this.deviceList.addAll(uncheckAll(model));
        this.checkedCount = 0;
        this.switchPortInfos.addAll(switchPortInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }


    static class SwitchViewHolder {
        private TextView filterText;
        private AppCompatCheckBox filterCheckBox;

        public SwitchViewHolder(View v) {
            filterText = v.findViewById(R.id.mTvFilter);
            filterCheckBox = v.findViewById(R.id.mCbFilter);
            v.findViewById(R.id.dividerView).setVisibility(View.VISIBLE);
        }
    }
}
