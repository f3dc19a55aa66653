/*
 * Robolectric tests of the unsigned bill screen. It first lists factories with their bill counts
 * and then, in the same activity, lists the bills of a tapped factory, loading 30 at a time as the
 * list end is reached. The server returned by TestSupport.setUp records each page request, and
 * pagesAsked turns those requests into short strings, so tests can check which pages were fetched.
 * The other tests cover a user with no bills, recreating the activity, a factory row far down the
 * list, and LoadingLayout built in three ways.
 */
package com.cyralor.selfinquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.selfService.UnsignedBillActivity;
import com.cyralor.adapter.UnsignedBillAdapter;
import com.cyralor.dataSource.data.unsignedBill.UnsignedBillEntry;
import com.cyralor.widget.LoadingLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import hrserver.HrServer;
import hrserver.SelfInquiryEndpoints;

/** Unsigned bills: the count per factory (api/sign/unsigncount), then the bills of the tapped factory (api/sign/unsigndetail) by pages of 30. */
@RunWith(RobolectricTestRunner.class)
public class UnsignedBillTest {

    /**
     * Kept from setUp so tests can read the requests the app sent.
     */
    private HrServer server;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
    }

    /**
     * Shared opening: logs in, checks the factory list, then taps the first factory.
     */
    private UnsignedBillActivity openFactory() {
        TestSupport.login("A1001", "zhang1234");
        UnsignedBillActivity activity = Robolectric.buildActivity(UnsignedBillActivity.class).setup().get();
        Screens.settle();
        RecyclerView factories = activity.findViewById(R.id.list);
        // Two factories for this user; the first is 深圳厂区 with 31 bills.
        assertEquals(2, factories.getAdapter().getItemCount());
        String first = Screens.text(factories.getChildAt(0));
        assertTrue(first, first.contains("深圳厂区") && first.contains("31"));
        // The click goes to the row's bill_item_view, not to the row itself.
        factories.getChildAt(0).findViewById(R.id.bill_item_view).performClick();
        Screens.settle();
        return activity;
    }

    private List<String> pagesAsked() {
        List<String> pages = new ArrayList<>();
        // billPages holds one parameter map per bill page request, in the order they were sent.
        for (Map<String, String> p : server.group(SelfInquiryEndpoints.class).billPages()) {
            // Each request is written as company, page and limit, for example SZ 1/30.
            pages.add(p.get("company") + " " + p.get("page") + "/" + p.get("limit"));
        }
        return pages;
    }

    @Test
    public void factoryThenItsBillsOneLinePerPart() {
        UnsignedBillActivity activity = openFactory();

        // The title switches to the bill list title once a factory is open.
        assertEquals(activity.getString(R.string.unsigned_bill_list), activity.getTitle().toString());
        RecyclerView bills = activity.findViewById(R.id.list);
        // 30 bills from the first page plus the tail row gives 31.
        assertEquals(31, bills.getAdapter().getItemCount()); // first page and the tail row
        // The whole row text is pinned, including the trailing spaces after some values and one
        // line per TextView.
        assertEquals("1\n请签收费用报销单 \n申请人：张伟 \n表单号：SZ20240001 \n内容：差旅费报销\n到站时间：2024-03-01 08:00:00\n",
                Screens.text(bills.getChildAt(0)));
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageUntilNoneIsLeft() {
        UnsignedBillActivity activity = openFactory();
        RecyclerView bills = activity.findViewById(R.id.list);
        // Opening the factory asks for page 1 only.
        assertEquals(Arrays.asList("SZ 1/30"), pagesAsked());

        // Position 30 is the tail row; bringing it into view starts the next page load.
        bills.scrollToPosition(30);
        Screens.settle();

        // 31 bills: two pages, then the tail row says there is no more
        assertEquals(Arrays.asList("SZ 1/30", "SZ 2/30"), pagesAsked());
        // 31 bills and the tail row gives 32.
        assertEquals(32, bills.getAdapter().getItemCount());
        // Scrolling to the tail again must not fetch a third page, since page 2 held fewer than 30
        // bills.
        bills.scrollToPosition(31);
        Screens.settle();
        assertTrue(Screens.text(bills).endsWith(activity.getString(R.string.widget_loading_no_more) + "\n"));
        // Still two requests: once the tail says there are no more bills, no further pages are
        // asked for.
        assertEquals(2, pagesAsked().size());
    }

    @Test
    public void noBillsShowsTheNoRecordMessage() {
        TestSupport.login("A1002", "li@na5678");
        UnsignedBillActivity activity = Robolectric.buildActivity(UnsignedBillActivity.class).setup().get();
        Screens.settle();

        // A user with no bills sees only the no-record text in the fragment container.
        assertEquals(activity.getString(R.string.unsigned_bill_no_record),
                Screens.text(activity.findViewById(R.id.fragment_container)).trim());
    }

    @Test
    public void aRotationKeepsOneListAndTheOpenFactory() {
        TestSupport.login("A1001", "zhang1234");
        ActivityController<UnsignedBillActivity> screen = Robolectric.buildActivity(UnsignedBillActivity.class).setup();
        Screens.settle();
        // Recreating before any tap must leave a single list fragment.
        screen.recreate();
        Screens.settle();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        RecyclerView factories = screen.get().findViewById(R.id.list);
        factories.getChildAt(0).findViewById(R.id.bill_item_view).performClick();
        Screens.settle();
        screen.recreate();
        Screens.settle();

        assertEquals(screen.get().getString(R.string.unsigned_bill_list), screen.get().getTitle().toString());
        // After a second recreate the open factory comes back with its first page and tail row.
        assertEquals(31, ((RecyclerView) screen.get().findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void aFactoryFarDownTheListShowsAsSoonAsItIsScrolledTo() {
        TestSupport.login("A1001", "zhang1234");
        UnsignedBillActivity activity = Robolectric.buildActivity(UnsignedBillActivity.class).setup().get();
        Screens.settle();
        List<UnsignedBillEntry> factories = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            // Gson reads the single-quoted text with unquoted keys; each factory has one bill.
            factories.add(new Gson().fromJson("{factory:'F" + i + "',billNum:'1',description:'厂区" + i + "'}", UnsignedBillEntry.class));
        }
        RecyclerView list = activity.findViewById(R.id.list);
        // A new adapter with 25 factories replaces the server's list so there are rows far below
        // the first screen.
        list.setAdapter(new UnsignedBillAdapter(activity, factories, null));
        // Idling lets the list lay out its first rows before the scroll.
        shadowOf(Looper.getMainLooper()).idle();

        // Row 20 lies below the rows laid out at first, so it must appear once scrolled to.
        TestSupport.assertRowShowsSoonAfterScroll(list, 20);
    }

    @Test
    public void loadingLayoutsKeepTheirOwnBuiltInViews() {
        // A plain Activity hosts the three layouts so no screen logic touches them.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The three layouts are made from the screen's layout file, from an empty attribute set
        // and in code.
        LoadingLayout withError = (LoadingLayout) activity.getLayoutInflater().inflate(R.layout.fragment_unsigned_bill, null);
        LoadingLayout noError = new LoadingLayout(activity, Robolectric.buildAttributeSet().build());
        LoadingLayout inCode = new LoadingLayout(activity);
        LinearLayout screen = new LinearLayout(activity);
        screen.addView(withError);
        screen.addView(noError);
        screen.addView(inCode);
        activity.setContentView(screen);

        inCode.startLoading();
        // startLoading shows the loading view, child 0, at once for a layout built in code.
        assertEquals(View.VISIBLE, inCode.getChildAt(0).getVisibility());
        // endLoading right after startLoading must leave the list showing and its error view gone.
        withError.startLoading();
        withError.endLoading();
        // showLoadingError must hide the loading view even for a layout built without an error
        // view.
        noError.startLoading();
        noError.showLoadingError();
        // Settling runs the fades so the visibility checks see their end state.
        Screens.settle();
        assertEquals(View.VISIBLE, withError.findViewById(R.id.list).getVisibility());
        assertEquals(View.GONE, withError.getChildAt(1).getVisibility()); // its error view
        assertEquals(View.GONE, noError.getChildAt(0).getVisibility()); // its loading view
    }
}
