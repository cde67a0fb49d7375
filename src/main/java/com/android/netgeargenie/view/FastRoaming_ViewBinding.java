/*
 * Looks up five views of FastRoaming and assigns them to its fields, then clears them again on
 * unbind. The one-argument constructor searches from the activity's window decor view, so it works
 * only after setContentView, which FastRoaming calls before ButterKnife.bind. Four of the views
 * are checked against their expected types; bottomLineMobility is taken as a plain View. A missing
 * id makes the lookup fail.
 */
package com.android.netgeargenie.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class FastRoaming_ViewBinding implements Unbinder {
  private FastRoaming target;

  @UiThread
  public FastRoaming_ViewBinding(FastRoaming target) {
    // The decor view is used as the root, so the lookups see the whole content layout of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastRoaming_ViewBinding(FastRoaming target, View source) {
    this.target = target;

    target.tvSwitchCompact = Utils.findRequiredViewAsType(source, R.id.tvSwitchCompact, "field 'tvSwitchCompact'", CustomTextView.class);
    target.fastRoamingEnableSwitch = Utils.findRequiredViewAsType(source, R.id.fastRoamingEnableSwitch, "field 'fastRoamingEnableSwitch'", SwitchCompat.class);
    target.llMobility = Utils.findRequiredViewAsType(source, R.id.llMobility, "field 'llMobility'", LinearLayout.class);
    target.tvMobilityId = Utils.findRequiredViewAsType(source, R.id.tvMobilityId, "field 'tvMobilityId'", CustomTextView.class);
    target.bottomLineMobility = Utils.findRequiredView(source, R.id.bottomLineMobility, "field 'bottomLineMobility'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FastRoaming target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwitchCompact = null;
    target.fastRoamingEnableSwitch = null;
    target.llMobility = null;
    target.tvMobilityId = null;
    target.bottomLineMobility = null;
  }
}
