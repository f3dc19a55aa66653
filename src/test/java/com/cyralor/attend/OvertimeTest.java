/*
 * Robolectric tests of the overtime screen and of the overtime months that DataRepository stores,
 * run as worker A1001 after setUp logs in. The first test opens OvertimeActivity, steps back one
 * month with the calendar's previous button, and checks the G1 to G3 totals, one day's cell colour
 * and the record panel for that day. The second test saves the same month twice through the
 * repository and reads the totals and one day's hours back.
 */
package com.cyralor.attend;

import static com.cyralor.attend.AttendScreens.dayCell;
import static com.cyralor.attend.AttendScreens.fill;
import static com.cyralor.attend.AttendScreens.text;
import static com.cyralor.attend.AttendScreens.workday;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.selfService.attend.OvertimeActivity;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.overtimeData.Overtime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;

/** A month's overtime hours (A1001, data in hr-data.json "attend"). */
@RunWith(RobolectricTestRunner.class)
public class OvertimeTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        // Every test here runs as A1001, so the hours asserted below are that worker's.
        TestSupport.login("A1001", "zhang1234");
    }

    @Test
    public void theCurrentMonthLoadsOnOpenAndAnotherMonthShowsItsHours() {
        OvertimeActivity overtime = AttendScreens.open(OvertimeActivity.class, 1);
        // loaded when the screen opens
        assertEquals("G1: 2.5H", text(overtime, R.id.g1));
        assertEquals("G2: 0H", text(overtime, R.id.g2));

        // Moving to the previous month starts a new load, and AttendScreens.load lets it finish
        // before the new totals are read.
        overtime.findViewById(R.id.calendar_previous).performClick();
        AttendScreens.load();
        assertEquals("G1: 3.5H", text(overtime, R.id.g1));
        assertEquals("G2: 8H", text(overtime, R.id.g2));
        assertEquals("G3: 0H", text(overtime, R.id.g3));
        View calendar = overtime.findViewById(R.id.overtime_calendar_view);
        // AttendScreens.workday picks a day in the previous month, and that day's cell is expected
        // to be filled blue.
        LocalDate day = workday(YearMonth.now().minusMonths(1), 7);
        // Only the low 24 bits are compared, so the cell's alpha is ignored: Color.BLUE is
        // 0xFF0000FF, which masks to 0x0000FF.
        assertEquals(Color.BLUE & 0xFFFFFF, fill(dayCell(calendar, day)) & 0xFFFFFF);

        // a day without a record hides the record panel; the next day with one shows it again
        overtime.showNoOvertimeRecord("1", "2024", "");
        // The click on the blue day must swap the panels back from the no-record state set just
        // above, and settle lets the day's lookup finish first.
        dayCell(calendar, day).performClick();
        TestSupport.settle();
        assertEquals(View.VISIBLE, overtime.findViewById(R.id.overtime_exist).getVisibility());
        assertEquals(View.GONE, overtime.findViewById(R.id.overtime_not_exist).getVisibility());
        // The expected date line uses the same string resource with unpadded numbers, so a seventh
        // day would appear as 7, not 07.
        assertEquals(overtime.getString(R.string.overtime_apply_date, day.getYear() + "", day.getMonthValue() + "",
                day.getDayOfMonth() + ""), text(overtime, R.id.apply_date_and_type));
        // This day's record shows 1.5 real hours.
        assertEquals(overtime.getString(R.string.overtime_real_hours, "1.5"), text(overtime, R.id.real_hours));
    }

    /** A month saved again keeps the new totals and hours, and its 31st day stays day 31. */
    @Test
    public void aMonthSavedAgainKeepsItsNewTotalsAndHours() {
        DataRepository repository = TestSupport.repository();
        // There are 31 entries, one for each day of January, so index 30 is day 31.
        String[] hours = new String[31];
        Arrays.fill(hours, "0");
        Overtime overtime = new Overtime();
        // Arrays.asList gives a list backed by hours, so the later write to hours[30] changes this
        // same list.
        overtime.setHours(Arrays.asList(hours));
        overtime.setG1Total("1");
        // The first save stores key 202501 with a G1 total of 1 and every day at 0.
        repository.saveOvertimes(overtime, "202501", repository.getTicket());
        hours[30] = "2";
        overtime.setG1Total("3");
        // The second save uses the same key and is expected to replace the first, leaving a G1
        // total of 3 and day 31 at 2.
        repository.saveOvertimes(overtime, "202501", repository.getTicket());

        repository.setNeedRefresh(false);
        // The month is read back with the year and month passed separately, as 2025 and 01, which
        // together match the 202501 key used when saving.
        assertEquals("3", repository.getOvertimeEntry(repository.getTicket(), "2025", "01").toBlocking().first().getG1Total());
        // Day 31 reads as 2, the value written at index 30 before the second save.
        assertEquals("2", repository.getOvertimeForDay("2025", "01", "31").toBlocking().first());
    }
}
