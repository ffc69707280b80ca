package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Dialog action that intentionally does nothing, leaving the dialog's default dismiss behaviour.
 */
class NoOpDialogCallback implements v {
    final ReportActivity activity;
    NoOpDialogCallback(ReportActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(h dialog, DialogAction action) {
    }
}
