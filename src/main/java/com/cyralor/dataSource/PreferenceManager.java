/*
 * Keeps small app settings in one private SharedPreferences file, through a single instance whose
 * static preferences object and editor are set up the first time getInstance runs. Most setters
 * write one key and call apply, and each getter reads its key with a fixed default that tells
 * callers nothing was stored. Ad start times are saved under caller-chosen keys, and those keys
 * are also listed in a comma-joined index under AD_IMAGES. clearAdCaches uses that index to delete
 * the saved times of ads that are no longer in the list it is given.
 */
package com.cyralor.dataSource;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.cyralor.dataSource.data.AdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SharedPreferences管理类<br/>
 */
public class PreferenceManager implements DataSource.ISharedPreferences {

    /**
     * All keys below live in this one file. Changing a key string leaves values stored under the
     * old name unreachable.
     */
    private static final String PREFERENCE_NAME = "saveInfo";

    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_VERSION = "key_version";
    private static final String KEY_WORKNO = "key_work_no";
    private static final String KEY_UUID = "key_uuid";
    private static final String KEY_API_TYPE = "key_api_type";
    private static final String TICKET = "ticket";
    private static final String LOGIN_ID = "login_id";

    /**
     * The login counter and start time pair with KEY_IS_LOCKED, and the FORGET_PWD ones pair with
     * KEY_FORGET_PWD_IS_LOCKED. The stored string for FORGET_PWD_ERROR_TIMES is
     * "forget_pwd_pwd_error_times" and must stay exactly that to read existing data.
     */
    private static final String START_TIME_RECORD = "start_time_record";
    private static final String PWD_ERROR_TIMES = "pwd_error_times";
    private static final String FORGET_PWD_START_TIME_RECORD = "forget_pwd_start_time_record";
    private static final String FORGET_PWD_ERROR_TIMES = "forget_pwd_pwd_error_times";
    private static final String KEY_IS_LOCKED = "is_locked";
    private static final String KEY_FORGET_PWD_IS_LOCKED = "forget_pwd_is_locked";

    private static final String KEY_IS_AGREE_PRIVACY = "key_is_agree_privacy";

    /**
     * Static and assigned only in the constructor, so it stays null until getInstance has run
     * once; every instance method dereferences it.
     */
    private static SharedPreferences SHAREDPREFERENCES;
    /**
     * One editor is shared by all setters, and each setter stages its change on it and then
     * applies it.
     */
    private static SharedPreferences.Editor EDITOR;

    private static PreferenceManager PREFERENCEMANAGER;

    private PreferenceManager(Context context) {
        SHAREDPREFERENCES = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        EDITOR = SHAREDPREFERENCES.edit();
    }

    /**
     * Synchronized so that two threads cannot both construct an instance. Only the first caller's
     * Context is used, and later Context arguments are ignored.
     */
    public static synchronized PreferenceManager getInstance(Context context) {
        if (PREFERENCEMANAGER == null) {
            PREFERENCEMANAGER = new PreferenceManager(context);

        }
        return PREFERENCEMANAGER;
    }

    @Override
    public void setIsAgreePrivacy(int isAgreePrivacy) {
        EDITOR.putInt(KEY_IS_AGREE_PRIVACY, isAgreePrivacy);
        // apply updates the in-memory preferences at once and writes to disk asynchronously,
        // returning no success result.
        EDITOR.apply();
    }

    @Override
    public int getIsAgreePrivacy() {
        // Returns -1 when the key has never been written.
        return SHAREDPREFERENCES.getInt(KEY_IS_AGREE_PRIVACY, -1);
    }

    @Override
    public void setLanguage(String language) {
        EDITOR.putString(KEY_LANGUAGE, language);
        EDITOR.apply();
    }

    @Override
    public String getLanguage() {
        return SHAREDPREFERENCES.getString(KEY_LANGUAGE, "zhs");
    }

    @Override
    public void setWorkNo(String workNo) {
        EDITOR.putString(KEY_WORKNO, workNo);
        EDITOR.apply();
    }

    @Override
    public String getWorkNo() {
        // The work number, uuid, version, ticket and other string settings read as "" when unset.
        return SHAREDPREFERENCES.getString(KEY_WORKNO, "");
    }

    @Override
    public void setUUID(String uuid) {
        EDITOR.putString(KEY_UUID, uuid);
        EDITOR.apply();
    }

    @Override
    public String getUUID() {
        return SHAREDPREFERENCES.getString(KEY_UUID, "");
    }

