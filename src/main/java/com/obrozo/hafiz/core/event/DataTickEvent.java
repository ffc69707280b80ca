package com.obrozo.hafiz.core.event;

/**
 * One second of a timed session has passed.
 */
public class DataTickEvent {
}
