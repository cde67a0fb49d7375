/*
 * Fills the fragment's three view fields and wires its two click targets to views in the inflated
 * layout, and unbind undoes all of it. Both rlBackBtn and nextBtn call onViewClicked through
 * DebouncingOnClickListener, which drops rapid repeat taps. findRequiredView and
 * findRequiredViewAsType throw when an id is missing or has the wrong type, so the layout must
 * contain every id used here.
 */
package com.android.netgeargenie.orbipro.devicemode;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomRadioButton;

public class DeviceModeFragment_ViewBinding implements Unbinder {
  private DeviceModeFragment target;

  /**
   * These views are kept so that unbind can remove their click listeners later.
   */
  private View rlBackBtnView;

  private View nextBtnView;

  @UiThread
  public DeviceModeFragment_ViewBinding(final DeviceModeFragment target, View source) {
    this.target = target;

    View view;
    target.mRbAccessPoint = Utils.findRequiredViewAsType(source, R.id.rbAccessPoint, "field 'mRbAccessPoint'", CustomRadioButton.class);
    target.mRbRouter = Utils.findRequiredViewAsType(source, R.id.rbRouter, "field 'mRbRouter'", CustomRadioButton.class);
    target.mRgDeviceModeType = Utils.findRequiredViewAsType(source, R.id.rgDeviceModeType, "field 'mRgDeviceModeType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rlBackBtn, "method 'onViewClicked'");
    rlBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onViewClicked'");
    nextBtnView = view;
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
    DeviceModeFragment target = this.target;
    // target also serves as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbAccessPoint = null;
    target.mRbRouter = null;
    target.mRgDeviceModeType = null;

    // Clearing the listeners drops their references to the fragment.
    rlBackBtnView.setOnClickListener(null);
    rlBackBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
