/*
 * Highlights one calendar day, the one given at construction, with the round blue selection
 * drawable. The calendar asks shouldDecorate for each day and calls decorate only for the day that
 * matches.
 */
package com.android.netgeargenie.decorators;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class FwPolicyCalenderBlueRoundSelectorDecorator implements DayViewDecorator {

    private final Drawable selectionDrawable;
    private CalendarDay day;

    /**
     * The drawable is loaded once here, and the same instance is handed to every matching day
     * view.
     */
    public FwPolicyCalenderBlueRoundSelectorDecorator(Activity context, CalendarDay day) {
        selectionDrawable = ContextCompat.getDrawable(context, R.drawable.calender_blue_date_selector_round);
        this.day = day;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The parameter shadows the field, so this.day is the stored date and CalendarDay equality
        // decides the match. If the stored day is null, no day matches.
        return day.equals(this.day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selectionDrawable);
    }
}
