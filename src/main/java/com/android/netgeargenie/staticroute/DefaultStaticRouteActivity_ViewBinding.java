/*
 * Binds the activity's route list RecyclerView by id and clears it on unbind. A second unbind
 * throws IllegalStateException, because the first call nulls the target reference.
 */
package com.android.netgeargenie.staticroute;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class DefaultStaticRouteActivity_ViewBinding implements Unbinder {
  private DefaultStaticRouteActivity target;

  @UiThread
  public DefaultStaticRouteActivity_ViewBinding(DefaultStaticRouteActivity target) {
    // Searches the decor view, so the content view must already be set.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staticRouteRecyclerView = null;
  }
}
