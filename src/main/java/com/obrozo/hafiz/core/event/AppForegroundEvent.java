package com.obrozo.hafiz.core.event;

/**
 * The app went to the background (true) or came back (false).
 */
public class AppForegroundEvent {
    /**
     * Note the inverted sense: true means background, false means foreground.
     */
    public final boolean background;

    public AppForegroundEvent(boolean background) {
        this.background = background;
    }
}
