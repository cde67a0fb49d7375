/*
 * Binds FastRoaming's fastRoamingEnableSwitch to the view with that id under the given root view,
 * and clears the field on unbind.
 */
package com.android.netgeargenie.wifi.fastroaming;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class FastRoaming_ViewBinding implements Unbinder {
  private FastRoaming target;

  @UiThread
  public FastRoaming_ViewBinding(FastRoaming target) {
    // Without an explicit root view, the search runs in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastRoaming_ViewBinding(FastRoaming target, View source) {
    this.target = target;

    target.fastRoamingEnableSwitch = Utils.findRequiredViewAsType(source, R.id.fastRoamingEnableSwitch, "field 'fastRoamingEnableSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastRoaming target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fastRoamingEnableSwitch = null;
  }
}
