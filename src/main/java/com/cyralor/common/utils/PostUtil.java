/*
 * Blurs a bitmap by scaling it to a quarter of its size and running a separable box blur on its
 * packed ARGB pixels, first along rows, then along columns. Two int arrays take turns as input and
 * output, so the final pass writes its result back into pixels. The returned bitmap is the reduced
 * size, not the source size.
 */
package com.cyralor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片后期处理
 */
public class PostUtil {

    /** 先缩小到这个比例再模糊，省时且模糊更明显 */
    private static final float SCALE = 0.25f;
    /** 方框模糊半径（缩小后的像素） */
    private static final int RADIUS = 4;

    /**
     * 模糊图片：在缩小的副本上做一次横向、一次纵向的方框模糊，返回缩小后的新图
     */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        // Each side is scaled and rounded, with a minimum of 1. For example, 1080x1920 becomes
        // 270x480, and a 1x1 image stays 1x1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * SCALE));
        int height = Math.max(1, Math.round(bitmap.getHeight() * SCALE));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        // buffer receives the row pass, and the column pass writes back into pixels.
        int[] buffer = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // rows, then columns
        boxBlur(pixels, buffer, width, height, 1, width);
        // For columns, length is the height and lines is the width: column c starts at index c and
        // steps by width to reach the next row.
        boxBlur(buffer, pixels, height, width, width, 1);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 对每条线取 2*RADIUS+1 个像素的平均值（边缘像素重复），滑动窗口求和。
     * 第 line 条线的第 i 个像素在 line * lineStep + i * step
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        // A radius of 4 gives a window of 9 pixels.
        int size = RADIUS * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the window sum for pixel 0 from indices -4 to 4, clamped, so the edge pixel
            // counts 5 times.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[start + clamp(i, length) * step];
                // The unsigned shift keeps alpha from sign-extending, while the RGB channels are
                // masked with 0xff instead.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each channel average is truncated by integer division. Sums stay at most 9*255,
                // so nothing overflows.
                out[start + i * step] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                // Slides the window by adding pixel i+5 and dropping pixel i-4, both clamped,
                // which gives the sum for pixel i+1.
                int add = in[start + clamp(i + RADIUS + 1, length) * step];
                int remove = in[start + clamp(i - RADIUS, length) * step];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        // Keeps an index within 0 to length-1, so pixels beyond an edge repeat the edge pixel.
        return Math.max(0, Math.min(length - 1, i));
    }
}
