/*
 * Wires the ll_routing_vlan and ll_gateway rows to RoutingActivity.onClick. Each row is wrapped in
 * a DebouncingOnClickListener so that rapid repeat taps are dropped. unbind detaches both
 * listeners, drops the view references, and throws if called twice.
 */
package com.android.netgeargenie.staticroute;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class RoutingActivity_ViewBinding implements Unbinder {
  private RoutingActivity target;

  private View routingVlanView;

  private View gatewayView;

  @UiThread
  public RoutingActivity_ViewBinding(RoutingActivity target) {
    // Searches the whole window's decor view, so setContentView must run before binding, as
    // RoutingActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutingActivity_ViewBinding(final RoutingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_routing_vlan, "method 'onClick'");
    routingVlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gateway, "method 'onClick'");
    gatewayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, so onDestroy must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    routingVlanView.setOnClickListener(null);
    routingVlanView = null;
    gatewayView.setOnClickListener(null);
    gatewayView = null;
  }
}
