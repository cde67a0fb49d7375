package com.android.netgeargenie.firmware.firmwarepolicy;

import android.app.Application;
import android.text.TextUtils;
import android.widget.TimePicker;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.FwPolicyAPIResponse;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.data.model.local.FwPolicyModel;
import com.android.netgeargenie.data.model.local.FwPolicyRecurrenceModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.Time;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>Description :</b> This class is used to manage business logic of the firmware policy screen
 */

public class FwPolicyViewModel extends BaseViewModelNew<FwPolicyNavigator> {

    private final MutableLiveData<FwPolicyModel> fwPolicyLiveData;
    public String strNetworkTimeZoneInCountry = "";
    private List<String> recurrenceOptions;
    private String logTag = FwPolicyViewModel.class.getSimpleName();
    private String timeZoneCode = "";
    private Date currentDate;

    public FwPolicyViewModel(Application application, DataManager openSourceManager,
                             SchedulerProvider provider) {
        super(application, openSourceManager, provider);
        // This value comes from an empty zone string. handleFwPolicyResponse recomputes it in the
        // network zone once the get call succeeds, and any validation before that uses this value.
        currentDate = NetgearUtils.getCurrentDateOnBaseOfTimeZone("");
        fwPolicyLiveData = new MutableLiveData<>();
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    public MutableLiveData<FwPolicyModel> getMutableFwPolicyDetails() {
        return fwPolicyLiveData;
    }

    /**
     * Method to check all the validations for set/update api call.
     *
     * @param fwPolicyModel FwPolicyModel that provide all the required data for validations.
     * @return boolean
     */
    public boolean checkForAllValidations(FwPolicyModel fwPolicyModel) {
        if (fwPolicyModel != null) {
            // Only autoUpgrade "1" requires a schedule; any other value passes without checking
            // dates or recurrence.
            if (fwPolicyModel.getAutoUpgrade().equals("1")) {
                if (validateDateAndTime(fwPolicyModel)) {
                    // getActiveRecurrence also fills a missing ends-on date with currentDate, so
                    // this validation changes the model that is later turned into JSON.
                    FwPolicyRecurrenceModel activeRecurrence = getActiveRecurrence(fwPolicyModel);
                    if (activeRecurrence != null) {
                        // Type "2" means the recurrence ends on a date, so that date must not come
                        // before the start date.
                        if (activeRecurrence.getType().equals("2")) {
                            return validateEndDate(fwPolicyModel.getStartDate(), activeRecurrence.getEndsOnDate()) && isRecurrenceValid(fwPolicyModel.getFrequency(), activeRecurrence);
                        } else {
                            return isRecurrenceValid(fwPolicyModel.getFrequency(), activeRecurrence);
                        }
                    } else {
                        return true;
                    }
                } else
                    return false;

            } else
                return true;
        } else {
            // A null model is reported with the same 1001 warning as a policy with no dates.
            getNavigator().showValidationWarningPopUp(1001);
            return false;
        }

    }

    /**
     * Method to validate that {@link FwPolicyRecurrenceModel} is valid and according to UI requirement
     *
     * @param frequency              String frequency of campaign
     * @param fwPolicyRecurrenceModel FwPolicyRecurrenceModel
     * @return Boolean value showing success or not
     */
    private boolean isRecurrenceValid(String frequency, FwPolicyRecurrenceModel fwPolicyRecurrenceModel) {
        // Only weekly ("2") has an extra rule. None, daily, monthly and unknown codes always pass.
        switch (frequency) {
            case "0":
                return true;

            case "1":
                return true;

            case "2":
                return validateWeeklyRepeatsSelected(fwPolicyRecurrenceModel);

            case "3":
                return true;
        }
        return true;
    }

    /**
     * Method to validate that Weekly recurrence received has week days selected or not.
     *
     * @param fwPolicyRecurrenceModel FwPolicyRecurrenceModel
     * @return Boolean value showing success or not
     */
    private boolean validateWeeklyRepeatsSelected(FwPolicyRecurrenceModel fwPolicyRecurrenceModel) {
        // An empty list counts as no days selected, the same as null, and shows 1007.
        boolean isWeeklyRecurrenceValid = fwPolicyRecurrenceModel.getWeeklyRepeatsOn() != null && !fwPolicyRecurrenceModel.getWeeklyRepeatsOn().isEmpty();

        if (!isWeeklyRecurrenceValid) {
            getNavigator().showValidationWarningPopUp(1007);
        }

        return isWeeklyRecurrenceValid;
    }

    /**
     * Method to call get API of firmware policy
     */
    public void callGetFwPolicyAPI() {

        getCompositeDisposable().
                add(getDataManager().getFwPolicyDetails(getDataManager())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(this::handleGetFwPolicyResponse));

    }

    /**
     * Method to call Set/Update API of firmware policy
     *
     * @param fwPolicyModel FwPolicyModel that provide all the required information for making set/update call.
     */
    public void setOrUpdateFwPolicyAPI(FwPolicyModel fwPolicyModel) {
        if (fwPolicyModel != null) {
            getNavigator().loaderVisibility(true);
            // jobOperation true sends a set request; otherwise an update is sent, carrying jobId.
            // A null model sends nothing and leaves the loader hidden.
            if (fwPolicyModel.isJobOperation()) {
                sendSetFwPolicyRequest(fwPolicyModel);
            } else {
                sendUpdateFwPolicyRequest(fwPolicyModel);
            }
        }
    }

    /**
     * Method to build JSON object request for set or update of API call
     *
     * @param fwPolicyModel FwPolicyModel that provide all the required information for making JSON object.
     * @return JSONObject required to make set or update api call.
     * @throws JSONException If any error occurred while making JSON object.
     */
    private JSONObject buildFwPolicyJson(FwPolicyModel fwPolicyModel) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("autoUpgrade", fwPolicyModel.getAutoUpgrade());

        // Start and end are sent only when both date and time exist, and their timestamps are
        // computed in the network zone.
        if (fwPolicyModel.getStartDate() != null && fwPolicyModel.getStartTime() != null) {
            long startTimeStamp = convertDateTimeIntoTimeStamp(fwPolicyModel.getStartDate(), fwPolicyModel.getStartTime(), strNetworkTimeZoneInCountry);
            object.put("startTime", startTimeStamp);
        }

        if (fwPolicyModel.getEndDate() != null && fwPolicyModel.getEndTime() != null) {
            long endTimeStamp = convertDateTimeIntoTimeStamp(fwPolicyModel.getEndDate(), fwPolicyModel.getEndTime(), strNetworkTimeZoneInCountry);
            object.put("endTime", endTimeStamp);
        }

        String recurrenceFrequency = fwPolicyModel.getFrequency();
        // A missing frequency is sent as "0" and also selects the no-recurrence branch below.
        if (TextUtils.isEmpty(recurrenceFrequency)) {
            recurrenceFrequency = "0";
        }
        object.put("frequency", recurrenceFrequency);
        object.put("timeZone", strNetworkTimeZoneInCountry);

        switch (recurrenceFrequency) {
            case "0":

                break;

            case "1":
                // Daily omits "recurrence" when no daily model exists. Weekly below always writes
                // it, as an empty object for a null model.
                if (fwPolicyModel.getDailyRecurrence() != null) {
                    JSONObject recurrenceObject = buildRecurrenceJson(fwPolicyModel.getDailyRecurrence());
                    object.put("recurrence", recurrenceObject);
                }
                break;

            case "2":
                object.put("recurrence", buildWeeklyRecurrenceJson(fwPolicyModel.getWeeklyRecurrence()));
                break;

            case "3":
                // Monthly, like daily, omits "recurrence" when no monthly model exists.
                // monthlyRepeatsOn is added on top of the shared type and value.
                if (fwPolicyModel.getMonthlyRecurrence() != null) {
                    JSONObject recurrenceObject = buildRecurrenceJson(fwPolicyModel.getMonthlyRecurrence());
                    recurrenceObject.put("monthlyRepeatsOn", fwPolicyModel.getMonthlyRecurrence().getMonthlyRepeatsOn());
                    object.put("recurrence", recurrenceObject);
                }
                break;
        }

        return object;
    }

