/*
 * Debounced click listener: each tap that passes the base class's repeat-tap filter is handed,
 * with its view, to StudyTrainerActivity.onViewClicked, the one handler shared by every listener
 * of this kind.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StudyTrainerClickListener7 extends DebouncingOnClickListener {
    final StudyTrainerActivity$$ViewBinder binder;
    final StudyTrainerActivity activity;

    StudyTrainerClickListener7(StudyTrainerActivity$$ViewBinder studyTrainerActivity$$ViewBinder, StudyTrainerActivity studyTrainerActivity) {
        this.binder = studyTrainerActivity$$ViewBinder;
        this.activity = studyTrainerActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
