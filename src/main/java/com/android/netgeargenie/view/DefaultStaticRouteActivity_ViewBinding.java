/*
 * Fills and clears the RecyclerView field of DefaultStaticRouteActivity. The one-argument
 * constructor uses the window's decor view as the lookup root, and the lookup fails if
 * default_static_route_list is missing or is not a RecyclerView.
 */
package com.android.netgeargenie.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class DefaultStaticRouteActivity_ViewBinding implements Unbinder {
  private DefaultStaticRouteActivity target;

  @UiThread
  public DefaultStaticRouteActivity_ViewBinding(DefaultStaticRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultStaticRouteActivity_ViewBinding(DefaultStaticRouteActivity target, View source) {
    this.target = target;

    target.staticRouteRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_static_route_list, "field 'staticRouteRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultStaticRouteActivity target = this.target;
    // unbind may run only once; it clears target first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staticRouteRecyclerView = null;
  }
}
