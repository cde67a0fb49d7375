/*
 * Links each field of SsidWizardDetailsAdapter.ViewHolder to the matching child of a row view, and
 * clears those fields again on unbind. The constructor assigns every bound field and unbind nulls
 * the same eleven fields. Both lists must stay in step with the holder's @BindView fields.
 */
package com.android.netgeargenie.adapter;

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
import com.chauthai.swipereveallayout.SwipeRevealLayout;

public class SsidWizardDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SsidWizardDetailsAdapter.ViewHolder target;

  @UiThread
  public SsidWizardDetailsAdapter$ViewHolder_ViewBinding(SsidWizardDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The
    // description, such as "field 'mLlEditSsid'", names the failing field in the error.
    target.mLlEditSsid = Utils.findRequiredViewAsType(source, R.id.mLlEditSsid, "field 'mLlEditSsid'", LinearLayout.class);
    target.mLlDeleteSsid = Utils.findRequiredViewAsType(source, R.id.mLlDeleteSsid, "field 'mLlDeleteSsid'", LinearLayout.class);
    target.mTvSsidName = Utils.findRequiredViewAsType(source, R.id.mTvSsid, "field 'mTvSsidName'", CustomTextView.class);
    target.mTvSsidPass = Utils.findRequiredViewAsType(source, R.id.mTvPassword, "field 'mTvSsidPass'", CustomTextView.class);
    target.mIvPasswordEye = Utils.findRequiredViewAsType(source, R.id.mIvPasswordEye, "field 'mIvPasswordEye'", ImageView.class);
    target.mRlPasswordEye = Utils.findRequiredViewAsType(source, R.id.mRlPasswordEye, "field 'mRlPasswordEye'", RelativeLayout.class);
    target.passwordLl = Utils.findRequiredViewAsType(source, R.id.password_ll, "field 'passwordLl'", LinearLayout.class);
    target.mTvGuestSignIn = Utils.findRequiredViewAsType(source, R.id.mTvGuestSignIn, "field 'mTvGuestSignIn'", CustomTextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.mTvShare, "field 'mTvShare'", CustomTextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRevealLayout.class);
    target.mTvOrgWide = Utils.findRequiredViewAsType(source, R.id.mTvOrgWide, "field 'mTvOrgWide'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SsidWizardDetailsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently. The target reference is dropped before
    // the fields are nulled, so a repeat call always reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlEditSsid = null;
    target.mLlDeleteSsid = null;
    target.mTvSsidName = null;
    target.mTvSsidPass = null;
    target.mIvPasswordEye = null;
    target.mRlPasswordEye = null;
    target.passwordLl = null;
    target.mTvGuestSignIn = null;
    target.mTvShare = null;
    target.swipeLayout = null;
    target.mTvOrgWide = null;
  }
}
