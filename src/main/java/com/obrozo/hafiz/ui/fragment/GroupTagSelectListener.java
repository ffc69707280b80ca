/*
 * Records whether the latest selection change in the group tag layout added a tag, which
 * GroupTagClickListener reads to choose between appending and removing.
 */
package com.obrozo.hafiz.ui.fragment;

import android.util.Log;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class GroupTagSelectListener implements TagFlowLayout.OnSelectListener {
    private static final String TAG = "HomeFragment";

    final HomeFragment fragment;

    GroupTagSelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        // The flag is computed against the previous count before the count is stored. Going from 1
        // to 2 gives true, and going from 2 to 1 gives false.
        fragment.groupTagSelected = fragment.groupSelectCount < selectPosSet.size();
        fragment.groupSelectCount = selectPosSet.size();
        Log.d(TAG, "Group onSelected groupTagFlag: "
                + fragment.groupTagSelected + "  groupTagSize: " + fragment.groupSelectCount);
    }
}
