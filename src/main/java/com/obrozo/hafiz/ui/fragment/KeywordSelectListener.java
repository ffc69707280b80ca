/*
 * Reacts to selection changes in a TagFlowLayout by updating STReportOverviewFragment's selected
 * count and whether that count grew.
 */
package com.obrozo.hafiz.ui.fragment;

import android.util.Log;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class KeywordSelectListener implements TagFlowLayout.OnSelectListener {
  final STReportOverviewFragment fragment;

  KeywordSelectListener(STReportOverviewFragment stReportOverviewFragment) {
    fragment = stReportOverviewFragment;
  }

  @Override
  public void onSelected(Set<Integer> selectPosSet) {
    // Compares with the previous count before replacing it: going from 2 tags to 3 gives true,
    // from 3 to 1 gives false.
    fragment.subjectChanged = fragment.actionIndex < selectPosSet.size();
    fragment.actionIndex = selectPosSet.size();
    Log.d(STReportOverviewFragment.TAG, "Action onSelected groupTagFlag: " + fragment.subjectChanged
        + "  actionSize: " + fragment.groupIndex);
  }
}
