package com.obrozo.hafiz.core.event;

/**
 * Seconds spent in the current training mode.
 */
public class TimerEvent {
    /**
     * The training mode these seconds belong to; seconds count per mode.
     */
    public final int mode;
    public final int seconds;

    public TimerEvent(int mode, int seconds) {
        this.mode = mode;
        this.seconds = seconds;
    }
}
