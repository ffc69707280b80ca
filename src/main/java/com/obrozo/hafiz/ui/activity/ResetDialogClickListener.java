package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Dialog action that stops the music and switches the screen to sprint mode.
 */
class ResetDialogClickListener implements v {
    final StudyTrainerActivity activity;

    ResetDialogClickListener(StudyTrainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h dialog, DialogAction which) {
        activity.stopMusic();
        activity.showSprintMode();
    }
}
