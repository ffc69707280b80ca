/*
 * Records for ReportActivity whether the latest selection change in a tag layout grew the selected
 * set, storing the flag in groupTagSelected and the new size in groupSelectCount.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class GroupSelectListener implements TagFlowLayout.OnSelectListener {
    final ReportActivity activity;

    GroupSelectListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selected) {
        // Example: a count of 0 and a set of 1 give true; 1 to 0 gives false.
        this.activity.groupTagSelected = this.activity.groupSelectCount < selected.size();
        this.activity.groupSelectCount = selected.size();
        Log.d(ReportActivity.TAG, "Group onSelected groupTagFlag: " + this.activity.groupTagSelected + "  groupTagSize: " + this.activity.groupSelectCount);
    }
}
