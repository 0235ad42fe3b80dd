/*
 * Reads and writes booleans and strings in one private SharedPreferences file, which is fetched
 * from the application context on every call.
 */
package com.almera.dms.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.almera.dms.MyApp;

/**
 * The app's stored settings and session, in one private preferences file.
 */
public final class PrefsUtil {
    private static final String FILE = "dms_prefs";

    private static SharedPreferences prefs() {
        return MyApp.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background; the new value can be read from memory at once.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
