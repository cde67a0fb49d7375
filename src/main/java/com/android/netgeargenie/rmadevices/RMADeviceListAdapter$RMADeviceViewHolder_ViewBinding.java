/*
 * Binds the four views of a device row holder into the holder's fields from the row's root view,
 * and clears those fields again on unbind. The constructor looks up each view by resource id and
 * casts it. A row layout that lacks one of these ids, or has a different view type there,
 * therefore fails at construction instead of leaving a null field.
 */
package com.android.netgeargenie.rmadevices;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class RMADeviceListAdapter$RMADeviceViewHolder_ViewBinding implements Unbinder {
  private RMADeviceListAdapter.RMADeviceViewHolder target;

  @UiThread
  public RMADeviceListAdapter$RMADeviceViewHolder_ViewBinding(
      RMADeviceListAdapter.RMADeviceViewHolder target, View source) {
    this.target = target;

    target.mTvDeviceNBackupName = Utils.findRequiredViewAsType(source, R.id.mTvDeviceNBackupName, "field 'mTvDeviceNBackupName'", CustomTextView.class);
    target.mTvDetailOne = Utils.findRequiredViewAsType(source, R.id.mTvDetailOne, "field 'mTvDetailOne'", CustomTextView.class);
    target.mTvDetailTwo = Utils.findRequiredViewAsType(source, R.id.mTvDetailTwo, "field 'mTvDetailTwo'", CustomTextView.class);
    target.mIvRadioCheck = Utils.findRequiredViewAsType(source, R.id.mIvRadioCheck, "field 'mIvRadioCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RMADeviceListAdapter.RMADeviceViewHolder target = this.target;
    // Clearing target makes unbind a one-time call, because a second call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceNBackupName = null;
    target.mTvDetailOne = null;
    target.mTvDetailTwo = null;
    target.mIvRadioCheck = null;
  }
}
