/*
 * Runnable that fills the journal report's averages from SprintDataManager. It covers three
 * groups, "sound", "people" and "energy", each queried for categories 1, 2 and 3 with the
 * activity's userKey. A per-group loaded flag makes each group load at most once per activity, so
 * a later run skips the groups already filled.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;

class JournalDataLoader implements Runnable {
    final StudyTrainerJournalReportActivity activity;

    JournalDataLoader(StudyTrainerJournalReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.soundLoaded) {
            activity.lowSoundCount = SprintDataManager.getAverageDuration(activity.userKey, "sound", 1);
            activity.mediumSoundCount = SprintDataManager.getAverageDuration(activity.userKey, "sound", 2);
            activity.highSoundCount = SprintDataManager.getAverageDuration(activity.userKey, "sound", 3);

            // The flag is set only after all three queries succeed. If one of them throws, the
            // group is retried on the next run.
            activity.soundLoaded = true;
        }

        if (!activity.peopleLoaded) {
            activity.aloneCount = SprintDataManager.getAverageDuration(activity.userKey, "people", 1);
            activity.buddyCount = SprintDataManager.getAverageDuration(activity.userKey, "people", 2);
            activity.groupCount = SprintDataManager.getAverageDuration(activity.userKey, "people", 3);

            activity.peopleLoaded = true;
        }

        if (!activity.energyLoaded) {
            activity.highEnergyCount = SprintDataManager.getAverageDuration(activity.userKey, "energy", 1);
            activity.normalEnergyCount = SprintDataManager.getAverageDuration(activity.userKey, "energy", 2);
            activity.tiredCount = SprintDataManager.getAverageDuration(activity.userKey, "energy", 3);

            activity.energyLoaded = true;
        }
    }
}
