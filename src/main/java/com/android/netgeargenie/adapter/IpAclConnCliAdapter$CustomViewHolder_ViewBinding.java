/*
 * Butter Knife binding for the IP ACL client row holder. The constructor looks up seven views in
 * the row and stores them on the holder's fields, and unbind sets those fields back to null. Each
 * lookup uses a required-view call, so a layout missing one of these ids fails when binding runs.
 * unbind works once per binding; a second call throws.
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

public class IpAclConnCliAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private IpAclConnCliAdapter.CustomViewHolder holder;

  @UiThread
  public IpAclConnCliAdapter$CustomViewHolder_ViewBinding(IpAclConnCliAdapter.CustomViewHolder holder, View source) {
    this.holder = holder;

    // Each call fails if the id is absent from source or the view has a different type. The quoted
    // string names the field in that error.
    holder.mTVMacAddress = Utils.findRequiredViewAsType(source, R.id.mTVMacAddress, "field 'mTVMacAddress'", TextView.class);
    holder.rlTvDeviceName = Utils.findRequiredViewAsType(source, R.id.rlTvDeviceName, "field 'rlTvDeviceName'", RelativeLayout.class);
    holder.rlEtDeviceName = Utils.findRequiredViewAsType(source, R.id.rlEtDeviceName, "field 'rlEtDeviceName'", RelativeLayout.class);
    holder.mCbDeviceSelect = Utils.findRequiredViewAsType(source, R.id.mCbDeviceSelect, "field 'mCbDeviceSelect'", AppCompatCheckBox.class);
    holder.mEtDeviceName = Utils.findRequiredViewAsType(source, R.id.mEtDeviceName, "field 'mEtDeviceName'", EditText.class);
    // accessListItemView is declared as a plain View, so this lookup applies no type cast.
    holder.accessListItemView = Utils.findRequiredView(source, R.id.accessListItemView, "field 'accessListItemView'");
    holder.rLDeviceCheckBox = Utils.findRequiredViewAsType(source, R.id.rLDeviceCheckBox, "field 'rLDeviceCheckBox'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IpAclConnCliAdapter.CustomViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a repeated unbind reaches the null check
    // above and throws instead of clearing twice.
    this.holder = null;

    holder.mTVMacAddress = null;
    holder.rlTvDeviceName = null;
    holder.rlEtDeviceName = null;
    holder.mCbDeviceSelect = null;
    holder.mEtDeviceName = null;
    holder.accessListItemView = null;
    holder.rLDeviceCheckBox = null;
  }
}
