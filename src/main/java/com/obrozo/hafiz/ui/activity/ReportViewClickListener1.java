/*
 * ButterKnife click listener for a report screen view. Its debouncing base drops clicks that
 * arrive before its posted re-enable runs.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportViewClickListener1 extends DebouncingOnClickListener {
    final StudyTrainerReportActivity$$ViewBinder binder;
    final StudyTrainerReportActivity activity;

    ReportViewClickListener1(StudyTrainerReportActivity$$ViewBinder activity, StudyTrainerReportActivity studyTrainerReportActivity) {
        this.binder = activity;
        this.activity = studyTrainerReportActivity;
    }

    @Override
    public void doClick(View view) {
        // Passes the clicked view to the activity, whose onViewClicked decides what happens.
        this.activity.onViewClicked(view);
    }
}
