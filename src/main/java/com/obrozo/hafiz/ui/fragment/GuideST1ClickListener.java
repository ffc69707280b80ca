/*
 * Relays clicks on views bound for GuideST1Fragment to its onViewClicked, passing the clicked view
 * so the fragment can tell which control fired. Repeat clicks are filtered by Butter Knife's
 * debouncing, same as the other guide listeners.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to GuideST1Fragment.onViewClicked
 */
class GuideST1ClickListener extends DebouncingOnClickListener {
    final GuideST1Fragment$$ViewBinder binder;
    final GuideST1Fragment fragment;

    GuideST1ClickListener(GuideST1Fragment$$ViewBinder viewBinder, GuideST1Fragment guidest1fragment) {
        super();
        binder = viewBinder;
        fragment = guidest1fragment;
    }

    @Override
    public void doClick(android.view.View view) {
        fragment.onViewClicked(view);
    }
}
