/*
 * Robolectric tests of the credit screen, which first lists one row per year and then, in the same
 * activity, swaps to the courses of a tapped year. Each test logs in a seeded user, builds the
 * activity and calls Screens.settle so server replies and animations are done before any view is
 * read. The tests cover the year-then-course path, a user with no credits, and recreating the
 * activity both before and after a year is opened.
 */
package com.cyralor.selfinquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.selfService.CreditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Credits: the yearly statistics (api/SelfInquiry/SUMCredit), then the courses of the tapped year (api/SelfInquiry/Credit). */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void yearsThenTheCoursesOfTheTappedYear() {
        TestSupport.login("A1001", "zhang1234");
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class).setup().get();
        Screens.settle();

        RecyclerView years = activity.findViewById(R.id.list);
        assertEquals(3, years.getAdapter().getItemCount()); // 2024, 2023, closing mark
        String year = Screens.text(years.getChildAt(0));
        // The row text is also the failure message, so a miss shows what the row actually held.
        assertTrue(year, year.contains("2024") && year.contains("12.5") && year.contains("40"));
        years.getChildAt(0).performClick();
        Screens.settle();

        // After the tap, the same list id holds the courses and the title switches to the credit
        // title.
        assertEquals(activity.getString(R.string.credit_title), activity.getTitle().toString());
        RecyclerView courses = activity.findViewById(R.id.list);
        assertEquals(4, courses.getAdapter().getItemCount()); // the three 2024 courses, closing mark
        String latest = Screens.text(courses.getChildAt(0));
        // The first course row must carry its name, its kind and its date.
        assertTrue(latest, latest.contains("职业健康与安全") && latest.contains("必修") && latest.contains("2024-05-09"));
    }

    @Test
    public void noCreditsShowsOnlyTheClosingMark() {
        TestSupport.login("A1002", "li@na5678");
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class).setup().get();
        Screens.settle();

        // trim drops the newline that Screens.text puts after each text.
        assertEquals(activity.getString(R.string.credit_bottom_mark),
                Screens.text(activity.findViewById(R.id.fragment_container)).trim());
    }

    @Test
    public void aRotationKeepsOneListAndTheOpenYear() {
        TestSupport.login("A1001", "zhang1234");
        ActivityController<CreditActivity> screen = Robolectric.buildActivity(CreditActivity.class).setup();
        Screens.settle();
        // The first recreate, before any tap, checks that no second list fragment is added.
        screen.recreate();
        Screens.settle();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        ((RecyclerView) screen.get().findViewById(R.id.list)).getChildAt(0).performClick();
        Screens.settle();
        // The second recreate, after a year is opened, checks that the course list and its title
        // come back.
        screen.recreate();
        Screens.settle();

        assertEquals(screen.get().getString(R.string.credit_title), screen.get().getTitle().toString());
        assertEquals(4, ((RecyclerView) screen.get().findViewById(R.id.list)).getAdapter().getItemCount());
    }
}
