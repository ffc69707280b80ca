/*
 * Records whether the latest selection change in the subject tag layout grew the selected set, so
 * the click listener appends the keyword instead of removing it.
 */
package com.obrozo.hafiz.ui.fragment;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class SecondaryTagSelectListener implements TagFlowLayout.OnSelectListener {
    final HomeFragment fragment;

    SecondaryTagSelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        // Uses the count from the previous call: going from 0 to 1 selected gives true, and going
        // from 1 to 0 gives false.
        fragment.subjectTagSelected = fragment.subjectSelectCount < selectPosSet.size();
        fragment.subjectSelectCount = selectPosSet.size();
    }
}
