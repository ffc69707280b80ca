/*
 * Ends a pull-to-refresh on the search results at once by switching the spinner off; this gesture
 * starts no search of its own.
 */
package com.obrozo.hafiz.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class JournalSearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final JournalSearchActivity activity;

    JournalSearchRefreshListener(JournalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.searchSwipeRefresh.setRefreshing(false);
    }
}
