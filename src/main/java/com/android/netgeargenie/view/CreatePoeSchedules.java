/*
 * Screen for creating or editing a PoE schedule: a name, a start and end time (or the all-day
 * switch), a recurrence of none, daily or weekly, a date range picked on a calendar overlay and,
 * for weekly, a set of weekdays. onCreate binds the views, wires the listeners and reads the
 * launching intent, which sets edit mode and, in edit mode, fills the form from a passed schedule.
 * Calendar taps, ranges and the Done button write the chosen dates into one of three
 * per-recurrence CalenderDaysModel fields, and switching tabs copies that tab's saved dates back
 * into the form. On save, validateInputs checks the form, buildScheduleJson builds the request
 * body, createSchedule or editSchedule sends it, and the listener from buildApiListener then
 * finishes with a result, shows a result dialog, or hands over to WiredPortScreensVm, whose
 * navigator callback moveToNextScreen opens ApplyScheduleToPorts.
 */
package com.android.netgeargenie.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.decorators.CalenderBlueSelectorDecorator;
import com.android.netgeargenie.decorators.CalenderGreySelectorDecorator;
import com.android.netgeargenie.decorators.EventDecorator;
import com.android.netgeargenie.decorators.MySelectorDecorator;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CalenderDaysModel;
import com.android.netgeargenie.models.GetSchedulerInfoModel;
import com.android.netgeargenie.models.PoeScheduleListModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.wired.WiredNavigator;
import com.android.netgeargenie.wired.WiredPortScreensVm;
import com.android.volley.Request;
import com.google.android.material.textfield.TextInputLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own calendar listener for single-day taps and completed ranges, and as the
 * WiredNavigator that the injected view model is pointed at in initViews.
 */
public class CreatePoeSchedules extends BaseActivity implements OnDateSelectedListener, OnRangeSelectedListener, WiredNavigator {

    /**
     * Log tag passed to every NetgearUtils log call in this screen.
     */
    private final String tag = CreatePoeSchedules.class.getSimpleName();
    /**
     * Filled by AndroidInjection at the start of onCreate; supplies the network ID and cloud user
     * ID that go into the request URLs, plus the network name given to the header subheading.
     */
    @Inject
    DataManager dataManager21;
    /**
     * Runs the capability and port-info work for the apply-to-ports step; this activity is its
     * navigator, so its results come back through the WiredNavigator methods below.
     */
    @Inject
    WiredPortScreensVm wiredPortScreensVm;
    /**
     * Re-validated on every keystroke and disabled in edit mode and for read-only users, so an
     * existing schedule keeps its name.
     */
    @BindView(R.id.mEtScheduleName)
    EditText mEtScheduleName;
    //Start and End time
    @BindView(R.id.mTvStartTime)
    TextView mTvStartTime;
    @BindView(R.id.mTvEndTime)
    TextView mTvEndTime;
    /**
     * Saves like mBtnSave but passes true as openApplyNextScreen, so a successful save shows the
     * created dialog, whose OK can continue to port selection.
     */
    @BindView(R.id.mBtnSavePickPorts)
    CustomButton mBtnSavePickPorts;
    /**
     * Plain save; a successful save with no failed switches finishes at once with
     * finishWithResult.
     */
    @BindView(R.id.mBtnSave)
    CustomButton mBtnSave;
    @BindView(R.id.mTvSelectDate)
    TextView mTvSelectDate;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    /**
     * Bound by ButterKnife and fetched again in setupCalendar; showCalendar puts it in range mode
     * each time the overlay opens.
     */
    @BindView(R.id.mCalendarView)
    MaterialCalendarView mCalendarView;
    /**
     * Calendar overlay; shown by showCalendar and hidden by Done, Cancel or the Back key.
     */
    @BindView(R.id.mCalendarLayout)
    View mCalendarLayout;
    /**
     * Set to 12-hour display in initViews; each change is stored into pickedTime as an HH:mm
     * string.
     */
    @BindView(R.id.mTimePicker)
    TimePicker mTimePicker;
    /**
     * Time picker overlay; showTimePicker toggles it and Back hides it without saving.
     */
    @BindView(R.id.mTimePickerLayout)
    View mTimePickerLayout;
    //Layout Start and End date
    @BindView(R.id.mLlStartDate)
    LinearLayout mLlStartDate;
    //Live value of Start and End date
    @BindView(R.id.mTvStartDateCalender)
    TextView mTvStartDateCalender;
    /**
     * Live end-date label inside the calendar overlay; it is blanked with a red hint while only a
     * start day is chosen.
     */
    @BindView(R.id.mTvEndDateCalender)
    TextView mTvEndDateCalender;
    @BindView(R.id.mViewCalenderDate)
    View mViewCalenderDate;
    @BindView(R.id.mLlEndDate)
    LinearLayout mLlEndDate;
    /**
     * Delete row, shown only in edit mode by readIntentExtras.
     */
    @BindView(R.id.mRlDeleteSchedule)
    RelativeLayout mRlDeleteSchedule;
    @BindView(R.id.mViewDelete)
    View mViewDelete;
    @BindView(R.id.mtvNone)
    TextView mtvNone;
    /**
     * Radio buttons are the click targets for the recurrence tabs; the matching text views only
     * change colour.
     */
    @BindView(R.id.mRadioNone)
    RadioButton mRadioNone;
    @BindView(R.id.mTvDaily)
    TextView mTvDaily;
    @BindView(R.id.mRadioDaily)
    RadioButton mRadioDaily;
    @BindView(R.id.mTvWeekly)
    TextView mTvWeekly;
    @BindView(R.id.mRadioWeekly)
    RadioButton mRadioWeekly;
    @BindView(R.id.mTvRecursText)
    TextView mTvRecursText;
    /**
     * Row holding the start and end time fields; hidden while the all-day switch is on.
     */
    @BindView(R.id.mLlAllTime)
    LinearLayout mLlAllTime;
    @BindView(R.id.mTvTuesday)
    TextView mTvTuesday;
    @BindView(R.id.mTvWednesday)
    TextView mTvWednesday;
    @BindView(R.id.mTvThursday)
    TextView mTvThursday;
    @BindView(R.id.mTvFriday)
    TextView mTvFriday;
    @BindView(R.id.mTvSaturday)
    TextView mTvSaturday;
    //None Layout
    @BindView(R.id.mLlNoneDate)
    LinearLayout mLlNoneDate;
    /**
     * The none recurrence keeps its dates in mTvDateNone and mTvEndDateNone, while daily and
     * weekly share mTvStartDate and mTvEndDate; validation and the request body read whichever
     * pair recurrenceType selects.
     */
    @BindView(R.id.mTvDateNone)
    TextView mTvDateNone;
    @BindView(R.id.mTvEndDateNone)
    TextView mTvEndDateNone;
    @BindView(R.id.mTvStartDate)
    TextView mTvStartDate;
    @BindView(R.id.mTvEndDate)
    TextView mTvEndDate;
    /**
     * Its listener is attached in setupAllDaySwitch, before readIntentExtras, so checking it while
     * loading an edit also runs onAllDayChanged.
     */
    @BindView(R.id.mSwitchAllday)
    SwitchCompat mSwitchAllday;
    @BindView(R.id.mBtnDeleteSchedule)
    CustomButton mBtnDeleteSchedule;
    /**
     * Weekday circles, visible only on the weekly tab.
     */
    @BindView(R.id.llWeeklydays)
    LinearLayout mLlWeeklydays;
    @BindView(R.id.mLlDaily)
    LinearLayout mLlDaily;
    /**
     * Passed with the typed name to NetgearUtils.validateScheduleName on every keystroke and on
     * save.
     */
    @BindView(R.id.mTxtScheduleName)
    TextInputLayout mTxtScheduleName;
    @BindView(R.id.mTvSunday)
    TextView mTvSunday;
    @BindView(R.id.mTvMonday)
    TextView mTvMonday;
    /**
     * Cancel link, shown only when creating; edit mode shows the delete row instead.
     */
    @BindView(R.id.mTvCancelSchedule)
    TextView mTvCancelSchedule;

    /**
     * The "bundle" extra from the launching intent, or null when the intent had none; it supplies
     * the schedule list counted for the limit, receives ScheduleId and ScheduleName after a save
     * confirmed with OK, and is forwarded to ApplyScheduleToPorts.
     */
    private Bundle bundle;
    private Unbinder unbinder;
    /**
     * Set to this in initViews; dialogs, colours and resources all go through it, so initViews
     * must run before any other setup step.
     */
    private Activity activity;
    /**
     * Remembers which time field opened the picker, because the time Done button calls
     * showTimePicker with startTime false and the hide path reads this flag instead.
     */
    private boolean pickingStartTime = false;
    /**
     * Set from the isEditSchedule extra; it chooses PUT over POST, skips the 100-schedule limit,
     * locks the name and changes dialog texts and result handling.
     */
    private boolean isEditMode = false;
    /**
     * Parses the 24-hour strings in validateInputs; as only hour and minute are parsed, both Dates
     * fall on the same day and their millisecond difference is the time-of-day gap.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat timeFormat = new SimpleDateFormat("kk:mm");
    /**
     * scheduleCount is the size of the passed schedule list, checked against 100 on create;
     * switchCount comes from Switch_count, and above 0 it makes OK after saving hand over to the
     * view model instead of finishing.
     */
    private int scheduleCount = 0, switchCount = 0;
    /**
     * Index 0 is Sunday through 6 for Saturday, parallel to weekDayNames; buildScheduleJson sends
     * index plus one, so Sunday goes out as "1" and Saturday as "7".
     */
    private ArrayList<Boolean> weekDaySelected = new ArrayList<>();
    private ArrayList<String> weekDayNames = new ArrayList<>();
    /**
     * Names of toggled-on days in toggle order; validateInputs checks them against the weekly
     * range's day names when the range is shorter than seven days.
     */
    private ArrayList<String> selectedWeekDayNames = new ArrayList<>();
    /**
     * 0 none, 1 daily, 2 weekly; selects the date fields, the validation branch and the
     * CalenderDaysModel in use, and is sent as recurrance.type.
     */
    private int recurrenceType = 0;
    private PoeScheduleListModel scheduleDetails;
    /**
     * True once a range exists (onRangeSelected or a second tap on the same day); Done passes its
     * negation as isSingleDateSelection, so without a range only the tapped start day is stored.
     */
    private boolean rangeSelected = false;
    /**
     * Kept in step with mSwitchAllday by onAllDayChanged and sent unchanged as allDay.
     */
    private String allDayValue = "0"; // 0 -> false, 1 -> true
    /**
     * startTimeText is the 12-hour text shown, startTime24 the HH:mm sent and validated;
     * setAllDayMode puts the texts back when all-day is turned off. fromScreen holds the caller's
     * simple class name, or empty.
     */
    private String startTimeText = "", startTime24 = "", fromScreen = "";
    /**
     * Most recent middle-of-range decorator; onDateSelected removes it so a new tap does not keep
     * the old middle highlighting.
     */
    private EventDecorator eventDecorator;
    /**
     * Last tapped day, used as the start when Done is pressed without a range; cleared after every
     * successful apply.
     */
    private CalendarDay rangeStartDay;
    /**
     * Previous tapped day, compared with the next tap to detect a double tap; reset by Done.
     */
    private CalendarDay lastSelectedDay;
    /**
     * Days of the current calendar range: the list from onRangeSelected, or a one-day list from
     * selectSingleDay.
     */
    private List<CalendarDay> selectedRange;
    private String endTimeText = "", endTime24 = "";
    private String pickedTime = "";
    /**
     * Index of the last day in selectedRange: size minus one for a range, 0 for a single day.
     */
    private int rangeEndIndex = 0;
    /**
     * One model per recurrence type; applying a calendar selection to one replaces the other two
     * with empty models, so only the current tab's dates survive a tab switch.
     */
    private CalenderDaysModel dailyRecurrence, weeklyRecurrence, noneRecurrence;
    /**
     * Empty in create mode until a create response returns schedulerId; in edit mode taken from
     * the passed schedule and placed in the update URL.
     */
    private String scheduleId = "";
    /**
     * midDates are the days strictly between first and last; startDates holds only the first day;
     * both feed the decorators and are saved into the models for restoring.
     */
    private List<CalendarDay> midDates;
    private List<CalendarDay> startDates;

