/*
 * Forwards debounced clicks on its bound report view to the activity's onViewClicked, which takes
 * no argument, so the clicked view is not passed on.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportViewClickListener extends DebouncingOnClickListener {


    final STReportActivity$$ViewBinder binder;
    final STReportActivity activity;

    ReportViewClickListener(STReportActivity$$ViewBinder binder, STReportActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }


    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }


}
