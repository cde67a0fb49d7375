/*
 * Butter Knife binding that finds the save button, the clear text view and the subnet recycler
 * view in the activity's layout, stores them in the activity's fields and sends both clicks to the
 * activity's single onClick method. Click listeners are debounced, so a rapid second tap is
 * dropped. unbind undoes each step and may run only once; the two kept view references exist so
 * their listeners can be removed then.
 */
package com.android.netgeargenie.staticroute;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

public class RoutingVLANConfiguration_ViewBinding implements Unbinder {
  private RoutingVLANConfiguration target;

  private View view;

  private View view2;

  @UiThread
  public RoutingVLANConfiguration_ViewBinding(RoutingVLANConfiguration target) {
    // With no explicit root view, the lookup starts from the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutingVLANConfiguration_ViewBinding(final RoutingVLANConfiguration target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string is used only in
    // that error message.
    view = Utils.findRequiredView(source, R.id.save_routing_btn, "field 'btnSaveRouting' and method 'onClick'");
    target.btnSaveRouting = Utils.castView(view, R.id.save_routing_btn, "field 'btnSaveRouting'", CustomButton.class);
    // The local variable shadows the field, so this. is needed to keep the button for unbind.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick, which has to tell them apart by the passed
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_routing_btn, "field 'btnClearRouting' and method 'onClick'");
    target.btnClearRouting = Utils.castView(view, R.id.clear_routing_btn, "field 'btnClearRouting'", CustomTextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.subnetListView = Utils.findRequiredViewAsType(source, R.id.subnetList, "field 'subnetListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutingVLANConfiguration target = this.target;
    // A second unbind call fails here instead of running into fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSaveRouting = null;
    target.btnClearRouting = null;
    target.subnetListView = null;

    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
