/*
 * Sends a debounced click on a group card view to GroupCardActivity.onViewClicked, passing the
 * view so the activity can decide what the click means.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupCardViewClickListener extends DebouncingOnClickListener {
    final GroupCardActivity$$ViewBinder binder;
    final GroupCardActivity target;

    GroupCardViewClickListener(GroupCardActivity$$ViewBinder binder, GroupCardActivity groupCardActivity) {
        this.binder = binder;
        this.target = groupCardActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
