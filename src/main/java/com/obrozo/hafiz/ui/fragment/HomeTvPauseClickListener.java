/*
 * Passes each click that ButterKnife's debouncing lets through to HomeFragment.onViewClicked,
 * which branches on the clicked view.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeTvPauseClickListener extends DebouncingOnClickListener {

    final HomeFragment fragment;
    final HomeFragment$$ViewBinder binder;

    HomeTvPauseClickListener(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        // The clicked view is passed on as received.
        fragment.onViewClicked(p0);
    }
}
