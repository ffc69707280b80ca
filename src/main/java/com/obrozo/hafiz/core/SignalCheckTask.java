/*
 * Picks the prompt from the algorithm state: the baseline prompt (43973) when connectionEnabled is
 * set, otherwise the analysing prompt (43974). It sets AppFlags.paused to match, which later
 * delays the start_work2 prompt.
 */
package com.obrozo.hafiz.core;

class SignalCheckTask implements Runnable{
    final CommService service;

    SignalCheckTask(CommService commService){
        service = commService;
    }

    @Override
    public void run() {
        if (AppFlags.connectionEnabled == true) { // algorithm not running yet, e.g. still collecting baseline data
            service.serviceHandler.sendEmptyMessage(43973);
            AppFlags.paused = false;
        } else {
            service.serviceHandler.sendEmptyMessage(43974);
            AppFlags.paused = true;
        }
    }
}
