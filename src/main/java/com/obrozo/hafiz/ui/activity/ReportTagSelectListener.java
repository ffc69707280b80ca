/*
 * Sets groupSelected to whether the subject tag selection grew, e.g. 1 to 2 gives true, while 2 to
 * 1 or 2 to 2 gives false, then stores the new size for the next call.
 */
package com.obrozo.hafiz.ui.activity;

import com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener;

import java.util.Set;

class ReportTagSelectListener implements OnSelectListener {
    final StudyTrainerReportActivity activity;

    ReportTagSelectListener(StudyTrainerReportActivity studyTrainerReportActivity) {
        this.activity = studyTrainerReportActivity;
    }

    @Override
    public void onSelected(Set<Integer> set) {
        boolean selectionGrew = true;
        if (this.activity.selectedSubjectCount >= set.size()) {
            selectionGrew = false;
        }
        this.activity.groupSelected = selectionGrew;
        this.activity.selectedSubjectCount = set.size();
    }
}
