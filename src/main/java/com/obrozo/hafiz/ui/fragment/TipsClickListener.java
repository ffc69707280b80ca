/*
 * Relays debounced clicks on the bound view to TipsFragment.onViewClicked. The clicked view is not
 * passed on, so the fragment cannot tell which view fired.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to TipsFragment.onViewClicked
 */
class TipsClickListener extends DebouncingOnClickListener {
    final TipsFragment$$ViewBinder binder;
    final TipsFragment fragment;

    TipsClickListener(TipsFragment$$ViewBinder viewBinder, TipsFragment tipsFragment) {
        super();
        binder = viewBinder;
        fragment = tipsFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked();
    }
}
