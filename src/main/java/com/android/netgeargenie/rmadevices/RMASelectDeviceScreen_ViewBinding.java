/*
 * Binds RMASelectDeviceScreen's views for ButterKnife.bind. It looks up the RecyclerView and the
 * Next button by id and assigns them to the screen's fields. It attaches click listeners that call
 * onViewClick for both the Next button and the back arrow. The views that carry listeners are
 * kept, so unbind can detach them and clear the fields in one call.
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

public class RMASelectDeviceScreen_ViewBinding implements Unbinder {
  private RMASelectDeviceScreen target;

  private View nextButtonView;

  private View backArrowView;

  @UiThread
  public RMASelectDeviceScreen_ViewBinding(RMASelectDeviceScreen target) {
    // Binding against the decor view lets the lookups find any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RMASelectDeviceScreen_ViewBinding(final RMASelectDeviceScreen target, View source) {
    this.target = target;

    View view;
    // Lookups are required: a missing id fails with an exception that uses the description string,
    // instead of leaving a null field.
    target.mRvDeviceNBackupList = Utils.findRequiredViewAsType(source, R.id.mRvDeviceNBackupList, "field 'mRvDeviceNBackupList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mBtnNext, "field 'mBtnNext' and method 'onViewClick'");
    target.mBtnNext = Utils.castView(view, R.id.mBtnNext, "field 'mBtnNext'", CustomButton.class);
    nextButtonView = view;
    // The debouncing listener ignores rapid repeated clicks until the next frame, so a double tap
    // does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvBackArrow, "method 'onViewClick'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RMASelectDeviceScreen target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDeviceNBackupList = null;
    target.mBtnNext = null;

    // Listeners are removed so the views no longer hold references back to the screen.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
