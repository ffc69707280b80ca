/*
 * Another debouncing Butter Knife binding for HomeActivity. Repeated taps are filtered, and each
 * accepted click is passed with its view to the same onClick method.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeOnClickListenerAlt extends DebouncingOnClickListener {
    final HomeActivity$$ViewBinder binder;
    final HomeActivity activity;

    HomeOnClickListenerAlt(HomeActivity$$ViewBinder binder, HomeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
