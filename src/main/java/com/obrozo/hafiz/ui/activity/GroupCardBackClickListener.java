/*
 * Passes a debounced back click to GroupCardActivity.onViewClicked with the clicked view, so the
 * activity can branch on which control was pressed.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupCardBackClickListener extends DebouncingOnClickListener {
    final GroupCardActivity$$ViewBinder binder;
    final GroupCardActivity target;

    GroupCardBackClickListener(GroupCardActivity$$ViewBinder binder, GroupCardActivity groupCardActivity) {
        this.binder = binder;
        this.target = groupCardActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
