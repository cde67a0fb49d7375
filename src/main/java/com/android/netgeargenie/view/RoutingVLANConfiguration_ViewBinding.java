/*
 * Connects the routing VLAN screen's layout to its activity. The save and clear buttons are looked
 * up in the given root view, cast to their widget types and stored on the target, and each gets a
 * click listener that forwards to target.onClick. The subnet RecyclerView is stored the same way,
 * without a listener. The constructor must run after the layout is set, and unbind undoes
 * everything exactly once.
 */
package com.android.netgeargenie.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

public class RoutingVLANConfiguration_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding is already released.
   */
  private RoutingVLANConfiguration target;

  /**
   * Kept only so unbind can detach the listener after the target's field is nulled.
   */
  private View saveRoutingBtnView;
  private View clearRoutingBtnView;

  @UiThread
  public RoutingVLANConfiguration_ViewBinding(RoutingVLANConfiguration target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutingVLANConfiguration_ViewBinding(final RoutingVLANConfiguration target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_routing_btn, "field 'btnSaveRouting' and method 'onClick'");
    target.btnSaveRouting = Utils.castView(view, R.id.save_routing_btn, "field 'btnSaveRouting'", CustomButton.class);
    saveRoutingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both buttons share one handler, and the clicked view is passed along so target.onClick
        // can tell them apart by id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_routing_btn, "field 'btnClearRouting' and method 'onClick'");
    target.btnClearRouting = Utils.castView(view, R.id.clear_routing_btn, "field 'btnClearRouting'", CustomTextView.class);
    clearRoutingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.subnetListView = Utils.findRequiredViewAsType(source, R.id.subnetList, "field 'subnetListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutingVLANConfiguration target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSaveRouting = null;
    target.btnClearRouting = null;
    target.subnetListView = null;

    // Detaching the listeners drops the anonymous listeners' reference to the target.
    saveRoutingBtnView.setOnClickListener(null);
    saveRoutingBtnView = null;
    clearRoutingBtnView.setOnClickListener(null);
    clearRoutingBtnView = null;
  }
}
