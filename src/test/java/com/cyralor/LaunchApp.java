/*
 * Drives the app in a Robolectric JVM from a script held in the launch.steps system property.
 * launch starts the shared HR server, grants storage and phone-state permissions, opens
 * LoginActivity, runs each step against the top screen and calls settle after every step. A deque
 * of activity controllers mirrors the back stack: open pushes onto it, and settle pushes or pops
 * as activities start or finish. This lets current, find, shot and dump act on the screen on top.
 */
package com.cyralor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app on the Robolectric host, with the replacement HR server, and plays steps on it.
 * Not matched by Surefire's default includes, so plain "mvn test" skips it. Run e.g.
 *
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false \
 *       -Dlaunch.steps="type:accountText=A1001;type:passwordText=Pass1234;click:loginButton;shot:home"
 *
 * Steps (';'-separated): type:ID=TEXT (TEXT {sms:PHONE} types the SMS code the server made for PHONE),
 * click:ID (on the dialog in front when one shows; android:ID for framework ids such as
 * android:button1), item:ID=POSITION (an item of a list, grid or RecyclerView), back, wait:MS, shot:NAME. An
 * activity that the current one starts is opened in turn. PNGs land in launch.out (default
 * target/screenshots); the visible view tree and the last toast are printed after each shot and at
 * the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /**
     * The head of the deque is the visible screen. current peeks at it, so it must hold at least
     * one controller, which the LoginActivity opened in launch provides.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        hrserver.HrServer server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE);
        // With no script, the run only opens the login screen and saves one screenshot named
        // launch.
        String steps = System.getProperty("launch.steps", "shot:launch");
        String outDir = System.getProperty("launch.out", "target/screenshots");
        // Qualifiers are set before the first activity is built, so every layout uses this screen
        // size and density. The default is an xxhdpi screen of 411 by 891 dp.
        RuntimeEnvironment.setQualifiers(System.getProperty("launch.qualifiers", "w411dp-h891dp-xxhdpi"));
        open(Robolectric.buildActivity(com.cyralor.activity.LoginActivity.class));
        // Each step splits at its first colon: click:loginButton gives verb click and argument
        // loginButton, while back has no colon and gets an empty argument. Blank pieces, such as
        // one after a trailing semicolon, are skipped.
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            int colon = step.indexOf(':');
            String verb = colon < 0 ? step : step.substring(0, colon);
            String arg = colon < 0 ? "" : step.substring(colon + 1);
            switch (verb) {
                case "type": {
                    // The argument splits at its first '=', so the typed text may itself contain
                    // '='. An argument without '=' makes indexOf return -1, and substring then
                    // throws.
                    View view = find(arg.substring(0, arg.indexOf('=')));
                    // A TextInputLayout is unwrapped to its EditText; any other view must be a
                    // TextView, or the cast throws.
                    TextView text = view instanceof com.google.android.material.textfield.TextInputLayout
                            ? ((com.google.android.material.textfield.TextInputLayout) view).getEditText() : (TextView) view;
                    text.requestFocus();
                    String value = arg.substring(arg.indexOf('=') + 1);
                    // the SMS stand-in: {sms:PHONE} types the code the server last made for PHONE
                    if (value.startsWith("{sms:")) value = server.group(hrserver.SmsBankEndpoints.class).code(value.substring(5, value.length() - 1));
                    text.setText(value);
                    break;
                }
                case "click":
                    find(arg).performClick();
                    break;
                case "item": {
                    View view = find(arg.substring(0, arg.indexOf('=')));
                    int position = Integer.parseInt(arg.substring(arg.indexOf('=') + 1));
                    if (view instanceof androidx.recyclerview.widget.RecyclerView) {
                        ((androidx.recyclerview.widget.RecyclerView) view).findViewHolderForAdapterPosition(position).itemView.performClick();
                        break;
                    }
                    AdapterView<?> list = (AdapterView<?>) view;
                    // An AdapterView's children cover only the visible rows. The child index is
                    // therefore the position minus the first visible position: position 7 with row
                    // 5 at the top is child 2.
                    list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
                    break;
                }
                case "back":
                    // If back finishes the activity, the settle after this switch pops it and
                    // resumes the screen below.
                    current().onBackPressed();
                    break;
                case "wait":
                    // Moves the main looper's clock forward by the given milliseconds and runs
                    // whatever was posted for that span; wait:600 advances it 600 ms.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                    break;
                case "shot":
                    // Settling first lets pending loads and screen changes finish, so the image
                    // shows the screen that results from the earlier steps.
                    settle();
                    shot(outDir + "/" + arg + ".png");
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
        }
        dump();
    }

    private Activity current() {
        // Throws a NullPointerException if the deque is empty, because peek then returns null.
        return stack.peek().get();
    }

    /** Opens a screen on top: the one below is paused and stopped, as the host does. */
    private void open(ActivityController<? extends Activity> controller) {
        // The screen below is paused and stopped before the new one is created, as on a device.
        // setup then creates, starts and resumes the new screen and makes it visible.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(controller);
        controller.setup();
    }

    /** Lets background work finish, then follows started and finished activities as the host would. */
    private void settle() throws InterruptedException {
        // Each round sleeps 100 ms for background threads and then idles the main looper. With no
        // screen change, a settle takes at least five seconds. Opening a screen resets the
        // counter, so a chain of starts lengthens the wait.
        for (int round = 0; round < 50; round++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each start is followed
            // once. An intent with no component is not followed.
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    // A task-clearing start pauses and stops the top screen, then finishes and
                    // destroys every screen on the deque before the new one is pushed. Back from
                    // the new screen then has nothing below it.
                    if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                        stack.peek().pause().stop();
                        while (!stack.isEmpty()) {
                            stack.peek().get().finish();
                            stack.pop().destroy();
                        }
                    }
                    System.out.println("[LaunchApp] open " + cls.getSimpleName());
                    // The started intent is passed to the new controller, so the new activity sees
                    // its extras.
                    open(Robolectric.buildActivity(cls, next));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("no activity " + next, e);
                }
                round = 0;
            } else if (current().isFinishing() && stack.size() > 1) {
                Activity finished = current();
                stack.pop().pause().stop().destroy();
                try { // the result of a screen started for one (e.g. the language setting)
                    shadowOf(current()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // started with startActivity: no result to give
                }
                while (current().isFinishing() && stack.size() > 1) stack.pop().destroy();
                // The screen that comes back to the top is restarted and resumed, as the host does
                // with a stopped activity.
                stack.peek().restart().resume();
                System.out.println("[LaunchApp] back to " + current().getClass().getSimpleName());
            }
        }
    }

    private View find(String name) {
        // The android: prefix looks up the id in the framework package: android:button1 finds
        // button1 in package android. Other names are looked up in the app's package.
        boolean framework = name.startsWith("android:");
        Activity activity = current();
        int id = activity.getResources().getIdentifier(framework ? name.substring(8) : name, "id",
                framework ? "android" : activity.getPackageName());
        // getIdentifier returns 0 for an unknown name.
        if (id == 0) throw new IllegalArgumentException("no R.id." + name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched first, so a click lands on it rather than on the screen
        // behind. If the dialog lacks the id, the activity is searched.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) view = activity.findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + name + " on screen");
        return view;
    }

    private void shot(String path) throws Exception {
        save(current().getWindow().getDecorView(), path);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The dialog is saved next to the screen's image, so a step shot:home writes home.png
            // and home-dialog.png.
            save(dialog.getWindow().getDecorView(), path.replace(".png", "-dialog.png"));
        }
        dump();
    }

    private static void save(View view, String path) throws Exception {
        // A view that has not been laid out has zero width or height, which createBitmap rejects,
        // so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(path).getAbsoluteFile();
        // Creates the output directory and any missing parents before the file is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[LaunchApp] screenshot " + file);
    }

    private void dump() {
        System.out.println("[LaunchApp] screen " + current().getClass().getSimpleName() + ":");
        dump(current().getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[LaunchApp] dialog:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        // getTextOfLatestToast reports the newest toast of the whole run, even one already gone
        // from the screen.
        System.out.println("[LaunchApp] last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private void dump(View view, String indent) {
        // Views that are not VISIBLE are left out of the printout together with all of their
        // children.
        if (view.getVisibility() != View.VISIBLE) return;
        String name = "";
        // View.NO_ID is -1, so only views with an assigned id get a name.
        if (view.getId() > 0) {
            try {
                name = " id/" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // a generated id
            }
        }
        // Text is printed for every TextView subclass, so buttons and edit fields show their
        // contents too.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + name + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of the tree is indented by two more spaces.
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }
}
