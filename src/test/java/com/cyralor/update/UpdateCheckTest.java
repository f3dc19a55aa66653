/*
 * Robolectric tests of the update offer that LoginActivity shows at launch. Each test writes
 * version and minVersion into the "app" section of the server's data, starts LoginActivity, and
 * takes the latest AlertDialog, which is null when none was shown. A newer version gives a
 * cancelable dialog with a negative button; a minimum above the app's version makes the dialog
 * non-cancelable and hides that button; an equal version shows nothing. Accepting the offer starts
 * DownloadService, which saves the package as zdtapp.apk in the app's files directory.
 */
package com.cyralor.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.cyralor.TestSupport;
import com.cyralor.activity.LoginActivity;
import com.cyralor.common.manager.versionUpdate.DownloadService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import hrserver.HrServer;

/** The app is 1.0.0 (manifest versionName); the server's "app" section says what is current. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private HrServer server;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
    }

    /** Starts the app (its launcher screen) with the server at version / minVersion. */
    private AlertDialog start(String version, String minVersion) {
        // The server data is edited in place before the activity is built, so the launch sees
        // these values.
        JsonObject app = server.data().getAsJsonObject("app");
        app.addProperty("version", version);
        app.addProperty("minVersion", minVersion);
        Robolectric.buildActivity(LoginActivity.class).setup();
        TestSupport.settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        AlertDialog dialog = start("1.1.0", "1.0.0");
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        Application app = RuntimeEnvironment.getApplication();
        Intent download = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given one start command with flags 0 and start id 1.
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1).get();
        // Polls until the service stops itself, waiting at most 50 × 100 ms = 5 s.
        for (int i = 0; i < 50 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(100);
        File apk = new File(app.getFilesDir(), "zdtapp.apk");
        // The file's exact content ties it to the 1.1.0 package the server was set to offer.
        assertEquals("zdtapp 1.1.0\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        ShadowAlertDialog.reset();
        // reset drops the dialog recorded by the first launch, so null here means the second
        // launch with the same versions showed no dialog.
        assertNull("offered at most once in two days", start("1.1.0", "1.0.0"));
    }

    @Test
    public void versionBelowMinimumForcesTheUpdate() {
        // The app's 1.0.0 is below the 1.1.0 minimum, which forces the update.
        AlertDialog dialog = start("2.0.0", "1.1.0");
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void emptyMinimumVersionOffersTheUpdateWithoutForcing() {
        // An empty minimum is not treated as above 1.0.0, so the offer stays optional.
        AlertDialog dialog = start("1.1.0", "");
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
    }

    @Test
    public void sameVersionShowsNothing() {
        assertNull(start("1.0.0", "1.0.0"));
    }
}
