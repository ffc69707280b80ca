package com.obrozo.hafiz.core.event;

/**
 * Session score.
 */
public class ScoreData {
    public final int score;

    public ScoreData(int score) {
        this.score = score;
    }
}
