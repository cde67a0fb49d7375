/*
 * Binds and releases the view fields of a TripleNodeViewHolder, the row the adapter uses for
 * groups of three or more members. Construction through ButterKnife.bind looks up twenty-three
 * views under the inflated row. These are the group header and service banner, the user count,
 * three device slots (each with network text, icon, container and name), three link images and the
 * add-device container. unbind clears the same fields in the same order and can run only once.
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

public class VPNGraphicalListAdapter$TripleNodeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated; set to null by unbind so a repeated call can be detected.
   */
  private VPNGraphicalListAdapter.TripleNodeViewHolder holder;

  /**
   * Runs on the UI thread. Each lookup throws, quoting the description string, if its id is
   * missing from the three-device layout or names a view of another class, so a layout change that
   * drops any of these ids breaks holder creation.
   */
  @UiThread
  public VPNGraphicalListAdapter$TripleNodeViewHolder_ViewBinding(
      VPNGraphicalListAdapter.TripleNodeViewHolder holder, View source) {
    this.holder = holder;

    holder.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.mTvGroupName, "field 'mTvGroupName'", CustomTextView.class);
    holder.mTvGroupType = Utils.findRequiredViewAsType(source, R.id.mTvGroupType, "field 'mTvGroupType'", CustomTextView.class);
    holder.mTvServiceStatus = Utils.findRequiredViewAsType(source, R.id.mTvServiceStatus, "field 'mTvServiceStatus'", CustomTextView.class);
    holder.mTvServiceDate = Utils.findRequiredViewAsType(source, R.id.mTvServiceDate, "field 'mTvServiceDate'", CustomTextView.class);
    holder.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    holder.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tvUserCount, "field 'tvUserCount'", CustomTextView.class);
    holder.mRlConnectedUserView = Utils.findRequiredViewAsType(source, R.id.mRlConnectedUserView, "field 'mRlConnectedUserView'", RelativeLayout.class);
    holder.mTvDevice1Name = Utils.findRequiredViewAsType(source, R.id.mTvDevice1Name, "field 'mTvDevice1Name'", CustomTextView.class);
    // The three status images are the links the adapter draws between device pairs: mIvStatus1 for
    // the first and second device, mIvStatus2 for the first and third, and mIvStatus3 for the
    // second and third.
    holder.mIvStatus1 = Utils.findRequiredViewAsType(source, R.id.mIvStatus1, "field 'mIvStatus1'", ImageView.class);
    holder.mIvStatus2 = Utils.findRequiredViewAsType(source, R.id.mIvStatus2, "field 'mIvStatus2'", ImageView.class);
    holder.mTvDevice1Nw = Utils.findRequiredViewAsType(source, R.id.mTvDevice1Nw, "field 'mTvDevice1Nw'", CustomTextView.class);
    holder.mIvDevice1 = Utils.findRequiredViewAsType(source, R.id.mIvDevice1, "field 'mIvDevice1'", ImageView.class);
    holder.mLlDevice1 = Utils.findRequiredViewAsType(source, R.id.mLlDevice1, "field 'mLlDevice1'", LinearLayout.class);
    holder.mIvStatus3 = Utils.findRequiredViewAsType(source, R.id.mIvStatus3, "field 'mIvStatus3'", ImageView.class);
    holder.mTvDevice2Nw = Utils.findRequiredViewAsType(source, R.id.mTvDevice2Nw, "field 'mTvDevice2Nw'", CustomTextView.class);
    holder.mIvDevice2 = Utils.findRequiredViewAsType(source, R.id.mIvDevice2, "field 'mIvDevice2'", ImageView.class);
    holder.mLlDevice2 = Utils.findRequiredViewAsType(source, R.id.mLlDevice2, "field 'mLlDevice2'", LinearLayout.class);
    holder.mTvDevice2Name = Utils.findRequiredViewAsType(source, R.id.mTvDevice2Name, "field 'mTvDevice2Name'", CustomTextView.class);
    holder.mTvDevice3Nw = Utils.findRequiredViewAsType(source, R.id.mTvDevice3Nw, "field 'mTvDevice3Nw'", CustomTextView.class);
    holder.mIvDevice3 = Utils.findRequiredViewAsType(source, R.id.mIvDevice3, "field 'mIvDevice3'", ImageView.class);
    holder.mLlDevice3 = Utils.findRequiredViewAsType(source, R.id.mLlDevice3, "field 'mLlDevice3'", LinearLayout.class);
    holder.mTvDevice3Name = Utils.findRequiredViewAsType(source, R.id.mTvDevice3Name, "field 'mTvDevice3Name'", CustomTextView.class);
    // Bound even though the adapter hides this container for every group shown in this layout, so
    // the id must still exist there.
    holder.llAddDeviceVpn = Utils.findRequiredViewAsType(source, R.id.llAddDeviceVpn, "field 'llAddDeviceVpn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the individual views are released.
    VPNGraphicalListAdapter.TripleNodeViewHolder holder = this.holder;
    // A second unbind reaches this branch because the first one nulled the field.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Releasing each view means the holder no longer keeps the row's view tree reachable.
    holder.mTvGroupName = null;
    holder.mTvGroupType = null;
    holder.mTvServiceStatus = null;
    holder.mTvServiceDate = null;
    holder.lineView = null;
    holder.tvUserCount = null;
    holder.mRlConnectedUserView = null;
    holder.mTvDevice1Name = null;
    holder.mIvStatus1 = null;
    holder.mIvStatus2 = null;
    holder.mTvDevice1Nw = null;
    holder.mIvDevice1 = null;
    holder.mLlDevice1 = null;
    holder.mIvStatus3 = null;
    holder.mTvDevice2Nw = null;
    holder.mIvDevice2 = null;
    holder.mLlDevice2 = null;
    holder.mTvDevice2Name = null;
    holder.mTvDevice3Nw = null;
    holder.mIvDevice3 = null;
    holder.mLlDevice3 = null;
    holder.mTvDevice3Name = null;
    holder.llAddDeviceVpn = null;
  }
}
