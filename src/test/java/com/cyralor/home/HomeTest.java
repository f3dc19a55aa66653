/*
 * Tests the home screen: the timed ad, a web tile, the settings drawer and the language switch,
 * along with the repository's ad cache clearing. home logs in with consent already set, waits for
 * the login's next screen, builds HomeActivity and settles it so the ad check has finished. label
 * reads a grid tile's "text" entry. Started intents are read with TestSupport.next or with the
 * ShadowActivity, and each next screen is built from them by hand.
 */
package com.cyralor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyralor.R;
import com.cyralor.TestSupport;
import com.cyralor.activity.AdActivity;
import com.cyralor.activity.HomeActivity;
import com.cyralor.activity.LanguageSettingActivity;
import com.cyralor.activity.LoginActivity;
import com.cyralor.activity.LoginPasswordActivity;
import com.cyralor.activity.PrivacyActivity;
import com.cyralor.activity.RegisterSMSActivity;
import com.cyralor.activity.UseTermsActivity;
import com.cyralor.activity.WebActivity;
import com.cyralor.activity.bankcard.BankCardPasswordCheckActivity;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.AdResult;
import com.cyralor.dataSource.remote.HttpRequest;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

/** Ad, web tiles, settings drawer, language, on the home screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /** Logs in (consent given before) and opens Home; the ad check has run when this returns. */
    private static HomeActivity home(String workNo, String password) {
        // With consent already marked as given, the login goes on toward Home and skips
        // PrivacyActivity.
        TestSupport.repository().setIsAgreePrivacy(1);
        // The intent returned here is not used, because Home is built directly below.
        HomeSupport.startedBy(TestSupport.login(workNo, password).get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        TestSupport.settle();
        return home;
    }

    private static String label(HomeActivity home, int position) {
        GridView grid = home.findViewById(R.id.home_gridview);
        // The grid's adapter items are maps, and the tile's label is stored under "text".
        return (String) ((Map<?, ?>) grid.getAdapter().getItem(position)).get("text");
    }

    @Test
    public void dueAdOpensAdActivityWithTheDownloadedImage() {
        // For A1001 the first screen Home starts is AdActivity.
        Intent ad = TestSupport.next(home("A1001", "zhang1234"));
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        String path = ad.getStringExtra(AdActivity.EXTRA_IMAGE_URL);
        // The extra holds the path of the downloaded image as a local file, and the path is the
        // message if the check fails.
        assertTrue(path, new File(path).isFile());

        AdActivity page = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        ImageView image = page.findViewById(R.id.ad_image);
        // The image shown is the downloaded one, which is 180 pixels wide.
        assertEquals(180, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // After four seconds of main-looper time have run, the ad page has finished by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(page.isFinishing());
    }

    @Test
    public void adOutsideItsTimeWindowOpensNothing() {
        // A1002's ad is outside its time window, so Home starts nothing.
        assertNull(TestSupport.next(home("A1002", "li@na5678")));
    }

    @Test
    public void clearingAdCachesKeepsTheStartTimesOfEveryCurrentAd() {
        DataRepository repository = TestSupport.repository();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) repository.setAdStartTime(name, 5);
        Gson gson = new Gson();
        // The current ads are given by paths with an "ads/" prefix, but their start times are kept
        // under the bare file names, so a.png and b.png keep 5.
        repository.clearAdCaches(Arrays.asList(gson.fromJson("{\"image\":\"ads/a.png\"}", AdResult.Data.class),
                gson.fromJson("{\"image\":\"ads/b.png\"}", AdResult.Data.class)));
        assertEquals(5, repository.getAdStartTime("a.png"));
        assertEquals(5, repository.getAdStartTime("b.png"));
        // c.png is not a current ad, so its start time is cleared and reads -1.
        assertEquals(-1, repository.getAdStartTime("c.png"));
    }

    @Test
    public void webTileOpensWebActivityWithTheCookie() {
        HomeActivity home = home("A1001", "zhang1234");
        // Intents already started, such as the ad, are cleared so that TestSupport.next returns
        // the tile's intent.
        shadowOf(home).clearNextStartedActivities();
        GridView grid = home.findViewById(R.id.home_gridview);
        grid.performItemClick(null, HomeActivity.ITEM_NEWS, 0);
        TestSupport.settle();

        Intent web = TestSupport.next(home);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The news tile loads the server domain followed by "news".
        String url = HttpRequest.SERVER_DOMAIN + "news";
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The cookie name and value passed as extras are set in CookieManager for that URL, in the
        // form name=value.
        assertEquals(web.getStringExtra("cookie_name") + "=" + web.getStringExtra("cookie"),
                CookieManager.getInstance().getCookie(url));
        // The web page's title is the tile's own label.
        assertEquals(label(home, HomeActivity.ITEM_NEWS), page.getTitle().toString());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLogoutReturnsToLogin() {
        HomeActivity home = home("A1001", "zhang1234");
        ShadowActivity shadow = shadowOf(home);
        shadow.clearNextStartedActivities();
        // the toolbar's settings item opens the drawer (its slide runs on drawing frames)
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));

        // items and screens are parallel arrays: the item at each index starts the screen at the
        // same index, and logout comes last.
        int[] items = {R.id.modify_password, R.id.sms_verification, R.id.bankCardUpdate, R.id.language,
                R.id.right_of_privacy, R.id.use_protocol, R.id.logout};
        Class<?>[] screens = {LoginPasswordActivity.class, RegisterSMSActivity.class,
                BankCardPasswordCheckActivity.class, LanguageSettingActivity.class, PrivacyActivity.class,
                UseTermsActivity.class, LoginActivity.class};
        Intent started = null;
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's intent is read
            // in turn.
            started = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // After the loop, started holds the logout intent, which must clear the task.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void languageChangeRelabelsTheRebuiltHome() {
        HomeActivity home = home("A1001", "zhang1234");
        // Before the switch, the study tile shows its simplified Chinese label.
        assertEquals("学习园地", label(home, HomeActivity.ITEM_STUDY));
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.language).performClick();
        // The language screen is started for a result, and request keeps its intent.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();

        LanguageSettingActivity language = Robolectric.buildActivity(LanguageSettingActivity.class, request.intent).setup().get();
        // Picking traditional Chinese sets a result and finishes the language screen.
        language.findViewById(R.id.zh_hant_text).performClick();
        assertTrue(language.isFinishing());
        // Passing that result back to Home makes Home finish so that it can be rebuilt.
        shadowOf(home).receiveResult(request.intent, shadowOf(language).getResultCode(), null);
        assertTrue(home.isFinishing());

        // The rebuilt Home comes from the intent the old Home started, and it shows traditional
        // Chinese labels.
        HomeActivity rebuilt = Robolectric.buildActivity(HomeActivity.class, TestSupport.next(home)).setup().get();
        assertEquals("學習園地", label(rebuilt, HomeActivity.ITEM_STUDY));
        assertEquals("繁體中文", ((TextView) rebuilt.findViewById(R.id.language_selected)).getText().toString());
    }
}
