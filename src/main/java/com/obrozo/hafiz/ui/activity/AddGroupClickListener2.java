/*
 * Passes a debounced click to AddGroupActivity.onClick along with the clicked view, so the
 * activity can tell which control fired.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddGroupClickListener2 extends DebouncingOnClickListener {
    final AddGroupActivity$$ViewBinder binder;
    final AddGroupActivity target;

    AddGroupClickListener2(AddGroupActivity$$ViewBinder binder, AddGroupActivity addGroupActivity) {
        this.binder = binder;
        this.target = addGroupActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
