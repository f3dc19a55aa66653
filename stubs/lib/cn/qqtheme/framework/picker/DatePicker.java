// A small replacement for the AndroidPicker library (cn.qqtheme.framework), written for this app:
// it has only the members the app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog with year, month and day wheels (year and month only in YEAR_MONTH mode) kept inside a
 * range; submit reports the date as zero-padded strings, e.g. "2019", "03", "07".
 */
public class DatePicker extends WheelDialog {

    public static final int YEAR_MONTH = 1;
    private static final int YEAR_MONTH_DAY = 0;

    /** Common type of the two pick listeners. */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    /** Told the new value and its index on the wheel each time the user turns a wheel. */
    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private final int mode;
    private int startYear = 1900;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2100;
    private int endMonth = 12;
    private int endDay = 31;
    private int year;
    private int month;
    private int day;
    private boolean useWeight;
    private int topPadding;
    private boolean resetWhileWheel = true;
    private CharSequence titleText;
    private TextView titleView;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
    }

    /** true shares the dialog's width evenly among the wheels; false keeps each at its own width. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Sets the space above the wheels, in pixels. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setSelectedItem(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /**
     * true moves month and day back to the first allowed value when the year (or, for the day,
     * the month) is turned; false keeps them, moved into the new allowed range if needed.
     */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
            titleView.setVisibility(titleText == null || titleText.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return twoDigits(month);
    }

    public String getSelectedDay() {
        return mode == YEAR_MONTH ? "" : twoDigits(day);
    }

    /** Takes an OnYearMonthDayPickListener, or an OnYearMonthPickListener in YEAR_MONTH mode. */
    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    @Override
    View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, topPadding, 0, 0);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setTitleText(titleText);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        year = clamp(year, startYear, endYear);
        yearWheel = addWheel(wheels);
        setRange(yearWheel, startYear, endYear, labels(startYear, endYear, false), year);
        yearWheel.setWrapSelectorWheel(false);
        monthWheel = addWheel(wheels);
        dayWheel = mode == YEAR_MONTH ? null : addWheel(wheels);
        updateMonthWheel(false);

        yearWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> {
            year = newValue;
            updateMonthWheel(resetWhileWheel);
            if (onWheelListener != null) {
                onWheelListener.onYearWheeled(newValue - wheel.getMinValue(), getSelectedYear());
            }
        });
        monthWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> {
            month = newValue;
            updateDayWheel(resetWhileWheel);
            if (onWheelListener != null) {
                onWheelListener.onMonthWheeled(newValue - wheel.getMinValue(), getSelectedMonth());
            }
        });
        if (dayWheel != null) {
            dayWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> {
                day = newValue;
                if (onWheelListener != null) {
                    onWheelListener.onDayWheeled(newValue - wheel.getMinValue(), getSelectedDay());
                }
            });
        }
        return root;
    }

    @Override
    void onSubmit() {
        if (mode == YEAR_MONTH && onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth());
        } else if (mode != YEAR_MONTH && onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(
                    getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    private NumberPicker addWheel(LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams params = useWeight
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        parent.addView(wheel, params);
        return wheel;
    }

    /** Fits the month wheel to the selected year, then the day wheel to the month. */
    private void updateMonthWheel(boolean reset) {
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        month = reset ? min : clamp(month, min, max);
        setRange(monthWheel, min, max, labels(min, max, true), month);
        updateDayWheel(reset);
    }

    private void updateDayWheel(boolean reset) {
        if (dayWheel == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int min = year == startYear && month == startMonth ? startDay : 1;
        int max = year == endYear && month == endMonth ? Math.min(endDay, daysInMonth) : daysInMonth;
        day = reset ? min : clamp(day, min, max);
        setRange(dayWheel, min, max, labels(min, max, true), day);
    }

    private static String[] labels(int min, int max, boolean padded) {
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = padded ? twoDigits(min + i) : String.valueOf(min + i);
        }
        return labels;
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
