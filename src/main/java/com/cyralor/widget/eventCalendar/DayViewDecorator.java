package com.cyralor.widget.eventCalendar;

/**
 * Marks days of the calendar. Decorators run in the order they were added; a later one overrides
 * what an earlier one set on the same day.
 */
public interface DayViewDecorator {

    /**
     * Asked for every enabled day of the shown month on each redraw.
     */
    boolean shouldDecorate(CalendarDay day);

    /**
     * Called only for days where shouldDecorate returned true, each time on a fresh facade.
     */
    void decorate(DayViewFacade view);
}
