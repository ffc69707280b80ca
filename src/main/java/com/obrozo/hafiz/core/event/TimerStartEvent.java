package com.obrozo.hafiz.core.event;

/**
 * Starts the one-second session timer.
 */
public class TimerStartEvent {
}
