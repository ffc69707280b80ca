/*
 * Updates the note text field when a keyword tag from allKeywords is clicked, reading the tag by
 * its index and taking the add-or-remove choice from keywordsChanged. The text field is the source
 * of truth: it is read again and trimmed on each click, then overwritten with the new note.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout.OnTagClickListener;

class ReportNoteTagClickListener implements OnTagClickListener {
    final StudyTrainerReportActivity activity;

    ReportNoteTagClickListener(StudyTrainerReportActivity studyTrainerReportActivity) {
        this.activity = studyTrainerReportActivity;
    }

    @Override
    public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
        String str = this.activity.allKeywords.get(i);
        String logTag = StudyTrainerReportActivity.LOG_TAG;
        Log.d(logTag, "Action onTagClick tag: " + str);
        // Trimming here keeps an appended tag from gaining a leading space when the field was
        // empty.
        this.activity.noteText = this.activity.noteNameInput.getText().toString().trim();
        // A newly selected tag is appended to the note, a deselected one is removed from it
        if (this.activity.keywordsChanged) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.activity.noteText);
            sb.append(" ");
            sb.append(str);
            this.activity.noteText = sb.toString();
        } else {
            // Removal compares each trimmed token with the tag, so every copy goes, e.g. "read
            // read quiz" minus "read" rebuilds as "  quiz " and trims to "quiz".
            String[] split = this.activity.noteText.split(" ");
            this.activity.noteText = "";
            for (int index = 0; index < split.length; index++) {
                if (split[index].trim().equals(str)) {
                    split[index] = "";
                }
                StringBuilder builder = new StringBuilder();
                builder.append(this.activity.noteText);
                builder.append(split[index]);
                builder.append(" ");
                this.activity.noteText = builder.toString();
            }
        }
        this.activity.noteText = this.activity.noteText.trim();
        this.activity.noteNameInput.setText(this.activity.noteText);
        // Puts the cursor after the rewritten note so further typing continues at the end.
        this.activity.noteNameInput.setSelection(this.activity.noteText.length());
        return true;
    }
}
