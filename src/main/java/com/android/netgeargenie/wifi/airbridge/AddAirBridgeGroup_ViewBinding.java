/*
 * Binds the wheel picker with id main_wheel_center into an AddAirBridgeGroup's channelWidthPicker,
 * and clears that field again on unbind, following ButterKnife's Unbinder contract.
 */
package com.android.netgeargenie.wifi.airbridge;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;

public final class AddAirBridgeGroup_ViewBinding implements Unbinder {
  private AddAirBridgeGroup target;

  @UiThread
  public AddAirBridgeGroup_ViewBinding(AddAirBridgeGroup target) {
    // Uses the window's decor view as the lookup root, so the activity's content must be set
    // before this runs. Otherwise the required-view lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAirBridgeGroup_ViewBinding(AddAirBridgeGroup target, View source) {
    this.target = target;

    target.channelWidthPicker = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'channelWidthPicker'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    AddAirBridgeGroup target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelWidthPicker = null;
  }
}
