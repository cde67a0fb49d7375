/*
 * Connects an OrbiTraffic's list field and legend container field to the views with ids lv and
 * llLegends inside the given root view. Construction throws if either view is missing or has the
 * wrong type. unbind clears both fields and the held target, so a second call throws.
 */
package com.android.netgeargenie.orbipro.traffic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class OrbiTraffic_ViewBinding implements Unbinder {
  private OrbiTraffic target;

  @UiThread
  public OrbiTraffic_ViewBinding(OrbiTraffic target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.llLegends = Utils.findRequiredViewAsType(source, R.id.llLegends, "field 'llLegends'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrbiTraffic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.llLegends = null;
  }
}
