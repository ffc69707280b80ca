/*
 * Dialog button callback that closes TBootActivity whenever its button is pressed, whichever
 * DialogAction the dialog reports.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class BootDialogFinishListener implements MaterialDialog.SingleButtonCallback {
    final TBootActivity activity;

    BootDialogFinishListener(TBootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.finish();
    }
}
