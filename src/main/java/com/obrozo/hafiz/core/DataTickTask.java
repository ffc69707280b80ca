/*
 * Timer task that, on each run, counts one more completed tick in SessionState, posts a
 * DataTickEvent, and posts a SessionEndEvent when the count reaches the duration.
 */
package com.obrozo.hafiz.core;

import com.obrozo.hafiz.core.event.DataTickEvent;
import com.obrozo.hafiz.core.event.SessionEndEvent;
import com.obrozo.hafiz.modules.stats.SessionState;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

/**
 * @brief DataTickTask
 * Fires data ticks and the end-of-session event
 */
class DataTickTask extends TimerTask {
    final CommService service;

    DataTickTask(CommService commService) {
        service = commService;
    }

    @Override
    public void run() {
        final int duration = SessionState.durationSeconds;
        SessionState.incrementCompletedCount();
        final int completed = SessionState.completedCount;
        EventBus.getDefault().post(new DataTickEvent());
        // Exact equality fires the end event once; for example, with a duration of 60 it fires
        // only on the 60th run, and later runs post ticks only.
        if (duration == completed) {
            EventBus.getDefault().post(new SessionEndEvent());
        }
    }
}
