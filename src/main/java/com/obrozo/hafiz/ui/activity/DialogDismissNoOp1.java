package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;

/**
 * Dialog button callback that does nothing, so the press only closes the dialog.
 */
class DialogDismissNoOp1 implements com.afollestad.materialdialogs.v {
    final StudyTrainerActivity activity;

    DialogDismissNoOp1(StudyTrainerActivity studyTrainerActivity) {
        this.activity = studyTrainerActivity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, DialogAction dialogAction) {
    }
}
