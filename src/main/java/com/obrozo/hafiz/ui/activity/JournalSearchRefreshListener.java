package com.obrozo.hafiz.ui.activity;

/**
 * Pull-to-refresh on search results just stops the spinner and starts no new search.
 */
class JournalSearchRefreshListener implements android.support.v4.widget.bh {
    final JournalSearchActivity activity;

    JournalSearchRefreshListener(JournalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.searchSwipeRefresh.setRefreshing(false);
    }
}
