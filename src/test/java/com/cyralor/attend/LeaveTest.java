/*
 * Tests the leave screen and the repository behind it for the account that setUp logs in. The
 * first test opens the screen from hub tile 2, checks the current month's summary, moves to the
 * previous month, checks the title and both grids, then opens one type's detail list from the
 * intent the click started. The second recreates the screen and checks that it holds one fragment
 * that still shows data. The third calls the repository directly: a second fetch with refresh off
 * must send no new request and still return the per-type totals and list rows.
 */
package com.cyralor.attend;

import static com.cyralor.attend.AttendScreens.text;
import static com.cyralor.attend.AttendScreens.workday;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.selfService.attend.LeaveActivity;
import com.cyralor.activity.selfService.attend.LeaveDetailActivity;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.leaveData.LeaveEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.YearMonth;

import hrserver.AttendEndpoints;
import hrserver.HrServer;

/** A month's leave totals and one type's records (A1001, data in hr-data.json "attend"). */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    private HrServer server;
    /**
     * Computed when the test instance is created, one month before the current month, so the
     * expected dates follow the run date.
     */
    private final YearMonth previous = YearMonth.now().minusMonths(1);

    @Before
    public void setUp() {
        server = TestSupport.setUp();
        TestSupport.login("A1001", "zhang1234");
    }

    @Test
    public void monthTotalsAndATypesRecords() {
        LeaveActivity leave = AttendScreens.open(LeaveActivity.class, 2);
        assertEquals("年假: 1 天", item(leave, R.id.leave_grid_view, 0));

        leave.findViewById(R.id.previous).performClick();
        TestSupport.settle();
        // The title is the leave label, three spaces, then the year and the unpadded month, each
        // followed by its unit character.
        assertEquals(leave.getString(R.string.attend_container_leave) + "   " + previous.getYear() + "年"
                + previous.getMonthValue() + "月", leave.getTitle().toString());
        assertEquals("事假: 2 天", item(leave, R.id.leave_grid_view, 0));
        assertEquals("病假: 2 天", item(leave, R.id.leave_grid_view, 1));
        // The second grid's first item matches the first grid's second item.
        assertEquals("病假: 2 天", item(leave, R.id.leave_not_destroy_grid_view, 0));

        GridView grid = leave.findViewById(R.id.leave_grid_view);
        // Item 1 is the second leave type. Its detail screen is built from the intent that the
        // click started, so it gets the same extras the app would pass.
        grid.performItemClick(null, 1, 1);
        Intent intent = TestSupport.next(leave);
        LeaveDetailActivity detail = Robolectric.buildActivity(LeaveDetailActivity.class, intent).setup().get();
        TestSupport.settle();
        ListView list = detail.findViewById(R.id.leave_list_view);
        // Footer rows are left out of the count, so exactly one record is expected.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        View row = list.getAdapter().getView(0, null, list);
        // The record's date is the ninth workday of the previous month, in ISO form.
        assertEquals(detail.getString(R.string.leave_detail_date, workday(previous, 9).toString()),
                ((TextView) row.findViewById(R.id.leave_date)).getText().toString());
        assertEquals(detail.getString(R.string.leave_detail_days, "2"),
                ((TextView) row.findViewById(R.id.leave_days)).getText().toString());
        assertEquals(detail.getString(R.string.leave_detail_status, "否"),
                ((TextView) row.findViewById(R.id.leave_destroy_status)).getText().toString());
    }

    @Test
    public void aRecreatedScreenKeepsOneWorkingFragment() {
        // The screen is built without the hub, so it starts with Robolectric's default intent.
        ActivityController<LeaveActivity> screen = Robolectric.buildActivity(LeaveActivity.class).setup();
        TestSupport.settle();
        // recreate destroys the activity and rebuilds it from its saved state. The count below
        // fails if a restored fragment is joined by a newly added one.
        screen.recreate();
        TestSupport.settle();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        assertEquals("年假: 1 天", item(screen.get(), R.id.leave_grid_view, 0));
    }

    @Test
    public void aCachedMonthKeepsItsTotalsUnderTheWorkNumber() {
        DataRepository repository = TestSupport.repository();
        String year = previous.getYear() + "";
        String month = previous.getMonthValue() + "";
        // The first blocking fetch goes to the server and stores the month locally.
        repository.getLeaveData(repository.getTicket(), year, month).toBlocking().first();
        // With refresh off, the next fetch of the same month is expected to be served from local
        // data.
        repository.setNeedRefresh(false);

        LeaveEntry cached = repository.getLeaveData(repository.getTicket(), year, month).toBlocking().first();
        // A single recorded request shows that the second fetch did not reach the server.
        assertEquals(1, server.group(AttendEndpoints.class).requests().size());
        assertEquals("病假", cached.getLeaveSummary().get(1).getType());
        assertEquals("2", cached.getLeaveSummary().get(1).getTotal());
        assertEquals("天", cached.getLeaveSummary().get(1).getSuffix());
        assertEquals("病假", cached.getNonebacks().get(0).getType());
        // Counts the rows that getLeaveList emits for the work number and month; three are
        // expected.
        assertEquals(3, (int) repository.getLeaveList(repository.getWorkNo(), year, month).count().toBlocking().first());
    }

    private static String item(LeaveActivity leave, int gridId, int position) {
        GridView grid = leave.findViewById(gridId);
        // The row comes from the adapter, not from the grid's laid-out children, and each row view
        // is itself a TextView.
        return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
    }
}
