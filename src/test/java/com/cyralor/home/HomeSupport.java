package com.cyralor.home;

import android.app.Activity;
import android.content.Intent;

import com.cyralor.TestSupport;

/** Waits for the screen a login opens: the login goes on after the profile check and the device report. */
final class HomeSupport {

    private HomeSupport() {
    }

    static Intent startedBy(Activity activity) {
        Intent next = TestSupport.next(activity);
        // At most ten settle rounds; the result is null if no screen was started by then.
        for (int i = 0; next == null && i < 10; i++) {
            TestSupport.settle();
            next = TestSupport.next(activity);
        }
        return next;
    }
}
