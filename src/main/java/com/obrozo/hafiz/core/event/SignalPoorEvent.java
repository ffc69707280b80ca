package com.obrozo.hafiz.core.event;

/**
 * The algorithm stopped for poor signal.
 */
public class SignalPoorEvent {
}
