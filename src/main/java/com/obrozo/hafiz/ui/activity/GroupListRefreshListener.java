package com.obrozo.hafiz.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler: reloads the groups and ends the spinner after a delay.
 */
class GroupListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GroupListActivity activity;

    GroupListRefreshListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A pull reloads the groups; the refresh spinner stops 1000 ms after the pull.
        activity.loadGroups();
        activity.swipeRefresh.postDelayed(new RefreshStopTask(this), 1000);
    }
}
