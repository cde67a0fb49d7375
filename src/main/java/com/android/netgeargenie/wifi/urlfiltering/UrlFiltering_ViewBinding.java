/*
 * Binds the URL filtering switch and the swipe-menu domain list of a UrlFiltering activity to its
 * fields by looking them up by ID in a given root view, and sets those fields back to null on
 * unbind.
 */
package com.android.netgeargenie.wifi.urlfiltering;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class UrlFiltering_ViewBinding implements Unbinder {
  private UrlFiltering target;

  @UiThread
  public UrlFiltering_ViewBinding(UrlFiltering target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrlFiltering_ViewBinding(UrlFiltering target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has a different type, and the quoted
    // field name goes into that error.
    target.urlFilteringEnableSwitch = Utils.findRequiredViewAsType(source, R.id.urlFilteringEnableSwitch, "field 'urlFilteringEnableSwitch'", SwitchCompat.class);
    target.mLvDomain = Utils.findRequiredViewAsType(source, R.id.mLvDomain, "field 'mLvDomain'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlFiltering target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlFilteringEnableSwitch = null;
    target.mLvDomain = null;
  }
}
