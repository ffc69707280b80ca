/*
 * Relays clicks on views bound for GuideEL3Fragment to its onViewClicked, passing the clicked view
 * so the fragment can tell which control fired. Repeat clicks are filtered by Butter Knife's
 * debouncing.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *  Forwards clicks to GuideEL3Fragment.onViewClicked
 */
class GuideEL3ClickListener extends DebouncingOnClickListener {
    final GuideEL3Fragment$$ViewBinder binder;
    final GuideEL3Fragment fragment;

    GuideEL3ClickListener(GuideEL3Fragment$$ViewBinder viewBinder, GuideEL3Fragment guideel3fragment) {
        super();
        binder = viewBinder;
        fragment = guideel3fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
