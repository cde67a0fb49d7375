/*
 * Shows cable test results, one row per port with its status and fault distance. The list starts
 * empty. updateList swaps in the caller's list by reference without notifying the view, so the
 * rows change only when the caller triggers a refresh. Rows are recycled through a holder kept in
 * each view's tag.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.GetCableTestResultModel;

import java.util.ArrayList;
import java.util.List;

public class CableTestResultListAdapter extends BaseAdapter {

    private List<GetCableTestResultModel> resultList;
    private LayoutInflater inflater;
    private Activity activity;

    public CableTestResultListAdapter(Activity activity) {
        this.activity = activity;
        resultList = new ArrayList<>();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CableTestRowHolder cableTestRowHolder = null;
        // The holder and its three lookups are done only when a row is first inflated. Recycled
        // rows reuse them from the tag.
        if (convertView == null) {
            cableTestRowHolder = new CableTestRowHolder();
            convertView = inflater.inflate(R.layout.list_item_cable_test, parent, false);
            cableTestRowHolder.port = (TextView) convertView.findViewById(R.id.port);
            cableTestRowHolder.testResult = (TextView) convertView.findViewById(R.id.test_result);
            cableTestRowHolder.faultDistance = (TextView) convertView.findViewById(R.id.fault_distance);
            convertView.setTag(cableTestRowHolder);
        } else {
            cableTestRowHolder = (CableTestRowHolder) convertView.getTag();
        }
        if (resultList != null) {
            cableTestRowHolder.port.setText(resultList.get(position).getPortId());
            cableTestRowHolder.testResult.setText(resultList.get(position).getStatus());
            // A null, empty or "0" length shows "-". Any other value, such as "12", is shown
            // followed by a space and the meters string.
            if (resultList.get(position).getCableFailureLen() == null ||
                    resultList.get(position).getCableFailureLen().isEmpty() ||
                    resultList.get(position).getCableFailureLen().equals("0")) {
                cableTestRowHolder.faultDistance.setText("-");
            } else {
                cableTestRowHolder.faultDistance.setText(resultList.get(position).getCableFailureLen() + " " + activity.getResources().getString(R.string.meters));
            }
        }
        return convertView;
    }

    public void updateList(List<GetCableTestResultModel> list) {
        List<GetCableTestResultModel> tempList = new ArrayList<>();
        // The caller's list itself is kept, not copied, so its later edits appear on the next
        // redraw. Passing null would make getCount throw.
        resultList = list;
    }

    class CableTestRowHolder {
        /**
         * Plain holder filled by hand in getView, unlike the annotation-bound holders.
         */
        TextView port, testResult, faultDistance;
    }
}
