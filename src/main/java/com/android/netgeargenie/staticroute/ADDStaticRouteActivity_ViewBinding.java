/*
 * Binds the add-static-route screen's input layouts, edit fields, default-route switch and two
 * buttons to fields of the given activity. Each view is looked up by id in a source view, and the
 * lookup fails if the view is absent or of the wrong type. The delete and save buttons both
 * forward clicks to the activity's single onClick, which must tell them apart by the clicked view.
 * The two button views are also kept here so that unbind can detach their listeners. Unbind may
 * run only once, and it sets the activity's bound fields back to null.
 */
package com.android.netgeargenie.staticroute;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public class ADDStaticRouteActivity_ViewBinding implements Unbinder {
  private ADDStaticRouteActivity target;

  private View deleteStaticRouteButtonView;

  private View saveStaticRouteButtonView;

  @UiThread
  public ADDStaticRouteActivity_ViewBinding(ADDStaticRouteActivity target) {
    // With no explicit source, the activity window's decor view is searched, so the layout must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADDStaticRouteActivity_ViewBinding(final ADDStaticRouteActivity target, View source) {
    this.target = target;

    View view;
    target.staticIpAddressTil = Utils.findRequiredViewAsType(source, R.id.static_ipAddress_til, "field 'staticIpAddressTil'", TextInputLayout.class);
    target.staticIpAddressEt = Utils.findRequiredViewAsType(source, R.id.static_ipAddress_et, "field 'staticIpAddressEt'", CustomTextInputEditText.class);
    target.staticSubnetMaskTil = Utils.findRequiredViewAsType(source, R.id.static_subnetMask_til, "field 'staticSubnetMaskTil'", TextInputLayout.class);
    target.staticSubnetMaskEt = Utils.findRequiredViewAsType(source, R.id.static_subnetMask_et, "field 'staticSubnetMaskEt'", CustomTextInputEditText.class);
    target.staticNextHopIpTil = Utils.findRequiredViewAsType(source, R.id.static_nextHopIp_til, "field 'staticNextHopIpTil'", TextInputLayout.class);
    target.staticNextHopIpEt = Utils.findRequiredViewAsType(source, R.id.static_nextHopIp_et, "field 'staticNextHopIpEt'", CustomTextInputEditText.class);
    target.defaultRouteSwitch = Utils.findRequiredViewAsType(source, R.id.default_route_switch, "field 'defaultRouteSwitch'", SwitchCompat.class);
    // The description names both the field and the click method, so an error for a missing view
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.delete_static_route_btn, "field 'deleteStaticRouteButton' and method 'onClick'");
    target.deleteStaticRouteButton = Utils.castView(view, R.id.delete_static_route_btn, "field 'deleteStaticRouteButton'", CustomTextView.class);
    // Kept in this object so unbind can still reach the view after the activity field has been
    // cleared.
    deleteStaticRouteButtonView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // which guards against a double delete or double save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_static_route_btn, "field 'saveStaticRouteButton' and method 'onClick'");
    target.saveStaticRouteButton = Utils.castView(view, R.id.save_static_route_btn, "field 'saveStaticRouteButton'", CustomButton.class);
    saveStaticRouteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ADDStaticRouteActivity target = this.target;
    // A second call throws instead of passing silently, because the first call cleared target.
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

    // The listeners are removed because the anonymous listeners hold the activity, and would
    // otherwise keep it reachable from the views.
    deleteStaticRouteButtonView.setOnClickListener(null);
    deleteStaticRouteButtonView = null;
    saveStaticRouteButtonView.setOnClickListener(null);
    saveStaticRouteButtonView = null;
  }
}
