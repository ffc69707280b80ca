/*
 * Relays debounced clicks on its bound view to UserFragment.onViewClicked. Unlike the onClick
 * relays, it does not pass the view, so that method cannot tell which control fired.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *  Forwards clicks to UserFragment.onViewClicked
 */
class UserViewClickListener extends DebouncingOnClickListener {
    final UserFragment$$ViewBinder binder;
    final UserFragment fragment;

    UserViewClickListener(UserFragment$$ViewBinder viewBinder, UserFragment userfragment) {
        super();
        binder = viewBinder;
        fragment = userfragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked();
    }
}
