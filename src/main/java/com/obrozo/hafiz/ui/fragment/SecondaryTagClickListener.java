/*
 * Keeps the note name field in step with taps on subject keyword tags. A tap appends the keyword
 * or removes every whole-word copy of it, depending on subjectTagSelected, which
 * SecondaryTagSelectListener sets for the same tap.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class SecondaryTagClickListener implements TagFlowLayout.OnTagClickListener {
    final HomeFragment fragment;

    SecondaryTagClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The position indexes fragment.subjectKeywords, so that list must match the displayed
        // tags.
        String tag = fragment.subjectKeywords.get(position);
        fragment.noteTags = fragment.noteNameEdit.getText().toString().trim();

        if (fragment.subjectTagSelected) {
            fragment.noteTags += " " + tag;
        } else {
            // Removal rebuilds the text with a space after each piece. For example, "art math"
            // with tag "art" gives " math ", which trims to "math". Inner double spaces left by a
            // removed middle word remain.
            String[] splitTags = fragment.noteTags.split(" ");
            fragment.noteTags = "";
            for (int i = 0; i < splitTags.length; i++) {
                if (splitTags[i].trim().equals(tag)) {
                    splitTags[i] = "";
                }
                fragment.noteTags += splitTags[i] + " ";
            }
        }
        fragment.noteTags = fragment.noteTags.trim();
        fragment.noteNameEdit.setText(fragment.noteTags);
        // Places the cursor at the end of the text.
        fragment.noteNameEdit.setSelection(fragment.noteTags.length());
        return true;
    }
}
