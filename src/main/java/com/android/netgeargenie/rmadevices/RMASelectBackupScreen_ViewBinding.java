/*
 * Wires RMASelectBackupScreen's views for ButterKnife, which finds this class by name. The
 * constructor finds the backup list, Restore button, heading and back arrow in a root view; the
 * button and arrow get listeners that call onViewClick, which is how that method's @OnClick takes
 * effect. The back arrow gets only a listener and no field. unbind clears the fields and listeners
 * and throws if called twice.
 */
package com.android.netgeargenie.rmadevices;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

public class RMASelectBackupScreen_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and marks the binding as cleared.
   */
  private RMASelectBackupScreen target;

  private View nextButtonView;

  private View backArrowView;

  @UiThread
  public RMASelectBackupScreen_ViewBinding(RMASelectBackupScreen target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RMASelectBackupScreen_ViewBinding(final RMASelectBackupScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, throwing if the id is missing or the
    // view has another type.
    target.mRvDeviceNBackupList = Utils.findRequiredViewAsType(source, R.id.mRvDeviceNBackupList, "field 'mRvDeviceNBackupList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mBtnNext, "field 'mBtnNext' and method 'onViewClick'");
    target.mBtnNext = Utils.castView(view, R.id.mBtnNext, "field 'mBtnNext'", CustomButton.class);
    nextButtonView = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so one tap
    // starts one restore flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTvScreenHeading = Utils.findRequiredViewAsType(source, R.id.mTvScreenHeading, "field 'mTvScreenHeading'", CustomTextView.class);
    // The back arrow needs no field, so its view is kept here only to remove its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.mIvBackArrow, "method 'onViewClick'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RMASelectBackupScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeated unbind fail at the check above.
    this.target = null;

    target.mRvDeviceNBackupList = null;
    target.mBtnNext = null;
    target.mTvScreenHeading = null;

    // Listeners are removed because each captures target.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