    /**
     * Opens the delete confirmation with request code 209; onActivityResult closes this screen
     * when that returns RESULT_OK.
     */
    private void launchDeleteWarning() {
        Intent intent = new Intent(activity, DeletePoeScheduleWarning.class);
        intent.putExtra("ScheduleId", scheduleId);
        intent.putExtra("fromScreen", CreatePoeSchedules.class.getSimpleName());
        intent.putExtra("ScheduleDetails", scheduleDetails);
        intent.putExtra("ScheduleName", mEtScheduleName.getText().toString());
        startActivityForResult(intent, 209);
    }

    /**
     * Calendar Done: commits the range, or the tapped start day alone when no range exists, into
     * the current tab's model, then resets the selection state so the next opening starts fresh.
     */
    private void finishCalendarSelection() {
        applyCalendarSelection(selectedRange, rangeEndIndex, !rangeSelected);
        mCalendarView.clearSelection();
        rangeSelected = false;
        lastSelectedDay = null;
        mCalendarLayout.setVisibility(View.GONE);
    }

    /**
     * Creating is refused once the passed list holds 100 or more schedules; the limit never blocks
     * an edit. Otherwise the form is validated and sent with openApplyNextScreen false, so success
     * finishes with a result unless some switches failed.
     */
    private void onSaveClicked() {
        // For example, with 100 schedules passed in and create mode, the alert shows and no
        // request is made.
        if (scheduleCount >= 100 && !isEditMode) {
            showAlert("", activity.getResources().getString(R.string.max_schedule_validation_message));
        } else if (validateInputs()) {
            if (isEditMode) {
                editSchedule(false);
            } else {
                createSchedule(false);
            }
        }
    }

    /**
     * Same flow as onSaveClicked, but with openApplyNextScreen true so success shows
     * showCreatedDialog.
     */
    private void onSavePickPortsClicked() {
        if (scheduleCount == 100 && !isEditMode) {
            showAlert("", activity.getResources().getString(R.string.max_schedule_validation_message));
        } else if (validateInputs()) {
            if (isEditMode) {
                editSchedule(true);
            } else {
                createSchedule(true);
            }
        }
    }

