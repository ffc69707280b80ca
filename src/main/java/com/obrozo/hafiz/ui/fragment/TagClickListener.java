/*
 * When a tag is tapped in the flow layout, adds that keyword to the note-name text field or
 * removes it, then writes the result back with the cursor at the end.
 */
package com.obrozo.hafiz.ui.fragment;

import android.util.Log;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class TagClickListener implements TagFlowLayout.OnTagClickListener {
  final STReportOverviewFragment fragment;

  TagClickListener(STReportOverviewFragment stReportOverviewFragment) {
    fragment = stReportOverviewFragment;
  }

  @Override
  public boolean onTagClick(View view, int position, FlowLayout parent) {
    // position indexes allKeywords, so the list must match the tags shown in the layout.
    String tag = fragment.allKeywords.get(position);
    Log.d(STReportOverviewFragment.TAG, "Action onTagClick tag: " + tag);

    fragment.noteName = fragment.noteNameEdit.getText().toString().trim();

    if (fragment.subjectChanged) {
      fragment.noteName += (" " + tag);
    } else {
      // Example: with the name "focus deep work" and the tag "deep", the words are focus, deep and
      // work. The match is blanked and the words are rejoined as "focus  work ", and the trim
      // below gives "focus  work". Every matching word is removed, not just the first.
      String[] words = fragment.noteName.split(" ");
      fragment.noteName = "";

      for (int i = 0; i < words.length; ++i) {
        if (words[i].trim().equals(tag)) {
          words[i] = "";
        }
        fragment.noteName += (words[i] + " ");
      }

    }

    fragment.noteName = fragment.noteName.trim();
    fragment.noteNameEdit.setText(fragment.noteName);
    fragment.noteNameEdit.setSelection(fragment.noteName.length());

    // Returning true reports the tag click as handled.
    return true;
  }
}
