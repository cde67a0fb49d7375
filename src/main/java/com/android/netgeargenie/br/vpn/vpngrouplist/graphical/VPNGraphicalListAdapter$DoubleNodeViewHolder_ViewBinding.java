/*
 * Fills every view field of a DoubleNodeViewHolder from its inflated row, and later clears those
 * fields again. ButterKnife.bind, called in the holder's constructor, creates this object. Its
 * constructor resolves each id under the given root view and stores the result in the matching
 * holder field. unbind drops the holder reference and nulls the same fields. The two methods must
 * stay in step, so a field bound in one has to be cleared in the other.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist.graphical;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class VPNGraphicalListAdapter$DoubleNodeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding writes; it is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private VPNGraphicalListAdapter.DoubleNodeViewHolder holder;

  /**
   * Runs on the UI thread because it walks the view tree. Each lookup searches source and its
   * descendants by id. If the id is absent or the view is not of the requested class, it throws an
   * exception that quotes the description string. So a two-device layout missing any of these ids
   * fails when the holder is created, not when the adapter first touches the field.
   */
  @UiThread
  public VPNGraphicalListAdapter$DoubleNodeViewHolder_ViewBinding(
      VPNGraphicalListAdapter.DoubleNodeViewHolder holder, View source) {
    this.holder = holder;

    holder.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.mTvGroupName, "field 'mTvGroupName'", CustomTextView.class);
    holder.mTvGroupType = Utils.findRequiredViewAsType(source, R.id.mTvGroupType, "field 'mTvGroupType'", CustomTextView.class);
    holder.mTvServiceStatus = Utils.findRequiredViewAsType(source, R.id.mTvServiceStatus, "field 'mTvServiceStatus'", CustomTextView.class);
    holder.mTvServiceDate = Utils.findRequiredViewAsType(source, R.id.mTvServiceDate, "field 'mTvServiceDate'", CustomTextView.class);
    // lineView is fetched without a class check because the holder declares it as a plain View and
    // only changes its visibility and background color.
    holder.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    holder.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tvUserCount, "field 'tvUserCount'", CustomTextView.class);
    holder.mRlConnectedUserView = Utils.findRequiredViewAsType(source, R.id.mRlConnectedUserView, "field 'mRlConnectedUserView'", RelativeLayout.class);
    holder.mIvTunnelStatus = Utils.findRequiredViewAsType(source, R.id.mIvTunnelStatus, "field 'mIvTunnelStatus'", ImageView.class);
    holder.mTvDevice1Nw = Utils.findRequiredViewAsType(source, R.id.mTvDevice1Nw, "field 'mTvDevice1Nw'", CustomTextView.class);
    holder.mIvDevice1 = Utils.findRequiredViewAsType(source, R.id.mIvDevice1, "field 'mIvDevice1'", ImageView.class);
    holder.mLlDevice1Backround = Utils.findRequiredViewAsType(source, R.id.mLlDevice1Backround, "field 'mLlDevice1Backround'", LinearLayout.class);
    holder.mTvDevice1Name = Utils.findRequiredViewAsType(source, R.id.mTvDevice1Name, "field 'mTvDevice1Name'", CustomTextView.class);
    holder.mTvAddDevice = Utils.findRequiredViewAsType(source, R.id.mTvAddDevice, "field 'mTvAddDevice'", CustomTextView.class);
    holder.mLlDevice1 = Utils.findRequiredViewAsType(source, R.id.mLlDevice1, "field 'mLlDevice1'", LinearLayout.class);
    holder.mTvDevice2Nw = Utils.findRequiredViewAsType(source, R.id.mTvDevice2Nw, "field 'mTvDevice2Nw'", CustomTextView.class);
    holder.mIvDevice2 = Utils.findRequiredViewAsType(source, R.id.mIvDevice2, "field 'mIvDevice2'", ImageView.class);
    holder.mLlDevice2Background = Utils.findRequiredViewAsType(source, R.id.mLlDevice2Background, "field 'mLlDevice2Background'", LinearLayout.class);
    holder.mTvDevice2Name = Utils.findRequiredViewAsType(source, R.id.mTvDevice2Name, "field 'mTvDevice2Name'", CustomTextView.class);
    holder.mLlDevice2 = Utils.findRequiredViewAsType(source, R.id.mLlDevice2, "field 'mLlDevice2'", LinearLayout.class);
    holder.mLlDevice = Utils.findRequiredViewAsType(source, R.id.mLlDevice, "field 'mLlDevice'", LinearLayout.class);
    holder.llAddDeviceVpn = Utils.findRequiredViewAsType(source, R.id.llAddDeviceVpn, "field 'llAddDeviceVpn'", LinearLayout.class);
    holder.mLlConnectedStatus = Utils.findRequiredViewAsType(source, R.id.mLlConnectedStatus, "field 'mLlConnectedStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the views are released.
    VPNGraphicalListAdapter.DoubleNodeViewHolder holder = this.holder;
    // A repeated unbind on the same binding lands here and throws instead of clearing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling each view field means the holder no longer keeps the row's views reachable; any
    // adapter code that reads these fields afterwards gets null and throws NullPointerException on
    // use.
    holder.mTvGroupName = null;
    holder.mTvGroupType = null;
    holder.mTvServiceStatus = null;
    holder.mTvServiceDate = null;
    holder.lineView = null;
    holder.tvUserCount = null;
    holder.mRlConnectedUserView = null;
    holder.mIvTunnelStatus = null;
    holder.mTvDevice1Nw = null;
    holder.mIvDevice1 = null;
    holder.mLlDevice1Backround = null;
    holder.mTvDevice1Name = null;
    holder.mTvAddDevice = null;
    holder.mLlDevice1 = null;
    holder.mTvDevice2Nw = null;
    holder.mIvDevice2 = null;
    holder.mLlDevice2Background = null;
    holder.mTvDevice2Name = null;
    holder.mLlDevice2 = null;
    holder.mLlDevice = null;
    holder.llAddDeviceVpn = null;
    holder.mLlConnectedStatus = null;
  }
}
