package com.cyralor.widget.eventCalendar.decorators;

import com.cyralor.widget.eventCalendar.CalendarDay;
import com.cyralor.widget.eventCalendar.DayViewDecorator;
import com.cyralor.widget.eventCalendar.DayViewFacade;

import java.util.List;

/**
 * Marks the given days with a light circle of the colour (leave, exception, overtime).
 */
public class EventDecorator implements DayViewDecorator {

    /** The circle is drawn at this alpha so the day number stays readable on any colour. */
    private static final int ALPHA = 0x66000000;

    private final int color;
    private final List<CalendarDay> days;

    public EventDecorator(int color, List<CalendarDay> days) {
        // Keeps the colour's RGB and replaces its alpha with 0x66 (102 of 255). For example,
        // 0xFFFF0000 becomes 0x66FF0000.
        this.color = (color & 0x00FFFFFF) | ALPHA;
        this.days = days;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Matches through CalendarDay.equals, so any CalendarDay with the same year, month and day
        // counts.
        return days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundColor(color);
    }
}
