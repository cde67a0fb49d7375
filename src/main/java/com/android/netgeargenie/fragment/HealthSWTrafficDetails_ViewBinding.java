/*
 * Binds HealthSWTrafficDetails's views to its fields, sends taps on four tab containers to
 * target.onViewClicked, and reverses both in unbind. Every tab container is also stored in a
 * RelativeLayout field, and five line-switch labels are bound. All lookups happen in the
 * constructor and throw through ButterKnife's Utils if a required id is absent or of another
 * class. The tab views are also kept here so unbind can clear their listeners. Unbind works once
 * and then throws.
 */
package com.android.netgeargenie.fragment;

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

public class HealthSWTrafficDetails_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; unbind uses it both as the target to clear and as
	 * its once-only guard.
	 */
	private HealthSWTrafficDetails boundTarget;
	private View tab8HrsView;
	private View tab24HrsView;
	private View tab1WeekView;
	private View tab1MonthView;

	public HealthSWTrafficDetails_ViewBinding(HealthSWTrafficDetails target, View source) {
		this.boundTarget = target;
		target.mTv8Hrs = Utils.findRequiredViewAsType(source, R.id.mTv8Hrs, "field 'mTv8Hrs'", CustomTextView.class);
		target.mTvTab8HIndicator = Utils.findRequiredViewAsType(source, R.id.mTvTab8HIndicator, "field 'mTvTab8HIndicator'", CustomTextView.class);
		// Each tab follows the same pattern: one lookup, a checked cast into the target's field, a
		// saved reference for unbind, and a debounced listener. The listener forwards the tapped
		// view to onViewClicked, so the target can tell the tabs apart by id.
		View tabView = Utils.findRequiredView(source, R.id.mRlTab8Hrs, "field 'mRlTab8Hrs' and method 'onViewClicked'");
		target.mRlTab8Hrs = Utils.castView(tabView, R.id.mRlTab8Hrs, "field 'mRlTab8Hrs'", RelativeLayout.class);
		this.tab8HrsView = tabView;
		// The anonymous listener captures the constructor's target parameter. It keeps calling
		// that instance even after boundTarget is cleared, until unbind removes the listener.
		tabView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.mTv24Hrs = Utils.findRequiredViewAsType(source, R.id.mTv24Hrs, "field 'mTv24Hrs'", CustomTextView.class);
		target.mTvTab24HIndicator = Utils.findRequiredViewAsType(source, R.id.mTvTab24HIndicator, "field 'mTvTab24HIndicator'", CustomTextView.class);
		tabView = Utils.findRequiredView(source, R.id.mRlTab24Hrs, "field 'mRlTab24Hrs' and method 'onViewClicked'");
		target.mRlTab24Hrs = Utils.castView(tabView, R.id.mRlTab24Hrs, "field 'mRlTab24Hrs'", RelativeLayout.class);
		this.tab24HrsView = tabView;
		tabView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.mTv1Week = Utils.findRequiredViewAsType(source, R.id.mTv1Week, "field 'mTv1Week'", CustomTextView.class);
		target.mTv1WIndicator = Utils.findRequiredViewAsType(source, R.id.mTv1WIndicator, "field 'mTv1WIndicator'", CustomTextView.class);
		tabView = Utils.findRequiredView(source, R.id.mRlTab1Week, "field 'mRlTab1Week' and method 'onViewClicked'");
		target.mRlTab1Week = Utils.castView(tabView, R.id.mRlTab1Week, "field 'mRlTab1Week'", RelativeLayout.class);
		this.tab1WeekView = tabView;
		tabView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.mTv1Month = Utils.findRequiredViewAsType(source, R.id.mTv1Month, "field 'mTv1Month'", CustomTextView.class);
		target.mTv1MIndicator = Utils.findRequiredViewAsType(source, R.id.mTv1MIndicator, "field 'mTv1MIndicator'", CustomTextView.class);
		tabView = Utils.findRequiredView(source, R.id.mRlTab1Month, "field 'mRlTab1Month' and method 'onViewClicked'");
		target.mRlTab1Month = Utils.castView(tabView, R.id.mRlTab1Month, "field 'mRlTab1Month'", RelativeLayout.class);
		this.tab1MonthView = tabView;
		tabView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// The remaining views are only assigned, not made clickable. They need no saved reference,
		// and unbind only nulls their fields.
		target.mTvNoOfLine = Utils.findRequiredViewAsType(source, R.id.mTvNoOfLine, "field 'mTvNoOfLine'", VerticalTextView.class);
		target.mTrafficChart = Utils.findRequiredViewAsType(source, R.id.mTrafficChart, "field 'mTrafficChart'", LineChart.class);
		target.mTvTrafficTime = Utils.findRequiredViewAsType(source, R.id.mTvTrafficTime, "field 'mTvTrafficTime'", CustomTextView.class);
		target.mTvLineSwitch1 = Utils.findRequiredViewAsType(source, R.id.mTvLineSwitch1, "field 'mTvLineSwitch1'", CustomTextView.class);
		target.mTvLineSwitch2 = Utils.findRequiredViewAsType(source, R.id.mTvLineSwitch2, "field 'mTvLineSwitch2'", CustomTextView.class);
		target.mTvLineSwitch3 = Utils.findRequiredViewAsType(source, R.id.mTvLineSwitch3, "field 'mTvLineSwitch3'", CustomTextView.class);
		target.mTvLineSwitch4 = Utils.findRequiredViewAsType(source, R.id.mTvLineSwitch4, "field 'mTvLineSwitch4'", CustomTextView.class);
		target.mTvLineSwitch5 = Utils.findRequiredViewAsType(source, R.id.mTvLineSwitch5, "field 'mTvLineSwitch5'", CustomTextView.class);
		target.mTvMbps = Utils.findRequiredViewAsType(source, R.id.mTvMbps, "field 'mTvMbps'", CustomTextView.class);
		target.imgTrafficLeftArrow = Utils.findRequiredViewAsType(source, R.id.traffic_left_arrow_img, "field 'imgTrafficLeftArrow'", ImageView.class);
		// imgtrafficRightArrow must match the target's field name exactly as written. The
		// description string only feeds the error raised when the view is missing.
		target.imgtrafficRightArrow = Utils.findRequiredViewAsType(source, R.id.traffic_right_arrow_img, "field 'imgtrafficRightArrow'", ImageView.class);
	}

	public void unbind() {
		HealthSWTrafficDetails target = this.boundTarget;
		// Calling unbind twice throws IllegalStateException rather than passing silently.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.boundTarget = null;
			// Nulling the target's fields means the target no longer holds the views once the
			// binding is released.
			target.mTv8Hrs = null;
			target.mTvTab8HIndicator = null;
			target.mRlTab8Hrs = null;
			target.mTv24Hrs = null;
			target.mTvTab24HIndicator = null;
			target.mRlTab24Hrs = null;
			target.mTv1Week = null;
			target.mTv1WIndicator = null;
			target.mRlTab1Week = null;
			target.mTv1Month = null;
			target.mTv1MIndicator = null;
			target.mRlTab1Month = null;
			target.mTvNoOfLine = null;
			target.mTrafficChart = null;
			target.mTvTrafficTime = null;
			target.mTvLineSwitch1 = null;
			target.mTvLineSwitch2 = null;
			target.mTvLineSwitch3 = null;
			target.mTvLineSwitch4 = null;
			target.mTvLineSwitch5 = null;
			target.mTvMbps = null;
			target.imgTrafficLeftArrow = null;
			target.imgtrafficRightArrow = null;
			// Each saved tab view is non-null here because the constructor sets all four before it
			// returns. Clearing the listener then dropping the reference releases both the view
			// and its captured target.
			this.tab8HrsView.setOnClickListener((View.OnClickListener) null);
			this.tab8HrsView = null;
			this.tab24HrsView.setOnClickListener((View.OnClickListener) null);
			this.tab24HrsView = null;
			this.tab1WeekView.setOnClickListener((View.OnClickListener) null);
			this.tab1WeekView = null;
			this.tab1MonthView.setOnClickListener((View.OnClickListener) null);
			this.tab1MonthView = null;
		}
	}
}
