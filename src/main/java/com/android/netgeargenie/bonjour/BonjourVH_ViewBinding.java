/*
 * Binds the five TextView fields of a BonjourVH to views found by id under a source view, and
 * clears them again on unbind. The constructor looks up each view with findRequiredViewAsType,
 * which throws if an id is missing or the view has the wrong type. Binding and unbinding pair up
 * one to one.
 */
package com.android.netgeargenie.bonjour;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class BonjourVH_ViewBinding implements Unbinder {
  private BonjourVH target;

  @UiThread
  public BonjourVH_ViewBinding(BonjourVH target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvHostPortV4 = Utils.findRequiredViewAsType(source, R.id.tv_host_port_v4, "field 'tvHostPortV4'", TextView.class);
    target.tvHostPortV6 = Utils.findRequiredViewAsType(source, R.id.tv_host_port_v6, "field 'tvHostPortV6'", TextView.class);
    target.tvTxtRecords = Utils.findRequiredViewAsType(source, R.id.tv_txtrecords, "field 'tvTxtRecords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonjourVH target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvType = null;
    target.tvHostPortV4 = null;
    target.tvHostPortV6 = null;
    target.tvTxtRecords = null;
  }
}
