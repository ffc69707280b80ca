/*
 * Forwards debounced clicks on the guide's skip control to the activity's onViewClicked, passing
 * the clicked view; ButterKnife's base class drops rapid repeat clicks.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideSkipClickListener extends DebouncingOnClickListener {

    final STGuideActivity$$ViewBinder binder;
    final STGuideActivity activity;

    GuideSkipClickListener(STGuideActivity$$ViewBinder binder, STGuideActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
