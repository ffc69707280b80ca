/*
 * Handles the discard button of ReportActivity's save dialog: any data stored for the session is
 * deleted through the content resolver, and then the activity closes without saving.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.modules.database.calibration.AttApCalDataManager;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.log.AppLogger;

class SaveDiscardCallback implements MaterialDialog.SingleButtonCallback {
    final ReportActivity activity;
    SaveDiscardCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        AppLogger.info(ReportActivity.TAG, "Save Dialog discard btn clicked ");
        // A startTimestamp of zero or less means nothing was stored. Otherwise,
        // AttApCalDataManager rows from startTimestamp to endTimestamp, and the record keyed by
        // startTimestamp, are deleted.
        if (this.activity.startTimestamp > 0L) {
            AttApCalDataManager.deleteCalData(this.activity.contentResolver, this.activity.startTimestamp, this.activity.endTimestamp);
            AttApRecordManager.deleteRecord(this.activity.contentResolver, this.activity.startTimestamp);
        }

        // Runs on both paths, after any deletion.
        this.activity.finish();
    }
}
