/*
 * Holds one calendar day as an immutable year, 0-based month and day-of-month triple, used by the
 * calendar widget and its decorators as a value key. Equality and hashing use the three fields
 * only, so lists of days can be searched with contains. getDate turns the day back into a Date at
 * local midnight, which lets day comparisons ignore the time of day.
 */
package com.cyralor.widget.eventCalendar;

import java.util.Calendar;
import java.util.Date;

/**
 * One day of the calendar widget: year, month (0-based, as in Calendar) and day of month.
 */
public final class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Reads only year, month and day from the Calendar, dropping its time of day.
     */
    public static CalendarDay from(Calendar calendar) {
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the hour, minute and millisecond fields, so two Dates for the same day are
        // equal and before compares whole days.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // This equals year*384 + month*32 + day, and month stays below 12 and day below 32, so
        // valid days never collide; for example month 11, day 31 adds 383.
        return (year * 12 + month) * 32 + day;
    }

    @Override
    public String toString() {
        // Shows the month 1-based, so month field 0 prints as 1.
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}
