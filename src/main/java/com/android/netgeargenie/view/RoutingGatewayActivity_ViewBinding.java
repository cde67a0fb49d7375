/*
 * Connects RoutingGatewayActivity's three annotated fields to views found under a root view, and
 * sends taps on the save button through a debouncing listener to the activity's onClick. unbind
 * reverses this by nulling the fields and detaching the listener, and it can run only once.
 */
package com.android.netgeargenie.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;

public class RoutingGatewayActivity_ViewBinding implements Unbinder {
  private RoutingGatewayActivity target;

  /**
   * Keeps the save button so that unbind can still detach its click listener after the typed field
   * has been cleared.
   */
  private View view2131298719;

  @UiThread
  public RoutingGatewayActivity_ViewBinding(RoutingGatewayActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutingGatewayActivity_ViewBinding(final RoutingGatewayActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the ID is absent or the view has another type, and the error
    // message names the field.
    target.tvIpAddressLayout = Utils.findRequiredViewAsType(source, R.id.gatewayIpTil, "field 'tvIpAddressLayout'", TextInputLayout.class);
    target.etIpAddress = Utils.findRequiredViewAsType(source, R.id.gatewayIpEt, "field 'etIpAddress'", CustomTextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.save_routing_btn, "field 'btnSaveRouting' and method 'onClick'");
    target.btnSaveRouting = Utils.castView(view, R.id.save_routing_btn, "field 'btnSaveRouting'", CustomButton.class);
    view2131298719 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
    // reaches onClick once.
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
    RoutingGatewayActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIpAddressLayout = null;
    target.etIpAddress = null;
    target.btnSaveRouting = null;

    view2131298719.setOnClickListener(null);
    view2131298719 = null;
  }
}
