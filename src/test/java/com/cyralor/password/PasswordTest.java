/*
 * Drives LoginPasswordActivity in its first-login, forgotten-password and change-password modes
 * through Robolectric. The screen is reached the way the app reaches it (from a login, from the
 * login screen's link or from the home drawer) or from an intent that carries its type extra. Each
 * test fills the form and presses confirm through submit, then checks toasts, dialogs, and the
 * failure count and lock kept in TestSupport.repository(). It then proves the outcome by logging
 * in again through loginOpens. The started-activity queue is emptied before any read that should
 * see only what the step under test started.
 */
package com.cyralor.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyralor.TestSupport;
import com.cyralor.activity.HomeActivity;
import com.cyralor.activity.LoginActivity;
import com.cyralor.activity.LoginPasswordActivity;
import com.cyralor.activity.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** First login, forgotten password, change of password, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        // Runs before every test so each one starts from what TestSupport.setUp builds; its return
        // value is not needed here.
        TestSupport.setUp();
    }

    private static ActivityController<LoginPasswordActivity> open(Intent intent) {
        // setup() runs create, start and resume, so the form is laid out and can be clicked when
        // it is returned.
        return Robolectric.buildActivity(LoginPasswordActivity.class, intent).setup();
    }

    /**
     * The type extra picks the mode, TYPE_FORGET_PASSWORD or TYPE_CHANGE_PASSWORD, without going
     * through the screen that would normally start it.
     */
    private static Intent ofType(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), LoginPasswordActivity.class)
                .putExtra(LoginPasswordActivity.EXTRA_TYPE, type);
    }

    /** Fills the fields (work number only when given) and presses confirm. */
    private static void submit(LoginPasswordActivity page, String workNo, String identify, String birthday,
                               String newPassword, String confirmPassword) {
        // A null work number leaves the field as the page set it: prefilled after a first login,
        // or untouched in change mode.
        if (workNo != null) TestSupport.type(page, R.id.work_no, workNo);
        TestSupport.type(page, R.id.identify_last_4_code, identify);
        TestSupport.type(page, R.id.birthday_last_4_code, birthday);
        TestSupport.type(page, R.id.new_password, newPassword);
        TestSupport.type(page, R.id.confirm_new_password, confirmPassword);
        // The click runs the page's own checks; settle afterwards lets any request and its reply
        // be handled before the caller asserts.
        page.findViewById(R.id.confirm_button).performClick();
        TestSupport.settle();
    }

    /** Asserts the "log in again" dialog shows and presses its button. */
    private static void confirmLoginAgain(LoginPasswordActivity page) {
        // Only the most recent dialog is checked, so this must directly follow the submit that
        // showed it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(page.getString(R.string.login_again), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    /** Forgets the activities started so far (the started list is the application's, not the activity's). */
    private static void drainStarted() {
        // Each getNextStartedActivity call removes one intent, so the empty body loops until the
        // queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    private static String loginOpens(String workNo, String password) {
        drainStarted();
        // Draining first means the intent read is the one this login started; null comes back when
        // the login started nothing, as when the password is refused.
        Intent next = TestSupport.next(TestSupport.login(workNo, password).get());
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLoginSetsAPasswordThatThenLogsIn() {
        // Logs in with the first-login password; the login shows a progress dialog and sends the
        // user to LoginPasswordActivity instead of home.
        LoginActivity login = TestSupport.login("A1003", "20290608").get();
        Dialog loginProgress = ShadowDialog.getLatestDialog();
        assertTrue(loginProgress instanceof ProgressDialog);
        Intent next = TestSupport.next(login);
        assertEquals(LoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        LoginPasswordActivity page = open(next).get();
        // The work number is carried over from the login, which is why submit is given null for
        // it.
        assertEquals("A1003", ((TextView) page.findViewById(R.id.work_no)).getText().toString());

        submit(page, null, "2029", "0608", "wangfang88", "wangfang88");
        confirmLoginAgain(page);
        // Pressing the dialog button closes the form, and the login screen's progress dialog is
        // gone as well.
        assertTrue(page.isFinishing());
        assertFalse(loginProgress.isShowing());

        // The new password now opens some other screen, so the account no longer counts as a first
        // login.
        String opened = loginOpens("A1003", "wangfang88");
        assertNotNull(opened);
        assertNotEquals(LoginPasswordActivity.class.getName(), opened);
    }

    @Test
    public void forgottenPasswordIsReset() {
        // Here the form is reached from the login screen's forgotten-password link with no login
        // first, so the work number must be typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password_text).performClick();
        LoginPasswordActivity page = open(TestSupport.next(login)).get();

        submit(page, "A1001", "1256", "0315", "zhangnew88", "zhangnew88");
        confirmLoginAgain(page);
        // A successful reset leaves the stored failure count at zero.
        assertEquals(0, TestSupport.repository().getForgetPwdErrorTimes());
        assertNotNull(loginOpens("A1001", "zhangnew88"));
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneIsRefused() {
        // Logs in first, because the change-password entry sits in the drawer header of
        // HomeActivity.
        TestSupport.login("A1001", "zhang1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clears what the login started so that TestSupport.next(home) returns the form opened by
        // the drawer tap.
        drainStarted();
        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.modify_password).performClick();
        LoginPasswordActivity page = open(TestSupport.next(home)).get();
        // In change mode the identity row is hidden, so the identity field stays empty and the
        // birthday field takes the old password, here zhang1234.
        assertEquals(View.GONE, page.findViewById(R.id.identify_container).getVisibility());

        submit(page, null, "", "zhang1234", "zhangnew88", "zhangnew88");
        // Drained so that the intent read after the dialog is the one its button started.
        drainStarted();
        confirmLoginAgain(page);
        Intent back = TestSupport.next(page);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK, so the task holding home and
        // the form is cleared.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The old password is refused: nothing opens and a toast is shown, while the new password
        // logs in.
        assertNull(loginOpens("A1001", "zhang1234"));
        assertTrue(ShadowToast.showedToast("工号或密码错误"));
        assertNotNull(loginOpens("A1001", "zhangnew88"));
    }

    @Test
    public void leavingWhileASubmitRunsDropsTheReply() {
        ActivityController<LoginPasswordActivity> controller = open(ofType(LoginPasswordActivity.TYPE_FORGET_PASSWORD));
        LoginPasswordActivity page = controller.get();
        TestSupport.type(page, R.id.work_no, "A1001");
        TestSupport.type(page, R.id.identify_last_4_code, "0000");
        TestSupport.type(page, R.id.birthday_last_4_code, "0000");
        TestSupport.type(page, R.id.new_password, "zhangnew88");
        TestSupport.type(page, R.id.confirm_new_password, "zhangnew88");
        page.findViewById(R.id.confirm_button).performClick();
        // The page is destroyed right after the click and before settle, so the reply can only
        // arrive after the page is gone.
        controller.pause().stop().destroy();
        // a reply handled by the destroyed page would crash the main thread
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // The swapped handler records anything thrown while settling instead of ending the run.
        // The finally block restores the old handler even if settle throws, so later tests keep
        // the default behaviour.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            TestSupport.settle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // The list's text is used as the failure message, so any recorded crash is shown.
        assertTrue(String.valueOf(crashes), crashes.isEmpty());
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        TestSupport.login("A1001", "zhang1234");
        LoginPasswordActivity page = open(ofType(LoginPasswordActivity.TYPE_CHANGE_PASSWORD)).get();
        submit(page, null, "", "wrongold1", "zhangnew88", "zhangnew88");
        // The server's refusal appears as a toast, and the form stays open for another try.
        assertEquals("旧密码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void checksShowTheirMessages() {
        LoginPasswordActivity page = open(ofType(LoginPasswordActivity.TYPE_FORGET_PASSWORD)).get();
        String prefix = page.getString(R.string.please_enter);

        // Each submit breaks exactly one rule while the other fields are valid, so the toast names
        // that rule. In order these are a hyphen in the work number, an empty identity field, an
        // empty birthday field, a five-letter password, and two passwords that differ.
        submit(page, "A-1001", "1256", "0315", "zhangnew88", "zhangnew88");
        assertEquals(page.getString(R.string.work_no_invalid), ShadowToast.getTextOfLatestToast());
        submit(page, "A1001", "", "0315", "zhangnew88", "zhangnew88");
        // Empty-field messages are please_enter followed by the field's name.
        assertEquals(prefix + page.getString(R.string.identify_last_8_code), ShadowToast.getTextOfLatestToast());
        submit(page, "A1001", "1256", "", "zhangnew88", "zhangnew88");
        assertEquals(prefix + page.getString(R.string.birthday_8_code), ShadowToast.getTextOfLatestToast());
        submit(page, "A1001", "1256", "0315", "short", "short");
        assertEquals(page.getString(R.string.pwd_must_length_enough), ShadowToast.getTextOfLatestToast());
        submit(page, "A1001", "1256", "0315", "zhangnew88", "zhangnew99");
        assertEquals(page.getString(R.string.check_password_match_error), ShadowToast.getTextOfLatestToast());

        TestSupport.login("A1001", "zhang1234");
        LoginPasswordActivity change = open(ofType(LoginPasswordActivity.TYPE_CHANGE_PASSWORD)).get();
        // In change mode the birthday field holds the old password, so leaving it empty names
        // old_password.
        submit(change, null, "", "", "zhangnew88", "zhangnew88");
        assertEquals(prefix + change.getString(R.string.old_password), ShadowToast.getTextOfLatestToast());
        // nothing was sent: the password is unchanged
        assertNotNull(loginOpens("A1001", "zhang1234"));
    }

    @Test
    public void wrongDigitsCountOnFromTheStoredCountAndLock() {
        // four failures stored by an earlier run of the app
        TestSupport.repository().setForgetPwdErrorTimes(4);
        // Opened after the count is stored, so the page counts on from four.
        ActivityController<LoginPasswordActivity> controller = open(ofType(LoginPasswordActivity.TYPE_FORGET_PASSWORD));
        LoginPasswordActivity page = controller.get();

        submit(page, "A1001", "0000", "0000", "zhangnew88", "zhangnew88");
        // A fifth failure stores 5, and the toast appends error_login_lock_six formatted with 1
        // and 15; the form is not locked yet.
        assertEquals(5, TestSupport.repository().getForgetPwdErrorTimes());
        assertEquals("身份证号或出生日期后4位不正确, " + page.getString(R.string.error_login_lock_six, 1, 15),
                ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.repository().getForgetPwdLocked());

        submit(page, "A1001", "0000", "0000", "zhangnew88", "zhangnew88");
        // The sixth failure stores 6 and sets the lock.
        assertEquals(6, TestSupport.repository().getForgetPwdErrorTimes());
        assertTrue(TestSupport.repository().getForgetPwdLocked());

        // locked: the right digits are not sent, the countdown dialog shows
        submit(page, "A1001", "1256", "0315", "zhangnew88", "zhangnew88");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Logging in with the old password still succeeds, which confirms that no reset happened.
        assertNotNull(loginOpens("A1001", "zhang1234"));

        // the login screen reads the same stored count and lock: no way to the form
        drainStarted();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.forget_password_text).performClick();
        // Tapping the link starts nothing, so TestSupport.next returns null.
        assertNull(TestSupport.next(login.get()));
        // Both controllers are destroyed so that neither screen outlives the test.
        login.destroy();
        controller.destroy();
    }
}
