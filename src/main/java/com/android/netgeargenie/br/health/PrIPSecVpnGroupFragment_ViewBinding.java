/*
 * Connects the fragment's six @BindView fields to views in the inflated layout. The constructor
 * looks up each id in the source view and stores it in the target's field. unbind clears those
 * fields, so the fragment holds no views after onDestroyView.
 */
package com.android.netgeargenie.br.health;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class PrIPSecVpnGroupFragment_ViewBinding implements Unbinder {
  private PrIPSecVpnGroupFragment target;

  @UiThread
  public PrIPSecVpnGroupFragment_ViewBinding(PrIPSecVpnGroupFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted field name goes
    // into that error message.
    target.mBtnLegend = Utils.findRequiredViewAsType(source, R.id.mBtnLegend, "field 'mBtnLegend'", CustomTextView.class);
    target.deviceGraphView = Utils.findRequiredViewAsType(source, R.id.deviceGraphView, "field 'deviceGraphView'", PrIpsecVpnGraphView.class);
    target.spinnerGroup = Utils.findRequiredViewAsType(source, R.id.spinnerGroup, "field 'spinnerGroup'", Spinner.class);
    target.mLlSpinnerView = Utils.findRequiredViewAsType(source, R.id.mLlSpinnerView, "field 'mLlSpinnerView'", LinearLayout.class);
    target.mTvIpsecVpn = Utils.findRequiredViewAsType(source, R.id.mTvIpsecVpn, "field 'mTvIpsecVpn'", CustomTextView.class);
    target.mTvNoVpn = Utils.findRequiredViewAsType(source, R.id.mTvNoVpn, "field 'mTvNoVpn'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrIPSecVpnGroupFragment target = this.target;
    // A second unbind finds target already null and fails here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer refers to the fragment.
    this.target = null;

    target.mBtnLegend = null;
    target.deviceGraphView = null;
    target.spinnerGroup = null;
    target.mLlSpinnerView = null;
    target.mTvIpsecVpn = null;
    target.mTvNoVpn = null;
  }
}
