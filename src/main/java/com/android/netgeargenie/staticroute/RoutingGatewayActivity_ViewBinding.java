/*
 * Looks up the IP layout, IP field and save button in RoutingGatewayActivity's view tree and
 * writes them into its @BindView fields. The save button is also routed to onClick through a
 * DebouncingOnClickListener. unbind nulls those activity fields, detaches the listener, and throws
 * on a second call. Because the fields are assigned from this class, they must stay non-private in
 * the activity.
 */
package com.android.netgeargenie.staticroute;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RoutingGatewayActivity_ViewBinding implements Unbinder {
  private RoutingGatewayActivity target;

  private View saveRoutingView;

  @UiThread
  public RoutingGatewayActivity_ViewBinding(RoutingGatewayActivity target) {
    // Searches the window's decor view, so the layout must already be set, as it is when onCreate
    // calls ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutingGatewayActivity_ViewBinding(final RoutingGatewayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the requested class.
    target.tvIpAddressLayout = Utils.findRequiredViewAsType(source, R.id.gatewayIpTil, "field 'tvIpAddressLayout'", TextInputLayout.class);
    target.etIpAddress = Utils.findRequiredViewAsType(source, R.id.gatewayIpEt, "field 'etIpAddress'", CustomTextInputEditText.class);
    // The save button is looked up once and serves both as the field and as the click source; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.save_routing_btn, "field 'btnSaveRouting' and method 'onClick'");
    target.btnSaveRouting = Utils.castView(view, R.id.save_routing_btn, "field 'btnSaveRouting'", CustomButton.class);
    saveRoutingView = view;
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
    // A local copy is kept because this.target is nulled before the activity's fields are cleared.
    RoutingGatewayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's three view fields are null, so they are valid only between bind
    // in onCreate and unbind in onDestroy.
    target.tvIpAddressLayout = null;
    target.etIpAddress = null;
    target.btnSaveRouting = null;

    saveRoutingView.setOnClickListener(null);
    saveRoutingView = null;
  }
}
