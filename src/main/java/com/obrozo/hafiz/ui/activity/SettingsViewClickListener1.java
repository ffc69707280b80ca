/*
 * ButterKnife click listener for a settings screen view. Its debouncing base drops clicks that
 * come before its posted re-enable has run.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsViewClickListener1 extends DebouncingOnClickListener {
    final StudyTrainerSettingsActivity$$ViewBinder binder;
    final StudyTrainerSettingsActivity activity;

    SettingsViewClickListener1(StudyTrainerSettingsActivity$$ViewBinder activity, StudyTrainerSettingsActivity studyTrainerSettingsActivity) {
        this.binder = activity;
        this.activity = studyTrainerSettingsActivity;
    }

    @Override
    public void doClick(View view) {
        // Passes the clicked view to the settings activity, whose onViewClicked chooses the
        // action.
        this.activity.onViewClicked(view);
    }
}
