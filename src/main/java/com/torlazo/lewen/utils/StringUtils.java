/*
 * Two small helpers: a null-or-empty test for strings, and today's date as text in the device's
 * time zone.
 */
package com.torlazo.lewen.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
