/*
 * ButterKnife-style listener that sends each accepted tap to onViewClicked on the activity. The
 * debouncing parent ignores rapid duplicates.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StudyTrainerClickListener4 extends DebouncingOnClickListener {
    final StudyTrainerActivity$$ViewBinder binder;
    final StudyTrainerActivity activity;

    StudyTrainerClickListener4(StudyTrainerActivity$$ViewBinder binder, StudyTrainerActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        this.activity.onViewClicked(p0);
    }
}
