/*
 * Calendar day decorator that applies one selection drawable, loaded once in the constructor, to
 * every day. This is because shouldDecorate returns true unconditionally.
 */
package com.android.netgeargenie.decorators;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Gives every day of the PoE schedule calendar the app's selection background.
 */
public class MySelectorDecorator implements DayViewDecorator {

    private final Drawable selectionDrawable;

    public MySelectorDecorator(Activity context) {
        selectionDrawable = ContextCompat.getDrawable(context, R.drawable.calender_date_selector);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Returning true for each day means the drawable replaces the calendar's default selection
        // look on all dates, not on a chosen subset.
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selectionDrawable);
    }
}
