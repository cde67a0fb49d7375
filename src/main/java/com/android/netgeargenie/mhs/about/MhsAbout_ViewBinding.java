/*
 * Binds each of the About screen's eighteen CustomTextView fields to the view with the same id,
 * and clears them all on unbind. A single missing or wrongly typed view stops the binding, so the
 * about layout must define every id. After unbind the fields are null, and code that still touches
 * them will fail.
 */
package com.android.netgeargenie.mhs.about;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class MhsAbout_ViewBinding implements Unbinder {
  private MhsAbout target;

  /**
   * Looks views up from the window's decor view, which holds the content only after
   * setContentView.
   */
  @UiThread
  public MhsAbout_ViewBinding(MhsAbout target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same fields can be bound against a view other than the window.
   */
  @UiThread
  public MhsAbout_ViewBinding(MhsAbout target, View source) {
    this.target = target;

    // Each lookup checks both presence and type and throws with the quoted field name when either
    // check fails.
    target.mTvFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.mTvFirmwareVersion, "field 'mTvFirmwareVersion'", CustomTextView.class);
    target.mTvFirmwareBuildDate = Utils.findRequiredViewAsType(source, R.id.mTvFirmwareBuildDate, "field 'mTvFirmwareBuildDate'", CustomTextView.class);
    target.mTvHardwareVersion = Utils.findRequiredViewAsType(source, R.id.mTvHardwareVersion, "field 'mTvHardwareVersion'", CustomTextView.class);
    target.mTvPriVersion = Utils.findRequiredViewAsType(source, R.id.mTvPriVersion, "field 'mTvPriVersion'", CustomTextView.class);
    target.mTvLocalGUIVersion = Utils.findRequiredViewAsType(source, R.id.mTvLocalGUIVersion, "field 'mTvLocalGUIVersion'", CustomTextView.class);
    target.mTvBatteryTemperature = Utils.findRequiredViewAsType(source, R.id.mTvBatteryTemperature, "field 'mTvBatteryTemperature'", CustomTextView.class);
    target.mTvCurrentTemperature = Utils.findRequiredViewAsType(source, R.id.mTvCurrentTemperature, "field 'mTvCurrentTemperature'", CustomTextView.class);
    target.mTvCurrentVoltage = Utils.findRequiredViewAsType(source, R.id.mTvCurrentVoltage, "field 'mTvCurrentVoltage'", CustomTextView.class);
    target.mTvPowerState = Utils.findRequiredViewAsType(source, R.id.mTvPowerState, "field 'mTvPowerState'", CustomTextView.class);
    target.mTvUpTime = Utils.findRequiredViewAsType(source, R.id.mTvUpTime, "field 'mTvUpTime'", CustomTextView.class);
    target.mTvWifiStatus = Utils.findRequiredViewAsType(source, R.id.mTvWifiStatus, "field 'mTvWifiStatus'", CustomTextView.class);
    target.mTvEthernetPort = Utils.findRequiredViewAsType(source, R.id.mTvEthernetPort, "field 'mTvEthernetPort'", CustomTextView.class);
    target.mTvLEDBlinking = Utils.findRequiredViewAsType(source, R.id.mTvLEDBlinking, "field 'mTvLEDBlinking'", CustomTextView.class);
    target.mTvFactoryResetButton = Utils.findRequiredViewAsType(source, R.id.mTvFactoryResetButton, "field 'mTvFactoryResetButton'", CustomTextView.class);
    target.mTvScreenBrightness = Utils.findRequiredViewAsType(source, R.id.mTvScreenBrightness, "field 'mTvScreenBrightness'", CustomTextView.class);
    target.mTvTetheringMode = Utils.findRequiredViewAsType(source, R.id.mTvTetheringMode, "field 'mTvTetheringMode'", CustomTextView.class);
    target.mTvDataOffload = Utils.findRequiredViewAsType(source, R.id.mTvDataOffload, "field 'mTvDataOffload'", CustomTextView.class);
    // The serial number is bound last here but is still required like the others.
    target.mTvSerialNo = Utils.findRequiredViewAsType(source, R.id.mTvSerialNo, "field 'mTvSerialNo'", CustomTextView.class);
  }

  /**
   * Nulls exactly the fields the constructor set, so the two lists must stay in step when a field
   * is added or removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    MhsAbout target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFirmwareVersion = null;
    target.mTvFirmwareBuildDate = null;
    target.mTvHardwareVersion = null;
    target.mTvPriVersion = null;
    target.mTvLocalGUIVersion = null;
    target.mTvBatteryTemperature = null;
    target.mTvCurrentTemperature = null;
    target.mTvCurrentVoltage = null;
    target.mTvPowerState = null;
    target.mTvUpTime = null;
    target.mTvWifiStatus = null;
    target.mTvEthernetPort = null;
    target.mTvLEDBlinking = null;
    target.mTvFactoryResetButton = null;
    target.mTvScreenBrightness = null;
    target.mTvTetheringMode = null;
    target.mTvDataOffload = null;
    target.mTvSerialNo = null;
  }
}
