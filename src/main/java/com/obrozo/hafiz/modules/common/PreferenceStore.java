/*
 * Wraps one lazily opened SharedPreferences file, named by prefsName and opened in private mode,
 * and caches it in a static field. Each put method opens the file through the application context
 * if no caller has yet. It then writes one key and saves it with apply().
 */
package com.obrozo.hafiz.modules.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrozo.hafiz.HafizApplication;

public class PreferenceStore {

    private static String prefsName = "hafiz";
    private static SharedPreferences prefs;

    /**
     * The context is used only on the first call; later calls return the cached instance whatever
     * context they pass.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putString(String strKey, String value) {
        if (prefs == null) {
            getPrefs(HafizApplication.getInstance());
        }

        if (prefs == null)
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(strKey, value);
        // apply() saves asynchronously: the value is readable in memory at once but may not be on
        // disk yet.
        editor.apply();
    }

    public static void putInt(String strKey, int value) {
        if (prefs == null) {
            getPrefs(HafizApplication.getInstance());
        }

        if (prefs == null)
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(strKey, value);
        editor.apply();
    }

    public static void putBoolean(String strKey, boolean value) {
        if (prefs == null) {
            getPrefs(HafizApplication.getInstance());
        }

        if (prefs == null)
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(strKey, value);
        editor.apply();
    }
}
