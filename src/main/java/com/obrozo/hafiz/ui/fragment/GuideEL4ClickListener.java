/*
 * Relays clicks on views bound for GuideEL4Fragment to its onViewClicked, passing the clicked view
 * so the fragment can tell which control fired. Repeat clicks are filtered by Butter Knife's
 * debouncing.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to GuideEL4Fragment.onViewClicked
 */
class GuideEL4ClickListener extends DebouncingOnClickListener {
    final GuideEL4Fragment$$ViewBinder binder;
    final GuideEL4Fragment fragment;

    GuideEL4ClickListener(GuideEL4Fragment$$ViewBinder viewBinder, GuideEL4Fragment guideel4fragment) {
        super();
        binder = viewBinder;
        fragment = guideel4fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
