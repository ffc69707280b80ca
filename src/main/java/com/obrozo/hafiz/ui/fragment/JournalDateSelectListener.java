/*
 * Reloads the journal list for the date the user picks in the collapsible calendar.
 */
package com.obrozo.hafiz.ui.fragment;

import com.wefika.calendar.CollapseCalendarView;

import org.joda.time.LocalDate;

class JournalDateSelectListener implements CollapseCalendarView.OnDateSelect {
  final JournalFragment fragment;

  JournalDateSelectListener(JournalFragment journalFragment) {
    fragment = journalFragment;
  }

  @Override
  public void onDateSelected(LocalDate date) {
    // A new task is needed each time, because an AsyncTask instance can be executed only once.
    new LoadJournalsTask(fragment).execute(date);
  }
}
