/*
 * ButterKnife binding for InflatePrPortView.ViewHolder, which wires the tile container, its
 * port-name and LAG labels, and three overlay icons from include_single_port_view. unbind releases
 * all six references.
 */
package com.android.netgeargenie.pr.portstructure;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class InflatePrPortView$ViewHolder_ViewBinding implements Unbinder {
  private InflatePrPortView.ViewHolder holder;

  @UiThread
  public InflatePrPortView$ViewHolder_ViewBinding(InflatePrPortView.ViewHolder holder, View source) {
    this.holder = holder;

    // Every lookup is required: if the tile layout lacks any of these six IDs, or a view has a
    // different type, the holder constructor throws before the default visibility lines in
    // InflatePrPortView.ViewHolder can run.
    holder.mRlPortView = Utils.findRequiredViewAsType(source, R.id.mRlPortView, "field 'mRlPortView'", RelativeLayout.class);
    holder.mTvPortName = Utils.findRequiredViewAsType(source, R.id.mTvPortName, "field 'mTvPortName'", CustomTextView.class);
    holder.mIvRightOverIcon = Utils.findRequiredViewAsType(source, R.id.mIvRightOverIcon, "field 'mIvRightOverIcon'", ImageView.class);
    holder.mIvLeftOverIcon = Utils.findRequiredViewAsType(source, R.id.mIvLeftOverIcon, "field 'mIvLeftOverIcon'", ImageView.class);
    holder.mTvPortLag = Utils.findRequiredViewAsType(source, R.id.mTvPortLag, "field 'mTvPortLag'", CustomTextView.class);
    holder.mIvRightMarkIcon = Utils.findRequiredViewAsType(source, R.id.mIvRightMarkIcon, "field 'mIvRightMarkIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InflatePrPortView.ViewHolder holder = this.holder;
    // Clearing holder first means any later unbind throws, so callers cannot release the same tile
    // twice unnoticed.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mRlPortView = null;
    holder.mTvPortName = null;
    holder.mIvRightOverIcon = null;
    holder.mIvLeftOverIcon = null;
    holder.mTvPortLag = null;
    holder.mIvRightMarkIcon = null;
  }
}
