/*
 * Edits the note name when a group tag is tapped, appending the tag or removing it according to
 * groupChanged, which GroupSelectListener sets. The edited text is written back to noteNameEdit
 * with the cursor at the end.
 */
package com.obrozo.hafiz.ui.fragment;

import android.util.Log;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 *  Listener of Group Tag
 */
class GroupTagClickListener2 implements TagFlowLayout.OnTagClickListener {
    final STReportOverviewFragment fragment;

    GroupTagClickListener2(STReportOverviewFragment reportFragment) {
        fragment = reportFragment;
    }

    @Override
    public boolean onTagClick(View view, int i, FlowLayout flowlayout) {
        String s = fragment.groupTags.get(i);
        Log.d(STReportOverviewFragment.TAG, (new StringBuilder()).append("Group onTagClick tag: ").append(s).toString());
        // The current text is reread from the field on each tap, so manual edits are kept.
        fragment.noteName = fragment.noteNameEdit.getText().toString().trim();
        Log.d(STReportOverviewFragment.TAG, (new StringBuilder()).append("Group onTagClick tags init: ").append(fragment.noteName).toString());
        if (!fragment.groupChanged) {
            // tag was deselected: remove it from the name
            String as[] = fragment.noteName.split(" ");
            fragment.noteName = "";
            // Every word equal to the tag is dropped. Example: "Run Fast" without tag "Fast"
            // builds "Run  ", which is trimmed to "Run".
            for (int j = 0; j < as.length; j++) {
                if (as[j].trim().equals(s))
                    as[j] = "";
                fragment.noteName = (new StringBuilder()).append(fragment.noteName).append(as[j]).append(" ").toString();
            }

        } else {
            // With an empty name, adding "Fast" gives " Fast", and the trim below turns it into
            // "Fast".
            fragment.noteName = (new StringBuilder()).append(fragment.noteName).append(" ").append(s).toString();
        }
        fragment.noteName = fragment.noteName.trim();
        fragment.noteNameEdit.setText(fragment.noteName);
        // Moving the cursor to the end lets the user keep typing after the inserted text.
        fragment.noteNameEdit.setSelection(fragment.noteName.length());
        return true;
    }
}
