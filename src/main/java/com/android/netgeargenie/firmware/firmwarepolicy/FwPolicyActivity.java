package com.android.netgeargenie.firmware.firmwarepolicy;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.local.FwPolicyModel;
import com.android.netgeargenie.data.model.local.FwPolicyRecurrenceModel;
import com.android.netgeargenie.decorators.FwEventDecorator;
import com.android.netgeargenie.decorators.FwPolicyCalenderBlueRoundSelectorDecorator;
import com.android.netgeargenie.decorators.FwPolicyCalenderBlueSelectorDecorator;
import com.android.netgeargenie.decorators.FwPolicySelectorDecorator;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.Time;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Screen for viewing and editing the firmware upgrade policy.
 */
public class FwPolicyActivity extends BaseActivity implements FwPolicyNavigator, CompoundButton.OnCheckedChangeListener,
                                                              OnDateSelectedListener, TimePicker.OnTimeChangedListener {

    private final String TAG = FwPolicyActivity.class.getSimpleName();
    @BindView(R.id.mSwAutoUpgrade)
    SwitchCompat mSwAutoUpgrade;
    @BindView(R.id.mLlOpenRecurrenceView)
    LinearLayout mLlOpenRecurrenceView;
    @BindView(R.id.mLlStart)
    LinearLayout mLlStart;
    @BindView(R.id.mLlEnd)
    LinearLayout mLlEnd;
    @BindView(R.id.mTvStartDate)
    CustomTextView mTvStartDate;
    @BindView(R.id.mTvEndDate)
    CustomTextView mTvEndDate;
    @BindView(R.id.mCalendarView)
    MaterialCalendarView mCalendarView;
    @BindView(R.id.mViewStartSelected)
    View mViewStartSelected;
    @BindView(R.id.mViewEndSelected)
    View mViewEndSelected;
    @BindView(R.id.mBtnStart)
    CustomButton mBtnStart;
    @BindView(R.id.mBtnEnd)
    CustomButton mBtnEnd;
    @BindView(R.id.mTimePicker)
    TimePicker mTimePicker;
    @BindView(R.id.mTvTimeZone)
    CustomTextView mTvTimeZone;
    @BindView(R.id.mRlRecurrenceDropDown)
    RelativeLayout mRlRecurrenceDropDown;
    @BindView(R.id.mIvRecArrow)
    ImageView mIvRecArrow;
    @BindView(R.id.mLlRepeatsOnWeekly)
    LinearLayout mLlRepeatsOnWeekly;
    @BindView(R.id.mBtnSave)
    CustomButton mBtnSave;
    @BindView(R.id.mTvSunday)
    CustomTextView mTvSunday;
    @BindView(R.id.mTvMonday)
    CustomTextView mTvMonday;
    @BindView(R.id.mTvTuesday)
    CustomTextView mTvTuesday;
    @BindView(R.id.mTvWednesday)
    CustomTextView mTvWednesday;
    @BindView(R.id.mTvThursday)
    CustomTextView mTvThursday;
    @BindView(R.id.mTvFriday)
    CustomTextView mTvFriday;
    @BindView(R.id.mTvSaturday)
    CustomTextView mTvSaturday;
    @BindView(R.id.mTvRecError)
    CustomTextView mTvRecError;
    @BindView(R.id.mTvSelectedRecurrence)
    CustomTextView mTvSelectedRecurrence;
    @BindView(R.id.mTvPickerTitle)
    CustomTextView mTvPickerTitle;
    @BindView(R.id.mRbNever)
    AppCompatRadioButton mRbNever;
    @BindView(R.id.mRbOn)
    AppCompatRadioButton mRbOn;
    @BindView(R.id.mRbAfterNRec)
    AppCompatRadioButton mRbAfterNRec;
    @BindView(R.id.mEtAfterRec)
    CustomTextInputEditText mEtAfterRec;
    @BindView(R.id.mLlScheduler)
    LinearLayout mLlScheduler;
    @BindView(R.id.mRlDateTimePicker)
    RelativeLayout mRlDateTimePicker;
    @BindView(R.id.mTvEndsOnDate)
    CustomTextView mTvEndsOnDate;
    @BindView(R.id.mLlEndOnDate)
    LinearLayout mLlEndOnDate;
    @BindView(R.id.mLlTimePicker)
    LinearLayout mLlTimePicker;
    @BindView(R.id.mLlTabLayout)
    LinearLayout mLlTabLayout;

    @BindView(R.id.mRlPicker)
    RelativeLayout mRlPicker;
    @BindView(R.id.main_wheel_center)
    WheelPicker mainWheelCenter;//Wheel Picker main


    //-------------Middle Section-------------------

    @BindView(R.id.mRlMonthly)
    RelativeLayout mRlMonthly;
    @BindView(R.id.mSpMonthly)
    AppCompatSpinner mSpMonthly;
    //View model
    @Inject
    FwPolicyViewModel viewModel;
    @Inject
    DataManager dataManager;
    private Activity activity;
    /**
     * dateTimePickerOpen is true when the shared date picker was last opened for start and end,
     * and false for the ends-on date. startSelected says whether the calendar and time picker edit
     * the start or the end.
     */
    private boolean dateTimePickerOpen = false, startSelected = true;
    /**
     * Working copies edited by the pickers. Start and end reach the policy model on Done; ends-on
     * reaches it through saveEndsOnDate.
     */
    private Date startDate, endDate, endsOnDate;
    private Time startTime, endTime;
    /**
     * The policy being edited and sent on save. The setters create it on demand when it is still
     * null.
     */
    private FwPolicyModel policyModel;

    /**
     * This method is used to initialize views and the view model navigator
     */
    private void initialize() {
        // Set first so that callbacks from the view model reach this screen.
        getViewModel().setNavigator(this);
        hideRecurrenceViews();
        setDefaultValues();
        setupRecurrenceWheel();
        setupCalendar();
    }

    /**
     * This method is used to reset label text
     *
     * @param isStart check for start date
     */

    private void updateDateLabel(boolean isStart, Date date) {
        // The date parameter is used only for the null check. The label text comes from the
        // startDate or endDate field, so that field must be assigned before this call.
        if (date == null) {
            resetDateLabel(isStart);
        } else if (isStart) {
            updateStartDateLabel();
        } else {
            updateEndDateLabel();
        }
    }

    /**
     * This method is used to setup material call date view
     */
    private void setupCalendar() {
        mCalendarView.setOnDateChangedListener(this);
        mCalendarView.setShowOtherDates(2);
        // Days before the current date cannot be picked.
        mCalendarView.state().edit().setMinimumDate(getViewModel().getCurrentDate()).commit();
        mCalendarView.addDecorator(new FwPolicySelectorDecorator(activity));
        mCalendarView.setTileSize(7);
        mCalendarView.setTileSizeDp(35);
    }

    /**
     * This method is used to populate form
     *
     * @param object of {@link FwPolicyModel}
     */
    private void populateForm(FwPolicyModel object) {
        if (object != null) {

            // policyModel is built from the received object and is the instance the screen edits
            // from here on. The dates and times below are read from object itself.
            policyModel = new FwPolicyModel(object);
            // This must follow the policyModel assignment. If the switch state changes, its
            // listener calls setAutoUpgrade, which writes "1" or "0" into policyModel and shows or
            // hides the scheduler.
            setAutoUpgradeSwitch(object.getAutoUpgrade());

            startDate = object.getStartDate();
            startTime = object.getStartTime();
            endDate = object.getEndDate();
            endTime = object.getEndTime();

            updateDateLabel(true, startDate);
            updateDateLabel(false, endDate);
            // applyFrequency creates the recurrence object for the saved frequency when it is
            // missing. An empty frequency leaves the label at its "none" default.
            applyFrequency(object);

            updateTimeZoneLabel();
        }
    }

    /**
     * This method is used to set daily recurrence
     */
    private void showDailyRecurrence() {
        mLlOpenRecurrenceView.setVisibility(View.VISIBLE);
        mLlRepeatsOnWeekly.setVisibility(View.GONE);
        mRlMonthly.setVisibility(View.GONE);

        if (policyModel == null) {
            policyModel = new FwPolicyModel();
        }
        if (policyModel.getDailyRecurrence() == null) {
            policyModel.setDailyRecurrence(new FwPolicyRecurrenceModel());
        }

        applyRecurrenceModel(policyModel.getDailyRecurrence());
    }

    /**
     * This method is used to set monthly recurrence
     */
    private void showMonthlyRecurrence() {
        mLlOpenRecurrenceView.setVisibility(View.VISIBLE);
        mLlRepeatsOnWeekly.setVisibility(View.GONE);
        mRlMonthly.setVisibility(View.VISIBLE);
        updateEndsOnLabel();

        if (policyModel == null) {
            policyModel = new FwPolicyModel();
        }
        if (policyModel.getMonthlyRecurrence() == null) {
            policyModel.setMonthlyRecurrence(new FwPolicyRecurrenceModel());
        }
        applyRecurrenceModel(policyModel.getMonthlyRecurrence());
        setupMonthlySpinner();
    }

    /**
     * this method is used to setup top side view according to Start and End date selection of the user
     *
     * @param argStart check for start and end date selection
     */
    private void selectStartOrEnd(boolean argStart) {
        startSelected = argStart;
        if (argStart) {
            mBtnStart.setTextColor(ContextCompat.getColor(activity, R.color.azure));
            mBtnEnd.setTextColor(ContextCompat.getColor(activity, R.color.coolGreyTwo));

            mViewStartSelected.setVisibility(View.VISIBLE);
            mViewEndSelected.setVisibility(View.GONE);
        } else {
            mBtnEnd.setTextColor(ContextCompat.getColor(activity, R.color.azure));
            mBtnStart.setTextColor(ContextCompat.getColor(activity, R.color.coolGreyTwo));

            mViewStartSelected.setVisibility(View.GONE);
            mViewEndSelected.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method is used to set weekly recurrence
     */
    private void showWeeklyRecurrence() {
        mLlOpenRecurrenceView.setVisibility(View.VISIBLE);
        mLlRepeatsOnWeekly.setVisibility(View.VISIBLE);
        mRlMonthly.setVisibility(View.GONE);

        if (policyModel == null) {
            policyModel = new FwPolicyModel();
        }
        if (policyModel.getWeeklyRecurrence() == null) {
            policyModel.setWeeklyRecurrence(new FwPolicyRecurrenceModel());
        }

        applyRecurrenceModel(policyModel.getWeeklyRecurrence());
        highlightWeekDays(policyModel.getWeeklyRecurrence().getWeeklyRepeatsOn());

        updateWeeklyStartDate();
    }

    /**
     * This method is used to hide all recurrence related views.
     */
    private void hideRecurrenceViews() {
        mLlOpenRecurrenceView.setVisibility(View.GONE);
        mRlDateTimePicker.setVisibility(View.GONE);
        mRlPicker.setVisibility(View.GONE);
    }

    /**
     * This method is used to highlight week days views
     *
     * @param days list of days selected earlier
     */
    private void highlightWeekDays(List<String> days) {
        // Only the listed days are highlighted; views for other days keep their current look. "1"
        // is Sunday through "7" for Saturday.
        if (days != null) {
            for (int i = 0; i < days.size(); i++) {
                switch (days.get(i)) {
                    case "1":
                        mTvSunday.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_text_bg)); //Sunday
                        mTvSunday.setTextColor(ContextCompat.getColor(activity, R.color.white)); //Sunday
                        break;
                    case "2":
                        mTvMonday.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_text_bg)); //Monday
                        mTvMonday.setTextColor(ContextCompat.getColor(activity, R.color.white)); //Monday
                        break;
                    case "3":
                        mTvTuesday.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_text_bg)); //Tuesday
                        mTvTuesday.setTextColor(ContextCompat.getColor(activity, R.color.white)); //Tuesday
                        break;
                    case "4":
                        mTvWednesday.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_text_bg)); //Wednesday
                        mTvWednesday.setTextColor(ContextCompat.getColor(activity, R.color.white)); //Wednesday
                        break;
                    case "5":
                        mTvThursday.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_text_bg)); //Thursday
                        mTvThursday.setTextColor(ContextCompat.getColor(activity, R.color.white)); //Thursday
                        break;
                    case "6":
                        mTvFriday.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_text_bg)); //Friday
                        mTvFriday.setTextColor(ContextCompat.getColor(activity, R.color.white)); //Friday
                        break;
                    case "7":
                        mTvSaturday.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_text_bg)); //Saturday
                        mTvSaturday.setTextColor(ContextCompat.getColor(activity, R.color.white)); //Saturday
                        break;
                }
            }
        }
    }

    /**
     * This method is used to set up list for monthly spinner
     */
    private void setupMonthlySpinner() {
        // The option list depends on the start date's month, or on the current date when no start
        // is set.
        Date month = startDate == null ? getViewModel().getCurrentDate() : startDate;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.fw_policy_monthly_spinner,
                getViewModel().returnMonthlyOptionList(month));
        adapter.setDropDownViewResource(R.layout.fw_policy_monthly_spinner_item);
        mSpMonthly.setAdapter(adapter);

        // Select the saved monthly repeat day in the spinner
        int index = getMonthlyRepeatIndex();
        // Restores the saved day. Any selection event this raises writes the same day back through
        // setMonthlyRepeatDay.
        mSpMonthly.setSelection(index);
    }

    /**
     * This method is used to reset date label
     *
     * @param isStart check Start Date
     */
    private void resetDateLabel(boolean isStart) {
        if (isStart) {
            mTvStartDate.setTextColor(ContextCompat.getColor(activity, R.color.azure));
            mTvStartDate.setText(activity.getResources().getString(R.string.pick_date_time));
        } else {
            mTvEndDate.setTextColor(ContextCompat.getColor(activity, R.color.azure));
            mTvEndDate.setText(activity.getResources().getString(R.string.pick_date_time));
        }
    }

    /**
     * This method is used to show observe view model
     */
    private void observeViewModel() {
        getViewModel().getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);

        getViewModel().getMutableFwPolicyDetails().observe(this, this::populateForm);

    }

    /**
     * This method is used to invoke on date time done
     */
    private void onDateTimeDone() {
        mRlDateTimePicker.setVisibility(View.GONE);
        if (dateTimePickerOpen) {
            // The start and end values reach the policy model only here. Until Done, they live in
            // the fields alone.
            updateStartEnd(startDate, endDate, startTime, endTime);
            updateStartDateLabel();
            updateEndDateLabel();
            // The monthly options are built from the start date's month, so the list is rebuilt
            // after the start may have moved.
            setupMonthlySpinner();   // Updating monthly list according to new dates
        } else {
            saveEndsOnDate();
            updateEndsOnLabel();
        }
        // Runs in both modes because the weekday limits depend on both the start date and the
        // weekly ends-on date.
        updateWeeklyStartDate();
    }

    /**
     * This method is used to open date time picker
     *
     * @param status check status for date time picker open
     */
    private void openDateTimePicker(boolean status) {
        // Records which mode the shared picker was opened in. onDateTimeDone and onDateSelected
        // branch on it after the picker closes.
        dateTimePickerOpen = status;
        mRlDateTimePicker.setVisibility(View.VISIBLE);
        if (status) {
            selectStartOrEnd(startSelected);
            mLlTabLayout.setVisibility(View.VISIBLE);
            mLlTimePicker.setVisibility(View.VISIBLE);
            // Both pickers share one calendar, so each opening sets its own selection mode and
            // minimum date. The ends-on branch switches to single selection with a minimum tied to
            // the start date.
            mCalendarView.setSelectionMode(2);
            mCalendarView.state().edit().setMinimumDate(getViewModel().getCurrentDate()).commit();

            // Working values are reloaded from the model on every opening, so choices left behind
            // by Cancel are dropped. getStartTime and getEndTime fall back to the current time in
            // the zone from getTimeZoneNasCode.
            startDate = getStartDate();
            endDate = getEndDate();
            startTime = getStartTime();
            endTime = getEndTime();
            if (startSelected) applyStartSelection();
            else
                showEndSelection();
        } else {
            mLlTabLayout.setVisibility(View.GONE);
            mLlTimePicker.setVisibility(View.GONE);

            // When the current frequency has no ends-on date, the current date is used.
            endsOnDate = getEndsOnDateForFrequency(policyModel.getFrequency());
            configureEndsOnCalendar();
        }
    }

    /**
     * This method is used to open recurrence picker
     */
    private void showRecurrencePicker() {
        mRlPicker.setVisibility(View.VISIBLE);
        mIvRecArrow.setImageResource(R.drawable.list_arrow_up);

        if (mainWheelCenter != null)
            mainWheelCenter.setSelectedItemPosition(getViewModel().selectedIndexOfRecurrenceList(mTvSelectedRecurrence.getText().toString()));
    }

    /**
     * This method is used to un check Never and on
     */
    private void uncheckNeverAndOn() {
        setRadioChecked(mRbNever, false);
        setRadioChecked(mRbOn, false);
    }

    /**
     * This method is used to un check After N and never
     */
    private void uncheckAfterNAndNever() {
        setRadioChecked(mRbAfterNRec, false);
        setRadioChecked(mRbNever, false);
    }

    /**
     * This method is used to un check After N and on
     */
    private void uncheckAfterNAndOn() {
        setRadioChecked(mRbAfterNRec, false);
        setRadioChecked(mRbOn, false);
    }

    /**
     * This method is used to validate after N
     *
     * @param afterNValue check string value for after N
     */
    private void validateAfterNValue(String afterNValue) {
        // The range check applies only while "After N" is checked, with bounds 1 and 1000 as
        // passed to isInRange. Otherwise the save button state comes from validateSaveButton.
        if (!(NetgearUtils.isInRange(1, 1000, NetgearUtils.convertStringToInt(afterNValue))) && mRbAfterNRec.isChecked()) {
            mBtnSave.setEnabled(false);
            mTvRecError.setVisibility(View.VISIBLE);
        } else {
            validateSaveButton();
        }
    }

    /**
     * This method is used to remove week days
     *
     * @param day fetch data
     */
    private void removeWeekDay(String day) {
        if (policyModel == null) return;
        FwPolicyRecurrenceModel weekly = policyModel.getWeeklyRecurrence();
        if (weekly == null) return;

        List<String> repeatDays = weekly.getWeeklyRepeatsOn();
        if (repeatDays == null) return;

        // remove receives a String, so the Object overload runs and removes the first equal entry,
        // not an index.
        if (repeatDays.contains(day)) repeatDays.remove(day);
    }

    /**
     * This method is used to get monthly repeat index
     *
     * @return index
     */
    private int getMonthlyRepeatIndex() {
        // getMonthlyRepeatsOn holds a 1-based day and the spinner is 0-based, so day 1 is position
        // 0. No model, or a non-monthly frequency, gives position 0.
        if (policyModel == null)
            return 0;

        // Set day having selected in Monthly spinner
        if (policyModel.getFrequency().equals("3"))
            if (policyModel.getMonthlyRecurrence() != null)
                return policyModel.getMonthlyRecurrence().getMonthlyRepeatsOn() - 1;
        return 0;
    }

    /**
     * This method is used to set get week day view.
     *
     * @param day get day
     * @return TextView
     */
    private TextView getWeekDayView(String day) {
        switch (day) {
            case "1":
                return mTvSunday;
            case "2":
                return mTvMonday;
            case "3":
                return mTvTuesday;
            case "4":
                return mTvWednesday;
            case "5":
                return mTvThursday;
            case "6":
                return mTvFriday;
            case "7":
                return mTvSaturday;
        }

        return null;
    }

    /**
     * This method is used to select calendar date
     *
     * @param day get day
     */
    private void selectCalendarDate(Date day) {
        // No day is selected when either date is missing or when
        // compareTwoDatesForEquality(current, day) returns 1.
        if (day != null && getViewModel().getCurrentDate() != null) {
            if (!(getViewModel().compareTwoDatesForEquality(getViewModel().getCurrentDate(), day) == 1))
                mCalendarView.setDateSelected(day, true);
        }
    }

    /**
     * This method is used to declare clicks listeners
     */
    private void assignClicks() {
        mRbNever.setOnCheckedChangeListener(this);
        mRbAfterNRec.setOnCheckedChangeListener(this);
        mRbOn.setOnCheckedChangeListener(this);
        mSwAutoUpgrade.setOnCheckedChangeListener(this);
        mTimePicker.setOnTimeChangedListener(this);
        addAfterNTextWatcher();
        addMonthlySpinnerListener();

    }

    /**
     * This method is used to set default values
     */
    private void setDefaultValues() {
        mTvPickerTitle.setText(activity.getResources().getString(R.string.recurrence));
        mTvSelectedRecurrence.setText(activity.getResources().getString(R.string.none));
        // Set before the text watcher is attached, so this default is not written into any
        // recurrence model.
        mEtAfterRec.setText("1");

        mSwAutoUpgrade.setChecked(false);
        // Called directly because the switch listener is not attached yet. setChecked(false) alone
        // would neither update the model nor hide the scheduler.
        setAutoUpgrade(false);
        mTimePicker.setIs24HourView(Boolean.TRUE);
        selectStartOrEnd(true);
        mRbNever.setChecked(true);


        // Time Zone
        String nasTzCode = TextUtils.isEmpty(getViewModel().getTimeZoneNasCode()) ? "" :
                " " + getViewModel().getTimeZoneNasCode();
        if (nasTzCode.contains("/")) {
            nasTzCode = nasTzCode.replace("/", " ");
        }
        if (nasTzCode.contains("_")) {
            nasTzCode = nasTzCode.replace("_", " ");
        }
        // Example: a zone code "Europe/Paris" with short code "CET" gives " Europe Paris (CET)",
        // keeping the leading space added above. With no short code it shows " Europe Paris".
        // updateTimeZoneLabel rebuilds the same text once the policy arrives.
        String timeZoneFormate = TextUtils.isEmpty(getViewModel().getStrTimeZoneCode()) ? nasTzCode : nasTzCode + " (" + getViewModel().getStrTimeZoneCode() + ")";
        mTvTimeZone.setText(timeZoneFormate);
    }

    /**
     * This method is used to update end date label
     */
    private void updateEndDateLabel() {
        if (endDate != null) {
            String dateStr = getViewModel().returnFormattedStartEndDate(endDate);
            dateStr += " " + (endTime != null ? NetgearUtils.convertTimeInto12H(endTime.getHour(), endTime.getMinute()) : "");
            mTvEndDate.setText(dateStr);
            mTvEndDate.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
        }
    }

    /**
     * This method is used to configure the calendar for the ends on date
     */
    private void configureEndsOnCalendar() {
        mCalendarView.removeDecorators();
        mCalendarView.invalidateDecorators();
        mCalendarView.clearSelection();
        // The minimum is the current date when comparing current with start returns 1, and the
        // start date otherwise. With no start date, the previous minimum is kept.
        if (getStartDate() != null)
            if (getViewModel().getCurrentDate() != null && getViewModel().compareTwoDatesForEquality(getViewModel().getCurrentDate(), getStartDate()) == 1) {
                mCalendarView.state().edit().setMinimumDate(getViewModel().getCurrentDate()).commit();
            } else
                mCalendarView.state().edit().setMinimumDate(getStartDate()).commit();

        mCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);

        if (endsOnDate != null) {
            // endsOnDate is 23:59 in the network's zone: its day is taken there.
            Calendar endsOn = Calendar.getInstance(TimeZone.getTimeZone(getViewModel().getTimeZoneNasCode()));
            endsOn.setTime(endsOnDate);
            CalendarDay selectedDate = CalendarDay.from(endsOn);
            selectCalendarDate(getViewModel().pickedDayInNetworkZone(selectedDate));
            mCalendarView.addDecorator(new FwPolicyCalenderBlueSelectorDecorator(activity, selectedDate));
        }
    }

    /**
     * This method is used to update ends on date label.
     */
    private void updateEndsOnLabel() {
        if (endsOnDate != null)
            mTvEndsOnDate.setText(getViewModel().endsOnDate(endsOnDate));
        else
            mTvEndsOnDate.setText(getViewModel().endsOnDate(getViewModel().getCurrentDate()));
    }

    /**
     * This method is used to ensure end on date
     *
     * @param model object of {@link FwPolicyRecurrenceModel}
     * @return model
     */
    private FwPolicyRecurrenceModel ensureEndsOnDate(FwPolicyRecurrenceModel model) {
        // A null model yields a new object that is returned but not attached to the policy model.
        // An existing model with no ends-on date gets the current date written into it.
        if (model == null) model = new FwPolicyRecurrenceModel();

        if (model.getEndsOnDate() == null) model.setEndsOnDate(getViewModel().getCurrentDate());
        return model;
    }

    /**
     * This method is used to save FW Policy
     */
    private void saveFwPolicy() {
        // The view model reports validation failures through showValidationWarningPopUp. When
        // offline, no request is sent.
        if (getViewModel().checkForAllValidations(policyModel)) {
            if (NetgearUtils.isOnline(activity)) getViewModel().setOrUpdateFwPolicyAPI(policyModel);
            else showSetUpdateFailure(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * This method is used to add range decorators.
     *
     * @param first of {@link CalendarDay}
     * @param last  of {@link CalendarDay}
     */
    private void addRangeDecorators(CalendarDay first, CalendarDay last) {
        // The endpoint being edited gets the plain selector and the other endpoint gets the round
        // one. A one-day range gets only the plain selector.
        if (first.equals(last))
            mCalendarView.addDecorator(new FwPolicyCalenderBlueSelectorDecorator(activity, first));
        else if (startSelected) {
            mCalendarView.addDecorator(new FwPolicyCalenderBlueSelectorDecorator(activity, first));
            mCalendarView.addDecorator(new FwPolicyCalenderBlueRoundSelectorDecorator(activity, last));
        } else {
            mCalendarView.addDecorator(new FwPolicyCalenderBlueSelectorDecorator(activity, last));
            mCalendarView.addDecorator(new FwPolicyCalenderBlueRoundSelectorDecorator(activity, first));
        }
    }

    /**
     * This method is used to update start date label
     */
    private void updateStartDateLabel() {
        if (startDate != null) {
            String dateStr = getViewModel().returnFormattedStartEndDate(startDate);
            dateStr += " " + (startTime != null ? NetgearUtils.convertTimeInto12H(startTime.getHour(), startTime.getMinute()) : "");
            mTvStartDate.setText(dateStr);
            mTvStartDate.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
        }
    }

    /**
     * This method is used to apply range calendar selection.
     *
     * @param dates list of {@link CalendarDay}
     */
    private void applyRangeSelection(List<CalendarDay> dates) {
        mCalendarView.removeDecorators();
        mCalendarView.invalidateDecorators();
        mCalendarView.clearSelection();
        List<CalendarDay> calendarDays = new ArrayList<>();
        // The calendar has already been cleared when a null or empty list returns here.
        if (dates == null || dates.isEmpty()) return;
        // Last Date Range

        int lastRange = -1;
        // With a single day, lastRange stays -1 and endDate is not taken from the list. With
        // several days, the first entry becomes the start and the last becomes the end.
        if (dates.size() > 1)
            lastRange = dates.size() - 1;  // Not to change color of last item

        for (int i = 0; i < dates.size(); i++) {
            if (i == 0) {
                selectCalendarDate(dates.get(i).getDate());
                startDate = getViewModel().pickedDayInNetworkZone(dates.get(i));
            } else if (i == lastRange) {
                endDate = getViewModel().pickedDayInNetworkZone(dates.get(i));
                selectCalendarDate(dates.get(i).getDate());
            } else {
                
                // Event Days Removal of Past dates
                if (!(getViewModel().compareTwoDatesForEquality(getViewModel().getCurrentDate(), dates.get(i).getDate()) == 1))
                    calendarDays.add(dates.get(i));
            }
        }

        addRangeDecorators(CalendarDay.from(startDate), CalendarDay.from(endDate));
        addEventDecorator(calendarDays);
        mCalendarView.invalidateDecorators();
    }


    /**
     * This method is used to set time picker
     *
     * @param hour   get Hour
     * @param minute get minute
     */
    private void setTimePicker(int hour, int minute) {
        mTimePicker.setHour(hour);
        mTimePicker.setMinute(minute);
    }

    /**
     * This method is used to set up the recurrence wheel
     */
    private void setupRecurrenceWheel() {
        List<String> list = getViewModel().returnValuesOfRecurrenceList();
        if (list != null) mainWheelCenter.setData(list);
    }


    /**
     * This method is used to apply recurrence model
     *
     * @param recurrence object of {@link FwPolicyRecurrenceModel}
     */
    private void applyRecurrenceModel(FwPolicyRecurrenceModel recurrence) {
        if (recurrence != null && !TextUtils.isEmpty(recurrence.getType())) {
            switch (recurrence.getType()) {
                case "2":
                    setRadioChecked(mRbOn, true);
                    uncheckAfterNAndNever();
                    break;
                case "3":
                    setRadioChecked(mRbAfterNRec, true);
                    uncheckNeverAndOn();
                    break;
                default:
                    setRadioChecked(mRbNever, true);
                    uncheckAfterNAndOn();
            }
            endsOnDate = recurrence.getEndsOnDate();
            mEtAfterRec.setText(String.valueOf(recurrence.getRecurrenceValue()));
        } else {
            setRadioChecked(mRbNever, true);
            uncheckAfterNAndOn();
            if (recurrence != null)
                recurrence.setRecurrenceValue(NetgearUtils.convertStringToLong(CommonCodeUtils.getText(mEtAfterRec)));
        }
        updateEndsOnLabel();
    }

    /**
     * This method is used to update auto upgrade
     *
     * @param status check auto update status
     */
    private void setAutoUpgrade(boolean status) {
        if (policyModel == null) policyModel = new FwPolicyModel();
        if (status) {
            policyModel.setAutoUpgrade("1"); // 0 -> off ; 1 -> on
            mLlScheduler.setVisibility(View.VISIBLE);
        } else {
            policyModel.setAutoUpgrade("0"); // 0 -> off ; 1 -> on
            mLlScheduler.setVisibility(View.GONE);
        }
    }

    /**
     * This method is used to toggle week days
     *
     * @param view change weekly day label specifications
     * @param day  fetch week day from the list of week
     */
    private void toggleWeekDay(TextView view, String day) {
        // true means the day was added to the repeat list and gets the selected look. false means
        // it was removed.
        boolean status = toggleWeeklyRepeatDay(day);
        if (status) {
            view.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_text_bg));
            view.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
            view.setTextColor(ContextCompat.getColor(activity, R.color.warm_grey));
        }
    }

    /**
     * This method is used to fetch FwPolicy from API
     */
    private void fetchFwPolicy() {
        // The failure handlers hide this dialog.
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            getViewModel().callGetFwPolicyAPI();
        } else
            showWarningPopUpOnFwSchedulerApi(activity.getResources().getString(R.string.no_internet_connection));
    }

    /**
     * This method is used to update auto upgrade switch
     *
     * @param status check auto update switch
     */
    private void setAutoUpgradeSwitch(String status) {
        // Only "1", in any letter case, turns the switch on. Null or empty turns it off.
        mSwAutoUpgrade.setChecked(!TextUtils.isEmpty(status) && status.equalsIgnoreCase("1"));
    }

    /**
     * This method is used to toggle weekly repeat days
     *
     * @param day check weekly status
     * @return status
     */
    private boolean toggleWeeklyRepeatDay(String day) {
        if (policyModel == null) policyModel = new FwPolicyModel();


        FwPolicyRecurrenceModel weekly = policyModel.getWeeklyRecurrence();
        if (weekly == null) weekly = new FwPolicyRecurrenceModel();

        // Get value from
        List<String> repeatDays = weekly.getWeeklyRepeatsOn();
        if (repeatDays == null) repeatDays = new ArrayList<>();

        // Set List to object
        boolean status;
        if (repeatDays.contains(day)) {
            repeatDays.remove(day);
            status = false;
        } else {
            repeatDays.add(day);
            status = true;
        }
        // Save list
        weekly.setWeeklyRepeatsOn(repeatDays);
        return status;
    }

    /**
     * This method is used to add an event decorator for the given dates
     *
     * @param dates dates to decorate
     */
    private void addEventDecorator(List<CalendarDay> dates) {
        if (!dates.isEmpty())
            mCalendarView.addDecorator(new FwEventDecorator(activity, dates));
    }

    /**
     * This method is used to set recurrence count
     *
     * @param count set count
     */
    private void setRecurrenceCount(long count) {
        // Nothing is stored when the model is null or the frequency is not "1", "2" or "3". A
        // missing recurrence is replaced by a new one holding only the count.
        if (policyModel != null) {
            FwPolicyRecurrenceModel object = new FwPolicyRecurrenceModel();
            object.setRecurrenceValue(count);

            switch (policyModel.getFrequency()) {
                case "1":
                    if (policyModel.getDailyRecurrence() != null) {
                        policyModel.getDailyRecurrence().setRecurrenceValue(count);
                    } else
                        policyModel.setDailyRecurrence(object);
                    break;
                case "2":
                    if (policyModel.getWeeklyRecurrence() != null) {
                        policyModel.getWeeklyRecurrence().setRecurrenceValue(count);
                    } else
                        policyModel.setWeeklyRecurrence(object);
                    break;
                case "3":
                    if (policyModel.getMonthlyRecurrence() != null) {
                        policyModel.getMonthlyRecurrence().setRecurrenceValue(count);
                    } else
                        policyModel.setMonthlyRecurrence(object);
                    break;
            }
        }
    }

    /**
     * This method is used to manage Header view
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.firmware_policy));
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * This method is used to close recurrence picker
     *
     * @param argDone check done for recurrence picker close.
     */
    private void closeRecurrencePicker(boolean argDone) {
        mRlPicker.setVisibility(View.GONE);
        mIvRecArrow.setImageResource(R.drawable.list_arrow_down);

        if (argDone) {
            // The wheel position doubles as the frequency choice handled in
            // onRecurrenceTypeSelected.
            int value = mainWheelCenter.getCurrentItemPosition();
            mTvSelectedRecurrence.setText(getViewModel().selectedRecurrenceValueFromIndex(value));
            onRecurrenceTypeSelected(value);
        }
    }

    /**
     * This method is used to invoke methods after selection of recurrence type or dropdown clicking
     *
     * @param value get position of recurrence
     */
    private void onRecurrenceTypeSelected(int value) {
        // The frequency is stored before each show method runs. Those methods fill the "After N"
        // field, whose text watcher writes the count into the recurrence for the current
        // frequency, and updateWeeklyStartDate also reads the frequency. Wheel position 0, or any
        // unexpected position, falls through to None.
        switch (value) {
            case 1:
                setFrequency("1"); // Daily 1, Weekly 2, Monthly 3, None 0
                showDailyRecurrence();
                validateAfterNValue(CommonCodeUtils.getText(mEtAfterRec).trim());
                break;
            case 2:
                setFrequency("2");
                showWeeklyRecurrence();
                updateWeeklyStartDate();
                validateAfterNValue(CommonCodeUtils.getText(mEtAfterRec).trim());
                break;
            case 3:
                setFrequency("3");
                showMonthlyRecurrence();
                validateAfterNValue(CommonCodeUtils.getText(mEtAfterRec).trim());
                break;
            default:
                validateSaveButton();
                setFrequency("0");
                // Switching to None hides the recurrence views. The daily, weekly and monthly
                // recurrence objects already in the policy model are kept.
                mLlOpenRecurrenceView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * This method is used to check/un-check radio button without triggering the checked change listener
     *
     * @param radioButton radio button to update
     * @param status      checked the status of radio button.
     */
    private void setRadioChecked(RadioButton radioButton, boolean status) {
        // The listener is detached because onCheckedChanged unchecks the other two buttons and
        // writes the recurrence type. Checking through here changes only the view, so
        // applyRecurrenceModel can mirror saved data without writing a type back into the model.
        radioButton.setOnCheckedChangeListener(null);
        radioButton.setChecked(status);
        radioButton.setOnCheckedChangeListener(this);
    }

    /**
     * This method is used to enable weekly days views.
     */
    private void enableAllWeekDays() {
        for (int i = 1; i <= 7; i++) {
            setWeekDayEnabled(getWeekDayView(String.valueOf(i)), true);
        }
    }

    /**
     * This method is used to set frequency
     *
     * @param frequency get the frequency.
     */
    private void setFrequency(String frequency) {
        if (policyModel == null) policyModel = new FwPolicyModel();
        policyModel.setFrequency(frequency); // Daily 1, Weekly 2, Monthly 3, None 0
    }

    /**
     * This method is used to set week day enable
     *
     * @param view   get text view
     * @param status check status
     */
    private void setWeekDayEnabled(TextView view, boolean status) {
        if (view == null) return;

        if (status) {
            // Only a disabled view is reset to the unselected look. An enabled view keeps its
            // highlight.
            if (!view.isEnabled()) {
                view.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
                view.setTextColor(ContextCompat.getColor(activity, R.color.warm_grey));
                view.setEnabled(true);
            }
        } else {
            view.setEnabled(false);
            view.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_disbaled_bg));
            view.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey_25_opacity));
        }
    }

    /**
     * This method is used to apply FW Frequency
     *
     * @param policy object of {@link FwPolicyModel}
     */
    private void applyFrequency(FwPolicyModel policy) {
        if (!TextUtils.isEmpty(policy.getFrequency())) {
            switch (policy.getFrequency()) {
                case "1":
                    mTvSelectedRecurrence.setText(activity.getResources().getString(R.string.daily));
                    showDailyRecurrence();
                    break;
                case "2":
                    mTvSelectedRecurrence.setText(activity.getResources().getString(R.string.weekly));
                    showWeeklyRecurrence();
                    break;
                case "3":
                    mTvSelectedRecurrence.setText(activity.getResources().getString(R.string.monthly));
                    showMonthlyRecurrence();
                    break;
                default:
                    mTvSelectedRecurrence.setText(activity.getResources().getString(R.string.none));
                    mLlOpenRecurrenceView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * This method is used to update week days for range
     *
     * @param startDate get start date
     * @param endDate   get end date
     */
    private void updateWeekDaysForRange(Date startDate, Date endDate) {

        // If either date is missing, or the end lies before the start, the weekday views stay as
        // they are.
        if (startDate == null || endDate == null || endDate.getTime() < startDate.getTime())
            return;

        long diff = endDate.getTime() - startDate.getTime();
        // Counts whole days between the two dates, plus one. TimeUnit drops partial days. The same
        // day gives 1 and a three-day gap gives 4. A gap of six days or more reaches 7, which
        // enables every weekday instead of asking the view model which weekdays the range covers.
        int days = (int) (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1);

        if (days < 7) {
            updateWeekDayViews(getViewModel().returnListOfWeekDaysLiesIsRangeOfStartAndDate(startDate, endDate));
        } else enableAllWeekDays();
    }

    /**
     * This method is used to store start and end date/time in the policy model
     */
    private void updateStartEnd(Date startDate, Date endDate, Time startTime, Time endTime) {
        if (policyModel == null) policyModel = new FwPolicyModel();
        policyModel.setStartDate(startDate);
        policyModel.setStartTime(startTime);
        policyModel.setEndDate(endDate);
        policyModel.setEndTime(endTime);

    }

    /**
     * This method is used to validate save button
     */
    private void validateSaveButton() {
        // The error label is hidden only in the writable case. Read-only users keep save disabled.
        if (NetgearUtils.isWritable(activity, false)) {
            mBtnSave.setEnabled(true);
            mTvRecError.setVisibility(View.GONE);
        } else
            mBtnSave.setEnabled(false);
    }

    /**
     * This method is used to handle start date selection.
     *
     * @param pickedDate get date for the start date selection.
     */
    private void handleStartDateSelection(Date pickedDate) {
        if (endDate != null) {
            // An equal pick moves only the start. A comparison result of 2 puts both ends on the
            // picked day. A result of 1 shifts the whole range. Any other result moves only the
            // start.
            if (pickedDate.equals(endDate)) startDate = pickedDate;
            else if (getViewModel().compareTwoDatesForEquality(endDate, pickedDate) == 2) {
                startDate = pickedDate;
                endDate = pickedDate;
            } else if (getViewModel().compareTwoDatesForEquality(endDate, pickedDate) == 1) {

                long diff;
                if (startDate != null)
                    diff = endDate.getTime() - startDate.getTime();
                else
                    diff = endDate.getTime() - pickedDate.getTime();

                // The span is measured in whole days and truncated, so an end 3 days and 20 hours
                // after the start keeps a span of 3. The end then moves so the same span follows
                // the picked day: with a three-day span the new end is three days after it. With
                // no start yet, the span is measured from the picked day itself.
                long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                startDate = pickedDate;
                endDate = getViewModel().increaseDateToNNoOfDays(days, pickedDate);
            } else startDate = pickedDate;

            NetgearUtils.showLog(TAG, " ENd Date : " + endDate);
        } else {
            // With no end yet, only the start is selected and marked. handleDayPicked paints a
            // range only once both dates exist.
            startDate = pickedDate;
            selectCalendarDate(startDate);
            CalendarDay selectedDate = CalendarDay.from(startDate);
            mCalendarView.addDecorator(new FwPolicyCalenderBlueSelectorDecorator(activity, selectedDate));
        }
        NetgearUtils.showLog(TAG, " Start Date : " + startDate);
    }

    /**
     * This method is used to apply start selection
     */
    private void applyStartSelection() {
        if (startDate != null) {
            // A result of 2 from comparing end with start moves the start onto the end before
            // painting.
            if (endDate != null && getViewModel().compareTwoDatesForEquality(endDate, startDate) == 2)
                startDate = endDate;

            selectCalendarDate(startDate);
            applyRangeSelection(getViewModel().getCalendarDates(startDate, endDate));
        }
        if (startTime != null) {
            setTimePicker(startTime.getHour(), startTime.getMinute());
        }
    }

    /**
     * This method is used to update weekly start date
     */
    private void updateWeeklyStartDate() {
        // Acts only for a weekly frequency whose recurrence type is "2". The weekly ends-on date
        // closes the range, or the current date when none is set.
        if (policyModel != null && "2".equalsIgnoreCase(policyModel.getFrequency()) && policyModel.getWeeklyRecurrence() != null && "2".equalsIgnoreCase(policyModel.getWeeklyRecurrence().getType())) {
            startDate = getStartDate();
            endsOnDate = getEndsOnDateForFrequency("2");
            updateWeekDaysForRange(startDate, endsOnDate);
        }
    }

    /**
     * This method is used to save the ends on date
     */
    private void saveEndsOnDate() {
        if (policyModel == null) policyModel = new FwPolicyModel();
        FwPolicyRecurrenceModel object = new FwPolicyRecurrenceModel();
        object.setEndsOnDate(endsOnDate);

        // Frequencies other than "1" to "3" store nothing. A missing recurrence is replaced by a
        // new one holding only the ends-on date.
        switch (policyModel.getFrequency()) {
            case "1":
                if (policyModel.getDailyRecurrence() != null)
                    policyModel.getDailyRecurrence().setEndsOnDate(endsOnDate);
                else
                    policyModel.setDailyRecurrence(object);
                break;
            case "2":
                if (policyModel.getWeeklyRecurrence() != null)
                    policyModel.getWeeklyRecurrence().setEndsOnDate(endsOnDate);
                else
                    policyModel.setWeeklyRecurrence(object);
                break;
            case "3":
                if (policyModel.getMonthlyRecurrence() != null)
                    policyModel.getMonthlyRecurrence().setEndsOnDate(endsOnDate);
                else
                    policyModel.setMonthlyRecurrence(object);
                break;
        }
    }

    /**
     * This method is disable editing of fields
     */
    private void disableEditing() {
        mSwAutoUpgrade.setClickable(false);
        mLlStart.setClickable(false);
        mLlEnd.setClickable(false);
        mTvStartDate.setClickable(false);
        mTvEndDate.setClickable(false);
        mRlRecurrenceDropDown.setClickable(false);

        mRbAfterNRec.setClickable(false);
        mRbNever.setClickable(false);
        mRbOn.setClickable(false);
        mTvEndsOnDate.setClickable(false);
        mLlEndOnDate.setClickable(false);

        mTvSunday.setClickable(false);
        mTvMonday.setClickable(false);
        mTvTuesday.setClickable(false);
        mTvWednesday.setClickable(false);
        mTvThursday.setClickable(false);
        mTvFriday.setClickable(false);
        mTvSaturday.setClickable(false);

        mRlMonthly.setClickable(false);
        mSpMonthly.setClickable(false);
        mSpMonthly.setEnabled(false);

        mBtnSave.setClickable(false);
        mBtnSave.setEnabled(false);

    }

    /**
     * This method is used to set recurrence type
     *
     * @param value get type recurrence
     */
    private void setRecurrenceType(String value) {
        if (policyModel != null) {
            FwPolicyRecurrenceModel object = new FwPolicyRecurrenceModel();
            object.setType(value);

            // Frequencies other than "1" to "3" store nothing. A missing recurrence is replaced by
            // a new one holding only the type.
            switch (policyModel.getFrequency()) {
                case "1":
                    if (policyModel.getDailyRecurrence() != null)
                        policyModel.getDailyRecurrence().setType(value);
                    else
                        policyModel.setDailyRecurrence(object);
                    break;
                case "2":
                    if (policyModel.getWeeklyRecurrence() != null)
                        policyModel.getWeeklyRecurrence().setType(value);
                    else
                        policyModel.setWeeklyRecurrence(object);
                    break;
                case "3":
                    if (policyModel.getMonthlyRecurrence() != null)
                        policyModel.getMonthlyRecurrence().setType(value);
                    else
                        policyModel.setMonthlyRecurrence(object);
                    break;
            }
        }

    }

    /**
     * This method is used to update week days views with respect to their range
     *
     * @param dates get the list of dates
     */
    private void updateWeekDayViews(List<Integer> dates) {
        for (int i = 1; i <= 7; i++) {
            String day = String.valueOf(i);
            TextView view = getWeekDayView(day);
            // Weekdays absent from the list are disabled and also removed from the saved repeat
            // days, so a short range cannot keep a weekday it never reaches. Day numbers run from
            // 1 for Sunday to 7 for Saturday, as in getWeekDayView.
            if (dates != null && dates.contains(i)) setWeekDayEnabled(view, true);
            else {
                setWeekDayEnabled(view, false);
                removeWeekDay(day);
            }
        }
    }

    /**
     * This method is used to set monthly repeat day
     *
     * @param position position of list view Item
     */
    private void setMonthlyRepeatDay(int position) {
        // The inverse of getMonthlyRepeatIndex: position 0 stores day 1.
        int day = position + 1;
        if (policyModel == null) policyModel = new FwPolicyModel();

        if (policyModel.getMonthlyRecurrence() == null)
            policyModel.setMonthlyRecurrence(new FwPolicyRecurrenceModel());
        policyModel.getMonthlyRecurrence().setMonthlyRepeatsOn(day);
    }

    /**
     * This method is used to show end selection
     */
    private void showEndSelection() {
        if (endDate != null) {
            // A result of 2 from comparing end with start moves the end onto the start before
            // painting.
            if (startDate != null && getViewModel().compareTwoDatesForEquality(endDate, startDate) == 2)
                endDate = startDate;

            selectCalendarDate(endDate);
            applyRangeSelection(getViewModel().getCalendarDates(startDate, endDate));

        }
        if (endTime != null) {
            setTimePicker(endTime.getHour(), endTime.getMinute());

        }
    }

    /**
     * This method is used to handle picked date
     *
     * @param calendarDay get calendar day view
     */
    private void handleDayPicked(CalendarDay calendarDay) {
        // Decorations and selection are cleared, then repainted from the new start and end.
        mCalendarView.removeDecorators();
        mCalendarView.invalidateDecorators();
        mCalendarView.clearSelection();

        if (startSelected) {
            handleStartDateSelection(getViewModel().pickedDayInNetworkZone(calendarDay));
        } else {
            selectEndDate(getViewModel().pickedDayInNetworkZone(calendarDay));
        }
        if (startDate != null && endDate != null)
            applyRangeSelection(getViewModel().getCalendarDates(startDate, endDate));

    }

    /**
     * This method is used to select end date
     *
     * @param pickedDate get picked date.
     */
    private void selectEndDate(Date pickedDate) {
        // A comparison result of 1 puts both start and end on the picked day. Otherwise only the
        // end moves, and handleDayPicked repaints the range when a start exists.
        if (startDate != null && getViewModel().compareTwoDatesForEquality(startDate, pickedDate) == 1) {
            endDate = pickedDate;
            startDate = pickedDate;
        } else {
            endDate = pickedDate;
            selectCalendarDate(endDate);
            CalendarDay first = CalendarDay.from(endDate);
            mCalendarView.addDecorator(new FwPolicyCalenderBlueSelectorDecorator(activity, first));
        }
    }

    /**
     * This method is used to get endsOnDate Date
     *
     * @param frequency get frequency
     * @return {@link Date}
     */
    private Date getEndsOnDateForFrequency(String frequency) {
        // A null model, or a frequency other than "1" to "3", yields the current date.
        if (policyModel != null) {
            switch (frequency) {
                case "1":
                    return ensureEndsOnDate(policyModel.getDailyRecurrence()).getEndsOnDate();
                case "2":
                    return ensureEndsOnDate(policyModel.getWeeklyRecurrence()).getEndsOnDate();
                case "3":
                    return ensureEndsOnDate(policyModel.getMonthlyRecurrence()).getEndsOnDate();
            }
        }
        return getViewModel().getCurrentDate();
    }

    private void updateTimeZoneLabel() {
        // Time Zone
        String nasTzCode = TextUtils.isEmpty(getViewModel().getTimeZoneNasCode()) ? "" :
                " " + getViewModel().getTimeZoneNasCode();

        if (nasTzCode.contains("/")) {
            nasTzCode = nasTzCode.replace("/", " ");
        }

        if (nasTzCode.contains("_")) {
            nasTzCode = nasTzCode.replace("_", " ");
        }

        // Same formatting as in setDefaultValues. It runs again here because populateForm calls it
        // after the policy is received.
        String timeZoneFormate = TextUtils.isEmpty(getViewModel().getStrTimeZoneCode()) ? nasTzCode : nasTzCode + " (" + getViewModel().getStrTimeZoneCode() + ")";
        mTvTimeZone.setText(timeZoneFormate);
    }

    /**
     * This method is used to get end date
     *
     * @return {@link Date}
     */
    public Date getEndDate() {
        return policyModel != null ? policyModel.getEndDate() : null;
    }

    /**
     * This method is used to get end time
     *
     * @return {@link Time}
     */
    public Time getEndTime() {
        if (policyModel != null && policyModel.getEndTime() != null)
            return policyModel.getEndTime();
        else
            return NetgearUtils.getCurrentTimeOnBaseOfTimeZone(getViewModel().getTimeZoneNasCode());
    }

    /**
     * This method is used to get start date
     *
     * @return {@link Date}
     */
    public Date getStartDate() {
        return policyModel != null ? policyModel.getStartDate() : null;
    }

    /**
     * This method is used to get start time
     *
     * @return {@link Time}
     */
    public Time getStartTime() {
        if (policyModel != null && policyModel.getStartTime() != null)
            return policyModel.getStartTime();
        else
            return NetgearUtils.getCurrentTimeOnBaseOfTimeZone(getViewModel().getTimeZoneNasCode());
    }

    /**
     * This method is used to show or hide the progress loader
     *
     * @param argFlag boolean value for loader visibility
     */
    @Override
    public void loaderVisibility(boolean argFlag) {
        if (argFlag)
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
        else NetgearUtils.hideProgressDialog();
    }

    /**
     * This method is used to get value on checkbox
     *
     * @param buttonView to get checkbox button
     * @param isChecked  checkbox checked or not
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The radio cases ignore isChecked. The other two buttons are always cleared through
        // setRadioChecked with the listener detached, so only a button that is becoming checked
        // reaches here.
        switch (buttonView.getId()) {
            case R.id.mRbNever:
                validateSaveButton();

                uncheckAfterNAndOn();
                setRecurrenceType("1");
                break;
            case R.id.mRbOn:
                validateSaveButton();
                // The type has to be stored before updateWeeklyStartDate, which acts only when the
                // weekly recurrence type is already "2".
                setRecurrenceType("2");
                uncheckAfterNAndNever();
                updateWeeklyStartDate();
                break;
            case R.id.mRbAfterNRec:
                validateAfterNValue(CommonCodeUtils.getText(mEtAfterRec).trim());
                setRecurrenceType("3");
                uncheckNeverAndOn();
                break;
            case R.id.mSwAutoUpgrade:
                setAutoUpgrade(isChecked);
                break;
        }
    }

    /**
     * This method is used to create activity
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to run before super.onCreate so that the view model and data manager exist
        // for everything below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fw_policy);
        activity = FwPolicyActivity.this;
        ButterKnife.bind(this);
        // This only starts the request. The result arrives through the LiveData observed in
        // observeViewModel and fills the form via populateForm.
        fetchFwPolicy();
        // initialize runs before assignClicks, so the defaults it sets do not fire any
        // checked-change or text listener.
        initialize();
        manageHeaderView();
        assignClicks();
        observeViewModel();

        // This runs last so it overrides the enabled states set during setup. validateSaveButton
        // also checks isWritable, so later validation cannot re-enable save.
        if (!NetgearUtils.isWritable(activity, false)) {
            disableEditing();
        }
    }

    /**
     * This method is used to update calendar date selection
     * @param widget MaterialCalendarView
     * @param date CalendarDay
     * @param selected whether the date is selected
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The library's selected flag is not used. In ends-on mode the tapped day is only stored;
        // it reaches the model when Done calls saveEndsOnDate.
        mCalendarView.removeDecorators();
        mCalendarView.invalidateDecorators();
        if (dateTimePickerOpen)
            handleDayPicked(date);
        else
            endsOnDate = getViewModel().pickedDayInNetworkZone(date);
    }

    /**
     * This method is used to set time changed
     * @param view TimePicker
     * @param hourOfDay hour
     * @param minute minute
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Only the local field changes. It reaches the model when Done runs updateStartEnd.
        if (startSelected) {
            startTime = new Time();
            startTime.setMinute(getViewModel().getMinuteFromPicker(view));
            startTime.setHour(getViewModel().getHourFromPicker(view));
        } else {
            endTime = new Time();
            endTime.setMinute(getViewModel().getMinuteFromPicker(view));
            endTime.setHour(getViewModel().getHourFromPicker(view));
        }
    }

    /**
     * This is onClick method for view
     * @param view View
     */
    @OnClick({R.id.mBtnDone, R.id.mBtnCancel, R.id.mLlStart, R.id.mLlEnd, R.id.mBtnStart, R.id.mBtnEnd, R.id.mTvCancel, R.id.mTvDone
            , R.id.mTvSunday, R.id.mTvMonday, R.id.mTvTuesday, R.id.mTvWednesday, R.id.mTvThursday, R.id.mTvFriday, R.id.mTvSaturday
            , R.id.mRlRecurrenceDropDown, R.id.mLlEndOnDate, R.id.mBtnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnStart:
                selectStartOrEnd(true);
                applyStartSelection();
                break;
            case R.id.mBtnEnd:
                selectStartOrEnd(false);
                showEndSelection();
                break;
            case R.id.mBtnDone:
                onDateTimeDone();
                break;
            case R.id.mBtnCancel:
                // Only hides the picker. The edited fields are reloaded the next time it opens.
                mRlDateTimePicker.setVisibility(View.GONE);
                break;
            case R.id.mTvCancel:
                closeRecurrencePicker(false);
                break;
            case R.id.mTvDone:
                closeRecurrencePicker(true);
                break;
            case R.id.mLlStart:
                NetgearUtils.keyboardDown(activity);
                // startSelected is set before opening because openDateTimePicker chooses the tab
                // from it.
                startSelected = true;
                openDateTimePicker(true);
                break;
            case R.id.mLlEnd:
                NetgearUtils.keyboardDown(activity);
                startSelected = false;
                openDateTimePicker(true);
                break;
            case R.id.mLlEndOnDate:
                openDateTimePicker(false);
                break;
            case R.id.mRlRecurrenceDropDown:
                NetgearUtils.keyboardDown(activity);
                showRecurrencePicker();
                break;
            case R.id.mTvSunday:
                toggleWeekDay(mTvSunday, "1");
                break;
            case R.id.mTvMonday:
                toggleWeekDay(mTvMonday, "2");
                break;
            case R.id.mTvTuesday:
                toggleWeekDay(mTvTuesday, "3");
                break;
            case R.id.mTvWednesday:
                toggleWeekDay(mTvWednesday, "4");
                break;
            case R.id.mTvThursday:
                toggleWeekDay(mTvThursday, "5");
                break;
            case R.id.mTvFriday:
                toggleWeekDay(mTvFriday, "6");
                break;
            case R.id.mTvSaturday:
                toggleWeekDay(mTvSaturday, "7");
                break;
            case R.id.mBtnSave:
                saveFwPolicy();
                break;
        }
    }

    /**
     * This method is used to invoke method of API failure
     * @param argObj Object
     */
    @Override
    public void showSetUpdateFailure(Object... argObj) {
        NetgearUtils.hideProgressDialog();
        String strMsg = activity.getResources().getString(R.string.some_error_occured_please_try);
        // When given, the first argument must be a String; it replaces the generic message. The
        // dialog leaves the user on this screen.
        if (argObj != null && argObj.length > 0) {
            strMsg = (String) argObj[0];
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", strMsg, activity.getResources().getString(R.string.ok), null, false);
    }

    /**
     * This method is used to invoke method of API success condition
     */
    @Override
    public void successSetUpdateFwPolicy() {
        // Success leaves the screen without a further message.
        activity.onBackPressed();
    }

    /**
     * This method is used to invoke pop up validation
     * @param flag get flag
     */
    @Override
    public void showValidationWarningPopUp(int flag) {
        String message;
        // These codes come from the view model's validation. An unknown code still opens a dialog,
        // with an empty message.
        switch (flag) {
            case 1001:
                message = activity.getResources().getString(R.string.please_select_start_end_date_and_time);
                break;
            case 1002:
                message = activity.getResources().getString(R.string.start_date_time_end_date_time_validation_err_msg);
                break;
            case 1003:
                message = activity.getResources().getString(R.string.please_select_start_date_and_time);
                break;
            case 1004:
                message = activity.getResources().getString(R.string.please_select_end_date_and_time);
                break;
            case 1005:
                message = activity.getResources().getString(R.string.ends_ON_date_validation_err_msg);
                break;
            case 1006:
                message = activity.getResources().getString(R.string.please_select_ends_On_date);
                break;
            case 1007:
                message = activity.getResources().getString(R.string.please_select_Week_days);
                break;
            case 1008:
                message = activity.getResources().getString(R.string.start_time_validation_err_msg);
                break;
            case 1009:
                message = activity.getResources().getString(R.string.end_time_not_greater_than_24_hrs);
                break;
            default:
                message = "";
        }

        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * This method is used to show FW Scheduler API with warning pop up.
     * @param argObj object of {@link Object}
     */
    @Override
    public void showWarningPopUpOnFwSchedulerApi(Object... argObj) {
        NetgearUtils.hideProgressDialog();
        String strMsg = activity.getResources().getString(R.string.some_error_occured_please_try);
        // When given, the first argument must be a String. OK closes the screen, since the policy
        // could not be loaded.
        if (argObj != null && argObj.length > 0) {
            strMsg = (String) argObj[0];
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", strMsg, activity.getResources().getString(R.string.ok)
                , new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, false);

    }


    //-----------Helper Methods------------------

    /**
     * This method creates the listener for header view clicks.
     *
     * @return {@link HeaderViewClickListener} returns here for communication between click callbacks.
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

    private void addAfterNTextWatcher() {
        mEtAfterRec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String afterNText = s.toString().trim();


                // Validation runs on every keystroke, before afterTextChanged stores the value.
                validateAfterNValue(afterNText);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit, the count is written into the recurrence of the current
                // frequency. convertStringToLong decides what non-numeric text becomes.
                long value = NetgearUtils.convertStringToLong(CommonCodeUtils.getText(mEtAfterRec));

                setRecurrenceCount(value);
            }
        });

    }

    private void addMonthlySpinnerListener() {
        mSpMonthly.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setMonthlyRepeatDay(mSpMonthly.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * This method is used to get injected {@link FwPolicyViewModel}
     *
     * @return {@link FwPolicyViewModel}
     */
    private FwPolicyViewModel getViewModel() {
        // Holds the injected instance, which is null until AndroidInjection.inject runs.
        return viewModel;
    }
}
