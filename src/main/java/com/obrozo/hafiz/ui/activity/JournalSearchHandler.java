/*
 * Turns message 1 from the scroll listener into a JournalLoadMoreTask. The last result's timestamp
 * serves as the paging cursor and is passed with the current query. Nothing is loaded while the
 * result list is null or empty.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Handler;
import android.os.Message;

class JournalSearchHandler extends Handler {
    final JournalSearchActivity activity;

    JournalSearchHandler(JournalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1 && this.activity.searchResults != null && this.activity.searchResults.size() > 0) {
            new JournalLoadMoreTask(this.activity).execute(new String[]{this.activity.currentQuery, String.valueOf(this.activity.searchResults.get(this.activity.searchResults.size() - 1).getTimestamp())});
        }
    }
}
