/*
 * Bolds one calendar day. The held CalendarDay starts as the current date and setDate replaces it.
 * shouldDecorate matches each candidate day by equality against it, so at most the cell equal to
 * that day is bolded.
 */
package com.cyralor.widget.eventCalendar.decorators;

import android.app.Activity;

import com.cyralor.widget.eventCalendar.CalendarDay;
import com.cyralor.widget.eventCalendar.DayViewDecorator;
import com.cyralor.widget.eventCalendar.DayViewFacade;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows one day (today until setDate moves it) in bold.
 */
public class OneDayDecorator implements DayViewDecorator {

    private CalendarDay date;

    public OneDayDecorator(Activity context) {
        date = CalendarDay.from(Calendar.getInstance());
    }

    public void setDate(Date date) {
        // The Date is converted through a Calendar in the default time zone, the same zone the
        // constructor uses to get today.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        this.date = CalendarDay.from(calendar);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBold(true);
    }
}
