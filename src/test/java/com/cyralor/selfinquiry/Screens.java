package com.cyralor.selfinquiry;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyralor.TestSupport;

import java.time.Duration;

/** Reading the self-inquiry screens in tests. */
final class Screens {

    private Screens() {
    }

    /** Lets background work finish, then lets fades and row animations run to their end. */
    static void settle() {
        TestSupport.settle();
        // Two seconds on the main clock let delayed fades and row animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Runs anything the finished animations posted in turn.
        TestSupport.settle();
    }

    /** The texts of the shown TextViews under view, one per line. */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden views and all their children are left out, so gone error or loading views add no
        // text.
        if (!view.isShown()) return;
        // Empty TextViews are skipped so they add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
