package com.obrozo.hafiz.core;

import com.obrozo.AlgoSdk.NskAlgoSdk;
import com.obrozo.hafiz.core.event.algo.AlgoSQEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @brief Signal quality listener
 * stores the latest signal quality and posts it as an event
 */
class SignalQualityListener implements NskAlgoSdk.OnSignalQualityListener {
    /**
     * The listener writes its value back into this service.
     */
    final CommService service;

    SignalQualityListener(CommService commService){
        service = commService;
    }

    @Override
    public void onSignalQuality(int signal) {
        // Stored so ApAlgoIndexListener can copy it into the next AlgoData; reset to 3 after each
        // sample.
        service.signalQuality = signal;
        EventBus.getDefault().post(new AlgoSQEvent(signal));
    }
}
