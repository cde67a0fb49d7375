/*
 * Looks up the list screen's recycler and "no servers" text by id and assigns them to its fields,
 * and unbind sets those fields back to null.
 */
package com.android.netgeargenie.br.dhcpserver;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class DHCPServersListScreen_ViewBinding implements Unbinder {
  private DHCPServersListScreen target;

  @UiThread
  public DHCPServersListScreen_ViewBinding(DHCPServersListScreen target, View source) {
    this.target = target;

    // Throws if the view is missing from the layout or has a different type, so the layout must
    // contain both ids.
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.mRecyclerList, "field 'mRecyclerList'", RecyclerView.class);
    target.mtvNoServersFound = Utils.findRequiredViewAsType(source, R.id.mtvNoServersFound, "field 'mtvNoServersFound'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DHCPServersListScreen target = this.target;
    // A second unbind throws, so the screen must call it only once, which it does in
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mtvNoServersFound = null;
  }
}
