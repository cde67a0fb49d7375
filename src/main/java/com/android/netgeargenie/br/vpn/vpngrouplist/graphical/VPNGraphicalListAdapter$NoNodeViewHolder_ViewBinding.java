/*
 * Binds and releases the view fields of a NoNodeViewHolder, the row the adapter builds for a group
 * with no members. Construction through ButterKnife.bind resolves eleven ids under the inflated
 * vpn_no_nodes row and stores each view in the matching field; unbind reverses this exactly once.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist.graphical;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class VPNGraphicalListAdapter$NoNodeViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have already been released.
   */
  private VPNGraphicalListAdapter.NoNodeViewHolder holder;

  /**
   * Any missing id or wrong view class throws here. The no-member layout must therefore contain
   * all eleven views, including the options container that the adapter hides in read-only mode and
   * the delete-group and add-device containers it wires to the listener.
   */
  @UiThread
  public VPNGraphicalListAdapter$NoNodeViewHolder_ViewBinding(
      VPNGraphicalListAdapter.NoNodeViewHolder holder, View source) {
    this.holder = holder;

    holder.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.mTvGroupName, "field 'mTvGroupName'", CustomTextView.class);
    holder.mTvGroupType = Utils.findRequiredViewAsType(source, R.id.mTvGroupType, "field 'mTvGroupType'", CustomTextView.class);
    holder.mTvServiceStatus = Utils.findRequiredViewAsType(source, R.id.mTvServiceStatus, "field 'mTvServiceStatus'", CustomTextView.class);
    holder.mTvServiceDate = Utils.findRequiredViewAsType(source, R.id.mTvServiceDate, "field 'mTvServiceDate'", CustomTextView.class);
    holder.mLlOptions = Utils.findRequiredViewAsType(source, R.id.mLlOptions, "field 'mLlOptions'", LinearLayout.class);
    holder.mTvAddDevice = Utils.findRequiredViewAsType(source, R.id.mTvAddDevice, "field 'mTvAddDevice'", CustomTextView.class);
    holder.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    holder.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tvUserCount, "field 'tvUserCount'", CustomTextView.class);
    holder.mRlConnectedUserView = Utils.findRequiredViewAsType(source, R.id.mRlConnectedUserView, "field 'mRlConnectedUserView'", RelativeLayout.class);
    holder.mLlDeleteGroup = Utils.findRequiredViewAsType(source, R.id.mLlDeleteGroup, "field 'mLlDeleteGroup'", LinearLayout.class);
    holder.mLlAddDeviceVpn = Utils.findRequiredViewAsType(source, R.id.mLlAddDeviceVpn, "field 'mLlAddDeviceVpn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPNGraphicalListAdapter.NoNodeViewHolder holder = this.holder;
    // Calling unbind twice throws IllegalStateException rather than clearing an already cleared
    // holder.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Each field is nulled in the same order it was bound, so the holder stops referencing the
    // row's views.
    holder.mTvGroupName = null;
    holder.mTvGroupType = null;
    holder.mTvServiceStatus = null;
    holder.mTvServiceDate = null;
    holder.mLlOptions = null;
    holder.mTvAddDevice = null;
    holder.lineView = null;
    holder.tvUserCount = null;
    holder.mRlConnectedUserView = null;
    holder.mLlDeleteGroup = null;
    holder.mLlAddDeviceVpn = null;
  }
}
