/*
 * Fills a history row holder's view fields and later releases them, as a ButterKnife Unbinder. The
 * constructor looks up each ID in the row view and stores the view in the matching holder field.
 * unbind drops the holder reference first and then nulls every field, so each binding can be
 * cleared only once.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public final class VPNUserHistoryListAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which also marks this binding as cleared.
   */
  private VPNUserHistoryListAdapter.CustomViewHolder target;

  @UiThread
  public VPNUserHistoryListAdapter$CustomViewHolder_ViewBinding(
      VPNUserHistoryListAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.mLlHeader, "field 'mLlHeader'", LinearLayout.class);
    target.mLlChild = Utils.findRequiredViewAsType(source, R.id.mLlChild, "field 'mLlChild'", LinearLayout.class);
    target.tvViewGroupName = Utils.findRequiredViewAsType(source, R.id.tvViewGroupName, "field 'tvViewGroupName'", CustomTextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.mIvArrow, "field 'mIvArrow'", ImageView.class);
    target.mTvLastLogin = Utils.findRequiredViewAsType(source, R.id.mTvLastLogin, "field 'mTvLastLogin'", CustomTextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.mTvStartTime, "field 'mTvStartTime'", CustomTextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.mTvEndTime, "field 'mTvEndTime'", CustomTextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.mTvDuration, "field 'mTvDuration'", CustomTextView.class);
    target.mTvClientMac = Utils.findRequiredViewAsType(source, R.id.mTvClientMac, "field 'mTvClientMac'", CustomTextView.class);
    target.mTvClientOs = Utils.findRequiredViewAsType(source, R.id.mTvClientOs, "field 'mTvClientOs'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    VPNUserHistoryListAdapter.CustomViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlHeader = null;
    target.mLlChild = null;
    target.tvViewGroupName = null;
    target.mIvArrow = null;
    target.mTvLastLogin = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvDuration = null;
    target.mTvClientMac = null;
    target.mTvClientOs = null;
  }
}
