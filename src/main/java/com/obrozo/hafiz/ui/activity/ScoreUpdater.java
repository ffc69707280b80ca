/*
 * Runnable carrying a ScoreData for StudyTrainerActivity; running it reads the score field and
 * changes no view or state.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.core.event.ScoreData;

class ScoreUpdater implements Runnable {
    final StudyTrainerActivity activity;
    final ScoreData data;

    ScoreUpdater(StudyTrainerActivity activity, ScoreData data) {
        this.activity = activity;
        this.data = data;
    }

    public void run() {
        int score = data.score;
    }
}
