/*
 * Butter Knife click listener for GroupListActivity. The debouncing base class filters rapid
 * repeat clicks, and each accepted click goes to the activity's onViewClicked along with the
 * clicked view.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupListClickListener extends DebouncingOnClickListener {
    final GroupListActivity$$ViewBinder binder;
    final GroupListActivity activity;

    GroupListClickListener(GroupListActivity$$ViewBinder binder, GroupListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
