/*
 * Shows wireless networks as rows with a name and a checkbox that reflects each entry's selected
 * flag. updateList copies the given entries into a new list and redraws. returnSSIDMemberList
 * hands back that internal list, so callers read the entries' selection state from it. The holder
 * of the row being bound is kept in a field, and each row's holder is also tagged on its container
 * layout.
 */
package com.android.netgeargenie.adapter;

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
import com.android.netgeargenie.models.VLANInfoModel;

import java.util.ArrayList;

public class SSIDMembersListAdapter extends BaseAdapter {

    String TAG = SSIDMembersListAdapter.class.getSimpleName();

    /**
     * Holder of the row most recently bound in getView.
     */
    private ViewHolder mHolder;
    private Activity mActivity;
    private LayoutInflater layoutInflater;
    private ArrayList<VLANInfoModel> mAddedList = new ArrayList<>();
    private ViewHolder holder_new = null;
    /**
     * Set to the position last passed to getView, which is the last row bound and not a row the
     * user picked.
     */
    private int currentPosition = 0;

    public SSIDMembersListAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void updateList(ArrayList<VLANInfoModel> list) {
        if (mAddedList == null) {
            mAddedList = new ArrayList<>();
        }

        mAddedList = new ArrayList<>();
        mAddedList.addAll(list);

        notifyDataSetChanged();

    }

    /**
     * Returns the adapter's own list, not a copy, so changes made to it affect what the rows show.
     */
    public ArrayList<VLANInfoModel> returnSSIDMemberList() {
        return mAddedList;
    }

    @Override
    public int getCount() {
        return mAddedList.size();
    }

    @Override
    public VLANInfoModel getItem(int location) {
        return mAddedList.get(location);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        currentPosition = position;

        if (convertView == null) {
            mHolder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.ssid_members_list_items, parent, false);
            mHolder.ssid_txt = convertView.findViewById(R.id.ssid_txt);
            mHolder.checkbox = convertView.findViewById(R.id.checkbox);
            mHolder.row_ll = convertView.findViewById(R.id.row_ll);

            convertView.setTag(mHolder);
            // Tagging the inner layout as well lets code that holds only that layout reach the
            // row's views.
            mHolder.row_ll.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();

        }

        if (mAddedList != null) {
            mHolder.ssid_txt.setText(mAddedList.get(position).getWirelessnetworkName());
            // Both checked states are set explicitly, because a recycled row keeps the previous
            // row's checkbox state.
            if (mAddedList.get(position).isSSIDSelected()) {
                mHolder.checkbox.setChecked(true);
            } else {
                mHolder.checkbox.setChecked(false);
            }

        }

        return convertView;
    }


    class ViewHolder {
        private TextView ssid_txt;
        private CheckBox checkbox;
        private LinearLayout row_ll;
    }


}
