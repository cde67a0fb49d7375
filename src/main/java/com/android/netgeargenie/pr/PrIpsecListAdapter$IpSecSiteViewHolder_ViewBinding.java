/*
 * Fills the eight widget fields of one IpSecSiteViewHolder from its row view and clears them again
 * in unbind, which may run only once.
 */
package com.android.netgeargenie.pr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class PrIpsecListAdapter$IpSecSiteViewHolder_ViewBinding implements Unbinder {
  private PrIpsecListAdapter.IpSecSiteViewHolder target;

  /**
   * source is the row root passed to ButterKnife.bind by the holder's constructor. Each lookup
   * fails if its id is missing from the row layout or if the view is not of the given class, so
   * mRlIpsecSiteToSite must be a LinearLayout there.
   */
  @UiThread
  public PrIpsecListAdapter$IpSecSiteViewHolder_ViewBinding(PrIpsecListAdapter.IpSecSiteViewHolder target,
      View source) {
    this.target = target;

    target.mLlChildItem = Utils.findRequiredViewAsType(source, R.id.mLlChildItem, "field 'mLlChildItem'", LinearLayout.class);
    target.mRlIpsecSiteToSite = Utils.findRequiredViewAsType(source, R.id.mRlIpsecSiteToSite, "field 'mRlIpsecSiteToSite'", LinearLayout.class);
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.mTvSiteName, "field 'mTvSiteName'", CustomTextView.class);
    target.mTvIpRemoteEndPoint = Utils.findRequiredViewAsType(source, R.id.mTvIpRemoteEndPoint, "field 'mTvIpRemoteEndPoint'", CustomTextView.class);
    target.mTvStatusValue = Utils.findRequiredViewAsType(source, R.id.mTvStatusValue, "field 'mTvStatusValue'", CustomTextView.class);
    target.mCbIpsecSiteToSite = Utils.findRequiredViewAsType(source, R.id.mCbIpsecSiteToSite, "field 'mCbIpsecSiteToSite'", AppCompatCheckBox.class);
    target.mTvReconnectButton = Utils.findRequiredViewAsType(source, R.id.mTvReconnectButton, "field 'mTvReconnectButton'", CustomTextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.mIvArrow, "field 'mIvArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrIpsecListAdapter.IpSecSiteViewHolder target = this.target;
    // The target is read and nulled before the fields, so a repeated call throws rather than
    // running again; afterwards every holder field is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlChildItem = null;
    target.mRlIpsecSiteToSite = null;
    target.mTvSiteName = null;
    target.mTvIpRemoteEndPoint = null;
    target.mTvStatusValue = null;
    target.mCbIpsecSiteToSite = null;
    target.mTvReconnectButton = null;
    target.mIvArrow = null;
  }
}
