/*
 * ButterKnife view binding for PrOpenVpnSplitTunnelAdapter.SplitTunnelViewHolder: the constructor
 * fills the holder's two text fields from the row view, and unbind clears them again.
 */
package com.android.netgeargenie.pr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class PrOpenVpnSplitTunnelAdapter$SplitTunnelViewHolder_ViewBinding implements Unbinder {
  private PrOpenVpnSplitTunnelAdapter.SplitTunnelViewHolder target;

  @UiThread
  public PrOpenVpnSplitTunnelAdapter$SplitTunnelViewHolder_ViewBinding(
      PrOpenVpnSplitTunnelAdapter.SplitTunnelViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the inflated row layout or the view
    // is not a CustomTextView, so the layout and these fields must stay in step.
    target.mTvIpAddress = Utils.findRequiredViewAsType(source, R.id.mTvIpAddress, "field 'mTvIpAddress'", CustomTextView.class);
    target.mTvNetMask = Utils.findRequiredViewAsType(source, R.id.mTvNetMask, "field 'mTvNetMask'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrOpenVpnSplitTunnelAdapter.SplitTunnelViewHolder target = this.target;
    // A second unbind fails here because the first call nulled target, which makes a double
    // release visible at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIpAddress = null;
    target.mTvNetMask = null;
  }
}
