/*
 * Keeps the note name field in step with the subject keyword chips. The keyword at the tapped
 * position in subjectKeywords is appended to the field's space-separated text or removed from it.
 * The choice follows actionChecked, which FlagTagSelectListener sets for the same tap and must
 * therefore set first.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class FlagTagClickListener implements TagFlowLayout.OnTagClickListener {
    final StudyTrainerActivity activity;

    FlagTagClickListener(StudyTrainerActivity studyTrainerActivity) {
        this.activity = studyTrainerActivity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
        String clickTag = (String) this.activity.subjectKeywords.get(position);
        // Reading the field afresh keeps any words the user typed directly.
        this.activity.pendingTag = this.activity.noteNameEdit.getText().toString().trim();
        // Append the tag when it was just selected, otherwise remove it from the text
        if (this.activity.actionChecked) {
            this.activity.pendingTag = this.activity.pendingTag + " " + clickTag;
        } else {
            // Example: "read math" with tag "math" becomes "read" after the blanked token is
            // rebuilt and trimmed. Every equal token goes, and a middle one leaves two spaces.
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
        // Trimming removes the leading space added when appending to an empty field. The cursor
        // then moves to the end.
        this.activity.pendingTag = this.activity.pendingTag.trim();
        this.activity.noteNameEdit.setText(this.activity.pendingTag);
        this.activity.noteNameEdit.setSelection(this.activity.pendingTag.length());
        return true;
    }
}
