/*
 * Downloads the file named by the start intent's "url" extra on a new thread per start and saves
 * it in the app's files directory. The name is the URL's last path segment. A failed download
 * deletes the file, and each start stops only its own startId once its copy ends.
 */
package com.cyralor.common.manager.versionUpdate;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the apk of extra "url" into the app's files directory (under the url's file name).
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("url");
        new Thread(() -> {
            // For example, a url ending in /app/v2.apk saves the file as v2.apk.
            File apk = new File(getFilesDir(), Uri.parse(url).getLastPathSegment());
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    // Copies 8192-byte chunks until the stream reports its end.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            } catch (Exception e) {
                Log.e("DownloadService", "download error", e);
                // Drops the partly written file after an error.
                apk.delete();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                // stopSelf(startId) stops the service only if this is the most recent start, so a
                // later download still running keeps it alive.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the service is not restarted and the download is not retried.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
