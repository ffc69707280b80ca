package com.obrozo.hafiz.core.event.algo;

/**
 * Appreciation index from the algorithm.
 */
public class APEvent {
    /**
     * Raw index value; AlgoData's percents count indices of 3 or more and 4 or more.
     */
    public final int value;

    public APEvent(int value) {
        this.value = value;
    }
}
