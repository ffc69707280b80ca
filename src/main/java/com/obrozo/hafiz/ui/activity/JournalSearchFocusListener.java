/*
 * Switches the search screen between history mode and results mode as the search box gains or
 * loses focus.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

class JournalSearchFocusListener implements View.OnFocusChangeListener {
    final JournalSearchActivity activity;

    JournalSearchFocusListener(JournalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            // Old state and results are cleared before history is reloaded and rebuilt, so the
            // recommend panel shows fresh entries.
            activity.resetSearchState();
            activity.clearResults();
            activity.loadHistory();
            activity.setupHistory();
            activity.recommendLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the panel's space for the results list.
            activity.recommendLayout.setVisibility(View.GONE);
        }
    }
}
