/*
 * Records for ReportActivity whether the latest selection change in a tag layout grew the selected
 * set, and GroupTagClickListener reads that flag to decide between appending and removing a tag.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class ActionSelectListener implements TagFlowLayout.OnSelectListener {
    final ReportActivity activity;

    ActionSelectListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selected) {
        // Example: a stored count of 1 and a new set of 2 give true; 2 to 1, or an unchanged size,
        // give false.
        this.activity.subjectTagSelected = this.activity.actionSelectCount < selected.size();
        this.activity.actionSelectCount = selected.size();
        Log.d(ReportActivity.TAG, "Action onSelected groupTagFlag: " + this.activity.subjectTagSelected + "  actionSize: " + this.activity.groupSelectCount);
    }
}
