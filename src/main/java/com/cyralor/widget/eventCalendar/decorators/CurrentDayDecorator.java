/*
 * Puts a ring, in the colour read from the calendar_today resource, on the one day that equals the
 * CalendarDay given at construction. It compares against that fixed day, so it keeps marking the
 * same day until a new decorator is built. It sets only the ring, leaving any background or text
 * colour from other decorators in place.
 */
package com.cyralor.widget.eventCalendar.decorators;

import android.app.Activity;

import com.cyralor.activity.R;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.widget.eventCalendar.CalendarDay;
import com.cyralor.widget.eventCalendar.DayViewDecorator;
import com.cyralor.widget.eventCalendar.DayViewFacade;

/**
 * Rings today.
 */
public class CurrentDayDecorator implements DayViewDecorator {

    private final int color;
    private final CalendarDay today;

    public CurrentDayDecorator(Activity context, CalendarDay today) {
        // The colour is looked up once here, not on every redraw.
        this.color = ZUtil.getColor(context, R.color.calendar_today);
        this.today = today;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.equals(today);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setRingColor(color);
    }
}
