/*
 * Saves the edited note when the report dialog's button is clicked. The text goes to the summary
 * view and to the stored record, which is looked up by the activity's start timestamp, and then an
 * upload is tried. The environment tag in PomoInfo is reset at the end, whatever the network
 * state.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.model.PomoInfo;
import com.obrozo.hafiz.modules.sync.SyncService;

import es.dmoral.toasty.Toasty;

class ReportSaveDialogCallback implements MaterialDialog.SingleButtonCallback {
    final StudyTrainerReportActivity activity;

    ReportSaveDialogCallback(StudyTrainerReportActivity studyTrainerReportActivity) {
        this.activity = studyTrainerReportActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction dialogAction) {
        // Taken untrimmed here, unlike in the tag click listeners.
        this.activity.noteText = this.activity.noteNameInput.getText().toString();
        this.activity.tvSummaryNote.setText(this.activity.noteText);
        AttApRecordManager.updateRecordName(this.activity.contentResolver, this.activity.startTimestamp, this.activity.noteText);
        // Warnings show only when the stored value is above zero; with the default of 0, failed
        // checks pass silently.
        boolean verbose = PreferenceStore.getPrefs(this.activity).getInt("Upload_log_msg_verbose", 0) > 0;
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            if (verbose) {
                Toasty.warning(this.activity, this.activity.getString(R.string.upload_no_network), Toast.LENGTH_SHORT).show();
            }
        } else if (!NetworkUtils.isInternetAvailable(this.activity)) {
            if (verbose) {
                Toasty.warning(this.activity, this.activity.getString(R.string.upload_no_internet), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached only when both network checks pass, and the record already holds the new
            // name by the time the sync service starts.
            this.activity.startService(new Intent(this.activity, SyncService.class));
        }
        Log.d(StudyTrainerReportActivity.LOG_TAG, "saveDialog: resetEnvironmentTag");
        PomoInfo.resetEnvironmentTag();
    }
}
