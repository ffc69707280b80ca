/*
 * Loads the journals for one date off the main thread. onPreExecute turns the refresh spinner on,
 * the background step calls loadJournalsForDate with the first date, and afterwards the adapter is
 * notified and the spinner stopped.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.AsyncTask;

import org.joda.time.LocalDate;

class JournalLoadTask extends AsyncTask<LocalDate, Void, Boolean> {
    final JournalActivity activity;

    JournalLoadTask(JournalActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(LocalDate... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean b) {
        updateAfterLoad(b);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The isRefreshing check avoids restarting a spinner that a swipe has already started.
        if (!this.activity.swipeRefresh.isRefreshing()) {
            this.activity.swipeRefresh.setRefreshing(true);
        }
    }

    protected Boolean loadInBackground(LocalDate... params) {
        this.activity.loadJournalsForDate(params[0]);
        // The result is always null; new data shows only through the adapter refresh in
        // updateAfterLoad.
        return null;
    }

    protected void updateAfterLoad(Boolean foundJournals) {
        super.onPostExecute(foundJournals);
        this.activity.journalAdapter.notifyDataSetChanged();
        if (this.activity.swipeRefresh.isRefreshing()) {
            this.activity.swipeRefresh.setRefreshing(false);
        }
    }
}
