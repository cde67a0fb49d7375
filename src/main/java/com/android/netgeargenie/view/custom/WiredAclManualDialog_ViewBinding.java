/*
 * Binds a WiredAclManualDialog's views and resources to its fields, and later clears the view
 * fields again. The one-argument constructor uses the dialog window's decor view as the lookup
 * root and hands off to the two-argument constructor. That constructor looks up each of the 22
 * views by id and expected class. It then loads two drawables and ten strings through the root
 * view's context. unbind may run once per binding; it drops the target reference first, then nulls
 * each view field, and leaves the drawables and strings in place.
 */
package com.android.netgeargenie.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public class WiredAclManualDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It becomes null in unbind, which is how a second unbind call is
   * detected.
   */
  private WiredAclManualDialog target;

  @UiThread
  public WiredAclManualDialog_ViewBinding(WiredAclManualDialog target) {
    // Lookups start from the dialog window's decor view, so every id below must already be in that
    // window's view tree when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiredAclManualDialog_ViewBinding(WiredAclManualDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view found is not of the given
    // class. The quoted field description is used only in that error message.
    target.rLCrossImage = Utils.findRequiredViewAsType(source, R.id.rLCrossImage, "field 'rLCrossImage'", RelativeLayout.class);
    target.imPolicyIndicator = Utils.findRequiredViewAsType(source, R.id.imPolicyIndicator, "field 'imPolicyIndicator'", ImageView.class);
    target.mTvPolicySelected = Utils.findRequiredViewAsType(source, R.id.mTvPolicySelected, "field 'mTvPolicySelected'", CustomTextView.class);
    target.mEtDeviceName = Utils.findRequiredViewAsType(source, R.id.mEtDeviceName, "field 'mEtDeviceName'", CustomTextInputEditText.class);
    target.mTILayoutDeviceName = Utils.findRequiredViewAsType(source, R.id.mTILayoutDeviceName, "field 'mTILayoutDeviceName'", TextInputLayout.class);
    target.mEtMac1 = Utils.findRequiredViewAsType(source, R.id.mEtMac1, "field 'mEtMac1'", CustomTextInputEditText.class);
    target.mEtMac2 = Utils.findRequiredViewAsType(source, R.id.mEtMac2, "field 'mEtMac2'", CustomTextInputEditText.class);
    target.mEtMac3 = Utils.findRequiredViewAsType(source, R.id.mEtMac3, "field 'mEtMac3'", CustomTextInputEditText.class);
    target.mEtMac4 = Utils.findRequiredViewAsType(source, R.id.mEtMac4, "field 'mEtMac4'", CustomTextInputEditText.class);
    target.mEtMac5 = Utils.findRequiredViewAsType(source, R.id.mEtMac5, "field 'mEtMac5'", CustomTextInputEditText.class);
    target.mEtMac6 = Utils.findRequiredViewAsType(source, R.id.mEtMac6, "field 'mEtMac6'", CustomTextInputEditText.class);
    target.mErrorLayoutMACAddress = Utils.findRequiredViewAsType(source, R.id.mErrorLayoutMACAddress, "field 'mErrorLayoutMACAddress'", CustomTextView.class);
    target.rlAccessFromThisDevice = Utils.findRequiredViewAsType(source, R.id.rlAccessFromThisDevice, "field 'rlAccessFromThisDevice'", RelativeLayout.class);
    target.mCbAllowAccessFromThisDevice = Utils.findRequiredViewAsType(source, R.id.mCbAllowAccessFromThisDevice, "field 'mCbAllowAccessFromThisDevice'", AppCompatCheckBox.class);
    target.mTvAllowAccessFromThisDevice = Utils.findRequiredViewAsType(source, R.id.mTvAllowAccessFromThisDevice, "field 'mTvAllowAccessFromThisDevice'", CustomTextView.class);
    target.rLAllowFromDevice = Utils.findRequiredViewAsType(source, R.id.rLAllowFromDevice, "field 'rLAllowFromDevice'", RelativeLayout.class);
    target.rlAccessToThisDevice = Utils.findRequiredViewAsType(source, R.id.rlAccessToThisDevice, "field 'rlAccessToThisDevice'", RelativeLayout.class);
    target.mCbAllowAccessToThisDevice = Utils.findRequiredViewAsType(source, R.id.mCbAllowAccessToThisDevice, "field 'mCbAllowAccessToThisDevice'", AppCompatCheckBox.class);
    target.mTvAllowAccessToThisDevice = Utils.findRequiredViewAsType(source, R.id.mTvAllowAccessToThisDevice, "field 'mTvAllowAccessToThisDevice'", CustomTextView.class);
    target.rLAllowToDevice = Utils.findRequiredViewAsType(source, R.id.rLAllowToDevice, "field 'rLAllowToDevice'", RelativeLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.mBtnAdd, "field 'mBtnAdd'", Button.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.mBtnCancel, "field 'mBtnCancel'", Button.class);

    // Drawables are resolved with the root view's context, so theme-dependent drawables follow
    // that context's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These drawables and the strings below are loaded once per binding and are not cleared by
    // unbind.
    target.mDrawIconAllow = ContextCompat.getDrawable(context, R.drawable.icon_allow);
    target.mDrawIconBlock = ContextCompat.getDrawable(context, R.drawable.icon_block);
    target.mStrMacAlreadyExist = res.getString(R.string.alert_msg_duplicate_mac);
    target.mStrCustomMacAlreadyExist = res.getString(R.string.alert_msg_duplicate_custom_mac);
    target.mStrAllowList = res.getString(R.string.txt_allow_list);
    target.mStrBlockList = res.getString(R.string.txt_block_list);
    target.mStrAllow = res.getString(R.string.str_allow);
    target.mStrDeny = res.getString(R.string.str_deny);
    target.mStrAllowAccessFromDevice = res.getString(R.string.allow_access_from_this_device);
    target.mStrDenyAccessFromDevice = res.getString(R.string.deny_access_from_this_device);
    target.mStrDenyAccessToDevice = res.getString(R.string.deny_access_to_this_device);
    target.mStrAllowAccessToDevice = res.getString(R.string.allow_access_to_this_device);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local, then nulls the field before clearing. A repeated call
    // therefore finds null and throws instead of clearing twice.
    WiredAclManualDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are released; the resource fields set in the constructor stay on the
    // dialog.
    target.rLCrossImage = null;
    target.imPolicyIndicator = null;
    target.mTvPolicySelected = null;
    target.mEtDeviceName = null;
    target.mTILayoutDeviceName = null;
    target.mEtMac1 = null;
    target.mEtMac2 = null;
    target.mEtMac3 = null;
    target.mEtMac4 = null;
    target.mEtMac5 = null;
    target.mEtMac6 = null;
    target.mErrorLayoutMACAddress = null;
    target.rlAccessFromThisDevice = null;
    target.mCbAllowAccessFromThisDevice = null;
    target.mTvAllowAccessFromThisDevice = null;
    target.rLAllowFromDevice = null;
    target.rlAccessToThisDevice = null;
    target.mCbAllowAccessToThisDevice = null;
    target.mTvAllowAccessToThisDevice = null;
    target.rLAllowToDevice = null;
    target.mBtnAdd = null;
    target.mBtnCancel = null;
  }
}
