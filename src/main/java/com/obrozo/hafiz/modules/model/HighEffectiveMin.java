/*
 * Tracks seconds added during the current week and keeps the previous week's total. The week's
 * start and end are millisecond timestamps derived from WeekDates day strings.
 */
package com.obrozo.hafiz.modules.model;

import com.obrozo.hafiz.modules.common.DateUtils;
import com.obrozo.hafiz.modules.stats.WeekDates;

import java.util.Date;

public class HighEffectiveMin {
    /**
     * 日期 "yyyy-MM-dd"
     */
    public String todayDate;
    /**
     * 本周高效时间
     */
    public int thisWeekCount;
    /**
     * 上周高效时间
     */
    public int lastWeekCount;

    /**
     * 本周的开始时间戳
     */
    public long weekStart;

    /**
     * 本周的结束时间戳
     */
    public long weekEnd;

    public HighEffectiveMin() {
        weekStart = 0;
        weekEnd = 0;
    }

    public void init(String todate) {
        todayDate = todate;
        thisWeekCount = 0;
        lastWeekCount = 0;
        String weekstart = WeekDates.getWeekStart(todate) + " 00:00:00";
        String weekend = WeekDates.getWeekEnd(todate) + " 23:59:59";
        try {
            // A parse failure is swallowed and leaves the earlier bounds, which are 0 on a new
            // object.
            weekStart = DateUtils.parseDate(weekstart, "yyyy-MM-dd HH:mm:ss").getTime();
            weekEnd = DateUtils.parseDate(weekend, "yyyy-MM-dd HH:mm:ss").getTime();
        } catch (Exception e) {
        }
    }

    public void update(Date creatdate) {
        // If creatdate lies more than 604,800,000 ms (seven days) past the old week end, a whole
        // week passed without data and last week counts zero. Otherwise this week's total becomes
        // last week's. The rollover is unconditional, so a date inside the current week still
        // moves the count.
        if (creatdate.getTime() - weekEnd > 7 * 24 * 60 * 60 * 1000) {
            lastWeekCount = 0;
        } else {
            lastWeekCount = thisWeekCount;
        }
        thisWeekCount = 0;
        todayDate = DateUtils.formatDate(creatdate, "yyyy-MM-dd");

        String weekstart = WeekDates.getWeekStart(todayDate) + " 00:00:00";
        String weekend = WeekDates.getWeekEnd(todayDate) + " 23:59:59";
        try {
            weekStart = DateUtils.parseDate(weekstart, "yyyy-MM-dd HH:mm:ss").getTime();
            weekEnd = DateUtils.parseDate(weekend, "yyyy-MM-dd HH:mm:ss").getTime();
        } catch (Exception e) {
        }
    }

    public void addSeconds(int sec) {
        thisWeekCount += sec;
    }
}
