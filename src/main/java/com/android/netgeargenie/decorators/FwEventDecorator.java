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
 * Works like EventDecorator, but uses the fw_policy_calender_date_range_selector drawable for the
 * given days.
 */
public class FwEventDecorator implements DayViewDecorator {

    private final Drawable selectionDrawable;
    private HashSet<CalendarDay> dates;

    /**
     * FwEventDecorator constructor that receives all days to be decorated and creates a new HashSet
     */
    public FwEventDecorator(Activity context, Collection<CalendarDay> dates) {
        selectionDrawable = ContextCompat.getDrawable(context, R.drawable.fw_policy_calender_date_range_selector);
        // Copied so the set of decorated days is fixed at construction. Duplicates collapse, and a
        // null collection throws.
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
        // A day outside the copied set keeps whatever other decorators give it.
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
