/*
 * Runs a journal search off the main thread. The params are a keyword, empty for all notes, and a
 * timestamp string. The spinner is shown first, searchJournals runs in the background, then the
 * adapter is notified and the spinner stopped.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.AsyncTask;

class JournalSearchTask extends AsyncTask<String, Void, Boolean> {
    final JournalSearchActivity activity;

    JournalSearchTask(JournalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return searchInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean b) {
        updateAfterSearch(b);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Skips setRefreshing when a swipe already has the spinner running.
        if (!this.activity.searchSwipeRefresh.isRefreshing()) {
            this.activity.searchSwipeRefresh.setRefreshing(true);
        }
    }

    protected Boolean searchInBackground(String... params) {
        this.activity.searchJournals(params[0], params[1]);
        // Always null, so the adapter refresh is the only sign that results changed.
        return null;
    }

    protected void updateAfterSearch(Boolean foundJournals) {
        super.onPostExecute(foundJournals);
        this.activity.searchAdapter.notifyDataSetChanged();
        if (this.activity.searchSwipeRefresh.isRefreshing()) {
            this.activity.searchSwipeRefresh.setRefreshing(false);
        }
    }
}
