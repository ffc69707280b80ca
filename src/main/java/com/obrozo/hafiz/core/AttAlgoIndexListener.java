package com.obrozo.hafiz.core;

import com.obrozo.AlgoSdk.NskAlgoSdk;
import com.obrozo.hafiz.core.event.algo.ATTEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps only the latest attention value for the next AP sample.
 */
class AttAlgoIndexListener implements NskAlgoSdk.OnAttAlgoIndexListener {
    final CommService service;

    AttAlgoIndexListener(CommService commService){
        service = commService;
    }

    @Override
    public void onAttAlgoIndex(int value) {
        if(AppFlags.connectionEnabled){
            return;
        }

        EventBus.getDefault().post(new ATTEvent(value));
        // Overwrites rather than adds, so attTotal / attCount is always the newest value.
        service.attCount = 1;
        service.attTotal = value;
    }
}
