/*
 * Butter Knife debouncing click listener for HomeActivity that calls onTrainer on each accepted
 * click. Unlike the other home click listeners, it does not pass on which view was clicked.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrainerClickListener extends DebouncingOnClickListener {
    final HomeActivity$$ViewBinder binder;
    final HomeActivity activity;

    TrainerClickListener(HomeActivity$$ViewBinder binder, HomeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTrainer();
    }
}
