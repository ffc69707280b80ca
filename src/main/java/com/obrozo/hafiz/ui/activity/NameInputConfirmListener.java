package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.obrozo.hafiz.modules.model.PomoInfo;

/**
 * On confirm, takes the typed note name untrimmed and stores it as both the pending tag and the
 * session name.
 */
class NameInputConfirmListener implements com.afollestad.materialdialogs.v {
    final StudyTrainerActivity activity;

    NameInputConfirmListener(StudyTrainerActivity studyTrainerActivity) {
        this.activity = studyTrainerActivity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, DialogAction dialogAction) {
        this.activity.pendingTag = this.activity.noteNameEdit.getText().toString();
        PomoInfo.name = this.activity.pendingTag;
    }
}
