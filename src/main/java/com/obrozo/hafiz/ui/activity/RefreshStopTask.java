/*
 * Delayed task posted by GroupListRefreshListener that switches off the swipe-refresh spinner,
 * reaching the activity through the listener's field.
 */
package com.obrozo.hafiz.ui.activity;

class RefreshStopTask implements Runnable {
    final GroupListRefreshListener listener;

    RefreshStopTask(GroupListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.swipeRefresh.setRefreshing(false);
    }
}
