/*
 * Fills the view fields of a PowerManagement instance from a view hierarchy and sends clicks from
 * eight of those views to its onClick method. The constructor looks up each view by id and casts
 * it to the field's type. It also keeps each clickable view in a private field so unbind can
 * detach its listener later without searching the hierarchy again. unbind works once: it nulls the
 * target's view fields and the stored views, and a second call throws.
 */
package com.android.netgeargenie.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

public class PowerManagement_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value is how a repeated unbind call is detected.
   */
  private PowerManagement target;

  /**
   * This and the seven View fields below each hold one clickable view, so unbind can clear its
   * listener directly.
   */
  private View viewc4d;

  private View view37a;

  private View view29a;

  private View view197;

  private View view2d6;

  private View view105;

  private View viewf52;

  private View viewf65;

  @UiThread
  public PowerManagement_ViewBinding(PowerManagement target) {
    // Binds against the window's decor view, so every id in the content layout is reachable;
    // setContentView must already have run, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerManagement_ViewBinding(final PowerManagement target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text only names the field in that error.
    target.enablePoESwitch = Utils.findRequiredViewAsType(source, R.id.enablePoESwitch, "field 'enablePoESwitch'", SwitchCompat.class);
    // Lookup and cast are split so the same View instance both fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.poeStandarsLL, "field 'poeStandarsLL' and method 'onClick'");
    target.poeStandarsLL = Utils.castView(view, R.id.poeStandarsLL, "field 'poeStandarsLL'", LinearLayout.class);
    viewc4d = view;
    // A DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same target.onClick, so that method must branch on the id
        // of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detectionTypeLL, "field 'detectionTypeLL' and method 'onClick'");
    target.detectionTypeLL = Utils.castView(view, R.id.detectionTypeLL, "field 'detectionTypeLL'", LinearLayout.class);
    view37a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.priorityLL, "field 'priorityLL' and method 'onClick'");
    target.priorityLL = Utils.castView(view, R.id.priorityLL, "field 'priorityLL'", LinearLayout.class);
    view29a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.powerLimitTypeLL, "field 'powerLimitTypeLL' and method 'onClick'");
    target.powerLimitTypeLL = Utils.castView(view, R.id.powerLimitTypeLL, "field 'powerLimitTypeLL'", LinearLayout.class);
    view197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detectedClassSwitch = Utils.findRequiredViewAsType(source, R.id.detectedClassSwitch, "field 'detectedClassSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.power_limit_watts_ll, "field 'mPowerLimitWattsLl' and method 'onClick'");
    target.mPowerLimitWattsLl = Utils.castView(view, R.id.power_limit_watts_ll, "field 'mPowerLimitWattsLl'", LinearLayout.class);
    view2d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", CustomButton.class);
    view105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlPicker = Utils.findRequiredViewAsType(source, R.id.rl_Picker, "field 'mRlPicker'", RelativeLayout.class);
    // Assigned as a plain View with no cast, so any view type with this id is accepted.
    target.mPickerWheelView = Utils.findRequiredView(source, R.id.picker_wheel_view, "field 'mPickerWheelView'");
    target.mPickerTitle = Utils.findRequiredViewAsType(source, R.id.mPickerTitle, "field 'mPickerTitle'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.mTvCancel, "field 'mTvCancel'", CustomTextView.class);
    viewf52 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDone, "field 'mTvDone' and method 'onClick'");
    target.mTvDone = Utils.castView(view, R.id.mTvDone, "field 'mTvDone'", CustomTextView.class);
    viewf65 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.poeStdTV = Utils.findRequiredViewAsType(source, R.id.poeStdTV, "field 'poeStdTV'", CustomTextView.class);
    target.detectionTypeTV = Utils.findRequiredViewAsType(source, R.id.detectionTypeTV, "field 'detectionTypeTV'", CustomTextView.class);
    target.priorityTV = Utils.findRequiredViewAsType(source, R.id.priorityTV, "field 'priorityTV'", CustomTextView.class);
    target.powerLimitTypeTV = Utils.findRequiredViewAsType(source, R.id.powerLimitTypeTV, "field 'powerLimitTypeTV'", CustomTextView.class);
    target.powerLimitWattsTV = Utils.findRequiredViewAsType(source, R.id.powerLimitWattsTV, "field 'powerLimitWattsTV'", CustomTextView.class);
    target.powerLimitWMaxValueTV = Utils.findRequiredViewAsType(source, R.id.powerLimitWMaxValueTV, "field 'powerLimitWMaxValueTV'", CustomTextView.class);
    // The portWheel field is filled from the main_wheel_center id, not an id matching its name.
    target.portWheel = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'portWheel'", WheelPicker.class);
    target.powerLimitSeekBar = Utils.findRequiredViewAsType(source, R.id.powerLimitSeekBar, "field 'powerLimitSeekBar'", SeekBar.class);
    target.powerLimitSeekBarLL = Utils.findRequiredViewAsType(source, R.id.powerLimitSeekBarLL, "field 'powerLimitSeekBarLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerManagement target = this.target;
    // Guards against a second unbind, which would otherwise dereference the stored views after
    // they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer keeps the target reachable.
    this.target = null;

    target.enablePoESwitch = null;
    target.poeStandarsLL = null;
    target.detectionTypeLL = null;
    target.priorityLL = null;
    target.powerLimitTypeLL = null;
    target.detectedClassSwitch = null;
    target.mPowerLimitWattsLl = null;
    target.saveButton = null;
    target.mRlPicker = null;
    target.mPickerWheelView = null;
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

    // Removing the listeners matters because each anonymous listener captures target and would
    // keep it alive through the view.
    viewc4d.setOnClickListener(null);
    viewc4d = null;
    view37a.setOnClickListener(null);
    view37a = null;
    view29a.setOnClickListener(null);
    view29a = null;
    view197.setOnClickListener(null);
    view197 = null;
    view2d6.setOnClickListener(null);
    view2d6 = null;
    view105.setOnClickListener(null);
    view105 = null;
    viewf52.setOnClickListener(null);
    viewf52 = null;
    viewf65.setOnClickListener(null);
    viewf65 = null;
  }
}
