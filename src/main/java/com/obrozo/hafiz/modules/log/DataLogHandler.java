package com.obrozo.hafiz.modules.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Writes queued data-log entries (code 0) on the data log thread.
 */
class DataLogHandler extends Handler {

    DataLogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Other codes are ignored. obj must be a LogEntry, or the cast throws.
        if (msg.what == 0) {
            DataLogger.writeEntry((LogEntry) msg.obj);
        }
    }
}
