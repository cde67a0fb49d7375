/*
 * Binds the views of a DeviceSWTrafficDetails layout to the target's fields, routes taps on four
 * tab containers to target.onViewClicked, and undoes both in unbind. The constructor does every
 * lookup at once, and ButterKnife's Utils throws if a required view is missing or of the wrong
 * class, so the layout must contain every id used here. The four tab views are kept in fields only
 * so unbind can detach their listeners. Unbind may run once; afterwards the target holds nulls and
 * the views no longer refer back to it.
 */
package com.android.netgeargenie.devicetraffic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.VerticalTextView;
import com.github.mikephil.charting.charts.LineChart;

public class DeviceSWTrafficDetails_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; null marks a binding that has already been
	 * released.
	 */
	private DeviceSWTrafficDetails boundTarget;
	private View tab8HrsView;
	private View tab24HrsView;
	private View tab1WeekView;
	private View tab1MonthView;

	public DeviceSWTrafficDetails_ViewBinding(DeviceSWTrafficDetails target, View source) {
		this.boundTarget = target;
		target.mTv8Hrs = Utils.findRequiredViewAsType(source, R.id.mTv8Hrs, "field 'mTv8Hrs'", CustomTextView.class);
		target.mTvTab8HIndicator = Utils.findRequiredViewAsType(source, R.id.mTvTab8HIndicator, "field 'mTvTab8HIndicator'", CustomTextView.class);
		target.mTv24Hrs = Utils.findRequiredViewAsType(source, R.id.mTv24Hrs, "field 'mTv24Hrs'", CustomTextView.class);
		target.mTvTab24HIndicator = Utils.findRequiredViewAsType(source, R.id.mTvTab24HIndicator, "field 'mTvTab24HIndicator'", CustomTextView.class);
		target.mTv1Week = Utils.findRequiredViewAsType(source, R.id.mTv1Week, "field 'mTv1Week'", CustomTextView.class);
		target.mTv1WIndicator = Utils.findRequiredViewAsType(source, R.id.mTv1WIndicator, "field 'mTv1WIndicator'", CustomTextView.class);
		target.mTv1Month = Utils.findRequiredViewAsType(source, R.id.mTv1Month, "field 'mTv1Month'", CustomTextView.class);
		target.mTv1MIndicator = Utils.findRequiredViewAsType(source, R.id.mTv1MIndicator, "field 'mTv1MIndicator'", CustomTextView.class);
		// The one-month tab is looked up once and used twice: it is cast into the mRlTab1Month
		// field and given a click listener. The description string names both uses for the error
		// message.
		View view = Utils.findRequiredView(source, R.id.mRlTab1Month, "field 'mRlTab1Month' and method 'onViewClicked'");
		target.mRlTab1Month = Utils.castView(view, R.id.mRlTab1Month, "field 'mRlTab1Month'", RelativeLayout.class);
		this.tab1MonthView = view;
		// ButterKnife's debouncing listener ignores repeat clicks that arrive before the main
		// thread has processed the first, so a quick double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.mTvNoOfLine = Utils.findRequiredViewAsType(source, R.id.mTvNoOfLine, "field 'mTvNoOfLine'", VerticalTextView.class);
		target.mTrafficChart = Utils.findRequiredViewAsType(source, R.id.mTrafficChart, "field 'mTrafficChart'", LineChart.class);
		target.mTvTrafficTime = Utils.findRequiredViewAsType(source, R.id.mTvTrafficTime, "field 'mTvTrafficTime'", CustomTextView.class);
		target.mTvLineSwitch1 = Utils.findRequiredViewAsType(source, R.id.mTvLineSwitch1, "field 'mTvLineSwitch1'", CustomTextView.class);
		target.mTvMbps = Utils.findRequiredViewAsType(source, R.id.mTvMbps, "field 'mTvMbps'", CustomTextView.class);
		target.imgTrafficLeftArrow = Utils.findRequiredViewAsType(source, R.id.traffic_left_arrow_img, "field 'imgTrafficLeftArrow'", ImageView.class);
		target.imgTrafficRightArrow = Utils.findRequiredViewAsType(source, R.id.traffic_right_arrow_img, "field 'imgTrafficRightArrow'", ImageView.class);
		// The 8-hour, 24-hour and one-week tabs have no field on the target and serve only as
		// click sources. The view variable is reused for each.
		view = Utils.findRequiredView(source, R.id.mRlTab8Hrs, "method 'onViewClicked'");
		this.tab8HrsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.mRlTab24Hrs, "method 'onViewClicked'");
		this.tab24HrsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.mRlTab1Week, "method 'onViewClicked'");
		this.tab1WeekView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	public void unbind() {
		DeviceSWTrafficDetails target = this.boundTarget;
		// A second unbind finds boundTarget already null and throws, so callers must unbind
		// exactly once.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.boundTarget = null;
			target.mTv8Hrs = null;
			target.mTvTab8HIndicator = null;
			target.mTv24Hrs = null;
			target.mTvTab24HIndicator = null;
			target.mTv1Week = null;
			target.mTv1WIndicator = null;
			target.mTv1Month = null;
			target.mTv1MIndicator = null;
			target.mRlTab1Month = null;
			target.mTvNoOfLine = null;
			target.mTrafficChart = null;
			target.mTvTrafficTime = null;
			target.mTvLineSwitch1 = null;
			target.mTvMbps = null;
			target.imgTrafficLeftArrow = null;
			target.imgTrafficRightArrow = null;
			// Removing each listener drops the anonymous listener's captured reference to the
			// target, which would otherwise stay reachable through the view.
			this.tab1MonthView.setOnClickListener((View.OnClickListener) null);
			this.tab1MonthView = null;
			this.tab8HrsView.setOnClickListener((View.OnClickListener) null);
			this.tab8HrsView = null;
			this.tab24HrsView.setOnClickListener((View.OnClickListener) null);
			this.tab24HrsView = null;
			this.tab1WeekView.setOnClickListener((View.OnClickListener) null);
			this.tab1WeekView = null;
		}
	}
}
