/*
 * Forwards clicks on a bound JournalSearchActivity view to the activity's onClick, passing the
 * clicked view through; the debouncing base class drops quick repeated clicks.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JournalSearchClickListenerOne extends DebouncingOnClickListener {
    final JournalSearchActivity$$ViewBinder binder;
    final JournalSearchActivity activity;

    JournalSearchClickListenerOne(JournalSearchActivity$$ViewBinder binder, JournalSearchActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
