/*
 * OK-button callback of GroupCardActivity's quit dialog. After logging the choice, it calls the
 * activity's quitGroup; the dialog and the pressed action passed in are not used.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.modules.log.AppLogger;

class QuitConfirmListener implements MaterialDialog.SingleButtonCallback {
    final GroupCardActivity activity;

    QuitConfirmListener(GroupCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        AppLogger.info("GroupCardActivity", "quit dialog ok clicked ");
        activity.quitGroup();
    }
}
