/*
 * Updates a StudyDays record stored as JSON under "Study_Days": the minutes for the stored day,
 * the current run of days with at least 30 minutes, and the longest such run. Each call loads the
 * record, compares the given date with the stored day as yyyy-MM-dd strings, and then adds
 * minutes, continues the run or restarts it before saving the whole record. Minutes passed on the
 * stored day are added to its total, while minutes passed on a new day replace the total.
 */
package com.obrozo.hafiz.modules.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.model.StudyDays;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Tracks the study minutes of the day, the days studied in a row and the longest run of such days.
 */

public class StudyDaysStore {

    private static final String TAG = "g";
    private static boolean DEBUG = true;

    public static void recordStudyMinutes(Context context, int todayNewStudyMinCount) {
        // Delegates with the device's current time as the date.
        recordStudyMinutesOn(context, todayNewStudyMinCount, new Date());
    }

    public static void recordStudyMinutesOn(Context context, int todayNewStudyMinCount, Date date) {
        StudyDays studyDays = loadStudyDays(context);
        if (DEBUG) {
            Log.d(TAG, "get : " + new Gson().toJson(studyDays));
        }
        //save Date
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(date);
        if (TextUtils.isEmpty(studyDays.todayDate)) {
            studyDays.todayDate = dateStr;
            studyDays.todayMinCount = todayNewStudyMinCount; //save total study minutes
            // A first record starts a run of 1 only if it already holds 30 minutes; otherwise
            // continueDays and historyDays keep their defaults.
            if (studyDays.todayMinCount >= 30) {
                studyDays.continueDays = 1;
                studyDays.historyDays = 1;
            }
        } else if (!dateStr.equals(studyDays.todayDate)) {
            // Yesterday is the date 24 hours earlier, formatted the same way, so this check
            // depends on the default time zone.
            Date yesterday = new Date(date.getTime() - 24 * 3600 * 1000);
            String yesDateStr = sdf.format(yesterday);
            if(yesDateStr.equals(studyDays.todayDate)){
                // The previous day fell short, so the run starts over: 1 if today alone reaches 30
                // minutes, otherwise 0.
                if (studyDays.todayMinCount < 30) { //yesterday not study enough
                    studyDays.todayDate = dateStr;
                    studyDays.todayMinCount = todayNewStudyMinCount;
                    if (studyDays.todayMinCount >= 30) {
                        studyDays.continueDays = 1; //to count today
                        // continueDays is 1 here, so historyDays rises only when it was still 0.
                        if (studyDays.continueDays > studyDays.historyDays) {
                            studyDays.historyDays = studyDays.continueDays;
                        }
                    } else {
                        studyDays.continueDays = 0;
                    }
                } //yesterday study enough
                else {
                    studyDays.todayDate = dateStr;
                    // With continueDays and historyDays both at 4, a new day of 35 minutes makes
                    // both 5; a day of 10 minutes leaves continueDays at 4.
                    studyDays.todayMinCount = todayNewStudyMinCount;
                    // A short day leaves continueDays unchanged until it reaches 30.
                    if(todayNewStudyMinCount >= 30) {
                        studyDays.continueDays += 1; //to count today
                        if (studyDays.continueDays > studyDays.historyDays) {
                            studyDays.historyDays = studyDays.continueDays;
                        }
                    }
                }
            } //skip one day, not continue
            else {
                studyDays.todayDate = dateStr;
                studyDays.todayMinCount = todayNewStudyMinCount;
                // A gap of more than one day breaks the streak; today restarts it at 1 once it
                // reaches 30 minutes.
                if(studyDays.todayMinCount >= 30) {
                    studyDays.continueDays = 1;
                    if (studyDays.continueDays > studyDays.historyDays) {
                        studyDays.historyDays = studyDays.continueDays;
                    }
                } else {
                    studyDays.continueDays = 0;
                }
            }

        } else if (dateStr.equals(studyDays.todayDate)) {
            // On the same day the minutes add up, and the run grows only on the call that first
            // crosses 30: 20 then 15 minutes gives 35 and one added day, and a further 10 adds
            // none.
            if (studyDays.todayMinCount >= 30) { //already achieved
                //just update today min number
                studyDays.todayMinCount += todayNewStudyMinCount;
            } else { //still not enough
                studyDays.todayMinCount += todayNewStudyMinCount;
                if (studyDays.todayMinCount >= 30) {
                    studyDays.continueDays += 1; //count today
                    if (studyDays.continueDays > studyDays.historyDays) {
                        studyDays.historyDays = studyDays.continueDays;
                    }
                }
            }

        }

        PreferenceStore.putString("Study_Days", new Gson().toJson(studyDays));
        if (DEBUG) {
            Log.d(TAG, "save : " + new Gson().toJson(studyDays));
        }

    }

    public static StudyDays loadStudyDays(Context context) {
        // Missing, empty or unparsable stored text gives a fresh StudyDays.
        SharedPreferences prefs = PreferenceStore.getPrefs(context);
        String data = prefs.getString("Study_Days", "");

        StudyDays studyDays;
        if (TextUtils.isEmpty(data)) {
            studyDays = new StudyDays();
        } else {
            try {
                studyDays = new Gson().fromJson(data, StudyDays.class);
            } catch (Exception e) {
                studyDays = new StudyDays();

            }
        }
        return studyDays;
    }

    public static void clearStudyDays() {
        // An empty string is what loadStudyDays reads as no record.
        PreferenceStore.putString("Study_Days", "");
    }

}
