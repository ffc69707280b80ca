/*
 * Maps algorithm SDK state changes onto the shared AppFlags. connectionEnabled is true while the
 * algorithm is stopped, paused or collecting baseline, and false once it runs. loggingEnabled is
 * cleared when the user stops or pauses the algorithm, or when it is uninitialized. A stop caused
 * by poor signal while logging starts CommHandler's auto restart loop.
 */
package com.obrozo.hafiz.core;

import android.util.Log;

import com.obrozo.AlgoSdk.NskAlgoSdk;
import com.obrozo.AlgoSdk.NskAlgoState;
import com.obrozo.hafiz.modules.log.AppLogger;

/**
 * @brief State change listener for algorithms
 * describes different actions upon occurrence of statechange events
 */
class StateChangeListener implements NskAlgoSdk.OnStateChangeListener {
    final CommService service;

    StateChangeListener(CommService commService){
        service = commService;
    }

    @Override
    public void onStateChange(int state, int reason) {
        AppLogger.info("CommService", "on state change: 0x" + Integer.toHexString(state) + " [reason: " + Integer.toHexString(reason) + "]");
        // Tested before the other branches, so it takes precedence for a stop caused by signal
        // quality; stops and pauses with reasons that no branch matches leave the flags unchanged.
        if (state == NskAlgoState.NSK_ALGO_STATE_STOP.value && reason == NskAlgoState.NSK_ALGO_REASON_SIGNAL_QUALITY.value) {
            AppFlags.connectionEnabled = true;
            if(AppFlags.loggingEnabled){
                service.serviceHandler.sendEmptyMessage(43970);
            }
        }else if(state == NskAlgoState.NSK_ALGO_STATE_COLLECTING_BASELINE_DATA.value){
            AppFlags.connectionEnabled = true;
        }else if (state == NskAlgoState.NSK_ALGO_STATE_RUNNING.value) {
            // Only this state clears connectionEnabled, which lets the AP and attention listeners
            // count values again.
            AppFlags.connectionEnabled = false;
        } else if (state == NskAlgoState.NSK_ALGO_STATE_STOP.value && reason == NskAlgoState.NSK_ALGO_REASON_BY_USER.value) {
            AppFlags.connectionEnabled = true;
            AppFlags.loggingEnabled = false;
            Log.d("CommService", "NSK_ALGO_STATE_STOP NSK_ALGO_REASON_BY_USER MeasureVariableHandler.SDK_RUNNING = false");
        } else if (state == NskAlgoState.NSK_ALGO_STATE_PAUSE.value && reason == NskAlgoState.NSK_ALGO_REASON_SIGNAL_QUALITY.value) {
            AppLogger.info("CommService", "pause by sdk");
            AppFlags.connectionEnabled = true;
        } else if (state == NskAlgoState.NSK_ALGO_STATE_PAUSE.value && reason == NskAlgoState.NSK_ALGO_REASON_BY_USER.value) {
            AppLogger.info("CommService", "pause by user");
            AppFlags.connectionEnabled = true;
            AppFlags.loggingEnabled = false;
            Log.d("CommService", "NSK_ALGO_STATE_PAUSE NSK_ALGO_REASON_BY_USER MeasureVariableHandler.SDK_RUNNING = false");
        } else if (state == NskAlgoState.NSK_ALGO_STATE_UNINTIED.value) {
            AppFlags.loggingEnabled = false;
            Log.d("CommService", "NSK_ALGO_STATE_UNINTIED MeasureVariableHandler.SDK_RUNNING = false");
        }
    }
}
