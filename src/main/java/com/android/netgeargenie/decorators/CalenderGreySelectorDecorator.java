/*
 * Calendar day decorator that marks only chosen days. The constructor loads one drawable and
 * copies the given days into a set; the calendar then asks shouldDecorate about each day it draws
 * and calls decorate, which applies that drawable, for the days found in the set.
 */
package com.android.netgeargenie.decorators;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Marks the given days (a schedule's start dates) with the grey selection background.
 */
public class CalenderGreySelectorDecorator implements DayViewDecorator {

    private final Drawable selectionDrawable;
    private final Set<CalendarDay> dates;

    public CalenderGreySelectorDecorator(Activity context, List<CalendarDay> dates) {
        selectionDrawable = ContextCompat.getDrawable(context, R.drawable.calender_grey_date_selector);
        // Copying into a HashSet gives constant-time lookups, and later changes to the caller's
        // list do not alter which days are marked; a null list marks no day.
        this.dates = dates == null ? new HashSet<>() : new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selectionDrawable);
    }
}
