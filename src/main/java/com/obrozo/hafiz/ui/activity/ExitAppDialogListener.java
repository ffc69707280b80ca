/*
 * Exit confirmation for HomeActivity. It logs the exit and releases the shared device manager if
 * one exists. It then sets two application flags, stops CommService and finishes the activity.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.core.CommService;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.modules.log.AppLogger;

class ExitAppDialogListener implements MaterialDialog.SingleButtonCallback {
    final HomeActivity activity;

    ExitAppDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        AppLogger.info("HOME_ACTIVITY", "onBackPressed  exit app");
        // ServiceHolder.deviceManager is shared static state. disconnect runs before release, and
        // both calls are skipped when no manager was created.
        if (ServiceHolder.deviceManager != null) {
            ServiceHolder.deviceManager.disconnect();
            ServiceHolder.deviceManager.release();
        }
        HafizApplication.isStarted = true;
        HafizApplication.isRunning = true;
        // The service is stopped explicitly because finishing the activity on its own does not
        // stop a started service.
        Intent intent = new Intent(activity, CommService.class);
        activity.stopService(intent);
        activity.finish();
    }
}
