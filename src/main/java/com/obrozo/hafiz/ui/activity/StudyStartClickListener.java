/*
 * Forwards debounced clicks on the trainer's start control to the activity's onViewClicked,
 * passing the clicked view so it can choose the action; ButterKnife's base class drops rapid
 * repeats.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StudyStartClickListener extends DebouncingOnClickListener {

    final StudyTrainerActivity$$ViewBinder binder;
    final StudyTrainerActivity activity;

    StudyStartClickListener(StudyTrainerActivity$$ViewBinder binder, StudyTrainerActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
