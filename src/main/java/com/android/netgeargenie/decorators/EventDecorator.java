package com.android.netgeargenie.decorators;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Decorates the given days with the range selection background.
 */
public class EventDecorator implements DayViewDecorator {

    private final Drawable selectionDrawable;
    private HashSet<CalendarDay> dates;

    /**
     * EventDecorator constructor that receives all days to be decorated and creates a new HashSet
     */
    public EventDecorator(Activity context, Collection<CalendarDay> dates) {
        // Loaded once here and reused for every matching day.
        selectionDrawable = ContextCompat.getDrawable(context, R.drawable.calender_date_range_selector);
        // Copied into a HashSet so later changes to the caller's collection do not change which
        // days are decorated, and lookups stay fast. A null collection throws here.
        this.dates = new HashSet<>(dates);
    }

    /**
     * Returns true if this dates set contains the day being checked for decoration
     *
     * @param day {@linkplain CalendarDay} to possibly decorate
     * @return true if the day is in this dates set false otherwise
     */
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Matching uses CalendarDay equals and hashCode, so a day matches by value, not by object
        // identity.
        return dates.contains(day);
    }

    /**
     * Sets the selection drawable on the {@linkplain DayViewFacade view}
     *
     * @param view View to decorate
     */
    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selectionDrawable);
    }
}
