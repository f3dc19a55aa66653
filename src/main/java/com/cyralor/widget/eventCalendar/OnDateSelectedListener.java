package com.cyralor.widget.eventCalendar;

import androidx.annotation.NonNull;

/**
 * Called when the user taps a day of the calendar.
 */
public interface OnDateSelectedListener {

    /**
     * MaterialCalendarView calls this only for days inside the minimum and maximum, and always
     * with selected true.
     */
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
