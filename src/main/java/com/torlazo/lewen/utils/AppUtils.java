/*
 * Static helpers for the app's version code, for the size and clearing of its internal and
 * external cache folders, and for a watched-percentage label. The two cache methods share the
 * recursive folderSize and delete walks.
 */
package com.torlazo.lewen.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Locale;

public class AppUtils {

    public static int getVersionCode(Context context) {
        try {
            // Falls back to 0 when the package manager cannot find the app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The size of the app's cache folders, e.g. " 1.25 M".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null when external storage is not available; folderSize
        // then counts that folder as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // Converts bytes to mebibytes with two decimals, so 524288 bytes prints " 0.50 M".
        // Locale.CHINA fixes the dot as the decimal separator.
        return String.format(Locale.CHINA, " %.2f M", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        // Empties both cache folders but keeps the folders themselves; a null external folder is
        // skipped.
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    /**
     * How much of a section was watched, as a percentage of its length.
     */
    public static String getSc(int watched, int total) {
        // Integer division truncates and the result is capped at 100. Watched 45 of 60 gives
        // 4500/60 = 75, so "75%"; 90 of 60 gives 150, so "100%". total must be nonzero, or
        // ArithmeticException is thrown.
        return Math.min(100, watched * 100 / total) + "%";
    }

    /**
     * Recursively sums file lengths. A missing path counts 0, and a directory whose listFiles
     * returns null adds nothing.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void delete(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Subdirectories are emptied first because File.delete does not remove a non-empty
                // directory. A failed delete is ignored.
                if (child.isDirectory()) {
                    delete(child);
                }
                child.delete();
            }
        }
    }
}
