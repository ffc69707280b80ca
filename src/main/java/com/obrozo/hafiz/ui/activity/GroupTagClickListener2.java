/*
 * Keeps the note name field in step with the group chips. Each tap adds the tapped entry of
 * groupTags to the field's space-separated text or strips it out, depending on groupChecked.
 * GroupTagSelectListener sets that flag for the same tap and has to run before this method. Before
 * and after states are logged for debugging.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class GroupTagClickListener2 implements TagFlowLayout.OnTagClickListener {
    final StudyTrainerActivity activity;

    GroupTagClickListener2(StudyTrainerActivity studyTrainerActivity) {
        this.activity = studyTrainerActivity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
        String clickTag = (String) this.activity.groupTags.get(position);
        Log.d(StudyTrainerActivity.TAG, "Group onTagClick tag: " + clickTag);
        // Starts from the live field text, so manual edits survive.
        this.activity.pendingTag = this.activity.noteNameEdit.getText().toString().trim();
        Log.d(StudyTrainerActivity.TAG, "Group onTagClick tags init: " + this.activity.pendingTag);
        // Append the tag when it was just selected, otherwise remove it from the text
        if (this.activity.groupChecked) {
            this.activity.pendingTag = this.activity.pendingTag + " " + clickTag;
        } else {
            // Example: "group1 group2 group3" with tag "group2" rebuilds to "group1  group3". All
            // equal tokens are cleared, and the gap keeps a double space.
            String[] pendingTagArray = this.activity.pendingTag.split(" ");
            this.activity.pendingTag = "";
            for (int i = 0; i < pendingTagArray.length; i++) {
                if (pendingTagArray[i].trim().equals(clickTag)) {
                    pendingTagArray[i] = "";
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.activity.pendingTag);
                stringBuilder.append(pendingTagArray[i]);
                stringBuilder.append(" ");
                this.activity.pendingTag = stringBuilder.toString();
            }
        }
        // The trim handles the leading space from appending to an empty field. Setting the
        // selection to the text length leaves the cursor at the end.
        this.activity.pendingTag = this.activity.pendingTag.trim();
        this.activity.noteNameEdit.setText(this.activity.pendingTag);
        this.activity.noteNameEdit.setSelection(this.activity.pendingTag.length());
        return true;
    }
}
