/*
 * Performs DebugActivity's progress-dialog changes when messages arrive: senders post
 * MSG_SHOW_PROGRESS or MSG_DISMISS_PROGRESS instead of touching the dialog themselves, and any
 * other code is ignored.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Handler;
import android.os.Message;

class DebugHandler extends Handler {
    static final int MSG_SHOW_PROGRESS = 1;
    static final int MSG_DISMISS_PROGRESS = 2;

    final DebugActivity activity;

    DebugHandler(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_SHOW_PROGRESS:
                activity.showWaitingDialog();
                break;
            case MSG_DISMISS_PROGRESS:
                // Dismisses only a dialog that exists and is showing, and then clears the
                // reference; a dialog that exists but is not showing keeps its reference.
                if (activity.waitingDialog != null &&
                        activity.waitingDialog.isShowing()) {
                    activity.waitingDialog.dismiss();
                    activity.waitingDialog = null;
                }
                break;
        }
    }
}
