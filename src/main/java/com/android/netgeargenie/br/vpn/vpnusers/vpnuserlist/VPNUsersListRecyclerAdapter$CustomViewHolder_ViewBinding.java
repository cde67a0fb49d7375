/*
 * Fills the seven view fields of a list row holder by looking up ids inside the row's view, and
 * clears them again on unbind. The constructor fills the fields once, and unbind may run only once
 * per binding, because a second call finds the target already null and throws.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class VPNUsersListRecyclerAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private VPNUsersListRecyclerAdapter.CustomViewHolder target;

  @UiThread
  public VPNUsersListRecyclerAdapter$CustomViewHolder_ViewBinding(
      VPNUsersListRecyclerAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description when the id is absent from the row or
    // the view has a different type, so a layout change shows up when the row is bound instead of
    // as a later null field.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.mTvEmail, "field 'mTvEmail'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRevealLayout.class);
    // frontLayout is kept as a plain View, so no type check applies to it.
    target.frontLayout = Utils.findRequiredView(source, R.id.front_layout, "field 'frontLayout'");
    target.mLlResendInvitation = Utils.findRequiredViewAsType(source, R.id.mLlResendInvitation, "field 'mLlResendInvitation'", LinearLayout.class);
    target.mLlVPNUserDelete = Utils.findRequiredViewAsType(source, R.id.mLlVPNUserDelete, "field 'mLlVPNUserDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VPNUsersListRecyclerAdapter.CustomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvEmail = null;
    target.mTvStatus = null;
    target.swipeLayout = null;
    target.frontLayout = null;
    target.mLlResendInvitation = null;
    target.mLlVPNUserDelete = null;
  }
}
