/*
 * Maps a millisecond timestamp to one of six day-part slots by its hour in the default time zone:
 * hours 1–5 give 0, 6–10 give 1, 11–12 give 2, 13–17 give 3, 18–21 give 4, and 22, 23 or 0 give 5.
 */
package com.obrozo.hafiz.modules.stats;

import java.util.Calendar;

public class DayPeriod {
    public static int getTimeSlot(long aimTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(aimTime);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 1 && hour < 6) {
            return 0;
        }
        if (hour >= 6 && hour < 11) {
            return 1;
        }
        if (hour >= 11 && hour < 13) {
            return 2;
        }
        if (hour >= 13 && hour < 18) {
            return 3;
        }
        if (hour >= 18 && hour < 22) {
            return 4;
        }
        // Slot 5 wraps past midnight, so hour 0 joins hours 22 and 23 rather than the
        // early-morning slot.
        if ((hour >= 22 && hour <= 23) || (hour >= 0 && hour < 1)) {
            return 5;
        }
        return 0;
    }
}
