/*
 * Applies an EffectivenessEvent value to the fragment's views. It ends any analyzing phase, then
 * writes the value in large centred text into tvEffectiveness when the state handler's level is 1,
 * or into tvTracker otherwise. Finally it picks an activityMeasure background from the band the
 * value falls in.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.Gravity;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.event.EffectivenessEvent;

class EffectivenessUpdater implements Runnable {
    final HomeFragment fragment;
    final EffectivenessEvent state;

    EffectivenessUpdater(HomeFragment fragment, EffectivenessEvent state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        // The flag is cleared, and pending uiHandler messages with what-code 4 are removed, only
        // on the first update that finds analyzing still set.
        if (fragment.analyzing) {
            fragment.analyzing = false;
            fragment.uiHandler.removeMessages(4);
        }
        if (fragment.stateHandler.getLevel() == 1) {
            fragment.setScaledTextSize(fragment.tvEffectiveness, 70);
            fragment.tvEffectiveness.setGravity(Gravity.CENTER);
            fragment.tvEffectiveness.setText(String.valueOf(state.value));

            // The rest tip takes priority over the value. When rest is not active and the value is
            // below 58, tvName keeps its previous text.
            if (fragment.restActive) {
                fragment.tvName.setText(R.string.rest_tips);
            } else if (state.value >= 80) {
                fragment.tvName.setText(R.string.keep_going);
            } else if (state.value >= 58) {
                fragment.tvName.setText(R.string.keep_going);
            }
        } else {
            fragment.setScaledTextSize(fragment.tvTracker, 70);
            fragment.tvTracker.setGravity(Gravity.CENTER);
            fragment.tvTracker.setText(String.valueOf(state.value));
        }
        // Bands are checked from the top, so each value takes the first threshold it meets. For
        // example, 95 gives bg95, 72 gives bg75, and 9 or any negative value gives bg05.
        if (state.value >= 90) {
            fragment.activityMeasure.setBackgroundResource(R.mipmap.bg95);
        } else if (state.value >= 70) {
            fragment.activityMeasure.setBackgroundResource(R.mipmap.bg75);
        } else if (state.value >= 50) {
            fragment.activityMeasure.setBackgroundResource(R.mipmap.bg55);
        } else if (state.value >= 30) {
            fragment.activityMeasure.setBackgroundResource(R.mipmap.bg35);
        } else if (state.value >= 10) {
            fragment.activityMeasure.setBackgroundResource(R.mipmap.bg15);
        } else {
            fragment.activityMeasure.setBackgroundResource(R.mipmap.bg05);
        }
    }
}
