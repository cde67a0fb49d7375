/*
 * Wires the three views of a customer row holder from its inflated layout by id, and clears them
 * again on unbind.
 */
package com.android.netgeargenie.customerrequests;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public final class CustomerAccountListRecyclerAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private CustomerAccountListRecyclerAdapter.CustomViewHolder target;

  @UiThread
  public CustomerAccountListRecyclerAdapter$CustomViewHolder_ViewBinding(
      CustomerAccountListRecyclerAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type, so the
    // row layout must keep all three ids.
    target.rlRowItem = Utils.findRequiredViewAsType(source, R.id.rlRowItem, "field 'rlRowItem'", RelativeLayout.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerEmail = Utils.findRequiredViewAsType(source, R.id.tvCustomerEmail, "field 'tvCustomerEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerAccountListRecyclerAdapter.CustomViewHolder target = this.target;
    // unbind may run only once; the target is set to null first, so a second call reaches this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRowItem = null;
    target.tvCustomerName = null;
    target.tvCustomerEmail = null;
  }
}
