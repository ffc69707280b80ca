/*
 * Appends the next page of search results. The task waits one second, then asks the activity to
 * append journals for the query and cursor it was given. Afterwards it refreshes the list and
 * clears hasMore, the flag that blocks further page requests while one is in flight.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.AsyncTask;

class JournalLoadMoreTask extends AsyncTask<String, Void, Boolean> {
    final JournalSearchActivity activity;

    JournalLoadMoreTask(JournalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return loadMoreInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean b) {
        updateAfterLoadMore(b);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showLoadingItem();
    }

    protected Boolean loadMoreInBackground(String... params) {
        try {
            // An interrupted sleep is only logged; the append still goes ahead.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.activity.appendJournals(params[0], params[1]);
        return null;
    }

    protected void updateAfterLoadMore(Boolean foundJournals) {
        super.onPostExecute(foundJournals);
        // Notifies the adapter and reopens paging only if hasMore was still set when the page
        // finished.
        if (this.activity.hasMore) {
            this.activity.searchAdapter.notifyDataSetChanged();
            this.activity.hasMore = false;
        }
    }
}
