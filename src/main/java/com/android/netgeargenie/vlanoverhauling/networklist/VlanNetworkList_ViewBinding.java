/*
 * Binds the RecyclerView field of a VlanNetworkList to the view with that id inside the given root
 * view, and sets it back to null on unbind.
 */
package com.android.netgeargenie.vlanoverhauling.networklist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class VlanNetworkList_ViewBinding implements Unbinder {
  private VlanNetworkList target;

  @UiThread
  public VlanNetworkList_ViewBinding(VlanNetworkList target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type. The field description is used in that
    // error message.
    target.mRecyclerNetworkList = Utils.findRequiredViewAsType(source, R.id.mRecyclerNetworkList, "field 'mRecyclerNetworkList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VlanNetworkList target = this.target;
    // A second unbind throws. The target is cleared first, so the binding keeps no reference to
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerNetworkList = null;
  }
}
