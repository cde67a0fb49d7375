package com.android.netgeargenie.decorators;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Paints every calendar day with the calender_date_selector drawable, because shouldDecorate
 * accepts all days.
 */
public class CalenderBlueSelectorDecorator implements DayViewDecorator {

    private final Drawable selectionDrawable;

    public CalenderBlueSelectorDecorator(Activity context) {
        // The drawable is loaded once per decorator, not once per day.
        selectionDrawable = ContextCompat.getDrawable(context, R.drawable.calender_date_selector);
    }

    /**
     * Decide whether this decorator will be applied to the {@linkplain CalendarDay day}
     *
     * @param day {@linkplain CalendarDay} to possibly decorate
     * @return <code>true</code> if this decorator should be applied to the
     * {@linkplain CalendarDay day} or <code>false</code> if it should not
     */
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Always true, so this selection background covers every day in the calendar, not only
        // chosen ones.
        return true;
    }

    /**
     * Set decoration options onto the provided view for {@linkplain CalendarDay days} this
     * provider decided to {@linkplain #shouldDecorate(CalendarDay) decorate}
     *
     * @param view View to decorate, will not be <code>null</code>
     */
    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selectionDrawable);
    }
}
