package com.obrozo.hafiz.ui.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.obrozo.hafiz.modules.common.UiResources;
import com.obrozo.hafiz.modules.database.calibration.EnvDataManager;
import com.obrozo.hafiz.modules.model.EnvData;
import com.obrozo.hafiz.modules.model.PomoInfo;
import com.obrozo.hafiz.modules.widget.ValueSelectionListener;

/**
 * Reacts to a location pick from the value selector. It sets the location icon and stores the
 * location in PomoInfo. Before a training mode is chosen, the label is updated; after that, an
 * environment snapshot is saved. Either way it finishes by calling checkReady.
 */
class LocationSelectListener implements ValueSelectionListener {
    final StudyTrainerActivity activity;
    final String[] names;

    LocationSelectListener(StudyTrainerActivity activity, String[] names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public void onLocationSelected(int selected) {
        Resources res = activity.getResources();

        // The selector is 0-based and locations are 1-based. For example, a selection of 0 stores
        // location 1 and shows names[0].
        int index = selected + 1;

        Drawable drawable = res.getDrawable(UiResources.getLocationIcon(index));
        activity.tvLocation.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        PomoInfo.location = index;

        // -1: no training mode chosen yet
        if (PomoInfo.training_mode == -1) {
            activity.tvLocation.setText(names[selected]);
        } else {
            EnvData data = new EnvData(System.currentTimeMillis(), PomoInfo.location, PomoInfo.sound, PomoInfo.people, PomoInfo.energy);
            EnvDataManager.insertEnvData(activity.contentResolver, data);
        }

        activity.checkReady();
    }
}
