/*
 * Marks one chosen calendar day with the fw_calender_date_selector drawable. shouldDecorate
 * returns true only for the day stored at construction, and decorate then sets that drawable as
 * the day's selection background.
 */
package com.android.netgeargenie.decorators;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class FwPolicyCalenderBlueSelectorDecorator implements DayViewDecorator {

    private final Drawable selectionDrawable;
    private CalendarDay day;

    public FwPolicyCalenderBlueSelectorDecorator(Activity context, CalendarDay day) {
        // Loaded once and shared by every day view this decorator touches.
        selectionDrawable = ContextCompat.getDrawable(context, R.drawable.fw_calender_date_selector);
        this.day = day;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The parameter shadows the field, so this.day is the stored date. A null stored day makes
        // every call return false.
        return day.equals(this.day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selectionDrawable);
    }
}
