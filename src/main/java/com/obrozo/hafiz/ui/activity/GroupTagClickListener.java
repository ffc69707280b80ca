/*
 * Keeps ReportActivity's note name field in step with clicks on tags backed by the keywords list.
 * The clicked keyword is appended when subjectTagSelected, which ActionSelectListener sets, is
 * true; otherwise every word equal to it is removed. The name is then trimmed, written back, and
 * the cursor moved to its end.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class GroupTagClickListener implements TagFlowLayout.OnTagClickListener {
    final ReportActivity activity;

    GroupTagClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // position must index keywords in the order the tags are shown, or the wrong word is added
        // or removed.
        String tag = this.activity.keywords.get(position);
        Log.d(ReportActivity.TAG, "Action onTagClick tag: " + tag);
        // The current field text is read first, so words typed by hand are kept.
        this.activity.recordName = this.activity.noteNameEt.getText().toString().trim();
        if (this.activity.subjectTagSelected) {
            // Appending to an empty field gives a leading space, which the trim below removes.
            this.activity.recordName = this.activity.recordName + " " + tag;
        } else {
            // tag was deselected: remove it from the name
            String[] words = this.activity.recordName.split(" ");
            this.activity.recordName = "";

            for(int i = 0; i < words.length; ++i) {
                // The match is exact and case-sensitive: "Read" does not match the tag "read".
                if (words[i].trim().equals(tag)) {
                    words[i] = "";
                }

                // Example: "home read home" with tag "home" builds " read  ", which the trim turns
                // into "read".
                this.activity.recordName = this.activity.recordName + words[i] + " ";
            }
        }

        this.activity.recordName = this.activity.recordName.trim();
        this.activity.noteNameEt.setText(this.activity.recordName);
        this.activity.noteNameEt.setSelection(this.activity.recordName.length());
        return true;
    }
}
