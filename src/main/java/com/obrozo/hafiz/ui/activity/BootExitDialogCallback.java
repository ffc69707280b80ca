package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Closes the boot activity when the dialog action is confirmed.
 */
class BootExitDialogCallback implements v {
    final TBootActivity activity;

    BootExitDialogCallback(TBootActivity tBootActivity) {
        this.activity = tBootActivity;
    }

    @Override
    public void a(h dialog, DialogAction dialogAction) {
        // Finishes the activity whichever dialog action triggered the callback.
        this.activity.finish();
    }
}
