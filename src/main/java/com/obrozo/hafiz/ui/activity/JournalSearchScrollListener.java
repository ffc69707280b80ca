/*
 * Starts paging of search results when the list is scrolled down near its end, by setting hasMore
 * and sending message 1 to the search handler.
 */
package com.obrozo.hafiz.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obrozo.hafiz.modules.log.AppLogger;

class JournalSearchScrollListener extends RecyclerView.OnScrollListener {
    final JournalSearchActivity activity;

    JournalSearchScrollListener(JournalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls count; dy is zero or negative otherwise.
        if (dy > 0) {
            int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
            // With 20 items and the last visible at index 18, 20 < 21 asks for a page; at index
            // 16, 20 < 19 does not. Both hasMore and reachedEnd must be false.
            int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // Ask for the next page when the list is scrolled close to its end
            if (!this.activity.hasMore && !this.activity.reachedEnd && totalItemCount < lastVisibleItem + 3) {
                AppLogger.info("JournalSearch", "load more data");
                // Setting hasMore before sending the message stops later scroll events from
                // queuing duplicate requests.
                this.activity.hasMore = true;
                this.activity.searchHelper.sendEmptyMessage(1);
            }
        }
    }
}
