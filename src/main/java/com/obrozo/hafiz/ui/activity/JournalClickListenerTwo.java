/*
 * Passes clicks on another bound JournalActivity view through to the activity's onClick, with the
 * debouncing base class filtering rapid repeat taps.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JournalClickListenerTwo extends DebouncingOnClickListener {
    final JournalActivity$$ViewBinder binder;
    final JournalActivity activity;

    JournalClickListenerTwo(JournalActivity$$ViewBinder binder, JournalActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
