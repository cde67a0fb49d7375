/*
 * Wires the firmware-policy screen's layout to the activity. The constructor looks up each
 * required view by id, casts it to the declared type and stores it in the activity's fields. It
 * also attaches a click listener to eighteen views, and all of them forward to the activity's
 * single onViewClicked handler. It keeps its own references to those clickable views so unbind can
 * later detach their listeners and null out every field it filled; after that the binding cannot
 * be reused. Construction must happen after the activity's content view is set, because a missing
 * id fails the lookup.
 */
package com.android.netgeargenie.firmware.firmwarepolicy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class FwPolicyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which also marks the binding as spent.
   */
  private FwPolicyActivity target;

  /**
   * References to each view that has a listener, kept so unbind can remove that listener. The
   * activity itself does not hold fields for all of them.
   */
  private View startView;

  private View endView;

  private View recurrenceDropDownView;

  private View sundayView;

  private View mondayView;

  private View tuesdayView;

  private View wednesdayView;

  private View thursdayView;

  private View fridayView;

  private View saturdayView;

  private View endOnDateView;

  private View btnStartView;

  private View btnEndView;

  private View btnSaveView;

  /**
   * The cancel and done controls below have no field in the activity, so this class is the only
   * holder of their references.
   */
  private View tvCancelView;

  private View tvDoneView;

  private View btnDoneView;

  private View btnCancelView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window hierarchy,
   * including the content view the activity has already set.
   */
  @UiThread
  public FwPolicyActivity_ViewBinding(FwPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source can be any view that contains the screen's ids, so the same binding can run against a
   * different root view.
   */
  @UiThread
  public FwPolicyActivity_ViewBinding(final FwPolicyActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each clickable view: the view is looked up once, cast into the
    // activity's field, saved for unbind, and then given its listener.
    View view;
    // Plain fields use a combined lookup and cast. A wrong widget type in the layout throws
    // IllegalStateException naming the field in the quoted description.
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.mTvStartDate, "field 'mTvStartDate'", CustomTextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.mTvEndDate, "field 'mTvEndDate'", CustomTextView.class);
    // Clickable views are fetched untyped first, so the same View can be cast for the field and
    // also kept as a plain View for detaching the listener later.
    view = Utils.findRequiredView(source, R.id.mLlStart, "field 'mLlStart' and method 'onViewClicked'");
    target.mLlStart = Utils.castView(view, R.id.mLlStart, "field 'mLlStart'", LinearLayout.class);
    startView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs on the main
    // thread, so a double tap does not fire onViewClicked twice. The handler tells views apart
    // only by the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The end row repeats the start row's pattern and keeps its own View reference for unbind.
    view = Utils.findRequiredView(source, R.id.mLlEnd, "field 'mLlEnd' and method 'onViewClicked'");
    target.mLlEnd = Utils.castView(view, R.id.mLlEnd, "field 'mLlEnd'", LinearLayout.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recurrence dropdown shares one handler with the start and end rows, so onViewClicked has
    // to branch on the clicked view.
    view = Utils.findRequiredView(source, R.id.mRlRecurrenceDropDown, "field 'mRlRecurrenceDropDown' and method 'onViewClicked'");
    target.mRlRecurrenceDropDown = Utils.castView(view, R.id.mRlRecurrenceDropDown, "field 'mRlRecurrenceDropDown'", RelativeLayout.class);
    recurrenceDropDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get a field but no click listener from this binding.
    target.mTvEndsOnDate = Utils.findRequiredViewAsType(source, R.id.mTvEndsOnDate, "field 'mTvEndsOnDate'", CustomTextView.class);
    target.mTvSelectedRecurrence = Utils.findRequiredViewAsType(source, R.id.mTvSelectedRecurrence, "field 'mTvSelectedRecurrence'", CustomTextView.class);
    target.mSpMonthly = Utils.findRequiredViewAsType(source, R.id.mSpMonthly, "field 'mSpMonthly'", AppCompatSpinner.class);
    target.mRlMonthly = Utils.findRequiredViewAsType(source, R.id.mRlMonthly, "field 'mRlMonthly'", RelativeLayout.class);
    // The seven weekday labels are each bound the same way and all their clicks land in
    // onViewClicked, so the handler tells the days apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.mTvSunday, "field 'mTvSunday' and method 'onViewClicked'");
    target.mTvSunday = Utils.castView(view, R.id.mTvSunday, "field 'mTvSunday'", CustomTextView.class);
    sundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvMonday, "field 'mTvMonday' and method 'onViewClicked'");
    target.mTvMonday = Utils.castView(view, R.id.mTvMonday, "field 'mTvMonday'", CustomTextView.class);
    mondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTuesday, "field 'mTvTuesday' and method 'onViewClicked'");
    target.mTvTuesday = Utils.castView(view, R.id.mTvTuesday, "field 'mTvTuesday'", CustomTextView.class);
    tuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvWednesday, "field 'mTvWednesday' and method 'onViewClicked'");
    target.mTvWednesday = Utils.castView(view, R.id.mTvWednesday, "field 'mTvWednesday'", CustomTextView.class);
    wednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvThursday, "field 'mTvThursday' and method 'onViewClicked'");
    target.mTvThursday = Utils.castView(view, R.id.mTvThursday, "field 'mTvThursday'", CustomTextView.class);
    thursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvFriday, "field 'mTvFriday' and method 'onViewClicked'");
    target.mTvFriday = Utils.castView(view, R.id.mTvFriday, "field 'mTvFriday'", CustomTextView.class);
    fridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSaturday, "field 'mTvSaturday' and method 'onViewClicked'");
    target.mTvSaturday = Utils.castView(view, R.id.mTvSaturday, "field 'mTvSaturday'", CustomTextView.class);
    saturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The weekday row container, the end-condition radio buttons and the occurrence-count input
    // are bound as fields only. mRbNever, mRbOn and mRbAfterNRec get no click binding here.
    target.mLlRepeatsOnWeekly = Utils.findRequiredViewAsType(source, R.id.mLlRepeatsOnWeekly, "field 'mLlRepeatsOnWeekly'", LinearLayout.class);
    target.mRbNever = Utils.findRequiredViewAsType(source, R.id.mRbNever, "field 'mRbNever'", AppCompatRadioButton.class);
    target.mRbOn = Utils.findRequiredViewAsType(source, R.id.mRbOn, "field 'mRbOn'", AppCompatRadioButton.class);
    // The end-on-date row is clickable on its own, separate from the mRbOn radio button bound just
    // above.
    view = Utils.findRequiredView(source, R.id.mLlEndOnDate, "field 'mLlEndOnDate' and method 'onViewClicked'");
    target.mLlEndOnDate = Utils.castView(view, R.id.mLlEndOnDate, "field 'mLlEndOnDate'", LinearLayout.class);
    endOnDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRbAfterNRec = Utils.findRequiredViewAsType(source, R.id.mRbAfterNRec, "field 'mRbAfterNRec'", AppCompatRadioButton.class);
    // The occurrence count uses the custom text input type, so a plain EditText in the layout
    // would fail the cast.
    target.mEtAfterRec = Utils.findRequiredViewAsType(source, R.id.mEtAfterRec, "field 'mEtAfterRec'", CustomTextInputEditText.class);
    target.mLlOpenRecurrenceView = Utils.findRequiredViewAsType(source, R.id.mLlOpenRecurrenceView, "field 'mLlOpenRecurrenceView'", LinearLayout.class);
    target.mTvPickerTitle = Utils.findRequiredViewAsType(source, R.id.mTvPickerTitle, "field 'mTvPickerTitle'", CustomTextView.class);
    // The field name differs from the resource id main_wheel_center. The description string uses
    // the field name, and that name is what appears in a lookup failure message.
    target.mainWheelCenter = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'mainWheelCenter'", WheelPicker.class);
    target.mRlPicker = Utils.findRequiredViewAsType(source, R.id.mRlPicker, "field 'mRlPicker'", RelativeLayout.class);
    // The start and end tab buttons both have listeners, while their selection indicators below
    // are plain View fields with no cast.
    view = Utils.findRequiredView(source, R.id.mBtnStart, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.mBtnStart, "field 'mBtnStart'", CustomButton.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredView without a type returns the View itself, so no cast check happens for the
    // selection indicator.
    target.mViewStartSelected = Utils.findRequiredView(source, R.id.mViewStartSelected, "field 'mViewStartSelected'");
    view = Utils.findRequiredView(source, R.id.mBtnEnd, "field 'mBtnEnd' and method 'onViewClicked'");
    target.mBtnEnd = Utils.castView(view, R.id.mBtnEnd, "field 'mBtnEnd'", CustomButton.class);
    btnEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewEndSelected = Utils.findRequiredView(source, R.id.mViewEndSelected, "field 'mViewEndSelected'");
    target.mLlTabLayout = Utils.findRequiredViewAsType(source, R.id.mLlTabLayout, "field 'mLlTabLayout'", LinearLayout.class);
    // The calendar and time picker widgets come from a library and the platform. The layout must
    // use these exact classes or their subclasses for the cast to pass.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.mCalendarView, "field 'mCalendarView'", MaterialCalendarView.class);
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.mTimePicker, "field 'mTimePicker'", TimePicker.class);
    target.mLlTimePicker = Utils.findRequiredViewAsType(source, R.id.mLlTimePicker, "field 'mLlTimePicker'", LinearLayout.class);
    target.mRlDateTimePicker = Utils.findRequiredViewAsType(source, R.id.mRlDateTimePicker, "field 'mRlDateTimePicker'", RelativeLayout.class);
    // The auto-upgrade switch, the scheduler container and the time zone label are fields only;
    // this binding attaches no change listener to them.
    target.mSwAutoUpgrade = Utils.findRequiredViewAsType(source, R.id.mSwAutoUpgrade, "field 'mSwAutoUpgrade'", SwitchCompat.class);
    target.mIvRecArrow = Utils.findRequiredViewAsType(source, R.id.mIvRecArrow, "field 'mIvRecArrow'", ImageView.class);
    target.mLlScheduler = Utils.findRequiredViewAsType(source, R.id.mLlScheduler, "field 'mLlScheduler'", LinearLayout.class);
    target.mTvTimeZone = Utils.findRequiredViewAsType(source, R.id.mTvTimeZone, "field 'mTvTimeZone'", CustomTextView.class);
    // The save button is the last view here that gets both a field and a listener.
    view = Utils.findRequiredView(source, R.id.mBtnSave, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.mBtnSave, "field 'mBtnSave'", CustomButton.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRecError = Utils.findRequiredViewAsType(source, R.id.mTvRecError, "field 'mTvRecError'", CustomTextView.class);
    // The last four clickable controls have only a method binding. Their description mentions just
    // 'onViewClicked', and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDone, "method 'onViewClicked'");
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnDone, "method 'onViewClicked'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnCancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FwPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the guard above trips on any reentry even if a later
    // step throws.
    this.target = null;

    // Nulling each view field lets the activity drop its references to the view hierarchy. Any
    // code in the activity that runs after unbind sees null fields.
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mLlStart = null;
    target.mLlEnd = null;
    target.mRlRecurrenceDropDown = null;
    target.mTvEndsOnDate = null;
    target.mTvSelectedRecurrence = null;
    target.mSpMonthly = null;
    target.mRlMonthly = null;
    target.mTvSunday = null;
    target.mTvMonday = null;
    target.mTvTuesday = null;
    target.mTvWednesday = null;
    target.mTvThursday = null;
    target.mTvFriday = null;
    target.mTvSaturday = null;
    target.mLlRepeatsOnWeekly = null;
    target.mRbNever = null;
    target.mRbOn = null;
    target.mLlEndOnDate = null;
    target.mRbAfterNRec = null;
    target.mEtAfterRec = null;
    target.mLlOpenRecurrenceView = null;
    target.mTvPickerTitle = null;
    target.mainWheelCenter = null;
    target.mRlPicker = null;
    target.mBtnStart = null;
    target.mViewStartSelected = null;
    target.mBtnEnd = null;
    target.mViewEndSelected = null;
    target.mLlTabLayout = null;
    target.mCalendarView = null;
    target.mTimePicker = null;
    target.mLlTimePicker = null;
    target.mRlDateTimePicker = null;
    target.mSwAutoUpgrade = null;
    target.mIvRecArrow = null;
    target.mLlScheduler = null;
    target.mTvTimeZone = null;
    target.mBtnSave = null;
    target.mTvRecError = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener, which captured target. The view reference is then dropped too.
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    recurrenceDropDownView.setOnClickListener(null);
    recurrenceDropDownView = null;
    sundayView.setOnClickListener(null);
    sundayView = null;
    mondayView.setOnClickListener(null);
    mondayView = null;
    tuesdayView.setOnClickListener(null);
    tuesdayView = null;
    wednesdayView.setOnClickListener(null);
    wednesdayView = null;
    thursdayView.setOnClickListener(null);
    thursdayView = null;
    fridayView.setOnClickListener(null);
    fridayView = null;
    saturdayView.setOnClickListener(null);
    saturdayView = null;
    endOnDateView.setOnClickListener(null);
    endOnDateView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnEndView.setOnClickListener(null);
    btnEndView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    // The four method-only controls are detached the same way, because this binding held their
    // only references here.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
