/*
 * Retry task for HomeActivity that starts SyncService again after a failed sync. When
 * AppFlags.loggingEnabled is set, it only logs a warning and gives up.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.Intent;

import com.obrozo.hafiz.core.AppFlags;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.sync.SyncService;

class ResyncRunnable implements Runnable {
    final HomeActivity activity;

    ResyncRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the current interface is in the process of measurement, do not execute it again
        if (AppFlags.loggingEnabled) {
            AppLogger.warn("HOME_ACTIVITY", "Sync failed, but measure again, give up sync");
            return;
        }

        AppLogger.warn("HOME_ACTIVITY", "Sync failed, resync begin");
        // This is a new start request. If SyncService is already running, Android passes the
        // request to that instance instead of creating a second one.
        Intent syncIntent = new Intent(activity, SyncService.class);
        activity.startService(syncIntent);
    }
}
