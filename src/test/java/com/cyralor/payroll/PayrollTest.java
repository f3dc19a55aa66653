/*
 * Covers the payroll screens reached from SelfServiceActivity: the salary month list, the
 * second-password gates, the slip and bonus detail, personal tax, and the repository caches behind
 * them. Each test starts logged in as A1001 from setUp. The tile helper taps the hub's tiles until
 * one starts the wanted screen, and open builds the activity for any intent and keeps its
 * controller in last. The password helper types into a gate and follows the screen it starts.
 * Expected figures come from the HrServer's data, and some tests edit that data through
 * server.data() to make a request fail or change an answer.
 */
package com.cyralor.payroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.SelfServiceActivity;
import com.cyralor.activity.databinding.ActivityPaycheckBinding;
import com.cyralor.activity.selfService.bonus.BonusActivity;
import com.cyralor.activity.selfService.personalTax.PersonalTaxActivity;
import com.cyralor.activity.selfService.personalTax.PersonalTaxPasswordActivity;
import com.cyralor.activity.selfService.salary.PaycheckActivity;
import com.cyralor.activity.selfService.salary.SalaryActivity;
import com.cyralor.adapter.SalaryDateListAdapter;
import com.cyralor.controller.bonusPage.BonusContract;
import com.cyralor.controller.bonusPage.BonusPresenter;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.bonusData.BonusDateEntry;
import com.cyralor.dataSource.data.salaryData.SalaryMonth;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import hrserver.HrServer;

/** Salary months, slips, bonuses and tax against the replacement server, reached from the self-service hub. */
@RunWith(RobolectricTestRunner.class)
public class PayrollTest {

