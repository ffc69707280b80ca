/*
 * Button callback for a ReportActivity dialog whose onClick is empty, so a press has no effect
 * beyond what the dialog itself does.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class NoOpDialogCallback implements MaterialDialog.SingleButtonCallback {
    final ReportActivity activity;
    NoOpDialogCallback(ReportActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
    }
}
