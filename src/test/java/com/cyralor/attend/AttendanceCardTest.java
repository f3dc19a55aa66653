/*
 * Tests the attendance card for one account, opened from hub tile 0 after setUp resets the server
 * and logs in. The first test checks today's header, then steps back a month and checks the
 * calendar circles, the rest-day text colour, and the punch times and remark shown when a day is
 * tapped. The second test checks that returning to the current month sends no new request. Days
 * are counted in workdays, so the expectations follow whichever month the test runs in.
 */
package com.cyralor.attend;

import static com.cyralor.attend.AttendScreens.dayCell;
import static com.cyralor.attend.AttendScreens.fill;
import static com.cyralor.attend.AttendScreens.text;
import static com.cyralor.attend.AttendScreens.workday;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.selfService.attend.AttendanceCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;

import hrserver.AttendEndpoints;
import hrserver.HrServer;

/** The attendance card's month marks and a day's punches (A1001, data in hr-data.json "attend"). */
@RunWith(RobolectricTestRunner.class)
public class AttendanceCardTest {

    /**
     * Kept so a test can read the requests that the attendance endpoint group recorded.
     */
    private HrServer server;
    private AttendanceCardActivity card;
    private View calendar;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
        TestSupport.login("A1001", "zhang1234");
        card = AttendScreens.open(AttendanceCardActivity.class, 0);
        calendar = card.findViewById(R.id.calendarView);
    }

    @Test
    public void previousMonthShowsItsMarksAndADaysPunches() {
        LocalDate today = LocalDate.now();
        // The header's day-type label depends only on whether today is a Saturday or a Sunday.
        boolean weekend = today.getDayOfWeek() == DayOfWeek.SATURDAY || today.getDayOfWeek() == DayOfWeek.SUNDAY;
        assertEquals(card.getString(R.string.attend_card_date_and_type, today.toString(), weekend ? "休息日" : "上班日"),
                text(card, R.id.attend_date_and_type));

        card.findViewById(R.id.calendar_previous).performClick();
        AttendScreens.load();
        YearMonth month = YearMonth.now().minusMonths(1);
        LocalDate leave = workday(month, 3);
        LocalDate late = workday(month, 5);
        // rgb drops the alpha byte, so only the red, green and blue parts must match.
        assertEquals(rgb(card.getColor(R.color.attend_leave)), rgb(fill(dayCell(calendar, leave))));
        assertEquals(rgb(card.getColor(R.color.attend_exception)), rgb(fill(dayCell(calendar, late))));
        assertEquals(rgb(card.getColor(R.color.attend_exception)), rgb(fill(dayCell(calendar, workday(month, 12)))));
        // 0 means the cell has no circle: the second workday is expected to be unmarked.
        assertEquals(0, fill(dayCell(calendar, workday(month, 2))));
        // Rest days are checked by text colour, not by fill.
        assertEquals(card.getColor(R.color.attend_rest_day),
                dayCell(calendar, AttendScreens.firstWeekendDay(month)).getCurrentTextColor());

        dayCell(calendar, late).performClick();
        TestSupport.settle();
        // The off-punch minute is 30 plus the last digit of the day of the month, so the 14th
        // expects 17:34:00.
        String off = String.format("17:%02d:00", 30 + late.getDayOfMonth() % 10);
        assertEquals(card.getString(R.string.attend_card_on_and_off, "08:12:00", off), text(card, R.id.on_and_off_punch_card));
        // The status text is the one expected for the late day.
        assertEquals(card.getString(R.string.attend_card_status, "迟到"), text(card, R.id.attend_status));

        dayCell(calendar, leave).performClick();
        TestSupport.settle();
        assertEquals(card.getString(R.string.attend_card_remark, "请假(事假)"), text(card, R.id.remark));
    }

    @Test
    public void aMonthSeenBeforeComesFromTheCache() {
        card.findViewById(R.id.calendar_previous).performClick();
        AttendScreens.load();
        card.findViewById(R.id.calendar_next).performClick();
        AttendScreens.load();
        List<Map<String, String>> requests = server.group(AttendEndpoints.class).requests();
        // Three month views produce only two requests: the current month when the screen opens,
        // and the previous month. Going back to the current month is answered without a request.
        assertEquals(2, requests.size());
        YearMonth now = YearMonth.now();
        // The month is sent as year, slash and an unpadded month number, so March follows the
        // slash as 3.
        assertEquals(now.getYear() + "/" + now.getMonthValue(), requests.get(0).get("month"));
        // the current month's rows are marked again, read from the local table
        LocalDate leave = workday(now, 6);
        if (!leave.equals(LocalDate.now())) {
            assertEquals(rgb(card.getColor(R.color.attend_leave)), rgb(fill(dayCell(calendar, leave))));
        }
    }

    private static int rgb(int color) {
        // Keeps the low 24 bits, the RGB part of an ARGB colour.
        return color & 0xFFFFFF;
    }
}
