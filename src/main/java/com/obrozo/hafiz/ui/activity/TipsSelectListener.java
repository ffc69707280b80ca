/*
 * Shows the label for the chosen tip index and stores that index plus one in PomoInfo.energy, so
 * index 2 stores 3. No icon change, database row or readiness check follows.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.modules.model.PomoInfo;
import com.obrozo.hafiz.modules.widget.ValueSelectionListener;

class TipsSelectListener implements ValueSelectionListener {
    final StudyTrainerActivity activity;
    final String[] labels;

    TipsSelectListener(StudyTrainerActivity studyTrainerActivity, String[] strArr) {
        this.activity = studyTrainerActivity;
        this.labels = strArr;
    }

    @Override
    public void onItemSelected(int value) {
        this.activity.tvTips.setText(this.labels[value]);
        PomoInfo.energy = value + 1;
    }
}
