/*
 * Shows a toast with the given text through the given context, with a short or a long duration.
 */
package com.cyralor.common.utils;

import android.content.Context;
import android.widget.Toast;

public class IToast {

    /**
     * 短时间显示Toast
     */
    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast
     */
    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
