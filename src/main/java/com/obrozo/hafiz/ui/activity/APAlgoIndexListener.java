/*
 * Receives each index value from NskAlgoSdk and shows it on apTv. After the first sample, it
 * raises MainActivity's counters according to thresholds.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.AlgoSdk.NskAlgoSdk;

class APAlgoIndexListener implements NskAlgoSdk.OnAPAlgoIndexListener{

    final MainActivity activity;

    APAlgoIndexListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAPAlgoIndex(float v) {
        this.activity.showDebugValue(
                this.activity.apTv,
                (int) v
        );
        if (this.activity.isFirstSample) {
            return;
        }

        this.activity.highCount++;
        // The cast truncates, so 3.9 counts as 3: highCount and resetCount rise, but elapsedCount
        // does not.
        if ((int) v >= 3) {
            this.activity.resetCount++;
        }

        if ((int) v >= 4) {
            this.activity.elapsedCount++;
        }
    }
}
