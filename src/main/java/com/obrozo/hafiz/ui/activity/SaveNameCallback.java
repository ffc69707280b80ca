/*
 * Handles the save button of the name dialog: stores the typed record name, or the hint text when
 * empty, for the record at startTimestamp, then shows it in the title above the formatted time.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.common.NetworkUtils;

class SaveNameCallback implements MaterialDialog.SingleButtonCallback {

    final ReportActivity activity;

    SaveNameCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        AppLogger.log(ReportActivity.TAG, "Save Dialog save btn clicked ");
        activity.recordName = activity.noteNameEt.getText().toString();
        activity.recordName = activity.recordName != null && !"".equals(activity.recordName) ? activity.recordName : activity.getResources().getString(R.string.record_name_hint);
        AttApRecordManager.updateRecordName(activity.contentResolver,activity.startTimestamp,activity.recordName);
        // Names over 20 characters are shortened to the first 7, "..." and the last 7; a
        // 25-character name becomes 17 characters.
        String noteName = activity.recordName.length() > 20 ? activity.recordName.substring(0, 7) + "..." + activity.recordName.substring(activity.recordName.length() - 7, activity.recordName.length()) : activity.recordName;
        activity.titleTv.setText(noteName + "\n" + NetworkUtils.formatTimestamp(activity.startTimestamp));
    }
}
