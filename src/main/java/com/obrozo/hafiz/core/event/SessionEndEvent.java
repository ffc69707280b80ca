package com.obrozo.hafiz.core.event;

/**
 * The planned session time is over.
 */
public class SessionEndEvent {
}
