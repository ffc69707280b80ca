/*
 * Records whether the latest selection change in the action tag layout added a tag, so that
 * ActionTagClickListener knows whether to append or remove the tapped keyword.
 */
package com.obrozo.hafiz.ui.fragment;

import android.util.Log;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class ActionTagSelectListener implements TagFlowLayout.OnSelectListener {
    private static final String TAG = "HomeFragment";

    final HomeFragment fragment;
    ActionTagSelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        // The new size is compared with the stored count before the count is updated. Going from 2
        // selected to 3 sets the flag true, and going from 3 to 2 sets it false.
        fragment.actionTagSelected = fragment.actionSelectCount < selectPosSet.size();
        fragment.actionSelectCount = selectPosSet.size();
        Log.d(TAG, "Action onSelected groupTagFlag: "
                + fragment.actionTagSelected + "  actionSize: " + fragment.groupSelectCount);
    }
}
