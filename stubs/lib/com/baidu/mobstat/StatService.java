// A stand-in for Baidu Mobile Stat's StatService (com.baidu.mobstat), written for this app: it
// has only the static methods the app calls, and each of them only logs at debug level.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class StatService {

    private static final String TAG = "StatService";

    private StatService() {
    }

    public static void setDebugOn(boolean debugOn) {
        Log.d(TAG, "setDebugOn " + debugOn);
    }

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "onPageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "onEvent " + eventId + " label=" + label);
    }

    public static void onEvent(Context context, String eventId, String label, int acc,
                               Map<String, String> attributes) {
        Log.d(TAG, "onEvent " + eventId + " label=" + label + " acc=" + acc + " attributes=" + attributes);
    }

    public static void onEventStart(Context context, String eventId, String label) {
        Log.d(TAG, "onEventStart " + eventId + " label=" + label);
    }

    public static void onEventEnd(Context context, String eventId, String label) {
        Log.d(TAG, "onEventEnd " + eventId + " label=" + label);
    }
}
