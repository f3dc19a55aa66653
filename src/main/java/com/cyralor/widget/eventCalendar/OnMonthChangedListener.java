package com.cyralor.widget.eventCalendar;

/**
 * Called when the user moves the calendar to another month; date is the first day of that month.
 */
public interface OnMonthChangedListener {

    /**
     * Called for the previous and next buttons only, not for setSelectedDate or commit.
     */
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
