/*
 * Binds the WheelPicker with id main_wheel_center to the activity's channelWidthPicker field and
 * clears that field again on unbind.
 */
package com.android.netgeargenie.wifi.airbridge;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;

public final class AirBridgeGroupConfiguration_ViewBinding implements Unbinder {
  private AirBridgeGroupConfiguration target;

  @UiThread
  public AirBridgeGroupConfiguration_ViewBinding(AirBridgeGroupConfiguration target) {
    // Searches the window's decor view, so the activity's layout must already be set or the lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirBridgeGroupConfiguration_ViewBinding(AirBridgeGroupConfiguration target, View source) {
    this.target = target;

    // Throws IllegalStateException if the view is missing or is not a WheelPicker.
    target.channelWidthPicker = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'channelWidthPicker'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    AirBridgeGroupConfiguration target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelWidthPicker = null;
  }
}
