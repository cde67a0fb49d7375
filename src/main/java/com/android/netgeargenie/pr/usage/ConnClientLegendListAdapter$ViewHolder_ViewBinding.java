/*
 * Wires a legend row's text view and image view into its ViewHolder from the inflated row, and
 * clears both again on unbind.
 */
package com.android.netgeargenie.pr.usage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class ConnClientLegendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConnClientLegendListAdapter.ViewHolder target;

  @UiThread
  public ConnClientLegendListAdapter$ViewHolder_ViewBinding(ConnClientLegendListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the row layout lacks that id or
    // holds another view class there, so the row layout must keep both ids with these types.
    target.mTvLegendItem = Utils.findRequiredViewAsType(source, R.id.mTvLegendItem, "field 'mTvLegendItem'", CustomTextView.class);
    target.mIvLegendItem = Utils.findRequiredViewAsType(source, R.id.mIvLegendItem, "field 'mIvLegendItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnClientLegendListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLegendItem = null;
    target.mIvLegendItem = null;
  }
}
