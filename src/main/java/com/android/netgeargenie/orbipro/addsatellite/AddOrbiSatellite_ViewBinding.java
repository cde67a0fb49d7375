/*
 * ButterKnife binding for AddOrbiSatellite. The constructor looks up the four annotated views into
 * the fragment's fields and attaches a debouncing click listener to six views, each forwarding to
 * onViewClicked; unbind reverses both steps. The six view fields exist only so unbind can detach
 * those listeners. A missing view id makes findRequiredView throw at bind time, and the
 * constructor is annotated to run on the UI thread.
 */
package com.android.netgeargenie.orbipro.addsatellite;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

public class AddOrbiSatellite_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null also marks the binding as already cleared.
   */
  private AddOrbiSatellite target;

  private View viewDecreaseSatellite;

  private View viewIncreaseSatellite;

  private View viewSkipBtn;

  private View viewBackBtn;

  private View viewInfoBtn;

  private View viewContinueBtn;

  @UiThread
  public AddOrbiSatellite_ViewBinding(AddOrbiSatellite target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.ivDecreaseSatellite, "field 'mIvDecreaseSatellite' and method 'onViewClicked'");
    target.mIvDecreaseSatellite = Utils.castView(view, R.id.ivDecreaseSatellite, "field 'mIvDecreaseSatellite'", ImageView.class);
    viewDecreaseSatellite = view;
    // The debouncing listener drops a click arriving before an earlier one has been handled, so a
    // double tap cannot step the count twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookup with no listener, since the fragment only writes text to this label.
    target.mTvSatelliteNo = Utils.findRequiredViewAsType(source, R.id.mTvSatelliteNo, "field 'mTvSatelliteNo'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ivIncreaseSatellite, "field 'mIvIncreaseSatellite' and method 'onViewClicked'");
    target.mIvIncreaseSatellite = Utils.castView(view, R.id.ivIncreaseSatellite, "field 'mIvIncreaseSatellite'", ImageView.class);
    viewIncreaseSatellite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skipBtn, "field 'mSkipBtn' and method 'onViewClicked'");
    target.mSkipBtn = Utils.castView(view, R.id.skipBtn, "field 'mSkipBtn'", CustomButton.class);
    viewSkipBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back, info and continue get listeners but no fragment field, because the fragment never
    // references those views directly.
    view = Utils.findRequiredView(source, R.id.rlBackBtn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlInfoBtn, "method 'onViewClicked'");
    viewInfoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.continueBtn, "method 'onViewClicked'");
    viewContinueBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrbiSatellite target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed view hierarchy.
    target.mIvDecreaseSatellite = null;
    target.mTvSatelliteNo = null;
    target.mIvIncreaseSatellite = null;
    target.mSkipBtn = null;

    // Clearing listeners stops the views from calling back into the fragment after unbinding.
    viewDecreaseSatellite.setOnClickListener(null);
    viewDecreaseSatellite = null;
    viewIncreaseSatellite.setOnClickListener(null);
    viewIncreaseSatellite = null;
    viewSkipBtn.setOnClickListener(null);
    viewSkipBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewInfoBtn.setOnClickListener(null);
    viewInfoBtn = null;
    viewContinueBtn.setOnClickListener(null);
    viewContinueBtn = null;
  }
}
