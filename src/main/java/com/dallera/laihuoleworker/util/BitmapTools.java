/*
 * Decodes an image file, downsampled by the given factor.
 */
package com.dallera.laihuoleworker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按采样率读取图片文件（inSampleSize 小于等于1时读原图）。
 */
public class BitmapTools {

    public static Bitmap getBitmapImage(String path, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A value of 4 gives a quarter of the width and height. The decoder rounds values that are
        // not powers of two down to a power of two.
        options.inSampleSize = Math.max(inSampleSize, 1);
        return BitmapFactory.decodeFile(path, options);
    }
}
