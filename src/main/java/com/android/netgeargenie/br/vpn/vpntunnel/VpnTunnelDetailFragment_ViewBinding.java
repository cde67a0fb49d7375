/*
 * Looks up the tunnel RecyclerView in the inflated layout and stores it in the fragment's field.
 * unbind clears both that field and the stored target, so each binding can be undone exactly once.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class VpnTunnelDetailFragment_ViewBinding implements Unbinder {
  private VpnTunnelDetailFragment target;

  @UiThread
  public VpnTunnelDetailFragment_ViewBinding(VpnTunnelDetailFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.mRvTunnelList = Utils.findRequiredViewAsType(source, R.id.mRvTunnelList, "field 'mRvTunnelList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VpnTunnelDetailFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTunnelList = null;
  }
}
