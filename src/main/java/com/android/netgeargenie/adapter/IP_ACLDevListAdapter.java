/*
 * Shows IP filtering entries as rows of device IP and subnet mask. The caller hands in a list
 * through setList, which stores that same list object and asks the list view to redraw. Until then
 * the adapter shows an empty list. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.IPFilteringInfoModel;

import java.util.ArrayList;
import java.util.List;

public class IP_ACLDevListAdapter extends BaseAdapter {

    public List<IPFilteringInfoModel> listIPFilterInfo = new ArrayList<>();
    private String TAG = IP_ACLDevListAdapter.class.getSimpleName();
    private Activity mActivity;

    public IP_ACLDevListAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it show on
     * the next redraw.
     */
    public void setList(List<IPFilteringInfoModel> listIPFilterInfo) {
        this.listIPFilterInfo = listIPFilterInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listIPFilterInfo.size();
    }

    @Override
    public Object getItem(int i) {
        return listIPFilterInfo.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View v, ViewGroup vg) {
        IP_ACLDevListAdapter.ViewHolder viewHolder = null;
        if (v == null) {
            // Rows reuse the MAC ACL row layout. The device IP goes into the view with id
            // mTvDevName and the mask into the view with id mTvMac.
            v = LayoutInflater.from(mActivity).inflate(R.layout.adapter_mac_acl_dev_list, vg, false);
            viewHolder = new IP_ACLDevListAdapter.ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (IP_ACLDevListAdapter.ViewHolder) v.getTag();
        }

        IPFilteringInfoModel data = listIPFilterInfo.get(pos);

        viewHolder.mTvDevIP.setText(data.getDeviceIP());
        viewHolder.mTvNetMask.setText(data.getSubnetMask());

        return v;
    }

    private void onClickListenerConvertView(View convertView, int position) {
        convertView.setOnClickListener(view -> {

        });
    }

    /**
     * Looks up the two text views once per inflated row, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        private TextView mTvDevIP;
        private TextView mTvNetMask;

        public ViewHolder(View convertView) {
            mTvDevIP = (TextView) convertView.findViewById(R.id.mTvDevName);
            mTvNetMask = (TextView) convertView.findViewById(R.id.mTvMac);
        }
    }
}
