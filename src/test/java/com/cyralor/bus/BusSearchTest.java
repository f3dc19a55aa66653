/*
 * Robolectric tests of the bus search flow, running from the search screen to the list of matching
 * cars and then to one car's stops, plus the repository's bus download rules. Screens are opened
 * through open, which settles pending work. Each next screen is built from the intent that
 * TestSupport.next returns for the previous one. setUp keeps the HrServer from TestSupport.setUp
 * so that updateRule can read the BusEndpoints counts and change a car on the server. row flattens
 * one list row into text so that a whole row can be compared at once.
 */
package com.cyralor.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.selfService.busSearch.BusInfoActivity;
import com.cyralor.activity.selfService.busSearch.BusListActivity;
import com.cyralor.activity.selfService.busSearch.BusSearchActivity;
import com.cyralor.dataSource.data.busInfo.BusInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hrserver.BusEndpoints;
import hrserver.HrServer;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class BusSearchTest {
    /**
     * Kept from setUp so that updateRule can reach the server's BusEndpoints group.
     */
    private HrServer server;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
        TestSupport.login("A1001", "zhang1234");
    }

    /**
     * The intent may be null, which opens the screen with its defaults. setup drives the activity
     * to resumed, and settle lets loads started there finish before the caller reads any views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    /**
     * position indexes the RecyclerView's current child views, not the adapter's items.
     */
    private static String row(RecyclerView list, int position, int... ids) {
        View item = list.getChildAt(position);
        StringBuilder text = new StringBuilder();
        // Each id's text is followed by a space, and trim drops the last one, so stop 1 reads "1
        // 龙华地铁站 07:00".
        for (int id : ids) text.append(((TextView) item.findViewById(id)).getText()).append(' ');
        return text.toString().trim();
    }

    /** A1001's factory (深圳), day shift, to work are the defaults; Monday and the stop are picked. */
    @Test
    public void searchListsTheMatchingBusAndItsStops() {
        BusSearchActivity search = open(BusSearchActivity.class, null);
        search.findViewById(R.id.sp_week).performClick();
        // Clicking the week spinner shows a list popup, and clicking position 1 in it picks the
        // day named in the doc comment.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView().performItemClick(null, 1, 1);
        // The stop is typed straight into the edit text inside the place spinner.
        TextView place = search.findViewById(R.id.sp_place).findViewById(R.id.edit_sipnner_edit);
        place.setText("生活区");
        search.findViewById(R.id.bt_search).performClick();
        TestSupport.settle();

        // Robolectric does not start activities, so the list screen is built from the intent that
        // the search screen started.
        BusListActivity list = open(BusListActivity.class, TestSupport.next(search));
        // The header joins factory, shift, direction and stop with a "|" between each.
        assertEquals("SZ|白班|上班|生活区", ((TextView) list.findViewById(R.id.tv_bus_search)).getText().toString());
        RecyclerView buses = list.findViewById(R.id.rcl_bus_list);
        assertEquals(1, buses.getAdapter().getItemCount());
        // The row's parts are checked in this order: car amount, the picked stop and its time, the
        // start station and its time, then the terminal and its time.
        assertEquals("12 生活区 07:25 龙华地铁站 07:00 厂区南门 07:50", row(buses, 0, R.id.tv_car_amount,
                R.id.tv_location_search, R.id.tv_location_time, R.id.tv_start_station, R.id.tv_start_time,
                R.id.tv_terminal_station_search, R.id.tv_terminal_station_time));

        // Clicking the only row starts BusInfoActivity, which is built from that row's intent.
        buses.getChildAt(0).performClick();
        TestSupport.settle();
        BusInfoActivity info = open(BusInfoActivity.class, TestSupport.next(list));
        assertEquals("派车期: 星期一至星期五", ((TextView) info.findViewById(R.id.tv_car_week)).getText().toString());
        RecyclerView stops = info.findViewById(R.id.lv_bus_detail);
        assertEquals(3, stops.getAdapter().getItemCount());
        int[] ids = {R.id.tv_station_id, R.id.tv_station, R.id.tv_station_time};
        // The three stops come in route order, numbered 1 to 3.
        assertEquals(Arrays.asList("1 龙华地铁站 07:00", "2 生活区 07:25", "3 厂区南门 07:50"),
                Arrays.asList(row(stops, 0, ids), row(stops, 1, ids), row(stops, 2, ids)));
    }

    /** With no factory, shift, direction or stop picked, a day alone lists the first stop of each car running then. */
    @Test
    public void aDayAloneListsTheCarsRunningThen() throws Exception {
        // Opening the search screen runs the download, so the repository has cars stored before
        // the search.
        open(BusSearchActivity.class, null);
        // The zeros and the empty stop leave factory, shift, direction and stop unpicked.
        // toBlocking().single() fails unless exactly one list is emitted.
        List<BusInfo> buses = TestSupport.repository().searchBus(0, 0, 0, 32, "").toBlocking().single();
        assertEquals(2, buses.size());
        // The two cars running that day are 103 and 104, in that order.
        assertEquals(Arrays.asList(103, 104), Arrays.asList(buses.get(0).getCarId(), buses.get(1).getCarId()));
    }

    @Test
    public void failedDownloadShowsTheErrorPage() {
        // With this ticket the download fails, and the screen shows the retry error text.
        TestSupport.repository().setTicket("expired");
        BusSearchActivity search = open(BusSearchActivity.class, null);
        ArrayList<View> shown = new ArrayList<>();
        // findViewsWithText collects every view showing that text, and exactly one such view is
        // expected.
        search.getWindow().getDecorView().findViewsWithText(shown, search.getString(R.string.load_error_retry), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    /** Only cars changed since the stored update time come down; a status other than OK is an error. */
    @Test
    public void updateRule() {
        BusEndpoints buses = server.group(BusEndpoints.class);
        open(BusSearchActivity.class, null);
        // The first open stores the server's update time.
        assertEquals("2026-03-05 10:30:00", TestSupport.repository().getBusUpdateTime());
        open(BusSearchActivity.class, null);
        // Each open adds two counts to sent(). The first open received 5 and 5, and the repeat
        // received 0 and 0 because nothing changed after the stored time.
        assertEquals(Arrays.asList(5, 5, 0, 0), buses.sent());

        // Changing car 101's departure time makes it newer than the stored time, so the next open
        // receives 1 and 1.
        buses.changeBus(101, bus -> bus.addProperty("DEPARTURETIME", "06:50"));
        open(BusSearchActivity.class, null);
        assertEquals(Arrays.asList(5, 5, 0, 0, 1, 1), buses.sent());
        List<BusInfo> stops = TestSupport.repository().getBusStation(101).toBlocking().single();
        assertEquals(3, stops.size());
        // Car 101 still has 3 stops after the update, and its first stop shows the new time, so
        // the changed car replaced the stored one.
        assertEquals("06:50", stops.get(0).getDepartureTime());
        // Comparing these strings works as a time comparison because the format is fixed-width,
        // from year down to second.
        assertTrue(TestSupport.repository().getBusUpdateTime().compareTo("2026-03-05 10:30:00") > 0);

        TestSubscriber<Object> answer = new TestSubscriber<>();
        TestSupport.repository().getRemoteBuses(TestSupport.repository().getTicket(), "yesterday").subscribe(answer);
        answer.awaitTerminalEvent();
        // The request with "yesterday" as the update time gets a status other than OK.
        // awaitTerminalEvent waits for the stream to end, and it must end with
        // IllegalStateException.
        answer.assertError(IllegalStateException.class);
    }

    /** A car with no stops stored opens an empty stop list. */
    @Test
    public void aCarWithoutStopsOpensAnEmptyList() {
        // The intent carries an empty "stations_detail" list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusInfoActivity.class)
                .putParcelableArrayListExtra("stations_detail", new java.util.ArrayList<BusInfo>());
        BusInfoActivity info = open(BusInfoActivity.class, intent);
        assertEquals(0, ((RecyclerView) info.findViewById(R.id.lv_bus_detail)).getAdapter().getItemCount());
    }
}
