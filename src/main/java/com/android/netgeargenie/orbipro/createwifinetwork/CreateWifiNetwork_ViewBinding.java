/*
 * Looks up each view by id in the given root, stores the five views in the target's fields and
 * keeps the two clickable views so unbind can detach their listeners. unbind must run once after
 * the views are no longer used. It nulls the fields, removes both listeners and drops the target,
 * and a second call throws.
 */
package com.android.netgeargenie.orbipro.createwifinetwork;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Fills the five fields of CreateWifiNetwork and wires its two click targets to onViewClicked, as
 * its @BindView and @OnClick annotations ask.
 */
public class CreateWifiNetwork_ViewBinding implements Unbinder {
  private CreateWifiNetwork target;

  private View nextBtnView;

  private View rlBackBtnView;

  @UiThread
  public CreateWifiNetwork_ViewBinding(final CreateWifiNetwork target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when an id is missing from the
    // layout or the view has another type, so layout mismatches surface as soon as binding runs.
    target.mEtNetworkKey = Utils.findRequiredViewAsType(source, R.id.etNetworkKey, "field 'mEtNetworkKey'", TextInputEditText.class);
    target.mEtWifiNetworkName = Utils.findRequiredViewAsType(source, R.id.etWifiNetworkName, "field 'mEtWifiNetworkName'", TextInputEditText.class);
    target.mInputTextLayoutNetworkName = Utils.findRequiredViewAsType(source, R.id.inputTextLayoutNetworkName, "field 'mInputTextLayoutNetworkName'", TextInputLayout.class);
    target.mInputTextLayoutNetworkKey = Utils.findRequiredViewAsType(source, R.id.textInputLayoutNetworkKey, "field 'mInputTextLayoutNetworkKey'", TextInputLayout.class);
    // nextBtn is both a field and a click target, so it is found once, cast for the field and kept
    // for its listener. rlBackBtn below is only a click target and gets no field.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.nextBtn, "field 'mNextBtn'", CustomButton.class);
    nextBtnView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBackBtn, "method 'onViewClicked'");
    rlBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateWifiNetwork target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNetworkKey = null;
    target.mEtWifiNetworkName = null;
    target.mInputTextLayoutNetworkName = null;
    target.mInputTextLayoutNetworkKey = null;
    target.mNextBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    rlBackBtnView.setOnClickListener(null);
    rlBackBtnView = null;
  }
}
