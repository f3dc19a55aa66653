/*
 * Checks for a newer app release in the background. doInBackground fetches a JSON manifest over
 * HTTP, then onPostExecute, back on the main thread, parses it and decides how to prompt. An
 * installed version below the manifest's minimum gets a required update at once; a newer but
 * optional release is offered at most once per two days, tracked by a saved check time. The type
 * given to the constructor picks a dialog (1) or a notification (2), and an optional progress
 * dialog covers the request.
 */
package com.cyralor.common.manager.versionUpdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cyralor.dataSource.PreferenceManager;
import com.cyralor.zdtapp.R;

import org.json.JSONException;
import org.json.JSONObject;

class CheckUpdateTask extends AsyncTask<Void, Void, String> {
    private Context context;

    /**
     * Static, and reassigned by every constructor call from the same system property.
     */
    private static String URL = System.getProperty("zdtapp.update_url", "http://www.app-vendor.example/app/UAT/download/android.json");
    /**
     * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, computed in int, where it fits, then widened to
     * long.
     */
    private static long UPDATE_CHECK_INTERVAL = 2 * 24 * 60 * 60 * 1000; // 2 day in millisecond

    /**
     * Set in parseJson; true when the installed version is below the manifest's minimum, and
     * passed on to the dialog.
     */
    private boolean isNowUpdate;
    /**
     * Captured when the task is created, not when the manifest arrives; used both for the interval
     * check and as the saved check time.
     */
    private long currentTime = System.currentTimeMillis();
    private ProgressDialog dialog;

    // 1: show dialog, 2: show notification
    private int type;
    /**
     * When true, a progress dialog stays up from onPreExecute until onPostExecute.
     */
    private boolean showProgressDialog;

    CheckUpdateTask(Context context, int type, boolean showProgressDialog) {
        this.context = context;
        this.type = type;
        this.showProgressDialog = showProgressDialog;

        URL = System.getProperty("zdtapp.update_url", "http://www.app-vendor.example/app/download/android.json");

        Log.d("CheckUpdateTask", "version: pro, url: " + URL);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(showProgressDialog) {
            this.dialog = new ProgressDialog(context);
            this.dialog.show();
        }
    }

    @Override
    protected void onPostExecute(String resultJsonStr) {
        super.onPostExecute(resultJsonStr);

        // Dismissed before parsing, so a parse that returns early still clears it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Check string empty or not.
        if (TextUtils.isEmpty(resultJsonStr)) {
            // HttpUtils.get returns null on any failure, and isEmpty covers null as well as "", so
            // a failed fetch ends the check silently.
            return;
        }

        parseJson(resultJsonStr);
    }

    @Override
    protected String doInBackground(Void... params) {

        // Runs on the AsyncTask worker thread; the result, possibly null, goes to onPostExecute.
        return HttpUtils.get(URL);
    }

    /**
     * Expects a "meta" object whose "status" is "OK" and a "data" object with "version",
     * "minVersion" and "url". Any other status stops here, and a missing key or bad JSON throws a
     * JSONException, which is caught below.
     */
    private void parseJson(String jsonStr) {
        try {
            String apkUrl = "";
            String version = "";
            String minVersion = "";

            JSONObject rootObj = new JSONObject(jsonStr);
            JSONObject metaObj = rootObj.getJSONObject("meta");
            String status = metaObj.getString("status");
            if (!status.equals("OK")) return;

            JSONObject dataObj = rootObj.getJSONObject("data");
            version = dataObj.getString("version").trim();
            minVersion = dataObj.getString("minVersion").trim();
            apkUrl = dataObj.getString("url");

            String localVersion = AppUtils.getVersionName(this.context);

            Log.d("test", "remote version = " + version);
            Log.d("test", "local version = " + localVersion);
            Log.d("test", "apk url = " + apkUrl);
            Log.d("test", "remote min version = " + minVersion);



            // Versions are split on dots, so "2.10.1" becomes 2, 10 and 1, and the parts compare
            // as numbers, not as text.
            String[] minVersions = minVersion.split("\\.");
            String[] localVersions = localVersion.split("\\.");
            String[] remoteVersions = version.split("\\.");

            if (apkUrl.equals("") || version.equals("")) {
                Log.e("CheckUpdateTask", "apkUrl or version is empty");
                return;
            }

            // The installed version is equal to or newer than the remote one, so there is nothing
            // to offer.
            if(compareVersion(localVersions, remoteVersions) >= 0) return;

            // Installed below the minimum: the prompt is required and shown on every check,
            // without the interval and without saving a check time. With local 1.2.0, minimum
            // 1.3.0 and remote 1.4.0, this branch runs.
            if(compareVersion(localVersions, minVersions) == -1) {
                this.isNowUpdate = true;

                if(this.type == 2) showNotification(context, "", apkUrl);
                else if(this.type == 1) showDialog(context, apkUrl, version, this.isNowUpdate);

            }
            else {
                // Optional update: skipped until two days have passed since the last saved check
                // time.
                if(currentTime - PreferenceManager.getInstance(this.context).getAppUpdateCheckTime() < UPDATE_CHECK_INTERVAL) return;

                this.isNowUpdate = false;

                if(this.type == 2) showNotification(context, "", apkUrl);
                else if(this.type == 1) showDialog(context, apkUrl, version, this.isNowUpdate);

                // Saved only after an optional prompt, so the next one waits two days from now; a
                // type other than 1 or 2 shows nothing but still saves the time.
                PreferenceManager.getInstance(this.context).setAppUpdateCheckTime(currentTime);
            }
        } catch (JSONException e) {
            Log.e("UpdateChecker", "parse json error");
        }
    }

