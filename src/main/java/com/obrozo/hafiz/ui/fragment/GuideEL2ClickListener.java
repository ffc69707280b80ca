/*
 * Relays clicks on views bound for GuideEL2Fragment to its onViewClicked, passing the clicked view
 * so the fragment can tell which control fired. Repeat clicks are filtered by Butter Knife's
 * debouncing.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *  Forwards clicks to GuideEL2Fragment.onViewClicked
 */
class GuideEL2ClickListener extends DebouncingOnClickListener {
    final GuideEL2Fragment$$ViewBinder binder;
    final GuideEL2Fragment fragment;

    GuideEL2ClickListener(GuideEL2Fragment$$ViewBinder viewBinder, GuideEL2Fragment guideel2fragment) {
        super();
        binder = viewBinder;
        fragment = guideel2fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
