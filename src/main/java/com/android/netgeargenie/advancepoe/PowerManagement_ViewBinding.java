/*
 * Fills the PowerManagement screen's view fields from a layout and sends taps on nine of those
 * views to the screen's single onClick method. Binding happens entirely in the constructor. Each
 * clickable view is also kept in a private field here, so unbind can later remove its listener
 * after the screen's own fields have been nulled. Bindings hold until unbind is called, which may
 * happen once only, because the target reference doubles as a "still bound" marker.
 */
package com.android.netgeargenie.advancepoe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

public class PowerManagement_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared, and unbind checks it first.
   */
  private PowerManagement target;

  /**
   * Clickable views are referenced here as well as in the target, because unbind clears the
   * target's fields before it detaches the listeners.
   */
  private View poeStandardsOptionsView;

  private View detectionTypeView;

  private View priorityView;

  private View powerLimitTypeView;

  private View powerLimitWattsView;

  private View saveButtonView;

  private View cancelView;

  private View doneView;

  private View poeStandardsInfoView;

  @UiThread
  public PowerManagement_ViewBinding(PowerManagement target) {
    // Uses the activity window's decor view as the root, so every id is searched across the whole
    // window. Required lookups fail for any id not yet inflated, so this needs the content view to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerManagement_ViewBinding(final PowerManagement target, View source) {
    this.target = target;

    View view;
    // Views that need only a field, and no listener, are found and cast in one step.
    target.enablePoESwitch = Utils.findRequiredViewAsType(source, R.id.enablePoESwitch, "field 'enablePoESwitch'", SwitchCompat.class);
    // For clickable views the plain View is found once, then cast for the field, and the same
    // reference gets the listener. The description names both the field and the method, for the
    // error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.poe_standard_options, "field 'poeStandardsOptions' and method 'onClick'");
    target.poeStandardsOptions = Utils.castView(view, R.id.poe_standard_options, "field 'poeStandardsOptions'", LinearLayout.class);
    poeStandardsOptionsView = view;
    // The debouncing listener drops rapid repeat taps before they reach the screen, so one quick
    // double tap yields a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners forward to this one onClick, so it has to tell the views apart from
        // the View passed in.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detectionTypeLL, "field 'detectionTypeLL' and method 'onClick'");
    target.detectionTypeLL = Utils.castView(view, R.id.detectionTypeLL, "field 'detectionTypeLL'", LinearLayout.class);
    detectionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.priorityLL, "field 'priorityLL' and method 'onClick'");
    target.priorityLL = Utils.castView(view, R.id.priorityLL, "field 'priorityLL'", LinearLayout.class);
    priorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.powerLimitTypeLL, "field 'powerLimitTypeLL' and method 'onClick'");
    target.powerLimitTypeLL = Utils.castView(view, R.id.powerLimitTypeLL, "field 'powerLimitTypeLL'", LinearLayout.class);
    powerLimitTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.power_limit_watts_ll, "field 'mPowerLimitWattsLl' and method 'onClick'");
    target.mPowerLimitWattsLl = Utils.castView(view, R.id.power_limit_watts_ll, "field 'mPowerLimitWattsLl'", LinearLayout.class);
    powerLimitWattsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", CustomButton.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The picker container and its title are only bound; of the picker views, only Cancel and Done
    // react to taps.
    target.mRlPicker = Utils.findRequiredViewAsType(source, R.id.rl_Picker, "field 'mRlPicker'", RelativeLayout.class);
    target.mPickerTitle = Utils.findRequiredViewAsType(source, R.id.mPickerTitle, "field 'mPickerTitle'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.mTvCancel, "field 'mTvCancel'", CustomTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDone, "field 'mTvDone' and method 'onClick'");
    target.mTvDone = Utils.castView(view, R.id.mTvDone, "field 'mTvDone'", CustomTextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These text views are display-only: they get fields but no listeners.
    target.poeStdTV = Utils.findRequiredViewAsType(source, R.id.poeStdTV, "field 'poeStdTV'", CustomTextView.class);
    target.detectionTypeTV = Utils.findRequiredViewAsType(source, R.id.detectionTypeTV, "field 'detectionTypeTV'", CustomTextView.class);
    target.priorityTV = Utils.findRequiredViewAsType(source, R.id.priorityTV, "field 'priorityTV'", CustomTextView.class);
    target.powerLimitTypeTV = Utils.findRequiredViewAsType(source, R.id.powerLimitTypeTV, "field 'powerLimitTypeTV'", CustomTextView.class);
    target.powerLimitWattsTV = Utils.findRequiredViewAsType(source, R.id.powerLimitWattsTV, "field 'powerLimitWattsTV'", CustomTextView.class);
    target.powerLimitWMaxValueTV = Utils.findRequiredViewAsType(source, R.id.powerLimitWMaxValueTV, "field 'powerLimitWMaxValueTV'", CustomTextView.class);
    // The field and the id it binds have different names, so the layout id has to be searched as
    // it is written.
    target.portWheel = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'portWheel'", WheelPicker.class);
    target.powerLimitSeekBar = Utils.findRequiredViewAsType(source, R.id.powerLimitSeekBar, "field 'powerLimitSeekBar'", SeekBar.class);
    target.powerLimitSeekBarLL = Utils.findRequiredViewAsType(source, R.id.powerLimitSeekBarLL, "field 'powerLimitSeekBarLL'", LinearLayout.class);
    // Bound from the id power_limit_watts_arrow, which differs from the field name.
    target.powerLimitArrowIV = Utils.findRequiredViewAsType(source, R.id.power_limit_watts_arrow, "field 'powerLimitArrowIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mIvPoeStandardInfo, "field 'poeStandardsInfo' and method 'onClick'");
    target.poeStandardsInfo = Utils.castView(view, R.id.mIvPoeStandardInfo, "field 'poeStandardsInfo'", ImageView.class);
    poeStandardsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlCurrentPower = Utils.findRequiredViewAsType(source, R.id.mLlCurrentPower, "field 'mLlCurrentPower'", LinearLayout.class);
    // Kept as a plain View, with no cast, since no specific widget type is asked for.
    target.mViewCurrentPower = Utils.findRequiredView(source, R.id.mViewCurrentPower, "field 'mViewCurrentPower'");
    target.mTvCurrentPower = Utils.findRequiredViewAsType(source, R.id.mTvCurrentPower, "field 'mTvCurrentPower'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerManagement target = this.target;
    // A second unbind throws instead of silently returning, which exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the marker is already set even if a later step fails.
    this.target = null;

    // After this, the screen's view fields read as null, so code in the screen that runs after
    // unbind must handle null views.
    target.enablePoESwitch = null;
    target.poeStandardsOptions = null;
    target.detectionTypeLL = null;
    target.priorityLL = null;
    target.powerLimitTypeLL = null;
    target.mPowerLimitWattsLl = null;
    target.saveButton = null;
    target.mRlPicker = null;
    target.mPickerTitle = null;
    target.mTvCancel = null;
    target.mTvDone = null;
    target.poeStdTV = null;
    target.detectionTypeTV = null;
    target.priorityTV = null;
    target.powerLimitTypeTV = null;
    target.powerLimitWattsTV = null;
    target.powerLimitWMaxValueTV = null;
    target.portWheel = null;
    target.powerLimitSeekBar = null;
    target.powerLimitSeekBarLL = null;
    target.powerLimitArrowIV = null;
    target.poeStandardsInfo = null;
    target.mLlCurrentPower = null;
    target.mViewCurrentPower = null;
    target.mTvCurrentPower = null;

    // Each listener is detached before its reference is dropped; reversing the two steps would
    // throw a NullPointerException. Detaching also stops the view holding a listener that captures
    // the target.
    poeStandardsOptionsView.setOnClickListener(null);
    poeStandardsOptionsView = null;
    detectionTypeView.setOnClickListener(null);
    detectionTypeView = null;
    priorityView.setOnClickListener(null);
    priorityView = null;
    powerLimitTypeView.setOnClickListener(null);
    powerLimitTypeView = null;
    powerLimitWattsView.setOnClickListener(null);
    powerLimitWattsView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    poeStandardsInfoView.setOnClickListener(null);
    poeStandardsInfoView = null;
  }
}
