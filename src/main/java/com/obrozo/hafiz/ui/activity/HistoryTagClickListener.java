/*
 * Runs a journal search when a history tag is tapped. The keyword goes into the search box, the
 * search state is reset and the keyboard hidden. A JournalSearchTask then starts with the keyword
 * and the current time in milliseconds as a string.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class HistoryTagClickListener implements TagFlowLayout.OnTagClickListener {
    final JournalSearchActivity activity;

    HistoryTagClickListener(JournalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        this.activity.searchTv.setText((CharSequence) this.activity.historyKeywords.get(position));
        this.activity.resetSearchState();
        this.activity.hideKeyboard();
        String timestamp = String.valueOf(System.currentTimeMillis());
        JournalSearchTask searchTask = new JournalSearchTask(this.activity);
        // The all_note_item label is searched as an empty keyword, not as literal text, so tapping
        // it passes "" plus the timestamp to the task.
        if (this.activity.historyKeywords.get(position).equals(this.activity.getString(R.string.all_note_item))) {
            AppLogger.verbose("JournalSearch", this.activity.searchTv.getText().toString());
            searchTask.execute(new String[]{"", timestamp});
        } else {
            AppLogger.verbose("JournalSearch", this.activity.searchTv.getText().toString());
            searchTask.execute(new String[]{this.activity.historyKeywords.get(position), timestamp});
        }
        // Returning true marks the tag click as handled.
        return true;
    }
}
