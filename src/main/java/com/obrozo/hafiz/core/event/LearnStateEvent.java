package com.obrozo.hafiz.core.event;

/**
 * Attention grade of the latest sample (0..5).
 */
public class LearnStateEvent {
    /**
     * Grade 0..5 per the class comment; the constructor does not check the range.
     */
    public final int value;

    public LearnStateEvent(int value) {
        this.value = value;
    }
}
