/*
 * Records whether the latest selection change grew the selected set, storing the flag in
 * actionTagSelected, which ActionTagClickListener reads, and the new size in subjectSelectCount.
 */
package com.obrozo.hafiz.ui.activity;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class TagSelectListener implements TagFlowLayout.OnSelectListener {
    final ReportActivity activity;

    TagSelectListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selected) {
        // Example: going from 2 selected to 3 gives true; 3 to 2 gives false.
        this.activity.actionTagSelected = this.activity.subjectSelectCount < selected.size();
        this.activity.subjectSelectCount = selected.size();
    }
}