    @Override
    public void setVersionCode(String code) {
        EDITOR.putString(KEY_VERSION, code);
        EDITOR.apply();
    }

    @Override
    public String getVersionCode() {
        return SHAREDPREFERENCES.getString(KEY_VERSION, "");
    }

    @Override
    public void setStartTimeRecord(long startTime) {
        EDITOR.putLong(START_TIME_RECORD, startTime);
        EDITOR.apply();
    }

    @Override
    public long getStartTimeRecord() {
        return SHAREDPREFERENCES.getLong(START_TIME_RECORD, -1);
    }

    @Override
    public void setPwdErrorTimes(int errorTimes) {
        EDITOR.putInt(PWD_ERROR_TIMES, errorTimes);
        EDITOR.apply();
    }

    @Override
    public int getPwdErrorTimes() {
        // A fresh install reads -1 here rather than 0, and the same holds for the forget-password
        // counter and both start-time records.
        return SHAREDPREFERENCES.getInt(PWD_ERROR_TIMES, -1);
    }

    @Override
    public void setForgetPwdStartTimeRecord(long startTime) {
        EDITOR.putLong(FORGET_PWD_START_TIME_RECORD, startTime);
        EDITOR.apply();
    }

    @Override
    public long getForgetPwdStartTimeRecord() {
        return SHAREDPREFERENCES.getLong(FORGET_PWD_START_TIME_RECORD, -1);
    }

    @Override
    public void setForgetPwdErrorTimes(int errorTimes) {
        EDITOR.putInt(FORGET_PWD_ERROR_TIMES, errorTimes);
        EDITOR.apply();
    }

    @Override
    public int getForgetPwdErrorTimes() {
        return SHAREDPREFERENCES.getInt(FORGET_PWD_ERROR_TIMES, -1);
    }

    @Override
    public void setTicket(String ticket) {
        EDITOR.putString(TICKET, ticket);
        EDITOR.apply();
    }

    @Override
    public String getTicket() {
        return SHAREDPREFERENCES.getString(TICKET, "");
    }

    @Override
    public void setLoginID(int loginID) {
        EDITOR.putInt(LOGIN_ID, loginID);
        EDITOR.apply();
    }

    @Override
    public int getLoginID() {
        // Integer.MAX_VALUE is the unset value for the login id.
        return SHAREDPREFERENCES.getInt(LOGIN_ID, Integer.MAX_VALUE);
    }

    @Override
    public void setGraduateType(String graduateType) {
        // The key is an inline literal, so it must match the literal used in getGraduateType
        // exactly.
        EDITOR.putString("GRADUATETYPE", graduateType);
        EDITOR.apply();
    }

    @Override
    public String getGraduateType() {
        return SHAREDPREFERENCES.getString("GRADUATETYPE", "");
    }

    @Override
    public void setAdStartTime(String key, long time) {
        // The time is stored under the caller's own key, and the rest of this method records that
        // key in the AD_IMAGES index.
        EDITOR.putLong(key, time);
        EDITOR.apply();
        String images = SHAREDPREFERENCES.getString(AD_IMAGES, "");
        // With index "a.png,b.png", a key of "b.png" is found and the index stays the same, while
        // "c.png" gives "a.png,b.png,c.png". Because the index is split on commas, keys must not
        // contain one.
        if (!images.equals("")) {
            String[] arr = images.split(",");
            boolean isHad = false;
            for (String image : arr) {
                if (image.equals(key)) {
                    isHad = true;
                    break;
                }
            }
            if (!isHad) {
                images = images.concat(",").concat(key);
            }

        } else {
            // With an empty index, the key becomes the whole index and no leading comma is added.
            images = images.concat(key);
        }
        EDITOR.putString(AD_IMAGES, images).apply();
    }

    /**
     * Declared after its first use; as a compile-time constant it is still available above.
     */
    private static final String AD_IMAGES = "ad_images";

    @Override
    public long getAdStartTime(String key) {
        // Returns -1L when no time has been stored under this key.
        return SHAREDPREFERENCES.getLong(key, -1L);
    }

    @Override
    public void setFactName(String factName) {
        EDITOR.putString(FACT_NAME, factName);
        EDITOR.apply();
    }

    @Override
    public String getFactName() {
        return SHAREDPREFERENCES.getString(FACT_NAME, "");
    }

    private static final String FACT_NAME = "fact_name";

    @Override
    public void setCompanyId(String companyId) {
        EDITOR.putString(COMPANY_ID, companyId);
        EDITOR.apply();
    }

