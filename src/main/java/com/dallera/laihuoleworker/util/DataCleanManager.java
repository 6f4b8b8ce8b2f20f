/*
 * Measures and empties the app's internal and external cache directories. The size is summed
 * recursively over the file tree and formatted in 1024-based units. Clearing deletes everything
 * inside both directories but keeps the directories themselves.
 */
package com.dallera.laihuoleworker.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存（内部与外部缓存目录）的大小统计与清除。
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // The external cache directory may be null when storage is unavailable; getFolderSize
        // counts it as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Recursive: a file counts its length and a directory the sum of its children. A missing path,
     * or a directory that cannot be listed, counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** 删除目录中的内容，目录本身保留 */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are emptied first, because File.delete fails on a non-empty directory.
                deleteDir(f);
                // Failed deletions are ignored, and the loop continues.
                f.delete();
            }
        }
    }

    /**
     * For example, 512 gives "512B", 1536 gives "1.50KB" and 3145728 gives "3.00MB".
     * 1024*1024*1024 still fits in an int.
     */
    private static String getFormatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024) + "MB";
        }
        return df.format(size / 1024.0 / 1024 / 1024) + "GB";
    }
}
