package com.obrozo.hafiz.core.event.algo;

/**
 * Attention index from the algorithm.
 */
public class ATTEvent {
    /**
     * The attention index as the algorithm reports it, unscaled and unchecked.
     */
    public final int value;

    public ATTEvent(int value) {
        this.value = value;
    }
}
