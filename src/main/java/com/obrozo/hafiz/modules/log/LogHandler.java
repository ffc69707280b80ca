package com.obrozo.hafiz.modules.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Writes queued app-log lines (codes 0 log, 1 info) on the log thread.
 */
class LogHandler extends Handler {

    LogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Both codes are written the same way. obj must be a LogMessage, or the cast throws.
        if (msg.what == 0 || msg.what == 1) {
            AppLogger.writeMessage((LogMessage) msg.obj);
        }
    }
}
