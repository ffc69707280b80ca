/*
 * Records whether the action tag selection grew since the last callback. It stores that in
 * keywordsChanged for the note tag click listener and keeps the new selection size for the next
 * comparison.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;

import com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener;

import java.util.Set;

class ReportNoteSelectListener implements OnSelectListener {
    final StudyTrainerReportActivity activity;

    ReportNoteSelectListener(StudyTrainerReportActivity studyTrainerReportActivity) {
        this.activity = studyTrainerReportActivity;
    }

    @Override
    public void onSelected(Set<Integer> set) {
        boolean selectionGrew = true;
        // Equal sizes count as not grown: going from 1 to 2 sets true, while 2 to 2 or 2 to 1 sets
        // false.
        if (this.activity.selectedActionCount >= set.size()) {
            selectionGrew = false;
        }
        this.activity.keywordsChanged = selectionGrew;
        this.activity.selectedActionCount = set.size();
        StringBuilder sb = new StringBuilder();
        sb.append("Action onSelected groupTagFlag: ");
        sb.append(this.activity.keywordsChanged);
        sb.append("  actionSize: ");
        sb.append(this.activity.selectedGroupCount);
        Log.d(StudyTrainerReportActivity.LOG_TAG, sb.toString());
    }
}
