/*
 * Keeps one static set of record dates, loaded through AttApRecordManager for a window from a
 * start date to 34 days after it. The set is reloaded only on the first call or when the requested
 * start is before the cached start, or the requested end is after the cached end. The three static
 * fields are shared by all callers and are always replaced together.
 */
package com.obrozo.hafiz.modules.stats;

import android.content.ContentResolver;

import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;

import java.util.HashSet;

import org.joda.time.LocalDate;

/**
 * Caches the record dates for the date range shown by the calendar.
 */

public class DateRangeCache {

    public static HashSet<LocalDate> cachedDates;
    public static LocalDate rangeStart;
    public static LocalDate rangeEnd;

    public static void ensureDateRange(LocalDate start, LocalDate end) {

        ContentResolver resolver = HafizApplication.getInstance().getContentResolver();


        if (cachedDates == null) {
            // The window always ends 34 days after start, whatever end is passed; a start of 1
            // January gives a rangeEnd of 4 February.
            LocalDate endDate = start.plusDays(34);
            cachedDates = AttApRecordManager.getRecordDatesInRange(resolver, start, endDate);
            rangeStart = start;
            rangeEnd = endDate;
        } else if (rangeStart.compareTo(start) > 0 || rangeEnd.compareTo(end) < 0) {
            // A range that lies inside the cached window falls through both branches and reuses
            // the cached set without a query.
            LocalDate endDate = start.plusDays(34);
            cachedDates = AttApRecordManager.getRecordDatesInRange(resolver, start, endDate);
            rangeStart = start;
            rangeEnd = endDate;
        }
    }


}
