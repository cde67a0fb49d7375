/*
 * List adapter that shows wireless networks as rows, each with a name and a checkbox that mirrors
 * the network's selected flag. updateList copies the given networks into a new internal list and
 * tells the list view to redraw. getView binds each row by position and reuses inflated rows
 * through a ViewHolder stored in the view's tag.
 */
package com.android.netgeargenie.configvlan;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;

import java.util.ArrayList;
import java.util.List;

public class SSIDMemberListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Caches a row's child views so recycled rows can skip repeated findViewById lookups.
     */
    class ViewHolder {
        private TextView ssidText;
        private CheckBox checkBox;
        private LinearLayout rowLayout;
    }
    private List<WirelessNetworksModel> wirelessNetworkList = new ArrayList<>();

    public SSIDMemberListAdapter(Activity activity) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SSIDMemberListAdapter.ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.ssid_members_list_items, viewGroup, false);
            viewHolder.ssidText = (TextView) view.findViewById(R.id.ssid_txt);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            viewHolder.rowLayout = (LinearLayout) view.findViewById(R.id.row_ll);
            view.setTag(viewHolder);

            // The row layout carries the same holder as its tag, so code holding only the row
            // layout can still reach the holder.
            viewHolder.rowLayout.setTag(viewHolder);
        } else {
           // Only views inflated in the branch above were tagged, and those are the views the list
           // hands back, so this cast finds a holder.
           viewHolder = (SSIDMemberListAdapter.ViewHolder) view.getTag();
        }

        if (wirelessNetworkList != null) {
            // Both the text and the check state are set on every call because a recycled row still
            // shows the previous network's values.
            viewHolder.ssidText.setText(wirelessNetworkList.get(position).getWirelessNetworkName());
            viewHolder.checkBox.setChecked(wirelessNetworkList.get(position).isBoolIsSelected());
        }

        return view;
    }

    public void updateList(List<WirelessNetworksModel> modelList) {
        if(wirelessNetworkList==null){
            wirelessNetworkList=new ArrayList<>();
        }
        // A new list replaces the old one on each call, so later changes to the caller's modelList
        // do not change the rows. A null modelList makes addAll throw.
        wirelessNetworkList = new ArrayList<>();
        wirelessNetworkList.addAll(modelList);
        notifyDataSetChanged();
    }

    @Override
    public WirelessNetworksModel getItem(int i) {
        return wirelessNetworkList.get(i);
    }

    @Override
    public int getCount() {
        return wirelessNetworkList.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable across updateList calls.
        return i;
    }
}
