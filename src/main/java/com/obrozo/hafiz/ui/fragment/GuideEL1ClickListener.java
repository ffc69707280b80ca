/*
 * Relays clicks on views bound for GuideEL1Fragment to its onViewClicked, passing the clicked view
 * so the fragment can tell which control fired. Repeat clicks are filtered by Butter Knife's
 * debouncing.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to GuideEL1Fragment.onViewClicked
 */
class GuideEL1ClickListener extends DebouncingOnClickListener {
    final GuideEL1Fragment$$ViewBinder binder;
    final GuideEL1Fragment fragment;

    GuideEL1ClickListener(GuideEL1Fragment$$ViewBinder viewBinder, GuideEL1Fragment guideel1fragment) {
        super();
        binder = viewBinder;
        fragment = guideel1fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
