/*
 * Checks the annual-leave screen opened from the hub's tile at index 3. For one account, the
 * screen shows this year's total, used and remaining days. For another account, it shows a message
 * dialog, and the dialog's positive button finishes the screen. setUp resets the server and the
 * app's singletons before each test, and each test logs in before opening the screen.
 */
package com.cyralor.attend;

import static com.cyralor.attend.AttendScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.selfService.attend.AnnualVacationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** This year's annual leave and the "no data" dialog. */
@RunWith(RobolectricTestRunner.class)
public class AnnualVacationTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void showsTheDaysLeft() {
        TestSupport.login("A1001", "zhang1234");
        AnnualVacationActivity annual = AttendScreens.open(AnnualVacationActivity.class, 3);
        assertEquals(annual.getString(R.string.annual_has_vacation, "10"), text(annual, R.id.this_year_has_vacation));
        assertEquals(annual.getString(R.string.annual_used_vacation, "3.5"), text(annual, R.id.this_year_used_vacation));
        // The remaining 6.5 is the total of 10 less the 3.5 used, each filled into its own string
        // resource.
        assertEquals(annual.getString(R.string.annual_left_vacation, "6.5"), text(annual, R.id.this_year_remain_vacation));
    }

    @Test
    public void noAnnualLeaveShowsTheNoDataDialogThatLeaves() {
        TestSupport.login("A1002", "li@na5678");
        AnnualVacationActivity annual = AttendScreens.open(AnnualVacationActivity.class, 3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The text is read from the dialog's framework message view, since the screen gives no id
        // of its own.
        assertEquals("查无资料", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the click's effects run before isFinishing is checked.
        TestSupport.settle();
        assertTrue(annual.isFinishing());
    }
}
