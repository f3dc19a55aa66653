/*
 * Collects the app's shared helpers: toasts and resource lookups, a Wi-Fi/mobile connectivity
 * check, and several handlers that turn a failed network call into a user-facing toast. The
 * handlers sort the Throwable into Retrofit HttpException, timeout, other IOException or anything
 * else, then branch on the HTTP status code. For status 400, two of them parse the error body into
 * ZError and store its message in the shared static ERROR_MESSAGE, and one of those also passes
 * the parsed app error code to a Callback. The rest are number-string trimming, input validation,
 * asset reading, and enums that map display names to numeric codes.
 */
package com.cyralor.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.JsonReader;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cyralor.zdtapp.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

public class ZUtil {
    public static final String PRODUCTION = "pro";//生产环境字符串
    public static final int TYPE_PAGE_DEFALUT = -1;//默认页面类型
    public static final int TYPE_PAGE_LOGIN = 0;//登录页面类型
    public static final int TYPE_PAGE_ANNUAL_VACATION = 1;//查询年休假页面类型
    public static final int TYPE_PAGE_ATTENDANCE_CARD = 2;//考勤卡页面类型
    public static final int TYPE_PAGE_BONUS = 3;//查询奖金页面类型
    public static final int TYPE_PAGE_LEAVE = 4;//查询假期页面类型
    public static final int TYPE_PAGE_PAYCHECK = 5;//工资单页面类型
    public static final int TYPE_PAGE_PERSONAL_TAX = 6;//查询个税页面类型
    public static final int TYPE_PAGE_SALARY = 7;//查询薪资页面类型
    public static final int TYPE_PAGE_FIRST_LOGIN = 8;//首次登录页面类型
    public static final int TYPE_PAGE_FORGET_PWD = 9;//在登录页面忘记密码页面类型
    public static final int TYPE_PAGE_MODIFY_PWD = 10;//修改密码页面类型
    public static final int TYPE_PAGE_HOME=10;//首页
    public static final int TYPE_PAGE_OVERTIME=11;//加班申请页面类型
    public static final int TYPE_PAGE_OVERTIME_DETAIL=12;//加班详情页面类型
    public static final String UAT = "uat";//测试环境字符串
    /**
     * Shared mutable state written only in the 400 branches of the Callback overload of
     * handleError and of showBackError, with the parsed or fallback message; every other path
     * leaves the previous value in place.
     */
    public static String ERROR_MESSAGE = "";//请求出错信息

