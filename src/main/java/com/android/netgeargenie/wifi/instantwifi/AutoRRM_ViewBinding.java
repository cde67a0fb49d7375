/*
 * Connects an AutoRRM screen to its layout: the constructor finds two SwitchCompat views and a
 * CustomButton, stores them in the screen's fields and routes button clicks to onViewClicked,
 * while unbind reverses all of it. The button view is also kept in optimizeNowView so unbind can
 * still detach its listener after the screen's field is cleared.
 */
package com.android.netgeargenie.wifi.instantwifi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;

public class AutoRRM_ViewBinding implements Unbinder {
  private AutoRRM target;

  private View optimizeNowView;

  @UiThread
  public AutoRRM_ViewBinding(AutoRRM target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // window or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoRRM_ViewBinding(final AutoRRM target, View source) {
    this.target = target;

    View view;
    target.mSw24ACS = Utils.findRequiredViewAsType(source, R.id.mSw_2_4_ACS, "field 'mSw24ACS'", SwitchCompat.class);
    target.mSw24ATPS = Utils.findRequiredViewAsType(source, R.id.mSw_2_4_ATPS, "field 'mSw24ATPS'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.mBtnOptimizeNow, "field 'mBtnOptimizeNow' and method 'onViewClicked'");
    target.mBtnOptimizeNow = Utils.castView(view, R.id.mBtnOptimizeNow, "field 'mBtnOptimizeNow'", CustomButton.class);
    optimizeNowView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoRRM target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSw24ACS = null;
    target.mSw24ATPS = null;
    target.mBtnOptimizeNow = null;

    optimizeNowView.setOnClickListener(null);
    optimizeNowView = null;
  }
}
