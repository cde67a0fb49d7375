/*
 * Connects the OrbiWanIpSettings screen to its layout. The constructor looks up the WAN IP switch,
 * the four input layouts with their edit texts, and the save button by resource id, stores each in
 * the target's fields, and routes save clicks to target.onViewClicked(). unbind() reverses this by
 * nulling the same fields and detaching the click listener, and it can run only once per binding.
 */
package com.android.netgeargenie.orbipro.orbiwanipsettings;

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
import com.google.android.material.textfield.TextInputLayout;

public class OrbiWanIpSettings_ViewBinding implements Unbinder {
  private OrbiWanIpSettings target;

  /**
   * Kept only so that unbind() can remove the click listener after the target's own button field
   * has been cleared.
   */
  private View saveButtonView;

  @UiThread
  public OrbiWanIpSettings_ViewBinding(OrbiWanIpSettings target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type, so the layout and the field types must stay in step.
    target.defaultWanIpSwitch = Utils.findRequiredViewAsType(source, R.id.defaultWanIpSwitch, "field 'defaultWanIpSwitch'", SwitchCompat.class);
    target.wanIPTlExternalIp = Utils.findRequiredViewAsType(source, R.id.wanIPTlExternalIp, "field 'wanIPTlExternalIp'", TextInputLayout.class);
    target.wanIPTvExternalIp = Utils.findRequiredViewAsType(source, R.id.wanIPTvExternalIp, "field 'wanIPTvExternalIp'", CustomTextInputEditText.class);
    target.wanIPTlGateway = Utils.findRequiredViewAsType(source, R.id.wanIPTlGateway, "field 'wanIPTlGateway'", TextInputLayout.class);
    target.wanIPTvGateway = Utils.findRequiredViewAsType(source, R.id.wanIPTvGateway, "field 'wanIPTvGateway'", CustomTextInputEditText.class);
    target.wanIPTLSubnetMask = Utils.findRequiredViewAsType(source, R.id.wanIPTLSubnetMask, "field 'wanIPTLSubnetMask'", TextInputLayout.class);
    target.wanIPTvSubnetMask = Utils.findRequiredViewAsType(source, R.id.wanIPTvSubnetMask, "field 'wanIPTvSubnetMask'", CustomTextInputEditText.class);
    target.wanIPTlDnsServer = Utils.findRequiredViewAsType(source, R.id.wanIPTlDnsServer, "field 'wanIPTlDnsServer'", TextInputLayout.class);
    target.wanIPTvDnsServer = Utils.findRequiredViewAsType(source, R.id.wanIPTvDnsServer, "field 'wanIPTvDnsServer'", CustomTextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.wanIpSaveBtn, "field 'wanIpSaveBtn' and method 'onViewClicked'");
    target.wanIpSaveBtn = Utils.castView(view, R.id.wanIpSaveBtn, "field 'wanIpSaveBtn'", CustomButton.class);
    saveButtonView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrbiWanIpSettings target = this.target;
    // A second unbind() throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultWanIpSwitch = null;
    target.wanIPTlExternalIp = null;
    target.wanIPTvExternalIp = null;
    target.wanIPTlGateway = null;
    target.wanIPTvGateway = null;
    target.wanIPTLSubnetMask = null;
    target.wanIPTvSubnetMask = null;
    target.wanIPTlDnsServer = null;
    target.wanIPTvDnsServer = null;
    target.wanIpSaveBtn = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