    /**
     * Compares part by part over the shorter length and returns 1, -1 or 0 at the first
     * difference; for example, 1.2.3 against 1.3.0 gives -1 at the second part. Extra parts are
     * ignored, so 1.2 and 1.2.5 compare as 0.
     */
    private int compareVersion(String[] localVersions, String[] jsonVersions) {
        int commonLength = localVersions.length < jsonVersions.length ? localVersions.length : jsonVersions.length;
        int result = 0;
        for(int i = 0; i < commonLength; i++) {

            String local = localVersions[i];
            String version = jsonVersions[i];

            if(toInt(local) > toInt(version)) {
                result = 1;
                break;
            }
            else if(toInt(local) < toInt(version)) {
                result = -1;
                break;
            }
        }

        return result;
    }

    /**
     * Returns true only when both versions have at least three parts and the remote one is greater
     * in the first three. For example, remote 1.4.0 against local 1.3.9 is true, and equal
     * versions give false.
     */
    private boolean hasNewVersion(String localVersion, String version) {
        // Check both of version format are x.x.x, then can conduct update action.
        String[] remoteVersions = version.split("\\.");
        String[] localVersions = localVersion.split("\\.");

        if (localVersions.length < 3 || remoteVersions.length < 3) return false;

        /* Compare the digit number one by one
        For example:
        if x > x, update
        if x = x, keep comparing
        if x < x, no need update
         */
        if (compareTwoVerStr(remoteVersions[0], localVersions[0]) == 1) {
            return true;
        } else if (compareTwoVerStr(remoteVersions[0], localVersions[0]) == -1) {
            return false;
        } else if (compareTwoVerStr(remoteVersions[1], localVersions[1]) == 1) {
            return true;
        } else if (compareTwoVerStr(remoteVersions[1], localVersions[1]) == -1) {
            return false;
        } else if (compareTwoVerStr(remoteVersions[2], localVersions[2]) == 1) {
            return true;
        }

        return false;
    }

    /**
     * Returns 1, -1 or 0 by comparing the numeric values of one version part, remote against
     * local.
     */
    private int compareTwoVerStr(String remoteVersion, String localVersion) {

        if(toInt(remoteVersion) > toInt(localVersion)) return  1;
        else if(toInt(remoteVersion) < toInt(localVersion)) return -1;
        return 0;
    }

    // A part that is not a number, or an empty version, counts as 0.
    private int toInt(String version) {
        try {
            return Integer.parseInt(version);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showDialog(Context context, String url, String version, boolean isNowUpdate) {
        UpdateDialog.show(context, url, version, isNowUpdate);
    }

    private void showNotification(Context context, String releaseNoteStr, String url) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and updates its url
        // extra on each notification.
        PendingIntent contentIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        int iconId = context.getApplicationInfo().icon;
        Notification notification = new NotificationCompat.Builder(context)
                .setTicker(context.getString(R.string.android_auto_update_notify_ticker))
                .setContentTitle(context.getString(R.string.android_auto_update_notify_content))
                .setContentText(releaseNoteStr)
                .setSmallIcon(iconId)
                .setContentIntent(contentIntent)
                .build();
        // Assigned rather than combined, so auto-cancel is the only flag set; the notification is
        // removed when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // With id 0, a later update notification replaces an earlier one instead of stacking.
        manager.notify(0, notification);
    }
}
