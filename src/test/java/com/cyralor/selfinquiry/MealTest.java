/*
 * Robolectric tests of the meal screen, which lists months and then, on a tap, shows the days of
 * that month in an expandable list, one group per day and one child per meal. Each test logs in a
 * seeded user and settles server work and animations before reading views. Besides the
 * month-then-day path, the tests cover a user with no meals and recreating the activity before and
 * after a month is opened. The open month must survive recreation, with its title and its day
 * groups.
 */
package com.cyralor.selfinquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.selfService.MealActivity;
import com.cyralor.dataSource.data.mealDataNew.MealDayNew;
import com.cyralor.dataSource.data.mealDataNew.MealRecordNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Meals: months (api/Payroll/NEwRepastCount), then the days of a month (api/Payroll/NewRepast) with the running total of each meal. */
@RunWith(RobolectricTestRunner.class)
public class MealTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void monthThenDaysNewestFirstWithRunningTotals() {
        TestSupport.login("A1001", "zhang1234");
        MealActivity activity = Robolectric.buildActivity(MealActivity.class).setup().get();
        Screens.settle();

        RecyclerView months = activity.findViewById(R.id.list);
        // The login user has two months on record.
        assertEquals(2, months.getAdapter().getItemCount());
        // newest month first
        assertTrue(Screens.text(months.getChildAt(0)).contains("2024年3月"));
        // The click goes to the row's meal_month_container, not to the row view itself.
        months.getChildAt(0).findViewById(R.id.meal_month_container).performClick();
        Screens.settle();

        // Once the month is open its name becomes the screen title.
        assertEquals("2024年3月", activity.getTitle().toString());
        ExpandableListAdapter days = ((ExpandableListView) activity.findViewById(R.id.meal_detail_list)).getExpandableListAdapter();
        // Days are groups, newest first: 2024/03/05 at index 0 and 2024/03/01 at index 2.
        assertEquals(3, days.getGroupCount());
        assertEquals("2024/03/05", ((MealDayNew) days.getGroup(0)).getDay());
        assertEquals("2024/03/01", ((MealDayNew) days.getGroup(2)).getDay());
        // each meal carries the month's total up to it, in time order, to two decimals
        assertEquals(58.5, total(days, 0, 0), 0);
        // Totals rise going up the list: 5.5 on the oldest day, then 24.6 and 50.5 on the middle
        // day, then 58.5 on the newest. So, within a day, later meals also come first, as index 2
        // holds less than index 0. A delta of 0 works because the totals are kept to two decimals.
        assertEquals(50.5, total(days, 1, 0), 0);
        assertEquals(24.6, total(days, 1, 2), 0);
        assertEquals(5.5, total(days, 2, 1), 0);
    }

    private static double total(ExpandableListAdapter days, int day, int meal) {
        // Each child is a MealRecordNew, whose cumulative points hold the running total.
        return ((MealRecordNew) days.getChild(day, meal)).getCumulativepoints();
    }

    @Test
    public void noMealsShowsTheEmptyPage() {
        TestSupport.login("A1002", "li@na5678");
        MealActivity activity = Robolectric.buildActivity(MealActivity.class).setup().get();
        Screens.settle();

        // With no months, the empty page text stands alone in the fragment container.
        assertEquals(activity.getString(R.string.load_empty),
                Screens.text(activity.findViewById(R.id.fragment_container)).trim());
    }

    @Test
    public void aRotationKeepsOneMonthListAndTheOpenMonth() {
        TestSupport.login("A1001", "zhang1234");
        ActivityController<MealActivity> screen = Robolectric.buildActivity(MealActivity.class).setup();
        Screens.settle();
        // Recreating before any tap must leave a single month list fragment.
        screen.recreate();
        Screens.settle();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        ((RecyclerView) screen.get().findViewById(R.id.list)).getChildAt(0).findViewById(R.id.meal_month_container).performClick();
        Screens.settle();
        screen.recreate();
        Screens.settle();

        // After a second recreate the open month comes back with its title and all three days.
        assertEquals("2024年3月", screen.get().getTitle().toString());
        assertEquals(3, ((ExpandableListView) screen.get().findViewById(R.id.meal_detail_list)).getExpandableListAdapter().getGroupCount());
    }
}
