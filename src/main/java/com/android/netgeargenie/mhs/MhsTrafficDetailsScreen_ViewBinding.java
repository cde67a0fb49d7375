/*
 * Binds the five text views of MhsTrafficDetailsScreen by id and clears them again. The
 * constructor looks each view up under the given root and fails at once if one is missing or of
 * the wrong type. unbind nulls the same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.android.netgeargenie.mhs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class MhsTrafficDetailsScreen_ViewBinding implements Unbinder {
  private MhsTrafficDetailsScreen target;

  @UiThread
  public MhsTrafficDetailsScreen_ViewBinding(MhsTrafficDetailsScreen target) {
    // Without an explicit root, the window's decor view is searched, which holds everything set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MhsTrafficDetailsScreen_ViewBinding(MhsTrafficDetailsScreen target, View source) {
    this.target = target;

    target.mTvDataTransferred = Utils.findRequiredViewAsType(source, R.id.mTvDataTransferred, "field 'mTvDataTransferred'", CustomTextView.class);
    target.mTvUsed = Utils.findRequiredViewAsType(source, R.id.mTvUsed, "field 'mTvUsed'", CustomTextView.class);
    target.mTvDaysRemaining = Utils.findRequiredViewAsType(source, R.id.mTvDaysRemaining, "field 'mTvDaysRemaining'", CustomTextView.class);
    target.mTvPlanLimit = Utils.findRequiredViewAsType(source, R.id.mTvPlanLimit, "field 'mTvPlanLimit'", CustomTextView.class);
    target.mTvBillingStart = Utils.findRequiredViewAsType(source, R.id.mTvBillingStart, "field 'mTvBillingStart'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MhsTrafficDetailsScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes any later unbind call fail.
    this.target = null;

    target.mTvDataTransferred = null;
    target.mTvUsed = null;
    target.mTvDaysRemaining = null;
    target.mTvPlanLimit = null;
    target.mTvBillingStart = null;
  }
}
