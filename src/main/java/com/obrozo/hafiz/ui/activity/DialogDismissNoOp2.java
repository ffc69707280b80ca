/*
 * Button callback with an empty onClick: the press is accepted but changes no state, and the
 * dialog handles its own dismissal.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DialogDismissNoOp2 implements MaterialDialog.SingleButtonCallback {
    final StudyTrainerActivity activity;

    DialogDismissNoOp2(StudyTrainerActivity studyTrainerActivity) {
        this.activity = studyTrainerActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction dialogAction) {
    }
}