    /**
     * 显示Toast
     */
    public static void showToast(Context context, String message) {
        // Toast.makeText must be called on a thread with a Looper, normally the main thread, so
        // every handler below inherits that requirement.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示Toast
     */
    public static void showToast(Context context, @StringRes int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * 颜色的获取
     */
    public static int getColor(Context context, @ColorRes int color) {
        // Returns the packed ARGB int for the resource; an unknown id makes Resources throw
        // NotFoundException.
        return context.getResources().getColor(color);
    }

    /**
     * 字符串的获取
     */
    public static String getString(Context context, int resId, Object... formatArgs) {
        // formatArgs follow String.format rules against the resource text, e.g. a resource
        // "第%1$d页" with argument 3 yields "第3页".
        return context.getResources().getString(resId, formatArgs);
    }

    /**
     * 判断网路是否可用
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkUsable(Context context) {
        // Only the Wi-Fi and mobile network types are checked, so a device connected over any
        // other transport reports false here.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // getNetworkInfo returns null when the device has no radio of that type, hence the null
        // guards before isConnected.
        boolean wifiNetworkState = wifiInfo != null && wifiInfo.isConnected();
        boolean mobileNetworkState = mobileInfo != null && mobileInfo.isConnected();
        return wifiNetworkState || mobileNetworkState;
    }
    /**
     * 异常处理--无回调
     */
    public static void handleError(Context context, Throwable e, int type, String... extra) {
        Log.e("test", "handleError: " + e.getMessage());
        String tip = "";
        // Only the first extra is used, prefixed with ", ", and it is appended only in the 400
        // branch.
        if (extra != null && extra.length > 0) {
            tip = ", " + extra[0];
        }
        if (e instanceof HttpException) {
            HttpException error = ((HttpException) e);
            int code = error.response().code();
            // Status codes other than 400, 401, 404, 407 and 500 match no case and show nothing.
            switch (code) {//异常处理
                case 400://bad request
                    // The toast text comes from the body's leading "Message" field plus the tip,
                    // e.g. body {"Message":"密码错误"} with extra "请重试" shows "密码错误, 请重试".
                    showToast(context, getLoginPageError(error) + tip);
                    break;
                case 401://用户不能访问指定应用
                    showToast(context, "错误代码401: " + context.getString(R.string.http_error_401));
                    break;
                case 404://找不到该服务
                    showToast(context, "错误代码404: " + context.getString(R.string.http_error_404));
                    break;
                case 407://未授权
                    showToast(context, "错误代码407: " + context.getString(R.string.http_error_407));
                    break;
                case 500://服务器错误
                    showToast(context, "错误代码500: " + context.getString(R.string.http_error_500));
                    break;
            }
        } else if (e instanceof SocketTimeoutException) {//网络连接过程中连接超时引发
            showToast(context, context.getString(R.string.http_error_time_out));
        } else if (e instanceof IOException) {//网络中断引发的异常
            showToast(context, "不能连接到服务器");
        } else {
            // 其余错误，直接显示异常信息
            showToast(context, e.getMessage());
        }
    }
    /**
     * 异常处理--带回调
     */
    public static void handleError(Context context, Throwable e, Callback callback, String... extra) {
        Log.e("test", "handleError: " + e.getMessage());
        String tip = "";
        // Same classification as the overload above, but status 400 parses the body into ZError
        // and may dispatch to the callback.
        if (e instanceof HttpException) {
            HttpException error = ((HttpException) e);
            int code = error.response().code();
            switch (code) {//异常处理
                case 400:
                    // This fallback is kept when the error body cannot be read, is empty or is
                    // not JSON. Otherwise it is replaced by whatever Gson parses.
                    ZError err = new ZError("错误信息格式错误", "0");
                    try {
                        // An OkHttp ResponseBody can be consumed once, so this is the only read of
                        // the error body in this path.
                        String jsonStr = error.response().errorBody().string();
                        ZError parsed = new Gson().fromJson(jsonStr, ZError.class);
                        // Gson returns null for an empty body, which would otherwise replace the
                        // fallback with null and fail at err.message.
                        if (parsed != null) err = parsed;
                    } catch (IOException | JsonParseException ex) {
                        ex.printStackTrace();
                    }
                    ERROR_MESSAGE = err.message;
                    showToast(context, err.message);
                    // Without an app error code or a callback, the message is still shown, but
                    // nothing is dispatched.
                    if (err.appErrorCode == null || callback == null) { return; }
                    // Codes "1" to "4" each call their own callback method; the fallback's "0" or
                    // any other value calls none, e.g. a parsed code "2" invokes errorTwo after
                    // the toast.
                    switch (err.appErrorCode) {
                        case "1":
                            callback.errorOne();
                            break;
                        case "2":
                            callback.errorTwo();
                            break;
                        case "3":
                            callback.errorThree();
                            break;
                        case "4":
                            callback.errorFour();
                            break;
                    }
                    break;
                // These status codes only show a toast and never reach the callback, unlike the
                // timeout, IO and generic branches.
                case 401://用户不能访问指定应用
                    showToast(context, "错误代码401: " + context.getString(R.string.http_error_401));
                    break;
                case 404://找不到该服务
                    showToast(context, "错误代码404: " + context.getString(R.string.http_error_404));
                    break;
                case 407://未授权
                    showToast(context, "错误代码407: " + context.getString(R.string.http_error_407));
                    break;
                case 500://服务器错误
                    showToast(context, "错误代码500: " + context.getString(R.string.http_error_500));
                    break;
            }
        } else if (e instanceof SocketTimeoutException) {//网络连接过程中连接超时引发
            showToast(context, context.getString(R.string.http_error_time_out));
            // Timeouts and other IO failures both end in errorOther, so a caller cannot tell them
            // apart through the callback.
            if (callback != null) {
                callback.errorOther();
            }
        } else if (e instanceof IOException) {//网络中断引发的异常
            showToast(context, "不能连接到服务器");
            if (callback != null) {
                callback.errorOther();
            }
        } else {
            // 其余错误，直接显示异常信息
            if (callback != null) {
                callback.errorOther();
            }
            // Here the first extra follows a space, e.g. message "boom" with extra "A" shows "boom
            // A"; with no extra the toast ends in a trailing space.
            if (extra.length > 0) {
                tip = extra[0];
            }
            showToast(context, e.getMessage() + " " + tip);
        }
    }

    /**
     * 异常处理
     */
    public static void showBackError(Context context, Throwable e, String... extra) {
        Log.e("test", "handleError: " + e.getMessage());
        String tip = "";
        // Same flow as the Callback overload without dispatch, but the 400 toast is prefixed with
        // the app error code.
        if (e instanceof HttpException) {
            HttpException error = ((HttpException) e);
            int code = error.response().code();
            switch (code) {//异常处理
                case 400:
                    ZError err = new ZError("错误信息格式错误", "0");
                    try {
                        String jsonStr = error.response().errorBody().string();
                        ZError parsed = new Gson().fromJson(jsonStr, ZError.class);
                        if (parsed != null) err = parsed;
                    } catch (IOException | JsonParseException ex) {
                        ex.printStackTrace();
                    }
                    ERROR_MESSAGE = err.message;
                    // With the fallback ZError this shows "错误代码0:错误信息格式错误".
                    showToast(context, "错误代码" + err.appErrorCode + ":" + err.message);
                    break;
                case 401://用户不能访问指定应用
                    showToast(context, "错误代码401: " + context.getString(R.string.http_error_401));
                    break;
                case 404://找不到该服务
                    showToast(context, "错误代码404: " + context.getString(R.string.http_error_404));
                    break;
                case 407://未授权
                    showToast(context, "错误代码407: " + context.getString(R.string.http_error_407));
                    break;
                case 500://服务器错误
                    showToast(context, "错误代码500: " + context.getString(R.string.http_error_500));
                    break;
            }
        } else if (e instanceof SocketTimeoutException) {//网络连接过程中连接超时引发
            showToast(context, context.getString(R.string.http_error_time_out));
        } else if (e instanceof IOException) {//网络中断引发的异常
            showToast(context, "不能连接到服务器");
        } else {
            // 其余错误，直接显示异常信息
            if (extra.length > 0) {
                tip = extra[0];
            }
            showToast(context, e.getMessage() + " " + tip);
        }
    }
    /**
     * 读取错误响应中的Message字段
     */
    private static String getLoginPageError(HttpException error) {
        // Returns "" unless the body is a JSON object whose first key is "Message".
        String result = "";
        try {
            String jsonStr = error.response().errorBody().string();
            JsonReader reader = new JsonReader(new StringReader(jsonStr));
            reader.beginObject();
            // Only the first key is examined; for {"Code":1,"Message":"x"} the unread value makes
            // endObject throw IllegalStateException, which is caught, and "" is returned.
            if (reader.nextName().equals("Message")) {
                result = reader.nextString();
            }
            // If "Message" is first but more keys follow, endObject throws, yet result was already
            // set, so the message is still returned.
            reader.endObject();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 判断是否处于开发模式
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // FLAG_DEBUGGABLE mirrors the manifest's debuggable attribute, which debug builds set.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 截取小数点位数
     */
    public static String formatStr(String str) {
        if (str == null) {
            return "";
        }
        // The test is textual and cuts at the first dot: "3.0" gives "3" and "20.00" gives "20",
        // while "12.00" (ending in "2.00") and "12.50" come back unchanged.
        if (str.endsWith(".0") || str.endsWith("0.00")) {
            return str.substring(0, str.indexOf("."));
        }
        return str;
    }
    /**
     * 截取小数点位数
     */
    public static String formatFloatNumber(Double number){
        // String.valueOf turns null into "null" and large magnitudes into scientific form such as
        // "1.0E7", and neither matches, so both are returned as is.
        String str=String.valueOf(number);
        // The pattern allows only unsigned digits, a dot and all-zero decimals, e.g. 5.0 gives
        // "5", while 5.5 and -3.0 stay "5.5" and "-3.0".
        if(str.matches("^\\d+\\.0+$")){
            return str.substring(0,str.indexOf("."));
        }
        return str;
    }
    /**
     * 截取小数点位数
     */
    public static String formatStringNumber(String str){
        // Same rule applied to text, e.g. "8.000" gives "8"; a null argument throws
        // NullPointerException at matches.
        if(str.matches("^\\d+\\.0+$")){
            return str.substring(0,str.indexOf("."));
        }
        return str;
    }

    /**
     * 判断是字母或数字
     */
    public static boolean isAlphaOrNumber(String str) {
        // matches anchors the whole string and "+" needs at least one character, so "" returns
        // false.
        return str.matches("[a-zA-Z0-9]+");
    }

    /**
     * 判断是否是手机号码
     */
    public static boolean isMobileNO(String mobileNums)
    {
        if(mobileNums.isEmpty()){
            return false;
        }
        // Exactly 11 digits are required: a leading 1, a second digit from 3 to 9, then nine more
        // digits; spaces or a country prefix fail.
        String regex = "[1][3456789]\\d{9}";
        return mobileNums.matches(regex);
    }

    /**
     * 获取assets文件下的json字符串
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // readLine drops line breaks, so a multi-line JSON asset is joined into one line,
            // which JSON parsing tolerates.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (
                IOException e) {
            // On a missing asset or a read error, whatever was read so far, possibly "", is
            // returned instead of an exception.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 非空检测
     */
    public static String checkNull(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }
    /**
     * 工厂名称和值的枚举
     */
    public enum FacName {
        /**
         * Each factory carries a Chinese display name, a short code and a numeric value from 1 to
         * 4.
         */
        SZ("深圳", "SZ", 1),
        QHD("秦皇岛", "QHD", 2),
        HA("淮安", "HA", 3),
        YK("营口", "YK", 4);

        private final String name;
        private final String shortName;
        private final int value;

        FacName(String name, String shortName, int code) {
            this.name = name;
            this.shortName = shortName;
            this.value = code;
        }

        public String getName() {
            return this.name;
        }
        public String getShortName() {
            return this.shortName;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Looks up by display name, not by constant name, and returns 0 when nothing matches, e.g.
         * "淮安" gives 3 but "HA" gives 0.
         */
        public static int getValue(String name) {
            for (FacName data : FacName.values()) {
                if (data.getName().equals(name)) {
                    return data.value;
                }
            }
            return 0;
        }

        /**
         * Returns null for a value outside 1 to 4, so callers must check before using the result.
         */
        public static String getShortName(int value) {
            for (FacName data : FacName.values()) {
                if (data.getValue() == value) {
                    return data.getShortName();
                }
            }
            return null;
        }

    }
    /**
     * 星期的名称和值
     */
    public enum Week {
        /**
         * The values are distinct powers of two, so selected days can be OR-ed into one int, e.g.
         * Monday and Wednesday give 1|4 = 5, and 0 means no day.
         */
        NONE_SELECT("", 0),// 未选中
        MONDAY("星期一", 1),// 周一
        TUESDAY("星期二", 2),// 周二
        WEDNESDAY("星期三", 4),// 周三
        THURSDAY("星期四", 8),// 周四
        FRIDAY("星期五", 16),// 周五
        SATURDAY("星期六", 32),// 周六
        SUNDAY("星期日", 64);// 周日

        private final String name;
        private final int value;

        Week(String name, int code) {
            this.name = name;
            this.value = code;
        }

        public String getName() {
            return this.name;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * An empty name matches NONE_SELECT and an unknown name also yields 0, so the two cases
         * return the same result.
         */
        public static int getValue(String name) {
            for (Week data : Week.values()) {
                if (data.getName().equals(name)) {
                    return data.value;
                }
            }
            return 0;
        }

    }
    /**
     * 班次的名称和值
     */
    public enum Class {
        DAY_CLASS("白班", 1),// 白班
        NIGHT_CLASS("夜班", 2);// 夜班

        private final String name;
        private final int value;

        Class(String name, int code) {
            this.name = name;
            this.value = code;
        }

        public String getName() {
            return this.name;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Maps 1 to "白班" and 2 to "夜班"; any other value returns null.
         */
        public static String getName(int value) {
            for (Class data : Class.values()) {
                if (data.getValue() == value) {
                    return data.getName();
                }
            }
            return null;
        }

    }
    /**
     * 上下班的名称和值
     */
    public enum Commute {
        GO_TO_WORK("上班", 1),// 上班
        OFF_WORK("下班", 2);// 下班

        private final String name;
        private final int value;

        Commute(String name, int code) {
            this.name = name;
            this.value = code;
        }

        public String getName() {
            return this.name;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Maps 1 to "上班" and 2 to "下班"; any other value returns null.
         */
        public static String getName(int value) {
            for (Commute data : Commute.values()) {
                if (data.getValue() == value) {
                    return data.getName();
                }
            }
            return null;
        }
    }

    /**
     * 记录log使用的id
     */
    public enum UseLog {
        /**
         * Log ids run from 1001 to 1042 in declaration order, one per constant.
         */
        PAGE_LOGIN(1001),
        PAGE_PASSWORD_FORGET(1002),
        PAGE_LOGIN_FIRST(1003),
        PAGE_PASSWORD_MODIFY(1004),
        PAGE_LANGUAGE(1005),
        PAGE_PRIVACY(1006),
        PAGE_USE_TERM(1007),
        PAGE_HOME(1008),
        PAGE_LEARNING(1009),
        PAGE_SURVEY(1010),
        PAGE_NEWS(1011),
        PAGE_ACTIVITY(1012),
        PAGE_EXAM(1013),
        PAGE_HELP(1014),
        PAGE_SELF_SERVICE(1015),
        PAGE_PASSWORD_CHECK(1016),
        PAGE_SALARY_LIST(1017),
        PAGE_SALARY_DETAIL(1018),
        PAGE_BONUS_LIST(1019),
        PAGE_BONUS_DETAIL(1020),
        PAGE_ATTEND_LIST(1021),
        PAGE_ATTENDANCE_CARD(1022),
        PAGE_OVERTIME(1023),
        PAGE_LEAVE(1024),
        PAGE_LEAVE_DETAIL(1025),
        PAGE_ANNUAL_VACATION(1026),
        PAGE_UNSIGNED_BILL(1027),
        PAGE_UNSIGNED_BILL_LIST(1028),
        PAGE_UNSIGNED_BILL_DETAIL(1029),
        PAGE_MEAL_LIST(1030),
        PAGE_MEAL(1031),
        PAGE_CREDIT_LIST(1032),
        PAGE_CREDIT(1033),
        PAGE_REWARD_PUNISHMENT(1034),
        PAGE_POST_CARD(1035),
        PAGE_BANKCARD_INFO(1036),
        PAGE_BANKCARD_QUERY(1037),
        PAGE_BANKCARD_UPDATE_NOTICE(1038),
        PAGE_BANKCARD_UPDATE(1039),
        PAGE_BUS_SEARCH(1040),
        PAGE_BUS_LIST(1041),
        PAGE_BUS_INFO(1042),
        ;

        public int getValue() {
            return value;
        }

        private final int value;

        UseLog(int value) {
            this.value = value;
        }
    }
}
