/*
 * Keeps the note name field in step with taps on group tags. A tap either appends the tapped group
 * name to the field's current text or removes every whole-word copy of it, as decided by
 * groupTagSelected, which GroupTagSelectListener sets from the same tap. The rebuilt text is kept
 * in fragment.noteTags and written back.
 */
package com.obrozo.hafiz.ui.fragment;

import android.util.Log;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class GroupTagClickListener implements TagFlowLayout.OnTagClickListener {
    private static final String TAG = "HomeFragment";

    final HomeFragment fragment;

    GroupTagClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The position indexes fragment.groupTags, which must be the list shown in the group tag
        // layout.
        String tag = fragment.groupTags.get(position);
        Log.d(TAG, "Group onTagClick tag: " + tag);

        fragment.noteTags = fragment.noteNameEdit.getText().toString().trim();
        Log.d(TAG, "Group onTagClick tags init: " + fragment.noteTags);

        if (fragment.groupTagSelected) {
            fragment.noteTags += " " + tag;
        } else {
            // Removal splits on single spaces and appends a space after each piece. For example,
            // "work gym work" with tag "work" gives " gym  ", and the trim below leaves "gym".
            // Inner double spaces, as in "a work b" becoming "a  b", survive the trim.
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
        // Puts the cursor after the last character.
        fragment.noteNameEdit.setSelection(fragment.noteTags.length());
        return true;
    }
}
