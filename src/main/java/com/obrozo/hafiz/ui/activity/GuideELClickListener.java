/*
 * Butter Knife click listener for GuideELActivity. The debouncing base filters rapid repeat
 * clicks, and each accepted click is forwarded to the activity's onViewClicked with the view.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideELClickListener extends DebouncingOnClickListener {
    final GuideELActivity$$ViewBinder binder;
    final GuideELActivity activity;

    GuideELClickListener(GuideELActivity$$ViewBinder binder, GuideELActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
