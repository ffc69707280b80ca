/*
 * Relays debounced clicks on its bound view to UserFragment.onClick, passing the view so the
 * fragment can branch on which control was pressed.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *  Forwards clicks to UserFragment.onClick
 */
class UserClickListener6 extends DebouncingOnClickListener {
    final UserFragment$$ViewBinder binder;
    final UserFragment fragment;

    UserClickListener6(UserFragment$$ViewBinder viewBinder, UserFragment userfragment) {
        super();
        binder = viewBinder;
        fragment = userfragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
