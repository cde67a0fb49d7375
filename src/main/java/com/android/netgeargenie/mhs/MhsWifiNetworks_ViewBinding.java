/*
 * Binds the Wi-Fi networks screen's list view and its empty-state text to the activity's fields,
 * and clears them again on unbind. The list view must be a RecyclerView and the text a
 * CustomTextView, or the lookup fails.
 */
package com.android.netgeargenie.mhs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class MhsWifiNetworks_ViewBinding implements Unbinder {
  private MhsWifiNetworks target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set when
   * this runs.
   */
  @UiThread
  public MhsWifiNetworks_ViewBinding(MhsWifiNetworks target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MhsWifiNetworks_ViewBinding(MhsWifiNetworks target, View source) {
    this.target = target;

    target.mRlvWifiNetworks = Utils.findRequiredViewAsType(source, R.id.mRlvWifiNetworks, "field 'mRlvWifiNetworks'", RecyclerView.class);
    target.mTvNoWifiNetworks = Utils.findRequiredViewAsType(source, R.id.mTvNoWifiNetworks, "field 'mTvNoWifiNetworks'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MhsWifiNetworks target = this.target;
    // Clearing target first makes the binding single use; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvWifiNetworks = null;
    target.mTvNoWifiNetworks = null;
  }
}
