/*
 * Adds seconds to a HighEffectiveMin record kept as JSON in preferences under "High_Effeciency",
 * and reads it back. Each recording call loads the whole record, changes it and writes it all
 * back, so two calls that overlap can lose an update. Days are told apart by yyyy-MM-dd strings,
 * and the record's weekStart and weekEnd bounds, in milliseconds, decide whether a new day keeps
 * adding to the same record or first passes through update(now).
 */
package com.obrozo.hafiz.modules.stats;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.model.HighEffectiveMin;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Store the time in recent 7 days which is in high effectiveness.
 */

public class HighEffectiveStore {

    private static final String TAG = "b";
    private static boolean DEBUG = true;

    public static void recordEffectiveTime(int effectiveSeconds, Date now) {
        HighEffectiveMin effectiveMin = loadHighEffective();
        if (DEBUG) {
            Log.d(TAG, "get : " + new Gson().toJson(effectiveMin));
        }

        // The format uses the default time zone, so a new day is seen only when the formatted date
        // string changes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowStr = sdf.format(now);

        // A record with no todayDate, including the fresh one returned when nothing is stored, is
        // initialised for today before the seconds are added.
        if (TextUtils.isEmpty(effectiveMin.todayDate)) {
            effectiveMin.init(nowStr);
            effectiveMin.addSeconds(effectiveSeconds);

        } else if (!nowStr.equals(effectiveMin.todayDate)) {

            long nowter = now.getTime();
            // Both bounds are inclusive; a time inside the stored week adds to the running total,
            // and a time outside it runs update(now) before adding. Neither branch assigns
            // todayDate here.
            if (nowter >= effectiveMin.weekStart && nowter <= effectiveMin.weekEnd) {
                effectiveMin.addSeconds(effectiveSeconds);
            } else {
                effectiveMin.update(now);
                effectiveMin.addSeconds(effectiveSeconds);
            }

        } else if (nowStr.equals(effectiveMin.todayDate)){
            effectiveMin.addSeconds(effectiveSeconds);
        }

        PreferenceStore.putString("High_Effeciency", new Gson().toJson(effectiveMin));

        if (DEBUG) {
            Log.d(TAG, "save : " + new Gson().toJson(effectiveMin));
        }
    }

    /**
     * Falls back to a new record when the key is missing, empty, or holds text that Gson cannot
     * parse.
     */
    public static HighEffectiveMin loadHighEffective() {
        SharedPreferences prefs = PreferenceStore.getPrefs(HafizApplication.getInstance());
        String data = prefs.getString("High_Effeciency", "");

        HighEffectiveMin effectiveMin;
        if (TextUtils.isEmpty(data)) {
            effectiveMin = new HighEffectiveMin();
        } else {
            try {
                effectiveMin = new Gson().fromJson(data, HighEffectiveMin.class);
            } catch (Exception e) {
                effectiveMin = new HighEffectiveMin();

            }
        }
        return effectiveMin;
    }

    public static void clearHighEffective() {
        // An empty string is what loadHighEffective reads as no record.
        PreferenceStore.putString("High_Effeciency", "");
    }
}
