/*
 * Keeps the note text field in step with group tag clicks: the tag word is added to or taken out
 * of the note, depending on the flag the group selection listener set. The field is read again
 * first, so words typed by hand survive, and the result is written back with the cursor at the
 * end.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout.OnTagClickListener;

class ReportGroupTagClickListener implements OnTagClickListener {
    final StudyTrainerReportActivity activity;

    ReportGroupTagClickListener(StudyTrainerReportActivity studyTrainerReportActivity) {
        this.activity = studyTrainerReportActivity;
    }

    @Override
    public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
        String str = this.activity.groupTags.get(i);
        String logTag = StudyTrainerReportActivity.LOG_TAG;
        Log.d(logTag, "Group onTagClick tag: " + str);
        // Trimmed so that an empty note plus an appended tag ends as just the tag, e.g. "" becomes
        // "math" after the final trim.
        this.activity.noteText = this.activity.noteNameInput.getText().toString().trim();
        String initLogTag = StudyTrainerReportActivity.LOG_TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("Group onTagClick tags init: ");
        sb.append(this.activity.noteText);
        Log.d(initLogTag, sb.toString());
        // A newly selected tag is appended to the note, a deselected one is removed from it
        if (this.activity.groupChanged) {
            StringBuilder appended = new StringBuilder();
            appended.append(this.activity.noteText);
            appended.append(" ");
            appended.append(str);
            this.activity.noteText = appended.toString();
        } else {
            // Splits on single spaces and blanks every token equal to the tag, e.g. "a group b"
            // rebuilds as "a  b " and trims to "a  b", which leaves two spaces.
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
        this.activity.noteNameInput.setSelection(this.activity.noteText.length());
        return true;
    }
}
