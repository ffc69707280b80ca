/*
 * Records whether the last action chip tap checked or unchecked a tag, for ActionTagClickListener2
 * to read. actionCursor holds the selection size from the previous call.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class ActionTagSelectListener implements TagFlowLayout.OnSelectListener {
    final StudyTrainerActivity activity;

    ActionTagSelectListener(StudyTrainerActivity studyTrainerActivity) {
        this.activity = studyTrainerActivity;
    }

    @Override
    public void onSelected(Set<Integer> set) {
        // The selection grew, so the clicked tag was just checked
        boolean selectionGrew = true;
        // Example: previous size 2 and a new set of 3 gives true, while a new set of 1 or 2 gives
        // false.
        if (this.activity.actionCursor >= set.size()) {
            selectionGrew = false;
        }
        this.activity.subjectChecked = selectionGrew;
        this.activity.actionCursor = set.size();
        Log.d(StudyTrainerActivity.TAG, "Action onSelected groupTagFlag: " + this.activity.subjectChecked + "  actionSize: " + this.activity.groupCursor);
    }
}
