/*
 * Runnable that shows the activity's relax level as a percentage. It uses the event's percent to
 * choose the prompt: below 100 asks the user to keep relaxing, and 100 or more invites a tap to
 * work and dims the controls.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.event.MeditationPercentEvent;

class RelaxLevelUpdater implements Runnable {
    final StudyTrainerActivity activity;
    final MeditationPercentEvent status;

    RelaxLevelUpdater(StudyTrainerActivity activity, MeditationPercentEvent status) {
        this.activity = activity;
        this.status = status;
    }

    public void run() {
        // The text shows activity.relaxLevel, not status.percent, so the two can differ if
        // relaxLevel is updated elsewhere.
        activity.tvRelax.setText(activity.getString(R.string.relax_level) + "\n" + activity.relaxLevel + "%");

        if (status.percent < 100) {
            activity.tvName.setText(R.string.relax_until_100);
        } else {
            activity.tvName.setText(R.string.tap_circle_to_work);
            activity.dimControls();
        }
    }
}
