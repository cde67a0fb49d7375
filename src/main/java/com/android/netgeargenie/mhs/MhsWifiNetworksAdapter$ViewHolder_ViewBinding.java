/*
 * Connects the six row views of one Wi-Fi network item to the matching fields of an adapter
 * ViewHolder, and later disconnects them. The constructor looks each view up in the item view it
 * is given and stores it in the holder. unbind() nulls the same fields so the holder no longer
 * refers to the inflated layout.
 */
package com.android.netgeargenie.mhs;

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

public class MhsWifiNetworksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MhsWifiNetworksAdapter.ViewHolder target;

  /**
   * Each lookup fails with an exception naming the field if the id is absent from the source view
   * or has a different view type, so the item layout must contain all six ids.
   */
  @UiThread
  public MhsWifiNetworksAdapter$ViewHolder_ViewBinding(MhsWifiNetworksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvSsidValue = Utils.findRequiredViewAsType(source, R.id.mTvSsidValue, "field 'mTvSsidValue'", CustomTextView.class);
    target.mLlPassword = Utils.findRequiredViewAsType(source, R.id.mLlPassword, "field 'mLlPassword'", LinearLayout.class);
    target.mTvPasswordValue = Utils.findRequiredViewAsType(source, R.id.mTvPasswordValue, "field 'mTvPasswordValue'", CustomTextView.class);
    target.mTvBandValue = Utils.findRequiredViewAsType(source, R.id.mTvBandValue, "field 'mTvBandValue'", CustomTextView.class);
    target.mRlPasswordEye = Utils.findRequiredViewAsType(source, R.id.mRlPasswordEye, "field 'mRlPasswordEye'", RelativeLayout.class);
    target.mIvPasswordEye = Utils.findRequiredViewAsType(source, R.id.mIvPasswordEye, "field 'mIvPasswordEye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MhsWifiNetworksAdapter.ViewHolder target = this.target;
    // A binding is single use: the first unbind() clears target, so a second call throws instead
    // of nulling fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSsidValue = null;
    target.mLlPassword = null;
    target.mTvPasswordValue = null;
    target.mTvBandValue = null;
    target.mRlPasswordEye = null;
    target.mIvPasswordEye = null;
  }
}
