/*
 * On the dialog's confirm button, copies the name field's text, untrimmed, into pendingTag and
 * into the shared static PomoInfo.name, where any other code reading PomoInfo can see it.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.modules.model.PomoInfo;

class NameInputConfirmListener implements MaterialDialog.SingleButtonCallback {
    final StudyTrainerActivity activity;

    NameInputConfirmListener(StudyTrainerActivity studyTrainerActivity) {
        this.activity = studyTrainerActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction dialogAction) {
        this.activity.pendingTag = this.activity.noteNameEdit.getText().toString();
        PomoInfo.name = this.activity.pendingTag;
    }
}
