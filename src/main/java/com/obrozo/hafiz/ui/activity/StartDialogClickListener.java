/*
 * Dialog callback that clears the resting flag, switches StudyTrainerActivity to relax mode and
 * starts the easy_day track, in that order, whichever button was pressed.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;

class StartDialogClickListener implements MaterialDialog.SingleButtonCallback {
    final StudyTrainerActivity activity;

    StartDialogClickListener(StudyTrainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.resting = false;
        activity.showRelaxMode();
        activity.playMusic(R.raw.easy_day);
    }
}
