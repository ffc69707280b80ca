/*
 * Passes each click that ButterKnife's debouncing lets through to GuideST4Fragment.onViewClicked,
 * which decides what to do from the clicked view.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideST4ButtonClickListener extends DebouncingOnClickListener {

    final GuideST4Fragment fragment;
    final GuideST4Fragment$$ViewBinder binder;

    GuideST4ButtonClickListener(GuideST4Fragment$$ViewBinder binder, GuideST4Fragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        // The clicked view is passed on unchanged so the fragment can branch on its id.
        fragment.onViewClicked(p0);
    }
}