    /**
     * Method to return JSON object of set POST request
     *
     * @param fwPolicyModel FwPolicyModel that provide all the required information for making JSON object.
     * @return JSONObject required to make set api call.
     * @throws JSONException If any error occurred while making JSON object.
     */
    public JSONObject returnSetFwPolicyAPIRequest(FwPolicyModel fwPolicyModel) throws JSONException {
        JSONObject setJsonObject = new JSONObject();
        setJsonObject.put("setFirmwarePolicy", buildFwPolicyJson(fwPolicyModel));
        return setJsonObject;
    }

    /**
     * Method to update JSON object request of update firmware policy API call and add job id to update the value
     * of old firmware policy.
     *
     * @param fwPolicyModel FwPolicyModel that provide all the required information for making JSON object.
     * @return JSONObject required to make update api call.
     * @throws JSONException If any error occurred while making JSON object.
     */
    public JSONObject returnUpdateFwPolicyAPIRequest(FwPolicyModel fwPolicyModel) throws JSONException {
        JSONObject updateJsonObject = new JSONObject();
        JSONObject serviceJsonObject = buildFwPolicyJson(fwPolicyModel);
        // jobId is added only when non-empty, so an update without one sends just the policy
        // fields.
        if (!TextUtils.isEmpty(fwPolicyModel.getJobId())) {
            serviceJsonObject.put("jobId", fwPolicyModel.getJobId());
        }
        updateJsonObject.put("updateFirmwarePolicy", serviceJsonObject);
        return updateJsonObject;
    }

    /**
     * Method to send the set request of firmware policy to server
     *
     * @param fwPolicyModel FwPolicyModel which has all the required information
     */
    private void sendSetFwPolicyRequest(FwPolicyModel fwPolicyModel) {
        try {
            JSONObject requestJson = returnSetFwPolicyAPIRequest(fwPolicyModel);
            getCompositeDisposable()
                    .add(getDataManager().setFwPolicyDetails(getDataManager(), requestJson)
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe((response, throwable) -> handleSetFwPolicyResponse(fwPolicyModel, response, throwable)));
        } catch (JSONException e) {
            // A JSON build failure is reported through the same popup as a failed call, and no
            // request is sent.
            NetgearUtils.showLog(logTag, e.getMessage());
            getNavigator().showSetUpdateFailure();
        }
    }

