/*
 * Binds and releases the views of one tunnel list row for VPNTunnelListAdapter's ViewHolder. The
 * constructor runs on the UI thread through ButterKnife.bind. It looks up each id in the inflated
 * row and stores the cast view in the holder's package-private field. unbind drops the holder
 * reference and nulls every field so the row's views can be collected. Binding must happen before
 * the holder touches any view, and unbind may be called only once.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class VPNTunnelListAdapter$VpnTunnelViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a second unbind is detected.
   */
  private VPNTunnelListAdapter.VpnTunnelViewHolder target;

  @UiThread
  public VPNTunnelListAdapter$VpnTunnelViewHolder_ViewBinding(
      VPNTunnelListAdapter.VpnTunnelViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field description in
    // its message, when the id is absent from the row or the view has a different type.
    target.mTvTunnelName = Utils.findRequiredViewAsType(source, R.id.mTvTunnelName, "field 'mTvTunnelName'", CustomTextView.class);
    target.mTvTunnelStatus = Utils.findRequiredViewAsType(source, R.id.mTvTunnelStatus, "field 'mTvTunnelStatus'", CustomTextView.class);
    target.mLlTunnelName = Utils.findRequiredViewAsType(source, R.id.mLlTunnelName, "field 'mLlTunnelName'", LinearLayout.class);
    target.mIvListArrow = Utils.findRequiredViewAsType(source, R.id.mIvListArrow, "field 'mIvListArrow'", ImageView.class);
    target.mIvTunnelStatus = Utils.findRequiredViewAsType(source, R.id.mIvTunnelStatus, "field 'mIvTunnelStatus'", ImageView.class);
    target.mTvlatency = Utils.findRequiredViewAsType(source, R.id.mTvlatency, "field 'mTvlatency'", CustomTextView.class);
    target.mTvDown = Utils.findRequiredViewAsType(source, R.id.mTvDown, "field 'mTvDown'", CustomTextView.class);
    target.mTvUp = Utils.findRequiredViewAsType(source, R.id.mTvUp, "field 'mTvUp'", CustomTextView.class);
    target.mTvPktDown = Utils.findRequiredViewAsType(source, R.id.mTvPktDown, "field 'mTvPktDown'", CustomTextView.class);
    target.mTvPacketsUp = Utils.findRequiredViewAsType(source, R.id.mTvPacketsUp, "field 'mTvPacketsUp'", CustomTextView.class);
    target.mTlDetails = Utils.findRequiredViewAsType(source, R.id.mTlDetails, "field 'mTlDetails'", TableLayout.class);
    target.mLlSeparator = Utils.findRequiredViewAsType(source, R.id.mLlSeparator, "field 'mLlSeparator'", LinearLayout.class);
    target.mTvTunnelMsg = Utils.findRequiredViewAsType(source, R.id.mTvTunnelMsg, "field 'mTvTunnelMsg'", CustomTextView.class);
    // imgTunnelStatus and mIvTunnelStatus are two distinct image views, and the adapter sets both
    // for each tunnel status.
    target.imgTunnelStatus = Utils.findRequiredViewAsType(source, R.id.imgTunnelStatus, "field 'imgTunnelStatus'", ImageView.class);
    target.mTvDevice1Nw = Utils.findRequiredViewAsType(source, R.id.mTvDevice1Nw, "field 'mTvDevice1Nw'", CustomTextView.class);
    target.mTvDevice2Nw = Utils.findRequiredViewAsType(source, R.id.mTvDevice2Nw, "field 'mTvDevice2Nw'", CustomTextView.class);
    target.mTvDevice1Name = Utils.findRequiredViewAsType(source, R.id.mTvDevice1Name, "field 'mTvDevice1Name'", CustomTextView.class);
    target.mTvDevice2Name = Utils.findRequiredViewAsType(source, R.id.mTvDevice2Name, "field 'mTvDevice2Name'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPNTunnelListAdapter.VpnTunnelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding lets go of the holder even though the holder
    // object itself lives on.
    this.target = null;

    target.mTvTunnelName = null;
    target.mTvTunnelStatus = null;
    target.mLlTunnelName = null;
    target.mIvListArrow = null;
    target.mIvTunnelStatus = null;
    target.mTvlatency = null;
    target.mTvDown = null;
    target.mTvUp = null;
    target.mTvPktDown = null;
    target.mTvPacketsUp = null;
    target.mTlDetails = null;
    target.mLlSeparator = null;
    target.mTvTunnelMsg = null;
    target.imgTunnelStatus = null;
    target.mTvDevice1Nw = null;
    target.mTvDevice2Nw = null;
    target.mTvDevice1Name = null;
    target.mTvDevice2Name = null;
  }
}
