/*
 * Sets groupChecked for GroupTagClickListener2 from how the selection size changed. groupCursor
 * keeps the size seen on the previous call.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class GroupTagSelectListener implements TagFlowLayout.OnSelectListener {
    final StudyTrainerActivity activity;

    GroupTagSelectListener(StudyTrainerActivity studyTrainerActivity) {
        this.activity = studyTrainerActivity;
    }

    @Override
    public void onSelected(Set<Integer> set) {
        // The selection grew, so the clicked tag was just checked
        boolean selectionGrew = true;
        // Example: previous 0 and a new set of 1 means a tag was just checked; previous 1 and a
        // new set of 0 means it was unchecked.
        if (this.activity.groupCursor >= set.size()) {
            selectionGrew = false;
        }
        this.activity.groupChecked = selectionGrew;
        this.activity.groupCursor = set.size();
        Log.d(StudyTrainerActivity.TAG, "Group onSelected groupTagFlag: " + this.activity.groupChecked + "  groupTagSize: " + this.activity.groupCursor);
    }
}
