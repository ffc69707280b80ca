/*
 * Sends a click on a view bound by ReportActivity$$ViewBinder to ReportActivity.onClick, which
 * decides by view. DebouncingOnClickListener ignores clicks that come before the previous one has
 * been handled.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportClickListenerOne extends DebouncingOnClickListener {
    final ReportActivity$$ViewBinder binder;
    final ReportActivity activity;
    ReportClickListenerOne(ReportActivity$$ViewBinder binder, ReportActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
