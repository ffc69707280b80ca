/*
 * Second Butter Knife click binding for GroupListActivity. It routes to the same onViewClicked as
 * the other group-list listener, so the activity tells the views apart by the view it receives.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupListSecondClickListener extends DebouncingOnClickListener {
    final GroupListActivity$$ViewBinder binder;
    final GroupListActivity activity;

    GroupListSecondClickListener(GroupListActivity$$ViewBinder binder, GroupListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