    @Override
    public String getCompanyId() {
        return SHAREDPREFERENCES.getString(COMPANY_ID, "");
    }
    private static final String COMPANY_ID = "company_id";

    @Override
    public void setLocked(boolean islocked) {
        EDITOR.putBoolean(KEY_IS_LOCKED, islocked);
        EDITOR.apply();
    }

    @Override
    public boolean getLocked() {
        // Both lock flags read false until they are set.
        return SHAREDPREFERENCES.getBoolean(KEY_IS_LOCKED, false);
    }

    @Override
    public void setForgetPwdLocked(boolean islocked) {
        EDITOR.putBoolean(KEY_FORGET_PWD_IS_LOCKED, islocked);
        EDITOR.apply();
    }

    @Override
    public boolean getForgetPwdLocked() {
        return SHAREDPREFERENCES.getBoolean(KEY_FORGET_PWD_IS_LOCKED, false);
    }

    /**
     * Joins the strings with commas and drops the trailing comma, so ["a","b"] builds "a,b," and
     * returns "a,b"; an empty list returns "".
     */
    public String toStringSharedPreferencesKey(List<String> stringList) {
        StringBuilder sb = new StringBuilder();
        for (String string : stringList) {
            sb.append(string);
            sb.append(",");
        }
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public void clearAdCaches(List<AdResult.Data> dataList) {
        // A null dataList throws a NullPointerException here, before the index is read.
        Log.d("test", "clearAdCaches: " + dataList.size());
        String images = SHAREDPREFERENCES.getString(AD_IMAGES, "");
        if (!images.equals("")) {
            String[] arrayImages = images.split(",");
            // Starts as every indexed key; keys that match a current ad are removed from it, which
            // leaves only the stale keys.
            List<String> imagesList = new ArrayList<>(Arrays.asList(arrayImages));
            for (AdResult.Data data : dataList) {
                String tempImage = data.getImage();
                // Takes the text after the last "/" of the image URL, so ".../ads/b.png" gives
                // "b.png". Without a slash, lastIndexOf returns -1, the substring starts at 0, and
                // the whole string is used.
                String name = tempImage.substring(tempImage.lastIndexOf("/") + 1);
                for (String arrayImage : arrayImages) {
                    if (arrayImage.equals(name)) {
                        imagesList.remove(arrayImage);
                    }
                }
            }
            // Deletes the saved start time of each stale key. With index "a.png,b.png" and one ad
            // whose image ends in "b.png", only "a.png" is removed.
            for (String preferenseKey : imagesList) {
                EDITOR.remove(preferenseKey).apply();
            }
            // The original keys minus the stale ones; in that example this leaves ["b.png"], which
            // is written back as the new index.
            List<String> keptList = new ArrayList<>(Arrays.asList(arrayImages));
            keptList.removeAll(imagesList);
            EDITOR.putString(AD_IMAGES, toStringSharedPreferencesKey(keptList)).apply();
        }
    }

    @Override
    public void setAppLastInstallTime(long current) {
        EDITOR.putLong(KEY_APP_INSTALL_TIME, current).apply();
    }

    @Override
    public long getAppLastInstallTime() {
        return SHAREDPREFERENCES.getLong(KEY_APP_INSTALL_TIME, -1);
    }

    @Override
    public void setAppUpdateCheckTime(long current) {
        EDITOR.putLong(KEY_APP_UPDATE_TIME, current).apply();
    }

    @Override
    public long getAppUpdateCheckTime() {
        // Defaults to 0, unlike the -1 default of the install time.
        return SHAREDPREFERENCES.getLong(KEY_APP_UPDATE_TIME, 0);
    }

    @Override
    public void setIsAlreadyDownloadHPY(boolean is) {
        EDITOR.putBoolean(KEY_APP_IS_ALREADY_DOWNLOAD_HPY, is).apply();
    }

    @Override
    public boolean getIsAlreadyDownloadHPY() {
        return SHAREDPREFERENCES.getBoolean(KEY_APP_IS_ALREADY_DOWNLOAD_HPY, false);
    }

    /**
     * These constants are declared at the end of the class; as compile-time constants they can
     * still be used by the methods above.
     */
    private static final String KEY_APP_IS_ALREADY_DOWNLOAD_HPY = "key_app_is_already_download_hpy";

    private static final String KEY_APP_UPDATE_TIME = "key_app_update_time";

    private static final String KEY_APP_INSTALL_TIME = "key_app_install_time";
}
