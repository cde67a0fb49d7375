/*
 * Connects a SsidDetailActivity to the views in its layout and undoes that link later. The
 * constructor looks up each view by id and writes it into the activity's fields. Four of those
 * views also get click listeners that all call the activity's single onViewClicked method. The
 * binding keeps its own references to those four views so that unbind can remove their listeners
 * after clearing the activity's fields. unbind works once per binding.
 */
package com.android.netgeargenie.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class SsidDetailActivity_ViewBinding implements Unbinder {
	private SsidDetailActivity target;

	/**
	 * The four views that have click listeners are kept here only so unbind can detach those
	 * listeners without going back through the activity's fields, which it has already nulled by
	 * then.
	 */
	private View mLlVlanClickView;
	private View mTvCancelClickView;
	private View mTvDoneClickView;
	private View mLLMACAccessControlClickView;

	@UiThread
	public SsidDetailActivity_ViewBinding(SsidDetailActivity target) {
		// Searches from the window's decor view, so the activity's content view must already be
		// set before this binding is built.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SsidDetailActivity_ViewBinding(final SsidDetailActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is not in the layout or the view has a different
		// class, and the quoted text names the field in that error.
		target.mTvMemberVlanId = Utils.findRequiredViewAsType(source, R.id.mTvMemberVlanId, "field 'mTvMemberVlanId'", CustomTextView.class);
		// This view is both stored in a field and made clickable, so the error text names both the
		// field and the method.
		view = Utils.findRequiredView(source, R.id.mLlVlan, "field 'mLlVlan' and method 'onViewClicked'");
		target.mLlVlan = Utils.castView(view, R.id.mLlVlan, "field 'mLlVlan'", LinearLayout.class);
		mLlVlanClickView = view;
		// DebouncingOnClickListener ignores clicks that arrive too quickly after the last one. All
		// four clickable views call the same onViewClicked, so the activity must tell them apart
		// from the view it is passed.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mLlBandSteering = Utils.findRequiredViewAsType(source, R.id.mLlBandSteering, "field 'mLlBandSteering'", LinearLayout.class);
		// Looked up as a plain View with no cast, so any view class in the layout is accepted for
		// this id.
		target.mViewBandSteering = Utils.findRequiredView(source, R.id.mViewBandSteering, "field 'mViewBandSteering'");
		target.rlTransparentView = Utils.findRequiredViewAsType(source, R.id.rl_transparent_view, "field 'rlTransparentView'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onViewClicked'");
		target.mTvCancel = Utils.castView(view, R.id.mTvCancel, "field 'mTvCancel'", CustomTextView.class);
		mTvCancelClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mTvDone, "field 'mTvDone' and method 'onViewClicked'");
		target.mTvDone = Utils.castView(view, R.id.mTvDone, "field 'mTvDone'", CustomTextView.class);
		mTvDoneClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mainWheelCenter = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'mainWheelCenter'", WheelPicker.class);
		target.mLlVlanDropDownView = Utils.findRequiredViewAsType(source, R.id.mLlVlanDropDownView, "field 'mLlVlanDropDownView'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.mLLMACAccessControl, "field 'mLLMACAccessControl' and method 'onViewClicked'");
		target.mLLMACAccessControl = Utils.castView(view, R.id.mLLMACAccessControl, "field 'mLLMACAccessControl'", LinearLayout.class);
		mLLMACAccessControlClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvMACAclStatus = Utils.findRequiredViewAsType(source, R.id.mTvMACAclStatus, "field 'mTvMACAclStatus'", CustomTextView.class);
		// The switch and its row are bound separately, so they can be shown, hidden or changed on
		// their own.
		target.mSwitch801k = Utils.findRequiredViewAsType(source, R.id.mSwitch801k, "field 'mSwitch801k'", SwitchCompat.class);
		target.mLl801k = Utils.findRequiredViewAsType(source, R.id.mLl801k, "field 'mLl801k'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SsidDetailActivity target = this.target;
		// A second call to unbind fails here, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvMemberVlanId = null;
		target.mLlVlan = null;
		target.mLlBandSteering = null;
		target.mViewBandSteering = null;
		target.rlTransparentView = null;
		target.mTvCancel = null;
		target.mTvDone = null;
		target.mainWheelCenter = null;
		target.mLlVlanDropDownView = null;
		target.mLLMACAccessControl = null;
		target.mTvMACAclStatus = null;
		target.mSwitch801k = null;
		target.mLl801k = null;

		// Removing the listeners matters because each anonymous listener captures the activity,
		// and a view that outlives the binding would otherwise keep the activity reachable.
		mLlVlanClickView.setOnClickListener(null);
		mLlVlanClickView = null;
		mTvCancelClickView.setOnClickListener(null);
		mTvCancelClickView = null;
		mTvDoneClickView.setOnClickListener(null);
		mTvDoneClickView = null;
		mLLMACAccessControlClickView.setOnClickListener(null);
		mLLMACAccessControlClickView = null;
	}
}
