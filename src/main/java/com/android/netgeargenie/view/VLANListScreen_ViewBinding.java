/*
 * Binds the create_vlan_txt view of a VLANListScreen to its createVlanTxt field. unbind clears the
 * field, and a second call fails because the target reference is dropped on the first.
 */
package com.android.netgeargenie.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class VLANListScreen_ViewBinding implements Unbinder {
  private VLANListScreen target;

  @UiThread
  public VLANListScreen_ViewBinding(VLANListScreen target) {
    // The window's decor view is used as the search root, so the screen's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VLANListScreen_ViewBinding(VLANListScreen target, View source) {
    this.target = target;

    // Fails at once if no view with this id exists under source, or if it is not a CustomTextView.
    target.createVlanTxt = Utils.findRequiredViewAsType(source, R.id.create_vlan_txt, "field 'createVlanTxt'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VLANListScreen target = this.target;
    // The target is nulled after the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createVlanTxt = null;
  }
}
