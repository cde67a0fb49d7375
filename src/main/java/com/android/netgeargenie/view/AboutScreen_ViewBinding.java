/*
 * Binds AboutScreen's view fields to the views found by id in the layout and clears them again.
 * The single-argument constructor searches from the window's decor view, so it has to run after
 * setContentView. Every lookup is required and throws when the id is missing or the view has the
 * wrong type, with the field named in the message. unbind nulls the same fields and throws if
 * called a second time.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class AboutScreen_ViewBinding implements Unbinder {
  private AboutScreen target;

  @UiThread
  public AboutScreen_ViewBinding(AboutScreen target) {
    // The decor view holds everything set by setContentView, so each id in the layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutScreen_ViewBinding(AboutScreen target, View source) {
    this.target = target;

    target.mTvCloudVersion = Utils.findRequiredViewAsType(source, R.id.cloud_version, "field 'mTvCloudVersion'", CustomTextView.class);
    target.termsAndConditions = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions, "field 'termsAndConditions'", LinearLayout.class);
    target.mTvShareLogs = Utils.findRequiredViewAsType(source, R.id.mTvShareLogs, "field 'mTvShareLogs'", CustomTextView.class);
    target.mLlShareLogs = Utils.findRequiredViewAsType(source, R.id.mLlShareLogs, "field 'mLlShareLogs'", LinearLayout.class);
    target.serverChangeTv = Utils.findRequiredViewAsType(source, R.id.server_change_tv, "field 'serverChangeTv'", CustomTextView.class);
    target.serverChangeArrow = Utils.findRequiredViewAsType(source, R.id.server_change_arrow, "field 'serverChangeArrow'", ImageView.class);
    target.serverChangeLl = Utils.findRequiredViewAsType(source, R.id.server_change_ll, "field 'serverChangeLl'", LinearLayout.class);
    target.openSourceLicense = Utils.findRequiredViewAsType(source, R.id.open_source_license, "field 'openSourceLicense'", LinearLayout.class);
    // These fields are plain View, so they are looked up without a type cast.
    target.mViewLogs = Utils.findRequiredView(source, R.id.mViewLogs, "field 'mViewLogs'");
    target.mViewCancelBasicEolBanner = Utils.findRequiredView(source, R.id.mViewCancelBasicEolBanner, "field 'mViewCancelBasicEolBanner'");
    target.mLlCancelBasicEolBanner = Utils.findRequiredViewAsType(source, R.id.mLlCancelBasicEolBanner, "field 'mLlCancelBasicEolBanner'", LinearLayout.class);
    target.enableDisableEol = Utils.findRequiredViewAsType(source, R.id.enable_disable_eol, "field 'enableDisableEol'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutScreen target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference before clearing the fields, so the binding no longer holds the activity.
    this.target = null;

    target.mTvCloudVersion = null;
    target.termsAndConditions = null;
    target.mTvShareLogs = null;
    target.mLlShareLogs = null;
    target.serverChangeTv = null;
    target.serverChangeArrow = null;
    target.serverChangeLl = null;
    target.openSourceLicense = null;
    target.mViewLogs = null;
    target.mViewCancelBasicEolBanner = null;
    target.mLlCancelBasicEolBanner = null;
    target.enableDisableEol = null;
  }
}
