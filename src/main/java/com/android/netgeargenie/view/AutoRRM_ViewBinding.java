/*
 * Connects AutoRRM's two switches and its optimise button to their views in a given root view and
 * sends button clicks to onViewClicked; unbind undoes all of it. Each lookup throws if the id is
 * missing or the view has the wrong type, naming the field in the message.
 */
package com.android.netgeargenie.view;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;

public class AutoRRM_ViewBinding implements Unbinder {
  private AutoRRM target;

  private View optimizeNowView;

  public AutoRRM_ViewBinding(final AutoRRM target, View source) {
    this.target = target;

    View view;
    target.mSw24ACS = Utils.findRequiredViewAsType(source, R.id.mSw_2_4_ACS, "field 'mSw24ACS'", SwitchCompat.class);
    target.mSw24ATPS = Utils.findRequiredViewAsType(source, R.id.mSw_2_4_ATPS, "field 'mSw24ATPS'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.mBtnOptimizeNow, "field 'mBtnOptimizeNow' and method 'onViewClicked'");
    target.mBtnOptimizeNow = Utils.castView(view, R.id.mBtnOptimizeNow, "field 'mBtnOptimizeNow'", CustomButton.class);
    optimizeNowView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in the same frame as an earlier
    // one, so one quick burst of taps triggers a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AutoRRM target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSw24ACS = null;
    target.mSw24ATPS = null;
    target.mBtnOptimizeNow = null;

    // Removing the click listener stops the view keeping a reference to the activity through it.
    optimizeNowView.setOnClickListener(null);
    optimizeNowView = null;
  }
}
