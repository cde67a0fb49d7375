/*
 * Binds the views of one port-members row to the fields of PortMembersListAdapter.ViewHolder, and
 * later clears them. The constructor looks up each view by resource id inside the given source
 * view and stores it on the holder. unbind() nulls the same fields and may run only once per
 * binding object.
 */
package com.android.netgeargenie.adapter;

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

public class PortMembersListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind() clears it, and unbind() uses null
   * here to detect a second call.
   */
  private PortMembersListAdapter.ViewHolder target;

  @UiThread
  public PortMembersListAdapter$ViewHolder_ViewBinding(PortMembersListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a view missing from source makes ButterKnife throw instead of
    // leaving the field null. The quoted text names the field in that error.
    target.mTvSwitchName = Utils.findRequiredViewAsType(source, R.id.mTvSwitchName, "field 'mTvSwitchName'", CustomTextView.class);
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.mTvSelectAll, "field 'mTvSelectAll'", CustomTextView.class);
    target.mIvLeftArrowPorts = Utils.findRequiredViewAsType(source, R.id.mIvLeftArrowPorts, "field 'mIvLeftArrowPorts'", ImageView.class);
    target.hScrollView = Utils.findRequiredViewAsType(source, R.id.hScrollView, "field 'hScrollView'", CustomHScrollView.class);
    target.mIvRightArrowPorts = Utils.findRequiredViewAsType(source, R.id.mIvRightArrowPorts, "field 'mIvRightArrowPorts'", ImageView.class);
    target.mLlNoPortsFound = Utils.findRequiredViewAsType(source, R.id.mLlNoPortsFound, "field 'mLlNoPortsFound'", LinearLayout.class);
    // This field is filled from the mLlLagIdViews id, so the row layout must carry that id on the
    // port grid container.
    target.mLlPortGridMainView = Utils.findRequiredViewAsType(source, R.id.mLlLagIdViews, "field 'mLlPortGridMainView'", LinearLayout.class);
    target.mSwitchConf = Utils.findRequiredViewAsType(source, R.id.mSwitchConf, "field 'mSwitchConf'", SwitchCompat.class);
    target.mLlRadiusConf = Utils.findRequiredViewAsType(source, R.id.mLlRadiusConf, "field 'mLlRadiusConf'", LinearLayout.class);
    // This is an untyped lookup, which matches mViewBottom being declared only as View.
    target.mViewBottom = Utils.findRequiredView(source, R.id.mViewBottom, "field 'mViewBottom'");
    target.mTvRealTekConfig = Utils.findRequiredViewAsType(source, R.id.mTvRealTekConfig, "field 'mTvRealTekConfig'", CustomTextView.class);
    target.mTvStreetfighterSwitch = Utils.findRequiredViewAsType(source, R.id.mTvStreetfighterSwitch, "field 'mTvStreetfighterSwitch'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before any field is cleared, so a second unbind() sees null
    // and throws instead of clearing a holder that was already released.
    PortMembersListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the holder with no references to the row's views.
    target.mTvSwitchName = null;
    target.mTvSelectAll = null;
    target.mIvLeftArrowPorts = null;
    target.hScrollView = null;
    target.mIvRightArrowPorts = null;
    target.mLlNoPortsFound = null;
    target.mLlPortGridMainView = null;
    target.mSwitchConf = null;
    target.mLlRadiusConf = null;
    target.mViewBottom = null;
    target.mTvRealTekConfig = null;
    target.mTvStreetfighterSwitch = null;
  }
}
