/*
 * When the developer warning is confirmed, sends MSG_SHOW_PROGRESS through the DebugActivity's
 * debugLogger, which asks for the waiting dialog to be shown.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DevWarningCallback implements MaterialDialog.SingleButtonCallback {

    final DevWarningClickListener owner;

    DevWarningCallback(DevWarningClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        owner.activity.debugLogger.sendEmptyMessage(DebugHandler.MSG_SHOW_PROGRESS);
    }
}
