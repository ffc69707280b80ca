/*
 * Sends clicks from another bound JournalSearchActivity view to the activity's onClick along with
 * the view, and the debouncing base class drops clicks arriving in quick succession.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JournalSearchClickListenerTwo extends DebouncingOnClickListener {
    final JournalSearchActivity$$ViewBinder binder;
    final JournalSearchActivity activity;

    JournalSearchClickListenerTwo(JournalSearchActivity$$ViewBinder binder, JournalSearchActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
