/*
 * Looks up the four row views of a VLAN network list holder by id in the inflated row and stores
 * them on the holder. unbind then clears those fields. It may run only once: a second call finds
 * no target and throws IllegalStateException.
 */
package com.android.netgeargenie.vlanoverhauling.networklist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class VlanNetworkListAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private VlanNetworkListAdapter.CustomViewHolder target;

  @UiThread
  public VlanNetworkListAdapter$CustomViewHolder_ViewBinding(
      VlanNetworkListAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the row
    // layout or the view found has another type.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRevealLayout.class);
    target.mFrontLayout = Utils.findRequiredViewAsType(source, R.id.mFrontLayout, "field 'mFrontLayout'", FrameLayout.class);
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.mDeleteLayout, "field 'mDeleteLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VlanNetworkListAdapter.CustomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.swipeLayout = null;
    target.mFrontLayout = null;
    target.mDeleteLayout = null;
  }
}
