/*
 * Debounced click handler that forwards a tap to CreateAccountFragment.onFemaleClick. The base
 * class ignores further clicks until the main thread runs the reset it posts after an accepted
 * click.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FemaleClickListener extends DebouncingOnClickListener {
    final CreateAccountFragment$$ViewBinder binder;
    final CreateAccountFragment fragment;

    FemaleClickListener(CreateAccountFragment$$ViewBinder binder, CreateAccountFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onFemaleClick();
    }
}
