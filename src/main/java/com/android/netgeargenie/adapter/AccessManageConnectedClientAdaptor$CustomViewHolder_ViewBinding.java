/*
 * Binds the connected-client row holder to its views. The constructor finds six views by id in the
 * row and stores them in the holder's fields, and unbind sets those same fields back to null. Each
 * binding object serves one target, and unbind can succeed only once.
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

public class AccessManageConnectedClientAdaptor$CustomViewHolder_ViewBinding implements Unbinder {
  private AccessManageConnectedClientAdaptor.CustomViewHolder target;

  @UiThread
  public AccessManageConnectedClientAdaptor$CustomViewHolder_ViewBinding(
      AccessManageConnectedClientAdaptor.CustomViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // the row or the view has another type, so the row layout must contain all six ids.
    target.mTVMacAddress = Utils.findRequiredViewAsType(source, R.id.mTVMacAddress, "field 'mTVMacAddress'", TextView.class);
    target.rlTvDeviceName = Utils.findRequiredViewAsType(source, R.id.rlTvDeviceName, "field 'rlTvDeviceName'", RelativeLayout.class);
    target.rlEtDeviceName = Utils.findRequiredViewAsType(source, R.id.rlEtDeviceName, "field 'rlEtDeviceName'", RelativeLayout.class);
    target.mCbDeviceSelect = Utils.findRequiredViewAsType(source, R.id.mCbDeviceSelect, "field 'mCbDeviceSelect'", AppCompatCheckBox.class);
    target.mEtDeviceName = Utils.findRequiredViewAsType(source, R.id.mEtDeviceName, "field 'mEtDeviceName'", EditText.class);
    target.accessListItemView = Utils.findRequiredView(source, R.id.accessListItemView, "field 'accessListItemView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessManageConnectedClientAdaptor.CustomViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVMacAddress = null;
    target.rlTvDeviceName = null;
    target.rlEtDeviceName = null;
    target.mCbDeviceSelect = null;
    target.mEtDeviceName = null;
    target.accessListItemView = null;
  }
}
