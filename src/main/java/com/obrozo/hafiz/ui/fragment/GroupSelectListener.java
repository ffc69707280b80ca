/*
 * Records how many group tags are selected and whether the last change added a tag. Both values go
 * on STReportOverviewFragment, where GroupTagClickListener2 reads groupChanged to choose between
 * appending and removing a tag name.
 */
package com.obrozo.hafiz.ui.fragment;

import android.util.Log;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

/**
 *  Listener of Group Tag Select
 */
class GroupSelectListener implements TagFlowLayout.OnSelectListener {
    final STReportOverviewFragment fragment;

    GroupSelectListener(STReportOverviewFragment reportFragment) {
        fragment = reportFragment;
    }

    @Override
    public void onSelected(Set<Integer> set) {
        // a growing selection means a tag was just added
        fragment.groupChanged = fragment.groupIndex < set.size();
        // Example: with groupIndex 2, a new set of size 3 sets groupChanged true, and a set of
        // size 1 sets it false. groupIndex then becomes the new size.
        fragment.groupIndex = set.size();
        Log.d(STReportOverviewFragment.TAG, (new StringBuilder()).append("Group onSelected groupTagFlag: ").append(fragment.groupChanged).append("  groupTagSize: ").append(fragment.groupIndex).toString());
    }
}
