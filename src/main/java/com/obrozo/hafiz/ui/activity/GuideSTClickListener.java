/*
 * Butter Knife click listener for GuideSTActivity. The debouncing base drops rapid repeat clicks,
 * and each accepted click goes to the activity's onViewClicked with the view.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideSTClickListener extends DebouncingOnClickListener {
    final GuideSTActivity$$ViewBinder binder;
    final GuideSTActivity activity;

    GuideSTClickListener(GuideSTActivity$$ViewBinder binder, GuideSTActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
