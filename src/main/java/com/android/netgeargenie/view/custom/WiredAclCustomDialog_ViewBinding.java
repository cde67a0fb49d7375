/*
 * Butter Knife binding for WiredAclCustomDialog. It looks up the dialog's views by id, stores them
 * in the dialog's fields, and loads three strings from resources. The views form a header and
 * policy group, then two matching groups, one held in the "From" fields and one in the "To"
 * fields. Each of those groups has a spinner, a device-name input, six MAC input fields and an
 * error text view. Add and cancel buttons close the set. unbind clears the view fields again and
 * may run only once per binding.
 */
package com.android.netgeargenie.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public class WiredAclCustomDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means this binding has already been
   * released.
   */
  private WiredAclCustomDialog target;

  @UiThread
  public WiredAclCustomDialog_ViewBinding(WiredAclCustomDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must be set before
    // binding, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiredAclCustomDialog_ViewBinding(WiredAclCustomDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the view tree or the view has a
    // different type. The quoted field name goes into its error message.
    target.rLCrossImage = Utils.findRequiredViewAsType(source, R.id.rLCrossImage, "field 'rLCrossImage'", RelativeLayout.class);
    target.mTvPopUpHeaderText = Utils.findRequiredViewAsType(source, R.id.mTvPopUpHeaderText, "field 'mTvPopUpHeaderText'", CustomTextView.class);
    target.imPolicyIndicator = Utils.findRequiredViewAsType(source, R.id.imPolicyIndicator, "field 'imPolicyIndicator'", ImageView.class);
    target.mTvPolicySelected = Utils.findRequiredViewAsType(source, R.id.mTvPolicySelected, "field 'mTvPolicySelected'", CustomTextView.class);
    target.rlPolicyLayout = Utils.findRequiredViewAsType(source, R.id.rlPolicyLayout, "field 'rlPolicyLayout'", RelativeLayout.class);
    target.mSpinnerFromList = Utils.findRequiredViewAsType(source, R.id.mSpinnerFromList, "field 'mSpinnerFromList'", Spinner.class);
    target.mTILayoutDeviceName = Utils.findRequiredViewAsType(source, R.id.mTILayoutDeviceName, "field 'mTILayoutDeviceName'", TextInputLayout.class);
    // The From group binds to ids with no From or To prefix (mEtDeviceName, mEtMac1 to mEtMac6,
    // mErrorLayoutMACAddress), while the To group uses ids with the mTo prefix. On the From side,
    // field names and id names therefore differ.
    target.mEtFromDeviceName = Utils.findRequiredViewAsType(source, R.id.mEtDeviceName, "field 'mEtFromDeviceName'", CustomTextInputEditText.class);
    target.mFromEtMac1 = Utils.findRequiredViewAsType(source, R.id.mEtMac1, "field 'mFromEtMac1'", CustomTextInputEditText.class);
    target.mFromEtMac2 = Utils.findRequiredViewAsType(source, R.id.mEtMac2, "field 'mFromEtMac2'", CustomTextInputEditText.class);
    target.mFromEtMac3 = Utils.findRequiredViewAsType(source, R.id.mEtMac3, "field 'mFromEtMac3'", CustomTextInputEditText.class);
    target.mFromEtMac4 = Utils.findRequiredViewAsType(source, R.id.mEtMac4, "field 'mFromEtMac4'", CustomTextInputEditText.class);
    target.mFromEtMac5 = Utils.findRequiredViewAsType(source, R.id.mEtMac5, "field 'mFromEtMac5'", CustomTextInputEditText.class);
    target.mFromEtMac6 = Utils.findRequiredViewAsType(source, R.id.mEtMac6, "field 'mFromEtMac6'", CustomTextInputEditText.class);
    target.mFromErrorLayoutMACAddress = Utils.findRequiredViewAsType(source, R.id.mErrorLayoutMACAddress, "field 'mFromErrorLayoutMACAddress'", CustomTextView.class);
    target.manualMacDeviceAdditionFromList = Utils.findRequiredViewAsType(source, R.id.manual_mac_addition_addition_from_list, "field 'manualMacDeviceAdditionFromList'", RelativeLayout.class);
    target.manualMacDeviceAdditionToList = Utils.findRequiredViewAsType(source, R.id.manual_mac_addition_addition_to_list, "field 'manualMacDeviceAdditionToList'", RelativeLayout.class);
    target.mSpinnerToList = Utils.findRequiredViewAsType(source, R.id.mSpinnerToList, "field 'mSpinnerToList'", Spinner.class);
    // The field is mEtToDeviceName, but the id it binds to is mToEtDeviceName.
    target.mEtToDeviceName = Utils.findRequiredViewAsType(source, R.id.mToEtDeviceName, "field 'mEtToDeviceName'", CustomTextInputEditText.class);
    target.mTIToLayoutDeviceName = Utils.findRequiredViewAsType(source, R.id.mTIToLayoutDeviceName, "field 'mTIToLayoutDeviceName'", TextInputLayout.class);
    target.mToEtMac1 = Utils.findRequiredViewAsType(source, R.id.mToEtMac1, "field 'mToEtMac1'", CustomTextInputEditText.class);
    target.mToEtMac2 = Utils.findRequiredViewAsType(source, R.id.mToEtMac2, "field 'mToEtMac2'", CustomTextInputEditText.class);
    target.mToEtMac3 = Utils.findRequiredViewAsType(source, R.id.mToEtMac3, "field 'mToEtMac3'", CustomTextInputEditText.class);
    target.mToEtMac4 = Utils.findRequiredViewAsType(source, R.id.mToEtMac4, "field 'mToEtMac4'", CustomTextInputEditText.class);
    target.mToEtMac5 = Utils.findRequiredViewAsType(source, R.id.mToEtMac5, "field 'mToEtMac5'", CustomTextInputEditText.class);
    target.mToEtMac6 = Utils.findRequiredViewAsType(source, R.id.mToEtMac6, "field 'mToEtMac6'", CustomTextInputEditText.class);
    target.mToErrorLayoutMACAddress = Utils.findRequiredViewAsType(source, R.id.mToErrorLayoutMACAddress, "field 'mToErrorLayoutMACAddress'", CustomTextView.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.mBtnAdd, "field 'mBtnAdd'", Button.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.mBtnCancel, "field 'mBtnCancel'", Button.class);

    // The strings are read through the root view's context, so they follow the resources and
    // configuration of that context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrCustomMacAlreadyExist = res.getString(R.string.alert_msg_duplicate_custom_mac);
    target.mStrAllowList = res.getString(R.string.txt_allow_list);
    target.mStrBlockList = res.getString(R.string.txt_block_list);
  }

  /**
   * Subclasses that override unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears this.target before nulling the fields, so a second
    // unbind hits the null check and throws IllegalStateException.
    WiredAclCustomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the three strings stay on the dialog.
    target.rLCrossImage = null;
    target.mTvPopUpHeaderText = null;
    target.imPolicyIndicator = null;
    target.mTvPolicySelected = null;
    target.rlPolicyLayout = null;
    target.mSpinnerFromList = null;
    target.mTILayoutDeviceName = null;
    target.mEtFromDeviceName = null;
    target.mFromEtMac1 = null;
    target.mFromEtMac2 = null;
    target.mFromEtMac3 = null;
    target.mFromEtMac4 = null;
    target.mFromEtMac5 = null;
    target.mFromEtMac6 = null;
    target.mFromErrorLayoutMACAddress = null;
    target.manualMacDeviceAdditionFromList = null;
    target.manualMacDeviceAdditionToList = null;
    target.mSpinnerToList = null;
    target.mEtToDeviceName = null;
    target.mTIToLayoutDeviceName = null;
    target.mToEtMac1 = null;
    target.mToEtMac2 = null;
    target.mToEtMac3 = null;
    target.mToEtMac4 = null;
    target.mToEtMac5 = null;
    target.mToEtMac6 = null;
    target.mToErrorLayoutMACAddress = null;
    target.mBtnAdd = null;
    target.mBtnCancel = null;
  }
}
