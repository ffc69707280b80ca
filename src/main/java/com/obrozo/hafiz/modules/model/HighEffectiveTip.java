/*
 * Per-week counters that decide when to fetch data and show a tip. Sessions are counted toward
 * GetTipCount, tips shown are compared against MaxTips, and init resets both with fresh week
 * bounds.
 */
package com.obrozo.hafiz.modules.model;

import com.obrozo.hafiz.modules.common.DateUtils;
import com.obrozo.hafiz.modules.stats.WeekDates;

public class HighEffectiveTip {
    /* 达到该会话次数后需要获取数据 */
    public static final int GetTipCount = 3;
    public static final int Threshold = 50;
    /* 一周内最多显示的提示次数 */
    public static final int MaxTips = 3;
    // sp 存储的key
    public static final String SP_STR = "High_Effeciency_Tip";

    /**
     * 日期 "yyyy-MM-dd"
     */
    public String todayDate;
    /**
     * 本周显示tips的次数
     */
    public int tipCount;
    /**
     * 会话次数
     */
    public int sessionCount;

    /**
     * 本周的开始时间戳
     */
    public long weekStart;

    /**
     * 本周的结束时间戳
     */
    public long weekEnd;

    public HighEffectiveTip() {
        weekStart = 0;
        weekEnd = 0;
    }

    public void init(String todate) {
        todayDate = todate;
        sessionCount = 0;
        tipCount = 0;
        String weekstart = WeekDates.getWeekStart(todate) + " 00:00:00";
        String weekend = WeekDates.getWeekEnd(todate) + " 23:59:59";
        try {
            // Parse failures are swallowed, leaving the previous bounds, which are 0 on a new
            // object.
            weekStart = DateUtils.parseDate(weekstart, "yyyy-MM-dd HH:mm:ss").getTime();
            weekEnd = DateUtils.parseDate(weekend, "yyyy-MM-dd HH:mm:ss").getTime();
        } catch (Exception e) {
        }
    }

    public boolean isEnough() {
        // True once three tips have been counted: tipCount 3 gives true, 2 gives false.
        return tipCount >= MaxTips;
    }

    public void addSession() {
        sessionCount++;
    }

    public boolean needGetData() {
        // True from the third session on.
        return sessionCount >= GetTipCount;
    }
}
