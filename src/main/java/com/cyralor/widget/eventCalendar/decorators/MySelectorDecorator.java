/*
 * Gives every calendar day the same selection colour: shouldDecorate accepts any day, and decorate
 * hands the day's view facade a colour that is read once, when the decorator is built, from the
 * calendar_selected resource of the given activity.
 */
package com.cyralor.widget.eventCalendar.decorators;

import android.app.Activity;

import com.cyralor.activity.R;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.widget.eventCalendar.CalendarDay;
import com.cyralor.widget.eventCalendar.DayViewDecorator;
import com.cyralor.widget.eventCalendar.DayViewFacade;

/**
 * Gives every day the filled circle it shows while selected.
 */
public class MySelectorDecorator implements DayViewDecorator {

    private final int color;

    public MySelectorDecorator(Activity context) {
        this.color = ZUtil.getColor(context, R.color.calendar_selected);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionColor(color);
    }
}
