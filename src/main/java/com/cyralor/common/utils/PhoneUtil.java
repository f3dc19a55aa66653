/*
 * Static helpers that read device facts from Build, the display metrics and the connectivity
 * service, and return each one as a string.
 */
package com.cyralor.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 设备信息，用于登录时上传的设备参数和页面日志
 */
public class PhoneUtil {

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * 手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 序列号，取不到时为"unknown"
     */
    @SuppressWarnings("deprecation")
    public static String getSerialNo() {
        return Build.SERIAL != null ? Build.SERIAL : "unknown";
    }

    /**
     * 系统版本，如"10"
     */
    public static String getSystem() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 屏幕分辨率，格式 宽*高
     */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, a 1080 by 2340 pixel display gives "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * 网络类型："WIFI"、"MOBILE"，未连接时为"NONE"
     */
    @SuppressWarnings("deprecation")
    public static String getNetWorkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and an active but disconnected network both give "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        // Any other connected type, such as Ethernet, also gives "NONE".
        return "NONE";
    }
}
