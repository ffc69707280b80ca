/*
 * Applies a companion-count choice from a value picker. It sets the matching icon and stores the
 * level in PomoInfo.people, then either labels the view or records an EnvData row, and always
 * calls checkReady afterwards.
 */
package com.obrozo.hafiz.ui.activity;

import android.graphics.drawable.Drawable;

import com.obrozo.hafiz.modules.common.UiResources;
import com.obrozo.hafiz.modules.database.calibration.EnvDataManager;
import com.obrozo.hafiz.modules.model.EnvData;
import com.obrozo.hafiz.modules.model.PomoInfo;
import com.obrozo.hafiz.modules.widget.ValueSelectionListener;

class PeopleSelectListener implements ValueSelectionListener {
    final StudyTrainerActivity activity;
    final String[] labels;

    PeopleSelectListener(StudyTrainerActivity studyTrainerActivity, String[] strArr) {
        this.activity = studyTrainerActivity;
        this.labels = strArr;
    }

    @Override
    public void onItemSelected(int value) {
        // The picker gives a zero-based index while levels start at one, so index 2 stores level 3
        // and shows its icon.
        Drawable img = this.activity.getResources().getDrawable(UiResources.getCompanionIcon(value + 1));
        this.activity.tvPeople.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        PomoInfo.people = value + 1;
        // Mode -1 only updates the label. In any other mode a row with the current time and the
        // current location, sound, people and energy values is inserted.
        if (PomoInfo.training_mode == -1) {
            this.activity.tvPeople.setText(this.labels[value]);
        } else {
            EnvDataManager.insertEnvData(this.activity.contentResolver, new EnvData(System.currentTimeMillis(), PomoInfo.location, PomoInfo.sound, PomoInfo.people, PomoInfo.energy));
        }
        this.activity.checkReady();
    }
}
