/*
 * Swipe-to-refresh handler that reloads the journals for the date currently selected in the
 * calendar.
 */
package com.obrozo.hafiz.ui.fragment;

import android.util.Log;

class JournalRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
  final JournalFragment fragment;

  JournalRefreshListener(JournalFragment journalFragment) {
    fragment = journalFragment;
  }

  @Override
  public void onRefresh() {
    new LoadJournalsTask(fragment).execute(fragment.calendar.getSelectedDate());
    Log.d("JournalFragment", "Select date: " + fragment.calendar.getSelectedDate().toString());
    // execute has already run onPreExecute, which found the spinner on and left it alone.
    // Switching it off here hides it before the load finishes.
    fragment.swipeRefresh.setRefreshing(false);
  }
}
