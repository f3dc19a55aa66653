package com.cyralor.attend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.selfService.attend.AttendContainerActivity;

import org.robolectric.Robolectric;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;

/** Opens the attendance screens as the app does and reads what they show. */
final class AttendScreens {

    private AttendScreens() {
    }

    /** The attendance hub, as the self-service screen starts it. */
    static AttendContainerActivity hub() {
        return Robolectric.buildActivity(AttendContainerActivity.class).setup().get();
    }

    /** Taps the hub's tile and opens the screen it starts, with its data loaded. */
    static <T extends Activity> T open(Class<T> type, int tile) {
        AttendContainerActivity hub = hub();
        GridView grid = hub.findViewById(R.id.attend_container_grid_view);
        // The tile index follows the order checked in AttendContainerTest.
        grid.performItemClick(null, tile, tile);
        Intent intent = TestSupport.next(hub);
        // The screen is built with the hub's own intent, so the extras the hub sets reach it.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        load();
        return screen;
    }

    /** Waits for a load, then for the calendar marks the screens add 500 ms after it. */
    static void load() {
        TestSupport.settle();
        // 600 ms covers the 500 ms mark delay with some room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The calendar's cell of that day of the shown month. */
    static TextView dayCell(View calendar, LocalDate day) {
        // The cell is matched by its visible text, and the first match in view order wins.
        TextView cell = find(calendar, String.valueOf(day.getDayOfMonth()));
        if (cell == null) throw new AssertionError("no cell for " + day);
        return cell;
    }

    /** The colour of the circle behind a day (0 = none). */
    static int fill(TextView cell) {
        // The background must be a GradientDrawable, or the cast fails.
        return ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
    }

    /** The n-th Monday-to-Friday day of the month (A1001 rests on Saturday and Sunday). */
    static LocalDate workday(YearMonth month, int n) {
        LocalDate day = month.atDay(1);
        // n counts from 1: with a month starting on Saturday, workday(month, 1) is the 3rd. Beyond
        // the month's workdays the walk runs on into the next month.
        for (int left = n; ; day = day.plusDays(1)) {
            if (!isWeekend(day) && --left == 0) return day;
        }
    }

    static LocalDate firstWeekendDay(YearMonth month) {
        LocalDate day = month.atDay(1);
        while (!isWeekend(day)) day = day.plusDays(1);
        return day;
    }

    private static boolean isWeekend(LocalDate day) {
        return day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    private static TextView find(View view, String text) {
        // Hidden TextViews never match, so cells that are not shown are ignored.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
