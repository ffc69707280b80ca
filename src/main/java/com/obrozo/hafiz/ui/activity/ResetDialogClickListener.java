/*
 * Dialog callback that stops the music and switches StudyTrainerActivity back to sprint mode,
 * whichever button was pressed.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ResetDialogClickListener implements MaterialDialog.SingleButtonCallback {
    final StudyTrainerActivity activity;

    ResetDialogClickListener(StudyTrainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.stopMusic();
        activity.showSprintMode();
    }
}
