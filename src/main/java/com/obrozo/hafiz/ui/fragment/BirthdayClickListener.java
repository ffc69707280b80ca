/*
 * Forwards a click on the birthday control to CreateAccountFragment.onBirthday. Butter Knife's
 * DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a quick double tap
 * does not fire it twice.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *  Listener of Birthday
 */
class BirthdayClickListener extends DebouncingOnClickListener {
    final CreateAccountFragment$$ViewBinder binder;
    final CreateAccountFragment fragment;

    BirthdayClickListener(CreateAccountFragment$$ViewBinder viewBinder, CreateAccountFragment createaccountfragment) {
        super();
        binder = viewBinder;
        fragment = createaccountfragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onBirthday();
    }
}
