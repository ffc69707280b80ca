/*
 * Tracks the size of the group tag selection and records whether the latest change added a tag.
 * The group tag click listener reads that flag to choose between appending and removing.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;

import com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener;

import java.util.Set;

class ReportGroupSelectListener implements OnSelectListener {
    final StudyTrainerReportActivity activity;

    ReportGroupSelectListener(StudyTrainerReportActivity studyTrainerReportActivity) {
        this.activity = studyTrainerReportActivity;
    }

    @Override
    public void onSelected(Set<Integer> set) {
        boolean selectionGrew = true;
        // Compared with the previous count: going from 2 to 3 gives true, while 3 to 2 or equal
        // sizes give false.
        if (this.activity.selectedGroupCount >= set.size()) {
            selectionGrew = false;
        }
        this.activity.groupChanged = selectionGrew;
        this.activity.selectedGroupCount = set.size();
        StringBuilder sb = new StringBuilder();
        sb.append("Group onSelected groupTagFlag: ");
        sb.append(this.activity.groupChanged);
        sb.append("  groupTagSize: ");
        sb.append(this.activity.selectedGroupCount);
        Log.d(StudyTrainerReportActivity.LOG_TAG, sb.toString());
    }
}
