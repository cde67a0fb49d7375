/*
 * Binds and clears the WheelPicker field of a SelectAirBridgeGroup. The constructor looks up the
 * view by id and stores it, and unbind sets the field to null and drops the target.
 */
package com.android.netgeargenie.wifi.airbridge;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;

public final class SelectAirBridgeGroup_ViewBinding implements Unbinder {
  private SelectAirBridgeGroup target;

  @UiThread
  public SelectAirBridgeGroup_ViewBinding(SelectAirBridgeGroup target) {
    // The window's decor view is used as the root, so the picker must already be in the content
    // view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAirBridgeGroup_ViewBinding(SelectAirBridgeGroup target, View source) {
    this.target = target;

    target.airBridgeGroupPicker = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'airBridgeGroupPicker'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    SelectAirBridgeGroup target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airBridgeGroupPicker = null;
  }
}
