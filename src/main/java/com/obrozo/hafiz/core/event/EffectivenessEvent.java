/*
 * Immutable holder of one int; no range check is applied.
 */
package com.obrozo.hafiz.core.event;

/**
 * Learning effectiveness in percent.
 */
public class EffectivenessEvent {
    public final int value;

    public EffectivenessEvent(int value) {
        this.value = value;
    }
}
