/*
 * Wraps the app's default SharedPreferences behind static getters and setters keyed by string.
 * init must run before any other method, because every accessor dereferences the static
 * mSharedPreferences field, which is null until then. Writes go through apply, so new values are
 * visible to readers at once while the disk write happens in the background.
 */
package com.gallavik.yn.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ZPreferenceUtils {
    private static SharedPreferences mSharedPreferences;

    public static void init(Context context) {
        // Only the first call opens the preferences; Contexts passed in later calls are ignored.
        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    /**
     * 获取preference
     */
    public static String getPrefString(String key,
                                       final String defaultValue) {
        // Returns defaultValue when the key is absent; a value stored under this key with another
        // type throws ClassCastException.
        return mSharedPreferences.getString(key, defaultValue);
    }

    /**
     * 写入数据到preference
     */
    public static void setPrefString(final String key,
                                     final String value) {
        // apply reports no failure, so a write that fails on disk goes unnoticed here.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * 获取preference
     */
    public static boolean getPrefBoolean(String key,
                                         final boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * 是否包含
     */
    public static boolean hasKey(String key) {
        return mSharedPreferences.contains(key);
    }

    /**
     * 写入数据到preference
     */
    public static void setPrefBoolean(final String key,
                                      final boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 写入数据到preference
     */
    public static void setPrefInt(final String key,
                                  final int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * 获取preference
     */
    public static int getPrefInt(final String key,
                                 final int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    /**
     * 写入数据到preference
     */
    public static void setPrefFloat(final String key,
                                    final float value) {
        mSharedPreferences.edit().putFloat(key, value).apply();
    }

    /**
     * 获取preference
     */
    public static float getPrefFloat(final String key,
                                     final float defaultValue) {
        return mSharedPreferences.getFloat(key, defaultValue);
    }

    /**
     * 写入数据到preference
     */
    public static void setSetPrefLong(final String key,
                                      final long value) {
        // Stores a long that getPrefLong reads back.
        mSharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * 获取preference
     */
    public static long getPrefLong(final String key,
                                   final long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    /**
     * 清除preference
     */
    public static void clearPreference(final Context context) {
        // Removes every key from the preferences opened by init, so each getter then returns its
        // default.
        mSharedPreferences.edit().clear().apply();
    }
}
