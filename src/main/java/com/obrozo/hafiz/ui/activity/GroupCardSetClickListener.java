/*
 * Routes a debounced set-group click to GroupCardActivity.onViewClicked, handing over the clicked
 * view so the activity can pick the matching action.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupCardSetClickListener extends DebouncingOnClickListener {
    final GroupCardActivity$$ViewBinder binder;
    final GroupCardActivity target;

    GroupCardSetClickListener(GroupCardActivity$$ViewBinder binder, GroupCardActivity groupCardActivity) {
        this.binder = binder;
        this.target = groupCardActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
