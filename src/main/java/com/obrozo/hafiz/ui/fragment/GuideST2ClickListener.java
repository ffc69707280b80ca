/*
 * Passes each click that ButterKnife's debouncing lets through to GuideST2Fragment.onViewClicked,
 * which decides what to do from the clicked view.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideST2ClickListener extends DebouncingOnClickListener {

    final GuideST2Fragment fragment;
    final GuideST2Fragment$$ViewBinder binder;

    GuideST2ClickListener(GuideST2Fragment$$ViewBinder binder, GuideST2Fragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        // The clicked view is passed on unchanged so the fragment can branch on its id.
        fragment.onViewClicked(p0);
    }
}
