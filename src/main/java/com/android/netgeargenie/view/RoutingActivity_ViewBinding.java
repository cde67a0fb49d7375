/*
 * Binds RoutingActivity's three menu rows to its fields and sends their clicks to onClick. Each
 * row is also kept in a private field so unbind can remove its listener. unbind nulls the fields
 * and listeners and throws if called a second time.
 */
package com.android.netgeargenie.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class RoutingActivity_ViewBinding implements Unbinder {
  private RoutingActivity target;

  private View viewba8;

  private View viewb38;

  private View viewb3a;

  @UiThread
  public RoutingActivity_ViewBinding(RoutingActivity target) {
    // Uses the window's decor view, so setContentView must have run first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutingActivity_ViewBinding(final RoutingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_routing_vlan, "field 'llRoutingVlan' and method 'onClick'");
    target.llRoutingVlan = Utils.castView(view, R.id.ll_routing_vlan, "field 'llRoutingVlan'", LinearLayout.class);
    viewba8 = view;
    // The debouncing listener drops a second tap that arrives before clicks are re-enabled, which
    // keeps a quick double tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gateway, "field 'llGateWay' and method 'onClick'");
    target.llGateWay = Utils.castView(view, R.id.ll_gateway, "field 'llGateWay'", LinearLayout.class);
    viewb38 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_host_table, "field 'llHostTable' and method 'onClick'");
    target.llHostTable = Utils.castView(view, R.id.ll_host_table, "field 'llHostTable'", LinearLayout.class);
    viewb3a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutingActivity target = this.target;
    // A second unbind would otherwise call setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoutingVlan = null;
    target.llGateWay = null;
    target.llHostTable = null;

    // Detaching matters because each anonymous listener captures target and would otherwise keep
    // the activity reachable through the view.
    viewba8.setOnClickListener(null);
    viewba8 = null;
    viewb38.setOnClickListener(null);
    viewb38 = null;
    viewb3a.setOnClickListener(null);
    viewb3a = null;
  }
}
