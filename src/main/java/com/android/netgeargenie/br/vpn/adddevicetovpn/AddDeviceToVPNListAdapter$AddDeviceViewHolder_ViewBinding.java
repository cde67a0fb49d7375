/*
 * Binds and releases the three views of an AddDeviceViewHolder. The constructor looks up the name
 * text, location text and selection check box in the row view and stores them in the holder's
 * fields. unbind clears them, and it may be called only once per binding.
 */
package com.android.netgeargenie.br.vpn.adddevicetovpn;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class AddDeviceToVPNListAdapter$AddDeviceViewHolder_ViewBinding implements Unbinder {
  private AddDeviceToVPNListAdapter.AddDeviceViewHolder target;

  @UiThread
  public AddDeviceToVPNListAdapter$AddDeviceViewHolder_ViewBinding(
      AddDeviceToVPNListAdapter.AddDeviceViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted field name is used in that error message.
    target.mTvNameText = Utils.findRequiredViewAsType(source, R.id.mTvNameText, "field 'mTvNameText'", CustomTextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.mTvLocation, "field 'mTvLocation'", CustomTextView.class);
    target.mCbSelectionCheck = Utils.findRequiredViewAsType(source, R.id.mCbSelectionCheck, "field 'mCbSelectionCheck'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceToVPNListAdapter.AddDeviceViewHolder target = this.target;
    // A second unbind throws here. target is nulled before the holder's fields are cleared, so the
    // binding is marked released first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNameText = null;
    target.mTvLocation = null;
    target.mCbSelectionCheck = null;
  }
}
