/*
 * Tracks one upload round. Four finish flags and a file count show whether a round is running, and
 * counters track failures, pending requests and finished jobs against a target. A round is
 * expected to reset the fail and job counts, set the target, and then call addJobFinish once per
 * job; reaching the target posts a StatusEvent.
 */
package com.obrozo.hafiz.modules.sync;

import com.obrozo.hafiz.core.event.StatusEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide upload state shared through static fields, mostly without synchronization; readers
 * and writers on different threads rely on these plain values.
 */
public class SyncState {
    public static boolean uploadCalDataFinish = true;
    public static boolean uploadRecordDataFinish = true;
    public static boolean uploadEnvDataFinish = true;
    public static boolean uploadSprintDataFinish = true;
    public static int fileCount = 0;
    public static int[] updateSyncIds;
    /**
     * Counts rounds in a row that ended with at least one failure; one round without failures
     * resets it to 0.
     */
    private static int uploadFailTimes = 0;
    private static int jobFinish = 0;
    private static int jobFinishTarget = 0;
    private static int failCount = 0;
    private static int requestCount = 0;

    public static int getUploadFailTimes() {
        return uploadFailTimes;
    }

    /**
     * True while any flag is false or any file is still pending, for example fileCount 2 with all
     * flags true.
     */
    public static boolean isSyncing() {
        return !uploadCalDataFinish ||
                !uploadRecordDataFinish ||
                !(fileCount == 0) ||
                !uploadSprintDataFinish ||
                !uploadEnvDataFinish;
    }

    public static void resetFailCount() {
        failCount = 0;
    }

    public static void addFailCount() {
        failCount++;
    }

    public static int getFailCount() {
        return failCount;
    }

    public static void addRequest() {
        requestCount++;
    }

    public static void consumeRequest() {
        requestCount--;
    }

    public static int getRequestCount() {
        return requestCount;
    }

    /**
     * add the finish job in the queue
     * when jobFinish reaches jobFinishTarget, the upload round is over and a finish event is posted.
     */
    public static synchronized void addJobFinish() {
        jobFinish++;
        // Uses >=, so every call at or past the target posts again. With target 3, calls 3 and 4
        // both post. With the default target 0, the first call posts.
        if (jobFinish >= jobFinishTarget) {
            // Example: rounds ending with failCount 1, 2 and then 0 leave uploadFailTimes at 1, 2
            // and then 0.
            if (failCount > 0) {
                uploadFailTimes++;
            } else {
                uploadFailTimes = 0;
            }
            EventBus.getDefault().post(new StatusEvent("job finish", true, false));
        }
    }

    public static int getJobFinish() {
        return jobFinish;
    }

    public static void resetJobFinish() {
        jobFinish = 0;
    }

    public static void setJobFinishTarget(int target) {
        jobFinishTarget = target;
    }

    public static int getJobTarget() {
        return jobFinishTarget;
    }

    public static int[] getSyncIds() {
        // Returns the stored array itself, so changes made by the caller are seen by every later
        // reader.
        return updateSyncIds;
    }

    public static void setSyncIds(int[] ids) {
        updateSyncIds = ids;
    }
}
