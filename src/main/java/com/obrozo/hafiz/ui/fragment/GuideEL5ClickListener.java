/*
 * Relays clicks on views bound for GuideEL5Fragment to its onViewClicked, passing the clicked view
 * so the fragment can tell which control fired. Repeat clicks are filtered by Butter Knife's
 * debouncing.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *  Forwards clicks to GuideEL5Fragment.onViewClicked
 */
class GuideEL5ClickListener extends DebouncingOnClickListener {
    final GuideEL5Fragment$$ViewBinder binder;
    final GuideEL5Fragment fragment;

    GuideEL5ClickListener(GuideEL5Fragment$$ViewBinder viewBinder, GuideEL5Fragment guideel5fragment) {
        super();
        binder = viewBinder;
        fragment = guideel5fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
