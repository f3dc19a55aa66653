/*
 * Reads a whole input stream into a UTF-8 string.
 */
package com.cyralor.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileReader {

    /**
     * 以UTF-8读取整个输入流并关闭它；读取出错时返回已读到的内容
     */
    public static String getText(InputStream inputStream, Context context) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // try-with-resources closes the caller's stream even when a read fails, and the bytes read
        // before the failure stay in out.
        try (InputStream in = inputStream) {
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoding once, after all bytes are collected, keeps multi-byte characters that straddle
        // a 4096-byte buffer boundary intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
