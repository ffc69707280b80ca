/*
 * Edits the note name when a subject keyword tag is tapped. It follows the same steps as the group
 * tag listener, but takes the tag from subjectKeywords and decides between adding and removing
 * from the fragment's actionChanged flag.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 *  Listener of Name Tag
 */
class NameTagClickListener implements TagFlowLayout.OnTagClickListener {
    final STReportOverviewFragment fragment;

    NameTagClickListener(STReportOverviewFragment reportFragment) {
        fragment = reportFragment;
    }

    @Override
    public boolean onTagClick(View view, int i, FlowLayout flowlayout) {
        // The index from the flow layout is used directly on subjectKeywords, so that list must be
        // in the same order as the tags the layout shows.
        String s = fragment.subjectKeywords.get(i);
        fragment.noteName = fragment.noteNameEdit.getText().toString().trim();
        if (!fragment.actionChanged) {
            // tag was deselected: remove it from the name
            String as[] = fragment.noteName.split(" ");
            fragment.noteName = "";
            // Every word equal to the keyword is blanked. Example: "Walk Slow" without "Slow"
            // becomes "Walk  ", which is trimmed to "Walk".
            for (int j = 0; j < as.length; j++) {
                if (as[j].trim().equals(s))
                    as[j] = "";
                fragment.noteName = (new StringBuilder()).append(fragment.noteName).append(as[j]).append(" ").toString();
            }

        } else {
            fragment.noteName = (new StringBuilder()).append(fragment.noteName).append(" ").append(s).toString();
        }
        fragment.noteName = fragment.noteName.trim();
        fragment.noteNameEdit.setText(fragment.noteName);
        // Putting the cursor after the last character lets the user keep typing at the end.
        fragment.noteNameEdit.setSelection(fragment.noteName.length());
        return true;
    }
}
