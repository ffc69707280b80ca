/*
 * Mirrors subject keyword clicks into the note text field. The clicked word from subjectKeywords
 * is appended when groupSelected says the subject selection grew, and removed otherwise.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout.OnTagClickListener;

class ReportTagClickListener2 implements OnTagClickListener {
    final StudyTrainerReportActivity activity;

    ReportTagClickListener2(StudyTrainerReportActivity studyTrainerReportActivity) {
        this.activity = studyTrainerReportActivity;
    }

    @Override
    public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
        String str = this.activity.subjectKeywords.get(i);
        // Reading the field again keeps any hand-typed words, and trimming stops an empty note
        // from gaining a leading space, so "" plus "maths" ends as "maths".
        this.activity.noteText = this.activity.noteNameInput.getText().toString().trim();
        // A newly selected tag is appended to the note, a deselected one is removed from it
        if (this.activity.groupSelected) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.activity.noteText);
            sb.append(" ");
            sb.append(str);
            this.activity.noteText = sb.toString();
        } else {
            // Rebuilt token by token with a space after each and then trimmed, e.g. "maths
            // history" minus "maths" gives " history " and then "history".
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
        // The cursor is moved to the end of the new note.
        this.activity.noteNameInput.setSelection(this.activity.noteText.length());
        return true;
    }
}
