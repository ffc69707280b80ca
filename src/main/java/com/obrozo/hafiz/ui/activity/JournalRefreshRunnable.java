/*
 * Turns off the journal list's refresh spinner, reaching the activity through the listener that
 * posted it.
 */
package com.obrozo.hafiz.ui.activity;

class JournalRefreshRunnable implements Runnable {
    final JournalRefreshListener refreshListener;

    JournalRefreshRunnable(JournalRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        this.refreshListener.activity.swipeRefresh.setRefreshing(false);
    }
}
