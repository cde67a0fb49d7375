/*
 * Displays MAC access-control entries as rows of device name and MAC address. setList builds its
 * own copies of the given entries, rewriting colon-separated MAC and mask strings with hyphens,
 * and then triggers a redraw. getView reads only that copy. Each row's ViewHolder remembers the
 * MAC view's gravity from the layout, so a recycled row can switch back to it.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.MacInfoModel;

import java.util.ArrayList;
import java.util.List;

public class MAC_ACLDevListAdapter extends BaseAdapter {

    public List<MacInfoModel> mListDevMacInfo = new ArrayList<>();
    private String TAG = MAC_ACLDevListAdapter.class.getSimpleName();
    private Activity mActivity;

    public MAC_ACLDevListAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Copies the caller's list rather than keeping it, so the caller's models stay unchanged. Each
     * source entry must have a non-null MAC, since contains is called on it. For example,
     * "AA:BB:CC:DD:EE:FF" is stored as "AA-BB-CC-DD-EE-FF", and a value without colons is copied
     * as is.
     */
    public void setList(List<MacInfoModel> mListDevMacInfo) {
        this.mListDevMacInfo = new ArrayList<>();
        for (int i = 0; i < mListDevMacInfo.size(); i++) {
            MacInfoModel macInfo = new MacInfoModel();
            macInfo.setDevName(mListDevMacInfo.get(i).getDevName());

            if (mListDevMacInfo.get(i).getMac().contains(":")) {
                macInfo.setMac(mListDevMacInfo.get(i).getMac().replace(":", "-"));

            } else {
                macInfo.setMac(mListDevMacInfo.get(i).getMac());
            }

            // A null mask is skipped, so no mask is set on the copy.
            if (mListDevMacInfo.get(i).getNetworkMask() != null) {
                if (mListDevMacInfo.get(i).getNetworkMask().contains(":")) {
                    macInfo.setNetworkMask(mListDevMacInfo.get(i).getNetworkMask().replace(":", "-"));
                } else {
                    macInfo.setNetworkMask(mListDevMacInfo.get(i).getNetworkMask());
                }
            }
            this.mListDevMacInfo.add(macInfo);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListDevMacInfo.size();
    }

    @Override
    public Object getItem(int i) {
        return mListDevMacInfo.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View v, ViewGroup vg) {
        ViewHolder viewHolder = null;
        if (v == null) {
            v = LayoutInflater.from(mActivity).inflate(R.layout.adapter_mac_acl_dev_list, vg, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        MacInfoModel data = mListDevMacInfo.get(pos);

        if (data.getDevName() != null) {
            viewHolder.mTvDevName.setText(data.getDevName());
        }

        // When both MAC and mask are present, the MAC keeps the layout's own gravity; otherwise it
        // is pushed to the end. Gravity is set in both branches because a recycled row may still
        // carry the other branch's setting.
        if (data.getMac() != null && (!data.getMac().isEmpty())
                && data.getNetworkMask() != null && !data.getNetworkMask().isEmpty()) {
            viewHolder.mTvMac.setGravity(viewHolder.mMacGravity);
            viewHolder.mTvMac.setText(data.getMac());
        } else {
            viewHolder.mTvMac.setGravity(Gravity.END);
            viewHolder.mTvMac.setText(data.getMac());
        }

        return v;
    }

    private void onClickListenerConvertView(View convertView, int position) {
        convertView.setOnClickListener(view -> {

        });
    }

    static class ViewHolder {
        private TextView mTvDevName;
        private TextView mTvMac;
        private int mMacGravity;

        public ViewHolder(View convertView) {
            mTvDevName = (TextView) convertView.findViewById(R.id.mTvDevName);
            mTvMac = (TextView) convertView.findViewById(R.id.mTvMac);
            // Captured once from the freshly inflated layout, before any setGravity call, so it
            // holds the layout's default.
            mMacGravity = mTvMac.getGravity();
        }
    }
}
