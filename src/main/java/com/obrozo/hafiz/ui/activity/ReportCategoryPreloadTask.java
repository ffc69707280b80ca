/*
 * Fills the report activity's per-category average durations for its session. It runs three
 * queries to SprintDataManager for each of the sound, people and energy categories, one per level
 * from 1 to 3, and writes the results straight into activity fields. Each category has its own
 * loaded flag, so running the task again skips the categories already filled.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;

class ReportCategoryPreloadTask implements Runnable {
    final StudyTrainerReportActivity activity;

    ReportCategoryPreloadTask(StudyTrainerReportActivity studyTrainerReportActivity) {
        this.activity = studyTrainerReportActivity;
    }

    @Override
    public void run() {
        // The flag is set only after all three totals are assigned, so if a query throws, the
        // category stays unloaded and a later run queries it again.
        if (!this.activity.soundLoaded) {
            this.activity.lowTotal = SprintDataManager.getAverageDuration(this.activity.sessionId, "sound", 1);
            this.activity.mediumTotal = SprintDataManager.getAverageDuration(this.activity.sessionId, "sound", 2);
            this.activity.highTotal = SprintDataManager.getAverageDuration(this.activity.sessionId, "sound", 3);
            this.activity.soundLoaded = true;
        }
        // A one-millisecond pause between categories; an interrupt is printed and ignored, and
        // loading carries on.
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!this.activity.peopleLoaded) {
            this.activity.aloneTotal = SprintDataManager.getAverageDuration(this.activity.sessionId, "people", 1);
            this.activity.buddyTotal = SprintDataManager.getAverageDuration(this.activity.sessionId, "people", 2);
            this.activity.groupTotal = SprintDataManager.getAverageDuration(this.activity.sessionId, "people", 3);
            this.activity.peopleLoaded = true;
        }
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!this.activity.energyLoaded) {
            this.activity.highEnergyTotal = SprintDataManager.getAverageDuration(this.activity.sessionId, "energy", 1);
            this.activity.normalTotal = SprintDataManager.getAverageDuration(this.activity.sessionId, "energy", 2);
            this.activity.tiredTotal = SprintDataManager.getAverageDuration(this.activity.sessionId, "energy", 3);
            this.activity.energyLoaded = true;
        }
    }
}