    /**
     * Method to send the update request of firmware policy to server
     *
     * @param fwPolicyModel FwPolicyModel which has all the required information
     */
    private void sendUpdateFwPolicyRequest(FwPolicyModel fwPolicyModel) {
        try {
            JSONObject requestJson = returnUpdateFwPolicyAPIRequest(fwPolicyModel);
            getCompositeDisposable()
                    .add(getDataManager().updateFwPolicyDetails(getDataManager(), requestJson)
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe((response, throwable) -> handleUpdateFwPolicyResponse(fwPolicyModel, response, throwable)));
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, e.getMessage());
            getNavigator().showSetUpdateFailure();
        }
    }

    /**
     * Method to return the weekdays selected in calendar range as [1,2,3,4]
     *
     * @param startDate Date start date selected by user
     * @param endDate   Date end date selected by user
     * @return List of Integer which show the number of weekdays lies in range
     */
    public List<Integer> returnListOfWeekDaysLiesIsRangeOfStartAndDate(Date startDate, Date endDate) {
        // There is one entry per day of the inclusive range, so ranges longer than a week repeat
        // weekdays. A Monday-to-Wednesday range gives [2, 3, 4]. The result is null when either
        // date is null.
        List<CalendarDay> calendarDays = buildCalendarDayRange(startDate, endDate);
        List<Integer> weekDays = null;
        if (calendarDays != null) {
            weekDays = new ArrayList<>();
            for (int i = 0; i < calendarDays.size(); i++) {
                weekDays.add(getDayOfWeekIndex(calendarDays.get(i).getDate()));
            }
        }
        return weekDays;
    }

    /**
     * Method to return the list of options required for user to select the recurrence.
     *
     * @return List of String
     */
    public List<String> returnValuesOfRecurrenceList() {
        // Positions 0–3 follow none, daily, weekly, monthly. The list is cached in the field so
        // the index lookups below can use it; before this method runs,
        // selectedIndexOfRecurrenceList returns 0.
        recurrenceOptions = new ArrayList<>();
        recurrenceOptions.add(0, getApplication().getResources().getString(R.string.none));
        recurrenceOptions.add(1, getApplication().getResources().getString(R.string.daily));
        recurrenceOptions.add(2, getApplication().getResources().getString(R.string.weekly));
        recurrenceOptions.add(3, getApplication().getResources().getString(R.string.monthly));

        return recurrenceOptions;
    }

    /**
     * Method to return selected recurrence according to recurrence model value
     *
     * @param recurrenceValue Value of recurrence received from server or user selection
     * @return int Index of recurrence type
     */
    public int selectedIndexOfRecurrenceList(String recurrenceValue) {
        // An empty value, or one not in the list, maps to index 0, the "none" entry.
        if (!TextUtils.isEmpty(recurrenceValue) && recurrenceOptions != null && recurrenceOptions.contains(recurrenceValue)) {
            return recurrenceOptions.indexOf(recurrenceValue);
        } else {
            return 0;
        }
    }

    /**
     * Method to return selected recurrence according to selected index
     *
     * @param selectedRecurrenceType recurrence type selected by user from list
     * @return String Recurrence
     */
    public String selectedRecurrenceValueFromIndex(int selectedRecurrenceType) {
        if (recurrenceOptions != null) {
            // The index must lie within 0–3, otherwise List.get throws.
            return recurrenceOptions.get(selectedRecurrenceType);
        } else {
            return getApplication().getResources().getString(R.string.None);
        }
    }

    /**
     * Method to return the hour selected by user from time picker
     *
     * @param timePicker TimePicker
     * @return int Hour
     */
    public int getHourFromPicker(TimePicker timePicker) {
        return timePicker.getHour();
    }

    /**
     * Method to return the minute selected by user from time picker
     *
     * @param timePicker TimePicker
     * @return int Minute
     */
    public int getMinuteFromPicker(TimePicker timePicker) {
        return timePicker.getMinute();
    }

    /**
     * Method to return the whether selected date is greater, less or equal to current date
     *
     * @param currentDate      date to compare against
     * @param dateHasToCompare date which has to be compare with current date
     * @return int
     * return <b>0</b> : whether both the dates are same.
     * return <b>1</b> : whether the date to be compare is less than current date.
     * return <b>2</b> : whether the date to be compare is greater than current date.
     */
    public int compareTwoDatesForEquality(Date currentDate, Date dateHasToCompare) {

        // Only the calendar day counts; times drop out once each date is rendered in the network
        // zone. Year is compared first, then month, then day, so a later year returns 2 even when
        // its month is smaller.
        int currentDateDay = NetgearUtils.convertStringToInt(NetgearUtils.convertDateAccToTimeZone("dd", currentDate, strNetworkTimeZoneInCountry));
        int currentMonth = NetgearUtils.convertStringToInt(NetgearUtils.convertDateAccToTimeZone("MM", currentDate, strNetworkTimeZoneInCountry));
        int currentDateYear = NetgearUtils.convertStringToInt(NetgearUtils.convertDateAccToTimeZone("yyyy", currentDate, strNetworkTimeZoneInCountry));

        int dateHasToCompareDay = NetgearUtils.convertStringToInt(NetgearUtils.convertDateAccToTimeZone("dd", dateHasToCompare, strNetworkTimeZoneInCountry));
        int dateHasToCompareMonth = NetgearUtils.convertStringToInt(NetgearUtils.convertDateAccToTimeZone("MM", dateHasToCompare, strNetworkTimeZoneInCountry));
        int dateHasToCompareYear = NetgearUtils.convertStringToInt(NetgearUtils.convertDateAccToTimeZone("yyyy", dateHasToCompare, strNetworkTimeZoneInCountry));

        int flag = 0;
        if (dateHasToCompareYear > currentDateYear) {
            flag = 2;
        } else if (dateHasToCompareYear < currentDateYear) {
            flag = 1;

        } else {

            if (dateHasToCompareMonth > currentMonth) {
                flag = 2;
            } else if (dateHasToCompareMonth < currentMonth) {
                flag = 1;

            } else {

                if (dateHasToCompareDay > currentDateDay) {
                    flag = 2;
                } else if (dateHasToCompareDay < currentDateDay) {
                    flag = 1;

                } else {
                    flag = 0;
                }

            }

        }

        return flag;
    }

    /**
     * Method to apply the firmware policy received from server
     *
     * @param fwPolicy firmware policy received from server
     */
    private void handleFwPolicyResponse(FwPolicyAPIResponse.FirmwarePolicyResponseModel fwPolicy) {
        if (fwPolicy != null) {
            // Order matters here. The network zone must be stored before currentDate is recomputed
            // and before the conversion, because both read strNetworkTimeZoneInCountry.
            strNetworkTimeZoneInCountry = fwPolicy.getTimezoneNasCode();
            timeZoneCode = fwPolicy.getTimezoneCode();
            // The response's own time zone is replaced by the NAS code, so the FwPolicyModel built
            // next carries the same code used for every conversion.
            fwPolicy.setTimeZone(strNetworkTimeZoneInCountry);
            currentDate = NetgearUtils.getCurrentDateOnBaseOfTimeZone(strNetworkTimeZoneInCountry);
            // The returned model is not used here; the screen receives it through
            // fwPolicyLiveData.
            convertFwPolicyResponseIntoDisplayFormat(fwPolicy);
        }
    }

    /**
     * Method to update all the time and date values according to timezone of network in required format
     *
     * @param fwPolicyResponseModel model received from server.
     * @return FwPolicyModel Response of firmware policy
     */
    public FwPolicyModel convertFwPolicyResponseIntoDisplayFormat(FwPolicyAPIResponse.FirmwarePolicyResponseModel fwPolicyResponseModel) {

        FwPolicyModel fwPolicyModel = new FwPolicyModel();
        fwPolicyModel.setAutoUpgrade(fwPolicyResponseModel.getAutoUpgrade());
        fwPolicyModel.setTimeZone(fwPolicyResponseModel.getTimeZone());
        fwPolicyModel.setFrequency(fwPolicyResponseModel.getFrequency());
        fwPolicyModel.setJobId(fwPolicyResponseModel.getJobId());
        fwPolicyModel.setJobOperation(fwPolicyResponseModel.isJobOperation());

        // A timestamp of 0 or less is treated as unset, leaving that date and time null in the
        // model.
        if (fwPolicyResponseModel.getStartTime() > 0) {
            fwPolicyModel.setStartDate(NetgearUtils.getDateFromTimestamp(fwPolicyResponseModel.getStartTime(), strNetworkTimeZoneInCountry));
            fwPolicyModel.setStartTime(NetgearUtils.getTimeFromTimestamp(fwPolicyResponseModel.getStartTime(), strNetworkTimeZoneInCountry));
        }

        if (fwPolicyResponseModel.getEndTime() > 0) {
            fwPolicyModel.setEndDate(NetgearUtils.getDateFromTimestamp(fwPolicyResponseModel.getEndTime(), strNetworkTimeZoneInCountry));
            fwPolicyModel.setEndTime(NetgearUtils.getTimeFromTimestamp(fwPolicyResponseModel.getEndTime(), strNetworkTimeZoneInCountry));
        }

        fwPolicyModel = applyRecurrenceResponse(fwPolicyModel, fwPolicyResponseModel.getRecurrence());
        // postValue can be called from any thread. If several posts arrive before observers are
        // notified, only the last model is delivered.
        fwPolicyLiveData.postValue(fwPolicyModel);
        return fwPolicyModel;
    }

    /**
     * Method to copy the recurrence received from server into the model according to its frequency.
     *
     * @param fwPolicyModel   model to be filled
     * @param recurrenceModel recurrence received from server
     * @return FwPolicyModel with recurrence applied
     */
    private FwPolicyModel applyRecurrenceResponse(FwPolicyModel fwPolicyModel, FwPolicyAPIResponse.FirmwarePolicyResponseModel.RecurrenceModel recurrenceModel) {
        // Only the recurrence matching the frequency is filled. "0", unknown codes or a missing
        // recurrence leave all three null.
        if (!TextUtils.isEmpty(fwPolicyModel.getFrequency()) && recurrenceModel != null) {
            switch (fwPolicyModel.getFrequency()) {
                case "1":
                    fwPolicyModel.setDailyRecurrence(convertRecurrenceResponse(recurrenceModel));
                    break;

                case "2": {
                    FwPolicyRecurrenceModel weeklyRecurrence = convertRecurrenceResponse(recurrenceModel);
                    weeklyRecurrence.setWeeklyRepeatsOn(recurrenceModel.getWeeklyRepeatsOn());
                    fwPolicyModel.setWeeklyRecurrence(weeklyRecurrence);
                    break;
                }

                case "3": {
                    FwPolicyRecurrenceModel monthlyRecurrence = convertRecurrenceResponse(recurrenceModel);
                    // The server sends monthlyRepeatsOn as a string; it is stored here as an int.
                    monthlyRecurrence.setMonthlyRepeatsOn(NetgearUtils.convertStringToInt(recurrenceModel.getMonthlyRepeatsOn()));
                    fwPolicyModel.setMonthlyRecurrence(monthlyRecurrence);
                    break;
                }

                default:
                    break;
            }
        }
        return fwPolicyModel;
    }

    /**
     * Method to convert the recurrence received from server into local recurrence model.
     *
     * @param recurrenceModel recurrence received from server
     * @return FwPolicyRecurrenceModel local recurrence model
     */
    private FwPolicyRecurrenceModel convertRecurrenceResponse(FwPolicyAPIResponse.FirmwarePolicyResponseModel.RecurrenceModel recurrenceModel) {
        FwPolicyRecurrenceModel fwPolicyRecurrenceModel = new FwPolicyRecurrenceModel();
        // An empty or missing type yields a model with no type, which buildRecurrenceJson later
        // sends as type "1".
        if (recurrenceModel != null && !TextUtils.isEmpty(recurrenceModel.getType())) {
            fwPolicyRecurrenceModel.setType(recurrenceModel.getType());
            String recurrenceType = recurrenceModel.getType();
            if (recurrenceType.equals("2")) {
                // End by date: value holds the end timestamp
                if (recurrenceModel.getValue() > 0L) {
                    fwPolicyRecurrenceModel.setEndsOnDate(NetgearUtils.getDateFromTimestamp(recurrenceModel.getValue(), strNetworkTimeZoneInCountry));
                }
            } else if (recurrenceType.equals("3")) {
                // For type "3" the value is kept as-is; only type "2" treats it as a timestamp.
                fwPolicyRecurrenceModel.setRecurrenceValue(recurrenceModel.getValue());
            }
        }
        return fwPolicyRecurrenceModel;
    }

    /**
     * Method to return the date increased by N number of days.
     *
     * @param startDate Date start date to be used
     * @param days      long value which they want to add in start date
     * @return Date increased by N number of days
     */
    public Date increaseDateToNNoOfDays(long days, Date startDate) {

        Calendar c = Calendar.getInstance();
        c.setTime(startDate);

        // The day count is narrowed to int. Adding calendar days in the device zone keeps the
        // wall-clock time across daylight-saving changes.
        c.add(Calendar.DATE, (int) days);
        return new Date(c.getTimeInMillis());
    }

    /**
     * Method to return the list of date that falls in range of the start and end date provided.
     *
     * @param startDate Date start date provide by user
     * @param endDate   Date end date provide by user
     * @return List<CalendarDay> list created from start and end date
     */
    public List<CalendarDay> getCalendarDates(Date startDate, Date endDate) {
        List<CalendarDay> calendarDays = null;
        if (startDate != null && endDate != null) {
            // Only a range lying entirely before today is blanked to an empty list; a range that
            // started in the past is returned whole. The result is null when either date is null,
            // so callers see both empty and null.
            if (getCurrentDate() != null && compareTwoDatesForEquality(getCurrentDate(), startDate) == 1 && compareTwoDatesForEquality(getCurrentDate(), endDate) == 1) {
                return Collections.emptyList();
            }
            calendarDays = buildCalendarDayRange(startDate, endDate);
        }

        return calendarDays;
    }

    /**
     * Method to return the occurrence of the week day of the provided date within its month
     *
     * @param date Date which we have to use to find the occurrence.
     * @return int occurrence of the week day in the month
     */
    public int getOccurrenceOfDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK_IN_MONTH counts 7-day blocks from the 1st: days 1–7 give 1, 8–14 give 2, and
        // 29–31 give 5. This calendar uses the device zone, not the network zone.
        return calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH);
    }

    /**
     * Method to return the week day index of the provided date
     *
     * @param date Date which we have to use to find the week day.
     * @return int day of week
     */
    private int getDayOfWeekIndex(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), computed in the device zone.
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Method to update all the time and date value in required format according to the timezone of network
     *
     * @param date date which we have to attach with time
     * @param time time by user
     * @return String formatted date time
     */
    private String formatStartDateTime(Date date, Time time) {
        // The day is taken in the network zone, the zone the resulting text is read back in.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", NetgearUtils.returnEnglishLocale());
        if (!TextUtils.isEmpty(strNetworkTimeZoneInCountry)) sdf.setTimeZone(TimeZone.getTimeZone(strNetworkTimeZoneInCountry));

        String startStringDate = sdf.format(date);

        NetgearUtils.showLog(logTag, " startStringDate : " + startStringDate);
        if (time != null) {
            // Hour and minute are not zero-padded, so 9:05 becomes "9:5". SimpleDateFormat parsing
            // of HH:mm accepts single digits, so this still reads as 09:05. Without a time,
            // "00:00" is appended.
            startStringDate = startStringDate + " " + time.getHour() + ":" + time.getMinute();
        } else {
            startStringDate = startStringDate + " " + "00:00";
        }
        return startStringDate;
    }

    /**
     * Method to return the formatted date time with the time zone provided.
     *
     * @param datePassed Date date with time
     * @return String formatted date time with time zone
     */
    public String returnFormattedStartEndDate(Date datePassed) {

        return NetgearUtils.convertDateAccToTimeZone("EEE dd MMM, yyyy", datePassed, strNetworkTimeZoneInCountry);
    }

    /**
     * Method to return the day picked on the calendar as a day of the network's zone. The calendar
     * gives the day's midnight in the phone's zone; the later of it and the network's midnight of
     * the same day is that day in both zones.
     *
     * @param day CalendarDay picked
     * @return Date picked day
     */
    public Date pickedDayInNetworkZone(CalendarDay day) {
        Calendar network = Calendar.getInstance(TimeZone.getTimeZone(strNetworkTimeZoneInCountry));
        network.clear();
        network.set(day.getYear(), day.getMonth(), day.getDay());
        return new Date(Math.max(day.getDate().getTime(), network.getTimeInMillis()));
    }

    /**
     * Method to return the timestamp for provided date time and timezone.
     *
     * @param date     date which we have to attach with time
     * @param time     time by user
     * @param timeZone time zone of network
     * @return long time stamp
     */
    public long convertDateTimeIntoTimeStamp(Date date, Time time, String timeZone) {
        SimpleDateFormat sdf_1 = new SimpleDateFormat("dd-MM-yyyy HH:mm", NetgearUtils.returnEnglishLocale());
        SimpleDateFormat sdf_2 = new SimpleDateFormat("dd-MM-yyyy", NetgearUtils.returnEnglishLocale());

        String startStringDate = formatStartDateTime(date, time);
        NetgearUtils.showLog(logTag, " startStringDate : " + startStringDate);
        long startTimeStamp;
        if (time != null) {
            startTimeStamp = NetgearUtils.getTimestampFromDateOnSpecificTimeZone(sdf_1, startStringDate, timeZone);
        } else {
            // Without a time, only the date pattern is used, even though the text still ends in "
            // 00:00".
            startTimeStamp = NetgearUtils.getTimestampFromDateOnSpecificTimeZone(sdf_2, startStringDate, timeZone);
        }
        return startTimeStamp;
    }

    /**
     * Method to return the formatted date as dd/MM/yyyy according to the timezone of network
     *
     * @param endDate date to be formatted
     * @return String formatted date
     */
    public String endsOnDate(Date endDate) {

        return NetgearUtils.convertDateAccToTimeZone("dd/MM/yyyy", endDate, strNetworkTimeZoneInCountry);
    }

    /**
     * Method to return the timezone code.
     *
     * @return string timezone code
     */
    public String getStrTimeZoneCode() {
        return timeZoneCode;
    }

    /**
     * Method to return the timezone code.
     *
     * @return string timezone nas code
     */
    public String getTimeZoneNasCode() {
        return strNetworkTimeZoneInCountry;
    }

    /**
     * Method to return all the possible recurrence option based on the start date.
     *
     * @param startDate start date of the policy
     * @return List String
     */
    public List<String> returnMonthlyOptionList(Date startDate) {

        // This local list shadows the field, so calling this method does not replace the cached
        // frequency options used by selectedIndexOfRecurrenceList.
        List<String> recurrenceOptions = new ArrayList<>();
        // Index 0 is the day-of-month option and index 1 the ordinal weekday. A start on the 15th
        // that falls on a Tuesday gives "15" and the third-Tuesday wording.
        recurrenceOptions.add(0, String.format(getApplication().getResources().getString(R.string.monthly_on_day_), getDayOfMonth(startDate)));
        recurrenceOptions.add(1, String.format(getApplication().getResources().getString(R.string.monthly_on_date), getOrdinalWeekOfMonth(startDate) + " " + getDayOfWeek(startDate)));

        return recurrenceOptions;
    }

    /**
     * Method to return the day of start date.
     *
     * @param startDate date which we have to find the day
     * @return String day of week
     */
    public String getDayOfWeek(Date startDate) {

        return NetgearUtils.convertDateAccToTimeZone("EEEE", startDate, strNetworkTimeZoneInCountry);
    }

    /**
     * Method to return the date of start date as string.
     *
     * @param startDate date which we have to find the date
     * @return String day of month
     */
    public String getDayOfMonth(Date startDate) {

        return NetgearUtils.convertDateAccToTimeZone("dd", startDate, strNetworkTimeZoneInCountry);

    }

    /**
     * Method to return the ordinal of week day
     *
     * @param startDate date which we have to find week day
     * @return String weekday
     */
    private String getOrdinalWeekOfMonth(Date startDate) {

        int weekOrder = getOccurrenceOfDayOfWeek(startDate);
        switch (weekOrder) {
            case 2:
                return getApplication().getResources().getString(R.string.second);

            case 3:
                return getApplication().getResources().getString(R.string.third);

            case 4:
                return getApplication().getResources().getString(R.string.fourth);

            case 5:
                return getApplication().getResources().getString(R.string.fifth);

            // Any value outside 2–5 falls back to "first".
            case 1:
            default:
                return getApplication().getResources().getString(R.string.first);

        }
    }

    /**
     * Method to validate the start and end time and date.
     *
     * @param fwPolicyModel FwPolicyModel model which has to be validated
     * @return boolean return true for valid model, if invalid return false
     */
    private boolean validateDateAndTime(FwPolicyModel fwPolicyModel) {
        if (fwPolicyModel.getStartDate() == null && fwPolicyModel.getEndDate() == null) {
            getNavigator().showValidationWarningPopUp(1001);
            return false;
        }

        // Each of these three conditions amounts to "date or time missing". 1003 covers the start
        // pair and 1004 below the end pair, while the earlier 1001 fires only when both dates are
        // missing.
        if ((fwPolicyModel.getStartDate() == null && fwPolicyModel.getStartTime() == null) ||
                (fwPolicyModel.getStartDate() != null && fwPolicyModel.getStartTime() == null) ||
                (fwPolicyModel.getStartDate() == null && fwPolicyModel.getStartTime() != null)) {
            getNavigator().showValidationWarningPopUp(1003);
            return false;
        }

        if ((fwPolicyModel.getEndDate() == null && fwPolicyModel.getEndTime() == null) ||
                (fwPolicyModel.getEndDate() != null && fwPolicyModel.getEndTime() == null) ||
                (fwPolicyModel.getEndDate() == null && fwPolicyModel.getEndTime() != null)) {
            getNavigator().showValidationWarningPopUp(1004);
            return false;
        }

        // Start-not-past is checked before the range, so each validation shows at most one warning
        // popup.
        if (validateStartTimeNotPast(fwPolicyModel.getStartDate(), fwPolicyModel.getStartTime())) {
            if (validateStartEndRange(fwPolicyModel)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Method to validate whether the start time is past or not
     *
     * @param startDate Date date selected by user
     * @param startTime Time time selected by user
     * @return boolean true for success and if invalid return false
     */
    private boolean validateStartTimeNotPast(Date startDate, Time startTime) {
        // Only a start on today's network date is checked against the clock. It must fall after
        // the current minute, so a start equal to now shows 1008.
        if (compareTwoDatesForEquality(getCurrentDate(), startDate) == 0) {

            Time currentTime = NetgearUtils.getCurrentTimeOnBaseOfTimeZone(strNetworkTimeZoneInCountry);
            if (startTime.getHour() > currentTime.getHour()) {
                return true;
            } else if (startTime.getHour() == currentTime.getHour()) {

                if (startTime.getMinute() > currentTime.getMinute()) {
                    return true;
                } else {
                    getNavigator().showValidationWarningPopUp(1008);
                    return false;
                }
            } else {
                getNavigator().showValidationWarningPopUp(1008);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Method to validate whether the start and end date and time lies within range or not
     *
     * @param fwPolicyModel FwPolicyModel that has to validated
     * @return boolean true for success and if invalid return false
     */
    private boolean validateStartEndRange(FwPolicyModel fwPolicyModel) {
        Date startDate = fwPolicyModel.getStartDate();
        Date endDate = fwPolicyModel.getEndDate();
        Time startTime = fwPolicyModel.getStartTime();
        Time endTime = fwPolicyModel.getEndTime();
        long startTimeStamp;
        long endTimeStamp;

        startTimeStamp = convertDateTimeIntoTimeStamp(startDate, startTime, strNetworkTimeZoneInCountry);
        endTimeStamp = convertDateTimeIntoTimeStamp(endDate, endTime, strNetworkTimeZoneInCountry);
        if (startTimeStamp < endTimeStamp) {
            long timeDifference = endTimeStamp - startTimeStamp;
            // If frequency is daily, maximum range between start date-time and end date-time can be 1 Day
            if ("1".equals(fwPolicyModel.getFrequency())) {
                // 86400 seconds is one day and 3600 is one hour, so the timestamps are compared as
                // seconds. A daily window may last at most one day: 10:00 to 10:00 the next day is
                // 86400 and passes.
                if (timeDifference <= 86400L) {
                    return true;
                } else {
                    getNavigator().showValidationWarningPopUp(1009);
                }
            } else {
                // Other frequencies need a window of at least an hour. 10:00 to 10:30 is only
                // 1800, so it shows 1002.
                if (timeDifference >= 3600L) {
                    return true;
                } else {
                    getNavigator().showValidationWarningPopUp(1002);
                }
            }
        } else {
            getNavigator().showValidationWarningPopUp(1002);
        }
        return false;
    }

    /**
     * Method to validate the recurrence model that whether it passes all the required field or not
     * especially end date if it is selected as end by date
     *
     * @param startDate Start date selected by user
     * @param endDate   End date selected by user
     * @return boolean true for success and if invalid return false
     */
    private boolean validateEndDate(Date startDate, Date endDate) {
        if (endDate == null) {
            getNavigator().showValidationWarningPopUp(1006);
            return false;
        }
        // An ends-on date on the same day as the start, or later, passes; an earlier day shows
        // 1005.
        int flag = compareTwoDatesForEquality(startDate, endDate);
        if (flag == 0) {
            return true;
        } else if (flag == 2) {
            return true;
        } else {
            getNavigator().showValidationWarningPopUp(1005);
            return false;
        }

    }

    /**
     * Method to return the recurrence model required for make JSON object
     *
     * @param firmwarePolicyModel firmware policy model according to user selection
     * @return FwPolicyRecurrenceModel Active recurrence model
     */
    private FwPolicyRecurrenceModel getActiveRecurrence(FwPolicyModel firmwarePolicyModel) {
        FwPolicyRecurrenceModel activeRecurrence = null;
        switch (firmwarePolicyModel.getFrequency()) {
            case "0":
                break;

            case "1":
                activeRecurrence = firmwarePolicyModel.getDailyRecurrence();
                break;

            case "2":
                activeRecurrence = firmwarePolicyModel.getWeeklyRecurrence();
                break;

            case "3":
                activeRecurrence = firmwarePolicyModel.getMonthlyRecurrence();
                break;
        }

        // Side effect: a recurrence without an ends-on date takes the current network date. For
        // type "2", buildRecurrenceJson then sends it as 23:59 of that day.
        if (activeRecurrence != null && activeRecurrence.getEndsOnDate() == null) {
            activeRecurrence.setEndsOnDate(currentDate);
        }
        return activeRecurrence;
    }

    /**
     * Method to return the list of dates between the start and end date.
     *
     * @param startDate start date
     * @param endDate   end date
     * @return List CalendarDay list of days between start and end date
     */
    private List<CalendarDay> buildCalendarDayRange(Date startDate, Date endDate) {
        List<CalendarDay> calendarDays = null;
        if (startDate != null && endDate != null) {
            calendarDays = new ArrayList<>();
            Calendar startDateCalendar = Calendar.getInstance(TimeZone.getTimeZone(strNetworkTimeZoneInCountry));
            startDateCalendar.setTime(startDate);

            Calendar endDateCalendar = Calendar.getInstance();
            endDateCalendar.setTime(endDate);
            // Both ends are inclusive. The loop stops only once the start day is after the end
            // day, compared by calendar day in the network zone. A Monday-to-Wednesday range gives
            // three entries, and a start after the end gives an empty list.
            while (compareTwoDatesForEquality(endDateCalendar.getTime(), startDateCalendar.getTime()) != 2) {
                calendarDays.add(CalendarDay.from(startDateCalendar));
                startDateCalendar.add(Calendar.DATE, 1);
            }
        }
        return calendarDays;
    }

    /**
     * Method to build the recurrence JSON object required for make API call.
     *
     * @param fwPolicyRecurrenceModel Active recurrence model
     * @return JSONObject of recurrence model
     * @throws JSONException Exception occurred while making JSON object
     */
    private JSONObject buildRecurrenceJson(FwPolicyRecurrenceModel fwPolicyRecurrenceModel) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (fwPolicyRecurrenceModel != null) {
            String recurrenceType = fwPolicyRecurrenceModel.getType();
            if (TextUtils.isEmpty(recurrenceType)) {
                // An empty type is sent as type "1" with value 0, the same as an explicit "1".
                recurrenceType = "1";
            }

            switch (recurrenceType) {
                case "1":
                    jsonObject.put("type", "1");
                    jsonObject.put("value", 0);
                    break;

                case "2":
                    jsonObject.put("type", "2");

                    if (fwPolicyRecurrenceModel.getEndsOnDate() != null) {
                        // The ends-on day is sent as 23:59 of that day in the network zone, so
                        // runs on the final day stay inside the range. Without an ends-on date, no
                        // "value" key is written.
                        long timeStampValue = convertDateTimeIntoTimeStamp(fwPolicyRecurrenceModel.getEndsOnDate(), new Time(23, 59), strNetworkTimeZoneInCountry);
                        jsonObject.put("value", timeStampValue);
                    }
                    break;

                case "3":
                    jsonObject.put("type", "3");
                    jsonObject.put("value", fwPolicyRecurrenceModel.getRecurrenceValue());
                    break;
            }
        }

        return jsonObject;
    }

    /**
     * Method to build the weekly recurrence JSON object required for make API call.
     *
     * @param fwPolicyModel Active recurrence model
     * @return JSONObject of weekly recurrence model
     * @throws JSONException Exception occurred while making JSON object
     */
    private JSONObject buildWeeklyRecurrenceJson(FwPolicyRecurrenceModel fwPolicyModel) throws JSONException {
        JSONObject weeklyRecurrenceJson = new JSONObject();

        if (fwPolicyModel != null) {

            weeklyRecurrenceJson = buildRecurrenceJson(fwPolicyModel);

            List<String> weeklyRepeats = fwPolicyModel.getWeeklyRepeatsOn();
            JSONArray weeklyRepeatJsonArray = new JSONArray();
            if (weeklyRepeats != null) {
                for (int i = 0; i < weeklyRepeats.size(); i++) {
                    weeklyRepeatJsonArray.put(weeklyRepeats.get(i));
                }
            }
            // weeklyRepeatsOn is always written, as an empty array when no days are set; a null
            // model gives an empty object.
            weeklyRecurrenceJson.put("weeklyRepeatsOn", weeklyRepeatJsonArray);
        }

        return weeklyRecurrenceJson;
    }

    /**
     * Method to show the API response error received from Get Fw Policy API
     *
     * @param responseModel response model of the failed API call
     */
    private void showResponseErrorPopUp(ResponseModel responseModel) {
        String warningMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), responseModel);
        getNavigator().showWarningPopUpOnFwSchedulerApi(warningMessage);

    }

    /**
     * Method to handle the response that received from Get Fw Policy API
     *
     * @param response FwPolicyAPIResponse
     * @param error    error
     */
    private void handleGetFwPolicyResponse(FwPolicyAPIResponse response, Throwable error) throws Exception {
        // A null response is passed on with a null status model rather than dereferenced.
        handleApiResponse(response, response != null ? response.getResponse() : null, error, createGetFwPolicyListener());

    }

    /**
     * Method to handle the response that received from Set Fw Policy API
     *
     * @param response ResponseAPI
     * @param error    error
     */
    private void handleSetFwPolicyResponse(FwPolicyModel fwPolicyModel, ResponseAPI response, Throwable error) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, error, createSetUpdateListener(fwPolicyModel, false));

    }

    /**
     * Method to handle the response that received from Update Fw Policy API
     *
     * @param response ResponseAPI
     * @param error    error
     */
    private void handleUpdateFwPolicyResponse(FwPolicyModel fwPolicyModel, ResponseAPI response, Throwable error) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, error, createSetUpdateListener(fwPolicyModel, true));
    }

    private WebAPIStatusListener createGetFwPolicyListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                // A null firmware policy inside a successful response is ignored by
                // handleFwPolicyResponse.
                FwPolicyAPIResponse responseData = (FwPolicyAPIResponse) objects[2];
                handleFwPolicyResponse(responseData.getFirmwarePolicyResponse());

            }

            @Override
            public void failureStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                getNavigator().showWarningPopUpOnFwSchedulerApi();
            }

            @Override
            public void falseStatus(Object... objects) {
                // When objects[3] is true, the same get call is issued again. Otherwise objects[2]
                // holds the failed response, whose code picks the message.
                if ((Boolean) objects[3]) {
                    callGetFwPolicyAPI();
                } else {
                    NetgearUtils.hideProgressDialog();
                    FwPolicyAPIResponse fwPolicyAPIResponse = (FwPolicyAPIResponse) objects[2];
                    showResponseErrorPopUp(fwPolicyAPIResponse.getResponse());
                }
            }
        };
    }

    private WebAPIStatusListener createSetUpdateListener(FwPolicyModel fwPolicyModel, boolean isUpdate) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                getNavigator().loaderVisibility(false);
                getNavigator().successSetUpdateFwPolicy();
            }

            @Override
            public void failureStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                getNavigator().showSetUpdateFailure();
            }

            @Override
            public void falseStatus(Object... objects) {
                // On retry, the same operation (set or update) is repeated with the same model.
                if ((Boolean) objects[3]) {
                    if (isUpdate) {
                        sendUpdateFwPolicyRequest(fwPolicyModel);
                    } else {
                        sendSetFwPolicyRequest(fwPolicyModel);
                    }

                } else {
                    NetgearUtils.hideProgressDialog();
                    ResponseAPI responseAPI = (ResponseAPI) objects[2];
                    String warningMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), responseAPI.getResponse());
                    getNavigator().showSetUpdateFailure(warningMessage);
                }
            }
        };
    }

}
