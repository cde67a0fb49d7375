/*
 * Expandable list adapter over LedLegendsModel entries. Each top-level model is a group row with a
 * colour icon, name and description, and its sub-legend list provides the child rows. Group rows
 * with children show an up or down arrow that follows their expansion. Child rows show either the
 * full icon, name and description layout or a single description line, depending on whether the
 * child has an icon id. Ids are positions, and no child can be selected.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.LedLegendsModel;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class LedLegendsAdapter extends BaseExpandableListAdapter {

  private Activity activity;
  private List<LedLegendsModel> legendList;

  public LedLegendsAdapter(Activity activity, List<LedLegendsModel> legendList) {
    this.activity = activity;
    this.legendList = legendList;
  }

  @Override
  public int getGroupCount() {
      return legendList.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
      // getSubLegendList must be non-null for every group, because counts, children and the group
      // arrow all read it directly.
      return legendList.get(groupPosition).getSubLegendList().size();
  }

  @Override
  public Object getGroup(int groupPosition) {
      return legendList.get(groupPosition);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return legendList.get(groupPosition).getSubLegendList().get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
      return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
      // Ids are plain positions that move when the list changes, so they are not reported as
      // stable.
      return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView =
          LayoutInflater.from(activity).inflate(R.layout.led_legends_group_view, parent, false);
    }
    ((CustomTextView) convertView
        .findViewById(R.id.mTvColorName))
        .setText(legendList.get(groupPosition).getColorName());

    ((CustomTextView) convertView
        .findViewById(R.id.mTvColorDesc))
        .setText(legendList.get(groupPosition).getColorDesc());

    ((ImageView) convertView
        .findViewById(R.id.mIvLegendColor))
        .setImageResource(legendList.get(groupPosition).getIconId());

    ImageView mIvListArrow = convertView.findViewById(R.id.mIvListArrow);

    // Groups without children leave the arrow image untouched, so a recycled group view can keep
    // the arrow of an earlier group.
    if (getChildrenCount(groupPosition) > 0) {
      if (isExpanded) {
        mIvListArrow.setImageResource(R.drawable.list_arrow_up);
      } else {
        mIvListArrow.setImageResource(R.drawable.list_arrow_down);
      }
    }

    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                           View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView =
          LayoutInflater.from(activity).inflate(R.layout.led_legends_child_view, parent, false);
    }
    LedLegendsModel ledLegendsModel = legendList
        .get(groupPosition)
        .getSubLegendList()
        .get(childPosition);

    // An icon id of 0 marks a description-only child: the image block is hidden and the
    // description goes into mTvGroupDesc.
    if (ledLegendsModel.getIconId() == 0) {
      convertView.findViewById(R.id.mLlImageChild).
          setVisibility(View.GONE);
      CustomTextView mTvGroupDesc = convertView.
          findViewById(R.id.mTvGroupDesc);
      mTvGroupDesc.setVisibility(View.VISIBLE);
      mTvGroupDesc.setText(ledLegendsModel.getColorDesc());
    } else {
      // Both blocks are set in each branch, because a recycled child view may have last shown the
      // other kind of child.
      convertView.findViewById(R.id.mLlImageChild).
          setVisibility(View.VISIBLE);
      convertView.findViewById(R.id.mTvGroupDesc).
          setVisibility(View.GONE);
      ((CustomTextView) convertView
          .findViewById(R.id.mTvColorName))
          .setText(ledLegendsModel.getColorName());

      ((CustomTextView) convertView
          .findViewById(R.id.mTvColorDesc))
          .setText(ledLegendsModel.getColorDesc());

      ((ImageView) convertView
          .findViewById(R.id.mIvLegendColor))
          .setImageResource(ledLegendsModel.getIconId());
    }
    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Child rows are display-only and do not take selection.
    return false;
  }
}
