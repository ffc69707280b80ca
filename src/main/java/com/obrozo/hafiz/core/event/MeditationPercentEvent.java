package com.obrozo.hafiz.core.event;

/**
 * Progress of a relax phase in percent.
 */
public class MeditationPercentEvent {
    /**
     * Percent of the relax phase done; not clamped to 0..100 here.
     */
    public final int percent;

    public MeditationPercentEvent(int percent) {
        this.percent = percent;
    }
}
