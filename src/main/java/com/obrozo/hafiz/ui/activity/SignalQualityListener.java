/*
 * Receives each signal-quality value from NskAlgoSdk and shows it, unchanged, on MainActivity's
 * sqAlgoTv through showDebugValue.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.AlgoSdk.NskAlgoSdk;

class SignalQualityListener implements NskAlgoSdk.OnSignalQualityListener{

    final MainActivity activity;

    SignalQualityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSignalQuality(int sq) {
        this.activity.showDebugValue(
                this.activity.sqAlgoTv,
                sq
        );
    }
}
