/*
 * Robolectric tests that drive the SMS phone-verification screen and the bank-card screen through
 * their views, then check both the toasts shown and the state read back from the HrServer's
 * endpoint groups. Each test logs in with TestSupport.login and opens a screen, either directly
 * with open or by a click in the home drawer with fromDrawer. It then types into fields and
 * presses buttons through click, which calls TestSupport.settle before the test reads anything
 * back. The server is made anew for every test in setUp, so codes, verified phones and page logs
 * never carry over between tests.
 */
package com.cyralor.smsbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.TestSupport;
import com.cyralor.activity.HomeActivity;
import com.cyralor.activity.R;
import com.cyralor.activity.RegisterSMSActivity;
import com.cyralor.activity.bankcard.BankCardPasswordCheckActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import hrserver.HrServer;
import hrserver.LoginEndpoints;
import hrserver.SmsBankEndpoints;

/** Phone verification by SMS code and bank card, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SmsBankCardTest {

    /**
     * Tests read generated SMS codes, verified phones and the page log from this server's endpoint
     * groups.
     */
    private HrServer server;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
    }

    /**
     * setup() runs the activity through create, start and resume, so its views are ready to use;
     * unlike fromDrawer, this skips the home screen entirely.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Opens the screen from the home drawer's entry with this id. */
    private static <T extends Activity> T fromDrawer(int id, Class<T> type) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Empties the application's queue of started activities, so that whatever HomeActivity
        // started while coming up is not taken for the screen the drawer click below starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id).performClick();
        Intent next = TestSupport.next(home);
        // The target screen is built from this same intent, so any extras the drawer put in it
        // reach the screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.settle();
    }

    private static List<String> cardLines(Activity activity) {
        // Only rows the RecyclerView has laid out as children are read, so rows that have not been
        // laid out are missing from the result.
        RecyclerView list = activity.findViewById(R.id.bankcard_info_list);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            lines.add(((TextView) list.getChildAt(i).findViewById(R.id.use_textView)).getText().toString());
        }
        return lines;
    }

    @Test
    public void phoneIsVerifiedWithTheCodeTheServerMade() {
        TestSupport.login("A1001", "zhang1234");
        RegisterSMSActivity page = fromDrawer(R.id.sms_verification, RegisterSMSActivity.class);
        TestSupport.type(page, R.id.phone_number, "13912345678");
        click(page, R.id.get_sms_code);
        assertEquals(page.getString(R.string.register_sms_code_sent), ShadowToast.getTextOfLatestToast());

        // The code is read from the server's record for this phone, so the test does not depend on
        // how the code is generated.
        TestSupport.type(page, R.id.sms_code, server.group(SmsBankEndpoints.class).code("13912345678"));
        click(page, R.id.verify_button);
        assertEquals(page.getString(R.string.register_sms_verified), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // Success means three things: the verified toast, the screen finishing, and the server
        // linking the number to user A1001.
        assertEquals("13912345678", server.group(SmsBankEndpoints.class).verifiedPhone("A1001"));
    }

    @Test
    public void badPhoneNumberAndWrongCodeAreRefused() {
        TestSupport.login("A1001", "zhang1234");
        RegisterSMSActivity page = open(RegisterSMSActivity.class);
        // This number has 10 digits, one short of the 11-digit "13912345678" used below.
        TestSupport.type(page, R.id.phone_number, "1391234567");
        click(page, R.id.get_sms_code);
        assertEquals(page.getString(R.string.register_sms_phone_invalid), ShadowToast.getTextOfLatestToast());
        // No code is stored on the server for the short number, so it was refused without a code
        // being made.
        assertNull(server.group(SmsBankEndpoints.class).code("1391234567"));

        TestSupport.type(page, R.id.phone_number, "13912345678");
        click(page, R.id.get_sms_code);
        String code = server.group(SmsBankEndpoints.class).code("13912345678");
        // Picks a six-digit code that always differs from the real one: if the server made
        // "000000", "111111" is typed; otherwise "000000".
        TestSupport.type(page, R.id.sms_code, code.equals("000000") ? "111111" : "000000");
        click(page, R.id.verify_button);
        assertEquals(page.getString(R.string.register_sms_code_error), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // A wrong code leaves the screen open and links no phone to the user.
        assertNull(server.group(SmsBankEndpoints.class).verifiedPhone("A1001"));
    }

    @Test
    public void bankCardIsShownChangedAndShownChanged() {
        TestSupport.login("A1001", "zhang1234");
        BankCardPasswordCheckActivity page = fromDrawer(R.id.bankCardUpdate, BankCardPasswordCheckActivity.class);
        // The second password checked here is the same as the login password used above.
        TestSupport.type(page, R.id.bankcard_password, "zhang1234");
        click(page, R.id.confirm_password);
        assertTrue(cardLines(page).contains(page.getString(R.string.bankcard_no, "6222021001112223334")));

        click(page, R.id.update_bankcard);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        // Accepting the dialog shows the phone number tied to the card before a new card number
        // can be entered.
        assertEquals("13812345678", ((TextView) page.findViewById(R.id.bankcard_phone)).getText().toString());
        TestSupport.type(page, R.id.new_bankcard_no, "6222020000000000001");
        click(page, R.id.submit_bankcard);
        assertEquals(page.getString(R.string.bankcard_update_success), ShadowToast.getTextOfLatestToast());
        // The list shows the new number right after submitting, without the password being entered
        // again.
        assertTrue(cardLines(page).contains(page.getString(R.string.bankcard_no, "6222020000000000001")));

        Set<String> pages = new HashSet<>();
        for (Map<String, String> log : server.group(LoginEndpoints.class).pageLog()) pages.add(log.get("PAGEENUM"));
        // Each page id is passed as the assertion message, so a failure names the page that was
        // missing from the log.
        for (String id : new String[]{"1036", "1037", "1038", "1039"}) assertTrue(id, pages.contains(id));
    }

    @Test
    public void wrongSecondPasswordShowsNoCardAndNoCardIsSaid() {
        TestSupport.login("A1002", "li@na5678");
        BankCardPasswordCheckActivity page = open(BankCardPasswordCheckActivity.class);
        TestSupport.type(page, R.id.bankcard_password, "wrong");
        click(page, R.id.confirm_password);
        assertEquals(page.getString(R.string.bankcard_pwd_error), ShadowToast.getTextOfLatestToast());
        // After a wrong password the card area stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.bankcard_info_layout).getVisibility());

        TestSupport.type(page, R.id.bankcard_password, "li@na5678");
        click(page, R.id.confirm_password);
        assertEquals(1, cardLines(page).size());
        // A user with no card still gets exactly one row, holding the bankcard_none text.
        assertEquals(page.getString(R.string.bankcard_none), cardLines(page).get(0));
    }
}
