package com.obrozo.hafiz.core.event.algo;

/**
 * Signal quality from the algorithm.
 */
public class AlgoSQEvent {
    /**
     * The algorithm's own quality, distinct from the headset's poor-signal value in
     * SignalQualityEvent.
     */
    public final int value;

    public AlgoSQEvent(int value) {
        this.value = value;
    }
}
