/*
 * Holds the running session's state, counters, limits, task and Timer as static fields shared
 * across the app. reset returns every field to its starting value and cancels any running timer.
 * The planned duration is kept in both minutes and seconds, and setDurationMinutes keeps the two
 * in step.
 */
package com.obrozo.hafiz.modules.stats;

import com.obrozo.hafiz.core.event.CountdownTask;

import java.util.Timer;

/**
 *  Holds the state of the current learning session.
 */
public class SessionState {

    public static int state = 1;

    public static int durationMinutes = 0;

    public static int maxMinutes = 0;
    public static CountdownTask task;
    public static int totalMinutes;
    public static int elapsedSeconds = 0;
    public static Timer timer = null;
    public static int durationSeconds = 0;
    public static int pausedSeconds = 0;

    public static int completedCount = 0;

    public static void reset() {
        SessionState.state = 1;
        task = null;
        durationMinutes = 0;
        totalMinutes = 0;
        SessionState.maxMinutes = 0;
        durationSeconds = 0;
        completedCount = 0;
        SessionState.cancelTimer();
        elapsedSeconds = 0;
        pausedSeconds = 0;
    }

    public static int getCompletedCount() {
        return completedCount;
    }

    /**
     * Seconds done as a percentage of the planned duration; 0 with no plan.
     */
    public static int getCompletedPercent() {
        // Integer division rounds down: 45 completed against a 25-minute plan (1500 s) gives 4500
        // / 1500 = 3.
        return durationSeconds > 0 ? completedCount * 100 / durationSeconds : 0;
    }

    public static void incrementCompletedCount() {
        completedCount++;
    }

    public static int getDurationMinutes() {
        return durationMinutes;
    }

    public static void setDurationMinutes(int minutes) {
        durationMinutes = minutes;
        // Setting 25 minutes gives 1500 seconds, the divisor that getCompletedPercent uses.
        durationSeconds = minutes * 60;
    }

    public static int getMaxMinutes() {
        return maxMinutes;
    }

    public static void setTimer(Timer timer) {
        SessionState.timer = timer;
    }

    public static void setMaxMinutes(int maxMinutes) {
        SessionState.maxMinutes = maxMinutes;
    }

    /**
     * The field is set to null after cancelling, so a second call, or a later reset, does nothing.
     */
    public static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
