/*
 * Wires a WanIpSettingFragment to its inflated layout. The constructor looks up each required view
 * by resource id, casts it to the expected widget type and stores it in the fragment's field. It
 * also gives the save button a debounced click listener that calls the fragment's onViewClicked.
 * The binding keeps the fragment and the save button view so that unbind can later null every
 * bound field and detach the listener. The constructor needs the layout to exist already, and
 * unbind works only once: a second call throws.
 */
package com.android.netgeargenie.br.wanipsettings;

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

/**
 * Implements Unbinder so the owner can release all of these view references with a single unbind
 * call.
 */
public class WanIpSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null state is what makes a second unbind fail.
   */
  private WanIpSettingFragment target;

  /**
   * Held apart from the fragment's field so unbind can still clear the click listener after the
   * fragment's fields have been nulled.
   */
  private View saveButtonView;

  @UiThread
  public WanIpSettingFragment_ViewBinding(final WanIpSettingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted string names the field in that error.
    target.defaultWanIpSwitch = Utils.findRequiredViewAsType(source, R.id.defaultWanIpSwitch, "field 'defaultWanIpSwitch'", SwitchCompat.class);
    target.wanIPTlExternalIp = Utils.findRequiredViewAsType(source, R.id.wanIPTlExternalIp, "field 'wanIPTlExternalIp'", TextInputLayout.class);
    target.wanIPTvExternalIp = Utils.findRequiredViewAsType(source, R.id.wanIPTvExternalIp, "field 'wanIPTvExternalIp'", CustomTextInputEditText.class);
    target.wanIPTlGateway = Utils.findRequiredViewAsType(source, R.id.wanIPTlGateway, "field 'wanIPTlGateway'", TextInputLayout.class);
    target.wanIPTvGateway = Utils.findRequiredViewAsType(source, R.id.wanIPTvGateway, "field 'wanIPTvGateway'", CustomTextInputEditText.class);
    target.wanIPTLSubnetMask = Utils.findRequiredViewAsType(source, R.id.wanIPTLSubnetMask, "field 'wanIPTLSubnetMask'", TextInputLayout.class);
    target.wanIPTvSubnetMask = Utils.findRequiredViewAsType(source, R.id.wanIPTvSubnetMask, "field 'wanIPTvSubnetMask'", CustomTextInputEditText.class);
    target.wanIPTlDnsServer = Utils.findRequiredViewAsType(source, R.id.wanIPTlDnsServer, "field 'wanIPTlDnsServer'", TextInputLayout.class);
    target.wanIPTvDnsServer = Utils.findRequiredViewAsType(source, R.id.wanIPTvDnsServer, "field 'wanIPTvDnsServer'", CustomTextInputEditText.class);
    target.wanIPTlPriDnsServer = Utils.findRequiredViewAsType(source, R.id.wanIPTlPriDnsServer, "field 'wanIPTlPriDnsServer'", TextInputLayout.class);
    target.wanIPTvPriDnsServer = Utils.findRequiredViewAsType(source, R.id.wanIPTvPriDnsServer, "field 'wanIPTvPriDnsServer'", CustomTextInputEditText.class);
    target.wanIPTlSecDnsServer = Utils.findRequiredViewAsType(source, R.id.wanIPTlSecDnsServer, "field 'wanIPTlSecDnsServer'", TextInputLayout.class);
    target.wanIPTvSecDnsServer = Utils.findRequiredViewAsType(source, R.id.wanIPTvSecDnsServer, "field 'wanIPTvSecDnsServer'", CustomTextInputEditText.class);
    // The save button is found once as a plain View, so one reference can be cast into the field,
    // kept in saveButtonView and given the listener.
    view = Utils.findRequiredView(source, R.id.wanIpSaveBtn, "field 'wanIpSaveBtn' and method 'onViewClicked'");
    target.wanIpSaveBtn = Utils.castView(view, R.id.wanIpSaveBtn, "field 'wanIpSaveBtn'", CustomButton.class);
    saveButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WanIpSettingFragment target = this.target;
    // Guards against a second unbind: target is cleared just below, so a repeat call finds null
    // here and throws.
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
    target.wanIPTlPriDnsServer = null;
    target.wanIPTvPriDnsServer = null;
    target.wanIPTlSecDnsServer = null;
    target.wanIPTvSecDnsServer = null;
    target.wanIpSaveBtn = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which the
    // button would otherwise keep reachable.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
