/*
 * Wires the five view fields of the MAC access row holder to views found under a row's root view,
 * and clears them again on unbind. The constructor resolves each id through ButterKnife's Utils,
 * which fails when a required view is missing or has the wrong type. unbind may run only once for
 * a binding, since a second call finds the holder reference already cleared and throws.
 */
package com.android.netgeargenie.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class WirelessMACAccessManagementClientAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private WirelessMACAccessManagementClientAdapter.CustomViewHolder holder;

  @UiThread
  public WirelessMACAccessManagementClientAdapter$CustomViewHolder_ViewBinding(
      WirelessMACAccessManagementClientAdapter.CustomViewHolder holder, View source) {
    this.holder = holder;

    holder.mTVMacAddress = Utils.findRequiredViewAsType(source, R.id.mTVMacAddress, "field 'mTVMacAddress'", TextView.class);
    holder.rlTvDeviceName = Utils.findRequiredViewAsType(source, R.id.rlTvDeviceName, "field 'rlTvDeviceName'", RelativeLayout.class);
    holder.rlEtDeviceName = Utils.findRequiredViewAsType(source, R.id.rlEtDeviceName, "field 'rlEtDeviceName'", RelativeLayout.class);
    holder.mCbDeviceSelect = Utils.findRequiredViewAsType(source, R.id.mCbDeviceSelect, "field 'mCbDeviceSelect'", AppCompatCheckBox.class);
    holder.mEtDeviceName = Utils.findRequiredViewAsType(source, R.id.mEtDeviceName, "field 'mEtDeviceName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the stored reference is dropped.
    WirelessMACAccessManagementClientAdapter.CustomViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the stored holder first is what makes any later unbind call throw instead of
    // clearing the fields a second time.
    this.holder = null;

    holder.mTVMacAddress = null;
    holder.rlTvDeviceName = null;
    holder.rlEtDeviceName = null;
    holder.mCbDeviceSelect = null;
    holder.mEtDeviceName = null;
  }
}
