/*
 * Cancel-button callback of GroupCardActivity's quit dialog. It only writes a log entry, so the
 * group membership is left unchanged and closing the dialog depends on the dialog's own settings.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.modules.log.AppLogger;

class QuitCancelListener implements MaterialDialog.SingleButtonCallback {
    final GroupCardActivity activity;

    QuitCancelListener(GroupCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        AppLogger.info("GroupCardActivity", "quit dialog cancel clicked ");
    }
}
