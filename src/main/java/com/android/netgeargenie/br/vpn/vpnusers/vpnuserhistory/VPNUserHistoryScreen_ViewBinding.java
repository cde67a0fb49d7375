/*
 * Looks up the screen's six views by id and assigns them to its annotated fields, then clears
 * those fields again on unbind. Each binding is for one screen instance and can be unbound only
 * once.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class VPNUserHistoryScreen_ViewBinding implements Unbinder {
  private VPNUserHistoryScreen target;

  @UiThread
  public VPNUserHistoryScreen_ViewBinding(VPNUserHistoryScreen target) {
    // Uses the window's decor view as the root to search, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VPNUserHistoryScreen_ViewBinding(VPNUserHistoryScreen target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class, and the quoted field name goes into that error message.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", CustomTextView.class);
    target.mTvUserEmail = Utils.findRequiredViewAsType(source, R.id.mTvUserEmail, "field 'mTvUserEmail'", CustomTextView.class);
    target.mTvUserLoginStatus = Utils.findRequiredViewAsType(source, R.id.mTvUserLoginStatus, "field 'mTvUserLoginStatus'", CustomTextView.class);
    target.mLvVPNUserHistory = Utils.findRequiredViewAsType(source, R.id.mLvVPNUserHistory, "field 'mLvVPNUserHistory'", RecyclerView.class);
    target.mUserSpinner = Utils.findRequiredViewAsType(source, R.id.mUserSpinner, "field 'mUserSpinner'", AppCompatSpinner.class);
    target.mTvNoHistory = Utils.findRequiredViewAsType(source, R.id.mTvNoHistory, "field 'mTvNoHistory'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPNUserHistoryScreen target = this.target;
    // A second unbind fails here, because the target reference was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mTvUserEmail = null;
    target.mTvUserLoginStatus = null;
    target.mLvVPNUserHistory = null;
    target.mUserSpinner = null;
    target.mTvNoHistory = null;
  }
}
