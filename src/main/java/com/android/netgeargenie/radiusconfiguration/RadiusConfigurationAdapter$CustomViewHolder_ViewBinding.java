/*
 * Binds the switch row's name text and toggle to the view holder, and clears them again. The
 * constructor looks up both views by id in the row view; unbind nulls them and refuses a second
 * call.
 */
package com.android.netgeargenie.radiusconfiguration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public final class RadiusConfigurationAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private RadiusConfigurationAdapter.CustomViewHolder target;

  @UiThread
  public RadiusConfigurationAdapter$CustomViewHolder_ViewBinding(
      RadiusConfigurationAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, so the row layout must contain
    // both views.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mSwitchConf = Utils.findRequiredViewAsType(source, R.id.mSwitchConf, "field 'mSwitchConf'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    RadiusConfigurationAdapter.CustomViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mSwitchConf = null;
  }
}
