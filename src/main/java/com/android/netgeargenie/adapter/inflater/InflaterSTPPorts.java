/*
 * Builds a collapsible card for one STP switch: it inflates a layout, shows the switch name and
 * fills a ListView of the switch's port groups through PortMembersListAdapter, then sizes that
 * list to its rows. The constructor finds the views before binding the model, since binding writes
 * into them. Tapping the arrow collapses or expands the list, and the divider with it unless
 * hideDivider was given.
 */
package com.android.netgeargenie.adapter.inflater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.PortMembersListAdapter;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.stp.STPSwitchModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

@SuppressLint("InflateParams")
public class InflaterSTPPorts {
	
	private View rootView;
	private ViewHolder views = new ViewHolder();
	private Activity activity;
	private boolean hideDivider;
	
	public InflaterSTPPorts(Activity mActivity,
			STPSwitchModel model, boolean hideDivider) {
		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater != null ? inflater.inflate(R.layout.stp_ports_inflater, null) : null;

		this.activity = mActivity;
		this.hideDivider = hideDivider;
		findViews();
		bindModel(model);
	}

	private void bindModel(STPSwitchModel model) {

		// A null model leaves the name empty and the list without an adapter.
		if (model != null) {
			views.switchName.setText(model.getDeviceName());

			List<SwitchPortMembersModel> childList =
					model.getmChildList();

			PortMembersListAdapter adapter = new PortMembersListAdapter(activity);
			adapter.addSwitchList(setPortNames(childList));
			views.portsList.setAdapter(adapter);
			// Runs after setAdapter because the height is computed from the adapter's rows.
			NetgearUtils.setListViewHeightBasedOnChildren(views.portsList);
		}
	}

	private void findViews() {

		views.switchName = rootView.findViewById(R.id.mTvSwitchName);
		views.portsList = rootView.findViewById(R.id.mPortsList);
		views.divider = rootView.findViewById(R.id.mRlDivider);
		views.arrow = rootView.findViewById(R.id.mIvArrow);

		// Checked here and again in toggleList, so the divider never reappears while hideDivider
		// is set.
		if (hideDivider) views.divider.setVisibility(View.GONE);

		views.arrow.setOnClickListener(v -> onArrowClick(v));
	}

	private void toggleList() {

		// Collapsing hides list and divider and points the arrow down; expanding shows the list,
		// points the arrow up and restores the divider only when hideDivider is false.
		if (views.portsList.getVisibility() == View.VISIBLE) {
			views.portsList.setVisibility(View.GONE);
			views.divider.setVisibility(View.GONE);
			views.arrow.setImageResource(R.drawable.list_arrow_down);
		} else {
			views.portsList.setVisibility(View.VISIBLE);
			views.arrow.setImageResource(R.drawable.list_arrow_up);
			if (!hideDivider) views.divider.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Relabels entries in place and returns the same list: the first child gets the ports string
	 * and each later one the lag string, so three children become ports, lag, lag. A null list is
	 * returned unchanged.
	 */
	private List<SwitchPortMembersModel> setPortNames(List<SwitchPortMembersModel>
															  childList) {
		if (childList != null){
			for (int i = 0; i < childList.size(); i++) {

				if (i == 0) {
					childList.get(i).setDeviceName(activity.getResources().
							getString(R.string.ports));
				} else {
					childList.get(i).setDeviceName(activity.getResources().
							getString(R.string.lag));
				}
			}
		}

		return childList;
	}

	class ViewHolder {
		CustomTextView switchName;
		ListView portsList;
		RelativeLayout divider;
		ImageView arrow;
	}

	private void onArrowClick(View v) {
		toggleList();
	}

	public View getView() {
		return rootView;
	}

}
