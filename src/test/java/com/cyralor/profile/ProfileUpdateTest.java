/*
 * Robolectric tests of the profile update that follows a login, the profile list's row saving and
 * the profile pages' forward and back moves. The settings screen shows one card for each
 * out-of-date section. Each card's button starts an input screen for a result. The test builds
 * that screen from the captured intent and submits it. It then plays the host's part by passing
 * the result to the settings screen's onActivityResult. The helpers nextScreen, open and submit
 * all settle background work before anything is read, because the screens load from and post to
 * the server.
 */
package com.cyralor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyralor.TestSupport;
import com.cyralor.activity.HomeActivity;
import com.cyralor.activity.R;
import com.cyralor.activity.userInfo.BaseInfoActivity;
import com.cyralor.activity.userInfo.InfoInputActivity;
import com.cyralor.activity.userInfo.UserInfoActivity;
import com.cyralor.activity.userInfo.UserInfoSettingActivity;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.userInfoData.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** After login the employee must bring each out-of-date profile section up to date. */
@RunWith(RobolectricTestRunner.class)
public class ProfileUpdateTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void outOfDateSectionsAreFilledInOneByOneThenHomeOpens() {
        // A1002's base ("1") and family ("6") sections are out of date
        Intent toSettings = nextScreen(TestSupport.login("A1002", "li@na5678").get());
        // Login leads to the settings screen, not home, when any section is out of date.
        assertEquals(UserInfoSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        // Building from the captured intent hands the settings screen the extras that login put on
        // it.
        UserInfoSettingActivity settings = Robolectric.buildActivity(UserInfoSettingActivity.class, toSettings).setup().get();
        // Only the cards of out-of-date sections show: base and family here, with the edu card
        // gone.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.cv_base_info).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.cv_edu_info).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.cv_family_info).getVisibility());

        InfoInputActivity base = open(settings, R.id.btn_base_info);
        // Only the mobile number is changed; the other fields keep what the input screen loaded.
        InfoForm.field(base, R.string.mobiletel).setText("13911112222");
        // The request codes passed to submit, 0 here and 5 below, must match the codes the
        // settings screen used when starting each input screen.
        submit(settings, base, 0);
        // The base card hides as soon as its result comes back OK.
        assertEquals(View.GONE, settings.findViewById(R.id.cv_base_info).getVisibility());
        DataRepository repository = TestSupport.repository();
        // The server's own check now lists only the family section, so the base submit reached it.
        assertEquals(Collections.singletonList("6"), repository.postInfoCheck("3913", "A1002").toBlocking().first().getData());
        // Reads the profile back from the server to prove the new number was stored, not just
        // shown.
        assertEquals("13911112222", repository.getUserInfo(repository.getTicket(), "3913")
                .toBlocking().first().getData().get(0).getMobiletel());

        // Submitting the last out-of-date section brings up a completion dialog instead of a next
        // card.
        submit(settings, open(settings, R.id.btn_family_info), 5);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(done.isShowing());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button is what opens home; nextScreen polls because the start may
        // come after server work.
        assertEquals(HomeActivity.class.getName(), nextScreen(settings).getComponent().getClassName());
    }

