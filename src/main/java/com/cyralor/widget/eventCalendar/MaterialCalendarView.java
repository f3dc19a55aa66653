/*
 * Draws a Sunday-first month grid whose cells are built once in the constructor and then redrawn
 * by refresh from the current state: the shown month, the selected day, the minimum and maximum
 * dates and the decorators. Every state change (a tap, a month step, setSelectedDate, adding
 * decorators or committing a new range) ends in refresh. For each day in range a fresh
 * DayViewFacade is filled by every matching decorator in turn and then drawn, while out-of-range
 * days get no decorations and grey text. Taps and month steps call the listeners, but programmatic
 * changes do not.
 */
package com.cyralor.widget.eventCalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyralor.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A month grid (Sunday first) with previous/next month buttons, a minimum and maximum date, one
 * selected day and decorators that mark days. Only days of the shown month are drawn; days outside
 * the minimum/maximum are greyed and cannot be selected.
 */
public class MaterialCalendarView extends LinearLayout {

    /**
     * Six rows are enough for any month: one starting on a Saturday (offset 6) with 31 days ends
     * at cell 36 of 42.
     */
    private static final int WEEKS = 6;
    private static final int DISABLED_TEXT_COLOR = 0xFFCCCCCC;

    private final TextView title;
    private final View previous;
    private final View next;
    /**
     * Stored row by row, so index week*7 + weekday column, the same indexing refresh uses.
     */
    private final TextView[] dayViews = new TextView[WEEKS * 7];
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    /** First day of the shown month. */
    private final Calendar shownMonth = Calendar.getInstance();
    /**
     * Null until a day is tapped or set; equals(null) is false, so no cell is then drawn as
     * selected.
     */
    private CalendarDay selectedDay;
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;
    private OnDateSelectedListener dateListener;
    /**
     * Both listeners are optional; the null checks in onDayClick and moveMonth skip them when
     * unset.
     */
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_calendar_header, this, true);
        title = findViewById(R.id.calendar_title);
        previous = findViewById(R.id.calendar_previous);
        next = findViewById(R.id.calendar_next);
        previous.setOnClickListener(v -> moveMonth(-1));
        next.setOnClickListener(v -> moveMonth(1));

        int cellHeight = dp(40);
        int circle = dp(36);
        LinearLayout weekdays = new LinearLayout(context);
        for (String name : getResources().getStringArray(R.array.calendar_weekdays)) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            weekdays.addView(label, new LayoutParams(0, dp(24), 1));
        }
        addView(weekdays);
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                FrameLayout cell = new FrameLayout(context);
                TextView day = new TextView(context);
                day.setGravity(Gravity.CENTER);
                day.setOnClickListener(this::onDayClick);
                cell.addView(day, new FrameLayout.LayoutParams(circle, circle, Gravity.CENTER));
                row.addView(cell, new LayoutParams(0, cellHeight, 1));
                // Each cell's TextView is kept for reuse; refresh only changes its text, tag,
                // colours and visibility.
                dayViews[week * 7 + i] = day;
            }
            addView(row);
        }
        // Moving to day 1 makes DAY_OF_WEEK in refresh give the weekday the month starts on, and
        // it keeps later month arithmetic from clamping days such as the 31st.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        refresh();
    }

    /** Selects the day and shows its month (no listener is called). */
    public void setSelectedDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        selectedDay = CalendarDay.from(calendar);
        // Only the day is remembered as selected, while the shown month is always put on its first
        // day.
        shownMonth.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        refresh();
    }

    /**
     * Each call returns a new State, whose edit starts from the current minimum and maximum.
     */
    public State state() {
        return new State();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        refresh();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
        refresh();
    }

    /** Redraws the days after a decorator changed what it marks. */
    public void invalidateDecorators() {
        refresh();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    private void onDayClick(View view) {
        CalendarDay day = (CalendarDay) view.getTag();
        // Cells outside the month carry a null tag, and out-of-range days are ignored, so taps on
        // them neither select nor notify.
        if (day == null || !inRange(day)) return;
        selectedDay = day;
        refresh();
        if (dateListener != null) dateListener.onDateSelected(this, day, true);
    }

    private void moveMonth(int months) {
        // Because shownMonth is on day 1, adding months never clamps; disabled buttons receive no
        // clicks, so this cannot step past the range.
        shownMonth.add(Calendar.MONTH, months);
        refresh();
        if (monthListener != null) monthListener.onMonthChanged(this, CalendarDay.from(shownMonth));
    }

    private void refresh() {
        title.setText(getResources().getString(R.string.calendar_title,
                shownMonth.get(Calendar.YEAR), shownMonth.get(Calendar.MONTH) + 1));
        Calendar calendar = (Calendar) shownMonth.clone();
        // Calendar numbers Sunday as 1, so a month starting on a Wednesday (4) gets offset 3 and
        // day 1 lands in cell 3.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayViews.length; i++) {
            TextView view = dayViews[i];
            int dayOfMonth = i - offset + 1;
            // Cells before day 1 or after the last day are hidden and untagged, so their old day
            // cannot be tapped.
            if (dayOfMonth < 1 || dayOfMonth > days) {
                view.setTag(null);
                view.setVisibility(INVISIBLE);
                continue;
            }
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            CalendarDay day = CalendarDay.from(calendar);
            view.setTag(day);
            view.setVisibility(VISIBLE);
            view.setText(String.valueOf(dayOfMonth));
            // A new facade per day keeps one day's marks from carrying over to the next.
            DayViewFacade facade = new DayViewFacade();
            boolean enabled = inRange(day);
            // Out-of-range days skip the decorators entirely, so they stay plain apart from the
            // grey text.
            if (enabled) {
                for (DayViewDecorator decorator : decorators) {
                    if (decorator.shouldDecorate(day)) decorator.decorate(facade);
                }
            }
            draw(view, facade, enabled, day.equals(selectedDay));
        }
        // Stepping back one day from the 1st gives the last day of the previous month; the
        // previous button is enabled only if that day is not before the minimum.
        Calendar last = (Calendar) shownMonth.clone();
        last.add(Calendar.DAY_OF_MONTH, -1);
        previous.setEnabled(minimumDate == null || !isBefore(CalendarDay.from(last), minimumDate));
        // The next button is enabled only if the maximum is not before the first day of the
        // following month.
        Calendar following = (Calendar) shownMonth.clone();
        following.add(Calendar.MONTH, 1);
        next.setEnabled(maximumDate == null || !isBefore(maximumDate, CalendarDay.from(following)));
    }

    private void draw(TextView view, DayViewFacade facade, boolean enabled, boolean selected) {
        // A selected day shows its selection circle only when some decorator set a selection
        // colour; otherwise it is drawn like any other day.
        boolean showSelection = selected && facade.selectionColor != 0;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(showSelection ? facade.selectionColor : facade.backgroundColor);
        if (facade.ringColor != 0) circle.setStroke(dp(2), facade.ringColor);
        view.setBackground(circle);
        int textColor = facade.textColor != 0 ? facade.textColor : Color.BLACK;
        // Grey for out-of-range days wins over everything, then white on a shown selection, then
        // the decorator's text colour or black.
        view.setTextColor(!enabled ? DISABLED_TEXT_COLOR : showSelection ? Color.WHITE : textColor);
        view.setTypeface(null, facade.bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    private boolean inRange(CalendarDay day) {
        return (minimumDate == null || !isBefore(day, minimumDate))
                && (maximumDate == null || !isBefore(maximumDate, day));
    }

    private static boolean isBefore(CalendarDay a, CalendarDay b) {
        return a.getDate().before(b.getDate());
    }

    private int dp(int value) {
        // Converts density-independent pixels to pixels for the current screen, truncating to an
        // int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The calendar's minimum and maximum date; change them through edit()...commit(). */
    public class State {

        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        /**
         * Starting from the current values lets a caller change only one bound and keep the other.
         */
        private CalendarDay minimum = minimumDate;
        private CalendarDay maximum = maximumDate;

        public StateBuilder setMinimumDate(Date date) {
            minimum = day(date);
            return this;
        }

        public StateBuilder setMaximumDate(Date date) {
            maximum = day(date);
            return this;
        }

        /** Applies the range and moves the shown month into it. */
        public void commit() {
            minimumDate = minimum;
            maximumDate = maximum;
            CalendarDay shown = CalendarDay.from(shownMonth);
            // Comparing against the first of the minimum's month keeps the view when it already
            // shows that month; otherwise a shown month before the minimum's month, or starting
            // after the maximum, moves to the bound's month.
            CalendarDay limit = minimumDate != null && isBefore(shown, firstOfMonth(minimumDate)) ? minimumDate
                    : maximumDate != null && isBefore(maximumDate, shown) ? maximumDate : null;
            // The shown month is set to day 1 of the bound's month, keeping the invariant that
            // shownMonth is always on its first day.
            if (limit != null) shownMonth.set(limit.getYear(), limit.getMonth(), 1);
            refresh();
        }

        private CalendarDay day(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return CalendarDay.from(calendar);
        }

        private CalendarDay firstOfMonth(CalendarDay day) {
            Calendar calendar = Calendar.getInstance();
            // clear drops the time of day, so the result compares as that month's first midnight.
            calendar.clear();
            calendar.set(day.getYear(), day.getMonth(), 1);
            return CalendarDay.from(calendar);
        }
    }
}
