/*
 * Connects each view field of a BrPortMembersListAdapter.ViewHolder to the child view with the
 * matching id inside one row, and clears those fields again on unbind.
 */
package com.android.netgeargenie.br.commonclasses;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.CustomHScrollView;
import com.android.netgeargenie.view.components.CustomTextView;

public class BrPortMembersListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind so that a second unbind can be detected.
   */
  private BrPortMembersListAdapter.ViewHolder target;

  @UiThread
  public BrPortMembersListAdapter$ViewHolder_ViewBinding(BrPortMembersListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error whose message names the field if the row has no view with
    // that id or the view has another type, so every listed id must exist in the row layout.
    target.mTvSwitchName = Utils.findRequiredViewAsType(source, R.id.mTvSwitchName, "field 'mTvSwitchName'", CustomTextView.class);
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.mTvSelectAll, "field 'mTvSelectAll'", CustomTextView.class);
    target.mIvLeftArrowPorts = Utils.findRequiredViewAsType(source, R.id.mIvLeftArrowPorts, "field 'mIvLeftArrowPorts'", ImageView.class);
    target.mLlLagIdViews = Utils.findRequiredViewAsType(source, R.id.mLlLagIdViews, "field 'mLlLagIdViews'", LinearLayout.class);
    target.hScrollView = Utils.findRequiredViewAsType(source, R.id.hScrollView, "field 'hScrollView'", CustomHScrollView.class);
    target.mIvRightArrowPorts = Utils.findRequiredViewAsType(source, R.id.mIvRightArrowPorts, "field 'mIvRightArrowPorts'", ImageView.class);
    target.mLlNoPortsFound = Utils.findRequiredViewAsType(source, R.id.mLlNoPortsFound, "field 'mLlNoPortsFound'", LinearLayout.class);
    target.mLlPrInterVlanRouting = Utils.findRequiredViewAsType(source, R.id.mLlPrInterVlanRouting, "field 'mLlPrInterVlanRouting'", LinearLayout.class);
    target.mSwitchRouting = Utils.findRequiredViewAsType(source, R.id.mSwitchRouting, "field 'mSwitchRouting'", SwitchCompat.class);
    target.mSwitchDeviceManagement = Utils.findRequiredViewAsType(source, R.id.mSwitchDeviceManagement, "field 'mSwitchDeviceManagement'", SwitchCompat.class);
    target.mTvVlanLimitExceedMsg = Utils.findRequiredViewAsType(source, R.id.mTvVlanLimitExceedMsg, "field 'mTvVlanLimitExceedMsg'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrPortMembersListAdapter.ViewHolder target = this.target;
    // A second call to unbind on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding counts as spent even if a later step throws.
    this.target = null;

    // Dropping the references lets the row's views be collected while the holder object lives on.
    target.mTvSwitchName = null;
    target.mTvSelectAll = null;
    target.mIvLeftArrowPorts = null;
    target.mLlLagIdViews = null;
    target.hScrollView = null;
    target.mIvRightArrowPorts = null;
    target.mLlNoPortsFound = null;
    target.mLlPrInterVlanRouting = null;
    target.mSwitchRouting = null;
    target.mSwitchDeviceManagement = null;
    target.mTvVlanLimitExceedMsg = null;
  }
}
