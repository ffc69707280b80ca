/*
 * Dialog button callback that asks AttApRecordManager to update the stats of the fragment's
 * current session through the fragment's content resolver.
 */
package com.obrozo.hafiz.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;

/**
 *  Dialog button callback that updates the record's stats
 */
class DeleteRecordCallback implements MaterialDialog.SingleButtonCallback {
    final STReportOverviewFragment fragment;

    DeleteRecordCallback(STReportOverviewFragment reportFragment) {
        fragment = reportFragment;
    }

    @Override
    public void onClick(MaterialDialog materialdialog, DialogAction dialogaction) {
        // Reads contentResolver and sessionId from the fragment when the button is pressed, not
        // when the callback is built, so the session current at click time is the one updated.
        AttApRecordManager.updateRecordStats(fragment.contentResolver, fragment.sessionId);
    }
}