    @Test
    public void rowsOutOfSightAreSavedAndTheFragmentIsNotAddedTwice() {
        BaseInfoActivity base = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        List<UserInfo> rows = new ArrayList<>();
        // 49 rows are more than the list lays out at once, so some rows exist only as data.
        for (int i = 0; i < 49; i++) rows.add(new UserInfo(R.string.code_value7, "v" + i, "", 0, false, false, 0));
        base.initInfo(rows);
        // initInfo is called a second time with the same rows; the save below must still find
        // every row.
        base.initInfo(rows);
        TestSupport.settle();
        // row 38 lies below the rows the list has laid out
        assertTrue(base.saveBaseInfoData().contains("\"v38\""));

        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // recreate rebuilds the activity the way a rotation does, with the fragment manager
        // restoring its fragments.
        info.recreate();
        // Exactly one fragment means the activity did not add a fresh one on top of the restored
        // one.
        assertEquals(1, info.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void profilePagesGoForwardAndBack() {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        FragmentManager pages = activity.getSupportFragmentManager();
        Fragment basic = pages.findFragmentByTag("tag_frag_basic_info");
        // Next on the basic page adds the edu page under its own tag.
        tap(basic, R.id.btn_next);
        Fragment edu = pages.findFragmentByTag("tag_frag_edu_info");
        ViewGroup blocks = edu.requireView().findViewById(R.id.lly_basic_info);
        // The block count is taken first so the check below holds whatever number of blocks the
        // page starts with.
        int count = blocks.getChildCount();
        tap(edu, R.id.btn_new_info);
        assertEquals(count + 1, blocks.getChildCount());

        // Next hides the edu page rather than removing it, and adds the work page.
        tap(edu, R.id.btn_next);
        assertTrue(edu.isHidden());
        assertNotNull(pages.findFragmentByTag("tag_frag_work_info"));
        // Back is pressed while the work page is on top; the edu page's previous button is then
        // tapped directly.
        activity.onBackPressed();
        tap(edu, R.id.btn_before);
        // Previous removes the edu page and shows the basic page again.
        assertNull(pages.findFragmentByTag("tag_frag_edu_info"));
        assertFalse(basic.isHidden());
        // previous on the first page leaves the screen
        tap(basic, R.id.btn_before);
        // Previous on the basic page adds no page back and finishes the activity.
        assertNull(pages.findFragmentByTag("tag_frag_edu_info"));
        assertTrue(activity.isFinishing());
    }

    private static void tap(Fragment page, int button) {
        page.requireView().findViewById(button).performClick();
        // Clicks only post fragment transactions; idling the main looper runs them before the test
        // looks for pages.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity opens next, waiting for its server calls (a slow host may need a while). */
    private static Intent nextScreen(Activity activity) {
        // Up to 20 rounds: TestSupport.next gives null until the activity has started something,
        // and each miss settles more work before trying again.
        for (int i = 0; i < 20; i++) {
            Intent next = TestSupport.next(activity);
            if (next != null) return next;
            TestSupport.settle();
        }
        // The latest toast, or null if none was shown, is put in the failure so the screen's own
        // message can be seen.
        throw new AssertionError("no next screen; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Taps a section's button and opens the input screen it asks for, loaded from the server. */
    private static InfoInputActivity open(UserInfoSettingActivity settings, int button) {
        settings.findViewById(button).performClick();
        // Takes the start from the for-result list, which carries the request code alongside the
        // intent.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        // Taken here too so that the later search for the home screen on the settings screen does
        // not meet this start first.
        TestSupport.next(settings); // the same start, as the plain list of started activities holds it
        // The settings screen uses the section type as its request code, so a result can be
        // matched to its section.
        assertEquals(started.requestCode, started.intent.getIntExtra(UserInfoSettingActivity.INFO_TYPE, -1));
        // The input screen is built from the started intent so it gets INFO_TYPE, then settled so
        // its server load is done.
        InfoInputActivity input = Robolectric.buildActivity(InfoInputActivity.class, started.intent).setup().get();
        TestSupport.settle();
        return input;
    }

    /** Submits the input screen and hands its result back to the settings screen, as the host does. */
    private static void submit(UserInfoSettingActivity settings, InfoInputActivity input, int requestCode) {
        input.findViewById(R.id.btn_info_submit).performClick();
        TestSupport.settle();
        // A successful submit both finishes the input screen and sets RESULT_OK; a failed save
        // would leave it open.
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // The result is handed over by hand because separately built activities are not linked to
        // each other.
        settings.onActivityResult(requestCode, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        // Settling lets the settings screen finish the server work it starts on the result, such
        // as re-checking the sections.
        TestSupport.settle();
    }
}
