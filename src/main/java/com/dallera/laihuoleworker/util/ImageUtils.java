/*
 * Image helpers that share no state: a two-pass decode that shrinks large images by a power-of-two
 * sample, EXIF rotation lookup and correction, Base64 PNG round-tripping, and JPEG export to a new
 * cache file.
 */
package com.dallera.laihuoleworker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Base64;

import com.dallera.laihuoleworker.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片处理：按Uri读取并压缩尺寸、读取与纠正拍照的旋转角度、Bitmap与字符串/文件的转换。
 */
public class ImageUtils {

    /** 长边超过此像素时按2的倍数缩小 */
    private static final int MAX_SIDE = 1280;

    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream input = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        int sample = 1;
        // Doubles the sample until the longer side fits, e.g. 4000x3000 tests 4000, then 2000,
        // then 1000, giving sample 4. A failed bounds decode leaves sizes of -1 and sample 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // A fresh Options object drops inJustDecodeBounds. The stream is reopened because the
        // first decode consumed it.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return bitmap;
    }

    /** 裁剪结果等本地文件Uri读成Bitmap */
    public static Bitmap getBitmapFromUri(Uri uri) {
        // getPath() is used as a file path, so this suits file Uris only; a null Uri yields null.
        return uri == null ? null : BitmapFactory.decodeFile(uri.getPath());
    }

    /** 照片的旋转角度（来自EXIF） */
    public static int getBitmapDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped and transposed orientations fall through to 0, as do a missing tag and
                // an unreadable file.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // Null or 0 returns the same instance; otherwise a new rotated bitmap is made, whose width
        // and height swap for 90 or 270.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Bitmap转为Base64字符串（PNG），用于保存到SharedPreferences */
    public static String convertIconToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect. Base64.DEFAULT inserts line breaks,
        // and convertStringToIcon decodes with the same flag.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap convertStringToIcon(String string) {
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Bitmap以JPEG保存到缓存目录中的新文件（name开头，suffix结尾），每次调用各一个文件 */
    public static File convertToFile(Bitmap bitmap, String name, String suffix) {
        File file = null;
        try {
            // createTempFile needs a name of at least three characters and adds a unique part, so
            // each call makes a distinct file. The suffix gains a leading dot if it lacks one.
            file = File.createTempFile(name, suffix.startsWith(".") ? suffix : "." + suffix, MyApp.getContext().getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the partial file is removed and null is returned.
            if (file != null) {
                file.delete();
            }
            file = null;
        }
        return file;
    }
}
