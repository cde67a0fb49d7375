/*
 * BaseAdapter that shows IPAclModel entries as single-text rows, each labelled with a device name
 * and IP chosen according to directionFilter. getView reuses row views through a holder kept in
 * the view tag. bindViewHolder then shows either the bare name for a device named Manual, or the
 * label built by getDisplayLabel. updateList swaps in a whole new list and asks attached views to
 * refresh.
 */
package com.android.netgeargenie.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.IPAclModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.List;

public class IpAclConnectedClientListAdapter extends BaseAdapter {

  private final LayoutInflater mLayoutInflater;
  private final String TAG = IpAclConnectedClientListAdapter.class.getSimpleName();
  private List<IPAclModel> ipAclList;
  private final String directionFilter;

  public IpAclConnectedClientListAdapter(Context context,
      List<IPAclModel> ipAclList, String directionFilter) {
    this.ipAclList = ipAclList;
    this.directionFilter = directionFilter;
    this.mLayoutInflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  private String getDisplayLabel(IPAclModel ipAclModel) {
    String displayLabel;
    if (directionFilter.equalsIgnoreCase("from ") && !TextUtils.isEmpty(ipAclModel.getSrcIp()) && !TextUtils.isEmpty(ipAclModel.getSrcDeviceName())) {
      displayLabel = ipAclModel.getSrcDeviceName() + "( " + ipAclModel.getSrcIp() + " )";
    } else if (directionFilter.equalsIgnoreCase("to ") && !TextUtils.isEmpty(ipAclModel.getDestIp()) && !TextUtils.isEmpty(ipAclModel.getDestDeviceName())) {
      displayLabel = ipAclModel.getDestDeviceName() + "( " + ipAclModel.getDestIp() + " )";
    } else if (directionFilter.equalsIgnoreCase("OTHERS") && !TextUtils.isEmpty(ipAclModel.getDestIp()) && !TextUtils.isEmpty(ipAclModel.getDestDeviceName())) {
      displayLabel = ipAclModel.getDestDeviceName() + "( " + ipAclModel.getDestIp() + " )";
    } else {
      displayLabel = ipAclModel.getDeviceName() + "( " + ipAclModel.getIpAddress() + " )";
    }
    return displayLabel;
  }

  private void bindViewHolder(IpAclConnectedClientViewHolder holder,
      IPAclModel ipAclModel) {
    if (ipAclModel == null) {
      return;
    }

    // A device named Manual, in any letter case, shows only its name, with no IP in brackets.
    if(ipAclModel.getDeviceName().equalsIgnoreCase("Manual")){
      holder.nameText.setText(ipAclModel.getDeviceName());
    }else{
      holder.nameText.setText(getDisplayLabel(ipAclModel));
    }


  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    IpAclConnectedClientViewHolder ipAclConnectedClientViewHolder = null;
    if (convertView == null) {
      convertView = mLayoutInflater.inflate(R.layout.custom_spinner_row_item, null, false);
      ipAclConnectedClientViewHolder = new IpAclConnectedClientViewHolder();
      ipAclConnectedClientViewHolder.nameText = convertView.findViewById(R.id.text1);
      convertView.setTag(ipAclConnectedClientViewHolder);
    } else {
      ipAclConnectedClientViewHolder = (IpAclConnectedClientViewHolder) convertView.getTag();
    }
    // With no data the row is returned without setting text, so a recycled row keeps its previous
    // label.
    if (ipAclList == null || ipAclList.isEmpty()) {
      NetgearUtils.showLog(TAG, "mListIpAcl is null or size is zero");
      return convertView;
    }

    bindViewHolder(ipAclConnectedClientViewHolder, ipAclList.get(position));
    return convertView;
  }

  /**
   * Stores the given list itself rather than a copy, then notifies observers so visible rows are
   * rebuilt.
   */
  public void updateList(List<IPAclModel> newList) {
    ipAclList = newList;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return ipAclList.size();
  }

  @Override
  public Object getItem(int position) {
    return ipAclList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  class IpAclConnectedClientViewHolder {
    TextView nameText;
  }


}
