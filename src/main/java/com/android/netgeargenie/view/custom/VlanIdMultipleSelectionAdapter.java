/*
 * Adapter for a list of VLANs. Each row shows the VLAN id, a check box telling whether the id is
 * in the selected list, and an icon telling whether the given port of the given device is tagged
 * in that VLAN. Each bound row appends its state to portConfigListOriginal and portConfigList, and
 * the row's click handlers flip that state and write it into portConfigList at the row's index.
 * The checked and tagged fields are shared by all rows: getView sets them for the row it binds,
 * and the click handlers read and flip them. Check box clicks are reported through
 * AdapterListener.
 */
package com.android.netgeargenie.view.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.portconfig.PortConfigListDataModel;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VlanConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VlanIdMultipleSelectionAdapter extends BaseAdapter {
    private final Activity activity;
    private List<VlanConfigBean> vlanConfigs;
    private final LayoutInflater inflater;
    private AdapterListener listener;
    private final String serialNumber;
    private final String portName;
    private boolean tagged = false;
    private boolean checked = false;
    private final ArrayList<String> selectedVlanIds;
    /**
     * Rebuilt during binding with one entry per bound row, in bind order. The click handlers look
     * entries up by row index.
     */
    public List<PortConfigListDataModel> portConfigList = new ArrayList<>();

    /**
     * Also gets one entry per bound row, but getView never clears it.
     */
    public List<PortConfigListDataModel> portConfigListOriginal = new ArrayList<>();

    public VlanIdMultipleSelectionAdapter(Activity activity, List<VlanConfigBean> vlanConfigs, String serialNumber, String portName, ArrayList<String> selectedVlanIds, AdapterListener listener) {
        this.activity = activity;
        this.vlanConfigs = vlanConfigs;
        // Sorts the caller's list in place, since vlanConfigs holds the same reference. For
        // example, ids "10", "2", "100" become 2, 10, 100 rather than the string order 10, 100, 2.
        // Comparator.comparingInt needs API 24, so older devices keep the incoming order. An id
        // that is not a number makes parseVlanId throw here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Collections.sort(this.vlanConfigs, Comparator.comparingInt(VlanIdMultipleSelectionAdapter::parseVlanId));
        }
        this.serialNumber = serialNumber;
        this.portName = portName;
        this.selectedVlanIds = selectedVlanIds;
        this.listener = listener;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void notifyVlanItemClick() {
        if (listener != null)
            listener.onAvailableVlanItemClick();
    }


    private void addOriginalPortConfig(String vlanId, boolean checked, boolean tagged) {
        PortConfigListDataModel portConfigListDataModel = new PortConfigListDataModel();
        portConfigListDataModel.setTagged(tagged);
        portConfigListDataModel.setChecked(checked);
        portConfigListDataModel.setVlanId(vlanId);

        portConfigListOriginal.add(portConfigListDataModel);

    }
    private void addPortConfig(String vlanId, boolean checked, boolean tagged) {
        PortConfigListDataModel portConfigListDataModel = new PortConfigListDataModel();
        portConfigListDataModel.setTagged(tagged);
        portConfigListDataModel.setChecked(checked);
        portConfigListDataModel.setVlanId(vlanId);

        portConfigList.add(portConfigListDataModel);

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        // When the list already holds as many entries as there are VLANs, a new binding pass is
        // assumed and the list restarts empty. For example, with 3 VLANs the fourth getView call
        // drops the 3 old entries and then appends one new entry.
        if (portConfigList!= null && vlanConfigs.size() == portConfigList.size()) {
            portConfigList = new ArrayList<>();
        }

            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.vlan_id_multiple_selection, viewGroup, false);
                viewHolder.checkBox = view.findViewById(R.id.vlanIdCheckbox);
                viewHolder.vlanIdText = view.findViewById(R.id.mTvVlanIdText);
                viewHolder.taggedIcon = view.findViewById(R.id.mIvTaggedUntagged);
                viewHolder.rowLayout = view.findViewById(R.id.mLlRow);
                view.setTag(viewHolder);
                // The holder is stored on both the row and its inner layout, so either view can
                // reach it.
                viewHolder.rowLayout.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            if (vlanConfigs != null) {
                viewHolder.vlanIdText.setText(vlanConfigs.get(i).getVlanId());


                // Set the Tagged/Untagged Icon
                if (vlanConfigs.get(i).getPortMembers() != null) {
                    // Only port members whose serial number equals serialNumber are examined. If
                    // none match, or the match has no tagged-port list, tagged keeps the previous
                    // row's value and the icon is left as it was.
                    for (int j = 0; j < vlanConfigs.get(i).getPortMembers().size(); j++) {
                        if (vlanConfigs.get(i).getPortMembers().get(j).getSerialNo().equals(serialNumber)) {
                            List<String> taggedPortsList = vlanConfigs.get(i).getPortMembers().get(j).getTaggedPorts();
                            if (taggedPortsList != null) {

                                tagged = false;

                                for (int k = 0; k < taggedPortsList.size(); k++) {
                                    if (taggedPortsList.get(k).equals(portName)) {
                                        tagged = true;
                                    }
                                }

                                if (tagged) {
                                    viewHolder.taggedIcon.setImageResource(R.drawable.tagged_port);

                                } else {
                                    viewHolder.taggedIcon.setImageResource(R.drawable.untagged_port);
                                }
                            }

                        }

                    }

                }


                // checked becomes true when the row's id appears in selectedVlanIds. With a null
                // list it keeps the previous row's value and the check box is not set.
                if (selectedVlanIds != null) {
                    checked = false;
                    for (int j = 0; j < selectedVlanIds.size(); j++) {
                        if (selectedVlanIds.get(j).equals(vlanConfigs.get(i).getVlanId())) {
                            checked = true;
                        }
                    }
                    viewHolder.checkBox.setChecked(checked);
                }

                // Both lists get the same checked and tagged values for this row, and only
                // portConfigList is changed later by the click handlers.
                addOriginalPortConfig(vlanConfigs.get(i).getVlanId(),checked,tagged);


                setupCheckBoxClick(viewHolder.checkBox,i);

                setupTagClick(viewHolder.taggedIcon,i);


                addPortConfig(vlanConfigs.get(i).getVlanId(),checked,tagged);
            }
            return view;
    }

    @Override
    public int getCount() {
        return vlanConfigs.size();
    }

    @Override
    public VlanConfigBean getItem(int i) {
        return vlanConfigs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class ViewHolder {
        CheckBox checkBox;
        CustomTextView vlanIdText;
        ImageView taggedIcon;
        LinearLayout rowLayout;
    }

    /**
     * Throws NumberFormatException for an id that is not a decimal integer.
     */
    private static int parseVlanId(VlanConfigBean vlanModel) {
        return Integer.parseInt(vlanModel.getVlanId());
    }


    /**
     * status is captured when the listener is created, from checked as left by the row just bound.
     * A click flips the shared checked field and sets the check box to match, then stores the
     * result in portConfigList at index. Both branches store the new checked value, because status
     * equals checked in the else branch.
     */
    private void setupCheckBoxClick(CheckBox checkBox, int index) {

        checkBox.setOnClickListener(new View.OnClickListener() {
            boolean status = checked;
            @Override
            public void onClick(View view) {


                if(checked){
                    checkBox.setChecked(false);
                    checked=false;
                }else if(!checked){
                    checkBox.setChecked(true);
                    checked=true;
                }

                if(status!=checked)
                    portConfigList.get(index).setChecked(checked);
                else
                    portConfigList.get(index).setChecked(status);


                notifyVlanItemClick();
            }
        });

    }

    /**
     * Works like setupCheckBoxClick but for the tag icon. It flips the shared tagged field, swaps
     * the icon drawable, and stores the new value at index in portConfigList. It does not notify
     * the listener.
     */
    private void setupTagClick(ImageView imageView, int index) {

        imageView.setOnClickListener(new View.OnClickListener() {
            boolean status = tagged;
            @Override
            public void onClick(View view) {

                if(tagged){
                    imageView.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.untagged_port));
                    tagged=false;
                }else if(!tagged){
                    imageView.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.tagged_port));
                    tagged=true;
                }

                if(status!=tagged)
                    portConfigList.get(index).setTagged(tagged);
                else
                    portConfigList.get(index).setTagged(status);
            }
        });

    }


    /**
     * Called after every check box click, once portConfigList has been updated, so the listener
     * can read the new state.
     */
    public interface AdapterListener {
        void onAvailableVlanItemClick();
    }
}
