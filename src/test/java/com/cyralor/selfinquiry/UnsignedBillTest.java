package com.cyralor.selfinquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.selfService.UnsignedBillActivity;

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

    private HrServer server;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
    }

    private UnsignedBillActivity openFactory() {
        TestSupport.login("A1001", "zhang1234");
        UnsignedBillActivity activity = Robolectric.buildActivity(UnsignedBillActivity.class).setup().get();
        Screens.settle();
        RecyclerView factories = activity.findViewById(R.id.list);
        assertEquals(2, factories.getAdapter().getItemCount());
        String first = Screens.text(factories.getChildAt(0));
        assertTrue(first, first.contains("深圳厂区") && first.contains("31"));
        factories.getChildAt(0).findViewById(R.id.bill_item_view).performClick();
        Screens.settle();
        return activity;
    }

    private List<String> pagesAsked() {
        List<String> pages = new ArrayList<>();
        for (Map<String, String> p : server.group(SelfInquiryEndpoints.class).billPages()) {
            pages.add(p.get("company") + " " + p.get("page") + "/" + p.get("limit"));
        }
        return pages;
    }

    @Test
    public void factoryThenItsBillsOneLinePerPart() {
        UnsignedBillActivity activity = openFactory();

        assertEquals(activity.getString(R.string.unsigned_bill_list), activity.getTitle().toString());
        RecyclerView bills = activity.findViewById(R.id.list);
        assertEquals(31, bills.getAdapter().getItemCount()); // first page and the tail row
        assertEquals("1\n请签收费用报销单 \n申请人：张伟 \n表单号：SZ20240001 \n内容：差旅费报销\n到站时间：2024-03-01 08:00:00\n",
                Screens.text(bills.getChildAt(0)));
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageUntilNoneIsLeft() {
        UnsignedBillActivity activity = openFactory();
        RecyclerView bills = activity.findViewById(R.id.list);
        assertEquals(Arrays.asList("SZ 1/30"), pagesAsked());

        bills.scrollToPosition(30);
        Screens.settle();

        // 31 bills: two pages, then the tail row says there is no more
        assertEquals(Arrays.asList("SZ 1/30", "SZ 2/30"), pagesAsked());
        assertEquals(32, bills.getAdapter().getItemCount());
        bills.scrollToPosition(31);
        Screens.settle();
        assertTrue(Screens.text(bills).endsWith(activity.getString(R.string.widget_loading_no_more) + "\n"));
        assertEquals(2, pagesAsked().size());
    }

    @Test
    public void noBillsShowsTheNoRecordMessage() {
        TestSupport.login("A1002", "li@na5678");
        UnsignedBillActivity activity = Robolectric.buildActivity(UnsignedBillActivity.class).setup().get();
        Screens.settle();

        assertEquals(activity.getString(R.string.unsigned_bill_no_record),
                Screens.text(activity.findViewById(R.id.fragment_container)).trim());
    }

    @Test
    public void aRotationKeepsOneListAndTheOpenFactory() {
        TestSupport.login("A1001", "zhang1234");
        ActivityController<UnsignedBillActivity> screen = Robolectric.buildActivity(UnsignedBillActivity.class).setup();
        Screens.settle();
        screen.recreate();
        Screens.settle();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        RecyclerView factories = screen.get().findViewById(R.id.list);
        factories.getChildAt(0).findViewById(R.id.bill_item_view).performClick();
        Screens.settle();
        screen.recreate();
        Screens.settle();

        assertEquals(screen.get().getString(R.string.unsigned_bill_list), screen.get().getTitle().toString());
        assertEquals(31, ((RecyclerView) screen.get().findViewById(R.id.list)).getAdapter().getItemCount());
    }
}
