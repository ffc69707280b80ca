package com.obrozo.hafiz.ui.fragment;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

/**
 * Listener of Name Tag's Select
 */
class TagSelectListener implements TagFlowLayout.OnSelectListener {
    final STReportOverviewFragment fragment;

    TagSelectListener(STReportOverviewFragment reportFragment) {
        fragment = reportFragment;
    }

    @Override
    public void onSelected(Set<Integer> set) {
        // a growing selection means a tag was just added
        fragment.actionChanged = fragment.subjectIndex < set.size();
        // Stores the size for the next comparison; it starts from whatever the fragment set.
        fragment.subjectIndex = set.size();
    }
}
