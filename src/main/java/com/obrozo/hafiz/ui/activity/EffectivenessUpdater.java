/*
 * Runnable that shows a new effectiveness score on StudyTrainerActivity. It ends the analyzing
 * animation loop, then writes the score in large centred text. The score picks the background and
 * the prompt, unless the user is resting.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.TypedValue;
import android.view.Gravity;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.event.EffectivenessEvent;

class EffectivenessUpdater implements Runnable {
    final StudyTrainerActivity activity;
    final EffectivenessEvent result;

    EffectivenessUpdater(StudyTrainerActivity activity, EffectivenessEvent result) {
        this.activity = activity;
        this.result = result;
    }

    public void run() {
        // Clearing the flag and removing message 4 together stops StudyHandler's loop. That loop
        // re-posts 4 only while analyzing is true.
        if (activity.analyzing) {
            activity.analyzing = false;
            // 4: the analyzing animation message
            activity.stateHandler.removeMessages(4);
        }

        activity.tvEffectiveness.setTextSize(TypedValue.COMPLEX_UNIT_SP, 70);
        activity.tvEffectiveness.setGravity(Gravity.CENTER);
        activity.tvEffectiveness.setText(String.valueOf(result.effectiveness));

        // Resting takes precedence: the rest tip is shown and the background is left alone.
        // Otherwise, 85 gives bg_1, 70 gives bg_2, and 40 gives bg_3 with tvName unchanged.
        if (activity.resting) {
            activity.tvName.setText(R.string.rest_tips);
        } else if (result.effectiveness >= 80) {
            activity.llApp.setBackgroundResource(R.mipmap.bg_1);
            activity.tvName.setText(R.string.keep_going);
        } else if (result.effectiveness >= 58) {
            activity.llApp.setBackgroundResource(R.mipmap.bg_2);
            activity.tvName.setText(R.string.keep_going);
        } else {
            activity.llApp.setBackgroundResource(R.mipmap.bg_3);
        }
    }
}
