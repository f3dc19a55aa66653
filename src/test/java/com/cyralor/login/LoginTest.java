/*
 * Tests LoginActivity against the HrServer returned by TestSupport.setUp. The tests cover a good
 * login, a wrong password, a network that has only Wi-Fi, ZUtil's handling of error bodies, input
 * checks, registration of the exit receiver, the lock after six failed logins, and the page log.
 * TestSupport.login drives a login and returns the activity's controller, and TestSupport.next
 * reads the screen it started. The server's LoginEndpoints group records lock reports and page
 * logs so that the tests can check what the app sent.
 */
package com.cyralor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyralor.TestSupport;
import com.cyralor.activity.HomeActivity;
import com.cyralor.activity.LoginActivity;
import com.cyralor.activity.PrivacyActivity;
import com.cyralor.activity.R;
import com.cyralor.common.utils.Callback;
import com.cyralor.common.utils.ZUtil;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import hrserver.HrServer;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import hrserver.LoginEndpoints;

/** Log in, lock-out after failed logins, page log, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private HrServer server;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
    }

    @Test
    public void goodLoginStoresTheTicketAndGoesOn() {
        // The work number is typed in lowercase but is stored as "A1001".
        LoginActivity login = TestSupport.login("a1001", "zhang1234").get();
        Intent next = TestSupport.next(login);
        assertNotNull(next);
        // first login on this device: the privacy consent comes before Home
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A1001", TestSupport.repository().getWorkNo());
        assertFalse(TestSupport.repository().getTicket().isEmpty());
        // A good login leaves a ticket stored and the error count at 0.
        assertEquals(0, TestSupport.repository().getPwdErrorTimes());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndTheTriesLeft() {
        LoginActivity login = TestSupport.login("A1001", "wrong").get();
        // A failed login starts no screen.
        assertNull(TestSupport.next(login));
        // The server's own message is shown as a toast, and the latest toast also holds the
        // tries-left text, with 5 left after this first failure.
        assertTrue(ShadowToast.showedToast("工号或密码错误"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(login.getString(R.string.error_login_lock_six, 5, 15)));
        assertEquals(1, TestSupport.repository().getPwdErrorTimes());
    }

    @Test
    public void loginWorksOnAWifiOnlyDevice() {
        ShadowConnectivityManager network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        // The mobile network is removed and Wi-Fi is set as connected, so only Wi-Fi is available
        // for the login.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertNotNull(TestSupport.next(TestSupport.login("A1001", "zhang1234").get()));
    }

    /** A 400 answer whose body is empty or an HTML page shows the app's own format message. */
    @Test
    public void badRequestWithoutJsonShowsTheFormatMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A plain-text body that is empty cannot be read as JSON, so the app's format message is
        // shown instead. The Callback here is empty.
        ZUtil.handleError(login, badRequest("text/plain", ""), new Callback() { });
        assertEquals("错误信息格式错误", ShadowToast.getTextOfLatestToast());
        // showBackError puts an error-code prefix, here 0, before the same format message.
        ZUtil.showBackError(login, badRequest("text/html", "<html><body>Bad Request</body></html>"));
        assertEquals("错误代码0:错误信息格式错误", ShadowToast.getTextOfLatestToast());
        // A JSON body that has a Message field shows that message itself.
        ZUtil.handleError(login, badRequest("application/json", "{\"Message\":\"工号或密码错误\",\"appErrorCode\":\"1\"}"), 0);
        assertEquals("工号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    private static HttpException badRequest(String type, String body) {
        // Response.error builds a Retrofit error response with status 400 and the given body, and
        // HttpException wraps it.
        return new HttpException(Response.error(400, ResponseBody.create(MediaType.parse(type), body)));
    }

    @Test
    public void emptyAccountAndInvalidWorkNumberShowTheirErrors() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only the password is filled in, so the empty account field shows its error on the
        // TextInputLayout.
        TestSupport.type(login, R.id.passwordText, "zhang1234");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(login.getString(R.string.please_write_account),
                ((TextInputLayout) login.findViewById(R.id.accountText)).getError().toString());

        // "A-1001" fails the work-number check, which shows a toast and starts no screen even
        // after settling.
        TestSupport.type(login, R.id.accountText, "A-1001");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(login.getString(R.string.work_no_invalid), ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertNull(TestSupport.next(login));
    }

    @Test
    public void accountTakesTextAndTheExitReceiverIsRegisteredOnce() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        EditText account = ((TextInputLayout) login.get().findViewById(R.id.accountText)).getEditText();
        // The masked input class must be TYPE_CLASS_TEXT so that letters such as the leading A can
        // be typed.
        assertEquals(InputType.TYPE_CLASS_TEXT, account.getInputType() & InputType.TYPE_MASK_CLASS);

        // The activity is resumed three times in all, yet exactly one receiver for EXIT_ACTION may
        // stay registered.
        login.pause().resume().pause().resume();
        long exitReceivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("EXIT_ACTION")).count();
        assertEquals(1, exitReceivers);
    }

    @Test
    public void sixthFailureLocksAndTellsTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.type(login, R.id.accountText, "A1001");
        TestSupport.type(login, R.id.passwordText, "wrong");
        // Each click is settled so that its failure is counted before the next one, which brings
        // the count to 6.
        for (int i = 0; i < 6; i++) {
            login.findViewById(R.id.loginButton).performClick();
            TestSupport.settle();
        }
        assertEquals(6, TestSupport.repository().getPwdErrorTimes());
        assertTrue(TestSupport.repository().getLocked());
        List<Map<String, String>> locks = server.group(LoginEndpoints.class).locks();
        // Only one lock report is sent, and its lock_num is "6".
        assertEquals(1, locks.size());
        assertEquals("6", locks.get(0).get("lock_num"));

        // locked: even the right password is not sent, the countdown dialog shows instead
        TestSupport.type(login, R.id.passwordText, "zhang1234");
        login.findViewById(R.id.loginButton).performClick();
        TestSupport.settle();
        // Once locked, even the right password starts no screen, and a dialog is shown instead.
        assertNull(TestSupport.next(login));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void screensSendThePageLogWithTheLoginId() {
        TestSupport.login("A1001", "zhang1234");
        // HomeActivity is built after the login so that it sends a page-log entry.
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.settle();
        List<Map<String, String>> log = server.group(LoginEndpoints.class).pageLog();
        assertFalse(log.isEmpty());
        Map<String, String> last = log.get(log.size() - 1);
        assertEquals(String.valueOf(TestSupport.repository().getLoginID()), last.get("LOGIN_ID"));
        // The last page-log entry carries the stored login ID and the PAGEENUM value "1008".
        assertEquals("1008", last.get("PAGEENUM"));
    }
}
