/*
 * Lists GetLAGGroupModel entries. Each row shows the group name with a port count, a collapsible
 * block of port member views and an edit button. The count comes from portMap, keyed by group id,
 * whose inner map holds lists of ports. The member views come from the group's own member list.
 * The arrow toggles the expanded block in place. The edit button starts CreateNewLag with the
 * selected group, its port map and the whole group list as extras.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.inflater.InflaterMultiSwitchPorts;
import com.android.netgeargenie.lag.CreateNewLag;
import com.android.netgeargenie.models.GetLAGGroupModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LAGListAdapter extends BaseAdapter {
    private final Activity activity;
    private final LayoutInflater inflater;
    private List<GetLAGGroupModel> lagGroupList;
    /**
     * Keyed by group id. Each inner list is counted toward the row's port total, so every group in
     * lagGroupList needs an entry here for getView to work.
     */
    private Map<String, HashMap<String, ArrayList<String>>> portMap;
    private final String TAG = LAGListAdapter.class.getSimpleName();

    public LAGListAdapter(Activity lagHomeActivity, List<GetLAGGroupModel> lagGroupList, Map<String, HashMap<String, ArrayList<String>>> portMap) {
        this.activity = lagHomeActivity;
        this.lagGroupList = lagGroupList;
        this.portMap = portMap;
        inflater = (LayoutInflater) lagHomeActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LAGListAdapter.LagListViewHolder lagListViewHolder = null;
        if (convertView == null) {
            lagListViewHolder = new LagListViewHolder();
            convertView = inflater.inflate(R.layout.lag_list_item, parent, false);
            lagListViewHolder.lagNameText = (TextView) convertView.findViewById(R.id.lag_name_tv);
            lagListViewHolder.editButton = convertView.findViewById(R.id.edit_btn);
            lagListViewHolder.arrowContainer = (RelativeLayout) convertView.findViewById(R.id.arrow_img_rl);
            lagListViewHolder.arrowImage   = (ImageView) convertView.findViewById(R.id.arrow_img);
            lagListViewHolder.switchPortsLayout = (LinearLayout) convertView.findViewById(R.id.switch_ports_ll);
            lagListViewHolder.expandedView = (LinearLayout) convertView.findViewById(R.id.mllExpandedView);
            lagListViewHolder.divider = (RelativeLayout) convertView.findViewById(R.id.mRlDivider);
            // Rows start collapsed when first inflated. A recycled row keeps whatever expanded
            // state it last had, because binding does not reset it.
            lagListViewHolder.expandedView.setVisibility(View.GONE);
            // The arrow container carries its row's holder, so the shared click logic can reach
            // the row's views from the clicked view alone.
            lagListViewHolder.arrowContainer.setTag(lagListViewHolder);
            convertView.setTag(lagListViewHolder);
        } else {
            lagListViewHolder = (LagListViewHolder) convertView.getTag();
        }
        // The group's inner port map. setPortSummary iterates it, so it must not be null.
        HashMap<String, ArrayList<String>> map = portMap.get(lagGroupList.get(position).getGroupId());
        setPortSummary(lagListViewHolder.lagNameText, map, lagGroupList.get(position).getLagGroupName());
        // Port views are rebuilt on every bind. Clearing first keeps rebinding from appending
        // them again or keeping another group's ports.
        lagListViewHolder.switchPortsLayout.removeAllViews();
        addPortViews(lagListViewHolder, position);
        setArrowListener(lagListViewHolder);
        lagListViewHolder.editButton.setTag(position);
        setEditListener(lagListViewHolder.editButton, position);

        return convertView;
    }

    private void setArrowListener(LAGListAdapter.LagListViewHolder lagListViewHolder) {
        lagListViewHolder.arrowContainer.setOnClickListener(view -> {
            LagListViewHolder mViewHolder = (LagListViewHolder) view.getTag();
            // The expanded state is read from switchPortsLayout's visibility. Both layouts and the
            // arrow icon are switched together so they stay consistent.
            if (mViewHolder.switchPortsLayout.getVisibility() == View.VISIBLE){
                mViewHolder.expandedView.setVisibility(View.GONE);
                mViewHolder.switchPortsLayout.setVisibility(View.GONE);
                mViewHolder.arrowImage.setImageResource(R.drawable.list_arrow_down);
            } else {
                mViewHolder.expandedView.setVisibility(View.VISIBLE);
                mViewHolder.switchPortsLayout.setVisibility(View.VISIBLE);
                mViewHolder.arrowImage.setImageResource(R.drawable.list_arrow_up);
            }

        });
    }

    private void setEditListener(View editBtn, final int position) {
        // Uses the position captured at bind time; the tag set on the button is not read here.
        editBtn.setOnClickListener(view -> {
            String fromScreenClass = LAGListAdapter.class.getSimpleName();
            if (lagGroupList == null || lagGroupList.get(position) == null) {
                return;
            }
            // The local name hides the field and holds only this group's inner map, which is null
            // if the group id has no entry.
            final HashMap<String,ArrayList<String>> portMap = this.portMap.get(lagGroupList.get(position).getGroupId());

            GetLAGGroupModel lagGroupModel = lagGroupList.get(position);
            Intent createLagIntent = new Intent(activity, CreateNewLag.class);
            createLagIntent.putExtra("fromScreen", fromScreenClass);
            createLagIntent.putExtra("lag_details", lagGroupModel);
            createLagIntent.putExtra("active_port_hashmap", portMap);
            // The cast to Serializable throws unless the caller's list implementation is
            // serializable.
            createLagIntent.putExtra("lag_list", (Serializable) lagGroupList);
            activity.startActivity(createLagIntent);
        });

    }

    @Override
    public int getCount() {
        return lagGroupList.size();
    }

    @Override
    public Object getItem(int position) {
        return lagGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Adds up the sizes of all lists in the group's inner map. For example, lists of 2 and 3 ports
     * give 5, shown as the group name, ": 5 " and the plural string.
     */
    private void setPortSummary(TextView lagNameText, HashMap<String,
            ArrayList<String>> portsHashMap, String lagName){
        int count = 0;

        for(Map.Entry<String,ArrayList<String>> entry : portsHashMap.entrySet()) {
            ArrayList<String> value = entry.getValue();
            count += value.size();
        }

        lagNameText.setText(formatPortCount(count, lagName));

    }

    /**
     * Only counts above 1 use the plural string; 0 and 1 both use the singular one.
     */
    private String formatPortCount(int count, String lagName){
        if (count > 1 ){
            return lagName + ": " + count + " " + activity.getResources().getString(R.string.ports);
        }else {
            return lagName + ": " + count + " " + activity.getResources().getString(R.string.port);
        }
    }

    /**
     * Adds one InflaterMultiSwitchPorts view per member, in order, passing true only for the last.
     * The divider is first shown, then hidden only when this row is the last group and has at
     * least one member.
     */
    private void addPortViews(LagListViewHolder lagListViewHolder, int position){

        List<SwitchPortMembersModel> porMmemberList = lagGroupList.get(position).getPorMmemberList();
        if(lagListViewHolder.divider != null){
            lagListViewHolder.divider.setVisibility(View.VISIBLE);
        }
        if(porMmemberList != null){
            for(int i=0; i<porMmemberList.size(); i++){
                // Only the last member is passed true. The divider is hidden when the position
                // equals the last index of the group list.
                if(i == porMmemberList.size()-1){
                    lagListViewHolder.switchPortsLayout.addView(new InflaterMultiSwitchPorts(activity, porMmemberList.get(i), true).getView());
                    if(lagListViewHolder.divider != null && lagGroupList != null && position == lagGroupList.size() - 1){
                        lagListViewHolder.divider.setVisibility(View.GONE);
                    }

                }
                else
                    lagListViewHolder.switchPortsLayout.addView(new InflaterMultiSwitchPorts(activity, porMmemberList.get(i), false).getView());
            }
        }
        else{
            // When the member list is null, the divider stays visible and the ports block remains
            // empty.
            NetgearUtils.showErrorLog(TAG, " No Switch List");
        }

    }

    class LagListViewHolder {
        TextView lagNameText;
        TextView editButton;
        LinearLayout switchPortsLayout;
        LinearLayout expandedView;
        ImageView arrowImage;
        RelativeLayout arrowContainer;
        RelativeLayout divider;
    }
}
