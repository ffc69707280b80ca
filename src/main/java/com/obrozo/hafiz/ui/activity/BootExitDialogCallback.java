/*
 * Dialog button callback that closes the boot activity: a click on whichever dialog button it is
 * attached to calls finish() on the stored activity.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class BootExitDialogCallback implements MaterialDialog.SingleButtonCallback {
    final TBootActivity activity;

    BootExitDialogCallback(TBootActivity tBootActivity) {
        this.activity = tBootActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction dialogAction) {
        this.activity.finish();
    }
}