    /**
     * The server TestSupport.setUp returns, kept so that tests can read and edit its data.
     */
    private HrServer server;
    /** The controller of the screen open() built last. */
    private static ActivityController<? extends Activity> last;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
        // Logs in before every test so the screens find a session.
        Activity login = TestSupport.login("A1001", "zhang1234").get();
        // Each call takes one started intent, so the loop empties what the login started and later
        // next calls see only new screens.
        while (TestSupport.next(login) != null) {
            // the consent and home screens the login opened are not followed here
        }
    }

    /** Builds the activity the intent names, as the host would, and lets its loads finish. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name so one helper can open whatever
        // screen a tile or gate started; the cast is unchecked because forName returns Class<?>.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Stored in last so a caller can still drive this screen's lifecycle; the next open
        // replaces it.
        last = Robolectric.buildActivity(cls, intent).setup();
        // settle lets the screen's loads finish before its views are read.
        TestSupport.settle();
        return last.get();
    }

    /** Taps the self-service tile that opens the given screen and opens it. */
    private static Activity tile(Class<?> page) throws ClassNotFoundException {
        // A fresh hub is built on each call, so no earlier clicks leave state behind.
        Activity hub = Robolectric.buildActivity(SelfServiceActivity.class).setup().get();
        GridView grid = hub.findViewById(R.id.self_service_grid_view);
        for (int i = 0; i < grid.getCount(); i++) {
            // Tiles are clicked in grid order. Each click's intent is taken by next, so every
            // iteration reads only what its own click started, and the first intent naming page is
            // opened.
            grid.performItemClick(null, i, i);
            Intent next = TestSupport.next(hub);
            if (next.getComponent().getClassName().equals(page.getName())) return open(next);
        }
        // Reached only when no tile starts page.
        throw new AssertionError("no tile for " + page);
    }

    /** Types the second password and confirms; returns the screen it opened, or null. */
    private static Activity password(Activity gate, int field, String password) throws ClassNotFoundException {
        TestSupport.type(gate, field, password);
        gate.findViewById(R.id.confirm_password).performClick();
        // settle lets the check run, including any server request, before the started screen is
        // read.
        TestSupport.settle();
        Intent next = TestSupport.next(gate);
        // null when the gate started nothing, as after a wrong password.
        return next == null ? null : open(next);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // measure with 0 specs is UNSPECIFIED, and laying out in a fixed 1000 by 2000 box makes
        // the list bind its visible rows. Without the layout, findViewHolderForAdapterPosition
        // finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Returns null for a position that was not laid out.
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void salaryMonthsNewestFirstAndOnlyTheLatestThree() throws Exception {
        RecyclerView list = tile(SalaryActivity.class).findViewById(R.id.salary_list);
        // Only the three newest months are listed, in descending order from 2024年12月.
        assertEquals(3, list.getAdapter().getItemCount());
        String[] months = {"月份:2024年12月", "月份:2024年11月", "月份:2024年10月"};
        for (int i = 0; i < 3; i++) {
            assertEquals(months[i], ((TextView) row(list, i).itemView.findViewById(R.id.salary_month)).getText());
        }
        // The newest slip is unread, so its button shows 领取 rather than 查看.
        assertEquals("领取", ((TextView) row(list, 0).itemView.findViewById(R.id.salary_detail_query_button)).getText());
    }

    @Test
    public void aMonthFarDownTheListShowsAsSoonAsItIsScrolledTo() throws Exception {
        RecyclerView list = tile(SalaryActivity.class).findViewById(R.id.salary_list);
        List<SalaryMonth> months = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            SalaryMonth month = new SalaryMonth();
            // Builds months from 202201 onward: i = 13 gives 202201 + 1 + 100 = 202302 and i = 24
            // gives 202401, so the 25 months are all distinct.
            month.setSalaryMonth(String.valueOf(202201 + i % 12 + i / 12 * 100));
            months.add(month);
        }
        // The adapter is replaced with a 25-row one so that row 20 lies well below the first
        // screen; its second argument is null here.
        list.setAdapter(new SalaryDateListAdapter(months, null));
        // Idling the main looper lets the list take in the new adapter before the scroll check.
        shadowOf(Looper.getMainLooper()).idle();

        // Row 20 holds i = 20, which is month 202309.
        TestSupport.assertRowShowsSoonAfterScroll(list, 20);
    }

    @Test
    public void slipOfTheMonthAskedBehindThePasswordAndMarkedRead() throws Exception {
        Activity salary = tile(SalaryActivity.class);
        // Copied now because the next open overwrites last.
        ActivityController<? extends Activity> salaryScreen = last;
        RecyclerView list = salary.findViewById(R.id.salary_list);
        row(list, 0).itemView.findViewById(R.id.salary_detail_query_button).performClick();
        // Paused and stopped as it would be under the gate, so that resuming it later replays a
        // return to the list.
        salaryScreen.pause().stop();
        // The tap opened the password gate, and the right password leads on to PaycheckActivity.
        Activity paycheck = password(open(TestSupport.next(salary)), R.id.salary_password, "zhang1234");

        // The slip's views are reached through the data binding of the content view's first child.
        ActivityPaycheckBinding binding = DataBindingUtil.getBinding(((ViewGroup) paycheck.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("2024年12月薪资单", paycheck.getTitle().toString());
        assertEquals("9911.61元", binding.shouldPay.getText().toString());
        assertEquals("8397.01元", binding.salaryActual.getText().toString());
        assertEquals("16小时/937.93元", binding.workdayOvertimeHourAndSalary.getText().toString());
        // back on the list, the month PostReadSalary marked read is offered for viewing
        salaryScreen.restart().start().resume();
        // settle lets the list reload after the resume before its first row is read again.
        TestSupport.settle();
        assertEquals("查看", ((TextView) row(list, 0).itemView.findViewById(R.id.salary_detail_query_button)).getText());
    }

    @Test
    public void wrongSecondPasswordIsRefused() throws Exception {
        // Opens the gate directly, with the month and read flag under the keys the salary list
        // uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.cyralor.activity.selfService.salary.SalaryPasswordActivity.class)
                .putExtra("com.cyralor.SalaryPasswordActivity.extra_month", "202411")
                .putExtra("com.cyralor.SalaryPasswordActivity.extra_is_read", 1);
        // A wrong password starts nothing, and a toast is shown instead.
        assertNull(password(open(intent), R.id.salary_password, "zhang9999"));
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
    }

    /** Started again on the password screen (the login kept, no password held yet), the server checks it. */
    @Test
    public void secondPasswordIsAskedOfTheServerAfterARestart() throws Exception {
        // TestSupport.setUp runs a second time, after the @Before login, and the gate is then
        // opened directly with no read flag.
        TestSupport.setUp();
        Activity gate = open(new Intent(RuntimeEnvironment.getApplication(), com.cyralor.activity.selfService.salary.SalaryPasswordActivity.class)
                .putExtra("com.cyralor.SalaryPasswordActivity.extra_month", "202411"));
        TestSupport.type(gate, R.id.salary_password, "zhang1234");
        gate.findViewById(R.id.confirm_password).performClick();
        TestSupport.settle();
        // The right password still opens the slip.
        assertEquals(PaycheckActivity.class.getName(), TestSupport.next(gate).getComponent().getClassName());
    }

    /** The January 2019 slip shows a hint after 1.5 s; a slip left before then shows none, and no thread stays behind. */
    @Test
    public void specialMonthHintOnlyWhileTheSlipIsOpen() throws Exception {
        // The threads alive before the test, so that only threads it starts are checked at the
        // end.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaycheckActivity.class)
                .putExtra(PaycheckActivity.EXTRA_MONTH, "201901");
        ActivityController<PaycheckActivity> paycheck = Robolectric.buildActivity(PaycheckActivity.class, intent).setup();
        // Real time must pass because the hint waits 1.5 s in the background; 1600 ms clears that
        // delay, and settle then runs what was posted.
        Thread.sleep(1600);
        TestSupport.settle();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        // The newest alert dialog carries salary_hint, so the hint appeared for 201901.
        assertEquals(paycheck.get().getString(R.string.salary_hint), shadowOf(hint).getMessage().toString());
        paycheck.pause().stop().destroy();

        // The screen is only created and then finished at once, so it is left before the 1.5 s
        // have passed.
        ActivityController<PaycheckActivity> left = Robolectric.buildActivity(PaycheckActivity.class, intent).create();
        left.get().finish();
        Thread.sleep(1600);
        TestSupport.settle();
        // The newest alert dialog is still the first screen's hint, so the finished screen showed
        // none.
        assertSame(hint, ShadowAlertDialog.getLatestAlertDialog());
        left.destroy();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only new threads named like java.util.Timer threads (Timer-0, Timer-1) are checked,
            // and each is given up to one second to end.
            if (before.contains(t) || !t.getName().startsWith("Timer-")) continue;
            t.join(1000);
            assertFalse(t.isAlive());
        }
    }

    @Test
    public void bonusDetailOfTheMonthChosen() throws Exception {
        Activity bonus = tile(BonusActivity.class);
        RecyclerView list = bonus.findViewById(R.id.bonus_list);
        // The newest bonus month is 2024年07月.
        assertEquals("月份: 2024年07月", ((TextView) row(list, 0).itemView.findViewById(R.id.bonus_month)).getText());
        row(list, 0).itemView.findViewById(R.id.bonus_detail_query_button).performClick();
        Activity detail = password(open(TestSupport.next(bonus)), R.id.bonus_password_text, "zhang1234");

        assertEquals("发放月份：2024年07月", text(detail, R.id.pay_bonus_month));
        assertEquals("特别奖：2000元", text(detail, R.id.special_bonus));
        assertEquals("实发奖金：2690元", text(detail, R.id.salary_of_actual_pay));
        // The year-end performance row is hidden for this month.
        assertEquals(View.GONE, detail.findViewById(R.id.year_end_performance_bonus).getVisibility());
        // Opening the detail marked the month read on the server, whose record now holds isread 1.
        assertEquals("1", bonusOf("202407").get("isread").getAsString());
    }

    @Test
    public void bonusListLeftWhileLoadingReachesNoView() {
        List<String> calls = new ArrayList<>();
        // A recording view: each call adds a word to calls, so the list shows which view methods
        // ran and in what order.
        BonusPresenter presenter = new BonusPresenter(TestSupport.repository(), new BonusContract.View() {
            public void setPresenter(Object presenter) {}
            public void showLoadingPage() { calls.add("loading"); }
            public void showSuccessPage() { calls.add("success"); }
            public void showEmptyPage() { calls.add("empty"); }
            public void showErrorPage(Throwable error) { calls.add("error"); }
            public void showBonusDateList(List<BonusDateEntry> entryList) { calls.add("list"); }
            public void showBonusDetailPage(String month) {}
        });
        presenter.loadBonusDateList();
        // Unsubscribing straight after the load, before settle lets the reply arrive, must keep
        // the result from reaching the view.
        presenter.unSubscribe();
        TestSupport.settle();
        // Only the loading call made inside loadBonusDateList remains; no success, empty, error or
        // list call follows it.
        assertEquals(Collections.singletonList("loading"), calls);
    }

    @Test
    public void bonusAndSalaryMonthsStayAfterRecreation() {
        ActivityController<BonusActivity> bonus = Robolectric.buildActivity(BonusActivity.class).setup();
        ActivityController<SalaryActivity> salary = Robolectric.buildActivity(SalaryActivity.class).setup();
        // settle lets both lists load before the activities are recreated.
        TestSupport.settle();
        bonus.recreate();
        salary.recreate();
        TestSupport.settle();
        // After recreation each activity holds exactly one fragment, so the restored fragment is
        // not joined by a second one.
        assertEquals(1, bonus.get().getSupportFragmentManager().getFragments().size());
        assertEquals(1, salary.get().getSupportFragmentManager().getFragments().size());
        RecyclerView list = bonus.get().findViewById(R.id.bonus_list);
        // Both lists show their newest months again after recreation.
        assertEquals("月份: 2024年07月", ((TextView) row(list, 0).itemView.findViewById(R.id.bonus_month)).getText());
        list = salary.get().findViewById(R.id.salary_list);
        assertEquals("月份:2024年12月", ((TextView) row(list, 0).itemView.findViewById(R.id.salary_month)).getText());
    }

    @Test
    public void personalTaxFigures() throws Exception {
        // The tax tile opens a password gate first, and the right password leads to the tax
        // figures.
        Activity tax = password(tile(PersonalTaxPasswordActivity.class), R.id.pwd_text, "zhang1234");
        assertEquals("境內年所得額: 146800元", text(tax, R.id.in_income));
        assertEquals("應納稅額: 3760元", text(tax, R.id.should_pay_tax));
        assertEquals("應補稅額: 240元", text(tax, R.id.additional_tax));
    }

    @Test
    public void aFailedTaxRequestEndsTheLoading() throws Exception {
        // Overwrites the tax section of the server data with a plain string.
        server.data().addProperty("tax", "broken"); // the server answers 500
        Activity tax = open(new Intent(RuntimeEnvironment.getApplication(), PersonalTaxActivity.class));
        // The toast joins the code with http_error_500, and the hidden progress bar with the
        // visible tax view shows the screen does not stay loading.
        assertEquals("错误代码500: " + tax.getString(R.string.http_error_500), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tax.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.VISIBLE, tax.findViewById(R.id.tax_view).getVisibility());
    }

    /** A slip fetched once is read back from the local cache (by work number and month) when no refresh is asked. */
    @Test
    public void salaryCacheHitsWithoutRefresh() {
        DataRepository repository = TestSupport.repository();
        // Forces the first fetch to go to the server and store the slip.
        repository.setNeedRefresh(true);
        // last() waits for every value of the fetch, so the slip is stored before the next step.
        repository.getSalaryForMonth("202411", repository.getTicket(), RuntimeEnvironment.getApplication()).toBlocking().last();
        // Changes the server's amount, while the stored slip keeps the old one.
        slip("202411").addProperty("REAL_SALARY", "1");
        // needRefresh is not set again, and the expected 9450.3元 differs from the 1 now on the
        // server, so the first value emitted is the stored slip.
        assertEquals("9450.3元", repository.getSalaryForMonth("202411", repository.getTicket(),
                RuntimeEnvironment.getApplication()).toBlocking().first().getActualPaySalary());
    }

    /** A tax record fetched again replaces the stored one, so the local copy read next is the latest. */
    @Test
    public void taxFetchedAgainReplacesTheStoredCopy() {
        DataRepository repository = TestSupport.repository();
        repository.setNeedRefresh(true);
        repository.getTax(repository.getWorkNo()).toBlocking().last();
        // Changes the server's payable tax to 3800 after the first fetch has stored the old
        // figure.
        server.data().getAsJsonObject("tax").getAsJsonObject("A1001").addProperty("Payable", "3800");
        repository.setNeedRefresh(true);
        repository.getTax(repository.getWorkNo()).toBlocking().last();
        // Read without a refresh after the second fetch, the first value is 3800, so the stored
        // copy was replaced rather than kept from the first fetch.
        assertEquals("3800", repository.getTax(repository.getWorkNo()).toBlocking().first().getShouldPayTax());
    }

    private JsonObject slip(String month) {
        // Salary records are matched on the key SALARY_MONTH.
        return record("salary", "SALARY_MONTH", month);
    }

    private JsonObject bonusOf(String month) {
        // Bonus records are matched on the key bouns_year_month, spelled as it is in the data.
        return record("bonus", "bouns_year_month", month);
    }

    private JsonObject record(String section, String key, String month) {
        // Walks A1001's array in the section and returns the first record whose key matches month.
        // The object is the one inside server.data(), so addProperty on it changes the data the
        // server answers with.
        for (com.google.gson.JsonElement e : server.data().getAsJsonObject(section).getAsJsonArray("A1001")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(month)) return e.getAsJsonObject();
        }
        // Fails the test, naming the month, when no record has it.
        throw new AssertionError(month);
    }
}
