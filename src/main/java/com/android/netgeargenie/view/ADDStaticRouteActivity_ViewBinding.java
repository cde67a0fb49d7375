/*
 * Connects ADDStaticRouteActivity's @BindView fields and its @OnClick method to the views of the
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it, then attaches click listeners on the delete and save buttons that forward to the
 * activity's onClick. unbind reverses this by clearing the fields and listeners, and it may run
 * only once.
 */
package com.android.netgeargenie.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;

public class ADDStaticRouteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which also marks the bindings as cleared.
   */
  private ADDStaticRouteActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners after the activity's
   * fields have been cleared.
   */
  private View deleteStaticRouteView;

  private View saveStaticRouteView;

  @UiThread
  public ADDStaticRouteActivity_ViewBinding(ADDStaticRouteActivity target) {
    // With no explicit root, the window's decor view is used as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADDStaticRouteActivity_ViewBinding(final ADDStaticRouteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout, so a layout mismatch fails at bind time rather than later.
    target.staticIpAddressTil = Utils.findRequiredViewAsType(source, R.id.static_ipAddress_til, "field 'staticIpAddressTil'", TextInputLayout.class);
    target.staticIpAddressEt = Utils.findRequiredViewAsType(source, R.id.static_ipAddress_et, "field 'staticIpAddressEt'", CustomTextInputEditText.class);
    target.staticSubnetMaskTil = Utils.findRequiredViewAsType(source, R.id.static_subnetMask_til, "field 'staticSubnetMaskTil'", TextInputLayout.class);
    target.staticSubnetMaskEt = Utils.findRequiredViewAsType(source, R.id.static_subnetMask_et, "field 'staticSubnetMaskEt'", CustomTextInputEditText.class);
    target.staticNextHopIpTil = Utils.findRequiredViewAsType(source, R.id.static_nextHopIp_til, "field 'staticNextHopIpTil'", TextInputLayout.class);
    target.staticNextHopIpEt = Utils.findRequiredViewAsType(source, R.id.static_nextHopIp_et, "field 'staticNextHopIpEt'", CustomTextInputEditText.class);
    target.defaultRouteSwitch = Utils.findRequiredViewAsType(source, R.id.default_route_switch, "field 'defaultRouteSwitch'", SwitchCompat.class);
    // The description names both the field and the method, so a missing view reports everything
    // that needed it.
    view = Utils.findRequiredView(source, R.id.delete_static_route_btn, "field 'deleteStaticRouteButton' and method 'onClick'");
    target.deleteStaticRouteButton = Utils.castView(view, R.id.delete_static_route_btn, "field 'deleteStaticRouteButton'", CustomTextView.class);
    deleteStaticRouteView = view;
    // ButterKnife's debouncing listener drops extra clicks that come before the first one has been
    // handled, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_static_route_btn, "field 'saveStaticRouteButton' and method 'onClick'");
    target.saveStaticRouteButton = Utils.castView(view, R.id.save_static_route_btn, "field 'saveStaticRouteButton'", CustomButton.class);
    saveStaticRouteView = view;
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
    ADDStaticRouteActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staticIpAddressTil = null;
    target.staticIpAddressEt = null;
    target.staticSubnetMaskTil = null;
    target.staticSubnetMaskEt = null;
    target.staticNextHopIpTil = null;
    target.staticNextHopIpEt = null;
    target.defaultRouteSwitch = null;
    target.deleteStaticRouteButton = null;
    target.saveStaticRouteButton = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    deleteStaticRouteView.setOnClickListener(null);
    deleteStaticRouteView = null;
    saveStaticRouteView.setOnClickListener(null);
    saveStaticRouteView = null;
  }
}
