/*
 * Keeps ReportActivity's note name field in step with clicks on subject keyword tags. A click
 * appends the keyword when actionTagSelected, which TagSelectListener sets, is true; otherwise it
 * strips every word equal to the keyword. The result is then written back with the cursor at its
 * end.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class ActionTagClickListener implements TagFlowLayout.OnTagClickListener {
    final ReportActivity activity;

    ActionTagClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // position indexes subjectKeywordList, so that list must be in the same order as the tags
        // shown.
        String tag = this.activity.subjectKeywordList.get(position);
        this.activity.recordName = this.activity.noteNameEt.getText().toString().trim();
        if (this.activity.actionTagSelected) {
            this.activity.recordName = this.activity.recordName + " " + tag;
        } else {
            // tag was deselected: remove it from the name
            String[] words = this.activity.recordName.split(" ");
            // Rebuilds the name word by word, blanking each match, repeats included. Example:
            // "walk run walk" with tag "walk" becomes " run  " and then "run" after trimming. A
            // removed middle word leaves a double space, so "a walk b" becomes "a  b".
            this.activity.recordName = "";

            for(int i = 0; i < words.length; ++i) {
                if (words[i].trim().equals(tag)) {
                    words[i] = "";
                }

                this.activity.recordName = this.activity.recordName + words[i] + " ";
            }
        }

        // Drops the leading space added when the field was empty, and the trailing space the loop
        // always leaves.
        this.activity.recordName = this.activity.recordName.trim();
        this.activity.noteNameEt.setText(this.activity.recordName);
        // Puts the cursor after the last character, so further typing continues the name.
        this.activity.noteNameEt.setSelection(this.activity.recordName.length());
        return true;
    }
}
