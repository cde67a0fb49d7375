/*
 * Stores a date selection made with the material calendar view: lists of start, middle and range
 * days, a list of day labels, and the start and end each as both a CalendarDay and a
 * java.util.Date. The two forms of the start and end are separate fields that no method keeps in
 * step, so whoever sets one must also set the other if both are read. All accessors pass
 * references straight through.
 */
package com.android.netgeargenie.models;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalenderDaysModel implements Serializable {
    /**
     * All four lists start empty, so they can be iterated before any setter runs.
     */
    private List<CalendarDay> midDates = new ArrayList<>();
    private List<CalendarDay> startDates = new ArrayList<>();
    private List<CalendarDay> dateRangeList = new ArrayList<>();
    /**
     * Holds day labels as plain strings, apart from the CalendarDay lists.
     */
    private List<String> daysList = new ArrayList<>();
    /**
     * These two and the Date pair below start null and stay null until set, even while the lists
     * above are empty.
     */
    private CalendarDay calenderStartDate;
    private CalendarDay calenderEnddate;
    private Date startDate;
    private Date enddate;

    public List<CalendarDay> getDateRangeList() {
        return dateRangeList;
    }

    public void setDateRangeList(List<CalendarDay> dateRangeList) {
        this.dateRangeList = dateRangeList;
    }

    /**
     * Returns the stored Date itself; since Date is mutable, changing it through the result
     * changes this model.
     */
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEnddate() {
        return enddate;
    }

    public void setEnddate(Date enddate) {
        this.enddate = enddate;
    }

    public CalendarDay getCalenderStartDate() {
        return calenderStartDate;
    }

    public void setCalenderStartDate(CalendarDay calenderStartDate) {
        this.calenderStartDate = calenderStartDate;
    }

    public CalendarDay getCalenderEnddate() {
        return calenderEnddate;
    }

    public void setCalenderEnddate(CalendarDay calenderEnddate) {
        this.calenderEnddate = calenderEnddate;
    }


    public List<String> getDaysList() {
        return daysList;
    }

    public void setDaysList(List<String> daysList) {
        this.daysList = daysList;
    }

    /**
     * Returns the live list, so a caller that adds days to it changes the stored selection
     * directly.
     */
    public List<CalendarDay> getMidDates() {
        return midDates;
    }

    public void setMidDates(List<CalendarDay> midDates) {
        this.midDates = midDates;
    }

    public List<CalendarDay> getStartDates() {
        return startDates;
    }

    public void setStartDates(List<CalendarDay> startDates) {
        this.startDates = startDates;
    }
}
