package com.cyralor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cyralor.activity.LoginActivity;
import com.cyralor.basic.SharedApplication;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.PreferenceManager;
import com.cyralor.dataSource.local.LocalDataSource;
import com.cyralor.dataSource.remote.RemoteDataSource;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import hrserver.HrServer;

/** Test start-up: the replacement server, a fresh app, and the app's own login. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts (or resets) the replacement server and rebuilds the app's process-wide singletons for
     * this test's application, as a fresh process would have them. Call first in @Before.
     */
    public static HrServer setUp() {
        // The server comes first, so the app's start-up requests reach fresh data.
        HrServer server = TestServer.start();
        try {
            // Static fields outlive a single test; nulling the self-typed ones makes each
            // singleton build again for this test's Application.
            for (Class<?> c : new Class<?>[]{DataRepository.class, RemoteDataSource.class,
                    LocalDataSource.class, PreferenceManager.class}) {
                for (Field f : c.getDeclaredFields()) {
                    // Only fields whose type is the class itself are cleared; the class's other
                    // statics are kept.
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // the permissions LoginActivity asks for, as a user who allowed them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE);
        ((SharedApplication) RuntimeEnvironment.getApplication()).onCreate();
        return server;
    }

    /** The app's repository, as every screen gets it. */
    public static DataRepository repository() {
        return ((SharedApplication) RuntimeEnvironment.getApplication()).getRepository();
    }

    /** Lets the app's background (RxJava io) work finish and runs what it posted to the main thread. */
    public static void settle() {
        // Runs 30 rounds of 50 ms, about 1.5 s: the sleep gives io threads time to run, and idle
        // runs what they posted. Work that takes longer is not waited for.
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping, so the remaining rounds still
                // idle the looper.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types into a TextInputLayout or an EditText found by id on the activity. */
    public static void type(android.app.Activity activity, int id, String text) {
        android.view.View view = activity.findViewById(id);
        // A view that is neither a TextInputLayout nor an EditText fails the cast.
        EditText edit = view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (EditText) view;
        edit.setText(text);
    }

    /**
     * Logs in through LoginActivity as a user would and returns the activity controller; the
     * screen it opened next is shadowOf(controller.get()).getNextStartedActivity().
     */
    public static ActivityController<LoginActivity> login(String workNo, String password) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        type(activity, com.cyralor.activity.R.id.accountText, workNo);
        type(activity, com.cyralor.activity.R.id.passwordText, password);
        // The click sends the login request, and settle lets it finish before the controller is
        // returned.
        activity.findViewById(com.cyralor.activity.R.id.loginButton).performClick();
        settle();
        return login;
    }

    /** The next activity the given one started, or null. */
    public static Intent next(android.app.Activity activity) {
        // The returned intent is removed from the queue, so a second call gives the following
        // start or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Scrolls a list to a row it has not shown yet and checks that the row's slide and fade end
     * within a second (idle moves the clock on until the animation has ended).
     */
    public static void assertRowShowsSoonAfterScroll(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        long scrolled = android.os.SystemClock.uptimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        // A delta of 0 requires the fade to have reached full opacity.
        org.junit.Assert.assertEquals(1f, list.findViewHolderForAdapterPosition(position).itemView.getAlpha(), 0);
        // The check uses the simulated uptime clock, so the bound applies to animation time, not
        // wall time.
        org.junit.Assert.assertTrue(android.os.SystemClock.uptimeMillis() - scrolled < 1000);
    }
}
