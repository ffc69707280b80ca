package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;

/**
 * The positive callback only posts a message to show progress; the work itself is started
 * elsewhere.
 */
class DevWarningCallback implements com.afollestad.materialdialogs.v {

    final DevWarningClickListener owner;

    DevWarningCallback(DevWarningClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, DialogAction which) {
        owner.activity.debugLogger.sendEmptyMessage(DebugHandler.MSG_SHOW_PROGRESS);
    }
}
