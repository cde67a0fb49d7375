package com.android.netgeargenie.decorators;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Applies the fw_calender_date_selector drawable to every day of the calendar.
 */
public class FwPolicySelectorDecorator implements DayViewDecorator {
    private final Drawable selectionDrawable;

    public FwPolicySelectorDecorator(Activity context) {
        // Same drawable as FwPolicyCalenderBlueSelectorDecorator, but here it is not limited to
        // one day.
        selectionDrawable = ContextCompat.getDrawable(context, R.drawable.fw_calender_date_selector);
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
        // Always true, so every day gets this selection drawable. Add single-day decorators after
        // it to override particular days.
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
