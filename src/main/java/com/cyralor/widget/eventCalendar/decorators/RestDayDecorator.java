/*
 * Colours the day numbers of the rest days passed in. It skips whichever day was last given to
 * setSelectedDay, and because that field is static, one call changes the result of every instance.
 */
package com.cyralor.widget.eventCalendar.decorators;

import com.cyralor.widget.eventCalendar.CalendarDay;
import com.cyralor.widget.eventCalendar.DayViewDecorator;
import com.cyralor.widget.eventCalendar.DayViewFacade;

import java.util.List;

/**
 * Shows the numbers of rest days in the colour, except on the selected day.
 */
public class RestDayDecorator implements DayViewDecorator {

    private static CalendarDay selectedDay;

    private final int color;
    private final List<CalendarDay> days;

    public RestDayDecorator(int color, List<CalendarDay> days) {
        this.color = color;
        this.days = days;
    }

    public static void setSelectedDay(CalendarDay day) {
        selectedDay = day;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A selected rest day returns false and keeps its normal text colour. While no day has
        // been selected, selectedDay is null, equals(null) is false, and only membership in the
        // list counts.
        return days.contains(day) && !day.equals(selectedDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setTextColor(color);
    }
}
