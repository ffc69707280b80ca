/*
 * Averages attention values from the algorithm SDK in blocks of ten for MainActivity. While
 * isFirstSample is false, each value is added to lowCount and counted. On the tenth value it
 * builds an AttentionResult with the average and two percentages of highCount, clears every block
 * counter, and posts the result as message 3, which MainHandler passes to updateAlgoResult.
 * StateChangeListener sets isFirstSample, so values arriving during baseline collection or after a
 * stop or pause are shown but not counted.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Message;
import android.util.Log;

import com.obrozo.AlgoSdk.NskAlgoSdk;

class AttAlgoIndexListener implements NskAlgoSdk.OnAttAlgoIndexListener {
    final MainActivity activity;

    AttAlgoIndexListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttAlgoIndex(int index) {
        Log.d("Devon", "Devon onAttAlgoIndex in MainActivity");
        // Every index is displayed, even one that is not counted.
        activity.showDebugValue(activity.attTv, index);
        if ( ! activity.isFirstSample) {
            activity.sampleCount++;
            activity.lowCount = activity.lowCount + index;
            activity.showDebugValue(activity.countTv, activity.sampleCount);
            // every 10 samples the averaged result is posted to the handler
            if (activity.sampleCount == 10) {
                // isMeasuring is cleared here, so message 7, which plays start_work in
                // MainHandler, goes out only for the first full block after the flag was set.
                if (activity.isMeasuring) {
                    activity.handler.sendEmptyMessage(7);
                    activity.isMeasuring = false;
                }
                // Integer division: a sum of 643 over 10 samples gives 64.
                activity.midCount = activity.lowCount / activity.sampleCount;
                AttentionResult result = new AttentionResult(activity);
                result.timestamp = System.currentTimeMillis();
                result.average = activity.midCount;
                // The zero check avoids dividing by zero. Example: elapsedCount 3, resetCount 1
                // and highCount 12 give 25 and 8.
                if (activity.highCount != 0) {
                    result.firstPercent = activity.elapsedCount * 100 / activity.highCount;
                    result.secondPercent = activity.resetCount * 100 / activity.highCount;
                } else {
                    result.firstPercent = 0;
                    result.secondPercent = 0;
                }
                // All five counters restart, including those this listener only reads, so the next
                // block starts from zero.
                activity.highCount = 0;
                activity.resetCount = 0;
                activity.elapsedCount = 0;
                activity.sampleCount = 0;
                activity.lowCount = 0;
                Message message = activity.handler.obtainMessage(3, result);
                activity.handler.sendMessage(message);
            }
            return;
        }
    }
}