    /**
     * Hands ScheduleId and ScheduleName back to the caller when creating or when launched from
     * GroupPortConfigWizard; an edit from elsewhere finishes without setting a result.
     */
    private void finishWithResult() {
        if (fromScreen.equalsIgnoreCase(GroupPortConfigWizard.class.getSimpleName()) || !isEditMode) {
            Intent intent = new Intent();
            intent.putExtra("ScheduleId", scheduleId);
            intent.putExtra("ScheduleName", mEtScheduleName.getText().toString());
            setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

    /**
     * Re-fetches the calendar with findViewById, then sets both selection listeners and a minimum
     * date of today, so earlier days cannot be picked.
     */
    private void setupCalendar() {
        mCalendarView = findViewById(R.id.mCalendarView);
        mCalendarView.setOnDateChangedListener(this);
        mCalendarView.setOnRangeSelectedListener(this);
        mCalendarView.setShowOtherDates(2);
        Calendar instance = Calendar.getInstance();
        mCalendarView.state()
                .edit()
                .setMinimumDate(instance.getTime())
                .commit();
        mCalendarView.addDecorators(
                new MySelectorDecorator(activity)
        );
    }

    /**
     * Rebuilds both lists: seven false flags and the names Sunday to Saturday in the same order,
     * so index i names the same day in both and in every toggleWeekDay call.
     */
    private void initWeekDays() {
        weekDaySelected = new ArrayList<>();
        weekDayNames = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            weekDaySelected.add(i, false);
        }
        weekDayNames.add("Sunday");
        weekDayNames.add("Monday");
        weekDayNames.add("Tuesday");
        weekDayNames.add("Wednesday");
        weekDayNames.add("Thursday");
        weekDayNames.add("Friday");
        weekDayNames.add("Saturday");
    }

    /**
     * Used only for the none recurrence. Returns true, after showing an alert, when start and end
     * share the same date text and the end is not at least two minutes later; different dates
     * always pass. The check reads the displayed 12-hour text, relying on it containing "a.m." or
     * "p.m.".
     */
    private boolean isTimeRangeInvalid(Date startTimeDate, Date endTimeDate) {
        // two minutes in millis
        boolean diff = endTimeDate.getTime() - startTimeDate.getTime() >= 2 * 60 * 1000;
        String textStartDate = mTvDateNone.getText().toString();
        String textEndDate = mTvEndDateNone.getText().toString();
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        // Identical time texts on the same date mean a zero-length schedule.
        if (startTime.equalsIgnoreCase(endTime)) {
            if (textStartDate.equals(textEndDate)) {
                showAlert("", getResources().getString(R.string.poe_schedule_start_time_and_end_time_need_to_be_at_least_2_minute_apart));
                return true;
            }
        } else {
            // A p.m. start with an a.m. end on the same date ends earlier in the day; an a.m.
            // start with a p.m. end falls through and passes.
            if (startTime.contains("p.m.") && endTime.contains("a.m.")) {
                if (textStartDate.equals(textEndDate)) {
                    showAlert("", getResources().getString(R.string.poe_schedule_start_time_and_end_time_need_to_be_at_least_2_minute_apart));
                    return true;
                }
            } else if ((startTime.contains("p.m.") && endTime.contains("p.m.") || (startTime.contains("a.m.") && endTime.contains("a.m."))) && !diff) {
                if (textStartDate.equals(textEndDate)) {
                    showAlert("", getResources().getString(R.string.poe_schedule_start_time_and_end_time_need_to_be_at_least_2_minute_apart));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gap check for daily and weekly: valid when the end is at least 120000 ms after the start, or
     * when the start and end date fields differ. It shows no alert itself; validateInputs does.
     * For example 22:00 to 06:00 gives a negative gap and passes only when the two dates differ.
     */
    private boolean isTimeGapValid(Date startTime, Date endTime) {
        String textStartDate = mTvStartDate.getText().toString();
        String textEndDate = mTvEndDate.getText().toString();

        long diffInMillis = endTime.getTime() - startTime.getTime();

        boolean isValid = false;
        //If time difference is at least 2 minutes
        if (diffInMillis >= 2 * 60 * 1000) {
            isValid = true;
        }

        //If time difference is less than 2 minutes and date is different
        if (!isValid) {
            if (!textStartDate.equalsIgnoreCase(textEndDate)) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * The flag is inverted on purpose: turning all-day on calls setAllDayMode(false), which hides
     * the time row, and turning it off shows the row again.
     */
    private void onAllDayChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            allDayValue = "1";
            setAllDayMode(false);
        } else {
            allDayValue = "0";
            setAllDayMode(true);
        }
    }

    /**
     * From the wizard, or when there are switches to configure, the new ID and name go into the
     * shared bundle and the view model continues; otherwise a new schedule returns its name to the
     * caller and the screen closes.
     */
    private void onScheduleCreatedOk(Dialog dialog, View mBtnOk) {
        dialog.dismiss();
        if (fromScreen.equalsIgnoreCase(GroupPortConfigWizard.class.getSimpleName()) || switchCount > 0) {
            NetgearUtils.showErrorLog(tag, "scheduleId" + scheduleId);
            // This writes into the intent's bundle; openApplyToPorts later forwards the same
            // object, so the next screen sees the ID and name.
            bundle.putString("ScheduleId", scheduleId);
            bundle.putString("ScheduleName", mEtScheduleName.getText().toString());
            wiredPortScreensVm.checkSwitchModelListUpdatedAndMoveNext();
        } else {
            if (!isEditMode) {
                Intent intent = new Intent();
                intent.putExtra("ScheduleName", mEtScheduleName.getText().toString());
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }

    /**
     * The cross closes the dialog and the screen without setting any result, even after a
     * successful create.
     */
    private void onScheduleCreatedClose(Dialog dialog, View mRlCrossLayoutTop) {
        dialog.dismiss();
        finish();
    }

    /**
     * Builds {"poeSchedule": {name, allDay, startTime, endTime, "recurrance": {type, startDate,
     * endDate, weekDay}}}, with recurrance spelled as the request expects. All-day forces 00:00
     * and 23:59. A failure while building is only logged, and the partly filled object is returned
     * and still sent.
     */
    private JSONObject buildScheduleJson() {
        JSONObject jsonObject = new JSONObject();
        JSONArray weekDayJsonArray;
        try {
            NetgearUtils.showLog(tag, "Before Conversion: Start Time: " + mTvStartTime.getText().toString() + ", End Time: " + mTvEndTime.getText().toString());
            NetgearUtils.showLog(tag, "After Conversion: Start Time: " + startTime24 + ", End Time: " + endTime24);
            JSONObject scheduleJsonObject = new JSONObject();
            JSONObject recurrenceJsonObject = new JSONObject();
            weekDayJsonArray = new JSONArray();

            // Weekly sends only toggled days as strings "1" to "7"; daily sends all seven; none
            // sends an empty array. For example, Monday and Friday selected give ["2","6"].
            if (recurrenceType == 2) {
                for (int i = 0; i < weekDaySelected.size(); i++) {
                    if (Boolean.TRUE.equals(weekDaySelected.get(i))) {
                        weekDayJsonArray.put("" + (i + 1));
                    }
                }
            } else if (recurrenceType == 1) {
                for (int i = 0; i < 7; i++) {
                    weekDayJsonArray.put("" + (i + 1));
                }
            }

            scheduleJsonObject.put("name", mEtScheduleName.getText().toString());
            scheduleJsonObject.put("allDay", allDayValue);
            scheduleJsonObject.put("startTime", mSwitchAllday.isChecked() ? "00:00" : startTime24);
            scheduleJsonObject.put("endTime", mSwitchAllday.isChecked() ? "23:59" : endTime24);

            recurrenceJsonObject.put("type", recurrenceType);

            // None reads its own date pair; daily and weekly share the other pair, where an empty
            // end date is sent as an empty string rather than passed through the formatter.
            if (recurrenceType == 0) {
                recurrenceJsonObject.put("startDate", NetgearUtils.getFormattedDateString(mTvDateNone.getText().toString()));
                recurrenceJsonObject.put("endDate", NetgearUtils.getFormattedDateString(mTvEndDateNone.getText().toString()));
            } else {
                recurrenceJsonObject.put("startDate", NetgearUtils.getFormattedDateString(mTvStartDate.getText().toString()));
                if (mTvEndDate.getText().toString().equalsIgnoreCase("")) {
                    recurrenceJsonObject.put("endDate", "");
                } else {
                    recurrenceJsonObject.put("endDate", NetgearUtils.getFormattedDateString(mTvEndDate.getText().toString()));
                }
            }

            recurrenceJsonObject.put("weekDay", weekDayJsonArray);
            scheduleJsonObject.put("recurrance", recurrenceJsonObject);
            jsonObject.put("poeSchedule", scheduleJsonObject);

            NetgearUtils.showLog(tag, "Final Json Request for PoE Schedule: " + jsonObject.toString());
        } catch (Exception e) {
            NetgearUtils.showErrorLog(tag, e.getMessage());
        }
        return jsonObject;
    }

    /**
     * enable true shows the time row and puts back the last picked texts (blank if none was
     * picked); false hides it and shows the 12-hour forms of 00:00 and 23:59 instead.
     */
    private void setAllDayMode(boolean enable) {
        NetgearUtils.showErrorLog(tag, allDayValue);
        if (enable) {
            mLlAllTime.setVisibility(View.VISIBLE);
            if (startTimeText.equalsIgnoreCase("")) {
                mTvStartTime.setText("");
            } else {
                mTvStartTime.setText(startTimeText);
            }
            if (endTimeText.equalsIgnoreCase("")) {
                mTvEndTime.setText("");
            } else {
                mTvEndTime.setText(endTimeText);
            }
        } else {
            mLlAllTime.setVisibility(View.GONE);
            mTvStartTime.setText(NetgearUtils.getTimeInTwelveHrFormat("00:00"));
            mTvEndTime.setText(NetgearUtils.getTimeInTwelveHrFormat("23:59"));
        }
    }

    /**
     * Starts port selection with the shared bundle and the port list; its RESULT_OK returns
     * through onActivityResult under REQ_CODE_APPLY_SCHEDULE. fromScreen here is set to
     * WiredSettings' simple name.
     */
    private void openApplyToPorts(List<SwitchPortInfoModel> portInfoList) {
        Intent intent = new Intent(activity, ApplyScheduleToPorts.class);
        intent.putExtra("fromScreen", WiredSettings.class.getSimpleName());
        intent.putExtra("bundle", bundle);
        intent.putExtra("port_info_list", (Serializable) portInfoList);
        activity.startActivityForResult(intent, AppConstants.REQ_CODE_APPLY_SCHEDULE);
    }

    /**
     * Non-cancellable result dialog with a transparent window. Message order: edit gives the
     * updated text; create gives the failed-switch text if any, else the created text; then, when
     * not from the wizard and with no switches, the no-ports wording replaces both.
     */
    private void showCreatedDialog(String invalidSwitches) {
        try {
            Dialog alertDialog = new Dialog(activity);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.schedule_created_message, null, false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(view);
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            RelativeLayout mRlCrossLayoutTop = view.findViewById(R.id.cross_img_rel);
            final TextView mTvScheduleMessage = view.findViewById(R.id.mTvScheduleMessage);
            TextView mTvScheduleCreated = view.findViewById(R.id.mTvScheduleCreated);
            Button mBtnOk = view.findViewById(R.id.mBtnOk);

            if (isEditMode) {
                mTvScheduleMessage.setText(String.format(getResources().getString(R.string.message_schedule_updated), mEtScheduleName.getText().toString()));
                mTvScheduleCreated.setText(getResources().getString(R.string.poe_schedule_updated));
            } else {
                if (invalidSwitches.equalsIgnoreCase("")) {
                    mTvScheduleMessage.setText(String.format(getResources().getString(R.string.message_schedule_created), mEtScheduleName.getText().toString()));
                } else {
                    mTvScheduleMessage.setText(invalidSwitches);
                }
                mTvScheduleCreated.setText(getResources().getString(R.string.poe_schedule_created));
            }
            if (!fromScreen.equalsIgnoreCase(GroupPortConfigWizard.class.getSimpleName()) && switchCount <= 0) {
                if (isEditMode) {
                    mTvScheduleMessage.setText(String.format(getResources().getString(R.string.message_schedule_updated_no_ports), mEtScheduleName.getText().toString()));
                } else {
                    mTvScheduleMessage.setText(String.format(getResources().getString(R.string.message_schedule_created_no_ports), mEtScheduleName.getText().toString()));
                }
            }

            // OK continues to ports or finishes; see onScheduleCreatedOk.
            mBtnOk.setOnClickListener((mBtnOkView) -> {
                onScheduleCreatedOk(alertDialog, mBtnOkView);
            });

            mRlCrossLayoutTop.setOnClickListener((mRlCrossLayoutTopView) -> {
                onScheduleCreatedClose(alertDialog, mRlCrossLayoutTopView);
            });

            // The response can arrive after the user has left, so the dialog is skipped when the
            // activity is finishing.
            if (!alertDialog.isShowing() && !activity.isFinishing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
            NetgearUtils.showErrorLog(tag, " Exception error : " + e);
        }
    }

    /**
     * Stops the header loader, then shows a one-button dialog whose OK only closes it; every
     * validation message goes through here.
     */
    private void showAlert(String title, String message) {
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                title,
                message,
                activity.getResources().getString(R.string.ok),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {

                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, true);
    }

    /**
     * Like showAlert but also hides the progress dialog, and OK calls onBackPressed, so the user
     * leaves the screen after a failed request.
     */
    private void showErrorAndExit(String msg) {
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                "",
                msg,
                activity.getResources().getString(R.string.ok),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, false);
    }

    /**
     * Second tap on the same day: deselects every date, selects only that day and records it as a
     * one-day range (start and middle lists both hold it, end index 0), so Done stores equal start
     * and end dates.
     */
    private void selectSingleDay(CalendarDay selectedDate) {
        try {
            if (mCalendarView != null) {
                List<CalendarDay> calendarDays = mCalendarView.getSelectedDates();
                if (!calendarDays.isEmpty()) {
                    for (int i = 0; i < calendarDays.size(); i++) {
                        mCalendarView.setDateSelected(calendarDays.get(i), false);
                    }
                }
                mCalendarView.setDateSelected(selectedDate.getDate(), true);
            }
            if (mTvEndDateCalender != null) {
                mTvEndDateCalender.setText(NetgearUtils.convertDateToString(selectedDate.getDate()));
            }
            rangeSelected = true;
            rangeEndIndex = 0;
            midDates = new ArrayList<>();
            startDates = new ArrayList<>();
            midDates.add(selectedDate);
            startDates.add(selectedDate);
            selectedRange = startDates;
        } catch (Exception e) {
            NetgearUtils.showErrorLog(tag, "print exception selection: " + e.getMessage());
        }
    }

    /**
     * Dispatches on recurrenceType; a value outside 0 to 2 applies nothing. rangeStartDay is
     * cleared afterwards so a later Done without a new tap cannot reuse it. Any exception is
     * logged and skips that clearing.
     */
    private void applyCalendarSelection(List<CalendarDay> range, int rangeEndIndex, boolean isSingleDateSelection) {
        try {
            NetgearUtils.showErrorLog("mRecurranceType", recurrenceType + "");
            if (recurrenceType == 0) {
                applyNoneRange(range, rangeEndIndex, isSingleDateSelection);
            } else if (recurrenceType == 1) {
                applyDailyRange(range, rangeEndIndex, isSingleDateSelection);
            } else if (recurrenceType == 2) {
                applyWeeklyRange(range, rangeEndIndex, isSingleDateSelection);
            }
            rangeStartDay = null;
        } catch (Exception e) {
            NetgearUtils.showErrorLog(tag, "print exception cal range: " + e.getMessage());
        }
    }

    /**
     * Single day: only the start is stored, the end is blanked and its hint turned red to ask for
     * one. Range: start from index 0, end from rangeEndIndex, plus the lists used to redraw the
     * calendar. Both paths empty the other two models and clear the weekday toggles.
     */
    private void applyDailyRange(List<CalendarDay> range, int rangeEndIndex, boolean isSingleDateSelection) {
        if (isSingleDateSelection && rangeStartDay != null) {
            dailyRecurrence = new CalenderDaysModel();
            dailyRecurrence.setStartDate(rangeStartDay.getDate());
            dailyRecurrence.setCalenderStartDate(rangeStartDay);
            mTvStartDate.setText(NetgearUtils.convertDateToString(dailyRecurrence.getStartDate()));
            mTvEndDate.setText("");
            mTvEndDate.setHintTextColor(ContextCompat.getColor(activity, R.color.error_red));
        } else {
            dailyRecurrence = new CalenderDaysModel();
            dailyRecurrence.setStartDate(range.get(0).getDate());
            dailyRecurrence.setCalenderStartDate(range.get(0));
            dailyRecurrence.setEnddate(range.get(rangeEndIndex).getDate());
            dailyRecurrence.setCalenderEnddate(range.get(rangeEndIndex));
            dailyRecurrence.setMidDates(midDates);
            dailyRecurrence.setStartDates(startDates);
            dailyRecurrence.setDateRangeList(range);
            mTvStartDate.setText(NetgearUtils.convertDateToString(dailyRecurrence.getStartDate()));
            mTvEndDate.setText(NetgearUtils.convertDateToString(dailyRecurrence.getEnddate()));
        }
        weeklyRecurrence = new CalenderDaysModel();
        noneRecurrence = new CalenderDaysModel();
        clearWeekDaySelection();
    }

    /**
     * Same as applyDailyRange but writes the none date fields; in the range path a null or empty
     * range leaves noneRecurrence unchanged.
     */
    private void applyNoneRange(List<CalendarDay> range, int rangeEndIndex, boolean isSingleDateSelection) {
        if (isSingleDateSelection && rangeStartDay != null) {
            noneRecurrence = new CalenderDaysModel();
            noneRecurrence.setStartDate(rangeStartDay.getDate());
            noneRecurrence.setCalenderStartDate(rangeStartDay);

            mTvDateNone.setText(NetgearUtils.convertDateToString(noneRecurrence.getStartDate()));
            mTvEndDateNone.setText("");
            mTvEndDateNone.setHintTextColor(ContextCompat.getColor(activity, R.color.error_red));
        } else {
            if (range != null && !range.isEmpty()) {
                noneRecurrence = new CalenderDaysModel();
                noneRecurrence.setStartDate(range.get(0).getDate());
                noneRecurrence.setCalenderStartDate(range.get(0));
                noneRecurrence.setEnddate(range.get(rangeEndIndex).getDate());
                noneRecurrence.setCalenderEnddate(range.get(rangeEndIndex));
                noneRecurrence.setMidDates(midDates);
                noneRecurrence.setStartDates(startDates);
                noneRecurrence.setDateRangeList(range);

                mTvDateNone.setText(NetgearUtils.convertDateToString(noneRecurrence.getStartDate()));
                mTvEndDateNone.setText(NetgearUtils.convertDateToString(noneRecurrence.getEnddate()));
            }
        }
        weeklyRecurrence = new CalenderDaysModel();
        dailyRecurrence = new CalenderDaysModel();
        clearWeekDaySelection();
    }

    /**
     * Like applyDailyRange for the weekly fields, but weekday toggles are kept. For a range under
     * seven days it also stores the day names found in it, as returned by
     * NetgearUtils.getDayFromDate, for the weekday check in validateInputs.
     */
    private void applyWeeklyRange(List<CalendarDay> range, int rangeEndIndex, boolean isSingleDateSelection) {
        if (isSingleDateSelection && rangeStartDay != null) {
            weeklyRecurrence = new CalenderDaysModel();
            weeklyRecurrence.setStartDate(rangeStartDay.getDate());
            weeklyRecurrence.setCalenderStartDate(rangeStartDay);
            mTvStartDate.setText(NetgearUtils.convertDateToString(weeklyRecurrence.getStartDate()));
            mTvEndDate.setText("");
            mTvEndDate.setHintTextColor(ContextCompat.getColor(activity, R.color.error_red));
        } else {
            weeklyRecurrence = new CalenderDaysModel();
            weeklyRecurrence.setStartDate(range.get(0).getDate());
            weeklyRecurrence.setEnddate(range.get(rangeEndIndex).getDate());
            weeklyRecurrence.setCalenderEnddate(range.get(rangeEndIndex));
            weeklyRecurrence.setEnddate(range.get(rangeEndIndex).getDate());
            weeklyRecurrence.setMidDates(midDates);
            weeklyRecurrence.setStartDates(startDates);
            weeklyRecurrence.setDateRangeList(range);
            // Seven or more consecutive days contain every weekday, so no list is stored and
            // validateInputs skips the membership check.
            if (range.size() < 7) {
                ArrayList<String> daysList = new ArrayList<>();
                for (int i = 0; i < range.size(); i++) {
                    daysList.add(NetgearUtils.getDayFromDate(range.get(i)));
                }
                weeklyRecurrence.setDaysList(daysList);
            }

            mTvStartDate.setText(NetgearUtils.convertDateToString(weeklyRecurrence.getStartDate()));
            mTvEndDate.setText(NetgearUtils.convertDateToString(weeklyRecurrence.getEnddate()));
        }
        dailyRecurrence = new CalenderDaysModel();
        noneRecurrence = new CalenderDaysModel();
    }

    /**
     * Greys out all three recurrence labels before one is highlighted again.
     */
    private void resetRecurrenceTabs() {
        mtvNone.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
        mtvNone.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTvDaily.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
        mTvDaily.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTvWeekly.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
        mTvWeekly.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
    }

    /**
     * The id picks None; any other id shows the daily/weekly layout and isDaily then picks daily
     * or weekly, so mTvWeekly with false means weekly.
     */
    private void selectRecurrenceTab(int selectedTabId, boolean isDaily) {
        resetRecurrenceTabs();
        if (selectedTabId == R.id.mtvNone) {
            selectNoneTab();
        } else {
            mLlNoneDate.setVisibility(View.GONE);
            mLlDaily.setVisibility(View.VISIBLE);
            if (isDaily) {
                selectDailyTab();
            } else {
                selectWeeklyTab();
            }
        }
    }

    /**
     * Copies dailyRecurrence into both the form and calendar labels in one of three states: start
     * and end, start only, or blank with an azure end hint.
     */
    private void selectDailyTab() {
        mRadioDaily.setChecked(true);
        recurrenceType = 1;
        mTvDaily.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mLlWeeklydays.setVisibility(View.GONE);
        mTvRecursText.setText(getString(R.string.recurs_everyday));
        if (dailyRecurrence != null && dailyRecurrence.getStartDate() != null && dailyRecurrence.getEnddate() != null) {
            mTvStartDate.setText(NetgearUtils.convertDateToString(dailyRecurrence.getStartDate()));
            mTvStartDateCalender.setText(NetgearUtils.convertDateToString(dailyRecurrence.getStartDate()));
            mTvEndDate.setText(NetgearUtils.convertDateToString(dailyRecurrence.getEnddate()));
            mTvEndDateCalender.setText(NetgearUtils.convertDateToString(dailyRecurrence.getEnddate()));
        } else if (dailyRecurrence != null && dailyRecurrence.getStartDate() != null) {
            mTvStartDate.setText(NetgearUtils.convertDateToString(dailyRecurrence.getStartDate()));
            mTvEndDate.setText("");
            mTvStartDateCalender.setText(NetgearUtils.convertDateToString(dailyRecurrence.getStartDate()));
            mTvEndDateCalender.setText("");
        } else {
            mTvStartDate.setText("");
            mTvEndDate.setText("");
            mTvStartDateCalender.setText("");
            mTvEndDateCalender.setText("");
            mTvEndDate.setHintTextColor(ContextCompat.getColor(activity, R.color.azure));
        }
    }

    /**
     * Shows the none date row, hides the shared row, and copies noneRecurrence into the labels in
     * the same three states as selectDailyTab.
     */
    private void selectNoneTab() {
        mRadioNone.setChecked(true);
        recurrenceType = 0;
        mtvNone.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mLlNoneDate.setVisibility(View.VISIBLE);
        mLlDaily.setVisibility(View.GONE);

        if (noneRecurrence != null && noneRecurrence.getStartDate() != null && noneRecurrence.getEnddate() != null) {
            mTvDateNone.setText(NetgearUtils.convertDateToString(noneRecurrence.getStartDate()));
            mTvStartDateCalender.setText(NetgearUtils.convertDateToString(noneRecurrence.getStartDate()));
            mTvEndDateNone.setText(NetgearUtils.convertDateToString(noneRecurrence.getEnddate()));
            mTvEndDateCalender.setText(NetgearUtils.convertDateToString(noneRecurrence.getEnddate()));
        } else if (noneRecurrence != null && noneRecurrence.getStartDate() != null) {
            mTvDateNone.setText(NetgearUtils.convertDateToString(noneRecurrence.getStartDate()));
            mTvEndDateNone.setText("");
            mTvStartDateCalender.setText(NetgearUtils.convertDateToString(noneRecurrence.getStartDate()));
            mTvEndDateCalender.setText("");
        } else {
            mTvDateNone.setText("");
            mTvEndDateNone.setText("");
            mTvStartDateCalender.setText("");
            mTvEndDateCalender.setText("");
            mTvEndDateNone.setHintTextColor(ContextCompat.getColor(activity, R.color.azure));
        }
    }

    /**
     * Shows the weekday row and copies weeklyRecurrence into the labels in the same three states
     * as selectDailyTab.
     */
    private void selectWeeklyTab() {
        mRadioWeekly.setChecked(true);
        recurrenceType = 2;
        mTvWeekly.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mLlWeeklydays.setVisibility(View.VISIBLE);
        mTvRecursText.setText(R.string.recurs_every_week_on_the_selected_days);
        if (weeklyRecurrence != null && weeklyRecurrence.getStartDate() != null && weeklyRecurrence.getEnddate() != null) {
            mTvStartDate.setText(NetgearUtils.convertDateToString(weeklyRecurrence.getStartDate()));
            mTvEndDate.setText(NetgearUtils.convertDateToString(weeklyRecurrence.getEnddate()));
            mTvStartDateCalender.setText(NetgearUtils.convertDateToString(weeklyRecurrence.getStartDate()));
            mTvEndDateCalender.setText(NetgearUtils.convertDateToString(weeklyRecurrence.getEnddate()));
        } else if (weeklyRecurrence != null && weeklyRecurrence.getStartDate() != null) {
            mTvStartDate.setText(NetgearUtils.convertDateToString(weeklyRecurrence.getStartDate()));
            mTvEndDate.setText("");
            mTvStartDateCalender.setText(NetgearUtils.convertDateToString(weeklyRecurrence.getStartDate()));
            mTvEndDateCalender.setText("");
        } else {
            mTvStartDate.setText("");
            mTvEndDate.setText("");
            mTvStartDateCalender.setText("");
            mTvEndDateCalender.setText("");
            mTvEndDate.setHintTextColor(ContextCompat.getColor(activity, R.color.azure));
        }
    }

    /**
     * Called from readIntentExtras in edit mode. Fills the name, both time forms and the all-day
     * switch, then builds the model for the stored recurrence type with its start and optional end
     * date and opens that tab, which copies the dates into the fields.
     */
    private void populateSchedule(PoeScheduleListModel scheduleDetails) {
        if (scheduleDetails != null) {
            scheduleId = scheduleDetails.getSchedulerId();
            mEtScheduleName.setText(scheduleDetails.getName());

            // The 24-hour values are stored directly, so saving without picking new times resends
            // the stored ones.
            startTime24 = scheduleDetails.getStartTime();
            endTime24 = scheduleDetails.getEndTime();

            mTvStartTime.setText(NetgearUtils.convertTimeInto12H(scheduleDetails.getStartTime()));
            mTvEndTime.setText(NetgearUtils.convertTimeInto12H(scheduleDetails.getEndTime()));

            if (scheduleDetails.getAllDay().equalsIgnoreCase("1")) {
                mSwitchAllday.setChecked(true);
            }

            try {
                // type is a string turned into an int; any exception here is logged and the fields
                // already set stay as they are.
                if (scheduleDetails.getRecurrence().getType() != null) {
                    if (NetgearUtils.convertStringToInt(scheduleDetails.getRecurrence().getType()) == 0) {
                        noneRecurrence = new CalenderDaysModel();
                        noneRecurrence.setStartDate(NetgearUtils.convertStringToDate(scheduleDetails.getRecurrence().getStartDate()));
                        if (scheduleDetails.getRecurrence().getEndDate() != null && !scheduleDetails.getRecurrence().getEndDate().equalsIgnoreCase("")) {
                            noneRecurrence.setEnddate(NetgearUtils.convertStringToDate(scheduleDetails.getRecurrence().getEndDate()));
                        }
                        selectRecurrenceTab(R.id.mtvNone, false);
                        recurrenceType = 0;
                    } else if (NetgearUtils.convertStringToInt(scheduleDetails.getRecurrence().getType()) == 1) {
                        dailyRecurrence = new CalenderDaysModel();
                        dailyRecurrence.setStartDate(NetgearUtils.convertStringToDate(scheduleDetails.getRecurrence().getStartDate()));
                        if (scheduleDetails.getRecurrence().getEndDate() != null && !scheduleDetails.getRecurrence().getEndDate().equalsIgnoreCase("")) {
                            dailyRecurrence.setEnddate(NetgearUtils.convertStringToDate(scheduleDetails.getRecurrence().getEndDate()));
                        }
                        selectRecurrenceTab(R.id.mTvDaily, true);
                        recurrenceType = 1;
                    } else if (NetgearUtils.convertStringToInt(scheduleDetails.getRecurrence().getType()) == 2) {
                        recurrenceType = 2;
                        populateWeekly(scheduleDetails);
                    }
                }
            } catch (Exception e) {
                NetgearUtils.showErrorLog(tag, "print Exception :" + e.getMessage());
            }
        }
    }

    /**
     * Flips one day: the flag, the highlight and the entry in selectedWeekDayNames change
     * together, keeping the three in step. populateWeekly reuses it, which turns days on only
     * because all start off.
     */
    private void toggleWeekDay(TextView dayView, int index) {
        if (Boolean.TRUE.equals(weekDaySelected.get(index))) {
            dayView.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
            dayView.setTextColor(ContextCompat.getColor(activity, R.color.warm_grey));
            selectedWeekDayNames.remove(weekDayNames.get(index));
            weekDaySelected.set(index, false);
        } else {
            dayView.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_text_bg));
            dayView.setTextColor(ContextCompat.getColor(activity, R.color.white));
            selectedWeekDayNames.add(weekDayNames.get(index));
            weekDaySelected.set(index, true);
        }
    }

    /**
     * Maps server weekdays "1" to "7" onto indexes 0 to 6 with Sunday first, the reverse of
     * buildScheduleJson; other values are ignored, and a repeated value toggles its day back off.
     */
    private void populateWeekly(PoeScheduleListModel scheduleDetails) {
        weeklyRecurrence = new CalenderDaysModel();
        weeklyRecurrence.setStartDate(NetgearUtils.convertStringToDate(scheduleDetails.getRecurrence().getStartDate()));
        if (scheduleDetails.getRecurrence().getEndDate() != null && !scheduleDetails.getRecurrence().getEndDate().equalsIgnoreCase("")) {
            weeklyRecurrence.setEnddate(NetgearUtils.convertStringToDate(scheduleDetails.getRecurrence().getEndDate()));
        }
        selectRecurrenceTab(R.id.mTvWeekly, false);
        for (String dayType : scheduleDetails.getRecurrence().getWeekDay()) {
            if (dayType.equalsIgnoreCase("1")) {
                toggleWeekDay(mTvSunday, 0);
            } else if (dayType.equalsIgnoreCase("2")) {
                toggleWeekDay(mTvMonday, 1);
            } else if (dayType.equalsIgnoreCase("3")) {
                toggleWeekDay(mTvTuesday, 2);
            } else if (dayType.equalsIgnoreCase("4")) {
                toggleWeekDay(mTvWednesday, 3);
            } else if (dayType.equalsIgnoreCase("5")) {
                toggleWeekDay(mTvThursday, 4);
            } else if (dayType.equalsIgnoreCase("6")) {
                toggleWeekDay(mTvFriday, 5);
            } else if (dayType.equalsIgnoreCase("7")) {
                toggleWeekDay(mTvSaturday, 6);
            }
        }
    }

    /**
     * Adds the selector decorator, shows the overlay with both date labels, switches the widget to
     * range mode and reselects the current tab's saved dates through restoreSelectedRange.
     */
    private void showCalendar() {
        mCalendarView.addDecorators(new MySelectorDecorator(activity));
        mCalendarLayout.setVisibility(View.VISIBLE);
        mTvSelectDate.setText(getResources().getString(R.string.select_date_range));
        mLlStartDate.setVisibility(View.VISIBLE);
        mViewCalenderDate.setVisibility(View.VISIBLE);
        mLlEndDate.setVisibility(View.VISIBLE);
        mCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        restoreSelectedRange();
    }

    /**
     * Sets activity and the view model's navigator, then binds the views; later onCreate steps use
     * both.
     */
    private void initViews() {
        activity = this;
        wiredPortScreensVm.setNavigator(this);
        unbinder = ButterKnife.bind(this);
        mTimePicker.setIs24HourView(false);
    }

    /**
     * Dispatches on recurrenceType so only the current tab's saved dates are shown on the
     * calendar.
     */
    private void restoreSelectedRange() {
        NetgearUtils.showErrorLog("mRecurranceType2", recurrenceType + "");
        if (recurrenceType == 0) {
            restoreNoneCalendar();
        } else if (recurrenceType == 1) {
            restoreDailyCalendar();
        } else if (recurrenceType == 2) {
            restoreWeeklyCalendar();
        }
    }

    /**
     * With a saved range, reselects every day and re-adds the end, start and middle decorators,
     * storing the middle one in eventDecorator so a later tap can remove it. With only a start,
     * selects that day and marks the end red; otherwise the end hint is azure.
     */
    private void restoreDailyCalendar() {
        if (dailyRecurrence != null && !dailyRecurrence.getDateRangeList().isEmpty()) {
            for (int i = 0; i < dailyRecurrence.getDateRangeList().size(); i++) {
                mCalendarView.setDateSelected(dailyRecurrence.getDateRangeList().get(i), true);
            }
            mCalendarView.addDecorator(new CalenderBlueSelectorDecorator(activity));
            mCalendarView.addDecorator(new CalenderGreySelectorDecorator(activity, dailyRecurrence.getStartDates()));
            eventDecorator = new EventDecorator(activity, dailyRecurrence.getMidDates());
            mCalendarView.addDecorator(eventDecorator);
            mTvStartDateCalender.setText(NetgearUtils.convertDateToString(dailyRecurrence.getStartDate()));
            mTvEndDateCalender.setText(NetgearUtils.convertDateToString(dailyRecurrence.getEnddate()));
        } else if (dailyRecurrence != null && dailyRecurrence.getCalenderStartDate() != null) {
            mCalendarView.setDateSelected(dailyRecurrence.getCalenderStartDate(), true);
            mTvStartDateCalender.setText(NetgearUtils.convertDateToString(dailyRecurrence.getStartDate()));
            mTvEndDateCalender.setText("");
            mTvEndDateCalender.setHintTextColor(ContextCompat.getColor(activity, R.color.error_red));
        } else {
            mTvEndDateCalender.setHintTextColor(ContextCompat.getColor(activity, R.color.azure));
        }
    }

    /**
     * Same three cases as restoreDailyCalendar, read from noneRecurrence.
     */
    private void restoreNoneCalendar() {
        if (noneRecurrence != null && !noneRecurrence.getDateRangeList().isEmpty()) {
            for (int i = 0; i < noneRecurrence.getDateRangeList().size(); i++) {
                mCalendarView.setDateSelected(noneRecurrence.getDateRangeList().get(i), true);
            }
            mCalendarView.addDecorator(new CalenderBlueSelectorDecorator(activity));
            mCalendarView.addDecorator(new CalenderGreySelectorDecorator(activity, noneRecurrence.getStartDates()));
            eventDecorator = new EventDecorator(activity, noneRecurrence.getMidDates());
            mCalendarView.addDecorator(eventDecorator);
            mTvStartDateCalender.setText(NetgearUtils.convertDateToString(noneRecurrence.getStartDate()));
            mTvEndDateCalender.setText(NetgearUtils.convertDateToString(noneRecurrence.getEnddate()));
        } else if (noneRecurrence != null && noneRecurrence.getCalenderStartDate() != null) {
            mCalendarView.setDateSelected(noneRecurrence.getCalenderStartDate(), true);
            mTvStartDateCalender.setText(NetgearUtils.convertDateToString(noneRecurrence.getStartDate()));
            mTvEndDateCalender.setText("");
            mTvEndDateCalender.setHintTextColor(ContextCompat.getColor(activity, R.color.error_red));
        } else {
            mTvEndDateCalender.setHintTextColor(ContextCompat.getColor(activity, R.color.azure));
        }
    }

    /**
     * Same three cases as restoreDailyCalendar, read from weeklyRecurrence.
     */
    private void restoreWeeklyCalendar() {
        if (weeklyRecurrence != null && !weeklyRecurrence.getDateRangeList().isEmpty()) {
            for (int i = 0; i < weeklyRecurrence.getDateRangeList().size(); i++) {
                mCalendarView.setDateSelected(weeklyRecurrence.getDateRangeList().get(i), true);
            }
            mCalendarView.addDecorator(new CalenderBlueSelectorDecorator(activity));
            mCalendarView.addDecorator(new CalenderGreySelectorDecorator(activity, weeklyRecurrence.getStartDates()));
            eventDecorator = new EventDecorator(activity, weeklyRecurrence.getMidDates());
            mCalendarView.addDecorator(eventDecorator);
            mTvStartDateCalender.setText(NetgearUtils.convertDateToString(weeklyRecurrence.getStartDate()));
            mTvEndDateCalender.setText(NetgearUtils.convertDateToString(weeklyRecurrence.getEnddate()));
        } else if (weeklyRecurrence != null && weeklyRecurrence.getCalenderStartDate() != null) {
            mCalendarView.setDateSelected(weeklyRecurrence.getCalenderStartDate(), true);
            mTvStartDateCalender.setText(NetgearUtils.convertDateToString(weeklyRecurrence.getStartDate()));
            mTvEndDateCalender.setText("");
            mTvEndDateCalender.setHintTextColor(ContextCompat.getColor(activity, R.color.error_red));
        } else {
            mTvEndDateCalender.setHintTextColor(ContextCompat.getColor(activity, R.color.azure));
        }
    }

    /**
     * Edit mode shows a cross icon and the generic heading and locks the name; create shows a back
     * arrow and the create heading. Both hide the subheading, the right-side action and the
     * loader.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false,
                CommonHeaderCodeUtils.manageHeaderClick(activity));

        if (isEditMode) {
            HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.cross_white, "");
            HeaderViewManager.getInstance().setHeading(true, getString(R.string.poe_schedules));
            mEtScheduleName.setEnabled(false);
        } else {
            HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back_white, "");
            HeaderViewManager.getInstance().setHeading(true, getString(R.string.create_poe_schedule));
        }

        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources()
                .getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance().setSubHeading(false, dataManager21.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Three uses by flags: show (remember the field and seed pickedTime with the current time if
     * empty), hide discarding, or hide saving. pickedTime persists across openings, so Done
     * without touching the picker saves the last picked value, or the current time on first use.
     */
    private void showTimePicker(boolean show, boolean saveTime, boolean startTime) {
        if (show) {
            pickingStartTime = startTime;
            mTimePickerLayout.setVisibility(View.VISIBLE);
            if (pickedTime.isEmpty()) {
                pickedTime = formatTime(Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                        Calendar.getInstance().get(Calendar.MINUTE));
            }
        } else {
            mTimePickerLayout.setVisibility(View.GONE);
            NetgearUtils.showLog(tag, "Time picker: " + pickedTime);
            if (saveTime) {
                // Both the 12-hour text and the HH:mm value are stored, because setAllDayMode
                // restores the text and the request and validation use the 24-hour form.
                if (pickingStartTime) {
                    startTimeText = NetgearUtils.convertTimeInto12H(pickedTime);
                    startTime24 = pickedTime;
                    mTvStartTime.setText(startTimeText);
                } else {
                    endTimeText = NetgearUtils.convertTimeInto12H(pickedTime);
                    endTime24 = pickedTime;
                    mTvEndTime.setText(endTimeText);
                }
            }
        }
    }

    /**
     * Returns true only when every check for the current recurrence passes. Order: name, both time
     * fields, then per type the dates, the time gap and, for weekly, the weekdays. Each failure
     * shows one alert for the first missing piece; a thrown exception is logged and returns false.
     */
    private boolean validateInputs() {
        boolean isValid = false;
        try {
            if (isScheduleNameValid(mEtScheduleName.getText().toString())) {
                if (!mTvStartTime.getText().toString().equalsIgnoreCase("")
                        && !mTvEndTime.getText().toString().equalsIgnoreCase("")) {
                    // With all-day on, the stored times are ignored so the gap check sees 00:00 to
                    // 23:59.
                    String start24 = startTime24, end24 = endTime24;
                    if (mSwitchAllday.isChecked()) {
                        start24 = "00:00";
                        end24 = "23:59";
                    }
                    // An empty or unparsable 24-hour string throws here, and the catch below
                    // returns false without an alert.
                    Date startTime = timeFormat.parse(start24);
                    Date endTime = timeFormat.parse(end24);
                    // None recurrence: both dates must be set before the time check runs.
                    if (recurrenceType == 0) {
                        if (!mTvDateNone.getText().toString().equalsIgnoreCase("")
                                && !mTvEndDateNone.getText().toString().equalsIgnoreCase("")) {
                            if (startTime != null && endTime != null) {
                                boolean isTimeRangeInvalid = isTimeRangeInvalid(startTime, endTime);
                                if (!isTimeRangeInvalid) {
                                    isValid = true;
                                }
                            }
                        } else {
                            if (mTvDateNone.getText().toString().equalsIgnoreCase("")) {
                                showAlert(getResources().getString(R.string.none_recurrance), getResources().getString(R.string.start_date_err_msg));
                            } else if (mTvEndDateNone.getText().toString().equalsIgnoreCase("")) {
                                showAlert(getResources().getString(R.string.none_recurrance), getResources().getString(R.string.end_date_err_msg));
                            }
                        }
                    } else if (recurrenceType == 1) {
                        // Daily: the time gap is checked before the dates, so a short gap is
                        // reported even when a date is missing.
                        if (startTime != null && endTime != null) {
                            boolean validTimeGap = isTimeGapValid(startTime, endTime);
                            if (!validTimeGap) {
                                showAlert("", getResources().getString(R.string.poe_schedule_start_time_and_end_time_need_to_be_at_least_2_minute_apart));
                                return false;
                            }
                            if (!mTvStartDate.getText().toString().equalsIgnoreCase("")
                                    && !mTvEndDate.getText().toString().equalsIgnoreCase("")) {
                                isValid = true;
                            } else {
                                if (mTvStartDate.getText().toString().equalsIgnoreCase("")) {
                                    showAlert(getResources().getString(R.string.daily_recurrance), getResources().getString(R.string.start_date_err_msg));
                                } else if (mTvEndDate.getText().toString().equalsIgnoreCase("")) {
                                    showAlert(getResources().getString(R.string.daily_recurrance), getResources().getString(R.string.end_date_err_msg));
                                }
                            }
                        }
                    } else if (recurrenceType == 2) {
                        if (startTime != null && endTime != null) {
                            boolean validTimeGap = isTimeGapValid(startTime, endTime);
                            if (!validTimeGap) {
                                showAlert("", getResources().getString(R.string.poe_schedule_start_time_and_end_time_need_to_be_at_least_2_minute_apart));
                                return false;
                            }
                            if (!mTvStartDate.getText().toString().equalsIgnoreCase("")
                                    && !mTvEndDate.getText().toString().equalsIgnoreCase("")) {
                                // Weekly needs at least one day; the membership check runs only
                                // when a saved range shorter than seven days exists.
                                if (!selectedWeekDayNames.isEmpty()) {
                                    isValid = true;
                                    if (weeklyRecurrence != null && weeklyRecurrence.getEnddate() != null
                                            && weeklyRecurrence.getDateRangeList() != null && !weeklyRecurrence.getDateRangeList().isEmpty()
                                            && weeklyRecurrence.getDateRangeList().size() < 7) {
                                        //check whether selected dayNames exist in range
                                        isValid = false;
                                        // For example, a Monday to Wednesday range with Friday
                                        // selected: Friday is missing from daysList, so the loop
                                        // stops with the date-range alert and isValid stays false.
                                        for (int i = 0; i < selectedWeekDayNames.size(); i++) {
                                            if (!weeklyRecurrence.getDaysList().contains(selectedWeekDayNames.get(i))) {
                                                isValid = false;
                                                showAlert(getResources().getString(R.string.weekly_recurrance), String.format(getResources().getString(R.string.date_range_err_msg), ""));
                                                break;
                                            }
                                            isValid = true;
                                        }
                                    }
                                } else {
                                    showAlert(getResources().getString(R.string.weekly_recurrance), getResources().getString(R.string.week_days_err_msg));
                                }
                            } else {
                                if (mTvStartDate.getText().toString().equalsIgnoreCase("")) {
                                    showAlert(getResources().getString(R.string.weekly_recurrance), getResources().getString(R.string.start_date_err_msg));
                                } else if (mTvEndDate.getText().toString().equalsIgnoreCase("")) {
                                    showAlert(getResources().getString(R.string.weekly_recurrance), getResources().getString(R.string.end_date_err_msg));
                                }
                            }
                        }
                    }
                } else {
                    if (mTvStartTime.getText().toString().equalsIgnoreCase("")) {
                        showAlert("", getResources().getString(R.string.start_time_err_msg));
                    } else if (mTvEndTime.getText().toString().equalsIgnoreCase("")) {
                        showAlert("", getResources().getString(R.string.end_time_err_msg));
                    }
                }
            } else {
                // No alert here; only focus returns to the name field.
                mEtScheduleName.requestFocus();
            }
        } catch (Exception e) {
            NetgearUtils.showLog(tag, "print exception validation: " + e.getMessage());
        }
        return isValid;
    }

    /**
     * Re-validates the name on each change, stores each picker change into pickedTime, and hides
     * the keyboard on any touch of the scroll view.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        mEtScheduleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isScheduleNameValid(mEtScheduleName.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTimePicker.setOnTimeChangedListener((view, hour, minute) -> {
            onTimeChanged(view, hour, minute);
        });

        mScrollView.setOnTouchListener((v, event) -> {
            return onScrollTouch(v, event);
        });
    }

    /**
     * Clears all seven flags, the selected-name list and every day circle's highlight, so the
     * three stay in step.
     */
    private void clearWeekDaySelection() {
        for (int i = 0; i < weekDaySelected.size(); i++) {
            weekDaySelected.set(i, false);
        }
        selectedWeekDayNames.clear();

        mTvSunday.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
        mTvSunday.setTextColor(ContextCompat.getColor(activity, R.color.warm_grey));

        mTvMonday.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
        mTvMonday.setTextColor(ContextCompat.getColor(activity, R.color.warm_grey));

        mTvTuesday.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
        mTvTuesday.setTextColor(ContextCompat.getColor(activity, R.color.warm_grey));

        mTvWednesday.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
        mTvWednesday.setTextColor(ContextCompat.getColor(activity, R.color.warm_grey));

        mTvThursday.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
        mTvThursday.setTextColor(ContextCompat.getColor(activity, R.color.warm_grey));

        mTvFriday.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
        mTvFriday.setTextColor(ContextCompat.getColor(activity, R.color.warm_grey));

        mTvSaturday.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
        mTvSaturday.setTextColor(ContextCompat.getColor(activity, R.color.warm_grey));
    }

    /**
     * POSTs the built JSON to network/v1/config/{network ID}/poeScheduler/{cloud user ID}; the
     * listener is built with isCreate true, so a network-check retry posts again.
     */
    private void createSchedule(boolean openApplyNextScreen) {
        String networkId = dataManager21.getNetworkID();
        String url = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + networkId
                + "/poeScheduler/" + dataManager21.getUserOneCloudID();
        NetgearUtils.showLog(tag, " Create schedule request : " + url);

        JSONObject jObj = buildScheduleJson();
        NetgearUtils.showErrorLog(tag, "" + jObj);

        ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.POST)
                .url(url)
                .jObjRequest(jObj)
                .isShowDialog(true)
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();

        callAPI(apiJsonObjectRequestBuilder, buildApiListener(openApplyNextScreen, true));
    }

    /**
     * Read-only users (isWritable false): every input and button stops taking clicks while keeping
     * its shown value.
     */
    private void disableEditing() {
        mEtScheduleName.setEnabled(false);
        mSwitchAllday.setClickable(false);
        mTvStartTime.setClickable(false);
        mTvEndTime.setClickable(false);

        mRadioNone.setClickable(false);
        mRadioDaily.setClickable(false);
        mRadioWeekly.setClickable(false);

        mTvDateNone.setClickable(false);
        mTvEndDateNone.setClickable(false);
        mTvStartDate.setClickable(false);
        mTvEndDate.setClickable(false);
        mTvSunday.setClickable(false);
        mTvMonday.setClickable(false);
        mTvTuesday.setClickable(false);
        mTvWednesday.setClickable(false);
        mTvThursday.setClickable(false);
        mTvFriday.setClickable(false);
        mTvSaturday.setClickable(false);

        mBtnDeleteSchedule.setClickable(false);
        mTvCancelSchedule.setClickable(false);
        mBtnSave.setClickable(false);
        mBtnSavePickPorts.setClickable(false);
    }

    /**
     * Sends the same JSON shape by PUT to network/v1/{scheduleId}/update/{cloud user ID}; when
     * offline, a no-internet alert is shown and nothing is sent.
     */
    private void editSchedule(boolean openApplyNextScreen) {
        if (NetgearUtils.isOnline(activity)) {
            String url = AppConstants.WEBSERVICE_API_URL + "network/v1/" + scheduleId + "/update/" + dataManager21.getUserOneCloudID();

            NetgearUtils.showLog(tag, " Edit schedule request : " + url);

            JSONObject jObj = buildScheduleJson();
            NetgearUtils.showErrorLog(tag, "" + jObj);

            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.PUT)
                    .url(url)
                    .jObjRequest(jObj)
                    .isShowDialog(true)
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();

            callAPI(apiJsonObjectRequestBuilder, buildApiListener(openApplyNextScreen, false));
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Runs after initViews and initWeekDays, because edit mode fills views and toggles weekdays.
     * Reads the bundle with its schedule list, isEditSchedule, Switch_count, fromScreen and the
     * ScheduleDetails model.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("bundle")) {
                bundle = intent.getBundleExtra("bundle");
                if (bundle.containsKey("ScheduleDetails")) {
                    // The list only sets scheduleCount; a null or empty list leaves it 0.
                    ArrayList<PoeScheduleListModel> list = (ArrayList<PoeScheduleListModel>) bundle.getSerializable("ScheduleDetails");
                    if (list != null && !list.isEmpty()) {
                        scheduleCount = list.size();
                    }
                    NetgearUtils.showErrorLog(tag, "list size : " + scheduleCount);
                }
            }
            if (intent.hasExtra("isEditSchedule")) {
                isEditMode = intent.getBooleanExtra("isEditSchedule", false);
            }
            if (intent.hasExtra("Switch_count")) {
                switchCount = intent.getIntExtra("Switch_count", 0);
            }

            if (intent.hasExtra("fromScreen")) {
                fromScreen = intent.getStringExtra("fromScreen");
            }

            // Edit mode shows the delete row and hides Cancel; the schedule is filled only when
            // the ScheduleDetails extra exists.
            if (isEditMode) {
                mRlDeleteSchedule.setVisibility(View.VISIBLE);
                mViewDelete.setVisibility(View.VISIBLE);
                mTvCancelSchedule.setVisibility(View.GONE);
                if (intent.hasExtra("ScheduleDetails")) {
                    scheduleDetails = (PoeScheduleListModel) intent.getSerializableExtra("ScheduleDetails");
                    populateSchedule(scheduleDetails);
                }
            } else {
                mRlDeleteSchedule.setVisibility(View.GONE);
                mViewDelete.setVisibility(View.GONE);
                mTvCancelSchedule.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The "HH" pattern writes hours 0 to 23, so Time(7, 5, 0) gives "07:05" and Time(0, 30, 0)
     * gives "00:30". timeFormat parses these back to the same hour.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatTime(int hour, int minute) {
        Time time = new Time(hour, minute, 0);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(time);
    }

    /**
     * Navigator callback: shows a blocking progress dialog and asks the view model for model
     * capabilities, or shows a retry alert when offline.
     */
    @Override
    public void callPortCapabilityAPI() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            wiredPortScreensVm.callModelCapabilityApi();
        } else {
            showNoInternetAlert(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Navigator callback: same pattern as callPortCapabilityAPI, for port info.
     */
    @Override
    public void callPortInfoAPI() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            wiredPortScreensVm.callPortInfoApi();
        } else {
            showNoInternetAlert(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Navigator callback with the port list; closes the progress dialog and opens port selection.
     */
    @Override
    public void moveToNextScreen(List<SwitchPortInfoModel> portInfoList) {
        NetgearUtils.hideProgressDialog();
        openApplyToPorts(portInfoList);
    }


    /**
     * 209 is the delete warning, and a confirmed delete just closes this screen. A confirmed port
     * apply returns the schedule ID and name to the caller before closing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 209 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == AppConstants.REQ_CODE_APPLY_SCHEDULE && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("ScheduleId", scheduleId);
            intent.putExtra("ScheduleName", mEtScheduleName.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * One ButterKnife handler for every clickable view. Day indexes follow weekDayNames with
     * Sunday as 0. The time Done passes startTime false, but showTimePicker uses pickingStartTime
     * when hiding.
     */
    @OnClick({R.id.mBtnDeleteSchedule, R.id.mBtnSave, R.id.mBtnSavePickPorts, R.id.mRadioNone, R.id.mRadioDaily, R.id.mRadioWeekly, R.id.mTvDone, R.id.mTvCancel, R.id.mTvStartTime, R.id.mTvEndTime, R.id.mTvDateNone, R.id.mTvEndDateNone, R.id.mTvStartDate, R.id.mTvEndDate, R.id.mTvSunday, R.id.mTvMonday, R.id.mTvTuesday, R.id.mTvWednesday, R.id.mTvThursday, R.id.mTvFriday, R.id.mTvSaturday, R.id.mTvCancelSchedule, R.id.mTvCancelTime, R.id.mTvDoneTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvWednesday:
                toggleWeekDay(mTvWednesday, 3);
                break;
            case R.id.mTvTuesday:
                toggleWeekDay(mTvTuesday, 2);
                break;
            case R.id.mTvThursday:
                toggleWeekDay(mTvThursday, 4);
                break;
            case R.id.mTvSunday:
                toggleWeekDay(mTvSunday, 0);
                break;
            case R.id.mTvStartTime:
                showTimePicker(true, false, true);
                break;
            case R.id.mTvSaturday:
                toggleWeekDay(mTvSaturday, 6);
                break;
            case R.id.mTvMonday:
                toggleWeekDay(mTvMonday, 1);
                break;
            case R.id.mTvFriday:
                toggleWeekDay(mTvFriday, 5);
                break;
            case R.id.mTvEndTime:
                showTimePicker(true, false, false);
                break;
            case R.id.mTvDone:
                finishCalendarSelection();
                break;
            case R.id.mTvDoneTime:
                showTimePicker(false, true, false);
                break;
            // Calendar Cancel drops the widget selection and closes, leaving the saved models,
            // rangeStartDay and lastSelectedDay untouched.
            case R.id.mTvCancel:
                rangeSelected = false;
                mCalendarView.clearSelection();
                mCalendarLayout.setVisibility(View.GONE);
                break;
            case R.id.mTvCancelTime:
                showTimePicker(false, false, false);
                break;
            // Radio clicks go through selectRecurrenceTab, which also refills the date fields from
            // that tab's model.
            case R.id.mRadioNone:
                selectRecurrenceTab(R.id.mtvNone, false);
                break;
            case R.id.mRadioDaily:
                selectRecurrenceTab(R.id.mTvDaily, true);
                break;
            case R.id.mRadioWeekly:
                selectRecurrenceTab(R.id.mTvWeekly, false);
                break;
            case R.id.mTvStartDate:
            case R.id.mTvEndDate:
            case R.id.mTvDateNone:
            case R.id.mTvEndDateNone:
                showCalendar();
                break;
            case R.id.mBtnDeleteSchedule:
                launchDeleteWarning();
                break;
            case R.id.mBtnSave:
                onSaveClicked();
                break;
            case R.id.mBtnSavePickPorts:
                onSavePickPortsClicked();
                break;
            case R.id.mTvCancelSchedule:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Injection comes before super.onCreate so injected fields exist. After setContentView: bind
     * views, attach the switch listener, set up the calendar and listeners, build the weekday
     * lists, read the intent (which may fill the form), set the header, then lock everything for
     * read-only users.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_poe_schedule);
        initViews();
        setupAllDaySwitch();
        setupCalendar();
        setupListeners();
        NetgearUtils.statusBarColor(activity, true);
        initWeekDays();
        readIntentExtras();
        manageHeaderView();
        if (!NetgearUtils.isWritable(activity, false)) {
            disableEditing();
        }
    }

    /**
     * Each tap starts a new selection: the old middle decorator is removed, the day becomes
     * rangeStartDay and the start label, and the end label is blanked with a red hint until a
     * range or a second tap on the same day completes it.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget,
                               @NonNull CalendarDay date,
                               boolean selected) {
        NetgearUtils.showErrorLog(tag, "onDateSelected");
        if (eventDecorator != null) {
            mCalendarView.removeDecorator(eventDecorator);
        }
        // Cleared so a Done right after a tap stores just that start day.
        rangeSelected = false;
        mCalendarView.setDateSelected(date.getDate(), true);
        rangeStartDay = date;
        mTvStartDateCalender.setText(NetgearUtils.convertDateToString(date.getDate()));
        mTvEndDateCalender.setText("");
        mTvEndDateCalender.setHintTextColor(ContextCompat.getColor(activity, R.color.error_red));

        // Tapping the same day twice in a row selects it as a single-day range
        if (date.equals(lastSelectedDay)) {
            selectSingleDay(date);
        }

        lastSelectedDay = date;
    }


    /**
     * Releases the ButterKnife bindings made in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * View-model failure: closes the progress dialog and shows the error with a Try again button.
     */
    @Override
    public void onFailure(String error) {
        NetgearUtils.hideProgressDialog();
        showNoInternetAlert(error);
    }

    /**
     * Back first closes an open calendar or time picker without saving either; otherwise normal
     * back handling. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCalendarLayout.getVisibility() == View.VISIBLE || mTimePickerLayout.getVisibility() == View.VISIBLE) {
                mCalendarLayout.setVisibility(View.GONE);
                mTimePickerLayout.setVisibility(View.GONE);
                return true;
            } else {
                super.onBackPressed();
            }
        }
        return false;
    }

    /**
     * Cancels requests queued under that key through AppController when the screen pauses.
     */
    @Override
    public void onPause() {
        cancelDeviceListRequests();
        super.onPause();
    }

    /**
     * Splits the range into the first day (startDates), the last (rangeEndIndex) and those between
     * (midDates) and decorates each group. For example, five days give startDates with day 0,
     * rangeEndIndex 4 and midDates days 1 to 3.
     */
    @Override
    public void onRangeSelected(@NonNull MaterialCalendarView widget, @NonNull List<CalendarDay> dates) {
        selectedRange = dates;
        rangeSelected = true;
        NetgearUtils.showErrorLog(tag, "onRangeSelectedCalled");
        rangeEndIndex = dates.size() - 1;
        midDates = new ArrayList<>();
        startDates = new ArrayList<>();
        NetgearUtils.showErrorLog(tag, dates.size() + " " + rangeEndIndex);
        for (int i = 0; i < dates.size(); i++) {
            if (i == 0) {
                NetgearUtils.showErrorLog(tag, dates.get(0) + " " + "0");
                startDates.add(dates.get(i));
            } else if (i == rangeEndIndex) {
                //end date and selected date
                mCalendarView.addDecorator(new CalenderBlueSelectorDecorator(activity));
            } else {
                midDates.add(dates.get(i));
            }
        }

        mCalendarView.addDecorator(new CalenderGreySelectorDecorator(activity, startDates));
        NetgearUtils.showErrorLog(tag, "middates" + midDates.size());
        eventDecorator = new EventDecorator(activity, midDates);
        mCalendarView.addDecorator(eventDecorator);
        mTvStartDateCalender.setText(NetgearUtils.convertDateToString(dates.get(0).getDate()));
        mTvEndDateCalender.setText(NetgearUtils.convertDateToString(dates.get(rangeEndIndex).getDate()));
    }

    /**
     * Hides the dashboard's own header and footer while this screen is visible.
     */
    @Override
    public void onResume() {
        NetgearUtils.showLog(tag, "CreatePoeSchedules onResume ");
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        super.onResume();
    }

    /**
     * Stores the picker's value as HH:mm; showTimePicker reads it when Done is pressed.
     */
    private void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        pickedTime = formatTime(hourOfDay, minute);
    }

    /**
     * Returns false so the scroll view still handles the touch after the keyboard is hidden.
     */
    private boolean onScrollTouch(View v, MotionEvent event) {
        NetgearUtils.keyboardDown(activity);
        return false;
    }

    private void setupAllDaySwitch() {
        mSwitchAllday.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onAllDayChanged(buttonView, isChecked);
        });
    }

    /**
     * One-button alert showing the given message with a Try again label.
     */
    private void showNoInternetAlert(String errMessage) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errMessage, activity.getResources().getString(R.string.try_again), null, true);
    }

    /**
     * Delegates to NetgearUtils with the input layout; the result decides whether validateInputs
     * continues.
     */
    private boolean isScheduleNameValid(final String scheduleNameStr) {
        return NetgearUtils.validateScheduleName(activity, scheduleNameStr, mTxtScheduleName);
    }

    private void cancelDeviceListRequests() {
        AppController.getInstance().cancelPendingRequests("get_device_list_request_key");
    }

    /**
     * Shared by create and edit. falseStatus retries the same call when objects[3] is true, else
     * shows objects[0] under the not-created title. failureStatus shows objects[0] and leaves on
     * OK. trueStatus parses failed switches on create and then shows or finishes.
     */
    private WebAPIStatusListener buildApiListener(boolean openApplyNextScreen, boolean isCreate) {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... objects) {
                if (objects != null) {
                    // objects[3] is cast to boolean; true repeats the request with the same
                    // openApplyNextScreen and isCreate values.
                    boolean isForCheckNetwork = (boolean) objects[3];
                    if (isForCheckNetwork) {
                        if (isCreate) {
                            createSchedule(openApplyNextScreen);
                        } else {
                            editSchedule(openApplyNextScreen);
                        }
                    } else {
                        NetgearUtils.hideProgressDialog();
                        HeaderViewManager.getInstance().setProgressLoader(false, true);
                        String msg = (String) objects[0];
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                                activity.getResources().getString(R.string.poe_schedule_not_created),
                                msg,
                                activity.getResources().getString(R.string.ok),
                                null, true);
                    }
                }
            }

            @Override
            public void failureStatus(Object[] objects) {
                if (objects != null) {
                    NetgearUtils.hideProgressDialog();
                    HeaderViewManager.getInstance().setProgressLoader(false, true);
                    String msg = (String) objects[0];
                    showErrorAndExit(msg);
                }
            }

            @Override
            public void trueStatus(Object[] results) {
                NetgearUtils.hideProgressDialog();
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                if (results != null) {
                    ArrayList<GetSchedulerInfoModel> failureList = new ArrayList<>();
                    Object[] objects = results;
                    // The response JSON is the first element of the array at index 2 of results.
                    JSONObject response = (JSONObject) ((Object[]) objects[2])[0];
                    if (response != null) {
                        String invalidSwitches = "";
                        // Only create responses are parsed; an edit keeps invalidSwitches empty.
                        if (!isEditMode) {
                            try {
                                // If "response" is missing, getJSONObject throws, and the catch
                                // leaves scheduleId unchanged and invalidSwitches empty.
                                JSONObject resultObject = response.getJSONObject("response");
                                if (resultObject.has("schedulerId")) {
                                    scheduleId = resultObject.getString("schedulerId");
                                }

                                if (response.has("schedulerInfo")) {
                                    JSONArray jsonArray = response.getJSONArray("schedulerInfo");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        GetSchedulerInfoModel getSchedulerInfoModel = new GetSchedulerInfoModel();
                                        JSONObject schedulerJson = (JSONObject) jsonArray.get(i);

                                        if (schedulerJson.has("resultCode")) {
                                            getSchedulerInfoModel.setResultCode(schedulerJson.getString("resultCode"));
                                        }
                                        if (schedulerJson.has("message")) {
                                            getSchedulerInfoModel.setMessage(schedulerJson.getString("message"));
                                        }
                                        if (schedulerJson.has("serialNo")) {
                                            getSchedulerInfoModel.setSerialNo(schedulerJson.getString("serialNo"));
                                        }
                                        if (schedulerJson.has("status")) {
                                            getSchedulerInfoModel.setStatus(schedulerJson.getBoolean("status"));
                                        }

                                        // Every entry whose status is false after parsing counts
                                        // as a failed switch.
                                        if (!getSchedulerInfoModel.isStatus()) {
                                            failureList.add(getSchedulerInfoModel);
                                        }
                                    }
                                }

                                // Joins serial numbers with ", "; two failures with serials X and
                                // Y give "X, Y".
                                StringBuilder sbErrorSwitches = new StringBuilder();
                                for (int i = 0; i < failureList.size(); i++) {
                                    NetgearUtils.showLog(tag, "failureList.get(i).getserialno() : " + failureList.get(i).getSerialNo());
                                    if (sbErrorSwitches.length() == 0) {
                                        sbErrorSwitches.append(failureList.get(i).getSerialNo());
                                    } else {
                                        sbErrorSwitches.append(", ");
                                        sbErrorSwitches.append(failureList.get(i).getSerialNo());
                                    }
                                }

                                invalidSwitches = sbErrorSwitches.toString();
                                // One failure uses the singular message and more use the plural;
                                // the final text is message, space, serial list, then a full stop.
                                if (!failureList.isEmpty()) {
                                    if (failureList.size() == 1) {
                                        invalidSwitches = activity.getResources().getString(R.string.failed_to_save_scheduler_on_device) + " ";
                                    } else {
                                        invalidSwitches = activity.getResources().getString(R.string.failed_to_save_scheduler_on_devices) + " ";
                                    }
                                    invalidSwitches = invalidSwitches + sbErrorSwitches.toString() + ".";
                                }
                            } catch (JSONException e) {
                                NetgearUtils.showErrorLog(tag, "print json exception : " + e.getMessage());
                            }
                        }

                        // Save and pick ports always shows the created dialog; plain Save finishes
                        // at once unless some switch failed, in which case an alert listing them
                        // appears and either button then finishes.
                        if (openApplyNextScreen) {
                            showCreatedDialog(invalidSwitches);
                        } else {
                            if (invalidSwitches.equalsIgnoreCase("")) {
                                finishWithResult();
                            } else {
                                String invalidSwitchesMessage = invalidSwitches;
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                                        activity.getResources().getString(R.string.poe_schedule_created),
                                        invalidSwitchesMessage,
                                        activity.getResources().getString(R.string.ok),
                                        new ChoiceDialogClickListener() {
                                            @Override
                                            public void onClickOfPositive() {
                                                finishWithResult();
                                            }

                                            @Override
                                            public void onClickOfNegative() {
                                                finishWithResult();
                                            }
                                        }, true);
                            }
                        }
                    }
                }
            }
        };
    }
}
