/*
 * Passes each click that ButterKnife's debouncing lets through to GuideST5Fragment.onViewClicked,
 * which decides what to do from the clicked view.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideST5ButtonClickListener extends DebouncingOnClickListener {

    final GuideST5Fragment fragment;
    final GuideST5Fragment$$ViewBinder binder;

    GuideST5ButtonClickListener(GuideST5Fragment$$ViewBinder binder, GuideST5Fragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        // The clicked view is passed on unchanged so the fragment can branch on its id.
        fragment.onViewClicked(p0);
    }
}
