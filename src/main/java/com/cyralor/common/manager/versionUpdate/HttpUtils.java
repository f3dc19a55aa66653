/*
 * Performs a blocking HTTP GET and returns the whole response body as one string, or null on any
 * failure. Android rejects network use on the main thread, so callers run it on a worker, as the
 * update task does.
 */
package com.cyralor.common.manager.versionUpdate;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    public static String get(String url) {
        String result = null;

        HttpURLConnection conn = null;
        InputStream is = null;
        BufferedReader br = null;

        try {
            URL endpoint = new URL(url);
            conn = (HttpURLConnection) endpoint.openConnection();
            conn.setRequestMethod("GET");

            is = conn.getInputStream();
            br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // Lines are joined without their line breaks; this keeps JSON valid but changes text
            // whose newlines matter.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
        } catch (Exception e) {
            Log.e("UpdateChecker", "http post error");
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) { }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) { }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return result;
    }
}
