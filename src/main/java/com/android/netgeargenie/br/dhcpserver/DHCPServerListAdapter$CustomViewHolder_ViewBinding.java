/*
 * Looks up the six child views of one DHCP server list row by resource id and stores them in the
 * row holder's fields, then clears those fields again on unbind. The constructor must run before
 * the adapter reads the fields. unbind may be called only once afterwards.
 */
package com.android.netgeargenie.br.dhcpserver;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

public class DHCPServerListAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private DHCPServerListAdapter.CustomViewHolder holder;

  @UiThread
  public DHCPServerListAdapter$CustomViewHolder_ViewBinding(
      DHCPServerListAdapter.CustomViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // and the quoted field name goes into the message. A layout change that drops or retypes a
    // view therefore fails when the row is created, not on first use.
    holder.mTvIPAddress = Utils.findRequiredViewAsType(source, R.id.mTvIPAddress, "field 'mTvIPAddress'", TextView.class);
    holder.mTvSubnet = Utils.findRequiredViewAsType(source, R.id.mTvSubnet, "field 'mTvSubnet'", TextView.class);
    holder.mTvVlanName = Utils.findRequiredViewAsType(source, R.id.mTvVlanName, "field 'mTvVlanName'", TextView.class);
    holder.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRevealLayout.class);
    // mFrontLayout is declared as a plain View, so no type check is needed for it.
    holder.mFrontLayout = Utils.findRequiredView(source, R.id.mFrontLayout, "field 'mFrontLayout'");
    holder.mLlDHCPServerDelete = Utils.findRequiredViewAsType(source, R.id.mLlDHCPServerDelete, "field 'mLlDHCPServerDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind throw instead of
    // clearing the holder twice.
    DHCPServerListAdapter.CustomViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling the fields drops the holder's references to the row views.
    holder.mTvIPAddress = null;
    holder.mTvSubnet = null;
    holder.mTvVlanName = null;
    holder.swipeLayout = null;
    holder.mFrontLayout = null;
    holder.mLlDHCPServerDelete = null;
  }
}
