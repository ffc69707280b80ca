package com.obrozo.hafiz.core.event;

/**
 * eSense meditation value from the headset.
 */
public class MeditationEvent {
    /**
     * Stored as a short, as the headset reports it; no range check here.
     */
    public final short value;

    public MeditationEvent(short value) {
        this.value = value;
    }
}
