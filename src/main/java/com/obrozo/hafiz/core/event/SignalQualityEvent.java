package com.obrozo.hafiz.core.event;

/**
 * Poor-signal value from the headset (0 good .. 200 no contact).
 */
public class SignalQualityEvent {
    /**
     * Lower is better: 0 means good contact and 200 means none.
     */
    public final short quality;

    public SignalQualityEvent(short quality) {
        this.quality = quality;
    }
}
