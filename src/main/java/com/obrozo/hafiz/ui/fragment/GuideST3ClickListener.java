/*
 * Passes each click that ButterKnife's debouncing lets through to GuideST3Fragment.onViewClicked,
 * which decides what to do from the clicked view.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideST3ClickListener extends DebouncingOnClickListener {

    final GuideST3Fragment fragment;
    final GuideST3Fragment$$ViewBinder binder;

    GuideST3ClickListener(GuideST3Fragment$$ViewBinder binder, GuideST3Fragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        // The clicked view is passed on unchanged so the fragment can branch on its id.
        fragment.onViewClicked(p0);
    }
}
