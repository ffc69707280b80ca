/*
 * Butter Knife debouncing listener that forwards accepted clicks to CreateAccountActivity.onClick,
 * ignoring which view was clicked; clicks arriving too close together are dropped by the base
 * class.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateAccountClickListener extends DebouncingOnClickListener {
    final CreateAccountActivity$$ViewBinder binder;
    final CreateAccountActivity activity;

    CreateAccountClickListener(CreateAccountActivity$$ViewBinder binder, CreateAccountActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
