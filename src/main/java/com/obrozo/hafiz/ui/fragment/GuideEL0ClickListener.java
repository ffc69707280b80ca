/*
 * Relays clicks on views bound for GuideEL0Fragment to its onViewClicked, passing the clicked view
 * so the fragment can tell which control fired. Repeat clicks are filtered by Butter Knife's
 * debouncing.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *  Forwards clicks to GuideEL0Fragment.onViewClicked
 */

class GuideEL0ClickListener extends DebouncingOnClickListener {
    final GuideEL0Fragment$$ViewBinder binder;
    final GuideEL0Fragment fragment;

    GuideEL0ClickListener(GuideEL0Fragment$$ViewBinder viewBinder, GuideEL0Fragment guideel0fragment) {
        super();
        binder = viewBinder;
        fragment = guideel0fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
