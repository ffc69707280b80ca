/*
 * Maps algorithm SDK state changes onto MainActivity's flags and handler. Each state is shown in
 * hex and logged. The first matching pair of state and reason then sets isFirstSample, where true
 * stops counting in AttAlgoIndexListener. It may also clear isConnecting, or post message 5 (retry
 * and restart in MainHandler) or message 6 (show the float layout). Pairs not listed are only
 * logged.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.AlgoSdk.NskAlgoSdk;
import com.obrozo.AlgoSdk.NskAlgoState;
import com.obrozo.hafiz.modules.log.AppLogger;

class StateChangeListener implements NskAlgoSdk.OnStateChangeListener {
    final MainActivity activity;

    StateChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChange(int state, int reason) {
        activity.showDebugValue(activity.stateTv, "0x" + Integer.toHexString(state));
        AppLogger.info("Main", "on state change: 0x" + Integer.toHexString(state) + " [reason: " + Integer.toHexString(reason) + "]");
        // A stop caused by signal quality keeps isConnecting, so message 5 can retry every 8
        // seconds until MainHandler restarts the algorithm or connecting ends.
        if (state == NskAlgoState.NSK_ALGO_STATE_STOP.value && reason == NskAlgoState.NSK_ALGO_REASON_SIGNAL_QUALITY.value) {
            // stop by sdk
            activity.isFirstSample = true;
            if (activity.isConnecting) {
                activity.handler.sendEmptyMessage(5);
            }
        } else if (state == NskAlgoState.NSK_ALGO_STATE_COLLECTING_BASELINE_DATA.value) {
            activity.isFirstSample = true;
        } else if (state == NskAlgoState.NSK_ALGO_STATE_RUNNING.value && reason == 0) {
            activity.isFirstSample = false;
            activity.handler.sendEmptyMessage(6);
        } else if (state == NskAlgoState.NSK_ALGO_STATE_STOP.value && reason == NskAlgoState.NSK_ALGO_REASON_BY_USER.value) {
            // stopped by user
            activity.isFirstSample = true;
            activity.isConnecting = false;
        } else if (state == NskAlgoState.NSK_ALGO_STATE_PAUSE.value && reason == NskAlgoState.NSK_ALGO_REASON_SIGNAL_QUALITY.value) {
            // pause by sdk
            AppLogger.verbose("Main", "pause by sdk");
            activity.isFirstSample = true;
        } else if (state == NskAlgoState.NSK_ALGO_STATE_PAUSE.value && reason == NskAlgoState.NSK_ALGO_REASON_BY_USER.value) {
            // pause by user
            AppLogger.verbose("Main", "pause by user");
            activity.isFirstSample = true;
            activity.isConnecting = false;
        } else if (state == NskAlgoState.NSK_ALGO_STATE_UNINTIED.value) {
            activity.isConnecting = false;
        }
    }
}
