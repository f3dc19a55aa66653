/*
 * Checks the attendance hub after the login done in setUp. For each of the four grid positions,
 * the adapter's label must match the expected string, and clicking that item must start the
 * matching activity. Each label comes from an adapter view built on demand, not from the grid's
 * child, so the check does not depend on the grid's layout. The started screens are only checked
 * by class name, never opened.
 */
package com.cyralor.attend;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.selfService.attend.AnnualVacationActivity;
import com.cyralor.activity.selfService.attend.AttendContainerActivity;
import com.cyralor.activity.selfService.attend.AttendanceCardActivity;
import com.cyralor.activity.selfService.attend.LeaveActivity;
import com.cyralor.activity.selfService.attend.OvertimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The attendance hub's four tiles. */
@RunWith(RobolectricTestRunner.class)
public class AttendContainerTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.login("A1001", "zhang1234");
    }

    @Test
    public void eachTileOpensItsScreen() {
        AttendContainerActivity hub = AttendScreens.hub();
        GridView grid = hub.findViewById(R.id.attend_container_grid_view);
        int[] labels = {R.string.attend_container_attendance, R.string.attend_container_overtime,
                R.string.attend_container_leave, R.string.attend_container_annual_vacation};
        Class<?>[] screens = {AttendanceCardActivity.class, OvertimeActivity.class, LeaveActivity.class,
                AnnualVacationActivity.class};
        for (int i = 0; i < screens.length; i++) {
            TextView label = grid.getAdapter().getView(i, null, grid).findViewById(R.id.text);
            assertEquals(hub.getString(labels[i]), label.getText().toString());
            // A null view still reaches the item listener with the position and id, which is all
            // the hub's handler receives here.
            grid.performItemClick(null, i, i);
            // next removes the intent it returns, so each iteration sees only the activity that
            // its own click started.
            assertEquals(screens[i].getName(), TestSupport.next(hub).getComponent().getClassName());
        }
    }
}
