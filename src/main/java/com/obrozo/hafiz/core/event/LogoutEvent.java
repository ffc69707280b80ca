package com.obrozo.hafiz.core.event;

/**
 * Posted on logout and when the stored tips change.
 */
public class LogoutEvent {

    /**
     * Posted when tips earned by high-effectiveness sessions were stored.
     */
    public static class LogoutCallEvent {
    }
}
