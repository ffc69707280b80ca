package com.obrozo.hafiz.ui.fragment;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.event.MeditationPercentEvent;

/**
 * Updates the fragment's relax display from a MeditationPercentEvent. tvRelax shows
 * fragment.effectiveness as a percentage, while only status.percent chooses the tvName prompt.
 */
class RelaxLevelUpdater implements Runnable {
    final HomeFragment fragment;
    final MeditationPercentEvent status;

    RelaxLevelUpdater(HomeFragment fragment, MeditationPercentEvent status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void run() {
        fragment.tvRelax.setText(fragment.getString(R.string.relax_level) + "\n" + fragment.effectiveness + "%");
        // Below 100, tvName shows relax_until_100. At 100 or above, it shows tap_circle_to_work
        // and the fragment's rest tips are shown.
        if (status.percent < 100) {
            fragment.tvName.setText(R.string.relax_until_100);
        } else {
            fragment.tvName.setText(R.string.tap_circle_to_work);
            fragment.showRestTips();
        }
    }
}
