/*
 * Binds the group name field, its input layout and the Save button of CreateVpnGroupFragment, and
 * routes Save taps to onViewClicked. unbind clears those fields and the listener, and throws if
 * called after the bindings were already cleared.
 */
package com.android.netgeargenie.br.vpn.createvpngroup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CreateVpnGroupFragment_ViewBinding implements Unbinder {
  private CreateVpnGroupFragment target;

  private View saveButtonView;

  @UiThread
  public CreateVpnGroupFragment_ViewBinding(CreateVpnGroupFragment target, View source) {
    this.target = target;

    View view;
    target.mEtGroupName = Utils.findRequiredViewAsType(source, R.id.mEtGroupName, "field 'mEtGroupName'", CustomTextInputEditText.class);
    target.mTilGroupName = Utils.findRequiredViewAsType(source, R.id.mTilGroupName, "field 'mTilGroupName'", TextInputLayout.class);
    // The Save button is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.mBtnSave, "field 'mBtnSave' and method 'onViewClicked'");
    // castView checks that the found view is a CustomButton and throws with the quoted field name
    // if not.
    target.mBtnSave = Utils.castView(view, R.id.mBtnSave, "field 'mBtnSave'", CustomButton.class);
    saveButtonView = view;
    // The debouncing listener collapses rapid repeat taps, so a burst of taps does not start
    // several save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateVpnGroupFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of acting on already released
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtGroupName = null;
    target.mTilGroupName = null;
    target.mBtnSave = null;

    // Detaching the listener drops the handler's reference to the fragment.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
