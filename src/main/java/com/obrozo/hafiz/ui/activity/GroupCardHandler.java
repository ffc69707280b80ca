/*
 * Shows GroupCardActivity's wait dialog when a message with what 1000 arrives; every message,
 * including that one, then goes to the default Handler handling.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Handler;
import android.os.Message;

class GroupCardHandler extends Handler {
    final GroupCardActivity activity;

    GroupCardHandler(GroupCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            this.activity.showWaitDialog();
        }
        super.handleMessage(msg);
    }
}
