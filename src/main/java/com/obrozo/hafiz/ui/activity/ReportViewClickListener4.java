/*
 * Routes a debounced click on a report screen view to the activity. The ButterKnife base swallows
 * repeat clicks until its posted re-enable runs.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportViewClickListener4 extends DebouncingOnClickListener {
    final StudyTrainerReportActivity$$ViewBinder binder;
    final StudyTrainerReportActivity activity;

    ReportViewClickListener4(StudyTrainerReportActivity$$ViewBinder activity, StudyTrainerReportActivity studyTrainerReportActivity) {
        this.binder = activity;
        this.activity = studyTrainerReportActivity;
    }

    @Override
    public void doClick(View view) {
        // The activity's onViewClicked receives the view and decides the action.
        this.activity.onViewClicked(view);
    }
}
