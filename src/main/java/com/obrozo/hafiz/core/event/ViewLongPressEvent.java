package com.obrozo.hafiz.core.event;

/**
 * A long press asking for a report preview.
 */
public class ViewLongPressEvent {
    /**
     * Where the long press came from; fixed once the event is built.
     */
    public final String source;

    public ViewLongPressEvent(String source) {
        this.source = source;
    }
}
