package com.cyralor.common.manager.versionUpdate;

import android.content.Context;

/**
 * Starts the version check (CheckUpdateTask is package-private).
 */
public class UpdateChecker {

    /**
     * Asks the update URL for the current version; a newer one is offered, or forced below the
     * minimum version, in an UpdateDialog.
     */
    public static void checkForDialog(Context context) {
        new CheckUpdateTask(context, 1, false).execute();
    }
}
