/*
 * Forwards clicks on a bound JournalActivity view to the activity's onClick; the debouncing base
 * class drops clicks that arrive in quick succession.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JournalClickListenerOne extends DebouncingOnClickListener {
    final JournalActivity$$ViewBinder binder;
    final JournalActivity activity;

    JournalClickListenerOne(JournalActivity$$ViewBinder binder, JournalActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
