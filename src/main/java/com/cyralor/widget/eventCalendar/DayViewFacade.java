package com.cyralor.widget.eventCalendar;

/**
 * What the decorators of one day ask for; MaterialCalendarView draws it. A colour of 0 means
 * "not set".
 */
public class DayViewFacade {

    /**
     * MaterialCalendarView reads these fields directly in draw. A colour of 0 leaves the default
     * in place.
     */
    int backgroundColor;
    int ringColor;
    int textColor;
    int selectionColor;
    /**
     * Default is false, which gives normal weight.
     */
    boolean bold;

    /** Fills a circle behind the day number. */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** Draws a ring around the day number. */
    public void setRingColor(int color) {
        ringColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** The circle filled behind the day while it is the selected one (its number turns white). */
    public void setSelectionColor(int color) {
        selectionColor = color;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }
}
