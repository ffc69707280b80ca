/*
 * Keeps the note name field in step with taps on action keyword tags. A tap appends the tapped
 * keyword to the field's current text, or removes every whole-word copy of it, depending on
 * actionTagSelected, which ActionTagSelectListener updates from the same tap. The edited text is
 * kept in fragment.noteTags and written back to the field.
 */
package com.obrozo.hafiz.ui.fragment;

import android.util.Log;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class ActionTagClickListener implements TagFlowLayout.OnTagClickListener {
    private static final String TAG = "HomeFragment";

    final HomeFragment fragment;

    ActionTagClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The position indexes fragment.keywords, so that list must match the one shown in the
        // action tag layout.
        String tag = fragment.keywords.get(position);
        Log.d(TAG, "Action onTagClick tag: " + tag);
        fragment.noteTags = fragment.noteNameEdit.getText().toString().trim();

        // Relies on the select listener having already updated the flag for this tap.
        if (fragment.actionTagSelected) {
            fragment.noteTags += " " + tag;
        } else {
            // Removal splits on single spaces and rebuilds the text with a space after each piece.
            // For example, "read math read" with tag "read" gives " math  ", which the trim below
            // turns into "math". "a read b" ends as "a  b", with the inner double space kept.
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
        // Puts the cursor at the end of the rewritten text.
        fragment.noteNameEdit.setSelection(fragment.noteTags.length());
        return true;
    }
}
