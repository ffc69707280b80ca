/*
 * Debounced click listener forwarding each accepted click to
 * StudyTrainerReportActivity.onViewClicked; it also keeps the binder reference it was built with.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportClickListener2 extends DebouncingOnClickListener {
    final StudyTrainerReportActivity$$ViewBinder binder;
    final StudyTrainerReportActivity activity;

    ReportClickListener2(StudyTrainerReportActivity$$ViewBinder binder,
                         StudyTrainerReportActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
