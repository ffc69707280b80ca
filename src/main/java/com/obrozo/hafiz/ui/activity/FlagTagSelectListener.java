/*
 * Sets actionChecked for FlagTagClickListener: true when the selection set grew since the previous
 * call, tracked in subjectCursor. For example, 1 to 2 gives true and 2 to 1 gives false.
 */
package com.obrozo.hafiz.ui.activity;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class FlagTagSelectListener implements TagFlowLayout.OnSelectListener {
    final StudyTrainerActivity activity;

    FlagTagSelectListener(StudyTrainerActivity studyTrainerActivity) {
        this.activity = studyTrainerActivity;
    }

    @Override
    public void onSelected(Set<Integer> set) {
        // The selection grew, so the clicked tag was just checked
        boolean selectionGrew = true;
        if (this.activity.subjectCursor >= set.size()) {
            selectionGrew = false;
        }
        this.activity.actionChecked = selectionGrew;
        this.activity.subjectCursor = set.size();
    }
}
