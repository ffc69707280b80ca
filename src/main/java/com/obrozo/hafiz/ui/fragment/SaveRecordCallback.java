/*
 * Saves the note name typed in the save dialog to the session's record along with its stats. It
 * then shows the name and the session time on tv_note, shortening long names for display.
 */
package com.obrozo.hafiz.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.log.AppLogger;

/**
 *  Callback when record saved
 */
class SaveRecordCallback implements MaterialDialog.SingleButtonCallback {
    final STReportOverviewFragment fragment;

    SaveRecordCallback(STReportOverviewFragment reportFragment) {
        fragment = reportFragment;
    }

    @Override
    public void onClick(MaterialDialog materialdialog, DialogAction dialogaction) {
        AppLogger.info(STReportOverviewFragment.TAG, "Save Dialog save btn clicked ");
        fragment.noteName = fragment.noteNameEdit.getText().toString();
        String savedName;
        if (fragment.noteName == null || "".equals(fragment.noteName))
            fragment.noteName = fragment.getResources().getString(R.string.record_name_hint);
        // The full name is stored here before any shortening, so only the label is abbreviated.
        AttApRecordManager.updateRecordNameAndStats(fragment.contentResolver, fragment.sessionId, fragment.noteName);
        // long names are shortened to their first and last 7 characters
        if (fragment.noteName.length() > 20)
            savedName = (new StringBuilder()).append(fragment.noteName.substring(0, 7)).append("...").append(fragment.noteName.substring(fragment.noteName.length() - 7, fragment.noteName.length())).toString();
        else
            savedName = fragment.noteName;
        // sessionId is passed to formatTimestamp, so it doubles as the session's time value on the
        // second line of the label.
        fragment.tv_note.setText((new StringBuilder()).append(savedName).append("\n").append(NetworkUtils.formatTimestamp(fragment.sessionId)).toString());
    }
}
