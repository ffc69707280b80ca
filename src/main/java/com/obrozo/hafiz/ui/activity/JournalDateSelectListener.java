/*
 * Reloads journals whenever a date is picked in the collapsible calendar, by starting a new
 * JournalLoadTask for that date on each selection.
 */
package com.obrozo.hafiz.ui.activity;

import com.wefika.calendar.CollapseCalendarView;

import org.joda.time.LocalDate;

class JournalDateSelectListener implements CollapseCalendarView.OnDateSelect {
    final JournalActivity activity;

    JournalDateSelectListener(JournalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(LocalDate date) {
        new JournalLoadTask(this.activity).execute(new LocalDate[]{date});
    }
}
