package com.obrozo.AlgoSdk;

/**
 * Stand-in for the algorithm library's states and the reasons given with a pause or a stop (see
 * NskAlgoSdk). Only the constants the app reads.
 */
public enum NskAlgoState {
    NSK_ALGO_STATE_RUNNING(1),
    NSK_ALGO_STATE_COLLECTING_BASELINE_DATA(2),
    NSK_ALGO_STATE_PAUSE(3),
    NSK_ALGO_STATE_STOP(4),
    NSK_ALGO_STATE_UNINTIED(5),

    NSK_ALGO_REASON_BY_USER(1),
    NSK_ALGO_REASON_SIGNAL_QUALITY(2);

    public final int value;

    NskAlgoState(int value) {
        this.value = value;
    }
}
