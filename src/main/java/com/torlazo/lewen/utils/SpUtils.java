/*
 * Writes values by their runtime type and reads them back with getters of the same type, all
 * against one private preferences file. A key must be read with the type it was stored as.
 */
package com.torlazo.lewen.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file.
 */
public class SpUtils {
    private static final String FILE_NAME = "lewen";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Boolean, Integer and Long are stored natively. Anything else, including Float, Double
        // and null, is stored as its String.valueOf text, so null becomes "null" and 1.5f becomes
        // "1.5".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after this already sees the value.
        editor.apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * Reads a value of the default's type.
     */
    public static Object get(Context context, String key, Object defValue) {
        // The default's class picks the getter, so get(ctx, "n", 0) reads an int. A null default
        // goes to the string branch. A Float or Double default also reaches the string branch,
        // where its cast throws ClassCastException.
        if (defValue instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp(context).getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp(context).getLong(key, (Long) defValue);
        }
        return sp(context).getString(key, (String) defValue);
    }
}
