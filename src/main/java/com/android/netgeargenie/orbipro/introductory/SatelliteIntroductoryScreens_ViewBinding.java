/*
 * Connects SatelliteIntroductoryScreens to its inflated view. The constructor finds the three
 * panel layouts and assigns them to the fragment's fields, then attaches click listeners to the
 * back, info and next buttons, each of which calls onViewClicked. unbind reverses this by nulling
 * the fields and removing the listeners, and it may run only once per binding.
 */
package com.android.netgeargenie.orbipro.introductory;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class SatelliteIntroductoryScreens_ViewBinding implements Unbinder {
  private SatelliteIntroductoryScreens target;

  private View rlBackBtnView;

  private View rlInfoBtnView;

  private View nextBtnView;

  @UiThread
  public SatelliteIntroductoryScreens_ViewBinding(SatelliteIntroductoryScreens target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, naming the field in the
    // message, so a layout mismatch fails at bind time.
    target.mPositionSatelliteLayout = Utils.findRequiredViewAsType(source, R.id.mPositionSatelliteLayout, "field 'mPositionSatelliteLayout'", RelativeLayout.class);
    target.mOrbiRingLedLayout = Utils.findRequiredViewAsType(source, R.id.mOrbiRingLedLayout, "field 'mOrbiRingLedLayout'", RelativeLayout.class);
    target.mPressSyncButtonLayout = Utils.findRequiredViewAsType(source, R.id.mPressSyncButtonLayout, "field 'mPressSyncButtonLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlBackBtn, "method 'onViewClicked'");
    rlBackBtnView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click has
    // finished being handled, which guards these buttons against rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlInfoBtn, "method 'onViewClicked'");
    rlInfoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onViewClicked'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SatelliteIntroductoryScreens target = this.target;
    // target doubles as the bound flag: it is nulled before anything else, so a second unbind
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPositionSatelliteLayout = null;
    target.mOrbiRingLedLayout = null;
    target.mPressSyncButtonLayout = null;

    // Removing the listeners drops the anonymous classes that hold references back to the
    // fragment.
    rlBackBtnView.setOnClickListener(null);
    rlBackBtnView = null;
    rlInfoBtnView.setOnClickListener(null);
    rlInfoBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
