/*
 * Checks how StudyDaysStore turns minutes recorded on dates into streaks. Minutes recorded on the
 * same date add up, a gap day resets continueDays, and historyDays keeps the longest run. The test
 * works on fixed dates, so it does not depend on today's date.
 */
package com.obrozo.hafiz.modules;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.modules.model.StudyDays;
import com.obrozo.hafiz.modules.stats.StudyDaysStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = HafizApplication.class)
public class StudyDaysStoreTest {

    /**
     * Builds a date in March 2024 at noon. Only the day of the month changes, so days 4 to 8 are
     * consecutive calendar days.
     */
    private static Date day(int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(2024, Calendar.MARCH, dayOfMonth, 12, 0, 0);
        return cal.getTime();
    }

    /** 30 minutes a day counts; a day without study breaks the streak, the longest run stays. */
    @Test
    public void missedDayBreaksTheStreak() {
        Context context = RuntimeEnvironment.getApplication();
        // Clears stored days first so earlier state cannot change the counts.
        StudyDaysStore.clearStudyDays();
        StudyDaysStore.recordStudyMinutesOn(context, 30, day(4));
        StudyDaysStore.recordStudyMinutesOn(context, 30, day(5));
        StudyDaysStore.recordStudyMinutesOn(context, 10, day(6));
        StudyDaysStore.recordStudyMinutesOn(context, 25, day(6));
        // Days 4, 5 and 6 get 30, 30 and 10+25=35 minutes, which gives a streak of three.
        assertEquals(3, StudyDaysStore.loadStudyDays(context).continueDays);

        StudyDaysStore.recordStudyMinutesOn(context, 20, day(8));
        StudyDaysStore.recordStudyMinutesOn(context, 15, day(8));
        StudyDays days = StudyDaysStore.loadStudyDays(context);
        // Day 7 has no minutes, so day 8 (20+15=35) starts a new streak of one, while historyDays
        // keeps the earlier run of three.
        assertEquals(1, days.continueDays);
        assertEquals(3, days.historyDays);
    }
}
