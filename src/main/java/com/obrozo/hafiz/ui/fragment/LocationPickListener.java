/*
 * Applies a picked location. It shows the matching icon above tvLocation and stores the choice in
 * PomoInfo.location. It then either labels the view or records an EnvData snapshot, and ends by
 * asking the fragment to recheck readiness.
 */
package com.obrozo.hafiz.ui.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.obrozo.hafiz.modules.common.UiResources;
import com.obrozo.hafiz.modules.database.calibration.EnvDataManager;
import com.obrozo.hafiz.modules.model.EnvData;
import com.obrozo.hafiz.modules.model.PomoInfo;
import com.obrozo.hafiz.modules.stats.TagsStore;
import com.obrozo.hafiz.modules.widget.ValueSelectionListener;

class LocationPickListener implements ValueSelectionListener {
    final HomeFragment fragment;
    final String[] labels;

    LocationPickListener(HomeFragment fragment, String[] labels) {
        this.fragment = fragment;
        this.labels = labels;
    }

    @Override
    public void onValueSelected(int selection) {
        Resources resources = fragment.getResources();
        Drawable drawable;
        // The zero-based selection is shifted to a one-based code, so choice 0 becomes location 1
        // for both the icon and PomoInfo.
        drawable = resources.getDrawable(UiResources.getLocationIcon(selection + 1));
        fragment.tvLocation.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        PomoInfo.location = selection + 1;
        // With training_mode -1, only the label is shown. Otherwise, a timestamped EnvData of the
        // current location, sound, people and energy values is inserted through the content
        // resolver and applied to TagsStore.
        if (PomoInfo.training_mode == -1) {
            // labels is indexed by the unshifted selection, so it needs one entry per selectable
            // position.
            fragment.tvLocation.setText(labels[selection]);
        } else {
            EnvData envData = new EnvData(System.currentTimeMillis(),
                    PomoInfo.location, PomoInfo.sound, PomoInfo.people, PomoInfo.energy);
            EnvDataManager.insertEnvData(fragment.contentResolver, envData);
            TagsStore.applyEnvData(envData);
        }

        fragment.checkIsReady();
    }
}
