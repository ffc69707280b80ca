package com.obrozo.hafiz.core.event;

/**
 * Upload progress text; finished when the whole round is done.
 */
public class StatusEvent {
    public final String message;
    /**
     * True only once the whole upload round is done, not per item.
     */
    public final boolean finished;
    public final boolean speedInfo;

    public StatusEvent(String message, boolean finished, boolean speedInfo) {
        this.message = message;
        this.finished = finished;
        this.speedInfo = speedInfo;
    }
}
