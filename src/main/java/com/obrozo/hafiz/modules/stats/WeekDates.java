/*
 * Returns the Monday or the Sunday of the week that contains a yyyy-MM-dd date, in the same
 * format.
 */
package com.obrozo.hafiz.modules.stats;

import com.obrozo.hafiz.modules.common.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class WeekDates {
    private static final String TAG = "a";

    public static String getWeekEnd(String date) {
        Date time = DateUtils.parseDate(date, "yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        // Field 7 is Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7); subtracting 1 and turning
        // Sunday's 0 into 7 gives Monday 1 to Sunday 7. A Wednesday (i = 3) moves 4 days forward
        // to Sunday.
        int i = cal.get(7) - 1;
        if (i == 0) {
            i = 7;
        }
        cal.add(Calendar.DAY_OF_MONTH, 7 - i);
        return DateUtils.formatDate(cal.getTime(), "yyyy-MM-dd");
    }

    public static String getWeekStart(String date) {
        Date time = DateUtils.parseDate(date, "yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        int i = cal.get(7) - 1;
        if (i == 0) {
            i = 7;
        }
        // Moves back i − 1 days, so a Wednesday goes back 2 days to Monday and a Monday stays
        // where it is.
        cal.add(Calendar.DAY_OF_MONTH, 1 - i);
        return DateUtils.formatDate(cal.getTime(), "yyyy-MM-dd");
    }
}
