package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards view clicks to the journal report activity.
 */
class JournalReportClickListener2 extends DebouncingOnClickListener {
    final StudyTrainerJournalReportActivity$$ViewBinder binder;
    final StudyTrainerJournalReportActivity activity;

    JournalReportClickListener2(StudyTrainerJournalReportActivity$$ViewBinder binder,
                                StudyTrainerJournalReportActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
