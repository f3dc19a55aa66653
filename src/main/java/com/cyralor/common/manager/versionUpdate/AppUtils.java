package com.cyralor.common.manager.versionUpdate;

import android.content.Context;
import android.content.pm.PackageManager;

class AppUtils {

    /**
     * The installed versionName, or "" if the package can't be read.
     */
    static String getVersionName(Context context) {
        try {
            // Flags 0: only the basic package fields are needed to read versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
