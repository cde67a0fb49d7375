/*
 * Binds the views of a PoE schedule layout onto fields of a CreatePoeSchedules screen and sends
 * clicks on 24 of those views to the screen's single onClick method. The constructor looks up each
 * view by resource id under a root view, casts it to the field's declared type and stores it on
 * the target. For each clickable view it also keeps its own reference, so the listener can be
 * removed later. Both constructor and unbind share the target reference: the constructor fills the
 * screen's fields, and unbind clears the target, nulls the 44 bound fields and detaches every
 * listener. The binder is built once on the UI thread after the layout exists and is unbound once;
 * a second unbind throws.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.google.android.material.textfield.TextInputLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CreatePoeSchedules_ViewBinding implements Unbinder {
    /**
     * Screen whose fields are filled in. The constructor sets it and unbind resets it to null, and
     * unbind treats null as the sign that bindings were already cleared.
     */
    private CreatePoeSchedules target;

    /**
     * Each View field below holds one clickable view so unbind can remove its listener. This
     * includes views the screen has no field for, such as the time and dialog cancel and done
     * controls.
     */
    private View tvStartTime;

    private View tvEndTime;

    private View tvDateNone;

    private View tvEndDateNone;

    private View tvStartDate;

    private View tvEndDate;

    private View tvSunday;

    private View tvMonday;

    private View tvTuesday;

    private View tvWednesday;

    private View tvThursday;

    private View tvFriday;

    private View tvSaturday;

    private View tvCancelSchedule;

    private View radioDaily;

    private View radioNone;

    private View radioWeekly;

    private View btnSave;

    private View btnSavePickPorts;

    private View btnDeleteSchedule;

    private View tvCancelTime;

    private View tvDoneTime;

    private View tvDone;

    private View tvCancel;

    /**
     * Binds against the window's decor view, so the screen's content view must already be set.
     * Otherwise the required lookups below find nothing and throw.
     */
    @UiThread
    public CreatePoeSchedules_ViewBinding(CreatePoeSchedules target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root, so the same bindings work on any view tree that holds these ids.
     * Every lookup uses a findRequired variant, which throws IllegalStateException quoting the
     * field description when an id is absent or the view has another type. A layout missing one
     * control therefore fails here, not later with a null field.
     */
    @UiThread
    public CreatePoeSchedules_ViewBinding(final CreatePoeSchedules target, View source) {
        // Stored first so unbind can later tell whether this binding is still live.
        this.target = target;

        // Reused for each clickable view: looked up once, cast into the target field, kept in the
        // matching binder field, then given a listener.
        View view;
        // Views without click handling are looked up and cast in a single call.
        target.mEtScheduleName = Utils.findRequiredViewAsType(source, R.id.mEtScheduleName, "field 'mEtScheduleName'", EditText.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.mCalendarView, "field 'mCalendarView'", MaterialCalendarView.class);
        // mCalendarLayout and mTimePickerLayout are bound as plain View, so no cast can fail for
        // them.
        target.mCalendarLayout = Utils.findRequiredView(source, R.id.mCalendarLayout, "field 'mCalendarLayout'");
        target.mTimePickerLayout = Utils.findRequiredView(source, R.id.mTimePickerLayout, "field 'mTimePickerLayout'");
        target.mLlAllTime = Utils.findRequiredViewAsType(source, R.id.mLlAllTime, "field 'mLlAllTime'", LinearLayout.class);
        target.mTxtScheduleName = Utils.findRequiredViewAsType(source, R.id.mTxtScheduleName, "field 'mTxtScheduleName'", TextInputLayout.class);
        target.mSwitchAllday = Utils.findRequiredViewAsType(source, R.id.mSwitchAllday, "field 'mSwitchAllday'", SwitchCompat.class);
        // The description names both the field and the method, so a lookup failure message tells
        // which binding needed the view.
        view = Utils.findRequiredView(source, R.id.mTvStartTime, "field 'mTvStartTime' and method 'onClick'");
        target.mTvStartTime = Utils.castView(view, R.id.mTvStartTime, "field 'mTvStartTime'", TextView.class);
        tvStartTime = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs its pending
        // re-enable, so a quick double tap reaches onClick once. Every handler in this constructor
        // forwards the clicked view to the same target.onClick, which has to tell sources apart by
        // the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvEndTime, "field 'mTvEndTime' and method 'onClick'");
        target.mTvEndTime = Utils.castView(view, R.id.mTvEndTime, "field 'mTvEndTime'", TextView.class);
        tvEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mtvNone = Utils.findRequiredViewAsType(source, R.id.mtvNone, "field 'mtvNone'", TextView.class);
        target.mTvDaily = Utils.findRequiredViewAsType(source, R.id.mTvDaily, "field 'mTvDaily'", TextView.class);
        target.mTvWeekly = Utils.findRequiredViewAsType(source, R.id.mTvWeekly, "field 'mTvWeekly'", TextView.class);
        // The two "none" date labels follow the same sequence as the time labels: field, binder
        // reference, listener.
        view = Utils.findRequiredView(source, R.id.mTvDateNone, "field 'mTvDateNone' and method 'onClick'");
        target.mTvDateNone = Utils.castView(view, R.id.mTvDateNone, "field 'mTvDateNone'", TextView.class);
        tvDateNone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvEndDateNone, "field 'mTvEndDateNone' and method 'onClick'");
        target.mTvEndDateNone = Utils.castView(view, R.id.mTvEndDateNone, "field 'mTvEndDateNone'", TextView.class);
        tvEndDateNone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mTvRecursText gets no listener; only the screen's field is set.
        target.mTvRecursText = Utils.findRequiredViewAsType(source, R.id.mTvRecursText, "field 'mTvRecursText'", TextView.class);
        // The start and end date labels also forward to onClick, while the calendar view bound
        // above gets no listener here.
        view = Utils.findRequiredView(source, R.id.mTvStartDate, "field 'mTvStartDate' and method 'onClick'");
        target.mTvStartDate = Utils.castView(view, R.id.mTvStartDate, "field 'mTvStartDate'", TextView.class);
        tvStartDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvEndDate, "field 'mTvEndDate' and method 'onClick'");
        target.mTvEndDate = Utils.castView(view, R.id.mTvEndDate, "field 'mTvEndDate'", TextView.class);
        tvEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each of the seven weekday labels gets its own binder field and listener, and all of them
        // share target.onClick.
        view = Utils.findRequiredView(source, R.id.mTvSunday, "field 'mTvSunday' and method 'onClick'");
        target.mTvSunday = Utils.castView(view, R.id.mTvSunday, "field 'mTvSunday'", TextView.class);
        tvSunday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvMonday, "field 'mTvMonday' and method 'onClick'");
        target.mTvMonday = Utils.castView(view, R.id.mTvMonday, "field 'mTvMonday'", TextView.class);
        tvMonday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvTuesday, "field 'mTvTuesday' and method 'onClick'");
        target.mTvTuesday = Utils.castView(view, R.id.mTvTuesday, "field 'mTvTuesday'", TextView.class);
        tvTuesday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvWednesday, "field 'mTvWednesday' and method 'onClick'");
        target.mTvWednesday = Utils.castView(view, R.id.mTvWednesday, "field 'mTvWednesday'", TextView.class);
        tvWednesday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvThursday, "field 'mTvThursday' and method 'onClick'");
        target.mTvThursday = Utils.castView(view, R.id.mTvThursday, "field 'mTvThursday'", TextView.class);
        tvThursday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvFriday, "field 'mTvFriday' and method 'onClick'");
        target.mTvFriday = Utils.castView(view, R.id.mTvFriday, "field 'mTvFriday'", TextView.class);
        tvFriday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvSaturday, "field 'mTvSaturday' and method 'onClick'");
        target.mTvSaturday = Utils.castView(view, R.id.mTvSaturday, "field 'mTvSaturday'", TextView.class);
        tvSaturday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three calendar labels are display-only here, with no click routing.
        target.mTvSelectDate = Utils.findRequiredViewAsType(source, R.id.mTvSelectDate, "field 'mTvSelectDate'", TextView.class);
        target.mTvStartDateCalender = Utils.findRequiredViewAsType(source, R.id.mTvStartDateCalender, "field 'mTvStartDateCalender'", TextView.class);
        target.mTvEndDateCalender = Utils.findRequiredViewAsType(source, R.id.mTvEndDateCalender, "field 'mTvEndDateCalender'", TextView.class);
        // The schedule cancel label is both a screen field and a click source.
        view = Utils.findRequiredView(source, R.id.mTvCancelSchedule, "field 'mTvCancelSchedule' and method 'onClick'");
        target.mTvCancelSchedule = Utils.castView(view, R.id.mTvCancelSchedule, "field 'mTvCancelSchedule'", TextView.class);
        tvCancelSchedule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three radio buttons route taps through setOnClickListener, so onClick fires on a
        // user tap and not when the checked state is changed from code.
        view = Utils.findRequiredView(source, R.id.mRadioDaily, "field 'mRadioDaily' and method 'onClick'");
        target.mRadioDaily = Utils.castView(view, R.id.mRadioDaily, "field 'mRadioDaily'", RadioButton.class);
        radioDaily = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRadioNone, "field 'mRadioNone' and method 'onClick'");
        target.mRadioNone = Utils.castView(view, R.id.mRadioNone, "field 'mRadioNone'", RadioButton.class);
        radioNone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRadioWeekly, "field 'mRadioWeekly' and method 'onClick'");
        target.mRadioWeekly = Utils.castView(view, R.id.mRadioWeekly, "field 'mRadioWeekly'", RadioButton.class);
        radioWeekly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The five layout containers are bound without listeners, as are the delete row and scroll
        // view that follow.
        target.mLlNoneDate = Utils.findRequiredViewAsType(source, R.id.mLlNoneDate, "field 'mLlNoneDate'", LinearLayout.class);
        // The field mLlWeeklydays is bound to the id llWeeklydays, whose name lacks the m prefix
        // the other ids use. The field name and the id have to stay matched exactly as written
        // here.
        target.mLlWeeklydays = Utils.findRequiredViewAsType(source, R.id.llWeeklydays, "field 'mLlWeeklydays'", LinearLayout.class);
        target.mLlDaily = Utils.findRequiredViewAsType(source, R.id.mLlDaily, "field 'mLlDaily'", LinearLayout.class);
        target.mLlStartDate = Utils.findRequiredViewAsType(source, R.id.mLlStartDate, "field 'mLlStartDate'", LinearLayout.class);
        target.mLlEndDate = Utils.findRequiredViewAsType(source, R.id.mLlEndDate, "field 'mLlEndDate'", LinearLayout.class);
        target.mRlDeleteSchedule = Utils.findRequiredViewAsType(source, R.id.mRlDeleteSchedule, "field 'mRlDeleteSchedule'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        target.mViewDelete = Utils.findRequiredView(source, R.id.mViewDelete, "field 'mViewDelete'");
        target.mViewCalenderDate = Utils.findRequiredView(source, R.id.mViewCalenderDate, "field 'mViewCalenderDate'");
        // The three buttons are cast to CustomButton, so the layout must use that class or a
        // subclass at these ids, or castView throws.
        view = Utils.findRequiredView(source, R.id.mBtnSave, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.mBtnSave, "field 'mBtnSave'", CustomButton.class);
        btnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnSavePickPorts, "field 'mBtnSavePickPorts' and method 'onClick'");
        target.mBtnSavePickPorts = Utils.castView(view, R.id.mBtnSavePickPorts, "field 'mBtnSavePickPorts'", CustomButton.class);
        btnSavePickPorts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnDeleteSchedule, "field 'mBtnDeleteSchedule' and method 'onClick'");
        target.mBtnDeleteSchedule = Utils.castView(view, R.id.mBtnDeleteSchedule, "field 'mBtnDeleteSchedule'", CustomButton.class);
        btnDeleteSchedule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mTimePicker is the last view bound to a screen field; the views after it feed only
        // onClick.
        target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.mTimePicker, "field 'mTimePicker'", TimePicker.class);
        // The four views from here on have a click handler but no screen field. Their descriptions
        // mention only the method, and the binder field is the only reference kept to each of
        // them.
        view = Utils.findRequiredView(source, R.id.mTvCancelTime, "method 'onClick'");
        tvCancelTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvDoneTime, "method 'onClick'");
        tvDoneTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvDone, "method 'onClick'");
        tvDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onClick'");
        tvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears everything the constructor set: first the screen's fields, then the listeners.
     * Reading target into a local lets this.target be nulled at once while the local still serves
     * the assignments below.
     */
    @Override
    @CallSuper
    public void unbind() {
        CreatePoeSchedules target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this also drops the binder's hold on the screen.
        this.target = null;

        // After these assignments, any code in the screen that reads these fields sees null.
        target.mEtScheduleName = null;
        target.mCalendarView = null;
        target.mCalendarLayout = null;
        target.mTimePickerLayout = null;
        target.mLlAllTime = null;
        target.mTxtScheduleName = null;
        target.mSwitchAllday = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mtvNone = null;
        target.mTvDaily = null;
        target.mTvWeekly = null;
        target.mTvDateNone = null;
        target.mTvEndDateNone = null;
        target.mTvRecursText = null;
        target.mTvStartDate = null;
        target.mTvEndDate = null;
        target.mTvSunday = null;
        target.mTvMonday = null;
        target.mTvTuesday = null;
        target.mTvWednesday = null;
        target.mTvThursday = null;
        target.mTvFriday = null;
        target.mTvSaturday = null;
        target.mTvSelectDate = null;
        target.mTvStartDateCalender = null;
        target.mTvEndDateCalender = null;
        target.mTvCancelSchedule = null;
        target.mRadioDaily = null;
        target.mRadioNone = null;
        target.mRadioWeekly = null;
        target.mLlNoneDate = null;
        target.mLlWeeklydays = null;
        target.mLlDaily = null;
        target.mLlStartDate = null;
        target.mLlEndDate = null;
        target.mRlDeleteSchedule = null;
        target.mScrollView = null;
        target.mViewDelete = null;
        target.mViewCalenderDate = null;
        target.mBtnSave = null;
        target.mBtnSavePickPorts = null;
        target.mBtnDeleteSchedule = null;
        target.mTimePicker = null;

        // Each listener is removed before the reference is dropped, because the anonymous listener
        // captures target. Otherwise the view would keep the screen reachable for as long as it
        // lives. None of these fields is null here, since the constructor set all 24.
        tvStartTime.setOnClickListener(null);
        tvStartTime = null;
        tvEndTime.setOnClickListener(null);
        tvEndTime = null;
        tvDateNone.setOnClickListener(null);
        tvDateNone = null;
        tvEndDateNone.setOnClickListener(null);
        tvEndDateNone = null;
        tvStartDate.setOnClickListener(null);
        tvStartDate = null;
        tvEndDate.setOnClickListener(null);
        tvEndDate = null;
        tvSunday.setOnClickListener(null);
        tvSunday = null;
        tvMonday.setOnClickListener(null);
        tvMonday = null;
        tvTuesday.setOnClickListener(null);
        tvTuesday = null;
        tvWednesday.setOnClickListener(null);
        tvWednesday = null;
        tvThursday.setOnClickListener(null);
        tvThursday = null;
        tvFriday.setOnClickListener(null);
        tvFriday = null;
        tvSaturday.setOnClickListener(null);
        tvSaturday = null;
        tvCancelSchedule.setOnClickListener(null);
        tvCancelSchedule = null;
        radioDaily.setOnClickListener(null);
        radioDaily = null;
        radioNone.setOnClickListener(null);
        radioNone = null;
        radioWeekly.setOnClickListener(null);
        radioWeekly = null;
        btnSave.setOnClickListener(null);
        btnSave = null;
        btnSavePickPorts.setOnClickListener(null);
        btnSavePickPorts = null;
        btnDeleteSchedule.setOnClickListener(null);
        btnDeleteSchedule = null;
        // These four views were never stored on the screen, so this is the only place their
        // listeners are removed.
        tvCancelTime.setOnClickListener(null);
        tvCancelTime = null;
        tvDoneTime.setOnClickListener(null);
        tvDoneTime = null;
        tvDone.setOnClickListener(null);
        tvDone = null;
        tvCancel.setOnClickListener(null);
        tvCancel = null;
    }
}
