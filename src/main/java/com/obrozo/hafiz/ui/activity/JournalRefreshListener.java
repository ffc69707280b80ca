/*
 * Answers a swipe-to-refresh on the journal list by stopping the spinner one second later through
 * JournalRefreshRunnable; no reload is started here.
 */
package com.obrozo.hafiz.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class JournalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final JournalActivity activity;

    JournalRefreshListener(JournalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.swipeRefresh.postDelayed(new JournalRefreshRunnable(this), 1000);
    }
}
