/*
 * Checks the consent flow after the first good login, which goes through PrivacyActivity and
 * UseTermsActivity before HomeActivity, and checks that a second login goes straight to Home.
 * agree runs the same check on each consent page: tapping agree unticked only shows a reminder,
 * while tapping it ticked starts the next screen. The HrServer kept from setUp shows that the
 * login reported the device.
 */
package com.cyralor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.cyralor.R;
import com.cyralor.TestSupport;
import com.cyralor.activity.HomeActivity;
import com.cyralor.activity.PrivacyActivity;
import com.cyralor.activity.UseTermsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import hrserver.HrServer;
import hrserver.LoginEndpoints;

/** The privacy and terms consent after the first good login. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private HrServer server;

    @Before
    public void setUp() {
        // setUp does not log in, because the test must see the first login's own next screen.
        server = TestSupport.setUp();
    }

    @Test
    public void consentReachesHomeAndIsNotAskedAgain() {
        // HomeSupport.startedBy keeps settling until the login has started its next screen.
        Intent privacy = HomeSupport.startedBy(TestSupport.login("A1001", "zhang1234").get());
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // The login reported this device to the server under the work number A1001.
        assertTrue(server.group(LoginEndpoints.class).devices().containsKey("A1001"));

        // Each consent page is built from the intent that the previous screen started.
        Intent terms = agree(Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get());
        assertEquals(UseTermsActivity.class.getName(), terms.getComponent().getClassName());
        Intent home = agree(Robolectric.buildActivity(UseTermsActivity.class, terms).setup().get());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the consent pages from the task once Home starts.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The agreement given above is remembered, so a second login goes to Home directly.
        Intent again = HomeSupport.startedBy(TestSupport.login("A1001", "zhang1234").get());
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
    }

    /** Agree without the tick only shows the reminder; ticked, it opens the next screen. */
    private static Intent agree(Activity page) {
        page.findViewById(R.id.agree_text).performClick();
        // The unticked tap must show the reminder dialog, which is dismissed before the next
        // check.
        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(reminder.isShowing());
        reminder.dismiss();
        // No screen has been started yet.
        assertNull(TestSupport.next(page));

        ((CheckBox) page.findViewById(R.id.checkbox)).setChecked(true);
        page.findViewById(R.id.agree_text).performClick();
        // The ticked tap returns the intent for the next screen.
        return TestSupport.next(page);
    }
}
