/*
 * Binds the activity's annotated view fields to views looked up by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so it must run after the
 * layout is set, as onCreate does before binding. Each lookup is required, and a missing id or a
 * view of another type makes the constructor throw. unbind nulls the target reference and every
 * bound field, and a second call to unbind throws IllegalStateException.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class SetupCompleteWithRegisteredDeviceList_ViewBinding implements Unbinder {
  private SetupCompleteWithRegisteredDeviceList target;

  @UiThread
  public SetupCompleteWithRegisteredDeviceList_ViewBinding(
      SetupCompleteWithRegisteredDeviceList target) {
    // Uses the decor view as the search root so that every view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupCompleteWithRegisteredDeviceList_ViewBinding(
      SetupCompleteWithRegisteredDeviceList target, View source) {
    // Kept only so that unbind can clear the same activity's fields later.
    this.target = target;

    target.mLLMeshCapableMsg = Utils.findRequiredViewAsType(source, R.id.mLLMeshCapableMsg, "field 'mLLMeshCapableMsg'", LinearLayout.class);
    target.mTvMeshCapableMsg = Utils.findRequiredViewAsType(source, R.id.mTvMeshCapableMsg, "field 'mTvMeshCapableMsg'", CustomTextView.class);
    target.tvHeadingMsg = Utils.findRequiredViewAsType(source, R.id.tvHeadingMsg, "field 'tvHeadingMsg'", CustomTextView.class);
    target.llApproxTimeBanner = Utils.findRequiredViewAsType(source, R.id.llApproxTimeBanner, "field 'llApproxTimeBanner'", LinearLayout.class);
    target.mTvSmartProMsg = Utils.findRequiredViewAsType(source, R.id.mTvSmartProMsg, "field 'mTvSmartProMsg'", CustomTextView.class);
    target.tvSetUpCompleteText = Utils.findRequiredViewAsType(source, R.id.setup_complete_text, "field 'tvSetUpCompleteText'", CustomTextView.class);
    target.tvAccountUpgradeFrom = Utils.findRequiredViewAsType(source, R.id.tvAccountUpgradeFrom, "field 'tvAccountUpgradeFrom'", CustomTextView.class);
    target.tvAccountUpgradingText = Utils.findRequiredViewAsType(source, R.id.tvAccountUpgradingText, "field 'tvAccountUpgradingText'", CustomTextView.class);
    target.contentFiltering = Utils.findRequiredViewAsType(source, R.id.contentFiltering, "field 'contentFiltering'", LinearLayout.class);
    target.mTvContentFilter = Utils.findRequiredViewAsType(source, R.id.mTvContentFilter, "field 'mTvContentFilter'", CustomTextView.class);
    target.mImgContentFilter = Utils.findRequiredViewAsType(source, R.id.image_content_filter, "field 'mImgContentFilter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupCompleteWithRegisteredDeviceList target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added there needs a matching
    // line here.
    target.mLLMeshCapableMsg = null;
    target.mTvMeshCapableMsg = null;
    target.tvHeadingMsg = null;
    target.llApproxTimeBanner = null;
    target.mTvSmartProMsg = null;
    target.tvSetUpCompleteText = null;
    target.tvAccountUpgradeFrom = null;
    target.tvAccountUpgradingText = null;
    target.contentFiltering = null;
    target.mTvContentFilter = null;
    target.mImgContentFilter = null;
  }
}
