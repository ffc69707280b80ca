/*
 * Loads the journals for one date off the main thread, then refreshes the journal list.
 * onPreExecute shows the refresh spinner. doInBackground fills the fragment's data through
 * loadJournalsForDate. onPostExecute hands off to onLoadFinished, which notifies the adapter,
 * hides the spinner and shows or hides the empty-list text. Each UI step is skipped once the
 * fragment's view is destroyed.
 */
package com.obrozo.hafiz.ui.fragment;

import android.os.AsyncTask;
import android.view.View;

import org.joda.time.LocalDate;

class LoadJournalsTask extends AsyncTask<LocalDate, Void, Boolean> {
  final JournalFragment fragment;

  LoadJournalsTask(JournalFragment journalFragment) {
    fragment = journalFragment;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    // Skipped when the spinner is already on, so a user's swipe keeps its own refresh state.
    if (!fragment.viewDestroyed && !fragment.swipeRefresh.isRefreshing()) {
      fragment.swipeRefresh.setRefreshing(true);
    }
  }

  @Override
  protected Boolean doInBackground(LocalDate... dates) {

    // Only the first date is used. This runs on a worker thread, so loadJournalsForDate must not
    // touch views.
    fragment.loadJournalsForDate(dates[0]);
    return null;
  }

  @Override
  protected void onPostExecute(Boolean o) {
    onLoadFinished(o);
  }

  protected void onLoadFinished(Boolean success) {
    super.onPostExecute(success);
    if (!fragment.viewDestroyed) {
      fragment.adapter.notifyDataSetChanged();
      if (fragment.swipeRefresh.isRefreshing()) {
        fragment.swipeRefresh.setRefreshing(false);
      }
      // Example: zero journals makes eventTv visible; one or more hides it with GONE.
      if (fragment.journals.size() == 0) {
        fragment.eventTv.setVisibility(View.VISIBLE);
      } else {
        fragment.eventTv.setVisibility(View.GONE);
      }
    }
  }
}
